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

public class BLAccReportData {
    private static final Log logger = LogFactory.getLog(BLAccReportData.class);

    private Vector schemas = new Vector();

    /**
     * 中心代码
     */
    private String CenterCode = "";
    /**
     * 机构类型
     */
    private String CenterFlag = "";
    private String AccBookType = "01";

    /**
     * 开始时间
     */
    private String StartDate = "";
    /**
     * 结束时间
     */
    private String EndDate = "";

    private BLAccExchRate blAccExchRate = new BLAccExchRate();


    public void setAccBookType(String iAccBookType) throws Exception {
        this.AccBookType = iAccBookType;
    }

    public void initArr() throws Exception {
        this.schemas = new Vector();
    }

    public void setArr(AccReportDataSchema iAccReportDataSchema) throws Exception {
        try {
            this.schemas.add(iAccReportDataSchema);
        } catch (Exception e) {
            throw e;
        }
    }

    public AccReportDataSchema getArr(int index) throws Exception {
        AccReportDataSchema accReportDataSchema = null;
        try {
            accReportDataSchema = (AccReportDataSchema) this.schemas.get(index);
        } catch (Exception e) {
            throw e;
        }
        return accReportDataSchema;
    }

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

    public void query(String iWherePart) throws UserException, Exception {
        this.query(iWherePart, Integer.parseInt(
                SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query(String iWherePart, int iLimitCount) throws UserException, Exception {
        String strSqlStatement = "";
        DBAccReportData dbAccReportData = new DBAccReportData();
        if (iLimitCount > 0 && dbAccReportData.getCount(iWherePart) > iLimitCount) {
            throw new UserException(-98, -1003, "BLAccReportData.query");
        }

        this.initArr();
        strSqlStatement = " SELECT * FROM AccReportData WHERE " + iWherePart;
        schemas = dbAccReportData.findByConditions(strSqlStatement);

    }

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

    public void getReportSumData(DbPool dbpool, String iWherePart, int iLimitCount) throws
            UserException, Exception {
        String strSQL = "";
        StringBuffer sqlBuffer = new StringBuffer();
        DBAccReportData dbAccReportData = new DBAccReportData();

        if (iLimitCount > 0 && dbAccReportData.getCount(dbpool, iWherePart) > iLimitCount) {
            throw new UserException(-98, -1003,
                    "BLAccReportData.getReportSumData()", "查询数据结果超过数据个数限额");
        }

        this.initArr();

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
        } else if (strDBType.equals("DB2")) {
            sqlBuffer.append(
                    " SELECT ReportCode,RowNumber,ColumnNumber,Flag,ReportData                          ");
            sqlBuffer.append(
                    " FROM (                                                                            ");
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

            schema.setRowNumber("" + rs.getInt("RowNumber"));

            schema.setColumnNumber("" + rs.getInt("ColumnNumber"));

            schema.setReportData(rs.getString("ReportData"));

            schema.setFlag(rs.getString("Flag"));
            this.setArr(schema);
        }
        rs.close();
    }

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

    public void getReportSumDataByArea(DbPool dbpool, String iWherePart,
                                       String iEndDate, int iLimitCount) throws UserException, Exception {
        String strSQL = "";
        String strEndDate = toSqlLiteralContent(iEndDate);
        StringBuffer sqlBuffer = new StringBuffer();
        DBAccReportData dbAccReportData = new DBAccReportData();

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
        sqlBuffer.append(
                " RowNumber,ColumnNumber,AccReportData.Flag AS flag, ''||SUM(ReportData) AS ReportData ");
        sqlBuffer.append(
                " FROM AccReportData ,AccCompanyGroup,PrpDcode                                         ");
        sqlBuffer.append(
                " WHERE " + iWherePart +
                "                                                                 ");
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
        sqlBuffer.append(
                " ORDER BY AreaCode,RowNumber,ColumnNumber                                             ");

        strSQL = sqlBuffer.toString();
        ResultSet rs = dbpool.query(strSQL);
        while (rs.next()) {
            AccReportDataSchema schema = new AccReportDataSchema();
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

    private static String toSqlLiteralContent(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("'", "''");
    }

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

    public void getReportSumDataByRisk(DbPool dbpool, String iWherePart,
                                       String iReportCode, int iLimitCount) throws UserException, Exception {
        String strSQL = "";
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

    public void querySum(String iWherePart, String iOrderPart, int iLimitCount) throws
            UserException, Exception {
        String strSqlStatement = "";
        DBAccReportData dbAccReportData = new DBAccReportData();
        if (iLimitCount > 0 && dbAccReportData.getCount(iWherePart) > iLimitCount) {
            throw new UserException(-98, -1003, "BLAccReportData.query");
        }

        this.initArr();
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

    public String[] getAreaName(String iComCodeWhere) throws Exception {
        BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
        try {
            String strSQL = iComCodeWhere +
                            " AND ComLevel IN ('1','2') ORDER BY ComCode ";
            blPrpDcompany.query(strSQL, 0);
            for (int i = 0; i < blPrpDcompany.getSize(); i++) {
                this.schemas.add(blPrpDcompany.getArr(i).getComCName());
            }

            this.schemas.add("合计");
            return (String[]) this.schemas.toArray(new String[this.schemas.size()]);

        } catch (Exception e) {
            throw e;
        }
    }

}
