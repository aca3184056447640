/*
 * Holds an in-memory Vector of AccSubVoucherHis rows and moves it to and from the database through
 * DBAccSubVoucherHis. Every query method replaces the Vector with a fresh result, and callers then
 * read it through getSize and getArr. Most queries first compare a row count against a limit. The
 * save methods insert every held row, either on the caller's pool or inside their own transaction.
 * getVoucherMoney and querySumByCurr open their own connection on the DDCCDATASOURCE data source.
 * querySumByCurr fills the Vector row by row from a JDBC ResultSet.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccSubVoucherHis;
import com.sylarix.account.schema.AccSubVoucherHisSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.util.Vector;

/**
 * <p>Title: 业务逻辑类(BLAccSubVoucherHis)</p>
 */
public class BLAccSubVoucherHis
{
    /**
     * Shared result and input buffer: the query methods overwrite it, setArr and remove edit it,
     * and save reads it in index order.
     */
    private Vector schemas = new Vector();

    public BLAccSubVoucherHis() {}

    /**
     * 初始化公共区域
     */
    public void initArr() throws Exception
    {
        schemas = new Vector();
    }

    /**
     * 设置集合
     * @param iAccSubVoucherHisSchema
     */
    public void setArr(AccSubVoucherHisSchema iAccSubVoucherHisSchema) throws Exception
    {
    	try {
				schemas.add(iAccSubVoucherHisSchema);
		} catch (Exception e) {
			throw e ;
		}
    }

    /**
     * 得到集合
     * @param index
     */
    public AccSubVoucherHisSchema getArr(int index) throws Exception
    {
    	AccSubVoucherHisSchema accSubVoucherHisSchema = null;
    	try {
				// An index outside 0..size-1 makes Vector.get throw
				// ArrayIndexOutOfBoundsException, which is rethrown unchanged.
				accSubVoucherHisSchema = (AccSubVoucherHisSchema)schemas.get(index);
				return accSubVoucherHisSchema;
		} catch (Exception e) {
			throw e ;
		}
    }

    /**
     * 删除集合内元素
     * @param index
     */
    public void remove(int index) throws Exception
    {
    	try {
				schemas.remove(index);
		} catch (Exception e) {
			throw e ;
		}
    }

    /**
     * 获取集合的大小
     */
    public int getSize() throws Exception
    {
        return schemas.size();
    }

    /**
     * 查询
     */
    public void query(String iWherePart) throws UserException, Exception
    {
   	
    	// The default limit is the QUERY_LIMIT_COUNT property, trimmed and parsed; a non-numeric
    	// value makes parseInt throw NumberFormatException before any database work.
    	query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * 查询
     */
    public void query(String iWherePart, int iLimitCount) throws UserException, Exception
    {

    	String strSqlStatement = "";
    	DBAccSubVoucherHis dbAccSubVoucherHis = new DBAccSubVoucherHis();

        //查询数量限制
        if(iLimitCount > 0 ) {
            if(dbAccSubVoucherHis.getCount(iWherePart) > iLimitCount) {
                throw new UserException(-98,-1003,"BLAccSubVoucherHis.query");
            }
        }

        //初始化公共区域
        initArr();

        //组装SQL
        strSqlStatement=new StringBuffer(" SELECT * FROM AccSubVoucherHis WHERE ")
            .append(iWherePart)
            .toString();

        schemas = dbAccSubVoucherHis.findByConditions(strSqlStatement);
    }
    
    /**
     * 查询关联主表,此方法返回辅表信息
     */
    public void queryWithMain(String iWherePart, int iLimitCount) throws UserException, Exception
    {

    	String strSqlStatement = "";
    	DBAccSubVoucherHis dbAccSubVoucherHis = new DBAccSubVoucherHis();

        //查询数量限制
        if(iLimitCount > 0 ) {
            // The limit is checked with getCount on the bare where part, not on the joined
            // statement built below.
            if(dbAccSubVoucherHis.getCount(iWherePart) > iLimitCount) {
                throw new UserException(-98,-1003,"BLAccSubVoucherHis.queryWithMain");
            }
        }

        //初始化公共区域
        initArr();

        //组装SQL
        strSqlStatement=new StringBuffer(" SELECT A.* FROM AccSubVoucherHis A , AccMainVoucherHis B WHERE "

        + " A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType AND A.AccBookCode=B.AccBookCode"
        + " AND A.YearMonth=B.YearMonth AND A.VoucherNo=B.VoucherNo AND ")
            .append(iWherePart)
            .toString();

        schemas = dbAccSubVoucherHis.findByConditions(strSqlStatement);
    }


    /**
     * 查询
     */
    public void query(DbPool dbpool, String iWherePart) throws UserException, Exception
    {
    	query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * 查询
     */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception
    {

    	String strSqlStatement = "";
    	DBAccSubVoucherHis dbAccSubVoucherHis = new DBAccSubVoucherHis();

        //查询数量限制
        if(iLimitCount > 0 ) {
            if(dbAccSubVoucherHis.getCount(iWherePart) > iLimitCount) {
                throw new UserException(-98,-1003,"BLAccSubVoucherHis.query");
            }
        }

        //初始化公共区域
        initArr();

        //组装SQL
        strSqlStatement=new StringBuffer(" SELECT * FROM AccSubVoucherHis WHERE ")
            .append(iWherePart)
            .toString();

        // The rows are read through the caller's pool, which stays open for the caller to close.
        schemas = dbAccSubVoucherHis.findByConditions(dbpool, strSqlStatement);
    }

    /**
     * 保存（新增）
     */
    public void save(DbPool dbpool) throws Exception
    {
        //创建数据库操作类实例
        DBAccSubVoucherHis dbAccSubVoucherHis = new DBAccSubVoucherHis();

        //新增数据
        int i = 0;

        // One DB object is reused: each pass loads the next schema and inserts it on the caller's
        // pool. No transaction is started here, so commit and rollback belong to the caller.
        for(i=0; i < schemas.size(); i++)
        {
            dbAccSubVoucherHis.setSchema((AccSubVoucherHisSchema)schemas.get(i));
            dbAccSubVoucherHis.insert(dbpool);
        }
    }
    
    /**
     * 查询单据金额
     */
    public String getVoucherMoney(String iCenterCode, String iAccBookType,
        String iAccBookCode, String iYearMonth, String iVoucherNo) throws Exception{
    String sumMoney="";
    double dblSumMoney=0;
	DbPool dbpool = new DbPool();
	ResultSet rs=null;
	DecimalFormat decimalFormat=new DecimalFormat("#,##0.00");
    // Each parameter passes through quoteLiteral before it goes between single quotes. A null
    // parameter stays null, and StringBuffer then appends the text "null".
    String strSQL=new StringBuffer("SELECT SUM(CreditDest) FROM AccSubVoucherHis WHERE")
    .append(" CenterCode='").append(quoteLiteral(iCenterCode)).append("' AND AccBookType='").append(quoteLiteral(iAccBookType))
    .append("' AND AccBookCode='").append(quoteLiteral(iAccBookCode)).append("' AND YearMonth='").append(quoteLiteral(iYearMonth))
    .append("' AND VoucherNo='").append(quoteLiteral(iVoucherNo)).append("'")
    .toString();
    try{
	    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
	    rs=dbpool.query(strSQL);
	    if(rs.next()){
		    // getDouble returns 0 for a SQL NULL sum. When no row comes back the total stays 0 and
		    // formats as "0.00".
		    dblSumMoney=rs.getDouble(1);
		    rs.close();
	    }
	  // The pattern groups thousands and keeps two decimals, so 1234567.5 becomes "1,234,567.50".
	  sumMoney=decimalFormat.format(dblSumMoney);
    }catch(Exception e){
    	throw e;
    }finally{
		dbpool.close();
	}
    return sumMoney;
    }

    /**
     * 转义SQL字符串常量中的单引号
     */
    private static String quoteLiteral(String value)
    {
        if (value == null) {
            return null;
        }
        // Doubling each quote keeps the value inside the literal: O'Neil becomes O''Neil.
        return value.replace("'", "''");
    }

    /**
     * 保存（新增），失败时回滚
     */
    public void save() throws Exception
    {
        //创建数据库连接池实例
        DbPool dbpool = new DbPool();

        //打开数据库连接池
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        // Insert, commit and rollback all run on the one pool opened above. Any failure in
        // save(dbpool) rolls back every row inserted so far and rethrows the exception, and the
        // finally block closes the pool on both paths.
        try
        {
            //开启事务
            dbpool.beginTransaction();

            //保存数据
            save(dbpool);

            //提交更改
            dbpool.commitTransaction();
        }
        catch(Exception e)
        {
            //回滚更改
            dbpool.rollbackTransaction();
            throw e;
        }
        finally
        {
            //关闭数据库连接池
            dbpool.close();
        }
    }
    	 /**
		     * 汇总查询
		     */
		    public void querySum(String iWherePart) throws UserException, Exception
		    {
		   	
		    	querySum(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
		    }
		
		    /**
		     * 汇总查询
		     */
		    public void querySum(String iWherePart, int iLimitCount) throws UserException, Exception
		    {
		
		    	String strSqlStatement = "";
		    	DBAccSubVoucherHis dbAccSubVoucherHis = new DBAccSubVoucherHis();
		
		        //查询数量限制
		        if(iLimitCount > 0 ) {
		            // Summary queries count with getSumCount instead of getCount, and the result
		            // rows come from findSumByConditions.
		            if(dbAccSubVoucherHis.getSumCount(iWherePart) > iLimitCount) {
		                throw new UserException(-98,-1003,"BLAccSubVoucherHis.query");
		            }
		        }
		
		        //初始化公共区域
		        initArr();
		
		        //组装SQL
		        strSqlStatement=new StringBuffer(" SELECT ItemCode,sum(DebitDest) as DebitDest,sum(CreditDest) as CreditDest FROM AccSubVoucherHis WHERE ")
		            .append(iWherePart)
		            .toString();
		
		        schemas = dbAccSubVoucherHis.findSumByConditions(strSqlStatement);
		    }
		
		    /**
		     * 汇总查询
		     */
		    public void querySum(DbPool dbpool, String iWherePart) throws UserException, Exception
		    {
		    	querySum(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
		    }
		
		    /**
		     * 汇总查询
		     */
		    public void querySum(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception
		    {
		
		    	String strSqlStatement = "";
		    	DBAccSubVoucherHis dbAccSubVoucherHis = new DBAccSubVoucherHis();
		
		        //查询数量限制
		        if(iLimitCount > 0 ) {
		            if(dbAccSubVoucherHis.getSumCount(iWherePart) > iLimitCount) {
		                throw new UserException(-98,-1003,"BLAccSubVoucherHis.query");
		            }
		        }
		
		        //初始化公共区域
		        initArr();
		
		        //组装SQL
		        strSqlStatement=new StringBuffer(" SELECT ItemCode,sum(DebitDest) as DebitDest,sum(CreditDest) as CreditDest FROM AccSubVoucherHis WHERE ")
		            .append(iWherePart)
		            .toString();
		
		        schemas = dbAccSubVoucherHis.findSumByConditions(dbpool, strSqlStatement);
		    }
		    
		    /**
		     * 根据币种查询统计
		     * @throws Exception
		     */
		    public void querySumByCurr(String iWherePart) throws UserException, Exception
		    {
		    	// This method applies no row-count limit and opens its own pool on DDCCDATASOURCE.
		    	String strSQL = "";
		    	//初始化共有区域
		    	initArr();
		    	//组装SQL
		    	strSQL = new StringBuffer(" SELECT ItemCode,Currency,SUM(DebitSource) AS DebitSource,SUM(DebitDest) AS DebitDest,SUM(CreditSource) AS CreditSource,SUM(CreditDest) AS CreditDest FROM AccSubVoucherHis WHERE ")
		    			.append(iWherePart)	
		    			.toString();
		    	//创建数据库连接实例	
		    	DbPool dbpool = new DbPool();
		    	//打开数据库连接池实例
		    	dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		    	AccSubVoucherHisSchema schema = null;
		    	try {
		    		ResultSet rs = dbpool.query(strSQL);
		    		while(rs.next()){
		    			schema = new AccSubVoucherHisSchema();
		    			schema.setItemCode(rs.getString("ItemCode"));
		    			schema.setCurrency(rs.getString("Currency"));
		    			// Each total is stored as the text of the double, so a sum of 1500 becomes
		    			// "1500.0". A SQL NULL sum is read by getDouble as 0 and becomes "0.0".
		    			schema.setDebitSource((new StringBuffer()).append(rs.getDouble("DebitSource")).toString());
		    			schema.setCreditSource((new StringBuffer()).append(rs.getDouble("CreditSource")).toString());
		    			schema.setDebitDest((new StringBuffer()).append(rs.getDouble("DebitDest")).toString());
		    			schema.setCreditDest((new StringBuffer()).append(rs.getDouble("CreditDest")).toString());
		    			// Rows are appended to the buffer that initArr cleared above, in ResultSet
		    			// order.
		    			setArr(schema);
		    		}
		    		
		    	} catch (Exception e) {
		    		throw e;
		    	} finally {
		    		dbpool.close();
		    	}
		    }
		    
		    /**
		     * 按科目及方向汇总查询
		     */
		    public void querySumArticle(String iWherePart) throws UserException, Exception
		    {
		   	
		    	querySumArticle(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
		    }
		
		    /**
		     * 按科目及方向汇总查询
		     */
		    public void querySumArticle(String iWherePart, int iLimitCount) throws UserException, Exception
		    {
		
		    	String strSQL = "";
		    	DBAccSubVoucherHis dbAccSubVoucherHis = new DBAccSubVoucherHis();
		
		        //查询数量限制
		        if(iLimitCount > 0 ) {
		            if(dbAccSubVoucherHis.getSumCount(iWherePart) > iLimitCount) {
		                throw new UserException(-98,-1003,"BLAccSubVoucher.query");
		            }
		        }
		
		        //初始化公共区域
		        initArr();
		
		        //组装SQL
		        strSQL = new StringBuffer(" SELECT ItemCode,DirectionIdx,DirecitonOther,sum(DebitDest) as DebitDest,sum(CreditDest) as CreditDest FROM AccSubVoucherHis WHERE ")
		            .append(iWherePart)
		            .toString();

		        schemas = dbAccSubVoucherHis.findSumArticle(strSQL);
		    }
    
    public static  void main(String args[]){


    }
}
