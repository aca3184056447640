package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccArticleBalanceAllSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;

public class BLAccArticleBalanceAll {

    /**
     * 按条件汇总查询科目专项余额,iIsBranch为1时同时返回各机构明细行和'99999999'汇总行
     */
    public void querySumAllOld(String iWherePart, String iCurrency, String iIsEnd, String iIsBranch) throws Exception {
        String strSQL = "", strSQL1 = "", strSQL2 = "";
        //币种拼入SQL字符串,单引号需转义
        iCurrency = iCurrency.replace("'", "''");
        if(iIsEnd.equals("1")) {
            if(iCurrency.equals("") || iCurrency.equals("BWB")) {//币种是空或者本位币
                strSQL1 = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode, " +
                          " DirectionIdx AS ItemCode,ArticleCode,DirectionOther," +
                          "'BWB' AS Currency, "+
                          " SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "+
                          " SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest,"+
                          " SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest,"+
                          " SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "+
                          " FROM AccArticleBalanceAll A,"+
                          "(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalanceAll WHERE "+iWherePart+" AND Currency LIKE '%' ) B "+
                          " WHERE "+iWherePart+" AND Currency LIKE '%' "+
                          " GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"+
                          " DirectionIdx,ArticleCode,DirectionOther,'BWB' ";
                strSQL2  = "SELECT '99999999' AS CenterCode,AccBookType,AccBookCode,'99999999' AS BranchCode, "+
                           " DirectionIdx AS ItemCode,ArticleCode,DirectionOther,"+
                           "'BWB' AS Currency, "+
                           " SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "+
                           " SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest,"+
                           " SUM((case YearMonth when YearMonthB2 then BalanceDest else 0 end)) AS BalanceDest,"+
                           " SUM((case YearMonth when YearMonthB2 then BalanceSource else 0 end)) AS BalanceSource "+
                           " FROM AccArticleBalanceAll A2,"+
                           "(SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalanceAll WHERE "+iWherePart+" AND Currency LIKE '%' ) B2"+
                           " WHERE "+iWherePart+" AND Currency LIKE '%' "+
                           " GROUP BY '99999999',AccBookType,AccBookCode,'99999999',"+
                           " DirectionIdx,ArticleCode,DirectionOther,'BWB' ";
            }
            else { //币种有值
                strSQL1 = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode,"+
                          " DirectionIdx AS ItemCode,ArticleCode,DirectionOther," +
                          "Currency, "+
                          " SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "+
                          " SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest,"+
                          " SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest,"+
                          " SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "+
                          " FROM AccArticleBalanceAll A,"+
                          "(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalanceAll WHERE "+iWherePart+" AND Currency LIKE '"+iCurrency+"' ) B "+
                          " WHERE "+iWherePart+" AND Currency LIKE '"+iCurrency+"' "+
                          " GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"+
                          " DirectionIdx,ArticleCode,DirectionOther,Currency ";
                strSQL2  = "SELECT '99999999' AS CenterCode,AccBookType,AccBookCode,'99999999' AS BranchCode,"+
                           " DirectionIdx AS ItemCode,ArticleCode,DirectionOther,"+
                           "Currency, "+
                           " SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "+
                           " SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest,"+
                           " SUM((case YearMonth when YearMonthB2 then BalanceDest else 0 end)) AS BalanceDest,"+
                           " SUM((case YearMonth when YearMonthB2 then BalanceSource else 0 end)) AS BalanceSource "+
                           " FROM AccArticleBalanceAll A2,"+
                           "(SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalanceAll WHERE "+iWherePart+" AND Currency LIKE '"+iCurrency+"' ) B2 "+
                           " WHERE "+iWherePart+" AND Currency LIKE '"+iCurrency+"' "+
                           " GROUP BY '99999999',AccBookType,AccBookCode,'99999999',"+
                           " DirectionIdx,ArticleCode,DirectionOther,Currency ";
            }
        }
        else {
            if(iCurrency.equals("") || iCurrency.equals("BWB")) {//币种是空或者本位币
                strSQL1 = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode, "+
                          " ItemCode,ArticleCode,DirectionOther,"+
                          "'BWB' AS Currency, "+
                          " SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "+
                          " SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "+
                          " SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "+
                          " SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "+
                          " FROM AccArticleBalanceAll A,"+
                          "(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalanceAll WHERE "+iWherePart+" AND Currency LIKE '%' ) B "+
                          " WHERE "+iWherePart+" AND Currency LIKE '%'"+
                          " GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"+
                          " ItemCode,ArticleCode,DirectionOther,'BWB' ";
                strSQL2  = "SELECT '99999999' AS CenterCode,AccBookType,AccBookCode,'99999999' AS BranchCode, "+
                           " ItemCode,ArticleCode,DirectionOther,"+
                           "'BWB' AS Currency, "+
                           " SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "+
                           " SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "+
                           " SUM((case YearMonth when YearMonthB2 then BalanceDest else 0 end)) AS BalanceDest, "+
                           " SUM((case YearMonth when YearMonthB2 then BalanceSource else 0 end)) AS BalanceSource "+
                           " FROM AccArticleBalanceAll A2,"+
                           "(SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalanceAll WHERE "+iWherePart+" AND Currency LIKE '%' ) B2 "+
                           " WHERE "+iWherePart+" AND Currency LIKE '%'"+
                           " GROUP BY '99999999',AccBookType,AccBookCode,'99999999',"+
                           " ItemCode,ArticleCode,DirectionOther,'BWB' ";
            }
            else { //币种有值
                strSQL1 = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode, "+
                          " ItemCode,ArticleCode,DirectionOther," +
                          "Currency, "+
                          " SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "+
                          " SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "+
                          " SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "+
                          " SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "+
                          " FROM AccArticleBalanceAll A,"+
                          "(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalanceAll WHERE "+iWherePart+" AND Currency LIKE '"+iCurrency+"' ) B "+
                          " WHERE "+iWherePart+" AND Currency LIKE '"+iCurrency+"' "+
                          " GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"+
                          " ItemCode,ArticleCode,DirectionOther,Currency ";
                strSQL2  = "SELECT '99999999' AS CenterCode,AccBookType,AccBookCode,'99999999' AS BranchCode, "+
                           " ItemCode,ArticleCode,DirectionOther,"+
                           "Currency, "+
                           " SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "+
                           " SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "+
                           " SUM((case YearMonth when YearMonthB2 then BalanceDest else 0 end)) AS BalanceDest, "+
                           " SUM((case YearMonth when YearMonthB2 then BalanceSource else 0 end)) AS BalanceSource "+
                           " FROM AccArticleBalanceAll A,"+
                           "(SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalanceAll WHERE "+iWherePart+" AND Currency LIKE '"+iCurrency+"' ) B2 "+
                           " WHERE "+iWherePart+" AND Currency LIKE '"+iCurrency+"' "+
                           " GROUP BY '99999999',AccBookType,AccBookCode,'99999999',"+
                           " ItemCode,ArticleCode,DirectionOther,Currency ";
            }
        }

        if(iIsBranch.equals("1"))
            strSQL = "("+strSQL1+") UNION ("+strSQL2+")" + " ORDER BY ItemCode,ArticleCode,CenterCode ";
        else
            strSQL = strSQL2 + " ORDER BY ItemCode,ArticleCode,CenterCode ";
        initArr();
        DbPool dbpool = new DbPool();
        ResultSet resultSet = null;
        try {
            //获取连接
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
            //执行查询
            resultSet = dbpool.query(strSQL);
            //将每条记录装入Schema后加入结果
            AccArticleBalanceAllSchema tAccArticleBalanceAllSchema = null;
            while (resultSet.next()) {
                tAccArticleBalanceAllSchema = new AccArticleBalanceAllSchema();

                tAccArticleBalanceAllSchema.setCenterCode(resultSet.getString("CenterCode"));
                tAccArticleBalanceAllSchema.setAccBookType(resultSet.getString("AccBookType"));
                tAccArticleBalanceAllSchema.setAccBookCode(resultSet.getString("AccBookCode"));
                tAccArticleBalanceAllSchema.setBranchCode(resultSet.getString("BranchCode"));
                tAccArticleBalanceAllSchema.setItemCode(resultSet.getString("ItemCode"));
                tAccArticleBalanceAllSchema.setDirectionOther(resultSet.getString("DirectionOther"));
                tAccArticleBalanceAllSchema.setCurrency(resultSet.getString("Currency"));
                tAccArticleBalanceAllSchema.setDebitSource(resultSet.getDouble("DebitSource")+"");
                tAccArticleBalanceAllSchema.setCreditSource(resultSet.getDouble("CreditSource")+"");
                tAccArticleBalanceAllSchema.setDebitDest(resultSet.getDouble("DebitDest")+"");
                tAccArticleBalanceAllSchema.setCreditDest(resultSet.getDouble("CreditDest")+"");
                tAccArticleBalanceAllSchema.setBalanceSource(resultSet.getDouble("BalanceSource")+"");
                tAccArticleBalanceAllSchema.setBalanceDest(resultSet.getDouble("BalanceDest")+"");

                setArr(tAccArticleBalanceAllSchema);
            }
        }
        catch (Exception e) {
            throw e;
        }
        finally {
            if (resultSet != null) {
                resultSet.close();
            }
            dbpool.close();
        }
    }



}
