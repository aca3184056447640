/*
 * Persists one row of the AccNoDutyDrawSum table, mapping the fields inherited from the schema
 * class to the table's fifteen columns, and reads rows back as schema objects. Each operation
 * comes in two forms. The DbPool form runs a single statement on a pool the caller has already
 * opened and leaves transactions and closing to the caller. The no-pool form opens its own pool
 * from the DDCCDATASOURCE property, calls the DbPool form, and closes the pool. Single rows are
 * identified by a nine-column key: ClassCode, RiskCode, Currency, CenterCode, BranchCode,
 * YearMonth, AccBookType, AccBookCode and ComCode.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccNoDutyDrawSumSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/* 
    DB Class For Table AccNoDutyDrawSum
    ~Inherited From AccNoDutyDrawSumSchema.java
*/

public class DBAccNoDutyDrawSum extends AccNoDutyDrawSumSchema {


    /**
     * Binds every field of this object, in column order, to the fifteen placeholders, so the
     * setter calls must stay in the same order as the column list in the SQL. It neither begins
     * nor commits a transaction, so a caller can group several writes on the same pool.
     */
    public void insert(DbPool dbpool)throws Exception {
        String strSQL=" Insert Into AccNoDutyDrawSum( ClassCode, RiskCode, DrawWay, Currency, RetentionPremium, CenterCode, BranchCode, YearMonth, AccBookType, AccBookCode, OperatorCode, OperateDate, MakeCom, ComCode, Flag) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        int intIndex=1;
        dbpool.prepareStatement(strSQL);
        dbpool.setString(intIndex++,getClassCode());
        dbpool.setString(intIndex++,getRiskCode());
        dbpool.setString(intIndex++,getDrawWay());
        dbpool.setString(intIndex++,getCurrency());
        dbpool.setDouble(intIndex++,getRetentionPremium());
        dbpool.setString(intIndex++,getCenterCode());
        dbpool.setString(intIndex++,getBranchCode());
        dbpool.setString(intIndex++,getYearMonth());
        dbpool.setString(intIndex++,getAccBookType());
        dbpool.setString(intIndex++,getAccBookCode());
        dbpool.setString(intIndex++,getOperatorCode());
        // OperateDate is bound as a date-time, while the other fields are bound as strings apart
        // from RetentionPremium, which is bound as a double.
        dbpool.setDateTime(intIndex++,getOperateDate());
        dbpool.setString(intIndex++,getMakeCom());
        dbpool.setString(intIndex++,getComCode());
        dbpool.setString(intIndex++,getFlag());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    
    /**
     * Runs the pooled insert inside its own transaction. Any exception rolls back, closes the pool
     * and is rethrown unchanged, so a failed insert leaves no partial row behind.
     */
    public void insert()throws Exception {
        DbPool dbpool=new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            insert(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception ex) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        }
        finally
        {
        	dbpool.close();
        }
    }

    
    /**
     * Deletes by the full nine-column key taken from the arguments rather than from this object's
     * fields. The bind order must match the order of the WHERE terms.
     */
    public void delete(DbPool dbpool,String classCode,String riskCode,String currency,String centerCode,String branchCode,String yearMonth,String accBookType,String accBookCode,String comCode)throws Exception {
        String strSQL=" Delete From AccNoDutyDrawSum Where ClassCode = ? And RiskCode = ? And Currency = ? And CenterCode = ? And BranchCode = ? And YearMonth = ? And AccBookType = ? And AccBookCode = ? And ComCode = ?";
        int intIndex=1;
        dbpool.prepareStatement(strSQL);
        dbpool.setString(intIndex++,classCode);
        dbpool.setString(intIndex++,riskCode);
        dbpool.setString(intIndex++,currency);
        dbpool.setString(intIndex++,centerCode);
        dbpool.setString(intIndex++,branchCode);
        dbpool.setString(intIndex++,yearMonth);
        dbpool.setString(intIndex++,accBookType);
        dbpool.setString(intIndex++,accBookCode);
        dbpool.setString(intIndex++,comCode);
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }
    
    /**
     * Wraps the keyed delete in a transaction on a newly opened pool, rolling back and rethrowing
     * on any exception.
     */
    public void delete(String classCode,String riskCode,String currency,String centerCode,String branchCode,String yearMonth,String accBookType,String accBookCode,String comCode)throws Exception {
        DbPool dbpool=new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            delete(dbpool,classCode,riskCode,currency,centerCode,branchCode,yearMonth,accBookType,accBookCode,comCode);
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception ex) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        }
        finally
        {
        	dbpool.close();
        }
    }

    
    /**
     * The statement has twenty-four placeholders: the first fifteen set every column, and the last
     * nine repeat the key in the WHERE clause. Both groups read the same getters, so the key
     * columns are only written back with their current values. Changing a key value therefore
     * needs a delete followed by an insert, because an update would match the row under the new
     * key instead.
     */
    public void update(DbPool dbpool)throws Exception {
        String strSQL=" Update AccNoDutyDrawSum Set ClassCode = ?, RiskCode = ?, DrawWay = ?, Currency = ?, RetentionPremium = ?, CenterCode = ?, BranchCode = ?, YearMonth = ?, AccBookType = ?, AccBookCode = ?, OperatorCode = ?, OperateDate = ?, MakeCom = ?, ComCode = ?, Flag = ? Where ClassCode = ? And RiskCode = ? And Currency = ? And CenterCode = ? And BranchCode = ? And YearMonth = ? And AccBookType = ? And AccBookCode = ? And ComCode = ? ";
        int intIndex=1;
        dbpool.prepareStatement(strSQL);
        dbpool.setString(intIndex++,getClassCode());
        dbpool.setString(intIndex++,getRiskCode());
        dbpool.setString(intIndex++,getDrawWay());
        dbpool.setString(intIndex++,getCurrency());
        dbpool.setDouble(intIndex++,getRetentionPremium());
        dbpool.setString(intIndex++,getCenterCode());
        dbpool.setString(intIndex++,getBranchCode());
        dbpool.setString(intIndex++,getYearMonth());
        dbpool.setString(intIndex++,getAccBookType());
        dbpool.setString(intIndex++,getAccBookCode());
        dbpool.setString(intIndex++,getOperatorCode());
        dbpool.setDateTime(intIndex++,getOperateDate());
        dbpool.setString(intIndex++,getMakeCom());
        dbpool.setString(intIndex++,getComCode());
        dbpool.setString(intIndex++,getFlag());
        dbpool.setString(intIndex++,getClassCode());
        dbpool.setString(intIndex++,getRiskCode());
        dbpool.setString(intIndex++,getCurrency());
        dbpool.setString(intIndex++,getCenterCode());
        dbpool.setString(intIndex++,getBranchCode());
        dbpool.setString(intIndex++,getYearMonth());
        dbpool.setString(intIndex++,getAccBookType());
        dbpool.setString(intIndex++,getAccBookCode());
        dbpool.setString(intIndex++,getComCode());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    
    /**
     * Transactional wrapper for update, with the same rollback, close and rethrow behaviour as the
     * insert wrapper.
     */
    public void update()throws Exception {
        DbPool dbpool=new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            update(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception ex) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        }
        finally
        {
        	dbpool.close();
        }        
    }

    
    /**
     * Loads the row matching the nine-column key into this object's own fields. It returns 0 when
     * a row is found and 100 when none is found, and on a miss it leaves the fields untouched.
     * Only the first row is read, which is enough because the key identifies a single row.
     */
    public int getInfo(DbPool dbpool,String classCode,String riskCode,String currency,String centerCode,String branchCode,String yearMonth,String accBookType,String accBookCode,String comCode)throws Exception {
        int intResult = 0;
        String strSQL=" Select * From AccNoDutyDrawSum Where ClassCode = ? And RiskCode = ? And Currency = ? And CenterCode = ? And BranchCode = ? And YearMonth = ? And AccBookType = ? And AccBookCode = ? And ComCode = ?";
        ResultSet rs;
        int intIndex=1;
        dbpool.prepareStatement(strSQL);
        dbpool.setString(intIndex++,classCode);
        dbpool.setString(intIndex++,riskCode);
        dbpool.setString(intIndex++,currency);
        dbpool.setString(intIndex++,centerCode);
        dbpool.setString(intIndex++,branchCode);
        dbpool.setString(intIndex++,yearMonth);
        dbpool.setString(intIndex++,accBookType);
        dbpool.setString(intIndex++,accBookCode);
        dbpool.setString(intIndex++,comCode);
        rs=dbpool.executePreparedQuery();
        if(rs.next())
        {
            this.setClassCode(rs.getString("classCode"));
            this.setRiskCode(rs.getString("riskCode"));
            this.setDrawWay(rs.getString("drawWay"));
            this.setCurrency(rs.getString("currency"));
            // RetentionPremium is read as text and passed to the string setter, so the conversion
            // back to a number is left to the schema class.
            this.setRetentionPremium(rs.getString("retentionPremium"));
            this.setCenterCode(rs.getString("centerCode"));
            this.setBranchCode(rs.getString("branchCode"));
            this.setYearMonth(rs.getString("yearMonth"));
            this.setAccBookType(rs.getString("accBookType"));
            this.setAccBookCode(rs.getString("accBookCode"));
            this.setOperatorCode(rs.getString("operatorCode"));
            // Concatenating with an empty string turns the java.sql.Date into its yyyy-mm-dd text,
            // which drops any time part. A NULL column becomes the text "null".
            this.setOperateDate(""+rs.getDate("operateDate"));
            this.setMakeCom(rs.getString("makeCom"));
            this.setComCode(rs.getString("comCode"));
            this.setFlag(rs.getString("flag"));
            intResult = 0;
        }
        else
            intResult = 100;
        rs.close();
        dbpool.closePreparedStatement();
        return intResult;
    }

    
    /**
     * Read-only wrapper: it opens a pool but starts no transaction, and passes on the 0 or 100
     * status from the pooled lookup.
     */
    public int getInfo(String classCode,String riskCode,String currency,String centerCode,String branchCode,String yearMonth,String accBookType,String accBookCode,String comCode)throws Exception {
        int intResult=0;
        DbPool dbpool=new DbPool();
        String dataSourceJndi =SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(dataSourceJndi);
        try
        {
            intResult=getInfo(dbpool,classCode,riskCode,currency,centerCode,branchCode,yearMonth,accBookType,accBookCode,comCode);
            dbpool.close();
        }
        catch(Exception ex)
        {
            dbpool.close();
            throw ex;
        } finally
        {
        	dbpool.close();
        }
        return intResult;
    }  



    
    public void open(String strSQL)
    {
         
    }
    
    public void fetch(int i)
    {
         
    }
    
    public void close()
    {
       
    }
    
    /**
     * The clause is appended verbatim after WHERE, so the caller must pass a complete SQL
     * condition without the keyword itself, for example "YearMonth = '...'". The count defaults to
     * 0 if the query returns no row.
     */
    public int getCount(DbPool dbpool,String strWhereClause)throws Exception
    {
        int tCount=0;            
        String strSQL=" SELECT COUNT(*) FROM AccNoDutyDrawSum WHERE "+ strWhereClause;
        
        ResultSet rs=dbpool.query(strSQL);
        if(rs.next())
        {
            tCount=rs.getInt(1);
            rs.close();
        }
        return tCount;
    }
    
    /**
     * Opens its own pool for a single count, closing it on both success and failure.
     */
    public int getCount(String strWhereClause)throws Exception
    {
        int tCount=0;
        DbPool dbpool=new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            tCount=getCount(dbpool,strWhereClause);
            dbpool.close();
        }
        catch(Exception e)
        {
            dbpool.close();
            throw e;
        }
        finally
        {
            dbpool.close();
        }
        return tCount;
    }

    
    /**
     * Only SQLException and NamingException have explicit handlers. Any other exception still
     * passes through the finally block, which closes the pool.
     */
    public Vector findByConditions(String strSQL)throws Exception,SQLException,NamingException
    {
        Vector vData=new Vector();
        DbPool dbpool=new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            vData=findByConditions(dbpool,strSQL);
            dbpool.close();
        }
        catch(SQLException sqlEx)
        {
            dbpool.close();
            throw sqlEx;
        }
        catch(NamingException nameEx)
        {
            dbpool.close();
            throw nameEx;
        }
        finally
        {
            dbpool.close();
        }
        return vData;
    }
    
    /**
     * Runs strSQL exactly as given, so it must be a full SELECT that returns every column read
     * below. A missing column makes getString throw. The result holds one new schema object per
     * row in result-set order, and it is empty when nothing matches.
     */
    public Vector findByConditions(DbPool dbpool,String strSQL)throws SQLException,NamingException
    {
        Vector vData=new Vector();
        AccNoDutyDrawSumSchema tDB=null;
        ResultSet rs=dbpool.query(strSQL);
        while(rs.next())
        {
            tDB=new AccNoDutyDrawSumSchema();
           
            tDB.setClassCode(rs.getString("classCode"));
            tDB.setRiskCode(rs.getString("riskCode"));
            tDB.setDrawWay(rs.getString("drawWay"));
            tDB.setCurrency(rs.getString("currency"));
            tDB.setRetentionPremium(rs.getString("retentionPremium"));
            tDB.setCenterCode(rs.getString("centerCode"));
            tDB.setBranchCode(rs.getString("branchCode"));
            tDB.setYearMonth(rs.getString("yearMonth"));
            tDB.setAccBookType(rs.getString("accBookType"));
            tDB.setAccBookCode(rs.getString("accBookCode"));
            tDB.setOperatorCode(rs.getString("operatorCode"));
            // Same date-to-text conversion as in getInfo, giving yyyy-mm-dd or "null".
            tDB.setOperateDate(""+rs.getDate("operateDate"));
            tDB.setMakeCom(rs.getString("makeCom"));
            tDB.setComCode(rs.getString("comCode"));
            tDB.setFlag(rs.getString("flag"));
           vData.add(tDB);
        }
        rs.close();
        return vData;        
    }
    //返回累积对象
    public Vector findSumByConditions(String strSQL)throws Exception,SQLException,NamingException
    {
    	  Vector vData=new Vector();
          DbPool dbpool=new DbPool();
          dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
          try
          {
              vData=findSumByConditions(dbpool,strSQL);
              dbpool.close();
          }
          catch(SQLException sqlEx)
          {
              dbpool.close();
              throw sqlEx;
          }
          catch(NamingException nameEx)
          {
              dbpool.close();
              throw nameEx;
          }
          finally
          {
              dbpool.close();
          }
          return vData;
    }
    /**
     * Reads only classCode, riskCode, currency and retentionPremium, so strSQL may be an aggregate
     * query that returns just those four columns, such as a summed premium grouped by the other
     * three. The remaining fields of each returned object are not set here.
     */
    public Vector findSumByConditions(DbPool dbpool,String strSQL)throws SQLException,NamingException
    {
        Vector vData=new Vector();
        AccNoDutyDrawSumSchema tDB=null;
        ResultSet rs=dbpool.query(strSQL);
        while(rs.next())
        {
            tDB=new AccNoDutyDrawSumSchema();
            
            tDB.setClassCode(rs.getString("classCode"));
            tDB.setRiskCode(rs.getString("riskCode"));
            tDB.setCurrency(rs.getString("currency"));
            tDB.setRetentionPremium(rs.getString("retentionPremium"));
           vData.add(tDB);
        }
        rs.close();
        return vData;        
    }
    
    /**
     * Hands the whole statement to the pool's delete, so strSQL must be a complete DELETE
     * statement rather than a bare condition. No transaction is started here.
     */
    public void deleteByConditions(DbPool dbpool,String strSQL)throws Exception
    {
        dbpool.delete(strSQL);
    }    
    
    /**
     * Runs the caller-supplied delete statement in its own transaction, rolling back and
     * rethrowing if it fails, so either all matching rows are removed or none are.
     */
    public void deleteByConditions(String strSQL)throws Exception
    {
        DbPool dbpool=new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try 
        {
            dbpool.beginTransaction();
            deleteByConditions(dbpool,strSQL);
            dbpool.commitTransaction();
            dbpool.close();
        } 
        catch (Exception ex) 
        {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        }
        finally
        {
        	dbpool.close();
        }        
    }        
    
    public static void main(String [] args)
    {
         
    }
}
