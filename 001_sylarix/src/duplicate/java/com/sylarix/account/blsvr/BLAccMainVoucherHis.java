/*
 * Keeps an in-memory list of AccMainVoucherHis records, plus a running aux total, for history
 * voucher queries and inserts. Most query families take a where part and share one guard:
 * DBAccMainVoucherHis counts the matching rows first, and a UserException is thrown when the count
 * exceeds the limit. The default limit comes from QUERY_LIMIT_COUNT. When the guard passes, the
 * list is replaced with full rows, or with aggregate rows that carry a voucher count or an
 * AuxNumber sum per center or per branch. queryVoucher instead runs a whole caller-written
 * statement and drops duplicate vouchers. getArticleVoucherCount joins to AccSubVoucherHis and
 * totals AuxNumber into auxCount, which getArticleVoucherAuxCount then reports.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccMainVoucherHis;
import com.sylarix.account.schema.AccMainVoucherHisSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

public class BLAccMainVoucherHis
{
    /**
     * Depending on the last query, its elements are full voucher rows or aggregate rows built by
     * the matching find*ByConditions method.
     */
    private Vector schemas = new Vector();
    /**
     * Sum of AuxNumber over the rows loaded by the last getArticleVoucherCount call; no other
     * method changes it.
     */
    private int auxCount = 0;

    public void initArr() throws Exception {
        schemas = new Vector();
    }

    public void setArr(AccMainVoucherHisSchema iAccMainVoucherHisSchema) throws Exception {
        try {
            schemas.add(iAccMainVoucherHisSchema);
        } catch (Exception e) {
            throw e;
        }

    }

    public AccMainVoucherHisSchema getArr(int index) throws Exception {
        AccMainVoucherHisSchema accMainVoucherHisSchema = null;

        try {
            accMainVoucherHisSchema = (AccMainVoucherHisSchema) schemas.get(index);
        } catch (Exception e) {
            throw e;
        }

        return accMainVoucherHisSchema;
    }

    public void remove(int index) throws Exception {
        try {
            schemas.remove(index);
        } catch (Exception e) {
            throw e;
        }
    }

    public int getSize() throws Exception {
        return schemas.size();
    }

    //查询AccMainVoucherHis中满足条件的数据
    public void query(String iWherePart) throws UserException, Exception {
        // Trimmed property text must parse as an int; zero or a negative value disables the count
        // guard.
        query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    //查询AccMainVoucherHis中满足条件的数据
    public void query(String iWherePart, int iLimitCount) throws UserException, Exception {
        String strSqlStatement = "";
        DBAccMainVoucherHis dbAccMainVoucherHis = new DBAccMainVoucherHis();

        // With limit 1000 and 1200 matching rows, the exception is thrown before initArr, so the
        // list keeps its previous contents.
        if ((iLimitCount > 0) &&
            (dbAccMainVoucherHis.getCount(iWherePart) >
             iLimitCount)) {
            throw new UserException( -98, -1003, "BLAccMainVoucherHis.query");
        } else {
            initArr();
            // The where part is appended verbatim after WHERE and must be a complete condition.
            strSqlStatement = new StringBuffer(" SELECT * FROM AccMainVoucherHis WHERE ").append(iWherePart).toString();
            schemas = dbAccMainVoucherHis.findByConditions(strSqlStatement);
        }

    }

    //查询AccMainVoucherHis中满足条件的数据
    public void query(DbPool dbpool, String iWherePart) throws UserException, Exception {
        query(dbpool, iWherePart,
              Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));

    }

    //查询AccMainVoucherHis中满足条件的数据
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
        String strSqlStatement = "";
        DBAccMainVoucherHis dbAccMainVoucherHis = new DBAccMainVoucherHis();

        // The count check does not use dbpool; only the select below runs on the caller's pool.
        if ((iLimitCount > 0) &&
            (dbAccMainVoucherHis.getCount(iWherePart) >
             iLimitCount)) {
            throw new UserException( -98, -1003, "BLAccMainVoucherHis.query");
        } else {
            initArr();
            strSqlStatement = new StringBuffer(" SELECT * FROM AccMainVoucherHis WHERE ").append(iWherePart).toString();
            schemas = dbAccMainVoucherHis.findByConditions(dbpool, strSqlStatement);

        }
    }

    /**
     * Inserts run in the caller's transaction, if any; one DB object is reused, with its schema
     * reset for each element in list order.
     */
    public void save(DbPool dbpool) throws Exception {
        DBAccMainVoucherHis dbAccMainVoucherHis = new DBAccMainVoucherHis();
        int i = 0;

        for (i = 0; i < schemas.size(); i++) {
            dbAccMainVoucherHis.setSchema( (AccMainVoucherHisSchema)
                                          schemas.get(i));
            dbAccMainVoucherHis.insert(dbpool);
        }
    }

    public void save() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE")); //从配置文件中获取数据源名称

        try {
            // Every insert of this call commits or rolls back together; the pool is closed whether
            // or not an insert fails.
            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    //按条件排序查询AccMainVoucherHis中满足条件的数据
    public void queryOrder(String iWherePart, String iCountWherePart) throws UserException, Exception {
        queryOrder(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()), iCountWherePart);
    }

    //按条件排序查询AccMainVoucherHis中满足条件的数据
    public void queryOrder(String iWherePart, int iLimitCount, String iCountWherePart) throws UserException, Exception {
        String strSqlStatement = "";
        DBAccMainVoucherHis dbAccMainVoucherHis = new DBAccMainVoucherHis();

        // The count uses iCountWherePart while the select uses iWherePart. This lets the select
        // text carry trailing clauses such as ordering that the count condition leaves out.
        if ((iLimitCount > 0) && (dbAccMainVoucherHis.getCount(iCountWherePart) >
                                  iLimitCount)) {
            throw new UserException( -98, -1003, "BLAccMainVoucherHis.query");
        } else {
            initArr();
            strSqlStatement = new StringBuffer(" SELECT * FROM AccMainVoucherHis WHERE ").append(iWherePart).toString();
            schemas = dbAccMainVoucherHis.findByConditions(strSqlStatement);
        }

    }

    //按条件排序查询AccMainVoucherHis中满足条件的数据
    public void queryOrder(DbPool dbpool, String iWherePart, String iCountWherePart) throws UserException, Exception {
        queryOrder(dbpool, iWherePart,
                   Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()),
                   iCountWherePart);

    }

    //按条件排序查询AccMainVoucherHis中满足条件的数据
    public void queryOrder(DbPool dbpool, String iWherePart, int iLimitCount,
                           String iCountWherePart) throws
            UserException, Exception {
        String strSqlStatement = "";
        DBAccMainVoucherHis dbAccMainVoucherHis = new DBAccMainVoucherHis();

        if ((iLimitCount > 0) && (dbAccMainVoucherHis.getCount(iCountWherePart) >
                                  iLimitCount)) {
            throw new UserException( -98, -1003, "BLAccMainVoucherHis.query");
        } else {
            initArr();
            strSqlStatement = new StringBuffer(" SELECT * FROM AccMainVoucherHis WHERE ").append(iWherePart).toString();
            schemas = dbAccMainVoucherHis.findByConditions(dbpool, strSqlStatement);

        }
    }

    //查询AccMainVoucherHis中centercode级的凭证数量
    public void queryCenterSize(String iWherePart) throws UserException, Exception {
        queryCenterSize(iWherePart,
                        Integer.parseInt(SysConst.getProperty(
                "QUERY_LIMIT_COUNT").trim()));

    }

    //查询AccMainVoucherHis中centercode级的凭证数量
    public void queryCenterSize(String iWherePart, int iLimitCount) throws
            UserException, Exception {
        String strSqlStatement = "";
        DBAccMainVoucherHis dbAccMainVoucherHis = new DBAccMainVoucherHis();

        // The same iWherePart feeds the count guard and the aggregate select. The select list
        // mixes Count(VoucherNo) with plain columns, so standard SQL needs the caller's text to
        // group by CenterCode, AccBookType, AccBookCode and YearMonth.
        if ((iLimitCount > 0) &&
            (dbAccMainVoucherHis.getCount(iWherePart) >
             iLimitCount)) {
            throw new UserException( -98, -1003, "BLAccMainVoucherHis.querySize");
        } else {
            initArr();
            // Count(VoucherNo) is aliased as VoucherNo, so each result row returns its voucher
            // count in the VoucherNo column rather than a voucher number.
            strSqlStatement = new StringBuffer(" SELECT Count(VoucherNo) as VoucherNo,CenterCode,AccBookType,AccBookCode,YearMonth FROM AccMainVoucherHis WHERE ").append(iWherePart).toString();
            schemas = dbAccMainVoucherHis.findCenterSizeByConditions(strSqlStatement);
        }

    }

    //查询AccMainVoucherHis中centercode级的凭证数量
    public void queryCenterSize(DbPool dbpool, String iWherePart) throws
            UserException, Exception {
        queryCenterSize(dbpool, iWherePart,
                        Integer.parseInt(SysConst.getProperty(
                "QUERY_LIMIT_COUNT").trim()));

    }

    //查询AccMainVoucherHis中centercode级的凭证数量
    public void queryCenterSize(DbPool dbpool, String iWherePart,
                                int iLimitCount) throws UserException, Exception {
        String strSqlStatement = "";
        DBAccMainVoucherHis dbAccMainVoucherHis = new DBAccMainVoucherHis();

        // Same guard as the no-pool variant; the count runs outside dbpool.
        if ((iLimitCount > 0) &&
            (dbAccMainVoucherHis.getCount(iWherePart) >
             iLimitCount)) {
            throw new UserException( -98, -1003,
                                    "BLAccMainVoucherHis.queryCenterSize");
        } else {
            initArr();
            strSqlStatement = new StringBuffer(" SELECT Count(VoucherNo) as VoucherNo,CenterCode,AccBookType,AccBookCode,YearMonth FROM AccMainVoucherHis WHERE ").append(iWherePart).toString();
            schemas = dbAccMainVoucherHis.findCenterSizeByConditions(dbpool, strSqlStatement);
        }

    }

    //查询AccMainVoucherHis中branchcode级的凭证数量
    public void queryBranchSize(String iWherePart) throws UserException,
            Exception {
        queryBranchSize(iWherePart,
                        Integer.parseInt(SysConst.getProperty(
                "QUERY_LIMIT_COUNT").trim()));

    }

    //查询AccMainVoucherHis中branchcode级的凭证数量
    public void queryBranchSize(String iWherePart, int iLimitCount) throws
            UserException, Exception {
        String strSqlStatement = "";
        DBAccMainVoucherHis dbAccMainVoucherHis = new DBAccMainVoucherHis();

        if ((iLimitCount > 0) &&
            (dbAccMainVoucherHis.getCount(iWherePart) >
             iLimitCount)) {
            throw new UserException( -98, -1003, "BLAccMainVoucherHis.queryBranchSize");
        } else {
            initArr();
            // Adds BranchCode to the selected columns, so grouping here must also include
            // BranchCode, giving one count per branch.
            strSqlStatement = new StringBuffer(" SELECT Count(VoucherNo) as VoucherNo,CenterCode,BranchCode,AccBookType,AccBookCode,YearMonth FROM AccMainVoucherHis WHERE ").append(iWherePart).toString();
            schemas = dbAccMainVoucherHis.findBranchSizeByConditions(strSqlStatement);
        }

    }

    //查询AccMainVoucherHis中branchcode级的凭证数量
    public void queryBranchSize(DbPool dbpool, String iWherePart) throws
            UserException, Exception {
        queryBranchSize(dbpool, iWherePart,
                        Integer.parseInt(SysConst.getProperty(
                "QUERY_LIMIT_COUNT").trim()));

    }

    //查询AccMainVoucherHis中branchcode级的凭证数量
    public void queryBranchSize(DbPool dbpool, String iWherePart,
                                int iLimitCount) throws UserException, Exception {
        String strSqlStatement = "";
        DBAccMainVoucherHis dbAccMainVoucherHis = new DBAccMainVoucherHis();

        // The count check ignores dbpool; only the aggregate select uses it.
        if ((iLimitCount > 0) &&
            (dbAccMainVoucherHis.getCount(iWherePart) >
             iLimitCount)) {
            throw new UserException( -98, -1003, "BLAccMainVoucherHis.queryBranchSize");
        } else {
            initArr();
            strSqlStatement = new StringBuffer(" SELECT Count(VoucherNo) as VoucherNo,CenterCode,BranchCode,AccBookType,AccBookCode,YearMonth FROM AccMainVoucherHis WHERE ").append(iWherePart).toString();
            schemas = dbAccMainVoucherHis.findBranchSizeByConditions(dbpool,
                    strSqlStatement);
        }

    }

    //使用新建的连接池查询凭证并去除重复记录
    public void queryVoucher(String strSQL) throws Exception, SQLException,
            NamingException {
        // Only reads happen here, so the pool is opened without a transaction.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE")); //从配置文件中获取数据源名称

        // The pool is closed on success and on each exception path, and the original exception is
        // rethrown.
        try{
            queryVoucher(dbpool, strSQL);
            dbpool.close();
        }catch (SQLException se){
            dbpool.close();
            throw se;
        }catch (Exception e){
            dbpool.close();
            throw e;
        }

    }

    //查询凭证并去除重复记录，连接池方式
    public void queryVoucher(DbPool dbpool, String strSQL) throws
            SQLException,
            Exception {
        ResultSet rs = null;
        int i = 0, j = 0;

        DBAccMainVoucherHis dbAccMainVoucherHis = new DBAccMainVoucherHis();
        AccMainVoucherHisSchema schema = null, tempSchema = null;
        try {
            // strSQL is a complete statement, not a where part. There is no count guard or
            // initArr; the result simply replaces the list.
            schemas = dbAccMainVoucherHis.findByConditions(dbpool, strSQL);
            // Deduplication only makes sense with two or more rows; 0 or 1 rows are left as
            // loaded.
            if (getSize() > 1) {
                for (i = 0; i < getSize(); i++) {
                    schema = new AccMainVoucherHisSchema();
                    schema = getArr(i);
                    // Pairwise scan: each later row equal to row i on the five key fields is
                    // removed, so the first occurrence survives. For keys A,B,A,A, the i=0 pass
                    // removes index 2. The last A then shifts into index 2 and is removed as well,
                    // leaving A,B.
                    for (j = i + 1; j < getSize(); j++) {
                        tempSchema = new AccMainVoucherHisSchema();
                        tempSchema = getArr(j);
                        // The five key getters on tempSchema must return non-null values; a null
                        // there throws NullPointerException and ends the query with the list
                        // partly deduplicated.
                        if (tempSchema.getAccBookType().equals(schema.getAccBookType()) &&
                            tempSchema.getAccBookCode().equals(schema.getAccBookCode()) &&
                            tempSchema.getCenterCode().equals(schema.getCenterCode()) &&
                            tempSchema.getYearMonth().equals(schema.getYearMonth()) &&
                            tempSchema.getVoucherNo().equals(schema.getVoucherNo())) {
                            schemas.remove(j);
                            // Vector.remove shifts later elements left, so j steps back; otherwise
                            // the element moved into position j would never be compared.
                            j = j - 1;
                        }
                    }
                }
            }
        } catch (SQLException se) {
            // The message is printed to standard output before the same exception is rethrown
            // unchanged.
            System.out.println(se.getMessage());
            throw se;
        } catch (Exception e) {
            System.out.println(e.getMessage());
            throw e;
        }
    }

    //查询AccMainVoucherHis汇总统计centercode级的辅助数量
    public void queryCAuxNumber(String iWherePart) throws UserException,
            Exception {
        queryCAuxNumber(iWherePart,
                        Integer.parseInt(SysConst.getProperty(
                "QUERY_LIMIT_COUNT").trim()));

    }

    //查询AccMainVoucherHis汇总统计centercode级的辅助数量
    public void queryCAuxNumber(String iWherePart, int iLimitCount) throws
            UserException, Exception {
        String strSqlStatement = "";
        DBAccMainVoucherHis dbAccMainVoucherHis = new DBAccMainVoucherHis();

        if ((iLimitCount > 0) &&
            (dbAccMainVoucherHis.getCount(iWherePart) >
             iLimitCount)) {
            throw new UserException( -98, -1003, "BLAccMainVoucherHis.queryAuxNumber");
        } else {
            initArr();
            // Sum(AuxNumber) is aliased as AuxNumber, so each grouped row returns the total in
            // that column; grouping by the non-aggregated columns is left to the caller's where
            // part.
            strSqlStatement = new StringBuffer(" SELECT  Sum (AuxNumber) as AuxNumber,CenterCode,AccBookType,AccBookCode,YearMonth FROM AccMainVoucherHis WHERE ").append(iWherePart).toString();
            schemas = dbAccMainVoucherHis.findCAuxNumberByConditions(strSqlStatement);
        }

    }

    //查询AccMainVoucherHis汇总统计centercode级的辅助数量
    public void queryCAuxNumber(DbPool dbpool, String iWherePart) throws
            UserException, Exception {
        queryCAuxNumber(dbpool, iWherePart,
                        Integer.parseInt(SysConst.getProperty(
                "QUERY_LIMIT_COUNT").trim()));

    }

    //查询AccMainVoucherHis汇总统计centercode级的辅助数量
    public void queryCAuxNumber(DbPool dbpool, String iWherePart,
                                int iLimitCount) throws UserException, Exception {
        String strSqlStatement = "";
        DBAccMainVoucherHis dbAccMainVoucherHis = new DBAccMainVoucherHis();

        if ((iLimitCount > 0) &&
            (dbAccMainVoucherHis.getCount(iWherePart) >
             iLimitCount)) {
            throw new UserException( -98, -1003, "BLAccMainVoucherHis.queryAuxNumber");
        } else {
            initArr();
            strSqlStatement = new StringBuffer(" SELECT Sum (AuxNumber) as AuxNumber,CenterCode,AccBookType,AccBookCode,YearMonth FROM AccMainVoucherHis WHERE ").append(iWherePart).toString();
            schemas = dbAccMainVoucherHis.findCAuxNumberByConditions(dbpool, strSqlStatement);
        }

    }

    //查询AccMainVoucherHis汇总统计branchcode级的辅助数量
    public void queryBAuxNumber(String iWherePart) throws UserException,
            Exception {
        queryBAuxNumber(iWherePart,
                        Integer.parseInt(SysConst.getProperty(
                "QUERY_LIMIT_COUNT").trim()));

    }

    //查询AccMainVoucherHis汇总统计branchcode级的辅助数量
    public void queryBAuxNumber(String iWherePart, int iLimitCount) throws
            UserException, Exception {
        String strSqlStatement = "";
        DBAccMainVoucherHis dbAccMainVoucherHis = new DBAccMainVoucherHis();

        if ((iLimitCount > 0) &&
            (dbAccMainVoucherHis.getCount(iWherePart) >
             iLimitCount)) {
            throw new UserException( -98, -1003, "BLAccMainVoucherHis.queryBAuxNumber");
        } else {
            initArr();
            // Branch-level version: BranchCode joins the grouped columns, so each row holds one
            // branch's AuxNumber total.
            strSqlStatement = new StringBuffer(" SELECT  Sum (AuxNumber) as AuxNumber,CenterCode,BranchCode,AccBookType,AccBookCode,YearMonth FROM AccMainVoucherHis WHERE ").append(iWherePart).toString();
            schemas = dbAccMainVoucherHis.findBAuxNumberByConditions(strSqlStatement);
        }

    }

    //查询AccMainVoucherHis汇总统计branchcode级的辅助数量
    public void queryBAuxNumber(DbPool dbpool, String iWherePart) throws
            UserException, Exception {
        queryBAuxNumber(dbpool, iWherePart,
                        Integer.parseInt(SysConst.getProperty(
                "QUERY_LIMIT_COUNT").trim()));

    }

    //查询AccMainVoucherHis汇总统计branchcode级的辅助数量
    public void queryBAuxNumber(DbPool dbpool, String iWherePart,
                                int iLimitCount) throws UserException, Exception {
        String strSqlStatement = "";
        DBAccMainVoucherHis dbAccMainVoucherHis = new DBAccMainVoucherHis();

        if ((iLimitCount > 0) &&
            (dbAccMainVoucherHis.getCount(iWherePart) >
             iLimitCount)) {
            throw new UserException( -98, -1003, "BLAccMainVoucherHis.queryBAuxNumber");
        } else {
            initArr();
            strSqlStatement = new StringBuffer(" SELECT Sum (AuxNumber) as AuxNumber,CenterCode,BranchCode,AccBookType,AccBookCode,YearMonth FROM AccMainVoucherHis WHERE ").append(iWherePart).toString();
            schemas = dbAccMainVoucherHis.findBAuxNumberByConditions(dbpool,
                    strSqlStatement);
        }

    }

    //查询物品凭证的数量，同时统计辅助总数量
    public int getArticleVoucherCount(String iWherePart) throws UserException,
            Exception {
        int voucherCount = 0;
        String strSQL = "";
        DBAccMainVoucherHis dbAccMainVoucherHis = new DBAccMainVoucherHis();

        try {
            initArr();
            // The join matches AccSubVoucherHis rows on all five key columns, and DISTINCT A.*
            // keeps one row per main voucher even when it has several sub rows. iWherePart follows
            // AND and may reference both aliases A and B. There is no count guard here.
            strSQL = new StringBuffer("SELECT DISTINCT A.* FROM AccMainVoucherHis A,AccSubVoucherHis B WHERE A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth AND A.VoucherNo=B.VoucherNo AND ").append(iWherePart).toString();

            schemas = dbAccMainVoucherHis.findByConditions(strSQL);
            // The result is the number of distinct main vouchers matched by the join.
            voucherCount = getSize();
            // Reset before summing so totals from earlier calls never accumulate.
            auxCount = 0;
            for (int i = 0; i < getSize(); i++) {
                // AuxNumber is held as text and parsed as an int; a null or non-numeric value
                // throws and leaves auxCount partial. For three vouchers with "2", "0" and "5",
                // the method returns 3 and auxCount becomes 7.
                auxCount = auxCount +
                           Integer.parseInt(getArr(i).getAuxNumber());
            }

        } catch (Exception e) {
            throw e;
        }

        return voucherCount;
    }

    //按传入的SQL语句查询凭证数量
    public int getNoDutyVoucherCount(String iSQL) throws UserException,
            Exception {
        int voucherCount = 0;
        DBAccMainVoucherHis dbAccMainVoucherHis = new DBAccMainVoucherHis();

        try {
            // The list is cleared although the count comes straight from findCountByConditions;
            // iSQL is a whole statement passed through unchanged.
            initArr();
            voucherCount= dbAccMainVoucherHis.findCountByConditions(iSQL);
        } catch (Exception e) {
            throw e;
        }

        return voucherCount;
    }

    //取得最近一次查询的辅助数量
    public int getArticleVoucherAuxCount() {
        // The value is 0 until getArticleVoucherCount has completed a summing pass on this
        // instance.
        return auxCount;
    }

    public static void main(String[] args) {
    }
}
