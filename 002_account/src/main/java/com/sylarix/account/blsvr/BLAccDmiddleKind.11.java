package com.sylarix.account.blsvr;
import com.sylarix.account.schema.AccDmiddleKindSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;

public class BLAccDmiddleKind{

  public void getLAJSByCAR(DbPool dbpool, String iStartDate, String iEndDate, String yearMonth) throws Exception {
    String sqlStatement;
    ResultSet resultSet;
    /* 赔案件数(车险) ItemCode = 'LAJS_CAR'*/
    sqlStatement = "SELECT Lcm.comcode AS ComCode, "
                 + "classcode,Usenaturecode,CarKindcode,Count(*) lajs "
                 + "FROM  prpLclaim lcm,prpCitemCar cc,statcomcodemapping scm "
                 + " WHERE lcm.PolicyNo=cc.PolicyNo(+) "
                 + " AND lcm.comcode = scm.cciccomcode(+)"
                 + " AND lcm.riskcode!='0507' "
                 + " AND lcm.classcode='05' "
                 + " AND lcm.EndCaseDate BETWEEN '" + sqlText(iStartDate) + "' ";
    sqlStatement = sqlStatement + " AND '" + sqlText(iEndDate) + "' ";
    sqlStatement = sqlStatement + " AND (lcm.canceldate is null OR lcm.canceldate > '" + sqlText(iEndDate) + "')";
    sqlStatement = sqlStatement + " GROUP BY Lcm.comcode,Lcm.classcode,cc.Usenaturecode,cc.CarKindcode ";

    resultSet = dbpool.query(sqlStatement);

    AccDmiddleKindSchema dmiddleKindSchema = null;
    while (resultSet.next()) {
      dmiddleKindSchema = new AccDmiddleKindSchema();
      dmiddleKindSchema.setYearMonth(yearMonth);
      dmiddleKindSchema.setComCode(resultSet.getString("comcode"));
      dmiddleKindSchema.setClassCode(resultSet.getString("classcode"));
      dmiddleKindSchema.setUsenaturecode(resultSet.getString("Usenaturecode"));
      dmiddleKindSchema.setPolicyCount(0);
      dmiddleKindSchema.setSumPremium(0.00);
      dmiddleKindSchema.setClaimCount(Integer.parseInt(resultSet.getString("lajs")));
      dmiddleKindSchema.setEndCasePaid(0.00);
      dmiddleKindSchema.setFciPremium(0.00);
      dmiddleKindSchema.setFcoPremium(0.00);
      String branchCode = new BLPrpDcompany().getAccountUnit(dmiddleKindSchema.
              getComCode());
      String centerCode = new BLPrpDcompany().getCenterCode(dmiddleKindSchema.
              getComCode());
      dmiddleKindSchema.setBranchCode(branchCode);
      dmiddleKindSchema.setCenterCode(centerCode);

      dmiddleKindSchema.setLevels(2);
      dmiddleKindSchema.setItemCode("LAJS_CAR");
      dmiddleKindSchema.setCarkindcode(resultSet.getString("CarKindcode"));
      this.setArr(dmiddleKindSchema);
    }
    resultSet.close();
  }

  public void getFCBFByClass(DbPool dbpool
                             , String iStartDate
                             , String iEndDate
                             , String yearMonth
                             , String strClassCondition
                             , int comLevel
                             , String flag) throws Exception {
    String sqlStatement;
    ResultSet resultSet;
    /*　分出保费(险类别) ItemCode = 'FCBF_XL'*/
    //删除
    sqlStatement = "Delete from accDmiddle "
                   + "where itemcode='FCBF_XL' "
                   + "and yearmonth='" + sqlText(yearMonth) + "'"
                   + " and YearMonth='" + sqlText(yearMonth) + "'"
                   + " and comlevel='" + comLevel + "'"
                   + " and shareflag='" + sqlText(flag) + "'"
                   + " and shareclasscode='" + sqlText(strClassCondition) + "'";
    dbpool.delete(sqlStatement);

    sqlStatement = " Select classcode,comcode,riskcode,businessflag,shareComCode,carkindCode,usenaturecode,abs(Sum(payvalue)) FcoPremium From ("
                   + "  Select a.classcode,a.comcode,a.riskcode,decode(c.businesstype1,'00',1,'01',2,'02',3) as businessflag, y.shareCentercode as shareComCode,r.carkindCode,r.usenaturecode,Sum(payvalue) payvalue From fcorepolicy a,"
                   + "(  Select * From fsobranchd Where paytype='P' And accpaydate Between  '"
                   + sqlText(iStartDate) + "' and '"
                   + sqlText(iEndDate) + "'"
                   +
                   "  And reinsmode Not In('181','182') "
                   +
                   ") b,prpcmainorigin c ,prpCitemCar r,accdsharecompany y "
                   + " Where a.repolicyno=b.recertifyno  and a.policyno = c.policyno "
                   + " and c.policyNo=r.policyNo(+)"
                   + " and b.comcode=y.comcode"
                   + " and c.riskcode not in ('YAB0','YAB1') "
                   + " and y.yearmonth = '" + sqlText(yearMonth) + "'"
                   + " and y.comlevel = '" + comLevel + "'"
                   + " and y.shareflag = '" + sqlText(flag) + "'";
     if(!"00".equals(strClassCondition)){
         sqlStatement = sqlStatement
                        + " AND a.ClassCode = '" + sqlText(strClassCondition) + "' ";
     }
     if(("00").equals(strClassCondition)){
         sqlStatement = sqlStatement
            + " AND a.ClassCode <> '28' ";
     }
    sqlStatement = sqlStatement + " Group By a.classcode ,a.comcode,a.riskcode,decode(c.businesstype1,'00',1,'01',2,'02',3), "
                   + "y.shareCentercode,r.carkindCode,r.usenaturecode"
                   + " union all"
                   + " Select a.classcode,a.comcode,a.riskcode,decode(p.businesstype1,'00',1,'01',2,'02',3) as businessflag, y.shareCentercode as shareComCode,r.carkindCode,r.usenaturecode,Sum(payvalue) payvalue From fporeendor a,"
                   + " (Select * From fsobranchd  Where paytype='E' And accpaydate Between '"
                   + sqlText(iStartDate) + "' and '"
                   + sqlText(iEndDate) + "'"
                   +
                   " And reinsmode Not In('181','182'))b,prppmain p,prpCitemCar r,accdsharecompany y  "
                   + "  Where a.reendorno =b.recertifyno  and a.endorno=p.endorseno "
                   + " and a.comcode=y.comcode and p.policyNo=r.policyNo(+)"
                   + " and p.riskcode not in ('YAB0','YAB1') "
                   + " and y.yearmonth = '" + sqlText(yearMonth) + "'"
                   + " and y.comlevel = '" + comLevel + "'"
                   + " and y.shareflag = '" + sqlText(flag) + "'";
    if(!"00".equals(strClassCondition)){
        sqlStatement = sqlStatement
                       + " AND a.ClassCode = '" + sqlText(strClassCondition) + "' ";
    }
    if(("00").equals(strClassCondition)){

    }
    sqlStatement = sqlStatement + " Group By a.classcode,a.comcode,a.riskcode,decode(p.businesstype1,'00',1,'01',2,'02',3), "
        + "y.shareCentercode,r.carkindCode,r.usenaturecode) A  Group By classcode,comcode ,riskcode,businessflag,shareComCode,carkindCode,usenaturecode";

    System.err.println("*********分出保费分险类*************" + sqlStatement);
    resultSet = dbpool.query(sqlStatement);

    AccDmiddleKindSchema dmiddleKindSchema = null;

    while (resultSet.next()) {
      dmiddleKindSchema = new AccDmiddleKindSchema();
      dmiddleKindSchema.setYearMonth(yearMonth);
      dmiddleKindSchema.setComCode(resultSet.getString("comcode"));
      dmiddleKindSchema.setClassCode(resultSet.getString("classcode"));
      dmiddleKindSchema.setRiskCode(resultSet.getString("riskcode"));
      dmiddleKindSchema.setUsenaturecode(resultSet.getString("usenaturecode"));
      dmiddleKindSchema.setBusinessflag(resultSet.getString("businessflag"));
      dmiddleKindSchema.setPolicyCount(0);
      dmiddleKindSchema.setSumPremium(0.00);
      dmiddleKindSchema.setClaimCount(0);
      dmiddleKindSchema.setEndCasePaid(0.00);
      dmiddleKindSchema.setFciPremium(0.00);
      dmiddleKindSchema.setFcoPremium(Double.parseDouble(resultSet.getString(
          "FcoPremium")));

      String branchCode = new BLPrpDcompany().getAccountUnit(dmiddleKindSchema.
              getComCode());
      String centerCode = new BLPrpDcompany().getCenterCode(dmiddleKindSchema.
              getComCode());
      dmiddleKindSchema.setBranchCode(branchCode);
      dmiddleKindSchema.setCenterCode(centerCode);

      dmiddleKindSchema.setLevels(1);
      dmiddleKindSchema.setItemCode("FCBF_XL");
      dmiddleKindSchema.setCarkindcode(resultSet.getString("carkindcode"));
      dmiddleKindSchema.setComLevel(comLevel + "");
      dmiddleKindSchema.setShareComCode(resultSet.getString("shareComcode"));
      dmiddleKindSchema.setShearClassCode(strClassCondition);
      dmiddleKindSchema.setShareFlag(flag);
      this.setArr(dmiddleKindSchema);

    }
    resultSet.close();
  }
  
  public void getFCBFByClassCode(DbPool dbpool, String iStartDate, String iEndDate,
          String yearMonth,String strClassCondition) throws Exception {
  	String sqlStatement;
      ResultSet resultSet;
      /*　分出保费(险类别) ItemCode = 'FCBF_XL'*/
      //删除
      sqlStatement = "Delete from accDmiddle "
                     + "where itemcode='FCBF_XL' "
                     + "and yearmonth='" + sqlText(yearMonth) + "'";

      dbpool.delete(sqlStatement);

      sqlStatement = " Select classcode,comcode,businessflag,abs(Sum(payvalue)) FcoPremium From ("
      + "  Select a.classcode,a.comcode,decode(c.businesstype1,'00',1,'01',2,'02',3) as businessflag,Sum(payvalue) payvalue From fcorepolicy a,"
      + "(  Select * From fsobranchd Where paytype='P' And accpaydate Between  '"
      + sqlText(iStartDate) + "' and '"
      + sqlText(iEndDate) + "'"
      +
      "  And reinsmode Not In('181','182') "
     + " And ClassCOde   in  ("
     + strClassCondition
     + ")  ) b,prpcmainorigin c  "
      + " Where a.repolicyno=b.recertifyno  and a.policyno = c.policyno "

      + " Group By a.classcode ,a.comcode,decode(c.businesstype1,'00',1,'01',2,'02',3)"
      + " union all"
      + " Select a.classcode,a.comcode,decode(p.businesstype1,'00',1,'01',2,'02',3) as businessflag,Sum(payvalue) payvalue From fporeendor a,"
      + " (Select * From fsobranchd  Where paytype='E' And accpaydate Between '"
      + sqlText(iStartDate) + "' and '"
      + sqlText(iEndDate) + "'"
      + "  And  ClassCOde   in  ("
      + strClassCondition +
      ")    And reinsmode Not In('181','182'))b,prppmain p "
      + "  Where a.reendorno =b.recertifyno  and a.endorno=p.endorseno "

      + " Group By a.classcode,a.comcode,a.riskcode,decode(p.businesstype1,'00',1,'01',2,'02',3)) A "
      + " Group By classcode,comcode,businessflag";

      System.err.println("*********分出保费分险类*************" + sqlStatement);
      resultSet = dbpool.query(sqlStatement);

      AccDmiddleKindSchema dmiddleKindSchema = null;

      while (resultSet.next()) {
        dmiddleKindSchema = new AccDmiddleKindSchema();
        dmiddleKindSchema.setYearMonth(yearMonth);
        dmiddleKindSchema.setComCode(resultSet.getString("comcode"));
        dmiddleKindSchema.setClassCode(resultSet.getString("classcode"));
        dmiddleKindSchema.setRiskCode("0000");
        dmiddleKindSchema.setUsenaturecode(resultSet.getString("businessflag"));
        dmiddleKindSchema.setPolicyCount(0);
        dmiddleKindSchema.setSumPremium(0.00);
        dmiddleKindSchema.setClaimCount(0);
        dmiddleKindSchema.setEndCasePaid(0.00);
        dmiddleKindSchema.setFciPremium(0.00);
        dmiddleKindSchema.setFcoPremium(Double.parseDouble(resultSet.getString(
            "FcoPremium")));

        String branchCode = new BLPrpDcompany().getAccountUnit(dmiddleKindSchema.
                getComCode());
        String centerCode = new BLPrpDcompany().getCenterCode(dmiddleKindSchema.
                getComCode());
        dmiddleKindSchema.setBranchCode(branchCode);
        dmiddleKindSchema.setCenterCode(centerCode);

        dmiddleKindSchema.setLevels(1);
        dmiddleKindSchema.setItemCode("FCBF_XL");
        dmiddleKindSchema.setCarkindcode("");
        this.setArr(dmiddleKindSchema);
      }
      resultSet.close();
  }

  public void getFCBFByClass(DbPool dbpool, String iStartDate, String iEndDate,
                         String yearMonth) throws Exception {
    String sqlStatement;
    ResultSet resultSet;
    /*　分出保费(险类别) ItemCode = 'FCBF_XL'*/
    //删除
    sqlStatement = "Delete from accDmiddle "
                   + "where itemcode='FCBF_XL' "
                   + "and yearmonth='" + sqlText(yearMonth) + "'";

    dbpool.delete(sqlStatement);

    sqlStatement = " Select classcode,comcode,riskcode,businessflag,abs(Sum(payvalue)) FcoPremium From ("
                   + "  Select a.classcode,a.comcode,a.riskcode,decode(c.businesstype1,'00',1,'01',2,'02',3) as businessflag,Sum(payvalue) payvalue From fcorepolicy a,"
                   + "(  Select * From fsobranchd Where paytype='P' And accpaydate Between  '"
                   + sqlText(iStartDate) + "' and '"
                   + sqlText(iEndDate) + "'"
                   + "  And reinsmode Not In('181','182') "
                   + " And riskcode  not in  ('0507','0577','0587')  ) b,prpcmainorigin c  "
                   + " Where a.repolicyno=b.recertifyno  and a.policyno = c.policyno "
                   + " Group By a.classcode ,a.comcode,a.riskcode,decode(c.businesstype1,'00',1,'01',2,'02',3)"
                   + " union all"
                   + " Select a.classcode,a.comcode,a.riskcode,decode(p.businesstype1,'00',1,'01',2,'02',3) as businessflag,Sum(payvalue) payvalue From fporeendor a,"
                   + " (Select * From fsobranchd  Where paytype='E' And accpaydate Between '"
                   + sqlText(iStartDate) + "' and '"
                   + sqlText(iEndDate) + "'"
                   + "  And riskcode  not in  ('0507','0577','0587')    And reinsmode Not In('181','182'))b,prppmain p "
                   + "  Where a.reendorno =b.recertifyno  and a.endorno=p.endorseno "
                   + " Group By a.classcode,a.comcode,a.riskcode,decode(p.businesstype1,'00',1,'01',2,'02',3)) A "
                   + " Group By classcode,comcode ,riskcode,businessflag";

    resultSet = dbpool.query(sqlStatement);

    AccDmiddleKindSchema dmiddleKindSchema = null;

    while (resultSet.next()) {
      dmiddleKindSchema = new AccDmiddleKindSchema();
      dmiddleKindSchema.setYearMonth(yearMonth);
      dmiddleKindSchema.setComCode(resultSet.getString("comcode"));
      dmiddleKindSchema.setClassCode(resultSet.getString("classcode"));
      dmiddleKindSchema.setRiskCode(resultSet.getString("riskcode"));
      dmiddleKindSchema.setUsenaturecode(resultSet.getString("businessflag"));
      dmiddleKindSchema.setPolicyCount(0);
      dmiddleKindSchema.setSumPremium(0.00);
      dmiddleKindSchema.setClaimCount(0);
      dmiddleKindSchema.setEndCasePaid(0.00);
      dmiddleKindSchema.setFciPremium(0.00);
      dmiddleKindSchema.setFcoPremium(Double.parseDouble(resultSet.getString(
          "FcoPremium")));

      String branchCode = new BLPrpDcompany().getAccountUnit(dmiddleKindSchema.
              getComCode());
      String centerCode = new BLPrpDcompany().getCenterCode(dmiddleKindSchema.
              getComCode());
      dmiddleKindSchema.setBranchCode(branchCode);
      dmiddleKindSchema.setCenterCode(centerCode);

      dmiddleKindSchema.setLevels(1);
      dmiddleKindSchema.setItemCode("FCBF_XL");
      dmiddleKindSchema.setCarkindcode("");
      this.setArr(dmiddleKindSchema);
    }
    resultSet.close();
  }

  public void generateData(DbPool dbpool, String iStartDate, String iEndDate,
                           String yearMonth) throws Exception {
  }

  public void insertSpecial(DbPool dbpool, String yearMonth) throws Exception {
    String sqlStatement;
    // copies the month's rows, summed per mapped company code, back into accdmiddle
    sqlStatement = "insert into accdmiddle ( select a.classcode, a.leveles, "
                   + "(case b.circcomcode when '310000' then '31024000' when '330000' then '33024000' else b.circcomcode end), "
                   + "a.yearmonth, sum(a.policycount), sum(a.sumpremium), sum(a.claimcount), sum(a.endcasepaid), sum(a.fcipremium), sum(a.fcopremium), "
                   + "(case b.circcomcode when '310000' then '31024000' when '330000' then '33024000' else b.circcomcode end), "
                   + "(case b.circcomcode when '310000' then '31024000' when '330000' then '33024000' else b.circcomcode end), "
                   + "a.usenaturecode, a.itemcode, a.carkindcode "
                   + "from (select classcode, leveles, comcode, yearmonth, sum(policycount) policycount, sum(sumpremium) sumpremium, "
                   + "sum(claimcount) claimcount, sum(endcasepaid) endcasepaid, sum(fcipremium) fcipremium, sum(fcopremium) fcopremium, "
                   + "usenaturecode, itemcode, carkindcode from accdmiddle where yearmonth = '"
                   + sqlText(yearMonth) + "' "
                   + "group by classcode, leveles, comcode, yearmonth, usenaturecode, itemcode, carkindcode) a, statcomcodemapping b "
                   + "where a.comcode = b.cciccomcode "
                   + "group by a.classcode, a.leveles, b.circcomcode, a.yearmonth, a.usenaturecode, a.itemcode, a.carkindcode)";
    dbpool.insert(sqlStatement);
  }

  private static String sqlText(String value) {
    return value == null ? null : value.replace("'", "''");
  }

  public void drawMiddleData(DbPool dbpool,String strYearMonth,int comLevel
						,String flag,String strStartDate,String strEndDate
						,String strClassCode) throws Exception {
    BLAccDmiddleKind blAccDmiddleKind = new BLAccDmiddleKind();
    BLAccPrpStatistics blAccPrpStatistics = new BLAccPrpStatistics();
    dbpool.beginTransaction();
    blAccDmiddleKind.initArr();
    blAccDmiddleKind.getQDBFByClass(dbpool,strStartDate
    								,strEndDate
    								,strYearMonth
    								,strClassCode
    								,comLevel
    								,flag);
    blAccDmiddleKind.save(dbpool);
    dbpool.commitTransaction();
    dbpool.beginTransaction();
    blAccDmiddleKind.initArr();
    blAccDmiddleKind.getYJPKByClass(dbpool,strStartDate
						    				,strEndDate
						    				,strYearMonth
						    				,strClassCode
						    				,comLevel
						    				,flag);
    blAccDmiddleKind.save(dbpool);
    dbpool.commitTransaction();
    
    //generate FgPrp data here
    dbpool.beginTransaction();
    blAccDmiddleKind.initArr();
    blAccPrpStatistics.generateFGPrpData(dbpool,strYearMonth
							 ,strClassCode
							 ,comLevel
							 ,flag);

    dbpool.commitTransaction();
  }

  public void drawMiddleDataFG(DbPool dbpool,String strYearMonth,int comLevel
							,String flag,String strStartDate,String strEndDate
							,String strClassCode) throws Exception {
	    BLAccDmiddleKind blAccDmiddleKind = new BLAccDmiddleKind();
	    BLAccPrpStatistics blAccPrpStatistics = new BLAccPrpStatistics();
	    dbpool.beginTransaction();
	    blAccDmiddleKind.initArr();
	    blAccDmiddleKind.getQDBFByClass(dbpool,strStartDate
	    								,strEndDate
	    								,strYearMonth
	    								,strClassCode
	    								,comLevel
	    								,flag);
	    blAccDmiddleKind.save(dbpool);
	    dbpool.commitTransaction();
	    dbpool.beginTransaction();
	    blAccDmiddleKind.initArr();
	    blAccDmiddleKind.getBDSLByClass(dbpool,strStartDate
					    				,strEndDate
					    				,strYearMonth
					    				,strClassCode
					    				,comLevel
					    				,flag);
	    blAccDmiddleKind.save(dbpool);
	    dbpool.commitTransaction();
	    dbpool.beginTransaction();
	    blAccDmiddleKind.initArr();
	    blAccDmiddleKind.getYJPKByClass(dbpool,strStartDate
							    				,strEndDate
							    				,strYearMonth
							    				,strClassCode
							    				,comLevel
							    				,flag);
	    blAccDmiddleKind.save(dbpool);
	    dbpool.commitTransaction();
	    dbpool.beginTransaction();
	    blAccDmiddleKind.initArr();
	    blAccDmiddleKind.getLAJSByClass(dbpool,strStartDate
							   				,strEndDate
							   				,strYearMonth
							   				,strClassCode
							   				,comLevel
							   				,flag);
	    blAccDmiddleKind.save(dbpool);
	    dbpool.commitTransaction();
	    
//	    　　分出保费(险类别) ItemCode = 'FCBF_XL'
	    dbpool.beginTransaction();
	    blAccDmiddleKind.initArr();
	    blAccDmiddleKind.getFCBFByClass(dbpool,strStartDate
							   				,strEndDate
							   				,strYearMonth
							   				,strClassCode
							   				,comLevel
							   				,flag);
	    blAccDmiddleKind.save(dbpool);
	    dbpool.commitTransaction();
	    
	    dbpool.beginTransaction();
	    blAccDmiddleKind.initArr();
	    blAccPrpStatistics.generatePrpData(dbpool,strYearMonth
								 ,strClassCode
								 ,comLevel
								 ,flag);

	    dbpool.commitTransaction();
  }
}
