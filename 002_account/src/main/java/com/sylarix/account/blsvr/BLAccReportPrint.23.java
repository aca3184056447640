package com.sylarix.account.blsvr;

import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Builds premium report figures by assembling one SQL statement per call, choosing the dialect
 * from strDBType and the query shape from strKindCode. It runs the statement through the given
 * pool and returns the summed premium as text.
 */
public class BLAccReportPrint {
    private String strDBType;

    /**
     * Doubles every single quote so a value stays inside the quoted SQL literal it is pasted into.
     * For example, O'B becomes O''B. A null input is returned as null.
     */
    private static String escapeLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * strYearMonth must start with a four-digit year and a two-digit month, as in 202403. Shorter
     * or non-numeric input makes substring or parseInt throw before any SQL is built. strType "BN"
     * means year to date and "BQ" means the single month. strDBType must be set before the call,
     * because it is compared without a null check.
     */
    public String getZJBFInfo(DbPool dbpool, String[] strCenterCode,
            String strCenterFlag, String strAccType, String strAccCode,
            String strYearMonth, String strKindCode, String strType)
            throws SQLException, UserException, Exception {

        // Both dates stay at their initial value unless strType is exactly "BN" or "BQ". Every
        // query below pastes them into its date window as they are.
        String strStartDate = "";
        String strEndDate = "";
        // The pattern yyyy-MM-dd matches the 'yyyy-mm-dd' masks passed to the to_date calls in the
        // compulsory-insurance queries. It is also the literal form compared directly against the
        // date columns elsewhere.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        // 期初和期末的日期计算
        if (strType.equals("BN"))
        {
            // This is January 1 of the requested year. The deprecated Date constructor takes the
            // year minus 1900 and a zero-based month, so 0 means January.
            @SuppressWarnings("deprecation")
            Date startTemp = new Date(Integer.parseInt(strYearMonth
                    .substring(0, 4)) - 1900, 0, 1);

            // The month digits are passed as a zero-based month index, so this lands on the first
            // day of the following month. For 202403, index 3 gives 2024-04-01. For month 12, the
            // month rolls over to January 1 of the next year.
            @SuppressWarnings("deprecation")
            Date endTemp = new Date(Integer.parseInt(strYearMonth
                    .substring(0, 4)) - 1900, Integer.parseInt(strYearMonth
                    .substring(4, 6)), 1);

            // Subtracting one day from the first of the next month gives the last day of the
            // requested month. For 202403 the window is 2024-01-01 to 2024-03-31, and for 202412
            // it ends on 2024-12-31.
            strStartDate = sdf.format(startTemp);
            strEndDate = sdf.format(new Date(endTemp.getTime() - 24 * 60 * 60
                    * 1000));
        } else if (strType.equals("BQ")) {
            // The month index is reduced by one here, so this is the first day of the requested
            // month itself. For 202403 this gives 2024-03-01.
            @SuppressWarnings("deprecation")
            Date startTemp = new Date(Integer.parseInt(strYearMonth
                    .substring(0, 4)) - 1900, Integer.parseInt(strYearMonth
                    .substring(4, 6)) - 1, 1);
            // As in the year-to-date case, this is the first day of the next month. It is stepped
            // back one day below, so 202403 gives the window 2024-03-01 to 2024-03-31.
            @SuppressWarnings("deprecation")
            Date endTemp = new Date(Integer.parseInt(strYearMonth.substring(0,
                    4)) - 1900, Integer.parseInt(strYearMonth.substring(4, 6)),
                    1);

            strStartDate = sdf.format(startTemp);
            strEndDate = sdf.format(new Date(endTemp.getTime() - 24 * 60 * 60
                    * 1000));
        }

        // Holds the figure read back from the database. It stays at its initial value when the
        // query returns no rows.
        String strResult = "";

        // Collects the center codes as a parenthesised SQL IN list, for example ('A','B') . Each
        // element must be non-null, because equals is called on it.
        String strCenterCodeSQL = "";
        for (int i = 0; i < strCenterCode.length; i++) {
            // Only the escaped copy is written into SQL. The comparison below still uses the raw
            // value.
            String strCode = escapeLiteral(strCenterCode[i]);
            if (i == 0) {
                // Code 31011300 always brings 31011391 into the list with it. Both offices are
                // therefore summed whenever the first is requested.
                if (strCenterCode[i].equals("31011300"))
                    strCenterCodeSQL = "('" + strCode + "','31011391'";
                else
                    strCenterCodeSQL = "('" + strCode + "'";

            } else {
                // Later codes are appended after a comma, and the same paired code is added here
                // as well. A code listed twice appears twice, which does not change the result of
                // an IN test.
                if (strCenterCode[i].equals("31011300"))
                    strCenterCodeSQL = strCenterCodeSQL + ",'"
                            + strCode + "','31011391'";
                else
                    strCenterCodeSQL = strCenterCodeSQL + ",'"
                            + strCode + "'";
            }
        }
        // The closing parenthesis and trailing space are added after the loop. Every query then
        // uses the list directly after "ComCode in".
        strCenterCodeSQL = strCenterCodeSQL + ") ";

        String sqlStatement = "";
        // These business-nature codes are excluded by every query below, in both the policy part
        // and the endorsement part.
        String businessFlag = "'0','6','7','8'";
        String sqlriskcode = "";
        // Only the exact text "DB2" selects the DB2 syntax. Any other value falls through to the
        // Oracle syntax.
        if (strDBType.equals("DB2")) {
            // A kind code of six or more characters carries a two-character class code at
            // positions 5 and 6. "ZJBF_SZ" (7 characters) and "ZJBF_JQX" (8 characters) also pass
            // this test and build this statement first. The checks that follow then replace it, so
            // they must stay after this block.
            if (strKindCode.length() >= 6) {
                // 如果险种长度等于8，按险种代码过滤
                if (strKindCode.length() == 8) {
                    // For an 8-character code, the last four characters are used as the risk code,
                    // and the first two of those four are used as the class code. A 7-character
                    // code filters by class only.
                    sqlriskcode = " AND a.RiskCode  in ('"
                            + escapeLiteral(strKindCode.substring(4)) + "')";
                }
                // The policy part sums premium converted to CNY and weighted by coinsurance share.
                // A non-CNY currency uses the rate found below, or 1 if the rate is null. When
                // CoinsFlag is '1', the share is CoinsRate/100, defaulting to 100, which means the
                // full premium. DB2 needs the char-to-decimal(8,4) casts to multiply these mixed
                // case results.
                sqlStatement = " SELECT ComCode,'CNY',SUM(SumPremium) as sumpremium FROM  "
                    + "((SELECT e.circcomcode AS ComCode,'CNY',  "
                        + "SUM(f.Premium1 * decimal(case f.Currency1 when 'CNY' then '1' "
                        + "else char(COALESCE(b.ExchRate,1)) end,8,4 ) * decimal(case a.CoinsFlag when '1' "
                        + "then char(COALESCE(c.CoinsRate,100)/100) else '1' end,8,4)) AS  SumPremium"
                        + "  FROM  PrpCmainOrigin a "
                        + "left outer join PrpCcoins c on a.PolicyNo = c.PolicyNo, PrpCmain d,statcomcodemapping e ,prpcfeeorigin f "
                        + "left outer join PrpDExch b on f.Currency1=b.BaseCurrency "
                        + " WHERE   a.PolicyNo=d.PolicyNo  and a.PolicyNo=f.PolicyNo "
                        + " and a.ClassCode ='"
                        + escapeLiteral(strKindCode.substring(4, 6))
                        + "'"
                        + sqlriskcode
                        + " and a.BusinessNature NOT IN ("
                        + businessFlag
                        + ") "
                        + " AND SubStr(a.OthFlag,8,1) != 'N' AND SubStr(a.OthFlag,7,1) != 'N'"
                        + " AND (c.CoinsType = '1' OR c.CoinsType IS NULL) "
                        + " AND a.RiskCode != 'YAB0' "
                        + " AND a.UnderWriteFlag IN ('1','3') "
                        + " AND a.UnderWriteEndDate IS NOT NULL "
                        + " AND ((a.UnderWriteEndDate BETWEEN '"
                        + strStartDate
                        + "' AND '"
                        + strEndDate
                        + "'  "
                        + " AND a.UnderWriteEndDate >= a.StartDate) "
                        + " OR (a.StartDate BETWEEN '"
                        + strStartDate
                        + "' AND '"
                        + strEndDate
                        + "' AND a.StartDate > a.UnderWriteEndDate)) "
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
                        + " and c.ClassCode ='"
                        + escapeLiteral(strKindCode.substring(4, 6))
                        + "'"
                        + sqlriskcode
                        + " and c.BusinessNature NOT IN ("
                        + businessFlag
                        + ") "
                        + " AND b.ExchDate = "
                        + "    (SELECT max(ExchDate) FROM PrpDExch g "
                        + "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.ValidDate) OR "
                        + "            (g.ExchDate<a.ValidDate AND a.ValidDate>a.UnderWriteEndDate)) "
                        + "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency) "
                        + " AND SubStr(c.OthFlag,8,1) != 'N' AND SubStr(c.OthFlag,7,1) != 'N' "
                        + " AND (d.CoinsType = '1' OR d.CoinsType IS NULL) "
                        + " AND a.RiskCode != 'YAB0' "
                        + " AND a.EndorType != 'DW2' "
                        + " AND ((a.UnderWriteEndDate BETWEEN '"
                        + strStartDate
                        + "' AND '"
                        + strEndDate
                        + "' AND a.UnderWriteEndDate >= a.ValidDate) "
                        + " OR (a.ValidDate BETWEEN '"
                        + strStartDate
                        + "' AND '"
                        + strEndDate
                        + "' AND a.ValidDate > a.UnderWriteEndDate)) "
                        + " AND b.ExchCurrency = 'CNY' "
                        + " AND a.UnderWriteFlag IN ('1','3') "
                        + " AND a.ComCode = e.cciccomcode"
                        + " AND a.ComCode in "
                        + strCenterCodeSQL
                        + " GROUP BY e.circcomcode)"
                        + ") TTT"
                        + " GROUP BY ComCode ";
            }
            /** 机动车辆的主险和附加险 */
            if (strKindCode.equals("ZJBF_SZ")) {
                // For motor classes 05 and 06, this sums only the listed main and additional cover
                // kind codes across policies and endorsements. There is no coinsurance weighting
                // here, unlike the generic query. Endorsement dates and office come from PrpPhead
                // (alias f).
                sqlStatement = " SELECT ComCode,'CNY',SUM(SumPremium) as sumpremium FROM  (( "
                    + "SELECT e.circcomcode AS ComCode,'CNY',SUM(c.Premium * decimal(case c.Currency when 'CNY' then '1' "
                        + "else char(COALESCE(d.ExchRate,1)) end,8,4) ) as SumPremium "
                        + "FROM  PrpCmainOrigin a,PrpCitemCar b,PrpCitemKindOrigin c,PrpDExch d,statcomcodemapping e "
                        + " WHERE a.PolicyNo=b.PolicyNo  AND a.PolicyNo=c.PolicyNo  AND "
                        + "((a.UnderWriteEndDate BETWEEN '"
                        + strStartDate
                        + "' AND '"
                        + strEndDate
                        + "' AND a.UnderWriteEndDate >= a.StartDate) "
                        + " OR (a.StartDate BETWEEN '"
                        + strStartDate
                        + "' AND '"
                        + strEndDate
                        + "' AND a.StartDate > a.UnderWriteEndDate)) "
                        + " AND a.ClassCode IN ('05','06') "
                        + " AND a.UnderwriteFlag IN ('1','3') "
                        + " AND c.KindCode In('B','B0','B1','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') "
                        + " and a.BusinessNature NOT IN (" + businessFlag
                        + ") " + " AND d.ExchDate =  "
                        + "    (SELECT max(ExchDate) FROM PrpDExch g  "
                        + "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR  "
                        + "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate))  "
                        + "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency)  "
                        + " AND d.BaseCurrency = c.Currency "
                        + " AND d.ExchCurrency = 'CNY' "
                        + " AND a.ComCode = e.cciccomcode" + " AND a.ComCode in "
                        + strCenterCodeSQL + " GROUP BY e.circcomcode"
                        + " ) UNION ALL ("
                        + " SELECT e.circcomcode AS ComCode,'CNY',SUM(c.chgPremium * "
                        + "decimal(case c.Currency when 'CNY' then '1' else "
                        + "char(COALESCE(d.ExchRate,1)) end,8,4) ) as SumPremium"
                        + " FROM  PrpPmain a,PrpCitemCar b,PrpPitemKind c,PrpDExch d,statcomcodemapping e ,PrpPhead f"
                        + " WHERE f.EndorseNo=a.EndorseNo "
                        + " AND f.PolicyNo=b.PolicyNo "
                        + " AND f.EndorseNo=c.EndorseNo "
                        + " AND ((f.UnderWriteEndDate BETWEEN '"
                        + strStartDate
                        + "' AND '"
                        + strEndDate
                        + "' AND f.UnderWriteEndDate >= f.ValidDate) "
                        + " OR (f.ValidDate BETWEEN '"
                        + strStartDate
                        + "' AND '"
                        + strEndDate
                        + "' AND f.ValidDate > f.UnderWriteEndDate)) "
                        + " AND a.ClassCode IN ('05','06') "
                        + " AND f.UnderwriteFlag IN ('1','3') "
                        + " AND c.KindCode In('B','B0','B1','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') "
                        + " and a.BusinessNature NOT IN (" + businessFlag
                        + ") " + " AND d.ExchDate =  "
                        + "    (SELECT max(ExchDate) FROM PrpDExch g  "
                        + "     WHERE ((g.ExchDate<f.UnderWriteEndDate AND f.UnderWriteEndDate>=f.ValidDate) OR  "
                        + "            (g.ExchDate<f.ValidDate AND f.ValidDate>f.UnderWriteEndDate))  "
                        + "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency)  "
                        + " AND d.BaseCurrency = c.Currency "
                        + " AND d.ExchCurrency = 'CNY' " + " AND f.ComCode = e.cciccomcode"
                        + " AND f.ComCode in " + strCenterCodeSQL
                        + " GROUP BY e.circcomcode)) TTT"
                        + " GROUP BY ComCode ";
            }
            /** 机动车辆的交强险 */
            if (strKindCode.equals("ZJBF_JQX")) {
                // Compulsory motor cover is restricted to risk 0507 and kind BZ. The policy part
                // also requires position 8 of OthFlag to differ from 'N'. Dates go through
                // SYLARIX_to_date with the same yyyy-mm-dd mask that sdf produced.
                sqlStatement = " SELECT ComCode,'CNY',SUM(SumPremium) as sumpremium FROM (" +
                        "(SELECT scm.circcomcode AS ComCode,'CNY'," +
                        "SUM(cko.Premium * decimal(case cko.Currency when 'CNY' then '1' else " +
                        "char(COALESCE(dex.ExchRate,1)) end,8,4) ) as SumPremium " +
                        "FROM  PrpCmainOrigin cmo left outer join PrpCcoins cco on cmo.policyno=cco.policyno," +
                        "PrpCitemCar cc,PrpCitemKindOrigin cko,PrpDExch dex,statcomcodemapping scm  " +
                        "WHERE cmo.PolicyNo=cc.PolicyNo  AND cc.PolicyNo =cko.PolicyNo  AND cmo.comcode=scm.cciccomcode " +
                        "AND ((cmo.UnderWriteEndDate BETWEEN SYLARIX_to_date('" + strStartDate +
                        "','yyyy-mm-dd') AND SYLARIX_to_date('" + strEndDate +
                        "','yyyy-mm-dd') AND cmo.UnderWriteEndDate >= cmo.StartDate) " +
                        " OR (cmo.StartDate BETWEEN SYLARIX_to_date('" + strStartDate +
                        "','yyyy-mm-dd') AND SYLARIX_to_date('" + strEndDate +
                        "','yyyy-mm-dd') AND cmo.StartDate >cmo.UnderWriteEndDate)) " +
                        " AND SubStr(cmo.OthFlag,8,1) != 'N' " +
                        " AND cmo.ClassCode IN ('05','06') " +
                        " AND cmo.RiskCode='0507' " +
                        " and cmo.BusinessNature NOT IN (" +businessFlag +") " +
                        " AND cmo.UnderwriteFlag IN ('1','3') " +
                        " AND cmo.UnderWriteEndDate IS NOT NULL " +
                        " AND cko.KindCode ='BZ' " +
                        " AND dex.ExchDate = " +
                        " (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 " +
                        " WHERE ((dex1.ExchDate<cmo.UnderWriteEndDate AND cmo.UnderWriteEndDate>=cmo.StartDate) OR " +
                        " (dex1.ExchDate<cmo.StartDate AND cmo.StartDate>cmo.UnderWriteEndDate)) " +
                        "  AND dex1.ExchCurrency='CNY' AND cko.Currency=dex1.BaseCurrency) " +
                        " AND dex.BaseCurrency =cko.Currency " +
                        " AND dex.ExchCurrency = 'CNY' " +
                        " AND cmo.ComCode = scm.cciccomcode " +
                        " AND cmo.ComCode in "+strCenterCodeSQL+
                        " GROUP BY scm.circcomcode " +
                        " ) " +
                        " UNION ALL " +
                        "(Select scm.circcomcode AS ComCode,'CNY',SUM(pk.chgPremium * " +
                        "decimal(case pk.Currency when 'CNY' then '1' else " +
                        "char(COALESCE(dex.ExchRate,1)) end,8,4) ) as SumPremium" +
                        " FROM  PrpPmain cm,PrpCitemCar cc,PrpPitemKind pk,PrpDExch dex,statcomcodemapping scm ," +
                        "PrpPhead ph,prpccoins cco right outer join PrpCmainOrigin cmo on cmo.policyno=cco.policyno" +
                        " WHERE ph.EndorseNo=cm.EndorseNo " +
                        " AND ph.PolicyNo=cc.PolicyNo " +
                        " AND cmo.PolicyNo=cc.PolicyNo " +
                        " AND cm.policyNo=cmo.PolicyNo " +
                        " AND ph.EndorseNo=pk.EndorseNo " +
                        " AND ph.ComCode = scm.cciccomcode"+
                        " AND ((ph.UnderWriteEndDate BETWEEN SYLARIX_to_date('" + strStartDate +
                        "','yyyy-mm-dd') AND SYLARIX_to_date('" + strEndDate +
                        "','yyyy-mm-dd') AND ph.UnderWriteEndDate >= ph.ValidDate)" +
                        " OR (ph.ValidDate BETWEEN SYLARIX_to_date('" + strStartDate +
                        "','yyyy-mm-dd') AND SYLARIX_to_date('" + strEndDate +
                        "','yyyy-mm-dd') AND ph.ValidDate > ph.UnderWriteEndDate))" +
                        " AND cm.ClassCode IN ('05','06') " +
                        " AND cm.RiskCode='0507' " +
                        " and cmo.BusinessNature NOT IN (" +businessFlag +") " +
                        " AND ph.UnderwriteFlag IN ('1','3') " +
                        " AND ph.UnderWriteEndDate IS NOT NULL" +
                        " AND pk.KindCode ='BZ'" +
                        " AND dex.ExchDate = "+ " (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 " +
                        " WHERE ((dex1.ExchDate<ph.UnderWriteEndDate AND ph.UnderWriteEndDate>=ph.ValidDate) OR "+
                        "  (dex1.ExchDate<ph.ValidDate AND ph.ValidDate>ph.UnderWriteEndDate))" +
                        " AND dex1.ExchCurrency='CNY' AND pk.Currency=dex1.BaseCurrency)"+
                        " AND dex.BaseCurrency = pk.Currency " +
                        " AND dex.ExchCurrency = 'CNY' " +
                        " AND cmo.ComCode in "+strCenterCodeSQL
                        +" GROUP BY scm.circcomcode)) TTT"
                        +" GROUP BY ComCode";
            }
        } else // ORACLE
        {
            // This is the Oracle counterpart of the DB2 block above, with the same length rules.
            // Here too, "ZJBF_SZ" and "ZJBF_JQX" pass the length test and are replaced by the
            // checks that follow.
            if (strKindCode.length() >= 6) {
                // 如果险种长度等于8，按险种代码过滤
                if (strKindCode.length() == 8) {
                    // The risk code is the last four characters of an 8-character kind code.
                    sqlriskcode = " AND a.RiskCode  in ('"
                            + escapeLiteral(strKindCode.substring(4)) + "')";
                }
                // This is the same calculation as the DB2 generic query. decode replaces the CASE
                // and COALESCE expressions, and (+) marks the outer-joined side, so missing
                // coinsurance and exchange rows still qualify where the later filters allow it.
                sqlStatement = " SELECT ComCode,'CNY',SUM(SumPremium) as sumpremium FROM  "
                    + "((SELECT e.circcomcode AS ComCode,'CNY',  "
                        + "SUM(f.Premium1 * decode(f.Currency1,'CNY',1,decode(b.ExchRate,null,1,b.ExchRate)) * decode(a.CoinsFlag,1,decode(c.CoinsRate,null,100,c.CoinsRate)/100,1)) AS  SumPremium"
                        + "  FROM  PrpCmainOrigin a, PrpDExch b,PrpCcoins c,PrpCmain d,statcomcodemapping e ,prpcfeeorigin f "
                        + "WHERE a.PolicyNo = c.PolicyNo(+)  and a.PolicyNo=d.PolicyNo  and a.PolicyNo=f.PolicyNo "
                        + " and a.ClassCode ='"
                        + escapeLiteral(strKindCode.substring(4, 6))
                        + "'"
                        + sqlriskcode
                        + " and a.BusinessNature NOT IN ("
                        + businessFlag
                        + ") "
                        + " AND f.Currency1=b.BaseCurrency(+) "
                        + " AND SubStr(a.OthFlag,8,1) != 'N' AND SubStr(a.OthFlag,7,1) != 'N'"
                        + " AND (c.CoinsType = '1' OR c.CoinsType IS NULL) "
                        + " AND a.RiskCode != 'YAB0' "
                        + " AND a.UnderWriteFlag IN ('1','3') "
                        + " AND a.UnderWriteEndDate IS NOT NULL "
                        + " AND ((a.UnderWriteEndDate BETWEEN '"
                        + strStartDate
                        + "' AND '"
                        + strEndDate
                        + "'  "
                        + " AND a.UnderWriteEndDate >= a.StartDate) "
                        + " OR (a.StartDate BETWEEN '"
                        + strStartDate
                        + "' AND '"
                        + strEndDate
                        + "' AND a.StartDate > a.UnderWriteEndDate)) "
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
                        + " FROM  PrpPhead a, PrpPmain c,PrpDExch b,PrpCcoins d,statcomcodemapping e ,prppfee f "
                        + "WHERE a.EndorseNo = c.EndorseNo "
                        + " AND a.PolicyNo = d.PolicyNo(+) "
                        + " AND a.EndorseNo = f.EndorseNo "
                        + " and c.ClassCode ='"
                        + escapeLiteral(strKindCode.substring(4, 6))
                        + "'"
                        + sqlriskcode
                        + " and c.BusinessNature NOT IN ("
                        + businessFlag
                        + ") "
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
                        + " AND ((a.UnderWriteEndDate BETWEEN '"
                        + strStartDate
                        + "' AND '"
                        + strEndDate
                        + "' AND a.UnderWriteEndDate >= a.ValidDate) "
                        + " OR (a.ValidDate BETWEEN '"
                        + strStartDate
                        + "' AND '"
                        + strEndDate
                        + "' AND a.ValidDate > a.UnderWriteEndDate)) "
                        + " AND b.ExchCurrency = 'CNY' "
                        + " AND a.UnderWriteFlag IN ('1','3') "
                        + " AND a.ComCode = e.cciccomcode"
                        + " AND a.ComCode in "
                        + strCenterCodeSQL
                        + " GROUP BY e.circcomcode)"
                        + ") "
                        + " GROUP BY ComCode ";
            }
            /** 机动车辆的主险和附加险 */
            if (strKindCode.equals("ZJBF_SZ")) {
                // This is the Oracle form of the motor main and additional cover query, with the
                // same kind code list and date rules as the DB2 version.
                sqlStatement = " SELECT ComCode,'CNY',SUM(SumPremium) as sumpremium FROM  (( "
                    + "SELECT e.circcomcode AS ComCode,'CNY',SUM(c.Premium * decode(c.Currency,'CNY',1,decode(d.ExchRate,null,1,d.ExchRate)) ) as SumPremium "
                            + "FROM  PrpCmainOrigin a,PrpCitemCar b,PrpCitemKindOrigin c,PrpDExch d,statcomcodemapping e "
                            + " WHERE a.PolicyNo=b.PolicyNo  AND a.PolicyNo=c.PolicyNo  AND "
                            + "((a.UnderWriteEndDate BETWEEN '"
                            + strStartDate
                            + "' AND '"
                            + strEndDate
                            + "' AND a.UnderWriteEndDate >= a.StartDate) "
                            + " OR (a.StartDate BETWEEN '"
                            + strStartDate
                            + "' AND '"
                            + strEndDate
                            + "' AND a.StartDate > a.UnderWriteEndDate)) "
                            + " AND a.ClassCode IN ('05','06') "
                            + " AND a.UnderwriteFlag IN ('1','3') "
                            + " AND c.KindCode In('B','B0','B1','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') "
                            + " and a.BusinessNature NOT IN (" + businessFlag
                            + ") " + " AND d.ExchDate =  "
                            + "    (SELECT max(ExchDate) FROM PrpDExch g  "
                            + "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR  "
                            + "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate))  "
                            + "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency(+))  "
                            + " AND d.BaseCurrency = c.Currency "
                            + " AND d.ExchCurrency = 'CNY' "
                            + " AND a.ComCode = e.cciccomcode"
                            + " AND a.ComCode in "
                            + strCenterCodeSQL
                            + " GROUP BY e.circcomcode"
                            + " ) UNION ALL ("
                            + " SELECT e.circcomcode AS ComCode,'CNY',SUM(c.chgPremium * decode(c.Currency,'CNY',1,decode(d.ExchRate,null,1,d.ExchRate)) ) as SumPremium"
                            + " FROM  PrpPmain a,PrpCitemCar b,PrpPitemKind c,PrpDExch d,statcomcodemapping e ,PrpPhead f"
                            + " WHERE f.EndorseNo=a.EndorseNo "
                            + " AND f.PolicyNo=b.PolicyNo "
                            + " AND f.EndorseNo=c.EndorseNo "
                            + " AND ((f.UnderWriteEndDate BETWEEN '"
                            + strStartDate
                            + "' AND '"
                            + strEndDate
                            + "' AND f.UnderWriteEndDate >= f.ValidDate) "
                            + " OR (f.ValidDate BETWEEN '"
                            + strStartDate
                            + "' AND '"
                            + strEndDate
                            + "' AND f.ValidDate > f.UnderWriteEndDate)) "
                            + " AND a.ClassCode IN ('05','06') "
                            + " AND f.UnderwriteFlag IN ('1','3') "
                            + " AND c.KindCode In('B','B0','B1','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') "
                            + " and a.BusinessNature NOT IN (" + businessFlag
                            + ") " + " AND d.ExchDate =  "
                            + "    (SELECT max(ExchDate) FROM PrpDExch g  "
                            + "     WHERE ((g.ExchDate<f.UnderWriteEndDate AND f.UnderWriteEndDate>=f.ValidDate) OR  "
                            + "            (g.ExchDate<f.ValidDate AND f.ValidDate>f.UnderWriteEndDate))  "
                            + "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency(+))  "
                            + " AND d.BaseCurrency = c.Currency "
                            + " AND d.ExchCurrency = 'CNY' "
                            + " AND f.ComCode = e.cciccomcode"
                            + " AND f.ComCode in "
                            + strCenterCodeSQL
                            + " GROUP BY e.circcomcode)) "
                            + " GROUP BY ComCode ";
            }
            /** 机动车辆的交强险 */
            if (strKindCode.equals("ZJBF_JQX")) {
                // This is the Oracle form of the compulsory motor query. Dates are parsed with
                // to_date using the yyyy-mm-dd mask that matches the sdf output.
                sqlStatement = " SELECT ComCode,'CNY',SUM(SumPremium) as sumpremium FROM ("
                    +"(SELECT scm.circcomcode AS ComCode,'CNY',"
                    +"SUM(cko.Premium * decode(cko.Currency,'CNY',1,decode(dex.ExchRate,null,1,dex.ExchRate)) ) as SumPremium "
                    +"FROM  PrpCmainOrigin cmo,PrpCitemCar cc,PrpCitemKindOrigin cko,PrpDExch dex,statcomcodemapping scm ,PrpCcoins cco "
                    +"WHERE cmo.PolicyNo=cc.PolicyNo  AND cc.PolicyNo =cko.PolicyNo  AND cmo.comcode=scm.cciccomcode "
                    +"AND cmo.policyno=cco.policyno(+) "
                    +"AND ((cmo.UnderWriteEndDate BETWEEN to_date('" + strStartDate +
                        "','yyyy-mm-dd') AND to_date('" + strEndDate +
                        "','yyyy-mm-dd') AND cmo.UnderWriteEndDate >= cmo.StartDate) " +
                        " OR (cmo.StartDate BETWEEN to_date('" + strStartDate +
                        "','yyyy-mm-dd') AND to_date('" + strEndDate +
                        "','yyyy-mm-dd') AND cmo.StartDate >cmo.UnderWriteEndDate)) " +
                        " AND SubStr(cmo.OthFlag,8,1) != 'N' " +
                        " AND cmo.ClassCode IN ('05','06') " +
                        " AND cmo.RiskCode='0507' " +
                        " and cmo.BusinessNature NOT IN (" +businessFlag +") " +
                        " AND cmo.UnderwriteFlag IN ('1','3') " +
                        " AND cmo.UnderWriteEndDate IS NOT NULL " +
                        " AND cko.KindCode ='BZ' " +
                        " AND dex.ExchDate = " +
                        " (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 " +
                        " WHERE ((dex1.ExchDate<cmo.UnderWriteEndDate AND cmo.UnderWriteEndDate>=cmo.StartDate) OR " +
                        " (dex1.ExchDate<cmo.StartDate AND cmo.StartDate>cmo.UnderWriteEndDate)) " +
                        "  AND dex1.ExchCurrency='CNY' AND cko.Currency=dex1.BaseCurrency(+)) " +
                        " AND dex.BaseCurrency =cko.Currency " +
                        " AND dex.ExchCurrency = 'CNY' " +
                        " AND cmo.ComCode = scm.cciccomcode " +
                        " AND cmo.ComCode in "+strCenterCodeSQL+
                        " GROUP BY scm.circcomcode " +
                        " ) " +
                        " UNION ALL " +
                        "(Select scm.circcomcode AS ComCode,'CNY',SUM(pk.chgPremium * " +
                        "decode(pk.Currency,'CNY',1,decode(dex.ExchRate,null,1,dex.ExchRate)) ) as SumPremium" +
                        " FROM  PrpPmain cm,PrpCitemCar cc,PrpPitemKind pk,PrpDExch dex,statcomcodemapping scm ," +
                        "PrpPhead ph,PrpCmainOrigin cmo,prpccoins cco" +
                        " WHERE ph.EndorseNo=cm.EndorseNo " +
                        " AND ph.PolicyNo=cc.PolicyNo " +
                        " AND cmo.PolicyNo=cc.PolicyNo " +
                        " AND cm.policyNo=cmo.PolicyNo " +
                        " AND ph.EndorseNo=pk.EndorseNo " +
                        " AND ph.ComCode = scm.cciccomcode" +
                        " AND cmo.policyno=cco.policyno(+)" +
                        " AND ((ph.UnderWriteEndDate BETWEEN to_date('" + strStartDate +
                        "','yyyy-mm-dd') AND to_date('" + strEndDate +
                        "','yyyy-mm-dd') AND ph.UnderWriteEndDate >= ph.ValidDate)" +
                        " OR (ph.ValidDate BETWEEN to_date('" + strStartDate +
                        "','yyyy-mm-dd') AND to_date('" + strEndDate +
                        "','yyyy-mm-dd') AND ph.ValidDate > ph.UnderWriteEndDate))" +
                        " AND cm.ClassCode IN ('05','06') " +
                        " AND cm.RiskCode='0507' " +
                        " and cmo.BusinessNature NOT IN (" +businessFlag +") " +
                        " AND ph.UnderwriteFlag IN ('1','3') " +
                        " AND ph.UnderWriteEndDate IS NOT NULL" +
                        " AND pk.KindCode ='BZ'" +
                        " AND dex.ExchDate = "+ " (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 " +
                        " WHERE ((dex1.ExchDate<ph.UnderWriteEndDate AND ph.UnderWriteEndDate>=ph.ValidDate) OR "+
                        "  (dex1.ExchDate<ph.ValidDate AND ph.ValidDate>ph.UnderWriteEndDate))" +
                        " AND dex1.ExchCurrency='CNY' AND pk.Currency=dex1.BaseCurrency(+))"+
                        " AND dex.BaseCurrency = pk.Currency " +
                        " AND dex.ExchCurrency = 'CNY' " +
                        " AND cmo.ComCode in "+strCenterCodeSQL
                        +" GROUP BY scm.circcomcode)) "
                        +" GROUP BY ComCode";
            }
        }

        // SQLException and other exceptions leave the method unchanged, through the declared
        // throws clause.
        try {
            // The statement text is used exactly as assembled above. The pool both runs it and
            // supplies the result set.
            ResultSet resultSet = dbpool.query(sqlStatement);

            // Each row overwrites the previous value, so only the last grouped office's sum is
            // returned. Under JDBC, a SQL NULL sum reads as 0.0.
            while (resultSet.next()) {
                strResult = "" + resultSet.getDouble("sumpremium");
            }
            resultSet.close();
        } catch (SQLException se) {
            throw se;
        } catch (Exception e) {
            throw e;
        }
        // The text is passed through Str.chgStrZero before it is returned, including when no row
        // was read.
        return Str.chgStrZero(strResult);
    }

}
