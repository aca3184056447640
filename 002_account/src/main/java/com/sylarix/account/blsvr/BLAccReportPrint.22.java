package com.sylarix.account.blsvr;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Sums premium for report printing. The SQL dialect is chosen by strDBType, and the amount
 * returned is read from the "sumpremium" column.
 */
public class BLAccReportPrint {

    private String strDBType;

    // Builds the premium total query for the given centres and period, runs it and
    // returns the summed premium.
    public String getCBJEInfo(DbPool dbpool, String strCenterCode[], String strCenterFlag,
                              String strAccType, String strAccCode, String strYearMonth,
                              String strKindCode, String strType) throws SQLException, UserException,
                                                                  Exception {
        String strStartDate = "";
        String strEndDate = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        if (strType.equals("BN")) { //本年累计, 入参strYearMonth 年月为当前月
            // The deprecated Date constructor takes the year minus 1900 and a zero-based month, so
            // month 0 is January. This start date is the first day of the year.
            Date startTemp = new Date(Integer.parseInt(strYearMonth.substring(0, 4)) - 1900, 0, 1);
            // The month number from the string is passed as it is. Because the constructor's month
            // is zero-based, this gives the first day of the next month. Month 12 rolls over to
            // January of the next year.
            Date endTemp = new Date(Integer.parseInt(strYearMonth.substring(0, 4)) - 1900,
                    Integer.parseInt(strYearMonth.substring(4, 6)), 1);
            strStartDate = sdf.format(startTemp);
            // Taking one day off the next month's first day gives the last day of the month asked
            // for. For "202403" the range is 2024-01-01 to 2024-03-31.
            strEndDate = sdf.format(new Date(endTemp.getTime() - (60 * 60 * 24 * 1000)));
        } else if (strType.equals("BQ")) { //本期, 入参strYearMonth 年月为当前月
            // Subtracting 1 turns the month into the constructor's zero-based month. For "202403"
            // this gives 2024-03-01, and line 37 gives 2024-03-31 as the end.
            Date startTemp = new Date(Integer.parseInt(strYearMonth.substring(0, 4)) - 1900,
                    Integer.parseInt(strYearMonth.substring(4, 6)) - 1, 1);
            Date endTemp = new Date(Integer.parseInt(strYearMonth.substring(0, 4)) - 1900,
                    Integer.parseInt(strYearMonth.substring(4, 6)), 1);
            strStartDate = sdf.format(startTemp);
            strEndDate = sdf.format(new Date(endTemp.getTime() - (60 * 60 * 24 * 1000)));
        }

        String strResult = "";
        //控制查询范围
        String strCenterCodeSQL = "";
        // Builds a quoted IN list such as ('A','B'. Line 60 closes it. Each code is escaped before
        // it is placed inside quotes.
        for (int i = 0; i < strCenterCode.length; i++) {
            if (i == 0) {
                // When this code appears, '31011391' is added to the list right after it. This
                // happens whether the code comes first or later in the array.
                if (strCenterCode[i].equals("31011300")) {
                    strCenterCodeSQL = "('" + escapeSqlLiteral(strCenterCode[i]) + "','31011391'";
                } else {
                    strCenterCodeSQL = "('" + escapeSqlLiteral(strCenterCode[i]) + "'";
                }
            } else {
                if (strCenterCode[i].equals("31011300")) {
                    strCenterCodeSQL = strCenterCodeSQL + ",'" + escapeSqlLiteral(strCenterCode[i]) +
                                       "','31011391'";
                } else {
                    strCenterCodeSQL = strCenterCodeSQL + ",'" + escapeSqlLiteral(strCenterCode[i]) +
                                       "'";
                }
            }
        }
        strCenterCodeSQL = strCenterCodeSQL + ") ";
        String sqlStatement = "";
        String sqlriskcode = "";

        // strDBType must be set before this call, or equals throws a NullPointerException. "DB2"
        // gets ANSI outer joins with decimal/char casts. Any other value gets Oracle syntax, with
        // (+) outer joins and decode.
        if (strDBType.equals("DB2")) {
            // This generic query applies to any kind code of 6 or more characters. Characters 4-5
            // are the class code. The checks for "CBJE_SZ" (7 characters) and "CBJE_JQX" (8
            // characters) come later. They also pass this length test and then overwrite the
            // statement built here, so their order after this block must be kept.
            if (strKindCode.length() >= 6) {
                // An 8-character code also filters on the risk code, taken from character 4 to the
                // end. "CBJE_JQX" would set this too, but its own statement below does not use
                // sqlriskcode.
                if (strKindCode.length() == 8) {
                    sqlriskcode = " AND a.RiskCode  in ('" +
                                  escapeSqlLiteral(strKindCode.substring(4)) + "')";
                }
                // Unions policy amounts from PrpCmainOrigin with endorsement change amounts from
                // PrpPhead/PrpPmain, then sums them again per ComCode. A record falls in the
                // period by its underwrite end date when that is on or after its start or valid
                // date. Otherwise it falls in by that start or valid date.
                sqlStatement =
                        " SELECT ComCode,'CNY',SUM(SumAmount) as sumpremium FROM  " +
                        "((SELECT e.circcomcode AS ComCode,'CNY',  Sum(a.Sumamount * " +
                        "decimal( Case f.Currency1 When 'CNY' Then '1' Else  " +
                        "char(coalesce( b.Exchrate,1) ) End,8,4) * decimal( Case a.Coinsflag " +
                        "When '1' Then char((coalesce( c.Coinsrate,100) ) / 100) Else '1' End,8,4)) As Sumamount " +
                        " FROM  PrpCmainOrigin a left outer join PrpCcoins c on a.PolicyNo = c.PolicyNo ,PrpCmain d,statcomcodemapping e ,prpcfeeorigin f left outer join  PrpDExch b on f.Currency1=b.BaseCurrency " +
                        " WHERE   " +
                        " a.PolicyNo=d.PolicyNo " +
                        " AND a.PolicyNo=f.PolicyNo " +
                        " AND a.ClassCode ='" + escapeSqlLiteral(strKindCode.substring(4, 6)) +
                        "'" + sqlriskcode +
                        " AND (c.CoinsType = '1' or c.CoinsType IS NULL) " +
                        " and a.UnderWriteFlag IN ('1','3') " +
                        " and a.UnderWriteEndDate IS NOT NULL AND SubStr(a.OthFlag,7,1) != 'N' " +
                        " AND ((a.UnderWriteEndDate BETWEEN '" + strStartDate +
                        "' AND '" + strEndDate +
                        "' AND a.UnderWriteEndDate >= a.StartDate) " +
                        " OR (a.StartDate BETWEEN '" + strStartDate +
                        "' AND '" + strEndDate +
                        "' AND a.StartDate > a.UnderWriteEndDate)) " +
                        " AND b.ExchDate = " +
                        "    (SELECT max(ExchDate) FROM PrpDExch g " +
                        "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR " +
                        "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate)) " +
                        "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency) " +
                        " AND b.ExchCurrency = 'CNY' " +
                        " AND a.comcode = e.cciccomcode" +
                        " AND a.comcode in " + strCenterCodeSQL +
                        " GROUP BY e.circcomcode ) " +
                        "UNION ALL " +
                        " (Select e.Circcomcode As Comcode,'CNY',Sum(c.Chgamount *  " +
                        "decimal(Case f.Currency1 When 'CNY' Then  " +
                        "'1' Else( char(coalesce( b.Exchrate,1))  ) End,8,4) * " +
                        "decimal( Case c.Coinsflag  " +
                        "When '1' Then  char((coalesce( d.Coinsrate,100) ) / 100) Else '1' End,8,4)) As Sumamount " +
                        " FROM  PrpPhead a left outer join PrpCcoins d on a.PolicyNo=d.Policyno, PrpPmain c,statcomcodemapping e ,PrpDExch b right outer join prppfee f on f.Currency1= b.BaseCurrency" +
                        " WHERE a.EndorseNo = c.EndorseNo " +
                        " and a.EndorseNo = f.EndorseNo " +
                        " AND c.ClassCode ='" + escapeSqlLiteral(strKindCode.substring(4, 6)) +
                        "'" + sqlriskcode +
                        " AND b.ExchDate = " +
                        "    (SELECT max(ExchDate) FROM PrpDExch g " +
                        "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.ValidDate) OR " +
                        "            (g.ExchDate<a.ValidDate AND a.ValidDate>a.UnderWriteEndDate)) " +
                        "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency) " +
                        " and (d.CoinsType = '1' or d.CoinsType is null) " +
                        " and ((a.UnderWriteEndDate BETWEEN '" + strStartDate +
                        "' AND '" + strEndDate +
                        "' AND a.UnderWriteEndDate >= a.ValidDate) " +
                        " OR (a.ValidDate BETWEEN '" + strStartDate +
                        "' AND '" + strEndDate +
                        "' AND a.ValidDate > a.UnderWriteEndDate)) " +
                        " AND b.ExchCurrency = 'CNY' " +
                        " AND a.EndorType != 'DW2' " +
                        " and a.UnderWriteFlag in ('1','3') AND SubStr(c.OthFlag,7,1) != 'N'" +
                        " AND a.comcode = e.cciccomcode" +
                        " AND a.comcode in " + strCenterCodeSQL +
                        " GROUP BY e.circcomcode)) TTT" +
                        " GROUP BY ComCode";
            }

            // This car-related total uses only items whose CalculateFlag starts with 'Y' and whose
            // KindCode is in the fixed list. The amounts are converted to CNY but are not scaled
            // for coinsurance.
            if (strKindCode.equals("CBJE_SZ")) {
                sqlStatement =
                        " SELECT ComCode,'CNY',SUM(SumAmount) as sumpremium FROM " +
                        " (( SELECT e.circcomcode AS ComCode,'CNY',SUM(c.Amount * " +
                        " decimal(case c.Currency when 'CNY' then '1' else " +
                        " char(COALESCE(d.ExchRate,1)) end ,8,4)) as SumAmount" +
                        " FROM  PrpCmainOrigin a,PrpCitemCar b,PrpCitemKindOrigin c,PrpDExch d,statcomcodemapping e " +
                        " WHERE a.PolicyNo=b.PolicyNo " +
                        " AND a.PolicyNo=c.PolicyNo " +
                        " AND ((a.UnderWriteEndDate BETWEEN '" + strStartDate +
                        "' AND '" + strEndDate +
                        "' AND a.UnderWriteEndDate >= a.StartDate) " +
                        " OR (a.StartDate BETWEEN '" + strStartDate + "' AND '" +
                        strEndDate +
                        "' AND a.StartDate > a.UnderWriteEndDate)) " +
                        " AND a.ClassCode IN ('05','06') " +
                        " AND a.UnderwriteFlag IN ('1','3') " +
                        " AND c.KindCode in ('B','B0','B1','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4')" +
                        " AND SubStr(c.CalculateFlag,1,1) ='Y' " +
                        " AND d.ExchDate =  " +
                        "    (SELECT max(ExchDate) FROM PrpDExch g  " +
                        "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR  " +
                        "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate))  " +
                        "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency)  " +
                        " AND d.BaseCurrency = c.Currency " +
                        " AND d.ExchCurrency = 'CNY' " +
                        " AND a.ComCode = e.cciccomcode" +
                        " AND a.ComCode in " + strCenterCodeSQL +
                        " GROUP BY e.circcomcode" +
                        " ) UNION ALL (" +
                        " SELECT e.circcomcode AS ComCode,'CNY',SUM(c.chgAmount * " +
                        "decimal(case c.Currency when 'CNY' then '1' else " +
                        "char(COALESCE(d.ExchRate,1)) end ,8,4) ) as SumAmount" +
                        " FROM  PrpPmain a,PrpCitemCar b,PrpPitemKind c,PrpDExch d,statcomcodemapping e ,PrpPhead f" +
                        " WHERE f.EndorseNo=a.EndorseNo " +
                        " AND f.PolicyNo=b.PolicyNo " +
                        " AND f.EndorseNo=c.EndorseNo " +
                        " AND ((f.UnderWriteEndDate BETWEEN '" + strStartDate +
                        "' AND '" + strEndDate +
                        "' AND f.UnderWriteEndDate >= f.ValidDate) " +
                        " OR (f.ValidDate BETWEEN '" + strStartDate + "' AND '" +
                        strEndDate +
                        "' AND f.ValidDate > f.UnderWriteEndDate)) " +
                        " AND a.ClassCode IN ('05','06') " +
                        " AND f.UnderwriteFlag IN ('1','3') " +
                        " AND c.KindCode in ('B','B0','B1','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') " +
                        " AND SubStr(c.CalculateFlag,1,1) ='Y' " +
                        " AND d.ExchDate =  " +
                        "    (SELECT max(ExchDate) FROM PrpDExch g  " +
                        "     WHERE ((g.ExchDate<f.UnderWriteEndDate AND f.UnderWriteEndDate>=f.ValidDate) OR  " +
                        "            (g.ExchDate<f.ValidDate AND f.ValidDate>f.UnderWriteEndDate))  " +
                        "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency)  " +
                        " AND d.BaseCurrency = c.Currency " +
                        " AND d.ExchCurrency = 'CNY' " +
                        " AND f.ComCode = e.cciccomcode" +
                        " AND f.ComCode in " + strCenterCodeSQL +
                        " GROUP BY e.circcomcode)) TTT" +
                        " GROUP BY ComCode ";
            }

            // This total uses only risk code '0507' in classes '05' and '06'. It applies the same
            // currency conversion and coinsurance scaling as the generic query.
            if (strKindCode.equals("CBJE_JQX")) {
                sqlStatement =
                        " SELECT ComCode,'CNY',SUM(SumAmount) as sumpremium FROM  ((SELECT scm.circcomcode AS ComCode,'CNY'," +
                        " SUM(cmo.SumAmount * decimal(case cmo.Currency when 'CNY' then '1' else" +
                        " char(COALESCE(dex.ExchRate,1)) end,8,4 ) " +
                        " * decimal(case cmo.CoinsFlag when '1' then" +
                        " char(COALESCE(cco.CoinsRate,100)/100) else '1' end,8,4) ) AS SumAmount " +
                        " FROM PrpCmainOrigin cmo left outer join PrpCcoins cco on cmo.PolicyNo = cco.PolicyNo,PrpCitemCar cc,PrpDExch dex,statcomcodemapping scm  " +
                        " WHERE cmo.PolicyNo=cc.PolicyNo  " +
                        " AND((cmo.UnderWriteEndDate BETWEEN '" + strStartDate +
                        "' AND '" + strEndDate +
                        "' AND cmo.UnderWriteEndDate >= cmo.StartDate) OR " +
                        "    (cmo.StartDate BETWEEN '" + strStartDate +
                        "' AND '" + strEndDate +
                        "' AND cmo.StartDate > cmo.UnderWriteEndDate)) " +
                        " AND cmo.ClassCode IN ('05','06') " +
                        " AND cmo.RiskCode = '0507' " +
                        " AND (cco.CoinsType = '1' OR cco.CoinsType IS NULL)" +
                        " AND cmo.UnderwriteFlag IN ('1','3') " +
                        " AND dex.ExchDate = (SELECT max(ExchDate) FROM PrpDExch g " +
                        " WHERE ((g.ExchDate<cmo.UnderWriteEndDate AND cmo.UnderWriteEndDate>=cmo.StartDate) OR " +
                        " (g.ExchDate<cmo.StartDate AND cmo.StartDate>cmo.UnderWriteEndDate)) " +
                        " AND g.ExchCurrency='CNY' AND cmo.Currency=g.BaseCurrency) " +
                        " AND dex.BaseCurrency = cmo.Currency" +
                        " AND dex.ExchCurrency = 'CNY' " +
                        " AND cmo.ComCode = scm.cciccomcode " +
                        " and cmo.comcode in" + strCenterCodeSQL +
                        " GROUP BY scm.circcomcode) " +
                        " UNION ALL " +
                        " (SELECT scm.circcomcode AS ComCode,'CNY'," +
                        " SUM(pm.ChgAmount * " +
                        "decimal(case pm.Currency when 'CNY' then '1' else " +
                        "char(COALESCE(dex.ExchRate,1)) end ,8,4) * " +
                        " decimal(case pm.CoinsFlag when '1' then " +
                        "char(COALESCE(cco.CoinsRate,100)/100) else '1' end,8,4) ) AS SumAmount " +
                        " FROM PrpPmain pm,PrpCitemCar cc,PrpDExch dex,statcomcodemapping scm ,PrpPhead ph left outer join PrpCcoins cco on ph.PolicyNo = cco.PolicyNo " +
                        " WHERE ph.PolicyNo=cc.PolicyNo AND ph.EndorseNo = pm.EndorseNo " +
                        " AND ((ph.UnderWriteEndDate BETWEEN '" + strStartDate +
                        "' AND '" + strEndDate +
                        "' AND ph.UnderWriteEndDate >= ph.ValidDate) OR " +
                        "     (ph.ValidDate BETWEEN '" + strStartDate +
                        "'AND '" + strEndDate +
                        "' AND ph.ValidDate > ph.UnderWriteEndDate)) " +
                        " AND pm.ClassCode IN ('05','06') " +
                        " AND pm.RiskCode = '0507' " +
                        " AND (cco.CoinsType = '1' OR cco.CoinsType IS NULL) " +
                        " AND ph.UnderwriteFlag IN ('1','3') " +
                        " AND dex.ExchDate = (SELECT max(ExchDate) FROM PrpDExch g " +
                        " WHERE ((g.ExchDate<ph.UnderWriteEndDate AND ph.UnderWriteEndDate>=ph.ValidDate) " +
                        " OR (g.ExchDate<ph.ValidDate AND ph.ValidDate>ph.UnderWriteEndDate)) " +
                        " AND g.ExchCurrency='CNY' AND pm.Currency=g.BaseCurrency) " +
                        " AND dex.BaseCurrency = pm.Currency" +
                        " AND dex.ExchCurrency = 'CNY' " +
                        " AND ph.ComCode = scm.cciccomcode " +
                        " and ph.comcode in " + strCenterCodeSQL +
                        " GROUP BY scm.circcomcode)) TTT" +
                        " GROUP BY ComCode ";
            }


        } else {
            // This branch holds the same three queries in Oracle syntax. decode(x,null,1,x) plays
            // the part of COALESCE in the DB2 branch.
            if (strKindCode.length() >= 6) {
                if (strKindCode.length() == 8) {
                    // The risk code filter works the same way as in the DB2 branch. Only an
                    // 8-character kind code adds it.
                    sqlriskcode = " AND a.RiskCode  in ('" +
                                  escapeSqlLiteral(strKindCode.substring(4)) + "')";
                }
                // This is the same logic as the DB2 generic query. Outer joins to PrpCcoins and
                // PrpDExch are written with (+). Endorsements of type 'DW2' are left out of the
                // endorsement half, as in DB2.
                sqlStatement =
                        " SELECT ComCode,'CNY',SUM(SumAmount) as sumpremium FROM  " +
                        "((SELECT e.circcomcode AS ComCode,'CNY',  SUM(a.sumAmount * " +
                        "decode(f.Currency1,'CNY',1,decode(b.ExchRate,null,1,b.ExchRate)) * " +
                        "decode(a.CoinsFlag,1,decode(c.CoinsRate,null,100,c.CoinsRate)/100,1)) " +
                        "AS  SumAmount " +
                        " FROM  PrpCmainOrigin a, PrpDExch b,PrpCcoins c,PrpCmain d,statcomcodemapping e ,prpcfeeorigin f" +
                        " WHERE a.PolicyNo = c.PolicyNo(+) " +
                        " AND a.PolicyNo=d.PolicyNo " +
                        " AND a.PolicyNo=f.PolicyNo " +
                        " AND a.ClassCode ='" + escapeSqlLiteral(strKindCode.substring(4, 6)) +
                        "'" + sqlriskcode +
                        " AND f.Currency1=b.BaseCurrency(+) " +
                        " AND (c.CoinsType = '1' or c.CoinsType IS NULL) " +
                        " and a.UnderWriteFlag IN ('1','3') " +
                        " and a.UnderWriteEndDate IS NOT NULL AND SubStr(a.OthFlag,7,1) != 'N' " +
                        " AND ((a.UnderWriteEndDate BETWEEN '" + strStartDate +
                        "' AND '" + strEndDate +
                        "' AND a.UnderWriteEndDate >= a.StartDate) " +
                        " OR (a.StartDate BETWEEN '" + strStartDate +
                        "' AND '" + strEndDate +
                        "' AND a.StartDate > a.UnderWriteEndDate)) " +
                        " AND b.ExchDate = " +
                        "    (SELECT max(ExchDate) FROM PrpDExch g " +
                        "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR " +
                        "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate)) " +
                        "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency(+)) " +
                        " AND b.ExchCurrency = 'CNY' " +
                        " AND a.comcode = e.cciccomcode" +
                        " AND a.comcode in " + strCenterCodeSQL +
                        " GROUP BY e.circcomcode ) " +
                        "UNION ALL " +
                        " (SELECT e.circcomcode AS ComCode,'CNY',SUM(c.ChgAmount * " +
                        "decode(f.Currency1,'CNY',1,decode(b.ExchRate,null,1,b.ExchRate)) * " +
                        "decode(c.CoinsFlag,1,decode(d.CoinsRate,null,100,d.CoinsRate)/100,1)) " +
                        "AS SumAmount " +
                        " FROM  PrpPhead a, PrpPmain c,PrpDExch b,PrpCcoins d,statcomcodemapping e ,prppfee f" +
                        " WHERE a.EndorseNo = c.EndorseNo " +
                        " and a.PolicyNo = d.PolicyNo(+) " +
                        " and a.EndorseNo = f.EndorseNo " +
                        " AND c.ClassCode ='" + escapeSqlLiteral(strKindCode.substring(4, 6)) +
                        "'" + sqlriskcode +
                        " AND b.ExchDate = " +
                        "    (SELECT max(ExchDate) FROM PrpDExch g " +
                        "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.ValidDate) OR " +
                        "            (g.ExchDate<a.ValidDate AND a.ValidDate>a.UnderWriteEndDate)) " +
                        "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency(+)) " +
                        " AND f.Currency1= b.BaseCurrency(+) " +
                        " and (d.CoinsType = '1' or d.CoinsType is null) " +
                        " and ((a.UnderWriteEndDate BETWEEN '" + strStartDate +
                        "' AND '" + strEndDate +
                        "' AND a.UnderWriteEndDate >= a.ValidDate) " +
                        " OR (a.ValidDate BETWEEN '" + strStartDate +
                        "' AND '" + strEndDate +
                        "' AND a.ValidDate > a.UnderWriteEndDate)) " +
                        " AND b.ExchCurrency = 'CNY' " +
                        " AND a.EndorType != 'DW2' " +
                        " and a.UnderWriteFlag in ('1','3') AND SubStr(c.OthFlag,7,1) != 'N'" +
                        " AND a.comcode = e.cciccomcode" +
                        " AND a.comcode in " + strCenterCodeSQL +
                        " GROUP BY e.circcomcode)) " +
                        " GROUP BY ComCode";
            }

            // This mirrors the DB2 "CBJE_SZ" query, but tests CalculateFlag with SubStr(...,0,1).
            // Oracle treats a start position of 0 as 1.
            if (strKindCode.equals("CBJE_SZ")) {
                sqlStatement =
                        " SELECT ComCode,'CNY',SUM(SumAmount) as sumpremium FROM " +
                        " (( SELECT e.circcomcode AS ComCode,'CNY',SUM(c.Amount * " +
                        "decode(c.Currency,'CNY',1,decode(d.ExchRate,null,1,d.ExchRate)) " +
                        ") as SumAmount" +
                        " FROM  PrpCmainOrigin a,PrpCitemCar b,PrpCitemKindOrigin c,PrpDExch d,statcomcodemapping e " +
                        " WHERE a.PolicyNo=b.PolicyNo " +
                        " AND a.PolicyNo=c.PolicyNo " +
                        " AND ((a.UnderWriteEndDate BETWEEN '" + strStartDate +
                        "' AND '" + strEndDate +
                        "' AND a.UnderWriteEndDate >= a.StartDate) " +
                        " OR (a.StartDate BETWEEN '" + strStartDate + "' AND '" +
                        strEndDate +
                        "' AND a.StartDate > a.UnderWriteEndDate)) " +
                        " AND a.ClassCode IN ('05','06') " +
                        " AND a.UnderwriteFlag IN ('1','3') " +
                        " AND c.KindCode in ('B','B0','B1','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4')" +
                        " AND SubStr(c.CalculateFlag,0,1) ='Y' " +
                        " AND d.ExchDate =  " +
                        "    (SELECT max(ExchDate) FROM PrpDExch g  " +
                        "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR  " +
                        "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate))  " +
                        "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency(+))  " +
                        " AND d.BaseCurrency = c.Currency " +
                        " AND d.ExchCurrency = 'CNY' " +
                        " AND a.ComCode = e.cciccomcode" +
                        " AND a.ComCode in " + strCenterCodeSQL +
                        " GROUP BY e.circcomcode" +
                        " ) UNION ALL (" +
                        " SELECT e.circcomcode AS ComCode,'CNY',SUM(c.chgAmount * " +
                        "decode(c.Currency,'CNY',1,decode(d.ExchRate,null,1,d.ExchRate)) " +
                        ") as SumAmount" +
                        " FROM  PrpPmain a,PrpCitemCar b,PrpPitemKind c,PrpDExch d,statcomcodemapping e ,PrpPhead f" +
                        " WHERE f.EndorseNo=a.EndorseNo " +
                        " AND f.PolicyNo=b.PolicyNo " +
                        " AND f.EndorseNo=c.EndorseNo " +
                        " AND ((f.UnderWriteEndDate BETWEEN '" + strStartDate +
                        "' AND '" + strEndDate +
                        "' AND f.UnderWriteEndDate >= f.ValidDate) " +
                        " OR (f.ValidDate BETWEEN '" + strStartDate + "' AND '" +
                        strEndDate +
                        "' AND f.ValidDate > f.UnderWriteEndDate)) " +
                        " AND a.ClassCode IN ('05','06') " +
                        " AND f.UnderwriteFlag IN ('1','3') " +
                        " AND c.KindCode in ('B','B0','B1','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') " +
                        " AND SubStr(c.CalculateFlag,0,1) ='Y' " +
                        " AND d.ExchDate =  " +
                        "    (SELECT max(ExchDate) FROM PrpDExch g  " +
                        "     WHERE ((g.ExchDate<f.UnderWriteEndDate AND f.UnderWriteEndDate>=f.ValidDate) OR  " +
                        "            (g.ExchDate<f.ValidDate AND f.ValidDate>f.UnderWriteEndDate))  " +
                        "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency(+))  " +
                        " AND d.BaseCurrency = c.Currency " +
                        " AND d.ExchCurrency = 'CNY' " +
                        " AND f.ComCode = e.cciccomcode" +
                        " AND f.ComCode in " + strCenterCodeSQL +
                        " GROUP BY e.circcomcode)) " +
                        " GROUP BY ComCode ";
            }

            // This mirrors the DB2 "CBJE_JQX" query, with the joins to PrpCcoins written in (+)
            // form.
            if (strKindCode.equals("CBJE_JQX")) {
                sqlStatement =
                        " SELECT ComCode,'CNY',SUM(SumAmount) as sumpremium FROM ((SELECT scm.circcomcode AS ComCode,'CNY',SUM(cmo.SumAmount" +
                        " * decode(cmo.Currency,'CNY',1,decode(dex.ExchRate,null,1,dex.ExchRate))" +
                        " * decode(cmo.CoinsFlag,1,decode(cco.CoinsRate,null,100,cco.CoinsRate)/100,1) ) AS SumAmount " +
                        " FROM PrpCmainOrigin cmo,PrpCitemCar cc,PrpDExch dex,statcomcodemapping scm ,PrpCcoins cco " +
                        " WHERE cmo.PolicyNo=cc.PolicyNo" +
                        " AND cmo.PolicyNo = cco.PolicyNo(+) " +
                        " AND((cmo.UnderWriteEndDate BETWEEN '" + strStartDate +
                        "' AND '" + strEndDate +
                        "' AND cmo.UnderWriteEndDate >= cmo.StartDate) OR " +
                        "    (cmo.StartDate BETWEEN '" + strStartDate +
                        "' AND '" + strEndDate +
                        "' AND cmo.StartDate > cmo.UnderWriteEndDate)) " +
                        " AND cmo.ClassCode IN ('05','06') " +
                        " AND cmo.RiskCode = '0507' " +
                        " AND (cco.CoinsType = '1' OR cco.CoinsType IS NULL)" +
                        " AND cmo.UnderwriteFlag IN ('1','3') " +
                        " AND dex.ExchDate = (SELECT max(ExchDate) FROM PrpDExch g " +
                        " WHERE ((g.ExchDate<cmo.UnderWriteEndDate AND cmo.UnderWriteEndDate>=cmo.StartDate) OR " +
                        " (g.ExchDate<cmo.StartDate AND cmo.StartDate>cmo.UnderWriteEndDate)) " +
                        " AND g.ExchCurrency='CNY' AND cmo.Currency=g.BaseCurrency(+)) " +
                        " AND dex.BaseCurrency = cmo.Currency" +
                        " AND dex.ExchCurrency = 'CNY' " +
                        " AND cmo.ComCode = scm.cciccomcode " +
                        " and cmo.comcode in" + strCenterCodeSQL +
                        " GROUP BY scm.circcomcode) " +
                        " UNION ALL " +
                        " (SELECT scm.circcomcode AS ComCode,'CNY'," +
                        " SUM(pm.ChgAmount * decode(pm.Currency,'CNY',1,decode(dex.ExchRate,null,1,dex.ExchRate))" +
                        " *  decode(pm.CoinsFlag,1,decode(cco.CoinsRate,null,100,cco.CoinsRate)/100,1) ) AS SumAmount " +
                        " FROM PrpPmain pm,PrpCitemCar cc,PrpDExch dex,statcomcodemapping scm ,PrpCcoins cco,PrpPhead ph " +
                        " WHERE ph.PolicyNo=cc.PolicyNo AND ph.EndorseNo = pm.EndorseNo " +
                        " AND ph.PolicyNo = cco.PolicyNo(+) " +
                        " AND ((ph.UnderWriteEndDate BETWEEN '" + strStartDate +
                        "' AND '" + strEndDate +
                        "' AND ph.UnderWriteEndDate >= ph.ValidDate) OR " +
                        "     (ph.ValidDate BETWEEN '" + strStartDate +
                        "'AND '" + strEndDate +
                        "' AND ph.ValidDate > ph.UnderWriteEndDate)) " +
                        " AND pm.ClassCode IN ('05','06') " +
                        " AND pm.RiskCode = '0507' " +
                        " AND (cco.CoinsType = '1' OR cco.CoinsType IS NULL) " +
                        " AND ph.UnderwriteFlag IN ('1','3') " +
                        " AND dex.ExchDate = (SELECT max(ExchDate) FROM PrpDExch g " +
                        " WHERE ((g.ExchDate<ph.UnderWriteEndDate AND ph.UnderWriteEndDate>=ph.ValidDate) " +
                        " OR (g.ExchDate<ph.ValidDate AND ph.ValidDate>ph.UnderWriteEndDate)) " +
                        " AND g.ExchCurrency='CNY' AND pm.Currency=g.BaseCurrency(+)) " +
                        " AND dex.BaseCurrency = pm.Currency" +
                        " AND dex.ExchCurrency = 'CNY' " +
                        " AND ph.ComCode = scm.cciccomcode " +
                        " and ph.comcode in " + strCenterCodeSQL +
                        " GROUP BY scm.circcomcode)) " +
                        " GROUP BY ComCode ";
            }
        }
        // If no kind code matched, sqlStatement is still empty when it is sent.
        try {
            ResultSet resultSet = dbpool.query(sqlStatement);
            // Only the last row's value is kept. If the query returns several ComCode groups, the
            // earlier sums are overwritten and are not added together.
            while (resultSet.next()) {
                // getDouble returns 0 for SQL NULL. Appending "" turns the number into text such
                // as "1234.5".
                strResult = resultSet.getDouble("sumpremium") + "";
            }
            resultSet.close();
        } catch (SQLException se) {
            throw se;
        } catch (Exception e) {
            throw e;
        }
        // strResult is still empty when the query returned no rows.
        return Str.chgStrZero(strResult);
    }

    // Doubles single quotes so the value stays inside a quoted SQL string literal.
    private static String escapeSqlLiteral(String value) {
        // A null value is returned as null, so the caller then concatenates the text "null" into
        // the SQL.
        if (value == null) {
            return null;
        }
        return value.replace("'", "''");
    }


}
