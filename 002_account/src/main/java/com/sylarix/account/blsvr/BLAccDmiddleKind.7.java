package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccDmiddleKindSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;

/**
 * Builds monthly middle-table rows per company from policy and claim data. Each method takes the
 * period as quoted date literals and tags every row with yearMonth and its own item code.
 */
public class BLAccDmiddleKind {

    /**
     * Net policy count for riskcode 0507 at levels 3, grouped by company, use nature and car kind,
     * under item BDSL_JQX_CX.
     */
    public void getBDSLByJQX(DbPool db, String startDate, String endDate,
                            String yearMonth) throws Exception {
    	// Quotes are doubled so the dates stay inside their SQL literals; the same is done for
    	// yearMonth below.
    	startDate = escapeSqlLiteral(startDate);
    	endDate = escapeSqlLiteral(endDate);
    	String sql = "";
    	// Existing BDSL_JQX_CX rows for the month are removed first, so running the month again
    	// replaces its rows rather than adding to them.
    	sql = "Delete from accDmiddle where itemcode='BDSL_JQX_CX' and yearmonth='"+escapeSqlLiteral(yearMonth)+"'";
    	db.delete(sql);
    	
    	// New policies count +1 each and endorsements of type 19 or 21 count -1 each, then both
    	// are summed per group. A record falls in the period by whichever is later, its
    	// underwriting end date or its start or valid date. For example, 10 policies and 3 such
    	// endorsements in one group give bdsl 7.
    	sql = " select comcode ,Usenaturecode,CarKindCode, sum(count) bdsl from (" +
    			"(SELECT a.comcode AS ComCode, b.Usenaturecode , b.CarKindCode ,Count(*) as count " +
              "FROM  prpcmainorigin a,prpCitemCar b,statcomcodemapping c WHERE a.PolicyNo=b.PolicyNo " +
        	      "AND ((a.UnderWriteEndDate BETWEEN '" + startDate + "' AND '" + endDate + "'" +
              " AND a.UnderWriteEndDate >= a.StartDate)" +
 			" OR " + 
        	      " (a.StartDate BETWEEN '" + startDate + "' AND '" + endDate + "'" +
        	      " AND a.StartDate > a.UnderWriteEndDate)) " +
                  "  AND a.UnderWriteFlag in ('1','3')  " + 
        	      " AND a.riskcode ='0507' " +
                  " AND a.ComCode = c.cciccomcode" + 
                  " GROUP BY a.comcode,b.Usenaturecode,b.CarKindCode  " +
              ")" +
              " UNION ALL " + 
              "(SELECT a.comcode AS ComCode,b.Usenaturecode ,b.Carkindcode,Count(*)*(-1) as count" +
              " FROM  prpPhead a,prpCitemCar b,statcomcodemapping c " +
   	      " WHERE  ((a.UnderWriteEndDate BETWEEN '" + startDate + "' AND '" + endDate + "'"  +
        	      " AND a.UnderWriteEndDate >= a.ValidDate) " +
        	      " OR (a.ValidDate BETWEEN '" + startDate + "' AND '" + endDate + "'" +
        	      " AND a.ValidDate > a.UnderWriteEndDate)) " +
    	      " AND a.PolicyNo=b.PolicyNo " +
    	      " AND  a.UnderWriteFlag in ('1','3') " +
    	      " AND a.ENDORTYPE in ('19','21') " +
    	      " AND a.EndorType != 'DW1' " +
    	      " AND a.EndorType != 'DW2' " +
    	      " AND a.riskcode= '0507' " +
              " AND a.ComCode = c.cciccomcode" + 
              " GROUP BY a.comcode,b.Usenaturecode,b.Carkindcode " +
              ")) A " +
              " Group by comcode,Usenaturecode,Carkindcode" 
    	  ;
    	ResultSet rs = db.query(sql);
    	
    	AccDmiddleKindSchema tAccDmiddleKindSchema = null;
    		
    	while(rs.next()) {
    		tAccDmiddleKindSchema = new AccDmiddleKindSchema();
    		tAccDmiddleKindSchema.setYearMonth(yearMonth);
    		tAccDmiddleKindSchema.setComCode(rs.getString("comcode"));
    		tAccDmiddleKindSchema.setClassCode("05");
    		tAccDmiddleKindSchema.setRiskCode("0507");
    		tAccDmiddleKindSchema.setUsenaturecode(rs.getString("Usenaturecode"));
    		// A negative net count is stored as 0. For example, 2 policies and 5 endorsements give
    		// -3, which becomes 0. A bdsl value that is not an integer makes parseInt throw.
    		if(Integer.parseInt(rs.getString("bdsl"))>0) {
    			tAccDmiddleKindSchema.setPolicyCount(Integer
                    .parseInt(rs.getString("bdsl")));
    		}
    		else {
    			tAccDmiddleKindSchema.setPolicyCount(0);
    		}

    		tAccDmiddleKindSchema.setSumPremium(0);
    		tAccDmiddleKindSchema.setClaimCount(0);
    		tAccDmiddleKindSchema.setEndCasePaid(0);
    		tAccDmiddleKindSchema.setFciPremium(0);
    		tAccDmiddleKindSchema.setFcoPremium(0);
    		// Levels is 3 here, 2 for the other car-class count and 1 for the claim totals.
    		tAccDmiddleKindSchema.setLevels(3);
    		// The branch and centre codes are looked up from the company code once for every row.
    		String BranchCode = new BLPrpDcompany().getAccountUnit(tAccDmiddleKindSchema.getComCode());
            String CenterCode = new BLPrpDcompany().getCenterCode(tAccDmiddleKindSchema.getComCode());
            tAccDmiddleKindSchema.setBranchCode(BranchCode);
            tAccDmiddleKindSchema.setCenterCode(CenterCode);
            tAccDmiddleKindSchema.setItemCode("BDSL_JQX_CX");
            tAccDmiddleKindSchema.setCarkindcode(rs.getString("Carkindcode"));
            setArr(tAccDmiddleKindSchema);
    	}
    	rs.close();
    }

    /**
     * Same net count as getBDSLByJQX, but for class 05 with riskcode other than 0507, at levels 2
     * under item BDSL_CAR.
     */
    public void getBDSLByCAR(DbPool db, String startDate, String endDate,
                             String yearMonth) throws Exception {
    	startDate = escapeSqlLiteral(startDate);
    	endDate = escapeSqlLiteral(endDate);
    	String sql = "";
    	sql = " select comcode ,Usenaturecode,CarKindCode, sum(count) bdsl from (" +
    			"(SELECT a.comcode AS ComCode, b.Usenaturecode , b.CarKindCode ,Count(*) as count " +
              "FROM  prpcmainorigin a,prpCitemCar b,statcomcodemapping c WHERE a.PolicyNo=b.PolicyNo " +
        	      "AND ((a.UnderWriteEndDate BETWEEN '" + startDate + "' AND '" + endDate + "'" +
              " AND a.UnderWriteEndDate >= a.StartDate)" +
 			" OR " + 
        	      " (a.StartDate BETWEEN '" + startDate + "' AND '" + endDate + "'" +
        	      " AND a.StartDate > a.UnderWriteEndDate)) " +
                  "  AND a.UnderWriteFlag in ('1','3')  " + 
        	      "  AND a.classcode='05' " + //代表机动车保险
        	      " AND a.riskcode !='0507' " +
                  " AND a.ComCode = c.cciccomcode" + 
                  " GROUP BY a.comcode,b.Usenaturecode,b.CarKindCode  " +
              ")" +
              " UNION ALL " + 
              "(SELECT a.comcode AS ComCode,b.Usenaturecode ,b.Carkindcode,Count(*)*(-1) as count" +
              " FROM  prpPhead a,prpCitemCar b,statcomcodemapping c " +
   	      " WHERE  ((a.UnderWriteEndDate BETWEEN '" + startDate + "' AND '" + endDate + "'"  +
        	      " AND a.UnderWriteEndDate >= a.ValidDate) " +
        	      " OR (a.ValidDate BETWEEN '" + startDate + "' AND '" + endDate + "'" +
        	      " AND a.ValidDate > a.UnderWriteEndDate)) " +
    	      " AND a.PolicyNo=b.PolicyNo " +
    	      " AND  a.UnderWriteFlag in ('1','3') " +
    	      " AND a.ENDORTYPE in ('19','21') " +
    	      " AND a.EndorType != 'DW1' " +
    	      " AND a.EndorType != 'DW2' " +
        	  " AND a.classcode='05' "  + //代表机动车保险
        	  " AND a.riskcode!= '0507' " +
              " AND a.ComCode = c.cciccomcode" + 
              " GROUP BY a.comcode,b.Usenaturecode,b.Carkindcode " +
              ")) " +
              " Group by comcode,Usenaturecode,Carkindcode" 
    	  ;
    	
    	ResultSet rs = db.query(sql);
    	AccDmiddleKindSchema tAccDmiddleKindSchema = null;
    		
    	while(rs.next()) {
    		tAccDmiddleKindSchema = new AccDmiddleKindSchema();
    		tAccDmiddleKindSchema.setYearMonth(yearMonth);
    		tAccDmiddleKindSchema.setComCode(rs.getString("comcode"));
    		tAccDmiddleKindSchema.setClassCode("05");
    		tAccDmiddleKindSchema.setUsenaturecode(rs.getString("Usenaturecode"));

    		// Unlike the 0507 count, a negative net is stored as it is.
    		tAccDmiddleKindSchema.setPolicyCount(Integer
                    .parseInt(rs.getString("bdsl")));
    		tAccDmiddleKindSchema.setSumPremium(0);
    		tAccDmiddleKindSchema.setClaimCount(0);
    		tAccDmiddleKindSchema.setEndCasePaid(0);
    		tAccDmiddleKindSchema.setFciPremium(0);
    		tAccDmiddleKindSchema.setFcoPremium(0);
    		tAccDmiddleKindSchema.setLevels(2);
    		String BranchCode = new BLPrpDcompany().getAccountUnit(tAccDmiddleKindSchema.getComCode());
            String CenterCode = new BLPrpDcompany().getCenterCode(tAccDmiddleKindSchema.getComCode());
            tAccDmiddleKindSchema.setBranchCode(BranchCode);
            tAccDmiddleKindSchema.setCenterCode(CenterCode);
            tAccDmiddleKindSchema.setItemCode("BDSL_CAR");
            tAccDmiddleKindSchema.setCarkindcode(rs.getString("Carkindcode"));
            setArr(tAccDmiddleKindSchema);
    	
	
    	}
    	rs.close();
	
    }
    
    /**
     * Sums compensation paid per company, class, risk and business type, converted to CNY and
     * scaled to the coinsurance share, at levels 1 under item YJPK_XL.
     */
    public void getYJPKByClass(DbPool db, String startDate,
                               String endDate, String yearMonth) throws Exception {
        startDate = escapeSqlLiteral(startDate);
        endDate = escapeSqlLiteral(endDate);
        String sql = "";
        // YJPK_XL rows for the month are cleared first, so running the month again does not add
        // duplicates.
        sql = "Delete from accDmiddle where itemcode='YJPK_XL' and yearmonth='"+escapeSqlLiteral(yearMonth)+"'";
    	db.delete(sql);
    	// Both branches compute the same amounts. DB2 uses CASE and an explicit LEFT OUTER JOIN,
    	// while the other branch uses decode and (+) joins. The DB2 branch rounds to 2 decimals
    	// and the other does not.
    	String DBType = SysConfig.getProperty("DBTYPE");
        if (DBType.equals("DB2")) {
        	// Amounts in CNY use a rate of 1. Other currencies use the latest CNY rate dated
        	// before the underwriting end date, and 1 when that rate is null. When CoinsFlag is
        	// '1', the amount is multiplied by CoinsRate/100, using 100 when no rate exists. For
        	// example, 1000 USD at rate 7 with CoinsRate 40 gives 2800. Business types 00, 01 and
        	// 02 map to flags 1, 2 and 3.
        	sql = "SELECT a.comcode AS ComCode,a.classcode,a.riskcode,'CNY',case e.businesstype1 when '00' then 1 when '01' then 2 when '02' then 3 end as businessflag,ROUND(SUM(float(a.sumpaid * case a.Currency "
                  + "when 'CNY' then 1 "
                  + "else case when b.ExchRate is null then 1 else b.ExchRate end "
                  + "end) * case e.CoinsFlag when '1' then case when p.CoinsRate is null then 100 else p.CoinsRate end/100 else 1 end), 2) yjpk "
                  +
    		" FROM  prpLcompensate a left outer join PrpCcoins p on a.PolicyNo = p.PolicyNo,PrpDExch b,statcomcodemapping c,Prplclaim d,prpcmain e" + 
                  " WHERE  a.UnderWriteEndDate IS NOT NULL " +
                  " AND a.UnderWriteEndDate BETWEEN '" +startDate + "' " +
                  " AND '" + endDate + "' " +
                  " AND (d.canceldate is null OR d.canceldate > '" + endDate + "')"+ 
                  " AND a.UnderWriteFlag IN ('1','3')" +
                  " AND a.riskcode not in  ('0507','0577','0587')  " +
                  " and e.policyno = a.policyno" +
                  " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) " +
                  " AND b.ExchDate = " +
                  "    (SELECT max(ExchDate) FROM PrpDExch g " +
                  "     WHERE g.ExchDate<a.UnderWriteEndDate  " + 
                  "     AND   g.ExchCurrency='CNY' AND a.Currency=g.BaseCurrency) "+ 
                  " AND  a.Currency = b.BASECURRENCY" +
                  " AND b.EXCHCURRENCY = 'CNY' " +
                  " AND a.ComCode = c.cciccomcode" +
                  " AND a.claimno=d.claimno" +
                  " GROUP BY a.comcode,a.classcode,a.riskcode,case e.businesstype1 when '00' then 1 when '01' then 2 when '02' then 3 end ";
        } else {
            // Claims cancelled after endDate still count, while claims cancelled on or before it
            // are left out. Risks 0507, 0577 and 0587 are excluded.
            sql = "SELECT a.comcode AS ComCode,a.classcode,a.riskcode,'CNY',decode(e.businesstype1,'00',1,'01',2,'02',3) as businessflag,SUM(a.sumpaid * decode(a.Currency,'CNY',1,decode(b.ExchRate,null,1,b.ExchRate)) * decode(e.CoinsFlag,1,decode(p.CoinsRate,null,100,p.CoinsRate)/100,1)) yjpk "
                    +
            		" FROM  prpLcompensate a,PrpDExch b,statcomcodemapping c,PrpCcoins p,Prplclaim d,prpcmain e" + 
                    " WHERE  a.UnderWriteEndDate IS NOT NULL " +
                    " AND a.UnderWriteEndDate BETWEEN '" +
                    startDate + "' " +
                    " AND '" +
                    endDate + "' " +
                    " AND (d.canceldate is null OR d.canceldate > '" + endDate + "')"+ 
                    " AND a.UnderWriteFlag IN ('1','3')" +
                    " AND a.PolicyNo = p.PolicyNo(+) " +
                    " AND a.riskcode not in  ('0507','0577','0587')  " +
                    " and e.policyno = a.policyno" +
                    " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) " +
                    " AND b.ExchDate = " +
                    "    (SELECT max(ExchDate) FROM PrpDExch g " +
                    "     WHERE g.ExchDate<a.UnderWriteEndDate  " + 
                    "     AND   g.ExchCurrency='CNY' AND a.Currency=g.BaseCurrency(+)) "+ 
                    " AND  a.Currency = b.BASECURRENCY(+)" +
                    " AND b.EXCHCURRENCY = 'CNY' " +
                    " AND a.ComCode = c.cciccomcode" +
                    " AND a.claimno=d.claimno" +
                    " GROUP BY a.comcode,a.classcode,a.riskcode,decode(e.businesstype1,'00',1,'01',2,'02',3) "
                    ;

        }
      ResultSet rs = db.query(sql);
      AccDmiddleKindSchema tAccDmiddleKindSchema = null;
      while (rs.next()) {
          tAccDmiddleKindSchema = new AccDmiddleKindSchema();
          tAccDmiddleKindSchema.setYearMonth(yearMonth);
          tAccDmiddleKindSchema.setComCode(rs.getString(
                  "Comcode"));
          tAccDmiddleKindSchema.setClassCode(rs.getString("classcode"));
          tAccDmiddleKindSchema.setRiskCode(rs.getString("riskcode"));
          // The business flag from the query is stored in the use-nature field for these rows.
          tAccDmiddleKindSchema.setUsenaturecode(rs.getString("businessflag"));
          tAccDmiddleKindSchema.setPolicyCount(0);
          tAccDmiddleKindSchema.setSumPremium(0);
          tAccDmiddleKindSchema.setClaimCount(0);
          // yjpk arrives as text and is parsed as a double.
          tAccDmiddleKindSchema.setEndCasePaid(Double.parseDouble(rs.getString("yjpk")));
          tAccDmiddleKindSchema.setFciPremium(0);
          tAccDmiddleKindSchema.setFcoPremium(0);
          tAccDmiddleKindSchema.setLevels(1);
          String BranchCode = new BLPrpDcompany().getAccountUnit(tAccDmiddleKindSchema.getComCode());
          String CenterCode = new BLPrpDcompany().getCenterCode(tAccDmiddleKindSchema.getComCode());
          tAccDmiddleKindSchema.setBranchCode(BranchCode);
          tAccDmiddleKindSchema.setCenterCode(CenterCode);
          tAccDmiddleKindSchema.setItemCode("YJPK_XL");
          // Claim totals are not split by car kind, so the car kind is left empty.
          tAccDmiddleKindSchema.setCarkindcode("");
          
          setArr(tAccDmiddleKindSchema);
      }
      rs.close();
    }

    /**
     * Doubles each single quote so the value can sit inside a '...' SQL literal. For example, O'B
     * becomes O''B. A null input returns null.
     */
    private static String escapeSqlLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }
}
