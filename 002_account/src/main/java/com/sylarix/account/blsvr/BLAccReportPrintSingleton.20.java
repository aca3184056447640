package com.sylarix.account.blsvr;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Builds the insured-amount (CBJE) total for a report period by summing policy amounts and
 * endorsement change amounts, converted to CNY, for the chosen company codes.
 */
public class BLAccReportPrintSingleton {
    private String strDBType;

    /**
     * strYearMonth must start with six digits in yyyyMM form, or parsing it throws. strType
     * selects the period, strKindCode selects which query runs, and strCenterCode lists the
     * company codes to filter on. Only the sumpremium value from the last row read is returned.
     */
    public String getCBJEInfo(DbPool dbpool, String[] strCenterCode, String strCenterFlag, String strAccType,
                              String strAccCode, String strYearMonth, String strKindCode, String strType)
            throws SQLException, UserException, Exception {

        //strType=BN, 表示本年累计, 时间范围为strYearMonth代表的年初到当月末
        //strType=BQ, 表示本期, 时间范围为strYearMonth代表的本月初到本月末
        String strStartDate = "";
        String strEndDate = "";
        // Dates are written as yyyy-MM-dd strings and placed straight into the SQL BETWEEN
        // clauses, so this format has to match what the database compares against.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // If strType is neither BN nor BQ, both dates stay empty strings and go into the SQL
        // unchanged.
        if (strType.equals("BN")) {
            //按年累计的, 起始时间为年初
            Date startTemp = new Date(Integer.parseInt(strYearMonth.substring(0, 4)) - 1900, 0, 1);
            // Date months are zero-based, so the parsed month MM used directly points to the first
            // day of the following month. For 202403 this is 2024-04-01. For 202412, month 12
            // rolls over to 2025-01-01.
            Date endTemp = new Date(Integer.parseInt(strYearMonth.substring(0, 4)) - 1900, Integer.parseInt(strYearMonth.substring(4, 6)), 1);
            strStartDate = sdf.format(startTemp);
            // Taking one day off the first of the next month gives the last day of the target
            // month. For 202403 the range is 2024-01-01 to 2024-03-31, and this works the same
            // whatever the month length.
            strEndDate = sdf.format(new Date(endTemp.getTime() - 86400000L)); //减去一天时间（86400000毫秒），得到前一天时间
        } else if (strType.equals("BQ")) {
            //按月统计的, 起始时间为本月初
            Date startTemp = new Date(Integer.parseInt(strYearMonth.substring(0, 4)) - 1900, Integer.parseInt(strYearMonth.substring(4, 6)) - 1, 1);
            // BQ uses the same end date as BN but starts on the first of the target month. For
            // 202402 the range is 2024-02-01 to 2024-02-29.
            Date endTemp = new Date(Integer.parseInt(strYearMonth.substring(0, 4)) - 1900, Integer.parseInt(strYearMonth.substring(4, 6)), 1);
            strStartDate = sdf.format(startTemp);
            strEndDate = sdf.format(new Date(endTemp.getTime() - 86400000L)); //减去一天时间
        }

        String strResult = "";

        String strCenterCodeSQL = "";
        // This builds a quoted IN list such as ('A','B') from the codes. When 31011300 appears,
        // 31011391 is always added right after it, so both codes are filtered together. An empty
        // array leaves only ") ", so no opening parenthesis is written.
        for (int i = 0; i < strCenterCode.length; i++) {
            if (i == 0) {
                if (strCenterCode[i].equals("31011300"))
                    strCenterCodeSQL = "('" + escapeSqlLiteral(strCenterCode[i]) + "','31011391'";
                else
                    strCenterCodeSQL = "('" + escapeSqlLiteral(strCenterCode[i]) + "'";
            } else {
                if (strCenterCode[i].equals("31011300"))
                    strCenterCodeSQL = strCenterCodeSQL + ",'" + escapeSqlLiteral(strCenterCode[i]) + "','31011391'";
                else
                    strCenterCodeSQL = strCenterCodeSQL + ",'" + escapeSqlLiteral(strCenterCode[i]) + "'";
            }
        }
        // The closing parenthesis is added once, after the loop, so each element only prepends a
        // comma.
        strCenterCodeSQL = strCenterCodeSQL + ") ";

        String sqlStatement = "";
        String sqlriskcode = "";

        // Any value other than DB2 takes the decode and (+) outer-join syntax branch. The DB2
        // branch expresses the same logic with CASE, COALESCE, decimal(...,8,4) casts and ANSI
        // outer joins, so a change to one branch needs the matching change in the other.
        if (strDBType.equals("DB2")) {
            // For a generic kind code, characters 4-5 are the ClassCode. An 8-character code also
            // filters RiskCode on characters 4-7. CBJE_SZ (7 characters) and CBJE_JQX (8
            // characters) also pass this check, but the later if blocks replace the statement, so
            // those blocks must stay after this one. A code shorter than 6 characters that is
            // neither of those leaves sqlStatement empty.
            if (strKindCode.length() >= 6) {
                if (strKindCode.length() == 8) {
                    sqlriskcode = " AND a.RiskCode  in ('" + escapeSqlLiteral(strKindCode.substring(4)) + "')";
                }
                // Both halves of the UNION ALL are grouped by mapped circcomcode, and the outer
                // query adds them together per ComCode. Policies contribute SumAmount and
                // endorsements contribute ChgAmount. Each amount is multiplied by the exchange
                // rate, or 1 for CNY or a missing rate, and by CoinsRate/100 when CoinsFlag is 1,
                // where a missing rate counts as 100 (full amount). A record falls in the period
                // by whichever of UnderWriteEndDate and StartDate is later, so it is counted once.
                // The rate used is the latest ExchDate strictly before that same date.
                sqlStatement = " SELECT ComCode,'CNY',SUM(SumAmount) as sumpremium FROM  ("
                        //保单保额
                        + "(SELECT e.circcomcode AS ComCode,'CNY',  Sum(a.Sumamount * decimal( Case f.Currency1 When 'CNY' Then '1' Else  char(coalesce( b.Exchrate,1) ) End,8,4) * decimal( Case a.Coinsflag When '1' Then char((coalesce( c.Coinsrate,100) ) / 100) Else '1' End,8,4)) As Sumamount "
                        + " FROM  PrpCmainOrigin a left outer join PrpCcoins c on a.PolicyNo = c.PolicyNo ,PrpCmain d,statcomcodemapping e ,prpcfeeorigin f left outer join  PrpDExch b on f.Currency1=b.BaseCurrency "
                        + " WHERE    a.PolicyNo=d.PolicyNo  AND a.PolicyNo=f.PolicyNo  AND a.ClassCode ='" + escapeSqlLiteral(strKindCode.substring(4, 6)) + "'" + sqlriskcode
                        + " AND (c.CoinsType = '1' or c.CoinsType IS NULL) "
                        + " and a.UnderWriteFlag IN ('1','3') "
                        + " and a.UnderWriteEndDate IS NOT NULL AND SubStr(a.OthFlag,7,1) != 'N' "
                        + " AND ((a.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.UnderWriteEndDate >= a.StartDate) "
                        + " OR (a.StartDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.StartDate > a.UnderWriteEndDate)) "
                        + " AND b.ExchDate = "
                        + "    (SELECT max(ExchDate) FROM PrpDExch g "
                        + "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR "
                        + "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate)) "
                        + "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency) "
                        + " AND b.ExchCurrency = 'CNY' "
                        + " AND a.comcode = e.cciccomcode"
                        + " AND a.comcode in " + strCenterCodeSQL
                        + " GROUP BY e.circcomcode ) "
                        + "UNION ALL "
                        //批改保额
                        + " (Select e.Circcomcode As Comcode,'CNY',Sum(c.Chgamount *  decimal(Case f.Currency1 When 'CNY' Then  '1' Else( char(coalesce( b.Exchrate,1))  ) End,8,4) * decimal( Case c.Coinsflag  When '1' Then  char((coalesce( d.Coinsrate,100) ) / 100) Else '1' End,8,4)) As Sumamount "
                        + " FROM  PrpPhead a left outer join PrpCcoins d on a.PolicyNo=d.Policyno, PrpPmain c,statcomcodemapping e ,PrpDExch b right outer join prppfee f on f.Currency1= b.BaseCurrency"
                        + " WHERE a.EndorseNo = c.EndorseNo "
                        + " and a.EndorseNo = f.EndorseNo "
                        + " AND c.ClassCode ='" + escapeSqlLiteral(strKindCode.substring(4, 6)) + "'" + sqlriskcode
                        + " AND b.ExchDate = "
                        + "    (SELECT max(ExchDate) FROM PrpDExch g "
                        + "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.ValidDate) OR "
                        + "            (g.ExchDate<a.ValidDate AND a.ValidDate>a.UnderWriteEndDate)) "
                        + "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency) "
                        + " and (d.CoinsType = '1' or d.CoinsType is null) "
                        + " and ((a.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.UnderWriteEndDate >= a.ValidDate) "
                        + " OR (a.ValidDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.ValidDate > a.UnderWriteEndDate)) "
                        + " AND b.ExchCurrency = 'CNY' "
                        + " AND a.EndorType != 'DW2' "
                        + " and a.UnderWriteFlag in ('1','3') AND SubStr(c.OthFlag,7,1) != 'N'"
                        + " AND a.comcode = e.cciccomcode"
                        + " AND a.comcode in " + strCenterCodeSQL
                        + " GROUP BY e.circcomcode)) TTT"
                        + " GROUP BY ComCode";
            }
            // This covers class 05/06 amounts restricted to the listed KindCodes where the first
            // CalculateFlag character is Y. There is no coinsurance factor here, unlike the other
            // queries.
            if (strKindCode.equals("CBJE_SZ")) {
                //保单与批单保额按险别汇总
                sqlStatement = " SELECT ComCode,'CNY',SUM(SumAmount) as sumpremium FROM  ("
                        + "( SELECT e.circcomcode AS ComCode,'CNY',SUM(c.Amount *  decimal(case c.Currency when 'CNY' then '1' else  char(COALESCE(d.ExchRate,1)) end ,8,4)) as SumAmount"
                        + " FROM  PrpCmainOrigin a,PrpCitemCar b,PrpCitemKindOrigin c,PrpDExch d,statcomcodemapping e "
                        + " WHERE a.PolicyNo=b.PolicyNo  AND a.PolicyNo=c.PolicyNo "
                        + " AND ((a.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.UnderWriteEndDate >= a.StartDate) "
                        + " OR (a.StartDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.StartDate > a.UnderWriteEndDate)) "
                        + " AND a.ClassCode IN ('05','06') "
                        + " AND a.UnderwriteFlag IN ('1','3') "
                        + " AND c.KindCode in ('B','B0','B1','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4')"
                        + " AND SubStr(c.CalculateFlag,1,1) ='Y' "
                        + " AND d.ExchDate =  "
                        + "    (SELECT max(ExchDate) FROM PrpDExch g  "
                        + "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR  "
                        + "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate))  "
                        + "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency)  "
                        + " AND d.BaseCurrency = c.Currency "
                        + " AND d.ExchCurrency = 'CNY' "
                        + " AND a.ComCode = e.cciccomcode"
                        + " AND a.ComCode in " + strCenterCodeSQL
                        + " GROUP BY e.circcomcode"
                        + " ) UNION ALL ("
                        + " SELECT e.circcomcode AS ComCode,'CNY',SUM(c.chgAmount * "
                        + "decimal(case c.Currency when 'CNY' then '1' else " + "char(COALESCE(d.ExchRate,1)) end ,8,4) ) as SumAmount"
                        + " FROM  PrpPmain a,PrpCitemCar b,PrpPitemKind c,PrpDExch d,statcomcodemapping e ,PrpPhead f"
                        + " WHERE f.EndorseNo=a.EndorseNo "
                        + " AND f.PolicyNo=b.PolicyNo "
                        + " AND f.EndorseNo=c.EndorseNo "
                        + " AND ((f.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND f.UnderWriteEndDate >= f.ValidDate) "
                        + " OR (f.ValidDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND f.ValidDate > f.UnderWriteEndDate)) "
                        + " AND a.ClassCode IN ('05','06') "
                        + " AND f.UnderwriteFlag IN ('1','3') "
                        + " AND c.KindCode in ('B','B0','B1','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') "
                        + " AND SubStr(c.CalculateFlag,1,1) ='Y' "
                        + " AND d.ExchDate =  "
                        + "    (SELECT max(ExchDate) FROM PrpDExch g  "
                        + "     WHERE ((g.ExchDate<f.UnderWriteEndDate AND f.UnderWriteEndDate>=f.ValidDate) OR  "
                        + "            (g.ExchDate<f.ValidDate AND f.ValidDate>f.UnderWriteEndDate))  "
                        + "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency)  "
                        + " AND d.BaseCurrency = c.Currency "
                        + " AND d.ExchCurrency = 'CNY' "
                        + " AND f.ComCode = e.cciccomcode"
                        + " AND f.ComCode in " + strCenterCodeSQL
                        + " GROUP BY e.circcomcode)) TTT"
                        + " GROUP BY ComCode ";
            }
            // This covers RiskCode 0507 within classes 05/06, using the policy and endorsement
            // currency directly rather than the fee tables.
            if (strKindCode.equals("CBJE_JQX")) {
                //机动车交强险
                sqlStatement = " SELECT ComCode,'CNY',SUM(SumAmount) as sumpremium FROM  ("
                        + "(SELECT scm.circcomcode AS ComCode,'CNY',"
                        + " SUM(cmo.SumAmount * decimal(case cmo.Currency when 'CNY' then '1' else char(COALESCE(dex.ExchRate,1)) end,8,4 ) "
                        + " * decimal(case cmo.CoinsFlag when '1' then char(COALESCE(cco.CoinsRate,100)/100) else '1' end,8,4) ) AS SumAmount "
                        + " FROM PrpCmainOrigin cmo left outer join PrpCcoins cco on cmo.PolicyNo = cco.PolicyNo,PrpCitemCar cc,PrpDExch dex,statcomcodemapping scm  "
                        + " WHERE cmo.PolicyNo=cc.PolicyNo  "
                        + " AND((cmo.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND cmo.UnderWriteEndDate >= cmo.StartDate) OR "
                        + "    (cmo.StartDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND cmo.StartDate > cmo.UnderWriteEndDate)) "
                        + " AND cmo.ClassCode IN ('05','06') "
                        + " AND cmo.RiskCode = '0507' "
                        + " AND (cco.CoinsType = '1' OR cco.CoinsType IS NULL)"
                        + " AND cmo.UnderwriteFlag IN ('1','3') "
                        + " AND dex.ExchDate = (SELECT max(ExchDate) FROM PrpDExch g "
                        + " WHERE ((g.ExchDate<cmo.UnderWriteEndDate AND cmo.UnderWriteEndDate>=cmo.StartDate) OR "
                        + " (g.ExchDate<cmo.StartDate AND cmo.StartDate>cmo.UnderWriteEndDate)) "
                        + " AND g.ExchCurrency='CNY' AND cmo.Currency=g.BaseCurrency) "
                        + " AND dex.BaseCurrency = cmo.Currency AND dex.ExchCurrency = 'CNY' "
                        + " AND cmo.ComCode = scm.cciccomcode "
                        + " and cmo.comcode in" + strCenterCodeSQL
                        + " GROUP BY scm.circcomcode) "
                        + " UNION ALL "
                        + " (SELECT scm.circcomcode AS ComCode,'CNY',"
                        + " SUM(pm.ChgAmount * "
                        + "decimal(case pm.Currency when 'CNY' then '1' else "
                        + "char(COALESCE(dex.ExchRate,1))" + " end ,8,4) * "
                        + " decimal(case pm.CoinsFlag when '1' then "
                        + "char(COALESCE(cco.CoinsRate,100)/100) else '1' end,8,4) ) AS SumAmount "
                        + " FROM PrpPmain pm,PrpCitemCar cc,PrpDExch dex,statcomcodemapping scm ,PrpPhead ph left outer join PrpCcoins cco on ph.PolicyNo = cco.PolicyNo "
                        + " WHERE ph.PolicyNo=cc.PolicyNo AND ph.EndorseNo = pm.EndorseNo "
                        + " AND ((ph.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND ph.UnderWriteEndDate >= ph.ValidDate) OR "
                        + "     (ph.ValidDate BETWEEN '" + strStartDate + "'AND '" + strEndDate + "' AND ph.ValidDate > ph.UnderWriteEndDate)) "
                        + " AND pm.ClassCode IN ('05','06') "
                        + " AND pm.RiskCode = '0507' "
                        + " AND (cco.CoinsType = '1' OR cco.CoinsType IS NULL) "
                        + " AND ph.UnderwriteFlag IN ('1','3') "
                        + " AND dex.ExchDate = (SELECT max(ExchDate) FROM PrpDExch g "
                        + " WHERE ((g.ExchDate<ph.UnderWriteEndDate AND ph.UnderWriteEndDate>=ph.ValidDate) "
                        + " OR (g.ExchDate<ph.ValidDate AND ph.ValidDate>ph.UnderWriteEndDate)) "
                        + " AND g.ExchCurrency='CNY' AND pm.Currency=g.BaseCurrency) "
                        + " AND dex.BaseCurrency = pm.Currency AND dex.ExchCurrency = 'CNY' "
                        + " AND ph.ComCode = scm.cciccomcode "
                        + " and ph.comcode in " + strCenterCodeSQL
                        + " GROUP BY scm.circcomcode)) TTT GROUP BY ComCode ";
            }
        } else {
            // This mirrors the DB2 block above, using decode for the conversions and (+) for the
            // outer joins. The same ordering rule applies, because the kind-code branches later
            // overwrite this statement.
            if (strKindCode.length() >= 6) {
                if (strKindCode.length() == 8) {
                    sqlriskcode = " AND a.RiskCode  in ('" + escapeSqlLiteral(strKindCode.substring(4)) + "')";
                }
                sqlStatement = " SELECT ComCode,'CNY',SUM(SumAmount) as sumpremium FROM  ("
                        //保单保额
                        + "(SELECT e.circcomcode AS ComCode,'CNY',  SUM(a.sumAmount * decode(f.Currency1,'CNY',1,decode(b.ExchRate,null,1,b.ExchRate)) * decode(a.CoinsFlag,1,decode(c.CoinsRate,null,100,c.CoinsRate)/100,1)) AS  SumAmount "
                        + " FROM  PrpCmainOrigin a, PrpDExch b,PrpCcoins c,PrpCmain d,statcomcodemapping e ,prpcfeeorigin f"
                        + " WHERE a.PolicyNo = c.PolicyNo(+)  AND a.PolicyNo=d.PolicyNo  AND a.PolicyNo=f.PolicyNo  AND a.ClassCode ='" + escapeSqlLiteral(strKindCode.substring(4, 6)) + "'" + sqlriskcode
                        + " AND f.Currency1=b.BaseCurrency(+) "
                        + " AND (c.CoinsType = '1' or c.CoinsType IS NULL) "
                        + " and a.UnderWriteFlag IN ('1','3') "
                        + " and a.UnderWriteEndDate IS NOT NULL AND SubStr(a.OthFlag,7,1) != 'N' "
                        + " AND ((a.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.UnderWriteEndDate >= a.StartDate) "
                        + " OR (a.StartDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.StartDate > a.UnderWriteEndDate)) "
                        + " AND b.ExchDate = "
                        + "    (SELECT max(ExchDate) FROM PrpDExch g "
                        + "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR "
                        + "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate)) "
                        + "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency(+)) "
                        + " AND b.ExchCurrency = 'CNY' "
                        + " AND a.comcode = e.cciccomcode"
                        + " AND a.comcode in " + strCenterCodeSQL
                        + " GROUP BY e.circcomcode ) "
                        + "UNION ALL "
                        //批改保额
                        + " (SELECT e.circcomcode AS ComCode,'CNY',SUM(c.ChgAmount * decode(f.Currency1,'CNY',1,decode(b.ExchRate,null,1,b.ExchRate)) * decode(c.CoinsFlag,1,decode(d.CoinsRate,null,100,d.CoinsRate)/100,1)) AS SumAmount "
                        + " FROM  PrpPhead a, PrpPmain c,PrpDExch b,PrpCcoins d,statcomcodemapping e ,prppfee f"
                        + " WHERE a.EndorseNo = c.EndorseNo "
                        + " and a.PolicyNo = d.PolicyNo(+) "
                        + " and a.EndorseNo = f.EndorseNo "
                        + " AND c.ClassCode ='" + escapeSqlLiteral(strKindCode.substring(4, 6)) + "'" + sqlriskcode
                        + " AND b.ExchDate = "
                        + "    (SELECT max(ExchDate) FROM PrpDExch g "
                        + "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.ValidDate) OR "
                        + "            (g.ExchDate<a.ValidDate AND a.ValidDate>a.UnderWriteEndDate)) "
                        + "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency(+)) "
                        + " AND f.Currency1= b.BaseCurrency(+) "
                        + " and (d.CoinsType = '1' or d.CoinsType is null) "
                        + " and ((a.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.UnderWriteEndDate >= a.ValidDate) "
                        + " OR (a.ValidDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.ValidDate > a.UnderWriteEndDate)) "
                        + " AND b.ExchCurrency = 'CNY' "
                        + " AND a.EndorType != 'DW2' "
                        + " and a.UnderWriteFlag in ('1','3') AND SubStr(c.OthFlag,7,1) != 'N'"
                        + " AND a.comcode = e.cciccomcode"
                        + " AND a.comcode in " + strCenterCodeSQL
                        + " GROUP BY e.circcomcode)) "
                        + " GROUP BY ComCode";
            }
            // SubStr here starts at position 0, while the DB2 branch starts at 1. Both test the
            // first CalculateFlag character.
            if (strKindCode.equals("CBJE_SZ")) {
                //保单与批单保额按险别汇总
                sqlStatement = " SELECT ComCode,'CNY',SUM(SumAmount) as sumpremium FROM  ("
                        + "( SELECT e.circcomcode AS ComCode,'CNY',SUM(c.Amount * decode(c.Currency,'CNY',1,decode(d.ExchRate,null,1,d.ExchRate)) ) as SumAmount"
                        + " FROM  PrpCmainOrigin a,PrpCitemCar b,PrpCitemKindOrigin c,PrpDExch d,statcomcodemapping e "
                        + " WHERE a.PolicyNo=b.PolicyNo  AND a.PolicyNo=c.PolicyNo "
                        + " AND ((a.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.UnderWriteEndDate >= a.StartDate) "
                        + " OR (a.StartDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.StartDate > a.UnderWriteEndDate)) "
                        + " AND a.ClassCode IN ('05','06') "
                        + " AND a.UnderwriteFlag IN ('1','3') "
                        + " AND c.KindCode in ('B','B0','B1','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4')"
                        + " AND SubStr(c.CalculateFlag,0,1) ='Y' "
                        + " AND d.ExchDate =  "
                        + "    (SELECT max(ExchDate) FROM PrpDExch g  "
                        + "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR  "
                        + "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate))  "
                        + "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency(+))  "
                        + " AND d.BaseCurrency = c.Currency "
                        + " AND d.ExchCurrency = 'CNY' "
                        + " AND a.ComCode = e.cciccomcode"
                        + " AND a.ComCode in " + strCenterCodeSQL
                        + " GROUP BY e.circcomcode"
                        + " ) UNION ALL ("
                        + " SELECT e.circcomcode AS ComCode,'CNY',SUM(c.chgAmount * decode(c.Currency,'CNY',1,decode(d.ExchRate,null,1,d.ExchRate)) ) as SumAmount"
                        + " FROM  PrpPmain a,PrpCitemCar b,PrpPitemKind c,PrpDExch d,statcomcodemapping e ,PrpPhead f"
                        + " WHERE f.EndorseNo=a.EndorseNo "
                        + " AND f.PolicyNo=b.PolicyNo "
                        + " AND f.EndorseNo=c.EndorseNo "
                        + " AND ((f.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND f.UnderWriteEndDate >= f.ValidDate) "
                        + " OR (f.ValidDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND f.ValidDate > f.UnderWriteEndDate)) "
                        + " AND a.ClassCode IN ('05','06') "
                        + " AND f.UnderwriteFlag IN ('1','3') "
                        + " AND c.KindCode in ('B','B0','B1','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') "
                        + " AND SubStr(c.CalculateFlag,0,1) ='Y' "
                        + " AND d.ExchDate =  "
                        + "    (SELECT max(ExchDate) FROM PrpDExch g  "
                        + "     WHERE ((g.ExchDate<f.UnderWriteEndDate AND f.UnderWriteEndDate>=f.ValidDate) OR  "
                        + "            (g.ExchDate<f.ValidDate AND f.ValidDate>f.UnderWriteEndDate))  "
                        + "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency(+))  "
                        + " AND d.BaseCurrency = c.Currency "
                        + " AND d.ExchCurrency = 'CNY' "
                        + " AND f.ComCode = e.cciccomcode"
                        + " AND f.ComCode in " + strCenterCodeSQL
                        + " GROUP BY e.circcomcode)) "
                        + " GROUP BY ComCode ";
            }
            // This matches the DB2 CBJE_JQX query, with PrpCcoins outer-joined through (+).
            if (strKindCode.equals("CBJE_JQX")) {
                //机动车交强险
                sqlStatement = " SELECT ComCode,'CNY',SUM(SumAmount) as sumpremium FROM ("
                        + "(SELECT scm.circcomcode AS ComCode,'CNY',"
                        + "SUM(cmo.SumAmount * decode(cmo.Currency,'CNY',1,decode(dex.ExchRate,null,1,dex.ExchRate)) * decode(cmo.CoinsFlag,1,decode(cco.CoinsRate,null,100,cco.CoinsRate)/100,1) ) AS SumAmount "
                        + " FROM PrpCmainOrigin cmo,PrpCitemCar cc,PrpDExch dex,statcomcodemapping scm ,PrpCcoins cco "
                        + " WHERE cmo.PolicyNo=cc.PolicyNo AND cmo.PolicyNo = cco.PolicyNo(+) "
                        + " AND((cmo.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND cmo.UnderWriteEndDate >= cmo.StartDate) OR "
                        + "    (cmo.StartDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND cmo.StartDate > cmo.UnderWriteEndDate)) "
                        + " AND cmo.ClassCode IN ('05','06') "
                        + " AND cmo.RiskCode = '0507' "
                        + " AND (cco.CoinsType = '1' OR cco.CoinsType IS NULL)"
                        + " AND cmo.UnderwriteFlag IN ('1','3') "
                        + " AND dex.ExchDate = (SELECT max(ExchDate) FROM PrpDExch g "
                        + " WHERE ((g.ExchDate<cmo.UnderWriteEndDate AND cmo.UnderWriteEndDate>=cmo.StartDate) OR "
                        + " (g.ExchDate<cmo.StartDate AND cmo.StartDate>cmo.UnderWriteEndDate)) "
                        + " AND g.ExchCurrency='CNY' AND cmo.Currency=g.BaseCurrency(+)) "
                        + " AND dex.BaseCurrency = cmo.Currency AND dex.ExchCurrency = 'CNY' "
                        + " AND cmo.ComCode = scm.cciccomcode "
                        + " and cmo.comcode in" + strCenterCodeSQL
                        + " GROUP BY scm.circcomcode) "
                        + " UNION ALL "
                        + " (SELECT scm.circcomcode AS ComCode,'CNY',"
                        + " SUM(pm.ChgAmount * decode(pm.Currency,'CNY',1,decode(dex.ExchRate,null,1,dex.ExchRate)) * "
                        + " decode(pm.CoinsFlag,1,decode(cco.CoinsRate,null,100,cco.CoinsRate)/100,1) ) AS SumAmount "
                        + " FROM PrpPmain pm,PrpCitemCar cc,PrpDExch dex,statcomcodemapping scm ,PrpCcoins cco,PrpPhead ph "
                        + " WHERE ph.PolicyNo=cc.PolicyNo AND ph.EndorseNo = pm.EndorseNo  AND ph.PolicyNo = cco.PolicyNo(+) "
                        + " AND ((ph.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND ph.UnderWriteEndDate >= ph.ValidDate) OR "
                        + "     (ph.ValidDate BETWEEN '" + strStartDate + "'AND '" + strEndDate + "' AND ph.ValidDate > ph.UnderWriteEndDate)) "
                        + " AND pm.ClassCode IN ('05','06') "
                        + " AND pm.RiskCode = '0507' "
                        + " AND (cco.CoinsType = '1' OR cco.CoinsType IS NULL) "
                        + " AND ph.UnderwriteFlag IN ('1','3') "
                        + " AND dex.ExchDate = (SELECT max(ExchDate) FROM PrpDExch g "
                        + " WHERE ((g.ExchDate<ph.UnderWriteEndDate AND ph.UnderWriteEndDate>=ph.ValidDate) "
                        + " OR (g.ExchDate<ph.ValidDate AND ph.ValidDate>ph.UnderWriteEndDate)) "
                        + " AND g.ExchCurrency='CNY' AND pm.Currency=g.BaseCurrency(+)) "
                        + " AND dex.BaseCurrency = pm.Currency AND dex.ExchCurrency = 'CNY' "
                        + " AND ph.ComCode = scm.cciccomcode "
                        + " and ph.comcode in " + strCenterCodeSQL
                        + " GROUP BY scm.circcomcode))  GROUP BY ComCode ";
            }
        }

        ResultSet resultSet;
        try {
            resultSet = dbpool.query(sqlStatement);
            // Each row overwrites strResult, so if several ComCode groups come back, only the last
            // row's total is kept. If no rows come back, strResult stays empty when it is handed
            // to Str.chgStrZero.
            while (resultSet.next()) {
                strResult = "" + resultSet.getDouble("sumpremium");
            }
        }
        catch (SQLException se) {
            // Database errors are rethrown unchanged to the caller.
            throw se;
        }
        catch (Exception e) {
            throw e;
        }

        return Str.chgStrZero(strResult);
    }

    /**
     * Doubles single quotes so a value can sit inside a '...' SQL literal, for example O'B becomes
     * O''B. A null input returns null.
     */
    private static String escapeSqlLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }
}
