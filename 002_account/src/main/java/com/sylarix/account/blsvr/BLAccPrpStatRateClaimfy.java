/*
 * Keeps an in-memory list of AccPrpStatRateClaimfySchema rows and moves it to and from the
 * AccPrpStatRateClaimfy table. Rows come from a caller-written WHERE clause or from setArr, and
 * are written back one by one or in batches. Two further methods rebuild claim share-rate rows
 * inside the database from ACCDMIDDLEClaimfy totals without touching the list. Each method that
 * takes a DbPool runs on the caller's connection and leaves commit and rollback to the caller. The
 * save, saveAll and cancel overloads without a DbPool open their own pool from the DDCCDATASOURCE
 * property, run the work in one transaction, roll back on any exception and always close the pool.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccPrpStatRateClaimfy;
import com.sylarix.account.schema.AccPrpStatRateClaimfySchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLAccPrpStatRateClaimfy {
	/**
	 * The list that every accessor and both save paths read; query and initArr assign a new Vector
	 * instead of clearing this one.
	 */
	private Vector schemas = new Vector();
	public BLAccPrpStatRateClaimfy(){
	}

	public void initArr()  throws Exception 
	{
	    // Replaces the list with a new empty one, so every row loaded or added so far is dropped.
	    schemas = new Vector();
	}

	/**
	 * Appends in call order, and save and saveAll insert in that same order.
	 */
	public void setArr(AccPrpStatRateClaimfySchema iAccPrpStatRateClaimfySchema) throws Exception 
	{
	    try {			
    		schemas.add(iAccPrpStatRateClaimfySchema);
	    }catch (Exception e) {				
			throw e;
		}
	}
	
	/**
	 * An index outside 0 to getSize()-1 makes Vector.get throw ArrayIndexOutOfBoundsException,
	 * which is rethrown unchanged.
	 */
	public AccPrpStatRateClaimfySchema getArr(int index)  throws Exception 
	{
	    AccPrpStatRateClaimfySchema accPrpStatRateClaimfySchema = null;
	    try {	    	
	    	accPrpStatRateClaimfySchema = (AccPrpStatRateClaimfySchema)schemas.get(index);
	    	return accPrpStatRateClaimfySchema;
	    }catch (Exception e) {				
			throw e;
		}		
	}
	
	/**
	 * Later elements shift down by one, so removing while looping forward by index skips the
	 * element that moves into the removed slot.
	 */
	public void remove(int index)  throws Exception 
	{
	    try {	    	
	    	schemas.remove(index);
	    }catch (Exception e) {				
			throw e;
		}	
	}
	
	public int getSize()  throws Exception 
	{   
		return schemas.size();
	}
	
	/**
	 * The default limit is the QUERY_LIMIT_COUNT property, trimmed and parsed, so a non-numeric
	 * value throws NumberFormatException before any database work.
	 */
	public void query(String iWherePart) throws UserException,Exception {
	    query(iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}
	
	public void query(String iWherePart,int iLimitCount) throws UserException,Exception 
	{
        String strSqlStatement = "";
	    DBAccPrpStatRateClaimfy dbAccPrpStatRateClaimfy = new DBAccPrpStatRateClaimfy();
	    
	    // Passes when the limit is zero or negative, which also skips the count query through
	    // short-circuiting, or when the matching count is within the limit; for example, limit 500
	    // with 501 matches throws UserException(-98,-1003), while exactly 500 matches goes on.
	    if (!((iLimitCount<=0)||(dbAccPrpStatRateClaimfy.getCount(iWherePart)<=iLimitCount))){          		
            throw new UserException(-98,-1003,"BLAccPrpStatRateClaimfy.query");    
        }        
        
        // The list is only emptied after the count check passes, so a rejected query leaves the
        // previous rows in place, while a failing fetch leaves the list empty.
        initArr();
		// The WHERE part is appended verbatim with no escaping, so the caller must pass a
		// complete, well-formed condition.
		strSqlStatement = " SELECT * FROM AccPrpStatRateClaimfy WHERE " + iWherePart;
		schemas =dbAccPrpStatRateClaimfy.findByConditions(strSqlStatement);
    }
	
	public void query(DbPool dbpool, String iWherePart) throws UserException,Exception {
	    query(dbpool,iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}
	
	/**
	 * Same count check and fetch as the overload without a pool, but both database calls use the
	 * caller's pool.
	 */
	public void query(DbPool dbpool, String iWherePart,int iLimitCount) throws UserException,Exception 
	{
        String strSqlStatement = "";
	    DBAccPrpStatRateClaimfy dbAccPrpStatRateClaimfy = new DBAccPrpStatRateClaimfy();
	    
	    if (!((iLimitCount<=0)||(dbAccPrpStatRateClaimfy.getCount(dbpool, iWherePart)<=iLimitCount))){          		
            throw new UserException(-98,-1003,"BLAccPrpStatClassRate.query");    
        }        
        
        initArr();
		strSqlStatement = " SELECT * FROM AccPrpStatRateClaimfy WHERE " + iWherePart;
		schemas =dbAccPrpStatRateClaimfy.findByConditions(dbpool,strSqlStatement);
    }
	
	/**
	 * One DBAccPrpStatRateClaimfy instance is reused and reloaded with setSchema for each row. An
	 * exception stops the loop with the earlier rows already inserted, and the caller's rollback
	 * removes them. An empty list inserts nothing.
	 */
	public void save(DbPool dbpool) throws Exception 
	{
		DBAccPrpStatRateClaimfy dbAccPrpStatRateClaimfy = new DBAccPrpStatRateClaimfy();
		int i = 0;
		for(i=0;i<schemas.size();i++)
		{
			dbAccPrpStatRateClaimfy.setSchema((AccPrpStatRateClaimfySchema)schemas.get(i));
			dbAccPrpStatRateClaimfy.insert(dbpool);
		}
	}
	
	/**
	 * beginTransaction comes before the inserts so that a failure part-way through rolls back
	 * every row of this call. The exception is rethrown after rollback, and close runs on both
	 * paths.
	 */
	public void save() throws Exception 
	{
		DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try{
        	dbpool.beginTransaction();
        	this.save(dbpool);
        	dbpool.commitTransaction();
        }
        catch(Exception e){
        	dbpool.rollbackTransaction();
        	throw e;
        }
        finally{
        	 dbpool.close();
        }
	}
	
	/**
	 * Sends the list to insertAll in chunks of at most 1000 rows; j counts rows in the current
	 * chunk. For 2500 rows the chunks flush at i = 999, 1999 and 2499, giving 1000, 1000 and 500
	 * rows. An empty list makes no insertAll call.
	 */
	public void saveAll(DbPool dbpool) throws Exception 
	{
		DBAccPrpStatRateClaimfy dbAccPrpStatRateClaimfy = new DBAccPrpStatRateClaimfy();
		int i = 0,j = 0,iSize = 0;
		Vector vector = new Vector();		
		iSize = schemas.size();
		for(i=0;i<iSize;i++){		
			vector.add((AccPrpStatRateClaimfySchema)schemas.get(i));
			j++;
			// The i == iSize-1 test flushes the last partial chunk; without it, a remainder under
			// 1000 rows, or a list shorter than 1000, would never be written.
			if(j==1000||i==iSize-1){
				j = 0;
				dbAccPrpStatRateClaimfy.insertAll(dbpool,vector);
				// A fresh Vector is made for the next chunk rather than clearing the one just
				// handed to insertAll.
				vector = null;
				vector = new Vector();
			}			
		}
	}
	
	/**
	 * Same transaction wrapping as save(), so every chunk of one call commits or rolls back
	 * together.
	 */
	public void saveAll() throws Exception 
	{
		DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try{
        	dbpool.beginTransaction();
        	this.saveAll(dbpool);
        	dbpool.commitTransaction();
        }
        catch(Exception e){
        	dbpool.rollbackTransaction();
        	throw e;
        }
        finally{
        	 dbpool.close();
        }		
	}
	
	/**
	 * Deletes every row of the month whatever its other columns hold. A null month survives
	 * escapeSql, and Java string concatenation then writes the text null between the quotes.
	 */
	public void cancel(DbPool dbpool,String iYearMonth) throws Exception
	{
		String strSqlStatement = "";
		iYearMonth = escapeSql(iYearMonth);
		strSqlStatement = " DELETE FROM AccPrpStatRateClaimfy WHERE YearMonth = '" + iYearMonth + "'";
		dbpool.delete(strSqlStatement);
	}
	
	/**
	 * Runs the month delete in its own transaction on a newly opened pool, rolling back and
	 * rethrowing on failure.
	 */
	public void cancel(String iYearMonth) throws Exception
	{
		DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try{
        	dbpool.beginTransaction();
        	this.cancel(dbpool,iYearMonth);
        	dbpool.commitTransaction();
        }
        catch(Exception e){
        	dbpool.rollbackTransaction();
        	throw e;
        }
        finally{
        	 dbpool.close();
        }
	}
	
	/**
	 * Rebuilds the flag '0' rate rows for one month, company level, share flag and share class. It
	 * first deletes the old rows with those keys and then inserts freshly computed ones, both on
	 * the caller's pool and in that order. comLevel is an int, so it is written without escaping
	 * but still compared as a quoted literal.
	 */
	public void createRiskRatePublic(DbPool dbpool, String strYearMonth,int comLevel, String flag, String strClassCode) throws UserException,Exception
	{
		strYearMonth = escapeSql(strYearMonth);
		flag = escapeSql(flag);
		strClassCode = escapeSql(strClassCode);
		// The delete uses the same four key values and flag that the insert writes, so running
		// again with the same arguments replaces the earlier rows instead of adding a second set.
		String strDSql = "Delete from ACCPRPSTATRATEClaimfy where YearMonth='" + strYearMonth + "'"
					   + " and comlevel='" + comLevel + "'"
					   + " and shareflag='" + flag + "'"
					   + " and flag='0' "
					   + " and shareclasscode='" + strClassCode + "'";
		dbpool.delete(strDSql);
		
		StringBuffer strSql = new StringBuffer();
		strSql.append("insert Into ACCPRPSTATRATEClaimfy(								  ");
		strSql.append("	yearmonth,                                                        ");
		strSql.append("	centercode,                                                       ");
		strSql.append("	branchcode,                                                       ");
		strSql.append("	comcode,                                                          ");
		strSql.append("	classcode,                                                        ");
		strSql.append("	riskcode,                                                         ");
		strSql.append("	sumpaidrate,                                                      ");
		strSql.append("	flag,                                                             ");
		strSql.append("	businesstype1,                                                    ");
		strSql.append("	comlevel,                                                         ");
		strSql.append("	sharecomcode,                                                     ");
		strSql.append("	shareclasscode,                                                   ");
		strSql.append("	shareflag                                                         ");
		strSql.append(")                                                                  ");
		// yearmonth, comlevel, shareclasscode and shareflag are copied from the arguments, not
		// from source columns, so every inserted row carries the values that the delete above
		// matched.
		strSql.append("select '" + strYearMonth + "' As yearmonth,                            ");
		strSql.append("	detail.centercode,                                                ");
		strSql.append("	detail.branchcode,                                                ");
		strSql.append("	detail.comcode,                                                   ");
		strSql.append("	detail.classcode,                                                 ");
		strSql.append("	detail.riskcode,                                                  ");
		// Oracle decode yields 0 when the group total is 0, which avoids dividing by zero.
		// Otherwise the rate is the detail sum over the group total, rounded to 4 decimals.
		strSql.append("	round(decode(sumdata.sumpaid,0,0,                                 ");
		strSql.append("	detail.sumpaid/sumdata.sumpaid),4) As sumpaidrate,                ");
		strSql.append("	'0' As flag,                                                       ");
		// The source businessflag goes into the businesstype1 column.
		strSql.append("	Sumdata.businessflag,                                             ");
		strSql.append("	'" + comLevel + "' As comlevel,                                   ");
		strSql.append("	sumdata.sharecomcode,                                             ");
		strSql.append("	'" + strClassCode + "' As shareclasscode,                         ");
		strSql.append("	'" + flag + "' As shareflag                                       ");
		strSql.append("From                                                               ");
		strSql.append("(                                                                  ");
		// sumData has one total per sharecomcode and businessflag, taken over the same filtered
		// ACCDMIDDLEClaimfy rows as detail.
		strSql.append("	Select s.sharecomcode,                                            ");
		strSql.append("		s.businessflag,                                              ");
		strSql.append("		Sum(s.sumpaid) As sumpaid                                     ");
		strSql.append("	From ACCDMIDDLEClaimfy s                                           ");
		strSql.append("	Where s.yearmonth='" + strYearMonth + "'                              ");
		strSql.append("		And s.comlevel='" + comLevel + "'                             ");
		strSql.append("		And s.shareclasscode='" + strClassCode + "'                   ");
		strSql.append("		And s.shareflag='" + flag + "'                                ");
		strSql.append("	Group By s.sharecomcode,                                          ");
		strSql.append("		s.businessflag                                                ");
		strSql.append(") sumData,                                                         ");
		strSql.append("(                                                                  ");
		// detail groups the same rows more finely, by centercode, branchcode, comcode, classcode
		// and riskcode as well.
		strSql.append("	Select s.sharecomcode,                                            ");
		strSql.append("		s.centercode,                                                   ");
		strSql.append("		s.branchcode,                                                   ");
		strSql.append("		s.comcode,                                                      ");
		strSql.append("		s.classcode,                                                    ");
		strSql.append("		s.riskcode,                                                     ");
		strSql.append("		s.businessflag,                                                 ");
		strSql.append("		Sum(s.sumpaid) As sumpaid                                       ");
		strSql.append("	From ACCDMIDDLEClaimfy s                                            ");
		strSql.append("	Where s.yearmonth='" + strYearMonth + "'                                ");
		strSql.append("		And s.comlevel='" + comLevel + "'                               ");
		strSql.append("		And s.shareclasscode='" + strClassCode + "'                     ");
		strSql.append("		And s.shareflag='" + flag + "'                                  ");
		strSql.append("	Group By s.sharecomcode,                                            ");
		strSql.append("		s.centercode,                                                   ");
		strSql.append("		s.branchcode,                                                   ");
		strSql.append("		s.comcode,                                                      ");
		strSql.append("		s.classcode,                                                    ");
		strSql.append("		s.riskcode,                                                     ");
		strSql.append("		s.businessflag                                                  ");
		strSql.append(") detail                                                             ");
		// The join gives each detail row its group total. For example, rows paid 100 and 200 under
		// one sharecomcode and businessflag have a total of 300, giving rates 0.3333 and 0.6667.
		// Rows whose sharecomcode or businessflag is null match nothing under SQL equality and are
		// not inserted.
		strSql.append("Where sumdata.sharecomcode = detail.sharecomcode                     ");
		strSql.append("	And sumdata.businessflag = detail.businessflag                      ");
		
		dbpool.executeUpdate(strSql.toString());
	}

	 /**
	  * Builds the flag '1' rate rows with the same delete-then-insert pattern and the same keys.
	  * Here the denominator is also grouped by classcode and riskcode, so each rate is a row's
	  * share among rows with the same sharecomcode, businessflag, classcode and riskcode.
	  */
	 public void createRiskRatePrivate(DbPool dbpool, String strYearMonth, int comLevel,String flag, String strClassCode) throws UserException,Exception
	 {
		strYearMonth = escapeSql(strYearMonth);
		flag = escapeSql(flag);
		strClassCode = escapeSql(strClassCode);
	 	// Only flag '1' rows are deleted, so flag '0' rows made by createRiskRatePublic for the
	 	// same keys stay in place.
	 	String strDSql = "Delete from ACCPRPSTATRATEClaimfy where YearMonth='" + strYearMonth + "'"
					   + " and comlevel='" + comLevel + "'"
					   + " and shareflag='" + flag + "'"
					   + " and flag='1' "
					   + " and shareclasscode='" + strClassCode + "'";
		dbpool.delete(strDSql);

		StringBuffer strSql = new StringBuffer();
		strSql.append("insert Into ACCPRPSTATRATEClaimfy(								  ");
		strSql.append("	yearmonth,                                                        ");
		strSql.append("	centercode,                                                       ");
		strSql.append("	branchcode,                                                       ");
		strSql.append("	comcode,                                                          ");
		strSql.append("	classcode,                                                        ");
		strSql.append("	riskcode,                                                         ");
		strSql.append("	sumpaidrate,                                                      ");
		strSql.append("	flag,                                                             ");
		strSql.append("	businesstype1,                                                    ");
		strSql.append("	comlevel,                                                         ");
		strSql.append("	sharecomcode,                                                     ");
		strSql.append("	shareclasscode,                                                   ");
		strSql.append("	shareflag                                                         ");
		strSql.append(")                                                                  ");
		strSql.append("select '" + strYearMonth + "' As yearmonth,                            ");
		strSql.append("	detail.centercode,                                                ");
		strSql.append("	detail.branchcode,                                                ");
		strSql.append("	detail.comcode,                                                   ");
		strSql.append("	detail.classcode,                                                 ");
		strSql.append("	detail.riskcode,                                                  ");
		strSql.append("	round(decode(sumdata.sumpaid,0,0,                                 ");
		strSql.append("	detail.sumpaid/sumdata.sumpaid),4) As sumpaidrate,                ");
		// The constant '1' here is what the delete above matches on a rerun.
		strSql.append("	'1' As flag,                                                       ");
		strSql.append("	Sumdata.businessflag,                                             ");
		strSql.append("	'" + comLevel + "' As comlevel,                                   ");
		strSql.append("	sumdata.sharecomcode,                                             ");
		strSql.append("	'" + strClassCode + "' As shareclasscode,                         ");
		strSql.append("	'" + flag + "' As shareflag                                       ");
		strSql.append("From                                                               ");
		strSql.append("(                                                                  ");
		// Adding classcode and riskcode to this grouping narrows each total to one class and risk
		// within a sharecomcode and businessflag.
		strSql.append("	Select s.sharecomcode,                                            ");
		strSql.append("		s.businessflag,                                              ");
		strSql.append("		s.classcode,                                                  ");
		strSql.append("		s.riskcode,                                                   ");
		strSql.append("		Sum(s.sumpaid) As sumpaid                                     ");
		strSql.append("	From ACCDMIDDLEClaimfy s                                           ");
		strSql.append("	Where s.yearmonth='" + strYearMonth + "'                              ");
		strSql.append("		And s.comlevel='" + comLevel + "'                             ");
		strSql.append("		And s.shareclasscode='" + strClassCode + "'                   ");
		strSql.append("		And s.shareflag='" + flag + "'                                ");
		strSql.append("	Group By s.sharecomcode,                                          ");
		strSql.append("		s.businessflag,                                                ");
		strSql.append("		s.classcode,                                                   ");
		strSql.append("		s.riskcode                                                     ");
		strSql.append(") sumData,                                                         ");
		strSql.append("(                                                                  ");
		strSql.append("	Select s.sharecomcode,                                            ");
		strSql.append("		s.centercode,                                                   ");
		strSql.append("		s.branchcode,                                                   ");
		strSql.append("		s.comcode,                                                      ");
		strSql.append("		s.classcode,                                                    ");
		strSql.append("		s.riskcode,                                                     ");
		strSql.append("		s.businessflag,                                                 ");
		strSql.append("		Sum(s.sumpaid) As sumpaid                                       ");
		strSql.append("	From ACCDMIDDLEClaimfy s                                            ");
		strSql.append("	Where s.yearmonth='" + strYearMonth + "'                                ");
		strSql.append("		And s.comlevel='" + comLevel + "'                               ");
		strSql.append("		And s.shareclasscode='" + strClassCode + "'                     ");
		strSql.append("		And s.shareflag='" + flag + "'                                  ");
		strSql.append("	Group By s.sharecomcode,                                            ");
		strSql.append("		s.centercode,                                                   ");
		strSql.append("		s.branchcode,                                                   ");
		strSql.append("		s.comcode,                                                      ");
		strSql.append("		s.classcode,                                                    ");
		strSql.append("		s.riskcode,                                                     ");
		strSql.append("		s.businessflag                                                  ");
		strSql.append(") detail                                                             ");
		// The classcode and riskcode conditions must match the extra grouping in sumData. For
		// example, two comcodes paid 40 and 60 under the same class and risk get 0.4 and 0.6,
		// whatever other classes paid.
		strSql.append("Where sumdata.sharecomcode = detail.sharecomcode                     ");
		strSql.append("	And sumdata.businessflag = detail.businessflag                      ");
		strSql.append("	And sumdata.classcode = detail.classcode                            ");
		strSql.append("	And sumdata.riskcode = detail.riskcode                              ");

		// Runs as a single INSERT ... SELECT on the caller's pool, so no rows pass through the
		// in-memory list.
		dbpool.executeUpdate(strSql.toString());
	}

	// Doubles single quotes so a value can sit inside a quoted SQL literal; null passes through.
	private static String escapeSql(String value)
	{
		return value == null ? null : value.replace("'", "''");
	}
}
