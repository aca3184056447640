package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccDmiddleSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;

public class BLAccDmiddle {

    public void getLAJSByCAR(DbPool dbpool, String iStartDate,
                             String iEndDate, String yearMonth)
            throws Exception {
        String sql =
                "SELECT Lcm.comcode AS ComCode, classcode,Usenaturecode,CarKindcode,Count(*) lajs" +
                " FROM  prpLclaim lcm,prpCitemCar cc,statcomcodemapping scm " +
                " WHERE lcm.PolicyNo=cc.PolicyNo(+) " +
                " AND lcm.comcode = scm.cciccomcode(+)" +
                " AND lcm.riskcode!='0507' " +
                " AND lcm.classcode='05' " +

                " AND lcm.EndCaseDate BETWEEN '" + iStartDate + "' " +
                " AND '" + iEndDate + "' " +
                " AND (lcm.canceldate is null OR lcm.canceldate > '" +
                iEndDate + "')" +

                " GROUP BY Lcm.comcode,Lcm.classcode,cc.Usenaturecode,cc.CarKindcode ";
        ResultSet rs = null;
        rs = dbpool.query(sql);
        AccDmiddleSchema tAccDmiddleSchema = null;
        while (rs.next()) {
            tAccDmiddleSchema = new AccDmiddleSchema();
            tAccDmiddleSchema.setYearMonth(yearMonth);
            tAccDmiddleSchema.setComCode(rs.getString("comcode"));
            tAccDmiddleSchema.setClassCode(rs.getString("classcode"));
            tAccDmiddleSchema.setUsenaturecode(rs.getString("Usenaturecode"));
            tAccDmiddleSchema.setPolicyCount(0);
            tAccDmiddleSchema.setSumPremium(0.0);
            tAccDmiddleSchema.setClaimCount(Integer.parseInt(rs.getString("lajs")));
            tAccDmiddleSchema.setEndCasePaid(0.0);
            tAccDmiddleSchema.setFciPremium(0.0);
            tAccDmiddleSchema.setFcoPremium(0.0);
            String tBranchCode = new BLPrpDcompany().
                                 getAccountUnit(tAccDmiddleSchema.getComCode());
            String tCenterCode = new BLPrpDcompany().
                                 getCenterCode(tAccDmiddleSchema.getComCode());
            tAccDmiddleSchema.setBranchCode(tBranchCode);
            tAccDmiddleSchema.setCenterCode(tCenterCode);
            tAccDmiddleSchema.setLevels(2);
            tAccDmiddleSchema.setItemCode("LAJS_CAR");
            tAccDmiddleSchema.setCarkindcode(rs.getString("CarKindcode"));
            setArr(tAccDmiddleSchema);
        }
        rs.close();

    }


    public void getFCBFByClass(DbPool dbpool,
                               String iStartDate,
                               String iEndDate,
                               String yearMonth) throws Exception {
        String sql = "Delete from accDmiddle where itemcode='FCBF_XL' and yearmonth='" +
                     yearMonth + "'";
        dbpool.delete(sql);

        sql = " Select classcode,comcode,riskcode,businessflag,abs(Sum(payvalue)) FcoPremium From ( " +
              " Select a.classcode,a.comcode,a.riskcode,decode(c.businesstype1,'00',1,'01',2,'02',3) as businessflag,Sum(payvalue) payvalue From fcorepolicy a,(" +
              "  Select * From fsobranchd Where paytype='P' And accpaydate Between " +
              " '" + iStartDate + "' and '" + iEndDate + "'" +
              "  And reinsmode Not In('181'," + "'182') " +
              " And riskcode  not in  ('0507','0577','0587')  ) b,prpcmainorigin c  " +
              " Where a.repolicyno=b.recertifyno  and a.policyno = c.policyno " +
              " Group By a.classcode ,a.comcode,a.riskcode,decode(c.businesstype1,'00',1,'01',2,'02',3)" +
              " union all" + //生成再保应付
              " Select a.classcode,a.comcode,a.riskcode,decode(p.businesstype1,'00',1,'01',2,'02',3) as businessflag,Sum(payvalue) payvalue From fporeendor a," +
              " (Select * From fsobranchd  Where paytype='E' And accpaydate Between "
              + "'"+iStartDate + "' and '" + iEndDate + "'" +
              "  And riskcode  not in  ('0507','0577','0587')  " +
              "  And reinsmode Not In('181'," + "'182'))b,prppmain p " +
              "  Where a.reendorno =b.recertifyno  and a.endorno=p.endorseno " +
              " Group By a.classcode,a.comcode,a.riskcode,decode(p.businesstype1,'00',1,'01',2,'02',3)) A " +
              " Group By classcode,comcode ,riskcode,businessflag";

        ResultSet rs = null;
        rs = dbpool.query(sql);
        AccDmiddleSchema tAccDmiddleSchema = null;
        while (rs.next()) {
            tAccDmiddleSchema = new AccDmiddleSchema();
            tAccDmiddleSchema.setYearMonth(yearMonth);
            tAccDmiddleSchema.setComCode(rs.getString("comcode"));
            tAccDmiddleSchema.setClassCode(rs.getString("classcode"));
            tAccDmiddleSchema.setRiskCode(rs.getString("riskcode"));
            tAccDmiddleSchema.setUsenaturecode(rs.getString("businessflag")); //使用性质字段存放业务标志:businesstype1 '00'=1,'01'=2,'02'=3
            tAccDmiddleSchema.setPolicyCount(0);
            tAccDmiddleSchema.setSumPremium(0.0);
            tAccDmiddleSchema.setClaimCount(0);
            tAccDmiddleSchema.setEndCasePaid(0.0);
            tAccDmiddleSchema.setFciPremium(0.0);
            tAccDmiddleSchema.setFcoPremium(Double.parseDouble(rs.getString("FcoPremium")));
            String tBranchCode = new BLPrpDcompany().
                                 getAccountUnit(tAccDmiddleSchema.getComCode());
            String tCenterCode = new BLPrpDcompany().
                                 getCenterCode(tAccDmiddleSchema.getComCode());
            tAccDmiddleSchema.setBranchCode(tBranchCode);
            tAccDmiddleSchema.setCenterCode(tCenterCode);
            tAccDmiddleSchema.setLevels(1);
            tAccDmiddleSchema.setItemCode("FCBF_XL");
            tAccDmiddleSchema.setCarkindcode("");
            setArr(tAccDmiddleSchema);
        }
        rs.close();

    }


    /**
     * 按中支机构及分险别出合同层数据
     * @param dbpool DbPool
     * @param iStartDate String
     * @param iEndDate String
     * @param yearMonth String
     * @param strClassCondition String
     * @param comLevel int
     * @param flag String
     * @throws Exception
     */
    public void getFCBFByClass(DbPool dbpool,
                               String iStartDate,
                               String iEndDate,
                               String yearMonth,
                               String strClassCondition,
                               int comLevel,
                               String flag) throws Exception {
        String sql = "Delete from accDmiddle where itemcode='FCBF_XL' and yearmonth='" +
                     yearMonth + "'"
                     +" and YearMonth='"+yearMonth+"'"
                     +" and comlevel='"+comLevel+"'"
                     +" and shareflag='"+flag+"'"
                     +" and shareclasscode='"+strClassCondition+"'";
        dbpool.delete(sql);

        sql = " Select classcode,comcode,riskcode,businessflag,shareComCode,carkindCode,usenaturecode,abs(Sum(payvalue)) FcoPremium From ( " +
              " Select a.classcode,a.comcode,a.riskcode,decode(c.businesstype1,'00',1,'01',2,'02',3) as businessflag, y.shareCentercode as shareComCode,r.carkindCode,r.usenaturecode,Sum(payvalue) payvalue"+
              " From fcorepolicy a,( "+
              " Select * From fsobranchd Where paytype='P' And accpaydate Between " +
              " '" + iStartDate + "' and '" + iEndDate + "'" +
              "  And reinsmode Not In('181'," + "'182') " +
              ") b,prpcmainorigin c ,prpCitemCar r,accdsharecompany y "+
              " Where a.repolicyno=b.recertifyno  and a.policyno = c.policyno " +
              " and c.policyNo=r.policyNo(+)"+
              " and b.comcode=y.comcode"+
              " and c.riskcode not in ('YAB0','YAB1') "+
              " and y.yearmonth = '"+yearMonth+"'"+
              " and y.comlevel = '"+comLevel+"'"+
              " and y.shareflag = '"+flag+"'"  ;
              if (!"00".equals(strClassCondition)) {
                  sql = sql + " AND a.ClassCode = '"+ strClassCondition + "' ";
              }
              if ("00".equals(strClassCondition)) {
                  sql = sql  + " AND a.ClassCode <> '28' ";
              }
              sql = sql   + " Group By a.classcode ,a.comcode,a.riskcode,decode(c.businesstype1,'00',1,'01',2,'02',3), y.shareCentercode,r.carkindCode,r.usenaturecode"
              +" union all"
              +" Select a.classcode,a.comcode,a.riskcode,decode(p.businesstype1,'00',1,'01',2,'02',3) as businessflag, y.shareCentercode as shareComCode,r.carkindCode,r.usenaturecode,Sum(payvalue) payvalue From fporeendor a, "
              +"(Select * From fsobranchd  Where paytype='E' And accpaydate Between '" + iStartDate + "' and '" + iEndDate + "'"
              +" And reinsmode Not In('181','182'))b,prppmain p,prpCitemCar r,accdsharecompany y  "
              +"  Where a.reendorno =b.recertifyno  and a.endorno=p.endorseno "
              + " and a.comcode=y.comcode"
              +" and p.policyNo=r.policyNo(+)"
              +" and p.riskcode not in ('YAB0','YAB1') "+
              " and y.yearmonth = '"+yearMonth+"'"+
              " and y.comlevel = '"+comLevel+"'"+
              " and y.shareflag = '"+flag+"'";

              if (!"00".equals(strClassCondition)) {
                  sql = sql + " AND a.ClassCode = '"+ strClassCondition + "' ";
              }
              if ("00".equals(strClassCondition)) {
              }
              sql = sql + " Group By a.classcode,a.comcode,a.riskcode,decode(p.businesstype1,'00',1,'01',2,'02',3), y.shareCentercode,r.carkindCode,r.usenaturecode) A "
              + " Group By classcode,comcode ,riskcode,businessflag,shareComCode,carkindCode,usenaturecode";

        System.err.println("*********分出保费分险类*************"+sql);
        ResultSet rs = null;
        rs = dbpool.query(sql);
        AccDmiddleSchema tAccDmiddleSchema = null;
        while (rs.next()) {
            tAccDmiddleSchema = new AccDmiddleSchema();
            tAccDmiddleSchema.setYearMonth(yearMonth);
            tAccDmiddleSchema.setComCode(rs.getString("comcode"));
            tAccDmiddleSchema.setClassCode(rs.getString("classcode"));
            tAccDmiddleSchema.setRiskCode(rs.getString("riskcode"));
            tAccDmiddleSchema.setUsenaturecode(rs.getString("usenaturecode"));
            tAccDmiddleSchema.setBusinessflag(rs.getString("businessflag")); //业务标志:businesstype1 '00'=1,'01'=2,'02'=3
            tAccDmiddleSchema.setPolicyCount(0);
            tAccDmiddleSchema.setSumPremium(0.0);
            tAccDmiddleSchema.setClaimCount(0);
            tAccDmiddleSchema.setEndCasePaid(0.0);
            tAccDmiddleSchema.setFciPremium(0.0);
            tAccDmiddleSchema.setFcoPremium(Double.parseDouble(rs.getString("FcoPremium")));
            String tBranchCode = new BLPrpDcompany().
                                 getAccountUnit(tAccDmiddleSchema.getComCode());
            String tCenterCode = new BLPrpDcompany().
                                 getCenterCode(tAccDmiddleSchema.getComCode());
            tAccDmiddleSchema.setBranchCode(tBranchCode);
            tAccDmiddleSchema.setCenterCode(tCenterCode);
            tAccDmiddleSchema.setLevels(1);
            tAccDmiddleSchema.setItemCode("FCBF_XL");
            tAccDmiddleSchema.setCarkindcode(rs.getString("carkindcode"));
            tAccDmiddleSchema.setComLevel(comLevel + "");
            tAccDmiddleSchema.setShareComCode(rs.getString("shareComcode"));
            tAccDmiddleSchema.setShearClassCode(strClassCondition);
            tAccDmiddleSchema.setShareFlag(flag);
            setArr(tAccDmiddleSchema);
        }
        rs.close();

    }


    /**
     * 按指定险类取分出保费
     * @param dbpool DbPool
     * @param iStartDate String
     * @param iEndDate String
     * @param yearMonth String
     * @param strClassCondition String 险类列表,直接拼入 in (...)
     * @throws Exception
     */
    public void getFCBFByClassCode(DbPool dbpool,
                               String iStartDate,
                               String iEndDate,
                               String yearMonth, String strClassCondition) throws Exception {
        String sql = "Delete from accDmiddle where itemcode='FCBF_XL' and yearmonth='" +
                     yearMonth + "'";
        dbpool.delete(sql);

        sql = " Select classcode,comcode,businessflag,abs(Sum(payvalue)) FcoPremium From ( " +
              " Select a.classcode,a.comcode,decode(c.businesstype1,'00',1,'01',2,'02',3) as businessflag,Sum(payvalue) payvalue From fcorepolicy a,(" +
              "  Select * From fsobranchd Where paytype='P' And accpaydate Between " +
              " '" + iStartDate + "' and '" + iEndDate + "'" +
              "  And reinsmode Not In('181'," + "'182') " +
              " And ClassCOde   in  (" +  strClassCondition + ")  ) b,prpcmainorigin c  " +
              " Where a.repolicyno=b.recertifyno  and a.policyno = c.policyno " +
              " Group By a.classcode ,a.comcode,decode(c.businesstype1,'00',1,'01',2,'02',3)" +
              " union all" + //生成再保应付
              " Select a.classcode,a.comcode,decode(p.businesstype1,'00',1,'01',2,'02',3) as businessflag,Sum(payvalue) payvalue From fporeendor a," +
              " (Select * From fsobranchd  Where paytype='E' And accpaydate Between "
              + "'"+iStartDate + "' and '" + iEndDate + "'" +
               "  And  ClassCOde   in  (" +  strClassCondition + ")  " +
              "  And reinsmode Not In('181'," + "'182'))b,prppmain p " +
              "  Where a.reendorno =b.recertifyno  and a.endorno=p.endorseno " +
              " Group By a.classcode,a.comcode,a.riskcode,decode(p.businesstype1,'00',1,'01',2,'02',3)) A " +
              " Group By classcode,comcode,businessflag";

        System.err.println("*********分出保费分险类*************"+sql);
        ResultSet rs = null;
        rs = dbpool.query(sql);
        AccDmiddleSchema tAccDmiddleSchema = null;
        while (rs.next()) {
            tAccDmiddleSchema = new AccDmiddleSchema();
            tAccDmiddleSchema.setYearMonth(yearMonth);
            tAccDmiddleSchema.setComCode(rs.getString("comcode"));
            tAccDmiddleSchema.setClassCode(rs.getString("classcode"));
            tAccDmiddleSchema.setRiskCode("0000");
            tAccDmiddleSchema.setUsenaturecode(rs.getString("businessflag")); //使用性质字段存放业务标志:businesstype1 '00'=1,'01'=2,'02'=3
            tAccDmiddleSchema.setPolicyCount(0);
            tAccDmiddleSchema.setSumPremium(0.0);
            tAccDmiddleSchema.setClaimCount(0);
            tAccDmiddleSchema.setEndCasePaid(0.0);
            tAccDmiddleSchema.setFciPremium(0.0);
            tAccDmiddleSchema.setFcoPremium(Double.parseDouble(rs.getString("FcoPremium")));
            String tBranchCode = new BLPrpDcompany().
                                 getAccountUnit(tAccDmiddleSchema.getComCode());
            String tCenterCode = new BLPrpDcompany().
                                 getCenterCode(tAccDmiddleSchema.getComCode());
            tAccDmiddleSchema.setBranchCode(tBranchCode);
            tAccDmiddleSchema.setCenterCode(tCenterCode);
            tAccDmiddleSchema.setLevels(1);
            tAccDmiddleSchema.setItemCode("FCBF_XL");
            tAccDmiddleSchema.setCarkindcode("");
            setArr(tAccDmiddleSchema);
        }
        rs.close();

    }

    public void generateData(DbPool dbpool,
                             String iStartDate, String iEndDate,
                             String yearMonth) throws Exception {
    }



  /**
   * 将直隶分公司下的机构归到上级机构内
   * @param dbpool DbPool
   * @param strYearMonth String
   * @throws Exception
   */
  public void insertSpecial(DbPool dbpool, String strYearMonth) throws Exception {

      // 特殊机构为310000和330000
      String sql = "insert into accdmiddle "+
      "( "+
          "select a.classcode, a.leveles, (case b.circcomcode when '310000' then '31024000' when '330000' then '33024000' else b.circcomcode end), a.yearmonth, sum(a.policycount), sum(a.sumpremium), sum(a.claimcount), sum(a.endcasepaid), sum(a.fcipremium), sum(a.fcopremium), (case b.circcomcode when '310000' then '31024000' when '330000' then '33024000' else b.circcomcode end), (case b.circcomcode when '310000' then '31024000' when '330000' then '33024000' else b.circcomcode end), a.usenaturecode, a.itemcode, a.carkindcode" +
            " from (select classcode, leveles, comcode, yearmonth, sum(policycount) policycount, sum(sumpremium) sumpremium, sum(claimcount) claimcount, sum(endcasepaid) endcasepaid, sum(fcipremium) fcipremium, sum(fcopremium) fcopremium, usenaturecode, itemcode, carkindcode " +
            "from accdmiddle where yearmonth = '"+strYearMonth+"' " +

            "group by classcode, leveles, comcode, yearmonth, usenaturecode, itemcode, carkindcode) a, statcomcodemapping b " +
            "where a.comcode = b.cciccomcode " +

            "group by a.classcode, a.leveles, b.circcomcode, a.yearmonth, a.usenaturecode, a.itemcode, a.carkindcode)";

      dbpool.insert(sql);
  }

  /**
   * 取出数据准备转储
   * @param dbpool DbPool
   * @param strYearMonth String
   * @param comLevel int
   * @param flag String
   * @param strStartDate String
   * @param strEndDate String
   * @param strClassCode String
   * @throws Exception
   */
    public void drawMiddleData(DbPool dbpool, String strYearMonth,
                               int comLevel, String flag, String strStartDate, String strEndDate,String strClassCode) throws
            Exception {

        BLAccDmiddle tBLAccDmiddle = new BLAccDmiddle();
        BLAccPrpStatistics tBLAccPrpStatistics = new BLAccPrpStatistics();
        dbpool.beginTransaction();
        tBLAccDmiddle.initArr();
        tBLAccDmiddle.getQDBFByClass(dbpool, strStartDate, strEndDate, strYearMonth ,strClassCode,comLevel,flag);
        tBLAccDmiddle.save(dbpool);
        dbpool.commitTransaction();
        dbpool.beginTransaction();
        tBLAccDmiddle.initArr();
        tBLAccDmiddle.getBDSLByClass(dbpool, strStartDate, strEndDate, strYearMonth,strClassCode,comLevel,flag);
        tBLAccDmiddle.save(dbpool);
        dbpool.commitTransaction();
        dbpool.beginTransaction();
        tBLAccDmiddle.initArr();
        tBLAccDmiddle.getYJPKByClass(dbpool, strStartDate, strEndDate, strYearMonth,strClassCode,comLevel,flag);
        tBLAccDmiddle.save(dbpool);
        dbpool.commitTransaction();
        //取立案件数
        dbpool.beginTransaction();
        tBLAccDmiddle.initArr();
        tBLAccDmiddle.getLAJSByClass(dbpool, strStartDate, strEndDate, strYearMonth,strClassCode,comLevel,flag);
        tBLAccDmiddle.save(dbpool);
        dbpool.commitTransaction();
        //取分出保费
        dbpool.beginTransaction();
        tBLAccDmiddle.initArr();
        tBLAccDmiddle.getFCBFByClass(dbpool, strStartDate, strEndDate, strYearMonth,strClassCode,comLevel,flag);
        tBLAccDmiddle.save(dbpool);
        dbpool.commitTransaction();

        dbpool.beginTransaction();
        tBLAccDmiddle.initArr();
        tBLAccPrpStatistics.generatePrpData(dbpool, strYearMonth,strClassCode,comLevel,flag);
        dbpool.commitTransaction();
    }
}
