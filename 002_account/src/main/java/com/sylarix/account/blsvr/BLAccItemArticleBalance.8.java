package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccItemArticleBalanceSchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;

public class BLAccItemArticleBalance {

    /**生成D1下业务类型为其他车类的摊回金额
       按照理赔次数占比和实付金额占比各半进行摊回
     * @param dbpool DbPool
     * @param iYearMonth String
     * @throws UserException
     * @throws Exception
     */
    public void saveClaimChargeBalanceCarSort(DbPool dbpool, String iYearMonth) throws
            UserException,
            Exception {
        BLAccItemArticleBalance blAccItemArticleBalance = new
                BLAccItemArticleBalance();
        AccItemArticleBalanceSchema schemaTmp = null;
        ResultSet resultSet = null;
        String strSQL = "";

        // Each D1 amount with carsort '00' and flag '60' is split to every other carsort of the
        // same center, branch and month, weighted half by claim count rate and half by paid amount
        // rate. Worked example: balancedest2 1000 with claimcountrate 0.2 and sumpaidrate 0.4
        // gives 1000 * (0.1 + 0.2) = 300.00. Destinations 1, 4, 5 and 6 are set to 0 and the new
        // rows get flag '61'.
        strSQL = " Select a.yearmonth,a.centercode,a.branchcode,a.itemcode,a.itemkind,'00000000' As articlecode, b.classcode,b.carsort,"
                 +
                 "0 As balancedest1,round(a.balancedest2*(b.claimcountrate*0.5+b.sumpaidrate*0.5),2) As balancedest2, round(a.balancedest3*(b.claimcountrate*0.5+b.sumpaidrate*0.5),2) As balancedest3,0 As balancedest4,0 As balancedest5,0 As balancedest6,'61' As flag "
                 +
                 "From accitemarticlebalance a,accprpstatclassrate b Where itemkind = '99' and a.Flag='60' And "
                 +
                 "a.carsort = '00' And a.classcode = 'D1' And b.carsort!='00' And a.articlecode = '00000000' And a.centercode = b.centercode And a.yearmonth = b.yearmonth "
                 + "And a.Yearmonth = '"
                 +
                 quoteLiteral(iYearMonth) + "'" +
                 " And a.branchcode = b.branchcode Order By a.yearmonth,a.centercode,a.branchcode,a.itemcode,a.itemkind,a.classcode";
        resultSet = dbpool.query(strSQL);
        while (resultSet.next()) {
            schemaTmp = new AccItemArticleBalanceSchema();
            // Year-month is taken from the argument, not the result set; the query restricts
            // a.yearmonth to this value, so the two always match.
            schemaTmp.setYearMonth(iYearMonth);
            schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
            schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
            schemaTmp.setItemCode(resultSet.getString("ItemCode"));
            schemaTmp.setItemKind(resultSet.getString("ItemKind"));
            schemaTmp.setArticleCode(resultSet.getString("ArticleCode"));
            schemaTmp.setClassCode(resultSet.getString("ClassCode"));
            schemaTmp.setCarSort(resultSet.getString("CarSort"));
            // BalanceDest1 is read as a string, unlike the others, so its text is kept as the
            // database returns it.
            schemaTmp.setBalanceDest1("" + resultSet.getString("BalanceDest1"));
            schemaTmp.setBalanceDest2("" + resultSet.getDouble("BalanceDest2"));
            schemaTmp.setBalanceDest3("" + resultSet.getDouble("BalanceDest3"));
            schemaTmp.setBalanceDest4("" + resultSet.getDouble("BalanceDest4"));
            schemaTmp.setBalanceDest5("" + resultSet.getDouble("BalanceDest5"));
            schemaTmp.setBalanceDest6("" + resultSet.getDouble("BalanceDest6"));
            schemaTmp.setFlag("" + resultSet.getString("Flag"));
            // Rows are collected in a separate list and written together after the result set is
            // closed.
            blAccItemArticleBalance.setArr(schemaTmp);
        }
        resultSet.close();
        blAccItemArticleBalance.saveAll(dbpool);
    }

    /**按机构处理分摊尾差
       每个机构的最后一条记录取该机构汇总金额减去其余记录之和
       使用规则：按照成本中心,机构进行
     * @param dbpool DbPool
     * @param iYearMonth String
     * @throws UserException
     * @throws Exception
     * @param blAccItemArticleBalance BLAccItemArticleBalance
     */
    public void saveElectronBalance4(DbPool dbpool, String iYearMonth,
                                     BLAccItemArticleBalance
                                     blAccItemArticleBalance) throws
            UserException,
            Exception {
        AccItemArticleBalanceSchema accItemArticleBalanceSchema = new
                AccItemArticleBalanceSchema();
        AccItemArticleBalanceSchema schemaTmp = null;
        String branchCode = "";
        String centerCode = "";
        String strSQL = "";
        boolean iLast = false;

        double iBalanceDest1 = 0, iBalanceDest2 = 0,
                iBalanceDest3 = 0, iBalanceDest4 = 0, iBalanceDest5 = 0,
                iBalanceDest6 = 0;
        double iBranchBalanceDest1 = 0, iBranchBalanceDest2 = 0,
                iBranchBalanceDest3 = 0, iBranchBalanceDest4 = 0,
                iBranchBalanceDest5 = 0,
                iBranchBalanceDest6 = 0;
        initArr();
        // Walks the rows already held in the passed-in list; it must be ordered so that rows of
        // one branch sit next to each other, because a branch's rows are handled in one pass when
        // its first row is met and the last row is found by looking at the next entry.
        for (int i = 0; i < blAccItemArticleBalance.getSize(); i++) {
            iLast = false;
            accItemArticleBalanceSchema = blAccItemArticleBalance.getArr(i);
            // Only the first row of each new branch enters this block; later rows of the same
            // branch are skipped here since the inner loop below has already processed them. A
            // branch code that shows up again after another branch would be handled a second time.
            if (!branchCode.equals(accItemArticleBalanceSchema.getBranchCode())) {
                branchCode = accItemArticleBalanceSchema.getBranchCode();
                centerCode = accItemArticleBalanceSchema.getCenterCode();

                iBalanceDest1 = 0;
                iBalanceDest2 = 0;
                iBalanceDest3 = 0;
                iBalanceDest4 = 0;
                iBalanceDest5 = 0;
                iBalanceDest6 = 0;

                iBranchBalanceDest1 = 0;
                iBranchBalanceDest2 = 0;
                iBranchBalanceDest3 = 0;
                iBranchBalanceDest4 = 0;
                iBranchBalanceDest5 = 0;
                iBranchBalanceDest6 = 0;

                // Branch totals are taken from the itemkind '31', class 'D1', carsort '00',
                // articlecode '00000000' rows of the same month, center and branch. The last row
                // of the branch is set to these totals minus the sum of the other rows, so
                // rounding differences end up on that row.
                strSQL =
                        " Select Sum(balancedest1) As balancedest1,Sum(balancedest2) As balancedest2, " +
                        "Sum(balancedest3) As balancedest3,Sum(balancedest4) As balancedest4,Sum(balancedest5) As balancedest5,Sum(balancedest6) As balancedest6  " +
                        "From accitemarticlebalance Where yearmonth = '" +
                        quoteLiteral(iYearMonth) + "'" +
                        " And itemkind = '31' And ClassCode = 'D1' And carsort = '00' And articlecode = '00000000'" +
                        " And CenterCode = '" + quoteLiteral(centerCode) + "'" +
                        " And BranchCode = '" + quoteLiteral(branchCode) + "'";
                ResultSet resultSet = dbpool.query(strSQL);
                // Sum over no matching rows gives one row of nulls, and Double.parseDouble throws
                // on a null string, so a branch with no '31' rows stops the whole run with an
                // exception.
                while (resultSet.next()) {
                    iBranchBalanceDest1 = Double.parseDouble(resultSet.
                            getString("balancedest1"));
                    iBranchBalanceDest2 = Double.parseDouble(resultSet.
                            getString("balancedest2"));
                    iBranchBalanceDest3 = Double.parseDouble(resultSet.
                            getString("balancedest3"));
                    iBranchBalanceDest4 = Double.parseDouble(resultSet.
                            getString("balancedest4"));
                    iBranchBalanceDest5 = Double.parseDouble(resultSet.
                            getString("balancedest5"));
                    iBranchBalanceDest6 = Double.parseDouble(resultSet.
                            getString("balancedest6"));
                }
                resultSet.close();

                // Starts at i so the current row is included; rows of other branches are skipped
                // rather than ending the loop.
                for (int j = i; j < blAccItemArticleBalance.getSize(); j++) {
                    schemaTmp = blAccItemArticleBalance.getArr(j);
                    if (branchCode.equals(schemaTmp.getBranchCode())) {
                        // A row is last for its branch when it is the final entry of the list or
                        // the next entry has a different branch code.
                        if (j == (blAccItemArticleBalance.getSize() - 1)) {
                            iLast = true;
                        } else {
                            if (!branchCode.equals(blAccItemArticleBalance.
                                                   getArr(j + 1).
                                                   getBranchCode())) {
                                iLast = true;
                            }
                        }
                        // Worked example: branch total 100.00 with rows 33.33 and 33.33 already
                        // summed to 66.66 gives the last row 100.00 - 66.66 = 33.34, so the branch
                        // rows add up to the total exactly.
                        if (iLast) {
                            iBranchBalanceDest1 -= iBalanceDest1;
                            iBranchBalanceDest2 -= iBalanceDest2;
                            iBranchBalanceDest3 -= iBalanceDest3;
                            iBranchBalanceDest4 -= iBalanceDest4;
                            iBranchBalanceDest5 -= iBalanceDest5;
                            iBranchBalanceDest6 -= iBalanceDest6;
                            schemaTmp.setBalanceDest1("" + iBranchBalanceDest1);
                            schemaTmp.setBalanceDest2("" + iBranchBalanceDest2);
                            schemaTmp.setBalanceDest3("" + iBranchBalanceDest3);
                            schemaTmp.setBalanceDest4("" + iBranchBalanceDest4);
                            schemaTmp.setBalanceDest5("" + iBranchBalanceDest5);
                            schemaTmp.setBalanceDest6("" + iBranchBalanceDest6);
                            // The running sums are cleared after the last row, and the last row's
                            // new value is then added back below, which leaves no effect outside
                            // this branch because the next branch resets everything anyway.
                            iBalanceDest1 = 0;
                            iBalanceDest2 = 0;
                            iBalanceDest3 = 0;
                            iBalanceDest4 = 0;
                            iBalanceDest5 = 0;
                            iBalanceDest6 = 0;
                        }
                        iBalanceDest1 += Double.parseDouble(schemaTmp.
                                getBalanceDest1());
                        iBalanceDest2 += Double.parseDouble(schemaTmp.
                                getBalanceDest2());
                        iBalanceDest3 += Double.parseDouble(schemaTmp.
                                getBalanceDest3());
                        iBalanceDest4 += Double.parseDouble(schemaTmp.
                                getBalanceDest4());
                        iBalanceDest5 += Double.parseDouble(schemaTmp.
                                getBalanceDest5());
                        iBalanceDest6 += Double.parseDouble(schemaTmp.
                                getBalanceDest6());

                        // Each processed row goes into this object's own list, which was emptied
                        // by initArr, so only rows of the passed-in list are saved and the
                        // passed-in object itself is not saved here.
                        setArr(schemaTmp);
                    }
                }
            }
        }
        // All adjusted rows are written at once, only after every branch has been processed.
        saveAll(dbpool);
    }

    public void saveComToComBalance(DbPool dbpool, String iYearMonth) throws
            UserException,
            Exception {
        BLAccItemArticleBalance blAccItemArticleBalance = new
                BLAccItemArticleBalance();
        AccItemArticleBalanceSchema schemaTmp = null;
        ResultSet resultSet = null;
        StringBuffer strSQL = new StringBuffer();
        // The first part moves amounts from a source article (departiclecode1) to a target article
        // (departiclecode2) by the service-hour rate, rounded to 2 places, for the listed item
        // kinds, excluding center '0000000000'. Every row is relabelled as item kind '90'.
        strSQL.append(" Select a.Yearmonth,                                             ");
        strSQL.append("        a.centercode,                                            ");
        strSQL.append("        a.branchcode,                                            ");
        strSQL.append("        a.itemcode,                                              ");
        strSQL.append("        '90' as ItemKind,                                        ");
        strSQL.append("        b.departiclecode2 As ArticleCode,                        ");
        strSQL.append("        a.Classcode,                                             ");
        strSQL.append("        a.Riskcode,                                              ");
        strSQL.append("        a.carsort,                                               ");
        strSQL.append("        round(a.balancedest1 * b.serversrate, 2) As BalanceDest1,");
        strSQL.append("        round(a.balancedest2 * b.serversrate, 2) As BalanceDest2,");
        strSQL.append("        round(a.balancedest3 * b.serversrate, 2) As BalanceDest3,");
        strSQL.append("        round(a.balancedest4 * b.serversrate, 2) As BalanceDest4,");
        strSQL.append("        round(a.balancedest5 * b.serversrate, 2) As BalanceDest5,");
        strSQL.append("        round(a.balancedest6 * b.serversrate, 2) As BalanceDest6,");
        strSQL.append("        a.flag As Flag                                           ");
        strSQL.append("   From accitemarticlebalance a, accdepservehourrate b           ");
        strSQL.append("  Where a.yearmonth = b.yearmonth                                ");
        strSQL.append("    And a.Yearmonth = '" + quoteLiteral(iYearMonth) + "'                       ");
        strSQL.append("    And a.centercode <> '0000000000'                             ");
        strSQL.append("    And a.ItemKind in ('11', '22', '32', '51', '71', '92','81')       ");
        strSQL.append("    And a.articlecode = b.departiclecode1                        ");
        strSQL.append("    And a.centercode = b.centercode                              ");
        strSQL.append("    And a.branchcode = b.branchcode                              ");
        // The second part copies unchanged, also as item kind '90', the rows already booked to any
        // target article. UNION ALL keeps duplicate rows, so a row that matches both parts is
        // written twice.
        strSQL.append(" union all                                                                                    ");
        strSQL.append(" Select a.Yearmonth,                                                                          ");
        strSQL.append("        a.centercode,                                                                         ");
        strSQL.append("        a.branchcode,                                                                         ");
        strSQL.append("        a.itemcode,                                                                           ");
        strSQL.append("        '90' as ItemKind,                                                                     ");
        strSQL.append("        a.ArticleCode,                                                                        ");
        strSQL.append("        a.Classcode,                                                                          ");
        strSQL.append("        a.Riskcode,                                                                           ");
        strSQL.append("        a.carsort,                                                                            ");
        strSQL.append("        a.BalanceDest1,                                                                       ");
        strSQL.append("        a.BalanceDest2,                                                                       ");
        strSQL.append("        a.BalanceDest3,                                                                       ");
        strSQL.append("        a.BalanceDest4,                                                                       ");
        strSQL.append("        a.BalanceDest5,                                                                       ");
        strSQL.append("        a.BalanceDest6,                                                                       ");
        strSQL.append("        a.flag As Flag                                                                        ");
        strSQL.append("   From accitemarticlebalance  a                                                              ");
        strSQL.append("   Where a.Yearmonth = '" + quoteLiteral(iYearMonth) + "'                                                   ");
        strSQL.append("    And a.centercode <> '0000000000'                                                          ");
        strSQL.append("    And a.ItemKind in ('11','22','32','51','71','92','81')                                         ");
        // This subquery does not limit the rate table to the month, so a target article from any
        // month makes a row qualify.
        strSQL.append("    and a.articlecode  in (select distinct c.departiclecode2 from accdepservehourrate c)      ");
        resultSet = dbpool.query(strSQL.toString());
        while (resultSet.next()) {
            schemaTmp = new AccItemArticleBalanceSchema();
            schemaTmp.setYearMonth(iYearMonth);
            schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
            schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
            schemaTmp.setItemCode(resultSet.getString("ItemCode"));
            schemaTmp.setItemKind(resultSet.getString("ItemKind"));
            schemaTmp.setArticleCode(resultSet.getString("ArticleCode"));
            schemaTmp.setClassCode(resultSet.getString("ClassCode"));
            schemaTmp.setRiskCode(resultSet.getString("RiskCode"));
            schemaTmp.setCarSort(resultSet.getString("CarSort"));
            schemaTmp.setBalanceDest1("" + resultSet.getDouble("BalanceDest1"));
            schemaTmp.setBalanceDest2("" + resultSet.getDouble("BalanceDest2"));
            schemaTmp.setBalanceDest3("" + resultSet.getDouble("BalanceDest3"));
            schemaTmp.setBalanceDest4("" + resultSet.getDouble("BalanceDest4"));
            schemaTmp.setBalanceDest5("" + resultSet.getDouble("BalanceDest5"));
            schemaTmp.setBalanceDest6("" + resultSet.getDouble("BalanceDest6"));
            schemaTmp.setFlag("" + resultSet.getString("Flag"));
            //记录是采取哪种分摊方式
            schemaTmp.setDataFrom("S");
            blAccItemArticleBalance.setArr(schemaTmp);
        }
        resultSet.close();
        blAccItemArticleBalance.saveAll(dbpool);
    }

    /**
     * Same split as the two-argument version, but limited to one articlecode12 value and one class
     * code; item kind '81' is not included here, and the target-article subquery only uses rate
     * rows of the same month.
     */
    public void saveComToComBalance(DbPool dbpool, String iYearMonth,
                                    String iZCFlag,
                                    String flag) throws UserException,
            Exception {
        String strFlag = "";
        // BalanceDest1 of every row saved by this method is set to the constant "1" rather than
        // the value the query computed.
        String strXflag = "1";
        BLAccItemArticleBalance blAccItemArticleBalance = new
                BLAccItemArticleBalance();
        AccItemArticleBalanceSchema schemaTmp = null;
        ResultSet resultSet = null;
        StringBuffer strSQL = new StringBuffer();
        strSQL.append(" Select a.Yearmonth,                                             ");
        strSQL.append("        a.centercode,                                            ");
        strSQL.append("        a.branchcode,                                            ");
        strSQL.append("        a.itemcode,                                              ");
        strSQL.append("        '90' as ItemKind,                                        ");
        strSQL.append("        b.departiclecode2 As ArticleCode,                        ");
        strSQL.append("        a.Classcode,                                             ");
        strSQL.append("        a.Riskcode,                                              ");
        strSQL.append("        a.carsort,                                               ");
        strSQL.append("        round(a.balancedest1 * b.serversrate, 2) As BalanceDest1,");
        strSQL.append("        round(a.balancedest2 * b.serversrate, 2) As BalanceDest2,");
        strSQL.append("        round(a.balancedest3 * b.serversrate, 2) As BalanceDest3,");
        strSQL.append("        round(a.balancedest4 * b.serversrate, 2) As BalanceDest4,");
        strSQL.append("        round(a.balancedest5 * b.serversrate, 2) As BalanceDest5,");
        strSQL.append("        round(a.balancedest6 * b.serversrate, 2) As BalanceDest6,");
        strSQL.append("        a.flag As Flag                                           ");
        strSQL.append("   From accitemarticlebalance a, accdepservehourrate b           ");
        strSQL.append("  Where a.yearmonth = b.yearmonth                                ");
        strSQL.append("    And a.Yearmonth = '" + quoteLiteral(iYearMonth) + "'                       ");
        strSQL.append("    And a.centercode <> '0000000000'                             ");
        strSQL.append("    And a.ItemKind in ('11', '22', '32', '51', '71', '92')       ");
        strSQL.append("    And a.articlecode = b.departiclecode1                        ");
        strSQL.append("    And a.centercode = b.centercode                              ");
        strSQL.append("    And a.articlecode12 = '" + quoteLiteral(iZCFlag) + "'                          ");
        strSQL.append("    And a.classcode = '" + quoteLiteral(flag) + "'                                 ");
        strSQL.append("    And a.branchcode = b.branchcode                              ");
        strSQL.append(" union all                                                                                    ");
        strSQL.append(" Select a.Yearmonth,                                                                          ");
        strSQL.append("        a.centercode,                                                                         ");
        strSQL.append("        a.branchcode,                                                                         ");
        strSQL.append("        a.itemcode,                                                                           ");
        strSQL.append("        '90' as ItemKind,                                                                     ");
        strSQL.append("        a.ArticleCode,                                                                        ");
        strSQL.append("        a.Classcode,                                                                          ");
        strSQL.append("        a.Riskcode,                                                                           ");
        strSQL.append("        a.carsort,                                                                            ");
        strSQL.append("        a.BalanceDest1,                                                                       ");
        strSQL.append("        a.BalanceDest2,                                                                       ");
        strSQL.append("        a.BalanceDest3,                                                                       ");
        strSQL.append("        a.BalanceDest4,                                                                       ");
        strSQL.append("        a.BalanceDest5,                                                                       ");
        strSQL.append("        a.BalanceDest6,                                                                       ");
        strSQL.append("        a.flag As Flag                                                                        ");
        strSQL.append("   From accitemarticlebalance  a                                                              ");
        strSQL.append("   Where a.Yearmonth = '" + quoteLiteral(iYearMonth) + "'                                                   ");
        strSQL.append("    And a.centercode <> '0000000000'                                                          ");
        strSQL.append("    And a.articlecode12 = '" + quoteLiteral(iZCFlag) + "'                          ");
        strSQL.append("    And a.classcode = '" + quoteLiteral(flag) + "'                              ");
        strSQL.append("    And a.ItemKind in ('11','22','32','51','71','92')                                         ");
        strSQL.append("    and a.articlecode  in (select distinct c.departiclecode2 from accdepservehourrate c where  c.yearmonth=a.yearmonth)");
        resultSet = dbpool.query(strSQL.toString());
        while (resultSet.next()) {
            schemaTmp = new AccItemArticleBalanceSchema();
            schemaTmp.setYearMonth(iYearMonth);
            schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
            schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
            schemaTmp.setItemCode(resultSet.getString("ItemCode"));
            schemaTmp.setItemKind(resultSet.getString("ItemKind"));
            schemaTmp.setArticleCode(resultSet.getString("ArticleCode"));
            schemaTmp.setClassCode(resultSet.getString("ClassCode"));
            schemaTmp.setRiskCode(resultSet.getString("RiskCode"));
            schemaTmp.setCarSort(resultSet.getString("CarSort"));
            schemaTmp.setBalanceDest1(strXflag);
            schemaTmp.setBalanceDest2("" + resultSet.getDouble("BalanceDest2"));
            schemaTmp.setBalanceDest3("" + resultSet.getDouble("BalanceDest3"));
            schemaTmp.setBalanceDest4("" + resultSet.getDouble("BalanceDest4"));
            schemaTmp.setBalanceDest5("" + resultSet.getDouble("BalanceDest5"));
            schemaTmp.setBalanceDest6("" + resultSet.getDouble("BalanceDest6"));
            schemaTmp.setFlag("" + resultSet.getString("Flag"));
            //记录是采取哪种分摊方式
            schemaTmp.setDataFrom("S");
            // articlecode12 is not selected by the query, so it is copied from the argument; the
            // WHERE clause ensures it equals the source row's value.
            schemaTmp.setArticleCode12(iZCFlag);
            blAccItemArticleBalance.setArr(schemaTmp);
        }
        resultSet.close();
        blAccItemArticleBalance.saveAll(dbpool);
    }

    /**
     * Doubles single quotes so the value can sit inside a SQL string literal; null is returned
     * unchanged, and the caller's concatenation then writes the text null between the quotes.
     */
    private static String quoteLiteral(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("'", "''");
    }
}
