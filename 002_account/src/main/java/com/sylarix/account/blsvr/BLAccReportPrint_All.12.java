package com.sylarix.account.blsvr;

import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class computes trial-balance figures by summing debit and credit amounts per account item,
 * book, direction prefix and month, filtered by groups of article codes. Every value is returned
 * as a string.
 */
public class BLAccReportPrint_All extends Object{
    private static final Log logger = LogFactory.getLog(BLAccReportPrint_All.class);
    /**
     * 功能：得到本期发生贷方及借方余额
     * 描述：
     * 1.根据指定科目取值条件及指定的时间，从AccArticleBalance表根据
     * 科目取值条件中指定的辅助核算项取科目的期间余额数。
     * 2.借方数减贷方数
     * @param dbpool DbPool 连接池
     * @param strCenterFlag String 是否为核算中心 1是,0否
     * @param strAccType String 账薄类型[由界面传入]
     * @param strAccCode String 账薄号[由界面传入]
     * @param strItemCode String  科目
     * @param articleList ArrayList 辅助核算项取值条件
     * @param strYearMonth String 年月[传入的年月度期间（格式：YYYY-MM）]
     * @return String 期间余额数
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     */

    public String getItemArticleBalanceBQD(DbPool dbpool,String strCenterFlag,String strAccType,
                                           String strAccCode,String strItemCode,String strDirectionIdx,
                                           ArrayList articleList,String strYearMonth ) throws SQLException,
                                                                                        UserException,Exception{
        String strData = "";
        String strArticleSQL = "";
        String strArticlePos = "";
        String strWherePart = "";
        String strWherePartTmp = "";
        ResultSet rs = null;
        try{
            // Each list entry is one group of codes. Codes within a group are joined with OR, and
            // groups are joined with AND. For example, [[A1,A2],[B1]] becomes " (pA like 'A1%' or
            // pA like 'A2%' ) AND (pB like 'B1%' ) ", where pA and pB stand for the columns
            // returned by transArticleCode.
            for(int i=0;i<articleList.size();i++){
                // Quotes are doubled before the codes are placed inside like literals. The escaped
                // copy is also what transArticleCode and the "XZ0507" comparison receive.
                String[] arrArticleCode = escapeSqlLiterals((String[]) articleList.get(i));
                if(i==0){
                    for(int j=0;j<arrArticleCode.length;j++){
                        // The column name returned here is placed in the SQL as it is, without
                        // escaping.
                        strArticlePos = this.transArticleCode(arrArticleCode[j]);
                        if(j==0){
                            // Both branches build the same text, so a code equal to "XZ0507" is
                            // matched with the same prefix like as any other code.
                            if(arrArticleCode[j].equals("XZ0507")){
                                // Every code matches as a prefix through the trailing %. A "%" or
                                // "_" inside a code is still read as a wildcard, because only
                                // quotes are escaped.
                                strArticleSQL = strArticleSQL + " ("+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }else{
                                strArticleSQL = strArticleSQL + " ("+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }
                        }else{
                            if(arrArticleCode[j].equals("XZ0507")){
                                strArticleSQL = strArticleSQL + " or "+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }else{
                                strArticleSQL = strArticleSQL + " or "+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }
                        }
                    }
                    // This closes the parenthesis opened by j==0. A group with zero codes adds
                    // only ") ", which leaves the SQL unbalanced.
                    strArticleSQL = strArticleSQL + ") ";
                }else{
                    strArticleSQL = strArticleSQL + " AND ";
                    for(int j=0;j<arrArticleCode.length;j++){
                        strArticlePos = this.transArticleCode(arrArticleCode[j]);
                        if(j==0){
                            if(arrArticleCode[j].equals("XZ0507")){
                                strArticleSQL = strArticleSQL + " ("+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }else{
                                strArticleSQL = strArticleSQL + " ("+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }
                        }else{
                            if(arrArticleCode[j].equals("XZ0507")){
                                strArticleSQL = strArticleSQL + " or "+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }else{
                                strArticleSQL = strArticleSQL + " or "+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }
                        }
                    }
                    strArticleSQL = strArticleSQL + ") ";
                }

            }
            // The article filter is always appended after a trailing " AND ", so articleList must
            // hold at least one non-empty code array; an empty list leaves the statement ending in
            // " AND " and the query fails.
            strWherePart = " Where AccBookType='"+escapeSqlLiteral(strAccType)+"' AND AccBookCode='"+escapeSqlLiteral(strAccCode)+"' AND ItemCode='"+escapeSqlLiteral(strItemCode)+"'"+
                           " AND DirectionIdx like'"+escapeSqlLiteral(strDirectionIdx)+"%' AND YearMonth='"+escapeSqlLiteral(strYearMonth)+"' AND " + strArticleSQL;


            // Both sums come back NULL when no row matches; getDouble then reads them as 0, so the
            // difference is 0.0.
            strWherePartTmp = "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest From AccArticleBalance ";
            rs = dbpool.query(strWherePartTmp+strWherePart);
            // An aggregate without GROUP BY returns exactly one row, so this branch runs even when
            // no balance rows match.
            if(rs.next()){
                // The result is debit minus credit as a double, joined onto a string. For example,
                // debit 150.5 and credit 50 give "100.5". Floating-point rounding may show in the
                // text.
                strData = "" + (rs.getDouble("DebitDest")-rs.getDouble("CreditDest"));
            }

        }catch(SQLException se){
           // The exception is logged and then rethrown unchanged, so the caller still decides how
           // to handle the failure.
           logger.error("getItemArticleBalanceBQD(DbPool, String[], String, String, String, String, String, ArrayList, String)",se);
            throw se;
        }catch(Exception e){
            logger.error("getItemArticleBalanceBQD(DbPool, String[], String, String, String, String, String, ArrayList, String)",e);
            throw e;
        }finally{
            // The result set is closed here on every path. The connection is left open for the
            // caller who owns dbpool.
            if(rs != null){
                rs.close();
            }
        }
        // strData stays "" only when next() returned false. The empty value is handed to
        // Str.chgStrZero to produce the returned text.
        return Str.chgStrZero(strData);
    }



    /**
     * 功能：交易试算平衡表期间发生贷方及借方发生贷方及借方余额
     * 描述：
     * 1.根据指定科目取值条件及指定的时间，从AccArticleBalTemp表根据
     * 科目取值条件中指定的辅助核算项取科目的期间余额数。
     * @param dbpool DbPool 连接池
     * @param strCenterFlag String 是否为核算中心 1是,0否
     * @param strAccType String 账薄类型[由界面传入]
     * @param strAccCode String 账薄号[由界面传入]
     * @param strItemCode String  科目
     * @param articleList ArrayList 辅助核算项取值条件
     * @param strYearMonth String 年月[传入的年月度期间（格式：YYYY-MM）]
     * @return String 期间余额数
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     */
    public String getItemArticleBalanceJSBQD(DbPool dbpool,String strCenterFlag,String strAccType,
                               String strAccCode,String strItemCode,String strDirectionIdx,
                               ArrayList articleList,String strYearMonth,String sessionID ) throws SQLException,
        UserException,Exception{
        String strData = "";
        String strArticleSQL = "";
        String strArticlePos = "";
        String strWherePart = "";
        String strWherePartTmp = "";
        ResultSet rs = null;
        try{
            for(int i=0;i<articleList.size();i++){
                String[] arrArticleCode = escapeSqlLiterals((String[]) articleList.get(i));
                if(i==0){
                    for(int j=0;j<arrArticleCode.length;j++){
                        strArticlePos = this.transArticleCode(arrArticleCode[j]);
                        if(j==0){
                            if(arrArticleCode[j].equals("XZ0507")){
                                strArticleSQL = strArticleSQL + " ("+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }else{
                                strArticleSQL = strArticleSQL + " ("+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }
                        }else{
                            if(arrArticleCode[j].equals("XZ0507")){
                                strArticleSQL = strArticleSQL + " or "+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }else{
                                strArticleSQL = strArticleSQL + " or "+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }
                        }
                    }
                    strArticleSQL = strArticleSQL + ") ";
                }else{
                    strArticleSQL = strArticleSQL + " AND ";
                    for(int j=0;j<arrArticleCode.length;j++){
                        strArticlePos = this.transArticleCode(arrArticleCode[j]);
                        if(j==0){
                            if(arrArticleCode[j].equals("XZ0507")){
                                strArticleSQL = strArticleSQL + " ("+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }else{
                                strArticleSQL = strArticleSQL + " ("+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }
                        }else{
                            if(arrArticleCode[j].equals("XZ0507")){
                                strArticleSQL = strArticleSQL + " or "+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }else{
                                strArticleSQL = strArticleSQL + " or "+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }
                        }
                    }
                    strArticleSQL = strArticleSQL + ") ";
                }

            }
            // The sessionID condition limits the sum to rows written into AccArticleBalTemp for
            // this one session, so concurrent runs do not add up each other's rows.
            strWherePart = " Where sessionID='"+escapeSqlLiteral(sessionID)+"' and AccBookType='"+escapeSqlLiteral(strAccType)+"' AND AccBookCode='"+escapeSqlLiteral(strAccCode)+"' AND ItemCode='"+escapeSqlLiteral(strItemCode)+"'"+
                           " AND DirectionIdx like'"+escapeSqlLiteral(strDirectionIdx)+"%' AND YearMonth='" + escapeSqlLiteral(strYearMonth) + "' AND "+ strArticleSQL;


            // The same period debit minus credit sum as getItemArticleBalanceBQD, but it reads the
            // session-scoped AccArticleBalTemp table instead of AccArticleBalance.
            strWherePartTmp = "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest From AccArticleBalTemp ";
            rs = dbpool.query(strWherePartTmp+strWherePart);
            if(rs.next()){
                strData = "" + (rs.getDouble("DebitDest")-rs.getDouble("CreditDest"));
            }
        }catch(SQLException se){
            logger.error("getItemArticleBalanceJSBQD(DbPool, String[], String, String, String, String, String, ArrayList, String)",se);
            throw se;
        }catch(Exception e){
           logger.error("getItemArticleBalanceJSBQD(DbPool, String[], String, String, String, String, String, ArrayList, String)",e);
           throw e;
        }finally{
            if(rs != null){
                rs.close();
            }
        }
        return Str.chgStrZero(strData);
    }



    /**
     * 功能：交易试算平衡表本年累计发生借方和贷方发生额
     * 描述：
     * 1.根据指定科目取值条件及指定的时间，从AccArticleBalance表根据
     * 科目取值条件中指定的辅助核算项取科目的本年累计发生借方和贷方发生额。
     * @param dbpool DbPool 连接池
     * @param strCenterFlag String 是否为核算中心 1是,0否
     * @param strAccType String 账薄类型[由界面传入]
     * @param strAccCode String 账薄号[由界面传入]
     * @param strItemCode String  科目
     * @param articleList ArrayList 辅助核算项取值条件
     * @param strYearMonth String 年月[传入的年月度期间（格式：YYYY-MM）]
     * @return String 期间余额数
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     */
    public String getItemArticleBalanceBND(DbPool dbpool,String strCenterFlag,String strAccType,
                                          String strAccCode,String strItemCode,String strDirectionIdx,
                                          ArrayList articleList,String strYearMonth ) throws SQLException,
                                                                                      UserException,Exception{
        String strData = "";
        String strArticleSQL = "";
        String strArticlePos = "";
        String strWherePart = "";
        String strWherePartTmp = "";
        ResultSet rs = null;
        try{
            for(int i=0;i<articleList.size();i++){
                String[] arrArticleCode = escapeSqlLiterals((String[]) articleList.get(i));
                if(i==0){
                    for(int j=0;j<arrArticleCode.length;j++){
                        strArticlePos = this.transArticleCode(arrArticleCode[j]);
                        if(j==0){
                            if(arrArticleCode[j].equals("XZ0507")){
                                strArticleSQL = strArticleSQL + " ("+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }else{
                                strArticleSQL = strArticleSQL + " ("+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }
                        }else{
                            if(arrArticleCode[j].equals("XZ0507")){
                                strArticleSQL = strArticleSQL + " or "+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }else{
                                strArticleSQL = strArticleSQL + " or "+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }
                        }
                    }
                    strArticleSQL = strArticleSQL + ") ";
                }else{
                    strArticleSQL = strArticleSQL + " AND ";
                    for(int j=0;j<arrArticleCode.length;j++){
                        strArticlePos = this.transArticleCode(arrArticleCode[j]);
                        if(j==0){
                            if(arrArticleCode[j].equals("XZ0507")){
                                strArticleSQL = strArticleSQL + " ("+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }else{
                                strArticleSQL = strArticleSQL + " ("+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }
                        }else{
                            if(arrArticleCode[j].equals("XZ0507")){
                                strArticleSQL = strArticleSQL + " or "+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }else{
                                strArticleSQL = strArticleSQL + " or "+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }
                        }
                    }
                    strArticleSQL = strArticleSQL + ") ";
                }

            }
            strWherePart = " Where AccBookType='"+escapeSqlLiteral(strAccType)+"' AND AccBookCode='"+escapeSqlLiteral(strAccCode)+"' AND ItemCode='"+escapeSqlLiteral(strItemCode)+"'"+
                           " AND DirectionIdx like'"+escapeSqlLiteral(strDirectionIdx)+"%' AND YearMonth='" + escapeSqlLiteral(strYearMonth) + "' AND "+ strArticleSQL;


            // This uses the year-to-date columns CreditDestYear and DebitDestYear instead of the
            // period columns. It still filters on the single YearMonth given, so it reads the
            // running totals stored in that month's row.
            strWherePartTmp = "Select Sum(CreditDestYear) As CreditDestYear,Sum(DebitDestYear) As DebitDestYear From AccArticleBalance ";
            rs = dbpool.query(strWherePartTmp+strWherePart);
            if(rs.next()){
                // The result is year-to-date debit minus credit. For example, 1200 debit and 200
                // credit give "1000.0".
                strData = "" + (rs.getDouble("DebitDestYear")-rs.getDouble("CreditDestYear"));
            }

        }catch(SQLException se){
            logger.error("getItemArticleBalanceBND(DbPool, String[], String, String, String, String, String, ArrayList, String)",se);
            throw se;
        }catch(Exception e){
            logger.error("getItemArticleBalanceBND(DbPool, String[], String, String, String, String, String, ArrayList, String)",e);
            throw e;
        }finally{
            if(rs != null){
                rs.close();
            }
        }
        return Str.chgStrZero(strData);
    }


    /**
     * 功能：交易试算平衡表本年累计发生借方和贷方发生额（公司）
     * 描述：
     * 1.根据指定科目取值条件及指定的时间，从AccArticleBalance表根据
     * 科目取值条件中指定的辅助核算项取科目的本年累计发生借方和贷方发生额，排除中心代码为0000000000的数据。
     * @param dbpool DbPool 连接池
     * @param strCenterFlag String 是否为核算中心 1是,0否
     * @param strAccType String 账薄类型[由界面传入]
     * @param strAccCode String 账薄号[由界面传入]
     * @param strItemCode String  科目
     * @param articleList ArrayList 辅助核算项取值条件
     * @param strYearMonth String 年月[传入的年月度期间（格式：YYYY-MM）]
     * @return String 期间余额数
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     */
    public String getItemArticleBalanceBNBNEXPROOTCOMD(DbPool dbpool,String strCenterFlag,String strAccType,
                                          String strAccCode,String strItemCode,String strDirectionIdx,
                                          ArrayList articleList,String strYearMonth ) throws SQLException,
                                                                                    UserException,Exception{
        String strData = "";
        String strArticleSQL = "";
        String strArticlePos = "";
        String strWherePart = "";
        String strWherePartTmp = "";
        ResultSet rs = null;
        try{
            for(int i=0;i<articleList.size();i++){
                String[] arrArticleCode = escapeSqlLiterals((String[]) articleList.get(i));
                if(i==0){
                    for(int j=0;j<arrArticleCode.length;j++){
                        strArticlePos = this.transArticleCode(arrArticleCode[j]);
                        if(j==0){
                            if(arrArticleCode[j].equals("XZ0507")){
                                strArticleSQL = strArticleSQL + " ("+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }else{
                                strArticleSQL = strArticleSQL + " ("+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }
                        }else{
                            if(arrArticleCode[j].equals("XZ0507")){
                                strArticleSQL = strArticleSQL + " or "+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }else{
                                strArticleSQL = strArticleSQL + " or "+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }
                        }
                    }
                    strArticleSQL = strArticleSQL + ") ";
                }else{
                    strArticleSQL = strArticleSQL + " AND ";
                    for(int j=0;j<arrArticleCode.length;j++){
                        strArticlePos = this.transArticleCode(arrArticleCode[j]);
                        if(j==0){
                            if(arrArticleCode[j].equals("XZ0507")){
                                strArticleSQL = strArticleSQL + " ("+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }else{
                                strArticleSQL = strArticleSQL + " ("+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }
                        }else{
                            if(arrArticleCode[j].equals("XZ0507")){
                                strArticleSQL = strArticleSQL + " or "+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }else{
                                strArticleSQL = strArticleSQL + " or "+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }
                        }
                    }
                    strArticleSQL = strArticleSQL + ") ";
                }

            }

            strWherePart = " Where AccBookType='"+escapeSqlLiteral(strAccType)+"' AND AccBookCode='"+escapeSqlLiteral(strAccCode)+"' AND ItemCode='"+escapeSqlLiteral(strItemCode)+"'"+
                           " AND DirectionIdx like'"+escapeSqlLiteral(strDirectionIdx)+"%' AND YearMonth='"+ escapeSqlLiteral(strYearMonth) + "'"+
                           " AND centercode<>'0000000000'"+
                           " AND "+ strArticleSQL;

            strWherePartTmp = "Select Sum(CreditDestYear) As CreditDestYear,Sum(DebitDestYear) As DebitDestYear From AccArticleBalance ";
            rs = dbpool.query(strWherePartTmp+strWherePart);
            if(rs.next()){
                strData = "" + (rs.getDouble("DebitDestYear")-rs.getDouble("CreditDestYear"));
            }
        }catch(SQLException se){
            // The log label names getItemArticleBalanceBND even though the failure happened in
            // this method.
            logger.error("getItemArticleBalanceBND(DbPool, String[], String, String, String, String, String, ArrayList, String)",se);
            throw se;
        }catch(Exception e){
            logger.error("getItemArticleBalanceBND(DbPool, String[], String, String, String, String, String, ArrayList, String)",e);
            throw e;
        }finally{
            if(rs != null){
                rs.close();
            }
        }
        return Str.chgStrZero(strData);
    }

    /**
     * 功能：交易试算平衡表本年累计发生借方和贷方发生额
     * 描述：
     * 1.根据指定科目取值条件及指定的时间，从AccArticleBalance表根据
     * 科目取值条件中指定的辅助核算项以及险种是否与正常险种属性取科目的本年累计发生借方和贷方发生额。
     * @param dbpool DbPool 连接池
     * @param strCenterFlag String 是否为核算中心 1是,0否
     * @param strAccType String 账薄类型[由界面传入]
     * @param strAccCode String 账薄号[由界面传入]
     * @param strItemCode String  科目
     * @param articleList ArrayList 辅助核算项取值条件
     * @param strYearMonth String 年月[传入的年月度期间（格式：YYYY-MM）]
     * @return String 期间余额数
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     */
    public String getItemArticleBalanceZCXZBND(DbPool dbpool,String strCenterFlag,String strAccType,
                                          String strAccCode,String strItemCode,String strDirectionIdx,
                                          ArrayList articleList,String strYearMonth,String strZCFlag ) throws SQLException,
                                                                                                       UserException,Exception{
        String strData = "";
        String strArticleSQL = "";
        String strArticlePos = "";
        String strWherePart = "";
        String strWherePartTmp = "";
        ResultSet rs = null;
        try{
            for(int i=0;i<articleList.size();i++){
                String[] arrArticleCode = escapeSqlLiterals((String[]) articleList.get(i));
                if(i==0){
                    for(int j=0;j<arrArticleCode.length;j++){
                        strArticlePos = this.transArticleCode(arrArticleCode[j]);
                        if(j==0){
                            if(arrArticleCode[j].equals("XZ0507")){
                                strArticleSQL = strArticleSQL + " ("+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }else{
                                strArticleSQL = strArticleSQL + " ("+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }
                        }else{
                            if(arrArticleCode[j].equals("XZ0507")){
                                strArticleSQL = strArticleSQL + " or "+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }else{
                                strArticleSQL = strArticleSQL + " or "+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }
                        }
                    }
                    strArticleSQL = strArticleSQL + ") ";
                }else{
                    strArticleSQL = strArticleSQL + " AND ";
                    for(int j=0;j<arrArticleCode.length;j++){
                        strArticlePos = this.transArticleCode(arrArticleCode[j]);
                        if(j==0){
                            if(arrArticleCode[j].equals("XZ0507")){
                                strArticleSQL = strArticleSQL + " ("+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }else{
                                strArticleSQL = strArticleSQL + " ("+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }
                        }else{
                            if(arrArticleCode[j].equals("XZ0507")){
                                strArticleSQL = strArticleSQL + " or "+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }else{
                                strArticleSQL = strArticleSQL + " or "+ strArticlePos + " like '" + arrArticleCode[j] + "%' ";
                            }
                        }
                    }
                    strArticleSQL = strArticleSQL + ") ";
                }

            }
            // Unlike the other methods this fragment starts with " And", because the select text
            // below already carries its own Where clause for the join with prpdrisk.
            strWherePart = " And AccBookType='"+escapeSqlLiteral(strAccType)+"' AND AccBookCode='"+escapeSqlLiteral(strAccCode)+"' AND ItemCode='"+escapeSqlLiteral(strItemCode)+"'"+
                           " AND DirectionIdx like'"+escapeSqlLiteral(strDirectionIdx)+"%' AND YearMonth='"+ escapeSqlLiteral(strYearMonth) + "'";

            // Here an empty article list is allowed: the article filter is appended only when at
            // least one condition was built, so no dangling " AND " reaches the database.
            if(!"".equals(strArticleSQL)){
                 strWherePart = strWherePart + " AND " + strArticleSQL;
            }

            // prpdrisk is joined on the four characters of f05 starting at position 3. Only risk
            // rows with validstatus '1' take part.
            strWherePartTmp = "Select Sum(CreditDestYear) As CreditDestYear,Sum(DebitDestYear) As DebitDestYear " +
                              " From AccArticleBalance,prpdrisk k " +
                              " Where substr(f05,3,4)=k.riskcode And k.validstatus='1'";
            // A strZCFlag of "0" keeps rows with flag 'ZC', and "1" keeps every other flag,
            // including null. Any other value adds no flag filter and sums all matched risks. A
            // null strZCFlag throws NullPointerException here.
            if(strZCFlag.equals("0")){
              // 取正常险种
              strWherePartTmp = strWherePartTmp + " And k.flag='ZC'";
            }else if(strZCFlag.equals("1")){
              // 取非正常险种
              strWherePartTmp = strWherePartTmp + " And (k.flag<>'ZC' or k.flag is null)";
            }

            // Sums grow with the number of prpdrisk rows that match the same riskcode, so
            // duplicate valid risk codes would count a balance row more than once.
            rs = dbpool.query(strWherePartTmp+strWherePart);
            if(rs.next()){
                strData = "" + (rs.getDouble("DebitDestYear")-rs.getDouble("CreditDestYear"));
            }
        }catch(SQLException se){
            logger.error("getItemArticleBalanceBND(DbPool, String[], String, String, String, String, String, ArrayList, String)",se);
            throw se;
        }catch(Exception e){
            logger.error("getItemArticleBalanceBND(DbPool, String[], String, String, String, String, String, ArrayList, String)",e);
            throw e;
        }finally{
            if(rs != null){
                rs.close();
            }
        }
        return Str.chgStrZero(strData);
    }

    /**
     * A single quote is doubled so the value cannot close the surrounding SQL literal, for example
     * O'Neil becomes O''Neil. A null value passes through as null, and concatenating it into the
     * SQL produces the literal text null.
     */
    private static String escapeSqlLiteral(String value){
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * This returns a new array and leaves the caller's array unchanged. A null input gives null,
     * so the .length access that follows in the caller then throws NullPointerException.
     */
    private static String[] escapeSqlLiterals(String[] values){
        if(values == null){
            return null;
        }
        String[] result = new String[values.length];
        for(int k=0;k<values.length;k++){
            result[k] = escapeSqlLiteral(values[k]);
        }
        return result;
    }
}
