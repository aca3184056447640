/*
 * Keeps an in-memory list of AccSumBalTrace rows. The query methods fill the list from the
 * database, and save writes it back. Each query variant may first check the matching row count
 * against a limit. It then clears the list and builds a SELECT by appending the caller's where
 * part. Finally it either hands that SELECT to DBAccSumBalTrace or reads the ResultSet itself,
 * turning every summed number into a string on the schema. Callers read results through getSize
 * and getArr, or add rows with setArr before calling save. Overloads taking a DbPool run on the
 * caller's connection, while the others open their own on the DDCCDATASOURCE data source.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccSumBalTrace;
import com.sylarix.account.schema.AccSumBalTraceSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.util.Vector;

public class BLAccSumBalTrace
{ 
    /**
     * Shared by every method: the query methods replace or refill it, setArr appends to it, and
     * save inserts its contents in index order.
     */
    private Vector schemas = new Vector();

    public BLAccSumBalTrace()
    {
    }

    public void initArr() throws Exception
    {
        // Called at the start of most queries, so a fetch that throws leaves an empty list instead
        // of the previous result.
        schemas = new Vector();
    }

    public void setArr(AccSumBalTraceSchema iAccSumBalTraceSchema) throws Exception
    {
        try
        {
            // Null is accepted and stored because Vector permits null elements, and getArr would
            // later hand it back as is.
            schemas.add(iAccSumBalTraceSchema);
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    public AccSumBalTraceSchema getArr(int index) throws Exception
    {
        AccSumBalTraceSchema accSumBalTraceSchema = null;
        try
        {
            // An index outside 0 to getSize()-1 makes Vector.get throw
            // ArrayIndexOutOfBoundsException, which is rethrown unchanged.
            accSumBalTraceSchema = (AccSumBalTraceSchema) schemas.get(index);
        }
        catch (Exception e)
        {
            throw e;
        }
        return accSumBalTraceSchema;
    }
    
    public void remove(int index) throws Exception 
    {
    	try
        {
    		// Later elements shift down by one, so removing while looping forward by index skips
    		// the element after each removed one.
    		schemas.remove(index);
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    public int getSize() throws Exception
	{
	    return schemas.size();
	}

	//  query executor
    public void query(String iWherePart) throws UserException, Exception
    {
        // The limit comes from the QUERY_LIMIT_COUNT property. trim lets surrounding spaces pass,
        // while a non-numeric value makes Integer.parseInt throw NumberFormatException before any
        // SQL runs.
        query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
    
	public void query(String iWherePart, int iLimitCount) throws UserException, Exception
    {
    	String strSqlStatement = "";
        DBAccSumBalTrace dbAccSumBalTrace = new DBAccSumBalTrace();
        // A limit of zero or less skips the count check. With a limit of 500 and 501 matching
        // rows, getCount returns 501, 501 > 500, and the UserException is thrown before the list
        // is touched; exactly 500 passes.
        if (iLimitCount > 0)
        {
            if (dbAccSumBalTrace.getCount(iWherePart) > iLimitCount)
            {
                throw new UserException(-98, -1003, "BLAccSumBalTrace.query");
            }
        }
        initArr();
        // The where part is appended verbatim after WHERE, so it must be a complete SQL condition
        // without the WHERE keyword.
        strSqlStatement = new StringBuffer(" SELECT * FROM AccSumBalTrace WHERE ")
        			.append(iWherePart).toString();
        // The list is replaced by the Vector that the DB object returns, not appended to.
        schemas = dbAccSumBalTrace.findByConditions(strSqlStatement);
    }
	
	//  query executor
    public void query(DbPool dbpool, String iWherePart) throws UserException, Exception
    {
        query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
    
	/**
	 * Same steps as the two-argument form, except that the final fetch runs on the caller's pool;
	 * the count check still calls getCount(iWherePart) without that pool.
	 */
	public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception
    {
    	String strSqlStatement = "";
        DBAccSumBalTrace dbAccSumBalTrace = new DBAccSumBalTrace();
        if (iLimitCount > 0)
        {
            if (dbAccSumBalTrace.getCount(iWherePart) > iLimitCount)
            {
                throw new UserException(-98, -1003, "BLAccSumBalTrace.query");
            }
        }
        initArr();
        strSqlStatement = new StringBuffer(" SELECT * FROM AccSumBalTrace WHERE ")
        			.append(iWherePart).toString();
        schemas = dbAccSumBalTrace.findByConditions(dbpool, strSqlStatement);
    }

    /**
     * Inserts each held row on the given pool in list order, loading each schema into one reused
     * DBAccSumBalTrace before insert. It starts no transaction, so committing or rolling back is
     * left to the caller.
     */
    public void save(DbPool dbpool) throws Exception
    {
    	DBAccSumBalTrace dbAccSumBalTrace = new DBAccSumBalTrace();
        int i = 0;
        
		for (i = 0; i < schemas.size(); i++)
		{
			dbAccSumBalTrace.setSchema((AccSumBalTraceSchema) schemas.get(i));
			dbAccSumBalTrace.insert(dbpool);
		}
    }
    
    public void save() throws Exception
    {
        DbPool dbpool = new DbPool();
        // Opens its own connection, and the transaction below makes the whole list one unit: if
        // the third of five inserts fails, rollback undoes the first two and the exception is
        // rethrown.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        
		try
		{
			dbpool.beginTransaction();
			save(dbpool);
			dbpool.commitTransaction();
		}
		catch(Exception e)
		{
			dbpool.rollbackTransaction();
			throw e;
		}
		finally
		{
			// Runs on success and failure alike, so the connection is released after either commit
			// or rollback.
			dbpool.close();
		}
    }
    
    //  query executor
    public void querySum(String iWherePart) throws UserException, Exception
    {
        querySum(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
    
    public void querySum(String iWherePart, int iLimitCount) throws UserException, Exception
    {
        String strSqlStatement = "";
        DBAccSumBalTrace dbAccSumBalTrace = new DBAccSumBalTrace();
        if (iLimitCount > 0)
        {
            if (dbAccSumBalTrace.getCount(iWherePart) > iLimitCount)
            {
                throw new UserException(-98, -1003, "BLAccSumBalTrace.query");
            }
        }
        initArr();
        // Nothing follows the appended where part, so any grouping by ItemCode that the summed
        // columns need must be supplied inside iWherePart itself.
        strSqlStatement = new StringBuffer(" SELECT ItemCode," +
                "sum(DebitDest) as DebitDest," +
                "sum(CreditDest) as CreditDest," +
                "sum(BalanceDest) as BalanceDest" +
                " FROM AccSumBalTrace WHERE ")
                .append(iWherePart).toString();
        // findSumByConditions receives the aggregated SELECT, and its result replaces the list.
        schemas = dbAccSumBalTrace.findSumByConditions(strSqlStatement);
    }
    
    
    public void querySumYearMonth(String iWherePart, int iLimitCount) throws UserException, Exception
    {
        String strSqlStatement = "";
        DBAccSumBalTrace dbAccSumBalTrace = new DBAccSumBalTrace();
        if (iLimitCount > 0)
        {
            if (dbAccSumBalTrace.getCount(iWherePart) > iLimitCount)
            {
                throw new UserException(-98, -1003, "BLAccSumBalTrace.query");
            }
        }
        initArr();
        // Selects YearMonth besides ItemCode and passes the SELECT to findSumByConditions2 rather
        // than findSumByConditions.
        strSqlStatement = new StringBuffer(" SELECT ItemCode,YearMonth," +
                "sum(DebitDest) as DebitDest," +
                "sum(CreditDest) as CreditDest," +
                "sum(BalanceDest) as BalanceDest" +
                " FROM AccSumBalTrace WHERE ")
                .append(iWherePart).toString();
        schemas = dbAccSumBalTrace.findSumByConditions2(strSqlStatement);
    }
    
    /**
     * Unlike the other query forms, this one does no count check and opens its own DDCCDATASOURCE
     * connection. It maps the ResultSet itself, adding each row through setArr after initArr has
     * emptied the list.
     */
    public void querySumYearMonth(String iWherePart) throws UserException, Exception
    {
        String strSQL     = "";
        AccSumBalTraceSchema schema = null;

        initArr();
        strSQL = new StringBuffer(" SELECT ItemCode,YearMonth,Currency," +
                "SUM(DebitSource) AS DebitSource," +
                "SUM(CreditSource) AS CreditSource," +
                "SUM(DebitDest) AS DebitDest," +
                "SUM(CreditDest) AS CreditDest," +
                "SUM(BalanceSource) AS BalanceSource," +
                "SUM(BalanceDest) AS BalanceDest " +
                "FROM AccSumBalTrace WHERE ")
                .append(iWherePart).toString();
        DbPool dbpool = new DbPool();

        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            ResultSet rs = dbpool.query(strSQL);

            while (rs.next())
            {
                schema = new AccSumBalTraceSchema();
                schema.setItemCode(rs.getString("ItemCode"));             
                schema.setYearMonth(rs.getString("YearMonth"));
                schema.setCurrency(rs.getString("Currency"));

                // Each sum is read as a double and turned into text by Double.toString rules. A
                // NULL sum reads as 0.0 and becomes "0.0", and 1500 becomes "1500.0". Values of
                // ten million or more switch to exponent form, so 12345678.9 becomes
                // "1.23456789E7".
                schema.setDebitSource(new StringBuffer().append(rs.getDouble("DebitSource")).toString());
                schema.setDebitDest(new StringBuffer().append(rs.getDouble("DebitDest")).toString());
                schema.setCreditSource(new StringBuffer().append(rs.getDouble("CreditSource")).toString());
                schema.setCreditDest(new StringBuffer().append(rs.getDouble("CreditDest")).toString());
                schema.setBalanceSource(new StringBuffer().append(rs.getDouble("BalanceSource")).toString());
                schema.setBalanceDest(new StringBuffer().append(rs.getDouble("BalanceDest")).toString());
                setArr(schema);
            }

            rs.close();

            dbpool.close();
        }
        catch (Exception e)
        {
            throw e;
        }
        finally
        {
            // The finally block closes the pool on every exit path, including when the query or a
            // getter throws.
            dbpool.close();
        }
    }
    
    //  query executor
    public void querySum(DbPool dbpool, String iWherePart) throws UserException, Exception
    {
        querySum(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
    
    public void querySum(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception
    {
        String strSqlStatement = "";
        DBAccSumBalTrace dbAccSumBalTrace = new DBAccSumBalTrace();
        if (iLimitCount > 0)
        {
            if (dbAccSumBalTrace.getCount(iWherePart) > iLimitCount)
            {
                throw new UserException(-98, -1003, "BLAccSumBalTrace.query");
            }
        }
        initArr();
        strSqlStatement = new StringBuffer(" SELECT ItemCode," +
                "sum(DebitDest) as DebitDest," +
                "sum(CreditDest) as CreditDest," +
                "sum(BalanceDest) as BalanceDest" +
                " FROM AccSumBalTrace WHERE ")
                .append(iWherePart).toString();
        schemas = dbAccSumBalTrace.findSumByConditions(dbpool, strSqlStatement);
    }
    
    //  query executor
    public void queryBalance(String iWherePart) throws UserException, Exception
    {
        queryBalance(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
    
    public void queryBalance(String iWherePart, int iLimitCount) throws UserException, Exception
    {
        String strSQL     = "";
        
        DBAccSumBalTrace dbAccSumBalTrace = new DBAccSumBalTrace();
        if (iLimitCount > 0)
        {
            if (dbAccSumBalTrace.getCount(iWherePart) > iLimitCount)
            {
                throw new UserException(-98, -1003, "BLAccSumBalance.query");
            }
        }
            
        initArr();
        // Reads both source and destination sums, including quarter and year figures, with no
        // grouping added after iWherePart. Each alias must match the name later passed to
        // getDouble, as with CreditSourceQuarte, which is spelt that way in both the SELECT and
        // its setter.
        strSQL = new StringBuffer(" SELECT ItemCode,DirectionIdx,Currency,YearMonth," +
                "SUM(DebitSource) AS DebitSource," +
                "SUM(CreditSource) AS CreditSource," +
                "SUM(DebitSourceQuarter) AS DebitSourceQuarter," +
                "SUM(CreditSourceQuarte) AS CreditSourceQuarte," +
                "SUM(DebitSourceYear) AS DebitSourceYear," +
                "SUM(CreditSourceYear) AS CreditSourceYear," +
                "SUM(BalanceSource) AS BalanceSource," +
                "SUM(DebitDest) AS DebitDest," +
                "SUM(CreditDest) AS CreditDest," +
                "SUM(DebitDestQuarter) AS DebitDestQuarter," +
                "SUM(CreditDestQuarter) AS CreditDestQuarter," +
                "SUM(DebitDestYear) AS DebitDestYear," +
                "SUM(CreditDestYear) AS CreditDestYear," +
                "SUM(BalanceDest) AS BalanceDest " +
                "FROM AccSumBalTrace WHERE ")
                .append(iWherePart).toString();
            
        
        AccSumBalTraceSchema schema = null;
        
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try
        {
            ResultSet rs = dbpool.query(strSQL);

            while (rs.next())
            {
                schema = new AccSumBalTraceSchema();
                schema.setItemCode(rs.getString("ItemCode"));
                schema.setDirectionIdx(rs.getString("DirectionIdx"));
                schema.setCurrency(rs.getString("Currency"));             
                schema.setYearMonth(rs.getString("YearMonth"));

                // Every row gets the six plain sums first and then the eight quarter and year
                // sums, each converted to text the same way as in querySumYearMonth.
                schema.setDebitSource(new StringBuffer().append(rs.getDouble("DebitSource")).toString());
                schema.setDebitDest(new StringBuffer().append(rs.getDouble("DebitDest")).toString());
                schema.setCreditSource(new StringBuffer().append(rs.getDouble("CreditSource")).toString());
                schema.setCreditDest(new StringBuffer().append(rs.getDouble("CreditDest")).toString());
                schema.setBalanceSource(new StringBuffer().append(rs.getDouble("BalanceSource")).toString());
                schema.setBalanceDest(new StringBuffer().append(rs.getDouble("BalanceDest")).toString());
                schema.setDebitSourceQuarter(new StringBuffer().append(rs.getDouble("DebitSourceQuarter")).toString());
                schema.setCreditSourceQuarte(new StringBuffer().append(rs.getDouble("CreditSourceQuarte")).toString());
                schema.setDebitSourceYear(new StringBuffer().append(rs.getDouble("DebitSourceYear")).toString());
                schema.setCreditSourceYear(new StringBuffer().append(rs.getDouble("CreditSourceYear")).toString());
                schema.setDebitDestQuarter(new StringBuffer().append(rs.getDouble("DebitDestQuarter")).toString());
                schema.setCreditDestQuarter(new StringBuffer().append(rs.getDouble("CreditDestQuarter")).toString());
                schema.setDebitDestYear(new StringBuffer().append(rs.getDouble("DebitDestYear")).toString());
                schema.setCreditDestYear(new StringBuffer().append(rs.getDouble("CreditDestYear")).toString());
                setArr(schema);
            }

            rs.close();

            dbpool.close();
        }
        catch (Exception e)
        {
            throw e;
        }
        finally
        {
            dbpool.close();
        }
    }

    //  query executor
    public void queryBalance(DbPool dbpool, String iWherePart) throws UserException, Exception
    {
        queryBalance(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
    
    /**
     * This pooled variant selects only the destination sums plus DirectionIdx and YearMonth, with
     * no Currency or source columns, and leaves the mapping to findBalanceByConditions.
     */
    public void queryBalance(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception
    {
        String strSqlStatement = "";
        DBAccSumBalTrace dbAccSumBalTrace = new DBAccSumBalTrace();
        if (iLimitCount > 0)
        {
            if (dbAccSumBalTrace.getCount(iWherePart) > iLimitCount)
            {
                throw new UserException(-98, -1003, "BLAccSumBalTrace.query");
            }
        }
        initArr();
        strSqlStatement = new StringBuffer(" SELECT ItemCode,DirectionIdx," +
                "sum(DebitDest) as DebitDest," +
                "sum(CreditDest) as CreditDest," +
                "sum(DebitDestQuarter) as DebitDestQuarter," +
                "sum(CreditDestQuarter) as CreditDestQuarter," +
                "sum(DebitDestYear) as DebitDestYear," +
                "sum(CreditDestYear) as CreditDestYear," +
                "sum(BalanceDest) as BalanceDest," +
                "YearMonth" +
                " FROM AccSumBalTrace WHERE ")
                .append(iWherePart).toString();
        schemas = dbAccSumBalTrace.findBalanceByConditions(dbpool, strSqlStatement);
    }
    
    //  query executor
    public void querySumYearMonth(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception
    {
        String strSqlStatement = "";
        DBAccSumBalTrace dbAccSumBalTrace = new DBAccSumBalTrace();
        if (iLimitCount > 0)
        {
            if (dbAccSumBalTrace.getCount(iWherePart) > iLimitCount)
            {
                throw new UserException(-98, -1003, "BLAccSumBalTrace.query");
            }
        }
        initArr();
        strSqlStatement = new StringBuffer(" SELECT ItemCode,YearMonth," +
        		"sum(DebitDest) as DebitDest," +
        		"sum(CreditDest) as CreditDest," +
        		"sum(BalanceDest) as BalanceDest" +
                " FROM AccSumBalTrace WHERE ")
                .append(iWherePart).toString();
        schemas = dbAccSumBalTrace.findSumByConditions2(dbpool, strSqlStatement);
    }
    
    /**
	 * 针对帐本合并后的表结构按条件查询，按帐本合并取帐本余额
	 * @param dbpool 数据库源
	 * @param iWherePart 查询条件
	 * @throws Exception 操作异常处理
	 */
	public void queryBalanceBWB(DbPool dbpool, String iWherePart) throws Exception
	{
		String strSQL = "";
		// Reads from Accsumbalanceall rather than AccSumBalTrace and appends its own GROUP BY
		// after the where part, so iWherePart must be a plain condition here. Every row is
		// labelled with the literal currency 'BWB'. No initArr or limit check runs first, so
		// grouped rows are appended to whatever the list already holds.
		strSQL = new StringBuffer(" SELECT CenterCode,AccBookType,AccBookCode," +
				"YearMonth,ItemCode,DirectionIdx,'BWB' AS Currency," +
				" SUM(DebitDest) AS DebitDest,SUM(CreditDest) AS CreditDest," +
				" SUM(DebitDestQuarter) AS DebitDestQuarter,SUM(CreditDestQuarter) AS CreditDestQuarter," +
				" SUM(DebitDestYear) AS DebitDestYear,SUM(CreditDestYear) AS CreditDestYear," +
				" SUM(BalanceDest) AS BalanceDest" +
				" FROM Accsumbalanceall WHERE ")
				.append(iWherePart).append("" +
				" GROUP BY CenterCode,AccBookType,AccBookCode,YearMonth," +
				"ItemCode,DirectionIdx,'BWB'").toString();
		
		ResultSet resultSet = dbpool.query(strSQL);
		AccSumBalTraceSchema schema = null;
		// Only destination sums and the key columns are mapped, so the source fields of each new
		// schema keep whatever AccSumBalTraceSchema starts them with.
		while(resultSet.next()){
			schema = new AccSumBalTraceSchema();
			schema.setCenterCode(resultSet.getString("CenterCode"));
			schema.setAccBookType(resultSet.getString("AccBookType"));
			schema.setAccBookCode(resultSet.getString("AccBookCode"));
			schema.setYearMonth(resultSet.getString("YearMonth"));
			schema.setItemCode(resultSet.getString("ItemCode"));
			schema.setDirectionIdx(resultSet.getString("DirectionIdx"));
			schema.setCurrency(resultSet.getString("Currency"));
			schema.setDebitDest(new StringBuffer().append(resultSet.getDouble("DebitDest")).toString());
			schema.setCreditDest(new StringBuffer().append(resultSet.getDouble("CreditDest")).toString());
			schema.setDebitDestQuarter(new StringBuffer().append(resultSet.getDouble("DebitDestQuarter")).toString());
			schema.setCreditDestQuarter(new StringBuffer().append(resultSet.getDouble("CreditDestQuarter")).toString());
			schema.setDebitDestYear(new StringBuffer().append(resultSet.getDouble("DebitDestYear")).toString());
			schema.setCreditDestYear(new StringBuffer().append(resultSet.getDouble("CreditDestYear")).toString());
			schema.setBalanceDest(new StringBuffer().append(resultSet.getDouble("BalanceDest")).toString());
			setArr(schema);
		}
		// The ResultSet is closed only after every row has been read, and the pool itself is left
		// open for the caller.
		resultSet.close();
	}
    
    public static void main(String[] args)
    {
    }
}
