package com.sylarix.account.blsvr;
import com.sylarix.sysframework.common.datatype.DateTime;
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
 *
 * <p>Title:各种汇总报表打印服务 </p>
 * <p>Description:各种汇总报表打印服务 </p>
 */

public class BLAccReportPrint_All {
  /**
   * 日志
   */
  private static final Log logger = LogFactory
      .getLog(BLAccReportPrint_All.class);

  /**
   * 获取核算单位本期发送额
   * @param dbpool DbPool
   * @param strCenterCode String[]：核算单位代码数组
   * @param strCenterFlag String：系统标志,1,DDCC 2:BDCC
   * @param strAccType String：账簿类型
   * @param strAccCode String：账簿代码
   * @param strItemCode String：科目代码
   * @param strArticleCode String：核算项代码
   * @param strYearMonth String：年期
   * @throws SQLException
   * @throws UserException
   * @throws Exception
   * @return String
   */
  public String getArticleBQData(DbPool dbpool, String[] strCenterCode,
                                 String strCenterFlag, String strAccType,
                                 String strAccCode, String strItemCode,
                                 String strArticleCode, String strYearMonth) throws
      SQLException, UserException, Exception {

    String strCenterCodeTmp = "";
    String strData = "";
    double dbData = 0.0;
    String strWherePart = "";
    String strWherePartTmp = "";
    String strYearMonthTmp = "";
    ResultSet rs = null;
    BLAccArticleBalance iBLAccArticleBalance = new BLAccArticleBalance();
    BLAccMonthTrace iBLAccMonthTrace = new BLAccMonthTrace();
    try {
      String strTemp = "";
      for (int i = 0; i < strCenterCode.length; i++) {
        if (i == 0) {
          // Builds the IN list, for example ('A','B'). The array should hold at least one code, or
          // the list is just ") ".
          strTemp = "('" + sqlLiteral(strCenterCode[i]) + "'";
        }
        else {
          strTemp = strTemp + ",'" + sqlLiteral(strCenterCode[i]) + "'";
        }
      }
      strTemp = strTemp + ") ";

      //入账值从核算项余额表取，核算项代码转换为对应的F字段
      String iArticleCode = transArticleCode(strArticleCode);
      // Each value is passed through sqlLiteral before being embedded in quotes. The article
      // column name comes from transArticleCode, and the match is a prefix match on both the
      // article code and DirectionIdx.
      strWherePart = " Where AccBookType='" + sqlLiteral(strAccType) +
          "' AND AccBookCode='" + sqlLiteral(strAccCode) +
          "' AND YearMonth='" + sqlLiteral(strYearMonth) +
          "' AND " + iArticleCode + " LIKE '" + sqlLiteral(strArticleCode) + "%'" +
          "  AND DirectionIdx LIKE '" + sqlLiteral(strItemCode) + "%'";
      // Flag 1 filters on CenterCode and flag 2 on BranchCode. Any other value raises a
      // UserException before a query is run.
      if (strCenterFlag.equals("1")) {
        strWherePart += " AND CenterCode In " + strTemp;
      }
      else if (strCenterFlag.equals("2")) {
        strWherePart += " AND BranchCode In " + strTemp;
      }
      else {
        throw new UserException( -98, -1167, "", "未知的centerflag");
      }
      // The current-period amount is the sum of debit minus credit over all matching article
      // balance rows.
      strWherePartTmp = "Select Sum(DebitDest-CreditDest) As BalanceDest From AccArticleBalance ";
      rs = dbpool.query(strWherePartTmp + strWherePart); //取本期入账数

      if (rs.next()) {
        // getDouble returns 0 for a NULL sum, so an empty match becomes "0.0".
        strData = "" + rs.getDouble("BalanceDest");
      }
    }
    catch (SQLException se) {
      if (logger.isDebugEnabled()) {
        logger.debug(
            "getArticleBQData(DbPool, String[], String, String, String, String, String, String) - " +
            se.getMessage());
      }
      throw se;
    }
    catch (Exception e) {
      if (logger.isDebugEnabled()) {
        logger.debug(
            "getArticleBQData(DbPool, String[], String, String, String, String, String, String) - " +
            e.getMessage());
      }
      throw e;
    }
    finally {
      if (rs != null) {
        rs.close();
      }
    }
    // Str.chgStrZero is applied to the result so that a caller still gets a numeric string when no
    // row was read and strData stayed empty.
    return Str.chgStrZero(strData);

  }

  /**
   * 获取核算单位本期发送额
   * @param strCenterCode String[]：核算单位代码数组
   * @param strCenterFlag String：系统标志,1,DDCC 2:BDCC
   * @param strAccType String：账簿类型
   * @param strAccCode String：账簿代码
   * @param strItemCode String：科目代码
   * @param strArticleCode String：核算项代码
   * @param strYearMonth String：年期
   * @throws SQLException
   * @throws NamingException
   * @throws Exception
   * @return String
   */

  public String getArticleBQData(String[] strCenterCode,
                                 String strCenterFlag, String strAccType,
                                 String strAccCode, String strItemCode,
                                 String strArticleCode, String strYearMonth) throws
      Exception, SQLException, NamingException {
        String strData = "";
 DbPool dbpool = new DbPool();
  // The pool is opened on the DDCC data source and always closed in finally, including when the
  // query throws.
  dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

    try {
        strData = getArticleBQData(dbpool, strCenterCode, strCenterFlag, strAccType,
                            strAccCode, strItemCode, strArticleCode, strYearMonth); //取本期入账数

    }
    catch (SQLException se) {
      throw se;
    }
    catch (UserException ue) {
      throw ue;
    }
    catch (Exception e) {
      throw e;
    }
   finally {
    dbpool.close();
  }
    return strData;

  }

/**
 * 核算项代码转换为对应的查询字段名
 * @param iArticleCode String：核算项代码
 * @return String：字段名，无对应时返回空串
 */

  public String transArticleCode(String iArticleCode)
  {//核算项代码编码转换
    String ArticleCodeTmp = "";
    // Maps the article-code prefix to the column that holds it. The code must have at least 2
    // characters, or substring throws. The two-letter prefixes are tested first. Codes starting
    // with R or C share F22 with DW. A code with no matching prefix returns "".
    if (iArticleCode.substring(0, 2).equals("XZ"))  ArticleCodeTmp="F05";
    else if (iArticleCode.substring(0, 2).equals("XL")) ArticleCodeTmp="F05";
    else if (iArticleCode.substring(0, 2).equals("TZ")) ArticleCodeTmp="F08";
    else if (iArticleCode.substring(0, 2).equals("ZC")) ArticleCodeTmp="F12";
    else if (iArticleCode.substring(0, 2).equals("XJ")) ArticleCodeTmp="F15";
    else if (iArticleCode.substring(0, 2).equals("DW")) ArticleCodeTmp="F22";
    else if (iArticleCode.substring(0, 1).equals("R")) ArticleCodeTmp="F22";
    else if (iArticleCode.substring(0, 1).equals("C")) ArticleCodeTmp="F22";
    else if (iArticleCode.substring(0, 2).equals("YW")) ArticleCodeTmp="F27";
    else if (iArticleCode.substring(0, 2).equals("BM")) ArticleCodeTmp="F28";

    return ArticleCodeTmp;
  }

  /**
   * 将字符串值转换为SQL字符串常量内容（单引号加倍）
   * @param value String：原值
   * @return String
   */
  private static String sqlLiteral(String value) {
    // Doubling single quotes keeps a value inside its quoted SQL literal. For example, O'K becomes
    // O''K. A null input stays null.
    return value == null ? null : value.replace("'", "''");
  }
   /**
    * 取年初余额
    * @param strCenterFlag String：标志
    * @param strAccType String：账簿类型
    * @param strAccCode String：账簿代码
    * @param strItemCode String：科目代码
    * @param strDirectionIdx String：核算项组合代码
    * @param strYearMonth String：年期
    * @throws SQLException
    * @throws UserException
    * @throws Exception
    * @return String
    */

    public String getItemBalanceYearD(String strCenterFlag,
                                        String strAccType, String strAccCode,
                                        String strItemCode, String strDirectionIdx, String strYearMonth) throws
      SQLException, UserException, Exception {
        String strData = "";
        DbPool dbpool = new DbPool();
        // This overload owns the pool it opens and closes it in finally.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            strData = getItemBalanceYearD(dbpool,strCenterFlag, strAccType,
                                                         strAccCode, strItemCode, strDirectionIdx, strYearMonth);
        }
        catch (SQLException se) {
          throw se;
        }
        catch (UserException ue) {
          throw ue;
        }
        catch (Exception e) {
          throw e;
        }
       finally {
        dbpool.close();
      }
        return strData;
    }




 /**
  * 取年初余额
  * @param dbpool DbPool
  * @param strCenterFlag String：标志
  * @param strAccType String：账簿类型
  * @param strAccCode String：账簿代码
  * @param strItemCode String：科目代码
  * @param strDirectionIdx String：核算项组合代码
  * @param strYearMonth String：年期
  * @throws SQLException
  * @throws UserException
  * @throws Exception
  * @return String
  */
  public String getItemBalanceYearD(DbPool dbpool, String strCenterFlag,
                                               String strAccType,
                                               String strAccCode, String strItemCode,
                                                String strDirectionIdx, String strYearMonth) throws
      SQLException, UserException, Exception {
    String strData = "";
    String strWherePart = "";
    String strWherePartTmp = "";
    ResultSet rs = null;
      try {

          // An empty combination code selects the item-level summary row, which is stored with
          // DirectionIdx "00".
          if (strDirectionIdx.equals("") )//则根据itemcode分级汇总取数；
              strDirectionIdx = "00";


          String strBalanceKind = "3";//返回 年累计金额
          // A year-month ending in "JS" marks a settlement adjustment. The lookup then switches to
          // balance kind 2 and to month 01 of the same year, because the year-to-date amount of
          // January is the opening balance. For example, "2013JS" is queried as "201301" with
          // BalanceKind='2'. The input must have at least 6 characters, or substring throws.
          if(strYearMonth.trim().substring(4, 6).equals("JS")){
           //结算调整 年累计金额即是年初数
           strBalanceKind = "2";
           strYearMonth = strYearMonth.trim().substring(0,4)+"01";
          }

        // The grouping and ordering by BalanceKind return at most one summed row, because the
        // filter fixes a single BalanceKind.
        strWherePart = " Where AccBookType='" + sqlLiteral(strAccType) +
                       "' AND AccBookCode='" + sqlLiteral(strAccCode) +
                       "' AND YearMonth='" + sqlLiteral(strYearMonth) +
                       "' AND ItemCode='" + sqlLiteral(strItemCode) +
                       "'  AND BalanceKind='" + strBalanceKind +"' And DirectionIdx='"+sqlLiteral(strDirectionIdx) +"'"+
                       "GROUP BY BalanceKind  ORDER BY BalanceKind DESC";

      if(strCenterFlag.equals("1")){
       // For settlement adjustments, items whose code starts with "4" get an opening balance of
       // zero and no query is run. Here strYearMonth was already rewritten to month 01 above, so
       // the "JS" suffix is checked on the rewritten value.
       if(strYearMonth.trim().substring(4, 6).equals("JS") && strItemCode.substring(0,1).equals("4")){
         //结算调整且科目以4开头 年初数置0
         strData = "0.0";
        }
        else{

        strWherePartTmp = "Select Sum(BalanceDest) As BalanceDest From AccSumBalance ";
        rs = dbpool.query(strWherePartTmp + strWherePart);
        if (rs.next()) {
            strData = rs.getString("BalanceDest");
        }
        rs.close();
        // When no rows match, SUM returns SQL NULL and getString yields null. This turns it into
        // "0.0" so that parseDouble below can add the trace amount.
        if(strData==null || strData.trim().equals("") )strData = 0.0+"";
          strWherePartTmp = "Select Sum(BalanceDest) As BalanceDest From AccSumBalTrace ";
          rs = dbpool.query(strWherePartTmp + strWherePart);
          if (rs.next()) {
              // The opening balance is the AccSumBalance total plus the AccSumBalTrace total for
              // the same conditions. getDouble returns 0 for a NULL sum.
              strData= ""+(rs.getDouble("BalanceDest")+Double.parseDouble(strData));
          }
          rs.close();
      }
      }else if(strCenterFlag.equals("2")) {
        // Flag 2 reads only AccReportSummary. There is no trace table to add, so a NULL sum is
        // left to chgStrZero.
        strWherePartTmp = "Select Sum(BalanceDest) As BalanceDest From AccReportSummary ";
        rs = dbpool.query(strWherePartTmp + strWherePart);
        if (rs.next()) {
            strData = rs.getString("BalanceDest");
        }
        rs.close();
      }else{
        // Any flag other than 1 or 2 is rejected.
        throw new UserException( -98, -1167, "", "无效的centerflag");
      }

    }
    catch (SQLException se) {
        logger.error("getItemBalanceYearD(DbPool, String[], String, String, String, String, String, String)", se);
        throw se;
    }
    catch (Exception e) {
        logger.error("getItemBalanceYearD(DbPool, String[], String, String, String, String, String, String)", e);
        throw e;
    }

    return Str.chgStrZero(strData);
  }

  public String getItemBalanceYearJSD(DbPool dbpool, String strCenterFlag,
                                               String strAccType,
                                               String strAccCode, String strItemCode,
                                                String strDirectionIdx, String strYearMonth,String sessionID) throws
      SQLException, UserException, Exception {
    String strData = "";
    String strWherePart = "";
    String strWherePartTmp = "";
    String strYearMonthTemp = strYearMonth;
     //年期统一转为当年12月取数
     strYearMonth = strYearMonth.substring(0,4)+"12";
    ResultSet rs = null;
    try {

        // An empty combination code selects the item-level summary row, stored as "00".
        if (strDirectionIdx.equals("") )//则根据itemcode分级汇总取数；
            strDirectionIdx = "00";


        String strBalanceKind = "3";//返回 年累计金额
        // This test runs on the value already rewritten to month 12.
        if(strYearMonth.trim().substring(4, 6).equals("JS")){
         //结算调整 年累计金额即是年初数
         strBalanceKind = "2";
                   strYearMonth = DateTime.current().getYear()+"01";
        }

      strWherePart = " Where AccBookType='" + sqlLiteral(strAccType) +
                     "' AND AccBookCode='" + sqlLiteral(strAccCode) +
                     "' AND YearMonth='" + sqlLiteral(strYearMonth) +
                     "' AND ItemCode='" + sqlLiteral(strItemCode) +
                     "' "+
                     "  AND BalanceKind='" + strBalanceKind +"' And DirectionIdx='"+sqlLiteral(strDirectionIdx) +"'"+
                     "GROUP BY BalanceKind  ORDER BY BalanceKind DESC";

    if(strCenterFlag.equals("1")){
     if(strYearMonth.trim().substring(4, 6).equals("JS") && strItemCode.substring(0,1).equals("4")){
       //结算调整且科目以4开头 年初数置0
       strData = "0.0";
      }
      else{

      strWherePartTmp = "Select Sum(BalanceDest) As BalanceDest From AccSumBalance ";
      rs = dbpool.query(strWherePartTmp + strWherePart);
      if (rs.next()) {
        strData = rs.getString("BalanceDest");
    }
      rs.close();
      // When the sum is NULL or no row is returned, fall back to "0.0" so the trace amount can be
      // added with parseDouble.
      if(strData==null || strData.trim().equals("") )strData = 0.0+"";
      strWherePartTmp = "Select Sum(BalanceDest) As BalanceDest From AccSumBalTrace ";
      rs = dbpool.query(strWherePartTmp + strWherePart);
      if (rs.next()) {
          // The final figure is the AccSumBalance total plus the AccSumBalTrace total.
          strData= ""+(rs.getDouble("BalanceDest")+Double.parseDouble(strData));
      }
      rs.close();
    }
    }else if(strCenterFlag.equals("2")) {
      strWherePartTmp = "Select Sum(BalanceDest) As BalanceDest From AccReportSummary ";
      rs = dbpool.query(strWherePartTmp + strWherePart);
      if (rs.next()) {
        strData = rs.getString("BalanceDest");
      }
      rs.close();
    } else {
      throw new UserException( -98, -1167, "", "无效的centerflag");
    }
    //再加上原年期的重分配本期发生额
    if(strDirectionIdx.equals("00"))strDirectionIdx = "";
    // The redistributed amount is taken for the caller's original year-month (strYearMonthTemp),
    // not for the December value used above.
    double dataBQ = Double.parseDouble(getItemBalanceJSBQD(dbpool,strCenterFlag,strAccType,strAccCode,strItemCode,strDirectionIdx,strYearMonthTemp,sessionID));
    // Add the redistributed current-period amount to the year total. For example, 1200.0 plus 35.5
    // gives "1235.5".
    strData = ""+(Double.parseDouble(strData)+dataBQ);

  }
  catch (SQLException se) {
      logger.error("getItemBalanceYearJSD(DbPool, String[], String, String, String, String, String, String)", se);
      throw se;
  }
  catch (Exception e) {
      logger.error("getItemBalanceYearJSD(DbPool, String[], String, String, String, String, String, String)", e);
      throw e;
  }

  return Str.chgStrZero(strData);
}

 /**
  * 取本期发生额（借方减贷方）
  * @param dbpool DbPool
  * @param strCenterFlag String：标志
  * @param strAccType String：账簿类型
  * @param strAccCode String：账簿代码
  * @param strItemCode String：科目代码
  * @param strDirectionIdx String：核算项组合代码
  * @param strYearMonth String：年期
  * @throws SQLException
  * @throws UserException
  * @throws Exception
  * @return String
  */
  public String getItemBalanceBQD(DbPool dbpool, String strCenterFlag,
                                         String strAccType,
                                         String strAccCode, String strItemCode,
                                         String strDirectionIdx, String strYearMonth) throws
      SQLException, UserException, Exception {
    String strData = "";
    String strWherePart = "";
    String strWherePartTmp = "";
    ResultSet rs = null;
      try {

          // An empty combination code selects the item-level summary row, stored as "00".
          if (strDirectionIdx.equals("") )//则根据itemcode分级汇总取数；
              strDirectionIdx = "00";

        String strBalanceKind = "3";//返回第三档
        // For settlement adjustments, the current-period amount comes from balance kind 6 instead
        // of kind 3, and the year-month keeps its "JS" suffix in the query.
        if(strYearMonth.trim().substring(4, 6).equals("JS")){
         //结算调整 取第六档

         strBalanceKind = "6";
        }

      strWherePart = " Where AccBookType='" + sqlLiteral(strAccType) +
                     "' AND AccBookCode='" + sqlLiteral(strAccCode) +
                     "' AND YearMonth='" + sqlLiteral(strYearMonth) +
                     "' AND ItemCode='" + sqlLiteral(strItemCode) +
                     "' "+
                     "  AND BalanceKind='" + strBalanceKind +"' AND DirectionIdx='"+sqlLiteral(strDirectionIdx) +"'"+
                     " GROUP BY BalanceKind  ORDER BY BalanceKind DESC";

    if(strCenterFlag.equals("1")){
      strWherePartTmp = "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccSumBalance ";
      rs = dbpool.query(strWherePartTmp + strWherePart);
      if (rs.next()) {
          double dbDebit = rs.getDouble("DebitDest");
          double dbCredit = rs.getDouble("CreditDest");
          // getDouble maps a NULL sum to 0, so an empty match yields "0.0".
          strData = ""+(dbDebit-dbCredit);
      }
      rs.close();
      // A NULL sum from AccSumBalance has already become "0.0" through getDouble. This guard
      // covers the case where no row is returned.
      if(strData==null || strData.trim().equals("") ) strData = "0.0";
      strWherePartTmp = "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccSumBalTrace ";
      rs = dbpool.query(strWherePartTmp + strWherePart);
      if (rs.next()) {
          double dbDebit = rs.getDouble("DebitDest");
          double dbCredit = rs.getDouble("CreditDest");
          // Under flag 1, the current-period amount is debit minus credit in AccSumBalance plus
          // debit minus credit in AccSumBalTrace.
          strData= ""+(Double.parseDouble(strData)+(dbDebit-dbCredit));
      }
    }else if(strCenterFlag.equals("2")) {
      // Under flag 2, only AccReportSummary is read.
      strWherePartTmp = "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccReportSummary ";
      rs = dbpool.query(strWherePartTmp + strWherePart);
      if (rs.next()) {
          double dbDebit = rs.getDouble("DebitDest");
          double dbCredit = rs.getDouble("CreditDest");
          strData = ""+(dbDebit-dbCredit);
      }

    }else{
      throw new UserException( -98, -1167, "", "无效的centerflag");
    }

   }
  catch (SQLException se) {
      logger.error("getItemBalanceBQD(DbPool, String[], String, String, String, String, String, String)", se);
      throw se;
  }
  catch (Exception e) {
      logger.error("getItemBalanceBQD(DbPool, String[], String, String, String, String, String, String)", e);
      throw e;
  }finally{
    if (rs != null) {
      rs.close();
    }
  }

    return Str.chgStrZero(strData);
  }

  /**
   * 取重分配本期发生额
   * @param dbpool DbPool
   * @param strCenterFlag String：系统标志,1,DDCC 2:BDCC
   * @param strAccType String：账簿类型
   * @param strAccCode String：账簿代码
   * @param strItemCode String：科目代码
   * @param strDirectionIdx String：三方核对的核算项组合代码
   * @param strYearMonth String：年期
   * @param sessionID String：会话号
   * @throws SQLException
   * @throws UserException
   * @throws Exception
   * @return String
   */

 public String getItemBalanceJSBQD(DbPool dbpool, String strCenterFlag,
                                         String strAccType,
                                         String strAccCode, String strItemCode,
                                         String strDirectionIdx, String strYearMonth, String sessionID) throws
     SQLException, UserException, Exception {
   String strData = "";
   String strWherePart = "";
   String strWherePartTmp = "";
   ResultSet rs = null;

         // This branch only declares a local variable and has no effect on the result.
         if (strItemCode.equals("6601")){
              String test = "";
         }

   try {

     // Temporary rows are scoped by sessionID, so only the redistribution data written for the
     // same session is summed. The LIKE on DirectionIdx with an empty code matches all
     // combinations of the item.
     strWherePart = " Where sessionID='" + sqlLiteral(sessionID) + "' and AccBookType='" + sqlLiteral(strAccType) + "' AND AccBookCode='" + sqlLiteral(strAccCode) +
                    "' AND ItemCode='" + sqlLiteral(strItemCode) +
                    "' AND DirectionIdx like'" + sqlLiteral(strDirectionIdx) + "%' AND YearMonth='" +
                    sqlLiteral(strYearMonth) + "'";

     strWherePartTmp = "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest From AccDetailBalTemp ";
     rs = dbpool.query(strWherePartTmp + strWherePart);
     if (rs.next()) {
         // Debit minus credit. For example, debit 500 and credit 120 give "380.0".
         strData = ""+(rs.getDouble("DebitDest")-rs.getDouble("CreditDest"));
     }

   }
   catch (SQLException se) {
     logger.error("getItemBalanceJSBQD(DbPool, String[], String, String, String, String, String, String)", se);
     throw se;
   }
   catch (Exception e) {
     logger.error("getItemBalanceJSBQD(DbPool, String[], String, String, String, String, String, String)", e);
     throw e;
   }
   finally {
     rs.close();
   }
   return Str.chgStrZero(strData);
 }

 /**
  * 取本年发生额（含重分配本期发生额）
  * @param dbpool DbPool
  * @param strCenterFlag String：系统标志,1,DDCC 2:BDCC
  * @param strAccType String：账簿类型
  * @param strAccCode String：账簿代码
  * @param strItemCode String：科目代码
  * @param strDirectionIdx String：三方核对的核算项组合代码
  * @param strYearMonth String：年期
  * @param sessionID String：会话号
  * @throws SQLException
  * @throws UserException
  * @throws Exception
  * @return String
  */

 public String getItemBalanceJSBND(DbPool dbpool, String strCenterFlag,
                                         String strAccType,
                                         String strAccCode, String strItemCode,
                                         String strDirectionIdx, String strYearMonth, String sessionID) throws
     SQLException, UserException, Exception {
   String strData = "";
   String strWherePart = "";
   String strWherePartTmp = "";
   ResultSet rs = null;
   //年期统一转为当年12月取数
   String yearMonghTemp = strYearMonth;
   // The year-to-date is read from the December row of the year. For example, "201305" becomes
   // "201312". The original value is kept in yearMonghTemp for the redistribution amount added at
   // the end.
   strYearMonth = strYearMonth.substring(0,4)+"12";
   try {

       // An empty combination code selects the item-level summary row, stored as "00".
       if (strDirectionIdx.equals("") )//则根据itemcode分级汇总取数；
           strDirectionIdx = "00";

     String strBalanceKind = "3";//返回第三档
     if(strYearMonth.trim().substring(4, 6).equals("JS")){
      //结算调整 取第六档

      strBalanceKind = "6";
     }

   strWherePart = " Where AccBookType='" + sqlLiteral(strAccType) +
                  "' AND AccBookCode='" + sqlLiteral(strAccCode) +
                  "' AND YearMonth='" + sqlLiteral(strYearMonth) +
                  "' AND ItemCode='" + sqlLiteral(strItemCode) +
                  "' "+
                  "  AND BalanceKind='" + strBalanceKind +"' And DirectionIdx='"+sqlLiteral(strDirectionIdx) +"'"+
                  "GROUP BY BalanceKind  ORDER BY BalanceKind DESC";

 if(strCenterFlag.equals("1")){
   // Under flag 1, the year columns DebitDestYear and CreditDestYear are summed instead of the
   // period columns.
   strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccSumBalance ";
   rs = dbpool.query(strWherePartTmp + strWherePart);
   if (rs.next()) {
       double dbDebit = rs.getDouble("DebitDestYear");
       double dbCredit = rs.getDouble("CreditDestYear");
       strData = ""+(dbDebit-dbCredit);
   }
   rs.close();
   if(strData==null || strData.trim().equals("") ) strData = "0.0";
   strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccSumBalTrace ";
   rs = dbpool.query(strWherePartTmp + strWherePart);
   if (rs.next()) {
       double dbDebit = rs.getDouble("DebitDestYear");
       double dbCredit = rs.getDouble("CreditDestYear");
       // The year amount is debit minus credit of the year columns in AccSumBalance plus the same
       // difference in AccSumBalTrace.
       strData= ""+(Double.parseDouble(strData)+(dbDebit-dbCredit));
   }
 }else if(strCenterFlag.equals("2")) {
   strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccReportSummary ";
   rs = dbpool.query(strWherePartTmp + strWherePart);
   if (rs.next()) {
       double dbDebit = rs.getDouble("DebitDestYear");
       double dbCredit = rs.getDouble("CreditDestYear");
       strData = ""+(dbDebit-dbCredit);
   }

 }else{
   throw new UserException( -98, -1167, "", "无效的centerflag");
 }
 //再加上原年期的重分配本期发生额
 if(strDirectionIdx.equals("00")) strDirectionIdx = "";
 double dataBQ = Double.parseDouble(getItemBalanceJSBQD(dbpool, strCenterFlag, strAccType,
                                        strAccCode, strItemCode, strDirectionIdx, yearMonghTemp, sessionID));
 // Add the redistributed current-period amount of the original year-month to the year total.
 strData = "" + (Double.parseDouble(strData) + dataBQ);
   }
  catch (SQLException se) {
      if (logger.isDebugEnabled()) {
          logger.debug(
              "getItemBalanceBND(DbPool, String[], String, String, String, String, String, String) - " +
              se.getMessage());
      }
      throw se;
    }
    catch (UserException ue) {
      if (logger.isDebugEnabled()) {
          logger.debug(
              "getItemBalanceBND(DbPool, String[], String, String, String, String, String, String) - " +
              ue.getErrorMessage());
      }
      throw ue;
    }
    catch (Exception e) {
      if (logger.isDebugEnabled()) {
          logger.debug(
              "getItemBalanceBND(DbPool, String[], String, String, String, String, String, String) - " +
              e.getMessage());
      }
      throw e;
    }finally{
  if (rs != null) {
    rs.close();
  }
}

   return Str.chgStrZero(strData);
 }

 /**
   * 取本年累计额
   * @param dbpool DbPool
   * @param strCenterFlag String：标志
   * @param strItemCode String：科目代码
   * @param strYearMonth String：年期
   * @throws SQLException
   * @throws UserException
   * @throws Exception
   * @return String
   */
   public String getItemBalanceFTBND(DbPool dbpool, String strCenterFlag,
                                          String strItemCode,
                                           String strYearMonth) throws
       SQLException, UserException, Exception {
     String strData = "";
     String strWherePart = "";
     String strWherePartTmp = "";
     ResultSet rs = null;
       try {

       //3：返回本年发生的额
       strWherePart = " Where flag <> '81' and itemkind In ('91','A91') And YearMonth='" + sqlLiteral(strYearMonth)
                    +
                    "' AND ItemCode='" + sqlLiteral(strItemCode) +
                    "'   ";
       strWherePartTmp = "Select Sum(balancedest3) as balancedest From  accitemarticlebalance";
       rs = dbpool.query(strWherePartTmp +strWherePart);
       if (rs.next()) {
           double dbDebit = rs.getDouble("balancedest");
           strData = ""+dbDebit;
       }
       // getDouble returns 0 for a NULL sum. This guard covers the case where no row is returned
       // at all.
       if(strData==null || strData.trim().equals("") ) strData = "0.0";

          }
          catch (SQLException se) {
            logger.error("getItemBalanceFTBND(DbPool, String[], String,  String, String)", se);
             throw se;
          }
          catch (Exception e) {
              logger.error("getItemBalanceFTBND(DbPool, String[], String,  String, String)", e);
              throw e;
          }finally{
           rs.close();
         }

         return Str.chgStrZero(strData);
     }


}
