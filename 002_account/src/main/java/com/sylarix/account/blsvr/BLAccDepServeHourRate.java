/*
 * Keeps an in-memory list of AccDepServeHourRateSchema rows and writes it to the
 * AccDepServeHourRate table, and also builds a month of those rates from AccDepServeHour. Rows
 * come in through query, which replaces the list, or setArr, and go out through save or
 * saveServeHour. Variants that take a DbPool leave begin, commit and rollback to the caller; the
 * ones without it open the DDCCDATASOURCE pool and run their own transaction. createData, run from
 * main, rebuilds one month for every branch: each detail row gets its share of its group's summed
 * Servers and ServeRat, and the last row of a group takes what is left so the shares add up to 1.
 * Other methods delete rows by month or by keys and copy one month's rows into another.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccDepServeHour;
import com.sylarix.account.dbsvr.DBAccDepServeHourRate;
import com.sylarix.account.schema.AccDepServeHourRateSchema;
import com.sylarix.account.schema.AccDepServeHourSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Vector;

public class BLAccDepServeHourRate {

	/**
	 * Ordered rows held by this instance; query swaps in a new Vector, setArr appends, and the
	 * save methods insert them in index order.
	 */
	private Vector schemas = new Vector();

	/** 所属数据源名称 */
	protected static String PrpDbName = "PRPDB";
	/**
	 * Same strings that getDbPool compares iDbName against to pick its connection properties.
	 */
	protected static String CognosDbName = "COGNOSDB";

	// 初始化变量数组
	public void initArr() throws Exception {
		// Drops all held rows by swapping in a new list; query calls it before loading.
		schemas = new Vector();
	}

	public void setArr(AccDepServeHourRateSchema iAccDepServeHourRateSchema)
			throws Exception {
		try {
			schemas.add(iAccDepServeHourRateSchema);
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * An index outside 0..getSize()-1 makes Vector.get throw, and that exception is passed on
	 * unchanged.
	 */
	public AccDepServeHourRateSchema getArr(int index) throws Exception {
		AccDepServeHourRateSchema accDepServeHourRateSchema = null;
		try {
			accDepServeHourRateSchema = (AccDepServeHourRateSchema) schemas
					.get(index);
		} catch (Exception e) {
			throw e;
		}
		return (accDepServeHourRateSchema);
	}

	public void remove(int index) throws Exception {
		try {
			// Later rows shift down one index, so callers removing several rows in a loop must
			// account for the shift.
			schemas.remove(index);
		} catch (Exception e) {
			throw e;
		}
	}

	public int getSize() throws Exception {
		return schemas.size();
	}

	public void query(String iWherePart) throws UserException, Exception {
		// The default limit comes from the QUERY_LIMIT_COUNT property, trimmed and parsed; a
		// missing or non-numeric value throws before the database is touched.
		query(iWherePart, Integer.parseInt(SysConst.getProperty(
				"QUERY_LIMIT_COUNT").trim()));
	}

	public void query(String iWherePart, int iLimitCount) throws UserException,
			Exception {
		String strSqlStatement = "";
		DBAccDepServeHourRate dbAccDepServeHourRate = new DBAccDepServeHourRate();
		// The row count is checked before anything is fetched; a limit of zero or less turns the
		// check off, and going over it throws UserException -98/-1003 while the held list stays as
		// it was.
		if (iLimitCount > 0
				&& dbAccDepServeHourRate.getCount(iWherePart) > iLimitCount) {
			throw new UserException(-98, -1003, "BLAccDepServeHourRate.query");
		}

		initArr();
		// iWherePart is appended after WHERE verbatim, so it may also carry an ORDER BY, as
		// createData does.
		strSqlStatement = " SELECT * FROM AccDepServeHourRate WHERE "
				+ iWherePart;
		// The held list becomes exactly the fetched rows; this variant fetches without a
		// caller-supplied pool.
		schemas = dbAccDepServeHourRate.findByConditions(strSqlStatement);
	}

	public void query(DbPool dbpool, String iWherePart) throws UserException,
			Exception {
		query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty(
				"QUERY_LIMIT_COUNT").trim()));
	}

	public void query(DbPool dbpool, String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		DBAccDepServeHourRate dbAccDepServeHourRate = new DBAccDepServeHourRate();
		// Here the count still goes through getCount without the passed pool; only the fetch below
		// uses dbpool.
		if (iLimitCount > 0
				&& dbAccDepServeHourRate.getCount(iWherePart) > iLimitCount) {
			throw new UserException(-98, -1003, "BLAccDepServeHourRate.query");
		}

		initArr();
		strSqlStatement = " SELECT * FROM AccDepServeHourRate WHERE "
				+ iWherePart;
		schemas = dbAccDepServeHourRate
				.findByConditions(dbpool, strSqlStatement);
	}

	public void save(DbPool dbpool) throws Exception {
		DBAccDepServeHourRate dbAccDepServeHourRate = new DBAccDepServeHourRate();
		int i = 0;
		// Inserts one row per held schema, reusing a single DB object via setSchema; an empty list
		// inserts nothing, and a failing insert stops the loop with earlier inserts left for the
		// caller to commit or roll back.
		for (i = 0; i < schemas.size(); i++) {
			dbAccDepServeHourRate.setSchema((AccDepServeHourRateSchema) schemas
					.get(i));
			dbAccDepServeHourRate.insert(dbpool);
		}
	}

	/**
	 * 开启事务保存，出错时回滚并抛出异常
	 * 
	 * @throws Exception
	 */
	public void save() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			this.save(dbpool);
			dbpool.commitTransaction();
		} catch (Exception e) {
			// Rolling back before rethrowing keeps a partly saved list out of the table; the pool
			// is closed whether the save failed or not.
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 根据传入空比数据创建空比率
	 * */
	public static void createData(String config, String YearMonth)
			throws UserException, Exception {
		String strSQL = "";
		String strSQL1 = "";
		String strCheckSQL = "";
		String depArticleCode1 = "";
		// Share left to hand out within the current center and DepArticleCode1 group; each starts
		// at 1, is reduced by every non-last row's share, and is reset after the group's last row.
		double ServersRate = 1;
		double ServeRatRate = 1;
		boolean isLast = false;
		String arrBranch[] = null;
		DbPool dbpool = null;
		ResultSet rs = null;
		BLAccDepServeHourRate blAccDepServeHourRate = new BLAccDepServeHourRate();
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		BLAccDepSort blAccDepSort = new BLAccDepSort();
		// T1 holds the detail rows of one branch and is reloaded per branch; T2 holds the
		// per-group sums and is only appended to, so it keeps groups from earlier branches and the
		// match below must compare branchcode too.
		BLAccDepServeHour blAccDepServeHourT1 = new BLAccDepServeHour();
		BLAccDepServeHour blAccDepServeHourT2 = new BLAccDepServeHour();

		try {
			dbpool = new DbPool();
			dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
			// 取到所有支公司
			arrBranch = blPrpDcompany.getAllBranchCode(dbpool);
			// An empty entry means the branch has no AccDepServeHour data on or before YearMonth
			// and is skipped later.
			String arrMaxYearmonth[] = new String[arrBranch.length];
			for (int i = 0; i < arrBranch.length; i++) {
				arrMaxYearmonth[i] = "";
				// Finds the latest month with data for this branch; for example, asking for 202403
				// when a branch has 202401 and 202402 gives 202402.
				strCheckSQL = "SELECT Max(YearMonth) as YearMonth FROM  AccDepServeHour  where  yearmonth <= '"
						+ escapeSql(YearMonth) + "'" + " and branchcode = '"
						+ escapeSql(arrBranch[i]) + "'";

				rs = dbpool.query(strCheckSQL);
				if (rs.next()) {
					// A null value and the text "null" are both treated as no data.
					if (rs.getString("YearMonth") != null
							&& !rs.getString("YearMonth").equals("null")) {
						arrMaxYearmonth[i] = rs.getString("YearMonth");
						rs.close();
					}
				}
				if (rs != null) {
					rs.close();
				}
			}
			// Branches without data are only listed on stderr; the run goes on with the others.
			StringBuffer bufferLog = new StringBuffer();
			for (int i = 0; i < arrMaxYearmonth.length; i++) {
				if (arrMaxYearmonth[i].length() == 0) {
					bufferLog.append(arrBranch[i] + ",");
				}
			}
			if (!(bufferLog.toString().length() <= 0)) {
				System.err
						.println("Data Creating Failed！AccDepServeHour表如下基层单位没有数据！！  "
								+ bufferLog.toString());
			}
			// The transaction starts only after the lookups, so the delete below and the final
			// inserts commit or roll back together.
			dbpool.beginTransaction();
			// Clears the target month for all branches, including those skipped for lack of data.
			new BLAccDepServeHourRate().deleteByYearMonth(dbpool, YearMonth);
			for (int i = 0; i < arrBranch.length; i++) {
				if (arrMaxYearmonth[i].equals("")) {
					continue;
				}
				// The ORDER BY puts rows of the same center and DepArticleCode1 next to each
				// other, which the group-end test in the loop below depends on; rates are stored
				// under YearMonth even when the source month is earlier.
				strSQL = "yearmonth = '" + escapeSql(arrMaxYearmonth[i])
						+ "' and branchcode = '" + escapeSql(arrBranch[i])
						+ "' order by centercode,branchcode,DepArticleCode1";
				blAccDepServeHourT1.query(strSQL);

				// One row per center and DepArticleCode1 with the summed Servers and ServeRat,
				// used as the divisor for each detail row.
				strSQL = "select yearmonth,centercode,branchcode,DepArticleCode1,sum(Servers) as Servers,sum(ServeRat) ServeRat  from AccDepServeHour  where branchcode = '"
						+ escapeSql(arrBranch[i])
						+ "' and yearmonth = '"
						+ escapeSql(arrMaxYearmonth[i])
						+ "' "
						+ "  group by  yearmonth,centercode,branchcode,DepArticleCode1";
				ResultSet resultSet = dbpool.query(strSQL);
				while (resultSet.next()) {
					AccDepServeHourSchema accDepServeHourSchema = new AccDepServeHourSchema();
					accDepServeHourSchema.setYearMonth(resultSet.getString("yearmonth"));
					accDepServeHourSchema.setCenterCode(resultSet
							.getString("centercode"));
					accDepServeHourSchema.setBranchCode(resultSet
							.getString("branchcode"));
					accDepServeHourSchema.setDepArticleCode1(resultSet
							.getString("DepArticleCode1"));
					// The sums are stored as text and parsed back with Double.parseDouble when
					// shares are computed.
					accDepServeHourSchema.setServers(""
							+ resultSet.getDouble("Servers"));
					accDepServeHourSchema.setServeRat(""
							+ resultSet.getDouble("ServeRat"));
					blAccDepServeHourT2.setArr(accDepServeHourSchema);
				}
				resultSet.close();
				for (int j = 0; j < blAccDepServeHourT1.getSize(); j++) {
					isLast = false;
					AccDepServeHourSchema accDepServeHourSchemaT1 = new AccDepServeHourSchema();
					accDepServeHourSchemaT1 = blAccDepServeHourT1.getArr(j);
					// A row ends its group when it is the branch's last row or the next row has a
					// different DepArticleCode1 or center code.
					if (j == blAccDepServeHourT1.getSize() - 1) {
						isLast = true;
					} else if (!accDepServeHourSchemaT1.getDepArticleCode1().equals(blAccDepServeHourT1
							.getArr(j + 1).getDepArticleCode1())
							|| !accDepServeHourSchemaT1.getCenterCode().equals(blAccDepServeHourT1
									.getArr(j + 1).getCenterCode())) {
						isLast = true;
					}
					// The group's last row takes the remainder instead of its own ratio; a one-row
					// group therefore gets 1.0.
					if (isLast) {
						AccDepServeHourRateSchema accDepServeHourRateSchema = new AccDepServeHourRateSchema();
						accDepServeHourRateSchema.setYearMonth(YearMonth);
						accDepServeHourRateSchema
								.setBranchCode(accDepServeHourSchemaT1
										.getBranchCode());
						accDepServeHourRateSchema
								.setCenterCode(accDepServeHourSchemaT1
										.getCenterCode());
						accDepServeHourRateSchema
								.setDepArticleCode1(accDepServeHourSchemaT1
										.getDepArticleCode1());
						accDepServeHourRateSchema
								.setDepArticleCode2(accDepServeHourSchemaT1
										.getDepArticleCode2());
						accDepServeHourRateSchema
								.setDepArticleName1(accDepServeHourSchemaT1
										.getDepArticleName1());
						accDepServeHourRateSchema
								.setDepArticleName2(accDepServeHourSchemaT1
										.getDepArticleName2());
						// For example, if two earlier rows each got 0.3333, the remainder 0.3334
						// is stored here so the group's shares total 1.
						accDepServeHourRateSchema.setServersRate(String
								.valueOf(ServersRate));
						accDepServeHourRateSchema.setServeRatRate(String
								.valueOf(ServeRatRate));

						blAccDepServeHourRate.setArr(accDepServeHourRateSchema);

						// Resetting here starts the next group with a full share of 1.
						ServersRate = 1;
						ServeRatRate = 1;
						if (j != blAccDepServeHourT1.getSize() - 1) {
							depArticleCode1 = blAccDepServeHourT1
									.getArr(j + 1).getDepArticleCode1();
						} else {
							depArticleCode1 = "";
						}
					} else {
						// Scans the sums for the group matching this row on month, center,
						// DepArticleCode1 and branch; rows of other groups are passed over.
						for (int k = 0; k < blAccDepServeHourT2.getSize(); k++) {
							AccDepServeHourSchema accDepServeHourSchemaT2 = new AccDepServeHourSchema();
							AccDepServeHourRateSchema accDepServeHourRateSchema = new AccDepServeHourRateSchema();
							accDepServeHourSchemaT2 = blAccDepServeHourT2
									.getArr(k);
							if (!accDepServeHourSchemaT1.getYearMonth().equals(
									accDepServeHourSchemaT2.getYearMonth())
									|| !accDepServeHourSchemaT1.getCenterCode()
											.equals(accDepServeHourSchemaT2
													.getCenterCode())
									|| !accDepServeHourSchemaT1
											.getDepArticleCode1().equals(
													accDepServeHourSchemaT2
															.getDepArticleCode1())
									|| !accDepServeHourSchemaT1.getBranchCode()
											.equals(accDepServeHourSchemaT2
													.getBranchCode())) {
								continue;
							} else {
								depArticleCode1 = accDepServeHourSchemaT1
										.getDepArticleCode1();
								accDepServeHourRateSchema
										.setYearMonth(YearMonth);
								accDepServeHourRateSchema
										.setBranchCode(accDepServeHourSchemaT1
												.getBranchCode());
								accDepServeHourRateSchema
										.setCenterCode(accDepServeHourSchemaT1
												.getCenterCode());
								accDepServeHourRateSchema
										.setDepArticleCode1(accDepServeHourSchemaT1
												.getDepArticleCode1());
								accDepServeHourRateSchema
										.setDepArticleCode2(accDepServeHourSchemaT1
												.getDepArticleCode2());
								accDepServeHourRateSchema
										.setDepArticleName1(accDepServeHourSchemaT1
												.getDepArticleName1());
								accDepServeHourRateSchema
										.setDepArticleName2(accDepServeHourSchemaT1
												.getDepArticleName2());
								// A zero group total stores "0.0" and leaves the remainder alone,
								// so the group's last row ends up with 1.0.
								if (Double.parseDouble(accDepServeHourSchemaT2.getServers()) == 0) {
									accDepServeHourRateSchema.setServersRate("0.0");
								} else {
								accDepServeHourRateSchema
										.setServersRate(String.valueOf(Str.round(
												Double.parseDouble(accDepServeHourSchemaT1
														.getServers())
														/ Double.parseDouble(accDepServeHourSchemaT2
																.getServers()),
												4)));
								}
								if (Double.parseDouble(accDepServeHourSchemaT2.getServeRat()) == 0) {
									accDepServeHourRateSchema.setServeRatRate("0.0");
								} else {
								accDepServeHourRateSchema
										.setServeRatRate(String.valueOf(Str
												.round(Double
														.parseDouble(accDepServeHourSchemaT1
																.getServeRat())
														/ Double.parseDouble(accDepServeHourSchemaT2
																.getServeRat()),
														4)));
								}
								if (Double.parseDouble(accDepServeHourSchemaT2.getServers()) != 0) {
								// The same Str.round result with 4 that was stored for this row is
								// taken off the remainder.
								ServersRate = ServersRate
										- Str.round(
												Double.parseDouble(accDepServeHourSchemaT1
														.getServers())
														/ Double.parseDouble(accDepServeHourSchemaT2
																.getServers()),
												4);
								}
								if (Double.parseDouble(accDepServeHourSchemaT2.getServeRat()) != 0) {
								ServeRatRate = ServeRatRate
										- Str.round(Double
												.parseDouble(accDepServeHourSchemaT1
														.getServeRat())
												/ Double.parseDouble(accDepServeHourSchemaT2
														.getServeRat()), 4);
								}
								// If the shares so far overshoot 1, this row gets only what was
								// left before it (its ratio plus the negative remainder) and the
								// remainder is pinned at 0, so later rows of the group still
								// deduct from zero.
								if (ServersRate < 0) {
									accDepServeHourRateSchema
											.setServersRate(String
													.valueOf(Str.round(
															Double.parseDouble(accDepServeHourSchemaT1
																	.getServers())
																	/ Double.parseDouble(accDepServeHourSchemaT2
																			.getServers())
																	+ ServersRate,
															4)));
									ServersRate = 0;
								}
								if (ServeRatRate < 0) {
									accDepServeHourRateSchema
											.setServeRatRate(String
													.valueOf(Str.round(
															Double.parseDouble(accDepServeHourSchemaT1
																	.getServeRat())
																	/ Double.parseDouble(accDepServeHourSchemaT2
																			.getServeRat())
																	+ ServeRatRate,
															4)));
									ServeRatRate = 0;
								}
								blAccDepServeHourRate
										.setArr(accDepServeHourRateSchema);
							}
						}
					}
				}
			}
			// All rates built for every branch are inserted in the same transaction as the earlier
			// delete.
			blAccDepServeHourRate.save(dbpool);

			dbpool.commitTransaction();
		} catch (UserException ue) {
			ue.printStackTrace();
			// Any failure undoes the delete and all inserts of this run before the exception is
			// rethrown.
			dbpool.rollbackTransaction();
			throw ue;
		} catch (Exception e) {
			e.printStackTrace();
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * @param iDbName
	 * @return DbPool
	 */
	private DbPool getDbPool(String iDbName) throws UserException, Exception {
		// Connection properties are chosen by iDbName; a name other than PRPDB or COGNOSDB leaves
		// URL, user and password as empty strings for openOra.
		DbPool dbpool = new DbPool();
		String strUrl = "";
		String strUser = "";
		String strPwd = "";
		try {
			if (iDbName.equals("PRPDB")) {
				strUrl = SysConst.getProperty("PRPDB_URL");
				strUser = SysConst.getProperty("PRPDB_USER");
				strPwd = SysConst.getProperty("PRPDB_PASSWORD");
			}

			if (iDbName.equals("COGNOSDB")) {
				strUrl = SysConst.getProperty("COGNOSDB_URL");
				strUser = SysConst.getProperty("COGNOSDB_USER");
				strPwd = SysConst.getProperty("COGNOSDB_PASSWORD");
			}
			dbpool.openOra(strUrl, strUser, strPwd);
		} catch (Exception ex) {
			throw ex;
		} finally {
			dbpool.close();
		}
		return dbpool;
	}

	/**
	 * 对本类包含的业务数据进行批量提交
	 * 
	 * @throws Exception
	 */
	public void saveServeHour() throws Exception {
		// Same transaction handling as save(), wrapped around saveServeHour(dbpool).
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			saveServeHour(dbpool);
			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 对本类包含的业务数据进行批量提交
	 * 
	 * @throws Exception
	 */
	public void saveServeHour(DbPool dbpool) throws Exception {
		DBAccDepServeHour dbAccDepServeHour = new DBAccDepServeHour();
		// The first held row's YearMonth, CenterCode and BranchCode decide what is deleted before
		// all rows are inserted; rows with other keys are inserted without any prior delete, and
		// an empty list changes nothing.
		if (this.getSize() > 0) {
			this.cancel(dbpool, this.getArr(0).getYearMonth(), this
					.getArr(0).getCenterCode(),
					this.getArr(0).getBranchCode());
			this.save(dbpool);
		}
	}

	/**
	 * 根据年月及中心代码、基层代码，撤销AccDepServeHourRate表记录
	 * 
	 * @param dbpool
	 * @param iYearMonth
	 * @param iCenterCode
	 * @param iBranchCode
	 * @throws Exception
	 */
	public void cancel(DbPool dbpool, String iYearMonth, String iCenterCode,
			String iBranchCode) throws Exception {
		String strSqlStatement = "";
		// Removes only rows matching all three keys; every value is quote-escaped before it is put
		// in the statement.
		strSqlStatement = " DELETE FROM Accdepservehourrate WHERE YearMonth = '"
				+ escapeSql(iYearMonth)
				+ "' and CenterCode='"
				+ escapeSql(iCenterCode)
				+ "' and BranchCode='" + escapeSql(iBranchCode) + "'";
		dbpool.delete(strSqlStatement);
	}

	private static String escapeSql(String value) {
		// Doubles each single quote so the value stays inside its quoted literal, for example a'b
		// becomes a''b; null comes back as null, which string concatenation turns into the text
		// null.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * 将当前月的数据复制生成下一月的数据
	 * 
	 * @param currentMonth
	 * @param nextMonth
	 * @throws Exception
	 */
	public void autoAddNextMonthData(String currentMonth, String nextMonth)
			throws Exception {
		StringBuffer strSQL = new StringBuffer(1000);
		DbPool dbpool = new DbPool();
		// Opens its own pool and transaction and delegates to the variant that takes a DbPool.
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			autoAddNextMonthData(dbpool, currentMonth, nextMonth);
			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			if (dbpool != null) {
				dbpool.close();
			}
		}
	}

	/**
	 * 将当前月的数据复制生成下一月的数据
	 * 
	 * @param dbpool
	 * @param currentMonth
	 * @param nextMonth
	 * @throws Exception
	 */

	public void autoAddNextMonthData(DbPool dbpool, String currentMonth,
			String nextMonth) throws Exception {
		StringBuffer strSQL = new StringBuffer(1000);
		dbpool.beginTransaction();

		// The insert has no column list, so the selected columns must follow the table's column
		// order; rows already present for nextMonth are not removed first.
		strSQL.append(" insert into accdepservehourrate ");
		strSQL.append("   select '" + escapeSql(nextMonth) + "' as yearmonth, ");
		strSQL.append("          t.centercode,          ");
		strSQL.append("          t.branchcode,          ");
		strSQL.append("          t.departiclecode1,     ");
		strSQL.append("          t.departiclename1,     ");
		strSQL.append("          t.departiclecode2,     ");
		strSQL.append("          t.departiclename2,     ");
		strSQL.append("          t.serversrate,         ");
		strSQL.append("          t.serveratrate,        ");
		strSQL.append("          t.flag                 ");
		strSQL.append("     from accdepservehourrate t  ");
		// Every row of currentMonth is copied, with only yearmonth changed to nextMonth.
		strSQL.append("    where t.yearmonth = '" + escapeSql(currentMonth) + "' ");

		dbpool.executeUpdate(strSQL.toString());
	}

	/**
	 * 根据年份月份删除对应的数据
	 * 
	 * @param dbpool
	 * @param yearMonth
	 * @throws Exception
	 */
	public void deleteByYearMonth(DbPool dbpool, String yearMonth)
			throws Exception {
		// Deletes the whole month across all centers and branches.
		String sql = "delete FROM accdepservehourrate acc WHERE acc.yearmonth = '"
				+ escapeSql(yearMonth) + "'";

		dbpool.executeUpdate(sql);
	}

	public static void main(String args[]) throws Exception {
		BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
		String yearMonth = null;
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("yyyyMM");

		// 不带年月参数，则默认为当前月的前1个月
		if (args.length == 1) {
			yearMonth = blAccMonthTrace.getPreYearMonth(df.format(calendar
					.getTime()));
		}
		// 带有年月参数，则为传入参数
		if (args.length == 2) {
			yearMonth = args[1];
		}
		// SysConst must be initialised before createData, which reads the DDCCDATASOURCE property.
		SysConst.init(args[0], false);
		createData(args[0], yearMonth);
	}

}
