package com.sylarix.account.blsvr;

import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccReportCreate_All {
    private static final Log logger = LogFactory.getLog(BLAccReportCreate_All.class);

    /**
     * Returns the first column of the first row of the query chosen by expression, as a string. It
     * returns "" when the query finds no row and also when the query fails, because the catch
     * block swallows the exception. A null column value comes back as null. Any expression not
     * listed below leaves strSql as "", and that empty text is still handed to dbpool.query.
     */
    public String getJYXYDate(DbPool dbpool, String expression, String yearmonth)
    throws Exception{ //获取经营效益评价报表处理方法
        String strDate = "";

        // The method builds every date below from yearmonth by taking substrings, so this check
        // must run first. Only six digits are accepted: "202403" passes, while null, "2024-03" or
        // "20243" throw before any SQL is built. It does not check that the month lies in 01..12.
        if (yearmonth == null || !yearmonth.matches("\\d{6}")) {
            throw new IllegalArgumentException("yearmonth must be in yyyymm format: " + yearmonth);
        }

        //日期定义：
        String date = getMonthLastDate(yearmonth, 0); // 月底日期yyyy-mm-dd
        // Keeps the first eight characters of the month-end date ("yyyy-mm-") and appends "01".
        // For example, "2024-03-31" becomes "2024-03-01". This relies on the yyyy-mm-dd layout of
        // date.
        String firstDate = date.substring(0, 8)+"01"; // 月一号日期yyyy-mm-dd
        // A month in the yyyymm form, not a date. The report SQL compares it as text against
        // paymentmonth, so "2024-03-31" gives "202401".
        String firstMonth = date.substring(0, 4)+"01"; // yyyy01
        // The first four characters of the month-end date give the year, so "2024-03-31" becomes
        // "2024-01-01". The year-to-date ranges below start here.
        String firstYearDate = date.substring(0, 4)+"-01-01"; // 年一号日期yyyy-01-01

        String strOldYearMonth = getPreMonth(yearmonth, -1, 0); // 上一年同期yyyymm
        String strLastYearMonth = getPreMonth(yearmonth, -1, 13); // 上一年上期yyyymm
        // Needed only by the 7014 query, which uses it as the upper bound of every date range and
        // as the month-end that b subtracts from.
        String strLastYearMonthDate = getMonthLastDate(strLastYearMonth, 0); // 上一年上期月底日期yyyy-mm-dd
        String strPreYearMonth = getPreMonth(yearmonth, 0, -1); // 上期yyyymm
        // The end date used for the comparison period in 7002, 7004 and 7006. Every date-driven
        // condition in their bb subquery uses it in place of date.
        String strOldDate = getMonthLastDate(strOldYearMonth, 0); // 上一年同期月底日期yyyy-mm-dd

        String strSql = "";
        //保费收缴率
        StringBuffer strBufferSql7001  = new StringBuffer(1000); //应收金额
        StringBuffer strBufferSql7002  = new StringBuffer(1000); //环比
        StringBuffer strBufferSql7003  = new StringBuffer(1000); //同比
        StringBuffer strBufferSql7004  = new StringBuffer(1000); //到期车险保费收缴率
        StringBuffer strBufferSql7005  = new StringBuffer(1000); //逾期车险保费收缴率

        StringBuffer strBufferSql7006  = new StringBuffer(1000); //到期车险保费收缴率逾期超过一年
        StringBuffer strBufferSql7007  = new StringBuffer(1000); //不计免赔率 家庭自用车
        StringBuffer strBufferSql7008  = new StringBuffer(1000); //应收保费收缴率
        StringBuffer strBufferSql7009  = new StringBuffer(1000); //不计免赔率 非营运
        StringBuffer strBufferSql7010  = new StringBuffer(1000); //应收保费收缴率 非营运

        StringBuffer strBufferSql7011  = new StringBuffer(1000); // 赔款率 非营运车险付款金额
        StringBuffer strBufferSql7012  = new StringBuffer(1000); //车险案均赔款
        StringBuffer strBufferSql7013  = new StringBuffer(1000); //车险结案率
        StringBuffer strBufferSql7014  = new StringBuffer(1000); //应付赔款
        StringBuffer strBufferSql7015  = new StringBuffer(1000); //车险应付赔款
        StringBuffer strBufferSql7016  = new StringBuffer(1000); //平均结案时间 小额
        StringBuffer strBufferSql7017  = new StringBuffer(1000); //平均结案时间 中等
        StringBuffer strBufferSql7018  = new StringBuffer(1000); //平均结案时间 大额
        StringBuffer strBufferSql7019  = new StringBuffer(1000);
        StringBuffer strBufferSql7020  = new StringBuffer(1000); //已决赔款准确率
        StringBuffer strBufferSql7021  = new StringBuffer(1000); //已决赔款 非本期
        StringBuffer strBufferSql7022  = new StringBuffer(1000); //上年同期应收保费
        StringBuffer strBufferSql7023  = new StringBuffer(1000); //到期保费应收率 车险线上版(不剔除截止日的单子)
        StringBuffer strBufferSql7024  = new StringBuffer(1000); //还有多少车险旧单子没收回来

        // 应收金额算法
        strBufferSql7001.append(" select SUM(decode(a.riskcode,'YAB0',a.planfee,             ");
        // For riskcode YAB0 the full planfee counts as receivable. For all other risk codes the
        // receivable is planfee minus what had been paid by the report date. That paid amount is
        // realpayreffee minus any later payments in b. Example: planfee 1000, realpayreffee 800,
        // later payments 300 gives 1000 - (800 - 300) = 500.
        strBufferSql7001.append("  (a.planfee -(a.realpayreffee - nvl(b.payreffee, 0))))) as yingshou "); //应收金额
        strBufferSql7001.append("                  from prpjplanfee a,                                             ");
        strBufferSql7001.append("                       prpcmain    cm,                                            ");
        strBufferSql7001.append("                       (select rf.certino,                                        ");
        strBufferSql7001.append("                               rf.certitype,                                      ");
        strBufferSql7001.append("                               rf.payrefreason,                                   ");
        strBufferSql7001.append("                               sum(rf.payreffee) as payreffee                     ");
        strBufferSql7001.append("                          from prpjpayrefrec rf                                   ");
        // Payments dated after the report date are summed per certificate, type and reason. They
        // are added back below so that the figure reflects what was still unpaid at month end, not
        // today.
        strBufferSql7001.append("                         where rf.payrefdate > date '" + date + "'                    ");
        strBufferSql7001.append("                         group by rf.certino, rf.certitype, rf.payrefreason) b    ");
        strBufferSql7001.append("                 where a.policyno = cm.policyno                                   ");
        strBufferSql7001.append("                   and a.certitype in ('P', 'E')                                  ");
        // The (+) marks make b an outer join. Rows with no later payments keep nvl(b.payreffee,0)
        // = 0, so they are not dropped.
        strBufferSql7001.append("                   and a.certino = b.certino(+)                                   ");
        strBufferSql7001.append("                   and a.certitype = b.certitype(+)                               ");
        strBufferSql7001.append("                   and a.payrefreason = b.payrefreason(+)                         ");
        strBufferSql7001.append("                   and a.payrefreason in                                          ");
        strBufferSql7001.append("                       ('R10', 'R20', 'R30', 'P10', 'P30', 'P40', 'RS3', 'RS4',   ");
        strBufferSql7001.append("                        'RS5', 'RS6', 'PS3', 'PS4', 'PS5', 'PS6')                 ");
        // The date that decides the period is the later of the start or valid date and the
        // underwriting date. Start date is used for P rows and valid date for E rows. The window
        // runs from 2008-01-01 to the report date.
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
        // This is an age filter. Age is the report date minus the later of startdate and
        // underwritedate, in days. This query keeps ages of 90 days or less. 7004 keeps 90 to 365
        // days and 7005/7006 keep more than 365 days, so the 90-day and 365-day edges are shared
        // between the first two bands.
        strBufferSql7001.append("                    And ((a.startdate >= a.underwritedate And Date                ");
        strBufferSql7001.append("        '" + date + "' - a.Startdate <= 90) Or                                      ");
        strBufferSql7001.append("       (a.startdate < a.underwritedate And Date                                   ");
        strBufferSql7001.append("        '" + date + "' - a.underwritedate <= 90))                                   ");

        //环比
        strBufferSql7002.append(" select yingshouJN/yingshouQN  from                                                       ");
        // This numerator has no YAB0 decode, so it counts every risk code by the unpaid formula,
        // unlike 7001.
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
        strBufferSql7002.append("                     And ((a.startdate >= a.underwritedate And Date                           ");
        strBufferSql7002.append("         '" + strOldDate + "' - a.Startdate <= 90) Or                                                 ");
        strBufferSql7002.append("        (a.startdate < a.underwritedate And Date                                              ");
        strBufferSql7002.append("         '" + strOldDate + "' - a.underwritedate <= 90))) bb                                          ");
        strBufferSql7002.append("      where 1=1                                                                               ");

        //到期车险保费收缴率	“到期车险保费收缴率＝到期车险实收／到期车险应收”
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
        // Oracle BETWEEN is inclusive, so ages of exactly 90 and 365 days fall in this band.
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

        //逾期车险保费收缴率“逾期车险保费收缴率=逾期车险实收/逾期车险应收”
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
        // The strict > 365 here matches the inclusive upper bound of 7004, so the two bands do not
        // overlap at 365.
        strBufferSql7005.append("        '" + date + "' - a.Startdate > 365) Or                                      ");
        strBufferSql7005.append("       (a.startdate < a.underwritedate And Date                                   ");
        strBufferSql7005.append("        '" + date + "' - a.underwritedate > 365))                                   ");

      //逾期车险保费收缴率逾期超过一年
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

        //不计免赔率 自用
        strBufferSql7007.append(" select  1-sum(discount) / count(*) as rate                                                                                                                                     ");
        strBufferSql7007.append("  from (                                                                                                                                                                        ");
        strBufferSql7007.append("   select t.policyno as certino, avg(t.discount) as discount                                                                                                                    ");
        strBufferSql7007.append("          from prpcitemkind t                                                                                                                                                   ");
        strBufferSql7007.append("         where 1 = 1                                                                                                                                                            ");
        strBufferSql7007.append("           and  exists (select 1                                                                                                                                                ");
        strBufferSql7007.append("                  from prpcmain pc                                                                                                                                              ");
        strBufferSql7007.append("                 where t.policyno = pc.policyno                                                                                                                                 ");
        // A policy is dated by its startdate when that is exactly one day after underwriteenddate,
        // and by underwriteenddate otherwise. It must fall between 1 January and the report month
        // end.
        strBufferSql7007.append("                   and case pc.startdate - pc.underwriteenddate when 1 then pc.startdate else pc.underwriteenddate end between date '"+firstYearDate+"' and date '"+date+"'          ");
        strBufferSql7007.append("                   and pc.underwriteflag in ('1','3')                                                                                                                           ");
        strBufferSql7007.append("                   and pc.riskcode in ('0506','0576','0586'))                                                                                                                                    ");
        strBufferSql7007.append("           and t.policyno in                                                                                                                                                    ");
        strBufferSql7007.append("               (select c.policyno                                                                                                                                               ");
        strBufferSql7007.append("                  from prpcitemcar c                                                                                                                                            ");
        strBufferSql7007.append("                 where 1 = 1                                                                                                                                                    ");
        strBufferSql7007.append("                   and c.riskcode in ('0506','0576','0586')                                                                                                                                      ");
        strBufferSql7007.append("                   and c.carkindcode not in                                                                                                                                     ");
        strBufferSql7007.append("                       ('M0', 'M1', 'M2', 'J0', 'J1', 'J2', 'J3'))                                                                                                              ");
        strBufferSql7007.append("           and t.riskcode in ('0506','0576','0586')                                                                                                                                              ");
        strBufferSql7007.append("           and t.kindcode <> 'M'                                                                                                                                                ");
        strBufferSql7007.append("         group by t.policyno  )                                                                                                                                                  ");

        // 应收保费收缴率
        strBufferSql7008.append("select  ysbf / balance                                   ");
        strBufferSql7008.append("  from (select sum(ys) as ysbf                                ");
        strBufferSql7008.append("          from (select sum(ass.balancedest) as ys             ");
        strBufferSql7008.append("                  from accsumbaltrace ass                     ");
        strBufferSql7008.append("                 where ass.yearmonth = '" + yearmonth + "'               ");
        strBufferSql7008.append("                   and ass.itemcode = '1122'                  ");
        strBufferSql7008.append("                   and ass.directionidx = '00'                ");
        // Because of UNION ALL, a month present in both tables is counted twice. A branch with no
        // rows contributes NULL, which SUM ignores.
        strBufferSql7008.append("                union all                                     ");
        strBufferSql7008.append("                select sum(ass.balancedest) as ys             ");
        strBufferSql7008.append("                  from accsumbalance ass                      ");
        strBufferSql7008.append("                 where ass.yearmonth = '" + yearmonth + "'               ");
        strBufferSql7008.append("                   and ass.itemcode = '1122'                  ");
        strBufferSql7008.append("                   and ass.directionidx = '00')) a,           ");
        strBufferSql7008.append("       (select sum(bala) as balance                           ");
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

        //不计免赔率 非营运
        strBufferSql7009.append(" select  1-sum(discount) / count(*) as rate                                                                                                                                     ");
        strBufferSql7009.append("  from (                                                                                                                                                                        ");
        strBufferSql7009.append("   select t.policyno as certino, avg(t.discount) as discount                                                                                                                    ");
        strBufferSql7009.append("          from prpcitemkind t                                                                                                                                                   ");
        strBufferSql7009.append("         where 1 = 1                                                                                                                                                            ");
        strBufferSql7009.append("           and  exists (select 1                                                                                                                                                ");
        strBufferSql7009.append("                  from prpcmain pc                                                                                                                                              ");
        strBufferSql7009.append("                 where t.policyno = pc.policyno                                                                                                                                 ");
        strBufferSql7009.append("                   and case pc.startdate - pc.underwriteenddate when 1 then pc.startdate else pc.underwriteenddate end between date '"+firstYearDate+"' and date '"+date+"'            ");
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

        //应收保费收缴率	应收保费收缴率＝非营运车险保险费收入／非营运车险应收保费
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
        // The seventh character of OthFlag must not be 'N'. If OthFlag is shorter than seven
        // characters, SubStr gives NULL, != is then unknown, and the row is excluded.
        strBufferSql7010.append("                    AND SubStr(a.OthFlag, 7, 1) != 'N'                                      ");
        strBufferSql7010.append("                    AND a.UnderWriteEndDate IS NOT NULL                                     ");
        strBufferSql7010.append("                    AND ((a.UnderWriteEndDate BETWEEN date                                  ");
        strBufferSql7010.append("                         '" + firstYearDate + "' AND date                                              ");
        // A row counts in the period by its underwriting end date or by its start date, whichever
        // is later. The >= and > pair makes the two branches exclusive, so no row is counted
        // twice.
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
        strBufferSql7010.append("                    AND a.EndorType != 'DW2'                                                ");
        strBufferSql7010.append("                    AND SubStr(c.OthFlag, 7, 1) != 'N'                                      ");
        strBufferSql7010.append("                    AND ((a.UnderWriteEndDate BETWEEN date                                  ");
        strBufferSql7010.append("                         '" + firstYearDate + "' AND date                                              ");
        strBufferSql7010.append("                         '" + date + "' AND a.UnderWriteEndDate >= a.ValidDate) OR              ");
        strBufferSql7010.append("                        (a.ValidDate BETWEEN date '" + firstYearDate + "' AND date                     ");
        strBufferSql7010.append("                         '" + date + "' AND a.ValidDate > a.UnderWriteEndDate))                 ");
        strBufferSql7010.append("                    AND a.UnderWriteFlag in ('1', '3')))) b                                 ");
        strBufferSql7010.append(" where 1 = 1                                                                                ");


        // 赔款率 非营运车险付款金额
        strBufferSql7011.append("select sum(a.sumpaid)                                              ");
        strBufferSql7011.append("  from reserve.prplrprepare a                                      ");
        strBufferSql7011.append(" where a.payflag in ('27', '71')                                   ");
        // paymentmonth is compared as yyyymm text, from January of the report year to the report
        // month. This works only because both bounds are six-digit strings.
        strBufferSql7011.append("   and a.paymentmonth between '" + firstMonth + "' and '" + yearmonth + "'         ");
        strBufferSql7011.append("   and a.classcode ='05'                                           ");

        //车险案均赔款
        strBufferSql7012.append("select sum(sumpaid) / count(*) as 车险案均赔款    ");
        strBufferSql7012.append("  from prplcompensate p                        ");
        strBufferSql7012.append(" where p.riskcode like '05%'                   ");
        strBufferSql7012.append("   and p.underwriteflag = '1'                  ");
        strBufferSql7012.append("   and p.underwriteenddate <= date '" + date + "'  ");

        //车险结案率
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

        //车险应付赔款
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
        // A claim counts as outstanding when it is unclosed, or closed only after 1 January of the
        // report year, and is not cancelled before that day.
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
        // The amount already paid on those same open claims is subtracted so that only the unpaid
        // part of SumClaim remains.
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
        // The lower bound is January of the report year and the upper bound is strLastYearMonth.
        // When the upper bound is the earlier month, BETWEEN matches nothing and mqbf is NULL.
        strBufferSql7014.append("           and a.paymentmonth between '" + firstMonth + "' and '" + strLastYearMonth + "'                                                                                                                                            ");
        strBufferSql7014.append("           and a.policyno in                                                                                                                                                                           ");
        strBufferSql7014.append("               (select j.policyno                                                                                                                                                                      ");
        strBufferSql7014.append("                  from prpcmain j                                                                                                                                                                      ");
        strBufferSql7014.append("                 where 1 = 1                                                                                                                                                                           ");
        strBufferSql7014.append("                   and j.classcode = '05'                                                                                                                                                              ");
        strBufferSql7014.append("                   and Case(j.startdate - j.underwriteenddate) When 1 Then j.startdate Else j.underwriteenddate End between date '2008-01-01' and date '" + strLastYearMonthDate + "')) bb                               ");
        strBufferSql7014.append("                                                                                                                                                                                                       ");
        strBufferSql7014.append(" where 1 = 1                                                                                                                                                                                           ");

//      车险小额案件平均结案时间    <3000
        strBufferSql7016.append("select round(sum((b.handletime - a.submittime))/count(*), 2)                   ");
        strBufferSql7016.append("  from                                                                         ");
        strBufferSql7016.append("       (select l.businessno,                                                   ");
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
        strBufferSql7016.append(" where a.businessno = b.claimno                                                ");
        strBufferSql7016.append("   and lm.claimno = b.claimno                                                  ");
        // The bands are sumpaid < 3000 here, 3000..10000 inclusive for 7017 and > 10000 for 7018,
        // so every closed claim falls in exactly one band.
        strBufferSql7016.append("   and lm.sumpaid   < 3000                                                     ");
        strBufferSql7016.append("   and lm.riskcode like '05%'                                                  ");
        strBufferSql7016.append("   and lm.endcasedate is not null                                              ");
        strBufferSql7016.append("   and lm.endcasedate <= date '" + date + "'                                       ");

        //车险应付赔款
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
//      车险中等案件平均结案时间    3000 =< <= 10000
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
        strBufferSql7017.append("   and lm.sumpaid   between 3000 and  10000                                    ");
        strBufferSql7017.append("   and lm.riskcode like '05%'                                                  ");
        strBufferSql7017.append("   and lm.endcasedate is not null                                              ");
        strBufferSql7017.append("   and lm.endcasedate <= date '" + date + "'                                       ");

//      车险大额案件平均结案时间   赔款金额 >10000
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

        // 已决赔款准确率
        strBufferSql7020.append("select  aa.gssum/bb.yjsum  from                                                                                          ");
        strBufferSql7020.append("(                                                                                                                        ");
        // abs() keeps over- and under-estimates from cancelling each other.
        strBufferSql7020.append("select sum(abs(sumdutypaid-sumclaim)) as gssum  from                                                                     ");
        strBufferSql7020.append("(select cc.claimno,sum(dd.sumclaim) as sumclaim                                                                          ");
        strBufferSql7020.append("  from prplclaim cc,prplclaimloss dd                                                                                     ");
        strBufferSql7020.append(" where 1 = 1                                                                                                             ");
        strBufferSql7020.append("   and cc.riskcode like '05%'                                                                                            ");
        strBufferSql7020.append("   and cc.claimno=dd.claimno                                                                                             ");
        strBufferSql7020.append("   and cc.claimdate <= date'" + date + "'                                                                                  ");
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

        // 已决赔款 非本期
        strBufferSql7021.append("select sum(l.sumpaid)                                           ");
        strBufferSql7021.append("  from prplcompensate l, prplclaim m                            ");
        strBufferSql7021.append(" where l.underwriteflag in ('1', '3')                           ");
        strBufferSql7021.append("   and l.underwriteenddate between date '" + firstDate + "' and date   ");
        strBufferSql7021.append(" '" + date + "'                                                     ");
        strBufferSql7021.append("   and l.claimno = m.claimno                                    ");
        strBufferSql7021.append("   and m.damagestartdate < date '" + firstDate + "'                 ");

        // 上年同期应收保费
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

        //到期保费应收率 车险线上版(不剔除保费截止日的数据)
        strBufferSql7023.append("select sum(aaa.planfee-aaa.realpayreffee) ");
        strBufferSql7023.append("  from prpjplanfee aaa                    ");
        strBufferSql7023.append(" where aaa.othflag <> '01'                ");
        strBufferSql7023.append(" and aaa.certitype in ('P','E')           ");
        strBufferSql7023.append(" and aaa.planfee <> aaa.realpayreffee     ");
        strBufferSql7023.append(" and aaa.yearmonth ='" + yearmonth + "'       ");
        strBufferSql7023.append(" and aaa.enddate > date'"+ date +"'         ");
        //截至本期还有多少车险旧单子没收回来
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


        // This chain maps each report code to its SQL text. Every buffer above is built on every
        // call, whichever code is asked for. A code matches only when spelled exactly, since
        // equals is case- and whitespace-sensitive.
        if ("7001".equals(expression)){
            strSql = strBufferSql7001.toString();
        }else
        if ("7002".equals(expression)){
            strSql = strBufferSql7002.toString();
        }else
        if ("7003".equals(expression)){
            strSql = strBufferSql7003.toString();
        }else
        if ("7004".equals(expression)){
            strSql = strBufferSql7004.toString();
        }else
        if ("7005".equals(expression)){
            strSql = strBufferSql7005.toString();
        }else
        if ("7006".equals(expression)){
            strSql = strBufferSql7006.toString();
        }else
        if ("7007".equals(expression)){
            strSql = strBufferSql7007.toString();
        }else
        if ("7008".equals(expression)){
            strSql = strBufferSql7008.toString();
        }else
        if ("7009".equals(expression)){
            strSql = strBufferSql7009.toString();
        }else
        if ("7010".equals(expression)){
            strSql = strBufferSql7010.toString();
        }else
        if ("7011".equals(expression)){
            strSql = strBufferSql7011.toString();
        }else
        if ("7012".equals(expression)){
            strSql = strBufferSql7012.toString();
        }else
        if ("7013".equals(expression)){
            strSql = strBufferSql7013.toString();
        }else
        if ("7014".equals(expression)){
            strSql = strBufferSql7014.toString();
        }else
        if ("7015".equals(expression)){
            strSql = strBufferSql7015.toString();
        }else
        if ("7016".equals(expression)){
            strSql = strBufferSql7016.toString();
        }else
        if ("7017".equals(expression)){
            strSql = strBufferSql7017.toString();
        }else
        if ("7018".equals(expression)){
            strSql = strBufferSql7018.toString();
        }else
        if ("7019".equals(expression)){
            strSql = strBufferSql7019.toString();
        }else
        if ("7020".equals(expression)){
            strSql = strBufferSql7020.toString();
        }else
        if ("7021".equals(expression)){
            strSql = strBufferSql7021.toString();
        }else
        if ("7022".equals(expression)){
            strSql = strBufferSql7022.toString();
        }else
        if ("7023".equals(expression)){
            strSql = strBufferSql7023.toString();
        }else
        if ("7024".equals(expression)){
            strSql = strBufferSql7024.toString();
        }
        // Every query below returns a single aggregate row, so only the first row and column are
        // read.
        ResultSet resultSet ;


        try { //执行sql语句，获取处理结果
            // The guard avoids building the long SQL log string when debug is off.
            if (logger.isDebugEnabled())
                logger.debug("getJYXYDate(DbPool dbpool, String expression,String yearmonth)经营效益评价报表" + expression
                    + "的sql是"
                    + strSql);
            resultSet = dbpool.query(strSql);
            // An aggregate over no matching rows still returns one row whose value is NULL.
            // getString then gives null, not "", so callers must handle both.
            if (resultSet.next()) {
                strDate = (resultSet.getString(1));
            }
            // The ResultSet is closed only on the success path. If next or getString throws, it is
            // left open.
            resultSet.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return strDate;
    }

}
