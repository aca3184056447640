package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccArticleBalance;
import com.sylarix.account.dbsvr.DBAccDetailBalance;
import com.sylarix.account.dbsvr.DBAccMainVoucher;
import com.sylarix.account.dbsvr.DBAccSubVoucher;
import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgData;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BLAccVoucher {

    private BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();

    public HashMap countVoucherIndirectFee(DbPool dbpool, String iAccBookType,
                                             String iAccBookCode, String iYearMonth,
                                             String iCenterCode, String iBeginCode,
                                             String iEndCode, String iGenerateWay,
                                             String iGeneCode, String iGeneBranch,
                                             String iGeneDate,
                                             String iWLItem ) throws
            UserException, Exception {

        AccMainVoucherSchema accMainVoucherSchema = new AccMainVoucherSchema();
        AccSubVoucherSchema accSubVoucherSchema = new
                AccSubVoucherSchema();
        AccSubVoucherSchema accSubVoucherSchema2 = new AccSubVoucherSchema();
        String strWherePartTemp = "";
        String strWherePart = "";
        String currency = "";
        double debitSource = 0.0; //借方金额（源币）
        double debitDest = 0.0; //借方金额（结算币）
        double creditSource = 0.0;
        double creditDest = 0.0;
        int voucherNo = 0;

        String strVoucherNo = "";
        String strVoucherNoOld = "";
        String strVoucherDateOld = "";

        String strCenterCodeNew = "";
        String strCenterCodeWL = "";
        String iItemCode = iWLItem.substring(0, iWLItem.indexOf("/"));
        String iDirectionIdx = iWLItem.substring(iWLItem.indexOf("/") + 1,
                iWLItem.length());

        List accMainVoucherList = new ArrayList();
        List accSubVoucherList = new ArrayList();
        HashMap hashMap = new HashMap(); //摊回间接费用时XCenterCode_X传票对应的唯一间接摊回的凭证号码

        strCenterCodeNew = iCenterCode;

        strWherePartTemp = " AccBookType='" + iAccBookType + "' AND " +
                           "AccBookCode='" +
                           iAccBookCode + "' AND CenterCode='" + iCenterCode +
                           "' ";
        strWherePartTemp = strWherePartTemp + " AND YearMonth='" + iYearMonth +
                           "' ";

        try {
            // 查询主传票 AccMainVoucher
            if (!iGenerateWay.equals("")) {
                strWherePart = "GenerateWay='" + iGenerateWay + "' AND ";
            } else {
                strWherePart = "GenerateWay!='6' AND ";
            }

            if (!iBeginCode.trim().equals("") && !iEndCode.trim()
                    .equals("")) {
                strWherePart = strWherePart + strWherePartTemp +
                               " AND VoucherNo BETWEEN '" + iBeginCode +
                               "' AND '" + iEndCode + "' AND VoucherFlag='3' and  flag='8A' ";
            } else {
                strWherePart = strWherePart + strWherePartTemp +
                               " AND VoucherFlag='3' and  flag='8A'";
            }
            strWherePart = strWherePart +
                           " and exists (select 1                        ";
            strWherePart = strWherePart +
                           "           from accsubvoucher k              ";
            strWherePart = strWherePart +
                           "          where k.centercode = AccMainVoucher.centercode    ";
            strWherePart = strWherePart +
                           "            and k.accbooktype = AccMainVoucher.accbooktype  ";
            strWherePart = strWherePart +
                           "            and k.accbookcode = AccMainVoucher.accbookcode  ";
            strWherePart = strWherePart +
                           "            and k.yearmonth = AccMainVoucher.yearmonth      ";
            strWherePart = strWherePart +
                           "            and k.voucherno = AccMainVoucher.voucherno      ";
            strWherePart = strWherePart +
                           "             and k.flag='3' ) order by centercode  ";

            BLAccMainVoucher blAccMainVoucherTemp = new BLAccMainVoucher();
            blAccMainVoucherTemp.queryForUpdate(dbpool, strWherePart, 0);

            int sequenceNo = 1;
            BLPrpDcompany blPrpDcompany_old = new BLPrpDcompany();
            blPrpDcompany_old.query(dbpool,
                                    " comcode = '" + iCenterCode + "'", 0);
            String intlevel = blPrpDcompany_old.getArr(0).getComLevel();

            for (int i = 0; i < blAccMainVoucherTemp.getSize(); i++) { //循环主表
                accMainVoucherSchema = blAccMainVoucherTemp.getArr(i); //主表记录
                strVoucherNoOld = accMainVoucherSchema.getVoucherNo();
                strVoucherDateOld = accMainVoucherSchema.getVoucherDate();
                String operatorbranchOld = accMainVoucherSchema.
                                           getOperatorBranch();
                String operatorcodeOld = accMainVoucherSchema.getOperatorCode();

                strWherePart = strWherePartTemp + " AND VoucherNo ='" +
                               strVoucherNoOld + "'  and flag = '3' order by f02 ";
                BLAccSubVoucher blAccSubVoucherTemp = new
                        BLAccSubVoucher();
                blAccSubVoucherTemp.query(dbpool, strWherePart, 0);

                int suffixNo = 1;
                String strCenterCode = "";
                //对传票按机构进行分组
                for (int j = 0; j < blAccSubVoucherTemp.getSize(); j++) { //循环子传票
                    DBAccMainVoucher dbAccMainVoucher = new
                            DBAccMainVoucher();

                    if (j == 0 ||
                        !strCenterCode.equals(blAccSubVoucherTemp.getArr(j).
                                              getF02())) { //与前一循环的核算单位号码不同,需要新建一个传票
                        suffixNo = 1;

                        //填充主表数据
                        accMainVoucherSchema = new AccMainVoucherSchema();
                        accMainVoucherSchema.setAccBookCode(iAccBookCode);
                        accMainVoucherSchema.setAccBookType(iAccBookType);
                        accMainVoucherSchema.setVoucherType("1");

                        strCenterCode = blAccSubVoucherTemp.getArr(j).getF02();

                        accMainVoucherSchema.setCenterCode(strCenterCode);
                        accMainVoucherSchema.setBranchCode(strCenterCode);
                        accMainVoucherSchema.setYearMonth(blAccSubVoucherTemp.
                                getArr(j).getYearMonth());
                        accMainVoucherSchema.setVoucherDate(strVoucherDateOld);
                        accMainVoucherSchema.setGenerateWay("2");
                        accMainVoucherSchema.setAuxNumber("0");

                        voucherNo = createVoucherNum2(dbpool, strCenterCode,
                                strCenterCode,
                                iAccBookType,
                                iAccBookCode,
                                iYearMonth,
                                iGenerateWay);

                        strVoucherNo = formatVoucherNo(iYearMonth, voucherNo); //唯一的间接摊回凭证号码
                        hashMap.put(iCenterCode + "_" + strVoucherNoOld,
                                    strVoucherNo);
                        accMainVoucherSchema.setOperatorBranch(
                                operatorbranchOld);
                        accMainVoucherSchema.setOperatorCode(operatorcodeOld);
                        accMainVoucherSchema.setApproverBranch(iGeneBranch);
                        accMainVoucherSchema.setApproverCode(iGeneCode);
                        accMainVoucherSchema.setApproveDate(iGeneDate);
                        accMainVoucherSchema.setGeneBranch(iGeneBranch);
                        accMainVoucherSchema.setGeneCode(iGeneCode);
                        accMainVoucherSchema.setGeneDate(iGeneDate);
                        accMainVoucherSchema.setVoucherNo(strVoucherNo);
                        accMainVoucherSchema.setFlag("8A");
                        accMainVoucherSchema.setVoucherFlag("4");
                        accMainVoucherSchema.setSplitFlag("2");

                        //把主表Schema对象存放到DBAccMainVoucher
                        dbAccMainVoucher.setSchema(accMainVoucherSchema);
                        accMainVoucherList.add(accMainVoucherSchema);
                        // INSERT 记录
                        dbAccMainVoucher.insert(dbpool); //添加记录
                        dbAccMainVoucher.insertHis(dbpool); //添加历史纪录
                    }

                    //填充子表数据
                    accSubVoucherSchema2 = blAccSubVoucherTemp.getArr(
                            j); //子表记录  原始传票子表
                    accSubVoucherSchema = new AccSubVoucherSchema();


                    accSubVoucherSchema.setCenterCode(accMainVoucherSchema.
                            getCenterCode());
                    accSubVoucherSchema.setF26(accMainVoucherSchema.
                            getCenterCode()); //对应分支机构
                    accSubVoucherSchema.setVoucherNo(strVoucherNo);
                    accSubVoucherSchema.setSuffixNo("" + suffixNo);

                    //贷方基本专项 strCenterCodeWL
                    strCenterCodeWL = accSubVoucherSchema2.getCenterCode();

                    accSubVoucherSchema.setDebitSource(accSubVoucherSchema2.
                            getCreditSource());
                    accSubVoucherSchema.setCreditSource(accSubVoucherSchema2.
                            getDebitSource());
                    accSubVoucherSchema.setDebitDest(accSubVoucherSchema2.
                            getCreditDest());
                    accSubVoucherSchema.setCreditDest(accSubVoucherSchema2.
                            getDebitDest());
                    accSubVoucherSchema.setAccBookCode(accSubVoucherSchema2.
                            getAccBookCode());
                    accSubVoucherSchema.setAccBookType(accSubVoucherSchema2.
                            getAccBookType());
                    accSubVoucherSchema.setCurrency(accSubVoucherSchema2.
                            getCurrency());

                    accSubVoucherSchema.setItemCode(iItemCode);
                    accSubVoucherSchema.setDirectionIdx(iDirectionIdx);
                    accSubVoucherSchema.setExchangeRate(accSubVoucherSchema2.
                            getExchangeRate());
                    accSubVoucherSchema.setF02(accSubVoucherSchema2.getF02());

                    accSubVoucherSchema.setF22("WL" + strCenterCodeWL);
                    accSubVoucherSchema.setDirectionOther("WL" +
                            strCenterCodeWL + "/");

                    accSubVoucherSchema.setFlag(accSubVoucherSchema2.getFlag());

                    accSubVoucherSchema.setRemark("往来机构：" +
                            accSubVoucherSchema2.getCenterCode() +
                            "--对应的凭证号:" +
                            accSubVoucherSchema2.getVoucherNo()
                            );
                    accSubVoucherSchema.setYearMonth(accSubVoucherSchema2.getYearMonth());
                    accSubVoucherSchema.setVoucherDate(accSubVoucherSchema2.
                            getVoucherDate());
                    //把子表Schema对象存放到DBAccSubVoucher
                    DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();
                    accSubVoucherList.add(accSubVoucherSchema);
                    dbAccSubVoucher.setSchema(accSubVoucherSchema);
                    dbAccSubVoucher.insert(dbpool); //添加记录
                    dbAccSubVoucher.insertHis(dbpool, strVoucherDateOld, sequenceNo); //添加历史纪录
                    suffixNo++;
                    sequenceNo++;


                    // 校验 AccCenterArticle 中的 WL 专项是否有效

                    String strTempSQL = " CenterCode = '" +
                                        accSubVoucherSchema.getCenterCode() +
                                        "' " +
                                        " And ArticleCode = '" +
                                        "WL" + strCenterCodeWL + "' " +
                                        " And ValidStatus = '1' " +
                                        " And StartDate <= sylarix_to_date('" +
                                        accSubVoucherSchema.getVoucherDate() +
                                        "','yyyy-MM-dd') " +
                                        " And (EndDate is null or EndDate >= sylarix_to_date('" +
                                        accSubVoucherSchema.
                                        getVoucherDate() + "','yyyy-MM-dd')) ";
                    BLAccCenterArticle blAccCenterArticle = new
                            BLAccCenterArticle();
                    blAccCenterArticle.query(strTempSQL);
                    if (blAccCenterArticle.getSize() == 0) {
                        throw new UserException(-98, -1167, "",
                                                "核算单位为" +
                                                accSubVoucherSchema.
                                                getCenterCode() +
                                                "的WL" + strCenterCodeWL +
                                                "专项不存在或已停用！");
                    }

                    //借方 加行
                    AccSubVoucherSchema accSubVoucherSchemaY = new
                            AccSubVoucherSchema();
                    accSubVoucherSchemaY = blAccSubVoucherTemp.getArr(j);
                    accSubVoucherSchemaY.setCenterCode(accSubVoucherSchema2.
                            getF02());
                    accSubVoucherSchemaY.setF26(accSubVoucherSchema2.getF02()); //对应分支机构
                    accSubVoucherSchemaY.setAccBookType(accSubVoucherSchema2.
                            getAccBookType());
                    accSubVoucherSchemaY.setAccBookCode(accSubVoucherSchema2.
                            getAccBookCode());
                    accSubVoucherSchemaY.setYearMonth(accSubVoucherSchema2.
                            getYearMonth());
                    String strBMArticle = getBMArticleCode(accSubVoucherSchemaY);
                    accSubVoucherSchemaY.setF28("BM" + strBMArticle); //BM 专项
                    accSubVoucherSchemaY.setVoucherNo(strVoucherNo);
                    accSubVoucherSchemaY.setSuffixNo("" + suffixNo);

                    accSubVoucherSchemaY.setF12("");
                    accSubVoucherSchemaY.setF18("");


                    accSubVoucherSchemaY.setItemCode("2241");
                    //二级机构（非0088开头）或3477000000 使用 09/02/，其余使用 09/01/
                    if (("2".equals(intlevel) && !"0088".equals(iCenterCode.substring(0, 4))) ||
                        "3477000000".equals(iCenterCode)) {
                        accSubVoucherSchemaY.setDirectionIdx("09/02/");
                    } else {
                        accSubVoucherSchemaY.setDirectionIdx("09/01/");
                    }

                    accSubVoucherSchemaY.setDirectionOther(accSubVoucherSchema2.
                            getF28() + "/" +
                            accSubVoucherSchema2.getF05() + "/");
                    accSubVoucherSchemaY.setRemark(accSubVoucherSchema2.
                            getRemark() +
                            "_" + strVoucherNoOld);
                    accSubVoucherSchemaY.setCurrency(accSubVoucherSchema.
                            getCurrency());
                    accSubVoucherSchemaY.
                            setExchangeRate(accSubVoucherSchema.
                                            getExchangeRate());
                    accSubVoucherList.add(accSubVoucherSchemaY);

                    dbAccSubVoucher.setSchema(accSubVoucherSchemaY);
                    dbAccSubVoucher.insert(dbpool); //添加记录
                    dbAccSubVoucher.insertHis(dbpool, strVoucherDateOld, sequenceNo); //添加历史纪录

                    suffixNo++;
                    sequenceNo++;

                }
            }
            // 更新专项变动
            for (int i = 0; i < accSubVoucherList.size(); i++) {
                accSubVoucherSchema = (AccSubVoucherSchema)
                                      accSubVoucherList.
                                      get(i);
                currency = accSubVoucherSchema.getCurrency();

                //执行下列SQL，查询记录数
                strWherePartTemp = " AccBookType='" +
                                   accSubVoucherSchema.getAccBookType().trim()
                                   + "' AND " +
                                   "AccBookCode='" +
                                   accSubVoucherSchema.getAccBookCode().trim() +
                                   "' AND CenterCode='" +
                                   accSubVoucherSchema.getCenterCode().trim() +
                                   "' ";
                strWherePartTemp = strWherePartTemp + " AND YearMonth='" +
                                   accSubVoucherSchema.getYearMonth().trim() +
                                   "' ";
                strWherePart = strWherePartTemp +
                               " AND ItemCode='" +
                               accSubVoucherSchema.getItemCode().trim() +
                               "' AND DirectionIdx='" +
                               accSubVoucherSchema.getDirectionIdx().trim() +
                               "' AND Currency='" +
                               currency.trim() +
                               "' AND f26='" + accSubVoucherSchema.getF26().trim() + "' ";
                String strDirectionOther = accSubVoucherSchema.
                                           getDirectionOther().trim();
                if (!strDirectionOther.equals("") &&
                    !strDirectionOther.equals("00")) {
                    String strDirectionIdxTemp = accSubVoucherSchema.
                                                 getDirectionIdx().trim();
                    if (strDirectionIdxTemp.equals("00")) {
                        strDirectionIdxTemp = "";
                    }
                    String strDirectionIdx = accSubVoucherSchema.getItemCode().trim() +
                                      "/" +
                                      strDirectionIdxTemp;
                    String strArticleWhere = strWherePartTemp +
                                     " AND ItemCode='" +
                                     accSubVoucherSchema.getItemCode() + "'" +
                                     " AND DirectionIdx='" +
                                     strDirectionIdx + "'";
                    strArticleWhere = strArticleWhere + " AND Currency='" +
                               currency + "'";
                    strArticleWhere = strArticleWhere + " AND BranchCode='" +
                               accSubVoucherSchema.getF26().trim() + "'";
                    strArticleWhere = strArticleWhere + " AND DirectionOther ='" + strDirectionOther + "'";
                    blAccArticleBalance.query(dbpool, strArticleWhere, 0);
                    if (blAccArticleBalance.getSize() == 0) {
                        /*--------------------------VVVVVVVVVVV 插入专项 VVVVVVVVVVV--------------------------*/
                        DBAccArticleBalance dbAccArticleBalanceI1 = new
                                DBAccArticleBalance();
                        dbAccArticleBalanceI1.setCenterCode(
                                accSubVoucherSchema.getCenterCode().trim());
                        dbAccArticleBalanceI1.setAccBookType(
                                accSubVoucherSchema.getAccBookType().trim());
                        dbAccArticleBalanceI1.setAccBookCode(
                                accSubVoucherSchema.getAccBookCode().trim());
                        dbAccArticleBalanceI1.setBranchCode(accSubVoucherSchema.getF26().trim());
                        dbAccArticleBalanceI1.setYearMonth(
                                accSubVoucherSchema.getYearMonth().trim());

                        dbAccArticleBalanceI1.setItemCode(accSubVoucherSchema.
                                getItemCode().trim());

                        if (accSubVoucherSchema.getDirectionIdx().trim().equals(
                                "00")) {
                            dbAccArticleBalanceI1.setDirectionIdx(
                                    accSubVoucherSchema.
                                    getItemCode().trim() + "/");
                        } else {
                            dbAccArticleBalanceI1.setDirectionIdx(
                                    accSubVoucherSchema.
                                    getItemCode().trim() +
                                    "/" +
                                    accSubVoucherSchema.getDirectionIdx().trim());
                        }
                        dbAccArticleBalanceI1.setDirectionOther(
                                accSubVoucherSchema.getDirectionOther().trim());
                        dbAccArticleBalanceI1.setF01(accSubVoucherSchema.getF01());
                        dbAccArticleBalanceI1.setF02(accSubVoucherSchema.getF02());
                        dbAccArticleBalanceI1.setF03(accSubVoucherSchema.getF03());
                        dbAccArticleBalanceI1.setF04(accSubVoucherSchema.getF04());
                        dbAccArticleBalanceI1.setF05(accSubVoucherSchema.getF05());
                        dbAccArticleBalanceI1.setF06(accSubVoucherSchema.getF06());
                        dbAccArticleBalanceI1.setF07(accSubVoucherSchema.getF07());
                        dbAccArticleBalanceI1.setF08(accSubVoucherSchema.getF08());
                        dbAccArticleBalanceI1.setF09(accSubVoucherSchema.getF09());
                        dbAccArticleBalanceI1.setF10(accSubVoucherSchema.getF10());
                        dbAccArticleBalanceI1.setF11(accSubVoucherSchema.getF11());
                        dbAccArticleBalanceI1.setF12(accSubVoucherSchema.getF12());
                        dbAccArticleBalanceI1.setF13(accSubVoucherSchema.getF13());
                        dbAccArticleBalanceI1.setF14(accSubVoucherSchema.getF14());
                        dbAccArticleBalanceI1.setF15(accSubVoucherSchema.getF15());
                        dbAccArticleBalanceI1.setF16(accSubVoucherSchema.getF16());
                        dbAccArticleBalanceI1.setF17(accSubVoucherSchema.getF17());
                        dbAccArticleBalanceI1.setF18(accSubVoucherSchema.getF18());
                        dbAccArticleBalanceI1.setF19(accSubVoucherSchema.getF19());
                        dbAccArticleBalanceI1.setF20(accSubVoucherSchema.getF20());
                        dbAccArticleBalanceI1.setF21(accSubVoucherSchema.getF21());
                        dbAccArticleBalanceI1.setF22(accSubVoucherSchema.getF22());
                        dbAccArticleBalanceI1.setF23(accSubVoucherSchema.getF23());
                        dbAccArticleBalanceI1.setF24(accSubVoucherSchema.getF24());
                        dbAccArticleBalanceI1.setF25(accSubVoucherSchema.getF25());
                        dbAccArticleBalanceI1.setF26(accSubVoucherSchema.getF26());
                        dbAccArticleBalanceI1.setF27(accSubVoucherSchema.getF27());
                        dbAccArticleBalanceI1.setF28(accSubVoucherSchema.getF28());
                        dbAccArticleBalanceI1.setF29(accSubVoucherSchema.getF29());
                        dbAccArticleBalanceI1.setF30(accSubVoucherSchema.getF30());
                        dbAccArticleBalanceI1.setCurrency(currency);

                        dbAccArticleBalanceI1.setDebitSource(accSubVoucherSchema.
                                getDebitSource().trim());
                        dbAccArticleBalanceI1.setCreditSource(accSubVoucherSchema.
                                getCreditSource().
                                trim());
                        dbAccArticleBalanceI1.setDebitSourceQuarter(
                                accSubVoucherSchema.
                                getDebitSource().trim());
                        dbAccArticleBalanceI1.setCreditSourceQuarte(
                                accSubVoucherSchema.
                                getCreditSource().
                                trim());
                        dbAccArticleBalanceI1.setDebitSourceYear(accSubVoucherSchema.
                                getDebitSource().trim());
                        dbAccArticleBalanceI1.setCreditSourceYear(
                                accSubVoucherSchema.
                                getCreditSource().
                                trim());

                        dbAccArticleBalanceI1.setDebitDest(accSubVoucherSchema.
                                getDebitDest().trim());
                        dbAccArticleBalanceI1.setCreditDest(accSubVoucherSchema.
                                getCreditDest().trim());
                        dbAccArticleBalanceI1.setDebitDestQuarter(
                                accSubVoucherSchema.getDebitDest().trim());
                        dbAccArticleBalanceI1.setCreditDestQuarter(
                                accSubVoucherSchema.getCreditDest().trim());
                        dbAccArticleBalanceI1.setDebitDestYear(accSubVoucherSchema.getDebitDest().trim());
                        dbAccArticleBalanceI1.setCreditDestYear(accSubVoucherSchema.getCreditDest().trim());

                        double dbBalanceSourceI1 = Double
                                .
                                parseDouble(ChgData.chgStrZero(accSubVoucherSchema
                                        .getDebitSource().trim()))
                                - Double.parseDouble(ChgData.chgStrZero(
                                        accSubVoucherSchema.getCreditSource()
                                        .trim()));
                        dbAccArticleBalanceI1.setBalanceSource(String.valueOf(
                                dbBalanceSourceI1));

                        double dbBalanceDestI1 = Double.parseDouble(
                                ChgData.chgStrZero(accSubVoucherSchema.
                                                   getDebitDest().trim())) -
                                                 Double.parseDouble(
                                                         ChgData.chgStrZero(
                                                                 accSubVoucherSchema.
                                                                 getCreditDest().trim()));
                        dbAccArticleBalanceI1.setBalanceDest(String.valueOf(dbBalanceDestI1));
                        dbAccArticleBalanceI1.setFlag("");

                        dbAccArticleBalanceI1.insert(dbpool);
                    } else {
                        /*------------------------VVVVVVVVVVV 更新专项 VVVVVVVVVVV--------------------------*/
                        DBAccArticleBalance dbAccArticleBalanceU = new
                                DBAccArticleBalance();
                        dbAccArticleBalanceU.setSchema(
                                blAccArticleBalance.getArr(0));

                        double dbDebitSourceU =
                                Double.parseDouble(ChgData.chgStrZero(
                                        blAccArticleBalance.getArr(0)
                                        .getDebitSource()
                                        .
                                        trim()))
                                + Double.parseDouble(ChgData.chgStrZero(
                                        accSubVoucherSchema.getDebitSource().trim()));

                        dbAccArticleBalanceU.setDebitSource(String.valueOf(
                                dbDebitSourceU));

                        double dbCreditSourceU =
                                Double.parseDouble(ChgData.chgStrZero(
                                        blAccArticleBalance.getArr(0)
                                        .getCreditSource()
                                        .
                                        trim()))
                                + Double.parseDouble(ChgData.chgStrZero(
                                        accSubVoucherSchema.getCreditSource().
                                        trim()));

                        dbAccArticleBalanceU.setCreditSource(String.valueOf(
                                dbCreditSourceU));

                        double dbDebitSourceQuarterU = Double.parseDouble(
                                ChgData.chgStrZero(blAccArticleBalance.
                                                   getArr(0).getDebitSourceQuarter().trim()))
                                                       +
                                                       Double.parseDouble(
                                                               ChgData.chgStrZero(
                                                                       accSubVoucherSchema.
                                       getDebitSource()
                                                       .
                                                       trim()));
                        dbAccArticleBalanceU.setDebitSourceQuarter(String.
                                valueOf(dbDebitSourceQuarterU));

                        double dbCreditSourceQuarterU = Double.parseDouble(
                                ChgData.chgStrZero(blAccArticleBalance.
                                                   getArr(0).getCreditSourceQuarte().trim()))
                                                        +
                                                        Double.parseDouble(
                                                                ChgData.chgStrZero(
                                                                        accSubVoucherSchema.
                                       getCreditSource()
                                                        .
                                                        trim()));
                        dbAccArticleBalanceU.setCreditSourceQuarte(String.
                                valueOf(dbCreditSourceQuarterU));

                        double dbDebitSourceYearU = Double.parseDouble(
                                ChgData.chgStrZero(blAccArticleBalance.
                                                   getArr(0).getDebitSourceYear().trim()))
                                                    +
                                                    Double.parseDouble(
                                                            ChgData.chgStrZero(
                                                                    accSubVoucherSchema.
                                       getDebitSource().trim()));
                        dbAccArticleBalanceU.setDebitSourceYear(String.valueOf(
                                dbDebitSourceYearU));

                        double dbCreditSourceYearU = Double.parseDouble(
                                ChgData.chgStrZero(blAccArticleBalance.
                                                   getArr(0).getCreditSourceYear().trim()))
                                                     +
                                                     Double.parseDouble(
                                                             ChgData.chgStrZero(
                                                                     accSubVoucherSchema.
                                       getCreditSource().trim()));
                        dbAccArticleBalanceU.setCreditSourceYear(String.valueOf(
                                dbCreditSourceYearU));

                        double dbDebitDestU =
                                Double.parseDouble(ChgData.chgStrZero(
                                        blAccArticleBalance.getArr(0)
                                        .getDebitDest()
                                        .
                                        trim()))
                                + Double.parseDouble(ChgData.chgStrZero(
                                        accSubVoucherSchema.getDebitDest().trim()));
                        dbAccArticleBalanceU.setDebitDest(String.valueOf(
                                dbDebitDestU));

                        double dbCreditDestU =
                                Double.parseDouble(ChgData.chgStrZero(
                                        blAccArticleBalance.getArr(0)
                                        .getCreditDest()
                                        .
                                        trim()))
                                + Double.parseDouble(ChgData.chgStrZero(
                                        accSubVoucherSchema.getCreditDest().trim()));
                        dbAccArticleBalanceU.setCreditDest(String.valueOf(
                                dbCreditDestU));

                        double dbDebitDestQuarterU = Double.parseDouble(
                                ChgData.chgStrZero(blAccArticleBalance.
                                                   getArr(0).getDebitDestQuarter().trim()))
                                                     +
                                                     Double.parseDouble(
                                                             ChgData.chgStrZero(
                                                                     accSubVoucherSchema.
                                       getDebitDest().trim()));
                        dbAccArticleBalanceU.setDebitDestQuarter(String.
                                valueOf(dbDebitDestQuarterU));

                        double dbCreditDestQuarterU = Double.parseDouble(
                                ChgData.chgStrZero(blAccArticleBalance.
                                                   getArr(0).getCreditDestQuarter().trim()))
                                                      +
                                                      Double.parseDouble(
                                                              ChgData.chgStrZero(
                                                                      accSubVoucherSchema.
                                       getCreditDest().trim()));
                        dbAccArticleBalanceU.setCreditDestQuarter(String.
                                valueOf(dbCreditDestQuarterU));

                        double dbDebitDestYearU = Double.parseDouble(
                                ChgData.chgStrZero(blAccArticleBalance.
                                                   getArr(0).getDebitDestYear().trim()))
                                                  +
                                                  Double.parseDouble(
                                                          ChgData.chgStrZero(
                                                                  accSubVoucherSchema.
                                       getDebitDest().trim()));
                        dbAccArticleBalanceU.setDebitDestYear(String.valueOf(
                                dbDebitDestYearU));

                        double dbCreditDestYearU = Double.parseDouble(
                                ChgData.chgStrZero(blAccArticleBalance.
                                                   getArr(0).getCreditDestYear().trim()))
                                                   +
                                                   Double.parseDouble(
                                                           ChgData.chgStrZero(
                                                                   accSubVoucherSchema.
                                       getCreditDest().trim()));
                        dbAccArticleBalanceU.setCreditDestYear(String.
                                valueOf(dbCreditDestYearU));


                        double dbBalanceSourceU =
                                Double.parseDouble(ChgData.chgStrZero(
                                        blAccArticleBalance.getArr(0)
                                        .getBalanceSource()
                                        .
                                        trim()))
                                + Double.parseDouble(ChgData.chgStrZero(
                                        accSubVoucherSchema.getDebitSource().trim())) -
                                        Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getCreditSource()
                                        .trim()));
                        dbAccArticleBalanceU.setBalanceSource(String.valueOf(
                                dbBalanceSourceU));

                        double dbBalanceDestU =
                                Double.parseDouble(ChgData.chgStrZero(
                                        blAccArticleBalance.getArr(0)
                                        .getBalanceDest()
                                        .
                                        trim()))
                                + Double.parseDouble(ChgData.chgStrZero(
                                        accSubVoucherSchema.getDebitDest().trim())) -
                                        Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getCreditDest()
                                        .trim()));
                        dbAccArticleBalanceU.setBalanceDest(String.valueOf(
                                dbBalanceDestU));

                        //清空暂存标志
                        dbAccArticleBalanceU.setFlag("");

                        dbAccArticleBalanceU.update(dbpool);
                    }
                }


                /*------------------------VVVVVVVVVVV 更新金额 VVVVVVVVVVV--------------------------*/
                BLAccDetailBalance blAccDetailBalance = new BLAccDetailBalance();

                blAccDetailBalance.query(dbpool, strWherePart, 0);
                //如果记录数为零则新插入一条新记录
                if (blAccDetailBalance.getSize() == 0) {
                    DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();

                    dbAccSubVoucher.setSchema(accSubVoucherSchema);
                    dbAccSubVoucher.insertDetailBalance(dbpool,
                            currency);
                    blAccDetailBalance.query(dbpool, strWherePart, 0);
                }

                //把金额累加到原有金额上
                debitSource = Double.parseDouble(accSubVoucherSchema.
                                                 getDebitSource());
                debitDest = Double.parseDouble(accSubVoucherSchema.getDebitDest());
                creditSource = Double.parseDouble(accSubVoucherSchema.
                                                  getCreditSource());
                creditDest = Double.parseDouble(accSubVoucherSchema.
                                                getCreditDest());

                DBAccDetailBalance dbAccDetailBalance = new
                        DBAccDetailBalance();
                dbAccDetailBalance.setSchema(blAccDetailBalance.getArr(0));
                dbAccDetailBalance.updateDetail(dbpool,
                                                debitSource,
                                                debitDest,
                                                creditSource,
                                                creditDest);
            }

            //完成了摊回的所有凭证的核算单位
            String sql = "(Select  Distinct f02  FROM AccSubVoucher Where 1=1 And flag='3' ";
            sql += " and centercode='" + iCenterCode +"'";
            sql += " And   voucherno between '" +
                   iBeginCode + "'" +
                   "  And   '" + iEndCode + "')";

            ResultSet ree = dbpool.query(sql);
            List list = new ArrayList();
            while (ree.next()) {
                list.add(ree.getString("f02"));
            }
            for (int i = 0; i < list.size(); i++) {
                strCenterCodeNew = (String) list.get(i);
                genSumBalance(dbpool,
                              iAccBookType,
                              iAccBookCode,
                              strCenterCodeNew,
                              iYearMonth);
            }

        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }
        return hashMap;
    }

}
