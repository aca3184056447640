package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccPolicyRate;
import com.sylarix.account.schema.AccArticleBalanceSchema;
import com.sylarix.account.schema.AccItemArticleBalanceSchema;
import com.sylarix.account.schema.AccPolicyRateNewSchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.Str;
import java.sql.SQLException;
import java.util.List;

/**
 * Builds accitemarticlebalance detail rows for a month from accarticlebalance, either by copying
 * sums grouped by class and risk code or by splitting ZC99 amounts with policy rates.
 */
public class BLAccDrawCharge {

    /**
     * 按费率拆分房屋ZC99费用数据
     */
    private void drawHourseDataNewXS(DbPool dbpool, String centercode, String strYearMonth)
        throws SQLException, Exception {
        BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
        StringBuffer strSql = new StringBuffer();
        StringBuffer stringBuffer = new StringBuffer();


        BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();

        // Values are passed through escapeLiteral because they are concatenated into the SQL text;
        // the fragment starts without WHERE, so query is expected to supply it.
        strSql.append("              centercode = '" + escapeLiteral(centercode) + "'                           ");
        strSql.append("            and  yearmonth = '" + escapeLiteral(strYearMonth) + "'                      ");
        strSql.append("               and Balancedest <>0                                      ");
        strSql.append(
            "            and directionidx in                                             ");
        strSql.append(
            "                ('6601/01/01/', '6601/01/01/01/', '6601/01/01/01/01/',       ");
        strSql.append(
            "                 '6601/01/01/01/02/', '6601/01/01/02/', '6601/25/01/', '6601/25/03/',      ");
        strSql.append(
            "                 '6601/26/', '6601/27/01/', '6601/27/02/', '6601/28/01/')    ");
        strSql.append("            and f28 is not null "
                      + " and directionother  Like '%FY01%' ");
        // Only rows whose F05 ends in 00 and whose F12 is ZC99 are split by rate here;
        // drawCarDataXS takes the opposite F12 set for the car item codes.
        strSql.append("            and f05 like '%00' and " +
                      "  f12 = 'ZC99'                        ");

        blAccArticleBalance.query(strSql.toString());
        DBAccPolicyRate dbAccPolicyRate = new DBAccPolicyRate();
        stringBuffer.append("   centercode = '" + escapeLiteral(centercode) +
                            "'                                                   ");
        // ratekind='1' selects the rate kind used for this split.
        stringBuffer.append("  and  yearmonth = '" +
                            escapeLiteral(strYearMonth) + "' and ratekind='1'    " +
                            "                                       ");
        List list = dbAccPolicyRate.findByConditionsZC99(dbpool, stringBuffer.toString());
        AccArticleBalanceSchema accArticleBalanceSchema = new AccArticleBalanceSchema();
        AccPolicyRateNewSchema accPolicyRateNewSchema = new AccPolicyRateNewSchema();

        for (int i = 0; i < blAccArticleBalance.getSize(); i++) { //循环科目
            accArticleBalanceSchema = blAccArticleBalance.getArr(i);
            double balanceSum = 0; //总余额
            double balance = 0;
            double balanceZC00 = 0;
            double balanceZC01For31 = 0; //险种类别ZC01
            double balanceZC01For32 = 0;
            double balanceZC02 = 0;
            double balanceZC01For3149 = 0;
            double balanceZC00For28 = 0;

            // BalanceDest is read as a string; a null or non-numeric value makes parseDouble throw
            // and stops the whole run.
            balance = Double.parseDouble(accArticleBalanceSchema.getBalanceDest()); //得到总余额

            // Only the first rate row is used for every account row, whatever the row's branch or
            // item; an empty rate list throws IndexOutOfBoundsException here before anything is
            // saved.
            accPolicyRateNewSchema = (AccPolicyRateNewSchema) list.get(0); //取出费率

            // The ZC00 rate is read but not used, because ZC00 is taken as the remainder.
            accPolicyRateNewSchema.getRateZC00();
            double rateZC01For31 = accPolicyRateNewSchema.getRateZC01For31();
            double rateZC01For32 = accPolicyRateNewSchema.getRateZC01For32();
            double rateZC02 = accPolicyRateNewSchema.getRateZC02();
            double rateZC01For3149 = accPolicyRateNewSchema.getRateZC01For3149();
            double rateZC00For28 = accPolicyRateNewSchema.getRateZC00For28();


            AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
            schemaTmp.setYearMonth(strYearMonth);
            schemaTmp.setCenterCode(accArticleBalanceSchema.getCenterCode());
            schemaTmp.setBranchCode(accArticleBalanceSchema.getBranchCode());
            schemaTmp.setItemCode(accArticleBalanceSchema.getItemCode());
            schemaTmp.setArticleCode(accArticleBalanceSchema.getF28());
            schemaTmp.setCarSort("00");
            schemaTmp.setBalanceDest1("0.00");
            schemaTmp.setBalanceDest2("0.00");

            //计算金额
            balanceZC01For31 = Str.round(balance * rateZC01For31 / 100, 2);
            balanceZC01For32= Str.round(balance * rateZC01For32 / 100, 2);
            balanceZC02= Str.round(balance * rateZC02 / 100, 2);
            balanceZC01For3149 = Str.round(balance * rateZC01For3149 / 100, 2);
            balanceZC00For28 = Str.round(balance * rateZC00For28 / 100, 2);
            // ZC00 is the remainder rather than its own rounded product, so the six split amounts
            // always add back to balance exactly; e.g. balance 1000.00 with rates 10, 20, 5, 3, 2
            // gives 100, 200, 50, 30, 20 and ZC00 = 600. Rates are percentages (divided by 100),
            // so their sum should not exceed 100 or the remainder turns negative.
            balanceZC00 = balance - balanceZC01For31 - balanceZC01For32 - balanceZC02-balanceZC01For3149-balanceZC00For28;



            schemaTmp.setBalanceDest4("0.00");
            schemaTmp.setBalanceDest5("0.00");
            schemaTmp.setBalanceDest6("0.00");
            schemaTmp.setFlag("21"); //房屋业务
            schemaTmp.setDataFrom("M");
            schemaTmp.setDirectionidx(accArticleBalanceSchema.getDirectionIdx());
            // Each pass writes one split row copied from schemaTmp, so every account row yields
            // exactly six detail rows: ZC01 for 3100, 3200 and 3149, ZC02 for 0000, ZC00 for 2800,
            // and the ZC00 remainder for 0000. The k == 2 and k == 5 rows share class code 00 and
            // risk code 0000 and differ only in ArticleCode12.
            for (int k = 0; k < 6; k++) {

                if (k == 0) {
                    AccItemArticleBalanceSchema schemaTmp0 = new
                        AccItemArticleBalanceSchema();
                    // The shared fields come from schemaTmp, so anything set on schemaTmp after
                    // this point would not reach the copies; class, risk, amount and ArticleCode12
                    // are then set per copy.
                    schemaTmp0.setSchema(schemaTmp);
                    schemaTmp0.setClassCode("31");
                    schemaTmp0.setItemKind("21");
                    schemaTmp0.setRiskCode("3100");
                    schemaTmp0.setBalanceDest3(String.valueOf(balanceZC01For31));
                    schemaTmp0.setArticleCode12("ZC01");
                    blAccItemArticleBalance.setArr(schemaTmp0);
                }
                else if (k == 1) {
                    AccItemArticleBalanceSchema schemaTmp1 = new
                        AccItemArticleBalanceSchema();
                    schemaTmp1.setSchema(schemaTmp);
                    schemaTmp1.setClassCode("32");
                    schemaTmp1.setItemKind("21");
                    schemaTmp1.setRiskCode("3200");
                    schemaTmp1.setBalanceDest3(String.valueOf(balanceZC01For32));
                    schemaTmp1.setArticleCode12("ZC01");
                    blAccItemArticleBalance.setArr(schemaTmp1);
                }
                else if (k == 2) {
                    AccItemArticleBalanceSchema schemaTmp2 = new
                        AccItemArticleBalanceSchema();
                    schemaTmp2.setSchema(schemaTmp);
                    schemaTmp2.setClassCode("00");
                    schemaTmp2.setItemKind("21");
                    schemaTmp2.setRiskCode("0000");
                    schemaTmp2.setBalanceDest3(String.valueOf(balanceZC02));
                    schemaTmp2.setArticleCode12("ZC02");
                    blAccItemArticleBalance.setArr(schemaTmp2);
                }
                else if(k==3){
                    AccItemArticleBalanceSchema schemaTmp3 = new
                        AccItemArticleBalanceSchema();
                    schemaTmp3.setSchema(schemaTmp);
                    schemaTmp3.setClassCode("31");
                    schemaTmp3.setItemKind("21");
                    schemaTmp3.setRiskCode("3149");
                    schemaTmp3.setBalanceDest3(String.valueOf(balanceZC01For3149));
                    schemaTmp3.setArticleCode12("ZC01");
                    blAccItemArticleBalance.setArr(schemaTmp3);
                }
                else if(k==4){
                    AccItemArticleBalanceSchema schemaTmp4 = new
                        AccItemArticleBalanceSchema();
                    schemaTmp4.setSchema(schemaTmp);
                    schemaTmp4.setClassCode("28");
                    schemaTmp4.setItemKind("21");
                    schemaTmp4.setRiskCode("2800");
                    schemaTmp4.setBalanceDest3(String.valueOf(balanceZC00For28));
                    schemaTmp4.setArticleCode12("ZC00");
                    blAccItemArticleBalance.setArr(schemaTmp4);
                }
                else if (k == 5) {
                    AccItemArticleBalanceSchema schemaTmp5 = new
                        AccItemArticleBalanceSchema();
                    schemaTmp5.setSchema(schemaTmp);
                    schemaTmp5.setClassCode("00");
                    schemaTmp5.setItemKind("21");
                    schemaTmp5.setRiskCode("0000");
                    schemaTmp5.setBalanceDest3(String.valueOf(balanceZC00));
                    schemaTmp5.setArticleCode12("ZC00");
                    blAccItemArticleBalance.setArr(schemaTmp5);
                }
            }

        }

        //插入accitemarticlebalance表

        blAccItemArticleBalance.saveAll(dbpool);


    }


    /**
     * 分险种分类新增房屋数据
     */
   
    private void drawHourseClassCodeData(DbPool dbpool, String strYearMonth) throws SQLException,
        Exception {
        StringBuffer strSql = new StringBuffer();
        // This INSERT lists no target columns, so it depends on accitemarticlebalance's column
        // order matching the eighteen selected values; the later column list in drawCarData shows
        // the table also has directionidx and fytype, which this statement does not supply.
        strSql.append(" Insert Into accitemarticlebalance                         ");
        strSql.append("   (Select yearmonth,                                      ");
        strSql.append("        centercode,                                        ");
        strSql.append("        branchcode,                                        ");
        strSql.append("        itemcode,                                          ");
        strSql.append("        itemkind,                                          ");
        strSql.append("        articlecode,                                       ");
        strSql.append("        classcode,                                         ");
        strSql.append("        riskcode,                                          ");
        strSql.append("        carsort,                                           ");
        strSql.append("        Sum(balancedest1) As balancedest1,                 ");
        strSql.append("        Sum(balancedest2) As balancedest2,                 ");
        strSql.append("        Sum(balancedest3) As balancedest3,                 ");
        strSql.append("        Sum(balancedest4) As balancedest4,                 ");
        strSql.append("        Sum(balancedest5) As balancedest5,                 ");
        strSql.append("        Sum(balancedest6) As balancedest6,                 ");
        strSql.append("        '21',                                              ");
        strSql.append("        'M',                                               ");
        strSql.append("        F12                                                ");
        strSql.append("   From (Select yearmonth,                                 ");
        strSql.append("                centercode,                                ");
        strSql.append("                branchcode,                                ");
        strSql.append("                itemcode,                                  ");
        strSql.append("                F12,                                       ");
        strSql.append("                '21' As ItemKind,                          ");
        strSql.append("                F28 As articlecode,                        ");
        strSql.append("                substr(f05, 3, 2) As classcode,                    ");
        strSql.append("                substr(f05, 3, 4) As riskcode,                    ");
        strSql.append("                '00' As CarSort,                           ");
        strSql.append("                0 As BalanceDest1,                         ");
        strSql.append("                0 As BalanceDest2,                         ");
        strSql.append("                Balancedest As BalanceDest3,               ");
        strSql.append("                0 As balancedest4,                         ");
        strSql.append("                0 As balancedest5,                         ");
        strSql.append("                0 As balancedest6,                         ");
        strSql.append("                '21',                                      ");
        strSql.append("                'M'                                        ");
        strSql.append("           from accarticlebalance                            ");
        strSql.append("          where yearmonth = '" + escapeLiteral(strYearMonth) + "'       ");
        strSql.append("            and Balancedest <>0                           ");
        strSql.append("            and directionidx in                         ");
        // This direction list is the house list from drawHourseDataNewXS without 6601/25/03/, and
        // it has no FY01 or F12 filter, so ZC99 house rows also appear here as whole sums.
        strSql.append("                ('6601/01/01/', '6601/01/01/01/', '6601/01/01/01/01/',     ");
        strSql.append("                 '6601/01/01/01/02/', '6601/01/01/02/', '6601/25/01/',     ");
        strSql.append("                 '6601/26/', '6601/27/01/', '6601/27/02/', '6601/28/01/')  ");
        strSql.append("            and f28 is not null                            ");
        // Only F05 values ending in 00 are taken, and XZ0000 is excluded.
        strSql.append("            and f05 like '%00' " +
                      "            and f05 <> 'XZ0000') A                         ");
        strSql.append("  Group By Yearmonth,                                    ");
        strSql.append("           Centercode,                                   ");
        strSql.append("           Branchcode,                                   ");
        strSql.append("           Itemcode,                                     ");
        strSql.append("           itemkind,                                     ");
        strSql.append("           Articlecode,                                  ");
        strSql.append("           classcode,                                    ");
        strSql.append("           riskcode,                                    ");
        strSql.append("           CarSort,F12)                                      ");
        dbpool.insert(strSql.toString());

    }

    /**
     * 分险种分类新增车险数据
     */
    
    private void drawCarData(DbPool dbpool, String strYearMonth) throws SQLException, Exception {
        StringBuffer strSql = new StringBuffer();

        strSql.append("Insert Into accitemarticlebalance   \t\t  ");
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
        strSql.append("     directionidx,                        ");
        strSql.append("     fytype )                          ");

        strSql.append(" Select yearmonth,                                ");
        strSql.append("        centercode,                               ");
        strSql.append("        branchcode,                               ");
        strSql.append("        itemcode,                                 ");
        strSql.append("        itemkind,                                 ");
        strSql.append("        articlecode,                              ");
        strSql.append("        classcode,                                ");
        strSql.append("        riskcode,                                ");
        strSql.append("        carsort,                                  ");
        strSql.append("        Sum(balancedest1) As balancedest1,        ");
        strSql.append("        Sum(balancedest2) As balancedest2,        ");
        strSql.append("        Sum(balancedest3) As balancedest3,        ");
        strSql.append("        Sum(balancedest4) As balancedest4,        ");
        strSql.append("        Sum(balancedest5) As balancedest5,        ");
        strSql.append("        Sum(balancedest6) As balancedest6,        ");
        strSql.append("        '31',                                     ");
        strSql.append("        'M',                                       ");
        strSql.append("        F12,                                      ");
        // directionidx and f18 are in both the select list and GROUP BY, so rows that differ only
        // in these stay separate.
        strSql.append("        directionidx ,                                   ");
        strSql.append("        f18 as fytype                                    ");
        strSql.append("   From (Select yearmonth,                        ");
        strSql.append("                centercode,                       ");
        strSql.append("                branchcode,                       ");
        strSql.append("                itemcode,                         ");
        strSql.append("                F12,                              ");
        strSql.append("                '31' As ItemKind,                 ");
        strSql.append("                F28 As articlecode,               ");
        strSql.append("                substr(f05, 3, 2) As classcode,           ");
        strSql.append("                substr(f05, 3, 4) As riskcode,    ");
        strSql.append("                '00' As CarSort,                  ");
        strSql.append("                0 As BalanceDest1,                ");
        strSql.append("                0 As BalanceDest2,                ");
        strSql.append("                Balancedest As BalanceDest3,      ");
        strSql.append("                0 As balancedest4,                ");
        strSql.append("                0 As balancedest5,                ");
        strSql.append("                0 As balancedest6,                ");
        strSql.append("                '31',                             ");
        strSql.append("                'M',                               ");
        strSql.append("                directionidx,                         ");
        strSql.append("                f18                            ");
        strSql.append("           from accarticlebalance                 ");
        strSql.append("          where yearmonth = '" + escapeLiteral(strYearMonth) + "'      ");
        strSql.append("            and Balancedest <>0                  ");
        strSql.append("            and directionidx in                ");
        strSql.append("                ('6601/01/03/', '6601/01/03/01/', '6601/01/03/02/',     ");
        strSql.append("                 '6601/12/', '6601/12/01/', '6601/12/02/',              ");
        strSql.append("                 '6601/12/03/', '6601/12/04/','6601/12/99/',                      ");
        strSql.append(
            "                 '6601/25/02/','6601/25/99/')             ");
        strSql.append("            and f28 is not null   " +
            "  ");
        // A row is taken if F05 ends in 00 or if F12 is ZC99, so ZC99 rows with other F05 endings
        // are also kept.
        strSql.append(
            "            and (f05 like '%00' or   f12  in ('ZC99')) )                  ");
        strSql.append("  Group By Yearmonth,                            ");
        strSql.append("           Centercode,                           ");
        strSql.append("           Branchcode,                           ");
        strSql.append("           Itemcode,                             ");
        strSql.append("           itemkind,                             ");
        strSql.append("           Articlecode,                          ");
        strSql.append("           classcode,                            ");
        strSql.append("           riskcode,                            ");
        strSql.append(
            "           CarSort,F12,directionidx , f18      ");

        dbpool.insert(strSql.toString());


    }


    /**
     * 分险种分类新增车险数据（FY01，不含ZC99）
     */


    private void drawCarDataXS(DbPool dbpool, String strYearMonth) throws SQLException,
        Exception {
        StringBuffer strSql = new StringBuffer();


        strSql.append("Insert Into accitemarticlebalance    ");
        strSql.append("  (yearmonth,                        ");
        strSql.append("   centercode,                       ");
        strSql.append("   branchcode,                       ");
        strSql.append("   itemcode,                         ");
        strSql.append("   itemkind,                         ");
        strSql.append("   articlecode,                      ");
        strSql.append("   classcode,                        ");
        strSql.append("   riskcode,                      ");
        strSql.append("   carsort,                          ");
        strSql.append("   balancedest1,                       ");
        strSql.append("   balancedest2,                       ");
        strSql.append("   balancedest3,                       ");
        strSql.append("   balancedest4,                       ");
        strSql.append("   balancedest5,                       ");
        strSql.append("   balancedest6,                       ");
        strSql.append("   flag,                             ");
        strSql.append("   datafrom,                         ");
        strSql.append("   articlecode12,                     ");
        strSql.append("   directionidx)                     ");
        strSql.append(" Select yearmonth,                    ");
        strSql.append("       centercode,                   ");
        strSql.append("        branchcode,                  ");
        strSql.append("        itemcode,                    ");
        strSql.append("        itemkind,                    ");
        strSql.append("        articlecode,                 ");
        strSql.append("        classcode,                   ");
        strSql.append("        riskcode,                   ");
        strSql.append("        carsort,                     ");
        strSql.append("        Sum(balancedest1) As balancedest1, ");
        strSql.append("        Sum(balancedest2) As balancedest2, ");
        strSql.append("        Sum(balancedest3) As balancedest3, ");
        strSql.append("        Sum(balancedest4) As balancedest4, ");
        strSql.append("        Sum(balancedest5) As balancedest5, ");
        strSql.append("        Sum(balancedest6) As balancedest6, ");
        strSql.append("        '31',                        ");
        // The inner query's unnamed '31' and 'M' columns are not used by the outer select, which
        // writes its own constants.
        strSql.append("        'M',                         "); //来源
        strSql.append("        F12,                         ");
        strSql.append("        directionidx              ");
        strSql.append("   From (Select yearmonth,           ");
        strSql.append("                centercode,          ");
        strSql.append("                branchcode,          ");
        strSql.append("                itemcode,            ");
        strSql.append("                F12,                 ");
        strSql.append("                '31' As ItemKind,     ");
        strSql.append("                F28 As articlecode,        ");
        strSql.append("                substr(f05, 3, 2) As classcode,      ");
        strSql.append("                substr(f05, 3, 4) As riskcode,      ");
        strSql.append("                '00' As CarSort,     ");
        strSql.append("                 0 As BalanceDest1,                ");
        strSql.append("                 0 As BalanceDest2,                ");
        strSql.append("                 Balancedest As BalanceDest3,                ");
        strSql.append("                 0 As BalanceDest4,                ");
        strSql.append("                 0 As BalanceDest5,                ");
        strSql.append("                 0 As BalanceDest6,                ");
        strSql.append("                 '31',                 ");
        strSql.append("                 'M',               ");
        strSql.append("                directionidx              ");
        strSql.append("           from accarticlebalance          ");
        strSql.append("          where yearmonth = '" + escapeLiteral(strYearMonth) + "'           ");
        strSql.append("            and Balancedest <>0          ");
        strSql.append("            and directionidx in         ");
        strSql.append(
            "                ('6601/01/03/', '6601/01/03/01/', '6601/01/03/02/',     ");
        strSql.append(
            "                 '6601/12/', '6601/12/01/', '6601/12/02/',              ");
        strSql.append(
            "                 '6601/12/03/', '6601/12/04/','6601/12/99/',                      ");
        strSql.append(
            "                 '6601/25/02/','6601/25/99/')             ");
        // Only rows whose directionother contains FY01 qualify here, unlike drawCarData, which
        // takes every direction.
        strSql.append("            and f28 is not null    and directionother  Like '%FY01%'  ");
        strSql.append(
            "            and f05 like '%00'  and f12 not in ('ZC99') )                  ");
        strSql.append("  Group By Yearmonth,                  ");
        strSql.append("           Centercode,                 ");
        strSql.append("           Branchcode,                 ");
        strSql.append("           Itemcode,                   ");
        strSql.append("           itemkind,                   ");
        strSql.append("           Articlecode,                ");
        strSql.append("           classcode,                  ");
        strSql.append("           riskcode,                  ");
        strSql.append(
            "           CarSort,F12,directionidx     ");

        dbpool.insert(strSql.toString());


    }

    /**
     * 转义SQL字符串常量中的单引号
     */
    private static String escapeLiteral(String value) {
        // Null passes through, so a null argument becomes the text 'null' when concatenated, not
        // SQL NULL.
        if (value == null) {
            return null;
        }
        // Doubling single quotes keeps the value inside one SQL string literal, for example O'Neil
        // becomes O''Neil.
        return value.replace("'", "''");
    }


}
