/*
 * Loads, stores and computes AccFeeAlloc rows, each holding premium, direct fee, two indirect fee
 * parts, two premium rates and their allocated total for one center, book, month, currency and
 * class. The rows live in the schemas vector: the query methods replace it from the database,
 * setArr appends to it, and save inserts every row through a DbPool. feeAlloc builds one row per
 * report definition from BLAccSumBalance lookups, spreads the indirect fees by premium share,
 * closes rounding gaps between subtotal and detail rows, and then deletes and rewrites the
 * center's month. The getAllocFee, getIndirctAllocFee and getDirctAllocFee methods read the stored
 * results back.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccFeeAlloc;
import com.sylarix.account.schema.AccFeeAllocSchema;
import com.sylarix.account.schema.AccReportDefineSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccFeeAlloc {

	private static final Log logger = LogFactory.getLog(BLAccFeeAlloc.class);
	
    /**
     * Working set of AccFeeAllocSchema rows. The query methods replace it and setArr appends to
     * it. feeAlloc needs it to be empty when a center's computation starts, because it reads rows
     * by fixed positions that must match the report-definition order.
     */
    private Vector schemas = new Vector();
    /**
     * Report definitions for REPORTCODE, ordered by RowNumber. The public feeAlloc overloads load
     * it, and the DbPool overload iterates it, so it must be queried before that overload is
     * called.
     */
    private BLAccReportDefine blAccReportDefine = new BLAccReportDefine();

    /**
     * Selects the definitions that drive feeAlloc; each matching definition produces exactly one
     * output row.
     */
    private String REPORTCODE = "X02"; // 手续费报表代码
    /**
     * Together with ACCBOOKCODE, this is stamped on every row feeAlloc builds and passed to every
     * BLAccSumBalance lookup it makes.
     */
    private String ACCBOOKTYPE = "02"; // 账簿
    private String ACCBOOKCODE = "11";

    public BLAccFeeAlloc() {
    }

    /**
     * Swaps in a fresh vector instead of clearing, so a vector returned earlier by a database find
     * is not altered.
     */
    public void initArr() throws Exception {
        schemas = new Vector();
    }

    /**
     * feeAlloc appends through this method, so each row's index equals the position of its
     * definition.
     */
    public void setArr(AccFeeAllocSchema iAccFeeAllocSchema) throws Exception {
        try {
            schemas.add(iAccFeeAllocSchema);
        }
        catch (Exception e) {
            throw e;
        }

    }

    /**
     * Returns the stored row itself, and feeAlloc edits rows in place through it. An index outside
     * 0..getSize()-1 makes Vector.get throw ArrayIndexOutOfBoundsException, which is rethrown.
     */
    public AccFeeAllocSchema getArr(int index) throws Exception {
        AccFeeAllocSchema accFeeAllocSchema = null;
        try {
            accFeeAllocSchema = (AccFeeAllocSchema) schemas.get(index);
        }
        catch (Exception e) {
            throw e;
        }
        return accFeeAllocSchema;
    }

    /**
     * Every later row shifts down by one, so indexes taken before the call no longer point at the
     * same rows.
     */
    public void remove(int index) throws Exception {
        try {
            schemas.remove(index);
        }
        catch (Exception e) {
            throw e;
        }
    }

    public int getSize() throws Exception {
        return schemas.size();
    }

    /**
     * The limit comes from the QUERY_LIMIT_COUNT property, trimmed and parsed, so a non-numeric
     * setting throws NumberFormatException before any query runs.
     */
    public void query(String iWherePart) throws UserException, Exception {
        query(iWherePart,
              Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * Counts the matching rows first and throws UserException(-98, -1003) when there are more than
     * iLimitCount; a limit of zero or less skips the count. iWherePart is appended after WHERE as
     * given, so it must be a complete condition. On success, the working set becomes the fetched
     * rows.
     */
    public void query(String iWherePart, int iLimitCount) throws UserException,
            Exception {
        String strSqlStatement = "";
        DBAccFeeAlloc dbAccFeeAlloc = new DBAccFeeAlloc();
        if (iLimitCount > 0) {
            if (dbAccFeeAlloc.getCount(iWherePart) > iLimitCount) {
                throw new UserException( -98, -1003, "BLAccFeeAlloc.query");
            }
        }
        // Clearing before the fetch means that if the find throws, the working set is empty rather
        // than still holding an earlier result.
        initArr();
        strSqlStatement = " SELECT * FROM AccFeeAlloc WHERE " + iWherePart;
        schemas = dbAccFeeAlloc.findByConditions(strSqlStatement);
    }

    /**
     * 带连接池的查询
     */
    public void query(DbPool dbpool, String iWherePart) throws UserException,
            Exception {
        // Same default limit as query(String), but the fetch runs on the caller's pool.
        query(dbpool, iWherePart,
              Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * Follows the same flow as query(String, int). Only the final fetch goes through dbpool; the
     * count still calls getCount(iWherePart), as the pool-less version does.
     */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws
            UserException, Exception {
        String strSqlStatement = "";
        DBAccFeeAlloc dbAccFeeAlloc = new DBAccFeeAlloc();
        if (iLimitCount > 0) {
            if (dbAccFeeAlloc.getCount(iWherePart) > iLimitCount) {
                throw new UserException( -98, -1003, "BLAccFeeAlloc.query");
            }
        }
        initArr();
        strSqlStatement = " SELECT * FROM AccFeeAlloc WHERE " + iWherePart;
        schemas = dbAccFeeAlloc.findByConditions(dbpool, strSqlStatement);
    }

    /**
     * Returns one row per book type, book code, month, currency, class number, class name and
     * FLAG. The amount and rate columns are summed, so a grouped rate is the total of its member
     * rates, and CenterCode and BranchCode take the smallest value in each group. iWherePart is
     * followed directly by "group by", so it must end with whitespace.
     */
    public void querySum(DbPool dbpool, String iWherePart, int iLimitCount) throws
            UserException, Exception {
        String strSqlStatement = "";
        DBAccFeeAlloc dbAccFeeAlloc = new DBAccFeeAlloc();
        if (iLimitCount > 0) {
            if (dbAccFeeAlloc.getCount(iWherePart) > iLimitCount) {
                throw new UserException( -98, -1003, "BLAccFeeAlloc.querySum");
            }
        }
        initArr();
        strSqlStatement =
                " SELECT min(CENTERCODE) as CENTERCODE,min(BRANCHCODE) as BRANCHCODE,ACCBOOKTYPE,ACCBOOKCODE,YEARMONTH,CURRENCY,ACCCLASS,ACCCLASSNO,ACCCLASSNAME,sum(PREMIUM) as PREMIUM,sum(PREMIUMRATE1) as PREMIUMRATE1,sum(PREMIUMRATE2) as PREMIUMRATE2,sum(FEEDIRECT) as FEEDIRECT,sum(FEEINDIRECT1) as FEEINDIRECT1,sum(FEEINDIRECT2) as FEEINDIRECT2,sum(FEESUMALLOC) as FEESUMALLOC,FLAG FROM AccFeeAlloc WHERE " +
                iWherePart +
                "group by ACCBOOKTYPE,ACCBOOKCODE,YEARMONTH,CURRENCY,ACCCLASS,ACCCLASSNO,ACCCLASSNAME,FLAG";
        schemas = dbAccFeeAlloc.findByConditions(dbpool, strSqlStatement);
    }

    /**
     * Pool-less twin of querySum(DbPool, String, int). The limit check counts with the same where
     * clause that the grouped query uses.
     */
    public void querySum(String iWherePart, int iLimitCount) throws
            UserException, Exception {
        String strSqlStatement = "";
        DBAccFeeAlloc dbAccFeeAlloc = new DBAccFeeAlloc();
        if (iLimitCount > 0) {
            if (dbAccFeeAlloc.getCount(iWherePart) > iLimitCount) {
                throw new UserException( -98, -1003, "BLAccFeeAlloc.querySum");
            }
        }
        initArr();
        strSqlStatement =
                " SELECT min(CENTERCODE) as CENTERCODE,min(BRANCHCODE) as BRANCHCODE,ACCBOOKTYPE,ACCBOOKCODE,YEARMONTH,CURRENCY,ACCCLASS,ACCCLASSNO,ACCCLASSNAME,sum(PREMIUM) as PREMIUM,sum(PREMIUMRATE1) as PREMIUMRATE1,sum(PREMIUMRATE2) as PREMIUMRATE2,sum(FEEDIRECT) as FEEDIRECT,sum(FEEINDIRECT1) as FEEINDIRECT1,sum(FEEINDIRECT2) as FEEINDIRECT2,sum(FEESUMALLOC) as FEESUMALLOC,FLAG FROM AccFeeAlloc WHERE " +
                iWherePart +
                "group by ACCBOOKTYPE,ACCBOOKCODE,YEARMONTH,CURRENCY,ACCCLASS,ACCCLASSNO,ACCCLASSNAME,FLAG";
        schemas = dbAccFeeAlloc.findByConditions(strSqlStatement);
    }

    /**
     * Inserts every row in vector order through one reused DBAccFeeAlloc and never deletes or
     * updates. It opens no transaction, so the caller decides whether inserts made before a
     * failure are committed or rolled back.
     */
    public void save(DbPool dbpool) throws Exception {
        DBAccFeeAlloc dbAccFeeAlloc = new DBAccFeeAlloc();
        int i = 0;
        for (i = 0; i < schemas.size(); i++) {
            dbAccFeeAlloc.setSchema((AccFeeAllocSchema) schemas.get(i));
            dbAccFeeAlloc.insert(dbpool);
        }
    }

    /**
     * Opens its own pool on the DDCCDATASOURCE setting and wraps all inserts in one transaction.
     * Any exception rolls back every insert of this call and is rethrown, and the pool is closed
     * in all cases.
     */
    public void save() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        }
        catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        }
        finally {
            dbpool.close();
        }
    }

    /**
     * 多个机构手续费分摊
     */
    public void feeAlloc(String[] iArrCenterCode, String iCenterFlag, String
                         iYearMonth) throws UserException, Exception {
        // Loads the definitions once and reuses them for every center. Unlike the single-center
        // overload, this method makes no beginTransaction, commitTransaction or
        // rollbackTransaction call. A zero total premium ends only that center's feeAlloc call,
        // and the loop moves on to the next center.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            // A limit of 0 disables the row-count check, so every definition of the report is
            // loaded.
            blAccReportDefine.query(dbpool,
                                    " ReportCode='" + REPORTCODE +
                                    "' ORDER BY RowNumber", 0);
            for (int i = 0; i < iArrCenterCode.length; i++) {
                // Needed before each center, because feeAlloc appends one row per definition and
                // then addresses rows by fixed indexes from 0.
                initArr();
                feeAlloc(dbpool, iArrCenterCode[i], iCenterFlag, iYearMonth);
            }
        }
        catch (UserException ue) {
            throw ue;
        }
        catch (Exception e) {
            throw e;
        }
        finally {
            dbpool.close();
        }
    }

    /**
     * 单个机构手续费分摊
     */
    public void feeAlloc(String iCenterCode, String iCenterFlag, String
                         iYearMonth) throws UserException, Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            String strSQL = " ReportCode='" + REPORTCODE +
                            "' ORDER BY RowNumber";
            // This center's delete and insert run inside one transaction that is rolled back on
            // any exception.
            dbpool.beginTransaction();
            blAccReportDefine.query(dbpool, strSQL, 0);
            // This overload does not call initArr, so the working set must already be empty, as
            // after construction, for the fixed indexes in feeAlloc to line up.
            feeAlloc(dbpool, iCenterCode, iCenterFlag, iYearMonth);
            dbpool.commitTransaction();
        }
        catch (UserException ue) {
            dbpool.rollbackTransaction();
            throw ue;
        }
        catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        }
        finally {
            dbpool.close();
        }
    }

    /**
     * 单个机构手续费分摊
     */
    public void feeAlloc(DbPool dbpool, String iCenterCode, String iCenterFlag,
                         String iYearMonth) throws UserException, Exception {
        // 分摊基数
        String strWherePart = " CenterCode='" + iCenterCode +
                              "' AND ArticleCode LIKE 'BM%' AND EndFlag='2'";
        // The base condition picks this center's BM% articles with EndFlag 2. Each of the three
        // name patterns forms one group, used by definitions whose CheckFlag is "1", "2" or "3". A
        // fourth group holds the articles that match none of the patterns.
        String[] arrDeptName = {"%车险%", "%财产险%", "%意%健%险%"};
        BLAccCenterArticle blAccCenterArticle1 = new BLAccCenterArticle();
        blAccCenterArticle1.query(dbpool,
                                  strWherePart + " AND ArticleName LIKE '" +
                                  arrDeptName[0] + "'");
        BLAccCenterArticle blAccCenterArticle2 = new BLAccCenterArticle();
        blAccCenterArticle2.query(dbpool,
                                  strWherePart + " AND ArticleName LIKE '" +
                                  arrDeptName[1] + "'");
        BLAccCenterArticle blAccCenterArticle3 = new BLAccCenterArticle();
        blAccCenterArticle3.query(dbpool,
                                  strWherePart + " AND ArticleName LIKE '" +
                                  arrDeptName[2] + "'");
        BLAccCenterArticle blAccCenterArticle4 = new BLAccCenterArticle();
        // Adds one NOT LIKE clause per pattern to the shared condition, which yields the fourth
        // group. After this, strWherePart is only reused to hold the DELETE statement.
        for (int i = 0; i < arrDeptName.length; i++) {
            strWherePart = strWherePart + " AND ArticleName NOT LIKE '" +
                           arrDeptName[i] + "'";
        }
        blAccCenterArticle4.query(dbpool, strWherePart);

        // A one-element array, because the balance lookups take a list of centers.
        String[] arrCenterCode = {
                                 iCenterCode};
        BLAccSumBalance blAccSumBalance = new BLAccSumBalance();
        AccFeeAllocSchema schema = null;
        AccReportDefineSchema defineSchema = null;
        // Builds one output row per definition, in RowNumber order. The post-processing below
        // depends on that order: it treats indexes 2, 18 and 21 as subtotal rows, index 22 as
        // their sum, and the last row as the overall total.
        for (int i = 0; i < blAccReportDefine.getSize(); i++) {
            defineSchema = blAccReportDefine.getArr(i);
            schema = new AccFeeAllocSchema();
            schema.setCenterCode(iCenterCode);
            schema.setBranchCode(iCenterCode);
            schema.setAccBookType(ACCBOOKTYPE);
            schema.setAccBookCode(ACCBOOKCODE);
            schema.setYearMonth(iYearMonth);
            schema.setCurrency("BWB");
            // AccClass is the definition's RowNumber padded to two characters, and AccClassNo is
            // its ColNumber.
            schema.setAccClass(getAccClass(defineSchema.getRowNumber()));
            schema.setAccClassNo(defineSchema.getColNumber());
            String strData1 = "0";
            String strData2 = "0";
            String strData3 = "0";
            String strData4 = "0";
            double dblData1 = 0.0;
            double dblData2 = 0.0;
            double dblData3 = 0.0;
            double dblData4 = 0.0;
            // A CheckText of "999" takes whole-center figures: premium from code "6031" with "00",
            // direct fee from "4451" with "01/", and FeeInDirect2 from the fourth article group
            // under "4451/02/". Any other CheckText is a comma-separated list of class codes, each
            // looked up with an "XZ" prefix.
            if (defineSchema.getCheckText().equals("999")) {
                // For center "00000000", the premium comes from the ...All lookup, which takes no
                // center list. The fee lookups still use arrCenterCode.
                if (iCenterCode.equals("00000000")) { // 总公司汇总
                    strData1 = blAccSumBalance.getBalanceYearAll(dbpool,
                            iCenterFlag, ACCBOOKTYPE, ACCBOOKCODE, "6031",
                            "00", iYearMonth);
                }
                else {
                    strData1 = blAccSumBalance.getBalance(dbpool, arrCenterCode,
                            iCenterFlag, ACCBOOKTYPE, ACCBOOKCODE, "6031",
                            "00", iYearMonth);
                }
                dblData1 = Double.parseDouble(strData1);
                // The zero test uses the raw balance, before the sign flip below. Returning here
                // skips both the delete and the save, so the center's stored rows for the month
                // stay as they were, and rows built so far are dropped.
                if (dblData1 == 0.0) {
                	if (logger.isDebugEnabled()) {
                		logger.debug("feeAlloc(DbPool, String, String, String) - 总保费为0，无需分摊");
                	}
                    return;
                }
                strData2 = blAccSumBalance.getBalance(dbpool, arrCenterCode,
                        iCenterFlag, ACCBOOKTYPE, ACCBOOKCODE, "4451",
                        "01/", iYearMonth);
                dblData2 = Double.parseDouble(strData2);
                // Sums the balances of the fourth-group articles; with no such articles,
                // FeeInDirect2 stays 0.
                for (int j = 0; j < blAccCenterArticle4.getSize(); j++) {
                    strData4 = blAccSumBalance.getArticleBalYear(
                            dbpool, arrCenterCode, iCenterFlag, ACCBOOKTYPE,
                            ACCBOOKCODE, "4451/02/",
                            blAccCenterArticle4.getArr(j).getArticleCode(),
                            iYearMonth);
                    dblData4 = dblData4 + Double.parseDouble(strData4);
                }
            }
            else {
                // Each listed class adds its premium and direct-fee balances. For example,
                // CheckText "01,03" sums the lookups for "XZ01" and "XZ03".
                String[] arrClass = Str.split(defineSchema.getCheckText(), ",");
                for (int j = 0; j < arrClass.length; j++) {
                    if (iCenterCode.equals("00000000")) { // 总公司汇总
                        strData1 = blAccSumBalance.
                                   getArticleBalYearAll(dbpool, iCenterFlag,
                                ACCBOOKTYPE, ACCBOOKCODE, "6031",
                                "XZ" + arrClass[j], iYearMonth);
                    }
                    else {
                        strData1 = blAccSumBalance.
                                   getArticleBalYear(dbpool, arrCenterCode,
                                iCenterFlag, ACCBOOKTYPE, ACCBOOKCODE, "6031",
                                "XZ" + arrClass[j], iYearMonth);
                    }
                    dblData1 = dblData1 + Double.parseDouble(strData1);
                    strData2 = blAccSumBalance.getArticleBalYear(
                            dbpool, arrCenterCode, iCenterFlag, ACCBOOKTYPE,
                            ACCBOOKCODE, "4451/01/", "XZ" + arrClass[j],
                            iYearMonth);
                    dblData2 = dblData2 + Double.parseDouble(strData2);
                }
                // CheckFlag chooses which article group feeds FeeInDirect1. Any value other than
                // "1", "2" or "3" leaves it at 0.
                if (defineSchema.getCheckFlag().equals("1")) {
                    for (int k = 0; k < blAccCenterArticle1.getSize(); k++) {
                        strData3 = blAccSumBalance.getArticleBalYear(
                                dbpool, arrCenterCode, iCenterFlag, ACCBOOKTYPE,
                                ACCBOOKCODE, "4451/02/",
                                blAccCenterArticle1.getArr(k).getArticleCode(),
                                iYearMonth);
                        dblData3 = dblData3 + Double.parseDouble(strData3);
                    }
                }
                if (defineSchema.getCheckFlag().equals("2")) {
                    for (int k = 0; k < blAccCenterArticle2.getSize(); k++) {
                        strData3 = blAccSumBalance.getArticleBalYear(
                                dbpool, arrCenterCode, iCenterFlag, ACCBOOKTYPE,
                                ACCBOOKCODE, "4451/02/",
                                blAccCenterArticle2.getArr(k).getArticleCode(),
                                iYearMonth);
                        dblData3 = dblData3 + Double.parseDouble(strData3);
                    }
                }
                if (defineSchema.getCheckFlag().equals("3")) {
                    for (int k = 0; k < blAccCenterArticle3.getSize(); k++) {
                        strData3 = blAccSumBalance.getArticleBalYear(
                                dbpool, arrCenterCode, iCenterFlag, ACCBOOKTYPE,
                                ACCBOOKCODE, "4451/02/",
                                blAccCenterArticle3.getArr(k).getArticleCode(),
                                iYearMonth);
                        dblData3 = dblData3 + Double.parseDouble(strData3);
                    }
                }
            }
			// Every row stores its premium with the opposite sign of its balance. Because all rows
			// are flipped alike, the premium shares computed below are unaffected.
			dblData1 = -1.0 * dblData1;
            // 结果
            strData1 = "" + dblData1;
            strData2 = "" + dblData2;
            strData3 = "" + dblData3;
            strData4 = "" + dblData4;
            schema.setPremium(strData1);
            schema.setFeeDirect(strData2);
            schema.setFeeInDirect1(strData3);
            schema.setFeeInDirect2(strData4);
            // Appending keeps each row's index equal to its definition's index.
            setArr(schema);
        }
        // 费用间接分摊后处理
        double dblPremium = Double.parseDouble(getArr(getSize() - 1).
                                               getPremium()); // 合计行保费
        // These totals and subtotals are read once, before the loop below rewrites rows. Both
        // allocation passes therefore share out the balance-based amounts, not values the loop has
        // already changed.
        double dblFee = Double.parseDouble(getArr(getSize() - 1).
                                           getFeeInDirect2()); // 合计行间接费用
        double dblPremium01 = Double.parseDouble(getArr(18).getPremium()); // 第18行保费
        double dblFee01 = Double.parseDouble(getArr(18).getFeeInDirect1()); // 第18行间接费用
        double dblPremium27 = Double.parseDouble(getArr(21).getPremium()); // 第21行保费
        double dblFee27 = Double.parseDouble(getArr(21).getFeeInDirect1()); // 第21行间接费用
        double dblPremium05 = Double.parseDouble(getArr(2).getPremium()); // 第2行保费
        double dblFee05 = Double.parseDouble(getArr(2).getFeeInDirect1()); // 第2行间接费用
        double dblData = 0.0;
        double dblRate = 0.0;
        // First pass: rows 0-1 share row 2's FeeInDirect1, rows 3-17 share row 18's, and rows
        // 19-20 share row 21's, each by its premium share rounded to two decimals. For example,
        // premium 300 under a subtotal premium of 1200 gives rate 25.0, and with a subtotal fee of
        // 800, FeeInDirect1 becomes 200.
        for (int i = 0; i < getSize(); i++) {
            dblData = Double.parseDouble(getArr(i).getPremium());
            // 第一次分摊：按所属汇总行（第2、18、21行）保费比率分摊其间接费用
            if (i < 2) {
                // A zero subtotal premium sets the rate to 100, but FeeInDirect1 keeps the value
                // built from balances.
                if (dblPremium05 == 0.0) {
                    getArr(i).setPremiumRate1("100");
                }
                else {
                    dblRate = Str.round(dblData / dblPremium05 * 100, 2);
                    getArr(i).setPremiumRate1("" + dblRate);
                    getArr(i).setFeeInDirect1("" + dblFee05 * dblRate / 100);
                }
            }
            // Subtotal rows show rate 100 and keep their own FeeInDirect1.
            if (i == 2) {
                getArr(i).setPremiumRate1("100");
            }
            if (i > 2 && i < 18) {
                if (dblPremium01 == 0.0) {
                    getArr(i).setPremiumRate1("100");
                }
                else {
                    dblRate = Str.round(dblData / dblPremium01 * 100, 2);
                    getArr(i).setPremiumRate1("" + dblRate);
                    getArr(i).setFeeInDirect1("" + dblFee01 * dblRate / 100);
                }
            }
            if (i == 18) {
                getArr(i).setPremiumRate1("100");
            }
            if (i > 18 && i < 21) {
                if (dblPremium27 == 0.0) {
                    getArr(i).setPremiumRate1("100");
                }
                else {
                    dblRate = Str.round(dblData / dblPremium27 * 100, 2);
                    getArr(i).setPremiumRate1("" + dblRate);
                    getArr(i).setFeeInDirect1("" + dblFee27 * dblRate / 100);
                }
            }
            if (i == 21) {
                getArr(i).setPremiumRate1("100");
            }
            // 第二次分摊：
            // 合计行间接费用 * 各行保费占合计行保费比率
            if (i == getSize() - 1) {
                // The total row keeps its FeeInDirect2. Its FeeInDirect1 becomes the sum of the
                // three subtotals' first-pass amounts.
                getArr(i).setPremiumRate1("100");
                getArr(i).setPremiumRate2("100");
				getArr(i).setFeeInDirect1("" + (dblFee01 + dblFee27 + dblFee05));
            }
            else {
                // Every other row, subtotals included, gets its premium share of the total row as
                // PremiumRate2. It then overwrites FeeInDirect2 with that share of the total's
                // FeeInDirect2; for example, rate 12.5 of 4000 gives 500.
                dblRate = Str.round(dblData / dblPremium * 100, 2);
                getArr(i).setPremiumRate2("" + dblRate);
                getArr(i).setFeeInDirect2("" + dblFee * dblRate / 100);
            }
            // 分摊费用合计
            getArr(i).setFeeSumAlloc("" + (Double.parseDouble(getArr(i).getFeeDirect()) +
                                           Double.parseDouble(getArr(i).
                    getFeeInDirect1()) +
                                           Double.parseDouble(getArr(i).
                    getFeeInDirect2())));
        }
        // 舍入差额调整：第22行应等于第2、18、21行之和，差额计入第2行
        dblFee = Str.round(Double.parseDouble(getArr(22).getPremiumRate2()), 2);
        // Rates are reconciled before amounts. Row 2 is corrected here, before rows 0 and 1 are
        // checked against it further down, so that later check sees the corrected row 2.
        dblFee05 = Str.round(Double.parseDouble(getArr(2).getPremiumRate2()), 2);
        dblFee01 = Str.round(Double.parseDouble(getArr(18).getPremiumRate2()), 2);
        dblFee27 = Str.round(Double.parseDouble(getArr(21).getPremiumRate2()), 2);
        // On a mismatch, only row 2 takes the gap; rows 18 and 21 stay as computed.
        if (dblFee != dblFee05 + dblFee01 + dblFee27) {
        	getArr(2).setPremiumRate2("" + (dblFee - dblFee01 - dblFee27));
        }
        dblFee = Str.round(Double.parseDouble(getArr(22).getFeeInDirect2()), 2);
        dblFee05 = Str.round(Double.parseDouble(getArr(2).getFeeInDirect2()), 2);
        dblFee01 = Str.round(Double.parseDouble(getArr(18).getFeeInDirect2()), 2);
        dblFee27 = Str.round(Double.parseDouble(getArr(21).getFeeInDirect2()), 2);
        // For example, row 22 at 100.00 against rows 2, 18 and 21 at 33.33 each (sum 99.99) sets
        // row 2 to 33.34. Its FeeSumAlloc is raised by the same 0.01.
        if (dblFee != dblFee05 + dblFee01 + dblFee27) {
        	getArr(2).setFeeInDirect2("" + (dblFee - dblFee01 - dblFee27));
        	getArr(2).setFeeSumAlloc("" + (Double.parseDouble(getArr(2).getFeeSumAlloc()) + dblFee - dblFee01 - dblFee05 - dblFee27));
        }
		
		
        // 第18行应等于第3至17行之和，差额计入第3行
		double dblFee0101 = 0.0;
		// Each term is rounded to two decimals before summing, so the comparison is made on
		// two-decimal values.
		double dblFee01other = 0.0;
		dblFee01 = Str.round(Double.parseDouble(getArr(18).getPremiumRate2()), 2);
		dblFee0101 = Str.round(Double.parseDouble(getArr(3).getPremiumRate2()), 2);
		for (int i = 4; i < 18; i++) {
			dblFee01other += Str.round(Double.parseDouble(getArr(i).getPremiumRate2()), 2);
		}
		if (dblFee01 != dblFee0101 + dblFee01other) {
			getArr(3).setPremiumRate2("" + (dblFee01 - dblFee01other));
		}

		dblFee01 = Str.round(Double.parseDouble(getArr(18).getFeeInDirect2()), 2);
		dblFee0101 = Str.round(Double.parseDouble(getArr(3).getFeeInDirect2()), 2);
		// Reset before summing amounts, because the same accumulator held the rate total.
		dblFee01other = 0.0;
		for (int i = 4; i < 18; i++) {
			dblFee01other += Str.round(Double.parseDouble(getArr(i).getFeeInDirect2()), 2);
		}
		if (dblFee01 != dblFee0101 + dblFee01other) {
			getArr(3).setFeeInDirect2("" + (dblFee01 - dblFee01other));
			// Row 3's FeeSumAlloc is shifted by the same gap applied to its FeeInDirect2.
			getArr(3).setFeeSumAlloc("" + (Double.parseDouble(getArr(3).getFeeSumAlloc()) + dblFee01 - dblFee0101 - dblFee01other));
		}
		// 第2行应等于第0、1行之和，差额计入第0行
		double dblFee0501 = 0.0;
		double dblFee0507 = 0.0;
		// Reads row 2 after any correction above, so rows 0 and 1 are reconciled to the adjusted
		// value.
		dblFee05 = Str.round(Double.parseDouble(getArr(2).getPremiumRate2()), 2);
		dblFee0501 = Str.round(Double.parseDouble(getArr(0).getPremiumRate2()), 2);
		dblFee0507 = Str.round(Double.parseDouble(getArr(1).getPremiumRate2()), 2);
		if (dblFee05 != dblFee0501 + dblFee0507) {
			getArr(0).setPremiumRate2("" + (dblFee05 - dblFee0507));
		}

		dblFee05 = Str.round(Double.parseDouble(getArr(2).getFeeInDirect2()), 2);
		dblFee0501 = Str.round(Double.parseDouble(getArr(0).getFeeInDirect2()), 2);
		dblFee0507 = Str.round(Double.parseDouble(getArr(1).getFeeInDirect2()), 2);
		if (dblFee05 != dblFee0501 + dblFee0507) {
			getArr(0).setFeeInDirect2("" + (dblFee05 - dblFee0507));
			getArr(0).setFeeSumAlloc("" + (Double.parseDouble(getArr(0).getFeeSumAlloc()) + dblFee05 - dblFee0501 - dblFee0507));
		}

		// 第21行应等于第19、20行之和，差额计入第20行
		double dblFee2700 = 0.0;
		double dblFee2600 = 0.0;
		// Rows 19 to 21 are not changed by the earlier reconciliations, so these checks read them
		// as the loop left them.
		dblFee27 = Str.round(Double.parseDouble(getArr(21).getPremiumRate2()), 2);
		dblFee2700 = Str.round(Double.parseDouble(getArr(20).getPremiumRate2()), 2);
		dblFee2600 = Str.round(Double.parseDouble(getArr(19).getPremiumRate2()), 2);
		if (dblFee27 != dblFee2700 + dblFee2600) {
			getArr(20).setPremiumRate2("" + (dblFee27 - dblFee2600));
		}

		dblFee27 = Str.round(Double.parseDouble(getArr(21).getFeeInDirect2()), 2);
		dblFee2700 = Str.round(Double.parseDouble(getArr(20).getFeeInDirect2()), 2);
		dblFee2600 = Str.round(Double.parseDouble(getArr(19).getFeeInDirect2()), 2);
		if (dblFee27 != dblFee2700 + dblFee2600) {
			getArr(20).setFeeInDirect2("" + (dblFee27 - dblFee2600));
			getArr(20).setFeeSumAlloc("" + (Double.parseDouble(getArr(20).getFeeSumAlloc()) + dblFee27 - dblFee2700 - dblFee2600));
		}
        // Removes every stored row for this center and month, whatever its book, currency or
        // class, before inserting the fresh rows through the same pool. Under the single-center
        // overload, both steps fall inside its transaction.
        strWherePart = "DELETE FROM AccFeeAlloc WHERE CenterCode='" +
                       iCenterCode + "' AND YearMonth='" + iYearMonth + "'";
        dbpool.delete(strWherePart);
        save(dbpool);
    }

    /**
     * 获取费用分摊
     */
    public double getAllocFee(String[] iArrCenterCode, String iCenterFlag, String
                              iAccBookType, String iAccBookCode,
                              String iYearMonth, String iCurrency, String
                              iAccClassNo) throws UserException, Exception {
        // Adds up each center's FeeSumAlloc over one pool; a center with no stored row adds 0.
        // Each per-center call replaces the working set, so afterwards it holds only the last
        // center's rows.
        double dblReturn = 0.0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            for (int i = 0; i < iArrCenterCode.length; i++) {
                dblReturn = dblReturn + getAllocFee(dbpool, iArrCenterCode[i],
                        iCenterFlag, iAccBookType, iAccBookCode, iYearMonth,
                        iCurrency, iAccClassNo);
            }
        }
        catch (UserException ue) {
            throw ue;
        }
        catch (Exception e) {
            throw e;
        }
        finally {
            dbpool.close();
        }
        return dblReturn;
    }

    public double getAllocFee(DbPool dbpool, String iCenterCode, String
                              iCenterFlag, String iAccBookType,
                              String iAccBookCode, String iYearMonth,
                              String iCurrency, String iAccClassNo) throws
            UserException, Exception {
        double dblReturn = 0.0;
        String strSQL = "";
        // An empty currency falls back to "BWB", the currency feeAlloc writes; a null currency
        // throws NullPointerException from equals.
        if (iCurrency.equals("")) {
            iCurrency = "BWB";
        }
        strSQL =
                "SELECT * FROM AccFeeAlloc WHERE CenterCode='" + iCenterCode +
                "' AND AccBookType='" + iAccBookType + "' AND AccBookCode='" +
                iAccBookCode + "' AND YearMonth='" + iYearMonth +
                "' AND Currency='" + iCurrency + "' AND AccClassNo='" +
                iAccClassNo + "'";
        DBAccFeeAlloc dbAccFeeAlloc = new DBAccFeeAlloc();
        this.schemas = dbAccFeeAlloc.findByConditions(dbpool, strSQL);
        // Only the first matching row is read; any further matches are ignored.
        if (getSize() > 0) {
            dblReturn = Double.parseDouble(getArr(0).getFeeSumAlloc());
        }
        return dblReturn;
    }

    /**
     * 间接分摊费用
     * @param iArrCenterCode 机构
     * @param iAccBookType 账类
     * @param iAccBookCode 账
     * @param iAccClassNo 险种
     * @return 间接分摊费用
     * @throws com.sylarix.utility.error.UserException
     * @throws java.lang.Exception
     */
    public double getIndirctAllocFee(String[] iArrCenterCode, String iCenterFlag, String
                              iAccBookType, String iAccBookCode,
                              String iYearMonth, String iCurrency, String
                              iAccClassNo) throws UserException, Exception {
        double dblReturn = 0.0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
                // Sends the whole center list to one SUM query instead of adding up per-center
                // results.
                dblReturn =getIndirctAllocFee(dbpool, iArrCenterCode,
                        iCenterFlag, iAccBookType, iAccBookCode, iYearMonth,
                        iCurrency, iAccClassNo);
        }
        catch (UserException ue) {
            throw ue;
        }
        catch (Exception e) {
            throw e;
        }
        finally {
            dbpool.close();
        }
        return dblReturn;
    }
     /**
     * 机构间接费用分摊
     * @param dbpool 数据库连接
     * @param iArrCenterCode 要查询的机构
     * @param iAccBookType 账类
     * @param iAccBookCode 账
     * @param iAccClassNo 险种
     * @return 机构在险种的间接分摊费用
     * @throws com.sylarix.utility.error.UserException
     * @throws java.lang.Exception
     */
    public double getIndirctAllocFee(DbPool dbpool, String[] iArrCenterCode, String
                              iCenterFlag, String iAccBookType, String iAccBookCode,
                              String iYearMonth, String iCurrency, String
                              iAccClassNo) throws UserException,
            Exception {
        double dblReturn = 0.0;
        String strSQL = "";
        // Same "BWB" fallback for an empty currency as getAllocFee.
        if (iCurrency.equals("")) {
            iCurrency = "BWB";
        }
        // Builds a quoted IN list; for example, {"A1","B2"} gives ('A1','B2'), and an empty array
        // gives ().
        String strCenterCodeSQL = "(";
        for (int i = 0; i < iArrCenterCode.length; i++) {
            if (i == 0) {
                strCenterCodeSQL =
                        strCenterCodeSQL + "'" + iArrCenterCode[i] + "'";
            }
            else {
                strCenterCodeSQL =
                        strCenterCodeSQL + ",'" + iArrCenterCode[i] + "'";
            }
        }
        strCenterCodeSQL = strCenterCodeSQL + ")";
        strSQL =
                "SELECT sum(FeeIndirect1)+sum(FeeIndirect2) AS IndirectFee FROM AccFeeAlloc " +
                " WHERE CenterCode in " + strCenterCodeSQL +
                " AND AccBookType='" + iAccBookType +
                "' AND AccBookCode='" + iAccBookCode + " "+
                "' AND YearMonth='" + iYearMonth + "' AND Currency='" + iCurrency +
                " ' AND AccClassNo='" + iAccClassNo + "'";
        // SUM over no matching rows gives SQL NULL, which getDouble reads as 0, so the method then
        // returns 0.0.
        ResultSet rs = dbpool.query(strSQL);
        if (rs.next()) {
            dblReturn = rs.getDouble("IndirectFee");
        }
        rs.close();
        return dblReturn;
    }

     /**
     * 机构直接费用
     * @param dbpool 数据库连接
     * @param iArrCenterCode 要查询的机构
     * @param iAccBookType 账类
     * @param iAccBookCode 账
     * @param iAccClassNo 险种
     * @return 机构在险种的直接费用
     * @throws com.sylarix.utility.error.UserException
     * @throws java.lang.Exception
     */
    public double getDirctAllocFee(DbPool dbpool, String[] iArrCenterCode, String
                              iCenterFlag, String iAccBookType, String iAccBookCode,
                              String iYearMonth, String iCurrency, String
                              iAccClassNo) throws UserException,
            Exception {
        double dblReturn = 0.0;
        String strSQL = "";
        if (iCurrency.equals("")) {
            iCurrency = "BWB";
        }
        // Same IN-list construction as getIndirctAllocFee.
        String strCenterCodeSQL = "(";
        for (int i = 0; i < iArrCenterCode.length; i++) {
            if (i == 0) {
                strCenterCodeSQL =
                        strCenterCodeSQL + "'" + iArrCenterCode[i] + "'";
            }
            else {
                strCenterCodeSQL =
                        strCenterCodeSQL + ",'" + iArrCenterCode[i] + "'";
            }
        }
        strCenterCodeSQL = strCenterCodeSQL + ")";
        strSQL =
                "SELECT sum(Feedirect) AS DirectFee FROM AccFeeAlloc " +
                " WHERE CenterCode in " + strCenterCodeSQL +
                " AND AccBookType='" + iAccBookType +
                "' AND AccBookCode='" + iAccBookCode + " "+
                "' AND YearMonth='" + iYearMonth + "' AND Currency='" + iCurrency +
                " ' AND AccClassNo='" + iAccClassNo + "'";
        // Returns the summed Feedirect; as with the indirect sum, no matching rows gives 0.0.
        ResultSet rs = dbpool.query(strSQL);
        if (rs.next()) {
            dblReturn = rs.getDouble("DirectFee");
        }
        rs.close();
        return dblReturn;
    }


    /**
     * 获取机构各项费用分摊汇总表险种名称
     * @return 机构各项费用分摊汇总表险种名称
     * @throws com.sylarix.utility.error.UserException
     * @throws java.lang.Exception
     */
    public String[] getClassSumName() throws UserException, Exception {
        // Builds a new array on each call, so callers may change it. The last name is the total
        // label.
        String[] strClassName = {"企财险", "家财险", "机动车险", "工程险", "货运险", "船舶险", "石油险",
                                "航空航天险", "核能险", "责任险", "法定责任险", "保证保险", "综合保险", "短期健康险",
                                "意外险", "农业保险", "投资型保险", "其他", "合计"};
        return strClassName;
    }

    /**
     * Pads a one-character number with a leading zero, so "5" gives "05". An empty string gives
     * "00", and longer values pass through unchanged.
     */
    private String getAccClass(String iClassNo) throws Exception {
        String strReturn = iClassNo;
        if (iClassNo.length() == 1) {
            strReturn = "0" + iClassNo;
        }
        if (iClassNo.length() == 0) {
            strReturn = "00";
        }
        return strReturn;
    }


    public static void main(String[] args) {
    }
}
