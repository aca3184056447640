/*
 * Stores and loads AccItemDefine rows through the fields inherited from the schema class. Insert,
 * update, delete and the keyed lookups bind those fields, or the four key columns AccBookType,
 * AccBookCode, CenterCode and ItemCode, as positional parameters. The lookups copy a found row
 * back into this object. Most operations come in two forms: one takes an open DbPool and leaves
 * the connection and any transaction to the caller, so several calls can share one transaction.
 * The other opens a pool on the data source named by the DDCCDATASOURCE property, calls the first
 * form, and closes the pool. The list queries return new schema objects or center codes in a
 * Vector and leave this object unchanged.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccItemDefineSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Extends the schema so the SQL methods read and write its fields through the inherited getters
 * and setters.
 */
public class DBAccItemDefine extends AccItemDefineSchema
{
    // 插入数据
    public void insert(DbPool cDbPool) throws Exception
    {
        // The fifteen placeholders follow the column order listed here. The index++ sequence below
        // must bind in that same order, so a new column needs a placeholder and a setter call at
        // the matching position.
        String cSQL = " Insert Into AccItemDefine( AccBookType, AccBookCode, CenterCode, ItemCode, ItemName, EndFlag, RelateSegmentCol, PrintSegmentCol, ValidStatus, ItemAttribute, BalanceDirection, RelateOriginLen, StartDate, EndDate, Flag) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        
        cDbPool.prepareStatement(cSQL);
        int index = 1;
        cDbPool.setString ( index++,getAccBookType());
        cDbPool.setString ( index++,getAccBookCode());
        cDbPool.setString ( index++,getCenterCode());
        cDbPool.setString ( index++,getItemCode());
        cDbPool.setString ( index++,getItemName());
        cDbPool.setString ( index++,getEndFlag());
        cDbPool.setString ( index++,getRelateSegmentCol());
        cDbPool.setString ( index++,getPrintSegmentCol());
        cDbPool.setString ( index++,getValidStatus());
        cDbPool.setString ( index++,getItemAttribute());
        cDbPool.setString ( index++,getBalanceDirection());
        cDbPool.setLong   ( index++,getRelateOriginLen());
        cDbPool.setDateTime ( index++,getStartDate());
        cDbPool.setDateTime ( index++,getEndDate());
        cDbPool.setString ( index++,getFlag());
        
        // Only the prepared statement is closed afterwards; the pool stays open for the caller,
        // who owns the commit.
        cDbPool.executePreparedUpdate();
        cDbPool.closePreparedStatement();
    }
    
    /**
     * Runs insert(DbPool) in a transaction of its own. On any exception the work is rolled back
     * and the same exception is rethrown, and the finally block closes the pool on every path.
     */
    public void insert() throws Exception
    {
        DbPool cDbPool = new DbPool();
        cDbPool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            cDbPool.beginTransaction();
            this.insert(cDbPool);
            cDbPool.commitTransaction();
            cDbPool.close();
        }
        catch(Exception e)
        {
            // Rolling back before the rethrow keeps a failed insert from being committed when the
            // pool closes.
            cDbPool.rollbackTransaction();
            cDbPool.close();
            throw e;
        }
        finally
        {
            cDbPool.close();
        }
    }
    
    // 删除数据
    public void delete(DbPool cDbPool,String pk_AccBookType,String pk_AccBookCode,String pk_CenterCode,String pk_ItemCode ) throws Exception
    {
        // Deletes by the full four-column key. The affected-row count is not checked, so a key
        // with no matching row finishes without error here.
        String cSQL = " Delete From AccItemDefine Where AccBookType = ? "+
        " And AccBookCode = ? "+
        " And CenterCode = ? "+
        " And ItemCode = ? ";
        
        cDbPool.prepareStatement(cSQL);
        int index = 1;
        cDbPool.setString ( index++,pk_AccBookType);
        cDbPool.setString ( index++,pk_AccBookCode);
        cDbPool.setString ( index++,pk_CenterCode);
        cDbPool.setString ( index++,pk_ItemCode);
        
        cDbPool.executePreparedUpdate();
        cDbPool.closePreparedStatement();
    }
    
    /**
     * Same transaction pattern as insert(): begin, delegate, commit, or roll back and rethrow on
     * failure.
     */
    public void delete(String pk_AccBookType,String pk_AccBookCode,String pk_CenterCode,String pk_ItemCode ) throws Exception
    {
        DbPool cDbPool = new DbPool();
        cDbPool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            cDbPool.beginTransaction();
            this.delete(cDbPool,pk_AccBookType,pk_AccBookCode,pk_CenterCode,pk_ItemCode);
            cDbPool.commitTransaction();
            cDbPool.close();
        }
        catch(Exception e)
        {
            cDbPool.rollbackTransaction();
            cDbPool.close();
            throw e;
        }
        finally
        {
            cDbPool.close();
        }
    }
    
    // 更新数据
    public void update(DbPool cDbPool ) throws Exception
    {
        // SET lists all fifteen columns, including the four key columns, and WHERE matches on the
        // same keys, giving 19 parameters: 15 for SET, then 4 for WHERE. Both sets of key values
        // come from the same getters, so the row keeps its key; this method cannot move a row to a
        // new key.
        String cSQL = " Update AccItemDefine Set AccBookType = ? , AccBookCode = ? , CenterCode = ? , ItemCode = ? , ItemName = ? , EndFlag = ? , RelateSegmentCol =? , PrintSegmentCol = ? , ValidStatus = ? , ItemAttribute = ? , BalanceDirection = ? , RelateOriginLen = ? , StartDate = ? , EndDate = ? , Flag = ?  Where AccBookType = ? "+
        " And AccBookCode = ? "+
        " And CenterCode = ? "+
        " And ItemCode = ? ";
        
        cDbPool.prepareStatement(cSQL);
        int index = 1;
        cDbPool.setString ( index++,getAccBookType());
        cDbPool.setString ( index++,getAccBookCode());
        cDbPool.setString ( index++,getCenterCode());
        cDbPool.setString ( index++,getItemCode());
        cDbPool.setString ( index++,getItemName());
        cDbPool.setString ( index++,getEndFlag());
        cDbPool.setString ( index++,getRelateSegmentCol());
        cDbPool.setString ( index++,getPrintSegmentCol());
        cDbPool.setString ( index++,getValidStatus());
        cDbPool.setString ( index++,getItemAttribute());
        cDbPool.setString ( index++,getBalanceDirection());
        cDbPool.setLong   ( index++,getRelateOriginLen());
        cDbPool.setDateTime ( index++,getStartDate());
        cDbPool.setDateTime ( index++,getEndDate());
        cDbPool.setString ( index++,getFlag());
        // These last four bindings fill the WHERE placeholders and must stay in the same key order
        // as the SQL.
        cDbPool.setString ( index++,getAccBookType() );
        cDbPool.setString ( index++,getAccBookCode() );
        cDbPool.setString ( index++,getCenterCode());
        cDbPool.setString ( index++,getItemCode() );
        
        cDbPool.executePreparedUpdate();
        cDbPool.closePreparedStatement();
    }
    
    /**
     * Wraps update(DbPool) in its own transaction, rolling back and rethrowing on any exception.
     */
    public void update() throws Exception
    {
        DbPool cDbPool = new DbPool();
        cDbPool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            cDbPool.beginTransaction();
            this.update(cDbPool);
            cDbPool.commitTransaction();
            cDbPool.close();
        }
        catch(Exception e)
        {
            cDbPool.rollbackTransaction();
            cDbPool.close();
            throw e;
        }
        finally
        {
            cDbPool.close();
        }
    }
    
    //根据主键查询数据，找到返回0，否则返回100
    public int getInfo(DbPool cDbPool,String pk_AccBookType,String pk_AccBookCode,String pk_CenterCode,String pk_ItemCode) throws Exception
    {
        int result = 0;
        String cSQL = " Select * From AccItemDefine Where AccBookType = ? "+
        " And AccBookCode = ? "+
        " And CenterCode = ? "+
        " And ItemCode = ? ";
        
        
        cDbPool.prepareStatement(cSQL);
        int index = 1;
        cDbPool.setString ( index++,pk_AccBookType );
        cDbPool.setString ( index++,pk_AccBookCode );
        cDbPool.setString ( index++,pk_CenterCode);
        cDbPool.setString ( index++,pk_ItemCode );
        
        ResultSet rs = cDbPool.executePreparedQuery();
        
        // Only the first row is copied into this object; on a miss the fields keep their previous
        // values and only the return code changes.
        if(rs.next())
        {
            this.setAccBookType ( rs.getString("accBookType") );
            this.setAccBookCode ( rs.getString("accBookCode") );
            this.setCenterCode ( rs.getString("centerCode") );
            this.setItemCode ( rs.getString("itemCode") );
            this.setItemName ( rs.getString("itemName") );
            this.setEndFlag ( rs.getString("endFlag") );
            this.setRelateSegmentCol ( rs.getString("relateSegmentCol") );
            this.setPrintSegmentCol ( rs.getString("printSegmentCol") );
            this.setValidStatus ( rs.getString("validStatus") );
            this.setItemAttribute ( rs.getString("itemAttribute") );
            this.setBalanceDirection ( rs.getString("balanceDirection") );
            // rs.getInt yields 0 for a SQL NULL, so a null length is stored as "0".
            this.setRelateOriginLen ( ""+rs.getInt("relateOriginLen") );
            // String concatenation turns a null column into the text "null" rather than a Java
            // null. Otherwise the date text is whatever the driver returns from getString.
            this.setStartDate ( ""+rs.getString("StartDate") );
            this.setEndDate ( ""+rs.getString("EndDate") );
            this.setFlag ( rs.getString("flag") );
            
            result = 0;
        }
        else
        {
            result = 100;
        }
        
        rs.close();
        cDbPool.closePreparedStatement();
        return result;
    }
    
    /**
     * Read-only, so no transaction is started; the pool is opened only for this lookup and closed
     * in finally.
     */
    public int getInfo(String pk_AccBookType,String pk_AccBookCode,String pk_CenterCode,String pk_ItemCode) throws Exception
    {
        int result = 0;
        DbPool cDbPool = new DbPool();
        String cDataSourceName = SysConst.getProperty("DDCCDATASOURCE");
        cDbPool.open(cDataSourceName);
        try
        {
            result = this.getInfo(cDbPool,pk_AccBookType,pk_AccBookCode,pk_CenterCode,pk_ItemCode);
            cDbPool.close();
        }
        catch(Exception e)
        {
            cDbPool.close();
            throw e;
        }
        finally
        {
            cDbPool.close();
        }
        return result;
    }
    
    //根据主键及有效日期查询数据，找到返回0，否则返回100
    public int getInfo(DbPool cDbPool,String pk_AccBookType,String pk_AccBookCode,String pk_CenterCode,String pk_ItemCode,String pk_StartDate) throws Exception
    {
        int result = 0;
        // A row matches when StartDate is on or before the given day and EndDate is null or on or
        // after it. For example, a row with a null EndDate matches any day from its StartDate on.
        // pk_StartDate must fit the 'yyyy-MM-dd' format handed to sylarix_to_date.
        String cSQL = " Select * From AccItemDefine Where AccBookType = ? "+
        " And AccBookCode = ? "+
        " And CenterCode = ? "+
        " And ItemCode = ? "+
        " And StartDate <=sylarix_to_date(?,'yyyy-MM-dd') "+
        " And ( EndDate is null "+
        " Or EndDate >=sylarix_to_date(?,'yyyy-MM-dd') )";
        
        
        cDbPool.prepareStatement(cSQL);
        int index = 1;
        cDbPool.setString ( index++,pk_AccBookType );
        cDbPool.setString ( index++,pk_AccBookCode );
        cDbPool.setString ( index++,pk_CenterCode);
        cDbPool.setString ( index++,pk_ItemCode );
        // The same day string is bound twice because both the StartDate and EndDate comparisons
        // have their own placeholder.
        cDbPool.setString( index++,pk_StartDate );
        cDbPool.setString( index++,pk_StartDate );
        
        ResultSet rs = cDbPool.executePreparedQuery();
        
        // If several validity periods cover the day, only the first row returned is used. The SQL
        // has no ORDER BY, so which row that is depends on the database.
        if(rs.next())
        {
            this.setAccBookType ( rs.getString("accBookType") );
            this.setAccBookCode ( rs.getString("accBookCode") );
            this.setCenterCode ( rs.getString("centerCode") );
            this.setItemCode ( rs.getString("itemCode") );
            this.setItemName ( rs.getString("itemName") );
            this.setEndFlag ( rs.getString("endFlag") );
            this.setRelateSegmentCol ( rs.getString("relateSegmentCol") );
            this.setPrintSegmentCol ( rs.getString("printSegmentCol") );
            this.setValidStatus ( rs.getString("validStatus") );
            this.setItemAttribute ( rs.getString("itemAttribute") );
            this.setBalanceDirection ( rs.getString("balanceDirection") );
            this.setRelateOriginLen ( ""+rs.getInt("relateOriginLen") );
            this.setStartDate ( ""+rs.getString("StartDate") );
            this.setEndDate ( ""+rs.getString("EndDate") );
            this.setFlag ( rs.getString("flag") );
            
            result = 0;
        }
        else
        {
            result = 100;
        }
        
        rs.close();
        cDbPool.closePreparedStatement();
        return result;
    }
    
    /**
     * Opens its own pool for the date-window lookup and returns 0 on a hit or 100 on a miss, as
     * the DbPool form does.
     */
    public int getInfo(String pk_AccBookType,String pk_AccBookCode,String pk_CenterCode,String pk_ItemCode,String pk_StartDate) throws Exception
    {
        int result = 0;
        DbPool cDbPool = new DbPool();
        String cDataSourceName = SysConst.getProperty("DDCCDATASOURCE");
        cDbPool.open(cDataSourceName);
        try
        {
            result = this.getInfo(cDbPool,pk_AccBookType,pk_AccBookCode,pk_CenterCode,pk_ItemCode,pk_StartDate);
            cDbPool.close();
        }
        catch(Exception e)
        {
            cDbPool.close();
            throw e;
        }
        finally
        {
            cDbPool.close();
        }
        return result;
    }
    
    public void open(String cWhereSQL)
    {
    }
    
    public void fetch(int cCount)
    {
    }
    
    public void close()
    {
    }
    //查询数据总数
    public int getCount(DbPool cDbPool,String pWhereSql) throws Exception
    {
        int result = 0;
        // pWhereSql is appended as-is after WHERE, so it must be a complete condition. For
        // example, "ValidStatus = '1'" gives "SELECT COUNT(*) FROM AccItemDefine WHERE ValidStatus
        // = '1'".
        String cSQL = " SELECT COUNT(*) FROM AccItemDefine WHERE "+pWhereSql;
        ResultSet rs = cDbPool.query(cSQL);
        // COUNT(*) returns one row; if none comes back, result stays 0.
        if(rs.next())
        {
            result=rs.getInt(1);
            rs.close();
        }
        return result;
    }
    
    /**
     * Opens a pool, delegates to getCount(DbPool, String), and closes the pool in finally, also
     * when the count query throws.
     */
    public int getCount(String pWhereSql) throws Exception
    {
        int result = 0;
        DbPool cDbPool = new DbPool();
        cDbPool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            result = this.getCount(cDbPool,pWhereSql);
            cDbPool.close();
        }
        catch(Exception e)
        {
            cDbPool.close();
            throw e;
        }
        finally
        {
            cDbPool.close();
        }
        return result;
    }
    
    
    
    /**
     * Only SQLException and NamingException have their own catch blocks; any other exception still
     * propagates, and the finally block closes the pool in every case.
     */
    public Vector findByConditions(String pWhereSql) throws Exception,SQLException, NamingException
    {
        Vector oChange= new Vector();
        DbPool cDbPool = new DbPool();
        cDbPool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            oChange = this.findByConditions(cDbPool,pWhereSql);
            cDbPool.close();
        }
        catch(SQLException se)
        {
            cDbPool.close();
            throw se;
        }
        catch(NamingException ne)
        {
            cDbPool.close();
            throw ne;
        }
        finally
        {
            cDbPool.close();
        }
        return oChange;
    }
    
    
    public Vector findByConditions(DbPool pDbPool,String pWhereSql) throws SQLException, NamingException
    {
        Vector oVector = new Vector();
        AccItemDefineSchema oSchema = null;
        // The argument is executed as the whole statement, not appended to a query. It must be a
        // full SELECT that returns every column read below, such as " Select * From AccItemDefine
        // Where ValidStatus = '1'".
        ResultSet rs = pDbPool.query(pWhereSql);
        
        while (rs.next())
        {
            // A new schema object is made for each row, so Vector entries are independent and this
            // object's own fields are never touched.
            oSchema = new  AccItemDefineSchema();
            oSchema.setAccBookType ( rs.getString("accBookType") );
            oSchema.setAccBookCode ( rs.getString("accBookCode") );
            oSchema.setCenterCode ( rs.getString("centerCode") );
            oSchema.setItemCode ( rs.getString("itemCode") );
            oSchema.setItemName ( rs.getString("itemName") );
            oSchema.setEndFlag ( rs.getString("endFlag") );
            oSchema.setRelateSegmentCol ( rs.getString("relateSegmentCol") );
            oSchema.setPrintSegmentCol ( rs.getString("printSegmentCol") );
            oSchema.setValidStatus ( rs.getString("validStatus") );
            oSchema.setItemAttribute ( rs.getString("itemAttribute") );
            oSchema.setBalanceDirection ( rs.getString("balanceDirection") );
            oSchema.setRelateOriginLen ( ""+rs.getInt("relateOriginLen") );
            // Unlike getInfo this uses getDate, so the text takes java.sql.Date's yyyy-mm-dd form,
            // or "null" when the column is null.
            oSchema.setStartDate ( ""+rs.getDate("StartDate") );
            oSchema.setEndDate ( ""+rs.getDate("EndDate") );
            oSchema.setFlag ( rs.getString("flag") );
            oVector.add(oSchema);
        }
        
        rs.close();
        return oVector;
    }

    //查询所有中心编码数据
    public Vector findAllCenterCode(DbPool pDbPool,String pWhereSql) throws SQLException, NamingException
    {
        Vector oVector = new Vector();
        // As with findByConditions, the argument is the whole query. It must return a column named
        // centercode, and duplicate codes are kept unless the query removes them.
        ResultSet rs = pDbPool.query(pWhereSql);
        String cCenterCode = "";
        
        while (rs.next())
        {
            cCenterCode = rs.getString("centercode");
            
            oVector.add(cCenterCode);
        }
        
        rs.close();
        return oVector;
    }


    /**
     * No transaction is opened. The catch blocks only rethrow, and the finally block closes the
     * pool after success or failure.
     */
    public Vector findAllCenterCode(String pWhereSql) throws Exception,SQLException, NamingException
    {
        Vector oChange= new Vector();
        DbPool cDbPool = new DbPool();
        cDbPool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            oChange = this.findAllCenterCode(cDbPool,pWhereSql);
            
        }
        catch(SQLException se)
        {
            
            throw se;
        }
        catch(NamingException ne)
        {
            
            throw ne;
        }
        finally
        {
            cDbPool.close();
        }
        return oChange;
    }

    public static void main(String arg[])
    {
    }
}
