/*
 * Serves two roles. One is reading a user's permission string, in which the 1-based character at
 * each function's constant position holds that function's permission level as a digit. The other
 * is keeping a list of AccUserPurview records that is loaded by a WHERE clause and written back by
 * insert, update, or delete-then-insert. checkLogin and checkPurview answer yes or no by counting
 * matching rows. The getPurviewCond* methods turn a permission level and a center code into an SQL
 * fragment that limits a column's leading characters. Values placed inside quotes pass through
 * escapeSql, while column names and WHERE parts are inserted verbatim.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccUserPurview;
import com.sylarix.account.schema.AccUserPurviewSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

/**
 * <p>Title: ACCOUNT</p>
 * <p>Description: 业务逻辑类</p>
 */

public class BLAccUserPurview {
    private Vector schemas = new Vector();
    private String[] adminCenterCode = null;
    private String[] adminBookCode = null;
    private String purview = "";

    /**
     * Each constant is a 1-based character position in the permission string, so XTSZ reads the
     * first character.
     */
    private final int XTSZ = 1; //系统设置
    /**
     * The constants set to 0 (YSPZCX, SCJZPZ, DXGL, YWBFCL, ZXZBGL) lead getPurviewValue to call
     * substring(-1,0), which throws and is caught, so their getters always return 0.
     */
    private final int YSPZCX = 0; //预算凭证查询
    private final int SCJZPZ = 0; //生成结账凭证
    private final int CSYE = 2;
    private final int PZCX = 3; //凭证查询
    private final int PZLRXG = 4; //凭证录入修改

    private final int PZFH = 5; //凭证复核
    private final int PZJZ = 6; //凭证记账
    private final int PZFJZ = 7; //凭证反记账

    private final int PZDY = 8; //凭证打印
    private final int ZBGL = 9; //账簿管理
    private final int KJQJGL = 10; //会计期间管理
    private final int JSCL = 11; //结算处理
    private final int ZHCX = 12; //账户查询
    private final int GDZCGL = 13; //固定资产管理
    private final int BBDY = 14; //报表打印
    private final int BBHZ = 15; //报表汇总

    private final int DXGL = 0;
    private final int RJZCL = 16;
    private final int YWBFCL = 0; //业务备份处理
    private final int ZYGL = 17;
    private final int WLZXT = 18;
    private final int ZXCX = 19;
    private final int ZXZBGL = 0;
    private final int GDZCLBBM = 20; //固定资产类别编码
    private final int GDZCKPGL = 21; //固定资产卡片管理
    private final int GDZCZJ = 22; //固定资产折旧
    private final int GDZCCX = 23; //固定资产查询
    private final int PZSC = 24; //凭证生成

    public BLAccUserPurview() {

    }

    /**
     * Stores the permission string that every getter and getPurviewValue read; the no-argument
     * constructor leaves it empty, so every getter returns 0 until setPurview is called.
     */
    public BLAccUserPurview(String strPurview) {

        purview = strPurview;
    }

    /**
     * Returns the digit at position 1, or 0 when that character is missing or is not a digit.
     */
    public int getXTSZ() throws Exception {

        return getPurviewValue(XTSZ);
    }

    public int getYSPZCX() throws Exception {

        return getPurviewValue(YSPZCX);
    }

    public int getSCJZPZ() throws Exception {

        return getPurviewValue(SCJZPZ);
    }

    public int getCSYE() throws Exception {

        return getPurviewValue(CSYE);
    }

    public int getPZCX() throws Exception {

        return getPurviewValue(PZCX);
    }

    public int getPZLRXG() throws Exception {

        return getPurviewValue(PZLRXG);
    }

    public int getPZFH() throws Exception {

        return getPurviewValue(PZFH);
    }

    public int getPZJZ() throws Exception {

        return getPurviewValue(PZJZ);
    }

    public int getPZFJZ() throws Exception {

        return getPurviewValue(PZFJZ);
    }

    public int getPZDY() throws Exception {

        return getPurviewValue(PZDY);
    }

    public int getZBGL() throws Exception {

        return getPurviewValue(ZBGL);
    }

    public int getKJQJGL() throws Exception {

        return getPurviewValue(KJQJGL);
    }

    public int getZHCX() throws Exception {

        return getPurviewValue(ZHCX);
    }

    public int getGDZCGL() throws Exception {

        return getPurviewValue(GDZCGL);
    }

    public int getBBDY() throws Exception {

        return getPurviewValue(BBDY);
    }

    public int getBBHZ() throws Exception {

        return getPurviewValue(BBHZ);
    }

    public int getDXGL() throws Exception {

        return getPurviewValue(DXGL);
    }

    public int getJSCL() throws Exception {

        return getPurviewValue(JSCL);
    }

    public int getRJZCL() throws Exception {

        return getPurviewValue(RJZCL);
    }

    public int getYWBFCL() throws Exception {

        return getPurviewValue(YWBFCL);
    }

    public int getZYGL() throws Exception {

        return getPurviewValue(ZYGL);
    }

    public int getWLZXT() throws Exception {

        return getPurviewValue(WLZXT);
    }

    public int getZXCX() throws Exception {

        return getPurviewValue(ZXCX);
    }

    public int getZXZBGL() throws Exception {

        return getPurviewValue(ZXZBGL);
    }
    
    public int getGDZCLBBM() throws Exception {

        return getPurviewValue(GDZCLBBM);
    }

    public int getGDZCKPGL() throws Exception {

        return getPurviewValue(GDZCKPGL);
    }
    
    
    public int getGDZCZJ() throws Exception {

        return getPurviewValue(GDZCZJ);
    }
    
    
    public int getGDZCCX() throws Exception {

        return getPurviewValue(GDZCCX);
    }
    
    public int getPZSC() throws Exception {

        return getPurviewValue(PZSC);
    }
    
    
    public void initArr() throws Exception {
        schemas = new Vector();
    }

    public void setArr(AccUserPurviewSchema iAccUserPurviewSchema) throws
            Exception {

        try {
            schemas.add(iAccUserPurviewSchema);
        } catch (Exception e) {
            throw e;
        }
    }

    public AccUserPurviewSchema getArr(int index) throws Exception {
        AccUserPurviewSchema accUserPurviewSchema = null;

        try {
            accUserPurviewSchema = (AccUserPurviewSchema) schemas.get(index);

            return accUserPurviewSchema;
        } catch (Exception e) {
            throw e;
        }
    }

    public void remove(int index) throws Exception {
        try {
            schemas.remove(index);
        } catch (Exception e) {
            throw e;
        }
    }

    public int getSize() throws Exception {
        return (schemas.size());
    }

    public void query(String iWherePart) throws UserException,
            Exception {
        // The limit is the QUERY_LIMIT_COUNT property, trimmed and parsed as an int.
        query(iWherePart, Integer.parseInt(SysConst.getProperty(
                "QUERY_LIMIT_COUNT").trim()));
    }

    public void query(String iWherePart, int iLimitCount) throws UserException,
            Exception {
        String strSqlStatement = "";
        DBAccUserPurview dbAccUserPurview = new DBAccUserPurview();

        if (iLimitCount > 0) {
            // A limit of zero or less skips this check, and when the count is exceeded the
            // exception is raised before initArr, so the old list survives.
            if (dbAccUserPurview.getCount(iWherePart) > iLimitCount) {
                throw new UserException( -98, -1003,
                                        "BLAccUserPurview.query");
            }
        }

        initArr();
        // iWherePart is appended unescaped after WHERE.
        strSqlStatement = new StringBuffer( " SELECT * FROM AccUserPurview WHERE " )
                .append(iWherePart)
                .toString();
        schemas = dbAccUserPurview.findByConditions(strSqlStatement);
    }

    public void query(DbPool dbpool, String iWherePart) throws UserException,
            Exception {
        query(dbpool, iWherePart,
              Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws
            UserException,
            Exception {
        String strSqlStatement = "";
        DBAccUserPurview dbAccUserPurview = new DBAccUserPurview();

        if (iLimitCount > 0) {
            // The count uses the getCount overload without a pool, while the fetch below uses the
            // supplied pool.
            if (dbAccUserPurview.getCount(iWherePart) > iLimitCount) {
                throw new UserException( -98, -1003,
                                        "BLAccUserPurview.query");
            }
        }

        initArr();
        strSqlStatement = new StringBuffer( " SELECT * FROM AccUserPurview WHERE " )
                .append(iWherePart)
                .toString();
        schemas = dbAccUserPurview.findByConditions(dbpool, strSqlStatement);
    }

    public void save(DbPool dbpool) throws Exception {
        DBAccUserPurview dbAccUserPurview = new DBAccUserPurview();
        int i = 0;

        // Inserts the held records in list order, and the first failing insert stops the loop.
        for (i = 0; i < schemas.size(); i++) {
            dbAccUserPurview.setSchema((AccUserPurviewSchema) schemas.get(i));
            dbAccUserPurview.insert(dbpool);
        }
    }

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

    public boolean checkLogin(String iUserCode) throws Exception {
        String strWherePart = "";
        DBAccUserPurview db = new DBAccUserPurview();
        int intCount = 0;
        boolean blnReturn = false;

        // The user code is trimmed before it is escaped, so a null code throws
        // NullPointerException here.
        strWherePart = new StringBuffer( "UserCode='" ).append(escapeSql(iUserCode.trim()))
                .append("'")
                .toString();

        try {
            intCount = db.getCount(strWherePart);

            // Any matching row at all counts as a valid login, and zero rows returns false.
            if (intCount > 0) {
                blnReturn = true;
            }

            return blnReturn;
        } catch (Exception e) {
            throw e;
        }
    }

    public boolean checkPurview(String iCenterCode, String iUserCode,
                                String iAdminCenterCode,
                                String iAccBookType, String iAccBookCode) throws
            Exception {
        boolean blnReturn = true;
        DbPool dbpool = new DbPool();

        // The pool opened here is used only for the count and is closed in finally on every path;
        // no transaction is begun.
        try {
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
            blnReturn = checkPurview(dbpool, iCenterCode, iUserCode,
                                     iAdminCenterCode,
                                     iAccBookType, iAccBookCode);
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }

        return blnReturn;
    }

    public boolean checkPurview(DbPool dbpool, String iCenterCode,
                                String iUserCode,
                                String iAdminCenterCode, String iAccBookType,
                                String iAccBookCode) throws Exception {
        String strWherePart = "";
        DBAccUserPurview db = new DBAccUserPurview();
        int intResult = 0;
        boolean blnReturn = true;

        // The four column conditions are ANDed; only the user code is trimmed, while the other
        // three values are escaped as given.
        strWherePart = new StringBuffer( " UserCode='" ).
                       append(escapeSql(iUserCode.trim())).append("'").
                       append(" AND AdminCenterCode='").append(escapeSql(iAdminCenterCode)).
                       append("'")
                       .append(" AND AccBookType='").append(escapeSql(iAccBookType)).append(
                "'" ).
                       append(" AND AccBookCode='").append(escapeSql(iAccBookCode)).append(
                "'" )
                .toString();

        try {
            intResult = db.getCount(dbpool, strWherePart);

            // Returns false only when no row matches all four conditions; one or more matching
            // rows returns true.
            if (intResult == 0) {
                blnReturn = false;
            }

            return blnReturn;
        } catch (Exception e) {
            throw e;
        }
    }

    // Doubles single quotes so a value cannot break out of its SQL string literal
    private static String escapeSql(String value) {
        // A null value passes through as null, and "a'b" becomes "a''b".
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Replaces the list with every matching row without the count limit that query applies, and
     * returns normally even when nothing matches.
     */
    public void getPurview(String iWherePart) throws Exception {
        DbPool dbpool = new DbPool();
        DBAccUserPurview dbAccUserPurview = new DBAccUserPurview();
        String strSQL = new StringBuffer(
                "SELECT * FROM AccUserPurview WHERE " ).append(
                        iWherePart).toString
                ();
        int intCount = 0;

        try {
            schemas = dbAccUserPurview.findByConditions(strSQL);
            intCount = getSize();

            if (intCount == 0) {
                return;
            }

        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Replaces the permission string that all the getters read from then on.
     */
    public void setPurview(String iPurview) {

        purview = iPurview;
    }

    /**
     * Takes the single character at 1-based position iPurviewNo. For example, with the string
     * "1203", number 2 gives substring(1,2) = "2", so it returns 2. Number 9 is out of range, and
     * a null string throws when read, and both cases are caught and give 0, as does a non-digit
     * character.
     */
    public int getPurviewValue(int iPurviewNo) throws Exception {
        int intPurview = 0;

        try {
            intPurview = Integer.parseInt(purview.substring(iPurviewNo - 1,
                    iPurviewNo));
        } catch (Exception e) {
            intPurview = 0;
        }

        return intPurview;
    }

    public void saveWithCancel(DbPool dbpool) throws Exception {
        DBAccUserPurview dbAccUserPurview = new DBAccUserPurview();
        AccUserPurviewSchema accUserPurviewSchema = new AccUserPurviewSchema();
        int i = 0;

        // Each held record is issued as an update rather than an insert, so rows that do not
        // already exist are not created here.
        for (i = 0; i < schemas.size(); i++) {
            accUserPurviewSchema = (AccUserPurviewSchema) schemas.
                                   get(i);
            dbAccUserPurview.setSchema((AccUserPurviewSchema) schemas.get(i));
            dbAccUserPurview.update(dbpool);
        }
    }

    public void saveWithCancel() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            // The updates share this one transaction, so a failure on any record rolls back all of
            // them.
            dbpool.beginTransaction();
            saveWithCancel(dbpool);
            dbpool.commitTransaction();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    public void saveWithCancel(String iWherePart) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            // Deleting the matching rows and inserting the held list happen in one transaction, so
            // if an insert fails the deleted rows are restored by the rollback.
            dbpool.beginTransaction();
            String strSQL = new StringBuffer(
                    "DELETE FROM AccUserPurview WHERE " ).append(iWherePart).toString();
            // The WHERE part is used verbatim, so it decides exactly which rows are removed before
            // the list is inserted.
            dbpool.delete(strSQL);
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
     * Uses the stored permission string. Level 0 gives " AND 1=0", which matches nothing; levels 1
     * and 2 both limit the column's first two characters to the center code's first two; any other
     * level gives "" with no restriction. For example, column CenterCode, center "31020000" and
     * level 1 give " AND substr(CenterCode,1,2)='31'". A center code shorter than two characters
     * throws StringIndexOutOfBoundsException.
     */
    public String getPurviewCondition(String iColName,
                                      String iCenterCode,
                                      int iPurviewNo) throws Exception {
        String strPurviewCondition = "";

        if (getPurviewValue(iPurviewNo) == 0) {
            strPurviewCondition += " AND 1=0";
        }

        if (getPurviewValue(iPurviewNo) == 1) {
            strPurviewCondition = new StringBuffer(" AND substr(" ).append(
                    iColName).append(",1,2)='")
                    .append(escapeSql(iCenterCode.substring(0, 2))).append("'")
                    .toString();
        }

        if (getPurviewValue(iPurviewNo) == 2) {
            strPurviewCondition = new StringBuffer(" AND substr(" ).append(
                    iColName).append(",1,2)='")
                    .append(escapeSql(iCenterCode.substring(0, 2))).append("'")
                    .toString();
        }

        return strPurviewCondition;
    }

    public String getPurviewCondPart(String iColName,
								    String iCenterCode,
								    int iPurviewNo) throws Exception {
    	
						// The default " 1=1" has no leading AND, unlike the other condition
						// builders, so the caller supplies the joining keyword.
						String strPurviewCondition = " 1=1";
						// Only permission number 1 is handled; any other number returns " 1=1".
						switch (iPurviewNo)	{ 
						case 1:
						    // The four-character prefix is applied unless the level is 0 or less
						    // and the center code is "00000000". So level 0 with "00000000" gives
						    // " 1=1", level 0 with "31020000" gives " substr(col,1,4)='3102'", and
						    // level 1 with "00000000" gives a '0000' prefix.
						    if (!(getPurviewValue(iPurviewNo) <= 0 && iCenterCode.equals("00000000")))
							    strPurviewCondition = new StringBuffer(" substr(").append(iColName).append(",1,4)='")
							    .append(escapeSql(iCenterCode.substring(0,4)))
						        .append("'").toString();
						    break;
						}
						
						return strPurviewCondition;
    	
    	
    }

    
    /**
     * Takes the level directly instead of reading the stored string. Level 0 gives " AND 1=0", and
     * level 1 always limits the column to a two-character prefix of the center code. Other levels
     * give "".
     */
    public String getPurviewCond(String iColName,
                                 String iCenterCode,
                                 int iPurviewValue) throws Exception {
        String strPurviewCondition = "";

        if (iPurviewValue == 0) {
            strPurviewCondition += " AND 1=0";
        }

        if (iPurviewValue == 1) {
            strPurviewCondition = new StringBuffer(" AND substr(" ).append(
                    iColName).append(",1,2)='")
                    .append(escapeSql(iCenterCode.substring(0, 2))).append("'")
                    .toString();
        }

        if (iPurviewValue == 2) {
            // For level 2, center code "00000000" leaves the condition empty and imposes no
            // restriction. Any other code, such as "31020000", gives " AND substr(col,1,2)='31'".
            if (!iCenterCode.equals("00000000")) {
                strPurviewCondition = new StringBuffer(" AND substr(" ).append(
                        iColName).append(",1,2)='")
                        .append(escapeSql(iCenterCode.substring(0, 2))).append("'")
                        .toString();
            }
        }

        return strPurviewCondition;
    }

    public static void main(String[] args) {
    }
}
