/*
 * Keeps a list of AccDepServeHourSchema records in memory and moves it to and from the
 * AccDepServeHour table. query loads the list under a row-count limit, save inserts every held
 * record, cancel deletes one year-month, center and branch set, and saveServeHour replaces such a
 * set by deleting it and then inserting the list. checkDepServeHour fills the list with the
 * missing pairings of sort-1 and sort-2 department articles for each center and branch, without
 * writing them. Each overload without a DbPool opens a pool, runs the pool overload in a
 * transaction, rolls back and rethrows on failure, and always closes the pool.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccDepServeHour;
import com.sylarix.account.dbsvr.DBAccDepSort;
import com.sylarix.account.schema.AccDepServeHourSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLAccDepServeHour{
	
	
	/**
	 * Shared state for every method: query replaces it with the fetched list, initArr empties it,
	 * setArr appends to it, and save and saveServeHour write whatever it holds at the time of the
	 * call.
	 */
	private Vector schemas = new Vector();	

	/**
	 * 构造函数
	 */
	public BLAccDepServeHour(){
	}

	/**
	 * 初始化数据数组
	 */
	public void initArr() throws Exception{
		// A new Vector is assigned, so every record held before is dropped.
		schemas = new Vector();
	}

	/**
	 * 存储在数据表中新增数据
	 * @param iAccDepServeHourSchema AccDepServeHourSchema
	 * @throws java.lang.Exception
	 */
	public void setArr(AccDepServeHourSchema iAccDepServeHourSchema)throws Exception {
		try {
			schemas.add(iAccDepServeHourSchema);
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 取出数据数组中的指定数据
	 * @param index int 位序
	 * @return AccDepServeHourSchema
	 * @throws java.lang.Exception
	 */
	public AccDepServeHourSchema getArr(int index)throws Exception{
		AccDepServeHourSchema accDepServeHourSchema = null;
		try {
			// An index outside 0 to getSize()-1 makes Vector.get throw
			// ArrayIndexOutOfBoundsException, which is rethrown unchanged.
			accDepServeHourSchema = (AccDepServeHourSchema) schemas.get(index);
		} catch (Exception e) {
			throw e;
		}

		return accDepServeHourSchema;
	}

	/**
	 * 在数据数组中删除指定数据
	 * @param index int 位序
	 * @throws java.lang.Exception
	 */
	public void remove(int index) throws Exception{
		try{
			schemas.remove(index);			
		}catch(Exception e){
			throw e;
		}
	}

	/**
	 * 获得数据数组的大小
	 * @return int 大小
	 * @throws java.lang.Exception
	 */
	public int getSize()throws Exception{
		return schemas.size();
	}

	/**
	 * 按条件以及缺省的条数限制，查询数据库，将结果存放在数据对象数组AccDepServeHourSchema中
	 * @param iWherePart 条件
	 * @throws com.sylarix.utility.error.UserException 用户定义异常
	 * @throws java.lang.Exception
	 */
	public void query(String iWherePart)throws UserException,Exception{
		// The default limit comes from the QUERY_LIMIT_COUNT property; a value that is not an
		// integer makes parseInt throw NumberFormatException before any query runs.
		int iLimitCount = Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim());
		query(iWherePart, iLimitCount);
	}

	/**
	 * 按条件以及条数限制，查询数据库，将结果存放在数据对象数组AccDepServeHourSchema中
	 * @param iWherePart 条件
	 * @param iLimitCount int 查询返回结果条数的限制
	 * @throws com.sylarix.utility.error.UserException 用户定义异常
	 * @throws Exception
	 */
	public void query(String iWherePart, int iLimitCount) throws UserException,Exception{
		String strSqlStatement="";
		DBAccDepServeHour dbAccDepServeHour = new DBAccDepServeHour();

		// 限制查询返回的结果的个数
		if (iLimitCount > 0) {
			// 取得符合条件的记录数
			if (dbAccDepServeHour.getCount(iWherePart) > iLimitCount) {
				// The count runs before initArr, so on this error the list keeps its earlier
				// contents; with a limit of 500, 501 matching rows fail here, and a limit of 0 or
				// less skips the check.
				throw new UserException(-98, -1003, "BLAccDepServeHour.query");
			}
		}

	    // 初始化数组
	    initArr();
		// iWherePart is appended as given, so it must be a full condition and may carry a trailing
		// Order by clause, as checkDepServeHour passes.
		strSqlStatement = " SELECT * FROM AccDepServeHour WHERE "+iWherePart;

		//设置查询结果
		schemas = dbAccDepServeHour.findByConditions(strSqlStatement);
	}
	
	/**
	 * 按条件以及缺省的条数限制，查询数据库，将结果存放在数据对象数组AccDepServeHourSchema中
	 * @param iDbPool DbPool 连接池
	 * @param iWherePart String 条件
	 * @throws UserException 用户定义异常
	 * @throws Exception
	 */
	public void query(DbPool iDbPool, String iWherePart)throws UserException,Exception{
		int iLimitCount = Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim());
		query(iDbPool, iWherePart, iLimitCount);
	}
	
	/**
	 * 按条件以及条数限制，查询数据库，将结果存放在数据对象数组AccDepServeHourSchema中
	 * @param iDbPool DbPool 连接池
	 * @param iWherePart String 条件
	 * @param iLimitCount int 查询返回结果条数的限制
	 * @throws UserException 用户定义异常
	 * @throws Exception
	 */
	public void query(DbPool iDbPool, String iWherePart, int iLimitCount)throws UserException,Exception{
		String strSqlStatement="";
		DBAccDepServeHour dbAccDepServeHour = new DBAccDepServeHour();

		// 限制查询返回的结果的个数
		if (iLimitCount > 0) {
			// 取得符合条件的记录数
			if (dbAccDepServeHour.getCount(iDbPool,iWherePart) > iLimitCount) {
				throw new UserException(-98, -1003, "BLAccDepServeHour.query");
			}
		}

	    // 初始化数组
	    initArr();
		// Same statement as the overload without a pool, but it runs through the caller's pool and
		// therefore inside the caller's transaction.
		strSqlStatement = " SELECT * FROM AccDepServeHour WHERE "+iWherePart;

		//设置查询结果
		schemas = dbAccDepServeHour.findByConditions(iDbPool,strSqlStatement);
	}	

	/**
	 * 存储在数据表中新增数据
	 * @param iDbPool DbPool 连接池
	 * @throws java.lang.Exception
	 */
	public void save(DbPool iDbPool) throws Exception {
		DBAccDepServeHour dbAccDepServeHour = new DBAccDepServeHour();
		int i = 0;

		// One insert per record, in list order; if an insert fails, the earlier rows stay unless
		// the caller rolls back, as save() does.
		for (i = 0; i < schemas.size(); i++) {
			dbAccDepServeHour.setSchema((AccDepServeHourSchema) schemas.get(i));
			dbAccDepServeHour.insert(iDbPool);
		}
	}

	/**
	 * 存储在数据表中新增数据
	 * @throws java.lang.Exception
	 */
	public void save() throws Exception {
		// 从连接池中取得连接
		DbPool iDbPool = new DbPool();
		iDbPool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			iDbPool.beginTransaction(); // 开始提交事务
			
			save(iDbPool);
			
            iDbPool.commitTransaction(); // 执行提交
		} catch (Exception e) {
			// Rolling back here undoes every insert made by the loop before the failure.
			iDbPool.rollbackTransaction(); // 回滚
			throw e;
		} finally {
			// 释放连接
			iDbPool.close();
		}
	}
	/**
	 * 存储在数据表中删除数据
	 * @param iDbPool DbPool 连接池
	 * @param iYearMonth String 传入年月
	 * @throws java.lang.Exception
	 */
	public void cancel(DbPool iDbPool, String iYearMonth,String iCenterCode, String iBranchCode) throws Exception {
		String strSqlStatement="";

		// quote doubles single quotes so that each value stays inside its literal; a null argument
		// is concatenated as the text null.
		strSqlStatement = " DELETE FROM AccDepServeHour WHERE YearMonth = '" +quote(iYearMonth)+"' and CenterCode='"+
						  quote(iCenterCode)+"' and BranchCode='"+quote(iBranchCode)+"'";

		iDbPool.delete(strSqlStatement);
	}
	
	/**
	 * 存储在数据表中删除数据
	 * @param iYearMonth String 传入年月
	 * @throws java.lang.Exception
	 */
	public void cancel(String iYearMonth,String iCenterCode, String iBranchCode) throws Exception {
		// 从连接池中取得连接
		DbPool iDbPool = new DbPool();
		// Reads the ddccDataSource property key, whose case differs from the DDCCDATASOURCE key
		// that save, saveServeHour and checkDepServeHour read.
		iDbPool.open(SysConst.getProperty("ddccDataSource"));
		try {
			iDbPool.beginTransaction(); // 开始提交事务		    
			cancel(iDbPool, iYearMonth, iCenterCode, iBranchCode);
			iDbPool.commitTransaction(); // 执行提交
		} catch (Exception e) {
			iDbPool.rollbackTransaction(); // 回滚
			throw e;
		} finally {
			// 释放连接
			iDbPool.close();
		}
	}
	
	/**
	 * 更新保存时间数据表数据
	 * @param iDbPool DbPool 连接池     
	 * @throws java.lang.Exception
     */
    public void saveServeHour(DbPool iDbPool) throws Exception {        
    	DBAccDepServeHour dbAccDepServeHour = new DBAccDepServeHour();
    	// The delete scope comes only from the first record: with records for 202001, center A and
    	// branch B, every stored row for that key is removed and then all held records are
    	// inserted; an empty list leaves the table untouched.
    	if(getSize()>0){
    		//先删除
    		cancel(iDbPool, getArr(0).getYearMonth(),getArr(0).getCenterCode(),getArr(0).getBranchCode());
    		//再新增
    		save(iDbPool);
    	}   	
    }
    
    /**
     * 更新保存时间数据表数据
	 * @throws java.lang.Exception
     */
    public void saveServeHour( ) throws Exception {
        // 从连接池中取得连接
        DbPool iDbPool = new DbPool();
		iDbPool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            iDbPool.beginTransaction(); // 开始提交事务
           
            saveServeHour(iDbPool);

            iDbPool.commitTransaction(); // 执行提交
        } catch (Exception e) {
            iDbPool.rollbackTransaction(); // 回滚
            throw e;
        } finally {
            // 释放连接
            iDbPool.close();
        }
    }

    /**
     * 自动生成所有机构组合保存时间项
	 * @param iDbPool DbPool 连接池     
	 * @throws java.lang.Exception
     */
    public void checkDepServeHour(DbPool iDbPool,String iYearMonth) throws Exception {
    	BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
    	BLAccDepSort blAccDepSortTmp1 = new BLAccDepSort();
    	BLAccDepSort blAccDepSortTmp2 = new BLAccDepSort();
    	BLAccDepServeHour blAccDepServeHourTmp = new BLAccDepServeHour();
    	DBAccDepServeHour dbAccDepServeHour = new DBAccDepServeHour();
    	DBAccDepSort dbAccDepSort = new DBAccDepSort();
    	String conditions ="";       	
    	String maxYearMonth ="";
    	boolean isSort = false;
    	
    	// Clears this object's own list, which then gathers new records across all center and
    	// branch pairs.
    	initArr();
    	
    	// In each row, column 0 is used as the center code and every column, including column 0
    	// itself, as a branch code, so the center is also checked as its own branch.
    	String[][] centerBranch = blPrpDcompany.getAllCenterBranch(iDbPool);
        for(int i=0;i<centerBranch.length;i++){
	    	for(int j=0;j<centerBranch[i].length;j++){
        		// 初始化部门分类
	    		blAccDepSortTmp1.initArr();		        
	    		blAccDepSortTmp2.initArr();
	    		blAccDepServeHourTmp.initArr();
	    		
	    		
	    		//取本中心本机构截至传入年月的最新分类数据
		        maxYearMonth = dbAccDepSort.getMaxYearMonth(iDbPool, centerBranch[i][0], centerBranch[i][j], iYearMonth);
				conditions = " YearMonth='"+quote(maxYearMonth)+"' and " +
						     "CenterCode='"+quote(centerBranch[i][0])+"' and "+
						     "BranchCode='"+quote(centerBranch[i][j])+"' and sort like '1%'"+
						     " Order by DepArticleCode";
				// A limit of 0 turns off the count check, so all matching sort rows load however
				// many there are.
				blAccDepSortTmp1.query(iDbPool, conditions, 0);
				// A branch with no sort-1 articles is skipped, so no sort-2 or serve hour query
				// runs for it.
				if(blAccDepSortTmp1.getSize()>0){
					conditions = " YearMonth='"+quote(maxYearMonth)+"' and " +
				  				 "CenterCode='"+quote(centerBranch[i][0])+"' and "+
				  				 "BranchCode='"+quote(centerBranch[i][j])+"' and sort like '2%'"+
				  				 " Order by DepArticleCode";
					blAccDepSortTmp2.query(iDbPool, conditions, 0);
									
					//取本中心本机构截至传入年月的最新保存时间数据
					maxYearMonth = dbAccDepServeHour.getMaxYearMonth(iDbPool, centerBranch[i][0], centerBranch[i][j], iYearMonth);				
					conditions = " YearMonth='"+quote(maxYearMonth)+"' and " +
				  			 	 "CenterCode='"+quote(centerBranch[i][0])+"' and "+
				  			 	 "BranchCode='"+quote(centerBranch[i][j])+"'"+
				  			 	 " Order by DepArticleCode1, DepArticleCode2";
					blAccDepServeHourTmp.query(iDbPool, conditions, 0);
					
					// Every sort-1 article is paired with every sort-2 article: 3 and 4 articles
					// give 12 pairs, and if 10 already have serve hour rows, 2 records are added.
					for(int k=0;k<blAccDepSortTmp1.getSize();k++){
						for(int m=0;m<blAccDepSortTmp2.getSize();m++){
							isSort = false;
							// The scan goes through all existing rows even after a match, so the
							// cost grows as sort-1 count times sort-2 count times serve hour row
							// count.
							for(int n=0;n<blAccDepServeHourTmp.getSize();n++){
								if(blAccDepSortTmp1.getArr(k).getDepArticleCode().equals(
								blAccDepServeHourTmp.getArr(n).getDepArticleCode1()) && 
								blAccDepSortTmp2.getArr(m).getDepArticleCode().equals(
								blAccDepServeHourTmp.getArr(n).getDepArticleCode2())){
									isSort = true;
								}
							}
							if(isSort==false){
								//不存在，新增数据保存时间数据
								AccDepServeHourSchema accDepServeHourSchema = new AccDepServeHourSchema();
								accDepServeHourSchema.setYearMonth(maxYearMonth);
								accDepServeHourSchema.setCenterCode(centerBranch[i][0]);
								accDepServeHourSchema.setBranchCode(centerBranch[i][j]);
								accDepServeHourSchema.setDepArticleCode1(blAccDepSortTmp1.getArr(k).getDepArticleCode());
								accDepServeHourSchema.setDepArticleName1(blAccDepSortTmp1.getArr(k).getDepArticleName());
								accDepServeHourSchema.setDepArticleCode2(blAccDepSortTmp2.getArr(m).getDepArticleCode());
								accDepServeHourSchema.setDepArticleName2(blAccDepSortTmp2.getArr(m).getDepArticleName());
								
								// Records are only added to the list; a later save or
								// saveServeHour call must write them.
								setArr(accDepServeHourSchema);
							}
						}
					}					
				}				
	        }
        }
    }
    
    /**
     * 自动生成所有机构组合保存时间项
	 * @throws java.lang.Exception
     */
    public void checkDepServeHour(String iYearMonth) throws Exception {
        // 从连接池中取得连接
        DbPool iDbPool = new DbPool();
		iDbPool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            iDbPool.beginTransaction(); // 开始提交事务
           
            // The pool overload only reads the tables, so the commit writes nothing; the list
            // built here is kept for a later save.
            checkDepServeHour(iDbPool,iYearMonth);

            iDbPool.commitTransaction(); // 执行提交
        } catch (Exception e) {
            iDbPool.rollbackTransaction(); // 回滚
            throw e;
        } finally {
            // 释放连接
            iDbPool.close();
        }
    }


	private static String quote(String value) {
		// A null value is returned as null, so the caller's concatenation writes the text null
		// into the SQL.
		return value == null ? null : value.replace("'", "''");
	}

	public static void main(String[] args) {
	}
}
