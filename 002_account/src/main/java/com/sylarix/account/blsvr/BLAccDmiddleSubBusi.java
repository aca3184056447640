/*
 * Builds one month's business summary rows and loads them into AccDmiddleSubBusi. The summaries
 * cover ceded premium, policy counts, settled claims, claim counts, and ceded and assumed
 * reinsurance cost. It then records risk/asset account pairs in accriskzcchecksub and generates
 * rates for each pair. The five-argument drawMiddleData runs every summary step on one shared
 * DbPool: a getXxxByClass method deletes that month's rows for its item code, queries the source
 * tables and appends schemas through setArr, and save(dbpool) inserts them. Because the get
 * methods only append to the schemas container, initArr must run before each step, or rows from an
 * earlier step would be inserted again.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccBranchTrace;
import com.sylarix.account.dbsvr.DBAccDmiddleSubBusi;
import com.sylarix.account.dbsvr.DBAccPolicyRate;
import com.sylarix.account.schema.AccDepSortSchema;
import com.sylarix.account.schema.AccDmiddleSubBusiSchema;
import com.sylarix.account.schema.AccFTBFRateSchema;
import com.sylarix.account.schema.AccRiskZcCheckSubSchema;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utiall.blsvr.BLPrpDrisk;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccDmiddleSubBusi {

	/**
	 * Rows waiting to be inserted, either built by the get methods or loaded by query; save
	 * inserts them in index order, and initArr and query replace the whole container rather than
	 * clearing it in place.
	 */
	private Vector schemas = new Vector();
	private static Log logger = LogFactory.getLog(BLAccDmiddleSubBusi.class);

	public BLAccDmiddleSubBusi(){

	}
	//初始化对象容器
	public void initArr() throws Exception {
		schemas = new Vector();
	}
	/**
	 * Appends to the end of the container; the catch only rethrows, so any exception from the add
	 * reaches the caller unchanged.
	 */
	public void setArr(AccDmiddleSubBusiSchema iAccDmiddleSchema) throws Exception {
		try{
			schemas.add(iAccDmiddleSchema);
		} catch (Exception e){
			throw e;
		}
	}
	/**
	 * An index outside 0..getSize()-1 makes Vector.get throw, and that exception is rethrown as
	 * is.
	 */
	public AccDmiddleSubBusiSchema getArr(int index) throws Exception {
		AccDmiddleSubBusiSchema AccDmiddleSchema = null;

		try{
			AccDmiddleSchema = (AccDmiddleSubBusiSchema)schemas.get(index);
		} catch (Exception e){
			throw e;
		}

		return AccDmiddleSchema;
	}
	/**
	 * Removing shifts every later element down by one, so indexes obtained before the call no
	 * longer point to the same rows.
	 */
	public void remove(int index) throws Exception {
		try{
			schemas.remove(index);
		} catch (Exception e){
			throw e;
		}
	}
	public int getSize() throws Exception {
		return schemas.size();
	}
	//查询数据对象容器
	public void query(String iWherePart) throws UserException, Exception {
		query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}
	/**
	 * Both the row count and the rows come from DBAccBranchTrace, the count from
	 * getCount(iWherePart) and the rows from findByConditions with the full statement; a limit of
	 * zero or less skips the count check.
	 */
	public void query(String iWherePart, int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBAccBranchTrace dbAccBranchTrace = new DBAccBranchTrace();

		// When the count exceeds the limit, a UserException with codes -98 and -1003 is raised and
		// the container keeps its previous contents, because initArr has not run yet.
		if ((iLimitCount > 0) && (dbAccBranchTrace.getCount(iWherePart) > iLimitCount)){
			throw new UserException(-98, -1003, "BLAccBranchTrace.query");
		}

		initArr();

		// iWherePart is appended directly after WHERE, so it must be a complete condition without
		// the WHERE keyword, for example "yearmonth = '202402'".
		strSqlStatement = " SELECT * FROM AccDmiddleSubBusi WHERE " + iWherePart;
		schemas = dbAccBranchTrace.findByConditions(strSqlStatement);
	}
	/**
	 * Same as the single-argument form, but it reads the rows on the caller's pool so they can
	 * share its connection.
	 */
	public void query(DbPool dbpool, String iWherePart) throws UserException, Exception {
		query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}
	/**
	 * The count check and the container replacement follow the pool-less version; only the
	 * findByConditions call receives dbpool.
	 */
	public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBAccBranchTrace dbAccBranchTrace = new DBAccBranchTrace();

		if ((iLimitCount > 0) && (dbAccBranchTrace.getCount(iWherePart) > iLimitCount)){
			throw new UserException(-98, -1003, "AccDmiddleSubBusi.query");
		}

		initArr();

		strSqlStatement = " SELECT * FROM AccDmiddleSubBusi WHERE " + iWherePart;
		schemas = dbAccBranchTrace.findByConditions(dbpool, strSqlStatement);
	}
	//增加数据对象容器
	public void save(DbPool dbpool) throws Exception {
		DBAccDmiddleSubBusi dbAccDmiddle = new DBAccDmiddleSubBusi();

		int i = 0;
		for (i = 0; i < schemas.size(); i ++){
			dbAccDmiddle.setSchema((AccDmiddleSubBusiSchema)schemas.get(i));
			dbAccDmiddle.insert(dbpool);
		}
	}
	//增加数据对象容器
	public void save() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try{
			dbpool.beginTransaction();
            save(dbpool);
			dbpool.commitTransaction();
		} catch (Exception e){
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/*
	 * “汇总业务数据中间表”的业务处理主程序。
	 */
	public void drawMiddleData() throws Exception {

		// 得到查询时间段的起（结）止日期
		DateTime dateTime = new DateTime(DateTime.current(),13);
		// Steps back one month from now. The later substrings rely on toString() putting the year
		// at positions 0-3 and the month at positions 5-6.
		String dateTime1 = dateTime.addMonth(-1).toString();
		// Year and month are joined without a separator, for example "2024-02-..." becomes
		// "202402".
		String yearMonth = dateTime1.substring(0,4)+dateTime1.substring(5,7);
		// The year is kept as a number only for the leap-year modulo checks below.
		double year = Double.parseDouble(yearMonth.substring(0,4));
		// The range starts on 1 January of that year, so every step summarises year-to-date
		// figures, for example "2024-01-01".
		String startDate = yearMonth.substring(0,4)+"-01-01";
		String tempDate = yearMonth.substring(4,6);
		// The two-digit month is replaced by that month's last day, for example "04" becomes "30"
		// and "12" becomes "31".
		if(tempDate.equals("01") || tempDate.equals("03") || tempDate.equals("05") || tempDate.equals("07") || tempDate.equals("08") || tempDate.equals("10") || tempDate.equals("12")){
			tempDate = "31";
		}else if(tempDate.equals("04") || tempDate.equals("06") || tempDate.equals("09") || tempDate.equals("11")){
			tempDate = "30";
		}else if(tempDate.equals("02")){
			// February leap test: 2024 is not divisible by 100 but is by 4, giving "29"; 2023
			// gives "28"; 2000 is divisible by 400, giving "29".
			if(year%100==0){
				if(year%400==0){
					tempDate = "29";
				}
			}else{
				if(year%4==0){
					tempDate = "29";
				}else{
					tempDate = "28";
				}
			}

		}
		// Example result: yearMonth "202402" yields the range "2024-01-01" to "2024-02-29".
		String endDate = yearMonth.substring(0,4)+"-"+yearMonth.substring(4,6)+"-"+tempDate;

		// One pool serves the whole run; the five-argument overload begins and commits its own
		// transactions on it.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		// Flag "0" selects the full run: all six summaries, statistics generation and the flag '0'
		// check rows.
		try{
			drawMiddleData(dbpool, yearMonth, startDate, endDate, "0");
		} catch (UserException ue){
			// Only the transaction open at the moment of failure is rolled back; steps that were
			// already committed stay in the database.
			dbpool.rollbackTransaction();
			ue.getStackTrace();
			throw ue;
		} catch(Exception exception){
			// Same handling for non-user errors: the open transaction is rolled back, the trace is
			// printed and the exception is rethrown, and finally closes the pool.
			dbpool.rollbackTransaction();
			exception.printStackTrace();
			throw exception;
		}finally{
			dbpool.close();
		}
	}

	/*
	 * “汇总业务数据中间表”的业务处理主程序类。
	 */
	public void drawMiddleData(DbPool dbpool, String strYearMonth, String strStartDate, String strEndDate, String flag) throws Exception {

		// A separate instance holds each step's rows, so this object's own container is neither
		// read nor changed by the run.
		BLAccDmiddleSubBusi blAccDmiddle = new BLAccDmiddleSubBusi();
		BLAccPrpStatisticsSubBusi blAccPrpStatistics = new BLAccPrpStatisticsSubBusi();

		StringBuffer strSql = new StringBuffer();

		// Flag "0" runs the summary steps and rebuilds the flag '0' pairs from the previous
		// month's balances. Any other value only rebuilds the flag '1' pairs from the current
		// month's balances. After either branch, the pairs stored under the passed flag feed
		// createZCClassRate.
		if("0".equals(flag)){
			//1.汇总分出保费(分险类、按直保中心（分）公司汇总)
	      	dbpool.beginTransaction(); 
			// Clearing is needed because save inserts everything in the container, including rows
			// left over from the previous step.
			blAccDmiddle.initArr();
	      	// The start and end dates bound the source records; strYearMonth is the key that the
	      	// delete and the new rows use.
	      	blAccDmiddle.getQDBFByClass(dbpool, strStartDate, strEndDate, strYearMonth);
			blAccDmiddle.save(dbpool);
			dbpool.commitTransaction();
	      	
			//2.汇总业务数量（分险类 、按直保中心（分）公司汇总）
			dbpool.beginTransaction(); 
			blAccDmiddle.initArr();
			blAccDmiddle.getBDSLByClass(dbpool, strStartDate, strEndDate, strYearMonth);
			blAccDmiddle.save(dbpool);
			dbpool.commitTransaction(); 
		
			//3.汇总已决赔款（分险类 、按直保中心（分）公司汇总）
			dbpool.beginTransaction(); 
			blAccDmiddle.initArr();
			blAccDmiddle.getYJPKByClass(dbpool, strStartDate, strEndDate, strYearMonth);
			blAccDmiddle.save(dbpool);
			dbpool.commitTransaction();
			
			//4.汇总理赔数量（分险类 、按直保中心（分）公司汇总）
			dbpool.beginTransaction(); 
			blAccDmiddle.initArr(); 
			blAccDmiddle.getLAJSByClass(dbpool, strStartDate, strEndDate, strYearMonth);
			blAccDmiddle.save(dbpool);
			dbpool.commitTransaction();
			
			//5.分出分保费用(分险类、直保中心（分）公司) 
			dbpool.beginTransaction(); 
			blAccDmiddle.initArr(); 
			blAccDmiddle.getFCBFByClass(dbpool, strStartDate, strEndDate, strYearMonth);
			blAccDmiddle.save(dbpool);
			dbpool.commitTransaction();
			
			//6.分入分保费用(分险类、直保中心（分）公司) 
			dbpool.beginTransaction(); 
			blAccDmiddle.initArr(); 
			blAccDmiddle.getFRBFByClass(dbpool, strStartDate, strEndDate, strYearMonth);
			blAccDmiddle.save(dbpool);
			dbpool.commitTransaction();
		
			//7.根据业务数据中间表(分险类、直保中心（分）公司)，保监会统计数据表，
			//  生成险种、资产科目对应的全数据。
			dbpool.beginTransaction(); 
			blAccDmiddle.initArr(); 
			// Statistics are generated first with "1" and then with "0", inside one transaction,
			// so both commit or neither does.
			blAccPrpStatistics.generatePrpData(dbpool, strYearMonth, "1");
			blAccPrpStatistics.generatePrpData(dbpool, strYearMonth, "0");
			dbpool.commitTransaction();
			
			//8.险种资产科目的账户取数 
	    	String sqlStatement = "Delete from accriskzcchecksub where 1 =1  and yearmonth='"+strYearMonth+"' and flag = '0'";
	    	dbpool.delete(sqlStatement);
		    
	    	// The pairs are account-balance rows for item '6601' where f05 ends in '00' or f12 is
	    	// 'ZC99', excluding directions under '6601/53/'. Only groups whose balancedest total
	    	// is non-zero are kept.
	    	strSql.append(" insert into accriskzcchecksub                               ");
	    	strSql.append("   (yearmonth, centercode, riskarticlecode, zcarticlecode,flag)  ");
	    	strSql.append("   select '"+strYearMonth+"' as yearmonth , centercode, f05, f12, '0' as flag       ");
	    	strSql.append("     from accarticlebalance ac                               ");
	    	strSql.append("    where 1 = 1                                              ");
	    	strSql.append("      and (ac.f05 like '%00' or ac.f12 = 'ZC99')             ");
	    	// The flag '0' pairs are read from the month before strYearMonth, for example "202402"
	    	// reads the "202401" balances, while they are stored under "202402".
	    	strSql.append("      and ac.yearmonth = to_char(add_months(to_date('"+strYearMonth+"' , 'yyyymm') , -1), 'yyyymm') ");
	    	strSql.append("      and ac.itemcode = '6601'                               ");
	    	strSql.append("      and directionidx not like '6601/53/%'                  ");
	    	strSql.append("    group by  centercode, f05, f12                 ");
	    	strSql.append("   having sum(ac.balancedest) <> 0                           ");
	    	
	    	// The delete and the insert run on the pool without a new beginTransaction and are
	    	// committed together by the next line.
	    	dbpool.executeUpdate(strSql.toString());
	    	dbpool.commitTransaction();
			
		}else{
			
			// The flag '1' branch mirrors the flag '0' one, except that it reads the balances of
			// strYearMonth itself.
			String sqlStatement = "Delete from accriskzcchecksub where 1 =1  and yearmonth='"+strYearMonth+"' and flag = '1'";
	    	dbpool.delete(sqlStatement);
		    
	    	strSql.append(" insert into accriskzcchecksub                               ");
	    	strSql.append("   (yearmonth, centercode, riskarticlecode, zcarticlecode,flag)  ");
	    	strSql.append("   select '"+strYearMonth+"' as yearmonth , centercode, f05, f12, '1' as flag       ");
	    	strSql.append("     from accarticlebalance ac                               ");
	    	strSql.append("    where 1 = 1                                              ");
	    	strSql.append("      and (ac.f05 like '%00' or ac.f12 = 'ZC99')             ");
	    	strSql.append("      and ac.yearmonth = '"+strYearMonth+"'                ");
	    	strSql.append("      and ac.itemcode = '6601'                               ");
	    	strSql.append("      and directionidx not like '6601/53/%'                  ");
	    	strSql.append("    group by centercode, f05, f12                 ");
	    	strSql.append("   having sum(ac.balancedest) <> 0                           ");
	    	
	    	dbpool.executeUpdate(strSql.toString());
	    	dbpool.commitTransaction();
			
		}

		// Rate generation for every selected pair runs in one transaction, committed at the end of
		// this method.
		dbpool.beginTransaction(); 
		strSql.delete(0, strSql.length());
		strSql = new StringBuffer();
		strSql.append(" SELECT  centercode, riskarticlecode, zcarticlecode   ");
		strSql.append("   FROM accriskzcchecksub t   ");
		strSql.append("  WHERE 1 = 1         ");
		// Only centers with an accdepsort row for this month whose sort is not '10' are processed;
		// createZCClassRate repeats the same filter for each center.
		strSql.append("    AND centercode in ( select centercode from accdepsort where  yearmonth = '"+strYearMonth + "'   and sort <> '10') "); 
		strSql.append("    AND t.yearmonth = '" + strYearMonth+ "'  ");
		strSql.append("    AND t.flag = '" + flag+ "'   ");
			
		// For flag "1", pairs already stored this month under any flag other than '1' and '4' are
		// skipped, so a pair present under flag '0' is not generated twice.
		if("1".equals(flag)){
			strSql.append("    AND (centercode, riskarticlecode, zcarticlecode) not in  ");
		strSql.append("    (select centercode, riskarticlecode, zcarticlecode from accriskzcchecksub where flag != '" + flag+ "' and flag <>'4' and yearmonth = '" + strYearMonth + "')   ");
		}
    	ResultSet resultSet = dbpool.query(strSql.toString());

          AccRiskZcCheckSubSchema schemaTmp = null;
          ArrayList listTemp = new ArrayList();
          // Each selected triple becomes a schema that carries the month; the list is built in
          // full before any rate generation starts.
          while (resultSet.next()) {
        	  schemaTmp = new AccRiskZcCheckSubSchema();
        	  schemaTmp.setYearMonth(strYearMonth);
        	  schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
			  schemaTmp.setRiskArticleCode(resultSet.getString("riskArticleCode"));
			  schemaTmp.setZCArticleCode(resultSet.getString("ZCArticleCode"));
			  listTemp.add(schemaTmp); 
          }

          // An empty result skips generation, but the transaction opened above is still committed.
          if(listTemp!=null && listTemp.size()>0){
        	  createZCClassRate(dbpool, strYearMonth, listTemp);
          }

          dbpool.commitTransaction();


	}
	
	/*
	 * 执行标准赋值
	 */
	private void createZCClassRate(DbPool dbpool, String strYearMonth, ArrayList listTemp) throws Exception,UserException ,SQLException {
		// One BLAccDepSort and one BLPrpDrisk are queried again for each triple instead of being
		// created per triple.
		BLAccDepSort blAccDepSort = new BLAccDepSort();
		BLPrpDrisk blPrpDrisk = new BLPrpDrisk();

		String iWherePart = "";
		AccDepSortSchema accDepSortSchema = null;
		AccRiskZcCheckSubSchema accRiskZcCheckSchema = null;
		
		String centerCode = "";
		String classCode = "";
		String strZCFlag = "";
		String strCenterCode = "";
		String conditions = "";
		String strClassCode = "";
		String departicleCode = "";
		String strDepSort = "";
		String strConditions = "";
		String strClassCodeConditions = "";
		String strZCFlagConditions = "";
		String strExceptRiskCodeConditions = "";
		
		BLAccPrpStatClassSubBusiRate blAccPrpStatClassRate = new BLAccPrpStatClassSubBusiRate();//险种/资产汇总表(费用)
		
		
    	// For each center/risk/asset triple, a base filter is built from the risk code and the
    	// asset code. Each accdepsort row of the center then adds its own filters, and
    	// generateZCClassRate runs once for fee type "0" and once for fee type "1".
    	for(int index = 0; index < listTemp.size(); index++){
    		
    		accRiskZcCheckSchema = (AccRiskZcCheckSubSchema)listTemp.get(index);

    		centerCode = accRiskZcCheckSchema.getCenterCode();
    		classCode = accRiskZcCheckSchema.getRiskArticleCode();
    		strZCFlag = accRiskZcCheckSchema.getZCArticleCode();
    		// strCenterCode is a plain copy of centerCode; both are passed to the rate generator.
    		strCenterCode = centerCode;
    		conditions = "";
    		strClassCode = "";

    		//取直保中心（分）公司库数据
    		iWherePart = " yearmonth = '"+strYearMonth+"' and centerCode = '" + centerCode + "'  and sort <> '10'";
    		blAccDepSort.query(iWherePart);
    		// A center with no matching department rows gets no rates for this triple.
    		if(blAccDepSort != null && blAccDepSort.getSize() > 0){
    			conditions = "";
    			
    			// After "XZ" is removed, the codes X100, X200 and X300 stand for fixed class
    			// groups; for example "XZX100" gives "classcode in ('31','32')". X300 is the
    			// complement of the other two groups.
    			strClassCode = classCode.replaceAll("XZ", "");
    			if("X100".equals(strClassCode)){
    				conditions += " and classcode in ('31','32')";
    			}else if("X200".equals(strClassCode)){
    				conditions += " and classcode in ('26','27','28')";
    			}else if("X300".equals(strClassCode)){
    				conditions += " and classcode not in ('31','32','26','27','28')";
    			}else if("0000".equals(strClassCode)){

    			}else{
    				// Any other code is checked against prpdrisk. If a valid risk has that exact
    				// code, the filter is on riskcode. If not, it is on the first two characters
    				// as classcode, for example "XZ2799" with no matching risk gives "classcode =
    				// '27'".
    				iWherePart = " riskcode = '" + strClassCode + "' and validstatus = '1'";
		    		blPrpDrisk.query(iWherePart);
		    		if(blPrpDrisk != null && blPrpDrisk.getSize() > 0){
		    			conditions += " and riskcode = '" + strClassCode + "'";
		    		}else{
		    			conditions += " and classcode = '" + strClassCode.substring(0, 2) + "'";
		    		}
    			}
    			
    			// ZC99 admits business types 00, 01 and 02; any other asset code loses its "ZC"
    			// prefix, so "ZC01" gives BusinessType1 in ('01').
    			if("ZC99".equals(strZCFlag)){
    				conditions += " and BusinessType1 in ('00','01','02')";
    			}else{
    				conditions += " and BusinessType1 in ('" + strZCFlag.replaceAll("ZC", "") + "')";
    			}

	    		//循环生成标准
	    		for(int idx = 0; idx < blAccDepSort.getSize(); idx++){
	    			accDepSortSchema = blAccDepSort.getArr(idx);
	    			departicleCode = accDepSortSchema.getDepArticleCode();
	    			strDepSort = accDepSortSchema.getSort();

	    			//计算分家业务相关内容
	    			strConditions = conditions;
	    			strClassCodeConditions = "";
	    			strZCFlagConditions = "";
	    			strExceptRiskCodeConditions = "";


	    			// The department's ZCFlag adds a second BusinessType1 clause that is ANDed
	    			// with the one from the asset code, so only the overlap of the two lists
	    			// survives. For example "ZC00,ZC02" becomes "00,02" and then "'00','02'", and
	    			// the trailing comma is cut by the substring.
	    			if("ZC99".equals(accDepSortSchema.getZCFlag())){
	    				strConditions += " and BusinessType1 in ('00','01','02')";
	    			}else if(accDepSortSchema.getZCFlag() != null && !"".equals(accDepSortSchema.getZCFlag())){
	    				String[] strZCFlagArr = accDepSortSchema.getZCFlag().replaceAll("ZC", "").split(",");
	    				for(int i = 0; i < strZCFlagArr.length; i++){
	    					strZCFlagConditions += "'" + strZCFlagArr[i] + "',";
	    				}
	    				strZCFlagConditions = strZCFlagConditions.substring(0, strZCFlagConditions.length() - 1);
	    				strConditions += " and BusinessType1 in (" + strZCFlagConditions + ")";
	    			}
	    			
	    			// A non-empty ClassCodeTemp such as "26,27" narrows the classes further with
	    			// "classcode in ('26','27')".
	    			if(!"".equals(accDepSortSchema.getClassCodeTemp())){
	    				String[] strClassCodeArr = accDepSortSchema.getClassCodeTemp().split(",");
	    				for(int i = 0; i < strClassCodeArr.length; i++){
	    					strClassCodeConditions += "'" + strClassCodeArr[i] + "',";
	    				}
	    				strClassCodeConditions = strClassCodeConditions.substring(0, strClassCodeConditions.length() - 1);
	    				strConditions += " and classcode in (" + strClassCodeConditions + ")";
	    			}
					
	    			// ExceptionRiskCode lists risks to leave out: "A1,B2" adds "riskcode not in
	    			// ('A1','B2')"; a null or empty value adds nothing.
	    			if(accDepSortSchema.getExceptionRiskCode() != null && !"".equals(accDepSortSchema.getExceptionRiskCode())){
	    				String[] strExceptRiskCodeArr = accDepSortSchema.getExceptionRiskCode().split(",");
	    				for(int i = 0; i < strExceptRiskCodeArr.length; i++){
	    					strExceptRiskCodeConditions += "'" + strExceptRiskCodeArr[i] + "',";
	    				}
	    				strExceptRiskCodeConditions = strExceptRiskCodeConditions.substring(0, strExceptRiskCodeConditions.length() - 1);
	    				strConditions += " and riskcode not in (" + strExceptRiskCodeConditions + ")";
	    			}

	    			boolean flag = true;
	    			
	    			// Both fee types receive identical conditions; only strFeeType differs between
	    			// the two calls.
	    			String[] feeType = new String[]{"0", "1"};
	    			for(int i = 0; i < feeType.length; i++){
	    				
	    				String strFeeType = feeType[i];
	    				
	    				//费用
	    	    		blAccPrpStatClassRate.generateZCClassRate(dbpool, strYearMonth, centerCode, strCenterCode, departicleCode, strDepSort, classCode, strZCFlag, strFeeType, strConditions);
	    			}

	    		}
    		}
    	}
	}

	/*
	 * 汇总分出保费（分险类）
	 */
	public void getQDBFByClass(DbPool dbpool, String startDate, String endDate, String strYearMonth) throws Exception {

		// Deleting the month's QDBF_XL rows first makes a rerun replace them. The delete runs in
		// the caller's transaction, so it commits or rolls back together with the later save.
		String sqlStatement = "Delete from accDmiddleSubBusi where ItemCode='QDBF_XL'  and yearmonth='"+strYearMonth+"'";
		dbpool.delete(sqlStatement);
		
        String DBType = SysConfig.getProperty("DBTYPE");
		// The summary query is assigned only when DBTYPE is not "DB2". It unions policy premium1
		// from prpcmainorigin, limited to coinsurance type '1' or no coinsurance row, with
		// endorsement chgpremium1 from prpphead/prppmain, excluding endorsement types DW1 and DW2.
		// A record counts in the range by its underwrite end date when that is not before its
		// start (or valid) date, and otherwise by its start date. The outer sum is taken as an
		// absolute value.
		if (!DBType.equals("DB2")){
			//分出保费
			sqlStatement = "select comcode, "
					+ "                 currency, "
					+ "                 classcode, "
					+ "                 riskcode, "
					+ "                 businessflag, "
					+ "                 sharecomcode, "
					+ "                 carkindcode, "
					+ "                 usenaturecode, "
					+ "                 abs(sum(sumpremium)) sumpremium "
					+ "           from ((select a.comcode as comcode, "
					+ "                        'CNY' as currency, "
					+ "                        a.classcode, "
					+ "                        a.riskcode, "
					+ "                        a.businesstype1 as businessflag, "
					+ "                        '' as sharecomcode, "
					+ "                        r.carkindcode, "
					+ "                        r.usenaturecode, "
					+ "                        sum(f.premium1) as sumpremium "
					+ "                   from prpcmainorigin a, "
					+ "                        prpccoins      c, "
					+ "                        prpcfeeorigin  f, "
					+ "                        prpcitemcar    r "
					+ "                  where a.policyno = c.policyno(+) "
					+ "                    and a.policyno = r.policyno(+) "
					+ "                    and f.policyno = a.policyno "
					+ "                    and a.riskcode not in ('YAB0', 'YAB1') "
					+ "                    and (c.coinstype = '1' or c.coinstype is null) "
					+ "                    and a.underwriteflag in ('1', '3') "
					+ "                    and a.underwriteenddate is not null "
					+ "                   and ((a.underwriteenddate between to_date('" + startDate + "','yyyy-mm-dd') and               "
					+ "                                to_date('" + endDate + "','yyyy-mm-dd') and a.underwriteenddate >= a.startdate) or              "
					+ "                        (a.startdate between to_date('" + startDate + "','yyyy-mm-dd') and                        "
					+ "                                to_date('" + endDate + "','yyyy-mm-dd') and a.startdate > a.underwriteenddate))                 "
					+ "                  group by a.comcode, "
					+ "                           a.classcode, "
					+ "                           a.riskcode, "
					+ "                           a.businesstype1, "
					+ "                           r.carkindcode, "
					+ "                           r.usenaturecode) union all "
					+ "                (select a.comcode as comcode, "
					+ "                        'CNY' as currency, "
					+ "                        a.classcode, "
					+ "                        a.riskcode, "
					+ "                        c.businesstype1 as businessflag, "
					+ "                        '' as sharecomcode, "
					+ "                        r.carkindcode, "
					+ "                        r.usenaturecode, "
					+ "                        sum(f.chgpremium1) as sumpremium "
					+ "                   from prpphead a, prppmain c, prpccoins d, prppfee f, prpcitemcar r "
					+ "                  where a.endorseno = c.endorseno "
					+ "                    and a.policyno = d.policyno(+) "
					+ "                    and a.policyno = r.policyno(+) "
					+ "                    and f.endorseno = a.endorseno "
					+ "                    and a.riskcode not in ('YAB0', 'YAB1') "
					+ "                    and (d.coinstype = '1' or d.coinstype is null) "
					+ "                    and a.endortype != 'DW1' "
					+ "                    and a.endortype != 'DW2' "
					+ "                    and ((a.underwriteenddate between to_date('" + startDate + "','yyyy-mm-dd') and to_date('" + endDate + "','yyyy-mm-dd') and a.underwriteenddate >= a.validdate) or              "
					+ "                        (a.validdate between to_date('" + startDate + "','yyyy-mm-dd') and to_date('" + endDate + "','yyyy-mm-dd') and a.validdate > a.underwriteenddate))                 "					
					+ "                    and a.underwriteflag in ('1', '3') "
					+ "                  group by a.comcode, "
					+ "                           a.classcode, "
					+ "                           a.riskcode, "
					+ "                           c.businesstype1, "
					+ "                           r.carkindcode, "
					+ "                           r.usenaturecode)) "
					+ "          group by comcode, "
					+ "                   currency, "
					+ "                   classcode, "
					+ "                   riskcode, "
					+ "                   businessflag, "
					+ "                   sharecomcode, "
					+ "                   carkindcode, "
					+ "                   usenaturecode ";
		}

		// The ratio map is loaded once per call; an empty map means premiums are stored unscaled.
		Hashtable map = getFTBFRateMap(dbpool);
		
      	ResultSet resultSet = dbpool.query(sqlStatement);

      	AccDmiddleSubBusiSchema accDmiddleSchema = null;
      	// Each grouped row becomes one QDBF_XL schema that carries only a premium; the policy
      	// count is set to zero and the level to 1.
      	while (resultSet.next()){
      		accDmiddleSchema = new AccDmiddleSubBusiSchema();

      		accDmiddleSchema.setComCode(resultSet.getString("ComCode"));
      		accDmiddleSchema.setYearMonth(strYearMonth);
      		accDmiddleSchema.setClassCode(resultSet.getString("classcode"));
      		accDmiddleSchema.setRiskCode(resultSet.getString("riskcode"));
      		accDmiddleSchema.setPolicyCount(0);
      		accDmiddleSchema.setLevels(1);
      		accDmiddleSchema.setUsenaturecode(resultSet.getString("usenaturecode"));
      		accDmiddleSchema.setBusinessflag(resultSet.getString("businessflag"));
      		String strClassCode = accDmiddleSchema.getClassCode();
      		
      		// With ratios configured, the premium is scaled by the rate that getRate finds for the
      		// row's center, class, risk and use-nature code; for example, a sum of 1000 with a
      		// configured 30 gives 1000 × 0.30 = 300.
      		if(map.isEmpty()){
      			accDmiddleSchema.setSumPremium(Double.parseDouble(resultSet.getString("sumpremium")));
      		}else{
      			//按比例统计分出保费
      			String centerCode = new BLPrpDcompany().getCenterCode(accDmiddleSchema.getComCode());
  				double rate = this.getRate(map, centerCode, strClassCode, accDmiddleSchema.getRiskCode(),accDmiddleSchema.getUsenaturecode());
      			
  				accDmiddleSchema.setSumPremium(Double.parseDouble(resultSet.getString("sumpremium")) * rate);
      		}

      		// Class "28" recomputes the premium from the raw sum times the center's rateYL, so any
      		// map ratio applied above is discarded; for example, 1000 × 0.6 = 600.
      		if("28".equals(strClassCode)){
				String centerCode = new BLPrpDcompany().getCenterCode(accDmiddleSchema.getComCode());
				double rateYL = getRateYL(centerCode,strYearMonth);
				accDmiddleSchema.setSumPremium(Double.parseDouble(resultSet.getString("sumpremium")) * rateYL);
      		}
      		

			// The other measures are zeroed so that one row carries one measure, and branch and
			// center are both set to the company code.
			accDmiddleSchema.setClaimCount(0);
			accDmiddleSchema.setEndCasePaid(0);
			accDmiddleSchema.setFciPremium(0);
			accDmiddleSchema.setFcoPremium(0);
			accDmiddleSchema.setBranchCode(accDmiddleSchema.getComCode());
			accDmiddleSchema.setCenterCode(accDmiddleSchema.getComCode());
			accDmiddleSchema.setCarkindcode(resultSet.getString("carkindcode"));

 			// The QDBF_XL item code is what the next run's delete uses to find these rows.
 			accDmiddleSchema.setItemCode("QDBF_XL");
 			accDmiddleSchema.setComLevel("");
 			accDmiddleSchema.setShareComCode("");
 			accDmiddleSchema.setShareClassCode("");
 			accDmiddleSchema.setShareFlag("");
 			accDmiddleSchema.setShareBusinessflag("");

 			setArr(accDmiddleSchema);
      	}
      	resultSet.close();
	}
	/*
	 * 汇总业务数量（分险类）
	 */
	public void getBDSLByClass(DbPool dbpool, String iStartDate, String iEndDate, String strYearMonth) throws Exception {

		// This step deletes and writes rows tagged BDJS_XL; the tag must stay the same in both
		// places for reruns to replace the month's counts.
		String sqlStatement = "Delete from accDmiddleSubBusi where ItemCode='BDJS_XL'  and yearmonth='"+strYearMonth+"'";
		dbpool.delete(sqlStatement);

		//2.保单件数(Count)
		sqlStatement = " select comcode ,classcode, riskcode, businessflag, shareComCode,carkindCode,usenaturecode,sum(count) bdsl"
					+ " from("
					+ "(SELECT a.comcode AS ComCode,a.classcode,a.riskcode,a.businesstype1 as businessflag, '' as shareComCode,r.carkindCode,r.usenaturecode,Count(*) as count ";


   		// The policy part counts prpcmainorigin rows with underwrite flag 1 or 3 and no YAB0/YAB1
   		// risk; unlike the premium query, it has no coinsurance filter.
   		sqlStatement += " FROM  prpcmainorigin a,prpcitemcar r "
   					+ " WHERE   1= 1  "
   					+ " AND a.policyNo = r.PolicyNo(+) "
   					+ " and a.riskcode not in ('YAB0','YAB1') "
   					+ " AND  a.UnderWriteFlag in ('1','3') ";

		// The dates are compared as 'yyyy-mm-dd' string literals without to_date, using the same
		// later-of-two-dates rule as the premium query.
		sqlStatement += " AND ((a.UnderWriteEndDate BETWEEN '" + iStartDate + "' AND '" + iEndDate  + "' AND a.UnderWriteEndDate >= a.StartDate) OR "
					+ " (a.StartDate BETWEEN '" + iStartDate + "' AND '" + iEndDate  + "' AND a.StartDate > a.UnderWriteEndDate)) ";


		// Endorsements are counted separately and appended with UNION ALL, so a policy and its
		// endorsements each add to the total.
		sqlStatement += " GROUP BY a.comcode , a.classcode,a.riskcode,a.businesstype1,r.carkindCode,r.usenaturecode) "
					+ " UNION ALL "
					+ " (SELECT a.comcode AS ComCode,a.classcode,a.riskcode,p.businesstype1 as businessflag,  '' as shareComCode,r.carkindCode,r.usenaturecode,Count(*) as count ";


		sqlStatement += " FROM  prpPhead a,prppmain p,prpcitemcar r "
					+ " WHERE  a.endorseno = p.endorseno and a.riskcode not in ('YAB0','YAB1') AND a.policyNo = r.policyNo(+) AND a.EndorType != 'DW1'  AND a.EndorType != 'DW2' ";

		sqlStatement += " and ((a.UnderWriteEndDate BETWEEN '" + iStartDate + "' AND '" + iEndDate + "' AND a.UnderWriteEndDate >= a.ValidDate) "
					+ " OR (a.ValidDate BETWEEN '" + iStartDate + "' AND '" + iEndDate + "' AND a.ValidDate > a.UnderWriteEndDate)) ";
		sqlStatement += " AND  a.UnderWriteFlag in ('1','3') ";

		// The outer query sums both parts into bdsl for each company, class, risk, business flag,
		// car kind and use nature.
		sqlStatement += " GROUP BY a.comcode , a.classcode,a.riskcode,p.businesstype1,r.carkindCode,r.usenaturecode)) " +
						" A Group by comcode,classcode,riskcode ,businessflag,shareComcode,carkindCode,usenaturecode";

      	ResultSet resultSet = dbpool.query(sqlStatement);

      	AccDmiddleSubBusiSchema accDmiddleSchema = null;
      	while (resultSet.next()){
      		accDmiddleSchema = new AccDmiddleSubBusiSchema();
      		accDmiddleSchema.setYearMonth(strYearMonth);
      		accDmiddleSchema.setComCode(resultSet.getString("comcode"));
      		accDmiddleSchema.setClassCode(resultSet.getString("classcode"));
      		accDmiddleSchema.setRiskCode(resultSet.getString("riskcode"));
      		accDmiddleSchema.setUsenaturecode(resultSet.getString("usenaturecode"));
      		accDmiddleSchema.setBusinessflag(resultSet.getString("businessflag"));
      		// bdsl is parsed as an int and is the only non-zero measure on these rows.
      		accDmiddleSchema.setPolicyCount(Integer.parseInt(resultSet.getString("bdsl")));

     		accDmiddleSchema.setCenterCode(accDmiddleSchema.getComCode());
     		accDmiddleSchema.setSumPremium(0);
     		accDmiddleSchema.setClaimCount(0);
     		accDmiddleSchema.setEndCasePaid(0);
     		accDmiddleSchema.setFciPremium(0);
     		accDmiddleSchema.setFcoPremium(0);
     		accDmiddleSchema.setBranchCode(accDmiddleSchema.getComCode());
     		accDmiddleSchema.setLevels(1);
     		accDmiddleSchema.setItemCode("BDJS_XL");
      		accDmiddleSchema.setCarkindcode(resultSet.getString("carkindcode"));

      		accDmiddleSchema.setComLevel("");
     		accDmiddleSchema.setShareComCode("");
     		accDmiddleSchema.setShareClassCode("");
     		accDmiddleSchema.setShareFlag("");
     		accDmiddleSchema.setShareBusinessflag("");

      		setArr(accDmiddleSchema);
      	}
      	resultSet.close();
	}
	/*
	 * 汇总已决赔款（分险类）
	 */
	public void getYJPKByClass(DbPool dbpool, String iStartDate, String iEndDate, String yearMonth) throws Exception {

		// Deleting the month's YJPK_XL rows first lets a rerun replace them.
		String sqlStatement = "Delete from accDmiddleSubBusi where itemcode='YJPK_XL'  and yearmonth='"+yearMonth+"'";
		dbpool.delete(sqlStatement);
        // As with premiums, the claim query is assigned only when DBTYPE is not "DB2".
        String DBType = SysConfig.getProperty("DBTYPE");
		if (!DBType.equals("DB2")){
			//3.已决赔款总额(Sum)
			sqlStatement = "SELECT a.comcode as ComCode,a.classcode,a.riskcode  as riskcode,'CNY',e.businesstype1 as businessflag, '' as shareComCode,r.carkindcode,r.usenaturecode,SUM(a.sumpaid) yjpk "
						+ " FROM  prpLcompensate a,prpcmain e,prpcitemcar r "
						+ " WHERE 1 =1  and a.riskcode not in ('YAB0','YAB1')  and e.policyno = a.policyno AND a.policyNo = r.policyNo(+) AND a.UnderWriteEndDate IS NOT NULL ";

			// The bounds run from 00:00:00 on the start date to 23:59:59 on the end date, so
			// payments made during the last day are included.
			sqlStatement += " AND a.UnderWriteEndDate BETWEEN to_date('" + iStartDate + " 00:00:00', 'yyyy-mm-dd hh24:mi:ss' ) "
						+ " AND to_date('" + iEndDate + " 23:59:59', 'yyyy-mm-dd hh24:mi:ss' ) ";

			sqlStatement += " AND a.UnderWriteFlag IN ('1','3')";

			// Business type is taken from prpcmain through the policy number, and car details come
			// from an outer join on prpcitemcar.
			sqlStatement += " GROUP BY a.comcode , a.classcode,a.riskcode, e.businesstype1,  r.carkindcode,r.usenaturecode";
		}
		// The full SQL text is printed to standard error on every call.
		System.err.println("**********各险类的已决赔款************" + sqlStatement);
      	ResultSet resultSet = dbpool.query(sqlStatement);

      	AccDmiddleSubBusiSchema accDmiddleSchema = null;

      	// Each grouped row becomes one YJPK_XL schema that carries only the paid amount.
      	while (resultSet.next()){
      		accDmiddleSchema = new AccDmiddleSubBusiSchema();

      		accDmiddleSchema.setYearMonth(yearMonth);
      		accDmiddleSchema.setComCode(resultSet.getString("Comcode"));
      		accDmiddleSchema.setClassCode(resultSet.getString("classcode"));
      		accDmiddleSchema.setRiskCode(resultSet.getString("riskcode"));
      		accDmiddleSchema.setUsenaturecode(resultSet.getString("usenaturecode"));
      		accDmiddleSchema.setBusinessflag(resultSet.getString("businessflag"));

      		accDmiddleSchema.setPolicyCount(0);
      		accDmiddleSchema.setSumPremium(0);
      		accDmiddleSchema.setClaimCount(0);
      		accDmiddleSchema.setFciPremium(0);
      		accDmiddleSchema.setFcoPremium(0);
      		accDmiddleSchema.setLevels(1);

      		// Class "28" scales the paid amount by the center's rateYL, for example 500 × 0.6 =
      		// 300; other classes keep the full sum.
      		if("28".equals(accDmiddleSchema.getClassCode())){
				String centerCode = new BLPrpDcompany().getCenterCode(accDmiddleSchema.getComCode());
				accDmiddleSchema.setCenterCode(centerCode);
				double rateYL = getRateYL(centerCode,yearMonth);
				accDmiddleSchema.setEndCasePaid(Double.parseDouble(resultSet.getString("yjpk")) * rateYL);
      		}else{
      			accDmiddleSchema.setEndCasePaid(Double.parseDouble(resultSet.getString("yjpk")));
      		}
      		

     		accDmiddleSchema.setBranchCode(accDmiddleSchema.getComCode());
     		// Whatever the class-28 branch stored, CenterCode ends up equal to ComCode here,
     		// because this assignment comes later.
     		accDmiddleSchema.setCenterCode(accDmiddleSchema.getComCode());
     		accDmiddleSchema.setItemCode("YJPK_XL");
      		accDmiddleSchema.setCarkindcode(resultSet.getString("carkindcode"));

      		accDmiddleSchema.setComLevel("");
     		accDmiddleSchema.setShareComCode("");
     		accDmiddleSchema.setShareClassCode("");
     		accDmiddleSchema.setShareFlag("");
     		accDmiddleSchema.setShareBusinessflag("");
 			setArr(accDmiddleSchema);
      	}
      	resultSet.close();
	}
	/*
	 * 汇总理赔数量（分险类、按直保中心（分）公司汇总）
	 */
	public void getLAJSByClass(DbPool dbpool, String iStartDate, String iEndDate, String yearMonth) throws Exception {

		// Deleting the month's LAJS_XL rows first lets a rerun replace them.
		String sqlStatement = "Delete from accDmiddleSubBusi where itemcode='LAJS_XL'  and yearmonth='"+yearMonth+"'";
		dbpool.delete(sqlStatement);
        String DBType = SysConfig.getProperty("DBTYPE");
		if (!DBType.equals("DB2")){
			// Claims are counted from prpLclaim with an outer join to car items, grouped the same
			// way as the other measures.
			sqlStatement = "SELECT lcm.comcode as ComCode,lcm.classcode,lcm.riskcode as Riskcode,lcm.businesstype1 as businessflag, '' as shareComCode,r.carkindCode,r.usenaturecode,Count(*) lajs "
						+ " FROM  prpLclaim lcm,prpCitemCar r "
						+ " WHERE lcm.PolicyNo=r.PolicyNo(+)  and lcm.riskcode not in ('YAB0','YAB1') ";
						
            // A cancelled claim is still counted when it was cancelled after midnight at the start
            // of the end date.
            sqlStatement += " AND (lcm.canceldate is null OR lcm.canceldate > to_date('" + iEndDate + " 00:00:00', 'yyyy-mm-dd hh24:mi:ss' ) ) ";

			// Here the upper bound is midnight at the start of the end date, not 23:59:59 as in
			// the settled-claim query.
			sqlStatement += " AND lcm.EndCaseDate BETWEEN to_date('" + iStartDate + " 00:00:00', 'yyyy-mm-dd hh24:mi:ss' ) "
							+ " AND to_date('" + iEndDate + " 00:00:00', 'yyyy-mm-dd hh24:mi:ss' ) ";


			sqlStatement += " GROUP BY Lcm.comcode ,Lcm.classcode,lcm.riskcode , lcm.businesstype1, r.carkindCode,r.usenaturecode";
		}
      	ResultSet resultSet = dbpool.query(sqlStatement);

      	AccDmiddleSubBusiSchema accDmiddleSchema = null;

      	while (resultSet.next()){
      		accDmiddleSchema = new AccDmiddleSubBusiSchema();

      		accDmiddleSchema.setYearMonth(yearMonth);
      		accDmiddleSchema.setComCode(resultSet.getString("comcode"));
      		accDmiddleSchema.setClassCode(resultSet.getString("classcode"));
      		accDmiddleSchema.setRiskCode(resultSet.getString("riskcode"));
      		accDmiddleSchema.setUsenaturecode(resultSet.getString("usenaturecode"));
      		accDmiddleSchema.setBusinessflag(resultSet.getString("businessflag"));

      		accDmiddleSchema.setPolicyCount(0);
      		accDmiddleSchema.setSumPremium(0);
      		// The count is parsed as an int into ClaimCount; all the other measures are zero.
      		accDmiddleSchema.setClaimCount(Integer.parseInt(resultSet.getString("lajs")));
      		accDmiddleSchema.setEndCasePaid(0);
      		accDmiddleSchema.setFciPremium(0);
      		accDmiddleSchema.setFcoPremium(0);
      		accDmiddleSchema.setBranchCode(accDmiddleSchema.getComCode());
      		accDmiddleSchema.setCenterCode(accDmiddleSchema.getComCode());
      		accDmiddleSchema.getClassCode();
			accDmiddleSchema.setItemCode("LAJS_XL");
      		accDmiddleSchema.setCarkindcode(resultSet.getString("carkindcode"));
      		accDmiddleSchema.setComLevel("");
     		accDmiddleSchema.setShareComCode("");
     		accDmiddleSchema.setShareClassCode("");
     		accDmiddleSchema.setShareFlag("");
     		accDmiddleSchema.setShareBusinessflag("");
 			setArr(accDmiddleSchema);
 		}
      	resultSet.close();
	}

	/*
	 * 得到分出分保费用（分险类、直保中心（分）公司）
	 */
	public void getFCBFByClass(DbPool dbpool, String iStartDate, String iEndDate, String yearMonth) throws Exception {

		// Deleting the month's FCBF_XL rows first lets a rerun replace them.
		String sqlStatement = "Delete from accDmiddleSubBusi where itemcode='FCBF_XL'  and yearmonth='"+yearMonth+"'";
		dbpool.delete(sqlStatement);

		//分出分保费用(FCO_Premium)

		sqlStatement = " Select classcode,comcode as comcode,riskcode as riskcode,businessflag,shareComCode,carkindCode,usenaturecode,Sum(payvalue) FcoPremium "
					+" From (  Select a.classcode,a.comcode as comcode,a.riskcode,c.businesstype1 as businessflag, '' as shareComCode,r.carkindCode,r.usenaturecode,Sum(payvalue) payvalue ";

		// The first part takes policy-side payments: fsobranchd rows with paytype 'P' paid within
		// the range and reinsurance mode not 181 or 182, linked through fcorepolicy.repolicyno to
		// the policy.
		sqlStatement += " From fcorepolicy a,(  Select * From fsobranchd Where paytype='P' ";

		sqlStatement += " And accpaydate Between  '" + iStartDate + "' and '" + iEndDate + "'";

		sqlStatement += " And reinsmode Not In('181','182') ";

		sqlStatement += ") b,prpcmainorigin c ,prpCitemCar r ";

		sqlStatement +=" Where a.repolicyno=b.recertifyno "
						 +" and a.policyno = c.policyno "
						 +" and c.policyNo=r.policyNo(+)"
						 +" and c.riskcode not in ('YAB0','YAB1') ";

		// The second part does the same for endorsement-side payments, paytype 'E', linked through
		// fporeendor to prppmain.
		sqlStatement += " Group By a.comcode , a.classcode ,a.riskcode,c.businesstype1, r.carkindCode,r.usenaturecode "
					+ " union all Select a.classcode,a.comcode as comcode,a.riskcode,p.businesstype1 as businessflag, '' as shareComCode,r.carkindCode,r.usenaturecode,Sum(payvalue) payvalue ";


		sqlStatement += " From fporeendor a, "
					  + " (Select * From fsobranchd  Where paytype='E' ";


		sqlStatement += " And accpaydate Between '" + iStartDate + "' and '" + iEndDate + "'";
		sqlStatement += " And reinsmode Not In('181','182'))b,prppmain p,prpCitemCar r  ";

		sqlStatement += " Where a.reendorno =b.recertifyno "
					  + " and a.endorno=p.endorseno "
					  + " and p.policyNo=r.policyNo(+)"
					  + " and p.riskcode not in ('YAB0','YAB1') ";

		// The third part adds month balances of item '6541' for two fixed directions. Class, risk
		// and business type are sliced from f05 and f12, for example "XZ2701" gives class "27" and
		// risk "2701", and "ZC01" gives "01". This part has no car kind or use nature.
		sqlStatement += " Group By a.comcode , a.classcode,a.riskcode,p.businesstype1, r.carkindCode,r.usenaturecode "
					+ "union all select classcode,                                                                   "
					+ "                 centercode as comcode,                                                         "
					+ "                 riskcode,                                                                    "
					+ "                 businesstype1 as businessflag,              '' as sharecomcode,                                                            "
					+ "                 '' as carkindcode,                                                             "
					+ "                 '' as usenaturecode,                                                           "
					+ "                 sum(payvalue) payvalue                                                    "
					+ "            from (select centercode,                                                                    "
					+ "                         substr(f05, 3, 2) as classcode,                                                "
					+ "                         substr(f05, 3, 4) as riskcode,                                                 "
					+ "                         substr(f12, 3, 4) as businesstype1,                                            "
					+ "                         sum(balancedest) as payvalue                                              "
					+ "                    from accarticlebalance acc                                                    "
					+ "                   where itemcode = '6541'                                                          "
					+ "                     and directionidx in ('6541/01/04/', '6541/02/04/')                             "
					+ "                     and yearmonth = '" + yearMonth + "'                                            "
					+ "                   group by centercode, f05, f12                                         "
					+ "                  having sum(balancedest) <> 0) t where 1 =1                             ";

		sqlStatement += " group by centercode, classcode, riskcode, businesstype1 ";

		// The outer query adds the three parts together per class, risk, company and business
		// flag.
		sqlStatement += " ) A  Group By classcode,riskcode,comcode ,businessflag,shareComCode,carkindCode,usenaturecode";

		System.err.println("*********分出保费分险类*************"+ sqlStatement);
		ResultSet resultSet = dbpool.query(sqlStatement);
      	AccDmiddleSubBusiSchema accDmiddleSchema = null;

      	while (resultSet.next()){
      		accDmiddleSchema = new AccDmiddleSubBusiSchema();

      		accDmiddleSchema.setYearMonth(yearMonth);
      		accDmiddleSchema.setComCode(resultSet.getString("comcode"));
      		accDmiddleSchema.setClassCode(resultSet.getString("classcode"));
      		accDmiddleSchema.setRiskCode(resultSet.getString("riskcode"));
      		accDmiddleSchema.setUsenaturecode(resultSet.getString("usenaturecode"));
      		accDmiddleSchema.setBusinessflag(resultSet.getString("businessflag"));
      		accDmiddleSchema.setPolicyCount(0);
      		accDmiddleSchema.setSumPremium(0);
      		accDmiddleSchema.setClaimCount(0);
      		accDmiddleSchema.setEndCasePaid(0);
      		accDmiddleSchema.setFciPremium(0);
      		// A negative total is stored as zero, for example -50 becomes 0.
      		accDmiddleSchema.setFcoPremium(Double.parseDouble(resultSet.getString("FcoPremium")));
			if (accDmiddleSchema.getFcoPremium() < 0){
      			accDmiddleSchema.setFcoPremium(0);
      		}

      		accDmiddleSchema.setBranchCode(accDmiddleSchema.getComCode());
      		accDmiddleSchema.setCenterCode(accDmiddleSchema.getComCode());
      		accDmiddleSchema.setLevels(1);
      		accDmiddleSchema.setItemCode("FCBF_XL");
      		accDmiddleSchema.setCarkindcode(resultSet.getString("carkindcode"));
      		accDmiddleSchema.setComLevel("");
     		accDmiddleSchema.setShareComCode("");
     		accDmiddleSchema.setShareClassCode("");
     		accDmiddleSchema.setShareFlag("");
     		accDmiddleSchema.setShareBusinessflag("");
 			setArr(accDmiddleSchema);
      	}
      	resultSet.close();
	}

	/*
	 * 得到分入分保费用（分险类、直保中心（分）公司）
	 */
	public void getFRBFByClass(DbPool dbpool, String iStartDate, String iEndDate, String yearMonth) throws Exception {

		// Deleting the month's FRBF_XL rows first lets a rerun replace them.
		String sqlStatement = "Delete from accDmiddleSubBusi where itemcode='FRBF_XL' and yearmonth='"+yearMonth+"'";
		dbpool.delete(sqlStatement);

		//分入分保费用，取自科目余额表
		sqlStatement = " select classcode,                                                                   "
					+ "                 centercode as comcode,                                                         "
					+ "                 centercode as centercode,                                                         "
					+ "                 riskcode as riskcode,         "
					+ "                 businesstype1 as businessflag,              '' as sharecomcode,                                                            "
					+ "                 '' as carkindcode,                                                             "
					+ "                 '' as usenaturecode,                                                           "
					+ "                 sum(payvalue) FciPremium                                                    "
					+ "            from (select centercode,                                                                    "
					+ "                         substr(f05, 3, 2) as classcode,                                                "
					+ "                         substr(f05, 3, 4) as riskcode,                                                 "
					+ "                         substr(f12, 3, 4) as businesstype1,                                            "
					+ "                         sum(-balancedest) as payvalue                                              "
					+ "                    from accarticlebalance acc                                                    "
					+ "                   where itemcode = '6032'                                                          "
					+ "                     and yearmonth = '" + yearMonth + "'                                            "
					+ "                   group by centercode, f05, f12                                         "
					+ "                  having sum(balancedest) <> 0) t where 1 =1                      ";

		// The grouping mirrors the account-balance part of the ceded-cost query, so both use the
		// same class and risk slicing.
		sqlStatement += " group by centercode, classcode,riskcode , businesstype1 ";


		System.err.println("*********分入保费分险类*************"+ sqlStatement);
		ResultSet resultSet = dbpool.query(sqlStatement);

      	AccDmiddleSubBusiSchema accDmiddleSchema = null;
      	// Each row becomes one FRBF_XL schema with empty car kind and use nature, because the
      	// source query supplies none.
      	while (resultSet.next()){
      		accDmiddleSchema = new AccDmiddleSubBusiSchema();

      		accDmiddleSchema.setYearMonth(yearMonth);
      		accDmiddleSchema.setComCode(resultSet.getString("comcode"));
      		accDmiddleSchema.setClassCode(resultSet.getString("classcode"));
      		accDmiddleSchema.setRiskCode(resultSet.getString("riskcode"));
      		accDmiddleSchema.setUsenaturecode(resultSet.getString("usenaturecode"));
      		accDmiddleSchema.setBusinessflag(resultSet.getString("businessflag"));
      		accDmiddleSchema.setPolicyCount(0);
      		accDmiddleSchema.setSumPremium(0);
      		accDmiddleSchema.setClaimCount(0);
      		accDmiddleSchema.setEndCasePaid(0);
      		accDmiddleSchema.setFciPremium(0);
      		accDmiddleSchema.setFcoPremium(Double.parseDouble(resultSet.getString("FciPremium")));
			accDmiddleSchema.setBranchCode(accDmiddleSchema.getComCode());
      		accDmiddleSchema.setCenterCode(accDmiddleSchema.getComCode());
      		accDmiddleSchema.setLevels(1);
      		accDmiddleSchema.setItemCode("FRBF_XL");
      		accDmiddleSchema.setCarkindcode(resultSet.getString("carkindcode"));
      		accDmiddleSchema.setComLevel("");
     		accDmiddleSchema.setShareComCode("");
     		accDmiddleSchema.setShareClassCode("");
     		accDmiddleSchema.setShareFlag("");
     		accDmiddleSchema.setShareBusinessflag("");
 			setArr(accDmiddleSchema);
      	}
      	resultSet.close();
	}

	/*
	 * 按中心代码和年月取得保单费用分成比例
	 */
	public double getRateYL(String strCenterCode,String yearMonth) throws Exception{
		double rateYL = 0.6;

		DBAccPolicyRate dBAccPolicyRate = new DBAccPolicyRate();

		// The ratio is looked up by center code and month through findByConditionsYL. Callers
		// multiply amounts by it directly, unlike getRate, whose result is divided by 100.
		rateYL = dBAccPolicyRate.findByConditionsYL("1=1 and centercode='"+strCenterCode+"' and yearmonth='"+yearMonth+"'");

		return rateYL;
	}



	/*
	 * 得到分出保费比例
	 */
	public double getRate(Hashtable map, String strCenterCode, String strClassCode, String strRiskCode,String strZC) throws Exception{

		// The center's company row sets the center flag: company flag "2" gives "02", any other
		// flag gives "01", and a missing row leaves it empty.
		String strZCCenterFlag = "";

		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		// The same BLPrpDcompany object is queried again below, so the first result must be read
		// before the second query.
		blPrpDcompany.query("1=1 and comcode='"+strCenterCode+"' and Validstatus='1'");
		if(blPrpDcompany.getSize()>0){
			String flag = blPrpDcompany.getArr(0).getFlag();
			if("2".equals(flag)){
				strZCCenterFlag = "02";
			}else{
				strZCCenterFlag = "01";
			}
		}

		String strProvinceCode ="";
		// A hierarchical query walks from the center up through uppercomcode links. It keeps valid
		// level-2 rows marked CenterFlag '1', and the first one in ComCode order becomes the
		// province code; with no match, the province code stays empty.
		String sql = "  CenterFlag = '1'                                                       " +
					 " AND ValidStatus = '1'                                                      and comlevel='2'" +
					 " start with comcode = '"+strCenterCode+"'                                         " +
					 "connect by  (prior uppercomcode  = comcode and uppercomcode<>comcode )     ORDER BY ComCode                                                          ";

		blPrpDcompany.query(sql);
		if(blPrpDcompany.getSize()>0){
			strProvinceCode = blPrpDcompany.getArr(0).getComCode();
		}

		// calcRate returns a percentage, so dividing by 100 turns it into a multiplier; the
		// not-found default of 100 therefore yields 1.0, which keeps the full premium.
		double rate = calcRate(map,strProvinceCode,strZCCenterFlag,strZC, strClassCode,strRiskCode);


		return rate/100;

	}


	//按各键的标志位拼出查找键，返回找到的比例，找不到时为100
	public double calcRate(Hashtable map, String strProvinceCode, String strZCCenterFlag,String strZC, String strClassCode, String strRiskCode){
		// Each map key has the form "flags*values". Each flag digit marks one dimension: position
		// 0 is the province, 1 the center flag, 2 the value passed as strZC, and 3 the class. For
		// every key, the caller's values are assembled in that pattern and joined by "-". The key
		// is matched exactly, so "1001*P1-27" matches province "P1" with class "27".
		String rate ="";

		Iterator ite = map.keySet().iterator();
		while(ite.hasNext()){
			String keyValue = (String)ite.next();
			// The prefix before "*" is the flag pattern; every key from getFTBFRateMap contains
			// that separator.
			int n = keyValue.indexOf("*");
			String flag = keyValue.substring(0,n);
			String keyCode = "";
			for(int i =0;i<flag.length();i++){
				if(i==0 && "1".equals(""+flag.charAt(i))){
					keyCode = strProvinceCode;
				}
				if(i==1 && "1".equals(""+flag.charAt(i))){
					if("".equals(keyCode)){
						keyCode = strZCCenterFlag;
					}else{
						keyCode = keyCode + "-"+strZCCenterFlag;
					}
				}
				if(i==2 && "1".equals(""+flag.charAt(i))){
					if("".equals(keyCode)){
						keyCode = strZC;
					}else{
						keyCode = keyCode+ "-"+strZC;
					}
				}
				if(i==3 && "1".equals(""+flag.charAt(i))){
					if("".equals(keyCode)){
						keyCode = strClassCode;
					}else{
						keyCode = keyCode+ "-"+strClassCode;
					}
				}
			}
			// The assembled candidate uses the same layout as the stored keys, so a hit means the
			// row's values equal the configured ones on every flagged dimension.
			keyCode = flag + "*"+ keyCode;

			rate = (String)map.get(keyCode);
			// The first non-empty hit ends the search. Hashtable does not define its key order, so
			// when several patterns match, the returned rate depends on iteration order.
			if(!"".equals(rate) && rate != null){
				break;
			}
		}

		// No match at all gives 100, meaning 100 percent.
		if(rate==null){
			return 100;
		}
		return Double.parseDouble(rate);

	}


	//读取分出保费比例配置
	public Hashtable getFTBFRateMap(DbPool dbpool) throws Exception{
		Hashtable map = new Hashtable();

		// Only ratio rows with flag '1' are loaded; each row becomes one map entry.
		String sql = "select * from ACCFTBFRATE where flag = '1' ";
      	ResultSet resultSet = dbpool.query(sql);

      	AccFTBFRateSchema accFTBFRate = null;
      	int i = 1;
      	while (resultSet.next()){
      		accFTBFRate = new AccFTBFRateSchema();
      		accFTBFRate.setPROVINCE(resultSet.getString("province"));
      		accFTBFRate.setCENTERCODE(resultSet.getString("centercode"));
      		accFTBFRate.setCLASSCODE(resultSet.getString("classcode"));
      		accFTBFRate.setRISKCODE(resultSet.getString("riskcode"));
      		accFTBFRate.setFLAG(resultSet.getString("flag"));
      		accFTBFRate.setBUSINESS(resultSet.getString("business"));
      		accFTBFRate.setRATE(resultSet.getString("rate"));
      		String key = "";
      		String flag = "";
      		// Each of province, center, business and class contributes a flag digit: "00" gives
      		// '0' and is left out of the key, anything else gives '1' and is appended with "-".
      		// For example province "00", center "02", business "01" and class "27" produce the key
      		// "0111*02-01-27".
      		if("00".equals(accFTBFRate.getPROVINCE())){
      			flag = "0";
      			key = "";
      		}else{
      			flag = "1";
      			key = accFTBFRate.getPROVINCE();
      		}

      		if("00".equals(accFTBFRate.getCENTERCODE())){
      			flag = flag + "0";
      		}else{
      			flag = flag + "1";
      			if("".equals(key)){
      				key = accFTBFRate.getCENTERCODE();
      			}else{
      				key = key + "-"+accFTBFRate.getCENTERCODE();
      			}
      		}

      		if("00".equals(accFTBFRate.getBUSINESS())){
      			flag = flag + "0";
      		}else{
      			flag = flag + "1";
      			if("".equals(key)){
      				key = accFTBFRate.getBUSINESS();
      			}else{
      				key = key + "-"+accFTBFRate.getBUSINESS();
      			}
      		}

      		if("00".equals(accFTBFRate.getCLASSCODE())){
      			flag = flag + "0";
      		}else{
      			flag = flag + "1";
      			if("".equals(key)){
      				key = accFTBFRate.getCLASSCODE();
      			}else{
      				key = key + "-"+accFTBFRate.getCLASSCODE();
      			}
      		}
      		// This layout must match the one calcRate assembles, or no lookup will ever hit.
      		String mapKey = flag + "*" + key;

      		// The rate is stored as text; a later row with the same key replaces an earlier one.
      		map.put(mapKey, accFTBFRate.getRATE());

      	}
      	resultSet.close();

		return map;
	}


	/*
	 * 生成费用科目（flag = '3'）的险种资产对应数据并计算比例
	 */
	public void drawMiddleDataClaimFY(DbPool dbpool, String strYearMonth, String strStartDate, String strEndDate, String flag) throws Exception {

		StringBuffer strSql = new StringBuffer();

		String sqlStatement ="";

		// The delete and insert run on the caller's pool without a new beginTransaction and are
		// committed together below, so the caller must have a transaction open.
		sqlStatement = "Delete from accriskzcchecksub where 1 =1  and yearmonth='"+strYearMonth+"' and flag = '3'";
    	dbpool.delete(sqlStatement);

    	strSql.append(" insert into accriskzcchecksub                               ");
    	strSql.append("   (yearmonth, centercode, riskarticlecode, zcarticlecode,flag)  ");
    	strSql.append("   select '"+strYearMonth+"' as yearmonth , centercode, f05, f12, '3' as flag       ");
    	strSql.append("     from accarticlebalance ac                               ");
    	strSql.append("    where 1 = 1                                              ");
    	// Pairs come from the same month's item '6601' balances that have f28 set and F18 like
    	// 'FY02'. The LIKE has no wildcard, so it matches 'FY02' exactly.
    	strSql.append("      and (ac.f05 like '%00' or ac.f12 = 'ZC99')             ");
    	strSql.append("      and ac.yearmonth = '"+strYearMonth+"'                ");
    	strSql.append("      and ac.itemcode = '6601'  	and ac.f28 is not null       ");
    	strSql.append("      and ac.F18 Like 'FY02'                  ");
    	strSql.append("    group by centercode, f05, f12                 ");
    	strSql.append("   having sum(ac.balancedest) <> 0                           ");

    	dbpool.executeUpdate(strSql.toString());
    	dbpool.commitTransaction();

		//生成风险类型对应的标准数据
		dbpool.beginTransaction();
		strSql.delete(0, strSql.length());
		strSql = new StringBuffer();
		strSql.append(" SELECT  centercode, riskarticlecode, zcarticlecode   ");
		strSql.append("   FROM accriskzcchecksub t   ");
		strSql.append("  WHERE 1 = 1         ");
		strSql.append("    AND t.yearmonth = '" + strYearMonth+ "'  ");
		// Unlike the flag '0'/'1' path, no accdepsort filter restricts which centers are read.
		strSql.append("    AND t.flag = '" + flag+ "'   ");

		// For flag "3", pairs stored this month under a flag other than '0', '1' or '3' are
		// skipped.
		if("3".equals(flag)){
			strSql.append("    AND (centercode, riskarticlecode, zcarticlecode) not in  ");
			strSql.append("    (select centercode, riskarticlecode, zcarticlecode from accriskzcchecksub where flag != '" + flag+ "' and flag not in ('0','1') and yearmonth = '" + strYearMonth + "')   ");
		}

    	ResultSet resultSet = dbpool.query(strSql.toString());

          AccRiskZcCheckSubSchema schemaTmp = null;
          ArrayList listTemp = new ArrayList();
          while (resultSet.next()) {
        	  schemaTmp = new AccRiskZcCheckSubSchema();
        	  schemaTmp.setYearMonth(strYearMonth);
        	  schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
			  schemaTmp.setRiskArticleCode(resultSet.getString("riskArticleCode"));
			  schemaTmp.setZCArticleCode(resultSet.getString("ZCArticleCode"));
			  listTemp.add(schemaTmp);
          }

          // An empty result skips generation, but the open transaction is still committed.
          if(listTemp!=null && listTemp.size()>0){
        	  createZCClassRateClaimFY(dbpool, strYearMonth, listTemp);
          }

          dbpool.commitTransaction();

	}


	/*
	 * 按险种/险类和业务类型拼接条件，生成费用科目的标准数据
	 */
	private void createZCClassRateClaimFY(DbPool dbpool, String strYearMonth, ArrayList listTemp) throws Exception,UserException ,SQLException {
		BLPrpDrisk blPrpDrisk = new BLPrpDrisk();

		String iWherePart = "";
		AccRiskZcCheckSubSchema accRiskZcCheckSchema = null;

		String centerCode = "";
		String classCode = "";
		String strZCFlag = "";
		String strCenterCode = "";
		String conditions = "";
		String strClassCode = "";
		String departicleCode = "";
		String strDepSort = "";
		String strConditions = "";

		// One rate generator serves every triple; there is no department lookup here, so
		// departicleCode and strDepSort are passed as empty strings.
		BLAccClaimFYBusRate blAccClaimFYBusRate = new BLAccClaimFYBusRate();

    	// For each triple, a condition set is built from its risk code and asset code and then
    	// generated once, with fee type "0".
    	for(int index = 0; index < listTemp.size(); index++){
    		accRiskZcCheckSchema = (AccRiskZcCheckSubSchema)listTemp.get(index);

    		centerCode = accRiskZcCheckSchema.getCenterCode();
    		classCode = accRiskZcCheckSchema.getRiskArticleCode();
    		strZCFlag = accRiskZcCheckSchema.getZCArticleCode();
    		strCenterCode = centerCode;
    		strClassCode = "";
    		conditions = "";

			//险种或险类
			strClassCode = classCode.replaceAll("XZ", "");
			// The risk code is classified exactly as in createZCClassRate: a class group, no
			// restriction for "0000", or an exact risk versus a two-character class fallback.
			if("X100".equals(strClassCode)){
				conditions += " and classcode in ('31','32')";
			}else if("X200".equals(strClassCode)){
				conditions += " and classcode in ('26','27','28')";
			}else if("X300".equals(strClassCode)){
				conditions += " and classcode not in ('31','32','26','27','28')";
			}else if("0000".equals(strClassCode)){

			}else{
				iWherePart = " riskcode = '" + strClassCode + "' and validstatus = '1'";
	    		blPrpDrisk.query(iWherePart);
	    		if(blPrpDrisk != null && blPrpDrisk.getSize() > 0){
	    			conditions += " and riskcode = '" + strClassCode + "'";
	    		}else{
	    			conditions += " and classcode = '" + strClassCode.substring(0, 2) + "'";
	    		}
			}

			//正反开分标准
			if("ZC99".equals(strZCFlag)){
				// Here the asset code maps to Businessflag values instead of BusinessType1: ZC99
				// gives '1','2','3', ZC00 gives '1', ZC01 gives '2' and ZC02 gives '3'. Any other
				// code adds no business filter.
				conditions += " and Businessflag in ('1','2','3')";
			}else{
				String flag= strZCFlag.replaceAll("ZC", "");

				if(null != flag && "00".equals(flag)){
					conditions += " and Businessflag in ('1')";
				}else if(null != flag && "01".equals(flag)){
					conditions += " and Businessflag in ('2')";
				}else if(null != flag && "02".equals(flag)){
					conditions += " and Businessflag in ('3')";
				}
			}


			strConditions = conditions;
			// Only fee type "0" is generated on this path, compared with both "0" and "1" in
			// createZCClassRate.
			String[] feeType = new String[]{"0"};
			for(int i = 0; i < feeType.length; i++){
				String strFeeType = feeType[i];
	    		blAccClaimFYBusRate.generateZCClassRate(dbpool, strYearMonth, centerCode, strCenterCode, departicleCode, strDepSort, classCode, strZCFlag, strFeeType, strConditions);
			}

    	}
	}

}
