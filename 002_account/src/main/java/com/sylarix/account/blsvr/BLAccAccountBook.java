/*
 * Builds general-ledger account-book print rows from vouchers and from the monthly summary balance
 * tables. querySum and querySumBranch read summary figures and add month, quarter and year rows to
 * the in-memory blAccBookPrt list. genAccBookDeal stages vouchers in AccBookTemp under a session
 * id and writes AccBookPrt rows with running balances and page/line counters from checkLine.
 * genAccBookIsUnCountDeal and genAccBookIsUnCountDeal2 can also include unposted vouchers; the
 * first stages rows in AccBookPrtTemp and computes per-currency balances month by month. Each
 * overload without a DbPool opens its own pool, runs one transaction, rolls back and rethrows on
 * failure, and always closes; the DbPool overloads run inside the caller's transaction.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccBookPrtSchema;
import com.sylarix.account.schema.AccBookTempSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import com.sylarix.utility.string.Str;
import com.sylarix.account.dbsvr.DBAccBook;
import com.sylarix.account.dbsvr.DBAccBookPrt;
import com.sylarix.account.dbsvr.DBAccBookTemp;
import com.sylarix.account.dbsvr.DBAccMonthTrace;
import com.sylarix.account.dbsvr.DBAccMainVoucher;
import com.sylarix.account.dbsvr.DBAccSumBalTrace;
import com.sylarix.account.dbsvr.DBAccSumBalance;
import com.sylarix.utility.string.ChgData;
import com.sylarix.account.schema.AccSumBalTraceSchema;
import com.sylarix.account.schema.AccSumBalanceAllSchema;
import com.sylarix.utility.string.ChgDate;

/**
 * Account book business logic that builds print rows from monthly and
 * yearly summary data, for a whole center and for a single branch, plus
 * simple access to the collected rows.
 */
@SuppressWarnings({"rawtypes","unchecked"})
public class BLAccAccountBook {

    // Shared class logger: error entries come from the wrapper methods, and debug entries come
    // from logPrintln.
    private static final Log logger = LogFactory
            .getLog(BLAccAccountBook.class);

    // Holds AccBookTempSchema rows for genAccBookDeal, which replaces it with the staging query
    // result, reads it through getArr and empties it with initArr. It is instance state, so two
    // calls on the same object share it.
    private Vector schemas = new Vector();

    // Print rows collected by querySum and querySumBranch, which both empty it first, so it only
    // holds the last query's rows. genAccBookIsUnCountDeal also calls account on this field before
    // it switches to a local list of the same name.
    private BLAccBookPrt blAccBookPrt = new BLAccBookPrt();

    /**
     * 账本打印对象实例
     *
     * @return BLAccBookPrt
     */
    public BLAccBookPrt getBLAccBookPrt() {
        // Returns the field itself, not a copy, so the caller sees exactly the rows built by the
        // most recent querySum or querySumBranch call.
        return blAccBookPrt;
    }

    /**
     * 依据索引号查询实例
     *
     * @param index int
     * @return AccBookTempSchema
     * @throws Exception
     */
    public AccBookTempSchema getArr(int index) throws Exception {
        // Vector.get throws ArrayIndexOutOfBoundsException for an index outside 0..size-1, and the
        // catch passes it on unchanged. A stored element of another type would fail the cast with
        // ClassCastException.
        AccBookTempSchema accBookTempSchema = null;
        try {
            accBookTempSchema = (AccBookTempSchema) schemas.get(index);
        } catch (Exception e) {
            throw e;
        }
        return accBookTempSchema;
    }

    /**
     * 重置查询结果
     *
     * @throws Exception
     */
    public void initArr() throws Exception {
        // Assigns a fresh Vector instead of clearing the old one. genAccBookDeal relies on this
        // after its staging loop so later getArr calls cannot reach stale rows.
        schemas = new Vector();
    }

    /**
     * 将字符串值中的单引号转义后用于SQL字符串常量
     *
     * @param value String
     * @return String
     */
    private static String escapeSql(String value) {
        // Doubles every single quote so the value can sit inside a quoted SQL literal, e.g.
        // O'Brien becomes O''Brien. Null passes through, and string concatenation then writes it
        // as the text null.
        return value == null ? null : value.replaceAll("'", "''");
    }

    /**
     * 依据一级科目和区域生成账本打印数据
     *
     * @param iAccBookType String
     * @param iAccBookCode String
     * @param iItemCode String
     * @param iCenterCode String
     * @param iYear String
     * @throws UserException
     * @throws Exception
     */

    public void querySum(String iAccBookType, String iAccBookCode,
                         String iItemCode, String iCenterCode, String iYear)
            throws UserException, Exception {
        // The pool comes from the DDCCDATASOURCE system property. On any exception the error is
        // logged, the transaction is rolled back and the same exception is rethrown. The finally
        // block closes the pool on every path, including a failed commit.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            querySum(dbpool, iAccBookType, iAccBookCode, iItemCode, iCenterCode,
                     iYear);
            dbpool.commitTransaction();
        } catch (UserException ue) {
            logger.error("querySum(String, String, String, String, String)", ue);
            dbpool.rollbackTransaction();
            throw ue;
        } catch (Exception e) {
            logger.error("querySum(String, String, String, String, String)", e);
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    // Builds print rows for each item that matches iItemCode (a LIKE pattern) in one center and
    // year. Per item it adds an opening row from AccSumBalTrace balance kind 2, then three rows
    // (month total, quarter total, year to date) for each month found in AccSumBalance and
    // AccSumBalTrace. iYear must be a non-null year string, and each YearMonth value must be at
    // least six characters because the month part is read with substring(4,6).
    public void querySum(DbPool dbpool, String iAccBookType, String iAccBookCode,
                         String iItemCode, String iCenterCode, String iYear)
            throws UserException, Exception {

        // LIKE pattern for the year, e.g. "2024" becomes "2024%", which matches "202401" through
        // "202412" and "2024JS".
        String yearMonthTemp = iYear.trim() + "%";
        // 参数
        String yearMonth = "";
        String debitDest = "";
        // Quarter figures are kept as strings and reset to "0" for every item at the top of the
        // loop.
        String debitDestQuater = "0";
        String debitDestYear = "";
        String creditDest = "";
        String creditDestQuater = "0";
        String creditDestYear = "";
        String balance = "";
        String remark = "";
        String debitCredit = "";

        String strSQL = "";
        String strWherePart = ""; // 查询条件

        String itemName = "";
        String itemCode = "";
        blAccBookPrt.initArr();
        try {

            boolean bflag = false;
            // Checks whether a year-end period "<year>JS" exists in AccMonthTrace, e.g.
            // YearMonth='2024JS' for iYear "2024". When it exists, bflag makes the month loop drop
            // plain month-12 rows, and the JS row is shown as month 12 instead.
            strWherePart = " AccBookType='" + escapeSql(iAccBookType) +
                           "' AND AccBookCode='" + escapeSql(iAccBookCode) +
                           "' AND CenterCode='" + escapeSql(iCenterCode) +
                           "' AND YearMonth='" + escapeSql(iYear) + "JS'";
            BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
            blAccMonthTrace.query(dbpool, strWherePart, 0);
            if(blAccMonthTrace.getSize() > 0) {
                bflag = true;
            }

            // 查询一级科目满足条件的记录
            strWherePart = " AccBookType='" + escapeSql(iAccBookType) +
                           "' AND AccBookCode='" + escapeSql(iAccBookCode) +
                           "' AND CenterCode='" + escapeSql(iCenterCode) +
                           "' AND ItemCode like '" + escapeSql(iItemCode) + "' ORDER BY ItemCode";
            // ItemCode uses LIKE, so a pattern such as "1002%" picks up a whole branch of items.
            // The ORDER BY sets the order in which items appear in the print list.
            BLAccItemDefine blAccItemDefine = new BLAccItemDefine();
            blAccItemDefine.query(dbpool, strWherePart, 0);
            // No matching item aborts the whole query with a UserException; rows already added to
            // blAccBookPrt for this call stay in the list.
            if (blAccItemDefine.getSize() == 0) {
                throw new UserException(-96, -1167, "", "无此一级科目！");
            }

            for (int i = 0; i < blAccItemDefine.getSize(); i++) {

                // Restores the quarter accumulators so one item's figures do not carry into the
                // next.
                debitDestQuater = "0";
                creditDestQuater = "0";

                itemName = blAccItemDefine.getArr(i).getItemName().trim();
                itemCode = blAccItemDefine.getArr(i).getItemCode().trim();
                // Opening figures: year-to-date debit and credit plus the balance of balance kind
                // 2 for direction "00", summed per YearMonth. Only the first returned row is used,
                // because the code reads it with if rather than while.
                strSQL =
                        "Select BalanceKind,YearMonth,Sum(DebitDestYear),Sum(CreditDestYear),Sum(BalanceDest) From AccSumBalTrace Where CenterCode='" +
                        escapeSql(iCenterCode) + "' AND AccBookType='" + escapeSql(iAccBookType) +
                        "' AND AccBookCode='" + escapeSql(iAccBookCode) +
                        "' AND ItemCode like '" + escapeSql(itemCode) +
                        "' AND DirectionIdx='00' AND BalanceKind='2' AND YearMonth like '" +
                        escapeSql(yearMonthTemp) + "'" + " Group By YearMonth,BalanceKind";
                ResultSet resultSet1 = dbpool.query(strSQL);
                if (resultSet1.next()) {
                    AccBookPrtSchema accBookPrtSchema = new AccBookPrtSchema();

                    // Column 5 is the summed balance. It is trimmed and parsed, so the sum must
                    // not be null for this row.
                    balance = resultSet1.getString(5).trim();

                    // Direction label from the sign of the balance: positive gives 借 (debit),
                    // negative gives 贷 (credit), zero gives 平 (balanced), e.g. -350.0 gives 贷.
                    if (Double.parseDouble(balance) > 0) {
                        debitCredit = "借";
                    } else if (Double.parseDouble(balance) < 0) {
                        debitCredit = "贷";
                    } else if (Double.parseDouble(balance) == 0) {
                        debitCredit = "平";
                    }
                    yearMonth = resultSet1.getString(2).trim();

                    // Month part "01" marks the row as 上年结转 (carried from last year); any other
                    // month gives 期初余额 (opening balance). For example, "202404" has month "04",
                    // which gives 期初余额.
                    if (!yearMonth.substring(4, 6).equals("01")) {
                        remark = "期初余额";
                    } else {
                        remark = "上年结转";
                    }

                    accBookPrtSchema.setYearMonth(yearMonth);
                    accBookPrtSchema.setRemark(remark);
                    accBookPrtSchema.setDebitCredit(debitCredit);
                    accBookPrtSchema.setDebit(resultSet1.getString(3).trim());
                    accBookPrtSchema.setCredit(resultSet1.getString(4).trim());
                    accBookPrtSchema.setBalance(balance);
                    accBookPrtSchema.setItemName(itemName);
                    accBookPrtSchema.setItemCode(itemCode);
                    blAccBookPrt.setArr(accBookPrtSchema);
                }
                resultSet1.close();

                // Monthly figures come from two sources joined by UNION: AccSumBalance with
                // balance kind 3, and AccSumBalTrace with kinds 3 and 6. Each side is grouped by
                // YearMonth. UNION drops rows that are identical in every column, so a month with
                // equal sums in both tables appears once.
                strSQL =
                        "SELECT YearMonth,Sum(DebitDest),Sum(CreditDest),Sum(DebitDestQuarter),Sum(CreditDestQuarter),Sum(DebitDestYear),Sum(CreditDestYear),Sum(BalanceDest) From AccSumBalance ";
                strSQL = strSQL + "Where CenterCode='" + escapeSql(iCenterCode) +
                         "' AND AccBookType='" + escapeSql(iAccBookType) +
                         "' AND AccBookCode='" + escapeSql(iAccBookCode) +
                         "' AND ItemCode like '" + escapeSql(itemCode) +
                         "' AND DirectionIdx='00' AND BalanceKind='3' AND YearMonth like '" +
                         escapeSql(yearMonthTemp) + "' Group By YearMonth";
                strSQL = strSQL + " UNION ";
                strSQL = strSQL +
                         "SELECT YearMonth,Sum(DebitDest),Sum(CreditDest),Sum(DebitDestQuarter),Sum(CreditDestQuarter)," +
                         "Sum(DebitDestYear),Sum(CreditDestYear),Sum(BalanceDest) From AccSumBalTrace " +
                         "Where CenterCode='" + escapeSql(iCenterCode) +
                         "' AND AccBookType='" + escapeSql(iAccBookType) +
                         "' AND AccBookCode='" + escapeSql(iAccBookCode) +
                         "' AND ItemCode like '" + escapeSql(itemCode) +
                         "' AND DirectionIdx='00' AND BalanceKind in ('3','6') AND YearMonth like '" +
                         escapeSql(yearMonthTemp) + "' Group By YearMonth";

                ResultSet resultSet = dbpool.query(strSQL);
                while (resultSet.next()) {
                    AccBookPrtSchema accBookPrtSchema = new
                            AccBookPrtSchema();
                    AccBookPrtSchema accBookPrtSchema1 = new
                            AccBookPrtSchema();
                    AccBookPrtSchema accBookPrtSchema2 = new
                            AccBookPrtSchema();

                    yearMonth = resultSet.getString(1);
                    debitDest = resultSet.getString(2);
                    creditDest = resultSet.getString(3);

                    // Null or blank month sums become "0" so that the parsing below does not fail.
                    if (debitDest == null || debitDest.trim().equals("")) {
                        debitDest = "0";
                    }
                    if (creditDest == null || creditDest.trim().equals("")) {
                        creditDest = "0";
                    }
                    debitDestQuater = "" + (Double.parseDouble(debitDest) +
                                            Double.parseDouble(debitDestQuater));
                    creditDestQuater = "" +
                                       (Double.parseDouble(
                                               creditDest) +
                                        Double.parseDouble(creditDestQuater));

                    // The quarter, year-to-date and balance values shown come directly from summed
                    // columns 4 to 8 of the current row.
                    debitDestQuater = resultSet.getString(4);
                    creditDestQuater = resultSet.getString(5);
                    debitDestYear = resultSet.getString(6);
                    creditDestYear = resultSet.getString(7);
                    balance = resultSet.getString(8);

                    // 年初处理过之后,12月份不输出任何数据
                    if ((yearMonth.substring(4,6).equals("12")) && bflag == true) {
                        continue;
                    }

                    if (yearMonth.substring(4,6).equals("JS")) {
                        // JS is printed as month 12, e.g. "2024JS" becomes "202412". This must run
                        // before the month number is parsed, because "JS" is not a number.
                        yearMonth = yearMonth.substring(0,4) + "12";
                    }

                    // The direction label uses the cumulative balance from column 8, not the
                    // month's own debit and credit.
                    if (Double.parseDouble(balance) > 0) {
                        debitCredit = "借";
                    } else if (Double.parseDouble(balance) < 0) {
                        debitCredit = "贷";
                    } else if (Double.parseDouble(balance) == 0) {
                        debitCredit = "平";
                    }

                    // Each month adds three rows in a fixed order (month total, quarter total,
                    // year to date). All three share the same balance, direction, month and item.
                    accBookPrtSchema.setDebitCredit(debitCredit);
                    accBookPrtSchema.setYearMonth(yearMonth);
                    accBookPrtSchema.setDebit(debitDest);
                    accBookPrtSchema.setCredit(creditDest);
                    accBookPrtSchema.setBalance(balance);
                    accBookPrtSchema.setRemark("本月合计");
                    accBookPrtSchema.setItemName(itemName);
                    accBookPrtSchema.setItemCode(itemCode);
                    blAccBookPrt.setArr(accBookPrtSchema);

                    accBookPrtSchema1.setRemark("本季合计");
                    accBookPrtSchema1.setDebit(debitDestQuater);
                    accBookPrtSchema1.setCredit(creditDestQuater);
                    accBookPrtSchema1.setBalance(balance);
                    accBookPrtSchema1.setYearMonth(yearMonth);
                    accBookPrtSchema1.setDebitCredit(debitCredit);
                    accBookPrtSchema1.setItemName(itemName);
                    accBookPrtSchema1.setItemCode(itemCode);
                    blAccBookPrt.setArr(accBookPrtSchema1);

                    // After the JS relabel the month part is always digits, e.g. "202406" gives j
                    // = 6. The quarter strings are reset when the month is 3, 6, 9 or 12.
                    int j = Integer.parseInt(yearMonth.substring(4, 6));

                    if (j % 3 == 0) {
                        debitDestQuater = "0";
                        creditDestQuater = "0";
                    }

                    accBookPrtSchema2.setRemark("本年累计");
                    accBookPrtSchema2.setDebit(debitDestYear);
                    accBookPrtSchema2.setCredit(creditDestYear);
                    accBookPrtSchema2.setBalance(balance);
                    accBookPrtSchema2.setYearMonth(yearMonth);
                    accBookPrtSchema2.setDebitCredit(debitCredit);
                    accBookPrtSchema2.setItemName(itemName);
                    accBookPrtSchema2.setItemCode(itemCode);
                    blAccBookPrt.setArr(accBookPrtSchema2);
                }
                // Each per-item result set is closed before the loop moves to the next item.
                resultSet.close();
            }

        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 依据一级科目和机构生成账本打印数据
     *
     * @param iAccBookType String
     * @param iAccBookCode String
     * @param iItemCode String
     * @param iBranchCode String
     * @param iYear String
     * @throws UserException
     * @throws Exception
     */
    public void querySumBranch(String iAccBookType, String iAccBookCode,
                               String iItemCode, String iBranchCode,
                               String iYear) throws UserException, Exception {
        // Same open, transaction, rollback and close wrapper as querySum, but it runs the
        // branch-level query.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            querySumBranch(dbpool, iAccBookType, iAccBookCode, iItemCode, iBranchCode, iYear);
            dbpool.commitTransaction();
        } catch (UserException ue) {
            logger.error("querySumBranch(String, String, String, String, String)", ue);
            dbpool.rollbackTransaction();
            throw ue;
        } catch (Exception e) {
            logger.error("querySumBranch(String, String, String, String, String)", e);
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    // Branch-level version of querySum. It maps iBranchCode to its center code, filters the detail
    // tables by F26 = iBranchCode, and chooses the opening period from the earliest AccMonthTrace
    // month. It adds the same rows per item (opening, then month, quarter and year-to-date rows),
    // but it builds quarter totals itself as doubles instead of reading them from the database.
    public void querySumBranch(DbPool dbpool, String iAccBookType, String iAccBookCode,
                               String iItemCode, String iBranchCode,
                               String iYear) throws SQLException, UserException, Exception {
        String yearMonthTemp = iYear.trim() + "%";
        // 参数
        String yearMonth = "";
        String debitDest = "";
        double debitDestQuater = 0;
        String debitDestYear = "";
        String creditDest = "";
        double creditDestQuater = 0;
        String creditDestYear = "";
        String balance = "";
        String remark = "";
        String debitCredit = "";

        String strSQL = "";
        String strWherePart = ""; // 查询条件

        String itemName = "";
        String centerCode = "";
        String itemCode = "";
        blAccBookPrt.initArr();
        try {

            // 根据机构代码取CenterCode
            BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
            // The center code used in every later filter comes from the company table, not from
            // the caller.
            centerCode = blPrpDcompany.getCenterCode(dbpool, iBranchCode);

            // 查询一级科目满足条件的记录
            strWherePart = " AccBookType='" + escapeSql(iAccBookType) +
                           "' AND AccBookCode='" + escapeSql(iAccBookCode) +
                           "' AND CenterCode='" + escapeSql(centerCode) +
                           "' AND ItemCode like '" + escapeSql(iItemCode) +
                           "' ORDER BY ItemCode";
            BLAccItemDefine blAccItemDefine = new BLAccItemDefine();
            blAccItemDefine.query(dbpool, strWherePart, 0);
            // An empty item result aborts with the same UserException as querySum.
            if (blAccItemDefine.getSize() == 0) {
                throw new UserException(-96, -1167, "", "无此一级科目！");
            }

            // 从会计月度跟踪表AccMonthTrace中取最早的记录
            strWherePart = "CenterCode='" + escapeSql(centerCode) +
                           "' AND AccBookType='" + escapeSql(iAccBookType) +
                           "' AND AccBookCode='" + escapeSql(iAccBookCode) +
                           "'" + " Order By YearMonth";
            BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
            // The query is ordered by YearMonth, so element 0 is the earliest accounting period
            // recorded for this center and book. No periods at all gives a UserException.
            blAccMonthTrace.query(dbpool, strWherePart, 0);
            if (blAccMonthTrace.getSize() == 0) {
                throw new UserException(-98, -1167, "", "检索出的会计月度为0");
            }
            yearMonth = blAccMonthTrace.getArr(0).getYearMonth();

            // If the earliest period is outside the requested year, the opening comes from the
            // previous year's JS period and is labelled January. For example, iYear "2024" with
            // earliest "202203" gives yearMonthTemp "2023JS" and yearMonth "202401". If the
            // earliest period is "202404", both variables are "202404".
            if (yearMonth.substring(0, 4).equals(iYear) == false) {
                // 最早月度不在所查年度时，取上年JS年初处理月的数据，
                // 月份记为01
                yearMonthTemp = "" + (Integer.parseInt(iYear) - 1) + "JS";
                yearMonth = iYear + "01";
            } else {
                // 最早月度在所查年度时，直接使用该月度
                yearMonthTemp = yearMonth;
            }
            // 期初月度，每个科目重新使用
            String beginYearMonth = yearMonth;
            // Both period values are overwritten inside the item loop, so they are saved here and
            // restored at the start of each item.
            String beginYearMonthTemp = yearMonthTemp;

            // 逐个一级科目生成账本行
            for (int i = 0; i < blAccItemDefine.getSize(); i++) {

                // The quarter accumulators are doubles here and start from zero for each item.
                debitDestQuater = 0;
                creditDestQuater = 0;
                yearMonth = beginYearMonth;
                yearMonthTemp = beginYearMonthTemp;

                itemName = blAccItemDefine.getArr(i).getItemName().trim();
                itemCode = blAccItemDefine.getArr(i).getItemCode().trim();

                // 从AccDetailBalTrace中查出期初余额
                strSQL =
                        "Select YearMonth,Sum(DebitDestYear),Sum(CreditDestYear),Sum(BalanceDest) From AccDetailBalTrace Where CenterCode='" +
                        escapeSql(centerCode) + "' AND AccBookType='" + escapeSql(iAccBookType) +
                        "' AND AccBookCode='" + escapeSql(iAccBookCode) +
                        "' AND ItemCode like '" + escapeSql(itemCode) +
                        "' AND F26='" + escapeSql(iBranchCode) +
                        "' AND YearMonth='" + escapeSql(yearMonthTemp) +
                        "'" + " Group By YearMonth";
                ResultSet resultSet1 = dbpool.query(strSQL);
                if (resultSet1.next()) {
                    AccBookPrtSchema accBookPrtSchema = new AccBookPrtSchema();
                    balance = resultSet1.getString(4).trim();

                    if (Double.parseDouble(balance) > 0) {
                        debitCredit = "借";
                    } else if (Double.parseDouble(balance) < 0) {
                        debitCredit = "贷";
                    } else if (Double.parseDouble(balance) == 0) {
                        debitCredit = "平";
                    }

                    // Uses the labelled opening month, not the stored one. A "2023JS" source
                    // labelled "202401" therefore prints as 上年结转 (carried from last year).
                    if (yearMonth.substring(4, 6).equals("01") == false) {
                        remark = "期初余额";
                    } else {
                        remark = "上年结转";
                    }

                    accBookPrtSchema.setYearMonth(yearMonth);
                    accBookPrtSchema.setRemark(remark);
                    accBookPrtSchema.setDebitCredit(debitCredit);
                    accBookPrtSchema.setDebit(resultSet1.getString(2).trim());
                    accBookPrtSchema.setCredit(resultSet1.getString(3).trim());
                    accBookPrtSchema.setBalance(balance);
                    accBookPrtSchema.setItemName(itemName);
                    accBookPrtSchema.setItemCode(itemCode);
                    blAccBookPrt.setArr(accBookPrtSchema);

                }
                resultSet1.close();

                // 合并明细余额表与跟踪表中所查年度各月的数据
                yearMonthTemp = iYear + "%";
                // Unions AccDetailBalance and AccDetailBalTrace for the year, filtered by F26,
                // each side grouped by YearMonth. Columns 4 and 5 are selected but not read;
                // quarters are added up from columns 2 and 3 instead.
                strSQL =
                        "SELECT YearMonth,Sum(DebitDest),Sum(CreditDest),Sum(DebitSourceQuarter),Sum(CreditSourceQuarte),Sum(DebitDestYear),Sum(CreditDestYear),Sum(BalanceDest) From AccDetailBalance ";
                strSQL = strSQL + "Where CenterCode='" + escapeSql(centerCode) +
                         "' AND AccBookType='" + escapeSql(iAccBookType) +
                         "' AND AccBookCode='" + escapeSql(iAccBookCode) +
                         "' AND ItemCode like '" + escapeSql(itemCode) +
                         "' AND F26='" + escapeSql(iBranchCode) +
                         "' AND YearMonth like '" + escapeSql(yearMonthTemp) +
                         "' Group By YearMonth";
                strSQL = strSQL + " UNION ";
                strSQL = strSQL +
                         "SELECT YearMonth,Sum(DebitDest),Sum(CreditDest),Sum(DebitSourceQuarter),Sum(CreditSourceQuarte)," +
                         "Sum(DebitDestYear),Sum(CreditDestYear),Sum(BalanceDest) From AccDetailBalTrace " +
                         "Where CenterCode='" + escapeSql(centerCode) +
                         "' AND AccBookType='" + escapeSql(iAccBookType) +
                         "' AND AccBookCode='" + escapeSql(iAccBookCode) +
                         "' AND ItemCode like '" + escapeSql(itemCode) +
                         "' AND F26='" + escapeSql(iBranchCode) +
                         "' AND YearMonth like '" + escapeSql(yearMonthTemp) +
                         "' Group By YearMonth";
                ResultSet resultSet = dbpool.query(strSQL);
                while (resultSet.next()) {
                    AccBookPrtSchema accBookPrtSchema = new AccBookPrtSchema();
                    AccBookPrtSchema accBookPrtSchema1 = new AccBookPrtSchema();
                    AccBookPrtSchema accBookPrtSchema2 = new AccBookPrtSchema();

                    yearMonth = resultSet.getString(1);
                    debitDest = resultSet.getString(2);
                    creditDest = resultSet.getString(3);
                    // getDouble returns 0 for SQL NULL, so a month with no debits adds nothing.
                    // Example: debits of 100, 50 and 30 in months 01 to 03 give quarter rows of
                    // 100, 150 and 180.
                    debitDestQuater = debitDestQuater + resultSet.getDouble(2);
                    creditDestQuater = creditDestQuater + resultSet.getDouble(3);
                    debitDestYear = resultSet.getString(6);
                    creditDestYear = resultSet.getString(7);
                    balance = resultSet.getString(8);

                    // JS becomes month 12 before parsing, as in querySum. Unlike querySum, a plain
                    // month-12 row is not skipped here.
                    if (yearMonth.substring(4,6).equals("JS")) {
                        yearMonth = yearMonth.substring(0,4) + "12";
                    }

                    if (Double.parseDouble(balance) > 0) {
                        debitCredit = "借";
                    } else if (Double.parseDouble(balance) < 0) {
                        debitCredit = "贷";
                    } else if (Double.parseDouble(balance) == 0) {
                        debitCredit = "平";
                    }

                    accBookPrtSchema.setDebitCredit(debitCredit);
                    accBookPrtSchema.setYearMonth(yearMonth);
                    accBookPrtSchema.setDebit(debitDest);
                    accBookPrtSchema.setCredit(creditDest);
                    accBookPrtSchema.setBalance(balance);
                    accBookPrtSchema.setRemark("本月合计");
                    accBookPrtSchema.setItemName(itemName);
                    accBookPrtSchema.setItemCode(itemCode);
                    blAccBookPrt.setArr(accBookPrtSchema);

                    // Month number as an int, e.g. "202409" gives 9. It decides when the quarter
                    // accumulators are cleared.
                    int j = Integer.parseInt(yearMonth.substring(4, 6));

                    accBookPrtSchema1.setRemark("本季合计");
                    accBookPrtSchema1.setDebit("" + debitDestQuater);
                    accBookPrtSchema1.setCredit("" + creditDestQuater);
                    accBookPrtSchema1.setBalance(balance);
                    accBookPrtSchema1.setYearMonth(yearMonth);
                    accBookPrtSchema1.setDebitCredit(debitCredit);
                    accBookPrtSchema1.setItemName(itemName);
                    accBookPrtSchema1.setItemCode(itemCode);
                    blAccBookPrt.setArr(accBookPrtSchema1);

                    // The reset comes after the quarter row is added, so the row for month 3 still
                    // includes months 1 to 3 and month 4 starts again from zero.
                    if (j % 3 == 0) {
                        debitDestQuater = 0;
                        creditDestQuater = 0;
                    }

                    accBookPrtSchema2.setRemark("本年累计");
                    accBookPrtSchema2.setDebit(debitDestYear);
                    accBookPrtSchema2.setCredit(creditDestYear);
                    accBookPrtSchema2.setBalance(balance);
                    accBookPrtSchema2.setYearMonth(yearMonth);
                    accBookPrtSchema2.setDebitCredit(debitCredit);
                    accBookPrtSchema2.setItemName(itemName);
                    accBookPrtSchema2.setItemCode(itemCode);
                    blAccBookPrt.setArr(accBookPrtSchema2);
                }
                resultSet.close();
            }
        } catch (SQLException se) {
            throw se;
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }
    }

	// Literal replace of every single quote with two, e.g. a'b becomes a''b. Null is returned as
	// null.
	private static String escapeQuotes(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("'", "''");
	}

	// Moves a period string by num periods on a calendar of 13 periods per year, where "JS" is
	// period 13 after month 12. Examples: "202412" +1 gives 13, then yearAdd 1 and month 0, and
	// the loop wraps that to "2024JS"; "2024JS" +1 gives "202501"; "202403" -11 gives -8, yearAdd
	// 0 (Java division truncates toward zero), and the loop turns it into "202305".
	public String addMonth(String iYearMonth, int num) {
		int year = Integer.parseInt(iYearMonth.substring(0, 4));
		int month;
		// A JS input is treated as period 13, so steps counted from it follow the same 13-period
		// year.
		if (iYearMonth.substring(4, 6).equals("JS")) {
			month = 13;
		} else {
			month = Integer.parseInt(iYearMonth.substring(4, 6));
		}
		month += num;
		// Integer division carries whole years forward. A result of exactly 0 or a negative value
		// is handled by the loop below, which borrows one year per 13 periods.
		int yearAdd = month / 13;
		year += yearAdd;
		month = month - yearAdd * 13;
		// Ensures the month ends in 1..13. For example, month -8 becomes 5 with the year lowered
		// by one.
		while (month <= 0) {
			year--;
			month += 13;
		}
		String strMonth = "" + month;
		// Period 13 is written back as "JS", and single digits are padded to two characters, e.g.
		// 5 becomes "05".
		if (month == 13) {
			strMonth = "JS";
		}
		if (strMonth.length() == 1) {
			strMonth = "0" + strMonth;
		}
		String yearMonth = "" + year + strMonth;
		return yearMonth;
	}

	// Advances the print position after one printed row and returns a Vector of [line, page, door]
	// as strings. A page holds 18 lines: line "18" moves to line "1" of the next page, and any
	// other line just increments. The door counter always increments. Example: line "18", page
	// "3", door "40" gives ["1","4","41"].
	public Vector checkLine(DbPool dbpool, String iAccBookType,
			String iAccBookCode, String iCenterCode, String iItemCode,
			String iItemName, String iDirectionIdx, String iYearMonth,
			String iPrintPage, String iPrintLine, String iDebitCredit,
			String iBalance, String iCurrency, String iDebitSource,
			String iCreditSource, String iPrintDoor) throws UserException,
			Exception {

		Vector vector = new Vector();

		String strSQL = "";

		try {

			// Null source amounts are turned into empty strings before anything else in the method
			// runs.
			if (iDebitSource == null) {
				iDebitSource = "";
			}

			if (iCreditSource == null) {
				iCreditSource = "";
			}

			// The test is a string comparison, so only the exact text "18" triggers a new page;
			// the numeric parts must be plain integer strings or parseInt throws.
			if (iPrintLine.equals("18")) {

				iPrintLine = "1";
				iPrintPage = "" + (Integer.parseInt(iPrintPage) + 1);
				iPrintDoor = "" + (Integer.parseInt(iPrintDoor) + 1);
			}

			else {
				iPrintLine = "" + (Integer.parseInt(iPrintLine) + 1);
				iPrintDoor = "" + (Integer.parseInt(iPrintDoor) + 1);
			}

			// Callers read the results by position: index 0 is the line, 1 the page and 2 the
			// door.
			vector.add(iPrintLine);
			vector.add(iPrintPage);
			vector.add(iPrintDoor);

		} catch (Exception e) {
			throw e;
		}

		return vector;

	}

	// 函数名 : getDirection
	// 描述 : 根据科目代码到AccSubDirection和AccMainDirection查找默认的目录定义,
	// 并返回目录结构
	public String getDirection(DbPool dbpool, String iAccBookType,
			String iAccBookCode, String iCenterCode, String iDirectionVal)
			throws Exception {

		// Builds the default directory path for a value such as "1002/03/". An empty value or "00"
		// gives "". A value without "/" gives just "f00/". Otherwise the text before the first "/"
		// is the item code, and the path is "f00/" followed by that item's default DirectionIdx
		// and DirectionOther from AccSubDirection joined to AccMainDirection with DefaultFlag '1'.
		Str str = new Str();
		String itemCode = "";
		String strSQL = "";
		String directionIdx = "";
		String directionOth = "";

		try {
			if (iDirectionVal.length() <= 0 || iDirectionVal.equals("00")) {

				return "";
			}
			// f00是科目使用的保留编码
			int num = iDirectionVal.indexOf("/");
			// A value with no separator is treated as an item code alone, so only the "f00/"
			// prefix is returned.
			if (num == -1) {
				return "f00/";
			}

			// Example: "1002/03/" gives item code "1002".
			itemCode = iDirectionVal.substring(0, num);

			strSQL = " Select DirectionIdx,DirectionOther"
					+ " From AccSubDirection,AccMainDirection "
					+ " Where AccSubDirection.CenterCode=AccMainDirection.CenterCode"
					+ " AND AccSubDirection.AccBookType=AccMainDirection.AccBookType"
					+ " AND AccSubDirection.AccBookCode=AccMainDirection.AccBookCode"
					+ " AND AccSubDirection.DirectionCode=AccMainDirection.DirectionCode"
					+ " AND AccSubDirection.CenterCode='" + escapeQuotes(iCenterCode) + "'"
					+ " AND AccSubDirection.AccBookType='" + escapeQuotes(iAccBookType) + "'"
					+ " AND AccSubDirection.AccBookCode='" + escapeQuotes(iAccBookCode) + "'"
					+ " AND AccSubDirection.ItemCode='" + escapeQuotes(itemCode) + "'"
					+ " AND AccMainDirection.DefaultFlag='1' ";

			ResultSet rs = dbpool.query(strSQL);

			// Only the first matching row is read. If no row exists, both parts stay empty and the
			// result is "f00/".
			if (rs.next()) {
				directionIdx = rs.getString("DirectionIdx");
				directionOth = rs.getString("DirectionOther");

				// DirectionIdx "00" counts as no directory, just as null does.
				if (directionIdx == null || directionIdx.equals("00")) {
					directionIdx = "";
				}

				if (directionOth == null) {
					directionOth = "";
				}

				directionOth = directionOth.trim();
				directionIdx = directionIdx.trim();
			}
			String direction = "f00/";

			// The parts are appended without a separator, so DirectionIdx and DirectionOther must
			// already end with "/" if the path is to stay slash-separated.
			if (directionIdx.length() > 0) {
				direction += directionIdx;
			}

			if (directionOth.length() > 0) {
				direction += directionOth;
			}

			return direction;

		} catch (Exception e) {
			throw e;
		}

	}

	// 函数名 : getItemValue
	// 描述 : 根据科目代码获得各级科目的中文名称
	public String getItemValue(DbPool dbpool, String iAccBookType,
			String iAccBookCode, String iCenterCode, String iItemCode)
			throws UserException, Exception {

		// Builds the full item name by looking up every level prefix of iItemCode. ItemLen from
		// the first AccBook row gives one digit per level. For example, "2221" gives cumulative
		// prefix lengths 2, 4, 6 and 7. The names found are joined with "/", e.g. "1002" gives
		// name("10") + "/" + name("1002").
		int num = 0;
		int m = 0;
		int flag = 1;
		int i = 0;
		int count = 0;
		String itemName = "";
		String strWherePart = "";
		String itemCodeTemp = "";
		String itemNameTemp = "";

		BLAccBook blAccBook = new BLAccBook();
		BLAccItemDefine blAccItemDefine = new BLAccItemDefine();

		try {

			// A blank item code fails at once with a UserException rather than matching every
			// item.
			if (iItemCode.trim().equals("")) {
				throw new UserException(-98, -1167, "", "存在科目代码为空的凭证");
			}

			/*
			 * 从BLAccBook中检索出ItemLen对每级科目的长度进行切分 ItemLen = 2221 其中每个代表当前级别科目的长度
			 */

			strWherePart = "AccBookType='" + escapeQuotes(iAccBookType) + "' "
					+ "AND AccBookCode='" + escapeQuotes(iAccBookCode) + "' ";

			// Only type and code filter AccBook, and getArr(0) is used, so the book must exist or
			// the lookup throws.
			blAccBook.query(dbpool, strWherePart, 0);

			String itemLen = blAccBook.getArr(0).getItemLen().trim();

			count = itemLen.length();

			for (i = 0; i < count && flag == 1; i++) {

				// Each character of ItemLen is one level's width, added to the previous prefix
				// length m. For "2221", the first pass gives num 2 and the second gives num 4.
				num = Integer.parseInt(itemLen.substring(i, i + 1));
				num = m + num;

				// 按前面各级加本级的科目长度截取iItemCode,得到本级科目代码
				itemCodeTemp = iItemCode.substring(0, num);

				/*
				 * 查找每级科目名称
				 */

				strWherePart = " AccBookType='" + escapeQuotes(iAccBookType) + "' "
						+ "AND AccBookCode='" + escapeQuotes(iAccBookCode) + "' "
						+ "AND CenterCode='" + escapeQuotes(iCenterCode) + "' "
						+ "AND ItemCode='" + escapeQuotes(itemCodeTemp) + "'";

				blAccItemDefine.query(dbpool, strWherePart, 0);

				// A missing name for any prefix aborts the lookup, and the message includes that
				// prefix.
				if (blAccItemDefine.getSize() == 0) {
					throw new UserException(-98, -1167,
							"BLAccAccountBook.getItemValue()", "从AccItemDefine表检索科目代码号"
									+ itemCodeTemp
									+ "返回的数据数为0");

				}

				// 对每级科目搜索获得的名称进行连接
				itemNameTemp = blAccItemDefine.getArr(0).getItemName().trim();

				// 判断是否查找到了该级别科目的最后一个数字
				if (num == iItemCode.trim().length()) {
					itemName = itemName + itemNameTemp;
					flag = 0;
				} else {
					itemName = itemName + itemNameTemp + "/";
					itemNameTemp = "";
				}
				// Remembers the current prefix length so the next level's width is added to it.
				m = num;
			}

			return itemName;

		} catch (UserException ue) {
			throw ue;

		} catch (Exception e) {
			throw e;
		}

	}

	// 函数名 : getSegmentValue
	// 描述 : 在 AccSegmentValue 表中根据属性值代码获得属性值名称
	public String getSegmentValue(DbPool dbpool, String iAccBookType,
			String iCenterCode, String iSegmentCol, String iValueCode)
			throws UserException, Exception {

		// Returns the display name for a value code of one segment column, or "" when there is no
		// match. The last character of iSegmentCol is dropped first, because transValue passes
		// columns with their trailing "/", e.g. "acno/" becomes "acno".
		String valueName = "";
		String strWherePart = "";
		BLAccSegmentValue blAccSegmentValue = new BLAccSegmentValue();

		// This runs before the try block and assumes at least one character; an empty column makes
		// substring throw.
		iSegmentCol = iSegmentCol.substring(0, iSegmentCol.length() - 1);

		try {

			strWherePart = "AccBookType='" + escapeQuotes(iAccBookType) + "' AND "
					+ "CenterCode='" + escapeQuotes(iCenterCode) + "' AND " + "SegmentCol='"
					+ escapeQuotes(iSegmentCol) + "' AND " + "ValueCode='" + escapeQuotes(iValueCode) + "'";

			blAccSegmentValue.query(dbpool, strWherePart, 0);

			if (blAccSegmentValue.getSize() == 0) {
				valueName = "";

			} else {
				// With several matches, only the first row's name is used.
				valueName = blAccSegmentValue.getArr(0).getValueName().trim();

			}

			return valueName;

		} catch (UserException ue) {
			throw ue;

		} catch (Exception e) {
			throw e;
		}

	}

	// 函数名 : transValue
	// 描述 : 根据输入账套+账套编码+单位代码+function目录子目录结构 检索出中文名称

	public Vector transValue(DbPool dbpool, String iAccBookType,
			String iAccBookCode, String iCenterCode, String iDirection,
			String iDirectionVal) throws UserException, Exception {

		// Turns a directory path and a matching value path into readable names. It returns [flag,
		// names]: flag "1" when every segment resolved, otherwise "0". The names string is joined
		// with "/", and "00/" marks an unresolved segment. Example: directory "f00/acno/" with
		// values "1002/03/" resolves "1002" through getItemValue and "03" through getSegmentValue
		// for column "acno".
		Vector vector = new Vector();
		String segmentCol = "";
		String valueCode = "";
		String valueName = "";
		String str = "";
		String bzOk = "1";

		try {

			iDirection = iDirection.trim();
			iDirectionVal = iDirectionVal.trim();

			// 如果iDirectionVal值为空 则返回标志0和空字符串
			if (iDirectionVal.length() == 0) {
				vector.add("0");
				vector.add("");

				return vector;
			}

			// 如果iDirection值为空 则调用getDirection 返回对应的目录结构
			if (iDirection.equals("")) {
				iDirection = getDirection(dbpool, iAccBookType, iAccBookCode,
						iCenterCode, iDirectionVal);
			}

			// 处理目录 function+目录对应的值 目录结构如:f00/acno/bank/ f00/2201/
			// 目录对应的值 :00/1032/03/

			int num = iDirectionVal.indexOf("/");

			// 值中没有"/"时在末尾补上
			if (iDirectionVal.length() > 0 && num == -1) {
				iDirectionVal = iDirectionVal + "/";
				num = iDirectionVal.indexOf("/");

			}

			// Directory and value segments are taken in pairs. The loop ends when the value runs
			// out of "/" or the directory becomes empty, so any extra segments on the longer side
			// are ignored.
			while (num >= 0 && !iDirection.trim().equals("")) {
				int num1 = iDirection.indexOf("/");
				segmentCol = iDirection.substring(0, num1 + 1);
				valueCode = iDirectionVal.substring(0, num);

				// The reserved segment "f00/" means an item code, which is resolved level by
				// level; any other segment is a segment-value column.
				if (segmentCol.equals("f00/")) {
					valueName = getItemValue(dbpool, iAccBookType, iAccBookCode,
							iCenterCode, valueCode);
				} else {
					valueName = getSegmentValue(dbpool, iAccBookType,
							iCenterCode, segmentCol, valueCode);
				}
				// An empty name clears the overall flag but still adds a placeholder, so positions
				// in the result line up with the input segments.
				if (valueName.length() > 0) {
					str = str.trim() + valueName + "/";
				} else {
					bzOk = "0";
					str += "00/";

				}
				// Drops the pair just used from both paths before looking for the next separator.
				iDirection = iDirection.substring(num1 + 1, iDirection.length());
				iDirectionVal = iDirectionVal.substring(num + 1, iDirectionVal
						.length());

				num = iDirectionVal.indexOf("/");
			}

			vector.add(bzOk);
			vector.add(str);

			return vector;

		} catch (UserException ue) {
			throw ue;
		} catch (Exception e) {
			throw e;
		}

	}

	public void genAccBook(String iCenterCode, String iAccBookType,
			String iAccBookCode, String iSessionId, String iOperatorCode,
			String iOperatorCenterCode, String iYear) throws UserException,
			Exception {

		// Same wrapper pattern as querySum: the work, including the AccBookPrt writes of
		// genAccBookDeal, commits only if every step succeeds.
		DbPool dbpool = new DbPool();

		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try {
			dbpool.beginTransaction();
			genAccBook(dbpool, iCenterCode, iAccBookType, iAccBookCode,
					iSessionId, iOperatorCode, iOperatorCenterCode, iYear);
			dbpool.commitTransaction();
		} catch (UserException ue) {
			logger.error("genAccBook(String, String, String, String, String, String, String)", ue);

			dbpool.rollbackTransaction();

			throw ue;

		} catch (Exception e) {
			logger.error("genAccBook(String, String, String, String, String, String, String)", e);

			dbpool.rollbackTransaction();

			throw e;
		} finally {
			dbpool.close();
		}

	}

	// Checks the operator's rights, then generates the book for iCenterCode as its own branch. The
	// three permission queries add their conditions one at a time, so the error message shows the
	// first filter that matched nothing: center, then book type, then book code. checkPurview then
	// does the final rights check.
	public void genAccBook(DbPool dbpool, String iCenterCode,
			String iAccBookType, String iAccBookCode, String iSessionId,
			String iOperatorCode, String iOperatorCenterCode, String iYear)
			throws UserException, Exception {
		String strWherePart = "";
		String branchCode = "";
		String centerCode = "";

		try {
			strWherePart = "1=1";
			BLAccUserPurview blAccUserPurview = new BLAccUserPurview();

			strWherePart = strWherePart + " AND UserCode='" + escapeQuotes(iOperatorCode)
					+ "' AND AdminCenterCode='" + escapeQuotes(iCenterCode) + "'";

			blAccUserPurview.query(dbpool, strWherePart, 0);

			if (blAccUserPurview.getSize() == 0) {
				throw new UserException(-98, -1167, "", "单位代码错误！");
			}

			strWherePart += " AND AccBookType='" + escapeQuotes(iAccBookType) + "'";

			blAccUserPurview.query(dbpool, strWherePart, 0);

			if (blAccUserPurview.getSize() == 0) {
				throw new UserException(-98, -1167, "", "帐套类型错误！");
			}

			strWherePart += " AND AccBookCode='" + escapeQuotes(iAccBookCode) + "'";

			blAccUserPurview.query(dbpool, strWherePart, 0);

			if (blAccUserPurview.getSize() == 0) {
				throw new UserException(-98, -1167, "", "帐套编码错误！");
			}

			boolean boolFlag = blAccUserPurview.checkPurview(dbpool,
					iOperatorCenterCode, iOperatorCode, iCenterCode,
					iAccBookType, iAccBookCode);

			if (!boolFlag) {
				throw new UserException(-98, -1167, "", "你无权操作！");
			}

			BLPrpDcompany blPrpDcompany = new BLPrpDcompany();

			// Maps the caller's code to its center code. genAccBookDeal then receives the mapped
			// code as its center, the original code as its branch, an empty item code and
			// bLowerFlag false.
			centerCode = blPrpDcompany.getCenterCode(dbpool, iCenterCode);

			// 1 该处理代码开始 账套生成主函数处理

			logPrintln(iCenterCode + "帐簿生成开始");

			logPrintln("开始生成" + iCenterCode + "作为基层单位的帐簿");

			// 1.1 生成作为基层单位的帐簿
			genAccBookDeal(dbpool, iAccBookType, iAccBookCode, centerCode,
					iCenterCode, "", iYear, iSessionId, false);

			logPrintln("生成" + iCenterCode + "作为基层单位的帐簿完成");

			// 1.2 如果iCenterCode有下属机构
			String[] arrBranch = blPrpDcompany.getLowerBranch(iCenterCode);

			if (arrBranch.length > 0) {

				logPrintln("开始生成" + iCenterCode + "包括所有下属机构的帐簿");

				logPrintln("生成" + iCenterCode + "包括所有下属机构的帐簿完成");
			}

			logPrintln(iCenterCode + "帐簿生成完毕!");
			// 该处理代码完毕 账套生成主函数处理

		} catch (UserException ue) {
			throw ue;
		} catch (Exception e) {
			throw e;
		}

	}

	/**
	 * 将字符串中的单引号转义，用于拼接SQL字符常量
	 * @param value String
	 * @return String
	 **/
	private static String escapeLiteral(String value){
		// Doubles single quotes for the SQL literals built in genAccBookDeal; null stays null.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * 年中结账，生成账簿操作出错会报错
	 * @param  dbpool   DbPool 
	 * @param  iAccBookType String 账簿类型
	 * @param  iAccBookCode String 账簿代码
	 * @param  iCenterCode String 层次码
	 * @param  iBranchCode String 机构代码
	 * @param  iItemCode String 科目显示级别
	 * @param  iYear String 生成账簿的年度
	 * @param  iSessionId String
	 * @param  bLowerFlag boolean 是否包括下属机构的科目
	 * @throws UserException
	 * @throws Exception 
	 **/ 
	public void genAccBookDeal(DbPool dbpool, String iAccBookType, String iAccBookCode, 	  
							   String iCenterCode, String iBranchCode, String iItemCode,
							   String iYear, String iSessionId, boolean bLowerFlag)
						throws UserException, Exception, SQLException	{
		// Generates AccBookPrt rows for one center or branch and one year, and works in stages. It
		// picks the period range, deletes old print rows, copies vouchers into AccBookTemp under
		// iSessionId, adds carry-forward and zero-activity rows, and then walks the staged rows in
		// order. The walk writes voucher rows and month, quarter and year totals, with a running
		// balance and page, line and door counters. flag becomes 1 when no period is still open,
		// and jsFlag becomes 1 when the last period is the year-end JS period.
		String yearMonthEnd="",month="",yearMonthStart="",preYearMonth="",branchCode="";
		double intBalance=0,dblBalSource=0;
		int flag=0,jsFlag=0;
		BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
        DBAccMonthTrace dbAccMonthTrace = new DBAccMonthTrace();
        DBAccBookPrt dbAccBookPrt = new DBAccBookPrt();
        DBAccBook dbAccBook = new DBAccBook();
        DBAccBookTemp dbAccBookTemp = new DBAccBookTemp(); 
		try {
			String strWherePart = "", strSQL = "";  
			branchCode = iBranchCode;			 
			// 根据机构代码查询其下属机构
		    BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		    // Lower branches of iBranchCode feed the F26 IN lists used when bLowerFlag is true.
		    String[] arrBranch = blPrpDcompany.getLowerBranch(iBranchCode);
		    // Each input is escaped once here, and the copies are reused in every SQL string
		    // below.
		    String sqlBookType = escapeLiteral(iAccBookType);
		    String sqlBookCode = escapeLiteral(iAccBookCode);
		    String sqlCenterCode = escapeLiteral(iCenterCode);
		    String sqlBranchCode = escapeLiteral(iBranchCode);
		    String sqlSessionId = escapeLiteral(iSessionId);
			if(iItemCode.trim().equals("")){
				iItemCode = "*";   //查询全部科目
			}
			//查询最早未结账月份
			yearMonthEnd=dbAccMonthTrace.getMinMonth(dbpool,iAccBookType,iAccBookCode,iCenterCode,iYear);
			if(yearMonthEnd==null||yearMonthEnd.length()<6){
				//如果未结账月份为空，即表示全部月份都已经结清，查询最后结账月份
				flag=1;
				yearMonthEnd=dbAccMonthTrace.getMaxMonth(dbpool,iAccBookType,iAccBookCode,iCenterCode,iYear);
			}
			if(yearMonthEnd==null||yearMonthEnd.length()==0){
				throw new UserException(-98,-1167,"","结帐年月为空!");
			}
			// Remembers whether the range ends at the year-end JS period, because it is relabelled
			// as month 12 further down.
			if(yearMonthEnd.substring(4,6).equals("JS")){
				jsFlag=1;
			}
			//获取账簿期末月份
			dbAccBook.getInfo(dbpool,iAccBookType,iAccBookCode);
			month=dbAccBook.getFinalMonth();
			if(month.trim().length()==1){
				month="0"+month.trim();
			}
			strWherePart = "AccBookType='"+sqlBookType+"' AND AccBookCode='"+sqlBookCode+"' AND CenterCode='"+sqlCenterCode+"'"
				+" AND AccMonthStat='2'";
			// The first returned AccMonthTrace row with AccMonthStat '2' supplies the period
			// before the range. None gives a UserException.
			blAccMonthTrace.query(dbpool,strWherePart,0);
			if(blAccMonthTrace.getSize()==0){
				throw new UserException(-98,-1167,"BLAccAccountBook.genAccBookDeal()","检索出AccMonthTrace的数据数为0");
			}
			preYearMonth=blAccMonthTrace.getArr(0).getYearMonth();
			// The range starts 11 periods before the final month of iYear, e.g. "2024" + "12"
			// gives "202412", and addMonth(-11) gives "202401". If that start is later than the
			// status-2 period, the previous period becomes start - 1, e.g. "2023JS". Otherwise the
			// start becomes the status-2 period + 1, and a JS result steps back one period.
			yearMonthStart=iYear.substring(0,4)+month.trim();
			yearMonthStart=addMonth(yearMonthStart,-11);
			// Both values are parsed as integers here, so at this point their month parts must be
			// digits, not "JS".
			if(Integer.parseInt(yearMonthStart)>Integer.parseInt(preYearMonth)){
				preYearMonth=addMonth(yearMonthStart,-1);
			}else{
				yearMonthStart=addMonth(preYearMonth,1);
				if(yearMonthStart.substring(4,6).equals("JS")){
					yearMonthStart=addMonth(yearMonthStart,-1);
				}
			}
			// A JS previous period whose AccMonthStat is '6' is treated as month 12 of that year.
			if(preYearMonth.substring(4,6).equals("JS")){
				dbAccMonthTrace.getInfo(dbpool,iCenterCode,iAccBookType,iAccBookCode,preYearMonth);
				if(dbAccMonthTrace.getAccMonthStat().equals("6")){
					preYearMonth=preYearMonth.substring(0,4)+"12";
				}
			}
			//删除该期间已生成的打印数据，按机构限制
			strWherePart = "AccBookType='"+sqlBookType+"' AND AccBookCode='"+sqlBookCode+"'"
						+" AND YearMonth Between '"+yearMonthStart+"' AND '"+yearMonthEnd+"'";
			if(bLowerFlag){
				strWherePart=strWherePart+" AND CenterCode='"+sqlBranchCode+"' AND BranchCode='ZZZZZZZZ' ";
			}else{
				strWherePart=strWherePart+" AND CenterCode='"+sqlCenterCode+"' AND BranchCode='"+sqlBranchCode+"' ";
			}
			dbAccBookPrt.delete(dbpool,strWherePart);
			//1.1	先统计凭证表中数据,根据账簿代码和结帐年月对凭证表进行一次select插入到账簿缓冲表
			strWherePart = "AccBookType='"+sqlBookType+"' AND AccBookCode='"+sqlBookCode+"'"
			    +" AND CenterCode='"+sqlCenterCode+"'"
				+" AND YearMonth Between '"+yearMonthStart+"' AND '"+yearMonthEnd+"'";
			// Example: branch "A1" with lower branches "B1" and "B2" gives F26 in
			// ('A1','B1','B2').
			if(bLowerFlag){//本机构及下属机构的凭证
				strWherePart=strWherePart+" AND F26 in ('"+sqlBranchCode+"'";//先加上本机构
				for(int i=0; i<arrBranch.length; i++){//再加上下属机构
					strWherePart=strWherePart+",'"+escapeLiteral(arrBranch[i])+"'";
				}
				strWherePart=strWherePart+") ";
			}else{//只查询本机构的凭证
				strWherePart=strWherePart+" AND F26='"+sqlBranchCode+"' ";
			}
			strWherePart=strWherePart+" Order By ItemCode,DirectionIdx,Currency";
			// Copies every matching history voucher into AccBookTemp, tagged with the session id
			// so concurrent runs can be told apart. Two literal '0' columns fill the staging
			// columns that the voucher table does not supply.
			strSQL = " Insert Into AccBookTemp Select '"+sqlSessionId+"',SequenceNo,ItemCode,DirectionIdx,YearMonth,Currency,"
					+"Remark,DebitDest,CreditDest,DebitSource,CreditSource,"
					+"'0','0',VoucherNo,VoucherDate From AccSubVoucherHis Where "+strWherePart;
			dbpool.insert(strSQL);
			// Staged JS periods become month 12 of the same year, e.g. "2024JS" becomes "202412".
			strSQL = " Update AccBookTemp Set YearMonth=Substr(YearMonth,1,4)||'12' Where Substr(YearMonth,5,2)='JS' AND SessionId='"+sqlSessionId+"'";
			dbpool.update(strSQL);
			// When no open period is left and the end is not JS, remarks in the end month get the
			// prefix "(临时)" (provisional).
			if(flag==1 && !yearMonthEnd.substring(4,6).equals("JS")){
				strSQL = "Update AccBookTemp Set Remark='(临时)'||Remark Where YearMonth='"+yearMonthEnd+"'"
					+" AND SessionId='"+sqlSessionId+"'";
				dbpool.update(strSQL);
			}
			// From here on the end period is numeric, so the integer comparisons in the padding
			// loops can parse it.
			if(yearMonthEnd.substring(4,6).equals("JS")){
				yearMonthEnd=yearMonthEnd.substring(0,4)+"12";
			}
			// Grouped figures per month, item, direction and currency for the range and the
			// previous period. The result replaces the schemas field and is read back through
			// getArr.
			strWherePart=" AccBookType='"+sqlBookType+"' AND AccBookCode='"+sqlBookCode+"' AND CenterCode='"+sqlCenterCode+"'"
				+ " AND (( YearMonth Between '"+yearMonthStart+"' AND '"+yearMonthEnd+"' ) OR YearMonth='"+preYearMonth+"' ) ";
			if(bLowerFlag){//本机构及下属机构的凭证
				strWherePart=strWherePart+" AND F26 in ('"+sqlBranchCode+"'";//先加上本机构
				for(int i=0; i<arrBranch.length; i++){//再加上下属机构
					strWherePart=strWherePart+",'"+escapeLiteral(arrBranch[i])+"'";
				}
				strWherePart=strWherePart+") ";
			}else{//只查询本机构的凭证
				strWherePart=strWherePart+" AND F26='"+sqlBranchCode+"'";
			}
			strWherePart=strWherePart+" Group By YearMonth,ItemCode,DirectionIdx,Currency";
			schemas = dbAccBookTemp.findByConditions1(dbpool,strWherePart);
			for(int i=0; i<schemas.size(); i++){
				getArr(i).setSessionId(iSessionId);
				getArr(i).setRemark("");
				// When the range ends at JS, plain month-12 groups are skipped, because the
				// relabelled JS data already stands for December.
				if(jsFlag==1 && getArr(i).getYearMonth().substring(4,6).equals("12")){//12月期，不查询12的记录
					continue;
				}
				if(jsFlag==1 && getArr(i).getYearMonth().substring(4,6).equals("JS") 
					&& getArr(i).getYearMonth().substring(0,4).equals(iYear.substring(0,4))){
					getArr(i).setYearMonth(getArr(i).getYearMonth().substring(0,4)+"12");
				}
				// Only groups from the previous period, or groups with zero debit and zero credit,
				// are inserted back. Groups with activity in the range are already covered by the
				// voucher copy.
				if(!getArr(i).getYearMonth().equals(preYearMonth.trim())
					&& !(Double.parseDouble(getArr(i).getDebit()) == 0 && Double.parseDouble(getArr(i).getCredit()) == 0)){
					continue;
				}
				// A previous-period group becomes a carry-forward row in the first month of the
				// range. Its movements are zeroed, its remark is 上期结转 (carried from prior period),
				// and its voucher is "0" and sequence "-1", so only its balance is carried.
				if(getArr(i).getYearMonth().equals(preYearMonth.trim())){
					getArr(i).setDebit("0");
					getArr(i).setCredit("0");
					getArr(i).setDebitSource("0");
					getArr(i).setCreditSource("0");
					// At a year-end previous period, items starting with "6" and item "4103" have
					// their balances added into intBalance and dblBalSource. Their own balance is
					// then set to zero, so they carry nothing into the new year.
					if((preYearMonth.substring(4,6).equals("JS") || preYearMonth.substring(4,6).equals("12")) 
						&& (getArr(i).getItemCode().substring(0,1).equals("6") || getArr(i).getItemCode().equals("4103"))){
						//合并损益类结转余额
						intBalance=intBalance+Double.parseDouble(getArr(i).getBalance());
						dblBalSource=dblBalSource+Double.parseDouble(getArr(i).getBalanceSource());
						getArr(i).setBalance("0");
					}
					getArr(i).setYearMonth(yearMonthStart);
					getArr(i).setRemark("上期结转");
					getArr(i).setVoucherNo("0");
					getArr(i).setSequenceNo("-1");
				}else{
					// Zero-activity groups in the range get remark "@". They add nothing to the
					// totals, and the print loop never inserts rows with this remark.
					getArr(i).setRemark("@");
					getArr(i).setSequenceNo("0");
				}
				dbAccBookTemp.setSchema(getArr(i));
				dbAccBookTemp.insert(dbpool);
			}
			
			// The staging list is no longer needed once its rows are in AccBookTemp.
			initArr();
			// Running totals for the current item and direction: month, quarter and year sums of
			// local (Dest) and original (Source) amounts, plus the running balance.
			double sumQuaterDebit =0,sumQuaterCredit=0,sumMonthDebit=0,sumMonthCredit=0,sumYearDebit=0,sumYearCredit=0,intCurrBalance=0;
			double sumQuaterDebitSource =0,sumQuaterCreditSource=0,sumMonthDebitSource=0,sumMonthCreditSource=0,sumYearDebitSource=0,sumYearCreditSource=0,intCurrBalanceSource=0;
			String strCurrency = "";
			String printLine="1",printPage="1",printDoor="1", debitCredit="";
			//查询插入账簿缓冲表中的临时数据
			strWherePart = " SessionId='"+sqlSessionId+"' Order By ItemCode,DirectionIdx,YearMonth,VoucherNo";
			BLAccBookTemp blAccBookTemp = new BLAccBookTemp();
			blAccBookTemp.query(dbpool,strWherePart,0);
			if(blAccBookTemp.getSize()==0){
				throw new UserException(-98,-1167,"BLAccAccountBook.genAccBookDeal()","目前没有可生成帐簿的数据");
			}
			// The first row sets the starting group key, so the first row never triggers a group
			// break.
			String strYearMonthTemp= blAccBookTemp.getArr(0).getYearMonth();
			String strItemCodeTemp = blAccBookTemp.getArr(0).getItemCode();
			String strItemNameTemp = "";
			String strDirectionIdxTemp = blAccBookTemp.getArr(0).getDirectionIdx();
			// Each row falls into one of three cases. Same item and direction in a new month:
			// totals are written for the month just finished, then the row is printed. Same month:
			// the row is printed. New item or direction: the old item is padded with totals up to
			// the end period, then the new one starts on a fresh page.
			for(int i=0; i<blAccBookTemp.getSize(); i++){
				//直接统计缓存表中所有借贷、分方币借贷数值
				if(blAccBookTemp.getArr(i).getItemCode().equals(strItemCodeTemp)&& blAccBookTemp.getArr(i).getDirectionIdx().equals(strDirectionIdxTemp)){
					if(!blAccBookTemp.getArr(i).getYearMonth().equals(strYearMonthTemp)){//判断月份
						//打印月统计
						if(intCurrBalance>0){debitCredit="借";}else if(intCurrBalance<0){debitCredit="贷";}else if(intCurrBalance==0){debitCredit="平";}
						// Each print row uses a new DBAccBookPrt. With bLowerFlag the center is
						// replaced by the branch code and BranchCode is set to "ZZZZZZZZ", the
						// same values the delete step targets.
						dbAccBookPrt = new DBAccBookPrt();
						dbAccBookPrt.setAccBookCode(iAccBookCode);
						dbAccBookPrt.setCenterCode(iCenterCode);
						if(bLowerFlag){
							dbAccBookPrt.setCenterCode(iBranchCode);
							dbAccBookPrt.setBranchCode("ZZZZZZZZ");
						}else{
							dbAccBookPrt.setBranchCode(iBranchCode);
						}
						dbAccBookPrt.setAccBookType(iAccBookType);
						dbAccBookPrt.setItemCode(strItemCodeTemp);
						dbAccBookPrt.setItemName(strItemNameTemp);
						dbAccBookPrt.setDirectionIdx(strDirectionIdxTemp);
						dbAccBookPrt.setYearMonth(strYearMonthTemp);
						dbAccBookPrt.setPrintPage(printPage);
						dbAccBookPrt.setPrintLine(printLine);
						dbAccBookPrt.setRemark("本月合计");
						dbAccBookPrt.setCurrency("");
						dbAccBookPrt.setDebitSource("0");
						dbAccBookPrt.setCreditSource("0");
						dbAccBookPrt.setDebit(""+sumMonthDebit);
						dbAccBookPrt.setCredit(""+sumMonthCredit);
						dbAccBookPrt.setDebitCredit(debitCredit);
						dbAccBookPrt.setBalance(""+intCurrBalance);
						dbAccBookPrt.setBalanceSource(""+intCurrBalanceSource);
						dbAccBookPrt.setPrintDoor(printDoor);
						dbAccBookPrt.setYearMonth(strYearMonthTemp);
						dbAccBookPrt.setVoucherNo("0");
						dbAccBookPrt.insert(dbpool);
						// 使相关变量初始化
						sumMonthDebit=0;sumMonthCredit=0;sumMonthDebitSource=0;sumMonthCreditSource=0;

						// 检查行数
						Vector vector = checkLine(dbpool, iAccBookType, iAccBookCode, iCenterCode, strItemCodeTemp, strItemNameTemp,
								strDirectionIdxTemp, strYearMonthTemp, printPage, printLine, debitCredit, intCurrBalance+"", "", null, null,
								printDoor);
						printLine = (String) vector.get(0);
						printPage = (String) vector.get(1);
						printDoor = (String) vector.get(2);
						//打印季度统计
						dbAccBookPrt = new DBAccBookPrt();
						dbAccBookPrt.setAccBookCode(iAccBookCode);
						dbAccBookPrt.setCenterCode(iCenterCode);
						if(bLowerFlag){
							dbAccBookPrt.setCenterCode(iBranchCode);
							dbAccBookPrt.setBranchCode("ZZZZZZZZ");
						}else{
							dbAccBookPrt.setBranchCode(iBranchCode);
						}
						dbAccBookPrt.setAccBookType(iAccBookType);
						dbAccBookPrt.setItemCode(strItemCodeTemp);
						dbAccBookPrt.setItemName(strItemNameTemp);
						dbAccBookPrt.setDirectionIdx(strDirectionIdxTemp);
						dbAccBookPrt.setYearMonth(strYearMonthTemp);
						dbAccBookPrt.setPrintPage(printPage);
						dbAccBookPrt.setPrintLine(printLine);
						dbAccBookPrt.setRemark("本季合计");
						dbAccBookPrt.setCurrency("");
						dbAccBookPrt.setDebitSource("0");
						dbAccBookPrt.setCreditSource("0");
						dbAccBookPrt.setDebit(""+sumQuaterDebit);
						dbAccBookPrt.setCredit(""+sumQuaterCredit);
						dbAccBookPrt.setDebitCredit(debitCredit);
						dbAccBookPrt.setBalance(""+intCurrBalance);
						dbAccBookPrt.setBalanceSource(""+intCurrBalanceSource);
						dbAccBookPrt.setYearMonth(strYearMonthTemp);
						dbAccBookPrt.setVoucherNo("0");
						dbAccBookPrt.setPrintDoor(printDoor);
						dbAccBookPrt.insert(dbpool);
						// Quarter sums restart only after a quarter-end month (03, 06, 09, 12) has
						// had its quarter row written.
						if(strYearMonthTemp.substring(4,6).equals("03") || strYearMonthTemp.substring(4,6).equals("06") || strYearMonthTemp.substring(4,6).equals("09") || strYearMonthTemp.substring(4,6).equals("12")){
							sumQuaterDebit =0;sumQuaterCredit=0;sumQuaterDebitSource=0;sumQuaterCreditSource=0;
						}
						// 检查行数
						vector = checkLine(dbpool, iAccBookType, iAccBookCode, iCenterCode, strItemCodeTemp, strItemNameTemp,
								strDirectionIdxTemp, strYearMonthTemp, printPage, printLine, debitCredit, intCurrBalance+"", "",null,null,
								printDoor);
						printLine = (String) vector.get(0);
						printPage = (String) vector.get(1);
						printDoor = (String) vector.get(2);
						//打印年度统计
						dbAccBookPrt = new DBAccBookPrt();
						dbAccBookPrt.setAccBookCode(iAccBookCode);
						dbAccBookPrt.setCenterCode(iCenterCode);
						if(bLowerFlag){
							dbAccBookPrt.setCenterCode(iBranchCode);
							dbAccBookPrt.setBranchCode("ZZZZZZZZ");
						}else{
							dbAccBookPrt.setBranchCode(iBranchCode);
						}
						dbAccBookPrt.setAccBookType(iAccBookType);
						dbAccBookPrt.setItemCode(strItemCodeTemp);
						dbAccBookPrt.setItemName(strItemNameTemp);
						dbAccBookPrt.setDirectionIdx(strDirectionIdxTemp);
						dbAccBookPrt.setYearMonth(strYearMonthTemp);
						dbAccBookPrt.setPrintPage(printPage);
						dbAccBookPrt.setPrintLine(printLine);
						// Year sums are not reset between months; they restart only when the item
						// or direction changes.
						dbAccBookPrt.setRemark("本年合计");
						dbAccBookPrt.setCurrency("");
						dbAccBookPrt.setDebit(""+sumYearDebit);
						dbAccBookPrt.setCredit(""+sumYearCredit);
						dbAccBookPrt.setDebitSource("0");
						dbAccBookPrt.setCreditSource("0");
						dbAccBookPrt.setDebitCredit(debitCredit);
						dbAccBookPrt.setBalance(""+intCurrBalance);
						dbAccBookPrt.setBalanceSource(""+intCurrBalanceSource);
						dbAccBookPrt.setPrintDoor(printDoor);
						dbAccBookPrt.setYearMonth(strYearMonthTemp);
						dbAccBookPrt.setVoucherNo("0");
						dbAccBookPrt.insert(dbpool);
						vector = checkLine(dbpool, iAccBookType, iAccBookCode, iCenterCode, strItemCodeTemp, strItemNameTemp,
								strDirectionIdxTemp, strYearMonthTemp, printPage, printLine, debitCredit, intCurrBalance+"", "",null,null,
								printDoor);
						printLine = (String) vector.get(0);
						printPage = (String) vector.get(1);
						printDoor = (String) vector.get(2);
						//更新变量
						intCurrBalance=intCurrBalance+Double.parseDouble(blAccBookTemp.getArr(i).getDebit())-Double.parseDouble(blAccBookTemp.getArr(i).getCredit());
						intCurrBalanceSource = intCurrBalanceSource+Double.parseDouble(blAccBookTemp.getArr(i).getDebitSource())-Double.parseDouble(blAccBookTemp.getArr(i).getCreditSource());
						strYearMonthTemp = blAccBookTemp.getArr(i).getYearMonth();
						if(intCurrBalance>0){
							debitCredit = "借";
						}else if(intCurrBalance<0){
							debitCredit = "贷";
						}else if(intCurrBalance==0){
							debitCredit = "平";
						}
						strCurrency = blAccBookTemp.getArr(i).getCurrency();
						sumMonthDebitSource= sumMonthDebitSource + Double.parseDouble(blAccBookTemp.getArr(i).getDebitSource());
						sumMonthCreditSource= sumMonthCreditSource + Double.parseDouble(blAccBookTemp.getArr(i).getCreditSource());
						sumQuaterDebitSource= sumQuaterDebitSource + Double.parseDouble(blAccBookTemp.getArr(i).getDebitSource());
						sumQuaterCreditSource= sumQuaterCreditSource + Double.parseDouble(blAccBookTemp.getArr(i).getCreditSource());
						sumYearDebitSource= sumYearDebitSource + Double.parseDouble(blAccBookTemp.getArr(i).getDebitSource());
						sumYearCreditSource= sumYearCreditSource + Double.parseDouble(blAccBookTemp.getArr(i).getCreditSource());
						// The row is added to all three periods after the flush, so it counts
						// toward the new month, quarter and year.
						sumMonthDebit= sumMonthDebit + Double.parseDouble(blAccBookTemp.getArr(i).getDebit());
						sumMonthCredit= sumMonthCredit + Double.parseDouble(blAccBookTemp.getArr(i).getCredit());
						sumQuaterDebit= sumQuaterDebit + Double.parseDouble(blAccBookTemp.getArr(i).getDebit());
						sumQuaterCredit= sumQuaterCredit + Double.parseDouble(blAccBookTemp.getArr(i).getCredit());
						sumYearDebit= sumYearDebit + Double.parseDouble(blAccBookTemp.getArr(i).getDebit());
						sumYearCredit= sumYearCredit + Double.parseDouble(blAccBookTemp.getArr(i).getCredit());
						//打印记录
                        dbAccBookPrt = new DBAccBookPrt();
                        dbAccBookPrt.setAccBookCode(iAccBookCode);
                        dbAccBookPrt.setCenterCode(iCenterCode);
                        if(bLowerFlag){
                            dbAccBookPrt.setCenterCode(iBranchCode);
                            dbAccBookPrt.setBranchCode("ZZZZZZZZ");
                        }else{
                            dbAccBookPrt.setBranchCode(iBranchCode);
                        }
                        dbAccBookPrt.setAccBookType(iAccBookType);
                        dbAccBookPrt.setItemCode(strItemCodeTemp);
                        dbAccBookPrt.setItemName(strItemNameTemp);
                        dbAccBookPrt.setDirectionIdx(strDirectionIdxTemp);
                        dbAccBookPrt.setYearMonth(strYearMonthTemp);
                        dbAccBookPrt.setPrintPage(printPage);
                        dbAccBookPrt.setPrintLine(printLine);
                        dbAccBookPrt.setRemark(blAccBookTemp.getArr(i).getRemark().trim());
                        dbAccBookPrt.setCurrency(strCurrency);
                        dbAccBookPrt.setDebit(blAccBookTemp.getArr(i).getDebit());
                        dbAccBookPrt.setCredit(blAccBookTemp.getArr(i).getCredit());
                        dbAccBookPrt.setDebitSource(blAccBookTemp.getArr(i).getDebitSource());
                        dbAccBookPrt.setCreditSource(blAccBookTemp.getArr(i).getCreditSource());
                        dbAccBookPrt.setDebitCredit(debitCredit);
                        dbAccBookPrt.setBalance(""+intCurrBalance);
                        dbAccBookPrt.setBalanceSource(""+intCurrBalanceSource);
                        dbAccBookPrt.setPrintDoor(printDoor);
                        dbAccBookPrt.setYearMonth(blAccBookTemp.getArr(i).getYearMonth().trim());
                        dbAccBookPrt.setVoucherNo(blAccBookTemp.getArr(i).getVoucherNo());
                        dbAccBookPrt.setVoucherDate(blAccBookTemp.getArr(i).getVoucherDate());
                        // 过滤掉标记删除的没有发生的凭证 @
                        if (!dbAccBookPrt.getRemark().equals("@")) {
                            dbAccBookPrt.insert(dbpool);
                            // 检查行数
                            vector = checkLine(dbpool, iAccBookType, iAccBookCode, iCenterCode, strItemCodeTemp, strItemNameTemp,
                                    strDirectionIdxTemp, strYearMonthTemp, printPage, printLine, debitCredit, intCurrBalance+"", "",null,null,
                                    printDoor);
                            printLine = (String) vector.get(0);
                            printPage = (String) vector.get(1);
                            printDoor = (String) vector.get(2);
                        }										
					}else{
						// If the very first row is a carry-forward, its stored balance becomes the
						// running balance instead of debit minus credit.
						if(i==0 && blAccBookTemp.getArr(i).getRemark().equals("上期结转")){
							//对第一条为上期结转,相当于其他月份的期初余额处理
							intCurrBalance=Double.parseDouble(blAccBookTemp.getArr(i).getBalance());
							intCurrBalanceSource = Double.parseDouble(blAccBookTemp.getArr(i).getBalanceSource());
						}else{
							intCurrBalance=intCurrBalance+Double.parseDouble(blAccBookTemp.getArr(i).getDebit())-Double.parseDouble(blAccBookTemp.getArr(i).getCredit());
							intCurrBalanceSource = intCurrBalanceSource+Double.parseDouble(blAccBookTemp.getArr(i).getDebitSource())-Double.parseDouble(blAccBookTemp.getArr(i).getCreditSource());
						}
						strYearMonthTemp = blAccBookTemp.getArr(i).getYearMonth();
						if(intCurrBalance>0){
							debitCredit = "借";
						}else if(intCurrBalance<0){
							debitCredit = "贷";
						}else if(intCurrBalance==0){
							debitCredit ="平";
						}
						strCurrency = blAccBookTemp.getArr(i).getCurrency();
						sumMonthDebitSource= sumMonthDebitSource + Double.parseDouble(blAccBookTemp.getArr(i).getDebitSource());
						sumMonthCreditSource= sumMonthCreditSource + Double.parseDouble(blAccBookTemp.getArr(i).getCreditSource());
						sumQuaterDebitSource= sumQuaterDebitSource + Double.parseDouble(blAccBookTemp.getArr(i).getDebitSource());
						sumQuaterCreditSource= sumQuaterCreditSource + Double.parseDouble(blAccBookTemp.getArr(i).getCreditSource());
						sumYearDebitSource= sumYearDebitSource + Double.parseDouble(blAccBookTemp.getArr(i).getDebitSource());
						sumYearCreditSource= sumYearCreditSource + Double.parseDouble(blAccBookTemp.getArr(i).getCreditSource());
						sumMonthDebit= sumMonthDebit + Double.parseDouble(blAccBookTemp.getArr(i).getDebit());
						sumMonthCredit= sumMonthCredit + Double.parseDouble(blAccBookTemp.getArr(i).getCredit());
						sumQuaterDebit= sumQuaterDebit + Double.parseDouble(blAccBookTemp.getArr(i).getDebit());
						sumQuaterCredit= sumQuaterCredit + Double.parseDouble(blAccBookTemp.getArr(i).getCredit());
						sumYearDebit= sumYearDebit + Double.parseDouble(blAccBookTemp.getArr(i).getDebit());
						sumYearCredit= sumYearCredit + Double.parseDouble(blAccBookTemp.getArr(i).getCredit());
                        //打印记录
                        dbAccBookPrt = new DBAccBookPrt();
                        dbAccBookPrt.setAccBookCode(iAccBookCode);
                        dbAccBookPrt.setCenterCode(iCenterCode);
                        if(bLowerFlag){
                            dbAccBookPrt.setCenterCode(iBranchCode);
                            dbAccBookPrt.setBranchCode("ZZZZZZZZ");
                        }else{
                            dbAccBookPrt.setBranchCode(iBranchCode);
                        }
                        dbAccBookPrt.setAccBookType(iAccBookType);
                        dbAccBookPrt.setItemCode(strItemCodeTemp);
                        dbAccBookPrt.setItemName(strItemNameTemp);
                        dbAccBookPrt.setDirectionIdx(strDirectionIdxTemp);
                        dbAccBookPrt.setYearMonth(strYearMonthTemp);
                        dbAccBookPrt.setPrintPage(printPage);
                        dbAccBookPrt.setPrintLine(printLine);
                        dbAccBookPrt.setRemark(blAccBookTemp.getArr(i).getRemark().trim());
                        dbAccBookPrt.setCurrency(strCurrency);
                        dbAccBookPrt.setDebitSource(blAccBookTemp.getArr(i).getDebitSource());
                        dbAccBookPrt.setCreditSource(blAccBookTemp.getArr(i).getCreditSource());
                        dbAccBookPrt.setDebit(blAccBookTemp.getArr(i).getDebit());
                        dbAccBookPrt.setCredit(blAccBookTemp.getArr(i).getCredit());
                        dbAccBookPrt.setDebitCredit(debitCredit);
                        dbAccBookPrt.setBalance(""+intCurrBalance);
                        dbAccBookPrt.setBalanceSource(""+intCurrBalanceSource);
                        dbAccBookPrt.setPrintDoor(printDoor);
                        dbAccBookPrt.setVoucherNo(blAccBookTemp.getArr(i).getVoucherNo());
                        dbAccBookPrt.setVoucherDate(blAccBookTemp.getArr(i).getVoucherDate());

                        // 过滤掉标记删除的没有发生的凭证 @
                        if (!dbAccBookPrt.getRemark().equals("@")) {
                            dbAccBookPrt.insert(dbpool);

                            // 检查行数
                            Vector vector = checkLine(dbpool, iAccBookType, iAccBookCode, iCenterCode, strItemCodeTemp, strItemNameTemp,
                                    strDirectionIdxTemp, strYearMonthTemp, printPage, printLine, debitCredit, intCurrBalance+"",  "",null,null,
                                    printDoor);
                            printLine = (String) vector.get(0);
                            printPage = (String) vector.get(1);
                            printDoor = (String) vector.get(2);
                        }																						  						
					}
				}else{
	                //科目或方向变化时，补齐上一科目到结账月份为止各月的月、季、年统计信息
	                while (Integer.parseInt(strYearMonthTemp)<=Integer.parseInt(yearMonthEnd)) {
	                    if(intCurrBalance>0){
	                        debitCredit = "借";
	                    }else if(intCurrBalance<0){
	                        debitCredit = "贷";
	                    }else if(intCurrBalance==0){
	                        debitCredit = "平";
	                    }
	                    //打印月统计信息
	                    dbAccBookPrt = new DBAccBookPrt();
	                    dbAccBookPrt.setAccBookCode(iAccBookCode);
	                    dbAccBookPrt.setCenterCode(iCenterCode);
	                    if(bLowerFlag){
	                        dbAccBookPrt.setCenterCode(iBranchCode);
	                        dbAccBookPrt.setBranchCode("ZZZZZZZZ");
	                    }else{
	                        dbAccBookPrt.setBranchCode(iBranchCode);
	                    }
	                    dbAccBookPrt.setAccBookType(iAccBookType);
	                    dbAccBookPrt.setItemCode(strItemCodeTemp);
	                    dbAccBookPrt.setItemName(strItemNameTemp);
	                    dbAccBookPrt.setDirectionIdx(strDirectionIdxTemp);
	                    dbAccBookPrt.setYearMonth(strYearMonthTemp);
	                    dbAccBookPrt.setVoucherNo("0");
	                    dbAccBookPrt.setPrintPage(printPage);
	                    dbAccBookPrt.setPrintLine(printLine);
	                    dbAccBookPrt.setRemark("本月合计");
	                    dbAccBookPrt.setCurrency("");
	                    dbAccBookPrt.setDebitSource("0");
	                    dbAccBookPrt.setCreditSource("0");
	                    dbAccBookPrt.setDebit(""+sumMonthDebit);
	                    dbAccBookPrt.setCredit(""+sumMonthCredit);
	                    dbAccBookPrt.setDebitCredit(debitCredit);
	                    dbAccBookPrt.setBalance(""+intCurrBalance);
	                    dbAccBookPrt.setBalanceSource(""+intCurrBalanceSource);
	                    dbAccBookPrt.setPrintDoor(printDoor);
	                    dbAccBookPrt.insert(dbpool);
	                    // 使相关变量初始化
	                    sumMonthDebit=0;
	                    sumMonthCredit=0;
	                    sumMonthDebitSource=0;
	                    sumMonthCreditSource=0;

	                    // 检查行数
	                    Vector vector = checkLine(dbpool, iAccBookType, iAccBookCode, iCenterCode, strItemCodeTemp, strItemNameTemp,
	                            strDirectionIdxTemp, strYearMonthTemp, printPage, printLine, debitCredit, intCurrBalance+"", "",null,null,
	                            printDoor);
	                    printLine = (String) vector.get(0);
	                    printPage = (String) vector.get(1);
	                    printDoor = (String) vector.get(2);

	                    //打印季度统计
	                    dbAccBookPrt = new DBAccBookPrt();
	                    dbAccBookPrt.setAccBookCode(iAccBookCode);
	                    dbAccBookPrt.setCenterCode(iCenterCode);
	                    if(bLowerFlag){
	                        dbAccBookPrt.setCenterCode(iBranchCode);
	                        dbAccBookPrt.setBranchCode("ZZZZZZZZ");
	                    }else{
	                        dbAccBookPrt.setBranchCode(iBranchCode);
	                    }
	                    dbAccBookPrt.setAccBookType(iAccBookType);
	                    dbAccBookPrt.setItemCode(strItemCodeTemp);
	                    dbAccBookPrt.setItemName(strItemNameTemp);
	                    dbAccBookPrt.setDirectionIdx(strDirectionIdxTemp);
	                    dbAccBookPrt.setYearMonth(strYearMonthTemp);
	                    dbAccBookPrt.setPrintPage(printPage);
	                    dbAccBookPrt.setPrintLine(printLine);
	                    dbAccBookPrt.setRemark("本季合计");
	                    dbAccBookPrt.setCurrency("");
	                    dbAccBookPrt.setDebitSource("0");
	                    dbAccBookPrt.setCreditSource("0");
	                    dbAccBookPrt.setDebit(""+sumQuaterDebit);
	                    dbAccBookPrt.setCredit(""+sumQuaterCredit);
	                    dbAccBookPrt.setDebitCredit(debitCredit);
	                    dbAccBookPrt.setBalance(""+intCurrBalance);
	                    dbAccBookPrt.setBalanceSource(""+intCurrBalanceSource);
	                    dbAccBookPrt.setPrintDoor(printDoor);
	                    dbAccBookPrt.setYearMonth(strYearMonthTemp);
	                    dbAccBookPrt.setVoucherNo("0");
	                    dbAccBookPrt.insert(dbpool);
	                    
	                    //中间无交易时也保留当前季度数据，季度末才清零
	                    if(Integer.parseInt(strYearMonthTemp.substring(4,6))%3==0){
	                            sumQuaterDebit =0;
	                            sumQuaterCredit=0;
	                    }
	
	                    // 检查行数
	                    vector = checkLine(dbpool, iAccBookType, iAccBookCode, iCenterCode, strItemCodeTemp, strItemNameTemp,
	                            strDirectionIdxTemp, strYearMonthTemp, printPage, printLine, debitCredit, intCurrBalance+"", "",null,null,
	                            printDoor);
	                    printLine = (String) vector.get(0);
	                    printPage = (String) vector.get(1);
	                    printDoor = (String) vector.get(2);

	                    //打印年度统计
	                    dbAccBookPrt = new DBAccBookPrt();
	                    dbAccBookPrt.setAccBookCode(iAccBookCode);
	                    dbAccBookPrt.setCenterCode(iCenterCode);
	                    if(bLowerFlag){
	                        dbAccBookPrt.setCenterCode(iBranchCode);
	                        dbAccBookPrt.setBranchCode("ZZZZZZZZ");
	                    }else{
	                        dbAccBookPrt.setBranchCode(iBranchCode);
	                    }
	                    dbAccBookPrt.setAccBookType(iAccBookType);
	                    dbAccBookPrt.setItemCode(strItemCodeTemp);
	                    dbAccBookPrt.setItemName(strItemNameTemp);
	                    dbAccBookPrt.setDirectionIdx(strDirectionIdxTemp);
	                    dbAccBookPrt.setYearMonth(strYearMonthTemp);
	                    dbAccBookPrt.setPrintPage(printPage);
	                    dbAccBookPrt.setPrintLine(printLine);
	                    dbAccBookPrt.setRemark("本年合计");
	                    dbAccBookPrt.setCurrency("");
	                    dbAccBookPrt.setDebit(""+sumYearDebit);
	                    dbAccBookPrt.setCredit(""+sumYearCredit);
	                    dbAccBookPrt.setDebitSource("0");
	                    dbAccBookPrt.setCreditSource("0");
	                    dbAccBookPrt.setDebitCredit(debitCredit);
	                    dbAccBookPrt.setBalance(""+intCurrBalance);
	                    dbAccBookPrt.setBalanceSource(""+intCurrBalanceSource);
	                    dbAccBookPrt.setPrintDoor(printDoor);
	                    dbAccBookPrt.setYearMonth(strYearMonthTemp);
	                    dbAccBookPrt.setVoucherNo("0");
	                    dbAccBookPrt.insert(dbpool);

	                    vector = checkLine(dbpool, iAccBookType, iAccBookCode, iCenterCode, strItemCodeTemp, strItemNameTemp,
	                            strDirectionIdxTemp, strYearMonthTemp, printPage, printLine, debitCredit, intCurrBalance+"", "",null,null,
	                            printDoor);
	                    printLine = (String) vector.get(0);
	                    printPage = (String) vector.get(1);
	                    printDoor = (String) vector.get(2);

	                    strYearMonthTemp = ""+(Integer.parseInt(strYearMonthTemp)+1);
	                }
					//处理完了中间的统计信息//
					//季度、年度合计还保留着上个科目的值，所以要清零
					sumQuaterDebit =0;sumQuaterCredit=0;sumYearDebit=0;sumYearCredit=0;
					sumQuaterDebitSource =0;sumQuaterCreditSource=0;sumYearDebitSource=0;sumYearCreditSource=0;					
					printPage = ""+(Integer.parseInt(printPage)+1);
					printLine = "1";
					strYearMonthTemp = blAccBookTemp.getArr(i).getYearMonth();
					strItemCodeTemp = blAccBookTemp.getArr(i).getItemCode();
					strDirectionIdxTemp = blAccBookTemp.getArr(i).getDirectionIdx();
					// A carry-forward first row starts the balance from its stored value; any
					// other first row starts it from its own debit minus credit.
					if(blAccBookTemp.getArr(i).getRemark().equals("上期结转")){
						//对第一条为上期结转,相当于其他月份的期初余额处理
						intCurrBalance=Double.parseDouble(blAccBookTemp.getArr(i).getBalance());
						intCurrBalanceSource = Double.parseDouble(blAccBookTemp.getArr(i).getBalanceSource());
					}else{
						intCurrBalance=Double.parseDouble(blAccBookTemp.getArr(i).getDebit())-Double.parseDouble(blAccBookTemp.getArr(i).getCredit());
						intCurrBalanceSource = Double.parseDouble(blAccBookTemp.getArr(i).getDebitSource())-Double.parseDouble(blAccBookTemp.getArr(i).getCreditSource());
					}
					
					if(intCurrBalance>0){
						debitCredit = "借";
					}else if(intCurrBalance<0){
						debitCredit = "贷";
					}else if(intCurrBalance==0){
						debitCredit = "平";
					}
					strCurrency = blAccBookTemp.getArr(i).getCurrency();
					sumMonthDebitSource= sumMonthDebitSource + Double.parseDouble(blAccBookTemp.getArr(i).getDebitSource());
					sumMonthCreditSource= sumMonthCreditSource + Double.parseDouble(blAccBookTemp.getArr(i).getCreditSource());
					sumQuaterDebitSource= sumQuaterDebitSource + Double.parseDouble(blAccBookTemp.getArr(i).getDebitSource());
					sumQuaterCreditSource= sumQuaterCreditSource + Double.parseDouble(blAccBookTemp.getArr(i).getCreditSource());
					sumYearDebitSource= sumYearDebitSource + Double.parseDouble(blAccBookTemp.getArr(i).getDebitSource());
					sumYearCreditSource= sumYearCreditSource + Double.parseDouble(blAccBookTemp.getArr(i).getCreditSource());
					sumMonthDebit= sumMonthDebit + Double.parseDouble(blAccBookTemp.getArr(i).getDebit());
					sumMonthCredit= sumMonthCredit + Double.parseDouble(blAccBookTemp.getArr(i).getCredit());
					sumQuaterDebit= sumQuaterDebit + Double.parseDouble(blAccBookTemp.getArr(i).getDebit());
					sumQuaterCredit= sumQuaterCredit + Double.parseDouble(blAccBookTemp.getArr(i).getCredit());
					sumYearDebit= sumYearDebit + Double.parseDouble(blAccBookTemp.getArr(i).getDebit());
					sumYearCredit= sumYearCredit + Double.parseDouble(blAccBookTemp.getArr(i).getCredit());
					//打印记录
					dbAccBookPrt = new DBAccBookPrt();
					dbAccBookPrt.setAccBookCode(iAccBookCode);
					dbAccBookPrt.setCenterCode(iCenterCode);
					if(bLowerFlag){
					    dbAccBookPrt.setCenterCode(iBranchCode);
					    dbAccBookPrt.setBranchCode("ZZZZZZZZ");
					}else{
					    dbAccBookPrt.setBranchCode(iBranchCode);
					}
					dbAccBookPrt.setAccBookType(iAccBookType);
					dbAccBookPrt.setItemCode(strItemCodeTemp);
					dbAccBookPrt.setItemName(strItemNameTemp);
					dbAccBookPrt.setDirectionIdx(strDirectionIdxTemp);
					dbAccBookPrt.setPrintPage(printPage);
					dbAccBookPrt.setPrintLine(printLine);
					dbAccBookPrt.setRemark(blAccBookTemp.getArr(i).getRemark().trim());
					dbAccBookPrt.setCurrency(strCurrency);
					dbAccBookPrt.setDebitSource(blAccBookTemp.getArr(i).getDebitSource());
					dbAccBookPrt.setCreditSource(blAccBookTemp.getArr(i).getCreditSource());
					dbAccBookPrt.setDebit(blAccBookTemp.getArr(i).getDebit());
					dbAccBookPrt.setCredit(blAccBookTemp.getArr(i).getCredit());
					dbAccBookPrt.setDebitCredit(debitCredit);
					dbAccBookPrt.setBalanceSource(""+intCurrBalanceSource);
					dbAccBookPrt.setBalance(""+intCurrBalance);
					dbAccBookPrt.setPrintDoor(printDoor);
					dbAccBookPrt.setVoucherNo(blAccBookTemp.getArr(i).getVoucherNo().trim());
					dbAccBookPrt.setVoucherDate(blAccBookTemp.getArr(i).getVoucherDate());
	                dbAccBookPrt.setYearMonth(blAccBookTemp.getArr(i).getYearMonth().trim());
	                // 过滤掉标记删除的没有发生的凭证 @
	                if (!dbAccBookPrt.getRemark().equals("@")) {
	                    dbAccBookPrt.insert(dbpool);

	                    // 检查行数
	                    Vector vector = checkLine(dbpool, iAccBookType, iAccBookCode, iCenterCode, strItemCodeTemp, strItemNameTemp,
	                            strDirectionIdxTemp, strYearMonthTemp, printPage, printLine, debitCredit, intCurrBalance+"", "",null,null,
	                            printDoor);
	                    printLine = (String) vector.get(0);
	                    printPage = (String) vector.get(1);
	                    printDoor = (String) vector.get(2);
	                }
				}  
			}
			//将最后一个科目的合计和统计信息打印出来
			while (Integer.parseInt(strYearMonthTemp)<=Integer.parseInt(yearMonthEnd) ) {
				if(intCurrBalance>0){
					debitCredit = "借";
				}else if(intCurrBalance<0){
					debitCredit = "贷";
				}else if(intCurrBalance==0){
					debitCredit = "平";
				}
				//打印月统计信息
				dbAccBookPrt = new DBAccBookPrt();
				dbAccBookPrt.setAccBookCode(iAccBookCode);
				dbAccBookPrt.setCenterCode(iCenterCode);
				if(bLowerFlag){
				    dbAccBookPrt.setCenterCode(iBranchCode);
				    dbAccBookPrt.setBranchCode("ZZZZZZZZ");
				}else{
				    dbAccBookPrt.setBranchCode(iBranchCode);
				}
				dbAccBookPrt.setAccBookType(iAccBookType);
				dbAccBookPrt.setItemCode(strItemCodeTemp);
				dbAccBookPrt.setItemName(strItemNameTemp);
				dbAccBookPrt.setDirectionIdx(strDirectionIdxTemp);
				dbAccBookPrt.setYearMonth(strYearMonthTemp);
				dbAccBookPrt.setVoucherNo("0");
				dbAccBookPrt.setPrintPage(printPage);
				dbAccBookPrt.setPrintLine(printLine);
				dbAccBookPrt.setRemark("本月合计");
				dbAccBookPrt.setCurrency("");
				dbAccBookPrt.setDebitSource("0");
				dbAccBookPrt.setCreditSource("0");
				dbAccBookPrt.setDebit(""+sumMonthDebit);
				dbAccBookPrt.setCredit(""+sumMonthCredit);
				dbAccBookPrt.setDebitCredit(debitCredit);
				dbAccBookPrt.setBalance(""+intCurrBalance);
				dbAccBookPrt.setBalanceSource(""+intCurrBalanceSource);
				dbAccBookPrt.setPrintDoor(printDoor);
				dbAccBookPrt.insert(dbpool);
				// 使相关变量初始化
				sumMonthDebit=0;sumMonthCredit=0;sumMonthDebitSource=0;sumMonthCreditSource=0;

				// 检查行数
				Vector vector = checkLine(dbpool, iAccBookType, iAccBookCode, iCenterCode, strItemCodeTemp, strItemNameTemp,
				        strDirectionIdxTemp, strYearMonthTemp, printPage, printLine, debitCredit, intCurrBalance+"", "",null,null,
				        printDoor);
				printLine = (String) vector.get(0);
				printPage = (String) vector.get(1);
				printDoor = (String) vector.get(2);
				//打印季度统计
				dbAccBookPrt = new DBAccBookPrt();
				dbAccBookPrt.setAccBookCode(iAccBookCode);
				dbAccBookPrt.setCenterCode(iCenterCode);
				if(bLowerFlag){
				    dbAccBookPrt.setCenterCode(iBranchCode);
				    dbAccBookPrt.setBranchCode("ZZZZZZZZ");
				}else{
				    dbAccBookPrt.setBranchCode(iBranchCode);
				}
				dbAccBookPrt.setAccBookType(iAccBookType);
				dbAccBookPrt.setItemCode(strItemCodeTemp);
				dbAccBookPrt.setItemName(strItemNameTemp);
				dbAccBookPrt.setDirectionIdx(strDirectionIdxTemp);
				dbAccBookPrt.setYearMonth(strYearMonthTemp);
				dbAccBookPrt.setPrintPage(printPage);
				dbAccBookPrt.setPrintLine(printLine);
				dbAccBookPrt.setRemark("本季合计");
				dbAccBookPrt.setCurrency("");
				dbAccBookPrt.setDebitSource("0");
				dbAccBookPrt.setCreditSource("0");
				dbAccBookPrt.setDebit(""+sumQuaterDebit);
				dbAccBookPrt.setCredit(""+sumQuaterCredit);
				dbAccBookPrt.setDebitCredit(debitCredit);
				dbAccBookPrt.setBalance(""+intCurrBalance);
				dbAccBookPrt.setBalanceSource(""+intCurrBalanceSource);
				dbAccBookPrt.setPrintDoor(printDoor);
				dbAccBookPrt.setYearMonth(strYearMonthTemp);
				dbAccBookPrt.setVoucherNo("0");
				dbAccBookPrt.insert(dbpool);
				if(Integer.parseInt(strYearMonthTemp.substring(4,6))%3==0){
					sumQuaterDebit =0;sumQuaterCredit=0;sumQuaterDebitSource=0;sumQuaterCreditSource=0;
				}
				// 检查行数
				vector = checkLine(dbpool, iAccBookType, iAccBookCode, iCenterCode, strItemCodeTemp, strItemNameTemp,
				        strDirectionIdxTemp, strYearMonthTemp, printPage, printLine, debitCredit, intCurrBalance+"", "",null,null,
				        printDoor);
				printLine = (String) vector.get(0);
				printPage = (String) vector.get(1);
				printDoor = (String) vector.get(2);

				//打印年度统计
				dbAccBookPrt = new DBAccBookPrt();
				dbAccBookPrt.setAccBookCode(iAccBookCode);
				dbAccBookPrt.setCenterCode(iCenterCode);
				if(bLowerFlag){
				    dbAccBookPrt.setCenterCode(iBranchCode);
				    dbAccBookPrt.setBranchCode("ZZZZZZZZ");
				}else{
				    dbAccBookPrt.setBranchCode(iBranchCode);
				}
				dbAccBookPrt.setAccBookType(iAccBookType);
				dbAccBookPrt.setItemCode(strItemCodeTemp);
				dbAccBookPrt.setItemName(strItemNameTemp);
				dbAccBookPrt.setDirectionIdx(strDirectionIdxTemp);
				dbAccBookPrt.setYearMonth(strYearMonthTemp);
				dbAccBookPrt.setPrintPage(printPage);
				dbAccBookPrt.setPrintLine(printLine);
				dbAccBookPrt.setRemark("本年合计");
				dbAccBookPrt.setCurrency("");
				dbAccBookPrt.setDebitSource("0");
				dbAccBookPrt.setCreditSource("0");
				dbAccBookPrt.setDebit(""+sumYearDebit);
				dbAccBookPrt.setCredit(""+sumYearCredit);
				dbAccBookPrt.setDebitCredit(debitCredit);
				dbAccBookPrt.setBalance(""+intCurrBalance);
				dbAccBookPrt.setBalanceSource(""+intCurrBalanceSource);
				dbAccBookPrt.setPrintDoor(printDoor);
				dbAccBookPrt.setYearMonth(strYearMonthTemp);
				dbAccBookPrt.setVoucherNo("0");
				dbAccBookPrt.insert(dbpool);

				// 检查行数
				vector = checkLine(dbpool, iAccBookType, iAccBookCode, iCenterCode, strItemCodeTemp, strItemNameTemp,
				        strDirectionIdxTemp, strYearMonthTemp, printPage, printLine, debitCredit, intCurrBalance+"", "",null,null,
				        printDoor);
				printLine = (String) vector.get(0);
				printPage = (String) vector.get(1);
				printDoor = (String) vector.get(2);

				strYearMonthTemp = ""+(Integer.parseInt(strYearMonthTemp)+1);
			}
			// Removes this session's staging rows once the print rows exist.
			strSQL=" DELETE FROM AccBookTemp Where SessionId='"+sqlSessionId+"'";
			dbpool.delete(strSQL);
			// Deletes print rows with remark "@" for the branch given to this method, matched
			// through CenterCode.
			strSQL=" DELETE FROM AccBookPrt Where AccBookType='"+sqlBookType+"' AND AccBookCode='"+sqlBookCode+"'" +
					" AND CenterCode='"+escapeLiteral(branchCode)+"' AND Remark='@' ";
			dbpool.delete(strSQL);
			strSQL="UPDATE AccBookPrt SET VoucherNo='' WHERER VoucherNo='0' AND AccBookType='"+sqlBookType+"'" +
					" AND AccBookCode='"+sqlBookCode+"' AND CenterCode='"+escapeLiteral(branchCode)+"' AND Remark='上期结转' ";
		}catch (SQLException se) {
				throw se;
		}catch(UserException ue){
			throw  ue;
		}catch(Exception e){
			throw e;			
		}
	}

	public void genAccBookIsUnCount(String iCenterCode,String iAccBookType,String iAccBookCode,
			String iOperatorCode,String iOperatorCenterCode,
			String iBeginYearMonth,String iEndYearMonth,String isUncount)
			throws UserException,Exception{
		// Same open, transaction, rollback and close wrapper as genAccBook, for the variant that
		// can include unposted vouchers.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try{
			dbpool.beginTransaction();
			genAccBookIsUnCount(dbpool,iCenterCode,iAccBookType,iAccBookCode,
					iOperatorCode,iOperatorCenterCode,iBeginYearMonth,iEndYearMonth,isUncount);
			dbpool.commitTransaction();
		}catch(UserException ue){
			logger.error("genAccBookIsUnCount(String, String, String, String, String, String, String, String)", ue);
			dbpool.rollbackTransaction();
			throw ue;
		}catch(Exception e){
			logger.error("genAccBookIsUnCount(String, String, String, String, String, String, String, String)", e);
			dbpool.rollbackTransaction();
			throw e;
		}finally{
			dbpool.close();
		}
	}

	// Runs the same three cumulative permission checks and checkPurview as genAccBook, then calls
	// genAccBookIsUnCountDeal. That call gets the mapped center code, the caller's code as branch,
	// an empty item code and bLowerFlag false.
	public void genAccBookIsUnCount(DbPool dbpool,String iCenterCode,String iAccBookType,String iAccBookCode,
			String iOperatorCode,String iOperatorCenterCode,
			String iBeginYearMonth,String iEndYearMonth,String isUncount)
			throws UserException,Exception{
		String branchCode = "";
		String centerCode = "";
		try{
			String strWherePart = "1=1";
			/**
			 * 查办事处权限用户
			 */
			BLAccUserPurview blAccUserPurview = new BLAccUserPurview();
			// String.valueOf turns null into the text "null" before the quotes are doubled, so a
			// null operator or center code gives an empty result and fails the check.
			strWherePart += " AND UserCode='"+String.valueOf(iOperatorCode).replace("'", "''")
					+"' AND AdminCenterCode='"+String.valueOf(iCenterCode).replace("'", "''")+"'";
			blAccUserPurview.query(dbpool, strWherePart, 0);
			if(blAccUserPurview.getSize()==0){
				throw new UserException(-98, -1167, "", "单位代码错误！");
			}

			/**
			 * 查帐簿权限用户
			 */
			strWherePart += " AND AccBookType='"+String.valueOf(iAccBookType).replace("'", "''")+"'";
			blAccUserPurview.query(dbpool, strWherePart, 0);
			if(blAccUserPurview.getSize()==0){
				throw new UserException(-98, -1167, "", "帐套类型错误！");
			}
			
			/**
			 * 查帐簿编码
			 */
			strWherePart += " AND AccBookCode='"+String.valueOf(iAccBookCode).replace("'", "''")+"'";
			blAccUserPurview.query(dbpool, strWherePart, 0);
			if(blAccUserPurview.getSize()==0){
				throw new UserException(-98, -1167, "", "帐套编码错误！");
			}

			/**
			 * 权限判断
			 */
			boolean boolFlag = blAccUserPurview.checkPurview(dbpool, iOperatorCenterCode, iOperatorCode, iCenterCode, 
					iAccBookType, iAccBookCode);
			if(!boolFlag){
				throw new UserException(-98, -1167, "", "你无权操作！");
			}
			/**
			 * 装入机构对照表
			 */
			BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
			centerCode = blPrpDcompany.getCenterCode(dbpool, iCenterCode);
			
			logPrintln(iCenterCode+"帐簿生成开始");
			genAccBookIsUnCountDeal(dbpool,iAccBookType,iAccBookCode,centerCode,
					iCenterCode,"",iBeginYearMonth,iEndYearMonth,isUncount,false);
			/**
			 * 依单位代码,得寻机构所有下属机构
			 * 下属机构表以公司代码为基数
			 */
			String[] arrBranch = blPrpDcompany.getLowerBranch(iCenterCode);
			if(arrBranch.length>0){
				logPrintln("开始生成"+iCenterCode+"包括所有下属机构的帐簿");
				logPrintln("生成"+iCenterCode+"包括所有下属机构的帐簿完成");
			}
			logPrintln(iCenterCode+"帐簿生成完毕!");
		}catch(UserException ue){
			throw ue;
		}catch(Exception e){
			throw e;
		}
	}

	/**
	 * 生成账本打印数据（可包含未记账凭证）
	 * @param dbpool 数据库连接池
	 * @param iAccBookType 账本类型代码
	 * @param iAccBookCode 账本编码
	 * @param iCenterCode 核算单位代码
	 * @param iBranchCode 分支机构代码
	 * @param iItemCode 科目代码
	 * @param iBeginYearMonth 起始账期
	 * @param iEndYearMonth 终止账期
	 * @param isUncount "0"-只取已记账凭证；其它-同时取未记账凭证
	 * @param bLowerFlag true-包含下级机构；false-只取本机构
	 * @return void
	 * @throws UserException,Exception,SQLException
	 */
	public void genAccBookIsUnCountDeal2(DbPool dbpool, String iAccBookType,String iAccBookCode,String iCenterCode,
												 String iBranchCode,String iItemCode,String iBeginYearMonth,
												 String iEndYearMonth,String isUncount,boolean bLowerFlag)
												 throws UserException, Exception, SQLException {
		// Builds print rows directly from voucher lines in one pass over a sorted result set. It
		// keeps month and year accumulators, takes opening figures from the summary tables
		// according to the period status, and adds opening, initial-balance and total rows when
		// the item, direction or month changes. All rows go into a local BLAccBookPrt, which is
		// saved once at the end.
		DBAccBookPrt dbAccBookPrt = new DBAccBookPrt();//账本打印表
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();//机构信息
		try {
	    	String strWherePart = "";
	    	// Deletes existing print rows for the range first. The center and branch values follow
	    	// the same bLowerFlag rule used when rows are written elsewhere.
	    	strWherePart = "AccBookType='" + escapeSql(iAccBookType) + "' AND AccBookCode='"
	   					 + escapeSql(iAccBookCode) + "' AND YearMonth Between '" + escapeSql(iBeginYearMonth) + "' AND '"
	   					 + escapeSql(iEndYearMonth) + "'";
	   		//处理成本中心
	   		if( bLowerFlag ) {
	   			strWherePart += " AND CenterCode='" + escapeSql(iBranchCode) + "' AND BranchCode='ZZZZZZZZ' ";
	   		} else {
	   			strWherePart += " AND CenterCode='" + escapeSql(iCenterCode) + "' AND BranchCode='"
	    						+ escapeSql(iBranchCode) + "' ";
	    	}
	    	//清空打印表
	    	dbAccBookPrt.delete(dbpool, strWherePart);
	    	logPrintln("清除账本打印表数据AccBookPrt");
	    	
	    	
	    	DBAccMonthTrace dbAccMonthTrace = new DBAccMonthTrace();
	    	BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
	    	// Reads the status of the first period without a DbPool. The previous period of a
	    	// January start is forced to the prior year's JS period, e.g. "202401" gives
	    	// "<previous year>JS".
	    	dbAccMonthTrace.getInfo(iCenterCode,iAccBookType,iAccBookCode,iBeginYearMonth);
	    	String strAccMonthStat = dbAccMonthTrace.getAccMonthStat();								 //被查询账期的状态
	    	String strPreAccMonth = blAccMonthTrace.getPreYearMonth(iBeginYearMonth);    			 //被查询账期前一个账期
	    	if(iBeginYearMonth.substring(4,6).equals("01")) {
	    		strPreAccMonth = strPreAccMonth.substring(0,4) + "JS";
	    	}
	    	String strPreAccMonthStat = "";     													 //该账期的前一个账期的状态
	    	int intCount = 0;
	    	//账期状态为2时，查询余额跟踪表中该账期的数据条数
	    	if(strAccMonthStat.equals("2")) {
	    		String strWherePart01 = " CenterCode='" + escapeSql(iCenterCode) + "' AND AccBookType='"
	    		+ escapeSql(iAccBookType) + "' AND AccBookCode='" + escapeSql(iAccBookCode)
	    		+ "' AND YearMonth='" + escapeSql(iBeginYearMonth) 
	    		+ "' AND BalanceKind='2' ";

	    		BLAccSumBalTrace blAccSumBalTrace = new BLAccSumBalTrace();	
	    		blAccSumBalTrace.query(strWherePart01,0);
	    		intCount = blAccSumBalTrace.getSize();
	    	} else {
	    		dbAccMonthTrace.getInfo(iCenterCode,iAccBookType,iAccBookCode,strPreAccMonth);
	    		strPreAccMonthStat = dbAccMonthTrace.getAccMonthStat();
	    	}
	    	
	    	String[] arrBranch = blPrpDcompany.getLowerBranch(iBranchCode);							 //下级机构代码

	    	// The voucher filter uses the alias A so the same text works in both the single-table
	    	// query and the joined query.
	    	strWherePart = "A.AccBookType='" + escapeSql(iAccBookType) + "' AND A.AccBookCode='"
	    				 + escapeSql(iAccBookCode) + "' AND A.CenterCode='" + escapeSql(iCenterCode) + "' AND A.YearMonth Between '"
	    				 + escapeSql(iBeginYearMonth) + "' AND '" + escapeSql(iEndYearMonth) + "'"; 
	    				 
	    	if( bLowerFlag ) {
    			strWherePart += " AND A.F26 in ('" + escapeSql(iBranchCode) + "'";
    			for( int i=0; i<arrBranch.length; i++ ) {
    				strWherePart += ",'" + escapeSql(arrBranch[i]) + "'";
    			}
    			strWherePart += ") ";
    		} else {
	    		strWherePart += " AND A.F26='" + escapeSql(iBranchCode) + "' ";
    		}
	    	
	    	String strSQL = "";
	    	
	    	// "0" reads only posted history vouchers, tagged Flag '1'. Any other value adds
	    	// unposted vouchers joined to AccMainVoucher, excluding VoucherFlag '4' and tagged
	    	// Flag '0'. UNION ALL keeps duplicate lines from both sides.
	    	if (isUncount.equals("0")) {
	    		strSQL = "SELECT A.CenterCode AS CenterCode,A.F26 AS BranchCode, A.AccBookType AS AccBookType,A.AccBookCode AS AccBookCode,A.ItemCode AS ItemCode,A.DirectionIdx AS DirectionIdx,A.YearMonth AS YearMonth,A.Currency AS Currency,A.Remark AS Remark,A.DebitDest AS DebitDest,A.CreditDest AS CreditDest,A.DebitSource AS DebitSource,A.CreditSource AS CreditSource,A.VoucherNo AS VoucherNo, A.VoucherDate AS VoucherDate,'1' AS Flag "
					 + "FROM AccSubVoucherHis A WHERE " + strWherePart + " ORDER BY ItemCode,DirectionIdx,Currency,YearMonth,VoucherNo";
	    	} else {
	    		strSQL = "(SELECT A.CenterCode AS CenterCode,A.F26 AS BranchCode, A.AccBookType AS AccBookType,"
	    				+ "A.AccBookCode AS AccBookCode,A.ItemCode AS ItemCode,A.DirectionIdx AS DirectionIdx,"
	    				+ "A.YearMonth AS YearMonth,A.Currency AS Currency,A.Remark AS Remark,A.DebitDest AS DebitDest,"
	    				+ "A.CreditDest AS CreditDest,A.DebitSource AS DebitSource,A.CreditSource AS CreditSource,"
	    				+ "A.VoucherNo AS VoucherNo, A.VoucherDate AS VoucherDate,'1' AS Flag FROM AccSubVoucherHis A "
	    				+ "WHERE " + strWherePart + ") UNION ALL ("
	    				+ "SELECT A.CenterCode AS CenterCode,A.F26 AS BranchCode, "
	    				+ "A.AccBookType AS AccBookType,A.AccBookCode AS AccBookCode, "
	    				+ "A.ItemCode AS ItemCode,A.DirectionIdx AS DirectionIdx, "
	    				+ "A.YearMonth AS YearMonth,A.Currency AS Currency,A.Remark AS Remark, "
	    				+ "A.DebitDest AS DebitDest,A.CreditDest AS CreditDest, "
	    				+ "A.DebitSource AS DebitSource,A.CreditSource AS CreditSource, "
	    				+ "A.VoucherNo AS VoucherNo ,B.VoucherDate AS VoucherDate,'0' AS Flag "
	    				+ "FROM AccSubVoucher A ,AccMainVoucher B WHERE " + strWherePart + " "
	    				+ "AND A.CenterCode = B.CenterCode AND A.VoucherNo = B.VoucherNo"
	    				+ " AND B.VoucherFlag !='4' ) ORDER BY ItemCode,DirectionIdx,YearMonth,VoucherNo";
	    	}
	    	
	    	ResultSet resultSet = dbpool.query(strSQL);	
	    	logPrintln("获取凭证数据");		
	    	String strDirectionIdx = "";																//科目方向
	    	String strItemCode = "";																	//科目代码
	    	String strItemName = "";																	//科目名称
	    	String strYearMonth = "";																	//年月	    																
	    	String strCurrency = "";																	//币种	    																	  
	    	// Counts rows added to the list. Its current value is used as door, line and page for
	    	// every row, so all three hold the same running sequence number.
	    	int i = 0;																					//打印序号																	
	    	double dblBalance = 0;																		//本币发生数
	    	double dblBalanceSource = 0;																//原币发生数  
	    	String strDebitCredit ="";																	//借贷方向标志
	    	String strVoucherDate = "";																	//凭证日期
	    	
	    	String strPreItemCode = "";																	//前一纪录的科目代码
	    	String strPreDirectionIdx = "";																//前一纪录的科目方向
	    	String strPreYearMonth = "";																//前一纪录的账期
	    	String strPreCurrency = "";																	//前一纪录的币种
	    	
	    	double dblPreDebitDestYear = 0;																//期初借方本年累计
	    	double dblPreCreditDestYear = 0;															//期初贷方本年累计
	    	double dblPreBalanceDest = 0;																//期初本币余额
	    	double dblPreDebitSourceYear = 0;															//期初借方原币本年累计
	    	double dblPreCreditSourceYear = 0;															//期初贷方原币本年累计
	    	double dblPreBalanceSource = 0;																//期初原币余额	
	    	
	    	double sumDebitDestMonth = 0;																//本月累计借方
	    	double sumCreditDestMonth = 0;																//本月累计贷方
	    	double sumBalanceDestMonth = 0;																//本月累计余额
	    	
	    	double sumDebitSourceMonth = 0;																//本月累计原币借方
	    	double sumCreditSourceMonth = 0;															//本月累计原币贷方
	    	double sumBalanceSourceMonth = 0;															//本月累计原币余额
	    	
	    	double sumDebitDestYear = 0;																//本年累计借方
	    	double sumCreditDestYear = 0;																//本年累计贷方
	    	double sumBalanceDestYear = 0;																//本年累计余额
	    	
	    	double sumDebitSourceYear = 0;																//本年累计原币借方
	    	double sumCreditSourceYear = 0;																//本年累计原币贷方
	    	double sumBalanceSourceYear = 0;															//本年累计原币余额
	    	
	    	AccBookPrtSchema accBookPrtSchema = null;
	    	
	    	DBAccMainVoucher dbAccMainVoucher = null;
	    	BLAccBookPrt blAccBookPrt = new BLAccBookPrt();;
	    	
	    	DBAccSumBalTrace dbAccSumBalTrace = null;
	    	DBAccSumBalance dbAccSumBalance = null;
	    	
	    	while(resultSet.next()) {
	    		//第一次处理时候，记录当前科目、科目方向、账期的代码
	    		if(i == 0) {
	    			strPreItemCode = resultSet.getString("ItemCode");
	    			strPreDirectionIdx = resultSet.getString("DirectionIdx");
	    			strPreYearMonth = resultSet.getString("YearMonth");
	    		}
	    		
		    	strItemCode = resultSet.getString("ItemCode");										
	    		strDirectionIdx = resultSet.getString("DirectionIdx");								
	    		strYearMonth = resultSet.getString("YearMonth");									    																
	    		strCurrency = resultSet.getString("Currency");
	    		
	    		//判断该科目和科目方向是否非末级
	    		if (resultSet.getString("Flag").equals("2")) {
	    			String strWherePart1 = "";
	    			BLAccItemValidate blAccItemValidate = new BLAccItemValidate();
	    			if(strDirectionIdx.equals("00")) {
	    				strWherePart1 = " AccBookType='" + escapeSql(iAccBookType) + "' AND AccBookCode='"
	    							 + escapeSql(iAccBookCode) + "' AND CenterCode='" + escapeSql(iCenterCode) + "' AND ItemCode='"
	    							 + escapeSql(strItemCode) + "' ";
	    				blAccItemValidate.query(strWherePart1,0);
	    				if (blAccItemValidate.getSize() > 0 ) {
	    					throw new UserException(-96,-1167,"BLAccAccountBook.genAccBookIsUnCount()","凭证"
	    					+ resultSet.getString("VoucherNo") + "的科目" + strItemCode + "为非末级！");
	    				}
	    			} else {
	    				strWherePart1 = " AccBookType='" + escapeSql(iAccBookType) + "' AND AccBookCode='"
	    							 + escapeSql(iAccBookCode) + "' AND CenterCode='" + escapeSql(iCenterCode) + "' AND ItemCode='"
	    							 + escapeSql(strItemCode) + "' AND DirectionIdx='" + escapeSql(strDirectionIdx) + "' AND Flag='1'";
	    				blAccItemValidate.query(strWherePart1,0);
	    				if (blAccItemValidate.getSize() == 0 ) {
	    					throw new UserException(-96,-1167,"BLAccAccountBook.genAccBookIsUnCount()","凭证"
	    					+ resultSet.getString("VoucherNo") + "科目" + strItemCode + "/" + strDirectionIdx + 
	    					"为非末级！");	    
	    				}
	    			}
	    		}
	
	    		/**
	    		 * 判断该科目从当年01月到该纪录的前一个账期是否有发生额
	    		 * 如果没有，则在该科目插入一行“期初余额”
	    		 */
	    		//如果该纪录不是01月，那么判断之前是否有发生额
	    		String strWherePartBegin = "";
	    		boolean blBeginFlag = false;
	    		// For a row outside January, checks whether its item and direction have any
	    		// history voucher from January of the start year up to the period before the row.
	    		// If none exist, blBeginFlag adds an opening-balance row at the next break.
	    		// Example: a row in "202405" is checked against YearMonth between "202401" and its
	    		// previous period.
	    		if( !strYearMonth.substring(4,6).equals("01") ) {
	    			String strPreAccMonth02 = blAccMonthTrace.getPreYearMonth(strYearMonth);
	    			strWherePartBegin = " CenterCode='" + escapeSql(iCenterCode) + "' AND AccBookType='"
	    								+ escapeSql(iAccBookType) + "' AND AccBookCode='" + escapeSql(iAccBookCode)
	    								+ "' AND YearMonth>='" + escapeSql(iBeginYearMonth.substring(0,4))
	    								+ "01' AND YearMonth<='" + escapeSql(strPreAccMonth02)
	    								+ "' AND ItemCode='" + escapeSql(strItemCode)
	    								+ "' AND DirectionIdx='" + escapeSql(strDirectionIdx) + "' ";
					BLAccSubVoucherHis blAccSubVoucherHis = new BLAccSubVoucherHis();
					blAccSubVoucherHis.query(strWherePartBegin,0);
					//如果符合上面条件的凭证为空，则要在该纪录之前插一条期初纪录
					if( blAccSubVoucherHis.getSize() == 0 ) {
						blBeginFlag = true;
					}
	    		}	    		
	    		// Opening figures are loaded again for every row, using its item, direction and
	    		// currency. Status '2' with kind-2 rows reads AccSumBalTrace for the start period,
	    		// and status '2' without them uses zeros. A previous status of '5' reads kind 3,
	    		// and '7' reads kind 6 with year-to-date totals set to zero. Anything else reads
	    		// AccSumBalance kind 3 for the previous period.
	    		if(strAccMonthStat.equals("2")) {
	    			if(intCount>0) {
	    				dbAccSumBalTrace = new DBAccSumBalTrace();
	    				dbAccSumBalTrace.getInfo(iCenterCode,iAccBookType,iAccBookCode,iBeginYearMonth,
		    							 strItemCode,strDirectionIdx,"2",strCurrency);
		    			dblPreDebitDestYear = Double.parseDouble(ChgData.chgStrZero(dbAccSumBalTrace.getDebitDestYear())); 
		    			dblPreCreditDestYear = Double.parseDouble(ChgData.chgStrZero(dbAccSumBalTrace.getCreditDestYear())); 
		    			dblPreDebitSourceYear = Double.parseDouble(ChgData.chgStrZero(dbAccSumBalTrace.getDebitSourceYear())); 
		    			dblPreCreditSourceYear = Double.parseDouble(ChgData.chgStrZero(dbAccSumBalTrace.getCreditSourceYear()));
		    			dblPreBalanceDest = Double.parseDouble(ChgData.chgStrZero(dbAccSumBalTrace.getBalanceDest()));
		    			dblPreBalanceSource = Double.parseDouble(ChgData.chgStrZero(dbAccSumBalTrace.getBalanceSource()));

	    			} else {
	    				dblPreDebitDestYear = 0;
		    			dblPreCreditDestYear = 0;
		    			dblPreBalanceDest = 0;
		    			dblPreDebitSourceYear = 0;
		    			dblPreCreditSourceYear = 0;
		    			dblPreBalanceSource = 0;
	    			}
	    			
	    		//前一个账期状态为5时，期初数从余额跟踪表中取
	    		} else if(strPreAccMonthStat.equals("5")){
	    			dbAccSumBalTrace = new DBAccSumBalTrace();
	    			dbAccSumBalTrace.getInfo(iCenterCode,iAccBookType,iAccBookCode,strPreAccMonth,
	    						 strItemCode,strDirectionIdx,"3",strCurrency);
	    			dblPreDebitDestYear = Double.parseDouble(ChgData.chgStrZero(dbAccSumBalTrace.getDebitDestYear())); 
	    			dblPreCreditDestYear = Double.parseDouble(ChgData.chgStrZero(dbAccSumBalTrace.getCreditDestYear()));
	    			dblPreDebitSourceYear = Double.parseDouble(ChgData.chgStrZero(dbAccSumBalTrace.getDebitSourceYear()));
	    			dblPreCreditSourceYear = Double.parseDouble(ChgData.chgStrZero(dbAccSumBalTrace.getCreditSourceYear()));
	    			dblPreBalanceDest = Double.parseDouble(ChgData.chgStrZero(dbAccSumBalTrace.getBalanceDest()));
	    			dblPreBalanceSource = Double.parseDouble(ChgData.chgStrZero(dbAccSumBalTrace.getBalanceSource()));
	    			
	    		} else if(strPreAccMonthStat.equals("7")){
	    			dbAccSumBalTrace = new DBAccSumBalTrace();
	    			dbAccSumBalTrace.getInfo(iCenterCode,iAccBookType,iAccBookCode,strPreAccMonth,
	    						 strItemCode,strDirectionIdx,"6",strCurrency);
	    			dblPreDebitDestYear = 0;
	    			dblPreCreditDestYear = 0;
	    			dblPreDebitSourceYear = 0;
	    			dblPreCreditSourceYear = 0;
	    			dblPreBalanceDest = Double.parseDouble(ChgData.chgStrZero(dbAccSumBalTrace.getBalanceDest()));
	    			dblPreBalanceSource = Double.parseDouble(ChgData.chgStrZero(dbAccSumBalTrace.getBalanceSource()));
	    		}else {
	    			dbAccSumBalance = new DBAccSumBalance();
	    			dbAccSumBalance.getInfo(iCenterCode,iAccBookType,iAccBookCode,strPreAccMonth,
	    						 strItemCode,strDirectionIdx,"3",strCurrency);
	    			dblPreDebitDestYear = Double.parseDouble(ChgData.chgStrZero(dbAccSumBalance.getDebitDestYear())); 
	    			dblPreCreditDestYear = Double.parseDouble(ChgData.chgStrZero(dbAccSumBalance.getCreditDestYear()));
	    			dblPreDebitSourceYear = Double.parseDouble(ChgData.chgStrZero(dbAccSumBalance.getDebitSourceYear()));
	    			dblPreCreditSourceYear = Double.parseDouble(ChgData.chgStrZero(dbAccSumBalance.getCreditSourceYear()));
	    			dblPreBalanceDest = Double.parseDouble(ChgData.chgStrZero(dbAccSumBalance.getBalanceDest()));
	    			dblPreBalanceSource = Double.parseDouble(ChgData.chgStrZero(dbAccSumBalance.getBalanceSource()));
	    		}

	    		/**
	    		 * 起始账期状态为2，该纪录的账期是起始账期的下一个账期，且是第一条纪录时，
	    		 * 在该纪录前面插入一条纪录，日期为起始账期，摘要为“初始余额”
	    		 */
	    		if(strAccMonthStat.equals("2") && strYearMonth.equals(blAccMonthTrace.getNextYearMonth(iBeginYearMonth)) && i == 0) {    			    			
	    			accBookPrtSchema = new AccBookPrtSchema();
	    					
	    			accBookPrtSchema.setCenterCode(iCenterCode);
	    			accBookPrtSchema.setBranchCode(iBranchCode);
	    			accBookPrtSchema.setAccBookType(iAccBookType);
	    			accBookPrtSchema.setAccBookCode(iAccBookCode);
	    			accBookPrtSchema.setItemCode(strItemCode);
	    			accBookPrtSchema.setDirectionIdx(strDirectionIdx);
	    			accBookPrtSchema.setItemName(strItemName);
	    			i++;
	    			accBookPrtSchema.setPrintDoor("" + i);
	    			accBookPrtSchema.setYearMonth(iBeginYearMonth);
	    			accBookPrtSchema.setPrintLine("" + i);
	    			accBookPrtSchema.setPrintPage("" + i);
	    			accBookPrtSchema.setCurrency("BWB");									        
	    			accBookPrtSchema.setRemark("初始余额");
	    			accBookPrtSchema.setDebit("0");
	    			accBookPrtSchema.setCredit("0");
	    			accBookPrtSchema.setDebitSource("0");
	    			accBookPrtSchema.setCreditSource("0");
	    			// Balances are printed as magnitudes with a direction label, e.g. -300 is
	    			// written as "300.0" with 贷 (credit).
	    			if(dblPreBalanceDest > 0) {
	    				strDebitCredit = "借";
	    			} else if (dblPreBalanceDest < 0){
	    				strDebitCredit = "贷";
	    			} else {
	    				strDebitCredit = "平";
	    			}
	    			accBookPrtSchema.setDebitCredit(strDebitCredit);						
	    			accBookPrtSchema.setBalance("" + Math.abs(dblPreBalanceDest));
	    			accBookPrtSchema.setBalanceSource("" + Math.abs(dblPreBalanceSource));

	    			accBookPrtSchema.setVoucherNo("");
	    			accBookPrtSchema.setVoucherDate("");
	    			accBookPrtSchema.setFlag("");
	    			blAccBookPrt.setArr(accBookPrtSchema);
	    		}
	    		
	    		/**
	    		 * 如果该凭证记录的日期的是01月
	    		 *             如果该记录是第一条纪录，则在该纪录的前面插入一条纪录，该纪录的日期为1月份，摘要为“期初余额”
	    		 */
	    		if(strYearMonth.substring(4,6).equals("01") && i == 0) {    			    			
	    			accBookPrtSchema = new AccBookPrtSchema();
	    					
	    			accBookPrtSchema.setCenterCode(iCenterCode);
	    			accBookPrtSchema.setBranchCode(iBranchCode);
	    			accBookPrtSchema.setAccBookType(iAccBookType);
	    			accBookPrtSchema.setAccBookCode(iAccBookCode);
	    			accBookPrtSchema.setItemCode(strItemCode);
	    			accBookPrtSchema.setDirectionIdx(strDirectionIdx);
	    			accBookPrtSchema.setItemName(strItemName);
	    			i++;
	    			accBookPrtSchema.setPrintDoor("" + i);
	    			accBookPrtSchema.setYearMonth(strYearMonth);
	    			accBookPrtSchema.setPrintLine("" + i);
	    			accBookPrtSchema.setPrintPage("" + i);
	    			accBookPrtSchema.setCurrency("BWB");									        
	    			accBookPrtSchema.setRemark("期初余额");
	    			accBookPrtSchema.setDebit("0");
	    			accBookPrtSchema.setCredit("0");
	    			accBookPrtSchema.setDebitSource("0");
	    			accBookPrtSchema.setCreditSource("0");
	    			if(dblPreBalanceDest > 0) {
	    				strDebitCredit = "借";
	    			} else if (dblPreBalanceDest < 0){
	    				strDebitCredit = "贷";
	    			} else {
	    				strDebitCredit = "平";
	    			}
	    			accBookPrtSchema.setDebitCredit(strDebitCredit);						
	    			accBookPrtSchema.setBalance("" + Math.abs(dblPreBalanceDest));
	    			accBookPrtSchema.setBalanceSource("" + Math.abs(dblPreBalanceSource));

	    			accBookPrtSchema.setVoucherNo("");
	    			accBookPrtSchema.setVoucherDate("");
	    			accBookPrtSchema.setFlag("");
	    			blAccBookPrt.setArr(accBookPrtSchema);
	    		}
	    		
	    		/**
	    		 * 第一条纪录（或01月插入期初行之后），按期初数初始化累计数
	    		 */
	    		if(strYearMonth.substring(4,6).equals("01") && i == 1 || i == 0) {
		    		sumDebitDestMonth = 0;
		    		sumCreditDestMonth = 0;
		    		sumBalanceDestMonth = dblPreBalanceDest;
		    		sumDebitSourceMonth = 0;
		    		sumCreditSourceMonth = 0;
		    		sumBalanceSourceMonth = dblPreBalanceSource;
		    		
		    		
		    		sumDebitDestYear = dblPreDebitDestYear;
		    		sumCreditDestYear = dblPreCreditDestYear;
		    		sumBalanceDestYear = dblPreBalanceDest;
		    		sumDebitSourceYear = dblPreDebitSourceYear;
		    		sumCreditSourceYear = dblPreCreditSourceYear;
		    		sumBalanceSourceYear = dblPreBalanceSource;
	    		}
	    		/**
	    		 * 当科目代码、科目方向、账期有一个变化的时候，为前一组打印一行本月合计和一行本年合计
	    		 */
	    		if(!strItemCode.equals(strPreItemCode) || !strDirectionIdx.equals(strPreDirectionIdx)
	    			|| !strYearMonth.equals(strPreYearMonth)) {
	    			
	    			//插入本月合计
	    			accBookPrtSchema = new AccBookPrtSchema();
	    					
	    			accBookPrtSchema.setCenterCode(iCenterCode);
	    			accBookPrtSchema.setBranchCode(iBranchCode);
	    			accBookPrtSchema.setAccBookType(iAccBookType);
	    			accBookPrtSchema.setAccBookCode(iAccBookCode);
	    			accBookPrtSchema.setItemCode(strPreItemCode);
	    			accBookPrtSchema.setDirectionIdx(strPreDirectionIdx);
	    			accBookPrtSchema.setItemName(strItemName);
	    			i++;
	    			accBookPrtSchema.setPrintDoor("" + i);
	    			accBookPrtSchema.setYearMonth(strPreYearMonth);	
	    			accBookPrtSchema.setPrintLine("" + i);
	    			accBookPrtSchema.setPrintPage("" + i);
	    			accBookPrtSchema.setCurrency("BWB");									        
	    			accBookPrtSchema.setRemark("本月合计");
	    			accBookPrtSchema.setDebit("" + sumDebitDestMonth);
	    			accBookPrtSchema.setCredit("" + sumCreditDestMonth);
	    			accBookPrtSchema.setDebitSource("" + sumDebitSourceMonth);
	    			accBookPrtSchema.setCreditSource("" + sumCreditSourceMonth);		
	    			
		    		if(sumBalanceDestMonth > 0) {
		    			strDebitCredit = "借";
		    		} else if (sumBalanceDestMonth < 0){
		    			strDebitCredit = "贷";
		    		} else {
		    			strDebitCredit = "平";
		    		}
	    			accBookPrtSchema.setDebitCredit(strDebitCredit);
	    			accBookPrtSchema.setBalance("" + Math.abs(sumBalanceDestMonth));
	    			accBookPrtSchema.setBalanceSource("" + Math.abs(sumBalanceSourceMonth));
	    			
	    			accBookPrtSchema.setVoucherNo("");
	    			accBookPrtSchema.setVoucherDate("");
	    			accBookPrtSchema.setFlag("");
	    			blAccBookPrt.setArr(accBookPrtSchema);
	    		
	    			//插入本年合计
	    			accBookPrtSchema = new AccBookPrtSchema();
	    					
	    			accBookPrtSchema.setCenterCode(iCenterCode);
	    			accBookPrtSchema.setBranchCode(iBranchCode);
	    			accBookPrtSchema.setAccBookType(iAccBookType);
	    			accBookPrtSchema.setAccBookCode(iAccBookCode);
	    			accBookPrtSchema.setItemCode(strPreItemCode);
	    			accBookPrtSchema.setDirectionIdx(strPreDirectionIdx);
	    			accBookPrtSchema.setItemName(strItemName);
	    			i++;
	    			accBookPrtSchema.setPrintDoor("" + i);
	    			accBookPrtSchema.setYearMonth(strPreYearMonth);	
	    			accBookPrtSchema.setPrintLine("" + i);
	    			accBookPrtSchema.setPrintPage("" + i);
	    			accBookPrtSchema.setCurrency("BWB");									        
	    			accBookPrtSchema.setRemark("本年合计");
	    			accBookPrtSchema.setDebit("" + sumDebitDestYear);
	    			accBookPrtSchema.setCredit("" + sumCreditDestYear);
	    			accBookPrtSchema.setDebitSource("" +sumDebitSourceYear);
	    			accBookPrtSchema.setCreditSource("" + sumCreditSourceYear);		
		    		if(sumBalanceDestYear > 0) {
		    			strDebitCredit = "借";
		    		} else if (sumBalanceDestYear < 0){
		    			strDebitCredit = "贷";
		    		} else {
		    			strDebitCredit = "平";
		    		}
	    			accBookPrtSchema.setDebitCredit(strDebitCredit);
	    			accBookPrtSchema.setBalance("" + Math.abs(sumBalanceDestYear));
	    			accBookPrtSchema.setBalanceSource("" + Math.abs(sumBalanceSourceYear));
	    			
	    			accBookPrtSchema.setVoucherNo("");
	    			accBookPrtSchema.setVoucherDate("");
	    			accBookPrtSchema.setFlag("");
	    			blAccBookPrt.setArr(accBookPrtSchema);

		    		/**
		    		 * 起始账期状态为2，且该纪录的账期是起始账期的下一个账期时，
		    		 * 插入一条纪录，日期为起始账期，摘要为“初始余额”
		    		 */		    		
		    		if(strAccMonthStat.equals("2") && strYearMonth.equals(blAccMonthTrace.getNextYearMonth(iBeginYearMonth))) {
    	    			accBookPrtSchema = new AccBookPrtSchema();
    					
	    	    		accBookPrtSchema.setCenterCode(iCenterCode);
	    	    		accBookPrtSchema.setBranchCode(iBranchCode);
	    	    		accBookPrtSchema.setAccBookType(iAccBookType);
	    	    		accBookPrtSchema.setAccBookCode(iAccBookCode);
	    	    		accBookPrtSchema.setItemCode(strItemCode);
			    		accBookPrtSchema.setDirectionIdx(strDirectionIdx);
			    		//设置科目名称
			    		accBookPrtSchema.setItemName(strItemName);
			    		i++;
			    		accBookPrtSchema.setPrintDoor("" + i);
			    		accBookPrtSchema.setYearMonth(iBeginYearMonth);
			    		accBookPrtSchema.setPrintLine("" + i);
			    		accBookPrtSchema.setPrintPage("" + i);
			    		accBookPrtSchema.setCurrency("BWB");									        
			    		accBookPrtSchema.setRemark("初始余额");
			    		accBookPrtSchema.setDebit("0");
			    		accBookPrtSchema.setCredit("0");
			    		accBookPrtSchema.setDebitSource("0");
			    		accBookPrtSchema.setCreditSource("0");
			    		if(dblPreBalanceDest > 0) {
			    			strDebitCredit = "借";
			    		} else if (dblPreBalanceDest < 0){
			    			strDebitCredit = "贷";
			    		} else {
			    			strDebitCredit = "平";
			    		}
			    		accBookPrtSchema.setDebitCredit(strDebitCredit);						
			    		accBookPrtSchema.setBalance("" + Math.abs(dblPreBalanceDest));
			    		accBookPrtSchema.setBalanceSource("" + Math.abs(dblPreBalanceSource));
			    		
			    		accBookPrtSchema.setVoucherNo("");
			    		accBookPrtSchema.setVoucherDate("");
			    		accBookPrtSchema.setFlag("");
			    		blAccBookPrt.setArr(accBookPrtSchema);
			    	}	
		    		/**
		    		 * 如果该纪录是01月，或当年之前没有发生额，则插入一条纪录，摘要为“期初余额”
		    		 */
		    		if(strYearMonth.substring(4,6).equals("01") || blBeginFlag) {
	    	    			accBookPrtSchema = new AccBookPrtSchema();
	    					
	    		    		accBookPrtSchema.setCenterCode(iCenterCode);
	    		    		accBookPrtSchema.setBranchCode(iBranchCode);
	    		    		accBookPrtSchema.setAccBookType(iAccBookType);
	    		    		accBookPrtSchema.setAccBookCode(iAccBookCode);
	    		    		accBookPrtSchema.setItemCode(strItemCode);
			    		    		accBookPrtSchema.setDirectionIdx(strDirectionIdx);
	    		    		//设置科目名称
			    		    		accBookPrtSchema.setItemName(strItemName);
	    		    		i++;
			    		    		accBookPrtSchema.setPrintDoor("" + i);
			    		    		accBookPrtSchema.setYearMonth(strYearMonth);
			    		    		accBookPrtSchema.setPrintLine("" + i);
			    		    		accBookPrtSchema.setPrintPage("" + i);
			    		    		accBookPrtSchema.setCurrency("BWB");									        
			    		    		accBookPrtSchema.setRemark("期初余额");
			    		    		accBookPrtSchema.setDebit("0");
			    		    		accBookPrtSchema.setCredit("0");
			    		    		accBookPrtSchema.setDebitSource("0");
			    		    		accBookPrtSchema.setCreditSource("0");
			    		    		if(dblPreBalanceDest > 0) {
			    		    			strDebitCredit = "借";
			    		    		} else if (dblPreBalanceDest < 0){
			    		    			strDebitCredit = "贷";
			    		    		} else {
			    		    			strDebitCredit = "平";
			    		    		}
			    		    		accBookPrtSchema.setDebitCredit(strDebitCredit);						
			    		    		accBookPrtSchema.setBalance("" + Math.abs(dblPreBalanceDest));
			    		    		accBookPrtSchema.setBalanceSource("" + Math.abs(dblPreBalanceSource));
			    		    		
			    		    		accBookPrtSchema.setVoucherNo("");
			    		    		accBookPrtSchema.setVoucherDate("");
			    		    		accBookPrtSchema.setFlag("");
			    		    		blAccBookPrt.setArr(accBookPrtSchema); 
		    		}
	    		    		/**
	    		     * 科目和方向不变而账期变化时，本月发生额清零
	    		     */
	    		    		if(!strYearMonth.equals(strPreYearMonth) && strItemCode.equals(strPreItemCode) 
	    		    			&& strDirectionIdx.equals(strPreDirectionIdx)) {
		    		    		sumDebitDestMonth = 0;
		    		    		sumCreditDestMonth = 0;
		    		    		sumDebitSourceMonth = 0;
		    		    		sumCreditSourceMonth = 0;
	    		    		}
	    		    		
	    		    		/**
	    		    		 * 该纪录是01月时，本年累计发生额清零
	    		    		 */  
	    		    		
	    		    		if(strYearMonth.substring(4,6).equals("01")) {
	    		    			sumDebitDestYear = 0;
	    		    			sumCreditDestYear = 0;
	    		    			sumDebitSourceYear = 0;
	    		    			sumCreditSourceYear = 0;
	    		    		}
	    		    		
	    		    		//科目或方向变化时，按期初数重新初始化累计数
	    		    		if(!strItemCode.equals(strPreItemCode) || !strDirectionIdx.equals(strPreDirectionIdx)) {
	    		    			sumDebitDestMonth = 0;
	    		    			sumCreditDestMonth = 0;
	    		    			sumBalanceDestMonth = dblPreBalanceDest;
	    		    			sumDebitSourceMonth = 0;
	    		    			sumCreditSourceMonth = 0;
	    		    			sumBalanceSourceMonth = dblPreBalanceSource;
	    		    			
	    		    			
	    		    			sumDebitDestYear = dblPreDebitDestYear;
	    		    			sumCreditDestYear = dblPreCreditDestYear;
	    		    			sumBalanceDestYear = dblPreBalanceDest;
	    		    			sumDebitSourceYear = dblPreDebitSourceYear;
	    		    			sumCreditSourceYear = dblPreCreditSourceYear;
	    		    			sumBalanceSourceYear = dblPreBalanceSource;
	    		    		}
	    		    		
			    		    		strPreItemCode = strItemCode;
			    		    		strPreDirectionIdx = strDirectionIdx;
			    		    		strPreYearMonth = strYearMonth;
			    		    		strPreCurrency = strCurrency;
	    		    	}
	    				//将当前凭证纪录放入打印列表

	    	    			accBookPrtSchema = new AccBookPrtSchema();
	    					
	    		    		accBookPrtSchema.setCenterCode(resultSet.getString("CenterCode"));
	    		    		accBookPrtSchema.setBranchCode(resultSet.getString("BranchCode"));
	    		    		accBookPrtSchema.setAccBookType(resultSet.getString("AccBookType"));
	    		    		accBookPrtSchema.setAccBookCode(resultSet.getString("AccBookCode"));
	    		    		accBookPrtSchema.setItemCode(resultSet.getString("ItemCode"));
	    		    		accBookPrtSchema.setDirectionIdx(resultSet.getString("DirectionIdx"));
	    		    		//设置科目名称
	    		    		accBookPrtSchema.setItemName(strItemName);
	    		    		i++;
	    		    		accBookPrtSchema.setPrintDoor("" + i);
	    		    		accBookPrtSchema.setYearMonth(strYearMonth);
	    		    		accBookPrtSchema.setPrintLine("" + i);
	    		    		accBookPrtSchema.setPrintPage("" + i);
	    		    		accBookPrtSchema.setCurrency(resultSet.getString("Currency"));									        
	    		    		accBookPrtSchema.setRemark(resultSet.getString("Remark"));
	    		    		accBookPrtSchema.setDebit("" + resultSet.getDouble("DebitDest"));
	    		    		accBookPrtSchema.setCredit("" + resultSet.getDouble("CreditDest"));
	    		    		accBookPrtSchema.setDebitSource("" + resultSet.getDouble("DebitSource"));
	    		    		accBookPrtSchema.setCreditSource("" + resultSet.getDouble("CreditSource"));

		    		    	// Example: a month balance of 1000 with a line of debit 0 and credit
		    		    	// 250 gives 750, printed with 借 (debit).
		    		    	dblBalance = resultSet.getDouble("DebitDest") - resultSet.getDouble("CreditDest");
		    		    	dblBalanceSource = resultSet.getDouble("DebitSource") - resultSet.getDouble("CreditSource");
		    		    	sumBalanceDestMonth += dblBalance;
		    		    	sumBalanceDestYear += dblBalance;
		    		    	sumBalanceSourceMonth += dblBalanceSource;
		    		    	sumBalanceSourceYear += dblBalanceSource;
		    		    	if(sumBalanceDestMonth > 0) {
		    		    		strDebitCredit = "借";
		    		    	} else if (sumBalanceDestMonth < 0){
		    		    		strDebitCredit = "贷";
		    		    	} else {
		    		    		strDebitCredit = "平";
		    		    	}
	    		    		accBookPrtSchema.setDebitCredit(strDebitCredit);
	    		    		accBookPrtSchema.setBalance("" + Math.abs(sumBalanceDestMonth));
	    		    		accBookPrtSchema.setBalanceSource("" + Math.abs(sumBalanceSourceMonth));
	    		    		
	    		    		accBookPrtSchema.setVoucherNo(resultSet.getString("VoucherNo"));
	    		    		// getDate returns null for SQL NULL, and the concatenation then stores
	    		    		// the text "null".
	    		    		strVoucherDate = "" + resultSet.getDate("VoucherDate");
	    		    		accBookPrtSchema.setVoucherDate(strVoucherDate);
	    		    		accBookPrtSchema.setFlag(resultSet.getString("Flag"));
	    		    		blAccBookPrt.setArr(accBookPrtSchema);

    		    		    sumDebitDestMonth += resultSet.getDouble("DebitDest");
    		    		    sumCreditDestMonth += resultSet.getDouble("CreditDest");
	    		    		sumDebitSourceMonth += resultSet.getDouble("DebitSource");
	    		    		sumCreditSourceMonth += resultSet.getDouble("CreditSource");	
	    		    		sumDebitDestYear += resultSet.getDouble("DebitDest");
	    		    		sumCreditDestYear += resultSet.getDouble("CreditDest");
	    		    		sumDebitSourceYear += resultSet.getDouble("DebitSource");
	    		    		sumCreditSourceYear += resultSet.getDouble("CreditSource");	    		    		
	    		    	}

	    	resultSet.close();	
	    	logPrintln("帐簿数据整理完毕");

	    	// If no voucher rows were read, nothing is saved and a UserException is thrown.
	    	if (i == 0){
	    		throw new UserException(-96,-1167,"BLAccAccountBook.genAccBookIsUnCountDeal()","目前还没有生成帐簿的数据！");
	    	}

	    	
			//本月合计
	    	accBookPrtSchema = new AccBookPrtSchema();
					
    		accBookPrtSchema.setCenterCode(iCenterCode);
    		accBookPrtSchema.setBranchCode(iBranchCode);
    		accBookPrtSchema.setAccBookType(iAccBookType);
    		accBookPrtSchema.setAccBookCode(iAccBookCode);
    		accBookPrtSchema.setItemCode(strPreItemCode);
    		accBookPrtSchema.setDirectionIdx(strPreDirectionIdx);
    		accBookPrtSchema.setItemName(strItemName);
    		i++;
    		accBookPrtSchema.setPrintDoor("" + i);
    		accBookPrtSchema.setYearMonth(strPreYearMonth);	
    		accBookPrtSchema.setPrintLine("" + i);
    		accBookPrtSchema.setPrintPage("" + i);
    		accBookPrtSchema.setCurrency("BWB");									        
    		accBookPrtSchema.setRemark("本月合计");
    		accBookPrtSchema.setDebit("" + sumDebitDestMonth);
    		accBookPrtSchema.setCredit("" + sumCreditDestMonth);
    		accBookPrtSchema.setDebitSource("" + sumDebitSourceMonth);
    		accBookPrtSchema.setCreditSource("" + sumCreditSourceMonth);		
    		
    		if(sumBalanceDestMonth > 0) {
    			strDebitCredit = "借";
    		} else if (sumBalanceDestMonth < 0){
    			strDebitCredit = "贷";
    		} else {
    			strDebitCredit = "平";
    		}
			accBookPrtSchema.setDebitCredit(strDebitCredit);
			accBookPrtSchema.setBalance("" + Math.abs(sumBalanceDestMonth));
			accBookPrtSchema.setBalanceSource("" + Math.abs(sumBalanceSourceMonth));
			
			accBookPrtSchema.setVoucherNo("");
			accBookPrtSchema.setVoucherDate("");
			accBookPrtSchema.setFlag("");
			blAccBookPrt.setArr(accBookPrtSchema);
			
			//插入本年合计
			accBookPrtSchema = new AccBookPrtSchema();
					
    		accBookPrtSchema.setCenterCode(iCenterCode);
    		accBookPrtSchema.setBranchCode(iBranchCode);
    		accBookPrtSchema.setAccBookType(iAccBookType);
    		accBookPrtSchema.setAccBookCode(iAccBookCode);
    		accBookPrtSchema.setItemCode(strPreItemCode);
    		accBookPrtSchema.setDirectionIdx(strPreDirectionIdx);
    		accBookPrtSchema.setItemName(strItemName);
    		i++;
    		accBookPrtSchema.setPrintDoor("" + i);
    		accBookPrtSchema.setYearMonth(strPreYearMonth);	
    		accBookPrtSchema.setPrintLine("" + i);
    		accBookPrtSchema.setPrintPage("" + i);
    		accBookPrtSchema.setCurrency("BWB");									        
    		accBookPrtSchema.setRemark("本年合计");
    		accBookPrtSchema.setDebit("" + sumDebitDestYear);
    		accBookPrtSchema.setCredit("" + sumCreditDestYear);
    		accBookPrtSchema.setDebitSource("" + sumDebitSourceYear);
    		accBookPrtSchema.setCreditSource("" + sumCreditSourceYear);		
    		
    		if(sumBalanceDestYear > 0) {
    			strDebitCredit = "借";
    		} else if (sumBalanceDestYear < 0){
    			strDebitCredit = "贷";
    		} else {
    			strDebitCredit = "平";
    		}
			accBookPrtSchema.setDebitCredit(strDebitCredit);
			accBookPrtSchema.setBalance("" + Math.abs(sumBalanceDestYear));
			accBookPrtSchema.setBalanceSource("" + Math.abs(sumBalanceSourceYear));
			
			accBookPrtSchema.setVoucherNo("");
			accBookPrtSchema.setVoucherDate("");
			accBookPrtSchema.setFlag("");
			blAccBookPrt.setArr(accBookPrtSchema);
			
			//将科目名称显示到打印表中（循环上限为0，当前不执行）
			BLAccItemValidate blAccItemValidate = null;
			for(int j = 0;j < 0;j++) {
				accBookPrtSchema = blAccBookPrt.getArr(j);
				if (!accBookPrtSchema.getDirectionIdx().equals("")) {
					blAccItemValidate = new BLAccItemValidate();
					if (accBookPrtSchema.getDirectionIdx().equals("00")) {
						strItemName = blAccItemValidate.getItemCodeName(accBookPrtSchema.getYearMonth(),
							accBookPrtSchema.getAccBookType(),accBookPrtSchema.getAccBookCode(),
							accBookPrtSchema.getCenterCode(),accBookPrtSchema.getItemCode());
					} else {
						strItemName = blAccItemValidate.getItemCodeName(accBookPrtSchema.getYearMonth(),
							accBookPrtSchema.getAccBookType(),accBookPrtSchema.getAccBookCode(),
							accBookPrtSchema.getCenterCode(),accBookPrtSchema.getItemCode() + "/"
							+ accBookPrtSchema.getDirectionIdx());
					}
					accBookPrtSchema.setItemName(strItemName);
				}
			}

			// Writes every collected row through the local list; committing is left to the
			// caller's transaction.
			blAccBookPrt.save(dbpool);
			logPrintln("帐簿报保存成功");
		} catch(SQLException se) {			
			throw se;
		} catch(UserException ue) {
			throw ue;
		} catch(Exception e) {
			throw e;
		}
	}

    // Doubles single quotes for the literals in genAccBookIsUnCountDeal; null stays null.
    private static String sqlText(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    //为待打印帐簿准备数据，适用于生成期间存在未记账凭证情况下的帐簿。
    //将要生成的数据包括(1)未记账凭证
    //                   (2)已记帐统计数据
    public void genAccBookIsUnCountDeal(DbPool dbpool, String iAccBookType, String iAccBookCode,
                                        String iCenterCode, String iBranchCode, String iItemCode , String iBeginYearMonth,
                                        String iEndYearMonth,
                                        String isUncount, boolean bLowerFlag) throws UserException, Exception,
            SQLException {
        // Builds AccBookPrt rows for the periods that exist in the requested range. It stages
        // posted and unposted vouchers and summary rows in AccBookPrtTemp, using Flag 0/1 for
        // voucher lines, 2 for totals and 3 for openings. It then works month by month, computing
        // per-currency and local-currency running balances and saving each month's rows.
        // Synthesized voucher numbers put the summary rows in place in the ordered staging query.
        String strWherePart = "";
        String strSQL = "";
        String strPreBeginYearMonth = "";

        int i, j;

        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
        DBAccBookPrt dbAccBookPrt = new DBAccBookPrt();

        try {
            strWherePart = " CenterCode='" + sqlText(iCenterCode) +
                           "' AND AccBookType='" + sqlText(iAccBookType) +
                           "' AND AccBookCode='" + sqlText(iAccBookCode) +
                           "' AND YearMonth Between '" + sqlText(iBeginYearMonth) +
                           "' AND '" + sqlText(iEndYearMonth) + "'";
            // Only periods recorded in AccMonthTrace take part. An empty range logs a message and
            // returns without an error and without deleting anything.
            blAccMonthTrace.query(dbpool, strWherePart + " ORDER BY YearMonth",
                                  0);

            if (blAccMonthTrace.getSize() == 0) {
                logPrintln("没有要生成帐簿的会计期间");
                return;
            }
            // The requested start is replaced by the earliest existing period. The period before
            // it is the lower bound for the summary rows.
            iBeginYearMonth = blAccMonthTrace.getArr(0).getYearMonth();
            strPreBeginYearMonth = blAccMonthTrace.getPreYearMonth(
                    iBeginYearMonth);

            // When unposted vouchers are included, two counts must both be zero. The first counts
            // direction-'00' lines whose item appears in AccItemValidate. The second counts other
            // lines that have no AccItemValidate row for their item and direction with Flag
            // starting '1'. Otherwise a UserException stops the run.
            if (!isUncount.equals("0")) {
                //检查是否有非末级科目记帐的凭证
                strSQL = "SELECT COUNT(*) FROM AccSubVoucher WHERE " +
                         strWherePart +
                         " AND DirectionIdx='00' AND EXISTS " +
                         "(SELECT 'x' FROM AccItemValidate WHERE CenterCode=AccSubVoucher.CenterCode" +
                         " AND AccBookType=AccSubVoucher.AccBookType AND AccBookCode=AccSubVoucher.AccBookCode" +
                         " AND ItemCode=AccSubVoucher.ItemCode)";
                ResultSet rs = dbpool.query(strSQL);
                if (rs.next() && rs.getInt(1) > 0) {
                    throw new UserException( -96, -1167,
                                            "BLAccAccountBook.genAccBookIsUnCount()",
                                            "单位" + iCenterCode +
                                            "包含非末级科目的凭证");
                }
                rs.close();

                strSQL = "SELECT COUNT(*) FROM AccSubVoucher WHERE " +
                         strWherePart +
                         " AND DirectionIdx!='00' AND NOT EXISTS " +
                         "(SELECT 'x' FROM AccItemValidate WHERE CenterCode=AccSubVoucher.CenterCode" +
                         " AND AccBookType=AccSubVoucher.AccBookType AND AccBookCode=AccSubVoucher.AccBookCode" +
                         " AND ItemCode=AccSubVoucher.ItemCode AND DirectionIdx=AccSubVoucher.DirectionIdx" +
                         " AND SUBSTR(Flag,1,1)='1')";
                rs = dbpool.query(strSQL);
                if (rs.next() && rs.getInt(1) > 0) {
                    throw new UserException( -96, -1167,
                                            "BLAccAccountBook.genAccBookIsUnCount()",
                                            "单位" + iCenterCode +
                                            "包含非末级科目的凭证");
                }
                rs.close();
            }
            //生成包含未记帐凭证的余额数据
            this.blAccBookPrt.account(dbpool, iCenterCode, iAccBookType,
                                      iAccBookCode);
            logPrintln("生成包含未记帐凭证的余额数据");

            // Clears old print rows for the range and branch marker, then all staged rows for this
            // center and book.
            if (bLowerFlag) {
                strWherePart = strWherePart + " AND BranchCode='ZZZZZZZZ' ";
            }
            else {
                strWherePart = strWherePart + " AND BranchCode='" + sqlText(iBranchCode) +
                        "' ";
            }
            dbAccBookPrt.delete(dbpool, strWherePart);
            strSQL =
                    "DELETE FROM AccBookPrtTemp WHERE CenterCode='" +
                    sqlText(iCenterCode) + "'" +
                    " AND AccBookType='" + sqlText(iAccBookType) + "' AND AccBookCode='" +
                    sqlText(iAccBookCode) + "'";
            dbpool.delete(strSQL);

            strWherePart = "A.AccBookType='" + sqlText(iAccBookType) +
                           "' AND A.AccBookCode='" + sqlText(iAccBookCode) +
                           "' AND A.CenterCode='" + sqlText(iCenterCode) +
                           "' AND A.YearMonth Between '" + sqlText(iBeginYearMonth) +
                           "' AND '" + sqlText(iEndYearMonth) + "'";

            //转入历史凭证
            strSQL = " Insert Into AccBookPrtTemp Using SELECT CenterCode,F26,AccBookType,AccBookCode,ItemCode,DirectionIdx,'',YearMonth,Currency,Remark,DebitDest,CreditDest,DebitSource,CreditSource,'0','0','0',VoucherNo,VoucherDate,'1','','0' From AccSubVoucherHis A Where " +
                     strWherePart;
            dbpool.insert(strSQL);

            //转入凭证
            strSQL =
                    "INSERT INTO AccBookPrtTemp USING SELECT A.CenterCode,A.F26,A.AccBookType,A.AccBookCode,A.ItemCode,A.DirectionIdx,'',A.YearMonth,A.Currency,A.Remark,A.DebitDest,A.CreditDest, A.DebitSource,A.CreditSource,'0','0','0',A.VoucherNo,B.VoucherDate,'0','','0' FROM AccSubVoucher A ,AccMainVoucher B WHERE A.CenterCode = B.CenterCode AND A.VoucherNo = B.VoucherNo AND B.VoucherFlag !='4' AND A.YearMonth=B.YearMonth AND "
                    +
                    strWherePart;

            dbpool.insert(strSQL);

            // Relabels every JS period in the staging table as month 12 of its year.
            strSQL =
                    " Update AccBookPrtTemp Set YearMonth=Substr(YearMonth,1,4)||'12' Where Substr(YearMonth,5,2)='JS'";
            dbpool.update(strSQL);

            //转入统计数据
            strWherePart = "AccBookType='" + sqlText(iAccBookType) +
                           "' AND AccBookCode='" + sqlText(iAccBookCode) +
                           "' AND CenterCode='" + sqlText(iCenterCode) +
                           "' AND YearMonth Between '" + sqlText(strPreBeginYearMonth) +
                           "' AND '" + sqlText(iEndYearMonth) + "'";
            for (i = 0; i < blAccMonthTrace.getSize(); i++) {
                if (blAccMonthTrace.getArr(i).getYearMonth().substring(4).
                    equals("01")) {
                    strWherePart += (" AND YearMonth!='" +
                                     blAccMonthTrace.getPreYearMonth(
                                             blAccMonthTrace.getArr(i).
                                             getYearMonth())
                                     + "'");
                }
            }
            BLAccSumBalanceAll blAccSumBalanceAll = new BLAccSumBalanceAll();
            blAccSumBalanceAll.query(dbpool, strWherePart,
                                     0);
            blAccSumBalanceAll.queryBalanceBWB(dbpool, strWherePart);

            // From here on, blAccBookPrt is a local list that collects staged rows, not the field.
            BLAccBookPrt blAccBookPrt = new BLAccBookPrt();

            AccBookPrtSchema accBookPrtSchema = null;
            int intCurrNo = 0;
            for (i = 0; i < blAccSumBalanceAll.getSize(); i++) {
                AccSumBalanceAllSchema schema =
                        blAccSumBalanceAll.getArr(i);
                if (schema.getYearMonth().substring(4).equals("JS")) {
                    schema.setYearMonth(schema.getYearMonth().substring(0, 4) +
                                        "12");
                }

                accBookPrtSchema = new AccBookPrtSchema();

                accBookPrtSchema.setCenterCode(schema.getCenterCode());
                accBookPrtSchema.setBranchCode(schema.getCenterCode());
                accBookPrtSchema.setAccBookType(schema.getAccBookType());
                accBookPrtSchema.setAccBookCode(schema.getAccBookCode());
                accBookPrtSchema.setItemCode(schema.getItemCode());
                accBookPrtSchema.setDirectionIdx(schema.getDirectionIdx());
                accBookPrtSchema.setItemName("");
                accBookPrtSchema.setYearMonth(schema.getYearMonth());
                accBookPrtSchema.setPrintDoor("" + i);
                accBookPrtSchema.setCurrency(schema.getCurrency());
                // Currency offset used in the synthesized voucher numbers: BWB 0, CNY 10, USD 20,
                // HKD 30, any other currency 40.
                if (schema.getCurrency().equals("BWB")) {
                    intCurrNo = 0;
                }
                else if (schema.getCurrency().equals("CNY")) {
                    intCurrNo = 10;
                }
                else if (schema.getCurrency().equals("USD")) {
                    intCurrNo = 20;
                }
                else if (schema.getCurrency().equals("HKD")) {
                    intCurrNo = 30;
                }
                else {
                    intCurrNo = 40;
                }

                //Balance必须放在最后
                accBookPrtSchema.setRemark("本期合计");
                accBookPrtSchema.setDebit(schema.getDebitDest());
                accBookPrtSchema.setCredit(schema.getCreditDest());
                accBookPrtSchema.setDebitSource(schema.getDebitSource());
                accBookPrtSchema.setCreditSource(schema.getCreditSource());
                // The direction label uses the balance rounded to two decimals, so tiny
                // floating-point remainders count as balanced.
                if (Str.round(Double.parseDouble(schema.getBalanceDest()), 2) >
                    0) {
                    accBookPrtSchema.setDebitCredit("借");
                }
                else if (Str.round(Double.parseDouble(schema.getBalanceDest()), 2) <
                         0) {
                    accBookPrtSchema.setDebitCredit("贷");
                }
                else {
                    accBookPrtSchema.setDebitCredit("平");
                }
                accBookPrtSchema.setBalance(schema.getBalanceDest());
                accBookPrtSchema.setBalanceSource(schema.getBalanceSource());
                accBookPrtSchema.setDebitCreditBwb(accBookPrtSchema.
                        getDebitCredit());
                accBookPrtSchema.setBalanceBwb(schema.getBalanceDest());
                // The period-total voucher number is the period without its first two digits plus
                // 99908 + offset. Example: "202403" in USD gives "2403" + 99928, which is
                // "240399928". Year totals use 99909 + offset.
                accBookPrtSchema.setVoucherNo(schema.getYearMonth().substring(2) +
                                              (99908 + intCurrNo));
                accBookPrtSchema.setVoucherDate(blAccMonthTrace.getMonthEndDay(
                        schema.getYearMonth()));
                // Flag "2" marks this row, and its year-total copy, as summary rows and not
                // voucher lines.
                accBookPrtSchema.setFlag("2");
                blAccBookPrt.setArr(accBookPrtSchema);

                AccBookPrtSchema accBookPrtSchema2 = new AccBookPrtSchema();
                accBookPrtSchema2.setSchema(accBookPrtSchema);
                accBookPrtSchema2.setRemark("本年合计");
                accBookPrtSchema2.setDebit(schema.getDebitDestYear());
                accBookPrtSchema2.setCredit(schema.getCreditDestYear());
                accBookPrtSchema2.setDebitSource(schema.getDebitSourceYear());
                accBookPrtSchema2.setCreditSource(schema.getCreditSourceYear());
                accBookPrtSchema2.setVoucherNo(schema.getYearMonth().substring(2) +
                                              (99909 + intCurrNo));
                blAccBookPrt.setArr(accBookPrtSchema2);

                AccBookPrtSchema accBookPrtSchema3 = new AccBookPrtSchema();
                accBookPrtSchema3.setSchema(accBookPrtSchema);
                accBookPrtSchema3.setYearMonth(schema.getYearMonth());
                accBookPrtSchema3.setRemark("期初余额");
                accBookPrtSchema3.setDebit("0");
                accBookPrtSchema3.setCredit("0");
                accBookPrtSchema3.setDebitSource("0");
                accBookPrtSchema3.setCreditSource("0");
                accBookPrtSchema3.setVoucherNo(blAccMonthTrace.getPreYearMonth(
                        schema.getYearMonth()).substring(2) +
                                              (99909 + intCurrNo));
                // The opening balance is worked back from the period figures as closing balance -
                // debit + credit. Example: 1000 - 300 + 100 gives 800.
                accBookPrtSchema3.setBalance("" +
                                             (Double.parseDouble(schema.
                        getBalanceDest()) -
                                              Double.parseDouble(schema.
                        getDebitDest()) +
                                              Double.parseDouble(schema.
                        getCreditDest())));
                accBookPrtSchema3.setBalanceSource("" +
                                                   (Double.parseDouble(schema.
                        getBalanceSource()) -
                                                    Double.parseDouble(schema.
                        getDebitSource()) +
                                                    Double.parseDouble(schema.
                        getCreditSource())));
                accBookPrtSchema3.setBalanceBwb(accBookPrtSchema3.getBalance());
                accBookPrtSchema3.setVoucherDate(blAccMonthTrace.
                                                 getMonthFirstDay(
                        accBookPrtSchema3.getYearMonth()));
                // Flag "3" marks opening rows. The monthly pass uses them to seed per-currency
                // balances.
                accBookPrtSchema3.setFlag("3");
                blAccBookPrt.setArr(accBookPrtSchema3);
            }

            // When the first period has status '2', each of its balance-kind-2 rows becomes an
            // opening row dated the following period.
            if (blAccMonthTrace.getArr(0).getAccMonthStat().equals("2")) {
                BLAccSumBalTrace blAccSumBalTrace = new BLAccSumBalTrace();
                strWherePart = " CenterCode='" + sqlText(iCenterCode) +
                               "' AND AccBookType='" + sqlText(iAccBookType) +
                               "' AND AccBookCode='" + sqlText(iAccBookCode) +
                               "' AND YearMonth='" +
                               sqlText(blAccMonthTrace.getArr(0).getYearMonth()) +
                               "' AND BalanceKind='2' ";
                blAccSumBalTrace.query(dbpool, strWherePart,
                                       0);
                blAccSumBalTrace.queryBalanceBWB(dbpool, strWherePart);
                for (i = 0; i < blAccSumBalTrace.getSize(); i++) {
                    AccSumBalTraceSchema schema = blAccSumBalTrace.getArr(i);

                    accBookPrtSchema = new AccBookPrtSchema();

                    accBookPrtSchema.setCenterCode(schema.getCenterCode());
                    accBookPrtSchema.setBranchCode(schema.getCenterCode());
                    accBookPrtSchema.setAccBookType(schema.getAccBookType());
                    accBookPrtSchema.setAccBookCode(schema.getAccBookCode());
                    accBookPrtSchema.setItemCode(schema.getItemCode());
                    accBookPrtSchema.setDirectionIdx(schema.getDirectionIdx());
                    accBookPrtSchema.setItemName("");
                    accBookPrtSchema.setYearMonth(blAccMonthTrace.
                                                  getNextYearMonth(schema.
                            getYearMonth()));
                    accBookPrtSchema.setPrintDoor("" + i);
                    accBookPrtSchema.setCurrency(schema.getCurrency());
                    if (schema.getCurrency().equals("BWB")) {
                        intCurrNo = 0;
                    }
                    else if (schema.getCurrency().equals("CNY")) {
                        intCurrNo = 10;
                    }
                    else if (schema.getCurrency().equals("USD")) {
                        intCurrNo = 20;
                    }
                    else if (schema.getCurrency().equals("HKD")) {
                        intCurrNo = 30;
                    }
                    else {
                        intCurrNo = 40;
                    }

                    //Balance必须放在最后
                    accBookPrtSchema.setRemark("期初余额");
                    accBookPrtSchema.setDebit("0");
                    accBookPrtSchema.setCredit("0");
                    accBookPrtSchema.setDebitSource("0");
                    accBookPrtSchema.setCreditSource("0");
                    if (Str.round(Double.parseDouble(schema.getBalanceDest()),
                                  2) > 0) {
                        accBookPrtSchema.setDebitCredit("借");
                    }
                    else if (Str.round(Double.parseDouble(schema.getBalanceDest()),
                                       2) <
                             0) {
                        accBookPrtSchema.setDebitCredit("贷");
                    }
                    else {
                        accBookPrtSchema.setDebitCredit("平");
                    }
                    accBookPrtSchema.setBalance(schema.getBalanceDest());
                    accBookPrtSchema.setBalanceSource(schema.getBalanceSource());
                    accBookPrtSchema.setDebitCreditBwb(accBookPrtSchema.
                            getDebitCredit());
                    accBookPrtSchema.setBalanceBwb(schema.getBalanceDest());
                    accBookPrtSchema.setVoucherNo(schema.getYearMonth().
                            substring(2) +
                                                  (99908 + intCurrNo));
                    accBookPrtSchema.setVoucherDate(blAccMonthTrace.
                            getMonthEndDay(schema.getYearMonth()));
                    // This second assignment replaces the previous one, so the stored date is the
                    // first day of the following period.
                    accBookPrtSchema.setVoucherDate(blAccMonthTrace.
                                                    getMonthFirstDay(
                            accBookPrtSchema.getYearMonth()));
                    accBookPrtSchema.setFlag("3");
                    blAccBookPrt.setArr(accBookPrtSchema);
                }
            }

            // Every collected row is written to AccBookPrtTemp; the list is then emptied for reuse
            // in the monthly pass.
            for (i = 0; i < blAccBookPrt.getSize(); i++) {
                dbAccBookPrt.setSchema(blAccBookPrt.getArr(i));
                dbAccBookPrt.insertTemp(dbpool);
            }
            blAccBookPrt.initArr();
            logPrintln("转入凭证和余额数据到AccBookPrtTemp");

            String strYearMonth = "";

            for (i = 0; i < blAccMonthTrace.getSize(); i++) {
                strYearMonth = blAccMonthTrace.getArr(i).getYearMonth();
                strWherePart = " CenterCode='" + sqlText(iCenterCode) +
                               "' AND AccBookType='" + sqlText(iAccBookType) +
                               "' AND AccBookCode='" + sqlText(iAccBookCode) +
                               "' AND YearMonth='" + sqlText(strYearMonth) +
                               "' ORDER BY ItemCode,DirectionIdx,VoucherNo,VoucherDate";
                // Reads one period's staged rows ordered by item, direction, voucher number and
                // date. Opening and total rows land where their synthesized voucher numbers sort.
                BLAccBookPrt blAccBookPrtTemp = new BLAccBookPrt();
                blAccBookPrtTemp.queryTemp(dbpool, strWherePart);
                String strCurrency = "";
                String strItemCode = "";
                String strDirectionIdx = "";
                // Running balances per currency, plus the local-currency total (dblBalanceB). All
                // start at zero for each period and are seeded by Flag-3 rows.
                double dblDebitS = 0;
                double dblCreditS = 0;
                double dblDebit = 0;
                double dblCredit = 0;
                double dblBalanceSCNY = 0;
                double dblBalanceSUSD = 0;
                double dblBalanceSHKD = 0;
                double dblBalanceCNY = 0;
                double dblBalanceUSD = 0;
                double dblBalanceHKD = 0;
                double dblBalanceB = 0;
                double dblBalanceS = 0;
                double dblBalance = 0;


                // The counter starts again at 1 for each period and fills door, page and line with
                // the same value.
                int intPage = 1;
                for (j = 0; j < blAccBookPrtTemp.getSize(); j++) {
                    accBookPrtSchema = blAccBookPrtTemp.getArr(j);
                    accBookPrtSchema.setPrintDoor("" + intPage);
                    accBookPrtSchema.setPrintPage("" + intPage);
                    accBookPrtSchema.setPrintLine("" + intPage);

                    // A period with status '2' keeps its staged rows as they are, with no balance
                    // calculation.
                    if (blAccMonthTrace.getArr(i).getAccMonthStat().
                        equals("2")) {
                        //期初或者结转
                        blAccBookPrt.setArr(accBookPrtSchema);
                        intPage++;
                        continue;
                    }

                    //--获取期初余额-----------------------------
                    if (accBookPrtSchema.getFlag().equals("3")) {
                        //将各个币种的期初余额保存下来。

                        if (accBookPrtSchema.getCurrency().equals("BWB")) {
                            dblBalanceB = Double.parseDouble(accBookPrtSchema.
                                    getBalanceBwb());
                        }
                        //-----------------------------------
                        if (accBookPrtSchema.getCurrency().equals("CNY")) {
                            dblBalanceCNY = Double.parseDouble(accBookPrtSchema.
                                    getBalance());
                            dblBalanceSCNY = Double.parseDouble(accBookPrtSchema.
                                    getBalanceSource());
                        }
                        //-----------------------------------
                        if (accBookPrtSchema.getCurrency().equals("USD")) {
                            dblBalanceUSD = Double.parseDouble(accBookPrtSchema.
                                    getBalance());
                            dblBalanceSUSD = Double.parseDouble(accBookPrtSchema.
                                    getBalanceSource());
                        }
                        //-----------------------------------
                        if (accBookPrtSchema.getCurrency().equals("HKD")) {
                            dblBalanceHKD = Double.parseDouble(accBookPrtSchema.
                                    getBalance());
                            dblBalanceSHKD = Double.parseDouble(accBookPrtSchema.
                                    getBalanceSource());
                        }
                    }
                    //----------------------------------------------

                    //只有当标志为0或1(已记账和未记账的凭证时,才有意义)
                    //2<---(本期合计,本年合计)
                    //3<---(期初余额)
                    if (accBookPrtSchema.getFlag().equals("1") ||
                        accBookPrtSchema.getFlag().equals("0")) {
                        //是各个币种的,不是借贷的。
                        dblDebit = Double.parseDouble(accBookPrtSchema.
                                                      getDebit());
                        dblDebitS = Double.parseDouble(accBookPrtSchema.
                                getDebitSource());
                        dblCredit = Double.parseDouble(accBookPrtSchema.
                                getCredit());
                        dblCreditS = Double.parseDouble(accBookPrtSchema.
                                getCreditSource());

                        //----------------------------------------------------
                        if (accBookPrtSchema.getCurrency().equals("CNY")) {
                            dblBalanceCNY += (dblDebit - dblCredit);
                            dblBalanceSCNY += (dblDebitS - dblCreditS);
                            dblBalance = dblBalanceCNY;
                            dblBalanceS = dblBalanceSCNY;
                        }
                        //美圆
                        if (accBookPrtSchema.getCurrency().equals("USD")) {
                            dblBalanceUSD += (dblDebit - dblCredit);
                            dblBalanceSUSD += (dblDebitS - dblCreditS);
                            dblBalance = dblBalanceUSD;
                            dblBalanceS = dblBalanceSUSD;

                        } //港币
                        if (accBookPrtSchema.getCurrency().equals("HKD")) {
                            dblBalanceHKD += (dblDebit - dblCredit);
                            dblBalanceSHKD += (dblDebitS - dblCreditS);
                            dblBalance = dblBalanceHKD;
                            dblBalanceS = dblBalanceSHKD;
                        }

                        //本位币
                        dblBalanceB += (dblDebit - dblCredit);

                        //借贷币种
                        if (dblBalance > 0) {
                            accBookPrtSchema.setDebitCredit("借");
                        }
                        else if (dblBalance < 0) {
                            accBookPrtSchema.setDebitCredit("贷");
                        }
                        else {
                            accBookPrtSchema.setDebitCredit("平");
                        }

                        //余额
                        accBookPrtSchema.setBalance("" + dblBalance);
                        accBookPrtSchema.setBalanceSource("" + dblBalanceS);

                        //本位币
                        if (dblBalanceB > 0) {
                            accBookPrtSchema.setDebitCreditBwb("借");
                        }
                        else if (dblBalanceB < 0) {
                            accBookPrtSchema.setDebitCreditBwb("贷");
                        }
                        else {
                            accBookPrtSchema.setDebitCreditBwb("平");
                        }
                        accBookPrtSchema.setBalanceBwb("" + dblBalanceB);
                    }
                    else {
                        accBookPrtSchema.setVoucherNo("");
                        accBookPrtSchema.setVoucherDate("");
                    }
                    blAccBookPrt.setArr(accBookPrtSchema);
                    intPage++;

                }
                // Each period's rows are saved and the list is emptied before the next period is
                // read.
                blAccBookPrt.save(dbpool);
                blAccBookPrt.initArr();
            }
            logPrintln("整理帐簿数据完成");

            strWherePart = "AccBookType='" + sqlText(iAccBookType) +
                           "' AND AccBookCode='" + sqlText(iAccBookCode) +
                           "' AND CenterCode='" + sqlText(iCenterCode) + "'";
            // Removes this center's and book's staging rows once every period has been saved.
            strSQL = "DELETE FROM AccBookPrtTemp WHERE " + strWherePart;

            dbpool.delete(strSQL);

        } catch (SQLException se) {
            throw se;
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 日志处理
     * @param iLog String
     * @throws Exception
     */
    public void logPrintln(String iLog) throws Exception {
        // Writes a debug entry with the current time prefixed only when debug logging is enabled;
        // otherwise the message is dropped.
        ChgDate chgDate = new ChgDate();
        if (BLAccAccountBook.logger.isDebugEnabled())
            BLAccAccountBook.logger.debug("logPrintln(String) - " + chgDate.getCurrentTime("yyyy-MM-dd hh:mm:ss") + ">" + iLog);
    }

    public static void main(String[] args) {
    	
    }
}
