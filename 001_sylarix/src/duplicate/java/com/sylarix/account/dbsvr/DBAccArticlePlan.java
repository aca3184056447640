/*
 * Reads and writes rows of the AccArticlePlan table through the schema fields this class inherits.
 * Each operation has two forms. One takes the caller's DbPool and only prepares, binds and runs a
 * statement. The other opens its own pool on the DDCCDATASOURCE data source, wraps the call in a
 * transaction when it writes, and closes the pool. Rows are found by a nine-column key, and the
 * read methods copy columns back into schema objects as strings, turning dates and the amount into
 * text.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccArticlePlanSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * key:CENTERCODE+BRANCHCODE+ACCBOOKTYPE+ACCBOOKCODE+ITEMCODE+DIRECTIONIDX+ARTICLECODE+BEGINDATE+ENDDATE
 */
public class DBAccArticlePlan extends AccArticlePlanSchema
{

  /**
   * Binds the twelve schema fields in the order of the column list, the amount included as a
   * string. The caller owns the pool and its transaction, so nothing is committed or closed here
   * apart from the prepared statement.
   */
  public void insert(DbPool dbpool) throws Exception
  {
    String strSQL = " Insert Into AccArticlePlan(" +
          " CenterCode, BranchCode, AccBookType, AccBookCode, ItemCode," +
          " DirectionIdx, ArticleCode, BeginDate, EndDate, Amount, Remark, Flag)" +
          " values(?,?,?,?,?,?,?,?,?,?,?,?)";
    dbpool.prepareStatement( strSQL );
    // JDBC placeholders are numbered from 1 and each setString advances index, so these calls must
    // stay in the same order as the column list above.
    int index = 1;
    dbpool.setString( index++, getCenterCode() );
    dbpool.setString( index++, getBranchCode() );
    dbpool.setString( index++, getAccBookType() );
    dbpool.setString( index++, getAccBookCode() );
    dbpool.setString( index++, getItemCode() );
    dbpool.setString( index++, getDirectionIdx() );
    dbpool.setString( index++, getArticleCode() );
    dbpool.setString( index++, getBeginDate() );
    dbpool.setString( index++, getEndDate() );
    dbpool.setString( index++, getAmount() );
    dbpool.setString( index++, getRemark() );
    dbpool.setString( index++, getFlag() );
    dbpool.executePreparedUpdate();
    dbpool.closePreparedStatement();

  }

  /**
   * Runs insert(DbPool) inside its own transaction; if it throws, the rollback in the catch undoes
   * the statement and the exception is rethrown to the caller, and the finally block closes the
   * pool on every path.
   */
  public void insert() throws Exception
  {
    DbPool dbpool = new DbPool();
    String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
    dbpool.open(strDataSource);
    try
    {
      dbpool.beginTransaction();
      insert(dbpool);
      dbpool.commitTransaction();
      dbpool.close();
    }
    catch (Exception ex)
    {
      dbpool.rollbackTransaction();
      dbpool.close();
      throw ex;
    }
    finally {
      dbpool.close();
    }
  }

  /**
   * Deletes only rows whose nine key columns all equal the given values; the row count from the
   * update is not read, so the method returns normally however many rows were removed.
   */
  public void delete(DbPool dbpool, String centerCode, String branchCode,
                      String accBookType, String accBookCode, String itemCode,
                      String directionIdx, String articleCode, String beginDate,
                      String endDate) throws Exception
  {
	  String strSQL = " Delete From AccArticlePlan Where" +
                  " CenterCode = ?" +
                  " And BranchCode = ?" +
                  " And AccBookType = ?" +
                  " And AccBookCode = ?" +
                  " And ItemCode = ?" +
                  " And DirectionIdx = ?" +
                  " And ArticleCode = ?" +
                  " And BeginDate = ?" +
                  " And EndDate = ?" +
                  "";
	  dbpool.prepareStatement( strSQL );
	  int index = 1;
	  dbpool.setString( index++, centerCode );
	  dbpool.setString( index++, branchCode );
	  dbpool.setString( index++, accBookType );
	  dbpool.setString( index++, accBookCode );
	  dbpool.setString( index++, itemCode );
	  dbpool.setString( index++, directionIdx );
	  dbpool.setString( index++, articleCode );
	  dbpool.setString( index++, beginDate );
	  dbpool.setString( index++, endDate );
	  dbpool.executePreparedUpdate();
	  dbpool.closePreparedStatement();

}
/**
 * Same pattern as insert(): own pool, one transaction, rollback and rethrow on failure, pool
 * closed in finally.
 */
public void delete(String centerCode, String branchCode,
                    String accBookType, String accBookCode, String itemCode,
                    String directionIdx, String articleCode, String beginDate,
                    String endDate) throws Exception
{
DbPool dbpool = new DbPool();
String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
dbpool.open(strDataSource);
try {
  dbpool.beginTransaction();
  delete(dbpool,centerCode,branchCode,accBookType,accBookCode,itemCode,
           directionIdx,articleCode,beginDate,endDate);
  dbpool.commitTransaction();
  dbpool.close();
}
catch (Exception ex)
{
  dbpool.rollbackTransaction();
  dbpool.close();
  throw ex;
}
finally {
  dbpool.close();
}
}


  /**
   * The SET list writes all twelve columns, key columns included, and the WHERE clause matches on
   * the same current key values, so the key columns are rewritten with themselves; the row to
   * change is found by the key held in this object, which therefore cannot be used to move a row
   * to a new key.
   */
  public void update(DbPool dbpool) throws Exception
  {
    String strSQL = " Update AccArticlePlan Set" +
          " CenterCode = ?" +
          "," + " BranchCode = ?" +
          "," + " AccBookType = ?" +
          "," + " AccBookCode = ?" +
          "," + " ItemCode = ?" +
          "," + " DirectionIdx = ?" +
          "," + " ArticleCode = ?" +
          "," + " BeginDate = ?" +
          "," + " EndDate = ?" +
    	  "," + " Amount = ?" +
          "," + " Remark = ?" +
          "," + " Flag = ?" +
          " Where CenterCode = ?" +
          " And BranchCode = ?" +
          " And AccBookType = ?" +
          " And AccBookCode = ?" +
          " And ItemCode = ?" +
          " And DirectionIdx = ?" +
          " And ArticleCode = ?" +
          " And BeginDate = ?" +
          " And EndDate = ?" +
          "";
    dbpool.prepareStatement( strSQL );
    int index = 1;
    // Placeholders 1 to 12 fill the SET list in column order.
    dbpool.setString( index++, getCenterCode() );
    dbpool.setString( index++, getBranchCode() );
    dbpool.setString( index++, getAccBookType() );
    dbpool.setString( index++, getAccBookCode() );
    dbpool.setString( index++, getItemCode() );
    dbpool.setString( index++, getDirectionIdx() );
    dbpool.setString( index++, getArticleCode() );
    dbpool.setString( index++, getBeginDate() );
    dbpool.setString( index++, getEndDate() );
    dbpool.setString( index++, getAmount() );
    dbpool.setString( index++, getRemark() );
    dbpool.setString( index++, getFlag() );
    // The nine key fields are bound a second time to fill the WHERE placeholders 13 to 21.
    dbpool.setString( index++, getCenterCode() );
    dbpool.setString( index++, getBranchCode() );
    dbpool.setString( index++, getAccBookType() );
    dbpool.setString( index++, getAccBookCode() );
    dbpool.setString( index++, getItemCode() );
    dbpool.setString( index++, getDirectionIdx() );
    dbpool.setString( index++, getArticleCode() );
    dbpool.setString( index++, getBeginDate() );
    dbpool.setString( index++, getEndDate() );
    dbpool.executePreparedUpdate();
    dbpool.closePreparedStatement();

  }

  /**
   * Wraps update(DbPool) in its own pool and transaction, rolling back and rethrowing on failure.
   */
  public void update() throws Exception
  {
    DbPool dbpool = new DbPool();
    String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
    dbpool.open(strDataSource);
    try
    {
      dbpool.beginTransaction();
      update(dbpool);
      dbpool.commitTransaction();
      dbpool.close();
    }
    catch (Exception ex)
    {
      dbpool.rollbackTransaction();
      dbpool.close();
      throw ex;
    }
    finally {
      dbpool.close();
    }
  }

  /**
   * Loads the row with the given key into this object.
   * Returns 0 when found, 100 when no row matches.
   */
  public int getInfo(DbPool dbpool, String centerCode, String branchCode,
                      String accBookType, String accBookCode, String itemCode,
                      String directionIdx, String articleCode, String beginDate,
    					String endDate) throws Exception
  {
    int  intResult = 0;
    String strSQL = " Select * From AccArticlePlan Where" +
                    " CenterCode = ?" +
                    " And BranchCode = ?" +
                    " And AccBookType = ?" +
                    " And AccBookCode = ?" +
                    " And ItemCode = ?" +
                    " And DirectionIdx = ?" +
                    " And ArticleCode = ?" +
                    " And BeginDate = ?" +
                    " And EndDate = ?" +
                    "";

    dbpool.prepareStatement( strSQL );
    int index = 1;
    dbpool.setString( index++, centerCode );
    dbpool.setString( index++, branchCode );
    dbpool.setString( index++, accBookType );
    dbpool.setString( index++, accBookCode );
    dbpool.setString( index++, itemCode );
    dbpool.setString( index++, directionIdx );
    dbpool.setString( index++, articleCode );
    dbpool.setString( index++, beginDate );
    dbpool.setString( index++, endDate );
    ResultSet resultSet = dbpool.executePreparedQuery();

    // Only the first matching row is read, and since all nine key columns are matched at most one
    // row is expected. On a match every field of this object is overwritten; with no match the
    // fields keep whatever values they held before.
    if( resultSet.next() )
    {
    	setCenterCode(resultSet.getString("centerCode"));
		setBranchCode(resultSet.getString("branchCode"));
		setAccBookType(resultSet.getString("accBookType"));
		setAccBookCode(resultSet.getString("accBookCode"));
		setItemCode(resultSet.getString("itemCode"));
		setDirectionIdx(resultSet.getString("directionIdx"));
		setArticleCode(resultSet.getString("articleCode"));
		// java.sql.Date text has the form yyyy-mm-dd, and string concatenation turns a null date
		// column into the text "null".
		setBeginDate(resultSet.getDate("beginDate")+"");
		setEndDate(resultSet.getDate("endDate")+"");
		// getDouble gives 0 for an SQL NULL, so a missing amount becomes "0.0", and an amount of
		// 1500 becomes "1500.0".
		setAmount(resultSet.getDouble("amount")+"");
		setRemark(resultSet.getString("remark"));
		setFlag(resultSet.getString("flag"));
      intResult = 0;
    }
    else
    {
      intResult = 100;
    }

    resultSet.close();
    dbpool.closePreparedStatement();
    return intResult;
  }
  /**
   * Read-only, so no transaction is begun; the 0 or 100 from getInfo(DbPool, ...) is passed back,
   * and an exception is rethrown after the pool is closed.
   */
  public int getInfo(String centerCode, String branchCode,
                      String accBookType, String accBookCode, String itemCode,
                      String directionIdx, String articleCode, String beginDate,
    					String endDate) throws Exception
  {
    int intResult = 0;
    DbPool dbpool = new DbPool();
    String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
    dbpool.open(strDataSource);
    try
    {
      intResult = this.getInfo(dbpool,centerCode,branchCode,accBookType,accBookCode,itemCode,
                         directionIdx,articleCode,beginDate,endDate);
      dbpool.close();
    }
    catch (Exception ex)
    {
      dbpool.close();
      throw ex;
    }
    finally {
      dbpool.close();
    }
    return intResult;
  }

  public void open(String strSQL)
  {
  }
  public void fetch(int getIndex)
  {
  }
  public void close()
  {
  }
  /**
   * strWhere is appended right after the WHERE keyword, so the caller passes only the condition
   * text, for example Flag = '1'. The count comes from the first column of the single result row,
   * and 0 is returned if no row comes back.
   */
  public int getCount(DbPool dbpool,String strWhere) throws Exception
  {

		int intCount = 0;
		String strSQL = " SELECT COUNT(*) FROM AccArticlePlan WHERE "+strWhere;
		ResultSet resultSet = dbpool.query( strSQL );
		if( resultSet.next() )
		{
			intCount = resultSet.getInt(1);
			resultSet.close();
		}
		return intCount;
  }
  /**
   * Opens its own pool for the count and closes it on every path; exceptions are rethrown
   * unchanged.
   */
  public int getCount(String strWhere) throws Exception
  {
    int intCount = 0;
    DbPool dbpool = new DbPool();
    String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
    dbpool.open(strDataSource);
    try
    {
      intCount = this.getCount(dbpool,strWhere);
      dbpool.close();
    }
    catch (Exception ex) {
      dbpool.close();
      throw ex;
    }
    finally {
      dbpool.close();
    }
    return intCount;
  }
  /**
   * strSQL is passed straight to dbpool.query, so it must be a complete SELECT statement rather
   * than just a condition. SQLException and NamingException are caught and rethrown, and the
   * finally block closes the pool on every path.
   */
  public Vector findByConditions(String strSQL) throws Exception, SQLException, NamingException
  {
    Vector vector=new Vector();
    DbPool dbpool = new DbPool();
    String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
    dbpool.open(strDataSource);
    try
    {
      vector=this.findByConditions(dbpool,strSQL);
      dbpool.close();
    }
    catch (SQLException ex)
    {
      dbpool.close();
      throw ex;
    }
    catch (NamingException ex)
    {
      dbpool.close();
      throw ex;
    }
    finally {
      dbpool.close();
    }
    return vector;
  }
  /**
   * Builds a new AccArticlePlanSchema for each row, not a DBAccArticlePlan, and returns them in
   * result order; a query with no rows gives an empty Vector.
   */
  public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException, NamingException
  {
    Vector vector=new Vector();
    ResultSet resultSet = dbpool.query(strSQL);
    AccArticlePlanSchema accArticlePlanSchema=null;
    // Columns are read by name, so the statement must select every column used below or getString
    // and getDate will throw.
    while (resultSet.next())
    {
    	accArticlePlanSchema=new AccArticlePlanSchema();
	    accArticlePlanSchema.setCenterCode(resultSet.getString("centerCode"));
	    accArticlePlanSchema.setBranchCode(resultSet.getString("branchCode"));
	    accArticlePlanSchema.setAccBookType(resultSet.getString("accBookType"));
	    accArticlePlanSchema.setAccBookCode(resultSet.getString("accBookCode"));
	    accArticlePlanSchema.setItemCode(resultSet.getString("itemCode"));
	    accArticlePlanSchema.setDirectionIdx(resultSet.getString("directionIdx"));
	    accArticlePlanSchema.setArticleCode(resultSet.getString("articleCode"));
	    // Same conversions as getInfo: dates become yyyy-mm-dd text or "null", and the amount
	    // becomes text such as "0.0".
	    accArticlePlanSchema.setBeginDate(resultSet.getDate("beginDate")+"");
	    accArticlePlanSchema.setEndDate(resultSet.getDate("endDate")+"");
	    accArticlePlanSchema.setAmount(resultSet.getDouble("amount")+"");
	    accArticlePlanSchema.setRemark(resultSet.getString("remark"));
	    accArticlePlanSchema.setFlag(resultSet.getString("flag"));
      vector.add(accArticlePlanSchema);
    }
    resultSet.close();
    return vector;
  }
  public static void main(String args[]) {
  }
}
