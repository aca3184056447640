/*
 * Keeps an in-memory list of AccRiskCodeGroup row objects and moves it between callers and the
 * database through DBAccRiskCodeGroup. The query methods replace the list with the rows matching a
 * WHERE clause supplied by the caller, after checking the row count against a limit. The save
 * methods insert every held row. The business methods change or end a risk code's group assignment
 * through dated rows, and genRiskGroupDetailInfo appends one entry per group listing the risk
 * codes in force on a date. Each public method without a DbPool argument opens a pool on the
 * DDCCDATASOURCE property and runs the DbPool variant inside a transaction, rolling back and
 * rethrowing on any exception and closing the pool in finally.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccRiskCodeGroup;
import com.sylarix.account.schema.AccRiskCodeGroupSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgDate;

import java.sql.ResultSet;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccRiskCodeGroup {
	// 全局变量
	private static final Log logger = LogFactory.getLog(BLAccRiskCodeGroup.class);
	/**
	 * Raw Vector of AccRiskCodeGroupSchema objects, so getArr must cast. Query assigns it
	 * wholesale, while setArr and genRiskGroupDetailInfo append to it and save writes all of it.
	 */
	private Vector schemas = new Vector();

	/**
	 * 数组初始化
	 * @throws Exception
	 */
	public void initArr() throws Exception {
		try {
			// Swaps in a new empty Vector, dropping every held row.
			this.schemas = new Vector();
		} catch( Exception e ) {
			throw e;
		}
	}

	/**
	 * 数组廓展
	 * @param iAccRiskCodeGroupSchema AccRiskCodeGroupSchema
	 * @throws Exception
	 */
	public void setArr(AccRiskCodeGroupSchema iAccRiskCodeGroupSchema)
			throws Exception {
		try {
			this.schemas.add(iAccRiskCodeGroupSchema);
		} catch( Exception e ) {
			throw e;
		}
	}

	/**
	 * 得到数组中对象
	 * @param index int 纪录号
	 * @throws Exception
	 * @return AccRiskCodeGroupSchema
	 */
	public AccRiskCodeGroupSchema getArr(int index) throws Exception {
		AccRiskCodeGroupSchema accRiskCodeGroupSchema = null;
		try {
			// An index outside 0..getSize()-1 makes Vector.get throw
			// ArrayIndexOutOfBoundsException, which is rethrown unchanged.
			accRiskCodeGroupSchema = (AccRiskCodeGroupSchema) this.schemas.
			                         get(index);
		} catch( Exception e ) {
			throw e;
		}
		return accRiskCodeGroupSchema;
	}

	/**
	 * 删除数组中的一个纪录
	 * @param index int 记录号
	 * @throws Exception
	 */
	public void remove(int index) throws Exception {
		try {
			this.schemas.remove(index);
		} catch( Exception e ) {
			throw e;
		}
	}

	/**
	 * 得到数组大小
	 * @return int 数组大小
	 */
	public int getSize() throws Exception {
		return this.schemas.size();
	}

	/**
	 * 按条件查询数据
	 * @param iWherePart String
	 * @throws Exception
	 */
	public void query(String iWherePart) throws UserException, Exception {
		// The default limit is read from the QUERY_LIMIT_COUNT property and trimmed before
		// parsing, so a missing or non-numeric value fails here before any database call.
		query(iWherePart,
					Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	/**
	 * 按条件查询数据
	 * @param iWherePart String
	 * @param iLimitCount int
	 * @throws Exception
	 */
	public void query(String iWherePart, int iLimitCount) throws
			UserException, Exception {
		String strSqlStatement = "";
		DBAccRiskCodeGroup dbAccRiskCodeGroup = new DBAccRiskCodeGroup();
		// A limit of zero or less skips the count check. With limit 500 and 501 matching rows,
		// UserException(-98, -1003) is thrown before initArr, so the previously held list is left
		// untouched.
		if(iLimitCount > 0) {
			if(dbAccRiskCodeGroup.getCount(iWherePart) > iLimitCount) {
				throw new UserException(-98, -1003, "BLAccRiskCodeGroup.query");
			}
		}

		initArr();
		// The WHERE text is appended as it is, so it must be a complete condition. The same text
		// is also passed to getCount.
		strSqlStatement = " SELECT * FROM AccRiskCodeGroup WHERE " + iWherePart;
		this.schemas = dbAccRiskCodeGroup.findByConditions(strSqlStatement);
	}

	/**
	 * 按条件查询数据
	 * @param dbpool DbPool
	 * @param iWherePart String
	 * @throws UserException
	 * @throws Exception
	 */
	public void query(DbPool dbpool, String iWherePart) throws UserException,
			Exception {
		query(dbpool, iWherePart,
					Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	/**
	 * 按条件查询数据
	 * @param dbpool DbPool
	 * @param iWherePart String
	 * @param iLimitCount int
	 * @throws UserException
	 * @throws Exception
	 */
	public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws
			UserException, Exception {
		String strSqlStatement = "";
		DBAccRiskCodeGroup dbAccRiskCodeGroup = new DBAccRiskCodeGroup();
		if(iLimitCount > 0) {
			// The count goes through the one-argument getCount, while the row fetch below uses the
			// supplied pool.
			if(dbAccRiskCodeGroup.getCount(iWherePart) > iLimitCount) {
				throw new UserException(-98, -1003, "BLAccRiskCodeGroup.query");
			}
		}

		initArr();
		strSqlStatement = " SELECT * FROM AccRiskCodeGroup WHERE " + iWherePart;
		this.schemas = dbAccRiskCodeGroup.findByConditions(dbpool,
				strSqlStatement);
	}

	/**
	 * 用 DbPool 保存数据
	 * @param dbpool DbPool
	 * @throws Exception
	 */
	public void save(DbPool dbpool) throws Exception {
		DBAccRiskCodeGroup dbAccRiskCodeGroup = new DBAccRiskCodeGroup();
		int i = 0;
		// One DB object is reused, and setSchema loads each row in turn before insert. An
		// exception stops the loop and leaves earlier inserts to the caller's transaction on that
		// pool.
		for(i = 0; i < schemas.size(); i++) {
			dbAccRiskCodeGroup.setSchema( (AccRiskCodeGroupSchema) schemas.get(i));
			dbAccRiskCodeGroup.insert(dbpool);
		}
	}


	/**
	 * 保存数据
	 * @throws Exception
	 */
	public void save() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			// Begin, save and commit run in order; on failure the whole batch is rolled back, so a
			// partial insert is never committed here.
			dbpool.beginTransaction();
			save(dbpool);
			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;

		} finally {
			dbpool.close();
		}
	}
//	以下为业务操作方法

	/**
	 *
	 * 编辑险种归属

	 * @throws UserException
	 * @throws Exception
	 */
	public void editRiskGroup(String iRiskCode, String iStartDate, String iRiskGroup)
			throws UserException, Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			editRiskGroup(dbpool, iRiskCode, iStartDate, iRiskGroup);
			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 *
	 * 编辑险种归属

	 * @throws UserException
	 * @throws Exception
	 */
	public void editRiskGroup(DbPool dbpool, String iRiskCode, String iStartDate, String iRiskGroup)
				throws UserException, Exception {
		try {
			ChgDate chgDate = new ChgDate();
			// The current date is compared to iStartDate by string equality, so iStartDate must
			// use the same yyyy-MM-dd form to count as today.
			String currentDate=chgDate.getCurrentTime("yyyy-MM-dd");
			DBAccRiskCodeGroup dbAccRiskCodeGroupOld = new DBAccRiskCodeGroup();
			// Loads the row keyed by risk code and start date. If it already has the requested
			// group, the method returns without writing anything.
			dbAccRiskCodeGroupOld.getInfo(dbpool, iRiskCode, iStartDate) ;
			if (dbAccRiskCodeGroupOld.getRiskGroup().equals(iRiskGroup))	{//判断是否需要修改
				return;
			}
			//判断是否为当天生效数据
			if (currentDate.equals(iStartDate)) {//当天生效
				dbAccRiskCodeGroupOld.setRiskGroup(iRiskGroup);
				dbAccRiskCodeGroupOld.update(dbpool);
			}
			else {//提前生效
				//生成新的险种归属编码档次
				DBAccRiskCodeGroup dbAccRiskCodeGroupNew = new DBAccRiskCodeGroup();
				// The new row is set from the old one while the old one still holds its original
				// values, before its end date and status are changed below.
				dbAccRiskCodeGroupNew.setSchema(dbAccRiskCodeGroupOld);
				//终止老的险种归属编码
				dbAccRiskCodeGroupOld.setEndDate(currentDate);
				dbAccRiskCodeGroupOld.setValidStatus("0");
				dbAccRiskCodeGroupOld.update(dbpool);
				//推入新的险种归属编码档次
				dbAccRiskCodeGroupNew.setRiskGroup(iRiskGroup);
				dbAccRiskCodeGroupNew.setStartDate(currentDate);//取得的当天日期
				dbAccRiskCodeGroupNew.setEndDate("");
				dbAccRiskCodeGroupNew.setValidStatus("1");
				dbAccRiskCodeGroupNew.insert(dbpool);
			}
		} catch (Exception e) {
			// Logs with the method signature and rethrows the same exception, so the wrapping
			// method rolls back.
			logger.error("editRiskGroup(DbPool, String, String, String)", e);
			throw e;
		}
	}

	/**
	 *
	 * 停止险种归属编码档次

	 * @throws UserException
	 * @throws Exception
	 */
	public void stopRiskGroup(String[] iArrRiskCode, String[] iArrStartDate)
			throws UserException, Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			stopRiskGroup(dbpool, iArrRiskCode, iArrStartDate);
			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 *
	 * 停止险种归属编码档次

	 * @throws UserException
	 * @throws Exception
	 */
	public void stopRiskGroup(DbPool dbpool, String[] iArrRiskCode,
							String[] iArrStartDate) throws UserException, Exception {
		try {
			ChgDate chgDate = new ChgDate();
			String currentDate=chgDate.getCurrentTime("yyyy-MM-dd");
			DBAccRiskCodeGroup dbAccRiskCodeGroup = new DBAccRiskCodeGroup();
			// Codes and start dates are paired by index, so iArrStartDate must be at least as long
			// as iArrRiskCode. A shorter array throws partway through, and the wrapper then rolls
			// back the stops already made. getInfo reloads the shared DB object on each pass.
			for (int i = 0; i < iArrRiskCode.length; i++) {
				//终止险种归属编码号
				dbAccRiskCodeGroup.getInfo(dbpool, iArrRiskCode[i], iArrStartDate[i]) ;
				dbAccRiskCodeGroup.setEndDate(currentDate);
				dbAccRiskCodeGroup.setValidStatus("0");
				dbAccRiskCodeGroup.update(dbpool);
			}
		} catch (Exception e) {
			logger.error("stopRiskGroup(DbPool, String[], String[])", e);
			throw e;
		}
	}

		/**
	 * 生成险种信息

	 * @throws Exception
	 */
	public void genRiskGroupDetailInfo(String iStrDate) throws UserException, Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			genRiskGroupDetailInfo(dbpool,iStrDate);
			dbpool.commitTransaction();
		} catch( Exception e ) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}

	}

	/**
	 * 生成险种信息

	 * @throws Exception
	 */
	public void genRiskGroupDetailInfo(DbPool dbpool,String iStrDate) throws UserException,
			Exception {
		String strRiskGroup = "";
		String strRiskCodeInfo = "";
		AccRiskCodeGroupSchema accRiskCodeGroupSchema = null;
		StringBuffer sqlBuffer = new StringBuffer();
		String strSQL = "";
		sqlBuffer.append(" Select RiskCode,RiskGroup From AccRiskCodeGroup Where ");
        // A row counts as in force when StartDate <= date and EndDate is either null or later than
        // the date. Both comparisons use quoted string literals.
        sqlBuffer.append(" StartDate <= '" + quoteLiteral(iStrDate) + "' ");
		sqlBuffer.append(" And (EndDate is null or EndDate > '" + quoteLiteral(iStrDate) + "' )");
		// Ordering by RiskGroup puts rows of one group next to each other, which the grouping loop
		// below relies on.
		sqlBuffer.append(" Order by RiskGroup,RiskCode ");
		strSQL = sqlBuffer.toString();
		ResultSet rs = dbpool.query(strSQL);
		// For example, rows (A,R1), (A,R2), (B,R3) produce entries A with "R1,R2" and B with "R3".
		// The last group is added after the loop, and no rows means no entries. The list is
		// appended to without initArr, so repeated calls accumulate.
		if (rs.next()) {
			strRiskGroup = rs.getString("RiskGroup");
			strRiskCodeInfo = rs.getString("RiskCode");
			while(rs.next()) {
				if (strRiskGroup.equals(rs.getString("RiskGroup"))) {
					strRiskCodeInfo = strRiskCodeInfo + "," + rs.getString("RiskCode");
					continue;
				}
				accRiskCodeGroupSchema = new AccRiskCodeGroupSchema();
				accRiskCodeGroupSchema.setRiskGroup(strRiskGroup);
				accRiskCodeGroupSchema.setRiskCode(strRiskCodeInfo);
				setArr(accRiskCodeGroupSchema);
				strRiskGroup = rs.getString("RiskGroup");
				strRiskCodeInfo = rs.getString("RiskCode");
			}
			accRiskCodeGroupSchema = new AccRiskCodeGroupSchema();
			accRiskCodeGroupSchema.setRiskGroup(strRiskGroup);
			accRiskCodeGroupSchema.setRiskCode(strRiskCodeInfo);
			setArr(accRiskCodeGroupSchema);
		}
		rs.close();
	}


	/**
	 * Doubles each single quote so the value can sit inside a '...' SQL literal. A null input
	 * returns null, which concatenates into the SQL as the text null.
	 */
	private static String quoteLiteral(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("'", "''");
	}

	public static void main(String[] args) {
	}

}
