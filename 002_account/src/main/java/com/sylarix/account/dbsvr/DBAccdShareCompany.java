/*
 * Reads AccdShareCompany rows, each with a year-month, center code, company code, share company
 * code, share flag and company level. There is no insert, so the table is read-only from here.
 * Both public methods open their own pool on the DDCCDATASOURCE data source and close it in
 * finally, doing the work in private overloads that take the open pool. Results are new
 * AccdShareCompanySchema objects in a Vector.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccdShareCompanySchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class DBAccdShareCompany extends AccdShareCompanySchema {

    /**
     * The only way to list rows, because the DbPool overload is private. strSQL is run as given
     * and must return the six columns read by name.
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
     * A query with no rows gives an empty Vector. The caller's pool is left open for the public
     * method to close.
     */
    private Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException {
        Vector vector = new Vector();
        AccdShareCompanySchema schema = null;
        ResultSet resultSet = dbpool.query(strSQL);
        while (resultSet.next()) {
            schema = new AccdShareCompanySchema();
            schema.setYearMonth(resultSet.getString("yearMonth"));
            schema.setCenterCode(resultSet.getString("centerCode"));
            schema.setComCode(resultSet.getString("comCode"));
            schema.setShareComCode(resultSet.getString("shareComCode"));
            schema.setShareFlag(resultSet.getString("shareFlag"));
            schema.setComLevel(resultSet.getString("comLevel"));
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

    /**
     * strWhere is appended after WHERE and must be a non-empty condition. The count is 0 when the
     * query returns no row.
     */
    private int getCount(DbPool dbpool, String strWhere) throws Exception {
        int intCount = 0;
        String strSQL = " SELECT COUNT(*) FROM AccdShareCompany WHERE " + strWhere;
        ResultSet resultSet = dbpool.query(strSQL);
        if (resultSet.next()) {
            intCount = resultSet.getInt(1);
        }
        resultSet.close();
        return intCount;
    }
}
