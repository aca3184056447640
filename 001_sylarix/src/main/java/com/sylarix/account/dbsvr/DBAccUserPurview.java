/*
 * Reads and writes rows of the AccUserPurview table, matched on five key columns (CenterCode,
 * UserCode, AdminCenterCode, AccBookType, AccBookCode), using the field values inherited from
 * AccUserPurviewSchema. Each operation comes in two forms. One takes a caller's DbPool, so several
 * statements can share one connection and transaction. The other opens its own pool on the data
 * source named by the DDCCDATASOURCE property, runs the first form and closes the pool. The
 * self-opening insert, delete and update wrap the work in begin and commit, with rollback on
 * exception, while reads open no transaction. getInfo loads one matching row into this object
 * itself, whereas findByConditions builds a new schema object for each row.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccUserPurviewSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
* 描    述:  数据库操作类
*/

public class DBAccUserPurview extends AccUserPurviewSchema
{
    /**
     * Leaves every field as the parent sets it, so callers fill the seven values through the
     * setters before calling insert or update.
     */
    public DBAccUserPurview()
    {
    }
    public  void    insert(DbPool Db)  throws   Exception
    {

        // Each getter value is wrapped in single quotes in the same order as the column list, so
        // the seven values must line up with the seven columns. For example, center "01" and user
        // "u1" give values('01','u1',...). A null getter becomes the quoted text 'null', because
        // StringBuffer appends null as that word.
        String  strSQL =new StringBuffer(" Insert Into AccUserPurview( CenterCode, UserCode, AdminCenterCode, AccBookType, AccBookCode, Purview, Flag) values('").append(getCenterCode()).append("'").append(",").append("'").append(getUserCode()).append("'").append(",").append("'").append(getAdminCenterCode()).append("'").append(",").append("'").append(getAccBookType()).append("'").append(",").append("'").append(getAccBookCode()).append("'").append(",").append("'").append(getPurview()).append("'").append(",").append("'").append(getFlag()).append("'").append(")" ).toString();
        Db.insert(strSQL);
    }
    /**
     * Opens its own pool and runs the pool-taking insert inside a transaction of its own, so the
     * row is committed on its own.
     */
    public  void    insert()  throws   Exception
    {
        DbPool Db = new  DbPool();
        Db.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            // The transaction must be started before the statement so that the commit or rollback
            // below covers it.
            Db.beginTransaction();
            this.insert(Db);
            Db.commitTransaction();
            Db.close();
        }
        catch(Exception ex)
        {
            // Rolls back before closing and then rethrows, so the caller sees the original
            // exception.
            Db.rollbackTransaction();
            Db.close();
            throw   ex;
        }
        finally
        {
                 Db.close();
        }
    }

    /**
     * Deletes by equality on all five key values, so only a row matching every one of them is
     * removed.
     */
    public  void    delete(DbPool Db,String passCenterCode,String passUserCode,String passAdminCenterCode,String passAccBookType,String passAccBookCode)  throws   Exception
    {
        String  strSQL =new StringBuffer(" Delete From AccUserPurview Where CenterCode = ").append("'").append(passCenterCode).append("'").append(" And UserCode = ").append("'").append(passUserCode).append("'").append(" And AdminCenterCode = ").append("'").append(passAdminCenterCode).append("'").append(" And AccBookType = ").append("'").append(passAccBookType).append("'").append(" And AccBookCode = ").append("'").append(passAccBookCode).append("'").toString();
        Db.delete(strSQL);
    }

    /**
     * Self-opening form of delete, with the same transaction and rollback handling as insert.
     */
    public  void    delete(String passCenterCode,String passUserCode,String passAdminCenterCode,String passAccBookType,String passAccBookCode)  throws   Exception
    {
        DbPool Db = new  DbPool();
        Db.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            Db.beginTransaction();
            this.delete(Db,passCenterCode,passUserCode,passAdminCenterCode,passAccBookType,passAccBookCode);
            Db.commitTransaction();
            Db.close();
        }
        catch(Exception ex)
        {
            Db.rollbackTransaction();
            Db.close();
            throw   ex;
        }
        finally
        {
                 Db.close();
        }
    }

    public  void    update(DbPool Db)  throws   Exception
    {
        // Sets all seven columns, key columns included, from the current getters, and finds the
        // row with those same key getters. The key columns therefore keep their values, and only
        // Purview and Flag change in effect. Moving a row to a different key with this class takes
        // a delete followed by an insert.
        String  strSQL =new StringBuffer(" Update AccUserPurview Set CenterCode = ").append("'").append(getCenterCode()).append("'").append(",").append(" UserCode = ").append("'").append(getUserCode()).append("'").append(",").append(" AdminCenterCode = ").append("'").append(getAdminCenterCode()).append("'").append(",").append(" AccBookType = ").append("'").append(getAccBookType()).append("'").append(",").append(" AccBookCode = ").append("'").append(getAccBookCode()).append("'").append(",").append(" Purview = ").append("'").append(getPurview()).append("'").append(",").append(" Flag = ").append("'").append(getFlag()).append("'").append(" Where CenterCode = ").append("'").append(getCenterCode()).append("'").append(" And UserCode = ").append("'").append(getUserCode()).append("'").append(" And AdminCenterCode = ").append("'").append(getAdminCenterCode()).append("'").append(" And AccBookType = ").append("'").append(getAccBookType()).append("'").append(" And AccBookCode = ").append("'").append(getAccBookCode()).append("'").toString();
        Db.update(strSQL);
    }
    /**
     * Self-opening form of update. The row is found by this object's current key fields.
     */
    public  void    update()  throws   Exception
    {
        DbPool Db = new  DbPool();
        Db.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            Db.beginTransaction();
            this.update(Db);
            Db.commitTransaction();
            Db.close();
        }
        catch(Exception ex)
        {
            Db.rollbackTransaction();
            Db.close();
            throw   ex;
        }
        finally
        {
                 Db.close();
        }
    }
    /**
     * Returns 0 when a row is found, after copying its seven columns into this object. It returns
     * 100 when no row matches, and the fields are then left as they were.
     */
    public  int getInfo(DbPool Db,String passCenterCode,String passUserCode,String passAdminCenterCode,String passAccBookType,String passAccBookCode)  throws   Exception
     {
          int intResult = 0;
          String  strSQL =new StringBuffer(" Select * From AccUserPurview").append(" Where CenterCode = ").append("'").append(passCenterCode).append("'").append(" And UserCode = ").append("'").append(passUserCode).append("'").append(" And AdminCenterCode = ").append("'").append(passAdminCenterCode).append("'").append(" And AccBookType = ").append("'").append(passAccBookType).append("'").append(" And AccBookCode = ").append("'").append(passAccBookCode).append("'").toString();
          ResultSet rstResult = Db.query( strSQL );
          // Only the first row is read, even if several rows match the five keys.
          if( rstResult.next() )
          {
            // Looking a column up by name in JDBC ignores case, so these upper-case labels match
            // the mixed-case names used in the SQL.
            this.setCenterCode(rstResult.getString(  "CENTERCODE") );
            this.setUserCode(rstResult.getString(  "USERCODE") );
            this.setAdminCenterCode(rstResult.getString(  "ADMINCENTERCODE") );
            this.setAccBookType(rstResult.getString(  "ACCBOOKTYPE") );
            this.setAccBookCode(rstResult.getString(  "ACCBOOKCODE") );
            this.setPurview(rstResult.getString(  "PURVIEW") );
            this.setFlag(rstResult.getString(  "FLAG") );
            intResult = 0;
          }
          else
          {
                // 未找到记录
                intResult = 100;
          }

          rstResult.close();
          return intResult;
     }


    /**
     * A read needs no transaction, so this form only opens the pool, delegates and closes.
     */
    public  int getInfo(String passCenterCode,String passUserCode,String passAdminCenterCode,String passAccBookType,String passAccBookCode)  throws   Exception
    {
        int intResult = 0;
        DbPool Db = new  DbPool();
        // The data source name comes from configuration, so all the self-opening methods in this
        // class use the same database.
        String strDataSource =SysConst.getProperty("DDCCDATASOURCE");
        Db.open(strDataSource);
        try {
            intResult = this.getInfo(Db,passCenterCode,passUserCode,passAdminCenterCode,passAccBookType,passAccBookCode);
            Db.close();
        }
        catch(Exception ex)
        {
               Db.close();
            throw   ex;
        }
          finally
        {
                 Db.close();
        }
        return intResult;
    }






    public  void open(String strSQL)
    {
    }

    public void fetch(int iFetchCount)
    {
    }

    /**
     * Does nothing. Each self-opening method closes its own pool instead.
     */
    public void close()
    {
    }
        /**
     * 返回符合sql条件的记录总数
      * @param Db DbPool
      * @param strWhere String
      * @throws Exception
      * @return int
     */
    public int getCount(DbPool Db,String strWhere)  throws   Exception
    {
        int intCount = 0;

        // strWhere is appended as-is after WHERE, so it must be a complete, non-empty condition
        // such as "UserCode = 'u1'".
        String  strSQL =new StringBuffer(" SELECT COUNT(*) FROM AccUserPurview WHERE ").append(strWhere).toString();
        ResultSet rstResult = Db.query(strSQL);
        // COUNT(*) returns one row, whose first column is the count. If no row came back, the
        // method would return the initial 0.
        if(rstResult.next()){
            intCount =rstResult.getInt(1);
            rstResult.close();
        }
        return intCount;
    }


    /**
     * Self-opening form of getCount. It runs without a transaction, like getInfo.
     */
    public int getCount(String strWhere)  throws   Exception
    {
        int intCount = 0;
        DbPool Db = new  DbPool();
        Db.open(SysConst.getProperty("DDCCDATASOURCE")) ;
        try
        {
            intCount = this.getCount(Db,strWhere);
            Db.close();
        }
        catch(Exception ex)
        {
               Db.close();
            throw   ex;
        }
          finally
        {
                 Db.close();
        }
        return intCount;
    }

    /**
    * 根据传入的查询语句查询
    * @param strSQL 查询语句
    */
    public Vector findByConditions(String strSQL) throws Exception ,SQLException, NamingException
    {
        // This empty Vector is replaced by the result of the pool-taking call.
        Vector vectData = new Vector();
        DbPool Db = new  DbPool();
        Db.open(SysConst.getProperty("DDCCDATASOURCE")) ;

        // Only SQLException and NamingException are caught by name. Any other exception still
        // passes through finally, so the pool is closed in every case.
        try
        {
            vectData = findByConditions(Db,strSQL);
            Db.close();
        }
        catch(SQLException ex1)
        {
               Db.close();
            throw   ex1;
        }
        catch(NamingException nex)
        {
            Db.close();
            throw   nex;
        }
          finally
        {
                 Db.close();
        }
        return vectData;
    }
    /**
    * 根据传入的查询语句查询
    * @param Db 数据库连接池
    * @param strSQL 查询语句
    */
    public Vector findByConditions(DbPool Db, String strSQL) throws SQLException, NamingException{
        Vector vectData = new Vector();
        AccUserPurviewSchema  tAccUserPurviewSchema = null;
        ResultSet rstResult = Db.query(strSQL);
        while(rstResult.next())
        {
            // A new schema object is made for each row, so every Vector element is a separate
            // instance. A query with no rows returns an empty Vector.
            tAccUserPurviewSchema = new AccUserPurviewSchema();
            tAccUserPurviewSchema.setCenterCode(rstResult.getString("CENTERCODE"));
            tAccUserPurviewSchema.setUserCode(rstResult.getString("USERCODE"));
            tAccUserPurviewSchema.setAdminCenterCode(rstResult.getString("ADMINCENTERCODE"));
            tAccUserPurviewSchema.setAccBookType(rstResult.getString("ACCBOOKTYPE"));
            tAccUserPurviewSchema.setAccBookCode(rstResult.getString("ACCBOOKCODE"));
            tAccUserPurviewSchema.setPurview(rstResult.getString("PURVIEW"));
            tAccUserPurviewSchema.setFlag(rstResult.getString("FLAG"));
            vectData.add(tAccUserPurviewSchema);
        }
        // The result set is closed only after the loop has read every row, since the schema
        // objects are filled while iterating.
        rstResult.close();
        return vectData;
    }

    public static void main(String [] args)
    {

    }
}
