/*
 * Builds claim-payment rows for one year-month, company level, share flag and class-code
 * condition, and stores them. The rows are buffered as AccDmiddleClaimfySchema objects in a Vector
 * and inserted through DBAccDmiddleClaimfy. drawMiddleData opens a transaction on the caller's
 * pool and uses a fresh instance. That instance runs getClaimPaid when the flag is "0" and
 * getClaimPaidZC otherwise, then saves and commits. Each query method first deletes the rows
 * stored under the same key, then sums prplcompensate.sumpaid per group joined to
 * accdsharecompanyclaimfy and adds one schema per group to the buffer.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccDmiddleClaimfy;
import com.sylarix.account.schema.AccDmiddleClaimfySchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccDmiddleClaimfy {

	/**
	 * Rows waiting to be written: setArr and the two query methods append to it, save inserts them
	 * in index order, and initArr swaps in an empty vector.
	 */
	private Vector schemas = new Vector();
	private static Log logger = LogFactory.getLog(BLAccDmiddleClaimfy.class);
	public BLAccDmiddleClaimfy() {
		
	}
	/**
	 * 将字符串值转换为SQL字符串常量内容（单引号转义）
	 */
	private static String escapeSql(String value) {
		// Doubling each single quote lets a value sit inside a '...' SQL literal, so O'Neil
		// becomes O''Neil; null stays null, which string concatenation then writes as the four
		// letters null.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * 初始化
	 * @throws Exception
	 */
	public void initArr() throws Exception {
		// Drops any rows already buffered without touching the database.
		schemas = new Vector();
	}

	/**
	 * 向vector增加一个Schema类
	 */
	public void setArr(AccDmiddleClaimfySchema iAccDmiddleClaimfySchema) throws Exception {
		try {
			// No null check is made here; a null element would only fail later, at the cast and
			// setSchema inside save.
			schemas.add(iAccDmiddleClaimfySchema);
		} catch (Exception ex) {
			throw ex;
		}
	}

	/**
	 * 获取指定索引AccDmiddleClaimfySchema
	 */
	public AccDmiddleClaimfySchema getArr(int i) throws Exception {
		AccDmiddleClaimfySchema AccDmiddleClaimfySchema1 = null;
		try {
			// An index outside 0..size-1 throws ArrayIndexOutOfBoundsException, which is rethrown
			// unchanged.
			AccDmiddleClaimfySchema1 = (AccDmiddleClaimfySchema) schemas.get(i);
		} catch (Exception ex) {
			throw ex;
		}
		return AccDmiddleClaimfySchema1;
	}

	/**
	 * 从vector删除指定索引
	 */
	public void remove(int i) throws Exception {
		try {
			// Elements after index i shift down by one, so indexes held by a caller move.
			schemas.remove(i);
		} catch (Exception ex) {
			throw ex;
		}
	}

	/**
	 * 返回数组的大小
	 */
	public int getSize() throws Exception {
		return schemas.size();
	}

	/**
	 * 存储数据到数据库
	 */
	public void save(DbPool dbpool) throws Exception {
		// A single DB object is reused for all rows; setSchema before each insert replaces the row
		// it writes.
		DBAccDmiddleClaimfy dbAccDmiddleClaimfy = new DBAccDmiddleClaimfy();
		int i = 0;
		// No transaction is opened here, so the caller's pool decides whether the inserts are
		// committed or rolled back, including any made before a failing insert.
		for (i = 0; i < schemas.size(); i++) {
			dbAccDmiddleClaimfy.setSchema((AccDmiddleClaimfySchema) schemas.get(i));
			dbAccDmiddleClaimfy.insert(dbpool);
		}
	}
	
	/**
	 * 存储数据到数据库
	 */
	public void save() throws Exception {
		DbPool dbpool = new DbPool();
		// The data source name is read from the DDCCDATASOURCE property.
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			this.save(dbpool);
			dbpool.commitTransaction();
		} catch(Exception ex) {
			// After rollback the exception is rethrown, so the caller learns that the rows were not
			// stored.
			dbpool.rollbackTransaction();
			throw ex;
		} finally {
			// Runs after either the commit or the rollback, so the pool is closed on every path.
			dbpool.close();
		}
	}

	/**
	 * 生成理赔分摊数据，结果入库
	 * @throws Exception
	 */
	public void drawMiddleData(DbPool dbpool, String strYearMonth, int comLevel, String flag,String strStartDate,String startZCDate,String strEndDate,String strClassCode) throws Exception {
		//生成理赔数据分摊中间数据
		BLAccDmiddleClaimfy blAccDmiddleClaimfy = new BLAccDmiddleClaimfy();
		// Starting the transaction before the query method runs puts its delete and the later
		// inserts into one unit, committed together below.
		dbpool.beginTransaction();
		//初始化
		blAccDmiddleClaimfy.initArr();
		// Only the exact string "0" takes the first branch; any other value, null included, goes
		// to getClaimPaidZC, which gets startZCDate as its lower date bound.
		if ("0".equals(flag)) {//互动平台
			//生成理赔数据
			blAccDmiddleClaimfy.getClaimPaid(dbpool, strStartDate, strEndDate, strYearMonth, strClassCode, comLevel, flag);
		}else{					//管理平台
			//生成理赔数据
			blAccDmiddleClaimfy.getClaimPaidZC(dbpool, strStartDate, startZCDate, strEndDate, strYearMonth, strClassCode, comLevel, flag);
		}

		// Writes the rows gathered by the local instance, not this object's own buffer.
		blAccDmiddleClaimfy.save(dbpool);
		dbpool.commitTransaction();	
	}
	
	/**
	 * 从理赔数据统计已分摊的金额
	 * @param dbpool
	 * @param yearMonth 年月
	 * @param strClassCodeCondition 险种分类
	 * @throws Exception
	 */
	public void getClaimPaid(DbPool dbpool, String startDate,String endDate,String yearMonth,String strClassCodeCondition,int comLevel, String flag) throws Exception{
		// Each string parameter is escaped before it is pasted into SQL; comLevel is an int and
		// needs no escaping.
		String sqlYearMonth = escapeSql(yearMonth);
		String sqlFlag = escapeSql(flag);
		String sqlClassCode = escapeSql(strClassCodeCondition);
		String sqlStartDate = escapeSql(startDate);
		String sqlEndDate = escapeSql(endDate);
				
		// Clearing rows with the same year-month, level, flag and share class code makes a rerun
		// replace the earlier output instead of adding duplicates.
		String sqlStatement = "Delete from accDmiddleClaimfy where  YearMonth='"+sqlYearMonth+"'" + " and comlevel='"+comLevel+"'" + " and shareflag='"+sqlFlag+"'" + " and shareclasscode='"+sqlClassCode+"'";
		dbpool.delete(sqlStatement);
		
		StringBuffer stringBuffer = new StringBuffer();
		
		
		// For the condition "00" every class is taken and classcode is reported as the literal
		// '00'; any other value filters on e.classcode and keeps the real class in the output.
		if ("00".equals(strClassCodeCondition)) {//包含所有险种
			//以险种分类的理赔抄单数据
			stringBuffer.append(" select '00' as classcode,                                                 ");
			stringBuffer.append("        e.riskcode as riskcode,                                            ");
			stringBuffer.append("        e.comcode as comcode,                                              ");
			stringBuffer.append("        sum(e.sumpaid) as sumpaid,                                         ");
			// businesstype1 values 00, 01 and 02 map to 1, 2 and 3; any other value yields null
			// for businessflag.
			stringBuffer.append("        decode(e.businesstype1, '00', 1, '01', 2, '02', 3) as businessflag,");
			stringBuffer.append("        y.sharecentercode as sharecomcode                                  ");
			stringBuffer.append("   from prplcompensate e, accdsharecompanyclaimfy y                        ");
			stringBuffer.append("  where e.comcode = y.comcode                                              ");
			// Only rows with underwriteflag 1 or 3, businessflag '0' and a nonzero sumpaid enter
			// the sums.
			stringBuffer.append("    and e.underwriteflag in ('1', '3')                                     ");
			stringBuffer.append("    and y.shareflag = '"+sqlFlag+"'                                           ");
			stringBuffer.append("    and y.yearmonth = '"+sqlYearMonth+"'                                      ");
			stringBuffer.append("    and y.comlevel = '"+comLevel+"'                                        ");
			stringBuffer.append("    and e.businessflag = '0'                                               ");
			stringBuffer.append("    and e.sumpaid != 0                                                     ");
			// BETWEEN includes both end dates, and an Oracle DATE literal needs the text in
			// YYYY-MM-DD form.
			stringBuffer.append("    and e.underwriteenddate between date'"+sqlStartDate+"' and date'" + sqlEndDate + "'");		
			// Because sharecentercode is in the grouping, a comcode joined to two share centers
			// yields two rows, each carrying the full sum; claims of 100 and 50 give two rows of
			// 150.
			stringBuffer.append(" group by '00',e.riskcode,e.comcode,e.businesstype1,sharecentercode ");
		} else {
			//以险种分类的理赔抄单数据
			stringBuffer.append(" select e.classcode as classcode,                                          ");
			stringBuffer.append("        e.riskcode as riskcode,                                            ");
			stringBuffer.append("        e.comcode as comcode,                                              ");
			stringBuffer.append("        sum(e.sumpaid) as sumpaid,                                         ");
			stringBuffer.append("        decode(e.businesstype1, '00', 1, '01', 2, '02', 3) as businessflag,");
			stringBuffer.append("        y.sharecentercode as sharecomcode                                  ");
			stringBuffer.append("   from prplcompensate e, accdsharecompanyclaimfy y                        ");
			stringBuffer.append("  where e.comcode = y.comcode                                              ");
			stringBuffer.append("    and e.underwriteflag in ('1', '3')                                     ");
			stringBuffer.append("    and y.shareflag = '"+sqlFlag+"'                                           ");
			stringBuffer.append("    and y.yearmonth = '"+sqlYearMonth+"'                                      ");
			stringBuffer.append("    and y.comlevel = '"+comLevel+"'                                        ");
			stringBuffer.append("    and e.businessflag = '0'                                              ");
			stringBuffer.append("    and e.sumpaid != 0                                                     ");
			stringBuffer.append("    and e.classcode = '"+sqlClassCode+"'                          ");
			// Same inclusive date window as the all-class branch, applied after the class filter.
			stringBuffer.append("    and e.underwriteenddate between date'"+sqlStartDate+"' and date'" + sqlEndDate + "'");
			stringBuffer.append(" group by e.classcode,e.riskcode,e.comcode,e.businesstype1,sharecentercode ");
		}
		sqlStatement = stringBuffer.toString();
		ResultSet resultSet = dbpool.query(sqlStatement);
		AccDmiddleClaimfySchema accDmiddleClaimfySchema = null;
		
				
		// One schema is built per grouped row, so an empty result leaves the buffer unchanged
		// apart from earlier contents.
		while (resultSet.next()){
			accDmiddleClaimfySchema = new AccDmiddleClaimfySchema();
			// The unescaped yearMonth is stored, so the object keeps the caller's exact text.
			accDmiddleClaimfySchema.setYearMonth(yearMonth);  //年月
			accDmiddleClaimfySchema.setClassCode(resultSet.getString("classcode"));
			accDmiddleClaimfySchema.setRiskCode(resultSet.getString("riskcode"));
			accDmiddleClaimfySchema.setComCode(resultSet.getString("comcode"));
			// A group may still sum to zero even though each row is nonzero; paid amounts of 100
			// and -100 give a stored sumpaid of 0.
			accDmiddleClaimfySchema.setSumpaid(resultSet.getDouble("sumpaid"));
			// The decoded number arrives as a string such as "1", or null for an unmapped business
			// type.
			accDmiddleClaimfySchema.setBusinessflag(resultSet.getString("businessflag"));
			accDmiddleClaimfySchema.setShareComCode(resultSet.getString("sharecomcode"));   //分摊机构
			accDmiddleClaimfySchema.setShareFlag(flag); //分摊对象
			// Two lookups on a new BLPrpDcompany are made for every row, one for the account unit
			// and one for the center code.
			String branchCode = new BLPrpDcompany().getAccountUnit(accDmiddleClaimfySchema.getComCode());
			String centerCode = new BLPrpDcompany().getCenterCode(accDmiddleClaimfySchema.getComCode());
			accDmiddleClaimfySchema.setBranchCode(branchCode);                         //机构归属
			accDmiddleClaimfySchema.setCenterCode(centerCode);
			// Storing the condition, not the row's class code, keeps the value that the delete
			// matches on shareclasscode for the next run.
			accDmiddleClaimfySchema.setShearClassCode(strClassCodeCondition);         //分摊所用的险种分类
			accDmiddleClaimfySchema.setItemCode("JJCLAIMFY");
			// The level is stored as a string, matching the quoted comlevel comparison in the
			// delete.
			accDmiddleClaimfySchema.setComLevel(""+comLevel); //公司层级
			this.setArr(accDmiddleClaimfySchema);
		}
		// Closed only after the loop finishes; rows are already in the buffer and are not yet in
		// the database.
		resultSet.close();
		
	}
	
	/**
	 * 从理赔数据统计已分摊的金额
	 * @param dbpool
	 * @param yearMonth 年月
	 * @param strClassCodeCondition 险种分类
	 * @throws Exception
	 */
	public void getClaimPaidZC(DbPool dbpool,String startDate,String startZCDate,String endDate, String yearMonth,String strClassCodeCondition,int comLevel, String flag) throws Exception{
		// Escapes inputs as getClaimPaid does, but the lower date bound comes from startZCDate and
		// startDate is not read.
		String sqlYearMonth = escapeSql(yearMonth);
		String sqlFlag = escapeSql(flag);
		String sqlClassCode = escapeSql(strClassCodeCondition);
		String sqlStartZCDate = escapeSql(startZCDate);
		String sqlEndDate = escapeSql(endDate);
				
		// Deletes under the same key as getClaimPaid, so the two methods replace each other's rows
		// for one year-month, level, flag and class code.
		String sqlStatement = "Delete from accDmiddleClaimfy where  YearMonth='"+sqlYearMonth+"'" + " and comlevel='"+comLevel+"'" + " and shareflag='"+sqlFlag+"'" + " and shareclasscode='"+sqlClassCode+"'";
		dbpool.delete(sqlStatement);
		
		StringBuffer stringBuffer = new StringBuffer();
		
		
		// The "00" test selects all classes here just as in getClaimPaid.
		if ("00".equals(strClassCodeCondition)) {//包含所有险种
			//以险种分类的理赔抄单数据
			stringBuffer.append(" select '00' as classcode,                                                 ");
			stringBuffer.append("        e.riskcode as riskcode,                                            ");
			stringBuffer.append("        e.comcode as comcode,                                              ");
			stringBuffer.append("        sum(e.sumpaid) as sumpaid,                                         ");
			stringBuffer.append("        decode(e.businesstype1, '00', 1, '01', 2, '02', 3) as businessflag,");
			stringBuffer.append("        y.sharecentercode as sharecomcode                                  ");
			stringBuffer.append("   from prplcompensate e, accdsharecompanyclaimfy y                        ");
			stringBuffer.append("  where e.comcode = y.comcode                                              ");
			stringBuffer.append("    and e.underwriteflag in ('1', '3')                                     ");
			stringBuffer.append("    and y.shareflag = '"+sqlFlag+"'                                           ");
			stringBuffer.append("    and y.yearmonth = '"+sqlYearMonth+"'                                      ");
			stringBuffer.append("    and y.comlevel = '"+comLevel+"'                                        ");
			stringBuffer.append("    and e.businessflag = '0'                                               ");
			stringBuffer.append("    and e.sumpaid != 0                                                     ");
			// The window runs from startZCDate to endDate, both inclusive.
			stringBuffer.append("    and e.underwriteenddate between date'"+sqlStartZCDate+"' and date'" + sqlEndDate + "'");		
			stringBuffer.append(" group by '00',e.riskcode,e.comcode,e.businesstype1,sharecentercode ");
		} else {
			//以险种分类的理赔抄单数据
			stringBuffer.append(" select e.classcode as classcode,                                          ");
			stringBuffer.append("        e.riskcode as riskcode,                                            ");
			stringBuffer.append("        e.comcode as comcode,                                              ");
			stringBuffer.append("        sum(e.sumpaid) as sumpaid,                                         ");
			stringBuffer.append("        decode(e.businesstype1, '00', 1, '01', 2, '02', 3) as businessflag,");
			stringBuffer.append("        y.sharecentercode as sharecomcode                                  ");
			stringBuffer.append("   from prplcompensate e, accdsharecompanyclaimfy y                        ");
			stringBuffer.append("  where e.comcode = y.comcode                                              ");
			stringBuffer.append("    and e.underwriteflag in ('1', '3')                                     ");
			stringBuffer.append("    and y.shareflag = '"+sqlFlag+"'                                           ");
			stringBuffer.append("    and y.yearmonth = '"+sqlYearMonth+"'                                      ");
			stringBuffer.append("    and y.comlevel = '"+comLevel+"'                                        ");
			stringBuffer.append("    and e.businessflag = '0'                                              ");
			stringBuffer.append("    and e.sumpaid != 0                                                     ");
			stringBuffer.append("    and e.classcode = '"+sqlClassCode+"'                          ");
			// Class-filtered branch with the same startZCDate lower bound.
			stringBuffer.append("    and e.underwriteenddate between date'"+sqlStartZCDate+"' and date'" + sqlEndDate + "'");
			stringBuffer.append(" group by e.classcode,e.riskcode,e.comcode,e.businesstype1,sharecentercode ");
		}
		sqlStatement = stringBuffer.toString();
		ResultSet resultSet = dbpool.query(sqlStatement);
		AccDmiddleClaimfySchema accDmiddleClaimfySchema = null;
		
				
		// Row building matches getClaimPaid, so both methods write rows of identical shape with
		// item code JJCLAIMFY.
		while (resultSet.next()){
			accDmiddleClaimfySchema = new AccDmiddleClaimfySchema();
			accDmiddleClaimfySchema.setYearMonth(yearMonth);  //年月
			accDmiddleClaimfySchema.setClassCode(resultSet.getString("classcode"));
			accDmiddleClaimfySchema.setRiskCode(resultSet.getString("riskcode"));
			accDmiddleClaimfySchema.setComCode(resultSet.getString("comcode"));
			accDmiddleClaimfySchema.setSumpaid(resultSet.getDouble("sumpaid"));
			accDmiddleClaimfySchema.setBusinessflag(resultSet.getString("businessflag"));
			accDmiddleClaimfySchema.setShareComCode(resultSet.getString("sharecomcode"));   //分摊机构
			accDmiddleClaimfySchema.setShareFlag(flag); //分摊对象
			String branchCode = new BLPrpDcompany().getAccountUnit(accDmiddleClaimfySchema.getComCode());
			String centerCode = new BLPrpDcompany().getCenterCode(accDmiddleClaimfySchema.getComCode());
			accDmiddleClaimfySchema.setBranchCode(branchCode);                         //机构归属
			accDmiddleClaimfySchema.setCenterCode(centerCode);
			// The class-code condition is stored again so the next delete finds these rows.
			accDmiddleClaimfySchema.setShearClassCode(strClassCodeCondition);         //分摊所用的险种分类
			accDmiddleClaimfySchema.setItemCode("JJCLAIMFY");
			accDmiddleClaimfySchema.setComLevel(""+comLevel); //公司层级
			this.setArr(accDmiddleClaimfySchema);
		}
		// After closing, the buffer holds every group found, ready for save.
		resultSet.close();
		
	}
	
	
}
