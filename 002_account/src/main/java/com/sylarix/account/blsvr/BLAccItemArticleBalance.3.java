package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccItemArticleBalanceSchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;

public class BLAccItemArticleBalance {

    /**
     * 将WA类AV险类的费用按赔案件数占比和已决赔款占比各半分摊到各险类，记为ZZ类
     *
     * @param dbpool DbPool
     * @param iYearMonth String
     * @throws Exception
     */
    public void saveClaimChargeBalance0507(DbPool dbpool,String iYearMonth)throws UserException, Exception {

        // A separate instance collects the rows to save, so rows from different calls on the same
        // object never mix.
        BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
        String strSQL = "";
        String strStatYearMonth = "";
        //年月以JS结尾时取当年12月的数据
        if(iYearMonth.substring(4,6).equals("JS")) strStatYearMonth = iYearMonth.substring(0,4)+"12";
        else strStatYearMonth = iYearMonth;
        // Both halves of the weight come from the same rate row. For example, with balancedest2 =
        // 1000, claimcountrate = 0.2 and sumpaidrate = 0.4, the share is round(1000*(0.1 + 0.2),
        // 2) = 300.00. balancedest1 and balancedest4 to balancedest6 are fixed at 0, so only
        // columns 2 and 3 carry amounts.
        strSQL=" Select a.yearmonth,a.centercode,a.branchcode,a.itemcode,'ZZ' itemkind,'00000000' As articlecode, b.classcode,'00' As carsort,"
                +"0 As balancedest1,round(a.balancedest2*(b.claimcountrate*0.5+b.sumpaidrate*0.5),2) As balancedest2,"
                +" round(a.balancedest3*(b.claimcountrate*0.5+b.sumpaidrate*0.5),2) As balancedest3,"
                +"0 As balancedest4,0 As balancedest5,0 As balancedest6,a.flag "
                +"From accitemarticlebalance a,accprpstatclassrate b "
                +"Where a.itemkind = 'WA' And b.carsort != '00' And a.classcode = 'AV' And a.articlecode = '00000000' "
                +"And a.centercode = b.centercode And a.branchcode = b.branchcode And a.yearmonth = b.yearmonth "
                + "And a.Yearmonth = '"+quoteLiteral(strStatYearMonth)+"'"
                +" Order By a.yearmonth,a.centercode,a.branchcode,a.itemcode,a.itemkind,a.classcode";
        ResultSet resultSet = dbpool.query(strSQL);
        while(resultSet.next())
        {
            AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
            // The row is stored under the requested period, not under strStatYearMonth. A JS
            // period therefore receives a copy of December's shares under its own key.
            schemaTmp.setYearMonth(iYearMonth);
            schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
            schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
            schemaTmp.setItemCode(resultSet.getString("ItemCode"));
            schemaTmp.setItemKind(resultSet.getString("ItemKind"));
            schemaTmp.setArticleCode(resultSet.getString("ArticleCode"));
            schemaTmp.setClassCode(resultSet.getString("ClassCode"));
            schemaTmp.setCarSort(resultSet.getString("CarSort"));
            schemaTmp.setBalanceDest1("" + resultSet.getString("BalanceDest1"));
            schemaTmp.setBalanceDest2("" + resultSet.getDouble("BalanceDest2"));
            schemaTmp.setBalanceDest3("" + resultSet.getDouble("BalanceDest3"));
            schemaTmp.setBalanceDest4("" + resultSet.getDouble("BalanceDest4"));
            schemaTmp.setBalanceDest5("" + resultSet.getDouble("BalanceDest5"));
            schemaTmp.setBalanceDest6("" + resultSet.getDouble("BalanceDest6"));
            schemaTmp.setFlag("" + resultSet.getString("Flag"));
            // Rows only build up in memory here, and nothing is written until saveAll. If the
            // query returns no rows, saveAll is called with an empty set.
            blAccItemArticleBalance.setArr(schemaTmp);
        }
        resultSet.close();

        blAccItemArticleBalance.saveAll(dbpool);

    }

    /**
     * 将UA类费用按保单件数比例直接分摊到车种，记为ZZ类，标志为UR
     *
     * @param dbpool DbPool
     * @param iYearMonth String
     * @throws Exception
     */
    public void saveElectronBalance40507(DbPool dbpool,String iYearMonth)throws UserException, Exception {

        BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
        String strSQL = "";
        // Every amount is multiplied by the policy count rate of the matching carsort. For
        // example, 2000 at a rate of 0.35 gives 700.00. The flag is always 'UR', whatever the
        // source row holds.
        strSQL = " Select a.yearmonth,a.centercode,a.branchcode,a.itemcode,'ZZ' itemkind,'00000000' As articlecode, b.classcode,b.carsort,"
                +"0 As balancedest1,round(a.balancedest2*b.policycountrate,2) As balancedest2, round(a.balancedest3*b.policycountrate,2) As balancedest3,"
                +"0 As balancedest4,0 As balancedest5,0 As balancedest6,'UR' As flag "
                +"From accitemarticlebalance a,accprpstatclassrate b "
                +"Where a.itemkind = 'UA' And a.carsort = '00' And a.classcode = 'ZZ' And a.carsort = b.carsort And b.carsort!='00' And a.articlecode = '00000000' "
                +"And a.centercode = b.centercode And a.yearmonth = b.yearmonth "
                + "And a.Yearmonth = '"+quoteLiteral(iYearMonth)+"'"
                + " And a.branchcode = b.branchcode"
                 +
                " Order By a.yearmonth,a.centercode,a.branchcode,a.itemcode,a.itemkind,a.classcode";
        // This prints the full SQL on every run, which helps when reconciling the share-out for a
        // month.
        System.out.println("======0507资产占用费-电子设备运转费交强险直接分摊到车种======"+strSQL);
        ResultSet resultSet = dbpool.query(strSQL);
        while(resultSet.next())
        {
            AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
            schemaTmp.setYearMonth(iYearMonth);
            schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
            schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
            schemaTmp.setItemCode(resultSet.getString("ItemCode"));
            schemaTmp.setItemKind(resultSet.getString("ItemKind"));
            schemaTmp.setArticleCode(resultSet.getString("ArticleCode"));
            schemaTmp.setClassCode(resultSet.getString("ClassCode"));
            schemaTmp.setCarSort(resultSet.getString("CarSort"));
            schemaTmp.setBalanceDest1("" + resultSet.getString("BalanceDest1"));
            schemaTmp.setBalanceDest2("" + resultSet.getDouble("BalanceDest2"));
            schemaTmp.setBalanceDest3("" + resultSet.getDouble("BalanceDest3"));
            schemaTmp.setBalanceDest4("" + resultSet.getDouble("BalanceDest4"));
            schemaTmp.setBalanceDest5("" + resultSet.getDouble("BalanceDest5"));
            schemaTmp.setBalanceDest6("" + resultSet.getDouble("BalanceDest6"));
            schemaTmp.setFlag("" + resultSet.getString("Flag"));
            blAccItemArticleBalance.setArr(schemaTmp);
        }
        resultSet.close();

        blAccItemArticleBalance.saveAll(dbpool);

    }

    /**
     * 按服务工时比例将机构费用分摊到目标科目，汇总后记为ZA类
     *
     * @param dbpool DbPool
     * @param iYearMonth String
     * @throws Exception
     */
    public void saveComToComBalance0507(DbPool dbpool,String iYearMonth)throws UserException, Exception {

        BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
        String strSQL = "";
        String strStatYearMonth = "";
        // iYearMonth needs at least 6 characters, or substring throws
        // StringIndexOutOfBoundsException. A value "yyyyJS" reads data for "yyyy12", and anything
        // else is used as given.
        if(iYearMonth.substring(4,6).equals("JS")) strStatYearMonth = iYearMonth.substring(0,4)+"12";
        else strStatYearMonth = iYearMonth;
        // The inner query moves each source article (departiclecode1) to its target article
        // (departiclecode2) by serversrate. Each product is rounded to 2 decimals before summing.
        // The outer GROUP BY then merges several source articles that share one target into one ZA
        // row per key and flag.
        strSQL = " Select yearmonth,centercode,branchcode,itemcode,'ZA' itemkind,articlecode,classcode,carsort,"
                +"Sum(balancedest1) As balancedest1, Sum(balancedest2) As balancedest2,"
                +"Sum(balancedest3) As balancedest3,Sum(balancedest4) As balancedest4, Sum(balancedest5) As balancedest5,"
                +"Sum(balancedest6) As balancedest6,Flag from ( "
                +"Select a.Yearmonth,a.centercode,a.branchcode,a.itemcode,a.itemkind,b.departiclecode2 As ArticleCode,"
                +" a.Classcode,a.carsort,round(a.balancedest1*b.serversrate,2) As BalanceDest1,"
                +"round(a.balancedest2*b.serversrate,2) As BalanceDest2, round(a.balancedest3*b.serversrate,2) As BalanceDest3,"
                +"round(a.balancedest4*b.serversrate,2) As BalanceDest4,"
                +"round(a.balancedest5*b.serversrate,2) As BalanceDest5,round(a.balancedest6*b.serversrate,2) As BalanceDest6,"
                +"a.flag As Flag From accitemarticlebalance a,accdepservehourrate b "
                +"Where a.yearmonth = b.yearmonth And a.Yearmonth = '"+quoteLiteral(strStatYearMonth)+"'"
                +" And a.ItemKind in('RA','RR','SR','SS','TR','TS','VA','VR', 'XA', 'XR') "
                +" And a.articlecode = b.departiclecode1"
                + " And a.centercode = b.centercode And a.branchcode = b.branchcode) KKK"
                +" Group By yearmonth,centercode,branchcode,itemcode,itemkind,articlecode,classcode,carsort,flag"
                +" Order By yearmonth,centercode,branchcode,itemcode,itemkind,classcode,carsort";
        ResultSet resultSet = dbpool.query(strSQL);
        while(resultSet.next())
        {
            AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
            schemaTmp.setYearMonth(iYearMonth);
            schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
            schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
            schemaTmp.setItemCode(resultSet.getString("ItemCode"));
            schemaTmp.setItemKind(resultSet.getString("ItemKind"));
            schemaTmp.setArticleCode(resultSet.getString("ArticleCode"));
            schemaTmp.setClassCode(resultSet.getString("ClassCode"));
            schemaTmp.setCarSort(resultSet.getString("CarSort"));
            schemaTmp.setBalanceDest1("" + resultSet.getString("BalanceDest1"));
            schemaTmp.setBalanceDest2("" + resultSet.getDouble("BalanceDest2"));
            schemaTmp.setBalanceDest3("" + resultSet.getDouble("BalanceDest3"));
            schemaTmp.setBalanceDest4("" + resultSet.getDouble("BalanceDest4"));
            schemaTmp.setBalanceDest5("" + resultSet.getDouble("BalanceDest5"));
            schemaTmp.setBalanceDest6("" + resultSet.getDouble("BalanceDest6"));
            schemaTmp.setFlag("" + resultSet.getString("Flag"));

            // DataFrom "S" marks these rows as written by this share-out step.
            schemaTmp.setDataFrom("S");
            blAccItemArticleBalance.setArr(schemaTmp);
        }
        resultSet.close();
        blAccItemArticleBalance.saveAll(dbpool);
    }

    //按服务工时比例分摊A类费用，记为A90类，并校验分摊前后金额
    public void saveComToComBalanceCompel(DbPool dbpool,String iYearMonth)throws UserException, Exception {
        BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
        StringBuffer strSQL = new StringBuffer() ;

        strSQL.append(" Select a.Yearmonth,                                             ");
        strSQL.append("        a.centercode,                                            ");
        strSQL.append("        a.branchcode,                                            ");
        strSQL.append("        a.itemcode,                                              ");
        strSQL.append("        'A90' as ItemKind,                                       ");
        strSQL.append("        b.departiclecode2 As ArticleCode,                        ");
        strSQL.append("        a.Classcode,                                             ");
        strSQL.append("        a.Riskcode,                                             ");
        strSQL.append("        a.carsort,                                               ");
        // A source amount that maps to several targets is split by serversrate. For example, 100
        // with rates 0.6 and 0.4 gives 60.00 and 40.00. Each split is rounded separately, so the
        // parts may not add back exactly to the source.
        strSQL.append("        round(a.balancedest1 * b.serversrate, 2) As BalanceDest1,");
        strSQL.append("        round(a.balancedest2 * b.serversrate, 2) As BalanceDest2,");
        strSQL.append("        round(a.balancedest3 * b.serversrate, 2) As BalanceDest3,");
        strSQL.append("        round(a.balancedest4 * b.serversrate, 2) As BalanceDest4,");
        strSQL.append("        round(a.balancedest5 * b.serversrate, 2) As BalanceDest5,");
        strSQL.append("        round(a.balancedest6 * b.serversrate, 2) As BalanceDest6,");
        strSQL.append("        a.flag As Flag                                           ");
        strSQL.append("   From accitemarticlebalance a, accdepservehourrate b           ");
        strSQL.append("  Where a.yearmonth = b.yearmonth                                ");
        // The statistical month is used as given here. There is no JS-to-December mapping as in
        // the other methods, so a JS period only matches rows stored under that literal period.
        strSQL.append("    And a.Yearmonth = '"+quoteLiteral(iYearMonth)+"'                       ");
        // The center code '0000000000' is left out of the share-out, and of the check query below
        // as well, so the two stay comparable.
        strSQL.append("    And a.centercode <> '0000000000'                             ");
        strSQL.append("    And a.ItemKind in ('A11','A22','A32','A51','A71','A92')      ");
        strSQL.append("    And a.articlecode = b.departiclecode1                        ");
        strSQL.append("    And a.centercode = b.centercode                              ");
        strSQL.append("    And a.branchcode = b.branchcode                              ");


        // The second branch copies rows whose article code is already a target code
        // (departiclecode2) of the service-hour mapping. They keep their original amounts, and
        // only their item kind becomes A90. UNION ALL keeps duplicate rows, so every source amount
        // goes into the A90 total.
        strSQL.append(" union all                                                                                    ");
        strSQL.append(" Select a.Yearmonth,                                                                          ");
        strSQL.append("        a.centercode,                                                                         ");
        strSQL.append("        a.branchcode,                                                                         ");
        strSQL.append("        a.itemcode,                                                                           ");
        strSQL.append("        'A90' as ItemKind,                                                                    ");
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
        strSQL.append("   Where a.Yearmonth = '" + quoteLiteral(iYearMonth)
                + "'                                                               ");
        strSQL.append("    And a.centercode <> '0000000000'                                                          ");
        strSQL.append("    And a.ItemKind in ('A11','A22','A32','A51','A71','A92')                                                                 ");
        // DISTINCT in the subquery only shortens the IN list. An article code that appears as a
        // target several times still adds its row only once.
        strSQL.append("    and a.articlecode  in (select distinct c.departiclecode2 from accdepservehourrate c)      ");

        // This check query sums balancedest3 per center over the source kinds A11 to A92 and
        // subtracts the A90 total. HAVING keeps only centers whose two totals differ. For example,
        // a center with a source total of 500.00 and an A90 total of 499.99 is returned with 0.01.
        StringBuffer strDSQL = new StringBuffer() ;
        strDSQL.append("select centercode,sum(balance1) as balance                                          ");
        strDSQL.append("  from (Select a.centercode as centercode,sum(a.balancedest3) as balance1           ");
        strDSQL.append("          From accitemarticlebalance a                                              ");
        strDSQL.append("         Where a.Yearmonth = '"+quoteLiteral(iYearMonth)+"'                                       ");
        strDSQL.append("           And a.centercode <> '0000000000'                                         ");
        strDSQL.append("           And a.ItemKind in ('A11', 'A22', 'A32', 'A51', 'A71', 'A92')             ");
        strDSQL.append("           group by a.centercode                                                    ");
        strDSQL.append("        union all                                                                   ");
        strDSQL.append("        select b.centercode as centercode,sum(-b.balancedest3) as balance1          ");
        strDSQL.append("          from accitemarticlebalance b                                              ");
        strDSQL.append("         where b.Yearmonth = '"+quoteLiteral(iYearMonth)+"'                                       ");
        strDSQL.append("           And b.centercode <> '0000000000'                                         ");
        strDSQL.append("           and b.itemkind in ('A90')                                                ");
        strDSQL.append("           group by b.centercode)                                                   ");
        // The "1 = 1" condition has no effect. It only lets extra "and" clauses be appended
        // without changing the rest of the text.
        strDSQL.append(" where 1 = 1                                                                        ");
        strDSQL.append("  group by centercode                                                               ");
        strDSQL.append("  having sum(balance1) <> 0                                                         ");


        ResultSet resultSet = dbpool.query(strSQL.toString());
        while(resultSet.next())
        {
            AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
            schemaTmp.setYearMonth(iYearMonth);
            schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
            schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
            schemaTmp.setItemCode(resultSet.getString("ItemCode"));
            schemaTmp.setItemKind(resultSet.getString("ItemKind"));
            schemaTmp.setArticleCode(resultSet.getString("ArticleCode"));
            schemaTmp.setClassCode(resultSet.getString("ClassCode"));
            // Only this method copies RiskCode, because only this query selects it.
            schemaTmp.setRiskCode(resultSet.getString("RiskCode"));
            schemaTmp.setCarSort(resultSet.getString("CarSort"));
            schemaTmp.setBalanceDest1("" + resultSet.getDouble("BalanceDest1"));
            schemaTmp.setBalanceDest2("" + resultSet.getDouble("BalanceDest2"));
            schemaTmp.setBalanceDest3("" + resultSet.getDouble("BalanceDest3"));
            schemaTmp.setBalanceDest4("" + resultSet.getDouble("BalanceDest4"));
            schemaTmp.setBalanceDest5("" + resultSet.getDouble("BalanceDest5"));
            schemaTmp.setBalanceDest6("" + resultSet.getDouble("BalanceDest6"));
            schemaTmp.setFlag("" + resultSet.getString("Flag"));

            schemaTmp.setDataFrom("S");
            blAccItemArticleBalance.setArr(schemaTmp);
        }
        resultSet.close();
        blAccItemArticleBalance.saveAll(dbpool);

        //数据校验
        checkDataBalance(dbpool,iYearMonth,strDSQL.toString(),"A90");
    }
    /**
     * 按机构分摊类别选取的比例，将机构费用分摊到各险类和车种，记为ZZ类
     *
     * @param dbpool DbPool
     * @param iYearMonth String
     * @throws Exception
     */
    public void saveCenterComToClassBalance0507(DbPool dbpool,String iYearMonth)throws UserException, Exception
    {
        BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
        String strSQL = "";
        String strStatYearMonth = "";
        if(iYearMonth.substring(4,6).equals("JS")) strStatYearMonth = iYearMonth.substring(0,4)+"12";
        else strStatYearMonth = iYearMonth;
        strSQL=  " Select a.yearmonth,a.centercode,a.branchcode,a.itemcode,'ZZ' itemkind,a.articlecode, "
                +" b.classcode As classcode,"
                +" b.carsort As carsort, 0 As balancedest1, 0 As balancedest2, "
                +" round(a.balancedest3*(case c.sort "
                +" when '21' then b.policycountrate"
                +" when '22' then b.claimcountrate"
                +" when '23' then b.fcipremiumrate"
                +" when '24' then b.sumpremiumrate"
                +" when '25' then b.sumpremiumrate end)*0.5+ "
                +" a.balancedest3*(case c.sort"
                +" when '21' then b.sumpremiumrate"
                +" when '22' then b.sumpaidrate"
                +" when '23' then b.fcopremiumrate"
                +" when '24' then b.sumpremiumrate"
                +" when '25' then b.sumpaidrate end)*0.5,2) As balancedest3, 0 As balancedest4,"
                +"0 As balancedest5,0 As balancedest6,'ZA'||a.flag As Flag"
                +" From accitemarticlebalance a,accprpstatclassrate b,accdepsort c"
                +" Where a.yearmonth = b.yearmonth And a.yearmonth =c.yearmonth And a.yearmonth = '"+quoteLiteral(strStatYearMonth)+"'"
                +" And a.centercode = b.centercode"
                +" And a.centercode = c.centercode"
                +" And b.carsort != '00'"
                +" And a.branchcode = c.branchcode"
                +" And a.articlecode = c.departiclecode"
                +" And a.itemkind in('RA','RR','SR','SS','TR','TS','VA','VR','XA','XR','ZA')  and a.carsort='00'"
                +" Order By a.Yearmonth,a.centercode,a.branchcode,a.itemcode,a.itemkind";
        ResultSet resultSet = dbpool.query(strSQL);
        while(resultSet.next())
        {
            AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
            schemaTmp.setYearMonth(iYearMonth);
            schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
            schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
            schemaTmp.setItemCode(resultSet.getString("ItemCode"));
            schemaTmp.setItemKind(resultSet.getString("ItemKind"));
            schemaTmp.setArticleCode(resultSet.getString("ArticleCode"));
            schemaTmp.setClassCode(resultSet.getString("ClassCode"));
            schemaTmp.setCarSort(resultSet.getString("CarSort"));
            schemaTmp.setBalanceDest1("" + resultSet.getString("BalanceDest1"));
            schemaTmp.setBalanceDest2("" + resultSet.getDouble("BalanceDest2"));
            schemaTmp.setBalanceDest3("" + resultSet.getDouble("BalanceDest3"));
            schemaTmp.setBalanceDest4("" + resultSet.getDouble("BalanceDest4"));
            schemaTmp.setBalanceDest5("" + resultSet.getDouble("BalanceDest5"));
            schemaTmp.setBalanceDest6("" + resultSet.getDouble("BalanceDest6"));
            schemaTmp.setFlag("" +resultSet.getString("Flag"));
            schemaTmp.setDataFrom("S");
            blAccItemArticleBalance.setArr(schemaTmp);
        }
        resultSet.close();
        blAccItemArticleBalance.saveAll(dbpool);
    }

    /**
     * Single quotes are doubled so the value can be placed inside a SQL string literal. A null
     * input returns null, which string concatenation then writes as the text null inside the
     * quotes.
     */
    private static String quoteLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }
}
