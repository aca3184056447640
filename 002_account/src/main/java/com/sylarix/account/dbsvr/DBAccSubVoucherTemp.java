/*
 * Reads and writes rows of the AccSubVoucherTemp table through the fields of the schema object
 * this class extends, and can also seed a zero-amount AccDetailBalance row from the same fields.
 * Most operations come in pairs: one takes a caller's DbPool and runs inside whatever transaction
 * that pool holds, while the other opens its own pool on the data source named by the
 * DDCCDATASOURCE property and closes it when done. The own-pool insert, update and delete also
 * wrap their call in a transaction. Rows are addressed by CenterCode, AccBookType, AccBookCode,
 * YearMonth, VoucherNo and SuffixNo. Read methods copy the columns back through the schema
 * setters, either into this object or into new schema objects.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccSubVoucherTempSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Adds database access to AccSubVoucherTempSchema, so the same instance carries the field values
 * and performs the SQL that stores or loads them.
 */
public class DBAccSubVoucherTemp extends AccSubVoucherTempSchema {

    public DBAccSubVoucherTemp() {
    }

    /**
     * Writes one AccSubVoucherTemp row from the current field values on the caller's pool;
     * committing and closing the pool are left to the caller. The 19 placeholders are bound in
     * column-list order by the running index, so adding a column means changing the SQL text and
     * the bind sequence together.
     */
    public void insert(DbPool dbpool) throws Exception {
        // An empty DirectionIdx is stored as "00", so a blank direction never reaches the table; a
        // null getter result would throw on equals before any SQL runs.
        String strDirectionIdx = getDirectionIdx();
        if (strDirectionIdx.equals(""))
            strDirectionIdx = "00";

        String strDirecitonOther = getDirecitonOther();
        if (strDirecitonOther.equals(""))
            strDirecitonOther = "";

        String strSQL = " Insert Into AccSubVoucherTemp( CenterCode, AccBookType, AccBookCode, YearMonth, "
                + "VoucherNo, SuffixNo, ItemCode, F26, DirectionIdx, "
                + "DirecitonOther, Remark, CheckNo, Currency, ExchangeRate, "
                + "DebitSource, CreditSource, DebitDest, CreditDest, Flag) "
                + "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, this.getCenterCode());
        dbpool.setString(index++, this.getAccBookType());
        dbpool.setString(index++, this.getAccBookCode());
        dbpool.setString(index++, this.getYearMonth());
        dbpool.setString(index++, this.getVoucherNo());
        // SuffixNo is bound as a long here, while the keyed delete and lookup methods bind it as a
        // string.
        dbpool.setLong(index++, this.getSuffixNo());
        dbpool.setString(index++, this.getItemCode());
        dbpool.setString(index++, this.getF26());
        dbpool.setString(index++, strDirectionIdx);
        dbpool.setString(index++, strDirecitonOther);
        dbpool.setString(index++, this.getRemark());
        dbpool.setString(index++, this.getCheckNo());
        dbpool.setString(index++, this.getCurrency());
        dbpool.setDouble(index++, this.getExchangeRate());
        dbpool.setDouble(index++, this.getDebitSource());
        dbpool.setDouble(index++, this.getCreditSource());
        dbpool.setDouble(index++, this.getDebitDest());
        dbpool.setDouble(index++, this.getCreditDest());
        dbpool.setString(index++, this.getFlag());

        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Inserts one AccDetailBalance row for the same item and account book, with the currency
     * supplied by the caller instead of this object's own Currency. The 53 placeholders break down
     * as 5 key and item columns, F01 to F30, the two direction columns, the currency, 14 amount
     * columns and Flag. Every amount starts at zero and Flag is empty, so the row holds only the
     * item's identity and is ready to be accumulated into later.
     */
    public void insertDetailBalance(DbPool dbpool, String iCurrency) throws Exception
	{
		// Same direction defaults as in insert, so balance rows and voucher rows agree on "00" for
		// a blank direction.
		String strDirectionIdx = getDirectionIdx();
		if (strDirectionIdx.equals(""))
			strDirectionIdx = "00";
		
		String strDirecitonOther = getDirecitonOther();
		if (strDirecitonOther.equals(""))
			strDirecitonOther = "";

		String strSQL = " Insert Into AccDetailBalance( CenterCode, AccBookType, AccBookCode, "
					+ "YearMonth, ItemCode, F01, F02, F03, F04, F05, F06, F07, F08, F09, F10, F11, "
					+ "F12, F13, F14, F15, F16, F17, F18, F19, F20, F21, F22, F23, F24, F25, "
					+ "F26, F27, F28, F29, F30, DirectionIdx, DirecitonOther, Currency, "
					+ "DebitSource, CreditSource, DebitSourceQuarter, CreditSourceQuarte, DebitSourceYear, "
					+ "CreditSourceYear, DebitDest, CreditDest, DebitDestQuarter, CreditDestQuarter, "
					+ "DebitDestYear, CreditDestYear, BalanceSource, BalanceDest, Flag) "
					+ "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,"
					+ "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,"
					+ "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		
		dbpool.prepareStatement(strSQL);
		
		int index = 1;
		// CenterCode, ItemCode and F01 to F30 are trimmed before binding; each of these getters
		// must return non-null or trim throws a NullPointerException and nothing is inserted.
		dbpool.setString(index++, this.getCenterCode().trim());
		dbpool.setString(index++, this.getAccBookType());
		dbpool.setString(index++, this.getAccBookCode());
		dbpool.setString(index++, this.getYearMonth());
		dbpool.setString(index++, this.getItemCode().trim());
		dbpool.setString(index++, this.getF01().trim());
		dbpool.setString(index++, this.getF02().trim());
		dbpool.setString(index++, this.getF03().trim());
		dbpool.setString(index++, this.getF04().trim());
		dbpool.setString(index++, this.getF05().trim());
		dbpool.setString(index++, this.getF06().trim());
		dbpool.setString(index++, this.getF07().trim());
		dbpool.setString(index++, this.getF08().trim());
		dbpool.setString(index++, this.getF09().trim());
		dbpool.setString(index++, this.getF10().trim());
		dbpool.setString(index++, this.getF11().trim());
		dbpool.setString(index++, this.getF12().trim());
		dbpool.setString(index++, this.getF13().trim());
		dbpool.setString(index++, this.getF14().trim());
		dbpool.setString(index++, this.getF15().trim());
		dbpool.setString(index++, this.getF16().trim());
		dbpool.setString(index++, this.getF17().trim());
		dbpool.setString(index++, this.getF18().trim());
		dbpool.setString(index++, this.getF19().trim());
		dbpool.setString(index++, this.getF20().trim());
		dbpool.setString(index++, this.getF21().trim());
		dbpool.setString(index++, this.getF22().trim());
		dbpool.setString(index++, this.getF23().trim());
		dbpool.setString(index++, this.getF24().trim());
		dbpool.setString(index++, this.getF25().trim());
		dbpool.setString(index++, this.getF26().trim());
		dbpool.setString(index++, this.getF27().trim());
		dbpool.setString(index++, this.getF28().trim());
		dbpool.setString(index++, this.getF29().trim());
		dbpool.setString(index++, this.getF30().trim());
		dbpool.setString(index++, strDirectionIdx);
		dbpool.setString(index++, strDirecitonOther);
                
		// The remaining binds follow the column list: six source amounts (period, quarter, year),
		// six destination amounts, then BalanceSource and BalanceDest, all 0.00, then the empty
		// Flag.
		dbpool.setString(index++, iCurrency);
		dbpool.setDouble(index++, 0.00);
		dbpool.setDouble(index++, 0.00);
		dbpool.setDouble(index++, 0.00);
		dbpool.setDouble(index++, 0.00);
		dbpool.setDouble(index++, 0.00);
		dbpool.setDouble(index++, 0.00);
		dbpool.setDouble(index++, 0.00);
		dbpool.setDouble(index++, 0.00);
		dbpool.setDouble(index++, 0.00);
		dbpool.setDouble(index++, 0.00);
		dbpool.setDouble(index++, 0.00);
		dbpool.setDouble(index++, 0.00);
		dbpool.setDouble(index++, 0.00);
		dbpool.setDouble(index++, 0.00);
		dbpool.setString(index++, "");
		
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

    /**
     * Self-contained insert: opens a pool, runs insert(dbpool) in a transaction and commits. Any
     * exception rolls the transaction back before it is rethrown, so a failed insert leaves no row
     * behind.
     */
    public void insert() throws Exception {
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);
        try{
            dbpool.beginTransaction();
            insert(dbpool);	//执行更新

            dbpool.commitTransaction();
            dbpool.close();
        }
        catch (Exception e) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw e;
        }
        finally {
            dbpool.close();;
        }
    }

    /**
     * Removes the row matching all six key values on the caller's pool; a key with no match
     * deletes nothing and raises no error.
     */
    public void delete(DbPool dbpool, String centerCode, String accBookType,
                    String accBookCode, String yearMonth, String voucherNo,
                    String suffixNo) throws Exception {
        String strSQL = " Delete From AccSubVoucherTemp Where CenterCode = ? And AccBookType = ? And AccBookCode = ? And YearMonth = ? And VoucherNo = ? And SuffixNo = ?";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, centerCode);
        dbpool.setString(index++, accBookType);
        dbpool.setString(index++, accBookCode);
        dbpool.setString(index++, yearMonth);
        dbpool.setString(index++, voucherNo);
        dbpool.setString(index++, suffixNo);
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * The condition 1=1 is true for every row, so this clears the whole AccSubVoucherTemp table,
     * not just the rows for this object's key.
     */
    public void delete(DbPool dbpool) throws Exception {
        String strSQL = " Delete From AccSubVoucherTemp Where 1=1";

        dbpool.delete(strSQL);
    }


    /**
     * Runs the keyed delete in its own transaction, rolling back and rethrowing on failure, the
     * same way insert() does.
     */
    public void delete(String centerCode, String accBookType,
                    String accBookCode, String yearMonth, String voucherNo,
                    String suffixNo) throws Exception {
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);
        try {
            dbpool.beginTransaction();
            delete(dbpool, centerCode, accBookType, accBookCode, yearMonth,
                    voucherNo, suffixNo);

            dbpool.commitTransaction();
            dbpool.close();
        }
        catch (Exception e) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw e;
        }
        finally {
            dbpool.close();
        }
    }


    /**
     * Rewrites every stored column of the row whose key equals this object's key. The SET list and
     * the WHERE clause take the six key values from the same getters, so the key columns are
     * written back unchanged; moving a row to a new key takes a delete and then an insert. If no
     * row matches, nothing is changed.
     */
    public void update(DbPool dbpool) throws Exception {
        // Direction fields get the same defaults as on insert, so an update never stores an empty
        // DirectionIdx.
        String strDirectionIdx = getDirectionIdx();
        if (strDirectionIdx.equals(""))
            strDirectionIdx = "00";

        String strDirecitonOther = getDirecitonOther();
        if (strDirecitonOther.equals(""))
            strDirecitonOther = "";

        String strSQL = " Update AccSubVoucherTemp"
                + " Set CenterCode =?, AccBookType = ?, AccBookCode = ?, YearMonth = ?,"
                + " VoucherNo = ?, SuffixNo =?, "
                + " ItemCode =?,"
                + " F26 = ?,"
                + " DirectionIdx = ?, DirecitonOther = ?, "
                + " Remark = ?, CheckNo =?, "
                + " Currency = ?, ExchangeRate = ?,"
                + " DebitSource =?, CreditSource = ?, DebitDest =?, CreditDest = ?, Flag"
                + " = ?"
                + " Where CenterCode = ? And AccBookType = ? And AccBookCode = ? And"
                + " YearMonth = ? And VoucherNo = ? And SuffixNo =?";

        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, this.getCenterCode());
        dbpool.setString(index++, this.getAccBookType());
        dbpool.setString(index++, this.getAccBookCode());
        dbpool.setString(index++, this.getYearMonth());
        dbpool.setString(index++, this.getVoucherNo());
        dbpool.setLong(index++, this.getSuffixNo());
        dbpool.setString(index++, this.getItemCode());
        dbpool.setString(index++, this.getF26());
        dbpool.setString(index++, strDirectionIdx);
        dbpool.setString(index++, strDirecitonOther);
        dbpool.setString(index++, this.getRemark());
        dbpool.setString(index++, this.getCheckNo());
        dbpool.setString(index++, this.getCurrency());
        dbpool.setDouble(index++, this.getExchangeRate());
        dbpool.setDouble(index++, this.getDebitSource());
        dbpool.setDouble(index++, this.getCreditSource());
        dbpool.setDouble(index++, this.getDebitDest());
        dbpool.setDouble(index++, this.getCreditDest());
        dbpool.setString(index++, this.getFlag());


        // These six binds fill the WHERE placeholders, which follow the 19 SET placeholders, so
        // they start at index 20.
        dbpool.setString(index++, this.getCenterCode());
        dbpool.setString(index++, this.getAccBookType());
        dbpool.setString(index++, this.getAccBookCode());
        dbpool.setString(index++, this.getYearMonth());
        dbpool.setString(index++, this.getVoucherNo());
        dbpool.setLong(index++, this.getSuffixNo());

        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Self-contained update in its own transaction; an exception rolls back any partial change and
     * is rethrown to the caller.
     */
    public void update() throws Exception {
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);
        try{
            dbpool.beginTransaction();

            update(dbpool);

            dbpool.commitTransaction();
            dbpool.close();
        }
        catch (Exception e) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw e;
        }
        finally {
            dbpool.close();
        }
    }


    /**
     * Loads the row with the given key into this object's fields and returns 0 when it is found or
     * 100 when no row matches, in which case the fields are left as they were. Only the first row
     * of the result is read.
     */
    public int getInfo(DbPool dbpool, String centerCode, String accBookType,
                    String accBookCode, String yearMonth, String voucherNo,
                    String suffixNo) throws Exception {
        int intResult = 0;

        // Select * must return columns f01 through f30 and the others read below, because
        // ResultSet.getString throws an SQLException for a column name the result does not have.
        String strSQL = " Select * From AccSubVoucherTemp Where CenterCode = ? And AccBookType = ? And AccBookCode = ? And YearMonth = ? And VoucherNo = ? And SuffixNo = ?";

        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, centerCode);
        dbpool.setString(index++, accBookType);
        dbpool.setString(index++, accBookCode);
        dbpool.setString(index++, yearMonth);
        dbpool.setString(index++, voucherNo);
        dbpool.setString(index++, suffixNo);

        ResultSet resultSet = dbpool.executePreparedQuery();
        if (resultSet.next()) {

            this.setCenterCode(resultSet.getString("centerCode"));
            this.setAccBookType(resultSet.getString("accBookType"));
            this.setAccBookCode(resultSet.getString("accBookCode"));
            this.setYearMonth(resultSet.getString("yearMonth"));
            // Prefixing "" turns every value into a string; a NULL voucherNo becomes the text
            // "null", and a NULL suffixNo becomes "0" because getInt returns 0 for SQL NULL.
            this.setVoucherNo("" + resultSet.getString("voucherNo"));
            this.setSuffixNo("" + resultSet.getInt("suffixNo"));
            this.setItemCode(resultSet.getString("itemCode"));
            this.setF01(resultSet.getString("f01"));
            this.setF02(resultSet.getString("f02"));
            this.setF03(resultSet.getString("f03"));
            this.setF04(resultSet.getString("f04"));
            this.setF05(resultSet.getString("f05"));
            this.setF06(resultSet.getString("f06"));
            this.setF07(resultSet.getString("f07"));
            this.setF08(resultSet.getString("f08"));
            this.setF09(resultSet.getString("f09"));
            this.setF10(resultSet.getString("f10"));
            this.setF11(resultSet.getString("f11"));
            this.setF12(resultSet.getString("f12"));
            this.setF13(resultSet.getString("f13"));
            this.setF14(resultSet.getString("f14"));
            this.setF15(resultSet.getString("f15"));
            this.setF16(resultSet.getString("f16"));
            this.setF17(resultSet.getString("f17"));
            this.setF18(resultSet.getString("f18"));
            this.setF19(resultSet.getString("f19"));
            this.setF20(resultSet.getString("f20"));
            this.setF21(resultSet.getString("f21"));
            this.setF22(resultSet.getString("f22"));
            this.setF23(resultSet.getString("f23"));
            this.setF24(resultSet.getString("f24"));
            this.setF25(resultSet.getString("f25"));
            this.setF26(resultSet.getString("f26"));
            this.setF27(resultSet.getString("f27"));
            this.setF28(resultSet.getString("f28"));
            this.setF29(resultSet.getString("f29"));
            this.setF30(resultSet.getString("f30"));
            this.setDirectionIdx(resultSet.getString("directionIdx"));
            this.setDirecitonOther(resultSet.getString("direcitonOther"));
            this.setRemark(resultSet.getString("remark"));
            this.setCheckNo(resultSet.getString("checkNo"));
            this.setCurrency(resultSet.getString("currency"));
            // getDouble returns 0.0 for a NULL column, so a missing rate is stored as "0.0"; a
            // stored 6.5 becomes "6.5".
            this.setExchangeRate("" + resultSet.getDouble("exchangeRate"));
            this.setDebitSource("" + resultSet.getDouble("debitSource"));
            this.setCreditSource("" + resultSet.getDouble("creditSource"));
            this.setDebitDest("" + resultSet.getDouble("debitDest"));
            this.setCreditDest("" + resultSet.getDouble("creditDest"));
            this.setFlag(resultSet.getString("flag"));


            // 0 means found and 100 means not found, so callers test the returned code and not a
            // boolean.
            intResult = 0;
        }
        else
            intResult = 100;

        resultSet.close();
        dbpool.closePreparedStatement();
        return intResult;

    }

    /**
     * Lookup on its own pool without a transaction, because it only reads; the 0 or 100 code from
     * the pooled overload is passed straight back.
     */
    public int getInfo(String centerCode, String accBookType,
                    String accBookCode, String yearMonth, String voucherNo,
                    String suffixNo) throws Exception {
        int intResult = 0;

        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");

        dbpool.open(strDataSource);

        try{

            intResult = getInfo(dbpool, centerCode, accBookType, accBookCode,
                    yearMonth, voucherNo, suffixNo);
            dbpool.close();

        }
        catch (Exception e) {

            dbpool.close();
            throw e;
        }
        finally {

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
     * Counts rows matching a caller-written condition appended after WHERE; for example
     * "CenterCode = '01'" gives SELECT COUNT(*) FROM AccSubVoucherTemp WHERE CenterCode = '01'.
     * The text is concatenated into the statement, so it must be a complete SQL condition, and an
     * empty string leaves WHERE with nothing after it.
     */
    public int getCount(DbPool dbpool, String strWhere) throws Exception {

        int intCount = 0;

        String strSQL = " SELECT COUNT(*) FROM AccSubVoucherTemp WHERE "
                + strWhere;

        ResultSet resultSet = dbpool.query(strSQL);

        // COUNT(*) returns one row, so the first column of that row holds the count; the count
        // stays 0 only if no row comes back.
        if (resultSet.next()) {

            intCount = resultSet.getInt(1);

            resultSet.close();
        }

        return intCount;

    }


    /**
     * Opens its own pool for a single count and closes it, so there is no transaction.
     */
    public int getCount(String strWhere) throws Exception {

        int intCount = 0;

        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);

        try{

            intCount = getCount(dbpool, strWhere);

            dbpool.close();
        }
        catch (Exception e) {

            dbpool.close();
            throw e;
        }
        finally {

            dbpool.close();
        }

        return intCount;
    }

    /**
     * Runs a complete SELECT written by the caller on a pool it opens itself and returns the rows
     * as AccSubVoucherTempSchema objects. SQLException and NamingException close the pool and are
     * rethrown; any other failure still reaches the finally block, which closes the pool.
     */
    public Vector findByConditions(String strSQL) throws Exception,
                    java.sql.SQLException, javax.naming.NamingException {
        Vector vector = new Vector();

        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);

        try{

            vector = findByConditions(dbpool, strSQL);
            dbpool.close();
        }
        catch (java.sql.SQLException sqle) {

            dbpool.close();
            throw sqle;
        }
        catch (javax.naming.NamingException ne) {

            dbpool.close();
            throw ne;
        }
        finally {

            dbpool.close();
        }

        return vector;
    }

    /**
     * Maps every row of the caller's query into a new AccSubVoucherTempSchema, not a DB object, so
     * the results hold data only and have no SQL methods. The query must return all the columns
     * read below, f01 to f30 included. No rows give an empty Vector.
     */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws
                    java.sql.SQLException, javax.naming.NamingException {

        Vector vector = new Vector();
        AccSubVoucherTempSchema schema = null;

        ResultSet resultSet = dbpool.query(strSQL);

        while (resultSet.next()) {

            // A fresh schema per row keeps each Vector element independent; reusing one object
            // would leave every element pointing at the last row.
            schema = new AccSubVoucherTempSchema();

            schema.setCenterCode(resultSet.getString("centerCode"));
            schema.setAccBookType(resultSet.getString("accBookType"));
            schema.setAccBookCode(resultSet.getString("accBookCode"));
            schema.setYearMonth(resultSet.getString("yearMonth"));
            // Conversions match getInfo: nulls in string-concatenated columns become "null", and
            // numeric NULLs become "0" or "0.0".
            schema.setVoucherNo("" + resultSet.getString("voucherNo"));
            schema.setSuffixNo("" + resultSet.getInt("suffixNo"));
            schema.setItemCode(resultSet.getString("itemCode"));
            schema.setF01(resultSet.getString("f01"));
            schema.setF02(resultSet.getString("f02"));
            schema.setF03(resultSet.getString("f03"));
            schema.setF04(resultSet.getString("f04"));
            schema.setF05(resultSet.getString("f05"));
            schema.setF06(resultSet.getString("f06"));
            schema.setF07(resultSet.getString("f07"));
            schema.setF08(resultSet.getString("f08"));
            schema.setF09(resultSet.getString("f09"));
            schema.setF10(resultSet.getString("f10"));
            schema.setF11(resultSet.getString("f11"));
            schema.setF12(resultSet.getString("f12"));
            schema.setF13(resultSet.getString("f13"));
            schema.setF14(resultSet.getString("f14"));
            schema.setF15(resultSet.getString("f15"));
            schema.setF16(resultSet.getString("f16"));
            schema.setF17(resultSet.getString("f17"));
            schema.setF18(resultSet.getString("f18"));
            schema.setF19(resultSet.getString("f19"));
            schema.setF20(resultSet.getString("f20"));
            schema.setF21(resultSet.getString("f21"));
            schema.setF22(resultSet.getString("f22"));
            schema.setF23(resultSet.getString("f23"));
            schema.setF24(resultSet.getString("f24"));
            schema.setF25(resultSet.getString("f25"));
            schema.setF26(resultSet.getString("f26"));
            schema.setF27(resultSet.getString("f27"));
            schema.setF28(resultSet.getString("f28"));
            schema.setF29(resultSet.getString("f29"));
            schema.setF30(resultSet.getString("f30"));
            schema.setDirectionIdx(resultSet.getString("directionIdx"));
            schema.setDirecitonOther(resultSet.getString("direcitonOther"));
            schema.setRemark(resultSet.getString("remark"));
            schema.setCheckNo(resultSet.getString("checkNo"));
            schema.setCurrency(resultSet.getString("currency"));
            schema.setExchangeRate("" + resultSet.getDouble("exchangeRate"));
            schema.setDebitSource("" + resultSet.getDouble("debitSource"));
            schema.setCreditSource("" + resultSet.getDouble("creditSource"));
            schema.setDebitDest("" + resultSet.getDouble("debitDest"));
            schema.setCreditDest("" + resultSet.getDouble("creditDest"));
            schema.setFlag(resultSet.getString("flag"));

            vector.add(schema);

        }

        // The result set is closed here, but the statement behind dbpool.query stays with the
        // pool, which the caller still owns and must close.
        resultSet.close();

        return vector;
    }

    public static void main(String[] args) {
    }
}
