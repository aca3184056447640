package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccPolicyRate;
import com.sylarix.account.schema.AccArticleBalanceSchema;
import com.sylarix.account.schema.AccItemArticleBalanceSchema;
import com.sylarix.account.schema.AccPolicyRateNewSchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.Str;
import java.sql.SQLException;
import java.util.List;

// 业务逻辑类：科目余额取数
public class BLAccDrawCharge {

	private static String quoteLiteral(String value) {
		// Doubles each single quote so the value can sit inside a quoted SQL string literal. A
		// null value is returned as null, and the SQL then holds the text null inside quotes.
		return value == null ? null : value.replaceAll("'", "''");
	}

	/**
	 * Inserts one summed row per group of accarticlebalance rows for the month, into
	 * accitemarticlebalance with flag 21 and source M. The whole balance goes to balancedest3 and
	 * the other five columns are set to 0.
	 */
	private void drawHourseData(DbPool dbpool, String strYearMonth)
			throws SQLException, Exception {
		StringBuffer strSql = new StringBuffer();

		strSql.append("Insert Into accitemarticlebalance   		  ");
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
		strSql.append("     directionidx,fytype)                          ");
		strSql
				.append("   (Select yearmonth,                                                      ");
		strSql.append("        centercode,                                                        ");
		strSql.append("        branchcode,                                                        ");
		strSql.append("        itemcode,                                                          ");
		strSql.append("        itemkind,                                                          ");
		strSql.append("        articlecode,                                                       ");
		strSql.append("        classcode,                                                         ");
		strSql.append("        riskcode,                                                         ");
		strSql.append("        carsort,                                                           ");
		strSql.append("        Sum(balancedest1) As balancedest1,                                 ");
		strSql.append("        Sum(balancedest2) As balancedest2,                                 ");
		strSql.append("        Sum(balancedest3) As balancedest3,                                 ");
		strSql.append("        Sum(balancedest4) As balancedest4,                                 ");
		strSql.append("        Sum(balancedest5) As balancedest5,                                 ");
		strSql.append("        Sum(balancedest6) As balancedest6,                                 ");
		strSql.append("        '21',                                                              ");
		strSql.append("        'M',                                                               ");
		strSql.append("        F12,                                                               ");
		strSql.append("        directionidx,f18 as fytype                                                       ");
		strSql
				.append("   From (Select yearmonth,                                                 ");
		strSql.append("                centercode,                                                ");
		strSql.append("                branchcode,                                                ");
		strSql.append("                itemcode,                                                  ");
		strSql.append("                F12,                                                       ");
		strSql.append("                '21' As ItemKind,                                          ");
		strSql.append("                F28 As articlecode,                                        ");
		// classcode is 2 characters from position 3 of f05 and riskcode is 4 characters from the
		// same start, so classcode is always the first half of riskcode. If f05 is shorter than 3
		// characters, both are null.
		strSql.append("                substr(f05, 3, 2) As classcode,                            ");
		strSql.append("                substr(f05, 3, 4) As riskcode,                            ");
		strSql.append("                '00' As CarSort,                                           ");
		strSql.append("                0 As BalanceDest1,                                         ");
		strSql.append("                0 As BalanceDest2,                                         ");
		strSql.append("                Balancedest As BalanceDest3,                               ");
		strSql.append("                0 As balancedest4,                                         ");
		strSql.append("                0 As balancedest5,                                         ");
		strSql.append("                0 As balancedest6,                                         ");
		strSql.append("                '21',                                                      ");
		strSql.append("                'M',                                                       ");
		strSql.append("                directionidx ,                                              ");
		strSql.append("                f18                                                   ");
		strSql.append("           from accarticlebalance                                       ");
		// The month is compared as a string, so it must use the same format stored in yearmonth,
		// or no rows match and nothing is inserted.
		strSql.append("          where yearmonth = '" + quoteLiteral(strYearMonth) + "'                         ");
		strSql.append("            and Balancedest <>0                                            ");
		strSql.append("            and directionidx in                                            ");
		// Both insert methods and drawHourseDataNew use the same directionidx list. A code added
		// in one place must be added in all three, or the extracts will cover different rows.
		strSql.append("                ('6601/01/01/', '6601/01/01/01/', '6601/01/01/01/01/',     ");
		strSql.append("                 '6601/01/01/01/02/', '6601/01/01/02/', '6601/25/01/', '6601/25/03/',    ");
		strSql.append("                 '6601/26/', '6601/27/01/', '6601/27/02/', '6601/28/01/')  ");
		strSql.append("            and f28 is not null     ");
		// This takes rows where f05 ends in 00 or f12 is ZC99, so it also covers ZC99 rows that
		// drawHourseDataNew splits by rate. Running both for the same month would count those rows
		// twice.
		strSql.append("            and (f05 like '%00' or   f12  in ('ZC99'))) A                                          ");
		// The group keys must match every non-aggregated column in the select. Adding a column to
		// the inner select without adding it here makes the statement fail.
		strSql.append("  Group By Yearmonth,                                                      ");
		strSql.append("           Centercode,                                                     ");
		strSql.append("           Branchcode,                                                     ");
		strSql.append("           Itemcode,                                                       ");
		strSql.append("           itemkind,                                                       ");
		strSql.append("           Articlecode,                                                    ");
		strSql.append("           classcode,                                                      ");
		strSql.append("           riskcode,                                                      ");
		// f18 is in the group keys so that rows differing only in fee type stay separate and keep
		// their own fytype.
		strSql.append("           CarSort,F12,directionidx, f18)                                      ");

		dbpool.insert(strSql.toString());

	}

	/**
	 * Same insert as drawHourseData, but it writes no fytype and groups without f18. Rows that
	 * differ only in f18 are therefore summed together.
	 */
	private void drawHourseDataXS(DbPool dbpool, String strYearMonth)
			throws SQLException, Exception {
		StringBuffer strSql = new StringBuffer();

		strSql.append("Insert Into accitemarticlebalance   		  ");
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
		strSql
				.append("   (Select yearmonth,                                                      ");
		strSql.append("        centercode,                                                        ");
		strSql.append("        branchcode,                                                        ");
		strSql.append("        itemcode,                                                          ");
		strSql.append("        itemkind,                                                          ");
		strSql.append("        articlecode,                                                       ");
		strSql.append("        classcode,                                                         ");
		strSql.append("        riskcode,                                                         ");
		strSql.append("        carsort,                                                           ");
		strSql.append("        Sum(balancedest1) As balancedest1,                                 ");
		strSql.append("        Sum(balancedest2) As balancedest2,                                 ");
		strSql.append("        Sum(balancedest3) As balancedest3,                                 ");
		strSql.append("        Sum(balancedest4) As balancedest4,                                 ");
		strSql.append("        Sum(balancedest5) As balancedest5,                                 ");
		strSql.append("        Sum(balancedest6) As balancedest6,                                 ");
		strSql.append("        '21',                                                              ");
		strSql.append("        'M',                                                               ");
		strSql.append("        F12,                                                               ");
		strSql.append("        directionidx                                                       ");
		strSql
				.append("   From (Select yearmonth,                                                 ");
		strSql.append("                centercode,                                                ");
		strSql.append("                branchcode,                                                ");
		strSql.append("                itemcode,                                                  ");
		strSql.append("                F12,                                                       ");
		strSql.append("                '21' As ItemKind,                                          ");
		strSql.append("                F28 As articlecode,                                        ");
		strSql.append("                substr(f05, 3, 2) As classcode,                            ");
		strSql.append("                substr(f05, 3, 4) As riskcode,                            ");
		strSql.append("                '00' As CarSort,                                           ");
		strSql.append("                0 As BalanceDest1,                                         ");
		strSql.append("                0 As BalanceDest2,                                         ");
		strSql.append("                Balancedest As BalanceDest3,                               ");
		strSql.append("                0 As balancedest4,                                         ");
		strSql.append("                0 As balancedest5,                                         ");
		strSql.append("                0 As balancedest6,                                         ");
		strSql.append("                '21',                                                      ");
		strSql.append("                'M',                                                       ");
		strSql.append("                directionidx                                               ");
		strSql.append("           from accarticlebalance                                       ");
		strSql.append("          where yearmonth = '" + quoteLiteral(strYearMonth) + "'                         ");
		strSql.append("            and Balancedest <>0                                            ");
		strSql.append("            and directionidx in                                            ");
		strSql.append("                ('6601/01/01/', '6601/01/01/01/', '6601/01/01/01/01/',     ");
		strSql.append("                 '6601/01/01/01/02/', '6601/01/01/02/', '6601/25/01/', '6601/25/03/',    ");
		strSql.append("                 '6601/26/', '6601/27/01/', '6601/27/02/', '6601/28/01/')  ");
		// Only rows whose directionother contains FY01 are taken, and ZC99 is excluded on the next
		// line.
		strSql.append("            and f28 is not null   and directionother  Like '%FY01%'    ");
		strSql.append("            and f05 like '%00' and f12 not in ('ZC99')) A                                          ");
		strSql.append("  Group By Yearmonth,                                                      ");
		strSql.append("           Centercode,                                                     ");
		strSql.append("           Branchcode,                                                     ");
		strSql.append("           Itemcode,                                                       ");
		strSql.append("           itemkind,                                                       ");
		strSql.append("           Articlecode,                                                    ");
		strSql.append("           classcode,                                                      ");
		strSql.append("           riskcode,                                                      ");
		strSql.append("           CarSort,F12,directionidx)                                      ");

		dbpool.insert(strSql.toString());

	}

	/**
	 * 分险种取数
	 * @param dbpool
	 * @param centercode
	 * @param strYearMonth
	 * @throws SQLException
	 * @throws Exception
	 */
	private void drawHourseDataNew(DbPool dbpool, String centercode,
			String strYearMonth) throws SQLException, Exception {
		// 分险种取数
		BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
		StringBuffer strSql = new StringBuffer();
		StringBuffer stringBuffer = new StringBuffer();
		//取到当前机构需要分摊费用的金额
		BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();
		// This string is the condition text passed to BLAccArticleBalance.query. It has no WHERE
		// keyword because query is given only the condition part.
		strSql.append("              centercode = '" + quoteLiteral(centercode) + "'                         ");
		strSql.append("            and  yearmonth = '" + quoteLiteral(strYearMonth) + "'                       ");
		strSql.append("               and Balancedest <>0                                          ");
		strSql.append("            and directionidx in                                            ");
		strSql.append("                ('6601/01/01/', '6601/01/01/01/', '6601/01/01/01/01/',     ");
		strSql.append("                 '6601/01/01/01/02/', '6601/01/01/02/', '6601/25/01/', '6601/25/03/',    ");
		strSql.append("                 '6601/26/', '6601/27/01/', '6601/27/02/', '6601/28/01/')  ");
		strSql.append("            and f28 is not null   ");
		// Only ZC99 rows with f05 ending in 00 are split here by rate. drawHourseDataXS excludes
		// ZC99, so the two methods pick disjoint rows.
		strSql.append("            and f05 like '%00' and   f12 = 'ZC99'                           ");
		blAccArticleBalance.query(strSql.toString());
		DBAccPolicyRate dbAccPolicyRate = new DBAccPolicyRate();
		stringBuffer
				.append("   centercode = '" + quoteLiteral(centercode) + "'                                             ");
		stringBuffer
				.append("  and  yearmonth = '" + quoteLiteral(strYearMonth) + "' and ratekind='1'                                            ");
		List list = dbAccPolicyRate.findByConditionsZC99(dbpool, stringBuffer.toString());
		AccArticleBalanceSchema accArticleBalanceSchema = new AccArticleBalanceSchema();	
		AccPolicyRateNewSchema accPolicyRateNewSchema = new AccPolicyRateNewSchema();
		// One source row per centercode, month and direction that passed the filter. Rows with
		// Balancedest 0 were excluded by the query.
		for(int i=0;i<blAccArticleBalance.getSize();i++){
			accArticleBalanceSchema = blAccArticleBalance
			.getArr(i);
			double balanceSum = 0.0;
			double balance = 0.0;
			double balanceZC00 = 0.0;
			double balanceZC01For31 = 0.0;
			double balanceZC01For32 = 0.0;
			double balanceZC02 = 0.0;
			double balanceZC01For3149 = 0.0;
			double balanceZC00For28 = 0.0;
			
			// BalanceDest is parsed as a double, so a null or non-numeric value throws and stops
			// the whole extract before anything is saved.
			balance = Double
					.parseDouble(accArticleBalanceSchema.getBalanceDest());	
			
			// Only the first rate row is read, and the same rates apply to every source row. If
			// findByConditionsZC99 returns an empty list, get(0) throws and nothing is saved,
			// because saveAll only runs after the loop.
			accPolicyRateNewSchema = (AccPolicyRateNewSchema)list.get(0);
			accPolicyRateNewSchema.getRateZC00();
			double rateZC01For31 = accPolicyRateNewSchema.getRateZC01For31();
			double rateZC01For32 = accPolicyRateNewSchema.getRateZC01For32();
			double rateZC02 = accPolicyRateNewSchema.getRateZC02();
			double rateZC01For3149 = accPolicyRateNewSchema.getRateZC01For3149();
			double rateZC00For28 = accPolicyRateNewSchema.getRateZC00For28();
			
			//按照接口传回来的险种分别提取
				balanceZC01For31 = Str.round(balance * rateZC01For31/100.00, 2);
				balanceZC01For32 = Str.round(balance * rateZC01For32/100.00, 2);
				balanceZC02 = Str.round(balance * rateZC02/100.00, 2);
				balanceZC01For3149 = Str.round(balance * rateZC01For3149/100.00, 2);
				balanceZC00For28 = Str.round(balance * rateZC00For28/100.00, 2);
				// balanceZC00 is the remainder after the five rounded shares are taken off, so the
				// six rows written per source row always add back to the original balance. For
				// example, balance 100.00 at rates 10, 10, 10, 10 and 10 gives five shares of
				// 10.00 and a remainder of 50.00.
				balanceZC00 = balance - balanceZC01For31 - balanceZC01For32 - balanceZC02 -balanceZC01For3149-balanceZC00For28;			
				
				AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema(); 
				schemaTmp.setYearMonth(strYearMonth);
				schemaTmp.setCenterCode(accArticleBalanceSchema.getCenterCode());
				schemaTmp.setBranchCode(accArticleBalanceSchema.getBranchCode());
				schemaTmp.setItemCode(accArticleBalanceSchema.getItemCode());
				schemaTmp.setArticleCode(accArticleBalanceSchema.getF28());	
				schemaTmp.setCarSort("00");
				schemaTmp.setBalanceDest1("0.00");
				schemaTmp.setBalanceDest2("0.00");
				schemaTmp.setBalanceDest4("0.00");
				schemaTmp.setBalanceDest5("0.00");
				schemaTmp.setBalanceDest6("0.00");
				schemaTmp.setFlag("21");
				schemaTmp.setDataFrom("M");
				// Direction is copied unchanged, and the class 28 test in row 4 checks it for
				// 6601/01/.
				schemaTmp.setDirectionidx(accArticleBalanceSchema.getDirectionIdx()); // 借贷
				schemaTmp.setFyType(accArticleBalanceSchema.getF18());

               // Each source row yields exactly six rows, one per k. They go under ZC01, ZC01,
               // ZC02, ZC01, ZC00 and ZC00, and the ZC00 rows come from the 28 share and the
               // remainder.
               for (int k = 0;k<6;k++) {
					if (k == 0) {	
							AccItemArticleBalanceSchema schemaTmp0 = new AccItemArticleBalanceSchema();
							// Each row starts as a copy of schemaTmp's fields through setSchema,
							// so the shared values (month, codes, zero balances, flag 21, source
							// M, direction, fyType) are set once above the loop.
							schemaTmp0.setSchema(schemaTmp);
						    schemaTmp0.setClassCode("31");
							schemaTmp0.setItemKind("21");
							schemaTmp0.setRiskCode("3100");
							schemaTmp0.setBalanceDest3(String.valueOf(balanceZC01For31));				
							schemaTmp0.setArticleCode12("ZC01");
							blAccItemArticleBalance.setArr(schemaTmp0);		
						
					} else if (k == 1) {	
							AccItemArticleBalanceSchema schemaTmp1 = new AccItemArticleBalanceSchema();
							schemaTmp1.setSchema(schemaTmp);
						    schemaTmp1.setClassCode("32");
							schemaTmp1.setItemKind("21");
							schemaTmp1.setRiskCode("3200");
							schemaTmp1.setBalanceDest3(String.valueOf(balanceZC01For32));				
							schemaTmp1.setArticleCode12("ZC01");
							blAccItemArticleBalance.setArr(schemaTmp1);		
						
					} else if (k == 2) {	
							AccItemArticleBalanceSchema schemaTmp2 = new AccItemArticleBalanceSchema();
							schemaTmp2.setSchema(schemaTmp);
						    schemaTmp2.setClassCode("00");
							schemaTmp2.setItemKind("21");
							schemaTmp2.setRiskCode("0000");
							schemaTmp2.setBalanceDest3(String.valueOf(balanceZC02));				
							schemaTmp2.setArticleCode12("ZC02");
							blAccItemArticleBalance.setArr(schemaTmp2);		
						
					}else if (k == 3) {	
							AccItemArticleBalanceSchema schemaTmp3 = new AccItemArticleBalanceSchema();
							schemaTmp3.setSchema(schemaTmp);
						    schemaTmp3.setClassCode("31");
							schemaTmp3.setItemKind("21");
							schemaTmp3.setRiskCode("3149");
							schemaTmp3.setBalanceDest3(String.valueOf(balanceZC01For3149));				
							schemaTmp3.setArticleCode12("ZC01");
							blAccItemArticleBalance.setArr(schemaTmp3);		
						
					}else if (k == 4){
						AccItemArticleBalanceSchema schemaTmp4 = new AccItemArticleBalanceSchema();
						schemaTmp4.setSchema(schemaTmp);						
						// Row 4 uses class 28 and risk 2800 only when fyType is not FY01 and
						// directionidx does not contain 6601/01/. Otherwise the same amount goes
						// to class 00 and risk 0000, so the share is always written and the total
						// still balances.
						if(!"FY01".equals(schemaTmp4.getFyType()) && schemaTmp4.getDirectionidx().indexOf("6601/01/")<=-1){
							// The article code is replaced only for this centercode value and only
							// in the class 28 branch. Every other row keeps F28 from schemaTmp.
							if("0000000000".equals(schemaTmp4.getCenterCode())){
								schemaTmp4.setArticleCode("BM0000002300");
							}
						    schemaTmp4.setClassCode("28");
							schemaTmp4.setItemKind("21");
							schemaTmp4.setRiskCode("2800");
							schemaTmp4.setBalanceDest3(String.valueOf(balanceZC00For28));				
							schemaTmp4.setArticleCode12("ZC00");
						}else{
							schemaTmp4.setClassCode("00");
							schemaTmp4.setItemKind("21");
							schemaTmp4.setRiskCode("0000");
							schemaTmp4.setBalanceDest3(String.valueOf(balanceZC00For28));				
							schemaTmp4.setArticleCode12("ZC00");
						}
						blAccItemArticleBalance.setArr(schemaTmp4);
					}else if (k == 5) {	
							AccItemArticleBalanceSchema schemaTmp5 = new AccItemArticleBalanceSchema();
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
		// All generated rows are written in one call after the loop. If no source row matches,
		// nothing is inserted.
		blAccItemArticleBalance.saveAll(dbpool);
	}	
}
