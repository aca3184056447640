/*
 * Collects rows for the AccNoDutyDrawDetail table in one in-memory Vector and writes them with
 * save. The drawPolicy and drawFPolicy methods work out, for each policy record, how much retained
 * premium is still unexpired after the month given as strYearMonth. The other draw methods pass
 * endorsement SQL to DBAccNoDutyDrawDetail, or copy reinsurance endorsement rows across unchanged.
 * Every draw, query and sum method replaces the shared list, and save inserts whatever the list
 * holds at that moment, so callers draw or query first and save afterwards. drawEndorse365 and
 * drawFEndorse365 also pass the drawn list to BLAccNoDutyBackDetail.drawToBack and return that
 * object.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccNoDutyDrawDetail;
import com.sylarix.account.schema.AccNoDutyDrawDetailSchema;
import com.sylarix.prpall.blsvr.cb.BLPrpCmainOrigin;
import com.sylarix.prpall.blsvr.qry.BLPolicySumQuery;
import com.sylarix.prpall.pubfun.PubTools;
import com.sylarix.prpall.schema.PrpCmainOriginSchema;
import com.sylarix.prpall.schema.PrpCmainSchema;
import com.sylarix.reins.blsvr.BLFciRepolicy;
import com.sylarix.reins.blsvr.BLFpiReendor;
import com.sylarix.reins.schema.FciRepolicySchema;
import com.sylarix.reins.schema.FpiReendorSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgData;
import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Date;
import com.sylarix.utility.string.Str;

import java.util.Vector;

public class BLAccNoDutyDrawDetail {
	/**
	 * The one row container that all methods share. Query and draw methods give it a new value
	 * rather than appending to it; only setArr adds a single row, and the draw loops call it after
	 * initArr has emptied the list.
	 */
	private Vector schemas = new Vector();

	/**
	 * Assigns a new empty Vector instead of clearing the old one, so a Vector already handed to
	 * another object, such as the one passed to drawToBack, keeps its rows.
	 */
	public void initArr() throws Exception {
		schemas = new Vector();
	}

	/**
	 * Appends at the end with no duplicate check, so adding the same schema twice stores it twice;
	 * the catch passes the exception on unchanged.
	 */
	public void setArr(AccNoDutyDrawDetailSchema iAccNoDutyDrawDetailSchema) throws Exception {
		try {
			schemas.add(iAccNoDutyDrawDetailSchema);
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * An index outside 0 to getSize()-1 makes Vector.get throw ArrayIndexOutOfBoundsException,
	 * which is passed on unchanged; the cast assumes only AccNoDutyDrawDetailSchema objects were
	 * stored.
	 */
	public AccNoDutyDrawDetailSchema getArr(int index) throws Exception {
		AccNoDutyDrawDetailSchema accNoDutyDrawDetailSchema = null;
		try {
			accNoDutyDrawDetailSchema = (AccNoDutyDrawDetailSchema) schemas.get(index);
		} catch (Exception e) {
			throw e;
		}
		return accNoDutyDrawDetailSchema;
	}

	/**
	 * 根据传入的下标将Vector中对应的Schema予以删除
	 * @param index 传入的下标
	 * @throws Exception
	 */
	public void remove(int index) throws Exception {
		try {
			// Later rows move down by one, so any index held for a row after this one now points
			// to the next row.
			schemas.remove(index);
		} catch (Exception e) {
			throw e;
		}
	}

	public int getSize() throws Exception {
		return schemas.size();
	}

	/**
	 * A QUERY_LIMIT_COUNT property that is not numeric after trimming makes Integer.parseInt throw
	 * NumberFormatException before any database call.
	 */
	public void query(String iWherePart) throws UserException, Exception {
		// 缺省情况下查询条数取系统配置的上限
		query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	/**
	 * The count check runs before initArr, so a rejected query leaves the previous rows in place;
	 * for example, with a limit of 500 and 600 matching rows, UserException(-98, -1003) is thrown
	 * and nothing is loaded. iWherePart is appended word for word after WHERE, so it must be a
	 * complete condition.
	 */
	public void query(String iWherePart, int iLimitCount) throws UserException, Exception {

		String strSqlStatement = "";
		DBAccNoDutyDrawDetail dbAccNoDutyDrawDetail = new DBAccNoDutyDrawDetail();

		// 验证查询数据是否不多于系统处理上限
		// 若iLimitCount = 0,该验证不执行
		if (iLimitCount > 0 && dbAccNoDutyDrawDetail.getCount(iWherePart) > iLimitCount)
			throw new UserException(-98, -1003, "BLAccNoDutyDrawDetail.query");

		// 初始化Schema容器
		initArr();

		// 查询，并将结果赋给Schema容器
		strSqlStatement = new StringBuffer(" SELECT * FROM AccNoDutyDrawDetail WHERE ").append(iWherePart).toString();
		// The returned Vector becomes the list; the initArr call above only has an effect when
		// findByConditions throws, and in that case the list is left empty.
		schemas = dbAccNoDutyDrawDetail.findByConditions(strSqlStatement);
		return;
	}

	public void query(DbPool dbpool, String iWherePart) throws UserException, Exception {
		// 缺省情况下查询条数取系统配置的上限
		query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	/**
	 * Same steps as the overload without a pool, but the SELECT runs on the caller's dbpool; the
	 * count check still calls getCount without passing the pool.
	 */
	public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {

		String strSqlStatement = "";
		DBAccNoDutyDrawDetail dbAccNoDutyDrawDetail = new DBAccNoDutyDrawDetail();

		// 验证查询数据是否不多于系统处理上限
		// 若iLimitCount = 0,该验证不执行
		if (iLimitCount > 0 && dbAccNoDutyDrawDetail.getCount(iWherePart) > iLimitCount)
			throw new UserException(-98, -1003, "BLAccNoDutyDrawDetail.query");

		// 初始化Schema容器
		initArr();

		// 查询，并将结果赋给Schema容器
		strSqlStatement = new StringBuffer(" SELECT * FROM AccNoDutyDrawDetail WHERE ").append(iWherePart).toString();
		schemas = dbAccNoDutyDrawDetail.findByConditions(dbpool, strSqlStatement);
		return;
	}

	/**
	 * Inserts rows in list order, reusing one DB object whose schema is reset on each pass.
	 * Nothing here begins, commits or rolls back, so the caller owns the transaction; an exception
	 * stops the remaining inserts, and an empty list inserts nothing.
	 */
	public void save(DbPool dbpool) throws Exception {

		DBAccNoDutyDrawDetail dbAccNoDutyDrawDetail = new DBAccNoDutyDrawDetail();
		int i = 0;

		// 将schema容器中的记录逐条保存
		for (i = 0; i < schemas.size(); i++) {
			dbAccNoDutyDrawDetail.setSchema((AccNoDutyDrawDetailSchema) schemas.get(i));
			dbAccNoDutyDrawDetail.insert(dbpool);
		}
		return;
	}

	/**
	 * Runs every insert in one transaction on its own pool for the DDCCDATASOURCE data source, so
	 * one failed row rolls back the rows before it; finally closes the pool whether or not the
	 * save succeeded.
	 */
	public void save() throws Exception {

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
		return;
	}

	/*-----------------------------------自定义方法---------------------------*/

	/**
	 *  提取保单未到期责任
	 * @param strWherePartC
	 * @param strCenterCode
	 * @param strBranchCode
	 * @param strYearMonth
	 * @param strAccBookType
	 * @param strAccBookCode
	 * @throws Exception
	 */
	public void drawPolicy(String strWherePartC, String strCenterCode, String strBranchCode, String strYearMonth,
			String strAccBookType, String strAccBookCode, String strUserCode, String strComCode, String strDrawWay)
			throws Exception {

		// Loads origin policies matching strWherePartC and turns each one into a row that holds
		// the retained premium still unexpired after the end of strYearMonth. Policies with no
		// remaining days are left out.
		int i = 0;
		String strCurrentDate = "";
		// 当前系统日期
		ChgDate chgDate = new ChgDate();
		strCurrentDate = chgDate.getCurrentTime("yyyy-MM-dd");

		BLPrpCmainOrigin blPrpCmainOrigin = new BLPrpCmainOrigin();
		// A limit of 0 turns off the row count check, so every matching policy is loaded.
		blPrpCmainOrigin.query(strWherePartC, 0);
		// Cleared only after the source query succeeds, so if that query fails the list keeps its
		// earlier rows.
		initArr();

		PrpCmainOriginSchema prpCmainOriginSchema = new PrpCmainOriginSchema();
		double dblShareRate = 1.00D; // 自留比例
		double dblRetentionPremium = 0.00D; // 自留保费
		int intNoDutyDays = 0; // 未到期天数
		int intPeriod = 0; // 保单起止期
		BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
		double dblDailyPremium = 0.00D; // 日平均保费
		// 用于查询自留比例的保单对象
		PrpCmainSchema prpCmainSchema = new PrpCmainSchema();
		BLPolicySumQuery blPolicySumQuery = new BLPolicySumQuery();

		for (i = 0; i < blPrpCmainOrigin.getSize(); i++) {
			prpCmainOriginSchema = blPrpCmainOrigin.getArr(i);
			// getShareRate needs a policy schema, so each origin record is converted first.
			prpCmainSchema      = blPrpCmainOrigin.evaluateToC(prpCmainOriginSchema); // 转换为保单对象
			// The share rate is treated as a percentage, for example 60 becomes 0.6.
			dblShareRate = blPolicySumQuery.getShareRate(prpCmainSchema) / 100.00D;
			// Retained premium is the full premium times the share, for example 1200 × 0.6 = 720.
			dblRetentionPremium = Double.parseDouble(ChgData
					.chgStrZero(prpCmainOriginSchema.getSumPremium()))
					* dblShareRate;

			Date startDate = new Date(prpCmainOriginSchema.getStartDate());
			Date endDate = new Date(prpCmainOriginSchema.getEndDate());

			// intPeriod is the PubTools.getDayMinus count from the start date at hour 0 to the end
			// date at hour 24. The days elapsed up to the month end day from getMonthEndDay are
			// then subtracted; for example, a period of 365 with 100 days elapsed leaves 265
			// unexpired days.
			intPeriod = PubTools.getDayMinus(startDate, 0, endDate, 24);
			intNoDutyDays = intPeriod
					- PubTools.getDayMinus(startDate, 0, new Date(
							blAccMonthTrace.getMonthEndDay(strYearMonth)), 24);
			// Skips policies that ended on or before month end or have no positive period, so they
			// produce no row; this also keeps the division below away from zero. The repeated
			// check inside is therefore always true.
			if (intPeriod > 0 && intNoDutyDays > 0)
			{
				// "0" selects the day by day method; any other value uses the seasonal formula,
				// and a null strDrawWay throws NullPointerException.
				if (strDrawWay.equals("0")) { // 逐日法
					if (intPeriod > 0 && intNoDutyDays > 0) {
						// Str.round with 2 is applied to the daily figure, and that result is
						// multiplied by the day count and passed through Str.round again; for
						// example, 720 / 365 for the daily figure, then that times 265.
						dblDailyPremium = Str.round(dblRetentionPremium
								/ intPeriod, 2);
						dblRetentionPremium = Str.round(dblDailyPremium
								* intNoDutyDays, 2);
					}
				} else { // 简易季节法
					// Premium × (2m − 1) / 24, where m is taken from characters 4 to 5 of
					// strYearMonth, so the value must be at least six characters with the month in
					// that position. For example, month 03 gives 720 × 5 / 24 = 150, and month 12
					// gives 23/24. strDrawWay is fixed for the whole call, so in this branch
					// dblDailyPremium stays 0 and is stored as 0.0.
					dblRetentionPremium = Str.round(
							dblRetentionPremium
									* ((Integer.parseInt(strYearMonth.substring(4,
											6)) * 2) - 1) / 24, 2);
				}

				AccNoDutyDrawDetailSchema accNoDutyDrawDetailSchema = new AccNoDutyDrawDetailSchema();
				// Both PolicyNo and EndorseNo get the policy number; CertiType is 0 here, while
				// drawFPolicy writes 3 and drawFEndorse writes 4.
				accNoDutyDrawDetailSchema.setPolicyNo(prpCmainOriginSchema
						.getPolicyNo());
				accNoDutyDrawDetailSchema.setEndorseNo(prpCmainOriginSchema
						.getPolicyNo());
				accNoDutyDrawDetailSchema.setClassCode(prpCmainOriginSchema
						.getClassCode());
				accNoDutyDrawDetailSchema.setRiskCode(prpCmainOriginSchema
						.getRiskCode());
				accNoDutyDrawDetailSchema.setCertiType("0");
				accNoDutyDrawDetailSchema.setDrawWay(strDrawWay);
				accNoDutyDrawDetailSchema.setStartDate(prpCmainOriginSchema
						.getStartDate());
				accNoDutyDrawDetailSchema.setStartHour(prpCmainOriginSchema
						.getStartHour());
				accNoDutyDrawDetailSchema.setEndDate(prpCmainOriginSchema
						.getEndDate());
				accNoDutyDrawDetailSchema.setEndHour(prpCmainOriginSchema
						.getEndHour());
				accNoDutyDrawDetailSchema.setCurrencySource(prpCmainOriginSchema
						.getCurrency());
				// ExchRate is fixed at 1 because the source and destination currency are the same
				// value; drawFPolicy sets neither ExchRate nor CurrencyDest.
				accNoDutyDrawDetailSchema.setExchRate("1");
				accNoDutyDrawDetailSchema.setCurrencyDest(prpCmainOriginSchema
						.getCurrency());
				// Premium keeps the full policy premium string, while RetentionPremium below holds
				// the computed unexpired retained amount.
				accNoDutyDrawDetailSchema.setPremium(prpCmainOriginSchema
						.getSumPremium());
				// String.valueOf on a double stores text such as "0.6" or "1.0".
				accNoDutyDrawDetailSchema.setRetentionRate(String
						.valueOf(dblShareRate));
				accNoDutyDrawDetailSchema.setRetentionPremium(String
						.valueOf(dblRetentionPremium));
				accNoDutyDrawDetailSchema.setNoDutyDays(String
						.valueOf(intNoDutyDays));
				accNoDutyDrawDetailSchema.setDailyPremium(String
						.valueOf(dblDailyPremium));
				accNoDutyDrawDetailSchema.setCenterCode(strCenterCode);
				accNoDutyDrawDetailSchema.setBranchCode(strBranchCode);
				accNoDutyDrawDetailSchema.setYearMonth(strYearMonth);
				accNoDutyDrawDetailSchema.setAccBookType(strAccBookType);
				accNoDutyDrawDetailSchema.setAccBookCode(strAccBookCode);
				accNoDutyDrawDetailSchema.setOperatorCode(strUserCode);
				accNoDutyDrawDetailSchema.setMakeCom(strComCode);
				// The date is read once at the start, so every row from one call shares the same
				// OperateDate.
				accNoDutyDrawDetailSchema.setOperateDate(strCurrentDate);
				accNoDutyDrawDetailSchema.setHandler1Code(prpCmainOriginSchema
						.getHandler1Code());
				accNoDutyDrawDetailSchema.setComCode(prpCmainOriginSchema
						.getComCode());
				accNoDutyDrawDetailSchema.setFlag("");
				setArr(accNoDutyDrawDetailSchema);
			}
		}
	}

	/**
	 * 提取当月批改未到期责任
	 * @param strWherePartP
	 * @param strCenterCode
	 * @param strBranchCode
	 * @param strYearMonth
	 * @param strAccBookType
	 * @param strAccBookCode
	 * @throws Exception
	 */
	public BLAccNoDutyBackDetail drawEndorse365(String strWherePartP, String strCenterCode, String strBranchCode,
			String strYearMonth, String strAccBookType, String strAccBookCode, String strUserCode, String strComCode,
			String strDrawWay) throws Exception {

		// Joins PrpPhead and PrpPmain on EndorseNo, adds the caller's condition after AND and
		// sorts by EndorseTimes. DBAccNoDutyDrawDetail.drawEndorse builds the rows, and its result
		// replaces the list without an initArr call.
		String strSQL = new StringBuffer(" Select A.EndorseNo,A.PolicyNo,A.ClassCode,A.RiskCode,A.ValidDate,A.ValidHour,"
				+ "B.EndDate,B.EndHour,B.Currency,B.ChgPremium,B.Handler1Code,B.ComCode From PrpPhead A,PrpPmain B "
				+ "Where A.EndorseNo=B.EndorseNo And ").append(strWherePartP).append(" Order By A.EndorseTimes")
				.toString();
		DBAccNoDutyDrawDetail dbAccNoDutyDrawDetail = new DBAccNoDutyDrawDetail();
		schemas = dbAccNoDutyDrawDetail.drawEndorse(strSQL, strCenterCode, strBranchCode, strYearMonth, strAccBookType,
				strAccBookCode, strUserCode, strComCode, strDrawWay);
		BLAccNoDutyBackDetail blAccNoDutyBackDetail = new BLAccNoDutyBackDetail();
		// The same Vector is handed to drawToBack together with the month, and the list still
		// holds these rows for a later save.
		blAccNoDutyBackDetail.drawToBack(schemas, strYearMonth);
		return blAccNoDutyBackDetail;
	}

	/**
	 * 提取上月前批改未到期责任
	 * @param strWherePartP
	 * @param strCenterCode
	 * @param strBranchCode
	 * @param strYearMonth
	 * @param strAccBookType
	 * @param strAccBookCode
	 * @param strDrawWay
	 * @return
	 * @throws Exception
	 */
	public BLAccNoDutyBackDetail drawFEndorse365(String strWherePartP, String strCenterCode, String strBranchCode,
			String strYearMonth, String strAccBookType, String strAccBookCode, String strUserCode, String strComCode,
			String strDrawWay) throws Exception {

		// Reads every FpiReendor column for the caller's condition; the rows come from
		// DBAccNoDutyDrawDetail.drawFEndorse and also go to drawToBack.
		String strSQL = new StringBuffer(
				" Select * From FpiReendor Where ").append(
				strWherePartP).toString();
		DBAccNoDutyDrawDetail dbAccNoDutyDrawDetail = new DBAccNoDutyDrawDetail();
		schemas = dbAccNoDutyDrawDetail.drawFEndorse(strSQL, strCenterCode,
				strBranchCode, strYearMonth, strAccBookType, strAccBookCode,
				strUserCode, strComCode, strDrawWay);
		BLAccNoDutyBackDetail blAccNoDutyBackDetail = new BLAccNoDutyBackDetail();
		blAccNoDutyBackDetail.drawToBack(schemas, strYearMonth);
		return blAccNoDutyBackDetail;
	}

	/**
	 * 提取当月批改责任
	 * @param strWherePartP
	 * @param strCenterCode
	 * @param strBranchCode
	 * @param strYearMonth
	 * @param strAccBookType
	 * @param strAccBookCode
	 * @throws Exception
	 */
	public void drawEndorse(String strWherePartP, String strCenterCode, String strBranchCode,
			String strYearMonth, String strAccBookType, String strAccBookCode, String strUserCode, String strComCode,
			String strDrawWay) throws Exception {

		// Same SQL as drawEndorse365, but only the list is filled; no BLAccNoDutyBackDetail is
		// built.
		String strSQL = new StringBuffer(" Select A.EndorseNo,A.PolicyNo,A.ClassCode,A.RiskCode,A.ValidDate,A.ValidHour,"
				+ "B.EndDate,B.EndHour,B.Currency,B.ChgPremium,B.Handler1Code,B.ComCode From PrpPhead A,PrpPmain B "
				+ "Where A.EndorseNo=B.EndorseNo And ").append(strWherePartP).append(" Order By A.EndorseTimes")
				.toString();
		DBAccNoDutyDrawDetail dbAccNoDutyDrawDetail = new DBAccNoDutyDrawDetail();
		schemas = dbAccNoDutyDrawDetail.drawEndorse(strSQL, strCenterCode, strBranchCode, strYearMonth, strAccBookType,
				strAccBookCode, strUserCode, strComCode, strDrawWay);
	}

	/**
	 * 提取当月特批责任提取
	 * @param strWherePartP
	 * @param strCenterCode
	 * @param strBranchCode
	 * @param strYearMonth
	 * @param strAccBookType
	 * @param strAccBookCode
	 * @throws Exception
	 */
	public void drawSpecialEndorse(String strWherePartP, String strCenterCode,
			String strBranchCode, String strYearMonth, String strAccBookType,
			String strAccBookCode, String strUserCode, String strComCode,
			String strDrawWay) throws Exception {

		// Same join text as drawEndorse, but DBAccNoDutyDrawDetail.drawSpecialEndorse builds the
		// rows.
		String strSQL = new StringBuffer(
				" Select A.EndorseNo,A.PolicyNo,A.ClassCode,A.RiskCode,"
						+ "A.ValidDate,A.ValidHour,B.EndDate,"
						+ "B.EndHour,B.Currency,B.ChgPremium,B.Handler1Code,"
						+ "B.ComCode From PrpPhead A,PrpPmain B Where "
						+ "A.EndorseNo=B.EndorseNo And ").append(strWherePartP)
				.append(" Order By A.EndorseTimes").toString();
		DBAccNoDutyDrawDetail dbAccNoDutyDrawDetail = new DBAccNoDutyDrawDetail();
		schemas = dbAccNoDutyDrawDetail.drawSpecialEndorse(strSQL,
				strCenterCode, strBranchCode, strYearMonth, strAccBookType,
				strAccBookCode, strUserCode, strComCode, strDrawWay);
	}

	/**
	 * 提取上月特批责任提取
	 * @param strWherePartP
	 * @param strCenterCode
	 * @param strBranchCode
	 * @param strYearMonth
	 * @param strAccBookType
	 * @param strAccBookCode
	 * @param strDrawWay
	 * @throws Exception
	 */
	public void drawFSpecialEndorse(String strWherePartP,
			String strCenterCode, String strBranchCode, String strYearMonth,
			String strAccBookType, String strAccBookCode, String strUserCode,
			String strComCode, String strDrawWay) throws Exception {

		// Selects all FpiReendor columns; DBAccNoDutyDrawDetail.drawFSpecialEndorse builds the
		// rows and replaces the list.
		String strSQL = new StringBuffer(" Select * From FpiReendor "
				+ "Where ").append(strWherePartP).toString();
		DBAccNoDutyDrawDetail dbAccNoDutyDrawDetail = new DBAccNoDutyDrawDetail();
		schemas = dbAccNoDutyDrawDetail.drawFSpecialEndorse(strSQL,
				strCenterCode, strBranchCode, strYearMonth, strAccBookType,
				strAccBookCode, strUserCode, strComCode, strDrawWay);
	}

	/**
	 *  提取上月末保单未到期责任
	 * @param strWherePartFC
	 * @param strCenterCode
	 * @param strBranchCode
	 * @param strYearMonth
	 * @param strAccBookType
	 * @param strAccBookCode
	 * @throws Exception
	 */
	public void drawFPolicy(String strWherePartFC, String strCenterCode, String strBranchCode, String strYearMonth,
			String strAccBookType, String strAccBookCode, String strUserCode, String strComCode, String strDrawWay)
			throws Exception {

		// Follows the same day and season steps as drawPolicy, but reads FciRepolicy records.
		int i = 0;
		String strCurrentDate = "";
		// 当前系统日期
		ChgDate chgDate = new ChgDate();
		strCurrentDate = chgDate.getCurrentTime("yyyy-MM-dd");

		BLFciRepolicy blFciRepolicy = new BLFciRepolicy();
		// Limit 0 loads every matching record with no count check; the list is cleared only after
		// this query returns.
		blFciRepolicy.query(strWherePartFC, 0);
		initArr();
        
		FciRepolicySchema fciRepolicySchema = new FciRepolicySchema();
		double dblShareRate = 1.00D; // 自留比例
		double dblRetentionPremium = 0.00D; // 自留保费
		double dblDailyPremium = 0.00D; // 日平均保费
		int intPeriod = 0; // 保单起止期
		int intNoDutyDays = 0; // 未到期天数
		BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();

		for (i = 0; i < blFciRepolicy.getSize(); i++) {
			fciRepolicySchema = blFciRepolicy.getArr(i);
			// SelfShare is read as a percentage, for example 40 becomes 0.4; the value is stored
			// in the row but not applied to the premium.
			dblShareRate = Double.parseDouble(ChgData
					.chgStrZero(fciRepolicySchema.getSelfShare())) / 100.00D;
			// Repremium is used as it stands as the retained amount, unlike drawPolicy, which
			// multiplies the premium by the share rate.
			dblRetentionPremium = Double.parseDouble(ChgData
					.chgStrZero(fciRepolicySchema.getRepremium()));

			Date startDate = new Date(fciRepolicySchema.getStartDate());
			Date endDate = new Date(fciRepolicySchema.getEndDate());

			intPeriod = PubTools.getDayMinus(startDate, 0, endDate, 24);
			intNoDutyDays = intPeriod
					- PubTools.getDayMinus(startDate, 0, new Date(
							blAccMonthTrace.getMonthEndDay(strYearMonth)), 24);
			// Rows are added only when the period and the unexpired days are both positive, the
			// same rule as drawPolicy.
			if (intPeriod > 0 && intNoDutyDays > 0) {
				if (strDrawWay.equals("0")) { // 逐日法
					if (intPeriod > 0 && intNoDutyDays > 0) {
						dblDailyPremium = Str.round(dblRetentionPremium
								/ intPeriod, 2);
						dblRetentionPremium = Str.round(dblDailyPremium
								* intNoDutyDays, 2);
					}
				} else { // 简易季节法
					// Seasonal fraction (2m − 1)/24 taken from characters 4 to 5 of strYearMonth,
					// as in drawPolicy.
					dblRetentionPremium = Str.round(
							dblRetentionPremium
									* ((Integer.parseInt(strYearMonth.substring(4,
											6)) * 2) - 1) / 24, 2);
				}

				AccNoDutyDrawDetailSchema accNoDutyDrawDetailSchema = new AccNoDutyDrawDetailSchema();
				accNoDutyDrawDetailSchema.setPolicyNo(fciRepolicySchema
						.getRepolicyNo());
				accNoDutyDrawDetailSchema.setEndorseNo(fciRepolicySchema
						.getRepolicyNo());
				accNoDutyDrawDetailSchema.setClassCode(fciRepolicySchema
						.getClassCode());
				accNoDutyDrawDetailSchema.setRiskCode(fciRepolicySchema
						.getRiskCode());
				// The hours are fixed at 0 and 24, matching the hours passed to getDayMinus above.
				accNoDutyDrawDetailSchema.setCertiType("3");
				accNoDutyDrawDetailSchema.setDrawWay(strDrawWay);
				accNoDutyDrawDetailSchema.setStartDate(fciRepolicySchema
						.getStartDate());
				accNoDutyDrawDetailSchema.setStartHour("0");
				accNoDutyDrawDetailSchema.setEndDate(fciRepolicySchema
						.getEndDate());
				accNoDutyDrawDetailSchema.setEndHour("24");
				accNoDutyDrawDetailSchema.setCurrencySource(fciRepolicySchema
						.getCurrency());
				// Premium comes from getPremium, while RetentionPremium holds the computed
				// unexpired part of Repremium.
				accNoDutyDrawDetailSchema.setPremium(fciRepolicySchema
						.getPremium());
				accNoDutyDrawDetailSchema.setRetentionRate(String
						.valueOf(dblShareRate));
				accNoDutyDrawDetailSchema.setRetentionPremium(String
						.valueOf(dblRetentionPremium));
				accNoDutyDrawDetailSchema.setNoDutyDays(String
						.valueOf(intNoDutyDays));
				accNoDutyDrawDetailSchema.setDailyPremium(String
						.valueOf(dblDailyPremium));
				accNoDutyDrawDetailSchema.setCenterCode(strCenterCode);
				accNoDutyDrawDetailSchema.setBranchCode(strBranchCode);
				accNoDutyDrawDetailSchema.setYearMonth(strYearMonth);
				accNoDutyDrawDetailSchema.setAccBookType(strAccBookType);
				accNoDutyDrawDetailSchema.setAccBookCode(strAccBookCode);
				accNoDutyDrawDetailSchema.setOperatorCode(strUserCode);
				accNoDutyDrawDetailSchema.setOperateDate(strCurrentDate);
				accNoDutyDrawDetailSchema.setMakeCom(strComCode);
				accNoDutyDrawDetailSchema.setHandler1Code(fciRepolicySchema
						.getHandlerCode());
				accNoDutyDrawDetailSchema.setComCode(fciRepolicySchema
						.getComCode());
				accNoDutyDrawDetailSchema.setFlag("");
				setArr(accNoDutyDrawDetailSchema);
			}
		}
	}

	/**
	 * 提取上月批改未到期责任
	 * @param strWherePartFP
	 * @param strCenterCode
	 * @param strBranchCode
	 * @param strYearMonth
	 * @param strAccBookType
	 * @param strAccBookCode
	 * @throws Exception
	 */
	public void drawFEndorse(String strWherePartFP, String strCenterCode, String strBranchCode, String strYearMonth,
			String strAccBookType, String strAccBookCode, String strUserCode, String strComCode, String strDrawWay)
			throws Exception {

		// Copies each FpiReendor row into one detail row with no day or season calculation, so
		// strDrawWay is only recorded. No row is filtered out, and NoDutyDays and DailyPremium are
		// not set.
		int i = 0;
		String strCurrentDate = "";
		// 当前系统日期
		ChgDate chgDate = new ChgDate();
		strCurrentDate = chgDate.getCurrentTime("yyyy-MM-dd");

		BLFpiReendor blFpiReendor = new BLFpiReendor();
		blFpiReendor.query(strWherePartFP, 0);
		initArr();

		FpiReendorSchema fpiReendorSchema = new FpiReendorSchema();
		double dblShareRate = 1.00D; // 自留比例

		for (i = 0; i < blFpiReendor.getSize(); i++) {
			fpiReendorSchema = blFpiReendor.getArr(i);
			// Percentage to fraction as before, for example 25 becomes 0.25.
			dblShareRate = Double.parseDouble(ChgData
					.chgStrZero(fpiReendorSchema.getSelfShare())) / 100.00D;
			AccNoDutyDrawDetailSchema accNoDutyDrawDetailSchema = new AccNoDutyDrawDetailSchema();
			accNoDutyDrawDetailSchema.setPolicyNo(fpiReendorSchema
					.getRepolicyNo());
			// EndorseNo is set to an empty string; only the reinsurance policy number is kept.
			accNoDutyDrawDetailSchema.setEndorseNo("");
			accNoDutyDrawDetailSchema.setClassCode(fpiReendorSchema
					.getClassCode());
			accNoDutyDrawDetailSchema.setRiskCode(fpiReendorSchema
					.getRiskCode());
			accNoDutyDrawDetailSchema.setCertiType("4");
			accNoDutyDrawDetailSchema.setDrawWay(strDrawWay);
			// The start is the endorsement ValidDate, with hours fixed at 0 and 24.
			accNoDutyDrawDetailSchema
					.setStartDate(fpiReendorSchema.getValidDate());
			accNoDutyDrawDetailSchema.setStartHour("0");
			accNoDutyDrawDetailSchema.setEndDate(fpiReendorSchema.getEndDate());
			accNoDutyDrawDetailSchema.setEndHour("24");
			accNoDutyDrawDetailSchema.setCurrencySource(fpiReendorSchema
					.getCurrency());
			// Premium and RetentionPremium are copied from PremiumChg and RepremiumChg as they
			// stand, with no conversion.
			accNoDutyDrawDetailSchema.setPremium(fpiReendorSchema
					.getPremiumChg());
			accNoDutyDrawDetailSchema.setRetentionRate(String
					.valueOf(dblShareRate));
			accNoDutyDrawDetailSchema.setRetentionPremium(fpiReendorSchema
					.getRepremiumChg());
			accNoDutyDrawDetailSchema.setCenterCode(strCenterCode);
			accNoDutyDrawDetailSchema.setBranchCode(strBranchCode);
			accNoDutyDrawDetailSchema.setYearMonth(strYearMonth);
			accNoDutyDrawDetailSchema.setAccBookType(strAccBookType);
			accNoDutyDrawDetailSchema.setAccBookCode(strAccBookCode);
			accNoDutyDrawDetailSchema.setOperatorCode(strUserCode);
			accNoDutyDrawDetailSchema.setOperateDate(strCurrentDate);
			accNoDutyDrawDetailSchema.setMakeCom(strComCode);
			accNoDutyDrawDetailSchema
					.setHandler1Code(fpiReendorSchema.getHandlerCode());
			accNoDutyDrawDetailSchema.setComCode(fpiReendorSchema.getComCode());
			accNoDutyDrawDetailSchema.setFlag("");
			setArr(accNoDutyDrawDetailSchema);
		}
	}

	/**
	 * Selects ClassCode, RiskCode, CurrencySource and ComCode next to Sum(RetentionPremium), and
	 * iWherePart is appended word for word. Any GROUP BY those columns need must therefore be
	 * supplied inside iWherePart.
	 */
	public void sumDrawDetail(String iWherePart, int iLimitCount) throws UserException, Exception {

		String strSqlStatement = "";
		DBAccNoDutyDrawDetail dbAccNoDutyDrawDetail = new DBAccNoDutyDrawDetail();

		// 验证查询数据是否不多于系统处理上限
		// 若iLimitCount = 0,该验证不执行
		if (iLimitCount > 0 && dbAccNoDutyDrawDetail.getCount(iWherePart) > iLimitCount)
			throw new UserException(-98, -1003, "BLAccNoDutyDrawDetail.sumDrawDetail");

		// 初始化Schema容器
		initArr();

		// 查询，并将结果赋给Schema容器
		strSqlStatement = new StringBuffer(
				" SELECT ClassCode,RiskCode,CurrencySource,Sum(RetentionPremium) as RetentionPremium,ComCode "
						+ "FROM AccNoDutyDrawDetail WHERE ").append(iWherePart).toString();

		// The summed rows replace the list, and the row count check above was run on the same
		// iWherePart text.
		schemas = dbAccNoDutyDrawDetail.findSumByConditions(strSqlStatement);
		return;
	}

	/**
	 * Takes the limit before the condition, unlike query. The body loads the full detail rows on
	 * the caller's pool with the same count check as query(dbpool, iWherePart, iLimitCount), and
	 * it reports the BLAccNoDutyDrawDetail.query tag on rejection.
	 */
	public void sumDrawDetail(DbPool dbpool, int iLimitCount, String iWherePart, String strCenterCode,
			String strYearMonth, String strAccBookType, String strAccBookCode, String strUserCode, String strComCode)
			throws Exception {

		String strSqlStatement = "";
		DBAccNoDutyDrawDetail dbAccNoDutyDrawDetail = new DBAccNoDutyDrawDetail();

		// 验证查询数据是否不多于系统处理上限
		// 若iLimitCount = 0,该验证不执行
		if (iLimitCount > 0 && dbAccNoDutyDrawDetail.getCount(iWherePart) > iLimitCount)
			throw new UserException(-98, -1003, "BLAccNoDutyDrawDetail.query");

		// 初始化Schema容器
		initArr();

		// 查询，并将结果赋给Schema容器
		strSqlStatement = new StringBuffer(" SELECT * FROM AccNoDutyDrawDetail WHERE ").append(iWherePart).toString();

		schemas = dbAccNoDutyDrawDetail.findByConditions(dbpool, strSqlStatement);
		return;
	}

	/**
	 * Deletes table rows matching the condition through deleteByConditions without a caller's
	 * pool. The in-memory list is not touched, so rows still held there can be saved again.
	 */
	public void delete(String iWherePart) throws Exception {

		String strSqlStatement = "";
		DBAccNoDutyDrawDetail dbAccNoDutyDrawDetail = new DBAccNoDutyDrawDetail();

		// 按条件删除记录
		strSqlStatement = new StringBuffer(" DELETE FROM AccNoDutyDrawDetail WHERE ").append(iWherePart).toString();

		dbAccNoDutyDrawDetail.deleteByConditions(strSqlStatement);
		return;
	}

	public static void main(String args[]) {
	}
}
