package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccItemArticleBalanceKindSchema;
import com.sylarix.account.schema.AccItemArticleBalanceSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * <p>Title: AccItemArticleBalance / AccItemArticleBalanceKind table data manipulation class</p>
 * <p>Description: metadata model for processing database information</p>
 */

public class DBAccItemArticleBalanceKind extends AccItemArticleBalanceSchema {

    public DBAccItemArticleBalanceKind() {
        super();
    }

    private static final String[] BALANCE_DEST_SUFFIXES = {"1", "2", "3", "4", "5", "6"};

    /**
     * Maps a suffix to its BalanceDest column name by whitelist. Column names cannot be bound as
     * parameters, so this check is what keeps caller text out of the SQL. For example "3" gives
     * "BalanceDest3", while "7" or null throws.
     */
    private static String balanceDestColumn(String suffix) {
        for (int i = 0; i < BALANCE_DEST_SUFFIXES.length; i++) {
            if (BALANCE_DEST_SUFFIXES[i].equals(suffix)) {
                return "BalanceDest" + suffix;
            }
        }
        throw new IllegalArgumentException("Unknown BalanceDest column: " + suffix);
    }

    /**
     * Binds every value as a string in array order, so params must match the placeholders one to
     * one. Each call runs as a batch of one and then closes the statement. Committing is left to
     * the caller.
     */
    private void executeUpdate(DbPool dbse, String strSQL, String[] params) throws Exception {
        dbse.prepareStatement(strSQL);
        for (int i = 0; i < params.length; i++) {
            dbse.setString(i + 1, params[i]);
        }
        dbse.addBatch();
        dbse.executePreparedUpdateBatch();
        dbse.closePreparedStatement();
    }

    /**
     * Insert metadata
     * @param dbse database pool
     * @throws Exception on database error
     */
    public void insert(DbPool dbse) throws Exception {
        String strSQL = " Insert Into AccItemArticleBalance(" +
                        " YearMonth, CenterCode, BranchCode, ItemCode, ItemKind, ArticleCode, ClassCode, CarSort, BalanceDest1, BalanceDest2, BalanceDest3, BalanceDest4, BalanceDest5, BalanceDest6, Flag, DataFrom)" +
                        " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        executeUpdate(dbse, strSQL, new String[] {
                getYearMonth(), getCenterCode(), getBranchCode(),
                getItemCode(), getItemKind(), getArticleCode(),
                getClassCode(), getCarSort(), getBalanceDest1(),
                getBalanceDest2(), getBalanceDest3(), getBalanceDest4(),
                getBalanceDest5(), getBalanceDest6(), getFlag(),
                getDataFrom()});
    }

    /**
     * Insert metadata in its own transaction
     * @throws Exception on database error
     */
    public void insert() throws Exception {
        // Opens a private connection so this insert commits or rolls back on its own. close() can
        // run up to three times on one path, which relies on repeated closes being harmless.
        DbPool dbse = new DbPool();
		dbse.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbse.beginTransaction();
            this.insert(dbse);
            dbse.commitTransaction();
            dbse.close();
        } catch (Exception ex) {
                // Rolls back so a failed statement leaves nothing behind. The original exception
                // is then rethrown to the caller.
                dbse.rollbackTransaction();
                dbse.close();
                throw ex;
        }finally {
            dbse.close();
        }
    }

    /**
     * Batch insert done with a prepared statement
     * @param dbse database pool
     * @param vData Vector of AccItemArticleBalanceKindSchema
     * @throws Exception on database error
     */
    public void insertAll(DbPool dbse, Vector vData) throws Exception {
        // Writes to AccItemArticleBalanceKind, while insert() and update() write to
        // AccItemArticleBalance. There are 28 columns and 28 placeholders, and adding a column
        // means changing all three strings and the setString indexes below.
        String strFirstSQL = " Insert Into AccItemArticleBalanceKind ";
        String strSecondSQL = "( YearMonth, CenterCode, BranchCode, ItemCode, ItemKind, ArticleCode, ClassCode, RiskCode, CarSort, BalanceDest1, BalanceDest2, BalanceDest3, BalanceDest4, BalanceDest5, BalanceDest6, Flag, DataFrom, ArticleCode12, Directionidx, ShareComCode, ComLevel, ShareFlag, ShareClassCode,fytype,KindCode,BusinessYear,MakeArea,Policyno)";
        String strLastSQL = " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        String strSQL = strFirstSQL + strSecondSQL + strLastSQL;
        // One prepared statement is reused for every row and sent as a single batch. An empty
        // vector still runs an empty batch. Every element has to be an
        // AccItemArticleBalanceKindSchema, otherwise the cast throws ClassCastException.
        dbse.prepareStatement(strSQL);
        for (int i = 0; i < vData.size(); i++) {
            AccItemArticleBalanceKindSchema tAccItemArticleBalanceSchema = new AccItemArticleBalanceKindSchema();
            // The object created on the line above is thrown away straight away. Only the element
            // taken from the vector is bound.
            tAccItemArticleBalanceSchema = (AccItemArticleBalanceKindSchema)vData.get(i);
            dbse.setString(1, tAccItemArticleBalanceSchema.getYearMonth());
            dbse.setString(2, tAccItemArticleBalanceSchema.getCenterCode());
            dbse.setString(3, tAccItemArticleBalanceSchema.getBranchCode());
            dbse.setString(4, tAccItemArticleBalanceSchema.getItemCode());
            dbse.setString(5, tAccItemArticleBalanceSchema.getItemKind());
            dbse.setString(6, tAccItemArticleBalanceSchema.getArticleCode());
            dbse.setString(7, tAccItemArticleBalanceSchema.getClassCode());
            dbse.setString(8, tAccItemArticleBalanceSchema.getRiskCode());
            dbse.setString(9, tAccItemArticleBalanceSchema.getCarSort());
            dbse.setString(10, tAccItemArticleBalanceSchema.getBalanceDest1());
            dbse.setString(11, tAccItemArticleBalanceSchema.getBalanceDest2());
            dbse.setString(12, tAccItemArticleBalanceSchema.getBalanceDest3());
            dbse.setString(13, tAccItemArticleBalanceSchema.getBalanceDest4());
            dbse.setString(14, tAccItemArticleBalanceSchema.getBalanceDest5());
            dbse.setString(15, tAccItemArticleBalanceSchema.getBalanceDest6());
            dbse.setString(16, tAccItemArticleBalanceSchema.getFlag());
            dbse.setString(17, tAccItemArticleBalanceSchema.getDataFrom());
            dbse.setString(18, tAccItemArticleBalanceSchema.getArticleCode12());
            dbse.setString(19, tAccItemArticleBalanceSchema.getDirectionidx());
            dbse.setString(20, tAccItemArticleBalanceSchema.getShareComCode());
            dbse.setString(21, tAccItemArticleBalanceSchema.getComLevel());
            dbse.setString(22, tAccItemArticleBalanceSchema.getShareFlag());
            dbse.setString(23,
                           tAccItemArticleBalanceSchema.getShareClassCode());
            dbse.setString(24, tAccItemArticleBalanceSchema.getFyType());
            dbse.setString(25, tAccItemArticleBalanceSchema.getKindCode());
            dbse.setString(26, tAccItemArticleBalanceSchema.getBusinessYear());
            dbse.setString(27, tAccItemArticleBalanceSchema.getMakeArea());
            dbse.setString(28, tAccItemArticleBalanceSchema.getPolicyno());
            dbse.addBatch();
        }
        dbse.executePreparedUpdateBatch();
        dbse.closePreparedStatement();
    }

    /**
     * Batch insert in its own transaction
     * @param vData Vector
     * @throws Exception on database error
     */
    public void insertAll(Vector vData) throws Exception {
        DbPool dbse = new DbPool();
		dbse.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbse.beginTransaction();
            this.insertAll(dbse, vData);
            dbse.commitTransaction();
            dbse.close();
        } catch (Exception ex) {
                dbse.rollbackTransaction();
                dbse.close();
                throw ex;
        }finally {
            dbse.close();
        }
    }

    /**
     * Delete Metadata
     * @param dbse database pool
     * @param strYearMonth String
     * @throws Exception on database error
     */
    public void delete(DbPool dbse, String strYearMonth) throws Exception {
        // Removes every AccItemArticleBalanceKind row for the month, with no other filter.
        String strSQL = " Delete From AccItemArticleBalanceKind Where YearMonth = ?";
        executeUpdate(dbse, strSQL, new String[] {strYearMonth});
    }

    /**
     * Delete Metadata
     * @param strYearMonth String
     * @throws Exception on database error
     */
    public void delete(String strYearMonth) throws Exception {
        DbPool dbse = new DbPool();
		dbse.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbse.beginTransaction();
            this.delete(dbse, strYearMonth);
            dbse.commitTransaction();
            dbse.close();
        } catch (Exception ex) {
                dbse.rollbackTransaction();
                dbse.close();
                throw ex;
        }finally {
            dbse.close();
        }
    }

    /**
     * Update metadata
     * @param dbse database pool
     * @throws Exception on database error
     */
    public void update(DbPool dbse) throws Exception {
        // The row is matched on YearMonth alone. Every row for that month is overwritten with this
        // object's values, and YearMonth is set to the same value it is matched on.
        String strSQL = " Update AccItemArticleBalance" + " Set YearMonth = ?," +
                        " CenterCode = ?," +
                        " BranchCode = ?," +
                        " ItemCode = ?," +
                        " ItemKind = ?," +
                        " ArticleCode = ?," +
                        " ClassCode = ?," +
                        " CarSort = ?," +
                        " BalanceDest1 = ?," +
                        " BalanceDest2 = ?," +
                        " BalanceDest3 = ?," +
                        " BalanceDest4 = ?," +
                        " BalanceDest5 = ?," +
                        " BalanceDest6 = ?," +
                        " Flag = ?," +
                        " DataFrom = ?" +
                        " Where YearMonth = ?";
        executeUpdate(dbse, strSQL, new String[] {
                getYearMonth(), getCenterCode(), getBranchCode(),
                getItemCode(), getItemKind(), getArticleCode(),
                getClassCode(), getCarSort(), getBalanceDest1(),
                getBalanceDest2(), getBalanceDest3(), getBalanceDest4(),
                getBalanceDest5(), getBalanceDest6(), getFlag(),
                getDataFrom(), getYearMonth()});
    }

    /**
     * Supporting Function
     * @param strWhereSQL SELECT sql
     * @throws Exception on database error
     * @throws SQLException
     * @throws NamingException
     * @return Vector
     */
    public Vector findByConditions(String strWhereSQL) throws Exception,
            SQLException, NamingException {
        Vector vData = new Vector();
        DbPool dbse = new DbPool();
		dbse.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            // Only SQLException and NamingException get an explicit catch here. Any other
            // exception still passes through finally, so the connection is closed either way.
            vData = this.findByConditions(dbse, strWhereSQL);
            dbse.close();
        } catch (SQLException ex) {
            dbse.close();
            throw ex;
        } catch (NamingException ex) {
            dbse.close();
            throw ex;
        }finally {
            dbse.close();
        }
        return vData;
    }

    /**
     * Supporting Function
     * @param dbse database pool
     * @param strWhereSQL SELECT sql
     * @throws SQLException db exception
     * @throws NamingException db exception
     * @return Vector
     */
    public Vector findByConditions(DbPool dbse, String strWhereSQL) throws
            SQLException, NamingException {
        Vector vData = new Vector();
        AccItemArticleBalanceKindSchema tAccItemArticleBalanceSchema = null;
        // strWhereSQL is run exactly as given, so it must be a complete SELECT that returns every
        // column read below. Fields that are not listed here, such as DataFrom, stay unset on the
        // returned schemas.
        ResultSet rs = dbse.query(strWhereSQL);
        while (rs.next()) {
            tAccItemArticleBalanceSchema = new AccItemArticleBalanceKindSchema();
            tAccItemArticleBalanceSchema.setYearMonth(rs.getString("yearMonth"));
            tAccItemArticleBalanceSchema.setCenterCode(rs.getString(
                    "centerCode"));
            tAccItemArticleBalanceSchema.setBranchCode(rs.getString(
                    "branchCode"));
            tAccItemArticleBalanceSchema.setItemCode(rs.getString("itemCode"));
            tAccItemArticleBalanceSchema.setItemKind(rs.getString("itemKind"));
            tAccItemArticleBalanceSchema.setArticleCode(rs.getString(
                    "articleCode"));
            tAccItemArticleBalanceSchema.setClassCode(rs.getString("classCode"));
            tAccItemArticleBalanceSchema.setCarSort(rs.getString("carSort"));
            tAccItemArticleBalanceSchema.setBalanceDest1(rs.getString(
                    "balanceDest1"));
            tAccItemArticleBalanceSchema.setBalanceDest2(rs.getString(
                    "balanceDest2"));
            tAccItemArticleBalanceSchema.setBalanceDest3(rs.getString(
                    "balanceDest3"));
            tAccItemArticleBalanceSchema.setBalanceDest4(rs.getString(
                    "balanceDest4"));
            tAccItemArticleBalanceSchema.setBalanceDest5(rs.getString(
                    "balanceDest5"));
            tAccItemArticleBalanceSchema.setBalanceDest6(rs.getString(
                    "balanceDest6"));
            tAccItemArticleBalanceSchema.setFlag(rs.getString("flag"));
            vData.add(tAccItemArticleBalanceSchema);
        }
        // The result set is closed only when the loop finishes. If a getString call throws, it is
        // left to whatever dbse.close() releases.
        rs.close();
        return vData;
    }

    /**
     * The method to process special balance reconciliation for single, applied to non-auto data
     * @param dbse database pool
     * @param strYearMonth - the month
     * @param strCenterCode - Level 1 Department Code
     * @param strAmountDifferent -- differences
     * @throws Exception on database error
     */
    public void updatespecial(DbPool dbse, String strYearMonth,
                              String strCenterCode, String strAmountDifferent) throws
            Exception {
        String DBType = SysConfig.getProperty("DBTYPE");
        String strSQL = "";
        String[] params;

        // DB2 has no rownum, so it picks a single row by ordering on balancedest3 descending and
        // keeping the first row. Because this is a different SQL shape, the parameter order
        // differs: month, center, then amount.
        if (DBType.equals("DB2")) {
            strSQL = " Update (" +
                     " select * from AccItemArticleBalance Where itemkind = '99' and classcode != 'D1' and YearMonth = ?" +
                     " and CenterCode = ?" +
                     " order by balancedest3 desc fetch first 1 rows only" +
                     " ) A Set" +
                     " A.BalanceDest1 = 1, A.BalanceDest3 = A.BalanceDest3 + ?";
            params = new String[] {strYearMonth, strCenterCode, strAmountDifferent};
        } else {
            // "rownum = 1" limits the update to at most one matching row, whichever one the
            // database returns first. The whole difference is added to that single row.
            strSQL =
                    " Update AccItemArticleBalancebak set BalanceDest3 = BalanceDest3 + ?" +
                    " Where itemkind = '99'" + " " +
                    " and YearMonth = ?" + " and CenterCode = ?" +
                    " and rownum = 1 and flag <> '81'";
            // The amount comes first here because its placeholder is in the SET clause, ahead of
            // the WHERE placeholders. This path updates AccItemArticleBalancebak, skips flag '81'
            // and has no classcode filter, so it behaves differently from the DB2 branch.
            params = new String[] {strAmountDifferent, strYearMonth, strCenterCode};
        }
        executeUpdate(dbse, strSQL, params);
    }

    /**
     * Special balance reconciliation, single class type
     * @param dbse database pool
     * @param strYearMonth - the month
     * @param strCenterCode - Level 1 Department Code
     * @param strAmountDifferent -- differences
     * @param positiveNegative - suffix of the BalanceDest column to adjust
     * @param strFlag - flag of the row to adjust
     * @throws Exception on database error
     */
    public void updatespecialFlag(DbPool dbse, String strYearMonth,
                                  String strCenterCode,
                                  String strAmountDifferent,
                                  String positiveNegative, String strFlag) throws
            Exception {
        String DBType = SysConfig.getProperty("DBTYPE");
        String strSQL = "";
        String[] params;
        // Only the suffixes "1" to "6" are accepted, so the column name spliced into the SQL below
        // is always one of BalanceDest1..BalanceDest6; any other value throws
        // IllegalArgumentException before a statement is prepared.
        String column = balanceDestColumn(positiveNegative);
        if (DBType.equals("DB2")) {
            strSQL = " Update (" +
                     " select * from AccItemArticleBalance Where itemkind = '99' and classcode != 'D1' and YearMonth = ?" +
                     " and CenterCode = ?" +
                     " order by balancedest3 desc fetch first 1 rows only" +
                     " ) A Set" +
                     " A.BalanceDest1 = 1, A." + column +
                     " = A." + column + " + ?";
            // Parameter order follows the placeholders in the DB2 text: month, center, amount. The
            // non-DB2 list below puts the amount first and adds the flag.
            params = new String[] {strYearMonth, strCenterCode, strAmountDifferent};
        } else {
            strSQL =
                    " Update AccItemArticleBalance set " +
                    column + " = " + column +
                    " + ?" +
                    " Where itemkind = '99' " +
                    " and YearMonth = ?" + " and CenterCode = ?" +
                    " and rownum = 1 " + " and flag = ?";
            params = new String[] {strAmountDifferent, strYearMonth, strCenterCode, strFlag};
        }
        executeUpdate(dbse, strSQL, params);
    }

    /**
     * Special balance reconciliation filtered by invest flag, item code and direction
     * @param dbse database pool
     * @param strYearMonth - the month
     * @param strCenterCode - Level 1 Department Code
     * @param strAmountDifferent -- differences
     * @param positiveNegative - suffix of the BalanceDest column to adjust
     * @param strFlag - flag of the row to adjust
     * @param itemCode - item code
     * @param directionidx - direction index
     * @param strInvestFlag - invest flag
     * @throws Exception on database error
     */
    public void updatespecialFlagInvestflag(DbPool dbse, String strYearMonth,
                                            String strCenterCode,
                                            String strAmountDifferent,
                                            String positiveNegative,
                                            String strFlag,
                                            String itemCode, String directionidx, String strInvestFlag) throws
            Exception {
        String DBType = SysConfig.getProperty("DBTYPE");
        String strSQL = "";

        // Only the non-DB2 path builds and runs the adjustment. On DB2 the SQL stays the empty
        // string that was set above, so no row is changed there, and the column suffix is not
        // checked on that path.
        if (!DBType.equals("DB2")) {
            String column = balanceDestColumn(positiveNegative);

            strSQL =
                    " Update AccItemArticleBalance set " +
                    column + " = " + column +
                    " + ?" +
                    " Where itemkind = '99' " +
                    " and YearMonth = ?" + " and CenterCode = ?" +
                    " and rownum = 1 " + " and flag = ?" +
                    " and  investFlag = ?  " +
                    "  and itemCode = ?" +
                    "  and directionidx = ? ";
            executeUpdate(dbse, strSQL, new String[] {
                    strAmountDifferent, strYearMonth, strCenterCode, strFlag,
                    strInvestFlag, itemCode, directionidx});
        }
    }

    /**
     * Special balance reconciliation filtered by direction and article code
     * @param dbse database pool
     * @param strYearMonth - the month
     * @param strCenterCode - Level 1 Department Code
     * @param strAmountDifferent -- differences
     * @param positiveNegative - suffix of the BalanceDest column to adjust
     * @param strFlag - flag of the row to adjust
     * @param directionidx - direction index
     * @param articlecode12 - article code
     * @throws Exception on database error
     */
    public void updatespecialFlag(DbPool dbse, String strYearMonth,
                                  String strCenterCode,
                                  String strAmountDifferent,
                                  String positiveNegative, String strFlag,
                                  String directionidx, String articlecode12) throws
            Exception {
        String column = balanceDestColumn(positiveNegative);
        // The row is chosen by month, center, flag, direction and article code.
        String strSQL =
                " Update AccItemArticleBalance set " +
                column + " = " + column +
                " + ?" +
                " Where itemkind = '99' " +
                " and YearMonth = ?" + " and CenterCode = ?" +
                " and rownum = 1 " + " and flag = ? "
                + " and directionidx = ? "
                + " and articlecode12 = ?";
        executeUpdate(dbse, strSQL, new String[] {
                strAmountDifferent, strYearMonth, strCenterCode, strFlag, directionidx,
                articlecode12});
    }

      public void updatespecialFlag1(DbPool dbse, String strYearMonth,
                                     String strCenterCode,
                                     String strAmountDifferent,
                                     String positiveNegative, String strFlag,
                                     String directionidx, String articlecode12,
                                     String strInvestFlag) throws
              Exception {
          String column = balanceDestColumn(positiveNegative);
          // The investFlag placeholder comes before directionidx here, and the parameter array
          // below has to follow that same order.
          String strSQL =
                  " Update AccItemArticleBalance set " +
                  column + " = " + column +
                  " + ?" +
                  " Where itemkind = '99' " +
                  " and YearMonth = ?" + " and CenterCode = ?" +
                  " and rownum = 1 " + " and flag = ?" +
                  " and investFlag = ? "
                  + " and directionidx = ? "
                  + " and articlecode12 = ?";
          executeUpdate(dbse, strSQL, new String[] {
                  strAmountDifferent, strYearMonth, strCenterCode, strFlag, strInvestFlag,
                  directionidx, articlecode12});
      }

    /**
     * Update metadata in its own transaction
     * @throws Exception on database error
     */
    public void update() throws Exception {
        DbPool dbse = new DbPool();
		dbse.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbse.beginTransaction();
            this.update(dbse);
            dbse.commitTransaction();
            dbse.close();
        } catch (Exception ex) {
                dbse.rollbackTransaction();
                dbse.close();
                throw ex;
        }finally {
            dbse.close();
        }
    }

    /**
     * Left empty, so calling it has no effect.
     */
    public void open(String strOrderBySQL) {
    }

    public void fetch(int intRecordNumber) {
    }

    public void close() {
    }

    /**
     * Count the records matching the condition
     * @param dbse DbPool
     * @param strWhereSQL String
     * @throws Exception
     * @return int
     */
    public int getCount(DbPool dbse, String strWhereSQL) throws Exception {
        int intCount = 0;
        // The caller's condition is appended to the SQL text unchanged, so it must be a valid SQL
        // fragment without the WHERE keyword.
        String strSQL = " SELECT COUNT(*) FROM AccItemArticleBalance WHERE " +
                        strWhereSQL;
        ResultSet rs = dbse.query(strSQL);
        // COUNT(*) always returns one row, so this branch normally runs. If no row comes back, the
        // method returns 0.
        if (rs.next()) {
            intCount = rs.getInt(1);
            rs.close();
        }
        return intCount;
    }

    /**
     * Count the records matching the condition
     * @param strWhereSQL String
     * @throws Exception
     * @return int
     */
    public int getCount(String strWhereSQL) throws Exception {
        int intCount = 0;
        DbPool dbse = new DbPool();
		dbse.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            intCount = this.getCount(dbse, strWhereSQL);
            dbse.close();
        } catch (Exception ex) {
            dbse.close();
            throw ex;
        }finally {
            dbse.close();
        }
        return intCount;
    }

    /**
     * The method to process special balance reconciliation for all,applied to auto data
     * @param strYearMonth - the month
     * @param strCenterCode - Level 1 Department Code
     * @param strAmountDifferent -- differences
     * @param strItenKind - item kind
     * @throws Exception on database error
     */
    public void updateSpecialBalance(String strYearMonth, String strCenterCode,
                                     String strAmountDifferent,
                                     String strItenKind) throws Exception {
        DbPool dbse = new DbPool();
		dbse.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strSQL = "";
        try {
            strSQL =
                    " Update AccItemArticleBalance set BalanceDest3 = BalanceDest3 + ?" +
                    " Where itemkind = ?" +
                    " " + " and YearMonth = ?" +
                    " and CenterCode = ?" +
                    " and rownum = 1 ";
            executeUpdate(dbse, strSQL, new String[] {
                    strAmountDifferent, strItenKind, strYearMonth, strCenterCode});
        } catch (Exception ex) {
            // Errors are printed and then rethrown to the caller. This method runs without
            // beginTransaction, so any commit depends on DbPool's default behaviour.
            ex.printStackTrace();
            throw ex;
        }finally {
            dbse.close();
        }
    }

   public void delete(DbPool dbse, String strYearMonth, String strFlag) throws Exception {
     // Deletes the whole month except rows whose Flag equals strFlag. This works on
     // AccItemArticleBalance, while delete(dbse, month) works on AccItemArticleBalanceKind.
     String strSQL = " Delete From AccItemArticleBalance Where YearMonth = ?"
                   + " and Flag <> ?";
     executeUpdate(dbse, strSQL, new String[] {strYearMonth, strFlag});
   }

  public static void main(String[] args) {
    }

}
