package com.sylarix.account.blsvr;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccReportPrint {
    //日志实例
    private static final Log logger= LogFactory.getLog(BLAccReportPrint.class);

    /**
     * 得到科目的本年借方累计发生额估计
     * @param dbpool DbPool
     * @param strCenterCode String[]
     * @param strCenterFlag String
     * @param strAccType String
     * @param strAccCode String
     * @param strItemCode String
     * @param strDirectionIdx String
     * @param articleList ArrayList
     * @param strYearMonth String
     * @param sessionID String
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     * @return String
     */
    public String getItemArticleBalanceYearJSD(DbPool dbpool, String[] strCenterCode,
                                             String strCenterFlag, String strAccType,
                                             String strAccCode, String strItemCode,
                                             String strDirectionIdx, ArrayList
                                             articleList,
                                             String strYearMonth,String sessionID) throws SQLException, UserException,
            Exception {
        String strData = "0.0"; //估算的结果
        String strArticleSQL = ""; //往来段的条件
        String strArticlePos = ""; //往来的位置
        String strWherePart = ""; //WHERE部分
        String strWherePartTmp = ""; //SQL临时部分
        String strDataJS = ""; //估算的结果
        String strYearMonthTemp = strYearMonth;
        //取得该年的12月
        strYearMonth = strYearMonth.substring(0, 4) + "12";

        ResultSet rs = null;
        try {
            String strCenterCodeSQL = ""; //机构条件
            //机构条件
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strCenterCodeSQL = " ('" + strCenterCode[i] + "'";
                }
                else {
                    strCenterCodeSQL += ",'" + strCenterCode[i] + "'";
                }
            }
            strCenterCodeSQL += ") ";
            //往来段的条件
            for (int i = 0; i < articleList.size(); i++) {
                String arrArticleCode[] = (String[]) (String[]) articleList.
                        get(i);
                //如果是第一个
                if (i == 0) {
                    //如果ARTICLECOUNT大于2，即往来段２以后，每段应该用or来连接
                    for (int j = 0; j < arrArticleCode.length; j++) {
                        strArticlePos = transArticleCode(arrArticleCode[j]);
                         if (j == 0) {
                            if (arrArticleCode[j].equals("XZ0507")) {
                                strArticleSQL += " (" + strArticlePos +
                                        " like '" + arrArticleCode[j] +
                                        "%' ";
                            }
                            else {
                                strArticleSQL += " (" + strArticlePos +
                                        " like '" + arrArticleCode[j] +
                                        "%' ";
                            }
                        }
                        else {
                             if (arrArticleCode[j].equals("XZ0507")) {
                                 strArticleSQL += " or " + strArticlePos +
                                         " like '" + arrArticleCode[j] +
                                         "%' ";
                             }
                             else {
                                 strArticleSQL += " or " + strArticlePos +
                                         " like '" + arrArticleCode[j] +
                                         "%' ";
                             }
                        }
                    }
                    strArticleSQL += ") ";
                }
                else {
                    strArticleSQL += " AND ";
                    //如果ARTICLECOUNT大于2，即往来段２以后，每段应该用or来
                    for (int j = 0; j < arrArticleCode.length; j++) {
                        strArticlePos = transArticleCode(arrArticleCode[j]);
                        if (j == 0) {
                            if (arrArticleCode[j].equals("XZ0507")) {
                                strArticleSQL += " (" + strArticlePos +
                                        " like '" + arrArticleCode[j] +
                                        "%' ";
                            }
                            else {
                                strArticleSQL += " (" + strArticlePos +
                                        " like '" + arrArticleCode[j] +
                                        "%' ";
                            }
                        }
                        else {
                            if (arrArticleCode[j].equals("XZ0507")) {
                                strArticleSQL += " or " + strArticlePos +
                                        " like '" + arrArticleCode[j] +
                                        "%' ";
                            }
                            else {
                                strArticleSQL += " or " + strArticlePos +
                                        " like '" + arrArticleCode[j] +
                                        "%' ";
                            }
                        }
                    }
                    strArticleSQL += ") ";
                }
            }

            //WHERE部分
            strWherePart = " Where AccBookType='" + strAccType +
                           "' AND AccBookCode='" + strAccCode +
                           "' AND ItemCode='" + strItemCode +
                           "' AND DirectionIdx like '" + strDirectionIdx +
                           "%' AND YearMonth='" + strYearMonth +
                           "' AND " + strArticleSQL;
            if (strCenterFlag.equals("1")) {
                strWherePart += " AND CenterCode In " + strCenterCodeSQL;
            }
            else if (strCenterFlag.equals("2")) {
                strWherePart += " AND BranchCode In " + strCenterCodeSQL;
            }
            else {
                throw new UserException( -98, -1167, "", "未知的centerflag");
            }

            strWherePartTmp =
                    "Select Sum(BalanceDest) As BalanceDest From AccArticleBalance ";
            rs = dbpool.query(strWherePartTmp + strWherePart);
            if (rs.next()) {
                strData = Str.chgStrZero(rs.getString("BalanceDest"));
            }
            strDataJS = this.getItemArticleBalanceJSBQD(dbpool, strCenterCode,
                    strCenterFlag, strAccType, strAccCode, strItemCode,
                    strDirectionIdx, articleList, strYearMonth, sessionID);
            strData = (Double.parseDouble(strData) + Double.parseDouble(strDataJS))+"";
        }
        catch (SQLException se) {
            logger.error(
                    "getItemArticleBalanceYearJSD(DbPool, String[], String, String, String, String, String, ArrayList, String)",
                            se);
            throw se;
        }
        catch (Exception e) {
            logger.error(
                    "getItemArticleBalanceYearJSD(DbPool, String[], String, String, String, String, String, ArrayList, String)",
                            e);
            throw e;
        }
        finally {
            if (rs != null) {
                rs.close();
            }
        }
        return Str.chgStrZero(strData);
    }

    /**
     * 得到科目的本年借方累计发生额
     * @param dbpool DbPool
     * @param strCenterCode String[]
     * @param strCenterFlag String
     * @param strAccType String
     * @param strAccCode String
     * @param strItemCode String
     * @param strDirectionIdx String
     * @param articleList ArrayList
     * @param strYearMonth String
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     * @return String
     */
    public String getItemArticleBalanceBND(DbPool dbpool, String[] strCenterCode,
                                          String strCenterFlag, String strAccType,
                                          String strAccCode, String strItemCode,
                                          String strDirectionIdx, ArrayList
                                          articleList,
                                          String strYearMonth) throws SQLException, UserException,
            Exception {
        String strData = ""; //结果
        String strArticleSQL = ""; //往来段的条件
        String strArticlePos = ""; //往来的位置
        String strWherePart = ""; //WHERE部分
        String strWherePartTmp = ""; //SQL的一部分

        ResultSet rs = null;
        try {
            String strCenterCodeSQL = ""; //机构条件

            //机构条件
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strCenterCodeSQL = "('" + strCenterCode[i] + "'";
                }
                else {
                    strCenterCodeSQL += ",'" + strCenterCode[i] + "'";
                }
            }
            strCenterCodeSQL += ") ";

            //往来段的条件
            for (int i = 0; i < articleList.size(); i++) {
                String arrArticleCode[] = (String[]) (String[]) articleList.
                        get(i);
                //如果是第一个
                if (i == 0) {
                    //如果ARTICLECOUNT大于2，即往来段２以后，每段应该用or来连接
                    for (int j = 0; j < arrArticleCode.length; j++) {
                        strArticlePos = transArticleCode(arrArticleCode[j]);
                        if (j == 0) {
                            if (arrArticleCode[j].equals("XZ0507")) {
                                strArticleSQL += " (" + strArticlePos +
                                        " like '" + arrArticleCode[j] +
                                        "%' ";
                            }
                            else {
                                strArticleSQL += " (" + strArticlePos +
                                        " like '" + arrArticleCode[j] +
                                        "%' ";
                            }
                        }
                        else {
                            if (arrArticleCode[j].equals("XZ0507")) {
                                strArticleSQL += " or " + strArticlePos +
                                        " like '" + arrArticleCode[j] +
                                        "%' ";
                            }
                            else {
                                strArticleSQL += " or " + strArticlePos +
                                        " like '" + arrArticleCode[j] +
                                        "%' ";
                            }
                        }
                    }
                    strArticleSQL += ") ";
                }
                else {
                    strArticleSQL += " AND ";
                    //如果ARTICLECOUNT大于2，即往来段２以后，每段应该用or来
                    for (int j = 0; j < arrArticleCode.length; j++) {
                        strArticlePos = transArticleCode(arrArticleCode[j]);
                        if (j == 0) {
                            if (arrArticleCode[j].equals("XZ0507")) {
                                strArticleSQL += " (" + strArticlePos +
                                        " like '" + arrArticleCode[j] +
                                        "%' ";
                            }
                            else {
                                strArticleSQL += " (" + strArticlePos +
                                        " like '" + arrArticleCode[j] +
                                        "%' ";
                            }
                        }
                        else {
                            if (arrArticleCode[j].equals("XZ0507")) {
                                strArticleSQL += " or " + strArticlePos +
                                        " like '" + arrArticleCode[j] +
                                        "%' ";
                            }
                            else {
                                strArticleSQL += " or " + strArticlePos +
                                        " like '" + arrArticleCode[j] +
                                        "%' ";
                            }
                        }
                    }
                    strArticleSQL += ") ";
                }
            }

            //WHERE部分
            strWherePart = " Where AccBookType='" + strAccType +
                           "' AND AccBookCode='" + strAccCode +
                           "' AND ItemCode='" + strItemCode +
                           "' AND DirectionIdx like'" + strDirectionIdx +
                           "%' AND YearMonth='" + strYearMonth +
                           "' AND " + strArticleSQL;
            if (strCenterFlag.equals("1")) {
                strWherePart += " AND CenterCode In " + strCenterCodeSQL;
            }
            else if (strCenterFlag.equals("2")) {
                strWherePart += " AND BranchCode In " + strCenterCodeSQL;
            }
            else {
                throw new UserException( -98, -1167, "", "未知的centerflag");
            }

            strWherePartTmp =
                    "Select Sum(CreditDestYear) As CreditDestYear,Sum(DebitDestYear) As DebitDestYear From AccArticleBalance ";
            rs = dbpool.query(strWherePartTmp + strWherePart);
            if (rs.next()) {
                strData = rs.getDouble("DebitDestYear") -
                          rs.getDouble("CreditDestYear") + "";
            }
        }
        catch (SQLException se) {
            logger.error(
                    "getItemArticleBalanceBND(DbPool, String[], String, String, String, String, String, ArrayList, String)",
                   se);
            throw se;
        }
        catch (Exception e) {
            logger.error(
                    "getItemArticleBalanceBND(DbPool, String[], String, String, String, String, String, ArrayList, String)",
                    e);
            throw e;
        }
        finally {
            if (rs != null) {
                rs.close();
            }
        }
        return Str.chgStrZero(strData);
    }

    /**
     * 得到科目的本期借方累计发生额
     * @param dbpool DbPool
     * @param strCenterCode String[]
     * @param strCenterFlag String
     * @param strAccType String
     * @param strAccCode String
     * @param strItemCode String
     * @param strDirectionIdx String
     * @param articleList ArrayList
     * @param strYearMonth String
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     * @return String
     */
    public String getItemArticleBalanceBQD(DbPool dbpool, String[] strCenterCode,
                                          String strCenterFlag, String strAccType,
                                          String strAccCode, String strItemCode,
                                          String strDirectionIdx, ArrayList
                                          articleList,
                                          String strYearMonth) throws SQLException, UserException,
            Exception {
        String strData = ""; //估算的结果
        String strArticleSQL = ""; //往来段的条件
        String strArticlePos = ""; //往来的位置
        String strWherePart = ""; //WHERE部分
        String strWherePartTmp = ""; //SQL的一部分

        ResultSet rs = null;
        try {
            String strCenterCodeSQL = ""; //机构条件

            //机构条件
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strCenterCodeSQL = "('" + strCenterCode[i] + "'";
                }
                else {
                    strCenterCodeSQL += ",'" + strCenterCode[i] + "'";
                }
            }
            strCenterCodeSQL += ") ";

            //往来段的条件
            for (int i = 0; i < articleList.size(); i++) {
                String arrArticleCode[] = (String[]) (String[]) articleList.
                        get(i);
                //如果是第一个
                if (i == 0) {
                    //如果ARTICLECOUNT大于2，即往来段２以后，每段应该用or来连接
                    for (int j = 0; j < arrArticleCode.length; j++) {
                        strArticlePos = transArticleCode(arrArticleCode[j]);
                        if (j == 0) {
                           if (arrArticleCode[j].equals("XZ0507")) {
                               strArticleSQL += " (" + strArticlePos +
                                       " like '" + arrArticleCode[j] +
                                       "%' ";
                           }
                           else {
                               strArticleSQL += " (" + strArticlePos +
                                       " like '" + arrArticleCode[j] +
                                       "%' ";
                           }
                        }
                        else {
                             if (arrArticleCode[j].equals("XZ0507")) {
                                 strArticleSQL += " or " + strArticlePos +
                                         " like '" + arrArticleCode[j] +
                                         "%' ";
                             }
                             else {
                                 strArticleSQL += " or " + strArticlePos +
                                         " like '" + arrArticleCode[j] +
                                         "%' ";
                             }
                        }
                    }
                    strArticleSQL += ") ";
                }
                else {
                    strArticleSQL += " AND ";
                    //如果ARTICLECOUNT大于2，即往来段２以后，每段应该用or来
                    for (int j = 0; j < arrArticleCode.length; j++) {
                        strArticlePos = transArticleCode(arrArticleCode[j]);
                        if (j == 0) {
                           if (arrArticleCode[j].equals("XZ0507")) {
                               strArticleSQL += " (" + strArticlePos +
                                       " like '" + arrArticleCode[j] +
                                       "%' ";
                           }
                           else {
                               strArticleSQL += " (" + strArticlePos +
                                       " like '" + arrArticleCode[j] +
                                       "%' ";
                           }
                        }
                        else {
                           if (arrArticleCode[j].equals("XZ0507")) {
                               strArticleSQL += " or " + strArticlePos +
                                       " like '" + arrArticleCode[j] +
                                       "%' ";
                           }
                           else {
                               strArticleSQL += " or " + strArticlePos +
                                       " like '" + arrArticleCode[j] +
                                       "%' ";
                           }
                        }
                    }
                    strArticleSQL += ") ";
                }
            }

            //WHERE部分
            strWherePart = " Where AccBookType='" + strAccType +
                           "' AND AccBookCode='" + strAccCode +
                           "' AND ItemCode='" + strItemCode +
                           "' AND DirectionIdx like'" + strDirectionIdx +
                           "%' AND YearMonth='" + strYearMonth +
                           "' AND " + strArticleSQL;
            if (strCenterFlag.equals("1")) {
                strWherePart += " AND CenterCode In " + strCenterCodeSQL;
            }
            else if (strCenterFlag.equals("2")) {
                strWherePart += " AND BranchCode In " + strCenterCodeSQL;
            }
            else {
                throw new UserException( -98, -1167, "", "未知的centerflag");
            }

            strWherePartTmp =
                    "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest From AccArticleBalance ";
            rs = dbpool.query(strWherePartTmp + strWherePart);
            if (rs.next()) {
                strData = rs.getDouble("DebitDest") -
                          rs.getDouble("CreditDest") + "";
            }
        }
        catch (SQLException se) {
            logger.error(
                    "getItemArticleBalanceBQD(DbPool, String[], String, String, String, String, String, ArrayList, String)",
                    se);
            throw se;
        }
        catch (Exception e) {
            logger.error(
                    "getItemArticleBalanceBQD(DbPool, String[], String, String, String, String, String, ArrayList, String)",
                    e);
            throw e;
        }
        finally {
            if (rs != null) {
                rs.close();
            }
        }
        return Str.chgStrZero(strData);
    }


    /**
      * 得到科目的本期借方累计发生额(暂存表)
      * @param dbpool DbPool
      * @param strCenterCode String[]
      * @param strCenterFlag String
      * @param strAccType String
      * @param strAccCode String
      * @param strItemCode String
      * @param strDirectionIdx String
      * @param articleList ArrayList
      * @param strYearMonth String
      * @param sessionID String
      * @throws SQLException
      * @throws UserException
      * @throws Exception
      * @return String
      */
     public String getItemArticleBalanceJSBQD(DbPool dbpool, String[] strCenterCode,
                                           String strCenterFlag, String strAccType,
                                           String strAccCode, String strItemCode,
                                           String strDirectionIdx, ArrayList
                                           articleList,
                                           String strYearMonth,String sessionID) throws SQLException,
             UserException,
             Exception {
         String strData = ""; //估算的结果
         String strArticleSQL = ""; //往来段的条件
         String strArticlePos = ""; //往来段位置
         String strWherePart = ""; //WHERE部分
         String strWherePartTmp = ""; //SQL的一部分

         ResultSet rs = null;
         try {
             String strCenterCodeSQL = ""; //机构条件

             //机构条件
             for (int i = 0; i < strCenterCode.length; i++) {
                 if (i == 0) {
                     strCenterCodeSQL = "('" + strCenterCode[i] + "'";
                 }
                 else {
                     strCenterCodeSQL += ",'" + strCenterCode[i] + "'";
                 }
             }
             strCenterCodeSQL += ") ";

             //往来段的条件
             for (int i = 0; i < articleList.size(); i++) {
                 String arrArticleCode[] = (String[]) (String[]) articleList.
                         get(i);
                 //如果是第一个
                 if (i == 0) {
                     //如果ARTICLECOUNT大于2，即往来段２以后，每段应该用or来连接
                     for (int j = 0; j < arrArticleCode.length; j++) {
                         strArticlePos = transArticleCode(arrArticleCode[j]);
                         if (j == 0) {
                          if (arrArticleCode[j].equals("XZ0507")) {
                              strArticleSQL += " (" + strArticlePos +
                                      " like '" + arrArticleCode[j] +
                                      "%' ";
                          }
                          else {
                              strArticleSQL += " (" + strArticlePos +
                                      " like '" + arrArticleCode[j] +
                                      "%' ";
                          }
                         }
                         else {
                              if (arrArticleCode[j].equals("XZ0507")) {
                                  strArticleSQL += " or " + strArticlePos +
                                          " like '" + arrArticleCode[j] +
                                          "%' ";
                              }
                              else {
                                  strArticleSQL += " or " + strArticlePos +
                                          " like '" + arrArticleCode[j] +
                                          "%' ";
                              }
                         }
                     }
                     strArticleSQL += ") ";
                 }
                 else {
                     strArticleSQL += " AND ";
                     //如果ARTICLECOUNT大于2，即往来段２以后，每段应该用or来
                     for (int j = 0; j < arrArticleCode.length; j++) {
                         strArticlePos = transArticleCode(arrArticleCode[j]);
                         if (j == 0) {
                            if (arrArticleCode[j].equals("XZ0507")) {
                                strArticleSQL += " (" + strArticlePos +
                                        " like '" + arrArticleCode[j] +
                                        "%' ";
                            }
                            else {
                                strArticleSQL += " (" + strArticlePos +
                                        " like '" + arrArticleCode[j] +
                                        "%' ";
                            }
                         }
                         else {
                             if (arrArticleCode[j].equals("XZ0507")) {
                                 strArticleSQL += " or " + strArticlePos +
                                         " like '" + arrArticleCode[j] +
                                         "%' ";
                             }
                             else {
                                 strArticleSQL += " or " + strArticlePos +
                                         " like '" + arrArticleCode[j] +
                                         "%' ";
                             }
                         }
                     }
                     strArticleSQL += ") ";
                 }
             }

             //WHERE部分
             strWherePart = " Where sessionID='"+sessionID+"' and AccBookType='" + strAccType +
                            "' AND AccBookCode='" + strAccCode +
                            "' AND ItemCode='" + strItemCode +
                            "' AND DirectionIdx like'" + strDirectionIdx +
                            "%' AND YearMonth='" + strYearMonth +
                            "' AND " + strArticleSQL;
             if (strCenterFlag.equals("1")) {
                 strWherePart += " AND CenterCode In " + strCenterCodeSQL;
             }
             else if (strCenterFlag.equals("2")) {
                 strWherePart += " AND BranchCode In " + strCenterCodeSQL;
             }
             else {
                 throw new UserException( -98, -1167, "", "未知的centerflag");
             }

             strWherePartTmp =
                     "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest From AccArticleBalTemp ";
             rs = dbpool.query(strWherePartTmp + strWherePart);
             if (rs.next()) {
                 strData = rs.getDouble("DebitDest") -
                           rs.getDouble("CreditDest") + "";
             }
         }
         catch (SQLException se) {
             logger.error(
                     "getItemArticleBalanceJSBQD(DbPool, String[], String, String, String, String, String, ArrayList, String)",
                    se);
             throw se;
         }
         catch (Exception e) {
             logger.error(
                     "getItemArticleBalanceJSBQD(DbPool, String[], String, String, String, String, String, ArrayList, String)",
                     e);
             throw e;
         }
         finally {
             if (rs != null) {
                 rs.close();
             }
         }

         return Str.chgStrZero(strData);
     }

}
