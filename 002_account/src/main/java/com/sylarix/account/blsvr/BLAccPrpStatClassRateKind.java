/*
 * Keeps an in-memory list of AccPrpStatClassRateKind schema records and moves it between that list
 * and the database, and also builds a month's rate rows directly in SQL. Callers fill the list
 * with setArr or a query overload, read it with getArr and getSize, and write it with save (one
 * insert per record) or saveAll (batches of up to 1000). A query first counts matching rows
 * against a limit, then replaces the list with the select result. Each writing method has a DbPool
 * overload that runs inside the caller's transaction, and a pool-less overload that opens the
 * DDCCDATASOURCE pool, runs the first in its own transaction, rolls back on any exception and
 * always closes the pool. createFGRiskRate and createJQXRiskRate each delete the month's earlier
 * rows, then run one INSERT ... SELECT that divides grouped detail sums by grouped totals.
 * createJQXRiskRate writes to accPrpStatClassRate, not accPrpStatClassRateKind.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccPrpStatClassRateKind;
import com.sylarix.account.schema.AccPrpStatClassRateKindSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

/*
 * 业务结构按险别比例数据处理类
 */
public class BLAccPrpStatClassRateKind{

	//缓存一个数据集
	private Vector schemas;

	/**
	 * 构造子
	 */
	public BLAccPrpStatClassRateKind() {
		// The list starts empty, so getSize returns 0 and save or saveAll insert nothing until
		// setArr or a query fills it.
		schemas = new Vector();
	}

	/**
	 * 初始化缓存的数据集
	 */
	public void initArr() throws Exception {
		// Drops every cached schema by swapping in a new empty Vector; the dropped records are not
		// written anywhere.
		schemas = new Vector();
	}

	/**
	 * 缓存单条记录
	 */
	public void setArr( AccPrpStatClassRateKindSchema iAccPrpStatClassRateKindSchema )
		throws Exception {
		try {
			// Appends at the end, so the new record's index equals getSize() before the call; null
			// and duplicate records are accepted as they are and are later passed unchanged to
			// setSchema by save and saveAll.
			schemas.add(iAccPrpStatClassRateKindSchema);
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 按照传入的位置返回schema的值
	 */
	public AccPrpStatClassRateKindSchema getArr(int index) throws Exception {
		AccPrpStatClassRateKindSchema accPrpStatClassRateKindSchema = null;
		try {
			// Vector.get throws ArrayIndexOutOfBoundsException for an index below 0 or at or above
			// getSize(), and the cast throws ClassCastException if something other than this
			// schema type was stored; the catch passes either on unchanged.
			accPrpStatClassRateKindSchema = (AccPrpStatClassRateKindSchema) schemas.get(index);
		} catch (Exception e) {
			throw e;
		}
		return accPrpStatClassRateKindSchema;
	}

	/**
	 * 按照传入的位置移除schema
	 */
	public void remove(int index) throws Exception {
		try {
			// Later records move down one place: in a list of three, removing index 1 makes the
			// old index 2 become index 1, so a loop that removes by index must run from the end or
			// not advance after a removal.
			schemas.remove(index);
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 返回Schema的大小
	 */
	public int getSize() throws Exception {
		// Counts what is cached now; right after a query this is the number of rows the select
		// returned.
		return schemas.size();
	}

	/**
	 * Query, 按配置的查询上限(QUERY_LIMIT_COUNT)查询满足条件的记录
	 */
	public void query(String iWherePart) throws UserException, Exception {
		// The limit is read from configuration on every call; Integer.parseInt throws
		// NumberFormatException if the trimmed value is not a whole number, and that happens
		// before any database work.
		query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	/**
	 * Query, 查询数据库中满足条件的所有记录并缓存于Schema的Vector中
	 *  参数：iWherePart, where的条件，
	 *        iLimitCount，将满足条件的结果限制在iLimitCount个记录以内。
	 */
	public void query(String iWherePart, int iLimitCount)
		throws UserException, Exception {
		String strSqlStatement = "";
		DBAccPrpStatClassRateKind dbAccPrpStatClassRateKind = new DBAccPrpStatClassRateKind();

		// 进行合法性判断
		if (iLimitCount > 0) {
			// The count runs before anything is loaded. With iLimitCount 500 and 501 matching
			// rows, UserException is thrown and the cache keeps its old contents; with 500 rows or
			// fewer the check passes, and a limit of 0 or less skips the check entirely.
			if (dbAccPrpStatClassRateKind.getCount(iWherePart)
					> iLimitCount) {
				throw new UserException(-98, -1003, "BLAccPrpStatClassRateKind.query");
			}
		}

		// 初始化Schema数组的数据
		initArr();

		// iWherePart is appended after WHERE as raw SQL text, so it must be a complete condition
		// on its own; an empty string leaves a bare WHERE and the statement fails.
		strSqlStatement =
				" SELECT * FROM AccPrpStatClassRateKind WHERE " + iWherePart;
		// The cache becomes the Vector returned by findByConditions. Because initArr ran just
		// before, a select that throws leaves the cache empty rather than holding the previous
		// results.
		schemas = dbAccPrpStatClassRateKind.findByConditions(strSqlStatement);
	}

	  public void query(DbPool dbpool, String iWherePart) throws UserException, Exception {
			// Same as the pool-less version, but the limit check and the select below go through
			// the caller's pool.
			query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	  }


	  public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
			String strSqlStatement = "";
			DBAccPrpStatClassRateKind dbAccPrpStatClassRateKind = new DBAccPrpStatClassRateKind();

			// 进行合法性判断
			if (iLimitCount > 0) {
				// Same order as the pool-less overload: count check first, then initArr, then the
				// select. Both the count and the select receive the caller's pool.
				if (dbAccPrpStatClassRateKind.getCount(dbpool, iWherePart) > iLimitCount) {
					throw new UserException(-98, -1003, "BLAccPrpStatClassRate.query");
				}
			}

			// 初始化Schema数组的数据
			initArr();

			strSqlStatement = " SELECT * FROM AccPrpStatClassRateKind WHERE " + iWherePart;
			// As in the pool-less overload, the returned Vector replaces the cache outright.
			schemas = dbAccPrpStatClassRateKind.findByConditions(dbpool, strSqlStatement);

	  }


	/**
	 * save, 将Vector中的每个schema映射成一条记录更新数据库, <P>
	 * 循环实现一条一条的更新
	 */
	public void save(DbPool dbpool) throws Exception {
		// One DB object is reused for every record; setSchema is called right before each insert,
		// so each insert writes the record just set.
		DBAccPrpStatClassRateKind dbAccPrpStatClassRateKind = new DBAccPrpStatClassRateKind();
		int i = 0;

		// Records are inserted in list order, one statement each. An exception stops the loop at
		// that record; under save() the inserts made before it are rolled back with it.
		for (i = 0; i < schemas.size(); i++) {
			dbAccPrpStatClassRateKind.setSchema((AccPrpStatClassRateKindSchema) schemas.get(i));
			dbAccPrpStatClassRateKind.insert(dbpool);
		}
	}
	public void save() throws Exception {
		// Opens its own pool on the DDCCDATASOURCE data source, so the inserts are committed here
		// instead of joining a caller's transaction.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			// The transaction makes all inserts from save(dbpool) commit or roll back as one unit.
			dbpool.beginTransaction();
			this.save(dbpool);
			dbpool.commitTransaction();
		} catch (Exception e) {
			// Rollback runs before the exception is rethrown, so the caller sees the original
			// failure. close in finally runs on every path, including a failed commit.
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 将Vector中的每个schema映射成一条记录更新数据库, <P>
	 * 分批批量插入
	 * @throws Exception
	 */
	public void saveAll(DbPool dbpool) throws Exception {
		DBAccPrpStatClassRateKind dbAccPrpStatClassRateKind = new DBAccPrpStatClassRateKind();
		int i = 0;
		int j = 0;
		int iSize = 0;
		Vector vector = new Vector();
		iSize = schemas.size();
		// Records are collected into batches in list order and handed to insertAll; the pool's
		// transaction is not touched here.
		for (i = 0; i < iSize; i++) {
			vector.add((AccPrpStatClassRateKindSchema) schemas.get(i));
			j++;

			//每1000次更新一次数据库
			if (j == 1000 || i == (iSize - 1)) {
				// j counts the records in the current batch; resetting it starts the count for the
				// next batch.
				j = 0;
				// Example: 2500 cached records give three insertAll calls with 1000, 1000 and 500
				// records, at i = 999, 1999 and 2499. With exactly 1000 records, i = 999 meets
				// both conditions, so there is a single call. An empty list never enters the loop,
				// and insertAll is not called.
				dbAccPrpStatClassRateKind.insertAll(dbpool, vector);
				vector = null;
				// Each batch gets its own Vector; the one just passed to insertAll is not touched
				// again.
				vector = new Vector();
			}
		}
	}
	public void saveAll() throws Exception {
		DbPool dbpool = new DbPool();
		// As in save(), every batch of one call is committed together or all are rolled back, and
		// the pool is closed on every path.
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			this.saveAll(dbpool);
			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}
	
	/**
	 * 根据年月删除记录
	 * @param dbpool
	 * @param iYearMonth
	 * @throws Exception
	 */
	public void cancel(DbPool dbpool, String iYearMonth) throws Exception{
		String strSqlStatement = "";
		// Deletes every row for the month, whatever its level, flag or class code. iYearMonth is
		// quoted after escapeSql, so a value a'b becomes 'a''b' in SQL, and a null value puts the
		// text null between the quotes.
		strSqlStatement = " DELETE FROM AccPrpStatClassRateKind WHERE YearMonth = '"+ escapeSql(iYearMonth)+"'";
		dbpool.delete(strSqlStatement);
	}
	public void cancel(String iYearMonth) throws Exception{
		DbPool dbpool = new DbPool();
		// Wraps the delete in its own transaction on the DDCCDATASOURCE pool, with the same
		// rollback-and-close handling as save().
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			this.cancel(dbpool, iYearMonth);
			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 生成精细及共保业务结构比例信息
	 * 	1、按年月、机构级别、分摊标志及分摊险类删除已有数据
	 * 	2、从accprpStatisticsKind中汇总各机构险种数据及细分险别数据，计算各项所占比例
	 * 	3、将计算结果插入到accPrpStatClassRateKind中
	 * @param strYearMonth
	 * @param comLevel
	 * @param flag 
	 * @param strClassCode
	 * @throws UserException
	 * @throws Exception
	 */
	public void createFGRiskRate(DbPool dbpool, String strYearMonth,int comLevel,String flag,String strClassCode) throws UserException, Exception {
		
		//删除当月数据，用于对数据进行重算
		strYearMonth = escapeSql(strYearMonth);
		// strYearMonth was escaped just above. flag and strClassCode are reassigned the same way,
		// so every later concatenation in both statements uses the escaped text. comLevel is an
		// int and goes in as its decimal digits, so 2 becomes '2'.
		flag = escapeSql(flag);
		strClassCode = escapeSql(strClassCode);
		// The delete finds rows through the risk codes that accprpStatisticsKind lists for this
		// month, level, flag and share class. A second run with the same arguments therefore
		// replaces rows instead of adding more, as long as the source table still lists the same
		// risk codes.
		String strDSql = "Delete from accPrpStatClassRateKind where YearMonth='" + strYearMonth+"'"
				+" and comlevel='"+comLevel+"'"
				+" and shareflag='"+flag+"'"
				// the rows keep their risk code as shareclasscode: remove those of this share class
				+" and shareclasscode in (select s.riskcode from accprpStatisticsKind s where s.yearmonth='"+strYearMonth+"'"
				+" and s.comlevel='"+comLevel+"' and s.shareflag='"+flag+"' and s.shareclasscode='"+strClassCode+"')";
		// Must run before the insert below on the same pool; without it, a rerun would add a
		// second set of rows for the month.
		dbpool.delete(strDSql);


		//生成细分险别的比例信息
		StringBuffer strSql = new StringBuffer();
		// The statement is built from padded fragments. Each ends in spaces or tabs because append
		// adds no separator, and without that padding keywords and column names would run
		// together.
		strSql.append("insert Into accPrpStatClassRateKind("
				+"\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("	yearmonth,                                                        ");
		strSql.append("	centercode,                                                       ");
		strSql.append("	branchcode,                                                       ");
		strSql.append("	classcode,                                                        ");
		strSql.append("	riskcode,                                                         ");
		strSql.append("	carsort,                                                          ");
		strSql.append("	policycountrate,                                                  ");
		strSql.append("	Sumpremiumrate,                                                   ");
		strSql.append("	claimcountrate,                                                   ");
		strSql.append("	sumpaidrate,                                                      ");
		strSql.append("	fcipremiumrate,                                                   ");
		strSql.append("	fcopremiumrate,                                                   ");
		strSql.append("	flag,                                                             ");
		strSql.append("	businesstype1,                                                    ");
		strSql.append("	comlevel,                                                         ");
		strSql.append("	sharecomcode,                                                     ");
		strSql.append("	shareclasscode,                                                   ");
		strSql.append("	shareflag ,                                                        ");
		strSql.append("	kindcode ,                                                        ");
		strSql.append("	BUSINESSYEAR ,                                                         ");
		strSql.append("	MAKEAREA,                                                         ");
		strSql.append("	POLICYNO                                                        "); 
		strSql.append(")                                                                  ");
		// The select list is matched by position: its 22 expressions must stay in the same order
		// as the 22 columns named above.
		strSql.append("select '"+strYearMonth+"' As yearmonth,                            ");
		strSql.append("	detail.centercode,                                                ");
		strSql.append("	detail.branchcode,                                                ");
		strSql.append("	detail.classcode,                                                 ");
		strSql.append("	detail.riskcode,                                                  ");
		strSql.append("	detail.carsort,                                                   ");
		//比例数据
		strSql.append("	round(decode(sumdata.policycount,0,0,                             ");
		strSql.append("	   detail.policycount/sumdata.policycount),4) As policycountrate, ");
		strSql.append("	round(decode(sumdata.Sumpremium,0,0,                              ");
		strSql.append("	   detail.Sumpremium/sumdata.Sumpremium),4) As Sumpremiumrate,    ");
		strSql.append("	round(decode(sumdata.claimcount,0,0,                              ");
		strSql.append("	   detail.claimcount/sumdata.claimcount),4) As claimcountrate,    ");
		strSql.append("	round(decode(sumdata.sumpaid,0,0,                                 ");
		strSql.append("	   detail.sumpaid/sumdata.sumpaid),4) As sumpaidrate,             ");
		strSql.append("	round(decode(sumdata.fcipremium,0,0,                              ");
		strSql.append("	   detail.fcipremium/sumdata.fcipremium),4) As fcipremiumrate,    ");
		strSql.append("	round(decode(sumdata.fcopremium,0,0,                              ");
		strSql.append("	   detail.fcopremium/sumdata.fcopremium),4) As fcopremiumrate,    ");
		//其他信息
		strSql.append("	'' As flag,                                                       "); //暂填空
		strSql.append("	Sumdata.businesstype1,                                            ");
		// comLevel and flag go in as the same quoted literals the WHERE clauses below filter on,
		// so every inserted row carries the level and flag that the delete above matches.
		strSql.append("	'"+comLevel+"' As comlevel,                                   ");
		strSql.append("	sumdata.sharecomcode,                                             ");
		strSql.append("	detail.riskcode As shareclasscode,                         ");
		strSql.append("	'"+flag+"' As shareflag ,                                     ");
		strSql.append("	detail.kindcode as kindcode,                                      ");
		strSql.append("	detail.BUSINESSYEAR as BUSINESSYEAR,                              ");
		strSql.append("	detail.MAKEAREA as MAKEAREA,                                      ");
		strSql.append("	detail.POLICYNO as POLICYNO                                       ");
		strSql.append("From                                                               ");
		strSql.append("(                                                                  ");
		//查询管理机构汇总数
		strSql.append("	Select s.sharecomcode,                                            ");
		strSql.append("		s.centercode,                                                   ");
		strSql.append("		s.branchcode,                                                   ");
		strSql.append("		s.classcode,                                                    ");
		strSql.append("		s.riskcode,                                                     ");
		strSql.append("		s.businesstype1,                                                ");
		strSql.append("		Sum(s.policycount) As policycount,                              ");
		strSql.append("		Sum(s.Sumpremium) As Sumpremium,                                ");
		strSql.append("		Sum(s.claimcount) As claimcount,                                ");
		strSql.append("		Sum(s.sumpaid) As sumpaid,                                      ");
		strSql.append("		Sum(s.fcipremium) As fcipremium,                                ");
		strSql.append("		Sum(s.fcopremium) As fcopremium                                 ");
		strSql.append("	From accprpStatisticsKind s                                         ");
		strSql.append("	Where s.yearmonth='"+strYearMonth+"'                              ");
		strSql.append("		And s.comlevel='"+comLevel+"'                             ");
		strSql.append("		And s.shareclasscode='"+strClassCode+"'                   ");
		strSql.append("		And s.shareflag='"+flag+"'                                  ");
		strSql.append("	Group By s.sharecomcode,                                            ");
		strSql.append("		s.centercode,                                                   ");
		strSql.append("		s.branchcode,                                                   ");
		strSql.append("		s.classcode,                                                    ");
		strSql.append("		s.riskcode,                                                     ");
		strSql.append("		s.businesstype1                                                 ");
		strSql.append(") sumData,                                                           ");
		strSql.append("(                                                                    ");
		//查询各险别统计数
			strSql.append("	Select s.sharecomcode,                                              ");
			strSql.append("		s.centercode,                                                   ");
			strSql.append("		s.branchcode,                                                   ");
			strSql.append("		s.classcode,                                                    ");
			strSql.append("		s.riskcode,                                                     ");
			strSql.append("		s.carsort,                                                      ");
			strSql.append("		s.businesstype1,                                                ");
			strSql.append("		s.kindcode,                                                ");
			strSql.append("		s.BUSINESSYEAR,                                                ");
			strSql.append("		s.MAKEAREA,                                                ");
			strSql.append("		s.POLICYNO,                                                ");
			strSql.append("		Sum(s.policycount) As policycount,                              ");
			strSql.append("		Sum(s.Sumpremium) As Sumpremium,                                ");
			strSql.append("		Sum(s.claimcount) As claimcount,                                ");
			strSql.append("		Sum(s.sumpaid) As sumpaid,                                      ");
			strSql.append("		Sum(s.fcipremium) As fcipremium,                                ");
			strSql.append("		Sum(s.fcopremium) As fcopremium                                 ");
			strSql.append("	From accprpStatisticsKind s                                           ");
			// The filters are identical to those of sumData, so totals and slices are taken from
			// the same source rows.
			strSql.append("	Where s.yearmonth='"+strYearMonth+"'                                ");
			strSql.append("		And s.comlevel='"+comLevel+"'                               ");
			strSql.append("		And s.shareclasscode='"+strClassCode+"'                     ");
			strSql.append("		And s.shareflag='"+flag+"'                                  ");
			strSql.append("	Group By s.sharecomcode,                                            ");
			strSql.append("		s.centercode,                                                   ");
			strSql.append("		s.branchcode,                                                   ");
			strSql.append("		s.classcode,                                                    ");
			strSql.append("		s.riskcode,                                                     ");
			strSql.append("		s.carsort,                                                      ");
			strSql.append("		s.businesstype1,                                                 ");
			strSql.append("		s.kindcode,                                                     ");
			strSql.append("		s.BUSINESSYEAR,                                                 ");
			strSql.append("		s.MAKEAREA,                                                   ");
			strSql.append("		s.POLICYNO                                                    ");
		strSql.append(") detail                                                           ");
		//按机构联合起来
		strSql.append("Where sumdata.sharecomcode=detail.sharecomcode                     ");
		strSql.append("	And sumdata.centercode=detail.centercode                          ");
		strSql.append("	And sumdata.branchcode=detail.branchcode                          ");
		strSql.append("	And sumdata.classcode=detail.classcode                            ");
		strSql.append("	And sumdata.riskcode=detail.riskcode                              ");
		strSql.append("	And sumdata.businesstype1=detail.businesstype1                    ");

		// The delete and this insert both run through the caller's pool, and this method opens no
		// transaction, so committing or rolling them back together is up to the caller.
		dbpool.executeUpdate(strSql.toString());
	}
	/**
	 * 生成险种0507、0577、0587的业务结构比例信息，插入到accPrpStatClassRate中
	 * 	1、删除当月这些险种的已有数据
	 * 	2、按各机构汇总计算比例
	 * 	3、按分摊机构汇总计算比例
	 * @param dbpool
	 * @param strYearMonth
	 * @throws UserException
	 * @throws Exception
	 */
	public void createJQXRiskRate(DbPool dbpool, String strYearMonth) throws UserException, Exception {
		
		//删除当月数据，用于对数据进行重算
		strYearMonth = escapeSql(strYearMonth);
		// Every row the insert below writes has shareflag '0' and one of these three codes as
		// shareclasscode. This delete therefore clears what an earlier run wrote for the month
		// before it is written again.
		String strDSql = "Delete from accPrpStatClassRate where YearMonth='" + strYearMonth+"'"
				+" and shareflag='0'"
				+" and shareclasscode in('0507','0577','0587')";
		dbpool.delete(strDSql);


		//生成细分险别的比例信息
		StringBuffer strSql = new StringBuffer();
		// This target has no kindcode, BUSINESSYEAR, MAKEAREA or POLICYNO columns. Each half of
		// the UNION ALL must supply exactly these 18 columns, in this order.
		strSql.append("insert Into accPrpStatClassRate("
				+"\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("	yearmonth,                                                        ");
		strSql.append("	centercode,                                                       ");
		strSql.append("	branchcode,                                                       ");
		strSql.append("	classcode,                                                        ");
		strSql.append("	riskcode,                                                         ");
		strSql.append("	carsort,                                                          ");
		strSql.append("	policycountrate,                                                  ");
		strSql.append("	Sumpremiumrate,                                                   ");
		strSql.append("	claimcountrate,                                                   ");
		strSql.append("	sumpaidrate,                                                      ");
		strSql.append("	fcipremiumrate,                                                   ");
		strSql.append("	fcopremiumrate,                                                   ");
		strSql.append("	flag,                                                             ");
		strSql.append("	businesstype1,                                                    ");
		strSql.append("	comlevel,                                                         ");
		strSql.append("	sharecomcode,                                                     ");
		strSql.append("	shareclasscode,                                                   ");
		strSql.append("	shareflag                                                         "); 
		strSql.append(")                                                                  ");
		// First half: one row per centercode and branchcode slice, with rates relative to that
		// branch's total for the risk code.
		strSql.append("select '"+strYearMonth+"' As yearmonth,                            ");
		strSql.append("	detail.centercode,                                                ");
		strSql.append("	detail.branchcode,                                                ");
		strSql.append("	detail.classcode,                                                 ");
		strSql.append("	detail.riskcode,                                                  ");
		strSql.append("	detail.carsort,                                                   ");
		//比例数据
		strSql.append("	round(decode(sumdata.policycount,0,0,                             ");
		strSql.append("	   detail.policycount/sumdata.policycount),4) As policycountrate, ");
		strSql.append("	round(decode(sumdata.Sumpremium,0,0,                              ");
		strSql.append("	   detail.Sumpremium/sumdata.Sumpremium),4) As Sumpremiumrate,    ");
		strSql.append("	round(decode(sumdata.claimcount,0,0,                              ");
		strSql.append("	   detail.claimcount/sumdata.claimcount),4) As claimcountrate,    ");
		strSql.append("	round(decode(sumdata.sumpaid,0,0,                                 ");
		strSql.append("	   detail.sumpaid/sumdata.sumpaid),4) As sumpaidrate,             ");
		strSql.append("	round(decode(sumdata.fcipremium,0,0,                              ");
		strSql.append("	   detail.fcipremium/sumdata.fcipremium),4) As fcipremiumrate,    ");
		strSql.append("	round(decode(sumdata.fcopremium,0,0,                              ");
		strSql.append("	   detail.fcopremium/sumdata.fcopremium),4) As fcopremiumrate,    ");
		//其他信息
		strSql.append("	'' As flag,                                                       "); //暂填空
		strSql.append("	Sumdata.businesstype1,                                            ");
		// comlevel and shareflag are fixed at '0', matching the s.comlevel and s.shareflag filters
		// on the source rows.
		strSql.append("	'0' As comlevel,                                   		          ");
		strSql.append("	sumdata.sharecomcode,                                             ");
		strSql.append("	detail.riskcode as shareclasscode,                                ");
		strSql.append("	'0' As shareflag                                       			  ");
		strSql.append("From                                                               ");
		strSql.append("(                                                                  ");
		//查询管理机构汇总数
		strSql.append("	Select s.sharecomcode,                                            ");
		strSql.append("		s.centercode,                                                   ");
		strSql.append("		s.branchcode,                                                   ");
		strSql.append("		s.businesstype1,                                                ");
		strSql.append("		s.riskCode,                                                     ");
		strSql.append("		Sum(s.policycount) As policycount,                              ");
		strSql.append("		Sum(s.Sumpremium) As Sumpremium,                                ");
		strSql.append("		Sum(s.claimcount) As claimcount,                                ");
		strSql.append("		Sum(s.sumpaid) As sumpaid,                                      ");
		strSql.append("		Sum(s.fcipremium) As fcipremium,                                ");
		strSql.append("		Sum(s.fcopremium) As fcopremium                                 ");
		strSql.append("	From accprpStatistics s                                           	");
		strSql.append("	Where s.yearmonth='"+strYearMonth+"'                              	");
		strSql.append("		And s.comlevel='0'                                              ");
		strSql.append("		And s.shareflag='0'                                  		    ");
		// Source rows are limited to the three risk codes and to shareclasscode '00' in
		// accprpStatistics. All four subqueries repeat these filters, so totals and slices cover
		// the same rows.
		strSql.append("		And s.riskcode in('0507','0577','0587')                  	    ");
		strSql.append("		And s.shareclasscode='00'                                  		");
		strSql.append("	Group By s.sharecomcode,                                          	");
		strSql.append("		s.centercode,                                                   ");
		strSql.append("		s.branchcode,                                                   ");
		strSql.append("		s.businesstype1,                                                 ");
		strSql.append("		s.riskcode                                                      ");
		strSql.append(") sumData,                                                         	");
		strSql.append("(                                                                  	");
		//查询各险别统计数
			strSql.append("	Select s.sharecomcode,                                            	");
			strSql.append("		s.centercode,                                                   ");
			strSql.append("		s.branchcode,                                                   ");
			strSql.append("		s.classcode,                                                    ");
			strSql.append("		s.riskcode,                                                     ");
			strSql.append("		s.carsort,                                                      ");
			strSql.append("		s.businesstype1,                                                ");
			strSql.append("		Sum(s.policycount) As policycount,                              ");
			strSql.append("		Sum(s.Sumpremium) As Sumpremium,                                ");
			strSql.append("		Sum(s.claimcount) As claimcount,                                ");
			strSql.append("		Sum(s.sumpaid) As sumpaid,                                      ");
			strSql.append("		Sum(s.fcipremium) As fcipremium,                                ");
			strSql.append("		Sum(s.fcopremium) As fcopremium                                 ");
			strSql.append("	From accprpStatistics s                                             ");
			strSql.append("	Where s.yearmonth='"+strYearMonth+"'                                ");
			strSql.append("		And s.comlevel='0'                                              ");
			strSql.append("		And s.shareflag='0'                                  		    ");
			strSql.append("		And s.riskcode in('0507','0577','0587')                  	    ");
			strSql.append("		And s.shareclasscode='00'                                  	    ");
			strSql.append("	Group By s.sharecomcode,                                            ");
			strSql.append("		s.centercode,                                                   ");
			strSql.append("		s.branchcode,                                                   ");
			strSql.append("		s.classcode,                                                    ");
			strSql.append("		s.riskcode,                                                     ");
			strSql.append("		s.carsort,                                                      ");
			strSql.append("		s.businesstype1                                                 ");
		strSql.append(") detail                                                           ");
		//按机构联合起来
		strSql.append("Where sumdata.sharecomcode=detail.sharecomcode                     ");
		strSql.append("	And sumdata.centercode=detail.centercode                          ");
		strSql.append("	And sumdata.branchcode=detail.branchcode                          ");
		strSql.append("	And sumdata.riskcode=detail.riskcode                              ");
		strSql.append("	And sumdata.businesstype1=detail.businesstype1                    ");
		
		//按分摊机构汇总的比例信息
		strSql.append("	union All                                                         ");
		strSql.append("select '"+strYearMonth+"' As yearmonth,                            ");
		strSql.append("	detail.sharecomcode,                                                ");
		// Second half: these subqueries have no centercode or branchcode, so sharecomcode fills
		// both of those columns.
		strSql.append("	detail.sharecomcode,                                                "); //取分摊机构代码
		strSql.append("	detail.classcode,                                                 ");
		strSql.append("	detail.riskcode,                                                  ");
		strSql.append("	detail.carsort,                                                   ");
		//比例数据
		strSql.append("	round(decode(sumdata.policycount,0,0,                             ");
		strSql.append("	   detail.policycount/sumdata.policycount),4) As policycountrate, ");
		strSql.append("	round(decode(sumdata.Sumpremium,0,0,                              ");
		strSql.append("	   detail.Sumpremium/sumdata.Sumpremium),4) As Sumpremiumrate,    ");
		strSql.append("	round(decode(sumdata.claimcount,0,0,                              ");
		strSql.append("	   detail.claimcount/sumdata.claimcount),4) As claimcountrate,    ");
		strSql.append("	round(decode(sumdata.sumpaid,0,0,                                 ");
		strSql.append("	   detail.sumpaid/sumdata.sumpaid),4) As sumpaidrate,             ");
		strSql.append("	round(decode(sumdata.fcipremium,0,0,                              ");
		strSql.append("	   detail.fcipremium/sumdata.fcipremium),4) As fcipremiumrate,    ");
		strSql.append("	round(decode(sumdata.fcopremium,0,0,                              ");
		strSql.append("	   detail.fcopremium/sumdata.fcopremium),4) As fcopremiumrate,    ");
		//其他信息
		strSql.append("	'' As flag,                                                       "); //暂填空
		strSql.append("	Sumdata.businesstype1,                                            ");
		strSql.append("	'0' As comlevel,                                   		          ");
		strSql.append("	sumdata.sharecomcode,                                             ");
		strSql.append("	detail.riskcode as shareclasscode,                                ");
		strSql.append("	'0' As shareflag                                       			  ");
		strSql.append("From                                                               ");
		strSql.append("(                                                                  ");
		//查询分摊机构汇总数
		strSql.append("	Select s.sharecomcode,                                            ");
		strSql.append("		s.businesstype1,                                                ");
		strSql.append("		s.riskCode,                                                     ");
		strSql.append("		Sum(s.policycount) As policycount,                              ");
		strSql.append("		Sum(s.Sumpremium) As Sumpremium,                                ");
		strSql.append("		Sum(s.claimcount) As claimcount,                                ");
		strSql.append("		Sum(s.sumpaid) As sumpaid,                                      ");
		strSql.append("		Sum(s.fcipremium) As fcipremium,                                ");
		strSql.append("		Sum(s.fcopremium) As fcopremium                                 ");
		strSql.append("	From accprpStatistics s                                           	");
		strSql.append("	Where s.yearmonth='"+strYearMonth+"'                              	");
		strSql.append("		And s.comlevel='0'                                              ");
		strSql.append("		And s.shareflag='0'                                  		    ");
		strSql.append("		And s.riskcode in('0507','0577','0587')                  	    ");
		strSql.append("		And s.shareclasscode='00'                                  		");
		strSql.append("	Group By s.sharecomcode,                                          	");
		strSql.append("		s.businesstype1,                                                 ");
		strSql.append("		s.riskcode                                                      ");
		strSql.append(") sumData,                                                         	");
		strSql.append("(                                                                  	");
		//查询各险别统计数
			strSql.append("	Select s.sharecomcode,                                            	");
			strSql.append("		s.classcode,                                                    ");
			strSql.append("		s.riskcode,                                                     ");
			strSql.append("		s.carsort,                                                      ");
			strSql.append("		s.businesstype1,                                                ");
			strSql.append("		Sum(s.policycount) As policycount,                              ");
			strSql.append("		Sum(s.Sumpremium) As Sumpremium,                                ");
			strSql.append("		Sum(s.claimcount) As claimcount,                                ");
			strSql.append("		Sum(s.sumpaid) As sumpaid,                                      ");
			strSql.append("		Sum(s.fcipremium) As fcipremium,                                ");
			strSql.append("		Sum(s.fcopremium) As fcopremium                                 ");
			strSql.append("	From accprpStatistics s                                             ");
			strSql.append("	Where s.yearmonth='"+strYearMonth+"'                                ");
			strSql.append("		And s.comlevel='0'                                              ");
			strSql.append("		And s.shareflag='0'                                  		    ");
			strSql.append("		And s.riskcode in('0507','0577','0587')                  	    ");
			strSql.append("		And s.shareclasscode='00'                                  	    ");
			strSql.append("	Group By s.sharecomcode,                                            ");
			strSql.append("		s.classcode,                                                    ");
			strSql.append("		s.riskcode,                                                     ");
			strSql.append("		s.carsort,                                                      ");
			strSql.append("		s.businesstype1                                                 ");
		strSql.append(") detail                                                           ");
		// The join uses the three sumData keys, so each slice is divided by its share company's
		// total for that risk code and business type.
		strSql.append("Where sumdata.sharecomcode=detail.sharecomcode                     ");
		strSql.append("	And sumdata.riskcode=detail.riskcode                              ");
		strSql.append("	And sumdata.businesstype1=detail.businesstype1                    ");

		// Both halves are one statement, so a failure inserts neither set. Like the delete, it
		// uses the caller's pool and leaves committing to the caller.
		dbpool.executeUpdate(strSql.toString());
	}

	/**
	 * 将字符串中的单引号转义，用于SQL字符串常量
	 */
	private static String escapeSql(String value) {
		// Doubles each single quote, so a'b becomes a''b and reads back as a'b inside a quoted SQL
		// literal. null is returned as null, and string concatenation then writes the text null
		// between the quotes.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * 显示程序的用法
	 */
	private static void showUsage() {
		// Prints the two command-line arguments, a configuration file and the accounting period to
		// compute rates for, to standard output.
		System.out.println("     Usage: java BLAccPrpStatClassRate {conf} [yearMonth]");
		System.out.println("            conf: SysConstConfig.xml file");
		System.out.println("            yearMonth: 需要计算比例的会计期间");
	}
}
