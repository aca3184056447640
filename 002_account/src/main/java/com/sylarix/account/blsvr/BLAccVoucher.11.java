package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccArticleBalance;
import com.sylarix.account.dbsvr.DBAccDetailBalance;
import com.sylarix.account.dbsvr.DBAccMainVoucher;
import com.sylarix.account.dbsvr.DBAccSubVoucher;
import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgData;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BLAccVoucher {

    private BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();

    public HashMap countVoucherZY2(DbPool dbpool, String iAccBookType, String iAccBookCode, String iYearMonth,
            String iCenterCode, String iBeginCode, String iEndCode, String iGenerateWay, String iGeneCode,
            String iGeneBranch, String iGeneDate, String iWLItem) throws UserException, Exception {

        HashMap accInfo = new java.util.HashMap();
        AccMainVoucherSchema accMainVoucherSchema = new AccMainVoucherSchema();
        AccSubVoucherSchema accSubVoucherSchema = new AccSubVoucherSchema();

        String strWherePartTemp = "";
        String strWherePart = "";
        String currency = "";
        double debitSource = 0;
        double debitDest = 0;
        double creditSource = 0;
        double creditDest = 0;
        int voucherNo = 0;
        String strVoucherNo = "";
        String strVoucherNoOld = "";
        String strVoucherDateOld = "";
        String strCenterCodeNew = "";
        String strCenterCodeWL = iCenterCode;

        String iItemCode = iWLItem.substring(0, iWLItem.indexOf("/"));
        String iDirectionIdx = iWLItem.substring(iWLItem.indexOf("/") + 1, iWLItem.length());

        List accMainVoucherList = new ArrayList();
        List accSubVoucherList = new ArrayList();

        try {
            strWherePartTemp = " uppercomcode = '" + iCenterCode + "' and centerflag = '1' and flag = '2' and validstatus = '1'";
            strCenterCodeNew = getComCodeByCondition(dbpool, strWherePartTemp);

            strWherePartTemp = " AccBookType='" + iAccBookType + "' AND AccBookCode='" + iAccBookCode + "' AND CenterCode='" + iCenterCode + "' ";
            String strWherePartTemp1 = strWherePartTemp + " AND YearMonth='" + iYearMonth + "' ";

            //获取需要生成的凭证号
            try {
                if (!iGenerateWay.equals("")) {
                    strWherePart = "GenerateWay='" + iGenerateWay + "' AND ";
                } else {
                    strWherePart = "GenerateWay!='6' AND ";
                }

                if (!iBeginCode.trim().equals("") && !iEndCode.trim().equals("")) {
                    strWherePart = strWherePart + strWherePartTemp1 + " AND VoucherNo BETWEEN '" + iBeginCode + "' AND '" + iEndCode + "' AND VoucherFlag='3' and (flag!='8A' or flag is null)";
                } else {
                    strWherePart = strWherePart + strWherePartTemp1 + " AND VoucherFlag='3' and (flag!='8A' or flag is null)  ";
                }

                strWherePart = strWherePart + " and exists (select 1                        ";
                strWherePart = strWherePart + "           from accsubvoucher k              ";
                strWherePart = strWherePart + "          where k.centercode = AccMainVoucher.centercode    ";
                strWherePart = strWherePart + "            and k.accbooktype = AccMainVoucher.accbooktype  ";
                strWherePart = strWherePart + "            and k.accbookcode = AccMainVoucher.accbookcode  ";
                strWherePart = strWherePart + "            and k.yearmonth = AccMainVoucher.yearmonth      ";
                strWherePart = strWherePart + "            and k.voucherno = AccMainVoucher.voucherno      ";
                strWherePart = strWherePart + "            and k.itemcode = '6601'      ";
                strWherePart = strWherePart + "            and k.f12 = 'ZC01')              ";

                BLAccMainVoucher blAccMainVoucherTemp = new BLAccMainVoucher();
                blAccMainVoucherTemp.queryForUpdate(dbpool, strWherePart, 0);

                int sequenceNo = 1;

                for (int i = 0; i < blAccMainVoucherTemp.getSize(); i++) {
                    accMainVoucherSchema = blAccMainVoucherTemp.getArr(i);

                    strVoucherNoOld = accMainVoucherSchema.getVoucherNo();
                    strVoucherDateOld = accMainVoucherSchema.getVoucherDate();

                    DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();

                    voucherNo = createVoucherNum2(dbpool, strCenterCodeNew, strCenterCodeNew, iAccBookType, iAccBookCode, iYearMonth, iGenerateWay);
                    strVoucherNo = formatVoucherNo(iYearMonth, voucherNo);
                    accInfo.put(iCenterCode + "_" + strVoucherNoOld, strVoucherNo);

                    accMainVoucherSchema.setCenterCode(strCenterCodeNew);
                    accMainVoucherSchema.setBranchCode(strCenterCodeNew);
                    accMainVoucherSchema.setApproverBranch(iGeneBranch);
                    accMainVoucherSchema.setApproverCode(iGeneCode);
                    accMainVoucherSchema.setApproveDate(iGeneDate);

                    accMainVoucherSchema.setGeneBranch(iGeneBranch);
                    accMainVoucherSchema.setGeneCode(iGeneCode);
                    accMainVoucherSchema.setGeneDate(iGeneDate);

                    accMainVoucherSchema.setVoucherNo(strVoucherNo);
                    accMainVoucherSchema.setVoucherFlag("4");
                    accMainVoucherSchema.setSplitFlag("2");

                    dbAccMainVoucher.setSchema(accMainVoucherSchema);
                    accMainVoucherList.add(accMainVoucherSchema);
                    dbAccMainVoucher.insert(dbpool);
                    dbAccMainVoucher.insertHis(dbpool);

                    strWherePart = strWherePartTemp1 + " AND VoucherNo ='" + strVoucherNoOld + "' AND  f12 = 'ZC01' and itemcode = '6601' ";
                    BLAccSubVoucher blAccSubVoucherTemp = new BLAccSubVoucher();
                    blAccSubVoucherTemp.query(dbpool, strWherePart, 0);

                    int suffixNo = 1;

                    for (int j = 0; j < blAccSubVoucherTemp.getSize(); j++) {
                        accSubVoucherSchema = blAccSubVoucherTemp.getArr(j);

                        accSubVoucherSchema.setCenterCode(accMainVoucherSchema.getCenterCode());
                        accSubVoucherSchema.setF26(accMainVoucherSchema.getCenterCode());
                        accSubVoucherSchema.setVoucherNo(strVoucherNo);
                        accSubVoucherSchema.setSuffixNo("" + suffixNo);

                        DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();
                        accSubVoucherList.add(accSubVoucherSchema);
                        dbAccSubVoucher.setSchema(accSubVoucherSchema);
                        dbAccSubVoucher.insert(dbpool);
                        dbAccSubVoucher.insertHis(dbpool, strVoucherDateOld, sequenceNo);
                        suffixNo ++;
                        sequenceNo ++;

                        String strTempSQL = " CenterCode = '" + accSubVoucherSchema.getCenterCode() + "' "
                                + " And ArticleCode = '" + "WL" + strCenterCodeWL + "' "
                                + " And ValidStatus = '1' "
                                + " And StartDate <= sylarix_to_date('" + accSubVoucherSchema.getVoucherDate() + "','yyyy-MM-dd') "
                                + " And (EndDate is null or EndDate >= sylarix_to_date('" + accSubVoucherSchema.getVoucherDate() + "','yyyy-MM-dd')) ";

                        BLAccCenterArticle blAccCenterArticle = new BLAccCenterArticle();
                        blAccCenterArticle.query(strTempSQL);

                        if (blAccCenterArticle.getSize() == 0) {
                            throw new UserException(-98, -1167, "",
                                    "核算单位为" + accSubVoucherSchema.getCenterCode() + "的" + "WL" + strCenterCodeWL + "专项不存在或已停用！");
                        }

                        AccSubVoucherSchema accSubVoucherSchemaWL = new AccSubVoucherSchema();
                        accSubVoucherSchemaWL.setCenterCode(accSubVoucherSchema.getCenterCode());
                        accSubVoucherSchemaWL.setF26(accSubVoucherSchema.getCenterCode());
                        accSubVoucherSchemaWL.setAccBookType(accSubVoucherSchema.getAccBookType());
                        accSubVoucherSchemaWL.setAccBookCode(accSubVoucherSchema.getAccBookCode());
                        accSubVoucherSchemaWL.setYearMonth(accSubVoucherSchema.getYearMonth());
                        accSubVoucherSchemaWL.setVoucherNo(strVoucherNo);
                        accSubVoucherSchemaWL.setSuffixNo("" + suffixNo);
                        accSubVoucherSchemaWL.setItemCode(iItemCode);
                        accSubVoucherSchemaWL.setDirectionIdx(iDirectionIdx);
                        accSubVoucherSchemaWL.setF22("WL" + strCenterCodeWL);
                        accSubVoucherSchemaWL.setDirectionOther("WL" + strCenterCodeWL + "/");
                        accSubVoucherSchemaWL.setRemark(accSubVoucherSchema.getRemark() + "_" + strVoucherNoOld);
                        accSubVoucherSchemaWL.setCurrency(accSubVoucherSchema.getCurrency());
                        accSubVoucherSchemaWL.setExchangeRate(accSubVoucherSchema.getExchangeRate());
                        accSubVoucherSchemaWL.setDebitSource(accSubVoucherSchema.getCreditSource());
                        accSubVoucherSchemaWL.setCreditSource(accSubVoucherSchema.getDebitSource());
                        accSubVoucherSchemaWL.setDebitDest(accSubVoucherSchema.getCreditDest());
                        accSubVoucherSchemaWL.setCreditDest(accSubVoucherSchema.getDebitDest());
                        accSubVoucherSchemaWL.setFlag(accSubVoucherSchema.getFlag());
                        accSubVoucherSchemaWL.setVoucherDate(accSubVoucherSchema.getVoucherDate());

                        accSubVoucherList.add(accSubVoucherSchemaWL);

                        dbAccSubVoucher.setSchema(accSubVoucherSchemaWL);
                        dbAccSubVoucher.insert(dbpool);
                        dbAccSubVoucher.insertHis(dbpool, strVoucherDateOld, sequenceNo);
                        suffixNo ++;
                        sequenceNo ++;
                    }
                }

                for (int i = 0; i < accSubVoucherList.size(); i++) {
                    accSubVoucherSchema = (AccSubVoucherSchema) accSubVoucherList.get(i);
                    currency = accSubVoucherSchema.getCurrency();

                    strWherePartTemp = " AccBookType='" + accSubVoucherSchema.getAccBookType().trim() + "' " + "AND AccBookCode='" + accSubVoucherSchema.getAccBookCode().trim() + "' "
                            + "AND CenterCode='" + accSubVoucherSchema.getCenterCode().trim() + "' ";
                    strWherePartTemp1 = strWherePartTemp + " AND YearMonth='" + accSubVoucherSchema.getYearMonth().trim() + "' ";
                    strWherePart = strWherePartTemp1 + " AND ItemCode='" + accSubVoucherSchema.getItemCode().trim() + "' " + "AND DirectionIdx='" + accSubVoucherSchema.getDirectionIdx().trim() + "' " + "AND Currency='" + currency.trim() + "' AND f26='" + accSubVoucherSchema.getF26().trim() + "' ";

                    //是否需要插入项目余额表 判断明细中是否有核算项目
                    String strDirectionOther = accSubVoucherSchema.getDirectionOther().trim();
                    //如果该凭证下有核算项目 就需要插入/修改 项目余额表
                    if (!strDirectionOther.equals("") && !strDirectionOther.equals("00")) {
                        String strDirectionIdx = "";
                        //明细方向为00时按空处理
                        String strDirectionIdxTemp = accSubVoucherSchema.getDirectionIdx().trim();
                        if (strDirectionIdxTemp.equals("00")) {
                            strDirectionIdxTemp = "";
                        }
                        strDirectionIdx = accSubVoucherSchema.getItemCode().trim() + "/" + strDirectionIdxTemp;

                        String strArticleWhere = strWherePartTemp1;

                        strArticleWhere = strArticleWhere + " AND ItemCode='" + accSubVoucherSchema.getItemCode() + "'";
                        strArticleWhere = strArticleWhere + " AND DirectionIdx='" + strDirectionIdx + "'";
                        strArticleWhere = strArticleWhere + " AND Currency='" + currency + "'";
                        strArticleWhere = strArticleWhere + " AND BranchCode='" + accSubVoucherSchema.getF26().trim() + "'";
                        strArticleWhere = strArticleWhere + " AND DirectionOther ='" + strDirectionOther + "'";
                        blAccArticleBalance.query(dbpool, strArticleWhere, 0);
                        if (blAccArticleBalance.getSize() == 0) {
                            DBAccArticleBalance dbAccArticleBalanceI = new DBAccArticleBalance();
                            dbAccArticleBalanceI.setCenterCode(accSubVoucherSchema.getCenterCode().trim());
                            dbAccArticleBalanceI.setAccBookType(accSubVoucherSchema.getAccBookType().trim());
                            dbAccArticleBalanceI.setAccBookCode(accSubVoucherSchema.getAccBookCode().trim());
                            dbAccArticleBalanceI.setBranchCode(accSubVoucherSchema.getF26().trim());
                            dbAccArticleBalanceI.setYearMonth(accSubVoucherSchema.getYearMonth().trim());
                            dbAccArticleBalanceI.setItemCode(accSubVoucherSchema.getItemCode().trim());
                            if (accSubVoucherSchema.getDirectionIdx().trim().equals("00")) {
                                dbAccArticleBalanceI.setDirectionIdx(accSubVoucherSchema.getItemCode().trim() + "/");
                            } else {
                                dbAccArticleBalanceI.setDirectionIdx(accSubVoucherSchema.getItemCode().trim() + "/" + accSubVoucherSchema.getDirectionIdx().trim());
                            }

                            dbAccArticleBalanceI.setDirectionOther(accSubVoucherSchema.getDirectionOther().trim());
                            dbAccArticleBalanceI.setF01(accSubVoucherSchema.getF01());
                            dbAccArticleBalanceI.setF02(accSubVoucherSchema.getF02());
                            dbAccArticleBalanceI.setF03(accSubVoucherSchema.getF03());
                            dbAccArticleBalanceI.setF04(accSubVoucherSchema.getF04());
                            dbAccArticleBalanceI.setF05(accSubVoucherSchema.getF05());
                            dbAccArticleBalanceI.setF06(accSubVoucherSchema.getF06());
                            dbAccArticleBalanceI.setF07(accSubVoucherSchema.getF07());
                            dbAccArticleBalanceI.setF08(accSubVoucherSchema.getF08());
                            dbAccArticleBalanceI.setF09(accSubVoucherSchema.getF09());
                            dbAccArticleBalanceI.setF10(accSubVoucherSchema.getF10());
                            dbAccArticleBalanceI.setF11(accSubVoucherSchema.getF11());
                            dbAccArticleBalanceI.setF12(accSubVoucherSchema.getF12());
                            dbAccArticleBalanceI.setF13(accSubVoucherSchema.getF13());
                            dbAccArticleBalanceI.setF14(accSubVoucherSchema.getF14());
                            dbAccArticleBalanceI.setF15(accSubVoucherSchema.getF15());
                            dbAccArticleBalanceI.setF16(accSubVoucherSchema.getF16());
                            dbAccArticleBalanceI.setF17(accSubVoucherSchema.getF17());
                            dbAccArticleBalanceI.setF18(accSubVoucherSchema.getF18());
                            dbAccArticleBalanceI.setF19(accSubVoucherSchema.getF19());
                            dbAccArticleBalanceI.setF20(accSubVoucherSchema.getF20());
                            dbAccArticleBalanceI.setF21(accSubVoucherSchema.getF21());
                            dbAccArticleBalanceI.setF22(accSubVoucherSchema.getF22());
                            dbAccArticleBalanceI.setF23(accSubVoucherSchema.getF23());
                            dbAccArticleBalanceI.setF24(accSubVoucherSchema.getF24());
                            dbAccArticleBalanceI.setF25(accSubVoucherSchema.getF25());
                            dbAccArticleBalanceI.setF26(accSubVoucherSchema.getF26());
                            dbAccArticleBalanceI.setF27(accSubVoucherSchema.getF27());
                            dbAccArticleBalanceI.setF28(accSubVoucherSchema.getF28());
                            dbAccArticleBalanceI.setF29(accSubVoucherSchema.getF29());
                            dbAccArticleBalanceI.setF30(accSubVoucherSchema.getF30());
                            dbAccArticleBalanceI.setCurrency(currency);
                            dbAccArticleBalanceI.setDebitSource(accSubVoucherSchema.getDebitSource().trim());
                            dbAccArticleBalanceI.setCreditSource(accSubVoucherSchema.getCreditSource().trim());
                            dbAccArticleBalanceI.setDebitSourceQuarter(accSubVoucherSchema.getDebitSource().trim());
                            dbAccArticleBalanceI.setCreditSourceQuarte(accSubVoucherSchema.getCreditSource().trim());
                            dbAccArticleBalanceI.setDebitSourceYear(accSubVoucherSchema.getDebitSource().trim());
                            dbAccArticleBalanceI.setCreditSourceYear(accSubVoucherSchema.getCreditSource().trim());
                            dbAccArticleBalanceI.setDebitDest(accSubVoucherSchema.getDebitDest().trim());
                            dbAccArticleBalanceI.setCreditDest(accSubVoucherSchema.getCreditDest().trim());
                            dbAccArticleBalanceI.setDebitDestQuarter(accSubVoucherSchema.getDebitDest().trim());
                            dbAccArticleBalanceI.setCreditDestQuarter(accSubVoucherSchema.getCreditDest().trim());
                            dbAccArticleBalanceI.setDebitDestYear(accSubVoucherSchema.getDebitDest().trim());
                            dbAccArticleBalanceI.setCreditDestYear(accSubVoucherSchema.getCreditDest().trim());

                            double dbBalanceSourceI = Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getDebitSource().trim())) - Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getCreditSource().trim()));
                            dbAccArticleBalanceI.setBalanceSource(String.valueOf(dbBalanceSourceI));

                            double dbBalanceDestI = Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getDebitDest().trim())) - Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getCreditDest().trim()));
                            dbAccArticleBalanceI.setBalanceDest(String.valueOf(dbBalanceDestI));

                            dbAccArticleBalanceI.setFlag("");
                            dbAccArticleBalanceI.insert(dbpool);
                        } else {
                            DBAccArticleBalance dbAccArticleBalanceU = new DBAccArticleBalance();

                            dbAccArticleBalanceU.setSchema(blAccArticleBalance.getArr(0));
                            double dbDebitSourceU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitSource().trim())) + Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getDebitSource().trim()));
                            dbAccArticleBalanceU.setDebitSource(String.valueOf(dbDebitSourceU));
                            double dbCreditSourceU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditSource().trim())) + Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getCreditSource().trim()));
                            dbAccArticleBalanceU.setCreditSource(String.valueOf(dbCreditSourceU));
                            double dbDebitSourceQuarterU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitSourceQuarter().trim())) + Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getDebitSource().trim()));
                            dbAccArticleBalanceU.setDebitSourceQuarter(String.valueOf(dbDebitSourceQuarterU));
                            double dbCreditSourceQuarterU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditSourceQuarte().trim())) + Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getCreditSource().trim()));
                            dbAccArticleBalanceU.setCreditSourceQuarte(String.valueOf(dbCreditSourceQuarterU));
                            double dbDebitSourceYearU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitSourceYear().trim())) + Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getDebitSource().trim()));
                            dbAccArticleBalanceU.setDebitSourceYear(String.valueOf(dbDebitSourceYearU));
                            double dbCreditSourceYearU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditSourceYear().trim())) + Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getCreditSource().trim()));
                            dbAccArticleBalanceU.setCreditSourceYear(String.valueOf(dbCreditSourceYearU));
                            double dbDebitDestU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitDest().trim())) + Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getDebitDest().trim()));
                            dbAccArticleBalanceU.setDebitDest(String.valueOf(dbDebitDestU));
                            double dbCreditDestU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditDest().trim())) + Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getCreditDest().trim()));
                            dbAccArticleBalanceU.setCreditDest(String.valueOf(dbCreditDestU));
                            double dbDebitDestQuarterU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitDestQuarter().trim())) + Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getDebitDest().trim()));
                            dbAccArticleBalanceU.setDebitDestQuarter(String.valueOf(dbDebitDestQuarterU));
                            double dbCreditDestQuarterU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditDestQuarter().trim())) + Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getCreditDest().trim()));
                            dbAccArticleBalanceU.setCreditDestQuarter(String.valueOf(dbCreditDestQuarterU));
                            double dbDebitDestYearU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitDestYear().trim())) + Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getDebitDest().trim()));
                            dbAccArticleBalanceU.setDebitDestYear(String.valueOf(dbDebitDestYearU));
                            double dbCreditDestYearU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditDestYear().trim())) + Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getCreditDest().trim()));
                            dbAccArticleBalanceU.setCreditDestYear(String.valueOf(dbCreditDestYearU));
                            double dbBalanceSourceU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getBalanceSource().trim())) + Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getDebitSource().trim())) - Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getCreditSource().trim()));
                            dbAccArticleBalanceU.setBalanceSource(String.valueOf(dbBalanceSourceU));
                            double dbBalanceDestU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getBalanceDest().trim())) + Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getDebitDest().trim())) - Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getCreditDest().trim()));
                            dbAccArticleBalanceU.setBalanceDest(String.valueOf(dbBalanceDestU));
                            dbAccArticleBalanceU.setFlag("");
                            dbAccArticleBalanceU.update(dbpool);
                        }

                    }

                    //插入或更新明细余额表
                    BLAccDetailBalance blAccDetailBalance = new BLAccDetailBalance();
                    blAccDetailBalance.query(dbpool, strWherePart, 0);

                    if (blAccDetailBalance.getSize() == 0) {

                        DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();

                        dbAccSubVoucher.setSchema(accSubVoucherSchema);
                        dbAccSubVoucher.insertDetailBalance(dbpool, currency);
                        blAccDetailBalance.query(dbpool, strWherePart, 0);

                    }
                    debitSource = Double.parseDouble(accSubVoucherSchema.getDebitSource());
                    debitDest = Double.parseDouble(accSubVoucherSchema.getDebitDest());
                    creditSource = Double.parseDouble(accSubVoucherSchema.getCreditSource());
                    creditDest = Double.parseDouble(accSubVoucherSchema.getCreditDest());
                    DBAccDetailBalance dbAccDetailBalance = new DBAccDetailBalance();
                    dbAccDetailBalance.setSchema(blAccDetailBalance.getArr(0));
                    dbAccDetailBalance.updateDetail(dbpool, debitSource, debitDest, creditSource, creditDest);

                }

                genSumBalance(dbpool, iAccBookType, iAccBookCode, strCenterCodeNew, iYearMonth);
            } catch (UserException ue) {
                throw ue;
            } catch (Exception e) {
                throw e;
            }

            return accInfo;
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }
    }


}
