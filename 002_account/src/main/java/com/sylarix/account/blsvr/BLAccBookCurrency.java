/*
 * Holds a list of account-book currency records and can write them back as inserts. The records
 * come either from the AccBookCurrency table or from a join of the branch and book tables. Query
 * methods replace the list with what the data-access object returns, after an optional row-count
 * check against the QUERY_LIMIT_COUNT property, while setArr appends to it. getAccCurrency turns a
 * company code into centre and branch codes and then branches on the ACCBOOKTYPE property: "02"
 * queries the table, and any other value reads currency and book-name pairs from the join and
 * appends them. Overloads without a DbPool open their own pool on DDCCDATASOURCE and close it,
 * while those taking a pool leave opening, transactions and closing to the caller.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccBookCurrency;
import com.sylarix.account.schema.AccBookCurrencySchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.util.Vector;

public class BLAccBookCurrency {
    /**
     * The working list shared by every method. It is a raw Vector, so entries are cast to
     * AccBookCurrencySchema on read, and query swaps in a new reference instead of filling this
     * one.
     */
    private Vector schemas = new Vector();

    public BLAccBookCurrency() {
    }

    /**
     * Drops the current entries by assigning a fresh Vector, so any list previously handed out
     * stays as it was.
     */
    public void initArr() throws Exception {
        schemas = new Vector();
    }

    /**
     * Appends at the end with no duplicate or null check; the catch only rethrows.
     */
    public void setArr(AccBookCurrencySchema iAccBookCurrencySchema) throws
            Exception {
        try {
            schemas.add(iAccBookCurrencySchema);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * The index must lie in 0..getSize()-1, or the Vector's ArrayIndexOutOfBoundsException passes
     * straight through.
     */
    public AccBookCurrencySchema getArr(int index) throws Exception {
        AccBookCurrencySchema accBookCurrencySchema = null;
        try {
            accBookCurrencySchema = (AccBookCurrencySchema) schemas.get(index);
        } catch (Exception e) {
            throw e;
        }
        return accBookCurrencySchema;
    }

    public void remove(int index) throws Exception {
        try {
            schemas.remove(index);
        } catch (Exception e) {
            throw e;
        }
    }

    public int getSize() throws Exception {
        return schemas.size();
    }

    /**
     * Reads the limit from QUERY_LIMIT_COUNT on every call; a non-numeric value makes parseInt
     * throw NumberFormatException before any database work.
     */
    public void query(String iWherePart) throws UserException, Exception {
        query(iWherePart,
                Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * iWherePart is the text that follows WHERE and is used for both the count and the select. A
     * limit of zero or less skips counting. Otherwise a count above the limit, for example 501
     * rows with limit 500, throws UserException -98/-1003 before initArr, so the previous list
     * survives.
     */
    public void query(String iWherePart, int iLimitCount) throws UserException,
            Exception {

        String strSqlStatement = "";
        DBAccBookCurrency dbAccBookCurrency = new DBAccBookCurrency();

        if (iLimitCount > 0) {
            if (dbAccBookCurrency.getCount(iWherePart) > iLimitCount) {
                throw new UserException( -98, -1003, "BLAccBookCurrency.query");
            }
        }

        initArr();
        strSqlStatement = " SELECT * FROM AccBookCurrency WHERE " + iWherePart;
        this.schemas = dbAccBookCurrency.findByConditions(strSqlStatement);
    }

    public void query(DbPool dbpool, String iWherePart) throws UserException, Exception {
        query(dbpool, iWherePart,
                Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * Follows the same limit rule, but the select runs on the caller's pool; the count call is
     * made without passing that pool.
     */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException,
            Exception {

        String strSqlStatement = "";
        DBAccBookCurrency dbAccBookCurrency = new DBAccBookCurrency();

        if (iLimitCount > 0) {
            if (dbAccBookCurrency.getCount(iWherePart) > iLimitCount) {
                throw new UserException( -98, -1003, "BLAccBookCurrency.query");
            }
        }

        initArr();
        strSqlStatement = " SELECT * FROM AccBookCurrency WHERE " + iWherePart;
        this.schemas = dbAccBookCurrency.findByConditions(dbpool, strSqlStatement);
    }

    /**
     * Inserts each entry in list order through one data-access object, reset by setSchema for
     * every row. This method neither commits nor rolls back, so the caller's pool decides
     * atomicity. An empty list inserts nothing.
     */
    public void save(DbPool dbpool) throws Exception {
        DBAccBookCurrency dbAccBookCurrency = new DBAccBookCurrency();
        int i = 0;
        for (i = 0; i < this.schemas.size(); i++) {
            dbAccBookCurrency.setSchema( (AccBookCurrencySchema) schemas.get(i));
            dbAccBookCurrency.insert(dbpool);
        }
    }

    /**
     * Runs all inserts in one transaction: if any row fails, the earlier rows are rolled back and
     * the exception is rethrown, and the pool is closed in every case.
     */
    public void save() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * Does not clear the list first. In the "02" branch query replaces the list, but in the other
     * branch rows are appended to what is already held, so two calls give twice the entries.
     */
    public void getAccCurrency(DbPool dbpool, String iComCode) throws Exception {
        BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
        String strCenterCode = blPrpDcompany.getCenterCode( dbpool, iComCode);
        String strBranchCode = blPrpDcompany.getBranchCode(dbpool, iComCode);
        // An empty branch code falls back to the centre code, so centre "C1" with branch ""
        // filters on BranchCode='C1'.
        if (strBranchCode.equals("")) {
            strBranchCode = strCenterCode;
        }
        // "02" selects the two-column book. The condition adds AccBookCode from the ACCBOOKCODE
        // property and goes through query, so the QUERY_LIMIT_COUNT check applies here too.
        String strAccBookType = SysConst.getProperty("ACCBOOKTYPE");
        String strAccBookCode = "";
        String strSQL = "";
        if (strAccBookType.equals("02")) { //两列账
            strAccBookCode = SysConst.getProperty("ACCBOOKCODE");
            strSQL = " CenterCode='" + strCenterCode + "'" +
                    " AND BranchCode='" + strBranchCode + "'" +
                    " AND AccBookType='" + strAccBookType + "'" +
                    " AND AccBookCode='" + strAccBookCode + "'";
            this.query(dbpool, strSQL);
        } else { //多列账
            // Other book types join AccBookBranch to AccBook on type and code. Each row yields a
            // schema with only a currency code and a name, and the name comes from
            // AccBook.AccBookName.
            strSQL = "SELECT B.Currency,B.AccBookName FROM AccBookBranch A,AccBook B WHERE A.AccBookType=B.AccBookType " +
                    " AND A.AccBookCode=B.AccBookCode " +
                    " AND A.CenterCode='" + strCenterCode +  "'" +
                    " AND A.BranchCode='" + strBranchCode + "'" +
                    " AND A.AccBookType='" + strAccBookType + "'";
            ResultSet rs = dbpool.query(strSQL);
            while (rs.next()) {
                AccBookCurrencySchema schema = new AccBookCurrencySchema();
                schema.setCurrencyCode(rs.getString("Currency"));
                schema.setCurrencyName(rs.getString("AccBookName"));
                this.setArr(schema);
            }
            rs.close();
        }
    }

    /**
     * Opens its own pool without a transaction, since it only reads, and closes it even when the
     * lookup throws.
     */
    public void getAccCurrency(String iComCode) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            getAccCurrency(dbpool,iComCode);
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * Builds the same condition getAccCurrency uses and returns it. For type "02" that is a bare
     * where clause for AccBookCurrency; for other types it is a complete SELECT statement, so the
     * caller gets different forms. It also calls getAccCurrency on the same pool, which loads or
     * appends to the list as a side effect and repeats the centre and branch lookups.
     */
    public String getAccCurrencyCondition(String iComCode) throws Exception {
        BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strSQL = "";
        try {
            String strCenterCode = blPrpDcompany.getCenterCode(dbpool,
                    iComCode);
            String strBranchCode = blPrpDcompany.getBranchCode(dbpool,iComCode);
            if (strBranchCode.equals("")) {
                strBranchCode = strCenterCode;
            }
            String strAccBookType = SysConst.getProperty("ACCBOOKTYPE");
            String strAccBookCode = "";
            if (strAccBookType.equals("02")) { //两列账
                strAccBookCode = SysConst.getProperty("ACCBOOKCODE");
                strSQL = " CenterCode='" + strCenterCode + "'" +
                        " AND BranchCode='" + strBranchCode + "'" +
                        " AND AccBookType='" + strAccBookType + "'" +
                        " AND AccBookCode='" + strAccBookCode + "'";
            } else { //多列账
                strSQL =
                        "SELECT B.Currency,B.AccBookName FROM AccBookBranch A,AccBook B WHERE A.AccBookType=B.AccBookType " +
                        " AND A.AccBookCode=B.AccBookCode " +
                        " AND A.CenterCode='" + strCenterCode +  "'" +
                        " AND A.BranchCode='" + strBranchCode +  "'" +
                        " AND A.AccBookType='" + strAccBookType +  "'";

            }
            this.getAccCurrency(dbpool, iComCode);
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
        return strSQL;
    }

    public static void main(String[] args) {

    }
}
