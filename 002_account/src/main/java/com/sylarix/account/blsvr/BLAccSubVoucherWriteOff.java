/*
 * Keeps a list of AccSubVoucherWriteOffSchema rows that the query methods fill from the
 * accsubvoucherwriteoff table, either as plain rows or through grouping SQL. The list is written
 * back by the save methods, which can stamp one voucher number on every row, or removed by the
 * cancel methods, which delete by a seven-field key. getValidWriteOffNo builds the next write-off
 * number from the database maximum and a date. executeWriteOff hands its work straight to the DB
 * layer. The overloads that take no pool open a connection on DDCCDATASOURCE and run inside one
 * transaction, rolling back on any exception.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccSubVoucherWriteOff;
import com.sylarix.account.schema.AccSubVoucherWriteOffSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Vector;

//程序名称：BLAccSubVoucherWriteOff
//程序功能：处理与业务无关的业务描述放置表BLAccSubVoucherWriteOff相关操作的BL类的主程序文件
public class BLAccSubVoucherWriteOff {

	//私有变量
	private Vector schemas = new Vector();
	private Vector arrayList = new Vector();
	public int pageSize = -1;
	private HashMap smartWhereVector = new HashMap();

	public BLAccSubVoucherWriteOff() {
	}

	//初始化内部数据变量VECTOR变量
	public void initArr() throws Exception {
		schemas = new Vector();
	}

	//设置内部Vector，iAccSubVoucherWriteOffSchema要参与插入的对象
	public void setArr(AccSubVoucherWriteOffSchema iAccSubVoucherWriteOffSchema) throws Exception {
		try {
			schemas.addElement(iAccSubVoucherWriteOffSchema);
		}
		catch (Exception e) {
			throw e;
		}
	}

	//设置内部Vector
	public void setArr(AccSubVoucherWriteOffSchema iAccSubVoucherWriteOffSchema, int index) throws Exception {
		try {
			// Replaces an existing slot and cannot append. An index at or past the size makes
			// setElementAt throw ArrayIndexOutOfBoundsException.
			schemas.setElementAt(iAccSubVoucherWriteOffSchema, index);
		}
		catch (Exception e) {
			throw e;
		}
	}

	//获取内部Vector的第index个schema
	public AccSubVoucherWriteOffSchema getArr(int index) throws Exception {
		AccSubVoucherWriteOffSchema accSubVoucherWriteOffSchema = null;
		try {
			// An out-of-range index throws ArrayIndexOutOfBoundsException, which the catch
			// rethrows unchanged.
			accSubVoucherWriteOffSchema = (AccSubVoucherWriteOffSchema) schemas.get(index);
		}
		catch (Exception e) {
			throw e;
		}
		return accSubVoucherWriteOffSchema;
	}

	//删除内部Vector的第index个schema
	public void remove(int index) throws Exception {
		try {
			schemas.remove(index);
		}
		catch (Exception e) {
			throw e;
		}
	}

	//返回内部Vector的大小
	public int getSize() throws Exception {
		return schemas.size();
	}

	//查询数据库，并返回查询结果;
	//iWherePart要查询对象的where子句（不包括“WHERE”）
	public void query( String iWherePart) throws UserException, Exception {
		// The limit comes from the QUERY_LIMIT_COUNT property. A value of zero or less in that
		// property turns the count check off.
		query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	public void query(String iWherePart, int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBAccSubVoucherWriteOff dbAccSubVoucherWriteOff = new DBAccSubVoucherWriteOff();
		// The count runs before initArr, so when UserException(-98, -1003) is thrown the earlier
		// held rows stay.
		if (iLimitCount > 0) {
			if (dbAccSubVoucherWriteOff.getCount(iWherePart) > iLimitCount) {
				throw new UserException( -98, -1003, "BLAccSubVoucherWriteOff.query");
			}
		}

		initArr();

		// iWherePart is appended verbatim after WHERE and must not contain the keyword.
		strSqlStatement = " SELECT * FROM AccSubVoucherWriteOff WHERE " +iWherePart;

		schemas = dbAccSubVoucherWriteOff.findByConditions(strSqlStatement);

	} //query

	//查询数据库，并返回查询结果;
	//iWherePart要查询对象的where子句（不包括“WHERE”）
	//dbpool是查询对象的连接
	public void query(DbPool dbpool,String iWherePart)
			throws UserException, Exception {
		query(dbpool, iWherePart,
				Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	//查询数据库，并返回查询结果;
	//iWherePart要查询对象的where子句（不包括“WHERE”）
	//iLimitCount查询的记录限制大小
	//dbpool是查询对象的连接
	public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBAccSubVoucherWriteOff dbAccSubVoucherWriteOff = new DBAccSubVoucherWriteOff();
		if (iLimitCount > 0) {
			if (dbAccSubVoucherWriteOff.getCount(iWherePart) > iLimitCount) {
				throw new UserException( -98, -1003, "BLAccSubVoucherWriteOff.query");
			}
		}

		initArr();

		strSqlStatement = " SELECT * FROM AccSubVoucherWriteOff WHERE " +iWherePart;

		schemas = dbAccSubVoucherWriteOff.findByConditions(dbpool, strSqlStatement);

	} //query

	/**
	 * Inserts each held row in order with the caller's pool. The caller owns the transaction, and
	 * the first failing insert ends the loop.
	 */
	public void save(DbPool dbpool) throws Exception {
		DBAccSubVoucherWriteOff dbAccSubVoucherWriteOff = new DBAccSubVoucherWriteOff();
		int i = 0;
		for (i = 0; i < schemas.size(); i++) {
			dbAccSubVoucherWriteOff.setSchema( (AccSubVoucherWriteOffSchema) schemas.get(i));
			dbAccSubVoucherWriteOff.insert(dbpool);
		}
	}

	/**
	 * 整体保存数据到数据库
	 * @param dbpool DbPool
	 * @param iVoucherNo int
	 * @throws Exception
	 */
	public void save(DbPool dbpool, int iVoucherNo) throws Exception {
		DBAccSubVoucherWriteOff dbAccSubVoucherWriteOff = new DBAccSubVoucherWriteOff();
		AccSubVoucherWriteOffSchema accSubVoucherWriteOffSchema = new AccSubVoucherWriteOffSchema() ;
		int i = 0;
		for (i = 0; i < schemas.size(); i++) {
			accSubVoucherWriteOffSchema = getArr(i) ;
			// getArr returns the held object itself, so the voucher number stays set on the list
			// after saving. For example, iVoucherNo 42 is stored as "42".
			accSubVoucherWriteOffSchema.setVoucherNo( iVoucherNo + "") ;
			dbAccSubVoucherWriteOff.setSchema( accSubVoucherWriteOffSchema );
			dbAccSubVoucherWriteOff.insert(dbpool);
		}
	}

	/**
	 * 整体保存数据到数据库
	 * @param dbpool DbPool
	 * @param iVoucherNo String
	 * @throws Exception
	 */
	public void save(DbPool dbpool, String iVoucherNo) throws Exception {
		DBAccSubVoucherWriteOff dbAccSubVoucherWriteOff = new DBAccSubVoucherWriteOff();
		AccSubVoucherWriteOffSchema accSubVoucherWriteOffSchema = new AccSubVoucherWriteOffSchema() ;
		int i = 0;
		for (i = 0; i < schemas.size(); i++) {
			accSubVoucherWriteOffSchema = getArr(i) ;
			// Same as the int overload, except the string is stored without conversion.
			accSubVoucherWriteOffSchema.setVoucherNo( iVoucherNo ) ;
			dbAccSubVoucherWriteOff.setSchema( accSubVoucherWriteOffSchema );
			dbAccSubVoucherWriteOff.insert(dbpool);
		}
	}


	//本方法实现将内部Vector的schema描述的对象存入到数据库中
	public void save() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();

			save(dbpool);

			dbpool.commitTransaction();
		}
		catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		}
		finally {
			dbpool.close();
		}
	} //save without Connection

	//从数据库中删除与schemas中对象相同的数据
	public void cancel() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			// Every delete runs in one transaction, so a failure on any row rolls back the rows
			// already deleted in this call.
			dbpool.beginTransaction();
			cancel(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		}
		catch (Exception e) {
			dbpool.rollbackTransaction();
			dbpool.close();
			throw e;
		}
		finally {
			dbpool.close();
		}
	} //delete a Vector of objects without Connection

	//从数据库中删除与schemas对象相同的数据
	public void cancel(DbPool dbpool) throws SQLException, Exception {
		int intCount = 0;
		AccSubVoucherWriteOffSchema accSubVoucherWriteOffSchema = new AccSubVoucherWriteOffSchema();
		DBAccSubVoucherWriteOff dbAccSubVoucherWriteOff = new DBAccSubVoucherWriteOff();
		// The size is read once before the loop, so the list must not change while the deletes
		// run.
		intCount = schemas.size();
		try {

			for (int i = 0; i < intCount; i++) {
				accSubVoucherWriteOffSchema = (AccSubVoucherWriteOffSchema) schemas.get(i);
				// Deletes by center code, book type, book code, year-month, voucher number, suffix
				// number and write-off number. Each held schema needs all seven values set to
				// match its row.
				dbAccSubVoucherWriteOff.delete(dbpool,
						accSubVoucherWriteOffSchema.getCenterCode(),
						accSubVoucherWriteOffSchema.getAccBookType(),
						accSubVoucherWriteOffSchema.getAccBookCode(),
						accSubVoucherWriteOffSchema.getYearMonth(),
						accSubVoucherWriteOffSchema.getVoucherNo(),
						accSubVoucherWriteOffSchema.getSuffixNo(),
						accSubVoucherWriteOffSchema.getWriteOffNo());
			}
		}
		catch (SQLException se) {
			throw se;
		}
		catch (Exception e) {
			throw e;
		}
	} //delete a Vector of objects with Connection

	/**
	 * 直接获得当前的可用的核销号
	 * 根据后台数据库的最大已核销号和入的参数用于查询的年月日【2003-11-1】
	 * 来获得当前的可用的核销号
	 * @return String:返回当当前的可用的核销号
	 */
	public String getValidWriteOffNo(String strpYearMonthDate) throws UserException, Exception
	{
		DBAccSubVoucherWriteOff dbAccSubVoucherWriteOff = new DBAccSubVoucherWriteOff();

		String formatdate = "";
		String temp = strpYearMonthDate;

		// A null date is only logged. The loop below then calls length() on it and throws
		// NullPointerException.
		if (strpYearMonthDate == null) {
			System.out.println("strpYearMonthDate is null");
		}

		//去掉日期中的“-”
		for (int j = 0; j < temp.length(); j++) {
			if (!temp.substring(j, j + 1).equals("-")) {
				formatdate = formatdate + temp.substring(j, j + 1);
			}
		}

		// The result starts with "0" followed by the dashless date, for example "02003111".
		String strReturn = "0" + formatdate; //前缀为【0】加去掉“-”后的日期

		String strValidWriteOffNo = "";
		// The lookup receives the date with its dashes kept. The maximum it returns must parse as
		// an int, or NumberFormatException is thrown.
		int iValidWriteOffNo = (Integer.parseInt(dbAccSubVoucherWriteOff.getMaxWriteOffNo(strpYearMonthDate))) + 1;

		//序号左补0至9位
		strValidWriteOffNo = strValidWriteOffNo + iValidWriteOffNo;

		int strValidWriteOffNoLength = strValidWriteOffNo.length();

		// A sequence longer than nine digits is only logged. The padding loop below then runs zero
		// times and the longer number is returned as is.
		if (strValidWriteOffNoLength > 9) {
			System.out.println("无可用的核销号了！");
		}
		// Left-pads the sequence with zeros to nine digits. With a maximum of 41 and date
		// "2003-11-1", 42 becomes "000000042" and the method returns "02003111000000042".
		for (int i = 9 - strValidWriteOffNoLength; i > 0; i--) {
			strValidWriteOffNo = "0" + strValidWriteOffNo;
		}

		return strReturn + strValidWriteOffNo;

	}

	/**
	 * 执行核销
	 */
	public void executeWriteOff(Vector accSubVoucherWriteOffSchemas, String strpWriteOffNo) throws Exception {
		DBAccSubVoucherWriteOff dbAccSubVoucherWriteOff = new DBAccSubVoucherWriteOff();
		// Passes the given vector and number straight to the DB layer. The held list and any
		// transaction handling are not involved here.
		dbAccSubVoucherWriteOff.executeWriteOff(accSubVoucherWriteOffSchemas, strpWriteOffNo);
	}

	/**
	 * 获得查询结果集
	 * @param strWherePart String
	 * @param strWhere String
	 * @param iLimitCount int
	 * @throws UserException
	 * @throws Exception
	 */
	public void queryWriteOff(String strWherePart, String strWhere, int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBAccSubVoucherWriteOff dbAccSubVoucherWriteOff = new DBAccSubVoucherWriteOff();

		// The inner query ttt groups the raw rows by write-off number, center, item, direction,
		// operator and date, summing source and destination amounts. The outer query renames
		// columns and looks up the operator's name in prpduser. strWhere filters the raw rows
		// before grouping and strWherePart filters the grouped rows; both are inserted verbatim.
		strSqlStatement =
				" SELECT writeoffno as WriteOffNo,itemcode as WriteOffItemCode,centercode as WriteOffCenterCode,"
				+
				"directionidx as WriteOffDirectionIdx,writeoffsumdest as WriteOffDest,writeoffoperatorcode as WriteOffOperatorCode," +
				"(select username from prpduser where usercode=ttt.writeoffoperatorcode) as WriteOffOperatorName,writeoffdate as WriteOffDate"
				+ " FROM ";
		strSqlStatement = strSqlStatement
				+
				"( select writeoffno,centercode,itemcode,directionidx,writeoffoperatorcode,writeoffdate,sum(writeoffsource) as writeoffsumsource,"
				+
				"sum(writeoffdest) as writeoffsumdest from accsubvoucherwriteoff ";

		strSqlStatement = strSqlStatement + " WHERE " + strWhere +
				"  group by writeoffno,centercode,itemcode,directionidx,writeoffoperatorcode,writeoffdate) ttt";

		strSqlStatement = strSqlStatement +
				" WHERE " + strWherePart;
		System.out.println(strSqlStatement);
		if (iLimitCount > 0) {
			//查找多少条记录
			if (dbAccSubVoucherWriteOff.getCountSQL(strSqlStatement) > iLimitCount) {
				throw new UserException( -98, -1003, "BLAccSubVoucherWriteOff.query");
			}
		}

		initArr();
		//查询
		schemas = dbAccSubVoucherWriteOff.findByConditionsAdd(strSqlStatement);
	} //queryWriteOff

	/**
	 * 获得查询结果集
	 * @param strWherePart String
	 * @param iLimitCount int
	 * @throws UserException
	 * @throws Exception
	 */
	public void queryWriteOffWithVoucher(String strWherePart, int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBAccSubVoucherWriteOff dbAccSubVoucherWriteOff = new DBAccSubVoucherWriteOff();

		// The subquery collects every write-off number that has at least one row matching
		// strWherePart. The outer query then returns every line with one of those numbers, grouped
		// by the full voucher-line columns with the write-off amounts summed per line.
		strSqlStatement = "select CENTERCODE,ACCBOOKTYPE,ACCBOOKCODE,YEARMONTH,VOUCHERNO,SUFFIXNO,"
				+
				"ITEMCODE,F01,F02,F03,F04,F05,F06,F07,F08,F09,F10,F11,F12,F13,F14,F15,F16,F17,F18,F19,F20,F21,F22,F23,F24,F25,F26,"
				+
				"F27,F28,F29,F30,DIRECTIONIDX,DIRECTIONOTHER,REMARK,CHECKNO,CURRENCY,EXCHANGERATE,DEBITSOURCE,CREDITSOURCE,"
				+
				"DEBITDEST,CREDITDEST,FLAG,VOUCHERDATE,sum(WRITEOFFSOURCE) as WRITEOFFSOURCE,sum(WRITEOFFDEST) as WRITEOFFDEST "
				+
				" from accsubvoucherwriteoff  where writeoffno in (select distinct writeoffno from " +
				" accsubvoucherwriteoff where " + strWherePart + ") " +
				" group by CENTERCODE,ACCBOOKTYPE,ACCBOOKCODE,YEARMONTH,VOUCHERNO,SUFFIXNO,"
				+
				"ITEMCODE,F01,F02,F03,F04,F05,F06,F07,F08,F09,F10,F11,F12,F13,F14,F15,F16,F17,F18,F19,F20,F21,F22,F23,F24,F25,F26,"
				+
				"F27,F28,F29,F30,DIRECTIONIDX,DIRECTIONOTHER,REMARK,CHECKNO,CURRENCY,EXCHANGERATE,DEBITSOURCE,CREDITSOURCE,DEBITDEST,CREDITDEST,"
				+ "FLAG,VOUCHERDATE ";

		System.out.println(strSqlStatement);
		// The limit check counts the rows of the complete grouped statement. A limit of zero or
		// less skips the check.
		if (iLimitCount > 0) {
			//查找多少条记录
			if (dbAccSubVoucherWriteOff.getCountSQL(strSqlStatement) > iLimitCount) {
				throw new UserException( -98, -1003, "BLAccSubVoucherWriteOff.query");
			}
		}

		initArr();
		//查询
		schemas = dbAccSubVoucherWriteOff.findByConditionsWithVoucherNo(strSqlStatement);
	} //queryWriteOffWithVoucher

	/**
	 * 对内部的多个Schema的核销减影
	 */
	public void cancelWriteOff() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();

			// Runs the same key-based delete as cancel(), inside one transaction that is rolled
			// back if any delete fails.
			cancel(dbpool);

			dbpool.commitTransaction();

			dbpool.close();

		}
		catch (Exception e) {
			dbpool.rollbackTransaction();
			dbpool.close();
			throw e;
		}
		finally {
			dbpool.close();
		}
	}

	public static void main(String[] args) {

	}

}
