/*
 * Holds a list of AccNoDutyBackDetail row schemas in memory and moves it between the database and
 * the calculation steps. The list is filled from the table by query, from draw-detail rows by
 * drawToBack, or with per-premium sums by sumBackDetail. preBackToBack advances rows already in
 * the table by one month, changing only the in-memory copies. save inserts every row in the list
 * inside one transaction. delete runs its own DELETE without using the list.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccNoDutyBackDetail;
import com.sylarix.account.schema.AccNoDutyBackDetailSchema;
import com.sylarix.account.schema.AccNoDutyDrawDetailSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgData;

import java.util.Vector;

public class BLAccNoDutyBackDetail {
	/**
	 * Rows this object works on. query, sumBackDetail and drawToBack replace it with a new Vector,
	 * so rows added through setArr beforehand are dropped. save writes whatever the list holds
	 * when it is called.
	 */
	private Vector schemas;

	public BLAccNoDutyBackDetail() {
		schemas = new Vector();
	}

	public void initArr() throws Exception {
		schemas = new Vector();
	}

	public void setArr(AccNoDutyBackDetailSchema iAccNoDutyBackDetailSchema)
			throws Exception {
		try {
			schemas.add(iAccNoDutyBackDetailSchema);
		} catch (Exception e) {
			throw e;
		}
	}

	public AccNoDutyBackDetailSchema getArr(int i) throws Exception {
		AccNoDutyBackDetailSchema rSchema = null;
		try {
			rSchema = (AccNoDutyBackDetailSchema) schemas.get(i);
		} catch (Exception e) {
			throw e;
		}
		return rSchema;
	}

	public void remove(int i) throws Exception {
		try {
			schemas.remove(i);
		} catch (Exception e) {
			throw e;
		}
	}

	public int getSize() throws Exception {
		return schemas.size();
	}

	public void query(String iWherePart) throws UserException, Exception {
		// The limit comes from the QUERY_LIMIT_COUNT property, trimmed and parsed. A non-numeric
		// value makes parseInt throw before any SQL runs.
		query(iWherePart, Integer.parseInt(SysConst.getProperty(
				"QUERY_LIMIT_COUNT").trim()));
	}

	public void query(String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		DBAccNoDutyBackDetail dbAccNoDutyBackDetail = new DBAccNoDutyBackDetail();
		// A limit of zero or less skips the count query. Otherwise, more matching rows than the
		// limit throws UserException before initArr runs, so the existing list is kept.
		if (iLimitCount > 0
				&& dbAccNoDutyBackDetail.getCount(iWherePart) > iLimitCount) {
			throw new UserException(
					-98,
					-1003,
					"BLAccNoDutyBackDetail.query");
		}
		this.initArr();
		// iWherePart is appended verbatim after WHERE, so it must be a complete SQL condition.
		strSqlStatement = new StringBuffer(" SELECT * FROM AccNoDutyBackDetail WHERE ").append(iWherePart).toString();
		schemas = dbAccNoDutyBackDetail.findByConditions(strSqlStatement);
	}

	public void query(DbPool dbpool, String iWherePart) throws UserException,
			Exception {
		query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty(
				"QUERY_LIMIT_COUNT").trim()));
	}

	/**
	 * Works like the two-argument query, but the row fetch goes through the caller's pool. The
	 * count check is still made without that pool.
	 */
	public void query(DbPool dbpool, String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		DBAccNoDutyBackDetail dbAccNoDutyBackDetail = new DBAccNoDutyBackDetail();
		if (iLimitCount > 0
				&& dbAccNoDutyBackDetail.getCount(iWherePart) > iLimitCount) {
			throw new UserException(
					-98,
					-1003,
					"BLAccNoDutyBackDetail.query");
		}
		this.initArr();
		strSqlStatement = new StringBuffer(" SELECT * FROM AccNoDutyBackDetail WHERE ").append(iWherePart).toString();
		schemas = dbAccNoDutyBackDetail.findByConditions(dbpool,
				strSqlStatement);
	}

	/**
	 * Inserts the rows in list order through one reused DB object and opens no transaction itself.
	 * If an insert fails midway, the rows already inserted stay in the caller's transaction for
	 * the caller to commit or roll back.
	 */
	public void save(DbPool dbpool) throws Exception {
		DBAccNoDutyBackDetail dbAccNoDutyBackDetail = new DBAccNoDutyBackDetail();
		int i = 0;
		for (i = 0; i < schemas.size(); i++) {
			dbAccNoDutyBackDetail
					.setSchema((AccNoDutyBackDetailSchema) schemas.get(i));
			dbAccNoDutyBackDetail.insert(dbpool);
		}
	}

	public void save() throws Exception {
		// Opens its own connection on the DDCCDATASOURCE data source, so all inserts commit
		// together or are rolled back together.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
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
	 * Loads the rows matching strWherePartC, moves their YearMonth to the value from
	 * getNextYearMonth, and books that month's days for each row still open. Nothing is written
	 * back; save must be called afterwards to persist the changes.
	 */
	public void preBackToBack(String strWherePartC, String strCenterCode,
			String strBranchCode, String strYearMonth, String strAccBookType,
			String strAccBookCode, String strUserCode, String strComCode,
			String strDrawWay) throws Exception {
		int i = 0;
		String strWherePart = "";
		String strCurrentDayCount = "";
		int intBackedSumDays = 0;
		int intNoDutyDays = 0;
		BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
		strYearMonth = blAccMonthTrace.getNextYearMonth(strYearMonth);
		strCurrentDayCount = blAccMonthTrace.getMonthDayCount(strYearMonth);
		// A limit of 0 loads every matching row, whatever QUERY_LIMIT_COUNT says.
		query(strWherePartC, 0);
		for (i = 0; i < this.getSize(); i++) {
				// Only rows with BackFlag "0" are advanced. Rows already flagged "1" keep their
				// month and counts.
				if ("0".equals(this.getArr(i).getBackFlag())) {
					intNoDutyDays = Integer.parseInt(this.getArr(i)
							.getNoDutyDays())
							- Integer.parseInt(this.getArr(i).getBackedSumDays());
					// Example with NoDutyDays 45, BackedSumDays 31 and a 30-day month: the
					// remainder is 14, which is below 30, so CurrentDayCount becomes 14 and the
					// row is closed with flag "1". A remainder equal to the month length, 30,
					// takes the else branch. The row then stays open and closes on a later call
					// with a remainder of 0.
					if (intNoDutyDays < Integer.parseInt(strCurrentDayCount)) {
						this.getArr(i)
								.setCurrentDayCount(
										String.valueOf(intNoDutyDays));
						this.getArr(i).setBackFlag("1");
					} else {
						this.getArr(i).setCurrentDayCount(strCurrentDayCount);
					}
					this.getArr(i).setYearMonth(strYearMonth);
					// Must run after CurrentDayCount is set, because it adds this month's count.
					// In the example, 31 + 14 gives 45.
					this.getArr(i).setBackedSumDays(
							String.valueOf(Integer.parseInt(this.getArr(i)
									.getBackedSumDays())
									+ Integer.parseInt(this.getArr(i).getCurrentDayCount())));
				}
		}
	}

	// 统计实际退保
    public void sumBackDetail(String iWherePart, int iLimitCount) throws UserException, Exception
    {
        // Returns one schema per result row, with DailyPremium holding
        // SUM(DailyPremium*CurrentDayCount). The fixed SELECT has no GROUP BY, so any grouping by
        // ClassCode, RiskCode, CurrencySource and ComCode must come inside iWherePart.
        String strSqlStatement = "";
        DBAccNoDutyBackDetail dbAccNoDutyBackDetail = new DBAccNoDutyBackDetail();
        if (iLimitCount > 0 && dbAccNoDutyBackDetail.getCount(iWherePart) > iLimitCount)
        {
            throw new UserException(-98, -1003, "BLAccNoDutyDrawDetail.sumDrawDetail");
        }
        this.initArr();
        strSqlStatement = new StringBuffer(" SELECT ClassCode,RiskCode,CurrencySource,Sum(DailyPremium*CurrentDayCount) as DailyPremium,ComCode FROM AccNoDutyBackDetail WHERE ").append(iWherePart).toString();
        schemas = dbAccNoDutyBackDetail.findSumByConditions(strSqlStatement);
     
    }
    // 由出保明细填充退保明细
	public void drawToBack(Vector vec, String strYearMonth) throws Exception {
		// Replaces the list with one new back-detail row per AccNoDutyDrawDetailSchema in vec,
		// dated the month after strYearMonth. The rows are only built here; save is needed to
		// store them.
		int i = 0;
		AccNoDutyDrawDetailSchema accNoDutyDrawDetailSchema = null;
		AccNoDutyBackDetailSchema accNoDutyBackDetailSchema = null;
		int intNoDutyDays = 0;
		BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();

		// 下月年月
		String strNextYearMonth = blAccMonthTrace.getNextYearMonth(strYearMonth);
		// 下月天数
		String strCurrentDayCount = blAccMonthTrace
				.getMonthDayCount(strNextYearMonth);
		this.initArr();
		for (i = 0; i < vec.size(); i++) {
			accNoDutyDrawDetailSchema = (AccNoDutyDrawDetailSchema) vec.get(i);
			accNoDutyBackDetailSchema = new AccNoDutyBackDetailSchema();
			accNoDutyBackDetailSchema.setPolicyNo(accNoDutyDrawDetailSchema
					.getPolicyNo());
			accNoDutyBackDetailSchema
					.setEndorseNo(accNoDutyDrawDetailSchema.getEndorseNo());
			accNoDutyBackDetailSchema.setClassCode(accNoDutyDrawDetailSchema
					.getClassCode());
			accNoDutyBackDetailSchema.setRiskCode(accNoDutyDrawDetailSchema
					.getRiskCode());
			accNoDutyBackDetailSchema.setCertiType(accNoDutyDrawDetailSchema
					.getCertiType());
			accNoDutyBackDetailSchema.setDrawWay(accNoDutyDrawDetailSchema
					.getDrawWay());
			accNoDutyBackDetailSchema.setStartDate(accNoDutyDrawDetailSchema
					.getStartDate());
			accNoDutyBackDetailSchema.setStartHour(accNoDutyDrawDetailSchema
					.getStartHour());
			accNoDutyBackDetailSchema.setEndDate(accNoDutyDrawDetailSchema
					.getEndDate());
			accNoDutyBackDetailSchema.setEndHour(accNoDutyDrawDetailSchema
					.getEndHour());
			accNoDutyBackDetailSchema.setCurrencySource(accNoDutyDrawDetailSchema
					.getCurrencySource());
			accNoDutyBackDetailSchema.setExchRate(accNoDutyDrawDetailSchema
					.getExchRate());
			accNoDutyBackDetailSchema.setCurrencyDest(accNoDutyDrawDetailSchema
					.getCurrencyDest());
			accNoDutyBackDetailSchema.setDailyPremium(accNoDutyDrawDetailSchema
					.getDailyPremium());
			accNoDutyBackDetailSchema.setBackedSumDays("0");
			// The remaining days are the draw row's NoDutyDays minus the days in the next month.
			// Both strings pass through ChgData.chgStrZero before parsing.
			intNoDutyDays = Integer.parseInt(ChgData
					.chgStrZero(accNoDutyDrawDetailSchema.getNoDutyDays()))
					- Integer.parseInt(ChgData.chgStrZero(strCurrentDayCount));
			// With 75 days and a 31-day month, the remainder is 44: NoDutyDays becomes 44,
			// CurrentDayCount 31 and BackFlag "0". With 20 days, the remainder is -11: NoDutyDays
			// and CurrentDayCount both become 20 and BackFlag "1".
			if (intNoDutyDays > 0) {
				// 未出齐本保单所有项目
				accNoDutyBackDetailSchema
						.setNoDutyDays(String.valueOf(intNoDutyDays));
				accNoDutyBackDetailSchema.setCurrentDayCount(strCurrentDayCount);
				accNoDutyBackDetailSchema.setBackFlag("0");
			} else {
				// 已出齐本保单所有项目
				accNoDutyBackDetailSchema
						.setNoDutyDays(accNoDutyDrawDetailSchema.getNoDutyDays());
				accNoDutyBackDetailSchema
						.setCurrentDayCount(accNoDutyDrawDetailSchema.getNoDutyDays());
				accNoDutyBackDetailSchema.setBackFlag("1");
			}
			// 以下内容同出保明细
			accNoDutyBackDetailSchema.setCenterCode(accNoDutyDrawDetailSchema.getCenterCode());
			accNoDutyBackDetailSchema.setBranchCode(accNoDutyDrawDetailSchema.getBranchCode());
			accNoDutyBackDetailSchema.setYearMonth(strNextYearMonth);
			accNoDutyBackDetailSchema.setAccBookType(accNoDutyDrawDetailSchema.getAccBookType());
			accNoDutyBackDetailSchema.setAccBookCode(accNoDutyDrawDetailSchema.getAccBookCode());
			accNoDutyBackDetailSchema.setOperatorCode(accNoDutyDrawDetailSchema.getOperatorCode());
			accNoDutyBackDetailSchema.setOperateDate(accNoDutyDrawDetailSchema.getOperateDate());
			accNoDutyBackDetailSchema.setComCode(accNoDutyDrawDetailSchema.getComCode());
			accNoDutyBackDetailSchema.setMakeCom(accNoDutyDrawDetailSchema.getMakeCom());
			accNoDutyBackDetailSchema.setFlag("");
			this.setArr(accNoDutyBackDetailSchema);
		}
	}

    /**
     * Deletes directly in the table and does not change the in-memory list.
     */
    public void delete(String iWherePart) throws Exception
    {
        String strSqlStatement = "";
        DBAccNoDutyBackDetail dbAccNoDutyBackDetail = new DBAccNoDutyBackDetail();
        strSqlStatement = new StringBuffer(" DELETE FROM AccNoDutyBackDetail WHERE ").append(iWherePart).toString();
        dbAccNoDutyBackDetail.deleteByConditions(strSqlStatement);
    }
    
	public static void main(String[] args) {
	}

}
