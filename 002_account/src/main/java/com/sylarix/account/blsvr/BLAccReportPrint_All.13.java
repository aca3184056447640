package com.sylarix.account.blsvr;

import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccReportPrint_All
{
  private static final Log logger = LogFactory.getLog(BLAccReportPrint_All.class);
  
  private static String quoteSql(String value)
  {
    return value == null ? null : value.replace("'", "''");
  }
  
  /**
   * 自上年度起截止月累计
   * articleList中每个元素为科目代码数组，同一数组内的条件以or连接，不同数组之间以AND连接。
   * @param strAccType String
   * @param strAccCode String
   * @param strItemCode String
   * @param strDirectionIdx String
   * @param articleList ArrayList
   * @param strYearMonth String
   * @return String
   */
  public String getItemArticleBalanceZSBND(DbPool dbpool, String strCenterFlag, String strAccType, String strAccCode, String strItemCode, String strDirectionIdx, ArrayList articleList, String strYearMonth)
    throws SQLException, UserException, Exception
  {
    String strData = "";
    String strArticleSQL = "";
    String strArticlePos = "";
    
    String strWherePart = "";
    String strWherePartTmp = "";
    ResultSet rs = null;
    try
    {
      for (int i = 0; i < articleList.size(); i++)
      {
        String[] arrArticleCode = (String[])articleList.get(i);
        
        // The first group opens the clause and later groups are prefixed with " AND ", so codes
        // within one array are OR-ed and arrays are AND-ed, e.g. [[A,B],[C]] gives (A or B) AND
        // (C).
        if (i == 0)
        {
          for (int j = 0; j < arrArticleCode.length; j++)
          {
            strArticlePos = transArticleCode(arrArticleCode[j]);
            if (j == 0)
            {
            	// "XZ0507" is the one code matched by its own full prefix on its transArticleCode
            	// column rather than being reduced like other XZ/XL codes. It is concatenated
            	// without quoteSql, which is only harmless because the literal contains no quote.
            	if(arrArticleCode[j].equals("XZ0507")){
            		strArticleSQL = strArticleSQL + " (" + strArticlePos + " like '" + arrArticleCode[j] + "%' ";
            	} else if(arrArticleCode[j].substring(0, 2).equals("XL")){
            		strArticleSQL = strArticleSQL + " ( f05 like 'XZ" + quoteSql(arrArticleCode[j].substring(2,4))+ "%' ";
            	}else {
            		strArticleSQL = strArticleSQL + " (" + strArticlePos + " like '" + quoteSql(arrArticleCode[j]) + "%' ";
            	}
            }
            else {
            	if(arrArticleCode[j].equals("XZ0507")){
            		strArticleSQL = strArticleSQL + " or " + strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                }  else if(arrArticleCode[j].substring(0, 2).equals("XL")){
            		strArticleSQL = strArticleSQL + "  or f05 like 'XZ" + quoteSql(arrArticleCode[j].substring(2,4)) + "%' ";
            	}else {
            		strArticleSQL = strArticleSQL + " or " + strArticlePos + " like '" + quoteSql(arrArticleCode[j]) + "%' ";
            	}
            }
          }
          // The closing parenthesis is added only when something has been written, but a later
          // group with an empty array still produces " AND ) ", which is invalid SQL; every array
          // must hold at least one code.
          if (!"".equals(strArticleSQL)) {
            strArticleSQL = strArticleSQL + ") ";
          }
        }
        else
        {
          strArticleSQL = strArticleSQL + " AND ";
          for (int j = 0; j < arrArticleCode.length; j++)
          {
            strArticlePos = transArticleCode(arrArticleCode[j]);
            if (j == 0)
            {
            	if(arrArticleCode[j].equals("XZ0507")){
            		strArticleSQL = strArticleSQL + " (" + strArticlePos + " like '" + arrArticleCode[j] + "%' ";
            	} else if(arrArticleCode[j].substring(0, 2).equals("XL")){
            		strArticleSQL = strArticleSQL + " ( f05 like 'XZ" + quoteSql(arrArticleCode[j].substring(2,4)) + "%' ";
            	}else {
            		strArticleSQL = strArticleSQL + " (" + strArticlePos + " like '" + quoteSql(arrArticleCode[j]) + "%' ";
            	}
            }
            else {
            	if(arrArticleCode[j].equals("XZ0507")){
            		strArticleSQL = strArticleSQL + " or " + strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                }  else if(arrArticleCode[j].substring(0, 2).equals("XL")){
            		strArticleSQL = strArticleSQL + " or f05 like 'XZ" + quoteSql(arrArticleCode[j].substring(2, 4)) + "%' ";
            	}else {
            		strArticleSQL = strArticleSQL + " or " + strArticlePos + " like '" + quoteSql(arrArticleCode[j]) + "%' ";
            	}
            }
          }
          if (!"".equals(strArticleSQL)) {
            strArticleSQL = strArticleSQL + ") ";
          }
        }
      }
      // Every query keeps only f05 values that do not end in "00". If articleList is empty,
      // strArticleSQL is still empty here and the WHERE clause ends in a dangling "AND", so the
      // query fails; callers must pass at least one non-empty group.
      strArticleSQL = "  f05 not like '%00' AND "+strArticleSQL;
      // DirectionIdx is a prefix match, so an empty strDirectionIdx matches every direction.
      // strCenterFlag is not used in this method.
      strWherePart = " Where AccBookType='" + quoteSql(strAccType) + "' AND AccBookCode='" + quoteSql(strAccCode) + "' AND ItemCode='" + quoteSql(strItemCode) + "' AND DirectionIdx like'" + quoteSql(strDirectionIdx) + "%' AND YearMonth='" + quoteSql(strYearMonth) + "' AND " + strArticleSQL;
      strWherePartTmp = "Select Sum(CreditDestYear) As CreditDestYear,Sum(DebitDestYear) As DebitDestYear From AccArticleBalance ";
      
      // The statement is a single aggregate over AccArticleBalance, so at most one row comes back;
      // when no row matches, SUM yields SQL NULL and getDouble reads it as 0.0, giving "0.0".
      rs = dbpool.query(strWherePartTmp + strWherePart);
      if (rs.next()) {
        // The result is debit minus credit of the year-to-date columns, e.g. debit 500.0 and
        // credit 120.0 give "380.0".
        strData = "" + (rs.getDouble("DebitDestYear") - rs.getDouble("CreditDestYear"));
      }
    }
    catch (SQLException se)
    {
      // The logged method name does not match this method; search logs by that text, not by this
      // method's name.
      logger.error("getItemArticleBalanceBND(DbPool, String[], String, String, String, String, String, ArrayList, String)", se);
      throw se;
    }
    catch (Exception e)
    {
      logger.error("getItemArticleBalanceBND(DbPool, String[], String, String, String, String, String, ArrayList, String)", e);
      throw e;
    }
    finally
    {
      if (rs != null) {
        rs.close();
      }
    }
    return Str.chgStrZero(strData);
  }
  /**
   * 同getItemArticleBalanceZSBND，但不含centercode为0000000000的数据
   */
  public String getItemArticleBalanceZSBNZD(DbPool dbpool, String strCenterFlag, String strAccType, String strAccCode, String strItemCode, String strDirectionIdx, ArrayList articleList, String strYearMonth)
		    throws SQLException, UserException, Exception
		  {
		    String strData = "";
		    String strArticleSQL = "";
		    String strArticlePos = "";
		    
		    String strWherePart = "";
		    String strWherePartTmp = "";
		    ResultSet rs = null;
		    try
		    {
		      for (int i = 0; i < articleList.size(); i++)
		      {
		        String[] arrArticleCode = (String[])articleList.get(i);
		        
		        if (i == 0)
		        {
		          for (int j = 0; j < arrArticleCode.length; j++)
		          {
		            strArticlePos = transArticleCode(arrArticleCode[j]);
		            if (j == 0)
		            {
		            	if(arrArticleCode[j].equals("XZ0507")){
		            		strArticleSQL = strArticleSQL + " (" + strArticlePos + " like '" + arrArticleCode[j] + "%' ";
		            	} else if(arrArticleCode[j].substring(0, 2).equals("XL")){
		            		strArticleSQL = strArticleSQL + " ( f05 like 'XZ" + quoteSql(arrArticleCode[j].substring(2,4))+ "%' ";
		            	}else {
		            		strArticleSQL = strArticleSQL + " (" + strArticlePos + " like '" + quoteSql(arrArticleCode[j]) + "%' ";
		            	}
		            }
		            else {
		            	if(arrArticleCode[j].equals("XZ0507")){
		            		strArticleSQL = strArticleSQL + " or " + strArticlePos + " like '" + arrArticleCode[j] + "%' ";
		                }  else if(arrArticleCode[j].substring(0, 2).equals("XL")){
		            		strArticleSQL = strArticleSQL + "  or f05 like 'XZ" + quoteSql(arrArticleCode[j].substring(2,4)) + "%' ";
		            	}else {
		            		strArticleSQL = strArticleSQL + " or " + strArticlePos + " like '" + quoteSql(arrArticleCode[j]) + "%' ";
		            	}
		            }
		          }
		          if (!"".equals(strArticleSQL)) {
		            strArticleSQL = strArticleSQL + ") ";
		          }
		        }
		        else
		        {
		          strArticleSQL = strArticleSQL + " AND ";
		          for (int j = 0; j < arrArticleCode.length; j++)
		          {
		            strArticlePos = transArticleCode(arrArticleCode[j]);
		            if (j == 0)
		            {
		            	if(arrArticleCode[j].equals("XZ0507")){
		            		strArticleSQL = strArticleSQL + " (" + strArticlePos + " like '" + arrArticleCode[j] + "%' ";
		            	} else if(arrArticleCode[j].substring(0, 2).equals("XL")){
		            		strArticleSQL = strArticleSQL + " ( f05 like 'XZ" + quoteSql(arrArticleCode[j].substring(2,4)) + "%' ";
		            	}else {
		            		strArticleSQL = strArticleSQL + " (" + strArticlePos + " like '" + quoteSql(arrArticleCode[j]) + "%' ";
		            	}
		            }
		            else {
		            	if(arrArticleCode[j].equals("XZ0507")){
		            		strArticleSQL = strArticleSQL + " or " + strArticlePos + " like '" + arrArticleCode[j] + "%' ";
		                }  else if(arrArticleCode[j].substring(0, 2).equals("XL")){
		            		strArticleSQL = strArticleSQL + " or f05 like 'XZ" + quoteSql(arrArticleCode[j].substring(2, 4)) + "%' ";
		            	}else {
		            		strArticleSQL = strArticleSQL + " or " + strArticlePos + " like '" + quoteSql(arrArticleCode[j]) + "%' ";
		            	}
		            }
		          }
		          if (!"".equals(strArticleSQL)) {
		            strArticleSQL = strArticleSQL + ") ";
		          }
		        }
		      }
		      strArticleSQL = "  f05 not like '%00' AND "+strArticleSQL;
		      // Identical to getItemArticleBalanceZSBND except for the extra
		      // centercode<>'0000000000' condition; keep the two in step when changing either.
		      strWherePart = " Where AccBookType='" + quoteSql(strAccType) + "' AND AccBookCode='" + quoteSql(strAccCode) + "' AND ItemCode='" + quoteSql(strItemCode) + "' AND DirectionIdx like'" + quoteSql(strDirectionIdx) + "%' AND YearMonth='" + quoteSql(strYearMonth) + "' and centercode<>'0000000000' AND " + strArticleSQL;
		      strWherePartTmp = "Select Sum(CreditDestYear) As CreditDestYear,Sum(DebitDestYear) As DebitDestYear From AccArticleBalance ";
		      
		      rs = dbpool.query(strWherePartTmp + strWherePart);
		      if (rs.next()) {
		        strData = "" + (rs.getDouble("DebitDestYear") - rs.getDouble("CreditDestYear"));
		      }
		    }
		    catch (SQLException se)
		    {
		      logger.error("getItemArticleBalanceBND(DbPool, String[], String, String, String, String, String, ArrayList, String)", se);
		      throw se;
		    }
		    catch (Exception e)
		    {
		      logger.error("getItemArticleBalanceBND(DbPool, String[], String, String, String, String, String, ArrayList, String)", e);
		      throw e;
		    }
		    finally
		    {
		      if (rs != null) {
		        rs.close();
		      }
		    }
		    return Str.chgStrZero(strData);
		  }
  
  /**
   * 本期金额：本月年度累计减去上月年度累计（一月时即为本月年度累计）
   * @param dbpool DbPool
   * @param strCenterFlag String
   * @param strItemCode String
   * @param strDirectionIdx String
   * @param articleList ArrayList
   * @param strYearMonth String
   * @return String
   */
  public String getItemArticleBalanceFTBQD(DbPool dbpool, String strCenterFlag, String strItemCode, String strDirectionIdx, ArrayList articleList, String strYearMonth)
    throws SQLException, UserException, Exception
  {
    String strData = "";
    String strLastMonthData = "0";
    String strLastMonth = "";
    BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
    // The previous month is computed before the try block, so a failure in getPreYearMonth is
    // thrown without being logged here.
    strLastMonth = blAccMonthTrace.getPreYearMonth(strYearMonth);
    try
    {
      // "FTH" is not "ALL", so both calls join prpdrisk and only rows with a matching risk code
      // are counted.
      strData = getItemArticleBalanceFTBND(dbpool, strCenterFlag, strItemCode, strDirectionIdx, articleList, strYearMonth,"FTH");
      // strYearMonth must be at least 6 characters with the month at positions 4-5, e.g. "202403".
      // In January the previous-month figure stays "0", so the period amount equals the
      // year-to-date amount.
      if (!strYearMonth.substring(4, 6).equals("01")) {
        strLastMonthData = getItemArticleBalanceFTBND(dbpool, strCenterFlag, strItemCode, strDirectionIdx, articleList, strLastMonth,"FTH");
      }
      // The period amount is this month's accumulated amount minus last month's, e.g. 900.0 -
      // 650.0 gives "250.0". Both values must be parseable doubles, which relies on the callee
      // returning a numeric string.
      strData = String.valueOf(Double.parseDouble(strData) - Double.parseDouble(strLastMonthData));
    }
    catch (Exception e)
    {
      logger.error("getItemArticleBalanceFTBQD(DbPool, String[], String,  String, ArrayList, String)", e);
      
      throw e;
    }
    return Str.chgStrZero(strData);
  }
  /**
   * 本期金额：本月年度累计减去上月年度累计（一月时即为本月年度累计）
   * @param dbpool DbPool
   * @param strCenterFlag String
   * @param strItemCode String
   * @param articleList ArrayList
   * @param strYearMonth String
   * @return String
   */
  public String getItemArticleBalanceFTTZBQD(DbPool dbpool, String strCenterFlag, String strItemCode, ArrayList articleList, String strYearMonth)
    throws SQLException, UserException, Exception
  {
    String strData = "";
    String strLastMonthData = "0";
    String strLastMonth = "";
    BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
    strLastMonth = blAccMonthTrace.getPreYearMonth(strYearMonth);
    try
    {
      // strCenterFlag is passed through unchanged; the month arithmetic below is the same as in
      // getItemArticleBalanceFTBQD.
      strData = getItemArticleBalanceFTTZBND(dbpool, strCenterFlag, strItemCode, articleList, strYearMonth);

      
      if (!strYearMonth.substring(4, 6).equals("01")) {
        strLastMonthData = getItemArticleBalanceFTTZBND(dbpool, strCenterFlag, strItemCode, articleList, strLastMonth);
      }
      strData = String.valueOf(Double.parseDouble(strData) - Double.parseDouble(strLastMonthData));
    }
    catch (Exception e)
    {
      logger.error("getItemArticleBalanceFTTZBQD(DbPool, String[], String,  String, ArrayList, String)", e);
      
      throw e;
    }
    return Str.chgStrZero(strData);
  }
  /**
   * 某年度累计金额
   * @param dbpool DbPool
   * @param strCenterFlag String
   * @param strYearMonth String
   * @param strResultType String 为ALL时不关联prpdrisk
   * @return String
   */
  public String getItemArticleBalanceFTBND(DbPool dbpool, String strCenterFlag, String strItemCode,
		  String strDirectionIdx, ArrayList articleList, String strYearMonth,String strResultType)
  throws SQLException, UserException, Exception
  {
    String strData = "";
    String strArticleSQL = "";
    String strXLSQL = "";
    String strZCSQL = "";
    String strWherePart = "";
    String strWherePartTmp = "";
    ResultSet rs = null;
    try
    {
      for (int i = 0; i < articleList.size(); i++)
      {
        String[] arrArticleCode = (String[])articleList.get(i);
        for (int j = 0; j < arrArticleCode.length; j++) {
          // Codes are sorted into three IN lists by prefix and length: 6-character "XZ" codes
          // contribute their last four characters to the risk-code list, e.g. "XZ0507" gives
          // '0507'; "XL" codes and 4-character "XZ" codes contribute two characters to the
          // class-code list; "ZC" codes are used whole against articlecode12. Codes matching none
          // of these are silently ignored, and the AND/OR grouping of articleList does not apply
          // here.
          if ((arrArticleCode[j].substring(0, 2).equals("XZ"))&&(arrArticleCode[j].length()==6)){
            // The opening "(" is written only with the first value; the matching ")" is appended
            // when the list is added to the WHERE clause, so an empty list adds no condition at
            // all.
            if (strArticleSQL.equals("")) {
              strArticleSQL = "('" + quoteSql(arrArticleCode[j].substring(2,6)) + "'";
            } else {
              strArticleSQL = strArticleSQL + ",'" + quoteSql(arrArticleCode[j].substring(2,6)) + "'";
            }
          } else if (arrArticleCode[j].substring(0, 2).equals("XL") || (arrArticleCode[j].substring(0, 2).equals("XZ")&&(arrArticleCode[j].length()==4))) {
	            if (strXLSQL.equals("")) {
	              strXLSQL = "('" + quoteSql(arrArticleCode[j].substring(2, 4)) + "'";
	            } else {
	              strXLSQL = strXLSQL + ",'" + quoteSql(arrArticleCode[j].substring(2, 4)) + "'";
	            }
	          } else if (arrArticleCode[j].substring(0, 2).equals("ZC")) {
	            if (strZCSQL.equals("")) {
	              strZCSQL = "('" + quoteSql(arrArticleCode[j]) + "'";
	            } else {
	              strZCSQL = strZCSQL + ",'" + quoteSql(arrArticleCode[j]) + "'";
	            }
	          }
        
      }
      }
      // Rows with flag '81' are always excluded and only itemkind '99' or 'A99' is summed.
      // strCenterFlag is not used.
      strWherePart = "  ce.flag <> '81' and ce.itemkind In ('99','A99') And ce.ItemCode='" + quoteSql(strItemCode) + "' AND ce.YearMonth='" + quoteSql(strYearMonth) + "'  ";
      
      if (!strArticleSQL.equals("")) {
        // The three lists are combined with AND, so a code in one list and a code in another must
        // both match the same row.
        strWherePart = strWherePart + " AND ce.riskcode in " + strArticleSQL + ")";
      }
      if (!strXLSQL.equals("")) {
        strWherePart = strWherePart + " AND ce.classcode in " + strXLSQL + ")";
      }
      if (!strZCSQL.equals("")) {
        strWherePart = strWherePart + " AND articlecode12 in " + strZCSQL + ")";
      }
      if (strDirectionIdx != null && !strDirectionIdx.equals("")) {
        strWherePart = strWherePart + " AND ce.DirectionIdx like '" + quoteSql(strDirectionIdx) + "%'";
      }
      // Only "ALL" skips the prpdrisk join; any other value, including null, counts only rows
      // whose riskcode exists in prpdrisk. strWherePart starts with spaces because the prefixes
      // end in "WHere" or "And" with no trailing space.
      if ("ALL".equals(strResultType)) {
        strWherePartTmp = "Select Sum(ce.balancedest3) as balancedest From  accitemarticlebalance ce WHere";
      }else {
        strWherePartTmp = "Select Sum(ce.balancedest3) as balancedest From  accitemarticlebalance ce,prpdrisk k where ce.riskcode=k.riskcode "+" And";
      }
      

      rs = dbpool.query(strWherePartTmp + strWherePart);
      if (rs.next()) {
        // With no matching rows the SUM is NULL and getDouble returns 0.0.
        strData = "" + rs.getDouble("balancedest");
      }
    }
    catch (SQLException se)
    {
      logger.error("getItemArticleBalanceFTBND(DbPool, String[], String, String, String, String, String, ArrayList, String)", se);
      throw se;
    }
    catch (Exception e)
    {
      logger.error("getItemArticleBalanceFTBND(DbPool, String[], String, String, String, String, String, ArrayList, String)", e);
      e.printStackTrace();
      throw e;
    }
    finally
    {
      if (rs != null)
      {
        rs.close();
        rs = null;
      }
    }
    return Str.chgStrZero(strData);
  }
  
  /**
   * 某年度累计金额，strResultType为ALL时不含sharecomcode为0000000000的数据
   * @param dbpool DbPool
   * @param strCenterFlag String
   * @param strYearMonth String
   * @param strResultType String 为ALL时不关联prpdrisk
   * @return String
   */
  public String getItemArticleBalanceFTBNZD(DbPool dbpool, String strCenterFlag, String strItemCode,
		  String strDirectionIdx, ArrayList articleList, String strYearMonth,String strResultType)
  throws SQLException, UserException, Exception
  {
    String strData = "";
    String strArticleSQL = "";
    String strXLSQL = "";
    String strZCSQL = "";
    String strWherePart = "";
    String strWherePartTmp = "";
    ResultSet rs = null;
    try
    {
      for (int i = 0; i < articleList.size(); i++)
      {
        String[] arrArticleCode = (String[])articleList.get(i);
        for (int j = 0; j < arrArticleCode.length; j++) {
          if ((arrArticleCode[j].substring(0, 2).equals("XZ"))&&(arrArticleCode[j].length()==6)){
            if (strArticleSQL.equals("")) {
              strArticleSQL = "('" + quoteSql(arrArticleCode[j].substring(2,6)) + "'";
            } else {
              strArticleSQL = strArticleSQL + ",'" + quoteSql(arrArticleCode[j].substring(2,6)) + "'";
            }
          } else if (arrArticleCode[j].substring(0, 2).equals("XL") || (arrArticleCode[j].substring(0, 2).equals("XZ")&&(arrArticleCode[j].length()==4))) {
	            if (strXLSQL.equals("")) {
	              strXLSQL = "('" + quoteSql(arrArticleCode[j].substring(2, 4)) + "'";
	            } else {
	              strXLSQL = strXLSQL + ",'" + quoteSql(arrArticleCode[j].substring(2, 4)) + "'";
	            }
	          } else if (arrArticleCode[j].substring(0, 2).equals("ZC")) {
	            if (strZCSQL.equals("")) {
	              strZCSQL = "('" + quoteSql(arrArticleCode[j]) + "'";
	            } else {
	              strZCSQL = strZCSQL + ",'" + quoteSql(arrArticleCode[j]) + "'";
	            }
	          }
        
      }
      }
      strWherePart = "  ce.flag <> '81' and ce.itemkind In ('99','A99') And ce.ItemCode='" + quoteSql(strItemCode) + "' AND ce.YearMonth='" + quoteSql(strYearMonth) + "'  ";
      
      if (!strArticleSQL.equals("")) {
        strWherePart = strWherePart + " AND ce.riskcode in " + strArticleSQL + ")";
      }
      if (!strXLSQL.equals("")) {
        strWherePart = strWherePart + " AND ce.classcode in " + strXLSQL + ")";
      }
      if (!strZCSQL.equals("")) {
        strWherePart = strWherePart + " AND articlecode12 in " + strZCSQL + ")";
      }
      if (strDirectionIdx != null && !strDirectionIdx.equals("")) {
        strWherePart = strWherePart + " AND ce.DirectionIdx like '" + quoteSql(strDirectionIdx) + "%'";
      }
      if ("ALL".equals(strResultType)) {
        // The sharecomcode exclusion applies only in the "ALL" branch; the joined branch below
        // counts sharecomcode '0000000000' rows just like getItemArticleBalanceFTBND.
        strWherePartTmp = "Select Sum(ce.balancedest3) as balancedest From  accitemarticlebalance ce WHere ce.sharecomcode <> '0000000000' and ";
      }else {
        strWherePartTmp = "Select Sum(ce.balancedest3) as balancedest From  accitemarticlebalance ce,prpdrisk k where ce.riskcode=k.riskcode "+" And";
      }
      

      rs = dbpool.query(strWherePartTmp + strWherePart);
      if (rs.next()) {
        strData = "" + rs.getDouble("balancedest");
      }
    }
    catch (SQLException se)
    {
      // The logged method name is that of getItemArticleBalanceFTBND, not this method.
      logger.error("getItemArticleBalanceFTBND(DbPool, String[], String, String, String, String, String, ArrayList, String)", se);
      throw se;
    }
    catch (Exception e)
    {
      logger.error("getItemArticleBalanceFTBND(DbPool, String[], String, String, String, String, String, ArrayList, String)", e);
      e.printStackTrace();
      throw e;
    }
    finally
    {
      if (rs != null)
      {
        rs.close();
        rs = null;
      }
    }
    return Str.chgStrZero(strData);
  }
}
