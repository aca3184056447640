package com.sylarix.account.blsvr;
import com.sylarix.account.schema.AccDepSortSchema;
import com.sylarix.account.schema.AccItemArticleBalanceSchema;
import com.sylarix.account.schema.AccPrpStatClassRateSchema;
import com.sylarix.utiall.blsvr.BLPrpDrisk;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;

public class BLAccItemArticleBalance {
	/**
	   * 按险类统计比例把共保机构的余额分摊到各机构
	   * @param strYearMonth
	   * @throws Exception
	   */
	  private void shareJQXToCarKind(DbPool dbpool, String strYearMonth,String strClassCode,String shareComCode)	  throws Exception {
		  
		  BLAccPrpStatClassRate blAccPrpStatClassRate=new BLAccPrpStatClassRate();
		  blAccPrpStatClassRate.query(" yearmonth = '" + strYearMonth + "'"+ " and businesstype1='1'"
		            + " and comlevel = '0'"+ " and centercode = '"+shareComCode+"'"+ 
		            " and shareClasscode = '"+ strClassCode + "'"+ " and shareFlag = " + "'0'");
		  if (blAccPrpStatClassRate.getSize() == 0) {
		      blAccPrpStatClassRate.query(" yearmonth = '" + strYearMonth + "'"
		                                  + " and businesstype1='1'"
		                                  + " and comlevel = '0'"
		                                  + " and centercode = '0000000000'"
		                                  + " and shareClasscode = '"
		                                  + strClassCode + "'"					   
		                                  + " and shareFlag = " + "'0'"
		                                  );
		  }
		  StringBuffer strSql = new StringBuffer();
		  strSql.append(" select Sum(s.Sumpremiumrate),Sum(s.sumpaidrate) 		");
		  strSql.append(" From   ACCPRPSTATCLASSRATE s                            ");
		  strSql.append(" Where s.yearmonth='" + strYearMonth + "'                ");
		  strSql.append(" And s.shareclasscode='" + strClassCode + "'                 ");
		  strSql.append(" And s.comlevel='0'                                      ");
		  strSql.append(" And s.centercode='" + strClassCode + "'                 ");

		  double dblSumPaidRate = 0;
		  double dblSumPremiumRate = 0;
		  boolean isNotExistPremium = false; //保费率不存在
		  boolean isNotExistPaid = false;    //赔款率不存在
		  ResultSet resultSet = dbpool.executeQuery(strSql.toString()); //执行查询动作	
		  if (resultSet.next()) {
			  if (resultSet.getDouble(1) == 0) isNotExistPremium = true;
			  if (resultSet.getDouble(2) == 0) isNotExistPaid = true;
		  }
		  resultSet.close();
		  strSql.delete(0, strSql.length());
		  strSql.append(" select a.articlecode12,a.flag,a.itemcode,a.directionidx,a.sharecomcode,      ");
		  strSql.append("   sum(a.balancedest3) as balance                     ");
		  strSql.append("   from accitemarticlebalance a        ");
		  strSql.append("  where a.centercode = '" + shareComCode + "'         ");
		  strSql.append("    and a.yearmonth = '" + strYearMonth + "'          ");
		  strSql.append("    and a.riskcode = '" + strClassCode + "'              ");
		  strSql.append("    and a.itemkind ='99'     			 ");
		  strSql.append("  group by a.articlecode12,a.flag,a.itemcode,a.directionidx,a.sharecomcode    ");
		  strSql.append("     having sum(a.balancedest3)<>0	  	     ");
		  strSql.append(" union all					             ");
		  strSql.append(" Select ac.f12,'00' As flag,			  ");
		  strSql.append(" ac.itemcode,ac.directionidx,                  ");
		  strSql.append(" ac.centercode As sharecomcode,                ");
		  strSql.append(" sum(ac.balancedest)From accarticlebalance ac  ");
		  strSql.append(" Where ac.yearmonth='"+strYearMonth+"'     ");
		  strSql.append(" And ac.itemcode='6601'                        ");
		  strSql.append(" And ac.f05='XZ"+strClassCode+"'               ");
		  strSql.append(" And ac.centercode='"+shareComCode+"'      ");
		  strSql.append("  group by ac.f12,ac.itemcode,ac.directionidx,ac.centercode    ");
		  strSql.append("     having sum(ac.balancedest)<>0	  	     ");

		    
		  ResultSet rs = dbpool.executeQuery(strSql.toString()); //执行查询动作	
		  BLAccItemArticleBalance blAccItemArticleBalance=new BLAccItemArticleBalance();
		  if(blAccPrpStatClassRate.getSize()>0) {
		      while (rs.next()) {
			        String strZCFlag = rs.getString(1);
			        String strFlag = rs.getString(2);
			        String strShareComCode = rs.getString("sharecomcode");
			        double dblBalance = rs.getDouble("balance");
			        double dblCenterBalance = 0;
			        for (int i = 0; i < blAccPrpStatClassRate.getSize(); i++) {			          
			          AccPrpStatClassRateSchema AccPrpStatClassRateSchema = blAccPrpStatClassRate.getArr(i);
			          dblSumPremiumRate =   Double.parseDouble(AccPrpStatClassRateSchema.getSumPremiumRate());
			          dblSumPaidRate =   Double.parseDouble(AccPrpStatClassRateSchema.getSumPaidRate());
			          double dblDeptRate = 0;
			          //保费率和赔款率都不存在时取赔款率
			          if (isNotExistPremium && isNotExistPaid) dblDeptRate=dblSumPaidRate;
			          //赔款率不存在时取保费率
			          else if (isNotExistPaid) dblDeptRate=dblSumPremiumRate;
			          else dblDeptRate = Str.round(dblSumPremiumRate / 2 + dblSumPaidRate / 2,4);
			          AccItemArticleBalanceSchema schema = new AccItemArticleBalanceSchema();
			          schema.setYearMonth(strYearMonth);
			          schema.setCenterCode(AccPrpStatClassRateSchema.getCenterCode());
			          schema.setBranchCode(AccPrpStatClassRateSchema.getCenterCode());
			          schema.setClassCode(AccPrpStatClassRateSchema.getClassCode());
			          schema.setRiskCode(AccPrpStatClassRateSchema.getRiskCode());
			          schema.setCarSort(AccPrpStatClassRateSchema.getCarSort());
			          schema.setItemCode(rs.getString("itemcode"));
			          schema.setDirectionidx(rs.getString("directionidx"));
			          schema.setShareComCode(strShareComCode);
			          schema.setComLevel("0");
			          schema.setShareFlag("0");
			          schema.setShareClassCode(strClassCode);
			          schema.setItemKind("98");
			          schema.setFlag(strFlag);
			          schema.setArticleCode("BM" + strShareComCode);
			          schema.setBalanceDest1("0");
			          schema.setBalanceDest2("0");
			          if (i < blAccPrpStatClassRate.getSize() - 1) {
			            dblCenterBalance += Str.round(dblBalance * dblDeptRate, 2);
			            schema.setBalanceDest3(String.valueOf(Str.round(dblBalance *
			                dblDeptRate, 2)));
			          }
			          else {
			            schema.setBalanceDest3(String.valueOf(Str.round(dblBalance -
			                dblCenterBalance, 2)));
			          }
			          schema.setBalanceDest4("0");
			          schema.setBalanceDest5("0");
			          schema.setBalanceDest6("0");
			          schema.setDataFrom("S");
					  schema.setArticleCode12(strZCFlag);				    	  
			          if (Str.round(Double.parseDouble(schema.getBalanceDest3()), 2) != 0) {
			            blAccItemArticleBalance.setArr(schema);
			          }
			        }
			      }
		  }
		rs.close();

		blAccItemArticleBalance.saveAll(dbpool);
	}
	/**
	   * 把共保机构的费用余额分摊到各机构及其部门
	   * @param strYearMonth
	   * @throws Exception
	   */
	private void shareHeadOfficeToComCode(DbPool dbpool, String strYearMonth, int comLevel, String flag, String strClassCode, String shareComCode, String businessType1) throws Exception {
		  
		  StringBuffer strSql = new StringBuffer();
		  String strFlag = "";
		  String strFlag1 = "";
		  String strXflag = "0";
		  String strZCFlag = ""; 
		  if ("1".equals(businessType1)) {
                    strZCFlag="ZC00";
		  }else if("2".equals(businessType1)){
		  	    strZCFlag="ZC01";
		  }else{
			  	strZCFlag = "ZC02";
		  }
		  strSql.append(" select a.centercode, a.flag, a.itemcode,a.directionidx,a.datafrom,fytype,sum(a.balancedest3) as balance  ");
		  strSql.append("   from accitemarticlebalance a                               ");
		  strSql.append("  where a.flag <> '40' 					                     ");
		  strSql.append("    and a.itemkind = '91'                                     ");
		  strSql.append("    and a.shareComcode = '" +shareComCode+ "'                   ");
		  strSql.append("    and a.comLevel = '" +comLevel+ "'                   ");
		  strSql.append("    and a.shareflag = '" +flag+ "'                              ");
		  strSql.append("    and a.articlecode12 = '" +strZCFlag+ "'                 ");
		  strSql.append("    and a.yearmonth = '" +strYearMonth+ "'                  ");
		  strSql.append("    and a.classcode = '" +strClassCode+ "'                  ");
		  strSql.append("  group by a.centercode, a.flag,a.itemcode,a.directionidx,a.datafrom,fytype   ");
		  strSql.append(" having sum(a.balancedest3) <> 0                              ");

		  ResultSet rs = dbpool.executeQuery(strSql.toString()); //执行查询动作
		  String strCenterCode = "";
		  strFlag = "";
		  String itemCode = "";
		  String directionidx = "";
		  String strDataFrom = "";
		  double dblBalance = 0;
		  BLAccDepSort blAccDepSort = new BLAccDepSort();
		  BLAccItemArticleBalance blAccItemArticleBalance=new BLAccItemArticleBalance();
		  if("ZC01".equals(strZCFlag)){
			  while (rs.next()) {
					strCenterCode = rs.getString(1);
					strFlag = rs.getString(2);
					itemCode = rs.getString(3);
					directionidx = rs.getString(4);
					strDataFrom = rs.getString(5);
					dblBalance = rs.getDouble(7);
			        AccItemArticleBalanceSchema schema = new AccItemArticleBalanceSchema();
			        schema.setYearMonth(strYearMonth);
			        schema.setCenterCode(strCenterCode);
			        schema.setBranchCode(strCenterCode);
			        schema.setClassCode(strClassCode);
			        schema.setRiskCode(strClassCode+"00");
			        schema.setCarSort("00");
			        schema.setItemKind("92");
			        schema.setFlag(strFlag);
			        schema.setItemCode(itemCode);
			        schema.setDirectionidx(directionidx);
			        schema.setArticleCode("BM" + strCenterCode);
			        schema.setBalanceDest1(strXflag);
			        schema.setBalanceDest2("0");
			        schema.setBalanceDest3(String.valueOf(Str.round(dblBalance,2)));
			        schema.setBalanceDest4("0");
			        schema.setBalanceDest5("0");
			        schema.setBalanceDest6("0");
			        schema.setDataFrom(strDataFrom);
			        schema.setArticleCode12(strZCFlag);
			        schema.setComLevel(comLevel+"");
			        schema.setShareComCode(shareComCode);
			        schema.setShareFlag(flag);
			        schema.setFyType(rs.getString("fytype"));
			        blAccItemArticleBalance.setArr(schema);
			  }
		  }else{
			  while (rs.next()) {
					strCenterCode = rs.getString(1);
					strFlag = rs.getString(2);
					itemCode = rs.getString(3);
					directionidx = rs.getString(4);
					strDataFrom = rs.getString(5);
					dblBalance = rs.getDouble(7);
					double dblDeptRate = 0;
					double dblCenterBalance = 0;
					blAccDepSort.query("centercode = '"+strCenterCode+"' and yearmonth='"+strYearMonth+"' and classcode<>0");
					   for (int i = 0; i < blAccDepSort.getSize(); i++) {
					          AccDepSortSchema accDepSortSchema = blAccDepSort.getArr(i);
					          dblDeptRate = Double.parseDouble(accDepSortSchema.getClassCode());
					          AccItemArticleBalanceSchema schema = new AccItemArticleBalanceSchema();
					          schema.setYearMonth(strYearMonth);
					          schema.setCenterCode(strCenterCode);
					          schema.setBranchCode(strCenterCode);
					          schema.setClassCode(strClassCode);
					          schema.setRiskCode(strClassCode+"00");
					          schema.setCarSort("00");
					          schema.setItemKind("92");
					          schema.setFlag(strFlag);
					          schema.setItemCode(itemCode);
					          schema.setDirectionidx(directionidx);
					          schema.setArticleCode(accDepSortSchema.getDepArticleCode());
					          schema.setBalanceDest1(strXflag);
					          schema.setBalanceDest2("0");
					          schema.setBalanceDest3(String.valueOf(Str.round(dblBalance * dblDeptRate, 2)));
					          if (i < blAccDepSort.getSize() - 1) {
					            dblCenterBalance += Str.round(dblBalance * dblDeptRate, 2);
					            schema.setBalanceDest3(String.valueOf(Str.round(dblBalance *
					                dblDeptRate, 2)));
					          }
					          else {
					            schema.setBalanceDest3(String.valueOf(Str.round(dblBalance -
					                dblCenterBalance, 2)));
					          }
					          schema.setBalanceDest4("0");
					          schema.setBalanceDest5("0");
					          schema.setBalanceDest6("0");
					          schema.setDataFrom(strDataFrom);
					          schema.setArticleCode12(strZCFlag);
					          schema.setComLevel(comLevel+"");
					          schema.setShareComCode(shareComCode);
					          schema.setShareFlag(flag);
					          schema.setFyType(rs.getString("fytype"));
					          blAccItemArticleBalance.setArr(schema);
					        }
			  }
		  }
		  rs.close();
			blAccItemArticleBalance.saveAll(dbpool);
	}
	/**
	   * 按保单件数比例（无比例时按险种平均）把共保机构的余额分摊到各险种
	   * @param strYearMonth
	   * @throws Exception
	   */
	  private void shareHeadOfficeToRiskElectron(DbPool dbpool, String strYearMonth, int comLevel, String flag, String strClassCode, String shareComCode, String businessType1) throws Exception {
		    BLAccPrpStatClassRate blAccPrpStatClassRate=new BLAccPrpStatClassRate();
		    String strZCFlag = "";
		    if ("1".equals(businessType1)) {
		      strZCFlag="ZC00";
		    }else if("2".equals(businessType1)){
		  	    strZCFlag="ZC01";
		    }else{
		  	    strZCFlag = "ZC02";
		    }
		    String strFlag = "";
		    String strFlag1 = "";
		    String strXflag = "0";
		    blAccPrpStatClassRate.query(" yearmonth = '" + strYearMonth + "'"
		                               + " and businesstype1='"+businessType1+"'"
		                               + " and comlevel = '0'"
		                               +" and centercode = '"+shareComCode+"'" 
		                               +" and shareClasscode = '"+ strClassCode + "'"
		    						   +" and shareFlag = " + "'"+flag+"'"
		                               );

		    StringBuffer strSql = new StringBuffer();

		    strSql.append(" select a.flag,a.itemcode,a.directionidx,a.sharecomcode, fytype,     ");
		    strSql.append("   sum(a.balancedest3) as balance                     ");
		    strSql.append("   from accitemarticlebalance a			 ");
		    strSql.append("  where a.centercode = '" +shareComCode+ "'         ");
		    strSql.append("    and a.articlecode12 = '" +strZCFlag+ "'             ");
		    strSql.append("    and a.flag = '40'      					         ");
		    strSql.append("    and a.comlevel = '" +comLevel+ "'    	         ");
		    strSql.append("    and a.yearmonth = '" +strYearMonth+ "'          ");
		    strSql.append("    and a.classcode = '" +strClassCode+ "'              ");
		    strSql.append("    and a.itemkind = '91'        					 ");
		    strSql.append("  group by a.flag,a.itemcode,a.directionidx,a.sharecomcode ,fytype   ");
		    strSql.append("     having sum(a.balancedest3)<>0	  	     ");
		    ResultSet rs = dbpool.executeQuery(strSql.toString()); //执行查询动作
		    BLAccItemArticleBalance blAccItemArticleBalance=new BLAccItemArticleBalance();
		    if(blAccPrpStatClassRate.getSize()>0) {
		        while (rs.next()) {
		  	        strFlag = rs.getString("flag");
		  	        String strShareComCode = rs.getString("sharecomcode");
		  	        double dblBalance = rs.getDouble("balance");
		  	        double dblCenterBalance = 0;
		  	        for (int i = 0; i < blAccPrpStatClassRate.getSize(); i++) {
		  	          AccPrpStatClassRateSchema AccPrpStatClassRateSchema = blAccPrpStatClassRate.getArr(i);
		  	          double dblPolicyCountRate=   Double.parseDouble(AccPrpStatClassRateSchema.getPolicyCountRate());
		  	          AccItemArticleBalanceSchema schema = new AccItemArticleBalanceSchema();
				      schema.setYearMonth(strYearMonth);
				      schema.setCenterCode(AccPrpStatClassRateSchema.getCenterCode());
				      schema.setBranchCode(AccPrpStatClassRateSchema.getCenterCode());
				      schema.setClassCode(AccPrpStatClassRateSchema.getClassCode());
				      schema.setRiskCode(AccPrpStatClassRateSchema.getRiskCode());
				      schema.setCarSort(AccPrpStatClassRateSchema.getCarSort());
				      schema.setItemCode(rs.getString("itemcode"));
				      schema.setDirectionidx(rs.getString("directionidx"));
				      schema.setShareComCode(strShareComCode);
				      schema.setComLevel(comLevel+"");
				      schema.setShareFlag(flag);
				      schema.setShareClassCode(strClassCode);
				      schema.setItemKind("99");
				      schema.setFlag(strFlag);
				      schema.setArticleCode("BM" + strShareComCode);
				      schema.setBalanceDest1(strXflag);
				      schema.setBalanceDest2("0");
				      if (i < blAccPrpStatClassRate.getSize() - 1) {
				        dblCenterBalance += Str.round(dblBalance * dblPolicyCountRate,2);
				        schema.setBalanceDest3(String.valueOf(Str.round(dblBalance *
				            dblPolicyCountRate, 2)));
				      }else {
				        schema.setBalanceDest3(String.valueOf(Str.round(dblBalance -
				            dblCenterBalance, 2)));
				      }
				      schema.setBalanceDest4("0");
				      schema.setBalanceDest5("0");
				      schema.setBalanceDest6("0");
				      schema.setDataFrom("S");
					  schema.setArticleCode12(strZCFlag);
					  schema.setFyType(rs.getString("fytype"));
						if (Str.round(Double.parseDouble(schema.getBalanceDest3()), 2) != 0) {
						        blAccItemArticleBalance.setArr(schema);
						}
		  	        }
			       }
		    }else{
		        String strRiskSql=null;
		  	    if("00".equals(strClassCode)){
		            strRiskSql=" validstatus='1' and riskcode not in ('YAB0','YAB1')   ";
		        }else{
		            strRiskSql=" validstatus='1' and classcode='"+strClassCode+"' and riskcode not in ('YAB0','YAB1')";
		        }
		        if("ZC01".equals(strZCFlag)){
		            strRiskSql+=" and flag='ZC' and riskcode not in ('YAB0','YAB1') ";
		        }
		        BLPrpDrisk blPrpDrisk=new BLPrpDrisk();
		  	    blPrpDrisk.query(strRiskSql);
		    	int count=blPrpDrisk.getSize();
		        while (rs.next()) {
		            strFlag = rs.getString("flag");
		  	        double dblBalance = rs.getDouble("balance");
		  	        double dblCenterBalance = 0;
		            for(int index=0;index<blPrpDrisk.getSize();index++){
		  	  	        String strRiskCode =blPrpDrisk.getArr(index).getRiskCode();
		  	  	        double dblDeptRate =1.0/Double.parseDouble(count+"");
		  	  	        AccItemArticleBalanceSchema schema = new AccItemArticleBalanceSchema();	
		  	  	        schema.setYearMonth(strYearMonth);
				        schema.setCenterCode(shareComCode);
				        schema.setBranchCode(shareComCode);
				        schema.setClassCode(blPrpDrisk.getArr(index).getClassCode());
				        schema.setRiskCode(strRiskCode);
				        schema.setCarSort("00");
				        schema.setItemCode(rs.getString("itemcode"));
				        schema.setDirectionidx(rs.getString("directionidx"));
				        schema.setShareComCode(rs.getString("shareComCode"));
				        schema.setComLevel(comLevel+"");
				        schema.setShareFlag(flag);
				        schema.setShareClassCode(strClassCode);
				        schema.setItemKind("99");
				        schema.setFlag(strFlag);
				        schema.setArticleCode("BM" + rs.getString("shareComCode"));
				        schema.setBalanceDest1(strXflag);
				        schema.setBalanceDest2("0");
				        if (index < count - 1) {
				          dblCenterBalance += Str.round(dblBalance * dblDeptRate,2);
				          schema.setBalanceDest3(String.valueOf(Str.round(dblBalance *
				              dblDeptRate, 2)));
				        }else {
				          schema.setBalanceDest3(String.valueOf(Str.round(dblBalance -
				              dblCenterBalance, 2)));
				        }
				        schema.setBalanceDest4("0");
				        schema.setBalanceDest5("0");
				        schema.setBalanceDest6("0");
				        schema.setDataFrom("S");
						schema.setArticleCode12(strZCFlag);
						schema.setFyType(rs.getString("fytype"));
						if (Str.round(Double.parseDouble(schema.getBalanceDest3()), 2) != 0) {
						        blAccItemArticleBalance.setArr(schema);
						}
		            }
		        }
		    }
		    rs.close();
			blAccItemArticleBalance.saveAll(dbpool);
		}
}
