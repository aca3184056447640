/*
 * Builds, stores and adjusts accounting report cells held in the AccReportData table; each cell is
 * an AccReportDataSchema keyed by branch, report code, version, period, row and column. An
 * instance holds a Vector of such rows plus shared state: center code, center flag, book type,
 * period start and end, and exchange rates. create and createDept set that state before any report
 * method runs. Generation walks the report codes and builds one row per AccReportDefine cell in
 * row/column order, evaluating each cell's CheckText through parseExpression and a getReportData
 * variant. Cells marked "SUM" are repeated until all resolve, then saveReport deletes the matching
 * stored rows and inserts the new ones in one transaction. Afterwards reportThisCal, reportBalance
 * and reportRateCal read and update stored rows directly, while the query and sum methods replace
 * the Vector with database results after an optional row-count limit check.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccReportData;
import com.sylarix.account.schema.AccReportDataSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import com.sylarix.account.schema.AccDetailBalanceSchema;
import com.sylarix.account.schema.AccReportDefineSchema;
import com.sylarix.prpall.pubfun.PubTools;
import com.sylarix.utility.string.Str;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class BLAccReportData {
    private static final Log logger = LogFactory.getLog(BLAccReportData.class);

    /**
     * Working set of rows shared by the query, save and report methods. Each query method replaces
     * it, setArr appends to it and save inserts every element. getAreaName appends plain Strings
     * to it, so getArr's cast applies only while it holds schemas.
     */
    private Vector schemas = new Vector();

    /**
     * 中心代码
     */
    private String CenterCode = "";
    /**
     * 机构类型
     */
    private String CenterFlag = "";
    /**
     * Book type read by every cell evaluator. "02" sends getReportData and getClassReportData to
     * getReportDataY and lets createReport and createReportJQ use getReportData02 for codes
     * starting with Y. The default "01" takes the multi-book path in getReportData. The evaluators
     * read the value from the instance they run on, not from the child instance that holds the
     * cells.
     */
    private String AccBookType = "01";

    /**
     * 开始时间
     */
    private String StartDate = "";
    /**
     * 结束时间
     */
    private String EndDate = "";

    /**
     * Exchange-rate rows used by getExchRate. Only create and createDept load them, with
     * ExchangeType '4'. Before that the set is empty, and getExchRate returns 1 for any pair of
     * books.
     */
    private BLAccExchRate blAccExchRate = new BLAccExchRate();


    /**
     * Set this before create or createDept, because it selects the evaluator for every cell built
     * afterwards.
     */
    public void setAccBookType(String iAccBookType) throws Exception {
        this.AccBookType = iAccBookType;
    }

    /**
     * Every query and sum method calls this before filling, so their results never mix with rows
     * from an earlier call.
     */
    public void initArr() throws Exception {
        this.schemas = new Vector();
    }

    /**
     * Appends at the end of the Vector. The cell evaluators find a cell at index (row-1)*width +
     * (column-1), so report rows must be added in RowNumber order and then ColNumber order. The
     * catch block only rethrows.
     */
    public void setArr(AccReportDataSchema iAccReportDataSchema) throws Exception {
        try {
            this.schemas.add(iAccReportDataSchema);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Casts the element to a schema. An index outside 0..size-1 throws
     * ArrayIndexOutOfBoundsException, and a String element such as those added by getAreaName
     * throws ClassCastException.
     */
    public AccReportDataSchema getArr(int index) throws Exception {
        AccReportDataSchema accReportDataSchema = null;
        try {
            accReportDataSchema = (AccReportDataSchema) this.schemas.get(index);
        } catch (Exception e) {
            throw e;
        }
        return accReportDataSchema;
    }

    /**
     * Later elements shift down by one, which is why create0203ReportAll steps its loop index back
     * after each removal.
     */
    public void remove(int index) throws Exception {
        try {
            this.schemas.remove(index);
        } catch (Exception e) {
            throw e;
        }

    }

    public int getSize() throws Exception {
        return this.schemas.size();
    }

    /**
     * Reads the QUERY_LIMIT_COUNT property and trims it before parsing. A missing or non-numeric
     * value makes the call fail before any SQL runs.
     */
    public void query(String iWherePart) throws UserException, Exception {
        this.query(iWherePart, Integer.parseInt(
                SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * A limit of zero or less skips the count. Otherwise the number of matching rows is checked
     * first, so a result that is too large raises a UserException before any row is loaded.
     */
    public void query(String iWherePart, int iLimitCount) throws UserException, Exception {
        String strSqlStatement = "";
        DBAccReportData dbAccReportData = new DBAccReportData();
        if (iLimitCount > 0 && dbAccReportData.getCount(iWherePart) > iLimitCount) {
            throw new UserException(-98, -1003, "BLAccReportData.query");
        }

        this.initArr();
        // iWherePart is inserted verbatim, so it must be a complete condition such as
        // BranchCode='x' AND ReportCode='y'. An empty string leaves a statement that ends in
        // WHERE.
        strSqlStatement = " SELECT * FROM AccReportData WHERE " + iWherePart;
        // The Vector returned by findByConditions becomes the working set and replaces the empty
        // one that initArr created.
        schemas = dbAccReportData.findByConditions(strSqlStatement);

    }

    /**
     * Opens its own connection on the DDCCDATASOURCE data source and closes it in finally, whether
     * the delegate returns or throws.
     */
    public void getReportSumData(String iWherePart, int iLimitCount) throws UserException,
            Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            this.getReportSumData(dbpool, iWherePart, iLimitCount);
        } catch (Exception exception) {
            throw exception;
        } finally {
            dbpool.close();
        }
    }

    /**
     * Aggregates rows across whatever branches iWherePart selects. Cells whose Flag is not '1' are
     * summed per report, row, column and flag, while Flag '1' cells are passed through once per
     * distinct value instead of being added. For example, two branches holding 100 and 50 in the
     * same Flag '2' cell give one row of 150, and two Flag '1' cells both holding 25 give one row
     * of 25.
     */
    public void getReportSumData(DbPool dbpool, String iWherePart, int iLimitCount) throws
            UserException, Exception {
        String strSQL = "";
        StringBuffer sqlBuffer = new StringBuffer();
        DBAccReportData dbAccReportData = new DBAccReportData();

        // Counts through the caller's connection, so a limit breach is reported before the Vector
        // is cleared.
        if (iLimitCount > 0 && dbAccReportData.getCount(dbpool, iWherePart) > iLimitCount) {
            throw new UserException(-98, -1003,
                    "BLAccReportData.getReportSumData()", "查询数据结果超过数据个数限额");
        }

        this.initArr();

        // Only the values ORACLE and DB2 build a statement. Any other DBTYPE leaves the buffer
        // empty, and an empty statement is sent to dbpool.query.
        String strDBType = SysConfig.getProperty("DBTYPE");
        if (strDBType.equals("ORACLE")) {
            sqlBuffer.append(
                    " SELECT ReportCode,RowNumber,ColumnNumber,Flag,ReportData                          ");
            sqlBuffer.append(
                    " FROM (                                                                            ");
            sqlBuffer.append(
                    " SELECT ReportCode,RowNumber,ColumnNumber,Flag, ''||SUM(ReportData) AS ReportData  ");
            sqlBuffer.append(
                    " FROM AccReportData                                                                ");
            // The caller's condition is pasted into each branch and followed by AND, so it must be
            // a bare condition without ORDER BY or GROUP BY.
            sqlBuffer.append(
                    " WHERE " + iWherePart +
                    " And flag !='1'                                               ");
            sqlBuffer.append(
                    " GROUP BY ReportCode,RowNumber,ColumnNumber,Flag                                   ");
            sqlBuffer.append(
                    " UNION ALL                                                                         ");
            sqlBuffer.append(
                    " SELECT DISTINCT ReportCode,RowNumber,ColumnNumber,Flag,ReportData AS ReportData   ");
            sqlBuffer.append(
                    " FROM AccReportData                                                                ");
            sqlBuffer.append(
                    " WHERE " + iWherePart +
                    " And flag='1'                                                 ");
            sqlBuffer.append(
                    " )  T                                                                              ");
            // Ordering by report, row and column gives the row-major order that the index formula
            // (row-1)*width+(column-1) assumes elsewhere in this class.
            sqlBuffer.append(
                    " ORDER BY reportcode,rownumber,ColumnNumber                                        ");
        } else if (strDBType.equals("DB2")) {
            // The DB2 variant builds the same union, but it needs explicit conversions because
            // ReportData is summed as a number and returned as text.
            sqlBuffer.append(
                    " SELECT ReportCode,RowNumber,ColumnNumber,Flag,ReportData                          ");
            sqlBuffer.append(
                    " FROM (                                                                            ");
            // A NULL ReportData counts as '0', each value is cast to double before SUM, and char()
            // turns the total back into text so it matches the DISTINCT branch.
            sqlBuffer.append(
                    " SELECT ReportCode,RowNumber,ColumnNumber,Flag, char(SUM(double(coalesce(ReportData,'0')))) AS ReportData    ");
            sqlBuffer.append(
                    " FROM AccReportData                                                                ");
            sqlBuffer.append(
                    " WHERE " + iWherePart +
                    " And flag !='1'                                               ");
            sqlBuffer.append(
                    " GROUP BY ReportCode,RowNumber,ColumnNumber,Flag                                   ");
            sqlBuffer.append(
                    " UNION ALL                                                                         ");
            sqlBuffer.append(
                    " SELECT DISTINCT ReportCode,RowNumber,ColumnNumber,Flag,ReportData AS ReportData   ");
            sqlBuffer.append(
                    " FROM AccReportData                                                                ");
            sqlBuffer.append(
                    " WHERE " + iWherePart +
                    " And flag='1'                                                 ");
            sqlBuffer.append(
                    " )  T                                                                              ");
            sqlBuffer.append(
                    " ORDER BY reportcode,rownumber,ColumnNumber                                        ");
        }

        strSQL = sqlBuffer.toString();
        ResultSet rs = dbpool.query(strSQL);
        while (rs.next()) {
            AccReportDataSchema schema = new AccReportDataSchema();

            schema.setReportCode(rs.getString("ReportCode"));

            // RowNumber and ColumnNumber are read as integers and turned back into text, so a
            // stored value such as "07" comes back as "7".
            schema.setRowNumber("" + rs.getInt("RowNumber"));

            schema.setColumnNumber("" + rs.getInt("ColumnNumber"));

            schema.setReportData(rs.getString("ReportData"));

            schema.setFlag(rs.getString("Flag"));
            this.setArr(schema);
        }
        rs.close();
    }

    /**
     * Like getReportSumData, this opens its own DDCCDATASOURCE connection for the delegate and
     * releases it in finally.
     */
    public void getReportSumDataByArea(String iWherePart, String iEndDate,
                                       int iLimitCount) throws UserException, Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            this.getReportSumDataByArea(dbpool, iWherePart, iEndDate, iLimitCount);
        } catch (Exception exception) {
            throw exception;
        } finally {
            dbpool.close();
        }
    }

    /**
     * Builds one result set per area group from three UNION ALL branches. Flag '1' cells get the
     * fixed area '00', Flag '4' cells are copied once per area group, and Flag '2' or '3' cells
     * are summed per area group, row, column and flag. Branches map to area groups through
     * AccCompanyGroup rows with ComFlag '1' that are in force on iEndDate. Each group's name comes
     * from the PrpDcode entries of type AccAreaGroupType.
     */
    public void getReportSumDataByArea(DbPool dbpool, String iWherePart,
                                       String iEndDate, int iLimitCount) throws UserException, Exception {
        String strSQL = "";
        // Single quotes in iEndDate are doubled before the value is placed between quotes. A null
        // date stays null and is concatenated as the text null.
        String strEndDate = toSqlLiteralContent(iEndDate);
        StringBuffer sqlBuffer = new StringBuffer();
        DBAccReportData dbAccReportData = new DBAccReportData();

        // The count uses iWherePart alone, before the flag, group and code-table conditions are
        // added, so the limit applies to all AccReportData rows the caller selected.
        if (iLimitCount > 0 && dbAccReportData.getCount(dbpool, iWherePart) > iLimitCount) {
            throw new UserException(-98, -1003,
                    "BLAccReportData.getReportSumDataByArea()", "查询数据结果超过数据个数限额");
        }

        this.initArr();

        sqlBuffer.append(
                " SELECT AreaCode,AreaName,RowNumber,ColumnNumber,Flag,ReportData                      ");
        sqlBuffer.append(
                " FROM                                                                                 ");
        sqlBuffer.append(
                " (                                                                                    ");
        // Flag '1' cells are not tied to any branch grouping, so they are emitted once under area
        // code '00' with a fixed name instead of being joined to AccCompanyGroup.
        sqlBuffer.append(
                " SELECT DISTINCT '00' AS AreaCode,'通用' AS AreaName,RowNumber,ColumnNumber,          ");
        sqlBuffer.append(
                " AccReportData.Flag AS flag,ReportData AS ReportData                                  ");
        sqlBuffer.append(
                " FROM AccReportData                                                                   ");
        sqlBuffer.append(
                " WHERE " + iWherePart +
                "                                                                 ");
        sqlBuffer.append(
                " And AccReportData.flag='1'                                                           ");
        sqlBuffer.append(
                " UNION ALL                                                                            ");
        // Flag '4' cells are taken as stored. DISTINCT removes duplicates when several branches of
        // one group hold the same value in the same cell.
        sqlBuffer.append(
                " SELECT DISTINCT AccCompanyGroup.AreaGroup AS AreaCode,PrpDcode.CodeCName AS AreaName,         ");
        sqlBuffer.append(
                " RowNumber,ColumnNumber,AccReportData.Flag AS flag,ReportData AS ReportData           ");
        sqlBuffer.append(
                " FROM AccReportData ,AccCompanyGroup,PrpDcode                                         ");
        sqlBuffer.append(
                " WHERE " + iWherePart +
                "                                                                 ");
        sqlBuffer.append(
                " And AccReportData.flag ='4'                                                          ");
        sqlBuffer.append(
                " AND AccReportData.BranchCode = AccCompanyGroup.ComCode                               ");
        sqlBuffer.append(
                " AND AccCompanyGroup.ComFlag ='1'                                                     ");
        // A group assignment counts when it started on or before the end date and either has no
        // end date or ends strictly after it. An assignment whose EndDate equals iEndDate is
        // therefore excluded.
        sqlBuffer.append(" AND AccCompanyGroup.StartDate <= '" + strEndDate +
                         "'                                      ");
        sqlBuffer.append(
                " AND (AccCompanyGroup.EndDate is null or '" + strEndDate +
                "' < AccCompanyGroup.EndDate )   ");
        sqlBuffer.append(
                " AND  AccCompanyGroup.AreaGroup = PrpDcode.CodeCode                                   ");
        sqlBuffer.append(
                " AND prpdcode.codetype = 'AccAreaGroupType'                                            ");
        sqlBuffer.append(
                " UNION ALL                                                                            ");
        sqlBuffer.append(
                " SELECT AccCompanyGroup.AreaGroup AS AreaCode,PrpDcode.CodeCName AS AreaName,         ");
        // Only this branch aggregates. ''|| turns its sum into text so it can be unioned with the
        // untouched ReportData of the other two branches.
        sqlBuffer.append(
                " RowNumber,ColumnNumber,AccReportData.Flag AS flag, ''||SUM(ReportData) AS ReportData ");
        sqlBuffer.append(
                " FROM AccReportData ,AccCompanyGroup,PrpDcode                                         ");
        sqlBuffer.append(
                " WHERE " + iWherePart +
                "                                                                 ");
        // Flag '2' and '3' cells are the additive ones; they are summed over every branch that
        // belongs to the group.
        sqlBuffer.append(
                " And AccReportData.flag in ('2','3')                                                  ");
        sqlBuffer.append(
                " AND AccReportData.BranchCode = AccCompanyGroup.ComCode                               ");
        sqlBuffer.append(
                " AND AccCompanyGroup.ComFlag ='1'                                                     ");
        sqlBuffer.append(" AND AccCompanyGroup.StartDate <= '" + strEndDate +
                         "'                                      ");
        sqlBuffer.append(
                " AND (AccCompanyGroup.EndDate is null or '" + strEndDate +
                "' < AccCompanyGroup.EndDate )   ");
        sqlBuffer.append(
                " AND  AccCompanyGroup.AreaGroup = PrpDcode.CodeCode                                   ");
        sqlBuffer.append(
                " AND prpdcode.codetype = 'AccAreaGroupType'                                            ");
        sqlBuffer.append(
                " GROUP BY AccCompanyGroup.AreaGroup,PrpDcode.CodeCName,RowNumber,                     ");
        sqlBuffer.append(
                " ColumnNumber,AccReportData.Flag                                                      ");
        sqlBuffer.append(
                " )                                                                                    ");
        // Rows come back grouped by area code and then by row and column, so each area's cells sit
        // next to each other in the Vector.
        sqlBuffer.append(
                " ORDER BY AreaCode,RowNumber,ColumnNumber                                             ");

        strSQL = sqlBuffer.toString();
        ResultSet rs = dbpool.query(strSQL);
        while (rs.next()) {
            AccReportDataSchema schema = new AccReportDataSchema();
            // The area code is stored in BranchCode and the area name in ReportVersion. These
            // schemas are display rows and carry no ReportCode.
            schema.setBranchCode(rs.getString("AreaCode"));
            schema.setReportVersion(rs.getString("AreaName"));
            schema.setRowNumber("" + rs.getInt("RowNumber"));
            schema.setColumnNumber("" + rs.getInt("ColumnNumber"));

            schema.setReportData(rs.getString("ReportData"));
            schema.setFlag(rs.getString("Flag"));
            this.setArr(schema);
        }
        rs.close();
    }

    /**
     * Doubles each single quote so the value can sit inside a SQL string literal. A null input
     * returns null.
     */
    private static String toSqlLiteralContent(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("'", "''");
    }

    /**
     * Opens and closes its own DDCCDATASOURCE connection around the risk-group query, as the area
     * variant does.
     */
    public void getReportSumDataByRisk(String iWherePart, String iReportCode,
                                       int iLimitCount) throws UserException, Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            this.getReportSumDataByRisk(dbpool, iWherePart, iReportCode, iLimitCount);
        } catch (Exception exception) {
            throw exception;
        } finally {
            dbpool.close();
        }
    }

    /**
     * Uses the same three-branch union as getReportSumDataByArea. Here the grouping key is the
     * part of ReportCode that follows the iReportCode prefix, matched against PrpDcode entries of
     * type AccRiskGroupType.
     */
    public void getReportSumDataByRisk(DbPool dbpool, String iWherePart,
                                       String iReportCode, int iLimitCount) throws UserException, Exception {
        String strSQL = "";
        // substr positions start at 1, so starting at length+1 skips the prefix exactly. With
        // iReportCode "Z0203" (length 5), substr(ReportCode,6) turns "Z020307" into "07". A null
        // iReportCode throws here, before any query runs.
        int iBeginPos = iReportCode.length()+1;
        StringBuffer sqlBuffer = new StringBuffer();
        DBAccReportData dbAccReportData = new DBAccReportData();

        if (iLimitCount > 0 && dbAccReportData.getCount(dbpool, iWherePart) > iLimitCount) {
            throw new UserException(-98, -1003,
                    "BLAccReportData.getReportSumDataByArea()", "查询数据结果超过数据个数限额");
        }

        this.initArr();

        sqlBuffer.append(
                " SELECT RiskGroupCode,RiskGroupName,RowNumber,ColumnNumber,Flag,ReportData                              ");
        sqlBuffer.append(
                " FROM                                                                                                   ");
        sqlBuffer.append(
                " (                                                                                                      ");
        sqlBuffer.append(
                " SELECT DISTINCT '00' AS RiskGroupCode,'通用' AS RiskGroupName,RowNumber,ColumnNumber,                   ");
        sqlBuffer.append(
                " AccReportData.Flag AS flag,ReportData AS ReportData                                                    ");
        sqlBuffer.append(
                " FROM AccReportData                                                                                     ");
        sqlBuffer.append(
                " WHERE " + iWherePart +
                "                                                                                   ");
        sqlBuffer.append(
                " And AccReportData.flag='1'                                                                             ");
        sqlBuffer.append(
                " UNION ALL                                                                                              ");
        // Only report codes whose suffix exists in PrpDcode appear in the Flag '4' branch and the
        // summed branch; cells of other suffixes are left out.
        sqlBuffer.append(
                " SELECT DISTINCT substr(ReportCode," + iBeginPos + ") AS RiskGroupCode,PrpDcode.CodeCName AS RiskGroupName, ");
        sqlBuffer.append(
                " RowNumber,ColumnNumber,AccReportData.Flag AS flag,ReportData AS ReportData                             ");
        sqlBuffer.append(
                " FROM AccReportData ,PrpDcode                                                                           ");
        sqlBuffer.append(
                " WHERE " + iWherePart +
                "                                                                                   ");
        sqlBuffer.append(
                " And AccReportData.flag ='4'                                                                            ");
        sqlBuffer.append(
                " AND substr(ReportCode," + iBeginPos + ") = PrpDcode.CodeCode                                               ");
        sqlBuffer.append(
                " AND prpdcode.codetype = 'AccRiskGroupType'                                                             ");
        sqlBuffer.append(
                " UNION ALL                                                                                              ");
        sqlBuffer.append(
                " SELECT substr(ReportCode," + iBeginPos + ") AS RiskGroupCode,PrpDcode.CodeCName AS RiskGroupName,          ");
        sqlBuffer.append(
                " RowNumber,ColumnNumber,AccReportData.Flag AS flag, ''||SUM(ReportData) AS ReportData                   ");
        sqlBuffer.append(
                " FROM AccReportData ,PrpDcode                                                                           ");
        sqlBuffer.append(
                " WHERE " + iWherePart +
                "                                                                                   ");
        sqlBuffer.append(
                " And AccReportData.flag in ('2','3')                                                                    ");
        sqlBuffer.append(
                " AND substr(ReportCode," + iBeginPos + ") = PrpDcode.CodeCode                                               ");
        sqlBuffer.append(
                " AND prpdcode.codetype = 'AccRiskGroupType'                                                             ");
        sqlBuffer.append(
                " GROUP BY substr(ReportCode," + iBeginPos + "),PrpDcode.CodeCName,RowNumber,                                ");
        sqlBuffer.append(
                " ColumnNumber,AccReportData.Flag                                                                        ");
        sqlBuffer.append(
                " )                                                                                                      ");
        sqlBuffer.append(
                " ORDER BY RiskGroupCode,RowNumber,ColumnNumber                                                          ");

        strSQL = sqlBuffer.toString();
        ResultSet rs = dbpool.query(strSQL);
        while (rs.next()) {
            AccReportDataSchema schema = new AccReportDataSchema();
            // As in the area variant, the group code goes into BranchCode and its name into
            // ReportVersion.
            schema.setBranchCode(rs.getString("RiskGroupCode"));
            schema.setReportVersion(rs.getString("RiskGroupName"));
            schema.setRowNumber("" + rs.getInt("RowNumber"));
            schema.setColumnNumber("" + rs.getInt("ColumnNumber"));

            schema.setReportData(rs.getString("ReportData"));
            schema.setFlag(rs.getString("Flag"));
            this.setArr(schema);
        }
        rs.close();
    }

    /**
     * Sums ReportData per report, row, column and flag over the rows iWherePart selects, and reads
     * them through a connection this method opens itself.
     */
    public void querySum(String iWherePart, String iOrderPart, int iLimitCount) throws
            UserException, Exception {
        String strSqlStatement = "";
        DBAccReportData dbAccReportData = new DBAccReportData();
        // This count calls the getCount overload that takes no pool, separate from the connection
        // opened below.
        if (iLimitCount > 0 && dbAccReportData.getCount(iWherePart) > iLimitCount) {
            throw new UserException(-98, -1003, "BLAccReportData.query");
        }

        this.initArr();
        // iOrderPart is appended directly after the GROUP BY list, so it must be empty or begin
        // with a space and ORDER BY. create0203ReportAll passes " ORDER BY
        // RowNumber,ReportCode,ColumnNumber".
        strSqlStatement =
                " SELECT ReportCode,RowNumber,ColumnNumber,Flag,SUM(ReportData) AS ReportData FROM AccReportData WHERE " +
                iWherePart + " GROUP BY ReportCode,RowNumber,ColumnNumber,Flag" +
                iOrderPart;
        DbPool dbpool = new DbPool();
        ResultSet rs = null;
        try {
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
            rs = dbpool.query(strSqlStatement);
            while (rs.next()) {
                AccReportDataSchema schema = new AccReportDataSchema();
                schema.setReportCode(rs.getString("ReportCode"));

                schema.setRowNumber("" + rs.getInt("RowNumber"));

                schema.setColumnNumber("" + rs.getInt("ColumnNumber"));

                // getDouble returns 0 for a NULL sum, and string concatenation renders the double
                // in Java form, so a sum of 150 becomes "150.0".
                schema.setReportData("" + rs.getDouble("ReportData"));

                schema.setFlag(rs.getString("Flag"));
                this.setArr(schema);
            }
        } catch (Exception e) {
            throw e;
        } finally {
            // rs stays null when opening the pool or running the query failed
            if (rs != null) {
                rs.close();
            }
            dbpool.close();
        }
    }

    /**
     * Returns the names of the companies matching iComCodeWhere at levels 1 and 2, ordered by
     * ComCode, followed by a total label.
     */
    public String[] getAreaName(String iComCodeWhere) throws Exception {
        BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
        try {
            // iComCodeWhere must be a condition that AND can follow, because the level filter and
            // the ordering are appended to it.
            String strSQL = iComCodeWhere +
                            " AND ComLevel IN ('1','2') ORDER BY ComCode ";
            blPrpDcompany.query(strSQL, 0);
            for (int i = 0; i < blPrpDcompany.getSize(); i++) {
                // The names go into the shared Vector, which is not cleared first, so anything
                // already in it is returned ahead of them.
                this.schemas.add(blPrpDcompany.getArr(i).getComCName());
            }

            // The total label is always the last element. On an empty Vector the array holds one
            // element per company plus this label.
            this.schemas.add("合计");
            return (String[]) this.schemas.toArray(new String[this.schemas.size()]);

        } catch (Exception e) {
            throw e;
        }
    }
  

    /**
     * 01按规定单位同时查询归并数据(即查询业务单位所有的数据及清算单位数据)
     * @param iWherePart
     * @param iYearMonth
     * @param iLimitCount
     * @throws UserException
     * @throws Exception
     */
    public void querySumByArea(String iWherePart,String iYearMonth,int iLimitCount)throws UserException,Exception
    {   
        // Sums column 2 of the selected rows per two-character branch prefix, row and flag, and
        // adds one grand-total row per row and flag under the code '99'.
        String strSqlStatement1 = "";
        String strSqlStatement2 = "";
        String strSqlStatement = "";

        DBAccReportData dbAccReportData = new DBAccReportData();

        // This limit check runs before the connection below is opened, so a result that is too
        // large never reaches the query.
        if (iLimitCount > 0 && dbAccReportData.getCount(iWherePart) > iLimitCount)
        {
            throw new UserException(-98, 
                                    -1003,
                                    "BLAccReportData.query");

        }

        initArr();
       
        // SUBSTR(BranchCode,1,2) groups branches by their first two characters. Branches "3101"
        // and "3102" both fall under "31", and their column-2 values for the same row and flag are
        // added together.
        strSqlStatement1 = " SELECT substr(BranchCode,1,2) AS BranchCode,RowNumber,Flag,SUM(ReportData) AS ReportData FROM AccReportData WHERE "
			               + iWherePart +" AND columnnumber='2'"
			               + " GROUP BY SUBSTR(BranchCode,1,2),RowNumber,Flag";
        
        // Takes the same sums over every selected branch under the constant code '99', giving a
        // grand total per row number and flag.
        strSqlStatement2 = " SELECT '99' AS BranchCode,RowNumber,Flag,SUM(ReportData) AS ReportData FROM AccReportData WHERE "
		               + iWherePart +" AND columnnumber='2'"
		               + " GROUP BY '99',RowNumber,Flag";

        // UNION, unlike UNION ALL, removes duplicate rows. The ORDER BY applies to the combined
        // result, so rows are ordered by code and then by row number.
        strSqlStatement= "( "+strSqlStatement1+" ) UNION ( "+strSqlStatement2+" ) ORDER BY BranchCode,RowNumber ";

        DbPool dbpool = new DbPool();

        ResultSet rs = null;

        try
        {
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

            rs=dbpool.query(strSqlStatement);
            
            while (rs.next()) {
            	AccReportDataSchema schema = new AccReportDataSchema();
            	// Only branch, row, data and flag are set. ColumnNumber stays unset because every
            	// row comes from column 2.
            	schema.setBranchCode(rs.getString("BranchCode"));
            	schema.setRowNumber(""+rs.getInt("RowNumber"));
            	schema.setReportData(""+rs.getDouble("ReportData"));
            	schema.setFlag(rs.getString("Flag"));
            	
                setArr(schema);
             }

         } catch (Exception e)
         {
            throw e;

         } finally
         {
         	if (rs != null) {
         		rs.close();
         	}
            dbpool.close();

         }

    }

    /**
     * Takes the row limit from the QUERY_LIMIT_COUNT property, trimmed and parsed, and runs the
     * query on the caller's connection.
     */
    public void query(DbPool dbpool,String iWherePart)throws UserException,Exception
    {	
        query(dbpool,iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));

    }

    
    /**
     * Loads rows through the caller's connection. The limit check below calls the getCount
     * overload that takes no pool.
     */
    public void query(DbPool dbpool,String iWherePart,int iLimitCount)throws UserException,Exception
    {   
        String strSqlStatement = "";

        DBAccReportData dbAccReportData = new DBAccReportData();

        if (iLimitCount > 0 && dbAccReportData.getCount(iWherePart) > iLimitCount)
        {
            throw new UserException(-98, 
                                    -1003,
                                    "BLAccReportData.query");

        }

        initArr();
       
        strSqlStatement = " SELECT * FROM AccReportData WHERE "
                        + iWherePart;

        // The result of findByConditions replaces the empty Vector set up by initArr.
        schemas = dbAccReportData.findByConditions(dbpool,strSqlStatement);

    }


    /**
     * Inserts every row of the Vector in order through one reused DBAccReportData, on the caller's
     * connection and inside whatever transaction the caller opened. An empty Vector inserts
     * nothing. A failing insert ends the loop, and the inserts already made are left to the
     * caller's rollback.
     */
    public void save(DbPool dbpool) throws Exception
    {
        DBAccReportData dbAccReportData = new DBAccReportData();

        int i = 0;

        for (i = 0; i < schemas.size(); i++)
        {
            dbAccReportData.setSchema((AccReportDataSchema)schemas.get(i));
            dbAccReportData.insert(dbpool);
           
        }

    }

    /**
     * Wraps save(DbPool) in its own transaction, so either every row is inserted or, after
     * rollbackTransaction, none is.
     */
    public void save() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            dbpool.beginTransaction();    //事务的开始  
            save(dbpool);
            dbpool.commitTransaction();   //事务的提交
        } catch (Exception e) {
        	dbpool.rollbackTransaction();   //事务的回滚
            throw e;
        } finally {
            dbpool.close();              //关闭DbPool对象句柄
        }
    }


    /**
     * Deletes every AccReportData row matching the raw condition, with no limit. The condition is
     * not escaped, and an empty one leaves a statement that ends in WHERE.
     */
    public void cancel(DbPool dbpool,String iWherePart)throws Exception
    {
        String strSQL = "DELETE FROM AccReportData WHERE "
                      + iWherePart;
      
        dbpool.delete(strSQL);
    }
    
    /**
     * Runs the delete in a transaction of its own, rolling back and rethrowing if it fails; the
     * connection is closed in every case.
     */
    public void cancel(String iWherePart)throws Exception
    {
         DbPool dbpool = new DbPool();
         dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

         try
         {
             dbpool.beginTransaction();
                   cancel(dbpool,iWherePart);
             dbpool.commitTransaction();
         } catch (Exception e)
         {
            dbpool.rollbackTransaction();
            throw e;
         } finally
         {

            dbpool.close();
         }

    }
    /**
     * 取到外币平衡表余额与明细帐的余额差,需要调整汇兑损益时抛出异常
     * @param iAccBookType
     * @param iAccBookCode
     * @param iArrCenterCode
     * @param iYearMonth
     * @throws UserException
     * @throws Exception
     */
    public void checkExch(String iAccBookType,String iAccBookCode,String[] iArrCenterCode, String iYearMonth) throws
            UserException, Exception
    {
        // For each center, checks that foreign-currency balances of items starting with 1 or 2
        // (except 2155), converted at the month-end rate, match their recorded local amount. It
        // throws on the first row that differs by more than 0.01.
        String strWhere = "";
        String strBaseCurrency = "";
        // The conversion target passed to PubTools.getExchangeRate is CNY.
        String strBWB = "CNY";//外币平衡

        double dblExchRate = 0;
        double dblBalanceSource = 0;
        double dblBalanceDest = 0;
        double dblBalance = 0;
        double dblBalanceExch = 0;

        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
        // Rates are taken on the last day of iYearMonth, as returned by
        // BLAccMonthTrace.getMonthEndDay.
        String strEndDate = blAccMonthTrace.getMonthEndDay(iYearMonth);

        BLAccDetailBalance blAccDetailBalance = new BLAccDetailBalance();
        AccDetailBalanceSchema detailSchema = null;
        for (int i = 0; i < iArrCenterCode.length; i++){
            
        // Both CenterCode and F26 must equal the center. Currencies CNY and BWB are excluded, so
        // only foreign-currency rows are checked.
        strWhere = " AccBookType='" + iAccBookType + "' AND AccBookCode='" + iAccBookCode +
                   "' AND CenterCode='" + iArrCenterCode[i] + "' AND F26='" +iArrCenterCode[i] + "' AND YearMonth='" + iYearMonth + "'" +
                   " AND Currency!='CNY' AND Currency!='BWB'" +
                   " AND (ItemCode LIKE '1%' OR ItemCode LIKE '2%') AND ItemCode!='2155' ";
        
		// Limit 0 asks for every matching row, and the same BLAccDetailBalance object is queried
		// again for each center.
		blAccDetailBalance.query(strWhere, 0);

		for (int j = 0; j < blAccDetailBalance.getSize(); j++) {
			detailSchema = new AccDetailBalanceSchema();
			detailSchema = blAccDetailBalance.getArr(j);
		
			strBaseCurrency = detailSchema.getCurrency();
			// The rate is looked up per row from that row's own currency, so each currency uses
			// its own month-end rate.
			dblExchRate = PubTools.getExchangeRate(strBaseCurrency, strBWB,
					strEndDate);
			dblBalanceSource = Double.parseDouble(Str
					.chgStrZero(detailSchema.getBalanceSource()));
			dblBalanceDest = Double.parseDouble(Str.chgStrZero(detailSchema
					.getBalanceDest()));
			// For a source balance of 100.00 at a rate of 7.1234, the converted amount after both
			// roundings is 712.34.
			dblBalance = Str.round((dblExchRate * dblBalanceSource), 8);

			dblBalance = Str.round(dblBalance, 2);

			// With a recorded local balance of 712.30, the difference is 0.04. That exceeds 0.01
			// and raises the UserException, while a difference of exactly 0.01 passes.
			dblBalanceExch = Str.round((dblBalance - dblBalanceDest), 2);
			// The exception names the center and ends the check, so centers later in the array are
			// not examined.
			if (dblBalanceExch > 0.01 || dblBalanceExch < -0.01){
		throw new UserException(-96, -1167, 
				                    "BLAccReportData.checkExch()", 
				                    "核算单位" + iArrCenterCode[i] + " 需要调整汇兑损益差 ");
			}
		}
      }
    }

    /**
     * Generates the requested reports for each center in turn. When a 0203 report was among them
     * and there are several centers, it builds the combined version afterwards. It sets the shared
     * CenterCode, StartDate and EndDate fields and loads exchange rates, and every later step
     * reads them.
     */
    public void create(String[] iArrCenterCode, String iCenterFlag, String[] iArrReportCode,
                       String iYearMonth,String iAllFlag) throws
            UserException, Exception
    {
        String strCenterCode = "";
        // The first center is the one under which combined data is saved. An empty iArrCenterCode
        // throws ArrayIndexOutOfBoundsException.
        CenterCode = getReportCenterCode(iArrCenterCode, iCenterFlag);

        //中心装载
        strCenterCode = CenterCode;

        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
        
        // iYearMonth must be yyyyMM. Characters 0-3 and 4-5 form a first-of-month date in
        // yyyy-MM-dd form, and a shorter value throws StringIndexOutOfBoundsException.
        StartDate = iYearMonth.substring(0,4)+"-"+ iYearMonth.substring(4,6)+"-01";
        // EndDate is also the date at which getExchRateCurr and getExchRateCurrJJ look up rates
        // for every cell of this run.
        EndDate = blAccMonthTrace.getMonthEndDay(iYearMonth);


        
        //外币市场价值补全

		blAccExchRate.query(" ExchangeType='4'",0);

        
        // The exchange rates queried just above stay in blAccExchRate for getExchRate.
        // BLAccReportCreate receives this instance through setBLAccReportData before any C04
        // report is built.
        BLAccReportCreate blAccReportCreate = new BLAccReportCreate();
        blAccReportCreate.setBLAccReportData(this);

        String strReportCode = "";
        //报表顺序上修改
        for (int i=0;i<iArrReportCode.length;i++)
        {
           // Moves Z0202 ahead of Z02 in the caller's array, which is changed in place.
           // ["Z02","X","Z0202"] becomes ["Z0202","X","Z02"], so Z0202 is generated first.
           if (iArrReportCode[i].equals("Z02")){
        	   strReportCode = iArrReportCode[i];

        	   for (int j=(i+1);j<iArrReportCode.length;j++){
        		   if (iArrReportCode[j].equals("Z0202")){
        			   iArrReportCode[i] = iArrReportCode[j];//资产 
        			   iArrReportCode[j] = strReportCode;//负债
        		   }
        	   }
           }
        }

        //生成区域报表
        if (iAllFlag!=null && iAllFlag.equals("1")){
        	// With iAllFlag "1", only the combined Y0203 or Z0203 reports are rebuilt from rows
        	// already stored for all the centers. Every other code in the array is ignored.
        	for (int i = 0; i < iArrReportCode.length; i++) {
                 strReportCode = iArrReportCode[i];
                 

                 if (strReportCode.equals("Y0203") || strReportCode.equals("Z0203")) {
                   this.create0203ReportAll(iArrCenterCode, iCenterFlag,  strReportCode, this.StartDate, this.EndDate);
                 } 
               } 
        	
        	
        	// Returning here skips per-center generation completely.
        	return ;
        }


        // blnFlag and strReportCodeA record that a 0203 report was produced, so the combined
        // report can be built after every center is done.
        boolean blnFlag = false;
        String strReportCodeA = "";

       //对各个核算单位分别做初始化
       for (int j = 0; j < iArrCenterCode.length; j++){
    	  
    	   // Each report is computed for a single center, and CenterCode is switched to that
    	   // center so the saved rows carry its code.
    	   String[] arrCenterCode = new String[1];
    	   arrCenterCode[0] = iArrCenterCode[j];
    	   CenterCode = iArrCenterCode[j];

		for (int i = 0; i < iArrReportCode.length; i++) {
			strReportCode = iArrReportCode[i];

			// C04 reports are built by BLAccReportCreate with the one-element center array, and
			// none of the builders below runs for them.
			if (strReportCode.equals("C04")) {
				blAccReportCreate.create(arrCenterCode, iCenterFlag,
						strReportCode, iYearMonth);
				continue;
			} else if (strReportCode.equals("Y0203") || strReportCode.equals("Z0203")) {
				// A 0203 code expands into one report per class group inside create0203Report.
				create0203Report(arrCenterCode, iCenterFlag, strReportCode,iYearMonth); 
				blnFlag = true;
				strReportCodeA = strReportCode;
				continue;
			} 
			else {
				// Codes starting with JQ go to createReportJQ. A code shorter than two characters
				// throws StringIndexOutOfBoundsException here.
				if (strReportCode.substring(0,2).equals("JQ")){
					createReportJQ(arrCenterCode, iCenterFlag,strReportCode, iYearMonth);
				}else{
				   createReport(arrCenterCode, iCenterFlag, strReportCode, iYearMonth);
				}
			}
		}
      } 
		// Restores the first center, because the combined report is saved under it.
		CenterCode = strCenterCode;
		// The combined pass needs a 0203 report to have been built and at least two centers in the
		// array.
		if (blnFlag && iArrCenterCode.length > 1) {
			create0203ReportAll(iArrCenterCode, iCenterFlag, strReportCodeA,this.StartDate, this.EndDate);
		}

 

    }

    /**
     * 报表数据保存的中心代码，取第一个核算单位
     * @param iArrCenterCode String[]
     * @return String
     * @throws UserException
     * @throws Exception
     */
    public String getReportCenterCode(String[] iArrCenterCode,String iCenterFlag) throws
            UserException, Exception
    {
      
        BLPrpDcompany comCompany = new BLPrpDcompany();
        // Returns the first center code; iCenterFlag does not change the result. An empty array
        // throws ArrayIndexOutOfBoundsException.
        String strCenterCode = iArrCenterCode[0];
        
		return strCenterCode;

    }


  



    /**
     * Builds one report for the current CenterCode. It loads the report's size from AccReportMain
     * and its cells from AccReportDefine, evaluates each cell formula into a fresh
     * BLAccReportData, resolves forward references, and saves the result under CenterCode,
     * iReportCode, iCenterFlag and the current period.
     */
    public void createReport(String[] iArrCenterCode, String iCenterFlag, String iReportCode,
                             String iYearMonth) throws
            UserException, Exception
    {

 
        // iReportCode is concatenated without doubling quotes, so it must not contain a single
        // quote.
        String strWhere = " ReportCode='" + iReportCode + "'";

        BLAccReportMain blAccReportMain = new BLAccReportMain();
        blAccReportMain.query(strWhere);

        // A report without an AccReportMain row cannot be sized, so generation stops with a
        // UserException.
        if (blAccReportMain.getSize() == 0)
        {
            throw new UserException(-98, -1167,
                                    "BLAccReportData.createReport",
                                    "报表主表中没有该报表的定义" + iReportCode);
        }

        // Widths is the number of columns per row. Every evaluator finds the cell at row r, column
        // c at index (r-1)*width + (c-1).
        int intWidth = Integer.parseInt(blAccReportMain.getArr(0).getWidths());
        int intHigh = Integer.parseInt(blAccReportMain.getArr(0).getHighs());

        // Ordering by RowNumber and then ColNumber makes the list index match that formula,
        // provided the definitions form a full grid. With width 4, row 3 column 2 is element 9.
        strWhere = " ReportCode='" + iReportCode + "'"
                   + " ORDER BY RowNumber,ColNumber";
        BLAccReportDefine blAccReportDefine = new BLAccReportDefine();
        AccReportDefineSchema accReportDefineSchema = null;
        //不限制记录数查询
        blAccReportDefine.query(strWhere,0);
        // A missing definition is only logged. The loops below then do nothing, and saveReport
        // still deletes the stored rows for this report and period while inserting none.
        if (blAccReportDefine.getSize() == 0)
        {
        	//不符合报表计算规则的情况
            if (logger.isDebugEnabled()){
                logger.debug("createReport(String[], String, String, String) - AccReportDefine没有报表的定义"
                        + iReportCode);
            }
         }

        // Cells go into a separate instance, so this instance's Vector is untouched. The
        // evaluators run on this instance and therefore use its book type, exchange rates and
        // EndDate.
        BLAccReportData blAccReportData = new BLAccReportData();
        AccReportDataSchema accReportDataSchema = null;

        //初始值

        for (int i = 0; i < blAccReportDefine.getSize(); i++)
        {
            accReportDefineSchema = blAccReportDefine.getArr(i);

            accReportDataSchema = new AccReportDataSchema();

            // Every cell is keyed by the current CenterCode, iCenterFlag as version, and the
            // period set by create. Flag is not copied from the definition here.
            accReportDataSchema.setBranchCode(CenterCode);
            accReportDataSchema.setReportCode(iReportCode);
            accReportDataSchema.setReportVersion(iCenterFlag);
            accReportDataSchema.setStartTime(StartDate);
            accReportDataSchema.setEndTime(EndDate);
            accReportDataSchema.setRowNumber(accReportDefineSchema.getRowNumber());
            accReportDataSchema.setColumnNumber(accReportDefineSchema.getColNumber());

            //记录到数据报表中
            blAccReportData.setArr(accReportDataSchema);

			// Each cell is appended before it is evaluated, so during this first pass the Vector
			// holds only the cells up to the current one. A reference to a later cell fails the
			// size check in the evaluator and marks the cell "SUM".
			if (AccBookType.equals("02") && iReportCode.substring(0,1).equals("Y")){
				//取得报表项的定义值
				getReportData02(blAccReportData, i, intWidth,
						iArrCenterCode, iCenterFlag, iYearMonth,
						accReportDefineSchema.getCheckText());
			} else {
				//取得报表项的定义值
				getReportData(blAccReportData, i, intWidth,
						iArrCenterCode, iCenterFlag, iYearMonth,
						accReportDefineSchema.getCheckText());
		}
        }

        // Repeats until a full pass finds no "SUM" cell. With width 2, a cell at row 1 column 2
        // whose formula sums row 3 looks for index 5 while only 2 cells exist, so it is marked
        // "SUM"; in the second pass all cells exist and it resolves. A cycle between formulas, or
        // a row beyond the grid, never resolves, and this loop does not end.
        boolean flag = true;

        while (flag)
        {
            flag = false;

            for (int i = 0; i < blAccReportDefine.getSize(); i++)
            {

                // Only cells still marked "SUM" are evaluated again, each with its own
                // definition's CheckText. Cells that already hold numbers are left alone.
                if (blAccReportData.getArr(i).getReportData().equals("SUM"))
                {
                    accReportDefineSchema = blAccReportDefine.getArr(i);
                    flag = true;

					if (AccBookType.equals("02") && iReportCode.substring(0,1).equals("Y")){
						//重复取得报表项的定义值
						getReportData02(blAccReportData, i, intWidth,
								iArrCenterCode, iCenterFlag,
								iYearMonth, accReportDefineSchema.getCheckText());
					} else {
						//重复取得报表项的定义值
						getReportData(blAccReportData, i, intWidth,
								iArrCenterCode, iCenterFlag,
								iYearMonth, accReportDefineSchema.getCheckText());
					}
                }
            }
        }

        if (AccBookType.equals("01")) {
            if (!iReportCode.equals("Z01")){

            }
        }

        // saveReport deletes rows with the same branch, code, version, start and end before
        // inserting, so regenerating a report replaces it rather than adding duplicates.
        blAccReportData.saveReport(CenterCode,iReportCode,iCenterFlag,StartDate, EndDate);
   }

    
    /**
     * Follows the same flow as createReport with one extra evaluator: under book type "02", a
     * report whose code starts with JQ is evaluated by getReportDataJQ.
     */
    public void createReportJQ(String[] iArrCenterCode, String iCenterFlag, String iReportCode,
            String iYearMonth) throws
            UserException, Exception
    {


    	String strWhere = " ReportCode ='" + iReportCode + "'";

    	BLAccReportMain blAccReportMain = new BLAccReportMain();
    	blAccReportMain.query(strWhere);

    	if (blAccReportMain.getSize() == 0)
    	{
    		throw new UserException(-98, -1167,
    				"BLAccReportData.createReport",
    				"报表主表中没有该报表的定义" + iReportCode);
    	}

    	int intWidth = Integer.parseInt(blAccReportMain.getArr(0).getWidths());
    	int intHigh = Integer.parseInt(blAccReportMain.getArr(0).getHighs());

    	strWhere = " ReportCode ='" + iReportCode + "'"
    			+ " ORDER BY RowNumber,ColNumber";
    	BLAccReportDefine blAccReportDefine = new BLAccReportDefine();
    	AccReportDefineSchema accReportDefineSchema = null;
    	//不限制记录数查询
    	blAccReportDefine.query(strWhere,0);
    	if (blAccReportDefine.getSize() == 0)
    	{
    		//不符合报表计算规则的情况
    		if (logger.isDebugEnabled()){
    			logger.debug("createReportJQ(String[], String, String, String) - AccReportDefine没有报表的定义"
    					+ iReportCode);
    		}
    	}

    	BLAccReportData blAccReportData = new BLAccReportData();
    	AccReportDataSchema accReportDataSchema = null;

    	//初始值

    	for (int i = 0; i < blAccReportDefine.getSize(); i++)
    	{
    		accReportDefineSchema = blAccReportDefine.getArr(i);

    		accReportDataSchema = new AccReportDataSchema();

    		accReportDataSchema.setBranchCode(CenterCode);
    		accReportDataSchema.setReportCode(iReportCode);
    		accReportDataSchema.setReportVersion(iCenterFlag);
    		accReportDataSchema.setStartTime(StartDate);
    		accReportDataSchema.setEndTime(EndDate);
    		accReportDataSchema.setRowNumber(accReportDefineSchema.getRowNumber());
    		accReportDataSchema.setColumnNumber(accReportDefineSchema.getColNumber());

    		//记录到数据报表中
    		blAccReportData.setArr(accReportDataSchema);

			// The Y test comes first, but a JQ code never starts with Y. Under "02", JQ codes
			// therefore reach getReportDataJQ, and under "01" they use getReportData.
			if (AccBookType.equals("02") && iReportCode.substring(0,1).equals("Y")){
				//取得报表项的定义值
				getReportData02(blAccReportData, i, intWidth,
						iArrCenterCode, iCenterFlag, iYearMonth,
						accReportDefineSchema.getCheckText());
			} else if (AccBookType.equals("02") && iReportCode.substring(0,2).equals("JQ")) {
				//取得报表项的定义值
				getReportDataJQ(blAccReportData, i, intWidth,
						iArrCenterCode, iCenterFlag, iYearMonth,
						accReportDefineSchema.getCheckText());
			}else {
				//取得报表项的定义值
				getReportData(blAccReportData, i, intWidth,
						iArrCenterCode, iCenterFlag, iYearMonth,
						accReportDefineSchema.getCheckText());
			}
    	}

    	boolean flag = true;

    	// Forward references are resolved as in createReport, with the same evaluator chosen again
    	// for each cell that is still marked "SUM".
    	while (flag)
    	{
    		flag = false;

    		for (int i = 0; i < blAccReportDefine.getSize(); i++)
    		{

    			if (blAccReportData.getArr(i).getReportData().equals("SUM"))
    			{
    				accReportDefineSchema = blAccReportDefine.getArr(i);
    				flag = true;

					if (AccBookType.equals("02") && iReportCode.substring(0,1).equals("Y")){
						//重复取得报表项的定义值
						getReportData02(blAccReportData, i, intWidth,
								iArrCenterCode, iCenterFlag,
								iYearMonth, accReportDefineSchema.getCheckText());
						
					} else if (AccBookType.equals("02") && iReportCode.substring(0,2).equals("JQ")) {
						//重复取得报表项的定义值
						getReportDataJQ(blAccReportData, i, intWidth,
									iArrCenterCode, iCenterFlag, iYearMonth,
									accReportDefineSchema.getCheckText());
					}else {
						//重复取得报表项的定义值
						getReportData(blAccReportData, i, intWidth,
								iArrCenterCode, iCenterFlag,
								iYearMonth, accReportDefineSchema.getCheckText());
						
					}
    			}
    		}
    	}

    	if (AccBookType.equals("01")) {
    		if (!iReportCode.equals("Z01")){
    		}
    	}

    	// The rows are saved under the shared CenterCode, which create has switched to the center
    	// being processed.
    	blAccReportData.saveReport(CenterCode,iReportCode,iCenterFlag,StartDate, EndDate);
    }

	/**
	* 生成报表数据,包括0203财产损失报表
	* 0203财产保险业务损失
	*/
	public void create0203Report(String[] iArrCenterCode, String iCenterFlag,String iReportCode,String iYearMonth) throws UserException,Exception
	{
		// Builds the 0203 report once per class group, saving each under iReportCode plus a class
		// suffix, and then runs the period, balance and ratio adjustments on the saved rows.
		String strWhere = " ReportCode='" + iReportCode + "'";
		BLAccReportMain blAccReportMain = new BLAccReportMain();
		blAccReportMain.query(strWhere);
		//查询报表的宽度
		if (blAccReportMain.getSize() == 0)
		{
			throw new UserException(-98, -1167, "BLAccReportData.createReport", "报表主表中没有该报表的定义"+iReportCode);
		}


		// Only the width is used for cell indexing.
		int intWidth = Integer.parseInt(blAccReportMain.getArr(0).getWidths());
		// Parsing Highs throws NumberFormatException for a non-numeric value, even though the
		// number is not kept.
		Integer.parseInt(blAccReportMain.getArr(0).getHighs());

		//查询该报表的定义
		strWhere = " ReportCode='" + iReportCode + "' ORDER BY RowNumber,ColNumber";
		BLAccReportDefine blAccReportDefine = new BLAccReportDefine();
		AccReportDefineSchema schemaAccReportDefine = null;
		blAccReportDefine.query(strWhere, 0);
		if (blAccReportDefine.getSize() == 0)
		{
			if(logger.isDebugEnabled())
				logger.debug("create0203Report(String[], String, String, String) - AccReportDefine没有报表的定义"+iReportCode);
		}

		//分摊表处理
		BLAccFeeAlloc blAccFeeAlloc = new BLAccFeeAlloc();
		// Fee allocation for the centers and month runs before any cell is computed.
		// getReportDataClass later reads allocated amounts through BLAccFeeAlloc.getAllocFee for
		// item 4451.
		blAccFeeAlloc.feeAlloc(iArrCenterCode,iCenterFlag,iYearMonth);

		ArrayList arrClassCode = null;
		// The month, read as a yyyyMM integer, selects the class list. Above the threshold in the
		// code it is the 20-group getClassCodeNew; otherwise it is the 19-group getClassCode.
		if (Integer.parseInt(iYearMonth) > 200606)
			arrClassCode = this.getClassCodeNew();
		else
			arrClassCode = this.getClassCode();
		String[] strClassCode = null;

		arrClassCode.size();
		for (int j = 0; j < arrClassCode.size(); j++) {
			// A fresh instance per group keeps each suffix report's cells separate, so cell
			// indexes start again at 0 for every group.
			BLAccReportData blAccReportData = new BLAccReportData();

			strClassCode = (String[]) arrClassCode.get(j);
			//按险种序号生成报表代码后缀
			String strReportCodeExt = "";
			// Suffixes under the new list: groups 0-2 get 01-03, group 3 gets 0301, groups 4-9 get
			// 04-09, and groups 10 and up use their own index. So j=3 gives "0301", j=4 gives "04"
			// and j=12 gives "12".
			if (Integer.parseInt(iYearMonth) > 200606) {
				if (j < 3)
					strReportCodeExt = "0" + (j + 1);
				else if ( j == 3 )
					strReportCodeExt = "0301";
				else if ( j < 10 )
					strReportCodeExt = "0" + (j);
				else
					strReportCodeExt = String.valueOf(j);
			} else {
				// Under the old list the suffix is j+1 written with two digits: j=0 gives "01" and
				// j=9 gives "10".
				if ( j < 9 )
					strReportCodeExt = "0" + (j+1);
				else
					strReportCodeExt = "" + (j+1);
			}

			AccReportDataSchema schemaAccReportData = null;
			for (int i = 0; i < blAccReportDefine.getSize(); i++) {
				//利用AccReportDefine对象生成所有的ReportData的schema
				schemaAccReportDefine = blAccReportDefine.getArr(i);

				//生成ReportData的schema,并赋值
				schemaAccReportData = new AccReportDataSchema();
				// Rows take the shared CenterCode and the period fields, not values derived from
				// iYearMonth, so create must already have set StartDate and EndDate for this
				// month.
				schemaAccReportData.setBranchCode(CenterCode);
				schemaAccReportData.setReportCode(iReportCode+strReportCodeExt);
				schemaAccReportData.setReportVersion(iCenterFlag);
				schemaAccReportData.setStartTime(this.StartDate);
				schemaAccReportData.setEndTime(this.EndDate);
				schemaAccReportData.setRowNumber(schemaAccReportDefine.getRowNumber());
				schemaAccReportData.setColumnNumber(schemaAccReportDefine.getColNumber());
				// Unlike createReport, this copies the definition's Flag. The flag later decides
				// whether the aggregating queries sum the cell or pass it through.
				schemaAccReportData.setFlag(schemaAccReportDefine.getFlag());
				blAccReportData.setArr(schemaAccReportData);

				// The group's class codes are passed so ledger items can be read per class
				// article.
				getReportDataClass(blAccReportData,i,intWidth,iArrCenterCode,iCenterFlag,iYearMonth,schemaAccReportDefine.getCheckText(),strClassCode);
			}

            //算出检验行的数据
            boolean isCheckLine = true;
            // Cells left as "SUM" are evaluated again with getReportDataY. That method resolves
            // row sums, ratios and REPORT references, but it reads SUM1 and ARTICLE items without
            // any class codes.
            while(isCheckLine){
                isCheckLine = false;
                for(int i=0;i<blAccReportDefine.getSize();i++){
                    if(blAccReportData.getArr(i).getReportData().equals("SUM")){
                        schemaAccReportDefine = blAccReportDefine.getArr(i);
                        isCheckLine = true;
                        getReportDataY(blAccReportData,i,intWidth,iArrCenterCode,iCenterFlag,iYearMonth,schemaAccReportDefine.getCheckText());
                    }
                }
            }

			// Each group's report is saved before the next group starts, because the adjustment
			// that follows reads the stored rows.
			blAccReportData.saveReport(CenterCode,iReportCode+strReportCodeExt,iCenterFlag,StartDate,EndDate);

			//报表表间勾稽计算
			String[] arrRowNo = {"18","17","-24"};
			// A fresh arrRowNo is built for each group because reportThisCal rewrites "-24" as
			// "24" in place. With it, row 18 column 1 is recomputed from year-to-date figures, and
			// any change is added to row 17 and subtracted from row 24.
			reportThisCal(CenterCode,iReportCode+strReportCodeExt,iCenterFlag,StartDate,EndDate,arrRowNo);
		}
		//分公司报表表间勾稽计算
		reportBalance(CenterCode,iReportCode,iCenterFlag,StartDate,EndDate);

		//报表表间勾稽计算
		reportRateCal(CenterCode,iReportCode,iCenterFlag,StartDate,EndDate);

	}

	/**
	* 生成报表数据,包括0203财产损失报表
	* 0203财产保险业务损失
	* 重新汇总总公司报表
	*/
	public void create0203ReportAll(String[] iArrCenterCode, String iCenterFlag,String iReportCode,String iStartDate,String iEndDate) throws UserException,Exception
	{
		// Builds an IN list of every center's code without doubling quotes. The first element is
		// required.
		String strWhere = " BranchCode IN ('" +iArrCenterCode[0] + "'";
		// Combined rows are saved under version "A", whatever version the per-center reports used.
		String strReportVersion = "A";

		for (int i = 1; i < iArrCenterCode.length; i++)
			strWhere += ",'" +iArrCenterCode[i] + "'";
		strWhere += ")";
		// LIKE iReportCode% matches every class-suffix report; for Z0203 that covers Z020301
		// through the last suffix.
		strWhere += " AND ReportCode LIKE '" + iReportCode + "%' AND ReportVersion='" + iCenterFlag +
				"' AND StartTime='" + iStartDate + "' AND EndTime='" + iEndDate + "'";

		// Ordering by row first puts equal rows of all suffix reports next to each other.
		String strOrder = " ORDER BY RowNumber,ReportCode,ColumnNumber";
		// querySum replaces the Vector with per-cell sums across the centers. Data values arrive
		// as double text such as "150.0".
		querySum(strWhere,strOrder,0);
		double dblMonthData = 0;
		double dblYearData = 0;
		// Each summed row is relabelled to CenterCode, version A and the given period, so it can
		// be saved as the combined report.
		for (int i = 0 ; i < getSize(); i++)
		{
			getArr(i).setBranchCode(CenterCode);
			getArr(i).setReportVersion(strReportVersion);
			getArr(i).setStartTime(iStartDate);
			getArr(i).setEndTime(iEndDate);

			//总公司作如下处理
			if (CenterCode.equals("AAAAAAAAAAAAA"))
			{
				// When CenterCode is the fixed all-A code, row 2 of the suffix-19 report is
				// totalled per column, rows 25-29 are set to 0, rows 30-33 are dropped, and rows
				// from 34 on move up by four, so 34 becomes 30.
				if (Integer.parseInt(getArr(i).getRowNumber()) == 2)
				{
					// substring(5,7) reads the two suffix digits and compares them with
					// getClassCode().size(), which is 19 whatever period is processed. For
					// "Z020319" this gives 19, so its row 2 column 1 value joins dblMonthData and
					// its column 2 value joins dblYearData.
					if (Integer.parseInt(getArr(i).getColumnNumber()) == 1 && getArr(i).getReportCode().length() > 6 &&
							Integer.parseInt(getArr(i).getReportCode().substring(5,7)) == getClassCode().size())
						dblMonthData += Double.parseDouble(getArr(i).getReportData());
					if (Integer.parseInt(getArr(i).getColumnNumber()) == 2 && getArr(i).getReportCode().length() > 6 &&
							Integer.parseInt(getArr(i).getReportCode().substring(5,7)) == getClassCode().size())
						dblYearData += Double.parseDouble(getArr(i).getReportData());
				}
				else if (Integer.parseInt(getArr(i).getRowNumber()) > 24 && Integer.parseInt(getArr(i).getRowNumber()) < 30)
				{
					// Rows 25 to 29 are kept but hold 0 in the combined report.
					getArr(i).setReportData("0");
				}
				else if (Integer.parseInt(getArr(i).getRowNumber())>=30 && Integer.parseInt(getArr(i).getRowNumber()) < 34)
				{
					// Removing shifts the later rows down, so i is decremented to examine the
					// element that moved into this slot.
					remove(i);
					i--;
				}
				else if (Integer.parseInt(getArr(i).getRowNumber())>=34)
				{
					//下调四行
					getArr(i).setRowNumber("" + (Integer.parseInt(getArr(i).getRowNumber()) - 4));
				}
			}
		}
		//删除原有的报表
		strWhere = " BranchCode='" +CenterCode + "' AND ReportCode LIKE '" + iReportCode + "%' AND ReportVersion='" + strReportVersion +
				"' AND StartTime='" + iStartDate + "' AND EndTime='" + iEndDate + "'";
		// The LIKE delete first clears every version-A suffix report for this branch and period,
		// because saveReport's own delete matches only the exact code iReportCode.
		cancel(strWhere);

		// saveReport uses the StartDate and EndDate fields, while the delete above uses the
		// parameters. create passes the fields themselves, and create0203ReportAllDept sets the
		// fields to the parameters, so both keys match.
		saveReport(CenterCode,iReportCode,strReportVersion,StartDate,EndDate);

		// For any other CenterCode only the ratio formulas are recomputed. The fee reallocation
		// and loss rows below apply only to the all-A code.
		if (!CenterCode.equals("AAAAAAAAAAAAA"))
		{
			//报表表间勾稽计算
			reportRateCal(CenterCode,iReportCode,strReportVersion,StartDate,EndDate);

			// Returning here leaves rows 25 and 26 of the suffix reports as they were summed.
			return;
		}
		//下面是总公司勾稽

		//处理原保险保费收入
		double dblSumMonthFee = 0;
		double dblSumYearFee = 0;
		String strAccBookCode = "11";
		// Turns the yyyy-MM-dd start date into the yyyyMM form that the balance lookups take.
		String strYearMonth = iStartDate.substring(0,4)+iStartDate.substring(5,7);
		BLAccSumBalance blAccSumBalance = new BLAccSumBalance();
		BLAccReportPrint blAccReportPrint = new BLAccReportPrint();

		// Reads the month total of item 4451 with direction argument "02/" in CNY, for CenterCode
		// alone.
		dblSumMonthFee = Double.parseDouble(
			blAccSumBalance.getBalanceMonthS(new String[] {CenterCode},iCenterFlag,AccBookType,strAccBookCode,"4451",
			"02/",strYearMonth,"CNY")
			);
		// Reads the year-to-date counterpart of the same item, direction and currency.
		dblSumYearFee = Double.parseDouble(
			blAccSumBalance.getBalanceYearS(new String[] {CenterCode},iCenterFlag,AccBookType,strAccBookCode,"4451",
			"02/",strYearMonth,"CNY")
			);
		//减去投资型保险数据
		double dblTouzi = 0;


		// The month amount of the investment-type article named by the ARTICLE_BM_TOUZI property
		// is read here and subtracted from the month total.
		dblTouzi = Double.parseDouble(
			blAccReportPrint.getArticleBQData(new String[] {CenterCode},iCenterFlag,AccBookType,strAccBookCode,"4451",
			SysConst.getProperty("ARTICLE_BM_TOUZI"),strYearMonth)
			);
		dblSumMonthFee -= dblTouzi;
		// The matching amount from getArticleData is subtracted from the year total.
		dblTouzi = Double.parseDouble(
			blAccReportPrint.getArticleData(new String[] {CenterCode},iCenterFlag,AccBookType,strAccBookCode,"4451",
			SysConst.getProperty("ARTICLE_BM_TOUZI"),strYearMonth)
			);
		dblSumYearFee -= dblTouzi;



		ArrayList arrClassCode = null;
		// The class list follows the start date's yyyyMM value, as in create0203Report.
		if (Integer.parseInt(iStartDate.substring(0,4)+iStartDate.substring(5,7)) > 200606)
			arrClassCode = this.getClassCodeNew();
		else
			arrClassCode = this.getClassCode();
		String[] strClassCode = null;

		arrClassCode.size();
		// Row 2 is read and row 25 written for every group, in both columns.
		int intRowNo = 2;
		int intRowNo1 = 25;
		DBAccReportData dbAccReportData = new DBAccReportData();
		// The same suffix rules as in create0203Report rebuild each group's report code.
		for (int j = 0; j < arrClassCode.size(); j++) {

			strClassCode = (String[]) arrClassCode.get(j);
			//按险种序号生成报表代码后缀
			String strReportCodeExt = "";
			if (Integer.parseInt(iStartDate.substring(0,4)+iStartDate.substring(5,7)) > 200606) {
				if (j < 3)
					strReportCodeExt = "0" + (j + 1);
				else if ( j == 3 )
					strReportCodeExt = "0301";
				else if ( j < 10 )
					strReportCodeExt = "0" + (j);
				else
					strReportCodeExt = String.valueOf(j);
			} else {
				if ( j < 9 )
					strReportCodeExt = "0" + (j+1);
				else
					strReportCodeExt = "" + (j+1);
			}

			//修改原保险保费收入，为他的分摊保费收入
			dbAccReportData = new DBAccReportData();
			// Reads row 2 column 1 of the group's combined report. The object is then given
			// RowNumber 25 before update.
			dbAccReportData.getInfo(CenterCode,strReportVersion,iReportCode+strReportCodeExt,iStartDate,iEndDate,""+intRowNo,"1");
			//SetRowNumber为25-----非寿险保费收入
			dbAccReportData.setRowNumber(""+intRowNo1);
			// The month total is split in proportion to row 2. With dblSumMonthFee 1000, a group
			// value of 200 and dblMonthData 800, the group gets 250. A zero dblMonthData yields
			// Infinity or NaN, which is written as text.
			dbAccReportData.setReportData("" + dblSumMonthFee * Double.parseDouble(Str.chgStrZero(dbAccReportData.getReportData())) / dblMonthData);
			dbAccReportData.update();

			dbAccReportData = new DBAccReportData();
			dbAccReportData.getInfo(CenterCode,strReportVersion,iReportCode+strReportCodeExt,iStartDate,iEndDate,""+intRowNo,"2");
			//SetRowNumber为25-----非寿险保费收入
			dbAccReportData.setRowNumber(""+intRowNo1);
			// The year-to-date column is split the same way, using dblSumYearFee and dblYearData.
			dbAccReportData.setReportData("" + dblSumYearFee * Double.parseDouble(Str.chgStrZero(dbAccReportData.getReportData())) / dblYearData);
			dbAccReportData.update();

		}

		//分公司报表表间勾稽计算
		reportBalance(CenterCode,iReportCode,strReportVersion,iStartDate,iEndDate);
		//处理损失费用
		BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
		// The previous month's yyyyMM, with its first and last day below, locates last month's
		// combined report.
		String strPreYearMonth = blAccMonthTrace.getPreYearMonth(strYearMonth);
		String strPreStartDate = strPreYearMonth.substring(0,4)+"-"+strPreYearMonth.substring(4,6)+"-01";
		String strPreEndDate = blAccMonthTrace.getMonthEndDay(strPreYearMonth);
		double dblPreFee = 0; //上个月年的数据
		double dblThisFee = 0; //本个月年的数据

		for (int j = 0; j < arrClassCode.size(); j++)
		{
			strClassCode = (String[]) arrClassCode.get(j);
			//按险种序号生成报表代码后缀
			String strReportCodeExt = "";
			if (Integer.parseInt(iStartDate.substring(0,4)+iStartDate.substring(5,7)) > 200606) {
				if (j < 3)
					strReportCodeExt = "0" + (j + 1);
				else if ( j == 3 )
					strReportCodeExt = "0301";
				else if ( j < 10 )
					strReportCodeExt = "0" + (j);
				else
					strReportCodeExt = String.valueOf(j);
			} else {
				if ( j < 9 )
					strReportCodeExt = "0" + (j+1);
				else
					strReportCodeExt = "" + (j+1);
			}

			// Only when last month's row 25 column 2 is found (getInfo returns 0) is this month's
			// column 1 rewritten as the year-to-date difference. Last month at 300 and this month
			// at 450 give 150.
			if (dbAccReportData.getInfo(CenterCode,strReportVersion,iReportCode+strReportCodeExt,strPreStartDate,strPreEndDate,""+intRowNo1,"2")==0)
			{
				dblPreFee = Double.parseDouble(dbAccReportData.getReportData());
				dbAccReportData.getInfo(CenterCode,strReportVersion,iReportCode+strReportCodeExt,iStartDate,iEndDate,""+intRowNo1,"2");
				dblThisFee = Double.parseDouble(dbAccReportData.getReportData());
				dbAccReportData.setColumnNumber("1");
				dbAccReportData.setReportData("" + (dblThisFee-dblPreFee));
				dbAccReportData.update();
			}//end if
			// For both columns, row 26 becomes row 24 minus row 25, for example 80 - 50 = 30. The
			// object last loaded, row 25, is renumbered to 26 before update.
			for (int i = 1; i <= 2; i++)
			{
				//26-----转回
				dbAccReportData.getInfo(CenterCode,strReportVersion,iReportCode+strReportCodeExt,iStartDate,iEndDate,"24",""+i);
				dblPreFee = Double.parseDouble(dbAccReportData.getReportData());
				dbAccReportData.getInfo(CenterCode,strReportVersion,iReportCode+strReportCodeExt,iStartDate,iEndDate,"25",""+i);
				dblThisFee = Double.parseDouble(dbAccReportData.getReportData());

				dbAccReportData.setRowNumber("26");
				dbAccReportData.setReportData("" + (dblPreFee-dblThisFee));
				dbAccReportData.update();
			}//end for


		}
		//报表表间勾稽计算
		reportRateCal(CenterCode,iReportCode,strReportVersion,StartDate,EndDate);

	}

	//新的科目分类
	public ArrayList getClassCodeNew() throws UserException,Exception
	{
		// Class-code groups for periods after the threshold, 20 in all. The list position is the
		// group number from which create0203Report and reportRateCal derive the report suffix.
		ArrayList arrClassCode = new ArrayList();
		arrClassCode.add(new String[] {"01","02"});
		arrClassCode.add(new String[] {"03","04"});
		arrClassCode.add(new String[] {"0501","0505","0508","0509","0510","0511","0512","0513",
			 "0515","0516","0517","0518","0520","0521","0530","0599","06"});
		// Class 0507 is a group of its own at position 3, the position that receives the suffix
		// 0301.
		arrClassCode.add(new String[] {"0507"});
		arrClassCode.add(new String[] {"07","08"});
		arrClassCode.add(new String[] {"09","10"});
		arrClassCode.add(new String[] {"11"});
		arrClassCode.add(new String[] {"12"});
		arrClassCode.add(new String[] {"13"});
		arrClassCode.add(new String[] {"14"});
		arrClassCode.add(new String[] {"15","16","17","18","19"});
		arrClassCode.add(new String[] {"20"});
		arrClassCode.add(new String[] {"21","22"});
		arrClassCode.add(new String[] {"23","24","25"});
		arrClassCode.add(new String[] {"26"});
		arrClassCode.add(new String[] {"27"});
		arrClassCode.add(new String[] {"31","32"});
		arrClassCode.add(new String[] {"29"});
		arrClassCode.add(new String[] {"30"});
		// The last group holds a single empty code, so class-filtered lookups receive the bare
		// prefix XZ for it.
		arrClassCode.add(new String[] {""});

		return arrClassCode;
	}


	//原有的科目分类
	public ArrayList getClassCode() throws UserException,Exception
	{
		// Class-code groups for earlier periods, 19 in all. create0203ReportAll compares report
		// suffixes with this list's size even for later periods.
		ArrayList arrClassCode = new ArrayList();
		arrClassCode.add(new String[] {"01","02"});
		arrClassCode.add(new String[] {"03","04"});
		arrClassCode.add(new String[] {"05","06"});
		arrClassCode.add(new String[] {"07","08"});
		arrClassCode.add(new String[] {"09","10"});
		arrClassCode.add(new String[] {"11"});
		arrClassCode.add(new String[] {"12"});
		arrClassCode.add(new String[] {"13"});
		arrClassCode.add(new String[] {"14"});
		arrClassCode.add(new String[] {"15","16","17","18","19"});
		arrClassCode.add(new String[] {"20"});
		arrClassCode.add(new String[] {"21","22"});
		arrClassCode.add(new String[] {"23","24","25"});
		arrClassCode.add(new String[] {"26"});
		arrClassCode.add(new String[] {"27"});
		arrClassCode.add(new String[] {"31","32"});
		arrClassCode.add(new String[] {"29"});
		arrClassCode.add(new String[] {"30"});
		arrClassCode.add(new String[] {""});

		return arrClassCode;
	}

	//获取报表中的类别名称--新的分类
	public String[] getClassNameNew() throws UserException,Exception
	{
		// Labels for the 20 groups of getClassCodeNew, in the same count.
		String[] strClassName = {"企财险","家财险","机动车险","车辆强制险","工程险","货运险","船舶险","石油险","航空航天险",
													 "核能险","责任险","法定责任险","保证保险","综合保险","短期健康险","意外险","农业保险",
													 "投资型保险","其他","合计"};
		return strClassName;
	}

	//获取报表中的类别名称--原有的分类
	public String[] getClassName() throws UserException,Exception
	{
		// Labels for the 19 groups of getClassCode, in the same count.
		String[] strClassName = {"企财险","家财险","机动车险","工程险","货运险","船舶险","石油险","航空航天险",
													 "核能险","责任险","法定责任险","保证保险","综合保险","短期健康险","意外险","农业保险",
													 "投资型保险","其他","合计"};
		return strClassName;
	}

    /**
     * Doubles single quotes for use inside SQL literals. replaceAll treats the pattern as a
     * regular expression, in which a quote has no special meaning. Null stays null.
     */
    private static String sqlText(String value) {
        return value == null ? null : value.replaceAll("'", "''");
    }

    public String[] getFeeAllocItemName() throws UserException, Exception {
        // A new array of 21 labels is returned on each call, so a caller may change it without
        // affecting later calls.
        String[] strItemName = {"机动车险", "企财险", "家财险",
                               "工程险", "货运险", "船舶险", "石油险",
                               "航空航天险", "核能险", "责任险", "法定责任险",
                               "保证保险", "综合保险", "农业保险", "投资型保险", "其他",
                               "财产险合计", "短期健康险", "意外险", "意健险合计", "合计"};
        return strItemName;
    }

    public String[] getFeeAllocItemNameNew() throws UserException, Exception {
        // The newer list has 23 labels, compared with 21 in getFeeAllocItemName.
        String[] strItemName = {"机动车险", "交强险", "车险合计",
                               "企财险", "家财险", "工程险", "货运险", "船舶险",
                               "石油险", "航空航天险", "核能险", "责任险", "法定责任险",
                               "保证保险", "综合保险", "农业保险", "投资型保险", "其他",
                               "财产险合计", "短期健康险", "意外险", "意健险合计", "合计"};
        return strItemName;
    }

    /**
     * 保存报表数据
     * @param iCenterCode 机构代码
     * @param iReportCode 报表代码
     * @param iReportVersion 版本代码
     * @param iStartDate 开始日期
     * @param iEndDate 结束日期
     * @exception UserException 业务异常
     * @exception Exception 系统异常
     */
    public void saveReport(String iCenterCode, String iReportCode, String
                           iReportVersion, String iStartDate, String iEndDate) throws
            UserException, Exception {
        // Replaces one report's stored rows with this instance's Vector in a single transaction.
        // Rows matching all five keys are deleted and then every element is inserted; on any
        // exception both steps are rolled back.
        String strWhere = "";
        DbPool dbpool = new DbPool();

        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            // All five keys are quoted with sqlText. A null key becomes the text null inside
            // quotes and matches only rows holding that text.
            strWhere = " BranchCode='" + sqlText(iCenterCode) +
                       "' AND ReportCode='" + sqlText(iReportCode) +
                       "' AND ReportVersion='" + sqlText(iReportVersion) +
                       "' AND StartTime='" + sqlText(iStartDate) +
                       "' AND EndTime='" + sqlText(iEndDate) + "'";
            dbpool.beginTransaction();
            // The delete runs first so that regenerating a report does not leave duplicates. The
            // inserted rows are whatever the Vector holds; their keys are not compared with the
            // keys used for the delete.
            this.cancel(dbpool, strWhere);
            this.save(dbpool);
            dbpool.commitTransaction();
        } catch (UserException ue) {
            dbpool.rollbackTransaction();
            throw ue;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 保存报表数据
     * @param iStrCenter 机构代码
     * @param iStrReportCode 报表代码
     * @param iStrReportVersion 版本代码
     * @param iStartDate 开始日期
     * @param iEndDate 结束日期
     * @param iYearMonth 统计月份
     * @exception UserException 业务异常
     * @exception Exception 系统异常
     */
    public void saveReport(String iStrCenter,
                           String iStrReportCode,
                           String iStrReportType,
                           String iStrReportVersion,
                           String iStartDate,
                           String iEndDate,
                           String iYearMonth) throws
            UserException, Exception {
        // Uses the same replace-in-one-transaction pattern, keyed by branch, report, version and
        // the YearMonth column instead of the start and end times.
        String strWhere = "";
        DbPool dbpool = new DbPool();
        StringBuffer strBuffer = new StringBuffer();

        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            strBuffer.append(" BranchCode='" + sqlText(iStrCenter) + "'  ");
            // Report types 03 and 04 delete by code prefix, so every suffix report under
            // iStrReportCode is removed; other types delete the exact code. A null type throws
            // NullPointerException before the transaction starts.
            if (iStrReportType.equals("03") || iStrReportType.equals("04")) {
                strBuffer.append(" And ReportCode like '" + sqlText(iStrReportCode) +
                                 "%' ");
            } else {
                strBuffer.append(" And ReportCode = '" + sqlText(iStrReportCode) + "' ");
            }
            strBuffer.append(" And ReportVersion='" +
                             sqlText(iStrReportVersion) + "' ");
            strBuffer.append(" And YearMonth='" + sqlText(iYearMonth) + "' ");

            strWhere = strBuffer.toString();
            dbpool.beginTransaction();
            this.cancel(dbpool, strWhere);
            this.save(dbpool);
            dbpool.commitTransaction();
        } catch (UserException ue) {
            dbpool.rollbackTransaction();
            throw ue;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 批量保存报表数据
     * @param dbpool 数据库连接
     * @param iCenterCode 机构代码数组
     * @param iArrReportCode 报表代码数组
     * @param iArrReportType 报表类型数组
     * @param iArrReportVersion 版本代码数组
     * @param iStartDate 开始日期
     * @param iEndDate 结束日期
     * @exception UserException 业务异常
     * @exception Exception 系统异常
     */
    public void saveReport(DbPool dbpool,
                           String[] iCenterCode,
                           String[] iArrReportCode,
                           String[] iArrReportType,
                           String[] iArrReportVersion,
                           String iStartDate,
                           String iEndDate) throws UserException, Exception {
        // Deletes and reinserts several reports on the caller's connection without opening a
        // transaction, so the caller decides whether to commit or roll back.
        try {
            String strCenterCodeSQL = "(";
            // Builds ('c1','c2',...) from the center codes. An empty array gives (), which is not
            // a valid IN list.
            for (int k = 0; k < iCenterCode.length; k++) {
                if (k == 0) {
                    strCenterCodeSQL += "'" + sqlText(iCenterCode[k]) + "'";
                } else {
                    strCenterCodeSQL += ",'" + sqlText(iCenterCode[k]) + "'";
                }
            }
            strCenterCodeSQL += ")";
            String strReportSQL = "(";
            // iArrReportType and iArrReportVersion are read at the same index as iArrReportCode,
            // so they must be at least as long.
            for (int i = 0; i < iArrReportCode.length; i++) {
                // Types 03 and 04 match by prefix. Codes {"A","B"} with types {"01","03"} yield (
                // (ReportCode='A' And ReportVersion=...) or (ReportCode like 'B%' And
                // ReportVersion=...)).
                if (iArrReportType[i].equals("03") ||
                    iArrReportType[i].equals("04")) {
                    if (i == 0) {
                        strReportSQL +=
                                " (ReportCode like '" + sqlText(iArrReportCode[i]) +
                                "%' And ReportVersion='" +
                                sqlText(iArrReportVersion[i]) + "')";
                    } else {
                        strReportSQL +=
                                " or (ReportCode like '" + sqlText(iArrReportCode[i]) +
                                "%' And ReportVersion='" +
                                sqlText(iArrReportVersion[i]) + "')";
                    }
                } else {
                    if (i == 0) {
                        strReportSQL +=
                                " (ReportCode='" + sqlText(iArrReportCode[i]) +
                                "' And ReportVersion='" +
                                sqlText(iArrReportVersion[i]) + "')";
                    } else {
                        strReportSQL +=
                                " or (ReportCode='" + sqlText(iArrReportCode[i]) +
                                "' And ReportVersion='" +
                                sqlText(iArrReportVersion[i]) + "')";
                    }
                }
            }
            strReportSQL += ")";
            String strSQL = " BranchCode in " + strCenterCodeSQL +
                            " And " + strReportSQL;
            // The start and end times apply to every center and report in the batch.
            strSQL += " And StartTime='" +
                      sqlText(iStartDate) + "' And EndTime='" + sqlText(iEndDate) + "'";
            // Every listed report is deleted, and then the whole Vector is inserted once.
            this.cancel(dbpool, strSQL);
            this.save(dbpool);
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }
    }



    /**
     * 保存报表余额
     * @param iReportCode 报表代码
     * @param iWidth 报表数据栏数
     * @param iHeight 报表数据行数
     * @param iBLAccReportData 报表数据BLSet
     * @exception UserException 业务异常
     * @exception Exception 系统异常
     */
    public void reportBalance(String iReportCode, int iWidth, int iHeight,
                              BLAccReportData iBLAccReportData) throws
            UserException, Exception {
        // Adjusts cells of an in-memory report so that totals balance. Only report codes Z01 and
        // Z02 change anything, and cells are found at (row-1)*width + (column-1).
        double dblBalance = 0;
        double dblReportData = 0;
        DBAccReportData dbAccReportData = null;
        AccReportDataSchema schema = null;
        int[] arrRowNo = null;
        // For Z01, the difference between row height/2 and the last row is added to rows 98, 99,
        // 100 and the last row.
        if (iReportCode.equals("Z01")) {
            arrRowNo = new int[] {
                    98, 99, 100, iHeight};
            for (int i = 1; i <= iWidth; i++) {
                // With iHeight 100 this compares row 50 (index 49*width+i-1) with row 100. Because
                // row 100 is among the rows adjusted, it ends up equal to row 50's value.
                dblBalance = Double.parseDouble(iBLAccReportData.getArr((iHeight /
                        2 - 1) * iWidth + i - 1).getReportData()) -
                             Double.parseDouble(iBLAccReportData.getArr( (iHeight -
                        1) * iWidth + i - 1).getReportData());
                dblBalance = Str.round(dblBalance, 2);
                for (int j = 0; j < arrRowNo.length; j++) {
                    dblReportData = Double.parseDouble(iBLAccReportData.getArr( (
                            arrRowNo[j] - 1) * iWidth + i - 1).getReportData());
                    dblReportData += dblBalance;
                    // Each adjusted cell is rounded to two places and stored back as text.
                    iBLAccReportData.getArr( (arrRowNo[j] - 1) * iWidth + i - 1).setReportData("" +
                            Str.
                            round(dblReportData, 2));
                }
            }
        }

        // For Z02, row 39 of every even column is compared with the stored Z01 row 99 for the same
        // branch, version, period and column. The gap is added to rows 30, 34, 37 and 39, which
        // leaves row 39 equal to the Z01 value.
        if (iReportCode.equals("Z02")) {
            int intRowNo = 99;
            arrRowNo = new int[] {
                    30, 34, 37, 39};
            for (int i = 2; i <= iWidth; i += 2) {
                // Index 38*width + i-1 is row 39, column i.
                schema = iBLAccReportData.getArr(38 * iWidth + i - 1);
                dbAccReportData = new DBAccReportData();
                dbAccReportData.getInfo(schema.getBranchCode(),
                                        schema.getReportVersion(),
                                        "Z01",
                                        schema.getStartTime(),
                                        schema.getEndTime(),
                                        "" + intRowNo,
                                        schema.getColumnNumber());
                dblBalance = Double.parseDouble(dbAccReportData.getReportData()) -
                             Double.parseDouble(iBLAccReportData.getArr(38 * iWidth + i - 1).getReportData());
                dblBalance = Str.round(dblBalance, 2);
                for (int j = 0; j < arrRowNo.length; j++) {
                    dblReportData = Double.parseDouble(iBLAccReportData.
                            getArr( (arrRowNo[j] - 1) * iWidth + i - 1).getReportData());
                    dblReportData += dblBalance;
                    iBLAccReportData.getArr( (arrRowNo[j] - 1) * iWidth + i - 1).setReportData("" +
                            Str.round(dblReportData, 2));
                }
            }
        }
    }


    /**
     * 保存报表余额
     * @param iCenterCode 公司代码
     * @param iReportCode 报表代码
     * @param iCenterFlag 版本
     * @param iStartDate 统计开始日期
     * @param iEndDate 统计结束日期
     * @exception Exception 系统异常
     * @exception UserException 业务异常
     */
    public void reportBalance(String iCenterCode,
                              String iReportCode,
                              String iCenterFlag,
                              String iStartDate,
                              String iEndDate) throws
            UserException, Exception {
        // For Z0203 only, makes the parts of one row across the suffix reports add up to the last
        // suffix report's value by moving the difference into the first non-zero part. The same
        // amount is carried into rows 17 and 24 of that part.
        double dblBalance = 0;
        double dblReportData = 0;
        DBAccReportData dbAccReportData = null;
        AccReportDataSchema schema = null;
        int[] arrRowNo = null;
        int[] arrColNo = null;
        String strWhere = "";

        if (iReportCode.equals("Z0203")) {
            int intRowNo = 18;
            int intRowNo1 = 17;
            // Row 18 is balanced, or row 25 when the version is "A". Row 17 and row 24 (17+7)
            // receive the offsetting entries.
            if (iCenterFlag.equals("A")) { //如果合并口径，承保保费栏次修改。
                intRowNo = 25;
            }
            arrColNo = new int[] {1, 2};
            for (int i = 0; i < arrColNo.length; i++) {
                // LIKE iReportCode% with ORDER BY ReportCode lists this cell of every suffix
                // report in suffix order, so the highest suffix comes last.
                strWhere = " BranchCode='" + sqlText(iCenterCode) +
                           "' AND ReportCode LIKE '" + sqlText(iReportCode) +
                           "%' AND ReportVersion='" + sqlText(iCenterFlag) +
                           "' AND StartTime='" + sqlText(iStartDate) +
                           "' AND EndTime='" + sqlText(iEndDate) +
                           "' AND RowNumber='" + intRowNo +
                           "' AND ColumnNumber='" + arrColNo[i] +
                           "'" + " ORDER BY ReportCode";
                // this.query replaces this instance's Vector, so its earlier contents are gone
                // once this method has run.
                this.initArr();
                this.query(strWhere, 0);

                dblReportData = 0;
                String strReportCode = "";
                int index = 0;
                // Every element except the last is added up. The first one with a non-zero value
                // becomes the adjustment target, and if all of them are zero the target is element
                // 0.
                for (int j = 0; j < this.getSize() - 1; j++) {
                    if ( ( (Double.parseDouble(getArr(j).getReportData()) != 0) &&
                          strReportCode.equals(""))) {
                        strReportCode = getArr(j).getReportCode();
                        index = j;
                    }
                    dblReportData += Double.parseDouble(getArr(j).getReportData());
                }
                // The last element is taken as the total. An empty result throws here because
                // getArr(-1) is out of range.
                dblBalance = Double.parseDouble(getArr(this.getSize() - 1).getReportData()) -
                             dblReportData;
                dblBalance = Str.round(dblBalance, 2);

                // Example: parts of 100, 200 and 0 with a total of 305 leave a balance of 5. The
                // part holding 100 becomes 105, row 17 of that report gains 5 and row 24 loses 5.
                if (dblBalance != 0) {
                    dbAccReportData = new DBAccReportData();
                    // The target's full schema is copied into the DB object, so update writes that
                    // row with the corrected value.
                    dbAccReportData.setSchema(getArr(index));
                    dbAccReportData.setReportData("" +
                                                  (dblBalance +
                                                   Double.parseDouble(
                            dbAccReportData.getReportData())));
                    dbAccReportData.update();

                    // These lookups use the target's report code, so the offsetting entries land
                    // in the same suffix report.
                    dbAccReportData.getInfo(iCenterCode,
                                            iCenterFlag,
                                            dbAccReportData.getReportCode(),
                                            iStartDate,
                                            iEndDate,
                                            "" + intRowNo1,
                                            "" + arrColNo[i]);
                    dbAccReportData.setReportData("" +
                                                  (dblBalance +
                                                   Double.parseDouble(
                            dbAccReportData.getReportData())));
                    dbAccReportData.update();

                    dbAccReportData.getInfo(iCenterCode,
                                            iCenterFlag,
                                            dbAccReportData.getReportCode(),
                                            iStartDate,
                                            iEndDate,
                                            "" + (intRowNo1 + 7),
                                            "" + arrColNo[i]);
                    dbAccReportData.setReportData("" +
                                                  (Double.parseDouble(
                            dbAccReportData.getReportData()) -
                                                   dblBalance));
                    dbAccReportData.update();
                }
            }
        }

    }

    /**
     * 保存报表余额(本期)
     * @param iCenterCode 公司代码
     * @param iReportCode 报表代码
     * @param iReportVersion 版本
     * @param iStartDate 统计开始日期
     * @param iEndDate 统计结束日期
     * @param iArrRowNo 行号
     * @exception Exception 系统异常
     * @exception UserException 业务异常
     */
    public void reportThisCal(String iCenterCode,
                              String iReportCode,
                              String iReportVersion,
                              String iStartDate,
                              String iEndDate,
                              String[] iArrRowNo) throws UserException, Exception {

        // Derives yyyyMM from the yyyy-MM-dd start date, so the previous month can be found
        // through BLAccMonthTrace.
        String strYearMonth = iStartDate.substring(0, 4) +
                              iStartDate.substring(5, 7);
        ArrayList arrClassCode = this.getClassCode();
        String[] strClassCode = null;

        arrClassCode.size();

        int intRowNo = 2;
        int intRowNo1 = 25;
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
        DBAccReportData dbAccReportData = new DBAccReportData();

        String strPreYearMonth = blAccMonthTrace.getPreYearMonth(strYearMonth);
        // The previous month's first and last day form the key of last month's report.
        String strPreStartDate = strPreYearMonth.substring(0, 4) + "-" +
                                 strPreYearMonth.substring(4, 6) + "-" + "01";
        String strPreEndDate = blAccMonthTrace.getMonthEndDay(strPreYearMonth);

        double dblPreFee = 0d;
        double dblThisFee = 0d;
        double dblBalance = 0d;
        // The suffix stays empty, so every lookup uses iReportCode exactly as given.
        String strReportCodeExt = "";
        // Lookups here use the iCenterCode parameter. The block runs
        // only when getInfo returns 0 for the previous month's row iArrRowNo[0], column 2.
        if (dbAccReportData.getInfo(iCenterCode,
                                    iReportVersion,
                                    iReportCode + strReportCodeExt,
                                    strPreStartDate,
                                    strPreEndDate,
                                    iArrRowNo[0],
                                    "2") == 0) {

            // dblPreFee is last month's year-to-date value of the row. This month's year-to-date
            // value and current month value are read next.
            dblPreFee = Double.parseDouble(dbAccReportData.getReportData());

            dbAccReportData.
                    getInfo(iCenterCode,
                            iReportVersion,
                            iReportCode + strReportCodeExt,
                            iStartDate,
                            iEndDate,
                            iArrRowNo[0],
                            "2");

            dblThisFee = Double.parseDouble(dbAccReportData.getReportData());

            dbAccReportData.
                    getInfo(iCenterCode,
                            iReportVersion,
                            iReportCode + strReportCodeExt,
                            iStartDate,
                            iEndDate,
                            iArrRowNo[0],
                            "1");
            // The balance is the gap between the year-to-date increase and the stored month value.
            // Last month at 300, this month at 450 and a stored month value of 140 give a balance
            // of 10, and column 1 is set to 150.
            dblBalance = dblThisFee - dblPreFee -
                         Double.parseDouble(dbAccReportData.getReportData());

            dbAccReportData.setColumnNumber("1");
            dbAccReportData.setReportData("" + (dblThisFee - dblPreFee));
            dbAccReportData.update();
        }

        // When last month's row is missing, or the month value already equals the increase, the
        // balance stays 0 and no other row changes.
        if (dblBalance != 0) {
            for (int i = 1; i < iArrRowNo.length; i++) {
                int intFlag = 1;
                // A negative entry such as "-24" subtracts the balance and is rewritten as "24" in
                // the caller's array, so the array is no longer in its original form after the
                // call.
                if (Integer.parseInt(iArrRowNo[i]) < 0) {
                    intFlag = -1;
                    iArrRowNo[i] = "" + (Integer.parseInt(iArrRowNo[i]) * -1);
                }
                dbAccReportData.
                        getInfo(iCenterCode,
                                iReportVersion,
                                iReportCode + strReportCodeExt,
                                iStartDate,
                                iEndDate,
                                iArrRowNo[i],
                                "1");
                // With {"18","17","-24"} and a balance of 10, row 17 column 1 gains 10 and row 24
                // column 1 loses 10.
                dbAccReportData.
                        setReportData("" +
                                      (Double.parseDouble(
                                dbAccReportData.getReportData()) + intFlag*dblBalance));
                dbAccReportData.update();
            }
        }
    }

    /**
     * 公式计算功能(保存)
     * @param iCenterCode 公司代码
     * @param iReportCode 报表代码
     * @param iCenterFlag 版本
     * @param iStartDate 统计开始日期
     * @param iEndDate 统计结束日期
     * @exception Exception 系统异常
     * @exception UserException 业务异常
     */
    public void reportRateCal(String iCenterCode,
                              String iReportCode,
                              String iCenterFlag,
                              String iStartDate,
                              String iEndDate) throws
            UserException, Exception {
        // For Z0203 only, recomputes derived rows of every suffix report from stored rows, for
        // columns 1 and 2. Each fixed formula is written as [target row, first row, operator,
        // second row].
        double dblBalance = 0;
        double dblReportData = 0;
        DBAccReportData dbAccReportData = null;
        AccReportDataSchema schema = null;
        int[] arrRowNo = null;
        int[] arrColNo = null;
        String strWhere = "";

        if (iReportCode.equals("Z0203")) {
            arrColNo = new int[] {1, 2};

            ArrayList arrExpress = new ArrayList(); //申明数组，用于记录公式中行号
            // With the all-A code, rows 27 and 28 are percentages of rows 10 and 17 to row 1, and
            // row 29 adds the results just written to rows 27 and 28.
            if (iCenterCode.equals("AAAAAAAAAAAAA")) { //总公司计算公式
                arrExpress.add(new String[] {"27", "10", "/", "1"}); //本月/本年成数/比例:本月赔款(赔付税,第10行)/本月已决赔款(第1行)
                arrExpress.add(new String[] {"28", "17", "/", "1"}); //本年/本年成数/比例:本年已决赔款(赔付税,第17行)/本年已决赔款(第1行)
                arrExpress.add(new String[] {"29", "27", "+", "28"}); //上年/ 本月/本年成数/比例:本月/本年成数/比例（第27行）+本年/本年成数/比例（第28行）
            }
            else { //分公司计算公式
                // Branch formulas: rows 25, 26, 30 and 31 are percentages of rows 10, 17, 28 and
                // 29 to row 1. Row 27 adds rows 25 and 26, and rows 32 and 33 subtract row 30 from
                // rows 25 and 26.
                arrExpress.add(new String[] {"25", "10", "/", "1"});
                arrExpress.add(new String[] {"26", "17", "/", "1"});
                arrExpress.add(new String[] {"27", "25", "+", "26"});
                arrExpress.add(new String[] {"30", "28", "/", "1"});
                arrExpress.add(new String[] {"31", "29", "/", "1"});
                arrExpress.add(new String[] {"32", "25", "-", "30"});
                arrExpress.add(new String[] {"33", "26", "-", "30"});
            }
            String strReportCode = "";
            // 200606之后的期间按新险种顺序取报表代码
            ArrayList arrClassCode = null;
            // The class list, and so the number of suffix reports visited, follows the period of
            // iStartDate, with the same suffix rules as create0203Report.
            if ((Integer.parseInt(iStartDate.substring(0, 4) +
                                  iStartDate.substring(5, 7))) > 200606) {
                arrClassCode = this.getClassCodeNew();
            } else {
                arrClassCode = this.getClassCode();
            }
            DBAccReportData dbAccReportData1 = null;
            DBAccReportData dbAccReportData2 = null;
            double dblData1 = 0;
            double dblData2 = 0;
            for (int j = 0; j < arrClassCode.size(); j++) {
                String strReportCodeExt = "";
                if ((Integer.parseInt(iStartDate.substring(0, 4) +
                                      iStartDate.substring(5, 7))) > 200606) {
                    if (j < 3) {
                        strReportCodeExt = "0" + (j + 1);
                    }

                    else if (j == 3) {
                        strReportCodeExt = "0301";
                    }

                    else if (j < 10) {
                        strReportCodeExt = "0" + j;
                    }

                    else {
                        strReportCodeExt = String.valueOf(j);
                    }
                } else {
                    if (j < 9) {
                        strReportCodeExt = "0" + (j + 1);
                    }

                    else {
                        strReportCodeExt = "" + (j + 1);
                    }
                }

                strReportCode = iReportCode + strReportCodeExt;
                // Formulas run in list order and each result is updated before the next lookup, so
                // a later formula such as 27 = 25 + 26 reads values written a moment earlier.
                for (int i = 0; i < arrExpress.size(); i++) {
                    String[] arrData = (String[]) arrExpress.get(i);
                    for (int k = 0; k < arrColNo.length; k++) {
                        dbAccReportData = new DBAccReportData();
                        dbAccReportData.getInfo(iCenterCode,
                                                iCenterFlag,
                                                strReportCode,
                                                iStartDate,
                                                iEndDate,
                                                arrData[0],
                                                "" + arrColNo[k]);
                        dbAccReportData1 = new DBAccReportData();
                        dbAccReportData1.getInfo(iCenterCode,
                                                 iCenterFlag,
                                                 strReportCode,
                                                 iStartDate,
                                                 iEndDate,
                                                 arrData[1],
                                                 "" + arrColNo[k]);
                        dblData1 = Double.parseDouble(Str.chgStrZero(
                                dbAccReportData1.getReportData()));
                        dbAccReportData2 = new DBAccReportData();
                        dbAccReportData2.getInfo(iCenterCode,
                                                 iCenterFlag,
                                                 strReportCode,
                                                 iStartDate,
                                                 iEndDate,
                                                 arrData[3],
                                                 "" + arrColNo[k]);
                        dblData2 = Double.parseDouble(Str.chgStrZero(
                                dbAccReportData2.getReportData()));
                        //总公司,本月/本年成数(险种)=上年/本年已决赔款+当年/本年(已决赔款(赔付税*)
                        if (iCenterCode.equals("AAAAAAAAAAAAA") &&
                            arrData[0].equals("28")) {
                            // For the all-A code, row 28's numerator also includes row 25 of the
                            // same column.
                            dbAccReportData1 = new DBAccReportData();
                            dbAccReportData1.getInfo(iCenterCode,
                                                     iCenterFlag,
                                                     strReportCode,
                                                     iStartDate,
                                                     iEndDate,
                                                     "25",
                                                     "" + arrColNo[k]);
                            dblData1 +=
                                    Double.parseDouble(Str.chgStrZero(dbAccReportData1.getReportData())) ;
                        }
                        if (arrData[2].equals("+")) {
                            dbAccReportData.setReportData("" + (dblData1 + dblData2));
                        }
                        else if (arrData[2].equals("-")) {
                            dbAccReportData.setReportData("" + (dblData1 - dblData2));
                        }
                        else if (arrData[2].equals("*")) {
                            dbAccReportData.setReportData("" + (dblData1 * dblData2));
                        }
                        else {
                            // Division gives a percentage: row 10 at 12 over row 1 at 48 gives
                            // 25.0. A zero denominator leaves the target's value as it was read,
                            // but Flag is still set and the row is still updated.
                            if (dblData2 != 0) {
                                dbAccReportData.setReportData("" +
                                        (dblData1 / dblData2 * 100));
                            }
                        }
                        // Flag '1' marks these cells as non-additive. getReportSumData and the
                        // area and risk queries pass Flag '1' cells through instead of summing
                        // them across branches.
                        dbAccReportData.setFlag("1");
                        dbAccReportData.update();
                    }
                }
            }
        }
    }

    // Computes one report cell from a formula "accBookCode;dataType;expression"; a ratio row ("/n") yields a percentage
    public void getReportDataY(BLAccReportData iBLAccReportData, int index, int iWidth, String[] iArrCenterCode, String iCenterFlag, String iYearMonth, String iCheckText) throws UserException, Exception
    {
        // Stores either the computed number or "SUM" when the formula depends on a cell that is
        // not available yet, and callers keep re-evaluating until "SUM" disappears.
        BLAccReportPrint blAccReportPrint = new BLAccReportPrint();
        String strReportData = "";
        String[] arrExpress = null;
        boolean blnSum = false;
        // An empty CheckText skips evaluation and stores Str.chgStrZero of an empty string.
        if (!iCheckText.equals(""))
        {
            arrExpress = Str.split(iCheckText, ";");
            // Fewer than three parts raises a UserException. Parts after the third are ignored.
            if (arrExpress.length < 3)
            {
                throw new UserException(-98, -1167, "BLAccReportData.getReportDataY", "报表取数计算公式有误：" + iCheckText);
            }
            String strAccBookCode = arrExpress[0].toString();
            String strDataType = arrExpress[1].toString();
            String strDirectionIdx = "";
            Collection collection = null;
            // For "SUM(1,-3)1001/1+2002/2" the tokens are SUM, 1, -3, SUM1, +2002/2, 1001/1.
            collection = parseExpression(arrExpress[2].toString());

            Iterator iterator = collection.iterator();
            double dblReportData = 0;
            int intRowNo = 0;
            // This is the cell's own column. Row references in SUM always read the same column of
            // another row.
            int intColNo = Integer.parseInt(iBLAccReportData.getArr(index).getColumnNumber());
            int intRate = 1;
            String strItemCode = "";
            String strNext = "";
            String strYearMonth = "";
            String strArticleCode = "";
            double dblTemp = 0;
            double dblDataTmp = 0;
            double dblExchRate = 1;

            if (iterator.hasNext())
            {
                strNext = (String) iterator.next();
                // A SUM block adds the listed rows of the same column, and a negative number
                // subtracts its row. A "/n" token instead divides the running total by row n and
                // ends the block.
                if (strNext.equals("SUM"))
                {
                    while (iterator.hasNext())
                    {
                        strNext = (String) iterator.next();
                        if (strNext.equals("SUM1"))
                        {
                            break;
                        }

                        if (strNext.indexOf("/") >= 0)
                        {
                            intRowNo = Integer.parseInt(strNext.substring(strNext.indexOf("/") + 1));
                            dblTemp = 0;
                            // A row is used only if its index lies inside the Vector and it does
                            // not hold "SUM"; otherwise the cell is marked "SUM" for a later pass.
                            if (iBLAccReportData.getSize() > (intRowNo - 1) * iWidth + intColNo - 1 && !iBLAccReportData.getArr((intRowNo - 1) * iWidth + intColNo - 1).getReportData().equals("SUM"))
                            {
                                dblTemp = Double.parseDouble(iBLAccReportData.getArr((intRowNo - 1) * iWidth + intColNo - 1).getReportData());
                                if (dblTemp != 0)
                                {
                                    // The quotient becomes a percentage, so 30 over 120 gives
                                    // 25.0. A zero divisor leaves the total unchanged.
                                    dblReportData /= dblTemp;
                                    dblReportData = dblReportData * 100;
                                }
                                dblReportData = Str.round(dblReportData, 8);
                                dblReportData = Str.round(dblReportData, 2);
                            }
                            else
                            {
                                blnSum = true;
                            }
                            break;
                        }

                        // A plain token is a row number. Its sign chooses add or subtract, and its
                        // absolute value is the row.
                        intRowNo = Integer.parseInt(strNext);
                        if (intRowNo < 0)
                        {
                            intRate = -1;
                        }
                        else
                        {
                            intRate = 1;
                        }
                        intRowNo = Math.abs(intRowNo);
                        if (iBLAccReportData.getSize() > (intRowNo - 1) * iWidth + intColNo - 1 && !iBLAccReportData.getArr((intRowNo - 1) * iWidth + intColNo - 1).getReportData().equals("SUM"))
                        {
                            dblReportData += intRate * Double.parseDouble(iBLAccReportData.getArr((intRowNo - 1) * iWidth + intColNo - 1).getReportData());
                        }
                        else
                        {
                            blnSum = true;
                        }
                    }
                }

                // REPORT(code,row,col) reads one stored cell of another report with this cell's
                // branch, version, start and end. It needs all three arguments; otherwise next()
                // throws NoSuchElementException.
                if (strNext.equals("REPORT"))
                {
                    DBAccReportData dbAccReportData = new DBAccReportData();
                    AccReportDataSchema schema = new AccReportDataSchema();
                    schema = iBLAccReportData.getArr(index);
                    dbAccReportData.getInfo(schema.getBranchCode(), schema.getReportVersion(), (String) iterator.next(), schema.getStartTime(), schema.getEndTime(), (String) iterator.next(), (String) iterator.next());
                    dblReportData = Double.parseDouble(Str.chgStrZero(dbAccReportData.getReportData()));
                    // Stepping to the next token lets a following SUM1 block add ledger items to
                    // the REPORT value.
                    if (iterator.hasNext())
                    {
                        strNext = (String) iterator.next();
                    }
                }

                // SUM1 items carry their own sign and are split at the first "/" into item code
                // and direction before the lookup chosen by the data type.
                if (strNext.equals("SUM1"))
                {
                    strItemCode = "";
                    strDirectionIdx = "";
                    while (iterator.hasNext())
                    {
                        strNext = (String) iterator.next();
                        if (strNext.indexOf("-") >= 0)
                        {
                            intRate = -1;
                            strNext = strNext.substring(strNext.indexOf("-") + 1, strNext.length());
                        }
                        else if (strNext.indexOf("+") >= 0)
                        {
                            intRate = 1;
                            strNext = strNext.substring(strNext.indexOf("+") + 1, strNext.length());
                        }
                        else
                        {
                            intRate = 1;
                        }

                        // FD reads the fixed-deposit opening amount (NC) or closing amount (NM)
                        // and ends the item list, so no further tokens are read.
                        if (strNext.equals("FD"))
                        {
                            if (strDataType.equals("NC"))
                            {
                                dblReportData += intRate * Double.parseDouble(blAccReportPrint.getFixedDepositBeginData(iArrCenterCode, iCenterFlag, AccBookType, strAccBookCode, iYearMonth));
                            }
                            if (strDataType.equals("NM"))
                            {
                                dblReportData += intRate * Double.parseDouble(blAccReportPrint.getFixedDepositEndData(iArrCenterCode, iCenterFlag, AccBookType, strAccBookCode, iYearMonth));
                            }
                            break;
                        }

                        // indexOf > 0 requires text before the slash: "1001/1" gives item 1001 and
                        // direction 1, while a token without a slash gets an empty direction.
                        if (strNext.indexOf("/") > 0)
                        {
                            strItemCode = strNext.substring(0, strNext.indexOf("/"));
                            strDirectionIdx = strNext.substring(strNext.indexOf("/") + 1, strNext.length());
                        }
                        else
                        {
                            strItemCode = strNext;
                            strDirectionIdx = "";
                        }

                        if (strDataType.equals("NC"))
                        {
                            dblReportData += intRate * Double.parseDouble(blAccReportPrint.getNCData(iArrCenterCode, iCenterFlag, AccBookType, strAccBookCode, strItemCode, strDirectionIdx, iYearMonth));
                        }
                        else if (strDataType.equals("NM"))
                        {
                            dblReportData += intRate * Double.parseDouble(blAccReportPrint.getData(iArrCenterCode, iCenterFlag, AccBookType, strAccBookCode, strItemCode, strDirectionIdx, iYearMonth));
                        }
                        else if (strDataType.equals("BQ"))
                        {
                            dblReportData += intRate * Double.parseDouble(blAccReportPrint.getJFData(iArrCenterCode, iCenterFlag, AccBookType, strAccBookCode, strItemCode, strDirectionIdx, iYearMonth));
                        }
                        else if (strDataType.equals("BN"))
                        {
                            dblReportData += intRate * Double.parseDouble(blAccReportPrint.getJFBNData(iArrCenterCode, iCenterFlag, AccBookType, strAccBookCode, strItemCode, strDirectionIdx, iYearMonth));
                        }
                        else if (strDataType.equals("SQ"))
                        {
                            BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
                            // SQ reads the closing value of the month before iYearMonth.
                            strYearMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
                            dblReportData += intRate * Double.parseDouble(blAccReportPrint.getData(iArrCenterCode, iCenterFlag, AccBookType, strAccBookCode, strItemCode, strDirectionIdx, strYearMonth));
                        }
                        else if (strDataType.equals("SN"))
                        {
                            // SN reads the year-to-date value for the same month one year earlier;
                            // the year part drops by one and the month part is kept.
                            strYearMonth = String.valueOf(Integer.valueOf(iYearMonth.substring(0, 4)).intValue() - 1) + iYearMonth.substring(4);
                            dblReportData += intRate * Double.parseDouble(blAccReportPrint.getJFBNData(iArrCenterCode, iCenterFlag, AccBookType, strAccBookCode, strItemCode, strDirectionIdx, strYearMonth));
                        }
                    }
                }

                // ARTICLE tokens are article codes, read as period amounts (BQ) or year-to-date
                // amounts (BN). getExchRate with the same book twice returns 1, so the values are
                // added unconverted.
                if (strNext.equals("ARTICLE"))
                {
                    strArticleCode = "";
                    dblDataTmp = 0;
                    dblExchRate = 1;
                    while (iterator.hasNext())
                    {
                        strNext = (String) iterator.next();
                        if (strNext.indexOf("-") >= 0)
                        {
                            intRate = -1;
                            strNext = strNext.substring(strNext.indexOf("-") + 1, strNext.length());
                        }
                        else if (strNext.indexOf("+") >= 0)
                        {
                            intRate = 1;
                            strNext = strNext.substring(strNext.indexOf("+") + 1, strNext.length());
                        }
                        else
                        {
                            intRate = 1;
                        }

                        if (strDataType.equals("BQ"))
                        {
                            dblDataTmp = intRate * Double.parseDouble(blAccReportPrint.getArticleJFData(iArrCenterCode, iCenterFlag, AccBookType, strAccBookCode, strNext, iYearMonth));
                        }
                        if (strDataType.equals("BN"))
                        {
                            dblDataTmp = intRate * Double.parseDouble(blAccReportPrint.getArticleJFBNData(iArrCenterCode, iCenterFlag, AccBookType, strAccBookCode, strNext, iYearMonth));
                        }
                        dblExchRate = getExchRate(strAccBookCode, strAccBookCode);
                        dblReportData += dblDataTmp * dblExchRate;
                    }
                }
                // The result is rounded to two places and stored as text.
                strReportData = String.valueOf(Str.round(dblReportData, 2));
            }
        }
        // A "SUM" mark overrides any partial result, so the caller evaluates this cell again in
        // its next pass.
        if (blnSum)
        {
            iBLAccReportData.getArr(index).setReportData("SUM");
        }
        else
        {
            iBLAccReportData.getArr(index).setReportData(Str.chgStrZero(strReportData));
        }
    }


    // Computes one report cell from a formula "accBookCode;dataType;expression"; a ratio row ("/n") yields a plain quotient
    public void getReportDataJQ(BLAccReportData iBLAccReportData, int index, int iWidth, String[] iArrCenterCode, String iCenterFlag, String iYearMonth, String iCheckText) throws UserException, Exception
    {
        // Differs from getReportDataY in its ARTICLE tokens, which may carry an item and direction
        // prefix, and in the extra SL data type.
        BLAccReportPrint blAccReportPrint = new BLAccReportPrint();
        String strReportData = "";
        String[] arrExpress = null;
        boolean blnSum = false;
        if (!iCheckText.equals(""))
        {
            arrExpress = Str.split(iCheckText, ";");
            if (arrExpress.length < 3)
            {

                throw new UserException(-98, -1167, "BLAccReportData.getReportDataJQ", "报表取数计算公式有误：" + iCheckText);
            }
            String strAccBookCode = arrExpress[0].toString();
            String strDataType = arrExpress[1].toString();
            String strDirectionIdx = "";
            Collection collection = null;
            collection = parseExpression(arrExpress[2].toString());

            Iterator iterator = collection.iterator();
            double dblReportData = 0;
            int intRowNo = 0;
            int intColNo = Integer.parseInt(iBLAccReportData.getArr(index).getColumnNumber());
            int intRate = 1;
            String strItemCode = "";
            String strNext = "";
            String strArticleCode = "";
            String strYearMonth = "";
            double dblTemp = 0;
            double dblDataTmp = 0;
            double dblExchRate = 1;

            if (iterator.hasNext())
            {
                strNext = (String) iterator.next();

                if (strNext.equals("SUM"))
                {
                    while (iterator.hasNext())
                    {
                        strNext = (String) iterator.next();
                        if (strNext.equals("SUM1"))
                        {
                            break;
                        }
                        // A token without a slash is a signed row number, handled as in
                        // getReportDataY.
                        if (strNext.indexOf("/") < 0)
                        {
                            intRowNo = Integer.parseInt(strNext);
                            if (intRowNo < 0)
                            {
                                intRate = -1;
                            }
                            else
                            {
                                intRate = 1;
                            }
                            intRowNo = Math.abs(intRowNo);
                            if (iBLAccReportData.getSize() > (intRowNo - 1) * iWidth + intColNo - 1 && !iBLAccReportData.getArr((intRowNo - 1) * iWidth + intColNo - 1).getReportData().equals("SUM"))
                            {
                                dblReportData += intRate * Double.parseDouble(iBLAccReportData.getArr((intRowNo - 1) * iWidth + intColNo - 1).getReportData());
                            }
                            else
                            {
                                blnSum = true;
                            }
                        }
                        else
                        {
                            // A "/n" token divides the running total by row n without scaling: 3
                            // over 8 gives 0.375 before rounding.
                            intRowNo = Integer.parseInt(strNext.substring(strNext.indexOf("/") + 1));
                            dblTemp = 0;
                            if (iBLAccReportData.getSize() > (intRowNo - 1) * iWidth + intColNo - 1 && !iBLAccReportData.getArr((intRowNo - 1) * iWidth + intColNo - 1).getReportData().equals("SUM"))
                            {
                                dblTemp = Double.parseDouble(iBLAccReportData.getArr((intRowNo - 1) * iWidth + intColNo - 1).getReportData());
                                if (dblTemp != 0)
                                {
                                    dblReportData /= dblTemp;
                                }
                                // Rounded to 4 places here, and to 2 when the SUM block ends.
                                dblReportData = Str.round(dblReportData, 4);
                            }
                            else
                            {
                                blnSum = true;
                            }
                            break;
                        }
                    }
                    dblReportData = Str.round(dblReportData, 2);
                }

                if (strNext.equals("REPORT"))
                {
                    DBAccReportData dbAccReportData = new DBAccReportData();
                    AccReportDataSchema schema = new AccReportDataSchema();
                    schema = iBLAccReportData.getArr(index);
                    dbAccReportData.getInfo(schema.getBranchCode(), schema.getReportVersion(), (String) iterator.next(), schema.getStartTime(), schema.getEndTime(), (String) iterator.next(), (String) iterator.next());
                    dblReportData = Double.parseDouble(Str.chgStrZero(dbAccReportData.getReportData()));
                    if (iterator.hasNext())
                    {
                        strNext = (String) iterator.next();
                    }
                }

                if (strNext.equals("SUM1"))
                {
                    strItemCode = "";
                    strDirectionIdx = "";
                    while (iterator.hasNext())
                    {
                        strNext = (String) iterator.next();
                        if (strNext.indexOf("-") >= 0)
                        {
                            intRate = -1;
                            strNext = strNext.substring(strNext.indexOf("-") + 1, strNext.length());
                        }
                        else if (strNext.indexOf("+") >= 0)
                        {
                            intRate = 1;
                            strNext = strNext.substring(strNext.indexOf("+") + 1, strNext.length());
                        }
                        else
                        {
                            intRate = 1;
                        }

                        if (strNext.equals("FD"))
                        {
                            if (strDataType.equals("NC"))
                            {
                                dblReportData += intRate * Double.parseDouble(blAccReportPrint.getFixedDepositBeginData(iArrCenterCode, iCenterFlag, AccBookType, strAccBookCode, iYearMonth));
                            }
                            if (strDataType.equals("NM"))
                            {
                                dblReportData += intRate * Double.parseDouble(blAccReportPrint.getFixedDepositEndData(iArrCenterCode, iCenterFlag, AccBookType, strAccBookCode, iYearMonth));
                            }
                            break;
                        }

                        if (strNext.indexOf("/") > 0)
                        {
                            strItemCode = strNext.substring(0, strNext.indexOf("/"));
                            strDirectionIdx = strNext.substring(strNext.indexOf("/") + 1, strNext.length());
                        }
                        else
                        {
                            strItemCode = strNext;
                            strDirectionIdx = "";
                        }

                        if (strDataType.equals("NC"))
                        {
                            dblReportData += intRate * Double.parseDouble(blAccReportPrint.getNCData(iArrCenterCode, iCenterFlag, AccBookType, strAccBookCode, strItemCode, strDirectionIdx, iYearMonth));
                        }
                        else if (strDataType.equals("NM"))
                        {
                            dblReportData += intRate * Double.parseDouble(blAccReportPrint.getData(iArrCenterCode, iCenterFlag, AccBookType, strAccBookCode, strItemCode, strDirectionIdx, iYearMonth));
                        }
                        else if (strDataType.equals("BQ"))
                        {
                            dblReportData += intRate * Double.parseDouble(blAccReportPrint.getJFData(iArrCenterCode, iCenterFlag, AccBookType, strAccBookCode, strItemCode, strDirectionIdx, iYearMonth));
                        }
                        else if (strDataType.equals("BN"))
                        {
                            dblReportData += intRate * Double.parseDouble(blAccReportPrint.getJFBNData(iArrCenterCode, iCenterFlag, AccBookType, strAccBookCode, strItemCode, strDirectionIdx, iYearMonth));
                        }
                        else if (strDataType.equals("SQ"))
                        {
                            BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
                            strYearMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
                            dblReportData += intRate * Double.parseDouble(blAccReportPrint.getData(iArrCenterCode, iCenterFlag, AccBookType, strAccBookCode, strItemCode, strDirectionIdx, strYearMonth));
                        }
                        else if (strDataType.equals("SN"))
                        {
                            strYearMonth = String.valueOf(Integer.valueOf(iYearMonth.substring(0, 4)).intValue() - 1) + iYearMonth.substring(4);
                            dblReportData += intRate * Double.parseDouble(blAccReportPrint.getJFBNData(iArrCenterCode, iCenterFlag, AccBookType, strAccBookCode, strItemCode, strDirectionIdx, strYearMonth));
                        }
                    }
                }

                if (strNext.equals("ARTICLE"))
                {
                    strItemCode = "";
                    strArticleCode = "";
                    strDirectionIdx = "";
                    dblDataTmp = 0;
                    dblExchRate = 1;
                    int lastIndex = -1;
                    while (iterator.hasNext())
                    {
                        strNext = (String) iterator.next();
                        if (strNext.indexOf("-") >= 0)
                        {
                            intRate = -1;
                            strNext = strNext.substring(strNext.indexOf("-") + 1, strNext.length());
                        }
                        else if (strNext.indexOf("+") >= 0)
                        {
                            intRate = 1;
                            strNext = strNext.substring(strNext.indexOf("+") + 1, strNext.length());
                        }
                        else
                        {
                            intRate = 1;
                        }

                        // The last slash separates the article code. The text up to and including
                        // it is passed as the direction argument, and the first four characters as
                        // the item code.
                        lastIndex = strNext.lastIndexOf("/");
                        if (lastIndex > 0)
                        {
                            strItemCode = strNext.substring(0, 4);
                            // For "4451/02/XZ01" the item is 4451, the direction text is
                            // "4451/02/" and the article is XZ01. A token without a slash keeps
                            // the item and direction of the previous token.
                            strDirectionIdx = strNext.substring(0, lastIndex + 1);
                            strNext = strNext.substring(lastIndex + 1);
                        }
                        if (strDataType.equals("BQ"))
                        {
                            dblDataTmp = intRate * Double.parseDouble(blAccReportPrint.getItemArticleJFData(iArrCenterCode, iCenterFlag, AccBookType, strAccBookCode, strItemCode, strDirectionIdx, strNext, iYearMonth));
                        }
                        if (strDataType.equals("SQ"))
                        {
                            BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
                            strYearMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
                            dblDataTmp = intRate * Double.parseDouble(blAccReportPrint.getItemArticleJFData(iArrCenterCode, iCenterFlag, AccBookType, strAccBookCode, strItemCode, strDirectionIdx, strNext, strYearMonth));
                        }
                        if (strDataType.equals("BN"))
                        {
                            // BN and SL pass only the direction text and the article, not the item
                            // code.
                            dblDataTmp = intRate * Double.parseDouble(blAccReportPrint.getItemArticleBNData(iArrCenterCode, iCenterFlag, AccBookType, strAccBookCode, strDirectionIdx, strNext, iYearMonth));
                        }
                        if (strDataType.equals("SL"))
                        {
                            // SL subtracts one from the whole yyyyMM integer, so a month part of
                            // 05 becomes 04.
                            strYearMonth = String.valueOf(Integer.valueOf(iYearMonth).intValue() - 1);
                            dblDataTmp = intRate * Double.parseDouble(blAccReportPrint.getItemArticleBNData(iArrCenterCode, iCenterFlag, AccBookType, strAccBookCode, strDirectionIdx, strNext, strYearMonth));
                        }
                        dblExchRate = getExchRate(strAccBookCode, strAccBookCode);
                        dblReportData += dblDataTmp * dblExchRate;
                    }
                }
                strReportData = String.valueOf(Str.round(dblReportData, 2));
            }
        }

        if (blnSum)
        {
            iBLAccReportData.getArr(index).setReportData("SUM");
        }
        else
        {
            iBLAccReportData.getArr(index).setReportData(Str.chgStrZero(strReportData));
        }
    }

    /**
     * Evaluator used by createReport for book type 01. Tokens are handled as in getReportDataY,
     * but ledger amounts may be gathered from several books and converted.
     */
    public void getReportData(BLAccReportData iBLAccReportData, int index,
                              int iWidths, String[] iArrCenterCode,
                              String iCenterFlag, String iYearMonth,
                              String iCheckText) throws UserException, Exception {
        // 账簿类型为02时按另一套取数方式处理
        if (AccBookType.equals("02")) {
            getReportDataY(iBLAccReportData, index, iWidths, iArrCenterCode,
                           iCenterFlag, iYearMonth, iCheckText);
            return;
        }
        BLAccReportPrint BLAccReportPrint = new BLAccReportPrint();
        String strReportData = "";
        String[] arrExpress = null;
        String[] arrAccBookCode = null;
        boolean blnSum = false;
        if (!iCheckText.equals("")) {
            arrExpress = Str.split(iCheckText, ";");

            if (arrExpress.length < 3) {
                throw new UserException( -98, -1167,
                                        "BLAccReportData.getReportDataZ",
                                        "报表取数计算公式有误：" + iCheckText);
            }
            String strAccBookCode = arrExpress[0];
            String strDataType = arrExpress[1];

            Collection collection = parseExpression(arrExpress[2]);
            Iterator iterator = collection.iterator();
            double dblReportData = 0;
            int intColNo = Integer.parseInt(iBLAccReportData.getArr(index).
                                            getColumnNumber());
            int intRowNo = 0;
            // 初始方向
            int intRate = 1;
            String strNext = "";
            if (iterator.hasNext()) {
                strNext = (String) iterator.next();
                // 如果该单元格有合计行
                if (strNext.equals("SUM")) {
                    while (iterator.hasNext()) {
                        strNext = (String) iterator.next();
                        // 如果是SUM1，则合计结束
                        if (strNext.equals("SUM1")) {
                            break;
                        }
                        // 取得行号
                        intRowNo = Integer.parseInt(strNext);
                        // 轧差方向
                        if (intRowNo < 0) {
                            intRate = -1;
                        } else {
                            intRate = 1;
                        }
                        // 取得正整数
                        intRowNo = Math.abs(intRowNo);
                        // In this evaluator every SUM token must be an integer row number; a "/n"
                        // token fails with NumberFormatException.
                        if ((iBLAccReportData.getSize() >
                             (intRowNo - 1) * iWidths + intColNo - 1) &&
                            !iBLAccReportData.getArr( (intRowNo - 1) * iWidths +
                                intColNo - 1).getReportData().equals("SUM")) {
                            // 若方向为负，则轧差
                            dblReportData +=
                                    intRate *
                                    Double.parseDouble(iBLAccReportData.
                                    getArr( (intRowNo - 1) * iWidths +
                                           intColNo - 1).getReportData());
                        } else {
                            blnSum = true;
                        }
                    }

                }

                // 如果该单元格取同版本报表
                if (strNext.equals("REPORT")) {
                    DBAccReportData dbAccReportData = new DBAccReportData();
                    AccReportDataSchema schema = new AccReportDataSchema();
                    schema = iBLAccReportData.getArr(index);
                    dbAccReportData.getInfo(schema.getBranchCode(),
                                            schema.getReportVersion(),
                                            (String) iterator.next(),
                                            schema.getStartTime(),
                                            schema.getEndTime(),
                                            (String) iterator.next(),
                                            (String) iterator.next());
                    dblReportData =
                            Double.parseDouble(Str.chgStrZero(dbAccReportData.
                            getReportData()));
                    if (iterator.hasNext())
                        strNext = (String) iterator.next();
                }
                // Reports whose code starts with Y read only the formula's own book. Other reports
                // read books 65, 62, 63 and 61 in that order.
                if (iBLAccReportData.getArr(index).getReportCode().substring(0, 1).equals("Y")) {
                    arrAccBookCode = new String[] {strAccBookCode};
                } else {
                    arrAccBookCode = new String[] {"65", "62", "63", "61"};
                }

                // SUM1之后为科目取数部分
                if (strNext.equals("SUM1")) {
                    String strItemCode = "";
                    String strDirectionIdx = "";
                    double dblDataTmp = 0;
                    double dblExchRate = 1;

                    // 如果该单元格为SUM1之后的内容
                    while (iterator.hasNext()) {
                        strNext = (String) iterator.next();
                        if (strNext.indexOf("-") >= 0) {
                            intRate = -1;
                            strNext = strNext.substring(strNext.indexOf("-") + 1,strNext.length());
                        } else if (strNext.indexOf("+") >= 0) {
                            intRate = 1;
                            strNext = strNext.substring(strNext.indexOf("+") + 1,strNext.length());
                        } else {
                            intRate = 1;
                        }
                        // 固定存款
                        if (strNext.equals("FD")) {
                            // FD also loops over the books, converting each book's amount into the
                            // formula's book before adding it, and then ends the item list.
                            for (int i = 0; i < arrAccBookCode.length; i++) {
                                // 期初数
                                if (strDataType.equals("NC")) {
                                    dblDataTmp = intRate *
                                            Double.parseDouble(
                                            BLAccReportPrint.
                                            getFixedDepositBeginData(
                                            iArrCenterCode, iCenterFlag,
                                            AccBookType,
                                            arrAccBookCode[i], iYearMonth));
                                }

                                // 期末数
                                if (strDataType.equals("NM")) {
                                    dblDataTmp = intRate *
                                            Double.parseDouble(
                                            BLAccReportPrint.
                                            getFixedDepositEndData(
                                            iArrCenterCode, iCenterFlag,
                                            AccBookType,
                                            arrAccBookCode[i], iYearMonth));
                                }
                                dblExchRate = getExchRate(arrAccBookCode[i],
                                       strAccBookCode);
                                dblReportData += dblDataTmp * dblExchRate;
                                if (strAccBookCode.equals(arrAccBookCode[i])) {
                                    break;
                                }
                            }
                            break;
                        }
                        // 取得科目编码
                        if (strNext.indexOf("/") > 0) {
                            strItemCode = strNext.substring(0,strNext.indexOf("/"));
                            strDirectionIdx = strNext.substring(strNext.indexOf("/") + 1,strNext.length());
                        } else {
                            strItemCode = strNext;
                            strDirectionIdx = "";
                        }

                        // Books are read in list order until the formula's own book is reached.
                        // For book 63, the amounts from 65, 62 and 63 are converted and added and
                        // 61 is not read. For 61, or for a book not in the list, all four are
                        // added.
                        for (int i = 0; i < arrAccBookCode.length; i++) {
                            // 取期初数
                            if (strDataType.equals("NC")) {
                                dblDataTmp =
                                        intRate *
                                        Double.parseDouble(BLAccReportPrint.
                                        getNCData(iArrCenterCode, iCenterFlag,
                                                  AccBookType, arrAccBookCode[i],
                                                  strItemCode,
                                                  strDirectionIdx,
                                                  iYearMonth));
                            } else
                            // 取期末数
                            if (strDataType.equals("NM")) {
                                dblDataTmp =
                                        intRate *
                                        Double.parseDouble(BLAccReportPrint.
                                        getData(iArrCenterCode, iCenterFlag,
                                                AccBookType,
                                                arrAccBookCode[i], strItemCode,
                                                strDirectionIdx,
                                                iYearMonth));
                            } else
                            // 取借方本期发生额
                            if (strDataType.equals("BQ")) {
                                dblDataTmp =
                                        intRate *
                                        Double.parseDouble(BLAccReportPrint.
                                        getJFData(iArrCenterCode, iCenterFlag,
                                                  AccBookType,
                                                  arrAccBookCode[i], strItemCode,
                                                  strDirectionIdx,
                                                  iYearMonth));
                            } else
                            // 取借方本年累计
                            if (strDataType.equals("BN")) {
                                dblDataTmp =
                                        intRate *
                                        Double.parseDouble(BLAccReportPrint.
                                        getJFBNData(iArrCenterCode, iCenterFlag,
                                                    AccBookType,
                                                    arrAccBookCode[i], strItemCode,
                                                    strDirectionIdx,
                                                    iYearMonth));
                            } else
                            // 取上期期末数
                            if (strDataType.equals("SQ")) {
                                BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
                                String strYearMonth = blAccMonthTrace.
                                        getPreYearMonth(iYearMonth);
                                // SQ reads each book's closing value for the month before
                                // iYearMonth.
                                dblDataTmp =
                                        intRate *
                                        Double.parseDouble(BLAccReportPrint.
                                        getData(iArrCenterCode, iCenterFlag,
                                                AccBookType,
                                                arrAccBookCode[i], strItemCode,
                                                strDirectionIdx,
                                                strYearMonth));
                            } else
                            // 取去年累计
                            if (strDataType.equals("SN")) {
                                // As in getReportDataY, SN moves back one year and keeps the month
                                // part.
                                String strYearMonth = String.valueOf(Integer.valueOf(
                                        iYearMonth.substring(0, 4)).intValue() -
                                        1) + iYearMonth.substring(4);
                                dblDataTmp =
                                        intRate *
                                        Double.parseDouble(BLAccReportPrint.
                                        getJFBNData(iArrCenterCode, iCenterFlag,
                                                    AccBookType,
                                                    arrAccBookCode[i], strItemCode,
                                                    strDirectionIdx,
                                                    strYearMonth));
                            }

                            // getExchRate converts from the source book's currency to the formula
                            // book's currency, so amounts from the formula's own book are
                            // multiplied by 1.
                            dblExchRate = getExchRate(arrAccBookCode[i],
                                   strAccBookCode);
                            dblReportData += dblDataTmp * dblExchRate;
                            if (strAccBookCode.equals(arrAccBookCode[i])) {
                                break;
                            }
                        }
                    }
                }

                // 辅助核算取数
                if (strNext.equals("ARTICLE")) {
                    String strArticleCode = "";
                    double dblDataTmp = 0;
                    double dblExchRate = 1;

                    // 如果该单元格为ARTICLE之后的内容
                    while (iterator.hasNext()) {
                        strNext = (String) iterator.next();
                        if (strNext.indexOf("-") >= 0) {
                            intRate = -1;
                            strNext = strNext.substring(strNext.indexOf("-") +
                                    1, strNext.length());
                        } else if (strNext.indexOf("+") >= 0) {
                            intRate = 1;
                            strNext = strNext.substring(strNext.indexOf("+") +
                                    1, strNext.length());
                        } else {
                            intRate = 1;
                        }

                        // ARTICLE amounts are gathered over the same book list and stop at the
                        // formula's book in the same way.
                        for (int i = 0; i < arrAccBookCode.length; i++) {
                            if (strDataType.equals("BQ")) {
                               dblDataTmp =
                                        intRate *
                                        Double.parseDouble(BLAccReportPrint.
                                        getArticleJFData(iArrCenterCode,
                                                iCenterFlag,
                                                AccBookType,
                                                arrAccBookCode[i], strNext,
                                                iYearMonth));
                            }
                            if (strDataType.equals("BN")) {
                                dblDataTmp =
                                        intRate *
                                        Double.parseDouble(BLAccReportPrint.
                                        getArticleJFBNData(iArrCenterCode,
                                                iCenterFlag,
                                                AccBookType,
                                                arrAccBookCode[i], strNext,
                                                iYearMonth));
                            }

                            dblExchRate = getExchRate(arrAccBookCode[i],
                                   strAccBookCode);
                            dblReportData += dblDataTmp * dblExchRate;
                            if (strAccBookCode.equals(arrAccBookCode[i])) {
                                break;
                            }
                        }
                    }
                }
                // 保留2位小数
                strReportData = String.valueOf(Str.round(dblReportData, 2));
            }
        }
        if (blnSum) {
            iBLAccReportData.getArr(index).setReportData("SUM");
        } else
            iBLAccReportData.getArr(index).setReportData(Str.chgStrZero(
                    strReportData));
    }


    /**
     * Evaluator for Y reports under book type 02. The formula has four parts: book, currency, data
     * type and expression, and amounts come from BLAccSumBalance per currency.
     */
    public void getReportData02(BLAccReportData iBLAccReportData, int index,
                                int iWidths, String[] iArrCenterCode,
                                String iCenterFlag, String iYearMonth,
                                String iCheckText) throws UserException,
            Exception {
        BLAccSumBalance blAccSumBalance = new BLAccSumBalance();
        String strReportData = "";
        String[] arrExpress = null;
        String[] arrCurrency = null;
        boolean blnSum = false;
        if (!iCheckText.equals("")) {
            arrExpress = Str.split(iCheckText, ";");
            // Fewer than four parts raises a UserException.
            if (arrExpress.length < 4) {
                throw new UserException( -98, -1167,
                                        "BLAccReportData.getReportDataZ",
                                        "报表取数计算公式有误：" + iCheckText);
            }
            String strAccBookCode = arrExpress[0];
            String strCurrency = arrExpress[1];
            String strDataType = arrExpress[2];
            Collection collection = parseExpression(arrExpress[3]);
            Iterator iterator = collection.iterator();
            double dblReportData = 0;
            int intColNo = Integer.parseInt(iBLAccReportData.getArr(index).
                                            getColumnNumber());
            int intRowNo = 0;
            // 初始方向
            int intRate = 1;
            String strNext = "";
            if (iterator.hasNext()) {
                strNext = (String) iterator.next();
                // 如果该单元格有合计行
                if (strNext.equals("SUM")) {
                    while (iterator.hasNext()) {
                        strNext = (String) iterator.next();
                        // 如果是SUM1，则合计结束
                        if (strNext.equals("SUM1")) {
                            break;
                        }
                        // 取得行号
                        intRowNo = Integer.parseInt(strNext);
                        // 判断轧差方向
                        if (intRowNo < 0) {
                            intRate = -1;
                        } else {
                            intRate = 1;
                        }
                        // 取得正整数
                        intRowNo = Math.abs(intRowNo);
                        if ((iBLAccReportData.getSize() >
                             (intRowNo - 1) * iWidths + intColNo - 1) &&
                            !iBLAccReportData.getArr( (intRowNo - 1) * iWidths +
                                intColNo - 1).getReportData().equals("SUM")) {
                            // 所在方向为负数时，表示轧差
                            dblReportData +=
                                    intRate *
                                    Double.parseDouble(iBLAccReportData.
                                    getArr( (intRowNo - 1) * iWidths +
                                           intColNo - 1).getReportData());
                        } else {
                            blnSum = true;
                        }
                    }
                }
                // 如果该单元格取同版本报表
                if (strNext.equals("REPORT")) {
                    DBAccReportData dbAccReportData = new DBAccReportData();
                    AccReportDataSchema schema = new AccReportDataSchema();
                    schema = iBLAccReportData.getArr(index);
                    dbAccReportData.getInfo(schema.getBranchCode(),
                                            schema.getReportVersion(),
                                            (String) iterator.next(),
                                            schema.getStartTime(),
                                            schema.getEndTime(),
                                            (String) iterator.next(),
                                            (String) iterator.next());
                    dblReportData =
                            Double.parseDouble(Str.chgStrZero(dbAccReportData.
                            getReportData()));
                    if (iterator.hasNext())
                        strNext = (String) iterator.next();
                }
                // Columns 1 to 4 read only the formula's currency. Columns 5 and up read HKD and
                // then USD, converting each into the formula currency at EndDate and stopping once
                // the formula currency is reached.
                if (Integer.parseInt(iBLAccReportData.getArr(index).
                                     getColumnNumber()) < 5) {
                    arrCurrency = new String[] {strCurrency};
                } else {
                    arrCurrency = new String[] {"HKD", "USD"};
                }
                // SUM1之后为科目取数部分
                if (strNext.equals("SUM1")) {
                    String strItemCode = "";
                    String strDirectionIdx = "";
                    double dblDataTmp = 0;
                    double dblExchRate = 1;
                    // 如果该单元格为SUM1之后的内容
                    while (iterator.hasNext()) {
                        strNext = (String) iterator.next();
                        if (strNext.indexOf("-") >= 0) {
                            intRate = -1;
                            strNext = strNext.substring(strNext.indexOf("-") +
                                    1, strNext.length());
                        } else if (strNext.indexOf("+") >= 0) {
                            intRate = 1;
                            strNext = strNext.substring(strNext.indexOf("+") +
                                    1, strNext.length());
                        } else {
                            intRate = 1;
                        }
                        // 固定存款
                        if (strNext.equals("FD")) {
                            // FD reads fixed-deposit opening (NC) or closing (NM) balances per
                            // currency and ends the item list.
                            for (int i = 0; i < arrCurrency.length; i++) {
                                // 期初数
                                if (strDataType.equals("NC")) {
                                    dblDataTmp =
                                            intRate *
                                            Double.parseDouble(blAccSumBalance.
                                            getFixedDepositNCS( (iArrCenterCode),
                                                               iCenterFlag,
                                                               AccBookType,
                                                               strAccBookCode,
                                                               iYearMonth,
                                                               arrCurrency[i]));
                                }

                                // 期末数
                                if (strDataType.equals("NM")) {
                                    dblDataTmp =
                                            intRate *
                                            Double.parseDouble(blAccSumBalance.
                                            getFixedDepositS( (iArrCenterCode),
                                                             iCenterFlag,
                                                             AccBookType,
                                                             strAccBookCode,
                                                             iYearMonth,
                                                             arrCurrency[i]));
                                }
                                // Each currency's amount is converted into the formula currency at
                                // EndDate through PubTools before it is added.
                                dblExchRate = getExchRateCurr(arrCurrency[i],
                                        strCurrency);
                                dblReportData += dblDataTmp * dblExchRate;
                                if (strCurrency.equals(arrCurrency[i])) {
                                    break;
                                }
                            }
                            break;
                        }

                        // 取得科目编码
                        if (strNext.indexOf("/") > 0) {
                            strItemCode = strNext.substring(0, strNext.indexOf("/"));
                            strDirectionIdx = strNext.substring(strNext.indexOf("/") + 1, strNext.length());
                        } else {
                            strItemCode = strNext;
                            strDirectionIdx = "";
                        }

                        for (int i = 0; i < arrCurrency.length; i++) {
                            // 取期初数
                            if (strDataType.equals("NC")) {
                                dblDataTmp =
                                        intRate *
                                        Double.parseDouble(blAccSumBalance.
                                                           getBalanceNCS(
                                        iArrCenterCode,
                                        iCenterFlag,
                                        AccBookType,
                                        strAccBookCode,
                                        strItemCode,
                                        strDirectionIdx,
                                        iYearMonth,
                                        arrCurrency[i]));
                            } else
                            // 取期末数
                            if (strDataType.equals("NM")) {
                                dblDataTmp =
                                        intRate *
                                        Double.parseDouble(blAccSumBalance.
                                                           getBalanceS(
                                        iArrCenterCode,
                                        iCenterFlag,
                                        AccBookType,
                                        strAccBookCode,
                                        strItemCode,
                                        strDirectionIdx,
                                        iYearMonth,
                                        arrCurrency[i]));
                            } else
                            // 取本期发生额
                            if (strDataType.equals("BQ")) {
                                dblDataTmp =
                                        intRate *
                                        Double.parseDouble(blAccSumBalance.
                                        getBalanceMonthS(
                                        iArrCenterCode,
                                        iCenterFlag,
                                        AccBookType,
                                        strAccBookCode,
                                        strItemCode,
                                        strDirectionIdx,
                                        iYearMonth,
                                        arrCurrency[i]));
                            } else
                            // 取本年累计
                            if (strDataType.equals("BN")) {
                                dblDataTmp =
                                        intRate *
                                        Double.parseDouble(blAccSumBalance.
                                        getBalanceYearS(
                                        iArrCenterCode,
                                        iCenterFlag,
                                        AccBookType,
                                        strAccBookCode,
                                        strItemCode,
                                        strDirectionIdx,
                                        iYearMonth,
                                        arrCurrency[i]));
                            } else
                            // 取上期数据
                            if (strDataType.equals("SQ")) {
                                BLAccMonthTrace blAccMonthTrace = new
                                        BLAccMonthTrace();
                                String strYearMonth = blAccMonthTrace.
                                        getPreYearMonth(iYearMonth);
                                // SQ here reads the previous month's year-to-date balance through
                                // getBalanceYearS.
                                dblDataTmp =
                                        intRate *
                                        Double.parseDouble(blAccSumBalance.
                                        getBalanceYearS(
                                        iArrCenterCode,
                                        iCenterFlag,
                                        AccBookType,
                                        strAccBookCode,
                                        strItemCode,
                                        strDirectionIdx,
                                        strYearMonth,
                                        arrCurrency[i]));
                            } else
                            // 试算平衡表-本年累计:取去年累计
                            if (strDataType.equals("SN")) {
                                // SN reads the year-to-date balance of the same month one year
                                // earlier.
                                String strYearMonth = String.valueOf(Integer.valueOf(
                                        iYearMonth.substring(0, 4)).intValue() -
                                        1) + iYearMonth.substring(4);
                                dblDataTmp =
                                        intRate *
                                        Double.parseDouble(blAccSumBalance.
                                        getBalanceYearS(
                                        iArrCenterCode,
                                        iCenterFlag,
                                        AccBookType,
                                        strAccBookCode,
                                        strItemCode,
                                        strDirectionIdx,
                                        strYearMonth,
                                        arrCurrency[i]));
                            }

                            dblExchRate = getExchRateCurr(arrCurrency[i],
                                    strCurrency);
                            dblReportData += dblDataTmp * dblExchRate;
                            if (strCurrency.equals(arrCurrency[i])) {
                                break;
                            }
                        }
                    }
                    // The HKD-to-USD rate is fetched for every cell that reaches SUM1, but it is
                    // used only from column 5 on.
                    dblExchRate = getExchRateCurrJJ("HKD", "USD");
                    // 第5列起按港币兑美元汇率合并前面单元格的数据
                    if (Integer.parseInt(iBLAccReportData.getArr(index).
                                         getColumnNumber()) >= 5) {
                        // From column 5 the summed items are replaced: the cell becomes the cell
                        // four places to its left plus the cell two places to its left converted
                        // from HKD to USD. With 100 and 780 at a rate of 0.128, the cell holds
                        // 199.84.
                        dblReportData =
                                Double.parseDouble(Str.chgStrZero(
                                iBLAccReportData.getArr(index - 4).
                                getReportData()))
                                + Double.parseDouble(Str.chgStrZero(
                                iBLAccReportData.getArr(index - 2).
                                getReportData())) * dblExchRate;
                    }
                }
                // 辅助核算取数
                if (strNext.equals("ARTICLE")) {
                    String strArticleCode = "";
                    double dblDataTmp = 0;
                    double dblExchRate = 1;

                    // 如果该单元格为ARTICLE之后的内容
                    while (iterator.hasNext()) {
                        strNext = (String) iterator.next();
                        if (strNext.indexOf("-") >= 0) {
                            intRate = -1;
                            strNext = strNext.substring(strNext.indexOf("-") +
                                    1, strNext.length());
                        } else if (strNext.indexOf("+") >= 0) {
                            intRate = 1;
                            strNext = strNext.substring(strNext.indexOf("+") +
                                    1, strNext.length());
                        } else {
                            intRate = 1;
                        }

                        // ARTICLE balances are summed per currency in the same way, with the same
                        // early stop at the formula currency.
                        for (int i = 0; i < arrCurrency.length; i++) {
                            // 取本期发生额
                            if (strDataType.equals("BQ")) {
                               dblDataTmp =
                                        intRate *
                                        Double.parseDouble(blAccSumBalance.
                                getArticleBalMonthS(iArrCenterCode,
                                                    iCenterFlag, AccBookType,
                                                    strAccBookCode,
                                                    strNext,
                                                    iYearMonth, arrCurrency[i]));
                            }
                            if (strDataType.equals("BN")) {
                                dblDataTmp =
                                        intRate *
                                        Double.parseDouble(blAccSumBalance.
                                getArticleBalYearS(iArrCenterCode,
                                                   iCenterFlag, AccBookType,
                                                   strAccBookCode,
                                                   strNext,
                                                   iYearMonth, arrCurrency[i]));
                            }
                            dblExchRate = getExchRateCurr(arrCurrency[i],
                                    strCurrency);
                            dblReportData += dblDataTmp * dblExchRate;
                            if (strCurrency.equals(arrCurrency[i])) {
                                break;
                            }
                        }
                    }
                }
                // 保留2位小数
                strReportData = String.valueOf(Str.round(dblReportData, 2));
            }
        }
        if (blnSum) {
            iBLAccReportData.getArr(index).setReportData("SUM");
        } else
            iBLAccReportData.getArr(index).setReportData(Str.chgStrZero(
                    strReportData));
    }

    /**
     * 根据填列公式取报表单元格数据
     * 
     * @param iBLAccReportData
     *            BLAccReportData
     * @param index
     *            int
     * @param iWidth
     *            int
     * @param iArrCenterCode
     *            String[]
     * @param iCenterFlag
     *            String
     * @param iYearMonth
     *            String
     * @param iCheckText
     *            String
     * @param ClassCode
     *            String
     * @exception UserException
     * @exception Exception
     */
    public void getClassReportData(BLAccReportData iBLAccReportData, int index,
            int iWidth, String iArrCenterCode[], String iCenterFlag,
            String iYearMonth, String iCheckText, String ClassCode)
            throws UserException, Exception
    {
        // Under book type 02 the whole evaluation is handed to getReportDataY. Otherwise tokens,
        // books and conversions follow getReportData.
        if (AccBookType.equals("02"))
        {
            getReportDataY(iBLAccReportData, index, iWidth, iArrCenterCode,
                    iCenterFlag, iYearMonth, iCheckText);
            return;
        }

        BLAccReportPrint blAccReportPrint = new BLAccReportPrint();
        String strReportData = "";
        String strExpress[] = null;
        String tAccBookCode[] = null;
        boolean blnSum = false;

        if (!iCheckText.equals(""))
        {

            strExpress = Str.split(iCheckText, ";");

            // 格式：账套;取数类型;取数表达式
            if (strExpress.length < 3)
            {
                throw new UserException(-98, -1167, "BLAccReportData.getReportDataZ", "报表取数计算公式有误：" + iCheckText);
            }

            String AccBookCode1 = strExpress[0];
            String strDataType = strExpress[1];
            Collection hashResult;

            hashResult = parseExpression(strExpress[2]);

            Iterator itrResult = hashResult.iterator();
            double dblReportData = 0;
            int intColNo = Integer.parseInt(iBLAccReportData.getArr(index)
                    .getColumnNumber());
            int intRowNo;
            int intRate = 1;
            String strNext = "";

            if (itrResult.hasNext())
            {
                strNext = (String) itrResult.next();

                // 表内列和
                if (strNext.equals("SUM"))
                {
                    intRowNo = 0;
                    while (itrResult.hasNext())
                    {
                        strNext = (String) itrResult.next();
                        if (strNext.equals("SUM1"))
                        {
                            break;
                        }
                        intRowNo = Integer.parseInt(strNext);
                        if (intRowNo < 0)
                        {
                            intRate = -1;
                        }
                        else
                        {
                            intRate = 1;
                        }
                        intRowNo = Math.abs(intRowNo);

                        if ((iBLAccReportData.getSize() > ((intRowNo - 1)
                                * iWidth + intColNo - 1))
                                && (!iBLAccReportData.getArr(
                                        (intRowNo - 1) * iWidth + intColNo - 1)
                                        .getReportData().equals("SUM")))
                        {
                            dblReportData += (intRate * Double
                                    .parseDouble(iBLAccReportData.getArr(
                                            (intRowNo - 1) * iWidth + intColNo
                                                    - 1).getReportData()));
                        }
                        else
                        {
                            blnSum = true;
                        }
                    }
                }

                if (strNext.equals("REPORT"))
                {
                    DBAccReportData blAccReportData = new DBAccReportData();
                    AccReportDataSchema schema = new AccReportDataSchema();
                    schema = iBLAccReportData.getArr(index);
                    blAccReportData.getInfo(schema.getBranchCode(), schema
                            .getReportVersion(), // 机构代码、报表版别
                            (String) itrResult.next(),
                            schema.getStartTime(), schema.getEndTime(), // 起止时间
                            (String) itrResult.next(), (String) itrResult
                                    .next());

                    dblReportData = Double.parseDouble(Str
                            .chgStrZero(blAccReportData.getReportData()));
                    if (itrResult.hasNext())
                    {
                        strNext = (String) itrResult.next();
                    }

                }

                // 报表中总账取数处理
                if (iBLAccReportData.getArr(index).getReportCode().substring(0,
                        1).equals("Y"))
                {
                    // 报表代码以Y开头时只取指定账套
                    tAccBookCode = new String[1];
                    tAccBookCode[0] = AccBookCode1;

                }
                else
                {
                    // 否则依次汇总以下四个账套
                    tAccBookCode = new String[4];
                    tAccBookCode[0] = "65";
                    tAccBookCode[1] = "62";
                    tAccBookCode[2] = "63";
                    tAccBookCode[3] = "61";
                }

                if (strNext.equals("SUM1"))
                {
                    String strItemCode = "";
                    String strDirectionIdx = "";
                    double dblDataTmp = 0;
                    double dblExchRate = 1;

                    while (itrResult.hasNext())
                    {
                        strNext = (String) itrResult.next();

                        if (strNext.indexOf("-") >= 0)
                        {
                            intRate = -1;
                            strNext = strNext.substring(strNext.indexOf("-") + 1, strNext.length());
                        }
                        else if (strNext.indexOf("+") >= 0)
                        {
                            intRate = 1;
                            strNext = strNext.substring(strNext.indexOf("+") + 1, strNext.length());
                        }
                        else
                        {
                            intRate = 1;
                        }

                        if (strNext.equals("FD"))
                        { // 定期存款
                            for (int i = 0; i < tAccBookCode.length; i++)
                            {
                                if (strDataType.equals("NC"))
                                {
                                    dblDataTmp = intRate * Double.parseDouble(blAccReportPrint.getFixedDepositBeginData(iArrCenterCode, iCenterFlag, AccBookType, tAccBookCode[i], iYearMonth));
                                }

                                if (strDataType.equals("NM"))
                                {
                                    dblDataTmp = intRate * Double.parseDouble(blAccReportPrint.getFixedDepositEndData(iArrCenterCode, iCenterFlag, AccBookType, tAccBookCode[i], iYearMonth));
                                }

                                // Each book's fixed-deposit amount is converted into the formula's
                                // book before it is added.
                                dblExchRate = getExchRate(tAccBookCode[i], AccBookCode1);
                                dblReportData += dblDataTmp * dblExchRate;

                                // 取到指定账套后停止汇总
                                if (AccBookCode1.equals(tAccBookCode[i]))
                                {
                                    break;
                                }
                            }

                            break;
                        }
                        // 以第一个"/"分隔科目代码和方向标志
                        if (strNext.indexOf("/") > 0)
                        {
                            // A token such as "1001/1" gives item 1001 and direction 1. A token
                            // without a slash gets an empty direction.
                            strItemCode = strNext.substring(0, strNext.indexOf("/"));
                            strDirectionIdx = strNext.substring(strNext.indexOf("/") + 1, strNext.length());
                        }
                        else
                        {
                            strItemCode = strNext;
                            strDirectionIdx = "";
                        }

                        for (int i = 0; i < tAccBookCode.length; i++)
                        {
                            if (strDataType.equals("NC"))
                            {
                                dblDataTmp = intRate * Double.parseDouble(blAccReportPrint.getNCData(iArrCenterCode, iCenterFlag, AccBookType, tAccBookCode[i], strItemCode, strDirectionIdx, iYearMonth));
                            }
                            else if (strDataType.equals("NM"))
                            { // 结余
                                dblDataTmp = intRate * Double.parseDouble(blAccReportPrint.getData(iArrCenterCode, iCenterFlag, AccBookType, tAccBookCode[i], strItemCode, strDirectionIdx, iYearMonth));
                            }
                            else if (strDataType.equals("BQ"))
                            { // 本期发生额
                                dblDataTmp = intRate * Double.parseDouble(blAccReportPrint.getJFData(iArrCenterCode, iCenterFlag, AccBookType, tAccBookCode[i], strItemCode, strDirectionIdx, iYearMonth));
                            }
                            else if (strDataType.equals("BN"))
                            { // 本年累计
                                dblDataTmp = intRate * Double.parseDouble(blAccReportPrint.getJFBNData(iArrCenterCode, iCenterFlag, AccBookType, tAccBookCode[i], strItemCode, strDirectionIdx, iYearMonth));
                            }
                            else if (strDataType.equals("SN"))
                            { // 上年同期
                                // SN here reads the period amount (getJFData) for the same month
                                // one year earlier, not a year-to-date figure.
                                String strLastYearMonth = String.valueOf(Integer.valueOf(iYearMonth.substring(0, 4)).intValue() - 1) + iYearMonth.substring(4);
                                dblDataTmp = intRate * Double.parseDouble(blAccReportPrint.getJFData(iArrCenterCode, iCenterFlag, AccBookType, tAccBookCode[i], strItemCode, strDirectionIdx, strLastYearMonth));
                            }

                            dblExchRate = getExchRate(tAccBookCode[i], AccBookCode1);
                            dblReportData += dblDataTmp * dblExchRate;

                            // 取到指定账套后停止汇总
                            if (AccBookCode1.equals(tAccBookCode[i]))
                            {
                                break;
                            }
                        }
                    }
                }

                if (strNext.equals("ARTICLE"))
                {
                    String strArticleCode = "";
                    double dblDataTmp = 0;
                    double dblExchRate = 1;

                    while (itrResult.hasNext())
                    {
                        strNext = (String) itrResult.next();
                        if (strNext.indexOf("-") >= 0)
                        {
                            intRate = -1;
                            strNext = strNext.substring(strNext.indexOf("-") + 1, strNext.length());
                        }
                        else if (strNext.indexOf("+") >= 0)
                        {
                            intRate = 1;
                            strNext = strNext.substring(strNext.indexOf("+") + 1, strNext.length());
                        }
                        else
                        {
                            intRate = 1;
                        }

                        for (int i = 0; i < tAccBookCode.length; i++)
                        {
                            if (strDataType.equals("BQ"))
                            { // 本期发生额
                                dblDataTmp = intRate * Double.parseDouble(blAccReportPrint.getArticleJFData(iArrCenterCode,
                                        iCenterFlag, AccBookType, tAccBookCode[i], strNext, iYearMonth));

                            }
                            if (strDataType.equals("BN"))
                            { // 本年累计

                                dblDataTmp = intRate * Double.parseDouble(blAccReportPrint.getArticleJFBNData(iArrCenterCode,
                                        iCenterFlag, AccBookType, tAccBookCode[i], strNext, iYearMonth));
                            }

                            dblExchRate = getExchRate(tAccBookCode[i], AccBookCode1);
                            dblReportData += dblDataTmp * dblExchRate;
                            // 取到指定账套后停止汇总
                            if (AccBookCode1.equals(tAccBookCode[i]))
                            {
                                break;
                            }
                        }
                    }

                }
                strReportData = String.valueOf(Str.round(dblReportData, 2)); // 格式化
                                                                                // 2
                                                                                // 位小数点
            }

        }

        if (blnSum)
        {
            iBLAccReportData.getArr(index).setReportData("SUM"); // 报表填列数字
        }
        else
        {
            iBLAccReportData.getArr(index).setReportData(
                    Str.chgStrZero(strReportData)); // 报表填列数字
        }

    }

    // 按类别代码取报表单元格数据
    public void getReportDataClass(BLAccReportData iBLAccReportData, int index,
            int iWidth, String iArrCenterCode[], String iCenterFlag,
            String iYearMonth, String iCheckText, String iArrClassCode[])
            throws UserException, Exception
    {
        // Evaluates a 0203 cell for one class group. Ledger amounts are read per class article
        // code, XZ followed by the class code, and added over the group's codes.
        BLAccReportPrint blAccReportPrint = new BLAccReportPrint();
        String strReportData;
        String strExpress[];
        strReportData = "";
        strExpress = null;
        boolean blnSum = false;

        // An empty formula stores Str.chgStrZero of an empty string and returns at once.
        if (iCheckText.equals(""))
        {
            iBLAccReportData.getArr(index)
                    .setReportData(Str.chgStrZero(strReportData));
            return;
        }
        strExpress = Str.split(iCheckText, ";");

        // 格式：账套;取数类型;取数表达式
        if (strExpress.length < 3)
        {
            throw new UserException(-98, -1167, "BLAccReportData.getReportDataY",
                    "报表取数计算公式有误：" + iCheckText);
        }

        String AccBookCode = strExpress[0];
        String strDataType = strExpress[1];
        // 解析取数表达式
        Collection hashResult;

        hashResult = parseExpression(strExpress[2]);

        Iterator itrResult = hashResult.iterator();
        double dblReportData = 0;
        int intColNo = Integer.parseInt(iBLAccReportData.getArr(index)
                .getColumnNumber());
        int intRate = 1;
        String strNext = "";

        if (itrResult.hasNext())
        {
            strNext = (String) itrResult.next();

            if (strNext.equals("SUM"))
            {
                int intRowNo = 0;
                while (itrResult.hasNext())
                {
                    strNext = (String) itrResult.next();
                    if (strNext.equals("SUM1"))
                    {
                        break;
                    }

                    // A "/n" token turns the running total into a percentage of row n and ends the
                    // SUM block, or marks the cell "SUM" when row n is not available.
                    if (strNext.indexOf("/") >= 0)
                    {
                        intRowNo = Integer.parseInt(strNext.substring(strNext
                                .indexOf("/") + 1));
                        double dblTemp = 0;
                        if ((iBLAccReportData.getSize() > ((intRowNo - 1)
                                * iWidth + intColNo - 1))
                                && (!iBLAccReportData.getArr(
                                        (intRowNo - 1) * iWidth + intColNo - 1)
                                        .getReportData().equals("SUM")))
                        {
                            dblTemp = Double.parseDouble(iBLAccReportData.getArr(
                                    (intRowNo - 1) * iWidth + intColNo - 1)
                                    .getReportData());
                            if (dblTemp != 0)
                            {
                                // 30 over 120 gives 25.0. A zero divisor leaves the total
                                // unchanged.
                                dblReportData = (dblReportData / dblTemp) * 100;
                            }
                            dblReportData = Str.round(dblReportData, 8);
                            dblReportData = Str.round(dblReportData, 2);
                            if (logger.isDebugEnabled())
                                logger.debug("getReportDataClass(BLAccReportData, int, int, String[], String, String, String, String[]) - "
                                        + "-----------------------" + intColNo);
                            break;
                        }
                        else
                        {
                            blnSum = true;
                            break;
                        }
                    }
                    else
                    {
                        // Any other token is a row number whose sign decides add or subtract.
                        intRowNo = Integer.parseInt(strNext);
                    }

                    if (intRowNo < 0)
                    {
                        intRate = -1;
                    }
                    else
                    {
                        intRate = 1;
                    }
                    intRowNo = Math.abs(intRowNo);

                    if ((iBLAccReportData.getSize() > ((intRowNo - 1) * iWidth
                            + intColNo - 1))
                            && (!iBLAccReportData.getArr(
                                    (intRowNo - 1) * iWidth + intColNo - 1)
                                    .getReportData().equals("SUM")))
                    {
                        dblReportData += (intRate * Double
                                .parseDouble(iBLAccReportData.getArr(
                                        (intRowNo - 1) * iWidth + intColNo - 1)
                                        .getReportData()));
                    }
                    else
                    {
                        blnSum = true;
                    }
                }
            }

            if (strNext.equals("REPORT"))
            {
                DBAccReportData blAccReportData = new DBAccReportData();
                AccReportDataSchema schema = new AccReportDataSchema();
                schema = iBLAccReportData.getArr(index);
                blAccReportData.getInfo(schema.getBranchCode(), schema
                        .getReportVersion(), (String) itrResult.next(), schema
                        .getStartTime(), schema.getEndTime(), (String) itrResult
                        .next(), (String) itrResult.next());

                dblReportData = Double.parseDouble(Str.chgStrZero(
                        blAccReportData.getReportData()));
                if (itrResult.hasNext())
                {
                    strNext = (String) itrResult.next();
                }

            }

            if (strNext.equals("SUM1"))
            {
                String strItemCode = "";
                String strDirectionIdx = "";

                while (itrResult.hasNext())
                {
                    strNext = (String) itrResult.next();
                    if (strNext.indexOf("-") >= 0)
                    {
                        intRate = -1;
                        strNext = strNext.substring(
                                strNext.indexOf("-") + 1, strNext.length());
                    }
                    else if (strNext.indexOf("+") >= 0)
                    {
                        intRate = 1;
                        strNext = strNext.substring(
                                strNext.indexOf("+") + 1, strNext.length());
                    }
                    else
                    {
                        intRate = 1;
                    }

                    if (strNext.equals("FD"))
                    { // 定期存款
                        if (strDataType.equals("NC"))
                        {
                            dblReportData += intRate
                                    * Double.parseDouble(blAccReportPrint
                                            .getFixedDepositBeginData(
                                                    iArrCenterCode, iCenterFlag,
                                                    AccBookType, AccBookCode,
                                                    iYearMonth));
                        }

                        if (strDataType.equals("NM"))
                        {
                            dblReportData += intRate
                                    * Double.parseDouble(blAccReportPrint
                                            .getFixedDepositEndData(
                                                    iArrCenterCode,
                                                    iCenterFlag, AccBookType,
                                                    AccBookCode, iYearMonth));
                        }
                        break;
                    }
                    else if (strNext.indexOf("/") > 0)
                    {
                        strItemCode = strNext.substring(0, strNext.indexOf("/"));

                        strDirectionIdx = strNext.substring(strNext
                                .indexOf("/") + 1, strNext.length());
                    }
                    else
                    {
                        strItemCode = strNext;
                        strDirectionIdx = "";
                    }

                    // Each item is read once per class code in the group and the results are
                    // added. For group {"01","02"}, the article codes XZ01 and XZ02 are read.
                    for (int i = 0; i < iArrClassCode.length; i++)
                    {
                        // Item 4451 ignores the data type: the allocated fee replaces the running
                        // total, and the loop stops after the first class code.
                        if (strItemCode.equals("4451"))
                        {
                            BLAccFeeAlloc blAccFeeAlloc = new BLAccFeeAlloc();
                            // The allocation key is the report code after its fifth character,
                            // parsed as an integer. Z020304 gives "4" and Z02030301 gives "301".
                            dblReportData = blAccFeeAlloc.getAllocFee(
                                    iArrCenterCode, iCenterFlag, AccBookType,
                                    AccBookCode, iYearMonth, "", ""
                                            + Integer.parseInt(iBLAccReportData
                                                    .getArr(index)
                                                    .getReportCode().substring(
                                                            5,
                                                            iBLAccReportData
                                                                    .getArr(
                                                                            index)
                                                                    .getReportCode()
                                                                    .length())));

                            break;
                        }
                        else
                        {
                            if (strDataType.equals("NC"))
                            {
                                dblReportData += intRate
                                        * Double.parseDouble(blAccReportPrint
                                                .getNCData(iArrCenterCode,
                                                        iCenterFlag, AccBookType,
                                                        AccBookCode, strItemCode,
                                                        strDirectionIdx,
                                                        iYearMonth));
                            }
                            else if (strDataType.equals("NM"))
                            { // 结余
                                // NM passes item and direction joined by "/", for example "6031/"
                                // when the direction is empty, together with the class article
                                // code.
                                dblReportData += intRate
                                        * Double.parseDouble(blAccReportPrint
                                                .getArticleData(
                                                        iArrCenterCode,
                                                        iCenterFlag, AccBookType,
                                                        AccBookCode,
                                                        strItemCode + "/"
                                                                + strDirectionIdx,
                                                        "XZ" + iArrClassCode[i],
                                                        iYearMonth));
                            }
                            else if (strDataType.equals("BQ"))
                            { // 本期发生额
                                dblReportData += intRate
                                        * Double.parseDouble(blAccReportPrint
                                                .getArticleBQData(
                                                        iArrCenterCode,
                                                        iCenterFlag, AccBookType,
                                                        AccBookCode,
                                                        strItemCode + "/"
                                                                + strDirectionIdx,
                                                        "XZ" + iArrClassCode[i],
                                                        iYearMonth));
                                if (strItemCode.equals("4451"))
                                {
                                }
                            }
                            else if (strDataType.equals("BN")){ // 本年累计
                                dblReportData += intRate
                                        * Double.parseDouble(blAccReportPrint
                                                .getArticleBNData(
                                                        iArrCenterCode,
                                                        iCenterFlag, AccBookType,
                                                        AccBookCode,
                                                        strItemCode + "/"
                                                                + strDirectionIdx,
                                                        "XZ" + iArrClassCode[i],
                                                        iYearMonth));
                                if (strItemCode.equals("4451"))
                                {
                                }
                            }

                        }
                    }
                }
            }

            if (strNext.equals("ARTICLE"))
            {
                String strArticleCode = "";
                double dblDataTmp = 0;
                double dblExchRate = 1;

                while (itrResult.hasNext())
                {
                    strNext = (String) itrResult.next();
                    if (strNext.indexOf("-") >= 0)
                    {
                        intRate = -1;
                        strNext = strNext.substring(
                                strNext.indexOf("-") + 1, strNext.length());
                    }
                    else if (strNext.indexOf("+") >= 0)
                    {
                        intRate = 1;
                        strNext = strNext.substring(
                                strNext.indexOf("+") + 1, strNext.length());
                    }
                    else
                    {
                        intRate = 1;
                    }

                    if (strDataType.equals("BQ"))
                    { // 本期发生额
                        dblDataTmp = intRate
                                * Double.parseDouble(blAccReportPrint
                                        .getArticleJFData(iArrCenterCode,
                                                iCenterFlag, AccBookType,
                                                AccBookCode, strNext,
                                                iYearMonth));
                    }
                    if (strDataType.equals("BN"))
                    { // 本年累计

                        dblDataTmp = intRate
                                * Double.parseDouble(blAccReportPrint
                                        .getArticleJFBNData(iArrCenterCode,
                                                iCenterFlag, AccBookType,
                                                AccBookCode, strNext,
                                                iYearMonth));
                    }

                    // ARTICLE tokens are read for the formula's book alone, without class codes,
                    // and added unconverted.
                    dblExchRate = getExchRate(AccBookCode,
                            AccBookCode);
                    dblReportData += dblDataTmp * dblExchRate;

                }

            }
            strReportData = String.valueOf(Str.round(dblReportData, 2));
        }

        if (blnSum)
        {
            iBLAccReportData.getArr(index).setReportData("SUM");
        }
        else
        {
            iBLAccReportData.getArr(index)
                    .setReportData(Str.chgStrZero(strReportData));
        }
    }

    /**
     * Evaluates an ARG(a,b) formula as the signed row a of this column divided by the signed row
     * b, times 100. Unlike the other evaluators it never marks a cell "SUM".
     */
    public void getReportDataArg(BLAccReportData iBLAccReportData,int index,int iWidth,String[] iArrCenterCode,
                                 String iCenterFlag,String iYearMonth,String iCheckText)
            throws UserException,Exception{

        BLAccReportPrint blAccReportPrint = new BLAccReportPrint();

        String strReportData = "";
        String[] arrExpress = null;
        boolean blnSum = false;
        boolean blnArg = false;
        double dblReportData = 0;
        if(!iCheckText.equals("")){
            arrExpress = Str.split(iCheckText,";");
            if(arrExpress.length<3) {
                throw new UserException(-98, -1167, "BLAccReportData.getReportDataY", "报表取数计算公式有误："+iCheckText);
            }
            String strAccBookCode = arrExpress[0];
            String strDataType = arrExpress[1];
            Collection collection = parseExpression(arrExpress[2]);
            Iterator iterator = collection.iterator();
            dblReportData = 0;
            int intColNo = 0,intRowNo = 0,intRate = 1;
            double dblTemp = 0;
            intColNo = Integer.parseInt(iBLAccReportData.getArr(index).getColumnNumber());
            String strNext = "";
            if(iterator.hasNext()){
                strNext = (String)iterator.next();
                // Only an ARG expression produces a value; any other leading token leaves the
                // result at 0.
                if(strNext.equals("ARG")){
                    if(iterator.hasNext()){
                        strNext = (String)iterator.next();
                        intRowNo = Integer.parseInt(strNext);
                        if(intRowNo<0) intRate = -1;
                        else intRate = 1;
                        intRowNo = Math.abs(intRowNo);
                        // Rows are read without a size check, so a row beyond the Vector throws. A
                        // "SUM" or non-numeric cell throws NumberFormatException.
                        dblReportData += intRate*Double.parseDouble(iBLAccReportData.getArr((intRowNo-1)*iWidth+intColNo-1).getReportData());
                        dblTemp = 0;
                        // The second argument is read without hasNext, so ARG with only one
                        // argument throws NoSuchElementException.
                        strNext = (String)iterator.next();
                        intRowNo = Integer.parseInt(strNext);
                        if(intRowNo<0) intRate = -1;
                        else intRate = 1;
                        intRowNo = Math.abs(intRowNo);
                        dblTemp = intRate*Double.parseDouble(iBLAccReportData.getArr((intRowNo-1)*iWidth+intColNo-1).getReportData());
                        // ARG(3,1) with row 3 at 40 and row 1 at 160 gives 25.0. When row b is 0
                        // the numerator is kept.
                        if(dblTemp!=0) dblReportData = dblReportData/dblTemp*100;
                        dblReportData = Str.round(Str.round(dblReportData,8),2);
                    }
                }
                strReportData = String.valueOf(Str.round(dblReportData,2));
            }
        }
        iBLAccReportData.getArr(index).setReportData(Str.chgStrZero(strReportData));
    }

    //把公式拆成函数名及其参数，其后加"SUM1"和逐项的科目（带+/-号）
    public Collection parseExpression(String iExpression)
            throws UserException,Exception{
        // Tokens come out in the order the evaluators read them: an optional function name with
        // its arguments, then SUM1 and the signed items.
        Collection collection = new ArrayList();
        int index = 0;
        String strItem = iExpression;
        // Each function test looks for the name anywhere in the text and takes the first "(" and
        // first ")" of the whole expression, so an expression holds at most one function call. A
        // name without parentheses makes substring throw.
        if(iExpression.indexOf("SUM")>=0){
            collection.add("SUM");
            index = iExpression.indexOf(")");
            String[] arrColNo = Str.split(iExpression.substring(iExpression.indexOf("(")+1,index),",");
            for(int i=0;i<arrColNo.length;i++){
                collection.add(arrColNo[i]);
            }
            // The text after ")" becomes the item list.
            strItem = iExpression.substring(index+1,iExpression.length());

        }
        if(iExpression.indexOf("REPORT")>=0){
            collection.add("REPORT");
            index = iExpression.indexOf(")");
            String[] arrColNo = Str.split(iExpression.substring(iExpression.indexOf("(")+1,index),",");
            for(int i=0;i<arrColNo.length;i++){
                collection.add(arrColNo[i]);
            }
            strItem = iExpression.substring(index+1,iExpression.length());

        }
        if(iExpression.indexOf("ARTICLE")>=0){
            collection.add("ARTICLE");
            index = iExpression.indexOf(")");
            String[] arrColNo = Str.split(iExpression.substring(iExpression.indexOf("(")+1,index),",");
            for(int i=0;i<arrColNo.length;i++){
                collection.add(arrColNo[i]);
            }
            strItem = iExpression.substring(index+1,iExpression.length());

        }
        // ARG is tested last. The word ARTICLE does not contain the letters ARG in sequence, so
        // ARTICLE expressions do not match here.
        if(iExpression.indexOf("ARG")>=0){
            collection.add("ARG");
            index = iExpression.indexOf(")");
            String[] arrColNo = Str.split(iExpression.substring(iExpression.indexOf("(")+1,index),",");
            for(int i=0;i<arrColNo.length;i++){
                collection.add(arrColNo[i]);
            }
            strItem = iExpression.substring(index+1,iExpression.length());

        }
        // When nothing follows the call, no SUM1 token is added.
        if(strItem.length()>0) collection.add("SUM1");

        // Items are cut from the right at the last '+' or '-', and each keeps its sign, so they
        // are emitted last-first. "1001/1+2002/2-3003" yields -3003, +2002/2, 1001/1.
        while(strItem.length()>0){
            index = strItem.lastIndexOf("+");
            if(index<strItem.lastIndexOf("-")){
                index = strItem.lastIndexOf("-");
                collection.add(strItem.substring(index,strItem.length()));
                strItem = strItem.substring(0,index);
            }
            else if(index>strItem.lastIndexOf("-")){
                collection.add(strItem.substring(index,strItem.length()));
                strItem = strItem.substring(0,index);
            }
            //没有+-时，剩余部分整体作为一项
            else if(index==strItem.lastIndexOf("-")){
                // When neither sign is present, both lastIndexOf values are -1 and the rest is
                // emitted whole, which ends the loop.
                collection.add(strItem);
                strItem = "";
            }
        }

        return collection;
    }

    //取两个账套之间的汇率
    public double getExchRate(String iAccBookCode1,String iAccBookCode2)
            throws UserException,Exception{
        String strBaseCurrency = "";
        String strExchCurrency = "";
        double dblExchRate = 1;

        // The same book means no conversion, so callers that pass one book twice always get 1.
        if(iAccBookCode1.equals(iAccBookCode2)) return dblExchRate;

        // Books 61 to 65 map to CNY, HKD, USD, JPY and EUR. Any other code leaves the currency
        // empty, which matches no rate row.
        if (iAccBookCode1.equals("61")) {
            strBaseCurrency = "CNY";
        }
        if (iAccBookCode1.equals("62")) {
            strBaseCurrency = "HKD";
        }
        if (iAccBookCode1.equals("63")) {
            strBaseCurrency = "USD";
        }
        if (iAccBookCode1.equals("64")) {
            strBaseCurrency = "JPY";
        }
        if (iAccBookCode1.equals("65")) {
            strBaseCurrency = "EUR";
        }
        if (iAccBookCode2.equals("61")) {
            strExchCurrency = "CNY";
        }
        if (iAccBookCode2.equals("62")) {
            strExchCurrency = "HKD";
        }
        if (iAccBookCode2.equals("63")) {
            strExchCurrency = "USD";
        }
        if (iAccBookCode2.equals("64")) {
            strExchCurrency = "JPY";
        }
        if (iAccBookCode2.equals("65")) {
            strExchCurrency = "EUR";
        }

        // The whole list is scanned, and a later matching row overwrites an earlier one; with no
        // match the rate stays 1. getExchRate("62","61") looks for an HKD-to-CNY row.
        for(int i=0;i<blAccExchRate.getSize();i++){
            if(blAccExchRate.getArr(i).getSourceCurrencyCode().equals(strBaseCurrency)&&
                    blAccExchRate.getArr(i).getDestCurrencyCode().equals(strExchCurrency)){
                dblExchRate = Double.parseDouble(blAccExchRate.getArr(i).getExchangeRate());
            }
        }

        return dblExchRate;
    }

    //取两种货币在期末日的汇率
    public double getExchRateCurr(String iBaseCurrency,String iExchCurrency)
            throws UserException,Exception{
        // Equal currencies give 1 without a lookup.
        double dblExchRate = 1;
        if(!iBaseCurrency.equals(iExchCurrency)){
            // The rate is taken on EndDate, which create or createDept set for the period being
            // built.
            dblExchRate = PubTools.getExchangeRate(iBaseCurrency,iExchCurrency,EndDate);
        }

        return dblExchRate;
    }
    /**
     * 取两种货币在期末日的汇率，取不到时经人民币汇率折算
     * @param iBaseCurrency String
     * @param iExchCurrency String
     * @return double
     */
    public double getExchRateCurrJJ(String iBaseCurrency,String iExchCurrency)
            throws UserException,Exception{
    	double dblExchRate = 1;
        if(!iBaseCurrency.equals(iExchCurrency)){
           
        	dblExchRate = PubTools.getExchangeRate(iBaseCurrency,iExchCurrency,EndDate);
       		// A zero direct rate falls back to a cross rate through CNY: HKD at 0.92 and USD at
       		// 7.2 against CNY give about 0.1278.
       		if(dblExchRate==0){
            	double dblExchRate1=PubTools.getExchangeRate(iBaseCurrency,"CNY",EndDate);
            	double dblExchRate2=PubTools.getExchangeRate(iExchCurrency,"CNY",EndDate);
            	if(dblExchRate2!=0){
            		// If the target currency's CNY rate is also 0, the result stays 0.
            		dblExchRate=dblExchRate1/dblExchRate2;
            	}
            	
            }
        }
        return dblExchRate;
        
    }
    
    //按服务机构生成报表
    public void createDept(String[] iArrDeptCode,String iCenterCode,String[] iArrReportCode,String iYearMonth,String iAllFlag)
            throws UserException,Exception{
        // Builds reports per service department under one center, after setting CenterCode,
        // CenterFlag "3", the period and the exchange rates.
        String strReportCode = "";
        String strReportCodeA = "";
        CenterCode = iCenterCode;
        // CenterFlag "3" becomes the version of every department report built below.
        CenterFlag = "3";
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
        StartDate = iYearMonth.substring(0,4)+"-"+iYearMonth.substring(4,6)+"-01";
        EndDate = blAccMonthTrace.getMonthEndDay(iYearMonth);

        // Loads the same rate rows as create, for getExchRate.
        blAccExchRate.query(" ExchangeType='4'",0);
        BLAccReportCreate blAccReportCreate = new BLAccReportCreate();
        blAccReportCreate.setBLAccReportData(this);

        // Z0202 is moved ahead of Z02 in the caller's array, as in create.
        for(int  i=0;i<iArrReportCode.length;i++){
            if(iArrReportCode[i].equals("Z02")){
                strReportCode = iArrReportCode[i];
                for(int j=i+1;j<iArrReportCode.length;j++){
                    if(iArrReportCode[j].equals("Z0202")){
                        iArrReportCode[i] = iArrReportCode[j];
                        iArrReportCode[j] = strReportCode;
                    }
                }
            }
        }
        // With iAllFlag "1" the method returns before any department report is built.
        if(iAllFlag!=null&&iAllFlag.equals("1")){
            for(int  i=0;i<iArrReportCode.length;i++){
                strReportCode = iArrReportCode[i];
                if(strReportCode.equals("Y0203")) continue;
                if(strReportCode.equals("Z0203")) continue;
            }
            return;
        }

        boolean blnFlag = false;
        for(int j=0;j<iArrDeptCode.length;j++){
            // Ledger lookups always use the single center, while the rows are saved under the
            // department code.
            String[] arrCenterCode = {iCenterCode};
            for(int  i=0;i<iArrReportCode.length;i++){
                strReportCode = iArrReportCode[i];
                //如果生成的是“Y0203”、“Z0203”
                if(strReportCode.equals("Y0203")||strReportCode.equals("Z0203")){
                    create0203ReportDept(iArrDeptCode[j],arrCenterCode,strReportCode,iYearMonth);
                    strReportCodeA = strReportCode;
                    blnFlag = true;
                    continue;
                }
                // Every other code is built by createReportDept, including codes starting with JQ
                // or C04.
                createReportDept(iArrDeptCode[j],arrCenterCode,strReportCode,iYearMonth);
            }
        }
    }

    //根据服务机构生成一张报表
    public void createReportDept(String iDeptCode,String[] iArrCenterCode,String iReportCode,String iYearMonth)
            throws UserException,Exception{
        // Follows the same build, resolve and save steps as createReport, but codes are
        // quote-doubled and every cell uses getReportDataDept, whatever the book type or code
        // prefix.
        String strWhere = " ReportCode='"+quoteLiteral(iReportCode)+"'";
        BLAccReportMain blAccReportMain = new BLAccReportMain();
        blAccReportMain.query(strWhere);
        if(blAccReportMain.getSize()==0)
            throw new UserException(-98, -1167, "BLAccReportData.createReport", "报表主表中没有该报表的定义"+iReportCode);
        int intWidth = Integer.parseInt(blAccReportMain.getArr(0).getWidths());
        int intHigh = Integer.parseInt(blAccReportMain.getArr(0).getHighs());
        //先取数，后计算（先其他，后SUM）
        strWhere = " ReportCode='"+quoteLiteral(iReportCode)+"' ORDER BY RowNumber,ColNumber";
        BLAccReportDefine blAccReportDefine = new BLAccReportDefine();
        AccReportDefineSchema accReportDefineSchema = null;
        blAccReportDefine.query(strWhere,0);
        if(blAccReportDefine.getSize()==0) {
            if(logger.isDebugEnabled()) {
                logger.debug("createReportDept(String, String[], String, String) - AccReportDefine没有报表的定义" + iReportCode);
            }
        }
        BLAccReportData blAccReportData = new BLAccReportData();
        AccReportDataSchema accReportDataSchema = null;
        for(int i=0;i<blAccReportDefine.getSize();i++){
            accReportDefineSchema = blAccReportDefine.getArr(i);
            accReportDataSchema = new AccReportDataSchema();
            // Department rows carry the department code as BranchCode and the shared CenterFlag as
            // version.
            accReportDataSchema.setBranchCode(iDeptCode);
            accReportDataSchema.setReportCode(iReportCode);
            accReportDataSchema.setReportVersion(CenterFlag);
            accReportDataSchema.setStartTime(StartDate);
            accReportDataSchema.setEndTime(EndDate);
            accReportDataSchema.setRowNumber(accReportDefineSchema.getRowNumber());
            accReportDataSchema.setColumnNumber(accReportDefineSchema.getColNumber());
            blAccReportData.setArr(accReportDataSchema);

            if(AccBookType.equals("02")) {
                if(iReportCode.substring(0,1).equals("Y")){
                    getReportDataDept(blAccReportData,i,intWidth,iDeptCode,iArrCenterCode,iYearMonth,accReportDefineSchema.getCheckText());
                } else {
                    getReportDataDept(blAccReportData,i,intWidth,iDeptCode,iArrCenterCode,iYearMonth,accReportDefineSchema.getCheckText());
                }
            } else {
                getReportDataDept(blAccReportData,i,intWidth,iDeptCode,iArrCenterCode,iYearMonth,accReportDefineSchema.getCheckText());
            }
        }
        // Cells marked "SUM" are evaluated again until a full pass leaves none; a formula cycle
        // keeps this loop running.
        boolean flag = true;
        while(flag){
            flag = false;
            for(int i=0;i<blAccReportDefine.getSize();i++){
                if(blAccReportData.getArr(i).getReportData().equals("SUM")){
                    accReportDefineSchema = blAccReportDefine.getArr(i);
                    flag = true;
                    if(AccBookType.equals("02")) {
                        if(iReportCode.substring(0,1).equals("Y")){
                            getReportDataDept(blAccReportData,i,intWidth,iDeptCode,iArrCenterCode,iYearMonth,accReportDefineSchema.getCheckText());
                        } else {
                            getReportDataDept(blAccReportData,i,intWidth,iDeptCode,iArrCenterCode,iYearMonth,accReportDefineSchema.getCheckText());
                        }
                    } else {
                        getReportDataDept(blAccReportData,i,intWidth,iDeptCode,iArrCenterCode,iYearMonth,accReportDefineSchema.getCheckText());
                    }
                }
            }
        }
        // The rows are saved under the department code, replacing earlier rows with the same keys.
        blAccReportData.saveReport(iDeptCode, iReportCode,CenterFlag,StartDate,EndDate);
    }

    //把值中的单引号成对写出，作为SQL字符串常量的内容
    private static String quoteLiteral(String iValue) {
        // Doubles single quotes for use inside a SQL literal; null returns null.
        if (iValue == null) return null;
        return iValue.replace("'", "''");
    }


    //按服务机构计算报表中一个单元格的数据，依赖未算出的单元格时记为"SUM"
    public void getReportDataDept(BLAccReportData iBLAccReportData,int index,int iWidth,String iDeptCode,String[] iArrCenterCode,String iYearMonth,String iCheckText)
            throws UserException,Exception{

        // Department cell evaluator. SUM and REPORT work as in getReportDataY, while each SUM1
        // item is read as an article balance for the department.
        BLAccReportPrint blAccReportPrint = new BLAccReportPrint();
        // Ledger lookups always use center flag "1", whatever version the report carries.
        String strCenterFlag = "1";
        String strReportData = "";
        String[] arrExpress = null;
        boolean blnSum = false;
        double dblReportData;
        if(!iCheckText.equals("")){
            arrExpress = Str.split(iCheckText,";");
            if(arrExpress.length<3) {
                throw new UserException(-98, -1167, "BLAccReportData.getReportDataY", "报表取数计算公式有误："+iCheckText);
            }
            String strAccBookCode = arrExpress[0];
            String strDataType = arrExpress[1];
            Collection collection = parseExpression(arrExpress[2]);
            Iterator iterator = collection.iterator();
            dblReportData = 0;
            int intColNo = 0,intRowNo = 0,intRate = 1;
            double dblTemp = 0;
            intColNo = Integer.parseInt(iBLAccReportData.getArr(index).getColumnNumber());
            String strNext = "";
            if(iterator.hasNext()){
                strNext = (String)iterator.next();
                if(strNext.equals("SUM")){
                    while (iterator.hasNext()){
                        strNext = (String)iterator.next();
                        if(strNext.equals("SUM1")) break;
                        if(strNext.indexOf("/")>=0){
                            intRowNo = Integer.parseInt(strNext.substring(strNext.indexOf("/")+1));
                            dblTemp = 0;
                            if((iBLAccReportData.getSize()>(intRowNo-1)*iWidth+intColNo-1)&&
                                    !iBLAccReportData.getArr((intRowNo-1)*iWidth+intColNo-1).getReportData().equals("SUM")){
                                dblTemp = Double.parseDouble(iBLAccReportData.getArr((intRowNo-1)*iWidth+intColNo-1).getReportData());
                                // Ratio tokens give a percentage, so 30 over 120 gives 25.0.
                                if(dblTemp!=0) dblReportData = dblReportData/dblTemp*100;
                                dblReportData = Str.round(Str.round(dblReportData,8),2);
                            }
                            else blnSum = true;
                            break;
                        }
                        intRowNo = Integer.parseInt(strNext);
                        if(intRowNo<0) intRate = -1;
                        else intRate = 1;
                        intRowNo = Math.abs(intRowNo);
                        if((iBLAccReportData.getSize()>(intRowNo-1)*iWidth+intColNo-1)&&
                                !iBLAccReportData.getArr((intRowNo-1)*iWidth+intColNo-1).getReportData().equals("SUM")){
                            dblReportData += intRate*Double.parseDouble(iBLAccReportData.getArr((intRowNo-1)*iWidth+intColNo-1).getReportData());
                        }
                        else blnSum = true;
                    }
                }
                //处理REPORT函数
                if(strNext.equals("REPORT")){
                    DBAccReportData dbAccReportData = new DBAccReportData();
                    AccReportDataSchema schema = new AccReportDataSchema();
                    schema = iBLAccReportData.getArr(index);

                    dbAccReportData.getInfo(schema.getBranchCode(),schema.getReportVersion()
                            ,(String)iterator.next(),schema.getStartTime(),schema.getEndTime(),(String)iterator.next(),(String)iterator.next());

                    dblReportData = Double.parseDouble(Str.chgStrZero(dbAccReportData.getReportData()));
                    //程序是按SUM1累加,为了不跳出循环,需要向后走一步
                    if(iterator.hasNext()) strNext = (String)iterator.next();
                }
                BLAccSumBalance blAccSumBalance = new BLAccSumBalance();
                double dblDataTmp=0,dblExchRate=1;
                String strArticleCode = "";
                // The department article code is BM followed by the department code without its
                // first two characters: "0101005" gives "BM01005". A code shorter than two
                // characters throws.
                String strArticleDept = "BM"+iDeptCode.substring(2);
                if(strNext.equals("SUM1")){
                    while (iterator.hasNext()){
                        strNext = (String)iterator.next();
                        if(strNext.indexOf("-")>=0){
                            intRate = -1;
                            strNext = strNext.substring(strNext.indexOf("-")+1,strNext.length());
                        }
                        else if(strNext.indexOf("+")>=0){
                            intRate = 1;
                            strNext = strNext.substring(strNext.indexOf("+")+1,strNext.length());
                        }
                        else intRate = 1;
                        // SUM1 items are passed whole, with the sign removed and without splitting
                        // at "/". Only BQ and BN produce values.
                        if(strDataType.equals("BQ")) dblDataTmp = intRate*Double.parseDouble(blAccSumBalance.getArticleBalMonth(iArrCenterCode,strCenterFlag,AccBookType,strAccBookCode,strNext,strArticleDept,iYearMonth));
                        if(strDataType.equals("BN")) dblDataTmp = intRate*Double.parseDouble(blAccSumBalance.getArticleBalYear(iArrCenterCode,strCenterFlag,AccBookType,strAccBookCode,strNext,strArticleDept,iYearMonth));
                        dblExchRate = getExchRate(strAccBookCode,strAccBookCode);
                        dblReportData += dblDataTmp*dblExchRate;
                    }
                }
                strReportData = String.valueOf(Str.round(dblReportData,2));
            }
        }

        if(blnSum == true) iBLAccReportData.getArr(index).setReportData("SUM");
        else iBLAccReportData.getArr(index).setReportData(Str.chgStrZero(strReportData));
    }


    /**
     * Department version of create0203Report. It builds one report per class group under the
     * department code and then runs the period, balance and ratio adjustments.
     */
    public void create0203ReportDept(String iDeptCode,String[] iArrCenterCode,String iReportCode,String iYearMonth) throws UserException,Exception {

        // String.valueOf turns a null code into "null" instead of throwing.
        String strWhere = " ReportCode='" + String.valueOf(iReportCode).replace("'", "''") + "'";
        BLAccReportMain blAccReportMain = new BLAccReportMain();
        blAccReportMain.query(strWhere);
        if(blAccReportMain.getSize()==0) throw new UserException(-98, -1167, "BLAccReportData.createReport", "报表主表中没有该报表的定义"+iReportCode);

        int intWidth = Integer.parseInt(blAccReportMain.getArr(0).getWidths());
        int intHigh = Integer.valueOf(blAccReportMain.getArr(0).getHighs()).intValue();

        strWhere = " ReportCode='" + String.valueOf(iReportCode).replace("'", "''") + "' ORDER BY RowNumber,ColNumber";
        BLAccReportDefine blAccReportDefine = new BLAccReportDefine();
        AccReportDefineSchema accReportDefineSchema = null;
        blAccReportDefine.query(strWhere,0);
        if(blAccReportDefine.getSize()==0 && logger.isDebugEnabled()) logger.debug("create0203ReportDept(String, String[], String, String) - AccReportDefine没有报表的定义"+iReportCode);

        //查询险种范围
        ArrayList arrClassCode = getClassCode();
        String[] strClassCode = null;
        int length = arrClassCode.size();

        for(int j=0;j<arrClassCode.size();j++) {

            BLAccReportData blAccReportData = new BLAccReportData();
            strClassCode = (String[]) arrClassCode.get(j);

            //初始化数据
            String strReportCodeExt = "";
            // This builder always uses the 19-group getClassCode and its plain j+1 suffixes,
            // whatever the period, and it does not run fee allocation.
            if(j<9) strReportCodeExt = "0" + (j+1);
            else strReportCodeExt = (j+1) + "";


            AccReportDataSchema accReportDataSchema = null;
            for ( int i = 0 ; i < blAccReportDefine.getSize(); i++ ){
                accReportDefineSchema = blAccReportDefine.getArr(i);

                accReportDataSchema = new AccReportDataSchema();
                accReportDataSchema.setBranchCode(iDeptCode);
                accReportDataSchema.setReportCode(iReportCode + strReportCodeExt);
                accReportDataSchema.setReportVersion(CenterFlag);
                accReportDataSchema.setStartTime(StartDate);
                accReportDataSchema.setEndTime(EndDate);
                accReportDataSchema.setRowNumber(accReportDefineSchema.getRowNumber());
                accReportDataSchema.setColumnNumber(accReportDefineSchema.getColNumber());
                accReportDataSchema.setFlag(accReportDefineSchema.getFlag());

                blAccReportData.setArr(accReportDataSchema);

                // Each cell is evaluated with the department's article codes and the group's class
                // codes.
                getReportDataClassDept(blAccReportData,i,intWidth,iArrCenterCode,iDeptCode,iYearMonth,accReportDefineSchema.getCheckText(),strClassCode);
            }

            boolean flag=true;
            while (flag){
                flag = false;
                for ( int i = 0; i < blAccReportDefine.getSize(); i++ ){
                    if(blAccReportData.getArr(i).getReportData().equals("SUM")){
                        accReportDefineSchema = blAccReportDefine.getArr(i);
                        flag = true;
                        // Unresolved cells are evaluated again with getReportDataY under center
                        // flag "1".
                        getReportDataY(blAccReportData,i,intWidth,iArrCenterCode,"1",iYearMonth,accReportDefineSchema.getCheckText());
                    }
                }
            }
            blAccReportData.saveReport(iDeptCode,iReportCode+strReportCodeExt,CenterFlag,StartDate,EndDate);
            // A fresh arrRowNo is built per group, because reportThisCal rewrites its negative
            // entry in place.
            String[] arrRowNo = {"18","17","-24"};
            reportThisCal(iDeptCode,iReportCode+strReportCodeExt,CenterFlag,StartDate,EndDate,arrRowNo);
        }
        // reportBalance balances row 18 unless CenterFlag is "A", and reportRateCal picks its
        // class list from the period.
        reportBalance(iDeptCode,iReportCode,CenterFlag,StartDate,EndDate);
        reportRateCal(iDeptCode,iReportCode,CenterFlag,StartDate,EndDate);
    }

    /**
     * 按部门和险种计算报表单元格的取数
     * @param iBLAccReportData BLAccReportData
     * @param index int
     * @param iWidth int
     * @param iArrCenterCode String[]
     * @param iDeptCode String
     * @param iYearMonth String
     * @param iCheckText String
     * @param iArrClassCode String[]
     * @throws UserException
     * @throws Exception
     */
    public void getReportDataClassDept(BLAccReportData iBLAccReportData,int index,int iWidth,String[] iArrCenterCode,String iDeptCode,String iYearMonth,String iCheckText,String[] iArrClassCode) throws UserException,Exception{

        // Department and class cell evaluator. Ledger items are read from article balances keyed
        // by department and class and summed over the group's class codes.
        BLAccReportPrint blAccReportPrint = new BLAccReportPrint();
        String strCenterFlag = "1";
        String strReportData = "";
        String[] arrExpress = null;
        boolean blnSum = false; //引用的单元格尚未计算
        if(!iCheckText.equals("")){
            arrExpress = Str.split(iCheckText,";");
            if(arrExpress.length<3) throw new UserException(-98, -1167, "BLAccReportData.getReportDataY", "报表取数计算公式有误："+iCheckText);
            String strAccBookCode = arrExpress[0];
            String strDataType = arrExpress[1];
            Collection collection = parseExpression(arrExpress[2]);
            Iterator iterator = collection.iterator();
            double dblReportData = 0;
            int intRowNo=0, intColNo = Integer.parseInt(iBLAccReportData.getArr(index).getColumnNumber());
            int intRate = 1;
            String strNext = "";
            if (iterator.hasNext()) {
                strNext = (String) iterator.next();
                if (strNext.equals("SUM")) {
                    while (iterator.hasNext()) {
                        strNext = (String) iterator.next();

                        //相加结束
                        if (strNext.equals("SUM1")) {
                            break;
                        } else if (strNext.indexOf("/") >= 0) {
                            //计算占指定行的百分比
                            intRowNo = Integer.parseInt(strNext.substring(strNext.indexOf("/") + 1));
                            double dblTemp = 0;
                            // A ratio token turns the running total into a percentage of that row
                            // and ends the block.
                            if (iBLAccReportData.getSize() > (intRowNo - 1) * iWidth + intColNo - 1 &&
                                !iBLAccReportData.getArr((intRowNo - 1) * iWidth + intColNo - 1).getReportData().equals("SUM")) {
                                dblTemp = Double.parseDouble(iBLAccReportData.getArr((intRowNo - 1) * iWidth + intColNo - 1).getReportData());
                                if (dblTemp != 0) dblReportData = (dblReportData / dblTemp) * 100;
                                dblReportData = Str.round(Str.round(dblReportData,8),2);
                                break;
                            } else {
                                blnSum = true;
                                break;
                            }
                        } else {
                            intRowNo = Integer.parseInt(strNext);
                            if (intRowNo < 0) intRate = -1;
                            else intRate = 1;
                            intRowNo = Math.abs(intRowNo);
                            if (iBLAccReportData.getSize() > (intRowNo - 1) * iWidth + intColNo - 1 &&
                                !iBLAccReportData.getArr((intRowNo - 1) * iWidth + intColNo - 1).getReportData().equals("SUM")) {
                                dblReportData = dblReportData + intRate * Double.parseDouble(iBLAccReportData.getArr((intRowNo - 1) * iWidth + intColNo - 1).getReportData());
                            } else {
                                blnSum = true;
                            }
                        }
                    }
                }
                if(strNext.equals("REPORT")) {
                    DBAccReportData dbAccReportData = new DBAccReportData();
                    AccReportDataSchema schema = new AccReportDataSchema();
                    schema = iBLAccReportData.getArr(index);

                    //REPORT;CLxxxxx;行;列
                    dbAccReportData.getInfo(schema.getBranchCode(),schema.getReportVersion(),
                                            (String) iterator.next(),  //ReportCode
                                            schema.getStartTime(),schema.getEndTime(),(String) iterator.next(),(String) iterator.next());
                    // The stored value of the referenced cell replaces the running total.
                    dblReportData = Double.parseDouble(Str.chgStrZero(dbAccReportData.getReportData()));
                    if (iterator.hasNext())strNext = (String) iterator.next();
                }

                BLAccSumBalance blAccSumBalance = new BLAccSumBalance();
                // The department's article key is BM plus the department code from its third
                // character on.
                String strArticleDept = "BM"+iDeptCode.substring(2);
                if (strNext.equals("SUM1")) {
                    String strItemCode = "";
                    String strDirectionIdx = "";

                    while (iterator.hasNext()) {
                        strNext = (String) iterator.next();
                        if (strNext.indexOf("-") >= 0) {
                            intRate = -1;
                            strNext = strNext.substring(strNext.indexOf("-") + 1, strNext.length());
                        } else if (strNext.indexOf("+") >= 0) {
                            intRate = 1;
                            strNext = strNext.substring(strNext.indexOf("+") + 1, strNext.length());
                        } else {
                            intRate = 1;
                        }
                        if(strNext.indexOf("/")>0){
                            strItemCode = strNext.substring(0,strNext.indexOf("/"));
                            strDirectionIdx = strNext.substring(strNext.indexOf("/")+1,strNext.length());
                        }else {
                            strItemCode = strNext;
                            strDirectionIdx = "";
                        }
                        // Each item is read once per class code. NC reads the item without any
                        // class key, and NM uses only the class article code.
                        for(int i=0;i<iArrClassCode.length;i++){
                            if (strDataType.equals("NC")) {
                                dblReportData = dblReportData + intRate *
                                        Double.parseDouble(blAccReportPrint.getNCData(iArrCenterCode, strCenterFlag, AccBookType,
                                                        strAccBookCode,strItemCode, strDirectionIdx,iYearMonth));
                            } else if (strDataType.equals("NM")) {
                                dblReportData = dblReportData + intRate *
                                        Double.parseDouble(blAccReportPrint.getArticleData(iArrCenterCode, strCenterFlag, AccBookType,
                                                        strAccBookCode,strItemCode + "/" + strDirectionIdx , "XZ" + iArrClassCode[i],iYearMonth));
                            } else if (strDataType.equals("BQ")) {
                                // BQ reads the month balance under the combined key
                                // department/XZclass.
                                dblReportData = dblReportData + intRate *
                                        Double.parseDouble(blAccSumBalance.getArticleSBalMonth(iArrCenterCode,
                                                        strCenterFlag, AccBookType,strAccBookCode,
                                                        strItemCode + "/" + strDirectionIdx,
                                                        strArticleDept + "/" + "XZ"+iArrClassCode[i],iYearMonth));
                                // Item 4451 also receives a share of the department's 4451/02
                                // month amount in proportion to 6031. With 1000 of 4451, 300 of
                                // class 6031 and 1200 of department 6031, it adds 250.00.
                                if(strItemCode.equals("4451")){
                                    double dbl4451Month=0,dbl6031SumMonth=0,dbl6031=0;
                                    // The sign is applied to the 4451 amount, in this monthly
                                    // branch and in the yearly branch below.
                                    dbl4451Month = intRate * Double.parseDouble(blAccSumBalance.getArticleBalMonth(iArrCenterCode,
                                    strCenterFlag, AccBookType,strAccBookCode,
                                    strItemCode + "/02/" + strDirectionIdx,
                                    strArticleDept,iYearMonth));
                                    dbl6031SumMonth = Double.parseDouble(blAccSumBalance.getArticleBalMonth(iArrCenterCode,
                                      strCenterFlag, AccBookType,strAccBookCode,
                                      "6031",
                                      strArticleDept,iYearMonth));

                                    dbl6031 = Double.parseDouble(blAccSumBalance.getArticleSBalMonth(iArrCenterCode,
                                                                  strCenterFlag, AccBookType,strAccBookCode,
                                                                  "6031",
                                                                  strArticleDept + "/" + "XZ"+iArrClassCode[i],iYearMonth));
                                    // When the department's 6031 total is 0, no share is added.
                                    if(dbl6031SumMonth!=0)
                                        dblReportData = dblReportData + Str.round(dbl4451Month*dbl6031/dbl6031SumMonth,2);
                                }
                            } else if (strDataType.equals("BN")) {
                                // BN applies the same steps to year-to-date balances.
                                dblReportData = dblReportData + intRate * Double.parseDouble(blAccSumBalance.getArticleSBalYear(iArrCenterCode, strCenterFlag, AccBookType,
                                        strAccBookCode, strItemCode + "/" + strDirectionIdx,
                                        strArticleDept + "/" + "XZ"+iArrClassCode[i], iYearMonth));
                                if(strItemCode.equals("4451")){
                                    double dbl4451Year=0,dbl6031SumYear=0,dbl6031=0;
                                    dbl4451Year = intRate * Double.parseDouble(blAccSumBalance.getArticleBalYear(iArrCenterCode,
                                    strCenterFlag, AccBookType,strAccBookCode,
                                    strItemCode + "/02/" + strDirectionIdx,
                                    strArticleDept,iYearMonth));
                                    dbl6031SumYear = Double.parseDouble(blAccSumBalance.getArticleBalYear(iArrCenterCode,
                                      strCenterFlag, AccBookType,strAccBookCode,
                                      "6031",
                                      strArticleDept,iYearMonth));

                                    dbl6031 = Double.parseDouble(blAccSumBalance.getArticleSBalYear(iArrCenterCode,
                                                                  strCenterFlag, AccBookType,strAccBookCode,
                                                                  "6031",
                                                                  strArticleDept + "/" + "XZ"+iArrClassCode[i],iYearMonth));
                                    // The year share is skipped in the same way when the
                                    // department's 6031 year total is 0.
                                    if(dbl6031SumYear!=0)
                                        dblReportData = dblReportData + Str.round(dbl4451Year*dbl6031/dbl6031SumYear,2);
                                }
                            }
                        }
                    }
                }
                if (strNext.equals("ARTICLE")) {
                    String strArticleCode = "";
                    double dblDataTmp = 0;
                    double dblExchRate = 1.00;
                    while (iterator.hasNext()) {
                        strNext = (String) iterator.next();
                        if (strNext.indexOf("-") >= 0) {
                            intRate = -1;
                            strNext = strNext.substring(strNext.indexOf("-") + 1, strNext.length());
                        } else if (strNext.indexOf("+") >= 0) {
                            intRate = 1;
                            strNext = strNext.substring(strNext.indexOf("+") + 1, strNext.length());
                        } else {
                            intRate = 1;
                        }

                        if (strDataType.equals("BQ")) {
                            //本期借方金额汇总
                            dblDataTmp = intRate * Double.parseDouble(blAccReportPrint.getArticleJFData(iArrCenterCode, strCenterFlag, AccBookType,
                                                           strAccBookCode, strNext, iYearMonth));
                        }
                        if (strDataType.equals("BN")) {
                            dblDataTmp = intRate * Double.parseDouble(blAccReportPrint.getArticleJFBNData(iArrCenterCode, strCenterFlag, AccBookType,
                                                           strAccBookCode, strNext, iYearMonth));
                        }
                        dblExchRate = getExchRate(strAccBookCode,strAccBookCode);
                        dblReportData = dblReportData + dblDataTmp * dblExchRate;
                    }

                }
                strReportData = String.valueOf(Str.round(dblReportData, 2));

            }
        }

        if(blnSum) iBLAccReportData.getArr(index).setReportData("SUM");
        else iBLAccReportData.getArr(index).setReportData(Str.chgStrZero(strReportData));
    }

    /**
     * 计算所有部门的报表
     */
    public void create0203ReportAllDept(String[] iArrDeptCode,String iCenterCode,String iCenterFlag,String iReportCode,String iStartDate,String iEndDate) throws UserException,Exception {

        // The first department becomes CenterCode, so the combined report is saved under it.
        // Setting StartDate and EndDate keeps saveReport's keys equal to the delete keys used
        // inside create0203ReportAll.
        this.CenterCode = iArrDeptCode[0];
        this.StartDate = iStartDate;
        this.EndDate = iEndDate;

        create0203ReportAll(iArrDeptCode,iCenterFlag,iReportCode,iStartDate,iEndDate);
    }

    /**
     * 在给定机构中查找某月报表没有取数的机构
     * @param iArrCenterCode String[]
     * @param iReportCenterCode String
     * @param iReportCode String
     * @param iReportType String
     * @param iReportVersion String
     * @param iYearMonth String
     * @throws UserException
     * @throws Exception
     * @return ArrayList
     */
    public ArrayList getNoReportDataCenters(String[] iArrCenterCode,String iReportCenterCode,String iReportCode,String iReportType,String iReportVersion,String iYearMonth)throws UserException,Exception{

        // Returns the centers that appear in AccMonthTrace for the month with a state other than
        // '2' but have no AccReportData row for the report and month.
        ArrayList noDateList = new ArrayList();
        ArrayList hasDateList = new ArrayList();

        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
        DbPool dbpool = new DbPool();

        StringBuffer sqlBuffer= new StringBuffer();

        String strSQL = "";

        try {

            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

            //初始化机构代码SQL
            String strCenterCodeSQL ="(";
            // Codes are quote-doubled. A null code becomes the text null, and an empty array gives
            // ().
            for(int i =0 ;i<iArrCenterCode.length ;i++){
                if(i ==0) strCenterCodeSQL = strCenterCodeSQL +"'"+ String.valueOf(iArrCenterCode[i]).replace("'", "''")+"'";
                else strCenterCodeSQL = strCenterCodeSQL + ",'" + String.valueOf(iArrCenterCode[i]).replace("'", "''")+"'";
            }

            strCenterCodeSQL = strCenterCodeSQL +")";

            sqlBuffer.append("Select DISTINCT BranchCode from AccReportData where");
            sqlBuffer.append(" BranchCode in " + strCenterCodeSQL);

            //03、04类报表按报表代码前缀匹配
            if(iReportType.equals("03")||iReportType.equals("04")){
                // Types 03 and 04 accept any code that starts with iReportCode, so one stored
                // suffix report counts as data for the center.
                sqlBuffer.append(" And ReportCode like '" + String.valueOf(iReportCode).replace("'", "''") +"%'");
            }else {
                sqlBuffer.append(" And ReportCode= '" + String.valueOf(iReportCode).replace("'", "''")+"'");
            }
            sqlBuffer.append(" And YearMonth='" + String.valueOf(iYearMonth).replace("'", "''")+"'");
            strSQL = sqlBuffer.toString();

            ResultSet rs = dbpool.query(strSQL);
            while (rs.next()) {
                hasDateList.add(rs.getString("BranchCode"));
            }
            rs.close();

            // Centers that are missing from AccMonthTrace for the month, or whose state is '2',
            // never appear in the result.
            strSQL = "Select Distinct CenterCode from AccMonthTrace where AccMonthStat<>'2' and  CenterCode in "+strCenterCodeSQL +" And YearMonth='"+ String.valueOf(iYearMonth).replace("'", "''")+"'";
            rs = dbpool.query(strSQL);

            while (rs.next()) {
                String strCenterCode = rs.getString("CenterCode");
                // Example: with centers A, B and C, data stored only for A, and trace rows for A
                // and B whose state is not '2', the result is [B].
                if (!hasDateList.contains(strCenterCode)) {
                    noDateList.add(strCenterCode);
                }
            }
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
        return noDateList;

    }


    public static void main(String[] args) {
    }

}
