package com.sylarix.account.blsvr;
import com.sylarix.account.schema.AccDmiddleKindSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;

public class BLAccDmiddleKind {

  public void getBDSLByClassXS(DbPool dbpool, String iStartDate, String iEndDate,
			String yearMonth, String strClassCondition, int comLevel, String flag)throws Exception {
		String sqlStartDate = escapeSql(iStartDate);
		String sqlEndDate = escapeSql(iEndDate);
		String sqlYearMonth = escapeSql(yearMonth);
		String sqlClassCondition = escapeSql(strClassCondition);
		String sqlFlag = escapeSql(flag);
		String sqlStatement = "Delete from accDmiddle where ItemCode='BDJS_XL' and YearMonth='" + sqlYearMonth + "'"
				+ " and YearMonth='" + sqlYearMonth + "'" + " and comlevel='" + comLevel + "'"
				+ " and shareflag='" + sqlFlag + "'" + " and shareclasscode='" + sqlClassCondition + "'";
		dbpool.delete(sqlStatement);
		sqlStatement = "select comcode ,classcode,riskcode, businessflag, shareComCode,carkindCode,usenaturecode,sum(count) bdsl from((SELECT a.comcode AS ComCode,a.classcode,a.riskcode,decode(a.businesstype1,'00',1,'01',2,'02',3) as businessflag, y.shareCentercode as shareComCode,r.carkindCode,r.usenaturecode,Count(*) as count FROM "
				+ " prpcmainorigin a,accdsharecompany y,prpcitemcar r "
				+ " WHERE "
				+ " a.ComCode = y.comcode AND a.policyNo = r.PolicyNo(+) and a.riskcode not in ('2801','3149','YAB0','YAB1') "
				+ " and y.yearmonth = '"
				+ sqlYearMonth + "'"
				+ " and y.comlevel = '"
				+ comLevel + "'"
				+ " and y.shareflag = '"
				+ sqlFlag + "'"
				+ " AND  a.UnderWriteFlag in ('1','3')  "
				+ " AND ((a.UnderWriteEndDate BETWEEN '" + sqlStartDate + "' AND '" + sqlEndDate + "' "
				+ "AND a.UnderWriteEndDate >= a.StartDate) OR " + " (a.StartDate BETWEEN '" + sqlStartDate + "' AND '"
				+ sqlEndDate + "' " + "AND a.StartDate > a.UnderWriteEndDate)) ";
		if (!"00".equals(strClassCondition)) {
			sqlStatement += " AND a.ClassCode = '" + sqlClassCondition + "' ";
		}
		sqlStatement += " GROUP BY a.comcode,a.classcode,a.riskcode,decode(a.businesstype1,'00',1,'01',2,'02',3),y.shareCentercode ,r.carkindCode,r.usenaturecode) "
				+ "UNION ALL "
				+ "(SELECT a.comcode AS ComCode,a.classcode,a.riskcode,decode(p.businesstype1,'00',1,'01',2,'02',3) as businessflag, y.shareCentercode as shareComCode,r.carkindCode,r.usenaturecode,Count(*) as count FROM "
				+ " prpPhead a,prppmain p,accdsharecompany y,prpcitemcar r "
				+ " WHERE "
				+ " a.endorseno = p.endorseno AND a.comcode = y.comcode and a.riskcode not in ('2801','3149','YAB0','YAB1') AND a.policyNo = r.policyNo(+) AND a.ENDORTYPE in('19','21') "
				+ " AND a.EndorType != 'DW1'  AND a.EndorType != 'DW2' "
				+ " and y.yearmonth = '"
				+ sqlYearMonth
				+ "'"
				+ " and y.comlevel = '"
				+ comLevel
				+ "'"
				+ " and y.shareflag = '"
				+ sqlFlag
				+ "'"
				+ " and ((a.UnderWriteEndDate BETWEEN '"
				+ sqlStartDate
				+ "' AND '"
				+ sqlEndDate
				+ "' "
				+ "AND a.UnderWriteEndDate >= a.ValidDate) "
				+ " OR (a.ValidDate BETWEEN '"
				+ sqlStartDate
				+ "' AND '"
				+ sqlEndDate
				+ "' "
				+ "AND a.ValidDate > a.UnderWriteEndDate)) "
				+ " AND  a.UnderWriteFlag in ('1','3') ";
		if (!"00".equals(strClassCondition)) {
			sqlStatement += " AND a.ClassCode = '" + sqlClassCondition + "' ";
		}
		sqlStatement += "    GROUP BY a.comcode,a.classcode,a.riskcode,decode(p.businesstype1,'00',1,'01',2,'02',3),y.shareCentercode,r.carkindCode,r.usenaturecode))  A Group by comcode,classcode,riskcode,businessflag,shareComcode,carkindCode,usenaturecode";
		ResultSet resultSet = dbpool.query(sqlStatement);
		AccDmiddleKindSchema accDmiddleKindSchema = null;
		while (resultSet.next()) {
			accDmiddleKindSchema = new AccDmiddleKindSchema();
			accDmiddleKindSchema.setYearMonth(yearMonth);
			accDmiddleKindSchema.setComCode(resultSet.getString("comcode")); // 用于保存机构代码作为分类依据
			accDmiddleKindSchema.setClassCode(resultSet.getString("classcode")); // 用于保存大分类代码
			accDmiddleKindSchema.setRiskCode(resultSet.getString("riskcode")); // 用保存小分类代码
			accDmiddleKindSchema.setUsenaturecode(resultSet.getString("usenaturecode")); // 用保存使用情况代码
			accDmiddleKindSchema.setBusinessflag(resultSet.getString("businessflag")); // 用于保存业务性质代码
			accDmiddleKindSchema.setPolicyCount(Integer.parseInt(resultSet.getString("bdsl"))); // 保存单证数量
			accDmiddleKindSchema.setSumPremium(0); // 用于保存签单保费

			accDmiddleKindSchema.setClaimCount(0); // 用于立案数
			accDmiddleKindSchema.setEndCasePaid(0); // 用于结案赔款
			accDmiddleKindSchema.setFciPremium(0); // 用于收入保费
			accDmiddleKindSchema.setFcoPremium(0); // 用于分出保费
			String branchCode = new com.sylarix.utiall.blsvr.BLPrpDcompany().getAccountUnit(accDmiddleKindSchema
					.getComCode());
			String centerCode = new com.sylarix.utiall.blsvr.BLPrpDcompany().getCenterCode(accDmiddleKindSchema
					.getComCode());
			accDmiddleKindSchema.setBranchCode(branchCode);
			accDmiddleKindSchema.setLevels(1);
			accDmiddleKindSchema.setCenterCode(centerCode);
			accDmiddleKindSchema.setItemCode("BDJS_XL");
			accDmiddleKindSchema.setCarkindcode(resultSet.getString("carkindcode"));
			accDmiddleKindSchema.setComLevel(comLevel + "");
			accDmiddleKindSchema.setShareComCode(resultSet.getString("shareComcode")); // 保存份额出单分公司
			accDmiddleKindSchema.setShearClassCode(strClassCondition);
			accDmiddleKindSchema.setShareFlag(flag);
			this.setArr(accDmiddleKindSchema);
		}
		resultSet.close();
	}
	
	public void getLAJSByClassXS(DbPool dbpool, String iStartDate, String iEndDate,
			String yearMonth, String strClassCondition, int comLevel, String flag)throws Exception {
		String sqlStartDate = escapeSql(iStartDate);
		String sqlEndDate = escapeSql(iEndDate);
		String sqlYearMonth = escapeSql(yearMonth);
		String sqlClassCondition = escapeSql(strClassCondition);
		String sqlFlag = escapeSql(flag);
		String sqlStatement = "Delete from accDmiddle where itemcode='LAJS_XL' and yearmonth='" + sqlYearMonth + "'"
				+ " and YearMonth='" + sqlYearMonth + "'" + " and comlevel='" + comLevel + "'" + " and shareflag='"
				+ sqlFlag + "'" + " and shareclasscode='" + sqlClassCondition + "'";
		dbpool.delete(sqlStatement);
		String DBType = SysConfig.getProperty("DBTYPE");
		if (DBType.equals("DB2")) {
			sqlStatement = "SELECT Lcm.comcode AS ComCode, classcode,Count(*) lajs FROM "
					+ " prpLclaim lcm left outer join prpCitemCar cc on lcm.PolicyNo=cc.PolicyNo left outer join statcomcodemapping scm on lcm.comcode = scm.cciccomcode" + " WHERE " +
							"  lcm.riskcode  not in  ('0507','0577','0587') " +
							"  AND lcm.EndCaseDate BETWEEN '" + sqlStartDate + "' " + " AND '" + sqlEndDate + "' "+
							" AND (lcm.canceldate is null OR lcm.canceldate > '" + sqlEndDate + "')"+ 
							" GROUP BY Lcm.comcode,Lcm.classcode ";
		} else {
			sqlStatement = "SELECT Lcm.comcode AS ComCode, classcode,Lcm.Riskcode,decode(lcm.businesstype1,'00',1,'01',2,'02',3) as businessflag, y.shareCentercode as shareComCode,r.carkindCode,r.usenaturecode,Count(*) lajs FROM "
					+ " prpLclaim lcm,prpCitemCar r,accdsharecompany y "
					+ " WHERE "
					+ "lcm.PolicyNo=r.PolicyNo(+) "
					+ " AND lcm.comcode = y.comcode and lcm.riskcode not in ('2801','3149','YAB0','YAB1') " +
					" AND (lcm.canceldate is null OR lcm.canceldate > '" + sqlEndDate + "')" + " and y.yearmonth = '"
					+ sqlYearMonth + "'" + " and y.comlevel = '" + comLevel + "'" + " and y.shareflag = '" + sqlFlag + "'"
					+ " AND lcm.EndCaseDate BETWEEN '" + sqlStartDate + "' " + " AND '" + sqlEndDate + "' ";
			if (!"00".equals(strClassCondition)) {
				sqlStatement += " AND lcm.ClassCode = '" + sqlClassCondition + "' ";
			}
			sqlStatement += " GROUP BY Lcm.comcode,Lcm.classcode,Lcm.riskcode,decode(lcm.businesstype1,'00',1,'01',2,'02',3), y.shareCentercode,r.carkindCode,r.usenaturecode";

		}
		ResultSet resultSet = dbpool.query(sqlStatement);
		AccDmiddleKindSchema accDmiddleKindSchema = null;
		while (resultSet.next()) {
			accDmiddleKindSchema = new AccDmiddleKindSchema();
			accDmiddleKindSchema.setYearMonth(yearMonth);
			accDmiddleKindSchema.setComCode(resultSet.getString("comcode")); // 用于保存机构代码作为分类依据
			accDmiddleKindSchema.setClassCode(resultSet.getString("classcode")); // 用于保存大分类代码
			accDmiddleKindSchema.setRiskCode(resultSet.getString("riskcode")); // 用保存小分类代码
			accDmiddleKindSchema.setUsenaturecode(resultSet.getString("usenaturecode")); // 用保存使用情况代码
			accDmiddleKindSchema.setBusinessflag(resultSet.getString("businessflag")); // 用于保存业务性质代码
			accDmiddleKindSchema.setPolicyCount(0); // 保存单证数量
			accDmiddleKindSchema.setSumPremium(0); // 用于保存签单保费

			accDmiddleKindSchema.setClaimCount(Integer.parseInt(resultSet.getString("lajs"))); // 用于立案数
			accDmiddleKindSchema.setEndCasePaid(0); // 用于结案赔款
			accDmiddleKindSchema.setFciPremium(0); // 用于收入保费
			accDmiddleKindSchema.setFcoPremium(0); // 用于分出保费
			accDmiddleKindSchema.setLevels(1);
			String branchCode = new com.sylarix.utiall.blsvr.BLPrpDcompany().getAccountUnit(accDmiddleKindSchema
					.getComCode());
			String centerCode = new com.sylarix.utiall.blsvr.BLPrpDcompany().getCenterCode(accDmiddleKindSchema
					.getComCode());
			accDmiddleKindSchema.setBranchCode(branchCode);
			accDmiddleKindSchema.setCenterCode(centerCode);
			accDmiddleKindSchema.setItemCode("LAJS_XL");
			accDmiddleKindSchema.setCarkindcode(resultSet.getString("carkindcode"));
			accDmiddleKindSchema.setComLevel(comLevel + "");
			accDmiddleKindSchema.setShareComCode(resultSet.getString("shareComcode")); // 保存份额出单分公司
			accDmiddleKindSchema.setShearClassCode(strClassCondition);
			accDmiddleKindSchema.setShareFlag(flag);
			this.setArr(accDmiddleKindSchema);
		}
		resultSet.close();
	}
	
  public void getFCBFByClassXS(DbPool dbpool, String iStartDate, String iEndDate,
			String yearMonth, String strClassCondition, int comLevel, String flag) throws Exception {
		String sqlStartDate = escapeSql(iStartDate);
		String sqlEndDate = escapeSql(iEndDate);
		String sqlYearMonth = escapeSql(yearMonth);
		String sqlClassCondition = escapeSql(strClassCondition);
		String sqlFlag = escapeSql(flag);
		String sqlStatement = "Delete from accDmiddle where itemcode='FCBF_XL' and yearmonth='" + sqlYearMonth + "'"
				+ " and YearMonth='" + sqlYearMonth + "'" + " and comlevel='" + comLevel + "'" + " and shareflag='"
				+ sqlFlag + "'" + " and shareclasscode='" + sqlClassCondition + "'";
		dbpool.delete(sqlStatement);
		sqlStatement = " Select classcode,comcode,riskcode,businessflag,shareComCode,carkindCode,usenaturecode,abs(Sum(payvalue)) FcoPremium From "
				+ "( "
				+ " Select a.classcode,a.comcode,a.riskcode,decode(c.businesstype1,'00',1,'01',2,'02',3) as businessflag, y.shareCentercode as shareComCode,r.carkindCode,r.usenaturecode,Sum(payvalue) payvalue From fcorepolicy a,(  Select * From fsobranchd"
				+ " Where paytype='P'"
				+ " And accpaydate Between "
	            + " '" + sqlStartDate + "' and '" + sqlEndDate + "'"
	            + "  And reinsmode Not In('181','182') "
				+ ") b,prpcmainorigin c ,prpCitemCar r,accdsharecompany y "
				+ " Where a.repolicyno=b.recertifyno  and a.policyno = c.policyno "  
				+ " and c.policyNo=r.policyNo(+)"
				+ " and b.comcode=y.comcode"
				+ " and c.riskcode not in ('2801','3149','YAB0','YAB1') "
				+ " and y.yearmonth = '"
				+ sqlYearMonth
				+ "'"
				+ " and y.comlevel = '"
				+ comLevel
				+ "'"
				+ " and y.shareflag = '" + sqlFlag + "'";
		if (!"00".equals(strClassCondition)) {
			sqlStatement += " AND a.ClassCode = '" + sqlClassCondition + "' ";
		}
		sqlStatement += " Group By a.classcode ,a.comcode,a.riskcode,decode(c.businesstype1,'00',1,'01',2,'02',3), y.shareCentercode,r.carkindCode,r.usenaturecode"
				+ " union all"
				+ " Select a.classcode,a.comcode,a.riskcode,decode(p.businesstype1,'00',1,'01',2,'02',3) as businessflag, y.shareCentercode as shareComCode,r.carkindCode,r.usenaturecode,Sum(payvalue) payvalue From fporeendor a, (Select * From fsobranchd "
				+ " Where paytype='E'"
				+ " And accpaydate Between '"
				+ sqlStartDate
				+ "' and '"
				+ sqlEndDate
				+ "'"
				+ " And reinsmode Not In('181','182'))b,prppmain p,prpCitemCar r,accdsharecompany y  "
				+ "  Where a.reendorno =b.recertifyno  and a.endorno=p.endorseno "
				+ " and a.comcode=y.comcode and p.policyNo=r.policyNo(+)"
				+ " and p.riskcode not in ('2801','3149','YAB0','YAB1') "
				+ " and y.yearmonth = '" + sqlYearMonth + "'" + " and y.comlevel = '" + comLevel + "'"
				+ " and y.shareflag = '" + sqlFlag + "'";
		if (!"00".equals(strClassCondition)) {
			sqlStatement = sqlStatement + " AND a.ClassCode = '" + sqlClassCondition + "' ";
		}
		sqlStatement = sqlStatement
				+ " Group By a.classcode,a.comcode,a.riskcode,decode(p.businesstype1,'00',1,'01',2,'02',3), y.shareCentercode,r.carkindCode,r.usenaturecode"
				+ ") A "
				+ " Group By classcode,comcode ,riskcode,businessflag,shareComCode,carkindCode,usenaturecode";
		System.err.println("*********分出保费分险类*************" + sqlStatement);
		ResultSet resultSet = dbpool.query(sqlStatement);
		AccDmiddleKindSchema accDmiddleKindSchema = null;
		while (resultSet.next()) {
			accDmiddleKindSchema = new AccDmiddleKindSchema();
			accDmiddleKindSchema.setYearMonth(yearMonth);
			accDmiddleKindSchema.setComCode(resultSet.getString("comcode")); // 用于保存机构代码作为分类依据
			accDmiddleKindSchema.setClassCode(resultSet.getString("classcode")); // 用于保存大分类代码
			accDmiddleKindSchema.setRiskCode(resultSet.getString("riskcode")); // 用保存小分类代码
			accDmiddleKindSchema.setUsenaturecode(resultSet.getString("usenaturecode")); // 用保存使用情况代码
			accDmiddleKindSchema.setBusinessflag(resultSet.getString("businessflag")); // 用于保存业务性质代码
			accDmiddleKindSchema.setPolicyCount(0); // 保存单证数量
			accDmiddleKindSchema.setSumPremium(0); // 用于保存签单保费

			accDmiddleKindSchema.setClaimCount(0); // 用于立案数
			accDmiddleKindSchema.setEndCasePaid(0); // 用于结案赔款
			accDmiddleKindSchema.setFciPremium(0); // 用于收入保费
			accDmiddleKindSchema.setFcoPremium(Double.parseDouble(resultSet.getString("FcoPremium"))); // 用于分出保费
			String branchCode = new com.sylarix.utiall.blsvr.BLPrpDcompany().getAccountUnit(accDmiddleKindSchema
					.getComCode());
			String centerCode = new com.sylarix.utiall.blsvr.BLPrpDcompany().getCenterCode(accDmiddleKindSchema
					.getComCode());
			accDmiddleKindSchema.setBranchCode(branchCode);
			accDmiddleKindSchema.setCenterCode(centerCode);
			accDmiddleKindSchema.setLevels(1);
			accDmiddleKindSchema.setItemCode("FCBF_XL");
			accDmiddleKindSchema.setCarkindcode(resultSet.getString("carkindcode"));
			accDmiddleKindSchema.setComLevel(comLevel + "");
			accDmiddleKindSchema.setShareComCode(resultSet.getString("shareComcode")); // 保存份额出单分公司
			accDmiddleKindSchema.setShearClassCode(strClassCondition);
			accDmiddleKindSchema.setShareFlag(flag);
			this.setArr(accDmiddleKindSchema);
		}
		resultSet.close();
	}
  
  private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}

  public void drawMiddleDataXS(DbPool dbpool, String strYearMonth,
			int comLevel, String flag, String strStartDate, String strEndDate, String strClassCode)throws Exception{
	 BLAccDmiddleKind			blAccDmiddle = new BLAccDmiddleKind();
	 BLAccPrpStatistics			blAccPrpStatistics = new BLAccPrpStatistics();
	
		dbpool.beginTransaction();
		blAccDmiddle.initArr();
		blAccDmiddle.getQDBFByClassXS(dbpool, strStartDate, strEndDate,strYearMonth,strClassCode, comLevel, flag);
		blAccDmiddle.save(dbpool);
		dbpool.commitTransaction();

		dbpool.beginTransaction();
		blAccDmiddle.initArr();
		blAccDmiddle.getBDSLByClassXS(dbpool, strStartDate, strEndDate,strYearMonth,strClassCode, comLevel, flag);
		blAccDmiddle.save(dbpool);
		dbpool.commitTransaction();
		
		dbpool.beginTransaction();
		blAccDmiddle.initArr();
		blAccDmiddle.getYJPKByClassXS(dbpool, strStartDate, strEndDate,strYearMonth,strClassCode, comLevel, flag);
		blAccDmiddle.save(dbpool);
		dbpool.commitTransaction();

		dbpool.beginTransaction();
		blAccDmiddle.initArr();
		blAccDmiddle.getLAJSByClassXS(dbpool, strStartDate, strEndDate,strYearMonth,strClassCode, comLevel, flag);
		blAccDmiddle.save(dbpool);
		dbpool.commitTransaction();
		
		dbpool.beginTransaction();
		blAccDmiddle.initArr();
		blAccDmiddle.getFCBFByClassXS(dbpool, strStartDate, strEndDate,strYearMonth,strClassCode, comLevel, flag);
		blAccDmiddle.save(dbpool);
		dbpool.commitTransaction();

		// 生成数据
		dbpool.beginTransaction();
		blAccDmiddle.initArr();
		blAccPrpStatistics.generatePrpData(dbpool, strYearMonth, strClassCode, comLevel, flag);
		dbpool.commitTransaction();
	 
 }

}
