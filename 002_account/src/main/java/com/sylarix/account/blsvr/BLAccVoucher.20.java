package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccArticleBalance;
import com.sylarix.account.dbsvr.DBAccDetailBalance;
import com.sylarix.account.dbsvr.DBAccMainVoucher;
import com.sylarix.account.dbsvr.DBAccSubVoucher;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgData;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BLAccVoucher {

    private BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
    private BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
    private BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();

    /**
     * 记帐
     * @param dbpool DbPool
     * @param iAccBookType String
     * @param iAccBookCode String
     * @param iYearMonth String
     * @param iCenterCode String
     * @param iBeginCode String
     * @param iEndCode String
     * @param iGenerateWay String
     * @param iGeneCode String
     * @param iGeneBranch String
     * @param iGeneDate String
     * @param hashMap HashMap
     * @param iWLItem String
     * @throws UserException
     * @throws Exception
     */
    public void countVoucher24(DbPool dbpool, String iAccBookType,
                               String iAccBookCode, String iYearMonth,
                               String iCenterCode, String iBeginCode,
                               String iEndCode, String iGenerateWay,
                               String iGeneCode, String iGeneBranch,
                               String iGeneDate, HashMap hashMap, String iWLItem) throws UserException,
            Exception {
        String strWherePartTemp = ""; //子表和主表where语句中间部分

        String strWherePart = ""; //总的where语句
        String currency = ""; //币种
        String strTemp = "";

        double debitSource = 0; //原币借方总发生额
        double debitDest = 0; //本位币借方总发生额
        double creditSource = 0; //原币贷方总发生额
        double creditDest = 0; //本位币贷方总发生额
        List accSubVoucherList = new ArrayList();
        String iCenterCodeNew = "";

        strWherePartTemp =
                " uppercomcode = '" + iCenterCode +
                "' and centerflag = '1' and flag = '2' and validstatus = '1'";

        iCenterCodeNew = getComCodeByCondition(dbpool, strWherePartTemp);
        strWherePartTemp = " AccBookType='" + iAccBookType +
                           "' AND AccBookCode='" + iAccBookCode +
                           "' AND CenterCode='" + iCenterCode +
                           "' ";

        String strWherePartTemp1 = strWherePartTemp +
                                  " AND YearMonth='" + iYearMonth + "' ";
        try {
            if (!iGenerateWay.equals("")) {
                strWherePart = "GenerateWay='" + iGenerateWay + "' AND ";
            } else {
                strWherePart = "GenerateWay!='6' AND ";
            }

            if (!iBeginCode.trim().equals("") &&
                !iEndCode.trim().equals("")) {
                strWherePart = strWherePart + strWherePartTemp1 +
                               " AND VoucherNo BETWEEN '" + iBeginCode +
                               "' AND '" + iEndCode + "' AND VoucherFlag='3' and flag='8A'";
            } else {
                strWherePart = strWherePart + strWherePartTemp1 +
                               " AND VoucherFlag='3' and flag='8A' ";
            }

            if (iCenterCode.indexOf("9900") == -1) {
                updateItemForZY3(dbpool, iAccBookType, iAccBookCode, iYearMonth,
                                 iCenterCode, iBeginCode, iEndCode, iGenerateWay,
                                 hashMap, iCenterCodeNew, iWLItem);
            }

            //1.得到需要记帐的差错主凭证
            blAccMainVoucher.queryForUpdate(dbpool, strWherePart,0);

            strTemp = "( ";

            //2.将要记帐的凭证转入记帐历史表.
            for (int i = 0; i < blAccMainVoucher.getSize(); i++) {
                if (blAccMainVoucher.getArr(i).getVoucherFlag().equals("4")) {
                    throw new UserException( -98, -1167, "",
                            blAccMainVoucher.getArr(i).getVoucherNo() +
                            "已经记帐，不能重复记帐！");
                }

                blAccMainVoucher.getArr(i).setGeneBranch(iGeneBranch);
                blAccMainVoucher.getArr(i).setGeneCode(iGeneCode);
                blAccMainVoucher.getArr(i).setGeneDate(iGeneDate);
                blAccMainVoucher.getArr(i).setVoucherFlag("4");

                DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();
                dbAccMainVoucher.setSchema(blAccMainVoucher.getArr(i));
                if (i == 0) {
                    strTemp = strTemp + "'" +
                            blAccMainVoucher.getArr(i).getVoucherNo() + "' ";
                } else {
                    strTemp = strTemp + ", '" +
                            blAccMainVoucher.getArr(i).getVoucherNo() + "' ";
                }
                dbAccMainVoucher.insertHis(dbpool);
                dbAccMainVoucher.update(dbpool);
            }
            strTemp = strTemp + ")";
            strWherePart = strWherePartTemp1 + " AND VoucherNo in " +
                           strTemp;

            //3.得到需要记帐的差错凭证
            String strOrderby = " order by flag desc ";

            // 先得到flag为4的分录个数
            String strTemSql4 = strWherePart + " and flag =4";
            blAccSubVoucher.query(dbpool, strTemSql4,0);
            int strSize4 = blAccSubVoucher.getSize();

            blAccSubVoucher.query(dbpool, strWherePart + strOrderby,0);
            DBAccSubVoucher dbAccSubVoucher = null;
            DBAccSubVoucher dbAccSubVoucher1 = null;
            int strSize = blAccSubVoucher.getSize();

            for (int i = 0; i < blAccSubVoucher.getSize(); i++) {
                //检查对应的主凭证是否存在
                strWherePart = strWherePartTemp1 +
                               " AND VoucherNo='" +
                               blAccSubVoucher.getArr(i).getVoucherNo() + "' ";
                BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
                blAccMainVoucher.query(dbpool, strWherePart,0);
                dbAccSubVoucher = new DBAccSubVoucher();
                dbAccSubVoucher1 = new DBAccSubVoucher();
                if (blAccMainVoucher.getSize() == 0) {
                    throw new UserException( -98, -1167, "",
                                            "从AccMainVoucher表中获取的记录数为0！");
                }
                AccSubVoucherSchema accSubVoucherSchema = blAccSubVoucher.
                        getArr(i);
                AccSubVoucherSchema accSubVoucherSchema1 = null;
                accSubVoucherSchema = blAccSubVoucher.getArr(i);
                accSubVoucherList.add(accSubVoucherSchema);
                dbAccSubVoucher.setSchema(accSubVoucherSchema);
                dbAccSubVoucher.insertHis(dbpool,
                                          accSubVoucherSchema.getVoucherDate(),
                                          Integer.parseInt(accSubVoucherSchema.
                        getSuffixNo()));

                if ("3".equals(accSubVoucherSchema.getFlag())) {
                    AccSubVoucherSchema accSubVoucherSchemaY = new
                            AccSubVoucherSchema();

                    accSubVoucherSchemaY.setCenterCode(accSubVoucherSchema.
                            getCenterCode());
                    accSubVoucherSchemaY.setF26(accSubVoucherSchema.getF26());
                    accSubVoucherSchemaY.setAccBookType(accSubVoucherSchema.
                            getAccBookType());
                    accSubVoucherSchemaY.setAccBookCode(accSubVoucherSchema.
                            getAccBookCode());
                    accSubVoucherSchemaY.setYearMonth(accSubVoucherSchema.
                            getYearMonth());
                    accSubVoucherSchemaY.setVoucherNo(accSubVoucherSchema.
                            getVoucherNo());

                    //修改sub凭证号
                    accSubVoucherSchemaY.setSuffixNo("" + (strSize + i + 1 - strSize4));

                    //如果记帐科目是3003并且进出项目的方向是05，则直接复制该条记录
                    if ("3003".equals(accSubVoucherSchema.getItemCode()) &&
                        "05/".equals(accSubVoucherSchema.getDirectionIdx())) {
                        accSubVoucherSchemaY.setItemCode(accSubVoucherSchema.
                                getItemCode());
                        accSubVoucherSchemaY.setDirectionIdx(
                                accSubVoucherSchema.getDirectionIdx());
                        accSubVoucherSchemaY.setF22(accSubVoucherSchema.getF22());
                        accSubVoucherSchemaY.setDirectionOther(
                                accSubVoucherSchema.getDirectionOther());
                    } else {
                        //科目代码
                        accSubVoucherSchemaY.setItemCode("2241");
                        //项目分类
                        accSubVoucherSchemaY.setDirectionIdx("09/03/");
                        accSubVoucherSchemaY.setF05(accSubVoucherSchema.getF05());
                        accSubVoucherSchemaY.setF28(accSubVoucherSchema.getF28());
                        //由F28和F05组成
                        accSubVoucherSchemaY.setDirectionOther(
                                accSubVoucherSchema.getF28() + "/" +
                                accSubVoucherSchema.getF05() + "/");
                    }
                    //原币金额
                    accSubVoucherSchemaY.setDebitSource(accSubVoucherSchema.
                            getDebitSource());
                    //本位币金额
                    accSubVoucherSchemaY.setDebitDest(accSubVoucherSchema.
                                                      getDebitDest());
                    //原币金额
                    accSubVoucherSchemaY.setCreditSource(accSubVoucherSchema.
                            getCreditSource());
                    //本位币金额
                    accSubVoucherSchemaY.setCreditDest(accSubVoucherSchema.
                            getCreditDest());
                    //备注
                    accSubVoucherSchemaY.setRemark(accSubVoucherSchema.
                                                   getRemark());
                    //币种
                    accSubVoucherSchemaY.setCurrency(accSubVoucherSchema.
                                                     getCurrency());
                    accSubVoucherSchemaY.setExchangeRate(accSubVoucherSchema.
                            getExchangeRate());
                    //凭证状态
                    accSubVoucherSchemaY.setFlag(accSubVoucherSchema.getFlag());
                    //凭证日期
                    accSubVoucherSchemaY.setVoucherDate(accSubVoucherSchema.
                            getVoucherDate());
                    accSubVoucherList.add(accSubVoucherSchemaY);
                    dbAccSubVoucher.setSchema(accSubVoucherSchemaY);
                    dbAccSubVoucher.insert(dbpool);
                    dbAccSubVoucher.insertHis(dbpool,
                                              accSubVoucherSchema.
                                              getVoucherDate(),
                                              strSize + i + 1 - strSize4);

                    //生成反向会计分录
                    accSubVoucherSchema1 = new AccSubVoucherSchema();
                    accSubVoucherSchema1.setAccBookCode(accSubVoucherSchema.getAccBookCode());
                    accSubVoucherSchema1.setAccBookType(accSubVoucherSchema.getAccBookType());
                    accSubVoucherSchema1.setCurrency(accSubVoucherSchema.getCurrency());
                    accSubVoucherSchema1.setSuffixNo("" + (2 * (strSize-strSize4) + 1 + i));
                    accSubVoucherSchema1.setCenterCode(accSubVoucherSchema.getCenterCode());
                    accSubVoucherSchema1.setF26(accSubVoucherSchema.getCenterCode());
                    accSubVoucherSchema1.setVoucherNo(accSubVoucherSchema.getVoucherNo());
                    accSubVoucherSchema1.setDebitSource(accSubVoucherSchema.getCreditSource());
                    accSubVoucherSchema1.setCreditSource(accSubVoucherSchema.getDebitSource());
                    accSubVoucherSchema1.setDebitDest(accSubVoucherSchema.getCreditDest());
                    accSubVoucherSchema1.setCreditDest(accSubVoucherSchema.getDebitDest());
                    accSubVoucherSchema1.setF05(accSubVoucherSchema.getF05());
                    accSubVoucherSchema1.setF12(accSubVoucherSchema.getF12());
                    accSubVoucherSchema1.setF18(accSubVoucherSchema.getF18());
                    accSubVoucherSchema1.setF26(accSubVoucherSchema.getF26());
                    accSubVoucherSchema1.setF28(accSubVoucherSchema.getF28());
                    accSubVoucherSchema1.setF30(accSubVoucherSchema.getF30());
                    accSubVoucherSchema1.setItemCode(accSubVoucherSchema.getItemCode());
                    accSubVoucherSchema1.setDirectionIdx(accSubVoucherSchema.getDirectionIdx());
                    accSubVoucherSchema1.setRemark(accSubVoucherSchema.getRemark());
                    accSubVoucherSchema1.setDirectionOther(accSubVoucherSchema.getDirectionOther());
                    accSubVoucherSchema1.setF22(accSubVoucherSchema.getF22());
                    accSubVoucherSchema1.setFlag(accSubVoucherSchema.getFlag());
                    accSubVoucherSchema1.setVoucherDate(accSubVoucherSchema.getVoucherDate());
                    accSubVoucherSchema1.setYearMonth(accSubVoucherSchema.getYearMonth());
                    dbAccSubVoucher1.setSchema(accSubVoucherSchema1);
                    accSubVoucherList.add(accSubVoucherSchema1);
                    dbAccSubVoucher1.insert(dbpool);
                    dbAccSubVoucher1.insertHis(dbpool,
                                              accSubVoucherSchema.
                                              getVoucherDate(),
                                              2 * (strSize-strSize4) + 1 + i);
                }
            }

            //4.将需要记帐的凭证记入明细余额表
            for (int i = 0; i < accSubVoucherList.size(); i++) {
                AccSubVoucherSchema accSubVoucherSchema = (
                        AccSubVoucherSchema) accSubVoucherList.get(i);
                currency = accSubVoucherSchema.getCurrency();
                strWherePart = strWherePartTemp1 +
                               " AND ItemCode='" +
                               accSubVoucherSchema.getItemCode().trim() +
                               "' AND DirectionIdx='" +
                               accSubVoucherSchema.getDirectionIdx().trim() +
                               "' AND Currency='" + currency.trim() +
                               "' AND f26='" + accSubVoucherSchema.getF26().trim() +
                               "' ";

                //首先更新科目余额表
                //仅当DirectionOther不为空且不为00时
                String strDirectionOther = accSubVoucherSchema.
                        getDirectionOther().trim();
                if (!strDirectionOther.equals("") &&
                    !strDirectionOther.equals("00")) {
                    String strDirectionIdxTemp = accSubVoucherSchema.
                            getDirectionIdx().trim();
                    if (strDirectionIdxTemp.equals("00")) {
                        strDirectionIdxTemp = "";
                    }
                    String strDirectionIdx =
                            accSubVoucherSchema.getItemCode().trim() + "/" +
                            strDirectionIdxTemp;

                    String strArticleWhere = strWherePartTemp1 +
                                          " AND ItemCode='" +
                                          accSubVoucherSchema.getItemCode() +
                                          "'" +
                                          " AND DirectionIdx='" +
                                          strDirectionIdx +
                                          "'";

                    // 币种
                    strArticleWhere = strArticleWhere +
                                      " AND Currency='" + currency + "'";

                    // 机构
                    strArticleWhere = strArticleWhere +
                                      " AND BranchCode='" +
                                      accSubVoucherSchema.getF26().trim() + "'";

                    // 按DirectionOther过滤
                    strArticleWhere = strArticleWhere +
                                      " AND DirectionOther ='" +
                                      strDirectionOther + "'";

                    blAccArticleBalance.query(dbpool, strArticleWhere,0);
                    if (blAccArticleBalance.getSize() == 0) {
                        DBAccArticleBalance dbAccArticleBalanceI = new
                                DBAccArticleBalance();

                        dbAccArticleBalanceI.setCenterCode(accSubVoucherSchema.
                                getCenterCode().trim());
                        dbAccArticleBalanceI.setAccBookType(accSubVoucherSchema.
                                getAccBookType().trim());
                        dbAccArticleBalanceI.setAccBookCode(accSubVoucherSchema.
                                getAccBookCode().trim());
                        dbAccArticleBalanceI.setBranchCode(accSubVoucherSchema.
                                getF26().trim());
                        dbAccArticleBalanceI.setYearMonth(accSubVoucherSchema.
                                getYearMonth().trim());
                        dbAccArticleBalanceI.setItemCode(accSubVoucherSchema.
                                getItemCode().trim());

                        if (accSubVoucherSchema.getDirectionIdx().trim().
                            equals("00")) {
                            dbAccArticleBalanceI.setDirectionIdx(
                                    accSubVoucherSchema.getItemCode().trim() +
                                    "/");
                        } else {
                            dbAccArticleBalanceI.setDirectionIdx(
                                    accSubVoucherSchema.getItemCode().trim() +
                                    "/" +
                                    accSubVoucherSchema.getDirectionIdx().trim());
                        }

                        dbAccArticleBalanceI.setDirectionOther(
                                accSubVoucherSchema.getDirectionOther().trim());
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
                        //币种
                        dbAccArticleBalanceI.setCurrency(currency);

                        dbAccArticleBalanceI.setDebitSource(
                                accSubVoucherSchema.getDebitSource()
                                .trim());
                        dbAccArticleBalanceI.setCreditSource(
                                accSubVoucherSchema.getCreditSource()
                                .trim());
                        dbAccArticleBalanceI.setDebitSourceQuarter(
                                accSubVoucherSchema.getDebitSource().trim());
                        dbAccArticleBalanceI.setCreditSourceQuarte(
                                accSubVoucherSchema.
                                getCreditSource().trim());
                        dbAccArticleBalanceI.setDebitSourceYear(accSubVoucherSchema.
                                getDebitSource().trim());
                        dbAccArticleBalanceI.setCreditSourceYear(
                                accSubVoucherSchema.
                                getCreditSource().trim());
                        dbAccArticleBalanceI.setDebitDest(accSubVoucherSchema.
                                getDebitDest().trim());
                        dbAccArticleBalanceI.setCreditDest(accSubVoucherSchema.
                                getCreditDest().trim());
                        dbAccArticleBalanceI.setDebitDestQuarter(
                                accSubVoucherSchema.getDebitDest().trim());
                        dbAccArticleBalanceI.setCreditDestQuarter(accSubVoucherSchema.
                                getCreditDest().trim());
                        dbAccArticleBalanceI.setDebitDestYear(accSubVoucherSchema.
                                getDebitDest().trim());
                        dbAccArticleBalanceI.setCreditDestYear(accSubVoucherSchema.
                                getCreditDest().trim());

                        //原币期末余额=原币借方发生额-原币贷方发生额
                        double dbBalanceSourceI = Double.parseDouble(ChgData.chgStrZero(
                                accSubVoucherSchema.getDebitSource().trim())) -
                                                  Double.parseDouble(
                                                          ChgData.chgStrZero(
                                accSubVoucherSchema.getCreditSource().trim()));
                        dbAccArticleBalanceI.setBalanceSource(String.valueOf(
                                dbBalanceSourceI));

                        //本币期末余额=本币借方发生额-本币贷方发生额
                        double dbBalanceDestI = Double.parseDouble(ChgData.chgStrZero(
                                accSubVoucherSchema.getDebitDest().trim())) -
                                                Double.parseDouble(ChgData.
                                chgStrZero(
                                        accSubVoucherSchema.getCreditDest().
                                        trim()));
                        dbAccArticleBalanceI.setBalanceDest(String.valueOf(
                                dbBalanceDestI));
                        // 保存标志，插入时设为空
                        dbAccArticleBalanceI.setFlag("");
                        dbAccArticleBalanceI.insert(dbpool);
                    } else {
                        //需要更新
                        DBAccArticleBalance dbAccArticleBalanceU = new
                                DBAccArticleBalance();
                        dbAccArticleBalanceU.setSchema(blAccArticleBalance.
                                getArr(0));

                        //原币发生总额=原币发生总额+原币发生额
                        double dbDebitSourceU = Double.parseDouble(ChgData.
                                chgStrZero(
                                        blAccArticleBalance.getArr(0).
                                        getDebitSource().trim())) +
                                                Double.parseDouble(ChgData.
                                chgStrZero(accSubVoucherSchema.getDebitSource().
                                           trim()));
                        dbAccArticleBalanceU.setDebitSource(String.valueOf(
                                dbDebitSourceU));

                        double dbCreditSourceU = Double.parseDouble(ChgData.
                                chgStrZero(
                                        blAccArticleBalance.getArr(0).
                                        getCreditSource().trim())) +
                                                 Double.parseDouble(ChgData.
                                chgStrZero(
                                        accSubVoucherSchema.getCreditSource().
                                        trim()));
                        dbAccArticleBalanceU.setCreditSource(String.valueOf(
                                dbCreditSourceU));

                        double dbDebitSourceQuarterU = Double.parseDouble(
                                ChgData.chgStrZero(
                                        blAccArticleBalance.getArr(0)
                                        .getDebitSourceQuarter().trim())) +
                                                       Double.parseDouble(
                                                               ChgData.
                                chgStrZero(
                                        accSubVoucherSchema.getDebitSource().
                                        trim()));
                        dbAccArticleBalanceU.setDebitSourceQuarter(String.
                                valueOf(dbDebitSourceQuarterU));

                        double dbCreditSourceQuarterU = Double.parseDouble(
                                ChgData.chgStrZero(
                                        blAccArticleBalance.getArr(0)
                                        .getCreditSourceQuarte().trim())) +
                                                        Double.parseDouble(
                                                                ChgData.
                                chgStrZero(
                                        accSubVoucherSchema.getCreditSource().
                                        trim()));
                        dbAccArticleBalanceU.setCreditSourceQuarte(String.
                                valueOf(dbCreditSourceQuarterU));

                        double dbDebitSourceYearU = Double.parseDouble(ChgData.
                                chgStrZero(
                                        blAccArticleBalance.getArr(0)
                                        .getDebitSourceYear().trim())) +
                                                    Double.parseDouble(
                                                            ChgData.chgStrZero(
                                accSubVoucherSchema.getDebitSource().trim()));
                        dbAccArticleBalanceU.setDebitSourceYear(String.valueOf(
                                dbDebitSourceYearU));

                        double dbCreditSourceYearU = Double.parseDouble(ChgData.
                                chgStrZero(
                                        blAccArticleBalance.getArr(0)
                                        .getCreditSourceYear().trim())) +
                                                     Double.parseDouble(
                                                             ChgData.
                                chgStrZero(
                                        accSubVoucherSchema.getCreditSource().
                                        trim()));
                        dbAccArticleBalanceU.setCreditSourceYear(String.valueOf(
                                dbCreditSourceYearU));

                        double dbDebitDestU = Double.parseDouble(ChgData.
                                chgStrZero(
                                        blAccArticleBalance.getArr(0).
                                        getDebitDest().trim())) +
                                              Double.parseDouble(ChgData.
                                chgStrZero(
                                        accSubVoucherSchema.getDebitDest().trim()));
                        dbAccArticleBalanceU.setDebitDest(String.valueOf(
                                dbDebitDestU));

                        double dbCreditDestU = Double.parseDouble(ChgData.
                                chgStrZero(
                                        blAccArticleBalance.getArr(0).
                                        getCreditDest().trim())) +
                                               Double.parseDouble(ChgData.
                                chgStrZero(
                                        accSubVoucherSchema.getCreditDest().trim()));
                        dbAccArticleBalanceU.setCreditDest(String.valueOf(
                                dbCreditDestU));

                        double dbDebitDestQuarterU = Double.parseDouble(
                                ChgData.chgStrZero(
                                        blAccArticleBalance.getArr(0)
                                        .getDebitDestQuarter().trim())) +
                                                     Double.parseDouble(
                                                             ChgData.chgStrZero(
                                accSubVoucherSchema.getDebitDest().trim()));
                        dbAccArticleBalanceU.setDebitDestQuarter(String.valueOf(
                                dbDebitDestQuarterU));

                        double dbCreditDestQuarterU = Double.parseDouble(
                                ChgData.chgStrZero(
                                        blAccArticleBalance.getArr(0).
                                        getCreditDestQuarter().trim())) +
                                                      Double.parseDouble(ChgData
                                .chgStrZero(
                                        accSubVoucherSchema.getCreditDest().
                                        trim()));
                        dbAccArticleBalanceU.setCreditDestQuarter(String.valueOf(
                                dbCreditDestQuarterU));

                        double dbDebitDestYearU = Double.parseDouble(ChgData.
                                chgStrZero(
                                        blAccArticleBalance.getArr(0)
                                        .getDebitDestYear().trim())) +
                                                  Double.parseDouble(ChgData.
                                chgStrZero(
                                        accSubVoucherSchema.getDebitDest().trim()));
                        dbAccArticleBalanceU.setDebitDestYear(String.valueOf(
                                dbDebitDestYearU));

                        double dbCreditDestYearU = Double.parseDouble(
                                ChgData.chgStrZero(
                                        blAccArticleBalance.getArr(0)
                                        .getCreditDestYear().trim())) +
                                                   Double.parseDouble(ChgData.
                                chgStrZero(
                                        accSubVoucherSchema.getCreditDest().
                                        trim()));
                        dbAccArticleBalanceU.setCreditDestYear(String.valueOf(
                                dbCreditDestYearU));

                        //原币期末余额=原币借方发生额－原币贷方发生额＋期初余额
                        double dbBalanceSourceU = Double.parseDouble(ChgData.
                                chgStrZero(
                                        blAccArticleBalance.getArr(0).
                                        getBalanceSource().
                                        trim())) +
                                                  Double.parseDouble(ChgData.
                                chgStrZero(
                                        accSubVoucherSchema.getDebitSource().
                                        trim()))
                                                  -
                                                  Double.parseDouble(ChgData.
                                chgStrZero(
                                        accSubVoucherSchema.getCreditSource().
                                        trim()));

                        dbAccArticleBalanceU.setBalanceSource(String.valueOf(
                                dbBalanceSourceU));

                        //本币期末余额=本币借方发生额－本币贷方发生额＋期初余额
                        double dbBalanceDestU = Double.parseDouble(ChgData.
                                chgStrZero(
                                        blAccArticleBalance.getArr(0).
                                        getBalanceDest().
                                        trim())) +
                                                Double.parseDouble(ChgData.
                                chgStrZero(accSubVoucherSchema.getDebitDest().
                                           trim()))
                                                -
                                                Double.parseDouble(ChgData.
                                chgStrZero(accSubVoucherSchema.getCreditDest().
                                           trim()));
                        dbAccArticleBalanceU.setBalanceDest(String.valueOf(
                                dbBalanceDestU));

                        // 保存标志， 修改时设置为空
                        dbAccArticleBalanceU.setFlag("");

                        dbAccArticleBalanceU.update(dbpool);
                    }
                }

                //明细余额表
                BLAccDetailBalance blAccDetailBalance = new
                        BLAccDetailBalance();
                blAccDetailBalance.query(dbpool, strWherePart,0);
                if (blAccDetailBalance.getSize() == 0) {
                    dbAccSubVoucher = new DBAccSubVoucher();
                    dbAccSubVoucher.setSchema(accSubVoucherSchema);
                    dbAccSubVoucher.insertDetailBalance(dbpool, currency);
                    blAccDetailBalance.query(dbpool, strWherePart,0);
                }

                debitSource = Double.parseDouble(accSubVoucherSchema.
                                                 getDebitSource());
                debitDest = Double.parseDouble(accSubVoucherSchema.
                                               getDebitDest());
                creditSource = Double.parseDouble(accSubVoucherSchema.
                                                  getCreditSource());
                creditDest = Double.parseDouble(accSubVoucherSchema.
                                                getCreditDest());
                DBAccDetailBalance dbAccDetailBalance = new DBAccDetailBalance();
                dbAccDetailBalance.setSchema(blAccDetailBalance.getArr(0));
                dbAccDetailBalance.updateDetail(dbpool, debitSource, debitDest,
                        creditSource,
                        creditDest);
            }

            //5.生成汇总余额表
            genSumBalance(dbpool, iAccBookType, iAccBookCode, iCenterCode,
                          iYearMonth);
        } catch (UserException ue) {
           throw ue;
        } catch (Exception e) {
           throw e;
        }
    }
}
