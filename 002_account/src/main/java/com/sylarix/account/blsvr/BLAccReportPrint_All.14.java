package com.sylarix.account.blsvr;

import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccReportPrint_All {

    // 日志对象
    private static final Log logger = LogFactory
            .getLog(BLAccReportPrint_All.class);

    /**
     * 正式表 费用分摊及投资收益分摊后投资收益当月
     */
    public String getItemArticleBalanceFTTZSYBND(DbPool dbpool,
            String strCenterFlag, String strItemCode, String strDirectionIdx,
            ArrayList articleList, String strYearMonth, String strResultType)
            throws SQLException, UserException, Exception {
        String strData = "";

        // 查询条件
        String strArticleSQL = "";
        String strXLSQL = "";
        String strZCSQL = "";
        String strWherePart = "";
        String strWherePartTmp = "";

        ResultSet rs = null;
        try {
            for (int i = 0; i < articleList.size(); i++) {
                String[] arrArticleCode = (String[]) articleList.get(i);
                for (int j = 0; j < arrArticleCode.length; j++) {
                    if (arrArticleCode[j].substring(0, 2).equals("XZ")
                            && arrArticleCode[j].length() == 6) {
                        if (strArticleSQL.equals("")) {
                            strArticleSQL = "('"
                                    + arrArticleCode[j].substring(2, 6) + "'";
                        } else {
                            strArticleSQL = strArticleSQL
                                    + ",'"
                                    + arrArticleCode[j].substring(2, 6) + "'";
                        }
                    } else if (arrArticleCode[j].substring(0, 2).equals("XL")
                            || (arrArticleCode[j].substring(0, 2).equals("XZ") && arrArticleCode[j]
                                    .length() == 4)) {
                        if (strXLSQL.equals("")) {
                            strXLSQL = "('" + arrArticleCode[j].substring(2, 4)
                                    + "'";
                        } else {
                            strXLSQL = strXLSQL + ",'"
                                    + arrArticleCode[j].substring(2, 4) + "'";
                        }
                    } else {
                        if (arrArticleCode[j].substring(0, 2).equals("ZC")) {
                            if (strZCSQL.equals("")) {
                                strZCSQL = "('" + arrArticleCode[j] + "'";
                            } else {
                                strZCSQL = strZCSQL + ",'" + arrArticleCode[j]
                                        + "'";
                            }
                        }
                    }
                }
            }

            strWherePart = "  ce.flag = '81' and ce.itemkind In ('99','A99')  AND ce.YearMonth='"
                    + strYearMonth + "'  ";
            if (!strArticleSQL.equals("")) {
                strWherePart = strWherePart + " AND ce.riskcode in "
                        + strArticleSQL + ")";
            }
            if (!strXLSQL.equals("")) {
                strWherePart = strWherePart + " AND ce.classcode in " + strXLSQL
                        + ")";
            }
            if (!strZCSQL.equals("")) {
                strWherePart = strWherePart + " AND articlecode12 in "
                        + strZCSQL + ")";
            }
            if (strDirectionIdx != null && !strDirectionIdx.equals("")) {
            }
            if ("ALL".equals(strResultType)) {
                strWherePartTmp = "Select Sum(ce.balancedest3) as balancedest"
                        + " From  accitemarticlebalance ce" + " WHere ";
            } else {
                strWherePartTmp = "Select Sum(ce.balancedest3) as balancedest"
                        + " From  accitemarticlebalance ce,prpdrisk k where ce.riskcode=k.riskcode "
                        + " And";
            }
            rs = dbpool.query(strWherePartTmp + strWherePart);
            if (rs.next()) {
                strData = "" + rs.getDouble("balancedest");
            }
        } catch (SQLException se) {
            logger
                    .error(
                            "getItemArticleBalanceFTBND(DbPool, String[], String, String, String, String, String, ArrayList, String)",
                            se);
            throw se;
        } catch (Exception e) {
            logger
                    .error(
                            "getItemArticleBalanceFTBND(DbPool, String[], String, String, String, String, String, ArrayList, String)",
                            e);
            e.printStackTrace();
            throw e;
        } finally {
            if (rs != null) {
                rs.close();
            }
        }

        return Str.chgStrZero(strData);
    }

    /**
     * 分公司内部
     */
    public String getItemArticleBalanceFTBNNZD(DbPool dbpool,
            String[] strCenterCode, String strCenterFlag, String strItemCode,
            String strDirectionIdx, ArrayList articleList, String strYearMonth,
            String strResultType) throws SQLException, UserException, Exception {
        String strData = "";

        // 查询条件
        String strArticleSQL = "";
        String strXLSQL = "";
        String strZCSQL = "";
        String strWherePart = "";
        String strWherePartTmp = "";

        ResultSet rs = null;
        try {
            // 机构
            String strCenterCodeSQL = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0)
                    strCenterCodeSQL = "('" + strCenterCode[i] + "'";
                else
                    strCenterCodeSQL = strCenterCodeSQL + ",'"
                            + strCenterCode[i] + "'";
            }
            strCenterCodeSQL = strCenterCodeSQL + ") ";

            for (int i = 0; i < articleList.size(); i++) {
                String[] arrArticleCode = (String[]) articleList.get(i);
                for (int j = 0; j < arrArticleCode.length; j++) {
                    if (arrArticleCode[j].substring(0, 2).equals("XZ")
                            && arrArticleCode[j].length() == 6) {
                        if (strArticleSQL.equals("")) {
                            strArticleSQL = "('"
                                    + arrArticleCode[j].substring(2, 6) + "'";
                        } else {
                            strArticleSQL = strArticleSQL
                                    + ",'"
                                    + arrArticleCode[j].substring(2, 6) + "'";
                        }
                    } else if (arrArticleCode[j].substring(0, 2).equals("XL")
                            || (arrArticleCode[j].substring(0, 2).equals("XZ") && arrArticleCode[j]
                                    .length() == 4)) {
                        if (strXLSQL.equals("")) {
                            strXLSQL = "('" + arrArticleCode[j].substring(2, 4)
                                    + "'";
                        } else {
                            strXLSQL = strXLSQL + ",'"
                                    + arrArticleCode[j].substring(2, 4) + "'";
                        }
                    } else {
                        if (arrArticleCode[j].substring(0, 2).equals("ZC")) {
                            if (strZCSQL.equals("")) {
                                strZCSQL = "('" + arrArticleCode[j] + "'";
                            } else {
                                strZCSQL = strZCSQL + ",'" + arrArticleCode[j]
                                        + "'";
                            }
                        }
                    }
                }
            }

            strWherePart = "  ce.flag <> '81' and ce.itemkind In ('99','A99') And ce.ItemCode='"
                    + strItemCode
                    + "' AND ce.YearMonth='"
                    + strYearMonth
                    + "' AND ce.CenterCode In " + strCenterCodeSQL;
            if (!strArticleSQL.equals("")) {
                strWherePart = strWherePart + " AND ce.riskcode in "
                        + strArticleSQL + ")";
            }
            if (!strXLSQL.equals("")) {
                strWherePart = strWherePart + " AND ce.classcode in " + strXLSQL
                        + ")";
            }
            if (!strZCSQL.equals("")) {
                strWherePart = strWherePart + " AND articlecode12 in "
                        + strZCSQL + ")";
            }

            if (strDirectionIdx == null || strDirectionIdx.equals("")) {

            } else {
                strWherePart = strWherePart + " AND ce.DirectionIdx like '"
                        + strDirectionIdx + "%'";
            }

            if ("LRBJ".equals(strResultType)) {
                strWherePart = strWherePart + " AND ce.ShareComcode not in "
                        + strCenterCodeSQL;
            } else if ("BJ".equals(strResultType)) {
                strWherePart = strWherePart + " AND ce.ShareComcode  in "
                        + strCenterCodeSQL;
            }

            if ("ALL".equals(strResultType)) {
                strWherePartTmp = "Select Sum(ce.balancedest3) as balancedest"
                        + " From  accitemarticlebalance ce"
                        + " WHere ce.sharecomcode <> '0000000000' and ";
            } else {
                strWherePartTmp = "Select Sum(ce.balancedest3) as balancedest"
                        + " From  accitemarticlebalance ce,prpdrisk k where ce.riskcode=k.riskcode "
                        + " And";
            }
            rs = dbpool.query(strWherePartTmp + strWherePart);
            if (rs.next()) {
                strData = "" + rs.getDouble("balancedest");
            }
        } catch (SQLException se) {
            logger
                    .error(
                            "getItemArticleBalanceFTBND(DbPool, String[], String, String, String, String, String, ArrayList, String)",
                            se);
            throw se;
        } catch (Exception e) {
            logger
                    .error(
                            "getItemArticleBalanceFTBND(DbPool, String[], String, String, String, String, String, ArrayList, String)",
                            e);
            e.printStackTrace();
            throw e;
        } finally {
            if (rs != null) {
                rs.close();
            }
        }

        return Str.chgStrZero(strData);
    }

    /**
     * 获取投资累计收益按期间
     */
    public String getItemArticleBalanceFTTZBND(DbPool dbpool,
            String strCenterFlag, String strItemCode, ArrayList articleList,
            String strYearMonth) throws SQLException, UserException, Exception {
        String strData = "";

        // 查询条件
        String strArticleSQL = "";
        String strArticlePos = "";
        String strWherePart = "";
        String strWherePartTmp = "";

        ResultSet rs = null;
        try {
            for (int i = 0; i < articleList.size(); i++) {
                String[] arrArticleCode = (String[]) articleList.get(i);
                for (int j = 0; j < arrArticleCode.length; j++) {
                    if (!arrArticleCode[j].substring(0, 2).equals("XZ")) {
                        throw new UserException(-98, -1167, "",
                                "获取费用分摊后投资收益时，险种专项配置错误");
                    }
                    String arrArticleCodetemp = "";
                    if (arrArticleCode[j].length() > 2) {
                        arrArticleCodetemp = arrArticleCode[j].replace("\n", "")
                                .substring(2);
                        if (i == 0 && j == 0) {
                            strArticleSQL = " AND ( riskcode like '"
                                    + arrArticleCodetemp + "%'";
                        } else {
                            strArticleSQL = strArticleSQL
                                    + " or riskcode like '"
                                    + arrArticleCodetemp + "%'";
                        }
                    }
                }
            }

            if (!("".equals(strArticleSQL))) {
                strArticleSQL += ") ";
            }

            strWherePart = " Where flag = '81' and itemkind = '99' AND YearMonth='"
                    + strYearMonth + "' ";
            if (strArticleSQL != null && !"".equals(strArticleSQL)) {
                strWherePart += strArticleSQL;
            }
            if (strItemCode != null && !"".equals(strItemCode)) {
                strWherePart += " And ItemCode='"
                        + strItemCode.replace("\n", "") + "' ";
            }

            strWherePartTmp = "Select Sum(balancedest3) as balancedest"
                    + " From  accitemarticlebalance";

            rs = dbpool.query(strWherePartTmp + strWherePart);
            if (rs.next()) {
                strData = "" + rs.getDouble("balancedest");
            }
        } catch (SQLException se) {
            logger
                    .error(
                            "getItemArticleBalanceFTTZBND(DbPool, String[], String, String, String, String, String, ArrayList, String)",
                            se);
            throw se;
        } catch (Exception e) {
            logger
                    .error(
                            "getItemArticleBalanceFTTZBND(DbPool, String[], String, String, String, String, String, ArrayList, String)",
                            e);
            throw e;
        } finally {
            if (rs != null) {
                rs.close();
            }
        }

        return Str.chgStrZero(strData);
    }

    /**
     * 分公司送上级 本体系所有所有年初余额
     */
    public String getItemArticleBalanceJSBND(DbPool dbpool, String strCenterFlag,
            String strAccType, String strAccCode, String strItemCode,
            String strDirectionIdx, ArrayList articleList, String strYearMonth,
            String sessionID) throws SQLException, UserException, Exception {
        String strData = "";

        String strDataJSBQ = "";

        // 临时表查询条件
        String strArticleSQL = "";
        String strArticlePos = "";

        String strWherePart = "";
        String strWherePartTmp = "";

        String strYearMonth_12 = strYearMonth.substring(0, 4) + "12";

        ResultSet rs = null;
        try {
            for (int i = 0; i < articleList.size(); i++) {
                String[] arrArticleCode = (String[]) articleList.get(i);
                if (i == 0) {
                    for (int j = 0; j < arrArticleCode.length; j++) {
                        strArticlePos = transArticleCode(arrArticleCode[j]);
                        if (j == 0) {
                            if (arrArticleCode[j].equals("XZ0507")) {
                                strArticleSQL = strArticleSQL + " ("
                                        + strArticlePos + " like '"
                                        + arrArticleCode[j] + "%' ";
                            } else {
                                strArticleSQL = strArticleSQL + " ("
                                        + strArticlePos + " like '"
                                        + arrArticleCode[j] + "%' ";
                            }
                        } else {
                            if (arrArticleCode[j].equals("XZ0507")) {
                                strArticleSQL = strArticleSQL + " or "
                                        + strArticlePos + " like '"
                                        + arrArticleCode[j] + "%' ";
                            } else {
                                strArticleSQL = strArticleSQL + " or "
                                        + strArticlePos + " like '"
                                        + arrArticleCode[j] + "%' ";
                            }
                        }
                    }
                    strArticleSQL = strArticleSQL + ") ";
                } else {
                    strArticleSQL = strArticleSQL + " AND ";
                    for (int j = 0; j < arrArticleCode.length; j++) {
                        strArticlePos = transArticleCode(arrArticleCode[j]);
                        if (j == 0) {
                            if (arrArticleCode[j].equals("XZ0507")) {
                                strArticleSQL = strArticleSQL + " ("
                                        + strArticlePos + " like '"
                                        + arrArticleCode[j] + "%' ";
                            } else {
                                strArticleSQL = strArticleSQL + " ("
                                        + strArticlePos + " like '"
                                        + arrArticleCode[j] + "%' ";
                            }
                        } else {
                            if (arrArticleCode[j].equals("XZ0507")) {
                                strArticleSQL = strArticleSQL + " or "
                                        + strArticlePos + " like '"
                                        + arrArticleCode[j] + "%' ";
                            } else {
                                strArticleSQL = strArticleSQL + " or "
                                        + strArticlePos + " like '"
                                        + arrArticleCode[j] + "%' ";
                            }
                        }
                    }
                    strArticleSQL = strArticleSQL + ") ";
                }
            }

            strWherePart = " Where AccBookType='"
                    + strAccType
                    + "' AND AccBookCode='"
                    + strAccCode
                    + "' AND ItemCode='"
                    + strItemCode
                    + "' AND DirectionIdx like'"
                    + strDirectionIdx
                    + "%' AND YearMonth='"
                    + strYearMonth_12
                    + "' AND " + strArticleSQL;
            strWherePartTmp = "Select Sum(CreditDestYear) As CreditDestYear,"
                    + "Sum(DebitDestYear) As DebitDestYear" + " From AccArticleBalTemp ";
            rs = dbpool.query(strWherePartTmp + strWherePart);
            if (rs.next()) {
                strData = ""
                        + (rs.getDouble("DebitDestYear") - rs
                                .getDouble("CreditDestYear"));
            }

            strDataJSBQ = this.getItemArticleBalanceJSBQD(dbpool, strCenterFlag,
                    strAccType, strAccCode, strItemCode, strDirectionIdx,
                    articleList, strYearMonth, sessionID);

            strData = ""
                    + (Double.parseDouble(strData) + Double
                            .parseDouble(strDataJSBQ));

        } catch (SQLException se) {
            logger.error(
                    "getItemArticleBalanceJSBND(DbPool, String[], String, String, String, String, String, ArrayList, String)",
                    se);
            throw se;
        } catch (Exception e) {
            logger.error(
                    "getItemArticleBalanceJSBND(DbPool, String[], String, String, String, String, String, ArrayList, String)",
                    e);
            throw e;
        } finally {
            if (rs != null) {
                rs.close();
            }
        }

        return Str.chgStrZero(strData);
    }

    /**
     * 本体系所有 当月 年初余额
     */
    public String getItemArticleBalanceYearS(DbPool dbpool, String strCenterFlag,
            String strAccType, String strAccCode, String strItemCode,
            String strDirectionIdx, ArrayList articleList, String strYearMonth,
            String iCurrency) throws SQLException, UserException, Exception {
        String strData = "";

        // 查询条件
        String strArticleSQL = "";
        String strArticlePos = "";

        String strWherePart = "";
        String strWherePartTmp = "";

        ResultSet rs = null;
        try {
            for (int i = 0; i < articleList.size(); i++) {
                String[] arrArticleCode = (String[]) articleList.get(i);
                if (i == 0) {
                    for (int j = 0; j < arrArticleCode.length; j++) {
                        strArticlePos = transArticleCode(arrArticleCode[j]);
                        if (j == 0) {
                            if (arrArticleCode[j].equals("XZ0507")) {
                                strArticleSQL = strArticleSQL + " ("
                                        + strArticlePos + " like '"
                                        + arrArticleCode[j] + "%' ";
                            } else {
                                strArticleSQL = strArticleSQL + " ("
                                        + strArticlePos + " like '"
                                        + arrArticleCode[j] + "%' ";
                            }
                        } else {
                            if (arrArticleCode[j].equals("XZ0507")) {
                                strArticleSQL = strArticleSQL + " or "
                                        + strArticlePos + " like '"
                                        + arrArticleCode[j] + "%' ";
                            } else {
                                strArticleSQL = strArticleSQL + " or "
                                        + strArticlePos + " like '"
                                        + arrArticleCode[j] + "%' ";
                            }
                        }
                    }
                    strArticleSQL = strArticleSQL + ") ";
                } else {
                    strArticleSQL = strArticleSQL + " AND ";
                    for (int j = 0; j < arrArticleCode.length; j++) {
                        strArticlePos = transArticleCode(arrArticleCode[j]);
                        if (j == 0) {
                            if (arrArticleCode[j].equals("XZ0507")) {
                                strArticleSQL = strArticleSQL + " ("
                                        + strArticlePos + " like '"
                                        + arrArticleCode[j] + "%' ";
                            } else {
                                strArticleSQL = strArticleSQL + " ("
                                        + strArticlePos + " like '"
                                        + arrArticleCode[j] + "%' ";
                            }
                        } else {
                            if (arrArticleCode[j].equals("XZ0507")) {
                                strArticleSQL = strArticleSQL + " or "
                                        + strArticlePos + " like '"
                                        + arrArticleCode[j] + "%' ";
                            } else {
                                strArticleSQL = strArticleSQL + " or "
                                        + strArticlePos + " like '"
                                        + arrArticleCode[j] + "%' ";
                            }
                        }
                    }
                    strArticleSQL = strArticleSQL + ") ";
                }
            }

            strWherePart = " Where AccBookType='" + strAccType
                    + "' AND AccBookCode='" + strAccCode + "' AND ItemCode='"
                    + strItemCode + "' AND DirectionIdx like '"
                    + strDirectionIdx + "%' AND YearMonth='" + strYearMonth
                    + "' AND Currency='" + iCurrency + "' AND " + strArticleSQL;
            strWherePartTmp = "Select Sum(BalanceSource) As BalanceSource"
                    + " From AccArticleBalance ";
            rs = dbpool.query(strWherePartTmp + strWherePart);
            if (rs.next()) {
                strData = rs.getString("BalanceSource");
            }

        } catch (SQLException se) {
            logger
                    .error(
                            "getItemArticleBalanceYearS(DbPool, String[], String, String, String, String, String, ArrayList, String, String)",
                            se);
            throw se;
        } catch (Exception e) {
            logger
                    .error(
                            "getItemArticleBalanceYearS(DbPool, String[], String, String, String, String, String, ArrayList, String, String)",
                            e);
            throw e;
        } finally {
            if (rs != null) {
                rs.close();
            }
        }

        return Str.chgStrZero(strData);
    }

    /**
     * 本体系所有 当期 本期数
     */
    public String getItemArticleBalanceBQS(DbPool dbpool, String strCenterFlag, String strAccType,
            String strAccCode, String strItemCode, String strDirectionIdx,
            ArrayList articleList, String strYearMonth, String iCurrency)
            throws SQLException, UserException, Exception {
        String strData = "";

        // 查询条件
        String strArticleSQL = "";
        String strArticlePos = "";

        String strWherePart = "";
        String strWherePartTmp = "";

        ResultSet rs = null;
        try {
            for (int i = 0; i < articleList.size(); i++) {
                String[] arrArticleCode = (String[]) articleList.get(i);
                if (i == 0) {
                    for (int j = 0; j < arrArticleCode.length; j++) {
                        strArticlePos = transArticleCode(arrArticleCode[j]);
                        if (j == 0) {
                            if (arrArticleCode[j].equals("XZ0507")) {
                                strArticleSQL = strArticleSQL + " ("
                                        + strArticlePos + " like '"
                                        + arrArticleCode[j] + "%' ";
                            } else {
                                strArticleSQL = strArticleSQL + " ("
                                        + strArticlePos + " like '"
                                        + arrArticleCode[j] + "%' ";
                            }
                        } else {
                            if (arrArticleCode[j].equals("XZ0507")) {
                                strArticleSQL = strArticleSQL + " or "
                                        + strArticlePos + " like '"
                                        + arrArticleCode[j] + "%' ";
                            } else {
                                strArticleSQL = strArticleSQL + " or "
                                        + strArticlePos + " like '"
                                        + arrArticleCode[j] + "%' ";
                            }
                        }
                    }
                    strArticleSQL = strArticleSQL + ") ";
                } else {
                    strArticleSQL = strArticleSQL + " AND ";
                    for (int j = 0; j < arrArticleCode.length; j++) {
                        strArticlePos = transArticleCode(arrArticleCode[j]);
                        if (j == 0) {
                            if (arrArticleCode[j].equals("XZ0507")) {
                                strArticleSQL = strArticleSQL + " ("
                                        + strArticlePos + " like '"
                                        + arrArticleCode[j] + "%' ";
                            } else {
                                strArticleSQL = strArticleSQL + " ("
                                        + strArticlePos + " like '"
                                        + arrArticleCode[j] + "%' ";
                            }
                        } else {
                            if (arrArticleCode[j].equals("XZ0507")) {
                                strArticleSQL = strArticleSQL + " or "
                                        + strArticlePos + " like '"
                                        + arrArticleCode[j] + "%' ";
                            } else {
                                strArticleSQL = strArticleSQL + " or "
                                        + strArticlePos + " like '"
                                        + arrArticleCode[j] + "%' ";
                            }
                        }
                    }
                    strArticleSQL = strArticleSQL + ") ";
                }
            }

            strWherePart = " Where AccBookType='"
                    + strAccType
                    + "' AND AccBookCode='"
                    + strAccCode
                    + "' AND ItemCode='"
                    + strItemCode
                    + "' AND DirectionIdx like'"
                    + strDirectionIdx
                    + "%' AND YearMonth='"
                    + strYearMonth
                    + "' AND Currency='"
                    + iCurrency + "' AND " + strArticleSQL;
            strWherePartTmp = "Select Sum(CreditSource) As CreditSource,"
                    + "Sum(DebitSource) As DebitSource" + " From AccArticleBalance ";
            rs = dbpool.query(strWherePartTmp + strWherePart);
            if (rs.next()) {
                strData = ""
                        + (rs.getDouble("DebitSource") - rs
                                .getDouble("CreditSource"));
            }

        } catch (SQLException se) {
            logger.error(
                    "getItemArticleBalanceBQS(DbPool, String[], String, String, String, String, String, ArrayList, String, String)",
                    se);
            throw se;
        } catch (Exception e) {
            logger.error(
                    "getItemArticleBalanceBQS(DbPool, String[], String, String, String, String, String, ArrayList, String, String)",
                    e);
            throw e;
        } finally {
            if (rs != null) {
                rs.close();
            }
        }

        return Str.chgStrZero(strData);
    }

}
