package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccItemArticleBalance;
import com.sylarix.account.schema.AccItemArticleBalanceSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utiall.schema.PrpDcompanySchema;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;

public class BLAccItemArticleBalance
{

    public void checkDepSort(BLPrpDcompany blPrpDcompany,String strYearMonth)throws Exception
    {
      String depSortSql = "";
      String centerCode = "";
      PrpDcompanySchema prpDcompanySchema = null;
      BLAccDepSort blAccDepSort = new BLAccDepSort();
      for(int i=0;i<blPrpDcompany.getSize();i++)
      {
        prpDcompanySchema = blPrpDcompany.getArr(i);
        centerCode = prpDcompanySchema.getComCode();
        //查询部门性质
        depSortSql = " YearMonth='"+strYearMonth+"' and CenterCode='"+centerCode+"' Order by DepArticleCode";
        blAccDepSort.query(depSortSql, 0);
        if(blAccDepSort.getSize()==0)
        {
          throw new Exception("核算单位："+prpDcompanySchema.getComCode()+"-"+prpDcompanySchema.getComCName()+"  "+strYearMonth+"月份还没有定义部门性质!");
        }
      }

    }

    public void checkDepServeHourRate(BLPrpDcompany blPrpDcompany,String strYearMonth)throws Exception
    {
      String centerCode = "";
      PrpDcompanySchema prpDcompanySchema = null;
      BLAccDepServeHourRate blAccDepServeHourRate = new BLAccDepServeHourRate();
      String AccDepServeHourRateSql = "";
      for(int i=0;i<blPrpDcompany.getSize();i++)
      {
        prpDcompanySchema = blPrpDcompany.getArr(i);
        centerCode = prpDcompanySchema.getComCode();
        //查询后援部门提供给直接业务部门的服务工时
        AccDepServeHourRateSql = " YearMonth='"+strYearMonth+"' and CenterCode='"+centerCode+"' Order by departiclecode1";
        blAccDepServeHourRate.query(AccDepServeHourRateSql, 0);
        if(blAccDepServeHourRate.getSize()==0)
        {
          throw new Exception("核算单位："+prpDcompanySchema.getComCode()+"-"+prpDcompanySchema.getComCName()+"  "+strYearMonth+"月份还没有配置后援部门给直接业务部门的服务工时比例!");
        }
      }

    }

    public void checkDepConsume(BLPrpDcompany blPrpDcompany,String strYearMonth)throws Exception
    {
      String centerCode = "";
      PrpDcompanySchema prpDcompanySchema = null;
      String depDepConsumeSql = "";
      //查询部门房屋及车辆使用情况
      BLAccDepConsume blAccDepConsume = new BLAccDepConsume();
      for(int i=0;i<blPrpDcompany.getSize();i++)
      {
        prpDcompanySchema = blPrpDcompany.getArr(i);
        centerCode = prpDcompanySchema.getComCode();
        //查询部门房屋及车辆使用情况
        depDepConsumeSql = " YearMonth='"+strYearMonth+"' and CenterCode='"+centerCode+"' Order by departiclecode";
        blAccDepConsume.query(depDepConsumeSql, 0);
        if(blAccDepConsume.getSize()==0)
        {
          throw new Exception("核算单位："+prpDcompanySchema.getComCode()+"-"+prpDcompanySchema.getComCName()+"  "+strYearMonth+"月份还没有配置机构的部门房屋及车辆使用情况!");
        }
      }
    }

    public void checkDepConsumeRate(BLPrpDcompany blPrpDcompany,String strYearMonth)throws Exception
    {
      String centerCode = "";
      PrpDcompanySchema prpDcompanySchema = null;
      String depDepConsumeSql = "";
      //查询部门房屋面积与车辆使用率
      BLAccDepConsumeRate blAccDepConsumeRate = new BLAccDepConsumeRate();
      for(int i=0;i<blPrpDcompany.getSize();i++)
      {
        prpDcompanySchema = blPrpDcompany.getArr(i);
        centerCode = prpDcompanySchema.getComCode();
        //查询部门房屋面积与车辆使用率
        depDepConsumeSql = " YearMonth='"+strYearMonth+"' and CenterCode='"+centerCode+"' Order by departiclecode";
        blAccDepConsumeRate.query(depDepConsumeSql, 0);
        if(blAccDepConsumeRate.getSize()==0)
        {
          throw new Exception("核算单位："+prpDcompanySchema.getComCode()+"-"+prpDcompanySchema.getComCName()+"  "+strYearMonth+"请先生成分摊比例成功后再进行该操作！");
        }
      }
    }

    public void checkPrpStatBranchRate(BLPrpDcompany blPrpDcompany,String strYearMonth)throws Exception
    {
      String centerCode = "";
      PrpDcompanySchema prpDcompanySchema = null;
      //查询机构分摊比例
      BLAccPrpStatBranchRate blAccPrpStatBranchRate = new BLAccPrpStatBranchRate();
      String RateSql = "";
      for(int i=0;i<blPrpDcompany.getSize();i++)
      {
        prpDcompanySchema = blPrpDcompany.getArr(i);
        centerCode = prpDcompanySchema.getComCode();
        //查询机构分摊比例
        RateSql = " YearMonth='"+strYearMonth+"' and CenterCode='"+centerCode+"' Order by departiclecode1";
        blAccPrpStatBranchRate.query(RateSql, 0);
        if(blAccPrpStatBranchRate.getSize()==0)
        {
          throw new Exception("请先生成分摊比例成功后再进行该操作！");
        }
      }
    }

    public void checkDataBalance(DbPool dbpool,String strYearMonth,String sql,String strItemKind)throws Exception
    {
      String centerCode = "";
      String strDifferentBalance = "";
      try{
        ResultSet rs = dbpool.query(sql);
        DBAccItemArticleBalance dbAccItemArticleBalance = new DBAccItemArticleBalance();
        //逐条按核算单位更新差额
        while(rs.next())
        {
          centerCode = rs.getString(1);
          strDifferentBalance = rs.getString(2);
          dbAccItemArticleBalance.updateSpecialBalance(strYearMonth, centerCode, strDifferentBalance, strItemKind);
        }
        rs.close();
      }catch(Exception e){
        e.printStackTrace();
      }
    }

    public void changeZCData(DbPool dbpool,String statYearmonth,String strRate)throws Exception//按比例将ZC99拆分为ZC00、ZC01、ZC02
    {
        String[] arrayList=split(strRate,":");
        double zc00Rate=0;
        double zc01Rate=0;
        double zc02Rate=0;
        int sumCount=0;
        AccItemArticleBalanceSchema schemaTmp=new AccItemArticleBalanceSchema();
        for (int i=0;i<arrayList.length;i++)
        {
            sumCount+=Integer.parseInt(arrayList[i]);
        }
        zc00Rate=Double.parseDouble(arrayList[0])/sumCount;//ZC00比例
        zc01Rate=Double.parseDouble(arrayList[1])/sumCount;//ZC01比例
        zc02Rate=1-zc00Rate-zc01Rate;
        try{
            dbpool.beginTransaction();
            String strSql=" select * from accitemarticlebalance where  yearmonth = '"+statYearmonth+"'               "+
            "    and datafrom = 'M'                              "+
            "    and articlecode12 = 'ZC99'                      ";
            ResultSet set=dbpool.query(strSql);
            
            while(set.next())
            {
              double temp = Double.parseDouble(set.getString("balancedest3"));
              double tempLast = 0;
              //新增ZC00项目
              schemaTmp=new AccItemArticleBalanceSchema();
              schemaTmp.setYearMonth(set.getString("yearmonth"));
              schemaTmp.setCenterCode(set.getString("centercode"));
              schemaTmp.setBranchCode(set.getString("branchcode"));
              schemaTmp.setItemCode("6601");
              schemaTmp.setItemKind(set.getString("itemkind"));
              schemaTmp.setArticleCode(set.getString("articlecode"));
              schemaTmp.setClassCode(set.getString("classcode"));
              schemaTmp.setRiskCode(set.getString("riskcode"));
              schemaTmp.setCarSort("00");
              schemaTmp.setBalanceDest1("0");
              schemaTmp.setBalanceDest2("0");
              schemaTmp.setBalanceDest4("1");
              schemaTmp.setBalanceDest5("0");
              schemaTmp.setBalanceDest6("0");
              schemaTmp.setFlag(set.getString("flag"));
              schemaTmp.setDataFrom("M");
              schemaTmp.setArticleCode12("ZC00");
              schemaTmp.setBalanceDest3(""+temp*zc00Rate);
              tempLast = temp - temp*zc00Rate;
              setArr(schemaTmp);

              //新增ZC01项目
              schemaTmp = new AccItemArticleBalanceSchema();
              schemaTmp.setYearMonth(set.getString("yearmonth"));
              schemaTmp.setCenterCode(set.getString("centercode"));
              schemaTmp.setBranchCode(set.getString("branchcode"));
              schemaTmp.setItemCode("6601");
              schemaTmp.setItemKind(set.getString("itemkind"));
              schemaTmp.setArticleCode(set.getString("articlecode"));
              schemaTmp.setClassCode(set.getString("classcode"));
              schemaTmp.setRiskCode(set.getString("riskcode"));
              schemaTmp.setCarSort("00");
              schemaTmp.setBalanceDest1("0");
              schemaTmp.setBalanceDest2("0");
              schemaTmp.setBalanceDest4("1");
              schemaTmp.setBalanceDest5("0");
              schemaTmp.setBalanceDest6("0");
              schemaTmp.setFlag(set.getString("flag"));
              schemaTmp.setDataFrom("M");
              schemaTmp.setArticleCode12("ZC01");
              schemaTmp.setBalanceDest3(""+temp*zc01Rate);
              tempLast = tempLast - temp*zc01Rate;

              setArr(schemaTmp);

              //新增ZC02项目
              schemaTmp = new AccItemArticleBalanceSchema();
              schemaTmp.setYearMonth(set.getString("yearmonth"));
              schemaTmp.setCenterCode(set.getString("centercode"));
              schemaTmp.setBranchCode(set.getString("branchcode"));
              schemaTmp.setItemCode("6601");
              schemaTmp.setItemKind(set.getString("itemkind"));
              schemaTmp.setArticleCode(set.getString("articlecode"));
              schemaTmp.setClassCode(set.getString("classcode"));
              schemaTmp.setRiskCode(set.getString("riskcode"));
              schemaTmp.setCarSort("00");
              schemaTmp.setBalanceDest1("0");
              schemaTmp.setBalanceDest2("0");
              schemaTmp.setBalanceDest4("1");
              schemaTmp.setBalanceDest5("0");
              schemaTmp.setBalanceDest6("0");
              schemaTmp.setFlag(set.getString("flag"));
              schemaTmp.setDataFrom("M");
              schemaTmp.setArticleCode12("ZC02");
              schemaTmp.setBalanceDest3(""+tempLast);
              setArr(schemaTmp);
            }
            set.close();
            String strSQL=" Update accItemArticleBalance bc set bc.itemkind ='95'  where  bc.yearmonth='"+statYearmonth+"' "+
            "and bc.datafrom='M' "+
            "and bc.articlecode12='ZC99' ";
            dbpool.update(strSQL);
            this.saveAll(dbpool);
            dbpool.commitTransaction();
        }catch(Exception e){
           dbpool.rollbackTransaction();
           throw e;
        }
      }

      /**
   * 将指定年月的数据备份到accitemarticlebalancebak中去
   * @param pool DbPool
   * @param strYearMonth String
   * @param strFlag String
   * @param strKey String
   * @throws Exception
   */
  public void insertDataToBak(DbPool pool,String strYearMonth,String strFlag,String strKey)throws Exception{
    StringBuilder sql = new StringBuilder();
                  sql.append(" select *                            from accitemarticlebalance      where 1 = 1                        and datafrom = '");
                  sql.append(strKey).append("'           ");
                  sql.append("    and flag <> '81'             ");
                  sql.append("    and yearmonth = '").append(strYearMonth).append("'     ");
    try{
      BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
      ResultSet set = pool.query(sql.toString());
      while(set.next())
      {
          AccItemArticleBalanceSchema schema = new AccItemArticleBalanceSchema();
          schema.setYearMonth(set.getString("yearmonth"));
          schema.setCenterCode(set.getString("centercode"));
          schema.setBranchCode(set.getString("branchcode"));
          schema.setItemCode("6601");
          schema.setItemKind(set.getString("itemkind"));
          schema.setArticleCode(set.getString("articlecode"));
          schema.setClassCode(set.getString("classcode"));
          schema.setRiskCode(set.getString("riskcode"));
          schema.setCarSort(strFlag);
          schema.setBalanceDest1(set.getString("balancedest1"));
          schema.setBalanceDest2(set.getString("balancedest2"));
          schema.setBalanceDest3(set.getString("balancedest3"));
          schema.setBalanceDest4(set.getString("balancedest4"));
          schema.setBalanceDest5(set.getString("balancedest5"));
          schema.setBalanceDest6("0");
          schema.setFlag(set.getString("flag"));
          schema.setArticleCode12(set.getString("articlecode12"));
          schema.setDataFrom(strKey);
          blAccItemArticleBalance.setArr(schema);
      }
      set.close();
      blAccItemArticleBalance.saveAllBak(pool);
    }catch(Exception e){
      throw e;
    }
  }

  public void BakCopyToArticle(DbPool pool,String yearmonth)throws Exception{
      BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
      DBAccItemArticleBalance dbAccItemAricleBalance = new DBAccItemArticleBalance();
      StringBuilder sql = new StringBuilder();
      sql.append(" insert into accitemarticlebalance                                 (                                                                              select * from accitemarticlebalancebak where yearmonth = '")
         .append(yearmonth)
         .append("'    ")
         .append("   )                                                                           ");
      try{
        pool.beginTransaction();
        dbAccItemAricleBalance.delete(pool,yearmonth,"81");
        pool.insert(sql.toString());
        pool.commitTransaction();
      }catch(Exception e){
        throw e;
      }
  }

  public String[] split(String strIn, String strDelimiters) throws Exception
   {
      int theIndex = 0;
      String[] arrReturn = null;
      String strErrorMessage = "";
      int intCount = 0;
      String strTemp="";

      if (strIn == null || strIn.equals("") || strDelimiters == null ||
          strDelimiters.equals(""))
      {
         strErrorMessage = "Str.split('" + strIn + "','" + strDelimiters +
            "'): 待拆分字符串和分隔符串都不能为空";
         throw new Exception(strErrorMessage);
      }

      if (strIn.length() < strDelimiters.length())
      {
         strErrorMessage = "Str.split('" + strIn + "','" + strDelimiters +
            "'): 待拆分字符串比分隔符串还要短";
         throw new Exception(strErrorMessage);
      }

      //*********************************************
      //first, 检查分隔符串的个数
      //*********************************************
      strTemp = strIn;
      while (!strTemp.equals("") && strTemp!=null)
      {
         theIndex = strTemp.indexOf(strDelimiters);
         if (theIndex == -1)
         {
            break;
         }

         intCount++;
         strTemp = strTemp.substring(theIndex + strDelimiters.length());
      }
      intCount++;

      //*********************************************
      //second, 得到每个项目的内容并装入每个元素内
      //*********************************************
      arrReturn = new String[intCount];
      for (int i=0; i<intCount-1; i++)
      {
         theIndex = strIn.indexOf(strDelimiters);
         arrReturn[i] = strIn.substring(0, theIndex);
         strIn = strIn.substring(theIndex + strDelimiters.length());
      }
      arrReturn[intCount - 1] = strIn;

      return arrReturn;
   }

   /**
    * 生成公司数据层级对应关系数据
    * @param strYearMonth String
    * @throws Exception
    */
   public void createShareComData(DbPool dbpool,String strYearMonth,int intComlevel,String flag) throws Exception{
     StringBuffer strSql = new StringBuffer();
     String strDSql = " delete from ACCDSHARECOMPANY where yearmonth='" + strYearMonth + "'" +
     		" and shareflag = '"+flag+"'"+
     		" and comlevel = '"+intComlevel+"'";
     dbpool.executeUpdate(strDSql);
     if("0".equals(flag)){
       strSql.append(" Insert Into ACCDSHARECOMPANY(");
       strSql.append("   YEARMONTH,                 ");
       strSql.append("   COMCODE,                   ");
       strSql.append("   CENTERCODE ,               ");
       strSql.append("   SHARECENTERCODE ,          ");
       strSql.append("   SHAREFLAG,                 ");
       strSql.append("   COMLEVEL                   ");
       strSql.append(" )                            ");
       strSql.append("select \'"+strYearMonth+"\',"); // yearmonth
       strSql.append("l.comcode,\t\t\t\t\t  \t\t  ");  // comcode
       strSql.append("l.centercode,                          "); // centercode
       strSql.append("l.comcode"+intComlevel+",          "); // sharecentercode
       strSql.append("\'"+flag+"\',                        ");  //shareflag
       strSql.append("\'"+intComlevel+"\'                  "); //comlevel
       strSql.append(" From statnew_companylevel l,          ");
       strSql.append(" prpdcompany y                         ");
       strSql.append(" Where l.comcode"+intComlevel+"=y.comcode            ");
       strSql.append(" And y.comlevel=\'"+(intComlevel+1)+"\'              ");
       strSql.append(" And y.centerflag=\'1\'                  ");
       strSql.append(" And  (l.flag Is Null Or l.flag=\'1\')   ");
       dbpool.executeUpdate(strSql.toString());
     }else if("1".equals(flag)){
       strSql.append(" Insert Into ACCDSHARECOMPANY(");
       strSql.append("   YEARMONTH,                 ");
       strSql.append("   COMCODE,                   ");
       strSql.append("   CENTERCODE ,               ");
       strSql.append("   SHARECENTERCODE ,          ");
       strSql.append("   SHAREFLAG,                 ");
       strSql.append("   COMLEVEL                   ");
       strSql.append(" )                            ");
       strSql.append("Select \'"+strYearMonth+"\' ,	");
       strSql.append("l.comcode,					");
       strSql.append("l.centercode,                ");
       strSql.append("l.comcode"+intComlevel+",    ");
       strSql.append("'"+flag+"',                  ");
       strSql.append("'"+intComlevel+"'            ");
       strSql.append("From prpdcompany y,          ");
       strSql.append("statnew_companylevel l         ");
       strSql.append("Where y.comcode=l.comcode"+intComlevel+"         ");
       strSql.append("And y.comlevel='"+(intComlevel+1)+"' ");
       strSql.append("And l.flag='2'               ");
       strSql.append("And y.flag<>'2'              ");
       strSql.append("Union All                    ");
       strSql.append("Select                       ");
       strSql.append(" \'"+strYearMonth+"\' ,");
       strSql.append("a.comcode,                   ");
       strSql.append("a.centercode,                ");
       strSql.append("b.comcode,                   ");
       strSql.append("'"+flag+"',                  ");
       strSql.append("'"+intComlevel+"'            ");
       strSql.append("From                         ");
       strSql.append("(                            ");
       strSql.append(" Select  l.comcode,       ");
       strSql.append("l.centercode,                ");
       strSql.append("l.comcode"+intComlevel+" As sharecomcode ");
       strSql.append("From prpdcompany y,          ");
       strSql.append("statnew_companylevel l         ");
       strSql.append("Where y.comcode=l.comcode"+intComlevel+"         ");
       strSql.append("And y.comlevel='"+(intComlevel+1)+"' ");
       strSql.append("And l.flag='2'               ");
       strSql.append(") a,                         ");
       strSql.append("(                            ");
       strSql.append("select l.comcode,         ");
       strSql.append("l.comcode"+intComlevel+" As centercode ");
       strSql.append(" From statnew_companylevel l     ");
       strSql.append("Where l.comlevel='"+(intComlevel+2)+"'  ");
       strSql.append("And l.centerflag='1'         ");
       strSql.append("And l.flag='2'               ");
       strSql.append(") b                          ");
       strSql.append("Where a.sharecomcode = b.centercode ");
       dbpool.executeUpdate(strSql.toString());
     }
   }

   public void saveFGInvestData(DbPool dbpool,String strYearMonth)throws Exception{
       createFGFundsData(dbpool, strYearMonth);

       saveInvestFGFTResult(dbpool, strYearMonth);
   }

    public void shareJQXFG(DbPool dbpool,String strYearMonth)throws Exception{
      BLAccPrpStatClassRate blAccPrpStatClassRate = new BLAccPrpStatClassRate();


      shareJQXToCarKind(dbpool,strYearMonth);

    }

}
