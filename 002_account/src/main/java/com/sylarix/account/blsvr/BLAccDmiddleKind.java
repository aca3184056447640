package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccBranchTrace;
import com.sylarix.account.dbsvr.DBAccDmiddleKind;
import com.sylarix.account.schema.AccDmiddleKindSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Business logic for AccDmiddleKind records: keeps a list of schemas, saves
 * them and builds the QDBF_XL premium rows.
 */
public class BLAccDmiddleKind {
	private Vector schemas = new Vector();
	private static Log logger = LogFactory.getLog(BLAccDmiddleKind.class);

	public void initArr() throws Exception {
		schemas = new Vector();
	}

	public void setArr(AccDmiddleKindSchema iAccDmiddleKindSchema)
			throws Exception {
		try {
			schemas.add(iAccDmiddleKindSchema);
		} catch (Exception e) {
			throw e;
		}
	}

	public AccDmiddleKindSchema getArr(int index) throws Exception {
		AccDmiddleKindSchema result = null;
		try {
			result = ((AccDmiddleKindSchema) schemas.get(index));

		} catch (Exception e) {
			throw e;
		}
		return result;
	}

	public void remove(int index) throws Exception {
		try {
			schemas.remove(index);
		} catch (Exception e) {
			throw e;
		}
	}

	public int getSize() throws Exception {
		return schemas.size();
	}

	public void query(String iWherePart) throws UserException, Exception {
		query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	public void query(String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		DBAccBranchTrace dbAccBranchTrace = new DBAccBranchTrace();
		if (iLimitCount > 0
				&& dbAccBranchTrace.getCount(iWherePart) > iLimitCount) {
			throw new UserException(-98, -1003, "BLAccBranchTrace.query");
		}
		initArr();
		strSqlStatement = " SELECT * FROM AccBranchTrace WHERE " + iWherePart;
		schemas = dbAccBranchTrace.findByConditions(strSqlStatement);
	}

	public void query(DbPool dbpool, String iWherePart) throws UserException,
			Exception {
		query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	public void query(DbPool dbpool, String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		DBAccBranchTrace dbAccBranchTrace = new DBAccBranchTrace();
		if (iLimitCount > 0
				&& dbAccBranchTrace.getCount(iWherePart) > iLimitCount) {
			throw new UserException(-98, -1003, "BLAccBranchTrace.query");
		}
		initArr();
		strSqlStatement = " SELECT * FROM AccBranchTrace WHERE " + iWherePart;
		schemas = dbAccBranchTrace.findByConditions(dbpool, strSqlStatement);
	}

	public void save(DbPool dbpool) throws Exception {
		DBAccDmiddleKind dbAccDmiddleKind = new DBAccDmiddleKind();
		int i = 0;
		for (i = 0; i < schemas.size(); i++) {
			dbAccDmiddleKind.setSchema(((AccDmiddleKindSchema) schemas.get(i)));
			dbAccDmiddleKind.insert(dbpool);
		}
	}

	public void save() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			save(dbpool);
			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
		} finally {
			dbpool.close();
		}
	}

	public void getQDBFByClass(DbPool dbpool, String startDate, String endDate,
			String yearMonth) throws Exception {
		startDate = toSqlLiteralText(startDate);
		endDate = toSqlLiteralText(endDate);
		String sqlStatement = "Delete from accDmiddleKind where ItemCode='QDBF_XL' and YearMonth='"
				+ toSqlLiteralText(yearMonth) + "'";
		dbpool.delete(sqlStatement);

		String DBType = SysConfig.getProperty("DBTYPE");

		if (DBType.equals("DB2")) {
			sqlStatement = " SELECT ComCode,'CNY',classcode,abs(SUM(SumPremium)) SumPremium FROM "
					+ " ((SELECT a.comcode AS ComCode,'CNY', a.classcode,  "
					+ " ROUND(SUM(float(f.Premium1 * case f.Currency1 when 'CNY' then 1 else case when b.ExchRate is null then 1 else b.ExchRate end end) "
					+ " * case a.CoinsFlag when '1' then case when c.CoinsRate is null then 100 else c.CoinsRate end /100 else 1 end ), 2) AS "
					+ " SumPremium "
					+ " FROM "
					+ " PrpCmainOrigin a left outer join PrpCcoins c on a.PolicyNo = c.PolicyNo, prpcfeeorigin f left outer join PrpDExch b on f.Currency1=b.BaseCurrency,PrpCmain d,statcomcodemapping e "
					+ " WHERE a.PolicyNo=d.PolicyNo  and f.PolicyNo=a.PolicyNo "
					+ " AND SubStr(a.OthFlag,8,1) != 'N' "
					+ " AND SubStr(a.OthFlag,7,1) != 'N' "
					+ " AND (c.CoinsType = '1' OR c.CoinsType IS NULL) "
					+ " AND a.RiskCode != '0507' "
					+ " AND a.UnderWriteFlag IN ('1','3') "
					+ " AND a.UnderWriteEndDate IS NOT NULL "
					+ " AND ((a.UnderWriteEndDate BETWEEN '"
					+ startDate
					+ "' AND '"
					+ endDate
					+ "' "
					+ " AND a.UnderWriteEndDate >= a.StartDate) "
					+ " OR (a.StartDate BETWEEN '"
					+ startDate
					+ "' AND '"
					+ endDate
					+ "' AND a.StartDate > a.UnderWriteEndDate)) "
					+ " AND b.ExchDate = "
					+ "    (SELECT max(ExchDate) FROM PrpDExch g "
					+ "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR "
					+ "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate)) "
					+ "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency) "
					+ " AND b.ExchCurrency = 'CNY' "
					+ " AND a.ComCode = e.cciccomcode"

					+ " GROUP BY a.comcode,a.classcode ) UNION ALL "
					+ " (SELECT a.comcode AS ComCode,'CNY',a.classcode,SUM(float(f.ChgPremium1 * case f.Currency1 when 'CNY' then 1 else case when b.ExchRate is null then 1 else b.ExchRate end end) "
					+ " * case c.CoinsFlag when '1' then case when d.CoinsRate is null then 100 else d.CoinsRate end/100 else 1 end) AS SumPremium "
					+ " FROM  PrpPhead a left outer join PrpCcoins d on a.PolicyNo = d.PolicyNo, PrpPmain c,prpPfee f left outer join PrpDExch b on f.Currency1= b.BaseCurrency,statcomcodemapping e "
					+ " WHERE a.EndorseNo = c.EndorseNo "
					+ " AND f.EndorseNo = a.EndorseNo "
					+ " AND b.ExchDate = "
					+ "    (SELECT max(ExchDate) FROM PrpDExch g "
					+ "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.ValidDate) OR "
					+ "            (g.ExchDate<a.ValidDate AND a.ValidDate>a.UnderWriteEndDate)) "
					+ "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency) "
					+ " AND SubStr(c.OthFlag,8,1) != 'N' AND SubStr(c.OthFlag,7,1) != 'N' "
					+ " AND (d.CoinsType = '1' OR d.CoinsType IS NULL) "
					+ " AND a.RiskCode not in  ('0507','0577','0587') "
					+ " AND a.EndorType != 'DW1' "
					+ " AND a.EndorType != 'DW2' "
					+ " AND ((a.UnderWriteEndDate BETWEEN '"
					+ startDate
					+ "' AND '"
					+ endDate
					+ "' AND a.UnderWriteEndDate >= a.ValidDate) "
					+ " OR (a.ValidDate BETWEEN '"
					+ startDate
					+ "' AND '"
					+ endDate
					+ "' AND a.ValidDate > a.UnderWriteEndDate)) "
					+ " AND b.ExchCurrency = 'CNY' "
					+ " AND a.UnderWriteFlag IN ('1','3') "
					+ " AND a.ComCode = e.cciccomcode"
					+ " GROUP BY a.comcode,a.classcode)) A"
					+ " GROUP BY ComCode,classcode ";
		} else {
			sqlStatement = " SELECT ComCode,'CNY',classcode,riskcode,businessflag,abs(SUM(SumPremium)) SumPremium FROM "
					+ " ((SELECT a.comcode AS ComCode,'CNY', a.classcode, a.riskcode, decode(a.businesstype1,'00',1,'01',2,'02',3) as businessflag, SUM(f.Premium1 * decode(f.Currency1,'CNY',1,decode(b.ExchRate,null,1,b.ExchRate))) AS "
					+ " SumPremium "
					+ " FROM  PrpCmainOrigin a, PrpDExch b,PrpCcoins c,PrpCmain d,statcomcodemapping e ,prpcfeeorigin f "
					+ " WHERE a.PolicyNo = c.PolicyNo(+)  and a.PolicyNo=d.PolicyNo  and f.PolicyNo=a.PolicyNo "
					+ " AND f.Currency1=b.BaseCurrency(+) "
					+ " AND SubStr(a.OthFlag,8,1) != 'N' "
					+ " AND SubStr(a.OthFlag,7,1) != 'N'   "
					+ " AND (c.CoinsType = '1' OR c.CoinsType IS NULL) "
					+ " AND a.RiskCode  not in  ('0507','0577','0587')  "
					+ " AND a.UnderWriteFlag IN ('1','3') "
					+ " AND a.UnderWriteEndDate IS NOT NULL "
					+ " AND ((a.UnderWriteEndDate BETWEEN '"
					+ startDate
					+ "' AND '"
					+ endDate
					+ "' "
					+ " AND a.UnderWriteEndDate >= a.StartDate) "
					+ " OR (a.StartDate BETWEEN '"
					+ startDate
					+ "' AND '"
					+ endDate
					+ "' AND a.StartDate > a.UnderWriteEndDate)) "
					+ " AND b.ExchDate = "
					+ "    (SELECT max(ExchDate) FROM PrpDExch g "
					+ "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR "
					+ "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate)) "
					+ "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency(+)) "
					+ " AND b.ExchCurrency = 'CNY' "
					+ " AND a.ComCode = e.cciccomcode"

					+ " GROUP BY a.comcode,a.classcode,a.riskcode,decode(a.businesstype1,'00',1,'01',2,'02',3)) UNION ALL "
					+ " (SELECT a.comcode AS ComCode,'CNY',a.classcode,a.riskcode,decode(c.businesstype1,'00',1,'01',2,'02',3)as businessflag,SUM(f.ChgPremium1 * decode(f.Currency1,'CNY',1,decode(b.ExchRate,null,1,b.ExchRate))) AS SumPremium "
					+ " FROM  PrpPhead a, PrpPmain c,PrpDExch b,PrpCcoins d,statcomcodemapping e  ,prpPfee f"
					+ " WHERE a.EndorseNo = c.EndorseNo "
					+ " AND a.PolicyNo = d.PolicyNo(+) "
					+ " AND f.EndorseNo = a.EndorseNo "
					+ " AND b.ExchDate = "
					+ "    (SELECT max(ExchDate) FROM PrpDExch g "
					+ "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.ValidDate) OR "
					+ "            (g.ExchDate<a.ValidDate AND a.ValidDate>a.UnderWriteEndDate)) "
					+ "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency(+)) "
					+ " AND SubStr(c.OthFlag,8,1) != 'N' AND SubStr(c.OthFlag,7,1) != 'N' "
					+ " AND f.Currency1= b.BaseCurrency(+) "
					+ " AND (d.CoinsType = '1' OR d.CoinsType IS NULL) "
					+ " AND a.RiskCode   not in  ('0507','0577','0587')  "
					+ " AND a.EndorType != 'DW1' "
					+ " AND a.EndorType != 'DW2' "
					+ " AND ((a.UnderWriteEndDate BETWEEN '"
					+ startDate
					+ "' AND '"
					+ endDate
					+ "' AND a.UnderWriteEndDate >= a.ValidDate) "
					+ " OR (a.ValidDate BETWEEN '"
					+ startDate
					+ "' AND '"
					+ endDate
					+ "' AND a.ValidDate > a.UnderWriteEndDate)) "
					+ " AND b.ExchCurrency = 'CNY' "
					+ " AND a.UnderWriteFlag IN ('1','3') "
					+ " AND a.ComCode = e.cciccomcode"
					+ " GROUP BY a.comcode,a.classcode,a.riskcode,decode(c.businesstype1,'00',1,'01',2,'02',3)) "
					+ ") " + " GROUP BY ComCode,classcode,riskcode,businessflag";
		}

		Hashtable map = getFTBFRateMap(dbpool);
		ResultSet resultSet = dbpool.query(sqlStatement);
		AccDmiddleKindSchema accDmiddleKindSchema = null;
		while (resultSet.next()) {
			accDmiddleKindSchema = new AccDmiddleKindSchema();
			accDmiddleKindSchema.setComCode(resultSet.getString("ComCode"));
			String branchCode = new BLPrpDcompany()
					.getAccountUnit(accDmiddleKindSchema.getComCode());
			String centerCode = new BLPrpDcompany()
					.getCenterCode(accDmiddleKindSchema.getComCode());
			accDmiddleKindSchema.setYearMonth(yearMonth);
			accDmiddleKindSchema.setClassCode(resultSet
					.getString("classcode"));
			accDmiddleKindSchema.setRiskCode(resultSet.getString("riskcode"));
			accDmiddleKindSchema.setPolicyCount(0);
			accDmiddleKindSchema.setLevels(1);
			accDmiddleKindSchema.setUsenaturecode(resultSet
					.getString("businessflag"));
			// classes other than 31 and 32 share the rate of class 33
			String strClassCode = accDmiddleKindSchema.getClassCode();
			if (!"31".equals(strClassCode) && !"32".equals(strClassCode)) {
				strClassCode = "33";
			}
			if (map.isEmpty()) {
				accDmiddleKindSchema.setSumPremium(Double
						.parseDouble(resultSet.getString("sumpremium")));
			} else {
				double rate = getRate(map, centerCode, strClassCode,
						accDmiddleKindSchema.getRiskCode(),
						accDmiddleKindSchema.getUsenaturecode());
				accDmiddleKindSchema.setSumPremium(Double
						.parseDouble(resultSet.getString("sumpremium"))
						* rate);
			}

			accDmiddleKindSchema.setClaimCount(0);
			accDmiddleKindSchema.setEndCasePaid(0);
			accDmiddleKindSchema.setFciPremium(0);
			accDmiddleKindSchema.setFcoPremium(0);
			accDmiddleKindSchema.setBranchCode(branchCode);
			accDmiddleKindSchema.setCenterCode(centerCode);
			accDmiddleKindSchema.setCarkindcode("");
			accDmiddleKindSchema.setItemCode("QDBF_XL");
			this.setArr(accDmiddleKindSchema);
		}
		resultSet.close();
	}

	private static String toSqlLiteralText(String value) {
		if (value == null) {
			return value;
		}
		return value.replaceAll("'", "''");
	}
}
