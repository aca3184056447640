package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccDmiddleSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;

public class BLAccDmiddle
{
	/**
	 * 从BDJS中取数，按险类统计保单件数
	 * @param dbpool
	 * @param iStartDate
	 * @param iEndDate
	 * @throws Exception
	 */
	public void getBDSLByClass(DbPool dbpool,String iStartDate,String iEndDate,String yearMonth) throws Exception
	{
	    String strStatement = "";
	          strStatement =
	            "Delete from accDmiddle where ItemCode='BDJS_XL' and YearMonth='" + yearMonth + "'";
	        dbpool.delete(strStatement);

		//承保确认日期与生效日期中较晚者落在统计期内
	    strStatement="select comcode ,classcode,riskcode, businessflag,sum(count) bdsl from((SELECT a.comcode AS ComCode,a.classcode,a.riskcode,decode(a.businesstype1,'00',1,'01',2,'02',3) as businessflag,Count(*) as count FROM  prpcmainorigin a,statcomcodemapping b  "
	        + "WHERE ((a.UnderWriteEndDate BETWEEN '"+iStartDate+"' AND '"+iEndDate+"' AND a.UnderWriteEndDate >= a.StartDate) OR "
		  + " (a.StartDate BETWEEN '"+iStartDate+"' AND '"+iEndDate+"' AND a.StartDate > a.UnderWriteEndDate)) "
	    + "and a.RiskCode  not in  ('0507','0577','0587') "
	  
		+ " AND  a.UnderWriteFlag in ('1','3') AND SubStr(a.OthFlag,7,1) != 'N' "
		+ " AND a.ComCode = b.cciccomcode"
		+ " GROUP BY a.comcode,a.classcode,a.riskcode,decode(a.businesstype1,'00',1,'01',2,'02',3)  ) UNION ALL "

		+ "(SELECT a.comcode AS ComCode,a.classcode,a.riskcode,decode(p.businesstype1,'00',1,'01',2,'02',3) as businessflag,Count(*) as count"
		+ " FROM  prpPhead a,prppmain p,statcomcodemapping b "
		+ " WHERE  ("
		+ "(a.UnderWriteEndDate BETWEEN '"+iStartDate+"' AND '"+iEndDate+"' AND a.UnderWriteEndDate >= a.ValidDate) "
		+ " OR (a.ValidDate BETWEEN '"+iStartDate+"' AND '"+iEndDate+"' AND a.ValidDate > a.UnderWriteEndDate)) "

 		+ " AND  a.UnderWriteFlag in ('1','3') "
 		+ " and a.RiskCode  not in  ('0507','0577','0587')  "
 		
 		
 		+ " AND a.endorseno = p.endorseno "
 		+ " AND a.ENDORTYPE in('19','21') "
 		+ " AND a.EndorType != 'DW1' "
 		+ " AND a.EndorType != 'DW2' "
		+ " AND a.ComCode = b.cciccomcode"
 		+ " GROUP BY a.comcode,a.classcode,a.riskcode,decode(p.businesstype1,'00',1,'01',2,'02',3)))  A"

		+ " Group by comcode,classcode,riskcode,businessflag";

		ResultSet rs = dbpool.query(strStatement);

		AccDmiddleSchema iAccDmiddleSchema=null;
		while (rs.next())
		{
			iAccDmiddleSchema = new AccDmiddleSchema();
			iAccDmiddleSchema.setYearMonth(yearMonth);
			iAccDmiddleSchema.setComCode(rs.getString("comcode"));
			iAccDmiddleSchema.setClassCode(rs.getString("classcode"));
			iAccDmiddleSchema.setRiskCode(rs.getString("riskcode"));
			iAccDmiddleSchema.setUsenaturecode(rs.getString("businessflag"));
			iAccDmiddleSchema.setPolicyCount(Integer.parseInt(rs.getString("bdsl")));
			iAccDmiddleSchema.setSumPremium(0.00);
			iAccDmiddleSchema.setClaimCount(0);
			iAccDmiddleSchema.setEndCasePaid(0.00);
			iAccDmiddleSchema.setFciPremium(0.00);
			iAccDmiddleSchema.setFcoPremium(0.00);
			String str=new BLPrpDcompany().getAccountUnit(iAccDmiddleSchema.getComCode());
			String strCenterCode=new BLPrpDcompany().getCenterCode(iAccDmiddleSchema.getComCode());
			iAccDmiddleSchema.setBranchCode(str);
			iAccDmiddleSchema.setLevels(1);
			iAccDmiddleSchema.setCenterCode(strCenterCode);
			iAccDmiddleSchema.setItemCode("BDJS_XL");
			iAccDmiddleSchema.setCarkindcode("");
			this.setArr(iAccDmiddleSchema);
		}
		//资源清除
		rs.close();
	}
	
	

	/**
	 * 从BDJS中取数，按险类统计保单件数
	 * @param dbpool
	 * @param iStartDate
	 * @param iEndDate
	 * @param strClassCondition
	 * @throws Exception
	 */
	public void getBDSLByClass(DbPool dbpool,String iStartDate,String iEndDate,String yearMonth,String strClassCondition,int comLevel,String flag) throws Exception
	{
		String strStatement =
	            "Delete from accDmiddle where ItemCode='BDJS_XL' and YearMonth='" + yearMonth + "'" +                
	            " and YearMonth='" + yearMonth + "'" +
	            " and comlevel='" + comLevel + "'"+
	            " and shareflag='" + flag + "'"+
	            " and shareclasscode='" + strClassCondition +"'";
	        dbpool.delete(strStatement);

		//承保确认日期与生效日期中较晚者落在统计期内
		strStatement="select comcode ,classcode,riskcode, businessflag, shareComCode,carkindCode,usenaturecode,sum(count) bdsl from((SELECT a.comcode AS ComCode,a.classcode,a.riskcode,decode(a.businesstype1,'00',1,'01',2,'02',3) as businessflag, y.shareCentercode as shareComCode,r.carkindCode,r.usenaturecode,Count(*) as count FROM  prpcmainorigin a,accdsharecompany y,prpcitemcar r "
		+ " WHERE  a.ComCode = y.comcode AND a.policyNo = r.PolicyNo(+) and a.riskcode not in ('YAB0','YAB1') "
		+ " and y.yearmonth = '"+yearMonth+"'"
		+ " and y.comlevel = '"+comLevel+"'"
		+ " and y.shareflag = '"+flag+"'"
		+ " AND  a.UnderWriteFlag in ('1','3')  "
		+ " AND ((a.UnderWriteEndDate BETWEEN '"+iStartDate+"' AND '"+iEndDate+"' AND a.UnderWriteEndDate >= a.StartDate) OR "
		+ " (a.StartDate BETWEEN '"+iStartDate+"' AND '"+iEndDate+"' AND a.StartDate > a.UnderWriteEndDate)) " ;
        
        if(!"00".equals(strClassCondition)){
        	strStatement +=" AND a.ClassCode = '" + strClassCondition + "' "; 
        }
        if("00".equals(strClassCondition)){
        	strStatement +=" AND a.ClassCode <> '28' ";
        }
		strStatement +=" GROUP BY a.comcode,a.classcode,a.riskcode,decode(a.businesstype1,'00',1,'01',2,'02',3),y.shareCentercode ,r.carkindCode,r.usenaturecode) UNION ALL "

		+ "(SELECT a.comcode AS ComCode,a.classcode,a.riskcode,decode(p.businesstype1,'00',1,'01',2,'02',3) as businessflag, y.shareCentercode as shareComCode,r.carkindCode,r.usenaturecode,Count(*) as count"
		+ " FROM  prpPhead a,prppmain p,accdsharecompany y,prpcitemcar r "
		+ " WHERE  a.endorseno = p.endorseno AND a.comcode = y.comcode and a.riskcode not in ('YAB0','YAB1') AND a.policyNo = r.policyNo(+) AND a.EndorType != 'DW1' " 
 		+ " AND a.EndorType != 'DW2' " 
 		+ " and y.yearmonth = '"+yearMonth+"'"
 		+ " and y.comlevel = '"+comLevel+"'"
 		+ " and y.shareflag = '"+flag+"'"
 		+ " and ((a.UnderWriteEndDate BETWEEN '"+iStartDate+"' AND '"+iEndDate+"' AND a.UnderWriteEndDate >= a.ValidDate) "
 		+ " OR (a.ValidDate BETWEEN '"+iStartDate+"' AND '"+iEndDate+"' AND a.ValidDate > a.UnderWriteEndDate)) "
        + " AND  a.UnderWriteFlag in ('1','3') ";
        if(!"00".equals(strClassCondition)){
        	strStatement +=" AND a.ClassCode = '" + strClassCondition + "' "; 
        }
        if("00".equals(strClassCondition)){
        }
        
 		strStatement +="    GROUP BY a.comcode,a.classcode,a.riskcode,decode(p.businesstype1,'00',1,'01',2,'02',3),y.shareCentercode,r.carkindCode,r.usenaturecode))  A Group by comcode,classcode,riskcode,businessflag,shareComcode,carkindCode,usenaturecode";
		ResultSet rs = dbpool.query(strStatement);

		AccDmiddleSchema iAccDmiddleSchema=null;
		while (rs.next())
		{
			iAccDmiddleSchema = new AccDmiddleSchema();
			iAccDmiddleSchema.setYearMonth(yearMonth);
			iAccDmiddleSchema.setComCode(rs.getString("comcode"));
			iAccDmiddleSchema.setClassCode(rs.getString("classcode"));
			iAccDmiddleSchema.setRiskCode(rs.getString("riskcode"));
			iAccDmiddleSchema.setUsenaturecode(rs.getString("usenaturecode"));
			iAccDmiddleSchema.setBusinessflag(rs.getString("businessflag"));
			iAccDmiddleSchema.setPolicyCount(Integer.parseInt(rs.getString("bdsl")));
			iAccDmiddleSchema.setSumPremium(0.00);
			iAccDmiddleSchema.setClaimCount(0);
			iAccDmiddleSchema.setEndCasePaid(0.00);
			iAccDmiddleSchema.setFciPremium(0.00);
			iAccDmiddleSchema.setFcoPremium(0.00);
			String str=new BLPrpDcompany().getAccountUnit(iAccDmiddleSchema.getComCode());
			String strCenterCode=new BLPrpDcompany().getCenterCode(iAccDmiddleSchema.getComCode());
			iAccDmiddleSchema.setBranchCode(str);
			iAccDmiddleSchema.setLevels(1);
			iAccDmiddleSchema.setCenterCode(strCenterCode);
			iAccDmiddleSchema.setItemCode("BDJS_XL");
			iAccDmiddleSchema.setCarkindcode(rs.getString("carkindcode"));
			iAccDmiddleSchema.setComLevel(comLevel+"");
			iAccDmiddleSchema.setShareComCode(rs.getString("shareComcode"));
			iAccDmiddleSchema.setShearClassCode(strClassCondition);
			iAccDmiddleSchema.setShareFlag(flag);
			this.setArr(iAccDmiddleSchema);
		}
		//资源清除
		rs.close();
	}
	


	/**
	 * 从BDJS中取数，按指定险类统计保单件数
	 * @param dbpool
	 * @param iStartDate
	 * @param iEndDate
	 * @param strClassCondition
	 * @throws Exception
	 */
	public void getBDSLByClassCode(DbPool dbpool,String iStartDate,String iEndDate,String yearMonth,String strClassCondition) throws Exception
	{
	    String strStatement = "";
        strStatement =
            "Delete from accDmiddle where ItemCode='BDJS_XL' and YearMonth='" + yearMonth + "'";
        dbpool.delete(strStatement);

		//承保确认日期与生效日期中较晚者落在统计期内
		strStatement="select comcode ,classcode, businessflag,sum(count) bdsl from((SELECT a.comcode AS ComCode,a.classcode,decode(a.businesstype1,'00',1,'01',2,'02',3) as businessflag,Count(*) as count FROM  prpcmainorigin a,statcomcodemapping b  "
		+ "WHERE ((a.UnderWriteEndDate BETWEEN '"+iStartDate+"' AND '"+iEndDate+"' AND a.UnderWriteEndDate >= a.StartDate) OR "
		+ " (a.StartDate BETWEEN '"+iStartDate+"' AND '"+iEndDate+"' AND a.StartDate > a.UnderWriteEndDate)) "
		+ "and a.ClassCode  in  (" + strClassCondition + ") "
		
		+ " AND  a.UnderWriteFlag in ('1','3') AND SubStr(a.OthFlag,7,1) != 'N' "
		
		+ " AND a.ComCode = b.cciccomcode"
		+ " GROUP BY a.comcode,a.classcode,decode(a.businesstype1,'00',1,'01',2,'02',3)  ) UNION ALL "
		+ "(SELECT a.comcode AS ComCode,a.classcode,decode(p.businesstype1,'00',1,'01',2,'02',3) as businessflag,Count(*) as count"
		+ " FROM  prpPhead a,prppmain p,statcomcodemapping b "
		+ " WHERE  ("
		+ "(a.UnderWriteEndDate BETWEEN '"+iStartDate+"' AND '"+iEndDate+"' AND a.UnderWriteEndDate >= a.ValidDate) "

		+ " OR (a.ValidDate BETWEEN '"+iStartDate+"' AND '"+iEndDate+"' AND a.ValidDate > a.UnderWriteEndDate)) "
 		+ " AND  a.UnderWriteFlag in ('1','3') "
 		+ " and a.ClassCode  in  (" + strClassCondition + ") "
		+ " AND a.endorseno = p.endorseno "
 		+ " AND a.ENDORTYPE in('19','21') "
 		+ " AND a.EndorType != 'DW1' "
 		+ " AND a.EndorType != 'DW2' "
		+ " AND a.ComCode = b.cciccomcode"
 		+ " GROUP BY a.comcode,a.classcode,decode(p.businesstype1,'00',1,'01',2,'02',3)))  A"

		+ " Group by comcode,classcode,businessflag";
		System.err.println("**********保单件数各险类************" + strStatement);
		ResultSet rs = dbpool.query(strStatement);

		AccDmiddleSchema iAccDmiddleSchema=null;
		while (rs.next())
		{
			iAccDmiddleSchema = new AccDmiddleSchema();
			iAccDmiddleSchema.setYearMonth(yearMonth);
			iAccDmiddleSchema.setComCode(rs.getString("comcode"));
			iAccDmiddleSchema.setClassCode(rs.getString("classcode"));
			iAccDmiddleSchema.setRiskCode("0000");
			iAccDmiddleSchema.setUsenaturecode(rs.getString("businessflag"));
			iAccDmiddleSchema.setPolicyCount(Integer.parseInt(rs.getString("bdsl")));
			iAccDmiddleSchema.setSumPremium(0.00);
			iAccDmiddleSchema.setClaimCount(0);
			iAccDmiddleSchema.setEndCasePaid(0.00);
			iAccDmiddleSchema.setFciPremium(0.00);
			iAccDmiddleSchema.setFcoPremium(0.00);
			String str=new BLPrpDcompany().getAccountUnit(iAccDmiddleSchema.getComCode());
			String strCenterCode=new BLPrpDcompany().getCenterCode(iAccDmiddleSchema.getComCode());
			iAccDmiddleSchema.setBranchCode(str);
			iAccDmiddleSchema.setLevels(1);
			iAccDmiddleSchema.setCenterCode(strCenterCode);
			iAccDmiddleSchema.setItemCode("BDJS_XL");
			iAccDmiddleSchema.setCarkindcode("");
			this.setArr(iAccDmiddleSchema);
		}
		//资源清除
		rs.close();
	}

	/**
	 * 从BDJS中取数，统计险种0507、0577、0587的保单件数
	 * @param dbpool
	 * @param iStartDate
	 * @param iEndDate
	 * @throws Exception
	 */
	public void getBDSLByJQXSum(DbPool dbpool,String iStartDate,String iEndDate,String yearMonth) throws Exception
	{
        String strDel = "Delete from accDmiddle where ItemCode='BDJS_JQX' and YearMonth='" + yearMonth + "'";
        dbpool.delete(strDel);

		//承保确认日期与生效日期中较晚者落在统计期内
		String strStatement="select comcode ,classcode, riskcode,sum(count) bdsl from((SELECT a.comcode AS ComCode,a.classcode,a.riskcode,Count(*) as count FROM  prpcmainorigin a,statcomcodemapping b  "
		+ "WHERE ((a.UnderWriteEndDate BETWEEN '"+iStartDate+"' AND '"+iEndDate+"' AND a.UnderWriteEndDate >= a.StartDate) OR "
		+ " (a.StartDate BETWEEN '"+iStartDate+"' AND '"+iEndDate+"' AND a.StartDate > a.UnderWriteEndDate)) "
 		+ " AND  a.UnderWriteFlag in ('1','3')"

		+ " AND SubStr(a.OthFlag,7,1) != 'N' "
		+ "  and a.riskcode in  ('0507','0577','0587') "
		+ " AND a.ComCode = b.cciccomcode"
		+ " GROUP BY a.comcode,a.classcode,a.riskcode  ) UNION ALL "
		+ "(SELECT a.comcode AS ComCode,a.classcode,a.riskcode,Count(*) as count"
		+ " FROM  prpPhead a,statcomcodemapping b "
		+ " WHERE  ("
		+ "(a.UnderWriteEndDate BETWEEN '"+iStartDate+"' AND '"+iEndDate+"' AND a.UnderWriteEndDate >= a.ValidDate) "

		+ " OR (a.ValidDate BETWEEN '"+iStartDate+"' AND '"+iEndDate+"' AND a.ValidDate > a.UnderWriteEndDate)) "
 		+ " AND  a.UnderWriteFlag in ('1','3') "
		+ " AND a.ENDORTYPE in('19','21') "
 		+ " AND a.EndorType != 'DW1' "
 		+ "  and a.riskcode in  ('0507','0577','0587') "
 		+ " AND a.EndorType != 'DW2' "
		+ " AND a.ComCode = b.cciccomcode"
 		+ " GROUP BY a.comcode,a.classcode,a.riskcode)) A  "

		+ " Group by comcode,classcode,riskcode";
        ResultSet rs = dbpool.query(strStatement);
		AccDmiddleSchema iAccDmiddleSchema=null;
		while (rs.next())
		{
			    iAccDmiddleSchema = new AccDmiddleSchema();
				iAccDmiddleSchema.setYearMonth(yearMonth);
				iAccDmiddleSchema.setComCode(rs.getString("comcode"));
				iAccDmiddleSchema.setClassCode("D1");
				iAccDmiddleSchema.setRiskCode(rs.getString("riskcode"));
				iAccDmiddleSchema.setUsenaturecode("1");
			if(Integer.parseInt(rs.getString("bdsl"))>0){
				iAccDmiddleSchema.setPolicyCount(Integer.parseInt(rs.getString("bdsl")));
			}else {
				iAccDmiddleSchema.setPolicyCount(0);
			}
				iAccDmiddleSchema.setSumPremium(0.00);
				iAccDmiddleSchema.setClaimCount(0);
				iAccDmiddleSchema.setEndCasePaid(0.00);
				iAccDmiddleSchema.setFciPremium(0.00);
				iAccDmiddleSchema.setFcoPremium(0.00);
				iAccDmiddleSchema.setLevels(2);
				String str=new BLPrpDcompany().getAccountUnit(iAccDmiddleSchema.getComCode());
				String strCenterCode=new BLPrpDcompany().getCenterCode(iAccDmiddleSchema.getComCode());
				iAccDmiddleSchema.setBranchCode(str);
				iAccDmiddleSchema.setCenterCode(strCenterCode);
				iAccDmiddleSchema.setItemCode("BDJS_JQX");
				iAccDmiddleSchema.setCarkindcode("");
				this.setArr(iAccDmiddleSchema);
			}
		//资源清除
		rs.close();
	}
}
