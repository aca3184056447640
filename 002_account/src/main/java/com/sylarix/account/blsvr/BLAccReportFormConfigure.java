/*
 * Reads the report codes whose validstatus is '1' from AccReportFormConfigure and joins them into
 * one comma-separated string, either on a caller's pool or inside its own transaction on the
 * DDCCDATASOURCE pool.
 */
package com.sylarix.account.blsvr;

import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class BLAccReportFormConfigure {
    //报表查询服务,使用给定的连接返回所有有效的报表代码,以逗号分隔

    public String getReportFormAll(DbPool dbpool) throws SQLException {
        String reportForm = "";
        String sql = "SELECT * FROM AccReportFormConfigure acc WHERE acc.validstatus = '1'";
        ResultSet rs = dbpool.query(sql);

        // Codes are collected first so the join loop knows which one is last and adds no trailing
        // comma: rows A, B, C give "A,B,C", one row gives "A" and no rows give an empty string.
        ArrayList list = new ArrayList();
        while (rs.next()) {
            list.add(rs.getString("reportcode"));
        }
        for (int i = 0; i < list.size(); i++) {
            if (i == (list.size() - 1)) {
                reportForm += list.get(i);
            } else {
                reportForm += list.get(i) + ",";
            }
        }
        return reportForm;
    }

    //报表查询服务,自行打开连接返回所有有效的报表代码,出错时返回空串
    public String getReportFormAll() throws Exception {
        String reportForm = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            reportForm = reportForm = getReportFormAll(dbpool);
            dbpool.commitTransaction();
        } catch (Exception exception) {
            dbpool.rollbackTransaction();
        } finally {
            dbpool.close();
        }
        return reportForm;
    }

}
