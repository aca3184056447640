package com.sylarix.account.blsvr;
import com.sylarix.account.schema.AccDmiddleSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;

public class BLAccDmiddle{

	/*
	* Collect the settled compensation of compulsory car insurance (risk 0507) in the date range,
	* grouped by company, use nature and car kind
	*/
	public void getYJPKByJQX(DbPool dbPool,String iStartDate,String iEndDate,String YearMonth) throws Exception {
		// The dates are spliced inside quoted SQL literals, so embedded quotes are doubled first.
		// A null value stays null.
		iStartDate = toSqlLiteral(iStartDate);
		iEndDate = toSqlLiteral(iEndDate);

		//Clear data previously stored for this month
		String sql = "Delete from accDmiddle where itemcode='YJPK_JQX_CX' and yearmonth='"+toSqlLiteral(YearMonth)+"'";
		dbPool.delete(sql);

		//Get data
		String dbType=SysConfig.getProperty("DBTYPE");    
		// DBTYPE must be set, since equals is called on it directly. DB2 gets ANSI left outer
		// joins, CASE and float(); every other value gets the decode and (+) outer-join form. Both
		// forms must keep the same filters and grouping so each database gives the same totals.
		if (dbType.equals("DB2"))
		{
			// Charges, property losses and person losses are summed in three branches. UNION ALL
			// keeps identical rows from different branches, so equal amounts are added rather than
			// merged.
			sql =  "SELECT a.comcode AS ComCode, 'CNY',Usenaturecode,CarKindCode,"
				+"SUM(a.SumPaid ) yjpk "
				+"FROM  "
				+"( "
				+"SELECT B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature, A.Currency,"
				+"C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears, A.KindCode,"
				+"ROUND(SUM(float(A.chargeAmount * case b.CoinsFlag when '1' then case when p.CoinsRate is null then 100 else p.CoinsRate end/100 else 1 end)), 2) AS SumPaid "
				+"FROM PrpLcharge A left outer join PrpCcoins p on a.PolicyNo = p.PolicyNo,PrpCmain B,PrpCinsured C,PrpCitemCar D,PrpLclaim E,PrpLcompensate F "
				+"WHERE A.CompensateNo=F.CompensateNo And B.PolicyNo=C.PolicyNo And B.PolicyNo=F.PolicyNo And B.PolicyNo=D.PolicyNo And E.ClaimNo=F.ClaimNo "
				+"AND F.UnderWriteEndDate BETWEEN '"+iStartDate+"' AND '"+iEndDate+"'"
				+" AND (E.canceldate is null OR E.canceldate > '"+iEndDate+"')"
				+" AND F.UnderWriteFlag IN ('1','3')"
				+" AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "
				+" And C.InsuredFlag='1'"
				+" And B.riskcode='0507' AND SUBSTR(B.OthFlag,8,1) != 'N'"
				+" GROUP BY B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature,"
				+" A.Currency,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,A.KindCode"
				+" UNION ALL "
				+" SELECT B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature,"
				+" A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,"
				+" A.KindCode,SUM(float(A.SumRealpay * case b.CoinsFlag when '1' then case when p.CoinsRate is null then 100 else p.CoinsRate end/100 else 1 end)) AS SumPaid"
				+" FROM PrpLloss A left outer join PrpCcoins p on a.PolicyNo = p.PolicyNo,PrpCmain B,PrpCinsured C,PrpCitemCar D,PrpLclaim E,PrpLcompensate F"
				+" WHERE A.CompensateNo=F.CompensateNo And B.PolicyNo=C.PolicyNo"
				+" And B.PolicyNo=F.PolicyNo And B.PolicyNo=D.PolicyNo And E.ClaimNo=F.ClaimNo"
				+" AND F.UnderWriteEndDate BETWEEN '"+iStartDate+"' AND '"+iEndDate+"'"
				+" AND (E.canceldate is null OR E.canceldate > '"+iEndDate+"')"
				+" AND F.UnderWriteFlag IN ('1','3')"
				+" AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "
				+" And C.InsuredFlag='1'"
				+" And B.riskcode='0507' AND SUBSTR(B.OthFlag,8,1) != 'N'"
				+" GROUP BY B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature,"
				+" A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,A.KindCode  "
				+" UNION ALL "
				+" SELECT B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature,"
				+" A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,"
				+" A.KindCode,SUM(float(A.SumRealpay * case b.CoinsFlag when '1' then case when p.CoinsRate is null then 100 else p.CoinsRate end/100 else 1 end)) AS SumPaid"
				+" FROM PrpLpersonLoss A left outer join PrpCcoins p on a.PolicyNo = p.PolicyNo,PrpCmain B,PrpCinsured C,PrpCitemCar D,PrpLclaim E,PrpLcompensate F"
				+" WHERE A.CompensateNo=F.CompensateNo And B.PolicyNo=C.PolicyNo"
				+" And B.PolicyNo=F.PolicyNo And B.PolicyNo=D.PolicyNo And E.ClaimNo=F.ClaimNo"
				+" AND F.UnderWriteEndDate BETWEEN '"+iStartDate+"' AND '"+iEndDate+"'"
				+" AND (E.canceldate is null OR E.canceldate > '"+iEndDate+"')"
				+" AND F.UnderWriteFlag IN ('1','3')"
				+" AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "
				+" And C.InsuredFlag='1'"
				+" And B.riskcode='0507' AND SUBSTR(B.OthFlag,8,1) != 'N'"
				+" GROUP BY B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature,"
				+" A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,A.KindCode"
				+" ) a,statcomcodemapping b"
				+" WHERE a.ComCode = b.cciccomcode"
				+" Group By a.comcode,a.Usenaturecode,a.CarKindCode ";
		}
		else
		{
			sql =  "SELECT a.comcode AS ComCode, 'CNY',Usenaturecode,CarKindCode,"
				+"SUM(a.SumPaid ) yjpk "
				+"FROM  "
				+"( "
				+"SELECT B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature, A.Currency,"
				+"C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears, A.KindCode,"
				+"SUM(A.chargeAmount* decode(b.CoinsFlag,1,decode(p.CoinsRate,null,100,p.CoinsRate)/100,1)) AS SumPaid "
				+"FROM PrpLcharge A,PrpCmain B,PrpCinsured C,PrpCitemCar D,PrpLclaim E,PrpLcompensate F,PrpCcoins p "
				+"WHERE A.CompensateNo=F.CompensateNo And B.PolicyNo=C.PolicyNo And B.PolicyNo=F.PolicyNo And B.PolicyNo=D.PolicyNo And E.ClaimNo=F.ClaimNo "
				+"AND F.UnderWriteEndDate BETWEEN '"+iStartDate+"' AND '"+iEndDate+"'"
				+" AND (E.canceldate is null OR E.canceldate > '"+iEndDate+"')"
				+" AND F.UnderWriteFlag IN ('1','3')"
				+" AND a.PolicyNo = p.PolicyNo(+) "
				+" AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "
				+" And C.InsuredFlag='1'"
				+" And B.riskcode='0507' AND SUBSTR(B.OthFlag,8,1) != 'N'"
				+" GROUP BY B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature,"
				+" A.Currency,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,A.KindCode"
				+" UNION ALL "
				+" SELECT B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature,"
				+" A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,"
				+" A.KindCode,SUM(A.SumRealpay* decode(b.CoinsFlag,1,decode(p.CoinsRate,null,100,p.CoinsRate)/100,1)) AS SumPaid"
				+" FROM PrpLloss A,PrpCmain B,PrpCinsured C,PrpCitemCar D,PrpLclaim E,PrpLcompensate F,PrpCcoins p"
				+" WHERE A.CompensateNo=F.CompensateNo And B.PolicyNo=C.PolicyNo"
				+" And B.PolicyNo=F.PolicyNo And B.PolicyNo=D.PolicyNo And E.ClaimNo=F.ClaimNo"
				+" AND F.UnderWriteEndDate BETWEEN '"+iStartDate+"' AND '"+iEndDate+"'"
				+" AND (E.canceldate is null OR E.canceldate > '"+iEndDate+"')"
				+" AND F.UnderWriteFlag IN ('1','3')"
				+" AND a.PolicyNo = p.PolicyNo(+) "
				+" AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "
				+" And C.InsuredFlag='1'"
				+" And B.riskcode='0507' AND SUBSTR(B.OthFlag,8,1) != 'N'"
				+" GROUP BY B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature,"
				+" A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,A.KindCode  "
				+" UNION ALL "
				+" SELECT B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature,"
				+" A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,"
				+" A.KindCode,SUM(A.SumRealpay* decode(b.CoinsFlag,1,decode(p.CoinsRate,null,100,p.CoinsRate)/100,1)) AS SumPaid"
				+" FROM PrpLpersonLoss A,PrpCmain B,PrpCinsured C,PrpCitemCar D,PrpLclaim E,PrpLcompensate F,PrpCcoins p"
				+" WHERE A.CompensateNo=F.CompensateNo And B.PolicyNo=C.PolicyNo"
				+" And B.PolicyNo=F.PolicyNo And B.PolicyNo=D.PolicyNo And E.ClaimNo=F.ClaimNo"
				+" AND F.UnderWriteEndDate BETWEEN '"+iStartDate+"' AND '"+iEndDate+"'"
				+" AND (E.canceldate is null OR E.canceldate > '"+iEndDate+"')"
				+" AND F.UnderWriteFlag IN ('1','3')"
				+" AND a.PolicyNo = p.PolicyNo(+) "
				+" AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "
				+" And C.InsuredFlag='1'"
				+" And B.riskcode='0507' AND SUBSTR(B.OthFlag,8,1) != 'N'"
				+" GROUP BY B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature,"
				+" A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,A.KindCode"
				+" ) a,statcomcodemapping b"
				+" WHERE a.ComCode = b.cciccomcode"
				+" Group By a.comcode,a.Usenaturecode,a.CarKindCode ";
		}

		ResultSet rSet = dbPool.query(sql);
		AccDmiddleSchema schema = null;
		int count = 0;
		//Build one middle record per result row
		while(rSet.next()){
			count++;
			schema = new AccDmiddleSchema();
			schema.setYearMonth(YearMonth);
			schema.setComCode(rSet.getString("comcode"));
			// Class and risk are fixed because the query only selects risk 0507.
			schema.setClassCode("05");
			schema.setRiskCode("0507");
			schema.setUsenaturecode(rSet.getString("Usenaturecode"));
			// This item carries only paid compensation, so the count and premium fields are
			// zeroed.
			schema.setPolicyCount(0);
			schema.setSumPremium(0.0);
			schema.setClaimCount(0);
			// yjpk arrives as text and is parsed, so the column must hold a numeric value.
			schema.setEndCasePaid(Double.parseDouble(rSet.getString("yjpk")));
			schema.setFciPremium(0.0);
			schema.setFcoPremium(0.0);

			// The account unit and center are looked up per row from the company code. A lookup
			// result is stored as returned.
			String accountUnitCode = new BLPrpDcompany().getAccountUnit(schema.getComCode());
			String centerCode  = new BLPrpDcompany().getCenterCode(schema.getComCode());
			schema.setBranchCode(accountUnitCode);
			schema.setCenterCode(centerCode);
			// JQX records are level 3 under YJPK_JQX_CX. The car totals use level 2 under
			// YJPK_CAR.
			schema.setLevels(3);
			schema.setItemCode("YJPK_JQX_CX");
		    schema.setCarkindcode(rSet.getString("CarKindCode"));
			// Each record is passed on one at a time as the rows are read.
			setArr(schema);
		}
		// The result set is closed only after every row has been read. An exception inside the
		// loop leaves it open.
		rSet.close();
	}

	/*
	* Collect the settled compensation of car insurance (class 05, risk 0507) in the date range,
	* grouped by company, use nature and car kind
	*/
	public void getYJPKByCAR(DbPool dbPool,String iStartDate,String iEndDate,String YearMonth) throws Exception {
		// As in getYJPKByCAR's sibling, the dates are quoted before being spliced into the SQL
		// literals.
		iStartDate = toSqlLiteral(iStartDate);
		iEndDate = toSqlLiteral(iEndDate);
		//Get data
		String sql = 	 "SELECT a.comcode AS ComCode, 'CNY',Usenaturecode,CarKindCode,"
						+"SUM(a.SumPaid ) yjpk "
						+"FROM  "
						+"( "
						+"SELECT B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature, A.Currency,"
						+"C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears, A.KindCode,"
						+"SUM(A.chargeAmount* decode(b.CoinsFlag,1,decode(p.CoinsRate,null,100,p.CoinsRate)/100,1)) AS SumPaid "
						+"FROM PrpLcharge A,PrpCmain B,PrpCinsured C,PrpCitemCar D,PrpLclaim E,PrpLcompensate F,PrpCcoins p "
						+"WHERE A.CompensateNo=F.CompensateNo And B.PolicyNo=C.PolicyNo And B.PolicyNo=F.PolicyNo And B.PolicyNo=D.PolicyNo And E.ClaimNo=F.ClaimNo "
						+"AND F.UnderWriteEndDate BETWEEN '"+iStartDate+"' AND '"+iEndDate+"'"
						+" AND (E.canceldate is null OR E.canceldate > '"+iEndDate+"')"
						+" AND F.UnderWriteFlag IN ('1','3')"
						+" AND a.PolicyNo = p.PolicyNo(+) "
						+" AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "
						+" And C.InsuredFlag='1'"
						+" And B.classcode='05'"
						+" And B.riskcode='0507' AND SUBSTR(B.OthFlag,8,1) != 'N'"
						+" GROUP BY B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature,"
						+" A.Currency,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,A.KindCode"
						+" UNION ALL "
						+" SELECT B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature,"
						+" A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,"
						+" A.KindCode,SUM(A.SumRealpay* decode(b.CoinsFlag,1,decode(p.CoinsRate,null,100,p.CoinsRate)/100,1)) AS SumPaid"
						+" FROM PrpLloss A,PrpCmain B,PrpCinsured C,PrpCitemCar D,PrpLclaim E,PrpLcompensate F,PrpCcoins p"
						+" WHERE A.CompensateNo=F.CompensateNo And B.PolicyNo=C.PolicyNo"
						+" And B.PolicyNo=F.PolicyNo And B.PolicyNo=D.PolicyNo And E.ClaimNo=F.ClaimNo"
						+" AND F.UnderWriteEndDate BETWEEN '"+iStartDate+"' AND '"+iEndDate+"'"
						+" AND (E.canceldate is null OR E.canceldate > '"+iEndDate+"')"
						+" AND F.UnderWriteFlag IN ('1','3')"
						+" AND a.PolicyNo = p.PolicyNo(+) "
						+" AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "
						+" And C.InsuredFlag='1'"
						+" And B.classcode='05'"
						+" And B.riskcode='0507' AND SUBSTR(B.OthFlag,8,1) != 'N'"
						+" GROUP BY B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature,"
						+" A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,A.KindCode  "
						+" UNION ALL "
						+" SELECT B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature,"
						+" A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,"
						+" A.KindCode,SUM(A.SumRealpay* decode(b.CoinsFlag,1,decode(p.CoinsRate,null,100,p.CoinsRate)/100,1)) AS SumPaid"
						+" FROM PrpLpersonLoss A,PrpCmain B,PrpCinsured C,PrpCitemCar D,PrpLclaim E,PrpLcompensate F,PrpCcoins p"
						+" WHERE A.CompensateNo=F.CompensateNo And B.PolicyNo=C.PolicyNo"
						+" And B.PolicyNo=F.PolicyNo And B.PolicyNo=D.PolicyNo And E.ClaimNo=F.ClaimNo"
						+" AND F.UnderWriteEndDate BETWEEN '"+iStartDate+"' AND '"+iEndDate+"'"
						+" AND (E.canceldate is null OR E.canceldate > '"+iEndDate+"')"
						+" AND F.UnderWriteFlag IN ('1','3')"
						+" AND a.PolicyNo = p.PolicyNo(+) "
						+" AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "
						+" And C.InsuredFlag='1'"
						+" And B.classcode='05'"
						+" And B.riskcode='0507' AND SUBSTR(B.OthFlag,8,1) != 'N'"
						+" GROUP BY B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature,"
						+" A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,A.KindCode"
						+" ) a,statcomcodemapping b"
						+" WHERE a.ComCode = b.cciccomcode"
						+" Group By a.comcode,a.Usenaturecode,a.CarKindCode ";								

			ResultSet rSet = dbPool.query(sql);
			AccDmiddleSchema schema = null;

			//Build one middle record per result row
			while(rSet.next()){
				schema = new AccDmiddleSchema();
				schema.setYearMonth(YearMonth);
				schema.setComCode(rSet.getString("comcode"));
				// Only the class is set here, and no risk code is written on these records.
				schema.setClassCode("05");
				schema.setUsenaturecode(rSet.getString("Usenaturecode"));
				schema.setPolicyCount(0);
				schema.setSumPremium(0.0);
				schema.setClaimCount(0);
				schema.setEndCasePaid(Double.parseDouble(rSet.getString("yjpk")));
				schema.setFciPremium(0.0);
				schema.setFcoPremium(0.0);

				String accountUnitCode = new BLPrpDcompany().getAccountUnit(schema.getComCode());
				String centerCode  = new BLPrpDcompany().getCenterCode(schema.getComCode());
				schema.setBranchCode(accountUnitCode);
				schema.setCenterCode(centerCode);
				// Level 2 and item YJPK_CAR keep these rows apart from the level-3 JQX rows of the
				// same month.
				schema.setLevels(2);
				schema.setItemCode("YJPK_CAR");
			    schema.setCarkindcode(rSet.getString("CarKindCode"));
				setArr(schema);
			}
			rSet.close();
	}

	/*
	* Double single quotes so the value stays inside a quoted SQL string literal
	*/
	private static String toSqlLiteral(String value) {
		// Each single quote becomes two, so the value cannot close the surrounding literal. For
		// example, O'Neil becomes O''Neil.
		return value == null ? null : value.replace("'", "''");
	}

}
