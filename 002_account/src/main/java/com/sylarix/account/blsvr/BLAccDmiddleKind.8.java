package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccDmiddleKindSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;

public class BLAccDmiddleKind {

	public void getYJPKByClass(DbPool iDbPool,
                                                  String iStartDate, String iEndDate,
                           String iYearMonth,
                           String iClassCode,
                           int levels,String shareflag) throws Exception {
                    String strSql = "Delete from accDmiddleKind where itemcode='YJPK_XL' and yearmonth='" +iYearMonth+"'"+
                                    " and YearMonth='"+iYearMonth+"'"+
                                    " and comlevel='"+levels+"'"+
                                    " and shareflag='"+shareflag+"'"+
                                    " and shareclasscode='"+iClassCode+"'";
                    iDbPool.delete(strSql);
                String strSqlCar = "";
                    strSql="SELECT a.comcode AS ComCode,a.classcode,a.riskcode,'CNY',"+
                              "decode(e.businesstype1,'00',1,'01',2,'02',3) as businessflag,"+
                "y.shareCentercode as shareComCode,"+
                    "r.carkindcode,r.usenaturecode, e.Policyno, e.Businessyear, e.Makearea, "+
                "Sum(Sumrealpay *  "+
                    " Decode(e.Coinsflag, 1, Decode(p.Coinsrate, Null, 100, p.Coinsrate) / 100, 1)) As Yjpk "+
                      "  FROM  prpLcompensate a,PrpCcoins p,prpcmain e,accdsharecompany y,prpcitemcar r ,"+
                    "(Select Compensateno, Policyno, Kindcode, Sum(Sumrealpay) Sumrealpay "+
                    " From Prplloss "+
                    " Group By Compensateno, Policyno, Kindcode "+
                    " Union All Select Compensateno, Policyno, Kindcode, Sum(Sumrealpay) Sumrealpay "+
                    " From Prplpersonloss  Group By Compensateno, Policyno, Kindcode "+
                                   " Union All Select Compensateno, Policyno, Kindcode, Sum(Chargeamount) Sumrealpay "+
                    " From Prplcharge Group By Compensateno, Policyno, Kindcode "+
                                              "" +
                "Union All (Select Compensateno, Policyno, Kindcode, Sum(Realpaid) Sumrealpay "+
                   " From Prplnodutyloss  Group By Compensateno, Policyno, Kindcode)) d "+
                              " WHERE a.comcode=y.comcode "+
                              " and a.riskcode not in ('YAB0','YAB1') "+
                              " and e.policyno = a.policyno "+
                              " And a.Compensateno = d.Compensateno"+
                              " And a.Policyno = d.Policyno "+
                              " AND a.policyNo = r.policyNo(+) "+
                              " AND a.PolicyNo = p.PolicyNo(+) "+
                              " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "+
                              " and y.yearmonth = '"+iYearMonth+"'"+
                              " AND y.comlevel = '"+levels+"'"+
                              " AND y.shareflag = '"+shareflag+"'"+
                              " AND a.UnderWriteEndDate IS NOT NULL "+
                              " AND a.UnderWriteEndDate BETWEEN " +
                                " to_date('" + iStartDate + " 00:00:00', 'yyyy-mm-dd hh24:mi:ss')" +
                                " AND " +
                                " to_date('" + iEndDate + " 23:59:59', 'yyyy-mm-dd hh24:mi:ss')" +
                                " AND a.UnderWriteFlag IN ('1','3')";

         if (!"00".equals(iClassCode)) {
                               strSql = strSql + " AND a.ClassCode = '" + iClassCode + "' ";
                            }

                    strSql =strSql+" GROUP BY a.comcode,a.classcode,a.riskcode,"+
                "decode(e.businesstype1,'00',1,'01',2,'02',3), "+
                "y.shareCentercode,r.carkindcode,r.usenaturecode, "+
                "e.Policyno,e.Businessyear, e.Makearea";

                    strSqlCar="SELECT a.comcode AS ComCode,a.classcode,a.riskcode,'CNY',"+
                              "decode(e.businesstype1,'00',1,'01',2,'02',3) as businessflag,"+
        "y.shareCentercode as shareComCode,"+
            "r.carkindcode,r.usenaturecode, d.Kindcode,"+
        "Sum(Sumrealpay *  "+
            " Decode(e.Coinsflag, 1, Decode(p.Coinsrate, Null, 100, p.Coinsrate) / 100, 1)) As Yjpk "+
              "  FROM  prpLcompensate a,PrpCcoins p,prpcmain e,accdsharecompany y,prpcitemcar r ,"+
            "(Select Compensateno, Policyno, Kindcode, Sum(Sumrealpay) Sumrealpay "+
            " From Prplloss "+
            " Group By Compensateno, Policyno, Kindcode "+
            " Union All Select Compensateno, Policyno, Kindcode, Sum(Sumrealpay) Sumrealpay "+
            " From Prplpersonloss  Group By Compensateno, Policyno, Kindcode "+
                           " Union All Select Compensateno, Policyno, Kindcode, Sum(Chargeamount) Sumrealpay "+
            " From Prplcharge Group By Compensateno, Policyno, Kindcode "+
                                      "" +
        "Union All (Select Compensateno, Policyno, Kindcode, Sum(Realpaid) Sumrealpay "+
           " From Prplnodutyloss  Group By Compensateno, Policyno, Kindcode)) d "+
                      " WHERE a.comcode=y.comcode "+
                      " and a.riskcode not in ('YAB0','YAB1') "+
                      " and e.policyno = a.policyno "+
                      " And a.Compensateno = d.Compensateno"+
                      " And a.Policyno = d.Policyno "+
                      " AND a.policyNo = r.policyNo(+) "+
                      " AND a.PolicyNo = p.PolicyNo(+) "+
                      " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "+
                      " and y.yearmonth = '"+iYearMonth+"'"+
                      " AND y.comlevel = '"+levels+"'"+
                      " AND y.shareflag = '"+shareflag+"'"+
                      " AND a.UnderWriteEndDate IS NOT NULL "+
                      " AND a.UnderWriteEndDate BETWEEN " +
                        " to_date('" + iStartDate + " 00:00:00', 'yyyy-mm-dd hh24:mi:ss')" +
                        " AND " +
                        " to_date('" + iEndDate + " 23:59:59', 'yyyy-mm-dd hh24:mi:ss')" +
                        " AND a.UnderWriteFlag IN ('1','3')";

				if (!"00".equals(iClassCode)) {
				                       strSqlCar = strSqlCar + " AND a.ClassCode = '" + iClassCode + "' ";
				                    }


            strSqlCar =strSqlCar+" GROUP BY a.comcode,a.classcode,a.riskcode,"+
                   "decode(e.businesstype1,'00',1,'01',2,'02',3), "+
                   "y.shareCentercode,r.carkindcode,r.usenaturecode, "+
                   " d.Kindcode";

        System.err.println("**********各险类的已决赔款************" + strSql);

        ResultSet iRS =null;
        // only class code 28 is queried here
        if("28".equals(iClassCode))
        {
        	iRS = iDbPool.query(strSql);
        }
        AccDmiddleKindSchema iAccDmiddleKindSchema = null;
        while (iRS.next()) {

            iAccDmiddleKindSchema = new AccDmiddleKindSchema();
            iAccDmiddleKindSchema.setYearMonth(iYearMonth); //展业年月
            iAccDmiddleKindSchema.setComCode(iRS.getString("Comcode"));
            iAccDmiddleKindSchema.setClassCode(iRS.getString("classcode"));
            iAccDmiddleKindSchema.setRiskCode(iRS.getString("riskcode"));
            iAccDmiddleKindSchema.setUsenaturecode(iRS.getString("usenaturecode"));
            iAccDmiddleKindSchema.setBusinessflag(iRS.getString("businessflag"));
            iAccDmiddleKindSchema.setPolicyCount(0);
            iAccDmiddleKindSchema.setSumPremium(0);
            iAccDmiddleKindSchema.setClaimCount(0);
            iAccDmiddleKindSchema.setFciPremium(0);
            iAccDmiddleKindSchema.setFcoPremium(0);
            iAccDmiddleKindSchema.setLevels(1);

            String iComcode =iAccDmiddleKindSchema.getComCode();
            String iBranchCode = new  BLPrpDcompany().getAccountUnit(iComcode);
            String iCenterCode = new  BLPrpDcompany().getCenterCode(iComcode);
            iAccDmiddleKindSchema.setBranchCode(iBranchCode);
            iAccDmiddleKindSchema.setCenterCode(iCenterCode);

            iAccDmiddleKindSchema.setEndCasePaid(Double.parseDouble(iRS.getString("yjpk")));

            iAccDmiddleKindSchema.setItemCode("YJPK_XL");
            //定意车型分组
            iAccDmiddleKindSchema.setCarkindcode(iRS.getString("carkindcode"));
            iAccDmiddleKindSchema.setComLevel(levels+"");
            iAccDmiddleKindSchema.setShareComCode(iRS.getString("shareComcode"));
            iAccDmiddleKindSchema.setShearClassCode(iClassCode);
            iAccDmiddleKindSchema.setShareFlag(shareflag);
            if("28".equals(iAccDmiddleKindSchema.getClassCode()))
            {
	           iAccDmiddleKindSchema.setPolicyno(iRS.getString("policyno"));
	           //展业年份
	           iAccDmiddleKindSchema.setBusinessYear(iRS.getString("businessyear"));
	           //归属地
	           iAccDmiddleKindSchema.setMakeArea(iRS.getString("makearea"));
            }

            setArr(iAccDmiddleKindSchema);
        }
        iRS.close();
    }

    public void getYJPKByClassCode(DbPool iDbPool,
            String iStartDate, String iEndDate,
    String iYearMonth,
    String iClassCode) throws Exception {
String strSql = "Delete from accDmiddle where itemcode='YJPK_XL' and yearmonth='" +iYearMonth+"'";
iDbPool.delete(strSql);

      String tDBtype = SysConfig.getProperty("DBTYPE");
      if (tDBtype.equals("DB2")) {
          strSql = "SELECT a.comcode AS ComCode,a.classcode,'CNY',ROUND(SUM(float(a.sumpaid * case a.Currency when 'CNY' then 1 else case when b.ExchRate is null then 1 else b.ExchRate end end) * case e.CoinsFlag when '1' then case when p.CoinsRate is null then 100 else p.CoinsRate end/100 else 1 end), 2) yjpk "+
                        " FROM  prpLcompensate a left outer join PrpCcoins p "+
                        "on a.PolicyNo = p.PolicyNo,PrpDExch b,statcomcodemapping c,Prplclaim d,prpcmain e "+
                        " WHERE  a.UnderWriteEndDate IS NOT NULL "+
                        " AND a.UnderWriteEndDate BETWEEN '"+
                        iStartDate+"' "+
                        " AND '"+iEndDate+"' "+
                        " AND (d.canceldate is null OR d.canceldate > '" +iEndDate+ "')"+
                        " AND a.UnderWriteFlag IN ('1','3')"+
                        " AND a.riskcode not in  ('0507','0577','0587') "+
                        " and e.policyno = a.policyno"+
                        " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "+
                        " AND b.ExchDate = "+
                        "    (SELECT max(ExchDate) FROM PrpDExch g "+
                        "     WHERE g.ExchDate<a.UnderWriteEndDate  "+
                        "     AND   g.ExchCurrency='CNY' AND a.Currency=g.BaseCurrency) "+
                        " AND  a.Currency = b.BASECURRENCY"+
                        " AND b.EXCHCURRENCY = 'CNY' "+
                            "" +
                        " AND a.ComCode = c.cciccomcode"+
                        " AND a.claimno=d.claimno"+
                        " GROUP BY a.comcode,a.classcode ";
      } else {
          strSql = "SELECT a.comcode AS ComCode,a.classcode,'CNY',"+
        "decode(e.businesstype1,'00',1,'01',2,'02',3) as businessflag,"+
         "SUM(a.sumpaid * decode(a.Currency,'CNY',1,decode(b.ExchRate,null,1,b.ExchRate)) * decode(e.CoinsFlag,1,decode(p.CoinsRate,null,100,p.CoinsRate)/100,1)) yjpk "+"" +
                        " FROM  prpLcompensate a,PrpDExch b,statcomcodemapping c,PrpCcoins p,Prplclaim d,prpcmain e "+
                        " WHERE  a.UnderWriteEndDate IS NOT NULL "+
                        " AND a.UnderWriteEndDate BETWEEN '"+
                        iStartDate+"' "+
                        " AND '"+iEndDate+"' "+
                        " AND (d.canceldate is null OR d.canceldate > '" +iEndDate+ "')"+
                        " AND a.UnderWriteFlag IN ('1','3')"+
                        " AND a.PolicyNo = p.PolicyNo(+) "+
                        " AND a.ClassCode  in  ("+iClassCode+")  "+
                        " and e.policyno = a.policyno"+
                        " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "+
                        " AND b.ExchDate = "+
                        "    (SELECT max(ExchDate) FROM PrpDExch g "+
                        "     WHERE g.ExchDate<a.UnderWriteEndDate  "+
                        "     AND   g.ExchCurrency='CNY' AND a.Currency=g.BaseCurrency(+)) "+
                        " AND  a.Currency = b.BASECURRENCY(+)"+
                        " AND b.EXCHCURRENCY = 'CNY' "+
                            "" +
                        " AND a.ComCode = c.cciccomcode"+
                        " AND a.claimno=d.claimno"+
                        " GROUP BY a.comcode,a.classcode,decode(e.businesstype1,'00',1,'01',2,'02',3) ";
      }
    System.err.println("**********各险类的已决赔款************" + strSql);

    ResultSet iRS = iDbPool.query(strSql);
    AccDmiddleKindSchema iAccDmiddleKindSchema = null;
    while (iRS.next()) {

        iAccDmiddleKindSchema = new AccDmiddleKindSchema();
        iAccDmiddleKindSchema.setYearMonth(iYearMonth); //展业年月
        iAccDmiddleKindSchema.setComCode(iRS.getString("Comcode"));
        iAccDmiddleKindSchema.setClassCode(iRS.getString("classcode"));
        iAccDmiddleKindSchema.setRiskCode("0000");
        iAccDmiddleKindSchema.setUsenaturecode(iRS.getString("businessflag"));
        iAccDmiddleKindSchema.setPolicyCount(0);
        iAccDmiddleKindSchema.setSumPremium(0);
        iAccDmiddleKindSchema.setClaimCount(0);
        iAccDmiddleKindSchema.setEndCasePaid(Double.parseDouble(iRS.getString("yjpk")));
        iAccDmiddleKindSchema.setFciPremium(0);
        iAccDmiddleKindSchema.setFcoPremium(0);
        iAccDmiddleKindSchema.setLevels(1);
        
        String iComcode =iAccDmiddleKindSchema.getComCode();
        String iBranchCode = new  BLPrpDcompany().getAccountUnit(iComcode);
        String iCenterCode = new  BLPrpDcompany().getCenterCode(iComcode);
        iAccDmiddleKindSchema.setBranchCode(iBranchCode);
        iAccDmiddleKindSchema.setCenterCode(iCenterCode);

       
        
        iAccDmiddleKindSchema.setItemCode("YJPK_XL");
         //定意车型分组
         iAccDmiddleKindSchema.setCarkindcode("");
         setArr(iAccDmiddleKindSchema);
    }
    iRS.close();
}

    // risk codes 0507, 0577 and 0587
   		 public void getYJPKByJQXSum(DbPool iDbPool,
	                              String iStartDate, String iEndDate,
	      String iYearMonth
	      ) throws Exception {
	  String strSql = "Delete from accDmiddle where ItemCode='YJPK_JQX' and YearMonth='" + iYearMonth + "'";
	  iDbPool.delete(strSql);

	  strSql = "";
        String tDBtype = SysConfig.getProperty("DBTYPE");
        if (tDBtype.equals("DB2")) {
            strSql = "SELECT a.comcode AS ComCode,a.riskcode as RiskCode, 'CNY',ROUND(SUM(float(a.sumpaid * case a.Currency when 'CNY' then 1 else case when b.ExchRate is null then 1 else b.ExchRate end end) * case e.CoinsFlag when '1' then case when p.CoinsRate is null then 100 else p.CoinsRate end/100 else 1 end), 2) yjpk"+
                          " FROM  prpLcompensate a left outer join PrpCcoins p "+
                          "on a.PolicyNo = p.PolicyNo,PrpDExch b,statcomcodemapping c,Prplclaim d,prpcmain e "+
                          " WHERE  a.UnderWriteEndDate IS NOT NULL "+
                          " AND a.UnderWriteEndDate BETWEEN '"+
                          iStartDate+"' "+
                          " AND '"+iEndDate+"' "+
                          " AND (d.canceldate is null OR d.canceldate > '" +iEndDate+ "')"+
                          " AND a.UnderWriteFlag IN ('1','3')"+
                          " and e.policyno = a.policyno"+
                          " and a.riskcode in  ('0507','0577','0587') "+
                          " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "+
                          " AND b.ExchDate = "+
                          "    (SELECT max(ExchDate) FROM PrpDExch g "+
                          "     WHERE g.ExchDate<a.UnderWriteEndDate  "+
                          "     AND   g.ExchCurrency='CNY' AND a.Currency=g.BaseCurrency) "+
                          " AND  a.Currency = b.BASECURRENCY"+
                          " AND b.EXCHCURRENCY = 'CNY' "+
                          " AND a.ComCode = c.cciccomcode"+
                          " AND a.claimno=d.claimno"+
                          " GROUP BY a.comcode,a.riskcode ";
        } else {
            strSql = "SELECT a.comcode AS ComCode,a.riskcode as RiskCode,'CNY',"+
                          "SUM(a.sumpaid * decode(a.Currency,'CNY',1,decode(b.ExchRate,null,1,b.ExchRate)) * decode(e.CoinsFlag,1,decode(p.CoinsRate,null,100,p.CoinsRate)/100,1)) yjpk"+"" +
                          " FROM  prpLcompensate a,PrpDExch b,statcomcodemapping c,PrpCcoins p,Prplclaim d,prpcmain e "+
                          " WHERE  a.UnderWriteEndDate IS NOT NULL "+
                          " AND a.UnderWriteEndDate BETWEEN '"+
                          iStartDate+"' "+
                          " AND '"+iEndDate+"' "+
                          " AND (d.canceldate is null OR d.canceldate > '" +iEndDate+ "')"+
                          " AND a.UnderWriteFlag IN ('1','3')"+
                          " AND a.PolicyNo = p.PolicyNo(+) "+
                          " and e.policyno = a.policyno"+
                          " and a.riskcode in  ('0507','0577','0587') "+
                          " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "+
                          " AND b.ExchDate = "+
                          "    (SELECT max(ExchDate) FROM PrpDExch g "+
                          "     WHERE g.ExchDate<a.UnderWriteEndDate  "+
                          "     AND   g.ExchCurrency='CNY' AND a.Currency=g.BaseCurrency(+)) "+
                          " AND  a.Currency = b.BASECURRENCY(+)"+
                          " AND b.EXCHCURRENCY = 'CNY' "+
                          " AND a.ComCode = c.cciccomcode"+
                          " AND a.claimno=d.claimno"+
                          " GROUP BY a.comcode,a.riskcode ";
        }



      ResultSet iRS = iDbPool.query(strSql);
      AccDmiddleKindSchema iAccDmiddleKindSchema = null;
      while (iRS.next()) {
          iAccDmiddleKindSchema = new AccDmiddleKindSchema();
          iAccDmiddleKindSchema.setYearMonth(iYearMonth); //展业年月
          iAccDmiddleKindSchema.setComCode(iRS.getString("comcode"));
          iAccDmiddleKindSchema.setClassCode("D1");
          iAccDmiddleKindSchema.setRiskCode(iRS.getString("riskcode"));
          iAccDmiddleKindSchema.setUsenaturecode("1");
          iAccDmiddleKindSchema.setPolicyCount(0);
          iAccDmiddleKindSchema.setSumPremium(0);
          iAccDmiddleKindSchema.setClaimCount(0);

          iAccDmiddleKindSchema.setEndCasePaid(Double.parseDouble(iRS.getString("yjpk")));
          iAccDmiddleKindSchema.setFciPremium(0);
          iAccDmiddleKindSchema.setFcoPremium(0);
          String iComcode =iAccDmiddleKindSchema.getComCode();
          String iBranchCode = new  BLPrpDcompany().getAccountUnit(iComcode);
          String iCenterCode = new  BLPrpDcompany().getCenterCode(iComcode);
          iAccDmiddleKindSchema.setBranchCode(iBranchCode);
          iAccDmiddleKindSchema.setCenterCode(iCenterCode);
          iAccDmiddleKindSchema.setLevels(2);

          iAccDmiddleKindSchema.setItemCode("YJPK_JQX");
           //定意车型分组
           iAccDmiddleKindSchema.setCarkindcode("");
         
          
          setArr(iAccDmiddleKindSchema);
     }
     iRS.close();

 }

 }
