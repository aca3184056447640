/*
 * Keeps a list of AccItemArticleDixSchema rows in memory and moves them to and from the
 * AccItemArticleDix table. query fills the list from a caller's WHERE text after an optional
 * row-count cap. save inserts every held row, and deleteItemArticle deletes the table row matching
 * each held row's six key fields, so the list must be loaded or filled with setArr before either
 * write. copyItemArticle and addItemArticle work on the table directly, without the list. save,
 * deleteItemArticle and copyItemArticle each come in a form that joins the caller's DbPool
 * transaction and a form that opens the DDCCDATASOURCE pool, commits, rolls back on any exception
 * and closes it; addItemArticle always opens its own.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccItemArticleDix;
import com.sylarix.account.schema.AccItemArticleDixSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.SQLException;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>科目要素关联条装载类</p>
 */
public class BLAccItemArticleDix
{
    /**
     * Used by deleteItemArticle(DbPool), which logs at debug level, and by addItemArticle, which
     * logs at error level.
     */
    private static final Log logger = LogFactory.getLog( BLAccItemArticleDix.class ) ;
	/**
	 * Rows in insertion or query order; the index arguments of getArr and remove refer to this
	 * order.
	 */
	private Vector schemas = new Vector();

	public BLAccItemArticleDix()
	{
	}
	/**
	 * < br>方法名称: initArr < br>功能描述:
	 * 初始化数组< br>输入参数: 无< br>输出参数: 无< br>返回值: void < br>
	 */
	public void initArr() throws Exception
	{
		schemas = new Vector();
	}

	/**
	 * < br>方法名称: setArr< br>功能描述:
	 * 将一个位置元素添加到数组的末尾< br>输入参数: AccItemArticleDixSchema
	 * iAccItemArticleDixSchema   对象< br>输出参数: 无< br>返回值: void< br>
	 */
	public void setArr(AccItemArticleDixSchema iAccItemArticleDixSchema) throws Exception
	{
		try
		{
			schemas.add(iAccItemArticleDixSchema);
		}
		catch (Exception e)
        {
			throw e;
		}

	}

	/**
	 * < br>方法名称: getArr < br>功能描述:
	 * 取出数组中索引为index的一个位置元素< br>输入参数: index< br>输出参数: 无< br>返回值:
	 * AccItemArticleDixSchema < br>
	 */
	public AccItemArticleDixSchema getArr(int index) throws Exception
	{
		AccItemArticleDixSchema accItemArticleDixSchema = null;

		try
		{

			// Vector.get throws ArrayIndexOutOfBoundsException for an index below 0 or not below
			// getSize(), and the catch rethrows it unchanged.
			accItemArticleDixSchema = (AccItemArticleDixSchema) schemas.get(index);
		}
		catch (Exception e)
        {
			throw e;
		}

		return accItemArticleDixSchema;
	}


	/**
	 * < br>方法名称: remove < br>功能描述:
	 * 删除数组中索引值为index的一个位置元素< br>输入参数: index< br>输出参数:无< br>
	 * 返回值: void< br>
	 */
	public void remove(int index) throws Exception
	{
		try
		{
			// Removing shifts every later row down by one, so a loop that removes by ascending
			// index skips the row after each removed one.
			schemas.remove(index);
		}
		catch (Exception e)
        {
			throw e;
		}


	}

	/**
	 * < br>方法名称: getSize < br>功能描述: 取数组的大小< br>输入参数: 无< br>输出参数: 无<
	 * br>返回值: int< br>
	 */
	public int getSize() throws Exception
	{

		return schemas.size();
	}

	/**
	 * <br>方法名称: query
	 * <br>功能描述: 查询信息
	 * <br>输入参数: String iWherePart
	 * <br>输出参数: 无
	 * <br>返回值: void
	 */
	public void query(String iWherePart) throws UserException, Exception{
		// QUERY_LIMIT_COUNT is trimmed and parsed as an int, so it must hold a plain integer or
		// NumberFormatException is thrown before any query runs.
		query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}
	
	/**
	 * <br>方法名称: query
	 * <br>功能描述: 查询信息
	 * <br>输入参数: String iWherePart
	 * <br>输出参数: 无
	 * <br>返回值: void
	 */
	public void query(String iWherePart, int iLimitCount) throws UserException, Exception
	{
		String strSqlStatement = "";
	    DBAccItemArticleDix dbAccItemArticleDix = new DBAccItemArticleDix();

	    //得到查询记录总数，判断是否超过最大上限
	    if (iLimitCount > 0)
	    {
	        // A limit of 0 or less skips this count. Otherwise a count of 501 against a limit of
	        // 500 aborts with -1003 before the fetch and leaves the list unchanged.
	        if (dbAccItemArticleDix.getCount(iWherePart) > iLimitCount)
	        {
	            throw new UserException(-98,-1003,"BLAccItemArticleDix.query","查询结果条数超过系统限制");
	        }
	    }

		// Cleared before the fetch, so if findByConditions throws, the list ends empty rather than
		// holding the previous query's rows.
		initArr();

		// iWherePart is appended verbatim, so callers must quote and escape any values themselves;
		// an empty string leaves nothing after WHERE.
		strSqlStatement = " SELECT * FROM AccItemArticleDix WHERE " + iWherePart;
		schemas = dbAccItemArticleDix.findByConditions(strSqlStatement);		
	}
	
	/**
	 * <br>方法名称: query
	 * <br>功能描述: 查询信息
	 * <br>输入参数: DbPool dbpool, String iWherePart
	 * <br>输出参数: 无
	 * <br>返回值: void
	 */
	public void query(DbPool dbpool, String iWherePart) throws UserException, Exception{
		query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}
	
	
	/**
	 * <br>方法名称: query
	 * <br>功能描述: 查询信息
	 * <br>输入参数: DbPool dbpool, String iWherePart
	 * <br>输出参数: 无
	 * <br>返回值: void
	 */
	public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception
	{
		String strSqlStatement = "";
	    DBAccItemArticleDix dbAccItemArticleDix = new DBAccItemArticleDix();
	
	    //得到查询记录总数，判断是否超过最大上限
	    if (iLimitCount > 0)
	    {
	        // The count is not given the caller's pool; only the fetch below uses it. This
	        // exception also carries no message text, unlike the one in the overload without a
	        // pool.
	        if (dbAccItemArticleDix.getCount(iWherePart) > iLimitCount)
	        { 
	            throw new UserException(-98,-1003,"BLAccItemArticleDix.query");
	        }
	    }
		initArr();
	
		strSqlStatement = " SELECT * FROM AccItemArticleDix WHERE " + iWherePart;
		    schemas = dbAccItemArticleDix.findByConditions(dbpool, strSqlStatement);		
	}
	
	/**
	 * <br>方法名称: save
	 * <br>功能描述: 数据更新
	 * <br>输入参数: DbPool dbpool
	 * <br>输出参数: 无
	 * <br>返回值: void
	 */
	public void save(DbPool dbpool) throws Exception
	{
		 // One DB object is reused, with setSchema loading each row before its insert. Nothing is
		 // committed here; a failing insert stops the loop and leaves the earlier rows to the
		 // caller's transaction.
		 DBAccItemArticleDix dbAccItemArticleDix = new DBAccItemArticleDix();
         int i = 0;
		 for (i = 0; i < schemas.size(); i++)
		 {
		     dbAccItemArticleDix.setSchema((AccItemArticleDixSchema)schemas.get(i));
		     dbAccItemArticleDix.insert(dbpool);
		 }
	}
	
	/**
	 * <br>方法名称: save
	 * <br>功能描述: 数据更新，出错时回滚
	 * <br>输入参数: 无
	 * <br>输出参数: 无
	 * <br>返回值: void
	 */
	public void save() throws Exception
	{
		DbPool dbpool = new DbPool();
		// Opened before the try, so a failed open throws without a rollback or close attempt.
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try
		{
			dbpool.beginTransaction();
			save(dbpool);
			dbpool.commitTransaction();
		}
		catch (Exception e)
		{
			// A failure on any row undoes every row inserted in this call.
			dbpool.rollbackTransaction();
			throw e;
		}
		finally
		{
			dbpool.close();
		}
	}
	
	/**
	 * <br>方法名称: deleteItemArticle
	 * <br>功能描述:根据记录条件删除记录
	 * <br>输入参数: DbPool dbpool
	 * <br>输出参数: 无
	 * <br>返回值: void
	 */
	public void deleteItemArticle(DbPool dbpool) throws UserException, Exception
	{
		String strSQL = "";
        int    i = 0;
        int    iCount = 0;
        
        try
        {
            // The size is read once, so the list must not change while the loop runs.
            iCount = this.getSize();
            if (iCount > 0)
            {
                for (i = 0; i < iCount; i++)
                {
                    // Each of the six key getters must return non-null, or trim throws
                    // NullPointerException, which is logged and rethrown below. The first three
                    // columns are compared as stored, while ItemCode, DirectionIdx and ArticleCode
                    // are trimmed in SQL too, so a stored ' 1001 ' still matches '1001'.
                    strSQL = "Delete From AccItemArticleDix Where "
                           + " AccBookType='" + escapeQuotes(this.getArr(i).getAccBookType().trim()) + "'"
                           + " And AccBookCode='" + escapeQuotes(this.getArr(i).getAccBookCode().trim()) + "'"
                           + " And CenterCode='" + escapeQuotes(this.getArr(i).getCenterCode().trim()) + "'"
                           + " And Rtrim(LTrim(ItemCode))='" + escapeQuotes(this.getArr(i).getItemCode().trim()) + "'"
                           + " And Rtrim(LTrim(DirectionIdx))='" + escapeQuotes(this.getArr(i).getDirectionIdx().trim()) + "'"
                           + " And Rtrim(LTrim(ArticleCode))='" + escapeQuotes(this.getArr(i).getArticleCode().trim()) + "'";    
                    // A held row with no matching table row deletes nothing and raises no error.
                    dbpool.delete(strSQL);
                }
            }      
        }
        catch(Exception e)
        {
            // Logged only when debug is enabled; otherwise the failure shows only through the
            // rethrown exception.
            if (logger.isDebugEnabled())
            {
                logger.debug("deleteItemArticle(DbPool) - " + e.getMessage());
            }

            throw e;      
        }
	}
	
		
	/**
	 * <br>方法名称: deleteItemArticle
	 * <br>功能描述:根据记录条件删除记录
	 * <br>输入参数: 无
	 * <br>输出参数: 无
	 * <br>返回值: void
	 */
	public void deleteItemArticle() throws Exception
	{
		DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try
		{
			// All deletes share one transaction, so one failing row undoes the deletes of the rows
			// before it.
			dbpool.beginTransaction();
			this.deleteItemArticle(dbpool);
			dbpool.commitTransaction();
		}
		catch (Exception e)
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
	 * <br>方法名称: copyItemArticle
	 * <br>功能描述:按帐簿类型、帐簿代码、中心代码复制记录
	 * <br>输入参数: DbPool dbpool,String strAccBookTypeSource,String strAccBookCodeSource,String strCenterCodeSource
	 *                ,String strAccBookType,String strAccBookCode,String strCenterCode
	 * <br>输出参数: 无
	 * <br>返回值: void
	 */
	public void copyItemArticle(DbPool dbpool,String strAccBookTypeSource,String strAccBookCodeSource
	                       ,String strCenterCodeSource,String strAccBookType,String strAccBookCode
	                       ,String strCenterCode )throws SQLException, Exception
    { 
        String strSQL = "";
        try
        {   
            // Removes every existing target row for the target book type, book code and center
            // first, so a copy replaces the target set rather than merging into it.
            strSQL = "Delete From AccItemArticleDix Where AccBookType='" + escapeQuotes(strAccBookType.trim()) + "'"
                + " And AccBookCode='" + escapeQuotes(strAccBookCode.trim()) + "'"
                + " And CenterCode='" + escapeQuotes(strCenterCode.trim()) + "'";
            dbpool.delete(strSQL);
              
            // The SELECT puts the three target constants in place of the source key columns and
            // copies ItemCode, DirectionIdx, ArticleCode, Validstatus and Flag. With no target
            // column list, these eight values must line up with the table's column order.
            strSQL = "Insert Into AccItemArticleDix (Select '" + escapeQuotes(strAccBookType.trim()) + "'"
                   + ","+ "'" +escapeQuotes(strAccBookCode.trim()) +"'"+","+ "'" +escapeQuotes(strCenterCode.trim())+"'" 
                   + ",ItemCode,DirectionIdx,ArticleCode,Validstatus,Flag " 
                   +"From AccItemArticleDix Where "
                   +"AccBookType='" + escapeQuotes(strAccBookTypeSource.trim()) + "'"
                   + " And AccBookCode='" +    escapeQuotes(strAccBookCodeSource.trim()) + "'"
                   + " And CenterCode='" + escapeQuotes(strCenterCodeSource.trim()) + "') ";
           
               
           // Uses the same pool as the delete, so inside one transaction the delete and insert
           // succeed or fail together.
           dbpool.insert(strSQL);
            
        }
        catch(SQLException se)
        {
            throw se;
        }
        catch (Exception e)
        {
            throw e;
        }
         
    }
	/**
	 * <br>方法名称: copyItemArticle
	 * <br>功能描述:按帐簿类型、帐簿代码、中心代码复制记录
	 * <br>输入参数: String strAccBookTypeSource,String strAccBookCodeSource,String strCenterCodeSource
	 *                ,String strAccBookType,String strAccBookCode,String strCenterCode
	 * <br>输出参数: 无
	 * <br>返回值: void
	 */
	public void copyItemArticle(String strAccBookTypeSource,String strAccBookCodeSource
	                       ,String strCenterCodeSource,String strAccBookType,String strAccBookCode
	                       ,String strCenterCode )throws SQLException, Exception
    { 
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            // Delete and insert are committed together, and a failure in either rolls both back.
            dbpool.beginTransaction();
            this.copyItemArticle(dbpool,strAccBookTypeSource,strAccBookCodeSource
                                 ,strCenterCodeSource,strAccBookType,strAccBookCode
	                             ,strCenterCode);
            dbpool.commitTransaction();
        }
        catch(SQLException se)
        {
            dbpool.rollbackTransaction();
            se.toString();
            throw se;
        }
        catch (Exception e)
        {
            dbpool.rollbackTransaction();
            e.toString();
            throw e;
        }
        finally
        {
            dbpool.close();
        }
    }
    
    /**
     * 
     * Description: 保存关联
     * 
     * @param iAccBookType
     * 帐簿类型
     * @param iAccBookCode
     * 帐簿代码
     * @param iCenterCode
     * 中心代码
     * @param iItemCode
     * 科目代码
     * @param arrArticleCode
     * @param arrValidStatus
     * @return 新增关联的条数
     * @throws UserException
     * @throws Exception
     */
    public int addItemArticle(String iAccBookType, String iAccBookCode,
                              String iCenterCode, String iItemCode,
                              String[] arrArticleCode, String[] arrValidStatus)
                throws UserException, Exception {
            DbPool dbpool = new DbPool();
            // Opened outside the try, so a failed open throws before any transaction begins.
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
            // Reused on every loop pass; each query call replaces the rows it holds.
            BLAccItemValidate blAccItemValidate = new BLAccItemValidate();
            DBAccItemArticleDix dbAccItemArticleDix = null;
            String strWherePart = "";
            String strWherePartA = "";
            String strDirectionIdx;
            String strItemCode;
    
    
            // Counts only rows actually inserted, summed over all article codes.
            int count = 0;
    
            try {
                dbpool.beginTransaction();
                // Starts at 1, so element 0 of both arrays is never read; arrValidStatus must be
                // at least as long as arrArticleCode.
                for (int i = 1; i < arrArticleCode.length; i++) {
                    strWherePart = " 1=1 ";
                    strWherePartA = "";
                    strItemCode = "";
                    strDirectionIdx = "";
    
                    // Lengths are checked on the untrimmed code. A 4-character code is the item
                    // code with no position, and a code of 5 characters or fewer than 4 leaves
                    // strItemCode empty.
                    if (iItemCode.length() == 4) {
                        strItemCode = iItemCode.trim();
                    }
    
                    // For longer codes, the first four characters are the item code and the text
                    // after index 4 is the position prefix, so '1001/02' gives item '1001' and
                    // position '02', with the '/' dropped.
                    if (iItemCode.length() > 5) {
                        strItemCode = iItemCode.trim().substring(0, 4);
                        strDirectionIdx = iItemCode.trim().substring(5, iItemCode.trim().length());
                    }
    
                    //如果这个科目没有位置定义，则只保存科目代码
                    //如果有，则科目代码加位置代码
                    strWherePart = " AccBookType='" + escapeQuotes(iAccBookType) +
                                   "' AND AccBookCode='" + escapeQuotes(iAccBookCode) +
                                   "' AND CenterCode='" + escapeQuotes(iCenterCode) +
                                   "' AND ItemCode='" + escapeQuotes(strItemCode) + "'";
                    // With an empty position prefix, LIKE '%' matches every position stored for
                    // the item.
                    strWherePartA = " AND DirectionIdx LIKE '" + escapeQuotes(strDirectionIdx) + "%'";
                    // Loads this item's position rows whose DirectionIdx starts with the prefix,
                    // passing 0 as the limit argument.
                    blAccItemValidate.query(strWherePart + strWherePartA, 0);
                    // ArticleCode is added only after the lookup, so the lookup sees all positions
                    // while the checks below concern this article alone.
                    strWherePart = strWherePart + " AND Rtrim(LTrim(ArticleCode))='" +
                                   escapeQuotes(arrArticleCode[i]) + "'";
                    // When no position matches, the link is stored with DirectionIdx equal to the
                    // item code itself, so item '1001' gives DirectionIdx '1001'.
                    if (blAccItemValidate.getSize() == 0) {
                        strDirectionIdx = strItemCode;
                        strWherePartA = " AND DirectionIdx='" + escapeQuotes(strDirectionIdx) + "'";
                        dbAccItemArticleDix = new DBAccItemArticleDix();
                        // This check ignores DirectionIdx, so any existing link of this item and
                        // article, at any position, aborts the whole call with -1167 and rolls
                        // back every row added so far.
                        if (dbAccItemArticleDix.getCount(strWherePart) > 0) {
                            throw new UserException(-98, -1167, "", "科目" + iItemCode +
                                                    "专项" + arrArticleCode[i] +"关联已经存在，请重新录入！");
                        }
                        count++;
                        dbAccItemArticleDix.setAccBookType(iAccBookType);
                        dbAccItemArticleDix.setAccBookCode(iAccBookCode);
                        dbAccItemArticleDix.setCenterCode(iCenterCode);
                        dbAccItemArticleDix.setItemCode(strItemCode);
                        dbAccItemArticleDix.setDirectionIdx(strDirectionIdx);
                        dbAccItemArticleDix.setArticleCode(arrArticleCode[i]);
                        dbAccItemArticleDix.setValidStatus(arrValidStatus[i]);
                        dbAccItemArticleDix.insert(dbpool);
                    }
                    // Runs zero times when no position matched. Otherwise each matched position
                    // gives a DirectionIdx of item code, '/' and that position, e.g. '1001/01' and
                    // '1001/02' for two positions.
                    for (int j = 0; j < blAccItemValidate.getSize(); j++) {
                        dbAccItemArticleDix = new DBAccItemArticleDix();
                        strDirectionIdx = strItemCode + "/" +
                                          blAccItemValidate.getArr(j).getDirectionIdx();
                        strWherePartA = " AND DirectionIdx='" + escapeQuotes(strDirectionIdx) + "'";
                        // A link that already exists at this exact position is skipped without
                        // error and is not counted.
                        if (dbAccItemArticleDix.getCount(strWherePart + strWherePartA) <= 0) {
                            count++;
                            dbAccItemArticleDix.setAccBookType(iAccBookType);
                            dbAccItemArticleDix.setAccBookCode(iAccBookCode);
                            dbAccItemArticleDix.setCenterCode(iCenterCode);
                            dbAccItemArticleDix.setItemCode(strItemCode);
                            dbAccItemArticleDix.setDirectionIdx(strDirectionIdx);
                            dbAccItemArticleDix.setArticleCode(arrArticleCode[i]);
                            dbAccItemArticleDix.setValidStatus(arrValidStatus[i]);
                            dbAccItemArticleDix.insert(dbpool);
                        }
                    }
                }
                // Commits only after every article code is handled, so the returned count covers
                // rows committed together.
                dbpool.commitTransaction();
            } catch (UserException ue) {
                logger.error("addItemArticle(String, String, String, String, String[], String[])", ue);
                // Rolls back the inserts for all article codes, not just the current one.
                dbpool.rollbackTransaction();
                throw ue;
            } catch (Exception e) {
                logger.error("addItemArticle(String, String, String, String, String[], String[])", e);
                dbpool.rollbackTransaction();
                throw e;
            } finally {
                dbpool.close();
            }
            return count;
        }


	private static String escapeQuotes(String value)
	{
		// Doubles each single quote so a value stays inside its SQL string literal, e.g. O'Neil
		// becomes O''Neil. null is returned as null, which string concatenation writes as the text
		// null.
		return value == null ? null : value.replaceAll("'", "''");
	}

	public static void main(String[] args)
	{
	}
}
