package com.sylarix.account.blsvr;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

// Builds the premium-summary SQL for the ZJBF report, runs it against the
// database pool and returns the resulting figure as a string.
public class BLAccReportPrint_All{
  private String strDBType;
	
	public String getZJBFInfo(DbPool dbpool,String strCenterFlag, String strAccType, String strAccCode, String strYearMonth,
			  String strKindCode, String strType) throws SQLException,UserException,Exception {	
		//按对账类型计算起止日期
        String strStartDate = "";
        String strEndDate = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // For any strType other than "BN" or "BQ", both dates stay empty and are still spliced
        // into the BETWEEN clauses below.
        if(strType.equals("BN")){/*按年对账*/
        	// A year ("BN") reconciliation runs from 1 January of the year in strYearMonth to the
        	// last day of its month. strYearMonth must hold at least six digits as yyyyMM, or
        	// substring/parseInt throws. For "202403" the range is 2024-01-01 to 2024-03-31.
        	Date startTemp = new Date(Integer.parseInt(strYearMonth.substring(0, 4))-1900, 0, 1);//当年1月1日
        	// The Date constructor takes a zero-based month, so passing the one-based month
        	// unchanged gives the first day of the following month. For month 12 it rolls over to
        	// 1 January of the next year.
        	Date endTemp = new Date(Integer.parseInt(strYearMonth.substring(0, 4))-1900, Integer.parseInt(strYearMonth.substring(4, 6))+0, 1);//次月第1天
            strStartDate = sdf.format(startTemp);
            // Subtracting one day (86400000 ms) from the first day of the next month gives the
            // month's last day without a days-per-month table. 2024-03-01 minus one day gives
            // 2024-02-29.
            strEndDate = sdf.format( new Date(endTemp.getTime()-86400000L));
        }else if(strType.equals("BQ")){/*按月对账*/
        	// A month ("BQ") reconciliation covers that month only. The one-based month minus one
        	// is the zero-based index, so "202403" starts at 2024-03-01 and ends at 2024-03-31.
        	Date startTemp = new Date(Integer.parseInt(strYearMonth.substring(0, 4))-1900, Integer.parseInt(strYearMonth.substring(4, 6))-1, 1);//该月第1天
        	Date endTemp = new Date(Integer.parseInt(strYearMonth.substring(0, 4))-1900, Integer.parseInt(strYearMonth.substring(4, 6))+0, 1);//次月第1天
            strStartDate = sdf.format(startTemp);
            strEndDate = sdf.format( new Date(endTemp.getTime()-86400000L));
        }
    	String strResult = ""; //保存最终的结果
	    //统计条件
	    String sqlStatement  = "";
	    // Policies and endorsements whose BusinessNature is one of these codes are left out of
	    // every branch.
	    String businessFlag = "'0','6','7','8'";  //业务性质标记
	    
	    String sqlriskcode="";//RiskCode条件
	    
	    // Two sets of SQL are kept. The DB2 text uses ANSI outer joins, CASE and decimal(...,8,4).
	    // The other text uses decode and (+) outer joins. Each filter change must be made in both.
	    if (strDBType.equals("DB2")){//DB2
	    	// Order matters here. "ZJBF_SZ" (7 chars) and "ZJBF_JQX" (8 chars) also pass this
	    	// length test, so this generic query is built for them too. The equality checks below
	    	// must come after it so they overwrite sqlStatement. Any other code shorter than 6
	    	// leaves sqlStatement empty.
	    	if(strKindCode.length()>=6){//普通险种
	    		// An 8-character kind code also narrows by RiskCode, using its last four
	    		// characters. Characters 5-6 always give ClassCode. Single quotes are doubled
	    		// because the pieces are pasted into the SQL literal.
	    		if(strKindCode.length()==8){//具体险种
	    			sqlriskcode = " AND a.RiskCode  in ('" + strKindCode.substring(4).replace("'", "''") + "')";
	    		}
			sqlStatement = " SELECT ComCode,'CNY',SUM(SumPremium) as sumpremium FROM ";
				  // Each premium is converted to CNY and scaled to the company's coinsurance
				  // share. CNY uses rate 1, and a missing exchange rate also falls back to 1. When
				  // CoinsFlag is '1', the share is CoinsRate/100, defaulting to 100%. Example:
				  // 1000 USD at rate 7.1 with a 40% share gives 1000*7.1*0.4 = 2840. Factors are
				  // cast to four decimal places.
				  sqlStatement += " ((SELECT e.circcomcode AS ComCode,'CNY',  " +
				  "SUM(f.Premium1 * decimal(case f.Currency1 when 'CNY' then '1' else char(COALESCE(b.ExchRate,1)) end,8,4 ) * " +
				  "decimal(case a.CoinsFlag when '1' then char(COALESCE(c.CoinsRate,100)/100) else '1' end,8,4)) AS  SumPremium ";
				  sqlStatement += " FROM  PrpCmainOrigin a left outer join PrpCcoins c on a.PolicyNo = c.PolicyNo, PrpCmain d,statcomcodemapping e ,prpcfeeorigin f left outer join PrpDExch b on f.Currency1=b.BaseCurrency ";
				  sqlStatement += " WHERE  ";
				  sqlStatement += " a.PolicyNo=d.PolicyNo  and a.PolicyNo=f.PolicyNo  and a.ClassCode ='" + strKindCode.substring(4,6).replace("'", "''") + "'" + sqlriskcode + " and a.BusinessNature NOT IN (" + businessFlag + ") ";
				  sqlStatement += " AND SubStr(a.OthFlag,8,1) != 'N' AND SubStr(a.OthFlag,7,1) != 'N'";
				  // With the outer join, a policy without coinsurance rows has a NULL CoinsType
				  // and is kept. Otherwise only CoinsType '1' rows are counted.
				  sqlStatement += " AND (c.CoinsType = '1' OR c.CoinsType IS NULL) ";
				  sqlStatement += " AND a.RiskCode != 'YAB0' ";
				  sqlStatement += " AND a.UnderWriteFlag IN ('1','3') ";
				  sqlStatement += " AND a.UnderWriteEndDate IS NOT NULL ";
				  // A policy falls into the period by the later of its underwrite-end date and
				  // start date. Each record is tested against exactly one of the two dates, so it
				  // lands in a single period.
				  sqlStatement += " AND ((a.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate +"'  "; 
				  sqlStatement += " AND a.UnderWriteEndDate >= a.StartDate) ";
				  sqlStatement += " OR (a.StartDate BETWEEN '" + strStartDate + "' AND '" + strEndDate +"' AND a.StartDate > a.UnderWriteEndDate)) ";
				  // The rate used is the latest one dated strictly before that same effective
				  // date, for the premium's currency into CNY.
				  sqlStatement += " AND b.ExchDate = ";
				  sqlStatement += "    (SELECT max(ExchDate) FROM PrpDExch g ";
				  sqlStatement += "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR ";
				  sqlStatement += "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate)) ";
				  sqlStatement += "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency) ";
				  sqlStatement += " AND b.ExchCurrency = 'CNY' ";
				  sqlStatement += " AND a.ComCode = e.cciccomcode";
					sqlStatement +=" GROUP BY e.circcomcode ) ";
					// UNION ALL keeps rows from both sides, so a company appearing in both the
					// policy and the endorsement part is summed, not deduplicated.
					sqlStatement +=" UNION ALL ";
				  // The endorsement part adds ChgPremium1, the premium change, using the same
				  // currency and coinsurance scaling. Its effective date is the later of
				  // underwrite-end and ValidDate.
				  sqlStatement += " (SELECT e.circcomcode AS ComCode,'CNY',SUM(f.ChgPremium1 * ";
				  sqlStatement += "decimal(case f.Currency1 when 'CNY' then '1' else ";
				  sqlStatement += "char(COALESCE(b.ExchRate,1)) end,8,4) * ";
				  sqlStatement += "decimal( case c.CoinsFlag when '1' then ";
				  sqlStatement += "char(COALESCE(d.CoinsRate,100)/100) else '1' end,8,4)) AS SumPremium ";
				  sqlStatement += " FROM  PrpPhead a left outer join PrpCcoins d on a.PolicyNo = d.PolicyNo, PrpPmain c,statcomcodemapping e ,prppfee f left outer join PrpDExch b on f.Currency1= b.BaseCurrency ";
				  sqlStatement += " WHERE a.EndorseNo = c.EndorseNo ";
				  sqlStatement += " AND a.EndorseNo = f.EndorseNo ";
				  sqlStatement += " and c.ClassCode ='" + strKindCode.substring(4,6).replace("'", "''") + "'" + sqlriskcode + " and c.BusinessNature NOT IN (" + businessFlag + ") ";
				  sqlStatement += " AND b.ExchDate = ";
				  sqlStatement += "    (SELECT max(ExchDate) FROM PrpDExch g ";
				  sqlStatement += "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.ValidDate) OR ";
				  sqlStatement += "            (g.ExchDate<a.ValidDate AND a.ValidDate>a.UnderWriteEndDate)) ";
				  sqlStatement += "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency) ";
				  sqlStatement += " AND SubStr(c.OthFlag,8,1) != 'N' AND SubStr(c.OthFlag,7,1) != 'N' ";
				  sqlStatement += " AND (d.CoinsType = '1' OR d.CoinsType IS NULL) ";
				  sqlStatement += " AND a.RiskCode != 'YAB0' ";
				  // Endorsements of type 'DW2' are counted in the other parts of this query.
				  sqlStatement += " AND a.EndorType != 'DW2' ";
				  sqlStatement += " AND ((a.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate +"' AND a.UnderWriteEndDate >= a.ValidDate) ";
				  sqlStatement += " OR (a.ValidDate BETWEEN '" + strStartDate + "' AND '" + strEndDate +"' AND a.ValidDate > a.UnderWriteEndDate)) ";
				  sqlStatement += " AND b.ExchCurrency = 'CNY' ";
				  sqlStatement += " AND a.UnderWriteFlag IN ('1','3') ";
				  sqlStatement += " AND a.ComCode = e.cciccomcode";
				  sqlStatement +=" GROUP BY e.circcomcode)";
				  // The outer query re-groups by the mapped company code so each company gets one
				  // total of policy plus endorsement premium.
				  sqlStatement += ") TTT";
				  sqlStatement += " GROUP BY ComCode ";
			}
	    	// Vehicle ("ZJBF_SZ") figures sum only the listed coverage KindCodes of class 05/06
	    	// policies from the car item tables. No coinsurance share is applied in this branch.
	    	if(strKindCode.equals("ZJBF_SZ")){
				  sqlStatement = " SELECT ComCode,'CNY',SUM(SumPremium) as sumpremium FROM ";//统计保费
				  sqlStatement += " (( SELECT e.circcomcode AS ComCode,'CNY',";//ComCode 为机构
				  sqlStatement += "SUM(c.Premium * decimal(case c.Currency when 'CNY' then '1' else char(COALESCE(d.ExchRate,1)) end,8,4) ) as SumPremium ";
				  sqlStatement += " FROM  PrpCmainOrigin a,PrpCitemCar b,PrpCitemKindOrigin c,PrpDExch d,statcomcodemapping e ";
				  sqlStatement += " WHERE a.PolicyNo=b.PolicyNo ";
				  sqlStatement += " AND a.PolicyNo=c.PolicyNo ";
				  sqlStatement += " AND ((a.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate +"' AND a.UnderWriteEndDate >= a.StartDate) ";
				  sqlStatement += " OR (a.StartDate BETWEEN '" + strStartDate + "' AND '" + strEndDate +"' AND a.StartDate > a.UnderWriteEndDate)) ";
				  sqlStatement += " AND a.ClassCode IN ('05','06') ";
				  sqlStatement += " AND a.UnderwriteFlag IN ('1','3') ";
				  sqlStatement += " AND c.KindCode In('B','B0','B1','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') ";
				  sqlStatement += " and a.BusinessNature NOT IN (" + businessFlag + ") ";
				  sqlStatement += " AND d.ExchDate =  ";
				  sqlStatement += "    (SELECT max(ExchDate) FROM PrpDExch g  ";
				  sqlStatement += "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR  ";
				  sqlStatement += "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate))  ";
				  sqlStatement += "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency)  ";
				  sqlStatement += " AND d.BaseCurrency = c.Currency ";
				  sqlStatement += " AND d.ExchCurrency = 'CNY' ";
				  sqlStatement += " AND a.ComCode = e.cciccomcode";
				  sqlStatement +=" GROUP BY e.circcomcode";
				  // The endorsement half takes its dates, underwrite flag and company from
				  // PrpPhead (f), not from PrpPmain.
				  sqlStatement +=" ) UNION ALL (";
				  //批单
				  sqlStatement += " SELECT e.circcomcode AS ComCode,'CNY',SUM(c.chgPremium * ";
				  sqlStatement += "decimal(case c.Currency when 'CNY' then '1' else ";
				  sqlStatement += "char(COALESCE(d.ExchRate,1)) end,8,4) ) as SumPremium";
				  sqlStatement += " FROM  PrpPmain a,PrpCitemCar b,PrpPitemKind c,PrpDExch d,statcomcodemapping e ,PrpPhead f";
				  sqlStatement += " WHERE f.EndorseNo=a.EndorseNo ";
				  sqlStatement += " AND f.PolicyNo=b.PolicyNo ";
				  sqlStatement += " AND f.EndorseNo=c.EndorseNo ";
				  sqlStatement += " AND ((f.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate +"' AND f.UnderWriteEndDate >= f.ValidDate) ";
				  sqlStatement += " OR (f.ValidDate BETWEEN '" + strStartDate + "' AND '" + strEndDate +"' AND f.ValidDate > f.UnderWriteEndDate)) ";
				  sqlStatement += " AND a.ClassCode IN ('05','06') ";
				  sqlStatement += " AND f.UnderwriteFlag IN ('1','3') ";
				  sqlStatement += " AND c.KindCode In('B','B0','B1','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') ";
				  sqlStatement += " and a.BusinessNature NOT IN (" + businessFlag + ") ";
				  sqlStatement += " AND d.ExchDate =  ";
				  sqlStatement += "    (SELECT max(ExchDate) FROM PrpDExch g  ";
				  sqlStatement += "     WHERE ((g.ExchDate<f.UnderWriteEndDate AND f.UnderWriteEndDate>=f.ValidDate) OR  ";
				  sqlStatement += "            (g.ExchDate<f.ValidDate AND f.ValidDate>f.UnderWriteEndDate))  ";
				  sqlStatement += "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency)  ";
				  sqlStatement += " AND d.BaseCurrency = c.Currency ";
				  sqlStatement += " AND d.ExchCurrency = 'CNY' ";
				  sqlStatement += " AND f.ComCode = e.cciccomcode";
				  sqlStatement +=" GROUP BY e.circcomcode)";
				  sqlStatement +=") TTT";
				  sqlStatement +=" GROUP BY ComCode ";
			}
	    	// The "ZJBF_JQX" branch counts only KindCode 'BZ' of RiskCode '0507'. Its date bounds
	    	// go through SYLARIX_to_date, while the other DB2 branches compare against plain
	    	// strings.
	    	if(strKindCode.equals("ZJBF_JQX")){
				  sqlStatement = " SELECT ComCode,'CNY',SUM(SumPremium) as sumpremium FROM ";//统计保费
				  sqlStatement += "(";
				  sqlStatement += "(SELECT scm.circcomcode AS ComCode,'CNY',SUM(cko.Premium * decimal(case cko.Currency when 'CNY' then '1' else char(COALESCE(dex.ExchRate,1)) end,8,4) ) as SumPremium ";
				  sqlStatement +=" FROM  PrpCmainOrigin cmo left outer join PrpCcoins cco on cmo.policyno=cco.policyno,PrpCitemCar cc,PrpCitemKindOrigin cko,PrpDExch dex,statcomcodemapping scm ";
				  sqlStatement +=" WHERE cmo.PolicyNo=cc.PolicyNo ";
				  sqlStatement +=" AND cc.PolicyNo =cko.PolicyNo ";
				  sqlStatement +=" AND cmo.comcode=scm.cciccomcode";
				  sqlStatement +=" AND ((cmo.UnderWriteEndDate BETWEEN SYLARIX_to_date('" + strStartDate + "','yyyy-mm-dd') AND SYLARIX_to_date('" + strEndDate +"','yyyy-mm-dd') AND cmo.UnderWriteEndDate >= cmo.StartDate) ";
				  sqlStatement +=" OR (cmo.StartDate BETWEEN SYLARIX_to_date('" + strStartDate + "','yyyy-mm-dd') AND SYLARIX_to_date('" + strEndDate +"','yyyy-mm-dd') AND cmo.StartDate >cmo.UnderWriteEndDate)) ";
				  sqlStatement +=" AND SubStr(cmo.OthFlag,8,1) != 'N' ";
				  sqlStatement +=" AND cmo.ClassCode IN ('05','06') ";
				  sqlStatement +=" AND cmo.RiskCode='0507' ";
				  sqlStatement +=" and cmo.BusinessNature NOT IN (" + businessFlag + ") ";
				  sqlStatement +=" AND cmo.UnderwriteFlag IN ('1','3') ";
				  sqlStatement +=" AND cmo.UnderWriteEndDate IS NOT NULL ";
				  sqlStatement +=" AND cko.KindCode ='BZ' ";
				  sqlStatement +=" AND dex.ExchDate = ";
				  sqlStatement +=" (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 ";
				  sqlStatement +=" WHERE ((dex1.ExchDate<cmo.UnderWriteEndDate AND cmo.UnderWriteEndDate>=cmo.StartDate) OR ";
				  sqlStatement +=" (dex1.ExchDate<cmo.StartDate AND cmo.StartDate>cmo.UnderWriteEndDate)) ";
				  sqlStatement +="  AND dex1.ExchCurrency='CNY' AND cko.Currency=dex1.BaseCurrency) ";
				  sqlStatement +=" AND dex.BaseCurrency =cko.Currency ";
				  sqlStatement +=" AND dex.ExchCurrency = 'CNY' ";
				  sqlStatement +=" AND cmo.ComCode = scm.cciccomcode ";
				  sqlStatement +=" GROUP BY scm.circcomcode ";
				  sqlStatement +=" ) ";
				  sqlStatement +=" UNION ALL ";
				  sqlStatement +="(Select scm.circcomcode AS ComCode,'CNY',";
				  sqlStatement += "SUM(pk.chgPremium * decimal(case pk.Currency when 'CNY' then '1' else char(COALESCE(dex.ExchRate,1)) end,8,4) ) as SumPremium";
				  // The endorsement half joins back to the original policy (cmo) only to apply the
				  // BusinessNature filter on the policy.
				  sqlStatement +=" FROM  PrpPmain cm,PrpCitemCar cc,PrpPitemKind pk,PrpDExch dex,statcomcodemapping scm ,PrpPhead ph,prpccoins cco right outer join PrpCmainOrigin cmo on cmo.policyno=cco.policyno";
				  sqlStatement +=" WHERE ph.EndorseNo=cm.EndorseNo ";
				  sqlStatement +=" AND ph.PolicyNo=cc.PolicyNo ";
				  sqlStatement +=" AND cmo.PolicyNo=cc.PolicyNo ";
				  sqlStatement +=" AND cm.policyNo=cmo.PolicyNo ";
				  sqlStatement +=" AND ph.EndorseNo=pk.EndorseNo ";
				  // The company comes from the endorsement head, so an endorsement is credited to
				  // the company on PrpPhead.
				  sqlStatement +=" AND ph.ComCode = scm.cciccomcode";
				  sqlStatement +=" AND ((ph.UnderWriteEndDate BETWEEN SYLARIX_to_date('" + strStartDate + "','yyyy-mm-dd') AND SYLARIX_to_date('" + strEndDate +"','yyyy-mm-dd') AND ph.UnderWriteEndDate >= ph.ValidDate)";
				  sqlStatement +=" OR (ph.ValidDate BETWEEN SYLARIX_to_date('" + strStartDate + "','yyyy-mm-dd') AND SYLARIX_to_date('" + strEndDate +"','yyyy-mm-dd') AND ph.ValidDate > ph.UnderWriteEndDate))";
				  sqlStatement +=" AND cm.ClassCode IN ('05','06') ";
				  sqlStatement +=" AND cm.RiskCode='0507' ";
				  sqlStatement +=" and cmo.BusinessNature NOT IN (" + businessFlag + ") ";
				  sqlStatement += " AND ph.UnderwriteFlag IN ('1','3') ";
				  sqlStatement += " AND ph.UnderWriteEndDate IS NOT NULL";
				  sqlStatement += " AND pk.KindCode ='BZ'";
				  sqlStatement += " AND dex.ExchDate = ";
				  sqlStatement +=" (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 ";
				  sqlStatement +=" WHERE ((dex1.ExchDate<ph.UnderWriteEndDate AND ph.UnderWriteEndDate>=ph.ValidDate) OR ";
				  sqlStatement +="  (dex1.ExchDate<ph.ValidDate AND ph.ValidDate>ph.UnderWriteEndDate))";
				  sqlStatement += " AND dex1.ExchCurrency='CNY' AND pk.Currency=dex1.BaseCurrency)";
				  sqlStatement +=" AND dex.BaseCurrency = pk.Currency ";
				  sqlStatement +=" AND dex.ExchCurrency = 'CNY' ";
				  sqlStatement +=" GROUP BY scm.circcomcode)) TTT";
				  sqlStatement +=" GROUP BY ComCode";  
			}
	    }else{//非DB2
		    // This mirrors the DB2 generic query. The length rules and the overwrite by the
		    // "ZJBF_" branches below are the same.
		    if(strKindCode.length()>=6){
			    if(strKindCode.length()==8){//具体险种
			    	sqlriskcode = " AND a.RiskCode  in ('" + strKindCode.substring(4).replace("'", "''") + "')";
			    }
			sqlStatement = " SELECT ComCode,'CNY',SUM(SumPremium) as sumpremium FROM ";
					 sqlStatement += " ((SELECT e.circcomcode AS ComCode,'CNY',  " +
					 "SUM(f.Premium1 * decode(f.Currency1,'CNY',1,decode(b.ExchRate,null,1,b.ExchRate)) * " +
					 "decode(a.CoinsFlag,1,decode(c.CoinsRate,null,100,c.CoinsRate)/100,1)) AS  SumPremium ";
					 sqlStatement += " FROM  PrpCmainOrigin a, PrpDExch b,PrpCcoins c,PrpCmain d,statcomcodemapping e ,prpcfeeorigin f " +
					 "WHERE a.PolicyNo = c.PolicyNo(+) ";
					 sqlStatement += " and a.PolicyNo=d.PolicyNo  and a.PolicyNo=f.PolicyNo  and a.ClassCode ='" + strKindCode.substring(4,6).replace("'", "''") + "'" + sqlriskcode + " and a.BusinessNature NOT IN (" + businessFlag + ") ";
				    sqlStatement += " AND f.Currency1=b.BaseCurrency(+) ";
				    sqlStatement += " AND SubStr(a.OthFlag,8,1) != 'N' AND SubStr(a.OthFlag,7,1) != 'N'";
				    sqlStatement += " AND (c.CoinsType = '1' OR c.CoinsType IS NULL) ";
				    sqlStatement += " AND a.RiskCode != 'YAB0' ";
				    sqlStatement += " AND a.UnderWriteFlag IN ('1','3') ";
				    sqlStatement += " AND a.UnderWriteEndDate IS NOT NULL ";
				    sqlStatement += " AND ((a.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate +"'  "; 
				    sqlStatement += " AND a.UnderWriteEndDate >= a.StartDate) ";
				    sqlStatement += " OR (a.StartDate BETWEEN '" + strStartDate + "' AND '" + strEndDate +"' AND a.StartDate > a.UnderWriteEndDate)) ";
				    sqlStatement += " AND b.ExchDate = ";
				    sqlStatement += "    (SELECT max(ExchDate) FROM PrpDExch g ";
				    sqlStatement += "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR ";
				    sqlStatement += "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate)) ";
				    sqlStatement += "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency(+)) ";
				    sqlStatement += " AND b.ExchCurrency = 'CNY' ";
				    sqlStatement += " AND a.ComCode = e.cciccomcode";
					sqlStatement +=" GROUP BY e.circcomcode ) ";
					sqlStatement +=" UNION ALL ";
				    sqlStatement += " (SELECT e.circcomcode AS ComCode,'CNY',SUM(f.ChgPremium1 * decode(f.Currency1,'CNY',1,decode(b.ExchRate,null,1,b.ExchRate)) " +
				    "* decode(c.CoinsFlag,1,decode(d.CoinsRate,null,100,d.CoinsRate)/100,1)) AS SumPremium ";
				    sqlStatement += " FROM  PrpPhead a, PrpPmain c,PrpDExch b,PrpCcoins d,statcomcodemapping e ,prppfee f";
				    sqlStatement += " WHERE a.EndorseNo = c.EndorseNo ";
				    sqlStatement += " AND a.PolicyNo = d.PolicyNo(+) ";
				    sqlStatement += " AND a.EndorseNo = f.EndorseNo ";
				    sqlStatement += " and c.ClassCode ='" + strKindCode.substring(4,6).replace("'", "''") + "'" + sqlriskcode + " and c.BusinessNature NOT IN (" + businessFlag + ") ";
				    sqlStatement += " AND b.ExchDate = ";
				    sqlStatement += "    (SELECT max(ExchDate) FROM PrpDExch g ";
				    sqlStatement += "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.ValidDate) OR ";
				    sqlStatement += "            (g.ExchDate<a.ValidDate AND a.ValidDate>a.UnderWriteEndDate)) ";
				    sqlStatement += "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency(+)) ";
				    sqlStatement += " AND SubStr(c.OthFlag,8,1) != 'N' AND SubStr(c.OthFlag,7,1) != 'N' ";
				    sqlStatement += " AND f.Currency1= b.BaseCurrency(+) ";
				    sqlStatement += " AND (d.CoinsType = '1' OR d.CoinsType IS NULL) ";
				    sqlStatement += " AND a.RiskCode != 'YAB0' ";
				    sqlStatement += " AND a.EndorType != 'DW2' ";
				    sqlStatement += " AND ((a.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate +"' AND a.UnderWriteEndDate >= a.ValidDate) ";
					sqlStatement += " OR (a.ValidDate BETWEEN '" + strStartDate + "' AND '" + strEndDate +"' AND a.ValidDate > a.UnderWriteEndDate)) ";
					sqlStatement += " AND b.ExchCurrency = 'CNY' ";
					sqlStatement += " AND a.UnderWriteFlag IN ('1','3') ";
					sqlStatement += " AND a.ComCode = e.cciccomcode";
					sqlStatement +=" GROUP BY e.circcomcode)";
					// The derived table has no alias in this variant, unlike "TTT" in the DB2
					// text.
					sqlStatement += ") ";
					sqlStatement += " GROUP BY ComCode ";
			}
		    if(strKindCode.equals("ZJBF_SZ")){
					sqlStatement = " SELECT ComCode,'CNY',SUM(SumPremium) as sumpremium FROM ";//统计保费
					sqlStatement += " (( SELECT e.circcomcode AS ComCode,'CNY',";//ComCode 为机构
					sqlStatement += "SUM(c.Premium * decode(c.Currency,'CNY',1,decode(d.ExchRate,null,1,d.ExchRate)) ) as SumPremium ";
					sqlStatement += " FROM  PrpCmainOrigin a,PrpCitemCar b,PrpCitemKindOrigin c,PrpDExch d,statcomcodemapping e ";
					sqlStatement += " WHERE a.PolicyNo=b.PolicyNo ";
					sqlStatement += " AND a.PolicyNo=c.PolicyNo ";
					sqlStatement += " AND ((a.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate +"' AND a.UnderWriteEndDate >= a.StartDate) ";
					sqlStatement += " OR (a.StartDate BETWEEN '" + strStartDate + "' AND '" + strEndDate +"' AND a.StartDate > a.UnderWriteEndDate)) ";
					sqlStatement += " AND a.ClassCode IN ('05','06') ";
					sqlStatement += " AND a.UnderwriteFlag IN ('1','3') ";
					sqlStatement += " AND c.KindCode In('B','B0','B1','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') ";
					sqlStatement += " and a.BusinessNature NOT IN (" + businessFlag + ") ";
					sqlStatement += " AND d.ExchDate =  ";
					sqlStatement += "    (SELECT max(ExchDate) FROM PrpDExch g  ";
					sqlStatement += "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR  ";
					sqlStatement += "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate))  ";
					sqlStatement += "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency(+))  ";
					sqlStatement += " AND d.BaseCurrency = c.Currency ";
					sqlStatement += " AND d.ExchCurrency = 'CNY' ";
					sqlStatement += " AND a.ComCode = e.cciccomcode";
					sqlStatement +=" GROUP BY e.circcomcode";
					sqlStatement +=" ) UNION ALL (";
					//批单
					sqlStatement += " SELECT e.circcomcode AS ComCode,'CNY',SUM(c.chgPremium * ";
					sqlStatement += "decode(c.Currency,'CNY',1,decode(d.ExchRate,null,1,d.ExchRate)) ) as SumPremium";
					sqlStatement += " FROM  PrpPmain a,PrpCitemCar b,PrpPitemKind c,PrpDExch d,statcomcodemapping e ,PrpPhead f";
					sqlStatement += " WHERE f.EndorseNo=a.EndorseNo ";
					sqlStatement += " AND f.PolicyNo=b.PolicyNo ";
					sqlStatement += " AND f.EndorseNo=c.EndorseNo ";
					sqlStatement += " AND ((f.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate +"' AND f.UnderWriteEndDate >= f.ValidDate) ";
					sqlStatement += " OR (f.ValidDate BETWEEN '" + strStartDate + "' AND '" + strEndDate +"' AND f.ValidDate > f.UnderWriteEndDate)) ";
					sqlStatement += " AND a.ClassCode IN ('05','06') ";
					sqlStatement += " AND f.UnderwriteFlag IN ('1','3') ";
					sqlStatement += " AND c.KindCode In('B','B0','B1','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') ";
					sqlStatement += " and a.BusinessNature NOT IN (" + businessFlag + ") ";
					sqlStatement += " AND d.ExchDate =  ";
					sqlStatement += "    (SELECT max(ExchDate) FROM PrpDExch g  ";
					sqlStatement += "     WHERE ((g.ExchDate<f.UnderWriteEndDate AND f.UnderWriteEndDate>=f.ValidDate) OR  ";
					sqlStatement += "            (g.ExchDate<f.ValidDate AND f.ValidDate>f.UnderWriteEndDate))  ";
					sqlStatement += "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency(+))  ";
					sqlStatement += " AND d.BaseCurrency = c.Currency ";
					sqlStatement += " AND d.ExchCurrency = 'CNY' ";
					sqlStatement += " AND f.ComCode = e.cciccomcode";
					sqlStatement +=" GROUP BY e.circcomcode)";
					sqlStatement +=") ";
					sqlStatement +=" GROUP BY ComCode ";
				}
		    if(strKindCode.equals("ZJBF_JQX")){
					sqlStatement = " SELECT ComCode,'CNY',SUM(SumPremium) as sumpremium FROM ";//统计保费
					sqlStatement += "(";
					sqlStatement += "(SELECT scm.circcomcode AS ComCode,'CNY',SUM(cko.Premium * decode(cko.Currency,'CNY',1,decode(dex.ExchRate,null,1,dex.ExchRate)) ) as SumPremium ";
					 sqlStatement +=" FROM  PrpCmainOrigin cmo,PrpCitemCar cc,PrpCitemKindOrigin cko,PrpDExch dex,statcomcodemapping scm ,PrpCcoins cco";
					 sqlStatement +=" WHERE cmo.PolicyNo=cc.PolicyNo ";
					 sqlStatement +=" AND cc.PolicyNo =cko.PolicyNo ";
					 sqlStatement +=" AND cmo.comcode=scm.cciccomcode";
					 sqlStatement +=" AND cmo.policyno=cco.policyno(+)";
					 // These bounds use to_date with an explicit yyyy-mm-dd mask, matching the
					 // SimpleDateFormat pattern used to build them.
					 sqlStatement +=" AND ((cmo.UnderWriteEndDate BETWEEN to_date('" + strStartDate + "','yyyy-mm-dd') AND to_date('" + strEndDate +"','yyyy-mm-dd') AND cmo.UnderWriteEndDate >= cmo.StartDate) ";
					 sqlStatement +=" OR (cmo.StartDate BETWEEN to_date('" + strStartDate + "','yyyy-mm-dd') AND to_date('" + strEndDate +"','yyyy-mm-dd') AND cmo.StartDate >cmo.UnderWriteEndDate)) ";
					 sqlStatement +=" AND SubStr(cmo.OthFlag,8,1) != 'N' ";
					 sqlStatement +=" AND cmo.ClassCode IN ('05','06') ";
					 sqlStatement +=" AND cmo.RiskCode='0507' ";
					 sqlStatement +=" and cmo.BusinessNature NOT IN (" + businessFlag + ") ";
					 sqlStatement +=" AND cmo.UnderwriteFlag IN ('1','3') ";
					 sqlStatement +=" AND cmo.UnderWriteEndDate IS NOT NULL ";
					 sqlStatement +=" AND cko.KindCode ='BZ' ";
					 sqlStatement +=" AND dex.ExchDate = ";
					 sqlStatement +=" (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 ";
					 sqlStatement +=" WHERE ((dex1.ExchDate<cmo.UnderWriteEndDate AND cmo.UnderWriteEndDate>=cmo.StartDate) OR ";
					 sqlStatement +=" (dex1.ExchDate<cmo.StartDate AND cmo.StartDate>cmo.UnderWriteEndDate)) ";
					 sqlStatement +="  AND dex1.ExchCurrency='CNY' AND cko.Currency=dex1.BaseCurrency(+)) ";
					 sqlStatement +=" AND dex.BaseCurrency =cko.Currency ";
					 sqlStatement +=" AND dex.ExchCurrency = 'CNY' ";
					 sqlStatement +=" AND cmo.ComCode = scm.cciccomcode ";
					 sqlStatement +=" GROUP BY scm.circcomcode ";
					 sqlStatement +=" ) ";
					 sqlStatement +=" UNION ALL ";
					 sqlStatement +="(Select scm.circcomcode AS ComCode,'CNY',";
					 sqlStatement +="SUM(pk.chgPremium * decode(pk.Currency,'CNY',1,decode(dex.ExchRate,null,1,dex.ExchRate)) ) as SumPremium";
					 sqlStatement +=" FROM  PrpPmain cm,PrpCitemCar cc,PrpPitemKind pk,PrpDExch dex,statcomcodemapping scm ,PrpPhead ph,PrpCmainOrigin cmo,prpccoins cco";
					 sqlStatement +=" WHERE ph.EndorseNo=cm.EndorseNo ";
					 sqlStatement +=" AND ph.PolicyNo=cc.PolicyNo ";
					 sqlStatement +=" AND cmo.PolicyNo=cc.PolicyNo ";
					 sqlStatement +=" AND cm.policyNo=cmo.PolicyNo ";
					 sqlStatement +=" AND ph.EndorseNo=pk.EndorseNo ";
					 sqlStatement +=" AND ph.ComCode = scm.cciccomcode";
					 sqlStatement +=" AND cmo.policyno=cco.policyno(+)";
					 sqlStatement +=" AND ((ph.UnderWriteEndDate BETWEEN to_date('" + strStartDate + "','yyyy-mm-dd') AND to_date('" + strEndDate +"','yyyy-mm-dd') AND ph.UnderWriteEndDate >= ph.ValidDate)";
					 sqlStatement +=" OR (ph.ValidDate BETWEEN to_date('" + strStartDate + "','yyyy-mm-dd') AND to_date('" + strEndDate +"','yyyy-mm-dd') AND ph.ValidDate > ph.UnderWriteEndDate))";
					 sqlStatement +=" AND cm.ClassCode IN ('05','06') ";
					 sqlStatement +=" AND cm.RiskCode='0507' ";
					 sqlStatement +=" and cmo.BusinessNature NOT IN (" + businessFlag + ") ";
					 sqlStatement += " AND ph.UnderwriteFlag IN ('1','3') ";
					 sqlStatement += " AND ph.UnderWriteEndDate IS NOT NULL";
					 sqlStatement += " AND pk.KindCode ='BZ'";
					 sqlStatement += " AND dex.ExchDate = ";
					 sqlStatement +=" (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 ";
					 sqlStatement +=" WHERE ((dex1.ExchDate<ph.UnderWriteEndDate AND ph.UnderWriteEndDate>=ph.ValidDate) OR ";
					 sqlStatement +="  (dex1.ExchDate<ph.ValidDate AND ph.ValidDate>ph.UnderWriteEndDate))";
					 sqlStatement += " AND dex1.ExchCurrency='CNY' AND pk.Currency=dex1.BaseCurrency(+))";
					 sqlStatement +=" AND dex.BaseCurrency = pk.Currency ";
					 sqlStatement +=" AND dex.ExchCurrency = 'CNY' ";
					 sqlStatement +=" GROUP BY scm.circcomcode)) ";
					 sqlStatement +=" GROUP BY ComCode";
				}
		}
	  // Every exception is rethrown unchanged, so the caller sees the database or parsing error
	  // directly.
	  try {
	  //查询送入dbpool
	  
	  ResultSet resultSet = dbpool.query(sqlStatement);
	  // strResult is overwritten on each row, so with several companies only the last row's total
	  // is returned. With no rows it stays "" before the final conversion.
	  while(resultSet.next()) {
		 strResult = "" + resultSet.getDouble("sumpremium");
	  }
	  resultSet.close();
	  } catch (java.sql.SQLException se) {
		  throw se;
		} catch (Exception e) {
			throw e;
		}
		  // Str.chgStrZero receives the raw text, which is empty when the query returned nothing.
		  return Str.chgStrZero(strResult);
   }
}
