/*
 * Keeps an in-memory list of AccDepSort rows and moves it to and from the AccDepSort table: the
 * query methods load rows by a caller-supplied condition, save and saveSort insert the list, and
 * cancel and deleteByYearMonth remove rows by key or by month. Each public method that takes no
 * DbPool opens a pool, begins a transaction, delegates to its DbPool overload, commits, and on
 * failure rolls back and rethrows, closing the pool in the finally block. checkDepSort fills the
 * list with department article rows that are missing, autoAddNextMonthData and
 * copyBaseToNextYearMonth copy one month's rows into the next, and queryNew adds display names
 * after a query. Values placed inside quoted SQL literals pass through sqlLiteral.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccDepSort;
import com.sylarix.account.schema.AccDepSortSchema;
import com.sylarix.utiall.blsvr.BLPrpDclass;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utiall.blsvr.BLPrpDrisk;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * <p>Description: 查询出来字段类</p>
 */
public class BLAccDepSort {
	/**
	 * Rows held by this instance; initArr and every query replace the Vector object rather than
	 * clearing it, so a reference taken earlier still sees the old rows.
	 */
	private Vector  schemas = new Vector();


	public BLAccDepSort() {
	}

	/**
	 * Drops all held rows by replacing the Vector; checkDepSort and the query methods call it
	 * before refilling.
	 */
	public void initArr() throws Exception {
		schemas = new Vector();
	}

	public void setArr(AccDepSortSchema iAccDepSortSchema) throws Exception {
		try {
			schemas.add(iAccDepSortSchema);
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * The cast assumes the element is an AccDepSortSchema; an index outside 0..getSize()-1 makes
	 * the Vector throw, and that exception is rethrown unchanged.
	 */
	public AccDepSortSchema getArr(int index) throws Exception {
		AccDepSortSchema accDepSortSchema = null;
		try {
			accDepSortSchema = (AccDepSortSchema) schemas.get(index);
		} catch (Exception e) {
			throw e;
		}
		return accDepSortSchema;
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
	 * 从数据源(数据库、文件、专用数据库、内存等)中提取数据到schemas Vector中
	 * @param iWherePart String。必须,是没有Where字样约束DBQuery语句的后面部分。
	 * @exception UserException
	 * @exception Exception
	 */
	public void query(String iWherePart) throws UserException, Exception {
		// The row limit comes from the QUERY_LIMIT_COUNT property, trimmed and parsed; a
		// non-numeric value throws NumberFormatException before any database access.
		query(iWherePart, Integer.parseInt(SysConst.getProperty(
				"QUERY_LIMIT_COUNT").trim()));
	}

	/**
	 * 从数据源(数据库、文件、专用数据库、内存等)中提取数据到schemas Vector中
	 * @param iLimitCount
	 * 0 表示不作Count(*)计数
	 * -1 表示在DB层Count并Throw
	 * >0 表示在DB层Count并Check
	 * @param iWherePart String。必须,是没有Where字样约束DBQuery语句的后面部分。
	 * @exception UserException
	 * @exception Exception
	 */
	public void query(String iWherePart, int iLimitCount) throws
			UserException, Exception {
		String strSqlStatement = "";
		DBAccDepSort dbAccDepSort = new DBAccDepSort();
		// The count is only taken for a positive limit: with a limit of 500 and 501 matching rows,
		// UserException (-98, -1003) is thrown and the held rows are left as they were, because
		// initArr has not run yet. A limit of 0 or below skips the count.
		if (iLimitCount > 0 && dbAccDepSort.getCount(iWherePart) > iLimitCount) {
			throw new UserException( -98, -1003, "BLAccDepSort.query");
		}
		initArr();
		// iWherePart is appended directly after WHERE, so it must be a complete, non-empty
		// condition; it may end with an Order by clause, as checkDepSort passes.
		strSqlStatement = " SELECT * FROM AccDepSort WHERE " + iWherePart;
		schemas = dbAccDepSort.findByConditions(strSqlStatement);
	}

	/**
	 * 从数据源(数据库、文件、专用数据库、内存等)中提取数据到schemas Vector中
	 * @param iWherePart String。必须,是没有Where字样约束DBQuery语句的后面部分。
	 * @exception UserException
	 * @exception Exception
	 */
	public void query(DbPool dbpool, String iWherePart) throws UserException, Exception {
		query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty(
				"QUERY_LIMIT_COUNT").trim()));
	}

	public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws
			UserException, Exception {
		String strSqlStatement = "";
		DBAccDepSort dbAccDepSort = new DBAccDepSort();
		// Same count check as the pool-less overload, but getCount runs on the caller's pool and
		// therefore inside the caller's transaction.
		if (iLimitCount > 0 && dbAccDepSort.getCount(dbpool, iWherePart) > iLimitCount) {
			throw new UserException( -98, -1003, "BLAccDepSort.query");
		}
		initArr();
		strSqlStatement = " SELECT * FROM AccDepSort WHERE " + iWherePart;
		schemas = dbAccDepSort.findByConditions(dbpool, strSqlStatement);
	}

	/**
	 * 向数据库中存储Vector中的数据。
	 * @exception UserException
	 * @exception Exception
	 */
	public void save(DbPool dbpool) throws Exception {
		// One DBAccDepSort is reused: setSchema loads each row before insert. Rows go in Vector
		// order, and an insert failure stops the loop, leaving rollback to the caller's
		// transaction.
		DBAccDepSort dbAccDepSort = new DBAccDepSort();
		int i = 0;
		for (i = 0; i < schemas.size(); i++) {
			dbAccDepSort.setSchema((AccDepSortSchema) schemas.get(i));
			dbAccDepSort.insert(dbpool);
		}
	}

	/**
	 * 向数据库中存储Vector中的数据。
	 * @exception UserException
	 * @exception Exception
	 */
	public void save() throws Exception {
		// The data source name is read from the DDCCDATASOURCE property; every insert from
		// save(dbpool) shares this one transaction.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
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

	/**
	 * 从数据库中删除数据。
	 * @param iYearMonth:年月
	 * @param iCenterCode:核算单位
	 * @param iBranchCode:基层单位
	 * @exception Exception
	 */
	public void cancel(DbPool dbpool, String iYearMonth , String iCenterCode , String iBranchCode) throws Exception {
		String strSqlStatement = "";
		// Removes every row that matches the year-month, center and branch, which is how saveSort
		// clears one key before it reinserts.
		strSqlStatement = " DELETE FROM AccDepSort WHERE YearMonth = '" + sqlLiteral(iYearMonth) + "' and CenterCode='" + sqlLiteral(iCenterCode) + "' and BranchCode='" + sqlLiteral(iBranchCode) + "'";
		dbpool.delete(strSqlStatement);
	}

	/**
	 * 从数据库中删除数据。
	 * @param iYearMonth:年月
	 * @param iCenterCode:核算单位
	 * @param iBranchCode:基层单位
	 * @exception Exception
	 */
	public void cancel(String iYearMonth , String iCenterCode , String iBranchCode) throws Exception {
		DbPool dbpool = new DbPool();
		// Same open, begin, commit or rollback, close sequence as save(), here around a single
		// delete.
		dbpool.open(SysConst.getProperty("ddccDataSource"));
		try {
			dbpool.beginTransaction();
			cancel(dbpool, iYearMonth,iCenterCode,iBranchCode);
			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 从数据库中存储Vector中的数据。碰到数据库中存在相同年月,机构的数据就全部对应删除。
	 * @exception UserException
	 * @exception Exception
	 */
	public void saveSort(DbPool dbpool) throws Exception {
		// Only the first row's YearMonth, CenterCode and BranchCode are deleted, so rows in the
		// list that carry other keys are inserted next to whatever already exists for them. An
		// empty list does nothing.
		if(getSize()>0){
			// The delete must come before save so the reinserted rows replace the stored set
			// instead of adding to it.
			cancel(dbpool, getArr(0).getYearMonth() , getArr(0).getCenterCode() , getArr(0).getBranchCode()); 	 //先删除现有的数据
			save(dbpool);	//从新保存
		}
	}

	/**
	 * 向数据库中存储Vector中的数据。
	 * @exception UserException
	 * @exception Exception
	 */
	public void saveSort() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			saveSort(dbpool);
			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * Main测试入口
	 * @param args
	 */
	public static void main(String[] args) {
	}

	/**
	 * Rebuilds this list, without writing anything, from company and AccDepSort data: for each
	 * center/branch code it collects the distinct non-empty ArticleCodes of that company and its
	 * lower companies. It then adds either a placeholder row when there are none, or one row per
	 * article code missing from the stored rows of the year-month given by getMaxYearMonth. The
	 * caller decides whether to save the result.
	 */
	public void checkDepSort(DbPool dbpool,String iYearMonth) throws Exception {
        BLAccDepSort blAccDepSortTmp = new BLAccDepSort();
        BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		BLPrpDcompany blPrpDcompanyTmp = new BLPrpDcompany();
		DBAccDepSort dbAccDepSort = new DBAccDepSort();
		BLAccCenterArticle blAccCenterArticle = new BLAccCenterArticle();
		String conditions = "";
		String articleCode = "";
		String maxYearMonth = "";
		boolean isArticleCode = false;
		String comCode[] = null;

		//初始化
		initArr();
 
		//查询出所有的的总机构列表
		String[][] centerBranch = blPrpDcompanyTmp.getAllCenterBranch(dbpool);

		// centerBranch[i][0] is used as CenterCode for every j, so at j = 0 the center is paired
		// with itself as BranchCode.
		for (int i = 0; i < centerBranch.length; i++) {
			for (int j = 0; j < centerBranch[i].length; j++) {
				blPrpDcompanyTmp.initArr();
				comCode = blPrpDcompanyTmp.getLowerComCode(dbpool, centerBranch[i][j]);
				// The IN list starts with the code itself and then adds each lower code; code C
				// with lower codes L1 and L2 gives comCode in ('C','L1','L2') Order by
				// ArticleCode.
				conditions = " comCode in ('" + sqlLiteral(centerBranch[i][j]) + "'";
				for (int k = 0; k < comCode.length; k++) {
					conditions += ",'" + sqlLiteral(comCode[k]) + "'";
				}
				conditions += ") Order by ArticleCode";

				// A limit of 0 skips the row count, so every matching company is loaded.
				blPrpDcompanyTmp.query(dbpool, conditions, 0);
				//查询当前下属的销售单位
				articleCode = "";
				blPrpDcompany.initArr();
				for(int k=0;k<blPrpDcompanyTmp.getSize();k++){
					// Ordering by ArticleCode lets a comparison with the last kept code remove
					// duplicates: codes A, A, empty, B keep the rows for A and B only.
					if(blPrpDcompanyTmp.getArr(k).getArticleCode().equals("") == false && articleCode.equals(blPrpDcompanyTmp.getArr(k).getArticleCode()) == false){
						articleCode = blPrpDcompanyTmp.getArr(k).getArticleCode();
						
						//保存临时变量
						blPrpDcompany.setArr(blPrpDcompanyTmp.getArr(k));
					}
				}
				// No article code at all gives one row whose DepArticleCode is the literal text
				// "未配置部门专项"; YearMonth and DepArticleName stay unset on this row.
				if(blPrpDcompany.getSize() == 0){
					AccDepSortSchema accDepSortSchema = new AccDepSortSchema();
					accDepSortSchema.setCenterCode(centerBranch[i][0]);
					accDepSortSchema.setBranchCode(centerBranch[i][j]);
					accDepSortSchema.setDepArticleCode("未配置部门专项");
					setArr(accDepSortSchema);
				}else{
					//如果有专项，则判断是否部门专项的增加

					//查询出最大的一个老的年月
					maxYearMonth = dbAccDepSort.getMaxYearMonth(dbpool, centerBranch[i][0], centerBranch[i][j], iYearMonth);
					// The stored rows for comparison are those of this center/branch at
					// maxYearMonth, sorted by DepArticleCode; limit 0 again skips the count.
					conditions = " YearMonth='"+ sqlLiteral(maxYearMonth) +"' and CenterCode='"+ sqlLiteral(centerBranch[i][0]) +"' and BranchCode='"+ sqlLiteral(centerBranch[i][j]) +"' Order by DepArticleCode";
					blAccDepSortTmp.query(dbpool, conditions,0);
					//最新专项比较最老专项
					for(int k=0;k<blPrpDcompany.getSize();k++){
						isArticleCode = false;
						// Linear scan over the stored rows; isArticleCode becomes true if any
						// DepArticleCode equals the current code. Current codes A, B, C against
						// stored A, C add a row only for B.
						for(int m=0;m<blAccDepSortTmp.getSize();m++){
							if(blPrpDcompany.getArr(k).getArticleCode().equals(blAccDepSortTmp.getArr(m).getDepArticleCode())){
								isArticleCode = true;
							}
						}
						
						//如果没有查询到
						if(isArticleCode == false){
							AccDepSortSchema accDepSortSchema = new AccDepSortSchema();
							accDepSortSchema.setYearMonth(maxYearMonth);
							accDepSortSchema.setCenterCode(centerBranch[i][0]);
							accDepSortSchema.setBranchCode(centerBranch[i][j]);
							accDepSortSchema.setDepArticleCode(blPrpDcompany.getArr(k).getArticleCode());
							// The name is looked up with the center code, not the branch code, as
							// the article owner.
							accDepSortSchema.setDepArticleName(blAccCenterArticle.translateCode(dbpool, centerBranch[i][0], blPrpDcompany.getArr(k).getArticleCode()));
							setArr(accDepSortSchema);
						}
					}
				}
			}
		}
	}

	/**
	 * checkDepSort only reads, but it still runs inside a committed transaction; the rows it
	 * builds remain in this instance after the pool is closed.
	 */
	public void checkDepSort(String iYearMonth) throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			checkDepSort(dbpool,iYearMonth);
			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}
	
	/**
	 * 自动添加下个月的数据
	 * @param currentMonth：当前月份
	 * @param nextMonth：下个月份
	 */
	public void autoAddNextMonthData(String currentMonth, String nextMonth) throws Exception{
		// Wraps the DbPool overload in its own transaction on the DDCCDATASOURCE pool.
		StringBuffer strSQL = new StringBuffer(1000);
		DbPool dbpool =  new DbPool() ;
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			autoAddNextMonthData(dbpool, currentMonth, nextMonth);
			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally{
			if(dbpool != null)
				dbpool.close();
		}
	} 
	/**
	 * 自动添加下个月的数据
	 * @param currentMonth：当前月份
	 * @param nextMonth：下个月份
	 */
	public void autoAddNextMonthData(DbPool dbpool,String currentMonth, String nextMonth) throws Exception{
		// Copies every currentMonth row to nextMonth in one INSERT ... SELECT. The statement has
		// no column list, so the select order must match the table's column order. Rows already
		// stored for nextMonth are not removed, which is why copyBaseToNextYearMonth deletes
		// first.
		StringBuffer strSQL = new StringBuffer(1000);
		strSQL.append(" insert into accdepsort          ");
		strSQL.append("   select '"+sqlLiteral(nextMonth)+"' as yearmonth, ");
		strSQL.append("          t.centercode,          ");   
		strSQL.append("          t.branchcode,          "); 
		strSQL.append("          t.departiclecode,      ");
		strSQL.append("          t.departiclename,      ");
		strSQL.append("          t.sort,                ");
		strSQL.append("          t.classcode,           ");
		strSQL.append("          t.flag,                 ");
		strSQL.append("          t.classCodeTemp,       ");
		strSQL.append("          t.exceptionRiskCode,   ");
		strSQL.append("          t.ZCFlag              "); 
		strSQL.append("     from accdepsort t           ");
		strSQL.append("    where t.yearmonth = '"+sqlLiteral(currentMonth)+"' ");		
		dbpool.executeUpdate(strSQL.toString());
	} 
	
	/**
	 * 删除当前年月的数据
	 * @param dbpool
	 * @param yearMonth
	 * @throws Exception
	 */
	public void deleteByYearMonth(DbPool dbpool, String yearMonth) throws Exception{
		// Deletes the month's rows for every center and branch, not just for one key as cancel
		// does.
		String sql = "delete FROM accdepsort acc WHERE acc.yearmonth = '" + sqlLiteral(yearMonth) + "'";
		
		dbpool.executeUpdate(sql);
	}
	
	/**
	 * 部门专项维护信息查询，并补充险类、险种及政策性标志的名称
	 * @param iWherePart:查询条件
	 * @param iLimitCount:查询条数限制
	 * @exception UserException
	 * @exception Exception
	 */
	public void queryNew(String iWherePart,int iLimitCount) throws
			UserException, Exception {
		// Runs the plain query, then fills three display-name fields on each row. Each
		// comma-separated code list becomes a comma-separated name list: ClassCodeTemp "A,B"
		// becomes "nameA,nameB". A class or risk code with no matching row adds nothing, and an
		// empty or null field leaves its name unset.
		try {
			// 调用之前的查询方法
			query(iWherePart,iLimitCount);
			// 获取险种类名称
			BLPrpDclass blPrpDclass = new BLPrpDclass();
			//获取险种代码名称
			BLPrpDrisk blPrpDrisk = new BLPrpDrisk();
			
			if(getSize() > 0){
				for(int i = 0;i < getSize();i++){
					// 险种
					String classCodeTemp = getArr(i).getClassCodeTemp();
					if(null != classCodeTemp && !"".equals(classCodeTemp)){
						String[] arrClassCodeTemp = classCodeTemp.split(",");
						String classCodeTempName = "";
						for(int n = 0;n < arrClassCodeTemp.length;n++){
							// One BLPrpDclass instance is requeried for each code with its default
							// limit; the first returned row supplies the name.
							blPrpDclass.query(" classcode = '"+sqlLiteral(arrClassCodeTemp[n])+"'");
							if(null != blPrpDclass && blPrpDclass.getSize() > 0){
								if(!"".equals(classCodeTempName)){
									classCodeTempName = classCodeTempName +","+ blPrpDclass.getArr(0).getClassName();
								}else{
									classCodeTempName = classCodeTempName + blPrpDclass.getArr(0).getClassName();
								}
							}
						}
						getArr(i).setClassCodeTempName(classCodeTempName);
					}
					
					// 险种代码
					String exceptionRiskCode = getArr(i).getExceptionRiskCode();
					if(null != exceptionRiskCode && !"".equals(exceptionRiskCode)){
						String[] arrExceptionRiskCode = exceptionRiskCode.split(",");
						String exceptionRiskCodeName = "";
						for(int n = 0;n < arrExceptionRiskCode.length;n++){
							// Same lookup pattern as the class codes, using the risk code and its
							// Chinese name.
							blPrpDrisk.query(" riskcode = '"+sqlLiteral(arrExceptionRiskCode[n])+"'");
							if(null != blPrpDrisk && blPrpDrisk.getSize() > 0){
								if(!"".equals(exceptionRiskCodeName)){
									exceptionRiskCodeName = exceptionRiskCodeName +","+ blPrpDrisk.getArr(0).getRiskCName();
								}else{
									exceptionRiskCodeName = exceptionRiskCodeName + blPrpDrisk.getArr(0).getRiskCName();
								}
							}
						}
						getArr(i).setExceptionRiskCodeName(exceptionRiskCodeName);
					}
					
					// 政策性标志
					String zcflag = getArr(i).getZCFlag();
					if(null != zcflag && !"".equals(zcflag)){
						String[] arrZCFlag = zcflag.split(",");
						String zcflagName = "";
						for(int n = 0;n < arrZCFlag.length;n++){
							String name = "";
							// Only 00, 01 and 02 have names; any other flag adds an empty name, so
							// "00,XX" becomes "商业性," with a trailing comma.
							if(arrZCFlag[n].equals("00")){
								name = "商业性";
							}else if(arrZCFlag[n].equals("01")){
								name = "中央政策性";
							}else if(arrZCFlag[n].equals("02")){
								name = "地方政策性";
							}
							if(!"".equals(zcflagName)){
								zcflagName = zcflagName + "," + name;
							}else{
								zcflagName = zcflagName + name;
							}
						}
						getArr(i).setZCFlagName(zcflagName);
					}
					
				}
			}
		} catch (Exception e) {
			// The stack trace is printed and the same exception is rethrown, so callers still see
			// the failure.
			e.printStackTrace();
			throw e;
		}
	}
	
	
	/**
	 * 每月份数据收集时,自动在部门专项维护信息表ACCDEPSORT追加管理部数据
	 * @param strDate
	 * @throws Exception
	 */
	public void autoMaintenanceDepInformation(String strDate) throws Exception{
		// Runs the insert inside its own transaction on the DDCCDATASOURCE pool.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			autoMaintenanceDepInformation(dbpool, strDate);
			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}
	/**
	 * 每月份数据收集时,自动在部门专项维护信息表ACCDEPSORT追加管理部数据
	 * @param strDate
	 * @throws Exception
	 */
	private void autoMaintenanceDepInformation(DbPool dbpool,String strDate) 
	throws Exception{
		BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
		String yearMonth ="";
		// The target month depends on the previous month: if that month already has itemkind 99
		// balances, rows go into strDate; otherwise they go into the month before strDate.
		boolean flag = checkPreCostShare(dbpool,strDate);
		if(!flag){
			yearMonth = blAccMonthTrace.getPreYearMonth(strDate);
		}else{
			yearMonth = strDate;
		}

		StringBuffer buffer = new StringBuffer();
		
		// Inserts one row per valid company whose centerflag is null, or which is a center whose
		// code matches '%9900', and which has an active acccenterarticle 'BM'||comcode. The NOT
		// EXISTS on that DepArticleCode in the target month keeps reruns from adding duplicates.
		buffer.append(" insert into accdepsort                                               ");
		buffer.append("   (SELECT '"+sqlLiteral(yearMonth)+"' as yearmonth,                                     ");
		// Walks up the uppercomcode chain from the company (Oracle CONNECT BY) and takes, via
		// rownum = 1, one ancestor-or-self that is a valid center not matching '%9900'. The
		// branchcode subquery below is identical, so both columns get the same value.
		buffer.append("           (select comcode                                            ");
		buffer.append("              from prpdcompany dc                                     ");
		buffer.append("             where centerflag = '1'                                   ");
		buffer.append("               and validstatus = '1'                                  ");
		buffer.append("               and dc.comcode not like '%9900'                        ");
		buffer.append("               and rownum = 1                                         ");
		buffer.append("             start with comcode = pd.comcode                          ");
		buffer.append("            connect by prior uppercomcode = comcode                   ");
		buffer.append("                   and prior comcode != comcode) as centercode,       ");
		buffer.append("           (select comcode                                            ");
		buffer.append("              from prpdcompany dc                                     ");
		buffer.append("             where centerflag = '1'                                   ");
		buffer.append("               and validstatus = '1'                                  ");
		buffer.append("               and dc.comcode not like '%9900'                        ");
		buffer.append("               and rownum = 1                                         ");
		buffer.append("             start with comcode = pd.comcode                          ");
		buffer.append("            connect by prior uppercomcode = comcode                   ");
		buffer.append("                   and prior comcode != comcode) as branchcode,       ");
		buffer.append("           'BM' || pd.comcode as departiclecode,                      ");
		buffer.append("           pd.comcname as departiclename,                             ");
		// The fixed values '10' and '0', and nulls for the other columns, are what every inserted
		// management-department row receives.
		buffer.append("           '10' as sort,                                              ");
		buffer.append("           '0' as classcode,                                          ");
		buffer.append("           null as flag,                                                ");
		buffer.append("           null as classcodetemp,                                       ");
		buffer.append("           null as exceptionriskcode,                                   ");
		buffer.append("           null as zcflag                                               ");
		buffer.append("      FROM prpdcompany pd                                             ");
		buffer.append("     WHERE pd.validstatus = '1'                                       ");
		buffer.append("       and ((pd.centerflag is null) or                                ");
		buffer.append("           (pd.centerflag = '1' and pd.comcode like '%9900'))         ");
		buffer.append("       and exists (SELECT 1                                           ");
		buffer.append("              FROM acccenterarticle acc                               ");
		buffer.append("             WHERE acc.articlecode = 'BM' || pd.comcode               ");
		buffer.append("               and acc.validstatus = '1')                             ");
		buffer.append("       and not exists                                                 ");
		buffer.append("     (SELECT 1                                                        ");
		buffer.append("              FROM accdepsort accs                                    ");
		buffer.append("             WHERE accs.yearmonth = '"+sqlLiteral(yearMonth)+"'                          ");
		buffer.append("               and accs.departiclecode = 'BM' || pd.comcode))         ");

		System.err.println(buffer.toString());
		// The statement runs on the caller's pool, so it commits or rolls back with the caller's
		// transaction.
		dbpool.update(buffer.toString());
	}
	
	
	/**
	 * 检查上个月在ACCITEMARTICLEBALANCE中是否已有itemkind为99的数据
	 * @param yearmonth
	 * @return
	 * @throws SQLException
	 * @throws ClassNotFoundException
	 * @throws UserException
	 * @throws Exception
	 */
	public boolean checkPreCostShare(String yearmonth) 
	throws SQLException, ClassNotFoundException, UserException, Exception{
		// Opens its own pool and transaction only to run the count, and returns the private
		// overload's result.
		boolean flag = false;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			flag = checkPreCostShare(dbpool, yearmonth);
			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally{
			dbpool.close();
		}
		
		return flag;
	
	}
	
	
	/**
	 * 检查上个月在ACCITEMARTICLEBALANCE中是否已有itemkind为99的数据
	 * @param dbpool
	 * @param yearmonth
	 * @return
	 * @throws Exception
	 */
	private boolean checkPreCostShare(DbPool dbpool,String yearmonth) throws Exception{
		boolean flag = false;
		BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
		// The month checked is the one before yearmonth, as returned by getPreYearMonth.
		String strPreDate = blAccMonthTrace.getPreYearMonth(yearmonth);
		String sql = "SELECT count(1) FROM accitemarticlebalance acc WHERE acc.yearmonth = '"+sqlLiteral(strPreDate)+"' " +
				" and acc.itemkind = '99'";
		System.err.println(sql);
		
		ResultSet rs = dbpool.query(sql);
		// A count above zero gives true; a count of zero, or no result row, leaves false.
		if(rs.next()){
			int count = rs.getInt(1);
			if(count == 0){
				flag = false;
			}else{
				flag = true;
			}
		}
		return flag;
	}
	
	/**
	 * 将值转换为SQL字符串常量中的内容(单引号加倍)
	 * @param value
	 * @return
	 */
	private static String sqlLiteral(String value) {
		// Doubles each single quote so the value can sit inside a quoted SQL string: a'b becomes
		// a''b. null is returned as null.
		return value == null ? null : value.replaceAll("'", "''");
	}

	/*--- Description: 基础表数据递推下个月 ---*/
	public void copyBaseToNextYearMonth(String iYearMonth) throws Exception {
        // All five tables are copied in one transaction, so a failure on any of them rolls back
        // the deletes and copies of the others.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            copyBaseToNextYearMonth(dbpool, iYearMonth);
            dbpool.commitTransaction();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * For each of five tables, the next month's rows are deleted first and then recreated from
     * yearMonth, so running this twice gives the same result instead of duplicates. A separate
     * BLAccDepSort is used, and this instance's held rows are not touched.
     */
    private void copyBaseToNextYearMonth(DbPool dbpool, String yearMonth) throws Exception {
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
        String strNextYearMonth = blAccMonthTrace.getNextYearMonth(yearMonth);

        BLAccDepSort blAccDepSort = new BLAccDepSort();
        blAccDepSort.deleteByYearMonth(dbpool, strNextYearMonth);
        blAccDepSort.autoAddNextMonthData(dbpool, yearMonth, strNextYearMonth);
        
        BLAccDepServeHourRate blAccDepServeHourRate = new BLAccDepServeHourRate();
        blAccDepServeHourRate.deleteByYearMonth(dbpool, strNextYearMonth);
        blAccDepServeHourRate.autoAddNextMonthData(dbpool, yearMonth, strNextYearMonth);

        BLAccDepServeHourRateSub blAccDepServeHourRateSub = new BLAccDepServeHourRateSub();
        blAccDepServeHourRateSub.deleteByYearMonth(dbpool, strNextYearMonth);
        blAccDepServeHourRateSub.autoAddNextMonthData(dbpool, yearMonth, strNextYearMonth);

        BLAccDepConsume blAccDepConsume = new BLAccDepConsume();
        blAccDepConsume.deleteByYearMonth(dbpool, strNextYearMonth);
        blAccDepConsume.autoAddNextMonthData(dbpool, yearMonth, strNextYearMonth);
        
        BLAccdepConsumeRateSub blAccdepConsumeRateSub = new BLAccdepConsumeRateSub();
        blAccdepConsumeRateSub.deleteByYearMonth(dbpool, strNextYearMonth);
        blAccdepConsumeRateSub.autoAddNextMonthData(dbpool, yearMonth, strNextYearMonth);
        
    }

}
