/*
 * Keeps a list of AccClaimFYBusRate records, reads and writes them through DBAccClaimFYBusRate,
 * and derives new ones from claim payments. generateZCClassRate sums the accclaimfysubbus payments
 * for one month and a set of companies. It turns each class and business-type group into a share
 * rounded to four places and adjusts the shares to total 1. It then deletes the matching stored
 * rows and inserts the new ones in batches. Query, save, saveAll and cancel each have a pooled
 * form that joins the caller's transaction and a form that opens its own connection and
 * transaction, rolling back on failure.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccClaimFYBusRate;
import com.sylarix.account.schema.AccClaimFYBusRateSchema;
import com.sylarix.account.schema.AccPrpStatisticsSubBusiSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.util.Vector;

public class BLAccClaimFYBusRate
{
    /**
     * Shared state: query replaces it, setArr appends, initArr clears it, and generateZCClassRate
     * fills it, saves it and then clears it again.
     */
    private Vector schemas = new Vector();
    public void initArr() throws Exception
    {
       schemas = new Vector();
    }
    public void setArr( AccClaimFYBusRateSchema iAccClaimFYBusRateSchema )
    throws Exception
    {
        try
        {
            schemas.add( iAccClaimFYBusRateSchema );
        }
        catch( Exception e )
        {
        	throw e;
        }
    }
    public AccClaimFYBusRateSchema getArr( int index ) throws Exception
    {
        AccClaimFYBusRateSchema accClaimFYBusRateSchema = null;
        try
        {
            accClaimFYBusRateSchema = ( AccClaimFYBusRateSchema )schemas.get( index );
            return accClaimFYBusRateSchema;
        }
        catch( Exception e )
        {
        	throw e;
        }
    }
    public void remove( int index ) throws Exception
    {
        try
        {
        	schemas.remove( index );
        }
        catch( Exception e )
        {
        	throw e;
        }
    }
    public int getSize() throws Exception
    {
       return schemas.size();
    }
	 public void query( String iWherePart )
	        throws UserException, Exception
	    {
	        query( iWherePart, Integer.parseInt( SysConst.getProperty( "QUERY_LIMIT_COUNT" ).trim() ) );
	    }
	    /**
	     * A limit of zero or less skips the count check. Otherwise more matching rows than the
	     * limit raises UserException -98/-1003 before the list is touched.
	     */
	    public void query( String iWherePart, int iLimitCount )
	        throws UserException, Exception
	    {
	        String strSqlStatement = "";
	        DBAccClaimFYBusRate dbAccClaimFYBusRate = new DBAccClaimFYBusRate();
	        if( iLimitCount > 0 && dbAccClaimFYBusRate.getCount( iWherePart ) > iLimitCount ){
	            throw new UserException( -98, -1003, "BLAccClaimFYBusRate.query" );
	        }
	        initArr();
	        // iWherePart is appended verbatim after WHERE, so it must be a complete condition.
	        strSqlStatement = " SELECT * FROM AccClaimFYBusRate WHERE " + iWherePart; 
	        schemas = dbAccClaimFYBusRate.findByConditions( strSqlStatement );
	    }

	    public void query( DbPool dbpool, String iWherePart )
		        throws UserException, Exception
		    {
		        query( dbpool, iWherePart, Integer.parseInt( SysConst.getProperty( "QUERY_LIMIT_COUNT" ).trim() ) );
		    }
		    public void query( DbPool dbpool, String iWherePart, int iLimitCount )
		        throws UserException, Exception
		    {
		        String strSqlStatement = "";
		        DBAccClaimFYBusRate dbAccClaimFYBusRate = new DBAccClaimFYBusRate();
		        // Unlike the pool-less overload, the count here is also taken through the given
		        // pool.
		        if( iLimitCount > 0 && dbAccClaimFYBusRate.getCount( dbpool,iWherePart ) > iLimitCount ){
		            throw new UserException( -98, -1003, "BLAccClaimFYBusRate.query" );
		        }
		        initArr();
		        strSqlStatement = " SELECT * FROM AccClaimFYBusRate WHERE " + iWherePart; 
		        schemas = dbAccClaimFYBusRate.findByConditions( dbpool, strSqlStatement );
		    }

	    /**
	     * Inserts one record at a time through a single reused DB object and does not commit; the
	     * caller's transaction decides whether the rows persist.
	     */
	    public void save( DbPool dbpool )
	            throws Exception
	        {
	            DBAccClaimFYBusRate dbAccClaimFYBusRate = new DBAccClaimFYBusRate();
	            int i = 0;
	            
	            for( i = 0; i < schemas.size(); i++ )
	            {
	                dbAccClaimFYBusRate.setSchema((AccClaimFYBusRateSchema)schemas.get(i));
	                dbAccClaimFYBusRate.insert( dbpool );
	            }
	        }


	    public void save()
	    throws Exception
	    {
	        DbPool dbpool = new DbPool();
	        dbpool.open( SysConst.getProperty( "DDCCDATASOURCE" ) );
	        try
	        {
	            dbpool.beginTransaction();
	            save( dbpool );
	            dbpool.commitTransaction(); 
	        }
	        catch ( Exception e )
	        {
	        	dbpool.rollbackTransaction();
	        	throw e;
	        }
	        finally
	        {
	            dbpool.close();
	        }
	    }
	    /**
	     * Groups records into vectors of up to 1000 and hands each vector to insertAll. j counts
	     * the rows in the current batch, and a batch is flushed when it reaches 1000 or at the
	     * last record. So 2500 records give batches of 1000, 1000 and 500, and an empty list makes
	     * no call at all.
	     */
	    public void saveAll(DbPool dbpool) throws Exception
	    {
	    	DBAccClaimFYBusRate dbAccClaimFYBusRate = new DBAccClaimFYBusRate();
	        int i = 0;
	        int j = 0;
	        int iSize = 0;
	        Vector vector = new Vector();
	        iSize = schemas.size();
	        
	        // insert in batches of 1000 rows
	        for( i = 0; i < iSize; i++ )
			{
				vector.add((AccClaimFYBusRateSchema)schemas.get(i));
				j++;
				if (j == 1000 || i == iSize - 1)
				{
					j = 0;
					dbAccClaimFYBusRate.insertAll( dbpool, vector );
					vector = null;
					vector = new Vector();
				}
			}
	    }
	    /**
	     * Same wrapper as save: all batches commit together, or all are rolled back and the
	     * exception is rethrown.
	     */
	    public void saveAll() throws Exception
	    {
	    	DbPool dbpool = new DbPool();
	        dbpool.open( SysConst.getProperty( "DDCCDATASOURCE" ) );
	        try
	        {
	            dbpool.beginTransaction();
	            saveAll( dbpool );
	            dbpool.commitTransaction();
	        }
	        catch ( Exception e )
	        {
	        	dbpool.rollbackTransaction();
	        	throw e;
	        }
	        finally
	        {
	            dbpool.close();
	        }
	    }
	    /**
	     * Deletes every row of the given month, whatever its center or share keys. The pooled form
	     * leaves the commit to the caller.
	     */
	    public void cancel( DbPool dbpool,String iYearMonth) throws Exception
	    {
	    	String strSqlStatement = "";
	    	strSqlStatement = " DELETE FROM AccClaimFYBusRate WHERE YearMonth = '" + quoteLiteral(iYearMonth) + "'";
	    	dbpool.delete( strSqlStatement );
	    }
	    /**
	     * Doubles each single quote, so O'K becomes O''K inside a SQL string literal. A null input
	     * comes back as null, and concatenating it gives the text null.
	     */
	    private static String quoteLiteral( String value )
	    {
	    	return value == null ? null : value.replaceAll( "'", "''" );
	    }
	    public void cancel( String iYearMonth) throws Exception
	    {
	    	DbPool dbpool = new DbPool();
	        dbpool.open( SysConst.getProperty( "DDCCDATASOURCE" ) );
	        try
	        {
	            dbpool.beginTransaction();
	            cancel( dbpool, iYearMonth );
	            dbpool.commitTransaction();
	        }
	        catch ( Exception e )
	        {
	        	dbpool.rollbackTransaction();
	        	throw e;
	        }
	        finally
	        {
	            dbpool.close();
	        }
	    }
	    /**
	     * strConditions is appended verbatim after the month filter, so it must start with AND or
	     * be empty. strCenterCode selects the company tree. centerCode is written into the new
	     * rows, chooses the special filter and keys the delete.
	     */
	    public void generateZCClassRate( DbPool dbpool,String iYearMonth,String centerCode,String strCenterCode,String departicleCode,
	    		String strDeptSort,String classCode,String strZCFlag,String strFeeType,String strConditions) throws Exception
	    {

	    	BLAccPrpStatisticsSubBusi blAccPrpStatistics = new BLAccPrpStatisticsSubBusi();
	    	initArr();
	    	ResultSet resultSet = null;
	    	BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
	        
	        String newCentercode = quoteLiteral(strCenterCode);
	    	// The first matching company row supplies ComLevel, which both queries below use to
	    	// choose their company filter.
	    	blPrpDcompany.query(" comcode = '" + newCentercode + "'");
	    	double dblSumPaidTotal = 0;
	    	StringBuffer strSql = new StringBuffer();
	    	strSql.append(" SELECT SUM(t.SumPaid) as SumPaid     ");
	    	strSql.append("   FROM accclaimfysubbus t   ");
	    	strSql.append("  WHERE 1 = 1         ");
	    	strSql.append("    AND t.yearmonth = '" + quoteLiteral(iYearMonth) + "'   ");
	    	strSql.append("    " + strConditions + "  ");
	    	
	        // Below level 3, the filter takes the whole company subtree under strCenterCode via
	        // CONNECT BY. At higher levels it takes only strCenterCode and its direct children,
	        // unless centerCode is 3477000000.
	        if(Integer.parseInt(blPrpDcompany.getArr(0).getComLevel()) < 3)
	    	{
	    		strSql.append("     and comcode in (select comcode  from prpdcompany where validstatus = '1' start with comcode = '" + newCentercode + "' connect by prior comcode = uppercomcode and prior comcode != comcode)   ");
	    	}
	    	else if(!"3477000000".equals(centerCode))
	    	{
	    		strSql.append("     and comcode in (select comcode  from prpdcompany where validstatus = '1' and (Uppercomcode = '" + newCentercode + "' or comcode = '" + newCentercode + "') )   ");
	    	}
	    	
	    	// This is a separate if. So for centerCode 3477000000, its prpdcompanybak subtree
	    	// filter and class-code exclusion are added even when the level-based filter above was
	    	// already appended.
	    	if("3477000000".equals(centerCode)){
	    		strSql.append("    and comcode in (select comcode  from prpdcompanybak where validstatus = '1' start with comcode = '" + newCentercode + "' connect by prior comcode = uppercomcode and prior comcode != comcode)    and t.classcode not in ('26','27','28','31','32') ");
	    	}
	    	resultSet = dbpool.query( strSql.toString() );
	        if(resultSet.next())
	        {
	        	dblSumPaidTotal = resultSet.getDouble("SumPaid");
	        }
	        resultSet.close();
	        // A zero total returns before the delete, so stored rates for this key stay as they
	        // are and nothing new is written.
	        if(dblSumPaidTotal == 0)
	        {
	        	return;
	        }

	    	strSql = new StringBuffer();
	    	strSql.append(" SELECT ClassCode ,businesstype1 ,  ");
	    	// Negative group sums are clamped to zero, so no share can be negative.
	    	strSql.append("        case when  sum(t.sumpaid) < 0 then 0 else sum(t.sumpaid) end as SumPaid          ");
	    	strSql.append("   FROM accclaimfysubbus t   ");
	    	strSql.append("  WHERE 1 = 1         ");
	    	strSql.append("    AND t.yearmonth = '" + quoteLiteral(iYearMonth) + "'   ");
	    	strSql.append("    " + strConditions + "  ");
	    	
	    	// Unlike the total query, only one of the three company filters is added here, because
	    	// these branches are exclusive.
	    	if(Integer.parseInt(blPrpDcompany.getArr(0).getComLevel()) < 3)
	    	{
	    		strSql.append("     and comcode in (select comcode  from prpdcompany where validstatus = '1' start with comcode = '" + newCentercode + "' connect by prior comcode = uppercomcode and prior comcode != comcode)   ");
	    	}
	    	else if(!"3477000000".equals(centerCode))
	    	{
	    		strSql.append("     and comcode in (select comcode  from prpdcompany where validstatus = '1' and (Uppercomcode = '" + newCentercode + "' or comcode = '" + newCentercode + "') )   ");
	    	}
	    	else if("3477000000".equals(centerCode))
	    	{
	    		strSql.append("    and comcode in (select comcode  from prpdcompanybak where validstatus = '1' start with comcode = '" + newCentercode + "' connect by prior comcode = uppercomcode and prior comcode != comcode)  and t.classcode not in ('26','27','28','31','32')  ");
	    	}
	    	strSql.append("     group by ClassCode ,businesstype1   ");
	    	resultSet = dbpool.query( strSql.toString() );
	        while(resultSet.next())
	        {
	        	AccPrpStatisticsSubBusiSchema schemaTmp = new AccPrpStatisticsSubBusiSchema();
	        	schemaTmp.setYearMonth(iYearMonth);
	        	schemaTmp.setClassCode(resultSet.getString("ClassCode"));
	        	schemaTmp.setBusinesstype1(resultSet.getString("businesstype1"));
	        	// SumPaid is kept as the string form of the double and parsed back in the loops
	        	// below.
	        	schemaTmp.setSumPaid(""+resultSet.getDouble("SumPaid"));
	        	blAccPrpStatistics.setArr(schemaTmp);
	        }
	        resultSet.close();

			double rate4 = 0;
			dblSumPaidTotal = 0;
			double deptRate = 0;
	        int length = blAccPrpStatistics.getSize();
	        // Removes the rows for this month, share class, share business flag and center before
	        // the new ones are inserted. This happens within the caller's transaction, so a rerun
	        // replaces the rows rather than duplicating them.
	        String strDSql = "Delete from accClaimFYBusRate where 1 =1  and yearmonth='" + quoteLiteral(iYearMonth) + "'" 
	        	+ " and shareclasscode='" + quoteLiteral(classCode) + "'"
	        	+ " and sharebusinessflag='" + quoteLiteral(strZCFlag) + "'"
	        	+ " and centercode='" + quoteLiteral(centerCode) + "'";
	        dbpool.delete(strDSql);
	        initArr();
	        AccClaimFYBusRateSchema statClassSubBusiRateSchema = null;
	        AccPrpStatisticsSubBusiSchema schemaTmp = null;
	        String strClassCode = "";
	        String businessType1 = "";
	        String strRiskCode = "";
	    	
	        // The total is recomputed from the clamped group sums, so it can differ from the first
	        // query's total. For example, groups of 300 and -100 give a first total of 200 but a
	        // share total of 300, which yields shares of 1 and 0.
	        for(int i = 0;i < length;i++)
	        {
	        	schemaTmp = blAccPrpStatistics.getArr(i);
	            double dblSumPaid = Double.parseDouble(schemaTmp.getSumPaid());
	            dblSumPaidTotal += dblSumPaid;
	        }

			for(int i = 0;i < length;i++)
	        {
	        	schemaTmp = blAccPrpStatistics.getArr(i);
	        	strClassCode = schemaTmp.getClassCode();
	        	// Business types are stored with a ZC prefix, so 01 becomes ZC01.
	        	businessType1 = "ZC"+schemaTmp.getBusinesstype1();
	        	strRiskCode = schemaTmp.getRiskCode();
	            double dblSumPaid = Double.parseDouble(schemaTmp.getSumPaid());
	            double dblSumPaidRate = 0;
	            
	            // Zero groups keep a rate of 0. Every other group gets its sum divided by the
	            // total, rounded to four places, so 100 out of 300 gives 0.3333.
	            if(dblSumPaid == 0 || dblSumPaidTotal == 0)
	            {
	            }
	            else
	            {
	            	dblSumPaidRate = Str.round(dblSumPaid / dblSumPaidTotal, 4);
	            	rate4 += dblSumPaidRate;
	            }
	            if (dblSumPaidTotal == 0)
	            {
	            	dblSumPaidRate = 0;
	            }
	            double dblDeptRate = 0;
	            statClassSubBusiRateSchema = new AccClaimFYBusRateSchema();
	            dblDeptRate = Str.round(dblSumPaidRate,4);
	            deptRate += dblDeptRate;
	            statClassSubBusiRateSchema.setYearMonth(iYearMonth);
	            statClassSubBusiRateSchema.setCenterCode(centerCode);
	            statClassSubBusiRateSchema.setBranchCode(centerCode);
	            statClassSubBusiRateSchema.setClassCode(strClassCode);
	            statClassSubBusiRateSchema.setCarSort("");
	            // SumPaidRate and ShareBusiRate start out equal, but only ShareBusiRate is
	            // adjusted afterwards.
	            statClassSubBusiRateSchema.setSumPaidRate(dblSumPaidRate + "");
	            statClassSubBusiRateSchema.setFlag("2");
	            statClassSubBusiRateSchema.setRiskCode(strRiskCode);
	            statClassSubBusiRateSchema.setBusinessType1(businessType1);
	            statClassSubBusiRateSchema.setComlevel("");
	            statClassSubBusiRateSchema.setShareFlag(strFeeType);
	            statClassSubBusiRateSchema.setShareClassCode(classCode);
	            statClassSubBusiRateSchema.setShareComCode(departicleCode);
	            statClassSubBusiRateSchema.setShareBusinessflag(strZCFlag);
	            statClassSubBusiRateSchema.setShareBusiRate(dblDeptRate + "");
	            setArr(statClassSubBusiRateSchema);   
	        }
			// put the rounding remainder on the largest share so the rates add up to 1
			if (!(deptRate == 1) && !(deptRate == 0))
			{
				// Example: with three equal groups, each share is 0.3333 and deptRate is 0.9999.
				// The largest share then becomes 0.3333 + 1 - 0.9999, about 0.3334. The result is
				// not rounded again, so it may carry floating-point digits. A deptRate of 0 means
				// every group was zero, and nothing is adjusted.
				AccClaimFYBusRateSchema schema = null;
				if(getSize() > 0)
				{
					schema = getArr(0);
				
					AccClaimFYBusRateSchema busiRateSchema = null;
					for (int i = 0; i < getSize(); i++)
					{
						busiRateSchema = getArr(i);
						double shareBusiRate = Double.parseDouble(busiRateSchema.getShareBusiRate());
						
						// The >= comparison keeps the earliest record among equally large rates,
						// so ties go to the first group returned.
						if(Double.parseDouble(schema.getShareBusiRate()) >= shareBusiRate)
						{
							
						}else
						{
							schema = getArr(i);
						}
					}
					
					schema.setShareBusiRate(Double.parseDouble(
							schema.getShareBusiRate())+1-deptRate+"");
				}
				
			}
			// Inserts the new rows in batches on the caller's pool, then clears the list so it no
			// longer holds them.
			saveAll(dbpool);
			initArr();
			resultSet = null;
			strSql = null;
	    }
}
