/*
 * Keeps an in-memory list of AccAssetInfo records and computes totals over the AccAssetInfo and
 * AccDepre tables for a list of organisation codes, an asset-type prefix and a year-month. The
 * list is filled either by query, which counts matching rows against a configured limit before
 * loading, or by setArr. save inserts every entry in one transaction. Each getSum method comes in
 * two forms: one opens a pool on the DDCCDATASOURCE data source, delegates and closes it, and the
 * other uses the caller's pool to build a WHERE clause and run a count or SUM. In the getSum
 * methods, each caller value spliced into SQL text first passes through escapeQuote, and each
 * double total goes through Str.round twice before it is returned.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccAssetInfo;
import com.sylarix.account.schema.AccAssetInfoSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * <p>Title: BLAccAssetInfo </p>
 * <p>Description: Back Logic  </p>
 */
public class BLAccAssetInfo {
    /**
     * Shared list of AccAssetInfoSchema entries: setArr, getArr, remove and getSize work on it
     * directly, query replaces it with the vector that findByConditions returns, and save inserts
     * its entries in index order.
     */
    private Vector schemas = new Vector();

    /**
     * Discards the current entries by swapping in a new empty Vector. query calls this only after
     * its count check passes, so a refused query leaves the earlier entries in place.
     */
    public void initArr () throws Exception {
        schemas = new Vector();
    }

    /**
     * Appends at the end, so getArr and save see entries in insertion order; nothing checks for
     * duplicates.
     */
    public void setArr (AccAssetInfoSchema iAccAssetInfoSchema) throws Exception {
        try {
            schemas.add(iAccAssetInfoSchema);
        }
        catch (Exception e) {
            throw e;
        }
    }

    /**
     * Returns the entry at position i cast to AccAssetInfoSchema; an index outside 0..getSize()-1
     * makes Vector throw ArrayIndexOutOfBoundsException, which the catch passes on unchanged.
     */
    public AccAssetInfoSchema getArr (int i) throws Exception {
        AccAssetInfoSchema accAssetInfoSchema = null;
        try {
            accAssetInfoSchema = (AccAssetInfoSchema) schemas.get(i);
            return accAssetInfoSchema;
        }
        catch (Exception e) {
            throw e;
        }
    }

    /**
     * Removes by position, so every later entry shifts down one index; a loop removing several
     * entries should run from the highest index down.
     */
    public void remove (int i) throws Exception {
        try {
            schemas.remove(i);
        }
        catch (Exception e) {
            throw e;
        }
    }

    public int getSize () throws Exception {
        return schemas.size();
    }

    /**
     * default QUERY AccAssetInfo LimitCount
     */
    public void query (String iWherePart) throws UserException, Exception {
        // The default limit is the QUERY_LIMIT_COUNT property, trimmed and parsed; a non-numeric
        // value makes Integer.parseInt throw NumberFormatException before any SQL runs.
        query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * Loads every AccAssetInfo row matching iWherePart into the list. iWherePart is appended to
     * the SELECT as given, with no escaping, so the caller must supply a complete, well-formed
     * condition. With a limit of 500 and 620 matching rows, UserException(-98, -1003) is thrown
     * and the list keeps its earlier contents.
     */
    public void query (String iWherePart, int iLimitCount) throws UserException, Exception {
        String strSqlStatement = "";
        DBAccAssetInfo dbAccAssetInfo = new DBAccAssetInfo();
        // The count runs before the load, so an oversize result is refused without fetching it; &&
        // short-circuits, so a limit of zero or less skips the count query entirely.
        if (iLimitCount > 0 && dbAccAssetInfo.getCount(iWherePart) > iLimitCount) {
            throw new UserException(-98, -1003, "BLAccAssetInfo.query");
        }
        initArr();
        strSqlStatement = " SELECT * FROM AccAssetInfo WHERE " + iWherePart;
        // The list becomes the vector returned here, replacing the empty one initArr just set.
        schemas = dbAccAssetInfo.findByConditions(strSqlStatement);
    }

    public void query (DbPool dbpool, String iWherePart) throws UserException, Exception {
        query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * Same steps as the pool-less overload, but findByConditions reads through the caller's pool,
     * which this method neither commits nor closes.
     */
    public void query (DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
        String strSqlStatement = "";
        DBAccAssetInfo dbAccAssetInfo = new DBAccAssetInfo();
        if (iLimitCount > 0 && dbAccAssetInfo.getCount(iWherePart) > iLimitCount) {
            throw new UserException(-98, -1003, "BLAccAssetInfo.query");
        }
        initArr();
        strSqlStatement = " SELECT * FROM AccAssetInfo WHERE " + iWherePart;
        schemas = dbAccAssetInfo.findByConditions(dbpool, strSqlStatement);
    }

    /**
     * Inserts each entry through a single DBAccAssetInfo, resetting its schema before every
     * insert. It does not commit or close, so the caller owns the transaction on dbpool; if one
     * insert throws, the earlier inserts remain pending in that transaction.
     */
    public void save (DbPool dbpool) throws Exception {
        DBAccAssetInfo dbAccAssetInfo = new DBAccAssetInfo();
        for (int i = 0; i < schemas.size(); i++) {
            dbAccAssetInfo.setSchema((AccAssetInfoSchema) schemas.get(i));

            dbAccAssetInfo.insert(dbpool);
        }
    }

    public void save () throws Exception {
        DbPool dbpool = new DbPool();
        // The pool is opened before the try block, so if open throws, no transaction has begun and
        // the finally block is not reached.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            // All inserts share one transaction: either every entry is committed, or on the first
            // failure all are rolled back and the exception is rethrown to the caller.
            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        }
        catch (Exception ex) {
            dbpool.rollbackTransaction();
            throw ex;
        }
        finally {
            // Closing in finally releases the pool after both the commit path and the rollback
            // path.
            dbpool.close();
        }
    }

    /**
     * 方法描述:计算总数
     * @param arrCenterCode String[]  分公司机构列表
     * @param strCenterFlag String  结算中心标记
     * @param strYearMonth String  查询年月
     * @param strAssetType String  资产类型
     * @param strAddFlag String  增减标记
     * @param strSourceFlag String  增减原因
     * @return int：计算后的数量
     */
    public int getSumCount (String[] arrCenterCode, String strCenterFlag,
                            String strYearMonth, String strAssetType, String strAddFlag,
                            String strSourceFlag) throws Exception {
        int intReturn = 0;
        // This wrapper owns the pool: it opens it on DDCCDATASOURCE, closes it in finally whether
        // the count succeeds or throws, and its catch only rethrows.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            intReturn = getSumCount(dbpool,arrCenterCode,strCenterFlag,strYearMonth,strAssetType,strAddFlag,
                                    strSourceFlag);
        }
        catch (Exception ex) {
            throw ex;
        }
        finally {
            dbpool.close();
        }
        return intReturn;
    }

    /**
     * 方法描述:计算总数
     * @param dbpool DbPool
     * @param arrCenterCode String[]  分公司机构列表
     * @param strCenterFlag String  结算中心标记
     * @param strYearMonth String  查询年月
     * @param strAssetType String  资产类型
     * @param strAddFlag String  增减标记
     * @param strSourceFlag String  增减原因
     * @return int：计算后的数量
     */
    public int getSumCount (DbPool dbpool, String[] arrCenterCode, String strCenterFlag,
                            String strYearMonth, String strAssetType, String strAddFlag,
                            String strSourceFlag) throws Exception {
        // Returns the number of AccAssetInfo rows that match a WHERE clause built from the
        // arguments, counted by DBAccAssetInfo.getCount through the caller's pool. A null
        // strCenterFlag or strAddFlag makes equals throw NullPointerException.
        int intReturn = 0;
        String strWhere = "";
        try{
            //拼接机构列表
            String strTemp = "";
            // Builds the IN list: for {"A","B"}, the first pass gives ('A', the second gives
            // ('A','B', and the step after the loop closes it to ('A','B') . escapeQuote doubles
            // quotes inside each code, so each code stays one SQL literal.
            for(int i=0;i<arrCenterCode.length;i++) {
                if(i==0) {
                    strTemp = "('" + escapeQuote(arrCenterCode[i]) + "'";
                }else {
                    strTemp = strTemp + ",'" + escapeQuote(arrCenterCode[i]) + "'";
                }
            }
            strTemp = strTemp + ") ";
            // Flag "1" filters on CenterCode; any other value, including an empty string, filters
            // on BranchCode. The next clause matches AssetType as a prefix, so "12" matches both
            // "12" and "1201", and an empty type matches any non-null AssetType.
            if (strCenterFlag.equals("1"))
                strWhere = "CenterCode In " + strTemp;
            else
                strWhere = "BranchCode In " + strTemp;
            //处理资产类型
            strWhere = strWhere + " AND AssetType like '" + escapeQuote(strAssetType) + "%' ";

            //得到下一个年月
            BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
            // The upper bound of each date window is the first day of the month after
            // strYearMonth: a next-month value "yyyyMM" becomes 'yyyy-MM-01' through substring(0,
            // 4) and substring(4, 6). The returned value therefore needs at least six characters,
            // or StringIndexOutOfBoundsException is thrown.
            String strYearMonthTmp = escapeQuote(blAccMonthTrace.getNextYearMonth(strYearMonth));
            // strYearMonth contributes only its first four characters, as the year in the lower
            // bound 'yyyy-01-01'.
            strYearMonth = escapeQuote(strYearMonth);
            // escapeQuote returns null for null, so the null checks on the source flag below still
            // detect a missing flag.
            strSourceFlag = escapeQuote(strSourceFlag);
            // Add flag "1" keeps assets whose HandleDate falls from the first day of the query
            // year up to, but not including, the first day of the next month, optionally narrowed
            // by SourceFlag; for query month 07 that is HandleDate >= 'yyyy-01-01' and <
            // 'yyyy-08-01'.
            if (strAddFlag.equals("1")) {
                strWhere = strWhere + " AND HandleDate<'" +
                        strYearMonthTmp.substring(0, 4) + "-" +
                        strYearMonthTmp.substring(4, 6) + "-01' " +
                        " AND HandleDate>='" + strYearMonth.substring(0, 4) + "-01-01' ";
                //正常计算
                if (strSourceFlag != null && !strSourceFlag.equals(""))
                    strWhere = strWhere + " AND SourceFlag='" + strSourceFlag + "' ";
            }else if (strAddFlag.equals("0")) {
                // Flag "0" applies the same window to ClearDate instead, optionally narrowed by
                // ClearCode rather than SourceFlag.
                strWhere = strWhere + " AND ClearDate<'" +
                        strYearMonthTmp.substring(0, 4) + "-" +
                        strYearMonthTmp.substring(4, 6) + "-01' " +
                        " AND ClearDate>='" + strYearMonth.substring(0, 4) + "-01-01' ";
                //已处置类型
                if (strSourceFlag != null && !strSourceFlag.equals(""))
                    strWhere = strWhere + " AND ClearCode='" + strSourceFlag + "' ";
            }else {
                //期末资产
                strWhere = strWhere + " AND (ClearDate is null Or ClearDate>='" +
                        strYearMonthTmp.substring(0, 4) + "-" +
                        strYearMonthTmp.substring(4, 6) + "-01') AND HandleDate<'" +
                        strYearMonthTmp.substring(0, 4) + "-" +
                        strYearMonthTmp.substring(4, 6) + "-01' ";
            }
            //得到查询数量
            DBAccAssetInfo dbAccAssetInfo = new DBAccAssetInfo();
            // For any add flag other than "1" or "0", the clause built above keeps assets handled
            // before the next month's first day whose ClearDate is null or falls on or after that
            // day. getCount then counts the matching rows through the caller's pool.
            intReturn = dbAccAssetInfo.getCount(dbpool, strWhere);
        }
        catch (Exception ex) {
            throw ex;
        }
        return intReturn;
    }

    /**
     * 方法描述:计算总原值
     * @param arrCenterCode String[]  分公司机构列表
     * @param strCenterFlag String  结算中心标记
     * @param strYearMonth String  查询年月
     * @param strAssetType String  资产类型
     * @param strAddFlag String  增减标记
     * @param strSourceFlag String  增减原因
     * @return double：计算后的数量
     */
    public double getSumOrigin (String[] arrCenterCode,
                                String strCenterFlag, String strYearMonth, String strAssetType,
                                String strAddFlag, String strSourceFlag) throws Exception {
        double dbReturn = 0;
        // Opens its own pool, delegates to the pool overload and closes the pool in finally; the
        // returned value has already been rounded by that overload.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbReturn = getSumOrigin(dbpool,arrCenterCode,strCenterFlag,strYearMonth,strAssetType,strAddFlag,
                                    strSourceFlag);
        }
        catch (Exception ex) {
            throw ex;
        }
        finally {
            dbpool.close();
        }
        return dbReturn;
    }

    /**
     * 方法描述:计算总原值
     * @param dbpool DbPool
     * @param arrCenterCode String[]  分公司机构列表
     * @param strCenterFlag String  结算中心标记
     * @param strYearMonth String  查询年月
     * @param strAssetType String  资产类型
     * @param strAddFlag String  增减标记
     * @param strSourceFlag String  增减原因
     * @return double：计算后的数量
     */
    public double getSumOrigin (DbPool dbpool, String[] arrCenterCode, String strCenterFlag,
                                String strYearMonth, String strAssetType, String strAddFlag,
                                String strSourceFlag) throws Exception {
        // Sums AssetOriginValue over the same filter that getSumCount builds. Each getSum overload
        // builds its clause separately, so a change to the filter has to be repeated in every
        // method that builds the same clause.
        double dbReturn = 0;
        String strWhere = "";
        String strSQL = "";
        ResultSet resultSet = null;
        try{
            //拼接机构列表
            String strTemp = "";
            for(int i=0;i<arrCenterCode.length;i++) {
                if(i==0) {
                    strTemp = "('" + escapeQuote(arrCenterCode[i]) + "'";
                }else {
                    strTemp = strTemp + ",'" + escapeQuote(arrCenterCode[i]) + "'";
                }
            }
            strTemp = strTemp + ") ";
            if (strCenterFlag.equals("1"))
                strWhere = "CenterCode In " + strTemp;
            else
                strWhere = "BranchCode In " + strTemp;
            //处理资产类型
            strWhere = strWhere + " AND AssetType like '" + escapeQuote(strAssetType) + "%' ";

            //得到下一个年月
            BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
            // For query month 12, the upper bound takes its year from the next-month value while
            // the lower bound keeps the query year, so the window spans the whole query year.
            String strYearMonthTmp = escapeQuote(blAccMonthTrace.getNextYearMonth(strYearMonth));
            strYearMonth = escapeQuote(strYearMonth);
            strSourceFlag = escapeQuote(strSourceFlag);
            if (strAddFlag.equals("1")) {
                strWhere = strWhere + " AND HandleDate<'" +
                        strYearMonthTmp.substring(0, 4) + "-" +
                        strYearMonthTmp.substring(4, 6) + "-01' " +
                        " AND HandleDate>='" + strYearMonth.substring(0, 4) + "-01-01' ";
                //正常计算
                if (strSourceFlag != null && !strSourceFlag.equals(""))
                    strWhere = strWhere + " AND SourceFlag='" + strSourceFlag + "' ";
            }else if (strAddFlag.equals("0")) {
                // With flag "0", the window is on ClearDate, so the sum covers assets whose
                // ClearDate lies between the start of the query year and the end of the query
                // month.
                strWhere = strWhere + " AND ClearDate<'" +
                        strYearMonthTmp.substring(0, 4) + "-" +
                        strYearMonthTmp.substring(4, 6) + "-01' " +
                        " AND ClearDate>='" + strYearMonth.substring(0, 4) + "-01-01' ";
                //已处置类型
                if (strSourceFlag != null && !strSourceFlag.equals(""))
                    strWhere = strWhere + " AND ClearCode='" + strSourceFlag + "' ";
            }else {
                //期末资产
                strWhere = strWhere + " AND (ClearDate is null Or ClearDate>='" +
                        strYearMonthTmp.substring(0, 4) + "-" +
                        strYearMonthTmp.substring(4, 6) + "-01') AND HandleDate  <'" +
                        strYearMonthTmp.substring(0, 4) + "-" +
                        strYearMonthTmp.substring(4, 6) + "-01' ";
            }
            //得到查询总原值
            strSQL = "Select Sum(AssetOriginValue) from AccAssetInfo Where "+strWhere;
            // An aggregate without GROUP BY returns one row; SUM over no matching rows is SQL
            // NULL, which getDouble reads as 0, so an empty match returns 0.
            resultSet = dbpool.query(strSQL);
            if(resultSet.next()) {
                dbReturn = resultSet.getDouble(1);
            }
            resultSet.close();
        }
        catch (Exception ex) {
            throw ex;
        }
        // Rounded through Str.round with 10 and then with 2. getSumDepre, getSumNet, getSumDepreBN
        // and getSumQuantity return their totals the same way, so all of them round alike.
        return Str.round(Str.round(dbReturn,10),2);
    }

    /**
     * 方法描述:计算累计折旧
     * @param arrCenterCode String[]  分公司机构列表
     * @param strCenterFlag String  结算中心标记
     * @param strYearMonth String  查询年月
     * @param strAssetType String  资产类型
     * @param strAddFlag String  增减标记
     * @param strSourceFlag String  增减原因
     * @return double：计算后的数量
     */
    public double getSumDepre (String[] arrCenterCode, String strCenterFlag,
                               String strYearMonth, String strAssetType, String strAddFlag,
                               String strSourceFlag) throws Exception {
        double dbReturn = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbReturn = getSumDepre(dbpool,arrCenterCode,strCenterFlag,strYearMonth,strAssetType,strAddFlag,
                                    strSourceFlag);
        }
        catch (Exception ex) {
            throw ex;
        }
        finally {
            dbpool.close();
        }
        return dbReturn;
    }

    /**
     * 方法描述:计算累计折旧
     * @param dbpool DbPool
     * @param arrCenterCode String[]  分公司机构列表
     * @param strCenterFlag String  结算中心标记
     * @param strYearMonth String  查询年月
     * @param strAssetType String  资产类型
     * @param strAddFlag String  增减标记
     * @param strSourceFlag String  增减原因
     * @return double：计算后的数量
     */
    public double getSumDepre (DbPool dbpool, String[] arrCenterCode, String strCenterFlag,
                               String strYearMonth, String strAssetType, String strAddFlag,
                               String strSourceFlag) throws Exception {
        // Starts from Sum(EndDepreMoney) over the shared asset filter. For add flags "1", "2" and
        // "3", it then subtracts a Sum(MonthDepreMoney) from AccDepre for the same assets; flag
        // "0" and any other value return the first sum unchanged.
        double dbReturn = 0;
        String strWhere = "";
        String strSQL = "";
        ResultSet resultSet = null;
        try{
            //拼接机构列表
            String strTemp = "";
            for(int i=0;i<arrCenterCode.length;i++) {
                if(i==0) {
                    strTemp = "('" + escapeQuote(arrCenterCode[i]) + "'";
                }else {
                    strTemp = strTemp + ",'" + escapeQuote(arrCenterCode[i]) + "'";
                }
            }
            strTemp = strTemp + ") ";
            if (strCenterFlag.equals("1"))
                strWhere = "CenterCode In " + strTemp;
            else
                strWhere = "BranchCode In " + strTemp;
            //处理资产类型
            strWhere = strWhere + " AND AssetType like '" + escapeQuote(strAssetType) + "%' ";

            //得到下一个年月
            BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
            String strYearMonthTmp = escapeQuote(blAccMonthTrace.getNextYearMonth(strYearMonth));
            strYearMonth = escapeQuote(strYearMonth);
            strSourceFlag = escapeQuote(strSourceFlag);
            if (strAddFlag.equals("1")) {
                strWhere = strWhere + " AND HandleDate<'" +
                        strYearMonthTmp.substring(0, 4) + "-" +
                        strYearMonthTmp.substring(4, 6) + "-01' " +
                        " AND HandleDate>='" + strYearMonth.substring(0, 4) + "-01-01' ";
                //正常计算
                if (strSourceFlag != null && !strSourceFlag.equals(""))
                    strWhere = strWhere + " AND SourceFlag='" + strSourceFlag + "' ";
            }else if (strAddFlag.equals("0")) {
                strWhere = strWhere + " AND ClearDate<'" +
                        strYearMonthTmp.substring(0, 4) + "-" +
                        strYearMonthTmp.substring(4, 6) + "-01' " +
                        " AND ClearDate>='" + strYearMonth.substring(0, 4) + "-01-01' ";
                //已处置类型
                if (strSourceFlag != null && !strSourceFlag.equals(""))
                    strWhere = strWhere + " AND ClearCode='" + strSourceFlag + "' ";
            }else {
                //期末资产
                strWhere = strWhere + " AND (ClearDate is null Or ClearDate>='" +
                        strYearMonthTmp.substring(0, 4) + "-" +
                        strYearMonthTmp.substring(4, 6) + "-01') AND HandleDate<'" +
                        strYearMonthTmp.substring(0, 4) + "-" +
                        strYearMonthTmp.substring(4, 6) + "-01' ";
            }
            //得到查询总累计折旧
            strSQL = "Select Sum(EndDepreMoney) from AccAssetInfo Where "+strWhere;
            // A NULL first sum reads as 0, so the subtraction below still starts from a number
            // when no asset matches.
            resultSet = dbpool.query(strSQL);
            if(resultSet.next()) {
                dbReturn = resultSet.getDouble(1);
            }
            resultSet.close();

            //单独进行累计折旧的处理
            if (strAddFlag.equals("1"))
            {
                //得到总计提折旧
                strSQL = "Select Sum(MonthDepreMoney) from AccDepre Where YearMonth>='" +
                        strYearMonth.substring(0, 4) + "01' " +
                        " AND AssetCode In (Select AssetCode From AccAssetInfo Where " + strWhere + ") ";
                // For flag "1", the subtracted rows are AccDepre entries from month 01 of the
                // query year onward: YearMonth >= "yyyy01", compared as text, which orders
                // correctly only while YearMonth keeps a fixed six-character form. The AssetCode
                // IN subquery reuses strWhere, so its columns resolve against AccAssetInfo.
                resultSet = dbpool.query(strSQL);
                if(resultSet.next()) {
                    // Result = EndDepreMoney sum minus the AccDepre sum; for example, 1200.00 -
                    // 300.00 = 900.00. A NULL AccDepre sum subtracts 0.
                    dbReturn = dbReturn-resultSet.getDouble(1);
                }
                resultSet.close();
            }else if (strAddFlag.equals("2"))
            {
                //得到总计提折旧
                strSQL = "Select Sum(MonthDepreMoney) from AccDepre Where YearMonth>'" +
                        strYearMonth + "' AND AssetCode In (Select AssetCode From AccAssetInfo Where " + strWhere + ") ";
                // Flags "2" and "3" were filtered by the end-of-period clause above; here they
                // subtract AccDepre rows strictly after strYearMonth. With an end sum of 1000.00
                // and 150.00 booked in later months, the result is 850.00.
                resultSet = dbpool.query(strSQL);
                if(resultSet.next()) {
                    dbReturn = dbReturn-resultSet.getDouble(1);
                }
                resultSet.close();
            }else if (strAddFlag.equals("3"))
            {
                //得到总计提折旧
                strSQL = "Select Sum(MonthDepreMoney) from AccDepre Where YearMonth>'" +
                        strYearMonth + "' AND AssetCode In (Select AssetCode From AccAssetInfo Where " + strWhere + ") ";
                // Same query and subtraction as flag "2", over the same period-end asset set.
                resultSet = dbpool.query(strSQL);
                if(resultSet.next()) {
                    dbReturn = dbReturn-resultSet.getDouble(1);
                }
                resultSet.close();
            }
        }
        catch (Exception ex) {
            throw ex;
        }
        return Str.round(Str.round(dbReturn,10),2);
    }

    /**
     * 方法描述:计算总净值
     * @param arrCenterCode String[]  分公司机构列表
     * @param strCenterFlag String  结算中心标记
     * @param strYearMonth String  查询年月
     * @param strAssetType String  资产类型
     * @param strAddFlag String  增减标记
     * @param strSourceFlag String  增减原因
     * @return double：计算后的数量
     */
    public double getSumNet (String[] arrCenterCode,
                             String strCenterFlag, String strYearMonth, String strAssetType,
                             String strAddFlag, String strSourceFlag) throws Exception {
        double dbReturn = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbReturn = getSumNet(dbpool,arrCenterCode,strCenterFlag,strYearMonth,strAssetType,strAddFlag,
                                    strSourceFlag);
        }
        catch (Exception ex) {
            throw ex;
        }
        finally {
            dbpool.close();
        }
        return dbReturn;
    }

    /**
     * 方法描述:计算总净值
     * @param dbpool DbPool
     * @param arrCenterCode String[]  分公司机构列表
     * @param strCenterFlag String  结算中心标记
     * @param strYearMonth String  查询年月
     * @param strAssetType String  资产类型
     * @param strAddFlag String  增减标记
     * @param strSourceFlag String  增减原因
     * @return double：计算后的数量
     */
    public double getSumNet (DbPool dbpool, String[] arrCenterCode, String strCenterFlag,
                             String strYearMonth, String strAssetType, String strAddFlag,
                             String strSourceFlag) throws Exception {
        // Follows getSumDepre step for step on Sum(AssetNetValue), but adds the AccDepre sums
        // instead of subtracting them, for the same add flags "1", "2" and "3".
        double dbReturn = 0;
        String strWhere = "";
        String strSQL = "";
        ResultSet resultSet = null;
        try{
            //拼接机构列表
            String strTemp = "";
            for(int i=0;i<arrCenterCode.length;i++) {
                if(i==0) {
                    strTemp = "('" + escapeQuote(arrCenterCode[i]) + "'";
                }else {
                    strTemp = strTemp + ",'" + escapeQuote(arrCenterCode[i]) + "'";
                }
            }
            strTemp = strTemp + ") ";
            if (strCenterFlag.equals("1"))
                strWhere = "CenterCode In " + strTemp;
            else
                strWhere = "BranchCode In " + strTemp;
            //处理资产类型
            strWhere = strWhere + " AND AssetType like '" + escapeQuote(strAssetType) + "%' ";

            //得到下一个年月
            BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
            String strYearMonthTmp = escapeQuote(blAccMonthTrace.getNextYearMonth(strYearMonth));
            strYearMonth = escapeQuote(strYearMonth);
            strSourceFlag = escapeQuote(strSourceFlag);
            if (strAddFlag.equals("1")) {
                strWhere = strWhere + " AND HandleDate<'" +
                        strYearMonthTmp.substring(0, 4) + "-" +
                        strYearMonthTmp.substring(4, 6) + "-01' " +
                        " AND HandleDate>='" + strYearMonth.substring(0, 4) + "-01-01' ";
                //正常计算
                if (strSourceFlag != null && !strSourceFlag.equals(""))
                    strWhere = strWhere + " AND SourceFlag='" + strSourceFlag + "' ";
            }else if (strAddFlag.equals("0")) {
                strWhere = strWhere + " AND ClearDate<'" +
                        strYearMonthTmp.substring(0, 4) + "-" +
                        strYearMonthTmp.substring(4, 6) + "-01' " +
                        " AND ClearDate>='" + strYearMonth.substring(0, 4) + "-01-01' ";
                //已处置类型
                if (strSourceFlag != null && !strSourceFlag.equals(""))
                    strWhere = strWhere + " AND ClearCode='" + strSourceFlag + "' ";
            }else {
                //期末资产
                strWhere = strWhere + " AND (ClearDate is null Or ClearDate>='" +
                        strYearMonthTmp.substring(0, 4) + "-" +
                        strYearMonthTmp.substring(4, 6) + "-01') AND HandleDate<'" +
                        strYearMonthTmp.substring(0, 4) + "-" +
                        strYearMonthTmp.substring(4, 6) + "-01' ";
            }
            //得到查询总净值
            strSQL = "Select Sum(AssetNetValue) from AccAssetInfo Where "+strWhere;
            resultSet = dbpool.query(strSQL);
            if(resultSet.next()) {
                dbReturn = resultSet.getDouble(1);
            }
            resultSet.close();

            //单独进行累计折旧的处理
            if (strAddFlag.equals("1"))
            {
                //得到总计提折旧
                strSQL = "Select Sum(MonthDepreMoney) from AccDepre Where YearMonth>='" +
                        strYearMonth.substring(0, 4) + "01' " +
                        " AND AssetCode In (Select AssetCode From AccAssetInfo Where " + strWhere + ") ";
                resultSet = dbpool.query(strSQL);
                if(resultSet.next()) {
                    // For flag "1", a net sum of 5000.00 plus 300.00 booked since month 01 of the
                    // query year gives 5300.00.
                    dbReturn = dbReturn+resultSet.getDouble(1);
                }
                resultSet.close();
            }else if (strAddFlag.equals("2"))
            {
                //得到总计提折旧
                strSQL = "Select Sum(MonthDepreMoney) from AccDepre Where YearMonth>'" +
                        strYearMonth + "' AND AssetCode In (Select AssetCode From AccAssetInfo Where " + strWhere + ") ";
                resultSet = dbpool.query(strSQL);
                if(resultSet.next()) {
                    // Flags "2" and "3" add the AccDepre rows dated after strYearMonth; when no
                    // such rows exist, the NULL sum reads as 0 and the net value is unchanged.
                    dbReturn = dbReturn+resultSet.getDouble(1);
                }
                resultSet.close();
            }else if (strAddFlag.equals("3"))
            {
                //得到总计提折旧
                strSQL = "Select Sum(MonthDepreMoney) from AccDepre Where YearMonth>'" +
                        strYearMonth + "' AND AssetCode In (Select AssetCode From AccAssetInfo Where " + strWhere + ") ";
                resultSet = dbpool.query(strSQL);
                if(resultSet.next()) {
                    dbReturn = dbReturn+resultSet.getDouble(1);
                }
                resultSet.close();
            }
        }
        catch (Exception ex) {
            throw ex;
        }
        return Str.round(Str.round(dbReturn,10),2);
    }

    /**
     * 方法描述:计算本年累计折旧
     * @param arrCenterCode String[]  分公司机构列表
     * @param strCenterFlag String  结算中心标记
     * @param strYearMonth String  查询年月
     * @param strAssetType String  资产类型
     * @param strAddFlag String  增减标记
     * @param strSourceFlag String  增减原因
     * @return double：计算后的数量
     */
    public double getSumDepreBN (String[] arrCenterCode, String strCenterFlag,
                                 String strYearMonth, String strAssetType, String strAddFlag,
                                 String strSourceFlag) throws Exception {
        double dbReturn = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbReturn = getSumDepreBN(dbpool,arrCenterCode,strCenterFlag,strYearMonth,strAssetType,strAddFlag,
                                     strSourceFlag);
        }
        catch (Exception ex) {
            throw ex;
        }
        finally {
            dbpool.close();
        }
        return dbReturn;
    }

    /**
     * 方法描述:计算本年累计折旧
     * @param dbpool DbPool
     * @param arrCenterCode String[]  分公司机构列表
     * @param strCenterFlag String  结算中心标记
     * @param strYearMonth String  查询年月
     * @param strAssetType String  资产类型
     * @param strAddFlag String  增减标记
     * @param strSourceFlag String  增减原因
     * @return double：计算后的数量
     */
    public double getSumDepreBN (DbPool dbpool, String[] arrCenterCode, String strCenterFlag,
                                 String strYearMonth, String strAssetType, String strAddFlag,
                                 String strSourceFlag) throws Exception {
        // Sums AccDepre.MonthDepreMoney from month 01 of the query year through strYearMonth
        // inclusive, filtered by the organisation list and the asset-type prefix. The range uses
        // YearMonth only, with no HandleDate or ClearDate window and no next-month lookup.
        double dbReturn = 0;
        String strWhere = "";
        String strSQL = "";
        ResultSet resultSet = null;
        try{
            //拼接机构列表
            String strTemp = "";
            for(int i=0;i<arrCenterCode.length;i++) {
                if(i==0) {
                    strTemp = "('" + escapeQuote(arrCenterCode[i]) + "'";
                }else {
                    strTemp = strTemp + ",'" + escapeQuote(arrCenterCode[i]) + "'";
                }
            }
            strTemp = strTemp + ") ";
            // Here strWhere is applied directly to AccDepre, so CenterCode or BranchCode and
            // AssetType are read from AccDepre rows, not from AccAssetInfo.
            if (strCenterFlag.equals("1"))
                strWhere = "CenterCode In " + strTemp;
            else
                strWhere = "BranchCode In " + strTemp;
            //处理资产类型
            strWhere = strWhere + " AND AssetType like '" + escapeQuote(strAssetType) + "%' ";
            // Escaped once and used both for the year prefix and the inclusive upper bound: for
            // "yyyy07", the range is YearMonth >= "yyyy01" and <= "yyyy07", seven months.
            strYearMonth = escapeQuote(strYearMonth);

            //得到总计提折旧
            strSQL = "Select Sum(MonthDepreMoney) from AccDepre Where YearMonth>='" +
                    strYearMonth.substring(0, 4) + "01' "+
                    " AND YearMonth<='"+strYearMonth+"' AND "+strWhere;
            // One aggregate row comes back; a NULL sum reads as 0.
            resultSet = dbpool.query(strSQL);
            if(resultSet.next()) {
                dbReturn = resultSet.getDouble(1);
            }
            resultSet.close();
        }
        catch (Exception ex) {
            throw ex;
        }
        return Str.round(Str.round(dbReturn,10),2);
    }

    /**
     * 方法描述:计算总数量
     * @param arrCenterCode String[]  分公司机构列表
     * @param strCenterFlag String  结算中心标记
     * @param strYearMonth String  查询年月
     * @param strAssetType String  资产类型
     * @param strAddFlag String  增减标记
     * @param strSourceFlag String  增减原因
     * @return double：计算后的数量
     */
    public double getSumQuantity (String[] arrCenterCode, String strCenterFlag,
                               String strYearMonth, String strAssetType, String strAddFlag,
                               String strSourceFlag) throws Exception {
        double dbReturn = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbReturn = getSumQuantity(dbpool,arrCenterCode,strCenterFlag,strYearMonth,strAssetType,strAddFlag,
                                    strSourceFlag);
        }
        catch (Exception ex) {
            throw ex;
        }
        finally {
            dbpool.close();
        }
        return dbReturn;
    }

    /**
     * 方法描述:计算总数量
     * @param dbpool DbPool
     * @param arrCenterCode String[]  分公司机构列表
     * @param strCenterFlag String  结算中心标记
     * @param strYearMonth String  查询年月
     * @param strAssetType String  资产类型
     * @param strAddFlag String  增减标记
     * @param strSourceFlag String  增减原因
     * @return double：计算后的数量
     */
    public double getSumQuantity (DbPool dbpool, String[] arrCenterCode, String strCenterFlag,
                                  String strYearMonth, String strAssetType, String strAddFlag,
                                  String strSourceFlag) throws Exception {
        // Returns Sum(Quantity) over the same asset filter as getSumCount, rounded like the money
        // totals. Unlike getSumCount, it adds up Quantity per row rather than counting rows, so an
        // asset with Quantity 3 adds 3.
        double dbReturn = 0;
        String strWhere = "";
        String strSQL = "";
        ResultSet resultSet = null;
        try{
            //拼接机构列表
            String strTemp = "";
            for(int i=0;i<arrCenterCode.length;i++) {
                if(i==0) {
                    strTemp = "('" + escapeQuote(arrCenterCode[i]) + "'";
                }else {
                    strTemp = strTemp + ",'" + escapeQuote(arrCenterCode[i]) + "'";
                }
            }
            strTemp = strTemp + ") ";
            if (strCenterFlag.equals("1"))
                strWhere = "CenterCode In " + strTemp;
            else
                strWhere = "BranchCode In " + strTemp;
            //处理资产类型
            strWhere = strWhere + " AND AssetType like '" + escapeQuote(strAssetType) + "%' ";

            //得到下一个年月
            BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
            // As in the other sums, the substrings below need six characters from getNextYearMonth
            // and four from strYearMonth.
            String strYearMonthTmp = escapeQuote(blAccMonthTrace.getNextYearMonth(strYearMonth));
            strYearMonth = escapeQuote(strYearMonth);
            strSourceFlag = escapeQuote(strSourceFlag);
            if (strAddFlag.equals("1")) {
                strWhere = strWhere + " AND HandleDate<'" +
                        strYearMonthTmp.substring(0, 4) + "-" +
                        strYearMonthTmp.substring(4, 6) + "-01' " +
                        " AND HandleDate>='" + strYearMonth.substring(0, 4) + "-01-01' ";
                //正常计算
                if (strSourceFlag != null && !strSourceFlag.equals(""))
                    strWhere = strWhere + " AND SourceFlag='" + strSourceFlag + "' ";
            }else if (strAddFlag.equals("0")) {
                strWhere = strWhere + " AND ClearDate<'" +
                        strYearMonthTmp.substring(0, 4) + "-" +
                        strYearMonthTmp.substring(4, 6) + "-01' " +
                        " AND ClearDate>='" + strYearMonth.substring(0, 4) + "-01-01' ";
                //已处置类型
                if (strSourceFlag != null && !strSourceFlag.equals(""))
                    strWhere = strWhere + " AND ClearCode='" + strSourceFlag + "' ";
            }else {
                //期末资产
                strWhere = strWhere + " AND (ClearDate is null Or ClearDate>='" +
                        strYearMonthTmp.substring(0, 4) + "-" +
                        strYearMonthTmp.substring(4, 6) + "-01') AND HandleDate  <'" +
                        strYearMonthTmp.substring(0, 4) + "-" +
                        strYearMonthTmp.substring(4, 6) + "-01' ";
            }
            //得到查询总数量
            strSQL = "Select Sum(Quantity) from AccAssetInfo Where "+strWhere;
            // A NULL sum over no matching rows reads as 0.
            resultSet = dbpool.query(strSQL);
            if(resultSet.next()) {
                dbReturn = resultSet.getDouble(1);
            }
            resultSet.close();
        }
        catch (Exception ex) {
            throw ex;
        }
        return Str.round(Str.round(dbReturn,10),2);
    }

    /**
     * 得到某一个月的折旧值
     * @param assetCode String 资产编码
     * @param yearMonth String 年月
     * @return double 该月的折旧值
     * @throws Exception
     */
    public double getMonthDepreMoney(String assetCode, String yearMonth) throws Exception {
        // Empty assetCode or yearMonth returns 0 without opening a pool; a null argument makes
        // equals throw NullPointerException.
        if(assetCode.equals("") || yearMonth.equals(""))
        {
            return 0;
        }
        DbPool dbpool = new DbPool();
        // Opened before the try block, so if open fails the exception propagates and the finally
        // block is not reached.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        double tempFee = 0;
        try {
            // Both values are bound as parameters rather than spliced into the text, so they need
            // no escapeQuote; the codetype literal is a fixed part of the condition.
            String strSQL = "Select MonthDepreMoney From AccDepre "+
                            "Where codetype='21' And assetcode=? And yearmonth=?";
            dbpool.prepareStatement(strSQL);
            dbpool.setString(1, assetCode);
            dbpool.setString(2, yearMonth);
            ResultSet resultSet = dbpool.executePreparedQuery();
            // Only the first matching row is read; with no row, the result stays 0.
            if (resultSet.next())
            {
                tempFee = resultSet.getDouble(1);
            }
            resultSet.close();
        } catch (Exception e) {
            throw e;
        }
        finally
        {
            // The prepared statement is released before the pool is closed, on both the success
            // path and the failure path.
            dbpool.closePreparedStatement();
            dbpool.close();
        }
        return tempFee;
    }

    /**
     * 将字符串中的单引号转义为SQL字符串常量形式
     */
    private static String escapeQuote(String value) {
        // Doubles each single quote, so a'b becomes a''b and stays one SQL string literal; null
        // passes through as null, which the source-flag null checks rely on.
        return value == null ? null : value.replace("'", "''");
    }

    public static void main(String[] args) {
    }
}
