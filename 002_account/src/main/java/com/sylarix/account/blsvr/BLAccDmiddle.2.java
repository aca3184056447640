package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccDmiddleSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.util.Hashtable;

public class BLAccDmiddle {

    /**
     * 按机构级别和分摊标志统计签单保费，写入ACCDMIDDLE（QDBF_XL）
     * @param dbpool an active connection
     * @param strStart 起期
     * @param strEnd 止期
     * @param strYearMonth 年月度
     * @param strClassCodeCondition 中险种，"00"表示全部
     * @param comLevel 机构级别
     * @param flag 分摊标志
     * @throws Exception if have any problem
     */
    public void getQDBFByClass(DbPool dbpool, String strStart, String strEnd,
                               String strYearMonth, String strClassCodeCondition,
                               int comLevel, String flag) throws Exception {

        // Existing QDBF_XL rows for the same month, level, share flag and class condition are
        // deleted first, so rerunning for one combination replaces its rows rather than adding
        // duplicates.
        String strSql =
                "Delete from accDmiddle where ItemCode='QDBF_XL'  and YearMonth='" +
                escapeLiteral(strYearMonth) + "'" +
                " and comlevel='" + comLevel + "'" +
                " and shareflag='" + escapeLiteral(flag) + "'" +
                " and shareclasscode='" + escapeLiteral(strClassCodeCondition) + "'";
        dbpool.delete(strSql);

        String DBType = SysConfig.getProperty("DBTYPE");
        if (DBType.equals("DB2")) {
            // DB2 query: premiums are converted to CNY with the latest exchange rate dated before
            // the booking date, a missing rate counts as 1, and a coinsurance share scales the
            // amount by CoinsRate/100, with 100 assumed when absent. Its select list has no
            // riskcode, businessflag, shareComcode, carkindcode or usenaturecode columns, which
            // the row loop below reads by name.
            strSql =
                    " SELECT ComCode,'CNY',classcode,abs(SUM(SumPremium)) SumPremium FROM  ((SELECT a.comcode AS ComCode,'CNY', a.classcode,  ROUND(SUM(float(f.Premium1 * case f.Currency1 when 'CNY' then 1 else case when b.ExchRate is null then 1 else b.ExchRate end end) * case a.CoinsFlag when '1' then case when c.CoinsRate is null then 100 else c.CoinsRate end /100 else 1 end ), 2) AS  SumPremium  FROM  PrpCmainOrigin a left outer join PrpCcoins c on a.PolicyNo = c.PolicyNo, prpcfeeorigin f left outer join PrpDExch b on f.Currency1=b.BaseCurrency,PrpCmain d,statcomcodemapping e  WHERE a.PolicyNo=d.PolicyNo  and f.PolicyNo=a.PolicyNo  AND SubStr(a.OthFlag,8,1) != 'N'  AND SubStr(a.OthFlag,7,1) != 'N'  AND (c.CoinsType = '1' OR c.CoinsType IS NULL)  AND a.RiskCode != '0507'  AND a.UnderWriteFlag IN ('1','3')  AND a.UnderWriteEndDate IS NOT NULL  AND ((a.UnderWriteEndDate BETWEEN '" +
                    escapeLiteral(strStart) + "' AND '" + escapeLiteral(strEnd) + "'  " +
                    " AND a.UnderWriteEndDate >= a.StartDate) " +
                    " OR (a.StartDate BETWEEN '" +
                    escapeLiteral(strStart) + "' AND '" + escapeLiteral(strEnd) +
                    "' AND a.StartDate > a.UnderWriteEndDate)) " +
                    " AND b.ExchDate = " +
                    "    (SELECT max(ExchDate) FROM PrpDExch g " +
                    "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR " +
                    "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate)) " +
                    "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency) " +
                    " AND b.ExchCurrency = 'CNY' " +
                    " AND a.ComCode = e.cciccomcode" +
                    " GROUP BY a.comcode,a.classcode ) UNION ALL " +
                    " (SELECT a.comcode AS ComCode,'CNY',a.classcode,SUM(float(f.ChgPremium1 * case f.Currency1 when 'CNY' then 1 else case when b.ExchRate is null then 1 else b.ExchRate end end) * case c.CoinsFlag when '1' then case when d.CoinsRate is null then 100 else d.CoinsRate end/100 else 1 end) AS SumPremium " +
                    " FROM  PrpPhead a left outer join PrpCcoins d on a.PolicyNo = d.PolicyNo, PrpPmain c,prpPfee f left outer join PrpDExch b on f.Currency1= b.BaseCurrency,statcomcodemapping e " +
                    " WHERE a.EndorseNo = c.EndorseNo " +
                    " AND f.EndorseNo = a.EndorseNo " +
                    " AND b.ExchDate = " +
                    "    (SELECT max(ExchDate) FROM PrpDExch g " +
                    "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.ValidDate) OR " +
                    "            (g.ExchDate<a.ValidDate AND a.ValidDate>a.UnderWriteEndDate)) " +
                    "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency) " +
                    " AND SubStr(c.OthFlag,8,1) != 'N' AND SubStr(c.OthFlag,7,1) != 'N' " +
                    " AND (d.CoinsType = '1' OR d.CoinsType IS NULL) " +
                    " AND a.RiskCode not in  ('0507','0577','0587') " +
                    " AND a.EndorType != 'DW1' " +
                    " AND a.EndorType != 'DW2' " +
                    " AND ((a.UnderWriteEndDate BETWEEN '" +
                    escapeLiteral(strStart) + "' AND '" + escapeLiteral(strEnd) +
                    "' AND a.UnderWriteEndDate >= a.ValidDate) " +
                    " OR (a.ValidDate BETWEEN '" +
                    escapeLiteral(strStart) + "' AND '" + escapeLiteral(strEnd) +
                    "' AND a.ValidDate > a.UnderWriteEndDate)) " +
                    " AND b.ExchCurrency = 'CNY' " +
                    " AND a.UnderWriteFlag IN ('1','3') " +
                    " AND a.ComCode = e.cciccomcode" +
                    " GROUP BY a.comcode,a.classcode) " +
                    ") A" +
                    " GROUP BY ComCode,classcode ";
        } else {
            // Non-DB2 query: policies and endorsements are summed separately, then combined with
            // UNION ALL and regrouped; abs() on the outer sum makes every stored premium
            // non-negative even when endorsement changes outweigh the original premium.
            strSql =
                    " SELECT ComCode,'CNY',classcode,riskcode,businessflag,shareComcode,carkindcode,usenaturecode,abs(SUM(SumPremium)) SumPremium FROM  ((SELECT a.comcode AS ComCode,'CNY', a.classcode, a.riskcode, decode(a.businesstype1,'00',1,'01',2,'02',3) as businessflag, y.shareCenterCode as shareComCode,r.carkindcode,r.usenaturecode, SUM(f.Premium1) AS  SumPremium  FROM  PrpCmainOrigin a, PrpCcoins c,prpcfeeorigin f,accdsharecompany y,prpcitemcar r WHERE a.PolicyNo = c.PolicyNo(+)  and a.policyNo = r.policyNo(+) and f.PolicyNo=a.PolicyNo  and a.comcode=y.comcode and a.riskcode not in ('YAB0','YAB1')  AND (c.CoinsType = '1' OR c.CoinsType IS NULL)  and y.yearmonth = '" +
                    escapeLiteral(strYearMonth) + "'" +
                    " and y.comlevel = '" + comLevel + "'" +
                    " and y.shareflag = '" + escapeLiteral(flag) + "'";
            // "00" means all classes, so the class filter is added only for any other value; the
            // same rule is applied again to the endorsement branch so both halves of the UNION ALL
            // cover the same classes.
            if (!"00".equals(strClassCodeCondition)) {
                strSql = strSql + " AND a.ClassCode = '" + escapeLiteral(strClassCodeCondition) + "' ";
            }
            if ("00".equals(strClassCodeCondition)) {}
            // A policy counts in the period by underwriting end date when that is on or after its
            // start date, otherwise by start date, so each policy falls in exactly one period even
            // when it was underwritten after it began.
            strSql = strSql +
                    " AND a.UnderWriteFlag IN ('1','3')  AND a.UnderWriteEndDate IS NOT NULL  AND ((a.UnderWriteEndDate BETWEEN '" +
                    escapeLiteral(strStart) + "' AND '" + escapeLiteral(strEnd) + "'  " +
                    " AND a.UnderWriteEndDate >= a.StartDate) " +
                    " OR (a.StartDate BETWEEN '" +
                    escapeLiteral(strStart) + "' AND '" + escapeLiteral(strEnd) +
                    "' AND a.StartDate > a.UnderWriteEndDate)) " +
                    " GROUP BY a.comcode,a.classcode,a.riskcode,decode(a.businesstype1,'00',1,'01',2,'02',3)," +
                    "y.shareCenterCode,r.carkindcode,r.usenaturecode)" +
                    "UNION ALL " +
                    " (SELECT a.comcode AS ComCode,'CNY',a.classcode,a.riskcode,decode(c.businesstype1,'00',1,'01',2,'02',3)as businessflag," +
                    " y.shareCenterCode as shareComCode,r.carkindcode,r.usenaturecode," +
                    " SUM(f.ChgPremium1) AS SumPremium " +
                    " FROM  PrpPhead a, PrpPmain c,PrpCcoins d,prpPfee f,accdsharecompany y,prpcitemcar r" +
                    " WHERE a.EndorseNo = c.EndorseNo " +
                    " AND a.PolicyNo = d.PolicyNo(+) " +
                    " AND a.policyNo = r.policyNo(+)" +
                    " AND f.EndorseNo = a.EndorseNo " +
                    " and a.comcode=y.comcode" +
                    " and a.riskcode not in ('YAB0','YAB1') " +
                    " AND (d.CoinsType = '1' OR d.CoinsType IS NULL) " +
                    " and y.yearmonth = '" + escapeLiteral(strYearMonth) + "'" +
                    " and y.comlevel = '" + comLevel + "'" +
                    " and y.shareflag = '" + escapeLiteral(flag) + "'";
            if (!"00".equals(strClassCodeCondition)) {
                strSql = strSql + " AND a.ClassCode = '" + escapeLiteral(strClassCodeCondition) + "' ";
            }
            if ("00".equals(strClassCodeCondition)) {}
            // Endorsements use the same dating rule as policies, with ValidDate in place of
            // StartDate; endorsement types DW1 and DW2 are left out.
            strSql = strSql +
                    " AND a.EndorType != 'DW1'  AND a.EndorType != 'DW2'  AND ((a.UnderWriteEndDate BETWEEN '" +
                    escapeLiteral(strStart) + "' AND '" + escapeLiteral(strEnd) +
                    "' AND a.UnderWriteEndDate >= a.ValidDate) " +
                    " OR (a.ValidDate BETWEEN '" +
                    escapeLiteral(strStart) + "' AND '" + escapeLiteral(strEnd) +
                    "' AND a.ValidDate > a.UnderWriteEndDate)) " +
                    " AND a.UnderWriteFlag IN ('1','3') " +
                    " GROUP BY a.comcode,a.classcode,a.riskcode,decode(c.businesstype1,'00',1,'01',2,'02',3)," +
                    "y.shareCenterCode,r.carkindcode,r.usenaturecode" +
                    ")) " +
                    " GROUP BY ComCode,classcode,riskcode,businessflag,shareComcode,carkindcode,usenaturecode";
        }

        // The rate map is loaded once before the rows are read; an empty map disables scaling for
        // the whole run.
        Hashtable map = getFTBFRateMap(dbpool);
        ResultSet resultSet = dbpool.query(strSql);
        AccDmiddleSchema mddleSchema = null;
        while (resultSet.next()) {
            mddleSchema = new AccDmiddleSchema();
            mddleSchema.setComCode(resultSet.getString("ComCode"));
            // Both lookups run once per result row and build a new BLPrpDcompany each time; the
            // center code found here drives both rate lookups below and is stored on the row.
            String strBranchCode = new BLPrpDcompany().getAccountUnit(mddleSchema.getComCode());
            String strCenterCode = new BLPrpDcompany().getCenterCode(mddleSchema.getComCode());
            mddleSchema.setYearMonth(strYearMonth);
            mddleSchema.setClassCode(resultSet.getString("classcode"));
            mddleSchema.setRiskCode(resultSet.getString("riskcode"));
            mddleSchema.setPolicyCount(0);
            mddleSchema.setLevels(1);
            mddleSchema.setUsenaturecode(resultSet.getString("usenaturecode"));
            mddleSchema.setBusinessflag(resultSet.getString("businessflag"));

            //按分保分入比例折算保费
            String strClassCode1 = mddleSchema.getClassCode();
            // With no rate entries, the aggregated premium is stored unscaled; otherwise getRate
            // picks a multiplier by center, class, risk and use-nature codes, so a row with a 0.5
            // rate and 1000 summed premium stores 500.
            if (map.isEmpty()) {
                mddleSchema.setSumPremium(Double.parseDouble(resultSet.getString("sumpremium")));
            } else {
                double rate = getRate(map, strCenterCode, strClassCode1, mddleSchema.getRiskCode(),
                                      mddleSchema.getUsenaturecode());
                mddleSchema.setSumPremium(Double.parseDouble(resultSet.getString("sumpremium")) * rate);
            }
            //中险种28改用亏损率折算
            if ("28".equals(strClassCode1)) {
                double rateYL = getRateYL(strCenterCode, strYearMonth);
                mddleSchema.setSumPremium(Double.parseDouble(resultSet.getString("sumpremium")) * rateYL);
            }
            mddleSchema.setClaimCount(0);
            mddleSchema.setEndCasePaid(0.0);
            mddleSchema.setFciPremium(0.0);
            mddleSchema.setFcoPremium(0.0);
            mddleSchema.setBranchCode(strBranchCode);
            mddleSchema.setCenterCode(strCenterCode);
            mddleSchema.setCarkindcode(resultSet.getString("carkindcode"));
            mddleSchema.setItemCode("QDBF_XL");
            mddleSchema.setComLevel(comLevel + "");
            mddleSchema.setShareComCode(resultSet.getString("shareComcode"));
            // The class condition passed in, including "00", is what is stored here, so the delete
            // at the top matches these rows on the next run.
            mddleSchema.setShearClassCode(strClassCodeCondition);
            mddleSchema.setShareFlag(flag);
            setArr(mddleSchema);
        }
        // The result set is closed only after the loop completes normally; an exception inside the
        // loop leaves it open.
        resultSet.close();
    }

    /**
     * 按中险种、险种统计投资收益，写入ACCDMIDDLE（TZSY_XL）
     * @param dbpool dbpool an active connection
     * @param strStart 起期
     * @param strEnd 止期
     * @param strYearMonth 年月度
     * @param strClassCode 中险种
     * @throws Exception if have any problem
     */
    public void getTZSYByClass(DbPool dbpool, String strStart, String strEnd,
                               String strYearMonth, String strClassCode) throws
            Exception {

        // Only the month is matched when deleting, so every TZSY_XL row for that month is replaced
        // whatever class code is passed; strClassCode is not used in the query.
        String strDelete =
                "Delete from accDmiddle where ItemCode='TZSY_XL' and YearMonth='" +
                escapeLiteral(strYearMonth) + "'";
        dbpool.delete(strDelete);

        SysConfig.getProperty("DBTYPE");
        StringBuffer sb = new StringBuffer();
        sb.append("  Select a.centercode,                                                                ");
        sb.append("               a.classcode,                                                           ");
        sb.append("               a.riskcode,                                                            ");
        sb.append("               (Case                                                                  ");
        // The outer filter already keeps only positive funds, so the zero branch of this case
        // never reaches the result.
        sb.append("                 When a.funds <= 0 Then                                               ");
        sb.append("                  0                                                                   ");
        sb.append("                 Else                                                                 ");
        sb.append("                  a.funds                                                             ");
        sb.append("               End) As funds                                                          ");
        sb.append("          From (                                                                      ");
        sb.append("                                                                                      ");
        sb.append("          Select (Case                                                                ");
        // Centers whose code ends in 9900 are rolled up into their upper company so their income
        // joins the parent's totals.
        sb.append("                         When ce.centercode Like '%9900' Then                         ");
        sb.append("                          y.uppercomcode                                              ");
        sb.append("                         Else                                                         ");
        sb.append("                          ce.centercode                                               ");
        sb.append("                       End) As centercode,                                            ");
        // f05 carries a two-character prefix; the class is the next two characters and the risk
        // code is everything after the prefix, so "31" followed by "0501" gives class "05" and
        // risk "0501".
        sb.append("                       substr(ce.f05, 3, 2) As classcode,                             ");
        sb.append("                       substr(ce.f05, 3, length(ce.f05) - 2) As riskcode,             ");
        // Balances are sign-flipped into income; item 6031 rows with an f05 starting "31" and f12
        // of ZC01 count at only 15%, so a balance of -1000 there yields 150.
        sb.append("                       Sum(Case                                                       ");
        sb.append("                             When ce.itemcode = '6031' And ce.f05 Like '31%' And      ");
        sb.append("                                  ce.f12 = 'ZC01' Then                                ");
        sb.append("                              ce.balancedest * (-0.15)                                ");
        sb.append("                             Else                                                     ");
        sb.append("                              ce.balancedest * (-1)                                   ");
        sb.append("                           End) As funds                                              ");
        sb.append("                  From accarticlebalance ce, prpdcompany y                            ");
        sb.append("                 Where ce.centercode = y.comcode                                      ");
        sb.append("                   And ce.itemcode In ('6031', '1122', '6511')                        ");
        sb.append("                   And ce.yearmonth = '" + escapeLiteral(strYearMonth) +
                  "'                                        ");
        sb.append("                 Group By Case                                                        ");
        sb.append("                            When ce.centercode Like '%9900' Then                      ");
        sb.append("                             y.uppercomcode                                           ");
        sb.append("                            Else                                                      ");
        sb.append("                             ce.centercode                                            ");
        sb.append("                          End,                                                        ");
        sb.append("                          substr(ce.f05, 3, 2),                                       ");
        sb.append("                          substr(ce.f05, 3, length(ce.f05) - 2)                       ");
        sb.append("                                                                                      ");
        sb.append("                                                                                      ");
        sb.append("                          ) a                                                         ");
        sb.append("                                                                                      ");
        sb.append("         where 1 = 1                                                                  ");
        sb.append("           and a.funds > 0                                                            ");

        // The complete SQL text is written to standard error on every call.
        System.err.println("**********投资收益************" + sb.toString());
        this.getFTBFRateMap(dbpool);
        ResultSet resultSet = dbpool.query(sb.toString());
        AccDmiddleSchema mddleSchema = null;

        while (resultSet.next()) {
            mddleSchema = new AccDmiddleSchema();
            mddleSchema.setComCode(resultSet.getString("centercode"));
            mddleSchema.setYearMonth(strYearMonth);
            mddleSchema.setClassCode(resultSet.getString("classcode"));
            mddleSchema.setRiskCode(resultSet.getString("riskcode"));
            mddleSchema.setPolicyCount(0);
            mddleSchema.setLevels(1);
            mddleSchema.setUsenaturecode("1");
            mddleSchema.setClaimCount(0);
            mddleSchema.setEndCasePaid(0);
            mddleSchema.setFciPremium(0);
            // Investment income is stored in the FcoPremium column, and the center code also fills
            // the company and branch fields.
            mddleSchema.setFcoPremium(resultSet.getDouble("funds")); //投资收益
            mddleSchema.setBranchCode(resultSet.getString("centercode"));
            mddleSchema.setCenterCode(resultSet.getString("centercode"));
            mddleSchema.setCarkindcode("");
            mddleSchema.setItemCode("TZSY_XL"); //投资收益
            setArr(mddleSchema);
        }
        resultSet.close();
    }

    private String escapeLiteral(String value) {
        // Doubling single quotes keeps a value inside its SQL string literal; null is passed
        // through and is concatenated as the text "null".
        return value == null ? null : value.replace("'", "''");
    }
}
