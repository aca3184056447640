package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccItemArticleBalanceSchema;
import com.sylarix.account.schema.AccPrpStatClassRateSchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;

/**
 * Spreads balances over article rows and writes item-kind 99 rows that split amounts by rates held
 * in accprpstatclassrate. Each public method collects its rows into one list and saves them in a
 * single saveAll call at the end.
 */
public class BLAccItemArticleBalance {

    /***
     * 手工调账记录瓜分
     *
     * 将关联账记录换分成累积值
     */
    public void saveElectronBalance1(DbPool dbpool,String iYearMonth,BLAccItemArticleBalance blAccItemArticleBalance) throws UserException,
            Exception {
        AccItemArticleBalanceSchema accItemArticleBalanceSchema = new AccItemArticleBalanceSchema();
        String branchCode = "", centerCode = "", carSort = "", strSQL = "";
        boolean iLast = false; /* 是否是机构的最后一个记录*/ 
        double iBalanceDest1 = 0,iBalanceDest2 = 0,iBalanceDest3 = 0,iBalanceDest4 = 0,iBalanceDest5 = 0,iBalanceDest6 = 0;
        double iBranchBalanceDest1 = 0,iBranchBalanceDest2 = 0, iBranchBalanceDest3 = 0,iBranchBalanceDest4 = 0,iBranchBalanceDest5 = 0,iBranchBalanceDest6 = 0;

        // Starts this object's own list empty, so only rows built in this call are saved at the
        // end.
        initArr();
        for (int i = 0; i < blAccItemArticleBalance.getSize(); i++)
        {
            iLast = false;
            accItemArticleBalanceSchema = blAccItemArticleBalance.getArr(i);
            // A group is a run of rows with the same branch code and car sort. The input should be
            // ordered so that each group's rows sit next to each other, because the group's last
            // row is found by looking only at the next element.
            if (!branchCode.equals(accItemArticleBalanceSchema.getBranchCode()) || !carSort.equals(accItemArticleBalanceSchema.getCarSort()))
            {

                branchCode =  accItemArticleBalanceSchema.getBranchCode();
                centerCode = accItemArticleBalanceSchema.getCenterCode();
                carSort = accItemArticleBalanceSchema.getCarSort();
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

                // This reads the branch total for one group from its summary row (item kind 22,
                // article 00000000, class 00). It filters on the group's own car sort as well as
                // carsort = '00', so a group whose car sort is not '00' matches nothing.
                strSQL  = " Select Sum(balancedest1) As balancedest1,"
                        + "Sum(balancedest2) As balancedest2, "
                        + "Sum(balancedest3) As balancedest3,"
                        + "Sum(balancedest4) As balancedest4,"
                        + "Sum(balancedest5) As balancedest5,"
                        + "Sum(balancedest6) As balancedest6  "
                        + "From accitemarticlebalance "
                        + "Where yearmonth = '" + escapeSqlLiteral(iYearMonth) + "' And itemkind = '22' And carsort = '00' And articlecode = '00000000' and classcode='00'"
                        + " And CenterCode = '" + escapeSqlLiteral(centerCode) + "' And BranchCode = '" + escapeSqlLiteral(branchCode) + "' "
                        + "And CarSort = '" + escapeSqlLiteral(carSort) + "'";
                ResultSet resultSet = dbpool.query(strSQL);

                // If no rows match, the sums come back NULL. Double.parseDouble then receives null
                // and throws, so the whole save is abandoned.
                while (resultSet.next())
                {
                    iBranchBalanceDest1 = Double.parseDouble(resultSet.getString("balancedest1"));
                    iBranchBalanceDest2 = Double.parseDouble(resultSet.getString("balancedest2"));
                    iBranchBalanceDest3 = Double.parseDouble(resultSet.getString("balancedest3"));
                    iBranchBalanceDest4 = Double.parseDouble(resultSet.getString("balancedest4"));
                    iBranchBalanceDest5 = Double.parseDouble(resultSet.getString("balancedest5"));
                    iBranchBalanceDest6 = Double.parseDouble(resultSet.getString("balancedest6"));
                }
                resultSet.close();

                // The scan starts at the group's first row. It rewrites every later row with the
                // same branch and car sort.
                for (int j = i; j < blAccItemArticleBalance.getSize(); j++)
                {
                    AccItemArticleBalanceSchema schemaTmp = blAccItemArticleBalance.getArr(j);
                    if(branchCode.equals(schemaTmp.getBranchCode()) && carSort.equals(schemaTmp.getCarSort()))
                    {
                        // The group's last row is either the list's final element or the row just
                        // before the branch code or car sort changes.
                        if(j == blAccItemArticleBalance.getSize()-1)
                            iLast = true;
                        else
                        {
                            if(branchCode.equals(blAccItemArticleBalance.getArr(j+1).getBranchCode()) && carSort.equals(blAccItemArticleBalance.getArr(j+1).getCarSort()))
                            {
                            }
                            else
                            {
                                  iLast = true;
                            }
                        }
                        if(iLast)
                        {
                            // The last row takes the branch total minus the sum of the earlier
                            // rows, so the group adds up exactly to the total. For example, a
                            // total of 100 with earlier rows of 30 and 45 gives the last row 25.
                            iBranchBalanceDest1 -= iBalanceDest1;
                            iBranchBalanceDest2 -= iBalanceDest2;
                            iBranchBalanceDest3 -= iBalanceDest3;
                            iBranchBalanceDest4 -= iBalanceDest4;
                            iBranchBalanceDest5 -= iBalanceDest5;
                            iBranchBalanceDest6 -= iBalanceDest6;

                            // Values are stored as Java double text, so 25 is written as "25.0".
                            schemaTmp.setBalanceDest1("" + iBranchBalanceDest1);
                            schemaTmp.setBalanceDest2("" + iBranchBalanceDest2);
                            schemaTmp.setBalanceDest3("" + iBranchBalanceDest3);
                            schemaTmp.setBalanceDest4("" + iBranchBalanceDest4);
                            schemaTmp.setBalanceDest5("" + iBranchBalanceDest5);
                            schemaTmp.setBalanceDest6("" + iBranchBalanceDest6);

                            // The running sums restart after a group's last row. The lines below
                            // then add that row's new value, which does not reach another group,
                            // because the sums are cleared again whenever a new group starts.
                            iBalanceDest1 = 0;
                            iBalanceDest2 = 0;
                            iBalanceDest3 = 0;
                            iBalanceDest4 = 0;
                            iBalanceDest5 = 0;
                            iBalanceDest6 = 0;

                        }

                        iBalanceDest1 +=  Double.parseDouble(schemaTmp.getBalanceDest1());
                        iBalanceDest2 +=  Double.parseDouble(schemaTmp.getBalanceDest2());
                        iBalanceDest3 +=  Double.parseDouble(schemaTmp.getBalanceDest3());
                        iBalanceDest4 +=  Double.parseDouble(schemaTmp.getBalanceDest4());
                        iBalanceDest5 +=  Double.parseDouble(schemaTmp.getBalanceDest5());
                        iBalanceDest6 +=  Double.parseDouble(schemaTmp.getBalanceDest6());

                        // Each group row is queued in this object's list, and the whole list is
                        // written at once after the loop.
                        setArr(schemaTmp);
                    }
                }
            }
        }
        saveAll(dbpool);
    }
    /**
     * 计算并插入电商产品的已赚颗粒价行数据到科目金额表中
     * 传入参数 对帐月份
     */
    public void saveElectronBalanceXL(DbPool dbpool, String iYearMonth) throws UserException,
            Exception {
        // 先抽出电销已赚部分数额，然后再计算到各机构的数额

        BLAccItemArticleBalance blAccItemArticleBalance =new BLAccItemArticleBalance();

        StringBuffer strSql=new StringBuffer();

        // Column 6 holds the summed balancedest3 for one center, flag, class, risk and data
        // source. Groups whose sum is zero are dropped by the HAVING clause.
        strSql.append(" select a.centercode, a.flag, a.classcode,a.riskcode,a.datafrom,sum(a.balancedest3) as balance  ");
        strSql.append("   from accitemarticlebalance a                                      ");
        strSql.append("  where a.yearmonth = '"+escapeSqlLiteral(iYearMonth)+"'                           ");
        strSql.append("    and a.itemkind in ('91','40')                                    ");
        strSql.append("    And a.carsort = '00'                                             ");
        strSql.append("    And a.flag = '40'                                                ");
        // The all-zero center code is excluded, so only real centers are split.
        strSql.append("    And a.centercode <> '0000000000'                                 ");
        strSql.append("  group by a.centercode, a.flag,a.classcode,a.riskcode,a.datafrom    ");
        strSql.append(" having sum(a.balancedest3) <> 0                                     ");

        ResultSet resultSet = dbpool.query(strSql.toString());

        String strCenterCode = "";
        String strFlag = "";
        double dblBalance = 0.0;
        BLAccPrpStatClassRate blAccPrpStatClassRate=new BLAccPrpStatClassRate();
        while (resultSet.next()) {
            strCenterCode = resultSet.getString(1);
            strFlag = resultSet.getString(2);
            // If several rows share a center (different class, risk or source), each row is split
            // on its own. The rate query is run again for every such row.
            dblBalance = resultSet.getDouble(6);

            double dblCenterBalance = 0.0;

             // 自键科目，摸板也为BM0000000000
             blAccPrpStatClassRate.query("centercode = '"+escapeSqlLiteral(strCenterCode)+"' and yearmonth = '"
                      + escapeSqlLiteral(iYearMonth) + "' and carsort = '00'");

             // If a center has no rate rows for the month, nothing is written for that balance.
             for(int i = 0; i < blAccPrpStatClassRate.getSize(); i++){
                 AccPrpStatClassRateSchema classRateSchema=blAccPrpStatClassRate.getArr(i);
                 double dblPolicyCountRate=Double.parseDouble(classRateSchema.getPolicyCountRate());

                 AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
                 schemaTmp.setYearMonth(iYearMonth);
                 schemaTmp.setCenterCode(strCenterCode);
                 schemaTmp.setBranchCode(strCenterCode);
                 schemaTmp.setItemCode("6601");
                 schemaTmp.setItemKind("99");
                 // Every split row uses article BM0000000000, item code 6601 and item kind 99,
                 // with source "S".
                 schemaTmp.setArticleCode("BM0000000000");
                 schemaTmp.setClassCode(classRateSchema.getClassCode());
                 schemaTmp.setRiskCode(classRateSchema.getRiskCode());
                 schemaTmp.setCarSort("00");
                 schemaTmp.setBalanceDest1("0");
                 schemaTmp.setBalanceDest2("0");
                 // Every rate row except the last gets its rounded share. The last row gets the
                 // balance minus the shares already given, so rounding leaves no cent unassigned.
                 // For example, 100.00 split at one third each gives 33.33, 33.33 and then 33.34.
                 if(i<blAccPrpStatClassRate.getSize()-1){
                     // The share is the balance times that rate row's policy count rate, rounded
                     // to 2 decimals.
                     dblCenterBalance += Str.round(dblBalance*dblPolicyCountRate,2);
                     schemaTmp.setBalanceDest3("" + Str.round(dblBalance*dblPolicyCountRate,2));
                 }else{
                     schemaTmp.setBalanceDest3("" + Str.round(dblBalance-dblCenterBalance,2));
                 }

                 schemaTmp.setBalanceDest4("0");
                 schemaTmp.setBalanceDest5("0");
                 schemaTmp.setBalanceDest6("0");
                 schemaTmp.setFlag(strFlag);
                 schemaTmp.setDataFrom("S");

                 blAccItemArticleBalance.setArr(schemaTmp);
             }

        }
        resultSet.close();

        blAccItemArticleBalance.saveAll(dbpool);
    }
    /**
     * 计算并插入电商产品的已赚颗粒价行数据到科目金额表中
     * 传入参数 对帐月份
     * iZCflag 对应表字段 articlecode12，flag 对应表字段 classcode
     */
    public void saveElectronBalanceComXL(DbPool dbpool, String iYearMonth, String iZCflag, String flag) throws UserException,
            Exception {
        // 先抽出电销已赚部分数额，然后再计算到各机构的数额

        String strFlag1 = "";
        // This value goes into BalanceDest1 of every row written here, where the agricultural
        // variant writes "0".
        String strXflag = "1";
        BLAccItemArticleBalance blAccItemArticleBalance =new BLAccItemArticleBalance();

        StringBuffer strSql=new StringBuffer();

        strSql.append(" select a.centercode, a.flag, a.classcode,a.riskcode,a.datafrom,sum(a.balancedest3) as balance  ");
        strSql.append("   from accitemarticlebalance a                                      ");
        strSql.append("  where a.yearmonth = '"+escapeSqlLiteral(iYearMonth)+"'                           ");
        strSql.append("    and a.itemkind in ('91','40')                                    ");
        strSql.append("    And a.carsort = '00'                                             ");
        strSql.append("    And a.flag = '40'                                                ");
        // Only rows with the given articlecode12 and class code are summed. iZCflag also selects
        // which business type the rates are read for.
        strSql.append("    And a.articlecode12 = '"+escapeSqlLiteral(iZCflag)+"'                                ");
        strSql.append("    And a.classcode = '"+escapeSqlLiteral(flag)+"'                                 ");
        strSql.append("    And a.centercode <> '0000000000'                                 ");
        strSql.append("  group by a.centercode, a.flag,a.classcode,a.riskcode,a.datafrom    ");
        strSql.append(" having sum(a.balancedest3) <> 0                                     ");
       // ZC00 对应 businesstype1 为1，ZC01 为2，其余为3
          String strBusinessType1="";
          // Any flag other than ZC00 or ZC01, including null, uses business type 3.
          if("ZC00".equals(iZCflag)){
                strBusinessType1="1";
          }else if("ZC01".equals(iZCflag)){
                strBusinessType1="2";
          }
           else{
                strBusinessType1="3";
          }

        ResultSet resultSet = dbpool.query(strSql.toString());

        String strCenterCode = "";
        String strFlag = "";
        double dblBalance = 0.0;
        BLAccPrpStatClassRate blAccPrpStatClassRate=new BLAccPrpStatClassRate();
        while (resultSet.next()) {
            strCenterCode = resultSet.getString(1);
            strFlag = resultSet.getString(2);
            dblBalance = resultSet.getDouble(6);

            double dblCenterBalance = 0.0;

             // 自键科目，摸板也为BM0000000000
             blAccPrpStatClassRate.query("centercode = '"+escapeSqlLiteral(strCenterCode)+"' and yearmonth = '"
                      + escapeSqlLiteral(iYearMonth) + "' and carsort = '00' and businesstype1='"+strBusinessType1+"'");

             for(int i = 0; i < blAccPrpStatClassRate.getSize(); i++){
                 AccPrpStatClassRateSchema classRateSchema=blAccPrpStatClassRate.getArr(i);
                 double dblPolicyCountRate=Double.parseDouble(classRateSchema.getPolicyCountRate());
                 AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
                 schemaTmp.setYearMonth(iYearMonth);
                 schemaTmp.setCenterCode(strCenterCode);
                 schemaTmp.setBranchCode(strCenterCode);
                 schemaTmp.setItemCode("6601");
                 schemaTmp.setItemKind("99");
                 schemaTmp.setArticleCode("BM0000000000");
                 schemaTmp.setClassCode(classRateSchema.getClassCode());
                 schemaTmp.setRiskCode(classRateSchema.getRiskCode());
                 schemaTmp.setCarSort("00");

                 schemaTmp.setBalanceDest1(strXflag);
                 schemaTmp.setBalanceDest2("0");
                 if(i<blAccPrpStatClassRate.getSize()-1){
                     dblCenterBalance += Str.round(dblBalance*dblPolicyCountRate,2);
                     schemaTmp.setBalanceDest3("" + Str.round(dblBalance*dblPolicyCountRate,2));
                 }else{
                     schemaTmp.setBalanceDest3("" + Str.round(dblBalance-dblCenterBalance,2));
                 }
                 schemaTmp.setBalanceDest4("0");
                 schemaTmp.setBalanceDest5("0");
                 schemaTmp.setBalanceDest6("0");
                 schemaTmp.setFlag(strFlag); //f40
                 schemaTmp.setDataFrom("S");

                 // The flag is carried into the new rows, so they can be told apart by
                 // articlecode12.
                 schemaTmp.setArticleCode12(iZCflag);
                 blAccItemArticleBalance.setArr(schemaTmp);
             }

        }
        resultSet.close();

        blAccItemArticleBalance.saveAll(dbpool);
    }

    /**
     * This variant sums item kind 91 only and does not filter on class code. It stores "0" in
     * BalanceDest1 and applies the same last-row-takes-remainder split as the two methods above.
     */
    public void saveElectronAgriBalanceXL(DbPool dbpool, String iYearMonth, String strZCFlag, String flag) throws UserException,Exception {
        // 先抽出电销已赚部分数额，然后再计算到各机构的数额

        BLAccItemArticleBalance blAccItemArticleBalance =new BLAccItemArticleBalance();
        String strFlag1 = "";
        String strXflag = "0";

        StringBuffer strSql=new StringBuffer();
        strSql.append(" select a.centercode, a.flag, a.classcode,a.riskcode,a.datafrom,sum(a.balancedest3) as balance  ");
        strSql.append("   from accitemarticlebalance a                                      ");
        strSql.append("  where a.yearmonth = '"+escapeSqlLiteral(iYearMonth)+"'                           ");
        strSql.append("    and a.itemkind in ('91')                                         ");
        strSql.append("    And a.carsort = '00'                                             ");
        strSql.append("    And a.flag = '40'                                                ");
        strSql.append("    And a.articlecode12 = '"+escapeSqlLiteral(strZCFlag)+"'                             ");
        strSql.append("    And a.centercode <> '0000000000'                                 ");
        strSql.append("  group by a.centercode, a.flag,a.classcode,a.riskcode,a.datafrom    ");
        strSql.append(" having sum(a.balancedest3) <> 0                                     ");

        ResultSet resultSet = dbpool.query(strSql.toString());

        String strCenterCode = "";
        String strFlag = "";
        double dblBalance = 0.0;
        BLAccPrpStatClassRate blAccPrpStatClassRate=new BLAccPrpStatClassRate();
          String strBusinessType1="";
          // The mapping is the same as in saveElectronBalanceComXL: ZC00 gives 1, ZC01 gives 2,
          // and anything else gives 3.
          if("ZC00".equals(strZCFlag)){
                strBusinessType1="1";
          }else if("ZC01".equals(strZCFlag)){
                strBusinessType1="2";
          }
           else{
                strBusinessType1="3";
          }
        while (resultSet.next()) {
            strCenterCode = resultSet.getString(1);
            strFlag = resultSet.getString(2);
            dblBalance = resultSet.getDouble(6);

            double dblCenterBalance = 0.0;

             // 自键科目，摸板也为BM0000000000
             blAccPrpStatClassRate.query("centercode = '"+escapeSqlLiteral(strCenterCode)+"' and yearmonth = '"
                      + escapeSqlLiteral(iYearMonth) + "' and carsort = '00' and businessType1='"+strBusinessType1+"'");

             for(int i = 0; i < blAccPrpStatClassRate.getSize(); i++){
                 AccPrpStatClassRateSchema classRateSchema=blAccPrpStatClassRate.getArr(i);
                 double dblPolicyCountRate=Double.parseDouble(classRateSchema.getPolicyCountRate());

                 AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
                 schemaTmp.setYearMonth(iYearMonth);
                 schemaTmp.setCenterCode(strCenterCode);
                 schemaTmp.setBranchCode(strCenterCode);
                 schemaTmp.setItemCode("6601");
                 schemaTmp.setItemKind("99");
                 schemaTmp.setArticleCode("BM0000000000");
                 schemaTmp.setClassCode(classRateSchema.getClassCode());
                 schemaTmp.setRiskCode(classRateSchema.getRiskCode());
                 schemaTmp.setCarSort("00");
                 schemaTmp.setBalanceDest1(strXflag);
                 schemaTmp.setBalanceDest2("0");
                 if(i<blAccPrpStatClassRate.getSize()-1){
                     dblCenterBalance += Str.round(dblBalance*dblPolicyCountRate,2);
                     schemaTmp.setBalanceDest3("" + Str.round(dblBalance*dblPolicyCountRate,2));
                 }else{
                     schemaTmp.setBalanceDest3("" + Str.round(dblBalance-dblCenterBalance,2));
                 }

                 schemaTmp.setBalanceDest4("0");
                 schemaTmp.setBalanceDest5("0");
                 schemaTmp.setBalanceDest6("0");
                 schemaTmp.setFlag(strFlag);
                 schemaTmp.setDataFrom("S");
                 schemaTmp.setArticleCode12(strZCFlag);
                 blAccItemArticleBalance.setArr(schemaTmp);
             }

        }
        resultSet.close();

        blAccItemArticleBalance.saveAll(dbpool);
    }


    /***
     * 按赔案件数比例与赔款金额比例各占一半，将理赔费用账记录瓜分到各险别
     */
    public void saveClaimChargeBalance(DbPool dbpool,String iYearMonth) throws UserException,  Exception {
        // Claim charge rows (item kind 60, class 99, article 00000000) are split across classes.
        // Each row is matched to rate rows with the same center, branch, month and car sort.
        BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
        String strSQL = "",strStatYearMonth = "";
        /*如果是结算区间，则取该年的12月月结的费用账*/
        if((iYearMonth.substring(4,6)).equals("JS"))
            strStatYearMonth = iYearMonth.substring(0,4) + "12";
        else
            strStatYearMonth = iYearMonth;
        // Each class gets the charge times half its claim count rate plus half its paid amount
        // rate. For example, rates of 0.4 and 0.2 give a factor of 0.3, so a charge of 1000
        // becomes 300. Each share is rounded by itself, and no remainder row is added, so the
        // class shares may not add up exactly to the charge.
        strSQL =  " Select a.yearmonth,a.centercode,a.branchcode,a.itemcode,'99' itemkind,'00000000' As articlecode, b.classcode,'00' As carsort,"
            + "0 As balancedest1,"
            + "round(a.balancedest2*(b.claimcountrate*0.5+b.sumpaidrate*0.5),2) As balancedest2, "
            + "round(a.balancedest3*(b.claimcountrate*0.5+b.sumpaidrate*0.5),2) As balancedest3,"
            + "0 As balancedest4,0 As balancedest5,0 As balancedest6,a.flag "
            + "From accitemarticlebalance a,accprpstatclassrate b "
            + "Where a.itemkind = '60' And a.carsort = '00' And a.classcode = '99' And a.carsort = b.carsort "
            + "And a.articlecode = '00000000' And a.centercode = b.centercode And a.branchcode = b.branchcode "
            + "And a.yearmonth = b.yearmonth And a.Yearmonth = '" + escapeSqlLiteral(strStatYearMonth) + "'"
            + " Order By a.yearmonth,a.centercode,a.branchcode,a.itemcode,a.itemkind,a.classcode";

        ResultSet resultSet = dbpool.query(strSQL);
        while (resultSet.next()) {
            AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
            // The rows are saved under the month that was passed in, even when the data was read
            // from month 12 of a settlement period.
            schemaTmp.setYearMonth(iYearMonth);
            schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
            schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
            schemaTmp.setItemCode(resultSet.getString("ItemCode"));
            // Item kind, article code and car sort come from the constants in the SELECT, so every
            // row is written with 99, 00000000 and 00.
            schemaTmp.setItemKind(resultSet.getString("ItemKind"));
            schemaTmp.setArticleCode(resultSet.getString("ArticleCode"));
            schemaTmp.setClassCode(resultSet.getString("ClassCode"));
            schemaTmp.setCarSort(resultSet.getString("CarSort"));
            // BalanceDest1 is the constant 0 from the query and is read as text. The other amounts
            // are read as doubles, so a NULL amount becomes 0.0.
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
     * Doubling each single quote keeps a value inside its quoted SQL literal. A null value gives
     * back null, which is then joined into the SQL as the text null.
     */
    private static String escapeSqlLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }
}
