package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccItemArticleBalanceSchema;
import com.sylarix.account.schema.AccPrpStatBranchRateSchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;

/**
 * Each method reads a head-office total for a month, splits it across the branches returned by
 * BLAccPrpStatBranchRate, and writes one balance row per branch.
 */
public class BLAccItemArticleBalance
{

    /**
     * Remarks: 将字符串中的单引号转义后用于SQL字符常量
     */
    private static String escapeSqlLiteral(String value)
    {
        // Doubling each quote keeps the value inside its SQL literal, so O'x becomes O''x. A null
        // input returns null, and string concatenation then writes the text null into the SQL.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Remarks: 生成总公司电子保单各分公司分摊信息
     */
    private void saveHeadOfficeElectronCompel(DbPool dbpool, String strYearMonth)
            throws Exception
    {
        // 查出总公司待分摊的成本总额
        StringBuffer strSql = new StringBuffer();
        double dblBalanceCompel = 0;
        strSql.append(" select sum(a.balancedest3) as balance       ");
        strSql.append("   from accitemarticlebalance a              ");
        strSql.append("  where a.centercode = '0000000000'          ");
        strSql.append("    and a.yearmonth = '" + escapeSqlLiteral(strYearMonth) + "' ");
        strSql.append("    and a.itemkind = 'A40'                   ");
        strSql.append("    and a.flag = 'A40'                       ");
        // With this having clause, a zero or empty sum returns no row, so dblBalanceCompel stays 0
        // and every branch row below gets 0.
        strSql.append(" having sum(a.balancedest3) <> 0             ");

        ResultSet rsCompel = dbpool.executeQuery(strSql.toString());
        if (rsCompel.next())
        {
            // getDouble returns 0 when the sum is SQL NULL.
            dblBalanceCompel = rsCompel.getDouble(1);
        }
        rsCompel.close();

        // 将总公司电子保单的成本分摊到各分公司
        double dblCenterBalance = 0;
        BLAccPrpStatBranchRate blAccPrpStatBranchRateCompel = new BLAccPrpStatBranchRate();
        // The branch rows are read in the order this query returns them, and that order decides
        // which branch takes the rounding remainder below.
        blAccPrpStatBranchRateCompel.query("flag='2' and yearmonth = '"
                + escapeSqlLiteral(strYearMonth) + "'");
        BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
        // With no rate rows nothing is added and saveAll gets an empty set. With one rate row,
        // that branch takes the whole total, whatever its rate.
        for (int i = 0; i < blAccPrpStatBranchRateCompel.getSize(); i++)
        {
            AccPrpStatBranchRateSchema branchRateSchema = blAccPrpStatBranchRateCompel
                    .getArr(i);
            // Double.parseDouble throws on a non-numeric rate string, and a null rate throws
            // NullPointerException, which aborts the whole month.
            double dblPolicyCountRate = Double.parseDouble(branchRateSchema
                    .getPolicyCountRate());
            AccItemArticleBalanceSchema balanceSchema = new AccItemArticleBalanceSchema();
            balanceSchema.setYearMonth(strYearMonth);
            balanceSchema.setCenterCode(branchRateSchema.getCenterCode());
            balanceSchema.setBranchCode(branchRateSchema.getCenterCode());
            balanceSchema.setItemCode("6601");
            balanceSchema.setItemKind("A91");
            balanceSchema.setFlag("A40"); // 费用类型
            balanceSchema.setArticleCode("BM" + branchRateSchema.getCenterCode());            
            balanceSchema.setClassCode("D1");
            balanceSchema.setRiskCode("0507");
            balanceSchema.setCarSort("00");
            balanceSchema.setBalanceDest1("0");
            balanceSchema.setBalanceDest2("0");
            // 最后一个机构取总额减去已分摊金额的差额
            if (i < blAccPrpStatBranchRateCompel.getSize() - 1)
            {
                // Every branch except the last gets its rounded share, and the running total keeps
                // those rounded amounts. The last branch then gets the total minus that sum, so
                // the rows always add up to the head-office amount. For example, 100.00 split at
                // 0.3333 three times gives 33.33, 33.33 and 33.34.
                dblCenterBalance = dblCenterBalance
                        + Str.round(dblBalanceCompel * dblPolicyCountRate, 2);
                // 再四舍五入
                balanceSchema.setBalanceDest3(String.valueOf(Str.round(dblBalanceCompel
                        * dblPolicyCountRate, 2)));
            }
            else
            {
                // The remainder is what is left after rounding, not the last branch's rate applied
                // to the total. If the rates do not sum to 1, this branch absorbs all of the
                // difference.
                balanceSchema.setBalanceDest3(String.valueOf(Str.round(
                        dblBalanceCompel - dblCenterBalance, 2)));
            }
            balanceSchema.setBalanceDest4("0");
            balanceSchema.setBalanceDest5("0");
            balanceSchema.setBalanceDest6("0");
            balanceSchema.setDataFrom("S");
            // Rows are only collected here. Nothing is written until saveAll runs after the loop.
            blAccItemArticleBalance.setArr(balanceSchema);
        }
        blAccItemArticleBalance.saveAll(dbpool);
    }

    /**
     * Remarks: 生成总公司费用分摊到各分公司的数据
     */
    private void saveHeadOfficeToBranch(DbPool dbpool, String strYearMonth)
            throws Exception
    {
        BLAccPrpStatBranchRate blAccPrpStatBranchRate = new BLAccPrpStatBranchRate();
        // Here flag '1' selects the rate set used for department costs, while the
        // electronic-policy split above uses flag '2'.
        blAccPrpStatBranchRate.query("flag='1' and yearmonth = '"
                + escapeSqlLiteral(strYearMonth) + "'");

        // 查出总公司费用总额
        StringBuffer strSql = new StringBuffer();
        strSql.append(" select b.sort,a.flag,sum(a.balancedest3) as balance  ");
        strSql.append("   from accitemarticlebalance a, accdepsort b         ");
        strSql.append("  where a.centercode = '0000000000'                   ");
        strSql.append("    and a.yearmonth = '" + escapeSqlLiteral(strYearMonth) + "'          ");
        strSql.append("    and a.centercode = b.centercode                   ");
        strSql.append("    and a.articlecode = b.departiclecode              ");
        strSql.append("    and a.yearmonth = b.yearmonth                     ");
        // Only these item kinds are summed. Each group of department sort and flag produces one
        // full set of branch rows.
        strSql.append("    and a.itemkind in ('11', '22', '32', '51', '71','81')  ");
        strSql.append("  group by b.sort,a.flag                              ");
        ResultSet rs = dbpool.executeQuery(strSql.toString());
        BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
        while (rs.next())
        {
            String strDeptSort = rs.getString(1); // 部门类别
            String strFlag = rs.getString(2); // 类别
            // A NULL sum reads as 0, which gives zero rows for every branch.
            double dblBalance = rs.getDouble(3); // 总金额
            // The running total starts again for each group, so each group's rows add up to its
            // own total.
            double dblCenterBalance = 0; // 中心费用之和
            // 将总公司部门费用按条线部门分摊到相应的分公司
            for (int i = 0; i < blAccPrpStatBranchRate.getSize(); i++)
            {
                AccPrpStatBranchRateSchema branchRateSchema = blAccPrpStatBranchRate
                        .getArr(i);
                // All six rates are parsed for every branch, even though each sort uses at most
                // two of them. A bad value in an unused rate still throws.
                double dblPolicyCountRate = Double.parseDouble(branchRateSchema
                        .getPolicyCountRate());
                double dblSumPremiumRate = Double.parseDouble(branchRateSchema
                        .getSumPremiumRate());
                double dblClaimCountRate = Double.parseDouble(branchRateSchema
                        .getClaimCountRate());
                double dblSumPaidRate = Double.parseDouble(branchRateSchema
                        .getSumPaidRate());
                double dblFciPremiumRate = Double.parseDouble(branchRateSchema
                        .getFciPremiumRate());
                double dblFcoPremiumRate = Double.parseDouble(branchRateSchema
                        .getFcoPremiumRate());
                double dblDeptRate = 0;
                // Sorts 10 and 25 weight premium and paid amounts equally. For example, 0.40/2 +
                // 0.30/2 gives 0.35, which is rounded to 4 decimals before it is applied.
                if (("10".equals(strDeptSort)) || ("25".equals(strDeptSort)))
                {
                    dblDeptRate = Str.round(dblSumPremiumRate / 2 + dblSumPaidRate
                            / 2, 4);
                }
                else if ("21".equals(strDeptSort))
                {
                    dblDeptRate = Str.round(dblPolicyCountRate / 2
                            + dblSumPremiumRate / 2, 4);
                }
                else if ("22".equals(strDeptSort))
                {
                    dblDeptRate = Str.round(dblClaimCountRate / 2
                            + dblSumPaidRate / 2, 4);
                }
                else if ("23".equals(strDeptSort))
                {
                    dblDeptRate = Str.round(dblFciPremiumRate / 2
                            + dblFcoPremiumRate / 2, 4);
                }
                else if ("24".equals(strDeptSort))
                {
                    // Sort 24 uses the premium rate alone.
                    dblDeptRate = Str.round(dblSumPremiumRate, 4);
                }
                // Any sort not listed, including a null sort, leaves dblDeptRate at 0. Every
                // branch but the last then gets 0, and the last branch gets the whole group total
                // through the remainder rule.
                AccItemArticleBalanceSchema balanceSchema = new AccItemArticleBalanceSchema();
                balanceSchema.setYearMonth(strYearMonth);
                balanceSchema.setCenterCode(branchRateSchema.getCenterCode());
                balanceSchema.setBranchCode(branchRateSchema.getCenterCode());
                balanceSchema.setClassCode("00"); // 险类代码
                balanceSchema.setRiskCode("0000"); // 险种代码
                balanceSchema.setCarSort("00"); // 车种分类
                balanceSchema.setItemCode("6601"); // 会计科目
                balanceSchema.setItemKind("91"); // 项目类别
                balanceSchema.setFlag(strFlag); // 标志
                balanceSchema.setArticleCode("BM" + branchRateSchema.getCenterCode());
                balanceSchema.setBalanceDest1("0");
                balanceSchema.setBalanceDest2("0");
                // 最后一个机构取总额减去已分摊金额的差额
                if (i < blAccPrpStatBranchRate.getSize() - 1)
                {
                    // Each share is rounded to 2 decimals, both where it is added to the running
                    // total and where it is stored, so the two always match.
                    dblCenterBalance = dblCenterBalance
                            + Str.round(dblBalance * dblDeptRate, 2);
                    balanceSchema.setBalanceDest3(String.valueOf(Str.round(dblBalance
                            * dblDeptRate, 2)));
                }
                else
                {
                    // As in the method above, the last branch takes the total minus the rounded
                    // shares already given out.
                    balanceSchema.setBalanceDest3(String.valueOf(Str.round(
                            dblBalance - dblCenterBalance, 2)));
                }
                balanceSchema.setBalanceDest4("0");
                balanceSchema.setBalanceDest5("0");
                balanceSchema.setBalanceDest6("0");
                balanceSchema.setDataFrom("S"); // 数据来源标志
                blAccItemArticleBalance.setArr(balanceSchema);
            }
        }
        rs.close();
        // One saveAll writes every group's rows together.
        blAccItemArticleBalance.saveAll(dbpool);
    }

    /**
     * Remarks: 生成总公司费用分摊到各分公司的数据
     */
    private void saveHeadOfficeToBranch(DbPool dbpool, String strYearMonth,String strZCFlag)
            throws Exception
    {
        BLAccPrpStatBranchRate blAccPrpStatBranchRate = new BLAccPrpStatBranchRate();
        // This method reads the same rates and runs the same query as the two-argument version, so
        // it produces identical rows.
        blAccPrpStatBranchRate.query("flag='1' and yearmonth = '"
                + escapeSqlLiteral(strYearMonth) + "'");

        // 查出总公司费用总额
        StringBuffer strSql = new StringBuffer();
        strSql.append(" select b.sort,a.flag,sum(a.balancedest3) as balance  ");
        strSql.append("   from accitemarticlebalance a, accdepsort b         ");
        strSql.append("  where a.centercode = '0000000000'                   ");
        strSql.append("    and a.yearmonth = '" + escapeSqlLiteral(strYearMonth) + "'          ");
        strSql.append("    and a.centercode = b.centercode                   ");
        strSql.append("    and a.articlecode = b.departiclecode              ");
        strSql.append("    and a.yearmonth = b.yearmonth                     ");
        strSql.append("    and a.itemkind in ('11', '22', '32', '51', '71','81') ");
        strSql.append("  group by b.sort,a.flag                              ");
        // Each row returned is one group of department sort and flag with its head-office total.
        ResultSet rs = dbpool.executeQuery(strSql.toString());

        BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
        while (rs.next())
        {
            String strDeptSort = rs.getString(1); // 部门类别
            String strFlag = rs.getString(2); // 类别
            double dblBalance = rs.getDouble(3); // 总金额

            double dblCenterBalance = 0; // 中心费用之和

            // 将总公司部门费用按条线部门分摊到相应的分公司
            for (int i = 0; i < blAccPrpStatBranchRate.getSize(); i++)
            {
                AccPrpStatBranchRateSchema branchRateSchema = blAccPrpStatBranchRate
                        .getArr(i);
                double dblPolicyCountRate = Double.parseDouble(branchRateSchema
                        .getPolicyCountRate());
                double dblSumPremiumRate = Double.parseDouble(branchRateSchema
                        .getSumPremiumRate());
                double dblClaimCountRate = Double.parseDouble(branchRateSchema
                        .getClaimCountRate());
                double dblSumPaidRate = Double.parseDouble(branchRateSchema
                        .getSumPaidRate());
                double dblFciPremiumRate = Double.parseDouble(branchRateSchema
                        .getFciPremiumRate());
                double dblFcoPremiumRate = Double.parseDouble(branchRateSchema
                        .getFcoPremiumRate());

                double dblDeptRate = 0;
                // The rate for each sort is the same as in the two-argument version. Keep the two
                // versions in step if either changes.
                if (("10".equals(strDeptSort)) || ("25".equals(strDeptSort)))
                {
                    dblDeptRate = Str.round(dblSumPremiumRate / 2 + dblSumPaidRate
                            / 2, 4);
                }
                else if ("21".equals(strDeptSort))
                {
                    dblDeptRate = Str.round(dblPolicyCountRate / 2
                            + dblSumPremiumRate / 2, 4);
                }
                else if ("22".equals(strDeptSort))
                {
                    dblDeptRate = Str.round(dblClaimCountRate / 2
                            + dblSumPaidRate / 2, 4);
                }
                else if ("23".equals(strDeptSort))
                {
                    dblDeptRate = Str.round(dblFciPremiumRate / 2
                            + dblFcoPremiumRate / 2, 4);
                }
                else if ("24".equals(strDeptSort))
                {
                    dblDeptRate = Str.round(dblSumPremiumRate, 4);
                }

                AccItemArticleBalanceSchema balanceSchema = new AccItemArticleBalanceSchema();
                balanceSchema.setYearMonth(strYearMonth);
                balanceSchema.setCenterCode(branchRateSchema.getCenterCode());
                balanceSchema.setBranchCode(branchRateSchema.getCenterCode());
                balanceSchema.setClassCode("00"); // 险类代码
                balanceSchema.setRiskCode("0000"); // 险种代码
                balanceSchema.setCarSort("00"); // 车种分类
                balanceSchema.setItemCode("6601"); // 会计科目
                balanceSchema.setItemKind("91"); // 项目类别
                balanceSchema.setFlag(strFlag); // 标志
                balanceSchema.setArticleCode("BM" + branchRateSchema.getCenterCode());
                balanceSchema.setBalanceDest1("0");
                balanceSchema.setBalanceDest2("0");
                // 最后一个机构取总额减去已分摊金额的差额
                if (i < blAccPrpStatBranchRate.getSize() - 1)
                {

                    dblCenterBalance = dblCenterBalance
                            + Str.round(dblBalance * dblDeptRate, 2);
                    balanceSchema.setBalanceDest3(String.valueOf(Str.round(dblBalance
                            * dblDeptRate, 2)));
                }
                else
                {
                    balanceSchema.setBalanceDest3(String.valueOf(Str.round(
                            dblBalance - dblCenterBalance, 2)));
                }
                balanceSchema.setBalanceDest4("0");
                balanceSchema.setBalanceDest5("0");
                balanceSchema.setBalanceDest6("0");
                balanceSchema.setDataFrom("S"); // 数据来源标志
                blAccItemArticleBalance.setArr(balanceSchema);
            }
        }
        rs.close();
        // All rows are saved in one call after every group is processed.
        blAccItemArticleBalance.saveAll(dbpool);
    }
    

    /**
     * Remarks: 生成总公司费用分摊到各涉农分支公司的数据
     */
    private void saveHeadOfficeToAgriBranch(DbPool dbpool, String strYearMonth,String strZCFlag,String flag,String strBM)
            throws Exception
    {
        BLAccPrpStatBranchRate blAccPrpStatBranchRate = new BLAccPrpStatBranchRate();
        // 查找各项分摊比例
        
        String strBusinessType1 = "";
        
        // ZC00 selects rate set 1 and ZC01 selects rate set 2. Any other value, including null,
        // falls through to rate set 3.
        if ("ZC00".equals(strZCFlag)) {
        	strBusinessType1="1";
        } else if ("ZC01".equals(strZCFlag)) {
        	strBusinessType1="2";
        } else {
        	strBusinessType1="3";
        }
        
        String strFlag1 = "";
        // This value is written to BalanceDest1 on every row this method creates.
        String strXflag = "0";
        
       // The rate set is narrowed by businesstype1, so each ZC flag splits its costs by its own
       // set of rates.
       blAccPrpStatBranchRate.query("flag='1' and yearmonth = '" + escapeSqlLiteral(strYearMonth) + "' and businesstype1='" + strBusinessType1 + "'");

        // 查分摊的费用总额
        StringBuffer strSql = new StringBuffer();
        strSql.append(" select b.sort,a.flag,sum(a.balancedest3) as balance  ");
        strSql.append("   from accitemarticlebalance a, accdepsort b         ");
        strSql.append("  where a.centercode = '0000000000'                   ");
        strSql.append("    and a.yearmonth = '" + escapeSqlLiteral(strYearMonth) + "'          ");
        strSql.append("    and a.centercode = b.centercode                   ");
        strSql.append("    and a.articlecode = b.departiclecode              ");
        // The total is limited to one article code, one articlecode12 value and one class code.
        // Unlike the other methods, item kind 81 is not included here.
        strSql.append("    and a.articlecode = '" + escapeSqlLiteral(strBM) + "'                   ");
        strSql.append("    and a.articlecode12 = '"+escapeSqlLiteral(strZCFlag)+"'             ");
        strSql.append("    and a.yearmonth = b.yearmonth                     ");
        // The class code passed in as flag is both the filter here and the class code written on
        // the new rows.
        strSql.append("    and a.classcode = '"+escapeSqlLiteral(flag)+"'                      "); 
        strSql.append("    and a.itemkind in ('11', '22', '32', '51', '71')  ");
        strSql.append("  group by b.sort,a.flag                              ");
        ResultSet rs = dbpool.executeQuery(strSql.toString());

        BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
        while (rs.next())
        {
            String strDeptSort = rs.getString(1); // 部门类别
            String strFlag = rs.getString(2); // 类别
            double dblBalance = rs.getDouble(3); // 总金额

            double dblCenterBalance = 0; // 中心费用之和

            // 将总公司部门费用按条线部门分摊到相应的分公司
            for (int i = 0; i < blAccPrpStatBranchRate.getSize(); i++)
            {
                // The order of these rows decides which branch takes the remainder.
                AccPrpStatBranchRateSchema branchRateSchema = blAccPrpStatBranchRate
                        .getArr(i);
                double dblPolicyCountRate = Double.parseDouble(branchRateSchema
                        .getPolicyCountRate());
                double dblSumPremiumRate = Double.parseDouble(branchRateSchema
                        .getSumPremiumRate());
                double dblClaimCountRate = Double.parseDouble(branchRateSchema
                        .getClaimCountRate());
                double dblSumPaidRate = Double.parseDouble(branchRateSchema
                        .getSumPaidRate());
                double dblFciPremiumRate = Double.parseDouble(branchRateSchema
                        .getFciPremiumRate());
                double dblFcoPremiumRate = Double.parseDouble(branchRateSchema
                        .getFcoPremiumRate());

                double dblDeptRate = 0;
                // The formulas for each sort are the same as in the other methods. A sort not
                // listed leaves the rate at 0, so the whole group goes to the last branch.
                if (("10".equals(strDeptSort)) || ("25".equals(strDeptSort)))
                {
                    dblDeptRate = Str.round(dblSumPremiumRate / 2 + dblSumPaidRate
                            / 2, 4);
                }
                else if ("21".equals(strDeptSort))
                {
                    dblDeptRate = Str.round(dblPolicyCountRate / 2
                            + dblSumPremiumRate / 2, 4);
                }
                else if ("22".equals(strDeptSort))
                {
                    dblDeptRate = Str.round(dblClaimCountRate / 2
                            + dblSumPaidRate / 2, 4);
                }
                else if ("23".equals(strDeptSort))
                {
                    dblDeptRate = Str.round(dblFciPremiumRate / 2
                            + dblFcoPremiumRate / 2, 4);
                }
                else if ("24".equals(strDeptSort))
                {
                    dblDeptRate = Str.round(dblSumPremiumRate, 4);
                }

                AccItemArticleBalanceSchema balanceSchema = new AccItemArticleBalanceSchema();
                balanceSchema.setYearMonth(strYearMonth);
                balanceSchema.setCenterCode(branchRateSchema.getCenterCode());
                balanceSchema.setBranchCode(branchRateSchema.getCenterCode());
                // Rows carry the class code from the filter, not the fixed 00 used by the other
                // methods.
                balanceSchema.setClassCode(flag); // 险类代码
                balanceSchema.setRiskCode("0000"); // 险种代码
                balanceSchema.setCarSort("00"); // 车种分类
                balanceSchema.setItemCode("6601"); // 会计科目
                balanceSchema.setItemKind("91"); // 项目类别
                balanceSchema.setFlag(strFlag); // 标志
                balanceSchema.setArticleCode("BM" + branchRateSchema.getCenterCode());
                balanceSchema.setBalanceDest1(strXflag);
                balanceSchema.setBalanceDest2("0");
                // 最后一个机构取总额减去已分摊金额的差额
                if (i < blAccPrpStatBranchRate.getSize() - 1)
                {

                    // Shares are rounded to 2 decimals, and the running total holds the rounded
                    // values.
                    dblCenterBalance = dblCenterBalance
                            + Str.round(dblBalance * dblDeptRate, 2);
                    balanceSchema.setBalanceDest3(String.valueOf(Str.round(dblBalance
                            * dblDeptRate, 2)));
                }
                else
                {
                    // The remainder keeps each group's rows adding up to its queried total.
                    balanceSchema.setBalanceDest3(String.valueOf(Str.round(
                            dblBalance - dblCenterBalance, 2)));
                }
                balanceSchema.setBalanceDest4("0");
                balanceSchema.setBalanceDest5("0");
                balanceSchema.setBalanceDest6("0");
                balanceSchema.setDataFrom("S"); // 数据来源标志
                // articlecode12 is copied from strZCFlag, so a later run with the same filters
                // would read these rows only if they also match the other conditions in the query
                // above.
                balanceSchema.setArticleCode12(strZCFlag);
                blAccItemArticleBalance.setArr(balanceSchema);
            }
        }
        rs.close();
        // Nothing is written when the query returns no groups or the rate set is empty.
        blAccItemArticleBalance.saveAll(dbpool);
    }
    
    
}
