/*
 * Writes, batch-writes, counts and queries rows of AccItemArticleBalanceClaimfy, a 28-column table
 * with six double balances and an integer SkindNo. insert and insertAll bind values on a pool the
 * caller has opened and leave transactions to it. insert takes this object's inherited fields, and
 * insertAll takes a Vector of schema objects. The query helpers run on a supplied pool or open one
 * on the DDCCDATASOURCE data source and close it in finally. getJJItemData runs a parameterised
 * count and reports only whether a matching row exists.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccItemArticleBalanceClaimfySchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class DBAccItemArticleBalanceClaimfy extends AccItemArticleBalanceClaimfySchema {

    public void insert(DbPool dbpool) throws Exception {
        String strSQL = " Insert Into AccItemArticleBalanceClaimfy(" +
                        "YearMonth, CenterCode, BranchCode, ItemCode, ItemKind, ArticleCode, " +
                        "ClassCode, ClassName, CarSort, CarSortName, BalanceDest1, " +
                        "BalanceDest2, BalanceDest3, BalanceDest4, BalanceDest5, BalanceDest6, " +
                        "Flag, DataFrom, RiskCode, ArticleCode12, Directionidx, ShareComCode, " +
                        "ComLevel, ShareFlag, ShareClassCode, ComCode, Fromflag, SkindNo" +
                        ") values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        // The 28 placeholders are filled in column-list order: ten strings, BalanceDest1 to
        // BalanceDest6 as doubles, eleven more strings and SkindNo as an int. Shifting any setter
        // misaligns every later column.
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, getYearMonth());
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getBranchCode());
        dbpool.setString(index++, getItemCode());
        dbpool.setString(index++, getItemKind());
        dbpool.setString(index++, getArticleCode());
        dbpool.setString(index++, getClassCode());
        dbpool.setString(index++, getClassName());
        dbpool.setString(index++, getCarSort());
        dbpool.setString(index++, getCarSortName());
        dbpool.setDouble(index++, getBalanceDest1());
        dbpool.setDouble(index++, getBalanceDest2());
        dbpool.setDouble(index++, getBalanceDest3());
        dbpool.setDouble(index++, getBalanceDest4());
        dbpool.setDouble(index++, getBalanceDest5());
        dbpool.setDouble(index++, getBalanceDest6());
        dbpool.setString(index++, getFlag());
        dbpool.setString(index++, getDataFrom());
        dbpool.setString(index++, getRiskCode());
        dbpool.setString(index++, getArticleCode12());
        dbpool.setString(index++, getDirectionidx());
        dbpool.setString(index++, getShareComCode());
        dbpool.setString(index++, getComLevel());
        dbpool.setString(index++, getShareFlag());
        dbpool.setString(index++, getShareClassCode());
        dbpool.setString(index++, getComCode());
        dbpool.setString(index++, getFromflag());
        dbpool.setInt(index++, getSkindNo());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Opens a pool for this single query and closes it in finally even if the query throws,
     * returning whatever the pooled variant built.
     */
    public Vector findByConditions(String strSQL) throws Exception {
        Vector vector = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            vector = this.findByConditions(dbpool, strSQL);
        } finally {
            dbpool.close();
        }
        return vector;
    }

    /**
     * The column labels read below must all be present in the result of strSQL, or the first
     * missing one throws SQLException.
     */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException {
        Vector vector = new Vector();
        AccItemArticleBalanceClaimfySchema schema = null;
        ResultSet resultSet = dbpool.query(strSQL);
        while (resultSet.next()) {
            schema = new AccItemArticleBalanceClaimfySchema();
            schema.setYearMonth(resultSet.getString("yearMonth"));
            schema.setCenterCode(resultSet.getString("centerCode"));
            schema.setBranchCode(resultSet.getString("branchCode"));
            schema.setItemCode(resultSet.getString("itemCode"));
            schema.setItemKind(resultSet.getString("itemKind"));
            schema.setArticleCode(resultSet.getString("articleCode"));
            schema.setClassCode(resultSet.getString("classCode"));
            schema.setClassName(resultSet.getString("className"));
            schema.setCarSort(resultSet.getString("carSort"));
            schema.setCarSortName(resultSet.getString("carSortName"));
            // getDouble returns 0 for SQL NULL, so a missing balance is held in the schema as
            // "0.0", while a stored 1250.5 becomes "1250.5".
            schema.setBalanceDest1(resultSet.getDouble("balanceDest1") + "");
            schema.setBalanceDest2(resultSet.getDouble("balanceDest2") + "");
            schema.setBalanceDest3(resultSet.getDouble("balanceDest3") + "");
            schema.setBalanceDest4(resultSet.getDouble("balanceDest4") + "");
            schema.setBalanceDest5(resultSet.getDouble("balanceDest5") + "");
            schema.setBalanceDest6(resultSet.getDouble("balanceDest6") + "");
            schema.setFlag(resultSet.getString("flag"));
            schema.setDataFrom(resultSet.getString("dataFrom"));
            schema.setRiskCode(resultSet.getString("riskCode"));
            schema.setArticleCode12(resultSet.getString("articleCode12"));
            schema.setDirectionidx(resultSet.getString("directionidx"));
            schema.setShareComCode(resultSet.getString("shareComCode"));
            schema.setComLevel(resultSet.getString("comLevel"));
            schema.setShareFlag(resultSet.getString("shareFlag"));
            schema.setShareClassCode(resultSet.getString("shareClassCode"));
            schema.setComCode(resultSet.getString("comCode"));
            schema.setFromflag(resultSet.getString("fromflag"));
            // SkindNo is passed to its setter as an int rather than as text, and a NULL value
            // reads as 0.
            schema.setSkindNo(resultSet.getInt("skindNo"));
            vector.add(schema);
        }
        resultSet.close();
        return vector;
    }

    public int getCount(String strWhere) throws Exception {
        int intCount = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            intCount = this.getCount(dbpool, strWhere);
        } finally {
            dbpool.close();
        }
        return intCount;
    }

    private int getCount(DbPool dbpool, String strWhere) throws Exception {
        int intCount = 0;
        // strWhere is concatenated straight after WHERE and must be a complete condition.
        String strSQL = " SELECT COUNT(*) FROM AccItemArticleBalanceClaimfy WHERE " + strWhere;
        ResultSet resultSet = dbpool.query(strSQL);
        if (resultSet.next()) {
            intCount = resultSet.getInt(1);
        }
        resultSet.close();
        return intCount;
    }

    /**
     * Writes every element of iList in one JDBC batch on the caller's pool, without committing.
     */
    public void insertAll(DbPool dbpool, Vector iList) throws Exception {
        String strSQL = " Insert Into AccItemArticleBalanceClaimfy(" +
                        "YearMonth, CenterCode, BranchCode, ItemCode, ItemKind, ArticleCode, " +
                        "ClassCode, ClassName, CarSort, CarSortName, BalanceDest1, " +
                        "BalanceDest2, BalanceDest3, BalanceDest4, BalanceDest5, BalanceDest6, " +
                        "Flag, DataFrom, RiskCode, ArticleCode12, Directionidx, ShareComCode, " +
                        "ComLevel, ShareFlag, ShareClassCode, ComCode, Fromflag, SkindNo" +
                        ") values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        // One prepared statement is reused for the whole list. Each element's values overwrite the
        // previous parameters before addBatch queues them. Every element must be an
        // AccItemArticleBalanceClaimfySchema, or the cast throws ClassCastException.
        dbpool.prepareStatement(strSQL);
        for (int i = 0; i < iList.size(); i++) {
            AccItemArticleBalanceClaimfySchema schema = (AccItemArticleBalanceClaimfySchema) iList.get(i);
            int index = 1;
            dbpool.setString(index++, schema.getYearMonth());
            dbpool.setString(index++, schema.getCenterCode());
            dbpool.setString(index++, schema.getBranchCode());
            dbpool.setString(index++, schema.getItemCode());
            dbpool.setString(index++, schema.getItemKind());
            dbpool.setString(index++, schema.getArticleCode());
            dbpool.setString(index++, schema.getClassCode());
            dbpool.setString(index++, schema.getClassName());
            dbpool.setString(index++, schema.getCarSort());
            dbpool.setString(index++, schema.getCarSortName());
            dbpool.setDouble(index++, schema.getBalanceDest1());
            dbpool.setDouble(index++, schema.getBalanceDest2());
            dbpool.setDouble(index++, schema.getBalanceDest3());
            dbpool.setDouble(index++, schema.getBalanceDest4());
            dbpool.setDouble(index++, schema.getBalanceDest5());
            dbpool.setDouble(index++, schema.getBalanceDest6());
            dbpool.setString(index++, schema.getFlag());
            dbpool.setString(index++, schema.getDataFrom());
            dbpool.setString(index++, schema.getRiskCode());
            dbpool.setString(index++, schema.getArticleCode12());
            dbpool.setString(index++, schema.getDirectionidx());
            dbpool.setString(index++, schema.getShareComCode());
            dbpool.setString(index++, schema.getComLevel());
            dbpool.setString(index++, schema.getShareFlag());
            dbpool.setString(index++, schema.getShareClassCode());
            dbpool.setString(index++, schema.getComCode());
            dbpool.setString(index++, schema.getFromflag());
            dbpool.setInt(index++, schema.getSkindNo());
            dbpool.addBatch();
        }
        // The batch is executed only when at least one row was queued. An empty Vector sends
        // nothing, but the statement is still closed below.
        if (iList.size() > 0) {
            dbpool.executePreparedUpdateBatch();
        }
        dbpool.closePreparedStatement();
    }

    /**
     * Runs the caller's full SQL on its own pool and returns the first column of the first row as
     * a string. Any further rows or columns are ignored.
     */
    public String findBMArticleCode(String strSQL) throws Exception {
        String strComCode = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            ResultSet resultSet = dbpool.query(strSQL);
            // With no row, or with a NULL in that column, the initial value is returned instead of
            // null.
            if (resultSet.next() && resultSet.getString(1) != null) {
                strComCode = resultSet.getString(1);
            }
            resultSet.close();
        } finally {
            dbpool.close();
        }
        return strComCode;
    }

    /**
     * Whether claim fees of the centre and month were shared out for the class of the risk article
     * (its 3rd and 4th characters) and the reinsurance form.
     */
    public boolean getJJItemData(String centerCode, String yearMonth, String riskArticleCode,
                                 String zcArticleCode) throws Exception {
        // Unlike getCount, this query binds its four inputs as parameters rather than
        // concatenating them. ItemCode is fixed in the SQL text.
        int intCount = 0;
        String strSQL = " SELECT COUNT(*) FROM AccItemArticleBalanceClaimfy" +
                        " WHERE CenterCode = ? And YearMonth = ? And ItemCode = '6601'" +
                        " And ClassCode = ? And ArticleCode12 = ?";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.prepareStatement(strSQL);
            dbpool.setString(1, centerCode);
            dbpool.setString(2, yearMonth);
            // substring(2, 4) takes the characters at indexes 2 and 3, so a riskArticleCode of
            // "ABCDEF" matches ClassCode "CD". A code shorter than four characters throws
            // StringIndexOutOfBoundsException before the query runs, and the finally block still
            // closes the pool.
            dbpool.setString(3, riskArticleCode.substring(2, 4));
            dbpool.setString(4, zcArticleCode);
            ResultSet resultSet = dbpool.executePreparedQuery();
            if (resultSet.next()) {
                intCount = resultSet.getInt(1);
            }
            resultSet.close();
            dbpool.closePreparedStatement();
        } finally {
            dbpool.close();
        }
        // Any matching row gives true, and the exact count is not returned.
        return intCount > 0;
    }
}
