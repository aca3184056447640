/*
 * Reads and writes rows of the AccAssetCodeType table, keyed by CodeType together with AssetType,
 * through the fields inherited from AccAssetCodeTypeSchema. Every operation has an overload that
 * runs on a caller's DbPool without committing and a wrapper that opens its own pool on
 * DDCCDATASOURCE, delegates to it and closes the pool. The wrappers for insert, update and delete
 * each run in one transaction, rolled back and rethrown on failure, while the reading wrappers
 * open no transaction. getInfo fills this object from one row, and findByConditions turns each row
 * of an arbitrary query into a new schema object. Values go into the SQL as quoted literals
 * escaped by sqlLiteral.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccAssetCodeTypeSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * <p>Title: 处置分类代码维护</p>
 * <p>Description: 处置分类代码维护 数据库访问类</p>
 */

public class DBAccAssetCodeType extends AccAssetCodeTypeSchema {
    /**
     * Inserts the eleven schema fields as one row, each quoted as a string literal, including
     * NetSurplusRate and DepYears, which are read back as numbers. Commit and rollback are left to
     * the caller that owns dbpool.
     */
    public void insert(DbPool dbpool) throws Exception {
        String strSQL = new StringBuffer(" Insert Into AccAssetCodeType(").append(
                " CodeType,").append(
                " AssetType,").append(
                " AssetSimpleName,").append(
                " AssetComplexName,").append(
                " Grade,").append(
                " OperateFlag,").append(
                " ItemCode1,").append(
                " ItemCode2,").append(
                " NetSurplusRate,").append(
                " DepYears,").append(
                " Flag) values(").append(
                "'").append(sqlLiteral(this.getCodeType())).append("'").append(",").append(
                "'").append(sqlLiteral(this.getAssetType())).append("'").append(",").append(
                "'").append(sqlLiteral(this.getAssetSimpleName())).append("'").append(",").append(
                "'").append(sqlLiteral(this.getAssetComplexName())).append("'").append(",").append(
                "'").append(sqlLiteral(this.getGrade())).append("'").append(",").append(
                "'").append(sqlLiteral(this.getOperateFlag())).append("'").append(",").append(
                "'").append(sqlLiteral(this.getItemCode1())).append("'").append(",").append(
                "'").append(sqlLiteral(this.getItemCode2())).append("'").append(",").append(
                "'").append(sqlLiteral(this.getNetSurplusRate())).append("'").append(",").append(
                "'").append(sqlLiteral(this.getDepYears())).append("'").append(",").append(
                "'").append(sqlLiteral(this.getFlag())).append("'").append(")").toString();
        dbpool.insert(strSQL);
    }

    /**
     * Gives a single insert its own transaction: it commits on success and, on any exception,
     * rolls back before rethrowing. The finally block closes the pool either way.
     */
    public void insert() throws Exception {
        DbPool dbpool = new DbPool();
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
     * Deletes the rows whose CodeType and AssetType both match the escaped arguments; the caller
     * controls the transaction.
     */
    public void delete(DbPool dbpool, String sCodeType, String sAssetType) throws Exception {
        String strSQL = new StringBuffer(" Delete From AccAssetCodeType").append(
                " Where CodeType = ").append("'").append(sqlLiteral(sCodeType)).append(
                "'").append(
                " And AssetType = ").append(
                "'").append(sqlLiteral(sAssetType)).append("'").toString();
        dbpool.delete(strSQL);
    }

    /**
     * Opens a pool, then deletes and commits, or rolls back and rethrows if the delete fails.
     */
    public void delete(String sCodeType, String sAssetType) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            delete(dbpool, sCodeType, sAssetType);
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
     * Rewrites all columns of the row matching this object's CodeType and AssetType. Because the
     * SET clause takes the key columns from the same getters as the WHERE clause, the key stays
     * unchanged. Changing a key therefore takes a delete followed by an insert.
     */
    public void update(DbPool dbpool) throws Exception {
        String strSQL = new StringBuffer(" Update AccAssetCodeType Set").append(
                " CodeType = ").append("'").append(sqlLiteral(this.getCodeType())).append(
                "'").append(",").append(
                " AssetType = ").append("'").append(sqlLiteral(this.getAssetType())).append(
                "'").append(",").append(
                " AssetSimpleName = ").append("'").append(sqlLiteral(this.getAssetSimpleName())).append(
                "'").append(",").append(
                " AssetComplexName = ").append("'").append(sqlLiteral(this.getAssetComplexName())).append(
                "'").append(",").append(
                " Grade = ").append("'").append(sqlLiteral(this.getGrade())).append(
                "'").append(",").append(
                " OperateFlag = ").append("'").append(sqlLiteral(this.getOperateFlag())).append(
                "'").append(",").append(
                " ItemCode1 = ").append("'").append(sqlLiteral(this.getItemCode1())).append(
                "'").append(",").append(
                " ItemCode2 = ").append("'").append(sqlLiteral(this.getItemCode2())).append(
                "'").append(",").append(
                " NetSurplusRate = ").append("'").append(sqlLiteral(this.getNetSurplusRate())).append(
                "'").append(",").append(
                " DepYears = ").append("'").append(sqlLiteral(this.getDepYears())).append(
                "'").append(",").append(
                " Flag = ").append("'").append(sqlLiteral(this.getFlag())).append(
                "'").append(
                " Where CodeType = ").append("'").append(sqlLiteral(this.getCodeType())).
                append(
                        "'").append(
                " And AssetType = ").append("'").append(sqlLiteral(this.getAssetType())).
                append("'").toString();
        dbpool.update(strSQL);
    }

    /**
     * Runs update(dbpool) in a transaction of its own, rolling back and rethrowing on failure.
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
     * Returns 0 after copying the matching row into this object, or 100 when no row has this key;
     * in that case the fields keep their previous values.
     */
    public int getInfo(DbPool dbpool, String sCodeType, String sAssetType) throws Exception {
        int intResult = 0;
        String strSQL = new StringBuffer(" Select * From AccAssetCodeType").append(
                " Where CodeType = ").append("'").append(sqlLiteral(sCodeType)).append(
                "'").append(
                " And AssetType = ").append(
                "'").append(sqlLiteral(sAssetType)).append("'").toString();
        ResultSet rs = dbpool.query(strSQL);
        if (rs.next()) {
            this.setCodeType(rs.getString("codeType"));
            this.setAssetType(rs.getString("assetType"));
            this.setAssetSimpleName(rs.getString("assetSimpleName"));
            this.setAssetComplexName(rs.getString("assetComplexName"));
            this.setGrade(rs.getString("grade"));
            this.setOperateFlag(rs.getString("operateFlag"));
            this.setItemCode1(rs.getString("itemCode1"));
            this.setItemCode2(rs.getString("itemCode2"));
            // NetSurplusRate is fetched as a double, so 0.05 becomes "0.05" and a whole 5 becomes
            // "5.0"; NULL reads as 0 and becomes "0.0".
            this.setNetSurplusRate(new StringBuffer().append(rs.getDouble("netSurplusRate")).toString());
            // DepYears is fetched as an int, so 10 becomes "10" with no decimal part; NULL reads
            // as 0 and becomes "0".
            this.setDepYears(new StringBuffer().append(rs.getInt("depYears")).toString());
            this.setFlag(rs.getString("flag"));
            intResult = 0;
        } else {
            intResult = 100;
        }
        rs.close();
        return intResult;
    }

    /**
     * Performs a single read on a pool of its own, with no transaction, passes through the 0 or
     * 100 from getInfo, and closes the pool in finally.
     */
    public int getInfo(String sCodeType, String sAssetType) throws Exception {
        int intResult = 0;
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);
        try {
            intResult = getInfo(dbpool, sCodeType, sAssetType);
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
        // Reads the count from the first column of the one result row; if the query returns no
        // row, the method returns 0.
        int intCount = 0;
        String strSQL = new StringBuffer(" SELECT COUNT(*)" ).append(
                        " FROM AccAssetCodeType WHERE "+strWhere).toString();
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
        // Wraps getCount(dbpool, strWhere) with its own pool and closes it in finally; no
        // transaction is needed for a count.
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
               Function: 用条件查询的方法，查询指定的 AccAssetCodeType 对象。
               Input: strSql -查询条件
               Output: 用指定条件查到的所有AccAssetCodeType对象的集合
       **********************************************************************************************
    */
    public Vector findByConditions(String strSql) throws Exception,java.sql.SQLException,javax.naming.NamingException  
    {
        // Runs strSql as an entire statement on a new pool and closes the pool in finally.
        // SQLException and NamingException are caught only to close the pool and rethrow them
        // unchanged.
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
      * Turns each row of the statement's result into a new AccAssetCodeTypeSchema, keeping the
      * result order; a query with no rows yields an empty Vector. Every column is looked up by
      * name, so the statement must return all eleven, as Select * does.
      */
     public Vector findByConditions(DbPool dbpool, String strSql) throws java.sql.SQLException, javax.naming.NamingException 
     {
        Vector vec = new Vector();
        AccAssetCodeTypeSchema aAccAssetCodeTypeSchema = null;
        ResultSet rs = dbpool.query(strSql);
        while (rs.next()) 
        {
            // A new object is created per row so that each Vector entry keeps its own row's values
            // instead of all sharing the last one.
            aAccAssetCodeTypeSchema = new AccAssetCodeTypeSchema();
            aAccAssetCodeTypeSchema.setCodeType(rs.getString("codeType"));
            aAccAssetCodeTypeSchema.setAssetType(rs.getString("assetType"));
            aAccAssetCodeTypeSchema.setAssetSimpleName(rs.getString("assetSimpleName"));
            aAccAssetCodeTypeSchema.setAssetComplexName(rs.getString("assetComplexName"));
            aAccAssetCodeTypeSchema.setGrade(rs.getString("grade"));
            aAccAssetCodeTypeSchema.setOperateFlag(rs.getString("operateFlag"));
            aAccAssetCodeTypeSchema.setItemCode1(rs.getString("itemCode1"));
            aAccAssetCodeTypeSchema.setItemCode2(rs.getString("itemCode2"));
            // Uses the same numeric-to-text conversions as getInfo: the rate becomes double text
            // such as "0.05", and the years become whole-number text such as "10".
            aAccAssetCodeTypeSchema.setNetSurplusRate(new StringBuffer().append(rs.getDouble("netSurplusRate")).toString());
            aAccAssetCodeTypeSchema.setDepYears(new StringBuffer().append(rs.getInt("depYears")).toString());
            aAccAssetCodeTypeSchema.setFlag(rs.getString("flag"));
            vec.add(aAccAssetCodeTypeSchema);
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
     * Doubles single quotes so a value like Tom's stays inside its literal as Tom''s. A null input
     * returns null, and StringBuffer.append then writes the text null between the quotes.
     */
    private static String sqlLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }
}
