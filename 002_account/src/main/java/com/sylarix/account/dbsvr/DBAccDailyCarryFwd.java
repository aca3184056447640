/*
 * Writes and reads rows of the AccDailyCarryFwd table from the field values this object inherits
 * from AccDailyCarryFwdSchema. Most operations come in two forms. One takes the caller's DbPool
 * and only runs its statement, leaving the connection and transaction to the caller. The other
 * opens its own DbPool on the data source named by the DDCCDATASOURCE property, adds a transaction
 * for writes, and closes the pool at the end. Insert and update read the current fields through
 * getters, getInfo loads one row back into this object, and findByConditions builds new schema
 * objects, one per row.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccDailyCarryFwdSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Vector;

import javax.naming.NamingException;

/*
 * Database manipulation class
 * <Br> Data source：DDCCDATASOURCE
 * <Br> Database Table：AccDailyCarryFwd
 */
public class DBAccDailyCarryFwd extends AccDailyCarryFwdSchema
{
  /**
   * insert.
   * @param dbpool DbPool
   * @exception Exception
   */
  public void insert(DbPool dbpool) throws Exception {
      String strAccountCode = getAccountCode();
	  // An empty account code is stored as the fixed code ZZZ. Update applies the same
	  // substitution to its key, so a row written here from an empty code is found again by
	  // update.
	  if (strAccountCode.equals(""))
	  {
	  	strAccountCode="ZZZ";
	  }

      // There are twenty-one placeholders, filled below in the same column order. Adding a column
      // means adding both its name and a ? here, and a setter call at the matching position.
      String strSQL =
          " Insert Into AccDailyCarryFwd(" +
          " ItemType, BranchCode, CenterCode, YearMonth, AccBookType, AccBookCode, AccountCode, CloseDate, " +
          " OperateDate, BalanceKind, Currency, DebitSource, CreditSource, DebitDest, CreditDest, BalanceSource, " +
          " BalanceDest, OperateCode, OperateBranch, DetailIdx, Flag) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      dbpool.prepareStatement(strSQL);

      // JDBC parameter positions start at 1, and index++ hands out 1, 2, 3 in turn, so the setter
      // calls must follow the column list exactly; for example, AccountCode is the seventh column
      // and receives index 7.
      int index = 1;
      dbpool.setString(index++, getItemType()); //ItemType
      dbpool.setString(index++, getBranchCode()); //BranchCode
      dbpool.setString(index++, getCenterCode()); //CenterCode
      dbpool.setString(index++, getYearMonth()); //YearMonth
      dbpool.setString(index++, getAccBookType()); //AccBookType
      dbpool.setString(index++, getAccBookCode()); //AccBookCode
      dbpool.setString(index++, strAccountCode); //AccountCode
      // CloseDate and OperateDate go in through setDateTime, and the six amounts below through
      // setDouble, so those columns are bound as date-time and numeric values rather than as text.
      dbpool.setDateTime(index++, getCloseDate()); //CloseDate
      dbpool.setDateTime(index++, getOperateDate()); //OperateDate
      dbpool.setString(index++, getBalanceKind()); //BalanceKind
      dbpool.setString(index++, getCurrency()); //Currency
      dbpool.setDouble(index++, getDebitSource()); //DebitSource
      dbpool.setDouble(index++, getCreditSource()); //CreditSource
      dbpool.setDouble(index++, getDebitDest()); //DebitDest
      dbpool.setDouble(index++, getCreditDest()); //CreditDest
      dbpool.setDouble(index++, getBalanceSource()); //BalanceSource
      dbpool.setDouble(index++, getBalanceDest()); //BalanceDest
      dbpool.setString(index++, getOperateCode()); //OperateCode
      dbpool.setString(index++, getOperateBranch()); //OperateBranch
      dbpool.setString(index++, getDetailIdx()); //DetailIdx
      dbpool.setString(index++, getFlag()); //Flag

      // Runs the insert inside whatever transaction the caller opened on dbpool. Nothing is
      // committed here, so several writes can share one commit.
      dbpool.executePreparedUpdate();
      dbpool.closePreparedStatement();
  }

  /**
   * insert.
   * @exception Exception
   */
  public void insert() throws Exception {
      // A dedicated pool on the DDCCDATASOURCE data source makes this insert commit on its own
      // rather than join a caller's transaction.
      DbPool dbpool = new DbPool();
      dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

      try {
          dbpool.beginTransaction();

          this.insert(dbpool);

          dbpool.commitTransaction();
          dbpool.close();
      }
      catch (Exception ex) {
          // On any failure the insert is rolled back, and the same exception is then rethrown to
          // the caller.
          dbpool.rollbackTransaction();
          dbpool.close();
          throw ex;
      }
      finally {
          dbpool.close();
      }
  }

  /**
   * delete.
   * @param dbpool DbPool
   * @param ItemType String
   * @param BranchCode String
   * @param CenterCode String
   * @param AccBookType String
   * @param AccBookCode String
   * @param AccountCode String
   * @param CloseDate String
   * @param Currency String
   * @param DetailIdx String
   * @exception Exception 
   */
  public void delete(DbPool dbpool, String ItemType, String BranchCode, String CenterCode, String AccBookType, String AccBookCode, String AccountCode, String CloseDate, String Currency, String DetailIdx) throws Exception {
      // Matches a row by eight key columns. Update uses the same eight, so the values a row was
      // inserted with are the ones that reach it here.
      String strSQL =
          " Delete From AccDailyCarryFwd Where " +
          " ItemType = ? " +
          " AND BranchCode = ? " +
          " AND CenterCode = ? " +
          " AND AccBookType = ? " +
          " AND AccBookCode = ? " +
          " AND AccountCode = ? " +
          " AND CloseDate = ? " +
          " AND Currency = ? ";
      dbpool.prepareStatement(strSQL);

      int index = 1;
      dbpool.setString(index++, ItemType); //ItemType
      dbpool.setString(index++, BranchCode); //BranchCode
      dbpool.setString(index++, CenterCode); //CenterCode
      dbpool.setString(index++, AccBookType); //AccBookType
      dbpool.setString(index++, AccBookCode); //AccBookCode
      dbpool.setString(index++, AccountCode); //AccountCode
      // CloseDate arrives here as text and is bound with setString, unlike insert and update, so
      // it must be in a form the database accepts when comparing against the CloseDate column.
      dbpool.setString(index++, CloseDate); //CloseDate
      dbpool.setString(index++, Currency); //Currency

      dbpool.executePreparedUpdate();
      dbpool.closePreparedStatement();
    }

    /**
     * delete.
     * @param ItemType String
     * @param BranchCode String
     * @param CenterCode String
     * @param AccBookType String
     * @param AccBookCode String
     * @param AccountCode String
     * @param CloseDate String
     * @param Currency String
     * @param DetailIdx String
     * @throws Exception
     */
    public void delete(String ItemType, String BranchCode, String CenterCode, String AccBookType, String AccBookCode, String AccountCode, String CloseDate, String Currency, String DetailIdx) throws Exception {
		// Follows the same pattern as insert(): its own pool and transaction, with rollback and
		// rethrow on failure.
		DbPool dbpool = new DbPool();
      dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

      try {
          dbpool.beginTransaction();

		  this.delete(dbpool, ItemType, BranchCode, CenterCode, AccBookType, AccBookCode, AccountCode, CloseDate, Currency, DetailIdx);

          dbpool.commitTransaction();
          dbpool.close();
      }
      catch (Exception ex) {
          dbpool.rollbackTransaction();
          dbpool.close();
          throw ex;
      }
      finally {
          dbpool.close();
      }
    }

    /**
     * update.
     * @param dbpool DbPool
     * @exception Exception
     */
    public void update(DbPool dbpool) throws Exception {
        String strAccountCode = getAccountCode();
	    if (strAccountCode.equals(""))
		{
			strAccountCode="ZZZ";
		}

        // Only the twelve non-key columns are rewritten. The eight key columns and DetailIdx keep
        // their stored values, so changing a key value takes a delete followed by an insert.
        String strSQL =
            " Update AccDailyCarryFwd Set " +
            " YearMonth = ? , OperateDate = ? , BalanceKind = ? , DebitSource = ? , " +
            " CreditSource = ? , DebitDest = ? , CreditDest = ? , BalanceSource = ? , BalanceDest = ? , " +
            " OperateCode = ? , OperateBranch = ? , Flag = ? " +
            " Where " +
            " ItemType = ? " +
            " AND BranchCode = ? " +
            " AND CenterCode = ? " +
            " AND AccBookType = ? " +
            " AND AccBookCode = ? " +
            " AND AccountCode = ? " +
            " AND CloseDate = ? " +
            " AND Currency = ? ";
        dbpool.prepareStatement(strSQL);

        // The SET values take positions 1 to 12 and the WHERE keys take 13 to 20, and the setter
        // calls follow that split; for example, Flag is bound at 12 and ItemType at 13.
        int index = 1;
        dbpool.setString(index++, getYearMonth()); //YearMonth
        dbpool.setDateTime(index++, getOperateDate()); //OperateDate
        dbpool.setString(index++, getBalanceKind()); //BalanceKind
        dbpool.setDouble(index++, getDebitSource()); //DebitSource
        dbpool.setDouble(index++, getCreditSource()); //CreditSource
        dbpool.setDouble(index++, getDebitDest()); //DebitDest
        dbpool.setDouble(index++, getCreditDest()); //CreditDest
        dbpool.setDouble(index++, getBalanceSource()); //BalanceSource
        dbpool.setDouble(index++, getBalanceDest()); //BalanceDest
        dbpool.setString(index++, getOperateCode()); //OperateCode
        dbpool.setString(index++, getOperateBranch()); //OperateBranch
        dbpool.setString(index++, getFlag()); //Flag
        dbpool.setString(index++, getItemType()); //ItemType
        dbpool.setString(index++, getBranchCode()); //BranchCode
        dbpool.setString(index++, getCenterCode()); //CenterCode
        dbpool.setString(index++, getAccBookType()); //AccBookType
        dbpool.setString(index++, getAccBookCode()); //AccBookCode
        // Uses the ZZZ-substituted code, so rows stored from an empty account code still match.
        dbpool.setString(index++, strAccountCode); //AccountCode
        dbpool.setDateTime(index++, getCloseDate()); //CloseDate
        dbpool.setString(index++, getCurrency()); //Currency

        // Runs inside the caller's transaction, and no commit happens here.
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * 修改一行数据.
     * @exception Exception
     */
    public void update() throws Exception {
        // Wraps update(dbpool) in its own pool and transaction, rolling back and rethrowing on
        // failure, as insert() does.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            dbpool.beginTransaction();

            this.update(dbpool);

            dbpool.commitTransaction();
            dbpool.close();
        }
        catch (Exception ex) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        }
        finally {
            dbpool.close();
        }
    }

    /**
     * Looks up rows by ItemType alone and copies the first returned row into this object's fields.
     * The result is 0 when a row was loaded and 100 when none matched, and in that case the fields
     * stay as they were. With no ORDER BY, the database decides which row comes first when several
     * share the item type.
     */
    public int getInfo(DbPool dbpool, String itemType) throws Exception {
      int intResult = 0;

      String strSQL =
          " Select * From AccDailyCarryFwd Where " +
          " ItemType = ? ";
      dbpool.prepareStatement(strSQL);
      int index = 1;
      dbpool.setString(index++, itemType); //ItemType

      ResultSet resultSet = dbpool.executePreparedQuery();

      if (resultSet.next()) {
          setItemType(resultSet.getString("itemType")); //ItemType
          setBranchCode(resultSet.getString("branchCode")); //BranchCode
          setCenterCode(resultSet.getString("centerCode")); //CenterCode
          setYearMonth(resultSet.getString("yearMonth")); //YearMonth
          setAccBookType(resultSet.getString("accBookType")); //AccBookType
          setAccBookCode(resultSet.getString("accBookCode")); //AccBookCode
          setAccountCode(resultSet.getString("accountCode")); //AccountCode
          // String concatenation turns the date into its yyyy-mm-dd text, and a NULL column into
          // the literal text null.
          setCloseDate("" + resultSet.getDate("closeDate")); //CloseDate
          setOperateDate("" + resultSet.getDate("operateDate")); //OperateDate
          setBalanceKind(resultSet.getString("balanceKind")); //BalanceKind
          setCurrency(resultSet.getString("currency")); //Currency
          // JDBC getDouble yields 0 for a NULL amount, so the field becomes 0.0, and a stored 1500
          // becomes the text 1500.0.
          setDebitSource("" + resultSet.getDouble("debitSource")); //DebitSource
          setCreditSource("" + resultSet.getDouble("creditSource")); //CreditSource
          setDebitDest("" + resultSet.getDouble("debitDest")); //DebitDest
          setCreditDest("" + resultSet.getDouble("creditDest")); //CreditDest
          setBalanceSource("" + resultSet.getDouble("balanceSource")); //BalanceSource
          setBalanceDest("" + resultSet.getDouble("balanceDest")); //BalanceDest
          setOperateCode(resultSet.getString("operateCode")); //OperateCode
          setOperateBranch(resultSet.getString("operateBranch")); //OperateBranch
          setDetailIdx(resultSet.getString("detailIdx")); //DetailIdx
          setFlag(resultSet.getString("flag")); //Flag
          intResult = 0;
      } else {
          intResult = 100;
      }

      resultSet.close();
      dbpool.closePreparedStatement();
      return intResult;
  }

  /**
   * This is a read, so no transaction is opened, and the pool is closed whether the lookup returns
   * or throws.
   */
  public int getInfo(String itemType) throws Exception {
      int intResult = 0;
      DbPool dbpool = new DbPool();
      String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
      dbpool.open(strDataSource);
      try {
          intResult = getInfo(dbpool, itemType);
          dbpool.close();
      }
      catch (Exception ex) {
          dbpool.close();
          throw ex;
      }
      finally {
          dbpool.close();
      }
      return intResult;
  }

  public void open(String strSQL)
  {}

  public void fetch(int index)
  {}

  public void close()
  {}

  /**
   * strWhere is placed after WHERE as written, so it must be a complete condition such as a column
   * comparison. COUNT(*) always yields exactly one row, so the result is the number of matching
   * rows, with 0 when none match.
   */
  public int getCount(DbPool dbpool, String strWhere) throws Exception {
      int intCount = 0;
      String strSQL =
          " SELECT COUNT(*) FROM AccDailyCarryFwd WHERE " + strWhere;
      ResultSet resultSet = dbpool.query(strSQL);
      if (resultSet.next()) {
          intCount = resultSet.getInt(1);
          resultSet.close();
      }
      return intCount;
  }

  /**
   * Runs the count on a pool of its own that is closed afterwards, with no transaction.
   */
  public int getCount(String strWhere) throws Exception {
      int intCount = 0;
      DbPool dbpool = new DbPool();
      dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
      try {
          intCount = getCount(dbpool, strWhere);
          dbpool.close();
      }
      catch (Exception ex) {
          dbpool.close();
          throw ex;
      }
      finally {
          dbpool.close();
      }

      return intCount;
  }

  /**
   * strWhere has the same form as in getCount. MAX over no matching rows still yields one row
   * holding NULL, so getDate gives null and that null is what the caller receives.
   */
  public Date getMaxCloseDate(DbPool dbpool, String strWhere) throws Exception {
	  Date MaxCloseDate = new Date();
      String strSQL =
          " Select Max(CloseDate) from AccDailyCarryFwd Where " + strWhere;

      ResultSet resultSet = dbpool.query(strSQL);
      if (resultSet.next()) {
    	  MaxCloseDate = resultSet.getDate(1);
          resultSet.close();
      }
      return MaxCloseDate;
  }

  /**
   * Runs the MAX query on its own pool and closes it afterwards, without a transaction.
   */
  public Date getMaxCloseDate(String strWhere) throws Exception {
	  Date MaxCloseDate = new Date();
      DbPool dbpool = new DbPool();
      dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
      try {
    	  MaxCloseDate = getMaxCloseDate(dbpool, strWhere);
          dbpool.close();
      }
      catch (Exception ex) {
          dbpool.close();
          throw ex;
      }
      finally {
          dbpool.close();
      }

      return MaxCloseDate;
  }

  /**
   * @param strSQL String
   * @throws Exception
   * @throws SQLException
   * @throws NamingException
   * @return Vector
   */
  public Vector findByConditions(String strSQL) throws Exception,
      SQLException, NamingException {
  	// Here strSQL is a whole query, not just a condition. It runs on a pool of its own that is
  	// closed afterwards, and any SQLException or NamingException is passed on once the pool is
  	// closed.
  	Vector vector = new Vector();
      DbPool dbpool = new DbPool();
      dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
      try {
          vector = this.findByConditions(dbpool, strSQL);
          dbpool.close();
      } catch (SQLException ex) {
          dbpool.close();
          throw ex;
      } catch (NamingException ex) {
          dbpool.close();
          throw ex;
      }
      finally {
          dbpool.close();
      }

      return vector;
  }

  /**
   * @param dbpool DbPool
   * @param strSQL String
   * @throws SQLException
   * @throws NamingException
   * @return Vector
   */
  public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException,
      NamingException {
      // strSQL must be a complete SELECT returning every column named below, such as one reading
      // all columns of AccDailyCarryFwd. Each row becomes a plain AccDailyCarryFwdSchema, and a
      // query with no rows gives an empty Vector.
      Vector vector = new Vector();
      AccDailyCarryFwdSchema _Schema = null;

      ResultSet resultSet = dbpool.query(strSQL);
      while (resultSet.next()) {
          // A fresh object is needed per row because the Vector keeps references; reusing one
          // object would leave every entry showing the last row.
          _Schema = new AccDailyCarryFwdSchema();
          _Schema.setItemType(resultSet.getString("itemType")); //ItemType
          _Schema.setBranchCode(resultSet.getString("branchCode")); //BranchCode
          _Schema.setCenterCode(resultSet.getString("centerCode")); //CenterCode
          _Schema.setYearMonth(resultSet.getString("yearMonth")); //YearMonth
          _Schema.setAccBookType(resultSet.getString("accBookType")); //AccBookType
          _Schema.setAccBookCode(resultSet.getString("accBookCode")); //AccBookCode
          _Schema.setAccountCode(resultSet.getString("accountCode")); //AccountCode
          // Dates become yyyy-mm-dd text and NULL dates become the text null, exactly as in
          // getInfo.
          _Schema.setCloseDate("" + resultSet.getDate("closeDate")); //CloseDate
          _Schema.setOperateDate("" + resultSet.getDate("operateDate")); //OperateDate
          _Schema.setBalanceKind(resultSet.getString("balanceKind")); //BalanceKind
          _Schema.setCurrency(resultSet.getString("currency")); //Currency
          // A NULL amount reads as 0 and is stored as 0.0, and a stored 250.75 becomes 250.75.
          _Schema.setDebitSource("" + resultSet.getDouble("debitSource")); //DebitSource
          _Schema.setCreditSource("" + resultSet.getDouble("creditSource")); //CreditSource
          _Schema.setDebitDest("" + resultSet.getDouble("debitDest")); //DebitDest
          _Schema.setCreditDest("" + resultSet.getDouble("creditDest")); //CreditDest
          _Schema.setBalanceSource("" + resultSet.getDouble("balanceSource")); //BalanceSource
          _Schema.setBalanceDest("" + resultSet.getDouble("balanceDest")); //BalanceDest
          _Schema.setOperateCode(resultSet.getString("operateCode")); //OperateCode
          _Schema.setOperateBranch(resultSet.getString("operateBranch")); //OperateBranch
          _Schema.setDetailIdx(resultSet.getString("detailIdx")); //DetailIdx
          _Schema.setFlag(resultSet.getString("flag")); //Flag
          vector.add(_Schema);
      }
      // Closing the result set releases it once all rows are copied, and the Vector is then
      // independent of the query.
      resultSet.close();
      return vector;
  }

  public static void main(String[] args)
  {
  }

}
