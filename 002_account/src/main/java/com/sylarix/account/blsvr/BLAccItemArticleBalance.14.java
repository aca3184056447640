package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccItemArticleBalanceSchema;
import com.sylarix.account.schema.AccPrpStatClassRateSchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;

public class BLAccItemArticleBalance {

    /**
     * <p>
     * Description: 把各机构科目类别91的余额按FcoPremiumRate比例分摊到各险种，生成科目类别99的记录
     * </p>
     */
    public void saveCenterTZSYToClassBalance(DbPool dbpool, String iYearMonth, String iZCflag, String flag)
            throws UserException, Exception {
        String strXflag = "0"; // X账标志

        BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();

        StringBuffer strSql = new StringBuffer();
        // Column 4 (riskcode) is grouped on but not read. The balance is taken from column 5.
        strSql.append(" select a.centercode, a.flag,a.classcode,a.riskcode, sum(a.balancedest3) as balance ");
        strSql.append("   from accitemarticlebalance a                       ");
        strSql.append("  where a.centercode <> '0000000000'                                 ");
        strSql.append("    and a.yearmonth = '" + escapeQuotes(iYearMonth) + "'                           ");
        strSql.append("    and a.itemkind in ('91')                                         ");
        strSql.append("    and a.articlecode12 = '" + escapeQuotes(iZCflag) + "'                            ");
        strSql.append("    and a.classcode = '" + escapeQuotes(flag) + "'                               ");
        strSql.append("  group by a.centercode, a.flag  , a.classcode,a.riskcode    ");
        // Groups that net to zero are dropped, so no zero allocation rows are produced.
        strSql.append(" having sum(a.balancedest3) <> 0                                     ");
        strSql.append("  order by a.centercode, a.flag  , a.classcode,a.riskcode    ");

        String strCenterCode = "";
        ResultSet resultSet = dbpool.query(strSql.toString());
        while (resultSet.next()) {
            String strCenterCodeTemp = resultSet.getString(1);
            String strFlag1 = resultSet.getString(2);
            String strFlag = resultSet.getString(3);
            double dblBalance = resultSet.getDouble(5);
            String strBusinessType1 = "";
            // This maps ZC00 to 1, ZC01 to 2 and any other value to 3.
            if ("ZC00".equals(iZCflag)) {
                strBusinessType1 = "1";
            } else {
                if ("ZC01".equals(iZCflag)) {
                    strBusinessType1 = "2";
                } else {
                    strBusinessType1 = "3";
                }
            }

            BLAccPrpStatClassRate blAccPrpStatClassRate = new BLAccPrpStatClassRate();
            strCenterCode = strCenterCodeTemp;
            // The rates are read with businessType1 fixed to '1' and the ordering is by
            // sumpremiumrate. The ordering decides which row comes last and takes the rounding
            // remainder.
            blAccPrpStatClassRate.query("centercode = '" + escapeQuotes(strCenterCode) + "' and yearmonth = '"
                    + escapeQuotes(iYearMonth)
                    + "' and carsort = '00'  and businessType1='1' order by sumpremiumrate ");
            // The running total is reset for each grouped row, so each centre, flag, class and
            // risk group is split on its own.
            double dblCenterBalance = 0;
            for (int i = 0; i < blAccPrpStatClassRate.getSize(); i++) {
                AccPrpStatClassRateSchema classRateSchema = blAccPrpStatClassRate.getArr(i);
                // FcoPremiumRate is used as it is, without normalising. If the rates for a centre
                // do not sum to 1, the last row absorbs the difference. If the query returns no
                // rows, nothing is written for this group.
                double dblFcoPremiumRate = Double.parseDouble(classRateSchema.getFcoPremiumRate());
                AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
                schemaTmp.setYearMonth(iYearMonth);
                schemaTmp.setCenterCode(strCenterCode);
                schemaTmp.setBranchCode(strCenterCode);
                schemaTmp.setItemCode("6601");
                schemaTmp.setItemKind("99");
                schemaTmp.setFlag(strFlag);
                schemaTmp.setArticleCode("BM0000000000");
                schemaTmp.setClassCode(classRateSchema.getClassCode());
                schemaTmp.setCarSort("00");
                schemaTmp.setRiskCode(classRateSchema.getRiskCode());
                schemaTmp.setBalanceDest1("0");
                schemaTmp.setBalanceDest2("0");
                // 最后一条取剩余金额，避免四舍五入误差
                if (i < blAccPrpStatClassRate.getSize() - 1) {
                    // dblCenterBalance must add the same rounded value that is written to
                    // BalanceDest3 on the next line. If it added the unrounded product, the
                    // remainder on the last row would not close the group exactly.
                    dblCenterBalance = dblCenterBalance + Str.round(dblBalance * dblFcoPremiumRate, 2);
                    schemaTmp.setBalanceDest3("" + Str.round(dblBalance * dblFcoPremiumRate, 2));
                } else {
                    // The last rate row takes whatever is left of the group balance instead of its
                    // own rounded share, so the rows written for one group always add up to
                    // exactly dblBalance. For example, 100.00 split by rates 0.3333, 0.3333 and
                    // 0.3334 gives 33.33, 33.33 and then 100.00 - 66.66 = 34.00, not 33.33. Any
                    // error in the rates lands on this row.
                    schemaTmp.setBalanceDest3("" + Str.round(dblBalance - dblCenterBalance, 2));
                }
                schemaTmp.setBalanceDest4("0");
                schemaTmp.setBalanceDest5("0");
                schemaTmp.setBalanceDest6("0");
                schemaTmp.setDataFrom("S");
                schemaTmp.setArticleCode12(iZCflag);
                // The rows are collected in a new instance and written together by saveAll once
                // the result set is exhausted.
                blAccItemArticleBalance.setArr(schemaTmp);
            }

        }
        resultSet.close();
        // The rows are saved only after every group has been split. An exception before this point
        // writes nothing.
        blAccItemArticleBalance.saveAll(dbpool);
    }

    /**
     * <p>
     * Description: 把各机构科目类别90/92的部门费用余额按部门分类和险种比例分摊到各险种，生成科目类别99的记录
     * </p>
     */
    public void saveCenterComToClassAgriBalance(DbPool dbpool, String iYearMonth, String strZCFlag, String flag)
            throws UserException, Exception {

        BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();

        StringBuffer strSql = new StringBuffer();

        String strFlag1 = "";
        String strXflag = "0"; // X账标志

        strSql.append(" select a.centercode, b.sort, a.flag,a.classcode,a.riskcode, sum(a.balancedest3) as balance ");
        strSql.append("   from accitemarticlebalance a, accdepsort b                        ");
        strSql.append("  where a.centercode <> '0000000000'                                 ");
        strSql.append("    and a.yearmonth = '" + escapeQuotes(iYearMonth) + "'                           ");
        strSql.append("    and a.centercode = b.centercode                                  ");
        strSql.append("    and a.yearmonth = b.yearmonth                                    ");
        // The join to accdepsort assigns each article to a department sort. The sort is part of
        // the grouping, so one centre can produce several groups, one for each sort.
        strSql.append("    and a.articlecode = b.departiclecode                             ");
        strSql.append("    and b.sort <> '10'                                               ");
        // ZC01 reads item kind 92. Every other flag value reads 90.
        if ("ZC01".equals(strZCFlag)) {
            strSql.append("    and a.itemkind in ('92')                                         ");
        } // 科目分类
        else {
            strSql.append("    and a.itemkind in ('90')                                         ");
        } // 科目分类

        strSql.append("    and a.articlecode12 = '" + escapeQuotes(strZCFlag) + "'                            ");
        // Flag 40 rows are left out of the allocation.
        strSql.append("    and a.flag  <> '40'                                              ");
        strSql.append("    and a.classcode  = '" + escapeQuotes(flag) + "'                                    ");
        strSql.append("  group by a.centercode, b.sort, a.flag  , a.classcode,a.riskcode    ");
        strSql.append(" having sum(a.balancedest3) <> 0                                     ");
        strSql.append("  order by a.centercode, b.sort, a.flag  , a.classcode,a.riskcode    ");

        String strCenterCode = "";
        ResultSet resultSet = dbpool.query(strSql.toString());

        // The business type is fixed for the whole call because it depends only on strZCFlag. ZC00
        // maps to 1, ZC01 to 2, and any other value to 3.
        String strBusinessType1 = "";
        if ("ZC00".equals(strZCFlag)) {
            strBusinessType1 = "1";
        } else {
            if ("ZC01".equals(strZCFlag)) {
                strBusinessType1 = "2";
            } else {
                strBusinessType1 = "3";
            }
        }

        while (resultSet.next()) {
            String strCenterCodeTemp = resultSet.getString(1);
            String strDeptSort = resultSet.getString(2);
            String strFlag = resultSet.getString(3);
            // Column 6 is the summed balance. Columns 4 and 5 are grouped on but not read.
            double dblBalance = resultSet.getDouble(6);

            BLAccPrpStatClassRate blAccPrpStatClassRate = new BLAccPrpStatClassRate();
            strCenterCode = strCenterCodeTemp;

            // 先按该机构当月、业务类型取险种比例
            if ("00".equals(flag)) {
                blAccPrpStatClassRate
                        .query("centercode = '" + escapeQuotes(strCenterCode) + "' and yearmonth = '"
                                + escapeQuotes(iYearMonth)
                                + "'  and carsort = '00'  and businessType1='" + strBusinessType1
                                + "' order by sumpremiumrate ");
            } else {
                blAccPrpStatClassRate.query("centercode = '" + escapeQuotes(strCenterCode) + "' and yearmonth = '"
                        + escapeQuotes(iYearMonth)
                        + "' and classCode = '" + escapeQuotes(flag) + "'  and carsort = '00'  and businessType1='"
                        + strBusinessType1
                        + "' order by sumpremiumrate ");
            }
            // This is reset for each grouped row, so the remainder is computed for each centre and
            // sort group separately.
            double dblCenterBalance = 0;
            int size = blAccPrpStatClassRate.getSize();
            if (size > 0) // 该级机构当月按业务类型有数据
            {
                // 需要根据部门分类计算各个数据项占的比例，最后算出在该险种大类的比例，
                // 最后按这个比例摊分
                double dbPolicyCountRate = 0;
                double dbSumPremiumRate = 0;
                double dbClaimCountRate = 0;
                double dbSumPaidRate = 0;
                double dbFciPremiumRate = 0;
                double dbFcoPremiumRate = 0;

                // The totals of each rate column over the returned rows are used to normalise each
                // row's value into a share of 1. For example, premium rates of 2 and 3 become 0.4
                // and 0.6.
                for (int ii = 0; ii < size; ii++) {

                    AccPrpStatClassRateSchema classRateSchema = blAccPrpStatClassRate.getArr(ii);
                    dbPolicyCountRate = dbPolicyCountRate
                            + Double.parseDouble(classRateSchema.getPolicyCountRate());
                    dbSumPremiumRate = dbSumPremiumRate + Double.parseDouble(classRateSchema.getSumPremiumRate());
                    dbClaimCountRate = dbClaimCountRate + Double.parseDouble(classRateSchema.getClaimCountRate());
                    dbSumPaidRate = dbSumPaidRate + Double.parseDouble(classRateSchema.getSumPaidRate());
                    dbFciPremiumRate = dbFciPremiumRate + Double.parseDouble(classRateSchema.getFciPremiumRate());
                    dbFcoPremiumRate = dbFcoPremiumRate + Double.parseDouble(classRateSchema.getFcoPremiumRate());

                }

                // 循环计算
                for (int i = 0; i < size; i++) {
                    AccPrpStatClassRateSchema classRateSchema = blAccPrpStatClassRate.getArr(i);
                    double dblPolicyCountRate = 0;
                    double dblSumPremiumRate = 0;
                    double dblClaimCountRate = 0;
                    double dblSumPaidRate = 0;
                    double dblFciPremiumRate = 0;
                    double dblFcoPremiumRate = 0;

                    // 分别计算各个项目分担的比例
                    if (dbPolicyCountRate != 0) {
                        dblPolicyCountRate = Double.parseDouble(classRateSchema.getPolicyCountRate())
                                / dbPolicyCountRate;
                    } else {
                        dblPolicyCountRate = 0;
                    }

                    if (dbSumPremiumRate != 0) {
                        dblSumPremiumRate = Double.parseDouble(classRateSchema.getSumPremiumRate())
                                / dbSumPremiumRate;
                    } else {
                        dblSumPremiumRate = 0;
                    }

                    if (dbClaimCountRate != 0) {
                        dblClaimCountRate = Double.parseDouble(classRateSchema.getClaimCountRate())
                                / dbClaimCountRate;
                    } else {
                        dblClaimCountRate = 0;
                    }

                    if (dbSumPaidRate != 0) {
                        dblSumPaidRate = Double.parseDouble(classRateSchema.getSumPaidRate()) / dbSumPaidRate;
                    } else {
                        dblSumPaidRate = 0;
                    }

                    if (dbFciPremiumRate != 0) {
                        dblFciPremiumRate = Double.parseDouble(classRateSchema.getFciPremiumRate())
                                / dbFciPremiumRate;
                    } else {
                        dblFciPremiumRate = 0;
                    }

                    if (dbFcoPremiumRate != 0) {
                        dblFcoPremiumRate = Double.parseDouble(classRateSchema.getFcoPremiumRate())
                                / dbFcoPremiumRate;
                    } else {
                        dblFcoPremiumRate = 0;
                    }

                    // 根据部门分类和以上数据分摊
                    double dblDeptRate = 0;
                    // Each share is the average of two normalised distributions, rounded to 4
                    // places. For example, a premium share of 0.4 and a paid share of 0.2 give
                    // round(0.2 + 0.1, 4) = 0.3. Sort 10 never reaches here because the query
                    // excludes b.sort '10'. A sort not listed leaves the rate at 0, so every row
                    // but the last gets 0 and the last row receives the whole balance.
                    if ("10".equals(strDeptSort) || "25".equals(strDeptSort)) {
                        // 部门分类10、25 按保费及赔款分布分摊
                        dblDeptRate = Str.round(dblSumPremiumRate / 2 + dblSumPaidRate / 2, 4);
                    } else if ("21".equals(strDeptSort)) {
                        // 部门分类21 按保单件数及保费分布分摊
                        dblDeptRate = Str.round(dblPolicyCountRate / 2 + dblSumPremiumRate / 2, 4);
                    } else if ("22".equals(strDeptSort)) {
                        // 部门分类22 按赔款件数及赔款金额分摊
                        dblDeptRate = Str.round(dblClaimCountRate / 2 + dblSumPaidRate / 2, 4);
                    } else if ("23".equals(strDeptSort)) {
                        // 部门分类23 按分保费分摊
                        dblDeptRate = Str.round(dblFciPremiumRate / 2 + dblFcoPremiumRate / 2, 4);
                    } else if ("24".equals(strDeptSort)) {
                        // 部门分类24 按保费分布分摊
                        dblDeptRate = Str.round(dblSumPremiumRate, 4);
                    }

                    AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
                    schemaTmp.setYearMonth(iYearMonth);
                    schemaTmp.setCenterCode(strCenterCode);
                    schemaTmp.setBranchCode(strCenterCode);
                    schemaTmp.setItemCode("6601");
                    schemaTmp.setItemKind("99");
                    schemaTmp.setFlag(strFlag);
                    schemaTmp.setArticleCode("BM0000000000");
                    schemaTmp.setClassCode(classRateSchema.getClassCode());
                    schemaTmp.setCarSort("00");
                    schemaTmp.setRiskCode(classRateSchema.getRiskCode());
                    // strXflag is always "0" here, so BalanceDest1 is written as "0".
                    schemaTmp.setBalanceDest1(strXflag);
                    schemaTmp.setBalanceDest2("0");
                    // 最后一条取剩余金额，避免四舍五入误差
                    if (i < blAccPrpStatClassRate.getSize() - 1) {
                        // The amount added here must be the same rounded amount stored on the next
                        // line, or the remainder taken by the last row will not close the group.
                        dblCenterBalance = dblCenterBalance + Str.round(dblBalance * dblDeptRate, 2);
                        schemaTmp.setBalanceDest3("" + Str.round(dblBalance * dblDeptRate, 2));
                    } else {
                        // The last rate row takes the remainder, so the rows for one centre and
                        // department sort always total dblBalance. For example, with a balance of
                        // 100.00 and dept rates of 0.3 and 0.7, the rows are 30.00 and then 100.00
                        // - 30.00 = 70.00. Because each dept rate is rounded to 4 places, the
                        // rates alone may not sum to 1, and the remainder absorbs that as well.
                        schemaTmp.setBalanceDest3("" + Str.round(dblBalance - dblCenterBalance, 2));
                    }
                    schemaTmp.setBalanceDest4("0");
                    schemaTmp.setBalanceDest5("0");
                    schemaTmp.setBalanceDest6("0");
                    schemaTmp.setDataFrom("S");
                    schemaTmp.setArticleCode12(strZCFlag);
                    blAccItemArticleBalance.setArr(schemaTmp);
                }
            } else // 按业务类型没有数据，改为不区分业务类型再查该级机构
            {
                // This is the second lookup, without businessType1. It is used only when the first
                // lookup returned no rows for this centre.
                if ("00".equals(flag)) {
                    blAccPrpStatClassRate
                            .query(" centercode = '" + escapeQuotes(strCenterCode) + "' and yearmonth = '"
                                    + escapeQuotes(iYearMonth)
                                    + "'  and carsort = '00'  and  classCode = '" + escapeQuotes(flag)
                                    + "'   order by sumpremiumrate ");
                } else {
                    blAccPrpStatClassRate.query(" centercode = '" + escapeQuotes(strCenterCode) + "' and yearmonth = '"
                            + escapeQuotes(iYearMonth)
                            + "'  and carsort = '00'     order by sumpremiumrate ");
                }
                size = blAccPrpStatClassRate.getSize();
                if (size > 0) {
                    double dbPolicyCountRate = 0;
                    double dbSumPremiumRate = 0;
                    double dbClaimCountRate = 0;
                    double dbSumPaidRate = 0;
                    double dbFciPremiumRate = 0;
                    double dbFcoPremiumRate = 0;

                    for (int ii = 0; ii < size; ii++) {

                        AccPrpStatClassRateSchema classRateSchema = blAccPrpStatClassRate.getArr(ii);
                        dbPolicyCountRate = dbPolicyCountRate
                                + Double.parseDouble(classRateSchema.getPolicyCountRate());
                        dbSumPremiumRate = dbSumPremiumRate
                                + Double.parseDouble(classRateSchema.getSumPremiumRate());
                        dbClaimCountRate = dbClaimCountRate
                                + Double.parseDouble(classRateSchema.getClaimCountRate());
                        dbSumPaidRate = dbSumPaidRate + Double.parseDouble(classRateSchema.getSumPaidRate());
                        dbFciPremiumRate = dbFciPremiumRate
                                + Double.parseDouble(classRateSchema.getFciPremiumRate());
                        dbFcoPremiumRate = dbFcoPremiumRate
                                + Double.parseDouble(classRateSchema.getFcoPremiumRate());

                    }

                    // 循环计算
                    for (int i = 0; i < size; i++) {
                        AccPrpStatClassRateSchema classRateSchema = blAccPrpStatClassRate.getArr(i);
                        double dblPolicyCountRate = 0;
                        double dblSumPremiumRate = 0;
                        double dblClaimCountRate = 0;
                        double dblSumPaidRate = 0;
                        double dblFciPremiumRate = 0;
                        double dblFcoPremiumRate = 0;

                        // In this branch size is greater than 0, but the column totals are not
                        // checked for zero. A zero total yields NaN or infinity in the share and
                        // in the amounts written.
                        dblPolicyCountRate = Double.parseDouble(classRateSchema.getPolicyCountRate())
                                / dbPolicyCountRate;
                        dblSumPremiumRate = Double.parseDouble(classRateSchema.getSumPremiumRate())
                                / dbSumPremiumRate;
                        dblClaimCountRate = Double.parseDouble(classRateSchema.getClaimCountRate())
                                / dbClaimCountRate;
                        dblSumPaidRate = Double.parseDouble(classRateSchema.getSumPaidRate()) / dbSumPaidRate;
                        dblFciPremiumRate = Double.parseDouble(classRateSchema.getFciPremiumRate())
                                / dbFciPremiumRate;
                        dblFcoPremiumRate = Double.parseDouble(classRateSchema.getFcoPremiumRate())
                                / dbFcoPremiumRate;

                        // 根据部门分类分摊
                        double dblDeptRate = 0;
                        if ("10".equals(strDeptSort) || "25".equals(strDeptSort)) {
                            // 部门分类10、25 按保费及赔款分布分摊
                            dblDeptRate = Str.round(dblSumPremiumRate / 2 + dblSumPaidRate / 2, 4);
                        } else if ("21".equals(strDeptSort)) {
                            // 部门分类21 按保单件数及保费分布分摊
                            dblDeptRate = Str.round(dblPolicyCountRate / 2 + dblSumPremiumRate / 2, 4);
                        } else if ("22".equals(strDeptSort)) {
                            // 部门分类22 按赔款件数及赔款金额分摊
                            dblDeptRate = Str.round(dblClaimCountRate / 2 + dblSumPaidRate / 2, 4);
                        } else if ("23".equals(strDeptSort)) {
                            // 部门分类23 按分保费分摊
                            dblDeptRate = Str.round(dblFciPremiumRate / 2 + dblFcoPremiumRate / 2, 4);
                        } else if ("24".equals(strDeptSort)) {
                            // 部门分类24 按保费分布分摊
                            dblDeptRate = Str.round(dblSumPremiumRate, 4);
                        }

                        AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
                        schemaTmp.setYearMonth(iYearMonth);
                        schemaTmp.setCenterCode(strCenterCode);
                        schemaTmp.setBranchCode(strCenterCode);
                        schemaTmp.setItemCode("6601");
                        schemaTmp.setItemKind("99");
                        schemaTmp.setFlag(strFlag);
                        schemaTmp.setArticleCode("BM0000000000");
                        schemaTmp.setClassCode(classRateSchema.getClassCode());
                        schemaTmp.setCarSort("00");
                        schemaTmp.setRiskCode(classRateSchema.getRiskCode());
                        schemaTmp.setBalanceDest1(strXflag);
                        schemaTmp.setBalanceDest2("0");
                        if (i < blAccPrpStatClassRate.getSize() - 1) {
                            dblCenterBalance = dblCenterBalance + Str.round(dblBalance * dblDeptRate, 2);
                            schemaTmp.setBalanceDest3("" + Str.round(dblBalance * dblDeptRate, 2));
                        } else {
                            schemaTmp.setBalanceDest3("" + Str.round(dblBalance - dblCenterBalance, 2));
                        }
                        schemaTmp.setBalanceDest4("0");
                        schemaTmp.setBalanceDest5("0");
                        schemaTmp.setBalanceDest6("0");
                        schemaTmp.setDataFrom("S");
                        schemaTmp.setArticleCode12(strZCFlag);
                        blAccItemArticleBalance.setArr(schemaTmp);
                    }
                } else // 都是空，直接摊回到全险种大类
                {
                    if ("00".equals(flag)) {
                        // This is the last lookup. It drops the centre filter and uses every
                        // centre's rates for the month, but the rows are still written under
                        // strCenterCode.
                        blAccPrpStatClassRate.query(" yearmonth = '" + escapeQuotes(iYearMonth) + "'  and carsort = '00'  and  classCode = '" + escapeQuotes(flag) + "'   order by sumpremiumrate ");
                    } else {
                        blAccPrpStatClassRate.query(" yearmonth = '" + escapeQuotes(iYearMonth) + "'  and carsort = '00'    order by sumpremiumrate ");
                    }
                    
                    // size is reassigned from this third query. The earlier size is always 0 at
                    // this point.
                    size = blAccPrpStatClassRate.getSize();
                    double dbPolicyCountRate = 0;
                    double dbSumPremiumRate = 0;
                    double dbClaimCountRate = 0;
                    double dbSumPaidRate = 0;
                    double dbFciPremiumRate = 0;
                    double dbFcoPremiumRate = 0;
                    for (int ii = 0; ii < size; ii++) {

                        AccPrpStatClassRateSchema classRateSchema = blAccPrpStatClassRate.getArr(ii);
                        dbPolicyCountRate = dbPolicyCountRate
                                + Double.parseDouble(classRateSchema.getPolicyCountRate());
                        dbSumPremiumRate = dbSumPremiumRate
                                + Double.parseDouble(classRateSchema.getSumPremiumRate());
                        dbClaimCountRate = dbClaimCountRate
                                + Double.parseDouble(classRateSchema.getClaimCountRate());
                        dbSumPaidRate = dbSumPaidRate + Double.parseDouble(classRateSchema.getSumPaidRate());
                        dbFciPremiumRate = dbFciPremiumRate
                                + Double.parseDouble(classRateSchema.getFciPremiumRate());
                        dbFcoPremiumRate = dbFcoPremiumRate
                                + Double.parseDouble(classRateSchema.getFcoPremiumRate());

                    }
                    // 循环计算
                    for (int i = 0; i < size; i++) {
                        AccPrpStatClassRateSchema classRateSchema = blAccPrpStatClassRate.getArr(i);
                        double dblPolicyCountRate = 0;
                        double dblSumPremiumRate = 0;
                        double dblClaimCountRate = 0;
                        double dblSumPaidRate = 0;
                        double dblFciPremiumRate = 0;
                        double dblFcoPremiumRate = 0;
                        // These divisions are not guarded. If the all-centre query returns no rows
                        // the loop does not run, and nothing is written for this group.
                        dblPolicyCountRate = Double.parseDouble(classRateSchema.getPolicyCountRate())
                                / dbPolicyCountRate;
                        dblSumPremiumRate = Double.parseDouble(classRateSchema.getSumPremiumRate())
                                / dbSumPremiumRate;
                        dblClaimCountRate = Double.parseDouble(classRateSchema.getClaimCountRate())
                                / dbClaimCountRate;
                        dblSumPaidRate = Double.parseDouble(classRateSchema.getSumPaidRate()) / dbSumPaidRate;
                        dblFciPremiumRate = Double.parseDouble(classRateSchema.getFciPremiumRate())
                                / dbFciPremiumRate;
                        dblFcoPremiumRate = Double.parseDouble(classRateSchema.getFcoPremiumRate())
                                / dbFcoPremiumRate;

                        // 根据部门分类分摊
                        double dblDeptRate = 0;
                        if ("10".equals(strDeptSort) || "25".equals(strDeptSort)) {
                            // 部门分类10、25 按保费及赔款分布分摊
                            dblDeptRate = Str.round(dblSumPremiumRate / 2 + dblSumPaidRate / 2, 4);
                        } else if ("21".equals(strDeptSort)) {
                            // 部门分类21 按保单件数及保费分布分摊
                            dblDeptRate = Str.round(dblPolicyCountRate / 2 + dblSumPremiumRate / 2, 4);
                        } else if ("22".equals(strDeptSort)) {
                            // 部门分类22 按赔款件数及赔款金额分摊
                            dblDeptRate = Str.round(dblClaimCountRate / 2 + dblSumPaidRate / 2, 4);
                        } else if ("23".equals(strDeptSort)) {
                            // 部门分类23 按分保费分摊
                            dblDeptRate = Str.round(dblFciPremiumRate / 2 + dblFcoPremiumRate / 2, 4);
                        } else if ("24".equals(strDeptSort)) {
                            // 部门分类24 按保费分布分摊
                            dblDeptRate = Str.round(dblSumPremiumRate, 4);
                        }

                        AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
                        schemaTmp.setYearMonth(iYearMonth);
                        schemaTmp.setCenterCode(strCenterCode);
                        schemaTmp.setBranchCode(strCenterCode);
                        schemaTmp.setItemCode("6601");
                        schemaTmp.setItemKind("99");
                        schemaTmp.setFlag(strFlag);
                        schemaTmp.setArticleCode("BM0000000000");
                        schemaTmp.setClassCode(classRateSchema.getClassCode());
                        schemaTmp.setCarSort("00");
                        schemaTmp.setRiskCode(classRateSchema.getRiskCode());
                        schemaTmp.setBalanceDest1(strXflag);
                        schemaTmp.setBalanceDest2("0");
                        if (i < blAccPrpStatClassRate.getSize() - 1) {
                            dblCenterBalance = dblCenterBalance + Str.round(dblBalance * dblDeptRate, 2);
                            schemaTmp.setBalanceDest3("" + Str.round(dblBalance * dblDeptRate, 2));
                        } else {
                            schemaTmp.setBalanceDest3("" + Str.round(dblBalance - dblCenterBalance, 2));
                        }
                        schemaTmp.setBalanceDest4("0");
                        schemaTmp.setBalanceDest5("0");
                        schemaTmp.setBalanceDest6("0");
                        schemaTmp.setDataFrom("S");
                        schemaTmp.setArticleCode12(strZCFlag);
                        blAccItemArticleBalance.setArr(schemaTmp);
                    }
                }
            }
        }
        resultSet.close();
        // All the generated rows are written in one saveAll after the loop. Nothing is saved if an
        // exception is thrown earlier.
        blAccItemArticleBalance.saveAll(dbpool);
    }

    /**
     * This doubles single quotes so the value can sit inside a SQL literal. For example, ab'c
     * becomes ab''c. A null is returned as null and is concatenated into the SQL as the text null.
     */
    private static String escapeQuotes(String value) {
        return value == null ? null : value.replace("'", "''");
    }

}
