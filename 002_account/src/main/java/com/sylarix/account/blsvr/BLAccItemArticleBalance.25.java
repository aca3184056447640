package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccDepConsumeRateSchema;
import com.sylarix.account.schema.AccItemArticleBalanceSchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;

public class BLAccItemArticleBalance {
	private void saveHeadOfficeHourse(DbPool dbpool,String strYearMonth, String strZCFlag) throws Exception{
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
		strSql.append("    \t         where a.yearmonth = '"+strYearMonth+"'      ");
		strSql.append("    \t           and a.itemkind = '21'                     ");
		strSql.append("    \t           and a.flag = '21'                         ");
		strSql.append("    \t           and a.articlecode12 = '"+strZCFlag+"'     ");
		strSql.append("    \t           and a.centercode = '0000000000'           ");
		ResultSet resultSet = dbpool.executeQuery(strSql.toString());
		AccItemArticleBalanceSchema schemaTmp =null;
		BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
		BLAccDepConsumeRate blAccDepConsumeRate = new BLAccDepConsumeRate();
		blAccDepConsumeRate.query(" CenterCode = '0000000000' and YearMonth = '"+strYearMonth+"'");
		double balance = 0.0;
		AccDepConsumeRateSchema accDepConsumeRateSchema = null;
		double rate = 0.0;
		double balanceSum = 0.0;
		while(resultSet.next()){			
			balanceSum = 0.0;
			balance = resultSet.getDouble("BalanceDest3");
			for(int i=0;i<blAccDepConsumeRate.getSize();i++){
				accDepConsumeRateSchema = blAccDepConsumeRate.getArr(i);
				rate = Double.parseDouble(accDepConsumeRateSchema.getOfficeDMSRate());
				
				
				schemaTmp = new AccItemArticleBalanceSchema();
				schemaTmp.setYearMonth(strYearMonth);
				schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
				schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
				schemaTmp.setItemCode(resultSet.getString("ItemCode"));
				schemaTmp.setItemKind("22");
				schemaTmp.setArticleCode(accDepConsumeRateSchema.getDepArticleCode());
				schemaTmp.setClassCode(resultSet.getString("ClassCode"));
				schemaTmp.setRiskCode(resultSet.getString("RiskCode"));
				schemaTmp.setCarSort(resultSet.getString("CarSort"));
				schemaTmp.setBalanceDest1("0.00");
				schemaTmp.setBalanceDest2("0.00");
				// the last department takes the remainder so the shares add up to the balance
				if(i<blAccDepConsumeRate.getSize()-1){
					balanceSum = balanceSum + Str.round(balance*rate, 2);
					schemaTmp.setBalanceDest3(String.valueOf(Str.round(balance*rate, 2)));
				}else{
					schemaTmp.setBalanceDest3(String.valueOf(Str.round(balance-balanceSum, 2)));
				}
				schemaTmp.setBalanceDest4("0.00");
				schemaTmp.setBalanceDest5("0.00");
				schemaTmp.setBalanceDest6("0.00");
				schemaTmp.setFlag(""+resultSet.getString("Flag"));
				schemaTmp.setDataFrom("S");
				schemaTmp.setArticleCode12(strZCFlag);
				blAccItemArticleBalance.setArr(schemaTmp);
			}
		}
		resultSet.close();
		blAccItemArticleBalance.saveAll(dbpool);
	}

	private void saveHeadOfficeHourseCompel(DbPool dbpool,String strYearMonth) throws Exception{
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
		strSql.append("    \t         where a.yearmonth = '"+strYearMonth+"'      ");
		strSql.append("    \t           and a.itemkind = 'A21'                     ");
		strSql.append("    \t           and a.flag = 'A21'                         ");
		strSql.append("    \t           and a.centercode = '0000000000'           ");
		ResultSet resultSet = dbpool.executeQuery(strSql.toString());
		AccItemArticleBalanceSchema schemaTmp =null;
		BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
		BLAccDepConsumeRate blAccDepConsumeRate = new BLAccDepConsumeRate();
		blAccDepConsumeRate.query(" CenterCode = '0000000000' and YearMonth = '"+strYearMonth+"'");
		double balance = 0.0;
		AccDepConsumeRateSchema accDepConsumeRateSchema = null;
		double rate = 0.0;
		double balanceSum = 0.0;
		while(resultSet.next()){			
			balanceSum = 0.0;
			balance = resultSet.getDouble("BalanceDest3");
			for(int i=0;i<blAccDepConsumeRate.getSize();i++){
				accDepConsumeRateSchema = blAccDepConsumeRate.getArr(i);
				rate = Double.parseDouble(accDepConsumeRateSchema.getOfficeDMSRate());
				
				
				schemaTmp = new AccItemArticleBalanceSchema();
				schemaTmp.setYearMonth(strYearMonth);
				schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
				schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
				schemaTmp.setItemCode(resultSet.getString("ItemCode"));
				schemaTmp.setItemKind("A22");
				schemaTmp.setArticleCode(accDepConsumeRateSchema.getDepArticleCode());
				schemaTmp.setClassCode(resultSet.getString("ClassCode"));
				schemaTmp.setRiskCode(resultSet.getString("RiskCode"));
				schemaTmp.setCarSort(resultSet.getString("CarSort"));
				schemaTmp.setBalanceDest1("0.00");
				schemaTmp.setBalanceDest2("0.00");
				// the last department takes the remainder so the shares add up to the balance
				if(i<blAccDepConsumeRate.getSize()-1){
					balanceSum = balanceSum + Str.round(balance*rate, 2);
					schemaTmp.setBalanceDest3(String.valueOf(Str.round(balance*rate, 2)));
				}else{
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
		
	
}
