package com.sylarix.account.blsvr;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Builds the SQL for the operating-performance evaluation report figures and runs the query
 * selected by an expression code from 7001 to 7024. Each code yields one scalar, returned as text.
 */
public class BLAccReportCreate {
    private static final Log logger = LogFactory.getLog(BLAccReportCreate.class);

	/**
	 * Returns the first column of the first row of the selected query, or "" if the query fails or
	 * returns no row. Returns null if that column is SQL NULL. A failure in building or running
	 * the query never reaches the caller. It is printed and swallowed. Only the date helpers
	 * called before the try block can throw out of this method.
	 */
	public String getJYXYDate(DbPool dbpool,String expression,String yearmonth) throws Exception {
		String strDate = "";
		// All later dates are derived from this string by position, so it must be in yyyy-MM-dd
		// form. It is embedded as an SQL date literal. For example, "2009-06-30" gives firstDate
		// "2009-06-01", firstMonth "200901" and firstYearDate "2009-01-01".
		String date = getMonthLastDate(yearmonth,0);
		// The first 8 characters are "yyyy-MM-". Appending "01" gives the first day of the same
		// month, for example "2009-06-30" becomes "2009-06-01".
		String firstDate = date.substring(0, 8) + "01";
		// This is the year plus "01", a yyyyMM month key compared against paymentmonth as text.
		// For example, "2009-06-30" becomes "200901", so month ranges run from January of the
		// report year.
		String firstMonth = date.substring(0, 4) + "01";
		// This is the first day of the report's year, for example "2009-01-01", used as the lower
		// bound of year-to-date ranges.
		String firstYearDate = date.substring(0, 4) + "-01-01";
		// The arguments differ from the other getPreMonth calls. The results feed strOldDate, the
		// comparison-period cut-off in the JN/QN ratio queries, and the extra 6031 balance row in
		// 7008.
		String strOldYearMonth = getPreMonth(yearmonth, -1, 0);
		// This month key is also turned into a month-end date below. Query 7014 uses both forms,
		// so they must refer to the same month.
		String strLastYearMonth = getPreMonth(yearmonth, -1, 13);
		String strLastYearMonthDate = getMonthLastDate(strLastYearMonth,0);
		// Only query 7022 uses this month key, for its 2603 balances.
		String strPreYearMonth=getPreMonth(yearmonth,0,-1);
		// This is the month-end date of strOldYearMonth. It replaces date in the QN half of
		// queries 7002, 7004 and 7006, so the same age bucket is measured at a second cut-off.
		String strOldDate = getMonthLastDate(strOldYearMonth,0);
		// Quotes are doubled only after every substring and derivation step. Escaping earlier
		// would shift the character positions those steps rely on. Every value concatenated into
		// the SQL below must pass through escapeLiteral, because all of them are placed inside
		// single-quoted literals.
		date = escapeLiteral(date);
		firstDate = escapeLiteral(firstDate);
		firstMonth = escapeLiteral(firstMonth);
		firstYearDate = escapeLiteral(firstYearDate);
		strOldYearMonth = escapeLiteral(strOldYearMonth);
		strLastYearMonth = escapeLiteral(strLastYearMonth);
		strLastYearMonthDate = escapeLiteral(strLastYearMonthDate);
		strPreYearMonth = escapeLiteral(strPreYearMonth);
		strOldDate = escapeLiteral(strOldDate);
		// yearmonth is escaped last because getMonthLastDate and getPreMonth above must see the
		// raw value.
		yearmonth = escapeLiteral(yearmonth);
		String strSql = "";
		// Every query buffer is filled on every call, whichever expression is requested. Only one
		// of them is executed.
		StringBuffer strBufferSql7001 = new StringBuffer(1000);
		StringBuffer strBufferSql7002 = new StringBuffer(1000);
		StringBuffer strBufferSql7003 = new StringBuffer(1000);
		StringBuffer strBufferSql7004 = new StringBuffer(1000);
		StringBuffer strBufferSql7005 = new StringBuffer(1000);
		StringBuffer strBufferSql7006 = new StringBuffer(1000);
		StringBuffer strBufferSql7007 = new StringBuffer(1000);
		StringBuffer strBufferSql7008 = new StringBuffer(1000);
		StringBuffer strBufferSql7009 = new StringBuffer(1000);
		StringBuffer strBufferSql7010 = new StringBuffer(1000);
		StringBuffer strBufferSql7011 = new StringBuffer(1000);
		StringBuffer strBufferSql7012 = new StringBuffer(1000);
		StringBuffer strBufferSql7013 = new StringBuffer(1000);
		StringBuffer strBufferSql7014 = new StringBuffer(1000);
		StringBuffer strBufferSql7015 = new StringBuffer(1000);
		StringBuffer strBufferSql7016 = new StringBuffer(1000);
		StringBuffer strBufferSql7017 = new StringBuffer(1000);
		StringBuffer strBufferSql7018 = new StringBuffer(1000);
		StringBuffer strBufferSql7019 = new StringBuffer(1000);
		StringBuffer strBufferSql7020 = new StringBuffer(1000);
		StringBuffer strBufferSql7021 = new StringBuffer(1000);
		StringBuffer strBufferSql7022 = new StringBuffer(1000);
		StringBuffer strBufferSql7023 = new StringBuffer(1000);
		StringBuffer strBufferSql7024 = new StringBuffer(1000);
		
		// Query 7001 sums the amount still receivable as of date, for plan-fee rows aged 90 days
		// or less. Risk YAB0 counts the full planfee. Other risks count planfee less the amount
		// already settled by date.
		strBufferSql7001.append(" select SUM(decode(a.riskcode,'YAB0',a.planfee,             ");
		// realpayreffee includes settlements made after date. Adding back b.payreffee, the
		// settlements dated after date, restates the paid amount as of date. nvl treats plan rows
		// with no later settlement as 0.
		strBufferSql7001.append("  (a.planfee -(a.realpayreffee - nvl(b.payreffee, 0))))) as yingshou ");
		strBufferSql7001.append("                  from prpjplanfee a,                                             ");
		strBufferSql7001.append("                       prpcmain    cm,                                            ");
		strBufferSql7001.append("                       (select rf.certino,                                        ");
		strBufferSql7001.append("                               rf.certitype,                                      ");
		strBufferSql7001.append("                               rf.payrefreason,                                   ");
		strBufferSql7001.append("                               sum(rf.payreffee) as payreffee                     ");
		strBufferSql7001.append("                          from prpjpayrefrec rf                                   ");
		// The filter is strictly after date, so settlements on date itself stay counted as paid.
		strBufferSql7001.append("                         where rf.payrefdate > date '" + date + "'                    ");
		strBufferSql7001.append("                         group by rf.certino, rf.certitype, rf.payrefreason) b    ");
		strBufferSql7001.append("                 where a.policyno = cm.policyno                                   ");
		strBufferSql7001.append("                   and a.certitype in ('P', 'E')                                  ");
		// These (+) outer joins keep plan rows that have no later settlement. Changing them to
		// inner joins would drop those rows from the sum.
		strBufferSql7001.append("                   and a.certino = b.certino(+)                                   ");
		strBufferSql7001.append("                   and a.certitype = b.certitype(+)                               ");
		strBufferSql7001.append("                   and a.payrefreason = b.payrefreason(+)                         ");
		strBufferSql7001.append("                   and a.payrefreason in                                          ");
		strBufferSql7001.append("                       ('R10', 'R20', 'R30', 'P10', 'P30', 'P40', 'RS3', 'RS4',   ");
		strBufferSql7001.append("                        'RS5', 'RS6', 'PS3', 'PS4', 'PS5', 'PS6')                 ");
		// The effective date is startdate, or validdate for certitype 'E', when it falls after
		// underwritedate. Otherwise it is underwritedate. That effective date must lie between the
		// fixed start 2008-01-01 and date.
		strBufferSql7001.append("                   and ((a.certitype = 'P' and                                    ");
		strBufferSql7001.append("                       (a.startdate > a.underwritedate and                        ");
		strBufferSql7001.append("                       a.startdate between date '2008-01-01' and date             ");
		strBufferSql7001.append("                        '" + date + "' or (a.startdate <= a.underwritedate and        ");
		strBufferSql7001.append("                        a.underwritedate between date                             ");
		strBufferSql7001.append("                         '2008-01-01' and date '" + date + "'))) or                   ");
		strBufferSql7001.append("                       ((a.certitype = 'E' and                                    ");
		strBufferSql7001.append("                       (a.validdate > a.underwritedate and                        ");
		strBufferSql7001.append("                       a.validdate between date '2008-01-01' and date             ");
		strBufferSql7001.append("                        '" + date + "' or (a.validdate <= a.underwritedate and        ");
		strBufferSql7001.append("                        a.underwritedate between date                             ");
		strBufferSql7001.append("                         '2008-01-01' and date '" + date + "')))))                    ");
		// This is the age bucket. Days from the effective start to date must be at most 90. Oracle
		// date subtraction gives days. Queries 7004 and 7005 use the 90 to 365 and over-365
		// buckets.
		strBufferSql7001.append("                    And ((a.startdate >= a.underwritedate And Date                ");
		strBufferSql7001.append("        '" + date + "' - a.Startdate <= 90) Or                                      ");
		strBufferSql7001.append("       (a.startdate < a.underwritedate And Date                                   ");
		strBufferSql7001.append("        '" + date + "' - a.underwritedate <= 90))                                   "); 
		// Query 7002 is the ratio of the 0 to 90 day receivable at date (JN) to the same measure
		// at strOldDate (QN). A zero or NULL QN gives an error, caught below, or a NULL result.
		strBufferSql7002.append(" select yingshouJN/yingshouQN  from                                                       ");
		strBufferSql7002.append(" (select SUM(a.planfee -                                                                      ");
		strBufferSql7002.append("                            (a.realpayreffee - nvl(b.payreffee, 0))) as yingshouJN            ");
		strBufferSql7002.append("                   from prpjplanfee a,                                                        ");
		strBufferSql7002.append("                        prpcmain    cm,                                                       ");
		strBufferSql7002.append("                        (select rf.certino,                                                   ");
		strBufferSql7002.append("                                rf.certitype,                                                 ");
		strBufferSql7002.append("                                rf.payrefreason,                                              ");
		strBufferSql7002.append("                                sum(rf.payreffee) as payreffee                                ");
		strBufferSql7002.append("                           from prpjpayrefrec rf                                              ");
		strBufferSql7002.append("                          where rf.payrefdate > date '" + date + "'                             ");
		strBufferSql7002.append("                          group by rf.certino, rf.certitype, rf.payrefreason) b               ");
		strBufferSql7002.append("                  where a.policyno = cm.policyno                                              ");
		strBufferSql7002.append("                    and a.certitype in ('P', 'E')                                             ");
		strBufferSql7002.append("                    and a.certino = b.certino(+)                                              ");
		strBufferSql7002.append("                    and a.certitype = b.certitype(+)                                          ");
		strBufferSql7002.append("                    and a.payrefreason = b.payrefreason(+)                                    ");
		strBufferSql7002.append("                    and a.payrefreason in                                                     ");
		strBufferSql7002.append("                        ('R10', 'R20', 'R30', 'P10', 'P30', 'P40', 'RS3', 'RS4',              ");
		strBufferSql7002.append("                         'RS5', 'RS6', 'PS3', 'PS4', 'PS5', 'PS6')                            ");
		strBufferSql7002.append("                    and ((a.certitype = 'P' and                                               ");
		strBufferSql7002.append("                        (a.startdate > a.underwritedate and                                   ");
		strBufferSql7002.append("                        a.startdate between date '2008-01-01' and date                        ");
		strBufferSql7002.append("                         '" + date + "' or (a.startdate <= a.underwritedate and                 ");
		strBufferSql7002.append("                         a.underwritedate between date                                        ");
		strBufferSql7002.append("                          '2008-01-01' and date '" + date + "'))) or                            ");
		strBufferSql7002.append("                        ((a.certitype = 'E' and                                               ");
		strBufferSql7002.append("                        (a.validdate > a.underwritedate and                                   ");
		strBufferSql7002.append("                        a.validdate between date '2008-01-01' and date                        ");
		strBufferSql7002.append("                         '" + date + "' or (a.validdate <= a.underwritedate and                 ");
		strBufferSql7002.append("                         a.underwritedate between date                                        ");
		strBufferSql7002.append("                          '2008-01-01' and date '" + date + "')))))                             ");
		strBufferSql7002.append("                     And ((a.startdate >= a.underwritedate And Date                           ");
		strBufferSql7002.append("         '" + date + "' - a.Startdate <= 90) Or                                                 ");
		strBufferSql7002.append("        (a.startdate < a.underwritedate And Date                                              ");
		// aa and bb are single-row aggregates. The comma join with "where 1=1" is a cross join of
		// two one-row results, giving exactly one row.
		strBufferSql7002.append("         '" + date + "' - a.underwritedate <= 90))) aa,                                         ");
		strBufferSql7002.append("         (select SUM(a.planfee -                                                              ");
		strBufferSql7002.append("                            (a.realpayreffee - nvl(b.payreffee, 0))) as yingshouQN            ");
		strBufferSql7002.append("                   from prpjplanfee a,                                                        ");
		strBufferSql7002.append("                        prpcmain    cm,                                                       ");
		strBufferSql7002.append("                        (select rf.certino,                                                   ");
		strBufferSql7002.append("                                rf.certitype,                                                 ");
		strBufferSql7002.append("                                rf.payrefreason,                                              ");
		strBufferSql7002.append("                                sum(rf.payreffee) as payreffee                                ");
		strBufferSql7002.append("                           from prpjpayrefrec rf                                              ");
		// The QN half repeats the JN half with strOldDate in place of date everywhere, including
		// the settlement cut-off and the age arithmetic. Any change to one half must be mirrored
		// in the other, or the ratio compares different populations.
		strBufferSql7002.append("                          where rf.payrefdate > date '" + strOldDate + "'                             ");
		strBufferSql7002.append("                          group by rf.certino, rf.certitype, rf.payrefreason) b               ");
		strBufferSql7002.append("                  where a.policyno = cm.policyno                                              ");
		strBufferSql7002.append("                    and a.certitype in ('P', 'E')                                             ");
		strBufferSql7002.append("                    and a.certino = b.certino(+)                                              ");
		strBufferSql7002.append("                    and a.certitype = b.certitype(+)                                          ");
		strBufferSql7002.append("                    and a.payrefreason = b.payrefreason(+)                                    ");
		strBufferSql7002.append("                    and a.payrefreason in                                                     ");
		strBufferSql7002.append("                        ('R10', 'R20', 'R30', 'P10', 'P30', 'P40', 'RS3', 'RS4',              ");
		strBufferSql7002.append("                         'RS5', 'RS6', 'PS3', 'PS4', 'PS5', 'PS6')                            ");
		strBufferSql7002.append("                    and ((a.certitype = 'P' and                                               ");
		strBufferSql7002.append("                        (a.startdate > a.underwritedate and                                   ");
		strBufferSql7002.append("                        a.startdate between date '2008-01-01' and date                        ");
		strBufferSql7002.append("                         '" + strOldDate + "' or (a.startdate <= a.underwritedate and                 ");
		strBufferSql7002.append("                         a.underwritedate between date                                        ");
		strBufferSql7002.append("                          '2008-01-01' and date '" + strOldDate + "'))) or                            ");
		strBufferSql7002.append("                        ((a.certitype = 'E' and                                               ");
		strBufferSql7002.append("                        (a.validdate > a.underwritedate and                                   ");
		strBufferSql7002.append("                        a.validdate between date '2008-01-01' and date                        ");
		strBufferSql7002.append("                         '" + strOldDate + "' or (a.validdate <= a.underwritedate and                 ");
		strBufferSql7002.append("                         a.underwritedate between date                                        ");
		strBufferSql7002.append("                          '2008-01-01' and date '" + strOldDate + "')))))                             ");
		// The QN age is measured from strOldDate, not from date. This keeps each half's bucket
		// relative to its own cut-off.
		strBufferSql7002.append("                     And ((a.startdate >= a.underwritedate And Date                           ");
		strBufferSql7002.append("         '" + strOldDate + "' - a.Startdate <= 90) Or                                                 ");
		strBufferSql7002.append("        (a.startdate < a.underwritedate And Date                                              ");
		strBufferSql7002.append("         '" + strOldDate + "' - a.underwritedate <= 90))) bb                                          ");
		strBufferSql7002.append("      where 1=1                                                                               ");
		// Query 7004 has the same JN/QN ratio shape as 7002, for the bucket aged 90 to 365 days.
		strBufferSql7004.append(" select yingshouJN/yingshouQN  from                                                       ");
		strBufferSql7004.append(" (select SUM(a.planfee -                                                                      ");
		strBufferSql7004.append("                            (a.realpayreffee - nvl(b.payreffee, 0))) as yingshouJN            ");
		strBufferSql7004.append("                   from prpjplanfee a,                                                        ");
		strBufferSql7004.append("                        prpcmain    cm,                                                       ");
		strBufferSql7004.append("                        (select rf.certino,                                                   ");
		strBufferSql7004.append("                                rf.certitype,                                                 ");
		strBufferSql7004.append("                                rf.payrefreason,                                              ");
		strBufferSql7004.append("                                sum(rf.payreffee) as payreffee                                ");
		strBufferSql7004.append("                           from prpjpayrefrec rf                                              ");
		strBufferSql7004.append("                          where rf.payrefdate > date '" + date + "'                             ");
		strBufferSql7004.append("                          group by rf.certino, rf.certitype, rf.payrefreason) b               ");
		strBufferSql7004.append("                  where a.policyno = cm.policyno                                              ");
		strBufferSql7004.append("                    and a.certitype in ('P', 'E')                                             ");
		strBufferSql7004.append("                    and a.certino = b.certino(+)                                              ");
		strBufferSql7004.append("                    and a.certitype = b.certitype(+)                                          ");
		strBufferSql7004.append("                    and a.payrefreason = b.payrefreason(+)                                    ");
		strBufferSql7004.append("                    and a.payrefreason in                                                     ");
		strBufferSql7004.append("                        ('R10', 'R20', 'R30', 'P10', 'P30', 'P40', 'RS3', 'RS4',              ");
		strBufferSql7004.append("                         'RS5', 'RS6', 'PS3', 'PS4', 'PS5', 'PS6')                            ");
		strBufferSql7004.append("                    and ((a.certitype = 'P' and                                               ");
		strBufferSql7004.append("                        (a.startdate > a.underwritedate and                                   ");
		strBufferSql7004.append("                        a.startdate between date '2008-01-01' and date                        ");
		strBufferSql7004.append("                         '" + date + "' or (a.startdate <= a.underwritedate and                 ");
		strBufferSql7004.append("                         a.underwritedate between date                                        ");
		strBufferSql7004.append("                          '2008-01-01' and date '" + date + "'))) or                            ");
		strBufferSql7004.append("                        ((a.certitype = 'E' and                                               ");
		strBufferSql7004.append("                        (a.validdate > a.underwritedate and                                   ");
		strBufferSql7004.append("                        a.validdate between date '2008-01-01' and date                        ");
		strBufferSql7004.append("                         '" + date + "' or (a.validdate <= a.underwritedate and                 ");
		strBufferSql7004.append("                         a.underwritedate between date                                        ");
		strBufferSql7004.append("                          '2008-01-01' and date '" + date + "')))))                             ");
		strBufferSql7004.append("                     And ((a.startdate >= a.underwritedate And Date                           ");
		// BETWEEN is inclusive, so an age of exactly 90 falls in both this bucket and the 0 to 90
		// bucket of 7001 and 7002, and exactly 365 falls only here. Keep this in mind if the
		// buckets are meant to add up.
		strBufferSql7004.append("         '" + date + "' - a.Startdate between 90 and 365) Or                                                 ");
		strBufferSql7004.append("        (a.startdate < a.underwritedate And Date                                              ");
		strBufferSql7004.append("         '" + date + "' - a.underwritedate between 90 and 365))) aa,                                         ");
		strBufferSql7004.append("         (select SUM(a.planfee -                                                              ");
		strBufferSql7004.append("                            (a.realpayreffee - nvl(b.payreffee, 0))) as yingshouQN            ");
		strBufferSql7004.append("                   from prpjplanfee a,                                                        ");
		strBufferSql7004.append("                        prpcmain    cm,                                                       ");
		strBufferSql7004.append("                        (select rf.certino,                                                   ");
		strBufferSql7004.append("                                rf.certitype,                                                 ");
		strBufferSql7004.append("                                rf.payrefreason,                                              ");
		strBufferSql7004.append("                                sum(rf.payreffee) as payreffee                                ");
		strBufferSql7004.append("                           from prpjpayrefrec rf                                              ");
		strBufferSql7004.append("                          where rf.payrefdate > date '" + strOldDate + "'                             ");
		strBufferSql7004.append("                          group by rf.certino, rf.certitype, rf.payrefreason) b               ");
		strBufferSql7004.append("                  where a.policyno = cm.policyno                                              ");
		strBufferSql7004.append("                    and a.certitype in ('P', 'E')                                             ");
		strBufferSql7004.append("                    and a.certino = b.certino(+)                                              ");
		strBufferSql7004.append("                    and a.certitype = b.certitype(+)                                          ");
		strBufferSql7004.append("                    and a.payrefreason = b.payrefreason(+)                                    ");
		strBufferSql7004.append("                    and a.payrefreason in                                                     ");
		strBufferSql7004.append("                        ('R10', 'R20', 'R30', 'P10', 'P30', 'P40', 'RS3', 'RS4',              ");
		strBufferSql7004.append("                         'RS5', 'RS6', 'PS3', 'PS4', 'PS5', 'PS6')                            ");
		strBufferSql7004.append("                    and ((a.certitype = 'P' and                                               ");
		strBufferSql7004.append("                        (a.startdate > a.underwritedate and                                   ");
		strBufferSql7004.append("                        a.startdate between date '2008-01-01' and date                        ");
		strBufferSql7004.append("                         '" + strOldDate + "' or (a.startdate <= a.underwritedate and                 ");
		strBufferSql7004.append("                         a.underwritedate between date                                        ");
		strBufferSql7004.append("                          '2008-01-01' and date '" + strOldDate + "'))) or                            ");
		strBufferSql7004.append("                        ((a.certitype = 'E' and                                               ");
		strBufferSql7004.append("                        (a.validdate > a.underwritedate and                                   ");
		strBufferSql7004.append("                        a.validdate between date '2008-01-01' and date                        ");
		strBufferSql7004.append("                         '" + strOldDate + "' or (a.validdate <= a.underwritedate and                 ");
		strBufferSql7004.append("                         a.underwritedate between date                                        ");
		strBufferSql7004.append("                          '2008-01-01' and date '" + strOldDate + "')))))                             ");
		strBufferSql7004.append("                     And ((a.startdate >= a.underwritedate And Date                           ");
		strBufferSql7004.append("         '" + strOldDate + "' - a.Startdate between 90 and 365) Or                                                 ");
		strBufferSql7004.append("        (a.startdate < a.underwritedate And Date                                              ");
		strBufferSql7004.append("         '" + strOldDate + "' - a.underwritedate between 90 and 365))) bb                                          ");
		strBufferSql7004.append("      where 1=1                                                                               ");
		// Query 7005 has the same shape as 7001, with the YAB0 full-planfee rule, for receivables
		// aged more than 365 days.
		strBufferSql7005.append(" select SUM(decode(a.riskcode,'YAB0',a.planfee,                                   ");
		strBufferSql7005.append("  (a.planfee -(a.realpayreffee - nvl(b.payreffee, 0))))) as yingshou              ");
		strBufferSql7005.append("                  from prpjplanfee a,                                             ");
		strBufferSql7005.append("                       prpcmain    cm,                                            ");
		strBufferSql7005.append("                       (select rf.certino,                                        ");
		strBufferSql7005.append("                               rf.certitype,                                      ");
		strBufferSql7005.append("                               rf.payrefreason,                                   ");
		strBufferSql7005.append("                               sum(rf.payreffee) as payreffee                     ");
		strBufferSql7005.append("                          from prpjpayrefrec rf                                   ");
		strBufferSql7005.append("                         where rf.payrefdate > date '" + date + "'                    ");
		strBufferSql7005.append("                         group by rf.certino, rf.certitype, rf.payrefreason) b    ");
		strBufferSql7005.append("                 where a.policyno = cm.policyno                                   ");
		strBufferSql7005.append("                   and a.certitype in ('P', 'E')                                  ");
		strBufferSql7005.append("                   and a.certino = b.certino(+)                                   ");
		strBufferSql7005.append("                   and a.certitype = b.certitype(+)                               ");
		strBufferSql7005.append("                   and a.payrefreason = b.payrefreason(+)                         ");
		strBufferSql7005.append("                   and a.payrefreason in                                          ");
		strBufferSql7005.append("                       ('R10', 'R20', 'R30', 'P10', 'P30', 'P40', 'RS3', 'RS4',   ");
		strBufferSql7005.append("                        'RS5', 'RS6', 'PS3', 'PS4', 'PS5', 'PS6')                 ");
		strBufferSql7005.append("                   and ((a.certitype = 'P' and                                    ");
		strBufferSql7005.append("                       (a.startdate > a.underwritedate and                        ");
		strBufferSql7005.append("                       a.startdate between date '2008-01-01' and date             ");
		strBufferSql7005.append("                        '" + date + "' or (a.startdate <= a.underwritedate and        ");
		strBufferSql7005.append("                        a.underwritedate between date                             ");
		strBufferSql7005.append("                         '2008-01-01' and date '" + date + "'))) or                   ");
		strBufferSql7005.append("                       ((a.certitype = 'E' and                                    ");
		strBufferSql7005.append("                       (a.validdate > a.underwritedate and                        ");
		strBufferSql7005.append("                       a.validdate between date '2008-01-01' and date             ");
		strBufferSql7005.append("                        '" + date + "' or (a.validdate <= a.underwritedate and        ");
		strBufferSql7005.append("                        a.underwritedate between date                             ");
		strBufferSql7005.append("                         '2008-01-01' and date '" + date + "')))))                    ");
		strBufferSql7005.append("                    And ((a.startdate >= a.underwritedate And Date                ");
		strBufferSql7005.append("        '" + date + "' - a.Startdate > 365) Or                                      ");
		strBufferSql7005.append("       (a.startdate < a.underwritedate And Date                                   ");
		strBufferSql7005.append("        '" + date + "' - a.underwritedate > 365))                                   ");
		// Query 7006 is the JN/QN ratio for the bucket aged over 365 days. Unlike 7005, it has no
		// YAB0 special case, so YAB0 rows count planfee less the settled amount here.
		strBufferSql7006.append(" select yingshouJN/yingshouQN  from                                                       ");
		strBufferSql7006.append(" (select SUM(a.planfee -                                                                      ");
		strBufferSql7006.append("                            (a.realpayreffee - nvl(b.payreffee, 0))) as yingshouJN            ");
		strBufferSql7006.append("                   from prpjplanfee a,                                                        ");
		strBufferSql7006.append("                        prpcmain    cm,                                                       ");
		strBufferSql7006.append("                        (select rf.certino,                                                   ");
		strBufferSql7006.append("                                rf.certitype,                                                 ");
		strBufferSql7006.append("                                rf.payrefreason,                                              ");
		strBufferSql7006.append("                                sum(rf.payreffee) as payreffee                                ");
		strBufferSql7006.append("                           from prpjpayrefrec rf                                              ");
		strBufferSql7006.append("                          where rf.payrefdate > date '" + date + "'                             ");
		strBufferSql7006.append("                          group by rf.certino, rf.certitype, rf.payrefreason) b               ");
		strBufferSql7006.append("                  where a.policyno = cm.policyno                                              ");
		strBufferSql7006.append("                    and a.certitype in ('P', 'E')                                             ");
		strBufferSql7006.append("                    and a.certino = b.certino(+)                                              ");
		strBufferSql7006.append("                    and a.certitype = b.certitype(+)                                          ");
		strBufferSql7006.append("                    and a.payrefreason = b.payrefreason(+)                                    ");
		strBufferSql7006.append("                    and a.payrefreason in                                                     ");
		strBufferSql7006.append("                        ('R10', 'R20', 'R30', 'P10', 'P30', 'P40', 'RS3', 'RS4',              ");
		strBufferSql7006.append("                         'RS5', 'RS6', 'PS3', 'PS4', 'PS5', 'PS6')                            ");
		strBufferSql7006.append("                    and ((a.certitype = 'P' and                                               ");
		strBufferSql7006.append("                        (a.startdate > a.underwritedate and                                   ");
		strBufferSql7006.append("                        a.startdate between date '2008-01-01' and date                        ");
		strBufferSql7006.append("                         '" + date + "' or (a.startdate <= a.underwritedate and                 ");
		strBufferSql7006.append("                         a.underwritedate between date                                        ");
		strBufferSql7006.append("                          '2008-01-01' and date '" + date + "'))) or                            ");
		strBufferSql7006.append("                        ((a.certitype = 'E' and                                               ");
		strBufferSql7006.append("                        (a.validdate > a.underwritedate and                                   ");
		strBufferSql7006.append("                        a.validdate between date '2008-01-01' and date                        ");
		strBufferSql7006.append("                         '" + date + "' or (a.validdate <= a.underwritedate and                 ");
		strBufferSql7006.append("                         a.underwritedate between date                                        ");
		strBufferSql7006.append("                          '2008-01-01' and date '" + date + "')))))                             ");
		strBufferSql7006.append("                     And ((a.startdate >= a.underwritedate And Date                           ");
		strBufferSql7006.append("         '" + date + "' - a.Startdate > 365) Or                                                 ");
		strBufferSql7006.append("        (a.startdate < a.underwritedate And Date                                              ");
		strBufferSql7006.append("         '" + date + "' - a.underwritedate > 365))) aa,                                         ");
		strBufferSql7006.append("         (select SUM(a.planfee -                                                              ");
		strBufferSql7006.append("                            (a.realpayreffee - nvl(b.payreffee, 0))) as yingshouQN            ");
		strBufferSql7006.append("                   from prpjplanfee a,                                                        ");
		strBufferSql7006.append("                        prpcmain    cm,                                                       ");
		strBufferSql7006.append("                        (select rf.certino,                                                   ");
		strBufferSql7006.append("                                rf.certitype,                                                 ");
		strBufferSql7006.append("                                rf.payrefreason,                                              ");
		strBufferSql7006.append("                                sum(rf.payreffee) as payreffee                                ");
		strBufferSql7006.append("                           from prpjpayrefrec rf                                              ");
		strBufferSql7006.append("                          where rf.payrefdate > date '" + strOldDate + "'                             ");
		strBufferSql7006.append("                          group by rf.certino, rf.certitype, rf.payrefreason) b               ");
		strBufferSql7006.append("                  where a.policyno = cm.policyno                                              ");
		strBufferSql7006.append("                    and a.certitype in ('P', 'E')                                             ");
		strBufferSql7006.append("                    and a.certino = b.certino(+)                                              ");
		strBufferSql7006.append("                    and a.certitype = b.certitype(+)                                          ");
		strBufferSql7006.append("                    and a.payrefreason = b.payrefreason(+)                                    ");
		strBufferSql7006.append("                    and a.payrefreason in                                                     ");
		strBufferSql7006.append("                        ('R10', 'R20', 'R30', 'P10', 'P30', 'P40', 'RS3', 'RS4',              ");
		strBufferSql7006.append("                         'RS5', 'RS6', 'PS3', 'PS4', 'PS5', 'PS6')                            ");
		strBufferSql7006.append("                    and ((a.certitype = 'P' and                                               ");
		strBufferSql7006.append("                        (a.startdate > a.underwritedate and                                   ");
		strBufferSql7006.append("                        a.startdate between date '2008-01-01' and date                        ");
		strBufferSql7006.append("                         '" + strOldDate + "' or (a.startdate <= a.underwritedate and                 ");
		strBufferSql7006.append("                         a.underwritedate between date                                        ");
		strBufferSql7006.append("                          '2008-01-01' and date '" + strOldDate + "'))) or                            ");
		strBufferSql7006.append("                        ((a.certitype = 'E' and                                               ");
		strBufferSql7006.append("                        (a.validdate > a.underwritedate and                                   ");
		strBufferSql7006.append("                        a.validdate between date '2008-01-01' and date                        ");
		strBufferSql7006.append("                         '" + strOldDate + "' or (a.validdate <= a.underwritedate and                 ");
		strBufferSql7006.append("                         a.underwritedate between date                                        ");
		strBufferSql7006.append("                          '2008-01-01' and date '" + strOldDate + "')))))                             ");
		strBufferSql7006.append("                     And ((a.startdate >= a.underwritedate And Date                           ");
		strBufferSql7006.append("         '" + strOldDate + "' - a.Startdate > 365) Or                                                 ");
		strBufferSql7006.append("        (a.startdate < a.underwritedate And Date                                              ");
		strBufferSql7006.append("         '" + strOldDate + "' - a.underwritedate > 365))) bb                                          ");
		strBufferSql7006.append("      where 1=1                                                                               ");
		// Query 7007 averages each policy's mean discount across policies, then returns 1 minus
		// that average. For example, policies averaging 0.9 and 0.7 give 1 - 1.6/2 = 0.2.
		strBufferSql7007.append(" select  1-sum(discount) / count(*) as rate                                                                                                                                     ");
		strBufferSql7007.append("  from (                                                                                                                                                                        ");
		// Discounts are averaged per policy first, so a policy with many item kinds weighs the
		// same as one with a single kind.
		strBufferSql7007.append("   select t.policyno as certino, avg(t.discount) as discount                                                                                                                    ");
		strBufferSql7007.append("          from prpcitemkind t                                                                                                                                                   ");
		strBufferSql7007.append("         where 1 = 1                                                                                                                                                            ");
		strBufferSql7007.append("           and  exists (select 1                                                                                                                                                ");
		strBufferSql7007.append("                  from prpcmain pc                                                                                                                                              ");
		strBufferSql7007.append("                 where t.policyno = pc.policyno                                                                                                                                 ");
		// The effective date is startdate when it is exactly one day after underwriteenddate,
		// otherwise underwriteenddate. It must fall in the report year up to date.
		strBufferSql7007.append("                   and case pc.startdate - pc.underwriteenddate when 1 then pc.startdate else pc.underwriteenddate end between date '" + firstYearDate + "' and date '" + date + "'          ");
		strBufferSql7007.append("                   and pc.underwriteflag in ('1','3')                                                                                                                           ");
		// The risk-code list is repeated in three places in this query, and all three must match.
		// Query 7009 is the same query for a different code list.
		strBufferSql7007.append("                   and pc.riskcode in ('0506','0576','0586'))                                                                                                                                    ");
		strBufferSql7007.append("           and t.policyno in                                                                                                                                                    ");
		strBufferSql7007.append("               (select c.policyno                                                                                                                                               ");
		strBufferSql7007.append("                  from prpcitemcar c                                                                                                                                            ");
		strBufferSql7007.append("                 where 1 = 1                                                                                                                                                    ");
		strBufferSql7007.append("                   and c.riskcode in ('0506','0576','0586')                                                                                                                                      ");
		strBufferSql7007.append("                   and c.carkindcode not in                                                                                                                                     ");
		// Policies are excluded if any of their car rows has one of these carkindcode values,
		// because the filter applies to the policy list.
		strBufferSql7007.append("                       ('M0', 'M1', 'M2', 'J0', 'J1', 'J2', 'J3'))                                                                                                              ");
		strBufferSql7007.append("           and t.riskcode in ('0506','0576','0586')                                                                                                                                              ");
		strBufferSql7007.append("           and t.kindcode <> 'M'                                                                                                                                                ");
		strBufferSql7007.append("         group by t.policyno  )                                                                                                                                                  ");
		// Query 7008 divides the item 1122 balance for yearmonth by a rolling figure for item
		// 6031. That figure is yearmonth plus strLastYearMonth minus strOldYearMonth, all from
		// direction index 00.
		strBufferSql7008.append("select  ysbf / balance                                   ");
		strBufferSql7008.append("  from (select sum(ys) as ysbf                                ");
		// Both accsumbaltrace and accsumbalance are summed with UNION ALL, so a month present in
		// both tables is counted twice. The figure relies on each month's rows being in only one
		// of them.
		strBufferSql7008.append("          from (select sum(ass.balancedest) as ys             ");
		strBufferSql7008.append("                  from accsumbaltrace ass                     ");
		strBufferSql7008.append("                 where ass.yearmonth = '" + yearmonth + "'               ");
		strBufferSql7008.append("                   and ass.itemcode = '1122'                  ");
		strBufferSql7008.append("                   and ass.directionidx = '00'                ");
		strBufferSql7008.append("                union all                                     ");
		strBufferSql7008.append("                select sum(ass.balancedest) as ys             ");
		strBufferSql7008.append("                  from accsumbalance ass                      ");
		strBufferSql7008.append("                 where ass.yearmonth = '" + yearmonth + "'               ");
		strBufferSql7008.append("                   and ass.itemcode = '1122'                  ");
		strBufferSql7008.append("                   and ass.directionidx = '00')) a,           ");
		strBufferSql7008.append("       (select sum(bala) as balance                           ");
		// The 6031 balances are negated so that they come out positive. The strOldYearMonth term
		// below is not negated because it is subtracted.
		strBufferSql7008.append("          from (select sum(-ass.balancedest) as bala          ");
		strBufferSql7008.append("                  from accsumbaltrace ass                     ");
		strBufferSql7008.append("                 where ass.yearmonth = '" + yearmonth + "'               ");
		strBufferSql7008.append("                   and ass.itemcode = '6031'                  ");
		strBufferSql7008.append("                   and ass.directionidx = '00'                ");
		strBufferSql7008.append("                union all                                     ");
		strBufferSql7008.append("                select sum(-ass.balancedest) as bala          ");
		strBufferSql7008.append("                  from accsumbalance ass                      ");
		strBufferSql7008.append("                 where ass.yearmonth = '" + yearmonth + "'               ");
		strBufferSql7008.append("                   and ass.itemcode = '6031'                  ");
		strBufferSql7008.append("                   and ass.directionidx = '00'                ");
		strBufferSql7008.append("                union all                                     ");
		strBufferSql7008.append("                select sum(-ass.balancedest) as bala          ");
		strBufferSql7008.append("                  from accsumbaltrace ass                     ");
		// This term reads only accsumbaltrace, while the yearmonth terms also read accsumbalance.
		strBufferSql7008.append("                 where ass.yearmonth = '" + strLastYearMonth + "'               ");
		strBufferSql7008.append("                   and ass.itemcode = '6031'                  ");
		strBufferSql7008.append("                   and ass.directionidx = '00'                ");
		strBufferSql7008.append("                union all                                     ");
		strBufferSql7008.append("                select sum(ass.balancedest) as bala           ");
		strBufferSql7008.append("                  from accsumbaltrace ass                     ");
		strBufferSql7008.append("                 where ass.yearmonth = '" + strOldYearMonth + "'               ");
		strBufferSql7008.append("                   and ass.itemcode = '6031'                  ");
		strBufferSql7008.append("                   and ass.directionidx = '00')) b            ");
		strBufferSql7008.append(" where 1 = 1                                                 ");
		// Query 7009 has the same discount-rate logic as 7007, for risk codes 0507, 0577 and 0587.
		strBufferSql7009.append(" select  1-sum(discount) / count(*) as rate                                                                                                                                     ");
		strBufferSql7009.append("  from (                                                                                                                                                                        ");
		strBufferSql7009.append("   select t.policyno as certino, avg(t.discount) as discount                                                                                                                    ");
		strBufferSql7009.append("          from prpcitemkind t                                                                                                                                                   ");
		strBufferSql7009.append("         where 1 = 1                                                                                                                                                            ");
		strBufferSql7009.append("           and  exists (select 1                                                                                                                                                ");
		strBufferSql7009.append("                  from prpcmain pc                                                                                                                                              ");
		strBufferSql7009.append("                 where t.policyno = pc.policyno                                                                                                                                 ");
		strBufferSql7009.append("                   and case pc.startdate - pc.underwriteenddate when 1 then pc.startdate else pc.underwriteenddate end between date '" + firstYearDate + "' and date '" + date + "'            ");
		strBufferSql7009.append("                   and pc.underwriteflag in ('1','3')                                                                                                                           ");
		strBufferSql7009.append("                   and pc.riskcode in ('0507','0577','0587'))                                                                                                                                    ");
		strBufferSql7009.append("           and t.policyno in                                                                                                                                                    ");
		strBufferSql7009.append("               (select c.policyno                                                                                                                                               ");
		strBufferSql7009.append("                  from prpcitemcar c                                                                                                                                            ");
		strBufferSql7009.append("                 where 1 = 1                                                                                                                                                    ");
		strBufferSql7009.append("                   and c.riskcode in ('0507','0577','0587')                                                                                                                                      ");
		strBufferSql7009.append("                   and c.carkindcode not in                                                                                                                                     ");
		strBufferSql7009.append("                       ('M0', 'M1', 'M2', 'J0', 'J1', 'J2', 'J3'))                                                                                                              ");
		strBufferSql7009.append("           and t.riskcode in ('0507','0577','0587')                                                                                                                                              ");
		strBufferSql7009.append("           and t.kindcode <> 'M'                                                                                                                                                ");
		strBufferSql7009.append("         group by t.policyno   )                                                                                                                                                 ");
		// Query 7010 divides the negated 6031 article balance for yearmonth, excluding f05 values
		// starting XZ05, by year-to-date sum amounts from policies plus endorsement changes
		// outside class 05.
		strBufferSql7010.append("select  bf / fe                                                                        ");
		strBufferSql7010.append("  from (select sum(-atc.balancesource) as bf                                                ");
		strBufferSql7010.append("          from accarticlebalance atc                                                        ");
		strBufferSql7010.append("         where atc.yearmonth = '" + yearmonth + "'                                                     ");
		strBufferSql7010.append("           and atc.itemcode = '6031'                                                        ");
		strBufferSql7010.append("           and atc.f05 not like 'XZ05%') a                                                  ");
		strBufferSql7010.append("                                                                                            ");
		strBufferSql7010.append("      ,                                                                                     ");
		strBufferSql7010.append("       (SELECT SUM(SumAmount) as fe                                                         ");
		strBufferSql7010.append("          FROM ((SELECT SUM(a.sumAmount) AS SumAmount                                       ");
		strBufferSql7010.append("                   FROM PrpCmainOrigin a,                                                   ");
		strBufferSql7010.append("                        PrpCcoins      c,                                                   ");
		strBufferSql7010.append("                        PrpCmain       d,                                                   ");
		strBufferSql7010.append("                        prpcfeeorigin  f                                                    ");
		strBufferSql7010.append("                  WHERE a.PolicyNo = c.PolicyNo(+)                                          ");
		strBufferSql7010.append("                    AND a.PolicyNo = d.PolicyNo                                             ");
		strBufferSql7010.append("                    AND a.PolicyNo = f.PolicyNo                                             ");
		strBufferSql7010.append("                    and a.classcode <> '05'                                                 ");
		strBufferSql7010.append("                    AND a.UnderWriteFlag IN ('1', '3')                                      ");
		// The 7th character of OthFlag must not be 'N'. A NULL OthFlag makes SubStr NULL, and the
		// row is dropped.
		strBufferSql7010.append("                    AND SubStr(a.OthFlag, 7, 1) != 'N'                                      ");
		strBufferSql7010.append("                    AND a.UnderWriteEndDate IS NOT NULL                                     ");
		// A policy counts in the period of its later date. That is underwriteenddate when it is on
		// or after startdate, otherwise startdate. So each policy falls on one date only.
		strBufferSql7010.append("                    AND ((a.UnderWriteEndDate BETWEEN date                                  ");
		strBufferSql7010.append("                         '" + firstYearDate + "' AND date                                              ");
		strBufferSql7010.append("                         '" + date + "' AND a.UnderWriteEndDate >= a.StartDate) OR              ");
		strBufferSql7010.append("                        (a.StartDate BETWEEN date '" + firstYearDate + "' AND date                     ");
		strBufferSql7010.append("                         '" + date + "' AND a.StartDate > a.UnderWriteEndDate)))                ");
		strBufferSql7010.append("                UNION ALL                                                                   ");
		strBufferSql7010.append("                (SELECT SUM(c.ChgAmount) AS SumAmount                                       ");
		strBufferSql7010.append("                   FROM PrpPhead a, PrpPmain c, PrpCcoins d, prppfee f                      ");
		strBufferSql7010.append("                  WHERE a.EndorseNo = c.EndorseNo                                           ");
		strBufferSql7010.append("                    AND a.PolicyNo = d.PolicyNo(+)                                          ");
		strBufferSql7010.append("                    AND a.EndorseNo = f.EndorseNo                                           ");
		strBufferSql7010.append("                    and a.classcode <> '05'                                                 ");
		// Endorsements of type DW2 are excluded from the change amounts.
		strBufferSql7010.append("                    AND a.EndorType != 'DW2'                                                ");
		strBufferSql7010.append("                    AND SubStr(c.OthFlag, 7, 1) != 'N'                                      ");
		strBufferSql7010.append("                    AND ((a.UnderWriteEndDate BETWEEN date                                  ");
		strBufferSql7010.append("                         '" + firstYearDate + "' AND date                                              ");
		strBufferSql7010.append("                         '" + date + "' AND a.UnderWriteEndDate >= a.ValidDate) OR              ");
		strBufferSql7010.append("                        (a.ValidDate BETWEEN date '" + firstYearDate + "' AND date                     ");
		strBufferSql7010.append("                         '" + date + "' AND a.ValidDate > a.UnderWriteEndDate))                 ");
		strBufferSql7010.append("                    AND a.UnderWriteFlag in ('1', '3')))) b                                 ");
		strBufferSql7010.append(" where 1 = 1                                                                                ");
		// Query 7011 sums sumpaid for class 05 with payflag 27 or 71, from January of the report
		// year through yearmonth. The comparison is on yyyyMM text, so it relies on paymentmonth
		// using that exact format.
		strBufferSql7011.append("select sum(a.sumpaid)                                              ");
		strBufferSql7011.append("  from reserve.prplrprepare a                                      ");
		strBufferSql7011.append(" where a.payflag in ('27', '71')                                   ");
		strBufferSql7011.append("   and a.paymentmonth between '" + firstMonth + "' and '" + yearmonth + "'         ");
		strBufferSql7011.append("   and a.classcode ='05'                                           ");
		// Query 7012 is the mean sumpaid per compensation row with underwriteflag 1, up to date.
		// It counts rows, not claims, so a claim with several compensations is counted more than
		// once.
		strBufferSql7012.append("select sum(sumpaid) / count(*) as 车险案均赔款    ");
		strBufferSql7012.append("  from prplcompensate p                        ");
		strBufferSql7012.append(" where p.riskcode like '05%'                   ");
		strBufferSql7012.append("   and p.underwriteflag = '1'                  ");
		strBufferSql7012.append("   and p.underwriteenddate <= date '" + date + "'  ");
		// Query 7013 divides claims closed by date by claims reported by date, both for risk codes
		// starting 05.
		strBufferSql7013.append("select  ja / la                                    ");
		strBufferSql7013.append("  from (select count(*) as la                           ");
		strBufferSql7013.append("          from prplclaim c                              ");
		strBufferSql7013.append("         where c.riskcode like '05%'                    ");
		strBufferSql7013.append("           and c.claimdate <= date '" + date + "') a,       ");
		strBufferSql7013.append("       (select count(*) as ja                           ");
		strBufferSql7013.append("          from prplclaim c                              ");
		strBufferSql7013.append("         where c.riskcode  like '05%'                   ");
		strBufferSql7013.append("           and c.endcasedate is not null                ");
		strBufferSql7013.append("           and c.endcasedate <= date '" + date + "') b      ");
		strBufferSql7013.append(" where 1 = 1                                            ");
		// Query 7014 is the year-to-date version of 7015 measured at strLastYearMonth. Paid plus
		// outstanding claims are divided by sumpaid in the reserve table, for class 05 policies
		// effective from 2008-01-01 to strLastYearMonthDate.
		strBufferSql7014.append("select  yfpk / mqbf   from (select sum(balance) as yfpk                                                                                                                                           ");
		strBufferSql7014.append("                            from (select sum(sumpaid) as balance                                                                                                                                       ");
		strBufferSql7014.append("                                    from prplcompensate l                                                                                                                                              ");
		strBufferSql7014.append("                                   where l.underwriteflag in ('1', '3')                                                                                                                                ");
		strBufferSql7014.append("                                     and l.underwriteenddate between date                                                                                                                              ");
		strBufferSql7014.append("                                   '2008-01-01'                                                                                                                                                        ");
		strBufferSql7014.append("                                     and date                                                                                                                                                          ");
		strBufferSql7014.append("                                   '" + strLastYearMonthDate + "'                                                                                                                                                        ");
		strBufferSql7014.append("                                     and l.riskcode like '05%'                                                                                                                                         ");
		strBufferSql7014.append("                                     and l.policyno in                                                                                                                                                 ");
		strBufferSql7014.append("                                         (select j.policyno                                                                                                                                            ");
		strBufferSql7014.append("                                            from prpcmain j                                                                                                                                            ");
		strBufferSql7014.append("                                           where 1 = 1                                                                                                                                                 ");
		strBufferSql7014.append("                                             and j.classcode = '05'                                                                                                                                    ");
		strBufferSql7014.append("                                             and Case(j.startdate -                                                                                                                                    ");
		strBufferSql7014.append("                                                      j.underwriteenddate) When 1 Then j.startdate Else j.underwriteenddate End between date '2008-01-01' and date '" + strLastYearMonthDate + "')                       ");
		strBufferSql7014.append("                                  union all                                                                                                                                                            ");
		strBufferSql7014.append("                                  select sum(sumclaim) as balance                                                                                                                                      ");
		strBufferSql7014.append("                                    FROM ((SELECT SUM(a.SumClaim) AS SumClaim                                                                                                                          ");
		strBufferSql7014.append("                                             FROM prpLclaim a,                                                                                                                                         ");
		strBufferSql7014.append("                                                  PrpCcoins e,                                                                                                                                         ");
		strBufferSql7014.append("                                                  prpcmain  f                                                                                                                                          ");
		// A claim is outstanding if it is unclosed and uncancelled, or was closed or cancelled
		// after firstYearDate. This cut-off is the start of the report year, while the claim-date
		// cut-off is strLastYearMonthDate.
		strBufferSql7014.append("                                            WHERE (a.EndCaseDate IS NULL OR                                                                                                                            ");
		strBufferSql7014.append("                                                  a.EndCaseDate > date                                                                                                                                 ");
		strBufferSql7014.append("                                                   '" + firstYearDate + "')                                                                                                                                       ");
		strBufferSql7014.append("                                              AND a.ClaimDate between date                                                                                                                             ");
		strBufferSql7014.append("                                            '2008-01-01'                                                                                                                                               ");
		strBufferSql7014.append("                                              and date                                                                                                                                                 ");
		strBufferSql7014.append("                                            '" + strLastYearMonthDate + "'                                                                                                                                               ");
		strBufferSql7014.append("                                              AND (a.canceldate is null OR                                                                                                                             ");
		strBufferSql7014.append("                                                  a.canceldate > date                                                                                                                                  ");
		strBufferSql7014.append("                                                   '" + firstYearDate + "')                                                                                                                                       ");
		strBufferSql7014.append("                                              AND a.PolicyNo = e.PolicyNo(+)                                                                                                                           ");
		strBufferSql7014.append("                                              AND a.policyno = f.policyno                                                                                                                              ");
		strBufferSql7014.append("                                              and a.riskcode like '05%'                                                                                                                                ");
		strBufferSql7014.append("                                              and a.policyno in                                                                                                                                        ");
		strBufferSql7014.append("                                                  (select j.policyno                                                                                                                                   ");
		strBufferSql7014.append("                                                     from prpcmain j                                                                                                                                   ");
		strBufferSql7014.append("                                                    where 1 = 1                                                                                                                                        ");
		strBufferSql7014.append("                                                      and j.classcode = '05'                                                                                                                           ");
		strBufferSql7014.append("                                                      and Case(j.startdate -                                                                                                                           ");
		strBufferSql7014.append("                                                               j.underwriteenddate) When 1 Then j.startdate Else j.underwriteenddate End between date '2008-01-01' and date '" + strLastYearMonthDate + "'))             ");
		strBufferSql7014.append("                                          UNION ALL                                                                                                                                                    ");
		// Compensation already paid is subtracted from the outstanding sumclaim so it is not
		// counted both here and in the paid branch.
		strBufferSql7014.append("                                          (SELECT SUM((-1) * d.sumpaid) AS SumClaim                                                                                                                    ");
		strBufferSql7014.append("                                             FROM prpLclaim      a,                                                                                                                                    ");
		strBufferSql7014.append("                                                  prplcompensate d,                                                                                                                                    ");
		strBufferSql7014.append("                                                  PrpCcoins      e                                                                                                                                     ");
		strBufferSql7014.append("                                            WHERE (a.EndCaseDate IS NULL OR                                                                                                                            ");
		strBufferSql7014.append("                                                  a.EndCaseDate > date                                                                                                                                 ");
		strBufferSql7014.append("                                                   '" + firstYearDate + "')                                                                                                                                       ");
		strBufferSql7014.append("                                              AND a.PolicyNo = e.PolicyNo(+)                                                                                                                           ");
		strBufferSql7014.append("                                                                                                                                                                                                       ");
		strBufferSql7014.append("                                              AND a.ClaimDate between date                                                                                                                             ");
		strBufferSql7014.append("                                            '2008-01-01'                                                                                                                                               ");
		strBufferSql7014.append("                                              and date                                                                                                                                                 ");
		strBufferSql7014.append("                                            '" + strLastYearMonthDate + "'                                                                                                                                               ");
		strBufferSql7014.append("                                              AND d.UnderWriteFlag IN                                                                                                                                  ");
		strBufferSql7014.append("                                                  ('1', '3')                                                                                                                                           ");
		strBufferSql7014.append("                                              AND d.UnderWriteEndDate <= date                                                                                                                          ");
		strBufferSql7014.append("                                            '" + strLastYearMonthDate + "'                                                                                                                                               ");
		strBufferSql7014.append("                                              AND a.PolicyNo = e.PolicyNo(+)                                                                                                                           ");
		strBufferSql7014.append("                                                                                                                                                                                                       ");
		strBufferSql7014.append("                                              AND a.claimno = d.claimno                                                                                                                                ");
		strBufferSql7014.append("                                              and a.riskcode like '05%'                                                                                                                                ");
		strBufferSql7014.append("                                              and a.policyno in                                                                                                                                        ");
		strBufferSql7014.append("                                                  (select j.policyno                                                                                                                                   ");
		strBufferSql7014.append("                                                     from prpcmain j                                                                                                                                   ");
		strBufferSql7014.append("                                                    where 1 = 1                                                                                                                                        ");
		strBufferSql7014.append("                                                      and j.classcode = '05'                                                                                                                           ");
		strBufferSql7014.append("                                                      and Case(j.startdate -                                                                                                                           ");
		strBufferSql7014.append("                                                               j.underwriteenddate) When 1 Then j.startdate Else j.underwriteenddate End between date '2008-01-01' and date '" + strLastYearMonthDate + "'))))) aa,      ");
		strBufferSql7014.append("                                                                                                                                                                                                       ");
		strBufferSql7014.append("       (select sum(a.sumpaid) as mqbf                                                                                                                                                                  ");
		strBufferSql7014.append("          from reserve.prplrprepare a                                                                                                                                                                  ");
		strBufferSql7014.append("         where a.payflag in ('27', '71')                                                                                                                                                               ");
		// The month range runs from January of the report's year to strLastYearMonth, in yyyyMM
		// text.
		strBufferSql7014.append("           and a.paymentmonth between '" + firstMonth + "' and '" + strLastYearMonth + "'                                                                                                                                            ");
		strBufferSql7014.append("           and a.policyno in                                                                                                                                                                           ");
		strBufferSql7014.append("               (select j.policyno                                                                                                                                                                      ");
		strBufferSql7014.append("                  from prpcmain j                                                                                                                                                                      ");
		strBufferSql7014.append("                 where 1 = 1                                                                                                                                                                           ");
		strBufferSql7014.append("                   and j.classcode = '05'                                                                                                                                                              ");
		strBufferSql7014.append("                   and Case(j.startdate - j.underwriteenddate) When 1 Then j.startdate Else j.underwriteenddate End between date '2008-01-01' and date '" + strLastYearMonthDate + "')) bb                               ");
		strBufferSql7014.append("                                                                                                                                                                                                       ");
		strBufferSql7014.append(" where 1 = 1                                                                                                                                                                                           ");
		// Query 7016 is the mean days, to 2 decimals, from the 'certi' node submit to the 'endca'
		// node handling, for closed 05-risk claims with sumpaid under 3000. Queries 7017 and 7018
		// cover 3000 to 10000 and over 10000.
		strBufferSql7016.append("select round(sum((b.handletime - a.submittime))/count(*), 2)                   ");
		strBufferSql7016.append("  from                                                                         ");
		strBufferSql7016.append("       (select l.businessno,                                                   ");
		// submittime and handletime are stored as text. to_date fails, and the method returns "",
		// if any selected row has a value that does not parse.
		strBufferSql7016.append("               to_date(l.submittime, 'yyyy-MM-dd HH24:mi:ss') as submittime    ");
		strBufferSql7016.append("          from swflog l                                                        ");
		strBufferSql7016.append("         where l.nodetype = 'certi'                                            ");
		strBufferSql7016.append("           and l.riskcode like '05%'                                           ");
		strBufferSql7016.append("           and l.nodestatus = '4') a,                                          ");
		strBufferSql7016.append("       (select l.businessno as claimno,                                        ");
		strBufferSql7016.append("               to_date(l.handletime, 'yyyy-MM-dd HH24:mi:ss') as handletime    ");
		strBufferSql7016.append("          from swflog l                                                        ");
		strBufferSql7016.append("         where l.nodetype = 'endca'                                            ");
		strBufferSql7016.append("           and l.riskcode like '05%'                                           ");
		strBufferSql7016.append("           and l.nodestatus = '4') b,                                          ");
		strBufferSql7016.append("       prplclaim lm                                                            ");
		// Each claim must have exactly one finished node of each type. Extra log rows multiply the
		// join and skew the average.
		strBufferSql7016.append(" where a.businessno = b.claimno                                                ");
		strBufferSql7016.append("   and lm.claimno = b.claimno                                                  ");
		strBufferSql7016.append("   and lm.sumpaid   < 3000                                                     ");
		strBufferSql7016.append("   and lm.riskcode like '05%'                                                  ");
		strBufferSql7016.append("   and lm.endcasedate is not null                                              ");
		strBufferSql7016.append("   and lm.endcasedate <= date '" + date + "'                                       ");
		// Query 7015 is paid compensation plus outstanding claim amount, both year-to-date at
		// date, divided by year-to-date sumpaid in the reserve table. All three are limited to
		// class 05 policies effective in the report year.
		strBufferSql7015.append("select  ypf / mqbf  from (select sum(balance) as ypf                                                                                                                                     ");
		strBufferSql7015.append("                           from (select sum(sumpaid) as balance                                                                                                                               ");
		strBufferSql7015.append("                                   from prplcompensate l                                                                                                                                      ");
		strBufferSql7015.append("                                  where l.underwriteflag in ('1', '3')                                                                                                                        ");
		strBufferSql7015.append("                                    and l.underwriteenddate between date                                                                                                                      ");
		strBufferSql7015.append("                                  '" + firstYearDate + "'                                                                                                                                                ");
		strBufferSql7015.append("                                    and date                                                                                                                                                  ");
		strBufferSql7015.append("                                  '" + date + "'                                                                                                                                                ");
		strBufferSql7015.append("                                    and l.classcode = '05'                                                                                                                                    ");
		strBufferSql7015.append("                                    and l.policyno in                                                                                                                                         ");
		strBufferSql7015.append("                                        (select j.policyno                                                                                                                                    ");
		strBufferSql7015.append("                                           from prpcmain j                                                                                                                                    ");
		strBufferSql7015.append("                                          where 1 = 1                                                                                                                                         ");
		strBufferSql7015.append("                                            and j.classcode = '05'                                                                                                                            ");
		strBufferSql7015.append("                                            and Case(j.startdate -                                                                                                                            ");
		strBufferSql7015.append("                                                     j.underwriteenddate) When 1 Then j.startdate Else j.underwriteenddate End between date '" + firstYearDate + "' and date '" + date + "')               ");
		strBufferSql7015.append("                                 union all                                                                                                                                                    ");
		strBufferSql7015.append("                                 select sum(sumclaim) as balance                                                                                                                              ");
		strBufferSql7015.append("                                   FROM ((SELECT SUM(a.SumClaim) AS SumClaim                                                                                                                  ");
		strBufferSql7015.append("                                            FROM prpLclaim a,                                                                                                                                 ");
		strBufferSql7015.append("                                                 PrpCcoins e,                                                                                                                                 ");
		strBufferSql7015.append("                                                 prpcmain  f                                                                                                                                  ");
		strBufferSql7015.append("                                           WHERE 1 = 1                                                                                                                                        ");
		strBufferSql7015.append("                                             and a.policyno in                                                                                                                                ");
		strBufferSql7015.append("                                                 (select j.policyno                                                                                                                           ");
		strBufferSql7015.append("                                                    from prpcmain j                                                                                                                           ");
		strBufferSql7015.append("                                                   where 1 = 1                                                                                                                                ");
		strBufferSql7015.append("                                                     and j.classcode = '05'                                                                                                                   ");
		strBufferSql7015.append("                                                     and Case(j.startdate -                                                                                                                   ");
		strBufferSql7015.append("                                                              j.underwriteenddate) When 1 Then j.startdate Else j.underwriteenddate End between date '" + firstYearDate + "' and date '" + date + "')      ");
		// Outstanding here is measured at date, not at the start of the year as in 7014.
		strBufferSql7015.append("                                             and (a.EndCaseDate IS NULL OR                                                                                                                    ");
		strBufferSql7015.append("                                                 a.EndCaseDate > date                                                                                                                         ");
		strBufferSql7015.append("                                                  '" + date + "')                                                                                                                               ");
		strBufferSql7015.append("                                             AND a.ClaimDate between date                                                                                                                     ");
		strBufferSql7015.append("                                           '" + firstYearDate + "'                                                                                                                                       ");
		strBufferSql7015.append("                                             and date                                                                                                                                         ");
		strBufferSql7015.append("                                           '" + date + "'                                                                                                                                       ");
		strBufferSql7015.append("                                             AND (a.canceldate is null OR                                                                                                                     ");
		strBufferSql7015.append("                                                 a.canceldate > date                                                                                                                          ");
		strBufferSql7015.append("                                                  '" + date + "')                                                                                                                               ");
		strBufferSql7015.append("                                             AND a.PolicyNo = e.PolicyNo(+)                                                                                                                   ");
		strBufferSql7015.append("                                             AND a.policyno = f.policyno                                                                                                                      ");
		strBufferSql7015.append("                                             and a.classcode = '05') UNION ALL                                                                                                                ");
		// Compensation paid by date is subtracted from sumclaim so the paid branch and this branch
		// do not double count.
		strBufferSql7015.append("                                         (SELECT SUM((-1) * d.sumpaid) AS SumClaim                                                                                                            ");
		strBufferSql7015.append("                                            FROM prpLclaim      a,                                                                                                                            ");
		strBufferSql7015.append("                                                 prplcompensate d,                                                                                                                            ");
		strBufferSql7015.append("                                                 PrpCcoins      e                                                                                                                             ");
		strBufferSql7015.append("                                           WHERE 1 = 1                                                                                                                                        ");
		strBufferSql7015.append("                                             And a.policyno in                                                                                                                                ");
		strBufferSql7015.append("                                                 (select j.policyno                                                                                                                           ");
		strBufferSql7015.append("                                                    from prpcmain j                                                                                                                           ");
		strBufferSql7015.append("                                                   where 1 = 1                                                                                                                                ");
		strBufferSql7015.append("                                                     and j.classcode = '05'                                                                                                                   ");
		strBufferSql7015.append("                                                     and Case(j.startdate -                                                                                                                   ");
		strBufferSql7015.append("                                                              j.underwriteenddate) When 1 Then j.startdate Else j.underwriteenddate End between date '" + firstYearDate + "' and date '" + date + "')      ");
		strBufferSql7015.append("                                             AND (a.EndCaseDate IS NULL OR                                                                                                                    ");
		strBufferSql7015.append("                                                 a.EndCaseDate > date                                                                                                                         ");
		strBufferSql7015.append("                                                  '" + date + "')                                                                                                                               ");
		strBufferSql7015.append("                                             AND a.PolicyNo = e.PolicyNo(+)                                                                                                                   ");
		strBufferSql7015.append("                                             AND a.ClaimDate between date                                                                                                                     ");
		strBufferSql7015.append("                                           '" + firstYearDate + "'                                                                                                                                       ");
		strBufferSql7015.append("                                             and date                                                                                                                                         ");
		strBufferSql7015.append("                                           '" + date + "'                                                                                                                                       ");
		strBufferSql7015.append("                                             AND d.UnderWriteFlag IN ('1', '3')                                                                                                               ");
		strBufferSql7015.append("                                             AND d.UnderWriteEndDate <= date                                                                                                                  ");
		strBufferSql7015.append("                                           '" + date + "'                                                                                                                                       ");
		strBufferSql7015.append("                                             AND a.PolicyNo = e.PolicyNo(+)                                                                                                                   ");
		strBufferSql7015.append("                                             AND a.claimno = d.claimno                                                                                                                        ");
		strBufferSql7015.append("                                             and a.classcode = '05')))) aa,                                                                                                                   ");
		strBufferSql7015.append("                                                                                                                                                                                              ");
		strBufferSql7015.append("       (select sum(a.sumpaid) as mqbf                                                                                                                                                         ");
		strBufferSql7015.append("          from reserve.prplrprepare a                                                                                                                                                         ");
		strBufferSql7015.append("         where a.payflag in ('27', '71')                                                                                                                                                      ");
		strBufferSql7015.append("           and a.paymentmonth between '" + firstMonth + "' and '" + yearmonth + "'                                                                                                                                   ");
		strBufferSql7015.append("           and a.policyno in                                                                                                                                                                  ");
		strBufferSql7015.append("               (select j.policyno                                                                                                                                                             ");
		strBufferSql7015.append("                  from prpcmain j                                                                                                                                                             ");
		strBufferSql7015.append("                 where 1 = 1                                                                                                                                                                  ");
		strBufferSql7015.append("                   and j.classcode = '05'                                                                                                                                                     ");
		strBufferSql7015.append("                   and Case(j.startdate - j.underwriteenddate) When 1 Then j.startdate Else j.underwriteenddate End between date '" + firstYearDate + "' and date '" + date + "')) bb                      ");
		strBufferSql7015.append("                                                                                                                                                                                              ");
		strBufferSql7015.append(" where 1 = 1                                                                                                                                                                                  ");
		strBufferSql7017.append("select round(sum((b.handletime - a.submittime))/count(*), 2)                   ");
		strBufferSql7017.append("  from                                                                         ");
		strBufferSql7017.append("       (select l.businessno,                                                   ");
		strBufferSql7017.append("               to_date(l.submittime, 'yyyy-MM-dd HH24:mi:ss') as submittime    ");
		strBufferSql7017.append("          from swflog l                                                        ");
		strBufferSql7017.append("         where l.nodetype = 'certi'                                            ");
		strBufferSql7017.append("           and l.riskcode like '05%'                                           ");
		strBufferSql7017.append("           and l.nodestatus = '4') a,                                          ");
		strBufferSql7017.append("       (select l.businessno as claimno,                                        ");
		strBufferSql7017.append("               to_date(l.handletime, 'yyyy-MM-dd HH24:mi:ss') as handletime    ");
		strBufferSql7017.append("          from swflog l                                                        ");
		strBufferSql7017.append("         where l.nodetype = 'endca'                                            ");
		strBufferSql7017.append("           and l.riskcode like '05%'                                           ");
		strBufferSql7017.append("           and l.nodestatus = '4') b,                                          ");
		strBufferSql7017.append("       prplclaim lm                                                            ");
		strBufferSql7017.append(" where a.businessno = b.claimno                                                ");
		strBufferSql7017.append("   and lm.claimno = b.claimno                                                  ");
		// BETWEEN is inclusive, so 3000 falls here and not in 7016, and 10000 falls here and not
		// in 7018.
		strBufferSql7017.append("   and lm.sumpaid   between 3000 and  10000                                    ");
		strBufferSql7017.append("   and lm.riskcode like '05%'                                                  ");
		strBufferSql7017.append("   and lm.endcasedate is not null                                              ");
		strBufferSql7017.append("   and lm.endcasedate <= date '" + date + "'                                       ");
		strBufferSql7018.append("select round(sum((b.handletime - a.submittime))/count(*), 2)                   ");
		strBufferSql7018.append("  from                                                                         ");
		strBufferSql7018.append("       (select l.businessno,                                                   ");
		strBufferSql7018.append("               to_date(l.submittime, 'yyyy-MM-dd HH24:mi:ss') as submittime    ");
		strBufferSql7018.append("          from swflog l                                                        ");
		strBufferSql7018.append("         where l.nodetype = 'certi'                                            ");
		strBufferSql7018.append("           and l.riskcode like '05%'                                           ");
		strBufferSql7018.append("           and l.nodestatus = '4') a,                                          ");
		strBufferSql7018.append("       (select l.businessno as claimno,                                        ");
		strBufferSql7018.append("               to_date(l.handletime, 'yyyy-MM-dd HH24:mi:ss') as handletime    ");
		strBufferSql7018.append("          from swflog l                                                        ");
		strBufferSql7018.append("         where l.nodetype = 'endca'                                            ");
		strBufferSql7018.append("           and l.riskcode like '05%'                                           ");
		strBufferSql7018.append("           and l.nodestatus = '4') b,                                          ");
		strBufferSql7018.append("       prplclaim lm                                                            ");
		strBufferSql7018.append(" where a.businessno = b.claimno                                                ");
		strBufferSql7018.append("   and lm.claimno = b.claimno                                                  ");
		strBufferSql7018.append("   and lm.sumpaid   >  10000                                                   ");
		strBufferSql7018.append("   and lm.riskcode like '05%'                                                  ");
		strBufferSql7018.append("   and lm.endcasedate is not null                                              ");
		strBufferSql7018.append("   and lm.endcasedate <= date '" + date + "'                                       ");

		// Query 7020 divides the sum of absolute per-claim differences between paid and estimated
		// loss by total paid, for 05-risk claims closed by date.
		strBufferSql7020.append("select  aa.gssum/bb.yjsum  from                                                                                          ");
		strBufferSql7020.append("(                                                                                                                        ");
		// abs makes over- and under-estimates add up rather than cancel out.
		strBufferSql7020.append("select sum(abs(sumdutypaid-sumclaim)) as gssum  from                                                                     ");
		strBufferSql7020.append("(select cc.claimno,sum(dd.sumclaim) as sumclaim                                                                          ");
		strBufferSql7020.append("  from prplclaim cc,prplclaimloss dd                                                                                     ");
		strBufferSql7020.append(" where 1 = 1                                                                                                             ");
		strBufferSql7020.append("   and cc.riskcode like '05%'                                                                                            ");
		strBufferSql7020.append("   and cc.claimno=dd.claimno                                                                                             ");
		strBufferSql7020.append("   and cc.claimdate <= date'" + date + "'                                                                                  ");
		// endcasedate <= date also excludes open claims, because NULL fails the comparison.
		strBufferSql7020.append("   and cc.endcasedate <= date'" + date + "'                                                                                ");
		strBufferSql7020.append("   and cc.claimno in                                                                                                     ");
		strBufferSql7020.append("       (select l.claimno                                                                                                 ");
		strBufferSql7020.append("          from prplcompensate l                                                                                          ");
		strBufferSql7020.append("         where l.underwriteflag in ('1', '3')                                                                            ");
		strBufferSql7020.append("           and l.underwriteenddate <= date'" + date + "')                                                                  ");
		strBufferSql7020.append("           group by cc.claimno                                                                                           ");
		strBufferSql7020.append("           ) a,                                                                                                          ");
		strBufferSql7020.append("(select pl.claimno,sum(pl.sumpaid) as sumdutypaid                                                                        ");
		strBufferSql7020.append("  from prplcompensate pl                                                                                                 ");
		strBufferSql7020.append(" where pl.riskcode like '05%'                                                                                            ");
		strBufferSql7020.append("   and pl.underwriteflag in ('1', '3')                                                                                   ");
		strBufferSql7020.append("   and pl.underwriteenddate <= date'" + date + "'                                                                          ");
		strBufferSql7020.append("   and exists (select 'x' from prplclaim cl where cl.claimno=pl.claimno and cl.endcasedate <= date'" + date + "')          ");
		strBufferSql7020.append("group by pl.claimno                                                                                                      ");
		strBufferSql7020.append(") b                                                                                                                      ");
		strBufferSql7020.append("where a.claimno = b.claimno                                                                                              ");
		strBufferSql7020.append(")aa,                                                                                                                     ");
		strBufferSql7020.append("(                                                                                                                        ");
		strBufferSql7020.append("select sum(pl.sumpaid) as yjsum                                                                                          ");
		strBufferSql7020.append("  from prplcompensate pl                                                                                                 ");
		strBufferSql7020.append(" where pl.riskcode like '05%'                                                                                            ");
		strBufferSql7020.append("   and pl.underwriteflag in ('1', '3')                                                                                   ");
		strBufferSql7020.append("   and pl.underwriteenddate <= date '" + date + "'                                                                         ");
		strBufferSql7020.append("   and exists (select 'x'                                                                                                ");
		strBufferSql7020.append("          from prplclaim cl                                                                                              ");
		strBufferSql7020.append("         where cl.claimno = pl.claimno                                                                                   ");
		strBufferSql7020.append("           and cl.endcasedate <= date '" + date + "')                                                                      ");
		strBufferSql7020.append(")bb                                                                                                                      ");
		strBufferSql7020.append("where 1=1                                                                                                                ");
		// Query 7021 is compensation approved in the report month for claims whose damage started
		// before that month.
		strBufferSql7021.append("select sum(l.sumpaid)                                           ");
		strBufferSql7021.append("  from prplcompensate l, prplclaim m                            ");
		strBufferSql7021.append(" where l.underwriteflag in ('1', '3')                           ");
		strBufferSql7021.append("   and l.underwriteenddate between date '" + firstDate + "' and date   ");
		strBufferSql7021.append(" '" + date + "'                                                     ");
		strBufferSql7021.append("   and l.claimno = m.claimno                                    ");
		strBufferSql7021.append("   and m.damagestartdate < date '" + firstDate + "'                 ");
		// Query 7022 is the negated item 2603 balance for strPreYearMonth. It adds both balance
		// tables, so a month present in both is counted twice.
		strBufferSql7022.append("select sum(balance)                               ");
		strBufferSql7022.append("  from (select sum(-ass.balancedest) as balance   ");
		strBufferSql7022.append("          from accsumbalance ass                  ");
		strBufferSql7022.append("         where ass.yearmonth = '" + strPreYearMonth + "'           ");
		strBufferSql7022.append("           and ass.itemcode = '2603'              ");
		strBufferSql7022.append("           and ass.directionidx = '00'            ");
		strBufferSql7022.append("        union all                                 ");
		strBufferSql7022.append("        select sum(-ass.balancedest) as balance   ");
		strBufferSql7022.append("          from accsumbaltrace ass                 ");
		strBufferSql7022.append("         where ass.yearmonth = '" + strPreYearMonth + "'           ");
		strBufferSql7022.append("           and ass.itemcode = '2603'              ");
		strBufferSql7022.append("           and ass.directionidx = '00')           ");
		strBufferSql7022.append(" where 1 = 1                                      ");
		// Query 7023 is the unpaid planfee for yearmonth rows with othflag other than 01 whose
		// enddate is after date.
		strBufferSql7023.append("select sum(aaa.planfee-aaa.realpayreffee) ");
		strBufferSql7023.append("  from prpjplanfee aaa                    ");
		strBufferSql7023.append(" where aaa.othflag <> '01'                ");
		strBufferSql7023.append(" and aaa.certitype in ('P','E')           ");
		strBufferSql7023.append(" and aaa.planfee <> aaa.realpayreffee     ");
		strBufferSql7023.append(" and aaa.yearmonth ='" + yearmonth + "'       ");
		strBufferSql7023.append(" and aaa.enddate > date'" + date + "'         ");
		// Query 7024 is the unpaid planfee on the same effective-date rule as 7001, from
		// 2008-01-01 to date, with enddate after date and no age bucket.
		strBufferSql7024.append("select sum(a.planfee - a.realpayreffee)                                      ");
		strBufferSql7024.append("  from prpjplanfee a                                                         ");
		strBufferSql7024.append(" where a.othflag <> '01'                                                     ");
		strBufferSql7024.append("   and a.certitype in ('P', 'E')                                             ");
		strBufferSql7024.append("   and a.planfee <> a.realpayreffee                                          ");
		strBufferSql7024.append("   and ((a.certitype = 'P' and                                               ");
		strBufferSql7024.append("       (a.startdate > a.underwritedate and a.startdate between date          ");
		strBufferSql7024.append("        '2008-01-01' and date                                                ");
		strBufferSql7024.append("        '" + date + "' or                                                        ");
		strBufferSql7024.append("        (a.startdate <= a.underwritedate and a.underwritedate between date   ");
		strBufferSql7024.append("         '2008-01-01' and date '" + date + "'))) or                              ");
		strBufferSql7024.append("       ((a.certitype = 'E' and                                               ");
		strBufferSql7024.append("       (a.validdate > a.underwritedate and a.validdate between date          ");
		strBufferSql7024.append("        '2008-01-01' and date                                                ");
		strBufferSql7024.append("        '" + date + "' or                                                        ");
		strBufferSql7024.append("        (a.validdate <= a.underwritedate and                                 ");
		strBufferSql7024.append("        a.underwritedate between date '2008-01-01' and date '" + date + "')))))  ");
		strBufferSql7024.append("   and a.enddate > date '" + date + "'                                        ");
		



		// Codes are matched exactly. An unmatched or null expression leaves strSql as "", and that
		// is still sent to the pool. Any resulting error is swallowed, so the method returns "".
		if ("7001".equals(expression)) {
			strSql = strBufferSql7001.toString();
		} else if ("7002".equals(expression)) {
			strSql = strBufferSql7002.toString();
		} else if ("7003".equals(expression)) {
			strSql = strBufferSql7003.toString();
		} else if ("7004".equals(expression)) {
			strSql = strBufferSql7004.toString();
		} else if ("7005".equals(expression)) {
			strSql = strBufferSql7005.toString();
		} else if ("7006".equals(expression)) {
			strSql = strBufferSql7006.toString();
		} else if ("7007".equals(expression)) {
			strSql = strBufferSql7007.toString();
		} else if ("7008".equals(expression)) {
			strSql = strBufferSql7008.toString();
		} else if ("7009".equals(expression)) {
			strSql = strBufferSql7009.toString();
		} else if ("7010".equals(expression)) {
			strSql = strBufferSql7010.toString();
		} else if ("7011".equals(expression)) {
			strSql = strBufferSql7011.toString();
		} else if ("7012".equals(expression)) {
			strSql = strBufferSql7012.toString();
		} else if ("7013".equals(expression)) {
			strSql = strBufferSql7013.toString();
		} else if ("7014".equals(expression)) {
			strSql = strBufferSql7014.toString();
		} else if ("7015".equals(expression)) {
			strSql = strBufferSql7015.toString();
		} else if ("7016".equals(expression)) {
			strSql = strBufferSql7016.toString();
		} else if ("7017".equals(expression)) {
			strSql = strBufferSql7017.toString();
		} else if ("7018".equals(expression)) {
			strSql = strBufferSql7018.toString();
		} else if ("7019".equals(expression)) {
			strSql = strBufferSql7019.toString();
		} else if ("7020".equals(expression)) {
			strSql = strBufferSql7020.toString();
		} else if ("7021".equals(expression)) {
			strSql = strBufferSql7021.toString();
		} else if ("7022".equals(expression)) {
			strSql = strBufferSql7022.toString();
		} else if ("7023".equals(expression)) {
			strSql = strBufferSql7023.toString();
		} else if ("7024".equals(expression)) {
			strSql = strBufferSql7024.toString();
		}
		// Everything in this block is caught. A SQL error, a zero divisor or a bad to_date gives
		// "" rather than an exception.
		try {
			if (logger.isDebugEnabled()) {
				logger.debug("getJYXYDate(DbPool dbpool, String expression,String yearmonth)经营效益评价报表" + expression + "的sql是" + strSql);
			}
			// Each query yields at most one row, either a bare aggregate or a cross join of
			// one-row aggregates, so only the first row is read.
			ResultSet resultSet = dbpool.query(strSql);
			if (resultSet.next()) {
				strDate = resultSet.getString(1);
			}
			// The close is skipped if next or getString throws.
			resultSet.close();
		}catch(Exception e){
			e.printStackTrace();
		}
		return strDate;
	}

	/**
	 * Doubles single quotes so that the value cannot end the surrounding SQL literal early. For
	 * example, a'b becomes a''b. Null is returned as null, which concatenates into the SQL as the
	 * text null.
	 */
	private static String escapeLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

}
