package com.sylarix.account.blsvr;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.SQLException;

import javax.naming.NamingException;

// Report-data query methods that build SQL where-clauses for account balances, quarterly figures
// and article balances, and run them against a database pool.
public class BLAccReportPrintAH {

  // <editor-fold defaultstate="collapsed" desc="脚注表数据函数">
  public String getJFBNData(DbPool dbpool,
                            String[] strCenterCode,
                            String strCenterFlag,
                            String strAccType,
                            String strAccCode,
                            String strItemCode,
                            String strDirectionIdx,
                            String strYearMonth) throws
      SQLException, UserException, Exception {
    String strCenterCodeTmp = "";
    String strData = "";
    String strWherePart = "";
    String strWherePartTmp = "";
    String strYearMonthTmp = "";
    String strDirectionIdx1 = strDirectionIdx;
    java.sql.ResultSet rs = null;
    BLAccReportSummary blAccReportSummary = new BLAccReportSummary();
    BLAccSumBalance blAccSumBalance = new BLAccSumBalance();
    BLAccSumBalTrace blAccSumBalTrace = new BLAccSumBalTrace();
    BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();

    try {
      String strTemp ="";
      for(int i=0;i<strCenterCode.length;i++){
        // Each center code is quoted and escaped into an SQL IN list. For example, codes {"A","B"}
        // give "('A','B') ". The list is only opened inside the loop, so the array is expected to
        // hold at least one code.
        if(i==0){strTemp="('"+escapeSqlLiteral(strCenterCode[i])+"'";}
        else{strTemp+=",'"+escapeSqlLiteral(strCenterCode[i])+"'";}
      }
      strTemp=strTemp +") ";
      // An empty direction index defaults to "00" so the DirectionIdx filter always has a value. A
      // null index throws here, because equals is called on it.
      if (strDirectionIdx1.equals("")) strDirectionIdx1 = "00";
      // Escaping runs after the default is applied, so the value placed in the SQL is always the
      // escaped form.
      strDirectionIdx1 = escapeSqlLiteral(strDirectionIdx1);
      strAccType = escapeSqlLiteral(strAccType);
      strAccCode = escapeSqlLiteral(strAccCode);
      strItemCode = escapeSqlLiteral(strItemCode);
      strYearMonth = escapeSqlLiteral(strYearMonth);
      // a YearMonth ending in "JS" reads BalanceKind 6, any other reads BalanceKind 3
      if (strYearMonth.trim().substring(4, 6).equals("JS")) {
        // The clause filters on book type, book code, period, item, centers, balance kind and
        // direction. The same clause is reused for every table queried below, so all of them share
        // one filter.
        strWherePart = " Where AccBookType='" + strAccType + "' AND " +
            "AccBookCode='" +
            strAccCode + "' AND YearMonth='" + strYearMonth +
            "' AND ItemCode='" + strItemCode + "' AND CenterCode In " +
            strTemp + " AND BalanceKind='6' And DirectionIdx='" +
            strDirectionIdx1 + "' ORDER BY BalanceKind DESC";
      }
      else {
        strWherePart = " Where AccBookType='" + strAccType + "' AND " +
            "AccBookCode='" +
            strAccCode + "' AND YearMonth='" + strYearMonth +
            "' AND ItemCode='" + strItemCode + "' AND CenterCode In " +
            strTemp + " AND BalanceKind='3' And DirectionIdx='" +
            strDirectionIdx1 + "' ORDER BY BalanceKind DESC";

      }
      // Flag "1" adds together the AccSumBalance and AccSumBalTrace figures. Flag "2" reads
      // AccReportSummary alone. Any other flag is rejected.
      if (strCenterFlag.equals("1")) {
        strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccSumBalance ";
        // A SUM query with no GROUP BY returns exactly one row even when nothing matches. In that
        // case the sums are SQL NULL, and getDouble reads them as 0.
        rs = dbpool.query(strWherePartTmp + strWherePart);
        if (rs.next()) {
          double dbDebit = rs.getDouble("DebitDestYear");
          double dbCredit = rs.getDouble("CreditDestYear");
          // The yearly net is debit minus credit. For example, debit 100.0 and credit 40.0 give
          // "60.0".
          strData = dbDebit - dbCredit + "";
        }
        rs.close();
        // If no row was read, strData is still empty. Setting it to "0.0" lets the parseDouble
        // below add the trace figure without failing.
        if (strData == null || strData.trim().equals("")) {
          strData = "0.0";
        }
        strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccSumBalTrace ";
        rs = dbpool.query(strWherePartTmp + strWherePart);
        if (rs.next()) {
          double dbDebit = rs.getDouble("DebitDestYear");
          double dbCredit = rs.getDouble("CreditDestYear");
          // The trace table's yearly net is added to the balance-table figure. For example, 60.0
          // plus (30.0 - 10.0) gives "80.0".
          strData = Double.parseDouble(strData) + (dbDebit - dbCredit) + "";
        }
        rs.close();
      }
      else if (strCenterFlag.equals("2")) {
        strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccReportSummary ";
        rs = dbpool.query(strWherePartTmp + strWherePart);
        if (rs.next()) {
          double dbDebit = rs.getDouble("DebitDestYear");
          double dbCredit = rs.getDouble("CreditDestYear");
          strData = dbDebit - dbCredit + "";
        }
        rs.close();
      }
      else {
        // Only "1" and "2" are accepted as the center flag.
        throw new UserException( -98, -1167, "", "无效的centerflag");
      }
    }
    catch (SQLException se) {
      // The caught exceptions are rethrown unchanged, so callers see the original type.
      throw se;
    }
    catch (UserException ue) {
      throw ue;
    }
    catch (Exception e) {
      throw e;
    }
    return Str.chgStrZero(strData);
  }

  /**
   * This convenience form opens its own pool on the DDCCDATASOURCE data source and closes it on
   * success and on every failure path before returning or rethrowing.
   */
  public String getJFBNData(String[] strCenterCode,
                            String strCenterFlag,
                            String strAccType,
                            String strAccCode,
                            String strItemCode,
                            String strDirectionIdx,
                            String strYearMonth) throws Exception,
      java.sql.SQLException, NamingException {
    String strData = "";
    DbPool dbpool = new DbPool();
    // The pool is opened before the try block, so if open fails there is nothing to close.
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try {
      strData = getJFBNData(dbpool, strCenterCode, strCenterFlag, strAccType,
                            strAccCode, strItemCode, strDirectionIdx,
                            strYearMonth);
      // The pool is closed before returning, so the string result does not depend on the pool
      // being open.
      dbpool.close();
      return strData;
    }
    catch (java.sql.SQLException se) {
      dbpool.close();
      throw se;
    }
    catch (UserException ue) {
      dbpool.close();
      throw ue;
    }
    catch (Exception e) {
      dbpool.close();
      throw e;
    }
  }
  /**
   * This method works like the yearly version but reads quarterly columns, and its sign is credit
   * minus debit.
   */
  public String getDFBJData(DbPool dbpool,
                            String[] strCenterCode,
                            String strCenterFlag,
                            String strAccType,
                            String strAccCode,
                            String strItemCode,
                            String strDirectionIdx,
                            String strYearMonth) throws
      SQLException, UserException, Exception {
    String strCenterCodeTmp = "";
    String strData = "";
    String strWherePart = "";
    String strWherePartTmp = "";
    String strYearMonthTmp = "";
    String strDirectionIdx1 = strDirectionIdx;
    java.sql.ResultSet rs = null;
    BLAccReportSummary blAccReportSummary = new BLAccReportSummary();
    BLAccSumBalance blAccSumBalance = new BLAccSumBalance();
    BLAccSumBalTrace blAccSumBalTrace = new BLAccSumBalTrace();
    BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
    try {
      // Here the default direction is applied before the center list is built. The order does not
      // affect the result, because both steps are independent.
      if (strDirectionIdx1.equals("")) strDirectionIdx1 = "00";
      String strTemp="";
      for(int i=0;i<strCenterCode.length;i++){
        if(i==0){strTemp="('"+escapeSqlLiteral(strCenterCode[i])+"'";}
        else{strTemp+=",'"+escapeSqlLiteral(strCenterCode[i])+"'";}
      }
      strTemp=strTemp +") ";
      strDirectionIdx1 = escapeSqlLiteral(strDirectionIdx1);
      strAccType = escapeSqlLiteral(strAccType);
      strAccCode = escapeSqlLiteral(strAccCode);
      strItemCode = escapeSqlLiteral(strItemCode);
      strYearMonth = escapeSqlLiteral(strYearMonth);
      if (strYearMonth.trim().substring(4, 6).equals("JS")) {
        strWherePart = " Where AccBookType='" + strAccType + "' AND " +
            "AccBookCode='" +
            strAccCode + "' AND YearMonth='" + strYearMonth +
            "' AND ItemCode='" + strItemCode + "' AND CenterCode In " +
            strTemp + " AND BalanceKind='6' And DirectionIdx='" +
            strDirectionIdx1 + "' ORDER BY BalanceKind DESC";
      }
      else {
        strWherePart = " Where AccBookType='" + strAccType + "' AND " +
            "AccBookCode='" +
            strAccCode + "' AND YearMonth='" + strYearMonth +
            "' AND ItemCode='" + strItemCode + "' AND CenterCode In " +
            strTemp + " AND BalanceKind='3' And DirectionIdx='" +
            strDirectionIdx1 + "' ORDER BY BalanceKind DESC";

      }
      if (strCenterFlag.equals("1")) //按共享归属分类获取数据
      {
        strWherePartTmp =
          "Select Sum(DebitDestQuarter) As DebitDestQuarter,Sum(CreditDestQuarter) As CreditDestQuarter From AccSumBalance ";
        rs = dbpool.query(strWherePartTmp + strWherePart);
        if (rs.next()) {
          double dbDebit = rs.getDouble("DebitDestQuarter");
          double dbCredit = rs.getDouble("CreditDestQuarter");
          // The quarterly net is credit minus debit. For example, credit 50.0 and debit 20.0 give
          // "30.0".
          strData = dbCredit - dbDebit + "";
        }
        // If the first query gave no row, "0.0" is used so that parseDouble below has a number to
        // add to.
        if (strData == null || strData.trim().equals("")) {
          strData = "0.0";
        }
        strWherePartTmp =
            "Select Sum(DebitDestQuarter) As DebitDestQuarter,Sum(CreditDestQuarter) As CreditDestQuarter From AccSumBalTrace ";
        rs = dbpool.query(strWherePartTmp + strWherePart);
        if (rs.next()) {
          double dbDebit = rs.getDouble("DebitDestQuarter");
          double dbCredit = rs.getDouble("CreditDestQuarter");
          // The trace net, also credit minus debit, is added to the balance figure.
          strData = Double.parseDouble(strData) + (dbCredit - dbDebit) + "";
        }
      }
      else if (strCenterFlag.equals("2")) //按所属机构获取数据
      {
        strWherePartTmp =
          "Select Sum(DebitDestQuarter) As DebitDestQuarter,Sum(CreditDestQuarter) As CreditDestQuarter From AccReportSummary ";
        rs = dbpool.query(strWherePartTmp + strWherePart);
        if (rs.next()) {
          double dbDebit = rs.getDouble("DebitDestQuarter");
          double dbCredit = rs.getDouble("CreditDestQuarter");
          strData = dbCredit - dbDebit + "";
        }
      }
      else {
        throw new UserException( -98, -1167, "", "无效的centerflag");
      }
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
      // The finally block closes whichever result set was opened last.
      if (rs != null) {
        rs.close();
      }
    }
    return Str.chgStrZero(strData);
  }

  public String getDFBJData(String[] strCenterCode,
                            String strCenterFlag,
                            String strAccType,
                            String strAccCode,
                            String strItemCode,
                            String strDirectionIdx,
                            String strYearMonth) throws Exception,
      java.sql.SQLException, NamingException {
    String strData = "";
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try {
      strData = getDFBJData(dbpool, strCenterCode, strCenterFlag, strAccType,
                            strAccCode, strItemCode, strDirectionIdx,
                            strYearMonth);
      dbpool.close();
      return strData;
    }
    catch (java.sql.SQLException se) {
      dbpool.close();
      throw se;
    }
    catch (UserException ue) {
      dbpool.close();
      throw ue;
    }
    catch (Exception e) {
      dbpool.close();
      throw e;
    }
  }

  /**
   * This method reads the same quarterly columns as getDFBJData, but its sign is debit minus
   * credit.
   */
  public String getJFBJData(DbPool dbpool,
                            String[] strCenterCode,
                            String strCenterFlag,
                            String strAccType,
                            String strAccCode,
                            String strItemCode,
                            String strDirectionIdx,
                            String strYearMonth) throws
      SQLException, UserException, Exception {
    String strCenterCodeTmp = "";
    String strData = "";
    String strWherePart = "";
    String strWherePartTmp = "";
    String strYearMonthTmp = "";
    String strDirectionIdx1 = strDirectionIdx;
    java.sql.ResultSet rs = null;
    BLAccReportSummary blAccReportSummary = new BLAccReportSummary();
    BLAccSumBalance blAccSumBalance = new BLAccSumBalance();
    BLAccSumBalTrace blAccSumBalTrace = new BLAccSumBalTrace();
    BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
    try {
      String strTemp = "";
      for (int i = 0; i < strCenterCode.length; i++) {
        if (i == 0) {
          strTemp = "('" + escapeSqlLiteral(strCenterCode[i]) + "'";
        }
        else {
          strTemp = strTemp + ",'" + escapeSqlLiteral(strCenterCode[i]) + "'";
        }
      }
      strTemp = strTemp + ") ";
      if (strDirectionIdx1.equals("")) {
        strDirectionIdx1 = "00";
      }
      strDirectionIdx1 = escapeSqlLiteral(strDirectionIdx1);
      strAccType = escapeSqlLiteral(strAccType);
      strAccCode = escapeSqlLiteral(strAccCode);
      strItemCode = escapeSqlLiteral(strItemCode);
      strYearMonth = escapeSqlLiteral(strYearMonth);
      if (strYearMonth.trim().substring(4, 6).equals("JS")) {
        strWherePart = " Where AccBookType='" + strAccType + "' AND " +
            "AccBookCode='" +
            strAccCode + "' AND YearMonth='" + strYearMonth +
            "' AND ItemCode='" + strItemCode + "' AND CenterCode In " +
            strTemp + " AND BalanceKind='6' And DirectionIdx='" +
            strDirectionIdx1 + "' ORDER BY BalanceKind DESC";
      }
      else {
        strWherePart = " Where AccBookType='" + strAccType + "' AND " +
            "AccBookCode='" +
            strAccCode + "' AND YearMonth='" + strYearMonth +
            "' AND ItemCode='" + strItemCode + "' AND CenterCode In " +
            strTemp + " AND BalanceKind='3' And DirectionIdx='" +
            strDirectionIdx1 + "' ORDER BY BalanceKind DESC";

      }
      if (strCenterFlag.equals("1")) //按共享归属分类获取数据
      {
        strWherePartTmp =
            "Select Sum(DebitDestQuarter) As DebitDestQuarter,Sum(CreditDestQuarter) As CreditDestQuarter From AccSumBalance ";
        rs = dbpool.query(strWherePartTmp + strWherePart);
        if (rs.next()) {
          double dbDebit = rs.getDouble("DebitDestQuarter");
          double dbCredit = rs.getDouble("CreditDestQuarter");
          // For example, debit 50.0 and credit 20.0 give "30.0".
          strData = dbDebit - dbCredit + "";
        }
        if (strData == null || strData.trim().equals("")) {
          strData = "0.0";
        }
        strWherePartTmp =
            "Select Sum(DebitDestQuarter) As DebitDestQuarter,Sum(CreditDestQuarter) As CreditDestQuarter From AccSumBalTrace ";
        rs = dbpool.query(strWherePartTmp + strWherePart);
        if (rs.next()) {
          double dbDebit = rs.getDouble("DebitDestQuarter");
          double dbCredit = rs.getDouble("CreditDestQuarter");
          // The trace table's debit-minus-credit net is added to the figure from AccSumBalance.
          strData = Double.parseDouble(strData) + (dbDebit - dbCredit) + "";
        }
      }
      else if (strCenterFlag.equals("2")) //按所属机构获取数据
      {
        strWherePartTmp =
            "Select Sum(DebitDestQuarter) As DebitDestQuarter,Sum(CreditDestQuarter) As CreditDestQuarter From AccReportSummary ";
        rs = dbpool.query(strWherePartTmp + strWherePart);
        if (rs.next()) {
          double dbDebit = rs.getDouble("DebitDestQuarter");
          double dbCredit = rs.getDouble("CreditDestQuarter");
          strData = dbDebit - dbCredit + "";
        }
      }
      else {
        throw new UserException( -98, -1167, "", "无效的centerflag");
      }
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
      if (rs != null) {
        rs.close();
      }
    }
    return Str.chgStrZero(strData);
  }

  /**
   * This wrapper opens and closes its own pool, in the same way as the other convenience
   * overloads.
   */
  public String getJFBJData(String[] strCenterCode,
                            String strCenterFlag,
                            String strAccType,
                            String strAccCode,
                            String strItemCode,
                            String strDirectionIdx,
                            String strYearMonth) throws
      Exception, java.sql.SQLException, NamingException {
    String strData = "";
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try {
      strData = getJFBJData(dbpool, strCenterCode, strCenterFlag, strAccType,
                            strAccCode, strItemCode, strDirectionIdx,
                            strYearMonth);
      dbpool.close();
      return strData;
    }
    catch (java.sql.SQLException se) {
      dbpool.close();
      throw se;
    }
    catch (UserException ue) {
      dbpool.close();
      throw ue;
    }
    catch (Exception e) {
      dbpool.close();
      throw e;
    }
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="辅助核算数据函数">
  /*
   *获取辅助核算的期末余额
   */
  public String getArticleData(DbPool dbpool,
                               String[] strCenterCode,
                               String strCenterFlag,
                               String strAccType,
                               String strAccCode,
                               String strArticleCode,
                               String strYearMonth) throws
      SQLException, UserException, Exception {
    String strCenterCodeTmp = "";
    String strData = "";
    double dbData = 0;
    String strWherePart = "";
    String strWherePartTmp = "";
    String strYearMonthTmp = "";
    java.sql.ResultSet rs = null;
    BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();
    BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
    try {
      String strTemp="";
      for(int i=0;i<strCenterCode.length;i++){
        if(i==0){strTemp="('"+escapeSqlLiteral(strCenterCode[i])+"'";}
        else{strTemp+=",'"+escapeSqlLiteral(strCenterCode[i])+"'";}
      }
      strTemp=strTemp +") ";

      // The article filter has no balance kind or direction condition. The period is used as
      // given, and the "JS" suffix has no special meaning here.
      strWherePart = " Where AccBookType='" + escapeSqlLiteral(strAccType) + "' AND " +
          "AccBookCode='" +
          escapeSqlLiteral(strAccCode) + "' AND YearMonth='" + escapeSqlLiteral(strYearMonth) +
          "' AND ArticleCode='" + escapeSqlLiteral(strArticleCode) + "'";

      // The flag chooses which column the code list is matched against. "1" matches CenterCode,
      // and "2" matches BranchCode in the same AccArticleBalance table.
      if (strCenterFlag.equals("1")) //按共享归属分类获取数据
      {
        strWherePart += " AND CenterCode In " + strTemp;
      }
      else if (strCenterFlag.equals("2")) //按所属机构获取数据
      {
        strWherePart += " AND BranchCode In " + strTemp;
      }
      else {
        // Any other flag is rejected before a query is run.
        throw new UserException( -98, -1167, "", "未知的centerflag");
      }
      strWherePartTmp =
        "Select Sum(BalanceDest) As BalanceDest From AccArticleBalance ";
      // Only one aggregate row comes back, holding the summed closing balance in the book's
      // currency column BalanceDest.
      rs = dbpool.query(strWherePartTmp + strWherePart);
      if (rs.next()) {
        // The sum is read as a string. When no rows match, the SQL SUM is NULL and getString
        // returns null, which is passed on to chgStrZero.
        strData = rs.getString("BalanceDest");
      }
    }
    catch (SQLException se) {
      throw se;
    }
    catch (Exception e) {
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
   * This wrapper opens a pool on DDCCDATASOURCE and always closes it, whether the call succeeds or
   * throws.
   */
  public String getArticleData(String[] strCenterCode,
                               String strCenterFlag,
                               String strAccType,
                               String strAccCode,
                               String strArticleCode,
                               String strYearMonth) throws Exception,
      java.sql.SQLException, NamingException {
    String strData = "";
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try {
      strData = getArticleData(dbpool, strCenterCode, strCenterFlag, strAccType,
                               strAccCode, strArticleCode,
                               strYearMonth);
      dbpool.close();
      return strData;
    }
    catch (java.sql.SQLException se) {
      dbpool.close();
      throw se;
    }
    catch (UserException ue) {
      dbpool.close();
      throw ue;
    }
    catch (Exception e) {
      dbpool.close();
      throw e;
    }
  }

  /*
   * 辅助核算的借方发生额
   */
  public String getArticleJFData(DbPool dbpool, String[] strCenterCode,
                               String strCenterFlag, String strAccType,
                               String strAccCode, String strArticleCode,
                               String strYearMonth) throws SQLException,
      UserException, Exception {
    String strCenterCodeTmp = "";
    String strData = "";
    double dbData = 0;
    String strWherePart = "";
    String strWherePartTmp = "";
    String strYearMonthTmp = "";
    java.sql.ResultSet rs = null;
    BLAccArticleBalance blAccArticleBalance = new
        BLAccArticleBalance();
    BLAccMonthTrace blAccMonthTrace = new
        BLAccMonthTrace();

    try {
      String strTemp = "";
      for (int i = 0; i < strCenterCode.length; i++) {
        if (i == 0) {
          strTemp = "('" + escapeSqlLiteral(strCenterCode[i]) + "'";
        }
        else {
          strTemp = strTemp + ",'" + escapeSqlLiteral(strCenterCode[i]) + "'";
        }
      }
      strTemp = strTemp + ") ";

      strWherePart = " Where AccBookType='" + escapeSqlLiteral(strAccType) + "' AND " +
          "AccBookCode='" +
          escapeSqlLiteral(strAccCode) + "' AND YearMonth='" + escapeSqlLiteral(strYearMonth) +
          "' AND ArticleCode='" + escapeSqlLiteral(strArticleCode) + "'";

      if (strCenterFlag.equals("1")) //按共享归属分类获取数据
             {
        strWherePart += " AND CenterCode In " + strTemp;
      }
      else if (strCenterFlag.equals("2")) //按所属机构获取数据
      {
        strWherePart += " AND BranchCode In " + strTemp;
      }
      else {
        throw new UserException( -98, -1167, "", "未知的centerflag");
      }
      // Both sums are fetched in one query so that the net comes from a single consistent read.
      strWherePartTmp =
          "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest From AccArticleBalance ";
      rs = dbpool.query(strWherePartTmp + strWherePart);
      if (rs.next()) {
        // The debit-side amount is debit minus credit. For example, DebitDest 120.0 and CreditDest
        // 20.0 give "100.0". NULL sums read as 0, which gives "0.0".
        strData = rs.getDouble("DebitDest") - rs.getDouble("CreditDest") + "";
      }
    }
    catch (SQLException se) {
      throw se;
    }
    catch (Exception e) {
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
   * The pool is opened here and closed on every exit path.
   */
  public String getArticleJFData(String[] strCenterCode,
                               String strCenterFlag, String strAccType,
                               String strAccCode, String strArticleCode,
                               String strYearMonth) throws Exception,
      SQLException, NamingException {
    String strData = "";
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try {
      strData = getArticleJFData(dbpool, strCenterCode, strCenterFlag, strAccType,
                               strAccCode, strArticleCode, strYearMonth);
      dbpool.close();
      return strData;
    }
    catch (java.sql.SQLException se) {
      dbpool.close();
      throw se;
    }
    catch (UserException ue) {
      dbpool.close();
      throw ue;
    }
    catch (Exception e) {
      dbpool.close();
      throw e;
    }
  }

  /*
   * 辅助核算的贷方发生额
   */
  public String getArticleDFData(DbPool dbpool, String[] strCenterCode,
                               String strCenterFlag, String strAccType,
                               String strAccCode, String strArticleCode,
                               String strYearMonth) throws SQLException,
      UserException, Exception {
    String strCenterCodeTmp = "";
    String strData = "";
    double dbData = 0;
    String strWherePart = "";
    String strWherePartTmp = "";
    String strYearMonthTmp = "";
    java.sql.ResultSet rs = null;
    BLAccArticleBalance blAccArticleBalance = new
        BLAccArticleBalance();
    BLAccMonthTrace blAccMonthTrace = new
        BLAccMonthTrace();

    try {
      String strTemp = "";
      for (int i = 0; i < strCenterCode.length; i++) {
        if (i == 0) {
          strTemp = "('" + escapeSqlLiteral(strCenterCode[i]) + "'";
        }
        else {
          strTemp = strTemp + ",'" + escapeSqlLiteral(strCenterCode[i]) + "'";
        }
      }
      strTemp = strTemp + ") ";

      strWherePart = " Where AccBookType='" + escapeSqlLiteral(strAccType) + "' AND " +
          "AccBookCode='" +
          escapeSqlLiteral(strAccCode) + "' AND YearMonth='" + escapeSqlLiteral(strYearMonth) +
          "' AND ArticleCode='" + escapeSqlLiteral(strArticleCode) + "'";

      if (strCenterFlag.equals("1")) //按归属机构代码获取数据
      {
        strWherePart += " AND CenterCode In " + strTemp;
      }
      else if (strCenterFlag.equals("2")) //按所属机构获取数据
      {
        strWherePart += " AND BranchCode In " + strTemp;
      }
      else {
        throw new UserException( -98, -1167, "", "未知的centerflag");
      }
      strWherePartTmp =
          "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest From AccArticleBalance ";
      rs = dbpool.query(strWherePartTmp + strWherePart);
      if (rs.next()) {
        // The credit-side amount is credit minus debit, the reverse sign of getArticleJFData. For
        // example, CreditDest 120.0 and DebitDest 20.0 give "100.0".
        strData = rs.getDouble("CreditDest") - rs.getDouble("DebitDest") + "";
      }
    }
    catch (SQLException se) {
      throw se;
    }
    catch (Exception e) {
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
   * This overload prints the error message to standard output before rethrowing.
   */
  public String getArticleDFData(String[] strCenterCode,
                               String strCenterFlag, String strAccType,
                               String strAccCode, String strArticleCode,
                               String strYearMonth) throws Exception, java.sql.SQLException, NamingException{
    String strData = "";
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try {
      strData = getArticleDFData(dbpool, strCenterCode, strCenterFlag, strAccType,
                               strAccCode, strArticleCode, strYearMonth);
      dbpool.close();
      return strData;
    }
    catch (java.sql.SQLException se) {
      dbpool.close();
      // The pool is closed before the message is printed and the exception rethrown.
      System.out.println(se.getMessage());
      throw se;
    }
    catch (UserException ue) {
      dbpool.close();
      System.out.println(ue.getErrorMessage());
      throw ue;
    }
    catch (Exception e) {
      dbpool.close();
      System.out.println(e.getMessage());
      throw e;
    }
  }
  // </editor-fold>

  private static String escapeSqlLiteral(String value) {
    // A null value is returned unchanged. When it is concatenated into the SQL it becomes the text
    // "null".
    if (value == null) {
      return null;
    }
    // Each single quote is doubled so the value stays inside its SQL string literal. For example,
    // O'K becomes O''K.
    return value.replace("'", "''");
  }

}
