package com.sylarix.account.blsvr;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.naming.NamingException;

// Report query methods that compute account and fee balances for the given centers and item codes.
public class BLAccReportPrintAH {

    /**
     * 获取借方合计数
     *
     * @param dbpool       DbPool
     * @param strCenterCode String[]
     * @param strAccType   String
     * @param strAccCode   String
     * @param strItemCode  String
     * @param strYearMonth String
     * @return String
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     */
    public String getJFOnlyData(DbPool dbpool, String[] strCenterCode,
                                String strCenterFlag,
                                String strAccType, String strAccCode,
                                String strItemCode, String strDirectionIdx,
                                String strYearMonth) throws SQLException,
            UserException, Exception {
        String strDFOnlyData = "";
        String strWherePart = "";
        String strAccYearMonth = "";
        String strSQL = "";
        double dbData = 0d;
        // The period runs from January of the requested year up to strYearMonth. This expects the
        // value to start with a four-digit year, for example "202405" gives "202401". A value
        // shorter than four characters throws StringIndexOutOfBoundsException.
        String strBeginMonth = strYearMonth.substring(0, 4) + "01";
        try {
            String strTemp = "";
            // Builds the IN-list as ('a','b') from every center code, each with single quotes
            // doubled. An empty array leaves only ") " here, so the center filter becomes "In ) "
            // and the query fails on the database.
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + sqlQuote(strCenterCode[i]) + "'";
                } else {
                    strTemp = strTemp + ",'" + sqlQuote(strCenterCode[i]) + "'";
                }
            }
            strTemp = strTemp + ") ";

            //借方合计
            strSQL =
                    "Select Sum(DebitDest) As DebitDest From AccSubVoucherHis Where AccBookCode='"
                            + sqlQuote(strAccCode) +
                            "' AND AccBookType='" + sqlQuote(strAccType) + "'" +
                            " AND ItemCode='" + sqlQuote(strItemCode) + "'" +
                            " AND DirectionIdx like '" + sqlQuote(strDirectionIdx) + "%'" +
                            " AND DebitDest>0 " +
                            " AND YearMonth<='" + sqlQuote(strYearMonth) +
                            "' AND YearMonth>='" + sqlQuote(strBeginMonth) + "'";
            // The same code list filters CenterCode when the flag is "1" and F26 when it is "2".
            // Any other flag throws UserException after the debit query has been built, before
            // anything is queried.
            if (strCenterFlag.equals("1")) {
                strSQL = strSQL + " AND CenterCode In " + strTemp;
            } else if (strCenterFlag.equals("2")) {
                strSQL = strSQL + " AND F26 In " + strTemp;
            } else {
                throw new UserException(-98, -1167, "", "无效的centerflag");
            }

            ResultSet resultSet = dbpool.query(strSQL);
            // SUM over no matching rows returns one row with a null value, so the null or empty
            // check keeps the total unchanged instead of adding zero by accident.
            if (resultSet.next()) {
                if (resultSet.getString("DebitDest") != null &&
                        !resultSet.getString("DebitDest").equals("")) {
                    // Only positive debits are added here. The credit query below takes only
                    // negative credits and subtracts them, so both add to the total. For example,
                    // debits 100 and credits -30 give 130.
                    dbData += resultSet.getDouble("DebitDest");
                }
            }
            resultSet.close();

            //贷方合计
            strSQL =
                    "Select Sum(CreditDest) As CreditDest From AccSubVoucherHis Where AccBookCode='"
                            + sqlQuote(strAccCode) +
                            "' AND AccBookType='" + sqlQuote(strAccType) + "'" +
                            " AND ItemCode='" + sqlQuote(strItemCode) + "'" +
                            " AND DirectionIdx like '" + sqlQuote(strDirectionIdx) + "%'" +
                            " AND CreditDest<0 " +
                            " AND YearMonth<='" + sqlQuote(strYearMonth) +
                            "' AND YearMonth>='" + sqlQuote(strBeginMonth) + "'";
            if (strCenterFlag.equals("1")) {
                strSQL = strSQL + " AND CenterCode In " + strTemp;
            } else if (strCenterFlag.equals("2")) {
                strSQL = strSQL + " AND F26 In " + strTemp;
            } else {
                throw new UserException(-98, -1167, "", "无效的centerflag");
            }
            resultSet = dbpool.query(strSQL);
            if (resultSet.next()) {
                if (resultSet.getString("CreditDest") != null &&
                        !resultSet.getString("CreditDest").equals("")) {
                    // Subtracting a negative credit sum raises dbData. A credit sum of -30 adds
                    // 30.
                    dbData -= resultSet.getDouble("CreditDest");
                }
            }
            resultSet.close();
        } catch (Exception ex) {
            throw ex;
        }
        // The double is returned through string concatenation, so whole values come back as
        // "130.0", and large or tiny values may use exponent notation.
        return dbData + "";
    }

    /**
     * Opens its own pool on the DDCCDATASOURCE property and always closes it in finally, even when
     * the query throws. Callers that already hold a pool should use the overload that takes a
     * DbPool.
     */
    public String getDFOnlyData(String[] strCenterCode,
                                String strCenterFlag,
                                String strAccType, String strAccCode,
                                String strItemCode, String strDirectionIdx,
                                String strYearMonth) throws SQLException,
            UserException, Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strData = "";
        try {
            // This calls the DbPool overload of getDFOnlyData, not itself, so there is no
            // recursion.
            strData = getDFOnlyData(dbpool, strCenterCode, strCenterFlag, strAccType,
                                    strAccCode, strItemCode, strDirectionIdx, strYearMonth);
        } catch (UserException ex1) {
            throw ex1;
        } catch (Exception ex) {
            throw ex;
        } finally {
            dbpool.close();
        }
        return strData;
    }

    /**
     * Mirror of getJFOnlyData with the signs swapped. Negative debits are subtracted and positive
     * credits are added, so with debit -20 and credit 50 the result is 70. The same year-to-date
     * window and centerflag rules apply.
     */
    public String getDFOnlyData(DbPool dbpool, String[] strCenterCode,
                                String strCenterFlag,
                                String strAccType, String strAccCode,
                                String strItemCode, String strDirectionIdx,
                                String strYearMonth) throws SQLException,
            UserException, Exception {
        String strDFOnlyData = "";
        String strWherePart = "";
        String strAccYearMonth = "";
        String strSQL = "";
        double dbData = 0d;
        String strBeginMonth = strYearMonth.substring(0, 4) + "01";
        try {
            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + sqlQuote(strCenterCode[i]) + "'";
                } else {
                    strTemp = strTemp + ",'" + sqlQuote(strCenterCode[i]) + "'";
                }
            }
            strTemp = strTemp + ") ";

            //借方合计
            strSQL =
                    "Select Sum(DebitDest) As DebitDest From AccSubVoucherHis Where AccBookCode='" +
                    sqlQuote(strAccCode) +
                    "' AND AccBookType='" + sqlQuote(strAccType) + "'" +
                    " AND ItemCode='" + sqlQuote(strItemCode) + "'" +
                    " AND DirectionIdx like '" + sqlQuote(strDirectionIdx) +
                    "%' AND DebitDest<0 " +
                    "AND YearMonth<='"+sqlQuote(strYearMonth)+"'"+
                    " AND YearMonth>='" + sqlQuote(strBeginMonth) + "'";
            if (strCenterFlag.equals("1")) {
                strSQL = strSQL + " AND CenterCode In " + strTemp;
            } else if (strCenterFlag.equals("2")) {
                strSQL = strSQL + " AND F26 In " + strTemp;
            } else {
                throw new UserException(-98, -1167, "", "无效的centerflag");
            }
            ResultSet resultSet = dbpool.query(strSQL);
            if (resultSet.next()) {
                if (resultSet.getString("DebitDest") != null &&
                        !resultSet.getString("DebitDest").equals("")) {
                    // Subtracting the negative debit sum makes it count positive. A debit sum of
                    // -20 adds 20.
                    dbData -= resultSet.getDouble("DebitDest");
                }
            }
            resultSet.close();

            //贷方合计
            strSQL =
                    "Select Sum(CreditDest) As CreditDest From AccSubVoucherHis Where AccBookCode='" +
                    sqlQuote(strAccCode) +
                    "' AND AccBookType='" + sqlQuote(strAccType) + "'" +
                    " AND ItemCode='" + sqlQuote(strItemCode) + "'" +
                    " AND DirectionIdx like '" + sqlQuote(strDirectionIdx) +
                    "%' AND CreditDest>0 " +
                    "AND YearMonth<='"+sqlQuote(strYearMonth)+"'"+
                    " AND YearMonth>='" + sqlQuote(strBeginMonth) + "'";
            if (strCenterFlag.equals("1")) {
                strSQL = strSQL + " AND CenterCode In " + strTemp;
            } else if (strCenterFlag.equals("2")) {
                strSQL = strSQL + " AND F26 In " + strTemp;
            } else {
                throw new UserException(-98, -1167, "", "无效的centerflag");
            }
            resultSet = dbpool.query(strSQL);
            if (resultSet.next()) {
                if (resultSet.getString("CreditDest") != null &&
                        !resultSet.getString("CreditDest").equals("")) {
                    dbData += resultSet.getDouble("CreditDest");
                }
            }
            resultSet.close();
        } catch (Exception ex) {
            throw ex;
        }
        return dbData + "";
    }


    /**
     * Wrapper that opens a pool on DDCCDATASOURCE, delegates to the DbPool overload and logs every
     * failure to stdout before rethrowing it. close() runs both after success and in finally, so
     * the pool's close must tolerate being called twice.
     */
    public String getJFFeeData2(String[] strCenterCode,
                                String strCenterFlag,
                                String strItemCode,
                                String strItemKind,
                                String strClassCode,
                                String strCarSort,
                                String strYearMonth) throws Exception,
            SQLException, NamingException {
        String strData = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            strData = getJFFeeData2(dbpool, strCenterCode, strCenterFlag, strItemCode,
                                    strItemKind, strClassCode, strCarSort, strYearMonth);
            dbpool.close();
        } catch (SQLException sqlex) {
            System.out.println(sqlex.getMessage());
            throw sqlex;
        } catch (UserException userEx) {
            System.out.println(userEx.getErrorMessage());
            throw userEx;
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
            throw ex;
        } finally {
            dbpool.close();
        }
        return strData;
    }


    /**
     * Same wrapper pattern as getJFFeeData2. It delegates to the DbPool overload of getJFFeeData3.
     */
    public String getJFFeeData3(String[] strCenterCode,
                                String strCenterFlag,
                                String strItemCode,
                                String strItemKind,
                                String strClassCode,
                                String strCarSort,
                                String strYearMonth) throws Exception,
            SQLException, NamingException {
        String strData = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            strData = getJFFeeData3(dbpool, strCenterCode, strCenterFlag, strItemCode,
                                    strItemKind, strClassCode, strCarSort, strYearMonth);
            dbpool.close();
        } catch (SQLException sqlex) {
            System.out.println(sqlex.getMessage());
            throw sqlex;
        } catch (UserException userEx) {
            System.out.println(userEx.getErrorMessage());
            throw userEx;
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
            throw ex;
        } finally {
            dbpool.close();
        }
        return strData;
    }
    /**
     * Same wrapper pattern. It delegates to the DbPool overload of getJFFeeData4.
     */
    public String getJFFeeData4(String[] strCenterCode,
                                String strCenterFlag,
                                String strItemCode,
                                String strItemKind,
                                String strClassCode,
                                String strCarSort,
                                String strYearMonth) throws Exception,
            SQLException, NamingException {
        String strData = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            strData = getJFFeeData4(dbpool, strCenterCode, strCenterFlag, strItemCode,
                                  strItemKind, strClassCode, strCarSort, strYearMonth);
            dbpool.close();
        } catch (SQLException sqlex) {
            System.out.println(sqlex.getMessage());
            throw sqlex;
        } catch (UserException userEx) {
            System.out.println(userEx.getErrorMessage());
            throw userEx;
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
            throw ex;
        } finally {
            dbpool.close();
        }
        return strData;

    }
    /**
     * Same wrapper pattern. It delegates to the DbPool overload of getJFFeeData5.
     */
    public String getJFFeeData5(String[] strCenterCode,
                                String strCenterFlag,
                                String strItemCode,
                                String strItemKind,
                                String strClassCode,
                                String strCarSort,
                                String strYearMonth) throws Exception,
            SQLException, NamingException {
        String strData = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            strData = getJFFeeData5(dbpool, strCenterCode, strCenterFlag, strItemCode,
                               strItemKind, strClassCode, strCarSort, strYearMonth);
            dbpool.close();
        } catch (SQLException sqlex) {
            System.out.println(sqlex.getMessage());
            throw sqlex;
        } catch (UserException userEx) {
            System.out.println(userEx.getErrorMessage());
            throw userEx;
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
            throw ex;
        } finally {
            dbpool.close();
        }
        return strData;

    }

    /**
     * Same wrapper pattern. It delegates to the DbPool overload of getJFFeeData6.
     */
    public String getJFFeeData6(String[] strCenterCode,
                                String strCenterFlag,
                                String strItemCode,
                                String strItemKind,
                                String strClassCode,
                                String strCarSort,
                                String strYearMonth) throws Exception,
            SQLException, NamingException {
        String strData = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            strData = getJFFeeData6(dbpool, strCenterCode, strCenterFlag, strItemCode,
                               strItemKind, strClassCode, strCarSort, strYearMonth);
            dbpool.close();
        } catch (SQLException sqlex) {
            System.out.println(sqlex.getMessage());
            throw sqlex;
        } catch (UserException userEx) {
            System.out.println(userEx.getErrorMessage());
            throw userEx;
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
            throw ex;
        } finally {
            dbpool.close();
        }
        return strData;
    }



    /**
     * Same wrapper pattern. It delegates to the DbPool overload of getJFFeeData1 below.
     */
    public String getJFFeeData1(String[] strCenterCode,
                                String strCenterFlag,
                                String strItemCode,
                                String strItemKind,
                                String strClassCode,
                                String strCarSort,
                                String strYearMonth) throws Exception,
            SQLException, NamingException {
        String strData = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            strData = getJFFeeData1(dbpool,strCenterCode, strCenterFlag, strItemCode,
                                  strItemKind, strClassCode, strCarSort, strYearMonth);
            dbpool.close();
        } catch (SQLException sqlex) {
            System.out.println(sqlex.getMessage());
            throw sqlex;
        } catch (UserException userEx) {
            System.out.println(userEx.getErrorMessage());
            throw userEx;
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
            throw ex;
        } finally {
            dbpool.close();
        }
        return strData;

    }

    /**
     * Returns the year-to-date sum of BalanceDest1 from AccItemFeeSumBalance for one item code.
     * The value "00" for item kind, class or car sort means "do not filter on this column".
     */
    public String getJFFeeData1(DbPool dbpool, String[] strCenterCode,
                                String strCenterFlag,
                                String strItemCode,
                                String strItemKind,
                                String strClassCode,
                                String strCarSort,
                                String strYearMonth) throws SQLException,
            UserException, Exception {
        String strData = "";
        //strCenterFlag = 1 FOR CenterCode ,strCenterFlag = 2 FOR BranchCode
        String strWherePart = "";
        String strWherePartTmp = "";
        ResultSet rs = null;
        try {
            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + sqlQuote(strCenterCode[i]) + "'";
                } else {
                    strTemp = strTemp + ",'" + sqlQuote(strCenterCode[i]) + "'";
                }
            }
            strTemp = strTemp + ") ";
            // The LIKE on the four-digit year together with <= strYearMonth limits rows to January
            // through the requested month of that year.
            strWherePart =
                    " Where YearMonth like '" +
                    sqlQuote(strYearMonth.substring(0, 4)) + "%' and YearMonth <= '" +
                    sqlQuote(strYearMonth) + "' AND ItemCode='" + sqlQuote(strItemCode) + "'";
            // For item codes 6502 and 4501 the ItemKind filter is always applied, even when the
            // kind is "00". So "00" is matched literally there, not treated as "all".
            if (!"00".equals(strItemKind) || strItemCode.equals("6502") ||
                strItemCode.equals("4501")) {
                strWherePart = strWherePart + " AND ItemKind = '" +
                               sqlQuote(strItemKind) +
                               "'";
            }
            if (!"00".equals(strClassCode)) {
                strWherePart = strWherePart + " AND ClassCode = '" +
                               sqlQuote(strClassCode) +
                               "'";
            }
            if (!"00".equals(strCarSort)) {
                strWherePart = strWherePart + " AND CarSort = '" + sqlQuote(strCarSort) +
                               "'";
            }
            // A single code of exactly two characters is treated as a prefix and matched with
            // LIKE, so "11" matches every code starting with "11". An unknown flag in this branch
            // adds no center filter and sums all centers, unlike the other branches, which throw.
            if ( (strCenterCode.length == 1) &&
                (strCenterCode[0].length() == 2)) {
                //两位代码按前缀匹配
                if (strCenterFlag.equals("1")) {
                    strWherePart = strWherePart + " and centercode like '" +
                                   sqlQuote(strCenterCode[0]) + "%'";
                } else if (strCenterFlag.equals("2")) {
                    strWherePart = strWherePart + " and BranchCode like '" +
                                   sqlQuote(strCenterCode[0]) + "%'";
                }
                strWherePartTmp =
                        "Select Sum(BalanceDest1) As BalanceDest From AccItemFeeSumBalance ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    // This can stay null when the sum finds no rows. chgStrZero at the return is
                    // what turns that into the zero string callers get.
                    strData = rs.getString("BalanceDest");
                }
                rs.close();
            } else if (strCenterFlag.equals("1")) {
                strWherePart = strWherePart + " AND CenterCode In " + strTemp;
                strWherePartTmp =
                        "Select Sum(BalanceDest1) As BalanceDest From AccItemFeeSumBalance ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    strData = rs.getString("BalanceDest");
                }
                rs.close();
            } else if (strCenterFlag.equals("2")) {
                strWherePart = strWherePart + " AND BranchCode In " +
                               strTemp;
                strWherePartTmp =
                        "Select Sum(BalanceDest1) As BalanceDest From AccItemFeeSumBalance ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    strData = rs.getString("BalanceDest");
                }
                rs.close();
            } else {
                throw new UserException(-98, -1167, "", "无效的centerflag");
            }
        } catch (SQLException sqlex) {
            System.out.println(sqlex.getMessage());
            throw sqlex;
        } catch (UserException userEx) {
            System.out.println(userEx.getErrorMessage());
            throw userEx;
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
            throw ex;
        } finally {
            // The result set is closed again here because an exception between the query and the
            // close inside the branch would otherwise leave it open. On the normal path this is a
            // second close.
            if (rs != null) {
                rs.close();
            }
        }
        return Str.chgStrZero(strData);
    }

    /**
     * Same as getJFFeeData1 except that it sums BalanceDest2 + BalanceDest3. The forced filter for
     * 6502 and 4501 applies to ClassCode instead of ItemKind.
     */
    public String getJFFeeData2(DbPool dbpool, String[] strCenterCode,
                                String strCenterFlag,
                                String strItemCode,
                                String strItemKind,
                                String strClassCode,
                                String strCarSort,
                                String strYearMonth) throws SQLException,
            UserException, Exception {
        String strData = "";
        String strWherePart = "";
        String strWherePartTmp = "";
        ResultSet rs = null;
        try {
            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + sqlQuote(strCenterCode[i]) + "'";
                } else {
                    strTemp = strTemp + ",'" + sqlQuote(strCenterCode[i]) + "'";
                }
            }
            strTemp = strTemp + ") ";
            strWherePart =
                    " Where YearMonth like '" +
                    sqlQuote(strYearMonth.substring(0, 4)) + "%' and YearMonth <= '" +
                    sqlQuote(strYearMonth) +
                    "' AND ItemCode='" + sqlQuote(strItemCode) + "'";
            if (!"00".equals(strItemKind)) {
                strWherePart = strWherePart + " AND ItemKind = '" +
                               sqlQuote(strItemKind) + "'";
            }
            // For item codes 6502 and 4501, ClassCode is always compared literally, so "00"
            // matches only rows whose class is "00".
            if (!"00".equals(strClassCode) || strItemCode.equals("6502") ||
                strItemCode.equals("4501")) {
                strWherePart = strWherePart + " AND ClassCode = '" +
                               sqlQuote(strClassCode) + "'";
            }
            if (!"00".equals(strCarSort)) {
                strWherePart = strWherePart + " AND CarSort = '" + sqlQuote(strCarSort) +
                               "'";
            }
            // A two-character single code becomes a prefix LIKE. If the flag is neither "1" nor
            // "2", no center filter is added here.
            if ( (strCenterCode.length == 1) &&
                (strCenterCode[0].length() == 2)) {
                //两位代码按前缀匹配
                if (strCenterFlag.equals("1")) {
                    strWherePart = strWherePart + " and centercode like '" +
                                   sqlQuote(strCenterCode[0]) + "%'";
                } else if (strCenterFlag.equals("2")) {
                    strWherePart = strWherePart + " and BranchCode like '" +
                                   sqlQuote(strCenterCode[0]) + "%'";
                }
                strWherePartTmp =
                        "Select Sum(BalanceDest2 + BalanceDest3) As BalanceDest From AccItemFeeSumBalance ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    strData = rs.getString("BalanceDest");
                }
                rs.close();
            } else if (strCenterFlag.equals("1")) {
                strWherePart = strWherePart + " AND CenterCode In " + strTemp;
                strWherePartTmp =
                        "Select Sum(BalanceDest2 + BalanceDest3) As BalanceDest From AccItemFeeSumBalance ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    strData = rs.getString("BalanceDest");
                }
                rs.close();
            } else if (strCenterFlag.equals("2")) {
                strWherePart = strWherePart + " AND BranchCode In " + strTemp;
                strWherePartTmp =
                        "Select Sum(BalanceDest2 + BalanceDest3) As BalanceDest From AccItemFeeSumBalance ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    strData = rs.getString("BalanceDest");
                }
                rs.close();
            } else {
                throw new UserException(-98, -1167, "", "无效的centerflag");
            }
        } catch (SQLException sqlex) {
            System.out.println(sqlex.getMessage());
            throw sqlex;
        } catch (UserException userEx) {
            System.out.println(userEx.getErrorMessage());
            throw userEx;
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
            throw ex;
        } finally {
            if (rs != null) {
                rs.close();
            }
        }
        return Str.chgStrZero(strData);
    }

    /**
     * Doubles single quotes so the value can sit inside a quoted SQL literal, and passes null
     * through. Concatenating a null result writes the text "null" into the query. The LIKE
     * wildcards % and _ are not escaped, so inside the DirectionIdx and prefix filters they still
     * act as wildcards.
     */
    private static String sqlQuote(String value) {
        return value == null ? null : value.replace("'", "''");
    }

}
