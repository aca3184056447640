package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccDmiddleSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;

public class BLAccDmiddle {

	//将值中的单引号转义后用于 SQL 字符串常量
	private static String escapeLiteral(String value) {
		// Doubles each single quote so the value stays inside one SQL string literal; O'Brien
		// becomes O''Brien. A null passes through unchanged.
		return value == null ? null : value.replace("'", "''");
	}
	
	//按机构、险种汇总 BZ 险别保费，写入 QDBF_JQX
	public void getQDBFByJQXSum(DbPool dbpool, String iStartDate,String iEndDate,String yearMonth) throws Exception{
		iStartDate = escapeLiteral(iStartDate);
		iEndDate = escapeLiteral(iEndDate);
//		删除本期数据。
		String sqlDel = "Delete from accDmiddle where ItemCode='QDBF_JQX' and YearMonth='"+escapeLiteral(yearMonth)+"'";
		// Removes this period's QDBF_JQX rows first, so running the same YearMonth again does not
		// leave the earlier rows next to the new ones.
		dbpool.delete(sqlDel);
		
		// DBTYPE picks the SQL dialect. DB2 gets date() and an ANSI left outer join; any other
		// value gets to_date, decode and the (+) outer-join syntax. The property must be set, or
		// equals throws a NullPointerException.
		String DBType = SysConfig.getProperty("DBTYPE");
		String sqlStatement = "";
		if (DBType.equals("DB2")) {
			// Policy premiums and endorsement change premiums are summed per ComCode and RiskCode
			// in two inner queries. The outer query then adds them together. UNION ALL keeps two
			// equal rows from the two sides, which UNION would merge into one.
			sqlStatement = " SELECT ComCode,RiskCode,'CNY',SUM(SumPremium) sumpremium FROM " +
			"(" +
			"(" +
			"SELECT cmo.comcode AS ComCode,cmo.riskcode as RiskCode ,'CNY'," +
			"ROUND(SUM(float(cko.Premium * case cko.Currency when 'CNY' then 1 "+
			"else case when dex.ExchRate is null then 1 else dex.ExchRate end end) ), 2) as SumPremium "+
			" FROM  PrpCmainOrigin cmo left outer join PrpCcoins cco on cmo.policyno=cco.policyno,PrpCitemCar cc,PrpCitemKindOrigin cko,PrpDExch dex,statcomcodemapping scm  " 
			+" WHERE cmo.PolicyNo=cc.PolicyNo  " +
			" AND cc.PolicyNo =cko.PolicyNo  " +
			" AND cmo.comcode=scm.cciccomcode"+
			" AND ((cmo.UnderWriteEndDate BETWEEN date('"+ iStartDate +"') AND date('"+ iEndDate +"') AND cmo.UnderWriteEndDate >= cmo.StartDate) " +
			" OR (cmo.StartDate BETWEEN date('"+iStartDate+"') AND date('"+iEndDate+"') AND cmo.StartDate >cmo.UnderWriteEndDate)) " +
			" AND SubStr(cmo.OthFlag,8,1) != 'N' "+
			" AND cmo.ClassCode IN ('05','06') " +
			" AND cmo.RiskCode  in " +
			" ('0507','0577','0587')  "+
			" AND cmo.UnderwriteFlag IN ('1','3') " +
			" AND cmo.UnderWriteEndDate IS NOT NULL "+
			" AND cko.KindCode ='BZ' "+
			" AND dex.ExchDate = " +
			" (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 " +
			" WHERE ((dex1.ExchDate<cmo.UnderWriteEndDate AND cmo.UnderWriteEndDate>=cmo.StartDate) OR " +
			" (dex1.ExchDate<cmo.StartDate AND cmo.StartDate>cmo.UnderWriteEndDate)) " +
			"  AND dex1.ExchCurrency='CNY' AND cko.Currency=dex1.BaseCurrency) " +
			" AND dex.BaseCurrency =cko.Currency "+
			" AND dex.ExchCurrency = 'CNY' "+
			" AND cmo.ComCode = scm.cciccomcode "
			+ " GROUP BY cmo.comcode,cmo.riskcode "
			+ " ) "
			+ " UNION ALL "
			+"("
			+"Select cmo.comcode AS ComCode,cmo.riskcode as RiskCode,'CNY',SUM(float(pk.chgPremium * case pk.Currency when 'CNY' then 1 "+
			"else case when dex.ExchRate is null then 1 else dex.ExchRate end end) ) as SumPremium"+
			" FROM  PrpPmain cm,PrpCitemCar cc,PrpPitemKind pk,PrpDExch dex,statcomcodemapping scm ,PrpPhead ph,PrpCmainOrigin cmo left outer join prpccoins cco on cmo.policyno=cco.policyno" +
			" WHERE ph.EndorseNo=cm.EndorseNo "
			+" AND ph.PolicyNo=cc.PolicyNo "
			+" AND cmo.PolicyNo=cc.PolicyNo "
			+" AND cm.policyNo=cmo.PolicyNo " 
			+" AND ph.EndorseNo=pk.EndorseNo "
			+" AND ph.ComCode = scm.cciccomcode"
			+" AND ((ph.UnderWriteEndDate BETWEEN date('"+iStartDate+"') AND date('"+iEndDate+"') AND ph.UnderWriteEndDate >= ph.ValidDate)" +
			" OR (ph.ValidDate BETWEEN date('"+iStartDate+"') AND date('"+iEndDate+"') AND ph.ValidDate > ph.UnderWriteEndDate))" +
			" AND cm.ClassCode IN ('05','06') " +
			" AND cm.RiskCode  in " +
			" ('0507','0577','0587')  "+
			" AND ph.UnderwriteFlag IN ('1','3') " +
			" AND ph.UnderWriteEndDate IS NOT NULL"
			+ " AND pk.KindCode ='BZ'"
			+" AND dex.ExchDate = " +
			" (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 " +
			" WHERE ((dex1.ExchDate<ph.UnderWriteEndDate AND ph.UnderWriteEndDate>=ph.ValidDate) OR (dex1.ExchDate<ph.ValidDate AND ph.ValidDate>ph.UnderWriteEndDate))"+
			" AND dex1.ExchCurrency='CNY' AND pk.Currency=dex1.BaseCurrency)"
			+" AND dex.BaseCurrency = pk.Currency "
			+" AND dex.ExchCurrency = 'CNY' "
			+" GROUP BY cmo.comcode,cmo.riskcode)) "
			+ " A GROUP BY ComCode,RiskCode";
		}
		else {
			// abs is applied to the combined total in this branch, so a net sum of -120.5 is
			// stored as 120.5.
			sqlStatement = " SELECT ComCode,RiskCode,'CNY',abs(SUM(SumPremium)) sumpremium FROM " +
			"(" +
			"(" +
			"SELECT cmo.comcode AS ComCode,cmo.riskcode as RiskCode,'CNY'," +
			"SUM(cko.Premium * decode(cko.Currency,'CNY',1,decode(dex.ExchRate,null,1,dex.ExchRate)) ) as SumPremium"+
			" FROM  PrpCmainOrigin cmo,PrpCitemCar cc,PrpCitemKindOrigin cko,PrpDExch dex,statcomcodemapping scm ,PrpCcoins cco " 
			+" WHERE cmo.PolicyNo=cc.PolicyNo  " +
			" AND cc.PolicyNo =cko.PolicyNo  " +
			" AND cmo.comcode=scm.cciccomcode"+
			" AND cmo.policyno=cco.policyno(+)"+
			" AND ((cmo.UnderWriteEndDate BETWEEN to_date('"+ iStartDate +"','yyyy-mm-dd') AND to_date('"+ iEndDate +"','yyyy-mm-dd') " +
					" AND cmo.UnderWriteEndDate >= cmo.StartDate) " +
			" OR (cmo.StartDate BETWEEN to_date('"+iStartDate+"','yyyy-mm-dd') AND to_date('"+iEndDate+"','yyyy-mm-dd') " +
					" AND cmo.StartDate >cmo.UnderWriteEndDate)) " +
			" AND SubStr(cmo.OthFlag,8,1) != 'N' "+
			" AND cmo.ClassCode IN ('05','06') " +
			" AND cmo.RiskCode  in " +
			" ('0507','0577','0587')  "+
			" AND cmo.UnderwriteFlag IN ('1','3') " +
			" AND cmo.UnderWriteEndDate IS NOT NULL "+
			" AND cko.KindCode ='BZ' "+
			" AND dex.ExchDate = " +
			" (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 " +
			" WHERE ((dex1.ExchDate<cmo.UnderWriteEndDate AND cmo.UnderWriteEndDate>=cmo.StartDate) OR " +
			" (dex1.ExchDate<cmo.StartDate AND cmo.StartDate>cmo.UnderWriteEndDate)) " +
			"  AND dex1.ExchCurrency='CNY' AND cko.Currency=dex1.BaseCurrency(+)) " +
			" AND dex.BaseCurrency =cko.Currency "+
			" AND dex.ExchCurrency = 'CNY' "+
			" AND cmo.ComCode = scm.cciccomcode "
			+ " GROUP BY cmo.comcode ,cmo.riskcode"
			+ " ) "
			+ " UNION ALL "
			+"("
			+"Select cmo.comcode AS ComCode,cmo.riskcode as RiskCode,'CNY',SUM(pk.chgPremium * decode(pk.Currency,'CNY',1,decode(dex.ExchRate,null,1,dex.ExchRate)) ) as SumPremium"+
			" FROM  PrpPmain cm,PrpCitemCar cc,PrpPitemKind pk,PrpDExch dex,statcomcodemapping scm ,PrpPhead ph,PrpCmainOrigin cmo,prpccoins cco" +
			" WHERE ph.EndorseNo=cm.EndorseNo "
			+" AND ph.PolicyNo=cc.PolicyNo "
			+" AND cmo.PolicyNo=cc.PolicyNo "
			+" AND cm.policyNo=cmo.PolicyNo " 
			+" AND ph.EndorseNo=pk.EndorseNo "
			+" AND ph.ComCode = scm.cciccomcode"
			+" AND cmo.policyno=cco.policyno(+)"
			+" AND ((ph.UnderWriteEndDate BETWEEN to_date('"+iStartDate+"','yyyy-mm-dd') AND to_date('"+iEndDate+"','yyyy-mm-dd') AND ph.UnderWriteEndDate >= ph.ValidDate)" +
			" OR (ph.ValidDate BETWEEN to_date('"+iStartDate+"','yyyy-mm-dd') AND to_date('"+iEndDate+"','yyyy-mm-dd') AND ph.ValidDate > ph.UnderWriteEndDate))" +
			" AND cm.ClassCode IN ('05','06') " +
			" AND cm.RiskCode  in " +
			" ('0507','0577','0587')  "+
			" AND ph.UnderwriteFlag IN ('1','3') " +
			" AND ph.UnderWriteEndDate IS NOT NULL"
			+ " AND pk.KindCode ='BZ'"
			+" AND dex.ExchDate = " +
			" (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 " +
			" WHERE ((dex1.ExchDate<ph.UnderWriteEndDate AND ph.UnderWriteEndDate>=ph.ValidDate) OR " +
			"  (dex1.ExchDate<ph.ValidDate AND ph.ValidDate>ph.UnderWriteEndDate))"+
			" AND dex1.ExchCurrency='CNY' AND pk.Currency=dex1.BaseCurrency(+))"
			+" AND dex.BaseCurrency = pk.Currency "
			+" AND dex.ExchCurrency = 'CNY' "
			+" GROUP BY cmo.comcode,cmo.riskcode)) "
			+ " GROUP BY ComCode,RiskCode";
		}
		ResultSet rs = dbpool.query(sqlStatement);
		AccDmiddleSchema ts = null;
		// Every result row yields one schema record. The counts, paid amounts and FCI/FCO premiums
		// are fixed at zero, because only the premium comes from the query.
		while (rs.next()) {
			ts = new AccDmiddleSchema();
			ts.setYearMonth(yearMonth);
			ts.setComCode(rs.getString("comcode"));
			// Rows built here are tagged with class D1 and use-nature 1, whatever ClassCode the
			// source policies had ('05' or '06').
			ts.setClassCode("D1");
			ts.setRiskCode(rs.getString("riskcode"));
			ts.setUsenaturecode("1");
			ts.setPolicyCount(0);
			// The sum is read as text and parsed. If the group's premium sum comes back null, this
			// throws and ends the loop.
			ts.setSumPremium(Double.parseDouble(rs.getString("sumpremium")));
			ts.setClaimCount(0);
			ts.setEndCasePaid(0.0);
			ts.setLevels(2);
			ts.setFciPremium(0.0);
			ts.setFcoPremium(0.0);

			// Both branch and center codes are looked up from the row's ComCode, which costs two
			// lookups for each result row.
			String branchCode = new BLPrpDcompany().getAccountUnit(ts.getComCode());
			String centerCode = new BLPrpDcompany().getCenterCode(ts.getComCode());		
			ts.setBranchCode(branchCode);
			ts.setCenterCode(centerCode);
			ts.setItemCode("QDBF_JQX");
			ts.setCarkindcode("");
			setArr(ts);
		}
		rs.close();
	}

	//按机构、使用性质、车辆种类汇总 05 类（险种非 0507）保费，写入 QDBF_CAR
	public void getQDBFByCar(DbPool dbpool, String iStartDate,String iEndDate,String yearMonth) throws Exception{
		iStartDate = escapeLiteral(iStartDate);
		iEndDate = escapeLiteral(iEndDate);
		// Groups by use nature and car kind instead of risk code, and skips risk 0507. This query
		// is written only in the decode/to_date/(+) form, with no DBTYPE branch.
		String sqlStatement = " SELECT ComCode,'CNY',Usenaturecode,Carkindcode,SUM(SumPremium) sumpremium FROM " +
			"(" +
			"(" +
			"SELECT cmo.comcode AS ComCode,'CNY',cc.Usenaturecode,cc.Carkindcode," +
			"SUM(cko.Premium * decode(cko.Currency,'CNY',1,decode(dex.ExchRate,null,1,dex.ExchRate)) ) as SumPremium"+
			" FROM  PrpCmainOrigin cmo,PrpCitemCar cc,PrpCitemKindOrigin cko,PrpDExch dex,statcomcodemapping scm ,PrpCcoins cco " 
			+" WHERE cmo.PolicyNo=cc.PolicyNo  " +
			" AND cc.PolicyNo =cko.PolicyNo  " +
			" AND cmo.comcode=scm.cciccomcode"+
			" AND cmo.policyno=cco.policyno(+)"+
			" AND ((cmo.UnderWriteEndDate BETWEEN to_date('"+ iStartDate +"','yyyy-mm-dd') AND to_date('"+ iEndDate +"','yyyy-mm-dd') " +
					" AND cmo.UnderWriteEndDate >= cmo.StartDate) " +
			" OR (cmo.StartDate BETWEEN to_date('"+iStartDate+"','yyyy-mm-dd') AND to_date('"+iEndDate+"','yyyy-mm-dd') " +
					" AND cmo.StartDate >cmo.UnderWriteEndDate)) " +
			" AND SubStr(cmo.OthFlag,8,1) != 'N' "+
			" AND cmo.classcode ='05' " +
			" AND cmo.RiskCode!='0507' " +
			" AND cmo.UnderwriteFlag IN ('1','3') " +
			" AND cmo.UnderWriteEndDate IS NOT NULL "+
			" AND dex.ExchDate = " +
			" (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 " +
			" WHERE ((dex1.ExchDate<cmo.UnderWriteEndDate AND cmo.UnderWriteEndDate>=cmo.StartDate) OR " +
			" (dex1.ExchDate<cmo.StartDate AND cmo.StartDate>cmo.UnderWriteEndDate)) " +
			"  AND dex1.ExchCurrency='CNY' AND cko.Currency=dex1.BaseCurrency(+)) " +
			" AND dex.BaseCurrency =cko.Currency "+
			" AND dex.ExchCurrency = 'CNY' "+
			" AND cmo.ComCode = scm.cciccomcode "
			+ " GROUP BY cmo.comcode,cc.Usenaturecode,cc.Carkindcode "
			+ " ) "
			+ " UNION ALL "
			+"("
			+"Select cmo.comcode AS ComCode,'CNY',cc.Usenaturecode,cc.Carkindcode,SUM(pk.chgPremium * decode(pk.Currency,'CNY',1,decode(dex.ExchRate,null,1,dex.ExchRate)) ) as SumPremium"+
			" FROM  PrpPmain cm,PrpCitemCar cc,PrpPitemKind pk,PrpDExch dex,statcomcodemapping scm ,PrpPhead ph,PrpCmainOrigin cmo,prpccoins cco" +
			" WHERE ph.EndorseNo=cm.EndorseNo "
			+" AND ph.PolicyNo=cc.PolicyNo "
			+" AND cmo.PolicyNo=cc.PolicyNo "
			+" AND cm.policyNo=cmo.PolicyNo " 
			+" AND ph.EndorseNo=pk.EndorseNo "
			+" AND ph.ComCode = scm.cciccomcode"
			+" AND cmo.policyno=cco.policyno(+)"
			+" AND ((ph.UnderWriteEndDate BETWEEN to_date('"+iStartDate+"','yyyy-mm-dd') AND to_date('"+iEndDate+"','yyyy-mm-dd') AND ph.UnderWriteEndDate >= ph.ValidDate)" +
			" OR (ph.ValidDate BETWEEN to_date('"+iStartDate+"','yyyy-mm-dd') AND to_date('"+iEndDate+"','yyyy-mm-dd') AND ph.ValidDate > ph.UnderWriteEndDate))" +
			" AND cmo.classcode ='05' " +
			" AND cm.RiskCode!='0507' " +
			" AND ph.UnderwriteFlag IN ('1','3') " +
			" AND ph.UnderWriteEndDate IS NOT NULL"
			+" AND dex.ExchDate = " +
			" (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 " +
			" WHERE ((dex1.ExchDate<ph.UnderWriteEndDate AND ph.UnderWriteEndDate>=ph.ValidDate) OR (dex1.ExchDate<ph.ValidDate AND ph.ValidDate>ph.UnderWriteEndDate))"+
			" AND dex1.ExchCurrency='CNY' AND pk.Currency=dex1.BaseCurrency(+))"
			+" AND dex.BaseCurrency = pk.Currency "
			+" AND dex.ExchCurrency = 'CNY' "
			+" GROUP BY cmo.comcode,cc.Usenaturecode,cc.Carkindcode)) "
			+ " GROUP BY ComCode,Usenaturecode,Carkindcode";
		ResultSet rs = dbpool.query(sqlStatement);
		AccDmiddleSchema ts = null;
		while (rs.next()) {
			ts = new AccDmiddleSchema();
			ts.setYearMonth(yearMonth);
			ts.setComCode(rs.getString("comcode"));
			// The class code is fixed at '05' to match the classcode filter above. The use nature
			// and car kind come straight from each result row.
			ts.setClassCode("05");
			ts.setUsenaturecode(rs.getString("Usenaturecode"));
			ts.setPolicyCount(0);
			ts.setSumPremium(Double.parseDouble(rs.getString("sumpremium")));
			ts.setClaimCount(0);
			ts.setEndCasePaid(0.0);

			ts.setFciPremium(0.0);
			ts.setFcoPremium(0.0);
			ts.setLevels(2);

			String branchCode = new BLPrpDcompany().getAccountUnit(ts.getComCode());
			String centerCode = new BLPrpDcompany().getCenterCode(ts.getComCode());		
			ts.setBranchCode(branchCode);
			ts.setCenterCode(centerCode);
			ts.setItemCode("QDBF_CAR");
			ts.setCarkindcode(rs.getString("Carkindcode"));
			setArr(ts);
		}
		rs.close();
		}
	
}
