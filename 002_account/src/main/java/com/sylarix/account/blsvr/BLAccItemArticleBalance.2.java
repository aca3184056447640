package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccDepConsumeRateSchema;
import com.sylarix.account.schema.AccItemArticleBalanceSchema;
import com.sylarix.account.schema.AccPrpStatClassRateSchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;

public class BLAccItemArticleBalance {

    //生成机构层级的分配数据
	public void createReportComData(DbPool dbpool, String iYearMonth, String strZCFlag,String flag) throws UserException,
			Exception {
		try {
//			房屋使用费
			saveHouseComBalance(dbpool, iYearMonth, strZCFlag,flag);
//			车辆使用费
			saveTrafficComBalance(dbpool, iYearMonth, strZCFlag,flag);
//			电子设备使用费
			saveElectronBalanceComXL(dbpool, iYearMonth, strZCFlag,flag);
			// Runs after the three cost splits above.
			saveComToComBalance(dbpool, iYearMonth, strZCFlag,flag);
//			共有科目分支机构分配
			saveCenterComToClassBalance(dbpool, iYearMonth, strZCFlag,flag);
		} catch (UserException ue) {
			throw ue;
		} catch (Exception e) {
			throw e;
		}
	}

	public void createReportTZSYData(DbPool dbpool, String iYearMonth, String strZCFlag,String flag) throws UserException,
	Exception {
		try {
//			投资收益在分公司层级分配的准备数据
		saveCenterTZSYToClassBalance(dbpool, iYearMonth, strZCFlag,flag);
		} catch (UserException ue) {
			throw ue;
		} catch (Exception e) {
			throw e;
		}
	}

    //虚拟代码补录科目房屋使用费分配
    public void saveHouseBalanceCompel(DbPool dbpool, String iYearMonth) throws UserException,
                    Exception{
            // Splits each A21 row's BalanceDest3 across the departments of its center by
            // OfficeDMSRate and writes A22 rows. Head-office center 0000000000 is excluded.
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
            strSql.append("                    a.datafrom                            ");
            strSql.append("    \t          from accitemarticlebalance a               ");
            strSql.append("    \t         where a.yearmonth = '"+quoteValue(iYearMonth)+"'        ");
            strSql.append("    \t           and a.itemkind = 'A21'                    ");
            strSql.append("    \t           and a.flag = 'A21'                        ");
            strSql.append("    \t           and a.centercode <> '0000000000'          ");

            ResultSet resultSet = dbpool.executeQuery(strSql.toString());

            BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
            BLAccDepConsumeRate blAccDepConsumeRate = new BLAccDepConsumeRate();
            String strCenterCode = "";
            double balance = 0;

            // Each source row is split on its own; balanceSum restarts at zero per row so
            // remainders never carry over between rows.
            while(resultSet.next()){
                    double balanceSum      = 0;
                    balance                = resultSet.getDouble("BalanceDest3");
                    strCenterCode          = resultSet.getString("CenterCode");
                    // Reuses one rate object; each query replaces its contents with the current
                    // center's rates for the month. If a center has no rates, its source row
                    // produces no output.
                    blAccDepConsumeRate.query(" CenterCode = '"+quoteValue(strCenterCode)+"' and YearMonth = '"+quoteValue(iYearMonth)+"'");


                    for(int i=0; i < blAccDepConsumeRate.getSize(); i++){
                            AccDepConsumeRateSchema  accDepConsumeRateSchema = blAccDepConsumeRate.getArr(i);
                            // The rate is held as text; a non-numeric or null value throws and
                            // aborts the whole run before saveAll.
                            double rate = Double.parseDouble(accDepConsumeRateSchema.getOfficeDMSRate());
                            AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();

                            schemaTmp.setYearMonth(iYearMonth);
                            schemaTmp.setCenterCode(strCenterCode);
                            // Branch is set to the center code, so output rows are at center level
                            // whatever branch the source row had.
                            schemaTmp.setBranchCode(strCenterCode);
                            schemaTmp.setItemCode(resultSet.getString("ItemCode"));
                            schemaTmp.setItemKind("A22");
                            schemaTmp.setArticleCode(accDepConsumeRateSchema.getDepArticleCode());
                            schemaTmp.setClassCode(resultSet.getString("ClassCode"));
                            schemaTmp.setRiskCode(resultSet.getString("RiskCode"));
                            schemaTmp.setCarSort(resultSet.getString("CarSort"));
                            schemaTmp.setBalanceDest1("0.00");
                            schemaTmp.setBalanceDest2("0.00");
                            // Every target except the last gets balance*rate rounded to 2 places;
                            // the last gets balance minus the running sum, so the split adds back
                            // exactly to the source. Example: 100.00 at rates 0.333, 0.333, 0.334
                            // gives 33.30, 33.30, then 100.00-66.60 = 33.40. The remainder row
                            // absorbs all rounding, and also any gap if the rates do not sum to 1.
                            if (i < (blAccDepConsumeRate.getSize()-1)){
                            balanceSum+=Str.round(balance * rate, 2);
                            schemaTmp.setBalanceDest3(String.valueOf(Str.round(balance * rate, 2)));
                            }else {
                            schemaTmp.setBalanceDest3(String.valueOf(Str.round(balance-balanceSum, 2)));
                            }
                            schemaTmp.setBalanceDest4("0.00");
                            schemaTmp.setBalanceDest5("0.00");
                            schemaTmp.setBalanceDest6("0.00");
                            schemaTmp.setFlag(""+resultSet.getString("Flag"));
                            schemaTmp.setDataFrom("S");
                        	blAccItemArticleBalance.setArr(schemaTmp);
                    }
            }
            // Output is collected in memory and written in one saveAll after the cursor is closed,
            // so a failure part way writes nothing.
            resultSet.close();
        	blAccItemArticleBalance.saveAll(dbpool);
    }


    //房屋使用费跨系统分配
    public void saveHouseBalance0507(DbPool dbpool, String iYearMonth) throws UserException,
                    Exception{
              BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
              String strSQL = "";

            // Each department's share is rounded per source row in the inner query, then summed
            // per department and class. Unlike the Java splits, no remainder row is used, so the
            // sums can differ from the source by rounding cents.
            strSQL = " Select yearmonth,centercode,branchcode,itemcode,'SS' itemkind,departiclecode As articlecode,classcode, '00' As carsort,"
                          + "0 As balancedest1, sum(balancedest2) As balancedest2,sum(balancedest3) As balancedest3,0 As balancedest4,0 As balancedest5,0 As balancedest6,'SS' As Flag "
                          +  "From (Select a.yearmonth,a.centercode,a.branchcode,a.itemcode,a.itemkind, "
                          +  "b.departiclecode,a.classcode,round(a.balancedest2*b.officedmsrate,2) As balancedest2, "
                          + "round(a.balancedest3*b.officedmsrate,2) As balancedest3 "
                          + "From accitemarticlebalance a,accdepconsumerate b "
                          + "Where a.itemkind='AA' and a.Flag='SA'  "
                          + "And a.centercode = b.centercode And a.branchcode = b.branchcode And a.yearmonth = b.yearmonth "
                          + "And a.Yearmonth = '" + quoteValue(iYearMonth) + "')  KKK"
                          + " Group By yearmonth,centercode,branchcode,itemcode,itemkind,departiclecode,classcode"
                          + " Order By yearmonth,centercode,branchcode,itemcode,itemkind,departiclecode,classcode";

          ResultSet resultSet = dbpool.query(strSQL);
          while (resultSet.next()){
              AccItemArticleBalanceSchema  schemaTmp = new AccItemArticleBalanceSchema();

              schemaTmp.setYearMonth(iYearMonth);
              schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
              schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
              schemaTmp.setItemCode(resultSet.getString("ItemCode"));
              schemaTmp.setItemKind(resultSet.getString("ItemKind"));
              schemaTmp.setArticleCode(resultSet.getString("ArticleCode"));
              schemaTmp.setClassCode(resultSet.getString("ClassCode"));
              schemaTmp.setCarSort(resultSet.getString("CarSort"));
              // BalanceDest1 is read as a string, so it keeps the database's text for the constant
              // 0; the other amounts go through getDouble.
              schemaTmp.setBalanceDest1(""+resultSet.getString("BalanceDest1"));
              schemaTmp.setBalanceDest2(""+resultSet.getDouble("BalanceDest2"));
              schemaTmp.setBalanceDest3(""+resultSet.getDouble("BalanceDest3"));
              schemaTmp.setBalanceDest4(""+resultSet.getDouble("BalanceDest4"));
              schemaTmp.setBalanceDest5(""+resultSet.getDouble("BalanceDest5"));
              schemaTmp.setBalanceDest6(""+resultSet.getDouble("BalanceDest6"));
              schemaTmp.setFlag(""+resultSet.getString("Flag"));
              schemaTmp.setDataFrom("S");

              blAccItemArticleBalance.setArr(schemaTmp);
          }
          resultSet.close();
          blAccItemArticleBalance.saveAll(dbpool);
    }

    //车辆使用费跨系统分配
    public void saveTrafficBalance0507(DbPool dbpool, String iYearMonth) throws UserException, Exception{
      BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
      String strSQL = "";
      String strStatYearMonth = "";
    // A yearmonth whose characters 4-6 are "JS" is read against the December period of that year,
    // e.g. "2023JS" queries "202312", while the output rows still carry iYearMonth. iYearMonth
    // must have at least 6 characters or substring throws.
    if(iYearMonth.substring(4,6).equals("JS")){
                strStatYearMonth = iYearMonth.substring(0,4)+"12";
                }else{
                    strStatYearMonth = iYearMonth;
                }
      // Only car sort 00 rows flagged TA are split by vehicle use rate; rounding is per source row
      // with no remainder correction.
      strSQL = " Select yearmonth,centercode,branchcode,itemcode,'TS' itemkind,departiclecode As articlecode,classcode, '00' As carsort,"
                   + "0 As balancedest1, sum(balancedest2) As balancedest2,sum(balancedest3) As balancedest3,0 As balancedest4,0 As balancedest5,0 As balancedest6,'TS' As Flag "
                   +  "From (Select a.yearmonth,a.centercode,a.branchcode,a.itemcode,a.itemkind, "
                   +  "b.departiclecode,a.classcode,round(a.balancedest2*b.vehicleuserate,2) As balancedest2, "
                   + "round(a.balancedest3*b.vehicleuserate,2) As balancedest3 "
                   + "From accitemarticlebalance a,accdepconsumerate b "
                   + "Where itemkind = 'AA' And carsort = '00' And a.Flag='TA' "
                   + "And a.centercode = b.centercode And a.branchcode = b.branchcode And a.yearmonth = b.yearmonth "
                   + "And a.Yearmonth = '" + quoteValue(strStatYearMonth) + "') KKK"
                   + " Group By yearmonth,centercode,branchcode,itemcode,itemkind,departiclecode,classcode"
                   + " Order By yearmonth,centercode,branchcode,itemcode,itemkind,departiclecode,classcode";

     // Logs the full SQL to standard output on each run.
     System.out.println("=====0507资产占用费-车辆使用费======"+strSQL);
     ResultSet resultSet = dbpool.query(strSQL);
     while (resultSet.next()){
         AccItemArticleBalanceSchema  schemaTmp = new AccItemArticleBalanceSchema();

         schemaTmp.setYearMonth(iYearMonth);
         schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
         schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
         schemaTmp.setItemCode(resultSet.getString("ItemCode"));
         schemaTmp.setItemKind(resultSet.getString("ItemKind"));
         schemaTmp.setArticleCode(resultSet.getString("ArticleCode"));
         schemaTmp.setClassCode(resultSet.getString("ClassCode"));
         schemaTmp.setCarSort(resultSet.getString("CarSort"));
         schemaTmp.setBalanceDest1(""+resultSet.getString("BalanceDest1"));
         schemaTmp.setBalanceDest2(""+resultSet.getDouble("BalanceDest2"));
         schemaTmp.setBalanceDest3(""+resultSet.getDouble("BalanceDest3"));
         schemaTmp.setBalanceDest4(""+resultSet.getDouble("BalanceDest4"));
         schemaTmp.setBalanceDest5(""+resultSet.getDouble("BalanceDest5"));
         schemaTmp.setBalanceDest6(""+resultSet.getDouble("BalanceDest6"));
         schemaTmp.setFlag(""+resultSet.getString("Flag"));
         schemaTmp.setDataFrom("S");

         blAccItemArticleBalance.setArr(schemaTmp);
    }
    resultSet.close();
    blAccItemArticleBalance.saveAll(dbpool);
     }

     //虚拟代码补录科目车辆使用费分配
    public void saveTrafficBalanceCompel(DbPool dbpool, String iYearMonth) throws UserException,
                    Exception{

            // Splits A31 rows into A32 rows per department by OfficeDMSRate, the same way the
            // house cost split turns A21 into A22.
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
            strSql.append("                    a.datafrom                            ");
            strSql.append("    \t          from accitemarticlebalance a               ");
            strSql.append("    \t         where a.yearmonth = '"+quoteValue(iYearMonth)+"'      ");
            strSql.append("    \t           and a.itemkind = 'A31'                     ");
            strSql.append("    \t           and a.flag = 'A31'                         ");
            strSql.append("    \t           and a.centercode <> '0000000000'           ");

            ResultSet resultSet = dbpool.executeQuery(strSql.toString());

            BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
            BLAccDepConsumeRate blAccDepConsumeRate = new BLAccDepConsumeRate();
            String strCenterCode = "";
            double balance = 0;

            while(resultSet.next()){
                    double balanceSum      = 0;
                    balance                = resultSet.getDouble("BalanceDest3");
                    strCenterCode          = resultSet.getString("CenterCode");
                    // One query per source row; a center with no rate rows yields no A32 output
                    // for that row.
                    blAccDepConsumeRate.query(" CenterCode = '"+quoteValue(strCenterCode)+"' and YearMonth = '"+quoteValue(iYearMonth)+"'");


                    for(int i=0; i < blAccDepConsumeRate.getSize(); i++){
                            AccDepConsumeRateSchema  accDepConsumeRateSchema = blAccDepConsumeRate.getArr(i);
                            double rate = Double.parseDouble(accDepConsumeRateSchema.getOfficeDMSRate());
                            AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();

                            schemaTmp.setYearMonth(iYearMonth);
                            schemaTmp.setCenterCode(strCenterCode);
                            schemaTmp.setBranchCode(strCenterCode);
                            schemaTmp.setItemCode(resultSet.getString("ItemCode"));
                            schemaTmp.setItemKind("A32");
                            schemaTmp.setArticleCode(accDepConsumeRateSchema.getDepArticleCode());
                            schemaTmp.setClassCode(resultSet.getString("ClassCode"));
                            schemaTmp.setRiskCode(resultSet.getString("RiskCode"));
                            schemaTmp.setCarSort(resultSet.getString("CarSort"));
                            schemaTmp.setBalanceDest1("0.00");
                            schemaTmp.setBalanceDest2("0.00");
                            // Same last-row remainder rule as the house split: earlier rows round
                            // balance*rate to 2 places and the final row takes balance minus their
                            // sum, so the rows total the source balance exactly.
                            if (i < (blAccDepConsumeRate.getSize()-1)){
                            balanceSum+=Str.round(balance * rate, 2);
                            schemaTmp.setBalanceDest3(String.valueOf(Str.round(balance * rate, 2)));
                            }else {
                            schemaTmp.setBalanceDest3(String.valueOf(Str.round(balance-balanceSum, 2)));
                            }
                            schemaTmp.setBalanceDest4("0.00");
                            schemaTmp.setBalanceDest5("0.00");
                            schemaTmp.setBalanceDest6("0.00");
                            schemaTmp.setFlag(""+resultSet.getString("Flag"));
                            schemaTmp.setDataFrom("S");
                            blAccItemArticleBalance.setArr(schemaTmp);
                    }
            }
            resultSet.close();
            blAccItemArticleBalance.saveAll(dbpool);
    }
	// 电子设备运转费跨系统分配
    public void saveElectronBalance20507(DbPool dbpool, String iYearMonth) throws UserException, Exception{

     BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
     String strSQL = "";
     String strStatYearMonth = "";
     // "JS" periods read December data of the same year, as in the vehicle split; results are
     // stored under the original iYearMonth.
     if(iYearMonth.substring(4,6).equals("JS")){
                  strStatYearMonth = iYearMonth.substring(0,4)+"12";
     }else{
                  strStatYearMonth = iYearMonth;
     }
        // Joins each UA row to every class rate with car sort other than 00, so one source row
        // fans out to one row per class. Each share is rounded separately and not reconciled to
        // the source total.
        strSQL = " Select a.yearmonth,a.centercode,a.branchcode,a.itemcode,'ZZ' itemkind,'00000000' As articlecode, b.classcode,"
                + "'00' As carsort,"
                + "0 As balancedest1,"
                + "round(a.balancedest2*b.policycountrate,2) As balancedest2, "
                + "round(a.balancedest3*b.policycountrate,2) As balancedest3,"
                + "0 As balancedest4,0 As balancedest5,0 As balancedest6,a.flag "
                + "From accitemarticlebalance a,accprpstatclassrate b "
                + "Where a.itemkind = 'UA' And b.carsort != '00' And a.classcode = 'AV' "
                + "And a.articlecode = '00000000' "
                + "And a.centercode = b.centercode And a.branchcode = b.branchcode And a.yearmonth = b.yearmonth And a.Yearmonth = '"+quoteValue(strStatYearMonth)+"'"
                + " Order By a.yearmonth,a.centercode,a.branchcode,a.itemcode,a.itemkind,a.classcode";

    System.out.println("====0507资产占用费-电子设备运转费====="+strSQL);
    ResultSet resultSet = dbpool.query(strSQL);
    while (resultSet.next()){
      AccItemArticleBalanceSchema  schemaTmp = new AccItemArticleBalanceSchema();

      schemaTmp.setYearMonth(iYearMonth);
      schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
      schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
      schemaTmp.setItemCode(resultSet.getString("ItemCode"));
      schemaTmp.setItemKind(resultSet.getString("ItemKind"));
      schemaTmp.setArticleCode(resultSet.getString("ArticleCode"));
      schemaTmp.setClassCode(resultSet.getString("ClassCode"));
      schemaTmp.setCarSort(resultSet.getString("CarSort"));
      schemaTmp.setBalanceDest1(""+resultSet.getString("BalanceDest1"));
      schemaTmp.setBalanceDest2(""+resultSet.getDouble("BalanceDest2"));
      schemaTmp.setBalanceDest3(""+resultSet.getDouble("BalanceDest3"));
      schemaTmp.setBalanceDest4(""+resultSet.getDouble("BalanceDest4"));
      schemaTmp.setBalanceDest5(""+resultSet.getDouble("BalanceDest5"));
      schemaTmp.setBalanceDest6(""+resultSet.getDouble("BalanceDest6"));
      schemaTmp.setFlag(""+resultSet.getString("Flag"));
      schemaTmp.setDataFrom("S");

      blAccItemArticleBalance.setArr(schemaTmp);
    }
    resultSet.close();
    blAccItemArticleBalance.saveAll(dbpool);
  }

//补录项目的电子设备运转费按各效益类别分配
public void saveElectronBalanceCompelXL(DbPool dbpool, String iYearMonth)
			throws UserException, Exception {
		BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
		StringBuffer strSql = new StringBuffer();
		// Sums A91 and A40 balances per center, flag, class, risk and data source; groups that net
		// to zero are dropped, so no zero rows are split.
		strSql.append(" select a.centercode, a.flag, a.classcode,a.riskcode,a.datafrom,sum(a.balancedest3) as balance  ");
		strSql.append("   from accitemarticlebalance a                                      ");
		strSql.append("  where a.yearmonth = '" + quoteValue(iYearMonth) + "'                           ");
		strSql.append("    and a.itemkind in ('A91','A40')                                    ");
		strSql.append("    And a.carsort = '00'                                             ");
		strSql.append("    And a.flag = 'A40'                                                ");
		strSql.append("    And a.centercode <> '0000000000'                                 ");
		strSql.append("  group by a.centercode, a.flag,a.classcode,a.riskcode,a.datafrom    ");
		strSql.append(" having sum(a.balancedest3) <> 0                                     ");
		ResultSet resultSet = dbpool.query(strSql.toString());
		String strCenterCode = "";
		String strFlag = "";
		double dblBalance = 0.0;
		BLAccPrpStatClassRate blAccPrpStatClassRate = new BLAccPrpStatClassRate();
		while (resultSet.next()) {
			// Columns are read by position: 1 center, 2 flag, 6 the summed balance. Changing the
			// select list order breaks this.
			strCenterCode = resultSet.getString(1);
			strFlag = resultSet.getString(2);
			dblBalance = resultSet.getDouble(6);
			double dblCenterBalance = 0;
			// Only car sort 00 class rates are used, to match the car sort filter on the source
			// rows.
			blAccPrpStatClassRate.query("centercode = '" + quoteValue(strCenterCode)
					+ "' and yearmonth = '" + quoteValue(iYearMonth) + "' and carsort = '00'");
			for (int i = 0; i < blAccPrpStatClassRate.getSize(); i++) {
				AccPrpStatClassRateSchema classRateSchema = blAccPrpStatClassRate
						.getArr(i);
				double dblPolicyCountRate = Double.parseDouble(classRateSchema
						.getPolicyCountRate());	//保单件数占比
				AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
				schemaTmp.setYearMonth(iYearMonth);
				schemaTmp.setCenterCode(strCenterCode);
				// Output rows use fixed item 6601, kind A99 and article BM0000000000, with class
				// and risk taken from the rate row instead of the source group.
				schemaTmp.setBranchCode(strCenterCode);
				schemaTmp.setItemCode("6601");
				schemaTmp.setItemKind("A99");
				schemaTmp.setArticleCode("BM0000000000");
				schemaTmp.setClassCode(classRateSchema.getClassCode());
				schemaTmp.setRiskCode(classRateSchema.getRiskCode());
				schemaTmp.setCarSort("00");
				schemaTmp.setBalanceDest1("0");
				schemaTmp.setBalanceDest2("0");
				// The last class-rate row takes dblBalance minus what earlier rows received, so
				// the A99 rows for a center always sum to the grouped balance. Example: 10.00 over
				// rates 0.5, 0.3, 0.2 gives 5.00, 3.00, 2.00.
				if (i < (blAccPrpStatClassRate.getSize() - 1)) {
					dblCenterBalance += Str.round(dblBalance
							* dblPolicyCountRate, 2);
					schemaTmp.setBalanceDest3(""
							+ Str.round(dblBalance * dblPolicyCountRate, 2));
				} else {
					schemaTmp.setBalanceDest3(""
							+ Str.round(dblBalance - dblCenterBalance, 2));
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

	private static String quoteValue(String value) {
		// Doubles single quotes so a value cannot end the SQL string literal it is placed in. Null
		// passes through as null, which concatenation then writes as the text null.
		return value == null ? null : value.replace("'", "''");
	}
}
