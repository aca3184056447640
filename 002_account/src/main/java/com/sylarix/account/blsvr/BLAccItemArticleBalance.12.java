package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccItemArticleBalanceSchema;
import com.sylarix.account.schema.AccPrpStatClassRateSchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;

public class BLAccItemArticleBalance {
    /**
     * Splits the centre department balances (item kind 90) of the month across the classes
     * by the centre's class rates and saves them as item kind 99 rows.
     */
    public void saveCenterComToClassBalance(DbPool dbpool, String iYearMonth) throws UserException, Exception {

        // Rows are collected in a separate instance and only written by saveAll after the result
        // set is fully read.
        BLAccItemArticleBalance tBLAccItemArticleBalance = new BLAccItemArticleBalance();

        // Quotes are doubled because the month is concatenated straight into the SQL literal.
        String strYearMonth = escapeLiteral(iYearMonth);

        StringBuffer strSql = new StringBuffer();
        strSql.append(" select a.centercode, b.sort, a.flag,a.classcode,a.riskcode, sum(a.balancedest3) as balance ");
        strSql.append("   from accitemarticlebalance a, accdepsort b                        ");
        strSql.append("  where a.centercode <> '0000000000'                                 ");
        strSql.append("    and a.yearmonth = '" + strYearMonth + "'                           ");
        strSql.append("    and a.centercode = b.centercode                                  ");
        strSql.append("    and a.yearmonth = b.yearmonth                                    ");
        strSql.append("    and a.articlecode = b.departiclecode                             ");
        strSql.append("    and b.sort <> '10'                                               ");
        strSql.append("    and a.itemkind in ('90')                                         ");
        strSql.append("  group by a.centercode, b.sort, a.flag  , a.classcode,a.riskcode    ");
        // Zero totals are dropped so no all-zero split rows are produced.
        strSql.append(" having sum(a.balancedest3) <> 0                                     ");
        strSql.append("  order by a.centercode, b.sort, a.flag  , a.classcode,a.riskcode    ");

        AccPrpStatClassRateSchema tAccPrpStatClassRateSchema;

        String strCenterCode = "";
        String strDeptSort = "";
        String strFlag = "";
        double dblBalance = 0;

        double dblPolicyCountRate = 0;
        double dblSumPremiumRate = 0;
        double dblClaimCountRate = 0;
        double dblSumPaidRate = 0;
        double dblFciPremiumRate = 0;
        double dblFcoPremiumRate = 0;
        BLAccPrpStatClassRate tBLAccPrpStatClassRate;
        String strCenterCodeTemp = "";
        double dblDeptRate = 0;
        double dblCenterBalance = 0;
        ResultSet rs = dbpool.query(strSql.toString());
        while (rs.next()) {
            strCenterCodeTemp = rs.getString(1);
            strDeptSort = rs.getString(2);
            strFlag = rs.getString(3);
            dblBalance = rs.getDouble(6);

            tBLAccPrpStatClassRate = new BLAccPrpStatClassRate();
            //得到中心百分比
            strCenterCode = strCenterCodeTemp;
            // The rates are read again for every result row, even when the centre repeats. The
            // order by sumpremiumrate decides which class comes last and therefore which one takes
            // the remainder.
            tBLAccPrpStatClassRate.query("centercode = '" + escapeLiteral(strCenterCode)
                    + "' and yearmonth = '" + strYearMonth + "' and carsort = '00' order by sumpremiumrate ");

            // The running total must restart for every source row, or one group's shares would
            // leak into the next group's remainder.
            dblCenterBalance = 0;
            // When a centre has no rate rows for the month, nothing is written for its balance.
            for (int i = 0; i < tBLAccPrpStatClassRate.getSize(); i++) {
                tAccPrpStatClassRateSchema = tBLAccPrpStatClassRate.getArr(i);

                //保费件数占比
                dblPolicyCountRate = Double.parseDouble(tAccPrpStatClassRateSchema.getPolicyCountRate());
                //保费占比
                dblSumPremiumRate = Double.parseDouble(tAccPrpStatClassRateSchema.getSumPremiumRate());
                //赔款件数占比
                dblClaimCountRate = Double.parseDouble(tAccPrpStatClassRateSchema.getClaimCountRate());
                //赔款占比
                dblSumPaidRate = Double.parseDouble(tAccPrpStatClassRateSchema.getSumPaidRate());
                //分入保费占比
                dblFciPremiumRate = Double.parseDouble(tAccPrpStatClassRateSchema.getFciPremiumRate());
                //分出保费占比
                dblFcoPremiumRate = Double.parseDouble(tAccPrpStatClassRateSchema.getFcoPremiumRate());

                dblDeptRate = 0;
                // Sort 10 is excluded by the query, so in practice only 25 reaches this branch.
                // Any sort other than 10 and 21 to 25 leaves the rate at 0, so only the last class
                // gets a nonzero amount, the full balance.
                if ("10".equals(strDeptSort) || "25".equals(strDeptSort)) {
                    // Each mixed rate is the average of two class ratios rounded to 4 decimals.
                    // For example, a premium rate of 0.3 and a paid rate of 0.5 give 0.4.
                    dblDeptRate = Str.round(dblSumPremiumRate / 2 + dblSumPaidRate / 2, 4);
                } else if ("21".equals(strDeptSort)) {
                    dblDeptRate = Str.round(dblPolicyCountRate / 2 + dblSumPremiumRate / 2, 4);
                } else if ("22".equals(strDeptSort)) {
                    dblDeptRate = Str.round(dblClaimCountRate / 2 + dblSumPaidRate / 2, 4);
                } else if ("23".equals(strDeptSort)) {
                    dblDeptRate = Str.round(dblFciPremiumRate / 2 + dblFcoPremiumRate / 2, 4);
                } else if ("24".equals(strDeptSort)) {
                    dblDeptRate = Str.round(dblSumPremiumRate, 4);
                }

                AccItemArticleBalanceSchema accItemArticleBalanceSchemaTmp = new AccItemArticleBalanceSchema();
                accItemArticleBalanceSchemaTmp.setYearMonth(iYearMonth);

                accItemArticleBalanceSchemaTmp.setCenterCode(strCenterCode);
                accItemArticleBalanceSchemaTmp.setBranchCode(strCenterCode);
                accItemArticleBalanceSchemaTmp.setItemCode("6601");
                accItemArticleBalanceSchemaTmp.setItemKind("99");
                accItemArticleBalanceSchemaTmp.setFlag(strFlag);
                accItemArticleBalanceSchemaTmp.setArticleCode("BM0000000000");
                accItemArticleBalanceSchemaTmp.setClassCode(tAccPrpStatClassRateSchema.getClassCode());
                accItemArticleBalanceSchemaTmp.setCarSort("00");
                accItemArticleBalanceSchemaTmp.setRiskCode(tAccPrpStatClassRateSchema.getRiskCode());
                accItemArticleBalanceSchemaTmp.setBalanceDest1("0");
                accItemArticleBalanceSchemaTmp.setBalanceDest2("0");
                // the last class takes the remainder so the split adds up to the balance
                if (i < tBLAccPrpStatClassRate.getSize()-1) {
                    // Each class gets its share rounded to 2 decimals, and the rounded shares are
                    // summed so the last class can absorb the rounding drift. For example, 100.00
                    // at rates 0.3333 and 0.6667 gives 33.33, and the last row takes 66.67.
                    dblCenterBalance = dblCenterBalance + Str.round(dblBalance * dblDeptRate, 2);
                    accItemArticleBalanceSchemaTmp.setBalanceDest3("" + Str.round(dblBalance * dblDeptRate, 2));
                }else {
                    // The last class takes whatever the earlier rounded shares left, not balance
                    // times its own rate, so its rate is never used. With only one rate row it
                    // receives the whole balance.
                    accItemArticleBalanceSchemaTmp.setBalanceDest3("" + Str.round(dblBalance - dblCenterBalance, 2));
                }
                accItemArticleBalanceSchemaTmp.setBalanceDest4("0");
                accItemArticleBalanceSchemaTmp.setBalanceDest5("0");
                accItemArticleBalanceSchemaTmp.setBalanceDest6("0");
                accItemArticleBalanceSchemaTmp.setDataFrom("S");

                tBLAccItemArticleBalance.setArr(accItemArticleBalanceSchemaTmp);
            }
        }

        rs.close();
        // Only item kind 99 rows are added here. Running this twice for the same month is not
        // guarded against in this method.
        tBLAccItemArticleBalance.saveAll(dbpool);
    }

    /**
     * Doubles single quotes so the value can stand inside a quoted SQL string literal.
     */
    private static String escapeLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }
}
