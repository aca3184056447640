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
    /** logger */
    private static final Log logger = LogFactory.getLog(BLAccReportPrint.class);   


    //按账套、科目、专项条件汇总AccArticleBalance的本年借贷差额
    public String getItemArticleBalanceZSNTZBND(DbPool dbpool,
                                           String[] strCenterCode,String strCenterFlag,
                                           String strAccType, String strAccCode,
                                           String strItemCode,String strDirectionIdx,
                                           ArrayList articleList,String strYearMonth)
    throws SQLException, UserException, Exception{

        String strData = "";
        String strArticleSQL = "";
        String strArticlePos = "";
        String strWherePart = "";
        String strWherePartTmp = "";
        ResultSet rs = null;
        try{
            // Every caller value is quote-escaped before any SQL is built, so each one stays
            // inside its quoted literal; the array overload returns a new array and leaves the
            // caller's array untouched.
            strCenterCode = escapeSql(strCenterCode);
            strAccType = escapeSql(strAccType);
            strAccCode = escapeSql(strAccCode);
            strItemCode = escapeSql(strItemCode);
            strDirectionIdx = escapeSql(strDirectionIdx);
            strYearMonth = escapeSql(strYearMonth);
            String strCenterCodeSQL = "";
            // Builds a quoted IN list, e.g. {"01","02"} gives "('01','02') ". An empty array
            // leaves only ") ", so at least one code is expected.
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strCenterCodeSQL = "('" + strCenterCode[i] + "'";
                } else {
                    strCenterCodeSQL += ",'" + strCenterCode[i] + "'";
                }
            }
            strCenterCodeSQL += ") ";

            String[] arrArticleCode;
            // Each element of articleList is one group of codes. Codes inside a group are joined
            // with OR, and groups are joined with AND, e.g. [[A,B],[C]] gives (A or B) AND (C).
            for (int i = 0; i < articleList.size(); i++) {
                // Every code needs at least two characters for the prefix test below, and "XL"
                // codes need at least four.
                arrArticleCode = escapeSql((String[])(String[]) articleList.get(i));
                if (i == 0) {
                    for (int j = 0; j < arrArticleCode.length; j++) {
                        strArticlePos = this.transArticleCode(arrArticleCode[j]); //转换
                        if (j == 0) {
                            // "XZ0507" is tested before the "XL" prefix and filters on the column
                            // chosen by transArticleCode, like any other non-"XL" code.
                            if(arrArticleCode[j].equals("XZ0507")){
                                strArticleSQL += " (" + strArticlePos + " like '" +
                                        arrArticleCode[j] + "%' ";
                            }else if(arrArticleCode[j].substring(0,2).equals("XL")){
                                strArticleSQL += " ( f05 like 'XZ" + arrArticleCode[j].substring(2,4) + "%' ";
                            }else{
                                strArticleSQL += " (" + strArticlePos + " like '" +
                                        arrArticleCode[j] + "%' ";
                            }                            
                        } else {
                            if(arrArticleCode[j].equals("XZ0507")){
                                strArticleSQL += " or " + strArticlePos + " like '" +
                                        arrArticleCode[j] + "%' ";
                            }else if(arrArticleCode[j].substring(0,2).equals("XL")){
                                strArticleSQL += "  or f05 like 'XZ" + arrArticleCode[j].substring(2,4) + "%' ";
                            }else{
                                strArticleSQL += " or " + strArticlePos + " like '" +
                                        arrArticleCode[j] + "%' ";
                            }                            
                        }
                    }
                    // Closes the parenthesis opened by the first code of the group. An empty group
                    // adds nothing here.
                    if (!"".equals(strArticleSQL)) {
                        strArticleSQL += ") ";
                    }
                } else {
                    // This AND is added even when the group turns out empty.
                    strArticleSQL += " AND ";
                    for (int j = 0; j < arrArticleCode.length; j++) {
                        strArticlePos = this.transArticleCode(arrArticleCode[j]); //转换
                        if (j == 0) {
                            if(arrArticleCode[j].equals("XZ0507")){
                                strArticleSQL += " (" + strArticlePos + " like '" +
                                         arrArticleCode[j] + "%' ";                               
                            }else if(arrArticleCode[j].substring(0,2).equals("XL")){
                                strArticleSQL +=" ( f05 like 'XZ" + arrArticleCode[j].substring(2,4) + "%' ";
                            }else{
                                strArticleSQL += " (" + strArticlePos + " like '" +
                                        arrArticleCode[j] + "%' ";
                            }                          
                        } else {
                            if(arrArticleCode[j].equals("XZ0507")){
                                strArticleSQL += " or " + strArticlePos + " like '" +
                                        arrArticleCode[j] + "%' ";
                            }else if(arrArticleCode[j].substring(0,2).equals("XL")){
                                strArticleSQL += " or f05 like 'XZ" + arrArticleCode[j].substring(2,4) + "%' ";
                            }else{
                                strArticleSQL += " or " + strArticlePos + " like '" +
                                        arrArticleCode[j] + "%' ";
                            }                           
                        }
                    }
                    if (!"".equals(strArticleSQL)) {
                        strArticleSQL += ") ";
                    }
                }
            }
             // Rows whose f05 ends in "00" are always excluded, whatever codes are given.
             strArticleSQL= "  f05 not like '%00' AND "+strArticleSQL;
            strWherePart = " Where AccBookType='"
                    + strAccType + "' AND AccBookCode='" + strAccCode + "' AND ItemCode='" +
                    strItemCode + "' AND " + "DirectionIdx like'" +
                    strDirectionIdx + "%'  And Directionidx not Like '6601/53/%' and f28<>'BM0000001000' "
                    + " AND YearMonth='" + strYearMonth + "' AND " +
                    strArticleSQL;

            // The flag chooses the column the unit list applies to: "1" for CenterCode, "2" for
            // BranchCode. Any other value, including null, fails.
            if (strCenterFlag.equals("1")) {
                strWherePart += " AND CenterCode In " + strCenterCodeSQL;
            } else if (strCenterFlag.equals("2")) {
                strWherePart += " AND BranchCode In " + strCenterCodeSQL;
            } else {
                throw new UserException(-98,-1167,"","未知的centerflag");
            }

             strWherePartTmp = "Select Sum(CreditDestYear) As CreditDestYear,"
                    +
                    "Sum(DebitDestYear) As DebitDestYear From AccArticleBalance ";
             rs = dbpool.query(strWherePartTmp + strWherePart);

            // The sums give one row. The result is debit minus credit, e.g. 500 and 200 give
            // "300.0". If no row is read, strData stays "".
            if (rs.next()) {
                strData = rs.getDouble("DebitDestYear") - rs.getDouble("CreditDestYear") + "";
            }

        } catch (SQLException se) {
            logger.error("getItemArticleBalanceBND(DbPool, String[], String, String, String, String, String, ArrayList, String)", se);
            throw se;
        } catch (Exception e) {
            logger.error("getItemArticleBalanceBND(DbPool, String[], String, String, String, String, String, ArrayList, String)", e);
            throw e;
        } finally{
            if(rs!=null){
                rs.close();
            }
        }
        // An empty or missing value is passed through Str.chgStrZero before it is returned.
        return Str.chgStrZero(strData);
    }
   
    //按险种、险类、再保方式等条件汇总accitemarticlebalance的balancedest3
    public String getItemArticleBalanceFTNTZBND(DbPool dbpool,
                                                String[] strCenterCode,
                                                String strCenterFlag,
                                                String strItemCode,
                                                String strDirectionIdx,
                                                ArrayList articleList,
                                                String strYearMonth, String strResultType)
            throws SQLException, UserException, Exception {

        String strData = "";
        String strArticleSQL = "";
        String strXLSQL = "";
        String strZCSQL = "";
        String strWherePart = "";
        String strWherePartTmp = "";
        java.sql.ResultSet rs = null;
        try {
            strCenterCode = escapeSql(strCenterCode);
            strItemCode = escapeSql(strItemCode);
            strDirectionIdx = escapeSql(strDirectionIdx);
            strYearMonth = escapeSql(strYearMonth);
            String strCenterCodeSQL = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strCenterCodeSQL = "('" + strCenterCode[i] + "'";
                } else {
                    strCenterCodeSQL += ",'" + strCenterCode[i] + "'";
                }
            }
            strCenterCodeSQL += ") ";

            String[] arrArticleCode;
            // Unlike the method above, group boundaries are ignored here. All codes from all
            // groups are merged into three IN lists by prefix, and codes with any other prefix are
            // dropped.
            for (int i = 0; i < articleList.size(); i++) {
                arrArticleCode = escapeSql((String[])(String[]) articleList.get(i));
                for (int j = 0; j < arrArticleCode.length; j++) {

                    // A six-character "XZ" code is matched on riskcode by its last four
                    // characters, e.g. "XZ0507" gives '0507'.
                    if (arrArticleCode[j].substring(0, 2).equals("XZ") &&
                        arrArticleCode[j].length() == 6) {
                        if (strArticleSQL.equals("")) {
                            strArticleSQL = "('" +
                                            arrArticleCode[j].substring(2, 6) +
                                            "'";
                        } else {
                            strArticleSQL += ",'" +
                                             arrArticleCode[j].substring(2, 6) +
                                             "'";
                        }
                    } else if (arrArticleCode[j].substring(0, 2).equals("XL") ||
                               (arrArticleCode[j].substring(0, 2).equals("XZ") &&
                                arrArticleCode[j].length() == 4)) {
                        if (strXLSQL.equals("")) {
                            strXLSQL = "('" +
                                       arrArticleCode[j].substring(2, 4) + "'";
                        } else {
                            strXLSQL += ",'" +
                                        arrArticleCode[j].substring(2, 4) + "'";
                        }
                    } else if (arrArticleCode[j].substring(0, 2).equals("ZC")) {
                        if (strZCSQL.equals("")) {
                            strZCSQL = "('" + arrArticleCode[j] + "'";
                        } else {
                            strZCSQL += ",'" + arrArticleCode[j] + "'";
                        }
                    }
                }
            }
          

            // This text becomes the tail of a WHERE clause. It has no leading keyword, because
            // either form of strWherePartTmp already ends with "WHere " or "And".
            strWherePart =
                    "   ce.Directionidx Not Like '6601/53/%' and ce.articlecode<>'BM0000001000' and "+
                    " ce.flag <> '81' and ce.itemkind In ('99','A99') And " +
                    "ce.ItemCode='" + strItemCode + "' AND ce.YearMonth='" + strYearMonth + "'" +                    
                    " AND ce.CenterCode In " +strCenterCodeSQL;                 
            
            // Each list is closed here with ")". An empty list adds no filter at all, so it does
            // not match nothing.
            if (!strArticleSQL.equals("")) { //风险
                strWherePart += " AND ce.riskcode in " + strArticleSQL +
                        ")";
            }
            if (!strXLSQL.equals("")) { //险类
                strWherePart += " AND ce.classcode in " + strXLSQL + ")";
            }
            if (!strZCSQL.equals("")) { //再保方式
                strWherePart += " AND articlecode12 in " + strZCSQL + ")";
            }

            // A null or empty direction index adds no DirectionIdx filter.
            if (strDirectionIdx == null || strDirectionIdx.equals("")) {
              //不做处理
            } else {
                 strWherePart += " AND ce.DirectionIdx like '" +
                strDirectionIdx + "%'";
           }
            // "LRBJ" keeps rows shared to units outside the center list, and "BJ" keeps those
            // inside it. Other result types add no ShareComcode filter.
            if ("LRBJ".equals(strResultType)) {
                strWherePart +=  " AND ce.ShareComcode not in " + strCenterCodeSQL;
            }else if ("BJ".equals(strResultType)) {
                strWherePart +=  " AND ce.ShareComcode  in "+ strCenterCodeSQL;                   
            }
            // "ALL" reads the balance table alone. Every other result type joins prpdrisk on
            // riskcode, which leaves out rows with no matching risk.
            if("ALL".equals(strResultType)){
                strWherePartTmp = "Select Sum(ce.balancedest3) as balancedest From  accitemarticlebalance ce WHere ";
            }
            else{
                strWherePartTmp = "Select Sum(ce.balancedest3) as balancedest From  accitemarticlebalance ce,prpdrisk k where ce.riskcode=k.riskcode "+
                        " And";
            }

            rs = dbpool.query(strWherePartTmp + strWherePart);

                        // The sum gives one row. If no row is read, strData stays "" before
                        // Str.chgStrZero is applied.
                        if (rs.next()) {
                            strData = rs.getDouble("balancedest") + "";
                        }

        } catch (SQLException se) {
            logger.error("getItemArticleBalanceFTNTZBND(DbPool, String[], String, String, String, String, String, ArrayList, String)", se);
            throw se;
        } catch (Exception e) {
            logger.error("getItemArticleBalanceFTNTZBND(DbPool, String[], String, String, String, String, String, ArrayList, String)", e);
            e.printStackTrace();
            throw e;
        }
        finally{
            if(rs!=null){
                rs.close();
            }
        }
        return Str.chgStrZero(strData);
    }

    //字符串常量中的单引号转义
    private static String escapeSql(String value) {
        // Doubling a single quote keeps it inside an SQL string literal, e.g. O'K becomes O''K.
        // Null is passed through unchanged.
        return value == null ? null : value.replace("'", "''");
    }

    private static String[] escapeSql(String[] values) {
        if (values == null) {
            return null;
        }
        String[] result = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = escapeSql(values[i]);
        }
        return result;
    }

}
