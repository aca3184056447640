/*
 * Wraps the AccMainVoucherHis table in a list of AccMainVoucherHisSchema rows. Query methods build
 * a SELECT, fetch rows through DBAccMainVoucherHis and replace the held schemas vector; callers
 * then read it with getArr and getSize, or insert it again with save. Many lookups come in two
 * forms, one on the DB object's own connection and one on a caller's DbPool. The query,
 * queryOrder, size and AuxNumber methods check a row count against QUERY_LIMIT_COUNT first, and
 * the size and AuxNumber queries reuse the schema type to carry grouped counts or sums.
 * getArticleVoucherCount also fills auxCount, so it must run before getArticleVoucherAuxCount.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccMainVoucherHis;
import com.sylarix.account.schema.AccMainVoucherHisSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.database.PagedStatementFactory;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccMainVoucherHis{

    /**
     * Used only in queryVoucher and queryVoucherNum, and only at debug level, just before the
     * exception is rethrown.
     */
    private static final Log logger = LogFactory.getLog(BLAccMainVoucherHis.class);

    /**
     * Holds the current result or the rows waiting to be saved. Every query method assigns it
     * afresh, and getNoDutyVoucherCount leaves it empty through initArr.
     */
    private Vector schemas = new Vector();

    //无凭证生成计算总辅助数
    private int auxCount = 0;

    public void initArr() throws Exception{
        try{
            schemas = new Vector();
        }catch(Exception e){
            throw e;
        }
    }

    public void setArr(AccMainVoucherHisSchema iAccMainVoucherHisSchema) throws Exception{
        try{
            schemas.add(iAccMainVoucherHisSchema);
        }catch(Exception e){
            throw e;
        }
    }

    public AccMainVoucherHisSchema getArr(int index) throws Exception{
        AccMainVoucherHisSchema accMainVoucherHisSchema = null;
        try{
            // The cast is unchecked, and an index outside 0..getSize()-1 throws from Vector.get
            // unchanged.
            accMainVoucherHisSchema = (AccMainVoucherHisSchema)schemas.get(index);
            return accMainVoucherHisSchema;
        }catch(Exception e){
            throw e;
        }
    }

    public void remove(int index) throws Exception{
        try{
            // Later elements shift down one place, so code that removes while walking forward must
            // test the same index again, as queryVoucher does.
            schemas.remove(index);
        }catch(Exception e){
            throw e;
        }
    }

    public int getSize() throws Exception{
        return schemas.size();
    }

    public void query(String iWherePart) throws UserException, Exception{
        // The limit is read, trimmed and parsed on each call, so a non-numeric QUERY_LIMIT_COUNT
        // throws NumberFormatException before any SQL runs.
        query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
    public void query(String iWherePart, int iLimitCount) throws UserException, Exception{
        String strSqlStatement = "";
        DBAccMainVoucherHis dbAccMainVoucherHis = new DBAccMainVoucherHis();
        // The count uses the same fragment as the SELECT. With a limit of 200, 201 matching rows
        // throw UserException and the held rows stay untouched, because initArr runs only after
        // the check.
        if (iLimitCount > 0 && dbAccMainVoucherHis.getCount(iWherePart) > iLimitCount)
            throw new UserException(-98, -1003, "BLAccMainVoucherHis.query");
        initArr();
        // iWherePart follows WHERE as raw text, so it must be a complete condition without the
        // keyword.
        strSqlStatement = " SELECT * FROM AccMainVoucherHis WHERE " + iWherePart;
        schemas = dbAccMainVoucherHis.findByConditions(strSqlStatement);
    }

    public void query(DbPool dbpool, String iWherePart) throws UserException, Exception{
        query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception{
        String strSqlStatement = "";
        DBAccMainVoucherHis dbAccMainVoucherHis = new DBAccMainVoucherHis();
        // Only findByConditions uses dbpool; the count goes through getCount without it.
        if (iLimitCount > 0 && dbAccMainVoucherHis.getCount(iWherePart) > iLimitCount)
            throw new UserException(-98, -1003, "BLAccMainVoucherHis.query");
        initArr();
        strSqlStatement = " SELECT * FROM AccMainVoucherHis WHERE " + iWherePart;
        schemas = dbAccMainVoucherHis.findByConditions(dbpool, strSqlStatement);
    }

    public void save(DbPool dbpool) throws Exception{
        // One DB object is reused, and its schema is reset before each insert. The caller owns the
        // transaction, so a failed insert stops the loop and leaves the earlier inserts to that
        // caller.
        DBAccMainVoucherHis dbAccMainVoucherHis = new DBAccMainVoucherHis();
        int i = 0;
        for(i = 0; i < schemas.size(); i++){
            dbAccMainVoucherHis.setSchema((AccMainVoucherHisSchema)schemas.get(i));
            dbAccMainVoucherHis.insert(dbpool);
        }
    }
    public void save() throws Exception{
        DbPool dbpool = new DbPool();
    	// open runs outside the try, so a failed open skips both the rollback and the close.
    	dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try{
        	dbpool.beginTransaction();
        	save(dbpool);
        	dbpool.commitTransaction();
        }catch(Exception e){
        	// Undoes every insert of this save before the original exception is rethrown.
        	dbpool.rollbackTransaction();
        	throw e;
        } finally{
            dbpool.close();
        }
    }


    public void queryOrder(String iWherePart, String iWherePart1) throws UserException, Exception{
        queryOrder(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()), iWherePart1);
    }
    public void queryOrder(String iWherePart, int iLimitCount, String iWherePart1) throws UserException, Exception{
        String strSqlStatement = "";
        DBAccMainVoucherHis dbAccMainVoucherHis = new DBAccMainVoucherHis();
        // The limit check counts rows matching iWherePart1, while the SELECT below uses
        // iWherePart. The two fragments can therefore differ, for example a condition plus
        // trailing clauses for the SELECT and the bare condition for the count.
        if (iLimitCount > 0 && dbAccMainVoucherHis.getCount(iWherePart1) > iLimitCount)
            throw new UserException(-98, -1003, "BLAccMainVoucherHis.query");
        initArr();
        strSqlStatement = " SELECT * FROM AccMainVoucherHis WHERE " + iWherePart;
        schemas = dbAccMainVoucherHis.findByConditions(strSqlStatement);

    }

    public void queryOrder(DbPool dbpool, String iWherePart, String iWherePart1) throws UserException, Exception{
        queryOrder(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()), iWherePart1);
    }
    public void queryOrder(DbPool dbpool, String iWherePart, int iLimitCount, String iWherePart1) throws UserException, Exception{
        String strSqlStatement = "";
        DBAccMainVoucherHis dbAccMainVoucherHis = new DBAccMainVoucherHis();
        // As in the other form, the count ignores dbpool and uses iWherePart1; only the fetch uses
        // dbpool and iWherePart.
        if (iLimitCount > 0 && dbAccMainVoucherHis.getCount(iWherePart1) > iLimitCount)
            throw new UserException(-98, -1003, "BLAccMainVoucherHis.query");
        initArr();
        strSqlStatement = " SELECT * FROM AccMainVoucherHis WHERE " + iWherePart;
        schemas = dbAccMainVoucherHis.findByConditions(dbpool, strSqlStatement);

    }


    public void queryCenterSize(String iWherePart) throws UserException, Exception{
        queryCenterSize(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
    public void queryCenterSize(String iWherePart, int iLimitCount) throws UserException, Exception{
        String strSqlStatement = "";
        DBAccMainVoucherHis dbAccMainVoucherHis = new DBAccMainVoucherHis();
        if (iLimitCount > 0 && dbAccMainVoucherHis.getCount(iWherePart) > iLimitCount)
            throw new UserException(-98, -1003, "BLAccMainVoucherHis.querySize");
        initArr();
        // COUNT(VoucherNo) sits beside CenterCode, AccBookType, AccBookCode and YearMonth, so
        // under standard SQL iWherePart has to end with a GROUP BY over those four columns. The
        // count comes back under the VoucherNo column name.
        strSqlStatement = " SELECT Count(VoucherNo) as VoucherNo,CenterCode,AccBookType,AccBookCode,YearMonth FROM AccMainVoucherHis WHERE " + iWherePart;
        schemas = dbAccMainVoucherHis.findCenterSizeByConditions(strSqlStatement);
    }

    public void queryCenterSize(DbPool dbpool, String iWherePart) throws UserException, Exception{
        queryCenterSize(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
    public void queryCenterSize(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception{
        String strSqlStatement = "";
        DBAccMainVoucherHis dbAccMainVoucherHis = new DBAccMainVoucherHis();
        // The limit is checked against getCount on the raw fragment, which includes any grouping
        // text, not against the number of groups returned.
        if (iLimitCount > 0 && dbAccMainVoucherHis.getCount(iWherePart) > iLimitCount)
            throw new UserException(-98, -1003, "BLAccMainVoucherHis.queryCenterSize");        
        initArr();
        strSqlStatement = " SELECT Count(VoucherNo) as VoucherNo,CenterCode,AccBookType,AccBookCode,YearMonth FROM AccMainVoucherHis WHERE " + iWherePart;
        schemas = dbAccMainVoucherHis.findCenterSizeByConditions(dbpool, strSqlStatement);
    }


    public void queryBranchSize(String iWherePart) throws UserException, Exception{
        queryBranchSize(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
    public void queryBranchSize(String iWherePart, int iLimitCount) throws UserException, Exception{
        String strSqlStatement = "";
        DBAccMainVoucherHis dbAccMainVoucherHis = new DBAccMainVoucherHis();
        if (iLimitCount > 0 && dbAccMainVoucherHis.getCount(iWherePart) > iLimitCount)
            throw new UserException(-98, -1003, "BLAccMainVoucherHis.queryBranchSize");
        initArr();
        // Same shape as queryCenterSize with BranchCode added, so the grouping must include
        // BranchCode too. This yields one count per branch within each center, book and month.
        strSqlStatement = " SELECT Count(VoucherNo) as VoucherNo,CenterCode,BranchCode,AccBookType,AccBookCode,YearMonth FROM AccMainVoucherHis WHERE " + iWherePart;
        schemas = dbAccMainVoucherHis.findBranchSizeByConditions(strSqlStatement);
    }

    public void queryBranchSize(DbPool dbpool, String iWherePart) throws UserException, Exception{
        queryBranchSize(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
    public void queryBranchSize(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception{
        String strSqlStatement = "";
        DBAccMainVoucherHis dbAccMainVoucherHis = new DBAccMainVoucherHis();
        // The count ignores dbpool; only findBranchSizeByConditions below uses it.
        if (iLimitCount > 0 && dbAccMainVoucherHis.getCount(iWherePart) > iLimitCount)
            throw new UserException(-98, -1003, "BLAccMainVoucherHis.queryBranchSize");
        initArr();
        strSqlStatement = " SELECT Count(VoucherNo) as VoucherNo,CenterCode,BranchCode,AccBookType,AccBookCode,YearMonth FROM AccMainVoucherHis WHERE " + iWherePart;
        schemas = dbAccMainVoucherHis.findBranchSizeByConditions(dbpool, strSqlStatement);
    }

    public void queryVoucher(String strSQL) throws Exception,SQLException, NamingException
    {
        DbPool dbpool = new DbPool();
    	// Opens a pool from DDCCDATASOURCE for this one read with no transaction, and the finally
    	// block closes it whether the query succeeds or fails.
    	dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            queryVoucher(dbpool,strSQL);
        }
        catch (SQLException se)
        {
            throw se;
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

    public void queryVoucher(DbPool dbpool, String strSQL) throws SQLException, Exception{
        ResultSet rs = null;
        int i = 0;
        int j = 0;
        DBAccMainVoucherHis dbAccMainVoucherHis = new DBAccMainVoucherHis();
        AccMainVoucherHisSchema schema = null;
        AccMainVoucherHisSchema tempSchema = null;
        try{
            // strSQL is a complete statement, not a WHERE fragment, and no row limit is checked
            // before it runs.
            schemas = dbAccMainVoucherHis.findByConditions(dbpool, strSQL);
            // With zero or one row there is nothing to compare, so duplicate removal is skipped.
            if(getSize()>1)
            {
                for(i=0;i<getSize();i++)
                {
                    schema = new AccMainVoucherHisSchema();
                    // The new objects from the lines above are replaced at once by getArr, so
                    // schema and tempSchema only point at rows already held.
                    schema = this.getArr(i);
                    for(j=i+1;j<getSize();j++)
                    {
                        tempSchema = new AccMainVoucherHisSchema();
                        tempSchema = getArr(j);
                        // Two rows count as duplicates when AccBookType, AccBookCode, CenterCode,
                        // YearMonth and VoucherNo all match. The earlier row in result order is
                        // kept, so rows A, B, A2 with A2 matching A leave A, B.
                        if(tempSchema.getAccBookType().equals(schema.getAccBookType()) && tempSchema.getAccBookCode().equals(schema.getAccBookCode())
                            && tempSchema.getCenterCode().equals(schema.getCenterCode()) && tempSchema.getYearMonth().equals(schema.getYearMonth())
                            && tempSchema.getVoucherNo().equals(schema.getVoucherNo()))
                        {
                            schemas.remove(j);
                            // After remove, the next row slides into index j, so j-- makes the
                            // loop test that index again. Without it, a row right after a removed
                            // duplicate would be skipped.
                            j--;
                        }
                    }
                }
            }
         }catch (SQLException se){
        	 if (logger.isDebugEnabled()) {
 				logger.debug("queryVoucher(DbPool, String) - " + se.getMessage());
 			}
         	throw se;
        }catch (Exception e){
        	if (logger.isDebugEnabled()) {
				logger.debug("queryVoucher(DbPool, String) - " + e.getMessage());
			}
            throw e;
        }

    }

    public void queryCAuxNumber(String iWherePart) throws UserException, Exception{
        queryCAuxNumber(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
    public void queryCAuxNumber(String iWherePart, int iLimitCount) throws UserException, Exception{
        String strSqlStatement = "";
        DBAccMainVoucherHis dbAccMainVoucherHis = new DBAccMainVoucherHis();
        if (iLimitCount > 0 && dbAccMainVoucherHis.getCount(iWherePart) > iLimitCount)
            throw new UserException(-98, -1003, "BLAccMainVoucherHis.queryAuxNumber");
        initArr();
        // Sums AuxNumber per CenterCode, AccBookType, AccBookCode and YearMonth, returned under
        // the AuxNumber name. As with the size queries, iWherePart must supply the matching GROUP
        // BY.
        strSqlStatement = " SELECT  Sum (AuxNumber) as AuxNumber,CenterCode,AccBookType,AccBookCode,YearMonth FROM AccMainVoucherHis WHERE " + iWherePart;
        schemas = dbAccMainVoucherHis.findCAuxNumberByConditions(strSqlStatement);
    }

    public void queryCAuxNumber(DbPool dbpool, String iWherePart) throws UserException, Exception{
        queryCAuxNumber(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
    public void queryCAuxNumber(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception{
        String strSqlStatement = "";
        DBAccMainVoucherHis dbAccMainVoucherHis = new DBAccMainVoucherHis();
        // The limit check ignores dbpool; only the fetch below runs on it.
        if (iLimitCount > 0 && dbAccMainVoucherHis.getCount(iWherePart) > iLimitCount)
            throw new UserException(-98, -1003, "BLAccMainVoucherHis.queryAuxNumber");
        initArr();
        strSqlStatement = " SELECT Sum (AuxNumber) as AuxNumber,CenterCode,AccBookType,AccBookCode,YearMonth FROM AccMainVoucherHis WHERE " + iWherePart;
        schemas = dbAccMainVoucherHis.findCAuxNumberByConditions(dbpool, strSqlStatement);
    }

    public void queryBAuxNumber(String iWherePart) throws UserException, Exception{
        queryBAuxNumber(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
    public void queryBAuxNumber(String iWherePart, int iLimitCount) throws UserException, Exception{
        String strSqlStatement = "";
        DBAccMainVoucherHis dbAccMainVoucherHis = new DBAccMainVoucherHis();
        if (iLimitCount > 0 && dbAccMainVoucherHis.getCount(iWherePart) > iLimitCount)
            throw new UserException(-98, -1003, "BLAccMainVoucherHis.queryBAuxNumber");
        initArr();
        // Adds BranchCode to the selected columns, so the sum is per branch and the grouping in
        // iWherePart must include BranchCode as well.
        strSqlStatement = " SELECT  Sum (AuxNumber) as AuxNumber,CenterCode,BranchCode,AccBookType,AccBookCode,YearMonth FROM AccMainVoucherHis WHERE " + iWherePart;
        schemas = dbAccMainVoucherHis.findBAuxNumberByConditions(strSqlStatement);
    }

    public void queryBAuxNumber(DbPool dbpool, String iWherePart) throws UserException, Exception{
        queryBAuxNumber(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
    public void queryBAuxNumber(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception{
        String strSqlStatement = "";
        DBAccMainVoucherHis dbAccMainVoucherHis = new DBAccMainVoucherHis();
        // Only findBAuxNumberByConditions uses dbpool; getCount runs without it.
        if (iLimitCount > 0 && dbAccMainVoucherHis.getCount(iWherePart) > iLimitCount)
            throw new UserException(-98, -1003, "BLAccMainVoucherHis.queryBAuxNumber");
        initArr();
        strSqlStatement = " SELECT Sum (AuxNumber) as AuxNumber,CenterCode,BranchCode,AccBookType,AccBookCode,YearMonth FROM AccMainVoucherHis WHERE " + iWherePart;
        schemas = dbAccMainVoucherHis.findBAuxNumberByConditions(dbpool, strSqlStatement);
    }
    

    /**
     * 无终表凭证生成查询凭证数量的方法
     * @param iWherePart String SQL查询语句,前面不含"WHERE"
     * @return int 查询到的记录数
     * @exception Exception 发生的错误
     */
    public int getArticleVoucherCount(String iWherePart) throws UserException, Exception{
		int voucherCount = 0;
		String strSQL = "";
		DBAccMainVoucherHis dbAccMainVoucherHis = new DBAccMainVoucherHis();
		try
		{
			initArr();
			// 获得本次跑凭证所生成的凭证结果
			strSQL = "SELECT DISTINCT A.* FROM AccMainVoucherHis A,AccSubVoucherHis B WHERE A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth AND A.VoucherNo=B.VoucherNo AND "
					+ iWherePart;
			// DISTINCT A.* keeps one main row per voucher even when several AccSubVoucherHis rows
			// join to it. iWherePart is appended after AND, so it may test columns of A or B.
			schemas = dbAccMainVoucherHis.findByConditions(strSQL);
			// The result is the number of distinct main vouchers loaded, so 3 vouchers with 2, 5
			// and 1 sub rows give 3.
			voucherCount = getSize();
			// Reset before summing so repeated calls do not add up. AuxNumber values "2", "0" and
			// "4" give 6, and a non-numeric value makes parseInt throw with only part of the sum
			// stored.
			auxCount = 0;
			for (int i = 0; i < getSize(); i++) {
				auxCount += Integer.parseInt(getArr(i).getAuxNumber());
			}
		} catch (Exception e) {
			throw e;
		}
		return voucherCount;
	}
	/**
	 * Takes a full SQL statement and returns whatever count findCountByConditions reports for it.
	 * initArr empties the held list and nothing refills it, so getSize is 0 afterwards.
	 */
	public int getNoDutyVoucherCount(String iSQL) throws UserException, Exception{
		int voucherCount = 0;
		DBAccMainVoucherHis dbAccMainVoucherHis = new DBAccMainVoucherHis();
		try
		{
			initArr();
			voucherCount = dbAccMainVoucherHis.findCountByConditions(iSQL);
		} catch (Exception e) {
			throw e;
		}
		return voucherCount;
	}
    
    /**
     * 返回getArticleVoucherCount计算出的总辅助数
     * @return int
     */
    public int getArticleVoucherAuxCount() {
		//获取总辅助数
		return auxCount;
	}
    
    public void queryVoucherNum(String strSQL,int intPageNum,int intPageCount) throws Exception,SQLException, NamingException
    {
        DbPool dbpool = new DbPool();
    	// Opens a pool from DDCCDATASOURCE and closes it in finally, so the paged rows are already
    	// loaded into schemas when this returns.
    	dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            queryVoucherNum(dbpool,strSQL,intPageNum,intPageCount);
        }
        catch (SQLException se)
        {
            throw se;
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
    
    public void queryVoucherNum(DbPool dbpool, String strSQL,int intPageNum,int intPageCount) throws SQLException, Exception{
        DBAccMainVoucherHis dbAccMainVoucherhis = new DBAccMainVoucherHis();
        int    intStartNum = 0;        //起始行
    	int    intEndNum   = 0;        //终止行
    	String strSql      = strSQL;  //查询SQL

    //计算起始行及终止行  
    	intStartNum = (intPageNum-1)*intPageCount;
    	// The bounds are (page-1)*size and page*size, so page 3 with size 20 gives 40 and 60 for
    	// the paged-statement factory.
    	intEndNum   = intPageNum*intPageCount;

    //获取分页后的SQL语句
        try{
        	// Paging applies unless both arguments are 0. With both 0 the statement runs unchanged
        	// and every row loads. With only page 0 and size 20 the bounds become -20 and 0.
        	if (intPageNum !=0 || intPageCount !=0){
        		// Rows are ordered ascending by YearMonth then voucherno, so the same page number
        		// returns the same rows between calls.
        		strSql = PagedStatementFactory.getInstance().getPagedStatementWithOrderBy_ASC(strSQL, intStartNum, intEndNum, "YearMonth,voucherno");
        	}
        	
            // Unlike queryVoucher, duplicate rows are kept and no row limit is checked.
            schemas = dbAccMainVoucherhis.findByConditions(dbpool,strSql);

         }catch (SQLException se){
        	 if (logger.isDebugEnabled()) {
 				logger.debug("queryVoucherNum(DbPool, String, int, int) - " + se.getMessage());
 			}
         	throw se;
        }catch (Exception e){
        	if (logger.isDebugEnabled()) {
				logger.debug("queryVoucherNum(DbPool, String, int, int) - " + e.getMessage());
			}
            throw e;
        }

    }
    
    /**
     * 取总数
     * @param strSQL
     * @return
     * @throws Exception
     * @throws SQLException
     * @throws NamingException
     */
    public int queryVoucherTotalNum(String strSQL) throws Exception,SQLException, NamingException
    {
    	int intCount = 0;
        DbPool dbpool = new DbPool();
    	// Opens its own pool and closes it in finally. The count reaches the caller only if the
    	// inner query succeeds; otherwise the exception propagates.
    	dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
        	intCount = queryVoucherTotalNum(dbpool,strSQL);
        }
        catch (SQLException se)
        {
            throw se;
        }
        catch (Exception e)
        {
            throw e;
        }
        finally
        {
        	dbpool.close();
        }
        return intCount;
    }

    public int queryVoucherTotalNum(DbPool dbpool, String strWhere) throws SQLException, Exception{
    	int intCount = 0;
    	// The given statement becomes a derived table named B and its rows are counted, so
    	// strWhere must be a complete SELECT, not a condition.
    	String  strSQL = " SELECT COUNT(*) FROM  (" + strWhere+") B   ";
    	// Runs directly on dbpool rather than through DBAccMainVoucherHis.
    	ResultSet resultSet = dbpool.query(strSQL);
        //获取结果集合
        if (resultSet.next()) {
            // COUNT(*) yields one row, so intCount takes its value, and the initial 0 is returned
            // only when no row comes back.
            intCount = resultSet.getInt(1);
            resultSet.close();
        }
        return intCount;
    }

    /**
     * Empty entry point; running the class does nothing.
     */
    public static void main(String[] args){

    }
}
