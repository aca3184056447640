package com.sylarix.account.blsvr;
import com.sylarix.account.schema.AccDmiddleSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;

public class BLAccDmiddle {

	public void getLAJSByClass(DbPool dbpool, String iStartDate,String iEndDate,String yearMonth) throws Exception {
		dbpool.delete("Delete from accDmiddle where itemcode='LAJS_XL' and yearmonth='"+yearMonth+"'");

		String sqlStatement = "";
		String DBType = SysConfig.getProperty("DBTYPE");		
		if(DBType.equals("DB2")){
			sqlStatement = 
				"SELECT Lcm.comcode AS ComCode, classcode,Count(*) lajs"
				+ " FROM  prpLclaim lcm left outer join prpCitemCar cc on lcm.PolicyNo=cc.PolicyNo"
				+ " left outer join statcomcodemapping scm on lcm.comcode = scm.cciccomcode"
				+ " WHERE   lcm.riskcode  not in  ('0507','0577','0587')  "
				+ " AND lcm.EndCaseDate BETWEEN '" + iStartDate + "' "
				+ " AND '" + iEndDate + "' "
				+ " AND (lcm.canceldate is null OR lcm.canceldate > '"+ iEndDate + "')"
				+ " GROUP BY Lcm.comcode,Lcm.classcode ";
		}else{
			sqlStatement = 
				"SELECT Lcm.comcode AS ComCode, classcode," +
				"Lcm.Riskcode,decode(lcm.businesstype1,'00',1,'01',2,'02',3) as businessflag,Count(*) lajs"
				+ " FROM  prpLclaim lcm,prpCitemCar cc,statcomcodemapping scm  WHERE lcm.PolicyNo=cc.PolicyNo(+) "
				+ " AND lcm.riskcode not in  ('0507','0577','0587')  "
				+ " AND lcm.comcode = scm.cciccomcode(+)"
				+ " AND lcm.EndCaseDate BETWEEN '" + iStartDate + "' "
				+ " AND '" + iEndDate + "' "
				+ " AND (lcm.canceldate is null OR lcm.canceldate > '"+ iEndDate + "')"
				+ " GROUP BY Lcm.comcode,Lcm.classcode,Lcm.riskcode,decode(lcm.businesstype1,'00',1,'01',2,'02',3) ";
		}		
		//查询本次报案损失次数
		ResultSet tQuerySet =dbpool.query(sqlStatement);
		AccDmiddleSchema tAccDmiddleSchema = null;

		while(tQuerySet.next()){
			tAccDmiddleSchema = new AccDmiddleSchema();
			tAccDmiddleSchema.setYearMonth(yearMonth);
			tAccDmiddleSchema.setComCode(tQuerySet.getString("comcode"));
			tAccDmiddleSchema.setClassCode(tQuerySet.getString("classcode"));
			tAccDmiddleSchema.setRiskCode(tQuerySet.getString("riskcode"));
			tAccDmiddleSchema.setUsenaturecode(tQuerySet.getString("businessflag"));
			
			tAccDmiddleSchema.setPolicyCount(0);
			tAccDmiddleSchema.setSumPremium(0);
			tAccDmiddleSchema.setClaimCount(Integer.parseInt(tQuerySet.getString("lajs")));
			tAccDmiddleSchema.setEndCasePaid(0);
			tAccDmiddleSchema.setFciPremium(0);
			tAccDmiddleSchema.setFcoPremium(0);
			tAccDmiddleSchema.setLevels(1);
			
			String BranchCode = new com.sylarix.utiall.blsvr.BLPrpDcompany().getAccountUnit(tAccDmiddleSchema.getComCode());
			String CenterCode =new com.sylarix.utiall.blsvr.BLPrpDcompany().getCenterCode(tAccDmiddleSchema.getComCode());
			tAccDmiddleSchema.setBranchCode(BranchCode);
			tAccDmiddleSchema.setCenterCode(CenterCode);
			tAccDmiddleSchema.setItemCode("LAJS_XL");
			tAccDmiddleSchema.setCarkindcode("");
			setArr(tAccDmiddleSchema);
		}
		tQuerySet.close();
	}
	
	public void getLAJSByClass(DbPool dbpool, String iStartDate,String iEndDate,String yearMonth,String strClassCondition, int comLevel,String flag) throws Exception {
		dbpool.delete("Delete from accDmiddle where itemcode='LAJS_XL' and yearmonth='"+yearMonth+"'" 
				+ " and YearMonth='" + yearMonth + "'"
				+ " and comlevel='" + comLevel +"'"
				+ " and shareflag='" + flag +"'"
				+ " and shareclasscode='" + strClassCondition+ "'" );

		String sqlStatement = "";
		String DBType = SysConfig.getProperty("DBTYPE");		
		if(DBType.equals("DB2")){
			sqlStatement = 
				"SELECT Lcm.comcode AS ComCode, classcode,Count(*) lajs"
				+ " FROM  prpLclaim lcm left outer join prpCitemCar cc on lcm.PolicyNo=cc.PolicyNo"
				+ " left outer join statcomcodemapping scm on lcm.comcode = scm.cciccomcode"
				+ " WHERE   lcm.riskcode  not in  ('0507','0577','0587')  "
				+ " AND lcm.EndCaseDate BETWEEN '" + iStartDate + "' "
				+ " AND '" + iEndDate + "' "
				+ " AND (lcm.canceldate is null OR lcm.canceldate > '"+ iEndDate + "')"
				+ " GROUP BY Lcm.comcode,Lcm.classcode ";
		}else{
			sqlStatement = 
				"SELECT Lcm.comcode AS ComCode, classcode,Lcm.Riskcode,decode(lcm.businesstype1,'00',1,'01',2,'02',3) as businessflag, y.shareCentercode as shareComCode,r.carkindCode,r.usenaturecode,Count(*) lajs"
					+ " FROM  prpLclaim lcm,prpCitemCar r,accdsharecompany y "
					+ " WHERE lcm.PolicyNo=r.PolicyNo(+) "
					+ " AND lcm.comcode = y.comcode"
					+ " and lcm.riskcode not in ('YAB0','YAB1') "
					+ " AND (lcm.canceldate is null OR lcm.canceldate > '"
					+ iEndDate + "')"
					+ " and y.yearmonth = '" + yearMonth + "'"
					+ " and y.comlevel = '" + comLevel +"'"
					+ " and y.shareflag = '" + flag +"'"
					+ " AND lcm.EndCaseDate BETWEEN '" + iStartDate + "' "
					+ " AND '" + iEndDate + "' ";
						if("00".equals(strClassCondition)){
			            }else{
			            	sqlStatement += " AND lcm.ClassCode = '" + strClassCondition + "' ";		            		
			            }
			            if("00".equals(strClassCondition)){
			            	sqlStatement +=" GROUP BY Lcm.comcode,Lcm.classcode,Lcm.riskcode,decode(lcm.businesstype1,'00',1,'01',2,'02',3), y.shareCentercode,r.carkindCode,r.usenaturecode"; 		            	
			            }else{
			            	sqlStatement +=" GROUP BY Lcm.comcode,Lcm.classcode,Lcm.riskcode,decode(lcm.businesstype1,'00',1,'01',2,'02',3), y.shareCentercode,r.carkindCode,r.usenaturecode";
			            }
		}		
		//查询本次报案损失次数
		ResultSet tQuerySet =dbpool.query(sqlStatement);
		AccDmiddleSchema tAccDmiddleSchema = null;
		while(tQuerySet.next()){
			tAccDmiddleSchema = new AccDmiddleSchema();
			tAccDmiddleSchema.setYearMonth(yearMonth);
			tAccDmiddleSchema.setComCode(tQuerySet.getString("comcode"));
			tAccDmiddleSchema.setClassCode(tQuerySet.getString("classcode"));
			tAccDmiddleSchema.setRiskCode(tQuerySet.getString("riskcode"));
			tAccDmiddleSchema.setUsenaturecode(tQuerySet.getString("usenaturecode"));
			tAccDmiddleSchema.setBusinessflag(tQuerySet.getString("businessflag"));
			
			tAccDmiddleSchema.setPolicyCount(0);
			tAccDmiddleSchema.setSumPremium(0);
			tAccDmiddleSchema.setClaimCount(Integer.parseInt(tQuerySet.getString("lajs")));
			tAccDmiddleSchema.setEndCasePaid(0);
			tAccDmiddleSchema.setFciPremium(0);
			tAccDmiddleSchema.setFcoPremium(0);
			tAccDmiddleSchema.setLevels(1);
			
			String BranchCode = new com.sylarix.utiall.blsvr.BLPrpDcompany().getAccountUnit(tAccDmiddleSchema.getComCode());
			String CenterCode =new com.sylarix.utiall.blsvr.BLPrpDcompany().getCenterCode(tAccDmiddleSchema.getComCode());
			tAccDmiddleSchema.setBranchCode(BranchCode);
			tAccDmiddleSchema.setCenterCode(CenterCode);
			tAccDmiddleSchema.setItemCode("LAJS_XL");
			tAccDmiddleSchema.setCarkindcode(tQuerySet.getString("carkindcode"));
			tAccDmiddleSchema.setComLevel(comLevel+"");
			tAccDmiddleSchema.setShareComCode(tQuerySet.getString("shareComcode"));
			tAccDmiddleSchema.setShearClassCode(strClassCondition);
			tAccDmiddleSchema.setShareFlag(flag);
			setArr(tAccDmiddleSchema);
		}
		tQuerySet.close();
	}
	
	public void getLAJSByClassCode(DbPool dbpool, String iStartDate,String iEndDate,String yearMonth,String strClassCondition)
	throws Exception {
		dbpool.delete("Delete from accDmiddle where itemcode='LAJS_XL' and yearmonth='"+yearMonth+"'");

		String sqlStatement = "";
		String DBType = SysConfig.getProperty("DBTYPE");		
		if(DBType.equals("DB2")){
			sqlStatement = 
				"SELECT Lcm.comcode AS ComCode, classcode,Count(*) lajs"
				+ " FROM  prpLclaim lcm left outer join prpCitemCar cc on lcm.PolicyNo=cc.PolicyNo"
				+ " left outer join statcomcodemapping scm on lcm.comcode = scm.cciccomcode"
				+ " WHERE   lcm.riskcode  not in  ('0507','0577','0587')  "
				+ " AND lcm.EndCaseDate BETWEEN '" + iStartDate + "' "
				+ " AND '" + iEndDate + "' "
				+ " AND (lcm.canceldate is null OR lcm.canceldate > '"+ iEndDate + "')"
				+ " GROUP BY Lcm.comcode,Lcm.classcode ";
		}else{
			sqlStatement = 
				"SELECT Lcm.comcode AS ComCode, classcode," +
				"decode(lcm.businesstype1,'00',1,'01',2,'02',3) as businessflag,Count(*) lajs"
				+ " FROM  prpLclaim lcm,prpCitemCar cc,statcomcodemapping scm  WHERE lcm.PolicyNo=cc.PolicyNo(+) "
				+ " AND lcm.classcode "
				+ " in  ("
				+ strClassCondition
				+ ")  "
				+ " AND lcm.comcode = scm.cciccomcode(+)"
				+ " AND lcm.EndCaseDate BETWEEN '" + iStartDate + "' "
				+ " AND '" + iEndDate + "' "
				+ " AND (lcm.canceldate is null OR lcm.canceldate > '"+ iEndDate + "')"
				+ " GROUP BY Lcm.comcode,Lcm.classcode,decode(lcm.businesstype1,'00',1,'01',2,'02',3) ";
		}
		System.err.println("**********各险类的立案件数************"+sqlStatement);		
		//查询本次报案损失次数
		ResultSet tQuerySet =dbpool.query(sqlStatement);
		AccDmiddleSchema tAccDmiddleSchema = null;
		while(tQuerySet.next()){
			tAccDmiddleSchema = new AccDmiddleSchema();
			tAccDmiddleSchema.setYearMonth(yearMonth);
			tAccDmiddleSchema.setComCode(tQuerySet.getString("comcode"));
			tAccDmiddleSchema.setClassCode(tQuerySet.getString("classcode"));
			tAccDmiddleSchema.setRiskCode("0000");
			tAccDmiddleSchema.setUsenaturecode(tQuerySet.getString("businessflag"));
			
			tAccDmiddleSchema.setPolicyCount(0);
			tAccDmiddleSchema.setSumPremium(0);
			tAccDmiddleSchema.setClaimCount(Integer.parseInt(tQuerySet.getString("lajs")));
			tAccDmiddleSchema.setEndCasePaid(0);
			tAccDmiddleSchema.setFciPremium(0);
			tAccDmiddleSchema.setFcoPremium(0);
			tAccDmiddleSchema.setLevels(1);
			
			String BranchCode = new com.sylarix.utiall.blsvr.BLPrpDcompany().getAccountUnit(tAccDmiddleSchema.getComCode());
			String CenterCode =new com.sylarix.utiall.blsvr.BLPrpDcompany().getCenterCode(tAccDmiddleSchema.getComCode());
			tAccDmiddleSchema.setBranchCode(BranchCode);
			tAccDmiddleSchema.setCenterCode(CenterCode);
			tAccDmiddleSchema.setItemCode("LAJS_XL");
			tAccDmiddleSchema.setCarkindcode("");
			setArr(tAccDmiddleSchema);
		}
		tQuerySet.close();
	}

	public void getLAJSByJQXSUM(DbPool dbpool, String iStartDate,String iEndDate,String yearMonth)
	throws Exception {
		String sqlDel = "Delete from accDmiddle where ItemCode='LAJS_JQX' and YearMonth='" + yearMonth + "'";
		dbpool.delete(sqlDel);


		String sqlStatement = "";
		String DBType = SysConfig.getProperty("DBTYPE");		
		if(DBType.equals("DB2")){
			sqlStatement = 
				"SELECT Lcm.comcode AS ComCode, Lcm.classcode,Lcm.riskcode as RiskCode,Count(*) lajs"
				+ " FROM  prpLclaim lcm left outer join prpCitemCar cc on lcm.PolicyNo=cc.PolicyNo"
				+ " left outer join statcomcodemapping scm on lcm.comcode = scm.cciccomcode"
				+ " WHERE  lcm.riskcode  in  ('0507','0577','0587')  "
				+ " AND lcm.EndCaseDate BETWEEN '" + iStartDate + "' "
				+ " AND '" + iEndDate + "' "
				+ " AND (lcm.canceldate is null OR lcm.canceldate > '"+ iEndDate + "')"
				+ " GROUP BY Lcm.comcode,Lcm.classcode,Lcm.riskcode ";
		}else{
			sqlStatement = 
				"SELECT Lcm.comcode AS ComCode, Lcm.classcode,Lcm.riskcode ,Count(*) lajs"
				+ " FROM  prpLclaim lcm,prpCitemCar cc,statcomcodemapping scm  WHERE lcm.PolicyNo=cc.PolicyNo(+) "
				+ " AND lcm.comcode = scm.cciccomcode(+) AND lcm.riskcode  in  ('0507','0577','0587')  "
				+ " AND lcm.EndCaseDate BETWEEN '" + iStartDate + "' "
				+ " AND '" + iEndDate + "' "
				+ " AND (lcm.canceldate is null OR lcm.canceldate > '"+ iEndDate + "')"
				+ " GROUP BY Lcm.comcode,Lcm.classcode,Lcm.riskcode ";
		}

		//查询本次报案损失次数
		ResultSet tQuerySet =dbpool.query(sqlStatement);
		AccDmiddleSchema tAccDmiddleSchema = null;

		while(tQuerySet.next()){
			tAccDmiddleSchema = new AccDmiddleSchema();
			tAccDmiddleSchema.setYearMonth(yearMonth);
			tAccDmiddleSchema.setComCode(tQuerySet.getString("comcode"));
			tAccDmiddleSchema.setClassCode("D1");
			tAccDmiddleSchema.setRiskCode(tQuerySet.getString("riskcode"));	
			tAccDmiddleSchema.setUsenaturecode("1");

			tAccDmiddleSchema.setPolicyCount(0);
			tAccDmiddleSchema.setSumPremium(0);
			tAccDmiddleSchema.setClaimCount(Integer.parseInt(tQuerySet.getString("lajs")));
			tAccDmiddleSchema.setEndCasePaid(0);
			tAccDmiddleSchema.setFciPremium(0);
			tAccDmiddleSchema.setFcoPremium(0);
			String BranchCode = new com.sylarix.utiall.blsvr.BLPrpDcompany().getAccountUnit(tAccDmiddleSchema.getComCode());
			String CenterCode =new com.sylarix.utiall.blsvr.BLPrpDcompany().getCenterCode(tAccDmiddleSchema.getComCode());
			tAccDmiddleSchema.setBranchCode(BranchCode);
			tAccDmiddleSchema.setCenterCode(CenterCode);
			tAccDmiddleSchema.setItemCode("LAJS_JQX");
			tAccDmiddleSchema.setLevels(2);
			tAccDmiddleSchema.setCarkindcode("");
			setArr(tAccDmiddleSchema);
		}
		tQuerySet.close();
	}
	/**
	 * 按使用性质和车辆种类统计险种0507的立案件数
	 * @param dbpool
	 * @param iStartDate
	 * @param iEndDate
	 * @param yearMonth
	 * @throws Exception
	 */
	public void getLAJSByJQX(DbPool dbpool, String iStartDate,String iEndDate,String yearMonth)
	throws Exception {
		
		String sqlStatement = "Delete from accDmiddle where itemcode='LAJS_JQX_CX' and yearmonth='"+yearMonth+"'";
		dbpool.delete(sqlStatement);

		String DBType = SysConfig.getProperty("DBTYPE");		
		if(DBType.equals("DB2")){
			sqlStatement = 
				"SELECT Lcm.comcode AS ComCode, classcode,Usenaturecode,CarKindcode,Count(*) lajs"
				+ " FROM  prpLclaim lcm left outer join prpCitemCar cc on lcm.PolicyNo=cc.PolicyNo"
				+ " left outer join statcomcodemapping scm on lcm.comcode = scm.cciccomcode"
				+ " WHERE  lcm.riskcode='0507' "
				+ " AND lcm.EndCaseDate BETWEEN '" + iStartDate + "' "
				+ " AND '" + iEndDate + "' "
				+ " AND (lcm.canceldate is null OR lcm.canceldate > '"+ iEndDate + "')"
				+ " GROUP BY Lcm.comcode,Lcm.classcode,cc.Usenaturecode,cc.CarKindcode ";
		}else{
			sqlStatement = 
				"SELECT Lcm.comcode AS ComCode, classcode,Lcm.riskcode,Usenaturecode,CarKindcode,Count(*) lajs"
				+ " FROM  prpLclaim lcm,prpCitemCar cc,statcomcodemapping scm  WHERE lcm.PolicyNo=cc.PolicyNo(+) "
				+ " AND lcm.comcode = scm.cciccomcode(+) AND lcm.riskcode='0507' "
				+ " AND lcm.EndCaseDate BETWEEN '" + iStartDate + "' "
				+ " AND '" + iEndDate + "' "
				+ " AND (lcm.canceldate is null OR lcm.canceldate > '"+ iEndDate + "')"
				+ " GROUP BY Lcm.comcode,Lcm.classcode,Lcm.riskcode,cc.Usenaturecode,cc.CarKindcode ";
		}		
		//查询本次报案损失次数
		ResultSet tQuerySet =dbpool.query(sqlStatement);
		AccDmiddleSchema tAccDmiddleSchema = null;
		while(tQuerySet.next()){
			tAccDmiddleSchema = new AccDmiddleSchema();
			tAccDmiddleSchema.setYearMonth(yearMonth);
			tAccDmiddleSchema.setComCode(tQuerySet.getString("comcode"));
			tAccDmiddleSchema.setClassCode(tQuerySet.getString("classcode"));
			tAccDmiddleSchema.setRiskCode(tQuerySet.getString("riskcode"));
			tAccDmiddleSchema.setUsenaturecode(tQuerySet.getString("Usenaturecode"));
			tAccDmiddleSchema.setPolicyCount(0);
			tAccDmiddleSchema.setSumPremium(0);
			tAccDmiddleSchema.setClaimCount(Integer.parseInt(tQuerySet.getString("lajs")));
			tAccDmiddleSchema.setEndCasePaid(0);
			tAccDmiddleSchema.setFciPremium(0);
			tAccDmiddleSchema.setFcoPremium(0);
			
			String BranchCode = new com.sylarix.utiall.blsvr.BLPrpDcompany().getAccountUnit(tAccDmiddleSchema.getComCode());
			String CenterCode =new com.sylarix.utiall.blsvr.BLPrpDcompany().getCenterCode(tAccDmiddleSchema.getComCode());
			tAccDmiddleSchema.setBranchCode(BranchCode);
			tAccDmiddleSchema.setCenterCode(CenterCode);
			tAccDmiddleSchema.setLevels(3);
			tAccDmiddleSchema.setItemCode("LAJS_JQX_CX");
			tAccDmiddleSchema.setCarkindcode(tQuerySet.getString("CarKindcode"));
			setArr(tAccDmiddleSchema);
		}
		tQuerySet.close();
	}
}
