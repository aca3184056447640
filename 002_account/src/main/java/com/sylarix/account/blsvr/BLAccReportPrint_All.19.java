package com.sylarix.account.blsvr;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Builds one summed-amount query per call and returns a single figure. The SQL text depends on
 * strDBType and on strKindCode. Only DB2 gets DB2 syntax; every other value gets Oracle syntax
 * with (+) outer joins and decode.
 */
public class BLAccReportPrint_All {
    /**
     * Must be non-null before getCBJEInfo runs, because it is compared with equals and a null
     * value throws NullPointerException.
     */
    private String strDBType;

    /**
     * 得到保费定义下的保费合计
     *
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     */

    public String getCBJEInfo(DbPool dbpool, String strCenterFlag, String strAccType,
                              String strAccCode, String strYearMonth, String strKindCode, String strType)
            throws SQLException, UserException, Exception {
        // These stay empty when strType is neither BN nor BQ. The queries are then built with
        // BETWEEN '' AND ''.
        String strStartDate = "";
        String strEndDate = "";
        // The pattern yields only digits and dashes, so the date strings can be concatenated into
        // SQL without escaping.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        //累计是一年，当月为一月
        if (strType.equals("BN")) {
            // strYearMonth must begin with six digits in yyyyMM form. A shorter string throws
            // StringIndexOutOfBoundsException and non-digits throw NumberFormatException. This
            // deprecated Date constructor takes the year minus 1900, and BN always starts on the
            // first of January of that year.
            Date startTemp = new Date(Integer.parseInt(strYearMonth.substring(0, 4)) - 1900, 0, 1);
            // The month argument is zero-based, so passing the one-based month gives the first day
            // of the following month. For month 12 it rolls over to January of the next year.
            // Subtracting one day then lands on the requested month's last day, for example the
            // 31st of December.
            Date endTemp = new Date(Integer.parseInt(strYearMonth.substring(0, 4)) - 1900, Integer.parseInt(strYearMonth.substring(4, 6)), 1);
            strStartDate = sdf.format(startTemp);
            //结束日期月份顺加1，天顺减1
            strEndDate = sdf.format(new Date(endTemp.getTime() - 86400000));
        }
        //累计是一个月，当月为一月
        else if (strType.equals("BQ")) {
            // BQ starts on the first day of the requested month. Subtracting 1 converts the
            // one-based month to the constructor's zero-based index, so "06" gives index 5.
            Date startTemp = new Date(Integer.parseInt(strYearMonth.substring(0, 4)) - 1900, Integer.parseInt(strYearMonth.substring(4, 6)) - 1, 1);
            // This uses the same next-month-minus-one-day rule as BN, so February ends on the 28th
            // or 29th without a table of month lengths.
            Date endTemp = new Date(Integer.parseInt(strYearMonth.substring(0, 4)) - 1900, Integer.parseInt(strYearMonth.substring(4, 6)), 1);
            strStartDate = sdf.format(startTemp);
            // 86400000 ms is one day, measured from local midnight. The subtraction assumes that
            // midnight is exactly one day after the previous one.
            strEndDate = sdf.format(new Date(endTemp.getTime() - 86400000));
        }

        // If the query returns no rows, this stays empty and is passed as is to Str.chgStrZero.
        String strResult = "";
        String sqlStatement = "";
        String sqlriskcode = "";

        // Any value other than the exact string "DB2" falls through to the Oracle branch.
        if (strDBType.equals("DB2")) {
            // For kind codes of 6 or more characters, characters 4 and 5 give ClassCode. With 8
            // characters, the last four also filter RiskCode. For example, "ABCD0507" gives class
            // '05' and risk '0507'. Shorter codes other than the named ones leave sqlStatement
            // empty.
            if (strKindCode.length() >= 6) {
                if (strKindCode.length() == 8) {
                    // Quotes are doubled because the value is placed inside a SQL string literal.
                    sqlriskcode = " AND a.RiskCode  in ('" + escapeSqlLiteral(strKindCode.substring(4)) + "')";
                }
                //需要从保单层和批单层数据中统计，使用union all连接
                sqlStatement = " SELECT ComCode,'CNY',SUM(SumAmount) as sumpremium" +
                        " FROM  ((SELECT e.circcomcode AS ComCode,'CNY', " +
                        " Sum(a.Sumamount * decimal( Case f.Currency1 When 'CNY' Then '1' Else  char(coalesce( b.Exchrate,1) ) End,8,4) * " +
                        "decimal( Case a.Coinsflag When '1' Then char((coalesce( c.Coinsrate,100) ) / 100) Else '1' End,8,4)) As Sumamount " +
                        /**
                         ---如果coinsflag=1,且prpccoins能关联到记录(根据policyno及coinstype)，
                         那么 折合系数 = (coinsrate)，涉及二个字段：coinsrate,coinstype

                         ---如果coinsflag=0,或者coinsflag=1但prpccoins中无对应数据，那么分保率=1
                         **/
                        " FROM  PrpCmainOrigin a left outer join PrpCcoins c on a.PolicyNo = c.PolicyNo ,PrpCmain d,statcomcodemapping e ,prpcfeeorigin f" +
                        " left outer join  PrpDExch b on f.Currency1=b.BaseCurrency " +
                        " WHERE    a.PolicyNo=d.PolicyNo " +
                        " AND a.PolicyNo=f.PolicyNo " +
                        " AND a.ClassCode ='" + escapeSqlLiteral(strKindCode.substring(4, 6)) + "'" + sqlriskcode +
                        " AND (c.CoinsType = '1' or c.CoinsType IS NULL) " +
                        " and a.UnderWriteFlag IN ('1','3') " +
                        " and a.UnderWriteEndDate IS NOT NULL AND SubStr(a.OthFlag,7,1) != 'N' " +
                " AND ((a.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.UnderWriteEndDate >= a.StartDate) " +
                " OR (a.StartDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.StartDate > a.UnderWriteEndDate)) " +
                        //默认的保单表没有转换汇率，所以需要从汇率表中获取汇率
                        " AND b.ExchDate = " +
                        "    (SELECT max(ExchDate) FROM PrpDExch g " +
                        "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR " +
                        "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate)) " +
                        "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency) " +

                        " AND b.ExchCurrency = 'CNY' " +
                        " AND a.comcode = e.cciccomcode" +
                        " GROUP BY e.circcomcode ) " +

                "UNION ALL " +
                        " (Select e.Circcomcode As Comcode,'CNY',Sum(c.Chgamount * " +
                        " decimal(Case f.Currency1 When 'CNY' Then  '1' Else( char(coalesce( b.Exchrate,1))  ) End,8,4) * " +
                        "decimal( Case c.Coinsflag  When '1' Then  char((coalesce( d.Coinsrate,100) ) / 100) Else '1' End,8,4)) As Sumamount " +

                        /**
                         ---如果coinsflag=1,且prpccoins能关联到记录(根据policyno及coinstype),
                         那么 折合系数 = (coinsrate)，涉及二个字段：coinsrate,coinstype

                         ---如果coinsflag=0,或者coinsflag=1但prpccoins中无对应数据，那么分保率=1
                         **/
                        //默认的保单表没有转换汇率，所以需要从汇率表中获取汇率
                        " FROM  PrpPhead a left outer join PrpCcoins d on a.PolicyNo=d.Policyno, PrpPmain c,statcomcodemapping e ,PrpDExch b right outer join prppfee f on f.Currency1= b.BaseCurrency" +
                        " WHERE a.EndorseNo = c.EndorseNo " +
                        " and a.EndorseNo = f.EndorseNo " +
                        " AND c.ClassCode ='" + escapeSqlLiteral(strKindCode.substring(4, 6)) + "'" + sqlriskcode +
                        " AND b.ExchDate = " +
                        "    (SELECT max(ExchDate) FROM PrpDExch g " +
                        "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.ValidDate) OR " +
                        "            (g.ExchDate<a.ValidDate AND a.ValidDate>a.UnderWriteEndDate)) " +
                        "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency) " +

                        " and (d.CoinsType = '1' or d.CoinsType is null) " +
                " and ((a.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.UnderWriteEndDate >= a.ValidDate) " +
                " OR (a.ValidDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.ValidDate > a.UnderWriteEndDate)) " +
                        " AND b.ExchCurrency = 'CNY' " +
                        " AND a.EndorType != 'DW2' " +
                        " and a.UnderWriteFlag in ('1','3') AND SubStr(c.OthFlag,7,1) != 'N'" +
                        " AND a.comcode = e.cciccomcode" +
                        " GROUP BY e.circcomcode)) TTT" +

                        " GROUP BY ComCode";
            }
            // "CBJE_SZ" is 7 characters long, so the length branch above has already built a
            // statement with class "_S". This assignment replaces it, which is why these
            // exact-name checks must stay after the length check.
            if (strKindCode.equals("CBJE_SZ")) {
                sqlStatement = " SELECT ComCode,'CNY',SUM(SumAmount) as sumpremium" +
                        " FROM  (( SELECT e.circcomcode AS ComCode,'CNY',SUM(c.Amount * " +
                        //需要从保单层和批单层数据中统计所以加“批改加减对费用标的的影响折标保额”
                        " decimal(case c.Currency when 'CNY' then '1' else  char(COALESCE(d.ExchRate,1)) end ,8,4)) as SumAmount" +
                        " FROM  PrpCmainOrigin a,PrpCitemCar b,PrpCitemKindOrigin c,PrpDExch d,statcomcodemapping e " +
                        " WHERE a.PolicyNo=b.PolicyNo " +
                        " AND a.PolicyNo=c.PolicyNo " +
                        " AND ((a.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.UnderWriteEndDate >= a.StartDate) " +
                        " OR (a.StartDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.StartDate > a.UnderWriteEndDate)) " +
                        " AND a.ClassCode IN ('05','06') " +
                        //不管是不是自愿全单个案
                        " AND a.UnderwriteFlag IN ('1','3') " +

                        " AND c.KindCode in ('B','B0','B1','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4')" +
                        " AND SubStr(c.CalculateFlag,1,1) ='Y' " +

                        " AND d.ExchDate =  " +
                        "    (SELECT max(ExchDate) FROM PrpDExch g  " +
                        "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR  " +
                        "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate))  " +
                        "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency)  " +
                        " AND d.BaseCurrency = c.Currency " +
                        " AND d.ExchCurrency = 'CNY' ";
                // Each policy row is mapped to its reporting company code through
                // statcomcodemapping before grouping. Rows with no mapping drop out of the inner
                // join.
                sqlStatement = sqlStatement +
                        " AND a.ComCode = e.cciccomcode" +
                        " GROUP BY e.circcomcode";
                // UNION ALL keeps identical rows from both halves. This lets the policy amount and
                // the endorsement change amount for the same company both reach the outer SUM.
                sqlStatement = sqlStatement +
                        " ) UNION ALL (";
                // This half sums endorsement change amounts (chgAmount), so endorsements that
                // reduce cover subtract from the total.
                sqlStatement = sqlStatement +
                        " SELECT e.circcomcode AS ComCode,'CNY',SUM(c.chgAmount * " +
                        "decimal(case c.Currency when 'CNY' then '1' else " +
                        "char(COALESCE(d.ExchRate,1)) end ,8,4) ) as SumAmount" +
                        //获取批改加减对费用标的的影响折标保额
                        " FROM  PrpPmain a,PrpCitemCar b,PrpPitemKind c,PrpDExch d,statcomcodemapping e ,PrpPhead f" +
                        " WHERE f.EndorseNo=a.EndorseNo " +
                        " AND f.PolicyNo=b.PolicyNo " +
                        " AND f.EndorseNo=c.EndorseNo " +
                        " AND ((f.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND f.UnderWriteEndDate >= f.ValidDate) " +
                        " OR (f.ValidDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND f.ValidDate > f.UnderWriteEndDate)) " +
                        " AND a.ClassCode IN ('05','06') " +
                        //不管是不是自愿全单个案
                        " AND f.UnderwriteFlag IN ('1','3') " +

                        " AND c.KindCode in ('B','B0','B1','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') " +
                        " AND SubStr(c.CalculateFlag,1,1) ='Y' " +

                        " AND d.ExchDate =  " +
                        "    (SELECT max(ExchDate) FROM PrpDExch g  " +
                        "     WHERE ((g.ExchDate<f.UnderWriteEndDate AND f.UnderWriteEndDate>=f.ValidDate) OR  " +
                        "            (g.ExchDate<f.ValidDate AND f.ValidDate>f.UnderWriteEndDate))  " +
                        "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency)  " +
                        " AND d.BaseCurrency = c.Currency " +
                        " AND d.ExchCurrency = 'CNY' ";
                // The outer query re-groups by ComCode, because each half produces its own row per
                // company.
                sqlStatement = sqlStatement +
                        " AND f.ComCode = e.cciccomcode" +
                        " GROUP BY e.circcomcode)) TTT";
                sqlStatement = sqlStatement +
                        " GROUP BY ComCode ";
            }
            // "CBJE_JQX" is 8 characters long, so the length branch also ran and set RiskCode to
            // "JQX". This block overwrites that statement and fixes RiskCode at '0507'.
            if (strKindCode.equals("CBJE_JQX")) {
                //需要从保单层和批单层数据中统计所以加“批改加减对费用标的的影响折标保额”
                sqlStatement = " SELECT ComCode,'CNY',SUM(SumAmount) as sumpremium" +
                        " FROM  ((SELECT scm.circcomcode AS ComCode,'CNY'," +
                        " SUM(cmo.SumAmount * decimal(case cmo.Currency when 'CNY' then '1' else char(COALESCE(dex.ExchRate,1)) end,8,4 ) " +
                        " * decimal(case cmo.CoinsFlag when '1' then char(COALESCE(cco.CoinsRate,100)/100) else '1' end,8,4) ) AS SumAmount " +

                        " FROM PrpCmainOrigin cmo left outer join PrpCcoins cco on cmo.PolicyNo = cco.PolicyNo,PrpCitemCar cc,PrpDExch dex,statcomcodemapping scm  " +
                        " WHERE cmo.PolicyNo=cc.PolicyNo  " +
                        " AND((cmo.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND cmo.UnderWriteEndDate >= cmo.StartDate) OR " +
                        "    (cmo.StartDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND cmo.StartDate > cmo.UnderWriteEndDate)) " +

                        " AND cmo.ClassCode IN ('05','06') " +
                        " AND cmo.RiskCode = '0507' " +
                        " AND (cco.CoinsType = '1' OR cco.CoinsType IS NULL)" +
                        //不管是不是自愿全单个案
                        " AND cmo.UnderwriteFlag IN ('1','3') " +

                        //默认的保单表没有转换汇率，所以需要从汇率表中获取汇率
                        " AND dex.ExchDate = (SELECT max(ExchDate) FROM PrpDExch g " +
                        " WHERE ((g.ExchDate<cmo.UnderWriteEndDate AND cmo.UnderWriteEndDate>=cmo.StartDate) OR " +
                        " (g.ExchDate<cmo.StartDate AND cmo.StartDate>cmo.UnderWriteEndDate)) " +
                        " AND g.ExchCurrency='CNY' AND cmo.Currency=g.BaseCurrency) " +
                        " AND dex.BaseCurrency = cmo.Currency AND dex.ExchCurrency = 'CNY' " +

                        " AND cmo.ComCode = scm.cciccomcode " +
                        " GROUP BY scm.circcomcode) " +
                        " UNION ALL ";

                // The endorsement half takes the coinsurance row through PrpPhead.PolicyNo,
                // because PrpPmain is joined only by EndorseNo.
                sqlStatement = sqlStatement +
                        " (SELECT scm.circcomcode AS ComCode,'CNY'," +
                                " SUM(pm.ChgAmount * " +
                                "decimal(case pm.Currency when 'CNY' then '1' else " +
                                "char(COALESCE(dex.ExchRate,1))" +
                                " end ,8,4) * " +
                                " decimal(case pm.CoinsFlag when '1' then " +
                                "char(COALESCE(cco.CoinsRate,100)/100) else '1' end,8,4) ) AS SumAmount " +
                                //获取批改加减对费用标的的影响折标保额
                                " FROM PrpPmain pm,PrpCitemCar cc,PrpDExch dex,statcomcodemapping scm ,PrpPhead ph left outer join PrpCcoins cco on ph.PolicyNo = cco.PolicyNo " +
                                " WHERE ph.PolicyNo=cc.PolicyNo AND ph.EndorseNo = pm.EndorseNo " +
                                " AND ((ph.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND ph.UnderWriteEndDate >= ph.ValidDate) OR " +
                                "     (ph.ValidDate BETWEEN '" + strStartDate + "'AND '" + strEndDate + "' AND ph.ValidDate > ph.UnderWriteEndDate)) " +
                                " AND pm.ClassCode IN ('05','06') " +
                                " AND pm.RiskCode = '0507' " +
                                " AND (cco.CoinsType = '1' OR cco.CoinsType IS NULL) " +
                                //不管是不是自愿全单个案
                                " AND ph.UnderwriteFlag IN ('1','3') " +

                                //默认的保单表没有转换汇率，所以需要从汇率表中获取汇率
                                " AND dex.ExchDate = (SELECT max(ExchDate) FROM PrpDExch g " +
                                " WHERE ((g.ExchDate<ph.UnderWriteEndDate AND ph.UnderWriteEndDate>=ph.ValidDate) " +
                                " OR (g.ExchDate<ph.ValidDate AND ph.ValidDate>ph.UnderWriteEndDate)) " +
                                " AND g.ExchCurrency='CNY' AND pm.Currency=g.BaseCurrency) " +
                                " AND dex.BaseCurrency = pm.Currency AND dex.ExchCurrency = 'CNY' " +

                                " AND ph.ComCode = scm.cciccomcode ";
                // The derived table must close both the inner parenthesis and the outer one before
                // the final GROUP BY.
                sqlStatement = sqlStatement +
                        " GROUP BY scm.circcomcode)) TTT";
                sqlStatement = sqlStatement +
                        " GROUP BY ComCode ";
            }
        } else { //默认认为Oracle数据库
            // The Oracle form mirrors the DB2 branch. decode replaces Case, and (+) marks the
            // optional side of an outer join.
            if (strKindCode.length() >= 6) {
                if (strKindCode.length() == 8) {
                    // This is the same 8-character rule as the DB2 branch: RiskCode is everything
                    // from index 4 on.
                    sqlriskcode = " AND a.RiskCode  in ('" + escapeSqlLiteral(strKindCode.substring(4)) + "')";
                }
                //需要从保单层和批单层数据中统计，使用union all连接
                sqlStatement = " SELECT ComCode,'CNY',SUM(SumAmount) as sumpremium" +
                        " FROM  ((SELECT e.circcomcode AS ComCode,'CNY', " +
                        " SUM(a.sumAmount * decode(f.Currency1,'CNY',1,decode(b.ExchRate,null,1,b.ExchRate)) * decode(a.CoinsFlag,1,decode(c.CoinsRate,null,100,c.CoinsRate)/100,1)) AS  SumAmount " +
                        " FROM  PrpCmainOrigin a, PrpDExch b,PrpCcoins c,PrpCmain d,statcomcodemapping e ,prpcfeeorigin f WHERE a.PolicyNo = c.PolicyNo(+) " +
                        " AND a.PolicyNo=d.PolicyNo " +
                        " AND a.PolicyNo=f.PolicyNo " +
                        " AND a.ClassCode ='" + escapeSqlLiteral(strKindCode.substring(4, 6)) + "'" + sqlriskcode +
                        " AND f.Currency1=b.BaseCurrency(+) " +
                        /**
                         ---如果coinsflag=1,且prpccoins能关联到记录(根据policyno及coinstype)，
                         那么 折合系数 = (coinsrate)，涉及二个字段：coinsrate,coinstype

                         ---如果coinsflag=0,或者coinsflag=1但prpccoins中无对应数据，那么分保率=1
                         **/
                        " AND (c.CoinsType = '1' or c.CoinsType IS NULL) " +
                        " and a.UnderWriteFlag IN ('1','3') " +
                        " and a.UnderWriteEndDate IS NOT NULL AND SubStr(a.OthFlag,7,1) != 'N' " +
                " AND ((a.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.UnderWriteEndDate >= a.StartDate) " +
                " OR (a.StartDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.StartDate > a.UnderWriteEndDate)) " +
                        //默认的保单表没有转换汇率，所以需要从汇率表中获取汇率
                        " AND b.ExchDate = " +
                        "    (SELECT max(ExchDate) FROM PrpDExch g " +
                        "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR " +
                        "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate)) " +
                        "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency(+)) " +
                        " AND b.ExchCurrency = 'CNY' " +
                        " AND a.comcode = e.cciccomcode" +
                        " GROUP BY e.circcomcode ) " +

                "UNION ALL " +
                        " (SELECT e.circcomcode AS ComCode,'CNY',SUM(c.ChgAmount * decode(f.Currency1,'CNY',1,decode(b.ExchRate,null,1,b.ExchRate)) * decode(c.CoinsFlag,1,decode(d.CoinsRate,null,100,d.CoinsRate)/100,1)) AS SumAmount " +
                        //默认的保单表没有转换汇率，所以需要从汇率表中获取汇率
                        " FROM  PrpPhead a, PrpPmain c,PrpDExch b,PrpCcoins d,statcomcodemapping e ,prppfee f" +
                        " WHERE a.EndorseNo = c.EndorseNo " +
                        " and a.PolicyNo = d.PolicyNo(+) " +
                        " and a.EndorseNo = f.EndorseNo " +
                        " AND c.ClassCode ='" + escapeSqlLiteral(strKindCode.substring(4, 6)) + "'" + sqlriskcode +
                        " AND b.ExchDate = " +
                        "    (SELECT max(ExchDate) FROM PrpDExch g " +
                        "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.ValidDate) OR " +
                        "            (g.ExchDate<a.ValidDate AND a.ValidDate>a.UnderWriteEndDate)) " +
                        "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency(+)) " +
                        " AND f.Currency1= b.BaseCurrency(+) " +
                        " and (d.CoinsType = '1' or d.CoinsType is null) " +
               " and ((a.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.UnderWriteEndDate >= a.ValidDate) " +
               " OR (a.ValidDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.ValidDate > a.UnderWriteEndDate)) " +
                        " AND b.ExchCurrency = 'CNY' " +
                        " AND a.EndorType != 'DW2' " +
                        " and a.UnderWriteFlag in ('1','3') AND SubStr(c.OthFlag,7,1) != 'N'" +
                        " AND a.comcode = e.cciccomcode" +
                        " GROUP BY e.circcomcode)) " +
                        " GROUP BY ComCode";
            }
            // This overrides the statement built by the length branch, for the same reason as in
            // the DB2 branch.
            if (strKindCode.equals("CBJE_SZ")) {
                sqlStatement = " SELECT ComCode,'CNY',SUM(SumAmount) as sumpremium" +
                        " FROM  (( SELECT e.circcomcode AS ComCode,'CNY',SUM(c.Amount * decode(c.Currency,'CNY',1,decode(d.ExchRate,null,1,d.ExchRate)) ) as SumAmount" +
                        " FROM  PrpCmainOrigin a,PrpCitemCar b,PrpCitemKindOrigin c,PrpDExch d,statcomcodemapping e " +
                        " WHERE a.PolicyNo=b.PolicyNo " +
                        " AND a.PolicyNo=c.PolicyNo " +
                        " AND ((a.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.UnderWriteEndDate >= a.StartDate) " +
                        " OR (a.StartDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.StartDate > a.UnderWriteEndDate)) " +
                        " AND a.ClassCode IN ('05','06') " +
                        //不管是不是自愿全单个案
                        " AND a.UnderwriteFlag IN ('1','3') " +

                        " AND c.KindCode in ('B','B0','B1','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4')" +
                        " AND SubStr(c.CalculateFlag,0,1) ='Y' " +
                        " AND d.ExchDate =  " +
                                "    (SELECT max(ExchDate) FROM PrpDExch g  " +
                                "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR  " +
                                "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate))  " +
                                "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency(+))  " +

                        " AND d.BaseCurrency = c.Currency " +
                        " AND d.ExchCurrency = 'CNY' ";
                // Company mapping and grouping are appended separately so the two halves keep the
                // same tail shape.
                sqlStatement = sqlStatement +
                        " AND a.ComCode = e.cciccomcode" +
                        " GROUP BY e.circcomcode";
                // This closes the policy-level subquery and opens the endorsement-level one.
                sqlStatement = sqlStatement +
                        " ) UNION ALL (";
                // Oracle treats the start position 0 in SubStr as 1, so CalculateFlag is tested on
                // its first character, as in the DB2 branch's SubStr(...,1,1).
                sqlStatement = sqlStatement +
                        " SELECT e.circcomcode AS ComCode,'CNY',SUM(c.chgAmount * decode(c.Currency,'CNY',1,decode(d.ExchRate,null,1,d.ExchRate)) ) as SumAmount" +
                        //获取批改加减对费用标的的影响折标保额
                        " FROM  PrpPmain a,PrpCitemCar b,PrpPitemKind c,PrpDExch d,statcomcodemapping e ,PrpPhead f" +
                        " WHERE f.EndorseNo=a.EndorseNo " +
                        " AND f.PolicyNo=b.PolicyNo " +
                        " AND f.EndorseNo=c.EndorseNo " +
                        " AND ((f.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND f.UnderWriteEndDate >= f.ValidDate) " +
                        " OR (f.ValidDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND f.ValidDate > f.UnderWriteEndDate)) " +
                        " AND a.ClassCode IN ('05','06') " +
                        //不管是不是自愿全单个案
                        " AND f.UnderwriteFlag IN ('1','3') " +

                        " AND c.KindCode in ('B','B0','B1','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') " +
                        " AND SubStr(c.CalculateFlag,0,1) ='Y' " +

                        " AND d.ExchDate =  " +
                                "    (SELECT max(ExchDate) FROM PrpDExch g  " +
                                "     WHERE ((g.ExchDate<f.UnderWriteEndDate AND f.UnderWriteEndDate>=f.ValidDate) OR  " +
                                "            (g.ExchDate<f.ValidDate AND f.ValidDate>f.UnderWriteEndDate))  " +
                                "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency(+))  " +
                        " AND d.BaseCurrency = c.Currency " +
                        " AND d.ExchCurrency = 'CNY' ";
                // Oracle accepts the unaliased derived table here, while the DB2 form names it
                // TTT.
                sqlStatement = sqlStatement +
                        " AND f.ComCode = e.cciccomcode" +
                        " GROUP BY e.circcomcode)) ";
                sqlStatement = sqlStatement +
                        " GROUP BY ComCode ";
            }
            // This overrides the length-branch statement. RiskCode is fixed at '0507' for both
            // halves.
            if (strKindCode.equals("CBJE_JQX")) {
                sqlStatement = " SELECT ComCode,'CNY',SUM(SumAmount) as sumpremium FROM ((" +
                        "SELECT scm.circcomcode AS ComCode,'CNY',SUM(cmo.SumAmount * decode(cmo.Currency,'CNY',1,decode(dex.ExchRate,null,1,dex.ExchRate)) * decode(cmo.CoinsFlag,1,decode(cco.CoinsRate,null,100,cco.CoinsRate)/100,1) ) AS SumAmount ";
                //需要从保单层和批单层数据中统计所以加“批改加减对费用标的的影响折标保额”
                sqlStatement = sqlStatement + " FROM PrpCmainOrigin cmo,PrpCitemCar cc,PrpDExch dex,statcomcodemapping scm ,PrpCcoins cco " +
                        " WHERE cmo.PolicyNo=cc.PolicyNo AND cmo.PolicyNo = cco.PolicyNo(+) " +
                        " AND((cmo.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND cmo.UnderWriteEndDate >= cmo.StartDate) OR " +
                        "    (cmo.StartDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND cmo.StartDate > cmo.UnderWriteEndDate)) " +
                        " AND cmo.ClassCode IN ('05','06') " +
                        " AND cmo.RiskCode = '0507' " +
                        " AND (cco.CoinsType = '1' OR cco.CoinsType IS NULL)" +
                        //不管是不是自愿全单个案
                        " AND cmo.UnderwriteFlag IN ('1','3') " +

                        //默认的保单表没有转换汇率，所以需要从汇率表中获取汇率
                        " AND dex.ExchDate = (SELECT max(ExchDate) FROM PrpDExch g " +
                        " WHERE ((g.ExchDate<cmo.UnderWriteEndDate AND cmo.UnderWriteEndDate>=cmo.StartDate) OR " +
                        " (g.ExchDate<cmo.StartDate AND cmo.StartDate>cmo.UnderWriteEndDate)) " +
                        " AND g.ExchCurrency='CNY' AND cmo.Currency=g.BaseCurrency(+)) " +
                        " AND dex.BaseCurrency = cmo.Currency AND dex.ExchCurrency = 'CNY' " +

                        " AND cmo.ComCode = scm.cciccomcode " +
                        " GROUP BY scm.circcomcode) " +
                        " UNION ALL ";

                // The factor is the exchange rate times the coinsurance share. CNY amounts use
                // rate 1, and a missing rate also counts as 1. With CoinsFlag 1 and CoinsRate 40,
                // the amount is scaled by 0.4. A missing CoinsRate defaults to 100, which gives 1.
                sqlStatement = sqlStatement +
                        " (SELECT scm.circcomcode AS ComCode,'CNY'," +
" SUM(pm.ChgAmount * " +
"decode(pm.Currency,'CNY'," +
"1," +
"decode(dex.ExchRate" +
",null," +
"1," +
"dex.ExchRate" +
")" +
")" +
" *  decode(pm.CoinsFlag,1,decode(cco.CoinsRate,null,100,cco.CoinsRate)/100,1)" +
//获取批改加减对费用标的的影响折标保额
" ) AS SumAmount " +
                        " FROM PrpPmain pm,PrpCitemCar cc,PrpDExch dex,statcomcodemapping scm ,PrpCcoins cco,PrpPhead ph " +
                        " WHERE ph.PolicyNo=cc.PolicyNo AND ph.EndorseNo = pm.EndorseNo  AND ph.PolicyNo = cco.PolicyNo(+) " +
                        " AND ((ph.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND ph.UnderWriteEndDate >= ph.ValidDate) OR " +
                        "     (ph.ValidDate BETWEEN '" + strStartDate + "'AND '" + strEndDate + "' AND ph.ValidDate > ph.UnderWriteEndDate)) " +
                        " AND pm.ClassCode IN ('05','06') " +
                        " AND pm.RiskCode = '0507' " +
                        " AND (cco.CoinsType = '1' OR cco.CoinsType IS NULL) " +
                        //不管是不是自愿全单个案
                        " AND ph.UnderwriteFlag IN ('1','3') " +

                        //默认的保单表没有转换汇率，所以需要从汇率表中获取汇率
                        " AND dex.ExchDate = (SELECT max(ExchDate) FROM PrpDExch g " +
                        " WHERE ((g.ExchDate<ph.UnderWriteEndDate AND ph.UnderWriteEndDate>=ph.ValidDate) " +
                        " OR (g.ExchDate<ph.ValidDate AND ph.ValidDate>ph.UnderWriteEndDate)) " +
                        " AND g.ExchCurrency='CNY' AND pm.Currency=g.BaseCurrency(+)) " +
                        " AND dex.BaseCurrency = pm.Currency AND dex.ExchCurrency = 'CNY' " +

                        " AND ph.ComCode = scm.cciccomcode ";
                // This closes the endorsement subquery and the union before the outer regrouping.
                sqlStatement = sqlStatement +
                        " GROUP BY scm.circcomcode)) ";
                sqlStatement = sqlStatement +
                        " GROUP BY ComCode ";
            }
        }
        // Only the exchange rate dated strictly before the effective date is used. The effective
        // date is UnderWriteEndDate when that is not earlier than the start or valid date;
        // otherwise it is that start or valid date. The same rule decides which of the two BETWEEN
        // tests places a row in the period.
        try {
            // An empty sqlStatement is still sent to the database here.
            ResultSet resultSet = dbpool.query(sqlStatement);
            // The query groups by ComCode and can return several rows. Each pass overwrites
            // strResult, so only the last row's sum is returned.
            while (resultSet.next()) {
                // getDouble returns 0 for a SQL NULL sum, so such a row yields "0.0" rather than
                // an empty string.
                strResult = "" + resultSet.getDouble("sumpremium");
            }
            // The result set is closed only when iteration finishes without an exception.
            resultSet.close();
        }
        catch (SQLException se) {
            // SQLException is rethrown unchanged so callers can still catch it by type.
            throw se;
        }
        catch (Exception e) {
            throw e;
        }
        // The empty-string case from a row-less result goes through Str.chgStrZero like any other
        // value.
        return Str.chgStrZero(strResult);
    }

    /**
     * Doubles single quotes so a value can sit inside a '...' literal. Null passes through as
     * null, which concatenation then writes as the text "null".
     */
    private static String escapeSqlLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }
}
