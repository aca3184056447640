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
 * Draws month-end expense balances from accarticlebalance into the item-level article balance
 * tables. Every generated row carries item kind 40 or 41, car sort 00 and data source M, and only
 * the third balance column holds the amount.
 */
public class BLAccDrawCharge {


    /**
     * 取分保中电子账金额
     *
     * @param dbpool       数据库连接
     * @param strYearMonth 当前入帐年月
     * @throws SQLException
     * @throws Exception
     */
    private void drawElectronDataNewXS(DbPool dbpool, String centercode, String strYearMonth) throws SQLException,
            Exception {

        BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
        // strSql holds the rate conditions and stringBuffer holds the balance conditions. Both are
        // where clause fragments, and the calls they are passed to add the rest of the query.
        StringBuffer strSql = new StringBuffer();
        /*  sql用于查询出该中心当月的数据 */
        StringBuffer stringBuffer = new StringBuffer();
        BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();

        // This filter selects the rows that are split by the rate table. They must have a non-zero
        // balance, one of the listed 6601 directions, a non-null f28 (used as the article code),
        // FY01 somewhere in directionother, f05 ending in 00, and f12 equal to ZC99.
        stringBuffer.append("       centercode = '" + escapeQuotes(centercode) + "'                          ");
        stringBuffer.append("       and  yearmonth = '" + escapeQuotes(strYearMonth) + "'                    ");
        stringBuffer.append("       and Balancedest <>0                                        ");
        stringBuffer.append("    and directionidx in                                                      ");
        stringBuffer.append("        ('6601/01/02/', '6601/01/02/01/', '6601/01/02/02/', '6601/01/02/03/',");
        stringBuffer.append("         '6601/01/02/04/', '6601/01/02/05/', '6601/01/02/06/',               ");
        stringBuffer.append("         '6601/01/02/07/', '6601/01/04/', '6601/21/')                        ");
        stringBuffer.append("    and f28 is not null     and directionother  Like '%FY01%'             ");
        stringBuffer.append("            and f05 like '%00'   and f12='ZC99'                         ");

        blAccArticleBalance.query(stringBuffer.toString());

        DBAccPolicyRate dbAccPolicyRate = new DBAccPolicyRate();
        // Only policy rate rows of kind 2 for the same center and month are used.
        strSql.append("   centercode = '" + escapeQuotes(centercode) + "'                                             ");
        strSql.append("  and  yearmonth = '" + escapeQuotes(strYearMonth) + "'    and ratekind='2'                                         ");
        List list = dbAccPolicyRate.findByConditionsZC99(dbpool, strSql.toString()); //只要取一条记录即可。

        AccArticleBalanceSchema accArticleBalanceSchema = new AccArticleBalanceSchema();
        AccPolicyRateNewSchema accPolicyRateNewSchema = new AccPolicyRateNewSchema();
        for (int i = 0; i < blAccArticleBalance.getSize(); i++) {
            accArticleBalanceSchema = blAccArticleBalance.getArr(i);

            double balanceSum = 0.00d;
            double balance = 0.00d;
            double balanceZC00 = 0.00d;
            double balanceZC01For31 = 0.00d;
            double balanceZC01For32 = 0.00d;
            double balanceZC02 = 0.00d;
            double balanceZC01For3149 = 0.00d;
            double balanceZC00For28 = 0.00d;

            // BalanceDest is parsed as a double. A null or non-numeric value stops the whole run
            // before anything is saved.
            balance = Double.parseDouble(accArticleBalanceSchema.getBalanceDest());

            // This throws if findByConditionsZC99 returns an empty list, so at least one rate row
            // with ratekind 2 must exist for the center and month whenever a balance row matches.
            // Only the first row is used. It is the same row on every pass, so the rates are the
            // same for every balance row.
            accPolicyRateNewSchema = (AccPolicyRateNewSchema) list.get(0);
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

            // Rates are percentages: the share is balance times rate divided by 100, rounded to
            // two decimals. A rate of 12.5 on a balance of 333.33 gives 41.67.
            balanceZC01For31 = Str.round((balance * rateZC01For31) / 100, 2);
            balanceZC01For32 = Str.round((balance * rateZC01For32) / 100, 2);
            balanceZC02 = Str.round((balance * rateZC02) / 100, 2);
            balanceZC01For3149 = Str.round((balance * rateZC01For3149) / 100, 2);
            balanceZC00For28 = Str.round((balance * rateZC00For28) / 100, 2);
            // ZC00 取余额减去其他各项之后的剩余部分
            balanceZC00 = balance - balanceZC01For31 - balanceZC01For32 - balanceZC02 - balanceZC01For3149 -
                    balanceZC00For28;

            schemaTmp.setBalanceDest4("0.00");
            schemaTmp.setBalanceDest5("0.00");
            schemaTmp.setBalanceDest6("0.00");
            schemaTmp.setFlag("40");
            schemaTmp.setDataFrom("M");
            schemaTmp.setDirectionidx(accArticleBalanceSchema.getDirectionIdx());
            // Writes six rows per balance line, in a fixed order: 31/3100 ZC01, 32/3200 ZC01,
            // 00/0000 ZC02, 31/3149 ZC01, 28/2800 ZC00, then 00/0000 with the ZC00 remainder. The
            // k==2 and k==5 rows share class 00 and risk 0000 and differ only in the article code,
            // so anything that groups by class and risk alone merges them.
            for (int k = 0; k < 6; k++) {
                if (k == 0) {
                    AccItemArticleBalanceSchema schemaTmp0 = new AccItemArticleBalanceSchema();
                    // Each row begins as a new schema filled from schemaTmp and then gets its own
                    // class, risk, amount and article code. The amount set on one row never
                    // reaches the next.
                    schemaTmp0.setSchema(schemaTmp);
                    schemaTmp0.setClassCode("31");
                    schemaTmp0.setItemKind("40");
                    schemaTmp0.setRiskCode("3100");
                    schemaTmp0.setBalanceDest3(String.valueOf(balanceZC01For31));
                    schemaTmp0.setArticleCode12("ZC01");
                    blAccItemArticleBalance.setArr(schemaTmp0);
                } else if (k == 1) {
                    AccItemArticleBalanceSchema schemaTmp1 = new AccItemArticleBalanceSchema();
                    schemaTmp1.setSchema(schemaTmp);
                    schemaTmp1.setClassCode("32");
                    schemaTmp1.setItemKind("40");
                    schemaTmp1.setRiskCode("3200");
                    schemaTmp1.setBalanceDest3(String.valueOf(balanceZC01For32));
                    schemaTmp1.setArticleCode12("ZC01");
                    blAccItemArticleBalance.setArr(schemaTmp1);
                } else if (k == 2) {
                    AccItemArticleBalanceSchema schemaTmp2 = new AccItemArticleBalanceSchema();
                    schemaTmp2.setSchema(schemaTmp);
                    schemaTmp2.setClassCode("00");
                    schemaTmp2.setItemKind("40");
                    schemaTmp2.setRiskCode("0000");
                    schemaTmp2.setBalanceDest3(String.valueOf(balanceZC02));
                    schemaTmp2.setArticleCode12("ZC02");
                    blAccItemArticleBalance.setArr(schemaTmp2);
                } else if (k == 3) {
                    AccItemArticleBalanceSchema schemaTmp3 = new AccItemArticleBalanceSchema();
                    schemaTmp3.setSchema(schemaTmp);
                    schemaTmp3.setClassCode("31");
                    schemaTmp3.setItemKind("40");
                    schemaTmp3.setRiskCode("3149");
                    schemaTmp3.setBalanceDest3(String.valueOf(balanceZC01For3149));
                    schemaTmp3.setArticleCode12("ZC01");
                    blAccItemArticleBalance.setArr(schemaTmp3);
                } else if (k == 4) {
                    AccItemArticleBalanceSchema schemaTmp4 = new AccItemArticleBalanceSchema();
                    schemaTmp4.setSchema(schemaTmp);
                    schemaTmp4.setClassCode("28");
                    schemaTmp4.setItemKind("40");
                    schemaTmp4.setRiskCode("2800");
                    schemaTmp4.setBalanceDest3(String.valueOf(balanceZC00For28));
                    schemaTmp4.setArticleCode12("ZC00");
                    blAccItemArticleBalance.setArr(schemaTmp4);
                } else if (k == 5) {
                    AccItemArticleBalanceSchema schemaTmp5 = new AccItemArticleBalanceSchema();
                    schemaTmp5.setSchema(schemaTmp);
                    schemaTmp5.setClassCode("00");
                    schemaTmp5.setItemKind("40");
                    schemaTmp5.setRiskCode("0000");
                    schemaTmp5.setBalanceDest3(String.valueOf(balanceZC00));
                    schemaTmp5.setArticleCode12("ZC00");
                    blAccItemArticleBalance.setArr(schemaTmp5);
                }
            }
        }
        // Saves everything once, after all balance lines are split. If no line matched, nothing is
        // added.
        blAccItemArticleBalance.saveAll(dbpool);

    }

    /**
     * 将6601科目下 f05 以00结尾的费用数据汇总，作为公共账插入 accitemarticlebalanceClaimfy
     *
     * @param dbpool
     * @param strYearMonth
     * @throws SQLException
     * @throws Exception
     */
    private void drawElectronClaimfyDataPublic(DbPool dbpool, String strYearMonth) throws SQLException,
            Exception {

        // Everything is done in one INSERT ... SELECT, so no rows pass through Java. Running it
        // twice for the same month inserts the sums twice.
        StringBuffer strSql = new StringBuffer();

        strSql.append("Insert Into accitemarticlebalanceClaimfy   ");
        strSql.append("  (  yearmonth,                            ");
        strSql.append("    	centercode,                           ");
        strSql.append("    	branchcode,                           ");
        strSql.append("    	itemcode,                             ");
        strSql.append("    	itemkind,                             ");
        strSql.append("    	articlecode,                          ");
        strSql.append("    	classcode,                            ");
        strSql.append("    	riskcode,                             ");
        strSql.append("    	carsort,                              ");
        strSql.append("     balancedest1,                         ");
        strSql.append("     balancedest2,                         ");
        strSql.append("    	balancedest3,                         ");
        strSql.append("    	balancedest4,                         ");
        strSql.append("     balancedest5,                         ");
        strSql.append("     balancedest6,                         ");
        strSql.append("     flag,                                  ");
        strSql.append("     datafrom,                              ");
        strSql.append("     articlecode12,                         ");
        strSql.append("     directionidx)                          ");
        strSql.append("   (Select yearmonth,                                                        ");
        strSql.append("           centercode,                                                       ");
        strSql.append("           branchcode,                                                       ");
        strSql.append("           itemcode,                                                         ");
        strSql.append("           itemkind,                                                         ");
        strSql.append("           articlecode,                                                      ");
        strSql.append("           classcode,                                                        ");
        strSql.append("           riskcode,                                                         ");
        strSql.append("           carsort,                                                          ");
        strSql.append("           Sum(balancedest1) As balancedest1,                                ");
        strSql.append("           Sum(balancedest2) As balancedest2,                                ");
        strSql.append("           Sum(balancedest3) As balancedest3,                                ");
        strSql.append("           Sum(balancedest4) As balancedest4,                                ");
        strSql.append("           Sum(balancedest5) As balancedest5,                                ");
        strSql.append("           Sum(balancedest6) As balancedest6,                                ");
        strSql.append("           '40',                                                             ");
        strSql.append("           'M',                                                              ");
        strSql.append("           F12,                                                              ");
        strSql.append("           directionidx                                                      ");
        // The year and month come from the parameter, not the row. Since the where clause filters
        // on the same value, they are always equal.
        strSql.append("      From (Select '" + escapeQuotes(strYearMonth) + "' as  yearmonth,                       ");
        strSql.append("        centercode,                                                          ");
        strSql.append("        branchcode,                                                          ");
        strSql.append("        itemcode,                                                            ");
        strSql.append("        F12,                                                                 ");
        strSql.append("        '40' As ItemKind,                                                    ");
        strSql.append("        f28 As articlecode,                                                  ");
        // Class and risk codes are cut from f05 starting at the third character. An f05 of AB3100
        // gives class 31 and risk 3100. An f05 shorter than six characters gives a shorter risk
        // code.
        strSql.append("        substr(f05, 3, 2) As classcode,                                      ");
        strSql.append("        substr(f05, 3, 4) As riskcode,                                       ");
        strSql.append("        '00' As CarSort,                                                     ");
        strSql.append("        0 As BalanceDest1,                                                   ");
        strSql.append("        0 As BalanceDest2,                                                   ");
        strSql.append("        Balancedest As BalanceDest3,                                     ");
        strSql.append("        0 As balancedest4,                                                   ");
        strSql.append("        0 As balancedest5,                                                   ");
        strSql.append("        0 As balancedest6,                                                   ");
        strSql.append("        '40',                                                                ");
        strSql.append("        'M',                                                                 ");
        strSql.append("        directionidx                                                         ");
        strSql.append("   from accarticlebalance                                                    ");
        strSql.append("  where yearmonth = '" + escapeQuotes(strYearMonth) + "'                        ");
        // Centers whose codes begin with 3477 are left out of the public rows. The private query
        // has no such filter.
        strSql.append("    and Balancedest <>0      and centercode not like '3477%'                 ");
        strSql.append("    and itemcode ='6601'                                                     ");
        strSql.append("    and f28 is not null                                                      ");
        strSql.append("    and f18 = 'FY02'                                                         ");
        // f05 ending in 00 separates the public rows from the private ones, which use not like
        // '%00'. f05 values beginning with XZX are also left out here.
        strSql.append("    and f05  like '%00' and f05 not like 'XZX%'                                                    ");
        // ZC99 rows are excluded because drawElectronDataNewXS splits them by rate. In SQL, a null
        // f12 fails both this test and the ZC99 match, so such rows appear in neither place.
        strSql.append("    and f12 <> 'ZC99'   )                                                   ");
        // Grouping includes F12 and directionidx, so balances are summed separately for each
        // article code 12 and each direction. F12 is written to articlecode12.
        strSql.append("    Group By Yearmonth,                                                      ");
        strSql.append("              Centercode,                                                    ");
        strSql.append("              Branchcode,                                                    ");
        strSql.append("              Itemcode,                                                      ");
        strSql.append("              itemkind,                                                      ");
        strSql.append("              Articlecode,                                                   ");
        strSql.append("              classcode,                                                     ");
        strSql.append("              riskcode,                                                      ");
        strSql.append("              CarSort,F12,directionidx)                                      ");

        dbpool.insert(strSql.toString());
    }

    /**
     * 将6601科目下 f05 不以00结尾的费用数据汇总插入 accitemarticlebalanceClaimfy
     *
     * @param dbpool
     * @param strYearMonth
     * @throws SQLException
     * @throws Exception
     */
    private void drawElectronClaimfyDataPrivate(DbPool dbpool, String strYearMonth) throws SQLException,
            Exception {

        // This is the same single-statement insert as the public version. Running it twice for the
        // same month duplicates the rows.
        StringBuffer strSql = new StringBuffer();

        strSql.append("Insert Into accitemarticlebalanceClaimfy   ");
        strSql.append("  (  yearmonth,                            ");
        strSql.append("    	centercode,                           ");
        strSql.append("    	branchcode,                           ");
        strSql.append("    	itemcode,                             ");
        strSql.append("    	itemkind,                             ");
        strSql.append("    	articlecode,                          ");
        strSql.append("    	classcode,                            ");
        strSql.append("    	riskcode,                             ");
        strSql.append("    	carsort,                              ");
        strSql.append("     balancedest1,                         ");
        strSql.append("     balancedest2,                         ");
        strSql.append("    	balancedest3,                         ");
        strSql.append("    	balancedest4,                         ");
        strSql.append("     balancedest5,                         ");
        strSql.append("     balancedest6,                         ");
        strSql.append("     flag,                                 ");
        strSql.append("     datafrom,                             ");
        strSql.append("     articlecode12,                        ");
        strSql.append("     directionidx)                          ");
        strSql.append("   (Select yearmonth,                                                        ");
        strSql.append("           centercode,                                                       ");
        strSql.append("           branchcode,                                                       ");
        strSql.append("           itemcode,                                                         ");
        strSql.append("           itemkind,                                                         ");
        strSql.append("           articlecode,                                                      ");
        strSql.append("           classcode,                                                        ");
        strSql.append("           riskcode,                                                         ");
        strSql.append("           carsort,                                                          ");
        strSql.append("           Sum(balancedest1) As balancedest1,                                ");
        strSql.append("           Sum(balancedest2) As balancedest2,                                ");
        strSql.append("           Sum(balancedest3) As balancedest3,                                ");
        strSql.append("           Sum(balancedest4) As balancedest4,                                ");
        strSql.append("           Sum(balancedest5) As balancedest5,                                ");
        strSql.append("           Sum(balancedest6) As balancedest6,                                ");
        // Private rows are flagged 41 and given item kind 41. This keeps them apart from the
        // public rows, which are flagged 40 and use item kind 40, in the same table.
        strSql.append("           '41',                                                             ");
        strSql.append("           'M',                                                              ");
        strSql.append("           F12,                                                              ");
        strSql.append("           directionidx                                                      ");
        strSql.append("      From (Select '" + escapeQuotes(strYearMonth) + "' as  yearmonth,                       ");
        strSql.append("        centercode,                                                          ");
        strSql.append("        branchcode,                                                          ");
        strSql.append("        itemcode,                                                            ");
        strSql.append("        F12,                                                                 ");
        strSql.append("        '41' As ItemKind,                                                    ");
        strSql.append("        f28 As articlecode,                                                  ");
        strSql.append("        substr(f05, 3, 2) As classcode,                                      ");
        strSql.append("        substr(f05, 3, 4) As riskcode,                                       ");
        strSql.append("        '00' As CarSort,                                                     ");
        strSql.append("        0 As BalanceDest1,                                                   ");
        strSql.append("        0 As BalanceDest2,                                                   ");
        strSql.append("        Balancedest As BalanceDest3,                                     ");
        strSql.append("        0 As balancedest4,                                                   ");
        strSql.append("        0 As balancedest5,                                                   ");
        strSql.append("        0 As balancedest6,                                                   ");
        strSql.append("        '41',                                                                ");
        strSql.append("        'M',                                                                 ");
        strSql.append("        directionidx                                                         ");
        strSql.append("   from accarticlebalance                                                    ");
        strSql.append("  where yearmonth = '" + escapeQuotes(strYearMonth) + "'                                   ");
        strSql.append("    and Balancedest <>0                                                      ");
        strSql.append("    and itemcode ='6601'                                                     ");
        strSql.append("    and f28 is not null                                                      ");
        strSql.append("    and f18 = 'FY02'                                                         ");
        // These are the f05 values that do not end in 00. Together with the public query, this
        // covers every 6601 FY02 row except the ZC99 ones. The private query does not exclude XZX
        // rows or 3477 centers.
        strSql.append("    and f05 not like '%00' and F12 not like 'ZC99')                                                  ");
        strSql.append("    Group By  Yearmonth,                                                     ");
        strSql.append("              Centercode,                                                    ");
        strSql.append("              Branchcode,                                                    ");
        strSql.append("              Itemcode,                                                      ");
        strSql.append("              itemkind,                                                      ");
        strSql.append("              Articlecode,                                                   ");
        strSql.append("              classcode,                                                     ");
        strSql.append("              riskcode,                                                      ");
        strSql.append("              CarSort,F12,directionidx)                                      ");

        dbpool.insert(strSql.toString());
    }

    /**
     * 先放入到电子账户中
     *
     * @param dbpool
     * @param strYearMonth
     * @throws SQLException
     * @throws Exception
     */
    private void drawElectronClassCodeData(DbPool dbpool, String strYearMonth) throws SQLException,
            Exception {

        // This is a single INSERT ... SELECT statement. Each run for a month adds its sums again.
        StringBuffer strSql = new StringBuffer();
        // The insert has no column list, so the 18 selected values must match the column order of
        // accitemarticlebalance exactly. Unlike the Claimfy inserts, directionidx is not written.
        strSql.append(" insert into accitemarticlebalance                                           ");
        strSql.append("   (Select yearmonth,                                                        ");
        strSql.append("           centercode,                                                       ");
        strSql.append("           branchcode,                                                       ");
        strSql.append("           itemcode,                                                         ");
        strSql.append("           itemkind,                                                         ");
        strSql.append("           articlecode,                                                      ");
        strSql.append("           classcode,                                                        ");
        strSql.append("           riskcode,                                                         ");
        strSql.append("           carsort,                                                          ");
        strSql.append("           Sum(balancedest1) As balancedest1,                                ");
        strSql.append("           Sum(balancedest2) As balancedest2,                                ");
        strSql.append("           Sum(balancedest3) As balancedest3,                                ");
        strSql.append("           Sum(balancedest4) As balancedest4,                                ");
        strSql.append("           Sum(balancedest5) As balancedest5,                                ");
        strSql.append("           Sum(balancedest6) As balancedest6,                                ");
        strSql.append("           '40',                                                             ");
        strSql.append("           'M',                                                              ");
        strSql.append("           F12                                                               ");
        strSql.append("      From (Select yearmonth,                                                ");
        strSql.append("        centercode,                                                          ");
        strSql.append("        branchcode,                                                          ");
        strSql.append("        itemcode,                                                            ");
        strSql.append("        F12,                                                                 ");
        strSql.append("        '40' As ItemKind,                                                    ");
        strSql.append("        f28 As articlecode,                                       ");
        strSql.append("        substr(f05, 3, 2) As classcode,                                      ");
        strSql.append("        substr(f05, 3, 4) As riskcode,                                      ");
        strSql.append("        '00' As CarSort,                                                     ");
        strSql.append("        0 As BalanceDest1,                                                   ");
        strSql.append("        0 As BalanceDest2,                                                   ");
        strSql.append("        Balancedest As BalanceDest3,                                         ");
        strSql.append("        0 As balancedest4,                                                   ");
        strSql.append("        0 As balancedest5,                                                   ");
        strSql.append("        0 As balancedest6,                                                   ");
        strSql.append("        '40',                                                                ");
        strSql.append("        'M'                                                                  ");
        strSql.append("   from accarticlebalance                                                 ");
        strSql.append("  where yearmonth = '" + escapeQuotes(strYearMonth) + "'                                   ");
        strSql.append("    and Balancedest <>0              			                            ");
        // These are the same ten 6601 directions that drawElectronDataNewXS splits by rate. Here
        // f12 and directionother are not filtered, so ZC99 rows are summed as well.
        strSql.append("    and directionidx in                                                      ");
        strSql.append("        ('6601/01/02/', '6601/01/02/01/', '6601/01/02/02/', '6601/01/02/03/',");
        strSql.append("         '6601/01/02/04/', '6601/01/02/05/', '6601/01/02/06/',               ");
        strSql.append("         '6601/01/02/07/', '6601/01/04/', '6601/21/')                        ");
        strSql.append("    and f28 is not null                                                      ");
        strSql.append("    and f05 like '%00'                                                      ");
        // The single f05 value XZ0000 is excluded, even though it ends in 00.
        strSql.append("    and f05 <> 'XZ0000')                                                      ");
        // The direction index is not a grouping column, so balances from all ten directions are
        // added together for each key.
        strSql.append("    Group By Yearmonth,                                                      ");
        strSql.append("              Centercode,                                                    ");
        strSql.append("              Branchcode,                                                    ");
        strSql.append("              Itemcode,                                                      ");
        strSql.append("              itemkind,                                                      ");
        strSql.append("              Articlecode,                                                   ");
        strSql.append("              classcode,                                                     ");
        strSql.append("              riskcode,                                                      ");
        strSql.append("              CarSort,F12)                                                   ");
        dbpool.insert(strSql.toString());
    }

    /**
     * 将字符串中的单引号转义，用于拼入SQL字符串常量
     */
    private static String escapeQuotes(String value) {
        // Doubling each single quote keeps a value inside its SQL string literal. O'Brien becomes
        // O''Brien. A null value is passed back as null.
        return value == null ? null : value.replace("'", "''");
    }
}
