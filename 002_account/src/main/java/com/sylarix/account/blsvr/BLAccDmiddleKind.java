/*
 * Turns policy, endorsement, claim, accounting and fsobranchd records into summary rows held as
 * AccDmiddleKindSchema objects in one shared in-memory Vector. Most get* extractors first delete
 * the stored rows for their item code and year-month (and, in the slice variants, company level,
 * share flag and class condition) through the caller's DbPool, then run one aggregating SELECT and
 * append one schema per result row, with branch and center codes looked up through BLPrpDcompany.
 * save(DbPool) later inserts the whole buffer through DBAccDmiddleKind, so the order is initArr,
 * an extractor, save, then commit, as drawMiddleData, drawMiddleDataFG and drawMiddleDataXS do
 * step by step. Premium extractors can scale sums by a percentage found through getFTBFRateMap,
 * getRate and calcRate, and class 28 sums by getRateYL. Many statements switch between a DB2 form
 * and an Oracle-style form on the DBTYPE property.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccBranchTrace;
import com.sylarix.account.dbsvr.DBAccDmiddleKind;
import com.sylarix.account.schema.AccDmiddleKindSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import com.sylarix.account.dbsvr.DBAccPolicyRate;
import com.sylarix.account.schema.AccFTBFRateSchema;
import java.util.Iterator;

/**
 * Business logic for AccDmiddleKind records: keeps a list of schemas, saves
 * them and builds the QDBF_XL premium rows.
 */
public class BLAccDmiddleKind {
	/**
	 * The buffer every method shares: extractors append to it through setArr, save(DbPool) inserts
	 * it in order, and the query methods replace it with the Vector that DBAccBranchTrace returns.
	 * Only initArr and the query methods reset it, so two extractors run back to back without
	 * initArr leave both result sets in the buffer, and save then inserts both.
	 */
	private Vector schemas = new Vector();
	private static Log logger = LogFactory.getLog(BLAccDmiddleKind.class);

	public void initArr() throws Exception {
		// A new empty Vector is assigned instead of clearing the old one, so a reference to the
		// previous Vector taken elsewhere keeps its rows. Rows already written to the database are
		// not affected; the drawMiddleData methods call this before each extractor so one step's
		// rows are not saved again by the next step.
		schemas = new Vector();
	}

	public void setArr(AccDmiddleKindSchema iAccDmiddleKindSchema)
			throws Exception {
		try {
			// Appends at the end, so save inserts rows in the order the extractors read them from
			// their result sets. A null argument is stored as it is. The catch only rethrows the
			// same exception.
			schemas.add(iAccDmiddleKindSchema);
		} catch (Exception e) {
			throw e;
		}
	}

	public AccDmiddleKindSchema getArr(int index) throws Exception {
		AccDmiddleKindSchema result = null;
		try {
			// Casts the element at the index. An index below 0 or at or past getSize throws
			// ArrayIndexOutOfBoundsException, and an element of any other type throws
			// ClassCastException; the catch passes either on unchanged.
			result = ((AccDmiddleKindSchema) schemas.get(index));

		} catch (Exception e) {
			throw e;
		}
		return result;
	}

	public void remove(int index) throws Exception {
		try {
			// Vector.remove(int) shifts every later element one place down, so after remove(2) the
			// row that was at index 3 sits at index 2, and a loop that removes while counting
			// upward steps over the element that moved into the freed slot.
			schemas.remove(index);
		} catch (Exception e) {
			throw e;
		}
	}

	public int getSize() throws Exception {
		// Counts what is in the buffer now, whether appended by extractors or loaded by a query
		// method; it is 0 right after initArr.
		return schemas.size();
	}

	public void query(String iWherePart) throws UserException, Exception {
		// The limit comes from the QUERY_LIMIT_COUNT property, trimmed and parsed as an int. A
		// value that is not a whole number throws NumberFormatException and an absent property
		// fails on trim with NullPointerException, both before any database call.
		query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	public void query(String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		DBAccBranchTrace dbAccBranchTrace = new DBAccBranchTrace();
		// The count guard runs before the buffer is touched. With a positive limit of 500, a count
		// of 500 passes and 501 throws UserException(-98, -1003) with the buffer left as it was; a
		// limit of 0 or below skips the count entirely.
		if (iLimitCount > 0
				&& dbAccBranchTrace.getCount(iWherePart) > iLimitCount) {
			throw new UserException(-98, -1003, "BLAccBranchTrace.query");
		}
		// initArr comes only after the guard, so a rejected query keeps the previous rows; the
		// Vector it creates is replaced two lines below in any case.
		initArr();
		// iWherePart is inserted verbatim after WHERE, so the caller supplies a complete condition
		// with its own quoting and column names of AccBranchTrace.
		strSqlStatement = " SELECT * FROM AccBranchTrace WHERE " + iWherePart;
		// The buffer becomes whatever Vector findByConditions returns, so the type of its elements
		// is decided by DBAccBranchTrace rather than by setArr, and getArr casts them to
		// AccDmiddleKindSchema.
		schemas = dbAccBranchTrace.findByConditions(strSqlStatement);
	}

	public void query(DbPool dbpool, String iWherePart) throws UserException,
			Exception {
		// Same property-driven limit as the one-argument form; the two-argument query passes it on
		// together with the caller's pool.
		query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	public void query(DbPool dbpool, String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		DBAccBranchTrace dbAccBranchTrace = new DBAccBranchTrace();
		// The count is taken through DBAccBranchTrace without the passed pool; only the select at
		// the end of this method uses dbpool. The same rule applies: a limit of 0 or below
		// disables the check, and a count above a positive limit throws before anything changes.
		if (iLimitCount > 0
				&& dbAccBranchTrace.getCount(iWherePart) > iLimitCount) {
			throw new UserException(-98, -1003, "BLAccBranchTrace.query");
		}
		// Cleared only after the guard, as in the pool-less form, so a rejected call leaves
		// earlier rows in place.
		initArr();
		strSqlStatement = " SELECT * FROM AccBranchTrace WHERE " + iWherePart;
		// The select runs on the caller's pool, so it sees uncommitted changes made earlier on
		// that pool within the same transaction.
		schemas = dbAccBranchTrace.findByConditions(dbpool, strSqlStatement);
	}

	/**
	 * Inserts every buffered schema through one reused DBAccDmiddleKind: setSchema loads the row
	 * and insert writes it on dbpool. No transaction is opened or committed here, so the caller's
	 * transaction decides whether the inserts persist; if the fourth insert throws, rows one to
	 * three remain inserted within that transaction and the rest are not attempted. An empty
	 * buffer performs no inserts.
	 */
	public void save(DbPool dbpool) throws Exception {
		DBAccDmiddleKind dbAccDmiddleKind = new DBAccDmiddleKind();
		int i = 0;
		for (i = 0; i < schemas.size(); i++) {
			// The cast requires every element to be an AccDmiddleKindSchema; after one of the
			// query methods the elements are whatever DBAccBranchTrace put in the Vector.
			dbAccDmiddleKind.setSchema(((AccDmiddleKindSchema) schemas.get(i)));
			dbAccDmiddleKind.insert(dbpool);
		}
	}

	/**
	 * Stand-alone save: opens its own pool on the DDCCDATASOURCE data source, wraps all inserts in
	 * one transaction, commits only when every insert succeeded, and on any exception rolls back
	 * before rethrowing. close runs in finally, so the connection is released on success and
	 * failure alike.
	 */
	public void save() throws Exception {
		DbPool dbpool = new DbPool();
		// open is outside the try, so if opening fails neither rollback nor close is called and
		// the exception goes straight to the caller.
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			// One transaction covers the whole buffer, so either all rows of this call are
			// committed or, after the rollback below, none of them remain.
			dbpool.beginTransaction();
			save(dbpool);
			dbpool.commitTransaction();
		} catch (Exception e) {
			// Rollback comes before the rethrow so the caller receives the original exception
			// after the partial inserts of this call have been undone.
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			// Runs after commit or after rollback and rethrow, releasing the pool opened at the
			// top of this method.
			dbpool.close();
		}
	}

	/**
	 * Rebuilds the QDBF_XL rows of one year-month in accDmiddleKind: deletes them, sums signed
	 * premiums of policies and endorsements whose deciding date falls in the window per company
	 * and class, scales each sum by the configured rate when rates exist, and appends one schema
	 * per result row. The delete runs on dbpool at once while the new rows are written only by a
	 * later save(dbpool), so both belong in one transaction if the replacement has to be all or
	 * nothing.
	 */
	public void getQDBFByClass(DbPool dbpool, String startDate, String endDate,
			String yearMonth) throws Exception {
		// Dates and year-month are prepared by doubling single quotes, so O'X becomes O''X inside
		// the literal; a null stays null and is concatenated as the four letters null.
		startDate = toSqlLiteralText(startDate);
		endDate = toSqlLiteralText(endDate);
		// The delete is limited only by item code and year-month, so every QDBF_XL row of the
		// month in accDmiddleKind goes, whatever company, class, level or share keys it carries.
		String sqlStatement = "Delete from accDmiddleKind where ItemCode='QDBF_XL' and YearMonth='"
				+ toSqlLiteralText(yearMonth) + "'";
		dbpool.delete(sqlStatement);

		// DBTYPE must be set: a null value makes the equals call below throw NullPointerException.
		// Only the exact text DB2 selects the DB2 statement; any other value, lower-case db2
		// included, takes the Oracle-style branch.
		String DBType = SysConfig.getProperty("DBTYPE");

		// Both forms share one window rule: a policy counts when UnderWriteEndDate lies in the
		// window and is on or after StartDate, or when StartDate lies in the window and is after
		// UnderWriteEndDate, so the later of the two dates decides; endorsements apply it to
		// UnderWriteEndDate and ValidDate. With a window of days 1 to 8, a policy approved on day
		// 5 that starts on day 10 is left out. The exchange rate used is the latest one dated
		// before that same later date.
		if (DBType.equals("DB2")) {
			// DB2 form. Each policy fee Premium1 and endorsement ChgPremium1 is converted to CNY
			// with factor 1 for CNY, otherwise the matched ExchRate or 1 when it is null, then
			// multiplied by CoinsRate/100 when CoinsFlag is 1, a null rate counting as 100.
			// Example: 200 at rate 7.1 with CoinsRate 60 gives 200 × 7.1 × 0.6 = 852. Policies and
			// endorsements are summed separately per company and class, joined by UNION ALL and
			// summed again, and abs makes the total non-negative; only the policy half is rounded
			// to 2 places.
			sqlStatement = " SELECT ComCode,'CNY',classcode,abs(SUM(SumPremium)) SumPremium FROM "
					+ " ((SELECT a.comcode AS ComCode,'CNY', a.classcode,  "
					+ " ROUND(SUM(float(f.Premium1 * case f.Currency1 when 'CNY' then 1 else case when b.ExchRate is null then 1 else b.ExchRate end end) "
					+ " * case a.CoinsFlag when '1' then case when c.CoinsRate is null then 100 else c.CoinsRate end /100 else 1 end ), 2) AS "
					+ " SumPremium "
					+ " FROM "
					+ " PrpCmainOrigin a left outer join PrpCcoins c on a.PolicyNo = c.PolicyNo, prpcfeeorigin f left outer join PrpDExch b on f.Currency1=b.BaseCurrency,PrpCmain d,statcomcodemapping e "
					+ " WHERE a.PolicyNo=d.PolicyNo  and f.PolicyNo=a.PolicyNo "
					+ " AND SubStr(a.OthFlag,8,1) != 'N' "
					+ " AND SubStr(a.OthFlag,7,1) != 'N' "
					+ " AND (c.CoinsType = '1' OR c.CoinsType IS NULL) "
					+ " AND a.RiskCode != '0507' "
					+ " AND a.UnderWriteFlag IN ('1','3') "
					+ " AND a.UnderWriteEndDate IS NOT NULL "
					+ " AND ((a.UnderWriteEndDate BETWEEN '"
					+ startDate
					+ "' AND '"
					+ endDate
					+ "' "
					+ " AND a.UnderWriteEndDate >= a.StartDate) "
					+ " OR (a.StartDate BETWEEN '"
					+ startDate
					+ "' AND '"
					+ endDate
					+ "' AND a.StartDate > a.UnderWriteEndDate)) "
					+ " AND b.ExchDate = "
					+ "    (SELECT max(ExchDate) FROM PrpDExch g "
					+ "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR "
					+ "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate)) "
					+ "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency) "
					+ " AND b.ExchCurrency = 'CNY' "
					+ " AND a.ComCode = e.cciccomcode"

					+ " GROUP BY a.comcode,a.classcode ) UNION ALL "
					+ " (SELECT a.comcode AS ComCode,'CNY',a.classcode,SUM(float(f.ChgPremium1 * case f.Currency1 when 'CNY' then 1 else case when b.ExchRate is null then 1 else b.ExchRate end end) "
					+ " * case c.CoinsFlag when '1' then case when d.CoinsRate is null then 100 else d.CoinsRate end/100 else 1 end) AS SumPremium "
					+ " FROM  PrpPhead a left outer join PrpCcoins d on a.PolicyNo = d.PolicyNo, PrpPmain c,prpPfee f left outer join PrpDExch b on f.Currency1= b.BaseCurrency,statcomcodemapping e "
					+ " WHERE a.EndorseNo = c.EndorseNo "
					+ " AND f.EndorseNo = a.EndorseNo "
					+ " AND b.ExchDate = "
					+ "    (SELECT max(ExchDate) FROM PrpDExch g "
					+ "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.ValidDate) OR "
					+ "            (g.ExchDate<a.ValidDate AND a.ValidDate>a.UnderWriteEndDate)) "
					+ "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency) "
					+ " AND SubStr(c.OthFlag,8,1) != 'N' AND SubStr(c.OthFlag,7,1) != 'N' "
					+ " AND (d.CoinsType = '1' OR d.CoinsType IS NULL) "
					+ " AND a.RiskCode not in  ('0507','0577','0587') "
					+ " AND a.EndorType != 'DW1' "
					+ " AND a.EndorType != 'DW2' "
					+ " AND ((a.UnderWriteEndDate BETWEEN '"
					+ startDate
					+ "' AND '"
					+ endDate
					+ "' AND a.UnderWriteEndDate >= a.ValidDate) "
					+ " OR (a.ValidDate BETWEEN '"
					+ startDate
					+ "' AND '"
					+ endDate
					+ "' AND a.ValidDate > a.UnderWriteEndDate)) "
					+ " AND b.ExchCurrency = 'CNY' "
					+ " AND a.UnderWriteFlag IN ('1','3') "
					+ " AND a.ComCode = e.cciccomcode"
					+ " GROUP BY a.comcode,a.classcode)) A"
					+ " GROUP BY ComCode,classcode ";
		} else {
			// Oracle-style form using (+) outer joins and decode. It adds riskcode and a
			// businessflag that decode derives from businesstype1: 00 gives 1, 01 gives 2, 02
			// gives 3, anything else null. Currency conversion follows the DB2 form but there is
			// no coinsurance factor and no rounding, and risks 0507, 0577 and 0587 are excluded
			// from both halves, where the DB2 form excludes only 0507 from its policy half.
			sqlStatement = " SELECT ComCode,'CNY',classcode,riskcode,businessflag,abs(SUM(SumPremium)) SumPremium FROM "
					+ " ((SELECT a.comcode AS ComCode,'CNY', a.classcode, a.riskcode, decode(a.businesstype1,'00',1,'01',2,'02',3) as businessflag, SUM(f.Premium1 * decode(f.Currency1,'CNY',1,decode(b.ExchRate,null,1,b.ExchRate))) AS "
					+ " SumPremium "
					+ " FROM  PrpCmainOrigin a, PrpDExch b,PrpCcoins c,PrpCmain d,statcomcodemapping e ,prpcfeeorigin f "
					+ " WHERE a.PolicyNo = c.PolicyNo(+)  and a.PolicyNo=d.PolicyNo  and f.PolicyNo=a.PolicyNo "
					+ " AND f.Currency1=b.BaseCurrency(+) "
					+ " AND SubStr(a.OthFlag,8,1) != 'N' "
					+ " AND SubStr(a.OthFlag,7,1) != 'N'   "
					+ " AND (c.CoinsType = '1' OR c.CoinsType IS NULL) "
					+ " AND a.RiskCode  not in  ('0507','0577','0587')  "
					+ " AND a.UnderWriteFlag IN ('1','3') "
					+ " AND a.UnderWriteEndDate IS NOT NULL "
					+ " AND ((a.UnderWriteEndDate BETWEEN '"
					+ startDate
					+ "' AND '"
					+ endDate
					+ "' "
					+ " AND a.UnderWriteEndDate >= a.StartDate) "
					+ " OR (a.StartDate BETWEEN '"
					+ startDate
					+ "' AND '"
					+ endDate
					+ "' AND a.StartDate > a.UnderWriteEndDate)) "
					+ " AND b.ExchDate = "
					+ "    (SELECT max(ExchDate) FROM PrpDExch g "
					+ "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR "
					+ "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate)) "
					+ "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency(+)) "
					+ " AND b.ExchCurrency = 'CNY' "
					+ " AND a.ComCode = e.cciccomcode"

					+ " GROUP BY a.comcode,a.classcode,a.riskcode,decode(a.businesstype1,'00',1,'01',2,'02',3)) UNION ALL "
					+ " (SELECT a.comcode AS ComCode,'CNY',a.classcode,a.riskcode,decode(c.businesstype1,'00',1,'01',2,'02',3)as businessflag,SUM(f.ChgPremium1 * decode(f.Currency1,'CNY',1,decode(b.ExchRate,null,1,b.ExchRate))) AS SumPremium "
					+ " FROM  PrpPhead a, PrpPmain c,PrpDExch b,PrpCcoins d,statcomcodemapping e  ,prpPfee f"
					+ " WHERE a.EndorseNo = c.EndorseNo "
					+ " AND a.PolicyNo = d.PolicyNo(+) "
					+ " AND f.EndorseNo = a.EndorseNo "
					+ " AND b.ExchDate = "
					+ "    (SELECT max(ExchDate) FROM PrpDExch g "
					+ "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.ValidDate) OR "
					+ "            (g.ExchDate<a.ValidDate AND a.ValidDate>a.UnderWriteEndDate)) "
					+ "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency(+)) "
					+ " AND SubStr(c.OthFlag,8,1) != 'N' AND SubStr(c.OthFlag,7,1) != 'N' "
					+ " AND f.Currency1= b.BaseCurrency(+) "
					+ " AND (d.CoinsType = '1' OR d.CoinsType IS NULL) "
					+ " AND a.RiskCode   not in  ('0507','0577','0587')  "
					+ " AND a.EndorType != 'DW1' "
					+ " AND a.EndorType != 'DW2' "
					+ " AND ((a.UnderWriteEndDate BETWEEN '"
					+ startDate
					+ "' AND '"
					+ endDate
					+ "' AND a.UnderWriteEndDate >= a.ValidDate) "
					+ " OR (a.ValidDate BETWEEN '"
					+ startDate
					+ "' AND '"
					+ endDate
					+ "' AND a.ValidDate > a.UnderWriteEndDate)) "
					+ " AND b.ExchCurrency = 'CNY' "
					+ " AND a.UnderWriteFlag IN ('1','3') "
					+ " AND a.ComCode = e.cciccomcode"
					+ " GROUP BY a.comcode,a.classcode,a.riskcode,decode(c.businesstype1,'00',1,'01',2,'02',3)) "
					+ ") " + " GROUP BY ComCode,classcode,riskcode,businessflag";
		}

		// The rate table is read once per call, before the main query, and the same map serves
		// every row; when it holds no flag-1 rows each premium is stored as the raw sum.
		Hashtable map = getFTBFRateMap(dbpool);
		// dbpool.query hands back an open ResultSet that this method walks once and closes after
		// the last row.
		ResultSet resultSet = dbpool.query(sqlStatement);
		AccDmiddleKindSchema accDmiddleKindSchema = null;
		while (resultSet.next()) {
			accDmiddleKindSchema = new AccDmiddleKindSchema();
			accDmiddleKindSchema.setComCode(resultSet.getString("ComCode"));
			// Two BLPrpDcompany objects are created per row, one for the account unit and one for
			// the center code of the row's company. The center code has to be known before the
			// premium is set, because getRate looks up the province and center flag from it.
			String branchCode = new BLPrpDcompany()
					.getAccountUnit(accDmiddleKindSchema.getComCode());
			String centerCode = new BLPrpDcompany()
					.getCenterCode(accDmiddleKindSchema.getComCode());
			accDmiddleKindSchema.setYearMonth(yearMonth);
			accDmiddleKindSchema.setClassCode(resultSet
					.getString("classcode"));
			accDmiddleKindSchema.setRiskCode(resultSet.getString("riskcode"));
			accDmiddleKindSchema.setPolicyCount(0);
			accDmiddleKindSchema.setLevels(1);
			// Usenaturecode receives the businessflag value (1, 2, 3 or null) rather than a
			// vehicle use nature, and this is the value getRate passes on to compare with the
			// business column of the rate table.
			accDmiddleKindSchema.setUsenaturecode(resultSet
					.getString("businessflag"));
			// classes other than 31 and 32 share the rate of class 33
			String strClassCode = accDmiddleKindSchema.getClassCode();
			// Only the lookup key is changed: a row of class 05 is priced with the rate configured
			// for class 33 but keeps 05 as its stored ClassCode.
			if (!"31".equals(strClassCode) && !"32".equals(strClassCode)) {
				strClassCode = "33";
			}
			// With an empty map getRate is not called at all, which also keeps calcRate from
			// parsing an empty rate, so the stored premium equals the absolute sum from the query.
			if (map.isEmpty()) {
				accDmiddleKindSchema.setSumPremium(Double
						.parseDouble(resultSet.getString("sumpremium")));
			} else {
				// getRate returns a fraction: a configured 80 becomes 0.8 and a row matching no
				// configured pattern gets 100/100 = 1.0. Example: a sum of 1500 with rate 80 is
				// stored as 1500 × 0.8 = 1200.
				double rate = getRate(map, centerCode, strClassCode,
						accDmiddleKindSchema.getRiskCode(),
						accDmiddleKindSchema.getUsenaturecode());
				accDmiddleKindSchema.setSumPremium(Double
						.parseDouble(resultSet.getString("sumpremium"))
						* rate);
			}

			// Fields that other item codes fill (claim count, paid amount and the two
			// reinsurance-premium columns) are zeroed so this row carries only its premium.
			accDmiddleKindSchema.setClaimCount(0);
			accDmiddleKindSchema.setEndCasePaid(0);
			accDmiddleKindSchema.setFciPremium(0);
			accDmiddleKindSchema.setFcoPremium(0);
			accDmiddleKindSchema.setBranchCode(branchCode);
			accDmiddleKindSchema.setCenterCode(centerCode);
			accDmiddleKindSchema.setCarkindcode("");
			// QDBF_XL matches the delete at the top, which lets a second run for the same month
			// replace these rows instead of adding to them once they are saved.
			accDmiddleKindSchema.setItemCode("QDBF_XL");
			// Appended to this instance's buffer; nothing reaches the table until save(dbpool)
			// runs on the same object.
			this.setArr(accDmiddleKindSchema);
		}
		// Closed after the loop; the schemas exist only in the buffer at this point.
		resultSet.close();
	}

	private static String toSqlLiteralText(String value) {
		if (value == null) {
			return value;
		}
		// replaceAll takes a regular expression, but a single quote has no special meaning in one,
		// so every quote is doubled: it's becomes it''s. Null is returned unchanged by the check
		// above.
		return value.replaceAll("'", "''");
	}


    /**
     * 计算险类的签单保费
     *
     * @param dbpool        DbPool
     * @param startDate     String
     * @param endDate       String
     * @param yearMonth     String
     * @param strClassCodeCondition String 险类代码，"00"表示不按险类过滤
     * @param comLevel      int
     * @throws Exception
     */
    public void getQDBFByClass(DbPool dbpool, String startDate, String endDate,
                               String yearMonth, String strClassCodeCondition,
                               int comLevel, String flag) throws Exception {
        // Share-slice variant writing QDBF_XL rows to accDmiddleKind for one year-month, company
        // level, share flag and class condition. It prepares two statements over the same policy
        // and endorsement item-kind tables, one grouped per policy and one per coverage kind, runs
        // only one of them depending on the class condition, scales each sum by the configured
        // rate, and copies the slice keys onto every row. Only companies listed in
        // accdsharecompany for the slice contribute, and their shareCenterCode becomes the row's
        // shareComCode.
        String sqlStatement = "";
        String sqlStatementCar = "";
        // Every text argument is escaped once here by doubling single quotes; comLevel is an int
        // and is concatenated directly as digits.
        String sqlYearMonth = escapeLiteral(yearMonth);
        String sqlFlag = escapeLiteral(flag);
        String sqlClassCode = escapeLiteral(strClassCodeCondition);
        String sqlStartDate = escapeLiteral(startDate);
        String sqlEndDate = escapeLiteral(endDate);
        // The delete is narrowed to exactly the slice the new rows will carry: item code,
        // year-month, level, share flag and the class condition stored in shareclasscode. A run
        // for class 28 therefore leaves the rows of a run for 00 in place. comLevel is compared as
        // quoted text, for example comlevel='2'.
        sqlStatement =
            "Delete from accDmiddleKind where ItemCode='QDBF_XL' "
            + " and YearMonth='" + sqlYearMonth + "'" + " and comlevel='" +
            comLevel + "'" + " and shareflag='" + sqlFlag +"'"+ " and shareclasscode='" +
            sqlClassCode + "'";
        // Runs at once on dbpool; if the caller rolls back later, the deleted rows return together
        // with the absence of the new ones.
        dbpool.delete(sqlStatement);

        // per-policy query, used for class 28
    sqlStatement =
    " SELECT ComCode,'CNY',classcode,riskcode,policyno,businessyear,makearea,businessflag,shareComcode,carkindcode,usenaturecode,abs(Sum(premium)) as SumPremium FROM " +
     " ((SELECT a.comcode AS ComCode,'CNY', a.classcode, a.riskcode,a.policyno,pd.kindcode,a.businessyear,a.makearea, "+
    "decode(a.businesstype1,'00',1,'01',2,'02',3) as businessflag, "+
    "y.shareCenterCode as shareComCode,r.carkindcode,r.usenaturecode, "+
    "Sum(pd.premium) As premium "+
    " FROM  PrpCmainOrigin a, PrpCcoins c,prpcfeeorigin f,accdsharecompany y,prpcitemcar r,prpcitemkindorigin pd" +
    " WHERE a.PolicyNo = c.PolicyNo(+)   "+
    " and a.policyNo = r.policyNo(+) and f.PolicyNo=a.PolicyNo  And a.policyno=pd.policyno "+
    " and a.comcode=y.comcode and a.riskcode not in ('YAB0','YAB1') "+
    " AND (c.CoinsType = '1' OR c.CoinsType IS NULL) "+
    " and y.yearmonth = '" + sqlYearMonth+"'"+ " and y.comlevel = '" + comLevel+"'"+ " and y.shareflag = '" + sqlFlag +"'";

        // The class filter is appended to each half of the union separately; condition 00 adds
        // none, so every class is read. Premiums in these statements come from the item-kind
        // tables (prpcitemkindorigin premium and prppitemkind chgpremium), with no currency
        // conversion or coinsurance factor.
        if (!"00".equals(strClassCodeCondition)) {
            sqlStatement += " AND a.ClassCode = '" + sqlClassCode +"' ";
        }
        // Completes the policy half of the per-policy statement with the underwriting flag, the
        // later-date window and a GROUP BY on policyno, kindcode, businessyear and makearea, then
        // opens the endorsement half, which reads prppitemkind by endorsement number and is
        // restricted to the slice's share companies in the same way.
        sqlStatement +=
            " AND a.UnderWriteFlag IN ('1','3') "
            + " AND a.UnderWriteEndDate IS NOT NULL "
            + " AND ((a.UnderWriteEndDate BETWEEN '" + sqlStartDate + "' AND '" +
            sqlEndDate + "'  "
            + " AND a.UnderWriteEndDate >= a.StartDate) "
            + " OR (a.StartDate BETWEEN '" + sqlStartDate + "' AND '" + sqlEndDate +
            "' AND a.StartDate > a.UnderWriteEndDate)) "
            + " GROUP BY a.comcode,a.classcode,a.riskcode,a.policyno,pd.kindcode, a.businessyear,a.makearea, decode(a.businesstype1,'00',1,'01',2,'02',3),"+
            "y.shareCenterCode,r.carkindcode,r.usenaturecode)"
            + "UNION ALL "
            + " (SELECT a.comcode AS ComCode,'CNY',a.classcode,a.riskcode,a.policyno,pd.kindcode,c.businessyear,c.makearea,"+
            "decode(c.businesstype1,'00',1,'01',2,'02',3)as businessflag,"+
            " y.shareCenterCode as shareComCode,r.carkindcode,r.usenaturecode,"
            + " Sum(pd.chgpremium)  As premium"
            + " FROM  PrpPhead a, PrpPmain c,PrpCcoins d,prpPfee f,accdsharecompany y,prpcitemcar r,prppitemkind pd "
            + " WHERE a.EndorseNo = c.EndorseNo "
            + " AND a.PolicyNo = d.PolicyNo(+) "

            + " AND a.policyNo = r.policyNo(+)  And pd.endorseno=a.endorseno  "

            + " AND f.EndorseNo = a.EndorseNo "
            + " and a.comcode=y.comcode"
            + " and a.riskcode not in ('YAB0','YAB1') "
            + " AND (d.CoinsType = '1' OR d.CoinsType IS NULL) "
            + " and y.yearmonth = '" + sqlYearMonth+"'"+ " and y.comlevel = '" + comLevel+"'"+ " and y.shareflag = '" + sqlFlag +"'";

        // The endorsement half needs the same class filter as the policy half; without it
        // endorsements of other classes would be mixed into the per-policy sums.
        if (!"00".equals(strClassCodeCondition)) {
            sqlStatement += " AND a.ClassCode = '" + sqlClassCode +"' ";
        }
        // Endorsements skip types DW1 and DW2 and use ValidDate where policies use StartDate. The
        // outer GROUP BY leaves kindcode out, so one row per policy is produced with all its kinds
        // summed, and abs turns a net negative into a positive: changes of -300 and +100 give 200.
        sqlStatement +=
            " AND a.EndorType != 'DW1' "
            + " AND a.EndorType != 'DW2' "
            + " AND ((a.UnderWriteEndDate BETWEEN '" + sqlStartDate + "' AND '" +
            sqlEndDate + "'"
            + " AND a.UnderWriteEndDate >= a.ValidDate) "
            + " OR (a.ValidDate BETWEEN '" + sqlStartDate + "' AND '" + sqlEndDate +
            "' AND a.ValidDate > a.UnderWriteEndDate)) "
            + " AND a.UnderWriteFlag IN ('1','3') "
            + " GROUP BY a.comcode,a.classcode,a.riskcode,a.policyno, pd.kindcode,c.businessyear,c.makearea,decode(c.businesstype1,'00',1,'01',2,'02',3),"+
            "y.shareCenterCode,r.carkindcode,r.usenaturecode"
            + ")) "
            + " GROUP BY ComCode,classcode,riskcode,policyno,businessyear, makearea,businessflag,shareComcode,carkindcode,usenaturecode";
        // per-kind query, used for the other classes
        sqlStatementCar =
        " SELECT ComCode,'CNY',classcode,riskcode,kindcode,businessflag,shareComcode,carkindcode,usenaturecode,abs(Sum(premium)) as SumPremium FROM " +
         " ((SELECT a.comcode AS ComCode,'CNY', a.classcode, a.riskcode,pd.kindcode,a.businessyear,a.makearea, "+
        "decode(a.businesstype1,'00',1,'01',2,'02',3) as businessflag, "+
        "y.shareCenterCode as shareComCode,r.carkindcode,r.usenaturecode, "+
        "Sum(pd.premium) As premium "+
        " FROM  PrpCmainOrigin a, PrpCcoins c,prpcfeeorigin f,accdsharecompany y,prpcitemcar r,prpcitemkindorigin pd" +
        " WHERE a.PolicyNo = c.PolicyNo(+)   "+
        " and a.policyNo = r.policyNo(+) and f.PolicyNo=a.PolicyNo  And a.policyno=pd.policyno "+
        " and a.comcode=y.comcode and a.riskcode not in ('YAB0','YAB1') "+
        " AND (c.CoinsType = '1' OR c.CoinsType IS NULL) "+
        " and y.yearmonth = '" + sqlYearMonth+"'"+ " and y.comlevel = '" + comLevel+"'"+ " and y.shareflag = '" + sqlFlag +"'";

        // The per-kind statement has the same joins and filters but keeps pd.kindcode and leaves
        // policyno out of its output; here its policy half gets the class filter.
        if (!"00".equals(strClassCodeCondition)) {
            sqlStatementCar += " AND a.ClassCode = '" + sqlClassCode +"' ";
        }
        // Its inner groups still split by businessyear and makearea, but the outer GROUP BY drops
        // them, so amounts for one company, class, risk and kind are summed across years and
        // areas.
        sqlStatementCar +=
            " AND a.UnderWriteFlag IN ('1','3') "
            + " AND a.UnderWriteEndDate IS NOT NULL "
            + " AND ((a.UnderWriteEndDate BETWEEN '" + sqlStartDate + "' AND '" +
            sqlEndDate + "'  "
            + " AND a.UnderWriteEndDate >= a.StartDate) "
            + " OR (a.StartDate BETWEEN '" + sqlStartDate + "' AND '" + sqlEndDate +
            "' AND a.StartDate > a.UnderWriteEndDate)) "
            + " GROUP BY a.comcode,a.classcode,a.riskcode,pd.kindcode, a.businessyear,a.makearea, decode(a.businesstype1,'00',1,'01',2,'02',3),"+
            "y.shareCenterCode,r.carkindcode,r.usenaturecode)"
            + "UNION ALL "
            + " (SELECT a.comcode AS ComCode,'CNY',a.classcode,a.riskcode,pd.kindcode,c.businessyear,c.makearea,"+
            "decode(c.businesstype1,'00',1,'01',2,'02',3)as businessflag,"+
            " y.shareCenterCode as shareComCode,r.carkindcode,r.usenaturecode,"
            + " Sum(pd.chgpremium)  As premium"
            + " FROM  PrpPhead a, PrpPmain c,PrpCcoins d,prpPfee f,accdsharecompany y,prpcitemcar r,prppitemkind pd "
            + " WHERE a.EndorseNo = c.EndorseNo "
            + " AND a.PolicyNo = d.PolicyNo(+) "

            + " AND a.policyNo = r.policyNo(+)  And pd.endorseno=a.endorseno  "

            + " AND f.EndorseNo = a.EndorseNo "
            + " and a.comcode=y.comcode"
            + " and a.riskcode not in ('YAB0','YAB1') "
            + " AND (d.CoinsType = '1' OR d.CoinsType IS NULL) "
            + " and y.yearmonth = '" + sqlYearMonth+"'"+ " and y.comlevel = '" + comLevel+"'"+ " and y.shareflag = '" + sqlFlag +"'";

        // Class filter for the endorsement half of the per-kind statement, mirroring the one for
        // its policy half.
        if (!"00".equals(strClassCodeCondition)) {
            sqlStatementCar += " AND a.ClassCode = '" + sqlClassCode +"' ";
        }
        // The endorsement half closes with the DW1 and DW2 exclusions and the ValidDate window;
        // the outer grouping keeps kindcode, businessflag, share company, car kind and use nature
        // as keys.
        sqlStatementCar +=
            " AND a.EndorType != 'DW1' "
            + " AND a.EndorType != 'DW2' "
            + " AND ((a.UnderWriteEndDate BETWEEN '" + sqlStartDate + "' AND '" +
            sqlEndDate + "'"
            + " AND a.UnderWriteEndDate >= a.ValidDate) "
            + " OR (a.ValidDate BETWEEN '" + sqlStartDate + "' AND '" + sqlEndDate +
            "' AND a.ValidDate > a.UnderWriteEndDate)) "
            + " AND a.UnderWriteFlag IN ('1','3') "
            + " GROUP BY a.comcode,a.classcode,a.riskcode, pd.kindcode,c.businessyear,c.makearea,decode(c.businesstype1,'00',1,'01',2,'02',3),"+
            "y.shareCenterCode,r.carkindcode,r.usenaturecode"
            + ")) "
            + " GROUP BY ComCode,classcode,riskcode,kindcode,businessflag,shareComcode,carkindcode,usenaturecode";


        // Rates are loaded before the query; an empty map means premiums are stored unscaled.
        Hashtable map = getFTBFRateMap(dbpool);
        ResultSet resultSet = null;
        // Only the exact condition 28 runs the per-policy statement; every other value, 00
        // included, runs the per-kind one. The column reads further down depend on which statement
        // ran.
        if ("28".equals(strClassCodeCondition)) {
          resultSet = dbpool.query(sqlStatement);
        } else {
          resultSet = dbpool.query(sqlStatementCar);
        }

        AccDmiddleKindSchema accDmiddleKindSchema = null;
        while (resultSet.next()) {
            accDmiddleKindSchema = new AccDmiddleKindSchema();
            accDmiddleKindSchema.setComCode(resultSet.getString("ComCode")); //comcode
            String branchCode = new BLPrpDcompany().getAccountUnit(
                accDmiddleKindSchema.getComCode()); //branchcode
            String centerCode = new BLPrpDcompany().getCenterCode(accDmiddleKindSchema.
                getComCode()); //centerCode
            accDmiddleKindSchema.setYearMonth(yearMonth); //yearmonth
            accDmiddleKindSchema.setClassCode(resultSet.getString("classcode")); //classcode
            accDmiddleKindSchema.setRiskCode(resultSet.getString("riskcode")); //riskcode
            accDmiddleKindSchema.setPolicyCount(0);
            accDmiddleKindSchema.setLevels(1);
            // Usenaturecode here is the car item's use nature, null for policies without a
            // prpcitemcar row because of the outer join, while the decoded business type goes into
            // Businessflag; the four-argument form puts the business flag into Usenaturecode
            // instead.
            accDmiddleKindSchema.setUsenaturecode(resultSet.getString("usenaturecode"));
            accDmiddleKindSchema.setBusinessflag(resultSet.getString("businessflag"));

            // scale the premium by the configured rate, if any rates exist
            String strClassCode = accDmiddleKindSchema.getClassCode();
            if(map.isEmpty())
            {
            accDmiddleKindSchema.setSumPremium(Double.parseDouble(resultSet.getString(
                "sumpremium"))); //sumpremium
            }
            else{
             // The class code goes to getRate unchanged, with no mapping to 33, and the car use
             // nature is what calcRate compares with the business column. A null use nature is
             // concatenated as the text null into the candidate key, so it only matches a
             // configured row holding that text.
             double rate = getRate(map,centerCode,strClassCode,accDmiddleKindSchema.getRiskCode(),accDmiddleKindSchema.getUsenaturecode());
             accDmiddleKindSchema.setSumPremium(Double.parseDouble(resultSet.getString("sumpremium"))*rate);
            }
            accDmiddleKindSchema.setClaimCount(0);
            accDmiddleKindSchema.setEndCasePaid(0.0);
            accDmiddleKindSchema.setFciPremium(0.0); //fcipremium
            accDmiddleKindSchema.setFcoPremium(0.0); //fcopremium

            accDmiddleKindSchema.setBranchCode(branchCode); //branchcode
            accDmiddleKindSchema.setCenterCode(centerCode);
            accDmiddleKindSchema.setCarkindcode(resultSet.getString("carkindcode"));
            accDmiddleKindSchema.setItemCode("QDBF_XL"); //itemcode
            // The slice keys are copied onto every row so that the delete at the top of the next
            // run for the same slice finds them. ShearClassCode gets the requested condition, for
            // example 00, not the row's own class.
            accDmiddleKindSchema.setComLevel(comLevel + ""); //comlevel
            accDmiddleKindSchema.setShareComCode(resultSet.getString("shareComcode"));
            accDmiddleKindSchema.setShearClassCode(strClassCodeCondition); //shareclasscode
            accDmiddleKindSchema.setShareFlag(flag);

            // Rows of class 28 read policyno, businessyear and makearea, which only the per-policy
            // statement selects; all other rows read kindcode, which only the per-kind statement
            // selects. The row's class and the statement chosen above have to agree for these
            // reads to find their columns.
            if("28".equals(accDmiddleKindSchema.getClassCode())){
            accDmiddleKindSchema.setPolicyno(resultSet.getString("policyno"));
            accDmiddleKindSchema.setBusinessYear(resultSet.getString("businessyear"));
            accDmiddleKindSchema.setMakeArea(resultSet.getString("makearea"));
            }
            else{
            accDmiddleKindSchema.setKindCode(resultSet.getString("kindcode"));
            }


            // The row joins the buffer; save(dbpool) writes it later.
            setArr(accDmiddleKindSchema);
        }
        resultSet.close();
    }

  /**
   * 计算险类的签单保费
   *
   * @param dbpool        DbPool
   * @param startDate     String
   * @param endDate       String
   * @param yearMonth     String
   * @param strClassCodeCondition String
   * @param comLevel      int
   * @throws Exception
   */
  public void getQDBFByClassFG(DbPool dbpool, String startDate, String endDate,
                               String yearMonth, String strClassCodeCondition,
                               int comLevel, String flag) throws Exception {
      // Variant that reads premiums from the fee tables (Premium1 and ChgPremium1, without
      // currency conversion) instead of item kinds, groups per company, class, risk, business
      // flag, share company, car kind and use nature, and uses one statement for every class
      // condition. Its delete and slice keys match the seven-argument getQDBFByClass, so both
      // write the same QDBF_XL slice of accDmiddleKind.
      String sqlStatement = "";
      String sqlYearMonth = escapeLiteral(yearMonth);
      String sqlFlag = escapeLiteral(flag);
      String sqlClassCode = escapeLiteral(strClassCodeCondition);
      String sqlStartDate = escapeLiteral(startDate);
      String sqlEndDate = escapeLiteral(endDate);
      // Same slice-limited delete as the seven-argument getQDBFByClass: item code, year-month,
      // level, share flag and class condition must all match.
      sqlStatement =
          "Delete from accDmiddleKind where ItemCode='QDBF_XL' "
          + " and YearMonth='" + sqlYearMonth + "'" + " and comlevel='" +
          comLevel + "'" + " and shareflag='" + sqlFlag +"'"+ " and shareclasscode='" +
          sqlClassCode + "'";
      dbpool.delete(sqlStatement);

      SysConfig.getProperty("DBTYPE");
      sqlStatement =
          " SELECT ComCode,'CNY',classcode,riskcode,businessflag,shareComcode,carkindcode,usenaturecode,abs(SUM(SumPremium)) SumPremium FROM "
          + " ((SELECT a.comcode AS ComCode,'CNY', a.classcode, a.riskcode, "
          + "decode(a.businesstype1,'00',1,'01',2,'02',3) as businessflag, "
          + "y.shareCenterCode as shareComCode,r.carkindcode,r.usenaturecode, "
          + "SUM(f.Premium1) AS  SumPremium "
          + " FROM  PrpCmainOrigin a, PrpCcoins c,prpcfeeorigin f,accdsharecompany y,prpcitemcar r"
          + " WHERE a.PolicyNo = c.PolicyNo(+) "
          + " and a.policyNo = r.policyNo(+) and f.PolicyNo=a.PolicyNo "
          + " and a.comcode=y.comcode"
          + " and a.riskcode not in ('YAB0','YAB1') "
          + " AND (c.CoinsType = '1' OR c.CoinsType IS NULL) "
          + " and y.yearmonth = '" + sqlYearMonth+"'"+ " and y.comlevel = '" + comLevel+"'"+ " and y.shareflag = '" + sqlFlag +"'";

      // A specific class is matched exactly in the policy half; condition 00 leaves every class
      // in.
      if (!"00".equals(strClassCodeCondition)) {
          sqlStatement += " AND a.ClassCode = '" + sqlClassCode +"' ";
      }
      if ("00".equals(strClassCodeCondition)) {
      }
      // The policy half uses the later-date window on UnderWriteEndDate and StartDate and groups
      // per company, class, risk, business flag, share company, car kind and use nature; the
      // endorsement half that follows joins prpPfee by endorsement number.
      sqlStatement +=
          " AND a.UnderWriteFlag IN ('1','3') "
          + " AND a.UnderWriteEndDate IS NOT NULL "
          + " AND ((a.UnderWriteEndDate BETWEEN '" + sqlStartDate + "' AND '" +
          sqlEndDate + "'  "
          + " AND a.UnderWriteEndDate >= a.StartDate) "
          + " OR (a.StartDate BETWEEN '" + sqlStartDate + "' AND '" + sqlEndDate +
          "' AND a.StartDate > a.UnderWriteEndDate)) "
          +" GROUP BY a.comcode,a.classcode,a.riskcode,decode(a.businesstype1,'00',1,'01',2,'02',3),"+
           "y.shareCenterCode,r.carkindcode,r.usenaturecode)"
          +"UNION ALL "
          +" (SELECT a.comcode AS ComCode,'CNY',a.classcode,a.riskcode,decode(c.businesstype1,'00',1,'01',2,'02',3)as businessflag,"+
         " y.shareCenterCode as shareComCode,r.carkindcode,r.usenaturecode,"
          + " SUM(f.ChgPremium1) AS SumPremium "
          + " FROM  PrpPhead a, PrpPmain c,PrpCcoins d,prpPfee f,accdsharecompany y,prpcitemcar r"
          + " WHERE a.EndorseNo = c.EndorseNo "
          + " AND a.PolicyNo = d.PolicyNo(+) "

            + " AND a.policyNo = r.policyNo(+)"
          + " AND f.EndorseNo = a.EndorseNo "
          + " and a.comcode=y.comcode"
          + " and a.riskcode not in ('YAB0','YAB1') "
          + " AND (d.CoinsType = '1' OR d.CoinsType IS NULL) "
          + " and y.yearmonth = '" + sqlYearMonth+"'"+ " and y.comlevel = '" + comLevel+"'"+ " and y.shareflag = '" + sqlFlag +"'";

      // Same exact-class filter for the endorsement half.
      if (!"00".equals(strClassCodeCondition)) {
          sqlStatement += " AND a.ClassCode = '" + sqlClassCode +"' ";
      }
      if ("00".equals(strClassCodeCondition)) {
      }
      // The endorsement half skips types DW1 and DW2 and uses ValidDate in place of StartDate; the
      // outer query sums both halves per key and applies abs.
      sqlStatement +=
          " AND a.EndorType != 'DW1' "
          + " AND a.EndorType != 'DW2' "
          + " AND ((a.UnderWriteEndDate BETWEEN '" + sqlStartDate + "' AND '" +
          sqlEndDate + "'"
          + " AND a.UnderWriteEndDate >= a.ValidDate) "
          + " OR (a.ValidDate BETWEEN '" + sqlStartDate + "' AND '" + sqlEndDate +
          "' AND a.ValidDate > a.UnderWriteEndDate)) "
          + " AND a.UnderWriteFlag IN ('1','3') "
         +" GROUP BY a.comcode,a.classcode,a.riskcode,decode(c.businesstype1,'00',1,'01',2,'02',3),"+
                  "y.shareCenterCode,r.carkindcode,r.usenaturecode"
         + ")) "
          + " GROUP BY ComCode,classcode,riskcode,businessflag,shareComcode,carkindcode,usenaturecode";

      // The configured rates are read once before the query, as in the other premium extractors.
      Hashtable map = getFTBFRateMap(dbpool);

      // One statement serves every class condition here, so no column read below depends on the
      // class.
      ResultSet resultSet = dbpool.query(sqlStatement);
      AccDmiddleKindSchema accDmiddleKindSchema = null;
      while (resultSet.next()) {
          accDmiddleKindSchema = new AccDmiddleKindSchema();
          accDmiddleKindSchema.setComCode(resultSet.getString("ComCode")); //comcode
          String branchCode = new BLPrpDcompany().getAccountUnit(
              accDmiddleKindSchema.getComCode()); //branchcode
          String centerCode = new BLPrpDcompany().getCenterCode(accDmiddleKindSchema.
              getComCode()); //centerCode
          accDmiddleKindSchema.setYearMonth(yearMonth); //yearmonth
          accDmiddleKindSchema.setClassCode(resultSet.getString("classcode")); //classcode
          accDmiddleKindSchema.setRiskCode(resultSet.getString("riskcode")); //riskcode
          accDmiddleKindSchema.setPolicyCount(0);
          accDmiddleKindSchema.setLevels(1);
          accDmiddleKindSchema.setUsenaturecode(resultSet.getString("usenaturecode"));
          accDmiddleKindSchema.setBusinessflag(resultSet.getString("businessflag"));


          String strClassCode = accDmiddleKindSchema.getClassCode();
            // scale the premium by the configured rate, if any rates exist
            if(map.isEmpty())
            {
            accDmiddleKindSchema.setSumPremium(Double.parseDouble(resultSet.getString(
                "sumpremium"))); //sumpremium
            }
            else{
             // Rate scaling as in the other premium methods, with the class code passed unchanged
             // and the car use nature as the business argument.
             double rate = getRate(map,centerCode,strClassCode,accDmiddleKindSchema.getRiskCode(),accDmiddleKindSchema.getUsenaturecode());
             accDmiddleKindSchema.setSumPremium(Double.parseDouble(resultSet.getString("sumpremium"))*rate);
            }

           // class 28 uses the center's YL rate instead
           if("28".equals(strClassCode)){
             // For class 28 the premium is recomputed from the raw sum times the center's YL rate,
             // replacing the configured-rate result instead of multiplying it: raw 1000 with rate
             // 0.8 and YL rate 0.6 ends at 600, not 480.
             double rateYL = getRateYL(centerCode,yearMonth);
              accDmiddleKindSchema.setSumPremium(Double.parseDouble(resultSet.getString("sumpremium"))*rateYL); //sumpremium
            }


          accDmiddleKindSchema.setClaimCount(0);
          accDmiddleKindSchema.setEndCasePaid(0.0);
            accDmiddleKindSchema.setFciPremium(0.0); //fcipremium
            accDmiddleKindSchema.setFcoPremium(0.0); //fcopremium
          accDmiddleKindSchema.setBranchCode(branchCode); //branchcode
          accDmiddleKindSchema.setCenterCode(centerCode);
          accDmiddleKindSchema.setCarkindcode(resultSet.getString("carkindcode"));
          accDmiddleKindSchema.setItemCode("QDBF_XL"); //itemcode
          // comLevel is stored as text, matching the quoted comlevel comparison in the delete.
          accDmiddleKindSchema.setComLevel(comLevel + ""); //comlevel
          accDmiddleKindSchema.setShareComCode(resultSet.getString("shareComcode"));
          accDmiddleKindSchema.setShearClassCode(strClassCodeCondition); //shareclasscode
            accDmiddleKindSchema.setShareFlag(flag);
          // Appended with the slice keys set above, so the next run's delete for this slice finds
          // it once saved.
          setArr(accDmiddleKindSchema);
      }
      resultSet.close();
  }

  /**
   * 将字符串值转为SQL字符串常量内容（单引号加倍）
   */
  private static String escapeLiteral(String value) {
      // String.replace works on literal text, so each single quote is doubled; null passes through
      // and later appears as the text null in the SQL.
      return value == null ? null : value.replace("'", "''");
  }


	
	/**
	 * 投资收益
	 * @param dbpool	数据库连接池
	 * @param startDate	开始日期
	 * @param endDate	结束日期
	 * @param yearMonth	账期
	 * @param strClassCodeCondition	险类代码拼串
	 * @throws Exception
	 */
	public void getTZSYByClass(DbPool dbpool, String startDate,
			String endDate, String yearMonth, String strClassCodeCondition) throws Exception
	{
		//删除原来的投资收益数据
		String sqlStatement = "Delete from accDmiddle where ItemCode='TZSY_XL' and YearMonth='"
			+ yearMonth + "'";
		// Only TZSY_XL rows of this year-month are removed from accDmiddle before the balances are
		// read.
		dbpool.delete(sqlStatement);
		//从accarticlebalance表中提取数据
		SysConfig.getProperty("DBTYPE");
		// One statement over accarticlebalance for the year-month: rows of items 6031, 1122 and
		// 6511 are grouped per reporting center, class and risk, where class is characters 3 and 4
		// of f05 and risk is f05 from character 3 to the end. An f05 of 3101AB gives class 01 and
		// risk 01AB.
		StringBuffer strBuffer = new StringBuffer();

		strBuffer.append("  Select a.centercode,                                                                ");
		strBuffer.append("               a.classcode,                                                           ");
		strBuffer.append("               a.riskcode,                                                            ");
		// The outer Case turns funds of 0 or less into 0, and the where clause at the end keeps
		// only groups with funds above 0, so every returned row has a positive amount.
		strBuffer.append("               (Case                                                                  ");
		strBuffer.append("                 When a.funds <= 0 Then                                               ");
		strBuffer.append("                  0                                                                   ");
		strBuffer.append("                 Else                                                                 ");
		strBuffer.append("                  a.funds                                                             ");
		strBuffer.append("               End) As funds                                                          ");
		strBuffer.append("          From (                                                                      ");
		strBuffer.append("                                                                                      ");
		strBuffer.append("          Select (Case                                                                ");
		// A center whose code ends in 9900 is reported under its uppercomcode from prpdcompany,
		// other centers under themselves; the GROUP BY repeats the same Case so the balances of
		// such a center merge with its parent's.
		strBuffer.append("                         When ce.centercode Like '%9900' Then                         ");
		strBuffer.append("                          y.uppercomcode                                              ");
		strBuffer.append("                         Else                                                         ");
		strBuffer.append("                          ce.centercode                                               ");
		strBuffer.append("                       End) As centercode,                                            ");
		strBuffer.append("                       substr(ce.f05, 3, 2) As classcode,                             ");
		strBuffer.append("                       substr(ce.f05, 3, length(ce.f05) - 2) As riskcode,             ");
		strBuffer.append("                       Sum(Case                                                       ");
		// Balances are negated to give positive funds, except item 6031 balances whose f05 starts
		// with 31 and whose f12 is ZC01, which count at 15 percent: a balancedest of -2000
		// contributes 2000 normally and 300 under that rule.
		strBuffer.append("                             When ce.itemcode = '6031' And ce.f05 Like '31%' And      ");
		strBuffer.append("                                  ce.f12 = 'ZC01' Then                                ");
		strBuffer.append("                              ce.balancedest * (-0.15)                                ");
		strBuffer.append("                             Else                                                     ");
		strBuffer.append("                              ce.balancedest * (-1)                                   ");
		strBuffer.append("                           End) As funds                                              ");
		strBuffer.append("                  From accarticlebalance ce, prpdcompany y                            ");
		strBuffer.append("                 Where ce.centercode = y.comcode                                      ");
		strBuffer.append("                   And ce.itemcode In ('6031', '1122', '6511')                        ");
		// The year-month is the only period filter, so all balances of the month enter the totals.
		strBuffer.append("                   And ce.yearmonth = '" + yearMonth + "'                                        ");
		strBuffer.append("                 Group By Case                                                        ");
		strBuffer.append("                            When ce.centercode Like '%9900' Then                      ");
		strBuffer.append("                             y.uppercomcode                                           ");
		strBuffer.append("                            Else                                                      ");
		strBuffer.append("                             ce.centercode                                            ");
		strBuffer.append("                          End,                                                        ");
		strBuffer.append("                          substr(ce.f05, 3, 2),                                       ");
		strBuffer.append("                          substr(ce.f05, 3, length(ce.f05) - 2)                       ");
		strBuffer.append("                                                                                      ");
		strBuffer.append("                                                                                      ");
		strBuffer.append("                          ) a                                                         ");
		strBuffer.append("                                                                                      ");
		strBuffer.append("         where 1 = 1                                                                  ");
		strBuffer.append("           and a.funds > 0                                                            ");

		// The finished statement is printed to standard error on every call.
		System.err.println("**********投资收益************"+strBuffer.toString());
		this.getFTBFRateMap(dbpool);
		//执行sql，返回ResultSet对象
		ResultSet resultSet = dbpool.query(strBuffer.toString());
		//取返回数据ResultSet对象集合
		AccDmiddleKindSchema accDmiddleKindSchema = null;
		//处理每条记录
		while (resultSet.next()) {
			//创建schema对象
			accDmiddleKindSchema = new AccDmiddleKindSchema();
			// No BLPrpDcompany lookup here: the reporting center code fills ComCode, BranchCode
			// and CenterCode alike.
			accDmiddleKindSchema.setComCode(resultSet.getString("centercode"));
			accDmiddleKindSchema.setYearMonth(yearMonth);
			accDmiddleKindSchema.setClassCode(resultSet.getString("classcode"));
			accDmiddleKindSchema.setRiskCode(resultSet.getString("riskcode"));
			accDmiddleKindSchema.setPolicyCount(0);
			accDmiddleKindSchema.setLevels(1);
			// Use nature is fixed at 1 on every row of this item code.
			accDmiddleKindSchema.setUsenaturecode("1");
			accDmiddleKindSchema.setClaimCount(0);
			accDmiddleKindSchema.setEndCasePaid(0.0);
			accDmiddleKindSchema.setFciPremium(0.0);
			// The fund amount goes into FcoPremium, the only amount field these rows fill.
			accDmiddleKindSchema.setFcoPremium(resultSet.getDouble("funds"));
			accDmiddleKindSchema.setBranchCode(resultSet.getString("centercode"));
			accDmiddleKindSchema.setCenterCode(resultSet.getString("centercode"));
			accDmiddleKindSchema.setCarkindcode("");
			// TZSY_XL matches the delete at the top of the method.
			accDmiddleKindSchema.setItemCode("TZSY_XL");
			//取schema对象中的数据插入到中间表中
			setArr(accDmiddleKindSchema);
		}
		resultSet.close();
	}

	/**
	 * 取签单保费
	 * @param dbpool	数据库连接池
	 * @param startDate	开始日期
	 * @param endDate	结束日期
	 * @param yearMonth	账期
	 * @param strClassCodeCondition	险类代码拼串
	 * @throws Exception
	 */
	public void getQDBFByClassCode(DbPool dbpool, String startDate,
			String endDate, String yearMonth, String strClassCodeCondition) throws Exception
	{
		//删除该账期的中间表数据
		String sqlStatement = "Delete from accDmiddle where  YearMonth='"
			+ yearMonth + "'";
		// This delete has no item-code filter, so every accDmiddle row of the year-month goes,
		// whatever item code wrote it; any extractor already saved for this month has to be run
		// again after this one.
		dbpool.delete(sqlStatement);
		//从保单及批单表中提取数据
		String DBType = SysConfig.getProperty("DBTYPE");
		//DB2数据库生成的sql语句
		if (DBType.equals("DB2")) {
			// DB2 form: the same conversion and coinsurance factor as getQDBFByClass, grouped per
			// company and class only.
			sqlStatement = 
				" SELECT ComCode,'CNY',classcode,abs(SUM(SumPremium)) SumPremium FROM "
				+ " ((SELECT a.comcode AS ComCode,'CNY', a.classcode, "
				+ " ROUND(SUM(float(f.Premium1 * case f.Currency1 when 'CNY' then 1 else case when b.ExchRate is null then 1 else b.ExchRate end end)" 
				+ " * case a.CoinsFlag when '1' then case when c.CoinsRate is null then 100 else c.CoinsRate end /100 else 1 end ), 2) AS " 
				+ " SumPremium "
				+ " FROM "
				+ " PrpCmainOrigin a left outer join PrpCcoins c on a.PolicyNo = c.PolicyNo, prpcfeeorigin f left outer join PrpDExch b on f.Currency1=b.BaseCurrency,PrpCmain d,statcomcodemapping e "
				+ " WHERE a.PolicyNo=d.PolicyNo "
				+ " and f.PolicyNo=a.PolicyNo "
				+ " AND SubStr(a.OthFlag,8,1) != 'N' "
				+ " AND SubStr(a.OthFlag,7,1) != 'N' "
				+ " AND (c.CoinsType = '1' OR c.CoinsType IS NULL) "
				+ " AND a.RiskCode != '0507' "
				+ " AND a.UnderWriteFlag IN ('1','3') "
				+ " AND a.UnderWriteEndDate IS NOT NULL "
				+ " AND ((a.UnderWriteEndDate BETWEEN '" + startDate + "' AND '" + endDate + "'  " 
				 + " AND a.UnderWriteEndDate >= a.StartDate) "
				+ " OR (a.StartDate BETWEEN '" + startDate + "' AND '" + endDate + "' AND a.StartDate > a.UnderWriteEndDate)) "
				+ " AND b.ExchDate = " 
				   + "    (SELECT max(ExchDate) FROM PrpDExch g "
				   + "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR "
				   + "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate)) "
				   + "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency) "
				+ " AND b.ExchCurrency = 'CNY' "
				+ " AND a.ComCode = e.cciccomcode" 
				+ " GROUP BY a.comcode,a.classcode )"
				+ " UNION ALL "
				+ " (SELECT a.comcode AS ComCode,'CNY',a.classcode,SUM(float(f.ChgPremium1 * case f.Currency1 when 'CNY' then 1 else case when b.ExchRate is null then 1 else b.ExchRate end end) * case c.CoinsFlag when '1' then case when d.CoinsRate is null then 100 else d.CoinsRate end/100 else 1 end) AS SumPremium "
				+ " FROM  PrpPhead a left outer join PrpCcoins d on a.PolicyNo = d.PolicyNo, PrpPmain c,prpPfee f left outer join PrpDExch b on f.Currency1= b.BaseCurrency,statcomcodemapping e "
				+ " WHERE a.EndorseNo = c.EndorseNo "
				+ " AND f.EndorseNo = a.EndorseNo "
				+ " AND b.ExchDate = "
				   + "    (SELECT max(ExchDate) FROM PrpDExch g "
				   + "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.ValidDate) OR "
				   + "            (g.ExchDate<a.ValidDate AND a.ValidDate>a.UnderWriteEndDate)) "
				   + "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency) "
				+ " AND SubStr(c.OthFlag,8,1) != 'N'"
				+ " AND SubStr(c.OthFlag,7,1) != 'N' "
				+ " AND (d.CoinsType = '1' OR d.CoinsType IS NULL) "
				+ " AND a.RiskCode not in  ('0507','0577','0587') "
				+ " AND a.EndorType != 'DW1' "
				+ " AND a.EndorType != 'DW2' "
				+ " AND ((a.UnderWriteEndDate BETWEEN '" + startDate + "' AND '" + endDate + "' AND a.UnderWriteEndDate >= a.ValidDate) "
				+ " OR (a.ValidDate BETWEEN '" + startDate + "' AND '" + endDate + "'" 
				+ " AND a.ValidDate > a.UnderWriteEndDate)) "
				+ " AND b.ExchCurrency = 'CNY' "
				+ " AND a.UnderWriteFlag IN ('1','3') "
				+ " AND a.ComCode = e.cciccomcode" 
				+ " GROUP BY a.comcode,a.classcode) "
				+ ") A" 
				+ " GROUP BY ComCode,classcode "		
				; 
		}
		//SqlServer及Oracle数据库生成的sql语句
		else {
			// Oracle-style form: strClassCodeCondition is pasted inside IN ( ), so it must already
			// be a comma-separated list of quoted codes such as '01','03'. Each half adds the
			// decoded business flag, and no coinsurance factor is applied.
			sqlStatement = " SELECT ComCode,'CNY',classcode,businessflag,abs(SUM(SumPremium)) SumPremium FROM "
					+" ((SELECT a.comcode AS ComCode,'CNY', a.classcode,decode(a.businesstype1,'00',1,'01',2,'02',3) as businessflag, SUM(f.Premium1 * decode(f.Currency1,'CNY',1,decode(b.ExchRate,null,1,b.ExchRate))) AS  "
                   +"SumPremium "
                   +" FROM  PrpCmainOrigin a, PrpDExch b,PrpCcoins c,PrpCmain d,statcomcodemapping e ,prpcfeeorigin f WHERE a.PolicyNo = c.PolicyNo(+) "
                   +" and a.PolicyNo=d.PolicyNo "
                   +" and f.PolicyNo=a.PolicyNo "
                   +" AND f.Currency1=b.BaseCurrency(+) "
                   +" AND SubStr(a.OthFlag,8,1) != 'N' "
                   +" AND SubStr(a.OthFlag,7,1) != 'N'   "
                   +" AND (c.CoinsType = '1' OR c.CoinsType IS NULL) "
                   +" AND a.ClassCode  in  ("+ strClassCodeCondition + ")  "
                   +" AND a.UnderWriteFlag IN ('1','3') "
                   +" AND a.UnderWriteEndDate IS NOT NULL "
                   +" AND ((a.UnderWriteEndDate BETWEEN '"+startDate+"' AND '"+endDate+"'  "
                   +   " AND a.UnderWriteEndDate >= a.StartDate) "
                   +" OR (a.StartDate BETWEEN '"+startDate+"' AND '"+endDate+"' AND a.StartDate > a.UnderWriteEndDate)) "
                   
                   +" AND b.ExchDate = "
                   +   "    (SELECT max(ExchDate) FROM PrpDExch g "
                   +   "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR "
                   +   "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate)) "
                   +   "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency(+)) "
                   +" AND b.ExchCurrency = 'CNY' "
                   +" AND a.ComCode = e.cciccomcode" 
                   
                   +" GROUP BY a.comcode,a.classcode,decode(a.businesstype1,'00',1,'01',2,'02',3))"
                   +" UNION ALL "
                   +" (SELECT a.comcode AS ComCode,'CNY',a.classcode,decode(c.businesstype1,'00',1,'01',2,'02',3)as businessflag,SUM(f.ChgPremium1 * decode(f.Currency1,'CNY',1,decode(b.ExchRate,null,1,b.ExchRate))) AS SumPremium "
                   +" FROM  PrpPhead a, PrpPmain c,PrpDExch b,PrpCcoins d,statcomcodemapping e  ,prpPfee f"
                   +" WHERE a.EndorseNo = c.EndorseNo "
                   +" AND a.PolicyNo = d.PolicyNo(+) "
                   +" AND f.EndorseNo = a.EndorseNo "
                   +" AND b.ExchDate = "
                   +   "    (SELECT max(ExchDate) FROM PrpDExch g "
                   +   "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.ValidDate) OR "
                   +   "            (g.ExchDate<a.ValidDate AND a.ValidDate>a.UnderWriteEndDate)) "
                   +   "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency(+)) "
                   +" AND SubStr(c.OthFlag,8,1) != 'N'"
                   +" AND SubStr(c.OthFlag,7,1) != 'N' "
                   +" AND f.Currency1= b.BaseCurrency(+) "
                   +" AND (d.CoinsType = '1' OR d.CoinsType IS NULL) "
                   +" AND a.ClassCode  in  ("+ strClassCodeCondition + ")  "
                   +" AND a.EndorType != 'DW1' "
                   +" AND a.EndorType != 'DW2' "
                   +" AND ((a.UnderWriteEndDate BETWEEN '"+startDate+"' AND '"+endDate+"' AND a.UnderWriteEndDate >= a.ValidDate) "
                   +" OR (a.ValidDate BETWEEN '"+startDate+"' AND '"+endDate+"'" 
                   +" AND a.ValidDate > a.UnderWriteEndDate)) "
                   +" AND b.ExchCurrency = 'CNY' "
                   +" AND a.UnderWriteFlag IN ('1','3') "
                   +" AND a.ComCode = e.cciccomcode" 
                   +" GROUP BY a.comcode,a.classcode,decode(c.businesstype1,'00',1,'01',2,'02',3)) "
                   +") "
                   +" GROUP BY ComCode,classcode,businessflag";
		}
		// The statement is printed to standard error before it runs.
		System.err.println("**********非交强险签单保费************"+sqlStatement);
		// Configured rates are read once before the query.
		Hashtable map = this.getFTBFRateMap(dbpool);
		//执行sql，返回ResultSet对象
		ResultSet resultSet = dbpool.query(sqlStatement);
		//取返回数据ResultSet对象集合
		AccDmiddleKindSchema accDmiddleKindSchema = null;
		//处理每条记录
		while (resultSet.next()) {
			//创建schema对象
			accDmiddleKindSchema = new AccDmiddleKindSchema();
			accDmiddleKindSchema.setComCode(resultSet.getString("ComCode"));
            
			// Account unit and center code of the row's company; the center code feeds the rate
			// lookup below.
			String branchCode = new BLPrpDcompany().getAccountUnit(accDmiddleKindSchema.getComCode());
			String centerCode = new BLPrpDcompany().getCenterCode(accDmiddleKindSchema.getComCode());
			accDmiddleKindSchema.setYearMonth(yearMonth);
			accDmiddleKindSchema.setClassCode(resultSet.getString("classcode"));
			// Risk code is fixed at 0000 because the query groups by class and business flag, not
			// by risk.
			accDmiddleKindSchema.setRiskCode("0000");
			accDmiddleKindSchema.setPolicyCount(0);
			accDmiddleKindSchema.setLevels(1);
			// As in the four-argument getQDBFByClass, Usenaturecode holds the business flag.
			accDmiddleKindSchema.setUsenaturecode(resultSet.getString("businessflag"));
			//31、32以外的险类统一按33取费率
				String strClassCode = accDmiddleKindSchema.getClassCode();
			   if (!"31".equals(strClassCode) && !"32".equals(strClassCode)) {
				   strClassCode = "33";
			   }
			   if(map.isEmpty()){
				   accDmiddleKindSchema.setSumPremium(Double.parseDouble(resultSet.getString("sumpremium")));
			   }else{
				   // The rate is looked up with the substituted class (31, 32 or 33) and the
				   // business flag held in Usenaturecode; 100 from calcRate becomes the neutral
				   // factor 1.0.
				   double rate = this.getRate(map,centerCode,strClassCode,accDmiddleKindSchema.getRiskCode(),accDmiddleKindSchema.getUsenaturecode());
				   accDmiddleKindSchema.setSumPremium(Double.parseDouble(resultSet.getString("sumpremium")) * rate);
			   }
                        
			accDmiddleKindSchema.setClaimCount(0);
			accDmiddleKindSchema.setEndCasePaid(0.0);
			accDmiddleKindSchema.setFciPremium(0.0);
			accDmiddleKindSchema.setFcoPremium(0.0);
			accDmiddleKindSchema.setBranchCode(branchCode);
			accDmiddleKindSchema.setCenterCode(centerCode);
			accDmiddleKindSchema.setCarkindcode("");
			// Rows are filed under QDBF_XL even though the delete above removed the whole month,
			// so all other item codes of the month are gone until their extractors run again.
			accDmiddleKindSchema.setItemCode("QDBF_XL");
			//取schema对象中的数据插入到中间表中
			setArr(accDmiddleKindSchema);
		}
		resultSet.close();
	}

	/**
	 * Loads every ACCFTBFRATE row with flag 1 into a Hashtable from pattern key to rate text. The
	 * four dimensions, in the order province, center, business, class, each add one character to a
	 * mask: 0 when the value is 00, acting as a wildcard, and 1 otherwise, and each non-wildcard
	 * value is appended to the key joined by -. Province 00, center 01, business 2 and class 33
	 * give the map key 0111*01-2-33.
	 */
	public  Hashtable getFTBFRateMap(DbPool dbpool) throws Exception{
		 Hashtable map = new Hashtable();
		 String sql = "select * from ACCFTBFRATE where flag = '1' ";
		 ResultSet resultSet = dbpool.query(sql);
		 AccFTBFRateSchema accFTBFRate = null;
		 int i=1;
		 while(resultSet.next()){
			 accFTBFRate = new AccFTBFRateSchema();
			 accFTBFRate.setPROVINCE(resultSet.getString("province"));
			 accFTBFRate.setCENTERCODE(resultSet.getString("centercode"));
			 accFTBFRate.setCLASSCODE(resultSet.getString("classcode"));
			 accFTBFRate.setRISKCODE(resultSet.getString("riskcode"));
			 accFTBFRate.setFLAG(resultSet.getString("flag"));
			 accFTBFRate.setBUSINESS(resultSet.getString("business"));
			 // The rate stays text; calcRate parses it only when a candidate key matches.
			 accFTBFRate.setRATE(resultSet.getString("rate"));
			 String key = "";
			 String flag = "";
			 // A province of 00 contributes 0 to the mask and nothing to the key; any other value
			 // starts the key.
			 if("00".equals(accFTBFRate.getPROVINCE())){
				 flag = "0";
				 key = "";
			 }else{
				 flag = "1";
				 key = accFTBFRate.getPROVINCE();
			 }
			 if("00".equals(accFTBFRate.getCENTERCODE())){
				 flag = flag+"0";
			 }else{
				 flag = flag+"1";
				 // The first non-wildcard value starts the key and later ones are joined with -,
				 // so the key never begins with a separator.
				 if("".equals(key)){
					 key = accFTBFRate.getCENTERCODE() ;
				 }else{
					 key =  key+"-"+accFTBFRate.getCENTERCODE() ;
				 }
			 }
			 if("00".equals(accFTBFRate.getBUSINESS())){
				 flag = flag+"0";
			 }else{
				 flag = flag+"1";
				 if("".equals(key)){
					 key = accFTBFRate.getBUSINESS();
				 }else{
					 key =  key+"-"+accFTBFRate.getBUSINESS() ;
				 }
			 }
			 if("00".equals(accFTBFRate.getCLASSCODE())){
				 flag = flag+"0";
			 }else{
				 flag = flag+"1";
				 if("".equals(key)){
					 key = accFTBFRate.getCLASSCODE();
				 }else{
					 key =  key+"-"+accFTBFRate.getCLASSCODE() ;
				 }
			 }
			 // Two rows giving the same mask and key collide: Hashtable.put keeps the later one,
			 // so the row order of the select decides which rate survives. A null rate makes put
			 // throw NullPointerException, since Hashtable rejects null values.
			 String mapKey = flag+"*"+key;
			 map.put(mapKey, accFTBFRate.getRATE());			 
		 }
		 // The map is complete once all rows are read; an empty result yields an empty map, which
		 // callers test with isEmpty before any lookup.
		 resultSet.close();
		 return map;
	}

	/**
	 * 按机构所属省级机构及中心标志取费率，返回小数形式
	 */
	public double getRate(Hashtable map, String strCenterCode, String strClassCode, String strRiskCode, String strZC)
			throws Exception {
		// Turns a center code into the two extra keys calcRate needs and converts its percentage
		// into a fraction. First the center's own valid prpdcompany row: flag 2 gives center flag
		// 02, any other flag 01, and no row leaves the flag empty.
		String strZCCenterFlag = "";
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		blPrpDcompany.query("1=1 and comcode='" + strCenterCode + "' and Validstatus='1'");
		if (blPrpDcompany.getSize() > 0) {
			String flag = blPrpDcompany.getArr(0).getFlag();
			if ("2".equals(flag)) {
				strZCCenterFlag = "02";
			} else {
				strZCCenterFlag = "01";
			}
		}
		String strProvinceCode = "";
		//向上查找该机构所属的二级（省级）机构
		String sql = "  CenterFlag = '1'                                                       AND ValidStatus = '1'                                                      and comlevel='2'                                                         start with comcode = '"
				+ strCenterCode + "'                                         "
				+ "connect by  (prior uppercomcode  = comcode and uppercomcode<>comcode )     "
				+ " ORDER BY ComCode                                                          ";
		blPrpDcompany.query(sql);
		// The lowest matching ComCode becomes the province key because of the ORDER BY; when none
		// is found the province key stays empty.
		if (blPrpDcompany.getSize() > 0) {
			strProvinceCode = blPrpDcompany.getArr(0).getComCode();
		}
		// calcRate works in percent, hence the division: 85 becomes 0.85, and the 100 returned
		// when no pattern matches becomes 1.0.
		double rate = calcRate(map, strProvinceCode, strZCCenterFlag, strZC, strClassCode, strRiskCode);
		return rate / 100.0;
	}

	/**
	 * Returns the YL rate of a center for a year-month as read by
	 * DBAccPolicyRate.findByConditionsYL from the condition on centercode and yearmonth. The
	 * initial 0.6 is overwritten by that call's result whenever it returns, so the value for a
	 * missing row is decided inside findByConditionsYL. Callers use the result directly as a
	 * multiplier, not divided by 100.
	 */
	public double getRateYL(String strCenterCode, String yearMonth) throws Exception {
		double rateYL = 0.6;
		DBAccPolicyRate dBAccPolicyRate = new DBAccPolicyRate();
		rateYL = dBAccPolicyRate.findByConditionsYL("1=1 and centercode='" + strCenterCode + "' and yearmonth='"
				+ yearMonth + "'");
		return rateYL;
	}


	/**
	 * 计算费率
	 */
	public double calcRate(Hashtable map, String strProvinceCode,
        String strZCCenterFlag, String strZC, String strClassCode,
        String strRiskCode) {
		// Finds a percentage for one combination of province, center flag, business value and
		// class by trying each stored pattern: for every map key it reads the mask before *,
		// rebuilds a candidate key from the arguments at the positions marked 1, joined with -,
		// and returns the first candidate present with a non-empty rate, parsed as a double.
		String rate = "";
		Iterator ite = map.keySet().iterator();
		// Hashtable iteration order is not defined, so when several patterns match the same
		// arguments, for example masks 1001 and 0001, which rate is returned is not fixed by this
		// code.
		while (ite.hasNext()) { // 前四位开关，判断是哪些字段起作用
			String keyValue = (String) ite.next();
			// Every key built by getFTBFRateMap contains *, so n marks the end of the mask.
			int n = keyValue.indexOf("*");
			String flag = keyValue.substring(0, n);
			String keyCode = "";

			// Position 0 takes the province, 1 the center flag, 2 the business argument strZC and
			// 3 the class, lining up with province, centercode, business and classcode in
			// getFTBFRateMap. Example: a stored key 1001*P1-33 with province P1 and class 33
			// rebuilds P1, then P1-33, finds rate 80 and returns 80.0.
			for (int i = 0; i < flag.length(); i++) {
				if (i == 0 && "1".equals(""+ flag.charAt(i))) { // 省代码判断
					keyCode = strProvinceCode;
				}
				if (i == 1 && "1".equals(""+ flag.charAt(i))) { // 分公司+机构标志判断
					if ("".equals(keyCode))
						keyCode = strZCCenterFlag;
					else
						keyCode = keyCode + "-" + strZCCenterFlag;
				}
				if (i == 2 && "1".equals(""+ flag.charAt(i))) { // 机构判断
					if ("".equals(keyCode))
						keyCode = strZC;
					else
						keyCode = keyCode + "-" + strZC;
				}
				if (i == 3 && "1".equals(""+ flag.charAt(i))) { // 险种判断
					if ("".equals(keyCode))
						keyCode = strClassCode;
					else
						keyCode = keyCode + "-" + strClassCode;
				}
			}
			// The candidate gets the same mask prefix, so it can only hit a stored key of the same
			// pattern.
			keyCode = flag + "*" + keyCode;
			rate = (String) map.get(keyCode);
			// A null or empty stored rate is treated as no match and the loop goes on to the next
			// pattern.
			if (!"".equals(rate) && rate != null) {
				return Double.parseDouble(rate);
			}
		}
		// After the loop rate holds the last lookup, and null gives the neutral 100. With an empty
		// map the loop never runs, rate stays an empty string and parseDouble throws
		// NumberFormatException, which is why callers test isEmpty first; a final lookup that
		// found an empty rate also reaches parseDouble with an empty string.
		if (rate == null)
			return 100.00;
		else
			return Double.parseDouble(rate);
	}

	/**
	 * 按日取交强险保费总量
	 */
	public void getQDBFByJQX(DbPool dbpool, String iStartDate, String iEndDate,
        String yearMonth) throws Exception {

		// Rebuilds the QDBF_JQX_CX rows of a month: only risk 0507 and coverage kind BZ, from
		// policy item kinds and endorsement item kinds, converted to CNY and summed per company,
		// vehicle use nature and car kind.
		String sqlStatement = "Delete from accDmiddle where itemcode='QDBF_JQX_CX' and yearmonth='"
			+ yearMonth + "'";
		dbpool.delete(sqlStatement);
		String DBType = SysConfig.getProperty("DBTYPE");
		// Dates are wrapped in date(...) for DB2 and in to_date(..., 'yyyy-mm-dd') otherwise, so
		// iStartDate and iEndDate must be text in yyyy-mm-dd form.
		if (DBType.equals("DB2")) {
			// DB2 form: each item-kind premium is converted with the latest rate dated before the
			// later of approval and start date, and the policy half rounds to 2 places. The
			// endorsement half joins back to PrpCmainOrigin through the policy number and takes
			// the company code from there, while its window and exchange date come from PrpPhead.
			sqlStatement = " SELECT ComCode,'CNY',Usenaturecode,Carkindcode,SUM(SumPremium) sumpremium "
				+ "FROM "
				// 保单承保中(保险起期等日期正确)
				+ "(("
				+ "SELECT cmo.comcode AS ComCode,'CNY',cc.Usenaturecode,cc.Carkindcode,"
				+ "ROUND(SUM(float(cko.Premium * "
				+ "case cko.Currency when " + "'CNY'"
				+ " then 1 else case when dex.ExchRate is null then 1 else dex.ExchRate end end) ), 2) as SumPremium "
				+ "FROM  PrpCmainOrigin cmo left outer join PrpCcoins cco "
				+ "on cmo.policyno=cco.policyno,PrpCitemCar cc,PrpCitemKindOrigin cko,PrpDExch dex,statcomcodemapping scm"
				+ " "
				+ " WHERE cmo.PolicyNo=cc.PolicyNo "
				+ " AND cc.PolicyNo =cko.PolicyNo "
				+ " AND cmo.comcode=scm.cciccomcode"
				+ " AND ((cmo.UnderWriteEndDate BETWEEN date('" + iStartDate
				+ "') AND date('" + iEndDate + "') AND "
				+ "" + "cmo.UnderWriteEndDate >= cmo.StartDate) " // 审核止期在统计区间内
				+ " OR (cmo.StartDate BETWEEN date('" + iStartDate
				+ "') AND date('" + iEndDate + "') AND "
				+ "" + "cmo.StartDate >cmo.UnderWriteEndDate)) " // 保险起期在统计区间内
				+ " AND SubStr(cmo.OthFlag,8,1) != 'N' " + " AND cmo.RiskCode='0507' "
				+ " AND cmo.UnderwriteFlag IN ('1','3') "
				+ " AND cmo.UnderWriteEndDate IS NOT NULL "
				+ " AND cko.KindCode ='BZ' " // 注意下的险别只有BZ
				+ " AND dex.ExchDate = "
				+ " (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 "
				+ " WHERE ((dex1.ExchDate<cmo.UnderWriteEndDate AND cmo.UnderWriteEndDate>=cmo.StartDate) OR "
				+ "" + " (dex1.ExchDate<cmo.StartDate AND cmo.StartDate>cmo.UnderWriteEndDate)) "
				+ "" + "  AND dex1.ExchCurrency='CNY' AND cko.Currency=dex1.BaseCurrency) "
				+ " AND dex.BaseCurrency =cko.Currency "
				+ " AND dex.ExchCurrency = 'CNY' " + " AND cmo.ComCode = scm.cciccomcode "
				+ " GROUP BY cmo.comcode,cc.Usenaturecode,cc.Carkindcode "
				+ " ) "
				// 单证下的险别(批改情形)
				+ " UNION ALL "
				+ "(Select cmo.comcode AS ComCode,'CNY',cc.Usenaturecode,cc.Carkindcode"
				+ ",SUM(float(pk.chgPremium * case pk.Currency when 'CNY'"
				+ " then 1 else case when dex.ExchRate is null then 1 else "
				+ "dex.ExchRate end end) ) as SumPremium"
				+ " FROM  PrpPmain cm,PrpCitemCar cc,PrpPitemKind pk,PrpDExch dex,statcomcodemapping scm ,PrpPhead ph,PrpCmainOrigin cmo left outer join prpccoins cco on cmo.policyno=cco.policyno"
				+ " WHERE ph.EndorseNo=cm.EndorseNo "
				+ " AND ph.PolicyNo=cc.PolicyNo "
				+ " AND cmo.PolicyNo=cc.PolicyNo "
				+ " AND cm.policyNo=cmo.PolicyNo "
				+ " AND ph.EndorseNo=pk.EndorseNo "
				+ " AND ph.ComCode = scm.cciccomcode"
				+ " AND ((ph.UnderWriteEndDate BETWEEN date('" + iStartDate
				+ "') AND date('" + iEndDate + "') AND "
				+ "" + "ph.UnderWriteEndDate >= ph.ValidDate)"
				+ " OR (ph.ValidDate BETWEEN date('" + iStartDate
				+ "') AND date('" + iEndDate + "') AND "
				+ "" + "ph.ValidDate > ph.UnderWriteEndDate))"
				+ " AND cm.RiskCode='0507' " + " AND ph.UnderwriteFlag IN ('1','3') "
				+ " AND ph.UnderWriteEndDate IS NOT NULL"
				+ " AND pk.KindCode ='BZ'" + " AND dex.ExchDate = "
				+ " (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 "
				+ " WHERE ((dex1.ExchDate<ph.UnderWriteEndDate "
				+ "AND ph.UnderWriteEndDate>=ph.ValidDate) OR "
				+ "" + "  (dex1.ExchDate<ph.ValidDate AND ph.ValidDate>ph.UnderWriteEndDate))"
				+ "" + " AND dex1.ExchCurrency='CNY' AND pk.Currency=dex1.BaseCurrency)"
				+ " AND dex.BaseCurrency = pk.Currency "
				+ " AND dex.ExchCurrency = 'CNY' "
				+ " GROUP BY cmo.comcode,cc.Usenaturecode,cc.Carkindcode)) " + " A"
				+ " GROUP BY ComCode,Usenaturecode,Carkindcode";
		} else {

			// Oracle form with the same logic written with decode and (+) outer joins; neither
			// form applies abs, so negative sums reach the loop, where they are clamped.
			sqlStatement = " SELECT ComCode,'CNY',Usenaturecode,Carkindcode,SUM(SumPremium) sumpremium "
				+ "FROM "
				// 保单承保中(保险起期等日期正确)
				+ "(("
				+ "SELECT cmo.comcode AS ComCode,'CNY',cc.Usenaturecode,cc.Carkindcode,"
				+ "SUM(cko.Premium * decode(cko.Currency,'CNY',1,"
				+ "decode(dex.ExchRate,null,1,dex.ExchRate)) ) as SumPremium "
				+ "FROM  PrpCmainOrigin cmo,PrpCitemCar cc,PrpCitemKindOrigin cko,PrpDExch dex,statcomcodemapping scm ,PrpCcoins cco"
				+ " "
				+ "WHERE cmo.PolicyNo=cc.PolicyNo "
				+ " AND cc.PolicyNo =cko.PolicyNo "
				+ " AND cmo.comcode=scm.cciccomcode"
				+ " AND cmo.policyno=cco.policyno(+)"
				+ " AND ((cmo.UnderWriteEndDate BETWEEN to_date('" + iStartDate
				+ "','yyyy-mm-dd') AND to_date('" + iEndDate + "','yyyy-mm-dd') AND "
				+ "" + "cmo.UnderWriteEndDate >= cmo.StartDate) " // 审核止期在统计区间内
				+ " OR (cmo.StartDate BETWEEN to_date('" + iStartDate
				+ "','yyyy-mm-dd') AND to_date('" + iEndDate
				+ "','yyyy-mm-dd') AND " + "" + "cmo.StartDate >cmo.UnderWriteEndDate)) " // 保险起期在统计区间内
				+ " AND SubStr(cmo.OthFlag,8,1) != 'N' " + " AND cmo.RiskCode='0507' "
				+ " AND cmo.UnderwriteFlag IN ('1','3') "
				+ " AND cmo.UnderWriteEndDate IS NOT NULL "
				+ " AND cko.KindCode ='BZ' " // 注意下的险别只有BZ
				+ " AND dex.ExchDate = "
				+ " (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 "
				+ " WHERE ((dex1.ExchDate<cmo.UnderWriteEndDate AND cmo.UnderWriteEndDate>=cmo.StartDate) OR "
				+ "" + " (dex1.ExchDate<cmo.StartDate AND cmo.StartDate>cmo.UnderWriteEndDate)) "
				+ "" + "  AND dex1.ExchCurrency='CNY' AND cko.Currency=dex1.BaseCurrency(+)) "
				+ " AND dex.BaseCurrency =cko.Currency "
				+ " AND dex.ExchCurrency = 'CNY' " + " AND cmo.ComCode = scm.cciccomcode "
				+ " GROUP BY cmo.comcode,cc.Usenaturecode,cc.Carkindcode "
				+ " ) "
				// 单证下的险别(批改情形)
				+ " UNION ALL "
				+ "(Select cmo.comcode AS ComCode,'CNY',cc.Usenaturecode,cc.Carkindcode"
				+ ",SUM(pk.chgPremium * decode(pk.Currency,'CNY'"
				+ ",1,decode(dex.ExchRate,null,1,dex.ExchRate)) ) as SumPremium"
				+ " FROM  PrpPmain cm,PrpCitemCar cc,PrpPitemKind pk,PrpDExch dex,statcomcodemapping scm ,PrpPhead ph,PrpCmainOrigin cmo,prpccoins cco"
				+ " WHERE ph.EndorseNo=cm.EndorseNo "
				+ " AND ph.PolicyNo=cc.PolicyNo "
				+ " AND cmo.PolicyNo=cc.PolicyNo "
				+ " AND cm.policyNo=cmo.PolicyNo "
				+ " AND ph.EndorseNo=pk.EndorseNo "
				+ " AND ph.ComCode = scm.cciccomcode"
				+ " AND cmo.policyno=cco.policyno(+)"
				+ " AND ((ph.UnderWriteEndDate BETWEEN to_date('" + iStartDate
				+ "','yyyy-mm-dd') AND to_date('" + iEndDate
				+ "','yyyy-mm-dd') AND " + "" + "ph.UnderWriteEndDate >= ph.ValidDate)"
				+ " OR (ph.ValidDate BETWEEN to_date('" + iStartDate
				+ "','yyyy-mm-dd') AND to_date('" + iEndDate
				+ "','yyyy-mm-dd') AND " + "" + "ph.ValidDate > ph.UnderWriteEndDate))"
				+ " AND cm.RiskCode='0507' " + " AND ph.UnderwriteFlag IN ('1','3') "
				+ " AND ph.UnderWriteEndDate IS NOT NULL"
				+ " AND pk.KindCode ='BZ'" + " AND dex.ExchDate = "
				+ " (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 "
				+ " WHERE ((dex1.ExchDate<ph.UnderWriteEndDate "
				+ "AND ph.UnderWriteEndDate>=ph.ValidDate) OR "
				+ "" + "  (dex1.ExchDate<ph.ValidDate AND ph.ValidDate>ph.UnderWriteEndDate))"
				+ "" + " AND dex1.ExchCurrency='CNY' AND pk.Currency=dex1.BaseCurrency(+))"
				+ " AND dex.BaseCurrency = pk.Currency "
				+ " AND dex.ExchCurrency = 'CNY' "
				+ " GROUP BY cmo.comcode,cc.Usenaturecode,cc.Carkindcode)) "
				+ " GROUP BY ComCode,Usenaturecode,Carkindcode";

		}
		// Only one statement was built, so the query runs whichever form DBTYPE selected.
		ResultSet rs = dbpool.query(sqlStatement);
		AccDmiddleKindSchema tAccDmiddleKindSchema = null;

		while (rs.next()) {
			tAccDmiddleKindSchema = new AccDmiddleKindSchema();
			tAccDmiddleKindSchema.setYearMonth(yearMonth);
			tAccDmiddleKindSchema.setComCode(rs.getString("comcode")); // 机构编码
			// Class 05, risk 0507 and level 3 are written as constants; the query itself filters
			// risk 0507 only.
			tAccDmiddleKindSchema.setClassCode("05"); // 险种类别
			tAccDmiddleKindSchema.setRiskCode("0507"); // 险种代码
			tAccDmiddleKindSchema.setLevels(3);
			tAccDmiddleKindSchema.setUsenaturecode(rs.getString("Usenaturecode"));
			tAccDmiddleKindSchema.setPolicyCount(0); // 当日保单数

			// A net sum of 0 or less is stored as 0.0: -120 becomes 0 and 350 stays 350. The text
			// is parsed twice, once for the test and once for the value stored.
			if (Double.parseDouble(rs.getString("sumpremium")) > 0) {
				tAccDmiddleKindSchema.setSumPremium(Double.parseDouble(rs.getString("sumpremium")));
			} else {
				tAccDmiddleKindSchema.setSumPremium(0.0);
			}
			tAccDmiddleKindSchema.setClaimCount(0); // 当日赔案数
			tAccDmiddleKindSchema.setEndCasePaid(0); // 结案图估数
			tAccDmiddleKindSchema.setFciPremium(0); // 分保接受保费
			tAccDmiddleKindSchema.setFcoPremium(0); // 分保分出保费
			// Account unit and center code are looked up after the amounts, per row, with two new
			// BLPrpDcompany objects.
			String tBranchCode = new BLPrpDcompany()
			.getAccountUnit(tAccDmiddleKindSchema.getComCode());
			String tCenterCode = new BLPrpDcompany().getCenterCode(tAccDmiddleKindSchema
					.getComCode());
			tAccDmiddleKindSchema.setBranchCode(tBranchCode); // 分公司代码
			tAccDmiddleKindSchema.setCenterCode(tCenterCode); // 中心支公司代码
			tAccDmiddleKindSchema.setItemCode("QDBF_JQX_CX");
			// Car kind comes from the query here, unlike class-level rows that store an empty car
			// kind.
			tAccDmiddleKindSchema.setCarkindcode(rs.getString("Carkindcode"));

			setArr(tAccDmiddleKindSchema);
		}
		rs.close();
	}


    public void getQDBFByJQXSum(DbPool dbpool,String iStartDate,String iEndDate,String yearMonth) throws Exception
    {
      // Sums BZ-kind premiums of classes 05 and 06 with risks 0507, 0577 or 0587 per company and
      // risk, replacing the month's QDBF_JQX rows. Dates and year-month have their quotes doubled
      // first.
      iStartDate = quoteLiteral(iStartDate);
      iEndDate = quoteLiteral(iEndDate);

      String sqlDel = "Delete from accDmiddle where ItemCode='QDBF_JQX' and YearMonth='"+quoteLiteral(yearMonth)+"'";
      dbpool.delete(sqlDel);
      String DBType = SysConfig.getProperty("DBTYPE");
      String sqlStatement ="";
      // The DB2 form returns the signed sum while the Oracle form wraps it in abs, so a net
      // negative total is stored negative on DB2 and positive elsewhere; both read dates through
      // date(...) or to_date with yyyy-mm-dd.
      if (DBType.equals("DB2"))
      {
          //db2执行sql
        sqlStatement = " SELECT ComCode,RiskCode,'CNY',SUM(SumPremium) sumpremium FROM (" +
        "(SELECT cmo.comcode AS ComCode, cmo.riskcode as RiskCode ,'CNY',ROUND(SUM(float(cko.Premium * case cko.Currency when 'CNY' then 1 else case when dex.ExchRate is null then 1 else dex.ExchRate end end) ), 2) as SumPremium " +
        "FROM  PrpCmainOrigin cmo left outer join PrpCcoins cco on cmo.policyno=cco.policyno,PrpCitemCar cc,PrpCitemKindOrigin cko,PrpDExch dex,statcomcodemapping scm  " +
        "WHERE cmo.PolicyNo=cc.PolicyNo  AND cc.PolicyNo =cko.PolicyNo  AND cmo.comcode=scm.cciccomcode " +
        "AND ((cmo.UnderWriteEndDate BETWEEN date('"+iStartDate+"') AND date('"+iEndDate+"') AND cmo.UnderWriteEndDate >= cmo.StartDate) " +
        " OR (cmo.StartDate BETWEEN date('"+iStartDate+"') AND date('"+iEndDate+"') AND cmo.StartDate >cmo.UnderWriteEndDate)) "+
        " AND SubStr(cmo.OthFlag,8,1) != 'N' " +
        " AND cmo.ClassCode IN ('05','06') " +
        " AND cmo.RiskCode  in  ('0507','0577','0587')  "+
        " AND cmo.UnderwriteFlag IN ('1','3') " +
        " AND cmo.UnderWriteEndDate IS NOT NULL " +
        " AND cko.KindCode ='BZ' " +
        " AND dex.ExchDate = " +
        " (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 " +
        " WHERE ((dex1.ExchDate<cmo.UnderWriteEndDate AND cmo.UnderWriteEndDate>=cmo.StartDate) OR " +
        " (dex1.ExchDate<cmo.StartDate AND cmo.StartDate>cmo.UnderWriteEndDate)) " +
        "  AND dex1.ExchCurrency='CNY' AND cko.Currency=dex1.BaseCurrency) " +
        " AND dex.BaseCurrency =cko.Currency " +
        " AND dex.ExchCurrency = 'CNY' "+
        " AND cmo.ComCode = scm.cciccomcode " +
        " GROUP BY cmo.comcode,cmo.riskcode "+
        " ) "+
        " UNION ALL "+
        "(Select cmo.comcode AS ComCode,cmo.riskcode as RiskCode,'CNY',SUM(float(pk.chgPremium * case pk.Currency when 'CNY' then 1 else case when dex.ExchRate is null then 1 else dex.ExchRate end end) ) as SumPremium" +
        " FROM  PrpPmain cm,PrpCitemCar cc,PrpPitemKind pk,PrpDExch dex,statcomcodemapping scm ,PrpPhead ph,PrpCmainOrigin cmo left outer join prpccoins cco on cmo.policyno=cco.policyno" +
        " WHERE ph.EndorseNo=cm.EndorseNo " +
        " AND ph.PolicyNo=cc.PolicyNo " +
        " AND cmo.PolicyNo=cc.PolicyNo " +
        " AND cm.policyNo=cmo.PolicyNo " +
        " AND ph.EndorseNo=pk.EndorseNo " +
        " AND ph.ComCode = scm.cciccomcode" +
        " AND ((ph.UnderWriteEndDate BETWEEN date('"+iStartDate+"') AND date('"+iEndDate+"') AND ph.UnderWriteEndDate >= ph.ValidDate)" +
        " OR (ph.ValidDate BETWEEN date('"+iStartDate+"') AND date('"+iEndDate+"') AND ph.ValidDate > ph.UnderWriteEndDate))" +
        " AND cm.ClassCode IN ('05','06') "+
        " AND cm.RiskCode  in  ('0507','0577','0587')  "+
        " AND ph.UnderwriteFlag IN ('1','3') "+
        " AND ph.UnderWriteEndDate IS NOT NULL"+
        " AND pk.KindCode ='BZ'" +
        " AND dex.ExchDate = " +
        " (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 " +
        " WHERE ((dex1.ExchDate<ph.UnderWriteEndDate AND ph.UnderWriteEndDate>=ph.ValidDate) OR " +
        "  (dex1.ExchDate<ph.ValidDate AND ph.ValidDate>ph.UnderWriteEndDate))" +
        " AND dex1.ExchCurrency='CNY' AND pk.Currency=dex1.BaseCurrency)" +
        " AND dex.BaseCurrency = pk.Currency "+
        " AND dex.ExchCurrency = 'CNY' "+
        " GROUP BY cmo.comcode,cmo.riskcode)) "+
        " A GROUP BY ComCode,RiskCode";
      }
      else{
      // ORACLE执行SQL
       sqlStatement = " SELECT ComCode,RiskCode,'CNY',abs(SUM(SumPremium)) sumpremium FROM (" +
              "(SELECT cmo.comcode AS ComCode,cmo.riskcode as RiskCode,'CNY',SUM(cko.Premium * decode(cko.Currency,'CNY',1,decode(dex.ExchRate,null,1,dex.ExchRate)) ) as SumPremium " +
              "FROM  PrpCmainOrigin cmo,PrpCitemCar cc,PrpCitemKindOrigin cko,PrpDExch dex,statcomcodemapping scm ,PrpCcoins cco " +
              "WHERE cmo.PolicyNo=cc.PolicyNo  AND cc.PolicyNo =cko.PolicyNo  AND cmo.comcode=scm.cciccomcode AND cmo.policyno=cco.policyno(+) " +
              "AND ((cmo.UnderWriteEndDate BETWEEN to_date('"+iStartDate+"','yyyy-mm-dd') AND to_date('"+iEndDate+"','yyyy-mm-dd') AND cmo.UnderWriteEndDate >= cmo.StartDate) " +
              " OR (cmo.StartDate BETWEEN to_date('"+iStartDate+"','yyyy-mm-dd') AND to_date('"+iEndDate+"','yyyy-mm-dd') AND cmo.StartDate >cmo.UnderWriteEndDate)) "+
              " AND SubStr(cmo.OthFlag,8,1) != 'N' " +
              " AND cmo.ClassCode IN ('05','06') " +
              " AND cmo.RiskCode  in  ('0507','0577','0587')  "+
              " AND cmo.UnderwriteFlag IN ('1','3') " +
              " AND cmo.UnderWriteEndDate IS NOT NULL " +
              " AND cko.KindCode ='BZ' " +
              " AND dex.ExchDate = " +
              " (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 " +
              " WHERE ((dex1.ExchDate<cmo.UnderWriteEndDate AND cmo.UnderWriteEndDate>=cmo.StartDate) OR " +
              " (dex1.ExchDate<cmo.StartDate AND cmo.StartDate>cmo.UnderWriteEndDate)) " +
              "  AND dex1.ExchCurrency='CNY' AND cko.Currency=dex1.BaseCurrency(+)) " +
              " AND dex.BaseCurrency =cko.Currency " +
              " AND dex.ExchCurrency = 'CNY' "+
              " AND cmo.ComCode = scm.cciccomcode " +
              " GROUP BY cmo.comcode ,cmo.riskcode"+
              " ) "+
              " UNION ALL "+
              "(Select cmo.comcode AS ComCode,cmo.riskcode as RiskCode,'CNY',SUM(pk.chgPremium * decode(pk.Currency,'CNY',1,decode(dex.ExchRate,null,1,dex.ExchRate)) ) as SumPremium" +
              " FROM  PrpPmain cm,PrpCitemCar cc,PrpPitemKind pk,PrpDExch dex,statcomcodemapping scm ,PrpPhead ph,PrpCmainOrigin cmo,prpccoins cco" +
              " WHERE ph.EndorseNo=cm.EndorseNo " +
              " AND ph.PolicyNo=cc.PolicyNo " +
              " AND cmo.PolicyNo=cc.PolicyNo " +
              " AND cm.policyNo=cmo.PolicyNo " +
              " AND ph.EndorseNo=pk.EndorseNo " +
              " AND ph.ComCode = scm.cciccomcode" +
              " AND cmo.policyno=cco.policyno(+)" +
              " AND ((ph.UnderWriteEndDate BETWEEN to_date('"+iStartDate+"','yyyy-mm-dd') AND to_date('"+iEndDate+"','yyyy-mm-dd') AND ph.UnderWriteEndDate >= ph.ValidDate)" +
              " OR (ph.ValidDate BETWEEN to_date('"+iStartDate+"','yyyy-mm-dd') AND to_date('"+iEndDate+"','yyyy-mm-dd') AND ph.ValidDate > ph.UnderWriteEndDate))" +
              " AND cm.ClassCode IN ('05','06') "+
              " AND cm.RiskCode  in  ('0507','0577','0587')  "+
              " AND ph.UnderwriteFlag IN ('1','3') "+
              " AND ph.UnderWriteEndDate IS NOT NULL"+
              " AND pk.KindCode ='BZ'" +
              " AND dex.ExchDate = " +
              " (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 " +
              " WHERE ((dex1.ExchDate<ph.UnderWriteEndDate AND ph.UnderWriteEndDate>=ph.ValidDate) OR " +
              "  (dex1.ExchDate<ph.ValidDate AND ph.ValidDate>ph.UnderWriteEndDate))" +
              " AND dex1.ExchCurrency='CNY' AND pk.Currency=dex1.BaseCurrency(+))" +
              " AND dex.BaseCurrency = pk.Currency "+
              " AND dex.ExchCurrency = 'CNY' "+
              " GROUP BY cmo.comcode,cmo.riskcode)) "+
              " GROUP BY ComCode,RiskCode";
      }
      // Column names are read by label, so both forms return ComCode, RiskCode and sumpremium.
      ResultSet resultSet = dbpool.query(sqlStatement);
      AccDmiddleKindSchema accDmiddleKindSchema = null;
      while(resultSet.next())
      {
        accDmiddleKindSchema = new AccDmiddleKindSchema();
        //生成保存到accDmiddleKind表中的数据
        accDmiddleKindSchema.setYearMonth(yearMonth);
        accDmiddleKindSchema.setComCode(resultSet.getString("comcode"));
        // Rows are filed under class D1, level 2 and use nature 1, whichever of classes 05 or 06
        // the policies had; the risk code from the query keeps 0507, 0577 and 0587 apart.
        accDmiddleKindSchema.setClassCode("D1");
        accDmiddleKindSchema.setRiskCode(resultSet.getString("riskcode"));
        accDmiddleKindSchema.setUsenaturecode("1");
        accDmiddleKindSchema.setPolicyCount(0);
        // The stored premium is the sum as returned, with no rate scaling or clamping.
        accDmiddleKindSchema.setSumPremium(Double.parseDouble(resultSet.getString("sumpremium")));
        accDmiddleKindSchema.setClaimCount(0);
        accDmiddleKindSchema.setEndCasePaid(0.0d);
        accDmiddleKindSchema.setLevels(2);
        accDmiddleKindSchema.setFciPremium(0.0d);
        accDmiddleKindSchema.setFcoPremium(0.0d);
        String branchCode = new BLPrpDcompany().getAccountUnit(accDmiddleKindSchema.getComCode());
        String centerCode = new BLPrpDcompany().getCenterCode(accDmiddleKindSchema.getComCode());
        accDmiddleKindSchema.setBranchCode(branchCode);
        accDmiddleKindSchema.setCenterCode(centerCode);
        accDmiddleKindSchema.setItemCode("QDBF_JQX");
        accDmiddleKindSchema.setCarkindcode("");

        setArr(accDmiddleKindSchema);
      }
      resultSet.close();
    }

    public void getQDBFByCar(DbPool dbpool,String iStartDate,String iEndDate,String yearMonth) throws Exception
    {
      // Sums converted premiums of every coverage kind for class 05 policies and endorsements
      // other than risk 0507, per company, use nature and car kind, into QDBF_CAR rows. No delete
      // runs first, so each saved run adds rows beside any already stored; the statement uses
      // Oracle syntax with no DBTYPE switch and returns the signed sum without abs.
      iStartDate = quoteLiteral(iStartDate);
      iEndDate = quoteLiteral(iEndDate);

      // Endorsements are tied to PrpCmainOrigin by policy number to filter on class 05, while
      // PrpPmain supplies the risk-code filter and PrpPhead the window and exchange date.
      String sqlStatement = " SELECT ComCode,'CNY',Usenaturecode,Carkindcode,SUM(SumPremium) sumpremium FROM (" +
              "(SELECT cmo.comcode AS ComCode,'CNY',cc.Usenaturecode,cc.Carkindcode,SUM(cko.Premium * decode(cko.Currency,'CNY',1,decode(dex.ExchRate,null,1,dex.ExchRate)) ) as SumPremium " +
              "FROM  PrpCmainOrigin cmo,PrpCitemCar cc,PrpCitemKindOrigin cko,PrpDExch dex,statcomcodemapping scm ,PrpCcoins cco " +
              "WHERE cmo.PolicyNo=cc.PolicyNo  AND cc.PolicyNo =cko.PolicyNo  AND cmo.comcode=scm.cciccomcode AND cmo.policyno=cco.policyno(+) " +
              "AND ((cmo.UnderWriteEndDate BETWEEN to_date('"+iStartDate+"','yyyy-mm-dd') AND to_date('"+iEndDate+"','yyyy-mm-dd') AND cmo.UnderWriteEndDate >= cmo.StartDate) " +
              " OR (cmo.StartDate BETWEEN to_date('"+iStartDate+"','yyyy-mm-dd') AND to_date('"+iEndDate+"','yyyy-mm-dd') AND cmo.StartDate >cmo.UnderWriteEndDate)) "+
              " AND SubStr(cmo.OthFlag,8,1) != 'N' " +
              " AND cmo.classcode ='05' " +
              " AND cmo.RiskCode!='0507' "+
              " AND cmo.UnderwriteFlag IN ('1','3') " +
              " AND cmo.UnderWriteEndDate IS NOT NULL " +
              " AND dex.ExchDate = " +
              " (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 " +
              " WHERE ((dex1.ExchDate<cmo.UnderWriteEndDate AND cmo.UnderWriteEndDate>=cmo.StartDate) OR " +
              " (dex1.ExchDate<cmo.StartDate AND cmo.StartDate>cmo.UnderWriteEndDate)) " +
              "  AND dex1.ExchCurrency='CNY' AND cko.Currency=dex1.BaseCurrency(+)) " +
              " AND dex.BaseCurrency =cko.Currency " +
              " AND dex.ExchCurrency = 'CNY' "+
              " AND cmo.ComCode = scm.cciccomcode " +
              " GROUP BY cmo.comcode,cc.Usenaturecode,cc.Carkindcode "+
              " ) "+
              " UNION ALL "+
              "(Select cmo.comcode AS ComCode,'CNY',cc.Usenaturecode,cc.Carkindcode,SUM(pk.chgPremium * decode(pk.Currency,'CNY',1,decode(dex.ExchRate,null,1,dex.ExchRate)) ) as SumPremium" +
              " FROM  PrpPmain cm,PrpCitemCar cc,PrpPitemKind pk,PrpDExch dex,statcomcodemapping scm ,PrpPhead ph,PrpCmainOrigin cmo,prpccoins cco" +
              " WHERE ph.EndorseNo=cm.EndorseNo " +
              " AND ph.PolicyNo=cc.PolicyNo " +
              " AND cmo.PolicyNo=cc.PolicyNo " +
              " AND cm.policyNo=cmo.PolicyNo " +
              " AND ph.EndorseNo=pk.EndorseNo " +
              " AND ph.ComCode = scm.cciccomcode" +
              " AND cmo.policyno=cco.policyno(+)" +
              " AND ((ph.UnderWriteEndDate BETWEEN to_date('"+iStartDate+"','yyyy-mm-dd') AND to_date('"+iEndDate+"','yyyy-mm-dd') AND ph.UnderWriteEndDate >= ph.ValidDate)" +
              " OR (ph.ValidDate BETWEEN to_date('"+iStartDate+"','yyyy-mm-dd') AND to_date('"+iEndDate+"','yyyy-mm-dd') AND ph.ValidDate > ph.UnderWriteEndDate))" +
              " AND cmo.classcode ='05' "+
              " AND cm.RiskCode!='0507' "+
              " AND ph.UnderwriteFlag IN ('1','3') "+
              " AND ph.UnderWriteEndDate IS NOT NULL"+
              " AND dex.ExchDate = " +
              " (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 " +
              " WHERE ((dex1.ExchDate<ph.UnderWriteEndDate AND ph.UnderWriteEndDate>=ph.ValidDate) OR " +
              "  (dex1.ExchDate<ph.ValidDate AND ph.ValidDate>ph.UnderWriteEndDate))" +
              " AND dex1.ExchCurrency='CNY' AND pk.Currency=dex1.BaseCurrency(+))" +
              " AND dex.BaseCurrency = pk.Currency "+
              " AND dex.ExchCurrency = 'CNY' "+
              " GROUP BY cmo.comcode,cc.Usenaturecode,cc.Carkindcode)) "+
              " GROUP BY ComCode,Usenaturecode,Carkindcode";

      ResultSet resultSet = dbpool.query(sqlStatement);
      AccDmiddleKindSchema accDmiddleKindSchema = null;
      while(resultSet.next())
      {
        accDmiddleKindSchema = new AccDmiddleKindSchema();
        //生成保存到accDmiddleKind表中的数据
        accDmiddleKindSchema.setYearMonth(yearMonth);
        accDmiddleKindSchema.setComCode(resultSet.getString("comcode"));
        // Class 05 and level 2 are constants; no risk code is set on these rows.
        accDmiddleKindSchema.setClassCode("05");
        accDmiddleKindSchema.setUsenaturecode(resultSet.getString("Usenaturecode"));

        accDmiddleKindSchema.setPolicyCount(0);
        accDmiddleKindSchema.setSumPremium(Double.parseDouble(resultSet.getString("sumpremium")));
        accDmiddleKindSchema.setClaimCount(0);
        accDmiddleKindSchema.setEndCasePaid(0.0d);
        accDmiddleKindSchema.setFciPremium(0.0d);
        accDmiddleKindSchema.setFcoPremium(0.0d);
        accDmiddleKindSchema.setLevels(2);
        String branchCode = new BLPrpDcompany().getAccountUnit(accDmiddleKindSchema.getComCode());
        String centerCode = new BLPrpDcompany().getCenterCode(accDmiddleKindSchema.getComCode());
        accDmiddleKindSchema.setBranchCode(branchCode);
        accDmiddleKindSchema.setCenterCode(centerCode);
        // QDBF_CAR rows carry the car kind from the query and an amount that may be negative.
        accDmiddleKindSchema.setItemCode("QDBF_CAR");
        accDmiddleKindSchema.setCarkindcode(resultSet.getString("Carkindcode"));

        setArr(accDmiddleKindSchema);
      }
      resultSet.close();
    }

    private static String quoteLiteral(String value)
    {
      // Doubles each single quote as literal text; null stays null.
      return value == null ? null : value.replace("'", "''");
    }

/**
 * Counts underwritten policies per class, per class code and for the JQX risks,
 * and stores the results as accDmiddle rows.
 */

	public void getBDSLByClass(DbPool dbpool, String iStartDate, String iEndDate, String yearMonth) throws Exception
	{
		// -------------先删后插入--------------
		String sqlStatement = "Delete from accDmiddle where ItemCode='BDJS_XL' and YearMonth='" + yearMonth + "'";
		// Replaces the month's BDJS_XL rows in accDmiddle; the new ones reach the table only when
		// save(dbpool) runs.
		dbpool.delete(sqlStatement);
		// -----------承保保单------------------

		sqlStatement = "select comcode ,classcode,riskcode, businessflag,sum(count) bdsl from("
				+ "(SELECT a.comcode AS ComCode,a.classcode,a.riskcode,decode(a.businesstype1,'00',1,'01',2,'02',3) as businessflag,Count(*) as count FROM  prpcmainorigin a,statcomcodemapping b  WHERE (" + "(a."
				+ "UnderWriteEndDate BETWEEN '" + iStartDate + "' AND '" + iEndDate + "' AND a.UnderWriteEndDate >= a.StartDate) " + "OR " + " (a.StartDate BETWEEN '" + iStartDate + "' AND '"
				+ iEndDate + "' AND a.StartDate > a.UnderWriteEndDate)) " + "and a.RiskCode  not in  ('0507','0577','0587') "
				+ // 剔除Y险种
				" AND  a.UnderWriteFlag in ('1','3') AND SubStr(a.OthFlag,7,1) != 'N' " + " AND a.ComCode = b.cciccomcode" + " GROUP BY a.comcode,a.classcode,a.riskcode,decode(a.businesstype1,'00',1,'01',2,'02',3)  )" + " UNION ALL "
				+ "(SELECT a.comcode AS ComCode,a.classcode,a.riskcode,decode(p.businesstype1,'00',1,'01',2,'02',3) as businessflag,Count(*) as count" + " FROM  prpPhead a,prppmain p,statcomcodemapping b " + " WHERE  ((a."
				+ "UnderWriteEndDate BETWEEN '" + iStartDate + "' AND '" + iEndDate + "' AND a.UnderWriteEndDate >= a.ValidDate) " + " OR (a.ValidDate BETWEEN '" + iStartDate + "' AND '"
				+ iEndDate + "' AND a.ValidDate > a.UnderWriteEndDate)) " + " AND  a.UnderWriteFlag in ('1','3') " + " and a.RiskCode  not in  ('0507','0577','0587')  "
				+ // 剔除Y险种
				" AND a.endorseno = p.endorseno " + " AND a.ENDORTYPE in('19','21') " + " AND a.EndorType != 'DW1' " + " AND a.EndorType != 'DW2' " + " AND a.ComCode = b.cciccomcode" + " GROUP BY a.comcode,a.classcode,a.riskcode,decode(p.businesstype1,'00',1,'01',2,'02',3)))  A" + " Group by comcode,classcode,riskcode,businessflag";
		// The statement counts policies, one per prpcmainorigin row, in the later-date window,
		// excluding risks 0507, 0577 and 0587 and policies whose 7th OthFlag character is N, and
		// adds endorsements of types 19 and 21 counted positive; both halves group per company,
		// class, risk and business flag before the outer sum. decode makes it Oracle-only.
		ResultSet resultSet = dbpool.query(sqlStatement);
		AccDmiddleKindSchema accDmiddleKindSchema = null;
		while (resultSet.next())
		{
			accDmiddleKindSchema = new AccDmiddleKindSchema();
			accDmiddleKindSchema.setYearMonth(yearMonth); // 结算年期
			accDmiddleKindSchema.setComCode(resultSet.getString("comcode")); // 机构代码
			accDmiddleKindSchema.setClassCode(resultSet.getString("classcode")); // 险类代码
			accDmiddleKindSchema.setRiskCode(resultSet.getString("riskcode")); // 险种代码
			accDmiddleKindSchema.setUsenaturecode(resultSet.getString("businessflag")); // 业务来源
			// bdsl is parsed as an int; Usenaturecode again holds the business flag rather than a
			// vehicle use nature.
			accDmiddleKindSchema.setPolicyCount(Integer.parseInt(resultSet.getString("bdsl"))); // 承保保单数量
			accDmiddleKindSchema.setSumPremium(0); // Sum(Prem)的数量
			accDmiddleKindSchema.setClaimCount(0);
			accDmiddleKindSchema.setEndCasePaid(0);
			accDmiddleKindSchema.setFciPremium(0);
			accDmiddleKindSchema.setFcoPremium(0);
			String branchCode = new BLPrpDcompany().getAccountUnit(accDmiddleKindSchema.getComCode());// 上级机构编码
			String centerCode = new BLPrpDcompany().getCenterCode(accDmiddleKindSchema.getComCode()); // 取得本支公司的上级中介机构（若为它自己则为本公司）
			accDmiddleKindSchema.setBranchCode(branchCode);
			accDmiddleKindSchema.setLevels(1);
			accDmiddleKindSchema.setCenterCode(centerCode);
			// BDJS_XL matches the delete above; premium and amount fields stay zero.
			accDmiddleKindSchema.setItemCode("BDJS_XL");
			accDmiddleKindSchema.setCarkindcode("");

			setArr(accDmiddleKindSchema);
		}
		resultSet.close();
	}

	/**
	 * 按险种分别生成保单件数记录到accDmiddle
	 * @param dbpool
	 * @param iStartDate
	 * @param iEndDate
	 * @param yearMonth
	 * @param strClassCondition
	 * @throws Exception
	 */
	public void getBDSLByClass(DbPool dbpool, String iStartDate,
			String iEndDate, String yearMonth,String strClassCondition, int comLevel,String flag)
			throws Exception
	{
		
		// -------------先删后插入--------------
		String sqlStatement = "Delete from accDmiddle where ItemCode='BDJS_XL' and YearMonth='"
				+ yearMonth + "'" + " and YearMonth='"
				+ yearMonth + "'" + " and comlevel='"
				+ comLevel + "'" + " and shareflag='"
				+ flag + "'"
				+ " and shareclasscode='" + strClassCondition + "'"; 

		// The delete is narrowed to the slice: item code, year-month (given twice), level, share
		// flag and class condition, so other slices' count rows survive.
		dbpool.delete(sqlStatement);
		// //-----------承保保单------------------
		sqlStatement = "select comcode ,classcode,riskcode, businessflag, shareComCode,carkindCode,usenaturecode,sum(count) bdsl from("
				+

				"(SELECT a.comcode AS ComCode,a.classcode,a.riskcode,decode(a.businesstype1,'00',1,'01',2,'02',3) as businessflag, y.shareCentercode as shareComCode,r.carkindCode,r.usenaturecode,Count(*) as count FROM  prpcmainorigin a,accdsharecompany y,prpcitemcar r  WHERE "
				+ " a.ComCode = y.comcode AND a.policyNo = r.PolicyNo(+) and a.riskcode not in ('YAB0','YAB1')  and y.yearmonth = '"
				+ yearMonth
				+ "'"
				+ " and y.comlevel = '"
				+ comLevel
				+ "'"
				+ " and y.shareflag = '"
				+ flag
				+ "'"
				+ " AND  a.UnderWriteFlag in ('1','3')  "
				+ " AND (("
				+ "a.UnderWriteEndDate"
				+ " BETWEEN '"
				+ iStartDate
				+ "' AND '"
				+ iEndDate
				+ "' AND a."
				+ "UnderWriteEndDate"
				+ " >= a.StartDate) "
				+ "OR "
				+ " ("
				+ "a.StartDate BETWEEN '"
				+ iStartDate
				+ "' AND '"
				+ iEndDate
				+ "' AND a.StartDate > a."
				+ "UnderWriteEndDate" + ")) ";
		// In the policy half a specific class is matched exactly, while condition 00 takes every
		// class except 28.
		if (!"00".equals(strClassCondition))
		{
			sqlStatement += " AND a.ClassCode = '" + strClassCondition + "' ";
		}
		if ("00".equals(strClassCondition))
		{
			sqlStatement += " AND a.ClassCode <> '28' ";
		}

		// The endorsement half joins accdsharecompany and prpcitemcar as the policy half does but
		// has no filter on endorsement types 19 and 21, so every endorsement in the window except
		// types DW1 and DW2 adds one to the count.
		sqlStatement += " GROUP BY a.comcode,a.classcode,a.riskcode,decode(a.businesstype1,'00',1,'01',2,'02',3),y.shareCentercode"
				+ " ,r.carkindCode,r.usenaturecode"
				+ ")"
				+ " UNION ALL "
				+

				"(SELECT a.comcode AS ComCode,a.classcode,a.riskcode,decode(p.businesstype1,'00',1,'01',2,'02',3) as businessflag, y.shareCentercode as shareComCode,r.carkindCode,r.usenaturecode,Count(*) as count"
				+ " FROM  prpPhead a,prppmain p,accdsharecompany y,prpcitemcar r  WHERE  a.endorseno = p.endorseno AND a.comcode = y.comcode and a.riskcode not in ('YAB0','YAB1') AND a.policyNo = r.policyNo(+) AND a.EndorType != 'DW1' "
				+ " AND a.EndorType != 'DW2' "
				+ " and y.yearmonth = '"+ yearMonth+ "'"
				+ " and y.comlevel = '"+ comLevel+ "'"
				+ " and y.shareflag = '" + flag + "'"
				+ " and (("
				+ "a.UnderWriteEndDate"
				+ " BETWEEN '"
				+ iStartDate
				+ "' AND '"
				+ iEndDate
				+ "' AND a."
				+ "UnderWriteEndDate"
				+ " >= a.ValidDate) "
				+ " OR (a.ValidDate BETWEEN '"
				+ iStartDate
				+ "' AND '"
				+ iEndDate
				+ "' AND a.ValidDate > a."
				+ "UnderWriteEndDate"
				+ ")) "
				+ " AND  a.UnderWriteFlag in ('1','3') ";

		// The endorsement half also gets the exact-class filter, but for 00 it adds no exclusion
		// of class 28.
		if (!"00".equals(strClassCondition))
		{
			sqlStatement += " AND a.ClassCode = '" + strClassCondition + "' ";
		}
		if ("00".equals(strClassCondition))
		{
		}

		// The outer GROUP BY includes share company, car kind and use nature, so counts are split
		// by vehicle attributes as well as by company, class, risk and business flag.
		sqlStatement += "    GROUP BY a.comcode,a.classcode,a.riskcode,decode(p.businesstype1,'00',1,'01',2,'02',3),y.shareCentercode"
				+ ",r.carkindCode,r.usenaturecode))  A Group by comcode,classcode,riskcode,businessflag,shareComcode,carkindCode,usenaturecode";
		ResultSet resultSet = dbpool.query(sqlStatement);
		AccDmiddleKindSchema accDmiddleKindSchema = null;
		while (resultSet.next())
		{
			accDmiddleKindSchema = new AccDmiddleKindSchema();
			accDmiddleKindSchema.setYearMonth(yearMonth); // 结算年期
			accDmiddleKindSchema.setComCode(resultSet.getString("comcode")); // 机构代码
			accDmiddleKindSchema.setClassCode(resultSet
					.getString("classcode")); // 险类代码
			accDmiddleKindSchema
					.setRiskCode(resultSet.getString("riskcode")); // 险种代码
			// Usenaturecode holds the car's use nature here and Businessflag the decoded business
			// type.
			accDmiddleKindSchema.setUsenaturecode(resultSet.getString("usenaturecode")); // 使用性质
			accDmiddleKindSchema.setBusinessflag(resultSet.getString("businessflag")); // 业务来源
			accDmiddleKindSchema.setPolicyCount(Integer.parseInt(resultSet
					.getString("bdsl"))); // 承保保单数量
			accDmiddleKindSchema.setSumPremium(0); // Sum(Prem)的数量
			accDmiddleKindSchema.setClaimCount(0);
			accDmiddleKindSchema.setEndCasePaid(0);
			accDmiddleKindSchema.setFciPremium(0);
			accDmiddleKindSchema.setFcoPremium(0);
			 String branchCode, centerCode;
			branchCode = new BLPrpDcompany().getAccountUnit(accDmiddleKindSchema.getComCode());// 上级机构编码
			centerCode = new BLPrpDcompany()
					.getCenterCode(accDmiddleKindSchema.getComCode()); // 取得本支公司的上级中介机构（若为它自己则为本公司）
			accDmiddleKindSchema.setBranchCode(branchCode);
			accDmiddleKindSchema.setLevels(1);
			accDmiddleKindSchema.setCenterCode(centerCode);
			accDmiddleKindSchema.setItemCode("BDJS_XL");
			accDmiddleKindSchema.setCarkindcode(resultSet.getString("carkindcode"));
			// The slice keys are copied onto each row so the next run's delete for the same slice
			// finds them.
			accDmiddleKindSchema.setComLevel(comLevel + "");
			accDmiddleKindSchema.setShareComCode(resultSet.getString("shareComcode"));
			accDmiddleKindSchema.setShearClassCode(strClassCondition);
			accDmiddleKindSchema.setShareFlag(flag);

			setArr(accDmiddleKindSchema);
		}
		resultSet.close();
	}

	public void getBDSLByClassCode(DbPool dbpool, String iStartDate,
			String iEndDate, String yearMonth, String strClassCondition)
			throws Exception
	{
		// -------------先删后插入--------------
		String sqlStatement = "Delete from accDmiddle where ItemCode='BDJS_XL' and YearMonth='"
				+ yearMonth + "'";
		// Replaces the month's BDJS_XL rows with class-level counts; the same unfiltered delete as
		// the four-argument form removes every BDJS_XL row of the month.
		dbpool.delete(sqlStatement);
		// -----------承保保单------------------
		sqlStatement = "select comcode ,classcode, businessflag,sum(count) bdsl from("
				+ "(SELECT a.comcode AS ComCode,a.classcode,decode(a.businesstype1,'00',1,'01',2,'02',3) as businessflag,Count(*) as count FROM  prpcmainorigin a,statcomcodemapping b  WHERE ("
				+ "(a."
				+ "UnderWriteEndDate"
				+ " BETWEEN '"
				+ iStartDate
				+ "' AND '"
				+ iEndDate
				+ "' AND a."
				+ "UnderWriteEndDate"
				+ " >= a.StartDate) "
				+ "OR "
				+ " (a.StartDate BETWEEN '"
				+ iStartDate
				+ "' AND '"
				+ iEndDate
				+ "' AND a.StartDate > a."
				+ "UnderWriteEndDate"
				+ ")) "
				+ "and a.ClassCode  in  ("
				+ strClassCondition
				+ ") "
				+
				" AND  a.UnderWriteFlag in ('1','3') AND SubStr(a.OthFlag,7,1) != 'N' "
				+ // 业务类型为保单
				" AND a.ComCode = b.cciccomcode"
				+ " GROUP BY a.comcode,a.classcode,decode(a.businesstype1,'00',1,'01',2,'02',3)  )"
				+ " UNION ALL "
				+ "(SELECT a.comcode AS ComCode,a.classcode,decode(p.businesstype1,'00',1,'01',2,'02',3) as businessflag,Count(*) as count"
				+
				" FROM  prpPhead a,prppmain p,statcomcodemapping b "
				+ " WHERE  ((a."
				+ "UnderWriteEndDate"
				+ " BETWEEN '"
				+ iStartDate
				+ "' AND '"
				+ iEndDate
				+ "' AND a."
				+ "UnderWriteEndDate"
				+ " >= a.ValidDate) "
				+ " OR (a.ValidDate BETWEEN '"
				+ iStartDate
				+ "' AND '"
				+ iEndDate
				+ "' AND a.ValidDate > a."
				+ "UnderWriteEndDate"
				+ ")) "
				+ " AND  a.UnderWriteFlag in ('1','3') "
				+ " and a.ClassCode  in  ("
				+ strClassCondition
				+ ") "
				+
				" AND a.endorseno = p.endorseno " + " AND a.ENDORTYPE in('19','21') " +
				" AND a.EndorType != 'DW1' " + " AND a.EndorType != 'DW2' " + " AND a.ComCode = b.cciccomcode" + " GROUP BY a.comcode,a.classcode,decode(p.businesstype1,'00',1,'01',2,'02',3)))  A" + " Group by comcode,classcode,businessflag";
		// The statement is printed to standard error; the class list was pasted inside IN ( ) in
		// both halves, so it must be a comma-separated list of quoted codes.
		System.err.println("**********保单件数各险类************" + sqlStatement);
		ResultSet resultSet = dbpool.query(sqlStatement);
		AccDmiddleKindSchema accDmiddleKindSchema = null;
		while (resultSet.next())
		{
			accDmiddleKindSchema = new AccDmiddleKindSchema();
			accDmiddleKindSchema.setYearMonth(yearMonth); // 结算年期
			accDmiddleKindSchema.setComCode(resultSet.getString("comcode")); // 机构代码
			accDmiddleKindSchema.setClassCode(resultSet.getString("classcode")); // 险类代码
			// Risk 0000 marks these rows as grouped by class, with the business flag in
			// Usenaturecode.
			accDmiddleKindSchema.setRiskCode("0000"); // 险种代码
			accDmiddleKindSchema.setUsenaturecode(resultSet.getString("businessflag")); // 业务来源
			accDmiddleKindSchema.setPolicyCount(Integer.parseInt(resultSet.getString("bdsl"))); // 承保保单数量
			accDmiddleKindSchema.setSumPremium(0); // Sum(Prem)的数量
			accDmiddleKindSchema.setClaimCount(0);
			accDmiddleKindSchema.setEndCasePaid(0);
			accDmiddleKindSchema.setFciPremium(0);
			accDmiddleKindSchema.setFcoPremium(0);
			String branchCode, centerCode;
			branchCode = new BLPrpDcompany().getAccountUnit(accDmiddleKindSchema.getComCode());// 上级机构编码
			centerCode = new BLPrpDcompany()
					.getCenterCode(accDmiddleKindSchema.getComCode()); // 取得本支公司的上级中介机构（若为它自己则为本公司）
			accDmiddleKindSchema.setBranchCode(branchCode);
			accDmiddleKindSchema.setLevels(1);
			accDmiddleKindSchema.setCenterCode(centerCode);
			accDmiddleKindSchema.setItemCode("BDJS_XL");
			accDmiddleKindSchema.setCarkindcode("");

			setArr(accDmiddleKindSchema);
		}
		resultSet.close();
	}

	/**
	 * 险种类别-JQX
	 * 
	 * @param dbpool
	 * @param iStartDate
	 * @param iEndDate
	 * @param yearMonth
	 * @throws Exception
	 */
	public void getBDSLByJQXSum(DbPool dbpool, String iStartDate, String iEndDate, String yearMonth) throws Exception
	{
		// -------------先删后插入--------------
		String sqlDel = "Delete from accDmiddle where ItemCode='BDJS_JQX' and YearMonth='" + yearMonth + "'";
		// Counts policies and type 19 or 21 endorsements of risks 0507, 0577 and 0587 per company,
		// class and risk, both added as positive, and files them under class D1, level 2 and use
		// nature 1 as BDJS_JQX rows.
		dbpool.delete(sqlDel);
		String sqlStatement = "select comcode ,classcode, riskcode,sum(count) bdsl from" + "((SELECT a.comcode AS ComCode,a.classcode,a.riskcode,Count(*) as count FROM  prpcmainorigin a,statcomcodemapping b  WHERE ("
				+ "(a."
				+ "UnderWriteEndDate"
				+ " BETWEEN '"
				+ iStartDate
				+ "' AND '"
				+ iEndDate
				+ "' AND a."
				+ "UnderWriteEndDate"
				+ " >= a.StartDate) "
				+ "OR "
				+ " (a.StartDate BETWEEN '"
				+ iStartDate
				+ "' AND '"
				+ iEndDate
				+ "' AND a.StartDate > a."
				+ "UnderWriteEndDate"
				+ ")) "
				+
				" AND  a.UnderWriteFlag in ('1','3') AND SubStr(a.OthFlag,7,1) != 'N' " + // 业务类型为保单
				"  and a.riskcode in  ('0507','0577','0587') "
				+ // 只要Y险种
				" AND a.ComCode = b.cciccomcode" + " GROUP BY a.comcode,a.classcode,a.riskcode  )" + " UNION ALL " + "(SELECT a.comcode AS ComCode,a.classcode,a.riskcode,Count(*) as count" +
				" FROM  prpPhead a,statcomcodemapping b " + " WHERE  ((a." + "UnderWriteEndDate" + " BETWEEN '" + iStartDate + "' AND '" + iEndDate + "' AND a." + "UnderWriteEndDate"
				+ " >= a.ValidDate) " + " OR (a.ValidDate BETWEEN '" + iStartDate + "' AND '" + iEndDate + "' AND a.ValidDate > a." + "UnderWriteEndDate" + ")) "
				+ " AND  a.UnderWriteFlag in ('1','3') " + " AND a.ENDORTYPE in('19','21') " +
				" AND a.EndorType != 'DW1' " + "  and a.riskcode in  ('0507','0577','0587') "
				+ // 只要Y险种
				" AND a.EndorType != 'DW2' " + " AND a.ComCode = b.cciccomcode" + " GROUP BY a.comcode,a.classcode,a.riskcode)) A  " + " Group by comcode,classcode,riskcode";
		ResultSet resultSet = dbpool.query(sqlStatement);
		AccDmiddleKindSchema accDmiddleKindSchema = null;
		while (resultSet.next())
		{
			accDmiddleKindSchema = new AccDmiddleKindSchema();
			accDmiddleKindSchema.setYearMonth(yearMonth); // 结算年期
			accDmiddleKindSchema.setComCode(resultSet.getString("comcode")); // 机构代码
			accDmiddleKindSchema.setClassCode("D1"); // 险类代码
			accDmiddleKindSchema.setRiskCode(resultSet.getString("riskcode"));
			accDmiddleKindSchema.setUsenaturecode("1");
			// A sum of 0 or less is stored as 0; a positive sum is stored as counted.
			if (Integer.parseInt(resultSet.getString("bdsl")) > 0)
			{
				accDmiddleKindSchema.setPolicyCount(Integer.parseInt(resultSet.getString("bdsl"))); // 承保保单数量
			}
			else
			{
				accDmiddleKindSchema.setPolicyCount(0);
			}
			accDmiddleKindSchema.setSumPremium(0); // Sum(Prem)的数量
			accDmiddleKindSchema.setClaimCount(0);
			accDmiddleKindSchema.setEndCasePaid(0);
			accDmiddleKindSchema.setFciPremium(0);
			accDmiddleKindSchema.setFcoPremium(0);
			accDmiddleKindSchema.setLevels(2);
			String branchCode, centerCode;
			branchCode = new BLPrpDcompany().getAccountUnit(accDmiddleKindSchema.getComCode());// 上级机构编码
			centerCode = new BLPrpDcompany()
					.getCenterCode(accDmiddleKindSchema.getComCode()); // 取得本支公司的上级中介机构（若为它自己则为本公司）
			accDmiddleKindSchema.setBranchCode(branchCode);
			accDmiddleKindSchema.setCenterCode(centerCode);
			accDmiddleKindSchema.setItemCode("BDJS_JQX");
			accDmiddleKindSchema.setCarkindcode("");

			setArr(accDmiddleKindSchema);
		}
		resultSet.close();
	}


    public void getBDSLByJQX(DbPool db, String startDate, String endDate,
                            String yearMonth) throws Exception {
    	// Counts risk-0507 policies per company, use nature and car kind and subtracts type 19 and
    	// 21 endorsements, whose half returns Count(*) × -1: 10 policies and 3 endorsements give
    	// 7.
    	startDate = escapeSqlLiteral(startDate);
    	endDate = escapeSqlLiteral(endDate);
    	String sql = "";
    	// Only BDSL_JQX_CX rows of the month are removed, with the year-month's quotes doubled.
    	sql = "Delete from accDmiddle where itemcode='BDSL_JQX_CX' and yearmonth='"+escapeSqlLiteral(yearMonth)+"'";
    	db.delete(sql);
    	
    	// Policies join prpCitemCar on policy number, so a policy with two car rows counts twice;
    	// endorsements take use nature and car kind from the policy's car item as well.
    	sql = " select comcode ,Usenaturecode,CarKindCode, sum(count) bdsl from (" +
    			"(SELECT a.comcode AS ComCode, b.Usenaturecode , b.CarKindCode ,Count(*) as count " +
              "FROM  prpcmainorigin a,prpCitemCar b,statcomcodemapping c WHERE a.PolicyNo=b.PolicyNo " +
        	      "AND ((a.UnderWriteEndDate BETWEEN '" + startDate + "' AND '" + endDate + "'" +
              " AND a.UnderWriteEndDate >= a.StartDate)" +
 			" OR " + 
        	      " (a.StartDate BETWEEN '" + startDate + "' AND '" + endDate + "'" +
        	      " AND a.StartDate > a.UnderWriteEndDate)) " +
                  "  AND a.UnderWriteFlag in ('1','3')  " + 
        	      " AND a.riskcode ='0507' " +
                  " AND a.ComCode = c.cciccomcode" + 
                  " GROUP BY a.comcode,b.Usenaturecode,b.CarKindCode  " +
              ")" +
              " UNION ALL " + 
              "(SELECT a.comcode AS ComCode,b.Usenaturecode ,b.Carkindcode,Count(*)*(-1) as count" +
              " FROM  prpPhead a,prpCitemCar b,statcomcodemapping c " +
   	      " WHERE  ((a.UnderWriteEndDate BETWEEN '" + startDate + "' AND '" + endDate + "'"  +
        	      " AND a.UnderWriteEndDate >= a.ValidDate) " +
        	      " OR (a.ValidDate BETWEEN '" + startDate + "' AND '" + endDate + "'" +
        	      " AND a.ValidDate > a.UnderWriteEndDate)) " +
    	      " AND a.PolicyNo=b.PolicyNo " +
    	      " AND  a.UnderWriteFlag in ('1','3') " +
    	      " AND a.ENDORTYPE in ('19','21') " +
    	      " AND a.EndorType != 'DW1' " +
    	      " AND a.EndorType != 'DW2' " +
    	      " AND a.riskcode= '0507' " +
              " AND a.ComCode = c.cciccomcode" + 
              " GROUP BY a.comcode,b.Usenaturecode,b.Carkindcode " +
              ")) A " +
              " Group by comcode,Usenaturecode,Carkindcode" 
    	  ;
    	ResultSet rs = db.query(sql);
    	
    	AccDmiddleKindSchema tAccDmiddleKindSchema = null;
    		
    	while(rs.next()) {
    		tAccDmiddleKindSchema = new AccDmiddleKindSchema();
    		tAccDmiddleKindSchema.setYearMonth(yearMonth);
    		tAccDmiddleKindSchema.setComCode(rs.getString("comcode"));
    		tAccDmiddleKindSchema.setClassCode("05");
    		tAccDmiddleKindSchema.setRiskCode("0507");
    		tAccDmiddleKindSchema.setUsenaturecode(rs.getString("Usenaturecode"));
    		// A negative total, such as 2 policies against 5 endorsements giving -3, is stored as
    		// 0.
    		if(Integer.parseInt(rs.getString("bdsl"))>0) {
    			tAccDmiddleKindSchema.setPolicyCount(Integer
                    .parseInt(rs.getString("bdsl")));
    		}
    		else {
    			tAccDmiddleKindSchema.setPolicyCount(0);
    		}

    		tAccDmiddleKindSchema.setSumPremium(0);
    		tAccDmiddleKindSchema.setClaimCount(0);
    		tAccDmiddleKindSchema.setEndCasePaid(0);
    		tAccDmiddleKindSchema.setFciPremium(0);
    		tAccDmiddleKindSchema.setFcoPremium(0);
    		// Level 3 and the fixed class 05 and risk 0507 mark these per-vehicle rows.
    		tAccDmiddleKindSchema.setLevels(3);
    		String BranchCode = new BLPrpDcompany().getAccountUnit(tAccDmiddleKindSchema.getComCode());
            String CenterCode = new BLPrpDcompany().getCenterCode(tAccDmiddleKindSchema.getComCode());
            tAccDmiddleKindSchema.setBranchCode(BranchCode);
            tAccDmiddleKindSchema.setCenterCode(CenterCode);
            tAccDmiddleKindSchema.setItemCode("BDSL_JQX_CX");
            tAccDmiddleKindSchema.setCarkindcode(rs.getString("Carkindcode"));
            setArr(tAccDmiddleKindSchema);
    	}
    	rs.close();
    }

    public void getBDSLByCAR(DbPool db, String startDate, String endDate,
                             String yearMonth) throws Exception {
    	// Same count-minus-endorsements logic for class 05 policies other than risk 0507, saved as
    	// BDSL_CAR rows. No delete runs first and the count is not clamped, so a car kind with
    	// more endorsements than policies in the window stores a negative count.
    	startDate = escapeSqlLiteral(startDate);
    	endDate = escapeSqlLiteral(endDate);
    	String sql = "";
    	sql = " select comcode ,Usenaturecode,CarKindCode, sum(count) bdsl from (" +
    			"(SELECT a.comcode AS ComCode, b.Usenaturecode , b.CarKindCode ,Count(*) as count " +
              "FROM  prpcmainorigin a,prpCitemCar b,statcomcodemapping c WHERE a.PolicyNo=b.PolicyNo " +
        	      "AND ((a.UnderWriteEndDate BETWEEN '" + startDate + "' AND '" + endDate + "'" +
              " AND a.UnderWriteEndDate >= a.StartDate)" +
 			" OR " + 
        	      " (a.StartDate BETWEEN '" + startDate + "' AND '" + endDate + "'" +
        	      " AND a.StartDate > a.UnderWriteEndDate)) " +
                  "  AND a.UnderWriteFlag in ('1','3')  " + 
        	      "  AND a.classcode='05' " + //代表机动车保险
        	      " AND a.riskcode !='0507' " +
                  " AND a.ComCode = c.cciccomcode" + 
                  " GROUP BY a.comcode,b.Usenaturecode,b.CarKindCode  " +
              ")" +
              " UNION ALL " + 
              "(SELECT a.comcode AS ComCode,b.Usenaturecode ,b.Carkindcode,Count(*)*(-1) as count" +
              " FROM  prpPhead a,prpCitemCar b,statcomcodemapping c " +
   	      " WHERE  ((a.UnderWriteEndDate BETWEEN '" + startDate + "' AND '" + endDate + "'"  +
        	      " AND a.UnderWriteEndDate >= a.ValidDate) " +
        	      " OR (a.ValidDate BETWEEN '" + startDate + "' AND '" + endDate + "'" +
        	      " AND a.ValidDate > a.UnderWriteEndDate)) " +
    	      " AND a.PolicyNo=b.PolicyNo " +
    	      " AND  a.UnderWriteFlag in ('1','3') " +
    	      " AND a.ENDORTYPE in ('19','21') " +
    	      " AND a.EndorType != 'DW1' " +
    	      " AND a.EndorType != 'DW2' " +
        	  " AND a.classcode='05' "  + //代表机动车保险
        	  " AND a.riskcode!= '0507' " +
              " AND a.ComCode = c.cciccomcode" + 
              " GROUP BY a.comcode,b.Usenaturecode,b.Carkindcode " +
              ")) " +
              " Group by comcode,Usenaturecode,Carkindcode" 
    	  ;
    	
    	ResultSet rs = db.query(sql);
    	AccDmiddleKindSchema tAccDmiddleKindSchema = null;
    		
    	while(rs.next()) {
    		tAccDmiddleKindSchema = new AccDmiddleKindSchema();
    		tAccDmiddleKindSchema.setYearMonth(yearMonth);
    		tAccDmiddleKindSchema.setComCode(rs.getString("comcode"));
    		tAccDmiddleKindSchema.setClassCode("05");
    		tAccDmiddleKindSchema.setUsenaturecode(rs.getString("Usenaturecode"));

    		// The count is parsed and stored as is, negative values included.
    		tAccDmiddleKindSchema.setPolicyCount(Integer
                    .parseInt(rs.getString("bdsl")));
    		tAccDmiddleKindSchema.setSumPremium(0);
    		tAccDmiddleKindSchema.setClaimCount(0);
    		tAccDmiddleKindSchema.setEndCasePaid(0);
    		tAccDmiddleKindSchema.setFciPremium(0);
    		tAccDmiddleKindSchema.setFcoPremium(0);
    		tAccDmiddleKindSchema.setLevels(2);
    		String BranchCode = new BLPrpDcompany().getAccountUnit(tAccDmiddleKindSchema.getComCode());
            String CenterCode = new BLPrpDcompany().getCenterCode(tAccDmiddleKindSchema.getComCode());
            tAccDmiddleKindSchema.setBranchCode(BranchCode);
            tAccDmiddleKindSchema.setCenterCode(CenterCode);
            tAccDmiddleKindSchema.setItemCode("BDSL_CAR");
            tAccDmiddleKindSchema.setCarkindcode(rs.getString("Carkindcode"));
            setArr(tAccDmiddleKindSchema);
    	
	
    	}
    	rs.close();
	
    }

    public void getYJPKByClass(DbPool db, String startDate,
                               String endDate, String yearMonth) throws Exception {
        // Sums paid amounts of approved compensations whose UnderWriteEndDate lies in the window,
        // for claims not cancelled by endDate, excluding risks 0507, 0577 and 0587, per company,
        // class, risk and business flag; the results replace the month's YJPK_XL rows in
        // accDmiddle.
        startDate = escapeSqlLiteral(startDate);
        endDate = escapeSqlLiteral(endDate);
        String sql = "";
        sql = "Delete from accDmiddle where itemcode='YJPK_XL' and yearmonth='"+escapeSqlLiteral(yearMonth)+"'";
    	db.delete(sql);
    	String DBType = SysConfig.getProperty("DBTYPE");
        if (DBType.equals("DB2")) {
        	// Each sumpaid is converted with the latest rate dated strictly before the
        	// compensation's approval and multiplied by CoinsRate/100 for coinsured policies, a
        	// null rate counting as 100: 1000 paid in CNY at 40 percent gives 400. A claim
        	// cancelled after endDate still counts, since only a cancel date on or before endDate
        	// excludes it.
        	sql = "SELECT a.comcode AS ComCode,a.classcode,a.riskcode,'CNY',case e.businesstype1 when '00' then 1 when '01' then 2 when '02' then 3 end as businessflag,ROUND(SUM(float(a.sumpaid * case a.Currency "
                  + "when 'CNY' then 1 "
                  + "else case when b.ExchRate is null then 1 else b.ExchRate end "
                  + "end) * case e.CoinsFlag when '1' then case when p.CoinsRate is null then 100 else p.CoinsRate end/100 else 1 end), 2) yjpk "
                  +
    		" FROM  prpLcompensate a left outer join PrpCcoins p on a.PolicyNo = p.PolicyNo,PrpDExch b,statcomcodemapping c,Prplclaim d,prpcmain e" + 
                  " WHERE  a.UnderWriteEndDate IS NOT NULL " +
                  " AND a.UnderWriteEndDate BETWEEN '" +startDate + "' " +
                  " AND '" + endDate + "' " +
                  " AND (d.canceldate is null OR d.canceldate > '" + endDate + "')"+ 
                  " AND a.UnderWriteFlag IN ('1','3')" +
                  " AND a.riskcode not in  ('0507','0577','0587')  " +
                  " and e.policyno = a.policyno" +
                  " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) " +
                  " AND b.ExchDate = " +
                  "    (SELECT max(ExchDate) FROM PrpDExch g " +
                  "     WHERE g.ExchDate<a.UnderWriteEndDate  " + 
                  "     AND   g.ExchCurrency='CNY' AND a.Currency=g.BaseCurrency) "+ 
                  " AND  a.Currency = b.BASECURRENCY" +
                  " AND b.EXCHCURRENCY = 'CNY' " +
                  " AND a.ComCode = c.cciccomcode" +
                  " AND a.claimno=d.claimno" +
                  " GROUP BY a.comcode,a.classcode,a.riskcode,case e.businesstype1 when '00' then 1 when '01' then 2 when '02' then 3 end ";
        } else {
            // Oracle form: decode(e.CoinsFlag,1,...) compares with the number 1, and the business
            // flag is decoded from the policy's businesstype1 in prpcmain.
            sql = "SELECT a.comcode AS ComCode,a.classcode,a.riskcode,'CNY',decode(e.businesstype1,'00',1,'01',2,'02',3) as businessflag,SUM(a.sumpaid * decode(a.Currency,'CNY',1,decode(b.ExchRate,null,1,b.ExchRate)) * decode(e.CoinsFlag,1,decode(p.CoinsRate,null,100,p.CoinsRate)/100,1)) yjpk "
                    +
            		" FROM  prpLcompensate a,PrpDExch b,statcomcodemapping c,PrpCcoins p,Prplclaim d,prpcmain e" + 
                    " WHERE  a.UnderWriteEndDate IS NOT NULL " +
                    " AND a.UnderWriteEndDate BETWEEN '" +
                    startDate + "' " +
                    " AND '" +
                    endDate + "' " +
                    " AND (d.canceldate is null OR d.canceldate > '" + endDate + "')"+ 
                    " AND a.UnderWriteFlag IN ('1','3')" +
                    " AND a.PolicyNo = p.PolicyNo(+) " +
                    " AND a.riskcode not in  ('0507','0577','0587')  " +
                    " and e.policyno = a.policyno" +
                    " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) " +
                    " AND b.ExchDate = " +
                    "    (SELECT max(ExchDate) FROM PrpDExch g " +
                    "     WHERE g.ExchDate<a.UnderWriteEndDate  " + 
                    "     AND   g.ExchCurrency='CNY' AND a.Currency=g.BaseCurrency(+)) "+ 
                    " AND  a.Currency = b.BASECURRENCY(+)" +
                    " AND b.EXCHCURRENCY = 'CNY' " +
                    " AND a.ComCode = c.cciccomcode" +
                    " AND a.claimno=d.claimno" +
                    " GROUP BY a.comcode,a.classcode,a.riskcode,decode(e.businesstype1,'00',1,'01',2,'02',3) "
                    ;

        }
      ResultSet rs = db.query(sql);
      AccDmiddleKindSchema tAccDmiddleKindSchema = null;
      while (rs.next()) {
          tAccDmiddleKindSchema = new AccDmiddleKindSchema();
          tAccDmiddleKindSchema.setYearMonth(yearMonth);
          tAccDmiddleKindSchema.setComCode(rs.getString(
                  "Comcode"));
          tAccDmiddleKindSchema.setClassCode(rs.getString("classcode"));
          tAccDmiddleKindSchema.setRiskCode(rs.getString("riskcode"));
          tAccDmiddleKindSchema.setUsenaturecode(rs.getString("businessflag"));
          tAccDmiddleKindSchema.setPolicyCount(0);
          tAccDmiddleKindSchema.setSumPremium(0);
          tAccDmiddleKindSchema.setClaimCount(0);
          // The paid sum goes into EndCasePaid; premium and counts stay zero on these rows.
          tAccDmiddleKindSchema.setEndCasePaid(Double.parseDouble(rs.getString("yjpk")));
          tAccDmiddleKindSchema.setFciPremium(0);
          tAccDmiddleKindSchema.setFcoPremium(0);
          tAccDmiddleKindSchema.setLevels(1);
          String BranchCode = new BLPrpDcompany().getAccountUnit(tAccDmiddleKindSchema.getComCode());
          String CenterCode = new BLPrpDcompany().getCenterCode(tAccDmiddleKindSchema.getComCode());
          tAccDmiddleKindSchema.setBranchCode(BranchCode);
          tAccDmiddleKindSchema.setCenterCode(CenterCode);
          // YJPK_XL matches the delete at the top of the method.
          tAccDmiddleKindSchema.setItemCode("YJPK_XL");
          tAccDmiddleKindSchema.setCarkindcode("");
          
          setArr(tAccDmiddleKindSchema);
      }
      rs.close();
    }

    /**
     * Doubles each single quote as literal text; null stays null.
     */
    private static String escapeSqlLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }


	public void getYJPKByClass(DbPool iDbPool,
                                                  String iStartDate, String iEndDate,
                           String iYearMonth,
                           String iClassCode,
                           int levels,String shareflag) throws Exception {
                    // Slice variant over accDmiddleKind: deletes the slice, then builds two
                    // statements that total realised payments per compensation, policy and kind
                    // from four sources (Prplloss and Prplpersonloss Sumrealpay, Prplcharge
                    // Chargeamount, Prplnodutyloss Realpaid), scale them by the coinsurance factor
                    // and group them either per policy with business year and make area or per
                    // kind. No currency conversion is applied.
                    String strSql = "Delete from accDmiddleKind where itemcode='YJPK_XL' and yearmonth='" +iYearMonth+"'"+
                                    " and YearMonth='"+iYearMonth+"'"+
                                    " and comlevel='"+levels+"'"+
                                    " and shareflag='"+shareflag+"'"+
                                    " and shareclasscode='"+iClassCode+"'";
                    iDbPool.delete(strSql);
                String strSqlCar = "";
                    // Per-policy statement. The window runs from 00:00:00 of iStartDate to
                    // 23:59:59 of iEndDate, so both must be yyyy-mm-dd text and the whole end day
                    // is included; claim cancellation is not checked here.
                    strSql="SELECT a.comcode AS ComCode,a.classcode,a.riskcode,'CNY',"+
                              "decode(e.businesstype1,'00',1,'01',2,'02',3) as businessflag,"+
                "y.shareCentercode as shareComCode,"+
                    "r.carkindcode,r.usenaturecode, e.Policyno, e.Businessyear, e.Makearea, "+
                "Sum(Sumrealpay *  "+
                    " Decode(e.Coinsflag, 1, Decode(p.Coinsrate, Null, 100, p.Coinsrate) / 100, 1)) As Yjpk "+
                      "  FROM  prpLcompensate a,PrpCcoins p,prpcmain e,accdsharecompany y,prpcitemcar r ,"+
                    "(Select Compensateno, Policyno, Kindcode, Sum(Sumrealpay) Sumrealpay "+
                    " From Prplloss "+
                    " Group By Compensateno, Policyno, Kindcode "+
                    " Union All Select Compensateno, Policyno, Kindcode, Sum(Sumrealpay) Sumrealpay "+
                    " From Prplpersonloss  Group By Compensateno, Policyno, Kindcode "+
                                   " Union All Select Compensateno, Policyno, Kindcode, Sum(Chargeamount) Sumrealpay "+
                    " From Prplcharge Group By Compensateno, Policyno, Kindcode "+
                                              "" +
                "Union All (Select Compensateno, Policyno, Kindcode, Sum(Realpaid) Sumrealpay "+
                   " From Prplnodutyloss  Group By Compensateno, Policyno, Kindcode)) d "+
                              " WHERE a.comcode=y.comcode "+
                              " and a.riskcode not in ('YAB0','YAB1') "+
                              " and e.policyno = a.policyno "+
                              " And a.Compensateno = d.Compensateno"+
                              " And a.Policyno = d.Policyno "+
                              " AND a.policyNo = r.policyNo(+) "+
                              " AND a.PolicyNo = p.PolicyNo(+) "+
                              " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "+
                              " and y.yearmonth = '"+iYearMonth+"'"+
                              " AND y.comlevel = '"+levels+"'"+
                              " AND y.shareflag = '"+shareflag+"'"+
                              " AND a.UnderWriteEndDate IS NOT NULL "+
                              " AND a.UnderWriteEndDate BETWEEN " +
                                " to_date('" + iStartDate + " 00:00:00', 'yyyy-mm-dd hh24:mi:ss')" +
                                " AND " +
                                " to_date('" + iEndDate + " 23:59:59', 'yyyy-mm-dd hh24:mi:ss')" +
                                " AND a.UnderWriteFlag IN ('1','3')";

         // A specific class is matched exactly; condition 00 adds no class filter.
         if (!"00".equals(iClassCode)) {
                               strSql = strSql + " AND a.ClassCode = '" + iClassCode + "' ";
                            }

                    // Grouping by policy number, business year and make area gives one row per
                    // policy and business flag within each share company, car kind and use nature.
                    strSql =strSql+" GROUP BY a.comcode,a.classcode,a.riskcode,"+
                "decode(e.businesstype1,'00',1,'01',2,'02',3), "+
                "y.shareCentercode,r.carkindcode,r.usenaturecode, "+
                "e.Policyno,e.Businessyear, e.Makearea";

                    // Per-kind statement with the same sources and filters, grouped by d.Kindcode
                    // instead of the policy columns.
                    strSqlCar="SELECT a.comcode AS ComCode,a.classcode,a.riskcode,'CNY',"+
                              "decode(e.businesstype1,'00',1,'01',2,'02',3) as businessflag,"+
        "y.shareCentercode as shareComCode,"+
            "r.carkindcode,r.usenaturecode, d.Kindcode,"+
        "Sum(Sumrealpay *  "+
            " Decode(e.Coinsflag, 1, Decode(p.Coinsrate, Null, 100, p.Coinsrate) / 100, 1)) As Yjpk "+
              "  FROM  prpLcompensate a,PrpCcoins p,prpcmain e,accdsharecompany y,prpcitemcar r ,"+
            "(Select Compensateno, Policyno, Kindcode, Sum(Sumrealpay) Sumrealpay "+
            " From Prplloss "+
            " Group By Compensateno, Policyno, Kindcode "+
            " Union All Select Compensateno, Policyno, Kindcode, Sum(Sumrealpay) Sumrealpay "+
            " From Prplpersonloss  Group By Compensateno, Policyno, Kindcode "+
                           " Union All Select Compensateno, Policyno, Kindcode, Sum(Chargeamount) Sumrealpay "+
            " From Prplcharge Group By Compensateno, Policyno, Kindcode "+
                                      "" +
        "Union All (Select Compensateno, Policyno, Kindcode, Sum(Realpaid) Sumrealpay "+
           " From Prplnodutyloss  Group By Compensateno, Policyno, Kindcode)) d "+
                      " WHERE a.comcode=y.comcode "+
                      " and a.riskcode not in ('YAB0','YAB1') "+
                      " and e.policyno = a.policyno "+
                      " And a.Compensateno = d.Compensateno"+
                      " And a.Policyno = d.Policyno "+
                      " AND a.policyNo = r.policyNo(+) "+
                      " AND a.PolicyNo = p.PolicyNo(+) "+
                      " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "+
                      " and y.yearmonth = '"+iYearMonth+"'"+
                      " AND y.comlevel = '"+levels+"'"+
                      " AND y.shareflag = '"+shareflag+"'"+
                      " AND a.UnderWriteEndDate IS NOT NULL "+
                      " AND a.UnderWriteEndDate BETWEEN " +
                        " to_date('" + iStartDate + " 00:00:00', 'yyyy-mm-dd hh24:mi:ss')" +
                        " AND " +
                        " to_date('" + iEndDate + " 23:59:59', 'yyyy-mm-dd hh24:mi:ss')" +
                        " AND a.UnderWriteFlag IN ('1','3')";

				if (!"00".equals(iClassCode)) {
				                       strSqlCar = strSqlCar + " AND a.ClassCode = '" + iClassCode + "' ";
				                    }


            strSqlCar =strSqlCar+" GROUP BY a.comcode,a.classcode,a.riskcode,"+
                   "decode(e.businesstype1,'00',1,'01',2,'02',3), "+
                   "y.shareCentercode,r.carkindcode,r.usenaturecode, "+
                   " d.Kindcode";

        // The per-policy statement is printed to standard error.
        System.err.println("**********各险类的已决赔款************" + strSql);

        ResultSet iRS =null;
        // only class code 28 is queried here
        if("28".equals(iClassCode))
        {
        	iRS = iDbPool.query(strSql);
        }
        AccDmiddleKindSchema iAccDmiddleKindSchema = null;
        while (iRS.next()) {

            iAccDmiddleKindSchema = new AccDmiddleKindSchema();
            iAccDmiddleKindSchema.setYearMonth(iYearMonth); //展业年月
            iAccDmiddleKindSchema.setComCode(iRS.getString("Comcode"));
            iAccDmiddleKindSchema.setClassCode(iRS.getString("classcode"));
            iAccDmiddleKindSchema.setRiskCode(iRS.getString("riskcode"));
            iAccDmiddleKindSchema.setUsenaturecode(iRS.getString("usenaturecode"));
            iAccDmiddleKindSchema.setBusinessflag(iRS.getString("businessflag"));
            iAccDmiddleKindSchema.setPolicyCount(0);
            iAccDmiddleKindSchema.setSumPremium(0);
            iAccDmiddleKindSchema.setClaimCount(0);
            iAccDmiddleKindSchema.setFciPremium(0);
            iAccDmiddleKindSchema.setFcoPremium(0);
            iAccDmiddleKindSchema.setLevels(1);

            String iComcode =iAccDmiddleKindSchema.getComCode();
            String iBranchCode = new  BLPrpDcompany().getAccountUnit(iComcode);
            String iCenterCode = new  BLPrpDcompany().getCenterCode(iComcode);
            iAccDmiddleKindSchema.setBranchCode(iBranchCode);
            iAccDmiddleKindSchema.setCenterCode(iCenterCode);

            // EndCasePaid takes the coinsurance-scaled realised payment; premium and counts stay
            // zero.
            iAccDmiddleKindSchema.setEndCasePaid(Double.parseDouble(iRS.getString("yjpk")));

            iAccDmiddleKindSchema.setItemCode("YJPK_XL");
            //定意车型分组
            iAccDmiddleKindSchema.setCarkindcode(iRS.getString("carkindcode"));
            // Slice keys are copied so the next run's delete for this slice finds these rows.
            iAccDmiddleKindSchema.setComLevel(levels+"");
            iAccDmiddleKindSchema.setShareComCode(iRS.getString("shareComcode"));
            iAccDmiddleKindSchema.setShearClassCode(iClassCode);
            iAccDmiddleKindSchema.setShareFlag(shareflag);
            // policyno, businessyear and makearea exist only in the per-policy statement, the one
            // that runs for condition 28.
            if("28".equals(iAccDmiddleKindSchema.getClassCode()))
            {
	           iAccDmiddleKindSchema.setPolicyno(iRS.getString("policyno"));
	           //展业年份
	           iAccDmiddleKindSchema.setBusinessYear(iRS.getString("businessyear"));
	           //归属地
	           iAccDmiddleKindSchema.setMakeArea(iRS.getString("makearea"));
            }

            setArr(iAccDmiddleKindSchema);
        }
        iRS.close();
    }

    public void getYJPKByClassCode(DbPool iDbPool,
            String iStartDate, String iEndDate,
    String iYearMonth,
    String iClassCode) throws Exception {
// Replaces the month's YJPK_XL rows in accDmiddle with class-level paid totals; this delete is not
// limited by slice keys.
String strSql = "Delete from accDmiddle where itemcode='YJPK_XL' and yearmonth='" +iYearMonth+"'";
iDbPool.delete(strSql);

      String tDBtype = SysConfig.getProperty("DBTYPE");
      if (tDBtype.equals("DB2")) {
          strSql = "SELECT a.comcode AS ComCode,a.classcode,'CNY',ROUND(SUM(float(a.sumpaid * case a.Currency when 'CNY' then 1 else case when b.ExchRate is null then 1 else b.ExchRate end end) * case e.CoinsFlag when '1' then case when p.CoinsRate is null then 100 else p.CoinsRate end/100 else 1 end), 2) yjpk "+
                        " FROM  prpLcompensate a left outer join PrpCcoins p "+
                        "on a.PolicyNo = p.PolicyNo,PrpDExch b,statcomcodemapping c,Prplclaim d,prpcmain e "+
                        " WHERE  a.UnderWriteEndDate IS NOT NULL "+
                        " AND a.UnderWriteEndDate BETWEEN '"+
                        iStartDate+"' "+
                        " AND '"+iEndDate+"' "+
                        " AND (d.canceldate is null OR d.canceldate > '" +iEndDate+ "')"+
                        " AND a.UnderWriteFlag IN ('1','3')"+
                        " AND a.riskcode not in  ('0507','0577','0587') "+
                        " and e.policyno = a.policyno"+
                        " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "+
                        " AND b.ExchDate = "+
                        "    (SELECT max(ExchDate) FROM PrpDExch g "+
                        "     WHERE g.ExchDate<a.UnderWriteEndDate  "+
                        "     AND   g.ExchCurrency='CNY' AND a.Currency=g.BaseCurrency) "+
                        " AND  a.Currency = b.BASECURRENCY"+
                        " AND b.EXCHCURRENCY = 'CNY' "+
                            "" +
                        " AND a.ComCode = c.cciccomcode"+
                        " AND a.claimno=d.claimno"+
                        " GROUP BY a.comcode,a.classcode ";
      } else {
          // Oracle form: iClassCode is pasted inside IN ( ), so it takes a list of quoted codes,
          // and the decoded business flag is added to the grouping.
          strSql = "SELECT a.comcode AS ComCode,a.classcode,'CNY',"+
        "decode(e.businesstype1,'00',1,'01',2,'02',3) as businessflag,"+
         "SUM(a.sumpaid * decode(a.Currency,'CNY',1,decode(b.ExchRate,null,1,b.ExchRate)) * decode(e.CoinsFlag,1,decode(p.CoinsRate,null,100,p.CoinsRate)/100,1)) yjpk "+"" +
                        " FROM  prpLcompensate a,PrpDExch b,statcomcodemapping c,PrpCcoins p,Prplclaim d,prpcmain e "+
                        " WHERE  a.UnderWriteEndDate IS NOT NULL "+
                        " AND a.UnderWriteEndDate BETWEEN '"+
                        iStartDate+"' "+
                        " AND '"+iEndDate+"' "+
                        " AND (d.canceldate is null OR d.canceldate > '" +iEndDate+ "')"+
                        " AND a.UnderWriteFlag IN ('1','3')"+
                        " AND a.PolicyNo = p.PolicyNo(+) "+
                        " AND a.ClassCode  in  ("+iClassCode+")  "+
                        " and e.policyno = a.policyno"+
                        " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "+
                        " AND b.ExchDate = "+
                        "    (SELECT max(ExchDate) FROM PrpDExch g "+
                        "     WHERE g.ExchDate<a.UnderWriteEndDate  "+
                        "     AND   g.ExchCurrency='CNY' AND a.Currency=g.BaseCurrency(+)) "+
                        " AND  a.Currency = b.BASECURRENCY(+)"+
                        " AND b.EXCHCURRENCY = 'CNY' "+
                            "" +
                        " AND a.ComCode = c.cciccomcode"+
                        " AND a.claimno=d.claimno"+
                        " GROUP BY a.comcode,a.classcode,decode(e.businesstype1,'00',1,'01',2,'02',3) ";
      }
    // The chosen statement is printed to standard error before it runs.
    System.err.println("**********各险类的已决赔款************" + strSql);

    ResultSet iRS = iDbPool.query(strSql);
    AccDmiddleKindSchema iAccDmiddleKindSchema = null;
    while (iRS.next()) {

        iAccDmiddleKindSchema = new AccDmiddleKindSchema();
        iAccDmiddleKindSchema.setYearMonth(iYearMonth); //展业年月
        iAccDmiddleKindSchema.setComCode(iRS.getString("Comcode"));
        iAccDmiddleKindSchema.setClassCode(iRS.getString("classcode"));
        // Risk 0000 for class-level rows; the business flag goes into Usenaturecode.
        iAccDmiddleKindSchema.setRiskCode("0000");
        iAccDmiddleKindSchema.setUsenaturecode(iRS.getString("businessflag"));
        iAccDmiddleKindSchema.setPolicyCount(0);
        iAccDmiddleKindSchema.setSumPremium(0);
        iAccDmiddleKindSchema.setClaimCount(0);
        iAccDmiddleKindSchema.setEndCasePaid(Double.parseDouble(iRS.getString("yjpk")));
        iAccDmiddleKindSchema.setFciPremium(0);
        iAccDmiddleKindSchema.setFcoPremium(0);
        iAccDmiddleKindSchema.setLevels(1);
        
        String iComcode =iAccDmiddleKindSchema.getComCode();
        String iBranchCode = new  BLPrpDcompany().getAccountUnit(iComcode);
        String iCenterCode = new  BLPrpDcompany().getCenterCode(iComcode);
        iAccDmiddleKindSchema.setBranchCode(iBranchCode);
        iAccDmiddleKindSchema.setCenterCode(iCenterCode);

       
        
        iAccDmiddleKindSchema.setItemCode("YJPK_XL");
         //定意车型分组
         iAccDmiddleKindSchema.setCarkindcode("");
         setArr(iAccDmiddleKindSchema);
    }
    iRS.close();
}

    // risk codes 0507, 0577 and 0587
   		 public void getYJPKByJQXSum(DbPool iDbPool,
	                              String iStartDate, String iEndDate,
	      String iYearMonth
	      ) throws Exception {
	  // Paid totals for risks 0507, 0577 and 0587 per company and risk, converted and
	  // coinsurance-scaled as in getYJPKByClass, filed as YJPK_JQX under class D1, level 2 and use
	  // nature 1.
	  String strSql = "Delete from accDmiddle where ItemCode='YJPK_JQX' and YearMonth='" + iYearMonth + "'";
	  iDbPool.delete(strSql);

	  strSql = "";
        String tDBtype = SysConfig.getProperty("DBTYPE");
        if (tDBtype.equals("DB2")) {
            // DB2 form rounds the sum to 2 places; the Oracle form below does not round.
            strSql = "SELECT a.comcode AS ComCode,a.riskcode as RiskCode, 'CNY',ROUND(SUM(float(a.sumpaid * case a.Currency when 'CNY' then 1 else case when b.ExchRate is null then 1 else b.ExchRate end end) * case e.CoinsFlag when '1' then case when p.CoinsRate is null then 100 else p.CoinsRate end/100 else 1 end), 2) yjpk"+
                          " FROM  prpLcompensate a left outer join PrpCcoins p "+
                          "on a.PolicyNo = p.PolicyNo,PrpDExch b,statcomcodemapping c,Prplclaim d,prpcmain e "+
                          " WHERE  a.UnderWriteEndDate IS NOT NULL "+
                          " AND a.UnderWriteEndDate BETWEEN '"+
                          iStartDate+"' "+
                          " AND '"+iEndDate+"' "+
                          " AND (d.canceldate is null OR d.canceldate > '" +iEndDate+ "')"+
                          " AND a.UnderWriteFlag IN ('1','3')"+
                          " and e.policyno = a.policyno"+
                          " and a.riskcode in  ('0507','0577','0587') "+
                          " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "+
                          " AND b.ExchDate = "+
                          "    (SELECT max(ExchDate) FROM PrpDExch g "+
                          "     WHERE g.ExchDate<a.UnderWriteEndDate  "+
                          "     AND   g.ExchCurrency='CNY' AND a.Currency=g.BaseCurrency) "+
                          " AND  a.Currency = b.BASECURRENCY"+
                          " AND b.EXCHCURRENCY = 'CNY' "+
                          " AND a.ComCode = c.cciccomcode"+
                          " AND a.claimno=d.claimno"+
                          " GROUP BY a.comcode,a.riskcode ";
        } else {
            strSql = "SELECT a.comcode AS ComCode,a.riskcode as RiskCode,'CNY',"+
                          "SUM(a.sumpaid * decode(a.Currency,'CNY',1,decode(b.ExchRate,null,1,b.ExchRate)) * decode(e.CoinsFlag,1,decode(p.CoinsRate,null,100,p.CoinsRate)/100,1)) yjpk"+"" +
                          " FROM  prpLcompensate a,PrpDExch b,statcomcodemapping c,PrpCcoins p,Prplclaim d,prpcmain e "+
                          " WHERE  a.UnderWriteEndDate IS NOT NULL "+
                          " AND a.UnderWriteEndDate BETWEEN '"+
                          iStartDate+"' "+
                          " AND '"+iEndDate+"' "+
                          " AND (d.canceldate is null OR d.canceldate > '" +iEndDate+ "')"+
                          " AND a.UnderWriteFlag IN ('1','3')"+
                          " AND a.PolicyNo = p.PolicyNo(+) "+
                          " and e.policyno = a.policyno"+
                          " and a.riskcode in  ('0507','0577','0587') "+
                          " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "+
                          " AND b.ExchDate = "+
                          "    (SELECT max(ExchDate) FROM PrpDExch g "+
                          "     WHERE g.ExchDate<a.UnderWriteEndDate  "+
                          "     AND   g.ExchCurrency='CNY' AND a.Currency=g.BaseCurrency(+)) "+
                          " AND  a.Currency = b.BASECURRENCY(+)"+
                          " AND b.EXCHCURRENCY = 'CNY' "+
                          " AND a.ComCode = c.cciccomcode"+
                          " AND a.claimno=d.claimno"+
                          " GROUP BY a.comcode,a.riskcode ";
        }



      ResultSet iRS = iDbPool.query(strSql);
      AccDmiddleKindSchema iAccDmiddleKindSchema = null;
      while (iRS.next()) {
          iAccDmiddleKindSchema = new AccDmiddleKindSchema();
          iAccDmiddleKindSchema.setYearMonth(iYearMonth); //展业年月
          iAccDmiddleKindSchema.setComCode(iRS.getString("comcode"));
          iAccDmiddleKindSchema.setClassCode("D1");
          iAccDmiddleKindSchema.setRiskCode(iRS.getString("riskcode"));
          iAccDmiddleKindSchema.setUsenaturecode("1");
          iAccDmiddleKindSchema.setPolicyCount(0);
          iAccDmiddleKindSchema.setSumPremium(0);
          iAccDmiddleKindSchema.setClaimCount(0);

          // The paid total is stored as returned, without clamping or abs.
          iAccDmiddleKindSchema.setEndCasePaid(Double.parseDouble(iRS.getString("yjpk")));
          iAccDmiddleKindSchema.setFciPremium(0);
          iAccDmiddleKindSchema.setFcoPremium(0);
          String iComcode =iAccDmiddleKindSchema.getComCode();
          String iBranchCode = new  BLPrpDcompany().getAccountUnit(iComcode);
          String iCenterCode = new  BLPrpDcompany().getCenterCode(iComcode);
          iAccDmiddleKindSchema.setBranchCode(iBranchCode);
          iAccDmiddleKindSchema.setCenterCode(iCenterCode);
          iAccDmiddleKindSchema.setLevels(2);

          iAccDmiddleKindSchema.setItemCode("YJPK_JQX");
           //定意车型分组
           iAccDmiddleKindSchema.setCarkindcode("");
         
          
          setArr(iAccDmiddleKindSchema);
     }
     iRS.close();

 }

// Collects the settled claim amounts (YJPK) of risk 0507 for a year-month,
// grouped by company, use nature and car kind, and stores each row.
    public void getYJPKByJQX(DbPool pool,String start,String end,String yearMonth)
    throws Exception {
        // Dates and year-month have their quotes doubled, and only YJPK_JQX_CX rows of the month
        // are deleted.
        start = escapeQuotes(start);
        end = escapeQuotes(end);
        String sql = "Delete from accDmiddle where itemcode='YJPK_JQX_CX' and yearmonth='" +
                     escapeQuotes(yearMonth) + "'";
        pool.delete(sql);
        String dbType = SysConfig.getProperty("DBTYPE");
        String s = "";
        if(dbType.equals("DB2")){
            // The inner union gathers three payment sources per compensation: PrpLcharge
            // chargeAmount, PrpLloss SumRealpay and PrpLpersonLoss SumRealpay, each multiplied by
            // CoinsRate/100 for coinsured policies. Each is tied to the policy's insured row with
            // InsuredFlag 1 and its car item, limited to risk 0507 policies whose 8th OthFlag
            // character is not N, approved compensations in the window and claims not cancelled by
            // the end date; the outer query keeps companies found in statcomcodemapping and sums
            // per company, use nature and car kind.
            s = "SELECT a.comcode AS ComCode, 'CNY',Usenaturecode,CarKindCode,SUM(a.SumPaid ) yjpk "
                +
                "FROM  ( SELECT B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode," +
                "B.BusinessNature, A.Currency,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears, A.KindCode," +
                "ROUND(SUM(float(A.chargeAmount * case b.CoinsFlag when '1' then case when p.CoinsRate is null then 100 else p.CoinsRate end/100 else 1 end)), 2) AS SumPaid FROM PrpLcharge A left outer join " +
                "PrpCcoins p on a.PolicyNo = p.PolicyNo," +
                "PrpCmain B,PrpCinsured C,PrpCitemCar D,PrpLclaim E,PrpLcompensate F WHERE A.CompensateNo=F.CompensateNo " +
                "And B.PolicyNo=C.PolicyNo And B.PolicyNo=F.PolicyNo And B.PolicyNo=D.PolicyNo And E.ClaimNo=F.ClaimNo " +
                "AND F.UnderWriteEndDate BETWEEN '" + start +
                "' AND '" + end + "'" +
                " AND (E.canceldate is null OR E.canceldate > '" + end + "')" +
                " AND F.UnderWriteFlag IN ('1','3')" +
                " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) " + " And C.InsuredFlag='1'" +" And B.riskcode='0507' AND SUBSTR(B.OthFlag,8,1) != 'N'"+
                " GROUP BY B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature," +
                " A.Currency,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,A.KindCode" +
                " UNION ALL " +
                " SELECT B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature," +
                " A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears," +
                " A.KindCode,SUM(float(A.SumRealpay * case b.CoinsFlag when '1' then case when p.CoinsRate is null then 100 else p.CoinsRate end/100 else 1 end)) AS SumPaid" +
                " FROM PrpLloss A left outer join PrpCcoins p on a.PolicyNo = p.PolicyNo,PrpCmain B,PrpCinsured C,PrpCitemCar D,PrpLclaim E,PrpLcompensate F" +
                " WHERE A.CompensateNo=F.CompensateNo And B.PolicyNo=C.PolicyNo" +
                " And B.PolicyNo=F.PolicyNo And B.PolicyNo=D.PolicyNo And E.ClaimNo=F.ClaimNo" +
                " AND F.UnderWriteEndDate BETWEEN '" + start +
                "' AND '" + end + "'" +
                " AND (E.canceldate is null OR E.canceldate > '" + end + "')" +
                " AND F.UnderWriteFlag IN ('1','3')" +
                " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) " + " And C.InsuredFlag='1'"+" And B.riskcode='0507' AND SUBSTR(B.OthFlag,8,1) != 'N'" +
                " GROUP BY B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature," +
                " A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,A.KindCode  " +
                " UNION ALL " +
                " SELECT B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature," +
                " A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears," +
                " A.KindCode,SUM(float(A.SumRealpay * case b.CoinsFlag when '1' then case when p.CoinsRate is null then 100 else p.CoinsRate end/100 else 1 end)) AS SumPaid" +
                " FROM PrpLpersonLoss A left outer join PrpCcoins p on a.PolicyNo = p.PolicyNo,PrpCmain B,PrpCinsured C,PrpCitemCar D,PrpLclaim E,PrpLcompensate F" +
                " WHERE A.CompensateNo=F.CompensateNo And B.PolicyNo=C.PolicyNo" +
                " And B.PolicyNo=F.PolicyNo And B.PolicyNo=D.PolicyNo And E.ClaimNo=F.ClaimNo" +
                " AND F.UnderWriteEndDate BETWEEN '" + start +
                "' AND '" + end + "'" +
                " AND (E.canceldate is null OR E.canceldate > '" + end + "')" +
                " AND F.UnderWriteFlag IN ('1','3')" +
                " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) " + " And C.InsuredFlag='1'"+" And B.riskcode='0507' AND SUBSTR(B.OthFlag,8,1) != 'N'" +
                " GROUP BY B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature," +
                " A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,A.KindCode" +
                " ) a,statcomcodemapping b" +
                " WHERE a.ComCode = b.cciccomcode"
                + " Group By a.comcode,a.Usenaturecode,a.CarKindCode ";
        }
        else{
         //Oracle
            s = "SELECT a.comcode AS ComCode, 'CNY',Usenaturecode,CarKindCode,SUM(a.SumPaid ) yjpk "
                        +
                        "FROM  ( SELECT B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode," +
                        "B.BusinessNature, A.Currency,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears, A.KindCode," +
                        "SUM(A.chargeAmount* decode(b.CoinsFlag,1,decode(p.CoinsRate,null,100,p.CoinsRate)/100,1)) AS SumPaid FROM PrpLcharge A,PrpCmain B,PrpCinsured C,PrpCitemCar D,PrpLclaim E,PrpLcompensate F,PrpCcoins p WHERE A.CompensateNo=F.CompensateNo " +
                        "And B.PolicyNo=C.PolicyNo And B.PolicyNo=F.PolicyNo And B.PolicyNo=D.PolicyNo And E.ClaimNo=F.ClaimNo " +
                        "AND F.UnderWriteEndDate BETWEEN '" + start +
                        "' AND '" + end + "'" +
                        " AND (E.canceldate is null OR E.canceldate > '" + end + "')" +
                        " AND F.UnderWriteFlag IN ('1','3')" +
                        " AND a.PolicyNo = p.PolicyNo(+) " +
                        " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) " + " And C.InsuredFlag='1'"+" And B.riskcode='0507' AND SUBSTR(B.OthFlag,8,1) != 'N'"+
                        " GROUP BY B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature," +
                        " A.Currency,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,A.KindCode" +
                        " UNION ALL " +
                        " SELECT B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature," +
                        " A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears," +
                        " A.KindCode,SUM(A.SumRealpay* decode(b.CoinsFlag,1,decode(p.CoinsRate,null,100,p.CoinsRate)/100,1)) AS SumPaid" +
                        " FROM PrpLloss A,PrpCmain B,PrpCinsured C,PrpCitemCar D,PrpLclaim E,PrpLcompensate F,PrpCcoins p" +
                        " WHERE A.CompensateNo=F.CompensateNo And B.PolicyNo=C.PolicyNo" +
                        " And B.PolicyNo=F.PolicyNo And B.PolicyNo=D.PolicyNo And E.ClaimNo=F.ClaimNo" +
                        " AND F.UnderWriteEndDate BETWEEN '" + start +
                        "' AND '" + end + "'" +
                        " AND (E.canceldate is null OR E.canceldate > '" + end + "')" +
                        " AND F.UnderWriteFlag IN ('1','3')" +
                        " AND a.PolicyNo = p.PolicyNo(+) " +
                        " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) " + " And C.InsuredFlag='1'"+" And B.riskcode='0507' AND SUBSTR(B.OthFlag,8,1) != 'N'" +
                        " GROUP BY B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature," +
                        " A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,A.KindCode  " +
                        " UNION ALL " +
                        " SELECT B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature," +
                        " A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears," +
                        " A.KindCode,SUM(A.SumRealpay* decode(b.CoinsFlag,1,decode(p.CoinsRate,null,100,p.CoinsRate)/100,1)) AS SumPaid" +
                        " FROM PrpLpersonLoss A,PrpCmain B,PrpCinsured C,PrpCitemCar D,PrpLclaim E,PrpLcompensate F,PrpCcoins p" +
                        " WHERE A.CompensateNo=F.CompensateNo And B.PolicyNo=C.PolicyNo" +
                        " And B.PolicyNo=F.PolicyNo And B.PolicyNo=D.PolicyNo And E.ClaimNo=F.ClaimNo" +
                        " AND F.UnderWriteEndDate BETWEEN '" + start +
                        "' AND '" + end + "'" +
                        " AND (E.canceldate is null OR E.canceldate > '" + end + "')" +
                        " AND F.UnderWriteFlag IN ('1','3')" +
                        " AND a.PolicyNo = p.PolicyNo(+) " +
                        " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) " + " And C.InsuredFlag='1'"+" And B.riskcode='0507' AND SUBSTR(B.OthFlag,8,1) != 'N'" +
                        " GROUP BY B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature," +
                        " A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,A.KindCode" +
                        " ) a,statcomcodemapping b" +
                        " WHERE a.ComCode = b.cciccomcode"
                        + " Group By a.comcode,a.Usenaturecode,a.CarKindCode ";
        }

        // Both forms return the same columns; the Oracle form uses decode and (+) outer joins and
        // does not round the charge sums.
        ResultSet rs = pool.query(s);
        AccDmiddleKindSchema sch = null;
        int count = 0;
        while (rs.next()) {
            count++;
            // 把数据填入AccDmiddleKindSchema
            sch = new AccDmiddleKindSchema();
            sch.setYearMonth(yearMonth);
            sch.setComCode(rs.getString("comcode"));
            sch.setClassCode("05");
            sch.setRiskCode("0507");
            sch.setUsenaturecode(rs.getString("Usenaturecode"));
            sch.setPolicyCount(0);
            sch.setSumPremium(0.0);
            sch.setClaimCount(0);
            // The paid total goes into EndCasePaid; class 05, risk 0507 and level 3 are constants
            // for these rows.
            sch.setEndCasePaid(Double.parseDouble(rs.getString("yjpk")));
            sch.setFciPremium(0.0);
            sch.setFcoPremium(0.0);
            // 查核算单位和中支
            String BranchCode = new BLPrpDcompany().getAccountUnit(sch.
                    getComCode());
            String CenterCode = new BLPrpDcompany().getCenterCode(sch.
                    getComCode());
            sch.setBranchCode(BranchCode);
            sch.setCenterCode(CenterCode);
            sch.setLevels(3);
            sch.setItemCode("YJPK_JQX_CX");
            sch.setCarkindcode(rs.getString("CarKindCode"));
            setArr(sch);
        }
        rs.close();
    }

    private static String escapeQuotes(String value) {
        // Doubles each single quote as literal text; null stays null.
        return value == null ? null : value.replace("'", "''");
    }

    public void getYJPKByCAR(DbPool pool,String start,String end,String yearMonth)throws Exception {
        // Builds YJPK_CAR rows with the same three-source payment union as the Oracle form of
        // getYJPKByJQX, each source also filtered on class 05. No delete runs first and no risk
        // code is set; level 2 is fixed.
        start = escapeQuotes(start);
        end = escapeQuotes(end);
        String s =
                "SELECT a.comcode AS ComCode, 'CNY',Usenaturecode,CarKindCode,SUM(a.SumPaid ) yjpk "
                +
                "FROM  ( SELECT B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode," +
                "B.BusinessNature, A.Currency,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears, A.KindCode," +
                "SUM(A.chargeAmount* decode(b.CoinsFlag,1,decode(p.CoinsRate,null,100,p.CoinsRate)/100,1)) AS SumPaid FROM PrpLcharge A,PrpCmain B,PrpCinsured C,PrpCitemCar D,PrpLclaim E,PrpLcompensate F,PrpCcoins p WHERE A.CompensateNo=F.CompensateNo " +
                "And B.PolicyNo=C.PolicyNo And B.PolicyNo=F.PolicyNo And B.PolicyNo=D.PolicyNo And E.ClaimNo=F.ClaimNo " +
                "AND F.UnderWriteEndDate BETWEEN '" + start +
                "' AND '" + end + "'" +
                " AND (E.canceldate is null OR E.canceldate > '" + end + "')" +
                " AND F.UnderWriteFlag IN ('1','3')" +
                " AND a.PolicyNo = p.PolicyNo(+) " +
                " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) " + " And C.InsuredFlag='1'"+
                " And B.classcode='05'"+
                " And B.riskcode='0507' AND SUBSTR(B.OthFlag,8,1) != 'N'"+
                " GROUP BY B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature," +
                " A.Currency,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,A.KindCode" +
                " UNION ALL " +
                " SELECT B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature," +
                " A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears," +
                " A.KindCode,SUM(A.SumRealpay* decode(b.CoinsFlag,1,decode(p.CoinsRate,null,100,p.CoinsRate)/100,1)) AS SumPaid" +
                " FROM PrpLloss A,PrpCmain B,PrpCinsured C,PrpCitemCar D,PrpLclaim E,PrpLcompensate F,PrpCcoins p" +
                " WHERE A.CompensateNo=F.CompensateNo And B.PolicyNo=C.PolicyNo" +
                " And B.PolicyNo=F.PolicyNo And B.PolicyNo=D.PolicyNo And E.ClaimNo=F.ClaimNo" +
                " AND F.UnderWriteEndDate BETWEEN '" + start +
                "' AND '" + end + "'" +
                " AND (E.canceldate is null OR E.canceldate > '" + end + "')" +
                " AND F.UnderWriteFlag IN ('1','3')" +
                " AND a.PolicyNo = p.PolicyNo(+) " +
                " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) " + " And C.InsuredFlag='1'"+
                " And B.classcode='05'"+
                " And B.riskcode='0507' AND SUBSTR(B.OthFlag,8,1) != 'N'"+
                " GROUP BY B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature," +
                " A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,A.KindCode  " +
                " UNION ALL " +
                " SELECT B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature," +
                " A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears," +
                " A.KindCode,SUM(A.SumRealpay* decode(b.CoinsFlag,1,decode(p.CoinsRate,null,100,p.CoinsRate)/100,1)) AS SumPaid" +
                " FROM PrpLpersonLoss A,PrpCmain B,PrpCinsured C,PrpCitemCar D,PrpLclaim E,PrpLcompensate F,PrpCcoins p" +
                " WHERE A.CompensateNo=F.CompensateNo And B.PolicyNo=C.PolicyNo" +
                " And B.PolicyNo=F.PolicyNo And B.PolicyNo=D.PolicyNo And E.ClaimNo=F.ClaimNo" +
                " AND F.UnderWriteEndDate BETWEEN '" + start +
                "' AND '" + end + "'" +
                " AND (E.canceldate is null OR E.canceldate > '" + end + "')" +
                " AND F.UnderWriteFlag IN ('1','3')" +
                " AND a.PolicyNo = p.PolicyNo(+) " +
                " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) " + " And C.InsuredFlag='1'"+
                " And B.classcode='05'"+
                " And B.riskcode='0507' AND SUBSTR(B.OthFlag,8,1) != 'N'"+
                " GROUP BY B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature," +
                " A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,A.KindCode" +
                " ) a,statcomcodemapping b" +
                " WHERE a.ComCode = b.cciccomcode"
                +
                " Group By a.comcode,a.Usenaturecode,a.CarKindCode ";

        ResultSet rs = pool.query(s);
        AccDmiddleKindSchema sch = null;
        while (rs.next()) {
            // 把数据填入AccDmiddleKindSchema
            sch = new AccDmiddleKindSchema();
            sch.setYearMonth(yearMonth);
            sch.setComCode(rs.getString("comcode"));
            sch.setClassCode("05");
            sch.setUsenaturecode(rs.getString("Usenaturecode"));
            sch.setPolicyCount(0);
            sch.setSumPremium(0.0);
            sch.setClaimCount(0);
            // The summed payment from the three sources is stored in EndCasePaid.
            sch.setEndCasePaid(Double.parseDouble(rs.getString("yjpk")));
            sch.setFciPremium(0.0);
            sch.setFcoPremium(0.0);
            // 查核算单位和中支
            String BranchCode = new BLPrpDcompany().getAccountUnit(sch.
                    getComCode());
            String CenterCode = new BLPrpDcompany().getCenterCode(sch.
                    getComCode());
            sch.setBranchCode(BranchCode);
            sch.setCenterCode(CenterCode);
            sch.setLevels(2);
            sch.setItemCode("YJPK_CAR");
            sch.setCarkindcode(rs.getString("CarKindCode"));
            setArr(sch);
        }
        rs.close();
    }


    public void getLAJSByClass(DbPool dbpool, String iStartDate, String iEndDate, String yearMonth) throws Exception{
    	String sqlStatement = "";
    	// Counts claims closed in the window (EndCaseDate between the dates) and not cancelled by
    	// the end date, excluding risks 0507, 0577 and 0587, replacing the month's LAJS_XL rows.
    	sqlStatement = "Delete from accDmiddle where itemcode='LAJS_XL' and yearmonth='"+ yearMonth + "'";
    	dbpool.delete(sqlStatement);
    	
    	String DBType = SysConfig.getProperty("DBTYPE");
    	if (DBType.equals("DB2")){
    		// The car item and company mapping are outer joins, so claims without them still
    		// count; Count(*) counts joined rows, so a claim whose policy has two car items counts
    		// twice. The DB2 form groups per company and class only.
    		sqlStatement = "SELECT Lcm.comcode AS ComCode, classcode,Count(*) lajs " +
			"FROM  prpLclaim lcm left outer join prpCitemCar cc on lcm.PolicyNo=cc.PolicyNo " +
			"left outer join statcomcodemapping scm on lcm.comcode = scm.cciccomcode WHERE   lcm.riskcode  not in  ('0507','0577','0587')   AND lcm.EndCaseDate BETWEEN '"+ iStartDate + "' " +
			" AND '" + iEndDate + "' " +
			" AND (lcm.canceldate is null OR lcm.canceldate > '" + iEndDate + "')" +
			" GROUP BY Lcm.comcode,Lcm.classcode ";
    	} else {
            // Oracle form adds the risk code and the decoded business flag to the grouping.
            sqlStatement = "SELECT Lcm.comcode AS ComCode, classcode,Lcm.Riskcode,decode(lcm.businesstype1,'00',1,'01',2,'02',3) as businessflag,Count(*) lajs " +
                    "FROM  prpLclaim lcm,prpCitemCar cc,statcomcodemapping scm  " +
                    "WHERE lcm.PolicyNo=cc.PolicyNo(+)  AND lcm.riskcode not in  ('0507','0577','0587')  " +
                    " AND lcm.comcode = scm.cciccomcode(+) AND lcm.EndCaseDate BETWEEN '"+ iStartDate + "' " +
                    " AND '" + iEndDate + "' " +
                    " AND (lcm.canceldate is null OR lcm.canceldate > '" + iEndDate + "')" +
                    " GROUP BY Lcm.comcode,Lcm.classcode,Lcm.riskcode,decode(lcm.businesstype1,'00',1,'01',2,'02',3) ";
    	}
    	ResultSet resultSet = dbpool.query(sqlStatement);
    	AccDmiddleKindSchema accDmiddleKindSchema = null;
    	while (resultSet.next()){
    		accDmiddleKindSchema = new AccDmiddleKindSchema();
    		accDmiddleKindSchema.setYearMonth(yearMonth);
    		accDmiddleKindSchema.setComCode(resultSet.getString("comcode"));
    		accDmiddleKindSchema.setClassCode(resultSet.getString("classcode"));
    		accDmiddleKindSchema.setRiskCode(resultSet.getString("riskcode"));
    		accDmiddleKindSchema.setUsenaturecode(resultSet.getString("businessflag"));
    		accDmiddleKindSchema.setPolicyCount(0);
    		accDmiddleKindSchema.setSumPremium(0);
    		// lajs is the claim count, parsed as an int into ClaimCount; the business flag goes
    		// into Usenaturecode.
    		accDmiddleKindSchema.setClaimCount(Integer.parseInt(resultSet.getString("lajs")));
    		accDmiddleKindSchema.setEndCasePaid(0);
    		accDmiddleKindSchema.setFciPremium(0);
    		accDmiddleKindSchema.setFcoPremium(0);
    		accDmiddleKindSchema.setLevels(1);
            
            String branchCode=new BLPrpDcompany().getAccountUnit(accDmiddleKindSchema.getComCode());
            String centerCode=new BLPrpDcompany().getCenterCode(accDmiddleKindSchema.getComCode());
            accDmiddleKindSchema.setBranchCode(branchCode);
            accDmiddleKindSchema.setCenterCode(centerCode);
            	 accDmiddleKindSchema.setItemCode("LAJS_XL");
            	 accDmiddleKindSchema.setCarkindcode("");
             setArr(accDmiddleKindSchema);
    	}
    	resultSet.close();
    	
    }

    
    public void getLAJSByClass(DbPool dbpool, String iStartDate, String iEndDate, String yearMonth,String strClassCondition,int comLevel,String flag) throws Exception{
    	String sqlStatement = "";
    	// Slice variant over accDmiddle: deletes the slice's LAJS_XL rows, then on Oracle counts
    	// closed, uncancelled claims of the share companies configured for the slice, excluding
    	// risks YAB0 and YAB1, per company, class, risk, business flag, share company, car kind
    	// and use nature.
    	sqlStatement = "Delete from accDmiddle where itemcode='LAJS_XL' and yearmonth='"+ yearMonth + "'" +
        " and YearMonth='"+ yearMonth + "'" +
        " and comlevel='"+ comLevel + "'" +
        " and shareflag='"+ flag + "'" +
        " and shareclasscode='"+ strClassCondition+ "'";
        dbpool.delete(sqlStatement);
    	String DBType = SysConfig.getProperty("DBTYPE");
    	if (DBType.equals("DB2")){
    		sqlStatement = "SELECT Lcm.comcode AS ComCode, classcode,Count(*) lajs " +
			"FROM  prpLclaim lcm left outer join prpCitemCar cc on lcm.PolicyNo=cc.PolicyNo " +
			"left outer join statcomcodemapping scm on lcm.comcode = scm.cciccomcode WHERE   lcm.riskcode  not in  ('0507','0577','0587')   AND lcm.EndCaseDate BETWEEN '"+ iStartDate + "' " +
			" AND '" + iEndDate + "' " +
			" AND (lcm.canceldate is null OR lcm.canceldate > '" + iEndDate + "')" +
			" GROUP BY Lcm.comcode,Lcm.classcode ";
    	} else {
    		// Only this branch joins accdsharecompany and applies the class condition; the DB2
    		// statement above is the same as in the four-argument form.
    		sqlStatement = "SELECT Lcm.comcode AS ComCode, classcode,Lcm.Riskcode,decode(lcm.businesstype1,'00',1,'01',2,'02',3) as businessflag, y.shareCentercode as shareComCode,r.carkindCode,r.usenaturecode,Count(*) lajs " +
			"FROM  prpLclaim lcm,prpCitemCar r,accdsharecompany y  WHERE lcm.PolicyNo=r.PolicyNo(+)  AND lcm.comcode = y.comcode " +
			"and lcm.riskcode not in ('YAB0','YAB1')  AND (lcm.canceldate is null OR lcm.canceldate > '" + iEndDate + "')" +
			" and y.yearmonth = '"+ yearMonth + "'" +
			" and y.comlevel = '"+ comLevel + "'" +
			" and y.shareflag = '"+ flag + "'" +
					" AND lcm.EndCaseDate BETWEEN '"+ iStartDate + "' " +
					" AND '" + iEndDate + "' ";
			// class condition "00" means no restriction on the class code
			if(!"00".equals(strClassCondition)){
			sqlStatement += " AND lcm.ClassCode = '"+ strClassCondition + "' " ;
				}
			if  ("00".equals(strClassCondition)) { 
				}
				// The GROUP BY is appended after the optional class filter so the filter stays
				// inside the WHERE clause.
				sqlStatement +=	 " GROUP BY Lcm.comcode,Lcm.classcode,Lcm.riskcode,decode(lcm.businesstype1,'00',1,'01',2,'02',3), y.shareCentercode,r.carkindCode,r.usenaturecode";
    	}
    	ResultSet resultSet = dbpool.query(sqlStatement);
    	AccDmiddleKindSchema accDmiddleKindSchema = null;
    	while (resultSet.next()){
    		accDmiddleKindSchema = new AccDmiddleKindSchema();
    		accDmiddleKindSchema.setYearMonth(yearMonth);
    		accDmiddleKindSchema.setComCode(resultSet.getString("comcode"));
    		accDmiddleKindSchema.setClassCode(resultSet.getString("classcode"));
    		accDmiddleKindSchema.setRiskCode(resultSet.getString("riskcode"));
    		accDmiddleKindSchema.setUsenaturecode(resultSet.getString("usenaturecode"));
    		accDmiddleKindSchema.setBusinessflag(resultSet.getString("businessflag"));
    		accDmiddleKindSchema.setPolicyCount(0);
    		accDmiddleKindSchema.setSumPremium(0);
    		accDmiddleKindSchema.setClaimCount(Integer.parseInt(resultSet.getString("lajs")));
    		accDmiddleKindSchema.setEndCasePaid(0);
    		accDmiddleKindSchema.setFciPremium(0);
    		accDmiddleKindSchema.setFcoPremium(0);
    		accDmiddleKindSchema.setLevels(1);
            
            String branchCode=new BLPrpDcompany().getAccountUnit(accDmiddleKindSchema.getComCode());
            String centerCode=new BLPrpDcompany().getCenterCode(accDmiddleKindSchema.getComCode());
            accDmiddleKindSchema.setBranchCode(branchCode);
            accDmiddleKindSchema.setCenterCode(centerCode);
            accDmiddleKindSchema.setItemCode("LAJS_XL");
            accDmiddleKindSchema.setCarkindcode(resultSet.getString("carkindcode"));
            // Slice keys are copied so the next run's delete finds these rows; ShearClassCode
            // keeps the requested condition.
            accDmiddleKindSchema.setComLevel(comLevel+"");
            accDmiddleKindSchema.setShareComCode(resultSet.getString("shareComcode"));
            accDmiddleKindSchema.setShearClassCode(strClassCondition);
            accDmiddleKindSchema.setShareFlag(flag);

            setArr(accDmiddleKindSchema);
    	}
    	resultSet.close();
    	
    }

    public void getLAJSByClassCode(DbPool dbpool, String iStartDate, String iEndDate, String yearMonth,String strClassCondition) throws Exception{
    	String sqlStatement = "";
    	// Replaces the month's LAJS_XL rows with class-level claim counts.
    	sqlStatement = "Delete from accDmiddle where itemcode='LAJS_XL' and yearmonth='"+ yearMonth + "'";
    	dbpool.delete(sqlStatement);
    	String DBType = SysConfig.getProperty("DBTYPE");
    	if (DBType.equals("DB2")){
			sqlStatement = "SELECT Lcm.comcode AS ComCode, classcode,Count(*) lajs " +
			"FROM  prpLclaim lcm left outer join prpCitemCar cc on lcm.PolicyNo=cc.PolicyNo " +
			"left outer join statcomcodemapping scm on lcm.comcode = scm.cciccomcode WHERE   lcm.riskcode  not in  ('0507','0577','0587')   AND lcm.EndCaseDate BETWEEN '"+ iStartDate + "' " +
			" AND '" + iEndDate + "' " +
			" AND (lcm.canceldate is null OR lcm.canceldate > '" + iEndDate + "')" +
			" GROUP BY Lcm.comcode,Lcm.classcode ";
    	} else {
			// Oracle form: the class list is pasted inside IN ( ) and the decoded business flag is
			// added to the grouping.
			sqlStatement = "SELECT Lcm.comcode AS ComCode, classcode,decode(lcm.businesstype1,'00',1,'01',2,'02',3) as businessflag,Count(*) lajs " +
		"FROM  prpLclaim lcm,prpCitemCar cc,statcomcodemapping scm  WHERE lcm.PolicyNo=cc.PolicyNo(+) " +
			" AND lcm.classcode  in  ("+strClassCondition+ ")  "+
			" AND lcm.comcode = scm.cciccomcode(+) AND lcm.EndCaseDate BETWEEN '"+ iStartDate + "' " +
			" AND '" + iEndDate + "' " +
			" AND (lcm.canceldate is null OR lcm.canceldate > '" + iEndDate + "')" +
			" GROUP BY Lcm.comcode,Lcm.classcode,decode(lcm.businesstype1,'00',1,'01',2,'02',3) ";
    	}
    				System.err.println("**********各险类的立案件数************"+sqlStatement);
    	ResultSet resultSet = dbpool.query(sqlStatement);
    	AccDmiddleKindSchema accDmiddleKindSchema = null;
    	while (resultSet.next()){
    		accDmiddleKindSchema = new AccDmiddleKindSchema();
    		accDmiddleKindSchema.setYearMonth(yearMonth);
    		accDmiddleKindSchema.setComCode(resultSet.getString("comcode"));
    		accDmiddleKindSchema.setClassCode(resultSet.getString("classcode"));
    		// Risk 0000 for class-level rows, with the business flag in Usenaturecode.
    		accDmiddleKindSchema.setRiskCode("0000");
    		accDmiddleKindSchema.setUsenaturecode(resultSet.getString("businessflag"));

    		accDmiddleKindSchema.setPolicyCount(0);
    		accDmiddleKindSchema.setSumPremium(0);
    		accDmiddleKindSchema.setClaimCount(Integer.parseInt(resultSet.getString("lajs")));
    		accDmiddleKindSchema.setEndCasePaid(0);
    		accDmiddleKindSchema.setFciPremium(0);
    		accDmiddleKindSchema.setFcoPremium(0);
    		accDmiddleKindSchema.setLevels(1);
            
            String branchCode=new BLPrpDcompany().getAccountUnit(accDmiddleKindSchema.getComCode());
            String centerCode=new BLPrpDcompany().getCenterCode(accDmiddleKindSchema.getComCode());
            accDmiddleKindSchema.setBranchCode(branchCode);
            accDmiddleKindSchema.setCenterCode(centerCode);
            	 accDmiddleKindSchema.setItemCode("LAJS_XL");
            	 accDmiddleKindSchema.setCarkindcode("");
             setArr(accDmiddleKindSchema);
    	}
    	resultSet.close();
    }

	public void getLAJSByJQXSUM(DbPool dbpool, String iStartDate, String iEndDate, String yearMonth) throws Exception{
		// Counts closed, uncancelled claims of risks 0507, 0577 and 0587 per company, class and
		// risk, filed as LAJS_JQX rows under class D1, level 2 and use nature 1.
		String sqlDel = "Delete from accDmiddle where ItemCode='LAJS_JQX' and YearMonth='"+ yearMonth + "'";
		dbpool.delete(sqlDel);
		String sqlStatement = "";
    	String DBType = SysConfig.getProperty("DBTYPE");
    	if (DBType.equals("DB2")){
			sqlStatement = "SELECT Lcm.comcode AS ComCode, Lcm.classcode,Lcm.riskcode as RiskCode,Count(*) lajs " +
							"FROM  prpLclaim lcm left outer join prpCitemCar cc on lcm.PolicyNo=cc.PolicyNo " +
							"left outer join statcomcodemapping scm on lcm.comcode = scm.cciccomcode WHERE  " +
							"lcm.riskcode  in  ('0507','0577','0587')   AND lcm.EndCaseDate BETWEEN '"+ iStartDate + "' " +
							" AND '" + iEndDate + "' " +
							" AND (lcm.canceldate is null OR lcm.canceldate > '" + iEndDate + "')" +
							" GROUP BY Lcm.comcode,Lcm.classcode,Lcm.riskcode ";
    	} else {
			sqlStatement = "SELECT Lcm.comcode AS ComCode, Lcm.classcode,Lcm.riskcode ,Count(*) lajs " +
					"FROM  prpLclaim lcm,prpCitemCar cc,statcomcodemapping scm  WHERE lcm.PolicyNo=cc.PolicyNo(+) " +
					" AND lcm.comcode = scm.cciccomcode(+) AND lcm.riskcode  in  ('0507','0577','0587')   " +
					"AND lcm.EndCaseDate BETWEEN '"+ iStartDate + "' " +
					" AND '" + iEndDate + "' " +
					" AND (lcm.canceldate is null OR lcm.canceldate > '" + iEndDate + "')" +
					" GROUP BY Lcm.comcode,Lcm.classcode,Lcm.riskcode ";		
    	}
    	ResultSet resultSet = dbpool.query(sqlStatement);
    	AccDmiddleKindSchema accDmiddleKindSchema = null;
    	while (resultSet.next()){
    		accDmiddleKindSchema = new AccDmiddleKindSchema();
    		accDmiddleKindSchema.setYearMonth(yearMonth);
    		accDmiddleKindSchema.setComCode(resultSet.getString("comcode"));
    		accDmiddleKindSchema.setClassCode("D1");
    		accDmiddleKindSchema.setRiskCode(resultSet.getString("riskcode"));
    		accDmiddleKindSchema.setUsenaturecode("1");
    		accDmiddleKindSchema.setPolicyCount(0);
    		accDmiddleKindSchema.setSumPremium(0);
    		// The count goes into ClaimCount; amounts stay zero.
    		accDmiddleKindSchema.setClaimCount(Integer.parseInt(resultSet.getString("lajs")));
    		accDmiddleKindSchema.setEndCasePaid(0);
            
    		accDmiddleKindSchema.setFciPremium(0);
    		accDmiddleKindSchema.setFcoPremium(0);
            
            String branchCode=new BLPrpDcompany().getAccountUnit(accDmiddleKindSchema.getComCode());
            String centerCode=new BLPrpDcompany().getCenterCode(accDmiddleKindSchema.getComCode());
            accDmiddleKindSchema.setBranchCode(branchCode);
            accDmiddleKindSchema.setCenterCode(centerCode);
            accDmiddleKindSchema.setItemCode("LAJS_JQX");
            accDmiddleKindSchema.setLevels(2);
            accDmiddleKindSchema.setCarkindcode("");
             setArr(accDmiddleKindSchema);
    	}
    	resultSet.close();
	}

	public void getLAJSByJQX(DbPool dbpool, String iStartDate, String iEndDate, String yearMonth) throws Exception{
    	String sqlStatement = "";
    	// Counts closed, uncancelled risk-0507 claims per company, class, use nature and car kind,
    	// taking the vehicle fields from the policy's car item through an outer join, into
    	// LAJS_JQX_CX rows at level 3.
    	sqlStatement = "Delete from accDmiddle where itemcode='LAJS_JQX_CX' and yearmonth='"+ yearMonth + "'";
    	dbpool.delete(sqlStatement);
    	String DBType = SysConfig.getProperty("DBTYPE");
    	if (DBType.equals("DB2")){
			sqlStatement = "SELECT Lcm.comcode AS ComCode, classcode,Usenaturecode,CarKindcode,Count(*) lajs " +
			"FROM  prpLclaim lcm left outer join prpCitemCar cc on lcm.PolicyNo=cc.PolicyNo " +
			"left outer join statcomcodemapping scm on lcm.comcode = scm.cciccomcode WHERE  lcm.riskcode='0507'  AND lcm.EndCaseDate BETWEEN '"+ iStartDate + "' " +
			" AND '" + iEndDate + "' " +
			" AND (lcm.canceldate is null OR lcm.canceldate > '" + iEndDate + "')" +
			" GROUP BY Lcm.comcode,Lcm.classcode,cc.Usenaturecode,cc.CarKindcode ";
    	} else {
    		// Oracle form adds Lcm.riskcode to output and grouping.
    		sqlStatement = "SELECT Lcm.comcode AS ComCode, classcode,Lcm.riskcode,Usenaturecode,CarKindcode,Count(*) lajs " +
			"FROM  prpLclaim lcm,prpCitemCar cc,statcomcodemapping scm  WHERE lcm.PolicyNo=cc.PolicyNo(+) " +
			" AND lcm.comcode = scm.cciccomcode(+) AND lcm.riskcode='0507'  AND lcm.EndCaseDate BETWEEN '"+ iStartDate + "' " +
			" AND '" + iEndDate + "' " +
			" AND (lcm.canceldate is null OR lcm.canceldate > '" + iEndDate + "')" +
			" GROUP BY Lcm.comcode,Lcm.classcode,Lcm.riskcode,cc.Usenaturecode,cc.CarKindcode ";		
    	}
    	ResultSet resultSet = dbpool.query(sqlStatement);
    	AccDmiddleKindSchema accDmiddleKindSchema = null;
    	while (resultSet.next()){
    		accDmiddleKindSchema = new AccDmiddleKindSchema();
    		accDmiddleKindSchema.setYearMonth(yearMonth);
    		accDmiddleKindSchema.setComCode(resultSet.getString("comcode"));
    		accDmiddleKindSchema.setClassCode(resultSet.getString("classcode"));
    		accDmiddleKindSchema.setRiskCode(resultSet.getString("riskcode"));
    		accDmiddleKindSchema.setUsenaturecode(resultSet.getString("Usenaturecode"));
    		accDmiddleKindSchema.setPolicyCount(0);
    		accDmiddleKindSchema.setSumPremium(0);
    		accDmiddleKindSchema.setClaimCount(Integer.parseInt(resultSet.getString("lajs")));
    		accDmiddleKindSchema.setEndCasePaid(0);
            
    		accDmiddleKindSchema.setFciPremium(0);
    		accDmiddleKindSchema.setFcoPremium(0);
            
            String branchCode=new BLPrpDcompany().getAccountUnit(accDmiddleKindSchema.getComCode());
            String centerCode=new BLPrpDcompany().getCenterCode(accDmiddleKindSchema.getComCode());
            accDmiddleKindSchema.setBranchCode(branchCode);
            accDmiddleKindSchema.setCenterCode(centerCode);
            accDmiddleKindSchema.setLevels(3);
            accDmiddleKindSchema.setItemCode("LAJS_JQX_CX");
            // Car kind comes from the outer-joined car item and is null for claims without one.
            accDmiddleKindSchema.setCarkindcode(resultSet.getString("CarKindcode"));
             setArr(accDmiddleKindSchema);
    	}
    	resultSet.close();
	}


  public void getLAJSByCAR(DbPool dbpool, String iStartDate, String iEndDate, String yearMonth) throws Exception {
    // Counts closed, uncancelled class 05 claims other than risk 0507 per company, use nature and
    // car kind into LAJS_CAR rows at level 2. No delete runs first, the statement uses Oracle (+)
    // joins without a DBTYPE switch, and the dates are escaped through sqlText.
    String sqlStatement;
    ResultSet resultSet;
    /* 赔案件数(车险) ItemCode = 'LAJS_CAR'*/
    sqlStatement = "SELECT Lcm.comcode AS ComCode, "
                 + "classcode,Usenaturecode,CarKindcode,Count(*) lajs "
                 + "FROM  prpLclaim lcm,prpCitemCar cc,statcomcodemapping scm "
                 + " WHERE lcm.PolicyNo=cc.PolicyNo(+) "
                 + " AND lcm.comcode = scm.cciccomcode(+)"
                 + " AND lcm.riskcode!='0507' "
                 + " AND lcm.classcode='05' "
                 + " AND lcm.EndCaseDate BETWEEN '" + sqlText(iStartDate) + "' ";
    sqlStatement = sqlStatement + " AND '" + sqlText(iEndDate) + "' ";
    sqlStatement = sqlStatement + " AND (lcm.canceldate is null OR lcm.canceldate > '" + sqlText(iEndDate) + "')";
    sqlStatement = sqlStatement + " GROUP BY Lcm.comcode,Lcm.classcode,cc.Usenaturecode,cc.CarKindcode ";

    resultSet = dbpool.query(sqlStatement);

    AccDmiddleKindSchema dmiddleKindSchema = null;
    while (resultSet.next()) {
      dmiddleKindSchema = new AccDmiddleKindSchema();
      dmiddleKindSchema.setYearMonth(yearMonth);
      dmiddleKindSchema.setComCode(resultSet.getString("comcode"));
      dmiddleKindSchema.setClassCode(resultSet.getString("classcode"));
      dmiddleKindSchema.setUsenaturecode(resultSet.getString("Usenaturecode"));
      dmiddleKindSchema.setPolicyCount(0);
      dmiddleKindSchema.setSumPremium(0.00);
      // lajs becomes ClaimCount; no risk code is set on these rows.
      dmiddleKindSchema.setClaimCount(Integer.parseInt(resultSet.getString("lajs")));
      dmiddleKindSchema.setEndCasePaid(0.00);
      dmiddleKindSchema.setFciPremium(0.00);
      dmiddleKindSchema.setFcoPremium(0.00);
      String branchCode = new BLPrpDcompany().getAccountUnit(dmiddleKindSchema.
              getComCode());
      String centerCode = new BLPrpDcompany().getCenterCode(dmiddleKindSchema.
              getComCode());
      dmiddleKindSchema.setBranchCode(branchCode);
      dmiddleKindSchema.setCenterCode(centerCode);

      dmiddleKindSchema.setLevels(2);
      dmiddleKindSchema.setItemCode("LAJS_CAR");
      dmiddleKindSchema.setCarkindcode(resultSet.getString("CarKindcode"));
      this.setArr(dmiddleKindSchema);
    }
    resultSet.close();
  }

  public void getFCBFByClass(DbPool dbpool
                             , String iStartDate
                             , String iEndDate
                             , String yearMonth
                             , String strClassCondition
                             , int comLevel
                             , String flag) throws Exception {
    // Rebuilds the FCBF_XL rows of one share slice in accDmiddle from fsobranchd payment records:
    // policy payments matched to fcorepolicy and endorsement payments matched to fporeendor,
    // summed per class, company, risk, business flag, share company, car kind and use nature, with
    // the absolute total stored as FcoPremium.
    String sqlStatement;
    ResultSet resultSet;
    /*　分出保费(险类别) ItemCode = 'FCBF_XL'*/
    //删除
    sqlStatement = "Delete from accDmiddle "
                   + "where itemcode='FCBF_XL' "
                   + "and yearmonth='" + sqlText(yearMonth) + "'"
                   + " and YearMonth='" + sqlText(yearMonth) + "'"
                   + " and comlevel='" + comLevel + "'"
                   + " and shareflag='" + sqlText(flag) + "'"
                   + " and shareclasscode='" + sqlText(strClassCondition) + "'";
    // The delete is narrowed to the slice keys, all escaped through sqlText except the int
    // comLevel.
    dbpool.delete(sqlStatement);

    // Policy half: fsobranchd rows with paytype P and accpaydate in the window, other than
    // reinsmode 181 and 182, matched to fcorepolicy on recertifyno = repolicyno and to the
    // original policy for business type and car item. The share company is matched on the payment
    // record's comcode here but on fporeendor's comcode in the endorsement half.
    sqlStatement = " Select classcode,comcode,riskcode,businessflag,shareComCode,carkindCode,usenaturecode,abs(Sum(payvalue)) FcoPremium From ("
                   + "  Select a.classcode,a.comcode,a.riskcode,decode(c.businesstype1,'00',1,'01',2,'02',3) as businessflag, y.shareCentercode as shareComCode,r.carkindCode,r.usenaturecode,Sum(payvalue) payvalue From fcorepolicy a,"
                   + "(  Select * From fsobranchd Where paytype='P' And accpaydate Between  '"
                   + sqlText(iStartDate) + "' and '"
                   + sqlText(iEndDate) + "'"
                   +
                   "  And reinsmode Not In('181','182') "
                   +
                   ") b,prpcmainorigin c ,prpCitemCar r,accdsharecompany y "
                   + " Where a.repolicyno=b.recertifyno  and a.policyno = c.policyno "
                   + " and c.policyNo=r.policyNo(+)"
                   + " and b.comcode=y.comcode"
                   + " and c.riskcode not in ('YAB0','YAB1') "
                   + " and y.yearmonth = '" + sqlText(yearMonth) + "'"
                   + " and y.comlevel = '" + comLevel + "'"
                   + " and y.shareflag = '" + sqlText(flag) + "'";
     // A specific class filters fcorepolicy's class; condition 00 excludes class 28 in this half
     // only.
     if(!"00".equals(strClassCondition)){
         sqlStatement = sqlStatement
                        + " AND a.ClassCode = '" + sqlText(strClassCondition) + "' ";
     }
     if(("00").equals(strClassCondition)){
         sqlStatement = sqlStatement
            + " AND a.ClassCode <> '28' ";
     }
    // Endorsement half: paytype E records matched to fporeendor through reendorno and to prppmain
    // through the endorsement number, with the car item taken from the endorsed policy.
    sqlStatement = sqlStatement + " Group By a.classcode ,a.comcode,a.riskcode,decode(c.businesstype1,'00',1,'01',2,'02',3), "
                   + "y.shareCentercode,r.carkindCode,r.usenaturecode"
                   + " union all"
                   + " Select a.classcode,a.comcode,a.riskcode,decode(p.businesstype1,'00',1,'01',2,'02',3) as businessflag, y.shareCentercode as shareComCode,r.carkindCode,r.usenaturecode,Sum(payvalue) payvalue From fporeendor a,"
                   + " (Select * From fsobranchd  Where paytype='E' And accpaydate Between '"
                   + sqlText(iStartDate) + "' and '"
                   + sqlText(iEndDate) + "'"
                   +
                   " And reinsmode Not In('181','182'))b,prppmain p,prpCitemCar r,accdsharecompany y  "
                   + "  Where a.reendorno =b.recertifyno  and a.endorno=p.endorseno "
                   + " and a.comcode=y.comcode and p.policyNo=r.policyNo(+)"
                   + " and p.riskcode not in ('YAB0','YAB1') "
                   + " and y.yearmonth = '" + sqlText(yearMonth) + "'"
                   + " and y.comlevel = '" + comLevel + "'"
                   + " and y.shareflag = '" + sqlText(flag) + "'";
    // The endorsement half gets the exact-class filter, but nothing for 00.
    if(!"00".equals(strClassCondition)){
        sqlStatement = sqlStatement
                       + " AND a.ClassCode = '" + sqlText(strClassCondition) + "' ";
    }
    if(("00").equals(strClassCondition)){

    }
    // abs of the outer sum stores a non-negative FcoPremium: payments of -500 and +200 for one key
    // give 300.
    sqlStatement = sqlStatement + " Group By a.classcode,a.comcode,a.riskcode,decode(p.businesstype1,'00',1,'01',2,'02',3), "
        + "y.shareCentercode,r.carkindCode,r.usenaturecode) A  Group By classcode,comcode ,riskcode,businessflag,shareComCode,carkindCode,usenaturecode";

    // The finished statement is printed to standard error.
    System.err.println("*********分出保费分险类*************" + sqlStatement);
    resultSet = dbpool.query(sqlStatement);

    AccDmiddleKindSchema dmiddleKindSchema = null;

    while (resultSet.next()) {
      dmiddleKindSchema = new AccDmiddleKindSchema();
      dmiddleKindSchema.setYearMonth(yearMonth);
      dmiddleKindSchema.setComCode(resultSet.getString("comcode"));
      dmiddleKindSchema.setClassCode(resultSet.getString("classcode"));
      dmiddleKindSchema.setRiskCode(resultSet.getString("riskcode"));
      dmiddleKindSchema.setUsenaturecode(resultSet.getString("usenaturecode"));
      dmiddleKindSchema.setBusinessflag(resultSet.getString("businessflag"));
      dmiddleKindSchema.setPolicyCount(0);
      dmiddleKindSchema.setSumPremium(0.00);
      dmiddleKindSchema.setClaimCount(0);
      dmiddleKindSchema.setEndCasePaid(0.00);
      dmiddleKindSchema.setFciPremium(0.00);
      // The amount goes into FcoPremium; the other amount fields stay zero.
      dmiddleKindSchema.setFcoPremium(Double.parseDouble(resultSet.getString(
          "FcoPremium")));

      String branchCode = new BLPrpDcompany().getAccountUnit(dmiddleKindSchema.
              getComCode());
      String centerCode = new BLPrpDcompany().getCenterCode(dmiddleKindSchema.
              getComCode());
      dmiddleKindSchema.setBranchCode(branchCode);
      dmiddleKindSchema.setCenterCode(centerCode);

      dmiddleKindSchema.setLevels(1);
      dmiddleKindSchema.setItemCode("FCBF_XL");
      dmiddleKindSchema.setCarkindcode(resultSet.getString("carkindcode"));
      // Slice keys are copied so the next run's delete for this slice finds these rows.
      dmiddleKindSchema.setComLevel(comLevel + "");
      dmiddleKindSchema.setShareComCode(resultSet.getString("shareComcode"));
      dmiddleKindSchema.setShearClassCode(strClassCondition);
      dmiddleKindSchema.setShareFlag(flag);
      this.setArr(dmiddleKindSchema);

    }
    resultSet.close();
  }

  public void getFCBFByClassCode(DbPool dbpool, String iStartDate, String iEndDate,
          String yearMonth,String strClassCondition) throws Exception {
  	// Class-level FCBF_XL rows for a list of classes, replacing every FCBF_XL row of the month:
  	// the list is pasted inside IN ( ) in both fsobranchd subqueries, filtering on the payment
  	// record's class.
  	String sqlStatement;
      ResultSet resultSet;
      /*　分出保费(险类别) ItemCode = 'FCBF_XL'*/
      //删除
      sqlStatement = "Delete from accDmiddle "
                     + "where itemcode='FCBF_XL' "
                     + "and yearmonth='" + sqlText(yearMonth) + "'";

      dbpool.delete(sqlStatement);

      // The endorsement half also groups by a.riskcode, so it yields several rows per company and
      // class that the outer grouping sums back together.
      sqlStatement = " Select classcode,comcode,businessflag,abs(Sum(payvalue)) FcoPremium From ("
      + "  Select a.classcode,a.comcode,decode(c.businesstype1,'00',1,'01',2,'02',3) as businessflag,Sum(payvalue) payvalue From fcorepolicy a,"
      + "(  Select * From fsobranchd Where paytype='P' And accpaydate Between  '"
      + sqlText(iStartDate) + "' and '"
      + sqlText(iEndDate) + "'"
      +
      "  And reinsmode Not In('181','182') "
     + " And ClassCOde   in  ("
     + strClassCondition
     + ")  ) b,prpcmainorigin c  "
      + " Where a.repolicyno=b.recertifyno  and a.policyno = c.policyno "

      + " Group By a.classcode ,a.comcode,decode(c.businesstype1,'00',1,'01',2,'02',3)"
      + " union all"
      + " Select a.classcode,a.comcode,decode(p.businesstype1,'00',1,'01',2,'02',3) as businessflag,Sum(payvalue) payvalue From fporeendor a,"
      + " (Select * From fsobranchd  Where paytype='E' And accpaydate Between '"
      + sqlText(iStartDate) + "' and '"
      + sqlText(iEndDate) + "'"
      + "  And  ClassCOde   in  ("
      + strClassCondition +
      ")    And reinsmode Not In('181','182'))b,prppmain p "
      + "  Where a.reendorno =b.recertifyno  and a.endorno=p.endorseno "

      + " Group By a.classcode,a.comcode,a.riskcode,decode(p.businesstype1,'00',1,'01',2,'02',3)) A "
      + " Group By classcode,comcode,businessflag";

      System.err.println("*********分出保费分险类*************" + sqlStatement);
      resultSet = dbpool.query(sqlStatement);

      AccDmiddleKindSchema dmiddleKindSchema = null;

      while (resultSet.next()) {
        dmiddleKindSchema = new AccDmiddleKindSchema();
        dmiddleKindSchema.setYearMonth(yearMonth);
        dmiddleKindSchema.setComCode(resultSet.getString("comcode"));
        dmiddleKindSchema.setClassCode(resultSet.getString("classcode"));
        // Risk 0000 for class-level rows, with the business flag in Usenaturecode.
        dmiddleKindSchema.setRiskCode("0000");
        dmiddleKindSchema.setUsenaturecode(resultSet.getString("businessflag"));
        dmiddleKindSchema.setPolicyCount(0);
        dmiddleKindSchema.setSumPremium(0.00);
        dmiddleKindSchema.setClaimCount(0);
        dmiddleKindSchema.setEndCasePaid(0.00);
        dmiddleKindSchema.setFciPremium(0.00);
        dmiddleKindSchema.setFcoPremium(Double.parseDouble(resultSet.getString(
            "FcoPremium")));

        String branchCode = new BLPrpDcompany().getAccountUnit(dmiddleKindSchema.
                getComCode());
        String centerCode = new BLPrpDcompany().getCenterCode(dmiddleKindSchema.
                getComCode());
        dmiddleKindSchema.setBranchCode(branchCode);
        dmiddleKindSchema.setCenterCode(centerCode);

        dmiddleKindSchema.setLevels(1);
        dmiddleKindSchema.setItemCode("FCBF_XL");
        dmiddleKindSchema.setCarkindcode("");
        this.setArr(dmiddleKindSchema);
      }
      resultSet.close();
  }

  public void getFCBFByClass(DbPool dbpool, String iStartDate, String iEndDate,
                         String yearMonth) throws Exception {
    // Month-level FCBF_XL rows per company, class, risk and business flag, excluding risks 0507,
    // 0577 and 0587 inside the fsobranchd subqueries, with no share-company join; the delete
    // removes every FCBF_XL row of the month first.
    String sqlStatement;
    ResultSet resultSet;
    /*　分出保费(险类别) ItemCode = 'FCBF_XL'*/
    //删除
    sqlStatement = "Delete from accDmiddle "
                   + "where itemcode='FCBF_XL' "
                   + "and yearmonth='" + sqlText(yearMonth) + "'";

    dbpool.delete(sqlStatement);

    sqlStatement = " Select classcode,comcode,riskcode,businessflag,abs(Sum(payvalue)) FcoPremium From ("
                   + "  Select a.classcode,a.comcode,a.riskcode,decode(c.businesstype1,'00',1,'01',2,'02',3) as businessflag,Sum(payvalue) payvalue From fcorepolicy a,"
                   + "(  Select * From fsobranchd Where paytype='P' And accpaydate Between  '"
                   + sqlText(iStartDate) + "' and '"
                   + sqlText(iEndDate) + "'"
                   + "  And reinsmode Not In('181','182') "
                   + " And riskcode  not in  ('0507','0577','0587')  ) b,prpcmainorigin c  "
                   + " Where a.repolicyno=b.recertifyno  and a.policyno = c.policyno "
                   + " Group By a.classcode ,a.comcode,a.riskcode,decode(c.businesstype1,'00',1,'01',2,'02',3)"
                   + " union all"
                   + " Select a.classcode,a.comcode,a.riskcode,decode(p.businesstype1,'00',1,'01',2,'02',3) as businessflag,Sum(payvalue) payvalue From fporeendor a,"
                   + " (Select * From fsobranchd  Where paytype='E' And accpaydate Between '"
                   + sqlText(iStartDate) + "' and '"
                   + sqlText(iEndDate) + "'"
                   + "  And riskcode  not in  ('0507','0577','0587')    And reinsmode Not In('181','182'))b,prppmain p "
                   + "  Where a.reendorno =b.recertifyno  and a.endorno=p.endorseno "
                   + " Group By a.classcode,a.comcode,a.riskcode,decode(p.businesstype1,'00',1,'01',2,'02',3)) A "
                   + " Group By classcode,comcode ,riskcode,businessflag";

    // The outer abs makes FcoPremium non-negative before it is parsed.
    resultSet = dbpool.query(sqlStatement);

    AccDmiddleKindSchema dmiddleKindSchema = null;

    while (resultSet.next()) {
      dmiddleKindSchema = new AccDmiddleKindSchema();
      dmiddleKindSchema.setYearMonth(yearMonth);
      dmiddleKindSchema.setComCode(resultSet.getString("comcode"));
      dmiddleKindSchema.setClassCode(resultSet.getString("classcode"));
      dmiddleKindSchema.setRiskCode(resultSet.getString("riskcode"));
      dmiddleKindSchema.setUsenaturecode(resultSet.getString("businessflag"));
      dmiddleKindSchema.setPolicyCount(0);
      dmiddleKindSchema.setSumPremium(0.00);
      dmiddleKindSchema.setClaimCount(0);
      dmiddleKindSchema.setEndCasePaid(0.00);
      dmiddleKindSchema.setFciPremium(0.00);
      dmiddleKindSchema.setFcoPremium(Double.parseDouble(resultSet.getString(
          "FcoPremium")));

      String branchCode = new BLPrpDcompany().getAccountUnit(dmiddleKindSchema.
              getComCode());
      String centerCode = new BLPrpDcompany().getCenterCode(dmiddleKindSchema.
              getComCode());
      dmiddleKindSchema.setBranchCode(branchCode);
      dmiddleKindSchema.setCenterCode(centerCode);

      dmiddleKindSchema.setLevels(1);
      dmiddleKindSchema.setItemCode("FCBF_XL");
      dmiddleKindSchema.setCarkindcode("");
      this.setArr(dmiddleKindSchema);
    }
    resultSet.close();
  }

  public void generateData(DbPool dbpool, String iStartDate, String iEndDate,
                           String yearMonth) throws Exception {
  }

  public void insertSpecial(DbPool dbpool, String yearMonth) throws Exception {
    String sqlStatement;
    // copies the month's rows, summed per mapped company code, back into accdmiddle
    sqlStatement = "insert into accdmiddle ( select a.classcode, a.leveles, "
                   + "(case b.circcomcode when '310000' then '31024000' when '330000' then '33024000' else b.circcomcode end), "
                   + "a.yearmonth, sum(a.policycount), sum(a.sumpremium), sum(a.claimcount), sum(a.endcasepaid), sum(a.fcipremium), sum(a.fcopremium), "
                   + "(case b.circcomcode when '310000' then '31024000' when '330000' then '33024000' else b.circcomcode end), "
                   + "(case b.circcomcode when '310000' then '31024000' when '330000' then '33024000' else b.circcomcode end), "
                   + "a.usenaturecode, a.itemcode, a.carkindcode "
                   + "from (select classcode, leveles, comcode, yearmonth, sum(policycount) policycount, sum(sumpremium) sumpremium, "
                   + "sum(claimcount) claimcount, sum(endcasepaid) endcasepaid, sum(fcipremium) fcipremium, sum(fcopremium) fcopremium, "
                   + "usenaturecode, itemcode, carkindcode from accdmiddle where yearmonth = '"
                   + sqlText(yearMonth) + "' "
                   + "group by classcode, leveles, comcode, yearmonth, usenaturecode, itemcode, carkindcode) a, statcomcodemapping b "
                   + "where a.comcode = b.cciccomcode "
                   + "group by a.classcode, a.leveles, b.circcomcode, a.yearmonth, a.usenaturecode, a.itemcode, a.carkindcode)";
    // The insert names no columns, so the select list order has to match accdmiddle's column
    // order; it reads and writes the same month of the same table, so each call adds another set
    // of merged rows.
    dbpool.insert(sqlStatement);
  }

  private static String sqlText(String value) {
    // Doubles each single quote as literal text; null stays null.
    return value == null ? null : value.replace("'", "''");
  }

  public void drawMiddleData(DbPool dbpool,String strYearMonth,int comLevel
						,String flag,String strStartDate,String strEndDate
						,String strClassCode) throws Exception {
    // Runs the share-slice chain on a new BLAccDmiddleKind rather than this instance, so this
    // object's buffer is not touched. Each step is initArr, extract, save and commit in its own
    // transaction: premiums, then paid claims, then BLAccPrpStatistics.generateFGPrpData. Nothing
    // here rolls back, so if a step throws, earlier steps stay committed and the current
    // transaction is left open for the caller.
    BLAccDmiddleKind blAccDmiddleKind = new BLAccDmiddleKind();
    BLAccPrpStatistics blAccPrpStatistics = new BLAccPrpStatistics();
    dbpool.beginTransaction();
    blAccDmiddleKind.initArr();
    // Uses the seven-argument getQDBFByClass, so the premium rows come from item kinds and are
    // split per policy or per kind according to the class condition.
    blAccDmiddleKind.getQDBFByClass(dbpool,strStartDate
    								,strEndDate
    								,strYearMonth
    								,strClassCode
    								,comLevel
    								,flag);
    blAccDmiddleKind.save(dbpool);
    dbpool.commitTransaction();
    dbpool.beginTransaction();
    // Cleared before the next extractor so the premium rows just saved are not inserted a second
    // time.
    blAccDmiddleKind.initArr();
    blAccDmiddleKind.getYJPKByClass(dbpool,strStartDate
						    				,strEndDate
						    				,strYearMonth
						    				,strClassCode
						    				,comLevel
						    				,flag);
    blAccDmiddleKind.save(dbpool);
    dbpool.commitTransaction();
    
    //generate FgPrp data here
    dbpool.beginTransaction();
    // The buffer is cleared once more so no claim rows remain in it; generateFGPrpData receives
    // only the pool and the slice keys.
    blAccDmiddleKind.initArr();
    blAccPrpStatistics.generateFGPrpData(dbpool,strYearMonth
							 ,strClassCode
							 ,comLevel
							 ,flag);

    dbpool.commitTransaction();
  }

  public void drawMiddleDataFG(DbPool dbpool,String strYearMonth,int comLevel
							,String flag,String strStartDate,String strEndDate
							,String strClassCode) throws Exception {
	    // Same pattern for the wider slice chain: premiums through the seven-argument
	    // getQDBFByClass, policy counts, paid claims, claim counts and FCBF amounts, each saved
	    // and committed in its own transaction, then BLAccPrpStatistics.generatePrpData. Earlier
	    // steps stay committed when a later one throws, and the failing transaction is left open.
	    BLAccDmiddleKind blAccDmiddleKind = new BLAccDmiddleKind();
	    BLAccPrpStatistics blAccPrpStatistics = new BLAccPrpStatistics();
	    dbpool.beginTransaction();
	    blAccDmiddleKind.initArr();
	    blAccDmiddleKind.getQDBFByClass(dbpool,strStartDate
	    								,strEndDate
	    								,strYearMonth
	    								,strClassCode
	    								,comLevel
	    								,flag);
	    blAccDmiddleKind.save(dbpool);
	    dbpool.commitTransaction();
	    dbpool.beginTransaction();
	    blAccDmiddleKind.initArr();
	    // Policy counts use the seven-argument getBDSLByClass, whose delete is limited to the same
	    // slice keys.
	    blAccDmiddleKind.getBDSLByClass(dbpool,strStartDate
					    				,strEndDate
					    				,strYearMonth
					    				,strClassCode
					    				,comLevel
					    				,flag);
	    blAccDmiddleKind.save(dbpool);
	    dbpool.commitTransaction();
	    dbpool.beginTransaction();
	    blAccDmiddleKind.initArr();
	    blAccDmiddleKind.getYJPKByClass(dbpool,strStartDate
							    				,strEndDate
							    				,strYearMonth
							    				,strClassCode
							    				,comLevel
							    				,flag);
	    blAccDmiddleKind.save(dbpool);
	    dbpool.commitTransaction();
	    dbpool.beginTransaction();
	    blAccDmiddleKind.initArr();
	    // Claim counts use the seven-argument getLAJSByClass; its share-company grouping applies
	    // only on the Oracle-style branch.
	    blAccDmiddleKind.getLAJSByClass(dbpool,strStartDate
							   				,strEndDate
							   				,strYearMonth
							   				,strClassCode
							   				,comLevel
							   				,flag);
	    blAccDmiddleKind.save(dbpool);
	    dbpool.commitTransaction();
	    
//	    　　分出保费(险类别) ItemCode = 'FCBF_XL'
	    dbpool.beginTransaction();
	    blAccDmiddleKind.initArr();
	    blAccDmiddleKind.getFCBFByClass(dbpool,strStartDate
							   				,strEndDate
							   				,strYearMonth
							   				,strClassCode
							   				,comLevel
							   				,flag);
	    blAccDmiddleKind.save(dbpool);
	    dbpool.commitTransaction();
	    
	    dbpool.beginTransaction();
	    blAccDmiddleKind.initArr();
	    // generatePrpData gets the pool and slice keys only; the buffer was cleared just before.
	    blAccPrpStatistics.generatePrpData(dbpool,strYearMonth
								 ,strClassCode
								 ,comLevel
								 ,flag);

	    dbpool.commitTransaction();
  }

	//计算管理单位的以决赔款
	public void getYJPKByClassXS(DbPool dbpool, String iStartDate,String iEndDate, String yearMonth, String strClassCondition, int comLevel,String flag)
			throws Exception {

		// Management-unit variant of the paid-claims extractor for a share slice in accDmiddle:
		// deletes the slice's YJPK_XL rows, reads converted, coinsurance-scaled paid sums, and
		// multiplies class 28 sums by the center's YL rate.
		ResultSet resultSet=null;
		
		String sqlStatement ="Delete from accDmiddle where itemcode='YJPK_XL' and yearmonth='" + escapeQuotes(yearMonth) + "'"
		+ " and YearMonth='" + escapeQuotes(yearMonth) + "'"
		+ " and comlevel='" + comLevel + "'"
		+ " and shareflag='" + escapeQuotes(flag) + "'"
		+ " and shareclasscode='" + escapeQuotes(strClassCondition) +"'";
		
		dbpool.delete(sqlStatement);
		
		String	DBType = SysConfig.getProperty("DBTYPE"); 
		// --------------------  以决（注销，终止）案件 -------------------
        if (DBType.equals("DB2")) {
		
        	// DB2 form: grouped per company and class only, with the claim-cancellation check
        	// through Prplclaim.
        	sqlStatement = "SELECT a.comcode AS ComCode,a.classcode,'CNY',"
        		         + "ROUND(SUM(float(a.sumpaid * "
        		         + "case a.Currency when 'CNY' "
        		         + "then 1 else "
        		         + "case when b.ExchRate is null then 1 "
        		         + "else b.ExchRate end "
        		         + "end) * "
        		         + "case e.CoinsFlag "
        		         + "when '1' then "
        		         + "case when p.CoinsRate is null then 100 "
        		         + "else p.CoinsRate end/100 else 1 end), 2) yjpk"
            			+ "  FROM  prpLcompensate a left outer join PrpCcoins p on a.PolicyNo = p.PolicyNo,"
            			+ "PrpDExch b,statcomcodemapping c,Prplclaim d,prpcmain e "
            			+ "WHERE  a.UnderWriteEndDate IS NOT NULL "
            			+ " AND a.UnderWriteEndDate BETWEEN " + "'"
            			+ escapeQuotes(iStartDate) + "' " + " AND " + "'" + escapeQuotes(iEndDate) + "' "
            			+ " AND (d.canceldate is null OR d.canceldate > '"+escapeQuotes(iEndDate)+"')"
            			+ " AND a.UnderWriteFlag IN ('1','3')"
            			+ " AND a.riskcode not in "
            			+ " ('0507','0577','0587')  "
            			+ " and e.policyno = a.policyno"
            			+ " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "

            			+ " AND b.ExchDate = " + "    (SELECT max(ExchDate) FROM PrpDExch g "
            			+ "     WHERE g.ExchDate<a.UnderWriteEndDate  "
            			+ "     AND   g.ExchCurrency='CNY' AND a.Currency=g.BaseCurrency) "

            			+ " AND  a.Currency = b.BASECURRENCY"
            			+ " AND b.EXCHCURRENCY = 'CNY' "
            			+ " AND a.ComCode = c.cciccomcode"
            			+ " AND a.claimno=d.claimno";

            			sqlStatement += " GROUP BY a.comcode,a.classcode ";

        } else {

        	// Oracle form: joins the slice's share companies and the car item, excludes risks
        	// 2801, 3149, YAB0 and YAB1, converts with the latest rate before approval and applies
        	// the coinsurance factor; it has no Prplclaim join, so no cancellation date is
        	// checked.
        	sqlStatement = "SELECT a.comcode AS ComCode,a.classcode,a.riskcode,'CNY',"
	                    + "decode(e.businesstype1,'00',1,'01',2,'02',3) as businessflag, "
	                    + "y.shareCentercode as shareComCode,"
	                    + "r.carkindcode,r.usenaturecode,"
        		        + "SUM(a.sumpaid * decode(a.Currency,'CNY',1,decode(b.ExchRate,null,1,b.ExchRate)) * "
        		        + "decode(e.CoinsFlag,1,decode(p.CoinsRate,null,100,p.CoinsRate)/100,1)) yjpk"
            			+ "  FROM  prpLcompensate a,"
            			+ "PrpDExch b,PrpCcoins p,prpcmain e,accdsharecompany y,prpcitemcar r "
            			+ " WHERE a.comcode=y.comcode and a.riskcode not in ('2801','3149','YAB0','YAB1')  "
            			+ "and e.policyno = a.policyno"
            			+ " AND a.policyNo = r.policyNo(+)"
            			+ " AND a.PolicyNo = p.PolicyNo(+) "
            			+ " AND  a.Currency = b.BASECURRENCY(+) AND b.ExchDate =     "
            			+ "(SELECT max(ExchDate) FROM PrpDExch g      "
            			+ "WHERE g.ExchDate<a.UnderWriteEndDate       "
            			+ "AND   g.ExchCurrency='CNY' AND a.Currency=g.BaseCurrency(+))  "
            			+ "AND b.EXCHCURRENCY = 'CNY'  "
            			+ "AND (p.CoinsType = '1' OR p.CoinsType IS NULL)  "
            			+ "and y.yearmonth = '" + escapeQuotes(yearMonth) +"'"
            			+ " AND y.comlevel = '" + comLevel + "'"
            			+ " AND y.shareflag = '" + escapeQuotes(flag) +"'"
            			+ " AND a.UnderWriteEndDate IS NOT NULL "
            			+ " AND a.UnderWriteEndDate BETWEEN " + "'"
            			+ escapeQuotes(iStartDate) + "' " + " AND " + "'" + escapeQuotes(iEndDate) + "' "
            			+ " AND a.UnderWriteFlag IN ('1','3')";
        	
        	// 各险种的已决赔款
			if (!"00".equals(strClassCondition)) {
				// A specific class is matched exactly; condition 00 adds no filter.
				sqlStatement += " AND a.ClassCode = '" + escapeQuotes(strClassCondition) + "' ";
			}
			
			sqlStatement += " GROUP BY a.comcode,a.classcode,a.riskcode,"
				+ "decode(e.businesstype1,'00',1,'01',2,'02',3),"
				+ "  y.shareCentercode,r.carkindcode,r.usenaturecode";
        	
        }
		
		// The statement is printed to standard error before it runs.
		System.err.println("**********各险类的已决赔款************" + sqlStatement);
		resultSet = dbpool.query(sqlStatement);

		AccDmiddleKindSchema AccDmiddleKindSchema = null;

		while (resultSet.next()) {
			//插入管理单位已决赔款

			AccDmiddleKindSchema = new AccDmiddleKindSchema();
			AccDmiddleKindSchema.setYearMonth(yearMonth);
			AccDmiddleKindSchema.setComCode(resultSet.getString("Comcode"));
			AccDmiddleKindSchema.setClassCode(resultSet.getString("classcode"));
			AccDmiddleKindSchema.setRiskCode(resultSet.getString("riskcode"));
			AccDmiddleKindSchema.setUsenaturecode(resultSet.getString("usenaturecode"));
			AccDmiddleKindSchema.setBusinessflag(resultSet.getString("businessflag"));
            AccDmiddleKindSchema.setPolicyCount(0);
            AccDmiddleKindSchema.setSumPremium(0.0);
            AccDmiddleKindSchema.setClaimCount(0);
            AccDmiddleKindSchema.setFciPremium(0.0);
            AccDmiddleKindSchema.setFcoPremium(0.0);
            AccDmiddleKindSchema.setLevels(1);
			String branchCode = new BLPrpDcompany().getAccountUnit(AccDmiddleKindSchema
							.getComCode());
			String centerCode = new BLPrpDcompany().getCenterCode(AccDmiddleKindSchema
					.getComCode());

			AccDmiddleKindSchema.setBranchCode(branchCode);
			AccDmiddleKindSchema.setCenterCode(centerCode);
           // Only class 28 rows are scaled by getRateYL, used as a direct multiplier: 1000 paid
           // with a YL rate of 0.6 is stored as 600; other classes keep the raw sum.
           if ("28".equals(AccDmiddleKindSchema.getClassCode())) {
				double tRate = getRateYL(centerCode, yearMonth);
				AccDmiddleKindSchema.setEndCasePaid(Double.parseDouble(resultSet.getString("yjpk")) * tRate);
			} else {
				AccDmiddleKindSchema.setEndCasePaid(Double.parseDouble(resultSet.getString("yjpk")));
			}
			AccDmiddleKindSchema.setItemCode("YJPK_XL");
			AccDmiddleKindSchema.setCarkindcode(resultSet.getString("carkindcode"));
			// Slice keys are copied so the next run's delete for this slice finds these rows.
			AccDmiddleKindSchema.setComLevel(comLevel +"");
			AccDmiddleKindSchema.setShareComCode(resultSet.getString("shareComcode"));
			AccDmiddleKindSchema.setShearClassCode(strClassCondition);
			AccDmiddleKindSchema.setShareFlag(flag);
			
			setArr(AccDmiddleKindSchema);
		}
		resultSet.close();

	}

	//计算管理单位的签单保费
		public void getQDBFByClassXS(DbPool dbpool, String startDate,String endDate, String yearMonth, String strClassCodeCondition, int comLevel,String flag) throws Exception {

			// Management-unit premium extractor for a share slice in accDmiddle: deletes the
			// slice's QDBF_XL rows, reads converted premiums of policies and endorsements in the
			// later-date window, scales them by the configured rate, and replaces class 28 sums
			// with raw sum times YL rate.
			ResultSet resultSet = null;

			String sqlStatement = "Delete from accDmiddle where ItemCode='QDBF_XL'  and YearMonth='"
				+ escapeQuotes(yearMonth) + "'"
                + " and comlevel='" + comLevel + "'"
                + " and shareflag='" + escapeQuotes(flag) + "'"
                + " and shareclasscode='" + escapeQuotes(strClassCodeCondition) +"'";

			dbpool.delete(sqlStatement);
			
	        String	DBType = SysConfig.getProperty("DBTYPE"); 

			// -----------------------------  签单保费 ------------------------
            if (DBType.equals("DB2")) {
			// DB2 form as in getQDBFByClass: currency conversion and coinsurance factor, grouped
			// per company and class.
			sqlStatement = " SELECT ComCode,'CNY',classcode,abs(SUM(SumPremium)) SumPremium FROM "
				         + " ((SELECT a.comcode AS ComCode,'CNY', a.classcode, "
				         + " ROUND(SUM(float(f.Premium1 * "
				         + "case f.Currency1 when 'CNY' "
				         + "then 1 else "
				         + "case when b.ExchRate is null then 1 else b.ExchRate end "
				         + "end) * "
				         + "case a.CoinsFlag when '1' then "
				         + "case when c.CoinsRate is null then 100 else c.CoinsRate end "
				         + "/100 else 1 end ), 2) AS  SumPremium "
						 + " FROM  PrpCmainOrigin a left outer join PrpCcoins c on a.PolicyNo = c.PolicyNo,"
						 + " prpcfeeorigin f left outer join PrpDExch b on f.Currency1=b.BaseCurrency,"
						 + "PrpCmain d,statcomcodemapping e "
						 + " WHERE a.PolicyNo=d.PolicyNo "
						 + " and f.PolicyNo=a.PolicyNo "
						 + " AND SubStr(a.OthFlag,8,1) != 'N' "					
							+ " AND SubStr(a.OthFlag,7,1) != 'N' "
							+ " AND (c.CoinsType = '1' OR c.CoinsType IS NULL) "
							+ " AND a.RiskCode != '0507' "
							+ " AND a.UnderWriteFlag IN ('1','3') "
							+ " AND a.UnderWriteEndDate IS NOT NULL "
							+ " AND ((a.UnderWriteEndDate BETWEEN " + "'"
							+ escapeQuotes(startDate) + "' AND " + "'" + escapeQuotes(endDate) + "'  "
							+ " AND a.UnderWriteEndDate >= a.StartDate) "
							+ " OR (a.StartDate BETWEEN " + "'"
							+ escapeQuotes(startDate) + "' AND " + "'" + escapeQuotes(endDate) + "'"
							+ " AND a.StartDate > a.UnderWriteEndDate)) "
							
							+ " AND b.ExchDate = "
							+ "    (SELECT max(ExchDate) FROM PrpDExch g "
							+ "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR "
							+ "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate)) "
							+ "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency) "

							+ " AND b.ExchCurrency = 'CNY' "
							+ " AND a.ComCode = e.cciccomcode";

							sqlStatement += " GROUP BY a.comcode,a.classcode )";

							// 加入批单的保费
							sqlStatement += " UNION ALL ";
							
				sqlStatement += " (SELECT a.comcode AS ComCode,'CNY',a.classcode,"
					              + "SUM(float(f.ChgPremium1 * "
					              + "case f.Currency1 when 'CNY' "
					              + "then 1 else "
					              + "case when b.ExchRate is null then 1 "
					              + "else b.ExchRate end "
					              + "end) * "
					              + "case c.CoinsFlag when '1' then "
					              + "case when d.CoinsRate is null then 100 else d.CoinsRate end/100 "
					              + "else 1 end) AS SumPremium "
							+ " FROM  PrpPhead a left outer join PrpCcoins d on a.PolicyNo = d.PolicyNo, "
							+ "PrpPmain c,"
							+ "prpPfee f left outer join PrpDExch b on f.Currency1= b.BaseCurrency,statcomcodemapping e "
							+ " WHERE a.EndorseNo = c.EndorseNo "
							+ " AND f.EndorseNo = a.EndorseNo "
							+ " AND b.ExchDate = "
							+ "    (SELECT max(ExchDate) FROM PrpDExch g "
							+ "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.ValidDate) OR "
							+ "            (g.ExchDate<a.ValidDate AND a.ValidDate>a.UnderWriteEndDate)) "
							+ "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency) "
							+ " AND SubStr(c.OthFlag,8,1) != 'N'"
							+ " AND SubStr(c.OthFlag,7,1) != 'N' "
							+ " AND (d.CoinsType = '1' OR d.CoinsType IS NULL) "
							+ " AND a.RiskCode not in  ('0507','0577','0587') "
							+ " AND a.EndorType != 'DW1' "
							+ " AND a.EndorType != 'DW2' "							
							+ " AND ((a.UnderWriteEndDate BETWEEN " + "'"
							+ escapeQuotes(startDate) + "' AND " + "'" + escapeQuotes(endDate) + "'"
							+ " AND a.UnderWriteEndDate >= a.ValidDate) "
							+ " OR (a.ValidDate BETWEEN " + "'" + escapeQuotes(startDate)
							+ "' AND " + "'" + escapeQuotes(endDate) + "'"
							+ " AND a.ValidDate > a.UnderWriteEndDate)) "
							+ " AND b.ExchCurrency = 'CNY' "
							+ " AND a.UnderWriteFlag IN ('1','3') "
							+ " AND a.ComCode = e.cciccomcode";
							sqlStatement += " GROUP BY a.comcode,a.classcode) ";
										
							sqlStatement += ") A";

							sqlStatement += " GROUP BY ComCode,classcode ";	
							
            } else {

				// Oracle form: fee premiums converted to CNY with no coinsurance factor,
				// restricted to the slice's share companies and excluding risks 2801, 3149, YAB0
				// and YAB1, grouped per company, class, risk, business flag, share company, car
				// kind and use nature.
				sqlStatement = " SELECT ComCode,'CNY',classcode,riskcode,businessflag,shareComcode,carkindcode,usenaturecode,abs(SUM(SumPremium)) SumPremium FROM "
					+ " ((SELECT a.comcode AS ComCode,'CNY', a.classcode, a.riskcode,"
					+ " decode(a.businesstype1,'00',1,'01',2,'02',3) as businessflag, "
					+ "y.shareCenterCode as shareComCode,r.carkindcode,r.usenaturecode,"
					+ " SUM(f.Premium1 * "
					+ "decode(f.Currency1,'CNY',1,decode(b.ExchRate,null,1,b.ExchRate))) AS  SumPremium "
					+ " FROM  PrpCmainOrigin a, PrpDExch b,PrpCcoins c,prpcfeeorigin f,accdsharecompany y,prpcitemcar r"
					+ " WHERE a.PolicyNo = c.PolicyNo(+) "
					+ " and a.policyNo = r.policyNo(+)"
					+ " and f.PolicyNo=a.PolicyNo "
					+ " and a.comcode=y.comcode and a.riskcode not in ('2801','3149','YAB0','YAB1') "
					+ " AND f.Currency1=b.BaseCurrency(+) "
					+ " AND b.ExchDate = "
					+ "    (SELECT max(ExchDate) FROM PrpDExch g "
					+ "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR "
					+ "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate)) "
					+ "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency(+)) "

					+ " AND b.ExchCurrency = 'CNY' "
					+ " AND (c.CoinsType = '1' OR c.CoinsType IS NULL) "
					+ " and y.yearmonth = '" + escapeQuotes(yearMonth) +"'"
					+ " and y.comlevel = '" + comLevel + "'"
					+ " and y.shareflag = '" + escapeQuotes(flag) +"'";
					// The class filter is appended to the policy half only when the condition is
					// not 00.
					if (!"00".equals(strClassCodeCondition)) {
					sqlStatement += " AND a.ClassCode = '" + escapeQuotes(strClassCodeCondition) + "' ";
					}
					sqlStatement += " AND a.UnderWriteFlag IN ('1','3') "
					+ " AND a.UnderWriteEndDate IS NOT NULL "
					+ " AND ((a.UnderWriteEndDate BETWEEN " + "'" + escapeQuotes(startDate)
					+ "' AND " + "'" + escapeQuotes(endDate) + "'  "
					+ " AND a.UnderWriteEndDate >= a.StartDate) "
					+ " OR (a.StartDate BETWEEN " + "'" + escapeQuotes(startDate) + "' AND "
					+ "'" + escapeQuotes(endDate) + "'"
					+ " AND a.StartDate > a.UnderWriteEndDate)) ";
					
					sqlStatement += " GROUP BY a.comcode,a.classcode,a.riskcode,"
					+ "decode(a.businesstype1,'00',1,'01',2,'02',3),"
					+ "y.shareCenterCode,r.carkindcode,r.usenaturecode)";
					
					// 加入批单的保费
					sqlStatement += "UNION ALL ";

				sqlStatement += " (SELECT a.comcode AS ComCode,'CNY',a.classcode,a.riskcode,"
					+ "decode(c.businesstype1,'00',1,'01',2,'02',3)as businessflag,"
					+ " y.shareCenterCode as shareComCode,r.carkindcode,r.usenaturecode,"
					+ " SUM(f.ChgPremium1 * "
					+ "decode(f.Currency1,'CNY',1,decode(b.ExchRate,null,1,b.ExchRate))) AS SumPremium "
					+ " FROM  PrpPhead a, PrpPmain c,PrpDExch b,PrpCcoins d,prpPfee f,accdsharecompany y,prpcitemcar r"
					+ " WHERE a.EndorseNo = c.EndorseNo "
					+ " AND a.PolicyNo = d.PolicyNo(+) "
					+ " AND a.policyNo = r.policyNo(+)"
					+ " AND f.EndorseNo = a.EndorseNo "
					+ " and a.comcode=y.comcode"
					+ " and a.riskcode not in ('2801','3149','YAB0','YAB1') "
					+ " AND b.ExchDate = "
					+ "    (SELECT max(ExchDate) FROM PrpDExch g "
					+ "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.ValidDate) OR "
					+ "            (g.ExchDate<a.ValidDate AND a.ValidDate>a.UnderWriteEndDate)) "
					+ "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency(+)) "
					+ " AND f.Currency1= b.BaseCurrency(+) "
					+ " AND (d.CoinsType = '1' OR d.CoinsType IS NULL) "
					+ " and y.yearmonth = '" + escapeQuotes(yearMonth) +"'"
					+ " and y.comlevel = '" + comLevel + "'"
					+ " and y.shareflag = '" + escapeQuotes(flag) +"'";
					// Same exact-class filter for the endorsement half.
					if (!"00".equals(strClassCodeCondition)) {
					sqlStatement += " AND a.ClassCode = '" + escapeQuotes(strClassCodeCondition) + "' ";
					}
					sqlStatement += " AND a.EndorType != 'DW1' "
					+ " AND a.EndorType != 'DW2' "
					+ " AND ((a.UnderWriteEndDate BETWEEN " + "'"
					+ escapeQuotes(startDate) + "' AND " + "'" + escapeQuotes(endDate) + "'"
					+ " AND a.UnderWriteEndDate >= a.ValidDate) "
					+ " OR (a.ValidDate BETWEEN " + "'" + escapeQuotes(startDate)
					+ "' AND " + "'" + escapeQuotes(endDate) + "'"
					+ " AND a.ValidDate > a.UnderWriteEndDate)) "
					+ " AND b.ExchCurrency = 'CNY' "
					+ " AND a.UnderWriteFlag IN ('1','3') ";
					
					sqlStatement += " GROUP BY a.comcode,a.classcode,a.riskcode,"
					+ "decode(c.businesstype1,'00',1,'01',2,'02',3),"
					+ "y.shareCenterCode,r.carkindcode,r.usenaturecode)) ";

					// The outer grouping sums both halves per key and abs makes each total
					// non-negative.
					sqlStatement += " GROUP BY ComCode,classcode,riskcode,businessflag,shareComcode,carkindcode,usenaturecode" ;


            }
							
			// Configured rates are read once before the query and shared by all rows.
			Hashtable htblCurrRate = getFTBFRateMap(dbpool);

			resultSet = dbpool.query(sqlStatement);

			AccDmiddleKindSchema AccDmiddleKindSchema = null;

			while (resultSet.next()) {
				// 插入管理单位签单保费
				AccDmiddleKindSchema = new AccDmiddleKindSchema();

				AccDmiddleKindSchema.setComCode(resultSet.getString("ComCode"));
				String branchCode = new BLPrpDcompany()
						.getAccountUnit(AccDmiddleKindSchema.getComCode());
				String centerCode = new BLPrpDcompany()
								.getCenterCode(AccDmiddleKindSchema.getComCode());

				AccDmiddleKindSchema.setYearMonth(yearMonth);
				AccDmiddleKindSchema.setClassCode(resultSet.getString("classcode"));
				AccDmiddleKindSchema.setRiskCode(resultSet.getString("riskcode"));
				AccDmiddleKindSchema.setPolicyCount(0);

				AccDmiddleKindSchema.setLevels(1);

				AccDmiddleKindSchema.setUsenaturecode(resultSet.getString("usenaturecode"));
				AccDmiddleKindSchema.setBusinessflag(resultSet.getString("businessflag"));

				String tClassCode = AccDmiddleKindSchema.getClassCode();				
				
				// 无费率配置时直接取原保费
				if (htblCurrRate.isEmpty()) {
					
					AccDmiddleKindSchema.setSumPremium(Double.parseDouble(resultSet.getString("sumpremium")));

				} else {
					// The class is passed as is and the car use nature is the business value
					// calcRate compares; 100 from calcRate leaves the premium unchanged.
					double tRate = getRate(htblCurrRate, centerCode, tClassCode, 
								AccDmiddleKindSchema.getRiskCode(),
								AccDmiddleKindSchema.getUsenaturecode());
					AccDmiddleKindSchema.setSumPremium(Double.parseDouble(resultSet.getString("sumpremium")) * tRate);
				}				
				
				// Class 28 overrides the rate result with the raw sum times the YL rate, as
				// getQDBFByClassFG does.
				if ("28".equals(tClassCode)){
					double tRate = getRateYL(centerCode ,yearMonth);
					AccDmiddleKindSchema.setSumPremium(Double.parseDouble(resultSet.getString("sumpremium")) * tRate);
				}
				
							
				AccDmiddleKindSchema.setClaimCount(0);

				AccDmiddleKindSchema.setEndCasePaid(0.0);

				AccDmiddleKindSchema.setFciPremium(0.0);
				
				AccDmiddleKindSchema.setFcoPremium(0.0);

				AccDmiddleKindSchema.setBranchCode(branchCode);

				AccDmiddleKindSchema.setCenterCode(centerCode);

				AccDmiddleKindSchema.setCarkindcode(resultSet.getString("carkindcode"));
				
				AccDmiddleKindSchema.setItemCode("QDBF_XL");
				
		 		// Slice keys are copied so the next run's delete for this slice finds these rows.
		 		AccDmiddleKindSchema.setComLevel(comLevel +"");
		 		AccDmiddleKindSchema.setShareComCode(resultSet.getString("shareComcode"));
		 		AccDmiddleKindSchema.setShearClassCode(strClassCodeCondition);
		 		AccDmiddleKindSchema.setShareFlag(flag);
				
				setArr(AccDmiddleKindSchema);
				

			}
			resultSet.close();

		}


  public void getBDSLByClassXS(DbPool dbpool, String iStartDate, String iEndDate,
			String yearMonth, String strClassCondition, int comLevel, String flag)throws Exception {
		// Counts policies and type 19 or 21 endorsements per slice, excluding risks 2801, 3149,
		// YAB0 and YAB1, into BDJS_XL rows of accDmiddle; every text is escaped first and the
		// statement is Oracle-only.
		String sqlStartDate = escapeSql(iStartDate);
		String sqlEndDate = escapeSql(iEndDate);
		String sqlYearMonth = escapeSql(yearMonth);
		String sqlClassCondition = escapeSql(strClassCondition);
		String sqlFlag = escapeSql(flag);
		String sqlStatement = "Delete from accDmiddle where ItemCode='BDJS_XL' and YearMonth='" + sqlYearMonth + "'"
				+ " and YearMonth='" + sqlYearMonth + "'" + " and comlevel='" + comLevel + "'"
				+ " and shareflag='" + sqlFlag + "'" + " and shareclasscode='" + sqlClassCondition + "'";
		dbpool.delete(sqlStatement);
		sqlStatement = "select comcode ,classcode,riskcode, businessflag, shareComCode,carkindCode,usenaturecode,sum(count) bdsl from((SELECT a.comcode AS ComCode,a.classcode,a.riskcode,decode(a.businesstype1,'00',1,'01',2,'02',3) as businessflag, y.shareCentercode as shareComCode,r.carkindCode,r.usenaturecode,Count(*) as count FROM "
				+ " prpcmainorigin a,accdsharecompany y,prpcitemcar r "
				+ " WHERE "
				+ " a.ComCode = y.comcode AND a.policyNo = r.PolicyNo(+) and a.riskcode not in ('2801','3149','YAB0','YAB1') "
				+ " and y.yearmonth = '"
				+ sqlYearMonth + "'"
				+ " and y.comlevel = '"
				+ comLevel + "'"
				+ " and y.shareflag = '"
				+ sqlFlag + "'"
				+ " AND  a.UnderWriteFlag in ('1','3')  "
				+ " AND ((a.UnderWriteEndDate BETWEEN '" + sqlStartDate + "' AND '" + sqlEndDate + "' "
				+ "AND a.UnderWriteEndDate >= a.StartDate) OR " + " (a.StartDate BETWEEN '" + sqlStartDate + "' AND '"
				+ sqlEndDate + "' " + "AND a.StartDate > a.UnderWriteEndDate)) ";
		// Exact-class filter for the policy half; condition 00 adds none.
		if (!"00".equals(strClassCondition)) {
			sqlStatement += " AND a.ClassCode = '" + sqlClassCondition + "' ";
		}
		sqlStatement += " GROUP BY a.comcode,a.classcode,a.riskcode,decode(a.businesstype1,'00',1,'01',2,'02',3),y.shareCentercode ,r.carkindCode,r.usenaturecode) "
				+ "UNION ALL "
				+ "(SELECT a.comcode AS ComCode,a.classcode,a.riskcode,decode(p.businesstype1,'00',1,'01',2,'02',3) as businessflag, y.shareCentercode as shareComCode,r.carkindCode,r.usenaturecode,Count(*) as count FROM "
				+ " prpPhead a,prppmain p,accdsharecompany y,prpcitemcar r "
				+ " WHERE "
				+ " a.endorseno = p.endorseno AND a.comcode = y.comcode and a.riskcode not in ('2801','3149','YAB0','YAB1') AND a.policyNo = r.policyNo(+) AND a.ENDORTYPE in('19','21') "
				+ " AND a.EndorType != 'DW1'  AND a.EndorType != 'DW2' "
				+ " and y.yearmonth = '"
				+ sqlYearMonth
				+ "'"
				+ " and y.comlevel = '"
				+ comLevel
				+ "'"
				+ " and y.shareflag = '"
				+ sqlFlag
				+ "'"
				+ " and ((a.UnderWriteEndDate BETWEEN '"
				+ sqlStartDate
				+ "' AND '"
				+ sqlEndDate
				+ "' "
				+ "AND a.UnderWriteEndDate >= a.ValidDate) "
				+ " OR (a.ValidDate BETWEEN '"
				+ sqlStartDate
				+ "' AND '"
				+ sqlEndDate
				+ "' "
				+ "AND a.ValidDate > a.UnderWriteEndDate)) "
				+ " AND  a.UnderWriteFlag in ('1','3') ";
		// Exact-class filter for the endorsement half.
		if (!"00".equals(strClassCondition)) {
			sqlStatement += " AND a.ClassCode = '" + sqlClassCondition + "' ";
		}
		sqlStatement += "    GROUP BY a.comcode,a.classcode,a.riskcode,decode(p.businesstype1,'00',1,'01',2,'02',3),y.shareCentercode,r.carkindCode,r.usenaturecode))  A Group by comcode,classcode,riskcode,businessflag,shareComcode,carkindCode,usenaturecode";
		ResultSet resultSet = dbpool.query(sqlStatement);
		AccDmiddleKindSchema accDmiddleKindSchema = null;
		while (resultSet.next()) {
			accDmiddleKindSchema = new AccDmiddleKindSchema();
			accDmiddleKindSchema.setYearMonth(yearMonth);
			accDmiddleKindSchema.setComCode(resultSet.getString("comcode")); // 用于保存机构代码作为分类依据
			accDmiddleKindSchema.setClassCode(resultSet.getString("classcode")); // 用于保存大分类代码
			accDmiddleKindSchema.setRiskCode(resultSet.getString("riskcode")); // 用保存小分类代码
			accDmiddleKindSchema.setUsenaturecode(resultSet.getString("usenaturecode")); // 用保存使用情况代码
			accDmiddleKindSchema.setBusinessflag(resultSet.getString("businessflag")); // 用于保存业务性质代码
			// bdsl is parsed as an int into PolicyCount; both halves add positive counts.
			accDmiddleKindSchema.setPolicyCount(Integer.parseInt(resultSet.getString("bdsl"))); // 保存单证数量
			accDmiddleKindSchema.setSumPremium(0); // 用于保存签单保费

			accDmiddleKindSchema.setClaimCount(0); // 用于立案数
			accDmiddleKindSchema.setEndCasePaid(0); // 用于结案赔款
			accDmiddleKindSchema.setFciPremium(0); // 用于收入保费
			accDmiddleKindSchema.setFcoPremium(0); // 用于分出保费
			String branchCode = new com.sylarix.utiall.blsvr.BLPrpDcompany().getAccountUnit(accDmiddleKindSchema
					.getComCode());
			String centerCode = new com.sylarix.utiall.blsvr.BLPrpDcompany().getCenterCode(accDmiddleKindSchema
					.getComCode());
			accDmiddleKindSchema.setBranchCode(branchCode);
			accDmiddleKindSchema.setLevels(1);
			accDmiddleKindSchema.setCenterCode(centerCode);
			accDmiddleKindSchema.setItemCode("BDJS_XL");
			accDmiddleKindSchema.setCarkindcode(resultSet.getString("carkindcode"));
			accDmiddleKindSchema.setComLevel(comLevel + "");
			accDmiddleKindSchema.setShareComCode(resultSet.getString("shareComcode")); // 保存份额出单分公司
			accDmiddleKindSchema.setShearClassCode(strClassCondition);
			accDmiddleKindSchema.setShareFlag(flag);
			this.setArr(accDmiddleKindSchema);
		}
		resultSet.close();
	}

	public void getLAJSByClassXS(DbPool dbpool, String iStartDate, String iEndDate,
			String yearMonth, String strClassCondition, int comLevel, String flag)throws Exception {
		// Counts closed, uncancelled claims per slice into LAJS_XL rows; the DB2 form groups per
		// company and class, the Oracle form joins the slice's share companies and excludes risks
		// 2801, 3149, YAB0 and YAB1.
		String sqlStartDate = escapeSql(iStartDate);
		String sqlEndDate = escapeSql(iEndDate);
		String sqlYearMonth = escapeSql(yearMonth);
		String sqlClassCondition = escapeSql(strClassCondition);
		String sqlFlag = escapeSql(flag);
		String sqlStatement = "Delete from accDmiddle where itemcode='LAJS_XL' and yearmonth='" + sqlYearMonth + "'"
				+ " and YearMonth='" + sqlYearMonth + "'" + " and comlevel='" + comLevel + "'" + " and shareflag='"
				+ sqlFlag + "'" + " and shareclasscode='" + sqlClassCondition + "'";
		dbpool.delete(sqlStatement);
		String DBType = SysConfig.getProperty("DBTYPE");
		if (DBType.equals("DB2")) {
			sqlStatement = "SELECT Lcm.comcode AS ComCode, classcode,Count(*) lajs FROM "
					+ " prpLclaim lcm left outer join prpCitemCar cc on lcm.PolicyNo=cc.PolicyNo left outer join statcomcodemapping scm on lcm.comcode = scm.cciccomcode" + " WHERE " +
							"  lcm.riskcode  not in  ('0507','0577','0587') " +
							"  AND lcm.EndCaseDate BETWEEN '" + sqlStartDate + "' " + " AND '" + sqlEndDate + "' "+
							" AND (lcm.canceldate is null OR lcm.canceldate > '" + sqlEndDate + "')"+ 
							" GROUP BY Lcm.comcode,Lcm.classcode ";
		} else {
			sqlStatement = "SELECT Lcm.comcode AS ComCode, classcode,Lcm.Riskcode,decode(lcm.businesstype1,'00',1,'01',2,'02',3) as businessflag, y.shareCentercode as shareComCode,r.carkindCode,r.usenaturecode,Count(*) lajs FROM "
					+ " prpLclaim lcm,prpCitemCar r,accdsharecompany y "
					+ " WHERE "
					+ "lcm.PolicyNo=r.PolicyNo(+) "
					+ " AND lcm.comcode = y.comcode and lcm.riskcode not in ('2801','3149','YAB0','YAB1') " +
					" AND (lcm.canceldate is null OR lcm.canceldate > '" + sqlEndDate + "')" + " and y.yearmonth = '"
					+ sqlYearMonth + "'" + " and y.comlevel = '" + comLevel + "'" + " and y.shareflag = '" + sqlFlag + "'"
					+ " AND lcm.EndCaseDate BETWEEN '" + sqlStartDate + "' " + " AND '" + sqlEndDate + "' ";
			// Exact-class filter on the Oracle form only; condition 00 adds none.
			if (!"00".equals(strClassCondition)) {
				sqlStatement += " AND lcm.ClassCode = '" + sqlClassCondition + "' ";
			}
			sqlStatement += " GROUP BY Lcm.comcode,Lcm.classcode,Lcm.riskcode,decode(lcm.businesstype1,'00',1,'01',2,'02',3), y.shareCentercode,r.carkindCode,r.usenaturecode";

		}
		ResultSet resultSet = dbpool.query(sqlStatement);
		AccDmiddleKindSchema accDmiddleKindSchema = null;
		while (resultSet.next()) {
			accDmiddleKindSchema = new AccDmiddleKindSchema();
			accDmiddleKindSchema.setYearMonth(yearMonth);
			accDmiddleKindSchema.setComCode(resultSet.getString("comcode")); // 用于保存机构代码作为分类依据
			accDmiddleKindSchema.setClassCode(resultSet.getString("classcode")); // 用于保存大分类代码
			accDmiddleKindSchema.setRiskCode(resultSet.getString("riskcode")); // 用保存小分类代码
			accDmiddleKindSchema.setUsenaturecode(resultSet.getString("usenaturecode")); // 用保存使用情况代码
			accDmiddleKindSchema.setBusinessflag(resultSet.getString("businessflag")); // 用于保存业务性质代码
			accDmiddleKindSchema.setPolicyCount(0); // 保存单证数量
			accDmiddleKindSchema.setSumPremium(0); // 用于保存签单保费

			// lajs becomes ClaimCount; amounts stay zero.
			accDmiddleKindSchema.setClaimCount(Integer.parseInt(resultSet.getString("lajs"))); // 用于立案数
			accDmiddleKindSchema.setEndCasePaid(0); // 用于结案赔款
			accDmiddleKindSchema.setFciPremium(0); // 用于收入保费
			accDmiddleKindSchema.setFcoPremium(0); // 用于分出保费
			accDmiddleKindSchema.setLevels(1);
			String branchCode = new com.sylarix.utiall.blsvr.BLPrpDcompany().getAccountUnit(accDmiddleKindSchema
					.getComCode());
			String centerCode = new com.sylarix.utiall.blsvr.BLPrpDcompany().getCenterCode(accDmiddleKindSchema
					.getComCode());
			accDmiddleKindSchema.setBranchCode(branchCode);
			accDmiddleKindSchema.setCenterCode(centerCode);
			accDmiddleKindSchema.setItemCode("LAJS_XL");
			accDmiddleKindSchema.setCarkindcode(resultSet.getString("carkindcode"));
			accDmiddleKindSchema.setComLevel(comLevel + "");
			accDmiddleKindSchema.setShareComCode(resultSet.getString("shareComcode")); // 保存份额出单分公司
			accDmiddleKindSchema.setShearClassCode(strClassCondition);
			accDmiddleKindSchema.setShareFlag(flag);
			this.setArr(accDmiddleKindSchema);
		}
		resultSet.close();
	}

  public void getFCBFByClassXS(DbPool dbpool, String iStartDate, String iEndDate,
			String yearMonth, String strClassCondition, int comLevel, String flag) throws Exception {
		// FCBF_XL amounts per slice from fsobranchd payments, excluding risks 2801, 3149, YAB0 and
		// YAB1. The share company is matched on the payment record's comcode in the policy half
		// and on fporeendor's comcode in the endorsement half, and condition 00 adds no class
		// filter in either.
		String sqlStartDate = escapeSql(iStartDate);
		String sqlEndDate = escapeSql(iEndDate);
		String sqlYearMonth = escapeSql(yearMonth);
		String sqlClassCondition = escapeSql(strClassCondition);
		String sqlFlag = escapeSql(flag);
		String sqlStatement = "Delete from accDmiddle where itemcode='FCBF_XL' and yearmonth='" + sqlYearMonth + "'"
				+ " and YearMonth='" + sqlYearMonth + "'" + " and comlevel='" + comLevel + "'" + " and shareflag='"
				+ sqlFlag + "'" + " and shareclasscode='" + sqlClassCondition + "'";
		dbpool.delete(sqlStatement);
		sqlStatement = " Select classcode,comcode,riskcode,businessflag,shareComCode,carkindCode,usenaturecode,abs(Sum(payvalue)) FcoPremium From "
				+ "( "
				+ " Select a.classcode,a.comcode,a.riskcode,decode(c.businesstype1,'00',1,'01',2,'02',3) as businessflag, y.shareCentercode as shareComCode,r.carkindCode,r.usenaturecode,Sum(payvalue) payvalue From fcorepolicy a,(  Select * From fsobranchd"
				+ " Where paytype='P'"
				+ " And accpaydate Between "
	            + " '" + sqlStartDate + "' and '" + sqlEndDate + "'"
	            + "  And reinsmode Not In('181','182') "
				+ ") b,prpcmainorigin c ,prpCitemCar r,accdsharecompany y "
				+ " Where a.repolicyno=b.recertifyno  and a.policyno = c.policyno "  
				+ " and c.policyNo=r.policyNo(+)"
				+ " and b.comcode=y.comcode"
				+ " and c.riskcode not in ('2801','3149','YAB0','YAB1') "
				+ " and y.yearmonth = '"
				+ sqlYearMonth
				+ "'"
				+ " and y.comlevel = '"
				+ comLevel
				+ "'"
				+ " and y.shareflag = '" + sqlFlag + "'";
		if (!"00".equals(strClassCondition)) {
			sqlStatement += " AND a.ClassCode = '" + sqlClassCondition + "' ";
		}
		sqlStatement += " Group By a.classcode ,a.comcode,a.riskcode,decode(c.businesstype1,'00',1,'01',2,'02',3), y.shareCentercode,r.carkindCode,r.usenaturecode"
				+ " union all"
				+ " Select a.classcode,a.comcode,a.riskcode,decode(p.businesstype1,'00',1,'01',2,'02',3) as businessflag, y.shareCentercode as shareComCode,r.carkindCode,r.usenaturecode,Sum(payvalue) payvalue From fporeendor a, (Select * From fsobranchd "
				+ " Where paytype='E'"
				+ " And accpaydate Between '"
				+ sqlStartDate
				+ "' and '"
				+ sqlEndDate
				+ "'"
				+ " And reinsmode Not In('181','182'))b,prppmain p,prpCitemCar r,accdsharecompany y  "
				+ "  Where a.reendorno =b.recertifyno  and a.endorno=p.endorseno "
				+ " and a.comcode=y.comcode and p.policyNo=r.policyNo(+)"
				+ " and p.riskcode not in ('2801','3149','YAB0','YAB1') "
				+ " and y.yearmonth = '" + sqlYearMonth + "'" + " and y.comlevel = '" + comLevel + "'"
				+ " and y.shareflag = '" + sqlFlag + "'";
		if (!"00".equals(strClassCondition)) {
			sqlStatement = sqlStatement + " AND a.ClassCode = '" + sqlClassCondition + "' ";
		}
		sqlStatement = sqlStatement
				+ " Group By a.classcode,a.comcode,a.riskcode,decode(p.businesstype1,'00',1,'01',2,'02',3), y.shareCentercode,r.carkindCode,r.usenaturecode"
				+ ") A "
				+ " Group By classcode,comcode ,riskcode,businessflag,shareComCode,carkindCode,usenaturecode";
		// The statement is printed to standard error before it runs.
		System.err.println("*********分出保费分险类*************" + sqlStatement);
		ResultSet resultSet = dbpool.query(sqlStatement);
		AccDmiddleKindSchema accDmiddleKindSchema = null;
		while (resultSet.next()) {
			accDmiddleKindSchema = new AccDmiddleKindSchema();
			accDmiddleKindSchema.setYearMonth(yearMonth);
			accDmiddleKindSchema.setComCode(resultSet.getString("comcode")); // 用于保存机构代码作为分类依据
			accDmiddleKindSchema.setClassCode(resultSet.getString("classcode")); // 用于保存大分类代码
			accDmiddleKindSchema.setRiskCode(resultSet.getString("riskcode")); // 用保存小分类代码
			accDmiddleKindSchema.setUsenaturecode(resultSet.getString("usenaturecode")); // 用保存使用情况代码
			accDmiddleKindSchema.setBusinessflag(resultSet.getString("businessflag")); // 用于保存业务性质代码
			accDmiddleKindSchema.setPolicyCount(0); // 保存单证数量
			accDmiddleKindSchema.setSumPremium(0); // 用于保存签单保费

			accDmiddleKindSchema.setClaimCount(0); // 用于立案数
			accDmiddleKindSchema.setEndCasePaid(0); // 用于结案赔款
			accDmiddleKindSchema.setFciPremium(0); // 用于收入保费
			// The absolute outer sum goes into FcoPremium.
			accDmiddleKindSchema.setFcoPremium(Double.parseDouble(resultSet.getString("FcoPremium"))); // 用于分出保费
			String branchCode = new com.sylarix.utiall.blsvr.BLPrpDcompany().getAccountUnit(accDmiddleKindSchema
					.getComCode());
			String centerCode = new com.sylarix.utiall.blsvr.BLPrpDcompany().getCenterCode(accDmiddleKindSchema
					.getComCode());
			accDmiddleKindSchema.setBranchCode(branchCode);
			accDmiddleKindSchema.setCenterCode(centerCode);
			accDmiddleKindSchema.setLevels(1);
			accDmiddleKindSchema.setItemCode("FCBF_XL");
			accDmiddleKindSchema.setCarkindcode(resultSet.getString("carkindcode"));
			accDmiddleKindSchema.setComLevel(comLevel + "");
			accDmiddleKindSchema.setShareComCode(resultSet.getString("shareComcode")); // 保存份额出单分公司
			accDmiddleKindSchema.setShearClassCode(strClassCondition);
			accDmiddleKindSchema.setShareFlag(flag);
			this.setArr(accDmiddleKindSchema);
		}
		resultSet.close();
	}

  private static String escapeSql(String value) {
		// Doubles each single quote as literal text; null stays null.
		return value == null ? null : value.replace("'", "''");
	}

  public void drawMiddleDataXS(DbPool dbpool, String strYearMonth,
			int comLevel, String flag, String strStartDate, String strEndDate, String strClassCode)throws Exception{
	 // Management-unit chain: premiums, policy counts, paid claims, claim counts and FCBF amounts,
	 // each extracted into a freshly cleared buffer of a new BLAccDmiddleKind, saved and committed
	 // in its own transaction, then generatePrpData. With no rollback here, a failing step leaves
	 // earlier steps committed and its own transaction open.
	 BLAccDmiddleKind			blAccDmiddle = new BLAccDmiddleKind();
	 BLAccPrpStatistics			blAccPrpStatistics = new BLAccPrpStatistics();
	
		dbpool.beginTransaction();
		blAccDmiddle.initArr();
		blAccDmiddle.getQDBFByClassXS(dbpool, strStartDate, strEndDate,strYearMonth,strClassCode, comLevel, flag);
		blAccDmiddle.save(dbpool);
		dbpool.commitTransaction();

		dbpool.beginTransaction();
		blAccDmiddle.initArr();
		blAccDmiddle.getBDSLByClassXS(dbpool, strStartDate, strEndDate,strYearMonth,strClassCode, comLevel, flag);
		blAccDmiddle.save(dbpool);
		dbpool.commitTransaction();
		
		dbpool.beginTransaction();
		blAccDmiddle.initArr();
		blAccDmiddle.getYJPKByClassXS(dbpool, strStartDate, strEndDate,strYearMonth,strClassCode, comLevel, flag);
		blAccDmiddle.save(dbpool);
		dbpool.commitTransaction();

		dbpool.beginTransaction();
		blAccDmiddle.initArr();
		blAccDmiddle.getLAJSByClassXS(dbpool, strStartDate, strEndDate,strYearMonth,strClassCode, comLevel, flag);
		blAccDmiddle.save(dbpool);
		dbpool.commitTransaction();
		
		dbpool.beginTransaction();
		blAccDmiddle.initArr();
		blAccDmiddle.getFCBFByClassXS(dbpool, strStartDate, strEndDate,strYearMonth,strClassCode, comLevel, flag);
		blAccDmiddle.save(dbpool);
		dbpool.commitTransaction();

		// 生成数据
		dbpool.beginTransaction();
		blAccDmiddle.initArr();
		// The final step receives the pool and the slice keys; the buffer was cleared just before
		// and holds no rows.
		blAccPrpStatistics.generatePrpData(dbpool, strYearMonth, strClassCode, comLevel, flag);
		dbpool.commitTransaction();
	 
 }
}
