package com.sylarix.account.blsvr;

import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.naming.NamingException;

public class BLAccReportPrintAH {
   private static String escapeSqlLiteral(String value) {
       return value == null ? null : value.replace("'", "''");
   }

   private static String[] escapeSqlLiteral(String[] values) {
       if (values == null)
           return null;
       String[] escaped = new String[values.length];
       for (int j = 0; j < values.length; j++)
           escaped[j] = escapeSqlLiteral(values[j]);
       return escaped;
   }
    /**
    *  描述： 科目余额表中本年贷方减借方的发生额汇总
    *  strCenterFlag 为 "1" 时按 CenterCode 汇总，为 "2" 时按 BranchCode 汇总
    */
   
   public String getArticleDFBNData(DbPool dbpool,String[] strCenterCode,String strCenterFlag,String strAccType,String strAccCode,String strArticleCode,String strYearMonth)
           throws SQLException,UserException,Exception
   {
       strCenterCode = escapeSqlLiteral(strCenterCode);
       strAccType = escapeSqlLiteral(strAccType);
       strAccCode = escapeSqlLiteral(strAccCode);
       strArticleCode = escapeSqlLiteral(strArticleCode);
       strYearMonth = escapeSqlLiteral(strYearMonth);
       int i;
       String strCenterCodeTmp = "";
       String strData = "";
       double dbData = 0;
       String strWherePart = "";
       String strWherePartTmp = "";
       String strYearMonthTmp = "";
       ResultSet rs = null;
       BLAccArticleBalance blaccarticlebalance = new BLAccArticleBalance();
       BLAccMonthTrace blaccmonthtrace = new BLAccMonthTrace();
       try{
       	String strTemp="";
        for(i=0;i<strCenterCode.length;i++){
          if(i==0)
  	   	strTemp="('"+strCenterCode[i]+"'";
  	   else
  	   	strTemp=strTemp+",'"+strCenterCode[i]+"'";
  	 }
         strTemp=strTemp+") ";
         
         strWherePart =  " Where AccBookType='"
         	+ strAccType + "' AND AccBookCode='" + strAccCode + "' AND YearMonth='" + strYearMonth+"' AND ArticleCode='"+strArticleCode+"'";
         if (strCenterFlag.equals("1")){
           strWherePart = strWherePart + " AND CenterCode In "+strTemp ;
         }           
         else if (strCenterFlag.equals("2")){          
 	   strWherePart = strWherePart + " AND BranchCode In "+strTemp;
         }
         else{
           throw new UserException(-98, -1167 , "","未知的centerflag");
         }
                 
         strWherePartTmp =  "Select Sum(CreditDestYear) As CreditDestYear,Sum(DebitDestYear) As DebitDestYear From AccArticleBalance ";         
         rs = dbpool.query(strWherePartTmp + strWherePart);
         if (rs.next())
         {
           strData = rs.getDouble("CreditDestYear") - rs.getDouble("DebitDestYear") + "";
         }
		}catch(SQLException se){
			System.out.println(se.getMessage());
			throw se;
		}catch (Exception e){
			System.out.println(e.getMessage());
			throw e;
		}finally{
			if (rs != null)
				rs.close();
		}				
		return Str.chgStrZero(strData);	
   }   
   
   
   public String getArticleDFBNData(String[] strCenterCode,String strCenterFlag,String strAccType,String strAccCode,String strArticleCode,String strYearMonth)
   throws Exception,SQLException,NamingException
   {
   	String strData = "";  	
	DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
	
	try
	{
		strData = getArticleDFBNData(dbpool,strCenterCode,strCenterFlag,strAccType,strAccCode,strArticleCode,strYearMonth);
		dbpool.close();
		return strData;
	}
	catch (SQLException se)
	{
		dbpool.close();
		System.out.println(se.getMessage());
		throw se;
	} 
	catch (UserException ue)
	{
		dbpool.close();
		System.out.println(ue.getErrorMessage());
		throw ue;
	}
	catch (Exception e)
	{
		dbpool.close();
		System.out.println(e.getMessage());
		throw e;
	}
   }
   
   /**
    *  描述： 科目余额表中本年借方减贷方的发生额汇总
    *  strCenterFlag 为 "1" 时按 CenterCode 汇总，为 "2" 时按 BranchCode 汇总
    */
   
   public String getArticleJFBNData(DbPool dbpool,String[] strCenterCode,String strCenterFlag,String strAccType,String strAccCode,String strArticleCode,String strYearMonth)
           throws SQLException,UserException,Exception
   {
       strCenterCode = escapeSqlLiteral(strCenterCode);
       strAccType = escapeSqlLiteral(strAccType);
       strAccCode = escapeSqlLiteral(strAccCode);
       strArticleCode = escapeSqlLiteral(strArticleCode);
       strYearMonth = escapeSqlLiteral(strYearMonth);
       int i;
       String strCenterCodeTmp = "";
       String strData = "";
       double dbData = 0;
       String strWherePart = "";
       String strWherePartTmp = "";
       String strYearMonthTmp = "";
       ResultSet rs = null;
       BLAccArticleBalance blaccarticlebalance = new BLAccArticleBalance();
       BLAccMonthTrace blaccmonthtrace = new BLAccMonthTrace();
       try{
       	String strTemp="";
        for(i=0;i<strCenterCode.length;i++){
          if(i==0)
  	   	strTemp="('"+strCenterCode[i]+"'";
  	   else
  	   	strTemp=strTemp+",'"+strCenterCode[i]+"'";
  	 }
         strTemp=strTemp+") ";
         
         strWherePart =  " Where AccBookType='"
         	+ strAccType + "' AND AccBookCode='" + strAccCode + "' AND YearMonth='" + strYearMonth+"' AND ArticleCode='"+strArticleCode+"'";
         if (strCenterFlag.equals("1")){
           strWherePart = strWherePart + " AND CenterCode In "+strTemp ;
         }           
         else if (strCenterFlag.equals("2")){          
 	   strWherePart = strWherePart + " AND BranchCode In "+strTemp;
         }
         else{
           throw new UserException(-98, -1167 , "","未知的centerflag");
         }
                 
         strWherePartTmp =  "Select Sum(CreditDestYear) As CreditDestYear,Sum(DebitDestYear) As DebitDestYear From AccArticleBalance ";         
         rs = dbpool.query(strWherePartTmp + strWherePart);
         if (rs.next())
         {
           strData = rs.getDouble("DebitDestYear") - rs.getDouble("CreditDestYear") + "";
         }
		}catch(SQLException se){
			System.out.println(se.getMessage());
			throw se;
		}catch (Exception e){
			System.out.println(e.getMessage());
			throw e;
		}finally{
			if (rs != null)
				rs.close();
		}				
		return Str.chgStrZero(strData);	
   } 

   public String getArticleJFBNData(String[] strCenterCode,String strCenterFlag,String strAccType,String strAccCode,String strArticleCode,String strYearMonth)
   throws Exception,SQLException,NamingException
   {
   	String strData = "";  	
	DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
	
	try
	{
		strData = getArticleJFBNData(dbpool,strCenterCode,strCenterFlag,strAccType,strAccCode,strArticleCode,strYearMonth);
		dbpool.close();
		return strData;
	}
	catch (SQLException se)
	{
		dbpool.close();
		System.out.println(se.getMessage());
		throw se;
	} 
	catch (UserException ue)
	{
		dbpool.close();
		System.out.println(ue.getErrorMessage());
		throw ue;
	}
	catch (Exception e)
	{
		dbpool.close();
		System.out.println(e.getMessage());
		throw e;
	}
   }
   
   /**
    *  描述： 科目余额表中本季贷方减借方的发生额汇总
    *  strCenterFlag 为 "1" 时按 CenterCode 汇总，为 "2" 时按 BranchCode 汇总
    */
   
   public String getArticleDFBJData(DbPool dbpool,String[] strCenterCode,String strCenterFlag,String strAccType,String strAccCode,String strArticleCode,String strYearMonth)
           throws SQLException,UserException,Exception
   {
       strCenterCode = escapeSqlLiteral(strCenterCode);
       strAccType = escapeSqlLiteral(strAccType);
       strAccCode = escapeSqlLiteral(strAccCode);
       strArticleCode = escapeSqlLiteral(strArticleCode);
       strYearMonth = escapeSqlLiteral(strYearMonth);
       int i;
       String strCenterCodeTmp = "";
       String strData = "";
       double dbData = 0;
       String strWherePart = "";
       String strWherePartTmp = "";
       String strYearMonthTmp = "";
       ResultSet rs = null;
       BLAccArticleBalance blaccarticlebalance = new BLAccArticleBalance();
       BLAccMonthTrace blaccmonthtrace = new BLAccMonthTrace();
       try{
       	String strTemp="";
        for(i=0;i<strCenterCode.length;i++){
          if(i==0)
  	   	strTemp="('"+strCenterCode[i]+"'";
  	   else
  	   	strTemp=strTemp+",'"+strCenterCode[i]+"'";
  	 }
         strTemp=strTemp+") ";
         
         strWherePart =  " Where AccBookType='"
         	+ strAccType + "' AND AccBookCode='" + strAccCode + "' AND YearMonth='" + strYearMonth+"' AND ArticleCode='"+strArticleCode+"'";
         if (strCenterFlag.equals("1")){
           strWherePart = strWherePart + " AND CenterCode In "+strTemp ;
         }           
         else if (strCenterFlag.equals("2")){          
 	   strWherePart = strWherePart + " AND BranchCode In "+strTemp;
         }
         else{
           throw new UserException(-98, -1167 , "","未知的centerflag");
         }
                 
         strWherePartTmp =  "Select Sum(CreditDestQuarter) As CreditDestQuarter,Sum(DebitDestQuarter) As DebitDestQuarter From AccArticleBalance ";         
         rs = dbpool.query(strWherePartTmp + strWherePart);
         if (rs.next())
         {
           strData = rs.getDouble("CreditDestQuarter") - rs.getDouble("DebitDestQuarter") + "";
         }
		}catch(SQLException se){
			System.out.println(se.getMessage());
			throw se;
		}catch (Exception e){
			System.out.println(e.getMessage());
			throw e;
		}finally{
			if (rs != null)
				rs.close();
		}				
		return Str.chgStrZero(strData);	
   }   

   public String getArticleDFBJData(String[] strCenterCode,String strCenterFlag,String strAccType,String strAccCode,String strArticleCode,String strYearMonth)
   throws Exception,SQLException,NamingException
   {
   	String strData = "";  	
	DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
	
	try
	{
		strData = getArticleDFBJData(dbpool,strCenterCode,strCenterFlag,strAccType,strAccCode,strArticleCode,strYearMonth);
		dbpool.close();
		return strData;
	}
	catch (SQLException se)
	{
		dbpool.close();
		System.out.println(se.getMessage());
		throw se;
	} 
	catch (UserException ue)
	{
		dbpool.close();
		System.out.println(ue.getErrorMessage());
		throw ue;
	}
	catch (Exception e)
	{
		dbpool.close();
		System.out.println(e.getMessage());
		throw e;
	}
   }
   
   /**
    *  描述： 科目余额表中本季借方减贷方的发生额汇总
    *  strCenterFlag 为 "1" 时按 CenterCode 汇总，为 "2" 时按 BranchCode 汇总
    */
   
   public String getArticleJFBJData(DbPool dbpool,String[] strCenterCode,String strCenterFlag,String strAccType,String strAccCode,String strArticleCode,String strYearMonth)
           throws SQLException,UserException,Exception
   {
       strCenterCode = escapeSqlLiteral(strCenterCode);
       strAccType = escapeSqlLiteral(strAccType);
       strAccCode = escapeSqlLiteral(strAccCode);
       strArticleCode = escapeSqlLiteral(strArticleCode);
       strYearMonth = escapeSqlLiteral(strYearMonth);
       int i;
       String strCenterCodeTmp = "";
       String strData = "";
       double dbData = 0;
       String strWherePart = "";
       String strWherePartTmp = "";
       String strYearMonthTmp = "";
       ResultSet rs =null;
       BLAccArticleBalance blaccarticlebalance = new BLAccArticleBalance();
       BLAccMonthTrace blaccmonthtrace = new BLAccMonthTrace();
       try{
       	String strTemp="";
        for(i=0;i<strCenterCode.length;i++){
          if(i==0)
  	   	strTemp="('"+strCenterCode[i]+"'";
  	   else
  	   	strTemp=strTemp+",'"+strCenterCode[i]+"'";
  	 }
         strTemp=strTemp+") ";
         
         strWherePart =  " Where AccBookType='"
         	+ strAccType + "' AND AccBookCode='" + strAccCode + "' AND YearMonth='" + strYearMonth+"' AND ArticleCode='"+strArticleCode+"'";
         if (strCenterFlag.equals("1")){
           strWherePart = strWherePart + " AND CenterCode In "+strTemp ;
         }           
         else if (strCenterFlag.equals("2")){          
 	   strWherePart = strWherePart + " AND BranchCode In "+strTemp;
         }
         else{
           throw new UserException(-98, -1167 , "","未知的centerflag");
         }
                 
         strWherePartTmp =  "Select Sum(CreditDestQuarter) As CreditDestQuarter,Sum(DebitDestQuarter) As DebitDestQuarter From AccArticleBalance ";         
         rs = dbpool.query(strWherePartTmp + strWherePart);
         if (rs.next())
         {
           strData = rs.getDouble("DebitDestQuarter") - rs.getDouble("CreditDestQuarter") + "";
         }
		}catch(SQLException se){
			System.out.println(se.getMessage());
			throw se;
		}catch (Exception e){
			System.out.println(e.getMessage());
			throw e;
		}finally{
			if (rs != null)
				rs.close();
		}				
		return Str.chgStrZero(strData);	
   } 

   public String getArticleJFBJData(String[] strCenterCode,String strCenterFlag,String strAccType,String strAccCode,String strArticleCode,String strYearMonth)
   throws Exception,SQLException,NamingException
   {
   	String strData = "";  	
	DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
	
	try
	{
		strData = getArticleJFBJData(dbpool,strCenterCode,strCenterFlag,strAccType,strAccCode,strArticleCode,strYearMonth);
		dbpool.close();
		return strData;
	}
	catch (SQLException se)
	{
		dbpool.close();
		System.out.println(se.getMessage());
		throw se;
	} 
	catch (UserException ue)
	{
		dbpool.close();
		System.out.println(ue.getErrorMessage());
		throw ue;
	}
	catch (Exception e)
	{
		dbpool.close();
		System.out.println(e.getMessage());
		throw e;
	}
   }   

   /**
    *  描述： 按险种汇总 AccRawVoucher 与 AccRawVoucherHis 中的保费收入（ReceiptType='R00'）
    *  strLimit 指定凭证年月区间：HALF、HALF1~HALF6、ONE、TWO、MORE
    *  区间截止年月早于 200312 时返回 "0"
    */
   
   public String getPremiumData(DbPool dbpool,String[] strCenterCode,String strCenterFlag,String strAccType,String strAccCode,String strRiskCode,String strLimit,String strYearMonth)
           throws SQLException,UserException,Exception
   {
       strCenterCode = escapeSqlLiteral(strCenterCode);
       strAccType = escapeSqlLiteral(strAccType);
       strAccCode = escapeSqlLiteral(strAccCode);
       strRiskCode = escapeSqlLiteral(strRiskCode);
       int i;
       String strData = "";
       String strSQL = "";
       String strSQL1= "";
       String strStartYearMonth = "";
       String strEndYearMonth = "";
       ResultSet rs =null;
       double dbData = 0;
       int intYear=0;
       int intMonth = 0;
       int intYearTmp=0;
       int intMonthTmp = 0;
       try{
         intYear = Integer.parseInt(strYearMonth.trim().substring(0,4));
         intMonth = Integer.parseInt(strYearMonth.trim().substring(4,6));
         intYearTmp = intYear;
         intMonthTmp = intMonth;
         if (strLimit.trim().equals("HALF")) {
           intMonthTmp = (intMonth + 12 - 5) % 12;	
           if (intMonthTmp == 0)
             intMonthTmp = 12;
           if (intMonth == 12) 
             intYearTmp = intYear;
           else
             intYearTmp = intYear - 1 + intMonth/6;     
           if (intMonthTmp<10)
             strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
           else
             strStartYearMonth = "" + intYearTmp + intMonthTmp;
           strEndYearMonth = strYearMonth;
         }
         else if (strLimit.trim().equals("HALF1")) {
           strStartYearMonth = strYearMonth;
           strEndYearMonth = strYearMonth;
         }         
         else if (strLimit.trim().equals("HALF2")) {
           intMonthTmp = (intMonth + 12 - 1) % 12;	
           if (intMonthTmp == 0)
             intMonthTmp = 12;
           if (intMonth >= 2) 
             intYearTmp = intYear;
           else
             intYearTmp = intYear - 1;     
           if (intMonthTmp<10){
             strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
             strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
           }
           else{
             strStartYearMonth = "" + intYearTmp + intMonthTmp;
             strEndYearMonth = "" + intYearTmp + intMonthTmp;
           }
         } 
         else if (strLimit.trim().equals("HALF3")) {
           intMonthTmp = (intMonth + 12 - 2) % 12;	
           if (intMonthTmp == 0)
             intMonthTmp = 12;
           if (intMonth >= 3) 
             intYearTmp = intYear;
           else
             intYearTmp = intYear - 1;     
           if (intMonthTmp<10){
             strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
             strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
           }
           else{
             strStartYearMonth = "" + intYearTmp + intMonthTmp;
             strEndYearMonth = "" + intYearTmp + intMonthTmp;
           }
         } 
         else if (strLimit.trim().equals("HALF4")) {
           intMonthTmp = (intMonth + 12 - 3) % 12;	
           if (intMonthTmp == 0)
             intMonthTmp = 12;
           if (intMonth >= 4) 
             intYearTmp = intYear;
           else
             intYearTmp = intYear - 1;     
           if (intMonthTmp<10){
             strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
             strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
           }
           else{
             strStartYearMonth = "" + intYearTmp + intMonthTmp;
             strEndYearMonth = "" + intYearTmp + intMonthTmp;
           }
         } 
         else if (strLimit.trim().equals("HALF5")) {
           intMonthTmp = (intMonth + 12 - 4) % 12;	
           if (intMonthTmp == 0)
             intMonthTmp = 12;
           if (intMonth >= 5) 
             intYearTmp = intYear;
           else
             intYearTmp = intYear - 1;     
           if (intMonthTmp<10){
             strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
             strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
           }
           else{
             strStartYearMonth = "" + intYearTmp + intMonthTmp;
             strEndYearMonth = "" + intYearTmp + intMonthTmp;
           }
         }
         else if (strLimit.trim().equals("HALF6")) {
           intMonthTmp = (intMonth + 12 - 5) % 12;	
           if (intMonthTmp == 0)
             intMonthTmp = 12;
           if (intMonth >= 6) 
             intYearTmp = intYear;
           else
             intYearTmp = intYear - 1;     
           if (intMonthTmp<10){
             strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
             strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
           }
           else{
             strStartYearMonth = "" + intYearTmp + intMonthTmp;
             strEndYearMonth = "" + intYearTmp + intMonthTmp;
           }
         }
        	
         else if (strLimit.trim().equals("ONE")) {
           intMonthTmp = (intMonth + 1) % 12;	
           if (intMonthTmp == 0)
             intMonthTmp = 12;
           intYearTmp = intYear - 1 +intMonth/12;                                        
           if (intMonthTmp<10)
             strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
           else
             strStartYearMonth = "" + intYearTmp + intMonthTmp;

           intMonthTmp = (intMonth + 12 - 6) % 12;	
           if (intMonthTmp == 0)
             intMonthTmp = 12;
           intYearTmp = intYear - 1 +intMonth/7;                                        
           if (intMonthTmp<10)
             strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp; 
           else
             strEndYearMonth = "" + intYearTmp + intMonthTmp;        	
  	 }         
         else if (strLimit.trim().equals("TWO")) {
           intMonthTmp = (intMonth + 1) % 12;	
           if (intMonthTmp == 0)
             intMonthTmp = 12;
           intYearTmp = intYear - 2 + intMonth/12;                                        
           if (intMonthTmp<10)
             strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
           else
             strStartYearMonth = "" + intYearTmp + intMonthTmp;

           intMonthTmp = intMonth;
           intYearTmp = intYear - 1;                                        
           if (intMonthTmp<10)
             strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
           else
             strEndYearMonth = "" + intYearTmp + intMonthTmp;        	
  	 }         
         else if (strLimit.trim().equals("MORE")) {
           strStartYearMonth = "";
           intMonthTmp = intMonth;
           intYearTmp = intYear - 2;                                        
           if (intMonthTmp<10)
             strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
           else
             strEndYearMonth = "" + intYearTmp + intMonthTmp;        	
         }
         if (strEndYearMonth.compareTo("200312") < 0)
           return "0";
       	
        String strTemp="";
        for(i=0;i<strCenterCode.length;i++){
          if(i==0)
  	   	strTemp="('"+strCenterCode[i]+"'";
  	   else
  	   	strTemp=strTemp+",'"+strCenterCode[i]+"'";
  	 }
         strTemp=strTemp+") ";
       	
         if (strCenterFlag.equals("1")){          
           strSQL =  " Select Sum(SumMoney) As SumMoney From AccRawVoucher"
   	     + " Where AccBookCode='" + strAccCode + "'"      	     
             + " And AccBookType='" + strAccType + "'"
             + " And CenterCode In "+strTemp
             + " And F05='" + strRiskCode + "'"
             + " And ReceiptType='R00'";

           strSQL1 =  " Select Sum(SumMoney) As SumMoney From AccRawVoucherHis"
             + " Where AccBookCode='" + strAccCode + "'"      	     
             + " And AccBookType='" + strAccType + "'"
             + " And CenterCode In "+strTemp
             + " And F05='" + strRiskCode + "'"
             + " And ReceiptType='R00'";
         }
         else if (strCenterFlag.equals("2")){          
           strSQL =  " Select Sum(SumMoney) As SumMoney From AccRawVoucher"
   	     + " Where AccBookCode='" + strAccCode + "'"      	     
             + " And AccBookType='" + strAccType + "'"
             + " And F26 In "+strTemp
             + " And F05='" + strRiskCode + "'"            	      
             + " And ReceiptType='R00'";

           strSQL1 =  " Select Sum(SumMoney) As SumMoney From AccRawVoucherHis"
  	     + " Where AccBookCode='" + strAccCode + "'"     	     
             + " And AccBookType='" + strAccType + "'"
             + " And F26 In "+strTemp
             + " And F05='" + strRiskCode + "'"            	      
             + " And ReceiptType='R00'";
         }
         else{
           throw new UserException(-98,-1167 , "","无效的centerflag");
         }
         
         if (!strStartYearMonth.trim().equals("")) {
           strSQL = strSQL + " And VoucherYearMonth Between '" + strStartYearMonth +"'"
             +" And '" + strEndYearMonth + "'";
           strSQL1 = strSQL1 + " And VoucherYearMonth Between '" + strStartYearMonth +"'"
             +" And '" + strEndYearMonth + "'";
         }
         else {
           strSQL = strSQL + " And VoucherYearMonth<='" + strEndYearMonth + "'";
           strSQL1 = strSQL1 + " And VoucherYearMonth<='" + strEndYearMonth + "'";
         }
         
         strSQL = strSQL + " Union "+strSQL1;
         
         rs = dbpool.query(strSQL);
         
         while (rs.next())
         {
           dbData = dbData + rs.getDouble("SumMoney");
         }  
         strData = Str.round(dbData , 2) + "";
         rs.close();
       }
       catch(SQLException se)
       {
       	   System.out.println(se.getMessage());
       	   if (rs != null)
       	     rs.close();
           throw se;
       }
       catch(Exception e)
       { 
       	  System.out.println(e.getMessage());
       	  if (rs != null)
       	    rs.close();
          throw e;	
	     }   	
	     return Str.chgStrZero(strData);	           
   } 
}
