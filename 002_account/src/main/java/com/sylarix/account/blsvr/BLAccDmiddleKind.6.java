package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccDmiddleKindSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;

/**
 * Counts underwritten policies per class, per class code and for the JQX risks,
 * and stores the results as accDmiddle rows.
 */
public class BLAccDmiddleKind
{

	public void getBDSLByClass(DbPool dbpool, String iStartDate, String iEndDate, String yearMonth) throws Exception
	{
		// -------------先删后插入--------------
		String sqlStatement = "Delete from accDmiddle where ItemCode='BDJS_XL' and YearMonth='" + yearMonth + "'";
		dbpool.delete(sqlStatement);
		// -----------承保保单------------------

		sqlStatement = "select comcode ,classcode,riskcode, businessflag,sum(count) bdsl from("
				+ "(SELECT a.comcode AS ComCode,a.classcode,a.riskcode,decode(a.businesstype1,'00',1,'01',2,'02',3) as businessflag,Count(*) as count FROM  prpcmainorigin a,statcomcodemapping b  WHERE (" + "(a."
				+ "UnderWriteEndDate BETWEEN '" + iStartDate + "' AND '" + iEndDate + "' AND a.UnderWriteEndDate >= a.StartDate) " + "OR " + " (a.StartDate BETWEEN '" + iStartDate + "' AND '"
				+ iEndDate + "' AND a.StartDate > a.UnderWriteEndDate)) " + "and a.RiskCode  not in  ('0507','0577','0587') "
				+ // 剔除Y险种
				" AND  a.UnderWriteFlag in ('1','3') AND SubStr(a.OthFlag,7,1) != 'N' " + " AND a.ComCode = b.cciccomcode" + " GROUP BY a.comcode,a.classcode,a.riskcode,decode(a.businesstype1,'00',1,'01',2,'02',3)  )" + " UNION ALL "
				+ "(SELECT a.comcode AS ComCode,a.classcode,a.riskcode,decode(p.businesstype1,'00',1,'01',2,'02',3) as businessflag,Count(*) as count" + " FROM  prpPhead a,prppmain p,statcomcodemapping b " + " WHERE  ((a."
				+ "UnderWriteEndDate BETWEEN '" + iStartDate + "' AND '" + iEndDate + "' AND a.UnderWriteEndDate >= a.ValidDate) " + " OR (a.ValidDate BETWEEN '" + iStartDate + "' AND '"
				+ iEndDate + "' AND a.ValidDate > a.UnderWriteEndDate)) " + " AND  a.UnderWriteFlag in ('1','3') " + " and a.RiskCode  not in  ('0507','0577','0587')  "
				+ // 剔除Y险种
				" AND a.endorseno = p.endorseno " + " AND a.ENDORTYPE in('19','21') " + " AND a.EndorType != 'DW1' " + " AND a.EndorType != 'DW2' " + " AND a.ComCode = b.cciccomcode" + " GROUP BY a.comcode,a.classcode,a.riskcode,decode(p.businesstype1,'00',1,'01',2,'02',3)))  A" + " Group by comcode,classcode,riskcode,businessflag";
		ResultSet resultSet = dbpool.query(sqlStatement);
		AccDmiddleKindSchema accDmiddleKindSchema = null;
		while (resultSet.next())
		{
			accDmiddleKindSchema = new AccDmiddleKindSchema();
			accDmiddleKindSchema.setYearMonth(yearMonth); // 结算年期
			accDmiddleKindSchema.setComCode(resultSet.getString("comcode")); // 机构代码
			accDmiddleKindSchema.setClassCode(resultSet.getString("classcode")); // 险类代码
			accDmiddleKindSchema.setRiskCode(resultSet.getString("riskcode")); // 险种代码
			accDmiddleKindSchema.setUsenaturecode(resultSet.getString("businessflag")); // 业务来源
			accDmiddleKindSchema.setPolicyCount(Integer.parseInt(resultSet.getString("bdsl"))); // 承保保单数量
			accDmiddleKindSchema.setSumPremium(0); // Sum(Prem)的数量
			accDmiddleKindSchema.setClaimCount(0);
			accDmiddleKindSchema.setEndCasePaid(0);
			accDmiddleKindSchema.setFciPremium(0);
			accDmiddleKindSchema.setFcoPremium(0);
			String branchCode = new BLPrpDcompany().getAccountUnit(accDmiddleKindSchema.getComCode());// 上级机构编码
			String centerCode = new BLPrpDcompany().getCenterCode(accDmiddleKindSchema.getComCode()); // 取得本支公司的上级中介机构（若为它自己则为本公司）
			accDmiddleKindSchema.setBranchCode(branchCode);
			accDmiddleKindSchema.setLevels(1);
			accDmiddleKindSchema.setCenterCode(centerCode);
			accDmiddleKindSchema.setItemCode("BDJS_XL");
			accDmiddleKindSchema.setCarkindcode("");

			setArr(accDmiddleKindSchema);
		}
		resultSet.close();
	}

	/**
	 * 按险种分别生成保单件数记录到accDmiddle
	 * @param dbpool
	 * @param iStartDate
	 * @param iEndDate
	 * @param yearMonth
	 * @param strClassCondition
	 * @throws Exception
	 */
	public void getBDSLByClass(DbPool dbpool, String iStartDate,
			String iEndDate, String yearMonth,String strClassCondition, int comLevel,String flag)
			throws Exception
	{
		
		// -------------先删后插入--------------
		String sqlStatement = "Delete from accDmiddle where ItemCode='BDJS_XL' and YearMonth='"
				+ yearMonth + "'" + " and YearMonth='"
				+ yearMonth + "'" + " and comlevel='"
				+ comLevel + "'" + " and shareflag='"
				+ flag + "'"
				+ " and shareclasscode='" + strClassCondition + "'"; 

		dbpool.delete(sqlStatement);
		// //-----------承保保单------------------
		sqlStatement = "select comcode ,classcode,riskcode, businessflag, shareComCode,carkindCode,usenaturecode,sum(count) bdsl from("
				+

				"(SELECT a.comcode AS ComCode,a.classcode,a.riskcode,decode(a.businesstype1,'00',1,'01',2,'02',3) as businessflag, y.shareCentercode as shareComCode,r.carkindCode,r.usenaturecode,Count(*) as count FROM  prpcmainorigin a,accdsharecompany y,prpcitemcar r  WHERE "
				+ " a.ComCode = y.comcode AND a.policyNo = r.PolicyNo(+) and a.riskcode not in ('YAB0','YAB1')  and y.yearmonth = '"
				+ yearMonth
				+ "'"
				+ " and y.comlevel = '"
				+ comLevel
				+ "'"
				+ " and y.shareflag = '"
				+ flag
				+ "'"
				+ " AND  a.UnderWriteFlag in ('1','3')  "
				+ " AND (("
				+ "a.UnderWriteEndDate"
				+ " BETWEEN '"
				+ iStartDate
				+ "' AND '"
				+ iEndDate
				+ "' AND a."
				+ "UnderWriteEndDate"
				+ " >= a.StartDate) "
				+ "OR "
				+ " ("
				+ "a.StartDate BETWEEN '"
				+ iStartDate
				+ "' AND '"
				+ iEndDate
				+ "' AND a.StartDate > a."
				+ "UnderWriteEndDate" + ")) ";
		if (!"00".equals(strClassCondition))
		{
			sqlStatement += " AND a.ClassCode = '" + strClassCondition + "' ";
		}
		if ("00".equals(strClassCondition))
		{
			sqlStatement += " AND a.ClassCode <> '28' ";
		}

		sqlStatement += " GROUP BY a.comcode,a.classcode,a.riskcode,decode(a.businesstype1,'00',1,'01',2,'02',3),y.shareCentercode"
				+ " ,r.carkindCode,r.usenaturecode"
				+ ")"
				+ " UNION ALL "
				+

				"(SELECT a.comcode AS ComCode,a.classcode,a.riskcode,decode(p.businesstype1,'00',1,'01',2,'02',3) as businessflag, y.shareCentercode as shareComCode,r.carkindCode,r.usenaturecode,Count(*) as count"
				+ " FROM  prpPhead a,prppmain p,accdsharecompany y,prpcitemcar r  WHERE  a.endorseno = p.endorseno AND a.comcode = y.comcode and a.riskcode not in ('YAB0','YAB1') AND a.policyNo = r.policyNo(+) AND a.EndorType != 'DW1' "
				+ " AND a.EndorType != 'DW2' "
				+ " and y.yearmonth = '"+ yearMonth+ "'"
				+ " and y.comlevel = '"+ comLevel+ "'"
				+ " and y.shareflag = '" + flag + "'"
				+ " and (("
				+ "a.UnderWriteEndDate"
				+ " BETWEEN '"
				+ iStartDate
				+ "' AND '"
				+ iEndDate
				+ "' AND a."
				+ "UnderWriteEndDate"
				+ " >= a.ValidDate) "
				+ " OR (a.ValidDate BETWEEN '"
				+ iStartDate
				+ "' AND '"
				+ iEndDate
				+ "' AND a.ValidDate > a."
				+ "UnderWriteEndDate"
				+ ")) "
				+ " AND  a.UnderWriteFlag in ('1','3') ";

		if (!"00".equals(strClassCondition))
		{
			sqlStatement += " AND a.ClassCode = '" + strClassCondition + "' ";
		}
		if ("00".equals(strClassCondition))
		{
		}

		sqlStatement += "    GROUP BY a.comcode,a.classcode,a.riskcode,decode(p.businesstype1,'00',1,'01',2,'02',3),y.shareCentercode"
				+ ",r.carkindCode,r.usenaturecode))  A Group by comcode,classcode,riskcode,businessflag,shareComcode,carkindCode,usenaturecode";
		ResultSet resultSet = dbpool.query(sqlStatement);
		AccDmiddleKindSchema accDmiddleKindSchema = null;
		while (resultSet.next())
		{
			accDmiddleKindSchema = new AccDmiddleKindSchema();
			accDmiddleKindSchema.setYearMonth(yearMonth); // 结算年期
			accDmiddleKindSchema.setComCode(resultSet.getString("comcode")); // 机构代码
			accDmiddleKindSchema.setClassCode(resultSet
					.getString("classcode")); // 险类代码
			accDmiddleKindSchema
					.setRiskCode(resultSet.getString("riskcode")); // 险种代码
			accDmiddleKindSchema.setUsenaturecode(resultSet.getString("usenaturecode")); // 使用性质
			accDmiddleKindSchema.setBusinessflag(resultSet.getString("businessflag")); // 业务来源
			accDmiddleKindSchema.setPolicyCount(Integer.parseInt(resultSet
					.getString("bdsl"))); // 承保保单数量
			accDmiddleKindSchema.setSumPremium(0); // Sum(Prem)的数量
			accDmiddleKindSchema.setClaimCount(0);
			accDmiddleKindSchema.setEndCasePaid(0);
			accDmiddleKindSchema.setFciPremium(0);
			accDmiddleKindSchema.setFcoPremium(0);
			 String branchCode, centerCode;
			branchCode = new BLPrpDcompany().getAccountUnit(accDmiddleKindSchema.getComCode());// 上级机构编码
			centerCode = new BLPrpDcompany()
					.getCenterCode(accDmiddleKindSchema.getComCode()); // 取得本支公司的上级中介机构（若为它自己则为本公司）
			accDmiddleKindSchema.setBranchCode(branchCode);
			accDmiddleKindSchema.setLevels(1);
			accDmiddleKindSchema.setCenterCode(centerCode);
			accDmiddleKindSchema.setItemCode("BDJS_XL");
			accDmiddleKindSchema.setCarkindcode(resultSet.getString("carkindcode"));
			accDmiddleKindSchema.setComLevel(comLevel + "");
			accDmiddleKindSchema.setShareComCode(resultSet.getString("shareComcode"));
			accDmiddleKindSchema.setShearClassCode(strClassCondition);
			accDmiddleKindSchema.setShareFlag(flag);

			setArr(accDmiddleKindSchema);
		}
		resultSet.close();
	}

	public void getBDSLByClassCode(DbPool dbpool, String iStartDate,
			String iEndDate, String yearMonth, String strClassCondition)
			throws Exception
	{
		// -------------先删后插入--------------
		String sqlStatement = "Delete from accDmiddle where ItemCode='BDJS_XL' and YearMonth='"
				+ yearMonth + "'";
		dbpool.delete(sqlStatement);
		// -----------承保保单------------------
		sqlStatement = "select comcode ,classcode, businessflag,sum(count) bdsl from("
				+ "(SELECT a.comcode AS ComCode,a.classcode,decode(a.businesstype1,'00',1,'01',2,'02',3) as businessflag,Count(*) as count FROM  prpcmainorigin a,statcomcodemapping b  WHERE ("
				+ "(a."
				+ "UnderWriteEndDate"
				+ " BETWEEN '"
				+ iStartDate
				+ "' AND '"
				+ iEndDate
				+ "' AND a."
				+ "UnderWriteEndDate"
				+ " >= a.StartDate) "
				+ "OR "
				+ " (a.StartDate BETWEEN '"
				+ iStartDate
				+ "' AND '"
				+ iEndDate
				+ "' AND a.StartDate > a."
				+ "UnderWriteEndDate"
				+ ")) "
				+ "and a.ClassCode  in  ("
				+ strClassCondition
				+ ") "
				+
				" AND  a.UnderWriteFlag in ('1','3') AND SubStr(a.OthFlag,7,1) != 'N' "
				+ // 业务类型为保单
				" AND a.ComCode = b.cciccomcode"
				+ " GROUP BY a.comcode,a.classcode,decode(a.businesstype1,'00',1,'01',2,'02',3)  )"
				+ " UNION ALL "
				+ "(SELECT a.comcode AS ComCode,a.classcode,decode(p.businesstype1,'00',1,'01',2,'02',3) as businessflag,Count(*) as count"
				+
				" FROM  prpPhead a,prppmain p,statcomcodemapping b "
				+ " WHERE  ((a."
				+ "UnderWriteEndDate"
				+ " BETWEEN '"
				+ iStartDate
				+ "' AND '"
				+ iEndDate
				+ "' AND a."
				+ "UnderWriteEndDate"
				+ " >= a.ValidDate) "
				+ " OR (a.ValidDate BETWEEN '"
				+ iStartDate
				+ "' AND '"
				+ iEndDate
				+ "' AND a.ValidDate > a."
				+ "UnderWriteEndDate"
				+ ")) "
				+ " AND  a.UnderWriteFlag in ('1','3') "
				+ " and a.ClassCode  in  ("
				+ strClassCondition
				+ ") "
				+
				" AND a.endorseno = p.endorseno " + " AND a.ENDORTYPE in('19','21') " +
				" AND a.EndorType != 'DW1' " + " AND a.EndorType != 'DW2' " + " AND a.ComCode = b.cciccomcode" + " GROUP BY a.comcode,a.classcode,decode(p.businesstype1,'00',1,'01',2,'02',3)))  A" + " Group by comcode,classcode,businessflag";
		System.err.println("**********保单件数各险类************" + sqlStatement);
		ResultSet resultSet = dbpool.query(sqlStatement);
		AccDmiddleKindSchema accDmiddleKindSchema = null;
		while (resultSet.next())
		{
			accDmiddleKindSchema = new AccDmiddleKindSchema();
			accDmiddleKindSchema.setYearMonth(yearMonth); // 结算年期
			accDmiddleKindSchema.setComCode(resultSet.getString("comcode")); // 机构代码
			accDmiddleKindSchema.setClassCode(resultSet.getString("classcode")); // 险类代码
			accDmiddleKindSchema.setRiskCode("0000"); // 险种代码
			accDmiddleKindSchema.setUsenaturecode(resultSet.getString("businessflag")); // 业务来源
			accDmiddleKindSchema.setPolicyCount(Integer.parseInt(resultSet.getString("bdsl"))); // 承保保单数量
			accDmiddleKindSchema.setSumPremium(0); // Sum(Prem)的数量
			accDmiddleKindSchema.setClaimCount(0);
			accDmiddleKindSchema.setEndCasePaid(0);
			accDmiddleKindSchema.setFciPremium(0);
			accDmiddleKindSchema.setFcoPremium(0);
			String branchCode, centerCode;
			branchCode = new BLPrpDcompany().getAccountUnit(accDmiddleKindSchema.getComCode());// 上级机构编码
			centerCode = new BLPrpDcompany()
					.getCenterCode(accDmiddleKindSchema.getComCode()); // 取得本支公司的上级中介机构（若为它自己则为本公司）
			accDmiddleKindSchema.setBranchCode(branchCode);
			accDmiddleKindSchema.setLevels(1);
			accDmiddleKindSchema.setCenterCode(centerCode);
			accDmiddleKindSchema.setItemCode("BDJS_XL");
			accDmiddleKindSchema.setCarkindcode("");

			setArr(accDmiddleKindSchema);
		}
		resultSet.close();
	}

	/**
	 * 险种类别-JQX
	 * 
	 * @param dbpool
	 * @param iStartDate
	 * @param iEndDate
	 * @param yearMonth
	 * @throws Exception
	 */
	public void getBDSLByJQXSum(DbPool dbpool, String iStartDate, String iEndDate, String yearMonth) throws Exception
	{
		// -------------先删后插入--------------
		String sqlDel = "Delete from accDmiddle where ItemCode='BDJS_JQX' and YearMonth='" + yearMonth + "'";
		dbpool.delete(sqlDel);
		String sqlStatement = "select comcode ,classcode, riskcode,sum(count) bdsl from" + "((SELECT a.comcode AS ComCode,a.classcode,a.riskcode,Count(*) as count FROM  prpcmainorigin a,statcomcodemapping b  WHERE ("
				+ "(a."
				+ "UnderWriteEndDate"
				+ " BETWEEN '"
				+ iStartDate
				+ "' AND '"
				+ iEndDate
				+ "' AND a."
				+ "UnderWriteEndDate"
				+ " >= a.StartDate) "
				+ "OR "
				+ " (a.StartDate BETWEEN '"
				+ iStartDate
				+ "' AND '"
				+ iEndDate
				+ "' AND a.StartDate > a."
				+ "UnderWriteEndDate"
				+ ")) "
				+
				" AND  a.UnderWriteFlag in ('1','3') AND SubStr(a.OthFlag,7,1) != 'N' " + // 业务类型为保单
				"  and a.riskcode in  ('0507','0577','0587') "
				+ // 只要Y险种
				" AND a.ComCode = b.cciccomcode" + " GROUP BY a.comcode,a.classcode,a.riskcode  )" + " UNION ALL " + "(SELECT a.comcode AS ComCode,a.classcode,a.riskcode,Count(*) as count" +
				" FROM  prpPhead a,statcomcodemapping b " + " WHERE  ((a." + "UnderWriteEndDate" + " BETWEEN '" + iStartDate + "' AND '" + iEndDate + "' AND a." + "UnderWriteEndDate"
				+ " >= a.ValidDate) " + " OR (a.ValidDate BETWEEN '" + iStartDate + "' AND '" + iEndDate + "' AND a.ValidDate > a." + "UnderWriteEndDate" + ")) "
				+ " AND  a.UnderWriteFlag in ('1','3') " + " AND a.ENDORTYPE in('19','21') " +
				" AND a.EndorType != 'DW1' " + "  and a.riskcode in  ('0507','0577','0587') "
				+ // 只要Y险种
				" AND a.EndorType != 'DW2' " + " AND a.ComCode = b.cciccomcode" + " GROUP BY a.comcode,a.classcode,a.riskcode)) A  " + " Group by comcode,classcode,riskcode";
		ResultSet resultSet = dbpool.query(sqlStatement);
		AccDmiddleKindSchema accDmiddleKindSchema = null;
		while (resultSet.next())
		{
			accDmiddleKindSchema = new AccDmiddleKindSchema();
			accDmiddleKindSchema.setYearMonth(yearMonth); // 结算年期
			accDmiddleKindSchema.setComCode(resultSet.getString("comcode")); // 机构代码
			accDmiddleKindSchema.setClassCode("D1"); // 险类代码
			accDmiddleKindSchema.setRiskCode(resultSet.getString("riskcode"));
			accDmiddleKindSchema.setUsenaturecode("1");
			if (Integer.parseInt(resultSet.getString("bdsl")) > 0)
			{
				accDmiddleKindSchema.setPolicyCount(Integer.parseInt(resultSet.getString("bdsl"))); // 承保保单数量
			}
			else
			{
				accDmiddleKindSchema.setPolicyCount(0);
			}
			accDmiddleKindSchema.setSumPremium(0); // Sum(Prem)的数量
			accDmiddleKindSchema.setClaimCount(0);
			accDmiddleKindSchema.setEndCasePaid(0);
			accDmiddleKindSchema.setFciPremium(0);
			accDmiddleKindSchema.setFcoPremium(0);
			accDmiddleKindSchema.setLevels(2);
			String branchCode, centerCode;
			branchCode = new BLPrpDcompany().getAccountUnit(accDmiddleKindSchema.getComCode());// 上级机构编码
			centerCode = new BLPrpDcompany()
					.getCenterCode(accDmiddleKindSchema.getComCode()); // 取得本支公司的上级中介机构（若为它自己则为本公司）
			accDmiddleKindSchema.setBranchCode(branchCode);
			accDmiddleKindSchema.setCenterCode(centerCode);
			accDmiddleKindSchema.setItemCode("BDJS_JQX");
			accDmiddleKindSchema.setCarkindcode("");

			setArr(accDmiddleKindSchema);
		}
		resultSet.close();
	}

}
