/*
 * Loads, holds and stores records of the AccMonthTrace table, and offers string helpers for
 * six-character year-month values. Each query or check method replaces the in-memory vector
 * schemas with the rows it fetches. getArr, getSize and remove then read that same vector, so
 * callers run a lookup first and read the results afterwards. The lookup helpers build a WHERE
 * clause from center code, book type and book code, quote each value through escapeLiteral, and
 * pass the clause to query. The save methods insert every held record through one DBAccMonthTrace
 * object, either on a caller's pool or inside a transaction this class opens and closes.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccMonthTrace;
import com.sylarix.account.schema.AccMonthTraceSchema;
import com.sylarix.account.util.AccountLogger;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

/**
 * Instances keep state between calls, so one object holds only the rows of its most recent query
 * or check.
 */
public class BLAccMonthTrace
    {
    
    //使用向量来存储查询到的数据
    private Vector schemas = new Vector();

    /**
     * 初始化记录表的数据
     * @throws Exception
     */
    public void initArr() throws Exception {
            schemas = new Vector();
    }

    public void setArr(AccMonthTraceSchema iAccMonthTraceSchema) throws Exception {
            try
            {
            // Records are appended in call order, and save inserts them in that same order.
            schemas.add(iAccMonthTraceSchema);
        }
            catch( Exception e )
        {
            throw e;
        }
    }    

    public AccMonthTraceSchema getArr(int index) throws Exception {
        AccMonthTraceSchema accMonthTraceSchema = null;
            try
            {
                // Index is zero-based; an index outside 0..getSize()-1 makes Vector.get throw
                // ArrayIndexOutOfBoundsException, which is rethrown unchanged.
                accMonthTraceSchema = (AccMonthTraceSchema)schemas.get(index);
        }
            catch( Exception e )
        {
            throw e;
        }
            return accMonthTraceSchema;
    }

    public void remove(int index) throws Exception {
            try
            {
                // Removing shifts every later record down by one, so the record at index i+1
                // becomes index i.
                schemas.remove(index);
        }
            catch( Exception e )
        {
            throw e;
        }
        }
        
    public int getSize() throws Exception {
    	return schemas.size();
    }
    
    /**
     * 查询记录表中信息并保存到schemas对象中
     * @param iWherePart 查询条件
     * @throws UserException
     * @throws Exception
     */
    public void query(String iWherePart) throws UserException, Exception {
    	// QUERY_LIMIT_COUNT is read on each call, and its trimmed text must parse as an int, or
    	// NumberFormatException is thrown before any database work.
    	query(iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }


	/**
	 * iWherePart is appended verbatim after WHERE, so it must already be valid SQL with its own
	 * quoting; the lookups in this class escape their values before passing them here.
	 */
	public void query(String iWherePart, int iLimitCount) throws UserException, Exception {

		String strSqlStatement = "";
		// A positive iLimitCount first asks the DB helper for the row count under the same
		// condition; if the count exceeds the limit, a UserException is thrown and schemas is left
		// as it was. A limit of zero or below skips the count, and getFirstMonth and getNewMonth
		// rely on that.
		DBAccMonthTrace dbAccMonthTrace = new DBAccMonthTrace();

		//判断数据库提取的行数条数是否超过了限制
		if ((iLimitCount > 0) && (dbAccMonthTrace.getCount(iWherePart) > iLimitCount)) {
			throw new UserException(-98, -1003, "BLAccMonthTrace.query");
	    }

		// Cleared before the fetch, so a failing fetch leaves an empty holder rather than rows
		// from an earlier query.
		initArr();

		
		strSqlStatement = " SELECT * FROM AccMonthTrace WHERE " + iWherePart;
		
		AccountLogger.printData("按照查询条件和记录数限制得到一组记录数，并将这组记录赋给schemas对象  " + strSqlStatement);
		schemas = dbAccMonthTrace.findByConditions(strSqlStatement);
		
	}

    public void query(DbPool dbpool, String iWherePart) throws UserException, Exception {
    	query(dbpool,iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
	/**
	 * Follows the same steps as the overload above, except that the fetch runs on the caller's
	 * pool; the count check is not given the pool.
	 */
	public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {

		String strSqlStatement = "";
		DBAccMonthTrace dbAccMonthTrace = new DBAccMonthTrace();

		//判断数据库提取的行数条数是否超过了限制
		if ((iLimitCount > 0) && (dbAccMonthTrace.getCount(iWherePart) > iLimitCount)) {
			throw new UserException(-98, -1003, "BLAccMonthTrace.query");
	    }

		initArr();

		
		strSqlStatement = " SELECT * FROM AccMonthTrace WHERE " + iWherePart;
		
		schemas = dbAccMonthTrace.findByConditions(dbpool,strSqlStatement);
		
	}

    /**
     * Inserts each held record in vector order through one reused DBAccMonthTrace, calling
     * setSchema before every insert. No transaction is begun here, so commit or rollback belongs
     * to whoever owns the pool, and a failing insert stops the loop before the later records.
     */
    public void save(DbPool dbpool) throws Exception {

    	DBAccMonthTrace dbAccMonthTrace = new DBAccMonthTrace();
            int i=0;
            for ( i=0; i <  schemas.size(); i++)
            {
		dbAccMonthTrace.setSchema((AccMonthTraceSchema)schemas.get(i));
                dbAccMonthTrace.insert(dbpool);
            }
	}
    
    /**
     * Opens a pool on the DDCCDATASOURCE property and wraps all inserts in one transaction. Any
     * failed insert rolls back the earlier ones and the exception is rethrown, and the pool is
     * closed on every path.
     */
    public void save() throws Exception
    {
    	DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		
    	try
    	{
    		dbpool.beginTransaction();
			save( dbpool );
			dbpool.commitTransaction();
    	}
    	catch(Exception e)
		{
			dbpool.rollbackTransaction();
			throw e;
		}
		finally
		{
			dbpool.close();
		}

    }

public void getVoucherYearMonth(String iCenterCode, String iAccBookType, String iAccBookCode) throws Exception {
	String strWherePart="";
	// Each value has its single quotes doubled inside its quoted literal, so a center code a'b
	// becomes 'a''b'. The fetched rows replace schemas with no ORDER BY, unlike getYearMonth.
	strWherePart = "CenterCode='" + escapeLiteral(iCenterCode) + "' AND AccBookType='" + escapeLiteral(iAccBookType)
		+ "' " + "AND AccBookCode='" + escapeLiteral(iAccBookCode) + "' AND AccMonthStat in ('3','4')";

	try {
		query( strWherePart );
	}
	catch( Exception e ) {
		throw e;
	}
}

public void getYearMonth(String iCenterCode, String iAccBookType, String iAccBookCode) throws Exception {
	String strWherePart="";
	// Same filter as getVoucherYearMonth plus ordering by YearMonth, so index 0 holds the earliest
	// matching month.
	strWherePart = "CenterCode='" + escapeLiteral(iCenterCode) + "' AND AccBookType='" + escapeLiteral(iAccBookType)
		+ "' " + "AND AccBookCode='" + escapeLiteral(iAccBookCode) + "' AND AccMonthStat in ('3','4')"+"Order by YearMonth";

	try {
		query( strWherePart );
	}
	catch( Exception e ) {
		throw e;
	}
}

public void getCurrYearMonth(String iCenterCode, String iAccBookType, String iAccBookCode) throws Exception {
	String strWherePart="";
	// Narrows the filter to status '3' only; getUncloseYearMonth below is the same lookup for
	// status '4'.
	strWherePart = "CenterCode='" + escapeLiteral(iCenterCode) + "' AND AccBookType='" + escapeLiteral(iAccBookType)
		+ "' " + "AND AccBookCode='" + escapeLiteral(iAccBookCode) + "' AND AccMonthStat='3'";

	try {
		query( strWherePart );
	}
	catch( Exception e ) {
		throw e;
	}
}

	public void getUncloseYearMonth(String iCenterCode, String iAccBookType, String iAccBookCode) throws Exception {
		String strWherePart="";
		strWherePart = "CenterCode='" + escapeLiteral(iCenterCode) + "' AND AccBookType='" + escapeLiteral(iAccBookType)
			+ "' " + "AND AccBookCode='" + escapeLiteral(iAccBookCode) + "' AND AccMonthStat='4'";

		try {
			query( strWherePart );
		}
		catch( Exception e ) {
			throw e;
		}
	}

public String getPreYearMonth(String iYearMonth) throws Exception {
	String strPreYearMonth="";

	// Any input whose trimmed length is not 6 is handed back unchanged, so "2024" returns "2024".
	if (iYearMonth.trim().length() != 6) {
		return iYearMonth;
	}
	// "202401" gives the year minus one with month 12, so "202312". The suffix "JS" maps to
	// December of the same year, so "2024JS" gives "202412". Otherwise the month is decremented
	// and zero-padded below 10, so "202403" gives "202402" and "202411" gives "202410".
	if (iYearMonth.substring(4,6).equals("01")){
		strPreYearMonth = "" + (Integer.parseInt(iYearMonth.substring(0,4))-1) + "12";
	} else {
                if (iYearMonth.substring(4,6).equals("JS")){
                        strPreYearMonth = iYearMonth.substring(0,4) + "12";
                } else {
                        if ((Integer.parseInt(iYearMonth.substring(4,6))-1) < 10) {
                                strPreYearMonth = iYearMonth.substring(0,4)
                                                + "0" + (Integer.parseInt(iYearMonth.substring(4,6))-1);
                        } else {
                                strPreYearMonth = iYearMonth.substring(0,4)
                                                + (Integer.parseInt(iYearMonth.substring(4,6))-1);
                        }
                }
	}
	return strPreYearMonth;
}

public String getNextYearMonth(String iYearMonth) throws Exception {
	String strNextYearMonth="";

	if (iYearMonth.trim().length() != 6) {
		return iYearMonth;
	}
	// "202412" rolls over to "202501", and "2024JS" also gives "202501". Otherwise the month is
	// incremented and padded only while below 10, so "202402" gives "202403" and "202409" gives
	// "202410".
	if (iYearMonth.substring(4,6).equals("12")){
		strNextYearMonth = "" + (Integer.parseInt(iYearMonth.substring(0,4))+1) + "01";
	} else {
                if (iYearMonth.substring(4,6).equals("JS")){
                        strNextYearMonth = "" + (Integer.parseInt(iYearMonth.substring(0,4))+1) + "01";
                } else {
                        if ((Integer.parseInt(iYearMonth.substring(4,6))+1) < 10) {
                                strNextYearMonth = iYearMonth.substring(0,4)
                                                + "0" + (Integer.parseInt(iYearMonth.substring(4,6))+1);
                        } else {
                                strNextYearMonth = iYearMonth.substring(0,4)
                                                + (Integer.parseInt(iYearMonth.substring(4,6))+1);
                        }
                }
	}
	return strNextYearMonth;
}

public String getMonthDayCount(String iYearMonth) throws Exception {
	String strMonthDayCount="";

	if (iYearMonth.trim().length() != 6) {
		return iYearMonth;
	}
	// Takes the day part of the yyyy-MM-dd end date, so "202402" becomes "2024-02-29" and then
	// "29". If the month is not 01–12, getMonthEndDay returns an empty string and substring throws
	// StringIndexOutOfBoundsException.
	strMonthDayCount = getMonthEndDay(iYearMonth).substring(8,10);

	return strMonthDayCount;
}

public String getMonthEndDay(String iYearMonth) throws Exception {
	String strMonthEndDay="";

	int intYear=0;
	String strMonth="";

	// Null or non-six-character input is returned as given, so null yields null.
	if (iYearMonth==null || iYearMonth.trim().length()!=6) {
		return iYearMonth;
	}

	intYear = Integer.parseInt(iYearMonth.substring(0,4));
	strMonth = iYearMonth.substring(4,6);

	// The month is matched by its exact two-digit text. Text outside 01–12 matches no branch, and
	// the method returns an empty string.
	if (strMonth.equals("01") || strMonth.equals("03") || strMonth.equals("05") ||
			strMonth.equals("07") || strMonth.equals("08") || strMonth.equals("10")||
			strMonth.equals("12")) {
		strMonthEndDay = ""+intYear+"-"+strMonth+"-31";
	}
	if (strMonth.equals("04") || strMonth.equals("06") || strMonth.equals("09") ||
			strMonth.equals("11")) {
		strMonthEndDay = ""+intYear+"-"+strMonth+"-30";
	}
	// February gets 29 days when the year is divisible by 4 and 28 otherwise: 2024 gives
	// "2024-02-29" and 2023 gives "2023-02-28".
	if (strMonth.equals("02") && (intYear%4)!=0) {
		strMonthEndDay = ""+intYear+"-"+strMonth+"-28";
	}
	if (strMonth.equals("02") && (intYear%4)==0) {
		strMonthEndDay = ""+intYear+"-"+strMonth+"-29";
	}

	return strMonthEndDay;
}

public String getMonthFirstDay(String iYearMonth) throws Exception {
	String strMonthFirstDay="";

	int intYear=0;
	String strMonth="";

	if (iYearMonth==null || iYearMonth.trim().length()!=6) {
		return iYearMonth;
	}

	// Only reformats the text, so "202403" gives "2024-03-01"; the month digits are not checked.
	strMonthFirstDay = iYearMonth.substring(0,4)+"-"+iYearMonth.substring(4,6)+"-01";

	return strMonthFirstDay;
}

    /**
     * 比较两个日期
     * --  0 first = second
     * --  1 first > second
     * -- -1 first < second
     */
    public static int compareDate(String strFirstDate,String strSecondDate) throws Exception{

        Date firstDate=null;
        Date secondDate=null;
        int intReturn = 0;
        try{
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

            // Slashes become dashes, so "2024/03/01" and "2024-03-01" both parse with the
            // yyyy-MM-dd pattern; a string that still fails to parse throws ParseException.
            strFirstDate = Str.replace(strFirstDate,"/","-");
            strSecondDate = Str.replace(strSecondDate,"/","-");

            firstDate = formatter.parse(strFirstDate);
            secondDate = formatter.parse(strSecondDate);

            if(firstDate.after(secondDate)){
                intReturn = 1;
            }
            else if(firstDate.before(secondDate)){
                intReturn = -1;
            }

            else if(firstDate.equals(secondDate)) {
                intReturn = 0;
            }
        }
        catch(Exception e){
            throw e;
        }

        return intReturn;
    }

//	查询指定会计月之前仍处于3或4状态的中心代码和账簿代码
	public void checkMonth(String[] arrCenterCode, String strAccBookType, String strAccBookCode, String strYearMonth) throws Exception
	{
		// Opens a pool for the read-only check and always closes it; exceptions pass through
		// unchanged.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try
		{
			checkMonth(dbpool, arrCenterCode, strAccBookType, strAccBookCode, strYearMonth);
		}
		catch (Exception e)
		{
			throw(e);
        }
		finally
		{
			dbpool.close();
		}
	}
	
	
	
	/**
	 * Builds an IN list from every center code, so {"01","02"} gives "('01','02') ", and keeps
	 * rows whose YearMonth is earlier than strYearMonth. YearMonth is compared as text, which
	 * orders six-digit yyyyMM values the same as numbers.
	 */
	public void checkMonth(DbPool dbpool, String[] arrCenterCode, String strAccBookType, 
		String strAccBookCode, String strYearMonth) throws Exception
	{
		
		String strSQL = "";
		try
		{
			//构造中心代码的查询条件
			String strTemp = "";
			for (int i=0; i<arrCenterCode.length; i++)
			{
				if (i==0)
					strTemp = "('" + escapeLiteral(arrCenterCode[i]) + "'";
				else
					strTemp = strTemp + ",'" + escapeLiteral(arrCenterCode[i]) + "'";
			}
			strTemp = strTemp + ") ";
			
			// Held records are cleared first, so afterwards schemas holds one record per distinct
			// center and book pair, with only CenterCode and AccBookCode filled.
			initArr();

			int iCount = 0;
			strSQL = " Select Distinct CenterCode,accbookcode from AccMonthTrace Where CenterCode In " + strTemp + " AND AccBookType='" + escapeLiteral(strAccBookType) + "'" 
								+ " AND YearMonth<'" + escapeLiteral(strYearMonth) +"' AND ( AccMonthStat='3' Or AccMonthStat='4')";
			// An empty book code adds no book filter, so every book of the given type is checked.
			if (!strAccBookCode.equals(""))
				strSQL = strSQL + " AND AccBookCode='" + escapeLiteral(strAccBookCode) + "'";
			strSQL = strSQL +" Order by CenterCode,AccBookCode";

			ResultSet resultSet = dbpool.query(strSQL);
		

          	while( resultSet.next() ) 
          	{ 
	          	AccMonthTraceSchema accMonthTraceSchema = new AccMonthTraceSchema();

				accMonthTraceSchema.setCenterCode(resultSet.getString(1));
              	accMonthTraceSchema.setAccBookCode(resultSet.getString(2));

              	schemas.add(accMonthTraceSchema);

	        }
			resultSet.close();
		}
		catch (Exception e)
		{
			throw(e);

		}
	}

	/**
	 * Opens its own pool from DDCCDATASOURCE and closes it whatever the outcome; no transaction is
	 * started because the check only reads.
	 */
	public void checkMonthNoCreate(String[] arrCenterCode, String strAccBookType, String strAccBookCode, String strYearMonth) throws Exception
	{
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		
		try
		{
			checkMonthNoCreate(dbpool, arrCenterCode, strAccBookType, strAccBookCode, strYearMonth);
		}
		catch (Exception e)
		{
			throw(e);
        }
		finally
		{
			dbpool.close();
		}
	}
	
	/**
	 * Mirrors checkMonth in the other direction: it keeps rows with status '2' whose YearMonth is
	 * later than strYearMonth. It again yields one record per distinct center and book pair, with
	 * only those two fields set.
	 */
	public void checkMonthNoCreate(DbPool dbpool, String[] arrCenterCode, String strAccBookType,
		String strAccBookCode, String strYearMonth) throws Exception
	{
		String strSQL = "";
		try
		{
			//构造中心代码的查询条件
			String strTemp = "";
			for (int i=0; i<arrCenterCode.length; i++)
			{
				if (i==0)
					strTemp = "('" + escapeLiteral(arrCenterCode[i]) + "'";
				else
					strTemp = strTemp + ",'" + escapeLiteral(arrCenterCode[i]) + "'";
			}
			strTemp = strTemp + ") ";

			initArr();
			//查询指定会计月之后处于2状态的中心代码和账簿代码
			strSQL = " Select Distinct CenterCode,accbookcode from AccMonthTrace Where CenterCode In " + strTemp + " AND AccBookType='" + escapeLiteral(strAccBookType) + "'" 
								+ " AND AccMonthStat='2'" + " And YearMonth > '" + escapeLiteral(strYearMonth) +"'";
			if (!strAccBookCode.equals(""))
				strSQL = strSQL + " AND AccBookCode='" + escapeLiteral(strAccBookCode) + "'";

			strSQL = strSQL +" Order by CenterCode,AccBookCode";
			ResultSet resultSet = dbpool.query(strSQL);
			
			while( resultSet.next() ) { 
	          	AccMonthTraceSchema accMonthTraceSchema = new AccMonthTraceSchema();

				accMonthTraceSchema.setCenterCode(resultSet.getString(1));
              	accMonthTraceSchema.setAccBookCode(resultSet.getString(2));
              	schemas.add(accMonthTraceSchema);
	        }
			resultSet.close();
		}
		catch (Exception e)
		{
			throw(e);
		}
	}	
	
	/*==================================================================================================
	'按会计月升序查询指定中心、账簿类型、账簿代码的记录，记录多于一条时返回第二条记录的会计月，否则返回空串
	'==================================================================================================*/
	public String getFirstMonth(DbPool dbpool, String iCenterCode, String iAccBookType, 
		String iAccBookCode) throws Exception
	{
		String strYearMonth = "";
		String strWhere = "CenterCode='" + escapeLiteral(iCenterCode) + "' AND AccBookType='" + 
			escapeLiteral(iAccBookType) + "' AND AccBookCode='" + escapeLiteral(iAccBookCode) + "' ORDER BY YearMonth";
		// A limit of 0 turns off the row-count check, so every matching row is loaded. Rows are
		// ascending by YearMonth, so index 1 is the second-earliest month: months 202401, 202402
		// and 202403 give "202402", and a single row gives "".
		query(dbpool, strWhere, 0);
		if (getSize()>1)
			strYearMonth = getArr(1).getYearMonth();
		return strYearMonth;

	}

	/*==================================================================================================
	'按会计月降序查询指定中心、账簿类型、账簿代码的记录，记录多于一条时返回最新的会计月，否则返回空串
	'==================================================================================================*/
	public String getNewMonth(DbPool dbpool, String iCenterCode, String iAccBookType, 
		String iAccBookCode) throws Exception
	{
		String strYearMonth = "";
		String strWhere = "CenterCode='" + escapeLiteral(iCenterCode) + "' AND AccBookType='" + 
			escapeLiteral(iAccBookType) + "' AND AccBookCode='" + escapeLiteral(iAccBookCode) + "'  ORDER BY YearMonth desc";
		// Rows are sorted newest first, so index 0 is the latest month, but it is returned only
		// when at least two rows exist; a single row such as 202405 still gives "".
		query(dbpool, strWhere, 0);
		
		if (getSize()>1)
			strYearMonth = getArr(0).getYearMonth();
		return strYearMonth;

	}
	
    public String getFirstMonth(String iCenterCode, String iAccBookType, String iAccBookCode) throws Exception
    {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    	String strYearMonth = "";
    	
        try
        {
           // Delegates with a pool opened here and always closed; the loaded rows stay in schemas
           // afterwards.
           strYearMonth = getFirstMonth(dbpool, iCenterCode, iAccBookType, iAccBookCode);
        }

        catch (Exception e)
        {
            throw e;
        }
        finally
        {
        	dbpool.close();
        }
        return strYearMonth;
    }
		
	 /*
	'iCenterCode           --> 传入的要进行检查的地区代码
	'yearMonth             --> 要检查的会计月
	'return                --> 该会计月状态大于2的地区代码
	 */
    public String[] CheckYXCenterCode(String[] iCenterCode,String yearMonth) throws Exception{
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        // Book type '02', book code '11' and the status test are fixed. AccMonthStat > '2'
        // compares text, so '3' and '4' pass while '2' does not.
        String condition = " 1=1 and AccBookType = '02'  AND AccMonthStat > '2' AND AccBookCode = '11' And YearMonth = '"
                                + escapeLiteral(yearMonth) + "'  and CenterCode in ";
        String[] arrCenterCode = null;
        try{
            for (int i=0; i<iCenterCode.length; i++){
                if (i==0)
                    condition += "('" + escapeLiteral(iCenterCode[i]) + "'";
                else
                    condition += ",'" + escapeLiteral(iCenterCode[i]) + "'";
            }
            condition += ") ";
            // Runs through query with the configured row limit, so too many matches throw
            // UserException. The returned array has one entry per fetched row, in fetch order.
            query(condition);
            arrCenterCode = new String[schemas.size()];
            for (int j = 0;j < schemas.size();j++){
                arrCenterCode[j] = getArr(j).getCenterCode();
            }
        }catch( Exception e ){
            throw e;
        }finally{
        	dbpool.close();
        }
        return arrCenterCode;
    }
 
    private static String escapeLiteral(String value) {
        // Doubles every single quote so the value stays inside its quoted SQL literal, so a'b
        // becomes a''b; null is returned as null.
        return value == null ? null : value.replace("'", "''");
    }

    public static void main(String args[]){

    }
}
