package com.sylarix.account.blsvr;
import com.sylarix.account.schema.AccDmiddleSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;

public class BLAccDmiddle {

    /**
     * Rebuilds the 'QDBF_JQX_CX' rows for one yearMonth: old rows are deleted first, so running
     * again for the same month replaces rather than duplicates.
     */
    public void getQDBFByJQX (DbPool dbpool,String iStartDate, String iEndDate,String yearMonth )throws Exception{
        //1、首先删除数据
        String sqlStatement ="Delete from accDmiddle where itemcode='QDBF_JQX_CX' and yearmonth='"+escapeLiteral(yearMonth)+"'";
        // Delete runs before the query and is not undone if the query or loop fails, leaving the
        // month empty until the next run.
        dbpool.delete(sqlStatement);
        //2、插入数据
        String DBType=SysConfig.getProperty("DBTYPE");
        // Dates are escaped after the delete statement is built but before they are spliced into
        // every date literal of both queries.
        iStartDate = escapeLiteral(iStartDate);
        iEndDate = escapeLiteral(iEndDate);
        // DB2 and the other database need separate SQL because functions and outer-join syntax
        // differ; both branches must keep the same filters and output columns, or the loop below
        // reads different data per database.
        if (DBType.equals("DB2")){
            // Two halves are summed per ComCode, Usenaturecode and Carkindcode: original policy
            // premium for kind 'BZ' under risk '0507', plus endorsement change premium, joined by
            // UNION ALL so equal rows from both halves are both kept.
            sqlStatement=" SELECT ComCode,'CNY',Usenaturecode,Carkindcode,SUM(SumPremium) sumpremium FROM ((SELECT cmo.comcode AS ComCode,'CNY',cc.Usenaturecode,cc.Carkindcode,ROUND(SUM(float(cko.Premium * "
                +"case cko.Currency "
                +"when 'CNY' "
                +"then 1 "
                +"else case "
                +"when dex.ExchRate is null "
                +"then 1 "
                +"else dex.ExchRate "
                +"end "
                +"end "
                +") ), 2) as SumPremium "
                +"FROM  PrpCmainOrigin cmo left outer join PrpCcoins cco on cmo.policyno=cco.policyno,PrpCitemCar cc,PrpCitemKindOrigin cko,PrpDExch dex,statcomcodemapping scm "
                +" WHERE cmo.PolicyNo=cc.PolicyNo "
                +" AND cc.PolicyNo =cko.PolicyNo "
                +" AND cmo.comcode=scm.cciccomcode "
                +" AND ((cmo.UnderWriteEndDate BETWEEN date('"+iStartDate+"') AND date('"+iEndDate+"') "
                +" AND cmo.UnderWriteEndDate >= cmo.StartDate) "
                +" OR (cmo.StartDate BETWEEN date('"+iStartDate+"') AND date('"+iEndDate+"') "
                +" AND cmo.StartDate >cmo.UnderWriteEndDate)) "
                +" AND SubStr(cmo.OthFlag,8,1) != 'N' "
                +" AND cmo.RiskCode='0507' "
                +" AND cmo.UnderwriteFlag IN ('1','3') "
                +" AND cmo.UnderWriteEndDate IS NOT NULL "
                +" AND cko.KindCode ='BZ' "
                +" AND dex.ExchDate = "
                +" (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 "
                +" WHERE ((dex1.ExchDate<cmo.UnderWriteEndDate AND cmo.UnderWriteEndDate>=cmo.StartDate) OR "
                +" (dex1.ExchDate<cmo.StartDate AND cmo.StartDate>cmo.UnderWriteEndDate)) "
                +"  AND dex1.ExchCurrency='CNY' AND cko.Currency=dex1.BaseCurrency) "
                +"	AND dex.BaseCurrency =cko.Currency "
                +" AND dex.ExchCurrency = 'CNY' "
                +" AND cmo.ComCode = scm.cciccomcode "
                +" GROUP BY cmo.comcode,cc.Usenaturecode,cc.Carkindcode "
                +" ) "
                +" UNION ALL "
                +"(Select cmo.comcode AS ComCode,'CNY',cc.Usenaturecode,cc.Carkindcode,SUM(float(pk.chgPremium * "
                +"case pk.Currency "
                +"when 'CNY' "
                +"then 1 "
                +"else case "
                +"when dex.ExchRate is null "
                +"then 1 "
                +"else dex.ExchRate "
                +"end "
                +"end "
                +") ) as SumPremium"
                +" FROM  PrpPmain cm,PrpCitemCar cc,PrpPitemKind pk,PrpDExch dex,statcomcodemapping scm ,PrpPhead ph"
                +",PrpCmainOrigin cmo left outer join prpccoins cco on cmo.policyno=cco.policyno"
                +" WHERE ph.EndorseNo=cm.EndorseNo "
                +" AND ph.PolicyNo=cc.PolicyNo "
                +" AND cmo.PolicyNo=cc.PolicyNo "
                +" AND cm.policyNo=cmo.PolicyNo "
                +" AND ph.EndorseNo=pk.EndorseNo "
                +" AND ph.ComCode = scm.cciccomcode"
                +" AND ((ph.UnderWriteEndDate BETWEEN date('"+iStartDate+"') AND date('"+iEndDate+"') "
                +" AND ph.UnderWriteEndDate >= ph.ValidDate)"
                +" OR (ph.ValidDate BETWEEN date('"+iStartDate+"') AND date('"+iEndDate+"') "
                +" AND ph.ValidDate > ph.UnderWriteEndDate))"
                +" AND cm.RiskCode='0507' "
                +" AND ph.UnderwriteFlag IN ('1','3') "
                +" AND ph.UnderWriteEndDate IS NOT NULL"
                +" AND pk.KindCode ='BZ'"
                +" AND dex.ExchDate = "
                +" (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 "
                +" WHERE ((dex1.ExchDate<ph.UnderWriteEndDate AND ph.UnderWriteEndDate>=ph.ValidDate) OR "
                +"  (dex1.ExchDate<ph.ValidDate AND ph.ValidDate>ph.UnderWriteEndDate))"
                +" AND dex1.ExchCurrency='CNY' AND pk.Currency=dex1.BaseCurrency)"
                +"	AND dex.BaseCurrency = pk.Currency "
                +" AND dex.ExchCurrency = 'CNY' "
                +" GROUP BY cmo.comcode,cc.Usenaturecode,cc.Carkindcode)) "
                +" A GROUP BY ComCode,Usenaturecode,Carkindcode";

        }else {
            // Non-DB2 branch uses Oracle syntax: decode for the currency factor, (+) for the outer
            // join on co-insurance, and to_date with 'yyyy-mm-dd', so the date strings must be in
            // that form here.
            sqlStatement=" SELECT ComCode,'CNY',Usenaturecode,Carkindcode,SUM(SumPremium) sumpremium FROM ((SELECT cmo.comcode AS ComCode,'CNY',cc.Usenaturecode,cc.Carkindcode,SUM(cko.Premium * "
                +"decode(cko.Currency,'CNY',1,decode(dex.ExchRate,null,1,dex.ExchRate)) "
                +") as SumPremium "
                +"FROM  PrpCmainOrigin cmo,PrpCitemCar cc,PrpCitemKindOrigin cko,PrpDExch dex,statcomcodemapping scm ,PrpCcoins cco "
                +" WHERE cmo.PolicyNo=cc.PolicyNo "
                +" AND cc.PolicyNo =cko.PolicyNo "
                +" AND cmo.comcode=scm.cciccomcode "
                +" AND cmo.policyno=cco.policyno(+) "
                +" AND ((cmo.UnderWriteEndDate BETWEEN to_date('"+iStartDate+"','yyyy-mm-dd') AND to_date('"+iEndDate+"','yyyy-mm-dd') "
                +" AND cmo.UnderWriteEndDate >= cmo.StartDate) "
                +" OR (cmo.StartDate BETWEEN to_date('"+iStartDate+"','yyyy-mm-dd') AND to_date('"+iEndDate+"','yyyy-mm-dd') "
                +" AND cmo.StartDate >cmo.UnderWriteEndDate)) "
                +" AND SubStr(cmo.OthFlag,8,1) != 'N' "
                +" AND cmo.RiskCode='0507' "
                +" AND cmo.UnderwriteFlag IN ('1','3') "
                +" AND cmo.UnderWriteEndDate IS NOT NULL "
                +" AND cko.KindCode ='BZ' "
                +" AND dex.ExchDate = "
                +" (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 "
                +" WHERE ((dex1.ExchDate<cmo.UnderWriteEndDate AND cmo.UnderWriteEndDate>=cmo.StartDate) OR "
                +" (dex1.ExchDate<cmo.StartDate AND cmo.StartDate>cmo.UnderWriteEndDate)) "
                +"	AND dex1.ExchCurrency='CNY' AND cko.Currency=dex1.BaseCurrency(+)) "
                +"	AND dex.BaseCurrency =cko.Currency "
                +" AND dex.ExchCurrency = 'CNY' "
                +" AND cmo.ComCode = scm.cciccomcode "
                +" GROUP BY cmo.comcode,cc.Usenaturecode,cc.Carkindcode "
                +" ) "
                +" UNION ALL "
                +"(Select cmo.comcode AS ComCode,'CNY',cc.Usenaturecode,cc.Carkindcode,SUM(pk.chgPremium * "
                +"decode(pk.Currency,'CNY',1,decode(dex.ExchRate,null,1,dex.ExchRate)) "
                +") as SumPremium"
                +" FROM  PrpPmain cm,PrpCitemCar cc,PrpPitemKind pk,PrpDExch dex,statcomcodemapping scm ,PrpPhead ph,PrpCmainOrigin cmo,prpccoins cco"
                +" WHERE ph.EndorseNo=cm.EndorseNo "
                +" AND ph.PolicyNo=cc.PolicyNo "
                +" AND cmo.PolicyNo=cc.PolicyNo "
                +" AND cm.policyNo=cmo.PolicyNo "
                +" AND ph.EndorseNo=pk.EndorseNo "
                +" AND ph.ComCode = scm.cciccomcode"
                +" AND cmo.policyno=cco.policyno(+)"
                +" AND ((ph.UnderWriteEndDate BETWEEN to_date('"+iStartDate+"','yyyy-mm-dd') AND to_date('"+iEndDate+"','yyyy-mm-dd') "
                +" AND ph.UnderWriteEndDate >= ph.ValidDate)"
                +" OR (ph.ValidDate BETWEEN to_date('"+iStartDate+"','yyyy-mm-dd') AND to_date('"+iEndDate+"','yyyy-mm-dd') "
                +" AND ph.ValidDate > ph.UnderWriteEndDate))"
                +" AND cm.RiskCode='0507' "
                +" AND ph.UnderwriteFlag IN ('1','3') "
                +" AND ph.UnderWriteEndDate IS NOT NULL"
                +" AND pk.KindCode ='BZ'"
                +" AND dex.ExchDate = "
                +" (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 "
                +" WHERE ((dex1.ExchDate<ph.UnderWriteEndDate AND ph.UnderWriteEndDate>=ph.ValidDate) OR "
                +"  (dex1.ExchDate<ph.ValidDate AND ph.ValidDate>ph.UnderWriteEndDate))"
                +" AND dex1.ExchCurrency='CNY' AND pk.Currency=dex1.BaseCurrency(+))"
                +"	AND dex.BaseCurrency = pk.Currency "
                +" AND dex.ExchCurrency = 'CNY' "
                +" GROUP BY cmo.comcode,cc.Usenaturecode,cc.Carkindcode)) "
                +" GROUP BY ComCode,Usenaturecode,Carkindcode";

        }
        // Each row's premium is converted to CNY at the latest rate dated strictly before the
        // underwriting end date, or before the start/valid date when that is later; the CNY rows
        // use factor 1.
        ResultSet resultSet = null;
        resultSet = dbpool.query(sqlStatement);
        AccDmiddleSchema accDmiddleSchema=null;
        while (resultSet.next()) {
            accDmiddleSchema=new AccDmiddleSchema();
            accDmiddleSchema.setYearMonth(yearMonth);
            accDmiddleSchema.setComCode(resultSet.getString("comcode"));
            accDmiddleSchema.setClassCode("05");
            accDmiddleSchema.setRiskCode("0507");
            // Every row is written at level 3 with class '05' and risk '0507', matching the risk
            // filter in the query.
            accDmiddleSchema.setLevels(3);
            accDmiddleSchema.setUsenaturecode(resultSet.getString("Usenaturecode"));
            // This item has no policy count; claims, paid and co-insurance fields are likewise
            // fixed at 0, and only premium is filled.
            accDmiddleSchema.setPolicyCount(0);  //此统计项无比
            // Negative or zero totals are stored as 0, so a net refund across a group never shows
            // as a negative premium; a null sumpremium would throw NumberFormatException in
            // parseDouble.
            if (Double.parseDouble(resultSet.getString("sumpremium"))>0) {
                accDmiddleSchema.setSumPremium(Double.parseDouble(resultSet.getString("sumpremium")));
            } else{
                accDmiddleSchema.setSumPremium(0);
            }
            accDmiddleSchema.setClaimCount(0);
            accDmiddleSchema.setEndCasePaid(0);
            accDmiddleSchema.setFciPremium(0);
            accDmiddleSchema.setFcoPremium(0);
            // Branch and center codes are looked up per row, one new BLPrpDcompany each, so a
            // month with many groups costs two lookups per group.
            String branchCode=new BLPrpDcompany().getAccountUnit(accDmiddleSchema.getComCode());
            String centerCode=new BLPrpDcompany().getCenterCode(accDmiddleSchema.getComCode());
            accDmiddleSchema.setBranchCode(branchCode);
            accDmiddleSchema.setCenterCode(centerCode);
            accDmiddleSchema.setItemCode("QDBF_JQX_CX");
            accDmiddleSchema.setCarkindcode(resultSet.getString("Carkindcode"));
            // Each built row is passed to setArr; rows come in the order the database returns the
            // groups.
            setArr(accDmiddleSchema);
        }
        // Closed only on the normal path; an exception inside the loop leaves the result set open.
        resultSet.close();
    }

    /**
     * Doubles single quotes so a value stays inside its SQL string literal, e.g. O'Neil becomes
     * O''Neil; null passes through as null and is concatenated as the text "null".
     */
    private static String escapeLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }
}
