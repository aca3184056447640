/*
 * Reads and writes rows of the AccSumBalanceTemp table using the object's own fields, which it
 * inherits from AccSumBalanceTempSchema. It builds each statement as SQL text and passes every
 * value through quote. Most operations come in pairs. The form taking a DbPool runs one statement
 * on a pool the caller has already opened, so several calls can share a transaction. The form
 * without one opens its own pool on the DDCCDATASOURCE data source, wraps writes in a transaction,
 * and closes the pool. Rows are keyed by nine columns from SessionId to Currency, and results come
 * back either into this object or as a Vector of new schema objects.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccSumBalanceTempSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * The class holds no state of its own: every value it writes, and every value getInfo loads, lives
 * in the inherited schema fields read and set through their getters and setters.
 */
public class DBAccSumBalanceTemp  extends AccSumBalanceTempSchema{
        
	public DBAccSumBalanceTemp() {        
    }

    /**
     * Writes one row from the current field values on the caller's pool without beginning or
     * committing a transaction, so the caller decides when the row becomes permanent.
     */
    public void insert(DbPool dbpool) throws Exception{
        // The column list and the values list must stay in the same order, 24 entries each,
        // because values are matched to columns by position. CreditSourceQuarte is spelled here
        // exactly as the table column and the schema accessor spell it.
        String strSQL = new StringBuffer(" Insert Into AccSumBalanceTemp(")
                .append(" SessionId,")
                .append(" CenterCode,")
                .append(" AccBookType,")
                .append(" AccBookCode,")
                .append(" YearMonth,")
                .append(" ItemCode,")
                .append(" DirectionIdx,")
                .append(" BalanceKind,")
                .append(" Currency,")
                .append(" DebitSource,")
                .append(" CreditSource,")
                .append(" DebitSourceQuarter,")
                .append(" CreditSourceQuarte,")
                .append(" DebitSourceYear,")
                .append(" CreditSourceYear,")
                .append(" DebitDest,")
                .append(" CreditDest,")
                .append(" DebitDestQuarter,")
                .append(" CreditDestQuarter,")
                .append(" DebitDestYear,")
                .append(" CreditDestYear,")
                .append(" BalanceSource,")
                .append(" BalanceDest,")
                .append(" Flag) values(")
                .append(quote(getSessionId())).append(",")
                .append(quote(getCenterCode())).append(",")
                .append(quote(getAccBookType())).append(",")
                .append(quote(getAccBookCode())).append(",")
                .append(quote(getYearMonth())).append(",")
                .append(quote(getItemCode())).append(",")
                .append(quote(getDirectionIdx())).append(",")
                .append(quote(getBalanceKind())).append(",")
                .append(quote(getCurrency())).append(",")
                .append(quote(getDebitSource())).append(",")
                .append(quote(getCreditSource())).append(",")
                .append(quote(getDebitSourceQuarter())).append(",")
                .append(quote(getCreditSourceQuarte())).append(",")
                .append(quote(getDebitSourceYear())).append(",")
                .append(quote(getCreditSourceYear())).append(",")
                .append(quote(getDebitDest())).append(",")
                .append(quote(getCreditDest())).append(",")
                .append(quote(getDebitDestQuarter())).append(",")
                .append(quote(getCreditDestQuarter())).append(",")
                .append(quote(getDebitDestYear())).append(",")
                .append(quote(getCreditDestYear())).append(",")
                .append(quote(getBalanceSource())).append(",")
                .append(quote(getBalanceDest())).append(",")
                .append(quote(getFlag())).append(")").toString();
        
        // Any failure of the statement, such as a duplicate key, reaches the caller as the
        // exception DbPool raises.
        dbpool.insert(strSQL);
    }

    /**
     * Stand-alone insert that owns its pool: it opens it, runs the insert inside a transaction and
     * commits. On any exception it rolls back and rethrows, so a failed insert leaves no partial
     * row.
     */
    public void insert() throws Exception{
        DbPool dbpool = new DbPool();
        // The data source name is looked up in system configuration on every call, so each
        // stand-alone call gets a fresh pool.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));        

        try{
        	dbpool.beginTransaction();
            this.insert(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        }catch(Exception ex){
        	dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        }finally{
        	dbpool.close();
        }
    }

    /**
     * Removes the single row identified by the full nine-column key. Every argument is quoted, so
     * a null argument is compared as the text null rather than with IS NULL.
     */
    public void delete(DbPool dbpool,String SessionId,String CenterCode,String AccBookType,String AccBookCode,String YearMonth,String ItemCode,String DirectionIdx,String BalanceKind,String Currency) throws Exception{
        String strSQL = new StringBuffer(" Delete From AccSumBalanceTemp")
                .append(" Where")
                .append(" SessionId = ").append(quote(SessionId))
                .append(" And CenterCode = ").append(quote(CenterCode))
                .append(" And AccBookType = ").append(quote(AccBookType))
                .append(" And AccBookCode = ").append(quote(AccBookCode))
                .append(" And YearMonth = ").append(quote(YearMonth))
                .append(" And ItemCode = ").append(quote(ItemCode))
                .append(" And DirectionIdx = ").append(quote(DirectionIdx))
                .append(" And BalanceKind = ").append(quote(BalanceKind))
                .append(" And Currency = ").append(quote(Currency)).toString();

        // If no row matches, the delete simply affects nothing; the method does not report how
        // many rows were removed.
        dbpool.delete(strSQL);
    }

    /**
     * Stand-alone form of the keyed delete: it opens its own pool, commits on success, and rolls
     * back then rethrows on any exception.
     */
    public void delete(String SessionId,String CenterCode,String AccBookType,String AccBookCode,String YearMonth,String ItemCode,String DirectionIdx,String BalanceKind,String Currency) throws Exception{
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));        

        try{
        	dbpool.beginTransaction();
            this.delete(dbpool,SessionId,CenterCode,AccBookType,AccBookCode,YearMonth,ItemCode,DirectionIdx,BalanceKind,Currency);
            dbpool.commitTransaction();
            dbpool.close();
        }catch(Exception ex){
        	dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        }finally{
        	dbpool.close();
        }
    }

    /**
     * The SET list assigns every column, including the nine key columns. The WHERE clause uses the
     * same getters for those key columns, so they are rewritten with the values they already
     * match. Only the 15 remaining columns can change here, and changing a key takes a delete
     * followed by an insert.
     */
    public void update(DbPool dbpool) throws Exception{
        String strSQL = new StringBuffer(" Update AccSumBalanceTemp Set")
                .append(" SessionId = ").append(quote(getSessionId()))
                .append(",").append(" CenterCode = ").append(quote(getCenterCode()))
                .append(",").append(" AccBookType = ").append(quote(getAccBookType()))
                .append(",").append(" AccBookCode = ").append(quote(getAccBookCode()))
                .append(",").append(" YearMonth = ").append(quote(getYearMonth()))
                .append(",").append(" ItemCode = ").append(quote(getItemCode()))
                .append(",").append(" DirectionIdx = ").append(quote(getDirectionIdx()))
                .append(",").append(" BalanceKind = ").append(quote(getBalanceKind()))
                .append(",").append(" Currency = ").append(quote(getCurrency()))
                .append(",").append(" DebitSource = ").append(quote(getDebitSource()))
                .append(",").append(" CreditSource = ").append(quote(getCreditSource()))
                .append(",").append(" DebitSourceQuarter = ").append(quote(getDebitSourceQuarter()))
                .append(",").append(" CreditSourceQuarte = ").append(quote(getCreditSourceQuarte()))
                .append(",").append(" DebitSourceYear = ").append(quote(getDebitSourceYear()))
                .append(",").append(" CreditSourceYear = ").append(quote(getCreditSourceYear()))
                .append(",").append(" DebitDest = ").append(quote(getDebitDest()))
                .append(",").append(" CreditDest = ").append(quote(getCreditDest()))
                .append(",").append(" DebitDestQuarter = ").append(quote(getDebitDestQuarter()))
                .append(",").append(" CreditDestQuarter = ").append(quote(getCreditDestQuarter()))
                .append(",").append(" DebitDestYear = ").append(quote(getDebitDestYear()))
                .append(",").append(" CreditDestYear = ").append(quote(getCreditDestYear()))
                .append(",").append(" BalanceSource = ").append(quote(getBalanceSource()))
                .append(",").append(" BalanceDest = ").append(quote(getBalanceDest()))
                .append(",").append(" Flag = ").append(quote(getFlag()))
                .append(" Where")
                .append(" SessionId = ").append(quote(getSessionId()))
                .append(" And CenterCode = ").append(quote(getCenterCode()))
                .append(" And AccBookType = ").append(quote(getAccBookType()))
                .append(" And AccBookCode = ").append(quote(getAccBookCode()))
                .append(" And YearMonth = ").append(quote(getYearMonth()))
                .append(" And ItemCode = ").append(quote(getItemCode()))
                .append(" And DirectionIdx = ").append(quote(getDirectionIdx()))
                .append(" And BalanceKind = ").append(quote(getBalanceKind()))
                .append(" And Currency = ").append(quote(getCurrency())).toString();

        // If no row has the current key, nothing is updated and no error is raised by this method.
        dbpool.update(strSQL);
    }

    /**
     * Stand-alone update that opens its own pool and runs the statement in a transaction, rolling
     * back and rethrowing on any exception.
     */
    public void update() throws Exception{
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));        

        try{
        	dbpool.beginTransaction();
            this.update(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        }catch(Exception ex){
        	dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        }finally{
        	dbpool.close();
        }
    }

    /**
     * Loads the row with the given nine-part key into this object and returns 0, or returns 100
     * when no row matches. When nothing matches, the existing field values are left unchanged.
     */
    public int getInfo(DbPool dbpool,String SessionId,String CenterCode,String AccBookType,String AccBookCode,String YearMonth,String ItemCode,String DirectionIdx,String BalanceKind,String Currency) throws Exception{
        int intResult = 0;

        String strSQL = new StringBuffer(" Select * From AccSumBalanceTemp")
                .append(" Where")
                .append(" SessionId = ").append(quote(SessionId))
                .append(" And CenterCode = ").append(quote(CenterCode))
                .append(" And AccBookType = ").append(quote(AccBookType))
                .append(" And AccBookCode = ").append(quote(AccBookCode))
                .append(" And YearMonth = ").append(quote(YearMonth))
                .append(" And ItemCode = ").append(quote(ItemCode))
                .append(" And DirectionIdx = ").append(quote(DirectionIdx))
                .append(" And BalanceKind = ").append(quote(BalanceKind))
                .append(" And Currency = ").append(quote(Currency)).toString();
        // Only the first row is read. The full key should identify at most one row, so any further
        // rows would be ignored.
        ResultSet rs = dbpool.query(strSQL);
        // Text columns are copied as read. Each numeric column is read as a double and turned back
        // into text through StringBuffer.append, which uses Double's decimal form: a stored 1500
        // becomes "1500.0", and an SQL NULL becomes "0.0" because getDouble returns 0 for NULL.
        if (rs.next()) {
                this.setSessionId(rs.getString("sessionId"));
                this.setCenterCode(rs.getString("centerCode"));
                this.setAccBookType(rs.getString("accBookType"));
                this.setAccBookCode(rs.getString("accBookCode"));
                this.setYearMonth(rs.getString("yearMonth"));
                this.setItemCode(rs.getString("itemCode"));
                this.setDirectionIdx(rs.getString("directionIdx"));
                this.setBalanceKind(rs.getString("balanceKind"));
                this.setCurrency(rs.getString("currency"));
                this.setDebitSource((new StringBuffer().append(rs.getDouble("debitSource"))).toString());
                this.setCreditSource((new StringBuffer().append(rs.getDouble("creditSource"))).toString());
                this.setDebitSourceQuarter((new StringBuffer().append(rs.getDouble("debitSourceQuarter"))).toString());
                this.setCreditSourceQuarte((new StringBuffer().append(rs.getDouble("creditSourceQuarte"))).toString());
                this.setDebitSourceYear((new StringBuffer().append(rs.getDouble("debitSourceYear"))).toString());
                this.setCreditSourceYear((new StringBuffer().append(rs.getDouble("creditSourceYear"))).toString());
                this.setDebitDest((new StringBuffer().append(rs.getDouble("debitDest"))).toString());
                this.setCreditDest((new StringBuffer().append(rs.getDouble("creditDest"))).toString());
                this.setDebitDestQuarter((new StringBuffer().append(rs.getDouble("debitDestQuarter"))).toString());
                this.setCreditDestQuarter((new StringBuffer().append(rs.getDouble("creditDestQuarter"))).toString());
                this.setDebitDestYear((new StringBuffer().append(rs.getDouble("debitDestYear"))).toString());
                this.setCreditDestYear((new StringBuffer().append(rs.getDouble("creditDestYear"))).toString());
                this.setBalanceSource((new StringBuffer().append(rs.getDouble("balanceSource"))).toString());
                this.setBalanceDest((new StringBuffer().append(rs.getDouble("balanceDest"))).toString());
                this.setFlag(rs.getString("flag"));
            	// The result stays 0 for a found row, which the caller compares against 100 to
            	// tell found from not found.
            	intResult = 0;
        }else{
        	intResult = 100;
        }
        // The result set is closed here, while the pool stays open for the caller's next
        // statement.
        rs.close();
        return intResult;
    }

    /**
     * Stand-alone lookup: it opens a pool but starts no transaction, since it only reads. It
     * passes the 0 or 100 result of the pooled form through unchanged.
     */
    public int getInfo(String SessionId,String CenterCode,String AccBookType,String AccBookCode,String YearMonth,String ItemCode,String DirectionIdx,String BalanceKind,String Currency) throws Exception{
        int intResult = 0;
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);        
        try{
            intResult = this.getInfo(dbpool,SessionId,CenterCode,AccBookType,AccBookCode,YearMonth,ItemCode,DirectionIdx,BalanceKind,Currency);
            dbpool.close();
        }catch(Exception e){
        	dbpool.close();
            throw e;
        }finally{
        	dbpool.close();
        }

        return intResult;
    }

    public void open(String strSQL){
    }

    public void fetch(int intCount){
    }

    public void close(){
    }

    /**
     * Counts rows matching a caller-supplied condition that is appended after WHERE as given, so
     * it must be valid SQL without the WHERE keyword. For example, passing SessionId = 'S1'
     * produces SELECT COUNT(*) FROM AccSumBalanceTemp WHERE SessionId = 'S1'.
     */
    public int getCount(DbPool dbpool,String strWhere) throws Exception{

        int intCount = 0;

        String strSQL = new StringBuffer(" SELECT COUNT(*) FROM AccSumBalanceTemp WHERE ").append(strWhere).toString();

        ResultSet rs = dbpool.query(strSQL);
        // COUNT(*) always yields one row. If the result set were empty, the count would stay 0.
        if (rs.next()) {
            intCount = rs.getInt(1);
            rs.close();
        }

        return intCount;
    }

    /**
     * Stand-alone count that opens and closes its own pool; it starts no transaction because it
     * only reads.
     */
    public int getCount(String strWhere) throws Exception{
        int intCount = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        
        try{
        	intCount = this.getCount(dbpool,strWhere);
        	dbpool.close();
        }catch(Exception e){
        	dbpool.close();
        	throw e;
        }finally{
        	dbpool.close();
        }

        return intCount;
    }

    /**
     * Runs a complete caller-written query on its own pool and returns the rows as schema objects.
     * Only SQLException and NamingException are caught explicitly before closing and rethrowing;
     * every path still reaches the finally block's close.
     */
    public Vector findByConditions(String sqlByCondition) throws Exception ,SQLException, NamingException {
        Vector vector = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try{
            vector = this.findByConditions(dbpool,sqlByCondition);
            dbpool.close();
        }catch(SQLException ex1){
            dbpool.close();
            throw ex1;
        }catch(NamingException ex){
            dbpool.close();
            throw ex;
        }finally{
        	dbpool.close();
        }
        
        return vector;
    }

    /**
     * Runs the caller's full SQL text as given. The result must contain all 24 columns under the
     * labels read below, or getString and getDouble throw SQLException. Each row becomes a new
     * AccSumBalanceTempSchema, not a DBAccSumBalanceTemp, so the returned items carry no database
     * methods. A query with no rows gives an empty Vector.
     */
    public Vector findByConditions(DbPool dbpool,String sqlByCondition) throws SQLException, NamingException {
        Vector vector = new Vector();
        AccSumBalanceTempSchema schema = null;
        ResultSet rs = dbpool.query(sqlByCondition);
        while (rs.next()) {
            schema = new AccSumBalanceTempSchema();
            schema.setSessionId(rs.getString("sessionId"));
            schema.setCenterCode(rs.getString("centerCode"));
            schema.setAccBookType(rs.getString("accBookType"));
            schema.setAccBookCode(rs.getString("accBookCode"));
            schema.setYearMonth(rs.getString("yearMonth"));
            schema.setItemCode(rs.getString("itemCode"));
            schema.setDirectionIdx(rs.getString("directionIdx"));
            schema.setBalanceKind(rs.getString("balanceKind"));
            schema.setCurrency(rs.getString("currency"));
            // Numeric columns go through the same double-to-text conversion as getInfo, so NULL
            // amounts arrive as "0.0".
            schema.setDebitSource((new StringBuffer().append(rs.getDouble("debitSource"))).toString());
            schema.setCreditSource((new StringBuffer().append(rs.getDouble("creditSource"))).toString());
            schema.setDebitSourceQuarter((new StringBuffer().append(rs.getDouble("debitSourceQuarter"))).toString());
            schema.setCreditSourceQuarte((new StringBuffer().append(rs.getDouble("creditSourceQuarte"))).toString());
            schema.setDebitSourceYear((new StringBuffer().append(rs.getDouble("debitSourceYear"))).toString());
            schema.setCreditSourceYear((new StringBuffer().append(rs.getDouble("creditSourceYear"))).toString());
            schema.setDebitDest((new StringBuffer().append(rs.getDouble("debitDest"))).toString());
            schema.setCreditDest((new StringBuffer().append(rs.getDouble("creditDest"))).toString());
            schema.setDebitDestQuarter((new StringBuffer().append(rs.getDouble("debitDestQuarter"))).toString());
            schema.setCreditDestQuarter((new StringBuffer().append(rs.getDouble("creditDestQuarter"))).toString());
            schema.setDebitDestYear((new StringBuffer().append(rs.getDouble("debitDestYear"))).toString());
            schema.setCreditDestYear((new StringBuffer().append(rs.getDouble("creditDestYear"))).toString());
            schema.setBalanceSource((new StringBuffer().append(rs.getDouble("balanceSource"))).toString());
            schema.setBalanceDest((new StringBuffer().append(rs.getDouble("balanceDest"))).toString());
            schema.setFlag(rs.getString("flag"));

            vector.add(schema);
        }
        rs.close();
        return vector;
    }

    /**
     * Removes every row of one session at once, whatever the other eight key columns hold.
     * Sessions are thereby cleared as a unit.
     */
    public void delete(DbPool dbpool,String SessionId) throws Exception{
        String strSQL = new StringBuffer(" Delete From AccSumBalanceTemp")
                .append(" Where")
                .append(" SessionId = ").append(quote(SessionId)).toString();

        dbpool.delete(strSQL);
    }

    /**
     * Stand-alone session delete: it opens its own pool and runs the delete in a transaction,
     * rolling back and rethrowing on any exception.
     */
    public void delete(String SessionId) throws Exception{
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));        

        try{
        	dbpool.beginTransaction();
            this.delete(dbpool,SessionId);
            dbpool.commitTransaction();
            dbpool.close();
        }catch(Exception ex){
        	dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        }finally{
        	dbpool.close();
        }
    }

    /**
     * Stand-alone form of findBalByConditions; it opens and closes its own pool with the same
     * exception handling as findByConditions.
     */
    public Vector findBalByConditions(String sqlByCondition) throws Exception ,SQLException, NamingException {
        Vector vector = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try{
            vector = this.findBalByConditions(dbpool,sqlByCondition);
            dbpool.close();
        }catch(SQLException ex1){
            dbpool.close();
            throw ex1;
        }catch(NamingException ex){
            dbpool.close();
            throw ex;
        }finally{
        	dbpool.close();
        }
        
        return vector;
    }

    /**
     * Reads a narrower result than findByConditions. It needs only CenterCode, AccBookCode,
     * ItemCode, DirectionIdx and Currency, plus the 14 numeric amount columns, so the query may
     * return just those labels. SessionId, AccBookType, YearMonth, BalanceKind and Flag are never
     * set and keep whatever defaults the schema constructor gives them.
     */
    public Vector findBalByConditions(DbPool dbpool,String sqlByCondition) throws SQLException, NamingException {
        Vector vector = new Vector();
        AccSumBalanceTempSchema schema = null;
        ResultSet rs = dbpool.query(sqlByCondition);
        while (rs.next()) {
            schema = new AccSumBalanceTempSchema();
            schema.setCenterCode(rs.getString("CenterCode"));
            schema.setAccBookCode(rs.getString("AccBookCode"));
            schema.setItemCode(rs.getString("itemCode"));
            schema.setDirectionIdx(rs.getString("directionIdx"));
            schema.setCurrency(rs.getString("Currency"));
            // Each amount is read as a double and stored as text, so a missing or NULL amount
            // becomes "0.0". The order of these setters does not matter because columns are
            // fetched by label.
            schema.setDebitSource((new StringBuffer().append(rs.getDouble("debitSource"))).toString());
            schema.setCreditSource((new StringBuffer().append(rs.getDouble("creditSource"))).toString());
            schema.setDebitSourceQuarter((new StringBuffer().append(rs.getDouble("debitSourceQuarter"))).toString());
            schema.setCreditSourceQuarte((new StringBuffer().append(rs.getDouble("creditSourceQuarte"))).toString());
            schema.setDebitSourceYear((new StringBuffer().append(rs.getDouble("debitSourceYear"))).toString());
            schema.setCreditSourceYear((new StringBuffer().append(rs.getDouble("creditSourceYear"))).toString());
            schema.setBalanceSource((new StringBuffer().append(rs.getDouble("balanceSource"))).toString());
            schema.setDebitDest((new StringBuffer().append(rs.getDouble("debitDest"))).toString());
            schema.setCreditDest((new StringBuffer().append(rs.getDouble("creditDest"))).toString());
            schema.setDebitDestQuarter((new StringBuffer().append(rs.getDouble("debitDestQuarter"))).toString());
            schema.setCreditDestQuarter((new StringBuffer().append(rs.getDouble("creditDestQuarter"))).toString());
            schema.setDebitDestYear((new StringBuffer().append(rs.getDouble("debitDestYear"))).toString());
            schema.setCreditDestYear((new StringBuffer().append(rs.getDouble("creditDestYear"))).toString());
            schema.setBalanceDest((new StringBuffer().append(rs.getDouble("balanceDest"))).toString());

            vector.add(schema);
        }
        rs.close();
        return vector;
    }

    public static void main(String[] args) {
    }

    // Wraps a value in single quotes for SQL, doubling any embedded quotes; null becomes 'null'.
    private static String quote(Object value){
        // Doubling each single quote keeps it inside the literal: a value of ab'c yields 'ab''c'.
        // Numbers are quoted too, so 12.5 becomes '12.5' and relies on the database converting it.
        return "'" + String.valueOf(value).replace("'", "''") + "'";
    }
}
