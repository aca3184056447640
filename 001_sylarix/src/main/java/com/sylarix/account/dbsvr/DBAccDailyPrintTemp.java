/*
 * Reads and writes rows of the AccDailyPrintTemp table for a schema object whose getters and
 * setters it inherits, by building SQL text and passing it to a DbPool. Each operation has two
 * forms. One takes an already open DbPool, so several calls can share one transaction. The other
 * opens its own pool on the data source named by the DDCCDATASOURCE property, calls the pool form,
 * and closes the pool. Write forms run inside begin and commit, and roll back on failure; reads
 * fill either this object or a Vector of new schema objects.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccDailyPrintTempSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

public class DBAccDailyPrintTemp extends AccDailyPrintTempSchema
{
	// 插入到数据库
	public void insert(DbPool dbpool) throws Exception
	{
		// Numeric columns (SerialNo, PrintPage, VoucherNo, DebitDest, CreditDest, BalanceDest) are
		// appended bare. Text columns are wrapped in single quotes after sqlText doubles any
		// embedded quote, so a Remark of O'Neil becomes 'O''Neil'. A null getter result is
		// appended by StringBuffer as the word null, inside quotes for text columns. The order of
		// appended values must match the column list above.
		String strSQL=
				new StringBuffer(
						" Insert Into AccDailyPrintTemp( SerialNo, PrintPage, ItemType, CloseDate, VoucherNo, CheckType, CheckNo, Remark, ItemCode, PaperType, DebitDest, CreditDest, BalanceDest, OperateCode, Flag) values( ")
						.append(getSerialNo()).append(" ")
						.append(",").append(" ").append(
								getPrintPage()).append(" ")
						.append(",").append("'").append(
								sqlText(getItemType())).append("'")
						.append(",").append("'").append(
								sqlText(getCloseDate())).append("'")
						.append(",").append(" ").append(
								getVoucherNo()).append(" ")
						.append(",").append("'").append(
								sqlText(getCheckType())).append("'")
						.append(",").append("'").append(
								sqlText(getCheckNo())).append("'")
						.append(",").append("'").append(
								sqlText(getRemark())).append("'")
						.append(",").append("'").append(
								sqlText(getItemCode())).append("'")
						.append(",").append("'").append(
								sqlText(getPaperType())).append("'")
						.append(",").append(" ").append(
								getDebitDest()).append(" ")
						.append(",").append(" ").append(
								getCreditDest()).append(" ")
						.append(",").append(" ").append(
								getBalanceDest()).append(" ")
						.append(",").append("'").append(
								sqlText(getOperateCode())).append("'")
						.append(",").append("'").append(
								sqlText(getFlag())).append("'")
						.append(")").toString();
		dbpool.insert(strSQL);
	}

	public void insert() throws Exception
	{
		// If open throws, the try block has not started yet, so nothing is rolled back or closed
		// here and the exception reaches the caller directly.
		DbPool					dbpool=new 	DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

			try
			{
				// Commit runs only after the insert succeeds. Any exception rolls back, closes the
				// pool and is rethrown unchanged. The finally block closes the pool as well, after
				// the explicit close on either path.
				dbpool.beginTransaction();
				insert(dbpool);
				dbpool.commitTransaction();
				dbpool.close();
			}
			catch(Exception ex)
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

	public void delete(	DbPool dbpool,String serialNo) throws Exception
	{
		// serialNo is appended without quotes, so it is compared as a bare value, and every row
		// whose SerialNo equals it is removed.
		String strSQL=
				new StringBuffer(
						" Delete From AccDailyPrintTemp Where SerialNo = ")
						.append(serialNo).toString();
		dbpool.delete(strSQL);
	}

	public void delete(	String serialNo) throws Exception
	{
		DbPool					dbpool=new 	DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

			try
			{
				// Uses the same pattern as insert: commit on success, and rollback, close and
				// rethrow on failure.
				dbpool.beginTransaction();
				delete(dbpool,serialNo);
				dbpool.commitTransaction();
				dbpool.close();
			}
			catch(Exception ex)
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

	public void update(	DbPool dbpool) throws Exception
	{
		// SerialNo is both set and used in the Where clause from the same getter, so this method
		// never moves a row to a new key. All other columns are overwritten with this object's
		// current values, quoted and escaped as in insert.
		String strSQL=
				new StringBuffer(
						" Update AccDailyPrintTemp Set SerialNo = ")
						.append(getSerialNo()).append(",")
						.append(" PrintPage = ").append(getPrintPage()).append(",")
						.append(" ItemType = ").append("'")
						.append(sqlText(getItemType())).append("'").append(",")
						.append(" CloseDate = ").append("'")
						.append(sqlText(getCloseDate())).append("'").append(",")
						.append(" VoucherNo = ").append(getVoucherNo()).append(",")
						.append(" CheckType = ").append("'")
						.append(sqlText(getCheckType())).append("'").append(",")
						.append(" CheckNo = ").append("'")
						.append(sqlText(getCheckNo())).append("'").append(",")
						.append(" Remark = ").append("'").append(
								sqlText(getRemark())).append("'").append(",")
						.append(" ItemCode = ").append("'")
						.append(sqlText(getItemCode())).append("'").append(",")
						.append(" PaperType = ").append("'")
						.append(sqlText(getPaperType())).append("'").append(",")
						.append(" DebitDest = ").append(getDebitDest())
						.append(",").append(" CreditDest = ")
						.append(getCreditDest()).append(",")
						.append(" BalanceDest = ").append(getBalanceDest())
						.append(",")
						.append(" OperateCode = ")
						.append("'").append(sqlText(getOperateCode())).append("'")
						.append(",").append(" Flag = ").append("'").append(
								sqlText(getFlag())).append("'")
						.append(" Where SerialNo = ").append(getSerialNo())
						.toString();
			dbpool.update(strSQL);
		}

	public void update() throws Exception
	{
			DbPool					dbpool=new 	DbPool();
			dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

			try
			{
				dbpool.beginTransaction();
				update(dbpool);
				dbpool.commitTransaction();
				dbpool.close();
			}
			catch(Exception ex)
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

	/**
	 * Returns 0 when a matching row was found and copied into this object. Returns 100 when none
	 * matched, and then leaves every field as it was. Only the first row of the result is read.
	 */
	public int getInfo(
			DbPool 	dbpool,
			String 	serialNo) throws Exception
	{
		int					intResult=0;

		String strSQL=
				new StringBuffer(
						" Select * From AccDailyPrintTemp Where SerialNo = ")
						.append(serialNo).toString();
		ResultSet resultSet=dbpool.query(strSQL);

			if(resultSet.next())
			{
				// Integer, date and double columns are turned back into strings through
				// StringBuffer.append. A SQL NULL in an int column becomes "0", and in the date
				// column becomes "null". A DebitDest of 12.5 comes back as "12.5".
				setSerialNo(new StringBuffer().append(resultSet.getInt("serialNo")).toString());
				setPrintPage(new StringBuffer().append(resultSet.getInt("printPage")).toString());
				setItemType(resultSet.getString("itemType"));
				setCloseDate(new StringBuffer().append(resultSet.getDate("closeDate")).toString());
				setVoucherNo(new StringBuffer().append(resultSet.getString("voucherNo")).toString());
				setCheckType(resultSet.getString("checkType"));
				setCheckNo(resultSet.getString("checkNo"));
				setRemark(resultSet.getString("remark"));
				setItemCode(resultSet.getString("itemCode"));
				setPaperType(resultSet.getString("paperType"));
				setDebitDest(new StringBuffer().append(resultSet.getDouble("debitDest")).toString());
				setCreditDest(new StringBuffer().append(resultSet.getDouble("creditDest")).toString());
				setBalanceDest(new StringBuffer().append(resultSet.getDouble("balanceDest")).toString());
				setOperateCode(resultSet.getString("operateCode"));
				setFlag(resultSet.getString("flag"));

				intResult=0;
			}
			else
			{
				intResult=100;
			}
			resultSet.close();
			return intResult;
	}

	/**
	 * This is a read, so no transaction is begun; the 0 or 100 code from the pool form is passed
	 * straight through.
	 */
	public int getInfo(
			String 	serialNo) throws Exception
	{
		int					intResult=0;
		DbPool					dbpool=new 	DbPool();
		String					strDataSource=SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);

			try
			{
				intResult=getInfo(dbpool,serialNo);
				dbpool.close();
			}
			catch(Exception ex)
			{
				dbpool.close();
				throw ex;
			}
			finally
			{
				dbpool.close();
			}
			return intResult;
	}

	/**
	 * The body is empty, so calling it has no effect; the same holds for fetch and close below.
	 */
	public void open(String strSQL)
	{
	}

	public void fetch(int index)
	{
	}

	public void close()
	{
	}

	/**
	 * strWhere is inserted after WHERE exactly as given, so the caller must supply a complete
	 * condition. The method returns 0 if the query yields no row.
	 */
	public int getCount(	DbPool dbpool,String strWhere) throws Exception
	{
		int 						intCount=0;

		String 						strSQL=
				new StringBuffer(
						" SELECT COUNT(*) FROM AccDailyPrintTemp WHERE ")
						.append(strWhere).toString();
		ResultSet resultSet = dbpool.query(strSQL);

			if(resultSet.next())
			{
				intCount=resultSet.getInt(1);
				resultSet.close();
			}
		return intCount;
	}

	/**
	 * Opens a pool just for this count and closes it afterwards; no transaction is begun because
	 * nothing is written.
	 */
	public int getCount(	String strWhere) throws Exception
	{
		int 						intCount=0;

		DbPool						dbpool=new 	DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

			try
			{
				intCount=getCount(dbpool,strWhere);
				dbpool.close();
			}
			catch(Exception ex)
			{
				dbpool.close();
				throw ex;
			}
			finally
			{
				dbpool.close();
			}

		return intCount;
	}

	/**
	 * findByConditions带DataBase connection handle参数的重载，可以在一个事物里执行
	 */

	public Vector findByConditions(
			String strSQL)
			throws Exception, SQLException, NamingException
	{

		// The vector is replaced by the pool form's result. Only SQLException and NamingException
		// get the explicit close, but any exception still passes through finally, which closes the
		// pool.
		Vector 						vector=new Vector();
		DbPool						dbpool=new 	DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

			try
			{
				vector=findByConditions(dbpool,strSQL);
				dbpool.close();
			}
			catch(SQLException e)
			{
				dbpool.close();
				throw (e);
			}
			catch(NamingException e)
			{
				dbpool.close();
				throw (e);
			}
			finally
			{
				dbpool.close();
			}

		return vector;
	}

	/**
	 * Runs the caller's full SELECT text, whose result must expose by name each column read below.
	 * Each row becomes a fresh schema object, so the list holds one object per row and is empty
	 * when nothing matches.
	 */
	public Vector findByConditions(
			DbPool dbpool,
			String strSQL)
			throws SQLException, NamingException
	{

		Vector 									vector=new 	Vector();
		AccDailyPrintTempSchema 				accDailyPrintTempSchema=null;
		ResultSet resultSet = dbpool.query(strSQL);

			while (resultSet.next())
			{
				accDailyPrintTempSchema=new AccDailyPrintTempSchema();
				// The conversions are the same as in getInfo, so NULL numeric columns come back as
				// "0" or "0.0" and a NULL date as "null".
				accDailyPrintTempSchema.setSerialNo(new StringBuffer().append(resultSet.getInt("serialNo")).toString()
);
				accDailyPrintTempSchema.setPrintPage(new StringBuffer().append(resultSet.getInt("printPage")).toString()
);
				accDailyPrintTempSchema.setItemType(resultSet.getString("itemType"));
				accDailyPrintTempSchema.setCloseDate(new StringBuffer().append(resultSet.getDate("closeDate")).toString()
);
				accDailyPrintTempSchema.setVoucherNo(new StringBuffer().append(resultSet.getString("voucherNo")).toString()
);
				accDailyPrintTempSchema.setCheckType(resultSet.getString("checkType"));
				accDailyPrintTempSchema.setCheckNo(resultSet.getString("checkNo"));
				accDailyPrintTempSchema.setRemark(resultSet.getString("remark"));
				accDailyPrintTempSchema.setItemCode(resultSet.getString("itemCode"));
				accDailyPrintTempSchema.setPaperType(resultSet.getString("paperType"));
				accDailyPrintTempSchema.setDebitDest(new StringBuffer().append(resultSet.getDouble("debitDest")).toString()
);
				accDailyPrintTempSchema.setCreditDest(new StringBuffer().append(resultSet.getDouble("creditDest")).toString()
);
				accDailyPrintTempSchema.setBalanceDest(new StringBuffer().append(resultSet.getDouble("balanceDest")).toString()
);
				accDailyPrintTempSchema.setOperateCode(resultSet.getString("operateCode"));
				accDailyPrintTempSchema.setFlag(resultSet.getString("flag"));
				vector.add(accDailyPrintTempSchema);
			}
			resultSet.close();

		return vector;
	}

	/**
	 * Doubles single quotes so text stays inside a quoted SQL literal, for example It's becomes
	 * It''s. A null value is returned as null.
	 */
	private static String sqlText(String value)
	{
		return value==null ? null : value.replaceAll("'", "''");
	}

	/**
	 * The body is empty, so running the class directly does nothing.
	 */
	public static void main(String[] args)
	{
	}
}
