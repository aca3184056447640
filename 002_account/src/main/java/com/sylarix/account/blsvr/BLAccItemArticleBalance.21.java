package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccItemArticleBalance;
import com.sylarix.account.schema.AccDepSortSchema;
import com.sylarix.account.schema.AccItemArticleBalanceSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;

/**
 * Balance-allocation steps for the accitemarticlebalance table. They spread retained amounts
 * across risks and departments and reconcile totals against the accounting ledger. All SQL is
 * built by concatenation, so every caller-supplied value goes through escapeSqlLiteral first.
 */
public class BLAccItemArticleBalance {

/** 
     * 计算信息FT使用，
     * 说明:把产险各机构的承保保费险险种的数据放到中间表中。
     * 传入参数: 
     *      strYearMonth  核算月
     */   
    public void saveClassToRiskFT(DbPool dbpool, String strYearMonth) throws Exception {
      // The raw value is kept because the year is cut from it. The escaped value is what goes into
      // SQL.
      String strYearMonthValue = strYearMonth;
      strYearMonth = escapeSqlLiteral(strYearMonth);
      String deletesql = "Delete From accdmiddle d Where d.yearmonth='" + strYearMonth + "' "
                           + "And d.itemcode='INFO_FT'";
      // The month's INFO_FT rows are removed first, so rerunning the same month does not double
      // the intermediate data.
      dbpool.executeUpdate(deletesql);
      // Year-to-date range start. For example, 202405 gives 201 → "202401", and the insert covers
      // 202401 through 202405.
      String strStartMonth = escapeSqlLiteral(strYearMonthValue.substring(0,4)) + "01";  //核算月年的起始月
      StringBuffer strSql = new StringBuffer();
          strSql.append("Insert Into accdmiddle(\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t ");
          strSql.append("       classcode,                                                                         ");
          strSql.append("       riskcode,                                                                          ");
          strSql.append("       Leveles,                                                                           ");
          strSql.append("       comcode,                                                                           ");
          strSql.append("       yearmonth,                                                                         ");
          strSql.append("       sumpremium,                                                                        ");
          strSql.append("       endcasepaid,                                                                       ");
          strSql.append("       branchcode,                                                                        ");
          strSql.append("       centercode,                                                                        ");
          strSql.append("       usenaturecode,                                                                     ");
          strSql.append("       itemcode                                                                           ");
          strSql.append(")                                                                                         ");
          strSql.append("Select                                                                                    ");
          strSql.append("       fe.classcode,                                                                      ");
          strSql.append("       fe.riskcode,                                                                       ");
          strSql.append("       '1',                                                                               ");
          // Centers ending in 9900 are reported under the upper company of their company code. The
          // same CASE expression must stay identical in the GROUP BY below, or the insert will
          // fail or split groups.
          strSql.append("       Case When fe.centercode Like '%9900' Then y.uppercomcode Else fe.centercode  End , ");
          strSql.append("       '"+strYearMonth+"',                                                            ");
          // Certificate types P and E count as premium and C counts as paid claims. The WHERE
          // clause admits only these three types.
          strSql.append("       Sum(decode(fe.certitype,'P',fe.planfee,'E',fe.planfee,0)) As sumpremium,           ");
          strSql.append("       Sum(decode(fe.certitype,'C',fe.planfee,0)) As endcasepaid,                         ");
          strSql.append("        Case When fe.centercode Like '%9900' Then y.uppercomcode Else fe.centercode  End ,");
          strSql.append("        Case When fe.centercode Like '%9900' Then y.uppercomcode Else fe.centercode  End ,");
          strSql.append("       fe.businesstype1,                                                                  ");

          strSql.append("       'INFO_FT'                                                                          ");
          strSql.append(" From prpjplanfee fe ,                                                                    ");
          strSql.append(" prpdcompany y                                                                            ");
          strSql.append("Where y.comcode=fe.comcode                                                                ");
          strSql.append("      And  fe.certitype In ('P','E','C')                                                  ");
          strSql.append("      And fe.yearmonth Between '"+strStartMonth+"' And '"+strYearMonth+"'           ");
          strSql.append("      And fe.classcode In ('31','32')                                                     ");
          strSql.append("Group By fe.classcode,                                                                    ");
          strSql.append("      fe.riskcode,                                                                        ");
          strSql.append("      Case When fe.centercode Like '%9900' Then y.uppercomcode Else fe.centercode  End,   ");
          strSql.append("      fe.businesstype1\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t ");

        dbpool.executeUpdate(strSql.toString());
        //按中间表的保费和赔款比例，把险种为0000的留存金额分摊到各险种
        strSql= new StringBuffer();
       deletesql = "Delete From accitemarticlebalance b Where b.yearmonth='" + strYearMonth + "'" 
                      + "And b.itemkind='99'                                    "
                      + "And b.flag<>'81'                                       "
                      + "And b.classcode In ('31','32')                         "
                      +"And b.riskcode<>'0000'                                 ";
       strSql.append ("Insert Into accitemarticlebalance(\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
       strSql.append ("yearmonth,                                                             ");
       strSql.append ("centercode,                                                            ");
       strSql.append ("branchcode,                                                            ");
       strSql.append ("itemcode,                                                              ");
       strSql.append ("itemkind,                                                              ");
       strSql.append ("articlecode,                                                           ");
       strSql.append ("classcode,                                                             ");
       strSql.append ("riskcode,                                                              ");
       strSql.append ("carsort,                                                               ");
       strSql.append ("balancedest1,                                                          ");
       strSql.append ("balancedest2,                                                          ");
       strSql.append ("balancedest3,                                                          ");
       strSql.append ("balancedest4,                                                          ");
       strSql.append ("balancedest5,                                                          ");
       strSql.append ("balancedest6,                                                          ");
       strSql.append ("flag,                                                                  ");
       strSql.append ("datafrom,                                                              ");
       strSql.append ("articlecode12                                                          ");
       strSql.append (")                                                                      ");
       strSql.append ("Select                                                                 ");
       strSql.append ("       '"+strYearMonth+"',                                         ");
       strSql.append ("       d.centercode,                                                   ");
       strSql.append ("       d.centercode,                                                   ");
       strSql.append ("       b.itemcode,                                                     ");
       strSql.append ("       b.itemkind,                                                     ");
       strSql.append ("       b.articlecode,                                                  ");
       strSql.append ("       d.classcode,                                                    ");
       strSql.append ("       d.riskcode,                                                     ");
       // The fixed carsort '31' marks the rows created here. The rounding update relies on it to
       // tell them from the 0000 source rows.
       strSql.append ("       '31' as carsort,                                                ");
       strSql.append ("       0,                                                              ");
       strSql.append ("       0,                                                              ");
       // Allocation ratio of this risk within its center, class and use nature. With premium only,
       // or claims only, that ratio is used alone. With both, each counts half. With neither, the
       // share is 0. Example: center premium 1000 of which this risk has 400, center claims 200 of
       // which this risk has 50, gives 0.4*0.5 + 0.25*0.5 = 0.325, rounded to 0.33. A balancedest3
       // of 10000 then yields 3300.
       strSql.append ("       b.balancedest3*(Case When a.Sumpremium=0 And a.endcasepaid<>0   ");
       // Each ratio is rounded to 2 decimals, so the allocated rows need not sum to the 0000
       // amount. The update below absorbs that gap.
       strSql.append ("                          Then round(d.Endcasepaid/a.endcasepaid,2)    ");
       strSql.append ("                 When a.Sumpremium<>0 And a.endcasepaid=0              ");
       strSql.append ("                          Then round(d.sumpremium/a.sumpremium,2)      ");
       strSql.append ("                 When a.Sumpremium=0 And a.endcasepaid=0               ");
       strSql.append ("                           Then 0                                      ");
       strSql.append ("                 Else round((d.sumpremium/a.sumpremium*0.5             ");
       strSql.append (" \t\t\t\t\t\t\t+d.Endcasepaid/a.endcasepaid*0.5),2)      ");
       strSql.append (" \t\t\t\tEnd ) As balancedest3,                                ");
       strSql.append ("        0,                                                             ");
       strSql.append ("        0,                                                             ");
       strSql.append ("        0,                                                             ");
       strSql.append ("        b.flag,                                                        ");
       strSql.append ("        b.datafrom,                                                    ");
       strSql.append ("        b.articlecode12                                                ");
       strSql.append (" From  accdmiddle d ,                                                  ");
       strSql.append ("(                                                                      ");
       strSql.append ("       Select                                                          ");
       strSql.append ("              d.centercode,                                            ");
       strSql.append ("              d.classcode,                                             ");
       strSql.append ("              d.usenaturecode ,                                        ");
       strSql.append ("              Sum(d.sumpremium) As sumpremium,                         ");
       strSql.append ("              Sum(d.endcasepaid) As endcasepaid                        ");
       strSql.append ("       From  accdmiddle d                                              ");
       strSql.append ("       Where d.yearmonth='"+strYearMonth+"'                        ");
       strSql.append ("             And d.itemcode='INFO_FT'                                  ");
       strSql.append ("             Group By d.centercode,                                    ");
       strSql.append ("                   d.classcode,                                        ");
       strSql.append ("                   d.usenaturecode                                     ");
       strSql.append (") a,                                                                   ");
       strSql.append ("accitemarticlebalance b                                                ");
       strSql.append ("Where a.centercode=d.centercode                                        ");
       strSql.append ("And a.classcode=d.classcode                                            ");
       strSql.append ("And a.usenaturecode=d.usenaturecode                                    ");
       strSql.append ("And b.centercode=a.centercode                                          ");
       strSql.append ("And b.classcode=a.classcode                                            ");
       // A balance row is matched to a use nature by its articlecode12, which is 'ZC' followed by
       // the use-nature code. Rows with any other articlecode12 are not allocated.
       strSql.append ("And b.articlecode12=('ZC'||a.usenaturecode)                            ");
       strSql.append ("And d.yearmonth='"+strYearMonth+"'                                 ");
       strSql.append ("And d.itemcode='INFO_FT'                                               ");
       strSql.append ("And b.itemkind='99'                                                    ");
       strSql.append ("And b.yearmonth='"+strYearMonth+"'                                 ");
       strSql.append ("And b.flag<>'81'                                                       ");
       strSql.append ("And b.classcode In ('31','32')                                         ");
       strSql.append ("And b.riskcode='0000'                                                  ");
       dbpool.executeUpdate(strSql.toString());   
       //把分摊后的舍入差额补到一条险种记录上
       strSql= new StringBuffer();      
       // Adds (sum of 0000 rows) minus (sum of allocated carsort-31 rows) to a single row picked
       // by Rownum=1. The subquery is not restricted by center, so the whole gap for both classes
       // lands on one row. This must run before the 0000 rows are deleted, because the subquery
       // reads them.
       strSql.append ("Update accitemarticlebalance a                                             ");
       strSql.append ("Set a.balancedest3=a.balancedest3+(                                        ");
       strSql.append ("    Select Sum(decode(b.riskcode,'0000',b.balancedest3,-1*b.balancedest3)) ");
       strSql.append ("    From accitemarticlebalance b                                           ");
       strSql.append ("    Where b.yearmonth='"+strYearMonth+"'                               ");
       strSql.append ("          And b.itemkind='99'                                              ");
       strSql.append ("          And b.flag<>'81'                                                 ");
       strSql.append ("          And (b.riskcode='0000' or (b.riskcode<>'0000' and b.carsort='31'))");
       strSql.append ("          And b.classcode In ('31','32')                                   ");
       strSql.append (") Where a.yearmonth='"+strYearMonth+"'                                 ");
       strSql.append ("And a.itemkind='99'                                                        ");
       strSql.append ("And a.flag<>'81'                                                           ");
       strSql.append ("And a.classcode In ('31','32')                                             ");
       strSql.append ("And a.riskcode<>'0000'                                                     ");
       strSql.append ("And a.carsort='31'                                                         ");
       strSql.append ("And Rownum=1                                                               ");
       dbpool.executeUpdate(strSql.toString()); 
       //删除已分摊到险种的险种为0000的留存数据
      deletesql = "Delete From accitemarticlebalance b Where b.yearmonth='" + strYearMonth + "'" 
                      +"And b.itemkind='99'                                           "
                      +"And b.flag<>'81'                                              "
                      +"And b.classcode In ('31','32')                                "
                      + "And b.riskcode='0000'                                         ";
         dbpool.executeUpdate(deletesql);                                                                               
    }
    
    
 /** 
  * 比较计算数据的金额与会计流水金额不一致问题，并把差额更新到指定机构。
  * 传入参数： 
  *      iYearMonth 统计时间 
  */  
  public void changeDifferentDAmount(DbPool dbpool,String iYearMonth) throws UserException,Exception
  {
	  // A second pool on the DDCCDATASOURCE data source reads the computed data. It is closed in
	  // the finally block even when a query fails.
	  DbPool dbpoolnew = new DbPool();           //dbpool数据库构造
	  dbpoolnew.open(SysConst.getProperty("DDCCDATASOURCE"));   //Dbpool池创建
	  
	  int    icountA = 0;                         //以下为存放数据的数值名,目的是存放数值
	  String[] strcentercodeA = new String[50];    //分机构
	  String[] stramountA = new String[50];        //总金额（加负债）
	  int    icountB = 0;                         
	  String[] strcentercodeB = new String[50];    //分机构
	  String[] stramountB = new String[50];        //总金额（加负债）
	  
	  String strSQLA = "";                         //sql语句
	  String strSQLB = "";
	  String strStatYearMonth = "";                //统计时间
	  String strAmountBefore = "";                 //分机构总金额
	  String strAmountAfter = "";
	  String strCenterBefore = "";                 //中心机构号码
	  String strCenterAfter = "3400000000";
	  String strDifferent = "";
	  
	  // A month whose characters 5–6 are "JS" (settlement) is treated as December of that year.
	  // The input must have at least 6 characters, or substring throws.
	  if (iYearMonth.substring(4,6).equals("JS")){
	     strStatYearMonth = iYearMonth.substring(0,4)+"12"; //若果统计时间为清算月，则把最后一个月设置为12月
	   }else
	     strStatYearMonth = iYearMonth; 
	  //从会计流水accarticlebalance取数据出来，汇总
	  strSQLA=" Select sum(BalanceDest) as AmountBefore From accarticlebalance a"
		      +" Where a.f05 like '%00' and a.itemcode = '6601' And a.yearmonth = '"+escapeSqlLiteral(strStatYearMonth)+"'";
	  ResultSet resultSetBefore = null;
	  ResultSet resultSetAfter = null;
      
	  try {
			double resultSetBeforeValue = 0.0;
			resultSetBefore = dbpool.query(strSQLA);
	    	while(resultSetBefore.next()){             //会计流水总金额
	    		// If no row matches, the SUM is null, getString returns null and
	    		// Double.parseDouble throws. The loop keeps the last row, and the aggregate yields
	    		// exactly one.
	    		resultSetBeforeValue = Double.parseDouble(resultSetBefore.getString("AmountBefore"));
	    	}
	    	//查询计算数据的汇总金额
	    	strSQLB = " Select sum(balancedest3) as AmountAfter From accitemarticlebalance a"
	        	      + " Where a.itemkind = '99' "   
	    	          + " And a.yearmonth = '"+escapeSqlLiteral(strStatYearMonth)+"' and a.flag <> '81'";
	    	double resultSetAfterValue = 0.0;
	    	resultSetAfter = dbpoolnew.query(strSQLB);
	    	while(resultSetAfter.next())  //计算数据BalanceDest3字段总金额
	    	{                 
	    		resultSetAfterValue = Double.parseDouble(resultSetAfter.getString("AmountAfter"));
	    	}
            // The difference is ledger minus computed. A positive value means the computed data is
            // short.
            strDifferent = String.valueOf(resultSetBeforeValue-resultSetAfterValue);	
            //获得金额差
	        DBAccItemArticleBalance dbAccItemArticleBalance = new DBAccItemArticleBalance();
	        // The whole difference is written through the main pool to the single center
	        // 3400000000.
	        dbAccItemArticleBalance.updatespecial(dbpool,strStatYearMonth,strCenterAfter,strDifferent);  
			} catch (Exception e) {
				throw e;
			} finally {
				if (resultSetBefore != null)
					resultSetBefore.close();
				if (resultSetAfter != null)
					resultSetAfter.close();
				dbpoolnew.close();
			}
	}
  
  /** 
   * 比较xz0507数据的金额与计算数据不一致问题，并按机构更新差额。
   * 传入参数： 
   *      iYearMonth 统计时间 
   */  
  public void changeDifferentAmount0507(DbPool dbpool,String iYearMonth) throws UserException,Exception
  {
	  DbPool dbpoolnew = new DbPool();
	  dbpoolnew.open(SysConst.getProperty("DDCCDATASOURCE"));
	  
	  int    icountA = 0;                         //以下为存放数据的数值名,目的是存放数值
	  String[] strcentercodeA = new String[50];    //分机构
	  String[] stramountA = new String[50];        //总金额（加负债）
	  int    icountB = 0;                         
	  String[] strcentercodeB = new String[50];    //分机构
	  String[] stramountB = new String[50];        //总金额（加负债）
	  
	  String strSQLA = "";                         //sql语句
	  String strSQLB = "";
	  String strStatYearMonth = "";                //统计时间
	  String strAmountBefore = "";                 //分机构总金额
	  String strAmountAfter = "";
	  String strCenterBefore = "";                 //中心机构号码
	  String strCenterAfter = "";
	  String strDifferent = "";
	  
	  if (iYearMonth.substring(4,6).equals("JS")){
	     strStatYearMonth = iYearMonth.substring(0,4)+"12"; //若果统计时间为清算月，则把最后一个月设置为12月
	   }else
	     strStatYearMonth = iYearMonth; 
      // This reads from accarticlebalanceall, whereas the Compel variant reads accarticlebalance.
      // Both keep only f05 XZ0507 and item 6601.
      strSQLA = " Select CenterCode, sum(BalanceDest) as AmountBefore From accarticlebalanceall a"
		      + " Where a.f05='XZ0507' and a.itemcode = '6601' And a.yearmonth = '"                //从会计流水取数据出来，汇总
		      + escapeSqlLiteral(strStatYearMonth) + "'"
		      + " group by centercode";
      ResultSet resultSetBefore = null;
	  ResultSet resultSetAfter = null;
  
	  try {
			resultSetBefore = dbpool.query(strSQLA);
			
	    	while(resultSetBefore.next())
	    	{                                  //各个机构总金额抓取存放
	    		strcentercodeA[icountA] = resultSetBefore.getString("CenterCode");
	    		stramountA[icountA] = resultSetBefore.getString("AmountBefore");
	            icountA = icountA + 1;
	    	}
	    	//按机构提取计算数据BalanceDest3字段金额
		    strSQLB = " Select CenterCode, sum(balancedest3) as AmountAfter From accitemarticlebalance a"
		        	      + " Where a.itemkind = 'ZZ' and a.classcode != 'D1'"
		    	          + " And a.yearmonth = '"
		    	          + escapeSqlLiteral(strStatYearMonth) + "'"                               
		    	          + " group by centercode";
	    	resultSetAfter = dbpoolnew.query(strSQLB);
	    	while(resultSetAfter.next())
	    	{                 
	    		strcentercodeB[icountB] = resultSetAfter.getString("CenterCode");
	    		stramountB[icountB] = resultSetAfter.getString("AmountAfter");
	            icountB = icountB + 1;
	    	}
			// Each ledger center is compared with each computed center. A center present in only
			// one of the two results gets no update.
			for(int i=0;i<icountA;i++)
	    	{
	    		 strCenterBefore = strcentercodeA[i];
	    		 strAmountBefore = stramountA[i];
	    		 for(int j=0;j<icountB;j++)                      //按机构匹配前后金额，计算差额
	    		 {
	    			strCenterAfter = strcentercodeB[j];
		    		strAmountAfter = stramountB[j];
	    			if(strCenterBefore.equals(strCenterAfter) && (strAmountBefore != strAmountAfter))
	    			{
	    				 // The difference is rounded to 2 decimals before it is passed on as text.
	    				 strDifferent = Double.toString(Str.round(Double.parseDouble(strAmountBefore)
	    						  			- Double.parseDouble(strAmountAfter),2));
	    				 
	    				 DBAccItemArticleBalance dbAccItemArticleBalance = new DBAccItemArticleBalance();
	    			     dbAccItemArticleBalance.updatespecial0507(dbpool,strStatYearMonth,strCenterAfter,strDifferent);
	    			}
	    		 }
	    	}
	    	
		} catch (Exception e) {
			throw e;
		} finally {
			if (resultSetBefore != null)
				resultSetBefore.close();
			if (resultSetAfter != null)
				resultSetAfter.close();
			dbpoolnew.close();
		}
  } 
  
  
  /** 
   * 按机构查询xz0507会计流水金额与计算数据金额。
   * 传入参数： 
   *      iYearMonth 统计时间 
   */   
  public void changeDifferentAmountCompel(DbPool dbpool,String iYearMonth) throws UserException,Exception
  {
	  DbPool dbpoolnew = new DbPool();
	  dbpoolnew.open(SysConst.getProperty("DDCCDATASOURCE"));
	  
	  int    icountA = 0;                         //以下为存放数据的数值名,目的是存放数值
	  String[] strcentercodeA = new String[50];    //分机构
	  String[] stramountA = new String[50];        //总金额（加负债）
	  int    icountB = 0;                         
	  String[] strcentercodeB = new String[50];    //分机构
	  String[] stramountB = new String[50];        //总金额（加负债）
	  
	  String strSQLA = "";                         //sql语句
	  String strSQLB = "";
	  String strStatYearMonth = "";                //统计时间
	  String strAmountBefore = "";                 //分机构总金额
	  String strAmountAfter = "";
	  String strCenterBefore = "";                 //中心机构号码
	  String strCenterAfter = "";
	  String strDifferent = "";
	  
	  if (iYearMonth.substring(4,6).equals("JS")){
	     strStatYearMonth = iYearMonth.substring(0,4)+"12"; //若果统计时间为清算月，则把最后一个月设置为12月
	   }else
	     strStatYearMonth = iYearMonth; 
      strSQLA = " Select CenterCode, sum(BalanceDest) as AmountBefore From accarticlebalance a"
		      + " Where a.f05='XZ0507' and a.itemcode = '6601' And a.yearmonth = '"                //从会计流水取数据出来，汇总
		      + escapeSqlLiteral(strStatYearMonth) + "'"
		      + " group by centercode";
      ResultSet resultSetBefore = null;
	  ResultSet resultSetAfter = null;
  
	  try {
			resultSetBefore = dbpool.query(strSQLA);
			
	    	while(resultSetBefore.next())
	    	{                                  //各个机构总金额抓取存放
	    		strcentercodeA[icountA] = resultSetBefore.getString("CenterCode");
	    		stramountA[icountA] = resultSetBefore.getString("AmountBefore");
	            icountA = icountA + 1;
	    	}
	    	//按机构提取计算数据BalanceDest3字段金额
		    strSQLB = " Select CenterCode, sum(balancedest3) as AmountAfter From accitemarticlebalance a"
		        	      + " Where a.itemkind = 'A99' and a.riskcode = '0507'"
		    	          + " And a.yearmonth = '"
		    	          + escapeSqlLiteral(strStatYearMonth) + "'"                               
		    	          + " group by centercode";
	    	resultSetAfter = dbpoolnew.query(strSQLB);
	    	while(resultSetAfter.next())
	    	{                 
	    		strcentercodeB[icountB] = resultSetAfter.getString("CenterCode");
	    		stramountB[icountB] = resultSetAfter.getString("AmountAfter");
	            icountB = icountB + 1;
	    	}
		} catch (Exception e) {
			throw e;
		} finally {
			if (resultSetBefore != null)
				resultSetBefore.close();
			if (resultSetAfter != null)
				resultSetAfter.close();
			dbpoolnew.close();
		}
} 
  
  /* 将机构留存的会计分录转到部门留存
   * 传入参数： 
   *      dbpool     数据库连接 
   *      strYearMonth 核算年月
   */
  
  public void saveBranchToDept(DbPool dbpool,String strYearMonth) throws Exception
  { 
    StringBuffer strSql = new StringBuffer();
      //所有机构-部门排序卡片的比例来处理
    	strSql.append(" select a.centercode, a.flag, a.classcode,a.riskcode,a.datafrom,sum(a.balancedest3) as balance  ");
      strSql.append("   from accitemarticlebalance a                               ");
      strSql.append("  where a.yearmonth = '"+ escapeSqlLiteral(strYearMonth)+"'                  ");
      strSql.append("    and a.itemkind = '91'                                     ");//机构留存
      strSql.append("    and a.flag <> '40'                                        ");
      strSql.append("  group by a.centercode, a.flag,a.classcode,a.riskcode,a.datafrom   ");
      // Groups whose retained total is zero are skipped, so they produce no department rows.
      strSql.append(" having sum(a.balancedest3) <> 0                              ");
      
    ResultSet rs = dbpool.executeQuery(strSql.toString());
  
    String strCenterCode = "";
    String strFlag = "";
    String strClassCode = "";
    String strRiskCode="";
    String strDataFrom="";
    
    double dblBalance = 0.0;
    
    BLAccDepSort blAccDepSort = new BLAccDepSort();
    BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance(); //存放转到部门留存的数据
    
    while(rs.next())
    {
      strCenterCode = rs.getString(1);
      strFlag = rs.getString(2);
      strClassCode = rs.getString(3);
      strRiskCode = rs.getString(4);
      strDataFrom = rs.getString(5);
      dblBalance = rs.getDouble(6);

      double dblCenterBalance = 0;

      // Each department-sort row of the center becomes one department share. A center with no sort
      // rows produces nothing for its balance.
      blAccDepSort.query("centercode = '"+escapeSqlLiteral(strCenterCode)+"'");
      for(int i=0;i<blAccDepSort.getSize();i++)
      {
        AccDepSortSchema accDepSortSchema = blAccDepSort.getArr(i);
        
        // The department's share rate is stored in the sort card's ClassCode field and must parse
        // as a number.
        double sortRate = Double.parseDouble(accDepSortSchema.getClassCode());
        
        AccItemArticleBalanceSchema balanceSchema = new AccItemArticleBalanceSchema();
        balanceSchema.setYearMonth(strYearMonth);
        balanceSchema.setCenterCode(strCenterCode);		
        balanceSchema.setBranchCode(strCenterCode);
        balanceSchema.setClassCode(strClassCode);
        balanceSchema.setRiskCode(strRiskCode);
        balanceSchema.setCarSort("00");
        // Item kind 92 marks department retention, as distinct from the 91 center retention read
        // above.
        balanceSchema.setItemKind("92");
        balanceSchema.setFlag(strFlag);
        balanceSchema.setItemCode("6601");
        balanceSchema.setArticleCode(accDepSortSchema.getDepArticleCode());
        balanceSchema.setBalanceDest1("0");
        balanceSchema.setBalanceDest2("0");
        // The default share is rounded to 4 decimals. It is set again in the branch below.
        balanceSchema.setBalanceDest3(String.valueOf(Str.round((dblBalance*sortRate),4)));
        if (i<blAccDepSort.getSize()-1)
        {
          // The running total uses 2-decimal rounding so the last department takes the exact
          // remainder. Example: a balance of 100 with rates 0.3333, 0.3333 and 0.3334 gives 33.33,
          // 33.33, then 100 - 66.66 = 33.34.
          dblCenterBalance += Str.round((dblBalance*sortRate),2);
          balanceSchema.setBalanceDest3(String.valueOf(Str.round((dblBalance*sortRate),4)));
        }
        else
        {
          //最后一个部门取余额，避免分摊尾差
          balanceSchema.setBalanceDest3(String.valueOf(Str.round((dblBalance-dblCenterBalance),4)));
        }        
        balanceSchema.setBalanceDest4("0");
        balanceSchema.setBalanceDest5("0");
        balanceSchema.setBalanceDest6("0");
        balanceSchema.setDataFrom(strDataFrom);
        
        // Rows only build up in memory. Nothing is written until saveAll after the loop.
        blAccItemArticleBalance.setArr(balanceSchema);
      }
      
    }
    rs.close();
    // All department rows from every center are saved in one call once the result set is closed.
    blAccItemArticleBalance.saveAll(dbpool);
  }

  private static String escapeSqlLiteral(String value)
  {
    // Doubling a single quote keeps it inside a SQL string literal. A null input is returned
    // unchanged.
    return value == null ? null : value.replace("'", "''");
  }
    

}
