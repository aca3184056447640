/*
 * Maps one row of the AccAssetClear table, keyed by CodeType together with AssetCode, to and from
 * the inherited schema fields using SQL text built by concatenation. Each operation has two forms.
 * One runs on a DbPool the caller supplies, so several steps can share one transaction. The other
 * opens its own pool on the DDCCDATASOURCE data source, runs the first form and closes the pool.
 * The writing wrappers wrap the work in beginTransaction and commitTransaction, and on any
 * exception they roll back and rethrow. Reads copy the columns either into this object (getInfo)
 * or into new AccAssetClearSchema objects (findByConditions), and every quoted value passes
 * through sqlLiteral first.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccAssetClearSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * <p>Title: 处置资产信息表</p>
 * <p>Description: 处置资产信息表 数据库访问类</p>
 */

public class DBAccAssetClear extends AccAssetClearSchema {
    /**
     * Writes all twelve schema fields as one row, in the same order as the column list, each as a
     * quoted string literal; SoldMoney is quoted like the text fields. Nothing is committed here:
     * the statement runs inside whatever transaction the caller has open on dbpool, so a caller
     * can combine it with other statements and roll back all of them together.
     */
    public void insert(DbPool dbpool) throws Exception {
        String strSQL = new StringBuffer(" Insert Into AccAssetClear(").append(
                " CodeType,").append(
                " AssetCode,").append(
                " PayWay1,").append(
                " AccountCode1,").append(
                " CheckNo1,").append(
                " AuxNumber1,").append(
                " SoldMoney,").append(
                " PayWay2,").append(
                " AccountCode2,").append(
                " CheckNo2,").append(
                " AuxNumber2,").append(
                " Flag) values(").append(
                "'").append(sqlLiteral(this.getCodeType())).append("'").append(",").append(
                "'").append(sqlLiteral(this.getAssetCode())).append("'").append(",").append(
                "'").append(sqlLiteral(this.getPayWay1())).append("'").append(",").append(
                "'").append(sqlLiteral(this.getAccountCode1())).append("'").append(",").append(
                "'").append(sqlLiteral(this.getCheckNo1())).append("'").append(",").append(
                "'").append(sqlLiteral(this.getAuxNumber1())).append("'").append(",").append(
                "'").append(sqlLiteral(this.getSoldMoney())).append("'").append(",").append(
                "'").append(sqlLiteral(this.getPayWay2())).append("'").append(",").append(
                "'").append(sqlLiteral(this.getAccountCode2())).append("'").append(",").append(
                "'").append(sqlLiteral(this.getCheckNo2())).append("'").append(",").append(
                "'").append(sqlLiteral(this.getAuxNumber2())).append("'").append(",").append(
                "'").append(sqlLiteral(this.getFlag())).append("'").append(")").toString();
        dbpool.insert(strSQL);
    }

    /**
     * Runs insert(dbpool) in its own transaction. It commits on success; on any exception it rolls
     * back and rethrows, so a failed insert leaves no partial row. The finally block closes the
     * pool on both paths.
     */
    public void insert() throws Exception {
        DbPool dbpool = new DbPool();
        // The pool is opened before the try, so if opening fails, no transaction is started and
        // the exception goes straight to the caller.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            insert(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * Deletes every row whose CodeType and AssetCode both equal the given values, compared as
     * quoted string literals after sqlLiteral escaping. Like insert(dbpool), it leaves commit or
     * rollback to the caller.
     */
    public void delete(DbPool dbpool, String sCodeType, String sAssetCode) throws Exception {
        String strSQL = new StringBuffer(" Delete From AccAssetClear").append(
                " Where CodeType = ").append("'").append(sqlLiteral(sCodeType)).append(
                "'").append(
                " And AssetCode = ").append(
                "'").append(sqlLiteral(sAssetCode)).append("'").toString();
        dbpool.delete(strSQL);
    }

    /**
     * Applies the same begin, commit, or rollback-and-rethrow pattern as insert() to a single
     * delete by key.
     */
    public void delete(String sCodeType, String sAssetCode) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            delete(dbpool, sCodeType, sAssetCode);
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * Rewrites every column of the row whose key matches this object's current CodeType and
     * AssetCode. The SET clause also assigns both key columns, but from the same getters the WHERE
     * clause uses, so the key itself never changes here. To move a record to a new key, delete the
     * old key and insert the new one.
     */
    public void update(DbPool dbpool) throws Exception {
        String strSQL = new StringBuffer(" Update AccAssetClear Set").append(
                " CodeType = ").append("'").append(sqlLiteral(this.getCodeType())).append(
                "'").append(",").append(
                " AssetCode = ").append("'").append(sqlLiteral(this.getAssetCode())).append(
                "'").append(",").append(
                " PayWay1 = ").append("'").append(sqlLiteral(this.getPayWay1())).append(
                "'").append(",").append(
                " AccountCode1 = ").append("'").append(sqlLiteral(this.getAccountCode1())).append(
                "'").append(",").append(
                " CheckNo1 = ").append("'").append(sqlLiteral(this.getCheckNo1())).append(
                "'").append(",").append(
                " AuxNumber1 = ").append("'").append(sqlLiteral(this.getAuxNumber1())).append(
                "'").append(",").append(
                " SoldMoney = ").append("'").append(sqlLiteral(this.getSoldMoney())).append(
                "'").append(",").append(
                " PayWay2 = ").append("'").append(sqlLiteral(this.getPayWay2())).append(
                "'").append(",").append(
                " AccountCode2 = ").append("'").append(sqlLiteral(this.getAccountCode2())).append(
                "'").append(",").append(
                " CheckNo2 = ").append("'").append(sqlLiteral(this.getCheckNo2())).append(
                "'").append(",").append(
                " AuxNumber2 = ").append("'").append(sqlLiteral(this.getAuxNumber2())).append(
                "'").append(",").append(
                " Flag = ").append("'").append(sqlLiteral(this.getFlag())).append(
                "'").append(
                " Where CodeType = ").append("'").append(sqlLiteral(this.getCodeType())).
                append(
                        "'").append(
                " And AssetCode = ").append("'").append(sqlLiteral(this.getAssetCode())).
                append("'").toString();
        dbpool.update(strSQL);
    }

    /**
     * Wraps update(dbpool) in its own transaction, rolling back and rethrowing if the update
     * throws.
     */
    public void update() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            update(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * Loads the row with the given key into this object's fields and returns 0. When no row
     * matches, it returns 100 and leaves the fields as they were, so callers must check the code
     * before trusting the getters.
     */
    public int getInfo(DbPool dbpool, String sCodeType, String sAssetCode) throws Exception {
        int intResult = 0;
        String strSQL = new StringBuffer(" Select * From AccAssetClear").append(
                " Where CodeType = ").append("'").append(sqlLiteral(sCodeType)).append(
                "'").append(
                " And AssetCode = ").append(
                "'").append(sqlLiteral(sAssetCode)).append("'").toString();
        ResultSet rs = dbpool.query(strSQL);
        // Only the first row of the result is copied.
        if (rs.next()) {
            this.setCodeType(rs.getString("codeType"));
            this.setAssetCode(rs.getString("assetCode"));
            this.setPayWay1(rs.getString("payWay1"));
            this.setAccountCode1(rs.getString("accountCode1"));
            this.setCheckNo1(rs.getString("checkNo1"));
            this.setAuxNumber1(rs.getString("auxNumber1"));
            // SoldMoney is read as a double and turned into text, so a stored 1500 comes back as
            // "1500.0". A SQL NULL comes back as "0.0", because getDouble returns 0 for NULL.
            this.setSoldMoney(new StringBuffer().append(rs.getDouble("soldMoney")).toString());
            this.setPayWay2(rs.getString("payWay2"));
            this.setAccountCode2(rs.getString("accountCode2"));
            this.setCheckNo2(rs.getString("checkNo2"));
            this.setAuxNumber2(rs.getString("auxNumber2"));
            this.setFlag(rs.getString("flag"));
            intResult = 0;
        } else {
            intResult = 100;
        }
        rs.close();
        return intResult;
    }

    /**
     * Opens its own pool for a single read without starting a transaction, returns getInfo's 0 or
     * 100 unchanged, and closes the pool in finally whether or not the query throws.
     */
    public int getInfo(String sCodeType, String sAssetCode) throws Exception {
        int intResult = 0;
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);
        try {
            intResult = getInfo(dbpool, sCodeType, sAssetCode);
            dbpool.close();
        } catch (Exception e) {
            dbpool.close();
            throw e;
        } finally {
            dbpool.close();
        }
        return intResult;
    }

    public void open(String strSQL) {}

    public void fetch(int fethcCount) {}

    public void close() {}

    /****************************************************************************************
        Function: 查询数据库数据条数
        Input:  DbPool 
                strWhere:查询条件
        Output: 数据库的数据条数
     *****************************************************************************************
    */
    
    public int getCount(DbPool dbpool,String strWhere) throws Exception 
    {
        // Returns the value in the first column of the single COUNT(*) row, or 0 if the query
        // yields no row at all.
        int intCount = 0;
        String strSQL = new StringBuffer(" SELECT COUNT(*)" ).append(
                        " FROM AccAssetClear WHERE "+strWhere).toString();
        ResultSet rs = dbpool.query(strSQL);
        if(rs.next()) 
        {
            intCount = rs.getInt(1);
            rs.close();
        } 
        return intCount;
    }

    
    /****************************************************************************************
        Function: 查询数据库数据条数
        Input:  strWhere : 查询条件
        Output: 数据库的数据条数
     *****************************************************************************************
    */
    public int getCount(String strWhere) throws Exception 
    {
        // Opens a pool on DDCCDATASOURCE, delegates to getCount(dbpool, strWhere) and closes the
        // pool in finally; no transaction is begun because the statement only reads.
        int intCount = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            intCount = getCount(dbpool, strWhere);
            dbpool.close();
        }
        catch (Exception e)
        {
            dbpool.close();
            throw e;
        }
        finally
        {
            dbpool.close();
        }
        return intCount;
    }
    
    /**********************************************************************************************
               Function: 用条件查询的方法，查询指定的 AccAssetClear 对象。
               Input: strSql -查询条件
               Output: 用指定条件查到的所有AccAssetClear对象的集合
       **********************************************************************************************
    */
    public Vector findByConditions(String strSql) throws Exception,java.sql.SQLException,javax.naming.NamingException  
    {
        // strSql is executed as a complete SQL statement rather than appended to one, so it must
        // select the columns the inner overload reads by name. Only SQLException and
        // NamingException have their own catch blocks; any other exception still passes through
        // finally, which closes the pool.
        Vector vec = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            vec = findByConditions(dbpool,strSql);
            dbpool.close();
        }
        catch (java.sql.SQLException e)
        {
            dbpool.close();
            throw e;
        }
        catch (javax.naming.NamingException e)
        {
            dbpool.close();
            throw e;
        }
        finally
        {
            dbpool.close();
        }
        return vec;
     }

     /**
      * Builds one new AccAssetClearSchema per result row, in the order the statement returns them,
      * and returns a Vector that is empty when nothing matches. Columns are read by name, so
      * Select * From AccAssetClear Where ... works, while a statement that omits any of the twelve
      * columns makes getString or getDouble throw SQLException.
      */
     public Vector findByConditions(DbPool dbpool, String strSql) throws java.sql.SQLException, javax.naming.NamingException 
     {
        Vector vec = new Vector();
        AccAssetClearSchema aAccAssetClearSchema = null;
        ResultSet rs = dbpool.query(strSql);
        while (rs.next()) 
        {
            // Each row needs a fresh object. Reusing one instance would make every Vector entry
            // the same object, holding only the last row's values.
            aAccAssetClearSchema = new AccAssetClearSchema();
            aAccAssetClearSchema.setCodeType(rs.getString("codeType"));
            aAccAssetClearSchema.setAssetCode(rs.getString("assetCode"));
            aAccAssetClearSchema.setPayWay1(rs.getString("payWay1"));
            aAccAssetClearSchema.setAccountCode1(rs.getString("accountCode1"));
            aAccAssetClearSchema.setCheckNo1(rs.getString("checkNo1"));
            aAccAssetClearSchema.setAuxNumber1(rs.getString("auxNumber1"));
            // Uses the same double-to-text conversion as getInfo: a stored 250.5 becomes "250.5"
            // and NULL becomes "0.0".
            aAccAssetClearSchema.setSoldMoney(new StringBuffer().append(rs.getDouble("soldMoney")).toString());
            aAccAssetClearSchema.setPayWay2(rs.getString("payWay2"));
            aAccAssetClearSchema.setAccountCode2(rs.getString("accountCode2"));
            aAccAssetClearSchema.setCheckNo2(rs.getString("checkNo2"));
            aAccAssetClearSchema.setAuxNumber2(rs.getString("auxNumber2"));
            aAccAssetClearSchema.setFlag(rs.getString("flag"));
            vec.add(aAccAssetClearSchema);
        }
        rs.close();
        return vec;
     }

    /**
     * 测试
     * @param args String[]
     */
    public static void main(String[] args) {
    }

    /**
     * Doubles each single quote so the value stays inside its quoted literal; for example, O'Neil
     * becomes O''Neil. A null input returns null, which StringBuffer.append writes as the four
     * letters null, so the SQL receives the string 'null' rather than SQL NULL.
     */
    private static String sqlLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }
}
