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
 * Reads balance figures for report cells from AccSumBalance, AccSumBalTrace and AccReportSummary.
 * Each result is a number string, and every SQL value is quoted with quoteLiteral before it is put
 * into the statement text.
 */
public class BLAccReportPrintSingleton
{
    private static final Log logger = LogFactory.getLog(BLAccReportPrintSingleton.class);


    /**
     * 得到NC数据
     * @param dbpool DbPool 数据库连接池
   * @param strCenterCode String[] 核算中心（数组）
   * @param strCenterFlag String 核算中心标志（1：中心别；2：全部）
     *@param strYearMonth String 日期YYYYMM或者YYYYJS(计算年末)
   * @param strAccType String 科目类型
     * @param strAccCode String 科目编码
     * @param strItemCode String 条目编码
     * @param strDirectionIdx String 方向编码
     * @throws SQLException e
   * @throws UserException b
   * @throws Exception c
     */
   public String getNCData(DbPool dbpool,
      		              String[] strCenterCode,
   	                      String strCenterFlag,
   	                      String strAccType,
   	                      String strAccCode,
   	                      String strItemCode,
   	                      String strDirectionIdx,
   	                      String strYearMonth
   	                      ) throws SQLException,UserException,Exception
   {
   	    String strNCYearMonth="";
   	    String strData="";
   	    String strWherePart="";
   	    String strWherePartTmp="";
   	    String strTemp="";
   	    ResultSet rs=null;

   	    // The values are quoted before they are used in SQL. strYearMonth is not quoted here,
   	    // because only its year digits reach the statement, and only through parseInt.
   	    strCenterCode = quoteLiterals(strCenterCode);
   	    strAccType = quoteLiteral(strAccType);
   	    strAccCode = quoteLiteral(strAccCode);
   	    strItemCode = quoteLiteral(strItemCode);
   	    strDirectionIdx = quoteLiteral(strDirectionIdx);

   	    try
   	    {
            // Builds the IN list. For example, {"01","02"} becomes ('01','02'). An empty array
            // leaves strTemp as ") ", which makes the SQL invalid. A null array throws
            // NullPointerException.
            for ( int i = 0; i < strCenterCode.length; i++ )
            {
                if ( i == 0 )
                {
                    strTemp =
                        "('" + strCenterCode[i] + "'";
                }
                else
                {
                    strTemp =
                        strTemp + ",'" +
                        strCenterCode[i] + "'";
                }
            }
            strTemp = strTemp +") ";

            // An empty direction means the caller wants all directions, stored as "00". A null
            // direction throws here instead.
            if (strDirectionIdx.equals(""))
   	        {
   	        	// 00 表示不区分方向
   	        	strDirectionIdx="00";
   	        }

   	       	// The NC figure always comes from the prior year-end row. For example, "202405"
   	       	// becomes "2023JS". The year must be the first four characters, or parseInt throws. A
   	       	// shorter string throws StringIndexOutOfBoundsException, and a null string throws
   	       	// NullPointerException.
   	       	strNCYearMonth=""+ (Integer.parseInt(strYearMonth.substring(0,4))-1)+"JS";

   	        // BalanceKind '6' selects the year-end rows in AccSumBalTrace. The ORDER BY does not
   	        // change a single SUM row.
   	        strWherePart=" Where AccBookType='"+strAccType+"'"+
   	    		               " AND AccBookCode='"+strAccCode+"'"+
   	                           " AND YearMonth='"+strNCYearMonth+"'"+
   	    		               " AND ItemCode='"+strItemCode+"'"+
   	                           " AND CenterCode In "+strTemp+
   	                           " AND BalanceKind='6'"+ //流量数据
   	                           " AND DirectionIdx='"+strDirectionIdx+"'"+
   	                           " Order By BalanceKind DESC";

   	        // Flag "1" sums the per-center trace table. Flag "2" rebuilds the WHERE with
   	        // BalanceKind '3' against AccReportSummary. Any other value raises UserException
   	        // -1167.
   	        if(strCenterFlag.equals("1"))
   	        {
   	        	strWherePartTmp="Select Sum(BalanceDest) As BalanceDest From AccSumBalTrace ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                // SUM over no rows still returns one row with NULL, so getString gives null.
                // chgStrZero then turns that into a zero string.
                if(rs.next())
                  strData=rs.getString("BalanceDest");

   	        }
   	        else
   	        {
   	          if(strCenterFlag.equals("2"))
   	          {
   	          	strWherePart=" Where AccBookType='"+strAccType+"'"+
   	    		               " AND AccBookCode='"+strAccCode+"'"+
   	                           " AND YearMonth='"+strNCYearMonth+"'"+
   	    		               " AND ItemCode='"+strItemCode+"'"+
   	                           " AND CenterCode In "+strTemp+
   	                           " AND BalanceKind='3'"+ //存量数据
   	                           " AND DirectionIdx='"+strDirectionIdx+"'"+
   	                           " Order By BalanceKind DESC";


   	          	strWherePartTmp="Select Sum(BalanceDest) As BalanceDest From AccReportSummary ";
   	          	rs = dbpool.query(strWherePartTmp + strWherePart);
   	            if(rs.next())
   	              strData=rs.getString("BalanceDest");
   	          }
   	          else
   	          {
   	        	  throw new UserException(-98,-1167, "","无效的centerflag");
   	          }
   	        }
   	    }
   	    catch (SQLException se)
   	    {
   	    	// The exception is only logged at debug level and then rethrown unchanged, so callers
   	    	// see the original type.
   	    	if (logger.isDebugEnabled()) {
   	    			logger.debug(
   	    				"getNCData(DbPool, String[], String, String, String, String, String, String)" //$NON-NLS-1$
   	    				+ " - " //$NON-NLS-1$
   	    				+ se.getMessage());
   	    		}

   	        throw se;
   	    }
   	    catch (UserException ue)
   	    {
   	    	if (logger.isDebugEnabled()) {
   	    			logger.debug(
   	    				"getNCData(DbPool, String[], String, String, String, String, String, String)" //$NON-NLS-1$
   	    				+ " - " //$NON-NLS-1$
   	    				+ ue.getErrorMessage());
   	    		}

   	        throw ue;
   	    }
   	    catch (Exception e)
   	    {
   	    	if (logger.isDebugEnabled()) {
   	    			logger.debug(
   	    				"getNCData(DbPool, String[], String, String, String, String, String, String)" //$NON-NLS-1$
   	    				+ " - " //$NON-NLS-1$
   	    				+ e.getMessage());
   	    		}

   	        throw e;
   	    }
   	    finally{
	    	// The ResultSet is closed here, but the connection is not. The DbPool belongs to the
	    	// caller.
	    	if (rs != null)
	    		rs.close();
	    }

   	    // chgStrZero turns an empty or null total into a zero string, so callers can always parse
   	    // the result.
   	    return Str.chgStrZero(strData);

   }
   /**
   * 得到NC数据(由上一年年末余额数据得到)
   * @param strCenterCode String[] 核算中心（数组）
   * @param strCenterFlag String 核算中心标志（1：中心别；2：全部）
   * @param strYearMonth String 日期YYYYMM或者YYYYJS(计算年末)
   * @param strAccType String 科目类型
   * @param strAccCode String 科目编码
   * @param strItemCode String 条目编码
   * @param strDirectionIdx String 方向编码
   * @throws SQLException e
   * @throws NamingException a
   * @throws Exception b
   */
  public String getNCData(  String[] strCenterCode,
		              String strCenterFlag,
	                      String strAccType,
	                      String strAccCode,
	                      String strItemCode,
	                      String strDirectionIdx,
	                      String strYearMonth
	                      ) throws Exception,SQLException,NamingException
  {
  	    String strData="";

  	    // This overload owns its own pool. It opens the DDCCDATASOURCE source and always closes it
  	    // in finally, even when the query throws.
  	    DbPool dbpool= new DbPool();
  	    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

  	    try
  	    {
		    // Delegates to the pool-taking overload. All validation and quoting happen there.
		    strData = getNCData( dbpool,
		                         strCenterCode,
		                         strCenterFlag,
		                         strAccType,
		                         strAccCode,
		                         strItemCode,
		                         strDirectionIdx,
		                         strYearMonth
		                         );
  	    }
  	    catch (SQLException se)
  	    {
  	        throw se;
  	    }
  	    catch (UserException ue)
  	    {
  	        throw ue;
  	    }
  	    catch (Exception e)
  	    {
  	        throw e;
  	    }
  	    finally{
	    	dbpool.close();
	    }
  	   return strData;
  }

  /**
   *
   * @param dbpool DbPool
   * @param strCenterCode String[]
   * @param strAccType String
   * @param strAccCode String
   * @param strItemCode String
   * @param strDirectionIdx String
   * @param strCenterFlag String
   * @param strYearMonth String
   * @return String
   * @throws SQLException
   * @throws UserException
   * @throws Exception
   */
  public String getJFData(DbPool dbpool,
   	                      String[] strCenterCode,
   	                      String strCenterFlag,
   	                      String strAccType,
   	                      String strAccCode,
   	                      String strItemCode,
   	                      String strDirectionIdx,
   	                      String strYearMonth
   	                      ) throws SQLException,UserException,Exception
   {
   	    String strCenterCodeTmp="";
   	    String strData="";
   	    String strWherePart="";
   	    String strWherePartTmp="";
   	    String strYearMonthTmp = "";
   	    // A copy is kept so the empty-direction default does not change the parameter. The BL*
   	    // objects created below are never used in this method.
   	    String strDirectionIdx1 = strDirectionIdx;

   	    BLAccReportSummary blAccReportSummary;
   	    BLAccSumBalance  blAccSumBalance ;
   	    BLAccSumBalTrace blAccSumBalTrace;
   	    BLAccMonthTrace  blAccMonthTrace ;

   	    ResultSet rs=null;
   	    strCenterCode = quoteLiterals(strCenterCode);
   	    strAccType = quoteLiteral(strAccType);
   	    strAccCode = quoteLiteral(strAccCode);
   	    strItemCode = quoteLiteral(strItemCode);
   	    strYearMonth = quoteLiteral(strYearMonth);
   	    strDirectionIdx1 = quoteLiteral(strDirectionIdx1);
   	    blAccReportSummary=new BLAccReportSummary();
         blAccSumBalance =new BLAccSumBalance();
         blAccSumBalTrace =new BLAccSumBalTrace();
         blAccMonthTrace =new BLAccMonthTrace();

   	    try
   	    {
            String strTemp="";
            for ( int i = 0; i < strCenterCode.length; i++ )
            {
                if ( i == 0 )
                {
                    strTemp =
                        "('" + strCenterCode[i] + "'";
                }
                else
                {
                    strTemp =
                        strTemp + ",'" +
                        strCenterCode[i] + "'";
                }
            }
            strTemp = strTemp +") ";
            strCenterCodeTmp = strTemp ;

            if (strDirectionIdx1.equals(""))
   	        {
   	        	// 00 表示不区分方向
   	        	strDirectionIdx1="00";
   	        }

   	        // Characters 4-5 pick the row kind. For example, "2023JS" selects year-end rows
   	        // (BalanceKind '6'), and "202405" selects monthly rows ('3'). strYearMonth must hold
   	        // at least six characters after trim, or substring throws.
   	        if ( strYearMonth.trim().substring(4,6).equals("JS") )
   	        {
                strWherePart=" Where AccBookType='"+strAccType+"'"+
   	    		                 " AND AccBookCode='"+strAccCode+"'"+
   	                             " AND YearMonth='"+strYearMonth+"'"+
   	    		                 " AND ItemCode='"+strItemCode+"'"+
   	                             " AND CenterCode In "+strCenterCodeTmp+
   	                             " AND BalanceKind='6'"+ //流量数据
   	                             " AND DirectionIdx='"+strDirectionIdx1+"'"+
   	                             " ORDER BY BalanceKind DESC";

   	        }
   	        else
   	        {
   	        	strWherePart=" Where AccBookType='"+strAccType+"'"+
	    		                 " AND AccBookCode='"+strAccCode+"'"+
	                             " AND YearMonth='"+strYearMonth+"'"+
	    		                 " AND ItemCode='"+strItemCode+"'"+
	                             " AND CenterCode In "+strCenterCodeTmp+
	                             " AND BalanceKind='3'"+ //存量数据
	                             " AND DirectionIdx='"+strDirectionIdx1+"'"+
	                             " ORDER BY BalanceKind DESC";
	         }

   	        // Flag "1" takes debit minus credit from AccSumBalance and adds the same difference
   	        // from AccSumBalTrace. For example, with 100-40 and 10-5 the result is "65.0". Flag
   	        // "2" uses AccReportSummary alone.
   	        if(strCenterFlag.equals("1"))
   	        {
   	          strWherePartTmp="Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccSumBalance ";
              rs = dbpool.query(strWherePartTmp + strWherePart);
              if(rs.next())
              {
                 // getDouble returns 0 for a NULL sum, so an empty match yields "0.0", not null.
                 double  dbDebit   = rs.getDouble("DebitDest");
                 double  dbCredit =  rs.getDouble("CreditDest");
                 strData=""+(dbDebit -dbCredit);
              }

              // Makes sure strData holds a parseable number before the trace total is added to it.
              if(strData== null || strData.trim().equals("") )
            	    strData="0.0";
              strWherePartTmp="Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccSumBalTrace ";
              // rs is reassigned without closing the first ResultSet. Only the last one is closed
              // in finally.
              rs = dbpool.query(strWherePartTmp + strWherePart);
              if(rs.next())
              {
                 double  dbDebit   = rs.getDouble("DebitDest");
                 double  dbCredit =  rs.getDouble("CreditDest");
                strData=""+(Double.parseDouble(strData)+(dbDebit -dbCredit));
              }

   	        }
   	        else
   	        {
   	        	if(strCenterFlag.equals("2"))
   	            {
   	        		strWherePartTmp="Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccReportSummary ";
                    rs = dbpool.query(strWherePartTmp + strWherePart);
                    if(rs.next())
                    {
                       double  dbDebit   = rs.getDouble("DebitDest");
                       double  dbCredit =  rs.getDouble("CreditDest");
                       strData=""+(dbDebit-dbCredit);
                    }

   	            }
   	        	else
   	        		throw new UserException(-98,-1167, "","无效的centerflag");
   	        }

   	    }
   	    catch (SQLException se)
   	    {
   	  	      	if (logger.isDebugEnabled()) {
   	  	      			logger.debug(
   	  	      				"getJFData(DbPool, String[], String, String, String, String, String, String)" //$NON-NLS-1$
   	  	      				+ " - " //$NON-NLS-1$
   	  	      				+ se.getMessage());
   	  	      		}
   	       	 throw se;
   	    }
   	     catch (Exception e)
 	    {

   	    	if (logger.isDebugEnabled()) {
	   	    			logger.debug(
	   	    				"getJFData(DbPool, String[], String, String, String, String, String, String)" //$NON-NLS-1$
	   	    				+ " - " //$NON-NLS-1$
	   	    				+ e.getMessage());
	   	    		}
   	       	 throw e;
 	    }
 	    finally{
	    	if (rs != null)
	    		rs.close();
	    }

   	 return Str.chgStrZero(strData);
  }

  /**
   *
   * @param strCenterCode String[]
   * @param strCenterFlag String
   * @param strAccType String
   * @param strAccCode String
   * @param strItemCode String
   * @param strDirectionIdx String
   * @param strYearMonth String
   * @return String
   * @throws Exception
   * @throws SQLException
   * @throws NamingException
   */
  public String getJFData(   String[] strCenterCode,
	                         String strCenterFlag,
	                         String strAccType,
	                         String strAccCode,
	                         String strItemCode,
	                         String strDirectionIdx,
	                         String strYearMonth
	                       ) throws Exception,SQLException,NamingException
  {
  	    String strData="";

  	    // This overload opens and closes its own DDCCDATASOURCE pool around the pool-taking
  	    // getJFData.
  	    DbPool dbpool= new DbPool();
  	    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

  	    try
  	    {
		    strData= getJFData( dbpool,
		                        strCenterCode,
		                        strCenterFlag,
		                        strAccType,
		                        strAccCode,
		                        strItemCode,
		                        strDirectionIdx,
		                        strYearMonth);
  	    }
  	    catch (SQLException se)
  	    {
  	        throw se;
  	    }
  	    catch (UserException ue)
  	    {
  	        throw ue;
  	    }
  	    catch (Exception e)
  	    {
  	        throw e;
  	    }
  	    finally{
	    	dbpool.close();
	    }
  	   return strData;
  }

  /**
   *
   * @param strCenterCode String[]
   * @param strCenterFlag String
   * @param strAccType String
   * @param strAccCode String
   * @param strItemCode String
   * @param strDirectionIdx String
   * @param strYearMonth String
   * @return String
   * @throws Exception
   * @throws SQLException
   * @throws NamingException
   */
  public String getDFData(   String[] strCenterCode,
		                     String strCenterFlag,
		                     String strAccType,
		                     String strAccCode,
		                     String strItemCode,
		                     String strDirectionIdx,
		                     String strYearMonth
	                       ) throws Exception,SQLException,NamingException
  {
  	    String strData="";

  	    // This overload opens and closes its own DDCCDATASOURCE pool around the pool-taking
  	    // getDFData.
  	    DbPool dbpool= new DbPool();
  	    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

  	    try
  	    {
		    strData= getDFData(dbpool,
		                       strCenterCode,
		                       strCenterFlag,
		                       strAccType,
		                       strAccCode,
		                       strItemCode,
		                       strDirectionIdx,
		                       strYearMonth
		                       );
  	    }
  	    catch (SQLException se)
  	    {
  	        throw se;
  	    }
  	    catch (UserException ue)
  	    {
  	        throw ue;
  	    }
  	    catch (Exception e)
  	    {
  	        throw e;
  	    }
  	    finally{
	    	dbpool.close();
	    }
  	   return strData;
  }

  /**
   *
   * @param dbpool DbPool
   * @param strCenterCode String[]
   * @param strCenterFlag String
   * @param strAccType String
   * @param strAccCode String
   * @param strItemCode String
   * @param strDirectionIdx String
   * @param strYearMonth String
   * @return String
   * @throws SQLException
   * @throws UserException
   * @throws Exception
   */
  public String getDFData(   DbPool dbpool,
	                         String[] strCenterCode,
	                         String strCenterFlag,
	                         String strAccType,
	                         String strAccCode,
	                         String strItemCode,
	                         String strDirectionIdx,
	                         String strYearMonth
	                        ) throws SQLException,UserException,Exception
  {
	    String strCenterCodeTmp="";
	    String strData="";
	    String strWherePart="";
	    String strWherePartTmp="";
	    String strYearMonthTmp = "";
	    // This method mirrors getJFData, but with the sign reversed. Credit minus debit is the
	    // result. For example, credit 40 and debit 100 gives "-60.0".
	    String strDirectionIdx1 = strDirectionIdx;

	    BLAccReportSummary blAccReportSummary;
	    BLAccSumBalance  blAccSumBalance ;
	    BLAccSumBalTrace blAccSumBalTrace;
	    BLAccMonthTrace  blAccMonthTrace ;
    	 ResultSet rs=null;
	    strCenterCode = quoteLiterals(strCenterCode);
	    strAccType = quoteLiteral(strAccType);
	    strAccCode = quoteLiteral(strAccCode);
	    strItemCode = quoteLiteral(strItemCode);
	    strYearMonth = quoteLiteral(strYearMonth);
	    strDirectionIdx1 = quoteLiteral(strDirectionIdx1);

	    blAccReportSummary=new BLAccReportSummary();
	    blAccSumBalance =new BLAccSumBalance();
	    blAccSumBalTrace =new BLAccSumBalTrace();
	    blAccMonthTrace =new BLAccMonthTrace();

	    try
	    {

	        if (strDirectionIdx1.equals(""))
	        {
	        	// 00 表示不区分方向
	        	strDirectionIdx1="00";
	        }

            String strTemp="";
            for ( int i = 0; i < strCenterCode.length; i++ )
            {
                if ( i == 0 )
                {
                    strTemp =
                        "('" + strCenterCode[i] + "'";
                }
                else
                {
                    strTemp =
                        strTemp + ",'" +
                        strCenterCode[i] + "'";
                }
            }
            strTemp = strTemp +") ";
            strCenterCodeTmp = strTemp ;


	        // "JS" in characters 4-5 selects year-end rows ('6'). Any other value selects monthly
	        // rows ('3'). Inputs shorter than six characters throw.
	        if ( strYearMonth.trim().substring(4,6).equals("JS") )
	        {
                strWherePart=" Where AccBookType='"+strAccType+"'"+
	    		                 " AND AccBookCode='"+strAccCode+"'"+
	                             " AND YearMonth='"+strYearMonth+"'"+
	    		                 " AND ItemCode='"+strItemCode+"'"+
	                             " AND CenterCode In "+strCenterCodeTmp+
	                             " AND BalanceKind='6'"+
	                             " And DirectionIdx='"+strDirectionIdx1+"'"+
	                             " ORDER BY BalanceKind DESC";

	        }
	        else
	        {
	        	strWherePart=" Where AccBookType='"+strAccType+"'"+
    		                 " AND AccBookCode='"+strAccCode+"'"+
                             " AND YearMonth='"+strYearMonth+"'"+
    		                 " AND ItemCode='"+strItemCode+"'"+
                             " AND CenterCode In "+strCenterCodeTmp+
                             " AND BalanceKind='3'"+
                             " And DirectionIdx='"+strDirectionIdx1+"'"+
                             " ORDER BY BalanceKind DESC";
	        }

	        // Flag "1" adds the AccSumBalance and AccSumBalTrace credit-minus-debit totals. Flag
	        // "2" reads only AccReportSummary. Other flags throw UserException -1167.
	        if(strCenterFlag.equals("1"))
	        {

	          strWherePartTmp="Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccSumBalance ";
              rs = dbpool.query(strWherePartTmp + strWherePart);
              if(rs.next())
              {
                 double  dbDebit   = rs.getDouble("DebitDest");
                 double  dbCredit =  rs.getDouble("CreditDest");
                 strData=""+(dbCredit -dbDebit);
              }

              // Keeps strData parseable before the trace table's amount is added to it.
              if(strData == null || strData.trim().equals("") )
            	    strData="0.0";
              strWherePartTmp="Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccSumBalTrace ";
              rs = dbpool.query(strWherePartTmp + strWherePart);
              if(rs.next())
              {
                 double  dbDebit   = rs.getDouble("DebitDest");
                 double  dbCredit =  rs.getDouble("CreditDest");
                strData=""+(Double.parseDouble(strData)+(dbCredit -dbDebit));
              }

	        }
	        else
	        {
	        	if(strCenterFlag.equals("2"))
	            {
	        		strWherePartTmp="Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccReportSummary ";
                    rs = dbpool.query(strWherePartTmp + strWherePart);
                    if(rs.next())
                    {
                       double  dbDebit   = rs.getDouble("DebitDest");
                       double  dbCredit =  rs.getDouble("CreditDest");
                       strData=""+(dbCredit-dbDebit);
                    }
	            }
	        	else
	        		throw new UserException(-98,-1167, "","无效的centerflag");

	        }

	    }
	    catch (SQLException se)
	    {
	       	 throw se;
	    }
	     catch (Exception e)
	    {
	       	 throw e;
	    }
	    finally{
	    	if (rs != null)
	    		rs.close();
	    }

	 return Str.chgStrZero(strData);
 }
   /**
    *
    * @param dbpool DbPool
    * @param strCenterCode String[]
    * @param strCenterFlag String
    * @param strAccType String
    * @param strAccCode String
    * @param strItemCode String
    * @param strDirectionIdx String
    * @param strYearMonth String
    * @return String
    */
  public String getDFBNData(   DbPool dbpool,
	                       String[] strCenterCode,
                               String strCenterFlag,
	                       String strAccType,
	                       String strAccCode,
	                       String strItemCode,
	                       String strDirectionIdx,
	                       String strYearMonth
                               ) throws SQLException,UserException,Exception
  {
	    String strCenterCodeTmp="";
	    String strData="";
	    String strWherePart="";
	    String strWherePartTmp="";
	    String strYearMonthTmp = "";
	    // This method matches getDFData, but reads the year-to-date columns DebitDestYear and
	    // CreditDestYear. It returns credit minus debit.
	    String strDirectionIdx1 = strDirectionIdx;

	    BLAccReportSummary blAccReportSummary;
	    BLAccSumBalance  blAccSumBalance ;
	    BLAccSumBalTrace blAccSumBalTrace;
	    BLAccMonthTrace  blAccMonthTrace ;
	    ResultSet rs=null;
	    strCenterCode = quoteLiterals(strCenterCode);
	    strAccType = quoteLiteral(strAccType);
	    strAccCode = quoteLiteral(strAccCode);
	    strItemCode = quoteLiteral(strItemCode);
	    strYearMonth = quoteLiteral(strYearMonth);
	    strDirectionIdx1 = quoteLiteral(strDirectionIdx1);
	    blAccReportSummary=new BLAccReportSummary();
	    blAccSumBalance =new BLAccSumBalance();
	    blAccSumBalTrace =new BLAccSumBalTrace();
	    blAccMonthTrace =new BLAccMonthTrace();

	    try
	    {

	        if (strDirectionIdx1.equals(""))
	        {
	        	// 00 表示不区分方向
	        	strDirectionIdx1="00";
	        }

            String strTemp="";
            for ( int i = 0; i < strCenterCode.length; i++ )
            {
                if ( i == 0 )
                {
                    strTemp =
                        "('" + strCenterCode[i] + "'";
                }
                else
                {
                    strTemp =
                        strTemp + ",'" +
                        strCenterCode[i] + "'";
                }
            }
            strTemp = strTemp +") ";
            strCenterCodeTmp = strTemp ;

	        // Uses the same row-kind switch as the other methods: "JS" in characters 4-5 selects
	        // '6', and anything else selects '3'.
	        if ( strYearMonth.trim().substring(4,6).equals("JS") )
	        {
               strWherePart=" Where AccBookType='"+strAccType+"'"+
	    		                 " AND AccBookCode='"+strAccCode+"'"+
	                             " AND YearMonth='"+strYearMonth+"'"+
	    		                 " AND ItemCode='"+strItemCode+"'"+
	                             " AND CenterCode In "+strCenterCodeTmp+
	                             " AND BalanceKind='6'"+
	                             " And DirectionIdx='"+strDirectionIdx1+"'"+
	                             " ORDER BY BalanceKind DESC";

	        }
	        else
	        {
	        	strWherePart=" Where AccBookType='"+strAccType+"'"+
    		                 " AND AccBookCode='"+strAccCode+"'"+
                             " AND YearMonth='"+strYearMonth+"'"+
    		                 " AND ItemCode='"+strItemCode+"'"+
                             " AND CenterCode In "+strCenterCodeTmp+
                             " AND BalanceKind='3'"+
                             " And DirectionIdx='"+strDirectionIdx1+"'"+
                             " ORDER BY BalanceKind DESC";
	        }

	        // Flag "1" adds the AccSumBalance and AccSumBalTrace year-to-date totals. Flag "2"
	        // reads AccReportSummary. Other flags throw.
	        if(strCenterFlag.equals("1"))
	        {
	          strWherePartTmp="Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccSumBalance ";
              rs = dbpool.query(strWherePartTmp + strWherePart);
              if(rs.next())
              {
                 double  dbDebit   = rs.getDouble("DebitDestYear");
                 double  dbCredit =  rs.getDouble("CreditDestYear");
                 strData=""+(dbCredit -dbDebit);
              }

              // Makes sure the first total can be parsed before the trace total is added to it.
              if(strData == null || strData.trim().equals("") )
            	    strData="0.0";
              strWherePartTmp="Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccSumBalTrace ";
              rs = dbpool.query(strWherePartTmp + strWherePart);
              if(rs.next())
              {
                 double  dbDebit   = rs.getDouble("DebitDestYear");
                 double  dbCredit =  rs.getDouble("CreditDestYear");
                 strData=""+(Double.parseDouble(strData)+(dbCredit -dbDebit));
              }

	        }
	        else
	        {
	        	if(strCenterFlag.equals("2"))
	            {
	        		strWherePartTmp="Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccReportSummary ";
                    rs = dbpool.query(strWherePartTmp + strWherePart);
                    if(rs.next())
                    {
                       double  dbDebit   = rs.getDouble("DebitDestYear");
                       double  dbCredit =  rs.getDouble("CreditDestYear");
                       strData=""+(dbCredit-dbDebit);
                    }

	            }
	        	else
	        		throw new UserException(-98,-1167, "","无效的centerflag");

	        }

	    }
	    catch (SQLException se)
	    {
	    	if (logger.isDebugEnabled()) {
	    			logger.debug(
	    				"getDFBNData(DbPool, String[], String, String, String, String, String, String)" //$NON-NLS-1$
	    				+ " - " //$NON-NLS-1$
	    				+ se.getMessage());
	    		}
	       	 throw se;
	    }
	    catch (UserException ue)
	    {
	    	if (logger.isDebugEnabled()) {
	    			logger.debug(
	    				"getDFBNData(DbPool, String[], String, String, String, String, String, String)" //$NON-NLS-1$
	    				+ " - " //$NON-NLS-1$
	    				+ ue.getErrorMessage());
	    		}
	       	 throw ue;
	    }
	     catch (Exception e)
	    {
	    	if (logger.isDebugEnabled()) {
	    			logger.debug(
	    				"getDFBNData(DbPool, String[], String, String, String, String, String, String)" //$NON-NLS-1$
	    				+ " - " //$NON-NLS-1$
	    				+ e.getMessage());
	    		}
	       	 throw e;
	    }
	    finally{
	    	if (rs != null)
	    		rs.close();
	    }

	 return Str.chgStrZero(strData);
 }
  /**
   *
   * @param strCenterCode String[]
   * @param strCenterFlag String
   * @param strAccType String
   * @param strAccCode String
   * @param strItemCode String
   * @param strDirectionIdx String
   * @param strYearMonth String
   * @return String
   * @throws Exception
   * @throws SQLException
   * @throws NamingException
   */
  public String getDFBNData(   String[] strCenterCode,
		                       String strCenterFlag,
		                       String strAccType,
		                       String strAccCode,
		                       String strItemCode,
		                       String strDirectionIdx,
		                       String strYearMonth
	                       ) throws Exception,SQLException,NamingException
  {
//  	由返回的负数变成正数，使用累计值取得
	  String strData = getItemBalaceYearData( strCenterCode,
    	                                      strCenterFlag,
    	                                      strAccType,
    	                                      strAccCode,
    	                                      strItemCode,
    	                                      strDirectionIdx,
    	                                      strYearMonth);

	  // Flips the sign of the year-to-date balance from getItemBalaceYearData. For example,
	  // "-250.0" becomes "250.0". parseDouble throws if that call returns null, an empty string or
	  // a non-number.
	  return ""+(-1.0*Double.parseDouble(strData));

  }

  /**
   * Doubles each single quote so the value can sit inside a '...' SQL literal. For example, O'Neil
   * becomes O''Neil. A null value stays null, and an empty value stays empty.
   */
  private static String quoteLiteral(String value)
  {
      if (value == null)
          return null;
      StringBuffer buffer = new StringBuffer(value.length());
      for (int i = 0; i < value.length(); i++)
      {
          char c = value.charAt(i);
          if (c == '\'')
              buffer.append('\'');
          buffer.append(c);
      }
      return buffer.toString();
  }

  /**
   * Quotes each element with quoteLiteral into a new array, so the caller's array is left as it
   * was. A null array gives null, and a null element stays null.
   */
  private static String[] quoteLiterals(String[] values)
  {
      if (values == null)
          return null;
      String[] result = new String[values.length];
      for (int i = 0; i < values.length; i++)
          result[i] = quoteLiteral(values[i]);
      return result;
  }

}
