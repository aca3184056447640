package com.sylarix.account.blsvr;
import com.sylarix.account.schema.AccDmiddleKindSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Iterator;

public class BLAccDmiddleKind {

	/**
	 * 计算费率
	 */
	public double calcRate(Hashtable map, String strProvinceCode,
        String strZCCenterFlag, String strZC, String strClassCode,
        String strRiskCode) {
		String rate = "";
		Iterator ite = map.keySet().iterator();
		while (ite.hasNext()) { // 前四位开关，判断是哪些字段起作用
			String keyValue = (String) ite.next();
			int n = keyValue.indexOf("*");
			String flag = keyValue.substring(0, n);
			String keyCode = "";

			for (int i = 0; i < flag.length(); i++) {
				if (i == 0 && "1".equals(""+ flag.charAt(i))) { // 省代码判断
					keyCode = strProvinceCode;
				}
				if (i == 1 && "1".equals(""+ flag.charAt(i))) { // 分公司+机构标志判断
					if ("".equals(keyCode))
						keyCode = strZCCenterFlag;
					else
						keyCode = keyCode + "-" + strZCCenterFlag;
				}
				if (i == 2 && "1".equals(""+ flag.charAt(i))) { // 机构判断
					if ("".equals(keyCode))
						keyCode = strZC;
					else
						keyCode = keyCode + "-" + strZC;
				}
				if (i == 3 && "1".equals(""+ flag.charAt(i))) { // 险种判断
					if ("".equals(keyCode))
						keyCode = strClassCode;
					else
						keyCode = keyCode + "-" + strClassCode;
				}
			}
			keyCode = flag + "*" + keyCode;
			rate = (String) map.get(keyCode);
			if (!"".equals(rate) && rate != null) {
				return Double.parseDouble(rate);
			}
		}
		if (rate == null)
			return 100.00;
		else
			return Double.parseDouble(rate);
	}

	/**
	 * 按日取交强险保费总量
	 */
	public void getQDBFByJQX(DbPool dbpool, String iStartDate, String iEndDate,
        String yearMonth) throws Exception {

		String sqlStatement = "Delete from accDmiddle where itemcode='QDBF_JQX_CX' and yearmonth='"
			+ yearMonth + "'";
		dbpool.delete(sqlStatement);
		String DBType = SysConfig.getProperty("DBTYPE");
		if (DBType.equals("DB2")) {
			sqlStatement = " SELECT ComCode,'CNY',Usenaturecode,Carkindcode,SUM(SumPremium) sumpremium "
				+ "FROM "
				// 保单承保中(保险起期等日期正确)
				+ "(("
				+ "SELECT cmo.comcode AS ComCode,'CNY',cc.Usenaturecode,cc.Carkindcode,"
				+ "ROUND(SUM(float(cko.Premium * "
				+ "case cko.Currency when " + "'CNY'"
				+ " then 1 else case when dex.ExchRate is null then 1 else dex.ExchRate end end) ), 2) as SumPremium "
				+ "FROM  PrpCmainOrigin cmo left outer join PrpCcoins cco "
				+ "on cmo.policyno=cco.policyno,PrpCitemCar cc,PrpCitemKindOrigin cko,PrpDExch dex,statcomcodemapping scm"
				+ " "
				+ " WHERE cmo.PolicyNo=cc.PolicyNo "
				+ " AND cc.PolicyNo =cko.PolicyNo "
				+ " AND cmo.comcode=scm.cciccomcode"
				+ " AND ((cmo.UnderWriteEndDate BETWEEN date('" + iStartDate
				+ "') AND date('" + iEndDate + "') AND "
				+ "" + "cmo.UnderWriteEndDate >= cmo.StartDate) " // 审核止期在统计区间内
				+ " OR (cmo.StartDate BETWEEN date('" + iStartDate
				+ "') AND date('" + iEndDate + "') AND "
				+ "" + "cmo.StartDate >cmo.UnderWriteEndDate)) " // 保险起期在统计区间内
				+ " AND SubStr(cmo.OthFlag,8,1) != 'N' " + " AND cmo.RiskCode='0507' "
				+ " AND cmo.UnderwriteFlag IN ('1','3') "
				+ " AND cmo.UnderWriteEndDate IS NOT NULL "
				+ " AND cko.KindCode ='BZ' " // 注意下的险别只有BZ
				+ " AND dex.ExchDate = "
				+ " (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 "
				+ " WHERE ((dex1.ExchDate<cmo.UnderWriteEndDate AND cmo.UnderWriteEndDate>=cmo.StartDate) OR "
				+ "" + " (dex1.ExchDate<cmo.StartDate AND cmo.StartDate>cmo.UnderWriteEndDate)) "
				+ "" + "  AND dex1.ExchCurrency='CNY' AND cko.Currency=dex1.BaseCurrency) "
				+ " AND dex.BaseCurrency =cko.Currency "
				+ " AND dex.ExchCurrency = 'CNY' " + " AND cmo.ComCode = scm.cciccomcode "
				+ " GROUP BY cmo.comcode,cc.Usenaturecode,cc.Carkindcode "
				+ " ) "
				// 单证下的险别(批改情形)
				+ " UNION ALL "
				+ "(Select cmo.comcode AS ComCode,'CNY',cc.Usenaturecode,cc.Carkindcode"
				+ ",SUM(float(pk.chgPremium * case pk.Currency when 'CNY'"
				+ " then 1 else case when dex.ExchRate is null then 1 else "
				+ "dex.ExchRate end end) ) as SumPremium"
				+ " FROM  PrpPmain cm,PrpCitemCar cc,PrpPitemKind pk,PrpDExch dex,statcomcodemapping scm ,PrpPhead ph,PrpCmainOrigin cmo left outer join prpccoins cco on cmo.policyno=cco.policyno"
				+ " WHERE ph.EndorseNo=cm.EndorseNo "
				+ " AND ph.PolicyNo=cc.PolicyNo "
				+ " AND cmo.PolicyNo=cc.PolicyNo "
				+ " AND cm.policyNo=cmo.PolicyNo "
				+ " AND ph.EndorseNo=pk.EndorseNo "
				+ " AND ph.ComCode = scm.cciccomcode"
				+ " AND ((ph.UnderWriteEndDate BETWEEN date('" + iStartDate
				+ "') AND date('" + iEndDate + "') AND "
				+ "" + "ph.UnderWriteEndDate >= ph.ValidDate)"
				+ " OR (ph.ValidDate BETWEEN date('" + iStartDate
				+ "') AND date('" + iEndDate + "') AND "
				+ "" + "ph.ValidDate > ph.UnderWriteEndDate))"
				+ " AND cm.RiskCode='0507' " + " AND ph.UnderwriteFlag IN ('1','3') "
				+ " AND ph.UnderWriteEndDate IS NOT NULL"
				+ " AND pk.KindCode ='BZ'" + " AND dex.ExchDate = "
				+ " (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 "
				+ " WHERE ((dex1.ExchDate<ph.UnderWriteEndDate "
				+ "AND ph.UnderWriteEndDate>=ph.ValidDate) OR "
				+ "" + "  (dex1.ExchDate<ph.ValidDate AND ph.ValidDate>ph.UnderWriteEndDate))"
				+ "" + " AND dex1.ExchCurrency='CNY' AND pk.Currency=dex1.BaseCurrency)"
				+ " AND dex.BaseCurrency = pk.Currency "
				+ " AND dex.ExchCurrency = 'CNY' "
				+ " GROUP BY cmo.comcode,cc.Usenaturecode,cc.Carkindcode)) " + " A"
				+ " GROUP BY ComCode,Usenaturecode,Carkindcode";
		} else {

			sqlStatement = " SELECT ComCode,'CNY',Usenaturecode,Carkindcode,SUM(SumPremium) sumpremium "
				+ "FROM "
				// 保单承保中(保险起期等日期正确)
				+ "(("
				+ "SELECT cmo.comcode AS ComCode,'CNY',cc.Usenaturecode,cc.Carkindcode,"
				+ "SUM(cko.Premium * decode(cko.Currency,'CNY',1,"
				+ "decode(dex.ExchRate,null,1,dex.ExchRate)) ) as SumPremium "
				+ "FROM  PrpCmainOrigin cmo,PrpCitemCar cc,PrpCitemKindOrigin cko,PrpDExch dex,statcomcodemapping scm ,PrpCcoins cco"
				+ " "
				+ "WHERE cmo.PolicyNo=cc.PolicyNo "
				+ " AND cc.PolicyNo =cko.PolicyNo "
				+ " AND cmo.comcode=scm.cciccomcode"
				+ " AND cmo.policyno=cco.policyno(+)"
				+ " AND ((cmo.UnderWriteEndDate BETWEEN to_date('" + iStartDate
				+ "','yyyy-mm-dd') AND to_date('" + iEndDate + "','yyyy-mm-dd') AND "
				+ "" + "cmo.UnderWriteEndDate >= cmo.StartDate) " // 审核止期在统计区间内
				+ " OR (cmo.StartDate BETWEEN to_date('" + iStartDate
				+ "','yyyy-mm-dd') AND to_date('" + iEndDate
				+ "','yyyy-mm-dd') AND " + "" + "cmo.StartDate >cmo.UnderWriteEndDate)) " // 保险起期在统计区间内
				+ " AND SubStr(cmo.OthFlag,8,1) != 'N' " + " AND cmo.RiskCode='0507' "
				+ " AND cmo.UnderwriteFlag IN ('1','3') "
				+ " AND cmo.UnderWriteEndDate IS NOT NULL "
				+ " AND cko.KindCode ='BZ' " // 注意下的险别只有BZ
				+ " AND dex.ExchDate = "
				+ " (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 "
				+ " WHERE ((dex1.ExchDate<cmo.UnderWriteEndDate AND cmo.UnderWriteEndDate>=cmo.StartDate) OR "
				+ "" + " (dex1.ExchDate<cmo.StartDate AND cmo.StartDate>cmo.UnderWriteEndDate)) "
				+ "" + "  AND dex1.ExchCurrency='CNY' AND cko.Currency=dex1.BaseCurrency(+)) "
				+ " AND dex.BaseCurrency =cko.Currency "
				+ " AND dex.ExchCurrency = 'CNY' " + " AND cmo.ComCode = scm.cciccomcode "
				+ " GROUP BY cmo.comcode,cc.Usenaturecode,cc.Carkindcode "
				+ " ) "
				// 单证下的险别(批改情形)
				+ " UNION ALL "
				+ "(Select cmo.comcode AS ComCode,'CNY',cc.Usenaturecode,cc.Carkindcode"
				+ ",SUM(pk.chgPremium * decode(pk.Currency,'CNY'"
				+ ",1,decode(dex.ExchRate,null,1,dex.ExchRate)) ) as SumPremium"
				+ " FROM  PrpPmain cm,PrpCitemCar cc,PrpPitemKind pk,PrpDExch dex,statcomcodemapping scm ,PrpPhead ph,PrpCmainOrigin cmo,prpccoins cco"
				+ " WHERE ph.EndorseNo=cm.EndorseNo "
				+ " AND ph.PolicyNo=cc.PolicyNo "
				+ " AND cmo.PolicyNo=cc.PolicyNo "
				+ " AND cm.policyNo=cmo.PolicyNo "
				+ " AND ph.EndorseNo=pk.EndorseNo "
				+ " AND ph.ComCode = scm.cciccomcode"
				+ " AND cmo.policyno=cco.policyno(+)"
				+ " AND ((ph.UnderWriteEndDate BETWEEN to_date('" + iStartDate
				+ "','yyyy-mm-dd') AND to_date('" + iEndDate
				+ "','yyyy-mm-dd') AND " + "" + "ph.UnderWriteEndDate >= ph.ValidDate)"
				+ " OR (ph.ValidDate BETWEEN to_date('" + iStartDate
				+ "','yyyy-mm-dd') AND to_date('" + iEndDate
				+ "','yyyy-mm-dd') AND " + "" + "ph.ValidDate > ph.UnderWriteEndDate))"
				+ " AND cm.RiskCode='0507' " + " AND ph.UnderwriteFlag IN ('1','3') "
				+ " AND ph.UnderWriteEndDate IS NOT NULL"
				+ " AND pk.KindCode ='BZ'" + " AND dex.ExchDate = "
				+ " (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 "
				+ " WHERE ((dex1.ExchDate<ph.UnderWriteEndDate "
				+ "AND ph.UnderWriteEndDate>=ph.ValidDate) OR "
				+ "" + "  (dex1.ExchDate<ph.ValidDate AND ph.ValidDate>ph.UnderWriteEndDate))"
				+ "" + " AND dex1.ExchCurrency='CNY' AND pk.Currency=dex1.BaseCurrency(+))"
				+ " AND dex.BaseCurrency = pk.Currency "
				+ " AND dex.ExchCurrency = 'CNY' "
				+ " GROUP BY cmo.comcode,cc.Usenaturecode,cc.Carkindcode)) "
				+ " GROUP BY ComCode,Usenaturecode,Carkindcode";

		}
		ResultSet rs = dbpool.query(sqlStatement);
		AccDmiddleKindSchema tAccDmiddleKindSchema = null;

		while (rs.next()) {
			tAccDmiddleKindSchema = new AccDmiddleKindSchema();
			tAccDmiddleKindSchema.setYearMonth(yearMonth);
			tAccDmiddleKindSchema.setComCode(rs.getString("comcode")); // 机构编码
			tAccDmiddleKindSchema.setClassCode("05"); // 险种类别
			tAccDmiddleKindSchema.setRiskCode("0507"); // 险种代码
			tAccDmiddleKindSchema.setLevels(3);
			tAccDmiddleKindSchema.setUsenaturecode(rs.getString("Usenaturecode"));
			tAccDmiddleKindSchema.setPolicyCount(0); // 当日保单数

			if (Double.parseDouble(rs.getString("sumpremium")) > 0) {
				tAccDmiddleKindSchema.setSumPremium(Double.parseDouble(rs.getString("sumpremium")));
			} else {
				tAccDmiddleKindSchema.setSumPremium(0.0);
			}
			tAccDmiddleKindSchema.setClaimCount(0); // 当日赔案数
			tAccDmiddleKindSchema.setEndCasePaid(0); // 结案图估数
			tAccDmiddleKindSchema.setFciPremium(0); // 分保接受保费
			tAccDmiddleKindSchema.setFcoPremium(0); // 分保分出保费
			String tBranchCode = new BLPrpDcompany()
			.getAccountUnit(tAccDmiddleKindSchema.getComCode());
			String tCenterCode = new BLPrpDcompany().getCenterCode(tAccDmiddleKindSchema
					.getComCode());
			tAccDmiddleKindSchema.setBranchCode(tBranchCode); // 分公司代码
			tAccDmiddleKindSchema.setCenterCode(tCenterCode); // 中心支公司代码
			tAccDmiddleKindSchema.setItemCode("QDBF_JQX_CX");
			tAccDmiddleKindSchema.setCarkindcode(rs.getString("Carkindcode"));

			setArr(tAccDmiddleKindSchema);
		}
		rs.close();
	}

}
