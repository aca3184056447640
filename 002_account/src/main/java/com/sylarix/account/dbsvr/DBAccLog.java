/*
 * Records and reads AccLog rows, one per logged operation with its serial number, centre,
 * operator, time, object, content and flags. insert writes this object's inherited fields on a
 * pool the caller holds. findByConditions and getCount either use a given pool or open one on the
 * DDCCDATASOURCE data source and close it in a finally block.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccLogSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class DBAccLog extends AccLogSchema {

    public void insert(DbPool dbpool) throws Exception {
        String strSQL = " Insert Into AccLog(" +
                        "SerialNo, CenterCode, OperatorCode, OperateTime, OperateObject, " +
                        "OperateContent, UpdateFlag, Flag" +
                        ") values(?,?,?,?,?,?,?,?)";
        // Placeholders are filled in column order. SerialNo is bound as an int, while OperateTime
        // is bound as a plain string, so its stored format is whatever the schema field holds.
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setInt(index++, getSerialNo());
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getOperatorCode());
        dbpool.setString(index++, getOperateTime());
        dbpool.setString(index++, getOperateObject());
        dbpool.setString(index++, getOperateContent());
        dbpool.setString(index++, getUpdateFlag());
        dbpool.setString(index++, getFlag());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    public Vector findByConditions(String strSQL) throws Exception {
        Vector vector = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            // Delegates to the pooled variant, and the pool is released in finally even when the
            // query fails.
            vector = this.findByConditions(dbpool, strSQL);
        } finally {
            dbpool.close();
        }
        return vector;
    }

    /**
     * strSQL must return all eight columns read below. Rows map one-to-one, in result order, onto
     * new AccLogSchema objects.
     */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException {
        Vector vector = new Vector();
        AccLogSchema schema = null;
        ResultSet resultSet = dbpool.query(strSQL);
        while (resultSet.next()) {
            schema = new AccLogSchema();
            // serialNo is read as an int and turned into text. A stored 42 becomes "42", and SQL
            // NULL becomes "0".
            schema.setSerialNo(resultSet.getInt("serialNo") + "");
            schema.setCenterCode(resultSet.getString("centerCode"));
            schema.setOperatorCode(resultSet.getString("operatorCode"));
            schema.setOperateTime(resultSet.getString("operateTime"));
            schema.setOperateObject(resultSet.getString("operateObject"));
            schema.setOperateContent(resultSet.getString("operateContent"));
            schema.setUpdateFlag(resultSet.getString("updateFlag"));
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
        // The condition string is appended directly after WHERE and must not include the keyword.
        String strSQL = " SELECT COUNT(*) FROM AccLog WHERE " + strWhere;
        ResultSet resultSet = dbpool.query(strSQL);
        if (resultSet.next()) {
            intCount = resultSet.getInt(1);
        }
        resultSet.close();
        return intCount;
    }
}
