package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccItemDefine;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * <p>Title: 账簿系统－辅助核算明细表业务逻辑服务器端程序接口</p>
 * <p>Description: 功能：AccSubVoucher情报表的查询及更新服务处理</p>
 */

public class BLAccSubVoucher
{
    /* 存放传入传出的数组*/
    private Vector schemas = new Vector();
    /**
     * 依据辅助核算明细表的数据按比例计提生成借方和贷方的辅助核算明细记录，
     * 并按辅助核算项目进行匹配，结果存放在本对象的数组中
     * @param String iAccBookType:账簿类型
     * @param String iAccBookCode:账簿代码
     * @param String iCenterCode:核算中心，核算机构编码
     * @param String iBranchCode:机构编码
     * @param String iYearMonth:记账年月
     * @param Sting iDebitItemCode:借方科目代码
     * @param Sting iCreditItemCode:贷方科目代码
     * @return void
     * @throws UserException, Exception
     */
    public void autoCreate(String iAccBookType, String iAccBookCode, String iCenterCode,
                           String iBranchCode, String iYearMonth, String iDebitItemCode,
                           String iCreditItemCode) throws UserException, Exception
    {
        BLAccItemArticle blAccItemArticle = new BLAccItemArticle();
        AccSubVoucherSchema schema = null; //处理过程中使用的中间变量
        Vector schemasTemp = new Vector(); //处理过程中使用的中间数组变量
        String strSQL = "";
        String strSQL2 = "";
        String strWherePart = "";
        String itemCode = "";
        String strOrderPart = "";
        String strOrderPart2 = "";
        double dblRate = 0;
        double dblSum4421 = 0;
        double dblSum4101 = 0;

        try
        {
            /* 将默认值0都规范到实际的字段中  */
            strSQL = "UPDATE AccSubVoucher SET DebitDest=0,DebitSource=0 WHERE DebitDest IS NULL " +
                     " AND CenterCode='" + sqlValue(iCenterCode) + "' AND YearMonth='" + sqlValue(iYearMonth) + "'" +
                     " AND AccBookType='" + sqlValue(iAccBookType) + "' AND AccBookCode='" + sqlValue(iAccBookCode) + "'";
            strSQL2 = "UPDATE AccSubVoucher SET CreditDest=0,CreditSource=0 WHERE CreditDest IS NULL " +
                      " AND CenterCode='" + sqlValue(iCenterCode) + "' AND YearMonth='" + sqlValue(iYearMonth) + "'" +
                      " AND AccBookType='" + sqlValue(iAccBookType) + "' AND AccBookCode='" + sqlValue(iAccBookCode) + "'";
            updateBySQL(strSQL);
            updateBySQL(strSQL2);

            /* 利用辅助核算明细表生成基础数据  */
            strSQL = "SELECT SUM(A.DebitDest-A.CreditDest) AS DebitDest," +
                     "A.ItemCode,A.F01,B.ArticleCode AS DirectionOther, A.CenterCode," +
                     "A.YearMonth,A.AccBookType,A.AccBookCode FROM AccSubVoucher A," +
                     "AccVoucherArticle B WHERE A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType " +
                     "AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth AND A.VoucherNo=B.VoucherNo " +
                     "AND A.SuffixNo=B.SuffixNo AND A.CenterCode='" + sqlValue(iCenterCode) + "' AND A.YearMonth='" + sqlValue(iYearMonth) + "'" +
                     " AND A.AccBookType='" + sqlValue(iAccBookType) + "' AND A.AccBookCode='" + sqlValue(iAccBookCode) + "'" +
                     " AND A.F26 LIKE '" + sqlValue(iBranchCode) + "%'";
            strOrderPart = " GROUP BY A.ItemCode,A.F01,B.ArticleCode,A.CenterCode,A.YearMonth,A.AccBookType,A.AccBookCode" +
                           " ORDER BY A.ItemCode,A.F01,B.ArticleCode";

            strSQL2 = "SELECT SUM(A.DebitDest-A.CreditDest) AS DebitDest," +
                      "A.ItemCode,A.F01, A.CenterCode," +
                      "A.YearMonth,A.AccBookType,A.AccBookCode FROM AccSubVoucher A " +
                      " WHERE A.CenterCode='" + sqlValue(iCenterCode) + "' AND A.YearMonth='" + sqlValue(iYearMonth) + "'" +
                      " AND A.AccBookType='" + sqlValue(iAccBookType) + "' AND A.AccBookCode='" + sqlValue(iAccBookCode) + "'" +
                      " AND A.F26 LIKE '" + sqlValue(iBranchCode) + "%'";
            strOrderPart2 = " GROUP BY A.ItemCode,A.F01,A.CenterCode,A.YearMonth,A.AccBookType,A.AccBookCode" +
                            " ORDER BY A.ItemCode,A.F01";
            if ((iDebitItemCode.subSequence(0, 4).equals("4502")) ||
                (iDebitItemCode.subSequence(0, 4).equals("4521")))
            {
                strWherePart = " AND A.ItemCode='4421'";
                schemasTemp = queryForAutoCreate(strSQL2 + strWherePart +
                                                 strOrderPart2, iBranchCode, 0);
                strWherePart = " AND A.ItemCode IN ('4101','4102')";
                schemas = queryForAutoCreate(strSQL2 + strWherePart +
                                             strOrderPart2, iBranchCode, 0);
                // When the 4421 totals are merged into the 4101/4102 rows, they are matched on
                // DirectionIdx. A matched 4421 amount is subtracted from the row already in
                // schemas. An unmatched one is negated and appended, so the total still nets 4421
                // out of the 4101/4102 balance.
                AccSubVoucherSchema tempSchema = null;
                /* 从同一方向的4101/4102金额中扣减4421的金额，未匹配到的4421金额取负后追加 */
                for (int j = 0; j < schemasTemp.size(); j++)
                {
                    boolean blnFlag = true;
                    if (schemasTemp.size() == 0)
                    {
                        break;
                    }
                    tempSchema = new AccSubVoucherSchema();
                    tempSchema = (AccSubVoucherSchema) schemasTemp.get(j);

                    for (int i = 0; i < getSize(); i++)
                    {
                        schema = new AccSubVoucherSchema();
                        schema = getArr(i);

                        if (tempSchema.getDirectionIdx().equals(schema.
                                getDirectionIdx()))
                        {
                            schema.
                                    setDebitDest((Double.
                                                  parseDouble(schema.getDebitDest()) -
                                                  Double.parseDouble(tempSchema.
                                    getDebitDest())) + "");
                            blnFlag = false;
                            if (schemasTemp.size() == 0)
                            {
                                break;
                            }
                            // The matched 4421 row is removed and j is stepped back, so the next
                            // element, which shifts into slot j, is not skipped. The inner loop
                            // keeps running after the removal.
                            schemasTemp.remove(j);
                            j--;
                        }
                        setArr(schema, i);
                    }
                    // blnFlag stays true only when no row in schemas had the same DirectionIdx.
                    // Only then is the 4421 amount negated and added as a row of its own.
                    if (blnFlag)
                    {
                        tempSchema.setDebitDest((-1 * Double.parseDouble(
                                tempSchema.getDebitDest())) + "");
                        setArr(tempSchema);
                        schemasTemp.remove(j);
                        j--;
                    }
                }
            }
            // These prefix checks run in sequence, so a later matching branch replaces schemas
            // outright. 4502/4521 go through the 4421 netting above, 4501 reads 4401, and 4451
            // reads only DirectionIdx under 01/20/.
            if (iDebitItemCode.subSequence(0, 4).equals("4501"))
            {
                strWherePart = " AND A.ItemCode='4401'";
                schemas = queryForAutoCreate(strSQL2 + strWherePart +
                                             strOrderPart2, iBranchCode, 0);
            }
            if (iDebitItemCode.subSequence(0, 4).equals("4451"))
            {
                strWherePart = " AND A.ItemCode='4451' AND DirectionIdx like '01/20/%' ";
                schemas = queryForAutoCreate(strSQL2 + strWherePart +
                                             strOrderPart2, iBranchCode, 0);
            }
            // dblRate stays 0 when no code matches, and then every generated amount rounds to 0.
            // The 4451 rates need the full debit code, including the trailing slash, not just the
            // four-digit prefix.
            if (iDebitItemCode.subSequence(0, 4).equals("4502"))
            {
                dblRate = 0.5;
            }
            if (iDebitItemCode.subSequence(0, 4).equals("4521"))
            {
                dblRate = 0.01;
            }
            if (iDebitItemCode.subSequence(0, 4).equals("4501"))
            {
                dblRate = 0.04;
            }
            if (iDebitItemCode.equals("4451/01/22/"))
            {
                dblRate = 0.14;
            }
            if (iDebitItemCode.equals("4451/01/21/"))
            {
                dblRate = 0.02;
            }
            if (iDebitItemCode.equals("4451/01/23/"))
            {
                dblRate = 0.015;
            }

            // schemasTemp is reused here as the output list. The 4421 rows left over from the
            // netting step have been moved into schemas or dropped, so starting a fresh Vector
            // keeps them out of the result.
            schemasTemp = new Vector(); //初始化数组
            String[] arrItemArticle = null;
            DBAccItemDefine dbAccItemDefine = new DBAccItemDefine();
            // The credit item's four-digit prefix is used to look up the name placed in every
            // generated Remark. For example, YearMonth 202401 gives "计提202401月" followed by that
            // name.
            dbAccItemDefine.getInfo(iAccBookType, iAccBookCode, iCenterCode,
                                    iCreditItemCode.substring(0, 4));
            String strRemark = "计提" + iYearMonth + "月" +
                               dbAccItemDefine.getItemName();
            int intFlag = 0;
            // The loop runs twice over the same base rows in schemas. Pass 0 (intFlag 0) writes
            // the debit side under iDebitItemCode, and pass 1 writes the credit side under
            // iCreditItemCode. Both passes start from each row's DebitDest balance.
            do
            {
                for (int i = 0; i < getSize(); i++)
                {
                    schema = new AccSubVoucherSchema();
                    schema = getArr(i);
                    if (intFlag == 0)
                    {
                        // The item code is built as code/DirectionIdx/. For example, debit "4502",
                        // a made-up code, with DirectionIdx "01" gives "4502/01/".
                        itemCode = iDebitItemCode + "/" + schema.getDirectionIdx() +
                                   "/";
                    }
                    if (intFlag == 1)
                    {
                        itemCode = iCreditItemCode + "/" + schema.getDirectionIdx() +
                                   "/";
                    }

                    // 4451 codes already carry their full path, so the DirectionIdx suffix is not
                    // appended to them.
                    if (iDebitItemCode.subSequence(0, 4).equals("4451"))
                    {
                        if (intFlag == 0)
                        {
                            itemCode = iDebitItemCode;
                        }
                        if (intFlag == 1)
                        {
                            itemCode = iCreditItemCode;
                        }
                    }
                    if (itemCode.indexOf("/") == -1)
                    {
                        itemCode = itemCode + "/";
                    } // 没有分隔符时补上

                    AccSubVoucherSchema tempSchema = new AccSubVoucherSchema();
                    tempSchema.setDebitDest(schema.getDebitDest());
                    tempSchema.setAccBookType(schema.getAccBookType());
                    tempSchema.setAccBookCode(schema.getAccBookCode());
                    tempSchema.setCenterCode(schema.getCenterCode());
                    tempSchema.setF26(schema.getF26());
                    tempSchema.setYearMonth(schema.getYearMonth());
                    // This assumes the item code starts with a four-character item followed by one
                    // separator. The characters from index 5 onward become DirectionIdx, so
                    // "4451/01/22/" yields "01/22/". A code shorter than four characters throws.
                    tempSchema.setItemCode(itemCode.subSequence(0, 4).toString());
                    tempSchema.setDirectionIdx(itemCode.substring(5,
                            itemCode.length()));

                    /* 查询前检测该科目是否维护了辅助核算项目  */
                    blAccItemArticle.initArr();
                    strWherePart = " AccBookType='" + sqlValue(tempSchema.getAccBookType()) +
                                   "'" +
                                   " AND AccBookCode='" + sqlValue(tempSchema.getAccBookCode()) +
                                   "'" +
                                   " AND CenterCode='" + sqlValue(tempSchema.getCenterCode()) +
                                   "'" +
                                   " AND DirectionIdx='" + sqlValue(itemCode) + "'" +
                                   " AND ValidStatus='1'";
                    // When the code contains exactly one slash, the item definition is looked up
                    // by the part before the slash rather than by the whole string.
                    if ((itemCode.indexOf("/") != -1) &&
                        (itemCode.indexOf("/") == itemCode.lastIndexOf("/")))
                    { //只有一个分隔符时按分隔符前的代码查询
                        strWherePart = " AccBookType='" + sqlValue(tempSchema.getAccBookType()) +
                                       "'" +
                                       " AND AccBookCode='" + sqlValue(tempSchema.getAccBookCode()) +
                                       "'" +
                                       " AND CenterCode='" + sqlValue(tempSchema.getCenterCode()) +
                                       "'" +
                                       " AND DirectionIdx='" +
                                       sqlValue(itemCode.substring(0, itemCode.indexOf("/"))) +
                                       "'" +
                                       " AND ValidStatus='1'";
                    }
                    blAccItemArticle.query(strWherePart);
                    // Each configured auxiliary article gets its own detail query. If any article
                    // has no detail rows, the whole base row falls back to one flat entry, and the
                    // loop over the remaining articles stops.
                    if (blAccItemArticle.getSize() > 0)
                    {
                        for (int j = 0; j < blAccItemArticle.getSize(); j++)
                        {
                            Vector vector1 = new Vector();
                            Vector vector2 = new Vector();
                            String strArticleCode = blAccItemArticle.getArr(j).
                                                    getArticleCode();
                            strWherePart = " AND A.ItemCode='" +
                                           sqlValue(schema.getItemCode()) +
                                           "' AND A.F01='" +
                                           sqlValue(schema.getDirectionIdx()) +
                                           "' AND B.ArticleCode LIKE '" +
                                           sqlValue(strArticleCode) +
                                           "%'";
                            // 4451 rows are matched on A.DirectionIdx taken from the generated
                            // code, instead of A.F01 from the base row, because 4451 codes embed
                            // the direction path.
                            if (iDebitItemCode.subSequence(0,4).equals("4451"))
                            {
                                strWherePart = " AND A.ItemCode='" +
                                               sqlValue(schema.getItemCode()) +
                                               "' AND A.DirectionIdx='" +
                                               sqlValue(itemCode.substring(itemCode.
                                        indexOf("/") + 1,
                                        itemCode.length())) +
                                               "' AND B.ArticleCode LIKE '" +
                                               sqlValue(strArticleCode) +
                                               "%'";
                            }
                            vector1 = queryForAutoCreate(strSQL + strWherePart +
                                    strOrderPart, iBranchCode, 1);
                            // The fallback entry uses the base row's total multiplied by the rate
                            // and rounded to 2 decimals. Its article slot records the article code
                            // that returned nothing.
                            if (vector1.size() == 0) //查询不出对应的辅助核算的情形
                            {
                                if (intFlag == 0)
                                {
                                    tempSchema.setDebitDest(Str.round(Double.
                                            parseDouble(tempSchema.getDebitDest()) *
                                            dblRate, 2) + "");
                                    tempSchema.setCreditDest("0");
                                }
                                if (intFlag == 1)
                                {
                                    tempSchema.setCreditDest(Str.round(Double.
                                            parseDouble(tempSchema.getDebitDest()) *
                                            dblRate, 2) + "");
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
                                break; //中止多个辅助核算变量的查询
                            }

                            AccSubVoucherSchema schema1 = null;
                            /* 4101科目：按辅助核算对象扣减4421的金额 */
                            if (schema.getItemCode().equals("4101"))
                            {
                                strWherePart = " AND A.ItemCode='4421'" +
                                                " AND A.F01='" +
                                                sqlValue(schema.getDirectionIdx()) +
                                               "' AND B.ArticleCode LIKE '" +
                                               sqlValue(strArticleCode) +
                                               "%'";
                                vector2 = queryForAutoCreate(strSQL + strWherePart +
                                        strOrderPart, iBranchCode, 1);
                                if (vector2.size() > 0)
                                {
                                    AccSubVoucherSchema schema2 = null;
                                    for (int ii = 0; ii < vector2.size(); ii++)
                                    {
                                        boolean blnFlag = true;
                                        schema2 = (AccSubVoucherSchema)
                                                  vector2.
                                                  get(ii);
                                        for (int jj = 0; jj < vector1.size();
                                             jj++)
                                        {
                                            schema1 = (AccSubVoucherSchema)
                                                      vector1.
                                                      get(jj);
                                            if (schema1.getDirectionOther().
                                                equals(schema2.
                                                       getDirectionOther()))
                                            {
                                                schema1.setDebitDest((Double.
                                                        parseDouble(schema1.
                                                        getDebitDest()) -
                                                        Double.
                                                        parseDouble(schema2.
                                                        getDebitDest())) +
                                                        "");
                                                vector1.setElementAt(schema1,
                                                        jj);
                                                blnFlag = false;
                                                break;
                                            }
                                        }
                                        if (blnFlag)
                                        {
                                            schema2.setDebitDest( (-1 *
                                                    Double.parseDouble(
                                                    schema2.getDebitDest())) +
                                                    "");
                                            vector1.add(schema2);
                                        }
                                    }
                                }
                                else //没有对应的4421辅助核算时，按4421总额占4101总额的比例扣减
                                {
                                    strWherePart = " AND A.ItemCode='4421'" +
                                                   " AND A.F01='" +
                                                   sqlValue(schema.getDirectionIdx()) + "'";
                                    vector2 = queryForAutoCreate(strSQL2 +
                                            strWherePart + strOrderPart2,
                                            iBranchCode, 0);
                                    double dblRate4101 = 0;
                                    dblSum4101 = 0;
                                    for (int ii = 0; ii < vector1.size(); ii++)
                                    {
                                        dblSum4101 += Double.parseDouble(((
                                                AccSubVoucherSchema) vector1.
                                                get(ii)).getDebitDest());
                                    }
                                    if (vector2.size() > 0)
                                    {
                                        dblSum4421 = Double.parseDouble(((
                                                AccSubVoucherSchema) vector2.
                                                get(0)).getDebitDest());
                                    }
                                    else
                                    {
                                        dblSum4421 = 0;
                                    }
                                    dblRate4101 = dblSum4421 / dblSum4101;
                                    for (int ii = 0; ii < vector1.size(); ii++)
                                    {
                                        schema1 = (AccSubVoucherSchema) vector1.
                                                  get(ii);
                                        schema1.
                                                setDebitDest((Double.
                                                              parseDouble(
                                                schema1
                                                .getDebitDest()) -
                                                     Str.round(Double.
                                                parseDouble(schema1.
                                                getDebitDest()) *
                                                               dblRate4101, 2)) +
                                                "");
                                        vector1.setElementAt(schema1, ii);
                                    }
                                }
                            }
                            /* 按比例计提，尾差调整到最后一条记录  */
                            double dblSumDest = 0;
                            double dblPrecision = 0;
                            for (int ii = 0; ii < vector1.size(); ii++)
                            {
                                schema1 = (AccSubVoucherSchema) vector1.get(ii);
                                if (intFlag == 0)
                                {
                                    schema1.
                                            setDebitDest(Str.round(Double.parseDouble(
                                            schema1.getDebitDest()) * dblRate, 2) + "");
                                    schema1.setCreditDest("0");
                                    dblSumDest += Double.parseDouble(schema1.
                                            getDebitDest());
                                    dblPrecision = Str.round(Double.parseDouble(schema.
                                            getDebitDest()) * dblRate, 2) -
                                            dblSumDest;
                                    // The correction is applied only to the last row of a
                                    // multi-row set, and only when the gap is at least half a
                                    // cent. A single row already equals its own rounded total.
                                    if ((vector1.size() > 1) &&
                                        (ii == (vector1.size() - 1)) &&
                                        (Math.abs(dblPrecision) > 0.005))
                                    {
                                        schema1.
                                                setDebitDest(Str.round(Double.parseDouble(
                                                schema1.getDebitDest()) +
                                                                   dblPrecision,
                                                2) + "");
                                    }

                                }
                                if (intFlag == 1)
                                {
                                    // On the credit pass the credit amount is computed from
                                    // DebitDest before DebitDest is cleared, so this order must be
                                    // kept.
                                    schema1.setCreditDest(Str.round(Double.
                                            parseDouble(schema1.getDebitDest()) *
                                            dblRate, 2) + "");
                                    schema1.setDebitDest("0");
                                    dblSumDest += Double.parseDouble(schema1.
                                            getCreditDest());
                                    dblPrecision = Str.round(Double.parseDouble(schema.
                                            getDebitDest()) * dblRate, 2) -
                                            dblSumDest;
                                    if ((vector1.size() > 1) &&
                                        (ii == (vector1.size() - 1)) &&
                                        (Math.abs(dblPrecision) > 0.005))
                                    {
                                        schema1.
                                                setCreditDest(Str.round(Double.parseDouble(
                                                schema1.getCreditDest()) +
                                                                    dblPrecision,
                                                2) + "");
                                    }
                                }
                                // The Source amounts mirror the Dest amounts, and ExchangeRate is
                                // fixed at 1.
                                schema1.setDebitSource(schema1.getDebitDest());
                                schema1.setCreditSource(schema1.getCreditDest());
                                schema1.
                                        setItemCode(itemCode.subSequence(0, 4).
                                                    toString());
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
                    else //没有维护辅助核算项目时，直接按比例计算
                    {
                        if (intFlag == 0)
                        {
                            tempSchema.
                                    setDebitDest(Str.round(Double.parseDouble(
                                    tempSchema.getDebitDest()) * dblRate, 2) +
                                                 "");
                            tempSchema.setCreditDest("0");
                        }
                        if (intFlag == 1)
                        {
                            tempSchema.setCreditDest(Str.round(Double.
                                    parseDouble(tempSchema.getDebitDest()) *
                                    dblRate, 2) +
                                                     "");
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
                intFlag++;
            }
            while (intFlag <= 1);

            // The object's array is replaced with the generated debit and credit rows, and the
            // base rows are dropped.
            schemas = schemasTemp;
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    /**
     * 自动生成时对辅助核算明细表数据的查询
     * @param String iSQL:要执行的SQL语句
     * @param String iBranchCode:所在的机构编码
     * @param int iFlag:所给查询语句附带的辅助核算项目情况，0表示只是总的明细记录，没有具体的辅助核算对象；1表示有具体的辅助核算对象
     * @return Vector：包括总机构和所携带的辅助核算
     */
    private Vector queryForAutoCreate(String iSQL, String iBranchCode,
                                      int iFlag) throws UserException, Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE")); //获取数据源
        AccSubVoucherSchema schema = null; //定义一个schema
        Vector schemasTemp = new Vector();
        double dblRate = 1;

        try
        {
            ResultSet rs = dbpool.query(iSQL);
            while (rs.next())
            {
                schema = new AccSubVoucherSchema();
                schema.setCenterCode(rs.getString("CenterCode"));
                schema.setYearMonth(rs.getString("YearMonth"));
                schema.setAccBookType(rs.getString("AccBookType"));
                schema.setAccBookCode(rs.getString("AccBookCode"));
                // An empty branch code is replaced by the first row's CenterCode. That value then
                // stays for the remaining rows because iBranchCode is reassigned.
                if (iBranchCode.equals(""))
                {
                    iBranchCode = schema.getCenterCode();
                }
                schema.setF26(iBranchCode);
                schema.setItemCode(rs.getString("ItemCode") + "");
                // dblRate is never reset to 1 once set. After the first 4101/4102 row, every later
                // row in this result set is also negated, whatever its item code.
                if (schema.getItemCode().equals("4101") ||
                    schema.getItemCode().equals("4102"))
                {
                    dblRate = -1;
                }

                // With iFlag 1 the SQL must select a DirectionOther column. Queries built with
                // iFlag 0 leave that field unset.
                schema.setDebitDest(rs.getDouble("DebitDest") * dblRate + "");
                schema.setDirectionIdx(rs.getString("F01"));
                if (iFlag == 1)
                {
                    schema.setDirectionOther(rs.getString("DirectionOther"));
                }
                schemasTemp.add(schema);
            }
            rs.close();

            return schemasTemp;
        }
        catch (Exception e)
        {
            throw e;
        }
        finally
        {
            dbpool.close();
        }
    }

    /**
     * 执行自动生成功能的更新语句
     * @param String iSQL:要执行的SQL语句
     * @throws UserException, Exception
     * @return void
     */
    private void updateBySQL(String iSQL) throws UserException, Exception
    {
        updateBySQLInternal(iSQL);
    }

    /**
     * 将字符串值中的单引号转义后用于SQL字符串常量
     * @param String value:字符串值
     * @return String
     */
    private static String sqlValue(String value)
    {
        // Quotes are doubled so the value can sit inside a single-quoted SQL literal. For example,
        // O'Brien becomes O''Brien. A null value stays null and is concatenated as the text
        // "null".
        return value == null ? null : value.replaceAll("'", "''");
    }

    private void updateBySQLInternal(String iSQL) throws UserException, Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE")); //获取数据源
        try
        {
            // Each statement runs in its own transaction on its own connection, so the two
            // normalising UPDATEs in autoCreate commit independently.
            dbpool.beginTransaction();
            dbpool.update(iSQL);
            dbpool.commitTransaction();
        }
        catch (Exception ex)
        {
            // Rollback happens before the error is rethrown, and the connection is always closed
            // in finally.
            dbpool.rollbackTransaction();
            throw ex;
        }
        finally
        {
            dbpool.close();
        }
    }
}
