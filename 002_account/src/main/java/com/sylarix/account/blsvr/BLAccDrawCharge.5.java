package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccPolicyRate;
import com.sylarix.account.schema.AccArticleBalanceSchema;
import com.sylarix.account.schema.AccItemArticleBalanceSchema;
import com.sylarix.account.schema.AccPolicyRateNewSchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.Str;
import java.sql.SQLException;
import java.util.List;

public class BLAccDrawCharge {

    /**
     * Doubles single quotes so the value can be placed inside a quoted SQL literal. A null value
     * stays null, and it then appears in the SQL as the text null.
     */
    private static String quoteLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Splits the ZC99 car balances of one center and month into six rows each in
     * accitemarticlebalance, using the policy rate percentages. FY01 rows and rows under 6601/01/
     * send the 28 share to class 00 instead.
     */
    private void drawCarDataNew(DbPool dbpool, String centercode, String strYearMonth) throws SQLException, Exception {
        BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
        StringBuffer strSql = new StringBuffer();
        StringBuffer stringBuffer = new StringBuffer();
        BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();
        stringBuffer.append("       centercode = '" + quoteLiteral(centercode) + "'                          ");
        stringBuffer.append("       and  yearmonth = '" + quoteLiteral(strYearMonth) + "'                    ");
        stringBuffer.append("       and Balancedest <>0                                        ");
        stringBuffer.append("            and directionidx in                                         ");
        stringBuffer.append("                ('6601/01/03/', '6601/01/03/01/', '6601/01/03/02/',     ");
        stringBuffer.append("                 '6601/12/', '6601/12/01/', '6601/12/02/',              ");
        stringBuffer.append("                 '6601/12/03/', '6601/12/04/','6601/12/99/',            ");
        stringBuffer.append("                 '6601/25/02/','6601/25/99/')                           ");
        stringBuffer.append("            and f28 is not null     ");
        // Only ZC99 rows whose f05 ends in 00 are picked up. The same directionidx list must be
        // kept in step with drawCarDataNewXS and drawCarClassCodeData.
        stringBuffer.append("            and f05 like '%00'   and f12='ZC99'                         ");
        blAccArticleBalance.query(stringBuffer.toString());
        DBAccPolicyRate dbAccPolicyRate = new DBAccPolicyRate();
        strSql.append("   centercode = '" + quoteLiteral(centercode) + "'                                             ");
        strSql.append("  and  yearmonth = '" + quoteLiteral(strYearMonth) + "'    and ratekind='1'                    ");
        // Rate rows are filtered to ratekind 1 for the same center and month as the balances being
        // split.
        List list = dbAccPolicyRate.findByConditionsZC99(dbpool, strSql.toString());
        AccArticleBalanceSchema accArticleBalanceSchema = new AccArticleBalanceSchema();
        AccPolicyRateNewSchema accPolicyRateNewSchema = new AccPolicyRateNewSchema();
        // One source row produces six output rows. All of them are kept in memory and written in a
        // single saveAll after the loop, so a failure on any row means nothing is saved.
        for (int i = 0; i < blAccArticleBalance.getSize(); i++) {
            accArticleBalanceSchema = blAccArticleBalance.getArr(i);
            double balanceSum = 0;
            double balance = 0;
            double balanceZC00 = 0;
            double balanceZC01For31 = 0;
            double balanceZC01For32 = 0;
            double balanceZC02 = 0;
            double balanceZC01For3149 = 0;
            double balanceZC00For28 = 0;
            // BalanceDest is held as a string and parsed here. A value that is not numeric throws
            // a NumberFormatException, which aborts the whole draw before anything is written.
            balance = Double.parseDouble(accArticleBalanceSchema.getBalanceDest());
            // Every source row reuses the first rate row returned by the ZC99 lookup for this
            // center and month. If that lookup returns nothing, list.get(0) throws and no rows are
            // saved, because saveAll only runs after the loop.
            accPolicyRateNewSchema = (AccPolicyRateNewSchema) list.get(0);
            double rateZC00 = accPolicyRateNewSchema.getRateZC00();
            double rateZC01For31 = accPolicyRateNewSchema.getRateZC01For31();
            double rateZC01For32 = accPolicyRateNewSchema.getRateZC01For32();
            double rateZC02 = accPolicyRateNewSchema.getRateZC02();
            double rateZC01For3149 = accPolicyRateNewSchema.getRateZC01For3149();
            double rateZC00For28 = accPolicyRateNewSchema.getRateZC00For28();
            // schemaTmp holds the fields that the six rows have in common. Only BalanceDest3
            // carries an amount; every other balance column is set to 0.00.
            AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
            schemaTmp.setYearMonth(strYearMonth);
            schemaTmp.setCenterCode(accArticleBalanceSchema.getCenterCode());
            schemaTmp.setBranchCode(accArticleBalanceSchema.getBranchCode());
            schemaTmp.setItemCode(accArticleBalanceSchema.getItemCode());
            schemaTmp.setArticleCode(accArticleBalanceSchema.getF28());
            schemaTmp.setCarSort("00");
            schemaTmp.setBalanceDest1("0.00");
            schemaTmp.setBalanceDest2("0.00");
            balanceZC01For31 = Str.round(balance * rateZC01For31 / 100, 2);
            balanceZC01For32 = Str.round(balance * rateZC01For32 / 100, 2);
            balanceZC02 = Str.round(balance * rateZC02 / 100, 2);
            balanceZC01For3149 = Str.round(balance * rateZC01For3149 / 100, 2);
            balanceZC00For28 = Str.round(balance * rateZC00For28 / 100, 2);
            // ZC00 takes the remainder rather than its own rounded share, so the six rows always
            // add back to the source balance exactly. For example, a balance of 1000.00 with rates
            // 10, 5, 3, 2 and 4 gives 100.00, 50.00, 30.00, 20.00 and 40.00, which leaves 760.00
            // for ZC00. The rateZC00 value read earlier is never used here. If the other rates add
            // up to more than 100, this remainder goes negative.
            balanceZC00 = balance - balanceZC01For31 - balanceZC01For32 - balanceZC02 - balanceZC01For3149 - balanceZC00For28;
            schemaTmp.setBalanceDest4("0.00");
            schemaTmp.setBalanceDest5("0.00");
            schemaTmp.setBalanceDest6("0.00");
            schemaTmp.setFlag("31");
            schemaTmp.setDataFrom("M");
            schemaTmp.setDirectionidx(accArticleBalanceSchema.getDirectionIdx());
            schemaTmp.setFyType(accArticleBalanceSchema.getF18());
            //添加数据
            for (int k = 0; k < 6; k++) {
                if (k == 0) {
                    AccItemArticleBalanceSchema schemaTmp0 = new AccItemArticleBalanceSchema();
                    // Each of the six rows starts as a copy of the shared fields in schemaTmp and
                    // then sets its own class, risk, amount and ArticleCode12. Rows are added in
                    // the order k = 0 to 5.
                    schemaTmp0.setSchema(schemaTmp);
                    schemaTmp0.setClassCode("31");
                    schemaTmp0.setItemKind("31");
                    schemaTmp0.setRiskCode("3100");
                    schemaTmp0.setBalanceDest3(String.valueOf(balanceZC01For31));
                    schemaTmp0.setArticleCode12("ZC01");
                    blAccItemArticleBalance.setArr(schemaTmp0);
                } else if (k == 1) {
                    AccItemArticleBalanceSchema schemaTmp1 = new AccItemArticleBalanceSchema();
                    schemaTmp1.setSchema(schemaTmp);
                    schemaTmp1.setClassCode("32");
                    schemaTmp1.setItemKind("31");
                    schemaTmp1.setRiskCode("3200");
                    schemaTmp1.setBalanceDest3(String.valueOf(balanceZC01For32));
                    schemaTmp1.setArticleCode12("ZC01");
                    blAccItemArticleBalance.setArr(schemaTmp1);
                } else if (k == 2) {
                    AccItemArticleBalanceSchema schemaTmp2 = new AccItemArticleBalanceSchema();
                    schemaTmp2.setSchema(schemaTmp);
                    schemaTmp2.setClassCode("00");
                    schemaTmp2.setItemKind("31");
                    schemaTmp2.setRiskCode("0000");
                    schemaTmp2.setBalanceDest3(String.valueOf(balanceZC02));
                    schemaTmp2.setArticleCode12("ZC02");
                    blAccItemArticleBalance.setArr(schemaTmp2);
                } else if (k == 3) {
                    AccItemArticleBalanceSchema schemaTmp3 = new AccItemArticleBalanceSchema();
                    schemaTmp3.setSchema(schemaTmp);
                    schemaTmp3.setClassCode("31");
                    schemaTmp3.setItemKind("31");
                    schemaTmp3.setRiskCode("3149");
                    schemaTmp3.setBalanceDest3(String.valueOf(balanceZC01For3149));
                    schemaTmp3.setArticleCode12("ZC01");
                    blAccItemArticleBalance.setArr(schemaTmp3);
                } else if (k == 4) {
                    AccItemArticleBalanceSchema schemaTmp4 = new AccItemArticleBalanceSchema();
                    schemaTmp4.setSchema(schemaTmp);
                    // This check reads FyType and Directionidx from the copy made from schemaTmp,
                    // so it depends on setFyType having been called on schemaTmp first. For these
                    // rows the ZC00For28 share goes to class 00, risk 0000 instead of to class 28,
                    // risk 2800.
                    if ("FY01".equals(schemaTmp4.getFyType()) || schemaTmp4.getDirectionidx().indexOf("6601/01/") > -1) {//FY01,6601/01:所有车类科目都划至0000（合计）中
                        schemaTmp4.setClassCode("00");
                        schemaTmp4.setItemKind("31");
                        schemaTmp4.setRiskCode("0000");
                        schemaTmp4.setBalanceDest3(String.valueOf(balanceZC00For28));
                        schemaTmp4.setArticleCode12("ZC00");
                    } else {
                        // Only rows for this center code have their article code replaced. All
                        // other centers keep the F28 value copied from schemaTmp.
                        if ("0000000000".equals(schemaTmp4.getCenterCode())) {
                            schemaTmp4.setArticleCode("BM0000002300");
                        }
                        schemaTmp4.setClassCode("28");
                        schemaTmp4.setItemKind("31");
                        schemaTmp4.setRiskCode("2800");
                        schemaTmp4.setBalanceDest3(String.valueOf(balanceZC00For28));
                        schemaTmp4.setArticleCode12("ZC00");
                    }
                    blAccItemArticleBalance.setArr(schemaTmp4);
                } else if (k == 5) {
                    AccItemArticleBalanceSchema schemaTmp5 = new AccItemArticleBalanceSchema();
                    schemaTmp5.setSchema(schemaTmp);
                    schemaTmp5.setClassCode("00");
                    schemaTmp5.setItemKind("31");
                    schemaTmp5.setRiskCode("0000");
                    schemaTmp5.setBalanceDest3(String.valueOf(balanceZC00));
                    schemaTmp5.setArticleCode12("ZC00");
                    blAccItemArticleBalance.setArr(schemaTmp5);
                }
            }
        }
        blAccItemArticleBalance.saveAll(dbpool);
    }

    /**
     * Does the same split as drawCarDataNew, but only for rows whose directionother contains FY01.
     * Here FyType is never set, and the k == 4 row always goes to class 28, risk 2800, with no
     * center-specific article code.
     */
    private void drawCarDataNewXS(DbPool dbpool, String centercode, String strYearMonth) throws SQLException, Exception {
        BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
        StringBuffer strSql = new StringBuffer();
        StringBuffer stringBuffer = new StringBuffer();
        BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();
        stringBuffer.append("       centercode = '" + quoteLiteral(centercode) + "'                          ");
        stringBuffer.append("       and  yearmonth = '" + quoteLiteral(strYearMonth) + "'                    ");
        stringBuffer.append("       and Balancedest <>0                                        ");
        stringBuffer.append("            and directionidx in                                         ");
        stringBuffer.append("                ('6601/01/03/', '6601/01/03/01/', '6601/01/03/02/',     ");
        stringBuffer.append("                 '6601/12/', '6601/12/01/', '6601/12/02/',              ");
        stringBuffer.append("                 '6601/12/03/', '6601/12/04/','6601/12/99/',            ");
        stringBuffer.append("                 '6601/25/02/','6601/25/99/')                           ");
        // The extra directionother filter is the only difference in the query from drawCarDataNew.
        // It narrows the rows to FY01.
        stringBuffer.append("            and f28 is not null  and directionother  Like '%FY01%'   ");
        stringBuffer.append("            and f05 like '%00'   and f12='ZC99'                         ");
        blAccArticleBalance.query(stringBuffer.toString());
        DBAccPolicyRate dbAccPolicyRate = new DBAccPolicyRate();
        strSql.append("   centercode = '" + quoteLiteral(centercode) + "'                                             ");
        strSql.append("  and  yearmonth = '" + quoteLiteral(strYearMonth) + "'    and ratekind='1'                    ");
        List list = dbAccPolicyRate.findByConditionsZC99(dbpool, strSql.toString());
        AccArticleBalanceSchema accArticleBalanceSchema = new AccArticleBalanceSchema();
        AccPolicyRateNewSchema accPolicyRateNewSchema = new AccPolicyRateNewSchema();
        for (int i = 0; i < blAccArticleBalance.getSize(); i++) {
            accArticleBalanceSchema = blAccArticleBalance.getArr(i);
            double balanceSum = 0;
            double balance = 0;
            double balanceZC00 = 0;
            double balanceZC01For31 = 0;
            double balanceZC01For32 = 0;
            double balanceZC02 = 0;
            double balanceZC01For3149 = 0;
            double balanceZC00For28 = 0;
            balance = Double.parseDouble(accArticleBalanceSchema.getBalanceDest());
            // Like drawCarDataNew, this needs at least one ZC99 rate row for the center and month,
            // or the first source row throws.
            accPolicyRateNewSchema = (AccPolicyRateNewSchema) list.get(0);
            double rateZC00 = accPolicyRateNewSchema.getRateZC00();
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
            balanceZC01For31 = Str.round(balance * rateZC01For31 / 100, 2);
            balanceZC01For32 = Str.round(balance * rateZC01For32 / 100, 2);
            balanceZC02 = Str.round(balance * rateZC02 / 100, 2);
            balanceZC01For3149 = Str.round(balance * rateZC01For3149 / 100, 2);
            balanceZC00For28 = Str.round(balance * rateZC00For28 / 100, 2);
            // The remainder goes to ZC00, so the six amounts always add up to the source balance.
            balanceZC00 = balance - balanceZC01For31 - balanceZC01For32 - balanceZC02 - balanceZC01For3149 - balanceZC00For28;
            schemaTmp.setBalanceDest4("0.00");
            schemaTmp.setBalanceDest5("0.00");
            schemaTmp.setBalanceDest6("0.00");
            schemaTmp.setFlag("31");
            schemaTmp.setDataFrom("M");
            schemaTmp.setDirectionidx(accArticleBalanceSchema.getDirectionIdx());
            for (int k = 0; k < 6; k++) {
                if (k == 0) {
                    AccItemArticleBalanceSchema schemaTmp0 = new AccItemArticleBalanceSchema();
                    schemaTmp0.setSchema(schemaTmp);
                    schemaTmp0.setClassCode("31");
                    schemaTmp0.setItemKind("31");
                    schemaTmp0.setRiskCode("3100");
                    schemaTmp0.setBalanceDest3(String.valueOf(balanceZC01For31));
                    schemaTmp0.setArticleCode12("ZC01");
                    blAccItemArticleBalance.setArr(schemaTmp0);
                } else if (k == 1) {
                    AccItemArticleBalanceSchema schemaTmp1 = new AccItemArticleBalanceSchema();
                    schemaTmp1.setSchema(schemaTmp);
                    schemaTmp1.setClassCode("32");
                    schemaTmp1.setItemKind("31");
                    schemaTmp1.setRiskCode("3200");
                    schemaTmp1.setBalanceDest3(String.valueOf(balanceZC01For32));
                    schemaTmp1.setArticleCode12("ZC01");
                    blAccItemArticleBalance.setArr(schemaTmp1);
                } else if (k == 2) {
                    AccItemArticleBalanceSchema schemaTmp2 = new AccItemArticleBalanceSchema();
                    schemaTmp2.setSchema(schemaTmp);
                    schemaTmp2.setClassCode("00");
                    schemaTmp2.setItemKind("31");
                    schemaTmp2.setRiskCode("0000");
                    schemaTmp2.setBalanceDest3(String.valueOf(balanceZC02));
                    schemaTmp2.setArticleCode12("ZC02");
                    blAccItemArticleBalance.setArr(schemaTmp2);
                } else if (k == 3) {
                    AccItemArticleBalanceSchema schemaTmp3 = new AccItemArticleBalanceSchema();
                    schemaTmp3.setSchema(schemaTmp);
                    schemaTmp3.setClassCode("31");
                    schemaTmp3.setItemKind("31");
                    schemaTmp3.setRiskCode("3149");
                    schemaTmp3.setBalanceDest3(String.valueOf(balanceZC01For3149));
                    schemaTmp3.setArticleCode12("ZC01");
                    blAccItemArticleBalance.setArr(schemaTmp3);
                } else if (k == 4) {
                    AccItemArticleBalanceSchema schemaTmp4 = new AccItemArticleBalanceSchema();
                    schemaTmp4.setSchema(schemaTmp);
                    schemaTmp4.setClassCode("28");
                    schemaTmp4.setItemKind("31");
                    schemaTmp4.setRiskCode("2800");
                    schemaTmp4.setBalanceDest3(String.valueOf(balanceZC00For28));
                    schemaTmp4.setArticleCode12("ZC00");
                    blAccItemArticleBalance.setArr(schemaTmp4);
                } else if (k == 5) {
                    AccItemArticleBalanceSchema schemaTmp5 = new AccItemArticleBalanceSchema();
                    schemaTmp5.setSchema(schemaTmp);
                    schemaTmp5.setClassCode("00");
                    schemaTmp5.setItemKind("31");
                    schemaTmp5.setRiskCode("0000");
                    schemaTmp5.setBalanceDest3(String.valueOf(balanceZC00));
                    schemaTmp5.setArticleCode12("ZC00");
                    blAccItemArticleBalance.setArr(schemaTmp5);
                }
            }
        }
        blAccItemArticleBalance.saveAll(dbpool);
    }

    /**
     * Copies car balances for every center in the month straight into accitemarticlebalance in one
     * SQL statement. Class and risk codes are taken from f05, and rows are summed per grouping
     * key.
     */
    private void drawCarClassCodeData(DbPool dbpool, String strYearMonth) throws SQLException, Exception {
        //------------插入按车类代码的数据-------------------//
        StringBuffer strSql = new StringBuffer();
        strSql.append(" insert into accitemarticlebalance(                                     ");
        strSql.append(" Select yearmonth,                                                      ");
        strSql.append("        centercode,                                                     ");
        strSql.append("        branchcode,                                                     ");
        strSql.append("        itemcode,                                                       ");
        strSql.append("        itemkind,                                                       ");
        strSql.append("        articlecode,                                                    ");
        strSql.append("        classcode,                                                      ");
        strSql.append("        riskcode,                                                      ");
        strSql.append("        carsort,                                                        ");
        strSql.append("        Sum(balancedest1) As balancedest1,                              ");
        strSql.append("        Sum(balancedest2) As balancedest2,                              ");
        strSql.append("        Sum(balancedest3) As balancedest3,                              ");
        strSql.append("        Sum(balancedest4) As balancedest4,                              ");
        strSql.append("        Sum(balancedest5) As balancedest5,                              ");
        strSql.append("        Sum(balancedest6) As balancedest6,                              ");
        strSql.append("        '31',                                                           ");
        strSql.append("        'M',                                                             ");
        // F12 fills the last column, so each row's article code 12 comes from the source F12
        // value. The select list must match the column order of accitemarticlebalance, because the
        // insert names no columns.
        strSql.append("        F12                                                             ");
        strSql.append("   From (Select yearmonth,                                              ");
        strSql.append("                centercode,                                             ");
        strSql.append("                branchcode,                                             ");
        strSql.append("                itemcode,                                               ");
        strSql.append("                F12,                                                    ");
        strSql.append("                '31' As ItemKind,                                       ");
        strSql.append("                F28 As articlecode,                                     ");
        // Characters 3 and 4 of f05 give the class code, and characters 3 to 6 give the risk code.
        // With the like '%00' filter below, a six-character f05 always gives a risk code ending in
        // 00.
        strSql.append("                substr(f05, 3, 2) As classcode,                         ");
        strSql.append("                substr(f05, 3, 4) As riskcode,                         ");
        strSql.append("                '00' As CarSort,                                        ");
        strSql.append("                0 As BalanceDest1,                                      ");
        strSql.append("                0 As BalanceDest2,                                      ");
        strSql.append("                Balancedest As BalanceDest3,                            ");
        strSql.append("                0 As balancedest4,                                      ");
        strSql.append("                0 As balancedest5,                                      ");
        strSql.append("                0 As balancedest6,                                      ");
        strSql.append("                '31',                                                   ");
        strSql.append("                'M'                                                     ");
        strSql.append("           from accarticlebalance                                       ");
        strSql.append("          where yearmonth = '" + quoteLiteral(strYearMonth) + "'                      ");
        strSql.append("            and Balancedest <>0                                         ");
        strSql.append("            and directionidx in                                         ");
        strSql.append("                ('6601/01/03/', '6601/01/03/01/', '6601/01/03/02/',     ");
        strSql.append("                 '6601/12/', '6601/12/01/', '6601/12/02/',              ");
        strSql.append("                 '6601/12/03/', '6601/12/04/','6601/12/99/',            ");
        strSql.append("                 '6601/25/02/','6601/25/99/')                           ");
        strSql.append("            and f28 is not null                                         ");
        strSql.append("            and f05 like '%00'                                          ");
        // XZ0000 rows are left out here. Unlike the split methods, this query does not filter on
        // f12, so ZC99 rows are copied too, as their own F12 group.
        strSql.append("            and f05 <> 'XZ0000')                                        ");
        strSql.append("  Group By Yearmonth,                                                   ");
        strSql.append("           Centercode,                                                  ");
        strSql.append("           Branchcode,                                                  ");
        strSql.append("           Itemcode,                                                    ");
        strSql.append("           itemkind,                                                    ");
        strSql.append("           Articlecode,                                                 ");
        strSql.append("           classcode,                                                   ");
        strSql.append("           riskcode,                                                    ");
        strSql.append("           CarSort,F12)                                                 ");
        // This statement has no center filter and does not delete earlier rows. Running it twice
        // for the same month inserts the sums a second time.
        dbpool.insert(strSql.toString());
    }
}
