package com.sylarix.account.blsvr;
import com.sylarix.account.schema.AccDmiddleKindSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;

public class BLAccDmiddleKind {

    /**
     * Rebuilds the QDBF_JQX rows for one yearMonth. Rows are summed per company and risk code for
     * risk codes 0507, 0577 and 0587 and kind BZ, covering both original policies and
     * endorsements.
     */
    public void getQDBFByJQXSum(DbPool dbpool,String iStartDate,String iEndDate,String yearMonth) throws Exception
    {
      // Both dates are escaped here, once, so they must not be quoted again where they are spliced
      // in below. The SQL parses them as yyyy-mm-dd.
      iStartDate = quoteLiteral(iStartDate);
      iEndDate = quoteLiteral(iEndDate);

      // Deleting first makes a rerun for the same yearMonth replace the earlier rows instead of
      // adding duplicates. The delete runs before the query, so if the query then fails, that
      // month is left empty.
      String sqlDel = "Delete from accDmiddle where ItemCode='QDBF_JQX' and YearMonth='"+quoteLiteral(yearMonth)+"'";
      dbpool.delete(sqlDel);
      // A missing DBTYPE property makes equals throw here. Any value other than DB2 takes the
      // Oracle syntax.
      String DBType = SysConfig.getProperty("DBTYPE");
      String sqlStatement ="";
      // The two branches differ beyond syntax. DB2 rounds the policy part to 2 decimals and keeps
      // the sign of the total. Oracle wraps the total in abs, so a net negative of -150.00 is
      // stored as 150.00.
      if (DBType.equals("DB2"))
      {
          //db2执行sql
        sqlStatement = " SELECT ComCode,RiskCode,'CNY',SUM(SumPremium) sumpremium FROM (" +
        "(SELECT cmo.comcode AS ComCode, cmo.riskcode as RiskCode ,'CNY',ROUND(SUM(float(cko.Premium * case cko.Currency when 'CNY' then 1 else case when dex.ExchRate is null then 1 else dex.ExchRate end end) ), 2) as SumPremium " +
        "FROM  PrpCmainOrigin cmo left outer join PrpCcoins cco on cmo.policyno=cco.policyno,PrpCitemCar cc,PrpCitemKindOrigin cko,PrpDExch dex,statcomcodemapping scm  " +
        "WHERE cmo.PolicyNo=cc.PolicyNo  AND cc.PolicyNo =cko.PolicyNo  AND cmo.comcode=scm.cciccomcode " +
        "AND ((cmo.UnderWriteEndDate BETWEEN date('"+iStartDate+"') AND date('"+iEndDate+"') AND cmo.UnderWriteEndDate >= cmo.StartDate) " +
        " OR (cmo.StartDate BETWEEN date('"+iStartDate+"') AND date('"+iEndDate+"') AND cmo.StartDate >cmo.UnderWriteEndDate)) "+
        " AND SubStr(cmo.OthFlag,8,1) != 'N' " +
        " AND cmo.ClassCode IN ('05','06') " +
        " AND cmo.RiskCode  in  ('0507','0577','0587')  "+
        " AND cmo.UnderwriteFlag IN ('1','3') " +
        " AND cmo.UnderWriteEndDate IS NOT NULL " +
        " AND cko.KindCode ='BZ' " +
        " AND dex.ExchDate = " +
        " (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 " +
        " WHERE ((dex1.ExchDate<cmo.UnderWriteEndDate AND cmo.UnderWriteEndDate>=cmo.StartDate) OR " +
        " (dex1.ExchDate<cmo.StartDate AND cmo.StartDate>cmo.UnderWriteEndDate)) " +
        "  AND dex1.ExchCurrency='CNY' AND cko.Currency=dex1.BaseCurrency) " +
        " AND dex.BaseCurrency =cko.Currency " +
        " AND dex.ExchCurrency = 'CNY' "+
        " AND cmo.ComCode = scm.cciccomcode " +
        " GROUP BY cmo.comcode,cmo.riskcode "+
        " ) "+
        " UNION ALL "+
        "(Select cmo.comcode AS ComCode,cmo.riskcode as RiskCode,'CNY',SUM(float(pk.chgPremium * case pk.Currency when 'CNY' then 1 else case when dex.ExchRate is null then 1 else dex.ExchRate end end) ) as SumPremium" +
        " FROM  PrpPmain cm,PrpCitemCar cc,PrpPitemKind pk,PrpDExch dex,statcomcodemapping scm ,PrpPhead ph,PrpCmainOrigin cmo left outer join prpccoins cco on cmo.policyno=cco.policyno" +
        " WHERE ph.EndorseNo=cm.EndorseNo " +
        " AND ph.PolicyNo=cc.PolicyNo " +
        " AND cmo.PolicyNo=cc.PolicyNo " +
        " AND cm.policyNo=cmo.PolicyNo " +
        " AND ph.EndorseNo=pk.EndorseNo " +
        " AND ph.ComCode = scm.cciccomcode" +
        " AND ((ph.UnderWriteEndDate BETWEEN date('"+iStartDate+"') AND date('"+iEndDate+"') AND ph.UnderWriteEndDate >= ph.ValidDate)" +
        " OR (ph.ValidDate BETWEEN date('"+iStartDate+"') AND date('"+iEndDate+"') AND ph.ValidDate > ph.UnderWriteEndDate))" +
        " AND cm.ClassCode IN ('05','06') "+
        " AND cm.RiskCode  in  ('0507','0577','0587')  "+
        " AND ph.UnderwriteFlag IN ('1','3') "+
        " AND ph.UnderWriteEndDate IS NOT NULL"+
        " AND pk.KindCode ='BZ'" +
        " AND dex.ExchDate = " +
        " (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 " +
        " WHERE ((dex1.ExchDate<ph.UnderWriteEndDate AND ph.UnderWriteEndDate>=ph.ValidDate) OR " +
        "  (dex1.ExchDate<ph.ValidDate AND ph.ValidDate>ph.UnderWriteEndDate))" +
        " AND dex1.ExchCurrency='CNY' AND pk.Currency=dex1.BaseCurrency)" +
        " AND dex.BaseCurrency = pk.Currency "+
        " AND dex.ExchCurrency = 'CNY' "+
        " GROUP BY cmo.comcode,cmo.riskcode)) "+
        " A GROUP BY ComCode,RiskCode";
      }
      else{
      // ORACLE执行SQL
       sqlStatement = " SELECT ComCode,RiskCode,'CNY',abs(SUM(SumPremium)) sumpremium FROM (" +
              "(SELECT cmo.comcode AS ComCode,cmo.riskcode as RiskCode,'CNY',SUM(cko.Premium * decode(cko.Currency,'CNY',1,decode(dex.ExchRate,null,1,dex.ExchRate)) ) as SumPremium " +
              "FROM  PrpCmainOrigin cmo,PrpCitemCar cc,PrpCitemKindOrigin cko,PrpDExch dex,statcomcodemapping scm ,PrpCcoins cco " +
              "WHERE cmo.PolicyNo=cc.PolicyNo  AND cc.PolicyNo =cko.PolicyNo  AND cmo.comcode=scm.cciccomcode AND cmo.policyno=cco.policyno(+) " +
              "AND ((cmo.UnderWriteEndDate BETWEEN to_date('"+iStartDate+"','yyyy-mm-dd') AND to_date('"+iEndDate+"','yyyy-mm-dd') AND cmo.UnderWriteEndDate >= cmo.StartDate) " +
              " OR (cmo.StartDate BETWEEN to_date('"+iStartDate+"','yyyy-mm-dd') AND to_date('"+iEndDate+"','yyyy-mm-dd') AND cmo.StartDate >cmo.UnderWriteEndDate)) "+
              " AND SubStr(cmo.OthFlag,8,1) != 'N' " +
              " AND cmo.ClassCode IN ('05','06') " +
              " AND cmo.RiskCode  in  ('0507','0577','0587')  "+
              " AND cmo.UnderwriteFlag IN ('1','3') " +
              " AND cmo.UnderWriteEndDate IS NOT NULL " +
              " AND cko.KindCode ='BZ' " +
              " AND dex.ExchDate = " +
              " (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 " +
              " WHERE ((dex1.ExchDate<cmo.UnderWriteEndDate AND cmo.UnderWriteEndDate>=cmo.StartDate) OR " +
              " (dex1.ExchDate<cmo.StartDate AND cmo.StartDate>cmo.UnderWriteEndDate)) " +
              "  AND dex1.ExchCurrency='CNY' AND cko.Currency=dex1.BaseCurrency(+)) " +
              " AND dex.BaseCurrency =cko.Currency " +
              " AND dex.ExchCurrency = 'CNY' "+
              " AND cmo.ComCode = scm.cciccomcode " +
              " GROUP BY cmo.comcode ,cmo.riskcode"+
              " ) "+
              " UNION ALL "+
              "(Select cmo.comcode AS ComCode,cmo.riskcode as RiskCode,'CNY',SUM(pk.chgPremium * decode(pk.Currency,'CNY',1,decode(dex.ExchRate,null,1,dex.ExchRate)) ) as SumPremium" +
              " FROM  PrpPmain cm,PrpCitemCar cc,PrpPitemKind pk,PrpDExch dex,statcomcodemapping scm ,PrpPhead ph,PrpCmainOrigin cmo,prpccoins cco" +
              " WHERE ph.EndorseNo=cm.EndorseNo " +
              " AND ph.PolicyNo=cc.PolicyNo " +
              " AND cmo.PolicyNo=cc.PolicyNo " +
              " AND cm.policyNo=cmo.PolicyNo " +
              " AND ph.EndorseNo=pk.EndorseNo " +
              " AND ph.ComCode = scm.cciccomcode" +
              " AND cmo.policyno=cco.policyno(+)" +
              " AND ((ph.UnderWriteEndDate BETWEEN to_date('"+iStartDate+"','yyyy-mm-dd') AND to_date('"+iEndDate+"','yyyy-mm-dd') AND ph.UnderWriteEndDate >= ph.ValidDate)" +
              " OR (ph.ValidDate BETWEEN to_date('"+iStartDate+"','yyyy-mm-dd') AND to_date('"+iEndDate+"','yyyy-mm-dd') AND ph.ValidDate > ph.UnderWriteEndDate))" +
              " AND cm.ClassCode IN ('05','06') "+
              " AND cm.RiskCode  in  ('0507','0577','0587')  "+
              " AND ph.UnderwriteFlag IN ('1','3') "+
              " AND ph.UnderWriteEndDate IS NOT NULL"+
              " AND pk.KindCode ='BZ'" +
              " AND dex.ExchDate = " +
              " (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 " +
              " WHERE ((dex1.ExchDate<ph.UnderWriteEndDate AND ph.UnderWriteEndDate>=ph.ValidDate) OR " +
              "  (dex1.ExchDate<ph.ValidDate AND ph.ValidDate>ph.UnderWriteEndDate))" +
              " AND dex1.ExchCurrency='CNY' AND pk.Currency=dex1.BaseCurrency(+))" +
              " AND dex.BaseCurrency = pk.Currency "+
              " AND dex.ExchCurrency = 'CNY' "+
              " GROUP BY cmo.comcode,cmo.riskcode)) "+
              " GROUP BY ComCode,RiskCode";
      }
      // The inner selects count a record in the period by its effective date. That date is the
      // underwrite end date, or the start or valid date when that comes later. Each currency is
      // converted with the latest rate dated strictly before that effective date. CNY uses factor
      // 1, and a null rate also falls back to 1. The inner join on the exchange table drops
      // records of a foreign currency that has no earlier rate. Endorsement amounts are
      // chgPremium, so they can lower the policy totals.
      ResultSet resultSet = dbpool.query(sqlStatement);
      // One schema object is built per result row. The same reference is reused for each new row
      // after it has been passed to setArr.
      AccDmiddleKindSchema accDmiddleKindSchema = null;
      while(resultSet.next())
      {
        accDmiddleKindSchema = new AccDmiddleKindSchema();
        //生成保存到accDmiddleKind表中的数据
        accDmiddleKindSchema.setYearMonth(yearMonth);
        accDmiddleKindSchema.setComCode(resultSet.getString("comcode"));
        // The class code stored is always D1, whatever the ClassCode values 05 or 06 were in the
        // query.
        accDmiddleKindSchema.setClassCode("D1");
        accDmiddleKindSchema.setRiskCode(resultSet.getString("riskcode"));
        accDmiddleKindSchema.setUsenaturecode("1");
        accDmiddleKindSchema.setPolicyCount(0);
        // The sum is read as text and parsed. A null sum makes parseDouble throw and aborts the
        // loop, with rows already handed to setArr kept.
        accDmiddleKindSchema.setSumPremium(Double.parseDouble(resultSet.getString("sumpremium")));
        accDmiddleKindSchema.setClaimCount(0);
        accDmiddleKindSchema.setEndCasePaid(0.0d);
        accDmiddleKindSchema.setLevels(2);
        accDmiddleKindSchema.setFciPremium(0.0d);
        accDmiddleKindSchema.setFcoPremium(0.0d);
        // The branch and center codes are looked up per row from the company code. This costs two
        // lookups for each result row.
        String branchCode = new BLPrpDcompany().getAccountUnit(accDmiddleKindSchema.getComCode());
        String centerCode = new BLPrpDcompany().getCenterCode(accDmiddleKindSchema.getComCode());
        accDmiddleKindSchema.setBranchCode(branchCode);
        accDmiddleKindSchema.setCenterCode(centerCode);
        accDmiddleKindSchema.setItemCode("QDBF_JQX");
        // Empty string, not null, because this item has no car kind breakdown.
        accDmiddleKindSchema.setCarkindcode("");

        setArr(accDmiddleKindSchema);
      }
      // The result set is closed only on the normal path; an exception in the loop skips this
      // close.
      resultSet.close();
    }
    /**
     * Builds QDBF_CAR rows grouped by company, use nature and car kind for class 05, excluding
     * risk 0507. Unlike the JQX method, it deletes nothing first, so running it twice for one
     * yearMonth yields repeated rows. Its SQL is Oracle-only, using decode and the (+) joins,
     * whatever DBTYPE is set to.
     */
    public void getQDBFByCar(DbPool dbpool,String iStartDate,String iEndDate,String yearMonth) throws Exception
    {
      iStartDate = quoteLiteral(iStartDate);
      iEndDate = quoteLiteral(iEndDate);

      // There is no kind-code filter, so every kind of a matching policy or endorsement is summed.
      // The risk-code filter is on cmo in the first part and on cm in the second.
      String sqlStatement = " SELECT ComCode,'CNY',Usenaturecode,Carkindcode,SUM(SumPremium) sumpremium FROM (" +
              "(SELECT cmo.comcode AS ComCode,'CNY',cc.Usenaturecode,cc.Carkindcode,SUM(cko.Premium * decode(cko.Currency,'CNY',1,decode(dex.ExchRate,null,1,dex.ExchRate)) ) as SumPremium " +
              "FROM  PrpCmainOrigin cmo,PrpCitemCar cc,PrpCitemKindOrigin cko,PrpDExch dex,statcomcodemapping scm ,PrpCcoins cco " +
              "WHERE cmo.PolicyNo=cc.PolicyNo  AND cc.PolicyNo =cko.PolicyNo  AND cmo.comcode=scm.cciccomcode AND cmo.policyno=cco.policyno(+) " +
              "AND ((cmo.UnderWriteEndDate BETWEEN to_date('"+iStartDate+"','yyyy-mm-dd') AND to_date('"+iEndDate+"','yyyy-mm-dd') AND cmo.UnderWriteEndDate >= cmo.StartDate) " +
              " OR (cmo.StartDate BETWEEN to_date('"+iStartDate+"','yyyy-mm-dd') AND to_date('"+iEndDate+"','yyyy-mm-dd') AND cmo.StartDate >cmo.UnderWriteEndDate)) "+
              " AND SubStr(cmo.OthFlag,8,1) != 'N' " +
              " AND cmo.classcode ='05' " +
              " AND cmo.RiskCode!='0507' "+
              " AND cmo.UnderwriteFlag IN ('1','3') " +
              " AND cmo.UnderWriteEndDate IS NOT NULL " +
              " AND dex.ExchDate = " +
              " (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 " +
              " WHERE ((dex1.ExchDate<cmo.UnderWriteEndDate AND cmo.UnderWriteEndDate>=cmo.StartDate) OR " +
              " (dex1.ExchDate<cmo.StartDate AND cmo.StartDate>cmo.UnderWriteEndDate)) " +
              "  AND dex1.ExchCurrency='CNY' AND cko.Currency=dex1.BaseCurrency(+)) " +
              " AND dex.BaseCurrency =cko.Currency " +
              " AND dex.ExchCurrency = 'CNY' "+
              " AND cmo.ComCode = scm.cciccomcode " +
              " GROUP BY cmo.comcode,cc.Usenaturecode,cc.Carkindcode "+
              " ) "+
              " UNION ALL "+
              "(Select cmo.comcode AS ComCode,'CNY',cc.Usenaturecode,cc.Carkindcode,SUM(pk.chgPremium * decode(pk.Currency,'CNY',1,decode(dex.ExchRate,null,1,dex.ExchRate)) ) as SumPremium" +
              " FROM  PrpPmain cm,PrpCitemCar cc,PrpPitemKind pk,PrpDExch dex,statcomcodemapping scm ,PrpPhead ph,PrpCmainOrigin cmo,prpccoins cco" +
              " WHERE ph.EndorseNo=cm.EndorseNo " +
              " AND ph.PolicyNo=cc.PolicyNo " +
              " AND cmo.PolicyNo=cc.PolicyNo " +
              " AND cm.policyNo=cmo.PolicyNo " +
              " AND ph.EndorseNo=pk.EndorseNo " +
              " AND ph.ComCode = scm.cciccomcode" +
              " AND cmo.policyno=cco.policyno(+)" +
              " AND ((ph.UnderWriteEndDate BETWEEN to_date('"+iStartDate+"','yyyy-mm-dd') AND to_date('"+iEndDate+"','yyyy-mm-dd') AND ph.UnderWriteEndDate >= ph.ValidDate)" +
              " OR (ph.ValidDate BETWEEN to_date('"+iStartDate+"','yyyy-mm-dd') AND to_date('"+iEndDate+"','yyyy-mm-dd') AND ph.ValidDate > ph.UnderWriteEndDate))" +
              " AND cmo.classcode ='05' "+
              " AND cm.RiskCode!='0507' "+
              " AND ph.UnderwriteFlag IN ('1','3') "+
              " AND ph.UnderWriteEndDate IS NOT NULL"+
              " AND dex.ExchDate = " +
              " (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 " +
              " WHERE ((dex1.ExchDate<ph.UnderWriteEndDate AND ph.UnderWriteEndDate>=ph.ValidDate) OR " +
              "  (dex1.ExchDate<ph.ValidDate AND ph.ValidDate>ph.UnderWriteEndDate))" +
              " AND dex1.ExchCurrency='CNY' AND pk.Currency=dex1.BaseCurrency(+))" +
              " AND dex.BaseCurrency = pk.Currency "+
              " AND dex.ExchCurrency = 'CNY' "+
              " GROUP BY cmo.comcode,cc.Usenaturecode,cc.Carkindcode)) "+
              " GROUP BY ComCode,Usenaturecode,Carkindcode";

      // Rows keep their signed total here, with no abs and no rounding, unlike the JQX Oracle
      // query.
      ResultSet resultSet = dbpool.query(sqlStatement);
      AccDmiddleKindSchema accDmiddleKindSchema = null;
      while(resultSet.next())
      {
        accDmiddleKindSchema = new AccDmiddleKindSchema();
        //生成保存到accDmiddleKind表中的数据
        accDmiddleKindSchema.setYearMonth(yearMonth);
        accDmiddleKindSchema.setComCode(resultSet.getString("comcode"));
        // Class 05 matches the classcode filter in the query. The risk code is not set for these
        // rows because it is not selected.
        accDmiddleKindSchema.setClassCode("05");
        accDmiddleKindSchema.setUsenaturecode(resultSet.getString("Usenaturecode"));

        accDmiddleKindSchema.setPolicyCount(0);
        // As above, a null sum makes parseDouble throw.
        accDmiddleKindSchema.setSumPremium(Double.parseDouble(resultSet.getString("sumpremium")));
        accDmiddleKindSchema.setClaimCount(0);
        accDmiddleKindSchema.setEndCasePaid(0.0d);
        accDmiddleKindSchema.setFciPremium(0.0d);
        accDmiddleKindSchema.setFcoPremium(0.0d);
        accDmiddleKindSchema.setLevels(2);
        String branchCode = new BLPrpDcompany().getAccountUnit(accDmiddleKindSchema.getComCode());
        String centerCode = new BLPrpDcompany().getCenterCode(accDmiddleKindSchema.getComCode());
        accDmiddleKindSchema.setBranchCode(branchCode);
        accDmiddleKindSchema.setCenterCode(centerCode);
        accDmiddleKindSchema.setItemCode("QDBF_CAR");
        // The car kind comes straight from the row and may be null when the car record has none.
        accDmiddleKindSchema.setCarkindcode(resultSet.getString("Carkindcode"));

        setArr(accDmiddleKindSchema);
      }
      resultSet.close();
    }

    /**
     * Doubles every single quote so a value can sit inside a quoted SQL literal, e.g. 2023-01'01
     * becomes 2023-01''01. Null passes through as null, and string concatenation then writes the
     * text null into the statement.
     */
    private static String quoteLiteral(String value)
    {
      return value == null ? null : value.replace("'", "''");
    }
}
