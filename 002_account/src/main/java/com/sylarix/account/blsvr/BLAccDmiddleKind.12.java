package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccDmiddleKindSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.util.Hashtable;

public class BLAccDmiddleKind {

	/**
	 * Doubles each single quote so the value stays inside its SQL string literal, e.g. O'Brien
	 * becomes O''Brien. Null comes back as null, and string concatenation then writes the text
	 * null into the statement.
	 */
	private static String escapeQuotes(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	//计算管理单位的以决赔款
	public void getYJPKByClassXS(DbPool dbpool, String iStartDate,String iEndDate, String yearMonth, String strClassCondition, int comLevel,String flag)
			throws Exception {

		ResultSet resultSet=null;
		
		// Clears earlier YJPK_XL rows for the same month, level, share flag and class condition,
		// so rerunning the calculation replaces the figures rather than adding to them. The key
		// matches the fields set on every inserted row below.
		String sqlStatement ="Delete from accDmiddle where itemcode='YJPK_XL' and yearmonth='" + escapeQuotes(yearMonth) + "'"
		+ " and YearMonth='" + escapeQuotes(yearMonth) + "'"
		+ " and comlevel='" + comLevel + "'"
		+ " and shareflag='" + escapeQuotes(flag) + "'"
		+ " and shareclasscode='" + escapeQuotes(strClassCondition) +"'";
		
		dbpool.delete(sqlStatement);
		
		// The database type picks the SQL dialect. Any value other than "DB2" takes the decode/(+)
		// branch below.
		String	DBType = SysConfig.getProperty("DBTYPE"); 
		// --------------------  以决（注销，终止）案件 -------------------
        if (DBType.equals("DB2")) {
		
        	// Converts each paid amount to CNY and keeps only the company's own share of coinsured
        	// policies. For example, 100 USD at rate 7.1 with CoinsFlag 1 and CoinsRate 40 gives
        	// 100 * 7.1 * 40 / 100 = 284. A missing exchange rate counts as 1 and a missing
        	// CoinsRate as 100.
        	sqlStatement = "SELECT a.comcode AS ComCode,a.classcode,'CNY',"
        		         + "ROUND(SUM(float(a.sumpaid * "
        		         + "case a.Currency when 'CNY' "
        		         + "then 1 else "
        		         + "case when b.ExchRate is null then 1 "
        		         + "else b.ExchRate end "
        		         + "end) * "
        		         + "case e.CoinsFlag "
        		         + "when '1' then "
        		         + "case when p.CoinsRate is null then 100 "
        		         + "else p.CoinsRate end/100 else 1 end), 2) yjpk"
            			+ "  FROM  prpLcompensate a left outer join PrpCcoins p on a.PolicyNo = p.PolicyNo,"
            			+ "PrpDExch b,statcomcodemapping c,Prplclaim d,prpcmain e "
            			+ "WHERE  a.UnderWriteEndDate IS NOT NULL "
            			+ " AND a.UnderWriteEndDate BETWEEN " + "'"
            			+ escapeQuotes(iStartDate) + "' " + " AND " + "'" + escapeQuotes(iEndDate) + "' "
            			+ " AND (d.canceldate is null OR d.canceldate > '"+escapeQuotes(iEndDate)+"')"
            			+ " AND a.UnderWriteFlag IN ('1','3')"
            			+ " AND a.riskcode not in "
            			+ " ('0507','0577','0587')  "
            			+ " and e.policyno = a.policyno"
            			+ " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "

            			+ " AND b.ExchDate = " + "    (SELECT max(ExchDate) FROM PrpDExch g "
            			+ "     WHERE g.ExchDate<a.UnderWriteEndDate  "
            			+ "     AND   g.ExchCurrency='CNY' AND a.Currency=g.BaseCurrency) "

            			+ " AND  a.Currency = b.BASECURRENCY"
            			+ " AND b.EXCHCURRENCY = 'CNY' "
            			+ " AND a.ComCode = c.cciccomcode"
            			+ " AND a.claimno=d.claimno";

            			sqlStatement += " GROUP BY a.comcode,a.classcode ";

        } else {

        	// Paid amounts are summed per company, class, risk, business type, sharing centre, car
        	// kind and use nature. These are the same keys the loop copies into each row.
        	sqlStatement = "SELECT a.comcode AS ComCode,a.classcode,a.riskcode,'CNY',"
	                    + "decode(e.businesstype1,'00',1,'01',2,'02',3) as businessflag, "
	                    + "y.shareCentercode as shareComCode,"
	                    + "r.carkindcode,r.usenaturecode,"
        		        + "SUM(a.sumpaid * decode(a.Currency,'CNY',1,decode(b.ExchRate,null,1,b.ExchRate)) * "
        		        + "decode(e.CoinsFlag,1,decode(p.CoinsRate,null,100,p.CoinsRate)/100,1)) yjpk"
            			+ "  FROM  prpLcompensate a,"
            			+ "PrpDExch b,PrpCcoins p,prpcmain e,accdsharecompany y,prpcitemcar r "
            			+ " WHERE a.comcode=y.comcode and a.riskcode not in ('2801','3149','YAB0','YAB1')  "
            			+ "and e.policyno = a.policyno"
            			+ " AND a.policyNo = r.policyNo(+)"
            			+ " AND a.PolicyNo = p.PolicyNo(+) "
            			+ " AND  a.Currency = b.BASECURRENCY(+) AND b.ExchDate =     "
            			+ "(SELECT max(ExchDate) FROM PrpDExch g      "
            			+ "WHERE g.ExchDate<a.UnderWriteEndDate       "
            			+ "AND   g.ExchCurrency='CNY' AND a.Currency=g.BaseCurrency(+))  "
            			+ "AND b.EXCHCURRENCY = 'CNY'  "
            			+ "AND (p.CoinsType = '1' OR p.CoinsType IS NULL)  "
            			+ "and y.yearmonth = '" + escapeQuotes(yearMonth) +"'"
            			+ " AND y.comlevel = '" + comLevel + "'"
            			+ " AND y.shareflag = '" + escapeQuotes(flag) +"'"
            			+ " AND a.UnderWriteEndDate IS NOT NULL "
            			+ " AND a.UnderWriteEndDate BETWEEN " + "'"
            			+ escapeQuotes(iStartDate) + "' " + " AND " + "'" + escapeQuotes(iEndDate) + "' "
            			+ " AND a.UnderWriteFlag IN ('1','3')";
        	
        	// 各险种的已决赔款
			if (!"00".equals(strClassCondition)) {
				sqlStatement += " AND a.ClassCode = '" + escapeQuotes(strClassCondition) + "' ";
			}
			
			sqlStatement += " GROUP BY a.comcode,a.classcode,a.riskcode,"
				+ "decode(e.businesstype1,'00',1,'01',2,'02',3),"
				+ "  y.shareCentercode,r.carkindcode,r.usenaturecode";
        	
        }
		
		// Logs the full SQL text so a run can be traced.
		System.err.println("**********各险类的已决赔款************" + sqlStatement);
		resultSet = dbpool.query(sqlStatement);

		AccDmiddleKindSchema AccDmiddleKindSchema = null;

		// Each grouped row becomes one YJPK_XL record. Premium, count and foreign premium fields
		// are zeroed because this item carries only the settled claim amount.
		while (resultSet.next()) {
			//插入管理单位已决赔款

			AccDmiddleKindSchema = new AccDmiddleKindSchema();
			AccDmiddleKindSchema.setYearMonth(yearMonth);
			AccDmiddleKindSchema.setComCode(resultSet.getString("Comcode"));
			AccDmiddleKindSchema.setClassCode(resultSet.getString("classcode"));
			AccDmiddleKindSchema.setRiskCode(resultSet.getString("riskcode"));
			AccDmiddleKindSchema.setUsenaturecode(resultSet.getString("usenaturecode"));
			AccDmiddleKindSchema.setBusinessflag(resultSet.getString("businessflag"));
            AccDmiddleKindSchema.setPolicyCount(0);
            AccDmiddleKindSchema.setSumPremium(0.0);
            AccDmiddleKindSchema.setClaimCount(0);
            AccDmiddleKindSchema.setFciPremium(0.0);
            AccDmiddleKindSchema.setFcoPremium(0.0);
            AccDmiddleKindSchema.setLevels(1);
			// Account unit and centre code are looked up for every row by its company code.
			String branchCode = new BLPrpDcompany().getAccountUnit(AccDmiddleKindSchema
							.getComCode());
			String centerCode = new BLPrpDcompany().getCenterCode(AccDmiddleKindSchema
					.getComCode());

			AccDmiddleKindSchema.setBranchCode(branchCode);
			AccDmiddleKindSchema.setCenterCode(centerCode);
           // For class 28 the summed amount is scaled by the rate that getRateYL returns for the
           // row's centre and month.
           if ("28".equals(AccDmiddleKindSchema.getClassCode())) {
				double tRate = getRateYL(centerCode, yearMonth);
				// Double.parseDouble throws if yjpk comes back null.
				AccDmiddleKindSchema.setEndCasePaid(Double.parseDouble(resultSet.getString("yjpk")) * tRate);
			} else {
				AccDmiddleKindSchema.setEndCasePaid(Double.parseDouble(resultSet.getString("yjpk")));
			}
			AccDmiddleKindSchema.setItemCode("YJPK_XL");
			AccDmiddleKindSchema.setCarkindcode(resultSet.getString("carkindcode"));
			AccDmiddleKindSchema.setComLevel(comLevel +"");
			AccDmiddleKindSchema.setShareComCode(resultSet.getString("shareComcode"));
			AccDmiddleKindSchema.setShearClassCode(strClassCondition);
			AccDmiddleKindSchema.setShareFlag(flag);
			
			// The finished row is passed to setArr. The caller decides what is persisted.
			setArr(AccDmiddleKindSchema);
		}
		resultSet.close();

	}

	//计算管理单位的签单保费
		public void getQDBFByClassXS(DbPool dbpool, String startDate,String endDate, String yearMonth, String strClassCodeCondition, int comLevel,String flag) throws Exception {

			ResultSet resultSet = null;

			// Clears earlier QDBF_XL rows for the same month, level, share flag and class
			// condition before they are recomputed, so a rerun does not duplicate them.
			String sqlStatement = "Delete from accDmiddle where ItemCode='QDBF_XL'  and YearMonth='"
				+ escapeQuotes(yearMonth) + "'"
                + " and comlevel='" + comLevel + "'"
                + " and shareflag='" + escapeQuotes(flag) + "'"
                + " and shareclasscode='" + escapeQuotes(strClassCodeCondition) +"'";

			dbpool.delete(sqlStatement);
			
	        String	DBType = SysConfig.getProperty("DBTYPE"); 

			// -----------------------------  签单保费 ------------------------
            if (DBType.equals("DB2")) {
			// Policy premiums and endorsement premium changes are summed separately, then totalled
			// per company and class. abs makes the final total non-negative even when endorsement
			// reductions outweigh the policy premium.
			sqlStatement = " SELECT ComCode,'CNY',classcode,abs(SUM(SumPremium)) SumPremium FROM "
				         + " ((SELECT a.comcode AS ComCode,'CNY', a.classcode, "
				         + " ROUND(SUM(float(f.Premium1 * "
				         + "case f.Currency1 when 'CNY' "
				         + "then 1 else "
				         + "case when b.ExchRate is null then 1 else b.ExchRate end "
				         + "end) * "
				         + "case a.CoinsFlag when '1' then "
				         + "case when c.CoinsRate is null then 100 else c.CoinsRate end "
				         + "/100 else 1 end ), 2) AS  SumPremium "
						 + " FROM  PrpCmainOrigin a left outer join PrpCcoins c on a.PolicyNo = c.PolicyNo,"
						 + " prpcfeeorigin f left outer join PrpDExch b on f.Currency1=b.BaseCurrency,"
						 + "PrpCmain d,statcomcodemapping e "
						 + " WHERE a.PolicyNo=d.PolicyNo "
						 + " and f.PolicyNo=a.PolicyNo "
						 + " AND SubStr(a.OthFlag,8,1) != 'N' "					
							+ " AND SubStr(a.OthFlag,7,1) != 'N' "
							+ " AND (c.CoinsType = '1' OR c.CoinsType IS NULL) "
							+ " AND a.RiskCode != '0507' "
							+ " AND a.UnderWriteFlag IN ('1','3') "
							+ " AND a.UnderWriteEndDate IS NOT NULL "
							+ " AND ((a.UnderWriteEndDate BETWEEN " + "'"
							+ escapeQuotes(startDate) + "' AND " + "'" + escapeQuotes(endDate) + "'  "
							+ " AND a.UnderWriteEndDate >= a.StartDate) "
							+ " OR (a.StartDate BETWEEN " + "'"
							+ escapeQuotes(startDate) + "' AND " + "'" + escapeQuotes(endDate) + "'"
							+ " AND a.StartDate > a.UnderWriteEndDate)) "
							
							+ " AND b.ExchDate = "
							+ "    (SELECT max(ExchDate) FROM PrpDExch g "
							+ "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR "
							+ "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate)) "
							+ "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency) "

							+ " AND b.ExchCurrency = 'CNY' "
							+ " AND a.ComCode = e.cciccomcode";

							sqlStatement += " GROUP BY a.comcode,a.classcode )";

							// 加入批单的保费
							sqlStatement += " UNION ALL ";
							
				sqlStatement += " (SELECT a.comcode AS ComCode,'CNY',a.classcode,"
					              + "SUM(float(f.ChgPremium1 * "
					              + "case f.Currency1 when 'CNY' "
					              + "then 1 else "
					              + "case when b.ExchRate is null then 1 "
					              + "else b.ExchRate end "
					              + "end) * "
					              + "case c.CoinsFlag when '1' then "
					              + "case when d.CoinsRate is null then 100 else d.CoinsRate end/100 "
					              + "else 1 end) AS SumPremium "
							+ " FROM  PrpPhead a left outer join PrpCcoins d on a.PolicyNo = d.PolicyNo, "
							+ "PrpPmain c,"
							+ "prpPfee f left outer join PrpDExch b on f.Currency1= b.BaseCurrency,statcomcodemapping e "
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
							+ " AND a.EndorType != 'DW2' "							
							+ " AND ((a.UnderWriteEndDate BETWEEN " + "'"
							+ escapeQuotes(startDate) + "' AND " + "'" + escapeQuotes(endDate) + "'"
							+ " AND a.UnderWriteEndDate >= a.ValidDate) "
							+ " OR (a.ValidDate BETWEEN " + "'" + escapeQuotes(startDate)
							+ "' AND " + "'" + escapeQuotes(endDate) + "'"
							+ " AND a.ValidDate > a.UnderWriteEndDate)) "
							+ " AND b.ExchCurrency = 'CNY' "
							+ " AND a.UnderWriteFlag IN ('1','3') "
							+ " AND a.ComCode = e.cciccomcode";
							sqlStatement += " GROUP BY a.comcode,a.classcode) ";
										
							sqlStatement += ") A";

							sqlStatement += " GROUP BY ComCode,classcode ";	
							
            } else {

				// Grouping here extends to risk, business type, sharing centre, car kind and use
				// nature, the keys the loop reads from each row.
				sqlStatement = " SELECT ComCode,'CNY',classcode,riskcode,businessflag,shareComcode,carkindcode,usenaturecode,abs(SUM(SumPremium)) SumPremium FROM "
					+ " ((SELECT a.comcode AS ComCode,'CNY', a.classcode, a.riskcode,"
					+ " decode(a.businesstype1,'00',1,'01',2,'02',3) as businessflag, "
					+ "y.shareCenterCode as shareComCode,r.carkindcode,r.usenaturecode,"
					+ " SUM(f.Premium1 * "
					+ "decode(f.Currency1,'CNY',1,decode(b.ExchRate,null,1,b.ExchRate))) AS  SumPremium "
					+ " FROM  PrpCmainOrigin a, PrpDExch b,PrpCcoins c,prpcfeeorigin f,accdsharecompany y,prpcitemcar r"
					+ " WHERE a.PolicyNo = c.PolicyNo(+) "
					+ " and a.policyNo = r.policyNo(+)"
					+ " and f.PolicyNo=a.PolicyNo "
					+ " and a.comcode=y.comcode and a.riskcode not in ('2801','3149','YAB0','YAB1') "
					+ " AND f.Currency1=b.BaseCurrency(+) "
					+ " AND b.ExchDate = "
					+ "    (SELECT max(ExchDate) FROM PrpDExch g "
					+ "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR "
					+ "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate)) "
					+ "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency(+)) "

					+ " AND b.ExchCurrency = 'CNY' "
					+ " AND (c.CoinsType = '1' OR c.CoinsType IS NULL) "
					+ " and y.yearmonth = '" + escapeQuotes(yearMonth) +"'"
					+ " and y.comlevel = '" + comLevel + "'"
					+ " and y.shareflag = '" + escapeQuotes(flag) +"'";
					// As with claims, "00" means all classes and adds no filter. The filter is
					// applied to both halves of the union.
					if (!"00".equals(strClassCodeCondition)) {
					sqlStatement += " AND a.ClassCode = '" + escapeQuotes(strClassCodeCondition) + "' ";
					}
					sqlStatement += " AND a.UnderWriteFlag IN ('1','3') "
					+ " AND a.UnderWriteEndDate IS NOT NULL "
					+ " AND ((a.UnderWriteEndDate BETWEEN " + "'" + escapeQuotes(startDate)
					+ "' AND " + "'" + escapeQuotes(endDate) + "'  "
					+ " AND a.UnderWriteEndDate >= a.StartDate) "
					+ " OR (a.StartDate BETWEEN " + "'" + escapeQuotes(startDate) + "' AND "
					+ "'" + escapeQuotes(endDate) + "'"
					+ " AND a.StartDate > a.UnderWriteEndDate)) ";
					
					sqlStatement += " GROUP BY a.comcode,a.classcode,a.riskcode,"
					+ "decode(a.businesstype1,'00',1,'01',2,'02',3),"
					+ "y.shareCenterCode,r.carkindcode,r.usenaturecode)";
					
					// 加入批单的保费
					sqlStatement += "UNION ALL ";

				sqlStatement += " (SELECT a.comcode AS ComCode,'CNY',a.classcode,a.riskcode,"
					+ "decode(c.businesstype1,'00',1,'01',2,'02',3)as businessflag,"
					+ " y.shareCenterCode as shareComCode,r.carkindcode,r.usenaturecode,"
					+ " SUM(f.ChgPremium1 * "
					+ "decode(f.Currency1,'CNY',1,decode(b.ExchRate,null,1,b.ExchRate))) AS SumPremium "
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
					+ " and y.yearmonth = '" + escapeQuotes(yearMonth) +"'"
					+ " and y.comlevel = '" + comLevel + "'"
					+ " and y.shareflag = '" + escapeQuotes(flag) +"'";
					if (!"00".equals(strClassCodeCondition)) {
					sqlStatement += " AND a.ClassCode = '" + escapeQuotes(strClassCodeCondition) + "' ";
					}
					sqlStatement += " AND a.EndorType != 'DW1' "
					+ " AND a.EndorType != 'DW2' "
					+ " AND ((a.UnderWriteEndDate BETWEEN " + "'"
					+ escapeQuotes(startDate) + "' AND " + "'" + escapeQuotes(endDate) + "'"
					+ " AND a.UnderWriteEndDate >= a.ValidDate) "
					+ " OR (a.ValidDate BETWEEN " + "'" + escapeQuotes(startDate)
					+ "' AND " + "'" + escapeQuotes(endDate) + "'"
					+ " AND a.ValidDate > a.UnderWriteEndDate)) "
					+ " AND b.ExchCurrency = 'CNY' "
					+ " AND a.UnderWriteFlag IN ('1','3') ";
					
					sqlStatement += " GROUP BY a.comcode,a.classcode,a.riskcode,"
					+ "decode(c.businesstype1,'00',1,'01',2,'02',3),"
					+ "y.shareCenterCode,r.carkindcode,r.usenaturecode)) ";

					// Merges the policy and endorsement sums that share every key into one row.
					sqlStatement += " GROUP BY ComCode,classcode,riskcode,businessflag,shareComcode,carkindcode,usenaturecode" ;


            }
							
			// Loaded once before the loop so the rate map is not read again for each row.
			Hashtable htblCurrRate = getFTBFRateMap(dbpool);

			resultSet = dbpool.query(sqlStatement);

			AccDmiddleKindSchema AccDmiddleKindSchema = null;

			while (resultSet.next()) {
				// 插入管理单位签单保费
				AccDmiddleKindSchema = new AccDmiddleKindSchema();

				AccDmiddleKindSchema.setComCode(resultSet.getString("ComCode"));
				String branchCode = new BLPrpDcompany()
						.getAccountUnit(AccDmiddleKindSchema.getComCode());
				String centerCode = new BLPrpDcompany()
								.getCenterCode(AccDmiddleKindSchema.getComCode());

				AccDmiddleKindSchema.setYearMonth(yearMonth);
				AccDmiddleKindSchema.setClassCode(resultSet.getString("classcode"));
				AccDmiddleKindSchema.setRiskCode(resultSet.getString("riskcode"));
				AccDmiddleKindSchema.setPolicyCount(0);

				AccDmiddleKindSchema.setLevels(1);

				AccDmiddleKindSchema.setUsenaturecode(resultSet.getString("usenaturecode"));
				AccDmiddleKindSchema.setBusinessflag(resultSet.getString("businessflag"));

				String tClassCode = AccDmiddleKindSchema.getClassCode();				
				
				// 无费率配置时直接取原保费
				if (htblCurrRate.isEmpty()) {
					
					AccDmiddleKindSchema.setSumPremium(Double.parseDouble(resultSet.getString("sumpremium")));

				} else {
					double tRate = getRate(htblCurrRate, centerCode, tClassCode, 
								AccDmiddleKindSchema.getRiskCode(),
								AccDmiddleKindSchema.getUsenaturecode());
					AccDmiddleKindSchema.setSumPremium(Double.parseDouble(resultSet.getString("sumpremium")) * tRate);
				}				
				
				// Class 28 overwrites the value set just above. It uses the raw queried premium
				// times the getRateYL rate, so any getRate factor is not carried into this row.
				if ("28".equals(tClassCode)){
					double tRate = getRateYL(centerCode ,yearMonth);
					AccDmiddleKindSchema.setSumPremium(Double.parseDouble(resultSet.getString("sumpremium")) * tRate);
				}
				
							
				// Claim and foreign premium fields are zero because this item carries only the
				// signed premium.
				AccDmiddleKindSchema.setClaimCount(0);

				AccDmiddleKindSchema.setEndCasePaid(0.0);

				AccDmiddleKindSchema.setFciPremium(0.0);
				
				AccDmiddleKindSchema.setFcoPremium(0.0);

				AccDmiddleKindSchema.setBranchCode(branchCode);

				AccDmiddleKindSchema.setCenterCode(centerCode);

				AccDmiddleKindSchema.setCarkindcode(resultSet.getString("carkindcode"));
				
				AccDmiddleKindSchema.setItemCode("QDBF_XL");
				
		 		AccDmiddleKindSchema.setComLevel(comLevel +"");
		 		AccDmiddleKindSchema.setShareComCode(resultSet.getString("shareComcode"));
		 		// The class condition passed in, not the row's own class, is stored as the share
		 		// class code, so the delete at the top can find these rows on a rerun.
		 		AccDmiddleKindSchema.setShearClassCode(strClassCodeCondition);
		 		AccDmiddleKindSchema.setShareFlag(flag);
				
				setArr(AccDmiddleKindSchema);
				

			}
			resultSet.close();

		}

	
}
