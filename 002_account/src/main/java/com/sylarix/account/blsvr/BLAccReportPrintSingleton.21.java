package com.sylarix.account.blsvr;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class BLAccReportPrintSingleton {

	/*-----------------------------------
	  +          DB info
	  -----------------------------------*/
	 private String strDBType;
	 
	//总监办分析报表，数量保费业务统计
	public String getZJBFInfo(DbPool dbpool, String[] strCenterCode, String strCenterFlag,String strAccType,String strAccCode,String strYearMonth,String strKindCode,String strType)
	throws SQLException, UserException, Exception {
	 // Any strType other than "BN" or "BQ" leaves both dates empty, and the BETWEEN conditions
	 // below then compare against empty strings.
	 String strStartDate = "";
	 String strEndDate = "";

	 // Formats only the date part; every query below compares against these yyyy-MM-dd strings.
	 SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd"); //设置存入数据库中的时间格式
	 
	 // strType must be non-null, otherwise equals throws before any query is built.
	 if (strType.equals("BN")) {
	 	 // strYearMonth must hold at least six characters as yyyyMM; Date's deprecated constructor
	 	 // takes year minus 1900 and a zero-based month, so this is January 1 of that year.
	 	 java.util.Date strStartTemp = new java.util.Date(Integer.parseInt(strYearMonth.substring(0, 4))-1900,0,1);
		 // Passing the one-based month as the zero-based month index gives the first day of the
		 // following month; for 200312 the month index 12 rolls over to 2004-01-01.
		 java.util.Date strEndTemp = new java.util.Date(Integer.parseInt(strYearMonth.substring(0, 4))-1900,Integer.parseInt(strYearMonth.substring(4, 6)),1);
		 strStartDate = sdf.format(strStartTemp);
		 // Stepping back one day from the first of the next month yields the last day of the
		 // requested month, e.g. 2004-01-01 minus 24 hours formats as 2003-12-31, so "BN" covers
		 // January 1 through that day.
		 strEndDate = sdf.format(new java.util.Date(strEndTemp.getTime()-1000*60*60*24));
	 } else if (strType.equals("BQ")) {
	 	 // "BQ" starts on the first of the requested month itself; for 200302 this is 2003-02-01
	 	 // and the end works out to 2003-02-28.
	 	 java.util.Date strStartTemp = new java.util.Date(Integer.parseInt(strYearMonth.substring(0, 4))-1900,Integer.parseInt(strYearMonth.substring(4, 6))-1,1);
		 java.util.Date strEndTemp = new java.util.Date(Integer.parseInt(strYearMonth.substring(0, 4))-1900,Integer.parseInt(strYearMonth.substring(4, 6)),1);
		 strStartDate = sdf.format(strStartTemp);
		 // The 24-hour subtraction is in milliseconds and is done on local time, so the day
		 // boundary follows the JVM's default time zone.
		 strEndDate = sdf.format(new java.util.Date(strEndTemp.getTime()-1000*60*60*24));
	 }
	 
	 String strResult = "";
	 String strCenterCodeSQL = "";
	 
	 //中心起保单位SQL
  	 for (int i=0; i<strCenterCode.length; i++) {
   	    if (i==0) {
	   	    // Code 31011300 always pulls in 31011391 as well, so selecting the first also reports
	   	    // the second.
	   	    if (strCenterCode[i].equals("31011300")) {
	   	       strCenterCodeSQL = "('" + escapeQuote(strCenterCode[i]) + "','31011391'";
	   	    }else {
	   	       strCenterCodeSQL = "('" + escapeQuote(strCenterCode[i]) + "'";
	   	    }
   	    } else {
	   	    if (strCenterCode[i].equals("31011300")) {
			    strCenterCodeSQL = strCenterCodeSQL + "," + "'" + escapeQuote(strCenterCode[i]) + "','31011391'";
			} else { 
		        strCenterCodeSQL = strCenterCodeSQL + "," + "'" + escapeQuote(strCenterCode[i]) + "'";
   	    	}
	    }
  	 }
   	 // Closes the list opened by the first element; the trailing space keeps the following SQL
   	 // keyword separated.
   	 strCenterCodeSQL = strCenterCodeSQL + ") ";
     	 	
	 String sqlStatement = "";
	 // Business nature codes excluded from every query variant below.
	 String businessFlag = "'0','6','7','8'";
	 String sqlriskcode = "";

	 // strDBType is never assigned in this class, so it must be set before this call or equals
	 // throws on null; DB2 takes the ANSI outer-join and decimal/case branch, and every other
	 // value takes the decode and (+) branch.
	 if (strDBType.equals("DB2")) {
	 // A kind code of six or more characters is read as a four-character prefix, then a
	 // two-character class code at positions 4 to 6, and optionally a full risk code from position
	 // 4 when the length is exactly 8.
	 if(strKindCode.length() >= 6){
		// For an 8-character code such as "ZJBF0501" this adds RiskCode = "0501" and ClassCode =
		// "05"; for 6 characters only the class filter applies.
		if(strKindCode.length() == 8){
			sqlriskcode = " AND a.RiskCode  in ('"+escapeQuote(strKindCode.substring(4)) +"')";	
		}
		// Sums original policy premium and endorsement premium change with UNION ALL so that both
		// are kept, converts each to CNY at the latest rate dated before the effective date,
		// scales co-insured business by CoinsRate/100, and then regroups by reporting company
		// code.
		sqlStatement = " SELECT ComCode,'CNY',SUM(SumPremium) as sumpremium FROM  ("
		             + "(SELECT e.circcomcode AS ComCode,'CNY',  SUM(f.Premium1 * decimal(case f.Currency1 when 'CNY' then '1' else char(COALESCE(b.ExchRate,1)) end,8,4 ) * decimal(case a.CoinsFlag when '1' then char(COALESCE(c.CoinsRate,100)/100) else '1' end,8,4)) AS  SumPremium"
		             + "  FROM  PrpCmainOrigin a left outer join PrpCcoins c on a.PolicyNo = c.PolicyNo, PrpCmain d,statcomcodemapping e ,prpcfeeorigin f left outer join PrpDExch b on f.Currency1=b.BaseCurrency "
					 + " WHERE "
		    	     + "  a.PolicyNo=d.PolicyNo "
					 + " and a.PolicyNo=f.PolicyNo "
					 + " and a.ClassCode ='" + escapeQuote(strKindCode.substring(4,6)) + "'" + sqlriskcode 
					 + " and a.BusinessNature NOT IN (" + businessFlag + ") "
					 + " AND SubStr(a.OthFlag,8,1) != 'N' AND SubStr(a.OthFlag,7,1) != 'N'"
					 + " AND (c.CoinsType = '1' OR c.CoinsType IS NULL) "
				     + " AND a.RiskCode != 'YAB0' "
					 + " AND a.UnderWriteFlag IN ('1','3') "
					 + " AND a.UnderWriteEndDate IS NOT NULL "
					 + " AND ((a.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "'  "
					 + " AND a.UnderWriteEndDate >= a.StartDate) "
					 + " OR (a.StartDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.StartDate > a.UnderWriteEndDate)) "
					 + " AND b.ExchDate = "
					 + "    (SELECT max(ExchDate) FROM PrpDExch g "
		             + "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR "
					 + "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate)) "
		             + "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency) "
					 + " AND b.ExchCurrency = 'CNY' "
					 + " AND a.ComCode = e.cciccomcode"
					 + " AND a.ComCode in " + strCenterCodeSQL 
					 + " GROUP BY e.circcomcode ) "
					 + " UNION ALL "
					 + " (SELECT e.circcomcode AS ComCode,'CNY',SUM(f.ChgPremium1 * " 
					 + "decimal(case f.Currency1 when 'CNY' then '1' else " 
					 + "char(COALESCE(b.ExchRate,1)) end,8,4) * "
					 + "decimal( case c.CoinsFlag when '1' then "
					 + "char(COALESCE(d.CoinsRate,100)/100) else '1' end,8,4)) AS SumPremium "
					 + " FROM  PrpPhead a left outer join PrpCcoins d on a.PolicyNo = d.PolicyNo, PrpPmain c,"
					 + "statcomcodemapping e ,prppfee f left outer join PrpDExch b on f.Currency1= b.BaseCurrency "
					 + " WHERE a.EndorseNo = c.EndorseNo "
					 + " AND a.EndorseNo = f.EndorseNo "
					 + " and c.ClassCode ='" + escapeQuote(strKindCode.substring(4,6)) + "'" + sqlriskcode 
					 + " and c.BusinessNature NOT IN (" + businessFlag + ") "
					 + " AND b.ExchDate = "
					 + "    (SELECT max(ExchDate) FROM PrpDExch g "
		             + "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.ValidDate) OR "
					 + "            (g.ExchDate<a.ValidDate AND a.ValidDate>a.UnderWriteEndDate)) "
		             + "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency) "					 
					 + " AND SubStr(c.OthFlag,8,1) != 'N' AND SubStr(c.OthFlag,7,1) != 'N' "
					 + " AND (d.CoinsType = '1' OR d.CoinsType IS NULL) "
				     + " AND a.RiskCode != 'YAB0' "
					 + " AND a.EndorType != 'DW2' "
					 + " AND ((a.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.UnderWriteEndDate >= a.ValidDate) "
					 + " OR (a.ValidDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.ValidDate > a.UnderWriteEndDate)) "
					 + " AND b.ExchCurrency = 'CNY' "
					 + " AND a.UnderWriteFlag IN ('1','3') "
					 + " AND a.ComCode = e.cciccomcode"
					 + " AND a.ComCode in " + strCenterCodeSQL 
					 + " GROUP BY e.circcomcode)"
					 + ") TTT"		//对共保保费按比例进行统计分析
					 + " GROUP BY ComCode "; 	//UNION的数据集要进行分组		
	 } 

	 // This check runs after the length check above and replaces that statement, because "ZJBF_SZ"
	 // is seven characters long and also took the branch above.
	 if(strKindCode.equals("ZJBF_SZ")){
		// Counts only vehicle-related policies (ClassCode 05 or 06) with the listed kind codes; no
		// co-insurance scaling is applied here.
		sqlStatement = " SELECT ComCode,'CNY',SUM(SumPremium) as sumpremium FROM  ("
		               + "( SELECT e.circcomcode AS ComCode,'CNY',SUM(c.Premium * decimal(case c.Currency when 'CNY' then '1' else char(COALESCE(d.ExchRate,1)) end,8,4) ) as SumPremium" 
					   + " FROM  "
		               + "PrpCmainOrigin a,PrpCitemCar b,PrpCitemKindOrigin c,PrpDExch d,statcomcodemapping e " 
		               + " WHERE "
					   + "a.PolicyNo=b.PolicyNo "
					   + " AND a.PolicyNo=c.PolicyNo " 
					   + " AND ((a.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.UnderWriteEndDate >= a.StartDate) "
					   + " OR (a.StartDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.StartDate > a.UnderWriteEndDate)) "
					   + " AND a.ClassCode IN ('05','06') "
					   + " AND a.UnderwriteFlag IN ('1','3') "
					   + " AND c.KindCode In('B','B0','B1','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') " 
					   + " and a.BusinessNature NOT IN (" + businessFlag + ") "
					   + " AND d.ExchDate =  "
					   + "    (SELECT max(ExchDate) FROM PrpDExch g  "
					   + "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR  "
					   + "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate))  "
					   + "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency)  "
					   + " AND d.BaseCurrency = c.Currency "
					   + " AND d.ExchCurrency = 'CNY' "    					   
					   + " AND a.ComCode = e.cciccomcode"
					   + " AND a.ComCode in " +  strCenterCodeSQL 					   
					   + " GROUP BY e.circcomcode" 
					   + " ) UNION ALL ("
					   + " SELECT e.circcomcode AS ComCode,'CNY',SUM(c.chgPremium * " 
					   + "decimal(case c.Currency when 'CNY' then '1' else "
					   + "char(COALESCE(d.ExchRate,1)) end,8,4) ) as SumPremium"
                       + " FROM  PrpPmain a,PrpCitemCar b,PrpPitemKind c,PrpDExch d,statcomcodemapping e ,PrpPhead f"
                       + " WHERE f.EndorseNo=a.EndorseNo "
					   + " AND f.PolicyNo=b.PolicyNo "
					   + " AND f.EndorseNo=c.EndorseNo "
					   + " AND ((f.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND f.UnderWriteEndDate >= f.ValidDate) "
					   + " OR (f.ValidDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND f.ValidDate > f.UnderWriteEndDate)) "
					   + " AND a.ClassCode IN ('05','06') "
					   + " AND f.UnderwriteFlag IN ('1','3') "
					   + " AND c.KindCode In('B','B0','B1','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') " 
					   + " and a.BusinessNature NOT IN (" + businessFlag + ") "
					   + " AND d.ExchDate =  "
					   + "    (SELECT max(ExchDate) FROM PrpDExch g  "
					   + "     WHERE ((g.ExchDate<f.UnderWriteEndDate AND f.UnderWriteEndDate>=f.ValidDate) OR  "
					   + "            (g.ExchDate<f.ValidDate AND f.ValidDate>f.UnderWriteEndDate))  "
					   + "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency)  "
					   + " AND d.BaseCurrency = c.Currency "
					   + " AND d.ExchCurrency = 'CNY' "
					   + " AND f.ComCode = e.cciccomcode"
					   + " AND f.ComCode in " +  strCenterCodeSQL 					   
					   + " GROUP BY e.circcomcode)) TTT"
					   + " GROUP BY ComCode "
					   ;
	 }
	 // Like ZJBF_SZ, this overrides the length-based statement; it limits to RiskCode 0507 with
	 // kind code BZ.
	 if(strKindCode.equals("ZJBF_JQX")){
		// The dates are wrapped in SYLARIX_to_date, a database-side function that has to exist in
		// the DB2 schema.
		sqlStatement = " SELECT ComCode,'CNY',SUM(SumPremium) as sumpremium FROM ("
					   + "(SELECT scm.circcomcode AS ComCode,'CNY',SUM(cko.Premium * decimal(case cko.Currency when 'CNY' then '1' else char(COALESCE(dex.ExchRate,1)) end,8,4) ) as SumPremium" 
					   + " FROM  "
					   + "PrpCmainOrigin cmo left outer join PrpCcoins cco on cmo.policyno=cco.policyno,PrpCitemCar cc,PrpCitemKindOrigin cko,PrpDExch dex,statcomcodemapping scm " //left join
					   + " WHERE cmo.PolicyNo=cc.PolicyNo "  
					   + " AND cc.PolicyNo =cko.PolicyNo " 
					   + " AND cmo.comcode=scm.cciccomcode"
					   + " AND ((cmo.UnderWriteEndDate BETWEEN SYLARIX_to_date('" + strStartDate + "','yyyy-mm-dd') AND SYLARIX_to_date('" + strEndDate + "','yyyy-mm-dd') AND cmo.UnderWriteEndDate >= cmo.StartDate) "
					   + " OR (cmo.StartDate BETWEEN SYLARIX_to_date('" + strStartDate + "','yyyy-mm-dd') AND SYLARIX_to_date('" + strEndDate + "','yyyy-mm-dd') AND cmo.StartDate >cmo.UnderWriteEndDate)) "
					   + " AND SubStr(cmo.OthFlag,8,1) != 'N' "
					   + " AND cmo.ClassCode IN ('05','06') "
					   + " AND cmo.RiskCode='0507' "
					   + " and cmo.BusinessNature NOT IN (" + businessFlag + ") "
					   + " AND cmo.UnderwriteFlag IN ('1','3') "
					   + " AND cmo.UnderWriteEndDate IS NOT NULL "
					   + " AND cko.KindCode ='BZ' " 
					   + " AND dex.ExchDate = "
					   + " (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 "
					   + " WHERE ((dex1.ExchDate<cmo.UnderWriteEndDate AND cmo.UnderWriteEndDate>=cmo.StartDate) OR "
					   + " (dex1.ExchDate<cmo.StartDate AND cmo.StartDate>cmo.UnderWriteEndDate)) "
					   + "  AND dex1.ExchCurrency='CNY' AND cko.Currency=dex1.BaseCurrency) "
					   + " AND dex.BaseCurrency =cko.Currency "
					   + " AND dex.ExchCurrency = 'CNY' "
					   + " AND cmo.ComCode = scm.cciccomcode "
					   + " AND cmo.ComCode in " + strCenterCodeSQL
					   + " GROUP BY scm.circcomcode "
					   + " ) "
					   + " UNION ALL " 
			   		   + "(Select scm.circcomcode AS ComCode,'CNY',SUM(pk.chgPremium * " 
			   		   + "decimal(case pk.Currency when 'CNY' then '1' else "
					   + "char(COALESCE(dex.ExchRate,1)) end,8,4) ) as SumPremium"
			   		   + " FROM  "
	 		           + "PrpPmain cm,PrpCitemCar cc,PrpPitemKind pk,PrpDExch dex,statcomcodemapping scm ,"
	 		           + "PrpPhead ph,prpccoins cco right outer join PrpCmainOrigin cmo on cmo.policyno=cco.policyno"
	 		           + " WHERE "
			           + "ph.EndorseNo=cm.EndorseNo "
			           + " AND ph.PolicyNo=cc.PolicyNo "
		               + " AND cmo.PolicyNo=cc.PolicyNo "
		               + " AND cm.policyNo=cmo.PolicyNo "
			           + " AND ph.EndorseNo=pk.EndorseNo "
			           + " AND ph.ComCode = scm.cciccomcode"
			           + " AND ((ph.UnderWriteEndDate BETWEEN SYLARIX_to_date('" + strStartDate + "','yyyy-mm-dd') AND SYLARIX_to_date('" + strEndDate + "','yyyy-mm-dd') AND ph.UnderWriteEndDate >= ph.ValidDate)"
					   + " OR (ph.ValidDate BETWEEN SYLARIX_to_date('" + strStartDate + "','yyyy-mm-dd') AND SYLARIX_to_date('" + strEndDate + "','yyyy-mm-dd') AND ph.ValidDate > ph.UnderWriteEndDate))"
					   + " AND cm.ClassCode IN ('05','06') "
					   + " AND cm.RiskCode='0507' "
					   + " and cmo.BusinessNature NOT IN (" + businessFlag + ") "
					   + " AND ph.UnderwriteFlag IN ('1','3') "
					   + " AND ph.UnderWriteEndDate IS NOT NULL"
					   + " AND pk.KindCode ='BZ'"
					   + " AND dex.ExchDate = "
					   + " (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 "
					   + " WHERE ((dex1.ExchDate<ph.UnderWriteEndDate AND ph.UnderWriteEndDate>=ph.ValidDate) OR "
					   + "  (dex1.ExchDate<ph.ValidDate AND ph.ValidDate>ph.UnderWriteEndDate))"
					   + " AND dex1.ExchCurrency='CNY' AND pk.Currency=dex1.BaseCurrency)"
					   + " AND dex.BaseCurrency = pk.Currency "
					   + " AND dex.ExchCurrency = 'CNY' "
					   + " AND cmo.ComCode in " + strCenterCodeSQL
					   + " GROUP BY scm.circcomcode)) TTT"
					   + " GROUP BY ComCode"
					   ;

	 }
	 } else {
	 // 非DB2数据库使用 decode 与 (+) 外连接写法
	 if(strKindCode.length() >= 6){
		// Same kind-code rules as the DB2 branch: positions 4 to 6 give the class code, and a code
		// of exactly 8 characters adds a risk code filter.
		if(strKindCode.length() == 8){
			sqlriskcode = " AND a.RiskCode  in ('"+escapeQuote(strKindCode.substring(4)) +"')";	
		}
		// Same logic as the DB2 statement; here decode supplies the defaults, rate 1 and
		// coinsurance 100, that COALESCE supplies in DB2.
		sqlStatement = " SELECT ComCode,'CNY',SUM(SumPremium) as sumpremium FROM  ("
		             + "(SELECT e.circcomcode AS ComCode,'CNY',  SUM(f.Premium1 * decode(f.Currency1,'CNY',1,decode(b.ExchRate,null,1,b.ExchRate)) * decode(a.CoinsFlag,1,decode(c.CoinsRate,null,100,c.CoinsRate)/100,1)) AS  SumPremium"
		             + "  FROM  PrpCmainOrigin a, PrpDExch b,PrpCcoins c,PrpCmain d,statcomcodemapping e ,prpcfeeorigin f"
					 + " WHERE a.PolicyNo = c.PolicyNo(+) "
					 + " and a.PolicyNo=d.PolicyNo "
					 + " and a.PolicyNo=f.PolicyNo "
					 + " and a.ClassCode ='" + escapeQuote(strKindCode.substring(4,6)) + "'" + sqlriskcode 
					 + " and a.BusinessNature NOT IN (" + businessFlag + ") "
					 + " AND f.Currency1=b.BaseCurrency(+) "
					 + " AND SubStr(a.OthFlag,8,1) != 'N' AND SubStr(a.OthFlag,7,1) != 'N'"
					 + " AND (c.CoinsType = '1' OR c.CoinsType IS NULL) "
				     + " AND a.RiskCode != 'YAB0' "
					 + " AND a.UnderWriteFlag IN ('1','3') "
					 + " AND a.UnderWriteEndDate IS NOT NULL "
					 + " AND ((a.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "'  "
					 + " AND a.UnderWriteEndDate >= a.StartDate) "
					 + " OR (a.StartDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.StartDate > a.UnderWriteEndDate)) "
					 + " AND b.ExchDate = "
					 + "    (SELECT max(ExchDate) FROM PrpDExch g "
		             + "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR "
					 + "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate)) "
		             + "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency(+)) "
					 + " AND b.ExchCurrency = 'CNY' "
					 + " AND a.ComCode = e.cciccomcode"
					 + " AND a.ComCode in " + strCenterCodeSQL 
					 + " GROUP BY e.circcomcode ) "
					 + " UNION ALL "
					 + " (SELECT e.circcomcode AS ComCode,'CNY',SUM(f.ChgPremium1 * decode(f.Currency1,'CNY',1,decode(b.ExchRate,null,1,b.ExchRate)) * decode(c.CoinsFlag,1,decode(d.CoinsRate,null,100,d.CoinsRate)/100,1)) AS SumPremium "
					 + " FROM  PrpPhead a, PrpPmain c,PrpDExch b,PrpCcoins d,statcomcodemapping e ,prppfee f"
					 + " WHERE a.EndorseNo = c.EndorseNo "
					 + " AND a.PolicyNo = d.PolicyNo(+) "
					 + " AND a.EndorseNo = f.EndorseNo "
					 + " and c.ClassCode ='" + escapeQuote(strKindCode.substring(4,6)) + "'" + sqlriskcode 
					 + " and c.BusinessNature NOT IN (" + businessFlag + ") "
					 + " AND b.ExchDate = "
					 + "    (SELECT max(ExchDate) FROM PrpDExch g "
		             + "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.ValidDate) OR "
					 + "            (g.ExchDate<a.ValidDate AND a.ValidDate>a.UnderWriteEndDate)) "
		             + "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency(+)) "
					 + " AND SubStr(c.OthFlag,8,1) != 'N' AND SubStr(c.OthFlag,7,1) != 'N' "
					 + " AND f.Currency1= b.BaseCurrency(+) "
					 + " AND (d.CoinsType = '1' OR d.CoinsType IS NULL) "
				     + " AND a.RiskCode != 'YAB0' "
					 + " AND a.EndorType != 'DW2' "
					 + " AND ((a.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.UnderWriteEndDate >= a.ValidDate) "
					 + " OR (a.ValidDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.ValidDate > a.UnderWriteEndDate)) "
					 + " AND b.ExchCurrency = 'CNY' "
					 + " AND a.UnderWriteFlag IN ('1','3') "
					 + " AND a.ComCode = e.cciccomcode"
					 + " AND a.ComCode in " + strCenterCodeSQL 
					 + " GROUP BY e.circcomcode)"
					 + ") "
					 + " GROUP BY ComCode ";
	 } 

	 // Replaces the length-based statement for the seven-character "ZJBF_SZ", as in the DB2
	 // branch.
	 if(strKindCode.equals("ZJBF_SZ")){
		sqlStatement = " SELECT ComCode,'CNY',SUM(SumPremium) as sumpremium FROM  ("
		               + "( SELECT e.circcomcode AS ComCode,'CNY',SUM(c.Premium * decode(c.Currency,'CNY',1,decode(d.ExchRate,null,1,d.ExchRate)) ) as SumPremium" 
					   + " FROM  "
		               + "PrpCmainOrigin a,PrpCitemCar b,PrpCitemKindOrigin c,PrpDExch d,statcomcodemapping e " 
		               + " WHERE "
					   + "a.PolicyNo=b.PolicyNo "
					   + " AND a.PolicyNo=c.PolicyNo " 
					   + " AND ((a.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.UnderWriteEndDate >= a.StartDate) "
					   + " OR (a.StartDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.StartDate > a.UnderWriteEndDate)) "
					   + " AND a.ClassCode IN ('05','06') "
					   + " AND a.UnderwriteFlag IN ('1','3') "
					   + " AND c.KindCode In('B','B0','B1','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') " 
					   + " and a.BusinessNature NOT IN (" + businessFlag + ") "
					   + " AND d.ExchDate =  "
					   + "    (SELECT max(ExchDate) FROM PrpDExch g  "
					   + "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR  "
					   + "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate))  "
					   + "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency(+))  "
					   + " AND d.BaseCurrency = c.Currency "
					   + " AND d.ExchCurrency = 'CNY' "
					   + " AND a.ComCode = e.cciccomcode"
					   + " AND a.ComCode in " +  strCenterCodeSQL 					   
					   + " GROUP BY e.circcomcode" 
					   + " ) UNION ALL ("
					   + " SELECT e.circcomcode AS ComCode,'CNY',SUM(c.chgPremium * decode(c.Currency,'CNY',1,decode(d.ExchRate,null,1,d.ExchRate)) ) as SumPremium"
                       + " FROM  PrpPmain a,PrpCitemCar b,PrpPitemKind c,PrpDExch d,statcomcodemapping e ,PrpPhead f"
                       + " WHERE f.EndorseNo=a.EndorseNo "
					   + " AND f.PolicyNo=b.PolicyNo "
					   + " AND f.EndorseNo=c.EndorseNo "
					   + " AND ((f.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND f.UnderWriteEndDate >= f.ValidDate) "
					   + " OR (f.ValidDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND f.ValidDate > f.UnderWriteEndDate)) "
					   + " AND a.ClassCode IN ('05','06') "
					   + " AND f.UnderwriteFlag IN ('1','3') "
					   + " AND c.KindCode In('B','B0','B1','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') " 
					   + " and a.BusinessNature NOT IN (" + businessFlag + ") "
					   + " AND d.ExchDate =  "
					   + "    (SELECT max(ExchDate) FROM PrpDExch g  "
					   + "     WHERE ((g.ExchDate<f.UnderWriteEndDate AND f.UnderWriteEndDate>=f.ValidDate) OR  "
					   + "            (g.ExchDate<f.ValidDate AND f.ValidDate>f.UnderWriteEndDate))  "
					   + "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency(+))  "
					   + " AND d.BaseCurrency = c.Currency "
					   + " AND d.ExchCurrency = 'CNY' "
					   + " AND f.ComCode = e.cciccomcode"
					   + " AND f.ComCode in " +  strCenterCodeSQL 					   
					   + " GROUP BY e.circcomcode)) "
					   + " GROUP BY ComCode "
					   ;
	 }
	 // Replaces the length-based statement for "ZJBF_JQX"; the dates use the standard to_date
	 // function here.
	 if(strKindCode.equals("ZJBF_JQX")){
		sqlStatement = " SELECT ComCode,'CNY',SUM(SumPremium) as sumpremium FROM ("
					   + "(SELECT scm.circcomcode AS ComCode,'CNY',SUM(cko.Premium * decode(cko.Currency,'CNY',1,decode(dex.ExchRate,null,1,dex.ExchRate)) ) as SumPremium" 
					   + " FROM  "
					   + "PrpCmainOrigin cmo,PrpCitemCar cc,PrpCitemKindOrigin cko,PrpDExch dex,statcomcodemapping scm ,PrpCcoins cco"
					   + " WHERE cmo.PolicyNo=cc.PolicyNo "  
					   + " AND cc.PolicyNo =cko.PolicyNo " 
					   + " AND cmo.comcode=scm.cciccomcode"
					   + " AND cmo.policyno=cco.policyno(+)"
					   + " AND ((cmo.UnderWriteEndDate BETWEEN to_date('" + strStartDate + "','yyyy-mm-dd') AND to_date('" + strEndDate + "','yyyy-mm-dd') AND cmo.UnderWriteEndDate >= cmo.StartDate) "
					   + " OR (cmo.StartDate BETWEEN to_date('" + strStartDate + "','yyyy-mm-dd') AND to_date('" + strEndDate + "','yyyy-mm-dd') AND cmo.StartDate >cmo.UnderWriteEndDate)) "
					   + " AND SubStr(cmo.OthFlag,8,1) != 'N' "
					   + " AND cmo.ClassCode IN ('05','06') "
					   + " AND cmo.RiskCode='0507' "
					   + " and cmo.BusinessNature NOT IN (" + businessFlag + ") "
					   + " AND cmo.UnderwriteFlag IN ('1','3') "
					   + " AND cmo.UnderWriteEndDate IS NOT NULL "
					   + " AND cko.KindCode ='BZ' " 
					   + " AND dex.ExchDate = "
					   + " (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 "
					   + " WHERE ((dex1.ExchDate<cmo.UnderWriteEndDate AND cmo.UnderWriteEndDate>=cmo.StartDate) OR "
					   + " (dex1.ExchDate<cmo.StartDate AND cmo.StartDate>cmo.UnderWriteEndDate)) "
					   + "  AND dex1.ExchCurrency='CNY' AND cko.Currency=dex1.BaseCurrency(+)) "
					   + " AND dex.BaseCurrency =cko.Currency "
					   + " AND dex.ExchCurrency = 'CNY' "
					   + " AND cmo.ComCode = scm.cciccomcode "
					   + " AND cmo.ComCode in " + strCenterCodeSQL
					   + " GROUP BY scm.circcomcode "
					   + " ) "
					   + " UNION ALL " 
			   		   + "(Select scm.circcomcode AS ComCode,'CNY',SUM(pk.chgPremium * decode(pk.Currency,'CNY',1,decode(dex.ExchRate,null,1,dex.ExchRate)) ) as SumPremium"
			   		   + " FROM  PrpPmain cm,PrpCitemCar cc,PrpPitemKind pk,PrpDExch dex,statcomcodemapping scm ,PrpPhead ph,PrpCmainOrigin cmo,prpccoins cco"
	 		           + " WHERE "
			           + "ph.EndorseNo=cm.EndorseNo "
			           + " AND ph.PolicyNo=cc.PolicyNo "
		               + " AND cmo.PolicyNo=cc.PolicyNo "
		               + " AND cm.policyNo=cmo.PolicyNo "
			           + " AND ph.EndorseNo=pk.EndorseNo "
			           + " AND ph.ComCode = scm.cciccomcode"
			           + " AND cmo.policyno=cco.policyno(+)"
			           + " AND ((ph.UnderWriteEndDate BETWEEN to_date('" + strStartDate + "','yyyy-mm-dd') AND to_date('" + strEndDate + "','yyyy-mm-dd') AND ph.UnderWriteEndDate >= ph.ValidDate)"
					   + " OR (ph.ValidDate BETWEEN to_date('" + strStartDate + "','yyyy-mm-dd') AND to_date('" + strEndDate + "','yyyy-mm-dd') AND ph.ValidDate > ph.UnderWriteEndDate))"
					   + " AND cm.ClassCode IN ('05','06') "
					   + " AND cm.RiskCode='0507' "
					   + " and cmo.BusinessNature NOT IN (" + businessFlag + ") "
					   + " AND ph.UnderwriteFlag IN ('1','3') "
					   + " AND ph.UnderWriteEndDate IS NOT NULL"
					   + " AND pk.KindCode ='BZ'"
					   + " AND dex.ExchDate = "
					   + " (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 "
					   + " WHERE ((dex1.ExchDate<ph.UnderWriteEndDate AND ph.UnderWriteEndDate>=ph.ValidDate) OR "
					   + "  (dex1.ExchDate<ph.ValidDate AND ph.ValidDate>ph.UnderWriteEndDate))"
					   + " AND dex1.ExchCurrency='CNY' AND pk.Currency=dex1.BaseCurrency(+))"
					   + " AND dex.BaseCurrency = pk.Currency "
					   + " AND dex.ExchCurrency = 'CNY' "
					   + " AND cmo.ComCode in " + strCenterCodeSQL
					   + " GROUP BY scm.circcomcode)) "
					   + " GROUP BY ComCode"
					   ;

	 }
	 }
     // Only the last row's total is kept, so the result is meaningful only when the center codes
     // map to a single ComCode; if there are no rows, strResult stays empty.
     try {
    	ResultSet resutSet = dbpool.query(sqlStatement);
	    while (resutSet.next()) {
	        // A NULL sum reads as 0.0 through getDouble.
	        strResult = "" + resutSet.getDouble("sumpremium"); 
	    }
	 } catch (SQLException se) {
        // Rethrows unchanged; no cleanup is done here, and the result set is not closed in this
        // method.
        throw se;
	 } catch (Exception e) {
	    throw e;
	 } 
	 
	 // The raw text is passed through Str.chgStrZero, which decides what an empty result turns
	 // into.
	 return Str.chgStrZero(strResult);
	}
	

	/**
	 * Doubles each single quote so that the value cannot end the SQL string literal it is placed
	 * in; for example "a'b" becomes "a''b". A null value throws.
	 */
	private static String escapeQuote(String value) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '\'') {
				buffer.append("''");
			} else {
				buffer.append(c);
			}
		}
		return buffer.toString();
	}

	/**
	 * Standalone demo that builds regex-like patterns from article codes and prints them; it does
	 * not touch the database.
	 */
	public static void main(String[] args) throws Exception {
		String strArticleCode = "XZ01,XZ02,ZC01";
		String[] arrArticleCode = Str.split(strArticleCode, ",");
		// Groups codes by their first two characters, e.g. XZ maps to [XZ01, XZ02] and ZC maps to
		// [ZC01].
		Hashtable hsArticleCode = new Hashtable();		// 保存到HsArticleCode里面，key为前两位科目代码，Value为所有的科目明细
		// 对Key和Value分别赋值
		for (int i=0; i<arrArticleCode.length; i++) {
			// Codes of two or fewer characters are skipped, so substring(0,2) never fails and no
			// key ever equals a whole code.
			if(arrArticleCode[i].equals("") || arrArticleCode[i].length()<=2) {
				continue;
			}
			if (hsArticleCode.containsKey(arrArticleCode[i].substring(0,2))) {
				Vector vector = (Vector)hsArticleCode.get(arrArticleCode[i].substring(0,2));
				vector.add(arrArticleCode[i]);
			} else {
				Vector vector = new Vector();
				vector.add(arrArticleCode[i]);
				hsArticleCode.put(arrArticleCode[i].substring(0,2), vector); 
			}
		}

		// 构造对key进行正则表达式
		Vector vArticleCode = new Vector();
		// Hashtable key order is unspecified, so the order of the printed patterns may vary.
		Enumeration eiArticleCode = hsArticleCode.keys();
		while (eiArticleCode.hasMoreElements()) {
			String eiArticleCodeKey = (String)eiArticleCode.nextElement();
			Vector vi = (Vector)hsArticleCode.get(eiArticleCodeKey);
			for (int i=0; i<vi.size(); i++) {
				// Each pattern starts from one code and then adds one code from every other group.
				String regArticleCode = ".*" + (String)vi.get(i) + ".*";
				Enumeration ejArticleCode = hsArticleCode.keys();
				while (ejArticleCode.hasMoreElements()) {
					String ejArticleCodeKey = (String)ejArticleCode.nextElement();
					if(!ejArticleCodeKey.equals(eiArticleCodeKey) ) {
						Vector vj = (Vector)hsArticleCode.get(ejArticleCodeKey);
						for (int j=0; j<vj.size(); j++) {
							// A code is appended only if its two-character prefix is not yet in
							// the pattern; this check is a plain substring search, not a regex
							// match, so "XZ01" blocks every other XZ code, and in practice only
							// the first code of each other group is added, e.g. ".*XZ01.*ZC01.*".
							if (regArticleCode.indexOf(((String)vj.get(j)).substring(0,2)) <0) {
								regArticleCode = regArticleCode + (String)vj.get(j) + ".*";								
							}
						}
					}
				}
				vArticleCode.add(regArticleCode);
			}
		}
		System.out.println(vArticleCode);
	}


}
