/*
 * Stores and reads rows of the AccTaxArticleBalance table by copying the fields inherited from
 * AccTaxArticleBalanceSchema into SQL parameters and back out of result columns. Most operations
 * come in two forms. One form takes the caller's DbPool and runs a single statement on it, leaving
 * the connection and the transaction to the caller. The other form opens its own DbPool on the
 * data source named by the DDCCDATASOURCE property, wraps the first form in a transaction when it
 * writes, and then closes the pool. Rows are identified by seven key columns, always bound in the
 * order TaxKindCode, TaxKey, SerialNo, CenterCode, AccbookType, AccbookCode, Yearmonth.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccTaxArticleBalanceSchema;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * AccTaxArticleBalance数据表对应的类，负责对此表进行操作
 * 
 */

public class DBAccTaxArticleBalance extends AccTaxArticleBalanceSchema
{
	/**
	 * Sets no fields itself; callers fill the object through the inherited setters before calling
	 * insert or update.
	 */
	public DBAccTaxArticleBalance()
	{
	}

	/**
	 * Writes this object's current field values as one new row on the caller's pool. It neither
	 * begins nor commits a transaction, so the caller decides when the row is committed.
	 */
	public void insert(DbPool dbpool) throws Exception
	{
		// The 23 column names and the 23 placeholders must stay in the same order as the bind
		// calls below. Adding a column means adding a name, a '?' and a bind call, all at the
		// matching position.
		String strSQL = "INSERT INTO AccTaxArticleBalance (TaxKindCode,TaxKindName,TaxKey,SerialNo,CenterCode,AccbookType,AccbookCode,Yearmonth,ItemCode,Directionidx,F05,F12,F26,F28,Balance,Creditdest,ShareRate,OperatorCode,OperatorBranch,CreateDate,Flag,PayYearmonth,VoucherNo ) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

		dbpool.prepareStatement(strSQL);

		// Parameter positions count from 1, and each post-increment moves to the next placeholder.
		// For example, TaxKindCode binds at 1, SerialNo at 4, Balance at 15 and VoucherNo at 23.
		int index = 1;
		dbpool.setString(index++, getTaxKindCode());
		dbpool.setString(index++, getTaxKindName());
		dbpool.setString(index++, getTaxKey());
		// SerialNo is the only int parameter. Balance, Creditdest and ShareRate bind as doubles,
		// and CreateDate binds through setDateTime.
		dbpool.setInt(index++, getSerialNo());
		dbpool.setString(index++, getCenterCode());
		dbpool.setString(index++, getAccbookType());
		dbpool.setString(index++, getAccbookCode());
		dbpool.setString(index++, getYearmonth());
		dbpool.setString(index++, getItemCode());
		dbpool.setString(index++, getDirectionidx());
		dbpool.setString(index++, getF05());
		dbpool.setString(index++, getF12());
		dbpool.setString(index++, getF26());
		dbpool.setString(index++, getF28());
		dbpool.setDouble(index++, getBalance());
		dbpool.setDouble(index++, getCreditdest());
		dbpool.setDouble(index++, getShareRate());
		dbpool.setString(index++, getOperatorCode());
		dbpool.setString(index++, getOperatorBranch());
		dbpool.setDateTime(index++, getCreateDate());
		dbpool.setString(index++, getFlag());
		dbpool.setString(index++, getPayYearmonth());
		dbpool.setString(index++, getVoucherNo());
		dbpool.executePreparedUpdate();
		// Releases the statement but leaves the pool open, so the caller can run further
		// statements in the same transaction.
		dbpool.closePreparedStatement();
	}

	/**
	 * Self-contained insert: opens a pool, runs insert(dbpool) inside a transaction and commits
	 * it. On an exception it rolls back and rethrows the same exception.
	 */
	public void insert() throws Exception 
	{
        DbPool dbpool = new DbPool();
        
        // Every self-opening method in this class reads the data source name from this same
        // property key.
        String 	strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		// The pool is opened before the try block, so an exception raised while opening reaches
		// the caller without any rollback attempt.
		dbpool.open(strDataSource);
		try 
		{
			dbpool.beginTransaction();
			insert(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		}
		catch (Exception exception) 
		{
			// Rolls back before closing so that a failed insert is not committed, then rethrows
			// the original exception unchanged.
			dbpool.rollbackTransaction();
			dbpool.close();
			throw exception;
		}
		finally 
		{
			dbpool.close();
		}
	}

	/**
	 * Deletes the row matching the seven key values on the caller's pool, with no transaction
	 * handling of its own. The arguments bind in the same order as the WHERE clause.
	 */
	public void delete(DbPool dbpool,String taxKindKode,String taxKey,int serialNo,String centerCode,String accbookType,String accbookCode,String yearmonth) throws Exception
	{
		String strSQL = "DELETE FROM AccTaxArticleBalance WHERE TaxKindCode = ? And TaxKey = ? And SerialNo = ? And CenterCode = ? And AccbookType = ? And AccbookCode = ? And Yearmonth = ? ";
		dbpool.prepareStatement(strSQL);
		
		int index = 1;
		dbpool.setString(index++, taxKindKode);
		dbpool.setString(index++, taxKey);
        dbpool.setInt(index++, serialNo);
		dbpool.setString(index++, centerCode);
		dbpool.setString(index++, accbookType);
		dbpool.setString(index++, accbookCode);
		dbpool.setString(index++, yearmonth);
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}	

	/**
	 * Self-contained delete: the same open, begin, commit or rollback, close sequence as insert(),
	 * wrapped around delete(dbpool, ...).
	 */
	public void delete(String taxKindKode,String taxKey,int serialNo,String centerCode,String accbookType,String accbookCode,String yearmonth) throws Exception 
	{
        DbPool dbpool = new DbPool();
        
        String 	strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);
		try 
		{
			dbpool.beginTransaction();
			delete(dbpool,taxKindKode,taxKey,serialNo,centerCode,accbookType,accbookCode,yearmonth);
			dbpool.commitTransaction();
			dbpool.close();
		}
		catch (Exception exception) 
		{
			dbpool.rollbackTransaction();
			dbpool.close();
			throw exception;
		}
		finally 
		{
			dbpool.close();
		}
	}

	/**
	 * Overwrites the 16 non-key columns of the row whose key matches this object's key fields. The
	 * key columns only appear in the WHERE clause, so this method cannot change them.
	 */
	public void update(DbPool dbpool) throws Exception
	{
		String strSQL = "UPDATE AccTaxArticleBalance SET TaxKindName = ?, ItemCode = ?, Directionidx = ?, F05 = ?, F12 = ?, F26 = ?, F28 = ?, Balance = ?, Creditdest = ?, ShareRate = ?, OperatorCode = ?, OperatorBranch = ?, CreateDate = ?, Flag = ?, PayYearmonth = ?, VoucherNo = ? WHERE TaxKindCode = ? And TaxKey = ? And SerialNo = ? And CenterCode = ? And AccbookType = ? And AccbookCode = ? And Yearmonth = ?  ";

		dbpool.prepareStatement(strSQL);

		// The SET values take positions 1 to 16. Any column added to the SET list must be bound
		// before the key values.
		int index = 1;
		dbpool.setString(index++, getTaxKindName());
		dbpool.setString(index++, getItemCode());
		dbpool.setString(index++, getDirectionidx());
		dbpool.setString(index++, getF05());
		dbpool.setString(index++, getF12());
		dbpool.setString(index++, getF26());
		dbpool.setString(index++, getF28());
		dbpool.setDouble(index++, getBalance());
		dbpool.setDouble(index++, getCreditdest());
		dbpool.setDouble(index++, getShareRate());
		dbpool.setString(index++, getOperatorCode());
		dbpool.setString(index++, getOperatorBranch());
		dbpool.setDateTime(index++, getCreateDate());
		dbpool.setString(index++, getFlag());
		dbpool.setString(index++, getPayYearmonth());
		dbpool.setString(index++, getVoucherNo());
		// The key values follow at positions 17 to 23, in the same order as the WHERE clause.
		dbpool.setString(index++, getTaxKindCode());
		dbpool.setString(index++, getTaxKey());
        dbpool.setInt(index++, getSerialNo());
		dbpool.setString(index++, getCenterCode());
		dbpool.setString(index++, getAccbookType());
		dbpool.setString(index++, getAccbookCode());
		dbpool.setString(index++, getYearmonth());
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	/**
	 * Self-contained update: opens a pool and runs update(dbpool) in one transaction, committing
	 * on success and rolling back and rethrowing on failure.
	 */
	public void update() throws Exception 
	{
        DbPool dbpool = new DbPool();
        
        String 	strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);
		try 
		{
			dbpool.beginTransaction();
			update(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		}
		catch (Exception exception) 
		{
			dbpool.rollbackTransaction();
			dbpool.close();
			throw exception;
		}
		finally 
		{
			dbpool.close();
		}
	}

	/**
	 * Loads the row matching the seven key values into this object's own fields. It returns 0 when
	 * a row is found and 100 when none matches; on 100 the fields are left as they were.
	 */
	public int getInfo(DbPool dbpool,String taxKindKode,String taxKey,int serialNo,String centerCode,String accbookType,String accbookCode,String yearmonth) throws Exception
	{
		int intResult = 0;

		String strSQL = "SELECT  * FROM AccTaxArticleBalance WHERE TaxKindCode = ? And TaxKey = ? And SerialNo = ? And CenterCode = ? And AccbookType = ? And AccbookCode = ? And Yearmonth = ? ";

		dbpool.prepareStatement(strSQL);

		int index = 1;
		dbpool.setString(index++, taxKindKode);
		dbpool.setString(index++, taxKey);
        dbpool.setInt(index++, serialNo);
		dbpool.setString(index++, centerCode);
		dbpool.setString(index++, accbookType);
		dbpool.setString(index++, accbookCode);
		dbpool.setString(index++, yearmonth);
		ResultSet resultSet = dbpool.executePreparedQuery();
		// Only the first row of the result is read, so the key values are expected to identify a
		// single row.
		if (resultSet.next())
		{
			setTaxKindCode(resultSet.getString("TaxKindCode"));
			setTaxKindName(resultSet.getString("TaxKindName"));
			setTaxKey(resultSet.getString("TaxKey"));
			setSerialNo(resultSet.getInt("SerialNo"));
			setCenterCode(resultSet.getString("CenterCode"));
			setAccbookType(resultSet.getString("AccbookType"));
			setAccbookCode(resultSet.getString("AccbookCode"));
			setYearmonth(resultSet.getString("Yearmonth"));
			setItemCode(resultSet.getString("ItemCode"));
			setDirectionidx(resultSet.getString("Directionidx"));
			setF05(resultSet.getString("F05"));
			setF12(resultSet.getString("F12"));
			setF26(resultSet.getString("F26"));
			setF28(resultSet.getString("F28"));
			setBalance(resultSet.getDouble("Balance"));
			setCreditdest(resultSet.getDouble("Creditdest"));
			setShareRate(resultSet.getDouble("ShareRate"));
			setOperatorCode(resultSet.getString("OperatorCode"));
			setOperatorBranch(resultSet.getString("OperatorBranch"));
			// CreateDate is read with getDate and wrapped in a DateTime, the same type that insert
			// and update bind with setDateTime.
			setCreateDate(new DateTime(resultSet.getDate("CreateDate"),16));
			setFlag(resultSet.getString("Flag"));
			setPayYearmonth(resultSet.getString("PayYearmonth"));
			setVoucherNo(resultSet.getString("VoucherNo"));

			intResult = 0;
		}
		else
			intResult = 100;

		// The result set and the statement are closed on both the found and the not-found paths
		// before the code is returned.
		resultSet.close();
		dbpool.closePreparedStatement();

		return intResult;
	}
	
	/**
	 * Opens its own pool and delegates to getInfo(dbpool, ...), then closes the pool. No
	 * transaction is started because nothing is written.
	 */
	public int getInfo(String currency, String taxKindKode,String taxKey,int serialNo,String centerCode,String accbookType,String accbookCode,String yearmonth) throws Exception
	{
		int intResult = 0;
        DbPool dbpool = new DbPool();
        
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);
		try 
		{
			intResult = getInfo(dbpool,taxKindKode,taxKey,serialNo,centerCode,accbookType,accbookCode,yearmonth);
			dbpool.close();
		}
		catch (Exception exception) 
		{
			dbpool.close();
			throw exception;
		}
		finally 
		{
			dbpool.close();
		}
		return intResult;
	}	

  public void open(String strSQL) 
  {
  }

  public void fetch(int fetchCount) 
  {

  }

  public void close() 
  {

  }
  
	/**
	 * Counts the rows whose data satisfies strWhere, which is appended verbatim after WHERE. It
	 * must therefore be a complete, non-empty condition. For example, "TaxKindCode = 'A'" produces
	 * "SELECT COUNT(*) FROM AccTaxArticleBalance WHERE TaxKindCode = 'A'".
	 */
	public int getCount(DbPool dbpool,String strWhere) throws Exception //取得符合条件的纪录个数
	{
		int intCount = 0;
		String strSQL = " SELECT COUNT(*) FROM AccTaxArticleBalance WHERE "+strWhere;

		ResultSet resultSet = dbpool.query(strSQL);

		// COUNT(*) returns a single row, so the count is read from column 1. If no row comes back,
		// 0 is returned.
		if (resultSet.next()) 
		{
			intCount = resultSet.getInt(1);
			resultSet.close();
		}
		return intCount;
	}
  
	/**
	 * Self-contained count: opens a pool, delegates to getCount(dbpool, strWhere) and closes the
	 * pool, with no transaction.
	 */
	public int getCount(String strWhere) throws Exception //取得满足条件的总纪录数
	{
		int intCount = 0;
		DbPool dbpool = new DbPool(); //创建连接
    
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try
		{
			intCount = getCount(dbpool,strWhere);
			dbpool.close();
		}
		catch (Exception exception)
		{
			dbpool.close(); //关闭连接
			throw exception;
		}
		finally 
		{
			dbpool.close(); //关闭连接
		}

		return intCount;
	}
  
	/**
	 * Runs a complete caller-supplied query on a newly opened pool. Unlike getCount, strSQL here
	 * is the whole statement, not only a condition.
	 */
	public Vector findByConditions(String strSQL) throws Exception, SQLException 
	{
		Vector vector = new Vector();

		DbPool dbpool = new DbPool(); //创建连接
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try
		{
			vector = findByConditions(dbpool,strSQL);
			dbpool.close(); //关闭连接
		}
		catch (SQLException exception)
		{
			dbpool.close(); //关闭连接
			throw exception;
		}
		finally 
		{
			dbpool.close(); //关闭连接
		}

		return vector;
	}

  /**
   * Maps each result row, in result order, to a new AccTaxArticleBalanceSchema. A query that
   * matches nothing yields an empty Vector. Every column is read by name, so the query must select
   * all 23 columns under these names.
   */
  public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException 
  {
	Vector vector = new Vector();
	AccTaxArticleBalanceSchema accTaxArticleBalanceSchema = null;
    ResultSet resultSet = dbpool.query(strSQL);

    while (resultSet.next()) 
	{
		// A fresh object is created for each row so that the elements of the Vector share no
		// state.
		accTaxArticleBalanceSchema = new AccTaxArticleBalanceSchema();
		accTaxArticleBalanceSchema.setTaxKindCode(resultSet.getString("TaxKindCode"));
		accTaxArticleBalanceSchema.setTaxKindName(resultSet.getString("TaxKindName"));
	    accTaxArticleBalanceSchema.setTaxKey(resultSet.getString("TaxKey"));
        accTaxArticleBalanceSchema.setSerialNo(resultSet.getInt("SerialNo"));
		accTaxArticleBalanceSchema.setCenterCode(resultSet.getString("CenterCode"));
		accTaxArticleBalanceSchema.setAccbookType(resultSet.getString("AccbookType"));
		accTaxArticleBalanceSchema.setAccbookCode(resultSet.getString("AccbookCode"));
		accTaxArticleBalanceSchema.setYearmonth(resultSet.getString("Yearmonth"));
		accTaxArticleBalanceSchema.setItemCode(resultSet.getString("ItemCode"));
		accTaxArticleBalanceSchema.setDirectionidx(resultSet.getString("Directionidx"));
		accTaxArticleBalanceSchema.setF05(resultSet.getString("F05"));
		accTaxArticleBalanceSchema.setF12(resultSet.getString("F12"));
		accTaxArticleBalanceSchema.setF26(resultSet.getString("F26"));
		accTaxArticleBalanceSchema.setF28(resultSet.getString("F28"));
		accTaxArticleBalanceSchema.setBalance(resultSet.getDouble("Balance"));
		accTaxArticleBalanceSchema.setCreditdest(resultSet.getDouble("Creditdest"));
		accTaxArticleBalanceSchema.setShareRate(resultSet.getDouble("ShareRate"));
		accTaxArticleBalanceSchema.setOperatorCode(resultSet.getString("OperatorCode"));
		accTaxArticleBalanceSchema.setOperatorBranch(resultSet.getString("OperatorBranch"));
		accTaxArticleBalanceSchema.setCreateDate(new DateTime(resultSet.getDate("CreateDate"),16));
		accTaxArticleBalanceSchema.setFlag(resultSet.getString("Flag"));
		accTaxArticleBalanceSchema.setPayYearmonth(resultSet.getString("PayYearmonth"));
		accTaxArticleBalanceSchema.setVoucherNo(resultSet.getString("VoucherNo"));
	    vector.add(accTaxArticleBalanceSchema);
	}
	resultSet.close();

	return vector;
  }

  /**
   * Inserts every element of vector as a single batch through one prepared statement. Each element
   * must be an AccTaxArticleBalanceSchema, or the cast throws. There is no commit here.
   */
  public void insertAll(DbPool dbpool,Vector vector) throws Exception 
  {
		String strSQL = "INSERT INTO AccTaxArticleBalance (TaxKindCode,TaxKindName,TaxKey,SerialNo,CenterCode,AccbookType,AccbookCode,Yearmonth,ItemCode,Directionidx,F05,F12,F26,F28,Balance,Creditdest,ShareRate,OperatorCode,OperatorBranch,CreateDate,Flag,PayYearmonth,VoucherNo ) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

		dbpool.prepareStatement(strSQL);
		

		for(int i=0; i<vector.size(); i++)
		{
			AccTaxArticleBalanceSchema accItemArticleBalanceSchema = new AccTaxArticleBalanceSchema();
			accItemArticleBalanceSchema = (AccTaxArticleBalanceSchema)vector.get(i);
			// The index is reset to 1 for each element because each batch entry binds all 23
			// parameters again.
			int index = 1;
			dbpool.setString(index++, accItemArticleBalanceSchema.getTaxKindCode());
			dbpool.setString(index++, accItemArticleBalanceSchema.getTaxKindName());
			dbpool.setString(index++, accItemArticleBalanceSchema.getTaxKey());
            dbpool.setInt(index++, accItemArticleBalanceSchema.getSerialNo());
			dbpool.setString(index++, accItemArticleBalanceSchema.getCenterCode());
			dbpool.setString(index++, accItemArticleBalanceSchema.getAccbookType());
			dbpool.setString(index++, accItemArticleBalanceSchema.getAccbookCode());
			dbpool.setString(index++, accItemArticleBalanceSchema.getYearmonth());
			dbpool.setString(index++, accItemArticleBalanceSchema.getItemCode());
			dbpool.setString(index++, accItemArticleBalanceSchema.getDirectionidx());
			dbpool.setString(index++, accItemArticleBalanceSchema.getF05());
			dbpool.setString(index++, accItemArticleBalanceSchema.getF12());
			dbpool.setString(index++, accItemArticleBalanceSchema.getF26());
			dbpool.setString(index++, accItemArticleBalanceSchema.getF28());
			dbpool.setDouble(index++, accItemArticleBalanceSchema.getBalance());
			dbpool.setDouble(index++, accItemArticleBalanceSchema.getCreditdest());
			dbpool.setDouble(index++, accItemArticleBalanceSchema.getShareRate());
			dbpool.setString(index++, accItemArticleBalanceSchema.getOperatorCode());
			dbpool.setString(index++, accItemArticleBalanceSchema.getOperatorBranch());
			dbpool.setDateTime(index++, accItemArticleBalanceSchema.getCreateDate());
			dbpool.setString(index++, accItemArticleBalanceSchema.getFlag());
			dbpool.setString(index++, accItemArticleBalanceSchema.getPayYearmonth());
			dbpool.setString(index++, accItemArticleBalanceSchema.getVoucherNo());
			// Queues the current parameter set. Nothing is sent to the database until
			// executePreparedUpdateBatch runs after the loop.
			dbpool.addBatch();
		}
		dbpool.executePreparedUpdateBatch();
		dbpool.closePreparedStatement(); 	  	  	  
  }
 /**
  * Self-contained batch insert: all elements are written in one transaction, so either every row
  * is committed or, on an exception, the whole batch is rolled back and the exception rethrown.
  */
 public void insertAll(Vector vector) throws Exception 
 {
        DbPool dbpool = new DbPool();
        
        String 	strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);
		try 
		{
			dbpool.beginTransaction();
			insertAll(dbpool,vector);
			dbpool.commitTransaction();
			dbpool.close();
		}
		catch (Exception exception) 
		{
			dbpool.rollbackTransaction();
			dbpool.close();
			throw exception;
		}
		finally 
		{
			dbpool.close();
		}
	}

	public static void main(String[] args) 
	{
	}

}
