/*
 * Works on a copy of article balances kept in AccArticleBalTemp. transData fills the table from
 * AccArticleBalance under a session id, either summed across currencies or for one currency.
 * dealBalance zeroes the balances and yearly amounts of months before a chosen month. The three
 * querySum methods aggregate the table's rows into the shared schemas list, and cancel deletes
 * rows. The methods share data only through the table and the schemas list, and each opens its own
 * pool on DDCCDATASOURCE unless one is passed in.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccArticleBalTemp;
import com.sylarix.account.schema.AccArticleBalTempSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.util.Vector;

public class BLAccArticleBalTemp {
    /**
     * query and each querySum method reset this list before filling it, and save inserts whatever
     * it holds.
     */
    private Vector schemas = new Vector();
    public void initArr() throws Exception {
        schemas = new Vector();
    }

    public void setArr(AccArticleBalTempSchema iAccArticleBalTempSchema) throws Exception {
        try{
            schemas.add (iAccArticleBalTempSchema);
        }catch(Exception ex){
            throw ex;
        }
    }

    public AccArticleBalTempSchema getArr(int index) throws Exception {
        AccArticleBalTempSchema accArticleBalTempSchema = null;
        try{
            accArticleBalTempSchema = (AccArticleBalTempSchema)schemas.get (index);
        }catch(Exception ex){
            throw ex;
        }
        return accArticleBalTempSchema;
    }

    /**
     * Vector.remove shifts every later row down one index, so removing while counting upward skips
     * the row that follows.
     */
    public void remove(int index) throws Exception {
        try{
            schemas.remove(index);
        }catch(Exception ex){
            throw ex;
        }
    }

    public int getSize() throws Exception {
            return schemas.size();

    }

     public void query(String iWherePart) throws UserException,Exception{
        // The limit is the trimmed QUERY_LIMIT_COUNT property, and a missing or non-numeric value
        // throws before any database work.
        query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query(String iWherePart, int iLimitCount)throws UserException, Exception {
        String strSqlStatement = "";
        int count = 0;
        DBAccArticleBalTemp dbAccArticleBalTemp = new DBAccArticleBalTemp();
        // A limit of zero or below skips the count. Example: with a limit of 500 and 501 matching
        // rows this throws before initArr, so the list held before the call survives.
        if (iLimitCount > 0) {
            count = dbAccArticleBalTemp.getCount(iWherePart);
            if (count > iLimitCount) {
                throw new UserException(-98,
                                        -1003,"BLAccArticleBalTemp.query");
            }
        }

        initArr();
        // iWherePart is appended as raw SQL after WHERE, so it must be a complete condition. An
        // empty string leaves a bare WHERE.
        strSqlStatement = " SELECT * FROM AccArticleBalTemp WHERE " + iWherePart;
        schemas = dbAccArticleBalTemp.findByConditions(strSqlStatement);
    }

    public void query(DbPool dbpool, String iWherePart) throws UserException,Exception{
        query(dbpool,iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query(DbPool dbpool, String iWherePart, int iLimitCount)throws UserException, Exception {
        String strSqlStatement = "";
        int count = 0;
        DBAccArticleBalTemp dbAccArticleBalTemp = new DBAccArticleBalTemp();
        // The rule is the same as in the pool-less overload: over the limit throws, and the held
        // list is left untouched.
        if (iLimitCount > 0) {
            count = dbAccArticleBalTemp.getCount(iWherePart);
            if (count > iLimitCount) {
                throw new UserException(-98,
                                        -1003,"BLAccArticleBalTemp.query");
            }
        }

        initArr();
        strSqlStatement = " SELECT * FROM AccArticleBalTemp WHERE " + iWherePart;
        schemas = dbAccArticleBalTemp.findByConditions(dbpool, strSqlStatement);
    }

    public void save(DbPool dbpool) throws Exception {
        DBAccArticleBalTemp dbAccArticleBalTemp = new DBAccArticleBalTemp();
        int i = 0;
        // Each held row is inserted in list order through one reused DBAccArticleBalTemp, and
        // commit or rollback is left to whoever owns dbpool.
        for (i = 0; i < schemas.size(); i++) {
            dbAccArticleBalTemp.setSchema((AccArticleBalTempSchema)schemas.get (i));
            dbAccArticleBalTemp.insert(dbpool);
 }
    }

     public void save() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            // All inserts share one transaction, so any failure rolls back every row. The pool is
            // closed whether or not the inserts succeed.
            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        } catch (Exception ex) {
            dbpool.rollbackTransaction();
            throw ex;
        } finally {
            dbpool.close();
        }
    }


    public void transData(String iSessionId, String iWherePart, String iCurrency) throws Exception {
        String strSQL = "";
        // The INSERT names no target columns, so these selected expressions must stay in the
        // table's column order. The session id literal comes first and Flag comes last.
        String strSQL1 = " SELECT '" + iSessionId + "', CenterCode, AccBookType, AccBookCode, " +
                         "BranchCode, YearMonth, ItemCode, DirectionIdx, ArticleCode, DirectionOther, ";
        String strSQL2 = "";
        String strSQL3 = "";
       // An empty currency is treated the same as 'BWB'. Example: two rows with one key but
       // different currencies, with DebitSource 100 and 50, become a single row with DebitSource
       // 150 and currency 'BWB'. Any other value instead copies only that currency's rows one for
       // one, so naming the first row's currency copies just the 100 row. A null iCurrency throws
       // here.
       if (iCurrency.equals("BWB")||iCurrency.equals("")) {
           strSQL2= "'BWB', SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource,  " +
                   "SUM(DebitSourceQuarter) AS DebitSourceQuarter, SUM(CreditSourceQuarte) AS CreditSourceQuarte, " +
                   " SUM(DebitSourceYear) AS DebitSourceYear, SUM(CreditSourceYear) AS CreditSourceYear, " +
                   " SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest , "+
                   " SUM(DebitDestQuarter) AS DebitDestQuarter , SUM(CreditDestQuarter) AS CreditDestQuarter, " +
                   " SUM(DebitDestYear) AS DebitDestYear, SUM(CreditDestYear) AS CreditDestYear, " +
                   " SUM(BalanceSource) AS BalanceSource, SUM(BalanceDest) AS BalanceDest, ";
           // The session id literal is repeated in GROUP BY to match the select list. Flag is a
           // grouping key as well, so rows that differ only in Flag stay separate sums.
           strSQL3 = " Flag FROM AccArticleBalance WHERE " + iWherePart +
                     " GROUP BY '" + iSessionId + "', CenterCode, AccBookType, AccBookCode, " +
                     "BranchCode,YearMonth,ItemCode,DirectionIdx,ArticleCode,DirectionOther,Flag ";
        } else {
            strSQL2 = " Currency, DebitSource, CreditSource,  " +
                        "DebitSourceQuarter, CreditSourceQuarte,  " +
                        "DebitSourceYear, CreditSourceYear,  " +
                        "DebitDest, CreditDest ,  DebitDestQuarter , " +
                        "CreditDestQuarter,  DebitDestYear, " +
                        "CreditDestYear , BalanceSource, BalanceDest, ";
            // No GROUP BY is used in this branch, so each matching source row becomes exactly one
            // working row.
            strSQL3 = " Flag FROM AccArticleBalance WHERE Currency='" + iCurrency +
                      "' AND " +
                      iWherePart;

        }

        strSQL = "INSERT INTO AccArticleBalTemp (" + strSQL1 + strSQL2 + strSQL3 +
                 ")";
        // The insert runs in its own transaction and is committed before the method returns. A
        // failure rolls it back and rethrows.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            dbpool.insert(strSQL);
            dbpool.commitTransaction();
        } catch (Exception ex) {
            dbpool.rollbackTransaction();
            throw ex;
        } finally {
            dbpool.close();
        }
    }

    // 将早于所用年月的余额及本年发生额清零，返回所用年月；
    // 未指定年月时取临时表中的最大年月。
    public String dealBalance(String iWherePart, String iYearMonth) throws UserException,
            Exception {
        String strSQL = "";
        String yearMonth = "";
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
            dbpool.beginTransaction();
            if (iYearMonth.equals("")) { //为空则计算年月，否则直接采用输入年月
                // The maximum is taken only over rows that match iWherePart, so one condition
                // scopes both the choice of month and the update below.
                strSQL = "SELECT MAX(YearMonth) FROM AccArticleBalTemp WHERE " +
                         iWherePart;
                ResultSet resultSet = dbpool.query(strSQL);
                if (resultSet.next()) {
                    yearMonth = resultSet.getString(1);
                    resultSet.close();
                }
            } else {
                yearMonth = iYearMonth;

            }
            // YearMonth is compared as text, so months order correctly only while every value has
            // the same fixed-width digit format. Rows of the chosen month or later keep their
            // balances and yearly amounts.
            strSQL = "UPDATE AccArticleBalTemp SET BalanceSource=0,BalanceDest=0," +
                     "DebitDestYear=0,CreditDestYear=0 WHERE YearMonth<'" +
                     yearMonth + "' AND " + iWherePart;
            dbpool.update(strSQL);
            dbpool.commitTransaction();
        } catch (UserException e) {
            dbpool.rollbackTransaction();
            throw e;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }

        return yearMonth;
    }


    public void querySumArticle(String iWherePart,String iCompFlag) throws Exception {
        String strSQL = "";
       // By default DirectionIdx is folded away. Rows are grouped on ItemCode, and ItemCode is
       // returned under the DirectionIdx alias, so each schema's DirectionIdx holds the item code.
       // BranchCode stays in the key, and rows are ordered by branch and month first.
       strSQL = " SELECT CenterCode,AccBookType,AccBookCode,BranchCode,YearMonth,Currency, " +
                "ItemCode AS DirectionIdx,ArticleCode,DirectionOther, " +
                "SUM(DebitSource) AS DebitSource,SUM(CreditSource) AS CreditSource, " +
                "SUM(BalanceSource) AS BalanceSource, SUM(DebitDest) AS DebitDest," +
                "SUM(CreditDest) AS CreditDest, SUM(BalanceDest) AS BalanceDest " +
                "FROM AccArticleBalTemp WHERE " + iWherePart +
                " GROUP BY CenterCode,AccBookType,AccBookCode," +
                "BranchCode,YearMonth,Currency,"+
                "ItemCode,ArticleCode,DirectionOther" +
                " ORDER BY BranchCode,YearMonth,ItemCode,ArticleCode,DirectionOther";

        // With flag "1", rows are grouped on the stored DirectionIdx instead of ItemCode, so
        // different direction indexes under one item stay separate.
        if (iCompFlag.equals("1")){
            strSQL = " SELECT CenterCode,AccBookType,AccBookCode,BranchCode,YearMonth,Currency, " +
                    "DirectionIdx,ArticleCode,DirectionOther, " +
                    "SUM(DebitSource) AS DebitSource,SUM(CreditSource) AS CreditSource, " +
                    "SUM(BalanceSource) AS BalanceSource, SUM(DebitDest) AS DebitDest," +
                    "SUM(CreditDest) AS CreditDest, SUM(BalanceDest) AS BalanceDest " +
                    "FROM AccArticleBalTemp WHERE " + iWherePart +
                    " GROUP BY CenterCode,AccBookType,AccBookCode," +
                    "BranchCode,YearMonth,Currency," +
                    " DirectionIdx,ArticleCode,DirectionOther" +
                    " ORDER BY BranchCode,YearMonth,DirectionIdx,ArticleCode,DirectionOther";

        }

        // The list is reset before the pool opens, so a failed query leaves it empty instead of
        // holding earlier rows.
        initArr();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            ResultSet resultSet = dbpool.query(strSQL);
            AccArticleBalTempSchema schema = null;
            while (resultSet.next()) {
                schema = new AccArticleBalTempSchema();
                // JDBC matches column labels without regard to case, so these lower-case names
                // find the mixed-case aliases in the SQL.
                schema.setCenterCode(resultSet.getString("centerCode"));
                schema.setAccBookType(resultSet.getString("accBookType"));
                schema.setAccBookCode(resultSet.getString("accBookCode"));
                schema.setBranchCode(resultSet.getString("branchCode"));
                schema.setYearMonth(resultSet.getString("yearMonth"));
                schema.setDirectionIdx(resultSet.getString("directionIdx"));
                schema.setDirectionOther(resultSet.getString("directionOther"));
                schema.setCurrency(resultSet.getString("currency"));
                // getDouble returns 0 for a NULL sum, and concatenation uses Double.toString. So
                // 1500 is stored as "1500.0" and 12345678 as "1.2345678E7".
                schema.setDebitSource("" + resultSet.getDouble("debitSource"));
                schema.setCreditSource("" + resultSet.getDouble("creditSource"));
                schema.setDebitDest("" + resultSet.getDouble("debitDest"));
                schema.setCreditDest("" + resultSet.getDouble("creditDest"));
                schema.setBalanceSource("" + resultSet.getDouble("balanceSource"));
                schema.setBalanceDest("" + resultSet.getDouble("balanceDest"));
                setArr(schema);
            }
            resultSet.close();
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }

    }
    public void querySumArticle1(String iWherePart,String iCompFlag) throws Exception {
        String strSQL = "";
       strSQL = " SELECT CenterCode,AccBookType,AccBookCode,BranchCode,YearMonth,Currency, " +
                "ItemCode AS DirectionIdx,ArticleCode,DirectionOther, " +
                "SUM(DebitSource) AS DebitSource,SUM(CreditSource) AS CreditSource, " +
                "SUM(BalanceSource) AS BalanceSource, SUM(DebitDest) AS DebitDest," +
                "SUM(CreditDest) AS CreditDest, SUM(BalanceDest) AS BalanceDest " +
                "FROM AccArticleBalTemp WHERE " + iWherePart +
                " GROUP BY CenterCode,AccBookType,AccBookCode," +
                "BranchCode,YearMonth,Currency,"+
                "ItemCode,ArticleCode,DirectionOther" +
                " ORDER BY BranchCode,YearMonth,ItemCode,ArticleCode,DirectionOther";

        // Only this flag sets the method apart from querySumArticle. DirectionIdx is dropped from
        // both the select and the grouping, so amounts are summed across it. With any other flag
        // the SQL is querySumArticle's default.
        if (iCompFlag.equals("1")){
            strSQL = " SELECT CenterCode,AccBookType,AccBookCode,BranchCode,YearMonth,Currency, " +
                    "ArticleCode,DirectionOther, " +
                    "SUM(DebitSource) AS DebitSource,SUM(CreditSource) AS CreditSource, " +
                    "SUM(BalanceSource) AS BalanceSource, SUM(DebitDest) AS DebitDest," +
                    "SUM(CreditDest) AS CreditDest, SUM(BalanceDest) AS BalanceDest " +
                    "FROM AccArticleBalTemp WHERE " + iWherePart +
                    " GROUP BY CenterCode,AccBookType,AccBookCode," +
                    "BranchCode,YearMonth,Currency," +
                    " ArticleCode,DirectionOther" +
                    " ORDER BY BranchCode,YearMonth,ArticleCode,DirectionOther";

        }

        initArr();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            ResultSet resultSet = dbpool.query(strSQL);
            AccArticleBalTempSchema schema = null;
            while (resultSet.next()) {
                schema = new AccArticleBalTempSchema();
                // No value is ever copied into DirectionIdx here, whatever the flag.
                schema.setCenterCode(resultSet.getString("centerCode"));
                schema.setAccBookType(resultSet.getString("accBookType"));
                schema.setAccBookCode(resultSet.getString("accBookCode"));
                schema.setBranchCode(resultSet.getString("branchCode"));
                schema.setYearMonth(resultSet.getString("yearMonth"));
                schema.setDirectionOther(resultSet.getString("directionOther"));
                schema.setCurrency(resultSet.getString("currency"));
                schema.setDebitSource("" + resultSet.getDouble("debitSource"));
                schema.setCreditSource("" + resultSet.getDouble("creditSource"));
                schema.setDebitDest("" + resultSet.getDouble("debitDest"));
                schema.setCreditDest("" + resultSet.getDouble("creditDest"));
                schema.setBalanceSource("" + resultSet.getDouble("balanceSource"));
                schema.setBalanceDest("" + resultSet.getDouble("balanceDest"));
                setArr(schema);
            }
            resultSet.close();
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }

    }


    public void querySumAll(String iWherePart,String iCompFlag) throws Exception {
        String strSQL = "";
        // The groupings are the same as in querySumArticle but without BranchCode, so the amounts
        // of all branches of a center are added into one row. Rows are ordered by month, then by
        // item or direction, with CenterCode last, and no schema gets a branch code.
        strSQL = " SELECT CenterCode,AccBookType,AccBookCode,YearMonth,Currency, " +
                 "ItemCode AS DirectionIdx,ArticleCode,DirectionOther, " +
                 "SUM(DebitSource) AS DebitSource,SUM(CreditSource) AS CreditSource, " +
                 "SUM(BalanceSource) AS BalanceSource, SUM(DebitDest) AS DebitDest," +
                 "SUM(CreditDest) AS CreditDest, SUM(BalanceDest) AS BalanceDest " +
                 "FROM AccArticleBalTemp WHERE " + iWherePart +
                 " GROUP BY CenterCode,AccBookType,AccBookCode," +
                 "YearMonth,Currency,ItemCode,"+
                 " ArticleCode,DirectionOther" +
                 " ORDER BY YearMonth,ItemCode,ArticleCode,DirectionOther,CenterCode";
        if (iCompFlag.equals("1")){
            strSQL = " SELECT CenterCode,AccBookType,AccBookCode,YearMonth,Currency, " +
                     "DirectionIdx,ArticleCode,DirectionOther, " +
                     "SUM(DebitSource) AS DebitSource,SUM(CreditSource) AS CreditSource, " +
                     "SUM(BalanceSource) AS BalanceSource, SUM(DebitDest) AS DebitDest," +
                     "SUM(CreditDest) AS CreditDest, SUM(BalanceDest) AS BalanceDest " +
                     "FROM AccArticleBalTemp WHERE " + iWherePart +
                     " GROUP BY CenterCode,AccBookType,AccBookCode," +
                     "YearMonth,Currency,"+
                     " DirectionIdx,ArticleCode,DirectionOther" +
                     " ORDER BY YearMonth,DirectionIdx,ArticleCode,DirectionOther,CenterCode";

        }
        initArr();
        DbPool dbpool = new DbPool();
        try {
            // The open call sits inside the try here, so the finally still calls close when
            // opening fails.
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
            ResultSet resultSet = dbpool.query(strSQL);
            AccArticleBalTempSchema schema = null;
            while (resultSet.next()) {
                schema = new AccArticleBalTempSchema();
                schema.setCenterCode(resultSet.getString("centerCode"));
                schema.setAccBookType(resultSet.getString("accBookType"));
                schema.setAccBookCode(resultSet.getString("accBookCode"));
                schema.setYearMonth(resultSet.getString("yearMonth"));
                schema.setDirectionIdx(resultSet.getString("directionIdx"));
                schema.setDirectionOther(resultSet.getString("directionOther"));
                schema.setCurrency(resultSet.getString("currency"));
                schema.setDebitSource("" + resultSet.getDouble("debitSource"));
                schema.setCreditSource("" + resultSet.getDouble("creditSource"));
                schema.setDebitDest("" + resultSet.getDouble("debitDest"));
                schema.setCreditDest("" + resultSet.getDouble("creditDest"));
                schema.setBalanceSource("" + resultSet.getDouble("balanceSource"));
                schema.setBalanceDest("" + resultSet.getDouble("balanceDest"));
                setArr(schema);
            }
            resultSet.close();
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }

    }

    /**
     * The DELETE runs on the caller's pool without starting or ending a transaction, so the caller
     * decides whether it is committed.
     */
    public void cancel(DbPool dbpool, String iWherePart)  throws Exception{
        // 取消 操作，删除临时表中相关记录
        String strSqlStatement  = "";
        strSqlStatement = " DELETE FROM AccArticleBalTemp WHERE " + iWherePart;
        dbpool.delete(strSqlStatement);
    }
    public void cancel(String iWherePart) throws Exception{
     DbPool dbpool = new DbPool();
     dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
     try{
     // The delete gets its own transaction, so either every matching row is removed or none is.
     dbpool.beginTransaction();
     cancel(dbpool,iWherePart);
     dbpool.commitTransaction();
     }
     catch (Exception ex) {
         dbpool.rollbackTransaction();
         throw ex;
     } finally {
         dbpool.close();
     }

    }

    public static void main(String[] args) {

    }
}
