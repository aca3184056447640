/*
 * Maps the table AccReceiptItem, which is keyed in getInfo by voucher source and receipt type, to
 * AccReceiptItemSchema objects. The class inserts this object, lists rows from a full SELECT,
 * counts rows for a where-part, and looks up one row by key. Every public method without a pool
 * parameter opens a pool on DDCCDATASOURCE, calls the private or public overload that takes the
 * pool, and closes it in finally. getInfo writes the row it finds into this object's own fields
 * rather than returning a new schema.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccReceiptItemSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class DBAccReceiptItem extends AccReceiptItemSchema {

    /**
     * Inserts this object's five fields as one row; commit belongs to the caller's pool.
     */
    public void insert(DbPool dbpool) throws Exception {
        String strSQL = " Insert Into AccReceiptItem(" +
                        "VoucherSource, ReceiptType, ReceiptName, ReceiptFlag, Flag" +
                        ") values(?,?,?,?,?)";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, getVoucherSource());
        dbpool.setString(index++, getReceiptType());
        dbpool.setString(index++, getReceiptName());
        dbpool.setString(index++, getReceiptFlag());
        dbpool.setString(index++, getFlag());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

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
     * Each row becomes a new schema in the Vector; no matching rows give an empty Vector.
     */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException {
        Vector vector = new Vector();
        AccReceiptItemSchema schema = null;
        ResultSet resultSet = dbpool.query(strSQL);
        while (resultSet.next()) {
            schema = new AccReceiptItemSchema();
            schema.setVoucherSource(resultSet.getString("voucherSource"));
            schema.setReceiptType(resultSet.getString("receiptType"));
            schema.setReceiptName(resultSet.getString("receiptName"));
            schema.setReceiptFlag(resultSet.getString("receiptFlag"));
            schema.setFlag(resultSet.getString("flag"));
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
        // strWhere must be a complete condition, since it is appended after WHERE as given.
        String strSQL = " SELECT COUNT(*) FROM AccReceiptItem WHERE " + strWhere;
        ResultSet resultSet = dbpool.query(strSQL);
        if (resultSet.next()) {
            intCount = resultSet.getInt(1);
        }
        resultSet.close();
        return intCount;
    }

    /**
     * Returns 0 when a row with this voucher source and receipt type exists, after copying that
     * row into this object's fields. Returns 100 when no row exists, leaving the fields unchanged.
     */
    public int getInfo(String voucherSource, String receiptType) throws Exception {
        int intResult = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            intResult = this.getInfo(dbpool, voucherSource, receiptType);
        } finally {
            dbpool.close();
        }
        return intResult;
    }

    private int getInfo(DbPool dbpool, String voucherSource, String receiptType) throws Exception {
        int intResult = 0;
        String strSQL = " Select * From AccReceiptItem" +
                        " Where VoucherSource = ? And ReceiptType = ?";
        // The two key values are bound as parameters, so unlike getCount no SQL text is built from
        // them.
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, voucherSource);
        dbpool.setString(index++, receiptType);
        ResultSet resultSet = dbpool.executePreparedQuery();
        // Only the first matching row is copied; any later rows are ignored.
        if (resultSet.next()) {
            this.setVoucherSource(resultSet.getString("voucherSource"));
            this.setReceiptType(resultSet.getString("receiptType"));
            this.setReceiptName(resultSet.getString("receiptName"));
            this.setReceiptFlag(resultSet.getString("receiptFlag"));
            this.setFlag(resultSet.getString("flag"));
            intResult = 0;
        } else {
            intResult = 100;
        }
        resultSet.close();
        // The prepared statement is closed after its result set, because the pool reuses a single
        // prepared statement.
        dbpool.closePreparedStatement();
        return intResult;
    }
}
