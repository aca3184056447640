/*
 * Keeps an in-memory list of AccArticleBalanceAllSchema rows read from, and written to, the
 * AccArticleBalanceAll and AccArticleBalance tables. query loads the list through
 * DBAccArticleBalanceAll, while the sum methods clear it with initArr, build SQL by string
 * concatenation, run it on a DbPool and append one schema per result row with setArr; callers then
 * read it through getSize and getArr. The sums add debits and credits over all matching months but
 * take balances only from the latest YearMonth, found by a MAX subquery or by getMaxMonth.
 * getFByArticle and getItemArticle supply the segment columns and article codes the sums group by,
 * save, transBalance and accountVoucherArticle write rows, and cancel deletes them.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccArticleBalanceAll;
import com.sylarix.account.schema.AccArticleBalanceAllSchema;
import com.sylarix.account.schema.AccItemArticleSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.util.Vector;
import com.sylarix.account.schema.AccArticleBalanceSchema;
import java.sql.SQLException;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.account.util.AccountLogger;
import com.sylarix.utility.string.ChgData;
import com.sylarix.utility.string.Str;

/**
 * An instance is stateful: each query method replaces the list, and transBalance and
 * accountVoucherArticle use it as working storage, so rows read with getArr belong to the most
 * recent call made on that instance.
 */
public class BLAccArticleBalanceAll {
    /**
     * Rows of the latest query, or rows added through setArr for save; getArr casts each element
     * back to AccArticleBalanceAllSchema, so any other object stored here surfaces as a
     * ClassCastException when it is read.
     */
    private Vector schemas = new Vector(); //存放数据

    /**
     * 初始化schema
     * @throws java.lang.Exception
     */
    public void initArr() throws Exception {
        // A fresh Vector replaces the old one instead of clearing it in place. Every query and sum
        // method calls this before loading rows, so rows from two calls never mix in the list.
        schemas = new Vector();
    }

    /**
     * 追加schema到vector末尾
     * @param s AccArticleBalanceAllSchema
     * @throws java.lang.Exception
     */
    public void setArr(AccArticleBalanceAllSchema s) throws Exception {
        // The catch only rethrows, so callers see Vector.add's own behaviour: a null schema is
        // accepted, stored and later returned as null by getArr, and rows keep the order in which
        // they were added, which is also the order save inserts them.
        try {
            this.schemas.add(s);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 取得指定位置的schema
     * @param i int
     * @throws java.lang.Exception
     * @return AccArticleBalanceAllSchema
     */
    public AccArticleBalanceAllSchema getArr(int i) throws Exception {
        AccArticleBalanceAllSchema s = null;
        try {
            // Vector.get throws ArrayIndexOutOfBoundsException for an index below 0 or not below
            // getSize(), and the cast throws ClassCastException for an element of another type;
            // the catch passes either on unchanged.
            s = (AccArticleBalanceAllSchema) this.schemas.get(i);
        } catch (Exception e) {
            throw e;
        }
        return s;
    }

    /**
     * 删除指定位置的schema
     * @param i int
     * @throws java.lang.Exception
     */
    public void remove(int i) throws Exception {
        try {
            // Removal shifts every later element down by one index, so a caller removing while
            // looping forward must not advance the index after a removal, or it skips the element
            // that moved into the removed slot.
            this.schemas.remove(i);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 返回记录的条数
     * @throws java.lang.Exception
     * @return int
     */
    public int getSize() throws Exception {
        return schemas.size();
    }

    /**
     * 根据所给条件器vector返回符合查询条件的表记录
     * @param iWherePart String
     * @throws com.sylarix.utility.error.UserException
     * @throws java.lang.Exception
     */
    public void query(String iWherePart) throws UserException, Exception {
        // The limit is read from the QUERY_LIMIT_COUNT property on every call and trimmed before
        // parsing; a value that is not a whole number makes Integer.parseInt throw
        // NumberFormatException before any SQL runs, and a value of 0 or less turns off the
        // row-count check in the overload it calls.
        query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * 根据所给条件器vector返回符合查询条件的表记录
     * @param iWherePart String
     * @param iLimitCount int
     * @throws com.sylarix.utility.error.UserException
     * @throws java.lang.Exception
     */
    public void query(String iWherePart, int iLimitCount) throws UserException, Exception {
        String strSqlStatement = "";
        // DBAccArticleBalanceAll performs both the count and the fetch; this method only decides
        // whether to fetch and builds the SELECT text around the caller's condition.
        DBAccArticleBalanceAll rsObject = new DBAccArticleBalanceAll();

        // With a positive limit the count runs first and the fetch is refused when the limit is
        // exceeded. Example: a limit of 500 with 501 matching rows throws UserException with codes
        // -98 and -1003, while exactly 500 rows passes. A limit of 0 or less skips the extra count
        // query entirely.
        if ((iLimitCount > 0) && (rsObject.getCount(iWherePart) > iLimitCount)) {
            throw new UserException(-98, -1003, "BLAccArticleBalanceAll.query");
        }

        // Cleared only after the count check passes, so a query refused for size leaves the rows
        // of the previous call in the list.
        this.initArr();

        // iWherePart follows WHERE exactly as given, with no escaping, so it must be a complete
        // and valid condition; an empty string leaves a bare WHERE and the statement fails.
        strSqlStatement =
                " SELECT * " +
                "FROM AccArticleBalanceAll " +
                "WHERE " + iWherePart;

        // The list returned by findByConditions replaces the empty one from initArr; if
        // findByConditions throws, the list stays the empty one created above instead of keeping
        // older rows.
        this.schemas = rsObject.findByConditions(strSqlStatement);
    }

    /**
     * 根据所给条件器vector返回符合查询条件的表记录
     * @param dbpool DbPool
     * @param iWherePart String
     * @throws com.sylarix.utility.error.UserException
     * @throws java.lang.Exception
     */
    public void query(DbPool dbpool, String iWherePart) throws UserException, Exception {
        // Same property lookup as the overload without a pool; this form and its three-argument
        // partner let the caller supply an already open connection and keep control of opening and
        // closing it.
        query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * 根据所给条件器vector返回符合查询条件的表记录
     * @param dbpool DbPool
     * @param iWherePart String
     * @param iLimitCount int
     * @throws com.sylarix.utility.error.UserException
     * @throws java.lang.Exception
     */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
        String strSqlStatement = "";
        DBAccArticleBalanceAll rsObject = new DBAccArticleBalanceAll();

        // transBalance calls this overload with a limit of 0, so the count is skipped and every
        // row of the month is loaded whatever QUERY_LIMIT_COUNT says.
        if ((iLimitCount > 0) && (rsObject.getCount(dbpool, iWherePart) > iLimitCount)) {
            throw new UserException(-98, -1003, "BLAccArticleBalanceAll.query");
        }

        this.initArr();

        strSqlStatement =
                " SELECT * " +
                "FROM AccArticleBalanceAll " +
                "WHERE " + iWherePart;

        // No connection is opened or closed here; dbpool must already be open when this runs and
        // stays open afterwards.
        this.schemas = rsObject.findByConditions(dbpool, strSqlStatement);
    }

    /**
     * 将vector的记录保存到数据库(带连接信息)
     * @param dbpool DbPool
     * @throws java.lang.Exception
     */
    public void save(DbPool dbpool) throws Exception {
        // A single DB object is reused for every row: setSchema loads a row's values into it and
        // insert writes them. Nothing here begins or commits a transaction, so whether the inserts
        // are committed together is up to the caller.
        DBAccArticleBalanceAll agentObj = new DBAccArticleBalanceAll();

        int i = 0;

        // Rows are inserted in list order and the loop stops at the first failure. Example: with
        // three rows, if the third insert throws, the first two have already been issued on dbpool
        // and only the caller's rollback can undo them.
        for (i = 0; i < this.schemas.size(); i++) {
            agentObj.setSchema((AccArticleBalanceAllSchema) schemas.get(i));
            agentObj.insert(dbpool);
        }
    }

    /**
     * 将vector的记录保存到数据库
     * @throws java.lang.Exception
     */
    public void save() throws Exception {
        // Opens its own connection from the DDCCDATASOURCE property and runs every insert of the
        // list inside one transaction on it.
        DbPool dbpool = new DbPool();

        // Opened before the try, so a failure to open propagates directly and no rollback or close
        // is attempted.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            dbpool.beginTransaction();

            this.save(dbpool);

            // Reached only when every insert succeeded; the first failing insert jumps to the
            // catch, so a partly written list is not committed here.
            dbpool.commitTransaction();
        } catch (Exception e) {
            // The transaction is rolled back before the same exception is rethrown, so the caller
            // sees the original failure.
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            // Runs after the commit or the rollback, on success and on failure alike.
            dbpool.close();
        }
    }

    /**
     * 根据所给条件返回汇总记录，
     * 按中心、账套、机构、科目、专项、方向其它和币别汇总，
     * 余额取最大年月的值
     * @param iWherePart String
     * @param iCurrency String
     * @param iCompFlag String
     * @throws java.lang.Exception
     */
    public void querySumOld(String iWherePart, String iCurrency, String iCompFlag) throws Exception {
        // iCurrency and iCompFlag must not be null: escapeLiteral returns null unchanged and the
        // equals calls that follow would then throw NullPointerException.
        String strSQL = "";

        // Quotes in the currency are doubled because it is placed inside the LIKE literals below;
        // % and _ in it still act as LIKE wildcards. iWherePart is not escaped and is inserted
        // twice, once in the derived table and once in the outer WHERE.
        iCurrency = escapeLiteral(iCurrency);

        //iCompFlag为0时按DirectionIdx汇总
        if (iCompFlag.equals("0")) {
            //货币过滤条件不为空且不为本位币
            if (!iCurrency.equals("") && !iCurrency.equals("BWB")) {
                // Named currency, grouped by DirectionIdx reported as ItemCode. Derived table B
                // has one row, the latest YearMonth over the whole filter, joined to every row, so
                // the CASE keeps balances only from that month while debits and credits sum over
                // all months. Example: a group with months M1 and M2, DebitSource 10 and 20,
                // BalanceSource 100 and 150, M2 latest, gives DebitSource 30 and BalanceSource
                // 150. Because the month is found for the whole filter, a group with no row in
                // that month reports balance 0.
                strSQL =
                        "SELECT CenterCode,AccBookType,AccBookCode,BranchCode," +
                        " DirectionIdx AS ItemCode,ArticleCode,DirectionOther,Currency, " +
                        " SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, " +
                        " SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, " +
                        "SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, " +
                        "SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource " +
                        " FROM AccArticleBalanceAll A,(SELECT MAX(YearMonth) YearMonthB " +
                        "FROM AccArticleBalanceAll " +
                        "WHERE " + iWherePart + " AND Currency LIKE '" + iCurrency + "' ) B " +
                        " WHERE " + iWherePart + " AND Currency LIKE '" + iCurrency + "' " +
                        " GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode," +
                        " DirectionIdx,ArticleCode,DirectionOther,Currency " +
                        " ORDER BY CenterCode,AccBookType,AccBookCode,BranchCode," +
                        " DirectionIdx,ArticleCode,DirectionOther ";
            }
            else { //查询默认货币即查询所有货币并把货币替换成默认货币
                // Empty or BWB currency: the filter becomes LIKE '%', and the constant 'BWB'
                // stands in for Currency in both the select list and GROUP BY, so rows differing
                // only by currency merge into one. Example: two rows of the same key in two
                // currencies with DebitDest 40 and 60 come back as one row with Currency BWB and
                // DebitDest 100. Rows whose Currency is NULL do not match LIKE '%' and are left
                // out.
                strSQL =
                        "SELECT CenterCode,AccBookType,AccBookCode,BranchCode, " +
                        " DirectionIdx AS ItemCode,ArticleCode,DirectionOther,'BWB' AS Currency, " +
                        " SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, " +
                        " SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, " +
                        "SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, " +
                        "SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource " +
                        " FROM AccArticleBalanceAll A,(SELECT MAX(YearMonth) YearMonthB " +
                        "FROM AccArticleBalanceAll " +
                        "WHERE " + iWherePart + " AND Currency LIKE '%' ) B " +
                        " WHERE " + iWherePart + " AND Currency LIKE '%' " +
                        " GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode," +
                        " DirectionIdx,ArticleCode,DirectionOther,'BWB' " +
                        " ORDER BY CenterCode,AccBookType,AccBookCode,BranchCode," +
                        " DirectionIdx,ArticleCode,DirectionOther ";
            }
        }
        else if (!iCurrency.equals("") && !iCurrency.equals("BWB")) {
            // Any iCompFlag other than "0" lands here or in the next branch and groups by the
            // table's own ItemCode instead of DirectionIdx; the latest-month balance rule and the
            // named-currency filter are the same as above.
            strSQL =
                    "SELECT CenterCode,AccBookType,AccBookCode,BranchCode, " +
                    " ItemCode,ArticleCode,DirectionOther,Currency, " +
                    " SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, " +
                    " SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, " +
                    " SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, " +
                    " SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource " +
                    " FROM AccArticleBalanceAll A,(SELECT MAX(YearMonth) YearMonthB " +
                    "FROM AccArticleBalanceAll " +
                    "WHERE " + iWherePart + " AND Currency LIKE '" + iCurrency + "' ) B " +
                    " WHERE " + iWherePart + " AND Currency LIKE '" + iCurrency + "' " +
                    " GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode," +
                    " ItemCode,ArticleCode,DirectionOther,Currency " +
                    " ORDER BY CenterCode,AccBookType,AccBookCode,BranchCode," +
                    " ItemCode,ArticleCode,DirectionOther ";
        } else {
            // ItemCode grouping with all currencies merged under the constant BWB, filtered by
            // LIKE '%' in both the derived table and the outer WHERE.
            strSQL =
                    "SELECT CenterCode,AccBookType,AccBookCode,BranchCode, " +
                    " ItemCode,ArticleCode,DirectionOther,'BWB' AS Currency, " +
                    " SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, " +
                    " SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, " +
                    " SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, " +
                    " SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource " +
                    " FROM AccArticleBalanceAll A,(SELECT MAX(YearMonth) YearMonthB " +
                    "FROM AccArticleBalanceAll " +
                    "WHERE " + iWherePart + " AND Currency LIKE '%' ) B " +
                    " WHERE " + iWherePart + " AND Currency LIKE '%'" +
                    " GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode," +
                    " ItemCode,ArticleCode,DirectionOther,'BWB' " +
                    " ORDER BY CenterCode,AccBookType,AccBookCode,BranchCode," +
                    " ItemCode,ArticleCode,DirectionOther ";
        }

        // Cleared after the SQL is built and before the connection opens, so if opening or
        // querying fails the list is left empty instead of holding the previous call's rows.
        this.initArr();

        DbPool dbpool = new DbPool();
        ResultSet rs = null;

        try {
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

            // The SQL ends in ORDER BY, so rows arrive sorted by center, book, branch, item,
            // ArticleCode and DirectionOther and are appended to the list in that order.
            rs = dbpool.query(strSQL);

            AccArticleBalanceAllSchema s = null;

            // Only the columns read below are filled; YearMonth, the quarter and year amounts,
            // Flag and the F columns stay unset. getDouble returns 0 for a SQL NULL, so such a sum
            // is stored as "0.0", and the text follows Double.toString: 1234.5 becomes "1234.5"
            // but 12345678.9 becomes "1.23456789E7".
            while (rs.next()) {
                s = new AccArticleBalanceAllSchema();
                s.setCenterCode(rs.getString("CenterCode"));
                s.setAccBookType(rs.getString("AccBookType"));
                s.setAccBookCode(rs.getString("AccBookCode"));
                s.setBranchCode(rs.getString("BranchCode"));
                //iCompFlag为0时，ItemCode代表的是DirectionIdx
                s.setItemCode(rs.getString("ItemCode"));
                s.setDirectionOther(rs.getString("DirectionOther"));
                s.setCurrency(rs.getString("Currency"));
                s.setDebitSource("" + rs.getDouble("DebitSource"));
                s.setCreditSource("" + rs.getDouble("CreditSource"));
                s.setDebitDest("" + rs.getDouble("DebitDest"));
                s.setCreditDest("" + rs.getDouble("CreditDest"));
                s.setBalanceSource("" + rs.getDouble("BalanceSource"));
                s.setBalanceDest("" + rs.getDouble("BalanceDest"));

                this.setArr(s);
            }
        } catch (Exception e) {
            throw e;
        } finally {
            rs.close();
            dbpool.close();
        }
    }

    /**
     * 根据渠道和方向其它类别汇总对应的余额记录
     * @param iCenterCode String
     * @param iWherePart String
     * @param iItemCode String
     * @param iArticleCode String
     * @param iCurrency String
     * @param iCompFlag String
     * @throws java.lang.Exception
     */
    public void querySum(String iCenterCode, String iWherePart, String iItemCode,
                         String iArticleCode, String iCurrency, String iCompFlag) throws
            Exception {
        // Collects one SELECT per article that has data; it stays empty when no article has any
        // row, which is checked after the loop.
        String strSQL = "";
        // Segment column holding the article's code, chosen per article by getFByArticle; it goes
        // into the SQL as a column name, not as a quoted value.
        String strFCol = "";
        // Currency expression used in the select list and GROUP BY: the real Currency column by
        // default, the quoted constant 'BWB' when currencies are merged.
        String strCurrCol = "Currency";
        // Column reported and grouped as ItemCode; becomes DirectionIdx when iCompFlag is "0".
        // iCompFlag must not be null, since equals is called on it.
        String strItemCol = "ItemCode";

        // Holds the article codes to sum over; replaced by getItemArticle's result when all
        // articles are wanted, otherwise filled with the single given code.
        BLAccItemArticle rsItemArticle = new BLAccItemArticle();

        // An empty or BWB currency becomes the pattern % so any non-NULL currency matches, and
        // selecting and grouping by the constant 'BWB' instead of Currency merges the currencies
        // into one row per key. iCurrency must not be null.
        if (iCurrency.equals("") || iCurrency.equals("BWB")) {
            iCurrency = "%";
            strCurrCol = "'BWB'";
        }

        if (iCompFlag.equals("0")) {
            strItemCol = "DirectionIdx";
        }

        DbPool dbpool = new DbPool();
        // One connection serves getItemArticle, each getMaxMonth call and the final query, and is
        // closed in finally; since it is opened before the try, a failed open throws with nothing
        // to close.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            // An empty or % article code means every article linked to iItemCode under
            // iCenterCode; any other code is wrapped as a one-element list, so the loop below
            // handles both cases the same way.
            if (iArticleCode.equals("") || iArticleCode.equals("%")) {
                rsItemArticle = this.getItemArticle(dbpool, iCenterCode, iItemCode);
            }
            else {
                AccItemArticleSchema s = new AccItemArticleSchema();
                s.setArticleCode(iArticleCode);
                rsItemArticle.setArr(s);
            }

            String strWherePart = "";
            String strMaxYearMonth = "";

            // Each article gets its own SELECT because articles can sit in different segment
            // columns. Example: articles stored in columns C1 and C2 give two SELECTs, one
            // filtering and grouping by C1, the other by C2, each reporting its column as
            // DirectionOther.
            for (int i = 0; i < rsItemArticle.getSize(); i++) {
                iArticleCode = rsItemArticle.getArr(i).getArticleCode();
                strFCol = this.getFByArticle(iArticleCode);
                // DirectionIdx is matched by prefix on the item code and the segment column by
                // prefix on the article code; doubling quotes keeps each value inside its literal,
                // while % and _ in them still act as wildcards.
                strWherePart = iWherePart + " AND DirectionIdx LIKE '" + escapeLiteral(iItemCode) + "%' AND " +
                               strFCol + " LIKE '" + escapeLiteral(iArticleCode) +
                               "%' AND Currency LIKE '" + escapeLiteral(iCurrency) + "'";
                // The latest month is looked up per article with the same condition, so each
                // SELECT takes its balance from the newest month that article actually has, not
                // from one month shared by all articles.
                strMaxYearMonth = this.getMaxMonth(dbpool, strWherePart);

                // MAX over no matching rows yields a single NULL, so null means the article has no
                // rows and adds no SELECT; the empty-string check covers the default getMaxMonth
                // returns when it reads no row.
                if (strMaxYearMonth == null || strMaxYearMonth.equals("")) {
                    continue;
                }

                // Members are joined with UNION ALL, which keeps every row of every SELECT, so two
                // identical rows coming from different articles are both returned.
                if (!strSQL.equals("")) {
                    strSQL = strSQL + " UNION ALL ";
                }

                // The month is a literal inside the CASE rather than a joined derived table.
                // Example: with latest month M2, rows in M1 and M2 with BalanceDest 300 and 320
                // give BalanceDest 320, while DebitDest still sums both months. No ORDER BY goes
                // inside a member; sorting is applied once to the whole union below.
                strSQL = strSQL +
                         "SELECT CenterCode,AccBookType,AccBookCode,BranchCode, " +
                         strItemCol + " AS ItemCode," + strFCol + " AS DirectionOther," +
                         strCurrCol + " AS Currency, " +
                         " SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, " +
                         " SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, " +
                         "SUM((case YearMonth when '" + escapeLiteral(strMaxYearMonth) +
                         "' then BalanceDest else 0 end)) AS BalanceDest, " +
                         "SUM((case YearMonth when '" + escapeLiteral(strMaxYearMonth) +
                         "' then BalanceSource else 0 end)) AS BalanceSource " +
                         " FROM AccArticleBalanceAll " +
                         " WHERE " + strWherePart +
                         " GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode," +
                         " " + strItemCol + "," + strFCol + "," + strCurrCol;
            }

            // When no article had rows, this query returns nothing, so the reading code below runs
            // unchanged and the list ends up empty.
            if (strSQL.equals("")) {
                strSQL = "SELECT * FROM AccArticleBalanceAll WHERE 1=0";
            }
            else {
                // The union is wrapped in parentheses so ORDER BY sorts the combined result; it
                // names output aliases that every member shares.
                strSQL = "(" + strSQL +
                         ") ORDER BY CenterCode,AccBookType,AccBookCode," +
                         "BranchCode,ItemCode,DirectionOther";
            }

            // Cleared only once the SQL is complete, so an exception from getItemArticle,
            // getFByArticle or getMaxMonth leaves the previous rows in the list.
            this.initArr();

            // The result set is closed after the loop inside the try; the connection itself is
            // closed in finally.
            ResultSet rs = dbpool.query(strSQL);
            AccArticleBalanceAllSchema s = null;

            // The aliases read here must appear in every member of the union, or getString and
            // getDouble throw SQLException. DirectionOther receives the segment column's value
            // because strFCol is aliased to that name.
            while (rs.next()) {
                s = new AccArticleBalanceAllSchema();
                s.setCenterCode(rs.getString("CenterCode"));
                s.setAccBookType(rs.getString("AccBookType"));
                s.setAccBookCode(rs.getString("AccBookCode"));
                s.setBranchCode(rs.getString("BranchCode"));
                //iCompFlag为0时，ItemCode代表的是DirectionIdx
                s.setItemCode(rs.getString("ItemCode"));
                s.setDirectionOther(rs.getString("DirectionOther"));
                s.setCurrency(rs.getString("Currency"));
                s.setDebitSource("" + rs.getDouble("DebitSource"));
                s.setCreditSource("" + rs.getDouble("CreditSource"));
                s.setDebitDest("" + rs.getDouble("DebitDest"));
                s.setCreditDest("" + rs.getDouble("CreditDest"));
                s.setBalanceSource("" + rs.getDouble("BalanceSource"));
                s.setBalanceDest("" + rs.getDouble("BalanceDest"));

                this.setArr(s);
            }

            rs.close();
        } catch (UserException ue) {
            // Both catches rethrow the exception unchanged; finally closes the connection on
            // either path.
            throw ue;
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 将值转为SQL字符串字面量内容(单引号加倍)
     * @param value String
     * @return String
     */
    private static String escapeLiteral(String value) {
        // replaceAll takes a regex, but a single quote is not special in a pattern and the
        // replacement '' has no $ or backslash, so each quote is simply doubled: a'b becomes a''b.
        // Null comes back as null, so a caller that then calls equals on the result throws
        // NullPointerException.
        return value == null ? null : value.replaceAll("'", "''");
    }

	// 执行查询
	public void querySumCount(String iCenterCode, String iWherePart, String iItemCode,String iArticleCode, String iCurrency,String iCompFlag)throws Exception 
	{
		// Segment column for the article, from getFByArticle, spliced into the SQL as a column
		// name.
		String strF = "";
		String strSQL = "";
	
		// A specific article code builds one SELECT over AccArticleBalance rather than
		// AccArticleBalanceAll, matching that article by prefix in its segment column; the rows
		// still go into AccArticleBalanceAllSchema objects. iArticleCode must not be null.
		if (!iArticleCode.equals("")    //查询所有科目的某个核算项目
			&& !iArticleCode.equals("%")) 
		{
			// getFByArticle receives the raw code because it doubles quotes itself; escaping
			// before this call would double them twice.
			strF = getFByArticle(iArticleCode);
			// The values are quote-doubled only after getFByArticle has used the raw article code.
			// The later tests against "" and "BWB" give the same answer as before escaping,
			// because neither contains a quote.
			iItemCode = escapeLiteral(iItemCode);
			iArticleCode = escapeLiteral(iArticleCode);
			iCurrency = escapeLiteral(iCurrency);
			
			// "0" reports and groups by DirectionIdx; any other non-null flag uses ItemCode in the
			// else branch below.
			if(iCompFlag.equals("0")){
				if (!iCurrency.equals("") && !iCurrency.equals("BWB")) 
				{
					
					
					// Named currency, DirectionIdx grouping. The one-row derived table B applies
					// the same item, article and currency filters as the outer query, so
					// YearMonthB is the latest month among exactly the rows being summed, and the
					// CASE takes balances from that month only. strF appears in the select list,
					// GROUP BY and ORDER BY, so each distinct article value gets its own row.
					strSQL =  "SELECT CenterCode,AccBookType,AccBookCode,BranchCode, DirectionIdx AS ItemCode,"
						+ strF
						+ " AS DirectionOther,Currency, "
						+ " SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
						+ " SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
						+ "SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "
						+ "SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "
						+ " FROM AccArticleBalance A,"
						+ "(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalance WHERE "
						+ iWherePart
						+ " AND DirectionIdx LIKE '"
						+ iItemCode
						+ "%' AND "
						+ strF
						+ " LIKE '"
						+ iArticleCode
						+ "%' AND Currency LIKE '"
						+ iCurrency
						+ "' ) B "
						+ " WHERE "
						+ iWherePart
						+ " AND DirectionIdx LIKE '"
						+ iItemCode
						+ "%' AND "
						+ strF
						+ " LIKE '"
						+ iArticleCode
						+ "%' AND Currency LIKE '"
						+ iCurrency
						+ "' "
						+ " GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"
						+ " DirectionIdx,"
						+ strF
						+ ",Currency "
						+ " ORDER BY CenterCode,AccBookType,AccBookCode,BranchCode,"
						+ " DirectionIdx,"
						+ strF;
				} else// 币别为空或BWB
				{
					// Merged currency, DirectionIdx grouping: Currency LIKE '%' in both places and
					// the constant 'BWB' in the select list and GROUP BY. Example: rows equal in
					// every key but currency, with CreditDest 5 and 7, come back as one row with
					// CreditDest 12.
					strSQL = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode,  DirectionIdx AS ItemCode,"
							+ strF
							+ " AS DirectionOther,'BWB' AS Currency, "
							+ " SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
							+ " SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
							+ "SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "
							+ "SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "
							+ " FROM AccArticleBalance A,"
							+ "(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalance WHERE "
							+ iWherePart
							+ " AND DirectionIdx LIKE '"
							+ iItemCode
							+ "%' AND "
							+ strF
							+ " LIKE '"
							+ iArticleCode
							+ "%' AND Currency LIKE '%' ) B "
							+ " WHERE "
							+ iWherePart
							+ " AND DirectionIdx LIKE '"
							+ iItemCode
							+ "%' AND "
							+ strF
							+ " LIKE '"
							+ iArticleCode
							+ "%' AND Currency LIKE '%' "
							+ " GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"
							+ " DirectionIdx,"
							+ strF
							+ ",'BWB' "
							+ " ORDER BY CenterCode,AccBookType,AccBookCode,BranchCode,"
							+ " DirectionIdx,"
							+ strF;
				}
			}else{
				
				// Non-"0" flag: the same two shapes with ItemCode in the select list, GROUP BY and
				// ORDER BY; the DirectionIdx prefix filter on the item code is kept in both.
				if (!iCurrency.equals("") && !iCurrency.equals("BWB")) 
				{
					// Named currency with ItemCode grouping; the balance still comes from the
					// latest month among the filtered rows through derived table B.
					strSQL = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode,  ItemCode,"
							+ strF
							+ " AS DirectionOther,Currency, "
							+ " SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
							+ " SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
							+ " SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "
							+ " SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "
							+ " FROM AccArticleBalance A,"
							+ "(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalance WHERE "
							+ iWherePart
							+ " AND DirectionIdx LIKE '"
							+ iItemCode
							+ "%' AND "
							+ strF
							+ " LIKE '"
							+ iArticleCode
							+ "%' AND Currency LIKE '"
							+ iCurrency
							+ "' ) B "
							+ " WHERE "
							+ iWherePart
							+ " AND DirectionIdx LIKE '"
							+ iItemCode
							+ "%' AND "
							+ strF
							+ " LIKE '"
							+ iArticleCode
							+ "%' AND Currency LIKE '"
							+ iCurrency
							+ "' "
							+ " GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"
							+ " ItemCode,"
							+ strF
							+ ",Currency "
							+ " ORDER BY CenterCode,AccBookType,AccBookCode,BranchCode," 
							+ " ItemCode,"
							+ strF;
				} else// 币别为空或BWB
				{
					// Merged currency with ItemCode grouping; rows differing only by currency
					// become one BWB row per item and article value.
					strSQL = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode,  ItemCode,"
							+ strF
							+ " AS DirectionOther,'BWB' AS Currency, "
							+ " SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
							+ " SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
									+ " SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "
							+ " SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "
									
							+ " FROM AccArticleBalance A,"
							+ " (SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalance WHERE "
							+ iWherePart
							+ " AND DirectionIdx LIKE '"
							+ iItemCode
							+ "%' AND "
							+ strF
							+ " LIKE '"
							+ iArticleCode
							+ "%' AND Currency LIKE '%' ) B "
							+ " WHERE "
							+ iWherePart
							+ " AND DirectionIdx LIKE '"
							+ iItemCode
							+ "%' AND "
							+ strF
							+ " LIKE '"
							+ iArticleCode
							+ "%' AND Currency LIKE '%'"
							+ " GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"
							+ " ItemCode,"
							+ strF
							+ ",'BWB' "
							+ " ORDER BY CenterCode,AccBookType,AccBookCode,BranchCode,"
							+ " ItemCode,"
							+ strF;
				}
			}
			
		} else // 查询科目下的所有核算项目
		{
			// With no specific article, the article list comes from AccItemArticle for this center
			// and item prefix, on a connection getItemArticle opens and closes itself. iItemCode
			// is passed before escaping because getItemArticle escapes it.
			BLAccItemArticle blAccItemArticle = getItemArticle(iCenterCode,
					iItemCode);
			iItemCode = escapeLiteral(iItemCode);
			iCurrency = escapeLiteral(iCurrency);
			
			// An item with no linked article builds no member; strSQL stays empty and the fallback
			// after the loop returns no rows.
			if (blAccItemArticle.getSize() > 0) {
				// The first article opens the union; the loop below appends the remaining ones.
				strF = getFByArticle(blAccItemArticle.getArr(0)
						.getArticleCode());
		
				String strSQL1 = "";
				
				if(iCompFlag.equals("0")){
					if (!iCurrency.equals("") && !iCurrency.equals("BWB")) {
						// For a whole item the article filter is IS NOT NULL on the segment column
						// instead of a prefix LIKE, so each row with any value in that column
						// counts, grouped by that value. Named currency with DirectionIdx grouping
						// and the balance from the latest month of these rows. There is no ORDER
						// BY inside, since the union is sorted as a whole.
						strSQL1 = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode, DirectionIdx AS ItemCode,"
								+ strF
								+ " AS DirectionOther,Currency, "
								+ " SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
								+ " SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
								+ "SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "
								+ "SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "
								+ " FROM AccArticleBalance A,"
								+ "(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalance WHERE "
								+ iWherePart
								+ " AND DirectionIdx LIKE '"
								+ iItemCode
								+ "%' AND "
								+ strF
								+ " IS NOT NULL AND Currency LIKE '"
								+ iCurrency
								+ "' ) B "
								+ " WHERE "
								+ iWherePart
								+ " AND DirectionIdx LIKE '"
								+ iItemCode
								+ "%' AND "
								+ strF
								+ " IS NOT NULL "
								+ "  AND Currency LIKE '"
								+ iCurrency
								+ "' "
								+ " GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"
								+ " DirectionIdx,"
								+ strF + ",Currency ";
					} else// 币别为空或BWB
					{
						// Merged-currency form of the first member, grouped by DirectionIdx and
						// the segment column under the constant BWB.
						strSQL1 = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode,  DirectionIdx AS ItemCode,"
								+ strF
								+ " AS DirectionOther,'BWB' AS Currency, "
								+ " SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
								+ " SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
								+ "SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "
								+ "SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "
								+ " FROM AccArticleBalance A,"
								+ "(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalance WHERE "
								+ iWherePart
								+ " AND DirectionIdx LIKE '"
								+ iItemCode
								+ "%' AND "
								+ strF
								+ " IS NOT NULL AND Currency LIKE '%' ) B "
								+ " WHERE "
								+ iWherePart
								+ " AND DirectionIdx LIKE '"
								+ iItemCode
								+ "%' AND "
								+ strF
								+ " IS NOT NULL "
								+ "  AND Currency LIKE '%' "
								+ " GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"
								+ " DirectionIdx,"
								+ strF + ",'BWB' ";
					}	
				}else{
					if (!iCurrency.equals("") && !iCurrency.equals("BWB")) 
					{
						// Named currency with ItemCode grouping for the first member; the
						// DirectionIdx prefix still selects the item.
						strSQL1 = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode,  ItemCode,"
								+ strF
								+ " AS DirectionOther,Currency, "
								+ " SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
								+ " SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
								+ " SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "
								+ " SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "
								+ " FROM AccArticleBalance A,"
								+ "(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalance WHERE "
								+ iWherePart
								+ " AND DirectionIdx LIKE '"
								+ iItemCode
								+ "%' AND "
								+ strF
								+ " IS NOT NULL AND Currency LIKE '"
								+ iCurrency
								+ "' ) B "
								+ " WHERE "
								+ iWherePart
								+ " AND DirectionIdx LIKE '"
								+ iItemCode
								+ "%' AND "
								+ strF
								+ " IS NOT NULL "
								+ "  AND Currency LIKE '"
								+ iCurrency
								+ "' "
								+ " GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"
								+ " ItemCode,"
								+ strF + ",Currency ";
					} else// 币别为空或BWB
					{
						// ItemCode grouping with merged currencies for the first member.
						strSQL1 = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode,  ItemCode,"
								+ strF
								+ " AS DirectionOther,'BWB' AS Currency, "
								+ " SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
								+ " SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
								+ " SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "
								+ " SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "
								 
								+ " FROM AccArticleBalance A,"
								+ "(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalance WHERE "
								+ iWherePart
								+ " AND DirectionIdx LIKE '"
								+ iItemCode
								+ "%' AND "
								+ strF
								+ " IS NOT NULL AND Currency LIKE '%' ) B "
								+ " WHERE "
								+ iWherePart
								+ " AND DirectionIdx LIKE '"
								+ iItemCode
								+ "%' AND "
								+ strF
								+ " IS NOT NULL "
								+ "  AND Currency LIKE '%'"
								+ " GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"
								+ " ItemCode,"
								+ strF + ",'BWB' ";
					}
				}
				
				// The opening parenthesis starts the first member; each loop pass closes the
				// previous member and opens the next, and the ORDER BY step closes the last one.
				strSQL = "( " + strSQL1;
			}
			// Starts at 1 because index 0 was handled above. Example with three articles: ( S0)
			// UNION (S1) UNION (S2)  ORDER BY ... ; with one article the loop does not run and the
			// text is ( S0)  ORDER BY ... .
			for (int i = 1; i < blAccItemArticle.getSize(); i++) {
				strF = getFByArticle(blAccItemArticle.getArr(i)
						.getArticleCode());

				String strSQL2 = "";
				
				if(iCompFlag.equals("0")){
					if (!iCurrency.equals("") && !iCurrency.equals("BWB")) {
						// Same query as the first member's, using aliases A2, B2 and YearMonthB2;
						// each member has its own derived table, so each article's balance comes
						// from the latest month of its own rows.
						strSQL2 = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode, DirectionIdx AS ItemCode,"
								+ strF
								+ " AS DirectionOther,Currency, "
								+ " SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
								+ " SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
								+ "SUM((case YearMonth when YearMonthB2 then BalanceDest else 0 end)) AS BalanceDest, "
								+ "SUM((case YearMonth when YearMonthB2 then BalanceSource else 0 end)) AS BalanceSource "
								+ " FROM AccArticleBalance A2,"
								+ "(SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalance WHERE "
								+ iWherePart
								+ " AND DirectionIdx LIKE '"
								+ iItemCode
								+ "%' AND "
								+ strF
								+ " IS NOT NULL AND Currency LIKE '"
								+ iCurrency
								+ "' ) B2 "
								+ " WHERE "
								+ iWherePart
								+ " AND DirectionIdx LIKE '"
								+ iItemCode
								+ "%' AND "
								+ strF
								+ " IS NOT NULL "
								+ "  AND Currency LIKE '"
								+ iCurrency
								+ "' "
								+ " GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"
								+ " DirectionIdx,"
								+ strF + ",Currency ";
					} else// 币别为空或BWB
					{
						// Merged-currency form for later members, grouped by DirectionIdx.
						strSQL2 = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode,  DirectionIdx AS ItemCode,"
								+ strF
								+ " AS DirectionOther,'BWB' AS Currency, "
								+ " SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
								+ " SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
								+ "SUM((case YearMonth when YearMonthB2 then BalanceDest else 0 end)) AS BalanceDest, "
								+ "SUM((case YearMonth when YearMonthB2 then BalanceSource else 0 end)) AS BalanceSource "
								+ " FROM AccArticleBalance A2,"
								+ "(SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalance WHERE "
								+ iWherePart
								+ " AND DirectionIdx LIKE '"
								+ iItemCode
								+ "%' AND "
								+ strF
								+ " IS NOT NULL AND Currency LIKE '%' ) B2 "
								+ " WHERE "
								+ iWherePart
								+ " AND DirectionIdx LIKE '"
								+ iItemCode
								+ "%' AND "
								+ strF
								+ " IS NOT NULL "
								+ "  AND Currency LIKE '%' "
								+ " GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"
								+ " DirectionIdx,"
								+ strF + ",'BWB' ";
					}
				}else{
					if (!iCurrency.equals("") && !iCurrency.equals("BWB")) 
					{
						// Named currency with ItemCode grouping for later members.
						strSQL2 = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode,  ItemCode,"
								+ strF
								+ " AS DirectionOther,Currency, "
								+ " SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
								+ " SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
								+ " SUM((case YearMonth when YearMonthB2 then BalanceDest else 0 end)) AS BalanceDest, "
								+ " SUM((case YearMonth when YearMonthB2 then BalanceSource else 0 end)) AS BalanceSource "
								 
								+ " FROM AccArticleBalance A2,"
								+ "(SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalance WHERE "
								+ iWherePart
								+ " AND DirectionIdx LIKE '"
								+ iItemCode
								+ "%' AND "
								+ strF
								+ " IS NOT NULL AND Currency LIKE '"
								+ iCurrency
								+ "' ) B2"
								+ " WHERE "
								+ iWherePart
								+ " AND DirectionIdx LIKE '"
								+ iItemCode
								+ "%' AND "
								+ strF
								+ " IS NOT NULL "
								+ "  AND Currency LIKE '"
								+ iCurrency
								+ "' "
								+ " GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"
								+ " ItemCode,"
								+ strF + ",Currency ";
						
						
					} else// 币别为空或BWB
					{
						// Merged currency with ItemCode grouping for later members.
						strSQL2 = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode,  ItemCode,"
								+ strF
								+ " AS DirectionOther,'BWB' AS Currency, "
								+ " SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
								+ " SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
								+ " SUM((case YearMonth when YearMonthB2 then BalanceDest else 0 end)) AS BalanceDest, "
								+ " SUM((case YearMonth when YearMonthB2 then BalanceSource else 0 end)) AS BalanceSource "
								+ " FROM AccArticleBalance A2,"
								+ "(SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalance WHERE "
								+ iWherePart
								+ " AND DirectionIdx LIKE '"
								+ iItemCode
								+ "%' AND "
								+ strF
								+ " IS NOT NULL AND Currency LIKE '%' )  B2 "
								+ " WHERE "
								+ iWherePart
								+ " AND DirectionIdx LIKE '"
								+ iItemCode
								+ "%' AND "
                                + strF
                                + " IS NOT NULL "
                                + " AND Currency LIKE '%'"
								+ " GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"
								+ " ItemCode,"
								+ strF + ",'BWB' ";
					}
				}

				// UNION, unlike querySum's UNION ALL, drops rows that are identical in every
				// column across members.
				strSQL = strSQL + ") UNION (" + strSQL2;
			}
			// strSQL is still empty here only when getItemArticle returned no article.
			if (strSQL.equals("")) {
				strSQL = "SELECT * FROM AccArticleBalance WHERE 1=0";
			} else {
				// The ORDER BY covers the whole union and stops at ItemCode, so rows equal in
				// those five columns come back in whatever order the database yields them.
				strSQL = strSQL
					+ ")  ORDER BY CenterCode,AccBookType,AccBookCode,BranchCode,ItemCode";
			}
		}
		
		// Cleared after the SQL is built; an exception from getFByArticle or getItemArticle leaves
		// the previous rows in the list.
		initArr();
		DbPool dbpool = new DbPool();
		ResultSet resultSet = null;
		// The open is inside the try here; finally checks resultSet for null because open or query
		// can throw before it is assigned.
		try {
			dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
			resultSet = dbpool.query(strSQL);
			
			AccArticleBalanceAllSchema accArticleBalanceAllSchema = null;
			// Each SQL variant above produces the aliases read here; every sum is stored as its
			// Double.toString text, with a NULL sum becoming "0.0".
			while (resultSet.next()) 
			{
				accArticleBalanceAllSchema = new AccArticleBalanceAllSchema();
				
				accArticleBalanceAllSchema.setCenterCode(resultSet.getString("CenterCode"));
				accArticleBalanceAllSchema.setAccBookType(resultSet.getString("AccBookType"));
				accArticleBalanceAllSchema.setAccBookCode(resultSet.getString("AccBookCode"));
				accArticleBalanceAllSchema.setBranchCode(resultSet.getString("BranchCode"));
				accArticleBalanceAllSchema.setItemCode(resultSet.getString("ItemCode"));
				accArticleBalanceAllSchema.setDirectionOther(resultSet.getString("DirectionOther"));
				accArticleBalanceAllSchema.setCurrency(resultSet.getString("Currency"));
				accArticleBalanceAllSchema.setDebitSource(""+ resultSet.getDouble("DebitSource"));
				accArticleBalanceAllSchema.setCreditSource(""+ resultSet.getDouble("CreditSource"));
				accArticleBalanceAllSchema.setDebitDest(""+ resultSet.getDouble("DebitDest"));
				accArticleBalanceAllSchema.setCreditDest(""+ resultSet.getDouble("CreditDest"));
				accArticleBalanceAllSchema.setBalanceSource(""+ resultSet.getDouble("BalanceSource"));
				accArticleBalanceAllSchema.setBalanceDest(""+ resultSet.getDouble("BalanceDest"));
				
				setArr(accArticleBalanceAllSchema);
			}
		} catch (Exception e) {
			throw e;
		} finally {
			if (resultSet != null) {
				resultSet.close();
			}
			if(dbpool != null){
				dbpool.close();
			}
		}
	}


	// Builds the SQL for the article balance summary query, leaving out December rows,
	// and reads the rows back into schema objects.
	public void querySumCountModify(String iCenterCode, String iWherePart,
			String iItemCode, String iArticleCode, String iCurrency,
			String iCompFlag, String itemWherePart) throws Exception {
		String strF = "";
		String strSQL = "";
		// itemWherePart, not iItemCode, is the DirectionIdx prefix inside the SQL; iItemCode only
		// selects the article list in the else branch. itemWherePart and iCurrency are
		// quote-doubled before any test, and the tests against "" and "BWB" are unaffected since
		// those contain no quote.
		itemWherePart = escapeLiteral(itemWherePart);
		iCurrency = escapeLiteral(iCurrency);

		// Specific article: one SELECT over AccArticleBalance; iArticleCode is escaped only after
		// getFByArticle has used its raw value, because that method escapes it itself.
		if (!iArticleCode.equals("") && !iArticleCode.equals("%")) {
			strF = getFByArticle(iArticleCode);
			iArticleCode = escapeLiteral(iArticleCode);
			// "0" groups by DirectionIdx reported as ItemCode; any other value groups by ItemCode.
			if (iCompFlag.equals("0")) {
				if (!iCurrency.equals("") && !iCurrency.equals("BWB")) {
					// The substr(yearmonth,5,2)<>'12' test sits both in derived table B and in the
					// outer WHERE, so a month-12 row neither adds to the sums nor can become the
					// latest month. Example: with rows for yyyy11 and yyyy12, YearMonthB is yyyy11
					// and the balance is taken from that row.
					strSQL = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode, "
							+ "DirectionIdx AS ItemCode,"
							+ strF
							+ " AS DirectionOther,Currency, "
							+ " SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
							+ " SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
	 						+ "SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "
	 						+ "SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "
							+ " FROM AccArticleBalance A,"
							+ "(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalance WHERE "
							+ iWherePart
							+ " AND DirectionIdx LIKE '"
							+ itemWherePart
							+ "%' AND "
							+ strF
							+ " LIKE '"
							+ iArticleCode
							+ "%' AND Currency LIKE '"
							+ iCurrency
							+ "' And substr(yearmonth,5,2)<>'12' ) B "
							+ " WHERE "
							+ iWherePart
							+ " AND DirectionIdx LIKE '"
							+ itemWherePart
							+ "%' AND "
							+ strF
							+ " LIKE '"
							+ iArticleCode
							+ "%' AND Currency LIKE '"
							+ iCurrency
							+ "' And substr(yearmonth,5,2)<>'12' "
							+ " GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"
							+ " DirectionIdx," + strF + ",Currency "
							+ " ORDER BY CenterCode,AccBookType,AccBookCode,BranchCode,"
							+ " DirectionIdx," + strF;
				} else {
					// Merged currency with DirectionIdx grouping; the month test is in both
					// places, as in the named-currency form.
					strSQL = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode, "
							+ " DirectionIdx AS ItemCode,"
							+ strF
							+ " AS DirectionOther,'BWB' AS Currency, "
							+ " SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
							+ " SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
					 		+ "SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "
					 		+ "SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "
							+ " FROM AccArticleBalance A,"
							+ "(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalance WHERE "
							+ iWherePart
							+ " AND DirectionIdx LIKE '"
							+ itemWherePart
							+ "%' AND "
							+ strF
							+ " LIKE '"
							+ iArticleCode
							+ "%' AND Currency LIKE '%'   And substr(yearmonth,5,2)<>'12' ) B "
							+ " WHERE "
							+ iWherePart
							+ " AND DirectionIdx LIKE '"
							+ itemWherePart
							+ "%' AND "
							+ strF
							+ " LIKE '"
							+ iArticleCode
							+ "%' AND Currency LIKE '%'  And substr(yearmonth,5,2)<>'12'"
							+ " GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"
							+ " DirectionIdx," + strF + ",'BWB' "
							+ " ORDER BY CenterCode,AccBookType,AccBookCode,BranchCode,"
							+ " DirectionIdx," + strF;
				}
			} else
			{
				// ItemCode-grouped variants with the same month-12 exclusion in the derived table
				// and in the outer WHERE.
				if (!iCurrency.equals("") && !iCurrency.equals("BWB")) {
					strSQL = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode, "
							+ " ItemCode,"
							+ strF
							+ " AS DirectionOther,Currency, "
							+ " SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
							+ " SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
							+ " SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "
							+ " SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "
							+ " FROM AccArticleBalance A,"
							+ "(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalance WHERE "
							+ iWherePart
							+ " AND DirectionIdx LIKE '"
							+ itemWherePart
							+ "%' AND "
							+ strF
							+ " LIKE '"
							+ iArticleCode
							+ "%' AND Currency LIKE '"
							+ iCurrency
							+ "' And substr(yearmonth,5,2)<>'12') B "
							+ " WHERE "
							+ iWherePart
							+ " AND DirectionIdx LIKE '"
							+ itemWherePart
							+ "%' AND "
							+ strF
							+ " LIKE '"
							+ iArticleCode
							+ "%' AND Currency LIKE '"
							+ iCurrency
							+ "' And substr(yearmonth,5,2)<>'12' "
							+ " GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"
							+ " ItemCode," + strF + ",Currency "
							+ " ORDER BY CenterCode,AccBookType,AccBookCode,BranchCode,"
							+ " ItemCode," + strF;
				} else {
					// Merged currency with ItemCode grouping and the month-12 exclusion in both
					// places.
					strSQL = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode, "
							+ " ItemCode,"
							+ strF
							+ " AS DirectionOther,'BWB' AS Currency, "
							+ " SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
							+ " SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
							+ " SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "
							+ " SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "
							+ " FROM AccArticleBalance A,"
							+ " (SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalance WHERE "
							+ iWherePart
							+ " AND DirectionIdx LIKE '"
							+ itemWherePart
							+ "%' AND "
							+ strF
							+ " LIKE '"
							+ iArticleCode
							+ "%' AND Currency LIKE '%' And substr(yearmonth,5,2)<>'12' ) B "
							+ " WHERE "
							+ iWherePart
							+ " AND DirectionIdx LIKE '"
							+ itemWherePart
							+ "%' AND "
							+ strF
							+ " LIKE '"
							+ iArticleCode
							+ "%' AND Currency LIKE '%' And substr(yearmonth,5,2)<>'12'"
							+ " GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"
							+ " ItemCode," + strF + ",'BWB' "
							+ " ORDER BY CenterCode,AccBookType,AccBookCode,BranchCode,"
							+ " ItemCode," + strF;
				}
			}
		} else // iArticleCode.equals("") || iArticleCode.equals("%")
		{
			// One query per article of the item, joined by UNION
			 BLAccItemArticle blAccItemArticle = getItemArticle(iCenterCode, iItemCode);
			// With no linked article strSQL stays empty and the fallback query returns no rows;
			// getItemArticle received iItemCode raw and escapes it itself.
			if (blAccItemArticle.getSize() > 0) {
				// The first article opens the union; later ones are appended by the loop.
				strF = getFByArticle(blAccItemArticle.getArr(0).getArticleCode());
				String strSQL1 = "";
				if (iCompFlag.equals("0")) {
					if (!iCurrency.equals("") && !iCurrency.equals("BWB")) {
						// For the whole item, IS NOT NULL on the segment column replaces the
						// prefix match; the month-12 exclusion still applies in both the derived
						// table and the outer WHERE, so balances come from the latest other month
						// of this article's rows.
						strSQL1 = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode, "
								+ "DirectionIdx AS ItemCode,"
								+ strF
								+ " AS DirectionOther,Currency, "
								+ " SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
								+ " SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
		 						+ "SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "
		 						+ "SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "
								+ " FROM AccArticleBalance A,"
								+ "(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalance WHERE "
								+ iWherePart
								+ " AND DirectionIdx LIKE '"
								+ itemWherePart
								+ "%' AND "
								+ strF
								+ " IS NOT NULL AND Currency LIKE '"
								+ iCurrency
								+ "' And substr(yearmonth,5,2)<>'12' ) B "
								+ " WHERE "
								+ iWherePart
								+ " AND DirectionIdx LIKE '"
								+ itemWherePart
								+ "%' AND "
								+ strF
								+ " IS NOT NULL "
								+ "  AND Currency LIKE '"
								+ iCurrency
								+ "'  And substr(yearmonth,5,2)<>'12'"
								+ " GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"
								+ " DirectionIdx," + strF + ",Currency ";
					} else {
						// Merged currency with DirectionIdx grouping for the first member, month
						// 12 excluded in both places.
						strSQL1 = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode, "
								+ " DirectionIdx AS ItemCode,"
								+ strF
								+ " AS DirectionOther,'BWB' AS Currency, "
								+ " SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
								+ " SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
						 		+ "SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "
						 		+ "SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "
								+ " FROM AccArticleBalance A,"
								+ "(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalance WHERE "
								+ iWherePart
								+ " AND DirectionIdx LIKE '"
								+ itemWherePart
								+ "%' AND "
								+ strF
								+ " IS NOT NULL AND Currency LIKE '%' And substr(yearmonth,5,2)<>'12') B "
								+ " WHERE "
								+ iWherePart
								+ " AND DirectionIdx LIKE '"
								+ itemWherePart
								+ "%' AND "
								+ strF
								+ " IS NOT NULL "
								+ "  AND Currency LIKE '%' And substr(yearmonth,5,2)<>'12' "
								+ " GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"
								+ " DirectionIdx," + strF + ",'BWB' ";
					}
				} else {
					if (!iCurrency.equals("") && !iCurrency.equals("BWB")) {
						// Named currency with ItemCode grouping for the first member.
						strSQL1 = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode, "
								+ " ItemCode,"
								+ strF
								+ " AS DirectionOther,Currency, "
								+ " SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
								+ " SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
								+ " SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "
								+ " SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "
								+ " FROM AccArticleBalance A,"
								+ "(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalance WHERE "
								+ iWherePart
								+ " AND DirectionIdx LIKE '"
								+ itemWherePart
								+ "%' AND "
								+ strF
								+ " IS NOT NULL AND Currency LIKE '"
								+ iCurrency
								+ "'  And substr(yearmonth,5,2)<>'12') B "
								+ " WHERE " + iWherePart
								+ " AND DirectionIdx LIKE '"
								+ itemWherePart + "%' AND "
								+ strF + " IS NOT NULL " + "  AND Currency LIKE '" + iCurrency
								+ "' And substr(yearmonth,5,2)<>'12' "
								+ " GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"
								+ " ItemCode," + strF + ",Currency ";
					} else {
						// Merged currency with ItemCode grouping for the first member.
						strSQL1 = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode, "
								+ " ItemCode,"
								+ strF
								+ " AS DirectionOther,'BWB' AS Currency, "
								+ " SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
								+ " SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
								+ " SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "
								+ " SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "
								+ " FROM AccArticleBalance A,"
								+ "(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalance WHERE "
								+ iWherePart
								+ " AND DirectionIdx LIKE '"
								+ itemWherePart
								+ "%' AND "
								+ strF
								+ " IS NOT NULL AND Currency LIKE '%' And substr(yearmonth,5,2)<>'12' ) B "
								+ " WHERE "
								+ iWherePart
								+ " AND DirectionIdx LIKE '"
								+ itemWherePart
								+ "%' AND "
								+ strF
								+ " IS NOT NULL "
								+ "  AND Currency LIKE '%' And substr(yearmonth,5,2)<>'12'"
								+ " GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"
								+ " ItemCode," + strF + ",'BWB' ";
					}
				}
				// Opens the first member; the loop closes each previous member before opening the
				// next.
				strSQL = "( " + strSQL1;
			}
			// Index 0 was handled above. Later members use aliases A2, B2 and YearMonthB2, each
			// with its own derived table and so its own latest non-12 month.
			for (int i = 1; i < blAccItemArticle.getSize(); i++) {
				strF = getFByArticle(blAccItemArticle.getArr(i).getArticleCode());
				String strSQL2 = "";
				if (iCompFlag.equals("0")) {
					if (!iCurrency.equals("") && !iCurrency.equals("BWB")) {
						strSQL2 = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode, "
								+ "DirectionIdx AS ItemCode,"
								+ strF
								+ " AS DirectionOther,Currency, "
								+ " SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
								+ " SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
		 						+ "SUM((case YearMonth when YearMonthB2 then BalanceDest else 0 end)) AS BalanceDest, "
		 						+ "SUM((case YearMonth when YearMonthB2 then BalanceSource else 0 end)) AS BalanceSource "
								+ " FROM AccArticleBalance A2,"
								+ "(SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalance WHERE "
								+ iWherePart
								+ " AND DirectionIdx LIKE '"
								+ itemWherePart
								+ "%' AND "
								+ strF
								+ " IS NOT NULL AND Currency LIKE '"
								+ iCurrency
								+ "' And substr(yearmonth,5,2)<>'12' ) B2 "
								+ " WHERE "
								+ iWherePart
								+ " AND DirectionIdx LIKE '"
								+ itemWherePart
								+ "%' AND "
								+ strF
								+ " IS NOT NULL "
								+ "  AND Currency LIKE '"
								+ iCurrency
								+ "' And substr(yearmonth,5,2)<>'12' "
								+ " GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"
								+ " DirectionIdx," + strF + ",Currency ";
					} else {
						// Merged currency with DirectionIdx grouping for later members.
						strSQL2 = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode, "
								+ " DirectionIdx AS ItemCode,"
								+ strF
								+ " AS DirectionOther,'BWB' AS Currency, "
								+ " SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
								+ " SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
						 		+ "SUM((case YearMonth when YearMonthB2 then BalanceDest else 0 end)) AS BalanceDest, "
						 		+ "SUM((case YearMonth when YearMonthB2 then BalanceSource else 0 end)) AS BalanceSource "
								+ " FROM AccArticleBalance A2,"
								+ "(SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalance WHERE "
								+ iWherePart
								+ " AND DirectionIdx LIKE '"
								+ itemWherePart
								+ "%' AND "
								+ strF
								+ " IS NOT NULL AND Currency LIKE '%'  And substr(yearmonth,5,2)<>'12') B2 "
								+ " WHERE "
								+ iWherePart
								+ " AND DirectionIdx LIKE '"
								+ itemWherePart
								+ "%' AND "
								+ strF
								+ " IS NOT NULL "
								+ "  AND Currency LIKE '%'  And substr(yearmonth,5,2)<>'12'"
								+ " GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"
								+ " DirectionIdx," + strF + ",'BWB' ";
					}
				} else
				{
					if (!iCurrency.equals("") && !iCurrency.equals("BWB")) {
						// Named currency with ItemCode grouping for later members.
						strSQL2 = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode, "
								+ " ItemCode,"
								+ strF
								+ " AS DirectionOther,Currency, "
								+ " SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
								+ " SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
								+ " SUM((case YearMonth when YearMonthB2 then BalanceDest else 0 end)) AS BalanceDest, "
								+ " SUM((case YearMonth when YearMonthB2 then BalanceSource else 0 end)) AS BalanceSource "
								+ " FROM AccArticleBalance A2,"
								+ "(SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalance WHERE "
								+ iWherePart
								+ " AND DirectionIdx LIKE '"
								+ itemWherePart
								+ "%' AND "
								+ strF
								+ " IS NOT NULL AND Currency LIKE '"
								+ iCurrency
								+ "' And substr(yearmonth,5,2)<>'12' ) B2"
								+ " WHERE " + iWherePart
								+ " AND DirectionIdx LIKE '"
								+ itemWherePart + "%' AND "
								+ strF + " IS NOT NULL " + "  AND Currency LIKE '" + iCurrency
								+ "' And substr(yearmonth,5,2)<>'12' "
								+ " GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"
								+ " ItemCode," + strF + ",Currency ";
					} else {
						// Merged currency with ItemCode grouping for later members.
						strSQL2 = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode, "
								+ " ItemCode,"
								+ strF
								+ " AS DirectionOther,'BWB' AS Currency, "
								+ " SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
								+ " SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
								+ " SUM((case YearMonth when YearMonthB2 then BalanceDest else 0 end)) AS BalanceDest, "
								+ " SUM((case YearMonth when YearMonthB2 then BalanceSource else 0 end)) AS BalanceSource "
								+ " FROM AccArticleBalance A2,"
								+ "(SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalance WHERE "
								+ iWherePart
								+ " AND DirectionIdx LIKE '"
								+ itemWherePart
								+ "%' AND "
								+ strF
								+ " IS NOT NULL AND Currency LIKE '%'  And substr(yearmonth,5,2)<>'12')  B2 "
								+ " WHERE "
								+ iWherePart
								+ " AND DirectionIdx LIKE '"
								+ itemWherePart
								+ "%' AND "
								+ strF
								+ " IS NOT NULL "
								+ " AND Currency LIKE '%' And substr(yearmonth,5,2)<>'12'"
								+ " GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"
								+ " ItemCode," + strF + ",'BWB' ";
					}
				}
				// Closes the previous member and opens this one; UNION drops rows identical in
				// every column.
				strSQL = strSQL + ") UNION (" + strSQL2;
		}
		// Empty only when the item had no linked article.
		if (strSQL.equals("")) {
			strSQL = "SELECT * FROM AccArticleBalance WHERE 1=0";
		} else {
		// Sorts the whole union down to ItemCode; rows equal in those columns keep the database's
		// order.
		strSQL = strSQL + ")  ORDER BY CenterCode,AccBookType,AccBookCode,BranchCode,ItemCode";
		}
		}

		// Cleared only after the SQL is built, so failures while building leave the earlier rows.
		initArr();
		DbPool dbpool = new DbPool();
		ResultSet resultSet = null;
		try {
			dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
			resultSet = dbpool.query(strSQL);
			// A for loop over resultSet.next() in place of a while; each row becomes a new schema
			// appended in result order, with sums stored as Double.toString text, so a NULL sum
			// becomes "0.0".
			for (AccArticleBalanceAllSchema accArticleBalanceAllSchema = null; resultSet
					.next();) {
				accArticleBalanceAllSchema = new AccArticleBalanceAllSchema();
				accArticleBalanceAllSchema.setCenterCode(resultSet.getString(
						"CenterCode"));
				accArticleBalanceAllSchema.setAccBookType(resultSet.getString(
						"AccBookType"));
				accArticleBalanceAllSchema.setAccBookCode(resultSet.getString(
						"AccBookCode"));
				accArticleBalanceAllSchema.setBranchCode(resultSet.getString(
						"BranchCode"));
				accArticleBalanceAllSchema.setItemCode(resultSet.getString(
						"ItemCode"));
				accArticleBalanceAllSchema.setDirectionOther(resultSet.
						getString("DirectionOther"));
				accArticleBalanceAllSchema.setCurrency(resultSet.getString(
						"Currency"));
				accArticleBalanceAllSchema.setDebitSource(
						resultSet.getDouble("DebitSource") + "");
				accArticleBalanceAllSchema.setCreditSource(
						resultSet.getDouble("CreditSource") + "");
				accArticleBalanceAllSchema.setDebitDest(
						resultSet.getDouble("DebitDest") + "");
				accArticleBalanceAllSchema.setCreditDest(
						resultSet.getDouble("CreditDest") + "");
				accArticleBalanceAllSchema.setBalanceSource(
						resultSet.getDouble("BalanceSource") + "");
				accArticleBalanceAllSchema.setBalanceDest(
						resultSet.getDouble("BalanceDest") + "");
				setArr(accArticleBalanceAllSchema);
			}
		} catch (Exception e) {
			throw e;
		} finally {
			if (resultSet != null) {
				resultSet.close();
			}
			if (dbpool != null) {
				dbpool.close();
			}
		}
	}


    /**
     * 按条件汇总查询科目专项余额,iIsBranch为1时同时返回各机构明细行和'99999999'汇总行
     */
    public void querySumAllOld(String iWherePart, String iCurrency, String iIsEnd, String iIsBranch) throws Exception {
        // strSQL1 holds the per-branch rows and strSQL2 the combined rows; strSQL is the final
        // text chosen by iIsBranch.
        String strSQL = "", strSQL1 = "", strSQL2 = "";
        //币种拼入SQL字符串,单引号需转义
        iCurrency = iCurrency.replace("'", "''");
        // "1" groups by DirectionIdx reported as ItemCode; any other value groups by the table's
        // ItemCode. iIsEnd, iIsBranch and iCurrency must not be null, since equals or replace is
        // called on each.
        if(iIsEnd.equals("1")) {
            if(iCurrency.equals("") || iCurrency.equals("BWB")) {//币种是空或者本位币
                // Per-branch rows with merged currencies; balances come from the latest month
                // across the whole filter, found by derived table B.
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
                // Combined rows: the constant '99999999' replaces CenterCode and BranchCode in the
                // select list and GROUP BY, so rows of every center and branch with equal book,
                // DirectionIdx, ArticleCode and DirectionOther merge. Example: two branches with
                // DebitDest 10 and 15 for the same key give one row with DebitDest 25. B2 uses the
                // same filter as B, so both find the same latest month.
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
                // Named currency, per-branch rows grouped by DirectionIdx.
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
                // Named currency, combined '99999999' rows grouped by DirectionIdx.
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
            // Any iIsEnd other than "1": the same four shapes grouped by the table's ItemCode.
            if(iCurrency.equals("") || iCurrency.equals("BWB")) {//币种是空或者本位币
                // Merged currency, per-branch rows grouped by ItemCode.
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
                // Merged currency, combined '99999999' rows grouped by ItemCode.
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
                // Named currency, per-branch rows grouped by ItemCode.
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
                // Named currency, combined '99999999' rows grouped by ItemCode.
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

        // With iIsBranch "1" both parts are returned; otherwise only the combined rows. Sorting by
        // ItemCode, ArticleCode and CenterCode places each '99999999' row among the per-branch
        // rows of its key by string order of CenterCode.
        if(iIsBranch.equals("1"))
            strSQL = "("+strSQL1+") UNION ("+strSQL2+")" + " ORDER BY ItemCode,ArticleCode,CenterCode ";
        else
            strSQL = strSQL2 + " ORDER BY ItemCode,ArticleCode,CenterCode ";
        // Cleared after the SQL is built and before the connection opens.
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
            // Same column mapping as the other sum methods; each sum is stored as its
            // Double.toString text.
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

	/**
	 * Sums AccArticleBalanceAll by segment column for one article or for every article of
	 * iItemCode. iIsEnd "1" groups by DirectionIdx, otherwise by ItemCode; iIsBranch "1" returns
	 * per-branch rows together with the '99999999' combined rows, otherwise only the combined
	 * rows.
	 */
	public void querySumAll(String iWherePart,String iItemCode,String iArticleCode,String iCurrency,String iIsEnd,String iIsBranch)  throws Exception{
		String strSQL = "";
		String strSQL1 = "";
		String strSQL2 = "";
		String strF = "";

		if (!iArticleCode.equals("") && !iArticleCode.equals("%")){ //指定具体的辅助核算
			// getFByArticle receives the raw code and escapes it itself, so the escaping below
			// comes after this call.
			strF = getFByArticle(iArticleCode);
			// Values are quote-doubled before going into literals; the tests against "" and "BWB"
			// below are unaffected because those contain no quote. iItemCode, iArticleCode and
			// iCurrency must not be null.
			iItemCode = escapeLiteral(iItemCode);
			iArticleCode = escapeLiteral(iArticleCode);
			iCurrency = escapeLiteral(iCurrency);

			if (iIsEnd.equals("1")){ //包含年末
				if (iCurrency.equals("") || iCurrency.equals("BWB")){ //不指定币种
					// Per-branch rows, merged currencies, prefix matches on DirectionIdx and the
					// segment column; balances from the latest month among those rows.
					strSQL1	=	"SELECT CenterCode,AccBookType,AccBookCode,BranchCode,  "+
								" DirectionIdx AS ItemCode,"+strF+" AS DirectionOther,'BWB' AS Currency, "+
								" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "+
								" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "+
								"SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "+
								"SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "+
								" FROM AccArticleBalanceAll A,"+
								"(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalanceAll WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '%' ) B "+
								" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '%' "+
								" GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"+
								" DirectionIdx,"+strF+",'BWB' ";

					// Combined rows for the same filter with CenterCode and BranchCode set to
					// '99999999'; B2 finds the same latest month as B because the filters match.
					strSQL2	=	"SELECT '99999999' AS CenterCode,AccBookType,AccBookCode,'99999999' AS BranchCode,  "+
								" DirectionIdx AS ItemCode,"+strF+" AS DirectionOther,'BWB' AS Currency, "+
								" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "+
								" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "+
								"SUM((case YearMonth when YearMonthB2 then BalanceDest else 0 end)) AS BalanceDest, "+
								"SUM((case YearMonth when YearMonthB2 then BalanceSource else 0 end)) AS BalanceSource "+
								" FROM AccArticleBalanceAll A2,"+
								"(SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalanceAll WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '%' ) B2 "+
								" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '%' "+
								" GROUP BY '99999999',AccBookType,AccBookCode,'99999999',"+
								" DirectionIdx,"+strF+",'BWB' ";
				}
				else { //指定币种
					// Named currency, per-branch rows grouped by DirectionIdx.
					strSQL1	=	"SELECT CenterCode,AccBookType,AccBookCode,BranchCode, DirectionIdx AS ItemCode,"+strF+" AS DirectionOther,Currency, "+
								" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "+
								" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "+
								"SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "+
								"SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "+
								" FROM AccArticleBalanceAll A,"+
								"(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalanceAll WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '"+iCurrency+"' ) B "+
								" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '"+iCurrency+"' "+
								" GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"+
								" DirectionIdx,"+strF+",Currency ";

					// Named currency, combined rows grouped by DirectionIdx.
					strSQL2	=	"SELECT '99999999' AS CenterCode,AccBookType,AccBookCode,'99999999' AS BranchCode, DirectionIdx AS ItemCode,"+strF+" AS DirectionOther,Currency, "+
								" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "+
								" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "+
								"SUM((case YearMonth when YearMonthB2 then BalanceDest else 0 end)) AS BalanceDest, "+
								"SUM((case YearMonth when YearMonthB2 then BalanceSource else 0 end)) AS BalanceSource "+
								" FROM AccArticleBalanceAll A2,"+
								"(SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalanceAll WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '"+iCurrency+"' ) B2 "+
								" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '"+iCurrency+"' "+
								" GROUP BY '99999999',AccBookType,AccBookCode,'99999999',"+
								" DirectionIdx,"+strF+",Currency ";
				}
			}
			else { //不包含年末余额
				if (iCurrency.equals("") || iCurrency.equals("BWB")){ //不指定币种
						// Merged currency, per-branch rows grouped by ItemCode.
						strSQL1	=	"SELECT CenterCode,AccBookType,AccBookCode,BranchCode,  "+
									" ItemCode,"+strF+" AS DirectionOther,'BWB' AS Currency, "+
									" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "+
									" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "+
									"SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "+
									"SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "+
									" FROM AccArticleBalanceAll A,"+
									"(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalanceAll WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '%' ) B "+
									" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '%' "+
									" GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"+
									" ItemCode,"+strF+",'BWB' ";

						// Merged currency, combined rows grouped by ItemCode.
						strSQL2	=	"SELECT '99999999' AS CenterCode,AccBookType,AccBookCode,'99999999' AS BranchCode,  "+
									" ItemCode,"+strF+" AS DirectionOther,'BWB' AS Currency, "+
									" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "+
									" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "+
									"SUM((case YearMonth when YearMonthB2 then BalanceDest else 0 end)) AS BalanceDest, "+
									"SUM((case YearMonth when YearMonthB2 then BalanceSource else 0 end)) AS BalanceSource "+
									" FROM AccArticleBalanceAll A2,"+
									"(SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalanceAll WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '%' ) B2 "+
									" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '%' "+
									" GROUP BY '99999999',AccBookType,AccBookCode,'99999999',"+
									" ItemCode,"+strF+",'BWB' ";
				}
				else { //指定币种
					// Named currency, per-branch rows grouped by ItemCode.
					strSQL1	=	"SELECT CenterCode,AccBookType,AccBookCode,BranchCode,  "+
								" ItemCode,"+strF+" AS DirectionOther,Currency, "+
								" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "+
								" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "+
								" SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "+
								" SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "+
								" FROM AccArticleBalanceAll A,"+
								"(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalanceAll WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '"+iCurrency+"' ) B "+
								" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '"+iCurrency+"' "+
								" GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"+
								" ItemCode,"+strF+",Currency ";

					// Named currency, combined rows grouped by ItemCode.
					strSQL2	=	"SELECT '99999999' AS CenterCode,AccBookType,AccBookCode,'99999999' AS BranchCode,  "+
								" ItemCode,"+strF+" AS DirectionOther,Currency, "+
								" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "+
								" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "+
								" SUM((case YearMonth when YearMonthB2 then BalanceDest else 0 end)) AS BalanceDest, "+
								" SUM((case YearMonth when YearMonthB2 then BalanceSource else 0 end)) AS BalanceSource "+
								" FROM AccArticleBalanceAll A2,"+
								"(SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalanceAll WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '"+iCurrency+"' ) B2 "+
								" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '"+iCurrency+"' "+
								" GROUP BY '99999999',AccBookType,AccBookCode,'99999999',"+
								" ItemCode,"+strF+",Currency ";
				}
			}
			// Both parts are joined by UNION when iIsBranch is "1"; the ORDER BY sorts the whole
			// result by ItemCode, DirectionOther and CenterCode.
			if (iIsBranch.equals("1")){
				strSQL = "("+strSQL1+") UNION ("+strSQL2+")"+" ORDER BY ItemCode,DirectionOther,CenterCode ";
			}
			else {
				strSQL = strSQL2+" ORDER BY ItemCode,DirectionOther,CenterCode ";
			}
		}
		else { //取此科目下的全部辅助核算
			// The article list is looked up under the center code '99999999' and with iItemCode
			// still raw, since getItemArticle escapes it itself.
			BLAccItemArticle blAccItemArticle = getItemArticle("99999999",iItemCode);
			iItemCode = escapeLiteral(iItemCode);
			iCurrency = escapeLiteral(iCurrency);

			// An item with no linked article leaves strSQL empty, and the fallback query returns
			// no rows.
			if (blAccItemArticle.getSize()>0){ //至少拥有一个辅助核算
				strF = getFByArticle(blAccItemArticle.getArr(0).getArticleCode());

				String strSQL3 = "";

					if (iIsEnd.equals("1")){ //包含年末余额
						if (iCurrency.equals("") || iCurrency.equals("BWB")){ //不指定币种
							// IS NOT NULL on the segment column replaces the article prefix match,
							// so each row with any value there counts, grouped by that value.
							strSQL1	=	"SELECT CenterCode,AccBookType,AccBookCode,BranchCode,  "+
										" DirectionIdx AS ItemCode,"+strF+" AS DirectionOther,'BWB' AS Currency, "+
										" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "+
										" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "+
										"SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "+
										"SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "+
										" FROM AccArticleBalanceAll A,"+
										"(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalanceAll WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL AND Currency LIKE '%' ) B "+
										" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "+
										" AND Currency LIKE '%' "+
										" GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"+
										" DirectionIdx,"+strF+",'BWB' ";

							// Combined '99999999' rows for the first article with merged currency.
							strSQL2	=	"SELECT '99999999' AS CenterCode,AccBookType,AccBookCode,'99999999' AS BranchCode,  "+
										" DirectionIdx AS ItemCode,"+strF+" AS DirectionOther,'BWB' AS Currency, "+
										" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "+
										" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "+
										"SUM((case YearMonth when YearMonthB2 then BalanceDest else 0 end)) AS BalanceDest, "+
										"SUM((case YearMonth when YearMonthB2 then BalanceSource else 0 end)) AS BalanceSource "+
										" FROM AccArticleBalanceAll A2,"+
										"(SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalanceAll WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL AND Currency LIKE '%' ) B2 "+
										" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "+
										" AND Currency LIKE '%' "+
										" GROUP BY '99999999',AccBookType,AccBookCode,'99999999',"+
										" DirectionIdx,"+strF+",'BWB' ";
						}
						else { //指定币种
							// Named currency, per-branch rows for the first article.
							strSQL1	=	"SELECT CenterCode,AccBookType,AccBookCode,BranchCode, DirectionIdx AS ItemCode,"+strF+" AS DirectionOther,Currency, "+
										" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "+
										" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "+
										"SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "+
										"SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "+
										" FROM AccArticleBalanceAll A,"+
										"(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalanceAll WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL AND Currency LIKE '"+iCurrency+"' ) B "+
										" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "+
										" AND Currency LIKE '"+iCurrency+"' "+
										" GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"+
										" DirectionIdx,"+strF+",Currency ";

							// Named currency, combined rows for the first article.
							strSQL2	=	"SELECT '99999999' AS CenterCode,AccBookType,AccBookCode,'99999999' AS BranchCode, DirectionIdx AS ItemCode,"+strF+" AS DirectionOther,Currency, "+
										" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "+
										" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "+
										"SUM((case YearMonth when YearMonthB2 then BalanceDest else 0 end)) AS BalanceDest, "+
										"SUM((case YearMonth when YearMonthB2 then BalanceSource else 0 end)) AS BalanceSource "+
										" FROM AccArticleBalanceAll A2,"+
										"(SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalanceAll WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL AND Currency LIKE '"+iCurrency+"' ) B2 "+
										" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "+
										" AND Currency LIKE '"+iCurrency+"' "+
										" GROUP BY '99999999',AccBookType,AccBookCode,'99999999',"+
										" DirectionIdx,"+strF+",Currency ";
						}
					}
					else { //不包含年末余额
						if (iCurrency.equals("") || iCurrency.equals("BWB")){ //不指定币种
							// ItemCode grouping, merged currency, per-branch rows for the first
							// article.
							strSQL1	=	"SELECT CenterCode,AccBookType,AccBookCode,BranchCode,  "+
										" ItemCode,"+strF+" AS DirectionOther,'BWB' AS Currency, "+
										" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "+
										" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "+
										" SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "+
										" SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "+
										" FROM AccArticleBalanceAll A,"+
										"(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalanceAll WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL AND Currency LIKE '%' ) B "+
										" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "+
										" AND Currency LIKE '%' "+
										" GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"+
										" ItemCode,"+strF+",'BWB' ";

							// ItemCode grouping, merged currency, combined rows for the first
							// article.
							strSQL2	=	"SELECT '99999999' AS CenterCode,AccBookType,AccBookCode,'99999999' AS BranchCode,  "+
										" ItemCode,"+strF+" AS DirectionOther,'BWB' AS Currency, "+
										" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "+
										" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "+
										"SUM((case YearMonth when YearMonthB2 then BalanceDest else 0 end)) AS BalanceDest, "+
										"SUM((case YearMonth when YearMonthB2 then BalanceSource else 0 end)) AS BalanceSource "+
										" FROM AccArticleBalanceAll A2,"+
										"(SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalanceAll WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL AND Currency LIKE '%' ) B2 "+
										" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "+
										" AND Currency LIKE '%' "+
										" GROUP BY '99999999',AccBookType,AccBookCode,'99999999',"+
										" ItemCode,"+strF+",'BWB' ";
						}
						else { //指定币种
							// ItemCode grouping, named currency, per-branch rows for the first
							// article.
							strSQL1	=	"SELECT CenterCode,AccBookType,AccBookCode,BranchCode,  "+
										" ItemCode,"+strF+" AS DirectionOther,Currency, "+
										" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "+
										" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "+
										" SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "+
										" SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "+
										" FROM AccArticleBalanceAll A,"+
										"(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalanceAll WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL AND Currency LIKE '"+iCurrency+"' ) B "+
										" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "+
										" AND Currency LIKE '"+iCurrency+"' "+
										" GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"+
										" ItemCode,"+strF+",Currency ";

							// ItemCode grouping, named currency, combined rows for the first
							// article.
							strSQL2	=	"SELECT '99999999' AS CenterCode,AccBookType,AccBookCode,'99999999' AS BranchCode,  "+
										" ItemCode,"+strF+" AS DirectionOther,Currency, "+
										" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "+
										" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "+
										" SUM((case YearMonth when YearMonthB2 then BalanceDest else 0 end)) AS BalanceDest, "+
										" SUM((case YearMonth when YearMonthB2 then BalanceSource else 0 end)) AS BalanceSource "+
										" FROM AccArticleBalanceAll A2,"+
										"(SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalanceAll WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL AND Currency LIKE '"+iCurrency+"' ) B2 "+
										" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "+
										" AND Currency LIKE '"+iCurrency+"' "+
										" GROUP BY '99999999',AccBookType,AccBookCode,'99999999',"+
										" ItemCode,"+strF+",Currency ";
						}
					}
					// When iIsBranch is "1" each article's member is itself a parenthesised UNION
					// of per-branch and combined rows; otherwise it is the combined SELECT alone.
					if (iIsBranch.equals("1")){
						strSQL3 = "("+strSQL1+") UNION ("+strSQL2+")";
					}
					else {
						strSQL3 = strSQL2;
					}
					// Example with two articles and iIsBranch "1": ( (S1a) UNION (S2a)) UNION
					// ((S1b) UNION (S2b))  ORDER BY ... once the loop and the closing step have
					// run.
					strSQL = "( "+strSQL3;
			}

			// Index 0 was handled above; each further article adds one member.
			for (int i=1; i<blAccItemArticle.getSize(); i++) {
				strF = getFByArticle(blAccItemArticle.getArr(i).getArticleCode());

				String strSQL4 = "";

					if (iIsEnd.equals("1")){ //包含年末余额
						if (iCurrency.equals("") || iCurrency.equals("BWB")){ //不指定币种
							// strSQL1 and strSQL2 are overwritten for each article; their previous
							// text has already been copied into strSQL.
							strSQL1	=	"SELECT CenterCode,AccBookType,AccBookCode,BranchCode, "+
										"DirectionIdx AS ItemCode,"+strF+" AS DirectionOther,'BWB' AS Currency, "+
										" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "+
										" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "+
										"SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "+
										"SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "+
										" FROM AccArticleBalanceAll A,"+
										"(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalanceAll WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL AND Currency LIKE '%' )B "+
										" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "+
										" AND Currency LIKE '%' "+
										" GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"+
										" DirectionIdx,"+strF+",'BWB' ";

							// Combined rows for a later article with merged currency.
							strSQL2	=	"SELECT '99999999' AS CenterCode,AccBookType,AccBookCode,'99999999' AS BranchCode, "+
										"DirectionIdx AS ItemCode,"+strF+" AS DirectionOther,'BWB' AS Currency, "+
										" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "+
										" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "+
										"SUM((case YearMonth when YearMonthB2 then BalanceDest else 0 end)) AS BalanceDest, "+
										"SUM((case YearMonth when YearMonthB2 then BalanceSource else 0 end)) AS BalanceSource "+
										" FROM AccArticleBalanceAll A2,"+
										"(SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalanceAll WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL AND Currency LIKE '%' ) B2 "+
										" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "+
										" AND Currency LIKE '%' "+
										" GROUP BY '99999999',AccBookType,AccBookCode,'99999999',"+
										" DirectionIdx,"+strF+",'BWB' ";
						}
						else { //指定币种
							// Named currency, per-branch rows for a later article.
							strSQL1	=	"SELECT CenterCode,AccBookType,AccBookCode,BranchCode, "+
										"DirectionIdx AS ItemCode,"+strF+" AS DirectionOther,Currency, "+
										" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "+
										" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "+
										"SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "+
										"SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "+
										" FROM AccArticleBalanceAll A,"+
										"(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalanceAll WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL AND Currency LIKE '"+iCurrency+"' ) B "+
										" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "+
										" AND Currency LIKE '"+iCurrency+"' "+
										" GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"+
										" DirectionIdx,"+strF+",Currency ";

							// Named currency, combined rows for a later article.
							strSQL2	=	"SELECT '99999999' AS CenterCode,AccBookType,AccBookCode,'99999999' AS BranchCode, "+
										"DirectionIdx AS ItemCode,"+strF+" AS DirectionOther,Currency, "+
										" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "+
										" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "+
										"SUM((case YearMonth when YearMonthB2 then BalanceDest else 0 end)) AS BalanceDest, "+
										"SUM((case YearMonth when YearMonthB2 then BalanceSource else 0 end)) AS BalanceSource "+
										" FROM AccArticleBalanceAll A2,"+
										" (SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalanceAll WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL AND Currency LIKE '"+iCurrency+"' ) B2 "+
										" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "+
										" AND Currency LIKE '"+iCurrency+"' "+
										" GROUP BY '99999999',AccBookType,AccBookCode,'99999999',"+
										" DirectionIdx,"+strF+",Currency ";
						}
					}
					else { //不包含年末余额
						if (iCurrency.equals("") || iCurrency.equals("BWB")){ //不指定币种
							// ItemCode grouping, merged currency, per-branch rows for a later
							// article.
							strSQL1	=	"SELECT CenterCode,AccBookType,AccBookCode,BranchCode,  "+
										" ItemCode,"+strF+" AS DirectionOther,'BWB' AS Currency, "+
										" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "+
										" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "+
										" SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "+
										" SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "+
										" FROM AccArticleBalanceAll A,"+
										"(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalanceAll WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL AND Currency LIKE '%' ) B "+
										" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "+
										" AND Currency LIKE '%' "+
										" GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"+
										" ItemCode,"+strF+",'BWB' ";

							// ItemCode grouping, merged currency, combined rows for a later
							// article.
							strSQL2	=	"SELECT '99999999' AS CenterCode,AccBookType,AccBookCode,'99999999' AS BranchCode,  "+
										" ItemCode,"+strF+" AS DirectionOther,'BWB' AS Currency, "+
										" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "+
										" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "+
										"SUM((case YearMonth when YearMonthB2 then BalanceDest else 0 end)) AS BalanceDest, "+
										"SUM((case YearMonth when YearMonthB2 then BalanceSource else 0 end)) AS BalanceSource "+
										" FROM AccArticleBalanceAll A2,"+
										"(SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalanceAll WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL AND Currency LIKE '%' ) B2 "+
										" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "+
										" AND Currency LIKE '%' "+
										" GROUP BY '99999999',AccBookType,AccBookCode,'99999999',"+
										" ItemCode,"+strF+",'BWB' ";
						}
						else { //指定币种
							// ItemCode grouping, named currency, per-branch rows for a later
							// article.
							strSQL1	=	"SELECT CenterCode,AccBookType,AccBookCode,BranchCode,  "+
										" ItemCode,"+strF+" AS DirectionOther,Currency, "+
										" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "+
										" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "+
										" SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "+
										" SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "+
										" FROM AccArticleBalanceAll A,"+
										"(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalanceAll WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL AND Currency LIKE '"+iCurrency+"' ) B "+
										" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "+
										" AND Currency LIKE '"+iCurrency+"' "+
										" GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"+
										" ItemCode,"+strF+",Currency ";

							// ItemCode grouping, named currency, combined rows for a later
							// article.
							strSQL2	=	"SELECT '99999999' AS CenterCode,AccBookType,AccBookCode,'99999999' AS BranchCode,  "+
										" ItemCode,"+strF+" AS DirectionOther,Currency, "+
										" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "+
										" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "+
										" SUM((case YearMonth when YearMonthB2 then BalanceDest else 0 end)) AS BalanceDest, "+
										" SUM((case YearMonth when YearMonthB2 then BalanceSource else 0 end)) AS BalanceSource "+
										" FROM AccArticleBalanceAll A2,"+
										"(SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalanceAll WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL AND Currency LIKE '"+iCurrency+"' ) B2 "+
										" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "+
										" AND Currency LIKE '"+iCurrency+"' "+
										" GROUP BY '99999999',AccBookType,AccBookCode,'99999999',"+
										" ItemCode,"+strF+",Currency ";
						}
					}
					if (iIsBranch.equals("1")){
						strSQL4 = "("+strSQL1+") UNION ("+strSQL2+")";
					}
					else {
						strSQL4 = strSQL2;
					}
					// Closes the previous member and opens this article's; UNION drops rows
					// identical in every column across members.
					strSQL = strSQL+") UNION ("+strSQL4;
			}
			// Empty only when the item had no linked article.
			if (strSQL.equals("")) {
				strSQL = "SELECT * FROM AccArticleBalanceAll WHERE 1=0";
			} else {
				// The sort applies to the whole union.
				strSQL = strSQL+")  ORDER BY ItemCode,DirectionOther,CenterCode ";
			}
		}

		// Cleared after the SQL is built, so a failure while building keeps the earlier rows.
		initArr();
		DbPool dbpool = new DbPool();
		ResultSet resultSet = null;
		try {
			//执行SQL查询
			dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
			resultSet = dbpool.query(strSQL);

			AccArticleBalanceAllSchema accArticleBalanceAllSchema = null;
			// Reads the shared aliases of every variant above; sums are stored as Double.toString
			// text.
			while (resultSet.next()) {
				accArticleBalanceAllSchema = new AccArticleBalanceAllSchema();

				accArticleBalanceAllSchema.setCenterCode(resultSet.getString("CenterCode"));
				accArticleBalanceAllSchema.setAccBookType(resultSet.getString("AccBookType"));
				accArticleBalanceAllSchema.setAccBookCode(resultSet.getString("AccBookCode"));
				accArticleBalanceAllSchema.setBranchCode(resultSet.getString("BranchCode"));
				accArticleBalanceAllSchema.setItemCode(resultSet.getString("ItemCode"));
				accArticleBalanceAllSchema.setDirectionOther(resultSet.getString("DirectionOther"));
				accArticleBalanceAllSchema.setCurrency(resultSet.getString("Currency"));
				accArticleBalanceAllSchema.setDebitSource(resultSet.getDouble("DebitSource")+"");
				accArticleBalanceAllSchema.setCreditSource(resultSet.getDouble("CreditSource")+"");
				accArticleBalanceAllSchema.setDebitDest(resultSet.getDouble("DebitDest")+"");
				accArticleBalanceAllSchema.setCreditDest(resultSet.getDouble("CreditDest")+"");
				accArticleBalanceAllSchema.setBalanceSource(resultSet.getDouble("BalanceSource")+"");
				accArticleBalanceAllSchema.setBalanceDest(resultSet.getDouble("BalanceDest")+"");

				setArr(accArticleBalanceAllSchema);
			}

		} catch (Exception ex) {
			throw ex;
		} finally {
			//释放数据集
			 if (resultSet != null) {
				 resultSet.close();
			 }
			 dbpool.close();
		}
	}


/**
* 按辅助项目汇总查询科目余额（分公司明细及合计），结果存入集合
*/
public void querySumAllCount(String iWherePart,String iItemCode,String iArticleCode,String iCurrency,String iIsEnd,String iIsBranch) throws Exception
{
  String strSQL = "";
  String strSQL1 = ""; // 科目下辅助项目明细
  String strSQL2 = ""; // 科目下辅助项目合计
  String strF = ""; // 返回字段
  // All three inputs are quote-doubled up front; the tests against "", "%" and "BWB" below are
  // unaffected since those contain no quote. None of them may be null.
  iItemCode = quoteLiteral(iItemCode);
  iArticleCode = quoteLiteral(iArticleCode);
  iCurrency = quoteLiteral(iCurrency);
  // A specific article gives SQL over AccArticleBalance with prefix matches on DirectionIdx and
  // the segment column; otherwise the article list of the item is used.
  if (!iArticleCode.equals("") && !iArticleCode.equals("%")) // 设置了辅助项目定义
  {
    strF = getFByArticle(iArticleCode);
    // "1" groups by DirectionIdx; any other value by ItemCode. iIsEnd must not be null.
    if (iIsEnd.equals("1")) // 末次余额结转
    {
      if (!iCurrency.equals("") && !iCurrency.equals("BWB")) // 输入币别非BWB
      {
        // Same shape as querySumAll's per-branch SELECT but over AccArticleBalance; results still
        // go into AccArticleBalanceAllSchema objects.
        strSQL1 = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode, DirectionIdx AS ItemCode,"
            +strF+" AS DirectionOther,Currency, "
            +" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
            +" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
            +"SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "
            +"SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "
            +" FROM AccArticleBalance A,"
            +"(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalance WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '"+iCurrency+"' ) B "
            +" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '"+iCurrency+"' "
            +" GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"
            +" DirectionIdx,"+strF+",Currency ";
        // Combined '99999999' rows for the same filter; derived table B2 yields the same latest
        // month as B.
        strSQL2 = "SELECT '99999999' AS CenterCode,AccBookType,AccBookCode,'99999999' AS BranchCode, DirectionIdx AS ItemCode,"
            +strF+" AS DirectionOther,Currency, "
            +" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
            +" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
            +"SUM((case YearMonth when YearMonthB2 then BalanceDest else 0 end)) AS BalanceDest, "
            +"SUM((case YearMonth when YearMonthB2 then BalanceSource else 0 end)) AS BalanceSource "
            +" FROM AccArticleBalance A2,"
            +"(SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalance WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '"+iCurrency+"' )  B2 "
            +" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '"+iCurrency+"' "
            +" GROUP BY '99999999',AccBookType,AccBookCode,'99999999',"
            +" DirectionIdx,"+strF+",Currency ";
      }
      else // 不输入币别或为BWB，对各币别进行合并处理
      {
        // Merged currency, per-branch rows grouped by DirectionIdx.
        strSQL1 = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode,  DirectionIdx AS ItemCode,"
            +strF+" AS DirectionOther,'BWB' AS Currency, "
            +" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
            +" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
            +"SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "
            +"SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "
            +" FROM AccArticleBalance A,"
            +"(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalance WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '%' ) B "
            +" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '%' "
            +" GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"
            +" DirectionIdx,"+strF+",'BWB' ";
        // Merged currency, combined rows grouped by DirectionIdx.
        strSQL2 = "SELECT '99999999' AS CenterCode,AccBookType,AccBookCode,'99999999' AS BranchCode,  DirectionIdx AS ItemCode,"
            +strF+" AS DirectionOther,'BWB' AS Currency, "
            +" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
            +" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
            +"SUM((case YearMonth when YearMonthB2 then BalanceDest else 0 end)) AS BalanceDest, "
            +"SUM((case YearMonth when YearMonthB2 then BalanceSource else 0 end)) AS BalanceSource "
            +" FROM AccArticleBalance A2,"
            +"(SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalance WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '%' ) B2 "
            +" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '%' "
            +" GROUP BY '99999999',AccBookType,AccBookCode,'99999999',"
            +" DirectionIdx,"+strF+",'BWB' ";
      }
    }
    else if (!iCurrency.equals("") && !iCurrency.equals("BWB")) // 非末次余额结转，输入币别非BWB
    {
      // The CASE text is split across string pieces; joined, it reads ... when YearMonthB then
      // BalanceDest ..., because a space separates the words at each break, and those spaces must
      // stay when the text is edited.
      strSQL1 = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode,  ItemCode,"
          +strF+" AS DirectionOther,Currency, "
          +" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
          +" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
          +" SUM((case YearMonth when YearMonthB"
          +" then BalanceDest else 0 end)) AS BalanceDest, "
          +" SUM((case YearMonth when YearMonthB "
          +" then BalanceSource else 0 end)) AS BalanceSource "
          +" FROM AccArticleBalance A,"
          +"(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalance WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '"+iCurrency+"' ) B  "
          +" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '"+iCurrency+"' "
          +" GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"
          +" ItemCode,"+strF+",Currency ";
      // Combined rows with the same split CASE text; the spaces at each break keep the words
      // apart.
      strSQL2 = "SELECT '99999999' AS CenterCode,AccBookType,AccBookCode,'99999999' AS BranchCode,  ItemCode,"
          +strF+" AS DirectionOther,Currency, "
          +" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
          +" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
          +" SUM((case YearMonth when YearMonthB2 "
          +" then BalanceDest else 0 end)) AS BalanceDest, "
          +" SUM((case YearMonth when YearMonthB2 "
          +"then BalanceSource else 0 end)) AS BalanceSource "
          +" FROM AccArticleBalance A,"
          +"(SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalance WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '"+iCurrency+"' ) B2 "
          +" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '"+iCurrency+"' "
          +" GROUP BY '99999999',AccBookType,AccBookCode,'99999999',"
          +" ItemCode,"+strF+",Currency ";
    }
    else // 非末次余额结转，不输入币别或为BWB
    {
      // Merged currency, per-branch rows grouped by ItemCode.
      strSQL1 = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode,  ItemCode,"
          +strF+" AS DirectionOther,'BWB' AS Currency, "
          +" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
          +" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
          +" SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "
          +" SUM((case YearMonth when YearMonthB  then BalanceSource else 0 end)) AS BalanceSource "
          +" FROM AccArticleBalance A,"
          +" (SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalance WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '%' ) B "
          +" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '%' "
          +" GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"
          +" ItemCode,"+strF+",'BWB' ";
      // Merged currency, combined rows grouped by ItemCode.
      strSQL2 = "SELECT '99999999' AS CenterCode,AccBookType,AccBookCode,'99999999' AS BranchCode,  ItemCode,"
          +strF+" AS DirectionOther,'BWB' AS Currency, "
          +" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
          +" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
          +" SUM((case YearMonth when YearMonthB2 then BalanceDest else 0 end)) AS BalanceDest, "
          +" SUM((case YearMonth when YearMonthB2 then BalanceSource else 0 end)) AS BalanceSource "
          +" FROM AccArticleBalance A2,"
          +" (SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalance WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '%' ) B2 "
          +" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '%' "
          +" GROUP BY '99999999',AccBookType,AccBookCode,'99999999',"
          +" ItemCode,"+strF+",'BWB' ";
    }
    // iIsBranch "1" returns per-branch and combined rows together; otherwise only the combined
    // rows.
    if (iIsBranch.equals("1")) // 分公司明细与合计一并查询
    {
      strSQL = "("+strSQL1 + ") UNION ("+strSQL2+")"+ " ORDER BY ItemCode,DirectionOther,CenterCode ";
    }
    else
    {
      strSQL = strSQL2+ " ORDER BY ItemCode,DirectionOther,CenterCode ";
    }
  }
  else // 未设置辅助项目定义，按会计科目对应的辅助项目查询
  {
    // 求会计科目定义对应的辅助项目
    BLAccItemArticle blAccItemArticle = getItemArticle("99999999",iItemCode);
    // The article list comes from AccItemArticle under center '99999999'; no linked article leaves
    // strSQL empty for the fallback query.
    if(blAccItemArticle.getSize()>0)
    {
      // The first article opens the union; the loop appends the rest.
      strF = getFByArticle(blAccItemArticle.getArr(0).getArticleCode());
      String strSQL3 = "";
      if(iIsEnd.equals("1")) // 末次余额结转
      {
        if(!iCurrency.equals("") && !iCurrency.equals("BWB")) // 输入币别非BWB
        {
          // IS NOT NULL on the segment column replaces the prefix match; named currency with
          // DirectionIdx grouping.
          strSQL1 = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode, DirectionIdx AS ItemCode,"
            +strF+" AS DirectionOther,Currency, "
            +" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
            +" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
            +"SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "
            +"SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "
            +" FROM AccArticleBalance A, "
            +"(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalance WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "
            +strF+" IS NOT NULL AND Currency LIKE '"+iCurrency+"' ) B "
            +" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "
            +" AND Currency LIKE '"+iCurrency+"' "
            +" GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"
            +" DirectionIdx,"+strF+",Currency ";
          // Combined rows for the first article with named currency.
          strSQL2 = "SELECT '99999999' AS CenterCode,AccBookType,AccBookCode,'99999999' AS BranchCode, DirectionIdx AS ItemCode,"
            +strF+" AS DirectionOther,Currency, "
            +" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
            +" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
            +"SUM((case YearMonth when YearMonthB2 then BalanceDest else 0 end)) AS BalanceDest, "
            +"SUM((case YearMonth when YearMonthB2 then BalanceSource else 0 end)) AS BalanceSource "
            +" FROM AccArticleBalance A2 ,"
            +"  (SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalance WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "
            +strF+" IS NOT NULL AND Currency LIKE '"+iCurrency+"' ) B2 "
            +" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "
            +" AND Currency LIKE '"+iCurrency+"' "
            +" GROUP BY '99999999',AccBookType,AccBookCode,'99999999',"
            +" DirectionIdx,"+strF+",Currency ";
        }
        else // 不输入币别或为BWB，对各币别进行合并处理
        {
          // Merged currency, per-branch rows for the first article.
          strSQL1 = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode,  DirectionIdx AS ItemCode,"
            +strF+" AS DirectionOther,'BWB' AS Currency, "
            +" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
            +" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
            +"SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "
            +"SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "
            +" FROM AccArticleBalance A,"
            +"(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalance WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "
            +strF+" IS NOT NULL AND Currency LIKE '%' ) B "
            +" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "
            +" AND Currency LIKE '%' "
            +" GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"
            +" DirectionIdx,"+strF+",'BWB' ";
          // Merged currency, combined rows for the first article.
          strSQL2 = "SELECT '99999999' AS CenterCode,AccBookType,AccBookCode,'99999999' AS BranchCode,  DirectionIdx AS ItemCode,"
            +strF+" AS DirectionOther,'BWB' AS Currency, "
            +" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
            +" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
            +"SUM((case YearMonth when YearMonthB2 then BalanceDest else 0 end)) AS BalanceDest, "
            +"SUM((case YearMonth when YearMonthB2 then BalanceSource else 0 end)) AS BalanceSource "
            +" FROM AccArticleBalance A2,"
            +" (SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalance WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "
            +strF+" IS NOT NULL AND Currency LIKE '%' ) B2 "
            +" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "
            +" AND Currency LIKE '%' "
            +" GROUP BY '99999999',AccBookType,AccBookCode,'99999999',"
            +" DirectionIdx,"+strF+",'BWB' ";
        }
      }
      else if(!iCurrency.equals("") && !iCurrency.equals("BWB")) // 非末次余额结转，输入币别非BWB
      {
        // ItemCode grouping, named currency, per-branch rows.
        strSQL1 = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode,  ItemCode,"
          +strF+" AS DirectionOther,Currency, "
          +" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
          +" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
          +" SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "
          +" SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "
          +" FROM AccArticleBalance A,"
          +"(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalance WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "
          +strF+" IS NOT NULL AND Currency LIKE '"+iCurrency+"' ) B "
          +" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "
          +" AND Currency LIKE '"+iCurrency+"' "
          +" GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"
          +" ItemCode,"+strF+",Currency ";
        // ItemCode grouping, named currency, combined rows.
        strSQL2 = "SELECT '99999999' AS CenterCode,AccBookType,AccBookCode,'99999999' AS BranchCode,  ItemCode,"
          +strF+" AS DirectionOther,Currency, "
          +" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
          +" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
          +" SUM((case YearMonth when YearMonthB2 then BalanceDest else 0 end)) AS BalanceDest, "
          +" SUM((case YearMonth when YearMonthB2 then BalanceSource else 0 end)) AS BalanceSource "
          +" FROM AccArticleBalance A2,"
          +" (SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalance WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "
          +strF+" IS NOT NULL AND Currency LIKE '"+iCurrency+"' ) B2 "
          +" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "
          +" AND Currency LIKE '"+iCurrency+"' "
          +" GROUP BY '99999999',AccBookType,AccBookCode,'99999999',"
          +" ItemCode,"+strF+",Currency ";
      }
      else // 非末次余额结转，不输入币别或为BWB
      {
        // ItemCode grouping, merged currency, per-branch rows.
        strSQL1 = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode,  ItemCode,"
          +strF+" AS DirectionOther,'BWB' AS Currency, "
          +" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
          +" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
          +" SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "
          +" SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "
          +" FROM AccArticleBalance A, "
          +" (SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalance WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "
          +strF+" IS NOT NULL AND Currency LIKE '%' ) B "
          +" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "
          +" AND Currency LIKE '%' "
          +" GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"
          +" ItemCode,"+strF+",'BWB' ";
        // ItemCode grouping, merged currency, combined rows.
        strSQL2 = "SELECT '99999999' AS CenterCode,AccBookType,AccBookCode,'99999999' AS BranchCode,  ItemCode,"
          +strF+" AS DirectionOther,'BWB' AS Currency, "
          +" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
          +" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
          +" SUM((case YearMonth when YearMonthB2 then BalanceDest else 0 end)) AS BalanceDest, "
          +" SUM((case YearMonth when  YearMonthB2 then BalanceSource else 0 end)) AS BalanceSource "
          +" FROM AccArticleBalance A2,"
          +" (SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalance WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "
          +strF+" IS NOT NULL AND Currency LIKE '%' ) B2 "
          +" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "
          +" AND Currency LIKE '%' "
          +" GROUP BY '99999999',AccBookType,AccBookCode,'99999999',"
          +" ItemCode,"+strF+",'BWB' ";
      }
      // Builds the first article's member, itself a nested UNION when branch rows are wanted.
      if(iIsBranch.equals("1")) // 分公司明细与合计一并查询
      {
        strSQL3 = "("+strSQL1 + ") UNION ("+strSQL2+")";
      }
      else
      {
        strSQL3 = strSQL2;
      }
      // Opens the first member; each loop pass closes the previous one.
      strSQL = "( " + strSQL3;
    }
    // Index 0 was handled above; strSQL1 and strSQL2 are overwritten for each later article after
    // their text was copied.
    for(int i=1;i < blAccItemArticle.getSize();i++)
    {
      strF = getFByArticle(blAccItemArticle.getArr(i).getArticleCode());
      String strSQL4 = "";
      if(iIsEnd.equals("1")) // 末次余额结转
      {
        if(!iCurrency.equals("") && !iCurrency.equals("BWB")) // 输入币别非BWB
        {
          // Later article, named currency, per-branch rows grouped by DirectionIdx.
          strSQL1 = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode, DirectionIdx AS ItemCode,"
            +strF+" AS DirectionOther,Currency, "
            +" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
            +" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
            +"SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "
            +"SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "
            +" FROM AccArticleBalance A,"
            +"(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalance WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "
            +strF+" IS NOT NULL AND Currency LIKE '"+iCurrency+"' ) B "
            +" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "
            +" AND Currency LIKE '"+iCurrency+"' "
            +" GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"
            +" DirectionIdx,"+strF+",Currency ";
          // Later article, named currency, combined rows.
          strSQL2 = "SELECT '99999999' AS CenterCode,AccBookType,AccBookCode,'99999999' AS BranchCode, DirectionIdx AS ItemCode,"
            +strF+" AS DirectionOther,Currency, "
            +" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
            +" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
            +"SUM((case YearMonth when YearMonthB2 then BalanceDest else 0 end)) AS BalanceDest, "
            +"SUM((case YearMonth when  YearMonthB2 then BalanceSource else 0 end)) AS BalanceSource "
            +" FROM AccArticleBalance A2,"
            +" (SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalance WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "
            +strF+" IS NOT NULL AND Currency LIKE '"+iCurrency+"' ) B2 "
            +" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "
            +" AND Currency LIKE '"+iCurrency+"' "
            +" GROUP BY '99999999',AccBookType,AccBookCode,'99999999',"
            +" DirectionIdx,"+strF+",Currency ";
        }
        else // 不输入币别或为BWB，对各币别进行合并处理
        {
          // Later article, merged currency, per-branch rows.
          strSQL1 = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode,  DirectionIdx AS ItemCode,"
            +strF+" AS DirectionOther,'BWB' AS Currency, "
            +" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
            +" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
            +"SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "
            +"SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "
            +" FROM AccArticleBalance A,"
            +" (SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalance WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "
            +strF+" IS NOT NULL AND Currency LIKE '%' ) B "
            +" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "
            +" AND Currency LIKE '%' "
            +" GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"
            +" DirectionIdx,"+strF+",'BWB' ";
          // Later article, merged currency, combined rows.
          strSQL2 = "SELECT '99999999' AS CenterCode,AccBookType,AccBookCode,'99999999' AS BranchCode,  DirectionIdx AS ItemCode,"
            +strF+" AS DirectionOther,'BWB' AS Currency, "
            +" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
            +" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
            +"SUM((case YearMonth when YearMonthB2 then BalanceDest else 0 end)) AS BalanceDest, "
            +"SUM((case YearMonth when YearMonthB2 then BalanceSource else 0 end)) AS BalanceSource "
            +" FROM AccArticleBalance A2,"
            +" (SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalance WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "
            +strF+" IS NOT NULL AND Currency LIKE '%' ) B2 "
            +" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "
            +" AND Currency LIKE '%' "
            +" GROUP BY '99999999',AccBookType,AccBookCode,'99999999',"
            +" DirectionIdx,"+strF+",'BWB' ";
        }
      }
      else if(!iCurrency.equals("") && !iCurrency.equals("BWB")) // 非末次余额结转，输入币别非BWB
      {
        // Later article, ItemCode grouping, named currency, per-branch rows.
        strSQL1 = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode,  ItemCode,"
          +strF+" AS DirectionOther,Currency, "
          +" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
          +" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
          +" SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "
          +" SUM((case YearMonth when  YearMonthB then BalanceSource else 0 end)) AS BalanceSource "
          +" FROM AccArticleBalance A,"
          +" (SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalance WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "
          +strF+" IS NOT NULL AND Currency LIKE '"+iCurrency+"' ) B "
          +" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "
          +" AND Currency LIKE '"+iCurrency+"' "
          +" GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"
          +" ItemCode,"+strF+",Currency ";
        // Later article, ItemCode grouping, named currency, combined rows.
        strSQL2 = "SELECT '99999999' AS CenterCode,AccBookType,AccBookCode,'99999999' AS BranchCode,  ItemCode,"
          +strF+" AS DirectionOther,Currency, "
          +" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
          +" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
          +" SUM((case YearMonth when YearMonthB2 then BalanceDest else 0 end)) AS BalanceDest, "
          +" SUM((case YearMonth when YearMonthB2 then BalanceSource else 0 end)) AS BalanceSource "
          +" FROM AccArticleBalance A2,"
          +"(SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalance WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "
          +strF+" IS NOT NULL AND Currency LIKE '"+iCurrency+"' ) B2 "
          +" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "
          +" AND Currency LIKE '"+iCurrency+"' "
          +" GROUP BY '99999999',AccBookType,AccBookCode,'99999999',"
          +" ItemCode,"+strF+",Currency ";
      }
      else // 非末次余额结转，不输入币别或为BWB
      {
        // Later article, ItemCode grouping, merged currency, per-branch rows.
        strSQL1 = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode,  ItemCode,"
          +strF+" AS DirectionOther,'BWB' AS Currency, "
          +" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
          +" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
          +" SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "
          +" SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "
          +" FROM AccArticleBalance A,"
          +"(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalance WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "
          +strF+" IS NOT NULL AND Currency LIKE '%' ) B "
          +" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "
          +" AND Currency LIKE '%' "
          +" GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"
          +" ItemCode,"+strF+",'BWB' ";
        // Later article, ItemCode grouping, merged currency, combined rows.
        strSQL2 = "SELECT '99999999' AS CenterCode,AccBookType,AccBookCode,'99999999' AS BranchCode,  ItemCode,"
          +strF+" AS DirectionOther,'BWB' AS Currency, "
          +" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
          +" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
          +" SUM((case YearMonth when YearMonthB2 then BalanceDest else 0 end)) AS BalanceDest, "
          +" SUM((case YearMonth when YearMonthB2 then BalanceSource else 0 end)) AS BalanceSource "
          +" FROM AccArticleBalance A2,"
          +" (SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalance WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "
          +strF+" IS NOT NULL AND Currency LIKE '%' ) B2 "
          +" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "
          +" AND Currency LIKE '%' "
          +" GROUP BY '99999999',AccBookType,AccBookCode,'99999999',"
          +" ItemCode,"+strF+",'BWB' ";
      }
      // With iIsBranch "1" the member is a parenthesised UNION of branch and combined rows;
      // otherwise the combined SELECT alone.
      if(iIsBranch.equals("1")) // 分公司明细与合计一并查询
      {
        strSQL4 = "("+strSQL1 + ") UNION ("+strSQL2+")";
      }
      else
      {
        strSQL4 = strSQL2;
      }
      // Closes the previous member and opens this one; UNION drops identical rows across members.
      strSQL = strSQL+") UNION ("+strSQL4;
    }
    // Empty only when the item had no linked article.
    if (strSQL.equals("")) {
      strSQL = "SELECT * FROM AccArticleBalance WHERE 1=0";
    } else {
    // Sorts the whole union by ItemCode, DirectionOther and CenterCode.
    strSQL = strSQL + ")  ORDER BY ItemCode,DirectionOther,CenterCode ";
    }
  }
  // Cleared after the SQL is built.
  initArr();
  DbPool dbpool = new DbPool();
  // Opened before the try, so a failed open throws with nothing to close; the null check on
  // resultSet in finally covers a query that throws before assignment.
  dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
  ResultSet resultSet = null;
  try
	{
	  resultSet = dbpool.query(strSQL);
	  AccArticleBalanceAllSchema accArticleBalanceAllSchema = null;
	  // Reads the shared aliases; sums are stored as Double.toString text, so a NULL sum becomes
	  // "0.0".
	  while(resultSet.next())
	  {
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
		accArticleBalanceAllSchema.setBalanceSource("" + resultSet.getDouble("BalanceSource"));
		accArticleBalanceAllSchema.setBalanceDest("" + resultSet.getDouble("BalanceDest"));
		setArr(accArticleBalanceAllSchema);
	  }
	}
	catch(Exception e)
	{
	  throw e;
	}
	finally
	{
	  if(resultSet!=null) resultSet.close();
	  if(dbpool!=null) dbpool.close();
	}
}

/**
* 将字符串值转为SQL字符串常量内容（单引号加倍）
*/
private static String quoteLiteral(String value)
{
  // Same quote doubling as escapeLiteral, but String.replace matches the quote as plain text
  // without a regex; a'b becomes a''b and null is returned unchanged.
  if (value == null)
  {
    return null;
  }
  return value.replace("'", "''");
}


    /**
     * Deletes every AccArticleBalanceAll row matching the caller's condition, on the caller's
     * connection; nothing here begins or commits a transaction.
     */
    public void cancel(DbPool dbpool, String iWherePart) throws Exception {
        String strSqlStatement = "";
        // iWherePart is inserted unescaped; an empty string leaves a bare WHERE, so the statement
        // fails rather than deleting all rows.
        strSqlStatement = " DELETE FROM AccArticleBalanceAll WHERE " + iWherePart;
        dbpool.delete(strSqlStatement);
    }

    /**
     * Wraps the delete in its own connection and transaction: commit on success, rollback and
     * rethrow on failure, close in both cases.
     */
    public void cancel(String iWherePart) throws Exception {
        DbPool dbpool = new DbPool();

        // Opened before the try, so a failed open propagates with no rollback attempted.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            cancel(dbpool, iWherePart);
            dbpool.commitTransaction();
        } catch (Exception ex) {
            dbpool.rollbackTransaction();
            throw ex;
        } finally {
            dbpool.close();
        }
    }

    /**
     * Copies an AccArticleBalanceSchema into a new AccArticleBalanceAllSchema field by field:
     * keys, YearMonth, month, quarter and year amounts, balances, Flag and F01 to F30. Neither the
     * list nor the database is touched; a caller adds the result with setArr if it is to be saved.
     */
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

    /**
     * Opens its own connection for one lookup and closes it in finally; the two-argument form
     * reuses a connection that is already open, as querySum does.
     */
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

        // MAX without GROUP BY returns exactly one row, holding NULL when nothing matches, so the
        // result is null for no data and the "" default stays only if no row is read. MAX compares
        // YearMonth as stored, which for fixed-width text with the month in characters 5 and 6
        // also picks the latest month.
        strSQL = "SELECT MAX(YearMonth) FROM AccArticleBalanceAll WHERE " + iWherePart;
        ResultSet resultSet = dbpool.query(strSQL);
        if (resultSet.next()) {
            yearMonth = resultSet.getString(1);
        }
        // Only the result set is closed; dbpool stays open for the caller.
        resultSet.close();

        return yearMonth;
    }

    /**
     * Copies one month's AccArticleBalanceAll rows of one book to the following month with the
     * period amounts reset, writing through the caller's connection without opening a transaction.
     */
    public void transBalance(DbPool dbpool,
            String strCenterCode,
            String strAccType,
            String strAccCode,
            String strYearMonth,
            String strFinalMonth)
            throws UserException, SQLException, Exception {
        String strNextYearMonth = "";
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();

        // BLAccMonthTrace works out the month after strYearMonth; every copied row takes that
        // value.
        strNextYearMonth = blAccMonthTrace.getNextYearMonth(strYearMonth);
        // Exact match on center, book type, book code and month, each value quote-doubled inside
        // its literal.
        String strWhere = " CenterCode='" + escapeLiteral(strCenterCode)
                + "' AND AccBookType='" + escapeLiteral(strAccType)
                + "' AND AccBookCode='" + escapeLiteral(strAccCode)
                + "' AND YearMonth='" + escapeLiteral(strYearMonth) + "'";
        // A limit of 0 skips the row-count check so every row of the month loads, replacing this
        // object's list.
        query(dbpool, strWhere, 0);

        // Carry the rows over to the next month, clearing the monthly amounts and,
        // at the end of a quarter or of the year, the quarterly or yearly amounts.
        for (int i = 0; i < getSize(); i++) {
            // The loaded schemas are edited in place; balances, Flag and the F columns are kept,
            // so the next month opens with this month's closing balance.
            getArr(i).setYearMonth(strNextYearMonth);
            getArr(i).setDebitDest("0");
            getArr(i).setDebitSource("0");
            getArr(i).setCreditDest("0");
            getArr(i).setCreditSource("0");
            // Characters 5 and 6 of strYearMonth are read as the month; 03, 06, 09 or 12 restart
            // the quarter totals. Example: a month of 06 clears the quarter fields, 05 keeps them.
            // strYearMonth needs at least six characters, or substring throws
            // StringIndexOutOfBoundsException.
            if (strYearMonth.substring(4, 6).equals("03")
                    || strYearMonth.substring(4, 6).equals("06")
                    || strYearMonth.substring(4, 6).equals("09")
                    || strYearMonth.substring(4, 6).equals("12")) {
                getArr(i).setDebitDestQuarter("0");
                getArr(i).setDebitSourceQuarter("0");
                getArr(i).setCreditDestQuarter("0");
                getArr(i).setCreditSourceQuarter("0");
            }
            // strFinalMonth is compared as two-character text, so it needs a leading zero where
            // the month has one: "12" clears the year totals after a month of 12, while "6" does
            // not match "06".
            if (strYearMonth.substring(4, 6).equals(strFinalMonth)) {
                getArr(i).setDebitDestYear("0");
                getArr(i).setDebitSourceYear("0");
                getArr(i).setCreditDestYear("0");
                getArr(i).setCreditSourceYear("0");
            }
        }
        // save(dbpool) inserts every row of the list on the caller's connection; commit or
        // rollback is left to the caller.
        save(dbpool);
    }

    /**
     * Sums AccArticleBalanceAll by book, branch, DirectionIdx and DirectionOther, with BalanceDest
     * from the latest month of the filtered rows; this SQL has no BalanceSource column, so that
     * field stays unset in the results.
     */
    public void querySumMulBalanceOld(String iWherePart, String iCurrency)
            throws Exception {
        String strSQL = "";

        // An empty or BWB currency merges all currencies under the constant; only the
        // named-currency branch puts iCurrency into the SQL, so only there is it escaped.
        // iCurrency must not be null.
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
            // Named currency: the escaped value is the LIKE pattern in both the derived table and
            // the outer WHERE, so the latest month is taken among that currency's rows.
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
        // Opened before the try, so a failed open throws with nothing to close.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        ResultSet resultSet = null;
        try {
            resultSet = dbpool.query(strSQL);
            AccArticleBalanceAllSchema accArticleBalanceAllSchema = null;
            // Reads the aliases of the SQL above; BalanceSource is not read because the SQL does
            // not produce it.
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

    /**
     * Sums rows that carry two given article codes, reporting the two segment columns as
     * ArticleCode1 and ArticleCode2; these land in F01 and F02 of each result, and DirectionOther
     * stays unset.
     */
    public void querySumMulBalance(String iWherePart,
            String iArticleCode1,
            String iArticleCode2,
            String iCurrency)
            throws Exception {
        String strSQL = "";
        String strF1 = "";
        String strF2 = "";

        // Each code selects its own segment column; both codes need at least two characters for
        // getFByArticle.
        strF1 = getFByArticle(iArticleCode1);
        strF2 = getFByArticle(iArticleCode2);

        if (iCurrency.equals("") || iCurrency.equals("BWB")) {
            // DECODE returns BalanceDest when YearMonth equals the scalar subquery's latest month
            // and 0 otherwise, the same rule as the CASE used elsewhere. The DirectionOther tests
            // are contains-matches, so a row passes only if both codes occur somewhere in it, in
            // either order. Example: codes P and Q match any DirectionOther containing both P and
            // Q.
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
            // Named currency: the escaped currency is the LIKE pattern in both the scalar subquery
            // and the outer WHERE, so the latest month is taken among rows of that currency only.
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
                // The two segment values are stored in F01 and F02.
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


	/**
	 * 设置多科目、多专项统汇的余额
	 *
	 * @param iWherePart
	 *            String
	 * @param iArticleCode1
	 *            String
	 * @param iArticleCode2
	 *            String
	 * @param iCurrency
	 *            String
	 * @throws Exception
	 */
	public void querySumMulBalanceCount(String iWherePart,
			String iArticleCode1, String iArticleCode2, String iCurrency) throws Exception {

		String strSQL = "";
		String strF1 = "";
		String strF2 = "";

		// 获取科目编码对应的专款代码栏和专项代码栏
		strF1 = this.getFByArticle(iArticleCode1);
		// getFByArticle uses the raw codes; they are quote-doubled only afterwards, since that
		// method escapes its own argument.
		strF2 = this.getFByArticle(iArticleCode2);
		iArticleCode1 = escapeLiteral(iArticleCode1);
		iArticleCode2 = escapeLiteral(iArticleCode2);
		iCurrency = escapeLiteral(iCurrency);
		// iCurrency must not be null; the tests are unaffected by escaping because "" and "BWB"
		// contain no quote.
		if ((!iCurrency.equals("")) && (!iCurrency.equals("BWB"))) {
			// Same SQL shape as querySumMulBalance but over AccArticleBalance, with the scalar
			// subquery under the same filter, so BalanceDest comes from the latest month among
			// those rows.
			strSQL = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode,"
					+ " DirectionIdx AS ItemCode,"
					+ strF1
					+ " AS ArticleCode1,"
					+ strF2
					+ " AS ArticleCode2,"
					+ "Currency, "
					+ "SUM(DebitSource) AS DebitSource,SUM(CreditSource) AS CreditSource, "
					+ "SUM(DebitDest) AS DebitDest,SUM(CreditDest) AS CreditDest, "
					+ "SUM(DECODE(YearMonth,(SELECT MAX(YearMonth) FROM AccArticleBalance "
					+ "WHERE " + iWherePart + " AND DirectionOther "
					+ "LIKE '%" + iArticleCode1 + "%' AND DirectionOther "
					+ "LIKE '%" + iArticleCode2 + "%' "
					+ "AND Currency LIKE '" + iCurrency + "' "
					+ "),BalanceDest,0)) AS BalanceDest "
					+ "FROM AccArticleBalance " + "WHERE " + iWherePart
					+ " AND DirectionOther LIKE '%" + iArticleCode1 + "%'"
					+ " AND DirectionOther LIKE '%" + iArticleCode2 + "%' "
					+ "AND Currency LIKE '" + iCurrency + "' "
					+ "GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode, "
					+ "DirectionIdx," + strF1 + "," + strF2 + ",Currency "
					+ "ORDER BY ItemCode," + strF1 + "," + strF2;
		} else {
			// Merged currency under the constant BWB, with LIKE '%' in both the subquery and the
			// outer WHERE.
			strSQL = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode,"
					+ " DirectionIdx AS ItemCode,"
					+ strF1
					+ " AS ArticleCode1,"
					+ strF2
					+ " AS ArticleCode2,"
					+ "'BWB' AS Currency, "
					+ "SUM(DebitSource) AS DebitSource,SUM(CreditSource) AS CreditSource, "
					+ "SUM(DebitDest) AS DebitDest,SUM(CreditDest) AS CreditDest, "
					+ "SUM(DECODE(YearMonth,(SELECT MAX(YearMonth) FROM AccArticleBalance "
					+ "WHERE " + iWherePart + " AND DirectionOther "
					+ "LIKE '%" + iArticleCode1 + "%' AND DirectionOther "
					+ "LIKE '%" + iArticleCode2 + "%' "
					+ "AND Currency LIKE '%' "
					+ "),BalanceDest,0)) AS BalanceDest "
					+ "FROM AccArticleBalance " + "WHERE " + iWherePart
					+ " AND DirectionOther LIKE '%" + iArticleCode1 + "%'"
					+ " AND DirectionOther LIKE '%" + iArticleCode2 + "%' "
					+ "AND Currency LIKE '%' "
					+ "GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode, "
					+ "DirectionIdx," + strF1 + "," + strF2 + ",'BWB' "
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
				accArticleBalanceAllSchema.setCenterCode(resultSet
						.getString("CenterCode"));
				accArticleBalanceAllSchema.setAccBookType(resultSet
						.getString("AccBookType"));
				accArticleBalanceAllSchema.setAccBookCode(resultSet
						.getString("AccBookCode"));
				accArticleBalanceAllSchema.setBranchCode(resultSet
						.getString("BranchCode"));
				accArticleBalanceAllSchema.setItemCode(resultSet
						.getString("ItemCode"));
				// Segment values go to F01 and F02; DirectionOther is left unset.
				accArticleBalanceAllSchema.setF01(resultSet
						.getString("ArticleCode1"));
				accArticleBalanceAllSchema.setF02(resultSet
						.getString("ArticleCode2"));
				accArticleBalanceAllSchema.setCurrency(resultSet
						.getString("Currency"));
				accArticleBalanceAllSchema.setDebitSource(resultSet
						.getDouble("DebitSource") + "");
				accArticleBalanceAllSchema.setCreditSource(resultSet
						.getDouble("CreditSource") + "");
				accArticleBalanceAllSchema.setDebitDest(resultSet
						.getDouble("DebitDest") + "");
				accArticleBalanceAllSchema.setCreditDest(resultSet
						.getDouble("CreditDest") + "");
				accArticleBalanceAllSchema.setBalanceDest(resultSet
						.getDouble("BalanceDest") + "");
				this.setArr(accArticleBalanceAllSchema);
			}
		} catch (Exception e) {
			throw e;
		} finally {
			if (resultSet != null) {
				resultSet.close();
			}
			if (dbpool != null) {
				dbpool.close();
			}
		}
	}

	/**
	 * 根据科目编码获取专款代码栏和专项代码栏
	 *
	 * @param iArticleCode
	 *            String
	 * @throws Exception
	 * @return String
	 */
	public String getFByArticle(String iArticleCode) throws Exception {
		String strF = "";

		String iArticleCodeShort = "";
		String iWherePart = "";
		BLAccSegmentDefine blAccSegmentDefine = null;

		// 先按科目编码的前两位查找段定义
		iArticleCodeShort = iArticleCode.substring(0, 2);
		// The first two characters of the code are searched for anywhere inside SegmentCol. The
		// substring above needs a code of at least two characters, otherwise it throws
		// StringIndexOutOfBoundsException, and a null code throws NullPointerException.
		iWherePart = "SegmentCol like '%" + escapeLiteral(iArticleCodeShort) + "%'";
		blAccSegmentDefine = new BLAccSegmentDefine();
		blAccSegmentDefine.query(iWherePart);
		if (blAccSegmentDefine.getSize() > 0) {
			// Only the first returned row is used; when several SegmentCol values contain the
			// prefix, which one wins depends on the order the query returns them.
			strF = blAccSegmentDefine.getArr(0).getSegmentFlag();
		} else {
			// 找不到时按完整科目编码查找
			iWherePart = "SegmentCol like '%" + escapeLiteral(iArticleCode) + "%'";
			// Reached only when the two-character prefix matched nothing; the whole code is then
			// searched for inside SegmentCol.
			blAccSegmentDefine = new BLAccSegmentDefine();
			blAccSegmentDefine.query(iWherePart);
			if (blAccSegmentDefine.getSize() > 0) {
				strF = blAccSegmentDefine.getArr(0).getSegmentFlag();
			}
		}
		// "" when neither lookup matched; callers splice the value into SQL as a column name.
		return strF;
	}

	/**
	 * 根据中心编码以及科目查询专项代码集合
	 *
	 * @param iCenterCode
	 * @param iItemCode
	 * @return BLAccItemArticle
	 * @throws Exception
	 */
	private BLAccItemArticle getItemArticle(String iCenterCode, String iItemCode)
			throws Exception {
		// Collects the article codes linked to an item under one center; only ArticleCode is set
		// in each schema.
		BLAccItemArticle blAccItemArticle = new BLAccItemArticle();
		AccItemArticleSchema schema = null;
		// DISTINCT keeps each code once even when it is linked to several DirectionIdx values; the
		// item code is a prefix, so it matches every DirectionIdx that starts with it.
		String strSQL = "SELECT DISTINCT ArticleCode FROM AccItemArticle WHERE CenterCode='"+escapeLiteral(iCenterCode)+"' AND DirectionIdx LIKE '"+escapeLiteral(iItemCode)+"%'";
		DbPool dbpool = new DbPool();
		// Opens its own connection and closes it in finally; the result set is closed inside the
		// try once read.
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			ResultSet rs = dbpool.query(strSQL);
			while(rs.next()){
				schema = new AccItemArticleSchema();
				schema.setArticleCode(rs.getString(1));
				blAccItemArticle.setArr(schema);
			}
			rs.close();
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
		return blAccItemArticle;
	}

	/**
	 * 根据中心编码以及科目查询专项代码集合
	 *
	 * @param dbpool
	 * @param iCenterCode
	 * @param iItemCode
	 * @return BLAccItemArticle
	 * @throws Exception
	 */
	private BLAccItemArticle getItemArticle(DbPool dbpool, String iCenterCode,
			String iItemCode) throws Exception {
		// Same lookup on the caller's connection, which stays open; querySum uses this form so the
		// whole sum runs on one connection.
		BLAccItemArticle blAccItemArticle = new BLAccItemArticle();
		AccItemArticleSchema schema = null;
		String strSQL = "SELECT DISTINCT ArticleCode FROM AccItemArticle WHERE CenterCode='"+escapeLiteral(iCenterCode)+"' AND DirectionIdx LIKE '"+escapeLiteral(iItemCode)+"%'";
		ResultSet rs = dbpool.query(strSQL);
		while(rs.next()){
			schema = new AccItemArticleSchema();
			schema.setArticleCode(rs.getString(1));
			blAccItemArticle.setArr(schema);
		}
		rs.close();
		return blAccItemArticle;
	}

	/**
	 * 记账结算科目余额
	 * @param ccdbpool
	 * @param iBLAccSubVoucher
	 * @throws UserException
	 * @throws Exception
	 */
	public void accountVoucherArticle(DbPool ccdbpool, BLAccSubVoucher iBLAccSubVoucher) throws UserException, Exception {
		String strWhereTemp = "";
		String strDirectionIdx = "";

		AccSubVoucherSchema accSubVoucherSchema = null;
		DBAccArticleBalanceAll dbAccArticleBalanceAll = null;

		// Each voucher line is posted separately: look up the balance row with the same key, add
		// the line's amounts to it, then update that row or insert a new one. Lines are processed
		// in list order on ccdbpool, and no transaction is begun or committed here.
		for (int i = 0; i < iBLAccSubVoucher.getSize(); i++) {
			accSubVoucherSchema = new AccSubVoucherSchema();
			accSubVoucherSchema = iBLAccSubVoucher.getArr(i);
			// A line with a null or blank DirectionOther is skipped and posts nothing.
			if (accSubVoucherSchema.getDirectionOther() == null || accSubVoucherSchema.getDirectionOther().trim().equals("")) {
				continue;
			}
			//结算科目要在专款、专项余额表中与其下的所有方向分别记账
			if (accSubVoucherSchema.getDirectionIdx().equals("00")) {
				// DirectionIdx "00" maps to the item code followed by a slash; any other value
				// follows the slash. Example: item X with 00 gives X/, with 05 gives X/05. Lines
				// need non-null DirectionIdx and ItemCode.
				strDirectionIdx = accSubVoucherSchema.getItemCode() + "/";
			} else {
				strDirectionIdx = accSubVoucherSchema.getItemCode() + "/" + accSubVoucherSchema.getDirectionIdx();
			}
			// The lookup key is center, book type, book code, month, item, the composed
			// DirectionIdx, DirectionOther and currency, each an exact match; BranchCode is not
			// part of it.
			strWhereTemp =
				" CenterCode='" + escapeLiteral(accSubVoucherSchema.getCenterCode().trim()) + "'"
				+ " AND AccBookType='" + escapeLiteral(accSubVoucherSchema.getAccBookType().trim()) + "'"
				+ " AND AccBookCode='" + escapeLiteral(accSubVoucherSchema.getAccBookCode().trim()) + "'"
				+ " AND YearMonth='" + escapeLiteral(accSubVoucherSchema.getYearMonth()) + "'"
				+ " AND ItemCode='" + escapeLiteral(accSubVoucherSchema.getItemCode()) + "'"
				+ " AND DirectionIdx='" + escapeLiteral(strDirectionIdx) + "'"
				+ " AND DirectionOther='" + escapeLiteral(accSubVoucherSchema.getDirectionOther()) + "'"
				+ " AND Currency='" + escapeLiteral(accSubVoucherSchema.getCurrency()) + "'";
			// This call applies the QUERY_LIMIT_COUNT check and replaces the list, so after the
			// loop the list holds the rows found for the last line.
			this.query(ccdbpool, strWhereTemp); // 从[未结专项金额统汇表]汇总查询数据
			// Logs the lookup condition as full SELECT text before the base row is taken.
			AccountLogger.printData(" 未记帐凭证的科目发生额记帐在未记帐专项余额表中 SELECT * FROM AccArticleBalanceAll WHERE " + strWhereTemp);

			AccArticleBalanceAllSchema accArticleBalanceSchema = new AccArticleBalanceAllSchema();
			// The first matching row is the base for the sums; with no match, a new schema serves
			// as the base and the row is inserted below instead of updated.
			if (this.getSize() > 0) {
				accArticleBalanceSchema = this.getArr(0);
			}
			dbAccArticleBalanceAll = new DBAccArticleBalanceAll();
			dbAccArticleBalanceAll.setCenterCode(accSubVoucherSchema.getCenterCode().trim());
			dbAccArticleBalanceAll.setAccBookType(accSubVoucherSchema.getAccBookType().trim());
			dbAccArticleBalanceAll.setAccBookCode(accSubVoucherSchema.getAccBookCode().trim());
			// BranchCode is filled from the voucher line's CenterCode.
			dbAccArticleBalanceAll.setBranchCode(accSubVoucherSchema.getCenterCode().trim());
			dbAccArticleBalanceAll.setYearMonth(accSubVoucherSchema.getYearMonth());
			dbAccArticleBalanceAll.setItemCode(accSubVoucherSchema.getItemCode().trim());
			// Composed the same way as the lookup key, so an updated row keeps the DirectionIdx it
			// was found by.
			if (accSubVoucherSchema.getDirectionIdx().equals("00")) {
			  dbAccArticleBalanceAll.setDirectionIdx(accSubVoucherSchema.getItemCode() + "/");
			} else {
			  dbAccArticleBalanceAll.setDirectionIdx(accSubVoucherSchema.getItemCode() + "/" + accSubVoucherSchema.getDirectionIdx());
			}

			dbAccArticleBalanceAll.setDirectionOther(accSubVoucherSchema.getDirectionOther());
			dbAccArticleBalanceAll.setF01(accSubVoucherSchema.getF01());
			dbAccArticleBalanceAll.setF02(accSubVoucherSchema.getF02());
			dbAccArticleBalanceAll.setF03(accSubVoucherSchema.getF03());
			dbAccArticleBalanceAll.setF04(accSubVoucherSchema.getF04());
			dbAccArticleBalanceAll.setF05(accSubVoucherSchema.getF05());
			dbAccArticleBalanceAll.setF06(accSubVoucherSchema.getF06());
			dbAccArticleBalanceAll.setF07(accSubVoucherSchema.getF07());
			dbAccArticleBalanceAll.setF08(accSubVoucherSchema.getF08());
			dbAccArticleBalanceAll.setF09(accSubVoucherSchema.getF09());
			dbAccArticleBalanceAll.setF10(accSubVoucherSchema.getF10());
			dbAccArticleBalanceAll.setF11(accSubVoucherSchema.getF11());
			dbAccArticleBalanceAll.setF12(accSubVoucherSchema.getF12());
			dbAccArticleBalanceAll.setF13(accSubVoucherSchema.getF13());
			dbAccArticleBalanceAll.setF14(accSubVoucherSchema.getF14());
			dbAccArticleBalanceAll.setF15(accSubVoucherSchema.getF15());
			dbAccArticleBalanceAll.setF16(accSubVoucherSchema.getF16());
			dbAccArticleBalanceAll.setF17(accSubVoucherSchema.getF17());
			dbAccArticleBalanceAll.setF18(accSubVoucherSchema.getF18());
			dbAccArticleBalanceAll.setF19(accSubVoucherSchema.getF19());
			dbAccArticleBalanceAll.setF20(accSubVoucherSchema.getF20());
			dbAccArticleBalanceAll.setF21(accSubVoucherSchema.getF21());
			dbAccArticleBalanceAll.setF22(accSubVoucherSchema.getF22());
			dbAccArticleBalanceAll.setF23(accSubVoucherSchema.getF23());
			dbAccArticleBalanceAll.setF24(accSubVoucherSchema.getF24());
			dbAccArticleBalanceAll.setF25(accSubVoucherSchema.getF25());
			dbAccArticleBalanceAll.setF26(accSubVoucherSchema.getF26());
			dbAccArticleBalanceAll.setF27(accSubVoucherSchema.getF27());
			dbAccArticleBalanceAll.setF28(accSubVoucherSchema.getF28());
			dbAccArticleBalanceAll.setF29(accSubVoucherSchema.getF29());
			dbAccArticleBalanceAll.setF30(accSubVoucherSchema.getF30());

			dbAccArticleBalanceAll.setCurrency(accSubVoucherSchema.getCurrency());
			// Monthly, quarterly and yearly source totals each add the line's DebitSource or
			// CreditSource to the stored figure. Example: stored DebitSource 100,
			// DebitSourceQuarter 300, DebitSourceYear 900 and a line DebitSource 20 give 120, 320
			// and 920. The line's amounts go straight to Double.parseDouble, so a null one throws
			// NullPointerException and a non-numeric one NumberFormatException.
			dbAccArticleBalanceAll.setDebitSource(
				Double.parseDouble(Str.chgStrZero(accArticleBalanceSchema.
													 getDebitSource())) +
				Double.parseDouble(accSubVoucherSchema.getDebitSource()) + "");
			dbAccArticleBalanceAll.setCreditSource(
				Double.parseDouble(Str.chgStrZero(accArticleBalanceSchema.getCreditSource())) +
				Double.parseDouble(accSubVoucherSchema.getCreditSource()) + "");
			dbAccArticleBalanceAll.setDebitSourceQuarter(
				Double.parseDouble(Str.chgStrZero(accArticleBalanceSchema.getDebitSourceQuarter())) +
				Double.parseDouble(accSubVoucherSchema.getDebitSource()) + "");
			dbAccArticleBalanceAll.setCreditSourceQuarter(
				Double.parseDouble(Str.chgStrZero(accArticleBalanceSchema.getCreditSourceQuarter())) +
				Double.parseDouble(accSubVoucherSchema.getCreditSource()) + "");
			dbAccArticleBalanceAll.setDebitSourceYear(
				Double.parseDouble(Str.chgStrZero(accArticleBalanceSchema.getDebitSourceYear())) +
				Double.parseDouble(accSubVoucherSchema.getDebitSource()) + "");
			dbAccArticleBalanceAll.setCreditSourceYear(
				Double.parseDouble(Str.chgStrZero(accArticleBalanceSchema.getCreditSourceYear())) +
				Double.parseDouble(accSubVoucherSchema.getCreditSource()) + "");

			// 借贷方向表示借方和贷方发生额记正数
			double dbDebitDest1 = Double.parseDouble(ChgData.chgStrZero(
						accArticleBalanceSchema.getDebitDest().trim())) +
					Double.parseDouble(accSubVoucherSchema.getDebitDest());
			dbAccArticleBalanceAll.setDebitDest(String.valueOf(dbDebitDest1));
			double dbCreditDest1 = Double.parseDouble(ChgData.chgStrZero(
						accArticleBalanceSchema.getCreditDest().trim())) +
					Double.parseDouble(accSubVoucherSchema.getCreditDest());
			dbAccArticleBalanceAll.setCreditDest(String.valueOf(dbCreditDest1));

			// The quarter and year Dest totals follow the same rule, adding the line's DebitDest
			// or CreditDest to the stored figure.
			dbAccArticleBalanceAll.setDebitDestQuarter(
				Double.parseDouble(Str.chgStrZero(accArticleBalanceSchema.getDebitDestQuarter())) +
				Double.parseDouble(accSubVoucherSchema.getDebitDest()) + "");
			dbAccArticleBalanceAll.setCreditDestQuarter(
				Double.parseDouble(Str.chgStrZero(accArticleBalanceSchema.getCreditDestQuarter())) +
				Double.parseDouble(accSubVoucherSchema.getCreditDest()) + "");
			dbAccArticleBalanceAll.setDebitDestYear(
				Double.parseDouble(Str.chgStrZero(accArticleBalanceSchema.getDebitDestYear())) +
				Double.parseDouble(accSubVoucherSchema.getDebitDest()) + "");
			dbAccArticleBalanceAll.setCreditDestYear(
				Double.parseDouble(Str.chgStrZero(accArticleBalanceSchema.getCreditDestYear())) +
				Double.parseDouble(accSubVoucherSchema.getCreditDest()) + "");
			// The balance moves by the line's debit minus its credit, on top of the stored
			// balance. Example: stored BalanceSource 500 with a line of DebitSource 200 and
			// CreditSource 50 gives 650; a credit-only line of 80 on 500 gives 420.
			double dbBalanceSource1 = Double.parseDouble(ChgData.chgStrZero(
						 accSubVoucherSchema.getDebitSource().trim())) -
				 Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.
													   getCreditSource().trim())) +
					 Double.parseDouble(ChgData.chgStrZero(
							 accArticleBalanceSchema.getBalanceSource().trim()));
			dbAccArticleBalanceAll.setBalanceSource(dbBalanceSource1 + "");
			// Same rule in the Dest amounts, using DebitDest, CreditDest and BalanceDest.
			double dbBalanceDest1 = Double.parseDouble(ChgData.chgStrZero(
						accSubVoucherSchema.getDebitDest().trim())) -
				 Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.
													   getCreditDest().trim())) +
					 Double.parseDouble(ChgData.chgStrZero(
							 accArticleBalanceSchema.getBalanceDest().trim()));
			dbAccArticleBalanceAll.setBalanceDest(String.valueOf(dbBalanceDest1));
			// Flag is carried over from the base row.
			dbAccArticleBalanceAll.setFlag(accArticleBalanceSchema.getFlag().trim());
			// getSize still reflects this line's lookup, since nothing in between changed the
			// list; a found row is updated, otherwise a new one is inserted.
			if (this.getSize() > 0) {
				dbAccArticleBalanceAll.update(ccdbpool);
			} else {
				dbAccArticleBalanceAll.insert(ccdbpool);
			}
		} // End For
	}

	public static void main(String[] args) {
	}
}
