package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccDetailBalance;
import com.sylarix.account.schema.AccDetailBalanceSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * <p>
 * ClassName: BLAccDetailBalance
 * </p>
 * <p>
 * Description: BL逻辑层
 * </p>
 */
public class BLAccDetailBalance {
	/**
	 * 每次查询获得结果集
	 */
	private Vector schemas;

	/**
	 * schemas holds AccDetailBalanceSchema entries. query and querySum replace its contents,
	 * queryHis and setArr append to it, and save inserts every entry in list order.
	 */
	public BLAccDetailBalance() {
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
	 * @param iAccDetailBalanceSchema
	 *            每次操作的schema
	 * @exception Exception
	 *                设置出错
	 */
	public void setArr(AccDetailBalanceSchema iAccDetailBalanceSchema)
			throws Exception {
		try {
			schemas.add(iAccDetailBalanceSchema);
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
	public AccDetailBalanceSchema getArr(int index) throws Exception {
		AccDetailBalanceSchema accDetailBalanceSchema = null;
		try {
			accDetailBalanceSchema = (AccDetailBalanceSchema) schemas.get(index);
			return accDetailBalanceSchema;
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
	 * 按条件查询AccDetailBalance表
	 * 
	 * @param iWherePart
	 *            查询条件,模式:"col1 op val1 and col2 op val2 ."...
	 * @exception UserException
	 *                超过最大查询条数
	 * @exception Exception
	 *                查询出错
	 */
	public void query(String iWherePart) throws UserException, Exception {
		// The default limit is read from QUERY_LIMIT_COUNT and trimmed. A non-numeric value throws
		// NumberFormatException before any query runs.
		query(iWherePart, Integer.parseInt(SysConst.getProperty(
				"QUERY_LIMIT_COUNT").trim()));
	}

	/**
	 * 按条件查询AccDetailBalance表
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
		DBAccDetailBalance dbAccDetailBalance = new DBAccDetailBalance();
		// The count check runs before initArr. A UserException leaves the previous result set
		// intact, and a limit of zero or less skips the count query.
		if (iLimitCount > 0
				&& dbAccDetailBalance.getCount(iWherePart) > iLimitCount) {
			throw new UserException(-98, -1003,
					"BLAccDetailBalance.query");
		}
		initArr();
		strSqlStatement = " SELECT * FROM AccDetailBalance" + " WHERE "
				+ iWherePart;
		schemas = dbAccDetailBalance.findByConditions(strSqlStatement);
	}

	/**
	 * 按条件查询AccDetailBalance表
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
	 * 按条件查询AccDetailBalance表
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
		DBAccDetailBalance dbAccDetailBalance = new DBAccDetailBalance();
		if (iLimitCount > 0
				&& dbAccDetailBalance.getCount(iWherePart) > iLimitCount) {
			throw new UserException(-98, -1003,
					"BLAccDetailBalance.query");
		}
		initArr();
		strSqlStatement = " SELECT * FROM AccDetailBalance" + " WHERE "
				+ iWherePart;
		schemas = dbAccDetailBalance.findByConditions(dbpool, strSqlStatement);
	}

	/**
	 * 查询AccDetailBalTrace表,并将结果追加到当前结果集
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
	public void queryHis(DbPool dbpool, String iWherePart, int iLimitCount)
			throws UserException, Exception {
		// Unlike query, this method never calls initArr. The rows read from AccDetailBalTrace are
		// added after whatever the result set already holds, so calling it after query yields
		// current rows followed by trace rows.
		String strSqlStatement = "";
		DBAccDetailBalance dbAccDetailBalance = new DBAccDetailBalance();
		Vector schemasHis = new Vector();
		// The limit is checked with DBAccDetailBalance.getCount on the same iWherePart. Zero or
		// less skips the check, and when the limit is exceeded the existing result set is not
		// changed.
		if (iLimitCount > 0
				&& dbAccDetailBalance.getCount(iWherePart) > iLimitCount) {
			throw new UserException(-98, -1003,
					"BLAccDetailBalance.query");
		}
		// iWherePart is inserted verbatim after WHERE. Its column names must therefore exist in
		// AccDetailBalTrace.
		strSqlStatement = " SELECT * FROM AccDetailBalTrace" + " WHERE "
			+ iWherePart;
		schemasHis= dbAccDetailBalance.findByConditions(dbpool, strSqlStatement);
		
		for (int i=0; i<schemasHis.size(); i++){
			// Each element is cast to AccDetailBalanceSchema. If findByConditions returned any
			// other type, a ClassCastException would stop the loop, and the rows already appended
			// would stay in schemas.
			setArr((AccDetailBalanceSchema)schemasHis.get(i));
		}
	}

	/**
	 * 保存BLAccDetailBalance到数据库
	 * 
	 * @param dbpool
	 *            数据库连接对象
	 * @exception Exception
	 *                保存出错
	 */
	public void save(DbPool dbpool) throws Exception {
		DBAccDetailBalance dbAccDetailBalance = new DBAccDetailBalance();
		int i = 0;
		// No transaction is opened here; commit or rollback belongs to the owner of dbpool. An
		// empty list inserts nothing.
		for (i = 0; i < schemas.size(); i++) {
			dbAccDetailBalance.setSchema((AccDetailBalanceSchema) schemas.get(i));
			dbAccDetailBalance.insert(dbpool);
		}
	}

	/**
	 * 保存BLAccDetailBalance到数据库,出错时回滚
	 * 
	 * @exception Exception
	 *                保存出错
	 */
	public void save() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			// One transaction covers all inserts. Any failure rolls back every row of this call,
			// and the connection is closed in every case.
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
	 * 按条件汇总查询AccDetailBalance表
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
	 * 按条件汇总查询AccDetailBalance表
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
	public void querySum(String iWherePart, int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBAccDetailBalance dbAccDetailBalance = new DBAccDetailBalance();
		if (iLimitCount > 0 && dbAccDetailBalance.getSumCount(iWherePart) > iLimitCount) {
			throw new UserException(-98, -1003,
					"BLAccDetailBalance.query");
		}
		initArr();
		// ItemCode, YearMonth and Currency are selected without aggregation. Standard SQL
		// therefore needs iWherePart to end with a GROUP BY over these three columns.
		strSqlStatement = " SELECT ItemCode,YearMonth,Currency,sum(DebitDest) as DebitDest,SUM(DebitSource) AS DebitSource," +
						"sum(CreditDest) as CreditDest,SUM(CreditSource) AS CreditSource,sum(BalanceDest) as BalanceDest," +
						"SUM(BalanceSource) AS BalanceSource FROM AccDetailBalance WHERE " + iWherePart;
		// This overload opens and closes its own DDCCDATASOURCE connection and does not use
		// DBAccDetailBalance to read the rows.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		AccDetailBalanceSchema schema = null;
		try {
			ResultSet rs = dbpool.query(strSqlStatement);
			while(rs.next()){
			   schema = new AccDetailBalanceSchema();
			   schema.setItemCode(rs.getString("ItemCode"));
			   schema.setYearMonth(rs.getString("YearMonth"));
			   schema.setCurrency(rs.getString("Currency"));
			   // getDouble returns 0 for a NULL sum, giving "0.0". Double.toString turns 1234.5
			   // into "1234.5" and 12000000 into "1.2E7".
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
	 * 按条件汇总查询AccDetailBalance表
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
	 * 按条件汇总查询AccDetailBalance表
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
		DBAccDetailBalance dbAccDetailBalance = new DBAccDetailBalance();
		if (iLimitCount > 0 && dbAccDetailBalance.getSumCount(iWherePart) > iLimitCount) {
			throw new UserException(-98, -1003,
					"BLAccDetailBalance.query");
		}
		initArr();
		// Only ItemCode and the Dest sums are selected, so any grouping in iWherePart may only use
		// ItemCode.
		strSqlStatement = " SELECT ItemCode,sum(DebitDest) as DebitDest,sum(CreditDest) as CreditDest," +
						"sum(BalanceDest) as BalanceDest FROM AccDetailBalance WHERE " + iWherePart ;
		schemas = dbAccDetailBalance.findSumByConditions(dbpool, strSqlStatement);
	}
	

	public static void main(String[] args) {
	}
}
