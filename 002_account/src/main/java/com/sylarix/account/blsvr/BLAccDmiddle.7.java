package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccDmiddleSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;

public class BLAccDmiddle {

    public void getBDSLByJQX(DbPool dbpool, String iStartDate, String iEndDate,
            String yearMonth) throws Exception {

        // Each single quote is doubled before the value is placed inside a quoted SQL literal. For
        // example, a'b becomes a''b. A null input stays null and ends up as the text null inside
        // the quotes.
        String startDate = escapeQuotes(iStartDate);
        String endDate = escapeQuotes(iEndDate);

        // The month's rows for this item code are cleared before inserting, so running the same
        // month again replaces its rows rather than adding to them.
        String sqlStatement = "Delete from accDmiddle where itemcode='BDSL_JQX_CX' and yearmonth='"
                + escapeQuotes(yearMonth) + "'";
        dbpool.delete(sqlStatement);

        // Each source row counts one policy, and each qualifying endorsement counts minus one.
        // UNION ALL keeps duplicate rows from both branches, and the outer GROUP BY nets them per
        // company, use nature and car kind. For example, 7 policies and 2 endorsements in the same
        // group give bdsl 5.
        sqlStatement = " select comcode ,Usenaturecode,CarKindCode, sum(count) bdsl from "
                + "((SELECT a.comcode AS ComCode, b.Usenaturecode , b.CarKindCode ,Count(*) as count "
                + "FROM  prpcmainorigin a,prpCitemCar b,statcomcodemapping c "
                + "WHERE a.PolicyNo=b.PolicyNo "
                + "AND ((a.UnderWriteEndDate BETWEEN '"
                + startDate
                + "' AND '"
                + endDate
                + "' AND a.UnderWriteEndDate >= a.StartDate) OR "
                + " (a.StartDate BETWEEN '"
                + startDate
                + "' AND '"
                + endDate
                + "' AND a.StartDate > a.UnderWriteEndDate)) "
                + "  AND a.UnderWriteFlag in ('1','3')  "
                + " AND a.riskcode ='0507' "
                + " AND a.ComCode = c.cciccomcode"
                + " GROUP BY a.comcode,b.Usenaturecode,b.CarKindCode  )" + " UNION ALL "
                + "(SELECT a.comcode AS ComCode,b.Usenaturecode ,b.Carkindcode,Count(*)*(-1) as count"
                + " FROM  prpPhead a,prpCitemCar b,statcomcodemapping c "
                + " WHERE  ((a.UnderWriteEndDate BETWEEN '" + startDate + "' AND '" + endDate
                + "' AND a.UnderWriteEndDate >= a.ValidDate) " + " OR (a.ValidDate BETWEEN '" + startDate + "' AND '"
                + endDate + "' AND a.ValidDate > a.UnderWriteEndDate)) " + " AND a.PolicyNo=b.PolicyNo "
                + " AND  a.UnderWriteFlag in ('1','3') " + " AND a.ENDORTYPE in ('19','21') "
                + " AND a.EndorType != 'DW1' " + " AND a.EndorType != 'DW2' " + " AND a.riskcode= '0507' "
                + " AND a.ComCode = c.cciccomcode"
                + " GROUP BY a.comcode,b.Usenaturecode,b.Carkindcode )) A " + " Group by comcode,Usenaturecode,Carkindcode";

        ResultSet resultSet = dbpool.query(sqlStatement);
        AccDmiddleSchema accDmiddleSchema = null;

        while (resultSet.next()) { // 每行数据

            accDmiddleSchema = new AccDmiddleSchema();

            accDmiddleSchema.setYearMonth(yearMonth); //设置YearMonth字段
            accDmiddleSchema.setComCode(resultSet.getString("comcode")); //设置ComCode字段
            accDmiddleSchema.setClassCode("05");
            accDmiddleSchema.setRiskCode("0507");

            accDmiddleSchema.setUsenaturecode(resultSet.getString("Usenaturecode"));

            // Negative totals are stored as zero. The endorsement branch subtracts one per row, so
            // 2 new policies and 5 endorsements give -3, which is recorded as 0, not -3.
            if (Integer.parseInt(resultSet.getString("bdsl")) > 0) {
                accDmiddleSchema.setPolicyCount(Integer.parseInt(resultSet
                        .getString("bdsl"))); //设置PolicyCount字段
            } else {
                accDmiddleSchema.setPolicyCount(0);
            }

            accDmiddleSchema.setSumPremium(0); // 设置sumpremium字段
            accDmiddleSchema.setClaimCount(0);
            accDmiddleSchema.setEndCasePaid(0);
            accDmiddleSchema.setFciPremium(0);
            accDmiddleSchema.setFcoPremium(0);
            // The level marks the item's grain: 3 here, 2 for the car count and 1 for claims paid.
            accDmiddleSchema.setLevels(3);
            // The account unit and center are looked up once for each result row, using the row's
            // company code.
            String branchCode = new BLPrpDcompany().getAccountUnit(accDmiddleSchema
                    .getComCode());
            String centerCode = new BLPrpDcompany().getCenterCode(accDmiddleSchema
                    .getComCode());
            accDmiddleSchema.setBranchCode(branchCode);
            accDmiddleSchema.setCenterCode(centerCode);
            //设置费用类型
            accDmiddleSchema.setItemCode("BDSL_JQX_CX");
            accDmiddleSchema.setCarkindcode(resultSet.getString("Carkindcode"));
            setArr(accDmiddleSchema);
        }
        resultSet.close();

    }

    public void getBDSLByCAR(DbPool dbpool, String iStartDate, String iEndDate,
            String yearMonth) throws Exception {

        String startDate = escapeQuotes(iStartDate);
        String endDate = escapeQuotes(iEndDate);

        // This uses the same netting as the compulsory query, limited to class 05 with risk 0507
        // excluded. Only getBDSLByJQX counts risk 0507, so the two item codes do not count the
        // same policy twice.
        String sqlStatement = " select comcode ,Usenaturecode,CarKindCode, sum(count) bdsl from "
                + "((SELECT a.comcode AS ComCode, b.Usenaturecode , b.CarKindCode ,Count(*) as count "
                + "FROM  prpcmainorigin a,prpCitemCar b,statcomcodemapping c "
                + "WHERE a.PolicyNo=b.PolicyNo "
                + "AND ((a.UnderWriteEndDate BETWEEN '"
                + startDate
                + "' AND '"
                + endDate
                + "' AND a.UnderWriteEndDate >= a.StartDate) OR "
                + " (a.StartDate BETWEEN '"
                + startDate
                + "' AND '"
                + endDate
                + "' AND a.StartDate > a.UnderWriteEndDate)) "
                + "  AND a.UnderWriteFlag in ('1','3')  "
                + "  AND a.classcode='05' "
                + " AND a.riskcode !='0507' "
                + " AND a.ComCode = c.cciccomcode"
                + " GROUP BY a.comcode,b.Usenaturecode,b.CarKindCode  )"
                + " UNION ALL "
                + "(SELECT a.comcode AS ComCode,b.Usenaturecode ,b.Carkindcode,Count(*)*(-1) as count"
                + " FROM  prpPhead a,prpCitemCar b,statcomcodemapping c "
                + " WHERE  ((a.UnderWriteEndDate BETWEEN '"
                + startDate
                + "' AND '"
                + endDate
                + "' AND a.UnderWriteEndDate >= a.ValidDate) "
                + " OR (a.ValidDate BETWEEN '"
                + startDate
                + "' AND '"
                + endDate
                + "' AND a.ValidDate > a.UnderWriteEndDate)) "
                + " AND a.PolicyNo=b.PolicyNo "
                + " AND  a.UnderWriteFlag in ('1','3') "
                + " AND a.ENDORTYPE in ('19','21') "
                + " AND a.EndorType != 'DW1' "
                + " AND a.EndorType != 'DW2' "
                + " AND a.classcode='05' "
                + " AND a.riskcode!= '0507' "
                + " AND a.ComCode = c.cciccomcode"
                + " GROUP BY a.comcode,b.Usenaturecode,b.Carkindcode )) "
                + " Group by comcode,Usenaturecode,Carkindcode";

        ResultSet resultSet = dbpool.query(sqlStatement);
        AccDmiddleSchema accDmiddleSchema = null;
        while (resultSet.next()) { // 每行数据

            accDmiddleSchema = new AccDmiddleSchema();

            accDmiddleSchema.setYearMonth(yearMonth); //设置YearMonth字段
            accDmiddleSchema.setComCode(resultSet.getString("comcode")); //设置ComCode字段
            accDmiddleSchema.setClassCode("05");

            accDmiddleSchema.setUsenaturecode(resultSet.getString("Usenaturecode"));

            // This total is stored as returned, so a net negative count is kept here, unlike in
            // getBDSLByJQX. Integer.parseInt throws if the column comes back null or non-numeric.
            accDmiddleSchema.setPolicyCount(Integer.parseInt(resultSet
                    .getString("bdsl"))); //设置PolicyCount字段
            accDmiddleSchema.setSumPremium(0); // 设置sumpremium字段
            accDmiddleSchema.setClaimCount(0);
            accDmiddleSchema.setEndCasePaid(0);
            accDmiddleSchema.setFciPremium(0);
            accDmiddleSchema.setFcoPremium(0);
            accDmiddleSchema.setLevels(2);
            String branchCode = new BLPrpDcompany().getAccountUnit(accDmiddleSchema
                    .getComCode());
            String centerCode = new BLPrpDcompany().getCenterCode(accDmiddleSchema
                    .getComCode());
            accDmiddleSchema.setBranchCode(branchCode);
            accDmiddleSchema.setCenterCode(centerCode);
            accDmiddleSchema.setItemCode("BDSL_CAR");
            accDmiddleSchema.setCarkindcode(resultSet.getString("Carkindcode"));
            setArr(accDmiddleSchema);
        }
        resultSet.close();

    }

    public void getYJPKByClass(DbPool dbpool, String iStartDate,
            String iEndDate, String yearMonth) throws Exception {

        String startDate = escapeQuotes(iStartDate);
        String endDate = escapeQuotes(iEndDate);

        // This clears every YJPK_XL row for the month, whatever its level, share flag or class.
        // The same item code is also written by the longer overload.
        String sqlStatement = "Delete from accDmiddle where itemcode='YJPK_XL' and yearmonth='"
                + escapeQuotes(yearMonth) + "'";
        dbpool.delete(sqlStatement);

        // Any DBTYPE other than DB2 takes the Oracle syntax branch. If the property is absent,
        // equals is called on null and throws.
        String DBType = SysConfig.getProperty("DBTYPE");

        if (DBType.equals("DB2")) {
            // In the DB2 form, the outer join to PrpCcoins is written as ANSI syntax. The Oracle
            // form below uses (+) for the same purpose.
            sqlStatement = "SELECT a.comcode AS ComCode,a.classcode,'CNY',"
                    + "ROUND(SUM(float(a.sumpaid * case a.Currency when 'CNY' then 1 else "
                    + "case when b.ExchRate is null then 1 else b.ExchRate end end) * "
                    + "case e.CoinsFlag when '1' then case when p.CoinsRate is null then 100 "
                    + "else p.CoinsRate end/100 else 1 end), 2) yjpk  "
                    + "FROM  prpLcompensate a left outer join PrpCcoins p on a.PolicyNo = p.PolicyNo,PrpDExch b,statcomcodemapping c,Prplclaim d,prpcmain e "
                    + "WHERE  a.UnderWriteEndDate IS NOT NULL  "
                    + " AND a.UnderWriteEndDate BETWEEN '"
                    + startDate
                    + "' "
                    + " AND '"
                    + endDate
                    + "' "
                    + " AND (d.canceldate is null OR d.canceldate > '"
                    + endDate
                    + "')"
                    + " AND a.UnderWriteFlag IN ('1','3')"
                    + " AND a.riskcode not in  ('0507','0577','0587')  "
                    + " and e.policyno = a.policyno"
                    + " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "
                    + " AND b.ExchDate = "
                    + "    (SELECT max(ExchDate) FROM PrpDExch g "
                    + "     WHERE g.ExchDate<a.UnderWriteEndDate  "
                    + "     AND   g.ExchCurrency='CNY' AND a.Currency=g.BaseCurrency) "
                    + " AND  a.Currency = b.BASECURRENCY"
                    + " AND b.EXCHCURRENCY = 'CNY' "
                    + " AND a.ComCode = c.cciccomcode"
                    + " AND a.claimno=d.claimno"
                    + " GROUP BY a.comcode,a.classcode ";
        } else {
            // Oracle decode maps business type 00, 01 and 02 to 1, 2 and 3. Any other value
            // becomes null, which then forms its own group.
            sqlStatement = "SELECT a.comcode AS ComCode,a.classcode,a.riskcode,'CNY',"
                    +

                    "decode(e.businesstype1,'00',1,'01',2,'02',3) as businessflag,"
                    +

                    "SUM(a.sumpaid * decode(a.Currency,'CNY',1,decode(b.ExchRate,null,1,b.ExchRate)) * decode(e.CoinsFlag,1,decode(p.CoinsRate,null,100,p.CoinsRate)/100,1)) yjpk  "
                    + "FROM  prpLcompensate a,PrpDExch b,statcomcodemapping c,PrpCcoins p,Prplclaim d,prpcmain e "
                    + "WHERE  a.UnderWriteEndDate IS NOT NULL  "
                    + " AND a.UnderWriteEndDate BETWEEN '"
                    + startDate
                    + "' "
                    + " AND '"
                    + endDate
                    + "' "
                    + " AND (d.canceldate is null OR d.canceldate > '"
                    + endDate
                    + "')"
                    + " AND a.UnderWriteFlag IN ('1','3')"
                    + " AND a.PolicyNo = p.PolicyNo(+) "
                    + " AND a.riskcode not in  ('0507','0577','0587')  "
                    + " and e.policyno = a.policyno"
                    + " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "
                    + " AND b.ExchDate = "
                    + "    (SELECT max(ExchDate) FROM PrpDExch g "
                    + "     WHERE g.ExchDate<a.UnderWriteEndDate  "
                    + "     AND   g.ExchCurrency='CNY' AND a.Currency=g.BaseCurrency(+)) "
                    + " AND  a.Currency = b.BASECURRENCY(+)"
                    + " AND b.EXCHCURRENCY = 'CNY' "
                    + " AND a.ComCode = c.cciccomcode"
                    + " AND a.claimno=d.claimno"
                    +

                    " GROUP BY a.comcode,a.classcode,a.riskcode,decode(e.businesstype1,'00',1,'01',2,'02',3) ";
        }

        ResultSet resultSet = dbpool.query(sqlStatement);
        AccDmiddleSchema accDmiddleSchema = null;
        while (resultSet.next()) { // 每行数据

            accDmiddleSchema = new AccDmiddleSchema();

            accDmiddleSchema.setYearMonth(yearMonth); //设置YearMonth字段
            accDmiddleSchema.setComCode(resultSet.getString("Comcode")); //设置ComCode字段
            accDmiddleSchema.setClassCode(resultSet.getString("classcode")); //设置classcode字段
            accDmiddleSchema.setRiskCode(resultSet.getString("riskcode")); //设置riskcode字段
            accDmiddleSchema.setUsenaturecode(resultSet.getString("businessflag")); //设置businessflag字段
            accDmiddleSchema.setPolicyCount(0);
            accDmiddleSchema.setSumPremium(0); // 设置sumpremium字段
            accDmiddleSchema.setClaimCount(0);
            // 设置已决赔款
            accDmiddleSchema.setEndCasePaid(Double.parseDouble(resultSet
                    .getString("yjpk")));
            accDmiddleSchema.setFciPremium(0);
            accDmiddleSchema.setFcoPremium(0);
            accDmiddleSchema.setLevels(1);
            String branchCode = new BLPrpDcompany().getAccountUnit(accDmiddleSchema
                    .getComCode());
            String centerCode = new BLPrpDcompany().getCenterCode(accDmiddleSchema
                    .getComCode());
            accDmiddleSchema.setBranchCode(branchCode);
            accDmiddleSchema.setCenterCode(centerCode);
            accDmiddleSchema.setItemCode("YJPK_XL");
            accDmiddleSchema.setCarkindcode("");
            setArr(accDmiddleSchema);
        }
        resultSet.close();
    }

    public void getYJPKByClass(DbPool dbpool, String iStartDate,
            String iEndDate, String yearMonth, String strClassCondition,
            int comLevel, String flag) throws Exception {
        String startDate = escapeQuotes(iStartDate);
        String endDate = escapeQuotes(iEndDate);
        String yearMonthText = escapeQuotes(yearMonth);
        String flagText = escapeQuotes(flag);
        String classConditionText = escapeQuotes(strClassCondition);

        // Only rows for this exact month, company level, share flag and class condition are
        // deleted first. Runs with other parameters keep their rows, so reruns stay separate per
        // combination.
        String sqlStatement = "Delete from accDmiddle where itemcode='YJPK_XL' and yearmonth='"
                + yearMonthText
                + "'"
                + " and YearMonth='"
                + yearMonthText
                + "'"
                + " and comlevel='"
                + comLevel
                + "'"
                + " and shareflag='"
                + flagText
                + "'"
                + " and shareclasscode='"
                + classConditionText
                + "'";
        dbpool.delete(sqlStatement);

        String DBType = SysConfig.getProperty("DBTYPE");

        if (DBType.equals("DB2")) {
            sqlStatement = "SELECT a.comcode AS ComCode,a.classcode,'CNY',"
                    + "ROUND(SUM(float(a.sumpaid * case a.Currency when 'CNY' then 1 else "
                    + "case when b.ExchRate is null then 1 else b.ExchRate end end) * "
                    + "case e.CoinsFlag when '1' then case when p.CoinsRate is null then 100 "
                    + "else p.CoinsRate end/100 else 1 end), 2) yjpk  "
                    + "FROM  prpLcompensate a left outer join PrpCcoins p on a.PolicyNo = p.PolicyNo,PrpDExch b,statcomcodemapping c,Prplclaim d,prpcmain e "
                    + "WHERE  a.UnderWriteEndDate IS NOT NULL  "
                    + " AND a.UnderWriteEndDate BETWEEN '"
                    + startDate
                    + "' "
                    + " AND '"
                    + endDate
                    + "' "
                    + " AND (d.canceldate is null OR d.canceldate > '"
                    + endDate
                    + "')"
                    + " AND a.UnderWriteFlag IN ('1','3')"
                    + " AND a.riskcode not in  ('0507','0577','0587')  "
                    + " and e.policyno = a.policyno"
                    + " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "
                    + " AND b.ExchDate = "
                    + "    (SELECT max(ExchDate) FROM PrpDExch g "
                    + "     WHERE g.ExchDate<a.UnderWriteEndDate  "
                    + "     AND   g.ExchCurrency='CNY' AND a.Currency=g.BaseCurrency) "
                    + " AND  a.Currency = b.BASECURRENCY"
                    + " AND b.EXCHCURRENCY = 'CNY' "
                    + " AND a.ComCode = c.cciccomcode"
                    + " AND a.claimno=d.claimno"
                    + " GROUP BY a.comcode,a.classcode ";
        } else {
            // The paid amount is scaled by the coinsurance share only when CoinsFlag is 1. For
            // example, sumpaid 1000 with CoinsRate 40 gives 400. A missing rate counts as 100, so
            // the full amount is kept. In this branch, no exchange-rate factor is applied.
            sqlStatement = "SELECT a.comcode AS ComCode,a.classcode,a.riskcode,'CNY',"
                    + "decode(e.businesstype1,'00',1,'01',2,'02',3) as businessflag,y.shareCentercode as shareComCode,r.carkindcode,r.usenaturecode,"
                    + "SUM(a.sumpaid *  decode(e.CoinsFlag,1,decode(p.CoinsRate,null,100,p.CoinsRate)/100,1)) yjpk " +

                    "  FROM  prpLcompensate a,PrpCcoins p,prpcmain e,accdsharecompany y,prpcitemcar r " +

                    "  WHERE a.comcode=y.comcode and a.riskcode not in ('YAB0','YAB1') " +
                    "  and e.policyno = a.policyno" +
                    " AND a.policyNo = r.policyNo(+) AND a.PolicyNo = p.PolicyNo(+) " +
                    " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) " +

                    " and y.yearmonth = '" + yearMonthText + "'" + " AND y.comlevel = '" + comLevel + "'" + " AND y.shareflag = '" + flagText + "'" +

                    " AND a.UnderWriteEndDate IS NOT NULL " + " AND a.UnderWriteEndDate BETWEEN" +
                    " to_date('" + startDate + " 00:00:00', 'yyyy-mm-dd hh24:mi:ss')" + " AND " +
                    " to_date('" + endDate + " 23:59:59', 'yyyy-mm-dd hh24:mi:ss')" + " AND a.UnderWriteFlag IN ('1','3')";

            // The value "00" means all classes, so no class filter is added. Any other value
            // restricts the query to that single class code.
            if (!"00".equals(strClassCondition))
                sqlStatement += " AND a.ClassCode = '" + classConditionText + "' ";
            if ("00".equals(strClassCondition)) {
            }

            sqlStatement +=" GROUP BY " + "a.comcode,a.classcode,a.riskcode,decode(e.businesstype1,'00',1,'01',2,'02',3),  " +
                    "y.shareCentercode,r.carkindcode,r.usenaturecode";

        }
        System.err.println("**********各险类的已决赔款************" + sqlStatement);
        ResultSet resultSet = dbpool.query(sqlStatement);
        AccDmiddleSchema accDmiddleSchema = null;
        while (resultSet.next()) { // 每行数据

            accDmiddleSchema = new AccDmiddleSchema();

            accDmiddleSchema.setYearMonth(yearMonth); // 设置YearMonth字段
            accDmiddleSchema.setComCode(resultSet.getString("Comcode")); // 设置ComCode字段
            accDmiddleSchema.setClassCode(resultSet.getString("classcode")); // 设置classcode字段
            accDmiddleSchema.setRiskCode(resultSet.getString("riskcode")); // 设置riskcode字段
            accDmiddleSchema
                    .setUsenaturecode(resultSet.getString("usenaturecode"));
            accDmiddleSchema
                    .setBusinessflag(resultSet.getString("businessflag"));
            accDmiddleSchema.setPolicyCount(0);
            accDmiddleSchema.setSumPremium(0); // 设置sumpremium字段
            accDmiddleSchema.setClaimCount(0);
            accDmiddleSchema.setFciPremium(0);
            accDmiddleSchema.setFcoPremium(0);
            accDmiddleSchema.setLevels(1);

            String branchCode = new BLPrpDcompany().getAccountUnit(accDmiddleSchema
                    .getComCode());
            String centerCode = new BLPrpDcompany().getCenterCode(accDmiddleSchema
                    .getComCode());
            accDmiddleSchema.setBranchCode(branchCode);
            accDmiddleSchema.setCenterCode(centerCode);

            // 设置已决赔款，险类28按中心汇率折算
            if ("28".equals(accDmiddleSchema.getClassCode())) {
                double rateYL = getRateYL(centerCode, yearMonth);
                // The query output is read before the multiplication. Double.parseDouble throws on
                // a null yjpk, which ends the loop partway, after the earlier rows have already
                // been passed to setArr.
                accDmiddleSchema.setEndCasePaid(Double.parseDouble(resultSet
                        .getString("yjpk"))
                        * rateYL);
            } else {
                accDmiddleSchema.setEndCasePaid(Double.parseDouble(resultSet
                        .getString("yjpk")));
            }

            accDmiddleSchema.setItemCode("YJPK_XL");
            accDmiddleSchema.setCarkindcode(resultSet.getString("carkindcode")); // 车辆类型
            // The level is stored as text, matching the quoted comlevel used in the delete and the
            // select.
            accDmiddleSchema.setComLevel(comLevel + "");
            accDmiddleSchema
                    .setShareComCode(resultSet.getString("shareComcode"));
            // The raw class condition is stored, including "00", so a later delete with the same
            // condition matches these rows.
            accDmiddleSchema.setShearClassCode(strClassCondition);
            accDmiddleSchema.setShareFlag(flag);

            setArr(accDmiddleSchema);
        }
        resultSet.close();
    }

    /**
     * This only doubles quotes. It does not check that the value is a date or a code.
     */
    private static String escapeQuotes(String value) {
        return value == null ? null : value.replace("'", "''");
    }

}
