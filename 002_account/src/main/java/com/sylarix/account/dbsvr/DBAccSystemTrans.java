/*
 * Reads and writes rows of the AccSystemTrans table, which has seven string columns. insert writes
 * the fields this object inherits from AccSystemTransSchema through a DbPool that the caller has
 * already opened. The one-argument findByConditions and getCount each open their own pool on the
 * DDCCDATASOURCE data source. They hand the work to the overload that takes a DbPool and close the
 * pool in a finally block, so the connection is released even when the query throws. Query results
 * come back as a Vector of new AccSystemTransSchema objects, not as instances of this class.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccSystemTransSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Extends the schema class, so insert writes this object's own field values rather than those of a
 * separate record.
 */
public class DBAccSystemTrans extends AccSystemTransSchema {

    /**
     * The caller owns dbpool. This method neither opens nor closes the connection, so it runs
     * inside whatever transaction the caller started, and only the prepared statement is closed
     * here.
     */
    public void insert(DbPool dbpool) throws Exception {
        String strSQL = " Insert Into AccSystemTrans(" +
                        "SourceCode, ReceiptType, ColCode, ColValue, SegmentCode, " +
                        "SegmentValue, Flag" +
                        ") values(?,?,?,?,?,?,?)";
        dbpool.prepareStatement(strSQL);
        // Placeholders are bound by a running index, so the setter order must match the column
        // list above. A new column has to be added at the same position in both places.
        int index = 1;
        dbpool.setString(index++, getSourceCode());
        dbpool.setString(index++, getReceiptType());
        dbpool.setString(index++, getColCode());
        dbpool.setString(index++, getColValue());
        dbpool.setString(index++, getSegmentCode());
        dbpool.setString(index++, getSegmentValue());
        dbpool.setString(index++, getFlag());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * strSQL is a complete SELECT run as given. It must return the seven columns read by name
     * below, or getString throws SQLException.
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
     * Uses the caller's pool and leaves it open. Each row becomes a new schema object, and a query
     * with no rows returns an empty Vector.
     */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException {
        Vector vector = new Vector();
        AccSystemTransSchema schema = null;
        ResultSet resultSet = dbpool.query(strSQL);
        while (resultSet.next()) {
            schema = new AccSystemTransSchema();
            schema.setSourceCode(resultSet.getString("sourceCode"));
            schema.setReceiptType(resultSet.getString("receiptType"));
            schema.setColCode(resultSet.getString("colCode"));
            schema.setColValue(resultSet.getString("colValue"));
            schema.setSegmentCode(resultSet.getString("segmentCode"));
            schema.setSegmentValue(resultSet.getString("segmentValue"));
            schema.setFlag(resultSet.getString("flag"));
            vector.add(schema);
        }
        resultSet.close();
        return vector;
    }

    /**
     * strWhere is placed straight after WHERE, so it must be a non-empty condition, for example
     * "Flag = '1'".
     */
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
        String strSQL = " SELECT COUNT(*) FROM AccSystemTrans WHERE " + strWhere;
        ResultSet resultSet = dbpool.query(strSQL);
        // COUNT(*) is read from the first row. If no row comes back, the method returns 0.
        if (resultSet.next()) {
            intCount = resultSet.getInt(1);
        }
        resultSet.close();
        return intCount;
    }
}
