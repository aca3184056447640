package com.sylarix.account.blsvr;
import com.sylarix.account.schema.AccDmiddleSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;

public class BLAccDmiddle {

	/**
	 * 得到险类已决赔款逻辑
	 * 
	 * @throws Exception
	 */
	public void getYJPKByClassCode(DbPool dbpool, String iStartDate,
			String iEndDate, String yearMonth, String strClassCondition)
			throws Exception {
		String sqlStatement = "";

		String sqlDel = "Delete from accDmiddle where itemcode='YJPK_XL' and " + "yearmonth='"
				+ yearMonth + "'";
		dbpool.delete(sqlDel);
		String DBType = SysConfig.getProperty("DBTYPE");

		if (DBType.equals("DB2")) {
			sqlStatement = "SELECT a.comcode AS ComCode,a.classcode,'CNY',"
					+ "ROUND(SUM(float(a.sumpaid * case a.Currency when 'CNY' then 1 else case when b.ExchRate is null then 1 else b.ExchRate end end) * case e.CoinsFlag when '1' then case when p.CoinsRate is null then 100 else p.CoinsRate end/100 else 1 end), 2) yjpk "
					+ " FROM  prpLcompensate a left outer join PrpCcoins p on a.PolicyNo = p.PolicyNo,PrpDExch b,statcomcodemapping c,Prplclaim d,prpcmain e "
					+ "WHERE  a.UnderWriteEndDate IS NOT NULL "
					+ " AND a.UnderWriteEndDate BETWEEN '"
					+ iStartDate
					+ "' "
					+ " AND '"
					+ iEndDate
					+ "' "
					+ " AND (d.canceldate is null OR d.canceldate > '"
					+ iEndDate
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
			sqlStatement = "SELECT a.comcode AS ComCode,a.classcode,'CNY',"
					+ "decode(e.businesstype1,'00',1,'01',2,'02',3) as businessflag,"
					+ "SUM(a.sumpaid * decode(a.Currency,'CNY',1,decode(b.ExchRate,null,1,b.ExchRate)) * decode(e.CoinsFlag,1,decode(p.CoinsRate,null,100,p.CoinsRate)/100,1)) yjpk "
					+ " FROM  prpLcompensate a,PrpDExch b,statcomcodemapping c,PrpCcoins p,Prplclaim d,prpcmain e "
					+ "WHERE  a.UnderWriteEndDate IS NOT NULL "
					+ " AND a.UnderWriteEndDate BETWEEN '"
					+ iStartDate
					+ "' "
					+ " AND '"
					+ iEndDate
					+ "' "
					+ " AND (d.canceldate is null OR d.canceldate > '"
					+ iEndDate
					+ "')"
					+ " AND a.UnderWriteFlag IN ('1','3')"
					+ " AND a.PolicyNo = p.PolicyNo(+) "
					+ " AND a.ClassCode  in  ("
					+ strClassCondition
					+ ")  "
					+ " and e.policyno = a.policyno"
					+ " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "
					+ " AND b.ExchDate = "
					+ "    (SELECT max(ExchDate) FROM PrpDExch g "
					+ "     WHERE g.ExchDate<a.UnderWriteEndDate  "
					+ "     AND   g.ExchCurrency='CNY' AND a.Currency=g.BaseCurrency(+)) "
					+ " AND  a.Currency = b.BASECURRENCY(+)"
					+ " AND b.EXCHCURRENCY = 'CNY' "
					+ " AND a.ComCode = c.cciccomcode"
					+ " AND a.claimno=d.claimno"
					+ " GROUP BY a.comcode,a.classcode,decode(e.businesstype1,'00',1,'01',2,'02',3) ";
		}
		System.err.println("**********各险类的已决赔款************" + sqlStatement);
		ResultSet resultSet = dbpool.query(sqlStatement);
		AccDmiddleSchema accDmiddleSchema = null;
		while (resultSet.next()) {
			accDmiddleSchema = new AccDmiddleSchema();
			accDmiddleSchema.setYearMonth(yearMonth);
			accDmiddleSchema.setComCode(resultSet.getString("Comcode"));
			accDmiddleSchema.setClassCode(resultSet.getString("classcode"));
			accDmiddleSchema.setRiskCode("0000");
			accDmiddleSchema
					.setUsenaturecode(resultSet.getString("businessflag"));
			accDmiddleSchema.setPolicyCount(0);
			accDmiddleSchema.setSumPremium(0.0);
			accDmiddleSchema.setClaimCount(0);
			accDmiddleSchema.setEndCasePaid(Double.parseDouble(resultSet
					.getString("yjpk")));
			accDmiddleSchema.setFciPremium(0.0);
			accDmiddleSchema.setFcoPremium(0.0);
			accDmiddleSchema.setLevels(1);

			String branchCode = new BLPrpDcompany()
					.getAccountUnit(accDmiddleSchema.getComCode());
			String centerCode = new BLPrpDcompany()
					.getCenterCode(accDmiddleSchema.getComCode());
			accDmiddleSchema.setBranchCode(branchCode);
			accDmiddleSchema.setCenterCode(centerCode);
			accDmiddleSchema.setItemCode("YJPK_XL");
			accDmiddleSchema.setCarkindcode("");

			setArr(accDmiddleSchema);

		}
		resultSet.close();
	}

	/**
	 * 取交强险已决赔款
	 * 
	 * @throws Exception
	 */
	public void getYJPKByJQXSum(DbPool dbpool, String iStartDate,
			String iEndDate, String yearMonth) throws Exception {
		String sqlDel = "Delete from accDmiddle where ItemCode='YJPK_JQX' and YearMonth='"
				+ yearMonth + "'";
		dbpool.delete(sqlDel);

		String DBType = SysConfig.getProperty("DBTYPE");
		String sqlStatement = "";
		if (DBType.equals("DB2")) {
			sqlStatement = "SELECT a.comcode AS ComCode,a.riskcode as RiskCode, 'CNY',"
					+ "ROUND(SUM(float(a.sumpaid * case a.Currency when 'CNY' then 1 else case when b.ExchRate is null then 1 else b.ExchRate end end) * case e.CoinsFlag when '1' then case when p.CoinsRate is null then 100 else p.CoinsRate end/100 else 1 end), 2) yjpk"
					+ " FROM  prpLcompensate a left outer join PrpCcoins p on a.PolicyNo = p.PolicyNo,PrpDExch b,statcomcodemapping c,Prplclaim d,prpcmain e "
					+ "WHERE  a.UnderWriteEndDate IS NOT NULL "
					+ " AND a.UnderWriteEndDate BETWEEN '"
					+ iStartDate
					+ "' "
					+ " AND '"
					+ iEndDate
					+ "' "
					+ " AND (d.canceldate is null OR d.canceldate > '"
					+ iEndDate
					+ "')"

					+ " AND a.UnderWriteFlag IN ('1','3')"
					+ " and e.policyno = a.policyno"
					+ " and a.riskcode in  ('0507','0577','0587')  "
					+ " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "
					+ " AND b.ExchDate = "
					+ "    (SELECT max(ExchDate) FROM PrpDExch g "
					+ "     WHERE g.ExchDate<a.UnderWriteEndDate  "
					+ "     AND   g.ExchCurrency='CNY' AND a.Currency=g.BaseCurrency) "
					+ " AND  a.Currency = b.BASECURRENCY"
					+ " AND b.EXCHCURRENCY = 'CNY' "
					+ " AND a.ComCode = c.cciccomcode"
					+ " AND a.claimno=d.claimno"
					+ " GROUP BY a.comcode,a.riskcode ";
		} else {
			sqlStatement = "SELECT a.comcode AS ComCode,a.riskcode as RiskCode,'CNY',"
					+ "SUM(a.sumpaid * decode(a.Currency,'CNY',1,decode(b.ExchRate,null,1,b.ExchRate)) * decode(e.CoinsFlag,1,decode(p.CoinsRate,null,100,p.CoinsRate)/100,1)) yjpk"
					+ " FROM  prpLcompensate a,PrpDExch b,statcomcodemapping c,PrpCcoins p,Prplclaim d,prpcmain e "
					+ "WHERE  a.UnderWriteEndDate IS NOT NULL "
					+ " AND a.UnderWriteEndDate BETWEEN '"
					+ iStartDate
					+ "' "
					+ " AND '"
					+ iEndDate
					+ "' "
					+ " AND (d.canceldate is null OR d.canceldate > '"
					+ iEndDate
					+ "')"
					+ " AND a.UnderWriteFlag IN ('1','3')"
					+ " AND a.PolicyNo = p.PolicyNo(+) "
					+ " and e.policyno = a.policyno"
					+ " and a.riskcode in  ('0507','0577','0587')  "
					+ " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "
					+ " AND b.ExchDate = "
					+ "    (SELECT max(ExchDate) FROM PrpDExch g "
					+ "     WHERE g.ExchDate<a.UnderWriteEndDate  "
					+ "     AND   g.ExchCurrency='CNY' AND a.Currency=g.BaseCurrency(+)) "
					+ " AND  a.Currency = b.BASECURRENCY(+)"
					+ " AND b.EXCHCURRENCY = 'CNY' "
					+ " AND a.ComCode = c.cciccomcode"
					+ " AND a.claimno=d.claimno"
					+ " GROUP BY a.comcode,a.riskcode ";
		}

		ResultSet resultSet = dbpool.query(sqlStatement);
		AccDmiddleSchema accDmiddleSchema = null;
		while (resultSet.next()) {
			accDmiddleSchema = new AccDmiddleSchema();

			accDmiddleSchema.setYearMonth(yearMonth);
			accDmiddleSchema.setComCode(resultSet.getString("comcode"));
			accDmiddleSchema.setClassCode("D1");
			accDmiddleSchema.setRiskCode(resultSet.getString("riskcode"));
			accDmiddleSchema.setUsenaturecode("1");
			accDmiddleSchema.setPolicyCount(0);
			accDmiddleSchema.setSumPremium(0.0);
			accDmiddleSchema.setClaimCount(0);
			accDmiddleSchema.setEndCasePaid(Double.parseDouble(resultSet
					.getString("yjpk")));
			accDmiddleSchema.setFciPremium(0.0);
			accDmiddleSchema.setFcoPremium(0.0);

			String branchCode = new BLPrpDcompany()
					.getAccountUnit(accDmiddleSchema.getComCode());
			String centerCode = new BLPrpDcompany()
					.getCenterCode(accDmiddleSchema.getComCode());
			accDmiddleSchema.setBranchCode(branchCode);
			accDmiddleSchema.setCenterCode(centerCode);

			accDmiddleSchema.setLevels(2);

			accDmiddleSchema.setItemCode("YJPK_JQX");
			accDmiddleSchema.setCarkindcode("");

			setArr(accDmiddleSchema);

		}
		resultSet.close();
	}

}
