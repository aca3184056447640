/*
 * Keeps an in-memory list of AccNoDutyDrawDetailSchema rows (unexpired-premium draw details) and
 * fills it either by reading the AccNoDutyDrawDetail table or by computing draw rows for one
 * accounting year-month from policies, ceded contracts and endorsements. Every query, sum and draw
 * method replaces the shared schemas list, so its contents reflect only the most recent such call.
 * save then inserts that list, either inside a caller's DbPool or in its own transaction. For
 * direct policies and ceded contracts the retained premium and no-duty days are computed here.
 * Endorsement draws delegate the calculation to DBAccNoDutyDrawDetail, and the two "365" variants
 * then pass the result to BLAccNoDutyBackDetail to build return details.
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
     * Raw Vector holding AccNoDutyDrawDetailSchema objects; getArr casts each element back, so
     * anything else stored here fails on read.
     */
    private Vector schemas = new Vector();

    public void initArr() throws Exception {
        // Installs a new empty Vector rather than clearing the old one.
        schemas = new Vector();
    }

    public void setArr(AccNoDutyDrawDetailSchema iAccNoDutyDrawDetailSchema) throws Exception {
        try {
            // Appends to the end, so index order is insertion order; the catch only rethrows.
            schemas.add(iAccNoDutyDrawDetailSchema);
        } catch (Exception e) {
            throw e;
        }
    }

    public AccNoDutyDrawDetailSchema getArr(int index) throws Exception {
        AccNoDutyDrawDetailSchema accNoDutyDrawDetailSchema = null;
        try {
            // An index outside 0..size-1 makes Vector throw, and the exception is rethrown
            // unchanged.
            accNoDutyDrawDetailSchema = (AccNoDutyDrawDetailSchema)schemas.get(index);
        } catch (Exception e) {
            throw e;
        }
        return accNoDutyDrawDetailSchema;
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

    public void query(String iWherePart) throws UserException, Exception {
        // The default limit comes from the QUERY_LIMIT_COUNT property, trimmed and parsed as an
        // int; a non-numeric value makes parseInt throw NumberFormatException.
        query(iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query(String iWherePart,int iLimitCount) throws UserException, Exception {
        String strSqlStatement = "";
        DBAccNoDutyDrawDetail dbAccNoDutyDrawDetail = new DBAccNoDutyDrawDetail();
        // A limit of zero or less skips the count check. With a limit of 1000 and 1500 matching
        // rows, UserException(-98,-1003) is thrown before initArr runs, so the previous list is
        // left untouched.
        if (iLimitCount > 0) {
            if (dbAccNoDutyDrawDetail.getCount(iWherePart) > iLimitCount) {
                throw new UserException(-98,-1003,"BLAccNoDutyDrawDetail.query");
            }
        }
        initArr();
        // iWherePart is appended verbatim after WHERE, so it must be a complete condition without
        // the WHERE keyword.
        strSqlStatement = " SELECT * FROM AccNoDutyDrawDetail WHERE "+ iWherePart;
        schemas = dbAccNoDutyDrawDetail.findByConditions(strSqlStatement);
    }

    public void query(DbPool dbpool,String iWherePart) throws UserException, Exception {
        query(dbpool,iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query(DbPool dbpool,String iWherePart,int iLimitCount) throws UserException, Exception {
        String strSqlStatement = "";
        DBAccNoDutyDrawDetail dbAccNoDutyDrawDetail = new DBAccNoDutyDrawDetail();
        if (iLimitCount > 0) {
            // The limit check counts through getCount with the condition alone, while the rows
            // themselves are read through the caller's pool.
            if (dbAccNoDutyDrawDetail.getCount(iWherePart) > iLimitCount) {
                throw new UserException(-98,-1003,"BLAccNoDutyDrawDetail.query");
            }
        }
        initArr();
        strSqlStatement = " SELECT * FROM AccNoDutyDrawDetail WHERE "+ iWherePart;
        schemas = dbAccNoDutyDrawDetail.findByConditions(dbpool,strSqlStatement);
    }

    public void save(DbPool dbpool) throws Exception {
        DBAccNoDutyDrawDetail dbAccNoDutyDrawDetail = new DBAccNoDutyDrawDetail();
        int i = 0;
        // Inserts every row in list order through one DB object whose schema is reset each time;
        // an empty list inserts nothing. The caller's pool owns the transaction, so nothing is
        // committed here.
        for(i=0;i<schemas.size();i++) {
            dbAccNoDutyDrawDetail.setSchema( (AccNoDutyDrawDetailSchema)(schemas.get(i)) );
            dbAccNoDutyDrawDetail.insert(dbpool);
        }
    }

    public void save() throws Exception {
        DbPool dbpool = new DbPool();
        // The connection comes from the data source named by the DDCCDATASOURCE property.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try{
            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        } catch(Exception e) {
            // Any insert failure rolls back the whole batch before rethrowing, so this call's
            // inserts are undone together.
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            // Closing in finally releases the connection on both success and failure.
            dbpool.close();
        }
    }

    public void drawPolicy(String strWherePartC, String strCenterCode, String strBranchCode, String strYearMonth,
      String strAccBookType, String strAccBookCode, String strUserCode, String strComCode, String strDrawWay) throws Exception {
        int i	= 0;

        ChgDate chgDate = new ChgDate();
        // Today's date, formatted yyyy-MM-dd, is stamped into OperateDate on each row.
        String strCurrentDate	= chgDate.getCurrentTime("yyyy-MM-dd");

        BLPrpCmainOrigin blPrpCmainOrigin = new BLPrpCmainOrigin();
        // A limit of 0 disables the row-count ceiling, so every matching policy is loaded.
        blPrpCmainOrigin.query(strWherePartC, 0);
        // The list is reset only after the source query succeeds; if that query throws, the old
        // rows stay.
        this.initArr();
        PrpCmainOriginSchema prpCmainOriginSchema = new PrpCmainOriginSchema();
      double dblShareRate = 1;
      double dblRetentionPremium = 0;
      int intNoDutyDays = 0;
      int intPeriod = 0;
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
        double dblDailyPremium = 0;
        PrpCmainSchema prpCmainSchema = new PrpCmainSchema();
        BLPolicySumQuery blPolicySumQuery = new BLPolicySumQuery();
        for (i=0; i<blPrpCmainOrigin.getSize(); i++) {
            prpCmainOriginSchema = blPrpCmainOrigin.getArr(i);

            //原币保费按份额计算
            prpCmainSchema = blPrpCmainOrigin.evaluateToC(prpCmainOriginSchema);
            // getShareRate returns a percentage, so a share of 40 becomes 0.4 here.
            dblShareRate = blPolicySumQuery.getShareRate(prpCmainSchema)/100.0;

            // Retained premium is the policy's SumPremium times the share fraction, for example
            // 1000 × 0.4 = 400.
            dblRetentionPremium = Double.parseDouble(ChgData.chgStrZero(prpCmainOriginSchema.getSumPremium()))*dblShareRate;
            Date startDate = new Date(prpCmainOriginSchema.getStartDate());
            Date endDate = new Date(prpCmainOriginSchema.getEndDate());
            // Policy term in days, as counted by PubTools.getDayMinus from the start date at hour
            // 0 to the end date at hour 24.
            intPeriod = PubTools.getDayMinus(startDate, 0, endDate, 24);
            // Days still uncovered after the month end of strYearMonth: the term minus the days
            // from the start to that month end. For a 365-day term with 100 days elapsed, this
            // gives 265.
            intNoDutyDays = intPeriod - PubTools.getDayMinus(startDate, 0, new Date(blAccMonthTrace.getMonthEndDay(strYearMonth)), 24);
            // Policies with no term, or already past their end by month end, produce no row.
            if (intPeriod>0 && intNoDutyDays>0) {
                if (strDrawWay.equals("0") ) {
                    if (intPeriod>0 && intNoDutyDays>0) {
                        // Actual-day mode rounds the daily premium to 2 decimals before
                        // multiplying. For 1000 over 365 days the daily figure is 2.74, and 2.74 ×
                        // 265 gives 726.10, not 726.03.
                        dblDailyPremium = Str.round(dblRetentionPremium/intPeriod, 2);
                        dblRetentionPremium = Str.round(dblDailyPremium*intNoDutyDays, 2);
                    }
                }
                else {
                    // Half-month mode takes the month from characters 4–5 of strYearMonth, so the
                    // value must be yyyyMM. It scales the premium by (2m−1)/24; for month 03 that
                    // is 5/24, turning 1200 into 250.00.
                    dblRetentionPremium = Str.round((dblRetentionPremium*(2*Integer.parseInt(strYearMonth.substring(4,6))-1)/24), 2);
                }
                AccNoDutyDrawDetailSchema accNoDutyDrawDetailSchema = new AccNoDutyDrawDetailSchema();
                accNoDutyDrawDetailSchema.setPolicyNo(prpCmainOriginSchema.getPolicyNo());
                // Policies carry their own policy number as EndorseNo and CertiType "0"; the
                // currency is copied to both source and destination, with an exchange rate of 1.
                accNoDutyDrawDetailSchema.setEndorseNo(prpCmainOriginSchema.getPolicyNo());
                accNoDutyDrawDetailSchema.setClassCode(prpCmainOriginSchema.getClassCode());
                accNoDutyDrawDetailSchema.setRiskCode(prpCmainOriginSchema.getRiskCode());
                accNoDutyDrawDetailSchema.setCertiType("0");
                accNoDutyDrawDetailSchema.setDrawWay(strDrawWay);
                accNoDutyDrawDetailSchema.setStartDate(prpCmainOriginSchema.getStartDate());
                accNoDutyDrawDetailSchema.setStartHour(prpCmainOriginSchema.getStartHour());
                accNoDutyDrawDetailSchema.setEndDate(prpCmainOriginSchema.getEndDate());
                accNoDutyDrawDetailSchema.setEndHour(prpCmainOriginSchema.getEndHour());
                accNoDutyDrawDetailSchema.setCurrencySource(prpCmainOriginSchema.getCurrency());
                accNoDutyDrawDetailSchema.setExchRate("1");
                accNoDutyDrawDetailSchema.setCurrencyDest(prpCmainOriginSchema.getCurrency());
                accNoDutyDrawDetailSchema.setPremium(prpCmainOriginSchema.getSumPremium());
                // RetentionRate stores the fraction itself, such as "0.4", not the percentage.
                accNoDutyDrawDetailSchema.setRetentionRate(String.valueOf(dblShareRate));
                accNoDutyDrawDetailSchema.setRetentionPremium(String.valueOf(dblRetentionPremium));
                accNoDutyDrawDetailSchema.setNoDutyDays(String.valueOf(intNoDutyDays));
                accNoDutyDrawDetailSchema.setDailyPremium(String.valueOf(dblDailyPremium));
                accNoDutyDrawDetailSchema.setCenterCode(strCenterCode);
                accNoDutyDrawDetailSchema.setBranchCode(strBranchCode);
                accNoDutyDrawDetailSchema.setYearMonth(strYearMonth);
                accNoDutyDrawDetailSchema.setAccBookType(strAccBookType);
                accNoDutyDrawDetailSchema.setAccBookCode(strAccBookCode);
                accNoDutyDrawDetailSchema.setOperatorCode(strUserCode);
                accNoDutyDrawDetailSchema.setMakeCom(strComCode);
                accNoDutyDrawDetailSchema.setOperateDate(strCurrentDate);
                accNoDutyDrawDetailSchema.setHandler1Code(prpCmainOriginSchema.getHandler1Code());
                accNoDutyDrawDetailSchema.setComCode(prpCmainOriginSchema.getComCode());
                accNoDutyDrawDetailSchema.setFlag("");
                this.setArr(accNoDutyDrawDetailSchema);
            }
        }

        return;
    }

	/**
	 * 抽取未到期保费--批单，并生成未到期返还
	 *
	 * @param strWherePartP 批单条件
	 * @param strCenterCode 分支公司
	 * @param strBranchCode 三级机构
	 * @param strYearMonth 计算年月
	 * @param strAccBookType 账簿类型
	 * @param strAccBookCode 账簿编码
	 * @param strUserCode 登陆用户
	 * @param strComCode 登陆机构
	 * @param strDrawWay 抽取方式（0——实际天数，1——半月）
	 */
	public BLAccNoDutyBackDetail drawEndorse365(String strWherePartP, String strCenterCode, String strBranchCode,
			String strYearMonth, String strAccBookType, String strAccBookCode, String strUserCode, String strComCode,
			String strDrawWay) throws Exception {
        // Joins each endorsement head to its main record and orders them by EndorseTimes, so a
        // policy's endorsements reach the calculation in sequence; the caller's condition is ANDed
        // onto the join.
        String strSQL = " Select A.EndorseNo,A.PolicyNo,A.ClassCode,A.RiskCode,A.ValidDate,A.ValidHour,B.EndDate,B.EndHour,B.Currency,B.ChgPremium,B.Handler1Code,B.ComCode From PrpPhead A,PrpPmain B Where A.EndorseNo=B.EndorseNo And "+strWherePartP+" Order By A.EndorseTimes";

        DBAccNoDutyDrawDetail dbAccNoDutyDrawDetail = new DBAccNoDutyDrawDetail();
        // The per-row calculation lives in DBAccNoDutyDrawDetail.drawEndorse; its returned Vector
        // replaces this object's list.
        schemas = dbAccNoDutyDrawDetail.drawEndorse(strSQL,strCenterCode,strBranchCode,strYearMonth,strAccBookType,strAccBookCode,strUserCode,strComCode,strDrawWay);
        //抽取未到期返还
        BLAccNoDutyBackDetail blAccNoDutyBackDetail = new BLAccNoDutyBackDetail();
        // Return details are built from the same draw list and year-month. The caller receives
        // them, while the draw rows stay in this object for save.
        blAccNoDutyBackDetail.drawToBack(schemas,strYearMonth);
        return blAccNoDutyBackDetail;
	}


	/**
	 * 抽取未到期保费--分出批单，并生成未到期返还
	 *
	 * @param strWherePartP 批单条件
	 * @param strCenterCode 分支公司
	 * @param strBranchCode 三级机构
	 * @param strYearMonth 计算年月
	 * @param strAccBookType 账簿类型
	 * @param strAccBookCode 账簿编码
	 * @param strUserCode 登陆用户
	 * @param strComCode 登陆机构
	 * @param strDrawWay 抽取方式（0——实际天数，1——半月）
	 */
	public BLAccNoDutyBackDetail drawFEndorse365(String strWherePartP, String strCenterCode, String strBranchCode, String strYearMonth,
								 String strAccBookType, String strAccBookCode, String strUserCode, String strComCode, String strDrawWay) throws Exception {
        // Ceded endorsements are read whole from FpiReendor; the condition is appended after
        // WHERE.
        String strSQL	= " Select * From FpiReendor Where "+strWherePartP;

        DBAccNoDutyDrawDetail dbAccNoDutyDrawDetail = new DBAccNoDutyDrawDetail();
        // Calculation is delegated; the returned Vector becomes the list passed on to drawToBack
        // below.
        schemas = dbAccNoDutyDrawDetail.drawFEndorse(strSQL,strCenterCode,strBranchCode,strYearMonth,strAccBookType,strAccBookCode,strUserCode,strComCode,strDrawWay);
		//抽取未到期返还
		BLAccNoDutyBackDetail blAccNoDutyBackDetail = new BLAccNoDutyBackDetail();
		blAccNoDutyBackDetail.drawToBack(schemas,strYearMonth);
        return blAccNoDutyBackDetail;
	}


	/**
	 * 抽取未到期保费--批单
	 *
	 * @param strWherePartP 批单条件
	 * @param strCenterCode 分支公司
	 * @param strBranchCode 三级机构
	 * @param strYearMonth 计算年月
	 * @param strAccBookType 账簿类型
	 * @param strAccBookCode 账簿编码
	 * @param strUserCode 登陆用户
	 * @param strComCode 登陆机构
	 * @param strDrawWay 抽取方式（0——实际天数，1——半月）
	 */
	public void drawEndorse(String strWherePartP, String strCenterCode, String strBranchCode, String strYearMonth,
								 String strAccBookType, String strAccBookCode, String strUserCode, String strComCode, String strDrawWay) throws Exception {
        // Same join and ordering as drawEndorse365, but no return details are produced; only the
        // list is replaced.
        String strSQL	= " Select A.EndorseNo,A.PolicyNo,A.ClassCode,A.RiskCode,A.ValidDate,A.ValidHour,B.EndDate,B.EndHour,B.Currency,B.ChgPremium,B.Handler1Code,B.ComCode From PrpPhead A,PrpPmain B Where A.EndorseNo=B.EndorseNo And "+strWherePartP+" Order By A.EndorseTimes";

        DBAccNoDutyDrawDetail dbAccNoDutyDrawDetail = new DBAccNoDutyDrawDetail();
        schemas = dbAccNoDutyDrawDetail.drawEndorse(strSQL,strCenterCode,strBranchCode,strYearMonth,strAccBookType,strAccBookCode,strUserCode,strComCode,strDrawWay);
	}


	/**
	 * 抽取未到期保费--特殊批单
	 */

	public void drawSpecialEndorse(String strWherePartP, String strCenterCode, String strBranchCode, String strYearMonth,
								   String strAccBookType, String strAccBookCode, String strUserCode, String strComCode, String strDrawWay)
            throws Exception {
        // Uses the same endorsement query as drawEndorse, but hands it to the special-endorsement
        // calculation.
        String strSQL = " Select A.EndorseNo,A.PolicyNo,A.ClassCode,A.RiskCode,A.ValidDate,A.ValidHour,B.EndDate,B.EndHour,B.Currency,B.ChgPremium,B.Handler1Code,B.ComCode From PrpPhead A,PrpPmain B Where A.EndorseNo=B.EndorseNo And "+strWherePartP+" Order By A.EndorseTimes";

        DBAccNoDutyDrawDetail dbAccNoDutyDrawDetail = new DBAccNoDutyDrawDetail();
        schemas = dbAccNoDutyDrawDetail.drawSpecialEndorse(strSQL,strCenterCode,strBranchCode,strYearMonth,strAccBookType,strAccBookCode,strUserCode,strComCode,strDrawWay);
	}


	/**
	 * 抽取未到期保费--分出特殊批单
	 *
	 * @param strWherePartP 批单条件
	 * @param strCenterCode 分支公司
	 * @param strBranchCode 三级机构
	 * @param strYearMonth 计算年月
	 * @param strAccBookType 账簿类型
	 * @param strAccBookCode 账簿编码
	 * @param strUserCode 登陆用户
	 * @param strComCode 登陆机构
	 * @param strDrawWay 抽取方式（0——实际天数，1——半月）
	 */
	public void drawFSpecialEndorse(String strWherePartP, String strCenterCode, String strBranchCode, String strYearMonth,
								   String strAccBookType, String strAccBookCode, String strUserCode, String strComCode, String strDrawWay)
            throws Exception {
        // Ceded-endorsement source for the special calculation, using every FpiReendor column.
        String strSQL = " Select * From FpiReendor Where " + strWherePartP;

        DBAccNoDutyDrawDetail dbAccNoDutyDrawDetail = new DBAccNoDutyDrawDetail();
        schemas = dbAccNoDutyDrawDetail.drawFSpecialEndorse(strSQL,strCenterCode,strBranchCode,strYearMonth,strAccBookType,strAccBookCode,strUserCode,strComCode,strDrawWay);
	}

	/**
	 * 抽取未到期保费--分出合约分保
	 *
	 * @param strWherePartFC 约定单查询条件
	 * @param strCenterCode 分支公司
	 * @param strBranchCode 三级机构
	 * @param strYearMonth 计算年月
	 * @param strAccBookType 账簿类型
	 * @param strAccBookCode 账簿编码
	 * @param strUserCode 登陆用户
	 * @param strComCode 登陆机构
	 * @param strDrawWay 抽取方式（0——实际天数，1——半月）
	 */
	public void drawFPolicy(String strWherePartFC, String strCenterCode, String strBranchCode, String strYearMonth,
							String strAccBookType, String strAccBookCode, String strUserCode, String strComCode, String strDrawWay) throws Exception {
		int i = 0;

		ChgDate chgDate = new ChgDate();
		String strCurrentDate = chgDate.getCurrentTime("yyyy-MM-dd");

		BLFciRepolicy blFciRepolicy = new BLFciRepolicy();
		// Limit 0 loads every matching ceded contract without a count ceiling.
		blFciRepolicy.query(strWherePartFC, 0);
		this.initArr();
		FciRepolicySchema fciRepolicySchema = new FciRepolicySchema();
		double dblShareRate = 1;
		double dblRetentionPremium = 0;
		double dblDailyPremium = 0;
		int intPeriod = 0;
		int intNoDutyDays = 0;
		BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
		for (i = 0; i < blFciRepolicy.getSize(); i++) {
			fciRepolicySchema = blFciRepolicy.getArr(i);
			// SelfShare is a percentage stored as text and is converted to a fraction.
			dblShareRate = Double.parseDouble(ChgData.chgStrZero(fciRepolicySchema.getSelfShare())) / 100;

			// Unlike drawPolicy, the share is only recorded: the ceded Repremium is used as the
			// retained premium without being multiplied by it.
			dblRetentionPremium = Double.parseDouble(ChgData.chgStrZero(fciRepolicySchema.getRepremium()));
			Date startDate = new Date(fciRepolicySchema.getStartDate());
			Date endDate = new Date(fciRepolicySchema.getEndDate());
			intPeriod = PubTools.getDayMinus(startDate, 0, endDate, 24);
			// Same remaining-day rule as for policies: the term minus the days elapsed up to the
			// month end of strYearMonth.
			intNoDutyDays = intPeriod - PubTools.getDayMinus(startDate, 0, new Date(blAccMonthTrace.getMonthEndDay(strYearMonth)), 24);
			if (intPeriod > 0 && intNoDutyDays > 0) {
				if (strDrawWay.equals("0") ) {
					if (intPeriod > 0 && intNoDutyDays > 0) {
						dblDailyPremium = Str.round(dblRetentionPremium / intPeriod, 2);
						dblRetentionPremium = Str.round(dblDailyPremium * intNoDutyDays, 2);
					}
				} else {
					// Same half-month factor (2m−1)/24 as drawPolicy; strYearMonth must again be
					// yyyyMM.
					dblRetentionPremium = Str.round((dblRetentionPremium * (2 * Integer.parseInt(strYearMonth.substring(4, 6)) - 1) / 24), 2);
				}

				AccNoDutyDrawDetailSchema accNoDutyDrawDetailSchema = new AccNoDutyDrawDetailSchema();
				accNoDutyDrawDetailSchema.setPolicyNo(fciRepolicySchema.getRepolicyNo());
				accNoDutyDrawDetailSchema.setEndorseNo(fciRepolicySchema.getRepolicyNo());
				accNoDutyDrawDetailSchema.setClassCode(fciRepolicySchema.getClassCode());
				accNoDutyDrawDetailSchema.setRiskCode(fciRepolicySchema.getRiskCode());
				// Ceded contracts are marked CertiType "3" and are given fixed hours 0 and 24,
				// because the contract's own hours are not read.
				accNoDutyDrawDetailSchema.setCertiType("3");
				accNoDutyDrawDetailSchema.setDrawWay(strDrawWay);
				accNoDutyDrawDetailSchema.setStartDate(fciRepolicySchema.getStartDate());
				accNoDutyDrawDetailSchema.setStartHour("0");
				accNoDutyDrawDetailSchema.setEndDate(fciRepolicySchema.getEndDate());
				accNoDutyDrawDetailSchema.setEndHour("24");
				accNoDutyDrawDetailSchema.setCurrencySource(fciRepolicySchema.getCurrency());
				accNoDutyDrawDetailSchema.setPremium(fciRepolicySchema.getPremium());
				accNoDutyDrawDetailSchema.setRetentionRate(String.valueOf(dblShareRate));
				accNoDutyDrawDetailSchema.setRetentionPremium(String.valueOf(dblRetentionPremium));
				accNoDutyDrawDetailSchema.setNoDutyDays(String.valueOf(intNoDutyDays));
				accNoDutyDrawDetailSchema.setDailyPremium(String.valueOf(dblDailyPremium));
				accNoDutyDrawDetailSchema.setCenterCode(strCenterCode);
				accNoDutyDrawDetailSchema.setBranchCode(strBranchCode);
				accNoDutyDrawDetailSchema.setYearMonth(strYearMonth);
				accNoDutyDrawDetailSchema.setAccBookType(strAccBookType);
				accNoDutyDrawDetailSchema.setAccBookCode(strAccBookCode);
				accNoDutyDrawDetailSchema.setOperatorCode(strUserCode);
				accNoDutyDrawDetailSchema.setOperateDate(strCurrentDate);
				accNoDutyDrawDetailSchema.setMakeCom(strComCode);
				accNoDutyDrawDetailSchema.setHandler1Code(fciRepolicySchema.getHandlerCode());
				accNoDutyDrawDetailSchema.setComCode(fciRepolicySchema.getComCode());
				accNoDutyDrawDetailSchema.setFlag("");
				this.setArr(accNoDutyDrawDetailSchema);
			}
		}
		return;
	}


	/**
	 * 抽取未到期保费--分出批单
	 */
	public void drawFEndorse(String strWherePartFP, String strCenterCode, String strBranchCode, String strYearMonth,
			String strAccBookType, String strAccBookCode, String strUserCode, String strComCode, String strDrawWay) throws Exception {
		int i 			= 0;

		ChgDate chgDate = new ChgDate();
		String strCurrentDate	= chgDate.getCurrentTime("yyyy-MM-dd");

		BLFpiReendor blFpiReendor = new BLFpiReendor();
		// Every matching ceded endorsement becomes a row; there is no remaining-day filter or
		// proration here.
		blFpiReendor.query(strWherePartFP, 0);
		this.initArr();
		FpiReendorSchema fpiReendorSchema = new FpiReendorSchema();
		double dblShareRate	= 1;
		for (i=0; i<blFpiReendor.getSize(); i++) {
			fpiReendorSchema = blFpiReendor.getArr(i);
			// The percentage SelfShare is converted to a fraction for RetentionRate only.
			dblShareRate = Double.parseDouble(ChgData.chgStrZero(fpiReendorSchema.getSelfShare()))/100;

			AccNoDutyDrawDetailSchema accNoDutyDrawDetailSchema = new AccNoDutyDrawDetailSchema();
			accNoDutyDrawDetailSchema.setPolicyNo(fpiReendorSchema.getRepolicyNo());
			// Rows are marked CertiType "4" with an empty EndorseNo, and the endorsement's
			// ValidDate is used as StartDate.
			accNoDutyDrawDetailSchema.setEndorseNo("");
			accNoDutyDrawDetailSchema.setClassCode(fpiReendorSchema.getClassCode());
			accNoDutyDrawDetailSchema.setRiskCode(fpiReendorSchema.getRiskCode());
			accNoDutyDrawDetailSchema.setCertiType("4");
			accNoDutyDrawDetailSchema.setDrawWay(strDrawWay);
			accNoDutyDrawDetailSchema.setStartDate(fpiReendorSchema.getValidDate());
			accNoDutyDrawDetailSchema.setStartHour("0");
			accNoDutyDrawDetailSchema.setEndDate(fpiReendorSchema.getEndDate());
			accNoDutyDrawDetailSchema.setEndHour("24");
			accNoDutyDrawDetailSchema.setCurrencySource(fpiReendorSchema.getCurrency());
			accNoDutyDrawDetailSchema.setPremium(fpiReendorSchema.getPremiumChg());
			accNoDutyDrawDetailSchema.setRetentionRate(String.valueOf(dblShareRate));
			// Retained premium is the endorsement's RepremiumChg copied as text, so NoDutyDays and
			// DailyPremium are left unset on these rows.
			accNoDutyDrawDetailSchema.setRetentionPremium(fpiReendorSchema.getRepremiumChg());
			accNoDutyDrawDetailSchema.setCenterCode(strCenterCode);
			accNoDutyDrawDetailSchema.setBranchCode(strBranchCode);
			accNoDutyDrawDetailSchema.setYearMonth(strYearMonth);
			accNoDutyDrawDetailSchema.setAccBookType(strAccBookType);
			accNoDutyDrawDetailSchema.setAccBookCode(strAccBookCode);
			accNoDutyDrawDetailSchema.setOperatorCode(strUserCode);
			accNoDutyDrawDetailSchema.setOperateDate(strCurrentDate);
			accNoDutyDrawDetailSchema.setMakeCom(strComCode);
			accNoDutyDrawDetailSchema.setHandler1Code(fpiReendorSchema.getHandlerCode());
			accNoDutyDrawDetailSchema.setComCode(fpiReendorSchema.getComCode());
			accNoDutyDrawDetailSchema.setFlag("");
			this.setArr(accNoDutyDrawDetailSchema);
		}
		return;
	}

    public void sumDrawDetail(String iWherePart,int iLimitCount) throws UserException, Exception {
        String strSqlStatement = "";
        DBAccNoDutyDrawDetail dbAccNoDutyDrawDetail = new DBAccNoDutyDrawDetail();
        if (iLimitCount > 0) {
            if (dbAccNoDutyDrawDetail.getCount(iWherePart) > iLimitCount) {
                throw new UserException(-98,-1003,"BLAccNoDutyDrawDetail.sumDrawDetail");
            }
        }
        this.initArr();
        // The select mixes grouped columns with Sum(RetentionPremium), so under standard SQL
        // iWherePart must end with a GROUP BY on ClassCode, RiskCode, CurrencySource and ComCode.
        strSqlStatement = " SELECT ClassCode,RiskCode,CurrencySource,Sum(RetentionPremium) as RetentionPremium,ComCode FROM AccNoDutyDrawDetail WHERE "+ iWherePart;
        // Grouped rows are mapped by findSumByConditions and replace the list, carrying only the
        // selected columns.
        schemas = dbAccNoDutyDrawDetail.findSumByConditions(strSqlStatement);

    }

    /**
     * 按指定的条件查询未到期保费抽取明细
     *
     * @param dbpool            数据库连接
     * @param iLimitCount       记录数上限
     * @param iWherePart        查询条件
     * @param strCenterCode     归属分公司
     * @param strYearMonth      会计年月
     * @param strAccBookType    账簿类型
     * @param strAccBookCode    账簿编号
     * @param strUserCode       操作人员
     * @param strComCode        操作机构
     */
    public void sumDrawDetail(DbPool dbpool,int iLimitCount, String iWherePart,
                              String strCenterCode,
                              String strYearMonth, String strAccBookType,
                              String strAccBookCode, String strUserCode, String strComCode) throws Exception {
        String strSqlStatement = "";
        DBAccNoDutyDrawDetail dbAccNoDutyDrawDetail = new DBAccNoDutyDrawDetail();
        if (iLimitCount > 0) {
            if (dbAccNoDutyDrawDetail.getCount(iWherePart) > iLimitCount) {
                // Despite the name, this overload loads full detail rows through the caller's
                // pool; the limit check and its error code match query.
                throw new UserException(-98, -1003, "BLAccNoDutyDrawDetail.query");
            }
        }
        initArr();
        strSqlStatement = " SELECT * FROM AccNoDutyDrawDetail WHERE " + iWherePart;
        schemas = dbAccNoDutyDrawDetail.findByConditions(dbpool, strSqlStatement);
    }

    public void delete(String iWherePart) throws Exception {
        String strSqlStatement = "";
        DBAccNoDutyDrawDetail dbAccNoDutyDrawDetail = new DBAccNoDutyDrawDetail();
        // Deletes straight from the table; the in-memory list is not touched, so rows loaded
        // earlier remain in it.
        strSqlStatement = " DELETE FROM AccNoDutyDrawDetail WHERE "+ iWherePart;
        dbAccNoDutyDrawDetail.deleteByConditions(strSqlStatement);
    }

    public static void main(String[] args) {
    }
}
