package com.sylarix.account.blsvr;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.naming.NamingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccReportPrintSingleton {
    private static final Log logger = LogFactory.getLog(BLAccReportPrintSingleton.class);

    /**
     * 将字符串中的单引号转义为两个单引号，用于拼入SQL字符串常量
     * @param value String 原始值
     * @return String 转义后的值
     */
    private static String escapeLiteral(String value) {
        // Doubles each single quote so a value stays inside its quoted SQL literal. For example,
        // O'K becomes O''K. A null input stays null, and concatenation then writes it as the text
        // null.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * 取出科目余额合计（itemkind为91或A91时balancedest1至balancedest6之和）
     * @param dbpool  DbPool对象
     * @param strCenterCode  String[]  机构代码
     * @param strCenterFlag  String  统计标记（本方法未使用）
     * @param strItemCode String    科目代码
     * @param strYearMonth String   统计年月
     * @return String 余额合计
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     */
    public String getItemBalanceFTBND(DbPool dbpool,String[] strCenterCode,String strCenterFlag,
                                      String strItemCode,String strYearMonth) throws
        SQLException, UserException, Exception {
        String strData = "";
        String strWherePart = "";
        String strWherePartTmp = "";
        String strCenterCodeSQL = "";
        ResultSet rs=null;
        try {
            // 根据参数转换数组中的机构编码
            for (int i=0;i<strCenterCode.length;i++){
                // strCenterCode must hold at least one code. For example, {"A","B"} becomes
                // ('A','B') and is used as the CenterCode IN list.
                if (i==0)
                    strCenterCodeSQL="('"+escapeLiteral(strCenterCode[i])+"'";
                else
                    strCenterCodeSQL=strCenterCodeSQL+",'"+escapeLiteral(strCenterCode[i])+"'";
            }
            strCenterCodeSQL=strCenterCodeSQL+") ";

            //构造WHERE子句
            strWherePart = " Where itemkind In ('91','A91') And YearMonth='" + escapeLiteral(strYearMonth) +
                           "' AND ItemCode='" + escapeLiteral(strItemCode) + "' AND CenterCode In " + strCenterCodeSQL + "   ";
            // SUM without GROUP BY always returns one row. When nothing matches, that row holds
            // NULL, and getDouble reads NULL as 0, so strData becomes "0.0".
            strWherePartTmp =
                "Select Sum(balancedest1+balancedest2+balancedest3+balancedest4+balancedest5+balancedest6) as balancedest From  accitemarticlebalance";
            rs = dbpool.query(strWherePartTmp + strWherePart);
            if (rs.next()) {
                double dbDebit = rs.getDouble("balancedest");
                strData = dbDebit + "";
            }
            // This only applies if the query returns no row at all, which leaves strData as "".
            if (strData == null || strData.trim().equals("")) {
                strData = "0.0";
            }
        }
        catch (SQLException se) {
            logger.error("getItemBalanceFTBND(DbPool, String[], String,  String, String)", se);
            throw se;
        }
        catch (Exception e) {
            logger.error("getItemBalanceFTBND(DbPool, String[], String,  String, String)", e);
            throw e;
        }finally{
            if (rs != null) {
                rs.close();
            }
        }
        // The result passes through Str.chgStrZero on every successful path, so callers get its
        // form of the number.
        return Str.chgStrZero(strData);
    } //getItemBalanceFTBND()

    /**
     * 取出科目本期发生额（本期余额合计减上期余额合计）
     * @param dbpool  DbPool对象
     * @param strCenterCode  String[] 机构代码
     * @param strCenterFlag  String  统计标记
     * @param strItemCode String    科目代码
     * @param strYearMonth String   统计年月
     * @return String 本期发生额
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     */
    public String getItemBalanceFTBQD(DbPool dbpool,String[] strCenterCode,String strCenterFlag,
                                      String strItemCode,String strYearMonth) throws
            SQLException, UserException, Exception {
        String strData = "";
        String strLastMonthData = "";
        String strLastMonth = "";
        // 取出上期年月
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
        // The previous period comes from BLAccMonthTrace, so this method follows its rule for what
        // counts as the month before.
        strLastMonth = blAccMonthTrace.getPreYearMonth(strYearMonth);

        // Both calls use the same centres, item and flag and differ only in the month. The
        // difference therefore covers just the movement between the two periods.
        strData=getItemBalanceFTBND(dbpool, strCenterCode, strCenterFlag, strItemCode, strYearMonth);
        strLastMonthData=getItemBalanceFTBND(dbpool, strCenterCode, strCenterFlag, strItemCode, strLastMonth);
        // Both values must parse as doubles. For example, "500.0" minus "320.0" gives "180.0".
        strData=(Double.parseDouble(strData)-Double.parseDouble(strLastMonthData))+"";

        return Str.chgStrZero(strData);
    } //getItemBalanceFTBQD()

    /**
     * 取出科目年度累计借贷差额
     * @param dbpool  DbPool对象
     * @param strCenterCode  String[]  机构代码
     * @param strCenterFlag  String  统计标记 1-取AccSumBalance及AccSumBalTrace 2-取AccReportSummary
     * @param strAccType String   账簿类型
     * @param strAccCode String   账簿代码
     * @param strItemCode String    科目代码
     * @param strDirectionIdx String      借贷方向,为空时取00
     * @param strYearMonth String   统计年月
     * @return String 年度累计借方减贷方
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     */
    public String getItemBalanceBND(DbPool dbpool,String[] strCenterCode, String strCenterFlag,
                                    String strAccType,String strAccCode,
                                    String strItemCode,String strDirectionIdx,String strYearMonth) throws
        SQLException, UserException, Exception {
        String strData = "";
        String strWherePart = "";
        String strWherePartTmp = "";
        String strCenterCodeSQL = "";
        ResultSet rs=null;
        try {
            // 根据参数转换数组中的机构编码
            for (int i=0;i<strCenterCode.length;i++){
                if (i==0)
                    strCenterCodeSQL="('"+escapeLiteral(strCenterCode[i])+"'";
                else
                    strCenterCodeSQL=strCenterCodeSQL+",'"+escapeLiteral(strCenterCode[i])+"'";
            }
            strCenterCodeSQL=strCenterCodeSQL+") ";
            // An empty direction index means direction "00". A null direction index throws a
            // NullPointerException here.
            if (strDirectionIdx.equals(""))
                strDirectionIdx="00";
            String strBalanceKind="3";
            // strYearMonth must have at least six characters after trimming, or substring throws.
            // When characters five and six are "JS", balance kind 6 is read instead of 3.
            if (strYearMonth.trim().substring(4, 6).equals("JS"))
                strBalanceKind="6";
            //构造WHERE子句
            strWherePart = " Where AccBookType='" + escapeLiteral(strAccType) + "' AND AccBookCode='" + escapeLiteral(strAccCode) +
                           "' AND YearMonth='" + escapeLiteral(strYearMonth) + "' AND ItemCode='" + escapeLiteral(strItemCode) +
                           "' AND CenterCode In " +strCenterCodeSQL+" " +
                           " AND BalanceKind='" + strBalanceKind + "' And DirectionIdx='" + escapeLiteral(strDirectionIdx) +
                           "'GROUP BY BalanceKind  ORDER BY BalanceKind DESC";

            // Flag 1 adds the current table to the settled-period trace table. Flag 2 reads only
            // the report summary. Any other value throws UserException.
            if (strCenterFlag.equals("1")) {
                strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccSumBalance ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDestYear");
                    double dbCredit = rs.getDouble("CreditDestYear");
                    strData = (dbDebit - dbCredit) + "";
                }
                //读取库存数据为空时,赋值为0.0
                if (strData == null || strData.trim().equals("")) {
                    strData = "0.0";
                }
                // 读取已结算期间数据
                strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccSumBalTrace ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDestYear");
                    double dbCredit = rs.getDouble("CreditDestYear");
                    // The settled-period difference is added to the current-table difference. For
                    // example, 100.0 plus (40.0 minus 10.0) gives "130.0".
                    strData = (Double.parseDouble(strData) + (dbDebit - dbCredit)) + "";
                }
            } else if (strCenterFlag.equals("2")) {
                strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccReportSummary ";
                rs=dbpool.query(strWherePartTmp+strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDestYear");
                    double dbCredit = rs.getDouble("CreditDestYear");
                    // Under flag 2, no matching row leaves strData as "", and that value is what
                    // reaches Str.chgStrZero.
                    strData = (dbDebit - dbCredit) + "";
                }
            } else
                throw new UserException(-98, -1167, "", "无效的centerflag");
        }
        catch (SQLException se) {
            // These handlers log only at debug level and then rethrow the same exception
            // unchanged.
            if (logger.isDebugEnabled()) {
                logger.debug("getItemBalanceBND(DbPool, String[], String, String, String, String, String, String) - " +
                             se.getMessage());
            }
            throw se;
        }
        catch(UserException ue){
            if (logger.isDebugEnabled()) {
                logger.debug("getItemBalanceBND(DbPool, String[], String, String, String, String, String, String) - " +
                             ue.getErrorMessage());
            }
            throw ue;
        }
        catch(Exception e){
            if (logger.isDebugEnabled()) {
                logger.debug("getItemBalanceBND(DbPool, String[], String, String, String, String, String, String) - " +
                             e.getMessage());
            }
            throw e;
        }finally{
            // The finally block closes only the ResultSet currently held in rs.
            if (rs != null) {
                rs.close();
            }
        }
        return Str.chgStrZero(strData);
    } //getItemBalanceBND()
    
    /**
     * 取出科目原币余额
     * @param dbpool  DbPool对象
     * @param iArrCenterCode  String[]  机构编码
     * @param iCenterFlag   String   统计标记 1或2
     * @param iAccBookType  String   账簿类型
     * @param iAccBookCode  String   账簿代码
     * @param iItemCode     String   科目代码
     * @param iDirectionIdx String   借贷方向前缀,为空时取00
     * @param iYearMonth    String   统计年月
     * @param iCurrency     String   币别
     * @return String                原币余额
     * @throws SQLException
     * @throws NamingException
     * @throws Exception
     */
    public String getItemBalanceYearS(DbPool dbpool, String[] iArrCenterCode, String iCenterFlag,
                                      String iAccBookType,String iAccBookCode,
                                      String iItemCode, String iDirectionIdx,
                                      String iYearMonth, String iCurrency
                                           ) throws Exception,
            SQLException, NamingException {
        String strData = "";
        String strWherePart = "";
        String strWherePartTmp="";
        String strCenterCodeSQL="";
        ResultSet rs=null;
        
        
        try {

        // A null direction index throws here. The direction is matched as a LIKE prefix, so "00"
        // also matches any longer index that starts with 00.
        if(iDirectionIdx.equals("")){
        	iDirectionIdx="00";
        }

        for (int i = 0; i < iArrCenterCode.length; i++) {
            if (i == 0)
                strCenterCodeSQL = "('" + escapeLiteral(iArrCenterCode[i]) + "'";
            else
                strCenterCodeSQL = strCenterCodeSQL + ",'" + escapeLiteral(iArrCenterCode[i]) + "'";
        }
        strCenterCodeSQL = strCenterCodeSQL + ") ";
        String strBalanceKind="3";
        // This needs a year-month of at least six characters. The JS marker selects balance kind
        // 6.
        if (iYearMonth.trim().substring(4, 6).equals("JS"))
            strBalanceKind="6";

            strWherePart = " Where AccBookType='" + escapeLiteral(iAccBookType) + "' AND AccBookCode='" + escapeLiteral(iAccBookCode) +
                                   "' AND YearMonth='" + escapeLiteral(iYearMonth) + "' AND ItemCode='" + escapeLiteral(iItemCode) +
                                   "' AND Currency='"+escapeLiteral(iCurrency)+"' AND CenterCode In " + strCenterCodeSQL +
                                   " " +
                                   " AND BalanceKind='" + strBalanceKind + "' And DirectionIdx like '" +
                                   escapeLiteral(iDirectionIdx) + "%'GROUP BY  BalanceKind  ORDER BY BalanceKind DESC";

            // Under either flag, a JS period combined with an item code starting with "4" yields
            // "0.0" without querying. The item code must be non-empty, or substring throws.
            if (iCenterFlag.equals("1")) {
        // 年月为JS且科目以4开头时取0
        if(iYearMonth.trim().substring(4,6).equals("JS")
           &&
            iItemCode.substring(0, 1).equals("4")){
        	strData="0.0";
        }
        else{
            // 读取库存数据
            strWherePartTmp="Select Sum(BalanceSource) As BalanceSource From AccSumBalance ";
            rs=dbpool.query(strWherePartTmp+strWherePart);
            if (rs.next()){
                // getString returns null for a NULL sum, and the check below turns that into
                // "0.0".
                strData = rs.getString("BalanceSource");
            }
            //读取库存数据为空时,赋值为0.0
            if (strData == null || strData.trim().equals("")){
                strData="0.0";
            }
            // 读取已结算期间数据
            strWherePartTmp = "Select Sum(BalanceSource) As BalanceSource From AccSumBalTrace ";
            rs=dbpool.query(strWherePartTmp+strWherePart);
            if (rs.next()) {
                // The trace-table sum is added to the current-table sum. A NULL trace sum counts
                // as 0 through getDouble.
                strData = (rs.getDouble("BalanceSource") + Double.parseDouble(strData)) + "";
            }
            rs.close();
        }
            }else if(iCenterFlag.equals("2")){
        // 年月为JS且科目以4开头时取0
        if(iYearMonth.trim().substring(4,6).equals("JS")
           &&
            iItemCode.substring(0, 1).equals("4")){
        	strData="0.0";
        }
            }else
                throw new UserException(-98, -1167, "", "无效的centerflag");
        }
        catch (SQLException se) {
            logger.error("getItemBalanceYearS(DbPool, String[], String, String, String, String, String, String, String)", se);
            throw se;
        }
        catch (Exception e) {
            logger.error("getItemBalanceYearS(DbPool, String[], String, String, String, String, String, String, String)", e);
            throw e;
        }
        return Str.chgStrZero(strData);
    }  //getItemBalanceYearS()
    
    /**
     * 取出科目原币借贷差额（DebitSource减CreditSource）
     * @param dbpool  DbPool对象
     * @param iArrCenterCode  String[]  机构代码
     * @param iCenterFlag   String   统计标记 1或2
     * @param iAccBookType  String   账簿类型
     * @param iAccBookCode  String   账簿代码
     * @param iItemCode     String   科目代码
     * @param iDirectionIdx String   借贷方向前缀,为空时取00
     * @param iYearMonth    String   统计年月
     * @param iCurrency     String   币别
     * @return String                借方减贷方之差
     * @throws SQLException
     * @throws NamingException
     * @throws Exception
     */
    public String getItemBalanceBQS(DbPool dbpool,String[] iArrCenterCode, String iCenterFlag,
                                    String iAccBookType,String iAccBookCode,
                                    String iItemCode, String iDirectionIdx, 
                                    String iYearMonth, String iCurrency
                                    ) throws Exception,
            SQLException, NamingException {
        String strData = "";
        String strWherePart = "";
        String strWherePartTmp="";
        String strCenterCodeSQL="";
        ResultSet rs=null;
        try {
            // This follows the same direction-prefix and JS period rules as getItemBalanceYearS,
            // but has no zeroing for items starting with "4".
            if(iDirectionIdx.equals("")){
            	iDirectionIdx="00";
            }

            for (int i = 0; i < iArrCenterCode.length; i++) {
                if (i == 0)
                    strCenterCodeSQL = "('" + escapeLiteral(iArrCenterCode[i]) + "'";
                else
                    strCenterCodeSQL = strCenterCodeSQL + ",'" + escapeLiteral(iArrCenterCode[i]) + "'";
            }
            strCenterCodeSQL = strCenterCodeSQL + ") ";
            String strBalanceKind="3";
            if (iYearMonth.trim().substring(4, 6).equals("JS"))
                strBalanceKind="6";

            strWherePart = " Where AccBookType='" + escapeLiteral(iAccBookType) + "' AND AccBookCode='" + escapeLiteral(iAccBookCode) +
                                   "' AND YearMonth='" + escapeLiteral(iYearMonth) + "' AND ItemCode='" + escapeLiteral(iItemCode) +
                                   "' AND Currency='"+escapeLiteral(iCurrency)+"' AND CenterCode In " + strCenterCodeSQL +
                                   " " +
                                   " AND BalanceKind='" + strBalanceKind + "' And DirectionIdx like '" +
                                   escapeLiteral(iDirectionIdx) + "%'GROUP BY  BalanceKind  ORDER BY BalanceKind DESC";
            // Only flag 1 queries. Flag 2 returns the initial "" through Str.chgStrZero, and any
            // other flag throws.
            if (iCenterFlag.equals("1")) {
            	// 读取库存数据
                strWherePartTmp ="SELECT SUM(DebitSource)-SUM(CreditSource) AS BalanceSource FROM AccSumBalance ";
                rs=dbpool.query(strWherePartTmp+strWherePart);
                if (rs.next()){
                    strData = rs.getString("BalanceSource");
                }
                //读取库存数据为空时,赋值为0.0
                if (strData == null || strData.trim().equals("")){
                    strData="0.0";
                }
                // 读取已结算期间数据
                strWherePartTmp ="SELECT SUM(DebitSource)-SUM(CreditSource) AS BalanceSource FROM AccSumBalTrace ";
                rs=dbpool.query(strWherePartTmp+strWherePart);
                if (rs.next()) {
                    // The result is the current-period difference plus the settled-period
                    // difference.
                    strData = (rs.getDouble("BalanceSource") + Double.parseDouble(strData)) + "";
                }
                rs.close();

            }else if(!iCenterFlag.equals("2")){
                throw new UserException(-98, -1167, "", "无效的centerflag");
            }
            }
            catch (SQLException se) {
                logger.error("getItemBalanceBQS(DbPool, String[], String, String, String, String, String, String, String)", se);
                throw se;
            }
            catch (Exception e) {
                logger.error("getItemBalanceBQS(DbPool, String[], String, String, String, String, String, String, String)", e);
                throw e;
            }
            return Str.chgStrZero(strData);
        }//getItemBalanceBQS()
        
        /**
         * 取出科目原币年度借贷差额（DebitSourceYear减CreditSourceYear）
         * @param dbpool  DbPool对象
         * @param iArrCenterCode  String[]  机构代码
         * @param iCenterFlag   String   统计标记 1或2
         * @param iAccBookType  String   账簿类型
         * @param iAccBookCode  String   账簿代码
         * @param iItemCode     String   科目代码
         * @param iDirectionIdx String   借贷方向前缀,为空时取00
         * @param iYearMonth    String   统计年月
         * @param iCurrency     String   币别
         * @return String                年度借方减贷方之差
         * @throws SQLException
         * @throws NamingException
         * @throws Exception
         */
        public String getItemBalanceBNS(DbPool dbpool,String[] iArrCenterCode, String iCenterFlag,
                                        String iAccBookType,String iAccBookCode,
                                        String iItemCode, String iDirectionIdx, 
                                        String iYearMonth, String iCurrency
                                        ) throws Exception,
                SQLException, NamingException {
            String strData = "";
            String strWherePart = "";
            String strWherePartTmp="";
            String strCenterCodeSQL="";
            ResultSet rs=null;
            try {
                
                if(iDirectionIdx.equals("")){
                	iDirectionIdx="00";
                }

                for (int i = 0; i < iArrCenterCode.length; i++) {
                    if (i == 0)
                        strCenterCodeSQL = "('" + escapeLiteral(iArrCenterCode[i]) + "'";
                    else
                        strCenterCodeSQL = strCenterCodeSQL + ",'" + escapeLiteral(iArrCenterCode[i]) + "'";
                }
                strCenterCodeSQL = strCenterCodeSQL + ") ";
                String strBalanceKind="3";
                if (iYearMonth.trim().substring(4, 6).equals("JS"))
                    strBalanceKind="6";

                strWherePart = " Where AccBookType='" + escapeLiteral(iAccBookType) + "' AND AccBookCode='" + escapeLiteral(iAccBookCode) +
                                       "' AND YearMonth='" + escapeLiteral(iYearMonth) + "' AND ItemCode='" + escapeLiteral(iItemCode) +
                                       "' AND Currency='"+escapeLiteral(iCurrency)+"' AND CenterCode In " + strCenterCodeSQL +
                                       " " +
                                       " AND BalanceKind='" + strBalanceKind + "' And DirectionIdx like '" +
                                       escapeLiteral(iDirectionIdx) + "%'GROUP BY  BalanceKind  ORDER BY BalanceKind DESC";

                // This uses the yearly source columns. Otherwise it has the same flag handling as
                // getItemBalanceBQS: flag 2 returns "", and other flags throw.
                if (iCenterFlag.equals("1")) {
                	// 读取库存数据
                    strWherePartTmp ="SELECT SUM(DebitSourceYear)-SUM(CreditSourceYear) AS BalanceSource FROM AccSumBalance ";
                    rs=dbpool.query(strWherePartTmp+strWherePart);
                    if (rs.next()){
                        strData = rs.getString("BalanceSource");
                    }
                    // 读取库存数据为空时,赋值为0.0
                    if (strData == null || strData.trim().equals("")){
                        strData="0.0";
                    }
                    // 读取已结算期间数据
                    strWherePartTmp = "SELECT SUM(DebitSourceYear)-SUM(CreditSourceYear) AS BalanceSource FROM AccSumBalTrace ";
                    rs=dbpool.query(strWherePartTmp+strWherePart);
                    if (rs.next()) {
                        // For example, a current yearly difference of 200.0 plus a settled
                        // difference of -50.0 gives "150.0".
                        strData = (rs.getDouble("BalanceSource") + Double.parseDouble(strData)) + "";
                    }
                    rs.close();

                }else if(!iCenterFlag.equals("2")){
                    throw new UserException(-98, -1167, "", "无效的centerflag");
                }
            }
            catch (SQLException se) {
                logger.error("getItemBalanceBNS(DbPool, String[], String, String, String, String, String, String, String)", se);
                throw se;
            }
            catch (Exception e) {
                logger.error("getItemBalanceBNS(DbPool, String[], String, String, String, String, String, String, String)", e);
                throw e;
            }
            return Str.chgStrZero(strData);
        }//getItemBalanceBNS()
        
        /**
         * 取出辅助核算借贷方发生额之差（AccArticleBalance）
         * @param dbpool  DbPool对象
         * @param strCenterCode  String[]  机构代码
         * @param strCenterFlag  String  统计标记 1-按CenterCode 2-按BranchCode
         * @param strAccType String   账簿类型
         * @param strAccCode String   账簿代码
         * @param arrArticleCode String[]    辅助核算代码
         * @param strYearMonth String   统计年月
         * @return String 借方减贷方之差
         * @throws SQLException
         * @throws UserException
         * @throws Exception
         */
        public String getArticleBalanceBQD(DbPool dbpool,String[] strCenterCode,String strCenterFlag,
                                           String strAccType,String strAccCode, String[] arrArticleCode,
                                           String strYearMonth) throws
                SQLException, UserException, Exception {
            String strArticleSQL = "";
            String strArticlePos = "";
            String strData = "";
            String strWherePart = "";
            String strWherePartTmp = "";
            ResultSet rs=null;
            try {
                // 根据参数转换数组中的机构编码
                String strCenterCodeSQL="";
                // strCenterCode must be non-empty. Unlike the item queries, this list is matched
                // against CenterCode or BranchCode, depending on the flag.
                for (int i=0;i<strCenterCode.length;i++){
                    if (i==0)
                        strCenterCodeSQL=" ('"+escapeLiteral(strCenterCode[i])+"'";
                    else
                        strCenterCodeSQL=strCenterCodeSQL+",'"+escapeLiteral(strCenterCode[i])+"'";
                }
                strCenterCodeSQL=strCenterCodeSQL+") ";
                // The article codes build one bracketed OR group. The first code matches exactly
                // unless it is XZ0507. Every later code matches by LIKE prefix, so later codes
                // also pick up longer codes that share the prefix.
                for (int i=0;i<arrArticleCode.length;i++){
                    // The string returned by transArticleCode is written into the SQL as the
                    // column to compare against the code.
                    strArticlePos=transArticleCode(arrArticleCode[i]);
                    if (i==0){
                        // XZ0507 always matches by prefix, so its sub-codes are included.
                        if (arrArticleCode[i].equals("XZ0507")){
                    		strArticleSQL = strArticleSQL + " ("+strArticlePos+" like '" +
                            escapeLiteral(arrArticleCode[i])+ "%' ";
                        }
                        else{
                        	strArticleSQL = strArticleSQL + " ("+strArticlePos+" = '" +
                            escapeLiteral(arrArticleCode[i]) + "' ";
                        }
                    }
                    else{
                    	if (arrArticleCode[i].equals("XZ0507")){
                    		strArticleSQL = strArticleSQL + " or " + strArticlePos+ " like '" + escapeLiteral(arrArticleCode[i]) + "%' ";
	                    }
	                    else{
	                    	strArticleSQL = strArticleSQL + " or " +strArticlePos+ " like '" + escapeLiteral(arrArticleCode[i]) + "%' ";
	                    }
                    }
                }
                // This closes the group opened by the first code, so arrArticleCode must hold at
                // least one code. For example, {"X1","X2"} gives (col = 'X1' or col like 'X2%').
                strArticleSQL=strArticleSQL+") ";
                //构造WHERE子句
                strWherePart = " Where AccBookType='" + escapeLiteral(strAccType) + "' AND AccBookCode='" + escapeLiteral(strAccCode) +
                               "' AND YearMonth='" + escapeLiteral(strYearMonth) +
                               "' AND " + strArticleSQL;
                // 根据统计标记决定机构的选取
                if (strCenterFlag.equals("1"))
                    strWherePart = strWherePart + " AND CenterCode In " + strCenterCodeSQL;
                else if (strCenterFlag.equals("2"))
                    strWherePart = strWherePart + " AND BranchCode In " + strCenterCodeSQL;
                else
                    throw new UserException(-98, -1167, "", "未知的centerflag");

                // Without a GROUP BY, one row always comes back, and NULL sums read as 0. An
                // unmatched filter therefore yields "0.0".
                strWherePartTmp =
                        "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest From AccArticleBalance ";
                rs=dbpool.query(strWherePartTmp+strWherePart);
                if (rs.next()) {
                    // The result is debit minus credit. For example, a debit of 120.0 and a credit
                    // of 20.0 give "100.0".
                    strData = (rs.getDouble("DebitDest") - rs.getDouble("CreditDest")) + "";
                }
                rs.close();
            }
            catch (SQLException se) {
                logger.error("getArticleBalanceBQD(DbPool, String[], String, String, String, String[], String)", se);
                throw se;
            }
            catch (Exception e) {
                logger.error("getArticleBalanceBQD(DbPool, String[], String, String, String, String[], String)", e);
                throw e;
            }
            return Str.chgStrZero(strData);
        } // getArticleBalanceBQD()

        /**
         * 取出辅助核算借贷方发生额之差（临时表AccArticleBalTemp,按sessionID取数）
         * @param dbpool  DbPool对象
         * @param strCenterCode  String[]  机构代码
         * @param strCenterFlag  String  统计标记 1-按CenterCode 2-按BranchCode
         * @param strAccType String   账簿类型
         * @param strAccCode String   账簿代码
         * @param arrArticleCode String[]    辅助核算代码
         * @param strYearMonth String   统计年月
         * @param sessionID String   临时表会话标识
         * @return String 借方减贷方之差
         * @throws SQLException
         * @throws UserException
         * @throws Exception
         */
        public String getArticleBalanceJSBQD(DbPool dbpool,String[] strCenterCode,String strCenterFlag,
                                           String strAccType,String strAccCode, String[] arrArticleCode,
                                           String strYearMonth,String sessionID) throws
                SQLException, UserException, Exception {
            String strArticleSQL = "";
            String strArticlePos = "";
            String strData = "";
            String strWherePart = "";
            String strWherePartTmp = "";
            ResultSet rs=null;
            try {
                // 根据参数转换数组中的机构编码
                String strCenterCodeSQL="";
                for (int i=0;i<strCenterCode.length;i++){
                    if (i==0)
                        strCenterCodeSQL=" ('"+escapeLiteral(strCenterCode[i])+"'";
                    else
                        strCenterCodeSQL=strCenterCodeSQL+",'"+escapeLiteral(strCenterCode[i])+"'";
                }
                strCenterCodeSQL=strCenterCodeSQL+") ";
                // This uses the same article-code rules as getArticleBalanceBQD: the first code
                // matches exactly unless it is XZ0507, and all later codes match by prefix.
                for (int i=0;i<arrArticleCode.length;i++){
                    strArticlePos=transArticleCode(arrArticleCode[i]);
                    if (i==0){
                        if (arrArticleCode[i].equals("XZ0507")){
                            strArticleSQL = strArticleSQL + " ("+strArticlePos+" like '" +escapeLiteral(arrArticleCode[i])+ "%' ";
                        }
                        else{
                            strArticleSQL = strArticleSQL + " ("+strArticlePos+" = '" +escapeLiteral(arrArticleCode[i]) + "' ";
                        }
                    }
                    else{
                        if (arrArticleCode[i].equals("XZ0507")){
                            strArticleSQL = strArticleSQL + " or " + strArticlePos+ " like '" + escapeLiteral(arrArticleCode[i]) + "%' ";
                        }
                        else{
                            strArticleSQL = strArticleSQL + " or " +strArticlePos+ " like '" + escapeLiteral(arrArticleCode[i]) + "%' ";
                        }
                    }
                }
                strArticleSQL=strArticleSQL+") ";
                //构造WHERE子句
                strWherePart = " Where sessionID='"+escapeLiteral(sessionID)+"' and AccBookType='" + escapeLiteral(strAccType) + "' AND AccBookCode='" + escapeLiteral(strAccCode) +
                               "' AND YearMonth='" + escapeLiteral(strYearMonth) +
                               "' AND " + strArticleSQL;
                // 根据统计标记决定机构的选取
                if (strCenterFlag.equals("1"))
                    strWherePart = strWherePart + " AND CenterCode In " + strCenterCodeSQL;
                else if (strCenterFlag.equals("2"))
                    strWherePart = strWherePart + " AND BranchCode In " + strCenterCodeSQL;
                else
                    throw new UserException(-98, -1167, "", "未知的centerflag");

                // The temporary table is summed the same way as AccArticleBalance, so it must
                // carry the same debit and credit columns.
                strWherePartTmp =
                        "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest From AccArticleBalTemp ";
                rs=dbpool.query(strWherePartTmp+strWherePart);
                if (rs.next()) {
                    strData = (rs.getDouble("DebitDest") - rs.getDouble("CreditDest")) + "";
                }
                rs.close();
            }
            catch (SQLException se) {
                logger.error("getArticleBalanceJSBQD(DbPool, String[], String, String, String, String[], String)", se);
                throw se;
            }
            catch (Exception e) {
                logger.error("getArticleBalanceJSBQD(DbPool, String[], String, String, String, String[], String)", e);
                throw e;
            }
            return Str.chgStrZero(strData);
        } // getArticleBalanceJSBQD()

}
