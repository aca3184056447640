package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccDepConsumeRateSchema;
import com.sylarix.account.schema.AccItemArticleBalanceSchema;
import com.sylarix.account.schema.AccPrpStatClassRateSchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;

public class BLAccItemArticleBalance
{
    /**
     * 将各中心 itemkind = 'A90' 的部门费用按部门类别取比例，
     * 分摊至 accprpstatclassrate 中 classcode = 'D1' 的各险种，
     * 生成 itemcode = 6601、itemkind = 'A99'、articlecode = 'BM0000000000' 的记录，末项取差额
     */
    public void saveCenterComToClassBalanceCompel(DbPool dbpool,String iYearMonth) throws UserException,Exception {

        BLAccItemArticleBalance  blAccItemArticleBalance = new BLAccItemArticleBalance();
        StringBuffer strSql= new StringBuffer();
        //======单元报表的各分项部门费用取出==============

        strSql.append(" select a.centercode, b.sort, a.flag, a.classcode,a.riskcode,sum(a.balancedest3) as balance ");
        strSql.append("   from accitemarticlebalance a, accdepsort b                        ");
        // Rows for center 0000000000 are left out, so only real centers are split.
        strSql.append("  where a.centercode <> '0000000000'                                 ");
        // The month is compared as text, so it must match the stored format exactly.
        strSql.append("    and a.yearmonth = '"+escapeQuote(iYearMonth)+"'                           ");
        strSql.append("    and a.yearmonth = b.yearmonth                                    ");
        strSql.append("    and a.centercode = b.centercode                                  ");
        strSql.append("    and a.articlecode = b.departiclecode                             ");
        // Sort 10 is excluded here, so the sort 10 branch of the rate choice below is never
        // reached from this query.
        strSql.append("    and b.sort <> '10'                                               ");
        strSql.append("    and a.itemkind in ('A90')                                        ");
        strSql.append("  group by a.centercode, b.sort, a.flag , a.classcode,a.riskcode     ");
        // Groups that net to zero are dropped here, so no all-zero split rows are written.
        strSql.append(" having sum(a.balancedest3) <> 0                                     ");
        strSql.append("  order by a.centercode, b.sort, a.flag  , a.classcode,a.riskcode    ");

        String strCenterCode = "";
        ResultSet resultSet    = dbpool.query(strSql.toString());
        while( resultSet.next() )
        {
         String strCenterCodeTemp = resultSet.getString(1);
         String strDeptSort       = resultSet.getString(2);
         String strFlag           = resultSet.getString(3);
         double dblBalance        = resultSet.getDouble(6);

         // This is reset for each source row, so the remainder on the last risk covers only the
         // current center, sort, flag, class and risk group.
         double dblCenterBalance = 0;//记录已分摊的各分项费用总金额
         BLAccPrpStatClassRate blAccPrpStatClassRate = new BLAccPrpStatClassRate();
         strCenterCode = strCenterCodeTemp;
         //取该中心当月分险种占比
         blAccPrpStatClassRate.query("centercode = '"+escapeQuote(strCenterCode)+"' and yearmonth = '"+escapeQuote(iYearMonth)+"' and classcode = 'D1'");

         for(int i=0;i<blAccPrpStatClassRate.getSize();i++)
         {
          AccPrpStatClassRateSchema classRateSchema = blAccPrpStatClassRate.getArr(i);
          double dblPolicyCountRate = 1.0;//保单件数占比
          double dblSumPremiumRate  = 1.0;//保费收入占比
          double dblClaimCountRate  = 1.0;//赔案件数占比
          double dblSumPaidRate     = 1.0;//赔款占比
          double dblFciPremiumRate  = 1.0;//承保短期占比
          double dblFcoPremiumRate  = 1.0;//承保长期占比
          double dblDeptRate        = 0;

          // A sort outside 21 to 25 (and 10) leaves the rate at 0, so every risk except the last
          // gets 0.00 and the last takes the whole balance through the remainder branch.
          if(("10".equals(strDeptSort))||("25".equals(strDeptSort)))
          {
           // Each rate is a 50/50 blend of two ratios, rounded to 4 places before it is applied.
           // Amounts are rounded to 2 places.
           dblDeptRate = Str.round(dblSumPremiumRate/2 + dblSumPaidRate/2,4);
          }
          else if("21".equals(strDeptSort))
          {
           dblDeptRate = Str.round(dblPolicyCountRate/2 + dblSumPremiumRate/2,4);
          }
          else if("22".equals(strDeptSort))
          {
           dblDeptRate = Str.round(dblClaimCountRate/2 + dblSumPaidRate/2,4);
          }
          else if("23".equals(strDeptSort))
          {
           dblDeptRate = Str.round(dblFciPremiumRate/2 + dblFcoPremiumRate/2,4);
          }
          else if("24".equals(strDeptSort))
          {
           dblDeptRate = Str.round(dblSumPremiumRate,4);
          }

           AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();

           schemaTmp.setYearMonth(iYearMonth);
           schemaTmp.setCenterCode(strCenterCode);
           // Branch code is set to the center code, so the output rows sit at center level.
           schemaTmp.setBranchCode(strCenterCode);
           schemaTmp.setItemCode("6601");
           schemaTmp.setItemKind("A99");
           schemaTmp.setFlag(strFlag);
           // Every split row goes to the single article BM0000000000 with item 6601 and kind A99.
           // Only class, risk and amount vary between the rows.
           schemaTmp.setArticleCode("BM0000000000");//设置为归属部门
           schemaTmp.setClassCode(classRateSchema.getClassCode());
           schemaTmp.setRiskCode(classRateSchema.getRiskCode());
           schemaTmp.setCarSort("00");
           schemaTmp.setBalanceDest1("0");
           schemaTmp.setBalanceDest2("0");
           // The last risk takes the remainder so the split rows add up exactly to the source
           // balance. For example, 100.00 at 0.3333 each over three risks gives 33.33 and 33.33,
           // and the last gets 100.00 - 66.66 = 33.34. With one risk, that risk always gets the
           // full balance whatever its rate.
           if(i<blAccPrpStatClassRate.getSize()-1)
           {
            dblCenterBalance = dblCenterBalance + Str.round(dblBalance*dblDeptRate,2);
            schemaTmp.setBalanceDest3(""+ Str.round(dblBalance*dblDeptRate,2));//取部门类别占比
           }
           else
           {
            schemaTmp.setBalanceDest3(""+Str.round(dblBalance - dblCenterBalance,2));//末项取差额
           }
           schemaTmp.setBalanceDest4("0");
           schemaTmp.setBalanceDest5("0");
           schemaTmp.setBalanceDest6("0");
           schemaTmp.setDataFrom("S");
           // Rows are only collected here. Nothing is written until saveAll runs after the result
           // set is fully read.
           blAccItemArticleBalance.setArr(schemaTmp);
          }
        }
        resultSet.close();

        //--------保存数据--------
        blAccItemArticleBalance.saveAll(dbpool);
    }

    /*
     * ０５０７直接业务部门费用摊至车种
     * 摊分比例＝０．５×按部门类别取的第一项占比＋０．５×按部门类别取的第二项占比
     */
    public void saveBranchComToCarsortBalance0507(DbPool dbpool,String iYearMonth) throws UserException,Exception {
        BLAccItemArticleBalance  blAccItemArticleBalance = new BLAccItemArticleBalance();
        String strSQL = "";
        String strStatYearMonth = "";
        // For a year-end month written as YYYYJS, data is read from month 12 of that year, but the
        // rows are still stamped with iYearMonth. iYearMonth must be at least 6 characters long,
        // or substring throws.
        if(iYearMonth.substring(4,6).equals("JS")){//年结月处理，数据取自１２月
          strStatYearMonth = iYearMonth.substring(0,4) + "12";
        }else{
          strStatYearMonth = iYearMonth;
        }
            // The split is 0.5 × first ratio + 0.5 × second ratio, picked by c.sort. For sort 24,
            // both picks are sumpremiumrate, so the full premium ratio applies. For any other
            // sort, the CASE yields NULL, and getDouble then reads BalanceDest3 as 0.
            strSQL = " Select a.yearmonth,"
                             + "a.centercode,"
                             + "a.branchcode,"
                             + "a.itemcode,"
                             + "'ZZ' itemkind,"
                             + "a.articlecode, "
                             + "b.classcode As classcode,"
                             + "b.carsort As carsort, "
                             + "0 As balancedest1, "
                             + "0 As balancedest2, "
                             + "round(a.balancedest3*(case c.sort when '21' then b.policycountrate when '22' then b.claimcountrate when '23'then b.fcipremiumrate when '24' then b.sumpremiumrate when '25' then b.sumpremiumrate end)*0.5+ a.balancedest3*(case c.sort when '21' then b.sumpremiumrate when '22' then b.sumpaidrate when '23' then b.fcopremiumrate when '24' then b.sumpremiumrate when '25' then b.sumpaidrate end)*0.5,2) As balancedest3, "
                             + "0 As balancedest4,"
                             + "0 As balancedest5,"
                             + "0 As balancedest6,"
                             + "'ZR'||substr(a.flag,3,2) As Flag "
                             + "From accitemarticlebalance a,accprpstatclassrate b,accdepsort c "
                             + "Where a.yearmonth = b.yearmonth And a.yearmonth =c.yearmonth "
                             + "And a.yearmonth = '"+escapeQuote(strStatYearMonth)+"' "
                             + "And a.centercode = b.centercode "
                             + "And a.centercode = c.centercode "
                             + "And a.branchcode = c.branchcode "
                             + "And a.branchcode = b.branchcode "
                             + "And a.carsort = b.carsort "
                             + "And a.articlecode = c.departiclecode "
                             + "And a.itemkind in('RA','RR','SR','SS','TR','TS','VA','VR','WA','WR','XA','XR','ZA') "
                             + "And b.carsort!= '00' and a.itemkind in('ZZ') and a.articlecode like 'JG01%' "
                             + " Order By a.Yearmonth,a.centercode,a.branchcode,a.itemcode,a.itemkind";
            System.out.println("=====0507直接业务部门费用摊至车种======"+strSQL);
            ResultSet resultSet = dbpool.query(strSQL);
            while (resultSet.next()) {
              AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
              // The stamp uses iYearMonth, not strStatYearMonth, so year-end rows are stored under
              // the JS period.
              schemaTmp.setYearMonth(iYearMonth);
              schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
              schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
              schemaTmp.setItemCode(resultSet.getString("ItemCode"));
              schemaTmp.setItemKind(resultSet.getString("ItemKind"));
              schemaTmp.setArticleCode(resultSet.getString("ArticleCode"));
              schemaTmp.setClassCode(resultSet.getString("ClassCode"));
              schemaTmp.setCarSort(resultSet.getString("CarSort"));
              // BalanceDest1 is read as a string. A SQL NULL here would be stored as the text
              // "null".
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

            //--------保存数据--------
            blAccItemArticleBalance.saveAll(dbpool);
    }

    /**
     * 取场站表 itemkind = '21' and flag = '21' 的费用，
     * 按该中心当月部门消耗比例（OfficeDMSRate）摊至各部门，生成 itemkind = '22' 的记录，末项取差额
     */
    public void saveHouseBalance(DbPool dbpool,String iYearMonth) throws UserException,Exception {
        StringBuffer strSql= new StringBuffer();
        //取出场站归集的费用，据此数据摊分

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
        strSql.append("                    a.datafrom                            ");
        strSql.append("    \t          from accitemarticlebalance a               ");
        strSql.append("    \t         where a.yearmonth = '"+escapeQuote(iYearMonth)+"'        ");
        strSql.append("    \t           and a.itemkind = '21'                     ");
        strSql.append("    \t           and a.flag = '21'                         ");
        strSql.append("    \t           and a.centercode <> '0000000000'          ");

        ResultSet resultSet    = dbpool.executeQuery(strSql.toString());
        BLAccItemArticleBalance  blAccItemArticleBalance = new BLAccItemArticleBalance();
        BLAccDepConsumeRate blAccDepConsumeRate = new BLAccDepConsumeRate();
        String strCenterCode = "";
        double balance = 0;

        while( resultSet.next() )
        {
            double balanceSum = 0;
            // Each field-station row is split on its own. balanceSum restarts at 0 so that the
            // remainder belongs only to this row.
            balance = resultSet.getDouble("BalanceDest3");
            strCenterCode = resultSet.getString("CenterCode");
            // The rate list is queried again for each source row by its center, so centers can
            // have different department lists.
            blAccDepConsumeRate.query(" CenterCode = '"+escapeQuote(strCenterCode)+"' and YearMonth = '"+escapeQuote(iYearMonth)+"'");

           for (int i = 0; i < blAccDepConsumeRate.getSize();i++ )
           {
              AccDepConsumeRateSchema accDepConsumeRateSchema = blAccDepConsumeRate.getArr(i);
              // OfficeDMSRate must parse as a number. A null or non-numeric value throws and stops
              // the run before anything is saved.
              double rate = Double.parseDouble(accDepConsumeRateSchema.getOfficeDMSRate());

              AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
              //设置数据
              schemaTmp.setYearMonth(iYearMonth);
              schemaTmp.setCenterCode(strCenterCode);
              // Branch code is set to the center code, so split rows are at center level whatever
              // the source branch was.
              schemaTmp.setBranchCode(strCenterCode);
              schemaTmp.setItemCode(resultSet.getString("ItemCode"));
              // Output kind is 22, while the input is kind 21 with flag 21. Keeping them different
              // stops a later run of this query from picking up its own output.
              schemaTmp.setItemKind("22");
              schemaTmp.setArticleCode(accDepConsumeRateSchema.getDepArticleCode());
              schemaTmp.setClassCode(resultSet.getString("ClassCode"));
              schemaTmp.setRiskCode(resultSet.getString("RiskCode"));
              schemaTmp.setCarSort(resultSet.getString("CarSort"));
              // Only BalanceDest3 carries the split amount. The other balance columns are written
              // as 0.00.
              schemaTmp.setBalanceDest1("0.00");
              schemaTmp.setBalanceDest2("0.00");
              // The last department takes the remainder, so the parts sum exactly to BalanceDest3
              // even when the rates do not total 1. For example, 10.00 at 0.5 and 0.3 gives 5.00
              // and then 5.00, not 3.00. If a center has no rate rows, nothing is written for that
              // balance.
              if(i<blAccDepConsumeRate.getSize()-1)
              {
                balanceSum = balanceSum + Str.round(balance*rate,2);
                schemaTmp.setBalanceDest3(String.valueOf(Str.round(balance*rate,2)));
              }
              else
              {
                schemaTmp.setBalanceDest3(String.valueOf(Str.round(balance-balanceSum,2)));
              }
              schemaTmp.setBalanceDest4("0.00");
              schemaTmp.setBalanceDest5("0.00");
              schemaTmp.setBalanceDest6("0.00");
              schemaTmp.setFlag("" + resultSet.getString("Flag"));
              schemaTmp.setDataFrom("S");
              blAccItemArticleBalance.setArr(schemaTmp);
           }
        }
       resultSet.close();
        //--------保存数据--------
        blAccItemArticleBalance.saveAll(dbpool);
    }

    /**
     * 取场站表 itemkind = '21' and flag = '21'、articlecode12 与 classcode 为指定值的费用，
     * 按该中心当月部门消耗比例（OfficeDMSRate）摊至各部门，生成 itemkind = '22'、balancedest1 = '1' 的记录，末项取差额
     */
    public void saveHouseComBalance(DbPool dbpool,String iYearMonth,String iZCFlag,String flag ) throws UserException,Exception {
        // This value is written to BalanceDest1 on every row produced here. It marks these rows
        // apart from those produced by saveHouseBalance, which write 0.00 in that column.
        String strXflag="1";
        StringBuffer strSql= new StringBuffer();
        //取出场站归集的费用，据此数据摊分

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
        strSql.append("                    a.datafrom,a.articlecode12            ");
        strSql.append("    \t          from accitemarticlebalance a               ");
        strSql.append("    \t         where a.yearmonth = '"+escapeQuote(iYearMonth)+"'        ");
        strSql.append("    \t           and a.itemkind = '21'                     ");
        // Only rows whose articlecode12 matches iZCFlag and whose class matches the flag argument
        // are split. The matching articlecode12 is copied onto every output row.
        strSql.append("    \t           and a.articlecode12 = '"+escapeQuote(iZCFlag)+"'       ");
        strSql.append("    \t           and a.classcode = '"+escapeQuote(flag)+"'              ");
        strSql.append("    \t           and a.flag = '21'                         ");
        strSql.append("    \t           and a.centercode <> '0000000000'          ");

        ResultSet resultSet    = dbpool.executeQuery(strSql.toString());
        BLAccItemArticleBalance  blAccItemArticleBalance = new BLAccItemArticleBalance();
        BLAccDepConsumeRate blAccDepConsumeRate = new BLAccDepConsumeRate();
        String strCenterCode = "";
        double balance = 0;

        while( resultSet.next() )
        {
            double balanceSum = 0;
            balance = resultSet.getDouble("BalanceDest3");
            strCenterCode = resultSet.getString("CenterCode");
            blAccDepConsumeRate.query(" CenterCode = '"+escapeQuote(strCenterCode)+"' and YearMonth = '"+escapeQuote(iYearMonth)+"' ");

           for (int i = 0; i < blAccDepConsumeRate.getSize();i++ )
           {
              AccDepConsumeRateSchema  accDepConsumeRateSchema = blAccDepConsumeRate.getArr(i);
              double rate = Double.parseDouble(accDepConsumeRateSchema.getOfficeDMSRate());

              AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
              //设置数据
              schemaTmp.setYearMonth(iYearMonth);
              schemaTmp.setCenterCode(strCenterCode);
              schemaTmp.setBranchCode(strCenterCode);
              schemaTmp.setItemCode(resultSet.getString("ItemCode"));
              schemaTmp.setItemKind("22");
              schemaTmp.setArticleCode(accDepConsumeRateSchema.getDepArticleCode());
              schemaTmp.setClassCode(resultSet.getString("ClassCode"));
              schemaTmp.setRiskCode(resultSet.getString("RiskCode"));
              schemaTmp.setCarSort(resultSet.getString("CarSort"));
              schemaTmp.setBalanceDest1(strXflag);

              schemaTmp.setBalanceDest2("0.00");
              // The remainder rule is the same as in saveHouseBalance. The last department absorbs
              // the rounding, so the total equals the source BalanceDest3.
              if(i<blAccDepConsumeRate.getSize()-1)
              {
                balanceSum = balanceSum + Str.round(balance*rate,2);
                schemaTmp.setBalanceDest3(String.valueOf(Str.round(balance*rate,2)));
              }
              else
              {
                schemaTmp.setBalanceDest3(String.valueOf(Str.round(balance-balanceSum,2)));
              }
              schemaTmp.setBalanceDest4("0.00");
              schemaTmp.setBalanceDest5("0.00");
              schemaTmp.setBalanceDest6("0.00");
              schemaTmp.setFlag("" + resultSet.getString("Flag"));
              schemaTmp.setDataFrom("S");
              schemaTmp.setArticleCode12(resultSet.getString("articlecode12"));
              blAccItemArticleBalance.setArr(schemaTmp);
           }
        }
       resultSet.close();
        //--------保存数据--------
        blAccItemArticleBalance.saveAll(dbpool);
    }


    /****************************************************************************************
     * 以场站表中：itemkind = '21' and flag = '21' and articlecode 为指定值的费用，
     *  按该中心当月部门消耗比例（OfficeDMSRate）摊至各部门，生成 itemkind = '22' 的记录，末项取差额
     *****************************************************************************************
     */
    public void saveHouseBalance(DbPool dbpool,String iYearMonth,String strZCFlag) throws UserException,Exception {
        StringBuffer strSql= new StringBuffer();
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
        strSql.append("                    a.datafrom                            ");
        strSql.append("    \t          from accitemarticlebalance a               ");
        strSql.append("    \t         where a.yearmonth = '"+escapeQuote(iYearMonth)+"'        ");
        strSql.append("    \t           and a.itemkind = '21'                     ");
        strSql.append("    \t           and a.flag = '21'                         ");
        // Unlike the two-argument form, this filters on the article code itself, so only the
        // chosen article's kind 21 balances are split.
        strSql.append("    \t           and a.articlecode = '"+escapeQuote(strZCFlag)+"'       ");
        strSql.append("    \t           and a.centercode <> '0000000000'          ");

        ResultSet resultSet    = dbpool.executeQuery(strSql.toString());
        BLAccItemArticleBalance  blAccItemArticleBalance = new BLAccItemArticleBalance();
        BLAccDepConsumeRate blAccDepConsumeRate = new BLAccDepConsumeRate();
        String strCenterCode = "";
        double balance = 0;

        while( resultSet.next() )
        {
            double balanceSum = 0;
            balance = resultSet.getDouble("BalanceDest3");
            strCenterCode = resultSet.getString("CenterCode");
            blAccDepConsumeRate.query(" CenterCode = '"+escapeQuote(strCenterCode)+"' and YearMonth = '"+escapeQuote(iYearMonth)+"'");

           for (int i = 0; i < blAccDepConsumeRate.getSize();i++ )
           {
              AccDepConsumeRateSchema accDepConsumeRateSchema = blAccDepConsumeRate.getArr(i);
              double rate = Double.parseDouble(accDepConsumeRateSchema.getOfficeDMSRate());

              AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
              //设置数据
              schemaTmp.setYearMonth(iYearMonth);
              schemaTmp.setCenterCode(strCenterCode);
              schemaTmp.setBranchCode(strCenterCode);
              schemaTmp.setItemCode(resultSet.getString("ItemCode"));
              schemaTmp.setItemKind("22");
              schemaTmp.setArticleCode(accDepConsumeRateSchema.getDepArticleCode());
              schemaTmp.setClassCode(resultSet.getString("ClassCode"));
              schemaTmp.setRiskCode(resultSet.getString("RiskCode"));
              schemaTmp.setCarSort(resultSet.getString("CarSort"));
              schemaTmp.setBalanceDest1("0.00");
              schemaTmp.setBalanceDest2("0.00");
              // The last department gets the balance minus the rounded earlier parts, so the total
              // is exact to the cent.
              if(i<blAccDepConsumeRate.getSize()-1)
              {
                balanceSum = balanceSum + Str.round(balance*rate,2);
                schemaTmp.setBalanceDest3(String.valueOf(Str.round(balance*rate,2)));
              }
              else
              {
                schemaTmp.setBalanceDest3(String.valueOf(Str.round(balance-balanceSum,2)));
              }
              schemaTmp.setBalanceDest4("0.00");
              schemaTmp.setBalanceDest5("0.00");
              schemaTmp.setBalanceDest6("0.00");
              schemaTmp.setFlag("" + resultSet.getString("Flag"));
              schemaTmp.setDataFrom("S");
              blAccItemArticleBalance.setArr(schemaTmp);
           }
        }
       resultSet.close();
        //--------保存数据--------
        blAccItemArticleBalance.saveAll(dbpool);
    }

    /**
     * 将字符串中的单引号转义，用于 SQL 字符串常量
     */
    private static String escapeQuote(String value) {
        // Doubling single quotes keeps a value inside its SQL string literal. A null input returns
        // null, which concatenation turns into the text null.
        return value == null ? null : value.replace("'", "''");
    }

}
