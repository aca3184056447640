package com.sylarix.account.blsvr;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Balance lookups over AccArticleBalance for printed reports. Every method sums matching rows and
 * returns the result as a decimal string. The ...S methods filter on one currency and read the
 * Source columns. The ...D methods have no currency filter and read the Dest columns, so they add
 * rows of all currencies together.
 */
public class BLAccReportPrintSingleton {
    private static final Log logger = LogFactory.getLog(BLAccReportPrintSingleton.class);

    /**
     * 取得部门科目余额（单位：外币金额）
     *
     * @param dbpool     数据库连接
     * @param iCenterCode  核算主体
     * @param iAccBookType  科目方案代码
     * @param iAccBookCode  账簿代码
     * @param iItemCode     科目代码
     * @param iDirectionIdx 借贷方向代码
     * @param iArticleDept     部门辅助代码
     * @param iYearMonth    统计年月
     * @param iCurrency     币种
     * @return 部门科目余额
     */
    public String getDeptItemBalanceYearS(DbPool dbpool, String iCenterCode, String iAccBookType, String iAccBookCode,
                                           String iItemCode, String iDirectionIdx, String iArticleDept, String iYearMonth,
                                           String iCurrency) throws
        SQLException, UserException, Exception {
        // Stays empty only if the query returns no row. An aggregate without GROUP BY always
        // yields one row, so in practice this is overwritten.
        String strData = "";
        StringBuffer sqlBuffer = new StringBuffer();
        String strSQL = "";
        try {
            // Names the column that iArticleDept is compared against in the last condition. It is
            // built into the SQL text as is, not passed through quoteLiteral.
            String strArticlePos = this.transArticleCode(iArticleDept);

            sqlBuffer.append(" Select Sum(BalanceSource) As BalanceSource                               ");
            sqlBuffer.append(" From AccArticleBalance                                                   ");
            // Each value goes through quoteLiteral before it is put inside quotes, so an embedded
            // quote is doubled. For example, A'B becomes A''B. A null value is concatenated as the
            // text null and matches the literal string 'null'.
            sqlBuffer.append(" Where AccBookType='" + quoteLiteral(iAccBookType) + "'                                 ");
            sqlBuffer.append(" AND AccBookCode='" + quoteLiteral(iAccBookCode) + "'                                 ");
            sqlBuffer.append(" AND ItemCode='" + quoteLiteral(iItemCode) + "'                               ");
            // Prefix match: a direction of "1" also matches "10" and "12". An empty direction
            // gives LIKE '%', which matches every non-null DirectionIdx. A % or _ inside the value
            // is not escaped and acts as a wildcard.
            sqlBuffer.append(" AND DirectionIdx like '" + quoteLiteral(iDirectionIdx) + "%'                            ");
            sqlBuffer.append(" AND YearMonth='" + quoteLiteral(iYearMonth) + "'                                        ");
            sqlBuffer.append(" AND Currency='" + quoteLiteral(iCurrency) + "'                                             ");
            // Exact match on the department code, in whatever column strArticlePos names.
            sqlBuffer.append(" AND " + strArticlePos + "= '" + quoteLiteral(iArticleDept) + "'                          ");
            strSQL = sqlBuffer.toString();
            ResultSet rs = dbpool.query(strSQL);
            if (rs.next()) {
                // When no row matches, SUM is SQL NULL and getDouble returns 0, so this yields
                // "0.0". Double-to-string uses scientific notation from 10^7 upward, so 12345678.9
                // becomes "1.23456789E7".
                strData = rs.getDouble("BalanceSource") + "";
            }
            rs.close();
        } catch (SQLException se) {
        	// The SQLException handler must stay ahead of the Exception handler, or the code does
        	// not compile. Both log and rethrow the same exception, so callers see the original
        	// cause.
        	logger.error("getDeptItemBalanceYearS(DbPool, String, String, String, String, String, String, String, String)",se);
            throw se;
        } catch (Exception e) {
        	logger.error("getDeptItemBalanceYearS(DbPool, String, String, String, String, String, String, String, String)",e);
            throw e;
        }
        // Applied to the "" or formatted double built above.
        return Str.chgStrZero(strData);
    }
    
    /**
     * 取得部门科目余额（单位：外币金额）
     *
     * @param dbpool     数据库连接
     * @param iCenterCode  核算主体
     * @param iAccBookType  科目方案代码
     * @param iAccBookCode  账簿代码
     * @param iItemCode     科目代码
     * @param iDirectionIdx 借贷方向代码
     * @param iArticleDept     部门辅助代码
     * @param iYearMonth    统计年月
     * @param iCurrency     币种
     * @return 部门科目余额
     */
    public String getDeptItemBalanceBQS(DbPool dbpool, String iCenterCode, String iAccBookType, String iAccBookCode,
                                           String iItemCode, String iDirectionIdx, String iArticleDept, String iYearMonth,
                                           String iCurrency) throws
        SQLException, UserException, Exception {
        String strData = "";
        StringBuffer sqlBuffer = new StringBuffer();
        String strSQL = "";
        try {
            String strArticlePos = this.transArticleCode(iArticleDept);

            // Current-period movement: debit total minus credit total for the month. For example,
            // 1500.0 debit and 200.0 credit give "1300.0".
            sqlBuffer.append(" Select Sum(DebitSource) As DebitSource,Sum(CreditSource) As CreditSource ");
            sqlBuffer.append(" From AccArticleBalance                                                   ");
            sqlBuffer.append(" Where AccBookType='" + quoteLiteral(iAccBookType) + "'                                 ");
            sqlBuffer.append(" AND AccBookCode='" + quoteLiteral(iAccBookCode) + "'                                 ");
            sqlBuffer.append(" AND ItemCode='" + quoteLiteral(iItemCode) + "'                               ");
            sqlBuffer.append(" AND DirectionIdx like '" + quoteLiteral(iDirectionIdx) + "%'                            ");
            sqlBuffer.append(" AND YearMonth='" + quoteLiteral(iYearMonth) + "'                                        ");
            sqlBuffer.append(" AND Currency='" + quoteLiteral(iCurrency) + "'                                             ");
            sqlBuffer.append(" AND " + strArticlePos + "= '" + quoteLiteral(iArticleDept) + "'                          ");
            strSQL = sqlBuffer.toString();
            ResultSet rs = dbpool.query(strSQL);
            if (rs.next()) {
                // A sum that is NULL reads as 0 here, so a side with no rows counts as zero. The
                // result can be negative when credits exceed debits.
                strData = (rs.getDouble("DebitSource") - rs.getDouble(
                    "CreditSource")) + "";
            }
            rs.close();
        } catch (SQLException se) {
        	logger.error("getDeptItemBalanceBQS(DbPool, String, String, String, String, String, String, String, String)",se);
            throw se;
        } catch (Exception e) {
        	logger.error("getDeptItemBalanceBQS(DbPool, String, String, String, String, String, String, String, String)",e);
            throw e;
        }
        return Str.chgStrZero(strData);
    }

    /**
     * 取得部门科目余额（单位：外币金额）
     *
     * @param dbpool     数据库连接
     * @param iCenterCode  核算主体
     * @param iAccBookType  科目方案代码
     * @param iAccBookCode  账簿代码
     * @param iItemCode     科目代码
     * @param iDirectionIdx 借贷方向代码
     * @param iArticleDept     部门辅助代码
     * @param iYearMonth    统计年月
     * @param iCurrency     币种
     * @return 部门科目余额
     */
    public String getDeptItemBalanceBNS(DbPool dbpool, String iCenterCode, String iAccBookType, String iAccBookCode,
                                           String iItemCode, String iDirectionIdx, String iArticleDept, String iYearMonth,
                                           String iCurrency) throws
        SQLException, UserException, Exception {
        String strData = "";
        StringBuffer sqlBuffer = new StringBuffer();
        String strSQL = "";
        try {
            String strArticlePos = this.transArticleCode(iArticleDept);

            // Year-to-date movement, taken from the ...Year columns of the row for iYearMonth
            // instead of summing over months.
            sqlBuffer.append(" Select Sum(DebitSourceYear) As DebitSourceYear,Sum(CreditSourceYear) As CreditSourceYear ");
            sqlBuffer.append(" From AccArticleBalance                                                   ");
            sqlBuffer.append(" Where AccBookType='" + quoteLiteral(iAccBookType) + "'                                 ");
            sqlBuffer.append(" AND AccBookCode='" + quoteLiteral(iAccBookCode) + "'                                 ");
            sqlBuffer.append(" AND ItemCode='" + quoteLiteral(iItemCode) + "'                               ");
            sqlBuffer.append(" AND DirectionIdx like '" + quoteLiteral(iDirectionIdx) + "%'                            ");
            sqlBuffer.append(" AND YearMonth='" + quoteLiteral(iYearMonth) + "'                                        ");
            sqlBuffer.append(" AND Currency='" + quoteLiteral(iCurrency) + "'                                             ");
            sqlBuffer.append(" AND " + strArticlePos + "= '" + quoteLiteral(iArticleDept) + "'                          ");
            strSQL = sqlBuffer.toString();
            ResultSet rs = dbpool.query(strSQL);
            if (rs.next()) {
                // Same debit-minus-credit rule as the period version, using the year totals.
                strData = (rs.getDouble("DebitSourceYear") - rs.getDouble(
                    "CreditSourceYear")) + "";
            }
            rs.close();
        } catch (SQLException se) {
        	logger.error("getDeptItemBalanceBNS(DbPool, String, String, String, String, String, String, String, String)",se);
            throw se;
        } catch (Exception e) {
        	logger.error("getDeptItemBalanceBNS(DbPool, String, String, String, String, String, String, String, String)",e);
            throw e;
        }
        return Str.chgStrZero(strData);
    }
    
    /**
     * 取得部门辅助余额（单位：外币金额）
     *
     * @param dbpool     数据库连接
     * @param iCenterCode  核算主体
     * @param iAccBookType  科目方案代码
     * @param iAccBookCode  账簿代码
     * @param iArticleDept     部门辅助代码
     * @param iArticleCode     辅助代码
     * @param iYearMonth    统计年月
     * @param iCurrency     币种
     * @return 辅助科目余额
     */
    public String getDeptArticleBalanceBQS(DbPool dbpool, String iCenterCode, String iAccBookType, String iAccBookCode,
                                            String iArticleDept, String iArticleCode, String iYearMonth,
                                            String iCurrency) throws SQLException, UserException, Exception {
        String strData = "";
        StringBuffer sqlBuffer = new StringBuffer();
        String strSQL = "";
        try {
            // Two column lookups: one for the department code and one for the second article code.
            // Both codes are applied together to the same rows.
            String strArticleDeptPos = this.transArticleCode(iArticleDept);
            String strArticlePos = this.transArticleCode(iArticleCode);

            sqlBuffer.append(" Select Sum(DebitSource) As DebitSource,Sum(CreditSource) As CreditSource ");
            sqlBuffer.append(" From AccArticleBalance                                                   ");
            sqlBuffer.append(" Where AccBookType='" + quoteLiteral(iAccBookType) + "'                                 ");
            sqlBuffer.append(" AND AccBookCode='" + quoteLiteral(iAccBookCode) + "'                                 ");
            sqlBuffer.append(" AND YearMonth='" + quoteLiteral(iYearMonth) + "'                                        ");
            sqlBuffer.append(" AND Currency='" + quoteLiteral(iCurrency) + "'                                             ");
            // The department must match exactly, while iArticleCode below is a prefix match. A
            // parent article code therefore includes all of its sub-codes.
            sqlBuffer.append(" AND " + strArticleDeptPos + "= '" + quoteLiteral(iArticleDept) + "'                      ");
            // No ItemCode or DirectionIdx filter here, so the sum spans every item that carries
            // this department and article.
            sqlBuffer.append(" AND " + strArticlePos + " like '" + quoteLiteral(iArticleCode) + "%'                     ");
            strSQL = sqlBuffer.toString();
            ResultSet rs = dbpool.query(strSQL);
            if (rs.next()) {
                strData = (rs.getDouble("DebitSource") - rs.getDouble(
                    "CreditSource")) + "";
            }
            rs.close();
        } catch (SQLException se) {
        	logger.error("getDeptArticleBalanceBQS(DbPool, String, String, String, String, String, String, String)",se);
            throw se;
        } catch (Exception e) {
        	logger.error("getDeptArticleBalanceBQS(DbPool, String, String, String, String, String, String, String)",e);
            throw e;
        }
        return Str.chgStrZero(strData);
    }

    /**
     * 取得部门辅助余额（单位：外币金额）
     *
     * @param dbpool     数据库连接
     * @param iCenterCode  核算主体
     * @param iAccBookType  科目方案代码
     * @param iAccBookCode  账簿代码
     * @param iArticleDept     部门辅助代码
     * @param iArticleCode     辅助代码
     * @param iYearMonth    统计年月
     * @param iCurrency     币种
     * @return 辅助科目余额
     */
    public String getDeptArticleBalanceBNS(DbPool dbpool, String iCenterCode, String iAccBookType, String iAccBookCode,
                                            String iArticleDept, String iArticleCode, String iYearMonth,
                                            String iCurrency) throws SQLException, UserException, Exception {
        String strData = "";
        StringBuffer sqlBuffer = new StringBuffer();
        String strSQL = "";
        try {
            String strArticleDeptPos = this.transArticleCode(iArticleDept);
            String strArticlePos = this.transArticleCode(iArticleCode);

            // Year-to-date variant of getDeptArticleBalanceBQS, with the same filters and the
            // ...Year columns.
            sqlBuffer.append(" Select Sum(DebitSourceYear) As DebitSourceYear,Sum(CreditSourceYear) As CreditSourceYear ");
            sqlBuffer.append(" From AccArticleBalance                                                   ");
            sqlBuffer.append(" Where AccBookType='" + quoteLiteral(iAccBookType) + "'                                 ");
            sqlBuffer.append(" AND AccBookCode='" + quoteLiteral(iAccBookCode) + "'                                 ");
            sqlBuffer.append(" AND YearMonth='" + quoteLiteral(iYearMonth) + "'                                        ");
            sqlBuffer.append(" AND Currency='" + quoteLiteral(iCurrency) + "'                                             ");
            sqlBuffer.append(" AND " + strArticleDeptPos + "= '" + quoteLiteral(iArticleDept) + "'                      ");
            sqlBuffer.append(" AND " + strArticlePos + " like '" + quoteLiteral(iArticleCode) + "%'                     ");
            strSQL = sqlBuffer.toString();
            ResultSet rs = dbpool.query(strSQL);
            if (rs.next()) {
                strData = (rs.getDouble("DebitSourceYear") - rs.getDouble(
                    "CreditSourceYear")) + "";
            }
            rs.close();
        } catch (SQLException se) {
        	logger.error("getDeptArticleBalanceBNS(DbPool, String, String, String, String, String, String, String)",se);
            throw se;
        } catch (Exception e) {
        	logger.error("getDeptArticleBalanceBNS(DbPool, String, String, String, String, String, String, String)",e);
            throw e;
        }
        return Str.chgStrZero(strData);
    }

    /**
     * 取得部门科目余额
     *
     * @param dbpool     数据库连接
     * @param iCenterCode  核算主体
     * @param iAccBookType  科目方案代码
     * @param iAccBookCode  账簿代码
     * @param iItemCode     科目代码
     * @param iDirectionIdx 借贷方向代码
     * @param iArticleDept     部门辅助代码
     * @param iYearMonth    统计年月
     * @return 部门科目余额
     */
    public String getDeptItemBalanceYearD(DbPool dbpool, String iCenterCode, String iAccBookType, String iAccBookCode,
                                           String iItemCode, String iDirectionIdx, String iArticleDept, String iYearMonth) throws
        SQLException, UserException, Exception {
        String strData = "";
        StringBuffer sqlBuffer = new StringBuffer();
        String strSQL = "";
        try {
            String strArticlePos = this.transArticleCode(iArticleDept);
            // No Currency condition: BalanceDest is summed across every currency row for the
            // department, item and month.
            sqlBuffer.append(" Select Sum(BalanceDest) As BalanceDest                                   ");
            sqlBuffer.append(" From AccArticleBalance                                                   ");
            sqlBuffer.append(" Where AccBookType='" + quoteLiteral(iAccBookType) + "'                                 ");
            sqlBuffer.append(" AND AccBookCode='" + quoteLiteral(iAccBookCode) + "'                                 ");
            sqlBuffer.append(" AND ItemCode='" + quoteLiteral(iItemCode) + "'                               ");
            sqlBuffer.append(" AND DirectionIdx like '" + quoteLiteral(iDirectionIdx) + "%'                            ");
            sqlBuffer.append(" AND YearMonth='" + quoteLiteral(iYearMonth) + "'                                        ");
            sqlBuffer.append(" AND " + strArticlePos + "= '" + quoteLiteral(iArticleDept) + "'                          ");
            strSQL = sqlBuffer.toString();
            ResultSet rs = dbpool.query(strSQL);
            if (rs.next()) {
                // Zero when nothing matches, as in the other methods.
                strData = rs.getDouble("BalanceDest") + "";
            }
            rs.close();
        } catch (SQLException se) {
        	logger.error("getDeptItemBalanceYearD(DbPool, String, String, String, String, String, String, String)",se);
            throw se;
        } catch (Exception e) {
        	logger.error("getDeptItemBalanceYearD(DbPool, String, String, String, String, String, String, String)",e);
            throw e;
        }
        return Str.chgStrZero(strData);
    }

    /**
     * 取得部门科目余额（本期）
     *
     * @param dbpool     数据库连接
     * @param iCenterCode  核算主体
     * @param iAccBookType  科目方案代码
     * @param iAccBookCode  账簿代码
     * @param iItemCode     科目代码
     * @param iDirectionIdx 借贷方向代码
     * @param iArticleDept     部门辅助代码
     * @param iYearMonth    统计年月
     * @return 部门科目余额
     */
    public String getDeptItemBalanceBQD(DbPool dbpool, String iCenterCode, String iAccBookType, String iAccBookCode,
                                         String iItemCode, String iDirectionIdx, String iArticleDept, String iYearMonth) throws
        SQLException, UserException, Exception {
        String strData = "";
        StringBuffer sqlBuffer = new StringBuffer();
        String strSQL = "";
        try {
            String strArticlePos = this.transArticleCode(iArticleDept);
            // Period movement in Dest amounts, debit minus credit, across all currencies.
            sqlBuffer.append(" Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest         ");
            sqlBuffer.append(" From AccArticleBalance                                                   ");
            sqlBuffer.append(" Where AccBookType='" + quoteLiteral(iAccBookType) + "'                                 ");
            sqlBuffer.append(" AND AccBookCode='" + quoteLiteral(iAccBookCode) + "'                                 ");
            sqlBuffer.append(" AND ItemCode='" + quoteLiteral(iItemCode) + "'                               ");
            sqlBuffer.append(" AND DirectionIdx like '" + quoteLiteral(iDirectionIdx) + "%'                            ");
            sqlBuffer.append(" AND YearMonth='" + quoteLiteral(iYearMonth) + "'                                        ");
            sqlBuffer.append(" AND " + strArticlePos + "= '" + quoteLiteral(iArticleDept) + "'                          ");
            strSQL = sqlBuffer.toString();
            ResultSet rs = dbpool.query(strSQL);
            if (rs.next()) {
                // For example, DebitDest 800.0 and CreditDest 1000.0 give "-200.0".
                strData = (rs.getDouble("DebitDest") - rs.getDouble("CreditDest")) + "";
            }
            rs.close();
        } catch (SQLException se) {
        	logger.error("getDeptItemBalanceBQD(DbPool, String, String, String, String, String, String, String)",se);
            throw se;
        } catch (Exception e) {
        	logger.error("getDeptItemBalanceBQD(DbPool, String, String, String, String, String, String, String)",e);
            throw e;
        }
        return Str.chgStrZero(strData);
    }

    /**
     * 取得部门科目余额（本年）
     *
     * @param dbpool     数据库连接
     * @param iCenterCode  核算主体
     * @param iAccBookType  科目方案代码
     * @param iAccBookCode  账簿代码
     * @param iItemCode     科目代码
     * @param iDirectionIdx 借贷方向代码
     * @param iArticleDept     部门辅助代码
     * @param iYearMonth    统计年月
     * @return 部门科目余额
     */
    public String getDeptItemBalanceBND(DbPool dbpool, String iCenterCode, String iAccBookType, String iAccBookCode,
                                         String iItemCode, String iDirectionIdx, String iArticleDept, String iYearMonth) throws
        SQLException, UserException, Exception {
        String strData = "";
        StringBuffer sqlBuffer = new StringBuffer();
        String strSQL = "";
        try {
            String strArticlePos = this.transArticleCode(iArticleDept);
            // Year-to-date Dest totals, read from the row of the given month.
            sqlBuffer.append(" Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear ");
            sqlBuffer.append(" From AccArticleBalance                                                   ");
            sqlBuffer.append(" Where AccBookType='" + quoteLiteral(iAccBookType) + "'                                 ");
            sqlBuffer.append(" AND AccBookCode='" + quoteLiteral(iAccBookCode) + "'                                 ");
            sqlBuffer.append(" AND ItemCode='" + quoteLiteral(iItemCode) + "'                               ");
            sqlBuffer.append(" AND DirectionIdx like '" + quoteLiteral(iDirectionIdx) + "%'                            ");
            sqlBuffer.append(" AND YearMonth='" + quoteLiteral(iYearMonth) + "'                                        ");
            sqlBuffer.append(" AND " + strArticlePos + "= '" + quoteLiteral(iArticleDept) + "'                          ");
            strSQL = sqlBuffer.toString();
            ResultSet rs = dbpool.query(strSQL);
            if (rs.next()) {
                strData = (rs.getDouble("DebitDestYear") - rs.getDouble("CreditDestYear")) + "";
            }
            rs.close();
        } catch (SQLException se) {
        	logger.error("getDeptItemBalanceBND(DbPool, String, String, String, String, String, String, String)",se);
            throw se;
        } catch (Exception e) {
        	logger.error("getDeptItemBalanceBND(DbPool, String, String, String, String, String, String, String)",e);
            throw e;
        }
        return Str.chgStrZero(strData);
    }

    /**
     * 取得部门辅助余额（本期）
     *
     * @param dbpool     数据库连接
     * @param iCenterCode  核算主体
     * @param iAccBookType  科目方案代码
     * @param iAccBookCode  账簿代码
     * @param iArticleDept     部门辅助代码
     * @param iArticleCode     辅助代码
     * @param iYearMonth    统计年月
     * @return 辅助科目余额
     */
    public String getDeptArticleBalanceBQD(DbPool dbpool, String iCenterCode, String iAccBookType, String iAccBookCode,
                                            String iArticleDept, String iArticleCode, String iYearMonth) throws SQLException, UserException, Exception {
        String strData = "";
        StringBuffer sqlBuffer = new StringBuffer();
        String strSQL = "";
        try {
            String strArticleDeptPos = this.transArticleCode(iArticleDept);
            String strArticlePos = this.transArticleCode(iArticleCode);
            // Department-and-article period movement in Dest amounts. There is no item, direction
            // or currency filter.
            sqlBuffer.append(" Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest         ");
            sqlBuffer.append(" From AccArticleBalance                                                   ");
            sqlBuffer.append(" Where AccBookType='" + quoteLiteral(iAccBookType) + "'                                 ");
            sqlBuffer.append(" AND AccBookCode='" + quoteLiteral(iAccBookCode) + "'                                 ");
            sqlBuffer.append(" AND YearMonth='" + quoteLiteral(iYearMonth) + "'                                        ");
            // The department is an exact match and the article is a prefix match, as in the Source
            // variants.
            sqlBuffer.append(" AND " + strArticleDeptPos + "= '" + quoteLiteral(iArticleDept) + "'                      ");
            sqlBuffer.append(" AND " + strArticlePos + " like '" + quoteLiteral(iArticleCode) + "%'                     ");
            strSQL = sqlBuffer.toString();
            ResultSet rs = dbpool.query(strSQL);
            if (rs.next()) {
                strData = (rs.getDouble("DebitDest") - rs.getDouble("CreditDest")) + "";
            }
            rs.close();
        } catch (SQLException se) {
        	logger.error("getDeptArticleBalanceBQD(DbPool, String, String, String, String, String, String)",se);
            throw se;
        } catch (Exception e) {
        	logger.error("getDeptArticleBalanceBQD(DbPool, String, String, String, String, String, String)",e);
            throw e;
        }
        return Str.chgStrZero(strData);
    }
    
    /**
     * 取得部门辅助余额（本年）
     *
     * @param dbpool     数据库连接
     * @param iCenterCode  核算主体
     * @param iAccBookType  科目方案代码
     * @param iAccBookCode  账簿代码
     * @param iArticleDept     部门辅助代码
     * @param iArticleCode     辅助代码
     * @param iYearMonth    统计年月
     * @return 辅助科目余额
     */
    public String getDeptArticleBalanceBND(DbPool dbpool, String iCenterCode, String iAccBookType, String iAccBookCode,
                                            String iArticleDept, String iArticleCode, String iYearMonth) throws SQLException, UserException, Exception {
        String strData = "";
        StringBuffer sqlBuffer = new StringBuffer();
        String strSQL = "";
        try {
            String strArticleDeptPos = this.transArticleCode(iArticleDept);
            String strArticlePos = this.transArticleCode(iArticleCode);
            // Year-to-date form of getDeptArticleBalanceBQD.
            sqlBuffer.append(" Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear ");
            sqlBuffer.append(" From AccArticleBalance                                                   ");
            sqlBuffer.append(" Where AccBookType='" + quoteLiteral(iAccBookType) + "'                                 ");
            sqlBuffer.append(" AND AccBookCode='" + quoteLiteral(iAccBookCode) + "'                                 ");
            sqlBuffer.append(" AND YearMonth='" + quoteLiteral(iYearMonth) + "'                                        ");
            sqlBuffer.append(" AND " + strArticleDeptPos + "= '" + quoteLiteral(iArticleDept) + "'                      ");
            sqlBuffer.append(" AND " + strArticlePos + " like '" + quoteLiteral(iArticleCode) + "%'                     ");
            strSQL = sqlBuffer.toString();
            ResultSet rs = dbpool.query(strSQL);
            if (rs.next()) {
                strData = (rs.getDouble("DebitDestYear") - rs.getDouble("CreditDestYear")) + "";
            }
            rs.close();
        } catch (SQLException se) {
        	logger.error("getDeptArticleBalanceBND(DbPool, String, String, String, String, String, String)",se);
            throw se;
        } catch (Exception e) {
        	logger.error("getDeptArticleBalanceBND(DbPool, String, String, String, String, String, String)",e);
            throw e;
        }
        return Str.chgStrZero(strData);
    }
    
    /**
     * 取得辅助科目余额-【本期发生】
     *
     * @param dbpool     数据库连接
     * @param iCenterCode  核算主体
     * @param iAccBookType  科目方案代码
     * @param iAccBookCode  账簿代码
     * @param iItemCode     科目代码
     * @param iDirectionIdx 借贷方向代码
     * @param iArticleCode     辅助代码
     * @param iArticleDept     部门辅助代码
     * @param iYearMonth    统计年月
     * @return 辅助科目余额
     */
    public String getDeptItemArticleBalanceBQD(DbPool dbpool, String iCenterCode, String iAccBookType, String iAccBookCode,String iItemCode,
    								String iDirectionIdx, String iArticleCode, String iArticleDept, String iYearMonth) throws SQLException, UserException, Exception {
        String strData = "";
        StringBuffer sqlBuffer = new StringBuffer();
        String strSQL = "";
        try {
            String strArticleDeptPos = this.transArticleCode(iArticleDept);
            String strArticlePos = this.transArticleCode(iArticleCode);
            // Like getDeptArticleBalanceBQD, but also restricted to one item and a direction
            // prefix. The argument order places iArticleCode before iArticleDept, unlike the other
            // article methods.
            sqlBuffer.append(" Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest         ");
            sqlBuffer.append(" From AccArticleBalance                                                   ");
            sqlBuffer.append(" Where AccBookType='" + quoteLiteral(iAccBookType) + "'                                 ");
            sqlBuffer.append(" AND AccBookCode='" + quoteLiteral(iAccBookCode) + "'                                 ");
            sqlBuffer.append(" AND ItemCode='" + quoteLiteral(iItemCode) + "'                               ");
            // Direction is a prefix match, as elsewhere in this class.
            sqlBuffer.append(" AND DirectionIdx like '" + quoteLiteral(iDirectionIdx) + "%'                            ");            
            sqlBuffer.append(" AND YearMonth='" + quoteLiteral(iYearMonth) + "'                                        ");
            sqlBuffer.append(" AND " + strArticleDeptPos + "= '" + quoteLiteral(iArticleDept) + "'                      ");
            // Prefix match on the article, so sub-codes are included in the total.
            sqlBuffer.append(" AND " + strArticlePos + " like '" + quoteLiteral(iArticleCode) + "%'                     ");
            strSQL = sqlBuffer.toString();
            ResultSet rs = dbpool.query(strSQL);
            if (rs.next()) {
                strData = (rs.getDouble("DebitDest") - rs.getDouble("CreditDest")) + "";
            }
            rs.close();
        } catch (SQLException se) {
        	logger.error("getDeptItemArticleBalanceBQD(DbPool, String, String, String, String, String, String, String, String)",se);
            throw se;
        } catch (Exception e) {
        	logger.error("getDeptItemArticleBalanceBQD(DbPool, String, String, String, String, String, String, String, String)",e);
            throw e;
        }
        return Str.chgStrZero(strData);
    }

    /**
     * 转义SQL字符串常量中的单引号
     */
    private static String quoteLiteral(String value) {
        // Doubles every single quote so the value stays inside one SQL string literal: it''s stays
        // a single literal. Returns null for null input. LIKE wildcards are left unchanged.
        return value == null ? null : value.replace("'", "''");
    }
}
