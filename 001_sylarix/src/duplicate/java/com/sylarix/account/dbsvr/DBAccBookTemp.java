/*
 * Stores, loads and counts rows of the AccBookTemp table, and reads summed amounts from
 * AccDetailBalTrace and AccDetailBalance, by building SQL text and running it through a DbPool.
 * Most operations come in pairs: the overload that takes a DbPool works on a connection the caller
 * has already opened, and the overload without one opens a pool on the data source named by the
 * DDCCDATASOURCE property, delegates to the first, and then closes the pool. The write wrappers
 * also begin a transaction, then commit it or roll it back. The query methods copy each result row
 * into an AccBookTempSchema, with numeric columns turned into strings, and either load it into
 * this object or collect the rows in a Vector.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccBookTempSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Objects;
import java.util.Vector;

import javax.naming.NamingException;

/*
 * <p>ClassName: DBAccBookTemp </p>
 * <p>Description: DBSchema类文件 </p>
 */
public class DBAccBookTemp extends AccBookTempSchema {

    //Constructor
    public DBAccBookTemp() {
    }

    /**
     * Doubles every single quote so the value can sit inside a '...' SQL literal; for example
     * O'Neil becomes O''Neil. A null passes through unchanged, and the string concatenation in the
     * callers then writes it as the four letters null.
     */
    private static String quoteText(String value) {
        return value == null ? null : value.replaceAll("'", "''");
    }

    //Methods
    public void insert(DbPool dbpool) throws Exception, SQLException {
        // Builds one INSERT whose value list must follow the same order as its 15-name column
        // list. Text fields go through quoteText. ItemCode and DirectionIdx are trimmed first, so
        // a null in either throws NullPointerException before any SQL is built. SequenceNo and the
        // six amount fields are also written inside quotes, so the database must convert the
        // quoted text into the column type. Both catch blocks rethrow the same exception, so
        // callers see it unchanged.
        try {
            //生成插入SQL
            String strSQL = new StringBuffer(
                    " Insert Into AccBookTemp(" +
                    " SessionId, SequenceNo, ItemCode, DirectionIdx, YearMonth, Currency, Remark, Debit, Credit, DebitSource, CreditSource, Balance, BalanceSource, VoucherNo, VoucherDate)" +
                    " values(" +

                    "'" + quoteText(getSessionId()) +"'"+ "," +

                    "'" + quoteText(getSequenceNo()) + "'" + "," +

                    "'" + quoteText(getItemCode().trim()) + "'" + "," +

                    "'" + quoteText(getDirectionIdx().trim()) + "'" + "," +

                    "'" + quoteText(getYearMonth()) + "'" + "," +

                    "'" + quoteText(getCurrency()) + "'" + "," +

                    "'" + quoteText(getRemark()) + "'" + "," +

                    "'" + getDebit() +"'"+ "," +

                    "'" + getCredit() +"'"+ "," +

                    "'" + getDebitSource() +"'"+ "," +

                    "'" + getCreditSource() + "'" + "," +

                    "'" + getBalance() + "'" + "," +

                    "'" + getBalanceSource() + "'" + "," +

                    "'" + quoteText(getVoucherNo()) + "'" + "," +

                    "'" + quoteText(getVoucherDate()) + "'"
                    + ")").toString();
            // Runs on the caller's pool and does not commit, so the caller decides whether the row
            // is kept; the no-argument insert() handles that.
            dbpool.insert(strSQL);
        }
        catch (SQLException se) {
            throw se;
          }
        catch (Exception e) {
            throw e;
        }
    }

    /**
     * Opens its own pool and wraps a single insert in a transaction. The transaction must begin
     * before the insert so that the rollback in the catch block can undo it. Commit runs only
     * after the insert returns.
     */
    public void insert() throws Exception {
        DbPool dbpool = new DbPool();
        // The open call sits outside the try, so if it fails there is no rollback or close here
        // and the exception goes straight to the caller.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();

            insert(dbpool);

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
     * Removes every row with this SessionId, whatever its SequenceNo. The id is placed between
     * quotes as given, without going through quoteText.
     */
    public void delete(DbPool dbpool, String sessionId) throws Exception {
        //生存删除SQL
        String strSQL = new StringBuffer(
                " Delete From AccBookTemp" +
                " Where SessionId = " +
                "'" + sessionId + "'"
                ).toString();
        dbpool.delete(strSQL);
    }

    /**
     * Follows the same begin, commit or rollback pattern as insert(), so the delete is undone if
     * any step throws.
     */
    public void delete(String sessionId) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();

            delete(dbpool, sessionId);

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
     * Rewrites every column of the row whose SessionId and SequenceNo match this object's current
     * values. Because the WHERE key is read from the same getters as the SET values, the statement
     * cannot move a row to a different key. Here SequenceNo and the amounts are written without
     * quotes, so they must read as SQL numbers; for example a Debit of "12.5" produces Debit =
     * 12.5. Unlike insert, ItemCode and DirectionIdx are not trimmed.
     */
    public void update(DbPool dbpool) throws Exception {
        //生存更新SQL
        String strSQL = new StringBuffer(
                " Update AccBookTemp " + " Set " +

                " SessionId = " +
                "'" + quoteText(getSessionId()) +"'"+ "," +

                " SequenceNo = " +
                "" + getSequenceNo() + "" + "," +

                " ItemCode = " +
                "'" + quoteText(getItemCode()) + "'" + "," +

                " DirectionIdx = " +
                "'" + quoteText(getDirectionIdx()) + "'" + "," +

                " YearMonth = " +
                "'" + quoteText(getYearMonth()) + "'" + "," +

                " Currency = " +
                "'" + quoteText(getCurrency()) + "'" + "," +

                " Remark = " +
                "'" + quoteText(getRemark()) + "'" + "," +

                " Debit = " +
                "" + getDebit() + "" + "," +

                " Credit = " +
                "" + getCredit() + "" + "," +

                " DebitSource = " +
                "" + getDebitSource() + "" + "," +

                " CreditSource = " +
                "" + getCreditSource() + "" + "," +

                " Balance = " +
                "" + getBalance() + "" + "," +

                " BalanceSource = " +
                "" + getBalanceSource() + "" + "," +

                " VoucherNo = " +
                "'" + quoteText(getVoucherNo()) + "'" + "," +

                " VoucherDate = " +
                "'" + quoteText(getVoucherDate()) + "'"
                + " Where SessionId = " +
                "'" + quoteText(getSessionId()) + "'" +
                " And SequenceNo = " + getSequenceNo()
                ).toString();

        // Nothing returned by dbpool.update is kept, so this method does not report whether a row
        // matched.
        dbpool.update(strSQL);
    }

    /**
     * Same transaction wrapper as insert() and delete(), around update(dbpool).
     */
    public void update() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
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
     * Loads one AccBookTemp row for the session into this object and returns 0 if a row was found
     * or 100 if none was. The query has no ORDER BY, so when a session has several sequence
     * numbers, the database decides which row comes first.
     */
    public int getInfo(DbPool dbpool, String sessionId) throws Exception {
        int intResult = 0;
        //生存数据查询SQL
        String strSQL = new StringBuffer(
                " Select * From AccBookTemp" +
                " Where SessionId = " +
                "'" + sessionId + "'"
                ).toString();

        //获得查询结果
        ResultSet rs = dbpool.query(strSQL);
        // Only the first row is read; any further rows for the session are ignored.
        if (rs.next()) {
            this.setSessionId(rs.getString("sessionId"));
            // The int is turned into plain text, for example 3 becomes "3".
            this.setSequenceNo(new StringBuffer().append(rs.getInt("sequenceNo")).toString());
            this.setItemCode(rs.getString("itemCode"));
            this.setDirectionIdx(rs.getString("directionIdx"));
            this.setYearMonth(rs.getString("yearMonth"));
            this.setCurrency(rs.getString("currency"));
            this.setRemark(rs.getString("remark"));
            // Each amount becomes the text of a double, so a stored 150 becomes "150.0". Under
            // JDBC, getDouble returns 0 for SQL NULL, so a null amount becomes "0.0".
            this.setDebit(new StringBuffer().append(rs.getDouble("debit")).toString());
            this.setCredit(new StringBuffer().append(rs.getDouble("credit")).toString());
            this.setDebitSource(new StringBuffer().append(rs.getDouble("debitSource")).toString());
            this.setCreditSource(new StringBuffer().append(rs.getDouble("creditSource")).toString());
            this.setBalance(new StringBuffer().append(rs.getDouble("balance")).toString());
            this.setBalanceSource(new StringBuffer().append(rs.getDouble("balanceSource")).toString());
            this.setVoucherNo(rs.getString("voucherNo"));
            // A date is stored as its yyyy-mm-dd text and a null date as "", whereas
            // findByConditions stores null in the same case.
            this.setVoucherDate(Objects.toString(rs.getDate("voucherDate"), ""));
            intResult = 0;
        }
        else {
            //无数据
            intResult = 100;
        }

        //关闭结果集
        rs.close();
        // The result set is closed only when no exception is thrown. A caller must check for 100,
        // because on that path none of the fields are changed.
        return intResult;
    }

    /**
     * A read-only wrapper, so there is no transaction; it returns the same 0 or 100 code as
     * getInfo(dbpool, sessionId).
     */
    public int getInfo(String sessionId) throws Exception {
        int intResult = 0;
        //建立数据库连接
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);

        try {
            intResult = this.getInfo(dbpool, sessionId);

            //关闭数据库连接，相关对象
            dbpool.close();
        }
        catch (Exception e) {
            dbpool.close();
            throw e;
        }
        finally{
        	dbpool.close();
        }

        return intResult;
    }

    public void open(String strSQL){
    }

    public void fetch(int intCount) {
    }

    public void close() {
    }

    /**
     * strWhere is added after the word WHERE, so the caller passes only the condition; for example
     * "SessionId = 'abc'" produces SELECT COUNT(*) FROM AccBookTemp WHERE SessionId = 'abc'.
     */
    public int getCount(DbPool dbpool, String strWhere) throws Exception {
        int intCount = 0;

        //生存数据查询SQL
        String strSQL = new StringBuffer(
                " SELECT COUNT(*) FROM AccBookTemp WHERE "
                + strWhere).toString();

        //获得查询结果
        ResultSet rs = dbpool.query(strSQL);
        // COUNT(*) yields one row, so the value is read from column 1; intCount stays 0 only if no
        // row comes back.
        if (rs.next()) {
            intCount = rs.getInt(1);

            //关闭结果集
            rs.close();
        }

        return intCount;
    }

    /**
     * Opens a pool just for the count and closes it again, so there is no transaction.
     */
    public int getCount(String strWhere) throws Exception {
        int intCount = 0;
        //建立数据库连接
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);

        try {
            intCount = this.getCount(dbpool, strWhere);

            //关闭数据库连接，相关对象
            dbpool.close();
        }
        catch (Exception e) {
            dbpool.close();
            throw e;
        }
        finally{
        	dbpool.close();
        }

        return intCount;
    }

    /**
     * Takes a complete SQL statement, not a WHERE clause. Only SQLException and NamingException
     * get their own catch blocks; any other exception still passes through the finally close.
     */
    public Vector findByConditions(String strSQL) throws Exception, SQLException, NamingException {
        Vector vector = new Vector();
        //建立数据库连接
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);

        try {
            vector = this.findByConditions(dbpool, strSQL);

            //关闭数据库连接，相关对象
            dbpool.close();
        }
        catch (SQLException se) {
            dbpool.close();
            throw se;
        }
        catch (NamingException ne) {
            dbpool.close();
            throw ne;
        }
        finally{
        	dbpool.close();
        }

        return vector;
    }

    /**
     * Runs the caller's complete query and expects columns named like those of AccBookTemp,
     * because each value is read by label. Each row becomes a new AccBookTempSchema, and no
     * matching rows gives an empty Vector.
     */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException, NamingException {
        Vector vector = new Vector();
        AccBookTempSchema accBookTempSchema = null;
        ResultSet rs = dbpool.query(strSQL);
        String strTemp = "";
        while (rs.next()) {
            accBookTempSchema = new AccBookTempSchema();
            accBookTempSchema.setSessionId(rs.getString("sessionId"));
            accBookTempSchema.setSequenceNo(new StringBuffer().append(rs.getInt("sequenceNo")).toString());
            accBookTempSchema.setItemCode(rs.getString("itemCode"));
            accBookTempSchema.setDirectionIdx(rs.getString("directionIdx"));
            accBookTempSchema.setYearMonth(rs.getString("yearMonth"));
            accBookTempSchema.setCurrency(rs.getString("currency"));
            accBookTempSchema.setRemark(rs.getString("remark"));
            accBookTempSchema.setDebit(new StringBuffer().append(rs.getDouble("debit")).toString());
            accBookTempSchema.setCredit(new StringBuffer().append(rs.getDouble("credit")).toString());
            accBookTempSchema.setDebitSource(new StringBuffer().append(rs.getDouble("debitSource")).toString());
            accBookTempSchema.setCreditSource(new StringBuffer().append(rs.getDouble("creditSource")).toString());
            accBookTempSchema.setBalance(new StringBuffer().append(rs.getDouble("balance")).toString());
            accBookTempSchema.setBalanceSource(new StringBuffer().append(rs.getDouble("balanceSource")).toString());
            accBookTempSchema.setVoucherNo(rs.getString("voucherNo"));
            // StringBuffer.append of a null object writes the text "null", so the check below
            // turns a missing date back into a real null; a present date gives its yyyy-mm-dd
            // text.
            strTemp = new StringBuffer().append(rs.getDate("voucherDate")).toString();
            if(strTemp.equals("null")){
                strTemp = null;
            }
            accBookTempSchema.setVoucherDate(strTemp);
            vector.add(accBookTempSchema);
        }

        //关闭结果集
        rs.close();
        return vector;
    }

    /**
     * Sums amounts from AccDetailBalTrace using a caller-supplied condition. Because the select
     * list mixes plain columns with SUMs, standard SQL needs iWherePart to end with a GROUP BY on
     * YearMonth, ItemCode, DirectionIdx and Currency.
     */
    public Vector findByConditions1(DbPool dbpool, String iWherePart) throws SQLException, NamingException {
        Vector v1 = new Vector();
        //1.strSQL
        String strSQL = new StringBuffer(
                " Select " +
                "YearMonth,ItemCode,DirectionIdx,Currency,Sum(DebitDest),Sum(CreditDest),Sum(BalanceDest),Sum(DebitSource),Sum(CreditSource),Sum(BalanceSource)" + " From" +
                " AccDetailBalTrace Where "+
                iWherePart).toString();

        //2.build ResultSet
        AccBookTempSchema tAccBookTempSchema = null;
        ResultSet rs = dbpool.query(strSQL);
        //3.get & save data
        while (rs.next()) {
            tAccBookTempSchema = new AccBookTempSchema();
            // Values are read by position, not by name. Sums 5 to 7 (the Dest totals) go into
            // Debit, Credit and Balance, and sums 8 to 10 go into the Source fields. All of them
            // are kept as the text the driver returns, not passed through getDouble.
            tAccBookTempSchema.setYearMonth(rs.getString(1));
            tAccBookTempSchema.setItemCode(rs.getString(2));
            tAccBookTempSchema.setDirectionIdx(rs.getString(3));
            tAccBookTempSchema.setCurrency(rs.getString(4));
            tAccBookTempSchema.setDebit(rs.getString(5));
            tAccBookTempSchema.setCredit(rs.getString(6));
            tAccBookTempSchema.setBalance(rs.getString(7));
            tAccBookTempSchema.setDebitSource(rs.getString(8));
            tAccBookTempSchema.setCreditSource(rs.getString(9));
            tAccBookTempSchema.setBalanceSource(rs.getString(10));
            v1.add(tAccBookTempSchema);
        }
        rs.close();
        return v1;
    }

    /**
     * Like findByConditions1, but without Currency or the Source sums. The seventh column, F26, is
     * kept in VoucherNo, so a GROUP BY in iWherePart must include F26 as well.
     */
    public Vector findByConditions2(DbPool dbpool, String iWherePart) throws SQLException, NamingException {
        Vector v1 = new Vector();
        //1.strSQL
        String strSQL = new StringBuffer(
                " Select " +
                "YearMonth,ItemCode,DirectionIdx,Sum(DebitDest),Sum(CreditDest),Sum(BalanceDest),F26" + " From" +
                " AccDetailBalTrace Where "+
                iWherePart).toString();

        //2.build ResultSet
        AccBookTempSchema tAccBookTempSchema = null;
        ResultSet rs = dbpool.query(strSQL);
        //3.get & save data
        while (rs.next()) {
            tAccBookTempSchema = new AccBookTempSchema();
            tAccBookTempSchema.setYearMonth(rs.getString(1));
            tAccBookTempSchema.setItemCode(rs.getString(2));
            tAccBookTempSchema.setDirectionIdx(rs.getString(3));
            tAccBookTempSchema.setDebit(rs.getString(4));
            tAccBookTempSchema.setCredit(rs.getString(5));
            tAccBookTempSchema.setBalance(rs.getString(6));
            // F26 is stored in the VoucherNo field, the only free text slot left after the first
            // six columns.
            tAccBookTempSchema.setVoucherNo(rs.getString(7));
            v1.add(tAccBookTempSchema);

        }
        rs.close();
        return v1;
    }


    /**
     * Same column layout and mapping as findByConditions2, but the totals come from
     * AccDetailBalance instead of AccDetailBalTrace.
     */
    public Vector findByConditions3(DbPool dbpool, String iWherePart) throws SQLException, NamingException {
        Vector v1 = new Vector();
        //1.strSQL
        String strSQL = new StringBuffer(
                " Select " +
                "YearMonth,ItemCode,DirectionIdx,Sum(DebitDest),Sum(CreditDest),Sum(BalanceDest),F26" + " From" +
                " AccDetailBalance Where "+
                iWherePart).toString();

        //2.build ResultSet
        AccBookTempSchema tAccBookTempSchema = null;
        ResultSet rs = dbpool.query(strSQL);
        //3.get & save data
        while (rs.next()) {
            tAccBookTempSchema = new AccBookTempSchema();
            tAccBookTempSchema.setYearMonth(rs.getString(1));
            tAccBookTempSchema.setItemCode(rs.getString(2));
            tAccBookTempSchema.setDirectionIdx(rs.getString(3));
            tAccBookTempSchema.setDebit(rs.getString(4));
            tAccBookTempSchema.setCredit(rs.getString(5));
            tAccBookTempSchema.setBalance(rs.getString(6));
            tAccBookTempSchema.setVoucherNo(rs.getString(7));
            v1.add(tAccBookTempSchema);

        }
        rs.close();
        return v1;
    }
    /**
     * Counts the rows of an inner query, and strWhere goes inside that inner query. A GROUP BY in
     * strWhere therefore makes this count groups: for example, "SessionId = 's' GROUP BY ItemCode"
     * over three item codes returns 3. The alias t is needed because many databases reject a
     * derived table without a name.
     */
    public int getSumCount(DbPool dbpool, String strWhere) throws Exception {
        int intCount = 0;

        //生存数据查询SQL
        String strSQL = new StringBuffer(
                " SELECT COUNT(*) FROM ( SELECT ItemCode FROM AccBookTemp WHERE "
                + strWhere + " ) t").toString();

        //获得查询结果
        ResultSet rs = dbpool.query(strSQL);
        if (rs.next()) {
            intCount = rs.getInt(1);

            //关闭结果集
            rs.close();
        }

        return intCount;
    }

    /**
     * Opens a pool just for this count and closes it again, with no transaction.
     */
    public int getSumCount(String strWhere) throws Exception {
        int intCount = 0;
        //建立数据库连接
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);

        try {
            intCount = this.getSumCount(dbpool, strWhere);

            //关闭数据库连接，相关对象
            dbpool.close();
        }
        catch (Exception e) {
            dbpool.close();
            throw e;
        }
        finally{
        	dbpool.close();
        }

        return intCount;
    }

    /**
     * Passes a complete SQL statement to findSumByConditions(dbpool, strSQL) on a pool it opens
     * and closes itself.
     */
    public Vector findSumByConditions(String strSQL) throws Exception, SQLException, NamingException {
        Vector vector = new Vector();
        //建立数据库连接
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);

        try {
            vector = this.findSumByConditions(dbpool, strSQL);

            //关闭数据库连接，相关对象
            dbpool.close();
        }
        catch (SQLException se) {
            dbpool.close();
            throw se;
        }
        catch (NamingException ne) {
            dbpool.close();
            throw ne;
        }
        finally{
        	dbpool.close();
        }

        return vector;
    }

    /**
     * Reads only the columns labelled itemCode, debit, credit and balance, so an aggregate query
     * must alias its sums to those names, for example SUM(Debit) AS debit. The other fields of
     * each schema are left unset.
     */
    public Vector findSumByConditions(DbPool dbpool, String strSQL) throws SQLException, NamingException {
        Vector vector = new Vector();
        AccBookTempSchema accBookTempSchema = null;
        ResultSet rs = dbpool.query(strSQL);
        while (rs.next()) {
            accBookTempSchema = new AccBookTempSchema();
            accBookTempSchema.setItemCode(rs.getString("itemCode"));
            accBookTempSchema.setDebit(new StringBuffer().append(rs.getDouble("debit")).toString());
            accBookTempSchema.setCredit(new StringBuffer().append(rs.getDouble("credit")).toString());
            accBookTempSchema.setBalance(new StringBuffer().append(rs.getDouble("balance")).toString());
            vector.add(accBookTempSchema);
        }

        //关闭结果集
        rs.close();
        return vector;
    }
    /**
     * Like getSumCount, but the inner query selects ItemCode and DirectionIdx, so grouping by both
     * counts the distinct pairs. For example, two item codes that each appear with two directions
     * give 4.
     */
    public int getBalanceCount(DbPool dbpool, String strWhere) throws Exception {
        int intCount = 0;

        //生存数据查询SQL
        String strSQL = new StringBuffer(
                " SELECT COUNT(*) FROM ( SELECT ItemCode,DirectionIdx FROM AccBookTemp WHERE "
                + strWhere + " ) t").toString();

        //获得查询结果
        ResultSet rs = dbpool.query(strSQL);
        if (rs.next()) {
            intCount = rs.getInt(1);

            //关闭结果集
            rs.close();
        }

        return intCount;
    }

    /**
     * Opens a pool for the count, delegates to getBalanceCount(dbpool, strWhere), and closes the
     * pool.
     */
    public int getBalanceCount(String strWhere) throws Exception {
        int intCount = 0;
        //建立数据库连接
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);

        try {
            intCount = this.getBalanceCount(dbpool, strWhere);

            //关闭数据库连接，相关对象
            dbpool.close();
        }
        catch (Exception e) {
            dbpool.close();
            throw e;
        }
        finally{
        	dbpool.close();
        }

        return intCount;
    }

    /**
     * Opens a pool, delegates to findBalanceByConditions(dbpool, strSQL) with the caller's full
     * statement, and closes the pool on every path.
     */
    public Vector findBalanceByConditions(String strSQL) throws Exception, SQLException, NamingException {
        Vector vector = new Vector();
        //建立数据库连接
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);

        try {
            vector = this.findBalanceByConditions(dbpool, strSQL);

            //关闭数据库连接，相关对象
            dbpool.close();
        }
        catch (SQLException se) {
            dbpool.close();
            throw se;
        }
        catch (NamingException ne) {
            dbpool.close();
            throw ne;
        }
        finally{
        	dbpool.close();
        }

        return vector;
    }

    /**
     * Reads the itemCode and directionIdx labels and six amount labels (debit, credit,
     * debitSource, creditSource, balance, balanceSource), so the caller's query must provide all
     * eight. As in findByConditions, a null amount becomes "0.0".
     */
    public Vector findBalanceByConditions(DbPool dbpool, String strSQL) throws SQLException, NamingException {
        Vector vector = new Vector();
        AccBookTempSchema accBookTempSchema = null;
        ResultSet rs = dbpool.query(strSQL);
        while (rs.next()) {
            accBookTempSchema = new AccBookTempSchema();
            accBookTempSchema.setItemCode(rs.getString("itemCode"));
            accBookTempSchema.setDirectionIdx(rs.getString("directionIdx"));
            accBookTempSchema.setDebit(new StringBuffer().append(rs.getDouble("debit")).toString());
            accBookTempSchema.setCredit(new StringBuffer().append(rs.getDouble("credit")).toString());
            accBookTempSchema.setDebitSource(new StringBuffer().append(rs.getDouble("debitSource")).toString());
            accBookTempSchema.setCreditSource(new StringBuffer().append(rs.getDouble("creditSource")).toString());
            accBookTempSchema.setBalance(new StringBuffer().append(rs.getDouble("balance")).toString());
            accBookTempSchema.setBalanceSource(new StringBuffer().append(rs.getDouble("balanceSource")).toString());
            vector.add(accBookTempSchema);
        }

        //关闭结果集
        rs.close();
        return vector;
    }

    public static void main(String[] args) {
    }
}
