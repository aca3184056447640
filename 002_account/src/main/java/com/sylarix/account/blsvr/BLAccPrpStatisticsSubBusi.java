/*
 * Holds AccPrpStatisticsSubBusi schema rows in memory and moves them to and from the database
 * through DBAccPrpStatisticsSubBusi. Callers fill the list with setArr or one of the query
 * methods, then read it with getArr and getSize. They then either insert every held row with save
 * or delete each one by its key with cancel. The overloads without a pool open the DDCCDATASOURCE
 * pool and run the pooled overload in one transaction; the pooled overloads leave transaction
 * control to the caller. generatePrpData rebuilds one month of the statistics table directly in
 * SQL from AccDmiddleSubBusi, and getUpComCode looks up the upper company code of a given company.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccPrpStatisticsSubBusi;
import com.sylarix.account.schema.AccPrpStatisticsSubBusiSchema;
import com.sylarix.utiall.dbsvr.DBPrpDcompany;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.SQLException;
import java.util.Vector;

public class BLAccPrpStatisticsSubBusi {
    //*************基础数据属性**************//
    private Vector schemas = new Vector();
    public BLAccPrpStatisticsSubBusi () {

    }

    //**********************************************************************//
    //*************************基础接口层处理函数***************************//
    //**********************************************************************//

    //**********************************************************************//
    //（前缀为set的函数是将实体类的值写入相应的属性）
    //（前缀为get的函数是将相应的属性值写入实体类）
    //**********************************************************************//
    public void initArr() throws Exception {
        // Puts in a new empty Vector instead of clearing the old one.
        schemas = new Vector();
    }
    /**
     * 置入Schema内容，不做重新检查确认，原样保存Schema的值
     */
    public void setArr(AccPrpStatisticsSubBusiSchema iAccPrpStatisticsSchema) throws Exception {
        try {
        	// Adds the schema as given, null included, with no check against rows already held, so
        	// a duplicate stays in the list as a second entry.
        	schemas.add(iAccPrpStatisticsSchema);
        }
        catch (Exception e) {
            throw e;
        }
    }

    /**
     * 按Index获取Schema
     */
    public AccPrpStatisticsSubBusiSchema getArr(int index) throws Exception {
    	AccPrpStatisticsSubBusiSchema accPrpStatisticsSubBusiSchema = null;
        try {
        	// An index outside 0 to getSize()-1 makes Vector.get throw
        	// ArrayIndexOutOfBoundsException, which is rethrown unchanged.
        	accPrpStatisticsSubBusiSchema = ( AccPrpStatisticsSubBusiSchema) schemas.get(index);
        }
        catch (Exception e) {
            throw e;
        }
        return accPrpStatisticsSubBusiSchema;
    }

    public void remove(int index) throws Exception {
        try {
        	// Later rows shift down by one index, so a forward loop that removes rows skips the
        	// row after each removed one.
        	schemas.remove(index);
        }
        catch (Exception e) {
            throw e;
        }
    }


    public int getSize() throws Exception {
        return schemas.size() ;
    }
    /**
     * 依据查询条件进行数据库操作
     */
    public void query(String iWherePart) throws UserException, Exception {
         // The default limit is the QUERY_LIMIT_COUNT property, trimmed and parsed; a non-numeric
         // value makes Integer.parseInt throw NumberFormatException before any database access.
         query(iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
    public void query(String iWherePart, int iLimitCount) throws UserException,
            Exception {
        String strSqlStatement = "";
        DBAccPrpStatisticsSubBusi dbAccPrpStatistics = new DBAccPrpStatisticsSubBusi();
        // A limit of 0 or below skips the count query and loads every match. With a limit of 500,
        // 501 matches throw UserException(-98, -1003), and the current list is left as it was
        // because initArr has not run yet.
        if (iLimitCount > 0) {
            if (dbAccPrpStatistics.getCount(iWherePart) > iLimitCount) {
                throw new UserException(-98, -1003, "BLAccPrpStatistics.query");
            }
        }
        initArr();
        // iWherePart is appended after WHERE as raw SQL, so it must be a complete condition by
        // itself.
        strSqlStatement = " SELECT * FROM AccPrpStatisticsSubBusi WHERE " +
                iWherePart;
        // The list becomes whatever findByConditions returns, replacing the empty Vector set just
        // before.
        schemas = dbAccPrpStatistics.findByConditions(strSqlStatement);
    }

     public void query(DbPool dbpool, String iWherePart) throws UserException,Exception {
         query(dbpool, iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
  
    /**
     * Works like the overload without a pool, except that the row search runs on the caller's pool
     * and so inside any transaction the caller has open.
     */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException,Exception {
        String strSqlStatement = "";
        DBAccPrpStatisticsSubBusi dbAccPrpStatistics = new DBAccPrpStatisticsSubBusi();
        if (iLimitCount > 0) {
            if (dbAccPrpStatistics.getCount(iWherePart) > iLimitCount) {
                throw new UserException(-98, -1003, "BLAccPrpStatistics.query");
            }
        }
        initArr();
        strSqlStatement = " SELECT * FROM AccPrpStatisticsSubBusi WHERE " +
                iWherePart;
        schemas = dbAccPrpStatistics.findByConditions(dbpool,strSqlStatement);
    }

    /**
     *  删除指定的数据
     */
    public void cancel() throws Exception {
        // Opens its own pool on the DDCCDATASOURCE data source so that all deletes commit
        // together, or are rolled back before the exception is rethrown.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try{
            dbpool.beginTransaction();
            cancel(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        }
        catch(Exception e){
            dbpool.rollbackTransaction();
            dbpool.close();
            throw e;
        }
        finally{
            dbpool.close();
        }
    }
 
    public void cancel(DbPool dbpool) throws SQLException,Exception {
        int intCount = 0;
        AccPrpStatisticsSubBusiSchema accPrpStatisticsSchema = new AccPrpStatisticsSubBusiSchema();
        DBAccPrpStatisticsSubBusi dbAccPrpStatistics= new DBAccPrpStatisticsSubBusi();

        intCount = schemas.size();
        try {
            // Deletes each held row by six key fields: year-month, center, branch, company, class
            // and car sort. The first failing delete stops the loop and is rethrown, so undoing
            // earlier deletes is left to the caller's transaction.
            for (int i = 0; i < intCount; i++) {
            	accPrpStatisticsSchema = (AccPrpStatisticsSubBusiSchema) schemas.get(i);
                dbAccPrpStatistics.delete(dbpool,accPrpStatisticsSchema.getYearMonth(),
                        accPrpStatisticsSchema.getCenterCode(),
                        accPrpStatisticsSchema.getBranchCode(),
                        accPrpStatisticsSchema.getComCode(),
                        accPrpStatisticsSchema.getClassCode(),
                        accPrpStatisticsSchema.getCarSort());

            }
         }
        catch (SQLException se) {
            throw se;
        }
        catch (Exception e) {
            throw e;
        }

    }

    /**
     *  将数据保存到数据库
     */
    public void save(DbPool dbpool) throws Exception {
        AccPrpStatisticsSubBusiSchema accPrpStatisticsSchema = new AccPrpStatisticsSubBusiSchema();
        DBAccPrpStatisticsSubBusi dbAccPrpStatistics = new DBAccPrpStatisticsSubBusi();
        int i = 0;
        // Inserts the held rows in list order on the caller's pool, reusing one DB object by
        // loading each schema into it with setSchema; an empty list inserts nothing.
        for (i = 0; i < schemas.size(); i++) {
        	accPrpStatisticsSchema = ( AccPrpStatisticsSubBusiSchema) schemas.get(i);

            dbAccPrpStatistics.setSchema(accPrpStatisticsSchema);
            dbAccPrpStatistics.insert(dbpool);
       }
   }


    public void save() throws Exception {
       // Runs save(dbpool) in its own transaction: a failure on any row rolls back every insert
       // made before it and then rethrows, and the pool is closed in every case.
       DbPool dbpool = new DbPool();
       dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
       try {
             dbpool.beginTransaction();
             save(dbpool);
             dbpool.commitTransaction();
           }
       catch (Exception e) {
           dbpool.rollbackTransaction();
           throw e;
       }
       finally{
             dbpool.close();
       }
   }



    /**
     * Rebuilds one month on the caller's pool by first deleting every row for yearMonth and then
     * inserting the grouped totals, so a second run for the same month gives the same rows.
     * Neither step begins or commits a transaction, so whether the two happen together depends on
     * the caller's transaction.
     */
    public void generatePrpData(DbPool dbpool,String yearMonth,String strFeeType)throws UserException,Exception{
    	
	  	  // The month goes into the quoted literal through escapeLiteral; for example ab'c becomes
	  	  // ab''c, so a quote inside the value stays inside the literal.
	  	  String sqlStatement ="Delete from accPrpStatisticssubBusi where 1 =1 "+" and yearmonth='"+ escapeLiteral(yearMonth) +"'";
	  	  
	  	  dbpool.delete(sqlStatement);
	   
	   	// Each fragment is padded with trailing spaces or tabs so that adjacent fragments never
	   	// run together into one SQL token.
	   	StringBuffer strSql = new StringBuffer();
	   	
	   	strSql.append("Insert Into accPrpStatisticssubBusi(\t\t\t\t\t\t\t\t");
	   	strSql.append("\t\tyearmonth,                                                    ");
	   	strSql.append("\t\tcentercode,                                                   ");
	   	strSql.append("\t\tbranchcode,                                                   ");
	   	strSql.append("\t\tcomcode,                                                      ");
	   	strSql.append("\t\tclasscode,                                                    ");
	   	strSql.append("\t\triskcode,                                                     ");
	   	strSql.append("\t\tcarsort,                                                      ");
	   	strSql.append("\t\tpolicycount,                                                  ");
	   	strSql.append("\t\tsumpremium,                                                   ");
	   	strSql.append("\t\tclaimcount,                                                   ");
	   	strSql.append("\t\tsumpaid,                                                      ");
	   	strSql.append("\t\tFCIPREMIUM,                                                   ");
	   	strSql.append("\t\tFCOPREMIUM,                                                   ");
	   	strSql.append("\t\tbusinesstype1,                                                ");
	   	strSql.append("\t\tcomlevel,                                                     ");
	   	strSql.append("\t\tsharecomcode,                                                 ");
	   	strSql.append("\t\tshareclasscode,                                               ");
	   	strSql.append("\t\tshareflag,                                                     ");
	   	strSql.append("\t\tsharebusinessflag                                            ");
	   	strSql.append(")                                                                ");
	   	strSql.append("Select                                                           ");
	   	strSql.append("\td.yearmonth,                                                    ");
	   	strSql.append("\td.centercode,                                                   ");
	   	strSql.append("\td.branchcode,                                                   ");
	   	strSql.append("\td.comcode,                                                      ");
	   	strSql.append("\td.classcode,                                                    ");
	   	strSql.append("\td.riskcode,                                                     ");
	   	// The (+) outer joins keep middle-table rows that have no matching car nature, and decode
	   	// turns their null car nature into '00'. The same expression is repeated in GROUP BY so
	   	// that those rows are grouped under '00'.
	   	strSql.append("\tdecode(y.carnaturecode,Null,'00',y.carnaturecode) As carsort,   ");
	   	strSql.append("\tsum(policycount) policycount,                                   ");
	   	strSql.append("\tsum(sumpremium) sumpremium,                                     ");
	   	strSql.append("\tsum(claimcount) claimcount,                                     ");
	   	// INSERT ... SELECT matches columns by position, so this sum fills sumpaid and
	   	// d.businessflag fills businesstype1 whatever the aliases say. The select list must keep
	   	// the same order as the insert column list.
	   	strSql.append("\tsum(endcasepaid) endcasepaid,                                   ");
	   	strSql.append("\tsum(FCIPREMIUM) FCIPREMIUM,                                     ");
	   	strSql.append("\tsum(FCOPREMIUM) FCOPREMIUM,                                     ");
	   	strSql.append("\td.businessflag As businesstype1,                                ");
	   	strSql.append("\td.comlevel,                                                     ");
	   	strSql.append("\td.sharecomcode,                                                 ");
	   	strSql.append("\td.shareclasscode,                                               ");
	   	strSql.append("\td.shareflag,                                                    ");
	   	strSql.append("\td.sharebusinessflag                                             ");
	   	strSql.append("From AccDmiddleSubBusi d,                                               ");
	   	strSql.append("\tprpdcarnature y                                                 ");
	   	strSql.append("Where d.usenaturecode=y.usenaturecode(+)                         ");
	   	strSql.append("\tAnd d.carkindcode=y.carkindcode(+)                              ");
	   	strSql.append("\tAnd d.yearmonth='"+escapeLiteral(yearMonth)+"'                                 ");
	   	
	   	// Only strFeeType "1" leaves out class code '28'; any other value, null included, keeps
	   	// every class.
	   	if("1".equals(strFeeType)){
	   		strSql.append("\tAnd d.classcode !='28'                               ");	
	   	}
	   	
	   	strSql.append("Group By d.yearmonth,                                            ");
	   	strSql.append("\td.centercode,                                                   ");
	   	strSql.append("\td.branchcode,                                                   ");
	   	strSql.append("\td.comcode,                                                      ");
	   	strSql.append("\td.classcode,                                                    ");
	   	strSql.append("\td.riskcode,                                                     ");
	   	strSql.append("\tdecode(y.carnaturecode,Null,'00',y.carnaturecode) ,             ");
	   	strSql.append("\td.businessflag,                                                 ");
	   	strSql.append("\td.comlevel,                                                     ");
	   	strSql.append("\td.sharecomcode,                                                 ");
	   	strSql.append("\td.shareclasscode,                                               ");
	   	strSql.append("\td.shareflag,                                                     ");
	   	strSql.append("\td.sharebusinessflag                                              ");

	   		dbpool.executeUpdate(strSql.toString());

}

    private static String escapeLiteral(String value) {
        // Doubles each single quote, which is how SQL writes a quote inside a literal; a null
        // value is returned as null.
        return value == null ? null : value.replace("'", "''");
    }


	   
    public String getUpComCode(DbPool dbpool,String iComCode) throws Exception{
   	  String centerCode = "";
   	  int intReturn = 0;
   	   DBPrpDcompany db=new DBPrpDcompany();
   	  // An empty code returns "" at once without touching the database; a null code throws
   	  // NullPointerException from equals.
   	  if(iComCode.equals("")) return "";
       try{
    	    intReturn =  db.getInfo(dbpool,iComCode);
    	    // A getInfo result of 100 is treated as no company row found, and the exception
    	    // message says the issuing company's accounting unit cannot be found.
    	    if(intReturn==100) throw new Exception("找不到该出单机构的核算单位");
    	    // A company whose upper company code is itself is treated as belonging to no
    	    // accounting unit, so it is rejected rather than returned as its own parent.
    	    if(iComCode.equals(db.getUpperComCode())) throw new Exception("该出单机构不归属于任何核算单位");
    	    	centerCode = db.getUpperComCode();
        
       	}catch(Exception e){
       		throw e;
       }
       
       return centerCode;
    }
    
    
    public  String getUpComCode(String iComCode)throws Exception{
    	String centerCode ="";
    	 DbPool dbpool = new DbPool();
    	  // Reads the data source name through SysConfig. The lookup runs inside a transaction
    	  // that is committed, or rolled back on failure, and the pool is closed in every case.
    	  dbpool.open(SysConfig.getProperty("DDCCDATASOURCE"));
    	  try {
    	      dbpool.beginTransaction();
    	      centerCode = getUpComCode(dbpool,iComCode);
    	      dbpool.commitTransaction();
    	  } catch (Exception e) {
    	     dbpool.rollbackTransaction();
    	    throw e;
    	  } finally {
    		  dbpool.close();
    	      
    	  }
    	  
    	  return centerCode;
    }


    public static void main(String[] args) {

    }
}
