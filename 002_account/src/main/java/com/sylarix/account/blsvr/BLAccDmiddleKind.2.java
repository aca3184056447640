package com.sylarix.account.blsvr;
import com.sylarix.account.schema.AccDmiddleKindSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.util.Hashtable;

public class BLAccDmiddleKind
{

    /**
     * 计算险类的签单保费
     *
     * @param dbpool        DbPool
     * @param startDate     String
     * @param endDate       String
     * @param yearMonth     String
     * @param strClassCodeCondition String 险类代码，"00"表示不按险类过滤
     * @param comLevel      int
     * @throws Exception
     */
    public void getQDBFByClass(DbPool dbpool, String startDate, String endDate,
                               String yearMonth, String strClassCodeCondition,
                               int comLevel, String flag) throws Exception {
        String sqlStatement = "";
        String sqlStatementCar = "";
        // Every caller value is passed through escapeLiteral before it is concatenated into SQL,
        // so a single quote in any argument doubles instead of closing the literal; comLevel is an
        // int and needs no escaping.
        String sqlYearMonth = escapeLiteral(yearMonth);
        String sqlFlag = escapeLiteral(flag);
        String sqlClassCode = escapeLiteral(strClassCodeCondition);
        String sqlStartDate = escapeLiteral(startDate);
        String sqlEndDate = escapeLiteral(endDate);
        // Rows for this item, month, level, flag and share class are removed first so a rerun
        // replaces the earlier result instead of adding a second copy; the four keys match the
        // values written on every row below.
        sqlStatement =
            "Delete from accDmiddleKind where ItemCode='QDBF_XL' "
            + " and YearMonth='" + sqlYearMonth + "'" + " and comlevel='" +
            comLevel + "'" + " and shareflag='" + sqlFlag +"'"+ " and shareclasscode='" +
            sqlClassCode + "'";
        dbpool.delete(sqlStatement);

        // per-policy query, used for class 28
    sqlStatement =
    " SELECT ComCode,'CNY',classcode,riskcode,policyno,businessyear,makearea,businessflag,shareComcode,carkindcode,usenaturecode,abs(Sum(premium)) as SumPremium FROM " +
     " ((SELECT a.comcode AS ComCode,'CNY', a.classcode, a.riskcode,a.policyno,pd.kindcode,a.businessyear,a.makearea, "+
    "decode(a.businesstype1,'00',1,'01',2,'02',3) as businessflag, "+
    "y.shareCenterCode as shareComCode,r.carkindcode,r.usenaturecode, "+
    "Sum(pd.premium) As premium "+
    " FROM  PrpCmainOrigin a, PrpCcoins c,prpcfeeorigin f,accdsharecompany y,prpcitemcar r,prpcitemkindorigin pd" +
    " WHERE a.PolicyNo = c.PolicyNo(+)   "+
    " and a.policyNo = r.policyNo(+) and f.PolicyNo=a.PolicyNo  And a.policyno=pd.policyno "+
    " and a.comcode=y.comcode and a.riskcode not in ('YAB0','YAB1') "+
    " AND (c.CoinsType = '1' OR c.CoinsType IS NULL) "+
    " and y.yearmonth = '" + sqlYearMonth+"'"+ " and y.comlevel = '" + comLevel+"'"+ " and y.shareflag = '" + sqlFlag +"'";

        // "00" means no class filter; any other value restricts both halves of the union, which is
        // why the same test appears again before the endorsement half.
        if (!"00".equals(strClassCodeCondition)) {
            sqlStatement += " AND a.ClassCode = '" + sqlClassCode +"' ";
        }
        // A policy counts in the period by the later of its underwrite date and start date: if
        // underwritten on or after the start, the underwrite date must fall in the range,
        // otherwise the start date must. With range 01-01..01-31, a policy underwritten 01-10 that
        // starts 02-05 falls outside.
        sqlStatement +=
            " AND a.UnderWriteFlag IN ('1','3') "
            + " AND a.UnderWriteEndDate IS NOT NULL "
            + " AND ((a.UnderWriteEndDate BETWEEN '" + sqlStartDate + "' AND '" +
            sqlEndDate + "'  "
            + " AND a.UnderWriteEndDate >= a.StartDate) "
            + " OR (a.StartDate BETWEEN '" + sqlStartDate + "' AND '" + sqlEndDate +
            "' AND a.StartDate > a.UnderWriteEndDate)) "
            + " GROUP BY a.comcode,a.classcode,a.riskcode,a.policyno,pd.kindcode, a.businessyear,a.makearea, decode(a.businesstype1,'00',1,'01',2,'02',3),"+
            "y.shareCenterCode,r.carkindcode,r.usenaturecode)"
            + "UNION ALL "
            + " (SELECT a.comcode AS ComCode,'CNY',a.classcode,a.riskcode,a.policyno,pd.kindcode,c.businessyear,c.makearea,"+
            "decode(c.businesstype1,'00',1,'01',2,'02',3)as businessflag,"+
            " y.shareCenterCode as shareComCode,r.carkindcode,r.usenaturecode,"
            + " Sum(pd.chgpremium)  As premium"
            + " FROM  PrpPhead a, PrpPmain c,PrpCcoins d,prpPfee f,accdsharecompany y,prpcitemcar r,prppitemkind pd "
            + " WHERE a.EndorseNo = c.EndorseNo "
            + " AND a.PolicyNo = d.PolicyNo(+) "

            + " AND a.policyNo = r.policyNo(+)  And pd.endorseno=a.endorseno  "

            + " AND f.EndorseNo = a.EndorseNo "
            + " and a.comcode=y.comcode"
            + " and a.riskcode not in ('YAB0','YAB1') "
            + " AND (d.CoinsType = '1' OR d.CoinsType IS NULL) "
            + " and y.yearmonth = '" + sqlYearMonth+"'"+ " and y.comlevel = '" + comLevel+"'"+ " and y.shareflag = '" + sqlFlag +"'";

        if (!"00".equals(strClassCodeCondition)) {
            sqlStatement += " AND a.ClassCode = '" + sqlClassCode +"' ";
        }
        // Endorsements use the same later-date rule, with ValidDate in place of StartDate, and
        // exclude endorsement types DW1 and DW2; endorsements add chgpremium, the change in
        // premium, rather than full premium.
        sqlStatement +=
            " AND a.EndorType != 'DW1' "
            + " AND a.EndorType != 'DW2' "
            + " AND ((a.UnderWriteEndDate BETWEEN '" + sqlStartDate + "' AND '" +
            sqlEndDate + "'"
            + " AND a.UnderWriteEndDate >= a.ValidDate) "
            + " OR (a.ValidDate BETWEEN '" + sqlStartDate + "' AND '" + sqlEndDate +
            "' AND a.ValidDate > a.UnderWriteEndDate)) "
            + " AND a.UnderWriteFlag IN ('1','3') "
            + " GROUP BY a.comcode,a.classcode,a.riskcode,a.policyno, pd.kindcode,c.businessyear,c.makearea,decode(c.businesstype1,'00',1,'01',2,'02',3),"+
            "y.shareCenterCode,r.carkindcode,r.usenaturecode"
            + ")) "
            + " GROUP BY ComCode,classcode,riskcode,policyno,businessyear, makearea,businessflag,shareComcode,carkindcode,usenaturecode";
        // per-kind query, used for the other classes
        sqlStatementCar =
        " SELECT ComCode,'CNY',classcode,riskcode,kindcode,businessflag,shareComcode,carkindcode,usenaturecode,abs(Sum(premium)) as SumPremium FROM " +
         " ((SELECT a.comcode AS ComCode,'CNY', a.classcode, a.riskcode,pd.kindcode,a.businessyear,a.makearea, "+
        "decode(a.businesstype1,'00',1,'01',2,'02',3) as businessflag, "+
        "y.shareCenterCode as shareComCode,r.carkindcode,r.usenaturecode, "+
        "Sum(pd.premium) As premium "+
        " FROM  PrpCmainOrigin a, PrpCcoins c,prpcfeeorigin f,accdsharecompany y,prpcitemcar r,prpcitemkindorigin pd" +
        " WHERE a.PolicyNo = c.PolicyNo(+)   "+
        " and a.policyNo = r.policyNo(+) and f.PolicyNo=a.PolicyNo  And a.policyno=pd.policyno "+
        " and a.comcode=y.comcode and a.riskcode not in ('YAB0','YAB1') "+
        " AND (c.CoinsType = '1' OR c.CoinsType IS NULL) "+
        " and y.yearmonth = '" + sqlYearMonth+"'"+ " and y.comlevel = '" + comLevel+"'"+ " and y.shareflag = '" + sqlFlag +"'";

        if (!"00".equals(strClassCodeCondition)) {
            sqlStatementCar += " AND a.ClassCode = '" + sqlClassCode +"' ";
        }
        sqlStatementCar +=
            " AND a.UnderWriteFlag IN ('1','3') "
            + " AND a.UnderWriteEndDate IS NOT NULL "
            + " AND ((a.UnderWriteEndDate BETWEEN '" + sqlStartDate + "' AND '" +
            sqlEndDate + "'  "
            + " AND a.UnderWriteEndDate >= a.StartDate) "
            + " OR (a.StartDate BETWEEN '" + sqlStartDate + "' AND '" + sqlEndDate +
            "' AND a.StartDate > a.UnderWriteEndDate)) "
            + " GROUP BY a.comcode,a.classcode,a.riskcode,pd.kindcode, a.businessyear,a.makearea, decode(a.businesstype1,'00',1,'01',2,'02',3),"+
            "y.shareCenterCode,r.carkindcode,r.usenaturecode)"
            + "UNION ALL "
            + " (SELECT a.comcode AS ComCode,'CNY',a.classcode,a.riskcode,pd.kindcode,c.businessyear,c.makearea,"+
            "decode(c.businesstype1,'00',1,'01',2,'02',3)as businessflag,"+
            " y.shareCenterCode as shareComCode,r.carkindcode,r.usenaturecode,"
            + " Sum(pd.chgpremium)  As premium"
            + " FROM  PrpPhead a, PrpPmain c,PrpCcoins d,prpPfee f,accdsharecompany y,prpcitemcar r,prppitemkind pd "
            + " WHERE a.EndorseNo = c.EndorseNo "
            + " AND a.PolicyNo = d.PolicyNo(+) "

            + " AND a.policyNo = r.policyNo(+)  And pd.endorseno=a.endorseno  "

            + " AND f.EndorseNo = a.EndorseNo "
            + " and a.comcode=y.comcode"
            + " and a.riskcode not in ('YAB0','YAB1') "
            + " AND (d.CoinsType = '1' OR d.CoinsType IS NULL) "
            + " and y.yearmonth = '" + sqlYearMonth+"'"+ " and y.comlevel = '" + comLevel+"'"+ " and y.shareflag = '" + sqlFlag +"'";

        if (!"00".equals(strClassCodeCondition)) {
            sqlStatementCar += " AND a.ClassCode = '" + sqlClassCode +"' ";
        }
        sqlStatementCar +=
            " AND a.EndorType != 'DW1' "
            + " AND a.EndorType != 'DW2' "
            + " AND ((a.UnderWriteEndDate BETWEEN '" + sqlStartDate + "' AND '" +
            sqlEndDate + "'"
            + " AND a.UnderWriteEndDate >= a.ValidDate) "
            + " OR (a.ValidDate BETWEEN '" + sqlStartDate + "' AND '" + sqlEndDate +
            "' AND a.ValidDate > a.UnderWriteEndDate)) "
            + " AND a.UnderWriteFlag IN ('1','3') "
            + " GROUP BY a.comcode,a.classcode,a.riskcode, pd.kindcode,c.businessyear,c.makearea,decode(c.businesstype1,'00',1,'01',2,'02',3),"+
            "y.shareCenterCode,r.carkindcode,r.usenaturecode"
            + ")) "
            + " GROUP BY ComCode,classcode,riskcode,kindcode,businessflag,shareComcode,carkindcode,usenaturecode";


        // The rate table is loaded once per run; when it is empty every premium is stored unscaled
        // and getRate is never called.
        Hashtable map = getFTBFRateMap(dbpool);
        ResultSet resultSet = null;
        // The class-28 query keeps policyno, businessyear and makearea and groups per policy;
        // every other condition uses the per-kind query, so the row grain depends on this choice.
        // Only the exact value "28" selects it; "00", which covers all classes, takes the per-kind
        // query.
        if ("28".equals(strClassCodeCondition)) {
          resultSet = dbpool.query(sqlStatement);
        } else {
          resultSet = dbpool.query(sqlStatementCar);
        }

        AccDmiddleKindSchema accDmiddleKindSchema = null;
        while (resultSet.next()) {
            accDmiddleKindSchema = new AccDmiddleKindSchema();
            accDmiddleKindSchema.setComCode(resultSet.getString("ComCode")); //comcode
            // The accounting unit and center code are looked up through a new BLPrpDcompany for
            // every row; the center code also chooses the rate applied below.
            String branchCode = new BLPrpDcompany().getAccountUnit(
                accDmiddleKindSchema.getComCode()); //branchcode
            String centerCode = new BLPrpDcompany().getCenterCode(accDmiddleKindSchema.
                getComCode()); //centerCode
            accDmiddleKindSchema.setYearMonth(yearMonth); //yearmonth
            accDmiddleKindSchema.setClassCode(resultSet.getString("classcode")); //classcode
            accDmiddleKindSchema.setRiskCode(resultSet.getString("riskcode")); //riskcode
            accDmiddleKindSchema.setPolicyCount(0);
            accDmiddleKindSchema.setLevels(1);
            accDmiddleKindSchema.setUsenaturecode(resultSet.getString("usenaturecode"));
            accDmiddleKindSchema.setBusinessflag(resultSet.getString("businessflag"));

            // scale the premium by the configured rate, if any rates exist
            String strClassCode = accDmiddleKindSchema.getClassCode();
            if(map.isEmpty())
            {
            // sumpremium is parsed from its text form, so a null total from the query would throw
            // here and stop the loop part-way through, after the delete above has already run.
            accDmiddleKindSchema.setSumPremium(Double.parseDouble(resultSet.getString(
                "sumpremium"))); //sumpremium
            }
            else{
             // The rate is keyed by center, class, risk and use-nature code; a premium of 1000
             // with a rate of 0.6 is stored as 600.
             double rate = getRate(map,centerCode,strClassCode,accDmiddleKindSchema.getRiskCode(),accDmiddleKindSchema.getUsenaturecode());
             accDmiddleKindSchema.setSumPremium(Double.parseDouble(resultSet.getString("sumpremium"))*rate);
            }
            accDmiddleKindSchema.setClaimCount(0);
            accDmiddleKindSchema.setEndCasePaid(0.0);
            accDmiddleKindSchema.setFciPremium(0.0); //fcipremium
            accDmiddleKindSchema.setFcoPremium(0.0); //fcopremium

            accDmiddleKindSchema.setBranchCode(branchCode); //branchcode
            accDmiddleKindSchema.setCenterCode(centerCode);
            accDmiddleKindSchema.setCarkindcode(resultSet.getString("carkindcode"));
            accDmiddleKindSchema.setItemCode("QDBF_XL"); //itemcode
            accDmiddleKindSchema.setComLevel(comLevel + ""); //comlevel
            accDmiddleKindSchema.setShareComCode(resultSet.getString("shareComcode"));
            // The share class code is the requested condition, not the row's own class, so the
            // delete at the start of the next run with the same condition finds these rows.
            accDmiddleKindSchema.setShearClassCode(strClassCodeCondition); //shareclasscode
            accDmiddleKindSchema.setShareFlag(flag);

            // This test uses the class code of the row, not the condition, so with condition "00"
            // a class-28 row comes from the per-kind query, which has no policyno column; reading
            // it would fail, so the column choice must stay aligned with the query chosen above.
            if("28".equals(accDmiddleKindSchema.getClassCode())){
            accDmiddleKindSchema.setPolicyno(resultSet.getString("policyno"));
            accDmiddleKindSchema.setBusinessYear(resultSet.getString("businessyear"));
            accDmiddleKindSchema.setMakeArea(resultSet.getString("makearea"));
            }
            else{
            accDmiddleKindSchema.setKindCode(resultSet.getString("kindcode"));
            }


            // Each finished row is handed to setArr; this method writes nothing to the table
            // itself.
            setArr(accDmiddleKindSchema);
        }
        // The result set is closed only on a normal exit; an exception thrown in the loop leaves
        // it open.
        resultSet.close();
    }

  /**
   * 计算险类的签单保费
   *
   * @param dbpool        DbPool
   * @param startDate     String
   * @param endDate       String
   * @param yearMonth     String
   * @param strClassCodeCondition String
   * @param comLevel      int
   * @throws Exception
   */
  public void getQDBFByClassFG(DbPool dbpool, String startDate, String endDate,
                               String yearMonth, String strClassCodeCondition,
                               int comLevel, String flag) throws Exception {
      String sqlStatement = "";
      String sqlYearMonth = escapeLiteral(yearMonth);
      String sqlFlag = escapeLiteral(flag);
      String sqlClassCode = escapeLiteral(strClassCodeCondition);
      String sqlStartDate = escapeLiteral(startDate);
      String sqlEndDate = escapeLiteral(endDate);
      // The same delete keys as the per-kind method are used, so for the same month, level, flag
      // and class this method and getQDBFByClass replace each other's rows.
      sqlStatement =
          "Delete from accDmiddleKind where ItemCode='QDBF_XL' "
          + " and YearMonth='" + sqlYearMonth + "'" + " and comlevel='" +
          comLevel + "'" + " and shareflag='" + sqlFlag +"'"+ " and shareclasscode='" +
          sqlClassCode + "'";
      dbpool.delete(sqlStatement);

      SysConfig.getProperty("DBTYPE");
      // Unlike getQDBFByClass, this version takes the premium from the fee tables (Premium1 and
      // ChgPremium1) and groups without kind or policy, so it returns one row per company, class,
      // risk and vehicle attributes whatever the class.
      sqlStatement =
          " SELECT ComCode,'CNY',classcode,riskcode,businessflag,shareComcode,carkindcode,usenaturecode,abs(SUM(SumPremium)) SumPremium FROM "
          + " ((SELECT a.comcode AS ComCode,'CNY', a.classcode, a.riskcode, "
          + "decode(a.businesstype1,'00',1,'01',2,'02',3) as businessflag, "
          + "y.shareCenterCode as shareComCode,r.carkindcode,r.usenaturecode, "
          + "SUM(f.Premium1) AS  SumPremium "
          + " FROM  PrpCmainOrigin a, PrpCcoins c,prpcfeeorigin f,accdsharecompany y,prpcitemcar r"
          + " WHERE a.PolicyNo = c.PolicyNo(+) "
          + " and a.policyNo = r.policyNo(+) and f.PolicyNo=a.PolicyNo "
          + " and a.comcode=y.comcode"
          + " and a.riskcode not in ('YAB0','YAB1') "
          + " AND (c.CoinsType = '1' OR c.CoinsType IS NULL) "
          + " and y.yearmonth = '" + sqlYearMonth+"'"+ " and y.comlevel = '" + comLevel+"'"+ " and y.shareflag = '" + sqlFlag +"'";

      if (!"00".equals(strClassCodeCondition)) {
          sqlStatement += " AND a.ClassCode = '" + sqlClassCode +"' ";
      }
      if ("00".equals(strClassCodeCondition)) {
      }
      sqlStatement +=
          " AND a.UnderWriteFlag IN ('1','3') "
          + " AND a.UnderWriteEndDate IS NOT NULL "
          + " AND ((a.UnderWriteEndDate BETWEEN '" + sqlStartDate + "' AND '" +
          sqlEndDate + "'  "
          + " AND a.UnderWriteEndDate >= a.StartDate) "
          + " OR (a.StartDate BETWEEN '" + sqlStartDate + "' AND '" + sqlEndDate +
          "' AND a.StartDate > a.UnderWriteEndDate)) "
          +" GROUP BY a.comcode,a.classcode,a.riskcode,decode(a.businesstype1,'00',1,'01',2,'02',3),"+
           "y.shareCenterCode,r.carkindcode,r.usenaturecode)"
          +"UNION ALL "
          +" (SELECT a.comcode AS ComCode,'CNY',a.classcode,a.riskcode,decode(c.businesstype1,'00',1,'01',2,'02',3)as businessflag,"+
         " y.shareCenterCode as shareComCode,r.carkindcode,r.usenaturecode,"
          + " SUM(f.ChgPremium1) AS SumPremium "
          + " FROM  PrpPhead a, PrpPmain c,PrpCcoins d,prpPfee f,accdsharecompany y,prpcitemcar r"
          + " WHERE a.EndorseNo = c.EndorseNo "
          + " AND a.PolicyNo = d.PolicyNo(+) "

            + " AND a.policyNo = r.policyNo(+)"
          + " AND f.EndorseNo = a.EndorseNo "
          + " and a.comcode=y.comcode"
          + " and a.riskcode not in ('YAB0','YAB1') "
          + " AND (d.CoinsType = '1' OR d.CoinsType IS NULL) "
          + " and y.yearmonth = '" + sqlYearMonth+"'"+ " and y.comlevel = '" + comLevel+"'"+ " and y.shareflag = '" + sqlFlag +"'";

      if (!"00".equals(strClassCodeCondition)) {
          sqlStatement += " AND a.ClassCode = '" + sqlClassCode +"' ";
      }
      if ("00".equals(strClassCodeCondition)) {
      }
      sqlStatement +=
          " AND a.EndorType != 'DW1' "
          + " AND a.EndorType != 'DW2' "
          + " AND ((a.UnderWriteEndDate BETWEEN '" + sqlStartDate + "' AND '" +
          sqlEndDate + "'"
          + " AND a.UnderWriteEndDate >= a.ValidDate) "
          + " OR (a.ValidDate BETWEEN '" + sqlStartDate + "' AND '" + sqlEndDate +
          "' AND a.ValidDate > a.UnderWriteEndDate)) "
          + " AND a.UnderWriteFlag IN ('1','3') "
         +" GROUP BY a.comcode,a.classcode,a.riskcode,decode(c.businesstype1,'00',1,'01',2,'02',3),"+
                  "y.shareCenterCode,r.carkindcode,r.usenaturecode"
         + ")) "
          + " GROUP BY ComCode,classcode,riskcode,businessflag,shareComcode,carkindcode,usenaturecode";

      Hashtable map = getFTBFRateMap(dbpool);

      ResultSet resultSet = dbpool.query(sqlStatement);
      AccDmiddleKindSchema accDmiddleKindSchema = null;
      while (resultSet.next()) {
          accDmiddleKindSchema = new AccDmiddleKindSchema();
          accDmiddleKindSchema.setComCode(resultSet.getString("ComCode")); //comcode
          String branchCode = new BLPrpDcompany().getAccountUnit(
              accDmiddleKindSchema.getComCode()); //branchcode
          String centerCode = new BLPrpDcompany().getCenterCode(accDmiddleKindSchema.
              getComCode()); //centerCode
          accDmiddleKindSchema.setYearMonth(yearMonth); //yearmonth
          accDmiddleKindSchema.setClassCode(resultSet.getString("classcode")); //classcode
          accDmiddleKindSchema.setRiskCode(resultSet.getString("riskcode")); //riskcode
          accDmiddleKindSchema.setPolicyCount(0);
          accDmiddleKindSchema.setLevels(1);
          accDmiddleKindSchema.setUsenaturecode(resultSet.getString("usenaturecode"));
          accDmiddleKindSchema.setBusinessflag(resultSet.getString("businessflag"));


          // The class code read back from the row decides both the rate lookup and the class-28
          // override below.
          String strClassCode = accDmiddleKindSchema.getClassCode();
            // scale the premium by the configured rate, if any rates exist
            if(map.isEmpty())
            {
            accDmiddleKindSchema.setSumPremium(Double.parseDouble(resultSet.getString(
                "sumpremium"))); //sumpremium
            }
            else{
             double rate = getRate(map,centerCode,strClassCode,accDmiddleKindSchema.getRiskCode(),accDmiddleKindSchema.getUsenaturecode());
             accDmiddleKindSchema.setSumPremium(Double.parseDouble(resultSet.getString("sumpremium"))*rate);
            }

           // class 28 uses the center's YL rate instead
           if("28".equals(strClassCode)){
             double rateYL = getRateYL(centerCode,yearMonth);
              accDmiddleKindSchema.setSumPremium(Double.parseDouble(resultSet.getString("sumpremium"))*rateYL); //sumpremium
            }


          accDmiddleKindSchema.setClaimCount(0);
          accDmiddleKindSchema.setEndCasePaid(0.0);
            accDmiddleKindSchema.setFciPremium(0.0); //fcipremium
            accDmiddleKindSchema.setFcoPremium(0.0); //fcopremium
          accDmiddleKindSchema.setBranchCode(branchCode); //branchcode
          accDmiddleKindSchema.setCenterCode(centerCode);
          accDmiddleKindSchema.setCarkindcode(resultSet.getString("carkindcode"));
          accDmiddleKindSchema.setItemCode("QDBF_XL"); //itemcode
          accDmiddleKindSchema.setComLevel(comLevel + ""); //comlevel
          accDmiddleKindSchema.setShareComCode(resultSet.getString("shareComcode"));
          accDmiddleKindSchema.setShearClassCode(strClassCodeCondition); //shareclasscode
            accDmiddleKindSchema.setShareFlag(flag);
          setArr(accDmiddleKindSchema);
      }
      resultSet.close();
  }

  /**
   * 将字符串值转为SQL字符串常量内容（单引号加倍）
   */
  private static String escapeLiteral(String value) {
      // Doubling each quote is what SQL expects inside a quoted literal, so O'Neil becomes
      // O''Neil; null stays null and would print as the text "null" when concatenated.
      return value == null ? null : value.replace("'", "''");
  }

}
