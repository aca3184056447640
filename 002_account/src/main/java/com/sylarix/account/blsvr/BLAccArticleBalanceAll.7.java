package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccArticleBalanceAllSchema;
import com.sylarix.account.schema.AccArticleBalanceSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.sql.SQLException;

public class BLAccArticleBalanceAll {

    public void cancel(DbPool dbpool, String iWherePart) throws Exception {
        String strSqlStatement = "";
        strSqlStatement = " DELETE FROM AccArticleBalanceAll WHERE " + iWherePart;
        dbpool.delete(strSqlStatement);
    }

    public void cancel(String iWherePart) throws Exception {
        DbPool dbpool = new DbPool();

        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            cancel(dbpool, iWherePart);
            dbpool.commitTransaction();
        } catch (Exception ex) {
            dbpool.rollbackTransaction();
        } finally {
            dbpool.close();
        }
    }

    public AccArticleBalanceAllSchema evaluate(AccArticleBalanceSchema iSchema)
            throws Exception {
        AccArticleBalanceAllSchema schema = new AccArticleBalanceAllSchema();

        schema.setCenterCode(iSchema.getCenterCode());
        schema.setAccBookType(iSchema.getAccBookType());
        schema.setAccBookCode(iSchema.getAccBookCode());
        schema.setBranchCode(iSchema.getBranchCode());
        schema.setYearMonth(iSchema.getYearMonth());
        schema.setItemCode(iSchema.getItemCode());
        schema.setDirectionIdx(iSchema.getDirectionIdx());
        schema.setDirectionOther(iSchema.getDirectionOther());
        schema.setCurrency(iSchema.getCurrency());
        schema.setDebitSource(iSchema.getDebitSource());
        schema.setCreditSource(iSchema.getCreditSource());
        schema.setDebitSourceQuarter(iSchema.getDebitSourceQuarter());
        schema.setCreditSourceQuarter(iSchema.getCreditSourceQuarte());
        schema.setDebitSourceYear(iSchema.getDebitSourceYear());
        schema.setCreditSourceYear(iSchema.getCreditSourceYear());
        schema.setDebitDest(iSchema.getDebitDest());
        schema.setCreditDest(iSchema.getCreditDest());
        schema.setDebitDestQuarter(iSchema.getDebitDestQuarter());
        schema.setCreditDestQuarter(iSchema.getCreditDestQuarter());
        schema.setDebitDestYear(iSchema.getDebitDestYear());
        schema.setCreditDestYear(iSchema.getCreditDestYear());
        schema.setBalanceSource(iSchema.getBalanceSource());
        schema.setBalanceDest(iSchema.getBalanceDest());
        schema.setFlag(iSchema.getFlag());
        schema.setF01(iSchema.getF01());
        schema.setF02(iSchema.getF02());
        schema.setF03(iSchema.getF03());
        schema.setF04(iSchema.getF04());
        schema.setF05(iSchema.getF05());
        schema.setF06(iSchema.getF06());
        schema.setF07(iSchema.getF07());
        schema.setF08(iSchema.getF08());
        schema.setF09(iSchema.getF09());
        schema.setF10(iSchema.getF10());
        schema.setF11(iSchema.getF11());
        schema.setF12(iSchema.getF12());
        schema.setF13(iSchema.getF13());
        schema.setF14(iSchema.getF14());
        schema.setF15(iSchema.getF15());
        schema.setF16(iSchema.getF16());
        schema.setF17(iSchema.getF17());
        schema.setF18(iSchema.getF18());
        schema.setF19(iSchema.getF19());
        schema.setF20(iSchema.getF20());
        schema.setF21(iSchema.getF21());
        schema.setF22(iSchema.getF22());
        schema.setF23(iSchema.getF23());
        schema.setF24(iSchema.getF24());
        schema.setF25(iSchema.getF25());
        schema.setF26(iSchema.getF26());
        schema.setF27(iSchema.getF27());
        schema.setF28(iSchema.getF28());
        schema.setF29(iSchema.getF29());
        schema.setF30(iSchema.getF30());

        return schema;
    }

    public String getMaxMonth(String iWherePart)
            throws UserException, Exception {
        String yearMonth = "";
        DbPool dbpool = new DbPool();

        try {
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
            yearMonth = getMaxMonth(dbpool, iWherePart);
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }

        return yearMonth;
    }

    public String getMaxMonth(DbPool dbpool, String iWherePart)
            throws UserException, Exception {
        String strSQL = "";
        String yearMonth = "";

        strSQL = "SELECT MAX(YearMonth) FROM AccArticleBalanceAll WHERE " + iWherePart;
        ResultSet resultSet = dbpool.query(strSQL);
        if (resultSet.next()) {
            yearMonth = resultSet.getString(1);
        }
        resultSet.close();

        return yearMonth;
    }

    public void transBalance(DbPool dbpool,
            String strCenterCode,
            String strAccType,
            String strAccCode,
            String strYearMonth,
            String strFinalMonth)
            throws UserException, SQLException, Exception {
        String strNextYearMonth = "";
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();

        strNextYearMonth = blAccMonthTrace.getNextYearMonth(strYearMonth);
        String strWhere = " CenterCode='" + escapeLiteral(strCenterCode)
                + "' AND AccBookType='" + escapeLiteral(strAccType)
                + "' AND AccBookCode='" + escapeLiteral(strAccCode)
                + "' AND YearMonth='" + escapeLiteral(strYearMonth) + "'";
        query(dbpool, strWhere, 0);

        // Carry the rows over to the next month, clearing the monthly amounts and,
        // at the end of a quarter or of the year, the quarterly or yearly amounts.
        for (int i = 0; i < getSize(); i++) {
            getArr(i).setYearMonth(strNextYearMonth);
            getArr(i).setDebitDest("0");
            getArr(i).setDebitSource("0");
            getArr(i).setCreditDest("0");
            getArr(i).setCreditSource("0");
            if (strYearMonth.substring(4, 6).equals("03")
                    || strYearMonth.substring(4, 6).equals("06")
                    || strYearMonth.substring(4, 6).equals("09")) {
                getArr(i).setDebitDestQuarter("0");
                getArr(i).setDebitSourceQuarter("0");
                getArr(i).setCreditDestQuarter("0");
                getArr(i).setCreditSourceQuarter("0");
            }
            if (strYearMonth.substring(4, 6).equals(strFinalMonth)) {
                getArr(i).setDebitDestYear("0");
                getArr(i).setDebitSourceYear("0");
                getArr(i).setCreditDestYear("0");
                getArr(i).setCreditSourceYear("0");
            }
        }
        save(dbpool);
    }

    public void querySumMulBalanceOld(String iWherePart, String iCurrency)
            throws Exception {
        String strSQL = "";

        if (iCurrency.equals("") || iCurrency.equals("BWB")) {
            strSQL = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode, "
                    + "DirectionIdx AS ItemCode,DirectionOther,'BWB' AS Currency, "
                    + "SUM(DebitSource) AS DebitSource,SUM(CreditSource) AS CreditSource, "
                    + "SUM(DebitDest) AS DebitDest,SUM(CreditDest) AS CreditDest, "
                    + "SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest "
                    + "FROM AccArticleBalanceAll A,(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalanceAll "
                    + "WHERE " + iWherePart + " AND Currency LIKE '%' ) B "
                    + "WHERE " + iWherePart + " AND Currency LIKE '%' "
                    + "GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode, "
                    + "DirectionIdx,DirectionOther,'BWB' "
                    + "ORDER BY ItemCode,DirectionOther ";
        } else {
            strSQL = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode, "
                    + "DirectionIdx AS ItemCode,DirectionOther,Currency, "
                    + "SUM(DebitSource) AS DebitSource,SUM(CreditSource) AS CreditSource, "
                    + "SUM(DebitDest) AS DebitDest,SUM(CreditDest) AS CreditDest, "
                    + "SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest "
                    + "FROM AccArticleBalanceAll A,(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalanceAll "
                    + "WHERE " + iWherePart + " AND Currency LIKE '" + escapeLiteral(iCurrency) + "' ) B "
                    + "WHERE " + iWherePart + " AND Currency LIKE '" + escapeLiteral(iCurrency) + "' "
                    + "GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode, "
                    + "DirectionIdx,DirectionOther,Currency "
                    + "ORDER BY ItemCode,DirectionOther ";
        }

        this.initArr();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        ResultSet resultSet = null;
        try {
            resultSet = dbpool.query(strSQL);
            AccArticleBalanceAllSchema accArticleBalanceAllSchema = null;
            while (resultSet.next()) {
                accArticleBalanceAllSchema = new AccArticleBalanceAllSchema();
                accArticleBalanceAllSchema.setCenterCode(resultSet.getString("CenterCode"));
                accArticleBalanceAllSchema.setAccBookType(resultSet.getString("AccBookType"));
                accArticleBalanceAllSchema.setAccBookCode(resultSet.getString("AccBookCode"));
                accArticleBalanceAllSchema.setBranchCode(resultSet.getString("BranchCode"));
                accArticleBalanceAllSchema.setItemCode(resultSet.getString("ItemCode"));
                accArticleBalanceAllSchema.setDirectionOther(resultSet.getString("DirectionOther"));
                accArticleBalanceAllSchema.setCurrency(resultSet.getString("Currency"));
                accArticleBalanceAllSchema.setDebitSource("" + resultSet.getDouble("DebitSource"));
                accArticleBalanceAllSchema.setCreditSource("" + resultSet.getDouble("CreditSource"));
                accArticleBalanceAllSchema.setDebitDest("" + resultSet.getDouble("DebitDest"));
                accArticleBalanceAllSchema.setCreditDest("" + resultSet.getDouble("CreditDest"));
                accArticleBalanceAllSchema.setBalanceDest("" + resultSet.getDouble("BalanceDest"));
                this.setArr(accArticleBalanceAllSchema);
            }
        } catch (Exception exception) {
            throw exception;
        } finally {
            if (resultSet != null) {
                resultSet.close();
            }
            if (dbpool != null) {
                dbpool.close();
            }
        }
    }

    public void querySumMulBalance(String iWherePart,
            String iArticleCode1,
            String iArticleCode2,
            String iCurrency)
            throws Exception {
        String strSQL = "";
        String strF1 = "";
        String strF2 = "";

        strF1 = getFByArticle(iArticleCode1);
        strF2 = getFByArticle(iArticleCode2);

        if (iCurrency.equals("") || iCurrency.equals("BWB")) {
            strSQL = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode, "
                    + "DirectionIdx AS ItemCode," + strF1 + " AS ArticleCode1," + strF2 + " AS ArticleCode2,'BWB' AS Currency, "
                    + "SUM(DebitSource) AS DebitSource,SUM(CreditSource) AS CreditSource, "
                    + "SUM(DebitDest) AS DebitDest,SUM(CreditDest) AS CreditDest, "
                    + "SUM(DECODE(YearMonth,(SELECT MAX(YearMonth) FROM AccArticleBalanceAll "
                    + "WHERE " + iWherePart + " AND DirectionOther LIKE '%" + escapeLiteral(iArticleCode1) + "%' AND DirectionOther LIKE '%" + escapeLiteral(iArticleCode2) + "%' AND Currency LIKE '%' ),"
                    + "BalanceDest,0)) AS BalanceDest "
                    + "FROM AccArticleBalanceAll "
                    + "WHERE " + iWherePart + " AND DirectionOther LIKE '%" + escapeLiteral(iArticleCode1) + "%' AND DirectionOther LIKE '%" + escapeLiteral(iArticleCode2) + "%' AND Currency LIKE '%' "
                    + "GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode, "
                    + "DirectionIdx," + strF1 + "," + strF2 + ",'BWB' "
                    + "ORDER BY ItemCode," + strF1 + "," + strF2;
        } else {
            strSQL = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode, "
                    + "DirectionIdx AS ItemCode," + strF1 + " AS ArticleCode1," + strF2 + " AS ArticleCode2,Currency, "
                    + "SUM(DebitSource) AS DebitSource,SUM(CreditSource) AS CreditSource, "
                    + "SUM(DebitDest) AS DebitDest,SUM(CreditDest) AS CreditDest, "
                    + "SUM(DECODE(YearMonth,(SELECT MAX(YearMonth) FROM AccArticleBalanceAll "
                    + "WHERE " + iWherePart + " AND DirectionOther LIKE '%" + escapeLiteral(iArticleCode1) + "%' AND DirectionOther LIKE '%" + escapeLiteral(iArticleCode2) + "%' AND Currency LIKE '" + escapeLiteral(iCurrency) + "' ),"
                    + "BalanceDest,0)) AS BalanceDest "
                    + "FROM AccArticleBalanceAll "
                    + "WHERE " + iWherePart + " AND DirectionOther LIKE '%" + escapeLiteral(iArticleCode1) + "%' AND DirectionOther LIKE '%" + escapeLiteral(iArticleCode2) + "%' AND Currency LIKE '" + escapeLiteral(iCurrency) + "' "
                    + "GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode, "
                    + "DirectionIdx," + strF1 + "," + strF2 + ",Currency "
                    + "ORDER BY ItemCode," + strF1 + "," + strF2;
        }

        this.initArr();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        ResultSet resultSet = null;
        try {
            resultSet = dbpool.query(strSQL);
            AccArticleBalanceAllSchema accArticleBalanceAllSchema = null;
            while (resultSet.next()) {
                accArticleBalanceAllSchema = new AccArticleBalanceAllSchema();
                accArticleBalanceAllSchema.setCenterCode(resultSet.getString("CenterCode"));
                accArticleBalanceAllSchema.setAccBookType(resultSet.getString("AccBookType"));
                accArticleBalanceAllSchema.setAccBookCode(resultSet.getString("AccBookCode"));
                accArticleBalanceAllSchema.setBranchCode(resultSet.getString("BranchCode"));
                accArticleBalanceAllSchema.setItemCode(resultSet.getString("ItemCode"));
                accArticleBalanceAllSchema.setF01(resultSet.getString("ArticleCode1"));
                accArticleBalanceAllSchema.setF02(resultSet.getString("ArticleCode2"));
                accArticleBalanceAllSchema.setCurrency(resultSet.getString("Currency"));
                accArticleBalanceAllSchema.setDebitSource("" + resultSet.getDouble("DebitSource"));
                accArticleBalanceAllSchema.setCreditSource("" + resultSet.getDouble("CreditSource"));
                accArticleBalanceAllSchema.setDebitDest("" + resultSet.getDouble("DebitDest"));
                accArticleBalanceAllSchema.setCreditDest("" + resultSet.getDouble("CreditDest"));
                accArticleBalanceAllSchema.setBalanceDest("" + resultSet.getDouble("BalanceDest"));
                this.setArr(accArticleBalanceAllSchema);
            }
        } catch (Exception exception) {
            throw exception;
        } finally {
            if (resultSet != null) {
                resultSet.close();
            }
            if (dbpool != null) {
                dbpool.close();
            }
        }
    }

    private static String escapeLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }
}
