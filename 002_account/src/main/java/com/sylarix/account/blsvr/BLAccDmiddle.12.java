package com.sylarix.account.blsvr;
import com.sylarix.account.schema.AccDmiddleSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.util.Hashtable;

public class BLAccDmiddle {

	/**
	 * 统计 险类，险种 已决赔款（已决赔款使用核赔结束日期作为判断条件）
	 */
	public void getYJPKByClassXS(DbPool dbpool, String iStartDate,
			String iEndDate, String yearMonth, String strClassCondition,
			int comLevel, String flag) throws Exception {
		String sqlStatement = null;

		// 已决赔款
		sqlStatement = "Delete from accDmiddle where itemcode='YJPK_XL'"
				+ " and yearmonth='" + escapeLiteral(yearMonth) + "'"
				+ " and YearMonth='" + escapeLiteral(yearMonth) + "'"
				+ " and comlevel='" + comLevel + "'"
				+ " and shareflag='" + escapeLiteral(flag) + "'"
				+" and shareclasscode='"+escapeLiteral(strClassCondition) + "'";
		// Rows for this item, month, level, share flag and class condition are removed first so a
		// rerun replaces them instead of adding duplicates. The delete and the inserts queued
		// through setArr are separate steps, so a failure between them leaves the period empty.
		dbpool.delete(sqlStatement);
		// The DB2 query selects no riskcode, businessflag, usenaturecode, carkindcode or
		// shareComcode columns, yet the read loop below asks for all of them by name, so the two
		// branches must return the same column set for the loop to work.
		String DBType = SysConfig.getProperty("DBTYPE");
		if (DBType.equals("DB2")) {
			sqlStatement = "SELECT a.comcode AS ComCode,a.classcode,'CNY',"
					+ "ROUND(SUM(float(a.sumpaid * case a.Currency when 'CNY'"
					+ " then 1 else case when b.ExchRate is null then 1 else"
					+ " b.ExchRate end end) * case e.CoinsFlag when '1' then case"
					+ " when p.CoinsRate is null then 100 else p.CoinsRate end/100"
					+ " else 1 end), 2) yjpk " + " FROM  prpLcompensate a left outer join PrpCcoins p on a.PolicyNo = p.PolicyNo,"
					+ "PrpDExch b,statcomcodemapping c,Prplclaim d,prpcmain e WHERE  a.UnderWriteEndDate IS NOT NULL "
					+ " AND a.UnderWriteEndDate BETWEEN '"
					+ escapeLiteral(iStartDate)
					+ "' "
					+ " AND '"
					+ escapeLiteral(iEndDate)
					+ "' "
					+ " AND (d.canceldate is null OR d.canceldate > '"
					+ escapeLiteral(iEndDate)
					+ "')"
					+ " AND a.UnderWriteFlag IN ('1','3')"
					+ " AND a.riskcode not in  ('0507','0577','0587')  "
					+ " and e.policyno = a.policyno"
					+ " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "
					+ " AND b.ExchDate = "
					+ "    (SELECT max(ExchDate) FROM PrpDExch g "
					+ "     WHERE g.ExchDate<a.UnderWriteEndDate  "
					+ "     AND   g.ExchCurrency='CNY' AND a.Currency=g.BaseCurrency) "
					+ " AND  a.Currency = b.BASECURRENCY"
					+ " AND b.EXCHCURRENCY = 'CNY' "
					+ " AND a.ComCode = c.cciccomcode"
					+ " AND a.claimno=d.claimno"
					+ " GROUP BY a.comcode,a.classcode ";
		} else {
			// 按业务类型、归属中心、车种、用途细分
			sqlStatement = "SELECT a.comcode AS ComCode,a.classcode,a.riskcode,'CNY',"
					+ "decode(e.businesstype1,'00',1,'01',2,'02',3) as businessflag, "
					+ "y.shareCentercode as shareComCode,r.carkindcode,r.usenaturecode,"
					+ "SUM(a.sumpaid * decode(a.Currency,'CNY',1,decode(b.ExchRate,null,1,"
					+ "b.ExchRate)) * decode(e.CoinsFlag,1,decode(p.CoinsRate,null,100,p.CoinsRate)/100,1)) yjpk "
					+ " FROM  prpLcompensate a,PrpDExch b,PrpCcoins p,prpcmain e,accdsharecompany y,prpcitemcar r "
					+" WHERE a.comcode=y.comcode and a.riskcode not in ('2801','3149','YAB0','YAB1') "
					+ " and e.policyno = a.policyno AND a.policyNo = r.policyNo(+) "
					+ "AND a.PolicyNo = p.PolicyNo(+) "
					+ " AND  a.Currency = b.BASECURRENCY(+) "
					+ "AND b.ExchDate = "
					+ "    (SELECT max(ExchDate) FROM PrpDExch g "
					+ "     WHERE g.ExchDate<a.UnderWriteEndDate "
					+ "      AND   g.ExchCurrency='CNY' AND a.Currency=g.BaseCurrency(+)) "
					+ " AND b.EXCHCURRENCY = 'CNY' "
					+ " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "
					+ " and y.yearmonth = '"
					+ escapeLiteral(yearMonth)
					+ "'"
					+ " AND y.comlevel = '"
					+ comLevel
					+ "'"
					+ " AND y.shareflag = '"
					+ escapeLiteral(flag)
					+ "'"
					+ " AND a.UnderWriteEndDate IS NOT NULL "
					+ " AND a.UnderWriteEndDate BETWEEN '"
					+ escapeLiteral(iStartDate)
					+ "' "
					+ " AND '"
					+ escapeLiteral(iEndDate)
					+ "' "
					+ " AND a.UnderWriteFlag IN ('1','3')";

			// Class condition "00" means all classes, so no class filter is added. Any other value
			// limits the query to that single class code and is also stored as the share class
			// code on every row.
			if (!"00".equals(strClassCondition)) {
				sqlStatement += " AND a.ClassCode = '" + escapeLiteral(strClassCondition)
						+ "' ";
			}
			sqlStatement += " GROUP BY a.comcode,a.classcode,a.riskcode,"
					+ "decode(e.businesstype1,'00',1,'01',2,'02',3),  y.shareCentercode,r.carkindcode,r.usenaturecode";
		}
		// The full statement is printed to standard error on every call.
		System.err.println("**********各险类的已决赔款************" + sqlStatement);
		ResultSet resultSet = dbpool.query(sqlStatement);
		AccDmiddleSchema accDmiddleSchema = null;

		// Each result row becomes one schema with only the paid-claims amount set. Counts and the
		// other premium fields are forced to zero so later totals across item codes can add them
		// without nulls.
		while (resultSet.next()) {
			accDmiddleSchema = new AccDmiddleSchema();
			accDmiddleSchema.setYearMonth(yearMonth);
			accDmiddleSchema.setComCode(resultSet.getString("Comcode"));
			accDmiddleSchema.setClassCode(resultSet.getString("classcode"));
			accDmiddleSchema.setRiskCode(resultSet.getString("riskcode"));
			accDmiddleSchema.setUsenaturecode(resultSet
					.getString("usenaturecode"));
			accDmiddleSchema
					.setBusinessflag(resultSet.getString("businessflag"));

			accDmiddleSchema.setPolicyCount(0);
			accDmiddleSchema.setSumPremium(0.0);
			accDmiddleSchema.setClaimCount(0);
			accDmiddleSchema.setFciPremium(0.0);
			accDmiddleSchema.setFcoPremium(0.0);
			accDmiddleSchema.setLevels(1);

			// Branch and center are looked up once per row with two new BLPrpDcompany instances,
			// so the cost grows with the number of grouped rows.
			String branchCode = new BLPrpDcompany().getAccountUnit(
					accDmiddleSchema.getComCode());
			String centerCode = new BLPrpDcompany().getCenterCode(accDmiddleSchema
					.getComCode());
			accDmiddleSchema.setBranchCode(branchCode);
			accDmiddleSchema.setCenterCode(centerCode);
			// Class 28 amounts are scaled by a per-center, per-month rate from getRateYL. Other
			// classes keep the summed amount as returned by the query.
			if ("28".equals(accDmiddleSchema.getClassCode())) {
				double rate = this.getRateYL(centerCode, yearMonth);
				// The sum is read as a string and parsed, so a null yjpk (every summed term null)
				// makes Double.parseDouble throw and stops the whole run after the delete has
				// already removed this period's rows.
				accDmiddleSchema.setEndCasePaid(Double.parseDouble(resultSet
						.getString("yjpk")) * rate);
			} else
				accDmiddleSchema.setEndCasePaid(Double.parseDouble(resultSet
						.getString("yjpk")));
			accDmiddleSchema.setItemCode("YJPK_XL");
			accDmiddleSchema.setCarkindcode(resultSet.getString("carkindcode"));
			accDmiddleSchema.setComLevel(comLevel + "");
			accDmiddleSchema.setShareComCode(resultSet
					.getString("shareComcode"));
			accDmiddleSchema.setShearClassCode(strClassCondition);
			accDmiddleSchema.setShareFlag(flag);
			setArr(accDmiddleSchema);
		}
		resultSet.close();
	}

	/**
	 * 统计 险类，险种 签单保费（使用核保结束日期或起保日期作为判断条件）
	 * 
	 * @throws Exception
	 */
	public void getQDBFByClassXS(DbPool dbpool, String startDate,
			String endDate, String yearMonth, String strClassCodeCondition,
			int comLevel, String flag) throws Exception {
		// The statement variable is reused: first for the delete, then replaced by the select.
		String sqlStatement = null;
		// 签单保费
		sqlStatement = "Delete from accDmiddle where ItemCode='QDBF_XL' "
				+ " and YearMonth='" + escapeLiteral(yearMonth) + "'" + " and comlevel='"
				+ comLevel + "'" + " and shareflag='" + escapeLiteral(flag) + "'"
				+ " and shareclasscode='" + escapeLiteral(strClassCodeCondition) + "'";
		dbpool.delete(sqlStatement);

		String DBType = SysConfig.getProperty("DBTYPE");
		if (DBType.equals("DB2")) {
			// Issued premium adds up two sources: original policies (PrpCmainOrigin with its fee
			// table) and endorsements (PrpPhead with the change premium). The outer query regroups
			// the union and takes the absolute value of each total.
			sqlStatement = " SELECT ComCode,'CNY',classcode,abs(SUM(SumPremium)) SumPremium FROM "
					+ " ((SELECT a.comcode AS ComCode,'CNY', a.classcode, "
					+ " ROUND(SUM(float(f.Premium1 * case f.Currency1 when 'CNY' then 1 else case when b.ExchRate is null then"
					+ " 1 else b.ExchRate end end) * case a.CoinsFlag when '1' then case when c.CoinsRate is null then 100"
					+ " else c.CoinsRate end /100 else 1 end ), 2) AS  SumPremium "
					+ " FROM  PrpCmainOrigin a left outer join PrpCcoins c on a.PolicyNo = c.PolicyNo,"
					+ " prpcfeeorigin f left outer join PrpDExch b on f.Currency1=b.BaseCurrency,PrpCmain d,statcomcodemapping e  WHERE a.PolicyNo=d.PolicyNo "
					+ " and f.PolicyNo=a.PolicyNo "
					+ " AND SubStr(a.OthFlag,8,1) != 'N' "
					+ " AND SubStr(a.OthFlag,7,1) != 'N' "
					+ " AND (c.CoinsType = '1' OR c.CoinsType IS NULL) "
					+ " AND a.RiskCode != '0507' " + " AND a.UnderWriteFlag IN ('1','3') "
					+ " AND a.UnderWriteEndDate IS NOT NULL "
					+ " AND ((a.UnderWriteEndDate BETWEEN '" + escapeLiteral(startDate)
					+ "' AND '" + escapeLiteral(endDate) + "'  "
					+ " AND a.UnderWriteEndDate >= a.StartDate) "
					+ " OR (a.StartDate BETWEEN '" + escapeLiteral(startDate) + "' AND '"
					+ escapeLiteral(endDate) + "' AND a.StartDate > a.UnderWriteEndDate)) "
					+ " AND b.ExchDate = "
					+ "    (SELECT max(ExchDate) FROM PrpDExch g "
					+ "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR "
					+ "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate)) "
					+ "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency) "
					+ " AND b.ExchCurrency = 'CNY' " + " AND a.ComCode = e.cciccomcode"
					+ " GROUP BY a.comcode,a.classcode ) UNION ALL "

					+ " (SELECT a.comcode AS ComCode,'CNY',a.classcode," + "SUM(float(f.ChgPremium1 * case f.Currency1 "
					+ "when 'CNY' then 1 else case when b.ExchRate is null then 1 else b.ExchRate end end) * case c.CoinsFlag"
					+ " when '1' then case when d.CoinsRate is null then 100 else d.CoinsRate end/100 else 1 end) AS SumPremium "
					+ " FROM  PrpPhead a left outer join PrpCcoins d on a.PolicyNo = d.PolicyNo,"
					+ " PrpPmain c,prpPfee f left outer join PrpDExch b on f.Currency1= b.BaseCurrency,statcomcodemapping e "
					+ " WHERE a.EndorseNo = c.EndorseNo "
					+ " AND f.EndorseNo = a.EndorseNo "
					+ " AND b.ExchDate = "
					+ "    (SELECT max(ExchDate) FROM PrpDExch g "
					+ "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.ValidDate) OR "
					+ "            (g.ExchDate<a.ValidDate AND a.ValidDate>a.UnderWriteEndDate)) "
					+ "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency) "
					+ " AND SubStr(c.OthFlag,8,1) != 'N'"
					+ " AND SubStr(c.OthFlag,7,1) != 'N' "
					+ " AND (d.CoinsType = '1' OR d.CoinsType IS NULL) "
					+ " AND a.RiskCode not in  ('0507','0577','0587') "
					+ " AND a.EndorType != 'DW1' "
					+ " AND a.EndorType != 'DW2' " + " AND ((a.UnderWriteEndDate BETWEEN '"
					+ escapeLiteral(startDate) + "' AND '" + escapeLiteral(endDate) + "' "
					+ "AND a.UnderWriteEndDate >= a.ValidDate) "
					+ " OR (a.ValidDate BETWEEN '" + escapeLiteral(startDate) + "' AND '"
					+ escapeLiteral(endDate) + "' AND a.ValidDate > a.UnderWriteEndDate)) "
					+ " AND b.ExchCurrency = 'CNY' "
					+ " AND a.UnderWriteFlag IN ('1','3') "
					+ " AND a.ComCode = e.cciccomcode"
					+ " GROUP BY a.comcode,a.classcode) " + ") A"
					+ " GROUP BY ComCode,classcode ";
		} else {
			// Unlike the DB2 branch, this branch does not apply the coinsurance share to premiums;
			// only claims use the CoinsRate factor.
			sqlStatement = " SELECT ComCode,'CNY',classcode,riskcode,businessflag,shareComcode,carkindcode,usenaturecode,abs(SUM(SumPremium)) SumPremium FROM "
					+ " ((SELECT a.comcode AS ComCode,'CNY', a.classcode, a.riskcode, "
					+ "decode(a.businesstype1,'00',1,'01',2,'02',3) as businessflag, y.shareCenterCode as shareComCode,r.carkindcode,r.usenaturecode,"
					+ " SUM(f.Premium1 * decode(f.Currency1,'CNY',1,decode(b.ExchRate,null,1,"
					+ "b.ExchRate))) AS  SumPremium "
					+ " FROM  PrpCmainOrigin a, PrpDExch b,PrpCcoins c,prpcfeeorigin f,accdsharecompany y,prpcitemcar r WHERE a.PolicyNo = c.PolicyNo(+) "
					+ " and a.policyNo = r.policyNo(+)" + " and f.PolicyNo=a.PolicyNo "
					+ " and a.comcode=y.comcode"
					+ " and a.riskcode not in ('2801','3149','YAB0','YAB1') "
					+ " AND f.Currency1=b.BaseCurrency(+) "
					+ " AND b.ExchDate = "
					+ "    (SELECT max(ExchDate) FROM PrpDExch g "
					+ "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR "
					+ "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate)) "
					+ "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency(+)) "
					+ " AND b.ExchCurrency = 'CNY' "
					+ " AND (c.CoinsType = '1' OR c.CoinsType IS NULL) "
					+ " and y.yearmonth = '"
					+ escapeLiteral(yearMonth)
					+ "'"
					+ " and y.comlevel = '"
					+ comLevel
					+ "'"
					+ " and y.shareflag = '"
					+ escapeLiteral(flag)
					+ "'";
			// The class filter must be added to both halves of the union, each before its own
			// GROUP BY. That is why it appears twice.
			if (!"00".equals(strClassCodeCondition)) {
				sqlStatement += " AND a.ClassCode = '" + escapeLiteral(strClassCodeCondition)
						+ "' ";
			}
			sqlStatement += " AND a.UnderWriteFlag IN ('1','3') "
					+ " AND a.UnderWriteEndDate IS NOT NULL "
					+ " AND ((a.UnderWriteEndDate BETWEEN '" + escapeLiteral(startDate)
					+ "' AND '" + escapeLiteral(endDate) + "'  "
					+ " AND a.UnderWriteEndDate >= a.StartDate) "
					+ " OR (a.StartDate BETWEEN '" + escapeLiteral(startDate) + "' AND '"
					+ escapeLiteral(endDate) + "' AND a.StartDate > a.UnderWriteEndDate)) "
					+ " GROUP BY a.comcode,a.classcode,a.riskcode,"
					+ "decode(a.businesstype1,'00',1,'01',2,'02',3),"
					+ "y.shareCenterCode,r.carkindcode,r.usenaturecode)"
					+ "UNION ALL " + " (SELECT a.comcode AS ComCode,'CNY',a.classcode,a.riskcode,"
					+ "decode(c.businesstype1,'00',1,'01',2,'02',3)as businessflag,"
					+ " y.shareCenterCode as shareComCode,r.carkindcode,r.usenaturecode,"
					+ " SUM(f.ChgPremium1 * decode(f.Currency1,'CNY',1,decode(b.ExchRate,null,1,"
					+ "b.ExchRate))) AS SumPremium "
					+ " FROM  PrpPhead a, PrpPmain c,PrpDExch b,PrpCcoins d,prpPfee f,accdsharecompany y,prpcitemcar r"
					+ " WHERE a.EndorseNo = c.EndorseNo "
					+ " AND a.PolicyNo = d.PolicyNo(+) "
					+ " AND a.policyNo = r.policyNo(+)"
					+ " AND f.EndorseNo = a.EndorseNo "
					+ " and a.comcode=y.comcode"
					+ " and a.riskcode not in ('2801','3149','YAB0','YAB1') "
					+ " AND b.ExchDate = "
					+ "    (SELECT max(ExchDate) FROM PrpDExch g "
					+ "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.ValidDate) OR "
					+ "            (g.ExchDate<a.ValidDate AND a.ValidDate>a.UnderWriteEndDate)) "
					+ "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency(+)) "
					+ " AND f.Currency1= b.BaseCurrency(+) "
					+ " AND (d.CoinsType = '1' OR d.CoinsType IS NULL) "
					+ " and y.yearmonth = '"
					+ escapeLiteral(yearMonth)
					+ "'"
					+ " and y.comlevel = '"
					+ comLevel
					+ "'"
					+ " and y.shareflag = '"
					+ escapeLiteral(flag)
					+ "'";
			if (!"00".equals(strClassCodeCondition)) {
				sqlStatement += " AND a.ClassCode = '" + escapeLiteral(strClassCodeCondition)
						+ "' ";
			}
			sqlStatement += " AND a.EndorType != 'DW1' "
					+ " AND a.EndorType != 'DW2' "
					+ " AND ((a.UnderWriteEndDate BETWEEN '" + escapeLiteral(startDate)
					+ "' AND '" + escapeLiteral(endDate) + "' "
					+ "AND a.UnderWriteEndDate >= a.ValidDate) "
					+ " OR (a.ValidDate BETWEEN '" + escapeLiteral(startDate) + "' AND '"
					+ escapeLiteral(endDate) + "' AND a.ValidDate > a.UnderWriteEndDate)) "
					+ " AND b.ExchCurrency = 'CNY' "
					+ " AND a.UnderWriteFlag IN ('1','3') "
					+ " GROUP BY a.comcode,a.classcode,a.riskcode,"
					+ "decode(c.businesstype1,'00',1,'01',2,'02',3),"
					+ "y.shareCenterCode,r.carkindcode,r.usenaturecode"
					+ ")) "
					+ " GROUP BY ComCode,classcode,riskcode,businessflag,shareComcode,carkindcode,usenaturecode";
		}
		// The rate table is loaded before the query. An empty table means "no rate configuration",
		// and premiums are then kept unscaled.
		Hashtable map = getFTBFRateMap(dbpool);
		ResultSet resultSet = dbpool.query(sqlStatement);
		AccDmiddleSchema accDmiddleSchema = null;
		while (resultSet.next()) {
			accDmiddleSchema = new AccDmiddleSchema();
			accDmiddleSchema.setComCode(resultSet.getString("ComCode"));
			String branchCode = new BLPrpDcompany().getAccountUnit(accDmiddleSchema
					.getComCode());
			String centerCode = new BLPrpDcompany().getCenterCode(accDmiddleSchema
					.getComCode());
			accDmiddleSchema.setYearMonth(yearMonth);
			accDmiddleSchema.setClassCode(resultSet.getString("classcode"));
			accDmiddleSchema.setRiskCode(resultSet.getString("riskcode"));
			accDmiddleSchema.setPolicyCount(0);
			accDmiddleSchema.setLevels(1);
			accDmiddleSchema.setUsenaturecode(resultSet
					.getString("usenaturecode"));
			accDmiddleSchema
					.setBusinessflag(resultSet.getString("businessflag"));

			String strClassCode = accDmiddleSchema.getClassCode();

			// 无费率配置时按原保费计
			if (map.isEmpty()) {
				accDmiddleSchema.setSumPremium(Double.parseDouble(resultSet
						.getString("sumpremium")));
			} else {
				// The rate is keyed by center, class, risk and use-nature code. For example, a
				// summed premium of 1000.0 with a rate of 0.6 is stored as 600.0.
				double rate = getRate(map, centerCode, strClassCode,
						accDmiddleSchema.getRiskCode(),
						accDmiddleSchema.getUsenaturecode());
				accDmiddleSchema.setSumPremium(Double.parseDouble(resultSet
						.getString("sumpremium")) * rate);
			}
			// For class 28 this overwrites the value just set, so the configured rate is discarded
			// and only the getRateYL rate applies. For example, 1000.0 with a YL rate of 0.5
			// stores 500.0 whatever the rate table says.
			if ("28".equals(strClassCode)) {
				double rate = this.getRateYL(centerCode, yearMonth);
				accDmiddleSchema.setSumPremium(Double.parseDouble(resultSet
						.getString("sumpremium")) * rate);
			}
			accDmiddleSchema.setClaimCount(0);
			accDmiddleSchema.setEndCasePaid(0.0);
			accDmiddleSchema.setFciPremium(0.0);
			accDmiddleSchema.setFcoPremium(0.0);
			accDmiddleSchema.setBranchCode(branchCode);
			accDmiddleSchema.setCenterCode(centerCode);
			accDmiddleSchema.setCarkindcode(resultSet.getString("carkindcode"));
			accDmiddleSchema.setItemCode("QDBF_XL");
			accDmiddleSchema.setComLevel(comLevel + "");
			accDmiddleSchema.setShareComCode(resultSet
					.getString("shareComcode"));
			accDmiddleSchema.setShearClassCode(strClassCodeCondition);
			accDmiddleSchema.setShareFlag(flag);
			setArr(accDmiddleSchema);

		}
		resultSet.close();
	}

	private static String escapeLiteral(String value) {
		// Doubles every single quote so the value stays one SQL string literal. A null argument
		// becomes the text "null" through String.valueOf rather than throwing, so a null yearMonth
		// or flag matches rows stored as the literal null.
		return String.valueOf(value).replace("'", "''");
	}

}
