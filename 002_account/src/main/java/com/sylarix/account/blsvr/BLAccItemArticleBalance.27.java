package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccDepConsumeRateSchema;
import com.sylarix.account.schema.AccItemArticleBalanceSchema;
import com.sylarix.account.schema.AccPrpStatBranchRateSchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;

public class BLAccItemArticleBalance {
	
	/**
	 * 摘要 :按部门费用比例拆分总公司车险项目31余额，生成项目32数据
	 * 
	 * */
	private void saveHeadOfficeCar( DbPool dbpool, String  strYearMonth,String strZCFlag) throws Exception	{
		StringBuffer strSql=new StringBuffer();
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
		strSql.append("    \t           and a.itemkind = '31'                     ");
		strSql.append("    \t           and a.flag = '31'                         ");
		strSql.append("    \t           and a.articlecode12 = '"+strZCFlag+"'     ");
		strSql.append("    \t           and a.centercode = '0000000000'           ");
		ResultSet  resultSet=dbpool.executeQuery(strSql.toString());
		BLAccItemArticleBalance blAccItemArticleBalance=new BLAccItemArticleBalance();
		BLAccDepConsumeRate blAccDepConsumeRate =new BLAccDepConsumeRate();          
		blAccDepConsumeRate.query(" CenterCode = '0000000000' and YearMonth = '"
		                        	+ strYearMonth + "'");
		double balance=0;
			
		while(resultSet.next())		{   
			double balanceSum=0;
			balance=resultSet.getDouble("BalanceDest3");
	  		for (int i = 0; i < blAccDepConsumeRate.getSize(); i++) {
	  			AccDepConsumeRateSchema accDepConsumeRateSchema = blAccDepConsumeRate.getArr(i);
	  			double rate =Double.parseDouble(accDepConsumeRateSchema.getOfficeDMSRate());
	    	      
				AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
				schemaTmp.setYearMonth(strYearMonth);
				schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
				schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
				schemaTmp.setItemCode(resultSet.getString("ItemCode"));
				schemaTmp.setItemKind("32");
				schemaTmp.setArticleCode(accDepConsumeRateSchema.getDepArticleCode());
				schemaTmp.setClassCode(resultSet.getString("ClassCode"));
				schemaTmp.setRiskCode(resultSet.getString("RiskCode"));
				schemaTmp.setCarSort(resultSet.getString("CarSort"));
				schemaTmp.setBalanceDest1("0.00");
				schemaTmp.setBalanceDest2("0.00");
	    	      
				if (i < blAccDepConsumeRate.getSize() - 1) {
					balanceSum=balanceSum+ Str.round(balance * rate, 2);
					schemaTmp.setBalanceDest3(String.valueOf(Str.round(balance * rate, 2)));
		      	}	          	
				else
				{
					schemaTmp.setBalanceDest3(String.valueOf(Str.round(balance-balanceSum, 2)));          	
				}
				schemaTmp.setBalanceDest4("0.00");
				schemaTmp.setBalanceDest5("0.00");
				schemaTmp.setBalanceDest6("0.00");
				schemaTmp.setFlag("" + resultSet.getString("Flag"));
		   	    schemaTmp.setDataFrom("S");
		   	    schemaTmp.setArticleCode12(strZCFlag);
		   	    blAccItemArticleBalance.setArr(schemaTmp);
		  	}
	     }
		 resultSet.close();
		 blAccItemArticleBalance.saveAll(dbpool);
	 
	 
	     }
	/**
	 * 摘要 :按部门费用比例拆分总公司车险项目A31余额，生成项目A32数据
	 * 
	 * */
	
	private void saveHeadOfficeCarCompel( DbPool dbpool, String  strYearMonth) throws Exception	{
		StringBuffer strSql=new StringBuffer();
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
		strSql.append("    \t           and a.itemkind = 'A31'                     ");
		strSql.append("    \t           and a.flag = 'A31'                         ");
		strSql.append("    \t           and a.centercode = '0000000000'           ");
		ResultSet  resultSet=dbpool.executeQuery(strSql.toString());
		BLAccItemArticleBalance blAccItemArticleBalance=new BLAccItemArticleBalance();
	    BLAccDepConsumeRate blAccDepConsumeRate =new BLAccDepConsumeRate();
	    blAccDepConsumeRate.query(" CenterCode = '0000000000' and YearMonth = '"
	                        	+ strYearMonth + "'");
	    double balance=0;
			
			while(resultSet.next()){   
				double balanceSum=0;
				balance=resultSet.getDouble("BalanceDest3");
	  			for (int i = 0; i < blAccDepConsumeRate.getSize(); i++) {
	  				AccDepConsumeRateSchema accDepConsumeRateSchema = blAccDepConsumeRate.getArr(i);
	  				double rate =Double.parseDouble( accDepConsumeRateSchema.getOfficeDMSRate());
	    	      
	    	      AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
	    	      schemaTmp.setYearMonth(strYearMonth);
	    	      schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
	    	      schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
	    	      schemaTmp.setItemCode(resultSet.getString("ItemCode"));
	    	      schemaTmp.setItemKind("A32");
	    	      schemaTmp.setArticleCode(accDepConsumeRateSchema.getDepArticleCode());
	    	      schemaTmp.setClassCode(resultSet.getString("ClassCode"));
	    	      schemaTmp.setRiskCode(resultSet.getString("RiskCode"));
	    	      schemaTmp.setCarSort(resultSet.getString("CarSort"));
	    	      schemaTmp.setBalanceDest1("0.00");
	    	      schemaTmp.setBalanceDest2("0.00");
	    	      if (i < blAccDepConsumeRate.getSize() - 1) {
	    	      	balanceSum=balanceSum+ Str.round(balance * rate, 2);
	    	      	schemaTmp.setBalanceDest3(String.valueOf(Str.round(balance * rate, 2)));
	    	      }
	    	      else
	    	      {
	    	      	schemaTmp.setBalanceDest3(String.valueOf(Str.round(balance-balanceSum, 2)));
	    	      	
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
			blAccItemArticleBalance.saveAll(dbpool);

	}
	
	/**
	 * 摘要 :按机构保单件数比例分摊总公司项目40余额。
	 * 
	 * */
	private void saveHeadOfficeElectron( DbPool dbpool, String  strYearMonth) throws Exception	{
		StringBuffer strSql=new StringBuffer();
		double dblBalance=0;
		strSql.append(" select sum(a.balancedest3) as balance       ");
		strSql.append("   from accitemarticlebalance a              ");
		strSql.append("  where a.centercode = '0000000000'          ");
		strSql.append("    and a.yearmonth = '"+strYearMonth+"' ");
		strSql.append("    and a.itemkind = '40'                    ");
		strSql.append("    and a.flag = '40'                        ");
		strSql.append(" having sum(a.balancedest3) <> 0             ");
		ResultSet  rs=dbpool.executeQuery(strSql.toString());
		if(rs.next())
		{
			dblBalance=rs.getDouble(1);
		}
		rs.close();
		double dblCenterBalance=0;
		BLAccPrpStatBranchRate blAccPrpStatBranchRate= new BLAccPrpStatBranchRate();
		blAccPrpStatBranchRate.query("flag='1' and yearmonth = '"+strYearMonth+"'");
		BLAccItemArticleBalance blAccItemArticleBalance=new BLAccItemArticleBalance();
		for(int i=0;i<blAccPrpStatBranchRate.getSize();i++)
		{
			AccPrpStatBranchRateSchema branchRateSchema=blAccPrpStatBranchRate.getArr(i);
			double dblPolicyCountRate=Double.parseDouble(branchRateSchema.getPolicyCountRate());
			AccItemArticleBalanceSchema balanceSchema =  new AccItemArticleBalanceSchema();
			balanceSchema.setYearMonth(strYearMonth);
			balanceSchema.setCenterCode(branchRateSchema.getCenterCode());
			balanceSchema.setBranchCode(branchRateSchema.getCenterCode());
			balanceSchema.setItemCode("6601");
			balanceSchema.setItemKind("91");
			balanceSchema.setFlag("40");
			balanceSchema.setArticleCode("BM"+branchRateSchema.getCenterCode());
			balanceSchema.setClassCode("00");
			balanceSchema.setRiskCode("0000");
			balanceSchema.setCarSort("00");
			balanceSchema.setBalanceDest1("0");
			balanceSchema.setBalanceDest2("0");
			
			if(i<blAccPrpStatBranchRate.getSize()-1)
			{
				dblCenterBalance=dblCenterBalance+ Str.round(dblBalance * dblPolicyCountRate, 2);
				balanceSchema.setBalanceDest3(String.valueOf(Str.round(dblBalance * dblPolicyCountRate, 2)));
			}else
			{
				balanceSchema.setBalanceDest3(String.valueOf(Str.round(dblBalance-dblCenterBalance, 2)));
			}
			balanceSchema.setBalanceDest4("0");
			balanceSchema.setBalanceDest5("0");
			balanceSchema.setBalanceDest6("0");
			balanceSchema.setDataFrom("S");
			blAccItemArticleBalance.setArr(balanceSchema);
		}
		blAccItemArticleBalance.saveAll(dbpool);

	}
	
	/**
	 * 摘要 :按机构保单件数比例分摊总公司项目40余额（按articlecode12区分）。
	 * 
	 * */
	private void saveHeadOfficeElectron( DbPool dbpool, String  strYearMonth,String strZCFlag) throws Exception	{
		StringBuffer strSql=new StringBuffer();
		double dblBalance=0;
		strSql.append(" select sum(a.balancedest3) as balance       ");
		strSql.append("   from accitemarticlebalance a              ");
		strSql.append("  where a.centercode = '0000000000'          ");
		strSql.append("    and a.yearmonth = '"+strYearMonth+"' ");
		strSql.append("    and a.itemkind = '40'                    ");
		strSql.append("    and a.flag = '40'                        ");
		strSql.append("    and a.articlecode12 = '"+strZCFlag+"'    ");
		strSql.append(" having sum(a.balancedest3) <> 0             ");
		ResultSet  rs=dbpool.executeQuery(strSql.toString());
		if(rs.next())
		{
			dblBalance=rs.getDouble(1);
		}
		rs.close();
		double dblCenterBalance=0;
		BLAccPrpStatBranchRate blAccPrpStatBranchRate= new BLAccPrpStatBranchRate();
		blAccPrpStatBranchRate.query("flag='1' and yearmonth = '"+strYearMonth+"'");
		BLAccItemArticleBalance blAccItemArticleBalance=new BLAccItemArticleBalance();
		for(int i=0;i<blAccPrpStatBranchRate.getSize();i++)
		{
			AccPrpStatBranchRateSchema branchRateSchema=blAccPrpStatBranchRate.getArr(i);
			double dblPolicyCountRate=Double.parseDouble(branchRateSchema.getPolicyCountRate());
			AccItemArticleBalanceSchema balanceSchema =  new AccItemArticleBalanceSchema();
			balanceSchema.setYearMonth(strYearMonth);
			balanceSchema.setCenterCode(branchRateSchema.getCenterCode());
			balanceSchema.setBranchCode(branchRateSchema.getCenterCode());
			balanceSchema.setItemCode("6601");
			balanceSchema.setItemKind("91");
			balanceSchema.setFlag("40");
			balanceSchema.setArticleCode("BM"+branchRateSchema.getCenterCode());
			balanceSchema.setClassCode("00");
			balanceSchema.setRiskCode("0000");
			balanceSchema.setCarSort("00");
			balanceSchema.setBalanceDest1("0");
			balanceSchema.setBalanceDest2("0");
			
			if(i<blAccPrpStatBranchRate.getSize()-1)
			{
				dblCenterBalance=dblCenterBalance+ Str.round(dblBalance * dblPolicyCountRate, 2);
				balanceSchema.setBalanceDest3(String.valueOf(Str.round(dblBalance * dblPolicyCountRate, 2)));
			}else
			{
				balanceSchema.setBalanceDest3(String.valueOf(Str.round(dblBalance-dblCenterBalance, 2)));
			}
			balanceSchema.setBalanceDest4("0");
			balanceSchema.setBalanceDest5("0");
			balanceSchema.setBalanceDest6("0");
			balanceSchema.setDataFrom("S");
			balanceSchema.setArticleCode12(strZCFlag);
	        blAccItemArticleBalance.setArr(balanceSchema);
		}
		blAccItemArticleBalance.saveAll(dbpool);

	}
	
	/**
	 * 摘要 :按机构保单件数比例分摊指定科目的总公司项目40余额。
	 * 
	 * */
	
	private void saveHeadOfficeAgriElectron( DbPool dbpool, String  strYearMonth,String strZCFlag,String flag,String strBM) throws Exception	{
		StringBuffer strSql=new StringBuffer();
		double dblBalance=0;
		String strBusinessType1="";
		String strFlag="";
		String strXflag="0";
		strSql.append(" select sum(a.balancedest3) as balance       ");
		strSql.append("   from accitemarticlebalance a              ");
		strSql.append("  where a.centercode = '0000000000'          ");
		strSql.append("    and a.yearmonth = '"+strYearMonth+"' ");
		strSql.append("    and a.itemkind = '40'                    ");
		strSql.append("    and a.flag = '40'                        ");
		strSql.append("    and a.articlecode = '"+strBM+"'       ");
		strSql.append("    and a.classcode = '"+flag+"'          ");
		strSql.append("    and a.articlecode12 = '"+strZCFlag+"'    ");
		strSql.append(" having sum(a.balancedest3) <> 0             ");
		ResultSet  rs=dbpool.executeQuery(strSql.toString());
		if(rs.next())
		{
			dblBalance=rs.getDouble(1);
		}
		rs.close();
		double dblCenterBalance=0;
		BLAccPrpStatBranchRate blAccPrpStatBranchRate= new BLAccPrpStatBranchRate();
		if("ZC00".equals(strZCFlag))
		{
			strBusinessType1="1";
		}else if("ZC01".equals(strZCFlag))
		{
			strBusinessType1="2";
		}else
		{
			strBusinessType1="3";
		}
		blAccPrpStatBranchRate.query("flag='1' and yearmonth = '"+strYearMonth+"'"+" and  businesstype1='"+strBusinessType1+"'");
		BLAccItemArticleBalance blAccItemArticleBalance=new BLAccItemArticleBalance();
		for(int i=0;i<blAccPrpStatBranchRate.getSize();i++)
		{
			AccPrpStatBranchRateSchema branchRateSchema=blAccPrpStatBranchRate.getArr(i);
			double dblPolicyCountRate=Double.parseDouble(branchRateSchema.getPolicyCountRate());
			AccItemArticleBalanceSchema balanceSchema =  new AccItemArticleBalanceSchema();
			balanceSchema.setYearMonth(strYearMonth);
			balanceSchema.setCenterCode(branchRateSchema.getCenterCode());
			balanceSchema.setBranchCode(branchRateSchema.getCenterCode());
			balanceSchema.setItemCode("6601");
			balanceSchema.setItemKind("91");
			balanceSchema.setFlag("40");
			balanceSchema.setArticleCode("BM"+branchRateSchema.getCenterCode());
			balanceSchema.setClassCode(flag);
			balanceSchema.setRiskCode("0000");
			balanceSchema.setCarSort("00");
			balanceSchema.setBalanceDest1(strXflag);
			balanceSchema.setBalanceDest2("0");
			
			if(i<blAccPrpStatBranchRate.getSize()-1)
			{
				dblCenterBalance=dblCenterBalance+ Str.round(dblBalance * dblPolicyCountRate, 2);
				balanceSchema.setBalanceDest3(String.valueOf(Str.round(dblBalance * dblPolicyCountRate, 2)));
			}else
			{
				balanceSchema.setBalanceDest3(String.valueOf(Str.round(dblBalance-dblCenterBalance, 2)));
			}
			balanceSchema.setBalanceDest4("0");
			balanceSchema.setBalanceDest5("0");
			balanceSchema.setBalanceDest6("0");
			balanceSchema.setDataFrom("S");
			balanceSchema.setArticleCode12(strZCFlag);
	        blAccItemArticleBalance.setArr(balanceSchema);
		}
		blAccItemArticleBalance.saveAll(dbpool);
		     
	}
	
	/**
	 * 摘要 :按机构保单件数比例分摊除指定科目外的总公司项目40余额。
	 * 
	 * */
	
	private void saveHeadOfficeComElectron( DbPool dbpool, String  strYearMonth,String strZCFlag,String flag,String strBM) throws Exception	{
		StringBuffer strSql=new StringBuffer();
		double dblBalance=0;
		String strBusinessType1="";
		String strXflag="0";
		strSql.append(" select sum(a.balancedest3) as balance       ");
		strSql.append("   from accitemarticlebalance a              ");
		strSql.append("  where a.centercode = '0000000000'          ");
		strSql.append("    and a.yearmonth = '"+strYearMonth+"' ");
		strSql.append("    and a.itemkind = '40'                    ");
		strSql.append("    and a.flag = '40'                        ");
		strSql.append("    and a.articlecode not in  ("+strBM+")    ");
		strSql.append("    and a.classcode = '"+flag+"'             ");
		strSql.append("    and a.articlecode12 = '"+strZCFlag+"'    ");
		strSql.append(" having sum(a.balancedest3) <> 0             ");
		ResultSet  rs=dbpool.executeQuery(strSql.toString());
		if(rs.next())
		{
			dblBalance=rs.getDouble(1);
		}
		rs.close();
		double dblCenterBalance=0;
		BLAccPrpStatBranchRate blAccPrpStatBranchRate= new BLAccPrpStatBranchRate();
		if("ZC00".equals(strZCFlag))
		{
			strBusinessType1="1";
		}else if("ZC01".equals(strZCFlag))
		{
			strBusinessType1="2";
		}else
		{
			strBusinessType1="3";
		}
		blAccPrpStatBranchRate.query("flag='1' and yearmonth = '"+strYearMonth+"'"+" and  businesstype1='"+strBusinessType1+"'");
		BLAccItemArticleBalance blAccItemArticleBalance=new BLAccItemArticleBalance();
		for(int i=0;i<blAccPrpStatBranchRate.getSize();i++)
		{
			AccPrpStatBranchRateSchema branchRateSchema=blAccPrpStatBranchRate.getArr(i);
			double dblPolicyCountRate=Double.parseDouble(branchRateSchema.getPolicyCountRate());
			AccItemArticleBalanceSchema balanceSchema =  new AccItemArticleBalanceSchema();
		  	balanceSchema.setYearMonth(strYearMonth);
			balanceSchema.setCenterCode(branchRateSchema.getCenterCode());
			balanceSchema.setBranchCode(branchRateSchema.getCenterCode());
			balanceSchema.setItemCode("6601");
			balanceSchema.setItemKind("91");
			balanceSchema.setFlag("40");
			balanceSchema.setArticleCode("BM"+branchRateSchema.getCenterCode());
			balanceSchema.setClassCode(flag);
			balanceSchema.setRiskCode("0000");
			balanceSchema.setCarSort("00");
			balanceSchema.setBalanceDest1(strXflag);
			balanceSchema.setBalanceDest2("0");
			
			if(i<blAccPrpStatBranchRate.getSize()-1)
			{
				dblCenterBalance=dblCenterBalance+ Str.round(dblBalance * dblPolicyCountRate, 2);
				balanceSchema.setBalanceDest3(String.valueOf(Str.round(dblBalance * dblPolicyCountRate, 2)));
		  	}else
			{
				balanceSchema.setBalanceDest3(String.valueOf(Str.round(dblBalance-dblCenterBalance, 2)));
			}
			balanceSchema.setBalanceDest4("0");
			balanceSchema.setBalanceDest5("0");
			balanceSchema.setBalanceDest6("0");
			balanceSchema.setDataFrom("S");
			balanceSchema.setArticleCode12(strZCFlag);
	   		blAccItemArticleBalance.setArr(balanceSchema);
		}
		blAccItemArticleBalance.saveAll(dbpool);
		      
	}
}
