/*
 * Reads and writes rows of the AccPrpStatBranchRate table. Each row holds six double rate values
 * under a key made of YearMonth, CenterCode, BranchCode, ClassCode and CarSort. As in
 * DBAccNumManage, each operation pairs a method that takes a DbPool and runs one statement with a
 * wrapper. The wrapper opens a pool on the DDCCDATASOURCE data source, adds a transaction around
 * writes, and closes the pool. Single-row insert, update and getInfo use the fields this class
 * inherits from the schema. insertAll sends a Vector of schema objects as one prepared-statement
 * batch, and findByConditions builds new schema objects from a caller-written query.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccPrpStatBranchRateSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Inheriting AccPrpStatBranchRateSchema makes this object the holder of the single row that insert
 * and update write and that getInfo fills.
 */
public class DBAccPrpStatBranchRate extends AccPrpStatBranchRateSchema {

 public DBAccPrpStatBranchRate() {

    }

    /**
   * 插入数据 AccPrpStatBranchRate 表数据
   * @param dbpool DbPool
   * @throws Exception
   */
    public void insert(DbPool dbpool) throws Exception {
        //构建SQL语句
        String strSQL
                =
                " Insert Into AccPrpStatBranchRate( YearMonth, CenterCode, BranchCode, ClassCode, CarSort, PolicyCountRate, SumPremiumRate, ClaimCountRate, SumPaidRate, FciPremiumRate, FcoPremiumRate, Flag, BusinessType1) values(?,?,?,?,?,?,?,?,?,?,?,?,?)";
        // The SQL has thirteen columns and thirteen placeholders. Positions 1 to 5 are the key
        // strings, 6 to 11 are the six rates bound as doubles, and 12 and 13 are Flag and
        // BusinessType1.
        dbpool.prepareStatement(strSQL);

        //给SQL语句设置入参数
        int index = 1;
        dbpool.setString(index++, getYearMonth());
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getBranchCode());
        dbpool.setString(index++, getClassCode());
        dbpool.setString(index++, getCarSort());
        dbpool.setDouble(index++, getPolicyCountRate());
        dbpool.setDouble(index++, getSumPremiumRate());
        dbpool.setDouble(index++, getClaimCountRate());
        dbpool.setDouble(index++, getSumPaidRate());
        dbpool.setDouble(index++, getFciPremiumRate());
        dbpool.setDouble(index++, getFcoPremiumRate());
        dbpool.setString(index++, getFlag());
        dbpool.setString(index++, getBusinessType1());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();

    }


    /**
   * 插入数据 AccPrpStatBranchRate 表记录
   * @throws Exception
   */
    public void insert() throws Exception {
        // The pool is opened outside the try block, so a failure to open propagates with no
        // rollback and no close.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            dbpool.beginTransaction();
            insert(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception ex) {
            // Any failure rolls back the insert and rethrows the original exception.
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        } finally { 
          {
                // The extra braces form a plain block; close runs here once more after the try or
                // catch block has already closed the pool.
                dbpool.close();
            }

        }
    }

    /**
   * 批量插入 AccPrpStatBranchRate 表数据
   * @param dbpool DbPool
   * @param vector Vector
   * @throws Exception
   */
    public void insertAll(DbPool dbpool, Vector vector) throws Exception {
        //构建SQL语句      
          String mainStatement
                = " Insert Into AccPrpStatBranchRate ( YearMonth, CenterCode, BranchCode, CarSort, PolicyCountRate, SumPremiumRate, ClaimCountRate, SumPaidRate, FciPremiumRate, FcoPremiumRate, Flag, BusinessType1)";
       
        // The column list has twelve entries and no ClassCode, so the ClassCode held by each
        // schema in the Vector is not written by this batch. Bind positions are fixed numbers from
        // 1 to 12 that follow this list, not a running index.
        String statement
                = mainStatement +
                " values(?,?,?,?,?,?,?,?,?,?,?,?)";
        // The statement is prepared once, before the loop, and reused for every row; each pass
        // rebinds all twelve positions before queuing the row.
        dbpool.prepareStatement(statement);

        for (int i = 0; i < vector.size(); i++) {
            AccPrpStatBranchRateSchema accPrpStatBranchRateSchema = new
                    AccPrpStatBranchRateSchema();

            // The newly constructed schema is discarded at once and replaced by the Vector
            // element. Each element must be an AccPrpStatBranchRateSchema, or the cast throws
            // ClassCastException.
            accPrpStatBranchRateSchema = (AccPrpStatBranchRateSchema) vector.get(
                    i);

            dbpool.setString(1, accPrpStatBranchRateSchema.getYearMonth());
            dbpool.setString(2, accPrpStatBranchRateSchema.getCenterCode());
            dbpool.setString(3, accPrpStatBranchRateSchema.getBranchCode());
            dbpool.setString(4, accPrpStatBranchRateSchema.getCarSort());
            dbpool.setDouble(5, accPrpStatBranchRateSchema.getPolicyCountRate());
            dbpool.setDouble(6, accPrpStatBranchRateSchema.getSumPremiumRate());
            dbpool.setDouble(7, accPrpStatBranchRateSchema.getClaimCountRate());
            dbpool.setDouble(8, accPrpStatBranchRateSchema.getSumPaidRate());
            dbpool.setDouble(9, accPrpStatBranchRateSchema.getFciPremiumRate());
            dbpool.setDouble(10, accPrpStatBranchRateSchema.getFcoPremiumRate());
            dbpool.setString(11, accPrpStatBranchRateSchema.getFlag());
            dbpool.setString(12, accPrpStatBranchRateSchema.getBusinessType1());
            
            // addBatch queues the row with the values just bound, so the next pass can overwrite
            // the same positions without affecting queued rows.
            dbpool.addBatch();
        }

        // All queued rows are sent in this one call. For example, a Vector of three schemas
        // reaches this point with three queued rows; an empty Vector reaches it with none.
        dbpool.executePreparedUpdateBatch();
        dbpool.closePreparedStatement();
         
    }

    /**
   * 插入数据 AccPrpStatBranchRate 表记录
   * @param vector Vector
   * @throws Exception
   */
    public void insertAll(Vector vector) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            dbpool.beginTransaction();
            // The commit comes only after the whole batch has run, so a failure rolls back every
            // row from this call together, not just the failing one.
            insertAll(dbpool, vector);
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception ex) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }
    }

    /**
   * 删除  AccPrpStatBranchRate 表数据
   * @param dbpool DbPool
   * @param yearMonth String
   * @param centerCode String
   * @param branchCode String
   * @param classCode String
   * @param carSort String
   * @throws Exception
   */
    public void delete(DbPool dbpool, String yearMonth, String centerCode,
                       String branchCode, String classCode, String carSort) throws
            Exception {
        //构建SQL语句
        String strSQL
                = " Delete From AccPrpStatBranchRate Where YearMonth = ?"
                + " And CenterCode = ?"
                + " And BranchCode = ?"
                + " And ClassCode = ?"
                + " And CarSort = ?";

        // A row is removed only when all five key columns match. The update count is not checked,
        // so when nothing matches the method simply returns.
        dbpool.prepareStatement(strSQL);

        //给SQL语句设置入参数
        int index = 1;
        dbpool.setString(index++, yearMonth);
        dbpool.setString(index++, centerCode);
        dbpool.setString(index++, branchCode);
        dbpool.setString(index++, classCode);
        dbpool.setString(index++, carSort);
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
   * 删除  AccPrpStatBranchRate 表记录
   * @param yearMonth String
   * @param centerCode String
   * @param branchCode String
   * @param classCode String
   * @param carSort String
   * @throws Exception
   */
    public void delete(String yearMonth, String centerCode, String branchCode,
                       String classCode, String carSort) throws Exception {
        // Same open, begin, delegate, commit or roll back and rethrow, and close sequence as
        // insert(), around the pool-taking delete.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            dbpool.beginTransaction();
            delete(dbpool, yearMonth, centerCode, branchCode, classCode, carSort);
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception ex) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }
    }

    /**
   * 更新 AccPrpStatBranchRate 表数据
   * @param dbpool DbPool
   * @throws Exception
   */
    public void update(DbPool dbpool) throws Exception {
        //构建SQL语句
        String strSQL = " Update AccPrpStatBranchRate Set "
                        + "YearMonth = ?"
                        + "," + " CenterCode = ?"
                        + "," + " BranchCode = ?"
                        + "," + " ClassCode = ?"
                        + "," + " CarSort = ?"
                        + ","
                        + " PolicyCountRate = ?"
                        + ","
                        + " SumPremiumRate = ?"
                        + ","
                        + " ClaimCountRate = ?"
                        + ","
                        + " SumPaidRate = ?"
                        + ","
                        + " FciPremiumRate = ?"
                        + ","
                        + " FcoPremiumRate = ?"
                        + ","
                        + " Flag = ?"
                        + " Where YearMonth = ?"
                        + " And CenterCode = ?"
                        + " And BranchCode = ?"
                        + " And ClassCode = ?"
                        + " And CarSort = ?";
        // The SET list writes the five key columns back with the values the WHERE clause matches
        // on, so a matched row changes only its six rates and Flag. BusinessType1 is not in the
        // SET list. The statement takes 17 binds: 12 for SET and 5 for WHERE.
        dbpool.prepareStatement(strSQL);

        //给SQL语句设置入参数
        int index = 1;
        dbpool.setString(index++, getYearMonth());
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getBranchCode());
        dbpool.setString(index++, getClassCode());
        dbpool.setString(index++, getCarSort());
        dbpool.setDouble(index++, getPolicyCountRate());
        dbpool.setDouble(index++, getSumPremiumRate());
        dbpool.setDouble(index++, getClaimCountRate());
        dbpool.setDouble(index++, getSumPaidRate());
        dbpool.setDouble(index++, getFciPremiumRate());
        dbpool.setDouble(index++, getFcoPremiumRate());
        dbpool.setString(index++, getFlag());
        // Positions 13 to 17 repeat the five key fields, in SQL order, for the WHERE clause.
        dbpool.setString(index++, getYearMonth());
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getBranchCode());
        dbpool.setString(index++, getClassCode());
        dbpool.setString(index++, getCarSort());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
   * 更新 AccPrpStatBranchRate 表记录
   * @throws Exception
   */
    public void update() throws Exception {
        // Transactional wrapper around update(dbpool), with the same pattern as insert().
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            dbpool.beginTransaction();
            update(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception ex) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }
    }

    /**
   * 查询   AccPrpStatBranchRate 表数据
   * @param dbpool DbPool
   * @return int 0 表示找到，100 表示未找到
   * @throws Exception
   */
    public int getInfo(DbPool dbpool, String yearMonth, String centerCode,
                       String branchCode, String classCode, String carSort) throws
            Exception {
        // Returns 0 when a row matched and 100 when none did; only the first matching row is
        // copied, and on no match the fields keep their earlier values.
        int intResult = 0;

        //构建SQL语句
        String strSQL = " Select * From AccPrpStatBranchRate Where YearMonth = ?"
                + " And CenterCode = ?"
                + " And BranchCode = ?"
                + " And ClassCode = ?"
                + " And CarSort = ?";

        dbpool.prepareStatement(strSQL);

        //给SQL语句设置入参数
        int index = 1;
        dbpool.setString(index++, yearMonth);
        dbpool.setString(index++, centerCode);
        dbpool.setString(index++, branchCode);
        dbpool.setString(index++, classCode);
        dbpool.setString(index++, carSort);
        ResultSet resultSet = dbpool.executePreparedQuery();

        if (resultSet.next()) {
            setYearMonth(resultSet.getString("yearMonth"));
            setCenterCode(resultSet.getString("centerCode"));
            setBranchCode(resultSet.getString("branchCode"));
            setClassCode(resultSet.getString("classCode"));
            setCarSort(resultSet.getString("carSort"));
            // Each rate is read as a double and stored as Java's string form of it, so 0.25
            // becomes "0.25". A SQL NULL reads as 0.0 and is stored as "0.0".
            setPolicyCountRate("" + resultSet.getDouble("policyCountRate"));
            setSumPremiumRate("" + resultSet.getDouble("sumPremiumRate"));
            setClaimCountRate("" + resultSet.getDouble("claimCountRate"));
            setSumPaidRate("" + resultSet.getDouble("sumPaidRate"));
            setFciPremiumRate("" + resultSet.getDouble("fciPremiumRate"));
            setFcoPremiumRate("" + resultSet.getDouble("fcoPremiumRate"));
            setFlag(resultSet.getString("flag"));
            // getInfo also copies ClassCode and BusinessType1, which findByConditions does not
            // read.
            setBusinessType1(resultSet.getString("businessType1"));
            intResult = 0;
        } else {
            intResult = 100;
        }

        resultSet.close();
        dbpool.closePreparedStatement();
        return intResult;
    }

    /**
   * 查询  AccPrpStatBranchRate 表记录
   * @param yearMonth String
   * @param centerCode String
   * @param branchCode String
   * @param classCode String
   * @param carSort String
   * @return int 0 表示找到，100 表示未找到
   * @throws Exception
   */
    public int getInfo(String yearMonth, String centerCode, String branchCode,
                       String classCode, String carSort) throws Exception {
        // This read starts no transaction; it only opens the pool, delegates, and closes the pool
        // on every path.
        int intResult = 0;
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);

        try {
            intResult = getInfo(dbpool, yearMonth, centerCode, branchCode,
                                 classCode, carSort);
            dbpool.close();
        } catch (Exception ex) {
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }

        return intResult;
    }

    /**
     * open, fetch and close have empty bodies and do nothing when called; close here is this
     * class's own, not DbPool.close.
     */
    public void open(String strSQL) {
    }

    public void fetch(int index) {
    }

    public void close() {
    }

    /**
   * 根据传入参数个性化查询记录数
   * @param dbpool DbPool
   * @param strWhere String
   * @return int
   * @throws Exception
   */
    public int getCount(DbPool dbpool, String strWhere) throws Exception {
        int intCount = 0;
        ResultSet resultSet;
        // strWhere is joined as raw text after WHERE, so the caller supplies the complete
        // condition, including quoting of string values.
        String strSQL = " SELECT COUNT(*) FROM AccPrpStatBranchRate WHERE " +
                        strWhere;

        resultSet = dbpool.query(strSQL);

        // COUNT(*) without GROUP BY yields one row, so this branch normally runs and returns that
        // count.
        if (resultSet.next()) {
            intCount = resultSet.getInt(1);
            resultSet.close();
        }

        return intCount;
    }

    /**
   * 根据传入参数个性化查询记录数
   * @param strWhere String
   * @return int
   * @throws Exception
   */
    public int getCount(String strWhere) throws Exception {
        // Opens its own pool with no transaction, delegates to getCount(dbpool, strWhere), and
        // closes the pool on every path.
        int intCount = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            intCount = getCount(dbpool, strWhere);
            dbpool.close();
        } catch (Exception ex) {
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }

        return intCount;
    }

    /**
   * 个性化查询 AccPrpStatBranchRate 表记录
   * @param strSQL String
   * @return Vector
   * @throws Exception, SQLException, NamingException
   */
    public Vector findByConditions(String strSQL) throws Exception, SQLException,
            NamingException {
        Vector vector = new Vector();

        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            vector = findByConditions(dbpool, strSQL);

            dbpool.close();
        } catch (SQLException ex1) {
            dbpool.close();
            throw ex1;

        } catch (NamingException ex2) {
            dbpool.close();
            throw ex2;
        } finally {
            dbpool.close();
        }

        return vector;
    }

    /**
   * 个性化查询 AccPrpStatBranchRate 表记录
   * @param dbpool DbPool
   * @param strSQL String
   * @return Vector
   * @throws SQLException, NamingException
   */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws
            SQLException, NamingException {
        Vector vector = new Vector();
        AccPrpStatBranchRateSchema accPrpStatBranchRateSchema = null;
        // Prints the full query text to standard output on every call, before the query runs.
        System.out.println("######################"+strSQL);

        ResultSet resultSet = dbpool.query(strSQL);

        // Each row needs the ten columns read below, or the lookup by label throws SQLException.
        // An empty result gives an empty Vector, not null.
        while (resultSet.next()) {
            accPrpStatBranchRateSchema = new AccPrpStatBranchRateSchema();
            // Only ten columns are copied into each new schema; ClassCode and BusinessType1 are
            // not set, even when the query selects them.
            accPrpStatBranchRateSchema.setYearMonth(resultSet.getString("yearMonth"));
            accPrpStatBranchRateSchema.setCenterCode(resultSet.getString("centerCode"));
            accPrpStatBranchRateSchema.setBranchCode(resultSet.getString("branchCode"));
            accPrpStatBranchRateSchema.setCarSort(resultSet.getString("carSort"));
            // Rates become text through string concatenation, so a NULL rate comes back as "0.0",
            // just as in getInfo.
            accPrpStatBranchRateSchema.setPolicyCountRate(""+resultSet.getDouble("policyCountRate"));//车险保单量配赔比例
            accPrpStatBranchRateSchema.setSumPremiumRate(""+resultSet.getDouble("sumPremiumRate"));//车险保费配赔比例
            accPrpStatBranchRateSchema.setClaimCountRate(""+resultSet.getDouble("claimCountRate")); //车险赔案配赔比例
            accPrpStatBranchRateSchema.setSumPaidRate(""+resultSet.getDouble("sumPaidRate"));//车险原保险赔款配赔比例
            accPrpStatBranchRateSchema.setFciPremiumRate(""+resultSet.getDouble("fciPremiumRate"));//车险预录单保费配赔比例
            accPrpStatBranchRateSchema.setFcoPremiumRate(""+resultSet.getDouble("fcoPremiumRate"));//车险预录预提预收保费配赔比例
            accPrpStatBranchRateSchema.setFlag(resultSet.getString("flag"));
            vector.add(accPrpStatBranchRateSchema);
        }

        resultSet.close();
        return vector;
    }


    /**
     * Empty entry point that does nothing when run.
     */
    public static void main(String[] args) {
    }
    
    
 
}
