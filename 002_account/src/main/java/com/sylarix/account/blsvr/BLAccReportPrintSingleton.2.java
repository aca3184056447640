package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccMonthTrace;
import com.sylarix.account.dbsvr.DBAccReportSummary;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.sql.SQLException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Builds the report working tables for one centre. It copies balance rows into AccReportDetail and
 * rolls them up by direction-item level into AccReportSummary. The steps are one method, and their
 * order matters.
 */
public class BLAccReportPrintSingleton {
    // Logger
    private static final Log logger = LogFactory
            .getLog(BLAccReportPrintSingleton.class);

    /**
     * 
     * @param dbpool
     * @param strCenterCode
     * @param strBranchCode
     * @param strAccType
     * @param strAccCode
     * @param strYearMonth
     * @throws Exception
     *             <p>********************************************************
     *             <p>* 功能：数据准备：<br>
     *             <p>* 返回：无 <p>********************************************************
     */
    public void prepareData(DbPool dbpool, String strCenterCode,
            String strBranchCode, String strAccType, String strAccCode,
            String strYearMonth) throws SQLException, Exception {
        // Derived from strYearMonth in the try block below. For "202405", strSNYearMonth is
        // "202305", strNCYearMonth is "202312" and strYearMonthJS is "2023JS".
        String strNCYearMonth = ""; // 年初的年期
        String strSNYearMonth = ""; // 上年的年期
        String strYearMonthJS = "", strYearMonthTmp = ""; // 年期变量
        String strWherePart = "";

        String strDirectionIdx1 = "";
        String strSQL = "";
        boolean bFlag = false;

        // These counters are shared by every loop below. i and j index the rows, m indexes the
        // account books, and iCount and iAddress are used during the direction-item roll-up.
        int i = 0, j = 0, m = 0, iCount = 0, iAccBookCount = 0, iAddress = 0;
        // 简单字符串类
        Str Str = new Str();

        // 帐套管理
        BLAccBook blAccBook = new BLAccBook();
        // 账套月度表,表结构
        DBAccMonthTrace dbAccMonthTrace = new DBAccMonthTrace();
        // 帐套月份轨迹管理类
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
        // 详细科目余额管理
        BLAccDetailBalance blAccDetailBalance = new BLAccDetailBalance();
        // 详细科目余额轨迹管理
        BLAccDetailBalTrace blAccDetailBalTrace = new BLAccDetailBalTrace();
        // 核算报表 管理
        BLAccReportSummary blAccReportSummary = new BLAccReportSummary();
        // 核算报表 表结构
        DBAccReportSummary dbAccReportSummary = new DBAccReportSummary();
        // strYearMonth must be at least six characters with a numeric first four. Otherwise
        // substring or parseInt throws before anything is deleted.
        try {
            // 计算年初、上年的年期
            strSNYearMonth = ""
                    + (Integer.parseInt(strYearMonth.substring(0, 4)) - 1)
                    + strYearMonth.substring(4, 6);
            // The year opening period is December of the previous year. For "202405" that is
            // "202312".
            strNCYearMonth = ""
                    + (Integer.parseInt(strYearMonth.substring(0, 4)) - 1)
                    + "12";
            // This period code is the previous year followed by "JS". For "202405" that is
            // "2023JS".
            strYearMonthJS = ""
                    + (Integer.parseInt(strYearMonth.substring(0, 4)) - 1)
                    + "JS";

            // 条件值中的单引号按SQL字符串规则转义
            strCenterCode = escapeSqlString(strCenterCode);
            // Quotes are doubled only in these inputs and in strSNYearMonth. strAccCode is
            // replaced later from the book list, and the period values built from the year come
            // from digits and fixed text.
            strBranchCode = escapeSqlString(strBranchCode);
            strAccType = escapeSqlString(strAccType);
            strYearMonth = escapeSqlString(strYearMonth);
            strSNYearMonth = escapeSqlString(strSNYearMonth);

            // 删除核算报表明细表中的数据
            if (!strBranchCode.trim().equals("")) {
                // The deletes must run before any insert or update. The summary step adds onto
                // rows it finds, so leftover rows from an earlier run would be added to again.
                strSQL = "Delete From AccReportDetail Where F26='"
                        + strBranchCode.trim() + "'" + "And CenterCode='"
                        + strCenterCode + "'";
            } else {
                // With no branch, every detail row for the centre is removed, across all branches.
                strSQL = "Delete From AccReportDetail Where CenterCode='"
                        + strCenterCode.trim() + "'";
            }
            dbpool.delete(strSQL);

            // 删除核算报表汇总表中的数据
            if (!strBranchCode.trim().equals("")) {
                // Summary rows store the detail row's F26 as their CenterCode. For that reason the
                // branch filter here tests CenterCode against the branch code.
                strSQL = "Delete From AccReportSummary Where "
                        + "CenterCode='" + strBranchCode.trim() + "'";
            } else {
                // With no branch, summary rows are cleared for every company flagged CenterFlag =
                // '1', not just strCenterCode.
                strSQL = "Delete From AccReportSummary Where "
                        + "CenterCode In (Select ComCode From PrpDcompany Where CenterFlag = '1')";
            }
            dbpool.delete(strSQL);

            // 提取账套
            strWherePart = " 1 = 1 ";
            // Every account book is processed. The strAccCode argument is overwritten by each
            // book's code, so the passed-in value is never used.
            blAccBook.query(dbpool, strWherePart, 0);
            iAccBookCount = blAccBook.getSize();
            if (iAccBookCount > 0) // 循环账套
            {
                for (m = 0; m < iAccBookCount; m++) {
                    // strAccCode comes from the book list and is put into the SQL text as read.
                    strAccCode = blAccBook.getArr(m).getAccBookCode();

                    // 确定出包括待查询账期的所有账期
                    strWherePart = " AccBookCode='"
                            + strAccCode
                            + "' And "
                            + "AccBookType='"
                            + strAccType
                            + "' And "
                            + "CenterCode='"
                            + strCenterCode
                            + "' And (AccMonthStat='3' Or AccMonthStat='4')"
                            + " Order By YearMonth ASC";
                    // initArr clears the results of the previous book before querying again, so
                    // getArr(0) always belongs to this book.
                    blAccMonthTrace.initArr();
                    blAccMonthTrace.query(dbpool, strWherePart, 0);
                    // A book with no closed periods (stat 3 or 4) is skipped entirely, and nothing
                    // is inserted for it.
                    if (blAccMonthTrace.getSize() > 0) {
                        // 将首月作为待查询的带初始结转账期
                        strYearMonthTmp = blAccMonthTrace.getArr(0)
                                .getYearMonth().trim();
                        // Rows come back sorted by YearMonth ascending, so index 0 is the earliest
                        // closed period. A period string is only ever lowered here, never raised.
                        if (strYearMonthTmp.compareTo(strYearMonth) < 0)
                            strYearMonth = strYearMonthTmp;
                        // These lowered values are not reset between books. A later book starts
                        // from whatever an earlier book left.
                        if (strYearMonthTmp.compareTo(strNCYearMonth) < 0)
                            strNCYearMonth = strYearMonthTmp;
                        if (strYearMonthTmp.compareTo(strSNYearMonth) < 0)
                            strSNYearMonth = strYearMonthTmp;

                        // 插入数据到AccReportDetail表
                        if (!strBranchCode.trim().equals("")) {
                            // The four period values select the current month, the year opening,
                            // the year-end code and the same month last year. AccReportDetail must
                            // have the same columns, in the same order, as AccDetailBalance,
                            // because of Select *.
                            strSQL = "Insert Into AccReportDetail"
                                    + " Select * From AccDetailBalance "
                                    + " Where " + "CenterCode='" + strCenterCode
                                    + "' AND " + "AccBookType='" + strAccType
                                    + "' And F26='" + strBranchCode
                                    + "' AND AccBookCode='" + strAccCode
                                    + "' AND (YearMonth='" + strYearMonth
                                    + "' Or YearMonth='" + strNCYearMonth
                                    + "' Or YearMonth='" + strYearMonthJS
                                    + "' Or YearMonth='" + strSNYearMonth
                                    + "')";
                        } else {
                            // Same copy as above without the F26 branch filter.
                            strSQL = "Insert Into AccReportDetail"
                                    + " Select * From AccDetailBalance "
                                    + " Where " + "CenterCode='" + strCenterCode
                                    + "' AND " + "AccBookType='" + strAccType
                                    + "' AND AccBookCode='" + strAccCode
                                    + "' AND (YearMonth='" + strYearMonth
                                    + "' Or YearMonth='" + strNCYearMonth
                                    + "' Or YearMonth='" + strYearMonthJS
                                    + "' Or YearMonth='" + strSNYearMonth
                                    + "')";
                        }
                        // Rows from AccDetailBalance and AccDetailBalTrace both land in
                        // AccReportDetail. If a key exists in both tables, it appears twice.
                        dbpool.insert(strSQL);

                        // 插入数据到AccReportDetail表
                        if (!strBranchCode.trim().equals("")) {
                            // The trace table is copied with the same filters, so the detail table
                            // holds balances and their trace rows together.
                            strSQL = "Insert Into AccReportDetail"
                                    + " Select * From AccDetailBalTrace "
                                    + " Where " + "CenterCode='" + strCenterCode
                                    + "' AND " + "AccBookType='" + strAccType
                                    + "' AND AccBookCode='" + strAccCode
                                    + "' And F26='" + strBranchCode
                                    + "' AND (YearMonth='" + strYearMonth
                                    + "' Or YearMonth='" + strNCYearMonth
                                    + "' Or YearMonth='" + strYearMonthJS
                                    + "' Or YearMonth='" + strSNYearMonth
                                    + "')";
                        } else {
                            strSQL = "Insert Into AccReportDetail"
                                    + " Select * From AccDetailBalTrace "
                                    + " Where " + "CenterCode='" + strCenterCode
                                    + "' AND " + "AccBookType='" + strAccType
                                    + "' AND AccBookCode='" + strAccCode
                                    + "' AND (YearMonth='" + strYearMonth
                                    + "' Or YearMonth='" + strNCYearMonth
                                    + "' Or YearMonth='" + strYearMonthJS
                                    + "' Or YearMonth='" + strSNYearMonth
                                    + "')";
                        }
                        // This is the second of the two inserts for the book. The summary build
                        // below reads the source tables again and does not read AccReportDetail.
                        dbpool.insert(strSQL);

                        // 循环经济核算明细账余额
                        if (!strBranchCode.trim().equals("")) { // 机构
                            // This filter repeats the detail insert filter, so the summary is
                            // built from the same rows that were copied.
                            strWherePart = " CenterCode='" + strCenterCode
                                    + "' AND " + "AccBookType='" + strAccType
                                    + "' AND " + "AccBookCode='" + strAccCode
                                    + "' AND " + "F26='" + strBranchCode
                                    + "' AND (YearMonth='" + strYearMonth
                                    + "' Or YearMonth='" + strNCYearMonth
                                    + "' Or YearMonth='" + strYearMonthJS
                                    + "' Or YearMonth='" + strSNYearMonth
                                    + "') Order By AccBookType,AccBookCode,ItemCode,DirectionIdx";
                        } else {
                            strWherePart = " CenterCode='" + strCenterCode
                                    + "' AND " + "AccBookType='" + strAccType
                                    + "' AND " + "AccBookCode='" + strAccCode
                                    + "' AND (YearMonth='" + strYearMonth
                                    + "' Or YearMonth='" + strNCYearMonth
                                    + "' Or YearMonth='" + strYearMonthJS
                                    + "' Or YearMonth='" + strSNYearMonth
                                    + "') Order By AccBookType,AccBookCode,ItemCode,DirectionIdx";
                        }

                        // The Order By only fixes the processing order. The totals do not depend
                        // on it, because rows with the same key are summed.
                        blAccDetailBalance.query(dbpool, strWherePart, 0);
                        if (blAccDetailBalance.getSize() > 0) {
                            // Each balance row is added into the summary at its own direction-item
                            // level, at every coarser level, and finally at the "00" total. One
                            // row therefore touches several summary rows.
                            for (i = 0; i < blAccDetailBalance.getSize(); i++) {
                                // 核算报表 管理
                                blAccReportSummary = new BLAccReportSummary();

                                // 方向项
                                String strDirectionIdxTmp = blAccDetailBalance
                                        .getArr(i).getDirectionIdx().trim();
                                // A row that is already at the total level "00" is treated as
                                // empty. It is posted once as "00" and the loop ends after one
                                // pass.
                                if (strDirectionIdxTmp.equals("00"))
                                    strDirectionIdxTmp = "";

                                bFlag = false;
                                // Each pass posts to one level and then shortens
                                // strDirectionIdxTmp. The loop ends after the pass in which it is
                                // empty, which is the "00" total.
                                while (!bFlag) {
                                    // An empty level is stored as "00", so the total row has a
                                    // non-empty DirectionIdx.
                                    if (strDirectionIdxTmp.equals("")) {
                                        strDirectionIdx1 = "00";
                                    } else {
                                        strDirectionIdx1 = strDirectionIdxTmp;
                                    }
                                    // 判断是否已经存在
                                    // 币别/分公司/账簿类型/账簿/年期/科目/方向项
                                    strWherePart = " CenterCode='"
                                            + blAccDetailBalance.getArr(i)
                                                    .getF26().trim()
                                            + "' AND "
                                            + "AccBookType='"
                                            + blAccDetailBalance.getArr(i)
                                                    .getAccBookType().trim()
                                            + "' AND "
                                            + "AccBookCode='"
                                            + blAccDetailBalance.getArr(i)
                                                    .getAccBookCode().trim()
                                            + "' AND " + "YearMonth='"
                                            + blAccDetailBalance.getArr(i)
                                                    .getYearMonth().trim()
                                            + "' AND " + "ItemCode='"
                                            + blAccDetailBalance.getArr(i)
                                                    .getItemCode().trim()
                                            + "' AND " + "DirectionIdx='"
                                            + strDirectionIdx1 + "'";
                                    // A fresh BLAccReportSummary is made for each source row. The
                                    // same object is reused for every level of that row, and each
                                    // query replaces its contents.
                                    blAccReportSummary.query(dbpool,
                                            strWherePart, 0);
                                    // 插入到核算报表临时汇总表
                                    if (blAccReportSummary.getSize() > 0) {
                                        // 表结构类
                                        dbAccReportSummary = new DBAccReportSummary();

                                        // 付值
                                        dbAccReportSummary
                                                .setCenterCode(blAccDetailBalance
                                                        .getArr(i).getF26()
                                                        .trim());
                                        // The key fields are written from the source row, so
                                        // update(dbpool) targets the row the lookup found.
                                        dbAccReportSummary
                                                .setAccBookType(blAccDetailBalance
                                                        .getArr(i)
                                                        .getAccBookType()
                                                        .trim());
                                        dbAccReportSummary
                                                .setAccBookCode(blAccDetailBalance
                                                        .getArr(i)
                                                        .getAccBookCode()
                                                        .trim());
                                        dbAccReportSummary
                                                .setYearMonth(blAccDetailBalance
                                                        .getArr(i)
                                                        .getYearMonth().trim());
                                        dbAccReportSummary
                                                .setItemCode(blAccDetailBalance
                                                        .getArr(i).getItemCode()
                                                        .trim());
                                        // The level written is the current roll-up level, not the
                                        // source row's own DirectionIdx.
                                        dbAccReportSummary
                                                .setDirectionIdx(strDirectionIdx1);
                                        // Rows built from the monthly balances are stored as
                                        // BalanceKind "3".
                                        dbAccReportSummary.setBalanceKind("3"); // 包含核销的余额
                                        dbAccReportSummary
                                                .setCurrency(blAccDetailBalance
                                                        .getArr(i).getCurrency()
                                                        .trim());

                                        // 借方
                                        dbAccReportSummary
                                                .setDebitSource(""
                                                        + (Double
                                                                .parseDouble(blAccDetailBalance
                                                                        .getArr(
                                                                                i)
                                                                        .getDebitSource()
                                                                        .trim()) + Double
                                                                .parseDouble(blAccReportSummary
                                                                        .getArr(
                                                                                0)
                                                                        .getDebitSource()
                                                                        .trim())));
                                        // 贷方
                                        dbAccReportSummary
                                                .setCreditSource(""
                                                        + (Double
                                                                .parseDouble(blAccDetailBalance
                                                                        .getArr(
                                                                                i)
                                                                        .getCreditSource()
                                                                        .trim()) + Double
                                                                .parseDouble(blAccReportSummary
                                                                        .getArr(
                                                                                0)
                                                                        .getCreditSource()
                                                                        .trim())));

                                        // 季借方
                                        dbAccReportSummary
                                                .setDebitSourceQuarter(""
                                                        + (Double
                                                                .parseDouble(blAccDetailBalance
                                                                        .getArr(
                                                                                i)
                                                                        .getDebitSourceQuarter()
                                                                        .trim()) + Double
                                                                .parseDouble(blAccReportSummary
                                                                        .getArr(
                                                                                0)
                                                                        .getDebitSourceQuarter()
                                                                        .trim())));
                                        // 季贷方
                                        dbAccReportSummary
                                                .setCreditSourceQuarte(""
                                                        + (Double
                                                                .parseDouble(blAccDetailBalance
                                                                        .getArr(
                                                                                i)
                                                                        .getCreditSourceQuarte()
                                                                        .trim()) + Double
                                                                .parseDouble(blAccReportSummary
                                                                        .getArr(
                                                                                0)
                                                                        .getCreditSourceQuarte()
                                                                        .trim())));
                                        // 年借方
                                        dbAccReportSummary
                                                .setDebitSourceYear(""
                                                        + (Double
                                                                .parseDouble(blAccDetailBalance
                                                                        .getArr(
                                                                                i)
                                                                        .getDebitSourceYear()
                                                                        .trim()) + Double
                                                                .parseDouble(blAccReportSummary
                                                                        .getArr(
                                                                                0)
                                                                        .getDebitSourceYear()
                                                                        .trim())));
                                        // 年贷方
                                        dbAccReportSummary
                                                .setCreditSourceYear(""
                                                        + (Double
                                                                .parseDouble(blAccDetailBalance
                                                                        .getArr(
                                                                                i)
                                                                        .getCreditSourceYear()
                                                                        .trim()) + Double
                                                                .parseDouble(blAccReportSummary
                                                                        .getArr(
                                                                                0)
                                                                        .getCreditSourceYear()
                                                                        .trim())));

                                        // 折本位币借方
                                        dbAccReportSummary
                                                .setDebitDest(""
                                                        + (Double
                                                                .parseDouble(blAccDetailBalance
                                                                        .getArr(
                                                                                i)
                                                                        .getDebitDest()
                                                                        .trim()) + Double
                                                                .parseDouble(blAccReportSummary
                                                                        .getArr(
                                                                                0)
                                                                        .getDebitDest()
                                                                        .trim())));
                                        // 折本位币贷方
                                        dbAccReportSummary
                                                .setCreditDest(""
                                                        + (Double
                                                                .parseDouble(blAccDetailBalance
                                                                        .getArr(
                                                                                i)
                                                                        .getCreditDest()
                                                                        .trim()) + Double
                                                                .parseDouble(blAccReportSummary
                                                                        .getArr(
                                                                                0)
                                                                        .getCreditDest()
                                                                        .trim())));

                                        // 季本位币借方
                                        dbAccReportSummary
                                                .setDebitDestQuarter(""
                                                        + (Double
                                                                .parseDouble(blAccDetailBalance
                                                                        .getArr(
                                                                                i)
                                                                        .getDebitDestQuarter()
                                                                        .trim()) + Double
                                                                .parseDouble(blAccReportSummary
                                                                        .getArr(
                                                                                0)
                                                                        .getDebitDestQuarter()
                                                                        .trim())));
                                        // 季本位币贷方
                                        dbAccReportSummary
                                                .setCreditDestQuarter(""
                                                        + (Double
                                                                .parseDouble(blAccDetailBalance
                                                                        .getArr(
                                                                                i)
                                                                        .getCreditDestQuarter()
                                                                        .trim()) + Double
                                                                .parseDouble(blAccReportSummary
                                                                        .getArr(
                                                                                0)
                                                                        .getCreditDestQuarter()
                                                                        .trim())));

                                        // 年本位币借方
                                        dbAccReportSummary
                                                .setDebitDestYear(""
                                                        + (Double
                                                                .parseDouble(blAccDetailBalance
                                                                        .getArr(
                                                                                i)
                                                                        .getDebitDestYear()
                                                                        .trim()) + Double
                                                                .parseDouble(blAccReportSummary
                                                                        .getArr(
                                                                                0)
                                                                        .getDebitDestYear()
                                                                        .trim())));
                                        // 年本位币贷方
                                        dbAccReportSummary
                                                .setCreditDestYear(""
                                                        + (Double
                                                                .parseDouble(blAccDetailBalance
                                                                        .getArr(
                                                                                i)
                                                                        .getCreditDestYear()
                                                                        .trim()) + Double
                                                                .parseDouble(blAccReportSummary
                                                                        .getArr(
                                                                                0)
                                                                        .getCreditDestYear()
                                                                        .trim())));

                                        // 期末源币余额,通过核算余额/借方余额/贷方余额计算
                                        dbAccReportSummary
                                                .setBalanceSource(""
                                                        + (Double
                                                                .parseDouble(blAccDetailBalance
                                                                        .getArr(
                                                                                i)
                                                                        .getBalanceSource()
                                                                        .trim()) + Double
                                                                .parseDouble(blAccReportSummary
                                                                        .getArr(
                                                                                0)
                                                                        .getBalanceSource()
                                                                        .trim())));
                                        // 期末本位币余额,通过核算余额/借方余额/贷方余额计算
                                        dbAccReportSummary
                                                .setBalanceDest(""
                                                        + (Double
                                                                .parseDouble(blAccDetailBalance
                                                                        .getArr(
                                                                                i)
                                                                        .getBalanceDest()
                                                                        .trim()) + Double
                                                                .parseDouble(blAccReportSummary
                                                                        .getArr(
                                                                                0)
                                                                        .getBalanceDest()
                                                                        .trim())));
                                        // 更新核算报表汇总表
                                        dbAccReportSummary.update(dbpool);

                                    } else {
                                        // 表结构类
                                        dbAccReportSummary = new DBAccReportSummary();

                                        // 付值
                                        dbAccReportSummary
                                                .setCenterCode(blAccDetailBalance
                                                        .getArr(i).getF26()
                                                        .trim());
                                        // First posting at this key: the amounts are copied from
                                        // the source row as strings, without parsing.
                                        dbAccReportSummary
                                                .setAccBookType(blAccDetailBalance
                                                        .getArr(i)
                                                        .getAccBookType()
                                                        .trim());
                                        dbAccReportSummary
                                                .setAccBookCode(blAccDetailBalance
                                                        .getArr(i)
                                                        .getAccBookCode()
                                                        .trim());
                                        dbAccReportSummary
                                                .setYearMonth(blAccDetailBalance
                                                        .getArr(i)
                                                        .getYearMonth().trim());
                                        dbAccReportSummary
                                                .setItemCode(blAccDetailBalance
                                                        .getArr(i).getItemCode()
                                                        .trim());
                                        dbAccReportSummary
                                                .setDirectionIdx(strDirectionIdx1);

                                        // The same "3" kind as the update branch, so a later row
                                        // with the same key is found by the lookup above.
                                        dbAccReportSummary.setBalanceKind("3"); // 包含核销的余额
                                        dbAccReportSummary
                                                .setCurrency(blAccDetailBalance
                                                        .getArr(i).getCurrency()
                                                        .trim());
                                        // 借方
                                        dbAccReportSummary
                                                .setDebitSource(blAccDetailBalance
                                                        .getArr(i)
                                                        .getDebitSource()
                                                        .trim());
                                        // 贷方
                                        dbAccReportSummary
                                                .setCreditSource(blAccDetailBalance
                                                        .getArr(i)
                                                        .getCreditSource()
                                                        .trim());
                                        // 季度借方
                                        dbAccReportSummary
                                                .setDebitSourceQuarter(blAccDetailBalance
                                                        .getArr(i)
                                                        .getDebitSourceQuarter()
                                                        .trim());
                                        // 季贷方
                                        dbAccReportSummary
                                                .setCreditSourceQuarte(blAccDetailBalance
                                                        .getArr(i)
                                                        .getCreditSourceQuarte()
                                                        .trim());
                                        // 年借方
                                        dbAccReportSummary
                                                .setDebitSourceYear(blAccDetailBalance
                                                        .getArr(i)
                                                        .getDebitSourceYear()
                                                        .trim());
                                        // 年贷方
                                        dbAccReportSummary
                                                .setCreditSourceYear(blAccDetailBalance
                                                        .getArr(i)
                                                        .getCreditSourceYear()
                                                        .trim());

                                        // 折本位币借方
                                        dbAccReportSummary
                                                .setDebitDest(blAccDetailBalance
                                                        .getArr(i).getDebitDest()
                                                        .trim());
                                        // 折本位币贷方
                                        dbAccReportSummary
                                                .setCreditDest(blAccDetailBalance
                                                        .getArr(i)
                                                        .getCreditDest().trim());

                                        // 季本位币借方
                                        dbAccReportSummary
                                                .setDebitDestQuarter(blAccDetailBalance
                                                        .getArr(i)
                                                        .getDebitDestQuarter()
                                                        .trim());
                                        // 季本位币贷方
                                        dbAccReportSummary
                                                .setCreditDestQuarter(blAccDetailBalance
                                                        .getArr(i)
                                                        .getCreditDestQuarter()
                                                        .trim());

                                        // 年本位币借方
                                        dbAccReportSummary
                                                .setDebitDestYear(blAccDetailBalance
                                                        .getArr(i)
                                                        .getDebitDestYear()
                                                        .trim());
                                        // 年本位币贷方
                                        dbAccReportSummary
                                                .setCreditDestYear(blAccDetailBalance
                                                        .getArr(i)
                                                        .getCreditDestYear()
                                                        .trim());

                                        // 期末源币余额,通过核算余额/借方余额/贷方余额计算
                                        dbAccReportSummary
                                                .setBalanceSource(blAccDetailBalance
                                                        .getArr(i)
                                                        .getBalanceSource()
                                                        .trim());
                                        // 期末本位币余额,通过核算余额/借方余额/贷方余额计算
                                        dbAccReportSummary
                                                .setBalanceDest(blAccDetailBalance
                                                        .getArr(i)
                                                        .getBalanceDest()
                                                        .trim());
                                        // 插入核算报表汇总表
                                        dbAccReportSummary.insert(dbpool);
                                    }
                                    // Roll-up step. For example, "01/02/03" has two slashes; the
                                    // count is reduced by one to 1, and the string is cut after
                                    // the slash that Str.getPos returns for 1. With one slash or
                                    // none, the count drops to 0 or below and the next pass posts
                                    // the "00" total.
                                    if (strDirectionIdxTmp.equals("")) {
                                        // 让出循环
                                        bFlag = true;
                                    } else {
                                        // 继续下钻
                                        iCount = 0;
                                        // This counts every '/' in the current level string.
                                        for (iAddress = 0; iAddress < strDirectionIdxTmp
                                                .length(); iAddress++) {
                                            if (strDirectionIdxTmp
                                                    .charAt(iAddress) == '/')
                                                iCount++;
                                        }
                                        // Without this decrement, the current level would be
                                        // posted again instead of its parent.
                                        iCount--; // 因最后一个没有"/",所以计数要减一
                                        if (iCount > 0) // 方向项至少要大于第一级，即至少有一个"/"
                                        {
                                            iAddress = Str.getPos(
                                                    strDirectionIdxTmp, "/",
                                                    iCount);
                                            // The kept prefix ends with the '/' at the position
                                            // Str.getPos returned, because of the +1.
                                            strDirectionIdxTmp = strDirectionIdxTmp
                                                    .substring(0,
                                                            iAddress + 1);
                                        } else // 方向项已经为第一级
                                        {
                                            // 切换到汇总余额
                                            strDirectionIdxTmp = "";
                                        }
                                    }
                                }
                            }
                        }

                        // 循环经济核算明细账轨迹余额
                        if (!strBranchCode.trim().equals("")) { // 机构
                            // The trace rows use the same filter as the balance rows, and they are
                            // rolled up into the same summary rows.
                            strWherePart = " CenterCode='" + strCenterCode
                                    + "' AND " + "AccBookType='" + strAccType
                                    + "' AND " + "AccBookCode='" + strAccCode
                                    + "' AND " + "F26='" + strBranchCode
                                    + "' AND (YearMonth='" + strYearMonth
                                    + "' Or YearMonth='" + strNCYearMonth
                                    + "' Or YearMonth='" + strYearMonthJS
                                    + "' Or YearMonth='" + strSNYearMonth
                                    + "') Order By AccBookType,AccBookCode,ItemCode,DirectionIdx";
                        } else {
                            strWherePart = " CenterCode='" + strCenterCode
                                    + "' AND " + "AccBookType='" + strAccType
                                    + "' AND " + "AccBookCode='" + strAccCode
                                    + "' AND (YearMonth='" + strYearMonth
                                    + "' Or YearMonth='" + strNCYearMonth
                                    + "' Or YearMonth='" + strYearMonthJS
                                    + "' Or YearMonth='" + strSNYearMonth
                                    + "') Order By AccBookType,AccBookCode,ItemCode,DirectionIdx";
                        }
                        // Running after the balance roll-up means trace amounts are added onto the
                        // summary rows the balances created, with the same "3" kind and key.
                        blAccDetailBalTrace.query(dbpool, strWherePart, 0);
                        if (blAccDetailBalTrace.getSize() > 0) {
                            for (i = 0; i < blAccDetailBalTrace.getSize(); i++) {
                                // 核算报表 管理
                                blAccReportSummary = new BLAccReportSummary();

                                // 方向项
                                String strDirectionIdxTmp = blAccDetailBalTrace
                                        .getArr(i).getDirectionIdx().trim();
                                // Same "00" handling as in the balance loop.
                                if (strDirectionIdxTmp.equals("00"))
                                    strDirectionIdxTmp = "";

                                bFlag = false;
                                // Same roll-up loop as for balances: one post per level, ending
                                // with "00".
                                while (!bFlag) {
                                    if (strDirectionIdxTmp.equals("")) {
                                        strDirectionIdx1 = "00";
                                    } else {
                                        strDirectionIdx1 = strDirectionIdxTmp;
                                    }

                                    // 判断是否已经存在 币别/分公司/账簿类型/账簿/年期/科目
                                    strWherePart = " CenterCode='"
                                            + blAccDetailBalTrace.getArr(i)
                                                    .getF26().trim()
                                            + "' And "
                                            + "AccBookType='"
                                            + blAccDetailBalTrace.getArr(i)
                                                    .getAccBookType().trim()
                                            + "' And "
                                            + "AccBookCode='"
                                            + blAccDetailBalTrace.getArr(i)
                                                    .getAccBookCode().trim()
                                            + "' And " + "YearMonth='"
                                            + blAccDetailBalTrace.getArr(i)
                                                    .getYearMonth().trim()
                                            + "' And " + "ItemCode='"
                                            + blAccDetailBalTrace.getArr(i)
                                                    .getItemCode().trim()
                                            + "' AND " + "DirectionIdx='"
                                            + strDirectionIdx1 + "'";
                                    // The query result replaces the previous level's result, so
                                    // getArr(0) is always the row for this level.
                                    blAccReportSummary.query(dbpool,
                                            strWherePart, 0);
                                    // 插入到核算报表临时汇总表
                                    if (blAccReportSummary.getSize() > 0) {
                                        // 表结构类
                                        dbAccReportSummary = new DBAccReportSummary();

                                        // 付值
                                        dbAccReportSummary
                                                .setCenterCode(blAccDetailBalTrace
                                                        .getArr(i).getF26()
                                                        .trim());
                                        dbAccReportSummary
                                                .setAccBookType(blAccDetailBalTrace
                                                        .getArr(i)
                                                        .getAccBookType()
                                                        .trim());
                                        dbAccReportSummary
                                                .setAccBookCode(blAccDetailBalTrace
                                                        .getArr(i)
                                                        .getAccBookCode()
                                                        .trim());
                                        dbAccReportSummary
                                                .setYearMonth(blAccDetailBalTrace
                                                        .getArr(i)
                                                        .getYearMonth().trim());
                                        dbAccReportSummary
                                                .setItemCode(blAccDetailBalTrace
                                                        .getArr(i).getItemCode()
                                                        .trim());
                                        dbAccReportSummary
                                                .setDirectionIdx(strDirectionIdx1);
                                        // Kind "3" matches the balance loop, which keeps the two
                                        // sources merged.
                                        dbAccReportSummary.setBalanceKind("3"); // 包含核销的余额
                                        dbAccReportSummary
                                                .setCurrency(blAccDetailBalTrace
                                                        .getArr(i).getCurrency()
                                                        .trim());

                                        // 借方
                                        dbAccReportSummary
                                                .setDebitSource(""
                                                        + (Double
                                                                .parseDouble(blAccDetailBalTrace
                                                                        .getArr(
                                                                                i)
                                                                        .getDebitSource()
                                                                        .trim()) + Double
                                                                .parseDouble(blAccReportSummary
                                                                        .getArr(
                                                                                0)
                                                                        .getDebitSource()
                                                                        .trim())));
                                        // 贷方
                                        dbAccReportSummary
                                                .setCreditSource(""
                                                        + (Double
                                                                .parseDouble(blAccDetailBalTrace
                                                                        .getArr(
                                                                                i)
                                                                        .getCreditSource()
                                                                        .trim()) + Double
                                                                .parseDouble(blAccReportSummary
                                                                        .getArr(
                                                                                0)
                                                                        .getCreditSource()
                                                                        .trim())));

                                        // 季借方
                                        dbAccReportSummary
                                                .setDebitSourceQuarter(""
                                                        + (Double
                                                                .parseDouble(blAccDetailBalTrace
                                                                        .getArr(
                                                                                i)
                                                                        .getDebitSourceQuarter()
                                                                        .trim()) + Double
                                                                .parseDouble(blAccReportSummary
                                                                        .getArr(
                                                                                0)
                                                                        .getDebitSourceQuarter()
                                                                        .trim())));
                                        // 季贷方
                                        dbAccReportSummary
                                                .setCreditSourceQuarte(""
                                                        + (Double
                                                                .parseDouble(blAccDetailBalTrace
                                                                        .getArr(
                                                                                i)
                                                                        .getCreditSourceQuarte()
                                                                        .trim()) + Double
                                                                .parseDouble(blAccReportSummary
                                                                        .getArr(
                                                                                0)
                                                                        .getCreditSourceQuarte()
                                                                        .trim())));
                                        // 年借方
                                        dbAccReportSummary
                                                .setDebitSourceYear(""
                                                        + (Double
                                                                .parseDouble(blAccDetailBalTrace
                                                                        .getArr(
                                                                                i)
                                                                        .getDebitSourceYear()
                                                                        .trim()) + Double
                                                                .parseDouble(blAccReportSummary
                                                                        .getArr(
                                                                                0)
                                                                        .getDebitSourceYear()
                                                                        .trim())));
                                        // 年贷方
                                        dbAccReportSummary
                                                .setCreditSourceYear(""
                                                        + (Double
                                                                .parseDouble(blAccDetailBalTrace
                                                                        .getArr(
                                                                                i)
                                                                        .getCreditSourceYear()
                                                                        .trim()) + Double
                                                                .parseDouble(blAccReportSummary
                                                                        .getArr(
                                                                                0)
                                                                        .getCreditSourceYear()
                                                                        .trim())));

                                        // 折本位币借方
                                        dbAccReportSummary
                                                .setDebitDest(""
                                                        + (Double
                                                                .parseDouble(blAccDetailBalTrace
                                                                        .getArr(
                                                                                i)
                                                                        .getDebitDest()
                                                                        .trim()) + Double
                                                                .parseDouble(blAccReportSummary
                                                                        .getArr(
                                                                                0)
                                                                        .getDebitDest()
                                                                        .trim())));
                                        // 折本位币贷方
                                        dbAccReportSummary
                                                .setCreditDest(""
                                                        + (Double
                                                                .parseDouble(blAccDetailBalTrace
                                                                        .getArr(
                                                                                i)
                                                                        .getCreditDest()
                                                                        .trim()) + Double
                                                                .parseDouble(blAccReportSummary
                                                                        .getArr(
                                                                                0)
                                                                        .getCreditDest()
                                                                        .trim())));

                                        // 季本位币借方
                                        dbAccReportSummary
                                                .setDebitDestQuarter(""
                                                        + (Double
                                                                .parseDouble(blAccDetailBalTrace
                                                                        .getArr(
                                                                                i)
                                                                        .getDebitDestQuarter()
                                                                        .trim()) + Double
                                                                .parseDouble(blAccReportSummary
                                                                        .getArr(
                                                                                0)
                                                                        .getDebitDestQuarter()
                                                                        .trim())));
                                        // 季本位币贷方
                                        dbAccReportSummary
                                                .setCreditDestQuarter(""
                                                        + (Double
                                                                .parseDouble(blAccDetailBalTrace
                                                                        .getArr(
                                                                                i)
                                                                        .getCreditDestQuarter()
                                                                        .trim()) + Double
                                                                .parseDouble(blAccReportSummary
                                                                        .getArr(
                                                                                0)
                                                                        .getCreditDestQuarter()
                                                                        .trim())));

                                        // 年本位币借方
                                        dbAccReportSummary
                                                .setDebitDestYear(""
                                                        + (Double
                                                                .parseDouble(blAccDetailBalTrace
                                                                        .getArr(
                                                                                i)
                                                                        .getDebitDestYear()
                                                                        .trim()) + Double
                                                                .parseDouble(blAccReportSummary
                                                                        .getArr(
                                                                                0)
                                                                        .getDebitDestYear()
                                                                        .trim())));
                                        // 年本位币贷方
                                        dbAccReportSummary
                                                .setCreditDestYear(""
                                                        + (Double
                                                                .parseDouble(blAccDetailBalTrace
                                                                        .getArr(
                                                                                i)
                                                                        .getCreditDestYear()
                                                                        .trim()) + Double
                                                                .parseDouble(blAccReportSummary
                                                                        .getArr(
                                                                                0)
                                                                        .getCreditDestYear()
                                                                        .trim())));

                                        // 期末源币余额,通过核算余额/借方余额/贷方余额计算
                                        dbAccReportSummary
                                                .setBalanceSource(""
                                                        + (Double
                                                                .parseDouble(blAccDetailBalTrace
                                                                        .getArr(
                                                                                i)
                                                                        .getBalanceSource()
                                                                        .trim()) + Double
                                                                .parseDouble(blAccReportSummary
                                                                        .getArr(
                                                                                0)
                                                                        .getBalanceSource()
                                                                        .trim())));
                                        // 期末本位币余额,通过核算余额/借方余额/贷方余额计算
                                        dbAccReportSummary
                                                .setBalanceDest(""
                                                        + (Double
                                                                .parseDouble(blAccDetailBalTrace
                                                                        .getArr(
                                                                                i)
                                                                        .getBalanceDest()
                                                                        .trim()) + Double
                                                                .parseDouble(blAccReportSummary
                                                                        .getArr(
                                                                                0)
                                                                        .getBalanceDest()
                                                                        .trim())));
                                        // 更新核算报表汇总表
                                        dbAccReportSummary.update(dbpool);
                                    } else {
                                        // 表结构类
                                        dbAccReportSummary = new DBAccReportSummary();

                                        // 付值
                                        dbAccReportSummary
                                                .setCenterCode(blAccDetailBalTrace
                                                        .getArr(i).getF26()
                                                        .trim());
                                        dbAccReportSummary
                                                .setAccBookType(blAccDetailBalTrace
                                                        .getArr(i)
                                                        .getAccBookType()
                                                        .trim());
                                        dbAccReportSummary
                                                .setAccBookCode(blAccDetailBalTrace
                                                        .getArr(i)
                                                        .getAccBookCode()
                                                        .trim());
                                        dbAccReportSummary
                                                .setYearMonth(blAccDetailBalTrace
                                                        .getArr(i)
                                                        .getYearMonth().trim());
                                        dbAccReportSummary
                                                .setItemCode(blAccDetailBalTrace
                                                        .getArr(i).getItemCode()
                                                        .trim());
                                        dbAccReportSummary
                                                .setDirectionIdx(strDirectionIdx1);
                                        // A new key is inserted with kind "3".
                                        dbAccReportSummary.setBalanceKind("3"); // 包含核销的余额
                                        dbAccReportSummary
                                                .setCurrency(blAccDetailBalTrace
                                                        .getArr(i).getCurrency()
                                                        .trim());
                                        // 借方
                                        dbAccReportSummary
                                                .setDebitSource(blAccDetailBalTrace
                                                        .getArr(i)
                                                        .getDebitSource()
                                                        .trim());
                                        // 贷方
                                        dbAccReportSummary
                                                .setCreditSource(blAccDetailBalTrace
                                                        .getArr(i)
                                                        .getCreditSource()
                                                        .trim());
                                        // 季度借方
                                        dbAccReportSummary
                                                .setDebitSourceQuarter(blAccDetailBalTrace
                                                        .getArr(i)
                                                        .getDebitSourceQuarter()
                                                        .trim());
                                        // 季贷方
                                        dbAccReportSummary
                                                .setCreditSourceQuarte(blAccDetailBalTrace
                                                        .getArr(i)
                                                        .getCreditSourceQuarte()
                                                        .trim());
                                        // 年借方
                                        dbAccReportSummary
                                                .setDebitSourceYear(blAccDetailBalTrace
                                                        .getArr(i)
                                                        .getDebitSourceYear()
                                                        .trim());
                                        // 年贷方
                                        dbAccReportSummary
                                                .setCreditSourceYear(blAccDetailBalTrace
                                                        .getArr(i)
                                                        .getCreditSourceYear()
                                                        .trim());

                                        // 折本位币借方
                                        dbAccReportSummary
                                                .setDebitDest(blAccDetailBalTrace
                                                        .getArr(i).getDebitDest()
                                                        .trim());
                                        // 折本位币贷方
                                        dbAccReportSummary
                                                .setCreditDest(blAccDetailBalTrace
                                                        .getArr(i)
                                                        .getCreditDest().trim());

                                        // 季本位币借方
                                        dbAccReportSummary
                                                .setDebitDestQuarter(blAccDetailBalTrace
                                                        .getArr(i)
                                                        .getDebitDestQuarter()
                                                        .trim());
                                        // 季本位币贷方
                                        dbAccReportSummary
                                                .setCreditDestQuarter(blAccDetailBalTrace
                                                        .getArr(i)
                                                        .getCreditDestQuarter()
                                                        .trim());

                                        // 年本位币借方
                                        dbAccReportSummary
                                                .setDebitDestYear(blAccDetailBalTrace
                                                        .getArr(i)
                                                        .getDebitDestYear()
                                                        .trim());
                                        // 年本位币贷方
                                        dbAccReportSummary
                                                .setCreditDestYear(blAccDetailBalTrace
                                                        .getArr(i)
                                                        .getCreditDestYear()
                                                        .trim());

                                        // 源币余额
                                        dbAccReportSummary
                                                .setBalanceSource(blAccDetailBalTrace
                                                .getArr(i).getBalanceSource()
                                                        .trim());
                                        // 折本位币余额
                                        dbAccReportSummary
                                                .setBalanceDest(blAccDetailBalTrace
                                                        .getArr(i)
                                                        .getBalanceDest()
                                                        .trim());
                                        // 插入核算报表汇总表
                                        dbAccReportSummary.insert(dbpool);
                                    }
                                    // Same parent-level step as in the balance loop.
                                    if (strDirectionIdxTmp.equals("")) {
                                        // 让出循环
                                        bFlag = true;
                                    } else {
                                        // 继续下钻
                                        iCount = 0;
                                        for (iAddress = 0; iAddress < strDirectionIdxTmp
                                                .length(); iAddress++) {
                                            if (strDirectionIdxTmp
                                                    .charAt(iAddress) == '/')
                                                iCount++;
                                        }
                                        // The decrement has the same reason as in the balance
                                        // loop: otherwise the same level would repeat.
                                        iCount--; // 因最后一个没有"/",所以计数要减一
                                        if (iCount > 0) // 方向项至少要大于第一级，即至少有一个"/"
                                        {
                                            iAddress = Str.getPos(
                                                    strDirectionIdxTmp, "/",
                                                    iCount);
                                            strDirectionIdxTmp = strDirectionIdxTmp
                                                    .substring(0,
                                                            iAddress + 1);
                                        } else // 方向项已经为第一级
                                        {
                                            // 切换到汇总余额
                                            strDirectionIdxTmp = "";
                                        }
                                    }
                                }
                            }
                        }

                        // 如果当前期间为年度结束期间,再进行年度科目余额表的拼装
                        strWherePart = " CenterCode='" + strCenterCode
                                + "' AND " + "AccBookType='" + strAccType
                                + "' AND " + "AccBookCode='" + strAccCode
                                + "' AND (YearMonth='" + strNCYearMonth
                                + "' OR YearMonth='" + strYearMonthJS + "')";
                        // This checks whether the book has a month trace for the year opening or
                        // the year-end code. Only when it has neither is the opening balance taken
                        // from initial carry-forward periods.
                        if (dbAccMonthTrace.getCount(dbpool, strWherePart) == 0) {
                            // 改由如果当前期间为初始化结转期间,再进行期初科目余额表的拼装
                            // 提取最早的初始化结转期间余额
                            strWherePart = " CenterCode='" + strCenterCode
                                    + "' AND " + "AccBookType='" + strAccType
                                    + "' AND " + "AccBookCode='" + strAccCode
                                    + "' AND " + "AccMonthStat='2'";
                            // initArr clears the closed-period list read earlier for this book
                            // before it is reused for the stat '2' query.
                            blAccMonthTrace.initArr();
                            blAccMonthTrace.query(dbpool, strWherePart, 0);

                            // With no stat '2' period, the book has never been initialised. The
                            // UserException below then aborts the run, and the remaining books are
                            // not processed.
                            if (blAccMonthTrace.getSize() > 0) // 以最早的初始化结转账期为期初
                            {
                                // 提取期初帐期
                                for (i = 0; i < blAccMonthTrace.getSize(); i++) {
                                    // The book code is taken from the trace row, but that row was
                                    // filtered by strAccCode, so it is the same book.
                                    strWherePart = " CenterCode='"
                                            + strCenterCode
                                            + "' AND "
                                            + "AccBookType='"
                                            + strAccType
                                            + "' AND "
                                            + "AccBookCode='"
                                            + blAccMonthTrace.getArr(i)
                                                    .getAccBookCode().trim()
                                            + "' AND "
                                            + "YearMonth='"
                                            + blAccMonthTrace.getArr(i)
                                                    .getYearMonth().trim()
                                            + "' Order By AccBookType,AccBookCode,ItemCode,DirectionIdx";
                                    // This reuses blAccDetailBalTrace. The earlier trace results
                                    // for this book are no longer needed at this point.
                                    blAccDetailBalTrace.query(dbpool,
                                            strWherePart, 0);

                                    if (blAccDetailBalTrace.getSize() > 0) {
                                        // Uses j, because i is the index of the carry-forward
                                        // periods in the loop above.
                                        for (j = 0; j < blAccDetailBalTrace
                                                .getSize(); j++) {
                                            // 核算报表 管理
                                            blAccReportSummary = new BLAccReportSummary();

                                            // 方向项
                                            String strDirectionIdxTmp = blAccDetailBalTrace
                                                    .getArr(j)
                                                    .getDirectionIdx().trim();
                                            // Same "00" handling as in the main loops.
                                            if (strDirectionIdxTmp
                                                    .equals("00"))
                                                strDirectionIdxTmp = "";

                                            bFlag = false;
                                            while (!bFlag) {
                                                if (strDirectionIdxTmp
                                                        .equals("")) {
                                                    strDirectionIdx1 = "00";
                                                } else {
                                                    strDirectionIdx1 = strDirectionIdxTmp;
                                                }

                                                // 判断是否已经存在
                                                // 币别/分公司/账簿类型/账簿/年期/科目
                                                strWherePart = " CenterCode='"
                                                        + blAccDetailBalTrace
                                                                .getArr(j)
                                                                .getF26()
                                                                .trim()
                                                        + "' And "
                                                        + "AccBookType='"
                                                        + blAccDetailBalTrace
                                                                .getArr(j)
                                                                .getAccBookType()
                                                                .trim()
                                                        + "' And "
                                                        + "AccBookCode='"
                                                        + blAccDetailBalTrace
                                                                .getArr(j)
                                                                .getAccBookCode()
                                                                .trim()
                                                        + "' And "
                                                        + "YearMonth='"
                                                        + blAccDetailBalTrace
                                                                .getArr(j)
                                                                .getYearMonth()
                                                                .trim()
                                                        + "' And "
                                                        + "ItemCode='"
                                                        + blAccDetailBalTrace
                                                                .getArr(j)
                                                                .getItemCode()
                                                                .trim()
                                                        + "' AND "
                                                        + "DirectionIdx='"
                                                        + strDirectionIdx1
                                                        + "' And "
                                                        + "BalanceKind='1'";

                                                // Found rows are summed and missing ones are
                                                // inserted, the same as in the main loops but with
                                                // kind "1".
                                                blAccReportSummary.query(dbpool,
                                                        strWherePart, 0);
                                                // 插入到核算报表临时汇总表
                                                if (blAccReportSummary.getSize() > 0) {
                                                    // 表结构类
                                                    dbAccReportSummary = new DBAccReportSummary();

                                                    // 付值
                                                    dbAccReportSummary
                                                            .setCenterCode(blAccDetailBalTrace
                                                                    .getArr(j)
                                                                    .getF26()
                                                                    .trim());
                                                    dbAccReportSummary
                                                            .setAccBookType(blAccDetailBalTrace
                                                                    .getArr(j)
                                                                    .getAccBookType()
                                                                    .trim());
                                                    dbAccReportSummary
                                                            .setAccBookCode(blAccDetailBalTrace
                                                                    .getArr(j)
                                                                    .getAccBookCode()
                                                                    .trim());
                                                    dbAccReportSummary
                                                            .setYearMonth(blAccDetailBalTrace
                                                                    .getArr(j)
                                                                    .getYearMonth()
                                                                    .trim());
                                                    dbAccReportSummary
                                                            .setItemCode(blAccDetailBalTrace
                                                                    .getArr(j)
                                                                    .getItemCode()
                                                                    .trim());
                                                    dbAccReportSummary
                                                            .setDirectionIdx(strDirectionIdx1);
                                                    // Kind "1" must match the lookup key above.
                                                    // Otherwise the next row with the same key would
                                                    // insert a duplicate instead of summing.
                                                    dbAccReportSummary
                                                            .setBalanceKind("1");
                                                    dbAccReportSummary
                                                            .setCurrency(blAccDetailBalTrace
                                                                    .getArr(j)
                                                                    .getCurrency()
                                                                    .trim());

                                                    // 借方
                                                    dbAccReportSummary
                                                            .setDebitSource(""
                                                                    + (Double
                                                                            .parseDouble(blAccDetailBalTrace
                                                                                    .getArr(
                                                                                            j)
                                                                                    .getDebitSource()
                                                                                    .trim()) + Double
                                                                            .parseDouble(blAccReportSummary
                                                                                    .getArr(
                                                                                            0)
                                                                                    .getDebitSource()
                                                                                    .trim())));
                                                    // 贷方
                                                    dbAccReportSummary
                                                            .setCreditSource(""
                                                                    + (Double
                                                                            .parseDouble(blAccDetailBalTrace
                                                                                    .getArr(
                                                                                            j)
                                                                                    .getCreditSource()
                                                                                    .trim()) + Double
                                                                            .parseDouble(blAccReportSummary
                                                                                    .getArr(
                                                                                            0)
                                                                                    .getCreditSource()
                                                                                    .trim())));

                                                    // 季借方
                                                    dbAccReportSummary
                                                            .setDebitSourceQuarter(""
                                                                    + (Double
                                                                            .parseDouble(blAccDetailBalTrace
                                                                                    .getArr(
                                                                                            j)
                                                                                    .getDebitSourceQuarter()
                                                                                    .trim()) + Double
                                                                            .parseDouble(blAccReportSummary
                                                                                    .getArr(
                                                                                            0)
                                                                                    .getDebitSourceQuarter()
                                                                                    .trim())));
                                                    // 季贷方
                                                    dbAccReportSummary
                                                            .setCreditSourceQuarte(""
                                                                    + (Double
                                                                            .parseDouble(blAccDetailBalTrace
                                                                                    .getArr(
                                                                                            j)
                                                                                    .getCreditSourceQuarte()
                                                                                    .trim()) + Double
                                                                            .parseDouble(blAccReportSummary
                                                                                    .getArr(
                                                                                            0)
                                                                                    .getCreditSourceQuarte()
                                                                                    .trim())));
                                                    // 年借方
                                                    dbAccReportSummary
                                                            .setDebitSourceYear(""
                                                                    + (Double
                                                                            .parseDouble(blAccDetailBalTrace
                                                                                    .getArr(
                                                                                            j)
                                                                                    .getDebitSourceYear()
                                                                                    .trim()) + Double
                                                                            .parseDouble(blAccReportSummary
                                                                                    .getArr(
                                                                                            0)
                                                                                    .getDebitSourceYear()
                                                                                    .trim())));
                                                    // 年贷方
                                                    dbAccReportSummary
                                                            .setCreditSourceYear(""
                                                                    + (Double
                                                                            .parseDouble(blAccDetailBalTrace
                                                                                    .getArr(
                                                                                            j)
                                                                                    .getCreditSourceYear()
                                                                                    .trim()) + Double
                                                                            .parseDouble(blAccReportSummary
                                                                                    .getArr(
                                                                                            0)
                                                                                    .getCreditSourceYear()
                                                                                    .trim())));

                                                    // 折本位币借方
                                                    dbAccReportSummary
                                                            .setDebitDest(""
                                                                    + (Double
                                                                            .parseDouble(blAccDetailBalTrace
                                                                                    .getArr(
                                                                                            j)
                                                                                    .getDebitDest()
                                                                                    .trim()) + Double
                                                                            .parseDouble(blAccReportSummary
                                                                                    .getArr(
                                                                                            0)
                                                                                    .getDebitDest()
                                                                                    .trim())));
                                                    // 折本位币贷方
                                                    dbAccReportSummary
                                                            .setCreditDest(""
                                                                    + (Double
                                                                            .parseDouble(blAccDetailBalTrace
                                                                                    .getArr(
                                                                                            j)
                                                                                    .getCreditDest()
                                                                                    .trim()) + Double
                                                                            .parseDouble(blAccReportSummary
                                                                                    .getArr(
                                                                                            0)
                                                                                    .getCreditDest()
                                                                                    .trim())));

                                                    // 季本位币借方
                                                    dbAccReportSummary
                                                            .setDebitDestQuarter(""
                                                                    + (Double
                                                                            .parseDouble(blAccDetailBalTrace
                                                                                    .getArr(
                                                                                            j)
                                                                                    .getDebitDestQuarter()
                                                                                    .trim()) + Double
                                                                            .parseDouble(blAccReportSummary
                                                                                    .getArr(
                                                                                            0)
                                                                                    .getDebitDestQuarter()
                                                                                    .trim())));
                                                    // 季本位币贷方
                                                    dbAccReportSummary
                                                            .setCreditDestQuarter(""
                                                                    + (Double
                                                                            .parseDouble(blAccDetailBalTrace
                                                                                    .getArr(
                                                                                            j)
                                                                                    .getCreditDestQuarter()
                                                                                    .trim()) + Double
                                                                            .parseDouble(blAccReportSummary
                                                                                    .getArr(
                                                                                            0)
                                                                                    .getCreditDestQuarter()
                                                                                    .trim())));
                                                    // 年本位币借方
                                                    dbAccReportSummary
                                                            .setDebitDestYear(""
                                                                    + (Double
                                                                            .parseDouble(blAccDetailBalTrace
                                                                                    .getArr(
                                                                                            j)
                                                                                    .getDebitDestYear()
                                                                                    .trim()) + Double
                                                                            .parseDouble(blAccReportSummary
                                                                                    .getArr(
                                                                                            0)
                                                                                    .getDebitDestYear()
                                                                                    .trim())));
                                                    // 年本位币贷方
                                                    dbAccReportSummary
                                                            .setCreditDestYear(""
                                                                    + (Double
                                                                            .parseDouble(blAccDetailBalTrace
                                                                                    .getArr(
                                                                                            j)
                                                                                    .getCreditDestYear()
                                                                                    .trim()) + Double
                                                                            .parseDouble(blAccReportSummary
                                                                                    .getArr(
                                                                                            0)
                                                                                    .getCreditDestYear()
                                                                                    .trim())));
                                                    // 期末源币余额
                                                    dbAccReportSummary
                                                            .setBalanceSource(""
                                                                    + (Double
                                                                            .parseDouble(blAccDetailBalTrace
                                                                                    .getArr(
                                                                                            j)
                                                                                    .getBalanceSource()
                                                                                    .trim()) + Double
                                                                            .parseDouble(blAccReportSummary
                                                                                    .getArr(
                                                                                            0)
                                                                                    .getBalanceSource()
                                                                                    .trim())));
                                                    // 期末本位币余额
                                                    dbAccReportSummary
                                                            .setBalanceDest(""
                                                                    + (Double
                                                                            .parseDouble(blAccDetailBalTrace
                                                                                    .getArr(
                                                                                            j)
                                                                                    .getBalanceDest()
                                                                                    .trim()) + Double
                                                                            .parseDouble(blAccReportSummary
                                                                                    .getArr(
                                                                                            0)
                                                                                    .getBalanceDest()
                                                                                    .trim())));

                                                    // 更新核算报表汇总表
                                                    dbAccReportSummary
                                                            .update(dbpool);

                                                } else {
                                                    // 表结构类
                                                    dbAccReportSummary = new DBAccReportSummary();

                                                    // 付值
                                                    dbAccReportSummary
                                                            .setCenterCode(blAccDetailBalTrace
                                                                    .getArr(j)
                                                                    .getF26()
                                                                    .trim());
                                                    dbAccReportSummary
                                                            .setAccBookType(blAccDetailBalTrace
                                                                    .getArr(j)
                                                                    .getAccBookType()
                                                                    .trim());
                                                    dbAccReportSummary
                                                            .setAccBookCode(blAccDetailBalTrace
                                                                    .getArr(j)
                                                                    .getAccBookCode()
                                                                    .trim());
                                                    dbAccReportSummary
                                                            .setYearMonth(blAccDetailBalTrace
                                                                    .getArr(j)
                                                                    .getYearMonth()
                                                                    .trim());
                                                    dbAccReportSummary
                                                            .setItemCode(blAccDetailBalTrace
                                                                    .getArr(j)
                                                                    .getItemCode()
                                                                    .trim());
                                                    dbAccReportSummary
                                                            .setDirectionIdx(strDirectionIdx1);
                                                    // The first posting of an opening row is also kind
                                                    // "1".
                                                    dbAccReportSummary
                                                            .setBalanceKind("1");
                                                    dbAccReportSummary
                                                            .setCurrency(blAccDetailBalTrace
                                                                    .getArr(j)
                                                                    .getCurrency()
                                                                    .trim());
                                                    // Amounts are copied as strings without parsing, as
                                                    // in the other insert branches.
                                                    dbAccReportSummary
                                                            .setDebitSource(blAccDetailBalTrace
                                                                    .getArr(j)
                                                                    .getDebitSource()
                                                                    .trim());
                                                    dbAccReportSummary
                                                            .setCreditSource(blAccDetailBalTrace
                                                                    .getArr(j)
                                                                    .getCreditSource()
                                                                    .trim());
                                                    dbAccReportSummary
                                                            .setDebitSourceQuarter(blAccDetailBalTrace
                                                                    .getArr(j)
                                                                    .getDebitSourceQuarter()
                                                                    .trim());
                                                    dbAccReportSummary
                                                            .setCreditSourceQuarte(blAccDetailBalTrace
                                                                    .getArr(j)
                                                                    .getCreditSourceQuarte()
                                                                    .trim());
                                                    dbAccReportSummary
                                                            .setDebitSourceYear(blAccDetailBalTrace
                                                                    .getArr(j)
                                                                    .getDebitSourceYear()
                                                                    .trim());
                                                    dbAccReportSummary
                                                            .setCreditSourceYear(blAccDetailBalTrace
                                                                    .getArr(j)
                                                                    .getCreditSourceYear()
                                                                    .trim());
                                                    dbAccReportSummary
                                                            .setDebitDest(blAccDetailBalTrace
                                                                    .getArr(j)
                                                                    .getDebitDest()
                                                                    .trim());
                                                    dbAccReportSummary
                                                            .setCreditDest(blAccDetailBalTrace
                                                                    .getArr(j)
                                                                    .getCreditDest()
                                                                    .trim());
                                                    dbAccReportSummary
                                                            .setDebitDestQuarter(blAccDetailBalTrace
                                                                    .getArr(j)
                                                                    .getDebitDestQuarter()
                                                                    .trim());
                                                    dbAccReportSummary
                                                            .setCreditDestQuarter(blAccDetailBalTrace
                                                                    .getArr(j)
                                                                    .getCreditDestQuarter()
                                                                    .trim());
                                                    dbAccReportSummary
                                                            .setDebitDestYear(blAccDetailBalTrace
                                                                    .getArr(j)
                                                                    .getDebitDestYear()
                                                                    .trim());
                                                    dbAccReportSummary
                                                            .setCreditDestYear(blAccDetailBalTrace
                                                                    .getArr(j)
                                                                    .getCreditDestYear()
                                                                    .trim());
                                                    dbAccReportSummary
                                                            .setBalanceSource(blAccDetailBalTrace
                                                                    .getArr(j)
                                                                    .getBalanceSource()
                                                                    .trim());
                                                    dbAccReportSummary
                                                            .setBalanceDest(blAccDetailBalTrace
                                                                    .getArr(j)
                                                                    .getBalanceDest()
                                                                    .trim());
                                                    // 插入核算报表汇总表
                                                    dbAccReportSummary
                                                            .insert(dbpool);
                                                }

                                                // Same roll-up to coarser levels, ending in "00".
                                                if (strDirectionIdxTmp
                                                        .equals("")) {
                                                    // 让出循环
                                                    bFlag = true;
                                                } else {
                                                    // 继续下钻
                                                    iCount = 0;
                                                    for (iAddress = 0; iAddress < strDirectionIdxTmp
                                                            .length(); iAddress++) {
                                                        if (strDirectionIdxTmp
                                                                .charAt(iAddress) == '/')
                                                            iCount++;
                                                    }
                                                    // The count is reduced by one so the string is
                                                    // shortened to its parent level.
                                                    iCount--; // 因最后一个没有"/",所以计数要减一
                                                    if (iCount > 0) // 方向项至少要大于第一级，即至少有一个"/"
                                                    {
                                                        iAddress = Str
                                                                .getPos(
                                                                        strDirectionIdxTmp,
                                                                        "/",
                                                                        iCount);
                                                        strDirectionIdxTmp = strDirectionIdxTmp
                                                                .substring(
                                                                        0,
                                                                        iAddress + 1);
                                                    } else // 方向项已经为第一级
                                                    {
                                                        // 切换到汇总余额
                                                        strDirectionIdxTmp = "";
                                                    }
                                                }
                                            }

                                        }
                                    }
                                }
                            } else {
                                // 账套尚未初始化
                                throw new UserException(-98, -1131,
                                        "BLAccReportPrint.prepareData()",
                                        "\u8be5\u6838\u7b97\u5355\u4f4d\u8fd8\u6ca1\u6709\u8d26\u5957\u8fdb\u884c\u8fc7\u521d\u59cb\u5316\uff0c\u8bf7\u5148\u521d\u59cb\u5316!");
                            }
                        }
                    }
                }

            }
        } catch (UserException ue) {
            // Each caught exception is logged only at debug level and then rethrown unchanged.
            // Callers see the original exception type.
            if (logger.isDebugEnabled()) {
                logger.debug(
                        "prepareData(DbPool, String, String, String, String, String) - "
                                + ue.getErrorMessage());
            }
            throw ue;
        } catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug(
                        "prepareData(DbPool, String, String, String, String, String) - "
                                + se.getMessage());
            }
            throw se;
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug(
                        "prepareData(DbPool, String, String, String, String, String) - "
                                + e.getMessage());
            }
            throw e;
        }
    }

    /**
     * Doubles each single quote so a value stays inside its SQL string literal. For example, "a'b"
     * becomes "a''b". Null is returned as null.
     */
    private static String escapeSqlString(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("'", "''");
    }
}
