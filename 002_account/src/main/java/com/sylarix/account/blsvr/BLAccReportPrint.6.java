package com.sylarix.account.blsvr;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.naming.NamingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Builds report figures from account balance and voucher tables. Each figure has two overloads:
 * one that opens and closes its own DbPool from DDCCDATASOURCE, and one that runs on a pool the
 * caller supplies and leaves open.
 */
public class BLAccReportPrint {
    private static final Log logger = LogFactory.getLog(BLAccReportPrint.class);

    //输入条件：结构数组，结构数组标记1-中心 2-分公司 3-营销服务部（本函数不做处理），科目类型，科目代码，科目编码，会计期
    public String getArticleJFBNData(String[] strCenterCode,String strCenterFlag,
            String strAccType, String strAccCode, String strArticleCode
            ,String strYearMonth) throws Exception,SQLException,NamingException{

        String strData = "";
        //连接数据库--这个返回的连接要确保关闭
        DbPool dbpool = new DbPool();
        // The connection opened here is closed in finally whether the query succeeds or throws.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            strData = getArticleJFBNData(dbpool,strCenterCode,strCenterFlag,strAccType, strAccCode, strArticleCode
            ,strYearMonth);
        } catch (SQLException se) {
            throw se;
        } catch (UserException ue){
            throw ue;
        } catch (Exception e) {
            throw e;
        }finally {
            dbpool.close();
        }
        return strData;

    }

    //输入条件：数据库连接池子DbPool，结构数组，结构数组标记1-中心 2-分公司 3-营销服务部（本函数不做处理），科目类型，科目代码，科目编码，会计期
    //贷方-借方
    public String getArticleDFBJData(DbPool dbpool,String[] strCenterCode,String strCenterFlag,
            String strAccType, String strAccCode, String strArticleCode
            ,String strYearMonth)throws SQLException,UserException,Exception{
        String strCenterCodeTmp = "";
        String strData = "";
        double dbData = 0.0;
        String strWherePart = "";
        String strWherePartTmp = "";
        String strYearMonthTmp = "";
        ResultSet rs=null;
        BLAccArticleBalance blAccArticleBalance=new BLAccArticleBalance();
        BLAccMonthTrace blAccMonthTrace=new BLAccMonthTrace();

        try{
            //组成对数组中数据处理后的where sql
            String strTemp = "";
            // strCenterCode needs at least one element for the In list to be well formed. Each
            // code is quoted through escapeLiteral.
            for(int i=0;i<strCenterCode.length;i++){
                if(i==0){
                    strTemp = "('"+escapeLiteral(strCenterCode[i])+"'";
                }else{
                    strTemp = strTemp+",'"+escapeLiteral(strCenterCode[i])+"'";
                }
            }
            strTemp = strTemp+") ";
            String iArticleCode = transArticleCode(strArticleCode);// 科目代码
            strWherePart = " Where AccBookType='"+escapeLiteral(strAccType)+"' AND AccBookCode='"+escapeLiteral(strAccCode)+
                "' AND YearMonth='"+escapeLiteral(strYearMonth)+"' AND "+iArticleCode+"='"+escapeLiteral(strArticleCode)+"'";

            // The flag picks the column the codes are matched against: "1" uses CenterCode and "2"
            // uses BranchCode. Every other value is refused.
            if(strCenterFlag.equals("1")){
                strWherePart = strWherePart+" AND CenterCode In "+strTemp;
            }else if(strCenterFlag.equals("2")){
                strWherePart = strWherePart+" AND BranchCode In "+strTemp;
            }else{
                throw new UserException(-98,-1167,"","未知的centerflag");
            }
            strWherePartTmp = "Select Sum(CreditDestQuarter) As CreditDestQuarter,Sum(DebitDestQuarter) As DebitDestQuarter From AccArticleBalance ";
            rs = dbpool.query(strWherePartTmp+strWherePart);
            // Sum always returns one row. If nothing matches, both sums read as 0 and the result
            // is 0 credit minus 0 debit.
            if(rs.next()){
                // The result is credit minus debit over the quarter columns.
                strData = ""+ (rs.getDouble("CreditDestQuarter")-rs.getDouble("DebitDestQuarter"));
            }
        } catch (SQLException se) {
            if(logger.isDebugEnabled()){
                logger.debug("getArticleDFBJData(DbPool, String[], String, String, String, String, String) - "+se.getMessage());
            }
            throw se;
        } catch (Exception e) {
            if(logger.isDebugEnabled()){
                logger.debug("getArticleDFBJData(DbPool, String[], String, String, String, String, String) - "+e.getMessage());
            }
            throw e;
        } finally{
            // 关闭资源
            if(rs!=null){
                // Only the result set is closed here. The caller owns dbpool and must close it.
                rs.close();
            }
        }
        return Str.chgStrZero(strData);
    }

    public String getArticleDFBJData(String[] strCenterCode,String strCenterFlag,
            String strAccType, String strAccCode, String strArticleCode
            ,String strYearMonth)throws Exception,SQLException,NamingException{
        String strData = "";
        //连接数据库--这个返回的连接要确保关闭
        DbPool dbpool = new DbPool();
        // The connection opened here is closed in finally whether the query succeeds or throws.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            strData = getArticleDFBJData(dbpool,strCenterCode,strCenterFlag,strAccType, strAccCode, strArticleCode
            ,strYearMonth);
        } catch (SQLException se) {
            throw se;
        } catch (UserException ue){
            throw ue;
        } catch (Exception e) {
            throw e;
        }finally {
            dbpool.close();
        }
        return strData;
    }

    //输入条件：数据库连接池子DbPool，结构数组，结构数组标记1-中心 2-分公司 3-营销服务部（本函数不做处理），科目类型，科目代码，科目编码，会计期
    //借方-贷方
    public String getArticleJFBJData(DbPool dbpool,String[] strCenterCode,String strCenterFlag,
            String strAccType, String strAccCode, String strArticleCode
            ,String strYearMonth)throws SQLException,UserException,Exception{
        String strCenterCodeTmp = "";
        String strData = "";
        double dbData = 0.0;
        String strWherePart = "";
        String strWherePartTmp = "";
        String strYearMonthTmp = "";
        ResultSet rs=null;
        BLAccArticleBalance blAccArticleBalance=new BLAccArticleBalance();
        BLAccMonthTrace blAccMonthTrace=new BLAccMonthTrace();

        try{
            //组成对数组中数据处理后的where sql
            String strTemp = "";
            for(int i=0;i<strCenterCode.length;i++){
                if(i==0){
                    strTemp = "('"+escapeLiteral(strCenterCode[i])+"'";
                }else{
                    strTemp = strTemp+",'"+escapeLiteral(strCenterCode[i])+"'";
                }
            }
            strTemp = strTemp+") ";
            String iArticleCode = transArticleCode(strArticleCode);// 科目代码
            strWherePart = " Where AccBookType='"+escapeLiteral(strAccType)+"' AND AccBookCode='"+escapeLiteral(strAccCode)+
                "' AND YearMonth='"+escapeLiteral(strYearMonth)+"' AND "+iArticleCode+"='"+escapeLiteral(strArticleCode)+"'";

            // The flag picks the column the codes are matched against: "1" uses CenterCode and "2"
            // uses BranchCode. Every other value is refused.
            if(strCenterFlag.equals("1")){
                strWherePart = strWherePart+" AND CenterCode In "+strTemp;
            }else if(strCenterFlag.equals("2")){
                strWherePart = strWherePart+" AND BranchCode In "+strTemp;
            }else{
                throw new UserException(-98,-1167,"","未知的centerflag");
            }
            strWherePartTmp = "Select Sum(CreditDestQuarter) As CreditDestQuarter,Sum(DebitDestQuarter) As DebitDestQuarter From AccArticleBalance ";
            rs = dbpool.query(strWherePartTmp+strWherePart);
            if(rs.next()){
                // The result is debit minus credit, the reverse sign of getArticleDFBJData.
                strData = ""+ (rs.getDouble("DebitDestQuarter")-rs.getDouble("CreditDestQuarter"));
            }
        } catch (SQLException se) {
            if(logger.isDebugEnabled()){
                logger.debug("getArticleJFBJData(DbPool, String[], String, String, String, String, String) - "+se.getMessage());
            }
            throw se;
        } catch (Exception e) {
            if(logger.isDebugEnabled()){
                logger.debug("getArticleJFBJData(DbPool, String[], String, String, String, String, String) - "+e.getMessage());
            }
            throw e;
        } finally{
            // 关闭资源
            if(rs!=null){
                // Only the result set is closed here. The caller owns dbpool and must close it.
                rs.close();
            }
        }
        return Str.chgStrZero(strData);
    }

    public String getArticleJFBJData(String[] strCenterCode,String strCenterFlag,
            String strAccType, String strAccCode, String strArticleCode
            ,String strYearMonth)throws Exception,SQLException,NamingException{
        String strData = "";
        //连接数据库--这个返回的连接要确保关闭
        DbPool dbpool = new DbPool();
        // The connection opened here is closed in finally whether the query succeeds or throws.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            strData = getArticleJFBJData(dbpool,strCenterCode,strCenterFlag,strAccType, strAccCode, strArticleCode
            ,strYearMonth);
        } catch (SQLException se) {
            throw se;
        } catch (UserException ue){
            throw ue;
        } catch (Exception e) {
            throw e;
        }finally {
            dbpool.close();
        }
        return strData;
    }

    //输入条件：数据库连接池子DbPool，结构数组，结构数组标记1-中心 2-分公司 3-营销服务部（本函数不做处理），科目类型，科目代码，险种，会计期限，会计期
    //会计期限：HALF、HALF1~HALF6、ONE、TWO、MORE，据此由会计期推算起止会计期
    public String getPremiumData(DbPool dbpool,String[] strCenterCode,String strCenterFlag,
            String strAccType, String strAccCode, String strRiskCode,String strLimit
            ,String strYearMonth)throws SQLException,UserException,Exception {

        String strData = "",strSQL="",strSQL1 = "";
        String strStartYearMonth="",strEndYearMonth="";
        ResultSet rs = null;
        double dbData = 0.0;
        int intYear = 0;
        int intMonth=0;
        int intYearTmp=0;
        int intMonthTmp=0;

        try {
            // strYearMonth must hold at least six characters after trimming, as yyyyMM. Anything
            // shorter throws StringIndexOutOfBoundsException, and non-digits throw
            // NumberFormatException.
            intYear=Integer.parseInt(strYearMonth.trim().substring(0,4));
            intMonth=Integer.parseInt(strYearMonth.trim().substring(4,6));
            intYearTmp=intYear;
            intMonthTmp=intMonth;
            if(strLimit.trim().equals("HALF")){
                // For HALF the window ends at the given period and starts five months earlier, six
                // periods in all. For example, 200603 gives (3+7)%12=10 and year 2005+0, so the
                // range is 200510 to 200603. For 200612 it gives 7 and keeps the year, so the
                // range is 200607 to 200612.
                intMonthTmp=(intMonth+12-5)%12;
                if(intMonthTmp==0)intMonthTmp=12;
                if(intMonth==12){
                    intYearTmp=intYear;
                }else{
                    intYearTmp=intYear-1+intMonth/6;
                }
                // Months below 10 are padded to two digits so the period stays six characters. The
                // string comparisons against YearMonth and "200312" depend on that length.
                if(intMonthTmp<10){
                    strStartYearMonth=""+intYearTmp+"0"+intMonthTmp;//该种情况下的起始会计期
                }else{
                    strStartYearMonth=""+intYearTmp+intMonthTmp;//该种情况下的起始会计期
                }
                strEndYearMonth=strYearMonth;
            }else if(strLimit.trim().equals("HALF1")){
                strStartYearMonth=strYearMonth;//该种情况下的起始会计期
                strEndYearMonth=strYearMonth;//该种情况下的终止会计期
            }else if(strLimit.trim().equals("HALF2")){
                // HALF2 to HALF6 each select a single period, n-1 months before the given one.
                // When the given month is earlier than n, the month wraps past 12 and the year
                // drops by one. For example, HALF2 for 200601 gives 200512.
                intMonthTmp=(intMonth+12-1)%12;
                if(intMonthTmp==0)intMonthTmp=12;
                if(intMonth>=2){
                    intYearTmp=intYear;
                }else{
                    intYearTmp=intYear-1;
                }
                if(intMonthTmp<10){
                    strStartYearMonth=""+intYearTmp+"0"+intMonthTmp;//该种情况下的起始会计期
                    strEndYearMonth  =""+intYearTmp+"0"+intMonthTmp;//该种情况下的终止会计期
                }else{
                    strStartYearMonth=""+intYearTmp+intMonthTmp;//该种情况下的起始会计期
                    strEndYearMonth  =""+intYearTmp+intMonthTmp;//该种情况下的终止会计期
                }
            }else if(strLimit.trim().equals("HALF3")){

                intMonthTmp=(intMonth+12-2)%12;
                if(intMonthTmp==0)intMonthTmp=12;
                if(intMonth>=3){
                    intYearTmp=intYear;
                }else{
                    intYearTmp=intYear-1;
                }

                if(intMonthTmp<10){
                    strStartYearMonth=""+intYearTmp+"0"+intMonthTmp;//该种情况下的起始会计期
                    strEndYearMonth  =""+intYearTmp+"0"+intMonthTmp;//该种情况下的终止会计期
                }else{
                    strStartYearMonth=""+intYearTmp+intMonthTmp;//该种情况下的起始会计期
                    strEndYearMonth  =""+intYearTmp+intMonthTmp;//该种情况下的终止会计期
            	}
            }else if(strLimit.trim().equals("HALF4")){
                intMonthTmp=(intMonth+12-3)%12;
                if(intMonthTmp==0)intMonthTmp=12;
                if(intMonth>=4){
                    intYearTmp=intYear;
                }else{
                    intYearTmp=intYear-1;
                }

                if(intMonthTmp<10){
                    strStartYearMonth=""+intYearTmp+"0"+intMonthTmp;//该种情况下的起始会计期
                    strEndYearMonth  =""+intYearTmp+"0"+intMonthTmp;//该种情况下的终止会计期
                }else{
                    strStartYearMonth=""+intYearTmp+intMonthTmp;//该种情况下的起始会计期
                    strEndYearMonth  =""+intYearTmp+intMonthTmp;//该种情况下的终止会计期
                }
            }else if(strLimit.trim().equals("HALF5")){
                intMonthTmp=(intMonth+12-4)%12;
                if(intMonthTmp==0)intMonthTmp=12;
                if(intMonth>=5){
                    intYearTmp=intYear;
                }else{
                    intYearTmp=intYear-1;
                }

                if(intMonthTmp<10){
                    strStartYearMonth=""+intYearTmp+"0"+intMonthTmp;//该种情况下的起始会计期
                    strEndYearMonth  =""+intYearTmp+"0"+intMonthTmp;//该种情况下的终止会计期
                }else{
                    strStartYearMonth=""+intYearTmp+intMonthTmp;//该种情况下的起始会计期
                    strEndYearMonth  =""+intYearTmp+intMonthTmp;//该种情况下的终止会计期
                }
            }else if(strLimit.trim().equals("HALF6")){
                intMonthTmp=(intMonth+12-5)%12;
                if(intMonthTmp==0)intMonthTmp=12;
                if(intMonth>=6){
                    intYearTmp=intYear;
                }else{
                    intYearTmp=intYear-1;
                }
                if(intMonthTmp<10){
                    strStartYearMonth=""+intYearTmp+"0"+intMonthTmp;//该种情况下的起始会计期
                    strEndYearMonth  =""+intYearTmp+"0"+intMonthTmp;//该种情况下的终止会计期
                }else{
                   strStartYearMonth=""+intYearTmp+intMonthTmp;//该种情况下的起始会计期
                   strEndYearMonth  =""+intYearTmp+intMonthTmp;//该种情况下的终止会计期
                }
            }else if(strLimit.trim().equals("ONE")){//一年
                intMonthTmp=(intMonth+1)%12;
                if(intMonthTmp==0)intMonthTmp=12;

                // This is the start of the ONE window: the month after the given one, one year
                // back. For month 12, 12/12=1 cancels the year step back, so 200612 starts at
                // 200701%12, which is 200601.
                intYearTmp=intYear-1+intMonth/12;

                if(intMonthTmp<10){
                    strStartYearMonth=""+intYearTmp+"0"+intMonthTmp;
                }else{
                    strStartYearMonth=""+intYearTmp+intMonthTmp;
                }

                intMonthTmp=(intMonth+12-6)%12;
                if(intMonthTmp==0)intMonthTmp=12;
                // The ONE window ends six months before the given period. 200606 gives (6+6)%12=0,
                // which becomes 12, with year 2005+0, so the end is 200512. 200608 gives 2 with
                // year 2005+1, so the end is 200602. The range is therefore 200507 to 200512 for
                // 200606.
                intYearTmp=intYear-1+intMonth/7;
                if(intMonthTmp<10){
                    strEndYearMonth=""+intYearTmp+"0"+intMonthTmp;
                }else{
                    strEndYearMonth=""+intYearTmp+intMonthTmp;
                }
            }else if(strLimit.trim().equals("TWO")){//两年
                intMonthTmp=(intMonth+1)%12;
                if(intMonthTmp==0)intMonthTmp=12;
                // The TWO start is the month after the given one, two years back. The end is the
                // same month one year back. For example, 200606 gives the range 200407 to 200506,
                // and 200612 gives 200501 to 200512.
                intYearTmp=intYear-2+intMonth/12;
                if(intMonthTmp<10){
                    strStartYearMonth=""+intYearTmp+"0"+intMonthTmp;//该种情况下的起始会计期
                }else{
                    strStartYearMonth=""+intYearTmp+intMonthTmp;//该种情况下的起始会计期
                }
                intMonthTmp=intMonth;
                intYearTmp=intYear-1;
                if(intMonthTmp<10){
                    strEndYearMonth=""+intYearTmp+"0"+intMonthTmp;//该种情况下的终止会计期
                }else{
                    strEndYearMonth=""+intYearTmp+intMonthTmp;//该种情况下的终止会计期
                }
            }else if(strLimit.trim().equals("MORE")){// 超过两年
            	// An empty start makes the query use an open lower bound below, so MORE covers
            	// every period up to the same month two years back.
            	strStartYearMonth="";//该种情况下的起始会计期
            	intMonthTmp=intMonth;
                intYearTmp=intYear-2;
                if(intMonthTmp<10){
                    strEndYearMonth=""+intYearTmp+"0"+intMonthTmp;//该种情况下的终止会计期
                }else{
                    strEndYearMonth=""+intYearTmp+intMonthTmp;//该种情况下的终止会计期
                }
            }

            // 条件终止会计期小于200312 则直接返回0
            if(strEndYearMonth.compareTo("200312")<0){
                return "0";
            }
            //组成对数组中数据处理后的where sql
            String strTemp = "";
            // strCenterCode needs at least one element for the In list to be well formed.
            for(int i=0;i<strCenterCode.length;i++){
                if(i==0){
                    strTemp = "('"+escapeLiteral(strCenterCode[i])+"'";
                }else{
                    strTemp = strTemp+",'"+escapeLiteral(strCenterCode[i])+"'";
                }
            }
            strTemp = strTemp+") ";

            if(strCenterFlag.equals("1")){
                // When strCenterFlag is "1" the codes are matched on CenterCode, and when it is
                // "2" they are matched on F26. Only receipts of type R00 are counted.
                strSQL = " Select Sum(SumMoney) As SumMoney From AccRawVoucher Where AccBookCode='"+escapeLiteral(strAccCode)+"'"+
                         " And AccBookType='"+escapeLiteral(strAccType)+"'"+
                         " And CenterCode In "+strTemp+
                         " And F01='"+escapeLiteral(strRiskCode)+"'"+
                         " And ReceiptType='R00'";
                strSQL1 = " Select Sum(SumMoney) As SumMoney From AccRawVoucherHis Where AccBookCode='"+escapeLiteral(strAccCode)+"'"+
                          " And AccBookType='"+escapeLiteral(strAccType)+"'"+
                          " And CenterCode In "+strTemp+
                          " And F01='"+escapeLiteral(strRiskCode)+"'"+
                          " And ReceiptType='R00'";
            }else if(strCenterFlag.equals("2")){
                strSQL = " Select Sum(SumMoney) As SumMoney From AccRawVoucher Where AccBookCode='"+escapeLiteral(strAccCode)+"'"+
                         " And AccBookType='"+escapeLiteral(strAccType)+"'"+
                         " And F26 In "+strTemp+
                         " And F01='"+escapeLiteral(strRiskCode)+"'"+
                         " And ReceiptType='R00'";
                strSQL1 = " Select Sum(SumMoney) As SumMoney From AccRawVoucherHis Where AccBookCode='"+escapeLiteral(strAccCode)+"'"+
                         " And AccBookType='"+escapeLiteral(strAccType)+"'"+
                         " And F26 In "+strTemp+
                         " And F01='"+escapeLiteral(strRiskCode)+"'"+
                         " And ReceiptType='R00'";
            }else{
                // Any flag other than "1" or "2", including "3", is rejected. A null flag throws
                // NullPointerException from equals.
                throw new UserException(-98,-1167,"","无效的centerflag");
            }
            // A non-empty start gives a closed Between range. Only MORE reaches the else branch
            // here, since an unknown limit has already returned.
            if(!strStartYearMonth.trim().equals("")){
                strSQL=strSQL+" And VoucherYearMonth Between '"+escapeLiteral(strStartYearMonth)+"'"+" And '"+escapeLiteral(strEndYearMonth)+"'";
                strSQL1=strSQL1+" And VoucherYearMonth Between '"+escapeLiteral(strStartYearMonth)+"'"+" And '"+escapeLiteral(strEndYearMonth)+"'";
            }else{
                strSQL=strSQL+" And VoucherYearMonth<='"+escapeLiteral(strEndYearMonth)+"'";
                strSQL1=strSQL1+" And VoucherYearMonth<='"+escapeLiteral(strEndYearMonth)+"'";
            }

            // The current voucher table and the history table are queried together. Each returned
            // row is one table's sum, and the loop adds them.
            strSQL=strSQL+" Union "+strSQL1;
            rs=dbpool.query(strSQL);
            while(rs.next()){
                dbData += rs.getDouble("SumMoney");
            }
            // The total is rounded to two decimals. If neither table matches, the sums are null,
            // getDouble reads them as 0, and the result is "0.0"-style text.
            strData = ""+Str.round(dbData,2);
            // On success rs is closed here, and the catch blocks close it on failure. The pool
            // stays open for the caller.
            rs.close();
        } catch (SQLException se) {
            if(logger.isDebugEnabled()){
                logger.debug("getPremiumData(DbPool, String[], String, String, String, String, String, String) - "+se.getMessage());
            }
            if(rs!=null){
                rs.close();
            }
            throw se;
        } catch (Exception e) {
            if(logger.isDebugEnabled()){
                logger.debug("getPremiumData(DbPool, String[], String, String, String, String, String, String) - "+e.getMessage());
            }
            if(rs!=null){
                rs.close();
            }
            throw e;
        }

        return Str.chgStrZero(strData);
    }

    public String getPremiumData(String[] strCenterCode,String strCenterFlag,
            String strAccType, String strAccCode,String strRiskCode, String strLimit,String strYearMonth)throws Exception,SQLException,NamingException{
        String strData = "";

        //连接数据库--这个返回的连接要确保关闭
        DbPool dbpool = new DbPool();
        // The connection opened here is closed in finally whether the query succeeds or throws.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            strData = getPremiumData(dbpool,strCenterCode,strCenterFlag,strAccType, strAccCode, strRiskCode,strLimit, strYearMonth);
        } catch (SQLException se) {
            throw se;
        } catch (UserException ue){
            throw ue;
        } catch (Exception e) {
            throw e;
        }finally {
            dbpool.close();
        }
        return strData;
    }

    /**
     * Doubles every single quote so the value stays inside one SQL string literal. For example,
     * O'Neil becomes O''Neil. A null is returned as null and then concatenates as the text null.
     */
    private static String escapeLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

};
