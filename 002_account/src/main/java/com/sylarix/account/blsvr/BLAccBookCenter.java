/*
 * Keeps a list of AccBookCenter rows, loads it from the AccBookCenter table and writes it back,
 * following the same pattern as the branch list. Limited queries replace the list, save inserts,
 * saveWithCancel updates, and the no-pool variants run inside their own transaction. The save
 * overloads with a boolean also set up each new center: a branch row for the center itself, a CNY
 * currency row, and copies of item, direction, validation and article data. getLowerCenter and
 * getLowestCenter read company rows through BLPrpDcompany. The first turns them into schemas and
 * the second returns company codes, and both append to the one shared list.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccBookBranch;
import com.sylarix.account.dbsvr.DBAccBookCenter;
import com.sylarix.account.dbsvr.DBAccBookCurrency;
import com.sylarix.account.dbsvr.DBAccMonthTrace;
import com.sylarix.account.schema.AccBookCenterSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLAccBookCenter {
    
    /**
     * Shared list. Queries replace it, while getLowerCenter and getLowestCenter append to it
     * without clearing, so earlier contents stay in place.
     */
    private Vector schemas = new Vector();

    public BLAccBookCenter() {
    }
    
    public void initArr() throws Exception
    {
        schemas = new Vector();
    }
    
    public void setArr(AccBookCenterSchema iAccBookCenterSchema) throws Exception
    {
        try
        {
            schemas.add(iAccBookCenterSchema);
        }
        catch(Exception e)
        {
        	throw e;
        }
    }    
    
    /**
     * An index outside 0 to getSize()-1 makes Vector.get throw ArrayIndexOutOfBoundsException,
     * which is passed on to the caller.
     */
    public AccBookCenterSchema getArr(int index) throws Exception
    {
        AccBookCenterSchema accBookCenterSchema = null;
        try
        {
            accBookCenterSchema = (AccBookCenterSchema) schemas.get(index);
        }
        catch(Exception e)
        {
        	throw e;
        }
        return accBookCenterSchema;
    }
    
    public void remove(int index) throws Exception
    {
        try
        {
            schemas.remove(index);
        }
        catch(Exception e)
        {
           throw e;
        }
    }
    
    public int getSize() throws Exception
    {
        return schemas.size();
    }
    
    /**
     * QUERY_LIMIT_COUNT must be set and hold an integer once trimmed, or parsing throws before any
     * query runs.
     */
    public void query(String iWherePart) throws UserException,Exception
    {
        query(iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
    
    /**
     * iWherePart goes verbatim after WHERE. A limit of 0 or below skips the count. With limit 500
     * and 620 matches, UserException -98/-1003 is thrown and the list is left unchanged; only
     * after the check passes is it cleared and refilled.
     */
    public void query(String iWherePart,int iLimitCount) throws UserException,Exception
    {
        String strSqlStatement = "" ;        
        DBAccBookCenter dbAccBookCenter = new DBAccBookCenter();
        if(iLimitCount > 0 && dbAccBookCenter.getCount(iWherePart) > iLimitCount)
        {
            throw new UserException(-98,-1003,"BLAccBookCenter.query");            
        }              
        initArr();
        strSqlStatement = " SELECT * FROM AccBookCenter WHERE " + iWherePart;        
        schemas = dbAccBookCenter.findByConditions(strSqlStatement);
    }
    
    public void query(DbPool dbpool,String iWherePart) throws UserException,Exception
    {
        query(dbpool,iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
    
    /**
     * The rows are read through the given pool, but the count runs through getCount without it.
     */
    public void query(DbPool dbpool,String iWherePart,int iLimitCount) throws UserException,Exception
    {
        String strSqlStatement = "" ;        
        DBAccBookCenter dbAccBookCenter = new DBAccBookCenter();
        if(iLimitCount > 0 && dbAccBookCenter.getCount(iWherePart) > iLimitCount)
        {
            throw new UserException(-98,-1003,"BLAccBookCenter.query");
        }          
        initArr();       
        strSqlStatement = " SELECT * FROM AccBookCenter WHERE " + iWherePart;           
        schemas = dbAccBookCenter.findByConditions(dbpool,strSqlStatement);
    }
    
    /**
     * Inserts only the center rows, one per listed schema in list order, on the caller's pool;
     * none of the dependent setup done by the boolean overload happens here.
     */
    public void save(DbPool dbpool) throws Exception
    {
        DBAccBookCenter dbAccBookCenter = new DBAccBookCenter();                     
        int i = 0;    
        for(i = 0;i < schemas.size();i++)
        {   
            dbAccBookCenter.setSchema((AccBookCenterSchema)schemas.get(i));
            dbAccBookCenter.insert(dbpool);
        }
    }

    public void save() throws Exception
    {
        DbPool dbpool = new DbPool();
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
            dbpool.close();
        }
    }
    
    /**
     * For each listed center, in list order, inserts the center and then its dependent rows and
     * copies on the caller's pool. Nothing here begins, commits or rolls back, so after a failure
     * partway through, the earlier inserts are left to the caller's transaction; both catch blocks
     * rethrow unchanged.
     */
    public void save(DbPool dbpool,boolean blFlag) throws UserException,Exception
    {
        DBAccBookCenter dbAccBookCenter = new DBAccBookCenter();
        int i = 0;       
        try
        {
            for(i = 0;i < schemas.size();i++)
            {                 
                dbAccBookCenter.setSchema((AccBookCenterSchema)schemas.get(i));
                // After setSchema, the dependent rows below read the center, book type and book
                // code back through this DB object's getters, so they follow the values of the
                // center just inserted.
                dbAccBookCenter.insert(dbpool);
                
                // Creates a branch row whose BranchCode equals the CenterCode, with ValidStatus
                // and Flag both set to "1". A new DB object per center keeps fields from one
                // iteration from carrying into the next.
                DBAccBookBranch dbAccBookBranch = new DBAccBookBranch();
                dbAccBookBranch.setCenterCode(dbAccBookCenter.getCenterCode());
                dbAccBookBranch.setAccBookType(dbAccBookCenter.getAccBookType());
                dbAccBookBranch.setAccBookCode(dbAccBookCenter.getAccBookCode());
                dbAccBookBranch.setBranchCode(dbAccBookCenter.getCenterCode());   
                dbAccBookBranch.setValidStatus("1");
                dbAccBookBranch.setFlag("1");
                dbAccBookBranch.insert(dbpool);
                
                // Creates a currency row for the same center and book, again using the center code
                // as branch code, with currency code CNY.
                DBAccBookCurrency dbAccBookCurrency = new DBAccBookCurrency();
                dbAccBookCurrency.setCenterCode(dbAccBookCenter.getCenterCode());
                dbAccBookCurrency.setBranchCode(dbAccBookCenter.getCenterCode());
                dbAccBookCurrency.setAccBookType(dbAccBookCenter.getAccBookType());
                dbAccBookCurrency.setAccBookCode(dbAccBookCenter.getAccBookCode());
                dbAccBookCurrency.setCurrencyCode("CNY");
                dbAccBookCurrency.setCurrencyName("人民币");
                dbAccBookCurrency.setValidStatus("1");
                dbAccBookCurrency.insert(dbpool);
                
                // Five copy calls run in this order for each center, after its rows are inserted.
                // Four of them receive the book type and code twice, the literal 99999999 and the
                // center code, and the direction copy also receives "01" twice. centerArticleCopy
                // receives only the center code.
                BLAccItemDefine blAccItemDefine = new BLAccItemDefine();
		      	blAccItemDefine.itemCopy(dbpool,
		      	        dbAccBookCenter.getAccBookType(), 
		      	        dbAccBookCenter.getAccBookCode(),
		      	        "99999999", 
		      	        dbAccBookCenter.getAccBookType(), 
		      	        dbAccBookCenter.getAccBookCode(), 
		      	        dbAccBookCenter.getCenterCode());        
		      	BLAccSubDirection blAccSubDirection = new BLAccSubDirection();
		      	blAccSubDirection.directionCopy(dbpool,
		      			dbAccBookCenter.getAccBookType(), 
		      			dbAccBookCenter.getAccBookCode()  ,
		      			"99999999", 
		      			"01", 
		      			dbAccBookCenter.getAccBookType(), 
		      			dbAccBookCenter.getAccBookCode() ,
		      			dbAccBookCenter.getCenterCode(), 
		      			"01");
                
                BLAccItemValidate blAccItemValidate = new BLAccItemValidate();
                blAccItemValidate.validateCopy(dbpool,
                		dbAccBookCenter.getAccBookType(), 
                        dbAccBookCenter.getAccBookCode(),
                        "99999999", 
                        dbAccBookCenter.getAccBookType(),
                        dbAccBookCenter.getAccBookCode(),
                        dbAccBookCenter.getCenterCode());
                
                BLAccCenterArticle blAccCenterArticle = new BLAccCenterArticle();
                blAccCenterArticle.centerArticleCopy(dbpool,dbAccBookCenter.getCenterCode());
                
                BLAccItemArticle blAccItemArticle = new BLAccItemArticle();
		        blAccItemArticle.copyItemArticle(dbpool,
		        		dbAccBookCenter.getAccBookType(), 
		        		dbAccBookCenter.getAccBookCode(),
		        		"99999999",
		        		dbAccBookCenter.getAccBookType(), 
		        		dbAccBookCenter.getAccBookCode(), 
		        		dbAccBookCenter.getCenterCode()); 
            }             
        }
        catch(UserException ue)
        {
            throw ue;
        }
        catch(Exception e)
        {
            throw e;
        }
    }
   
    /**
     * Runs the setup save in one transaction on DDCCDATASOURCE, so a failure for any center rolls
     * back the rows and copies of all centers; the pool is closed in every case.
     */
    public void save(boolean blFlag) throws UserException,Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            dbpool.beginTransaction();
            save(dbpool,blFlag);
            dbpool.commitTransaction();
        }     
        catch(UserException ue)
        {
            dbpool.rollbackTransaction();
            throw ue;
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
    
    public void queryOrder(String iWherePart,String iWherePart1) throws UserException,Exception
    {
        queryOrder(iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()),iWherePart1);
    }
        
    /**
     * Counts with getOrderCount on iWherePart1 but selects with iWherePart, so the two may differ.
     * Only four columns are read, via findOrderByConditions rather than findByConditions.
     */
    public void queryOrder(String iWherePart,int iLimitCount,String iWherePart1) throws UserException,Exception
    {
        String strSqlStatement = "" ;       
        DBAccBookCenter dbAccBookCenter = new DBAccBookCenter();
        if(iLimitCount > 0 && dbAccBookCenter.getOrderCount(iWherePart1) > iLimitCount)
        {
            throw new UserException(-98,-1003,"BLAccBookCenter.query");
        }          
        initArr();
        strSqlStatement=" SELECT CenterCode,AccBookType,AccBookCode,ValidStatus FROM AccBookCenter WHERE "+iWherePart;        
        schemas = dbAccBookCenter.findOrderByConditions(strSqlStatement);        
    }
    
    public void queryOrder(DbPool dbpool,String iWherePart,String iWherePart1) throws UserException,Exception
    {
        queryOrder(dbpool,iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()),iWherePart1);
    }
    
    /**
     * Same steps as the pool-less queryOrder, but the rows are read through the given pool;
     * getOrderCount is called without it.
     */
    public void queryOrder(DbPool dbpool,String iWherePart,int iLimitCount,String iWherePart1) throws UserException,Exception
    {
        String strSqlStatement = "";      
        DBAccBookCenter dbAccBookCenter = new DBAccBookCenter();
        if(iLimitCount > 0 && dbAccBookCenter.getOrderCount(iWherePart1) > iLimitCount)
        {
            throw new UserException(-98,-1003,"BLAccBookCenter.query");
        }          
        initArr();
        strSqlStatement=" SELECT CenterCode,AccBookType,AccBookCode,ValidStatus FROM AccBookCenter WHERE "+iWherePart;        
        schemas = dbAccBookCenter.findOrderByConditions(dbpool,strSqlStatement);
    }
    
    /**
     * Updates each listed center in place on the caller's pool; no transaction handling and no
     * dependent rows.
     */
    public void saveWithCancel(DbPool dbpool) throws Exception
    {
        DBAccBookCenter dbAccBookCenter = new DBAccBookCenter();
                
        int i = 0;        
        for(i = 0;i < schemas.size();i++)
        {            
            dbAccBookCenter.setSchema((AccBookCenterSchema)schemas.get(i));
            dbAccBookCenter.update(dbpool);
        }
    }
    
    /**
     * Transactional wrapper around the update loop, with the same open, commit, rollback and close
     * steps as save().
     */
    public void saveWithCancel() throws Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            dbpool.beginTransaction();
            saveWithCancel(dbpool);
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
    
    /**
     * Appends one schema per matching company, with ComCode in CenterCode and the getComCName
     * value in Flag. There are three cases. Code 00000000 with purview 3 lists companies with
     * CenterFlag '1' directly under it. Any other code with purview 2 lists the company itself or,
     * since SQL AND binds tighter than OR, its direct flagged children. Every other combination
     * lists only the company itself. A null iCenterCode throws on equals.
     */
    public void getLowerCenter(String iCenterCode,int iPurview) throws Exception
    {
        BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
        String strWherePart = "";
        if(iCenterCode.equals("00000000") && iPurview == 3)
        {
            strWherePart = " CenterFlag='1' AND UpperComCode='" + escapeSql(iCenterCode) + "' ORDER BY ComCode ";    
        }
        else if(!iCenterCode.equals("00000000") && iPurview == 2)
        {
            strWherePart = " ComCode='" + escapeSql(iCenterCode) + "' OR CenterFlag='1' AND UpperComCode='" + escapeSql(iCenterCode) + "' ORDER BY ComCode";    
        }
        else
        {
            strWherePart = " ComCode='" + escapeSql(iCenterCode) + "' ORDER BY ComCode ";
        }        
        blPrpDcompany.query(strWherePart,0); 
        AccBookCenterSchema accBookCenterSchema = null;
        int i = 0;
        for (i = 0; i < blPrpDcompany.getSize(); i++)
        {
            accBookCenterSchema = new AccBookCenterSchema();
            accBookCenterSchema.setCenterCode(blPrpDcompany.getArr(i).getComCode());
            accBookCenterSchema.setFlag(blPrpDcompany.getArr(i).getComCName());
            setArr(accBookCenterSchema);
        } 
    }
    
    /**
     * arrCenterCode needs at least one element, since element 0 is read directly. For {"A","B"}
     * the condition becomes ComCode IN ('A','B') OR UpperComCode IN ('A','B') AND
     * UpperComCode!='00000000' AND CenterFlag='1'. SQL reads this as the given companies plus
     * their flagged children whose parent is not 00000000.
     */
    public String[] getLowestCenter(String[] arrCenterCode) throws Exception
    {
       BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
       String strSQL = "";
       strSQL = " ComCode IN ('" + escapeSql(arrCenterCode[0]) + "'";
       int i;
       for (i = 1; i < arrCenterCode.length; i++)
       {
           strSQL = strSQL + ",'" + escapeSql(arrCenterCode[i]) + "'";
       }
       strSQL = strSQL + ") OR ";
       strSQL = strSQL + " UpperComCode IN ('" + escapeSql(arrCenterCode[0]) + "'";
       for (i = 1; i < arrCenterCode.length; i++)
       {
           strSQL = strSQL + ",'" + escapeSql(arrCenterCode[i]) + "'";
       }
       strSQL = strSQL + ") AND UpperComCode!='00000000' AND CenterFlag='1' ORDER BY ComCode ";
       blPrpDcompany.query(strSQL,0); 
       int j = blPrpDcompany.getSize();
       for (i = 0; i < j; i++)
       {
           // Company codes are added to the shared list as strings, and the returned array is
           // built from the whole list, so entries already in it are returned too.
           schemas.add(blPrpDcompany.getArr(i).getComCode());
       }
       return (String[]) schemas.toArray(new String[schemas.size()]);
    }
    
    /**
     * Same lookup, with ValidStatus='1' added to the children branch only. A company is kept only
     * if DBAccMonthTrace counts at least one row for it with YearMonth below iYearMonth and
     * AccMonthStat '2'.
     */
    public String[] getLowestCenter(String[] arrCenterCode,String iYearMonth) throws Exception
    {
        BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
        String strSQL = "";
        strSQL = " ComCode IN ('" + escapeSql(arrCenterCode[0]) + "'";
        int i = 0;
        for (i = 1; i < arrCenterCode.length; i++)
        {
            strSQL = strSQL + ",'" + escapeSql(arrCenterCode[i]) + "'";
        }
        strSQL = strSQL + ") OR ";
        strSQL = strSQL + " UpperComCode IN ('" + escapeSql(arrCenterCode[0]) + "'";
        for (i = 1; i < arrCenterCode.length; i++)
        {
            strSQL = strSQL + ",'" + escapeSql(arrCenterCode[i]) + "'";
        }
        strSQL = strSQL + ") AND UpperComCode!='00000000' AND CenterFlag='1' AND ValidStatus='1' ORDER BY ComCode ";
        blPrpDcompany.query(strSQL,0); 
        // One count query runs per company found, reusing this single DB object.
        DBAccMonthTrace dbAccMonthTrace = new DBAccMonthTrace();
        int j = blPrpDcompany.getSize();
        for (i = 0; i < j; i++)
        {
            strSQL = " CenterCode='" + escapeSql(blPrpDcompany.getArr(i).getComCode()) +
            "' AND YearMonth<'" + escapeSql(iYearMonth) + "' AND AccMonthStat='2'";
            if (dbAccMonthTrace.getCount(strSQL) != 0)
                schemas.add(blPrpDcompany.getArr(i).getComCode());
        }
        return (String[]) schemas.toArray(new String[schemas.size()]);
    }
    
    /**
     * Doubles each single quote so the value can sit inside a quoted SQL literal; null is returned
     * as null.
     */
    private static String escapeSql(String value)
    {
        return value == null ? null : value.replace("'", "''");
    }

	public static void main(String[] args)
	{

	}
}
