package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccDmiddleSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;

public class BLAccDmiddle{

	public void getBDSLByClassXS(DbPool dbpool, String iStartDate,
			String iEndDate, String yearMonth, String strClassCondition,
			int comLevel, String flag) throws Exception {
		// Before inserting, any earlier BDJS_XL rows for the same month, company level, share flag
		// and class condition are deleted. That makes a rerun for the same period replace its rows
		// instead of adding duplicates.
		String SQL = new StringBuilder()
				.append("Delete from accDmiddle where ItemCode='BDJS_XL' and YearMonth='")
				.append(escapeLiteral(yearMonth)).append("'").append(" and YearMonth='").append(escapeLiteral(yearMonth)).append("'")
				.append(" and comlevel='").append(comLevel).append("'")
				.append(" and shareflag='").append(escapeLiteral(flag)).append("'")
				.append(" and shareclasscode='").append(escapeLiteral(strClassCondition))
				.append("'").toString();

		dbpool.delete(SQL);

		// Policy counts from the original policies, combined with endorsements of type 19/21
		SQL = new StringBuilder()
				.append("select comcode ,classcode,riskcode, businessflag, shareComCode,carkindCode,usenaturecode,sum(count) bdsl from((SELECT a.comcode AS ComCode,a.classcode,a.riskcode,decode(a.businesstype1,'00',1,'01',2,'02',3) as businessflag, y.shareCentercode as shareComCode,r.carkindCode,r.usenaturecode,Count(*) as count FROM  prpcmainorigin a,accdsharecompany y,prpcitemcar r  WHERE  a.ComCode = y.comcode AND a.policyNo = r.PolicyNo(+) and a.riskcode not in ('2801','3149','YAB0','YAB1')  and y.yearmonth = '")
				.append(escapeLiteral(yearMonth)).append("'")
				.append(" and y.comlevel = '").append(comLevel).append("'")
				.append(" and y.shareflag = '").append(escapeLiteral(flag)).append("'")
				.append(" AND  a.UnderWriteFlag in ('1','3')  ")
				.append(" AND ((a.UnderWriteEndDate BETWEEN '").append(escapeLiteral(iStartDate))
				.append("' AND '").append(escapeLiteral(iEndDate))
				.append("' AND a.UnderWriteEndDate >= a.StartDate) OR ")
				.append(" (a.StartDate BETWEEN '").append(escapeLiteral(iStartDate))
				.append("' AND '").append(escapeLiteral(iEndDate))
				.append("' AND a.StartDate > a.UnderWriteEndDate)) ").toString();

		// "00" means all classes, so the class filter is added only for a specific class code. The
		// same rule is applied again for the second branch of the union.
		if (!"00".equals(strClassCondition)) {
			SQL = SQL + " AND a.ClassCode = '" + escapeLiteral(strClassCondition) + "' ";
		}

		// The endorsement branch takes businesstype1 from prppmain, not from the endorsement head,
		// and only counts endorse types 19 and 21. The outer query sums the two branches per key,
		// so a key found in both branches gets one row whose count is the total.
		SQL = new StringBuilder()
				.append(SQL)
				.append(" GROUP BY a.comcode,a.classcode,a.riskcode,decode(a.businesstype1,'00',1,'01',2,'02',3),y.shareCentercode ,r.carkindCode,r.usenaturecode) UNION ALL (SELECT a.comcode AS ComCode,a.classcode,a.riskcode,decode(p.businesstype1,'00',1,'01',2,'02',3) as businessflag, y.shareCentercode as shareComCode,r.carkindCode,r.usenaturecode,Count(*) as count FROM  prpPhead a,prppmain p,accdsharecompany y,prpcitemcar r  WHERE  a.endorseno = p.endorseno AND a.comcode = y.comcode and a.riskcode not in ('2801','3149','YAB0','YAB1') AND a.policyNo = r.policyNo(+) AND a.ENDORTYPE in('19','21')  AND a.EndorType != 'DW1'  AND a.EndorType != 'DW2'  and y.yearmonth = '")
				.append(escapeLiteral(yearMonth)).append("'")
				.append(" and y.comlevel = '").append(comLevel).append("'")
				.append(" and y.shareflag = '").append(escapeLiteral(flag)).append("'")
				.append(" and ((a.UnderWriteEndDate BETWEEN '").append(escapeLiteral(iStartDate))
				.append("' AND '").append(escapeLiteral(iEndDate))
				.append("' AND a.UnderWriteEndDate >= a.ValidDate) ")
				.append(" OR (a.ValidDate BETWEEN '").append(escapeLiteral(iStartDate))
				.append("' AND '").append(escapeLiteral(iEndDate))
				.append("' AND a.ValidDate > a.UnderWriteEndDate)) ")
				.append(" AND  a.UnderWriteFlag in ('1','3') ").toString();

		if (!"00".equals(strClassCondition)) {
			SQL = SQL + " AND a.ClassCode = '" + escapeLiteral(strClassCondition) + "' ";
		}

		// The outer GROUP BY must list the same seven columns as the inner selects, because the
		// result rows are keyed on exactly these columns.
		SQL = SQL
				+ "    GROUP BY a.comcode,a.classcode,a.riskcode,decode(p.businesstype1,'00',1,'01',2,'02',3),y.shareCentercode,r.carkindCode,r.usenaturecode))  A Group by comcode,classcode,riskcode,businessflag,shareComcode,carkindCode,usenaturecode";
		ResultSet tempGrid = dbpool.query(SQL);
		AccDmiddleSchema tempAccDmiddleSchema = null;
		while (tempGrid.next()) {
			tempAccDmiddleSchema = new AccDmiddleSchema();
			tempAccDmiddleSchema.setYearMonth(yearMonth);
			tempAccDmiddleSchema.setComCode(tempGrid.getString("comcode"));
			tempAccDmiddleSchema.setClassCode(tempGrid.getString("classcode"));
			tempAccDmiddleSchema.setRiskCode(tempGrid.getString("riskcode"));
			tempAccDmiddleSchema.setUsenaturecode(tempGrid.getString("usenaturecode"));
			tempAccDmiddleSchema.setBusinessflag(tempGrid.getString("businessflag"));
			// bdsl comes from a SUM of COUNT(*), so it is a whole number in text form. parseInt
			// throws if the database returns it in another format, such as with a decimal point.
			tempAccDmiddleSchema.setPolicyCount(Integer
					.parseInt(tempGrid.getString("bdsl")));
			tempAccDmiddleSchema.setSumPremium(0.0);
			tempAccDmiddleSchema.setClaimCount(0);
			tempAccDmiddleSchema.setEndCasePaid(0.0);
			tempAccDmiddleSchema.setFciPremium(0.0);
			tempAccDmiddleSchema.setFcoPremium(0.0);

			String comCode = tempAccDmiddleSchema.getComCode();
			String accComCode = "";
			String cenComCode = "";
			// Two lookups are made per result row, each on a new BLPrpDcompany. The cost grows
			// with the number of grouped rows.
			accComCode = new BLPrpDcompany().getAccountUnit(comCode);
			cenComCode = new BLPrpDcompany().getCenterCode(comCode);

			tempAccDmiddleSchema.setBranchCode(accComCode);
			tempAccDmiddleSchema.setLevels(1);
			tempAccDmiddleSchema.setCenterCode(cenComCode);
			tempAccDmiddleSchema.setItemCode("BDJS_XL");
			tempAccDmiddleSchema.setCarkindcode(tempGrid.getString("carkindcode"));
			tempAccDmiddleSchema.setComLevel(comLevel + "");
			tempAccDmiddleSchema.setShareComCode(tempGrid.getString("shareComcode"));
			tempAccDmiddleSchema.setShearClassCode(strClassCondition);
			tempAccDmiddleSchema.setShareFlag(flag);
			// The row is only collected here. It is written when the caller runs save inside its
			// transaction.
			setArr(tempAccDmiddleSchema);
		}
		tempGrid.close();
	}

	public void getLAJSByClassXS(DbPool dbpool, String iStartDate,
			String iEndDate, String yearMonth, String strClassCondition,
			int comLevel, String flag) throws Exception {
		String SQL = new StringBuilder()
				.append("Delete from accDmiddle where itemcode='LAJS_XL' and yearmonth='")
				.append(escapeLiteral(yearMonth)).append("'").append(" and YearMonth='").append(escapeLiteral(yearMonth)).append("'")
				.append(" and comlevel='").append(comLevel).append("'")
				.append(" and shareflag='").append(escapeLiteral(flag)).append("'")
				.append(" and shareclasscode='").append(escapeLiteral(strClassCondition))
				.append("'").toString();

		dbpool.delete(SQL);

		// Under DB2 the query selects only comcode, classcode and lajs. Reading riskcode,
		// businessflag, carkindcode or shareComcode from that result in the loop below depends on
		// those columns being present. The branch also skips the share-company, flag and class
		// filters.
		String DBType = SysConfig.getProperty("DBTYPE");
		if (DBType.equals("DB2"))
			SQL = new StringBuilder()
					.append("SELECT Lcm.comcode AS ComCode, classcode,Count(*) lajs FROM  prpLclaim lcm left outer join prpCitemCar cc on lcm.PolicyNo=cc.PolicyNo left outer join statcomcodemapping scm on lcm.comcode = scm.cciccomcode WHERE   lcm.riskcode  not in  ('0507','0577','0587')   AND lcm.EndCaseDate BETWEEN '")
					.append(escapeLiteral(iStartDate)).append("' ").append(" AND '")
					.append(escapeLiteral(iEndDate)).append("' ")
					.append(" AND (lcm.canceldate is null OR lcm.canceldate > '")
					.append(escapeLiteral(iEndDate)).append("')").append(" GROUP BY Lcm.comcode,Lcm.classcode ").toString();
		else {
			// Claims count when their end-case date falls in the period and they were not
			// cancelled by the period's end. A claim cancelled after iEndDate still counts.
			SQL = new StringBuilder()
					.append("SELECT Lcm.comcode AS ComCode, classcode,Lcm.Riskcode,decode(lcm.businesstype1,'00',1,'01',2,'02',3) as businessflag, y.shareCentercode as shareComCode,r.carkindCode,r.usenaturecode,Count(*) lajs FROM  prpLclaim lcm,prpCitemCar r,accdsharecompany y  WHERE lcm.PolicyNo=r.PolicyNo(+)  AND lcm.comcode = y.comcode and lcm.riskcode not in ('2801','3149','YAB0','YAB1')  AND (lcm.canceldate is null OR lcm.canceldate > '")
					.append(escapeLiteral(iEndDate)).append("')")
					.append(" and y.yearmonth = '").append(escapeLiteral(yearMonth))
					.append("'").append(" and y.comlevel = '")
					.append(comLevel).append("'")
					.append(" and y.shareflag = '").append(escapeLiteral(flag)).append("'")
					.append(" AND lcm.EndCaseDate BETWEEN '")
					.append(escapeLiteral(iStartDate)).append("' ").append(" AND '")
					.append(escapeLiteral(iEndDate)).append("' ").toString();
			if (!"00".equals(strClassCondition)) {
				SQL = SQL + " AND lcm.ClassCode = '" + escapeLiteral(strClassCondition)
						+ "' ";
			}
			SQL = SQL + " GROUP BY Lcm.comcode,Lcm.classcode,Lcm.riskcode,decode(lcm.businesstype1,'00',1,'01',2,'02',3), y.shareCentercode,r.carkindCode,r.usenaturecode";
		}
		ResultSet tempGrid = dbpool.query(SQL);
		AccDmiddleSchema tempAccDmiddleSchema = null;
		while (tempGrid.next()) {
			tempAccDmiddleSchema = new AccDmiddleSchema();
			tempAccDmiddleSchema.setYearMonth(yearMonth);
			tempAccDmiddleSchema.setComCode(tempGrid
					.getString("comcode"));
			tempAccDmiddleSchema.setClassCode(tempGrid
					.getString("classcode"));
			//LAJS_XL 分车型 //年月区间单公司案件数（注销案件不考虑）
			tempAccDmiddleSchema.setRiskCode(tempGrid.getString("riskcode"));
			tempAccDmiddleSchema.setUsenaturecode(tempGrid.getString("usenaturecode"));
			tempAccDmiddleSchema.setBusinessflag(tempGrid.getString("businessflag"));
			tempAccDmiddleSchema.setPolicyCount(0);
			tempAccDmiddleSchema.setSumPremium(0.0);
			// lajs is a COUNT(*), so ClaimCount holds a whole number. Premium and paid fields stay
			// zero for this item.
			tempAccDmiddleSchema.setClaimCount(Integer
					.parseInt(tempGrid.getString("lajs")));
			tempAccDmiddleSchema.setEndCasePaid(0.0);
			tempAccDmiddleSchema.setFciPremium(0.0);
			tempAccDmiddleSchema.setFcoPremium(0.0);
			
			String comCode = tempAccDmiddleSchema.getComCode();
			String accComCode = "";
			String cenComCode = "";
			accComCode = new BLPrpDcompany().getAccountUnit(comCode);
			cenComCode = new BLPrpDcompany().getCenterCode(comCode);

			tempAccDmiddleSchema.setBranchCode(accComCode);
			tempAccDmiddleSchema.setLevels(1);
			tempAccDmiddleSchema.setCenterCode(cenComCode);
			tempAccDmiddleSchema.setItemCode("LAJS_XL");
			tempAccDmiddleSchema.setCarkindcode(tempGrid.getString("carkindcode"));
			tempAccDmiddleSchema.setComLevel(comLevel + "");
			tempAccDmiddleSchema.setShareComCode(tempGrid
					.getString("shareComcode"));
			tempAccDmiddleSchema.setShearClassCode(strClassCondition);
			tempAccDmiddleSchema.setShareFlag(flag);
			setArr(tempAccDmiddleSchema);
		}
		tempGrid.close();
	}

	public void getFCBFByClassXS(DbPool dbpool, String iStartDate,
			String iEndDate, String yearMonth, String strClassCondition,
			int comLevel, String flag) throws Exception {
		String SQL = new StringBuilder()
				.append("Delete from accDmiddle where itemcode='FCBF_XL' and yearmonth='")
				.append(escapeLiteral(yearMonth)).append("'").append(" and YearMonth='").append(escapeLiteral(yearMonth)).append("'")
				.append(" and comlevel='").append(comLevel).append("'")
				.append(" and shareflag='").append(escapeLiteral(flag)).append("'")
				.append(" and shareclasscode='").append(escapeLiteral(strClassCondition)).append("'").toString();

		dbpool.delete(SQL);

		// Ceded premium sums policy-level reinsurance payments (paytype P) and endorsement-level
		// payments (paytype E) booked in the date range. Reinsurance modes 181 and 182 are
		// excluded from both.
		SQL = new StringBuilder()
				.append(" Select classcode,comcode,riskcode,businessflag,shareComCode,carkindCode,usenaturecode,abs(Sum(payvalue)) FcoPremium From (  Select a.classcode,a.comcode,a.riskcode,decode(c.businesstype1,'00',1,'01',2,'02',3) as businessflag, y.shareCentercode as shareComCode,r.carkindCode,r.usenaturecode,Sum(payvalue) payvalue From fcorepolicy a,(  Select * From fsobranchd Where paytype='P' And accpaydate Between  '")
				.append(escapeLiteral(iStartDate)).append("' and '").append(escapeLiteral(iEndDate))
				.append("'")
				.append("  And reinsmode Not In('181','182') ")
				.append(") b,prpcmainorigin c ,prpCitemCar r,accdsharecompany y ")
				.append(" Where a.repolicyno=b.recertifyno  and a.policyno = c.policyno ")
				.append(" and c.policyNo=r.policyNo(+)")
				.append(" and b.comcode=y.comcode")
				.append(" and c.riskcode not in ('2801','3149','YAB0','YAB1') ")
				.append(" and y.yearmonth = '").append(escapeLiteral(yearMonth)).append("'")
				.append(" and y.comlevel = '").append(comLevel).append("'")
				.append(" and y.shareflag = '").append(escapeLiteral(flag)).append("'").toString();

		if (!"00".equals(strClassCondition)) {
			SQL = SQL + " AND a.ClassCode = '" + escapeLiteral(strClassCondition) + "' ";
		}

		SQL = new StringBuilder()
				.append(SQL)
				.append(" Group By a.classcode ,a.comcode,a.riskcode,decode(c.businesstype1,'00',1,'01',2,'02',3), y.shareCentercode,r.carkindCode,r.usenaturecode ")
				.append("union all Select a.classcode,a.comcode,a.riskcode,decode(p.businesstype1,'00',1,'01',2,'02',3) as businessflag, y.shareCentercode as shareComCode,r.carkindCode,r.usenaturecode,Sum(payvalue) payvalue From fporeendor a, (Select * From fsobranchd  Where paytype='E' And accpaydate Between '").append(escapeLiteral(iStartDate))
				.append("' and '").append(escapeLiteral(iEndDate)).append("'")
				.append(" And reinsmode Not In('181','182'))b,prppmain p,prpCitemCar r,accdsharecompany y  ")
				.append("  Where a.reendorno =b.recertifyno  and a.endorno=p.endorseno ")
				.append(" and a.comcode=y.comcode and p.policyNo=r.policyNo(+)")
				.append(" and p.riskcode not in ('2801','3149','YAB0','YAB1') ")
				.append(" and y.yearmonth = '").append(escapeLiteral(yearMonth)).append("'")
				.append(" and y.comlevel = '").append(comLevel).append("'")
				.append(" and y.shareflag = '").append(escapeLiteral(flag)).append("'").toString();
		
		if (!"00".equals(strClassCondition)) {
			SQL = SQL + " AND a.ClassCode = '" + escapeLiteral(strClassCondition) + "' ";
		}

		// abs is applied after the union is summed. With +100 from policies and -30 from
		// endorsements the row gets 70, but a net of -70 is also stored as 70.
		SQL = SQL
				+ " Group By a.classcode,a.comcode,a.riskcode,decode(p.businesstype1,'00',1,'01',2,'02',3), y.shareCentercode,r.carkindCode,r.usenaturecode) A  Group By classcode,comcode ,riskcode,businessflag,shareComCode,carkindCode,usenaturecode";
		System.err.println("*********分出保费分险类*************" + SQL);
		ResultSet tempGrid = dbpool.query(SQL);
		AccDmiddleSchema tempAccDmiddleSchema = null;
		while (tempGrid.next()) {
			tempAccDmiddleSchema = new AccDmiddleSchema();
			tempAccDmiddleSchema.setYearMonth(yearMonth);
			tempAccDmiddleSchema.setComCode(tempGrid.getString("comcode"));
			
			tempAccDmiddleSchema.setClassCode(tempGrid.getString("classcode"));
			tempAccDmiddleSchema.setRiskCode(tempGrid.getString("riskcode"));
			tempAccDmiddleSchema.setUsenaturecode(tempGrid.getString("usenaturecode"));
			tempAccDmiddleSchema.setBusinessflag(tempGrid.getString("businessflag"));
			tempAccDmiddleSchema.setPolicyCount(0);
			tempAccDmiddleSchema.setSumPremium(0.0);
			tempAccDmiddleSchema.setClaimCount(0);
			tempAccDmiddleSchema.setEndCasePaid(0.0);
			tempAccDmiddleSchema.setFciPremium(0.0);
			// A null payvalue sum makes getString return null, and parseDouble then throws a
			// NullPointerException.
			tempAccDmiddleSchema.setFcoPremium(Double.parseDouble(tempGrid
					.getString("FcoPremium")));

			String comCode = tempAccDmiddleSchema.getComCode();
			String accComCode = "";
			String cenComCode = "";
			accComCode = new BLPrpDcompany().getAccountUnit(comCode);
			cenComCode = new BLPrpDcompany().getCenterCode(comCode);

			tempAccDmiddleSchema.setBranchCode(accComCode);
			tempAccDmiddleSchema.setCenterCode(cenComCode);
			tempAccDmiddleSchema.setLevels(1);
			tempAccDmiddleSchema.setItemCode("FCBF_XL");
			tempAccDmiddleSchema.setCarkindcode(tempGrid.getString("carkindcode"));
			tempAccDmiddleSchema.setComLevel(comLevel + "");
			tempAccDmiddleSchema.setShareComCode(tempGrid.getString("shareComcode"));
			tempAccDmiddleSchema.setShearClassCode(strClassCondition);
			tempAccDmiddleSchema.setShareFlag(flag);
			setArr(tempAccDmiddleSchema);
		}
		tempGrid.close();
	}

	/**
	 * This runs the monthly middle-table load for one class condition. Each item runs in its own
	 * transaction, so a failure in a later step leaves the earlier items committed.
	 */
	public void drawMiddleDataXS(DbPool dbpool, String strYearMonth,
			int comLevel, String flag, String strStartDate, String strEndDate,
			String strClassCode) throws Exception {

		// A separate instance collects the rows, and initArr clears them before each item. Without
		// that clear, rows from one item would be saved again with the next.
		BLAccDmiddle blAccDmiddle = new BLAccDmiddle();
		BLAccPrpStatistics blAccPrpStatistics = new BLAccPrpStatistics();

		dbpool.beginTransaction();
		blAccDmiddle.initArr();
		blAccDmiddle.getQDBFByClassXS(dbpool, strStartDate, strEndDate,
				strYearMonth, strClassCode, comLevel, flag);
		blAccDmiddle.save(dbpool);
		dbpool.commitTransaction();


		dbpool.beginTransaction();
		blAccDmiddle.initArr();
		blAccDmiddle.getBDSLByClassXS(dbpool, strStartDate, strEndDate,
				strYearMonth, strClassCode, comLevel, flag);
		blAccDmiddle.save(dbpool);
		dbpool.commitTransaction();

		dbpool.beginTransaction();
		blAccDmiddle.initArr();
		blAccDmiddle.getYJPKByClassXS(dbpool, strStartDate, strEndDate,
				strYearMonth, strClassCode, comLevel, flag);
		blAccDmiddle.save(dbpool);
		dbpool.commitTransaction();

		dbpool.beginTransaction();
		blAccDmiddle.initArr();
		blAccDmiddle.getLAJSByClassXS(dbpool, strStartDate, strEndDate,
				strYearMonth, strClassCode, comLevel, flag);
		blAccDmiddle.save(dbpool);
		dbpool.commitTransaction();

		dbpool.beginTransaction();
		blAccDmiddle.initArr();
		blAccDmiddle.getFCBFByClassXS(dbpool, strStartDate, strEndDate,
				strYearMonth, strClassCode, comLevel, flag);
		blAccDmiddle.save(dbpool);
		dbpool.commitTransaction();

		dbpool.beginTransaction();
		blAccDmiddle.initArr();
		// The statistics step runs last because it reads the middle-table rows committed by the
		// steps above.
		blAccPrpStatistics.generatePrpData(dbpool, strYearMonth,
				strClassCode, comLevel, flag);
		dbpool.commitTransaction();

	}

	private static String escapeLiteral(String value) {
		// Doubling each single quote keeps a value inside its SQL string literal, so "O'Neil"
		// becomes "O''Neil". A null value is returned as null, and appending it writes the text
		// null between the quotes.
		return value == null ? null : value.replace("'", "''");
	}

}
