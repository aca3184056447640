package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccItemArticleBalanceClaimfySchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Splits pending claim balances posted under a shared sharing class across the member
 * institutions, using the rates in Accclaimfybusrate for the same month. Each method writes the
 * split rows through one BLAccItemArticleBalanceClaimfy and saves them in a single call at the
 * end.
 */
public class BLAccDrawCharge {

    /**
     * Handles balances whose F05 starts with XZX and whose F12 is not ZC99. For each distinct
     * (center, sharing class, sharing flag) group of the month, every matching balance row is
     * spread over that group's rate rows.
     */
    private void shareClaimfyDataPublicToPrivate(DbPool dbpool, String strYearMonth) throws SQLException, Exception {

        BLAccItemArticleBalanceClaimfy blAccItemArticleBalanceClaimfy = new BLAccItemArticleBalanceClaimfy();
        AccItemArticleBalanceClaimfySchema balanceClaimfySchema;

        // 处理非ZC99的单据
        // 读取ACCCLAIMFYBUSRATE的数据
        StringBuffer strSql = new StringBuffer();
        strSql.append(" Select Yearmonth, Centercode, Shareclasscode, Sharebusinessflag ");
        // Every value spliced into SQL here goes through quoteSqlValue, so a quote inside a code
        // stays within its literal.
        strSql.append("From Accclaimfybusrate where yearmonth = '" + quoteSqlValue(strYearMonth) + "'");
        strSql.append("Group By Yearmonth, Centercode, Shareclasscode, Sharebusinessflag ");

        // Each distinct (yearmonth, centercode, shareclasscode, sharebusinessflag) appears once.
        // The lists below stay index-aligned, and entry i of each describes the same group.
        ResultSet rs = dbpool.executeQuery(strSql.toString());
        ArrayList yearMonthList = new ArrayList();
        ArrayList CentercodeList = new ArrayList();
        ArrayList ShareclasscodeList = new ArrayList();
        ArrayList SharebusinessflagList = new ArrayList();
        while (rs.next()) {
            yearMonthList.add(rs.getString("Yearmonth"));
            CentercodeList.add(rs.getString("Centercode"));
            ShareclasscodeList.add(rs.getString("Shareclasscode"));
            SharebusinessflagList.add(rs.getString("Sharebusinessflag"));
        }
        rs.close();

        // An empty rate table for the month leaves the lists empty. saveAll is then still called,
        // with no rows added.
        for (int i = 0; i < CentercodeList.size(); i++) {
            BLAccClaimFYBusRate blAccClaimFYBusRate = new BLAccClaimFYBusRate();
            BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();
            double dblBalance;
            String centerCode, shareclasscode, sharebusinessflag;
            centerCode = (String) CentercodeList.get(i);
            shareclasscode = (String) ShareclasscodeList.get(i);
            sharebusinessflag = (String) SharebusinessflagList.get(i);
            // 查询出不同承保机构间的占比来拆分未决数据
            String queryRateCondi = " 1=1 and yearmonth = '" + quoteSqlValue(strYearMonth) + "' and centerCode = '" + quoteSqlValue(centerCode) + "' ";
            queryRateCondi += " and shareclasscode ='" + quoteSqlValue(shareclasscode) + "' and sharebusinessflag = '"
                + quoteSqlValue(sharebusinessflag) + "'";
            // The rate rows fetched here are the member institutions that share this group. Their
            // order decides which one takes the rounding remainder below.
            blAccClaimFYBusRate.query(dbpool, queryRateCondi);

            // 分担签单公司的总未决
            String queryCondi = " 1=1 and yearmonth = '" + quoteSqlValue(strYearMonth) + "' and centerCode = '" + quoteSqlValue(centerCode) + "' ";
            queryCondi += " and F05 ='" + quoteSqlValue(shareclasscode) + "' and F12 = '" + quoteSqlValue(sharebusinessflag) + "'";
            // Only item 6601 rows with a non-zero balance, FY02 in F18 and an F28 article code are
            // split. Zero balances would only produce rows that get dropped anyway.
            queryCondi += " And Balancedest <>0  And itemcode ='6601'  ";
            queryCondi += " 	And f28 is not Null And f18 = 'FY02'  ";
            // Because F12 <> 'ZC99' is required here, the ZC99 check further down always yields
            // flag 43 in this method.
            queryCondi += " 	And f05  like 'XZX%' and f12 <> 'ZC99'";

            blAccArticleBalance.query(dbpool, queryCondi);

            // When a group has no rate rows, its balances are not split and nothing is written for
            // it.
            if (null != blAccClaimFYBusRate && blAccClaimFYBusRate.getSize() > 0) {

                // 处理公摊给各个成员机构签单公司的未决债权
                for (int num = 0; num < blAccArticleBalance.getSize(); num++) {
                    // Reset for each balance row, so the remainder is computed per row and not
                    // across rows.
                    double dblCenterBalance = 0; // 根据占比求出的成员公司合计需摊的未决数
                    // BalanceDest and SumPaidRate are parsed with Double.parseDouble. A null or
                    // non-numeric value throws and aborts the whole run before saveAll, so nothing
                    // from this method is stored.
                    dblBalance = Double.parseDouble(blAccArticleBalance.getArr(num).getBalanceDest());
                    for (int index = 0; index < blAccClaimFYBusRate.getSize(); index++) {
                        // 求出各个成员公司应摊的未决债权
                        double dblSumPaidRate = Double.parseDouble(blAccClaimFYBusRate.getArr(index).getSumPaidRate());

                        balanceClaimfySchema = new AccItemArticleBalanceClaimfySchema();
                        // 拆分的数据需要放到动态表中
                        balanceClaimfySchema.setYearMonth(strYearMonth);
                        // 根据承保公司的不同，调整中心代码和机构代码
                        if ("0000000000".equals(blAccClaimFYBusRate.getArr(index).getCenterCode())
                            || "3488000000".equals(blAccClaimFYBusRate.getArr(index).getCenterCode())
                            || "4100000000".equals(blAccClaimFYBusRate.getArr(index).getCenterCode())
                            || !"ZC01".equals(blAccClaimFYBusRate.getArr(index).getBusinessType1())) {
                            balanceClaimfySchema.setCenterCode(blAccClaimFYBusRate.getArr(index).getCenterCode());
                            balanceClaimfySchema.setBranchCode(blAccClaimFYBusRate.getArr(index).getCenterCode());
                        } else {
                            balanceClaimfySchema
                                .setCenterCode(blAccClaimFYBusRate.getArr(index).getCenterCode().substring(0, 6)
                                    + "9900");
                            balanceClaimfySchema
                                .setBranchCode(blAccClaimFYBusRate.getArr(index).getCenterCode().substring(0, 6)
                                    + "9900");
                        }
                        // Unlike the ZC99 methods, the risk code is taken from the rate row as is,
                        // not built from the class code.
                        balanceClaimfySchema.setRiskCode(blAccClaimFYBusRate.getArr(index).getRiskCode());
                        balanceClaimfySchema.setClassCode(blAccClaimFYBusRate.getArr(index).getClassCode());
                        balanceClaimfySchema.setItemCode(blAccArticleBalance.getArr(num).getItemCode());

                        balanceClaimfySchema.setItemKind("43");
                        balanceClaimfySchema.setArticleCode(blAccArticleBalance.getArr(num).getF28());
                        balanceClaimfySchema.setCarSort("00");
                        balanceClaimfySchema.setBalanceDest1("0");
                        balanceClaimfySchema.setBalanceDest2("0");
                        if (("ZC99".equals(blAccArticleBalance.getArr(num).getF12()))) {
                            balanceClaimfySchema.setFlag("44");
                        } else {
                            balanceClaimfySchema.setFlag("43");
                        }

                        // 最后一条数据处理
                        if (index < blAccClaimFYBusRate.getSize() - 1) {
                            dblCenterBalance += Str.round(dblBalance * dblSumPaidRate, 2);
                            balanceClaimfySchema.setBalanceDest3(String
                                .valueOf(Str.round(dblBalance * dblSumPaidRate, 2)));
                        } else {
                            balanceClaimfySchema.setBalanceDest3(String.valueOf(Str.round(dblBalance - dblCenterBalance,
                                2)));
                        }

                        balanceClaimfySchema.setBalanceDest4("0");
                        balanceClaimfySchema.setBalanceDest5("0");
                        balanceClaimfySchema.setBalanceDest6("0");
                        balanceClaimfySchema.setDataFrom("M");
                        balanceClaimfySchema.setArticleCode12(blAccClaimFYBusRate.getArr(index).getBusinessType1());

                        // Parts that round to zero are not stored, so a member with a zero or tiny
                        // rate gets no row. The remainder is still correct because it was computed
                        // before this check.
                        if (Str.round(Double.parseDouble(balanceClaimfySchema.getBalanceDest3()), 2) != 0) {
                            blAccItemArticleBalanceClaimfy.setArr(balanceClaimfySchema);
                        }
                    }
                }
            }
        }
        // 统一批量存盘
        blAccItemArticleBalanceClaimfy.saveAll(dbpool);

    }

    /**
     * Handles ZC99 balances whose F05 ends in 00 but not 0000, ZC99 balances whose F05 does not
     * end in 00, and XZX balances. ZC99 rows whose F05 ends in 0000 go to
     * shareClaimfyDataPublicZC99, where they get other item kind and flag values.
     */
    private void shareClaimfyDataPublicToPrivateZC99(DbPool dbpool, String strYearMonth) throws SQLException,
        Exception {

        BLAccItemArticleBalanceClaimfy blAccItemArticleBalanceClaimfy = new BLAccItemArticleBalanceClaimfy();
        AccItemArticleBalanceClaimfySchema balanceClaimfySchema;

        // 处理ZC99的单据
        // 读取ACCCLAIMFYBUSRATE的数据
        StringBuffer strSql = new StringBuffer();
        strSql.append(" Select Yearmonth, Centercode, Shareclasscode, Sharebusinessflag ");
        strSql.append("From Accclaimfybusrate where yearmonth = '" + quoteSqlValue(strYearMonth) + "'");
        strSql.append("Group By Yearmonth, Centercode, Shareclasscode, Sharebusinessflag ");

        ResultSet rs = dbpool.executeQuery(strSql.toString());
        ArrayList yearMonthList = new ArrayList();
        ArrayList CentercodeList = new ArrayList();
        ArrayList ShareclasscodeList = new ArrayList();
        ArrayList SharebusinessflagList = new ArrayList();
        while (rs.next()) {
            yearMonthList.add(rs.getString("Yearmonth"));
            CentercodeList.add(rs.getString("Centercode"));
            ShareclasscodeList.add(rs.getString("Shareclasscode"));
            SharebusinessflagList.add(rs.getString("Sharebusinessflag"));
        }
        rs.close();

        for (int i = 0; i < CentercodeList.size(); i++) {
            BLAccClaimFYBusRate blAccClaimFYBusRate = new BLAccClaimFYBusRate();
            BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();
            double dblBalance;
            String centerCode, shareclasscode, sharebusinessflag;
            centerCode = (String) CentercodeList.get(i);
            shareclasscode = (String) ShareclasscodeList.get(i);
            sharebusinessflag = (String) SharebusinessflagList.get(i);
            // 查询出不同承保机构间的占比来拆分未决数据
            String queryRateCondi = " 1=1 and yearmonth = '" + quoteSqlValue(strYearMonth) + "' and centerCode = '" + quoteSqlValue(centerCode) + "' ";
            queryRateCondi += " and shareclasscode ='" + quoteSqlValue(shareclasscode) + "' and sharebusinessflag = '"
                + quoteSqlValue(sharebusinessflag) + "'";
            blAccClaimFYBusRate.query(dbpool, queryRateCondi);

            // 分担签单公司的总未决
            String queryCondi = " 1=1 and yearmonth = '" + quoteSqlValue(strYearMonth) + "' and centerCode = '" + quoteSqlValue(centerCode) + "' ";
            queryCondi += " and F05 ='" + quoteSqlValue(shareclasscode) + "' and F12 = '" + quoteSqlValue(sharebusinessflag) + "'";
            queryCondi += " And Balancedest <>0  And itemcode ='6601'  ";
            queryCondi += " 	And f28 is not Null And f18 = 'FY02'  ";
            queryCondi += " 	And (f05  like 'XZX%' or (f05  like '%00' and f05 not like '%0000' and f12 like 'ZC99') or (f05  not like '%00' and f12 like 'ZC99')) ";

            blAccArticleBalance.query(dbpool, queryCondi);

            // One company lookup object is reused. query is called again for each rate row before
            // getArr(0) is read.
            BLPrpDcompany blPrpDcompany0 = new BLPrpDcompany();

            if (null != blAccClaimFYBusRate && blAccClaimFYBusRate.getSize() > 0) {

                // 处理成员机构签单公司的未决债权
                for (int num = 0; num < blAccArticleBalance.getSize(); num++) {
                    double dblCenterBalance = 0; // 根据占比求出的成员公司合计需摊的未决数
                    dblBalance = Double.parseDouble(blAccArticleBalance.getArr(num).getBalanceDest());
                    for (int index = 0; index < blAccClaimFYBusRate.getSize(); index++) {
                        // 求出各个成员公司应摊的未决债权
                        double dblSumPaidRate = Double.parseDouble(blAccClaimFYBusRate.getArr(index).getSumPaidRate());

                        balanceClaimfySchema = new AccItemArticleBalanceClaimfySchema();
                        // 拆分的数据需要放到动态表中
                        balanceClaimfySchema.setYearMonth(strYearMonth);
                        // 根据承保公司的机构级别，调整中心代码和机构代码
                        blPrpDcompany0.query("comcode='" + quoteSqlValue(blAccClaimFYBusRate.getArr(index).getCenterCode()) + "'");
                        String intlevel = blPrpDcompany0.getArr(0).getComLevel();
                        // Level 1 keeps its code, and so does level 2 unless the code starts with
                        // "0088". A non-ZC01 business type also keeps its code. Everything else is
                        // rolled up to six characters plus "9900". The "0088" test reads the first
                        // four characters, so it needs a code of at least that length.
                        if ("1".equals(intlevel) || ("2".equals(intlevel) && !"0088".equals(blAccClaimFYBusRate.getArr(index).getCenterCode().substring(0, 4)))
                            || !"ZC01".equals(blAccClaimFYBusRate.getArr(index).getBusinessType1())) {
                            balanceClaimfySchema.setCenterCode(blAccClaimFYBusRate.getArr(index).getCenterCode());
                            balanceClaimfySchema.setBranchCode(blAccClaimFYBusRate.getArr(index).getCenterCode());
                        } else {
                            balanceClaimfySchema
                                .setCenterCode(blAccClaimFYBusRate.getArr(index).getCenterCode().substring(0, 6)
                                    + "9900");
                            balanceClaimfySchema
                                .setBranchCode(blAccClaimFYBusRate.getArr(index).getCenterCode().substring(0, 6)
                                    + "9900");
                        }
                        // The risk code is formed by appending "00" to the class code, not taken
                        // from the rate row.
                        balanceClaimfySchema.setRiskCode(blAccClaimFYBusRate.getArr(index).getClassCode() + "00");
                        balanceClaimfySchema.setClassCode(blAccClaimFYBusRate.getArr(index).getClassCode());
                        balanceClaimfySchema.setItemCode(blAccArticleBalance.getArr(num).getItemCode());

                        balanceClaimfySchema.setArticleCode(blAccArticleBalance.getArr(num).getF28());

                        balanceClaimfySchema.setItemKind("43");
                        balanceClaimfySchema.setCarSort("00");
                        balanceClaimfySchema.setBalanceDest1("0");
                        balanceClaimfySchema.setBalanceDest2("0");
                        // The query also admits XZX rows whose F12 is not ZC99, and those get flag
                        // 43. The ZC99 rows get 44.
                        if (("ZC99".equals(blAccArticleBalance.getArr(num).getF12()))) {
                            balanceClaimfySchema.setFlag("44");
                        } else {
                            balanceClaimfySchema.setFlag("43");
                        }

                        // 最后一条数据处理
                        if (index < blAccClaimFYBusRate.getSize() - 1) {
                            dblCenterBalance += Str.round(dblBalance * dblSumPaidRate, 2);
                            balanceClaimfySchema.setBalanceDest3(String
                                .valueOf(Str.round(dblBalance * dblSumPaidRate, 2)));
                        } else {
                            balanceClaimfySchema.setBalanceDest3(String.valueOf(Str.round(dblBalance - dblCenterBalance,
                                2)));
                        }

                        balanceClaimfySchema.setBalanceDest4("0");
                        balanceClaimfySchema.setBalanceDest5("0");
                        balanceClaimfySchema.setBalanceDest6("0");
                        balanceClaimfySchema.setDataFrom("M");
                        balanceClaimfySchema.setArticleCode12(blAccClaimFYBusRate.getArr(index).getBusinessType1());
                        // The direction index is copied from the source balance row here.
                        // shareClaimfyDataPublicToPrivate does not set it.
                        balanceClaimfySchema.setDirectionidx(blAccArticleBalance.getArr(num).getDirectionIdx());

                        if (Str.round(Double.parseDouble(balanceClaimfySchema.getBalanceDest3()), 2) != 0) {
                            blAccItemArticleBalanceClaimfy.setArr(balanceClaimfySchema);
                        }
                    }
                }
            }
        }
        // 统一批量存盘
        blAccItemArticleBalanceClaimfy.saveAll(dbpool);

    }

    /**
     * Handles only ZC99 balances whose F05 ends in 0000. Their rows get item kind 40 and flag 42.
     */
    private void shareClaimfyDataPublicZC99(DbPool dbpool, String strYearMonth) throws SQLException, Exception {
        BLAccItemArticleBalanceClaimfy blAccItemArticleBalanceClaimfy = new BLAccItemArticleBalanceClaimfy();
        AccItemArticleBalanceClaimfySchema balanceClaimfySchema;

        // 处理ZC99的单据
        // 读取ACCCLAIMFYBUSRATE的数据
        StringBuffer strSql = new StringBuffer();
        strSql.append(" Select Yearmonth, Centercode, Shareclasscode, Sharebusinessflag ");
        strSql.append("From Accclaimfybusrate where yearmonth = '" + quoteSqlValue(strYearMonth) + "'");
        strSql.append("Group By Yearmonth, Centercode, Shareclasscode, Sharebusinessflag ");

        ResultSet rs = dbpool.executeQuery(strSql.toString());
        ArrayList yearMonthList = new ArrayList();
        ArrayList CentercodeList = new ArrayList();
        ArrayList ShareclasscodeList = new ArrayList();
        ArrayList SharebusinessflagList = new ArrayList();
        while (rs.next()) {
            yearMonthList.add(rs.getString("Yearmonth"));
            CentercodeList.add(rs.getString("Centercode"));
            ShareclasscodeList.add(rs.getString("Shareclasscode"));
            SharebusinessflagList.add(rs.getString("Sharebusinessflag"));
        }
        rs.close();

        for (int i = 0; i < CentercodeList.size(); i++) {
            BLAccClaimFYBusRate blAccClaimFYBusRate = new BLAccClaimFYBusRate();
            BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();
            double dblBalance;
            String centerCode, shareclasscode, sharebusinessflag;
            centerCode = (String) CentercodeList.get(i);
            shareclasscode = (String) ShareclasscodeList.get(i);
            sharebusinessflag = (String) SharebusinessflagList.get(i);
            // 查询出不同承保机构间的占比来拆分未决数据
            String queryRateCondi = " 1=1 and yearmonth = '" + quoteSqlValue(strYearMonth) + "' and centerCode = '" + quoteSqlValue(centerCode) + "' ";
            queryRateCondi += " and shareclasscode ='" + quoteSqlValue(shareclasscode) + "' and sharebusinessflag = '"
                + quoteSqlValue(sharebusinessflag) + "'";
            blAccClaimFYBusRate.query(dbpool, queryRateCondi);

            // 分担签单公司的总未决
            String queryCondi = " 1=1 and yearmonth = '" + quoteSqlValue(strYearMonth) + "' and centerCode = '" + quoteSqlValue(centerCode) + "' ";
            queryCondi += " and F05 ='" + quoteSqlValue(shareclasscode) + "' and F12 = '" + quoteSqlValue(sharebusinessflag) + "'";
            queryCondi += " And Balancedest <>0  And itemcode ='6601'  ";
            queryCondi += " 	And f28 is not Null And f18 = 'FY02'  ";
            queryCondi += " 	And (f05  like '%0000'  and f12 like 'ZC99') ";

            blAccArticleBalance.query(dbpool, queryCondi);

            BLPrpDcompany blPrpDcompany0 = new BLPrpDcompany();

            if (null != blAccClaimFYBusRate && blAccClaimFYBusRate.getSize() > 0) {

                // 处理成员机构签单公司的未决债权
                for (int num = 0; num < blAccArticleBalance.getSize(); num++) {
                    double dblCenterBalance = 0; // 根据占比求出的成员公司合计需摊的未决数
                    dblBalance = Double.parseDouble(blAccArticleBalance.getArr(num).getBalanceDest());
                    for (int index = 0; index < blAccClaimFYBusRate.getSize(); index++) {
                        // 求出各个成员公司应摊的未决债权
                        double dblSumPaidRate = Double.parseDouble(blAccClaimFYBusRate.getArr(index).getSumPaidRate());

                        balanceClaimfySchema = new AccItemArticleBalanceClaimfySchema();
                        // 拆分的数据需要放到动态表中
                        balanceClaimfySchema.setYearMonth(strYearMonth);
                        // 根据承保公司的机构级别，调整中心代码、机构代码和专项代码
                        blPrpDcompany0.query("comcode='" + quoteSqlValue(blAccClaimFYBusRate.getArr(index).getCenterCode()) + "'");
                        String intlevel = blPrpDcompany0.getArr(0).getComLevel();
                        if ("1".equals(intlevel) || ("2".equals(intlevel) && !"0088".equals(blAccClaimFYBusRate.getArr(index).getCenterCode().substring(0, 4)))
                            || !"ZC01".equals(blAccClaimFYBusRate.getArr(index).getBusinessType1())) {
                            balanceClaimfySchema.setCenterCode(blAccClaimFYBusRate.getArr(index).getCenterCode());
                            balanceClaimfySchema.setBranchCode(blAccClaimFYBusRate.getArr(index).getCenterCode());
                            // When the center code is kept, the article code is kept as well. In
                            // the roll-up branch, the article code becomes its first eight
                            // characters plus "9900", which needs an F28 of at least eight
                            // characters.
                            balanceClaimfySchema.setArticleCode(blAccArticleBalance.getArr(num).getF28());
                        } else {
                            balanceClaimfySchema
                                .setCenterCode(blAccClaimFYBusRate.getArr(index).getCenterCode().substring(0, 6)
                                    + "9900");
                            balanceClaimfySchema
                                .setBranchCode(blAccClaimFYBusRate.getArr(index).getCenterCode().substring(0, 6)
                                    + "9900");
                            balanceClaimfySchema
                                .setArticleCode(blAccArticleBalance.getArr(num).getF28().substring(0, 8) + "9900");
                        }
                        balanceClaimfySchema.setRiskCode(blAccClaimFYBusRate.getArr(index).getClassCode() + "00");
                        balanceClaimfySchema.setClassCode(blAccClaimFYBusRate.getArr(index).getClassCode());
                        balanceClaimfySchema.setItemCode(blAccArticleBalance.getArr(num).getItemCode());

                        balanceClaimfySchema.setItemKind("40");
                        balanceClaimfySchema.setCarSort("00");
                        balanceClaimfySchema.setBalanceDest1("0");
                        balanceClaimfySchema.setBalanceDest2("0");
                        // Both branches set 42, so every row from this method carries flag 42
                        // whatever F12 holds.
                        if (("ZC99".equals(blAccArticleBalance.getArr(num).getF12()))) {
                            balanceClaimfySchema.setFlag("42");
                        } else {
                            balanceClaimfySchema.setFlag("42");
                        }

                        // 最后一条数据处理
                        if (index < blAccClaimFYBusRate.getSize() - 1) {
                            dblCenterBalance += Str.round(dblBalance * dblSumPaidRate, 2);
                            balanceClaimfySchema.setBalanceDest3(String
                                .valueOf(Str.round(dblBalance * dblSumPaidRate, 2)));
                        } else {
                            balanceClaimfySchema.setBalanceDest3(String.valueOf(Str.round(dblBalance - dblCenterBalance,
                                2)));
                        }

                        balanceClaimfySchema.setBalanceDest4("0");
                        balanceClaimfySchema.setBalanceDest5("0");
                        balanceClaimfySchema.setBalanceDest6("0");
                        balanceClaimfySchema.setDataFrom("M");
                        balanceClaimfySchema.setArticleCode12(blAccClaimFYBusRate.getArr(index).getBusinessType1());
                        balanceClaimfySchema.setDirectionidx(blAccArticleBalance.getArr(num).getDirectionIdx());

                        if (Str.round(Double.parseDouble(balanceClaimfySchema.getBalanceDest3()), 2) != 0) {
                            blAccItemArticleBalanceClaimfy.setArr(balanceClaimfySchema);
                        }
                    }
                }
            }
        }
        // 统一批量存盘
        blAccItemArticleBalanceClaimfy.saveAll(dbpool);

    }

    /**
     * Doubles each single quote so the value cannot end the SQL literal early. Null is returned as
     * null, and string concatenation then puts the text null inside the quotes.
     */
    private static String quoteSqlValue(String value) {
        return value == null ? null : value.replace("'", "''");
    }

}
