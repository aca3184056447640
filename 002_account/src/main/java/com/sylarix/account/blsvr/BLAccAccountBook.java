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

/**
 * Account book business logic that builds print rows from monthly and
 * yearly summary data, for a whole center and for a single branch, plus
 * simple access to the collected rows.
 */
public class BLAccAccountBook {

    private static final Log logger = LogFactory
            .getLog(BLAccAccountBook.class);

    /**
     * getArr reads from this collection by position, and initArr replaces it with an empty one.
     */
    private Vector schemas = new Vector();

    /**
     * Holds the print rows built by querySum and querySumBranch. Each of those methods empties it
     * first.
     */
    private BLAccBookPrt blAccBookPrt = new BLAccBookPrt();

    /**
     * 账本打印对象实例
     *
     * @return BLAccBookPrt
     */
    public BLAccBookPrt getBLAccBookPrt() {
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
        AccBookTempSchema accBookTempSchema = null;
        try {
            // An index outside the collection makes Vector.get throw
            // ArrayIndexOutOfBoundsException, which is passed on unchanged.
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
        schemas = new Vector();
    }

    /**
     * 将字符串值中的单引号转义后用于SQL字符串常量
     *
     * @param value String
     * @return String
     */
    private static String escapeSql(String value) {
        // Doubles single quotes so the value stays inside a SQL string literal, for example
        // O'Brien becomes O''Brien. A null passes through, and string concatenation then writes
        // the text null into the SQL.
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
        // Opens a private connection on the DDCCDATASOURCE source. The work is committed only if
        // the whole build succeeds, rolled back on any exception, and the connection is always
        // closed.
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

    /**
     * Runs on the caller's pool and neither commits nor closes it. Transaction handling stays with
     * the caller.
     */
    public void querySum(DbPool dbpool, String iAccBookType, String iAccBookCode,
                         String iItemCode, String iCenterCode, String iYear)
            throws UserException, Exception {

        // The trailing % turns the year into a LIKE prefix, so "2023" becomes "2023%" and matches
        // every month of 2023 as well as the year-end month "2023JS".
        String yearMonthTemp = iYear.trim() + "%";
        // 参数
        String yearMonth = "";
        String debitDest = "";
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
        // Clears earlier results, so each call returns only the rows it builds. Rows from all
        // matching items accumulate in order.
        blAccBookPrt.initArr();
        try {

            boolean bflag = false;
            // Looks for the year-end trace month of the requested year, for example
            // YearMonth='2023JS'. If it exists, bflag is set and the ordinary month-12 rows are
            // skipped below, because the JS row stands in for December.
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
            BLAccItemDefine blAccItemDefine = new BLAccItemDefine();
            blAccItemDefine.query(dbpool, strWherePart, 0);
            // An item pattern that matches nothing is reported to the user instead of returning an
            // empty book.
            if (blAccItemDefine.getSize() == 0) {
                throw new UserException(-96, -1167, "", "无此一级科目！");
            }

            for (int i = 0; i < blAccItemDefine.getSize(); i++) {

                // Quarter totals restart for every item, so one item's figures never carry into
                // the next.
                debitDestQuater = "0";
                creditDestQuater = "0";

                itemName = blAccItemDefine.getArr(i).getItemName().trim();
                itemCode = blAccItemDefine.getArr(i).getItemCode().trim();
                strSQL =
                        "Select BalanceKind,YearMonth,Sum(DebitDestYear),Sum(CreditDestYear),Sum(BalanceDest) From AccSumBalTrace Where CenterCode='" +
                        escapeSql(iCenterCode) + "' AND AccBookType='" + escapeSql(iAccBookType) +
                        "' AND AccBookCode='" + escapeSql(iAccBookCode) +
                        "' AND ItemCode like '" + escapeSql(itemCode) +
                        "' AND DirectionIdx='00' AND BalanceKind='2' AND YearMonth like '" +
                        escapeSql(yearMonthTemp) + "'" + " Group By YearMonth,BalanceKind";
                ResultSet resultSet1 = dbpool.query(strSQL);
                // Only the first group returned is used as the opening row. The grouping is by
                // month and kind, so a year with several such months still prints one opening
                // line.
                if (resultSet1.next()) {
                    AccBookPrtSchema accBookPrtSchema = new AccBookPrtSchema();

                    // The sums must not be NULL, because trim and parseDouble would throw on them.
                    balance = resultSet1.getString(5).trim();

                    // The sign of the balance gives the direction: positive is 借 (debit), negative
                    // is 贷 (credit), zero is 平.
                    if (Double.parseDouble(balance) > 0) {
                        debitCredit = "借";
                    } else if (Double.parseDouble(balance) < 0) {
                        debitCredit = "贷";
                    } else if (Double.parseDouble(balance) == 0) {
                        debitCredit = "平";
                    }
                    yearMonth = resultSet1.getString(2).trim();

                    // A January opening row is a carry-over from the previous year (上年结转). Any
                    // other month is an opening balance (期初余额).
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

                // Combines the live balance table (BalanceKind 3) with the trace table
                // (BalanceKind 3 or 6), each grouped by month. UNION drops only rows that are
                // identical in every column. A month whose sums differ between the two tables
                // therefore yields two rows.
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
                // Each month row produces three print rows in a fixed order: month total, quarter
                // total, then year-to-date. All three carry the same balance and the same
                // debit/credit direction.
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

                    debitDestQuater = resultSet.getString(4);
                    creditDestQuater = resultSet.getString(5);
                    debitDestYear = resultSet.getString(6);
                    creditDestYear = resultSet.getString(7);
                    balance = resultSet.getString(8);

                    // 年初处理过之后,12月份不输出任何数据
                    if ((yearMonth.substring(4,6).equals("12")) && bflag == true) {
                        continue;
                    }

                    // Relabels the year-end month as December, for example "2023JS" becomes
                    // "202312". This lets the month parse as an integer further down and close the
                    // fourth quarter.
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

                    accBookPrtSchema1.setRemark("本季合计");
                    accBookPrtSchema1.setDebit(debitDestQuater);
                    accBookPrtSchema1.setCredit(creditDestQuater);
                    accBookPrtSchema1.setBalance(balance);
                    accBookPrtSchema1.setYearMonth(yearMonth);
                    accBookPrtSchema1.setDebitCredit(debitCredit);
                    accBookPrtSchema1.setItemName(itemName);
                    accBookPrtSchema1.setItemCode(itemCode);
                    blAccBookPrt.setArr(accBookPrtSchema1);

                    // YearMonth must be at least six characters with digits at positions 4 and 5,
                    // or this parse throws. Months 3, 6, 9 and 12 close a quarter.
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
            // Every table is filtered by the center that owns the branch. The branch itself is
            // matched through F26.
            centerCode = blPrpDcompany.getCenterCode(dbpool, iBranchCode);

            // 查询一级科目满足条件的记录
            strWherePart = " AccBookType='" + escapeSql(iAccBookType) +
                           "' AND AccBookCode='" + escapeSql(iAccBookCode) +
                           "' AND CenterCode='" + escapeSql(centerCode) +
                           "' AND ItemCode like '" + escapeSql(iItemCode) +
                           "' ORDER BY ItemCode";
            BLAccItemDefine blAccItemDefine = new BLAccItemDefine();
            blAccItemDefine.query(dbpool, strWherePart, 0);
            if (blAccItemDefine.getSize() == 0) {
                throw new UserException(-96, -1167, "", "无此一级科目！");
            }

            // 从会计月度跟踪表AccMonthTrace中取最早的记录
            strWherePart = "CenterCode='" + escapeSql(centerCode) +
                           "' AND AccBookType='" + escapeSql(iAccBookType) +
                           "' AND AccBookCode='" + escapeSql(iAccBookCode) +
                           "'" + " Order By YearMonth";
            BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
            blAccMonthTrace.query(dbpool, strWherePart, 0);
            if (blAccMonthTrace.getSize() == 0) {
                throw new UserException(-98, -1167, "", "检索出的会计月度为0");
            }
            yearMonth = blAccMonthTrace.getArr(0).getYearMonth();

            // If the earliest month is not in the requested year, the opening balance comes from
            // the previous year's JS month and is labelled January. For example, iYear "2023" with
            // earliest "202105" reads "2022JS" and prints "202301". iYear must be exactly the four
            // digits here, because it is neither trimmed for this comparison nor for parseInt.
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
            String beginYearMonthTemp = yearMonthTemp;

            // 逐个一级科目生成账本行
            for (int i = 0; i < blAccItemDefine.getSize(); i++) {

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

                    // With a January label the opening row reads as a carry-over. Otherwise it
                    // reads as the balance at the earliest month of the year.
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
                    // Quarter totals are summed here from the monthly amounts. getDouble yields 0
                    // for a NULL sum. With January to March debits of 100, 200 and 300, the
                    // quarter rows show 100.0, 300.0 and 600.0.
                    debitDestQuater = debitDestQuater + resultSet.getDouble(2);
                    creditDestQuater = creditDestQuater + resultSet.getDouble(3);
                    debitDestYear = resultSet.getString(6);
                    creditDestYear = resultSet.getString(7);
                    balance = resultSet.getString(8);

                    if (yearMonth.substring(4,6).equals("JS")) {
                        yearMonth = yearMonth.substring(0,4) + "12";
                    }

                    // balance must not be NULL, because parseDouble throws on null.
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

                    int j = Integer.parseInt(yearMonth.substring(4, 6));

                    accBookPrtSchema1.setRemark("本季合计");
                    // A double is concatenated as text, so whole amounts print with a trailing .0,
                    // for example "600.0".
                    accBookPrtSchema1.setDebit("" + debitDestQuater);
                    accBookPrtSchema1.setCredit("" + creditDestQuater);
                    accBookPrtSchema1.setBalance(balance);
                    accBookPrtSchema1.setYearMonth(yearMonth);
                    accBookPrtSchema1.setDebitCredit(debitCredit);
                    accBookPrtSchema1.setItemName(itemName);
                    accBookPrtSchema1.setItemCode(itemCode);
                    blAccBookPrt.setArr(accBookPrtSchema1);

                    // The reset comes after the quarter row is added, so the closing month of a
                    // quarter still shows the full quarter before the next one starts from zero.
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
}
