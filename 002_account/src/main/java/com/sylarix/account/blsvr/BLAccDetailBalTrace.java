package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccDetailBalTrace;
import com.sylarix.account.schema.AccDetailBalTraceSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * <p>
 * ClassName: BLAccDetailBalTrace
 * </p>
 * <p>
 * Description: BL逻辑层
 * </p>
 */
public class BLAccDetailBalTrace {
	/**
	 * 每次查询获得结果集
	 */
	private Vector schemas;

	/**
	 * schemas holds AccDetailBalTraceSchema entries. query and querySum replace its contents,
	 * setArr appends to it, and save inserts every entry in list order.
	 */
	public BLAccDetailBalTrace() {
		schemas = new Vector();
	}

	/**
	 * 初始化
	 * 
	 * @exception Exception
	 *                参数错误
	 */
	public void initArr() throws Exception {
		schemas = new Vector();
	}

	/**
	 * 设置Schema
	 * 
	 * @param iAccDetailBalTraceSchema
	 *            每次操作的schema
	 * @exception Exception
	 *                设置出错
	 */
	public void setArr(AccDetailBalTraceSchema iAccDetailBalTraceSchema)
			throws Exception {
		try {
			schemas.add(iAccDetailBalTraceSchema);
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 获得Schema
	 * 
	 * @param index :
	 *            索引值
	 * @exception Exception
	 *                获取索引值出错
	 */
	public AccDetailBalTraceSchema getArr(int index) throws Exception {
		AccDetailBalTraceSchema accDetailBalTraceSchema = null;
		try {
			accDetailBalTraceSchema = (AccDetailBalTraceSchema) schemas
					.get(index);
			return accDetailBalTraceSchema;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 移除Schema
	 * 
	 * @param index :
	 *            索引值
	 * @exception Exception
	 *                移除出错
	 */
	public void remove(int index) throws Exception {
		try {
			schemas.remove(index);
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 返回Schema的个数
	 * 
	 * @return int Schema的个数
	 * @exception Exception
	 *                获取大小出错
	 */
	public int getSize() throws Exception {
		return schemas.size();
	}

	/**
	 * 按条件查询AccDetailBalTrace表
	 * 
	 * @param iWherePart
	 *            查询条件,模式:"col1 op val1 and col2 op val2 ."...
	 * @exception UserException
	 *                超过最大查询条数
	 * @exception Exception
	 *                查询出错
	 */
	public void query(String iWherePart) throws UserException, Exception {
		// The default limit comes from the QUERY_LIMIT_COUNT property. Surrounding spaces are
		// trimmed, and a non-numeric value throws NumberFormatException before any query runs.
		query(iWherePart, Integer.parseInt(SysConst.getProperty(
				"QUERY_LIMIT_COUNT").trim()));
	}

	/**
	 * 按条件查询AccDetailBalTrace表
	 * 
	 * @param iWherePart
	 *            查询条件,模式:"col1 op val1 and col2 op val2 ."...
	 * @param iLimitCount
	 *            每次最多可以查询的记录条数,如果为零则不限制,如果大于零且查询条数大于iLimitCount,则抛出例外
	 * @exception UserException
	 *                超过最大查询条数
	 * @exception Exception
	 *                查询出错
	 */
	public void query(String iWherePart, int iLimitCount) throws UserException,
			Exception {
		String strSqlStatement = "";
		DBAccDetailBalTrace dbAccDetailBalTrace = new DBAccDetailBalTrace();
		// The count check runs before initArr. When the limit is exceeded, the UserException
		// leaves the previous result set untouched. A limit of zero or less skips the count query
		// entirely.
		if (iLimitCount > 0
				&& dbAccDetailBalTrace.getCount(iWherePart) > iLimitCount) {
			throw new UserException(-98, -1003,
					"BLAccDetailBalTrace.query");
		}
		initArr();
		// iWherePart is appended verbatim after WHERE, so it must be a complete, non-empty
		// condition that is valid for this table.
		strSqlStatement = " SELECT * FROM AccDetailBalTrace" + " WHERE "
				+ iWherePart;
		schemas = dbAccDetailBalTrace.findByConditions(strSqlStatement);
	}

	/**
	 * 按条件查询AccDetailBalTrace表
	 * 
	 * @param dbpool
	 *            数据库连接对象
	 * @param iWherePart
	 *            查询条件,模式:"col1 op val1 and col2 op val2 ."...
	 * @exception UserException
	 *                超过最大查询条数
	 * @exception Exception
	 *                查询出错
	 */
	public void query(DbPool dbpool, String iWherePart) throws UserException,
			Exception {
		query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty(
				"QUERY_LIMIT_COUNT").trim()));
	}

	/**
	 * 按条件查询AccDetailBalTrace表
	 * 
	 * @param dbpool
	 *            数据库连接对象
	 * @param iWherePart
	 *            查询条件,模式:"col1 op val1 and col2 op val2 ."...
	 * @param iLimitCount
	 *            每次最多可以查询的记录条数,如果为零则不限制,如果大于零且查询条数大于iLimitCount,则抛出例外
	 * @exception UserException
	 *                超过最大查询条数
	 * @exception Exception
	 *                查询出错
	 */
	public void query(DbPool dbpool, String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		DBAccDetailBalTrace dbAccDetailBalTrace = new DBAccDetailBalTrace();
		if (iLimitCount > 0
				&& dbAccDetailBalTrace.getCount(iWherePart) > iLimitCount) {
			throw new UserException(-98, -1003,
					"BLAccDetailBalTrace.query");
		}
		initArr();
		strSqlStatement = " SELECT * FROM AccDetailBalTrace" + " WHERE "
				+ iWherePart;
		schemas = dbAccDetailBalTrace.findByConditions(dbpool, strSqlStatement);
	}

	/**
	 * 保存BLAccDetailBalTrace到数据库
	 * 
	 * @param dbpool
	 *            数据库连接对象
	 * @exception Exception
	 *                保存出错
	 */
	public void save(DbPool dbpool) throws Exception {
		DBAccDetailBalTrace dbAccDetailBalTrace = new DBAccDetailBalTrace();
		int i = 0;
		// No transaction is opened here. The caller's dbpool decides whether these inserts are
		// committed. An empty list inserts nothing.
		for (i = 0; i < schemas.size(); i++) {
			dbAccDetailBalTrace.setSchema((AccDetailBalTraceSchema) schemas
					.get(i));
			dbAccDetailBalTrace.insert(dbpool);
		}
	}

	/**
	 * 保存BLAccDetailBalTrace到数据库,出错时回滚
	 * 
	 * @exception Exception
	 *                保存出错
	 */
	public void save() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			// All inserts share one transaction, so one failed insert rolls back every row written
			// by this call before the exception is rethrown.
			dbpool.beginTransaction();
			this.save(dbpool);
			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}
	
	/**
	 * 按条件汇总查询AccDetailBalTrace表
	 * 
	 * @param iWherePart
	 *            查询条件,模式:"col1 op val1 and col2 op val2 ."...
	 * @exception UserException
	 *                超过最大查询条数
	 * @exception Exception
	 *                查询出错
	 */
	public void querySum(String iWherePart) throws UserException, Exception {
		querySum(iWherePart, Integer.parseInt(SysConst.getProperty(
				"QUERY_LIMIT_COUNT").trim()));
	}

	/**
	 * 按条件汇总查询AccDetailBalTrace表
	 * 
	 * @param iWherePart
	 *            查询条件,模式:"col1 op val1 and col2 op val2 ."...
	 * @param iLimitCount
	 *            每次最多可以查询的记录条数,如果为零则不限制,如果大于零且查询条数大于iLimitCount,则抛出例外
	 * @exception UserException
	 *                超过最大查询条数
	 * @exception Exception
	 *                查询出错
	 */
    public void querySum(String iWherePart, int iLimitCount) throws UserException,
    Exception {
		String strSqlStatement = "";
		DBAccDetailBalTrace dbAccDetailBalTrace = new DBAccDetailBalTrace();
		// Here the limit is compared with getSumCount instead of getCount, under the same rule
		// that zero disables the check.
		if (iLimitCount > 0 && dbAccDetailBalTrace.getSumCount(iWherePart) > iLimitCount) {
			throw new UserException(-98, -1003,
					"BLAccDetailBalTrace.query");
		}
		initArr();
		// ItemCode, YearMonth and Currency are selected without aggregation. Standard SQL
		// therefore needs iWherePart to end with a GROUP BY over these three columns.
		strSqlStatement = " SELECT ItemCode,YearMonth,Currency,sum(DebitDest) as DebitDest,SUM(DebitSource) AS DebitSource," +
						"sum(CreditDest) as CreditDest,SUM(CreditSource) AS CreditSource,sum(BalanceDest) as BalanceDest," +
						"SUM(BalanceSource) AS BalanceSource FROM AccDetailBalTrace WHERE " + iWherePart ;
		// This overload opens its own connection on DDCCDATASOURCE, and the finally block closes
		// it on both success and failure.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		AccDetailBalTraceSchema schema = null;
		try {
			ResultSet rs = dbpool.query(strSqlStatement);
			while(rs.next()){
			   schema = new AccDetailBalTraceSchema();
			   schema.setItemCode(rs.getString("ItemCode"));
			   schema.setYearMonth(rs.getString("YearMonth"));
			   schema.setCurrency(rs.getString("Currency"));
			   // getDouble returns 0 for a NULL sum, so an empty sum is stored as "0.0".
			   // Concatenation uses Double.toString, so 1234.5 becomes "1234.5" but 12000000
			   // becomes "1.2E7".
			   schema.setDebitSource(""+rs.getDouble("DebitSource"));
			   schema.setDebitDest(""+rs.getDouble("DebitDest"));
			   schema.setCreditSource(""+rs.getDouble("CreditSource"));
			   schema.setCreditDest(""+rs.getDouble("CreditDest"));
			   schema.setBalanceSource(""+rs.getDouble("BalanceSource"));
			   schema.setBalanceDest(""+rs.getDouble("BalanceDest"));
			   this.setArr(schema);
			}
			rs.close();
			dbpool.close();
		}catch (Exception e) {
			throw e;
		}finally {
			dbpool.close();
		}
	}


	/**
	 * 按条件汇总查询AccDetailBalTrace表
	 * 
	 * @param dbpool
	 *            数据库连接对象
	 * @param iWherePart
	 *            查询条件,模式:"col1 op val1 and col2 op val2 ."...
	 * @exception UserException
	 *                超过最大查询条数
	 * @exception Exception
	 *                查询出错
	 */
	public void querySum(DbPool dbpool, String iWherePart) throws UserException,
			Exception {
		querySum(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty(
				"QUERY_LIMIT_COUNT").trim()));
	}

	/**
	 * 按条件汇总查询AccDetailBalTrace表
	 * 
	 * @param dbpool
	 *            数据库连接对象
	 * @param iWherePart
	 *            查询条件,模式:"col1 op val1 and col2 op val2 ."...
	 * @param iLimitCount
	 *            每次最多可以查询的记录条数,如果为零则不限制,如果大于零且查询条数大于iLimitCount,则抛出例外
	 * @exception UserException
	 *                超过最大查询条数
	 * @exception Exception
	 *                查询出错
	 */
	public void querySum(DbPool dbpool, String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		DBAccDetailBalTrace dbAccDetailBalTrace = new DBAccDetailBalTrace();
		if (iLimitCount > 0
				&& dbAccDetailBalTrace.getSumCount(iWherePart) > iLimitCount) {
			throw new UserException(-98, -1003,
					"BLAccDetailBalTrace.query");
		}
		initArr();
		// Only ItemCode and the three Dest sums are selected, so any GROUP BY in iWherePart may
		// only use ItemCode. The fields that are not selected depend on what findSumByConditions
		// fills in.
		strSqlStatement = " SELECT ItemCode,sum(DebitDest) as DebitDest,sum(CreditDest) as CreditDest," +
						"sum(BalanceDest) as BalanceDest  FROM AccDetailBalTrace WHERE " + iWherePart ;
		schemas = dbAccDetailBalTrace.findSumByConditions(dbpool, strSqlStatement);
	}


	public static void main(String[] args) {
	}
}
