/*
 * Keeps an in-memory list of AccPrpStatistics records, moves it to and from the database, and
 * builds the monthly statistics rows for that table and for AccPrpStatisticsKind. The query
 * methods replace the list with rows matching a WHERE text from the caller. save inserts every
 * listed record, and cancel deletes each record by its six-column key; the variants without a pool
 * open their own connection and transaction. The generate methods first delete the month's
 * previous result, then either run one INSERT ... SELECT over AccDmiddle or AccDmiddleKind, or
 * read a grouped query into the list and save it. The check methods sum one column for a month and
 * a branch or centre code and report whether it is non-zero. Values placed inside quoted SQL
 * literals pass through escapeLiteral, but the WHERE text given to query is used as it stands.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccPrpStatistics;
import com.sylarix.account.schema.AccPrpStatisticsSchema;
import com.sylarix.utiall.dbsvr.DBPrpDcompany;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Instances keep state: the schemas list is shared by query, setArr, cancel, save and the two
 * generate methods that read rows back. Records left over from an earlier call are still held when
 * a later call saves or deletes.
 */
public class BLAccPrpStatistics {
	/**
	 * Holds records in insertion order. The raw Vector accepts any object, but getArr, cancel and
	 * save cast each element to AccPrpStatisticsSchema, so any other type fails there with
	 * ClassCastException.
	 */
	private Vector schemas = new Vector();

	public BLAccPrpStatistics() {
	}

	/**
	 * Discards every held record. Call it before reusing an instance for setArr, save or the
	 * generate methods that append, because those work on whatever is already held.
	 */
	public void initArr() throws Exception {
		this.schemas = new Vector();
	}

	/**
	 * Appends at the end, so getArr(getSize() - 1) returns the record just added. Duplicates and
	 * null are accepted, but a null entry later makes cancel fail when it calls the key getters.
	 */
	public void setArr(AccPrpStatisticsSchema iAccPrpStatisticsSchema) throws Exception {
		try {
			this.schemas.add(iAccPrpStatisticsSchema);
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * The index is zero-based. An index below 0, or at or past getSize(), makes Vector.get throw
	 * ArrayIndexOutOfBoundsException, which is passed on unchanged.
	 */
	public AccPrpStatisticsSchema getArr(int index) throws Exception {
		AccPrpStatisticsSchema accPrpStatisticsSchema = null;
		try {
			accPrpStatisticsSchema = (AccPrpStatisticsSchema) this.schemas
					.get(index);
		} catch (Exception e) {
			throw e;
		}
		return accPrpStatisticsSchema;
	}

	/**
	 * Removes one record by zero-based index, and the records after it shift down by one. To
	 * remove several in a loop, go from the highest index down.
	 */
	public void remove(int index) throws Exception {
		try {
			this.schemas.remove(index);
		} catch (Exception e) {
			throw e;
		}
	}

	public int getSize() throws Exception {
		return this.schemas.size();
	}

	/**
	 * Reads the row cap from QUERY_LIMIT_COUNT, trims it and parses it as an int. A non-numeric
	 * value raises NumberFormatException before any database access.
	 */
	public void query(String iWherePart) throws UserException, Exception {
		query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	/**
	 * Loads every AccPrpStatistics row matching iWherePart and replaces the held list with them.
	 * iWherePart is appended after WHERE as raw SQL, so it must be a complete condition that
	 * supplies its own quoting.
	 */
	public void query(String iWherePart, int iLimitCount)throws UserException, Exception {
		String strSqlStatement = "";
		DBAccPrpStatistics dbAccPrpStatistics = new DBAccPrpStatistics();
		// A positive cap is enforced by counting first. With a cap of 500 and 501 matches,
		// UserException (-98, -1003) is thrown and the held list stays as it was. A cap of 0 or
		// less skips the count entirely.
		if (iLimitCount > 0 && dbAccPrpStatistics.getCount(iWherePart) > iLimitCount)
			throw new UserException(-98, -1003, "BLAccPrpStatistics.query");
		initArr();
		strSqlStatement = " SELECT * FROM AccPrpStatistics WHERE " + iWherePart;
		// The returned collection becomes the list itself, so the initArr above only has an effect
		// if findByConditions throws, leaving the list empty.
		this.schemas = dbAccPrpStatistics.findByConditions(strSqlStatement);
	}

	/**
	 * Same as query(String), but the SELECT reads through the caller's pool, so it runs on the
	 * caller's connection.
	 */
	public void query(DbPool dbpool, String iWherePart) throws UserException,Exception {
		query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	/**
	 * Pool-based form of query(String, int). It applies the same cap rule and replaces the list in
	 * the same way, with the SELECT run on dbpool.
	 */
	public void query(DbPool dbpool, String iWherePart, int iLimitCount)throws UserException, Exception {
		String strSqlStatement = "";
		DBAccPrpStatistics dbAccPrpStatistics = new DBAccPrpStatistics();
		// The count uses the getCount overload that is not given dbpool. Only the SELECT below
		// uses the caller's connection.
		if (iLimitCount > 0 && dbAccPrpStatistics.getCount(iWherePart) > iLimitCount)
			throw new UserException(-98, -1003, "BLAccPrpStatistics.query");
		initArr();
		strSqlStatement = " SELECT * FROM AccPrpStatistics WHERE " + iWherePart;
		this.schemas = dbAccPrpStatistics.findByConditions(dbpool, strSqlStatement);
	}

	/**
	 * Deletes every held record in a transaction of its own, opened on the DDCCDATASOURCE data
	 * source read through SysConst. Either all deletes commit, or on any exception all are rolled
	 * back and the exception is rethrown.
	 */
	public void cancel() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			// Begin, work and commit run in this order so the deletes made by cancel(DbPool) take
			// effect only together.
			dbpool.beginTransaction();
			cancel(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		} catch (Exception e) {
			dbpool.rollbackTransaction();//进行回滚
			dbpool.close();//结束数据库连接
			throw e;
		} finally {
			// The pool is closed on every path, and this finally block runs after the explicit
			// close calls above as well.
			dbpool.close();
		}
	}

	/**
	 * Deletes each held record, in list order, by its key of yearMonth, centerCode, branchCode,
	 * comCode, classCode and carSort. It uses the caller's pool and issues no commit. An empty
	 * list sends no statements, and the list itself is left unchanged, so the records stay held
	 * after deletion.
	 */
	public void cancel(DbPool dbpool) throws SQLException, Exception {
		int intCount = 0;
		AccPrpStatisticsSchema accPrpStatisticsSchema = new AccPrpStatisticsSchema();
		DBAccPrpStatistics dbAccPrpStatistics = new DBAccPrpStatistics();
		// The size is read once, so the list must not change while the loop runs.
		intCount = this.schemas.size();
		try {
			for (int i = 0; i < intCount; i++) {
				accPrpStatisticsSchema = (AccPrpStatisticsSchema) this.schemas
						.get(i);
				// If the delete for record i fails, records 0 to i-1 are already deleted inside
				// the caller's transaction, and the caller decides whether to roll back.
				dbAccPrpStatistics.delete(dbpool, accPrpStatisticsSchema.getYearMonth(), accPrpStatisticsSchema.getCenterCode(), accPrpStatisticsSchema.getBranchCode(), accPrpStatisticsSchema.getComCode(), accPrpStatisticsSchema.getClassCode(), accPrpStatisticsSchema.getCarSort());
			}
		} catch (SQLException se) {
			throw se;
		} catch (Exception e) {
			throw e;
		}
	}


	/**
	 * Inserts every held record through one reused DBAccPrpStatistics, loading each schema with
	 * setSchema right before its insert. It runs in the caller's transaction and issues no commit.
	 * An empty list inserts nothing, and a failing insert stops the loop with earlier inserts
	 * still pending.
	 */
	public void save(DbPool dbpool) throws Exception {
		DBAccPrpStatistics dbAccPrpStatistics = new DBAccPrpStatistics();
		int i = 0;
		for (i = 0; i < this.schemas.size(); i++) {
			dbAccPrpStatistics.setSchema((AccPrpStatisticsSchema) this.schemas.get(i));
			dbAccPrpStatistics.insert(dbpool);
		}

	}


	/**
	 * Wraps save(DbPool) in its own connection on DDCCDATASOURCE (read through SysConst) and a
	 * single transaction, so either the whole list is inserted or none of it is.
	 */
	public void save() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			save(dbpool);
			dbpool.commitTransaction();//提交事物
		} catch (Exception e) {
			dbpool.rollbackTransaction();//出现异常，进行回滚
			throw e;
		} finally {
			dbpool.close();//结束数据库连接
		}
	}
	/**
	 * 判断是否需要进行进位（机构有数据）
	 * @param dbpool
	 * @param iYearMonth
	 * @param iBranchCode
	 * @param dataType 1policycount 2sumpremium
	 * @return
	 * @throws UserException
	 * @throws Exception
	 */
	public boolean checkBranchData(DbPool dbpool, String iYearMonth,String iBranchCode,int dataType) throws UserException, Exception {
		// dataType is the 1-based column index into the select below: 1 PolicyCount, 2 SumPremium,
		// 3 ClaimCount, 4 SumPaid, 5 FciPremium, 6 FcoPremium. A value outside 1 to 6 makes
		// getDouble throw SQLException.
		boolean iSum = false;
		// Only rows with carSort '00' are summed. The JQX variants below take a different set:
		// class D1 rows whose carSort is not '00'.
		String strSQL = " select Sum(PolicyCount) PolicyCount, Sum(SumPremium) SumPremium, "
				         + " sum(ClaimCount) ClaimCount, Sum(SumPaid) SumPaid, sum(FciPremium) FciPremium, "
				         + " sum(FcoPremium) FcoPremium from AccPrpStatistics "
				         + " where yearMonth='"
				         + escapeLiteral(iYearMonth) + "' and branchCode='"+escapeLiteral(iBranchCode)+"' "
				         + " and carSort='00'";
		ResultSet resultSet = dbpool.query(strSQL);
		// An aggregate without GROUP BY returns one row even when nothing matches. The sums are
		// then SQL NULL, getDouble returns 0 and the method returns false. A matching row with
		// SumPremium 0 and dataType 2 also gives false, while PolicyCount 3 with dataType 1 gives
		// true.
		if (resultSet.next()) {
			// Any non-zero sum counts, including a negative one: a SumPaid total of -20 with
			// dataType 4 returns true.
			if (resultSet.getDouble(dataType) != 0) {
				iSum = true;
			}
		}
		resultSet.close();
		return iSum;
	}
	/**
	 * 判断是否需要进行进位（核算单位有数据）
	 * @param dbpool
	 * @param iYearMonth
	 * @param iCenterCode
	 * @param dataType 1policycount 2sumpremium
	 * @return
	 * @throws UserException
	 * @throws Exception
	 */
	public boolean checkCenterData(DbPool dbpool, String iYearMonth,String iCenterCode,int dataType) throws UserException, Exception {
		// Same test as checkBranchData, but the month's carSort '00' rows are selected by
		// centerCode instead of branchCode. dataType has the same 1-based meaning.
		boolean iSum = false;
		  String strSQL = " select Sum(PolicyCount) PolicyCount, Sum(SumPremium) SumPremium, "
				         + " sum(ClaimCount) ClaimCount, Sum(SumPaid) SumPaid, sum(FciPremium) FciPremium, "
				         + " sum(FcoPremium) FcoPremium from AccPrpStatistics "
				         + " where yearMonth='"
				         + escapeLiteral(iYearMonth) + "' and centerCode='"+escapeLiteral(iCenterCode)+"' "
				         + " and carSort='00'";
		ResultSet resultSet = dbpool.query(strSQL);
		if (resultSet.next()) {
			if (resultSet.getDouble(dataType) != 0) {
				iSum = true;
			}
		}
		resultSet.close();
		return iSum;
	}


	/**
	 * 判断分地区机动车是否需要进行进位（机构有数据）
	 * @param dbpool
	 * @param iYearMonth
	 * @param iBranchCode
	 * @param dataType 1policycount 2sumpremium
	 * @return
	 * @throws UserException
	 * @throws Exception
	 */
	public boolean checkBranchJQXData(DbPool dbpool, String iYearMonth,String iBranchCode,int dataType) throws UserException, Exception {
		// Sums only class D1 rows whose carSort is not '00', so it reports whether the chosen
		// column has any non-zero car-nature detail for the month and branch. Rows with a NULL
		// carSort are excluded too, because <> never matches NULL.
		boolean iSum = false;
		 // The month and code pass through escapeLiteral before being quoted, while 'D1' and '00'
		 // are fixed literals.
		 String strSQL = " select Sum(PolicyCount) PolicyCount, Sum(SumPremium) SumPremium, "
				         + " sum(ClaimCount) ClaimCount, Sum(SumPaid) SumPaid, sum(FciPremium) FciPremium, "
				         + " sum(FcoPremium) FcoPremium from AccPrpStatistics "
				         + " where yearMonth='"
				         + escapeLiteral(iYearMonth) + "' and branchCode='"+escapeLiteral(iBranchCode)+"' "
				         + " and classCode='D1' and carSort<>'00'";
		ResultSet resultSet = dbpool.query(strSQL);
		if (resultSet.next()) {
			if (resultSet.getDouble(dataType) != 0) {
				iSum = true;
			}
		}
		resultSet.close();
		return iSum;
	}
	/**
	 * 判断分地区机动车是否需要进行进位（核算单位有数据）
	 * @param dbpool
	 * @param iYearMonth
	 * @param iCenterCode
	 * @param dataType 1policycount 2sumpremium
	 * @return
	 * @throws UserException
	 * @throws Exception
	 */
	public boolean checkCenterJQXData(DbPool dbpool, String iYearMonth,String iCenterCode,int dataType) throws UserException, Exception {
		// Centre-code counterpart of checkBranchJQXData, with the same D1 and carSort filter and
		// the same dataType meaning.
		boolean iSum = false;
		 String strSQL = " select Sum(PolicyCount) PolicyCount, Sum(SumPremium) SumPremium, "
				         + " sum(ClaimCount) ClaimCount, Sum(SumPaid) SumPaid, sum(FciPremium) FciPremium, "
				         + " sum(FcoPremium) FcoPremium from AccPrpStatistics "
				         + " where yearMonth='"
				         + escapeLiteral(iYearMonth) + "' and centerCode='"+escapeLiteral(iCenterCode)+"' "
				         + " and classCode='D1' and carSort<>'00'";
		ResultSet resultSet = dbpool.query(strSQL);
		if (resultSet.next()) {
			if (resultSet.getDouble(dataType) != 0) {
				iSum = true;
			}
		}
		resultSet.close();
		return iSum;
	}

	/**
	 * [机构统计]生成PRP段
	 * @param dbpool
	 * @param yearMonth
	 * @param classCode
	 * @param comLevel
	 * @param flag
	 * @throws UserException
	 * @throws Exception
	 */
	public void generatePrpData(DbPool dbpool, String yearMonth,String classCode,int comLevel,String flag)
				throws UserException, Exception{
		String DBType = SysConfig.getProperty("DBTYPE");
		String strSQL = "";
		//清除上次计算的本次机构结果
		String sqlStatement = "Delete from accPrpStatistics where YearMonth='"+escapeLiteral(yearMonth)+"'"
							+" and YearMonth='"+escapeLiteral(yearMonth)+"'"
							+" and comlevel='"+comLevel+"'"
							+" and shareflag='"+escapeLiteral(flag)+"'"
							+" and shareclasscode='"+escapeLiteral(classCode)+"'";
		// Runs before the insert so that rerunning the same month, comLevel, shareflag and
		// shareclasscode replaces the earlier rows instead of adding to them. Rows of the month
		// with other levels, flags or classes are kept. comLevel is written inside quotes, so 2
		// becomes '2'.
		dbpool.delete(sqlStatement);

		if(DBType.equals("DB2")) { //DB2数据库
			strSQL =
				//业务分类
		        " Select yearmonth,comcode,Classcode,(case when (carsort is null or carsort = ' ') then '00' else carsort end) carsort,"
				//保单件数
		        +"sum(policycount) policycount,"
		        +"sum(sumpremium) sumpremium,"
		      //理赔件数
		        +"sum(claimcount) claimcount,"
		        +"sum(endcasepaid) endcasepaid,"
				//分出责任保费
		        +"sum(FciPremium) FciPremium,"
				//分入责任保费
		        +"sum(FcoPremium) FcoPremium "
		        +"From ("
//	1、按二级机构出单机构、保险险种、车辆使用性质、车辆种类进行汇总；
		        +" Select yearmonth,comcode,Classcode,'' carsort, "
//		保单件数
		        +"sum(policycount) policycount,"
		        +"sum(sumpremium) sumpremium,"
//		理赔件数
		        +"sum(claimcount) claimcount,"
		        +"sum(endcasepaid) endcasepaid,"
//		分出责任保费
		        +"sum(FCIPREMIUM) FCIPREMIUM," 
//		分入责任保费
		        +"sum(FCOPREMIUM) FCOPREMIUM "
		        +"From accdmiddle a "
		        + "Where a.leveles =1 Group By yearmonth,comcode,classcode,usenaturecode,carkindcode "
//		2、按二级机构出单机构、保险险种D1（汇总后）；
		        +"Union All "
		        +" Select yearmonth,comcode,'D1' Classcode,'00' carsort, "		        
//		保单件数
		        +"sum(policycount) policycount,"
		        +"sum(sumpremium) sumpremium,"
//		理赔件数
		        +"sum(claimcount) claimcount,"
		        +"sum(endcasepaid) endcasepaid,"
//		分出责任保费
		        +"sum(FCIPREMIUM) FCIPREMIUM," 
//		分入责任保费
		        +"sum(FCOPREMIUM) FCOPREMIUM "
		        +"From accdmiddle a "
		        + "Where a.leveles =2 Group By yearmonth,comcode,classcode,usenaturecode,carkindcode "
//		3、按二级机构出单机构、保险险种、车辆使用性质、车辆种类进行汇总，不分强制和商业；
		        +"Union All "
		        +"Select yearmonth,comcode,Classcode,a.carnaturecode carsort, "
//		保单件数
		        +"policycount,"
		        +"sumpremium,"
//		理赔件数
		        +"claimcount,"
		        +"endcasepaid,"
//		分出责任保费
		        +"FCIPREMIUM," 
//		分入责任保费
		        +"FCOPREMIUM "
		        	
		        +"From   "
		        + " prpdcarnature a , "
		        + "( Select yearmonth,comcode,Classcode,usenaturecode,carkindcode, "
		        //3业务 
		        +"sum(policycount) policycount,"
		        +"sum(sumpremium) sumpremium,"
		        //5理赔
		        +"sum(claimcount) claimcount,"
		        +"sum(endcasepaid) endcasepaid ,"
		        //6分出分入
		        +"sum(FCIPREMIUM) FCIPREMIUM,"
		        +"sum(FCOPREMIUM) FCOPREMIUM,"
		        +"itemcode "
		        +" From accdmiddle Where leveles =3 "
		        +"Group By yearmonth,itemcode,comcode,classcode,usenaturecode,carkindcode"
		        +")b Where a.usenaturecode=b.usenaturecode And a.carkindcode =b.carkindcode"
		        +") x Where yearMonth='" + escapeLiteral(yearMonth) + "'" + " Group By yearmonth,comcode,Classcode,carsort";
		}
		
		// Builds one INSERT ... SELECT that aggregates AccDmiddle directly into AccPrpStatistics
		// inside the database, so no rows pass through the held list. The padding spaces in each
		// append keep neighbouring tokens apart once the pieces are joined.
		StringBuffer strSql = new StringBuffer();
		strSql.append("Insert Into AccPrpStatistics(\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("		yearmonth,                                                    ");
		strSql.append("		centercode,                                                   ");
		strSql.append("		branchcode,                                                   ");
		strSql.append("		comcode,                                                      ");
		strSql.append("		classcode,                                                    ");
		strSql.append("		riskcode,                                                     ");
		strSql.append("		carsort,                                                      ");
		strSql.append("		policycount,                                                  ");
		strSql.append("		sumpremium,                                                   ");
		strSql.append("		claimcount,                                                   ");
		strSql.append("		sumpaid,                                                      ");
		strSql.append("		FCIPREMIUM,                                                   ");
		strSql.append("		FCOPREMIUM,                                                   ");
		strSql.append("		businesstype1,                                                ");
		strSql.append("		comlevel,                                                     ");
		strSql.append("		sharecomcode,                                                 ");
		strSql.append("		shareclasscode,                                               ");
		strSql.append("		shareflag                                                     ");
		strSql.append(")                                                                ");
		strSql.append("Select                                                           ");
		strSql.append("	d.yearmonth,                                                    ");
		strSql.append("	d.centercode,                                                   ");
		strSql.append("	d.branchcode,                                                   ");
		strSql.append("	d.comcode,                                                      ");
		strSql.append("	d.classcode,                                                    ");
		strSql.append("	d.riskcode,                                                     ");
		// decode turns a missing car nature (no prpdcarnature match) into '00'. The same
		// expression is repeated in GROUP BY because the select alias cannot be used there.
		strSql.append("	decode(y.carnaturecode,Null,'00',y.carnaturecode) As carsort,   ");
		strSql.append("	sum(policycount) policycount,                                   ");
		strSql.append("	sum(sumpremium) sumpremium,                                     ");
		strSql.append("	sum(claimcount) claimcount,                                     ");
		strSql.append("	sum(endcasepaid) endcasepaid,                                   ");
		strSql.append("	sum(FCIPREMIUM) FCIPREMIUM,                                     ");
		strSql.append("	sum(FCOPREMIUM) FCOPREMIUM,                                     ");
		// businessflag is stored as businesstype1, and the share columns are copied through, so
		// all of them also take part in the grouping.
		strSql.append("	d.businessflag As businesstype1,                                ");
		strSql.append("	d.comlevel,                                                     ");
		strSql.append("	d.sharecomcode,                                                 ");
		strSql.append("	d.shareclasscode,                                               ");
		strSql.append("	d.shareflag                                                     ");
		strSql.append("From AccDmiddle d,                                               ");
		strSql.append("	prpdcarnature y                                                 ");
		// The (+) marks an outer join on prpdcarnature. AccDmiddle rows with no matching use
		// nature and car kind are kept, with a null carnaturecode.
		strSql.append("Where d.usenaturecode=y.usenaturecode(+)                         ");
		strSql.append("	And d.carkindcode=y.carkindcode(+)                              ");
		// These filters match the delete above column for column, so the insert rebuilds exactly
		// the slice that was just removed.
		strSql.append("	And d.yearmonth='"+escapeLiteral(yearMonth)+"'                                 ");
		// comLevel is an int formatted into a quoted literal, so level 2 compares as '2', as in
		// the delete.
		strSql.append("	And d.comlevel='"+comLevel+"'                               ");
		strSql.append("	And d.shareflag='"+escapeLiteral(flag)+"'                                  ");
		strSql.append("	And d.shareclasscode='"+escapeLiteral(classCode)+"'                        ");
		// Sums run over all AccDmiddle rows that share every grouped column. Two such rows with
		// sumpremium 100 and 250 become one inserted row with 350.
		strSql.append("Group By d.yearmonth,                                            ");
		strSql.append("	d.centercode,                                                   ");
		strSql.append("	d.branchcode,                                                   ");
		strSql.append("	d.comcode,                                                      ");
		strSql.append("	d.classcode,                                                    ");
		strSql.append("	d.riskcode,                                                     ");
		strSql.append("	decode(y.carnaturecode,Null,'00',y.carnaturecode) ,             ");
		strSql.append("	d.businessflag,                                                 ");
		strSql.append("	d.comlevel,                                                     ");
		strSql.append("	d.sharecomcode,                                                 ");
		strSql.append("	d.shareclasscode,                                               ");
		strSql.append("	d.shareflag                                                     ");
		// No commit is issued here; committing or rolling back the delete and insert is left to
		// whoever owns dbpool.
		dbpool.executeUpdate(strSql.toString());
	}

	/**
	 * [总部统计]生成PRP段
	 * @param dbpool
	 * @param yearMonth
	 * @throws UserException
	 * @throws Exception
	 */
	public void generatePrpClassData(DbPool dbpool, String yearMonth)
				throws UserException, Exception{
		// Rebuilds the whole month: every AccPrpStatistics row for yearMonth is deleted, whatever
		// its level or flags, and the rows are then recomputed from AccDmiddle through the held
		// list.
		String DBType = SysConfig.getProperty("DBTYPE");
		String strSQL = "";
		String sqlStatement = "Delete from accPrpStatistics where YearMonth='"+escapeLiteral(yearMonth)+"'";
		dbpool.delete(sqlStatement);
		// Both branches combine three AccDmiddle sources with UNION ALL: leveles 1 with an empty
		// carsort, leveles 2 with carsort '00', and leveles 3 joined to prpdcarnature so that
		// carnaturecode becomes carsort. The outer query keeps only yearMonth and sums per group.
		// The DB2 text also relabels level 2 rows as class D1.
		if(DBType.equals("DB2")) { //DB2数据库
			// The CASE turns a null or blank carsort into '00', so level 1 rows are summed
			// together with any level 2 rows that share comcode and class. Level 3 uses an inner
			// join: a row with no prpdcarnature match is dropped, and a row matching two car
			// natures is counted under both.
			strSQL =
				//yearmonth 业务分类
				 " Select yearmonth,comcode,Classcode,(case when (carsort is null or carsort = ' ') then '00' else carsort end) carsort,"
		//保单件数
        +"sum(policycount) policycount,"
        +"sum(sumpremium) sumpremium,"
      //理赔件数
        +"sum(claimcount) claimcount,"
        +"sum(endcasepaid) endcasepaid,"
		//分出责任保费
        +"sum(FciPremium) FciPremium,"
		//分入责任保费
        +"sum(FcoPremium) FcoPremium "
        +"From ("
//	1、按二级机构出单机构、保险险种、车辆使用性质、车辆种类进行汇总；
        +" Select yearmonth,comcode,Classcode,'' carsort, "	
//		保单件数
        +"sum(policycount) policycount,"
        +"sum(sumpremium) sumpremium,"
//		理赔件数
        +"sum(claimcount) claimcount,"
        +"sum(endcasepaid) endcasepaid,"
//		分出责任保费
        +"sum(FCIPREMIUM) FCIPREMIUM," 
//		分入责任保费
        +"sum(FCOPREMIUM) FCOPREMIUM "
        +"From accdmiddle a "
        + "Where a.leveles =1 Group By yearmonth,comcode,classcode,usenaturecode,carkindcode "
//		2、按二级机构出单机构、保险险种D1（汇总后）；
        +"Union All "
        +" Select yearmonth,comcode,'D1' Classcode,'00' carsort, "		        
//		保单件数
        +"sum(policycount) policycount,"
        +"sum(sumpremium) sumpremium,"
//		理赔件数
        +"sum(claimcount) claimcount,"
        +"sum(endcasepaid) endcasepaid,"
//		分出责任保费
        +"sum(FCIPREMIUM) FCIPREMIUM," 
//		分入责任保费
        +"sum(FCOPREMIUM) FCOPREMIUM "
        +"From accdmiddle a "
        + "Where a.leveles =2 Group By yearmonth,comcode,classcode,usenaturecode,carkindcode "
//		3、按二级机构出单机构、保险险种、车辆使用性质、车辆种类进行汇总，不分强制和商业；
        +"Union All "
        +"Select yearmonth,comcode,Classcode,a.carnaturecode carsort, "
//		保单件数
        +"policycount,"
        +"sumpremium,"
//		理赔件数
        +"claimcount,"
        +"endcasepaid,"
//		分出责任保费
        +"FCIPREMIUM," 
//		分入责任保费
        +"FCOPREMIUM "
        +"From   "
        + " prpdcarnature a , "
        + "( Select yearmonth,comcode,Classcode,usenaturecode,carkindcode, "
        //3业务 
        +"sum(policycount) policycount,"
        +"sum(sumpremium) sumpremium,"
        //5理赔
        +"sum(claimcount) claimcount,"
        +"sum(endcasepaid) endcasepaid ,"
        //6分出分入
        +"sum(FCIPREMIUM) FCIPREMIUM,"
        +"sum(FCOPREMIUM) FCOPREMIUM,"
        +"itemcode "
        +" From accdmiddle Where leveles =3 "
        +"Group By yearmonth,itemcode,comcode,classcode,usenaturecode,carkindcode"
        +")b Where a.usenaturecode=b.usenaturecode And a.carkindcode =b.carkindcode"
        +") x Where yearMonth='" + escapeLiteral(yearMonth) + "'" + " Group By yearmonth,comcode,Classcode,carsort";
		}
		else{
			// decode maps a null carsort to '00'. Under Oracle semantics the empty literal of the
			// level 1 branch is NULL, so level 1 rows are reported under '00'. This text keeps
			// usenaturecode and carkindcode in the output and the grouping, so results stay split
			// by them.
			strSQL =
				//yearmonth 业务分类
            " Select yearmonth,comcode,Classcode,usenaturecode,carkindcode,decode(carsort,null,'00',carsort) carsort,"
		//保单件数
            +"sum(policycount) policycount,"
            +"sum(sumpremium) sumpremium,"
          //理赔件数
            +"sum(claimcount) claimcount,"
            +"sum(endcasepaid) endcasepaid,"
			//分出责任保费
            +"sum(FciPremium) FciPremium,"
			//分入责任保费
            +"sum(FcoPremium) FcoPremium "
            +"From ("
		//	1、按二级机构出单机构、保险险种、车辆使用性质、车辆种类进行汇总；
            +" Select yearmonth,comcode,Classcode,usenaturecode,carkindcode,'' carsort, "
		//		保单件数
            +"sum(policycount) policycount,"
            +"sum(sumpremium) sumpremium,"
		//		理赔件数
            +"sum(claimcount) claimcount,"
            +"sum(endcasepaid) endcasepaid,"
		//		分出责任保费
            +"sum(FCIPREMIUM) FCIPREMIUM,"
		//		分入责任保费
            +"sum(FCOPREMIUM) FCOPREMIUM "
            +"From accdmiddle a "
            + "Where a.leveles =1 Group By yearmonth,comcode,classcode,usenaturecode,carkindcode "
		//		2、按二级机构出单机构、保险险种（汇总后）；
            +"Union All "
            +" Select yearmonth,comcode,Classcode,usenaturecode,carkindcode,'00' carsort, "
		//		保单件数
            +"sum(policycount) policycount,"
            +"sum(sumpremium) sumpremium,"
		//		理赔件数
            +"sum(claimcount) claimcount,"
            +"sum(endcasepaid) endcasepaid,"
		//		分出责任保费
            +"sum(FCIPREMIUM) FCIPREMIUM,"
		//		分入责任保费
            +"sum(FCOPREMIUM) FCOPREMIUM "
            +"From accdmiddle a "
            + "Where a.leveles =2 Group By yearmonth,comcode,classcode,usenaturecode,carkindcode "
		//		3、按二级机构出单机构、保险险种、车辆使用性质、车辆种类进行汇总，不分强制和商业；
            +"Union All "
            +"Select yearmonth,comcode,Classcode,b.usenaturecode,b.carkindcode,a.carnaturecode carsort, "
		//		保单件数
            +"policycount,"
            +"sumpremium,"
		//		理赔件数
            +"claimcount,"
            +"endcasepaid,"
		//		分出责任保费
            +"FCIPREMIUM,"
		//		分入责任保费
            +"FCOPREMIUM "
            +"From   "
            + " prpdcarnature a , "
            + "( Select yearmonth,comcode,Classcode,usenaturecode,carkindcode, "
            //3业务
            +"sum(policycount) policycount,"
            +"sum(sumpremium) sumpremium,"
            //5理赔
            +"sum(claimcount) claimcount,"
            +"sum(endcasepaid) endcasepaid ,"
            //6分出分入
            +"sum(FCIPREMIUM) FCIPREMIUM,"
            +"sum(FCOPREMIUM) FCOPREMIUM,"
            +"itemcode "
            +" From accdmiddle Where leveles =3 "
            +"Group By yearmonth,itemcode,comcode,classcode,usenaturecode,carkindcode"
            +") b Where a.usenaturecode=b.usenaturecode And a.carkindcode =b.carkindcode"
            +") x Where yearMonth='" + escapeLiteral(yearMonth) + "'" + " Group By yearmonth,comcode,Classcode,usenaturecode,carkindcode,carsort";
		}
		System.err.println("*******strSQL********"+strSQL);
		// Reads through the caller's pool, and the result set is fully consumed before save runs
		// on the same pool.
		ResultSet resultSet = dbpool.query(strSQL);
		AccPrpStatisticsSchema accPrpStatisticsSchema = null;
		// Each grouped row becomes a new schema appended to the held list. Records already held
		// from earlier calls stay and are saved as well, so use a fresh instance or call initArr
		// first.
		while (resultSet.next()) {
			accPrpStatisticsSchema = new AccPrpStatisticsSchema();
			accPrpStatisticsSchema.setYearMonth(resultSet.getString("yearmonth"));
			accPrpStatisticsSchema.setComCode(resultSet.getString("comcode"));
			// RiskCode is fixed at '0000' because neither query selects a risk code.
			accPrpStatisticsSchema.setRiskCode("0000");
			accPrpStatisticsSchema.setClassCode(resultSet.getString("classcode"));
			accPrpStatisticsSchema.setCarSort(resultSet.getString("carsort"));
			// Numeric columns are read as strings and passed to the schema unchanged; the
			// endcasepaid sum is stored in SumPaid.
			accPrpStatisticsSchema.setPolicyCount(resultSet.getString("policycount"));   
			accPrpStatisticsSchema.setSumPremium(resultSet.getString("sumpremium"));
			accPrpStatisticsSchema.setClaimCount(resultSet.getString("claimcount"));
			accPrpStatisticsSchema.setSumPaid(resultSet.getString("endcasepaid"));
			accPrpStatisticsSchema.setFciPremium(resultSet.getString("FciPremium"));
			accPrpStatisticsSchema.setFcoPremium(resultSet.getString("FcoPremium"));
			// Branch and centre code both come from the same upper-company lookup. The lookup
			// opens a separate connection per row on DDCCDATASOURCE, read through SysConfig,
			// rather than using dbpool. An empty comcode gives an empty string, and an unknown or
			// self-parented comcode aborts the run with an exception.
			String branchCode =getUpComCode(accPrpStatisticsSchema.getComCode());
			String centerCode =getUpComCode(accPrpStatisticsSchema.getComCode());
			accPrpStatisticsSchema.setBranchCode(branchCode);
			accPrpStatisticsSchema.setCenterCode(centerCode);
			// Only the non-DB2 query selects usenaturecode, so businesstype1 stays unset on DB2.
			if (!DBType.equals("DB2")) {
				accPrpStatisticsSchema.setBusinesstype1(resultSet.getString("usenaturecode"));
			}
			// Only collects the record; nothing is written until save runs after the loop.
			setArr(accPrpStatisticsSchema);
		}
		
		resultSet.close();
		// Inserts the held list through dbpool, and the caller's transaction covers both the
		// earlier delete and these inserts.
		save(dbpool);
	}


	/**
	 * [总部统计TZSY]生成PRP段
	 * @param dbpool
	 * @param yearMonth
	 * @throws UserException
	 * @throws Exception
	 */
	public void generatePrpClassTZSYData(DbPool dbpool, String yearMonth)
				throws UserException, Exception{
		// Same month rebuild as generatePrpClassData, with two differences. On non-DB2 databases
		// Riskcode is kept in every branch and grouping, and branch and centre code are copied
		// from comcode without any lookup.
		String DBType = SysConfig.getProperty("DBTYPE");
		String strSQL = "";
		String sqlStatement = "Delete from accPrpStatistics where YearMonth='"+escapeLiteral(yearMonth)+"'";
		dbpool.delete(sqlStatement);
		if(DBType.equals("DB2")) { //DB2数据库
			strSQL = 
				//yearmonth 业务分类
            " Select yearmonth,comcode,Classcode,(case when (carsort is null or carsort = ' ') then '00' else carsort end) carsort,"
		//保单件数
            +"sum(policycount) policycount,"
            +"sum(sumpremium) sumpremium,"
          //理赔件数
            +"sum(claimcount) claimcount,"
            +"sum(endcasepaid) endcasepaid,"
			//分出责任保费
            +"sum(FciPremium) FciPremium,"
			//分入责任保费
            +"sum(FcoPremium) FcoPremium "
            +"From ("
		//	1、按二级机构出单机构、保险险种、车辆使用性质、车辆种类进行汇总；
            +" Select yearmonth,comcode,Classcode,'' carsort, "	
		//		保单件数
            +"sum(policycount) policycount,"
            +"sum(sumpremium) sumpremium,"
		//		理赔件数
            +"sum(claimcount) claimcount,"
            +"sum(endcasepaid) endcasepaid,"
		//		分出责任保费
            +"sum(FCIPREMIUM) FCIPREMIUM," 
		//		分入责任保费
            +"sum(FCOPREMIUM) FCOPREMIUM "
            +"From accdmiddle a "
            + "Where a.leveles =1 Group By yearmonth,comcode,classcode,usenaturecode,carkindcode "
		//		2、按二级机构出单机构、保险险种D1（汇总后）；
            +"Union All "
            +" Select yearmonth,comcode,'D1' Classcode,'00' carsort, "		        
		//		保单件数
            +"sum(policycount) policycount,"
            +"sum(sumpremium) sumpremium,"
		//		理赔件数
            +"sum(claimcount) claimcount,"
            +"sum(endcasepaid) endcasepaid,"
		//		分出责任保费
            +"sum(FCIPREMIUM) FCIPREMIUM," 
		//		分入责任保费
            +"sum(FCOPREMIUM) FCOPREMIUM "
            +"From accdmiddle a "
            + "Where a.leveles =2 Group By yearmonth,comcode,classcode,usenaturecode,carkindcode "
		//		3、按二级机构出单机构、保险险种、车辆使用性质、车辆种类进行汇总，不分强制和商业；
            +"Union All "
            +"Select yearmonth,comcode,Classcode,a.carnaturecode carsort, "
		//		保单件数
            +"policycount,"
            +"sumpremium,"
		//		理赔件数
            +"claimcount,"
            +"endcasepaid,"
		//		分出责任保费
            +"FCIPREMIUM," 
		//		分入责任保费
            +"FCOPREMIUM "
            +"From   "
            + " prpdcarnature a , "
            + "( Select yearmonth,comcode,Classcode,usenaturecode,carkindcode, "
            //3业务 
            +"sum(policycount) policycount,"
            +"sum(sumpremium) sumpremium,"
            //5理赔
            +"sum(claimcount) claimcount,"
            +"sum(endcasepaid) endcasepaid ,"
            //6分出分入
            +"sum(FCIPREMIUM) FCIPREMIUM,"
            +"sum(FCOPREMIUM) FCOPREMIUM,"
            +"itemcode "
            +" From accdmiddle Where leveles =3 "
            +"Group By yearmonth,itemcode,comcode,classcode,usenaturecode,carkindcode"
            +")b Where a.usenaturecode=b.usenaturecode And a.carkindcode =b.carkindcode"
            +") x Where yearMonth='" + escapeLiteral(yearMonth) + "'" + " Group By yearmonth,comcode,Classcode,carsort";
		 
		}
		else{
			// Riskcode is added to the selects and to every GROUP BY, so each risk of a class gets
			// its own row. Two risks in one class and car sort give two rows instead of one.
			strSQL = 
				//yearmonth 业务分类
            " Select yearmonth,comcode,Classcode,Riskcode,usenaturecode,carkindcode,decode(carsort,null,'00',carsort) carsort,"
		//保单件数
            +"sum(policycount) policycount,"
            +"sum(sumpremium) sumpremium,"
          //理赔件数
            +"sum(claimcount) claimcount,"
            +"sum(endcasepaid) endcasepaid,"
			//分出责任保费
            +"sum(FciPremium) FciPremium,"
			//分入责任保费
            +"sum(FcoPremium) FcoPremium "
            +"From ("
		//	1、按二级机构出单机构、保险险种、车辆使用性质、车辆种类进行汇总；
            +" Select yearmonth,comcode,Classcode,Riskcode,usenaturecode,carkindcode,'' carsort, "	
		//		保单件数
            +"sum(policycount) policycount,"
            +"sum(sumpremium) sumpremium,"
		//		理赔件数
            +"sum(claimcount) claimcount,"
            +"sum(endcasepaid) endcasepaid,"
		//		分出责任保费
            +"sum(FCIPREMIUM) FCIPREMIUM," 
		//		分入责任保费
            +"sum(FCOPREMIUM) FCOPREMIUM "
            +"From accdmiddle a "
            + "Where a.leveles =1 Group By yearmonth,comcode,classcode,riskcode,usenaturecode,carkindcode "
		//		2、按二级机构出单机构、保险险种（汇总后）；
            +"Union All "
            +" Select yearmonth,comcode,Classcode,Riskcode,usenaturecode,carkindcode,'00' carsort, "		        
		//		保单件数
            +"sum(policycount) policycount,"
            +"sum(sumpremium) sumpremium,"
		//		理赔件数
            +"sum(claimcount) claimcount,"
            +"sum(endcasepaid) endcasepaid,"
		//		分出责任保费
            +"sum(FCIPREMIUM) FCIPREMIUM," 
		//		分入责任保费
            +"sum(FCOPREMIUM) FCOPREMIUM "
            +"From accdmiddle a "
            + "Where a.leveles =2 Group By yearmonth,comcode,classcode,riskcode,usenaturecode,carkindcode "
		//		3、按二级机构出单机构、保险险种、车辆使用性质、车辆种类进行汇总，不分强制和商业；
            +"Union All "
            +"Select yearmonth,comcode,Classcode,Riskcode,b.usenaturecode,b.carkindcode,a.carnaturecode carsort, "
		//		保单件数
            +"policycount,"
            +"sumpremium,"
		//		理赔件数
            +"claimcount,"
            +"endcasepaid,"
		//		分出责任保费
            +"FCIPREMIUM," 
		//		分入责任保费
            +"FCOPREMIUM "
            +"From   "
            + " prpdcarnature a , "
            + "( Select yearmonth,comcode,Classcode,Riskcode,usenaturecode,carkindcode, "
            //3业务 
            +"sum(policycount) policycount,"
            +"sum(sumpremium) sumpremium,"
            //5理赔
            +"sum(claimcount) claimcount,"
            +"sum(endcasepaid) endcasepaid ,"
            //6分出分入
            +"sum(FCIPREMIUM) FCIPREMIUM,"
            +"sum(FCOPREMIUM) FCOPREMIUM,"
            +"itemcode "
            +" From accdmiddle Where leveles =3 "
            +"Group By yearmonth,itemcode,comcode,classcode,riskcode,usenaturecode,carkindcode"
            +") b Where a.usenaturecode=b.usenaturecode And a.carkindcode =b.carkindcode"
            +") x Where yearMonth='" + escapeLiteral(yearMonth) + "'" + " Group By yearmonth,comcode,Classcode,Riskcode,usenaturecode,carkindcode,carsort";
		}
		
		System.err.println("*******strSQL********"+strSQL);
		ResultSet resultSet = dbpool.query(strSQL);
		AccPrpStatisticsSchema accPrpStatisticsSchema = null;
		while (resultSet.next()) {
			accPrpStatisticsSchema = new AccPrpStatisticsSchema();
			accPrpStatisticsSchema.setYearMonth(resultSet.getString("yearmonth"));
			accPrpStatisticsSchema.setComCode(resultSet.getString("comcode"));
			// The DB2 text has no riskcode column, so '0000' is used there instead of reading it.
			accPrpStatisticsSchema.setRiskCode(DBType.equals("DB2") ? "0000" : resultSet.getString("riskcode"));
			accPrpStatisticsSchema.setClassCode(resultSet.getString("classcode"));
			accPrpStatisticsSchema.setCarSort(resultSet.getString("carsort"));
			accPrpStatisticsSchema.setPolicyCount(resultSet.getString("policycount"));
			accPrpStatisticsSchema.setSumPremium(resultSet.getString("sumpremium"));
			accPrpStatisticsSchema.setClaimCount(resultSet.getString("claimcount"));
			accPrpStatisticsSchema.setSumPaid(resultSet.getString("endcasepaid"));
			accPrpStatisticsSchema.setFciPremium(resultSet.getString("FciPremium"));
			accPrpStatisticsSchema.setFcoPremium(resultSet.getString("FcoPremium"));
			// comcode is used directly as branch and centre code. Unlike generatePrpClassData,
			// this makes no upper-company lookup and opens no extra connection.
			accPrpStatisticsSchema.setBranchCode(resultSet.getString("comcode"));
			accPrpStatisticsSchema.setCenterCode(resultSet.getString("comcode"));
			// As in generatePrpClassData, businesstype1 takes usenaturecode only when the query
			// selects that column.
			if (!DBType.equals("DB2")) {
				accPrpStatisticsSchema.setBusinesstype1(resultSet.getString("usenaturecode"));
			}
			setArr(accPrpStatisticsSchema);
		}
		resultSet.close();
		// Saves everything the list holds into AccPrpStatistics through the caller's pool; nothing
		// is committed here.
		save(dbpool);
	}
	/**
	 * 根据核算机构
	 * @param dbpool
	 * @param iComCode
	 * @return
	 * @throws Exception
	 */
	public String getUpComCode(DbPool dbpool,String iComCode)throws Exception{
		String centerCode = "";
		int intReturn = 0;
		DBPrpDcompany db = new DBPrpDcompany();
		// Empty input returns an empty string without reading the database. A null iComCode fails
		// here with NullPointerException.
		if(iComCode.equals(""))return "";
		try {
			// getInfo loads the company row for iComCode into db. A return of 100 raises the
			// not-found exception below.
			intReturn = db.getInfo(dbpool,iComCode);
			if (intReturn == 100) throw new
				Exception("找不到该出单机构的核算单位");
			// A company whose upper code is itself belongs to no higher unit and is rejected, so a
			// returned code never equals iComCode.
			if (iComCode.equals(db.getUpperComCode())) throw new
				Exception("该出单机构不归属于任何核算单位");
			// getUpperComCode reads from db the row loaded by getInfo, so getInfo must run first.
			centerCode = db.getUpperComCode();
		} catch (Exception e) {
			throw e;
		}
		return centerCode;
	}

    /**
     * Opens its own connection on DDCCDATASOURCE (read through SysConfig), runs the lookup in a
     * short transaction and closes the connection in finally. Any exception is rolled back and
     * rethrown. Callers that invoke it once per row, as generatePrpClassData does, open one
     * connection per row.
     */
    public String getUpComCode(String iComCode)throws Exception{
        String centerCode = "";
				DbPool dbpool = new DbPool();
				dbpool.open(SysConfig.getProperty("DDCCDATASOURCE"));
				try {
			dbpool.beginTransaction();//进行事物
			centerCode=this.getUpComCode(dbpool,iComCode);//执行SQL语句
			dbpool.commitTransaction();//事物提交
		} catch (Exception e) {
			dbpool.rollbackTransaction();//事物回滚
			throw e;//返回错误信息
		} finally {
			dbpool.close();//结束数据库连接
		}
        return centerCode;
    }
    
	/**
	 * [机构统计]生成PRP段（分故种)
	 * @param dbpool
	 * @param yearMonth
	 * @param classCode
	 * @param comLevel
	 * @param flag
	 * @throws UserException
	 * @throws Exception
	 */
	public void generateFGPrpData(DbPool dbpool, String yearMonth,String classCode,int comLevel,String flag)
				throws UserException, Exception{
		//清除上次计算的本次机构结果
		String sqlStatement = "Delete from accPrpStatisticsKind where YearMonth='"+escapeLiteral(yearMonth)+"'"
							+" and YearMonth='"+escapeLiteral(yearMonth)+"'"
							+" and comlevel='"+comLevel+"'"
							+" and shareflag='"+escapeLiteral(flag)+"'"
							+" and shareclasscode='"+escapeLiteral(classCode)+"'";
		// Clears the previous AccPrpStatisticsKind result for this month, comLevel, shareflag and
		// shareclasscode, the same scope generatePrpData clears in AccPrpStatistics.
		dbpool.delete(sqlStatement);
		// Same INSERT ... SELECT shape as generatePrpData, but it reads AccDmiddleKind and writes
		// AccPrpStatisticsKind. kindcode, businessyear, makearea and policyno are added to both
		// the selected columns and GROUP BY, so totals are kept per policy and kind rather than
		// merged across them.
		StringBuffer strSql = new StringBuffer();
		strSql.append("Insert Into AccPrpStatisticsKind(\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("		yearmonth,                                                    ");
		strSql.append("		centercode,                                                   ");
		strSql.append("		branchcode,                                                   ");
		strSql.append("		comcode,                                                      ");
		strSql.append("		classcode,                                                    ");
		strSql.append("		riskcode,                                                     ");
		strSql.append("		carsort,                                                      ");
		strSql.append("		policycount,                                                  ");
		strSql.append("		sumpremium,                                                   ");
		strSql.append("		claimcount,                                                   ");
		strSql.append("		sumpaid,                                                      ");
		strSql.append("		FCIPREMIUM,                                                   ");
		strSql.append("		FCOPREMIUM,                                                   ");
		strSql.append("		businesstype1,                                                ");
		strSql.append("		comlevel,                                                     ");
		strSql.append("		sharecomcode,                                                 ");
		strSql.append("		shareclasscode,                                               ");
		strSql.append("		shareflag ,                                                   ");
		strSql.append("		kindcode ,                                                    ");
		strSql.append("		businessyear ,                                                ");
		strSql.append("		makearea ,                                                    ");
		strSql.append("		policyno                                                    ");
		strSql.append(")                                                                ");
		strSql.append("Select                                                           ");
		strSql.append("	d.yearmonth,                                                    ");
		strSql.append("	d.centercode,                                                   ");
		strSql.append("	d.branchcode,                                                   ");
		strSql.append("	d.comcode,                                                      ");
		strSql.append("	d.classcode,                                                    ");
		strSql.append("	d.riskcode,                                                     ");
		// As in generatePrpData, decode combined with the outer join reports a missing car nature
		// as '00'.
		strSql.append("	decode(y.carnaturecode,Null,'00',y.carnaturecode) As carsort,   ");
		strSql.append("	sum(policycount) policycount,                                   ");
		strSql.append("	sum(sumpremium) sumpremium,                                     ");
		strSql.append("	sum(claimcount) claimcount,                                     ");
		strSql.append("	sum(endcasepaid) endcasepaid,                                   ");
		strSql.append("	sum(FCIPREMIUM) FCIPREMIUM,                                     ");
		strSql.append("	sum(FCOPREMIUM) FCOPREMIUM,                                     ");
		strSql.append("	d.businessflag As businesstype1,                                ");
		strSql.append("	d.comlevel,                                                     ");
		strSql.append("	d.sharecomcode,                                                 ");
		strSql.append("	d.shareclasscode,                                               ");
		strSql.append("	d.shareflag ,                                                    ");
		strSql.append("	d.kindcode,                                                     ");
		strSql.append("	d.businessyear,                                                 ");
		strSql.append("	d.makearea,                                                     ");
		strSql.append("	d.policyno                                                    ");
		// The (+) on prpdcarnature keeps AccDmiddleKind rows that have no car nature match.
		strSql.append("From AccDmiddleKind d,                                           ");
		strSql.append("	prpdcarnature y                                                 ");
		strSql.append("Where d.usenaturecode=y.usenaturecode(+)                         ");
		strSql.append("	And d.carkindcode=y.carkindcode(+)                              ");
		// These filters equal the delete's scope, so exactly the removed slice is rebuilt.
		strSql.append("	And d.yearmonth='"+escapeLiteral(yearMonth)+"'                                 ");
		strSql.append("	And d.comlevel='"+comLevel+"'                               ");
		strSql.append("	And d.shareflag='"+escapeLiteral(flag)+"'                                  ");
		strSql.append("	And d.shareclasscode='"+escapeLiteral(classCode)+"'                        ");
		strSql.append("Group By d.yearmonth,                                            ");
		strSql.append("	d.centercode,                                                   ");
		strSql.append("	d.branchcode,                                                   ");
		strSql.append("	d.comcode,                                                      ");
		strSql.append("	d.classcode,                                                    ");
		strSql.append("	d.riskcode,                                                     ");
		strSql.append("	decode(y.carnaturecode,Null,'00',y.carnaturecode) ,             ");
		strSql.append("	d.businessflag,                                                 ");
		strSql.append("	d.comlevel,                                                     ");
		strSql.append("	d.sharecomcode,                                                 ");
		strSql.append("	d.shareclasscode,                                               ");
		strSql.append("	d.shareflag ,                                                    ");
		strSql.append("	d.kindcode,                                                     ");
		strSql.append("	d.businessyear,                                                 ");
		strSql.append("	d.makearea,                                                     ");
		strSql.append("	d.policyno                                                   ");
		// As in generatePrpData, no commit is issued; the caller's transaction covers the delete
		// and the insert.
		dbpool.executeUpdate(strSql.toString());
	}
    public static void main(String[] args) {
	}

	/**
	 * Doubles each single quote so the value can sit inside a quoted SQL literal: a'b becomes
	 * a''b. Null is returned as null, and string concatenation then writes the text null between
	 * the quotes, so a null month matches only rows holding that text.
	 */
	private static String escapeLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

}
