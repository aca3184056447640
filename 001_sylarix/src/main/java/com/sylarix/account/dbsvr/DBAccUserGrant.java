/*
 * Moves rows of the AccUserGrant table to and from the twelve grant fields inherited from
 * AccUserGrantSchema: it inserts, updates and deletes rows by a five-column key, loads one row
 * into this object, counts rows, and builds lists of new schema objects. Each operation has a form
 * that takes an open DbPool and leaves the connection and any transaction to the caller. A second
 * form opens its own pool on the data source named by the DDCCDATASOURCE property, calls the first
 * form and closes the pool. The self-opening insert, update and delete run in their own
 * transaction, while the reads open none. The key is UserCode, EntitleUserCode, AccBookType,
 * AccBookCode and AdminCenterCode; CenterCode is not part of it.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccUserGrantSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
* 描    述:  数据库操作类
*/

public class DBAccUserGrant extends AccUserGrantSchema
{
    public DBAccUserGrant()
    {
    }
    /**
     * Writes the object's fields as one new row through the caller's pool and neither begins nor
     * commits a transaction, so the caller decides whether the row is kept. The counter i binds
     * placeholders 1 to 12 in the order of the column list, so the getter calls must stay in that
     * same order.
     */
    public  void    insert(DbPool Db)  throws   Exception
    {

        String  strSQL =" Insert Into AccUserGrant( CenterCode, UserCode, EntitleCenterCode, EntitleUserCode, AccBookType, AccBookCode, AdminCenterCode, Purview, StartDate, EndDate, EntitleState, Flag) values(?,?,?,?,?,?,?,?,?,?,?,?)";
        int i = 1;
        Db.prepareStatement(strSQL);
        Db.setString(i++, getCenterCode());
        Db.setString(i++, getUserCode());
        Db.setString(i++, getEntitleCenterCode());
        Db.setString(i++, getEntitleUserCode());
        Db.setString(i++, getAccBookType());
        Db.setString(i++, getAccBookCode());
        Db.setString(i++, getAdminCenterCode());
        Db.setString(i++, getPurview());
        Db.setString(i++, getStartDate());
        Db.setString(i++, getEndDate());
        Db.setString(i++, getEntitleState());
        Db.setString(i++, getFlag());
        Db.executePreparedUpdate();
        Db.closePreparedStatement();
    }
    /**
     * Inserts inside a transaction of its own: on success it commits, and on any exception it
     * rolls back first and then rethrows the original exception. The pool is closed on both paths.
     */
    public  void    insert()  throws   Exception
    {
        DbPool Db = new  DbPool();
        Db.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            Db.beginTransaction();
            this.insert(Db);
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
     * Removes every row whose five key columns all equal the arguments. CenterCode is not matched,
     * so rows that differ only in CenterCode are all removed together.
     */
    public  void    delete(DbPool Db,String passUserCode,String passEntitleUserCode,String passAccBookType,String passAccBookCode,String passAdminCenterCode)  throws   Exception
    {
        String  strSQL =" Delete From AccUserGrant Where UserCode = ? And EntitleUserCode = ? And AccBookType = ? And AccBookCode = ? And AdminCenterCode = ?";
        int i = 1;
        Db.prepareStatement(strSQL);
        Db.setString(i++, passUserCode);
        Db.setString(i++, passEntitleUserCode);
        Db.setString(i++, passAccBookType);
        Db.setString(i++, passAccBookCode);
        Db.setString(i++, passAdminCenterCode);
        Db.executePreparedUpdate();
        Db.closePreparedStatement();
    }

    /**
     * Runs the same delete in its own transaction, rolling back and rethrowing if it fails, and
     * closes the pool either way.
     */
    public  void    delete(String passUserCode,String passEntitleUserCode,String passAccBookType,String passAccBookCode,String passAdminCenterCode)  throws   Exception
    {
        DbPool Db = new  DbPool();
        Db.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            Db.beginTransaction();
            this.delete(Db,passUserCode,passEntitleUserCode,passAccBookType,passAccBookCode,passAdminCenterCode);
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
     * Rewrites all twelve columns of the row found by the object's current key. Placeholders 1 to
     * 12 fill the SET list and 13 to 17 fill the WHERE clause, and both sets come from the same
     * getters. The key columns are therefore written back with the very values they are matched
     * on, so this method cannot move a row to a different key.
     */
    public  void    update(DbPool Db)  throws   Exception
    {
        String  strSQL =" Update AccUserGrant Set CenterCode = ?, UserCode = ?, EntitleCenterCode = ?, EntitleUserCode = ?, AccBookType = ?, AccBookCode = ?, AdminCenterCode = ?, Purview = ?, StartDate = ?, EndDate = ?, EntitleState = ?, Flag = ? Where UserCode = ? And EntitleUserCode = ? And AccBookType = ? And AccBookCode = ? And AdminCenterCode = ?";
        int i = 1;
        Db.prepareStatement(strSQL);
        Db.setString(i++, getCenterCode());
        Db.setString(i++, getUserCode());
        Db.setString(i++, getEntitleCenterCode());
        Db.setString(i++, getEntitleUserCode());
        Db.setString(i++, getAccBookType());
        Db.setString(i++, getAccBookCode());
        Db.setString(i++, getAdminCenterCode());
        Db.setString(i++, getPurview());
        Db.setString(i++, getStartDate());
        Db.setString(i++, getEndDate());
        Db.setString(i++, getEntitleState());
        Db.setString(i++, getFlag());
        Db.setString(i++, getUserCode());
        Db.setString(i++, getEntitleUserCode());
        Db.setString(i++, getAccBookType());
        Db.setString(i++, getAccBookCode());
        Db.setString(i++, getAdminCenterCode());
        Db.executePreparedUpdate();
        Db.closePreparedStatement();
    }
    /**
     * Runs the update in its own transaction, with rollback and rethrow on failure, and closes the
     * pool either way.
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
     * Loads the first row matching the five key values into this object and returns 0. When no row
     * matches it returns 100 and leaves every field as it was. Only the first row is read even if
     * several match, because CenterCode is not in the key.
     */
    public  int getInfo(DbPool Db,String passUserCode,String passEntitleUserCode,String passAccBookType,String passAccBookCode,String passAdminCenterCode)  throws   Exception
     {
          int intResult = 0;
          String  strSQL =" Select * From AccUserGrant Where UserCode = ? And EntitleUserCode = ? And AccBookType = ? And AccBookCode = ? And AdminCenterCode = ?";
          int i = 1;
          Db.prepareStatement(strSQL);
          Db.setString(i++, passUserCode);
          Db.setString(i++, passEntitleUserCode);
          Db.setString(i++, passAccBookType);
          Db.setString(i++, passAccBookCode);
          Db.setString(i++, passAdminCenterCode);
          ResultSet rstResult = Db.executePreparedQuery();
          if( rstResult.next() )
          {
            this.setCenterCode(rstResult.getString(  "CENTERCODE") );
            this.setUserCode(rstResult.getString(  "USERCODE") );
            this.setEntitleCenterCode(rstResult.getString(  "ENTITLECENTERCODE") );
            this.setEntitleUserCode(rstResult.getString(  "ENTITLEUSERCODE") );
            this.setAccBookType(rstResult.getString(  "ACCBOOKTYPE") );
            this.setAccBookCode(rstResult.getString(  "ACCBOOKCODE") );
            this.setAdminCenterCode(rstResult.getString(  "ADMINCENTERCODE") );
            this.setPurview(rstResult.getString(  "PURVIEW") );
            // Dates are read as java.sql.Date and turned into text by string concatenation. A
            // stored date gives yyyy-mm-dd text, and a NULL date gives the four-letter text "null"
            // rather than a null field.
            this.setStartDate("" + rstResult.getDate("STARTDATE"));
            this.setEndDate("" + rstResult.getDate("ENDDATE"));
            this.setEntitleState(rstResult.getString(  "ENTITLESTATE") );
            this.setFlag(rstResult.getString(  "FLAG") );
            intResult = 0;
          }
          else
          {
                // 未找到记录
                intResult = 100;
          }

          rstResult.close();
          Db.closePreparedStatement();
          return intResult;
     }


    /**
     * Reads without a transaction and passes the 0 or 100 result through unchanged. The pool is
     * closed whether or not the lookup throws.
     */
    public  int getInfo(String passUserCode,String passEntitleUserCode,String passAccBookType,String passAccBookCode,String passAdminCenterCode)  throws   Exception
    {
        int intResult = 0;
        DbPool Db = new  DbPool();
        String strDataSource =SysConst.getProperty("DDCCDATASOURCE");
        Db.open(strDataSource);
        try {
            intResult = this.getInfo(Db,passUserCode,passEntitleUserCode,passAccBookType,passAccBookCode,passAdminCenterCode);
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
        // strWhere is appended verbatim after "WHERE ", so it must be a complete condition. For
        // example, UserCode = 'A' yields SELECT COUNT(*) FROM AccUserGrant WHERE UserCode = 'A'.
        // The count is read from column 1 of the first row and stays 0 only if no row comes back.
        int intCount = 0;

        String  strSQL =new StringBuffer(" SELECT COUNT(*) FROM AccUserGrant WHERE ").append(strWhere).toString();
        ResultSet rstResult = Db.query(strSQL);
        if(rstResult.next()){
            intCount =rstResult.getInt(1);
            rstResult.close();
        }
        return intCount;
    }


    /**
     * Counts through a pool of its own without a transaction and closes the pool whether or not
     * the count throws.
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
        // strSQL is a full query, not a condition. Only SQLException and NamingException are
        // caught here, so the pool can be closed before they are rethrown. The finally block still
        // closes the pool when any other exception passes through.
        Vector vectData = new Vector();
        DbPool Db = new  DbPool();
        Db.open(SysConst.getProperty("DDCCDATASOURCE")) ;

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
        // strSQL runs as a complete statement, and each row must expose all twelve columns under
        // these names. If a query selects fewer columns, reading a missing name fails with
        // SQLException.
        Vector vectData = new Vector();
        AccUserGrantSchema  tAccUserGrantSchema = null;
        ResultSet rstResult = Db.query(strSQL);
        while(rstResult.next())
        {
            // Each row becomes a new plain AccUserGrantSchema, not a DBAccUserGrant, and is
            // appended in result order. A query that returns no rows gives an empty Vector.
            tAccUserGrantSchema = new AccUserGrantSchema();
            tAccUserGrantSchema.setCenterCode(rstResult.getString("CENTERCODE"));
            tAccUserGrantSchema.setUserCode(rstResult.getString("USERCODE"));
            tAccUserGrantSchema.setEntitleCenterCode(rstResult.getString("ENTITLECENTERCODE"));
            tAccUserGrantSchema.setEntitleUserCode(rstResult.getString("ENTITLEUSERCODE"));
            tAccUserGrantSchema.setAccBookType(rstResult.getString("ACCBOOKTYPE"));
            tAccUserGrantSchema.setAccBookCode(rstResult.getString("ACCBOOKCODE"));
            tAccUserGrantSchema.setAdminCenterCode(rstResult.getString("ADMINCENTERCODE"));
            tAccUserGrantSchema.setPurview(rstResult.getString("PURVIEW"));
            // The same date rule as in the single-row lookup applies: a NULL date becomes the text
            // "null".
            tAccUserGrantSchema.setStartDate("" + rstResult.getDate("STARTDATE"));
            tAccUserGrantSchema.setEndDate("" + rstResult.getDate("ENDDATE"));
            tAccUserGrantSchema.setEntitleState(rstResult.getString("ENTITLESTATE"));
            tAccUserGrantSchema.setFlag(rstResult.getString("FLAG"));
            vectData.add(tAccUserGrantSchema);
        }
        rstResult.close();
        return vectData;
    }

    public static void main(String [] args)
    {

    }
}
