/*
 * Wraps caller SQL in Oracle ROWNUM subqueries, either to cut out one page of rows or to count
 * every row the query yields. getPageSQL only builds text. getCount opens its own pooled
 * connection per call and shares no state with it.
 */
package com.sylarix.sff.pub;

import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;

public class PageQuery {

    /**
     * @param SQL 查询页的SQL语句
     * @param intPageNum 当前页
     * @param intPageCount 每页页行数
     * @return 分页后的SQL语句
     */

    public String getPageSQL(String SQL, int intPageNum, int intPageCount) {
        int intStartNum=0;
        int intEndNum=0;
        // Pages are 1-based: page 3 with 10 rows gives start 20 and end 30, selecting rows 21 to
        // 30.
        intStartNum=(intPageNum-1)*intPageCount;
        intEndNum=intPageNum*intPageCount;


        String strSQL = new StringBuffer(
                " SELECT * FROM ( Select RowNum As LineNum,T.* From ( ").
                append(SQL).toString(
        );
        // ROWNUM can only be capped inside the query, so the upper bound goes there and the lower
        // bound filters the aliased LineNum outside.
        strSQL+=") T Where RowNum<="+intEndNum+") " +
                "Where LineNum>"+intStartNum;
        return strSQL;
        }

    /**
     * @param strSQL 查询语句
     * @return 返回记录数
     *  @throws java.lang.ClassNotFoundException
     *  @throws com.sylarix.utility.error.UserException
     *  @throws java.lang.Exception
     */
    public int getCount(String strSQL) throws
            ClassNotFoundException, UserException, Exception

    {
        DbPool dbpool = new DbPool();
        // The connection comes from the data source named by the PAYMENTDATASOURCE configuration
        // key.
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));


        ResultSet rs = null;
        int count = 0;
        String strSql = new StringBuffer(
                "SELECT count(*) as count FROM " +
                "(Select RowNum As LineNum,T.* From (").
                append(strSQL).append(") T ) ").
                toString() ;

        try {
            rs = dbpool.executeQuery(strSql);
            // Count stays 0 if no row comes back.
            if (rs.next())
                count = rs.getInt(1);
        } finally {
            // The pool is closed even when the query throws.
            dbpool.close();
        }
        return count;
    }

}
