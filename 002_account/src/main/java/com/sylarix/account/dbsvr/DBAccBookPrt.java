/*
 * Stores and reads print lines of an account book in the AccBookPrt table, and in AccBookPrtTemp
 * for staging inserts and reads, using the field values this object inherits from
 * AccBookPrtSchema. Most operations come in two forms. One runs on a DbPool the caller has already
 * opened, inside any transaction the caller holds. The other opens its own pool on the data source
 * named by the DDCCDATASOURCE property, runs the call, and closes the pool. A row is identified by
 * nine columns: center, branch, book type, book code, year-month, item code, direction index,
 * print page and print line, and key-based writes and lookups replace an empty direction index
 * with "00" first. Query results are copied back through string setters, so numbers and dates
 * arrive as their text forms.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccBookPrtSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Adds database operations to the AccBookPrtSchema field holder. insert and update write whatever
 * was set on this instance beforehand, and getInfo overwrites that state with the row it finds.
 */
public class DBAccBookPrt extends AccBookPrtSchema {
    public DBAccBookPrt() {
    }

    /**
     * Writes this object's fields as one new AccBookPrt row on the caller's pool; nothing is
     * committed here, so the row is kept only when the caller commits. The statement has 25
     * placeholders bound strictly by position, so the set calls below must follow the column list
     * exactly. Adding a column means adding a placeholder and a set call at the same position.
     */
    public void insert(DbPool dbpool) throws Exception {
        // The stored direction index must not be empty: "" becomes "00" so that a key lookup
        // passing "" (also turned into "00") finds this row. Only the local copy changes; the
        // object's own field keeps "". A null value throws NullPointerException here, before any
        // SQL runs.
        String strDirectionIdx = getDirectionIdx();

        if (strDirectionIdx.equals("")) {
            strDirectionIdx = "00";
        }

        String strSQL =
            " Insert Into AccBookPrt" +
            "( CenterCode, BranchCode, AccBookType, AccBookCode, ItemCode, DirectionIdx, ItemName, PrintDoor, " +
            "  YearMonth, PrintPage, PrintLine, Currency, Remark, Debit, Credit, " +
            "  DebitSource, CreditSource, DebitCredit, Balance, BalanceSource, " +
            "  DebitCreditBwb, BalanceBwb, VoucherNo, VoucherDate, Flag) " +
            "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?," +
            "       ?,?,?,?,?,?,?,?,?,?)";

        dbpool.prepareStatement(strSQL);

        // Parameter positions start at 1, and each set call advances the counter by one, so a
        // skipped or extra call shifts every later value into the wrong column.
        int index = 1;

        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getBranchCode());
        dbpool.setString(index++, getAccBookType());
        dbpool.setString(index++, getAccBookCode());
        dbpool.setString(index++, getItemCode());

        dbpool.setString(index++, strDirectionIdx);
        dbpool.setString(index++, getItemName());
        // Print door, page and line are bound as whole numbers from the numeric getters, unlike
        // the string-typed key arguments used by delete and getInfo.
        dbpool.setLong(index++, getPrintDoor());
        dbpool.setString(index++, getYearMonth());
        dbpool.setLong(index++, getPrintPage());

        dbpool.setLong(index++, getPrintLine());
        dbpool.setString(index++, getCurrency());
        dbpool.setString(index++, getRemark());
        dbpool.setDouble(index++, getDebit());
        dbpool.setDouble(index++, getCredit());

        dbpool.setDouble(index++, getDebitSource());
        dbpool.setDouble(index++, getCreditSource());
        dbpool.setString(index++, getDebitCredit());
        dbpool.setDouble(index++, getBalance());
        dbpool.setDouble(index++, getBalanceSource());

        dbpool.setString(index++, getDebitCreditBwb());
        dbpool.setDouble(index++, getBalanceBwb());
        dbpool.setString(index++, getVoucherNo());
        // The voucher date is the only parameter bound through setDateTime.
        dbpool.setDateTime(index++, getVoucherDate());
        dbpool.setString(index++, getFlag());

        dbpool.executePreparedUpdate();
        // Releases the prepared statement so the same pool can prepare the next one.
        dbpool.closePreparedStatement();
    }


    /**
     * Works the same way as insert, but targets AccBookPrtTemp, whose column list has no
     * PrintDoor, PrintPage or PrintLine. With only 22 placeholders, every parameter from YearMonth
     * onward sits at a different position than in insert. For example, Currency is parameter 9
     * here but 12 in insert.
     */
    public void insertTemp(DbPool dbpool) throws Exception {
        String strDirectionIdx = getDirectionIdx();

        if (strDirectionIdx.equals("")) {
            strDirectionIdx = "00";
        }

        String strSQL = " Insert Into AccBookPrtTemp" +
                        "( CenterCode, BranchCode, AccBookType, AccBookCode, ItemCode, DirectionIdx, ItemName, YearMonth, " +
                        "  Currency, Remark, Debit, Credit, DebitSource, CreditSource, DebitCredit, Balance, BalanceSource, " +
                        "  DebitCreditBwb, BalanceBwb, VoucherNo, VoucherDate, Flag) " +
                        "values(?,?,?,?,?,?,?,?,?,?," +
                        "       ?,?,?,?,?,?,?,?,?,?,?,?)";

        dbpool.prepareStatement(strSQL);

        int index = 1;

        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getBranchCode());
        dbpool.setString(index++, getAccBookType());
        dbpool.setString(index++, getAccBookCode());
        dbpool.setString(index++, getItemCode());

        dbpool.setString(index++, strDirectionIdx);
        dbpool.setString(index++, getItemName());
        dbpool.setString(index++, getYearMonth());
        dbpool.setString(index++, getCurrency());
        dbpool.setString(index++, getRemark());

        dbpool.setDouble(index++, getDebit());
        dbpool.setDouble(index++, getCredit());
        dbpool.setDouble(index++, getDebitSource());
        dbpool.setDouble(index++, getCreditSource());
        dbpool.setString(index++, getDebitCredit());

        dbpool.setDouble(index++, getBalance());
        dbpool.setDouble(index++, getBalanceSource());
        dbpool.setString(index++, getDebitCreditBwb());
        dbpool.setDouble(index++, getBalanceBwb());
        dbpool.setString(index++, getVoucherNo());

        dbpool.setDateTime(index++, getVoucherDate());
        dbpool.setString(index++, getFlag());

        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Standalone insert: opens a pool on the configured data source, runs insert(dbpool) in its
     * own transaction and commits. Any exception rolls the transaction back and is rethrown
     * unchanged, and the pool is closed on both paths.
     */
    public void insert() throws Exception {
        DbPool dbpool = new DbPool();

        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            dbpool.beginTransaction();

            insert(dbpool);

            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw e;
        } finally {
            dbpool.close();
        }
    }


    /**
     * Removes the row matching all nine key values on the caller's pool. Page and line are passed
     * as text, so the caller supplies their string forms, such as "3" and "12".
     */
    public void delete(DbPool dbpool, String centerCode, String branchCode, String accBookType, String accBookCode,
                       String yearMonth, String itemCode, String directionIdx, String printPage, String printLine)
        throws Exception {

        // Normalized as in insert, so deleting with "" reaches the row stored with "00".
        if (directionIdx.equals("")) {
            directionIdx = "00";
        }

        String strSQL = " Delete From AccBookPrt" +
                        " Where CenterCode = ?" +
                        " AND BranchCode = ?" +
                        " And AccBookType = ?" +
                        " And AccBookCode = ?" +
                        " And YearMonth = ?" +
                        " And ItemCode = ?" +
                        " And DirectionIdx = ?" +
                        " And PrintPage = ?" +
                        " And PrintLine = ?";

        dbpool.prepareStatement(strSQL);

        int index = 1;

        dbpool.setString(index++, centerCode);
        dbpool.setString(index++, branchCode);
        dbpool.setString(index++, accBookType);
        dbpool.setString(index++, accBookCode);
        dbpool.setString(index++, yearMonth);

        dbpool.setString(index++, itemCode);
        dbpool.setString(index++, directionIdx);
        dbpool.setString(index++, printPage);
        dbpool.setString(index++, printLine);

        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }


    /**
     * Deletes every AccBookPrt row matching a condition the caller writes as raw SQL text. The
     * text is placed after " Where " with no parameter binding and no direction-index
     * normalization. For example, "CenterCode = '01'" produces " Delete From AccBookPrt  Where
     * CenterCode = '01'". The text must be a complete condition; an empty string leaves nothing
     * after Where.
     */
    public void delete(DbPool dbpool, String iWherePart) throws Exception {
        String strSQL =
            " Delete From AccBookPrt " + " Where " + iWherePart;

        dbpool.delete(strSQL);
    }

    /**
     * Standalone nine-key delete, using the same open, transaction, rollback-and-rethrow and close
     * pattern as insert().
     */
    public void delete(String centerCode, String branchCode, String accBookType, String accBookCode, String yearMonth,
                       String itemCode, String directionIdx, String printPage, String printLine) throws Exception {
        DbPool dbpool = new DbPool();

        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            dbpool.beginTransaction();

            delete(dbpool, centerCode, branchCode, accBookType, accBookCode, yearMonth, itemCode, directionIdx,
                   printPage, printLine);

            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * Rewrites the row whose nine key columns equal this object's current key values, setting all
     * 25 columns from its fields. The WHERE clause is filled from the same getters as the SET
     * clause, so a key column cannot be changed here. Altering PrintLine before calling update,
     * for example, searches for the new line rather than the old one. Parameters 1 to 25 are the
     * SET values and 26 to 34 the key, so each block of set calls must follow its clause order.
     */
    public void update(DbPool dbpool) throws Exception {
        String strDirectionIdx = getDirectionIdx();

        if (strDirectionIdx.equals("")) {
            strDirectionIdx = "00";
        }

        String strSQL =
            " Update AccBookPrt" +
            " Set CenterCode =?, BranchCode = ?, AccBookType = ?, " +
            " AccBookCode = ?, ItemCode = ?, DirectionIdx =?, " +
            " ItemName = ?, PrintDoor = ?, YearMonth =?, " +
            " PrintPage = ?, PrintLine =?, Currency = ?, " +
            " Remark = ?, Debit = ?, Credit = ?, DebitSource =?, " +
            " CreditSource = ?, DebitCredit = ?, Balance = ?, " +
            " BalanceSource = ?, DebitCreditBwb = ?, " +
            " BalanceBwb = ?, VoucherNo = ?, VoucherDate = ?, " +
            " Flag = ? " +
            " Where CenterCode = ? And BranchCode = ? And AccBookType = ? And AccBookCode = ? " +
            " And YearMonth = ? And ItemCode = ? And DirectionIdx = ? And PrintPage = ? And PrintLine = ?";

        dbpool.prepareStatement(strSQL);

        int index = 1;

        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getBranchCode());
        dbpool.setString(index++, getAccBookType());
        dbpool.setString(index++, getAccBookCode());
        dbpool.setString(index++, getItemCode());

        dbpool.setString(index++, strDirectionIdx);
        dbpool.setString(index++, getItemName());
        dbpool.setLong(index++, getPrintDoor());
        dbpool.setString(index++, getYearMonth());
        dbpool.setLong(index++, getPrintPage());

        dbpool.setLong(index++, getPrintLine());
        dbpool.setString(index++, getCurrency());
        dbpool.setString(index++, getRemark());
        dbpool.setDouble(index++, getDebit());
        dbpool.setDouble(index++, getCredit());

        dbpool.setDouble(index++, getDebitSource());
        dbpool.setDouble(index++, getCreditSource());
        dbpool.setString(index++, getDebitCredit());
        dbpool.setDouble(index++, getBalance());
        dbpool.setDouble(index++, getBalanceSource());

        dbpool.setString(index++, getDebitCreditBwb());
        dbpool.setDouble(index++, getBalanceBwb());
        dbpool.setString(index++, getVoucherNo());
        dbpool.setDateTime(index++, getVoucherDate());
        dbpool.setString(index++, getFlag());

        // Key parameters 26 to 34 start here and reuse the normalized direction index, so a row
        // stored with "00" is matched when the field is "".
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getBranchCode());
        dbpool.setString(index++, getAccBookType());
        dbpool.setString(index++, getAccBookCode());
        dbpool.setString(index++, getYearMonth());

        dbpool.setString(index++, getItemCode());
        dbpool.setString(index++, strDirectionIdx);
        dbpool.setLong(index++, getPrintPage());
        dbpool.setLong(index++, getPrintLine());

        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Standalone update in its own transaction, committed on success; on any exception it is
     * rolled back and the exception is rethrown, with the pool closed either way.
     */
    public void update() throws Exception {
        DbPool dbpool = new DbPool();

        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            dbpool.beginTransaction();

            update(dbpool);

            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw e;
        } finally {
            dbpool.close();
        }
    }


    /**
     * Loads the row with the given nine-part key into this object's fields and returns 0. When no
     * row matches, it returns 100 and leaves the fields untouched. Only the first returned row is
     * copied.
     */
    public int getInfo(DbPool dbpool, String centerCode, String branchCode, String accBookType, String accBookCode,
                       String yearMonth, String itemCode, String directionIdx, String printPage, String printLine) throws
        Exception {

        int intResult = 0;

        // Normalized so that lookups with "" find rows that insert stored as "00".
        if (directionIdx.equals("")) {
            directionIdx = "00";
        }

        String strSQL =
            " Select * From AccBookPrt" +
            " Where CenterCode =? And BranchCode = ? And AccBookType = ? And AccBookCode = ? " +
            " And YearMonth = ? And ItemCode = ? And DirectionIdx =? And PrintPage = ? And PrintLine =?";

        dbpool.prepareStatement(strSQL);

        int index = 1;

        dbpool.setString(index++, centerCode);
        dbpool.setString(index++, branchCode);
        dbpool.setString(index++, accBookType);
        dbpool.setString(index++, accBookCode);
        dbpool.setString(index++, yearMonth);

        dbpool.setString(index++, itemCode);
        dbpool.setString(index++, directionIdx);
        dbpool.setString(index++, printPage);
        dbpool.setString(index++, printLine);

        ResultSet resultSet;

        resultSet = dbpool.executePreparedQuery();

        // Numeric columns become strings by concatenation with "": a printPage of 3 is stored as
        // "3", a debit of 12.5 as "12.5", and a debit of 100 as "100.0". SQL NULL numbers read as
        // 0 or 0.0. A NULL voucher date becomes the text "null"; otherwise getDate keeps only the
        // day, giving yyyy-mm-dd text.
        if (resultSet.next()) {
            setCenterCode(resultSet.getString("centerCode"));
            setBranchCode(resultSet.getString("branchCode"));
            setAccBookType(resultSet.getString("accBookType"));
            setAccBookCode(resultSet.getString("accBookCode"));
            setItemCode(resultSet.getString("itemCode"));

            setDirectionIdx(resultSet.getString("directionIdx"));
            setItemName(resultSet.getString("itemName"));
            setPrintDoor("" + resultSet.getInt("printDoor"));
            setYearMonth(resultSet.getString("yearMonth"));
            setPrintPage("" + resultSet.getInt("printPage"));

            setPrintLine("" + resultSet.getInt("printLine"));
            setCurrency(resultSet.getString("currency"));
            setRemark(resultSet.getString("remark"));
            setDebit("" + resultSet.getDouble("debit"));
            setCredit("" + resultSet.getDouble("credit"));

            setDebitSource("" + resultSet.getDouble("debitSource"));
            setCreditSource("" + resultSet.getDouble("creditSource"));
            setDebitCredit(resultSet.getString("debitCredit"));
            setBalance("" + resultSet.getDouble("balance"));
            setBalanceSource("" + resultSet.getDouble("balanceSource"));

            setDebitCreditBwb(resultSet.getString("debitCreditBwb"));
            setBalanceBwb("" + resultSet.getDouble("balanceBwb"));
            setVoucherNo(resultSet.getString("voucherNo"));
            setVoucherDate("" + resultSet.getDate("voucherDate"));
            setFlag(resultSet.getString("flag"));

            // 0 and 100 are the only values this method returns, and callers use them to tell
            // found from missing.
            intResult = 0;
        } else {
            intResult = 100;
        }

        // The result set and statement are released on both the found and the not-found path
        // before returning.
        resultSet.close();
        dbpool.closePreparedStatement();

        return intResult;
    }


    /**
     * Standalone lookup: opens its own pool without a transaction, since it only reads, and closes
     * the pool whether the lookup succeeds or throws.
     */
    public int getInfo(String centerCode, String branchCode, String accBookType, String accBookCode, String yearMonth,
                       String itemCode, String directionIdx, String printPage, String printLine) throws Exception {
        int intResult = 0;
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");

        dbpool.open(strDataSource);

        try {
            intResult = getInfo(dbpool, centerCode, branchCode, accBookType, accBookCode, yearMonth, itemCode,
                                directionIdx, printPage, printLine);
            dbpool.close();
        } catch (Exception e) {
            dbpool.close();
            throw e;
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
     * Counts rows matching a raw SQL condition appended after WHERE, such as "AccBookCode = 'X'".
     * COUNT(*) yields one row, so the result is the number of matches; it stays 0 if no row comes
     * back.
     */
    public int getCount(DbPool dbpool, String strWhere) throws Exception {
        int intCount = 0;
        String strSQL = " SELECT COUNT(*) FROM AccBookPrt WHERE " + strWhere;
        ResultSet resultSet = dbpool.query(strSQL);

        if (resultSet.next()) {
            intCount = resultSet.getInt(1);
            resultSet.close();
        }

        return intCount;
    }

    /**
     * Standalone count on its own pool, which is closed on both success and failure.
     */
    public int getCount(String strWhere) throws Exception {
        int intCount = 0;
        DbPool dbpool = new DbPool();

        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            intCount = getCount(dbpool, strWhere);
            dbpool.close();
        } catch (Exception e) {
            dbpool.close();
            throw e;
        } finally {
            dbpool.close();
        }

        return intCount;
    }


    /**
     * Runs a complete SQL statement supplied by the caller (not just a condition) on a freshly
     * opened pool and returns its rows as schema objects. Only SQLException and NamingException
     * are caught explicitly. Any other exception still passes through the finally block, which
     * closes the pool.
     */
    public Vector findByConditions(String strSQL) throws Exception, SQLException, NamingException {
        Vector vector = new Vector();
        DbPool dbpool = new DbPool();

        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            vector = findByConditions(dbpool, strSQL);
            dbpool.close();
        } catch (SQLException sqlEx) {
            dbpool.close();

            throw sqlEx;
        } catch (NamingException ne) {
            dbpool.close();

            throw ne;
        } finally {
            dbpool.close();
        }

        return vector;
    }


    /**
     * Turns each result row into a new AccBookPrtSchema, in the order the query returns them; an
     * empty result gives an empty Vector, not null. The statement must select every column read
     * below under these names, as a SELECT * on AccBookPrt does. A missing column makes the getter
     * throw SQLException. Results are plain schema objects, and this instance's own fields are not
     * changed.
     */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException, NamingException {
        Vector vector = new Vector();
        AccBookPrtSchema accBookPrtSchema = null;

        ResultSet resultSet = dbpool.query(strSQL);

        while (resultSet.next()) {
            // A new object per row is needed, because reusing one would leave every Vector entry
            // pointing at the last row's values.
            accBookPrtSchema = new AccBookPrtSchema();

            accBookPrtSchema.setCenterCode(resultSet.getString("centerCode"));
            accBookPrtSchema.setBranchCode(resultSet.getString("branchCode"));
            accBookPrtSchema.setAccBookType(resultSet.getString("accBookType"));
            accBookPrtSchema.setAccBookCode(resultSet.getString("accBookCode"));
            accBookPrtSchema.setItemCode(resultSet.getString("itemCode"));

            accBookPrtSchema.setDirectionIdx(resultSet.getString("directionIdx"));
            accBookPrtSchema.setItemName(resultSet.getString("itemName"));
            // Same text conversions as getInfo: whole numbers become "3"-style strings and doubles
            // "12.5"-style strings.
            accBookPrtSchema.setPrintDoor("" + resultSet.getInt("printDoor"));
            accBookPrtSchema.setYearMonth(resultSet.getString("yearMonth"));
            accBookPrtSchema.setPrintPage("" + resultSet.getInt("printPage"));

            accBookPrtSchema.setPrintLine("" + resultSet.getInt("printLine"));
            accBookPrtSchema.setCurrency(resultSet.getString("currency"));
            accBookPrtSchema.setRemark(resultSet.getString("remark"));
            accBookPrtSchema.setDebit("" + resultSet.getDouble("debit"));
            accBookPrtSchema.setCredit("" + resultSet.getDouble("credit"));

            accBookPrtSchema.setDebitSource("" + resultSet.getDouble("debitSource"));
            accBookPrtSchema.setCreditSource("" + resultSet.getDouble("creditSource"));
            accBookPrtSchema.setDebitCredit(resultSet.getString("debitCredit"));
            accBookPrtSchema.setBalance("" + resultSet.getDouble("balance"));
            accBookPrtSchema.setBalanceSource("" + resultSet.getDouble("balanceSource"));

            accBookPrtSchema.setDebitCreditBwb(resultSet.getString("debitCreditBwb"));
            accBookPrtSchema.setBalanceBwb("" + resultSet.getDouble("balanceBwb"));
            accBookPrtSchema.setVoucherNo(resultSet.getString("voucherNo"));
            // A NULL voucher date is stored as the text "null"; otherwise it is the yyyy-mm-dd day
            // text.
            accBookPrtSchema.setVoucherDate("" + resultSet.getDate("voucherDate"));
            accBookPrtSchema.setFlag(resultSet.getString("flag"));

            vector.add(accBookPrtSchema);
        }

        resultSet.close();

        return vector;
    }


    /**
     * Reads rows shaped like AccBookPrtTemp, using the same mapping as findByConditions minus
     * PrintDoor, PrintPage and PrintLine. Those three are never set, so they keep whatever a new
     * AccBookPrtSchema starts with. The caller passes the whole statement and owns the pool's
     * opening and closing.
     */
    public Vector findTempByConditions(DbPool dbpool, String strSQL) throws SQLException, NamingException {
        Vector vector = new Vector();
        AccBookPrtSchema accBookPrtSchema = null;

        ResultSet resultSet = dbpool.query(strSQL);

        while (resultSet.next()) {
            // One new schema object per row, for the same reason as in findByConditions.
            accBookPrtSchema = new AccBookPrtSchema();

            accBookPrtSchema.setCenterCode(resultSet.getString("centerCode"));
            accBookPrtSchema.setBranchCode(resultSet.getString("branchCode"));
            accBookPrtSchema.setAccBookType(resultSet.getString("accBookType"));
            accBookPrtSchema.setAccBookCode(resultSet.getString("accBookCode"));
            accBookPrtSchema.setItemCode(resultSet.getString("itemCode"));

            accBookPrtSchema.setDirectionIdx(resultSet.getString("directionIdx"));
            accBookPrtSchema.setItemName(resultSet.getString("itemName"));
            accBookPrtSchema.setYearMonth(resultSet.getString("yearMonth"));
            accBookPrtSchema.setCurrency(resultSet.getString("currency"));
            accBookPrtSchema.setRemark(resultSet.getString("remark"));

            accBookPrtSchema.setDebit("" + resultSet.getDouble("debit"));
            accBookPrtSchema.setCredit("" + resultSet.getDouble("credit"));
            accBookPrtSchema.setDebitSource("" + resultSet.getDouble("debitSource"));
            accBookPrtSchema.setCreditSource("" + resultSet.getDouble("creditSource"));
            accBookPrtSchema.setDebitCredit(resultSet.getString("debitCredit"));

            accBookPrtSchema.setBalance("" + resultSet.getDouble("balance"));
            accBookPrtSchema.setBalanceSource("" + resultSet.getDouble("balanceSource"));
            accBookPrtSchema.setDebitCreditBwb(resultSet.getString("debitCreditBwb"));
            accBookPrtSchema.setBalanceBwb("" + resultSet.getDouble("balanceBwb"));
            accBookPrtSchema.setVoucherNo(resultSet.getString("voucherNo"));

            // Same voucher-date text conversion as the other readers, including "null" for a NULL
            // column.
            accBookPrtSchema.setVoucherDate("" + resultSet.getDate("voucherDate"));
            accBookPrtSchema.setFlag(resultSet.getString("flag"));

            vector.add(accBookPrtSchema);
        }

        resultSet.close();

        return vector;
    }

    public static void main(String[] args) {
    }

}
