/*
 * Writes and reads AccFTBFRate rows, each tying a rate to a province, center, account book, class,
 * risk, business and year-month, with operator and remark fields. insert binds the inherited
 * fields on a pool the caller owns. Only the single-argument findByConditions is public: it opens
 * a pool from the DDCCDATASOURCE property, runs the private pool-taking overload, and closes the
 * pool in finally.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccFTBFRateSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class DBAccFTBFRate extends AccFTBFRateSchema {

    public void insert(DbPool dbpool) throws Exception {
        String strSQL = " Insert Into AccFTBFRate(" +
                        "PROVINCE, CENTERCODE, ACCBOOKTYPE, ACCBOOKCODE, CLASSCODE, RISKCODE, " +
                        "BUSINESS, RATE, YEARMONTH, FLAG, OPRATOR, REMARK1, REMARK2, FREERISK, " +
                        "OPDATE" +
                        ") values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        dbpool.prepareStatement(strSQL);
        // Fifteen placeholders are filled in column-list order; RATE is bound as double, OPDATE
        // through setDateTime, and the other thirteen as strings.
        int index = 1;
        dbpool.setString(index++, getPROVINCE());
        dbpool.setString(index++, getCENTERCODE());
        dbpool.setString(index++, getACCBOOKTYPE());
        dbpool.setString(index++, getACCBOOKCODE());
        dbpool.setString(index++, getCLASSCODE());
        dbpool.setString(index++, getRISKCODE());
        dbpool.setString(index++, getBUSINESS());
        dbpool.setDouble(index++, getRATE());
        dbpool.setString(index++, getYEARMONTH());
        dbpool.setString(index++, getFLAG());
        dbpool.setString(index++, getOPRATOR());
        dbpool.setString(index++, getREMARK1());
        dbpool.setString(index++, getREMARK2());
        dbpool.setString(index++, getFREERISK());
        dbpool.setDateTime(index++, getOPDATE());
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
     * Column labels here are upper case like the table's columns; JDBC matches labels regardless
     * of case.
     */
    private Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException {
        Vector vector = new Vector();
        AccFTBFRateSchema schema = null;
        ResultSet resultSet = dbpool.query(strSQL);
        while (resultSet.next()) {
            schema = new AccFTBFRateSchema();
            schema.setPROVINCE(resultSet.getString("PROVINCE"));
            schema.setCENTERCODE(resultSet.getString("CENTERCODE"));
            schema.setACCBOOKTYPE(resultSet.getString("ACCBOOKTYPE"));
            schema.setACCBOOKCODE(resultSet.getString("ACCBOOKCODE"));
            schema.setCLASSCODE(resultSet.getString("CLASSCODE"));
            schema.setRISKCODE(resultSet.getString("RISKCODE"));
            schema.setBUSINESS(resultSet.getString("BUSINESS"));
            // RATE is read with getDouble and turned into text, so a stored 0.05 becomes "0.05"
            // and a SQL NULL becomes "0.0".
            schema.setRATE(resultSet.getDouble("RATE") + "");
            schema.setYEARMONTH(resultSet.getString("YEARMONTH"));
            schema.setFLAG(resultSet.getString("FLAG"));
            schema.setOPRATOR(resultSet.getString("OPRATOR"));
            schema.setREMARK1(resultSet.getString("REMARK1"));
            schema.setREMARK2(resultSet.getString("REMARK2"));
            schema.setFREERISK(resultSet.getString("FREERISK"));
            // A null OPDATE becomes an empty string. Otherwise the java.sql.Date text in
            // yyyy-mm-dd form is stored, so any time of day is not carried over.
            schema.setOPDATE(resultSet.getDate("OPDATE") == null ? "" : resultSet.getDate("OPDATE") + "");
            vector.add(schema);
        }
        // An empty query result gives an empty Vector.
        resultSet.close();
        return vector;
    }
}
