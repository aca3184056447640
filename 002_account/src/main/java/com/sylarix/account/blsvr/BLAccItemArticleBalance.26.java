package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccItemArticleBalanceSchema;
import com.sylarix.account.schema.AccdepConsumeRateSubSchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;

/**
 * Spreads the month's vehicle depreciation and amortisation costs from item kind '31' rows into
 * item kind '32' department rows. Every step adds rows to ACCITEMARTICLEBALANCE. The final check
 * requires the '32' total to equal the '31' total, leaving out article BM0000001000.
 */
public class BLAccItemArticleBalance {
    /**
     * strYearMonth is compared as text to yearmonth in every statement, so it must be in the same
     * YYYYMM form as the stored rows. The steps must run in the order shown, because later
     * statements read the '32' rows that earlier steps insert.
     */
    private void saveHeadOfficeCar(DbPool dbpool, String strYearMonth) throws Exception {
        // 交通工具折旧摊销费用

        //查询总公司交通工具相关科目
        StringBuffer strSql = new StringBuffer();
        strSql.append("           select   a.yearmonth,                          ");
        strSql.append("    \t               a.centercode,                         ");
        strSql.append("    \t               a.branchcode,                         ");
        strSql.append("    \t               a.itemcode,                           ");
        strSql.append("    \t               a.itemkind,                           ");
        strSql.append("    \t               a.articlecode,                        ");
        strSql.append("    \t               a.classcode,                          ");
        strSql.append("    \t               a.riskcode,                           ");
        strSql.append("    \t               a.carsort,                            ");
        strSql.append("    \t               a.balancedest2 ,                      ");
        strSql.append("    \t               a.balancedest3 ,                      ");
        strSql.append("                    a.balancedest4,                       ");
        strSql.append("                    a.balancedest5,                       ");
        strSql.append("                    a.balancedest6,                       ");
        strSql.append("                    a.flag,                               ");
        strSql.append("                    a.datafrom,a.articlecode12,           ");
        strSql.append("                    a.directionidx,\t\t\t             ");
        strSql.append("                    a.fytype\t\t\t             ");
        strSql.append("    \t          from accitemarticlebalance a               ");
        // Each value placed inside a SQL literal goes through escapeQuotes so that a quote in the
        // value cannot end the literal early.
        strSql.append("    \t         where a.yearmonth = '" + escapeQuotes(strYearMonth) + "'      ");
        // Only head office rows of kind '31' / flag '31' are split here. Article BM0000001000 is
        // left out, and the final check also counts it as zero, so the two stay consistent.
        strSql.append("    \t           and a.itemkind = '31'                     ");
        strSql.append("    \t           and a.flag = '31'                         ");
        strSql.append("    \t           and a.centercode = '0000000000'           ");
        strSql.append("    \t           and a.articlecode <> 'BM0000001000'       ");
        // Branch centers are not read here. Their rows are handled by the set-based inserts
        // further down.
        ResultSet resultSet = dbpool.executeQuery(strSql.toString());

        // A separate instance collects the new department rows in memory. Nothing is written to
        // the table until saveAll is called after the loop.
        BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
        BLAccdepConsumeRateSub blAccDepConsumeRateSub = new BLAccdepConsumeRateSub();
        // The balance is reloaded for every non-ZC01 row, so no value carries over from the
        // previous row.
        double balance = 0;

        // 将resultSet中的交通工具相关科目分摊到各个内设部门下
        while (resultSet.next()) {
            // The value of articlecode12, not articlecode, is what decides the ZC01 branch and
            // selects the rate rows.
            String strFlag = resultSet.getString("articlecode12"); //科目代码
            String strArticleCode = resultSet.getString("articlecode"); //部门科目代码
            String strXZArticle = resultSet.getString("classcode"); //险种大类

            //根据结账会计年月、险种大类和科目获取各部门的使用率
            blAccDepConsumeRateSub.query(" CenterCode = '0000000000' and YearMonth = '" + escapeQuotes(strYearMonth)
                    + "' and classcode='" + escapeQuotes(strXZArticle)
                    + "' and  articlecode='" + escapeQuotes(strFlag) + "'");
            //科目为ZC01时整笔填入BM0000000600科目项下
            if ("ZC01".equals(strFlag)) {
                AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
                schemaTmp.setYearMonth(strYearMonth);           //业务归属会计年月YYYYMM
                schemaTmp.setCenterCode(resultSet.getString("CenterCode"));           //归属成本中心
                schemaTmp.setBranchCode(resultSet.getString("BranchCode"));           //归属中支机构
                schemaTmp.setItemCode(resultSet.getString("ItemCode"));           //业务科目代码
                schemaTmp.setItemKind("32");           //科目金额类型
                schemaTmp.setArticleCode("BM0000000600");           //科目代码
                schemaTmp.setClassCode(resultSet.getString("ClassCode"));           //险种大类
                schemaTmp.setRiskCode(resultSet.getString("RiskCode"));           //险种代码
                schemaTmp.setCarSort(resultSet.getString("CarSort"));           //机械工程车分类代码
                schemaTmp.setBalanceDest1("0.00");            //完成保费
                schemaTmp.setBalanceDest2("0.00");           //分摊前结余
                // The amount is copied as a double through string concatenation, so it keeps the
                // unrounded value read from the row.
                schemaTmp.setBalanceDest3("" + resultSet.getDouble("BalanceDest3"));           //分摊后结余
                schemaTmp.setBalanceDest4("0.00");           //分摊人数
                schemaTmp.setBalanceDest5("0.00");            //完成件数
                schemaTmp.setBalanceDest6("0.00");         //人均完成保费
                // String concatenation turns a null Flag into the text "null" instead of a null
                // value.
                schemaTmp.setFlag("" + resultSet.getString("Flag"));                  //会计核算方式
                schemaTmp.setDataFrom("S");            //数据来源
                schemaTmp.setArticleCode12(resultSet.getString("articlecode12"));
                schemaTmp.setDirectionidx(resultSet.getString("directionidx"));
                schemaTmp.setFyType(resultSet.getString("fytype"));
                blAccItemArticleBalance.setArr(schemaTmp);
            } else  //其他科目按各部门使用率分摊,尾差计入最后一个部门
            {
                // This is the running total of the rounded shares already given to earlier
                // departments. It is used so the last department absorbs the rounding remainder.
                double balanceSum = 0.00;
                //获取待分摊金额
                balance = resultSet.getDouble("BalanceDest3");

                //获取部门比例科目数据
                for (int i = 0; i < blAccDepConsumeRateSub.getSize(); i++) {
                    AccdepConsumeRateSubSchema accDepConsumeRateSubSchema = blAccDepConsumeRateSub.getArr(i);
                    double rate = accDepConsumeRateSubSchema.getVehicleUseRate();
                    //部门分摊数据
                    AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
                    schemaTmp.setYearMonth(strYearMonth);           //业务归属会计年月YYYYMM
                    schemaTmp.setCenterCode(resultSet.getString("CenterCode"));           //归属成本中心
                    schemaTmp.setBranchCode(resultSet.getString("BranchCode"));           //归属中支机构
                    schemaTmp.setItemCode(resultSet.getString("ItemCode"));           //业务科目代码
                    schemaTmp.setItemKind("32");           //科目金额类型
                    schemaTmp.setArticleCode(accDepConsumeRateSubSchema.getDepArticleCode());           //科目代码
                    schemaTmp.setClassCode(resultSet.getString("ClassCode"));           //险种大类
                    schemaTmp.setRiskCode(resultSet.getString("RiskCode"));           //险种代码
                    schemaTmp.setCarSort(resultSet.getString("CarSort"));           //机械工程车分类代码
                    schemaTmp.setBalanceDest1("0.00");            //完成保费
                    schemaTmp.setBalanceDest2("0.00");           //分摊前结余
                    // Every department except the last gets round(balance × rate, 2). The last
                    // gets whatever is left, so the shares always add up exactly to the source
                    // balance. Example: balance 100.00 with three rates of 1/3 gives 33.33, 33.33
                    // and then 100.00 − 66.66 = 33.34.
                    if (i < (blAccDepConsumeRateSub.getSize() - 1)) {
                        balanceSum += Str.round(balance * rate, 2);
                        schemaTmp.setBalanceDest3(String.valueOf(Str.round(balance * rate, 2)));           //分摊后结余
                    } else {
                        // This only holds if the rates add up to 1. Otherwise the last department
                        // absorbs the whole gap, not just the rounding remainder.
                        schemaTmp.setBalanceDest3(String.valueOf(Str.round(balance - balanceSum, 2)));           //分摊后结余
                    }
                    schemaTmp.setBalanceDest4("0.00");           //分摊人数
                    schemaTmp.setBalanceDest5("0.00");            //完成件数
                    schemaTmp.setBalanceDest6("0.00");         //人均完成保费
                    schemaTmp.setFlag("" + resultSet.getString("Flag"));                  //会计核算方式
                    schemaTmp.setDataFrom("S");            //数据来源
                    schemaTmp.setArticleCode12(resultSet.getString("articlecode12"));
                    schemaTmp.setDirectionidx(resultSet.getString("directionidx"));
                    schemaTmp.setFyType(resultSet.getString("fytype"));

                    blAccItemArticleBalance.setArr(schemaTmp);
                }
            }
        }
        // The cursor is closed before saveAll, and later the variable is reused for the check
        // query.
        resultSet.close();
        //将数据插入表ACCITEMARTICLEBALANCE
        blAccItemArticleBalance.saveAll(dbpool);

        //将交通工具摊销费用分摊到各个内设部门
        strSql.delete(0, strSql.length());

        // ZC01 rows from branch centers are summed, not split, into one department article 'BM' ||
        // comcode for each center group.
        strSql.append("Insert Into accitemarticlebalance   \t\t\t ");
        strSql.append("  (  yearmonth,                            ");
        strSql.append("    \tcentercode,                           ");
        strSql.append("    \tbranchcode,                           ");
        strSql.append("    \titemcode,                             ");
        strSql.append("    \titemkind,                             ");
        strSql.append("    \tarticlecode,                          ");
        strSql.append("    \tclasscode,                            ");
        strSql.append("    \triskcode,                             ");
        strSql.append("    \tcarsort,                              ");
        strSql.append("     balancedest1,                         ");
        strSql.append("     balancedest2,                         ");
        strSql.append("    \tbalancedest3,                         ");
        strSql.append("    \tbalancedest4,                         ");
        strSql.append("     balancedest5,                         ");
        strSql.append("     balancedest6,                         ");
        strSql.append("     flag,                                  ");
        strSql.append("     datafrom,                              ");
        strSql.append("     articlecode12,                         ");
        strSql.append("     directionidx,fytype )                         ");
        strSql.append("Select a.yearmonth,                           ");
        strSql.append("          a.centercode,                       ");
        strSql.append("          a.branchcode,                       ");
        strSql.append("          a.itemcode,                         ");
        strSql.append("          '32' As itemkind,                   ");
        // The target department code is built by putting 'BM' in front of the company-level
        // comcode.
        strSql.append("          'BM'||l.comcode As articlecode,     ");
        strSql.append("          a.classcode,                        ");
        strSql.append("          a.riskcode,                         ");
        strSql.append("          a.carsort,                          ");
        strSql.append("          sum(a.balancedest1) As balancedest1,");
        strSql.append("          sum(a.balancedest2) As balancedest2,");
        strSql.append("          sum(a.balancedest3) As balancedest3,");
        strSql.append("          sum(a.balancedest4) As balancedest4,");
        strSql.append("          sum(a.balancedest5) As balancedest5,");
        strSql.append("          sum(a.balancedest6) As balancedest6,");
        strSql.append("         a.flag,                              ");
        strSql.append("         'S' As datafrom,                     ");
        strSql.append("         'ZC01' As articlecode12,             ");
        strSql.append("         a.directionidx,                       ");
        strSql.append("         a.fytype                       ");
        strSql.append("     from accitemarticlebalance a,            ");
        strSql.append("    (                                         ");
        // The first part of the union maps an upper company's center code to its child center's
        // comcode, for companies with centerflag '1' and flag '2'.
        strSql.append("          Select y.uppercomcode As centercode,");
        strSql.append("                 l.centercode As ZCcentercode,");
        strSql.append("                 l.comcode From prpdcompany y,");
        strSql.append("                 statnew_companylevel l       ");
        strSql.append("        Where y.comcode=l.centercode          ");
        strSql.append("                 And y.centerflag='1'         ");
        strSql.append("                 And y.flag='2'               ");
        strSql.append("        Union All                             ");
        // The second part maps a center to its own comcode, so centers that are themselves level
        // entries also find a target.
        strSql.append("        Select l.centercode,                  ");
        strSql.append("              l.centercode,                   ");
        strSql.append("              l.comcode From statnew_companylevel l");
        strSql.append("         Where l.centerflag='1'               ");
        strSql.append("              And l.flag='2'                  ");
        strSql.append("    ) l                                       ");
        // A center that matches several rows in l produces one insert per distinct comcode,
        // because comcode is part of the grouping.
        strSql.append("    Where a.centercode=l.centercode           ");
        strSql.append("      And a.articlecode12='ZC01'              ");
        strSql.append("      And a.flag = '31'                       ");
        strSql.append("      And a.itemkind = '31'                   ");
        strSql.append("      And a.centercode <> '0000000000'        ");
        strSql.append("      And a.yearmonth = '" + escapeQuotes(strYearMonth) + "'    ");
        strSql.append("      Group By a.yearmonth,                   ");
        strSql.append("          a.centercode,                       ");
        strSql.append("          a.branchcode,                       ");
        strSql.append("          a.itemcode,                         ");
        strSql.append("          'BM'||l.comcode,                    ");
        strSql.append("          a.classcode,                        ");
        strSql.append("          a.riskcode,                         ");
        strSql.append("          a.carsort,                          ");
        strSql.append("         a.flag,directionidx ,a.fytype\t     ");
        // This must run before the difference step. That step leaves out ZC01, so ZC01 amounts are
        // balanced only by this insert.
        dbpool.executeUpdate(strSql.toString());


        //对于无须按比重调整的其他科目(部门分类不为'10'),直接插入表accitemarticlebalance

        strSql.delete(0, strSql.length());
        // Branch manual ('M') rows whose department sort is not '10' are copied into '32' one to
        // one, with the same article and amount, without being split.
        strSql.append(" Insert Into accitemarticlebalance\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
        strSql.append("  (                                                                    ");
        strSql.append("                   yearmonth,                                        ");
        strSql.append("    \t               centercode,                                        ");
        strSql.append("    \t               branchcode,                                        ");
        strSql.append("    \t               itemcode,                                          ");
        strSql.append("    \t               itemkind,                                          ");
        strSql.append("    \t               articlecode,                                       ");
        strSql.append("    \t               classcode,                                         ");
        strSql.append("    \t               riskcode,                                          ");
        strSql.append("    \t               carsort,                                           ");
        strSql.append("                     balancedest1,                                     ");
        strSql.append("                     balancedest2,                                     ");
        strSql.append("    \t               balancedest3,                                      ");
        strSql.append("    \t               balancedest4,                                      ");
        strSql.append("                     balancedest5,                                     ");
        strSql.append("                     balancedest6,                                     ");
        strSql.append("                    flag,                                              ");
        strSql.append("                    datafrom,                                          ");
        strSql.append("                    articlecode12,                                     ");
        strSql.append("                    directionidx,fytype                                       ");
        strSql.append("  )                                                                    ");
        strSql.append("                                                                       ");
        strSql.append("        Select a.yearmonth, a.centercode,                                          ");
        strSql.append("         a.branchcode,                                                 ");
        strSql.append("         a.itemcode,                                                   ");
        strSql.append("         '32' As itemkind,a.articlecode,                               ");
        strSql.append("         a.classcode,                                                  ");
        strSql.append("         a.riskcode,                                                   ");
        strSql.append("         a.carsort,                                                    ");
        strSql.append("         0 As balancedest1,                                            ");
        strSql.append("         0 As balancedest2,                                            ");
        strSql.append("         a.balancedest3,                          ");
        strSql.append("         0 As balancedest4,                                            ");
        strSql.append("         0 As balancedest5,                                            ");
        strSql.append("         0 As balancedest6,                                            ");
        strSql.append("         a.flag,                                                       ");
        strSql.append("        'S' As datafrom,                                               ");
        strSql.append("         a.articlecode12,                                              ");
        strSql.append("         a.directionidx ,a.fytype                                               ");
        strSql.append("    from accitemarticlebalance a                                       ");
        strSql.append("   Where a.articlecode12 <>'ZC01'                                      ");
        strSql.append("     And a.flag = '31'                                                 ");
        strSql.append("     And a.itemkind = '31'                                             ");
        strSql.append("     And a.datafrom='M'                                                ");
        strSql.append("     And a.centercode <> '0000000000'                                  ");
        // Zero balances are skipped, so no empty '32' rows are written.
        strSql.append("     And a.yearmonth = '" + escapeQuotes(strYearMonth) + "'       and a.balancedest3<>0                   ");
        // The sort is looked up per center, month and department article in accdepsort. A row with
        // no accdepsort entry matches neither this step nor the sort '10' step, so only the
        // difference step moves it.
        strSql.append("     and exists (select 1 from accdepsort ac where ac.centercode=a.centercode and a.yearmonth=ac.yearmonth and a.articlecode=ac.departiclecode and ac.sort<>'10')      ");
        dbpool.executeUpdate(strSql.toString());

        //对于部门分类为'10'的科目，按部门使用率分摊后插入表accitemarticlebalance
        strSql.delete(0, strSql.length());
        // Branch manual rows with department sort '10' are first summed per group, then split
        // across departments by vehicleuserate.
        strSql.append(" Insert Into accitemarticlebalance\t\t\t\t\t\t\t\t\t");
        strSql.append("  (                                                                    ");
        strSql.append("                     yearmonth,                                        ");
        strSql.append("    \t               centercode,                                        ");
        strSql.append("    \t               branchcode,                                        ");
        strSql.append("    \t               itemcode,                                          ");
        strSql.append("    \t               itemkind,                                          ");
        strSql.append("    \t               articlecode,                                       ");
        strSql.append("    \t               classcode,                                         ");
        strSql.append("    \t               riskcode,                                          ");
        strSql.append("    \t               carsort,                                           ");
        strSql.append("                     balancedest1,                                     ");
        strSql.append("                     balancedest2,                                     ");
        strSql.append("    \t               balancedest3,                                      ");
        strSql.append("    \t               balancedest4,                                      ");
        strSql.append("                     balancedest5,                                     ");
        strSql.append("                     balancedest6,                                     ");
        strSql.append("                    flag,                                              ");
        strSql.append("                    datafrom,                                          ");
        strSql.append("                    articlecode12,                                     ");
        strSql.append("                    directionidx,fytype                                       ");
        strSql.append("  )                                                                    ");
        strSql.append("                                                                       ");
        strSql.append(" select e.yearmonth,                                                   ");
        strSql.append("         c.centercode,                                                 ");
        strSql.append("         c.branchcode,                                                 ");
        strSql.append("         c.itemcode,                                                   ");
        strSql.append("         c.itemkind,                                                   ");
        strSql.append("         e.departiclecode,                                             ");
        strSql.append("         c.classcode,                                                  ");
        strSql.append("         c.riskcode,                                                   ");
        strSql.append("         c.carsort,                                                    ");
        strSql.append("         0 As balancedest1,                                            ");
        strSql.append("         0 As balancedest2,                                            ");
        // Each department's share is rounded to 2 places on its own, with no last-department
        // correction. Any rounding remainder is left for the difference step to collect.
        strSql.append("         round(sum(c.balancedest3*e.vehicleuserate),2) As balancedest3,");
        strSql.append("         0 As balancedest4,                                            ");
        strSql.append("         0 As balancedest5,                                            ");
        strSql.append("         0 As balancedest6,                                            ");
        strSql.append("        c.flag,                                                        ");
        strSql.append("        'S' As datafrom,                                               ");
        strSql.append("        c.articlecode12,                                               ");
        strSql.append("        c.directionidx,c.fytype From accdepconsumeratesub  e,                       ");
        strSql.append(" (                                                                     ");
        // The inner query adds up the source amounts before the rate join, so each department gets
        // one row per group.
        strSql.append("        Select  a.centercode,                                          ");
        strSql.append("         a.branchcode,                                                 ");
        strSql.append("         a.itemcode,                                                   ");
        strSql.append("         '32' As itemkind,a.articlecode,                               ");
        strSql.append("         a.classcode,                                                  ");
        strSql.append("         a.riskcode,                                                   ");
        strSql.append("         a.carsort,                                                    ");
        strSql.append("         sum(a.balancedest3) As balancedest3,                          ");
        strSql.append("         a.flag,                                                       ");
        strSql.append("         a.articlecode12,                                              ");
        strSql.append("         a.directionidx ,a.fytype                                               ");
        strSql.append("    from accitemarticlebalance a                                       ");
        strSql.append("   Where a.articlecode12 <>'ZC01'                                      ");
        strSql.append("     And a.flag = '31'                                                 ");
        strSql.append("     And a.itemkind = '31'                                             ");
        strSql.append("     And a.datafrom='M'                                                ");
        strSql.append("     And a.centercode <> '0000000000'                                  ");
        strSql.append("     And a.yearmonth = '" + escapeQuotes(strYearMonth) + "'                              ");
        strSql.append("     and exists (select 1 from accdepsort ac where ac.centercode=a.centercode and a.yearmonth=ac.yearmonth and a.articlecode=ac.departiclecode and ac.sort='10')      ");
        strSql.append("     Group By  a.centercode,                                           ");
        strSql.append("         a.branchcode,                                                 ");
        strSql.append("         a.itemcode,a.articlecode,                                                  ");
        strSql.append("         a.classcode,                                                  ");
        strSql.append("         a.riskcode,                                                   ");
        strSql.append("         a.carsort,                                                    ");
        strSql.append("        a.flag,                                                        ");
        strSql.append("        a.articlecode12,                                               ");
        strSql.append("        a.directionidx ,a.fytype                                                ");
        // Rates are matched on center, month, class and articlecode12. A group with no matching
        // rate produces no rows here.
        strSql.append("  ) c Where e.centercode=c.centercode                                  ");
        strSql.append("  And e.yearmonth='" + escapeQuotes(strYearMonth) + "'                                   ");
        strSql.append("  And e.classcode=c.classcode                                          ");
        strSql.append("  And e.articlecode=c.articlecode12                                   ");
        strSql.append(" Group By e.yearmonth,                                                 ");
        strSql.append("         c.centercode,                                                 ");
        strSql.append("         c.branchcode,                                                 ");
        strSql.append("         c.itemcode,                                                   ");
        strSql.append("         c.itemkind,                                                   ");
        strSql.append("         e.departiclecode,                                             ");
        strSql.append("         c.classcode,                                                  ");
        strSql.append("         c.riskcode,                                                   ");
        strSql.append("         c.carsort,                                                    ");
        strSql.append("        c.flag,                                                        ");
        strSql.append("        c.articlecode12 ,                                              ");
        strSql.append("        c.directionidx ,c.fytype                                                ");
        // Departments whose share comes to zero are not written.
        strSql.append("   Having sum(c.balancedest3*e.vehicleuserate)<>0                      ");

        dbpool.executeUpdate(strSql.toString());

        //将各中心分摊前后的差额归集到综合部或综合管理部

        strSql.delete(0, strSql.length());
        // For each center, the '31' total minus the '32' total is booked to the department whose
        // company name contains 综合部 or 综合管理部. This brings each group back into balance after
        // rounding or rows that had no rate.
        strSql.append(" Insert Into accitemarticlebalance\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
        strSql.append("  (                                                                    ");
        strSql.append("                    yearmonth,                                        ");
        strSql.append("    \t               centercode,                                        ");
        strSql.append("    \t               branchcode,                                        ");
        strSql.append("    \t               itemcode,                                          ");
        strSql.append("    \t               itemkind,                                          ");
        strSql.append("    \t               articlecode,                                       ");
        strSql.append("    \t               classcode,                                         ");
        strSql.append("    \t               riskcode,                                          ");
        strSql.append("    \t               carsort,                                           ");
        strSql.append("                     balancedest1,                                     ");
        strSql.append("                     balancedest2,                                     ");
        strSql.append("    \t               balancedest3,                                      ");
        strSql.append("    \t               balancedest4,                                      ");
        strSql.append("                     balancedest5,                                     ");
        strSql.append("                     balancedest6,                                     ");
        strSql.append("                    flag,                                              ");
        strSql.append("                    datafrom,                                          ");
        strSql.append("                    articlecode12,                                     ");
        strSql.append("                    directionidx,fytype                                       ");
        strSql.append("  )                                                                    ");
        strSql.append("   Select a.yearmonth,                                             ");
        strSql.append("                      a.centercode,                                ");
        strSql.append("     \t               a.branchcode,                                ");
        strSql.append("     \t               a.itemcode,                                  ");
        strSql.append("                      '32' As itemkind,                            ");
        strSql.append("                      'BM'||l.comcode,                             ");
        strSql.append("     \t               a.classcode,                                 ");
        strSql.append("     \t               a.riskcode,                                  ");
        strSql.append("     \t               a.carsort,                                   ");
        strSql.append("                      0 As balancedest1,                           ");
        strSql.append("                      0 As balancedest2,                           ");
        // decode counts '31' amounts as positive and '32' amounts as negative. The sum is
        // therefore the amount the earlier steps did not allocate.
        strSql.append("     \t               sum(decode(a.itemkind,'31',a.balancedest3,   ");
        strSql.append("                             -1*a.balancedest3)) As balancedest3,  ");
        strSql.append("     \t               0 As balancedest4,                           ");
        strSql.append("                      0 As balancedest5,                           ");
        strSql.append("                      0 As balancedest6,      \t                    ");
        strSql.append("                      a.flag,                                      ");
        strSql.append("                      'S' As datafrom,                             ");
        strSql.append("                      a.articlecode12,                             ");
        strSql.append("                      a.directionidx,a.fytype                               ");
        strSql.append("     \t          from accitemarticlebalance a,                     ");
        // A center whose company-level rows include no 综合部 or 综合管理部 gets no balancing row. Its
        // difference then remains and makes the final check fail.
        strSql.append("                 statnew_companylevel l                            ");
        strSql.append("     \t         Where a.centercode=l.centercode                    ");
        strSql.append("                  And  a.articlecode12 <>'ZC01'                    ");
        strSql.append("                  And a.flag = '31'                                ");
        // Both the manual source rows and the 'S' rows inserted above are included. That is why
        // this step has to run last among the inserts.
        strSql.append("                  And a.datafrom In ('M','S')                      ");
        strSql.append("                  And   (l.comname Like  '%综合部%'                 ");
        strSql.append("                     Or l.comname Like '%综合管理部%')      ");
        strSql.append("     \t           And a.itemkind In( '31' ,'32')                   ");
        strSql.append("     \t           And a.centercode <> '0000000000'                 ");
        strSql.append("                  And a.yearmonth = '" + escapeQuotes(strYearMonth) + "'               ");
        strSql.append("                  Group By  a.yearmonth,                           ");
        strSql.append("                      a.centercode,                                ");
        strSql.append("     \t               a.branchcode,                                ");
        strSql.append("     \t               a.itemcode,                                  ");
        strSql.append("                      l.comcode,                                   ");
        strSql.append("     \t               a.classcode,                                 ");
        strSql.append("     \t               a.riskcode,                                  ");
        strSql.append("     \t               a.carsort,                                   ");
        strSql.append("                     a.flag,                                       ");
        strSql.append("                     a.articlecode12,                              ");
        strSql.append("                     a.directionidx ,a.fytype                      ");
        // Groups that already balance produce no row.
        strSql.append("                   Having sum(decode(a.itemkind,'31',              ");
        strSql.append("                          a.balancedest3,-1*a.balancedest3))<>0    ");

        dbpool.executeUpdate(strSql.toString());

        //检验各科目分摊归集后的结果与分摊前的一致性
        strSql.delete(0, strSql.length());
        // Across the whole month, the '31' total (with BM0000001000 counted as zero) minus the
        // '32' total must come to exactly zero. This covers the head office and branch centers
        // together.
        strSql.append(" Select                                                            ");
        strSql.append("   Sum(decode(ce.itemkind,'31',                            \t\t  ");
        strSql.append("   decode(ce.articlecode,'BM0000001000',0,ce.balancedest3),\t\t  ");
        strSql.append("   -1*ce.balancedest3))                                   \t\t  ");
        strSql.append(" From accitemarticlebalance ce                                     ");
        strSql.append(" Where ce.datafrom In ('M','S')                                    ");
        strSql.append(" And ce.itemkind In ('31','32')                                    ");
        strSql.append(" And ce.yearmonth='" + escapeQuotes(strYearMonth) + "'                               ");
        // The same ResultSet variable is reused. The first cursor was already closed above.
        resultSet = dbpool.executeQuery(strSql.toString());
        double result = 0;
        // With no matching rows, SUM returns NULL, getDouble gives 0, and the check passes.
        if (resultSet.next()) {
            result = resultSet.getDouble(1);
        }
        resultSet.close();
        // The comparison is exact, so any leftover difference, even a fraction of a cent, stops
        // the process with the amount shown in the message.
        if (result != 0) {
            throw new Exception("交通运输设备相关费用分摊到部门后与分摊前数据不一致(差额：" +
                    result + ")");
        }

    }

    /**
     * Doubles every single quote so the value can sit inside a SQL string literal. A null stays
     * null, and Java string concatenation then writes it as the text null.
     */
    private static String escapeQuotes(String value) {
        return value == null ? null : value.replace("'", "''");
    }

}
