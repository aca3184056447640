/*
 * Reads and writes rows of the AccArticleBalTemp table, using the inherited schema fields as one
 * row's values. Each operation has two forms. One takes an open DbPool, runs a single statement on
 * it, and neither commits nor closes, so callers can group several statements in one transaction.
 * The other opens its own pool from the DDCCDATASOURCE property and delegates to the first; the
 * insert, update and delete forms do this inside a begin/commit/rollback. Single rows are found by
 * ten key columns, and delete(sessionId) clears a whole session.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccArticleBalTempSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * The inherited fields are the input to insert and update and the target of getInfo.
 * findByConditions instead returns new AccArticleBalTempSchema objects and leaves this object's
 * fields alone.
 */
public class DBAccArticleBalTemp extends AccArticleBalTempSchema {
    /**
     * 插入 AccArticleBalTemp 表
     * @param dbpool DbPool
     * @exception java.lang.Exception
     */
    public void insert(DbPool dbpool) throws Exception {
        String strSQL;
        //准备SQL语句
        strSQL = " Insert Into AccArticleBalTemp( " +
            " SessionId, CenterCode, AccBookType, AccBookCode, BranchCode, YearMonth, ItemCode, DirectionIdx, F01, F02, F03, F04, F05, F06, F07, F08, F09, F10, F11, F12, F13, F14, F15, F16, F17, F18, F19, F20, F21, F22, F23, F24, F25, F26, F27, F28, F29, F30, DirectionOther, Currency, DebitSource, CreditSource, DebitSourceQuarter, CreditSourceQuarte, DebitSourceYear, CreditSourceYear, DebitDest, CreditDest, DebitDestQuarter, CreditDestQuarter, DebitDestYear, CreditDestYear, BalanceSource, BalanceDest, Flag" +
            ") values(" +
            "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?" +
            ")";
        dbpool.prepareStatement(strSQL);
        // Parameters are numbered from 1, and each call post-increments index to the next
        // placeholder, so a skipped or extra call shifts every later value into the wrong column.
        int index=1;dbpool.setString(index++, getSessionId());
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getAccBookType());
        dbpool.setString(index++, getAccBookCode());
        dbpool.setString(index++, getBranchCode());
        dbpool.setString(index++, getYearMonth());
        dbpool.setString(index++, getItemCode());
        dbpool.setString(index++, getDirectionIdx());
        // F01 to F30 are bound as strings in numeric order, between DirectionIdx and
        // DirectionOther.
        dbpool.setString(index++, getF01());
        dbpool.setString(index++, getF02());
        dbpool.setString(index++, getF03());
        dbpool.setString(index++, getF04());
        dbpool.setString(index++, getF05());
        dbpool.setString(index++, getF06());
        dbpool.setString(index++, getF07());
        dbpool.setString(index++, getF08());
        dbpool.setString(index++, getF09());
        dbpool.setString(index++, getF10());
        dbpool.setString(index++, getF11());
        dbpool.setString(index++, getF12());
        dbpool.setString(index++, getF13());
        dbpool.setString(index++, getF14());
        dbpool.setString(index++, getF15());
        dbpool.setString(index++, getF16());
        dbpool.setString(index++, getF17());
        dbpool.setString(index++, getF18());
        dbpool.setString(index++, getF19());
        dbpool.setString(index++, getF20());
        dbpool.setString(index++, getF21());
        dbpool.setString(index++, getF22());
        dbpool.setString(index++, getF23());
        dbpool.setString(index++, getF24());
        dbpool.setString(index++, getF25());
        dbpool.setString(index++, getF26());
        dbpool.setString(index++, getF27());
        dbpool.setString(index++, getF28());
        dbpool.setString(index++, getF29());
        dbpool.setString(index++, getF30());
        dbpool.setString(index++, getDirectionOther());
        dbpool.setString(index++, getCurrency());
        // The fourteen amount columns, DebitSource through BalanceDest, are bound with setDouble,
        // so their getters supply numbers while the key, F and Flag columns go in as strings.
        dbpool.setDouble(index++, getDebitSource());
        dbpool.setDouble(index++, getCreditSource());
        dbpool.setDouble(index++, getDebitSourceQuarter());
        dbpool.setDouble(index++, getCreditSourceQuarte());
        dbpool.setDouble(index++, getDebitSourceYear());
        dbpool.setDouble(index++, getCreditSourceYear());
        dbpool.setDouble(index++, getDebitDest());
        dbpool.setDouble(index++, getCreditDest());
        dbpool.setDouble(index++, getDebitDestQuarter());
        dbpool.setDouble(index++, getCreditDestQuarter());
        dbpool.setDouble(index++, getDebitDestYear());
        dbpool.setDouble(index++, getCreditDestYear());
        dbpool.setDouble(index++, getBalanceSource());
        dbpool.setDouble(index++, getBalanceDest());
        dbpool.setString(index++, getFlag());
        //执行SQL语句
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * 插入 AccArticleBalTemp 表
     * @exception java.lang.Exception
     */
    public void insert() throws Exception {
    	DbPool dbpool = new DbPool();

		// 连接数据库
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		// open is called before this try, so if it throws, none of the rollback or close steps
		// below run for that failure.
		try {
            dbpool.beginTransaction ();
            insert (dbpool);
            dbpool.commitTransaction ();
            dbpool.close();
        } catch (Exception ex) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        } finally {
        	// The finally block closes the pool on each path out of the try, after the explicit
        	// closes above have run.
        	dbpool.close();
        }
    }

    /**
     * 删除 AccArticleBalTemp 表
     * @param dbpool DbPool, sessionId String, currency String, directionOther String, directionIdx String, itemCode String, yearMonth String, branchCode String, accBookCode String, accBookType String, centerCode String
     * @exception java.lang.Exception
     */
    public void delete(DbPool dbpool, String sessionId, String currency, String directionOther, String directionIdx, String itemCode, String yearMonth, String branchCode, String accBookCode, String accBookType, String centerCode) throws Exception {
        String strSQL;
        //准备SQL语句
        strSQL = " Delete From AccArticleBalTemp " +
            " Where SessionId = ? And Currency = ? And DirectionOther = ? And DirectionIdx = ? And ItemCode = ? And YearMonth = ? And BranchCode = ? And AccBookCode = ? And AccBookType = ? And CenterCode = ?";
    	dbpool.prepareStatement(strSQL);
    	int index=1;
    	// Bind order follows the Where clause exactly, from SessionId first to CenterCode tenth.
    	dbpool.setString(index++, sessionId);
    	dbpool.setString(index++, currency);
    	dbpool.setString(index++, directionOther);
    	dbpool.setString(index++, directionIdx);
    	dbpool.setString(index++, itemCode);
    	dbpool.setString(index++, yearMonth);
    	dbpool.setString(index++, branchCode);
    	dbpool.setString(index++, accBookCode);
    	dbpool.setString(index++, accBookType);
    	dbpool.setString(index++, centerCode);
        //执行SQL语句
    	dbpool.executePreparedUpdate();
    	dbpool.closePreparedStatement();
    }

    /**
     * 删除 AccArticleBalTemp 表
     * @param sessionId String, currency String, directionOther String, directionIdx String, itemCode String, yearMonth String, branchCode String, accBookCode String, accBookType String, centerCode String
     * @exception java.lang.Exception
     */
    public void delete(String sessionId, String currency, String directionOther, String directionIdx, String itemCode, String yearMonth, String branchCode, String accBookCode, String accBookType, String centerCode) throws Exception {
    	DbPool dbpool = new DbPool();

		// 连接数据库
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
            dbpool.beginTransaction ();
            delete (dbpool, sessionId, currency, directionOther, directionIdx, itemCode, yearMonth, branchCode, accBookCode, accBookType, centerCode);
            dbpool.commitTransaction ();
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
     * 更新 AccArticleBalTemp 表
     * @param dbpool
     * @exception java.lang.Exception
     */
    public void update(DbPool dbpool) throws Exception {
        String strSQL;
        //准备SQL语句
        strSQL =" Update AccArticleBalTemp " +
            " Set SessionId =   ?, CenterCode =  ?, AccBookType = ?, AccBookCode = ?, BranchCode =  ?, YearMonth =   ?, ItemCode = ?, DirectionIdx = ?, DirectionOther = ?, Currency =  ?, DebitSource = ?, CreditSource = ?, DebitSourceQuarter = ?, CreditSourceQuarte = ?, DebitSourceYear = ?, CreditSourceYear = ?, DebitDest = ?, CreditDest = ?, DebitDestQuarter = ?, CreditDestQuarter = ?, DebitDestYear = ?, CreditDestYear =?, BalanceSource = ?, BalanceDest = ?, Flag = ?" +
            " Where SessionId = ? " +
            " And Currency = ? " +
            " And DirectionOther = ? " +
            " And DirectionIdx = ? " +
            " And ItemCode = ? " +
            " And YearMonth = ? " +
            " And BranchCode = ? " +
            " And AccBookCode = ? " +
            " And AccBookType = ? " +
            " And CenterCode = ? ";
        dbpool.prepareStatement(strSQL);
        int index=1;
        // Binds 1 to 25 fill the Set clause in its own order, with CenterCode second and Currency
        // tenth. Binds 26 to 35 fill the Where clause, which starts SessionId, Currency.
        dbpool.setString(index++, getSessionId());
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getAccBookType());
        dbpool.setString(index++, getAccBookCode());
        dbpool.setString(index++, getBranchCode());
        dbpool.setString(index++, getYearMonth());
        dbpool.setString(index++, getItemCode());
        dbpool.setString(index++, getDirectionIdx());
        dbpool.setString(index++, getDirectionOther());
        dbpool.setString(index++, getCurrency());
        dbpool.setDouble(index++, getDebitSource());
        dbpool.setDouble(index++, getCreditSource());
        dbpool.setDouble(index++, getDebitSourceQuarter());
        dbpool.setDouble(index++, getCreditSourceQuarte());
        dbpool.setDouble(index++, getDebitSourceYear());
        dbpool.setDouble(index++, getCreditSourceYear());
        dbpool.setDouble(index++, getDebitDest());
        dbpool.setDouble(index++, getCreditDest());
        dbpool.setDouble(index++, getDebitDestQuarter());
        dbpool.setDouble(index++, getCreditDestQuarter());
        dbpool.setDouble(index++, getDebitDestYear());
        dbpool.setDouble(index++, getCreditDestYear());
        dbpool.setDouble(index++, getBalanceSource());
        dbpool.setDouble(index++, getBalanceDest());
        dbpool.setString(index++, getFlag());
        // These are the key values for the Where clause, in Where order rather than Set order.
        dbpool.setString(index++, getSessionId());
        dbpool.setString(index++, getCurrency());
        dbpool.setString(index++, getDirectionOther());
        dbpool.setString(index++, getDirectionIdx());
        dbpool.setString(index++, getItemCode());
        dbpool.setString(index++, getYearMonth());
        dbpool.setString(index++, getBranchCode());
        dbpool.setString(index++, getAccBookCode());
        dbpool.setString(index++, getAccBookType());
        dbpool.setString(index++, getCenterCode());
        //执行SQL语句
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * 更新 AccArticleBalTemp 表
     * @exception java.lang.Exception
     */
    public void update() throws Exception {
    	DbPool dbpool = new DbPool();

		// 连接数据库
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
            dbpool.beginTransaction ();
            update (dbpool);
            dbpool.commitTransaction ();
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
     * 取 AccArticleBalTemp 表信息
     * @param dbpool
     * @return 0 成功
     * 100 无记录
     * @exception java.lang.Exception
     */
    public int getInfo(DbPool dbpool, String sessionId, String currency, String directionOther, String directionIdx, String itemCode, String yearMonth, String branchCode, String accBookCode, String accBookType, String centerCode) throws Exception {
        int intResult = 0;
        String strSQL;
        //准备SQL语句
        strSQL = " Select * From AccArticleBalTemp " +
            " Where SessionId = ? And Currency = ? And DirectionOther = ? And DirectionIdx = ? And ItemCode = ? And YearMonth = ? And BranchCode = ? And AccBookCode = ? And AccBookType = ? And CenterCode = ?";
        dbpool.prepareStatement(strSQL);
        int index=1;
        dbpool.setString(index++, sessionId);
        dbpool.setString(index++, currency);
        dbpool.setString(index++, directionOther);
        dbpool.setString(index++, directionIdx);
        dbpool.setString(index++, itemCode);
        dbpool.setString(index++, yearMonth);
        dbpool.setString(index++, branchCode);
        dbpool.setString(index++, accBookCode);
        dbpool.setString(index++, accBookType);
        dbpool.setString(index++, centerCode);
        //取数据
        ResultSet result = dbpool.executePreparedQuery();
        if (result.next()) {
            setSessionId(result.getString("sessionId"));
            setCenterCode(result.getString("centerCode"));
            setAccBookType(result.getString("accBookType"));
            setAccBookCode(result.getString("accBookCode"));
            setBranchCode(result.getString("branchCode"));
            setYearMonth(result.getString("yearMonth"));
            setItemCode(result.getString("itemCode"));
            setDirectionIdx(result.getString("directionIdx"));
            setF01(result.getString("f01"));
            setF02(result.getString("f02"));
            setF03(result.getString("f03"));
            setF04(result.getString("f04"));
            setF05(result.getString("f05"));
            setF06(result.getString("f06"));
            setF07(result.getString("f07"));
            setF08(result.getString("f08"));
            setF09(result.getString("f09"));
            setF10(result.getString("f10"));
            setF11(result.getString("f11"));
            setF12(result.getString("f12"));
            setF13(result.getString("f13"));
            setF14(result.getString("f14"));
            setF15(result.getString("f15"));
            setF16(result.getString("f16"));
            setF17(result.getString("f17"));
            setF18(result.getString("f18"));
            setF19(result.getString("f19"));
            setF20(result.getString("f20"));
            setF21(result.getString("f21"));
            setF22(result.getString("f22"));
            setF23(result.getString("f23"));
            setF24(result.getString("f24"));
            setF25(result.getString("f25"));
            setF26(result.getString("f26"));
            setF27(result.getString("f27"));
            setF28(result.getString("f28"));
            setF29(result.getString("f29"));
            setF30(result.getString("f30"));
            setDirectionOther(result.getString("directionOther"));
            setCurrency(result.getString("currency"));
            // Amount columns are read with getString and passed to setters that take strings,
            // while insert and update read them back as doubles. A SQL NULL reaches the setter as
            // a Java null.
            setDebitSource(result.getString("debitSource"));
            setCreditSource(result.getString("creditSource"));
            setDebitSourceQuarter(result.getString("debitSourceQuarter"));
            setCreditSourceQuarte(result.getString("creditSourceQuarte"));
            setDebitSourceYear(result.getString("debitSourceYear"));
            setCreditSourceYear(result.getString("creditSourceYear"));
            setDebitDest(result.getString("debitDest"));
            setCreditDest(result.getString("creditDest"));
            setDebitDestQuarter(result.getString("debitDestQuarter"));
            setCreditDestQuarter(result.getString("creditDestQuarter"));
            setDebitDestYear(result.getString("debitDestYear"));
            setCreditDestYear(result.getString("creditDestYear"));
            setBalanceSource(result.getString("balanceSource"));
            setBalanceDest(result.getString("balanceDest"));
            setFlag(result.getString("flag"));
            intResult = 0;
        } else {
            // A return of 100 is the only sign of a missing row; no exception is thrown for it, so
            // callers must test the code.
            intResult = 100;
        }
        // The result set is closed before the statement; both happen only when the reads above
        // complete.
        result.close();
        dbpool.closePreparedStatement();

        return intResult;
    }

    /**
     * 取 AccArticleBalTemp 表信息
     * @return 0 成功
     * 100 无记录
     * @exception java.lang.Exception
     */
    public int getInfo(String sessionId, String currency, String directionOther, String directionIdx, String itemCode, String yearMonth, String branchCode, String accBookCode, String accBookType, String centerCode) throws Exception {
        int intResult = 0;
        DbPool dbpool= new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);
		try {
			intResult = getInfo (dbpool, sessionId, currency, directionOther, directionIdx, itemCode, yearMonth, branchCode, accBookCode, accBookType, centerCode);
            dbpool.close();
        } catch (Exception ex) {
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }

        return intResult;
    }

   public void open(String strSQL) {
   }

   public void fetch(int index) {
   }

   public void close() {
   }
    /**
     * 取统计信息
     * @param dbpool , strWhere String
     * @return int 记录数
     */
    public int getCount(DbPool dbpool, String strWhere) throws Exception {
       int intCount = 0;
       String strSQL = " SELECT COUNT(*) FROM AccArticleBalTemp WHERE " +
                           strWhere;

        ResultSet result = dbpool.query(strSQL);

       if (result.next()) {
          // Column 1 of the single result row holds the COUNT(*) value.
          intCount = result.getInt(1);
          result.close();
       }

       return intCount;
    }

    /**
     * 取统计信息
     * @param strWhere String
     * @return int 记录数
     */
    public int getCount(String strWhere) throws Exception {
        int intCount = 0;

        DbPool dbpool = new DbPool();

        dbpool.open (SysConst.getProperty("DDCCDATASOURCE"));
        try {
         intCount = getCount (dbpool, strWhere);
         dbpool.close ();
     } catch (Exception ex) {
         dbpool.close ();
         throw ex;
     } finally {
       dbpool.close ();
     }

     return intCount;
    }

    /**
     * 根据条件查询 AccArticleBalTemp 表信息
     * @param strSQL java.lang.String
     * @return Vector 对象集合
     * @exception java.lang.Exception
     */
    public Vector findByConditions(String strSQL) throws Exception, SQLException, NamingException {
        Vector vResult = new Vector ();

        DbPool dbpool = new DbPool();
        //连接数据库
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            vResult = findByConditions(dbpool, strSQL);
            dbpool.close();
        } catch (SQLException ex) {
            dbpool.close();
            throw ex;
        } catch (NamingException ex) {
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }
        return vResult;
    }

    /**
     * Runs the SQL text as given and maps each row, in result order, to a new
     * AccArticleBalTempSchema; an empty result gives an empty Vector. Every named column is read
     * from each row, so the query must return all 55 columns, as Select * From AccArticleBalTemp
     * does.
     */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws
            SQLException, NamingException {
        Vector<AccArticleBalTempSchema> vResult = new Vector<AccArticleBalTempSchema>();
        AccArticleBalTempSchema tempSchema = null;
        ResultSet result = dbpool.query(strSQL);
        while (result.next()) {
            // A new schema object per row keeps the entries already added to the Vector from being
            // overwritten by later rows.
            tempSchema = new AccArticleBalTempSchema();
            tempSchema.setSessionId(result.getString("sessionId"));
            tempSchema.setCenterCode(result.getString("centerCode"));
            tempSchema.setAccBookType(result.getString("accBookType"));
            tempSchema.setAccBookCode(result.getString("accBookCode"));
            tempSchema.setBranchCode(result.getString("branchCode"));
            tempSchema.setYearMonth(result.getString("yearMonth"));
            tempSchema.setItemCode(result.getString("itemCode"));
            tempSchema.setDirectionIdx(result.getString("directionIdx"));
            tempSchema.setF01(result.getString("f01"));
            tempSchema.setF02(result.getString("f02"));
            tempSchema.setF03(result.getString("f03"));
            tempSchema.setF04(result.getString("f04"));
            tempSchema.setF05(result.getString("f05"));
            tempSchema.setF06(result.getString("f06"));
            tempSchema.setF07(result.getString("f07"));
            tempSchema.setF08(result.getString("f08"));
            tempSchema.setF09(result.getString("f09"));
            tempSchema.setF10(result.getString("f10"));
            tempSchema.setF11(result.getString("f11"));
            tempSchema.setF12(result.getString("f12"));
            tempSchema.setF13(result.getString("f13"));
            tempSchema.setF14(result.getString("f14"));
            tempSchema.setF15(result.getString("f15"));
            tempSchema.setF16(result.getString("f16"));
            tempSchema.setF17(result.getString("f17"));
            tempSchema.setF18(result.getString("f18"));
            tempSchema.setF19(result.getString("f19"));
            tempSchema.setF20(result.getString("f20"));
            tempSchema.setF21(result.getString("f21"));
            tempSchema.setF22(result.getString("f22"));
            tempSchema.setF23(result.getString("f23"));
            tempSchema.setF24(result.getString("f24"));
            tempSchema.setF25(result.getString("f25"));
            tempSchema.setF26(result.getString("f26"));
            tempSchema.setF27(result.getString("f27"));
            tempSchema.setF28(result.getString("f28"));
            tempSchema.setF29(result.getString("f29"));
            tempSchema.setF30(result.getString("f30"));
            tempSchema.setDirectionOther(result.getString("directionOther"));
            tempSchema.setCurrency(result.getString("currency"));
            tempSchema.setDebitSource(result.getString("debitSource"));
            tempSchema.setCreditSource(result.getString("creditSource"));
            tempSchema.setDebitSourceQuarter(result.getString("debitSourceQuarter"));
            tempSchema.setCreditSourceQuarte(result.getString("creditSourceQuarte"));
            tempSchema.setDebitSourceYear(result.getString("debitSourceYear"));
            tempSchema.setCreditSourceYear(result.getString("creditSourceYear"));
            tempSchema.setDebitDest(result.getString("debitDest"));
            tempSchema.setCreditDest(result.getString("creditDest"));
            tempSchema.setDebitDestQuarter(result.getString("debitDestQuarter"));
            tempSchema.setCreditDestQuarter(result.getString("creditDestQuarter"));
            tempSchema.setDebitDestYear(result.getString("debitDestYear"));
            tempSchema.setCreditDestYear(result.getString("creditDestYear"));
            tempSchema.setBalanceSource(result.getString("balanceSource"));
            tempSchema.setBalanceDest(result.getString("balanceDest"));
            tempSchema.setFlag(result.getString("flag"));
            vResult.add(tempSchema);
        }

        // Only the result set is closed here; the pool and its connection stay open for the caller
        // to reuse or close.
        result.close();
        return vResult;
    }
    /**
     * 删除 AccArticleBalTemp 表
     * @param dbpool DbPool, sessionId String
     * @exception java.lang.Exception
     */
    public void delete(DbPool dbpool, String sessionId) throws Exception {
        String strSQL;
        //准备SQL语句
        strSQL = " Delete From AccArticleBalTemp Where SessionId = ? ";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, sessionId);
        //执行SQL语句
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * 删除 AccArticleBalTemp 表
     * @param sessionId String
     * @exception java.lang.Exception
     */
    public void delete(String sessionId) throws Exception {
        DbPool dbpool = new DbPool();
        //连接数据库
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            delete(dbpool, sessionId);
            dbpool.commitTransaction ();
            dbpool.close();
        } catch (Exception ex) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }
    }

    public static void main(String[] args) {
    }
}
