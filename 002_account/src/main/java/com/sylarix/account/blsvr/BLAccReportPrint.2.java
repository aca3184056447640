package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccBook;
import com.sylarix.account.dbsvr.DBAccMonthTrace;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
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
 * Reads report figures, such as fixed-deposit balances and auxiliary-item debit and credit
 * amounts, from the summary tables. Each lookup has a wrapper that opens and closes its own pool,
 * and an overload that uses a pool passed in by the caller, which keeps ownership of it.
 */
public class BLAccReportPrint {

    private static final Log logger = LogFactory.getLog(BLAccReportPrint.class);

    /**
     * Doubles each single quote so the value can sit inside a '...' SQL literal; a null passes
     * through unchanged as null.
     */
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

   /**
    * 实现了对相关数据的前操作。这些操作包括：<br>
    * 零月汇总数据、月汇总数据、期和期初数据的计算以及文本报表的计算等。 
    * @param strCenterCode          业务大类代码（中心、机构、理赔站、收付费单位分公司）
    * @param strBranchCode          业务小类代码（同上）
    * @param strAccType             账簿大类
    * @param strAccCode             账簿小类
    * @param strYearMonth           期间(yyyymm)
    * @throws SQLException         数据库异常类
    * @throws Exception            异常类
    * @throws NamingException      名字查询出错
    */     
    public void prepareData(String strCenterCode, String strBranchCode, 
                            String strAccType, String strAccCode, String strYearMonth) 
                            throws Exception,SQLException,NamingException {

        // The pool is opened before the try block, so if opening fails no rollback or close is
        // attempted.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            // All work runs in one transaction. Any failure rolls back everything written by the
            // inner prepareData, and the pool is always closed in finally.
            dbpool.beginTransaction();
            prepareData(dbpool,strCenterCode,strBranchCode,strAccType,strAccCode,strYearMonth);
            dbpool.commitTransaction();
        } catch (UserException ue) {
            dbpool.rollbackTransaction();
            throw ue;
        } catch (SQLException se) {
            dbpool.rollbackTransaction();
            throw se;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        }finally{
        	dbpool.close();
        }
    }

    /**
    * 实现了对相关数据的前操作。这些操作包括：<br>
    * 零月汇总数据、月汇总数据、期和期初数据的计算以及文本报表的计算等。 
    * @param strCenterCode          业务大类代码（中心、机构、理赔站、收付费单位分公司）
    * @param strCenterFlag             业务大类flag  1 - 按中心, 2 - 按机构
    * @param strAccType             账簿大类
    * @param strAccCode             账簿小类
    * @param strYearMonth           期间(yyyymm)
    * @throws SQLException         数据库异常类
    * @throws Exception            异常类
    * @throws NamingException      名字查询出错
    */     
     public void prepareData(String[] strCenterCode,String strCenterFlag, 
                            String strAccType, String strAccCode, String strYearMonth) 
                            throws Exception,SQLException,NamingException {

        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            // All codes in the array share one transaction, so a failure on any code undoes the
            // work for the others too.
            dbpool.beginTransaction();
            // With flag "1", each code is passed as both centre and branch. With flag "2", the
            // centre is looked up only from the first code, so every branch in the array is
            // treated as belonging to that one centre.
            if(strCenterFlag.equals("1")){
               	for(int i = 0;i<strCenterCode.length;i++){
                  prepareData(dbpool,strCenterCode[i],strCenterCode[i],strAccType,strAccCode,strYearMonth);
                }
               
            }else if(strCenterFlag.equals("2")){
                BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
                String strCenter = blPrpDcompany.getCenterCode(dbpool,strCenterCode[0]);
	            for(int i = 0;i<strCenterCode.length;i++){
	               prepareData(dbpool,strCenter,strCenterCode[i],strAccType,strAccCode,strYearMonth);
                }
            }else{
            	// An unknown flag throws before commit, so work already done in this transaction
            	// is rolled back.
            	throw new UserException(-98,-1167,"","无效的centerflag");
            }
            
            dbpool.commitTransaction();
            dbpool.close();
        } catch (UserException ue) {
            dbpool.rollbackTransaction();
            throw ue;
        } catch (SQLException se) {
            dbpool.rollbackTransaction();
            throw se;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        }finally{
        	dbpool.close();
        }
    }
     /**
     * 获得期末定期存款的数据,使用外界连接池 <br>
     * 这里把期末数据（本币或原币）计算出来，并返回（可能为负数）
     * @param  strCenterCode        中心、机构代码
     * @param  strCenterFlag        中心、机构FLAG
     * @param  strAccType             账簿类型
     * @param  strAccCode             账簿编码
     * @param  strYearMonth         期间名
     * @return 期末数据(本币或原币)
     * @throws SQLException         数据库异常类
     * @throws Exception            异常类
     */
     public String getFixedDepositEndData(String[] strCenterCode,String strCenterFlag,
                                            String strAccType,
                                            String strAccCode,
                                            String strYearMonth)
            throws  SQLException, UserException,Exception {

        String strData = "0";
        DbPool dbpool = new DbPool();
        try{
        	// Here open is inside the try block, so close in finally runs even when opening fails.
        	dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
	        strData = getFixedDepositEndData(dbpool,strCenterCode,strCenterFlag,strAccType,strAccCode,strYearMonth);
        }catch (SQLException se) {
            throw se;
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }finally{
        	dbpool.close();
        }
        return strData;
    }
    
    /**
     * 获得期末定期存款的数据,使用连接池 <br>
     * 这里把期末数据（本币或原币）计算出来，并返回（可能为负数）
     * @param  dbpool                连接池
     * @param  strCenterCode        中心、机构代码
     * @param  strCenterFlag        中心、机构FLAG
     * @param  strAccType             账簿类型
     * @param  strAccCode             账簿编码
     * @param  strYearMonth         期间名
     * @return 期末数据(本币或原币)
     * @throws SQLException         数据库异常类
     * @throws Exception            异常类
     */
   public String getFixedDepositEndData(DbPool dbpool,String[] strCenterCode,String strCenterFlag,
   										  String strAccType,
                                          String strAccCode,
                                          String strYearMonth)
            throws  SQLException, UserException,Exception {

        String strCenterCodeTmp = "";
        String strData = "";
        //账户表数据的查询条件

        String strWherePart = "";
        String strYearMonthTmp = "";
        //银行账户的科目编码
        String strItemCode = "1002";
        //银行账户的科目号
        String strDirectionIdx1 = "";
        BLAccReportSummary blAccReportSummary = new BLAccReportSummary();
        BLAccSumBalance blAccSumBalance = new BLAccSumBalance();
        BLAccSumBalTrace blAccSumBalTrace = new BLAccSumBalTrace();
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();

        try
        {
        	//取中心或机构的条件
        	  String strTemp="";
            // Builds the SQL IN list from the codes, e.g. {"A","B"} gives "('A','B') ". At least
            // one code is expected, since the opening parenthesis is only written for the first
            // element.
            for(int i=0;i<strCenterCode.length;i++){
                  if(i==0)
                  {strTemp="('"+escapeSql(strCenterCode[i])+"'";}
                  else
                  {strTemp=strTemp+",'"+escapeSql(strCenterCode[i])+"'";}
              }
            strTemp = strTemp + ") ";
        	
            // strDirectionIdx1 is always "" at this point, so it becomes "00". The loop below then
            // overwrites it for every bank account.
            if(strDirectionIdx1.equals(""))
                strDirectionIdx1="00";

            // 首先根据账簿的币别信息去银行账号表查询银行账号和银行科目
            DBAccBook dbAccBook = new DBAccBook();
            dbAccBook.getInfo(dbpool,strAccType,strAccCode);
            // The book's currency must be non-null, because it is trimmed before use. Only
            // accounts with SaveNature '2' are selected.
            strWherePart = "Currency='" + escapeSql(dbAccBook.getCurrency().trim()) + "' AND SaveNature='2'";
            // Flag "1" filters bank accounts by CenterCode and flag "2" by JuridicName. Any other
            // flag throws before a query is run.
            if(strCenterFlag.equals("1")){
            	strWherePart = strWherePart + " AND CenterCode In "+strTemp;
            }else if (strCenterFlag.equals("2")){
	        	strWherePart = strWherePart + " AND JuridicName In "+strTemp;
            }else{
	        	throw new UserException(-98,-1167,"","无效的centerflag");
            }	

            BLAccBankAccount blAccBankAccount = new BLAccBankAccount();
            blAccBankAccount.query(dbpool,strWherePart,0);
            //如果没有查到数据
            if (blAccBankAccount.getSize() == 0)
                return "0";
            else
                strData = "0";

            //取得银行科目下维护的所有基金部门为条件的余额数据

            for(int i=0; i < blAccBankAccount.getSize(); i++) {
                    // 取出银行账户的科目号
                    strDirectionIdx1 = "'" + blAccBankAccount.getArr(i).getItemCode().substring(5);
                    // 从零月汇总表中去定期存款借方原币期末余额
                    // 排序是为了分开始数据和期末数据, 按期末从大到小
                    strWherePart = "AccBookType='" + escapeSql(strAccType)+ "'"
                                   + " AND AccBookCode='" + escapeSql(strAccCode) + "'"
                                   + " AND YearMonth='" + escapeSql(strYearMonth) + "'"
                                   + " AND ItemCode='"  + strItemCode  + "'"
                                   + " AND CenterCode='" + escapeSql(blAccBankAccount.getArr(i).getCenterCode())  + "'"
                                   + " AND DirectionIdx=" + strDirectionIdx1
                                   + " ORDER BY BalanceKind DESC";
                    // Rows are ordered by BalanceKind descending and only the first row is taken,
                    // so each account contributes its highest-kind balance from the zero-month
                    // summary table.
                    blAccSumBalance.query(dbpool,strWherePart,0);
                    if(blAccSumBalance.getSize()>0)
                            strData =  "" + (Double.parseDouble(strData) + Double.parseDouble(blAccSumBalance.getArr(0).getBalanceDest()));
                    // 从月汇总表中去定期存款借方原币期末余额
                    // 排序是为了分开始数据和期末数据, 按期末从大到小
                    blAccSumBalTrace.query(dbpool,strWherePart,0);
                    // The same condition is reused against the monthly trace table, and that first
                    // row is added too. The running total is kept as a string, e.g. "0" + 100.5 +
                    // 20 gives "120.5".
                    if(blAccSumBalTrace.getSize()>0)
                    	 strData =  "" + (Double.parseDouble(strData) + Double.parseDouble(blAccSumBalTrace.getArr(0).getBalanceDest()));
            	}
	        }catch (SQLException se){
	            throw se;
	        }catch (Exception e) {
	            throw e;
	        }
        return Str.chgStrZero(strData);
    }
    
     /**
     * @param dbpool        dbpool  数据源
     * @param strCenterCode        String
     * @param strAccType           String
     * @param strAccCode           String
     * @param strSubCode           String
     * @param strDirectionIdx      String
     * @param strYearMonth         String
     * @return String
     * @throws SQLException        SQLException
     * @throws UserException       UserException
     * @throws Exception           Exception
     */
    public String getDetailData(DbPool dbpool,String strCenterCode,
                                String strAccType,
                                String strAccCode,String strSubCode,String strDirectionIdx,
                                String strYearMonth)
                                throws SQLException,UserException,Exception {

        String strData = "";
        //账户表数据的查询条件
        String strWherePart = "";
        //取得报表科目明细科目,如果为""则返回00
        String strDirectionIdx1 = strDirectionIdx;
        BLAccReportDetail blAccReportDetail = new BLAccReportDetail();

        try {
            // An empty direction index is treated as "00", matching the default used by the
            // deposit lookups.
            if(strDirectionIdx1.equals(""))
                strDirectionIdx1 = "00";

            strWherePart = " CenterCode='"  + escapeSql(strCenterCode) + "'"
                            + " AND AccBookType='"  + escapeSql(strAccType)    + "'"
                            + " AND AccBookCode='"  + escapeSql(strAccCode)  + "'"
                            + " AND YearMonth='"    + escapeSql(strYearMonth)  + "'"
                            + " AND ItemCode='"   + escapeSql(strSubCode)    + "'"
                            + " AND DirectionIdx='"   + escapeSql(strDirectionIdx1)   + "'"
                            + " ORDER BY BalanceKind DESC";

            blAccReportDetail.query(dbpool,strWherePart,0);

            // 按BalanceKind从大到小取第一条的余额
			if(blAccReportDetail.getSize()>0)
                strData = blAccReportDetail.getArr(0).getBalanceDest();
        } catch (SQLException se) {
			logger.debug("getDetailData(DbPool, String, String, String, String, String, String) - " + se.getMessage());
            throw se;
        } catch (Exception e) {
			logger.debug("getDetailData(DbPool, String, String, String, String, String, String) - " + e.getMessage());
            throw e;
        }
        return Str.chgStrZero(strData);
    }

    
     /**
     * @param strCenterCode         strCenterCode
     * @param strAccType            strAccType
     * @param strAccCode            strAccCode
     * @param strSubCode            strSubCode
     * @param strDirectionIdx       strDirectionIdx
     * @param strYearMonth          strYearMonth
     * @return                      String
     * @throws Exception            Exception
     * @throws SQLException         SQLException
     * @throws NamingException      NamingException
     */
   public String getDetailData(String strCenterCode,String strAccType,String strAccCode,String strSubCode,
                                String strDirectionIdx,String strYearMonth)
                                throws Exception,SQLException,NamingException {

        String strData = "";
        DbPool dbpool = new DbPool();
        
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {

             strData = getDetailData(dbpool,strCenterCode,strAccType,strAccCode,strSubCode,strDirectionIdx,strYearMonth);

        } catch (SQLException se) {
            throw se;
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }finally{
        	dbpool.close();
        }
        return strData;
    }
    

    /**
     * 获得期初定期存款的数据,使用外界连接池 <br>
     * 这里把期初数据（本币或原币）计算出来，并返回（可能为负数）
     * @param  strCenterCode        中心、机构代码
     * @param  strCenterFlag        中心、机构FLAG(1-中心，2-机构)
     * @param  strAccType             账簿类型
     * @param  strAccCode             账簿编码
     * @param  strYearMonth         期间名
     * @return 期初数据(本币或原币)
     * @throws SQLException         数据库异常类
     * @throws UserException        自定异常
     * @throws Exception            异常类
     */
         
    public String getFixedDepositBeginData(String[] strCenterCode,String strCenterFlag,
    										 String strAccType,
                                             String strAccCode,
                                             String strYearMonth)
            throws SQLException, UserException,Exception {
                                             
    	String strData = "0";
        DbPool dbpool = new DbPool();
        try{
        	dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
	        strData = getFixedDepositBeginData(dbpool,strCenterCode,strCenterFlag,strAccType,strAccCode,strYearMonth);
	    }catch (SQLException se) {
	        throw se;
	    }catch (UserException se) {
	        throw se;
	    }catch (Exception se) {
	        throw se;
	    }finally{
	    	dbpool.close();
	    }
        return strData;
    }
    
    /**
     * 获得期初定期存款的数据,使用连接池 <br>
     * 这里把期初数据（本币或原币）计算出来，并返回（可能为负数）
     * @param  dbpool                连接池
     * @param  strCenterCode        中心、机构代码
     * @param  strCenterFlag        中心、机构FLAG(1-中心，2-机构)
     * @param  strAccType             账簿类型
     * @param  strAccCode             账簿编码
     * @param  strYearMonth         期间名
     * @return 期初数据(本币或原币)
     * @throws SQLException         数据库异常类
     * @throws UserException        自定异常
     * @throws Exception            异常类
     */
        
    public String getFixedDepositBeginData(DbPool dbpool,String[] strCenterCode,String strCenterFlag,
    										 String strAccType,
                                             String strAccCode,
                                             String strYearMonth)
            throws SQLException, UserException ,Exception {

        String strCenterCodeTmp = "";		//中心、机构代码
        String strNCYearMonth = "";         // 年初期间(yyyy01)
        String strData = "";                // 返回值
        //账户表数据的查询条件
        String strWherePart = "";

        //银行账户的科目编码
        String strItemCode = "1002";
        //银行账户的科目号
        String strDirectionIdx1 = "";
        BLAccReportSummary blAccReportSummary = new BLAccReportSummary();
        DBAccMonthTrace dbAccMonthTrace = new DBAccMonthTrace();
        BLAccSumBalance blAccSumBalance = new BLAccSumBalance();
        BLAccSumBalTrace blAccSumBalTrace = new BLAccSumBalTrace();

        try {
            if(strDirectionIdx1.equals(""))
                strDirectionIdx1 = "00";
                
            //取中心或机构的条件
      	    String strTemp="";
            for(int i=0;i<strCenterCode.length;i++){
                  if(i==0)
                  {strTemp="('"+escapeSql(strCenterCode[i])+"'";}
                  else
                  {strTemp=strTemp+",'"+escapeSql(strCenterCode[i])+"'";}
              }
            strTemp = strTemp + ") ";

            // 首先根据账簿的币别信息去银行账号表查询银行账号和银行科目
            DBAccBook dbAccBook = new DBAccBook();
            dbAccBook.getInfo(dbpool,strAccType,strAccCode);
            // Here the bank account lookup filters only by currency and SaveNature, not by
            // strCenterFlag.
            strWherePart = "Currency='" + escapeSql(dbAccBook.getCurrency().trim()) + "' AND SaveNature='2'";
            BLAccBankAccount blAccBankAccount = new BLAccBankAccount();
            blAccBankAccount.query(dbpool,strWherePart,0);
            //如果没有查到数据
            if (blAccBankAccount.getSize() == 0)
                return "0";

            // The year-start period is the first four characters of strYearMonth plus "01", so
            // strYearMonth must be at least four characters, in yyyymm form.
            strNCYearMonth = strYearMonth.substring(0,4) + "01";
            strData = "0";
            for(int j=0; j < blAccBankAccount.getSize(); j++){
            		// 取出银行账户的科目号
                    strDirectionIdx1 = "'" + blAccBankAccount.getArr(j).getItemCode().substring(5);
            		//从月汇总表中去定期存款借方原币期初余额
                    strWherePart = "AccBookType='"  + escapeSql(strAccType) + "'"
                                    + " AND AccBookCode='"  + escapeSql(strAccCode) + "'"
                                    + " AND YearMonth='"    + escapeSql(strNCYearMonth) + "'"
                                    + " AND BalanceKind='"  + "2" + "'"
                                    + " AND ItemCode='"   + strItemCode + "'"
                                    + " AND CenterCode='"   + escapeSql(blAccBankAccount.getArr(j).getCenterCode()) + "'"
                                    + " AND DirectionIdx="  + strDirectionIdx1;
                                    
                    blAccSumBalTrace.query(dbpool,strWherePart,0);
                    if(blAccSumBalTrace.getSize()>0)
                            strData =  "" + (Double.parseDouble(strData) + Double.parseDouble(blAccSumBalTrace.getArr(0).getBalanceDest()));
            }
        }catch (SQLException se) {
            throw se;
        }catch (UserException se) {
            throw se;
        }catch (Exception e) {
            throw e;
        }
        return Str.chgStrZero(strData);
    }
    
     /**
     * 取得直接式定期存款借方原币期末余额调用此方法以取数
     * @param   strCenterCode      中心机构代码数组
     * @param   strCenterFlag      中心机构标志
     * @param   strAccBookType     账簿类型
     * @param   strAccBookCode     账簿编码
     * @param   strItemCode        银行存款科目代码
     * @param   strArticleCode     辅助核算类别
     * @param   strYearMonth      期间年月
     * @return	定期存款借方原币期末余额(如：100.00)
     * @throws  Exception      异常类
     */
    public String getDFDataArticle(String[] strCenterCode,String strCenterFlag,String strAccBookType,
                                   String strAccBookCode,
                                   String strItemCode,String strArticleCode,String strYearMonth)
            throws Exception {
        // The pool is opened before the try block, so a failure to open skips close.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strData = "";
        try {
            strData = getDFDataArticle(dbpool,strCenterCode,strCenterFlag,strAccBookType,strAccBookCode,strItemCode,strArticleCode,strYearMonth);
        }catch (Exception e) {
            throw e;
        }finally{
        	dbpool.close();
        }
        return strData;
    }

   /**
     * 取得直接式定期存款借方原币期末余额
     * @param dbpool               连接池
     * @param   strCenterCode      中心机构代码数组
     * @param   strCenterFlag      中心机构标志
     * @param   strAccBookType     账簿类型
     * @param   strAccBookCode     账簿编码
     * @param   strItemCode        银行存款科目代码
     * @param   strArticleCode     辅助核算类别
     * @param   strYearMonth       期间年月
     * @return	定期存款借方原币期末余额(如：100.00)
     * @throws  Exception          Exception
     */
    public String getDFDataArticle(DbPool dbpool,String[] strCenterCode,String strCenterFlag,String strAccBookType,
                                   String strAccBookCode,
                                   String strItemCode,String strArticleCode,String strYearMonth)
            throws Exception {

        String strData = "";
        String strSQL = "";
        double doubleCredit = 0;
        double doubleDebit = 0;

        try {
        	String strTemp="";
            for(int i=0;i<strCenterCode.length;i++){
                  if(i==0)
                  {strTemp="('"+escapeSql(strCenterCode[i])+"'";}
                  else
                  {strTemp=strTemp+",'"+escapeSql(strCenterCode[i])+"'";}
              }
            strTemp = strTemp + ") ";
            
            //转换电脑代码
            String iArticleCode = transArticleCode(strArticleCode);
            if(strCenterFlag.equals("1")){
	            strSQL = "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest"
	                    + " From AccArticleBalance Where CenterCode In "+strTemp
	                    + " AND AccBookType='" + escapeSql(strAccBookType)+ "' AND AccBookCode='" + escapeSql(strAccBookCode)
	                    + "' AND YearMonth='" + escapeSql(strYearMonth)+ "'"
	                    + " AND DirectionIdx like '" + escapeSql(strItemCode) + "%' AND "+iArticleCode+"= '"
	                    + escapeSql(strArticleCode) + "'";
            }else if(strCenterFlag.equals("2")){
	            strSQL = "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest"
	                    + " From AccArticleBalance Where BranchCode In "+strTemp
	                    + " AND AccBookType='" + escapeSql(strAccBookType)+ "' AND AccBookCode='" + escapeSql(strAccBookCode)
	                    + "' AND YearMonth='" + escapeSql(strYearMonth)+ "'"
	                    + " AND DirectionIdx like '" + escapeSql(strItemCode) + "%' AND "+iArticleCode+" = '"
	                    + escapeSql(strArticleCode)+ "'";
            }else{
	        	throw new UserException(-98,-1167,"","无效的centerflag");
            }
            
            
            // The aggregate query returns at most one row. The result set is closed only when no
            // exception occurs before this point.
            ResultSet resultSet = dbpool.query(strSQL);
            if (resultSet.next())
            {
                // SUM returns NULL when no row matches. The null checks leave the amount at 0
                // instead of reading NULL as a number.
                if(resultSet.getString("CreditDest")!=null)
                    doubleCredit = resultSet.getDouble("CreditDest");

                if(resultSet.getString("DebitDest")!=null)
                    doubleDebit = resultSet.getDouble("DebitDest");

                // The result is credit minus debit, e.g. credit 300 and debit 100 give "200.0". If
                // no row is returned, strData stays "".
                strData= "" + (doubleCredit-doubleDebit);
            }

            resultSet.close();
            return Str.chgStrZero(strData);
        }catch (Exception e) {
            throw e;
        }
    }

    /**
     * 取得直接式定期存款借方累计数
     * @param   strCenterCode      中心机构代码数组
     * @param   strCenterFlag      中心机构标志
     * @param   strAccBookType     账簿类型
     * @param   strAccBookCode     账簿编码
     * @param   strItemCode        银行存款科目代码
     * @param   strArticleCode     辅助核算类别
     * @param   strYearMonth       期间年月
     * @return	定期存款借方累计(如：100.00)
     * @throws  Exception      异常类
     */
    public String getDFBNDataArticle(String[] strCenterCode,String strCenterFlag,String strAccBookType,
                                   String strAccBookCode,
                                   String strItemCode,String strArticleCode,String strYearMonth)
            throws Exception {
        // The pool is opened before the try block, so a failure to open skips close.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strData = "";
        try {
            strData = getDFBNDataArticle(dbpool,strCenterCode,strCenterFlag,strAccBookType,strAccBookCode,strItemCode,strArticleCode,strYearMonth);
        }catch (Exception e) {
            throw e;
        }finally{
        	dbpool.close();
        }
        return strData;
    }

    /**
     * 取得直接式定期存款借方累计数
     * @param dbpool               连接池
     * @param   strCenterCode      中心机构代码数组
     * @param   strCenterFlag      中心机构标志
     * @param   strAccBookType     账簿类型
     * @param   strAccBookCode     账簿编码
     * @param   strItemCode        银行存款科目代码
     * @param   strArticleCode     辅助核算类别
     * @param   strYearMonth       期间年月
     * @return	定期存款借方累计(如：100.00)
     * @throws  Exception          Exception
     */
    public String getDFBNDataArticle(DbPool dbpool,String[] strCenterCode,String strCenterFlag,String strAccBookType,
                                   String strAccBookCode,
                                   String strItemCode,String strArticleCode,String strYearMonth)
            throws Exception {

        String strData = "";
        String strSQL = "";
        String strWherePart = "";
        String strYearMonthTmp = "";
        double doubleCredit = 0;
        double doubleDebit = 0;
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
        // The first period of the year is derived the same way as in the period-begin lookup, e.g.
        // a period ending "...05" of a year becomes that year's "...01".
        String strFirstYearMonth = strYearMonth.substring(0,4) +"01";

        try {
             String strTemp="";
            for(int i=0;i<strCenterCode.length;i++){
                  if(i==0)
                  {strTemp="('"+escapeSql(strCenterCode[i])+"'";}
                  else
                  {strTemp=strTemp+",'"+escapeSql(strCenterCode[i])+"'";}
              }
            strTemp = strTemp + ") ";
            //转换电脑代码
            String iArticleCode = transArticleCode(strArticleCode);

            if(strCenterFlag.equals("1")){
	            strSQL = "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest"
	                    + " From AccArticleBalance Where AccBookType='" + escapeSql(strAccBookType)+ "' AND AccBookCode='" + escapeSql(strAccBookCode)
	                    + "' AND CenterCode In "+strTemp+" AND YearMonth BETWEEN '" + escapeSql(strFirstYearMonth)+ "' AND '" + escapeSql(strYearMonth)+ "'"
	                    + " AND DirectionIdx like '" + escapeSql(strItemCode) + "%' AND "+iArticleCode+"= '"
	                    + escapeSql(strArticleCode) + "'";
            }else if(strCenterFlag.equals("2")){
	            strSQL = "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest"
	                    + " From AccArticleBalance Where AccBookType='" + escapeSql(strAccBookType)+ "' AND AccBookCode='" + escapeSql(strAccBookCode)
	                    + "' AND BranchCode In "+strTemp+" AND YearMonth BETWEEN '" + escapeSql(strFirstYearMonth)+ "' AND '" + escapeSql(strYearMonth)+ "'"
	                    + " AND DirectionIdx like '" + escapeSql(strItemCode) + "%' AND "+iArticleCode+" = '"
	                    + escapeSql(strArticleCode)+ "'";
            }else{
	        	throw new UserException(-98,-1167,"","无效的centerflag");
            }

            ResultSet resultSet = dbpool.query(strSQL);
            if (resultSet.next())
            {
                if(resultSet.getString("CreditDest")!=null)
                    doubleCredit = resultSet.getDouble("CreditDest");

                if(resultSet.getString("DebitDest")!=null)
                    doubleDebit = resultSet.getDouble("DebitDest");

                strData= "" + (doubleCredit-doubleDebit);
            }

            resultSet.close();
            return Str.chgStrZero(strData);

        }catch (Exception e) {
            throw e;
        }
        }

    
 /**
     * 取得借方金额 辅助核算类别 调用此方法以取数
     * 通过辅助核算类别查询,传进来的参数为辅助核算项目的内码
     * @param   strCenterCode      中心机构代码数组
     * @param   strCenterFlag      中心机构标志
     * @param   strAccBookType     账簿类型
     * @param   strAccBookCode     账簿编码
     * @param   strItemCode        银行存款科目代码
     * @param   strArticleCode     辅助核算类别
     * @param   strYearMonth       期间年月
     * @return	原币借方金额(如：100.00)
     * @throws  Exception     异常类
     */
    public String getJFDataArticle(String[] strCenterCode,String strCenterFlag,String strAccBookType,
                                   String strAccBookCode,
                                   String strItemCode,String strArticleCode,String strYearMonth)
            throws Exception {
        // The pool is opened before the try block, so a failure to open skips close.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strData = "";
        try {
            strData = getJFDataArticle(dbpool,strCenterCode,strCenterFlag,strAccBookType,strAccBookCode,strItemCode,strArticleCode,strYearMonth);
        }catch (Exception e) {
            throw e;
        }finally{
        	dbpool.close();
        }
        return strData;
    }

    /**
     * 取得借方金额 辅助核算类别
     * 通过辅助核算类别查询,传进来的参数为辅助核算项目的内码
     * @param dbpool               连接池
     * @param   strCenterCode      中心机构代码数组
     * @param   strCenterFlag      中心机构标志
     * @param   strAccBookType     账簿类型
     * @param   strAccBookCode     账簿编码
     * @param   strItemCode        银行存款科目代码
     * @param   strArticleCode     辅助核算类别
     * @param   strYearMonth       期间年月
     * @return	原币借方金额(如：100.00)
     * @throws  Exception          Exception
     */
    public String getJFDataArticle(DbPool dbpool,String[] strCenterCode,String strCenterFlag,String strAccBookType,
                                   String strAccBookCode,
                                   String strItemCode,String strArticleCode,String strYearMonth)
            throws Exception {

        String strData = "";
        String strSQL = "";
        double doubleCredit = 0;
        double doubleDebit = 0;
        try {
        	//取中心或机构的条件
        	String strTemp="";
            for(int i=0;i<strCenterCode.length;i++){
                  if(i==0)
                  {strTemp="('"+escapeSql(strCenterCode[i])+"'";}
                  else
                  {strTemp=strTemp+",'"+escapeSql(strCenterCode[i])+"'";}
              }
            strTemp = strTemp + ") ";
        	//转换电脑代码
            String iArticleCode = transArticleCode(strArticleCode);

            if(strCenterFlag.equals("1")){
	            strSQL = "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest"
	                    + " From AccArticleBalance Where CenterCode In "+strTemp+" AND AccBookType='"
	                    + escapeSql(strAccBookType)+ "' AND AccBookCode='" + escapeSql(strAccBookCode)+ "' "
	                    + "AND YearMonth='" + escapeSql(strYearMonth)+ "' AND DirectionIdx like '" + escapeSql(strItemCode) + "%' AND "+iArticleCode+" = '"
	                    + escapeSql(strArticleCode) + "'";
            }else if(strCenterFlag.equals("2")){
	            strSQL = "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest"
	                    + " From AccArticleBalance Where BranchCode In "+strTemp+" AND AccBookType='"
	                    + escapeSql(strAccBookType)+ "' AND AccBookCode='" + escapeSql(strAccBookCode)+ "' "
	                    + "AND YearMonth='" + escapeSql(strYearMonth)+ "' AND DirectionIdx like '" + escapeSql(strItemCode) + "%' AND "+iArticleCode+" = '"
		                    + escapeSql(strArticleCode) + "'";
            }else{
	        	throw new UserException(-98,-1167,"","无效的CenterFlag");
            }

            ResultSet resultSet = dbpool.query(strSQL);
            if (resultSet.next())
            {
                if(resultSet.getString("DebitDest")!=null)
                    doubleDebit = resultSet.getDouble("DebitDest");

                if(resultSet.getString("CreditDest")!=null)
                    doubleCredit = resultSet.getDouble("CreditDest");

                // This is debit minus credit, the opposite sign to getDFDataArticle and
                // getDFBNDataArticle.
                strData= "" + (doubleDebit-doubleCredit);
            }
            resultSet.close();
            return Str.chgStrZero(strData);
        }catch (Exception e) {
            throw e;
        }
    }

    /**
     * 取得借方累计数 辅助核算类别
     * @param   strCenterCode      中心机构代码数组
     * @param   strCenterFlag      中心机构标志
     * @param   strAccBookType     账簿类型
     * @param   strAccBookCode     账簿编码
     * @param   strItemCode        银行存款科目代码
     * @param   strArticleCode     辅助核算类别
     * @param   strYearMonth       期间年月
     * @return	借方累计(如：100.00)
     * @throws  Exception     异常类
     */
    public String getJFBNDataArticle(String[] strCenterCode,String strCenterFlag,String strAccBookType,
                                   String strAccBookCode,
                                   String strItemCode,String strArticleCode,String strYearMonth)
            throws Exception {
        // Opens its own pool and delegates to the dbpool overload, closing the pool even when that
        // overload throws.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strData = "";
        try {
            strData = getJFBNDataArticle(dbpool,strCenterCode,strCenterFlag,strAccBookType,strAccBookCode,strItemCode,strArticleCode,strYearMonth);
        }catch (Exception e) {
            throw e;
        }finally{
        	dbpool.close();
        }
        return strData;
    }

}
