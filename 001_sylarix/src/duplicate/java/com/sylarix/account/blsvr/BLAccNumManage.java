/*
 * Keeps a list of AccNumManage rows and hands out sequential numbers for a key made of number
 * type, center, branch, book type, book code and year-month. Queries replace the list with rows
 * read through DBAccNumManage, and save inserts every listed row in list order. createNum works
 * only on the table: rows flagged maxflag '0' are handed out first and deleted once used. Only
 * when none exist is the counter row flagged '1' created at 1 or advanced by one. The overloads
 * without a DbPool open the DDCCDATASOURCE pool and wrap the work in their own transaction; the
 * DbPool overloads leave commit, rollback and closing to the caller.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccNumManage;
import com.sylarix.account.schema.AccNumManageSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

/**
 * <p>
 * Title: BLAccNumManage.java
 * </p>
 * <p>
 * Description: 前置单号管理类
 * </p>
 * 
 */
public class BLAccNumManage {
	/**
	 * Rows from the last query plus any added through setArr; each query discards the previous
	 * contents.
	 */
	private Vector schemas = new Vector();

	public BLAccNumManage() {
	}

	public void initArr() throws Exception {
		schemas = new Vector();
	}

	public void setArr(AccNumManageSchema iAccNumManageSchema) throws Exception {
		try {
			schemas.add(iAccNumManageSchema);
		} catch (Exception e) {
			throw e;
		}
	}

	public AccNumManageSchema getArr(int index) throws Exception {
		AccNumManageSchema iAccNumManageSchema = null;
		try {
			iAccNumManageSchema = (AccNumManageSchema) schemas.get(index);
			return iAccNumManageSchema;
		} catch (Exception e) {
			throw e;
		}
	}

	public void remove(int index) throws Exception {
		try {
			schemas.remove(index);
		} catch (Exception e) {
			throw e;
		}
	}

	public int getSize() throws Exception {
		return schemas.size();
	}

	/**
	 * 查询全部(IWherePart)
	 * 
	 * @param iWherePart
	 * @exception UserException
	 * 
	 */
	public void query(String iWherePart) throws UserException, Exception {
		// The row limit comes from the QUERY_LIMIT_COUNT property, trimmed, so a missing or
		// non-numeric value fails here before any database work.
		query(iWherePart, Integer.parseInt(SysConst.getProperty(
				"QUERY_LIMIT_COUNT").trim()));
	}

	public void query(String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		DBAccNumManage dbAccNumManage = new DBAccNumManage();
		// A limit of zero or less skips the row count entirely; createNum relies on this by
		// passing 0.
		if (iLimitCount > 0) {
			if (dbAccNumManage.getCount(iWherePart) > iLimitCount) {
				throw new UserException(-98, -1003,
						"BLAccNumManage.query");
			}
		}
		initArr();
		// The caller's condition is appended after WHERE unchanged, so any quoting of values is
		// the caller's job.
		strSqlStatement = (new StringBuffer(
				" SELECT * FROM AccNumManage WHERE ")).append(iWherePart)
				.toString();
		schemas = dbAccNumManage.findByConditions(strSqlStatement);

		return;
	}

	public void query(DbPool dbpool, String iWherePart) throws UserException,
			Exception {
		query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty(
				"QUERY_LIMIT_COUNT").trim()));
	}

	/**
	 * 查询全部(DBPool,iWherePart)
	 * 
	 * @param dbpool
	 * @param iWherePart
	 * @exception UserException
	 * 
	 */
	public void query(DbPool dbpool, String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		DBAccNumManage dbAccNumManage = new DBAccNumManage();
		if (iLimitCount > 0) {
			if (dbAccNumManage.getCount(iWherePart) > iLimitCount) {
				throw new UserException(-98, -1003,
						"BLAccNumManage.query");
			}
		}
		initArr();
		strSqlStatement = (new StringBuffer(
				" SELECT * FROM AccNumManage WHERE ")).append(iWherePart)
				.toString();
		schemas = dbAccNumManage.findByConditions(dbpool, strSqlStatement);

		return;
	}

	/**
	 * 数据保存(DBPool)
	 * 
	 * @param dbpool
	 * @exception Exception
	 * 
	 */
	public void save(DbPool dbpool) throws Exception {
		DBAccNumManage dbAccNumManage = new DBAccNumManage();
		int i = 0;
		// One DBAccNumManage is reused and reloaded with each schema before its insert; a failing
		// insert stops the loop and leaves rollback to the caller.
		for (i = 0; i < schemas.size(); i++) {
			dbAccNumManage.setSchema((AccNumManageSchema) schemas.elementAt(i));
			dbAccNumManage.insert(dbpool);
		}
	}

	/**
	 * 数据保存
	 * 
	 * @exception Exception
	 * 
	 */
	public void save() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			// All inserts share one transaction, so a failure on any row rolls back the rows
			// already inserted, and the pool is closed on every path.
			dbpool.beginTransaction();
			save(dbpool);
			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
		return;
	}

	/**
	 * 生成前置单号 输入字段:strNumType,strCenterCode,strBranchCode,strAccBookType,strAccBookCode,strYearMonth
	 * 输出字段:strNum
	 */
	public String createNum(String strNumType, String strCenterCode,
			String strBranchCode, String strAccBookType, String strAccBookCode,
			String strYearMonth) throws UserException, Exception {
		String strNum = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		// The transaction stays open across the whole generation so the row locks taken inside
		// createNum(dbpool, ...) are held until the commit.
		dbpool.beginTransaction();
		try {
			strNum = createNum(dbpool, strNumType, strCenterCode, strBranchCode,
					strAccBookType, strAccBookCode, strYearMonth);
			dbpool.commitTransaction();
		} catch (UserException ue) {
			dbpool.rollbackTransaction();
			throw ue;
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
		return strNum;
	}

	public String createNum(DbPool dbpool, String strNumType,
			String strCenterCode, String strBranchCode, String strAccBookType,
			String strAccBookCode, String strYearMonth) throws UserException,
			Exception {
		int intReturn = 0;
		int intCount = 0;
		String strCurrentNo = "0";
		String strCurrentNoOld = "0";
		String strFlag = "";
		String strWhere = "";
		String strSQL = "";
		DBAccNumManage dbAccNumManage = new DBAccNumManage();
		// A separate instance runs the locking queries so this object's own list is left as it
		// was.
		BLAccNumManage blAccNumManage = new BLAccNumManage();
		AccNumManageSchema schemaAccNumManage = new AccNumManageSchema();

		try {
			// A null number type stops generation with a UserException.
			if (strNumType == null || strNumType == "") {
				throw new UserException(-98, -1,
						"BLAccNumManage()", "单号类型不明确,号生成失败!");
			}
			// Null key parts become a single space, so that value is what gets matched in the
			// where clauses and stored on an inserted row.
			if (strCenterCode == null) {
				strCenterCode = " ";
			}
			if (strBranchCode == null) {
				strBranchCode = " ";
			}
			if (strAccBookType == null) {
				strAccBookType = " ";
			}
			if (strAccBookCode == null) {
				strAccBookCode = " ";
			}
			if (strYearMonth == null) {
				strYearMonth = " ";
			}
			strCurrentNo = "";
			// Every value passes through quoteLiteral before it is embedded between single quotes.
			strWhere = (new StringBuffer(" NumType = '")).append(quoteLiteral(strNumType))
					.append("'").append(" and centercode = '")
					.append(quoteLiteral(strCenterCode)).append("'")
					.append(" and branchcode = '").append(quoteLiteral(strBranchCode))
					.append("'").append(" and accbooktype = '")
					.append(quoteLiteral(strAccBookType)).append("'")
					.append(" and yearmonth = '").append(quoteLiteral(strYearMonth))
					.append("'").append(" and maxflag = '").append("0")
					.append("' ").toString();
			intCount = dbAccNumManage.getCount(dbpool, strWhere);
			// No row flagged '0' exists for the key, so the number comes from the counter row
			// flagged '1'.
			if (intCount == 0) {
				strSQL = (new StringBuffer("NumType = '")).append(quoteLiteral(strNumType))
						.append("'").append(" and centercode = '")
						.append(quoteLiteral(strCenterCode)).append("'")
						.append(" and branchcode = '").append(quoteLiteral(strBranchCode))
						.append("'").append(" and accbooktype = '")
						.append(quoteLiteral(strAccBookType)).append("'")
						.append(" and yearmonth = '").append(quoteLiteral(strYearMonth))
						.append("'").append(" and maxflag = '").append("1")
						.append("' for update ").toString();
				blAccNumManage.query(dbpool, strSQL, 0);
				if (blAccNumManage.getSize() == 0) {
					// First use of this key: numbering starts at "1" and a new counter row is
					// inserted below.
					strFlag = "init";
					strCurrentNo = "1";
				} else {
					strFlag = "update";
					// The stored number is parsed and incremented, so a counter holding "41"
					// yields "42", which is then written back by update1.
					strCurrentNo = (new StringBuffer())
							.append(Integer.parseInt(blAccNumManage.getArr(0)
									.getCurrentNo()) + 1).toString();
				}
			} else {
				strSQL = (new StringBuffer("NumType = '")).append(quoteLiteral(strNumType))
						.append("'").append(" and centercode = '")
						.append(quoteLiteral(strCenterCode)).append("'")
						.append(" and branchcode = '").append(quoteLiteral(strBranchCode))
						.append("'").append(" and accbooktype = '")
						.append(quoteLiteral(strAccBookType)).append("'")
						.append(" and yearmonth = '").append(quoteLiteral(strYearMonth))
						.append("'").append(" and maxflag = '").append("0")
						.append("' for update ").toString();
				blAccNumManage.query(dbpool, strSQL, 0);
				// Rows flagged '0' exist, so the first locked one supplies the number as stored,
				// without arithmetic.
				strCurrentNo = blAccNumManage.getArr(0).getCurrentNo();
				strFlag = "delete";
			}
			if (strFlag.equals("init")) {
				dbAccNumManage.setNumType(strNumType);
				dbAccNumManage.setCenterCode(strCenterCode);
				dbAccNumManage.setBranchCode(strBranchCode);
				dbAccNumManage.setAccBookType(strAccBookType);
				dbAccNumManage.setAccBookCode(strAccBookCode);
				dbAccNumManage.setYearMonth(strYearMonth);
				dbAccNumManage.setCurrentNo(strCurrentNo);
				dbAccNumManage.setMaxFlag("1");
				dbAccNumManage.setFlag("");
				dbAccNumManage.insert(dbpool);
			} else {
				if (strFlag.equals("update")) {
					dbAccNumManage.setNumType(strNumType);
					dbAccNumManage.setCenterCode(strCenterCode);
					dbAccNumManage.setBranchCode(strBranchCode);
					dbAccNumManage.setAccBookType(strAccBookType);
					dbAccNumManage.setAccBookCode(strAccBookCode);
					dbAccNumManage.setYearMonth(strYearMonth);
					dbAccNumManage.setCurrentNo(strCurrentNo);
					dbAccNumManage.setMaxFlag("1");
					dbAccNumManage.setFlag("");
					dbAccNumManage.update1(dbpool);
				} else {
					if (strFlag.equals("delete")) {
						// The row just handed out is deleted by its full key, its number and flag
						// "0", so the same number is not handed out twice.
						dbAccNumManage.delete(dbpool, strNumType, strCenterCode,
								strBranchCode, strAccBookType, strAccBookCode,
								strYearMonth, strCurrentNo, "0");
					}
				}
			}
		} catch (UserException ue) {
			throw ue;
		} catch (Exception e) {
			throw e;
		}
		// The number is returned as a string; with a caller-supplied pool it is only final once
		// the caller commits.
		return strCurrentNo;
	}

	private static String quoteLiteral(String value) {
		// Each single quote is doubled so the value stays inside one SQL string literal; a null
		// value throws NullPointerException here.
		return value.replaceAll("'", "''");
	}

	public static void main(String args[]) {
	}
}
