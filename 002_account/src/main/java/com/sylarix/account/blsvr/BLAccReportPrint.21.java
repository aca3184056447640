package com.sylarix.account.blsvr;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Builds totals for the vehicle report as SQL sums in CNY, one value per call, over the chosen
 * centre codes, kind group and period.
 */
public class BLAccReportPrint {
	
	// 车险签单保费
	public String getQDBFInfo(DbPool dbpool, String strCenterCode[],
							  String strCenterFlag, String strAccType, String strAccCode,
							  String strYearMonth, String strKindCode, String strType)
			throws SQLException, UserException, Exception {
		// strYearMonth must start with yyyyMM. A shorter value makes substring throw, and
		// non-digits make parseInt throw. If strType matches no branch, both dates keep their
		// initial value.
		String strStartDate = "";
		String strEndDate = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// -----------------日期计算----------------//
		if (strType.equals("BN")) {
			// 本年累计
			Date startTemp = new Date(
					Integer.parseInt(strYearMonth.substring(0, 4)) - 1900, 0, 1);
			// The month parsed from the string is 1-based, but Date takes a 0-based month, so this
			// is the first day of the following month. For 202403 it is 2024-04-01.
			Date endTemp = new Date((Integer.parseInt(strYearMonth.substring(0,
					4)) - 1900), Integer.parseInt(strYearMonth.substring(4, 6)),
					1);
			strStartDate = sdf.format(startTemp);
			// Stepping back one day from the first of the next month gives the last day of the
			// reporting month. For 202403 that is 2024-03-31. For 202412, month 12 rolls over to
			// 2025-01-01, so the end date is 2024-12-31.
			strEndDate = sdf.format(new Date(endTemp.getTime() - 86400000));
		} else if (strType.equals("BQ")) {
			// 本期
			Date startTemp = new Date((Integer.parseInt(strYearMonth.substring(
					0, 4)) - 1900), Integer.parseInt(strYearMonth.substring(4, 6)) - 1, 1);
			Date endTemp = new Date((Integer.parseInt(strYearMonth.substring(0,
					4)) - 1900), Integer.parseInt(strYearMonth.substring(4, 6)),
					1);
			strStartDate = sdf.format(startTemp);
			strEndDate = sdf.format(new Date(endTemp.getTime() - 86400000));
		} else if (strType.equals("SN")) {
			// 上年同期
			Date startTemp = new Date((Integer.parseInt(strYearMonth.substring(
					0, 4)) - 1901), Integer.parseInt(strYearMonth.substring(4, 6)) - 1, 1);
			// Subtracting 1901 instead of 1900 shifts the same month back one year. For 202403 the
			// range is 2023-03-01 to 2023-03-31.
			Date endTemp = new Date((Integer.parseInt(strYearMonth.substring(0,
					4)) - 1901), Integer.parseInt(strYearMonth.substring(4, 6)),
					1);
			strStartDate = sdf.format(startTemp);
			strEndDate = sdf.format(new Date(endTemp.getTime() - 86400000));
		} else if (strType.equals("SMN")) {
			// 上年累计
			Date startTemp = new Date(
					Integer.parseInt(strYearMonth.substring(0, 4)) - 1901, 0, 1);
			Date endTemp = new Date((Integer.parseInt(strYearMonth.substring(0,
					4)) - 1901), Integer.parseInt(strYearMonth.substring(4, 6)),
					1);
			strStartDate = sdf.format(startTemp);
			strEndDate = sdf.format(new Date(endTemp.getTime() - 86400000));
		}
		String strKindCodeWhere = "";
		// The A, B and C groups list explicit codes. Any other strKindCode adds no kind filter, so
		// all kinds are summed.
		if (strKindCode.equals("QDBFA")) {
			strKindCodeWhere = " AND c.KindCode  in('A','A1') ";
		} else if (strKindCode.equals("QDBFB")) {
			strKindCodeWhere = " AND c.KindCode in('B','B0','B1') ";
		} else if (strKindCode.equals("QDBFC")) {
			strKindCodeWhere = " AND c.KindCode in('C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') ";
		} else if (strKindCode.equals("QDBFD")) { // 车险-其他车险
			// The other group excludes every code in groups A to C and also BZ, so BZ is never
			// counted in any of the four groups.
			strKindCodeWhere = " AND c.KindCode not in('A','A1','B','B0','B1','BZ','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') ";
		}
		String strResult = "";
		String strCenterCodeSQL = "";
		// Builds the IN list for the centre codes. Every code goes through quoteLiteral so it
		// stays one SQL literal.
		for (int i = 0; i < strCenterCode.length; i++) {
			if (i == 0) {
				// 31011300 always brings 31011391 into the list with it, so both are reported
				// together.
				if (strCenterCode[i].equals("31011300")) {
					strCenterCodeSQL = "(" + quoteLiteral(strCenterCode[i])
							+ "," + "'31011391'";
				} else {
					strCenterCodeSQL = "(" + quoteLiteral(strCenterCode[i]);
				}

			} else {
				if (strCenterCode[i].equals("31011300")) {
					strCenterCodeSQL = strCenterCodeSQL + ","
							+ quoteLiteral(strCenterCode[i]) + "," + "'31011391'";
				} else {
					strCenterCodeSQL = strCenterCodeSQL + ","
							+ quoteLiteral(strCenterCode[i]);
				}

			}
		}
		// Closes the parenthesis opened for the first code.
		strCenterCodeSQL = strCenterCodeSQL + ") ";
		String sqlStatement = "";
		// Adds original policy premium to endorsement premium change through UNION ALL, so equal
		// rows from the two sources are both kept. Foreign currency is converted with the exchange
		// rate, and a missing rate counts as 1. Coinsured policies (CoinsFlag 1) are scaled by
		// CoinsRate percent, and a missing rate counts as 100, which means the full amount.
		sqlStatement = " SELECT 'CNY',SUM(SumPremium) as sumpremium"
				+ " FROM "
				+ " ((" 
				// 得到保单主表相关信息
				+ " SELECT 'CNY',SUM(c.Premium * (case c.Currency "
				+ " when 'CNY' then 1 else COALESCE(d.ExchRate,1)"
				+ " end ) * ( case a.CoinsFlag when '1' then COALESCE(h.CoinsRate,100)/100 else 1 end) ) as SumPremium"
				+ " FROM  PrpCmainOrigin a left outer join PrpCcoins h on a.PolicyNo = h.PolicyNo,PrpCitemCar b,PrpCitemKindOrigin c,PrpDExch d,PrpCcoins h ";
		// A policy is dated by UnderWriteEndDate when underwriting ends on or after the start
		// date, otherwise by StartDate. This way each policy falls into exactly one period.
		sqlStatement += " WHERE a.PolicyNo=b.PolicyNo "
				+
				" AND (h.CoinsType = '1' OR h.CoinsType IS NULL) "
				+ " AND a.PolicyNo=c.PolicyNo " + " AND ((a.UnderWriteEndDate BETWEEN '"
				+ strStartDate + "' AND '" + strEndDate
				+ "' AND a.UnderWriteEndDate >= a.StartDate) "
				+ " OR (a.StartDate BETWEEN '" + strStartDate + "' AND '"
				+ strEndDate + "' AND a.StartDate > a.UnderWriteEndDate)) "
				+ " AND a.ClassCode IN ('05','06') " +
				" AND a.UnderwriteFlag IN ('1','3') " + strKindCodeWhere
				// 只取投保日期内汇率最新一条
				+ " AND d.ExchDate =  "
				+ "    (SELECT max(ExchDate) FROM PrpDExch g right outer join c on c.Currency=g.BaseCurrency "
				+ "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR  "
				+ "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate))  "
				+ "     AND g.ExchCurrency='CNY' ) "
				+ " AND d.BaseCurrency = c.Currency "
				+ " AND d.ExchCurrency = 'CNY' "
				+ " AND a.ComCode in" + strCenterCodeSQL
				+ " ) M UNION ALL ("
				+ " SELECT 'CNY',SUM(c.chgPremium * "
				+ "( case c.Currency when 'CNY' then 1 else "
				+ "COALESCE(d.ExchRate,1) "
				+ "end"
				+ ") * "
				+ "( case a.CoinsFlag when '1' then "
				+ "COALESCE(h.CoinsRate,100)/100 else 1 end)"
				+ " ) as SumPremium"
				+ " FROM  PrpPmain a left outer join PrpCcoins h on a.PolicyNo = h.PolicyNo,PrpCitemCar b,PrpPitemKind c,PrpDExch d,PrpPhead f "
				+ " WHERE f.EndorseNo=a.EndorseNo " + " AND (h.CoinsType = '1' OR h.CoinsType IS NULL) "
				+ " AND f.PolicyNo=b.PolicyNo "
				+ " AND f.EndorseNo=c.EndorseNo "
				+ " AND ((f.UnderWriteEndDate BETWEEN '" + strStartDate
				+ "' AND '" + strEndDate
				+ "' AND f.UnderWriteEndDate >= f.ValidDate) "
				+ " OR (f.ValidDate BETWEEN '" + strStartDate + "' AND '"
				+ strEndDate + "' AND f.ValidDate > f.UnderWriteEndDate)) "
				+ " AND a.ClassCode IN ('05','06') " +
				" AND f.UnderwriteFlag IN ('1','3') " + strKindCodeWhere
				// 只取投保日期内汇率最新一条
				+ " AND d.ExchDate =  "
				+ "    (SELECT max(ExchDate) FROM PrpDExch g right outer join c on c.Currency=g.BaseCurrency  "
				+ "     WHERE ((g.ExchDate<f.UnderWriteEndDate AND f.UnderWriteEndDate>=f.ValidDate) OR  "
				+ "            (g.ExchDate<f.ValidDate AND f.ValidDate>f.UnderWriteEndDate))  "
				+ "     AND g.ExchCurrency='CNY'  "
				+ " AND d.BaseCurrency = c.Currency "
				+ " AND d.ExchCurrency = 'CNY' "
				+ " AND f.ComCode in" + strCenterCodeSQL
				+ " )" + ") ";
		try {
			ResultSet resultSet = dbpool.query(sqlStatement);
			// The outer SUM yields a single row, so the value read last is the total.
			while (resultSet.next()) {
				strResult = "" + resultSet.getDouble("sumpremium");
			}
			resultSet.close();
		}catch (SQLException se) {
			throw se;
		}catch (Exception e) {
			throw e;
		}
		// An empty result, when no row was read, is passed on to Str.chgStrZero like any other
		// value.
		return Str.chgStrZero(strResult);
	}

	// 车险已决赔款
	public String getYJPKInfoByChe(DbPool dbpool, String strCenterCode[],
								   String strCenterFlag, String strAccType, String strAccCode,
								   String strYearMonth, String strKindCode, String strType)
			throws SQLException, UserException, Exception {
		// Same period rules as the premium method. NM computes the same range as BN.
		String strStartDate = "";
		String strEndDate = "";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		// -----------------日期计算----------------//
		if (strType.equals("BN")) {
			// 本年累计
			Date startTemp = new Date(
					Integer.parseInt(strYearMonth.substring(0, 4)) - 1900, 0, 1);
			Date endTemp = new Date((Integer.parseInt(strYearMonth.substring(0,
					4)) - 1900), Integer.parseInt(strYearMonth.substring(4, 6)),
					1);
			strStartDate = sdf.format(startTemp);
			strEndDate = sdf.format(new Date(endTemp.getTime() - 86400000));
		} else if (strType.equals("BQ")) {
			// 本期
			Date startTemp = new Date((Integer.parseInt(strYearMonth.substring(
					0, 4)) - 1900), Integer.parseInt(strYearMonth.substring(4, 6)) - 1, 1);
			Date endTemp = new Date((Integer.parseInt(strYearMonth.substring(0,
					4)) - 1900), Integer.parseInt(strYearMonth.substring(4, 6)),
					1);
			strStartDate = sdf.format(startTemp);
			strEndDate = sdf.format(new Date(endTemp.getTime() - 86400000));
		} else if (strType.equals("NM")) {
			// 当前累计
			Date startTemp = new Date(
					Integer.parseInt(strYearMonth.substring(0, 4)) - 1900, 0, 1);
			// Current cumulative: from January 1 to the end of the reporting month, the same as
			// BN.
			Date endTemp = new Date((Integer.parseInt(strYearMonth.substring(0,
					4)) - 1900), Integer.parseInt(strYearMonth.substring(4, 6)),
					1);
			strStartDate = sdf.format(startTemp);
			strEndDate = sdf.format(new Date(endTemp.getTime() - 86400000));
		} else if (strType.equals("SN")) {
			// 上年同期
			Date startTemp = new Date((Integer.parseInt(strYearMonth.substring(
					0, 4)) - 1901), Integer.parseInt(strYearMonth.substring(4, 6)) - 1, 1);
			Date endTemp = new Date((Integer.parseInt(strYearMonth.substring(0,
					4)) - 1901), Integer.parseInt(strYearMonth.substring(4, 6)),
					1);
			strStartDate = sdf.format(startTemp);
			strEndDate = sdf.format(new Date(endTemp.getTime() - 86400000));
		} else if (strType.equals("SMN")) {
			// 上年累计
			Date startTemp = new Date(
					Integer.parseInt(strYearMonth.substring(0, 4)) - 1901, 0, 1);
			Date endTemp = new Date((Integer.parseInt(strYearMonth.substring(0,
					4)) - 1901), Integer.parseInt(strYearMonth.substring(4, 6)),
					1);
			strStartDate = sdf.format(startTemp);
			strEndDate = sdf.format(new Date(endTemp.getTime() - 86400000));
		}
		String strKindCodeWhere = "";
		// The filter applies to the outer query's KindCode. Any unknown strKindCode sums all
		// kinds.
		if (strKindCode.equals("YJPKA")) {
			strKindCodeWhere = " AND a.KindCode  in('A','A1') ";
		} else if (strKindCode.equals("YJPKB")) {
			strKindCodeWhere = " AND a.KindCode in('B','B0','B1') ";
		} else if (strKindCode.equals("YJPKC")) {
			strKindCodeWhere = " AND a.KindCode in('C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') ";
		} else if (strKindCode.equals("YJPKD")) { // 车险-其他车险
			strKindCodeWhere = " AND a.KindCode not in('A','A1','B','B0','B1','BZ','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') ";
		}
		String strResult = "";
		String strCenterCodeSQL = "";
		// Same centre list rules as in the premium method, including the 31011391 companion code.
		for (int i = 0; i < strCenterCode.length; i++) {
			if (i == 0) {
				if (strCenterCode[i].equals("31011300")) {
					strCenterCodeSQL = "(" + quoteLiteral(strCenterCode[i])
							+ "," + "'31011391'";
				} else {
					strCenterCodeSQL = "(" + quoteLiteral(strCenterCode[i]);
				}

			} else {
				if (strCenterCode[i].equals("31011300")) {
					strCenterCodeSQL = strCenterCodeSQL + ","
							+ quoteLiteral(strCenterCode[i]) + "," + "'31011391'";
				} else {
					strCenterCodeSQL = strCenterCodeSQL + ","
							+ quoteLiteral(strCenterCode[i]);
				}

			}
		}
		strCenterCodeSQL = strCenterCodeSQL + ") ";
		String sqlStatement = "";
		// Paid claims are summed from charges, property losses and personal losses, dated by the
		// compensation's UnderWriteEndDate. A claim cancelled on or before the period end is left
		// out. Coinsured shares are scaled by CoinsRate, and a missing rate counts as 100. The
		// inner GROUP BY keeps ComCode and KindCode so the outer WHERE can filter on them.
		sqlStatement = "SELECT 'CNY',SUM(a.SumPaid) as sumpaid"
				+ " FROM  ("

				+ " SELECT B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature, A.Currency,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,"
				+ " A.KindCode,SUM(A.chargeAmount* (case b.CoinsFlag when '1' then COALESCE(p.CoinsRate,100)/100 else 1 end)) AS SumPaid"
				+ " FROM PrpLcharge A left outer join PrpCcoins p on a.PolicyNo = p.PolicyNo,PrpCmain B,PrpCinsured C,PrpCitemCar D,PrpLclaim E,PrpLcompensate F "
				+ " WHERE A.CompensateNo=F.CompensateNo And B.PolicyNo=C.PolicyNo"
				+ " And B.PolicyNo=F.PolicyNo And B.PolicyNo=D.PolicyNo And E.ClaimNo=F.ClaimNo"
				+ " AND F.UnderWriteEndDate BETWEEN '" + strStartDate
				+ "' AND '" + strEndDate + "'"
				+ " AND (E.canceldate is null OR E.canceldate > '" + strEndDate + "')"
				+ " AND F.UnderWriteFlag IN ('1','3')"
				+ " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "
				+ " And C.InsuredFlag='1'"
				+ " And B.ClassCode IN ('05','06') AND SUBSTR(B.OthFlag,8,1) != 'N'"
				+ " GROUP BY B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature,"
				+ " A.Currency,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,A.KindCode"
				+ " UNION ALL "
				+ " SELECT B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature,"
				+ " A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,"
				+ " A.KindCode,SUM(A.SumRealpay* "
				+ "(case b.CoinsFlag when '1' then "
				+ "COALESCE(p.CoinsRate,100)/100 else 1 end )) AS SumPaid"
				+ " FROM PrpLloss A left outer join PrpCcoins p on a.PolicyNo = p.PolicyNo,PrpCmain B,PrpCinsured C,PrpCitemCar D,PrpLclaim E,PrpLcompensate F "
				+ " WHERE A.CompensateNo=F.CompensateNo And B.PolicyNo=C.PolicyNo"
				+ " And B.PolicyNo=F.PolicyNo And B.PolicyNo=D.PolicyNo And E.ClaimNo=F.ClaimNo"
				+ " AND F.UnderWriteEndDate BETWEEN '" + strStartDate
				+ "' AND '" + strEndDate + "'"
				+ " AND (E.canceldate is null OR E.canceldate > '" + strEndDate + "')"
				+ " AND F.UnderWriteFlag IN ('1','3')"
				+ " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "
				+ " And C.InsuredFlag='1'"
				+ " And B.ClassCode IN ('05','06') AND SUBSTR(B.OthFlag,8,1) != 'N'"
				+ " GROUP BY B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature,"
				+ " A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,A.KindCode  "
				+ " UNION ALL "
				+ " SELECT B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature,"
				+ " A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,"
				+ " A.KindCode,SUM(A.SumRealpay* "
				+ "(case b.CoinsFlag when '1' then "
				+ "COALESCE(p.CoinsRate,100)/100 else 1 end )) AS SumPaid"
				+ " FROM PrpLpersonLoss A left outer join  PrpCcoins p on a.PolicyNo = p.PolicyNo,PrpCmain B,PrpCinsured C,PrpCitemCar D,PrpLclaim E,PrpLcompensate F "
				+ " WHERE A.CompensateNo=F.CompensateNo And B.PolicyNo=C.PolicyNo"
				+ " And B.PolicyNo=F.PolicyNo And B.PolicyNo=D.PolicyNo And E.ClaimNo=F.ClaimNo"
				+ " AND F.UnderWriteEndDate BETWEEN '" + strStartDate
				+ "' AND '" + strEndDate + "'"
				+ " AND (E.canceldate is null OR E.canceldate > '" + strEndDate + "')"
				+ " AND F.UnderWriteFlag IN ('1','3')"
				+ " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "
				+ " And C.InsuredFlag='1'"
				+ " And B.ClassCode IN ('05','06') AND SUBSTR(B.OthFlag,8,1) != 'N'"
				+ " GROUP BY B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature,"
				+ " A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,A.KindCode"
				+ " ) a "
				+ " WHERE a.ComCode in "
				+ strCenterCodeSQL
				+ strKindCodeWhere;
		try {
			ResultSet resultSet = dbpool.query(sqlStatement);
			while (resultSet.next()) {
				strResult = "" + resultSet.getDouble("sumpaid");
			}
			resultSet.close();
		}catch (SQLException se) {
			throw se;
		}catch (Exception e) {
			throw e;
		}
		return Str.chgStrZero(strResult);
	}

	/**
	 * Doubles each single quote so that a code such as O'X becomes 'O''X' and cannot close the
	 * literal early.
	 */
	private static String quoteLiteral(String value) {
		return "'" + value.replace("'", "''") + "'";
	}
}
