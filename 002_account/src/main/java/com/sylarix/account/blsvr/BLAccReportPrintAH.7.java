package com.sylarix.account.blsvr;
import com.sylarix.account.schema.AccRawVoucherSchema;
import com.sylarix.prpall.blsvr.cb.BLPrpCmain;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Report helper that reads premium voucher rows from AccRawVoucher and AccRawVoucherHis and builds
 * receivables aged by customer.
 */
public class BLAccReportPrintAH {

  /**
   * 取保费数据（自行打开和关闭数据库连接）
   * @param strCenterCode CenterCode 数组
   * @param strCenterFlag 1中心机构，2条线机构
   * @param strAccType 科目类型
   * @param strAccCode 账套代码
   * @param strRiskCode 险种编码
   * @param strLimit 期限
   * @param strYearMonth 年月
   * @exception SQLException 例外SQL错误
   * @exception Exception 其它错误
   */
  public String getPremiumData(String[] strCenterCode,String strCenterFlag,String strAccType,String strAccCode,
      String strRiskCode,String strLimit,String strYearMonth) throws Exception, SQLException, NamingException {
    // The wrapper opens its own pool on DDCCDATASOURCE and closes it on every exit path, so
    // callers must not pass or reuse a connection.
    String strData = "";
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try{
      strData=getPremiumData(dbpool,strCenterCode,strCenterFlag,strAccType,strAccCode,strRiskCode,
          strLimit,strYearMonth);
      dbpool.close();
      return strData;
    }catch(SQLException se){
      dbpool.close();
      System.out.println(se.getMessage());
      throw se;
    }catch(UserException ue){
      dbpool.close();
      System.out.println(ue.getErrorMessage());
      throw ue;
    }catch(Exception e){
      dbpool.close();
      System.out.println(e.getMessage());
      throw e;
    }
  }

  /**
   * 取客户账龄信息
   * @param dbpool
   * @param strCenterCode CenterCode 数组
   * @param strCenterFlag 1中心机构，2条线机构
   * @param strAccType 科目类型
   * @param strLimit 应收起始期限
   * @param strYearMonth 签发年月
   * @return 按投保人和险种汇总的AccRawVoucherSchema向量
   * @throws SQLException 例外SQL错误
   * @throws UserException 例外调用错误
   * @throws Exception 其它错误
   */
  public Vector getCustomerPremiumData(DbPool dbpool,String[] strCenterCode,String strCenterFlag,String strAccType,
      String strLimit,String strYearMonth) throws SQLException, UserException, Exception{
    Vector arrCustomerPremiumData = new Vector();
    Vector arrCustomerData = new Vector();
    String strSQL="";
    String strSQL1="";
    String strStartYearMonth="";
    String strEndYearMonth="";
    ResultSet rs=null;

    double dbData = 0;
    int intYear=0;
    int intMonth=0;
    int intYearTmp=0;
    int intMonthTmp=0;
 
    try{
      // strYearMonth must start with a six-digit yyyyMM value; a shorter or non-numeric value
      // throws before any query runs.
      intYear=Integer.parseInt(strYearMonth.trim().substring(0,4));
      intMonth=Integer.parseInt(strYearMonth.trim().substring(4,6));
      intYearTmp=intYear;
      intMonthTmp=intMonth;
    	
      // Each branch turns strLimit into a VoucherYearMonth window ending at or before
      // strYearMonth. If strLimit matches no branch, both bounds stay empty, the end check below
      // sees a value earlier than "200312", and the method returns an empty vector. That check
      // also returns empty for any window ending before 200312.
      if(strLimit.trim().equals("HALF")){
        // This gives the last six months including the current one. For 202403, (3+7)%12 is 10 and
        // the year is 2023, so the window is 202310 to 202403.
        intMonthTmp=(intMonth+12-5)%12;
        if(intMonthTmp==0) intMonthTmp=12 ;
        
        // Months 6 to 11 start in the same year, and month 12 starts at 07 of the same year. For
        // 202406, the start is 202401.
        if(intMonth==12)
        	intYearTmp=intYear;
        else 
        	intYearTmp=intYear-1+intMonth/6;
        
       if(intMonthTmp < 10){
         strStartYearMonth = ""+intYearTmp+"0"+intMonthTmp;
       }else{
         strStartYearMonth = ""+intYearTmp+intMonthTmp;
       }
       strEndYearMonth = strYearMonth;
     
      }else if(strLimit.trim().equals("HALF1")){
       strStartYearMonth = strYearMonth;
       strEndYearMonth = strYearMonth;
      }else if(strLimit.trim().equals("HALF2")){
       // HALF2 to HALF6 each select one single month, 1 to 5 months back. For 202403, HALF2 gives
       // 202402 and HALF4 gives 202312, where the 0 from %12 becomes 12 and the year drops by one.
       intMonthTmp=(intMonth+12-1)%12;
       if(intMonthTmp==0) intMonthTmp=12 ;
        
       if(intMonth>=2)
      	intYearTmp=intYear;
       else 
      	intYearTmp=intYear-1;
       
       if(intMonthTmp < 10){
         strStartYearMonth = ""+intYearTmp+"0"+intMonthTmp;
         strEndYearMonth = ""+intYearTmp+"0"+intMonthTmp;
       }else{
         strStartYearMonth = ""+intYearTmp+intMonthTmp;
         strEndYearMonth = ""+intYearTmp+intMonthTmp;
       }
      }else if(strLimit.trim().equals("HALF3")){
       intMonthTmp=(intMonth+12-2)%12;
       if(intMonthTmp==0) intMonthTmp=12 ;
        
       if(intMonth>=3)
      	intYearTmp=intYear;
       else 
      	intYearTmp=intYear-1;
  	   if(intMonthTmp < 10){
         strStartYearMonth = ""+intYearTmp+"0"+intMonthTmp;
         strEndYearMonth = ""+intYearTmp+"0"+intMonthTmp;
       }else{
         strStartYearMonth = ""+intYearTmp+intMonthTmp;
         strEndYearMonth = ""+intYearTmp+intMonthTmp;
       }
      }else if(strLimit.trim().equals("HALF4")){
      intMonthTmp=(intMonth+12-3)%12;
      if(intMonthTmp==0) intMonthTmp=12 ;
    
      if(intMonth>=4)
    	
    	intYearTmp=intYear;
    	
      else 
      	
    	  intYearTmp=intYear-1;

      if(intMonthTmp < 10){
         strStartYearMonth = ""+intYearTmp+"0"+intMonthTmp;
         strEndYearMonth = ""+intYearTmp+"0"+intMonthTmp;
      }else{
         strStartYearMonth = ""+intYearTmp+intMonthTmp;
         strEndYearMonth = ""+intYearTmp+intMonthTmp;
      }
      }else if(strLimit.trim().equals("HALF5")){
      intMonthTmp=(intMonth+12-4)%12;
      if(intMonthTmp==0) intMonthTmp=12 ;
    
      if(intMonth>=5)
    	
    	intYearTmp=intYear;
    	
      else 
      	
    	  intYearTmp=intYear-1;

      if(intMonthTmp < 10){
         strStartYearMonth = ""+intYearTmp+"0"+intMonthTmp;
         strEndYearMonth = ""+intYearTmp+"0"+intMonthTmp;
      }else{
         strStartYearMonth = ""+intYearTmp+intMonthTmp;
         strEndYearMonth = ""+intYearTmp+intMonthTmp;
      }
      
      }else if(strLimit.trim().equals("HALF6")){
     
      intMonthTmp=(intMonth+12-5)%12;
      if(intMonthTmp==0) intMonthTmp=12 ;
    
      if(intMonth>=6)
    	
    	intYearTmp=intYear;
    	
      else 
      	
    	  intYearTmp=intYear-1;

      if(intMonthTmp < 10){
         strStartYearMonth = ""+intYearTmp+"0"+intMonthTmp;
         strEndYearMonth = ""+intYearTmp+"0"+intMonthTmp;
      }else{
         strStartYearMonth = ""+intYearTmp+intMonthTmp;
         strEndYearMonth = ""+intYearTmp+intMonthTmp;
      }
     
      }else if(strLimit.trim().equals("ONE")){
       //起始时间
       intMonthTmp=(intMonth+1)%12;
       if(intMonthTmp==0) intMonthTmp=12 ;
       intYearTmp=intYear-1+intMonth/12;

       if(intMonthTmp < 10){
         strStartYearMonth = ""+intYearTmp+"0"+intMonthTmp;
       }else{
         strStartYearMonth = ""+intYearTmp+intMonthTmp;
       }
       //结束时间
       intMonthTmp=(intMonth+12-6)%12;
       if(intMonthTmp==0) intMonthTmp=12 ;
       // Months 7 to 12 end in the same year. For 202407, (7+6)%12 is 1, so the end is 202401.
       intYearTmp=intYear-1+intMonth/7;
       if(intMonthTmp < 10){
         strEndYearMonth = ""+intYearTmp+"0"+intMonthTmp;
       }else{
         strEndYearMonth = ""+intYearTmp+intMonthTmp;
       }
     
      }else if(strLimit.trim().equals("TWO")){
   	   //起始时间
   	   intMonthTmp=(intMonth+1)%12;
   	   if(intMonthTmp==0) intMonthTmp=12 ;
       // The window runs from 24 months back up to 12 months back. For 202403, it is 202204 to
       // 202303.
       intYearTmp=intYear-2+intMonth/12;
       if(intMonthTmp < 10){
         strStartYearMonth = ""+intYearTmp+"0"+intMonthTmp;
       }else{
         strStartYearMonth = ""+intYearTmp+intMonthTmp;
       }
   	   //结束时间
       intMonthTmp=intMonth;
       intYearTmp=intYear-1;
       if(intMonthTmp < 10){
           strEndYearMonth = ""+intYearTmp+"0"+intMonthTmp;
       }else{
           strEndYearMonth = ""+intYearTmp+intMonthTmp;
       }

      }else if(strLimit.trim().equals("MORE")){
      // An empty start makes the query use only an upper bound below. For 202403, it takes
      // everything up to 202203.
      strStartYearMonth = "";
      intMonthTmp=intMonth;
      intYearTmp=intYear-2;
      if(intMonthTmp < 10){
        strEndYearMonth = ""+intYearTmp+"0"+intMonthTmp;
      }else{
        strEndYearMonth = ""+intYearTmp+intMonthTmp;
      }
     
      }
     
     //结束年月早于200312时不查询，直接返回空结果
     if(strEndYearMonth.compareTo("200312")<0) return arrCustomerPremiumData;

      // This builds the IN list shared by both tables and by the 1122 deduction queries later, for
      // example ('A','B').
      String strTemp = "";
      //构造机构代码列表
      for(int i=0;i<strCenterCode.length;i++){
        if(i==0){
          strTemp = "('"+escapeSql(strCenterCode[i])+"'";
        }else{
          strTemp += ",'"+escapeSql(strCenterCode[i])+"'";
        }
      }
      strTemp += ") ";

      // Flag 1 filters on CenterCode and flag 2 filters on F26. Any other flag throws before a
      // query is sent.
      if(strCenterFlag.equals("1")){
        strSQL = " Select F01,PolicyNo,PolicyNo1,AccBookCode,ExchangeRate,Sum(SumMoney) As SumMoney From AccRawVoucher"
            +" Where AccBookType='"+escapeSql(strAccType)+"'"
            +" And CenterCode In "+strTemp
            +" And ReceiptType='R00'";

        strSQL1 = " Select F01,PolicyNo,PolicyNo1,AccBookCode,ExchangeRate,Sum(SumMoney) As SumMoney From AccRawVoucherHis"
           +" Where AccBookType='"+escapeSql(strAccType)+"'"
           +" And CenterCode In "+strTemp
           +" And ReceiptType='R00'";

      }else if(strCenterFlag.equals("2")){
         strSQL = " Select F01,PolicyNo,PolicyNo1,AccBookCode,ExchangeRate,Sum(SumMoney) As SumMoney From AccRawVoucher"
            +" Where AccBookType='"+escapeSql(strAccType)+"'"
            +" And F26 In "+strTemp
            +" And ReceiptType='R00'";

         strSQL1 = " Select F01,PolicyNo,PolicyNo1,AccBookCode,ExchangeRate,Sum(SumMoney) As SumMoney From AccRawVoucherHis"
            +" Where AccBookType='"+escapeSql(strAccType)+"'"
            +" And F26 In "+strTemp
            +" And ReceiptType='R00'";
        
      }else{
        throw new UserException(-98,-1167,"","无效的centerflag");
      }
    	
      // Both halves must get the same period clause and the same GROUP BY so that the UNION below
      // lines up column for column.
      if(!strStartYearMonth.trim().equals("")){
        strSQL += " And VoucherYearMonth Between '"+escapeSql(strStartYearMonth)+"'"
             + " And '"+escapeSql(strEndYearMonth)+"'"
             + " Group by F01,PolicyNo,PolicyNo1,AccBookCode,ExchangeRate";
        
        strSQL1 += " And VoucherYearMonth Between '"+escapeSql(strStartYearMonth)+"'"
          + " And '"+escapeSql(strEndYearMonth)+"'"
          + " Group by F01,PolicyNo,PolicyNo1,AccBookCode,ExchangeRate";
        
      }else{
       strSQL += " And VoucherYearMonth<='"+escapeSql(strEndYearMonth)+"'"
               + " Group by F01,PolicyNo,PolicyNo1,AccBookCode,ExchangeRate";
       
       strSQL1 += " And VoucherYearMonth<='"+escapeSql(strEndYearMonth)+"'"
         + " Group by F01,PolicyNo,PolicyNo1,AccBookCode,ExchangeRate";
      }

      // UNION removes duplicates, so a grouped row that is identical in both the current and the
      // history table is counted once.
      strSQL += " Union "+strSQL1;
     rs = dbpool.query(strSQL); // 正常推出时需要关闭游标
     while(rs.next()){
       AccRawVoucherSchema accRawVoucherSchema = new AccRawVoucherSchema();
       accRawVoucherSchema.setPolicyNo(rs.getString("PolicyNo"));
       accRawVoucherSchema.setF01(rs.getString("F01"));
       accRawVoucherSchema.setPolicyNo1(rs.getString("PolicyNo1"));
       accRawVoucherSchema.setAccBookCode(rs.getString("AccBookCode"));
       // Numeric columns are stored as strings. The later steps parse them back with
       // Double.parseDouble.
       accRawVoucherSchema.setExchangeRate(""+rs.getDouble("ExchangeRate"));
       accRawVoucherSchema.setSumMoney(""+rs.getDouble("SumMoney"));
         
       arrCustomerPremiumData.add(accRawVoucherSchema);
     }
  	 rs.close();
  	 
  	 //按保单取投保人，并扣除科目1122的已入金额
  	 int intSize = arrCustomerPremiumData.size();
  	 // For each grouped row, this sets the applicant code and name from the policy, then subtracts
  	 // item 1122 amounts up to strYearMonth. The 1122 deduction is not limited to the start of the
  	 // window.
  	 for(int i=0;i<intSize;i++){
  	   AccRawVoucherSchema accRawVoucherSchema = (AccRawVoucherSchema)arrCustomerPremiumData.get(i);
  	   BLPrpCmain blPrpCmain = new BLPrpCmain();
       blPrpCmain.getData(accRawVoucherSchema.getPolicyNo());
       accRawVoucherSchema.setF11(blPrpCmain.getArr(0).getAppliCode());//投保人代码
       accRawVoucherSchema.setItemDesc(blPrpCmain.getArr(0).getAppliName());//投保人名称

       if(strCenterFlag.equals("1")){
       	strSQL = " SELECT SUM(SumMoney) AS SumMoney FROM AccRawVoucher "
  	          +" WHERE PolicyNo1='"+escapeSql(accRawVoucherSchema.getPolicyNo1())+"'"
  	          +" And F01='"+escapeSql(accRawVoucherSchema.getF01())+"'"
  	          +" And AccBookType='"+escapeSql(strAccType)+"'"
  	          +" And CenterCode In "+strTemp
  	          +" And ItemCode='1122'"
  	          +" And VoucherYearMonth<='"+escapeSql(strYearMonth.trim())+"'"; 

       	strSQL1 = " SELECT SUM(SumMoney) AS SumMoney FROM AccRawVoucherHis "
  	          +" WHERE PolicyNo1='"+escapeSql(accRawVoucherSchema.getPolicyNo1())+"'"
  	          +" And F01='"+escapeSql(accRawVoucherSchema.getF01())+"'"
  	          +" And AccBookType='"+escapeSql(strAccType)+"'"
  	          +" And CenterCode In "+strTemp
  	          +" And ItemCode='1122'"
  	          +" And VoucherYearMonth<='"+escapeSql(strYearMonth.trim())+"'";

       }else if(strCenterFlag.equals("2")){
       	strSQL = " SELECT SUM(SumMoney) AS SumMoney FROM AccRawVoucher "
  	          +" WHERE PolicyNo1='"+escapeSql(accRawVoucherSchema.getPolicyNo1())+"'"
  	          +" And F01='"+escapeSql(accRawVoucherSchema.getF01())+"'"
  	          +" And AccBookType='"+escapeSql(strAccType)+"'"
  	          +" And F26 In "+strTemp
  	          +" And ItemCode='1122'"
  	          +" And VoucherYearMonth<='"+escapeSql(strYearMonth.trim())+"'";

       	strSQL1 = " SELECT SUM(SumMoney) AS SumMoney FROM AccRawVoucherHis "
  	          +" WHERE PolicyNo1='"+escapeSql(accRawVoucherSchema.getPolicyNo1())+"'"
  	          +" And F01='"+escapeSql(accRawVoucherSchema.getF01())+"'"
  	          +" And AccBookType='"+escapeSql(strAccType)+"'"
  	          +" And F26 In "+strTemp
  	          +" And ItemCode='1122'"
  	          +" And VoucherYearMonth<='"+escapeSql(strYearMonth.trim())+"'";
       }
  	   // This uses UNION ALL, unlike the query above, so equal sums from the two tables are both
  	   // added. Each half returns one row, which may be a NULL sum; getDouble reads NULL as 0.
  	   strSQL +=" UNION ALL "+strSQL1;
       double dblSumMoneyMinus = 0;
       rs = dbpool.query(strSQL);
       while(rs.next()){
         dblSumMoneyMinus += rs.getDouble("SumMoney");
       }
       rs.close();
       // This leaves the net balance. It can be negative if more was booked to 1122 than was due.
       accRawVoucherSchema.setSumMoney(String.valueOf(Double.parseDouble(accRawVoucherSchema.getSumMoney())-dblSumMoneyMinus));
  	 }
  	 
  	 //累加相同险种和投保人的险别金额
  	 for(int i=0;i<intSize;i++){
       AccRawVoucherSchema accRawVoucherSchema = (AccRawVoucherSchema)arrCustomerPremiumData.get(i);
       //余额为0的不要
       boolean find = false;
       if(Double.parseDouble(accRawVoucherSchema.getSumMoney())!=0){
         for(int j=0;j<arrCustomerData.size();j++){
           AccRawVoucherSchema accRawVoucherSchema2 = (AccRawVoucherSchema)arrCustomerData.get(j);
           // F11 is compared with equals, so a row whose applicant code is null throws here once
           // arrCustomerData is not empty.
           if(accRawVoucherSchema2.getF11().equals(accRawVoucherSchema.getF11())//客户号
           && accRawVoucherSchema2.getF01().equals(accRawVoucherSchema.getF01())){//险种号
             accRawVoucherSchema2.setSumMoney(String.valueOf(Double.parseDouble(accRawVoucherSchema2.getSumMoney())+Double.parseDouble(accRawVoucherSchema.getSumMoney())));
             find = true;
           }
         }
         if(!find){
           arrCustomerData.add(accRawVoucherSchema);
         }
       }
  	 }
  	   
     return arrCustomerData;
    }catch(SQLException se){
      // The result set is closed on failure, and the exception is rethrown unchanged. The pool
      // itself belongs to the caller.
      if(rs!=null) rs.close();
      throw se;
    }catch(Exception e){
      if(rs!=null) rs.close();
      throw e;
    }
  }

  /**
   * 取客户账龄信息
   * @param strCenterCode CenterCode 数组
   * @param strCenterFlag 1中心机构，2条线机构
   * @param strAccType 科目类型
   * @param strLimit 应收起始期限
   * @param strYearMonth 签发年月
   * @exception SQLException 例外SQL错误
   * @exception Exception 其它错误
   */
  public Vector getCustomerPremiumData(String[] strCenterCode,String strCenterFlag,String strAccType,
      String strLimit,String strYearMonth) throws Exception, SQLException, NamingException {
    Vector arrCustomerPremium = new Vector();
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try{
    	arrCustomerPremium=getCustomerPremiumData(dbpool,strCenterCode,strCenterFlag,strAccType,strLimit,strYearMonth);
      dbpool.close();
      return arrCustomerPremium;
    }catch(SQLException se){
      dbpool.close();
      throw se;
    }catch(UserException ue){
    dbpool.close();
    throw ue;
    }catch(Exception e){
      dbpool.close();
      throw e;
    }
  }

  /**
   * This doubles single quotes so a value cannot end a SQL string literal. A null becomes the text
   * "null".
   */
  private static String escapeSql(String value) {
    return String.valueOf(value).replaceAll("'", "''");
  }
  
}
