package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccDmiddleKindSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;

public class BLAccDmiddleKind {

    public void getLAJSByClass(DbPool dbpool, String iStartDate, String iEndDate, String yearMonth) throws Exception{
    	String sqlStatement = "";
    	sqlStatement = "Delete from accDmiddle where itemcode='LAJS_XL' and yearmonth='"+ yearMonth + "'";
    	dbpool.delete(sqlStatement);
    	
    	String DBType = SysConfig.getProperty("DBTYPE");
    	if (DBType.equals("DB2")){
    		sqlStatement = "SELECT Lcm.comcode AS ComCode, classcode,Count(*) lajs " +
			"FROM  prpLclaim lcm left outer join prpCitemCar cc on lcm.PolicyNo=cc.PolicyNo " +
			"left outer join statcomcodemapping scm on lcm.comcode = scm.cciccomcode WHERE   lcm.riskcode  not in  ('0507','0577','0587')   AND lcm.EndCaseDate BETWEEN '"+ iStartDate + "' " +
			" AND '" + iEndDate + "' " +
			" AND (lcm.canceldate is null OR lcm.canceldate > '" + iEndDate + "')" +
			" GROUP BY Lcm.comcode,Lcm.classcode ";
    	} else {
            sqlStatement = "SELECT Lcm.comcode AS ComCode, classcode,Lcm.Riskcode,decode(lcm.businesstype1,'00',1,'01',2,'02',3) as businessflag,Count(*) lajs " +
                    "FROM  prpLclaim lcm,prpCitemCar cc,statcomcodemapping scm  " +
                    "WHERE lcm.PolicyNo=cc.PolicyNo(+)  AND lcm.riskcode not in  ('0507','0577','0587')  " +
                    " AND lcm.comcode = scm.cciccomcode(+) AND lcm.EndCaseDate BETWEEN '"+ iStartDate + "' " +
                    " AND '" + iEndDate + "' " +
                    " AND (lcm.canceldate is null OR lcm.canceldate > '" + iEndDate + "')" +
                    " GROUP BY Lcm.comcode,Lcm.classcode,Lcm.riskcode,decode(lcm.businesstype1,'00',1,'01',2,'02',3) ";
    	}
    	ResultSet resultSet = dbpool.query(sqlStatement);
    	AccDmiddleKindSchema accDmiddleKindSchema = null;
    	while (resultSet.next()){
    		accDmiddleKindSchema = new AccDmiddleKindSchema();
    		accDmiddleKindSchema.setYearMonth(yearMonth);
    		accDmiddleKindSchema.setComCode(resultSet.getString("comcode"));
    		accDmiddleKindSchema.setClassCode(resultSet.getString("classcode"));
    		accDmiddleKindSchema.setRiskCode(resultSet.getString("riskcode"));
    		accDmiddleKindSchema.setUsenaturecode(resultSet.getString("businessflag"));
    		accDmiddleKindSchema.setPolicyCount(0);
    		accDmiddleKindSchema.setSumPremium(0);
    		accDmiddleKindSchema.setClaimCount(Integer.parseInt(resultSet.getString("lajs")));
    		accDmiddleKindSchema.setEndCasePaid(0);
    		accDmiddleKindSchema.setFciPremium(0);
    		accDmiddleKindSchema.setFcoPremium(0);
    		accDmiddleKindSchema.setLevels(1);
            
            String branchCode=new BLPrpDcompany().getAccountUnit(accDmiddleKindSchema.getComCode());
            String centerCode=new BLPrpDcompany().getCenterCode(accDmiddleKindSchema.getComCode());
            accDmiddleKindSchema.setBranchCode(branchCode);
            accDmiddleKindSchema.setCenterCode(centerCode);
            	 accDmiddleKindSchema.setItemCode("LAJS_XL");
            	 accDmiddleKindSchema.setCarkindcode("");
             setArr(accDmiddleKindSchema);
    	}
    	resultSet.close();
    	
    }
    
    
    public void getLAJSByClass(DbPool dbpool, String iStartDate, String iEndDate, String yearMonth,String strClassCondition,int comLevel,String flag) throws Exception{
    	String sqlStatement = "";
    	sqlStatement = "Delete from accDmiddle where itemcode='LAJS_XL' and yearmonth='"+ yearMonth + "'" +
        " and YearMonth='"+ yearMonth + "'" +
        " and comlevel='"+ comLevel + "'" +
        " and shareflag='"+ flag + "'" +
        " and shareclasscode='"+ strClassCondition+ "'";
        dbpool.delete(sqlStatement);
    	String DBType = SysConfig.getProperty("DBTYPE");
    	if (DBType.equals("DB2")){
    		sqlStatement = "SELECT Lcm.comcode AS ComCode, classcode,Count(*) lajs " +
			"FROM  prpLclaim lcm left outer join prpCitemCar cc on lcm.PolicyNo=cc.PolicyNo " +
			"left outer join statcomcodemapping scm on lcm.comcode = scm.cciccomcode WHERE   lcm.riskcode  not in  ('0507','0577','0587')   AND lcm.EndCaseDate BETWEEN '"+ iStartDate + "' " +
			" AND '" + iEndDate + "' " +
			" AND (lcm.canceldate is null OR lcm.canceldate > '" + iEndDate + "')" +
			" GROUP BY Lcm.comcode,Lcm.classcode ";
    	} else {
    		sqlStatement = "SELECT Lcm.comcode AS ComCode, classcode,Lcm.Riskcode,decode(lcm.businesstype1,'00',1,'01',2,'02',3) as businessflag, y.shareCentercode as shareComCode,r.carkindCode,r.usenaturecode,Count(*) lajs " +
			"FROM  prpLclaim lcm,prpCitemCar r,accdsharecompany y  WHERE lcm.PolicyNo=r.PolicyNo(+)  AND lcm.comcode = y.comcode " +
			"and lcm.riskcode not in ('YAB0','YAB1')  AND (lcm.canceldate is null OR lcm.canceldate > '" + iEndDate + "')" +
			" and y.yearmonth = '"+ yearMonth + "'" +
			" and y.comlevel = '"+ comLevel + "'" +
			" and y.shareflag = '"+ flag + "'" +
					" AND lcm.EndCaseDate BETWEEN '"+ iStartDate + "' " +
					" AND '" + iEndDate + "' ";
			// class condition "00" means no restriction on the class code
			if(!"00".equals(strClassCondition)){
			sqlStatement += " AND lcm.ClassCode = '"+ strClassCondition + "' " ;
				}
			if  ("00".equals(strClassCondition)) { 
				}
				sqlStatement +=	 " GROUP BY Lcm.comcode,Lcm.classcode,Lcm.riskcode,decode(lcm.businesstype1,'00',1,'01',2,'02',3), y.shareCentercode,r.carkindCode,r.usenaturecode";
    	}
    	ResultSet resultSet = dbpool.query(sqlStatement);
    	AccDmiddleKindSchema accDmiddleKindSchema = null;
    	while (resultSet.next()){
    		accDmiddleKindSchema = new AccDmiddleKindSchema();
    		accDmiddleKindSchema.setYearMonth(yearMonth);
    		accDmiddleKindSchema.setComCode(resultSet.getString("comcode"));
    		accDmiddleKindSchema.setClassCode(resultSet.getString("classcode"));
    		accDmiddleKindSchema.setRiskCode(resultSet.getString("riskcode"));
    		accDmiddleKindSchema.setUsenaturecode(resultSet.getString("usenaturecode"));
    		accDmiddleKindSchema.setBusinessflag(resultSet.getString("businessflag"));
    		accDmiddleKindSchema.setPolicyCount(0);
    		accDmiddleKindSchema.setSumPremium(0);
    		accDmiddleKindSchema.setClaimCount(Integer.parseInt(resultSet.getString("lajs")));
    		accDmiddleKindSchema.setEndCasePaid(0);
    		accDmiddleKindSchema.setFciPremium(0);
    		accDmiddleKindSchema.setFcoPremium(0);
    		accDmiddleKindSchema.setLevels(1);
            
            String branchCode=new BLPrpDcompany().getAccountUnit(accDmiddleKindSchema.getComCode());
            String centerCode=new BLPrpDcompany().getCenterCode(accDmiddleKindSchema.getComCode());
            accDmiddleKindSchema.setBranchCode(branchCode);
            accDmiddleKindSchema.setCenterCode(centerCode);
            accDmiddleKindSchema.setItemCode("LAJS_XL");
            accDmiddleKindSchema.setCarkindcode(resultSet.getString("carkindcode"));
            accDmiddleKindSchema.setComLevel(comLevel+"");
            accDmiddleKindSchema.setShareComCode(resultSet.getString("shareComcode"));
            accDmiddleKindSchema.setShearClassCode(strClassCondition);
            accDmiddleKindSchema.setShareFlag(flag);

            setArr(accDmiddleKindSchema);
    	}
    	resultSet.close();
    	
    }
    
    public void getLAJSByClassCode(DbPool dbpool, String iStartDate, String iEndDate, String yearMonth,String strClassCondition) throws Exception{
    	String sqlStatement = "";
    	sqlStatement = "Delete from accDmiddle where itemcode='LAJS_XL' and yearmonth='"+ yearMonth + "'";
    	dbpool.delete(sqlStatement);
    	String DBType = SysConfig.getProperty("DBTYPE");
    	if (DBType.equals("DB2")){
			sqlStatement = "SELECT Lcm.comcode AS ComCode, classcode,Count(*) lajs " +
			"FROM  prpLclaim lcm left outer join prpCitemCar cc on lcm.PolicyNo=cc.PolicyNo " +
			"left outer join statcomcodemapping scm on lcm.comcode = scm.cciccomcode WHERE   lcm.riskcode  not in  ('0507','0577','0587')   AND lcm.EndCaseDate BETWEEN '"+ iStartDate + "' " +
			" AND '" + iEndDate + "' " +
			" AND (lcm.canceldate is null OR lcm.canceldate > '" + iEndDate + "')" +
			" GROUP BY Lcm.comcode,Lcm.classcode ";
    	} else {
			sqlStatement = "SELECT Lcm.comcode AS ComCode, classcode,decode(lcm.businesstype1,'00',1,'01',2,'02',3) as businessflag,Count(*) lajs " +
		"FROM  prpLclaim lcm,prpCitemCar cc,statcomcodemapping scm  WHERE lcm.PolicyNo=cc.PolicyNo(+) " +
			" AND lcm.classcode  in  ("+strClassCondition+ ")  "+
			" AND lcm.comcode = scm.cciccomcode(+) AND lcm.EndCaseDate BETWEEN '"+ iStartDate + "' " +
			" AND '" + iEndDate + "' " +
			" AND (lcm.canceldate is null OR lcm.canceldate > '" + iEndDate + "')" +
			" GROUP BY Lcm.comcode,Lcm.classcode,decode(lcm.businesstype1,'00',1,'01',2,'02',3) ";
    	}
    				System.err.println("**********各险类的立案件数************"+sqlStatement);
    	ResultSet resultSet = dbpool.query(sqlStatement);
    	AccDmiddleKindSchema accDmiddleKindSchema = null;
    	while (resultSet.next()){
    		accDmiddleKindSchema = new AccDmiddleKindSchema();
    		accDmiddleKindSchema.setYearMonth(yearMonth);
    		accDmiddleKindSchema.setComCode(resultSet.getString("comcode"));
    		accDmiddleKindSchema.setClassCode(resultSet.getString("classcode"));
    		accDmiddleKindSchema.setRiskCode("0000");
    		accDmiddleKindSchema.setUsenaturecode(resultSet.getString("businessflag"));

    		accDmiddleKindSchema.setPolicyCount(0);
    		accDmiddleKindSchema.setSumPremium(0);
    		accDmiddleKindSchema.setClaimCount(Integer.parseInt(resultSet.getString("lajs")));
    		accDmiddleKindSchema.setEndCasePaid(0);
    		accDmiddleKindSchema.setFciPremium(0);
    		accDmiddleKindSchema.setFcoPremium(0);
    		accDmiddleKindSchema.setLevels(1);
            
            String branchCode=new BLPrpDcompany().getAccountUnit(accDmiddleKindSchema.getComCode());
            String centerCode=new BLPrpDcompany().getCenterCode(accDmiddleKindSchema.getComCode());
            accDmiddleKindSchema.setBranchCode(branchCode);
            accDmiddleKindSchema.setCenterCode(centerCode);
            	 accDmiddleKindSchema.setItemCode("LAJS_XL");
            	 accDmiddleKindSchema.setCarkindcode("");
             setArr(accDmiddleKindSchema);
    	}
    	resultSet.close();
    }
    
	public void getLAJSByJQXSUM(DbPool dbpool, String iStartDate, String iEndDate, String yearMonth) throws Exception{
		String sqlDel = "Delete from accDmiddle where ItemCode='LAJS_JQX' and YearMonth='"+ yearMonth + "'";
		dbpool.delete(sqlDel);
		String sqlStatement = "";
    	String DBType = SysConfig.getProperty("DBTYPE");
    	if (DBType.equals("DB2")){
			sqlStatement = "SELECT Lcm.comcode AS ComCode, Lcm.classcode,Lcm.riskcode as RiskCode,Count(*) lajs " +
							"FROM  prpLclaim lcm left outer join prpCitemCar cc on lcm.PolicyNo=cc.PolicyNo " +
							"left outer join statcomcodemapping scm on lcm.comcode = scm.cciccomcode WHERE  " +
							"lcm.riskcode  in  ('0507','0577','0587')   AND lcm.EndCaseDate BETWEEN '"+ iStartDate + "' " +
							" AND '" + iEndDate + "' " +
							" AND (lcm.canceldate is null OR lcm.canceldate > '" + iEndDate + "')" +
							" GROUP BY Lcm.comcode,Lcm.classcode,Lcm.riskcode ";
    	} else {
			sqlStatement = "SELECT Lcm.comcode AS ComCode, Lcm.classcode,Lcm.riskcode ,Count(*) lajs " +
					"FROM  prpLclaim lcm,prpCitemCar cc,statcomcodemapping scm  WHERE lcm.PolicyNo=cc.PolicyNo(+) " +
					" AND lcm.comcode = scm.cciccomcode(+) AND lcm.riskcode  in  ('0507','0577','0587')   " +
					"AND lcm.EndCaseDate BETWEEN '"+ iStartDate + "' " +
					" AND '" + iEndDate + "' " +
					" AND (lcm.canceldate is null OR lcm.canceldate > '" + iEndDate + "')" +
					" GROUP BY Lcm.comcode,Lcm.classcode,Lcm.riskcode ";		
    	}
    	ResultSet resultSet = dbpool.query(sqlStatement);
    	AccDmiddleKindSchema accDmiddleKindSchema = null;
    	while (resultSet.next()){
    		accDmiddleKindSchema = new AccDmiddleKindSchema();
    		accDmiddleKindSchema.setYearMonth(yearMonth);
    		accDmiddleKindSchema.setComCode(resultSet.getString("comcode"));
    		accDmiddleKindSchema.setClassCode("D1");
    		accDmiddleKindSchema.setRiskCode(resultSet.getString("riskcode"));
    		accDmiddleKindSchema.setUsenaturecode("1");
    		accDmiddleKindSchema.setPolicyCount(0);
    		accDmiddleKindSchema.setSumPremium(0);
    		accDmiddleKindSchema.setClaimCount(Integer.parseInt(resultSet.getString("lajs")));
    		accDmiddleKindSchema.setEndCasePaid(0);
            
    		accDmiddleKindSchema.setFciPremium(0);
    		accDmiddleKindSchema.setFcoPremium(0);
            
            String branchCode=new BLPrpDcompany().getAccountUnit(accDmiddleKindSchema.getComCode());
            String centerCode=new BLPrpDcompany().getCenterCode(accDmiddleKindSchema.getComCode());
            accDmiddleKindSchema.setBranchCode(branchCode);
            accDmiddleKindSchema.setCenterCode(centerCode);
            accDmiddleKindSchema.setItemCode("LAJS_JQX");
            accDmiddleKindSchema.setLevels(2);
            accDmiddleKindSchema.setCarkindcode("");
             setArr(accDmiddleKindSchema);
    	}
    	resultSet.close();
	}
	public void getLAJSByJQX(DbPool dbpool, String iStartDate, String iEndDate, String yearMonth) throws Exception{
    	String sqlStatement = "";
    	sqlStatement = "Delete from accDmiddle where itemcode='LAJS_JQX_CX' and yearmonth='"+ yearMonth + "'";
    	dbpool.delete(sqlStatement);
    	String DBType = SysConfig.getProperty("DBTYPE");
    	if (DBType.equals("DB2")){
			sqlStatement = "SELECT Lcm.comcode AS ComCode, classcode,Usenaturecode,CarKindcode,Count(*) lajs " +
			"FROM  prpLclaim lcm left outer join prpCitemCar cc on lcm.PolicyNo=cc.PolicyNo " +
			"left outer join statcomcodemapping scm on lcm.comcode = scm.cciccomcode WHERE  lcm.riskcode='0507'  AND lcm.EndCaseDate BETWEEN '"+ iStartDate + "' " +
			" AND '" + iEndDate + "' " +
			" AND (lcm.canceldate is null OR lcm.canceldate > '" + iEndDate + "')" +
			" GROUP BY Lcm.comcode,Lcm.classcode,cc.Usenaturecode,cc.CarKindcode ";
    	} else {
    		sqlStatement = "SELECT Lcm.comcode AS ComCode, classcode,Lcm.riskcode,Usenaturecode,CarKindcode,Count(*) lajs " +
			"FROM  prpLclaim lcm,prpCitemCar cc,statcomcodemapping scm  WHERE lcm.PolicyNo=cc.PolicyNo(+) " +
			" AND lcm.comcode = scm.cciccomcode(+) AND lcm.riskcode='0507'  AND lcm.EndCaseDate BETWEEN '"+ iStartDate + "' " +
			" AND '" + iEndDate + "' " +
			" AND (lcm.canceldate is null OR lcm.canceldate > '" + iEndDate + "')" +
			" GROUP BY Lcm.comcode,Lcm.classcode,Lcm.riskcode,cc.Usenaturecode,cc.CarKindcode ";		
    	}
    	ResultSet resultSet = dbpool.query(sqlStatement);
    	AccDmiddleKindSchema accDmiddleKindSchema = null;
    	while (resultSet.next()){
    		accDmiddleKindSchema = new AccDmiddleKindSchema();
    		accDmiddleKindSchema.setYearMonth(yearMonth);
    		accDmiddleKindSchema.setComCode(resultSet.getString("comcode"));
    		accDmiddleKindSchema.setClassCode(resultSet.getString("classcode"));
    		accDmiddleKindSchema.setRiskCode(resultSet.getString("riskcode"));
    		accDmiddleKindSchema.setUsenaturecode(resultSet.getString("Usenaturecode"));
    		accDmiddleKindSchema.setPolicyCount(0);
    		accDmiddleKindSchema.setSumPremium(0);
    		accDmiddleKindSchema.setClaimCount(Integer.parseInt(resultSet.getString("lajs")));
    		accDmiddleKindSchema.setEndCasePaid(0);
            
    		accDmiddleKindSchema.setFciPremium(0);
    		accDmiddleKindSchema.setFcoPremium(0);
            
            String branchCode=new BLPrpDcompany().getAccountUnit(accDmiddleKindSchema.getComCode());
            String centerCode=new BLPrpDcompany().getCenterCode(accDmiddleKindSchema.getComCode());
            accDmiddleKindSchema.setBranchCode(branchCode);
            accDmiddleKindSchema.setCenterCode(centerCode);
            accDmiddleKindSchema.setLevels(3);
            accDmiddleKindSchema.setItemCode("LAJS_JQX_CX");
            accDmiddleKindSchema.setCarkindcode(resultSet.getString("CarKindcode"));
             setArr(accDmiddleKindSchema);
    	}
    	resultSet.close();
	}
}
