package com.sylarix.account.blsvr;
import com.sylarix.account.dbsvr.DBAccItemDefine;
import com.sylarix.account.schema.AccSubVoucherHisSchema;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.util.Vector;

public class BLAccSubVoucher {
    private Vector schemas = new Vector();

    /**
     * 批量自动生成 CenterCode-机构,年月,记帐类型,账套代码,科目代码
     * @throws Exception
     */
    public void autoCreate(String iAccBookType,
                           String iAccBookCode,
                           String iCenterCode,
                           String iBranchCode,
                           String iYearMonth,
                           String iDebitItemCode,
                           String iCreditItemCode) throws UserException,
            Exception {
        BLAccItemArticle blAccItemArticle = new BLAccItemArticle(); //获取核算
        AccSubVoucherSchema schema = null;
        Vector schemasTemp = new Vector(); //科目的初始数据
        String strSQL = "";
        String strSQL2 = "";
        String strWherePart = "";
        int intFlag = 0;
        String itemCode = "";
        String strOrderPart = "";
        String strOrderPart2 = "";
        double dblRate = 0;
        double dblSum4421 = 0;
        double dblSum4101 = 0;

        try {
            strSQL = "UPDATE AccSubVoucher SET DebitDest=0,DebitSource=0 WHERE DebitDest IS NULL " +
                     " AND CenterCode='" + iCenterCode + "'" + " AND YearMonth='" +
                     iYearMonth + "'" + " AND AccBookType='" + iAccBookType +
                     "' AND AccBookCode='" + iAccBookCode + "'";
            strSQL2 = "UPDATE AccSubVoucher SET CreditDest=0,CreditSource=0 WHERE CreditDest IS NULL " +
                      " AND CenterCode='" + iCenterCode + "'" + " AND YearMonth='" +
                      iYearMonth + "'" + " AND AccBookType='" + iAccBookType +
                      "' AND AccBookCode='" + iAccBookCode + "'";
            updateBySQL(strSQL);
            updateBySQL(strSQL2);

            strSQL =
                    "SELECT SUM(A.DebitDest-A.CreditDest) AS DebitDest,A.ItemCode,A.F01,B.ArticleCode AS DirectionOther," +
                    " A.CenterCode,A.YearMonth,A.AccBookType,A.AccBookCode FROM AccSubVoucher A,AccVoucherArticle B" +
                    " WHERE A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType" +
                    " AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth" +
                    " AND A.VoucherNo=B.VoucherNo AND A.SuffixNo=B.SuffixNo" +
                    " AND A.CenterCode='" + iCenterCode + "'" +
                    " AND A.YearMonth='" + iYearMonth + "'" +
                    " AND A.AccBookType='" + iAccBookType + "'" +
                    " AND A.AccBookCode='" + iAccBookCode + "'" +
                    " AND A.F26 LIKE '" + iBranchCode + "%'"; //初始数据取凭证
            strOrderPart =
                    " GROUP BY A.ItemCode,A.F01,B.ArticleCode,A.CenterCode,A.YearMonth,A.AccBookType,A.AccBookCode ORDER BY A.ItemCode,A.F01,B.ArticleCode";

            strSQL2 =
                    "SELECT SUM(A.DebitDest-A.CreditDest) AS DebitDest,A.ItemCode,A.F01," +
                    " A.CenterCode,A.YearMonth,A.AccBookType,A.AccBookCode FROM AccSubVoucher A " +
                    " WHERE A.CenterCode='" + iCenterCode + "'" +
                    " AND A.YearMonth='" + iYearMonth + "'" +
                    " AND A.AccBookType='" + iAccBookType + "'" +
                    " AND A.AccBookCode='" + iAccBookCode + "'" +
                    " AND A.F26 LIKE '" + iBranchCode + "%'"; //初始数据取凭证
            strOrderPart2 =
                    " GROUP BY A.ItemCode,A.F01,A.CenterCode,A.YearMonth,A.AccBookType,A.AccBookCode ORDER BY A.ItemCode,A.F01";

            //特殊处理科目
            if (iDebitItemCode.substring(0, 4).equals("4502") ||
                iDebitItemCode.substring(0, 4).equals("4521")) {
                strWherePart = " AND A.ItemCode='4421'";
                schemasTemp = queryForAutoCreate(strSQL2 + strWherePart +
                                                 strOrderPart2, iBranchCode, 0);

                strWherePart = " AND A.ItemCode IN ('4101','4102')";
                schemas = queryForAutoCreate(strSQL2 + strWherePart +
                                             strOrderPart2, iBranchCode, 0);

                AccSubVoucherSchema tempSchema = null;
                for (int j = 0; j < schemasTemp.size(); j++) {
                    boolean blnFlag = true;
                    if (schemasTemp.size() == 0) {
                        break;
                    }
                    tempSchema = new AccSubVoucherSchema();
                    tempSchema = (AccSubVoucherSchema) schemasTemp.get(j);
                    for (int i = 0; i < this.getSize(); i++) {
                        schema = new AccSubVoucherSchema();
                        schema = this.getArr(i);
                        if (tempSchema.getDirectionIdx().equals(schema.
                                getDirectionIdx())) {
                            schema.setDebitDest("" +
                                    (Double.parseDouble(schema.getDebitDest()) -
                                     Double.parseDouble(tempSchema.
                                                        getDebitDest())));
                            blnFlag = false;

                            if (schemasTemp.size() == 0) {
                                break;
                            }
                            schemasTemp.remove(j);
                            j--;
                        }
                        this.setArr(schema, i);
                    }
                    if (blnFlag) {
                        tempSchema.setDebitDest("" +
                                                (-1.0 *
                                                 Double.parseDouble(tempSchema.getDebitDest())));
                        this.setArr(tempSchema);
                        schemasTemp.remove(j);
                        j--;
                    }
                }
            }

            if (iDebitItemCode.substring(0, 4).equals("4501")) {
                strWherePart = " AND A.ItemCode='4401'";
                schemas = queryForAutoCreate(strSQL2 + strWherePart +
                                             strOrderPart2, iBranchCode, 0);
            }

            if (iDebitItemCode.substring(0, 4).equals("4451")) {
                strWherePart =
                        " AND A.ItemCode='4451' AND DirectionIdx like '01/20/%' ";
                schemas = queryForAutoCreate(strSQL2 + strWherePart +
                                             strOrderPart2, iBranchCode, 0);
            }

            if (iDebitItemCode.substring(0, 4).equals("4502")) { //费率
                dblRate = 0.50;
            }
            if (iDebitItemCode.substring(0, 4).equals("4521")) { //费率
                dblRate = 0.01;
            }
            if (iDebitItemCode.substring(0, 4).equals("4501")) { //费率
                dblRate = 0.04;
            }
            if (iDebitItemCode.equals("4451/01/22/")) { //费率
                dblRate = 0.14;
            }

            if (iDebitItemCode.equals("4451/01/21/")) { //费率
                dblRate = 0.02;
            }

            if (iDebitItemCode.equals("4451/01/23/")) { //费率
                dblRate = 0.015;
            }


            //初始化向量
            schemasTemp = new Vector();
            String[] arrItemArticle = null;
            DBAccItemDefine dbAccItemDefine = new DBAccItemDefine();
            dbAccItemDefine.getInfo(iAccBookType, iAccBookCode, iCenterCode,
                                    iCreditItemCode.substring(0, 4));

            String strRemark = "计提" + iYearMonth + "月" + dbAccItemDefine.getItemName(); //计提科目名称

            do {
                for (int i = 0; i < this.getSize(); i++) {
                    schema = new AccSubVoucherSchema();
                    schema = this.getArr(i);
                    if (intFlag == 0) {
                        itemCode = iDebitItemCode + "/" +
                                   schema.getDirectionIdx() + "/";
                    }
                    if (intFlag == 1) {
                        itemCode = iCreditItemCode + "/" +
                                   schema.getDirectionIdx() + "/";
                    }

                    if (iDebitItemCode.substring(0, 4).equals("4451")) {
                        if (intFlag == 0) {
                            itemCode = iDebitItemCode;
                        }
                        if (intFlag == 1) {
                            itemCode = iCreditItemCode;
                        }
                    }

                    if (itemCode.indexOf("/") == -1) {
                        itemCode = itemCode + "/";
                    }

                    AccSubVoucherSchema tempSchema = new AccSubVoucherSchema();
                    tempSchema.setDebitDest(schema.getDebitDest());
                    tempSchema.setAccBookType(schema.getAccBookType());
                    tempSchema.setAccBookCode(schema.getAccBookCode());
                    tempSchema.setCenterCode(schema.getCenterCode());
                    tempSchema.setF26(schema.getF26());
                    tempSchema.setYearMonth(schema.getYearMonth());
                    tempSchema.setItemCode(itemCode.substring(0, 4));
                    tempSchema.setDirectionIdx(itemCode.substring(5,
                            itemCode.length()));

                    blAccItemArticle.initArr();

                    //是否存在核算
                    strWherePart =
                            " AccBookType='" + tempSchema.getAccBookType() +
                            "'" +
                            " AND AccBookCode='" + tempSchema.getAccBookCode() +
                            "'" +
                            " AND CenterCode='" + tempSchema.getCenterCode() +
                            "'" +
                            " AND DirectionIdx='" + itemCode + "'" +
                            " AND ValidStatus='1'";


                    if ((itemCode.indexOf("/") != -1) &&
                        (itemCode.indexOf("/") == itemCode.lastIndexOf("/"))) {
                        strWherePart =
                                " AccBookType='" + tempSchema.getAccBookType() +
                                "'" +
                                " AND AccBookCode='" +
                                tempSchema.getAccBookCode() +
                                "'" +
                                " AND CenterCode='" +
                                tempSchema.getCenterCode() + "'" +
                                " AND DirectionIdx='" +
                                itemCode.substring(0, itemCode.indexOf("/")) +
                                "'" +
                                " AND ValidStatus='1'";
                    }

                    blAccItemArticle.query(strWherePart);

                    if (blAccItemArticle.getSize() > 0) {
                        for (int j = 0; j < blAccItemArticle.getSize(); j++) {
                            Vector v1 = new Vector();
                            Vector v2 = new Vector();
                            String strArticleCode = blAccItemArticle.getArr(j).
                                                    getArticleCode();

                            strWherePart = " AND A.ItemCode='" +
                                           schema.getItemCode() +
                                           "' AND A.F01='" +
                                           schema.getDirectionIdx() +
                                           "' AND B.ArticleCode LIKE '" +
                                           strArticleCode + "%'";

                            if (iDebitItemCode.substring(0, 4).equals("4451")) {
                                strWherePart = " AND A.ItemCode='" +
                                               schema.getItemCode() +
                                               "' AND A.DirectionIdx='" +
                                               itemCode.substring(itemCode.
                                        indexOf("/") + 1,
                                        itemCode.length()) +
                                               "' AND B.ArticleCode LIKE '" +
                                               strArticleCode + "%'";
                            }

                            v1 = queryForAutoCreate(strSQL + strWherePart +
                                                    strOrderPart, iBranchCode,
                                                    1);

                            if (v1.size() == 0) {
                                if (intFlag == 0) {
                                    tempSchema.setDebitDest("" +
                                            Str.round(Double.parseDouble(
                                                    tempSchema.getDebitDest()) *
                                            dblRate, 2));
                                    tempSchema.setCreditDest("0");
                                }
                                if (intFlag == 1) {
                                    tempSchema.setCreditDest("" +
                                            Str.round(Double.parseDouble(
                                                    tempSchema.getDebitDest()) *
                                            dblRate, 2));
                                    tempSchema.setDebitDest("0");
                                }
                                tempSchema.setDebitSource(tempSchema.
                                        getDebitDest());
                                tempSchema.setCreditSource(tempSchema.
                                        getCreditDest());
                                tempSchema.setExchangeRate("1");
                                tempSchema.setRemark(strRemark);
                                arrItemArticle = new String[5];
                                arrItemArticle[0] = itemCode;
                                arrItemArticle[1] = strArticleCode;
                                setItemArticle(arrItemArticle);
                                schemasTemp.add(tempSchema);
                                break;
                            }
                            //v1与v2冲减后,v1重生成
                            AccSubVoucherSchema schema1 = null;
                            if (schema.getItemCode().equals("4101")) {
                                strWherePart = " AND A.ItemCode='4421'" +
                                               " AND A.F01='" +
                                               schema.getDirectionIdx() + "'" +
                                               " AND B.ArticleCode LIKE '" +
                                               strArticleCode + "%'";
                                v2 = queryForAutoCreate(strSQL + strWherePart +
                                                        strOrderPart,
                                                        iBranchCode, 1);
                                //v2存在时
                                if (v2.size() > 0) {
                                    AccSubVoucherSchema schema2 =
                                            null; //v2
                                    for (int ii = 0; ii < v2.size(); ii++) {
                                        boolean blnFlag = true;
                                        schema2 = (AccSubVoucherSchema) v2.get(
                                                ii);
                                        for (int jj = 0; jj < v1.size(); jj++) {
                                            schema1 =
                                                    (AccSubVoucherSchema) v1.get(
                                                    jj);
                                            if (schema1.getDirectionOther().
                                                equals(schema2.
                                                       getDirectionOther())) {
                                                schema1.setDebitDest("" +
                                                        (Double.parseDouble(
                                                                schema1.getDebitDest()) -
                                                         Double.parseDouble(
                                                                 schema2.
                                                                 getDebitDest())));
                                                v1.setElementAt(schema1, jj);
                                                blnFlag = false;
                                                break;
                                            }
                                        }
                                        if (blnFlag) {
                                            schema2.setDebitDest("" +
                                                    (-1.0 *
                                                     Double.parseDouble(
                                                             schema2.
                                                             getDebitDest()))); //取相反数
                                            v1.add(schema2);
                                        }
                                    }
                                }
                                else { //v2不存在时
                                    strWherePart =
                                            " AND A.ItemCode='4421'" +
                                            " AND A.F01='" +
                                            schema.getDirectionIdx() + "'";
                                    v2 = queryForAutoCreate(strSQL2 +
                                            strWherePart + strOrderPart2,
                                            iBranchCode, 0);

                                    double dblRate4101 = 0.00;
                                    dblSum4101 = 0;
                                    for (int ii = 0; ii < v1.size(); ii++) {
                                        dblSum4101 +=
                                                Double.parseDouble(((
                                                AccSubVoucherSchema) v1.get(ii)).
                                                                   getDebitDest());
                                    }
                                    if (v2.size() > 0) {
                                        dblSum4421 =
                                                Double.parseDouble(((
                                                AccSubVoucherSchema) v2.get(0)).
                                                                   getDebitDest());

                                    }
                                    else {
                                        dblSum4421 = 0;
                                    }
                                    dblRate4101 = dblSum4421 / dblSum4101;

                                    for (int ii = 0; ii < v1.size(); ii++) {
                                        schema1 = (AccSubVoucherSchema) v1.get(
                                                ii);
                                        schema1.setDebitDest("" +
                                                (Double.parseDouble(
                                                        schema1.getDebitDest()) -
                                                 Str.round(Double.parseDouble(
                                                         schema1.
                                                         getDebitDest()) *
                                                           dblRate4101, 2)));
                                        v1.setElementAt(schema1, ii);
                                    }

                                }
                            }
                            //按费率生成明细,尾差计入最后一条
                            double dblSumDest = 0.00;
                            double dblPrecision = 0.00;
                            for (int ii = 0; ii < v1.size(); ii++) {
                                schema1 = (AccSubVoucherSchema) v1.get(ii);
                                if (intFlag == 0) {
                                    schema1.setDebitDest("" +
                                            Str.round(Double.parseDouble(
                                                    schema1.getDebitDest()) *
                                            dblRate, 2));
                                    schema1.setCreditDest("0");
                                    dblSumDest +=
                                            Double.parseDouble(schema1.getDebitDest());
                                    dblPrecision = Str.round(Double.parseDouble(schema.getDebitDest()) *
                                            dblRate,2) - dblSumDest;
                                    //尾差分摊原则:
                                    //当N大于1时以及i等于最后一个值时,并且金额尾差大于0.005时
                                    if (v1.size() > 1 &&
                                        ii == v1.size() - 1 &&
                                        Math.abs(dblPrecision) > 0.005) {
                                        schema1.setDebitDest("" +
                                                             (Str.round(Double.parseDouble(
                                                                 schema1.getDebitDest()) +
                                                                     dblPrecision,
                                                                     2)));
                                    }
                                }
                                if (intFlag == 1) {
                                    schema1.setCreditDest("" +
                                            Str.round(Double.parseDouble(
                                                    schema1.getDebitDest()) *
                                            dblRate, 2));
                                    schema1.setDebitDest("0");
                                    dblSumDest +=
                                            Double.parseDouble(schema1.getCreditDest());
                                    dblPrecision = Str.round(Double.parseDouble(schema.getDebitDest()) *
                                            dblRate,2) - dblSumDest;
                                    //尾差分摊原则:
                                    //当N大于1时以及i等于最后一个值时,并且金额尾差大于0.005时
                                    if (v1.size() > 1 &&
                                        ii == v1.size() - 1 &&
                                        Math.abs(dblPrecision) > 0.005) {
                                        schema1.setCreditDest("" +
                                                              (Str.round(Double.parseDouble(
                                                                  schema1.getCreditDest()) +
                                                                     dblPrecision,
                                                                     2)));
                                    }
                                }
                                schema1.setDebitSource(schema1.getDebitDest());
                                schema1.setCreditSource(schema1.getCreditDest());
                                schema1.setItemCode(itemCode.substring(0, 4));
                                schema1.setDirectionIdx(itemCode.substring(5,
                                        itemCode.length()));
                                schema1.setExchangeRate("1");
                                schema1.setRemark(strRemark);
                                arrItemArticle = new String[5];
                                arrItemArticle[0] = itemCode;
                                arrItemArticle[1] = schema1.getDirectionOther();
                                setItemArticle(arrItemArticle);
                                schemasTemp.add(schema1);

                            }
                        }
                    }
                    else {
                        if (intFlag == 0) {
                            tempSchema.setDebitDest("" +
                                                    Str.round(Double.parseDouble(
                                    tempSchema.getDebitDest()) * dblRate, 2));
                            tempSchema.setCreditDest("0");
                        }
                        if (intFlag == 1) {
                            tempSchema.setCreditDest("" +
                                                     Str.round(Double.parseDouble(
                                    tempSchema.getDebitDest()) * dblRate, 2));
                            tempSchema.setDebitDest("0");
                        }
                        tempSchema.setDebitSource(tempSchema.getDebitDest());
                        tempSchema.setCreditSource(tempSchema.getCreditDest());
                        tempSchema.setExchangeRate("1");
                        tempSchema.setRemark(strRemark);
                        arrItemArticle = new String[5];
                        arrItemArticle[0] = itemCode;
                        setItemArticle(arrItemArticle);

                        schemasTemp.add(tempSchema);
                    }
                }

            }
            while (++intFlag <= 1);

            schemas = schemasTemp;
        }
        catch (Exception e) {
            throw e;
        }

    }

    /**
     * 查询批量自动生成的条件
     * @param iSQL
     * @param iBranchCode
     * @param iFlag，1=带出DirectionOther
     * @return
     * @throws UserException
     * @throws Exception
     */
    private Vector queryForAutoCreate(String iSQL, String iBranchCode,
                                      int iFlag) throws
            UserException, Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        ResultSet rs = null;
        AccSubVoucherSchema schema = null;
        Vector schemasTemp = new Vector();
        double dblRate = 1.0;
        try {
            rs = dbpool.query(iSQL);
            while (rs.next()) {
                schema = new AccSubVoucherSchema();
                schema.setCenterCode(rs.getString("CenterCode"));
                schema.setYearMonth(rs.getString("YearMonth"));
                schema.setAccBookType(rs.getString("AccBookType"));
                schema.setAccBookCode(rs.getString("AccBookCode"));
                if (iBranchCode.equals("")) {
                    iBranchCode = schema.getCenterCode();
                }
                schema.setF26(iBranchCode);
                schema.setItemCode("" + rs.getString("ItemCode"));
                if (schema.getItemCode().equals("4101") ||
                    schema.getItemCode().equals("4102")) {
                    dblRate = -1.0;
                }
                schema.setDebitDest("" + rs.getDouble("DebitDest") * dblRate);
                schema.setDirectionIdx(rs.getString("F01"));
                if (iFlag == 1) {
                    schema.setDirectionOther(rs.getString("DirectionOther"));
                }
                schemasTemp.add(schema);
            }
            rs.close();
        }
        catch (Exception e) {
            throw e;
        }
        finally {
            dbpool.close();
        }
        return schemasTemp;
    }

    private void updateBySQL(String iSQL) throws UserException, Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            dbpool.update(iSQL);
            dbpool.commitTransaction();
        }
        catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        }
        finally {
            dbpool.close();
        }
    }


    /**
     * 转回生成:借贷方互换后重新生成核算项
     * @throws UserException
     * @throws Exception
     */
    public void NoDutySwitchBackCreate(String iAccBookType,
                                       String iAccBookCode,
                                       String iCenterCode,
                                       String iBranchCode,
                                       String iYearMonth,
                                       String iDebitItemCode,
                                       String iCreditItemCode) throws
            UserException, Exception {
        AccSubVoucherHisSchema accSubVoucherHisSchema = null;
        String[] arrItemArticle = null;
        String strArticleCode = "";
        String strCreditDebit = "";
        String strWherePart = "";
        String strWherePart1 = "";
        try {
            strWherePart1 =
                    " ItemCode='4212' And CenterCode='" + iCenterCode +
                    "' And AccBookType='" + iAccBookType +
                    "' And AccBookCode='" + iAccBookCode +
                    "' And YearMonth='" + iYearMonth + "'";
            query(strWherePart1, 0);
            if (getSize() > 0) {
                throw new UserException( -98, -2022,
                                        "BLAccSubVoucher.NoDutySwitchBackCreate");
            }

            this.initArr();
            strWherePart = " CenterCode='" + iCenterCode +
                           "' And AccBookType='" + iAccBookType +
                           "' And AccBookCode='" + iAccBookCode +
                           "' And YearMonth='" + iYearMonth +
                           "' And ItemCode in('" + iDebitItemCode + "','" +
                           iCreditItemCode + "')" +
                           " Order By ItemCode,VoucherNo,SuffixNo";
            queryHis(strWherePart, 0);
            DBAccItemDefine dbAccItemDefine = new DBAccItemDefine();
            dbAccItemDefine.getInfo(iAccBookType, iAccBookCode, iCenterCode,
                                    iDebitItemCode);

            String strRemark = "转回" + iYearMonth + "月" +
                               dbAccItemDefine.getItemName();

            for (int i = 0; i < this.getSize(); i++) {
                this.getArr(i).setRemark(strRemark);
                strCreditDebit = this.getArr(i).getDebitDest();
                this.getArr(i).setDebitDest(this.getArr(i).getCreditDest());
                this.getArr(i).setCreditDest(strCreditDebit);
                strCreditDebit = this.getArr(i).getDebitSource();
                this.getArr(i).setDebitSource(this.getArr(i).getCreditSource());
                this.getArr(i).setCreditSource(strCreditDebit);
                if ("4502".equals(this.getArr(i).getItemCode())) {
                    this.getArr(i).setItemCode(iCreditItemCode);
                }
                strArticleCode = "XZ" + this.getArr(i).getF01() +
                                 this.getArr(i).getF05();

                arrItemArticle = new String[5];
                arrItemArticle[0] = this.getArr(i).getItemCode();
                arrItemArticle[1] = strArticleCode;
                setItemArticle(arrItemArticle);
            }
        }
        catch (UserException ue) {
            throw ue;
        }
        catch (Exception e) {
            throw e;
        }
    }

}
