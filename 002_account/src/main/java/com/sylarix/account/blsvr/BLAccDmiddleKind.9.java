package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccDmiddleKindSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;

// Collects the settled claim amounts (YJPK) of risk 0507 for a year-month,
// grouped by company, use nature and car kind, and stores each row.
public class BLAccDmiddleKind
{
    /**
     * Rebuilds the YJPK_JQX_CX rows for one yearMonth. Rows whose UnderWriteEndDate falls between
     * start and end are summed per company, use nature and car kind, and each group is stored as a
     * level-3 row. Inside the SQL, start and end are compared as plain strings, so they must use
     * the same format as the stored dates.
     */
    public void getYJPKByJQX(DbPool pool,String start,String end,String yearMonth)
    throws Exception {
        // The dates are pasted into SQL literals, so a quote inside one must be doubled or it
        // would end the literal early. A null stays null and would reach the SQL as the text null.
        start = escapeQuotes(start);
        end = escapeQuotes(end);
        // Existing rows for this item and month are deleted before the insert loop. This lets the
        // method be rerun for a month without doubling the amounts.
        String sql = "Delete from accDmiddle where itemcode='YJPK_JQX_CX' and yearmonth='" +
                     escapeQuotes(yearMonth) + "'";
        pool.delete(sql);
        // Only the exact value DB2 takes the first branch. Any other value is treated as Oracle,
        // and a missing DBTYPE makes equals throw before any query runs.
        String dbType = SysConfig.getProperty("DBTYPE");
        String s = "";
        // The DB2 text uses an ANSI left outer join and CASE in place of Oracle's (+) and DECODE.
        // Both branches must keep the same filters, groupings and selected columns so the two
        // databases give the same result. The DB2 text rounds only the charge part to 2 places,
        // through ROUND and float.
        if(dbType.equals("DB2")){
            // Each paid amount is scaled by the own share when CoinsFlag is '1', and a missing
            // CoinsRate counts as 100. For example, a charge of 1000 with CoinsRate 40 adds 400.
            // Any other CoinsFlag keeps the full amount.
            s = "SELECT a.comcode AS ComCode, 'CNY',Usenaturecode,CarKindCode,SUM(a.SumPaid ) yjpk "
                +
                "FROM  ( SELECT B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode," +
                "B.BusinessNature, A.Currency,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears, A.KindCode," +
                "ROUND(SUM(float(A.chargeAmount * case b.CoinsFlag when '1' then case when p.CoinsRate is null then 100 else p.CoinsRate end/100 else 1 end)), 2) AS SumPaid FROM PrpLcharge A left outer join " +
                "PrpCcoins p on a.PolicyNo = p.PolicyNo," +
                "PrpCmain B,PrpCinsured C,PrpCitemCar D,PrpLclaim E,PrpLcompensate F WHERE A.CompensateNo=F.CompensateNo " +
                "And B.PolicyNo=C.PolicyNo And B.PolicyNo=F.PolicyNo And B.PolicyNo=D.PolicyNo And E.ClaimNo=F.ClaimNo " +
                "AND F.UnderWriteEndDate BETWEEN '" + start +
                "' AND '" + end + "'" +
                " AND (E.canceldate is null OR E.canceldate > '" + end + "')" +
                " AND F.UnderWriteFlag IN ('1','3')" +
                " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) " + " And C.InsuredFlag='1'" +" And B.riskcode='0507' AND SUBSTR(B.OthFlag,8,1) != 'N'"+
                " GROUP BY B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature," +
                " A.Currency,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,A.KindCode" +
                " UNION ALL " +
                " SELECT B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature," +
                " A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears," +
                " A.KindCode,SUM(float(A.SumRealpay * case b.CoinsFlag when '1' then case when p.CoinsRate is null then 100 else p.CoinsRate end/100 else 1 end)) AS SumPaid" +
                " FROM PrpLloss A left outer join PrpCcoins p on a.PolicyNo = p.PolicyNo,PrpCmain B,PrpCinsured C,PrpCitemCar D,PrpLclaim E,PrpLcompensate F" +
                " WHERE A.CompensateNo=F.CompensateNo And B.PolicyNo=C.PolicyNo" +
                " And B.PolicyNo=F.PolicyNo And B.PolicyNo=D.PolicyNo And E.ClaimNo=F.ClaimNo" +
                " AND F.UnderWriteEndDate BETWEEN '" + start +
                "' AND '" + end + "'" +
                " AND (E.canceldate is null OR E.canceldate > '" + end + "')" +
                " AND F.UnderWriteFlag IN ('1','3')" +
                " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) " + " And C.InsuredFlag='1'"+" And B.riskcode='0507' AND SUBSTR(B.OthFlag,8,1) != 'N'" +
                " GROUP BY B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature," +
                " A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,A.KindCode  " +
                " UNION ALL " +
                " SELECT B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature," +
                " A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears," +
                " A.KindCode,SUM(float(A.SumRealpay * case b.CoinsFlag when '1' then case when p.CoinsRate is null then 100 else p.CoinsRate end/100 else 1 end)) AS SumPaid" +
                " FROM PrpLpersonLoss A left outer join PrpCcoins p on a.PolicyNo = p.PolicyNo,PrpCmain B,PrpCinsured C,PrpCitemCar D,PrpLclaim E,PrpLcompensate F" +
                " WHERE A.CompensateNo=F.CompensateNo And B.PolicyNo=C.PolicyNo" +
                " And B.PolicyNo=F.PolicyNo And B.PolicyNo=D.PolicyNo And E.ClaimNo=F.ClaimNo" +
                " AND F.UnderWriteEndDate BETWEEN '" + start +
                "' AND '" + end + "'" +
                " AND (E.canceldate is null OR E.canceldate > '" + end + "')" +
                " AND F.UnderWriteFlag IN ('1','3')" +
                " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) " + " And C.InsuredFlag='1'"+" And B.riskcode='0507' AND SUBSTR(B.OthFlag,8,1) != 'N'" +
                " GROUP BY B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature," +
                " A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,A.KindCode" +
                " ) a,statcomcodemapping b" +
                " WHERE a.ComCode = b.cciccomcode"
                + " Group By a.comcode,a.Usenaturecode,a.CarKindCode ";
        }
        else{
         //Oracle
            s = "SELECT a.comcode AS ComCode, 'CNY',Usenaturecode,CarKindCode,SUM(a.SumPaid ) yjpk "
                        +
                        "FROM  ( SELECT B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode," +
                        "B.BusinessNature, A.Currency,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears, A.KindCode," +
                        "SUM(A.chargeAmount* decode(b.CoinsFlag,1,decode(p.CoinsRate,null,100,p.CoinsRate)/100,1)) AS SumPaid FROM PrpLcharge A,PrpCmain B,PrpCinsured C,PrpCitemCar D,PrpLclaim E,PrpLcompensate F,PrpCcoins p WHERE A.CompensateNo=F.CompensateNo " +
                        "And B.PolicyNo=C.PolicyNo And B.PolicyNo=F.PolicyNo And B.PolicyNo=D.PolicyNo And E.ClaimNo=F.ClaimNo " +
                        "AND F.UnderWriteEndDate BETWEEN '" + start +
                        "' AND '" + end + "'" +
                        " AND (E.canceldate is null OR E.canceldate > '" + end + "')" +
                        " AND F.UnderWriteFlag IN ('1','3')" +
                        " AND a.PolicyNo = p.PolicyNo(+) " +
                        " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) " + " And C.InsuredFlag='1'"+" And B.riskcode='0507' AND SUBSTR(B.OthFlag,8,1) != 'N'"+
                        " GROUP BY B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature," +
                        " A.Currency,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,A.KindCode" +
                        " UNION ALL " +
                        " SELECT B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature," +
                        " A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears," +
                        " A.KindCode,SUM(A.SumRealpay* decode(b.CoinsFlag,1,decode(p.CoinsRate,null,100,p.CoinsRate)/100,1)) AS SumPaid" +
                        " FROM PrpLloss A,PrpCmain B,PrpCinsured C,PrpCitemCar D,PrpLclaim E,PrpLcompensate F,PrpCcoins p" +
                        " WHERE A.CompensateNo=F.CompensateNo And B.PolicyNo=C.PolicyNo" +
                        " And B.PolicyNo=F.PolicyNo And B.PolicyNo=D.PolicyNo And E.ClaimNo=F.ClaimNo" +
                        " AND F.UnderWriteEndDate BETWEEN '" + start +
                        "' AND '" + end + "'" +
                        " AND (E.canceldate is null OR E.canceldate > '" + end + "')" +
                        " AND F.UnderWriteFlag IN ('1','3')" +
                        " AND a.PolicyNo = p.PolicyNo(+) " +
                        " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) " + " And C.InsuredFlag='1'"+" And B.riskcode='0507' AND SUBSTR(B.OthFlag,8,1) != 'N'" +
                        " GROUP BY B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature," +
                        " A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,A.KindCode  " +
                        " UNION ALL " +
                        " SELECT B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature," +
                        " A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears," +
                        " A.KindCode,SUM(A.SumRealpay* decode(b.CoinsFlag,1,decode(p.CoinsRate,null,100,p.CoinsRate)/100,1)) AS SumPaid" +
                        " FROM PrpLpersonLoss A,PrpCmain B,PrpCinsured C,PrpCitemCar D,PrpLclaim E,PrpLcompensate F,PrpCcoins p" +
                        " WHERE A.CompensateNo=F.CompensateNo And B.PolicyNo=C.PolicyNo" +
                        " And B.PolicyNo=F.PolicyNo And B.PolicyNo=D.PolicyNo And E.ClaimNo=F.ClaimNo" +
                        " AND F.UnderWriteEndDate BETWEEN '" + start +
                        "' AND '" + end + "'" +
                        " AND (E.canceldate is null OR E.canceldate > '" + end + "')" +
                        " AND F.UnderWriteFlag IN ('1','3')" +
                        " AND a.PolicyNo = p.PolicyNo(+) " +
                        " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) " + " And C.InsuredFlag='1'"+" And B.riskcode='0507' AND SUBSTR(B.OthFlag,8,1) != 'N'" +
                        " GROUP BY B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature," +
                        " A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,A.KindCode" +
                        " ) a,statcomcodemapping b" +
                        " WHERE a.ComCode = b.cciccomcode"
                        + " Group By a.comcode,a.Usenaturecode,a.CarKindCode ";
        }

        // The three UNION ALL parts add charges, losses and person losses into SumPaid. Claims
        // cancelled on or before end are left out. Because the filter accepts a null CoinsType,
        // policies with no PrpCcoins row still count. Only companies that have a
        // statcomcodemapping row come out of the outer join. The outer query then totals the parts
        // into one yjpk per comcode, use nature and car kind.
        ResultSet rs = pool.query(s);
        AccDmiddleKindSchema sch = null;
        int count = 0;
        // If no rows match, nothing is stored, and because of the earlier delete the month is left
        // with no YJPK_JQX_CX rows.
        while (rs.next()) {
            count++;
            // 把数据填入AccDmiddleKindSchema
            sch = new AccDmiddleKindSchema();
            sch.setYearMonth(yearMonth);
            sch.setComCode(rs.getString("comcode"));
            sch.setClassCode("05");
            sch.setRiskCode("0507");
            sch.setUsenaturecode(rs.getString("Usenaturecode"));
            sch.setPolicyCount(0);
            sch.setSumPremium(0.0);
            sch.setClaimCount(0);
            // yjpk comes back as text and is parsed here. A group whose amounts are all null
            // yields a null SUM, and parseDouble then throws, which stops the loop partway
            // through.
            sch.setEndCasePaid(Double.parseDouble(rs.getString("yjpk")));
            sch.setFciPremium(0.0);
            // Only the paid amount is carried by these rows. The counts and premiums are set to
            // zero.
            sch.setFcoPremium(0.0);
            // 查核算单位和中支
            String BranchCode = new BLPrpDcompany().getAccountUnit(sch.
                    getComCode());
            String CenterCode = new BLPrpDcompany().getCenterCode(sch.
                    getComCode());
            sch.setBranchCode(BranchCode);
            sch.setCenterCode(CenterCode);
            sch.setLevels(3);
            // The item code here must match the one in the delete above. Otherwise a rerun would
            // leave the old rows in place next to the new ones.
            sch.setItemCode("YJPK_JQX_CX");
            sch.setCarkindcode(rs.getString("CarKindCode"));
            setArr(sch);
        }
        rs.close();
    }

    /**
     * Doubles every single quote so the value can sit inside a quoted SQL literal, for example O'B
     * becomes O''B. A null comes back as null.
     */
    private static String escapeQuotes(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Builds YJPK_CAR rows, at level 2, for the same date window and grouping as getYJPKByJQX, and
     * adds a filter on classcode '05'. The SQL uses Oracle DECODE and (+) whatever DBTYPE is set
     * to. No rows are deleted first, so calling it twice for one yearMonth passes every row to
     * setArr twice.
     */
    public void getYJPKByCAR(DbPool pool,String start,String end,String yearMonth)throws Exception {
        start = escapeQuotes(start);
        end = escapeQuotes(end);
        String s =
                "SELECT a.comcode AS ComCode, 'CNY',Usenaturecode,CarKindCode,SUM(a.SumPaid ) yjpk "
                +
                "FROM  ( SELECT B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode," +
                "B.BusinessNature, A.Currency,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears, A.KindCode," +
                "SUM(A.chargeAmount* decode(b.CoinsFlag,1,decode(p.CoinsRate,null,100,p.CoinsRate)/100,1)) AS SumPaid FROM PrpLcharge A,PrpCmain B,PrpCinsured C,PrpCitemCar D,PrpLclaim E,PrpLcompensate F,PrpCcoins p WHERE A.CompensateNo=F.CompensateNo " +
                "And B.PolicyNo=C.PolicyNo And B.PolicyNo=F.PolicyNo And B.PolicyNo=D.PolicyNo And E.ClaimNo=F.ClaimNo " +
                "AND F.UnderWriteEndDate BETWEEN '" + start +
                "' AND '" + end + "'" +
                " AND (E.canceldate is null OR E.canceldate > '" + end + "')" +
                " AND F.UnderWriteFlag IN ('1','3')" +
                " AND a.PolicyNo = p.PolicyNo(+) " +
                " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) " + " And C.InsuredFlag='1'"+
                " And B.classcode='05'"+
                " And B.riskcode='0507' AND SUBSTR(B.OthFlag,8,1) != 'N'"+
                " GROUP BY B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature," +
                " A.Currency,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,A.KindCode" +
                " UNION ALL " +
                " SELECT B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature," +
                " A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears," +
                " A.KindCode,SUM(A.SumRealpay* decode(b.CoinsFlag,1,decode(p.CoinsRate,null,100,p.CoinsRate)/100,1)) AS SumPaid" +
                " FROM PrpLloss A,PrpCmain B,PrpCinsured C,PrpCitemCar D,PrpLclaim E,PrpLcompensate F,PrpCcoins p" +
                " WHERE A.CompensateNo=F.CompensateNo And B.PolicyNo=C.PolicyNo" +
                " And B.PolicyNo=F.PolicyNo And B.PolicyNo=D.PolicyNo And E.ClaimNo=F.ClaimNo" +
                " AND F.UnderWriteEndDate BETWEEN '" + start +
                "' AND '" + end + "'" +
                " AND (E.canceldate is null OR E.canceldate > '" + end + "')" +
                " AND F.UnderWriteFlag IN ('1','3')" +
                " AND a.PolicyNo = p.PolicyNo(+) " +
                " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) " + " And C.InsuredFlag='1'"+
                " And B.classcode='05'"+
                " And B.riskcode='0507' AND SUBSTR(B.OthFlag,8,1) != 'N'"+
                " GROUP BY B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature," +
                " A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,A.KindCode  " +
                " UNION ALL " +
                " SELECT B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature," +
                " A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears," +
                " A.KindCode,SUM(A.SumRealpay* decode(b.CoinsFlag,1,decode(p.CoinsRate,null,100,p.CoinsRate)/100,1)) AS SumPaid" +
                " FROM PrpLpersonLoss A,PrpCmain B,PrpCinsured C,PrpCitemCar D,PrpLclaim E,PrpLcompensate F,PrpCcoins p" +
                " WHERE A.CompensateNo=F.CompensateNo And B.PolicyNo=C.PolicyNo" +
                " And B.PolicyNo=F.PolicyNo And B.PolicyNo=D.PolicyNo And E.ClaimNo=F.ClaimNo" +
                " AND F.UnderWriteEndDate BETWEEN '" + start +
                "' AND '" + end + "'" +
                " AND (E.canceldate is null OR E.canceldate > '" + end + "')" +
                " AND F.UnderWriteFlag IN ('1','3')" +
                " AND a.PolicyNo = p.PolicyNo(+) " +
                " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) " + " And C.InsuredFlag='1'"+
                " And B.classcode='05'"+
                " And B.riskcode='0507' AND SUBSTR(B.OthFlag,8,1) != 'N'"+
                " GROUP BY B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature," +
                " A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,A.KindCode" +
                " ) a,statcomcodemapping b" +
                " WHERE a.ComCode = b.cciccomcode"
                +
                " Group By a.comcode,a.Usenaturecode,a.CarKindCode ";

        // The result has one row per comcode, use nature and car kind, with the summed amount in
        // yjpk.
        ResultSet rs = pool.query(s);
        AccDmiddleKindSchema sch = null;
        while (rs.next()) {
            // 把数据填入AccDmiddleKindSchema
            sch = new AccDmiddleKindSchema();
            sch.setYearMonth(yearMonth);
            sch.setComCode(rs.getString("comcode"));
            sch.setClassCode("05");
            sch.setUsenaturecode(rs.getString("Usenaturecode"));
            sch.setPolicyCount(0);
            sch.setSumPremium(0.0);
            sch.setClaimCount(0);
            // A group whose amounts are all null gives a null yjpk, and parseDouble throws here.
            sch.setEndCasePaid(Double.parseDouble(rs.getString("yjpk")));
            sch.setFciPremium(0.0);
            sch.setFcoPremium(0.0);
            // 查核算单位和中支
            String BranchCode = new BLPrpDcompany().getAccountUnit(sch.
                    getComCode());
            String CenterCode = new BLPrpDcompany().getCenterCode(sch.
                    getComCode());
            sch.setBranchCode(BranchCode);
            sch.setCenterCode(CenterCode);
            // Level 2 and the item code YJPK_CAR set these rows apart from the level-3 YJPK_JQX_CX
            // rows built from the same source data.
            sch.setLevels(2);
            sch.setItemCode("YJPK_CAR");
            sch.setCarkindcode(rs.getString("CarKindCode"));
            setArr(sch);
        }
        rs.close();
    }

}
