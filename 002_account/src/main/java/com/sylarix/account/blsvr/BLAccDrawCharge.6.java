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
 * Draws expense data from accarticlebalance into accitemarticlebalance for one year-month. All
 * rows are written with flag '40' and datafrom 'M'. Nothing here deletes earlier rows for the
 * month, so running it twice for the same month inserts the rows again.
 */
public class BLAccDrawCharge {

	//转义SQL字符串常量中的单引号
	private static String sqlText(String value)
	{
		return value == null ? null : value.replace("'", "''");
	}

	//计算电子数据相关数据
	private void drawElectronData(DbPool dbpool,String strYearMonth) throws SQLException,Exception
	{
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
			strSql.append("     directionidx,fytype)                       ");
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
			strSql.append("           directionidx ,                                                     ");
			strSql.append("           f18 as fytype                                                      ");
			strSql.append("      From (Select yearmonth,                                                ");
			strSql.append("        centercode,                                                          ");
			strSql.append("        branchcode,                                                          ");
			strSql.append("        itemcode,                                                            ");
			strSql.append("        F12,                                                                 ");
			strSql.append("        '40' As ItemKind,                                                    ");
			strSql.append("        f28 As articlecode,                                                  ");
			// substr(f05, 3, 2) is characters 3 and 4, and substr(f05, 3, 4) is characters 3 to 6.
			// For example, f05 'AB310000' gives class '31' and risk '3100'.
			strSql.append("        substr(f05, 3, 2) As classcode,                                      ");
			strSql.append("        substr(f05, 3, 4) As riskcode,                                       ");
			strSql.append("        '00' As CarSort,                                                     ");
			strSql.append("        0 As BalanceDest1,                                                   ");
			strSql.append("        0 As BalanceDest2,                                                   ");
			strSql.append("        Balancedest As BalanceDest3,                                         ");
			strSql.append("        0 As balancedest4,                                                   ");
			strSql.append("        0 As balancedest5,                                                   ");
			strSql.append("        0 As balancedest6,                                                   ");
			strSql.append("        '40',                                                                ");
			strSql.append("        'M',                                                                 ");
			strSql.append("        directionidx,                                                         ");
			strSql.append("        f18                                                         ");
			strSql.append("   from accarticlebalance                                                 ");
			strSql.append("  where yearmonth = '"+sqlText(strYearMonth)+"'                                   ");
			// Zero balances are skipped so that no empty rows are inserted.
			strSql.append("    and Balancedest <>0                                                      ");
			strSql.append("    and directionidx in                                                      ");
			strSql.append("        ('6601/01/02/', '6601/01/02/01/', '6601/01/02/02/', '6601/01/02/03/',");
			strSql.append("         '6601/01/02/04/', '6601/01/02/05/', '6601/01/02/06/',               ");
			strSql.append("         '6601/01/02/07/', '6601/01/04/', '6601/21/')                        ");
			strSql.append("    and f28 is not null                                                      ");
			// A row passes if either condition holds: f05 ends in 00, or the row is ZC99 with any
			// f05.
			strSql.append("    and (f05 like '%00' or   f12  in ('ZC99')) )                                                      ");
			// The grouping covers every non-summed output column. Rows that differ in any of these
			// columns stay separate, and their balances are summed.
			strSql.append("    Group By Yearmonth,                                                      ");
			strSql.append("              Centercode,                                                    ");
			strSql.append("              Branchcode,                                                    ");
			strSql.append("              Itemcode,                                                      ");
			strSql.append("              itemkind,                                                      ");
			strSql.append("              Articlecode,                                                   ");
			strSql.append("              classcode,                                                     ");
			strSql.append("              riskcode,                                                      ");
			strSql.append("              CarSort,F12,directionidx, f18)                                      ");

			dbpool.insert(strSql.toString());
			return ;

	}

	//提取FY01类电子数据（不含ZC99）
	private void drawElectronDataXS(DbPool dbpool,String strYearMonth) throws SQLException,Exception
	{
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
			strSql.append("      From (Select yearmonth,                                                ");
			strSql.append("        centercode,                                                          ");
			strSql.append("        branchcode,                                                          ");
			strSql.append("        itemcode,                                                            ");
			strSql.append("        F12,                                                                 ");
			strSql.append("        '40' As ItemKind,                                                    ");
			strSql.append("        f28 As articlecode,                                                  ");
			strSql.append("        substr(f05, 3, 2) As classcode,                                      ");
			strSql.append("        substr(f05, 3, 4) As riskcode,                                       ");
			strSql.append("        '00' As CarSort,                                                     ");
			strSql.append("        0 As BalanceDest1,                                                   ");
			strSql.append("        0 As BalanceDest2,                                                   ");
			strSql.append("        Balancedest As BalanceDest3,                                         ");
			strSql.append("        0 As balancedest4,                                                   ");
			strSql.append("        0 As balancedest5,                                                   ");
			strSql.append("        0 As balancedest6,                                                   ");
			strSql.append("        '40',                                                                ");
			strSql.append("        'M',                                                                 ");
			strSql.append("        directionidx                                                         ");
			strSql.append("   from accarticlebalance                                                 ");
			strSql.append("  where yearmonth = '"+sqlText(strYearMonth)+"'                                   ");
			strSql.append("    and Balancedest <>0                                                      ");
			strSql.append("    and directionidx in                                                      ");
			strSql.append("        ('6601/01/02/', '6601/01/02/01/', '6601/01/02/02/', '6601/01/02/03/',");
			strSql.append("         '6601/01/02/04/', '6601/01/02/05/', '6601/01/02/06/',               ");
			strSql.append("         '6601/01/02/07/', '6601/01/04/', '6601/21/')                        ");
			strSql.append("    and f28 is not null   and directionother  Like '%FY01%'               ");
			// A NULL f12 fails "not in", so rows with no f12 are excluded too.
			strSql.append("    and f05  like '%00'  and f12 not in ('ZC99') )                                                      ");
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
			return ;

	}

	//按配置比例拆分ZC99电子数据
	private void drawElectronDataNew(DbPool dbpool,String centercode,String strYearMonth) throws SQLException,Exception
	{

		BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();

		StringBuffer strSql = new StringBuffer();
		StringBuffer stringBuffer = new StringBuffer();
		BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();

        //		电子文件取支出和收入
				stringBuffer.append("       centercode = '"+sqlText(centercode)+"'                          ");
				stringBuffer.append("       and  yearmonth = '"+sqlText(strYearMonth)+"'                    ");
				stringBuffer.append("       and Balancedest <>0                                        ");
				stringBuffer.append("    and directionidx in                                                      ");
				stringBuffer.append("        ('6601/01/02/', '6601/01/02/01/', '6601/01/02/02/', '6601/01/02/03/',");
				stringBuffer.append("         '6601/01/02/04/', '6601/01/02/05/', '6601/01/02/06/',               ");
				stringBuffer.append("         '6601/01/02/07/', '6601/01/04/', '6601/21/')                        ");
				stringBuffer.append("    and f28 is not null               ");
				//选择：险种为00且f12为ZC99
				stringBuffer.append("            and f05 like '%00'   and f12='ZC99'                         ");

				blAccArticleBalance.query(stringBuffer.toString());


		DBAccPolicyRate dbAccPolicyRate = new DBAccPolicyRate();
			strSql.append("   centercode = '"+sqlText(centercode)+"'                                             ");
			strSql.append("  and  yearmonth = '"+sqlText(strYearMonth)+"'    and ratekind='2'                                         ");
			// ratekind '2' selects the config rate set used for the ZC99 split. The filter uses
			// the same center and month as the source query, so the config has to exist for each
			// month that is processed.
			List list =dbAccPolicyRate.findByConditionsZC99(dbpool,strSql.toString());

			AccArticleBalanceSchema accArticleBalanceSchema = new AccArticleBalanceSchema();
			AccPolicyRateNewSchema accPolicyRateNewSchema = new AccPolicyRateNewSchema();
			for(int i=0;i<blAccArticleBalance.getSize();i++)
			{
				accArticleBalanceSchema = blAccArticleBalance.getArr(i);

				// balanceSum is never read.
				double balanceSum = 0;
				double balance = 0;
				double balanceZC00=0;
    		    double balanceZC01For31=0;
    		    double balanceZC01For32=0;
   		        double balanceZC02=0;

  		        double balanceZC01For3149=0;

    	        double balanceZC00For28=0;

		        // BalanceDest is stored as a string. A null or non-numeric value throws here and
		        // stops the whole batch before saveAll is reached.
		        balance=Double.parseDouble(accArticleBalanceSchema.getBalanceDest());
        //配置数据
		        accPolicyRateNewSchema=(AccPolicyRateNewSchema) list.get(0);
//计算
                double rateZC00=accPolicyRateNewSchema.getRateZC00();

		        double rateZC01For31=accPolicyRateNewSchema.getRateZC01For31();
		        double rateZC01For32=accPolicyRateNewSchema.getRateZC01For32();

		        double rateZC02=accPolicyRateNewSchema.getRateZC02();
				double rateZC01For3149=accPolicyRateNewSchema.getRateZC01For3149();

		        double rateZC00For28=accPolicyRateNewSchema.getRateZC00For28();
		        AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();

		        schemaTmp.setYearMonth(strYearMonth);

                schemaTmp.setCenterCode(accArticleBalanceSchema.getCenterCode());

		        schemaTmp.setBranchCode(accArticleBalanceSchema.getBranchCode());

                schemaTmp.setItemCode(accArticleBalanceSchema.getItemCode());

		        schemaTmp.setArticleCode(accArticleBalanceSchema.getF28());


		        // The fixed fields are set once on this template and then copied into each of the
		        // six rows, so only BalanceDest3, class, risk, kind and ArticleCode12 differ
		        // between them.
		        schemaTmp.setCarSort("00");	//CarSort填00

		        schemaTmp.setBalanceDest1("0.00");	//BalanceDest1-2填0.00

                schemaTmp.setBalanceDest2("0.00");

		                //支出及收回

				balanceZC01For31=Str.round(balance*rateZC01For31/100,2);
		        balanceZC01For32=Str.round(balance*rateZC01For32/100,2);
		        balanceZC02=Str.round(balance*rateZC02/100,2);
		        balanceZC01For3149=Str.round(balance*rateZC01For3149/100,2);
		        balanceZC00For28=Str.round(balance*rateZC00For28/100,2);
                //成本加费用  ZC00
		        balanceZC00=balance-balanceZC01For31-balanceZC01For32-balanceZC02-balanceZC01For3149-balanceZC00For28;

		        schemaTmp.setBalanceDest4("0.00");	//BalanceDest4-6填0.00

                schemaTmp.setBalanceDest5("0.00");

		        schemaTmp.setBalanceDest6("0.00");



                schemaTmp.setFlag("40");

		        schemaTmp.setDataFrom("M");

		        schemaTmp.setDirectionidx(accArticleBalanceSchema.getDirectionIdx());
		        schemaTmp.setFyType(accArticleBalanceSchema.getF18());

		        // Each source row expands into six target rows: k=0 is ZC01/31, k=1 is ZC01/32,
		        // k=2 is ZC02/00, k=3 is ZC01/3149, k=4 is ZC00 (class 00 or 28), and k=5 is the
		        // ZC00 remainder. Each row copies the shared fields from schemaTmp and then
		        // overrides class, risk, BalanceDest3 and ArticleCode12.
		        for(int k=0; k < 6; k++){
		            if(k==0){

						AccItemArticleBalanceSchema schemaTmp0 = new AccItemArticleBalanceSchema();
						schemaTmp0.setSchema(schemaTmp);

		                schemaTmp0.setClassCode("31");
		                schemaTmp0.setItemKind("40");
		                schemaTmp0.setRiskCode("3100");
		                schemaTmp0.setBalanceDest3(String.valueOf(balanceZC01For31));
		                schemaTmp0.setArticleCode12("ZC01");
		                blAccItemArticleBalance.setArr(schemaTmp0);

		            }else if(k==1){


						AccItemArticleBalanceSchema schemaTmp1 = new AccItemArticleBalanceSchema();

		                schemaTmp1.setSchema(schemaTmp);

		                schemaTmp1.setClassCode("32");
		                schemaTmp1.setItemKind("40");
		                schemaTmp1.setRiskCode("3200");
		                schemaTmp1.setBalanceDest3(String.valueOf(balanceZC01For32));
		                schemaTmp1.setArticleCode12("ZC01");
		                blAccItemArticleBalance.setArr(schemaTmp1);

		            }else if(k==2){
						AccItemArticleBalanceSchema schemaTmp2 = new AccItemArticleBalanceSchema();

						schemaTmp2.setSchema(schemaTmp);

		                schemaTmp2.setClassCode("00");
		                schemaTmp2.setItemKind("40");
		                schemaTmp2.setRiskCode("0000");
		                schemaTmp2.setBalanceDest3(String.valueOf(balanceZC02));
		                schemaTmp2.setArticleCode12("ZC02");
		                blAccItemArticleBalance.setArr(schemaTmp2);
		            }else if(k==3){

						AccItemArticleBalanceSchema schemaTmp3 = new AccItemArticleBalanceSchema();

		                schemaTmp3.setSchema(schemaTmp);

		                schemaTmp3.setClassCode("31");
		                schemaTmp3.setItemKind("40");
		                schemaTmp3.setRiskCode("3149");
		                schemaTmp3.setBalanceDest3(String.valueOf(balanceZC01For3149));
		                schemaTmp3.setArticleCode12("ZC01");

		                blAccItemArticleBalance.setArr(schemaTmp3);

		            }
					else if(k==4){

						AccItemArticleBalanceSchema schemaTmp4 = new AccItemArticleBalanceSchema();

						schemaTmp4.setSchema(schemaTmp);

						//FY01或6601/01/方向的记入00险类，其余记入28险类
						if("FY01".equals(schemaTmp4.getFyType()) || (schemaTmp4.getDirectionidx().indexOf("6601/01/")) > -1){
							schemaTmp4.setClassCode("00");
							schemaTmp4.setItemKind("40");
							schemaTmp4.setRiskCode("0000");
							schemaTmp4.setBalanceDest3(String.valueOf(balanceZC00For28));
							schemaTmp4.setArticleCode12("ZC00");
						}else{
							// Only for the center code "0000000000" is the article code replaced,
							// and only on the class 28 row. Every other row keeps F28 as its
							// article code.
							if("0000000000".equals(schemaTmp4.getCenterCode())){
								schemaTmp4.setArticleCode("BM0000002300");
							}
							schemaTmp4.setClassCode("28");
							schemaTmp4.setItemKind("40");
							schemaTmp4.setRiskCode("2800");
							schemaTmp4.setBalanceDest3(String.valueOf(balanceZC00For28));
							schemaTmp4.setArticleCode12("ZC00");
						}
						blAccItemArticleBalance.setArr(schemaTmp4);

		            }
		            else	{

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


	        // All rows from every source row are written in one call at the end. If a failure
	        // happens earlier, in parsing or in the list access, nothing is saved for this center
	        // and month.
	        blAccItemArticleBalance.saveAll(dbpool);


	}
}
