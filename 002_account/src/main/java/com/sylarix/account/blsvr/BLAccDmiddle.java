/*
 * Builds the monthly statistics rows of the accDmiddle table: premiums, policy counts, paid
 * claims, claim counts, ceded premiums and investment income, each summed per company and per
 * class, risk, use nature or car kind. Most get* collectors first delete the rows they are about
 * to rebuild. Each then runs one aggregate SQL query, in a DB2 form or a decode/(+) form chosen by
 * the DBTYPE property, and turns every result row into an AccDmiddleSchema. Company codes are
 * resolved through BLPrpDcompany and the schema is appended to the shared schemas vector.
 * save(dbpool) inserts the collected rows on the caller's connection, and save() opens its own
 * connection and transaction. drawMiddleData and drawMiddleDataXS chain five collectors, each run
 * as initArr, collect, save and commit, and then call BLAccPrpStatistics.generatePrpData.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccBranchTrace;
import com.sylarix.account.dbsvr.DBAccDmiddle;
import com.sylarix.account.schema.AccDmiddleSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import com.sylarix.account.dbsvr.DBAccPolicyRate;
import com.sylarix.account.schema.AccFTBFRateSchema;
import java.util.Iterator;

/**
 * One instance keeps its working rows in a single schemas vector that every collector and both
 * save methods share. Collectors only append, never clear, so callers must call initArr between
 * two collections or the next save inserts the earlier rows a second time.
 */
public class BLAccDmiddle 
{

	/**
	 * Raw Vector of AccDmiddleSchema rows. initArr swaps in a new empty vector, setArr and the
	 * get* collectors append to it, and the query methods replace it with whatever
	 * DBAccBranchTrace.findByConditions returns. Both save methods insert its elements in index
	 * order.
	 */
	private Vector schemas 		    		= new Vector();		//存放所有执行过程相关操作的记录字段
    private static Log logger = LogFactory.getLog(BLAccDmiddle. class );

    

    /**
     * Replaces the vector instead of clearing it, so a Vector obtained earlier from this instance
     * keeps its old contents.
     */
    public void initArr() throws Exception
    {
        schemas = new Vector();
    }
	

	/**
	 * Appends one row at the end. The catch only rethrows, so any exception reaches the caller
	 * unchanged.
	 */
	public void setArr(AccDmiddleSchema iAccDmiddleSchema) throws Exception
    {
        try
		{
 			schemas.add(iAccDmiddleSchema);
        }
        catch (Exception e)
        {
        	throw e;
        }
	
    }

    /**
     * Casts the element at index to AccDmiddleSchema. An index outside 0..getSize()-1 makes
     * Vector.get throw ArrayIndexOutOfBoundsException, and the catch passes that on.
     */
    public AccDmiddleSchema getArr(int index) throws Exception
    {
        AccDmiddleSchema result = null;
        try
		{
 			result = (AccDmiddleSchema)schemas.get(index);
        }
        catch (Exception e)
        {
        	throw e;
        }
		return result;
    }

    /**
     * Removes the element at index, shifting later rows down by one. An index outside
     * 0..getSize()-1 throws ArrayIndexOutOfBoundsException, which the catch rethrows.
     */
    public void remove(int index) throws Exception
    {
        try
		{
 			schemas.remove(index);
        }
        catch (Exception e)
        {
        	throw e;
        }
    }

	/**
	 * 返回结果集的记录数
	 */
	public int getSize() throws Exception
	{
		// Counts the rows currently held, including those appended by collectors and not yet
		// saved.
		return schemas.size();
	}

	//根据传入的条件查询,使用默认的查询限制条数
	public void query(String iWherePart) throws UserException ,Exception
	{
	    // Reads the default limit from the QUERY_LIMIT_COUNT system property and trims it before
	    // parsing. A value that is not an integer makes parseInt throw NumberFormatException
	    // before any database work is done.
	    query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	//根据传入的条件查询(字段顺序根据数据库表结构)
	public void query(String iWherePart,int iLimitCount) throws UserException ,Exception
	{
		//查询语句
		String strSqlStatement = "";
		//定义一个局部对象,用于执行查询
		DBAccBranchTrace dbAccBranchTrace = new DBAccBranchTrace();

		//获取符合条件的记录行数是否超过查询限制
		if (iLimitCount > 0 && (dbAccBranchTrace.getCount(iWherePart) > iLimitCount))
		{

			// The count is taken before initArr, so when the limit is exceeded the UserException
			// leaves the current vector contents untouched. A limit of zero or less skips the
			// count entirely and loads every matching row.
			throw new UserException(-98,-1003,"BLAccBranchTrace.query");
		}

		// The vector is cleared only after the limit check has passed, so a rejected query never
		// discards the rows already held.
		initArr();

		strSqlStatement = " SELECT * FROM AccBranchTrace WHERE " + iWherePart;
		// iWherePart is appended after WHERE as given, so it must be a complete SQL condition. The
		// vector returned by findByConditions becomes the new contents and replaces the empty one
		// set just above.
		schemas = dbAccBranchTrace.findByConditions (strSqlStatement);
	}

	//根据传入的条件查询,使用默认的查询限制条数
	public void query(DbPool dbpool, String iWherePart) throws UserException ,Exception
	{
	    // Same default-limit lookup as the connectionless overload. The connection passed in is
	    // used only for the row fetch below.
	    query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	//根据传入的条件查询(字段顺序根据数据库表结构)
	public void query(DbPool dbpool, String iWherePart,int iLimitCount) throws UserException ,Exception
	{
		//查询语句
		String strSqlStatement = "";
		//定义一个局部对象,用于执行查询
		DBAccBranchTrace dbAccBranchTrace = new DBAccBranchTrace();

		//获取符合条件的记录行数是否超过查询限制
		if (iLimitCount > 0 && (dbAccBranchTrace.getCount(iWherePart) > iLimitCount))
		{
			throw new UserException(-98,-1003,"BLAccBranchTrace.query");
		}

		initArr();

		strSqlStatement = " SELECT * FROM AccBranchTrace WHERE " + iWherePart;
		// Differs from the connectionless overload only here: the rows are fetched on the caller's
		// dbpool, so they can be read inside the caller's transaction.
		schemas = dbAccBranchTrace.findByConditions (dbpool, strSqlStatement);
	}

	//保存(新增)处理
	public void save(DbPool dbpool) throws Exception 
	{
		// One DBAccDmiddle object is reused for every row. setSchema loads each row before its
		// insert, so the rows go in one at a time in vector order. Transactions, commit and
		// rollback belong to the caller that owns dbpool.
		DBAccDmiddle dbAccDmiddle = new DBAccDmiddle();
		
		int i = 0;
		for( i=0; i<schemas.size(); i++ ) {	
			// The cast assumes every element is an AccDmiddleSchema, as the get* collectors
			// produce.
			dbAccDmiddle.setSchema ( (AccDmiddleSchema)schemas.get(i) );
			dbAccDmiddle.insert(dbpool);
		}
	
	}

	//保存(新增)处理
	public void save() throws Exception 
	{
        //取得连接
        DbPool dbpool = new DbPool();
        // The data source name comes from the DDCCDATASOURCE system property. Every row from
        // save(dbpool) is written in one transaction, so either all rows are committed or none
        // are.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try				
		{
            //开始事务处理
			dbpool.beginTransaction();
            //保存
            save(dbpool);
            //提交事务
			dbpool.commitTransaction();
		}
		catch (Exception e)
		{
            //事务回滚
			dbpool.rollbackTransaction();
			// The rollback runs before the rethrow, so the caller sees the original exception
			// after partial inserts have been undone. The finally block closes the connection on
			// both paths.
			throw e;
		}
		finally
		{
            //关闭连接
			dbpool.close();
		}
	}
	/**
	 * 按险类统计保费收入数据(QDBF_XL)
	 * 保费				：保费收入*保费比率
	 * @throws Exception
	 */
	public void getQDBFByClass(DbPool dbpool,String startDate,String endDate ,String yearMonth) throws Exception
	{
	
		// Removes the month's QDBF_XL rows first, on the caller's connection. When save follows in
		// the same transaction, a rerun replaces the earlier output instead of adding to it.
		// yearMonth is quote-doubled because it sits inside a quoted literal.
		String sqlStatement = "Delete from accDmiddle where ItemCode='QDBF_XL' and YearMonth='"+ escapeSqlString(yearMonth) + "'";
		dbpool.delete(sqlStatement);
		// Both bounds are quote-doubled once here and then spliced into every BETWEEN of both
		// query forms. They are compared with the date columns as quoted text, so their format
		// must be one the database accepts for those comparisons.
		startDate = escapeSqlString(startDate);
		endDate = escapeSqlString(endDate);
		// DBTYPE selects the query text. Exactly "DB2" selects the CASE, float and explicit LEFT
		// OUTER JOIN form. Any other value selects the form built with decode and (+) outer joins.
		String DBType = SysConfig.getProperty("DBTYPE");		
		if(DBType.equals("DB2")){
			
			// Sums policy premium from prpcfeeorigin and, through UNION ALL, endorsement premium
			// changes from prpPfee, each converted to CNY and scaled for coinsurance. The outer
			// query takes abs of the per-company, per-class total. Worked example: 200 in a
			// foreign currency at rate 7 on a policy whose CoinsFlag is '1' with CoinsRate 40
			// gives 200*7*40/100 = 560. A CoinsRate of null counts as 100, so the factor is 1.
			sqlStatement = " SELECT ComCode,'CNY',classcode,abs(SUM(SumPremium)) SumPremium FROM " +
			               " ((SELECT a.comcode AS ComCode,'CNY', a.classcode,  " +
			               "ROUND(SUM(float(f.Premium1 * case f.Currency1 when 'CNY' then 1 else case when b.ExchRate is null then 1 else b.ExchRate end end) * " +
			               "case a.CoinsFlag when '1' then case when c.CoinsRate is null then 100 else c.CoinsRate end /100 else 1 end ), 2) AS  SumPremium  " +
			               "FROM  PrpCmainOrigin a left outer join PrpCcoins c on a.PolicyNo = c.PolicyNo, prpcfeeorigin f left outer join PrpDExch b on f.Currency1=b.BaseCurrency,PrpCmain d,statcomcodemapping e  WHERE a.PolicyNo=d.PolicyNo  and f.PolicyNo=a.PolicyNo " +
			               " AND SubStr(a.OthFlag,8,1) != 'N'  AND SubStr(a.OthFlag,7,1) != 'N'  AND (c.CoinsType = '1' OR c.CoinsType IS NULL) " +
			               " AND a.RiskCode != '0507' " +			              
			               " AND a.UnderWriteFlag IN ('1','3') " +
			   		       " AND a.UnderWriteEndDate IS NOT NULL " +            
			   		       " AND ((a.UnderWriteEndDate BETWEEN '"+startDate+"' AND '"+endDate+"'  " +
			               " AND a.UnderWriteEndDate >= a.StartDate) " +
			               " OR (a.StartDate BETWEEN '"+startDate+"' AND '"+endDate+"' AND a.StartDate > a.UnderWriteEndDate)) " +
			               " AND b.ExchDate = " +
			               "    (SELECT max(ExchDate) FROM PrpDExch g " +
			               "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR " +
			               "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate)) " +
			               "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency) " +
			               " AND b.ExchCurrency = 'CNY' " +
			               " AND a.ComCode = e.cciccomcode" +
			               " GROUP BY a.comcode,a.classcode" +
			               " ) UNION ALL  (SELECT a.comcode AS ComCode,'CNY',a.classcode," +
			               "SUM(float(f.ChgPremium1 * case f.Currency1 when 'CNY' then 1 else case when b.ExchRate is null then 1 else b.ExchRate end end) * case c.CoinsFlag when '1' then case when d.CoinsRate is null then 100 else d.CoinsRate end/100 else 1 end) " +
			               "AS SumPremium  FROM  PrpPhead a left outer join PrpCcoins d on a.PolicyNo = d.PolicyNo, PrpPmain c,prpPfee f left outer join PrpDExch b on f.Currency1= b.BaseCurrency,statcomcodemapping e  WHERE a.EndorseNo = c.EndorseNo " +
			               " AND f.EndorseNo = a.EndorseNo " +
			               " AND b.ExchDate = " +
			               "    (SELECT max(ExchDate) FROM PrpDExch g " +
			               "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.ValidDate) OR " +
			               "            (g.ExchDate<a.ValidDate AND a.ValidDate>a.UnderWriteEndDate)) " +
			               "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency) " +
			               " AND SubStr(c.OthFlag,8,1) != 'N' AND SubStr(c.OthFlag,7,1) != 'N' " +
			               " AND (d.CoinsType = '1' OR d.CoinsType IS NULL) " +
			               " AND a.RiskCode not in  ('0507','0577','0587') " +
			               " AND a.EndorType != 'DW1' " +
			               " AND a.EndorType != 'DW2' " +
			               " AND ((a.UnderWriteEndDate BETWEEN '"+startDate+"' AND '"+endDate+"' AND a.UnderWriteEndDate >= a.ValidDate) " +
			               " OR (a.ValidDate BETWEEN '"+startDate+"' AND '"+endDate+"' AND a.ValidDate > a.UnderWriteEndDate)) " +
			               " AND b.ExchCurrency = 'CNY' " +
			               " AND a.UnderWriteFlag IN ('1','3') " +
			               " AND a.ComCode = e.cciccomcode" +
			               " GROUP BY a.comcode,a.classcode) ) A" +
			               " GROUP BY ComCode,classcode ";

		}else{			
			
			// Groups finer than the DB2 form: by company, class, risk code and businessflag.
			// businessflag turns businesstype1 '00', '01' and '02' into 1, 2 and 3, and decode
			// yields null for any other value. Policy and endorsement amounts are converted to CNY
			// but not scaled for coinsurance here. The outer abs makes a net of -300 for a group
			// come out as 300.
			sqlStatement = " SELECT ComCode,'CNY',classcode,riskcode,businessflag,abs(SUM(SumPremium)) SumPremium FROM " +
	             " ((SELECT a.comcode AS ComCode,'CNY', a.classcode, a.riskcode, decode(a.businesstype1,'00',1,'01',2,'02',3) as businessflag, " +
	             "SUM(f.Premium1 * decode(f.Currency1,'CNY',1,decode(b.ExchRate,null,1,b.ExchRate))) AS  SumPremium  " +
	             "FROM  PrpCmainOrigin a, PrpDExch b,PrpCcoins c,PrpCmain d,statcomcodemapping e ,prpcfeeorigin f WHERE a.PolicyNo = c.PolicyNo(+)  and a.PolicyNo=d.PolicyNo  and f.PolicyNo=a.PolicyNo " +             
	             " AND f.Currency1=b.BaseCurrency(+)  AND SubStr(a.OthFlag,8,1) != 'N'  AND SubStr(a.OthFlag,7,1) != 'N' " +        
	             "   AND (c.CoinsType = '1' OR c.CoinsType IS NULL) " +
	             " AND a.RiskCode  not in  ('0507','0577','0587')  " +      
	             " AND a.UnderWriteFlag IN ('1','3') " +
	   		     " AND a.UnderWriteEndDate IS NOT NULL " +            
	   		     " AND ((a.UnderWriteEndDate BETWEEN '"+startDate+"' AND '"+endDate+"'  " +
	             " AND a.UnderWriteEndDate >= a.StartDate) " +
	             " OR (a.StartDate BETWEEN '"+startDate+"' AND '"+endDate+"' AND a.StartDate > a.UnderWriteEndDate)) " +
	             " AND b.ExchDate = " +
	             "    (SELECT max(ExchDate) FROM PrpDExch g " +
	             "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR " +
	             "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate)) " +
	             "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency(+)) " +
	             " AND b.ExchCurrency = 'CNY' " +
	             " AND a.ComCode = e.cciccomcode" +
	             " GROUP BY a.comcode,a.classcode,a.riskcode,decode(a.businesstype1,'00',1,'01',2,'02',3)" +
	             ") UNION ALL  (SELECT a.comcode AS ComCode,'CNY',a.classcode,a.riskcode," +
	             "decode(c.businesstype1,'00',1,'01',2,'02',3)as businessflag,SUM(f.ChgPremium1 * decode(f.Currency1,'CNY',1,decode(b.ExchRate,null,1,b.ExchRate))) " +
	             "AS SumPremium  FROM  PrpPhead a, PrpPmain c,PrpDExch b,PrpCcoins d,statcomcodemapping e  ,prpPfee f" +
	             " WHERE a.EndorseNo = c.EndorseNo " +
	             " AND a.PolicyNo = d.PolicyNo(+) " +
	             " AND f.EndorseNo = a.EndorseNo " +
	             " AND b.ExchDate = " +
	             "    (SELECT max(ExchDate) FROM PrpDExch g " +
	             "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.ValidDate) OR " +
	             "            (g.ExchDate<a.ValidDate AND a.ValidDate>a.UnderWriteEndDate)) " +
	             "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency(+)) " +
	             " AND SubStr(c.OthFlag,8,1) != 'N' AND SubStr(c.OthFlag,7,1) != 'N' " +
	             " AND f.Currency1= b.BaseCurrency(+) " +
	             " AND (d.CoinsType = '1' OR d.CoinsType IS NULL) " +
	             " AND a.RiskCode   not in  ('0507','0577','0587')  " +
	             " AND a.EndorType != 'DW1' " +
	             " AND a.EndorType != 'DW2' " +
	             " AND ((a.UnderWriteEndDate BETWEEN '"+startDate+"' AND '"+endDate+"' AND a.UnderWriteEndDate >= a.ValidDate) " +
	             " OR (a.ValidDate BETWEEN '"+startDate+"' AND '"+endDate+"' AND a.ValidDate > a.UnderWriteEndDate)) " +
	             " AND b.ExchCurrency = 'CNY' " +
	             " AND a.UnderWriteFlag IN ('1','3') " +
	             " AND a.ComCode = e.cciccomcode" +
	             " GROUP BY a.comcode,a.classcode,a.riskcode,decode(c.businesstype1,'00',1,'01',2,'02',3)) " +
	             ") " +
	             " GROUP BY ComCode,classcode,riskcode,businessflag";
		
		}
			    
		// The rate map is loaded once per call and reused for every result row. An empty map means
		// no ACCFTBFRATE row has flag '1', and the premiums are then stored unscaled.
		Hashtable map = getFTBFRateMap(dbpool);
				    
		ResultSet resultSet = dbpool.query(sqlStatement);
		AccDmiddleSchema accDmiddleSchema = null;
		while (resultSet.next())
		{		
			accDmiddleSchema = new AccDmiddleSchema();
			accDmiddleSchema.setComCode(resultSet.getString("ComCode"));
			// Two separate BLPrpDcompany lookups run for every result row, one for the accounting
			// unit, stored as branch code, and one for the center code. The center code is also
			// what getRate walks upward from.
			String branchCode = new BLPrpDcompany().getAccountUnit(accDmiddleSchema.getComCode())  ;  
			String centerCode = new BLPrpDcompany().getCenterCode(accDmiddleSchema.getComCode()) ;
						
			accDmiddleSchema.setYearMonth(yearMonth);
			accDmiddleSchema.setClassCode(resultSet.getString("classcode"));
			accDmiddleSchema.setRiskCode(resultSet.getString("riskcode"));
			accDmiddleSchema.setPolicyCount(0);
			accDmiddleSchema.setLevels(1);
			accDmiddleSchema.setUsenaturecode(resultSet.getString("businessflag"));
			
			//31、32以外的险类按33取比率
			String strClassCode = accDmiddleSchema.getClassCode();			
			// Only classes "31" and "32" keep their own code for the rate lookup; any other class,
			// and a null class, is looked up as "33". Example: class "05" searches the rate map
			// under "33".
			if (!"31".equals(strClassCode)&&!"32".equals(strClassCode)) {
				strClassCode = "33";
			}
			
			//没有比率配置时保费不折算
			if(map.isEmpty()){
				// Without rate configuration the summed premium is stored as returned. parseDouble
				// throws if the column is null, since the row is read as text.
				accDmiddleSchema.setSumPremium(Double.parseDouble(resultSet.getString("sumpremium")));
			}else {
				// getRate returns a fraction, for example 0.85 for a configured 85, so a summed
				// premium of 1000 is stored as 850. When no map entry matches, calcRate falls back
				// to 100 and the factor is 1.
				double rate = getRate(map,centerCode,strClassCode,accDmiddleSchema.getRiskCode(), accDmiddleSchema.getUsenaturecode());
				accDmiddleSchema.setSumPremium(Double.parseDouble(resultSet.getString("sumpremium"))*rate);
			}		
			accDmiddleSchema.setClaimCount(0);
			accDmiddleSchema.setEndCasePaid(0.0);
			accDmiddleSchema.setFciPremium(0.0);
			accDmiddleSchema.setFcoPremium(0.0);
			// Branch and center codes come from the per-row BLPrpDcompany lookups, not from the
			// query.
			accDmiddleSchema.setBranchCode(branchCode);
			accDmiddleSchema.setCenterCode(centerCode);
			accDmiddleSchema.setCarkindcode("");
			// The item code written here is the same one deleted at the start of the method, which
			// is what lets a rerun for the same month replace earlier rows.
			accDmiddleSchema.setItemCode("QDBF_XL");
			setArr(accDmiddleSchema);
		}
		resultSet.close();
		
	}

	/**
	 * 将字符串中的单引号转义,用于拼入SQL字符串常量
	 */
	private static String escapeSqlString(String value)
	{
		// Doubles every single quote so a value can sit inside a quoted SQL literal; for example
		// O'Neil becomes O''Neil. null is returned as null, and concatenating it into SQL then
		// produces the text null.
		return value == null ? null : value.replace("'", "''");
	}


    /**
     * 按机构级别和分摊标志统计签单保费，写入ACCDMIDDLE（QDBF_XL）
     * @param dbpool an active connection
     * @param strStart 起期
     * @param strEnd 止期
     * @param strYearMonth 年月度
     * @param strClassCodeCondition 中险种，"00"表示全部
     * @param comLevel 机构级别
     * @param flag 分摊标志
     * @throws Exception if have any problem
     */
    public void getQDBFByClass(DbPool dbpool, String strStart, String strEnd,
                               String strYearMonth, String strClassCodeCondition,
                               int comLevel, String flag) throws Exception {

        // Narrower than the single-key delete: only rows of this month, company level, share flag
        // and class condition are removed. Those are exactly the values this method writes into
        // ComLevel, ShareFlag and ShearClassCode below, so other level or flag combinations of the
        // same month survive a rerun.
        String strSql =
                "Delete from accDmiddle where ItemCode='QDBF_XL'  and YearMonth='" +
                escapeLiteral(strYearMonth) + "'" +
                " and comlevel='" + comLevel + "'" +
                " and shareflag='" + escapeLiteral(flag) + "'" +
                " and shareclasscode='" + escapeLiteral(strClassCodeCondition) + "'";
        dbpool.delete(strSql);

        String DBType = SysConfig.getProperty("DBTYPE");
        // The DB2 form ignores comLevel, flag and strClassCodeCondition and has no share-company
        // join, so the share columns read from its rows come from a query that never selected
        // them.
        if (DBType.equals("DB2")) {
            strSql =
                    " SELECT ComCode,'CNY',classcode,abs(SUM(SumPremium)) SumPremium FROM  ((SELECT a.comcode AS ComCode,'CNY', a.classcode,  ROUND(SUM(float(f.Premium1 * case f.Currency1 when 'CNY' then 1 else case when b.ExchRate is null then 1 else b.ExchRate end end) * case a.CoinsFlag when '1' then case when c.CoinsRate is null then 100 else c.CoinsRate end /100 else 1 end ), 2) AS  SumPremium  FROM  PrpCmainOrigin a left outer join PrpCcoins c on a.PolicyNo = c.PolicyNo, prpcfeeorigin f left outer join PrpDExch b on f.Currency1=b.BaseCurrency,PrpCmain d,statcomcodemapping e  WHERE a.PolicyNo=d.PolicyNo  and f.PolicyNo=a.PolicyNo  AND SubStr(a.OthFlag,8,1) != 'N'  AND SubStr(a.OthFlag,7,1) != 'N'  AND (c.CoinsType = '1' OR c.CoinsType IS NULL)  AND a.RiskCode != '0507'  AND a.UnderWriteFlag IN ('1','3')  AND a.UnderWriteEndDate IS NOT NULL  AND ((a.UnderWriteEndDate BETWEEN '" +
                    escapeLiteral(strStart) + "' AND '" + escapeLiteral(strEnd) + "'  " +
                    " AND a.UnderWriteEndDate >= a.StartDate) " +
                    " OR (a.StartDate BETWEEN '" +
                    escapeLiteral(strStart) + "' AND '" + escapeLiteral(strEnd) +
                    "' AND a.StartDate > a.UnderWriteEndDate)) " +
                    " AND b.ExchDate = " +
                    "    (SELECT max(ExchDate) FROM PrpDExch g " +
                    "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR " +
                    "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate)) " +
                    "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency) " +
                    " AND b.ExchCurrency = 'CNY' " +
                    " AND a.ComCode = e.cciccomcode" +
                    " GROUP BY a.comcode,a.classcode ) UNION ALL " +
                    " (SELECT a.comcode AS ComCode,'CNY',a.classcode,SUM(float(f.ChgPremium1 * case f.Currency1 when 'CNY' then 1 else case when b.ExchRate is null then 1 else b.ExchRate end end) * case c.CoinsFlag when '1' then case when d.CoinsRate is null then 100 else d.CoinsRate end/100 else 1 end) AS SumPremium " +
                    " FROM  PrpPhead a left outer join PrpCcoins d on a.PolicyNo = d.PolicyNo, PrpPmain c,prpPfee f left outer join PrpDExch b on f.Currency1= b.BaseCurrency,statcomcodemapping e " +
                    " WHERE a.EndorseNo = c.EndorseNo " +
                    " AND f.EndorseNo = a.EndorseNo " +
                    " AND b.ExchDate = " +
                    "    (SELECT max(ExchDate) FROM PrpDExch g " +
                    "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.ValidDate) OR " +
                    "            (g.ExchDate<a.ValidDate AND a.ValidDate>a.UnderWriteEndDate)) " +
                    "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency) " +
                    " AND SubStr(c.OthFlag,8,1) != 'N' AND SubStr(c.OthFlag,7,1) != 'N' " +
                    " AND (d.CoinsType = '1' OR d.CoinsType IS NULL) " +
                    " AND a.RiskCode not in  ('0507','0577','0587') " +
                    " AND a.EndorType != 'DW1' " +
                    " AND a.EndorType != 'DW2' " +
                    " AND ((a.UnderWriteEndDate BETWEEN '" +
                    escapeLiteral(strStart) + "' AND '" + escapeLiteral(strEnd) +
                    "' AND a.UnderWriteEndDate >= a.ValidDate) " +
                    " OR (a.ValidDate BETWEEN '" +
                    escapeLiteral(strStart) + "' AND '" + escapeLiteral(strEnd) +
                    "' AND a.ValidDate > a.UnderWriteEndDate)) " +
                    " AND b.ExchCurrency = 'CNY' " +
                    " AND a.UnderWriteFlag IN ('1','3') " +
                    " AND a.ComCode = e.cciccomcode" +
                    " GROUP BY a.comcode,a.classcode) " +
                    ") A" +
                    " GROUP BY ComCode,classcode ";
        } else {
            // The non-DB2 form joins accdsharecompany for the month, level and flag, and takes the
            // share center as shareComCode. It outer-joins prpcitemcar for car kind and use nature
            // and leaves out risk codes YAB0 and YAB1. Premiums are summed without currency
            // conversion and without the coinsurance factor.
            strSql =
                    " SELECT ComCode,'CNY',classcode,riskcode,businessflag,shareComcode,carkindcode,usenaturecode,abs(SUM(SumPremium)) SumPremium FROM  ((SELECT a.comcode AS ComCode,'CNY', a.classcode, a.riskcode, decode(a.businesstype1,'00',1,'01',2,'02',3) as businessflag, y.shareCenterCode as shareComCode,r.carkindcode,r.usenaturecode, SUM(f.Premium1) AS  SumPremium  FROM  PrpCmainOrigin a, PrpCcoins c,prpcfeeorigin f,accdsharecompany y,prpcitemcar r WHERE a.PolicyNo = c.PolicyNo(+)  and a.policyNo = r.policyNo(+) and f.PolicyNo=a.PolicyNo  and a.comcode=y.comcode and a.riskcode not in ('YAB0','YAB1')  AND (c.CoinsType = '1' OR c.CoinsType IS NULL)  and y.yearmonth = '" +
                    escapeLiteral(strYearMonth) + "'" +
                    " and y.comlevel = '" + comLevel + "'" +
                    " and y.shareflag = '" + escapeLiteral(flag) + "'";
            // strClassCodeCondition "00" means every class, and no class filter is added. Any
            // other value keeps only that exact class code in the policy half.
            if (!"00".equals(strClassCodeCondition)) {
                strSql = strSql + " AND a.ClassCode = '" + escapeLiteral(strClassCodeCondition) + "' ";
            }
            if ("00".equals(strClassCodeCondition)) {}
            // Policy rows count when the later of UnderWriteEndDate and StartDate falls in the
            // window. If underwriting ended on or after the start date, the underwriting date is
            // tested; otherwise the start date is. Example: start on day 3 and underwriting end on
            // day 10 are tested on day 10.
            strSql = strSql +
                    " AND a.UnderWriteFlag IN ('1','3')  AND a.UnderWriteEndDate IS NOT NULL  AND ((a.UnderWriteEndDate BETWEEN '" +
                    escapeLiteral(strStart) + "' AND '" + escapeLiteral(strEnd) + "'  " +
                    " AND a.UnderWriteEndDate >= a.StartDate) " +
                    " OR (a.StartDate BETWEEN '" +
                    escapeLiteral(strStart) + "' AND '" + escapeLiteral(strEnd) +
                    "' AND a.StartDate > a.UnderWriteEndDate)) " +
                    " GROUP BY a.comcode,a.classcode,a.riskcode,decode(a.businesstype1,'00',1,'01',2,'02',3)," +
                    "y.shareCenterCode,r.carkindcode,r.usenaturecode)" +
                    "UNION ALL " +
                    " (SELECT a.comcode AS ComCode,'CNY',a.classcode,a.riskcode,decode(c.businesstype1,'00',1,'01',2,'02',3)as businessflag," +
                    " y.shareCenterCode as shareComCode,r.carkindcode,r.usenaturecode," +
                    " SUM(f.ChgPremium1) AS SumPremium " +
                    " FROM  PrpPhead a, PrpPmain c,PrpCcoins d,prpPfee f,accdsharecompany y,prpcitemcar r" +
                    " WHERE a.EndorseNo = c.EndorseNo " +
                    " AND a.PolicyNo = d.PolicyNo(+) " +
                    " AND a.policyNo = r.policyNo(+)" +
                    " AND f.EndorseNo = a.EndorseNo " +
                    " and a.comcode=y.comcode" +
                    " and a.riskcode not in ('YAB0','YAB1') " +
                    " AND (d.CoinsType = '1' OR d.CoinsType IS NULL) " +
                    " and y.yearmonth = '" + escapeLiteral(strYearMonth) + "'" +
                    " and y.comlevel = '" + comLevel + "'" +
                    " and y.shareflag = '" + escapeLiteral(flag) + "'";
            if (!"00".equals(strClassCodeCondition)) {
                strSql = strSql + " AND a.ClassCode = '" + escapeLiteral(strClassCodeCondition) + "' ";
            }
            if ("00".equals(strClassCodeCondition)) {}
            strSql = strSql +
                    " AND a.EndorType != 'DW1'  AND a.EndorType != 'DW2'  AND ((a.UnderWriteEndDate BETWEEN '" +
                    escapeLiteral(strStart) + "' AND '" + escapeLiteral(strEnd) +
                    "' AND a.UnderWriteEndDate >= a.ValidDate) " +
                    " OR (a.ValidDate BETWEEN '" +
                    escapeLiteral(strStart) + "' AND '" + escapeLiteral(strEnd) +
                    "' AND a.ValidDate > a.UnderWriteEndDate)) " +
                    " AND a.UnderWriteFlag IN ('1','3') " +
                    " GROUP BY a.comcode,a.classcode,a.riskcode,decode(c.businesstype1,'00',1,'01',2,'02',3)," +
                    "y.shareCenterCode,r.carkindcode,r.usenaturecode" +
                    ")) " +
                    " GROUP BY ComCode,classcode,riskcode,businessflag,shareComcode,carkindcode,usenaturecode";
        }

        // Loaded after the delete and before the main query, on the same connection. An empty
        // result means every premium below is stored unscaled.
        Hashtable map = getFTBFRateMap(dbpool);
        ResultSet resultSet = dbpool.query(strSql);
        AccDmiddleSchema mddleSchema = null;
        while (resultSet.next()) {
            mddleSchema = new AccDmiddleSchema();
            mddleSchema.setComCode(resultSet.getString("ComCode"));
            String strBranchCode = new BLPrpDcompany().getAccountUnit(mddleSchema.getComCode());
            String strCenterCode = new BLPrpDcompany().getCenterCode(mddleSchema.getComCode());
            mddleSchema.setYearMonth(strYearMonth);
            mddleSchema.setClassCode(resultSet.getString("classcode"));
            mddleSchema.setRiskCode(resultSet.getString("riskcode"));
            mddleSchema.setPolicyCount(0);
            mddleSchema.setLevels(1);
            mddleSchema.setUsenaturecode(resultSet.getString("usenaturecode"));
            mddleSchema.setBusinessflag(resultSet.getString("businessflag"));

            //按分保分入比例折算保费
            String strClassCode1 = mddleSchema.getClassCode();
            // Unlike the four-argument form, no class is folded into "33" here; the row's own
            // class code goes to the rate lookup.
            if (map.isEmpty()) {
                mddleSchema.setSumPremium(Double.parseDouble(resultSet.getString("sumpremium")));
            } else {
                // The use nature from prpcitemcar, not businessflag, is passed as the business
                // part of the rate key, so rows without a car item look up with null there.
                double rate = getRate(map, strCenterCode, strClassCode1, mddleSchema.getRiskCode(),
                                      mddleSchema.getUsenaturecode());
                mddleSchema.setSumPremium(Double.parseDouble(resultSet.getString("sumpremium")) * rate);
            }
            //中险种28改用亏损率折算
            if ("28".equals(strClassCode1)) {
                double rateYL = getRateYL(strCenterCode, strYearMonth);
                mddleSchema.setSumPremium(Double.parseDouble(resultSet.getString("sumpremium")) * rateYL);
            }
            mddleSchema.setClaimCount(0);
            mddleSchema.setEndCasePaid(0.0);
            mddleSchema.setFciPremium(0.0);
            mddleSchema.setFcoPremium(0.0);
            mddleSchema.setBranchCode(strBranchCode);
            mddleSchema.setCenterCode(strCenterCode);
            mddleSchema.setCarkindcode(resultSet.getString("carkindcode"));
            mddleSchema.setItemCode("QDBF_XL");
            // comLevel is stored as text, for example 2 becomes "2", matching the quoted
            // comparison in the delete.
            mddleSchema.setComLevel(comLevel + "");
            mddleSchema.setShareComCode(resultSet.getString("shareComcode"));
            // The condition passed in, "00" included, is stored as the share class code. A later
            // call with the same condition deletes exactly these rows.
            mddleSchema.setShearClassCode(strClassCodeCondition);
            mddleSchema.setShareFlag(flag);
            setArr(mddleSchema);
        }
        resultSet.close();
    }

    /**
     * 按中险种、险种统计投资收益，写入ACCDMIDDLE（TZSY_XL）
     * @param dbpool dbpool an active connection
     * @param strStart 起期
     * @param strEnd 止期
     * @param strYearMonth 年月度
     * @param strClassCode 中险种
     * @throws Exception if have any problem
     */
    public void getTZSYByClass(DbPool dbpool, String strStart, String strEnd,
                               String strYearMonth, String strClassCode) throws
            Exception {

        // Clears the month's TZSY_XL rows. The date and class arguments take no part in the query
        // below; only strYearMonth selects data.
        String strDelete =
                "Delete from accDmiddle where ItemCode='TZSY_XL' and YearMonth='" +
                escapeLiteral(strYearMonth) + "'";
        dbpool.delete(strDelete);

        SysConfig.getProperty("DBTYPE");
        StringBuffer sb = new StringBuffer();
        // The inner query reads account balances of items '6031', '1122' and '6511' for the month.
        // It sums one figure per center, class and risk, and the outer query keeps only positive
        // sums, so a group netting to zero or below produces no row.
        sb.append("  Select a.centercode,                                                                ");
        sb.append("               a.classcode,                                                           ");
        sb.append("               a.riskcode,                                                            ");
        sb.append("               (Case                                                                  ");
        sb.append("                 When a.funds <= 0 Then                                               ");
        sb.append("                  0                                                                   ");
        sb.append("                 Else                                                                 ");
        sb.append("                  a.funds                                                             ");
        sb.append("               End) As funds                                                          ");
        sb.append("          From (                                                                      ");
        sb.append("                                                                                      ");
        sb.append("          Select (Case                                                                ");
        // A center code ending in 9900 is reported under that company's uppercomcode from
        // prpdcompany. Every center that matches the pattern is folded into its parent, in both
        // the select list and the GROUP BY.
        sb.append("                         When ce.centercode Like '%9900' Then                         ");
        sb.append("                          y.uppercomcode                                              ");
        sb.append("                         Else                                                         ");
        sb.append("                          ce.centercode                                               ");
        sb.append("                       End) As centercode,                                            ");
        // Class and risk are cut from f05 counting from position 3 (SQL substr is 1-based).
        // Example: f05 "AB1234" gives class "12" and risk "1234".
        sb.append("                       substr(ce.f05, 3, 2) As classcode,                             ");
        sb.append("                       substr(ce.f05, 3, length(ce.f05) - 2) As riskcode,             ");
        sb.append("                       Sum(Case                                                       ");
        // Balances are sign-flipped: balancedest -1000 becomes 1000. For item 6031 rows whose f05
        // starts with "31" and whose f12 is "ZC01", only 15% is taken, so -1000 becomes 150.
        sb.append("                             When ce.itemcode = '6031' And ce.f05 Like '31%' And      ");
        sb.append("                                  ce.f12 = 'ZC01' Then                                ");
        sb.append("                              ce.balancedest * (-0.15)                                ");
        sb.append("                             Else                                                     ");
        sb.append("                              ce.balancedest * (-1)                                   ");
        sb.append("                           End) As funds                                              ");
        sb.append("                  From accarticlebalance ce, prpdcompany y                            ");
        sb.append("                 Where ce.centercode = y.comcode                                      ");
        sb.append("                   And ce.itemcode In ('6031', '1122', '6511')                        ");
        sb.append("                   And ce.yearmonth = '" + escapeLiteral(strYearMonth) +
                  "'                                        ");
        sb.append("                 Group By Case                                                        ");
        sb.append("                            When ce.centercode Like '%9900' Then                      ");
        sb.append("                             y.uppercomcode                                           ");
        sb.append("                            Else                                                      ");
        sb.append("                             ce.centercode                                            ");
        sb.append("                          End,                                                        ");
        sb.append("                          substr(ce.f05, 3, 2),                                       ");
        sb.append("                          substr(ce.f05, 3, length(ce.f05) - 2)                       ");
        sb.append("                                                                                      ");
        sb.append("                                                                                      ");
        sb.append("                          ) a                                                         ");
        sb.append("                                                                                      ");
        // The CASE above already turns non-positive funds into 0; this filter then drops those
        // rows, so only strictly positive funds reach the Java loop.
        sb.append("         where 1 = 1                                                                  ");
        sb.append("           and a.funds > 0                                                            ");

        System.err.println("**********投资收益************" + sb.toString());
        this.getFTBFRateMap(dbpool);
        ResultSet resultSet = dbpool.query(sb.toString());
        AccDmiddleSchema mddleSchema = null;

        while (resultSet.next()) {
            mddleSchema = new AccDmiddleSchema();
            // The query returns only a center code, so the same value fills ComCode, BranchCode
            // and CenterCode, with no BLPrpDcompany lookup.
            mddleSchema.setComCode(resultSet.getString("centercode"));
            mddleSchema.setYearMonth(strYearMonth);
            mddleSchema.setClassCode(resultSet.getString("classcode"));
            mddleSchema.setRiskCode(resultSet.getString("riskcode"));
            mddleSchema.setPolicyCount(0);
            mddleSchema.setLevels(1);
            mddleSchema.setUsenaturecode("1");
            mddleSchema.setClaimCount(0);
            mddleSchema.setEndCasePaid(0);
            mddleSchema.setFciPremium(0);
            // The investment figure is carried in FcoPremium, and SumPremium stays at the schema's
            // default. Usenaturecode is fixed at "1" and the car kind is empty.
            mddleSchema.setFcoPremium(resultSet.getDouble("funds")); //投资收益
            mddleSchema.setBranchCode(resultSet.getString("centercode"));
            mddleSchema.setCenterCode(resultSet.getString("centercode"));
            mddleSchema.setCarkindcode("");
            mddleSchema.setItemCode("TZSY_XL"); //投资收益
            setArr(mddleSchema);
        }
        resultSet.close();
    }

	/**
	 * Class-list variant that stores risk code "0000". Its delete has no ItemCode condition, so
	 * every accDmiddle row of the month is removed, whatever collector wrote it, before QDBF_XL
	 * rows are rebuilt.
	 */
	public void getQDBFByClassCode(DbPool dbPool, String startDate,
			String endDate, String yearMonth, String strClassCodeCondition)
			throws Exception {
		// 结果按机构、险类、使用性质汇总保费
		AccDmiddleSchema accDmiddleSchema;
		// 首先删除该年月的数据
		String deleteString = "Delete from accDmiddle where  YearMonth='"
				+ yearMonth + "'";
		// yearMonth goes into the literal as given, without quote doubling, unlike the
		// shared-level variants.
		dbPool.delete(deleteString);
		String dSql = "";
		String DBType = SysConfig.getProperty("DBTYPE");
		if (DBType.equals("DB2")) {
			dSql = " SELECT ComCode,'CNY',classcode,abs(SUM(SumPremium)) SumPremium FROM  "
					+
					// 首先针对核保通过的保单进行统计
					"((SELECT a.comcode AS ComCode,'CNY', a.classcode,  "
					+ "ROUND(SUM(float(f.Premium1 * case f.Currency1 when 'CNY' then 1 else case "
					+ "when b.ExchRate is null then 1 else b.ExchRate end end) * "
					+ "case a.CoinsFlag when '1' then case when c.CoinsRate is null then 100 "
					+ "else c.CoinsRate end /100 else 1 end ), 2) AS  SumPremium  "
					+ // 取保单保费金额
					"FROM  PrpCmainOrigin a left outer join PrpCcoins c on a.PolicyNo = c.PolicyNo, prpcfeeorigin f "
					+ "left outer join PrpDExch b on f.Currency1=b.BaseCurrency,PrpCmain d,statcomcodemapping e  "
					+ "WHERE a.PolicyNo=d.PolicyNo  "
					+ // 关联prpcmain取其他配置标记字段值
					"and f.PolicyNo=a.PolicyNo  "
					+ // 关联保费分拆信息表取保费金额
					"AND SubStr(a.OthFlag,8,1) != 'N'  "
					+ "AND SubStr(a.OthFlag,7,1) != 'N'  "
					+ "AND (c.CoinsType = '1' OR c.CoinsType IS NULL)  "
					+ "AND a.RiskCode != '0507'  "
					+ "AND a.UnderWriteFlag IN ('1','3')  "
					+ // 承保标志
					"AND a.UnderWriteEndDate IS NOT NULL  "
					+ "AND ((a.UnderWriteEndDate BETWEEN '"
					+ startDate
					+ "' AND '"
					+ endDate
					+ "'  "
					+ " AND a.UnderWriteEndDate >= a.StartDate) "
					+ " OR (a.StartDate BETWEEN '"
					+ startDate
					+ "' AND '"
					+ endDate
					+ "' AND a.StartDate > a.UnderWriteEndDate)) "
					+ // 获取人民币汇率（业务发生所在日的汇率）
					" AND b.ExchDate = "
					+ "    (SELECT max(ExchDate) FROM PrpDExch g "
					+ "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR "
					+ "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate)) "
					+ "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency) "
					+ " AND b.ExchCurrency = 'CNY' "
					+ // 人民币汇率
					" AND a.ComCode = e.cciccomcode"
					+ " GROUP BY a.comcode,a.classcode ) UNION ALL "
					+
					// 考虑批改保单
					" (SELECT a.comcode AS ComCode,'CNY',a.classcode,SUM(float(f.ChgPremium1 * case f.Currency1 when "
					+ "'CNY' then 1 else case when b.ExchRate is null then 1 else b.ExchRate end end) * case c.CoinsFlag when "
					+ "'1' then case when d.CoinsRate is null then 100 else d.CoinsRate end/100 else 1 end) AS SumPremium "
					+ // 取批单保费金额
					" FROM  PrpPhead a left outer join PrpCcoins d on a.PolicyNo = d.PolicyNo, PrpPmain c,prpPfee f"
					+ " left outer join PrpDExch b on f.Currency1= b.BaseCurrency,statcomcodemapping e "
					+ " WHERE a.EndorseNo = c.EndorseNo "
					+ " AND f.EndorseNo = a.EndorseNo "
					+ // 关联保费分拆信息表取保费金额
					/* 获取人民币汇率（业务发生所在日的汇率） */
					" AND b.ExchDate = "
					+ "    (SELECT max(ExchDate) FROM PrpDExch g "
					+ "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.ValidDate) OR "
					+ "            (g.ExchDate<a.ValidDate AND a.ValidDate>a.UnderWriteEndDate)) "
					+ "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency) "
					+ " AND SubStr(c.OthFlag,8,1) != 'N' AND SubStr(c.OthFlag,7,1) != 'N' "
					+ " AND (d.CoinsType = '1' OR d.CoinsType IS NULL) "
					+ " AND a.RiskCode not in  ('0507','0577','0587') "
					+ " AND a.EndorType != 'DW1' "
					+ " AND a.EndorType != 'DW2' "
					+ " AND ((a.UnderWriteEndDate BETWEEN '"
					+ startDate
					+ "' AND '"
					+ endDate
					+ "' AND a.UnderWriteEndDate >= a.ValidDate) "
					+ " OR (a.ValidDate BETWEEN '"
					+ startDate
					+ "' AND '"
					+ endDate
					+ "' AND a.ValidDate > a.UnderWriteEndDate)) "
					+ " AND b.ExchCurrency = 'CNY' "
					+ // 人民币汇率
					" AND a.UnderWriteFlag IN ('1','3') "
					+ // 承保标志
					" AND a.ComCode = e.cciccomcode"
					+ " GROUP BY a.comcode,a.classcode) "
					+ ") A" + " GROUP BY ComCode,classcode ";
		} else {
			// strClassCodeCondition is spliced into "ClassCode in (...)" in both halves, so it
			// must be a ready SQL list such as '05','06'. The DB2 form above applies no class
			// filter at all. This form groups by company, class and businessflag, without risk
			// code.
			dSql = " SELECT ComCode,'CNY',classcode,businessflag,abs(SUM(SumPremium)) SumPremium FROM  "
					+
					// 首先针对核保通过的保单进行统计
					"((SELECT a.comcode AS ComCode,'CNY', a.classcode,decode(a.businesstype1,'00',1,'01',2,'02',3) as businessflag, "
					+ "SUM(f.Premium1 * decode(f.Currency1,'CNY',1,decode(b.ExchRate,null,1,b.ExchRate))) AS  SumPremium  "
					+ // 取保单保费金额
					"FROM  PrpCmainOrigin a, PrpDExch b,PrpCcoins c,PrpCmain d,statcomcodemapping e ,prpcfeeorigin f "
					+ "WHERE a.PolicyNo = c.PolicyNo(+)  "
					+ "and a.PolicyNo=d.PolicyNo  "
					+ // 关联prpcmain取其他配置标记字段值
					"and f.PolicyNo=a.PolicyNo  "
					+ // 关联保费分拆信息表取保费金额
					"AND f.Currency1=b.BaseCurrency(+)  "
					+ "AND SubStr(a.OthFlag,8,1) != 'N'  "
					+ "AND SubStr(a.OthFlag,7,1) != 'N'    "
					+ "AND (c.CoinsType = '1' OR c.CoinsType IS NULL)  "
					+ "AND a.ClassCode  in  (" + strClassCodeCondition
					+ ")  " + " AND a.UnderWriteFlag IN ('1','3') "
					+ // 承保标志
					" AND a.UnderWriteEndDate IS NOT NULL "
					+ " AND ((a.UnderWriteEndDate BETWEEN '"
					+ startDate
					+ "' AND '"
					+ endDate
					+ "'  "
					+ " AND a.UnderWriteEndDate >= a.StartDate) "
					+ " OR (a.StartDate BETWEEN '"
					+ startDate
					+ "' AND '"
					+ endDate
					+ "' AND a.StartDate > a.UnderWriteEndDate)) "
					+ " AND b.ExchDate = "
					+ "    (SELECT max(ExchDate) FROM PrpDExch g "
					+ "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR "
					+ "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate)) "
					+ "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency(+)) "
					+ // 获取人民币汇率（业务发生所在日的汇率）
					" AND b.ExchCurrency = 'CNY' "
					+ // 人民币汇率
					" AND a.ComCode = e.cciccomcode"
					+ " GROUP BY a.comcode,a.classcode,decode(a.businesstype1,'00',1,'01',2,'02',3)) UNION ALL "
					+
					// 考虑批改保单
					" (SELECT a.comcode AS ComCode,'CNY',a.classcode,decode(c.businesstype1,'00',1,'01',2,'02',3)"
					+ "as businessflag,SUM(f.ChgPremium1 * decode(f.Currency1,'CNY',1,decode(b.ExchRate,null,1,b.ExchRate))"
					+ ") AS SumPremium "
					+ // 取批单保费金额
					" FROM  PrpPhead a, PrpPmain c,PrpDExch b,PrpCcoins d,statcomcodemapping e  ,prpPfee f"
					+ " WHERE a.EndorseNo = c.EndorseNo "
					+ " AND a.PolicyNo = d.PolicyNo(+) "
					+ " AND f.EndorseNo = a.EndorseNo "
					+ // 关联保费分拆信息表取保费金额
					/* 获取人民币汇率（业务发生所在日的汇率） */
					" AND b.ExchDate = "
					+ "    (SELECT max(ExchDate) FROM PrpDExch g "
					+ "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.ValidDate) OR "
					+ "            (g.ExchDate<a.ValidDate AND a.ValidDate>a.UnderWriteEndDate)) "
					+ "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency(+)) "
					+ " AND SubStr(c.OthFlag,8,1) != 'N' AND SubStr(c.OthFlag,7,1) != 'N' "
					+ " AND f.Currency1= b.BaseCurrency(+) "
					+ " AND (d.CoinsType = '1' OR d.CoinsType IS NULL) "
					+ " AND a.ClassCode  in  (" + strClassCodeCondition
					+ ")  " + " AND a.EndorType != 'DW1' "
					+ " AND a.EndorType != 'DW2' "
					+ " AND ((a.UnderWriteEndDate BETWEEN '"
					+ startDate
					+ "' AND '"
					+ endDate
					+ "' AND a.UnderWriteEndDate >= a.ValidDate) "
					+ " OR (a.ValidDate BETWEEN '"
					+ startDate
					+ "' AND '"
					+ endDate
					+ "' AND a.ValidDate > a.UnderWriteEndDate)) "
					+ " AND b.ExchCurrency = 'CNY' "
					+ // 人民币汇率
					" AND a.UnderWriteFlag IN ('1','3') "
					+ // 承保标志
					" AND a.ComCode = e.cciccomcode"
					+ " GROUP BY a.comcode,a.classcode,decode(c.businesstype1,'00',1,'01',2,'02',3)) "
					+ ") "
					+ " GROUP BY ComCode,classcode,businessflag";
		}
		System.err.println("**********"+ "非交强险签单保费" +"************"+dSql);
		
		// Loaded once per call. Amounts become SumPremium × rate / 100 unless the map is empty.
		Hashtable FTBFRatemap = getFTBFRateMap(dbPool);
		ResultSet resultSet = dbPool.query(dSql);
		while (resultSet.next()) {
			accDmiddleSchema = new AccDmiddleSchema();
			accDmiddleSchema.setComCode(resultSet.getString("ComCode"));
			/*取核算单位*/
			String accountFalg = new BLPrpDcompany().getAccountUnit(accDmiddleSchema.getComCode());
			//寻找accDmiddleSchema表使用的centercode
			String SawDepartFlag = new BLPrpDcompany().getCenterCode(accDmiddleSchema.getComCode());
			accDmiddleSchema.setYearMonth(yearMonth);
			accDmiddleSchema.setClassCode(resultSet.getString("classcode"));
			// The ByClassCode variants summarise at class level, so the risk code is fixed to
			// "0000" and the real risk code is not kept.
			accDmiddleSchema.setRiskCode("0000");
			accDmiddleSchema.setPolicyCount(0);
			accDmiddleSchema.setLevels(1);
			accDmiddleSchema.setUsenaturecode(resultSet.getString("businessflag"));
			String tmpClass = accDmiddleSchema.getClassCode();
			// Same folding as the four-argument getQDBFByClass: any class other than "31" or "32"
			// is rated as "33". Example: "05" uses the "33" entries.
			if(!"31".equals(tmpClass) && !"32".equals(tmpClass)){
				tmpClass = "33";
			}
			//非交强保费乘以费比系数
			if(FTBFRatemap.isEmpty()){
				accDmiddleSchema.setSumPremium(Double.parseDouble(resultSet.getString("sumpremium")));				
			}else{
				double rate = getRate(FTBFRatemap,SawDepartFlag,tmpClass,accDmiddleSchema.getRiskCode(),accDmiddleSchema.getUsenaturecode());
			    accDmiddleSchema.setSumPremium(Double.parseDouble(resultSet.getString("sumpremium"))*rate);
			}
			
			accDmiddleSchema.setClaimCount(0);
			accDmiddleSchema.setEndCasePaid(0.0);
			accDmiddleSchema.setFciPremium(0.0);
			accDmiddleSchema.setFcoPremium(0.0);			
			accDmiddleSchema.setBranchCode(accountFalg);
			accDmiddleSchema.setCenterCode(SawDepartFlag);
			accDmiddleSchema.setCarkindcode("");
			accDmiddleSchema.setItemCode("QDBF_XL");
			setArr(accDmiddleSchema);
		}
		resultSet.close();
	}

	/**
	 * Builds the lookup used by calcRate from every ACCFTBFRATE row whose flag is '1'. Each key
	 * records which of province, center, business and class the row fixes, followed by the fixed
	 * values; each value is the rate text. Rows producing the same key overwrite one another, and
	 * the last row read wins. No rows gives an empty Hashtable, which callers test before rating.
	 */
	public Hashtable getFTBFRateMap(DbPool dbPool) throws Exception {
		Hashtable map = new Hashtable();
		String sql = "select * from ACCFTBFRATE where flag = '1' ";

		ResultSet resultSet = dbPool.query(sql);
		AccFTBFRateSchema accFTBFRode = null;
		int i = 1;
		while (resultSet.next()) {
			accFTBFRode = new AccFTBFRateSchema();
			accFTBFRode.setPROVINCE(resultSet.getString("province"));
			accFTBFRode.setCENTERCODE(resultSet.getString("centercode"));
			accFTBFRode.setCLASSCODE(resultSet.getString("classcode"));
			accFTBFRode.setRISKCODE(resultSet.getString("riskcode"));
			accFTBFRode.setFLAG(resultSet.getString("flag"));
			accFTBFRode.setBUSINESS(resultSet.getString("business"));
			accFTBFRode.setRATE(resultSet.getString("rate"));
			/*
			 * 组织hashtable， 连接key（省，中心，业务类型，险类），值为费率。
			 */
			String key = "";
			String flag = "";
			// A province of "00" acts as a wildcard: flag bit '0' and nothing added to the key.
			// Any other value gives bit '1' and starts the key with the province code.
			if ("00".equals(accFTBFRode.getPROVINCE())) {
				flag = "0";
				key = "";
			} else {
				flag = "1";
				key = accFTBFRode.getPROVINCE();
			}
			// Same pattern for the center column. A non-wildcard value is appended after a dash,
			// or starts the key if the province was a wildcard.
			if ("00".equals(accFTBFRode.getCENTERCODE())) {
				flag = flag + "0";
			} else {
				flag = flag + "1";
				if ("".equals(key)) {
					key = accFTBFRode.getCENTERCODE();
				} else {
					key = key + "-" + accFTBFRode.getCENTERCODE();
				}
			}
			if ("00".equals(accFTBFRode.getBUSINESS())) {
				flag = flag + "0";
			} else {
				flag = flag + "1";
				if ("".equals(key)) {
					key = accFTBFRode.getBUSINESS();
				} else {
					key = key + "-" + accFTBFRode.getBUSINESS();
				}
			}
			if ("00".equals(accFTBFRode.getCLASSCODE())) {
				flag = flag + "0";
			} else {
				flag = flag + "1";
				if ("".equals(key)) {
					key = accFTBFRode.getCLASSCODE();
				} else {
					key = key + "-" + accFTBFRode.getCLASSCODE();
				}
			}
			// Example: province "P", center "00", business "B", class "C" give flag "1011" and key
			// "1011*P-B-C". A row with all four columns "00" gives "0000*", which matches any
			// lookup.
			key = flag + "*" + key;
			// The rate is kept as the text read from the column. calcRate parses it later, and
			// getRate divides the result by 100.
			map.put(key, accFTBFRode.getRATE());
		}
		resultSet.close();
		return map;
	}

	/**
	 * Turns a center code into the three lookup values calcRate needs: a center flag, "02" when
	 * the company's flag is "2", otherwise "01", and "" when no valid company row exists. It also
	 * finds the province code and passes strZC through. The result is a fraction: a configured 85
	 * returns 0.85, and no match returns 1.0.
	 */
	public double getRate(Hashtable map, String strCenterCode,
			String strClassCode, String strRiskCode, String strZC)
			throws Exception {
		String strZCCenterFlag = "";
		BLPrpDcompany aBLPrpDcompany = new BLPrpDcompany();
		// Looks up the center among valid companies only, with Validstatus '1'. The center code is
		// quoted as given.
		aBLPrpDcompany.query("1=1" + " and comcode='" + strCenterCode
					+ "' and Validstatus='1'");
		if (aBLPrpDcompany.getSize() > 0) {
			String flag = aBLPrpDcompany.getArr(0).getFlag();
			// Only the first returned row is examined; any flag other than "2", null included,
			// selects "01".
			if ("2".equals(flag)) {
				strZCCenterFlag = "02";
			} else {
				strZCCenterFlag = "01";
			}
		}
		String strProvinceCode = "";
		// The second query reuses the same BLPrpDcompany object. It starts at the center and
		// follows uppercomcode upward through CONNECT BY, stopping where a company is its own
		// parent, and keeps only valid center-flagged companies at comlevel '2'.
		String sql = "  CenterFlag = '1'                                                       AND ValidStatus = '1'                                                      and comlevel='2'                                                         start with comcode = '"
				+ strCenterCode
				+ "'                                         "
				+ "connect by  (prior uppercomcode  = comcode and uppercomcode<>comcode )     "
				+ " ORDER BY ComCode                                                          ";

		aBLPrpDcompany.query(sql);
		if (aBLPrpDcompany.getSize() > 0) {
			// The lowest ComCode among the qualifying ancestors becomes the province. With none
			// found it stays "", and map keys that fix a province then cannot match.
			strProvinceCode = aBLPrpDcompany.getArr(0).getComCode();
		}

		double rate = calcRate(map, strProvinceCode, strZCCenterFlag, strZC,
				strClassCode, strRiskCode);
		// Rates are stored as percentages, so dividing by 100 gives the multiplier. The default
		// 100 from calcRate becomes 1.0 and leaves the premium unchanged.
		return rate / 100;
	}

	/**
	 * Returns whatever DBAccPolicyRate.findByConditionsYL finds for the center and month. Callers
	 * multiply raw class 28 premiums and paid claims by it directly, without dividing by 100.
	 */
	public double getRateYL(String strCenterCode, String yearMonth) throws Exception {
		double rateYL = 0.6;
		DBAccPolicyRate dBAccPolicyRate = new DBAccPolicyRate();
		// Both values are placed in quoted literals as given, without quote doubling.
		rateYL = dBAccPolicyRate.findByConditionsYL("1=1 and centercode='" + strCenterCode
				+ "' and yearmonth='" + yearMonth + "'");
		return rateYL;
	}

	/**
	 * 找出匹配的费比系数,全代码方式
	 */
	public double calcRate(Hashtable map, String strProvinceCode,
			String strZCCenterFlag, String strZC, String strClassCode,
			String strRiskCode) {
		// Starts as "" so that, after a loop where every lookup returned null, rate holds null.
		// The check after the loop relies on that.
		String rate = "";
		String keyValue;
		int n;
		// Each stored key is a pattern. Its flag part says which of the caller's four values must
		// appear, and the loop rebuilds the key from the caller's values in the same order to test
		// for an exact hit.
		Iterator ite = map.keySet().iterator();
		String flag = "";
		String keyCode = "";
		while (ite.hasNext()) {
			keyValue = (String) ite.next();
			// Every key written by getFTBFRateMap contains "*", so n is never -1 for maps built
			// there. The flag is the four characters before it.
			n = keyValue.indexOf("*");
			flag = keyValue.substring(0, n);
			keyCode = "";
			// Position 0 takes the province, 1 the center flag ("01" or "02"), 2 strZC and 3 the
			// class code, joined by dashes in that order. This is the same order getFTBFRateMap
			// uses for province, center, business and class.
			for (int i = 0; i < flag.length(); i++) {
				// 生成key
				if (i == 0 && "1".equals("" + flag.charAt(i))) {
					keyCode = strProvinceCode;
				}
				if (i == 1 && "1".equals("" + flag.charAt(i))) {
					if ("".equals(keyCode)) {
						keyCode = strZCCenterFlag;
					} else {
						keyCode = keyCode + "-" + strZCCenterFlag;
					}
				}
				if (i == 2 && "1".equals("" + flag.charAt(i))) {
					if ("".equals(keyCode)) {
						keyCode = strZC;
					} else {
						keyCode = keyCode + "-" + strZC;
					}
				}
				if (i == 3 && "1".equals("" + flag.charAt(i))) {
					if ("".equals(keyCode)) {
						keyCode = strClassCode;
					} else {
						keyCode = keyCode + "-" + strClassCode;
					}
				}
			}
			// Example: pattern "1011*P-B-C", called with province "P", center flag "01", strZC "B"
			// and class "C", rebuilds "1011*P-B-C" and hits. Called with class "D", it rebuilds
			// "1011*P-B-D" and misses.
			keyCode = flag + "*" + keyCode;
			rate = (String) map.get(keyCode);
			// Returns on the first non-empty hit. When several patterns match, the result is
			// whichever the Hashtable iterator reaches first.
			if (!"".equals(rate) && rate != null) {
				return Double.parseDouble(rate);
			}
		}
		// Reached only when no pattern matched. A null from the last lookup yields 100, which
		// getRate turns into the neutral factor 1.0.
		if (rate == null) {
			return 100;
		} else {
			return Double.parseDouble(rate);
		}
	}


    /**
     * Collects premium of risk 0507 for kind code BZ per company, use nature and car kind, from
     * policy item kinds plus endorsement item kinds, and stores the rows as QDBF_JQX_CX at level
     * 3. The dates are turned into real dates in SQL: date() in the DB2 form, to_date with
     * 'yyyy-mm-dd' otherwise.
     */
    public void getQDBFByJQX (DbPool dbpool,String iStartDate, String iEndDate,String yearMonth )throws Exception{
        //1、首先删除数据
        String sqlStatement ="Delete from accDmiddle where itemcode='QDBF_JQX_CX' and yearmonth='"+escapeLiteral(yearMonth)+"'";
        dbpool.delete(sqlStatement);
        //2、插入数据
        String DBType=SysConfig.getProperty("DBTYPE");
        // The bounds are quote-doubled once and reused in all four date comparisons of whichever
        // form is built. The non-DB2 form parses them as yyyy-mm-dd.
        iStartDate = escapeLiteral(iStartDate);
        iEndDate = escapeLiteral(iEndDate);
        if (DBType.equals("DB2")){
            // Joins car items and item kinds to the policy and converts each item premium to CNY
            // with the latest PrpDExch rate before the deciding date. It sums per company, use
            // nature and car kind and adds the endorsement chgPremium sums through UNION ALL. No
            // coinsurance factor and no abs are applied.
            sqlStatement=" SELECT ComCode,'CNY',Usenaturecode,Carkindcode,SUM(SumPremium) sumpremium FROM ((SELECT cmo.comcode AS ComCode,'CNY',cc.Usenaturecode,cc.Carkindcode,ROUND(SUM(float(cko.Premium * "
                +"case cko.Currency "
                +"when 'CNY' "
                +"then 1 "
                +"else case "
                +"when dex.ExchRate is null "
                +"then 1 "
                +"else dex.ExchRate "
                +"end "
                +"end "
                +") ), 2) as SumPremium "
                +"FROM  PrpCmainOrigin cmo left outer join PrpCcoins cco on cmo.policyno=cco.policyno,PrpCitemCar cc,PrpCitemKindOrigin cko,PrpDExch dex,statcomcodemapping scm "
                +" WHERE cmo.PolicyNo=cc.PolicyNo "
                +" AND cc.PolicyNo =cko.PolicyNo "
                +" AND cmo.comcode=scm.cciccomcode "
                +" AND ((cmo.UnderWriteEndDate BETWEEN date('"+iStartDate+"') AND date('"+iEndDate+"') "
                +" AND cmo.UnderWriteEndDate >= cmo.StartDate) "
                +" OR (cmo.StartDate BETWEEN date('"+iStartDate+"') AND date('"+iEndDate+"') "
                +" AND cmo.StartDate >cmo.UnderWriteEndDate)) "
                +" AND SubStr(cmo.OthFlag,8,1) != 'N' "
                +" AND cmo.RiskCode='0507' "
                +" AND cmo.UnderwriteFlag IN ('1','3') "
                +" AND cmo.UnderWriteEndDate IS NOT NULL "
                +" AND cko.KindCode ='BZ' "
                +" AND dex.ExchDate = "
                +" (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 "
                +" WHERE ((dex1.ExchDate<cmo.UnderWriteEndDate AND cmo.UnderWriteEndDate>=cmo.StartDate) OR "
                +" (dex1.ExchDate<cmo.StartDate AND cmo.StartDate>cmo.UnderWriteEndDate)) "
                +"  AND dex1.ExchCurrency='CNY' AND cko.Currency=dex1.BaseCurrency) "
                +"	AND dex.BaseCurrency =cko.Currency "
                +" AND dex.ExchCurrency = 'CNY' "
                +" AND cmo.ComCode = scm.cciccomcode "
                +" GROUP BY cmo.comcode,cc.Usenaturecode,cc.Carkindcode "
                +" ) "
                +" UNION ALL "
                +"(Select cmo.comcode AS ComCode,'CNY',cc.Usenaturecode,cc.Carkindcode,SUM(float(pk.chgPremium * "
                +"case pk.Currency "
                +"when 'CNY' "
                +"then 1 "
                +"else case "
                +"when dex.ExchRate is null "
                +"then 1 "
                +"else dex.ExchRate "
                +"end "
                +"end "
                +") ) as SumPremium"
                +" FROM  PrpPmain cm,PrpCitemCar cc,PrpPitemKind pk,PrpDExch dex,statcomcodemapping scm ,PrpPhead ph"
                +",PrpCmainOrigin cmo left outer join prpccoins cco on cmo.policyno=cco.policyno"
                +" WHERE ph.EndorseNo=cm.EndorseNo "
                +" AND ph.PolicyNo=cc.PolicyNo "
                +" AND cmo.PolicyNo=cc.PolicyNo "
                +" AND cm.policyNo=cmo.PolicyNo "
                +" AND ph.EndorseNo=pk.EndorseNo "
                +" AND ph.ComCode = scm.cciccomcode"
                +" AND ((ph.UnderWriteEndDate BETWEEN date('"+iStartDate+"') AND date('"+iEndDate+"') "
                +" AND ph.UnderWriteEndDate >= ph.ValidDate)"
                +" OR (ph.ValidDate BETWEEN date('"+iStartDate+"') AND date('"+iEndDate+"') "
                +" AND ph.ValidDate > ph.UnderWriteEndDate))"
                +" AND cm.RiskCode='0507' "
                +" AND ph.UnderwriteFlag IN ('1','3') "
                +" AND ph.UnderWriteEndDate IS NOT NULL"
                +" AND pk.KindCode ='BZ'"
                +" AND dex.ExchDate = "
                +" (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 "
                +" WHERE ((dex1.ExchDate<ph.UnderWriteEndDate AND ph.UnderWriteEndDate>=ph.ValidDate) OR "
                +"  (dex1.ExchDate<ph.ValidDate AND ph.ValidDate>ph.UnderWriteEndDate))"
                +" AND dex1.ExchCurrency='CNY' AND pk.Currency=dex1.BaseCurrency)"
                +"	AND dex.BaseCurrency = pk.Currency "
                +" AND dex.ExchCurrency = 'CNY' "
                +" GROUP BY cmo.comcode,cc.Usenaturecode,cc.Carkindcode)) "
                +" A GROUP BY ComCode,Usenaturecode,Carkindcode";

        }else {
            // Same sums in decode and (+) form. A null exchange rate counts as 1, so a foreign
            // amount with no rate on record is added at face value.
            sqlStatement=" SELECT ComCode,'CNY',Usenaturecode,Carkindcode,SUM(SumPremium) sumpremium FROM ((SELECT cmo.comcode AS ComCode,'CNY',cc.Usenaturecode,cc.Carkindcode,SUM(cko.Premium * "
                +"decode(cko.Currency,'CNY',1,decode(dex.ExchRate,null,1,dex.ExchRate)) "
                +") as SumPremium "
                +"FROM  PrpCmainOrigin cmo,PrpCitemCar cc,PrpCitemKindOrigin cko,PrpDExch dex,statcomcodemapping scm ,PrpCcoins cco "
                +" WHERE cmo.PolicyNo=cc.PolicyNo "
                +" AND cc.PolicyNo =cko.PolicyNo "
                +" AND cmo.comcode=scm.cciccomcode "
                +" AND cmo.policyno=cco.policyno(+) "
                +" AND ((cmo.UnderWriteEndDate BETWEEN to_date('"+iStartDate+"','yyyy-mm-dd') AND to_date('"+iEndDate+"','yyyy-mm-dd') "
                +" AND cmo.UnderWriteEndDate >= cmo.StartDate) "
                +" OR (cmo.StartDate BETWEEN to_date('"+iStartDate+"','yyyy-mm-dd') AND to_date('"+iEndDate+"','yyyy-mm-dd') "
                +" AND cmo.StartDate >cmo.UnderWriteEndDate)) "
                +" AND SubStr(cmo.OthFlag,8,1) != 'N' "
                +" AND cmo.RiskCode='0507' "
                +" AND cmo.UnderwriteFlag IN ('1','3') "
                +" AND cmo.UnderWriteEndDate IS NOT NULL "
                +" AND cko.KindCode ='BZ' "
                +" AND dex.ExchDate = "
                +" (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 "
                +" WHERE ((dex1.ExchDate<cmo.UnderWriteEndDate AND cmo.UnderWriteEndDate>=cmo.StartDate) OR "
                +" (dex1.ExchDate<cmo.StartDate AND cmo.StartDate>cmo.UnderWriteEndDate)) "
                +"	AND dex1.ExchCurrency='CNY' AND cko.Currency=dex1.BaseCurrency(+)) "
                +"	AND dex.BaseCurrency =cko.Currency "
                +" AND dex.ExchCurrency = 'CNY' "
                +" AND cmo.ComCode = scm.cciccomcode "
                +" GROUP BY cmo.comcode,cc.Usenaturecode,cc.Carkindcode "
                +" ) "
                +" UNION ALL "
                +"(Select cmo.comcode AS ComCode,'CNY',cc.Usenaturecode,cc.Carkindcode,SUM(pk.chgPremium * "
                +"decode(pk.Currency,'CNY',1,decode(dex.ExchRate,null,1,dex.ExchRate)) "
                +") as SumPremium"
                +" FROM  PrpPmain cm,PrpCitemCar cc,PrpPitemKind pk,PrpDExch dex,statcomcodemapping scm ,PrpPhead ph,PrpCmainOrigin cmo,prpccoins cco"
                +" WHERE ph.EndorseNo=cm.EndorseNo "
                +" AND ph.PolicyNo=cc.PolicyNo "
                +" AND cmo.PolicyNo=cc.PolicyNo "
                +" AND cm.policyNo=cmo.PolicyNo "
                +" AND ph.EndorseNo=pk.EndorseNo "
                +" AND ph.ComCode = scm.cciccomcode"
                +" AND cmo.policyno=cco.policyno(+)"
                +" AND ((ph.UnderWriteEndDate BETWEEN to_date('"+iStartDate+"','yyyy-mm-dd') AND to_date('"+iEndDate+"','yyyy-mm-dd') "
                +" AND ph.UnderWriteEndDate >= ph.ValidDate)"
                +" OR (ph.ValidDate BETWEEN to_date('"+iStartDate+"','yyyy-mm-dd') AND to_date('"+iEndDate+"','yyyy-mm-dd') "
                +" AND ph.ValidDate > ph.UnderWriteEndDate))"
                +" AND cm.RiskCode='0507' "
                +" AND ph.UnderwriteFlag IN ('1','3') "
                +" AND ph.UnderWriteEndDate IS NOT NULL"
                +" AND pk.KindCode ='BZ'"
                +" AND dex.ExchDate = "
                +" (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 "
                +" WHERE ((dex1.ExchDate<ph.UnderWriteEndDate AND ph.UnderWriteEndDate>=ph.ValidDate) OR "
                +"  (dex1.ExchDate<ph.ValidDate AND ph.ValidDate>ph.UnderWriteEndDate))"
                +" AND dex1.ExchCurrency='CNY' AND pk.Currency=dex1.BaseCurrency(+))"
                +"	AND dex.BaseCurrency = pk.Currency "
                +" AND dex.ExchCurrency = 'CNY' "
                +" GROUP BY cmo.comcode,cc.Usenaturecode,cc.Carkindcode)) "
                +" GROUP BY ComCode,Usenaturecode,Carkindcode";

        }
        ResultSet resultSet = null;
        resultSet = dbpool.query(sqlStatement);
        AccDmiddleSchema accDmiddleSchema=null;
        while (resultSet.next()) {
            accDmiddleSchema=new AccDmiddleSchema();
            accDmiddleSchema.setYearMonth(yearMonth);
            accDmiddleSchema.setComCode(resultSet.getString("comcode"));
            accDmiddleSchema.setClassCode("05");
            accDmiddleSchema.setRiskCode("0507");
            // Level 3 marks the finest breakdown, by use nature and car kind. The class- and
            // risk-level rows of the other collectors use 1 and 2.
            accDmiddleSchema.setLevels(3);
            accDmiddleSchema.setUsenaturecode(resultSet.getString("Usenaturecode"));
            accDmiddleSchema.setPolicyCount(0);  //此统计项无比
            // A negative net for a group, such as endorsement refunds exceeding new premium, is
            // stored as 0 rather than as a negative amount. Example: -120 becomes 0 and 350 stays
            // 350.
            if (Double.parseDouble(resultSet.getString("sumpremium"))>0) {
                accDmiddleSchema.setSumPremium(Double.parseDouble(resultSet.getString("sumpremium")));
            } else{
                accDmiddleSchema.setSumPremium(0);
            }
            accDmiddleSchema.setClaimCount(0);
            accDmiddleSchema.setEndCasePaid(0);
            accDmiddleSchema.setFciPremium(0);
            accDmiddleSchema.setFcoPremium(0);
            String branchCode=new BLPrpDcompany().getAccountUnit(accDmiddleSchema.getComCode());
            String centerCode=new BLPrpDcompany().getCenterCode(accDmiddleSchema.getComCode());
            accDmiddleSchema.setBranchCode(branchCode);
            accDmiddleSchema.setCenterCode(centerCode);
            accDmiddleSchema.setItemCode("QDBF_JQX_CX");
            accDmiddleSchema.setCarkindcode(resultSet.getString("Carkindcode"));
            setArr(accDmiddleSchema);
        }
        resultSet.close();
    }

    /**
     * Same quote doubling as escapeSqlString: each ' becomes '' and null passes through as null.
     */
    private static String escapeLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

	//按机构、险种汇总 BZ 险别保费，写入 QDBF_JQX
	public void getQDBFByJQXSum(DbPool dbpool, String iStartDate,String iEndDate,String yearMonth) throws Exception{
		// Bounds are quote-doubled before the delete and the query. yearMonth is doubled
		// separately inside the delete.
		iStartDate = escapeLiteral(iStartDate);
		iEndDate = escapeLiteral(iEndDate);
//		删除本期数据。
		String sqlDel = "Delete from accDmiddle where ItemCode='QDBF_JQX' and YearMonth='"+escapeLiteral(yearMonth)+"'";
		dbpool.delete(sqlDel);
		
		String DBType = SysConfig.getProperty("DBTYPE");
		String sqlStatement = "";
		if (DBType.equals("DB2")) {
			// Sums BZ item premium of classes 05 and 06 for risk codes 0507, 0577 and 0587 per
			// company and risk, policies plus endorsements, converted to CNY. This DB2 form takes
			// no abs of the total, while the other form does.
			sqlStatement = " SELECT ComCode,RiskCode,'CNY',SUM(SumPremium) sumpremium FROM " +
			"(" +
			"(" +
			"SELECT cmo.comcode AS ComCode,cmo.riskcode as RiskCode ,'CNY'," +
			"ROUND(SUM(float(cko.Premium * case cko.Currency when 'CNY' then 1 "+
			"else case when dex.ExchRate is null then 1 else dex.ExchRate end end) ), 2) as SumPremium "+
			" FROM  PrpCmainOrigin cmo left outer join PrpCcoins cco on cmo.policyno=cco.policyno,PrpCitemCar cc,PrpCitemKindOrigin cko,PrpDExch dex,statcomcodemapping scm  " 
			+" WHERE cmo.PolicyNo=cc.PolicyNo  " +
			" AND cc.PolicyNo =cko.PolicyNo  " +
			" AND cmo.comcode=scm.cciccomcode"+
			" AND ((cmo.UnderWriteEndDate BETWEEN date('"+ iStartDate +"') AND date('"+ iEndDate +"') AND cmo.UnderWriteEndDate >= cmo.StartDate) " +
			" OR (cmo.StartDate BETWEEN date('"+iStartDate+"') AND date('"+iEndDate+"') AND cmo.StartDate >cmo.UnderWriteEndDate)) " +
			" AND SubStr(cmo.OthFlag,8,1) != 'N' "+
			" AND cmo.ClassCode IN ('05','06') " +
			" AND cmo.RiskCode  in " +
			" ('0507','0577','0587')  "+
			" AND cmo.UnderwriteFlag IN ('1','3') " +
			" AND cmo.UnderWriteEndDate IS NOT NULL "+
			" AND cko.KindCode ='BZ' "+
			" AND dex.ExchDate = " +
			" (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 " +
			" WHERE ((dex1.ExchDate<cmo.UnderWriteEndDate AND cmo.UnderWriteEndDate>=cmo.StartDate) OR " +
			" (dex1.ExchDate<cmo.StartDate AND cmo.StartDate>cmo.UnderWriteEndDate)) " +
			"  AND dex1.ExchCurrency='CNY' AND cko.Currency=dex1.BaseCurrency) " +
			" AND dex.BaseCurrency =cko.Currency "+
			" AND dex.ExchCurrency = 'CNY' "+
			" AND cmo.ComCode = scm.cciccomcode "
			+ " GROUP BY cmo.comcode,cmo.riskcode "
			+ " ) "
			+ " UNION ALL "
			+"("
			+"Select cmo.comcode AS ComCode,cmo.riskcode as RiskCode,'CNY',SUM(float(pk.chgPremium * case pk.Currency when 'CNY' then 1 "+
			"else case when dex.ExchRate is null then 1 else dex.ExchRate end end) ) as SumPremium"+
			" FROM  PrpPmain cm,PrpCitemCar cc,PrpPitemKind pk,PrpDExch dex,statcomcodemapping scm ,PrpPhead ph,PrpCmainOrigin cmo left outer join prpccoins cco on cmo.policyno=cco.policyno" +
			" WHERE ph.EndorseNo=cm.EndorseNo "
			+" AND ph.PolicyNo=cc.PolicyNo "
			+" AND cmo.PolicyNo=cc.PolicyNo "
			+" AND cm.policyNo=cmo.PolicyNo " 
			+" AND ph.EndorseNo=pk.EndorseNo "
			+" AND ph.ComCode = scm.cciccomcode"
			+" AND ((ph.UnderWriteEndDate BETWEEN date('"+iStartDate+"') AND date('"+iEndDate+"') AND ph.UnderWriteEndDate >= ph.ValidDate)" +
			" OR (ph.ValidDate BETWEEN date('"+iStartDate+"') AND date('"+iEndDate+"') AND ph.ValidDate > ph.UnderWriteEndDate))" +
			" AND cm.ClassCode IN ('05','06') " +
			" AND cm.RiskCode  in " +
			" ('0507','0577','0587')  "+
			" AND ph.UnderwriteFlag IN ('1','3') " +
			" AND ph.UnderWriteEndDate IS NOT NULL"
			+ " AND pk.KindCode ='BZ'"
			+" AND dex.ExchDate = " +
			" (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 " +
			" WHERE ((dex1.ExchDate<ph.UnderWriteEndDate AND ph.UnderWriteEndDate>=ph.ValidDate) OR (dex1.ExchDate<ph.ValidDate AND ph.ValidDate>ph.UnderWriteEndDate))"+
			" AND dex1.ExchCurrency='CNY' AND pk.Currency=dex1.BaseCurrency)"
			+" AND dex.BaseCurrency = pk.Currency "
			+" AND dex.ExchCurrency = 'CNY' "
			+" GROUP BY cmo.comcode,cmo.riskcode)) "
			+ " A GROUP BY ComCode,RiskCode";
		}
		else {
			// Same selection in decode and (+) form, with abs around the outer sum. A group
			// netting to -80 is stored as 80.
			sqlStatement = " SELECT ComCode,RiskCode,'CNY',abs(SUM(SumPremium)) sumpremium FROM " +
			"(" +
			"(" +
			"SELECT cmo.comcode AS ComCode,cmo.riskcode as RiskCode,'CNY'," +
			"SUM(cko.Premium * decode(cko.Currency,'CNY',1,decode(dex.ExchRate,null,1,dex.ExchRate)) ) as SumPremium"+
			" FROM  PrpCmainOrigin cmo,PrpCitemCar cc,PrpCitemKindOrigin cko,PrpDExch dex,statcomcodemapping scm ,PrpCcoins cco " 
			+" WHERE cmo.PolicyNo=cc.PolicyNo  " +
			" AND cc.PolicyNo =cko.PolicyNo  " +
			" AND cmo.comcode=scm.cciccomcode"+
			" AND cmo.policyno=cco.policyno(+)"+
			" AND ((cmo.UnderWriteEndDate BETWEEN to_date('"+ iStartDate +"','yyyy-mm-dd') AND to_date('"+ iEndDate +"','yyyy-mm-dd') " +
					" AND cmo.UnderWriteEndDate >= cmo.StartDate) " +
			" OR (cmo.StartDate BETWEEN to_date('"+iStartDate+"','yyyy-mm-dd') AND to_date('"+iEndDate+"','yyyy-mm-dd') " +
					" AND cmo.StartDate >cmo.UnderWriteEndDate)) " +
			" AND SubStr(cmo.OthFlag,8,1) != 'N' "+
			" AND cmo.ClassCode IN ('05','06') " +
			" AND cmo.RiskCode  in " +
			" ('0507','0577','0587')  "+
			" AND cmo.UnderwriteFlag IN ('1','3') " +
			" AND cmo.UnderWriteEndDate IS NOT NULL "+
			" AND cko.KindCode ='BZ' "+
			" AND dex.ExchDate = " +
			" (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 " +
			" WHERE ((dex1.ExchDate<cmo.UnderWriteEndDate AND cmo.UnderWriteEndDate>=cmo.StartDate) OR " +
			" (dex1.ExchDate<cmo.StartDate AND cmo.StartDate>cmo.UnderWriteEndDate)) " +
			"  AND dex1.ExchCurrency='CNY' AND cko.Currency=dex1.BaseCurrency(+)) " +
			" AND dex.BaseCurrency =cko.Currency "+
			" AND dex.ExchCurrency = 'CNY' "+
			" AND cmo.ComCode = scm.cciccomcode "
			+ " GROUP BY cmo.comcode ,cmo.riskcode"
			+ " ) "
			+ " UNION ALL "
			+"("
			+"Select cmo.comcode AS ComCode,cmo.riskcode as RiskCode,'CNY',SUM(pk.chgPremium * decode(pk.Currency,'CNY',1,decode(dex.ExchRate,null,1,dex.ExchRate)) ) as SumPremium"+
			" FROM  PrpPmain cm,PrpCitemCar cc,PrpPitemKind pk,PrpDExch dex,statcomcodemapping scm ,PrpPhead ph,PrpCmainOrigin cmo,prpccoins cco" +
			" WHERE ph.EndorseNo=cm.EndorseNo "
			+" AND ph.PolicyNo=cc.PolicyNo "
			+" AND cmo.PolicyNo=cc.PolicyNo "
			+" AND cm.policyNo=cmo.PolicyNo " 
			+" AND ph.EndorseNo=pk.EndorseNo "
			+" AND ph.ComCode = scm.cciccomcode"
			+" AND cmo.policyno=cco.policyno(+)"
			+" AND ((ph.UnderWriteEndDate BETWEEN to_date('"+iStartDate+"','yyyy-mm-dd') AND to_date('"+iEndDate+"','yyyy-mm-dd') AND ph.UnderWriteEndDate >= ph.ValidDate)" +
			" OR (ph.ValidDate BETWEEN to_date('"+iStartDate+"','yyyy-mm-dd') AND to_date('"+iEndDate+"','yyyy-mm-dd') AND ph.ValidDate > ph.UnderWriteEndDate))" +
			" AND cm.ClassCode IN ('05','06') " +
			" AND cm.RiskCode  in " +
			" ('0507','0577','0587')  "+
			" AND ph.UnderwriteFlag IN ('1','3') " +
			" AND ph.UnderWriteEndDate IS NOT NULL"
			+ " AND pk.KindCode ='BZ'"
			+" AND dex.ExchDate = " +
			" (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 " +
			" WHERE ((dex1.ExchDate<ph.UnderWriteEndDate AND ph.UnderWriteEndDate>=ph.ValidDate) OR " +
			"  (dex1.ExchDate<ph.ValidDate AND ph.ValidDate>ph.UnderWriteEndDate))"+
			" AND dex1.ExchCurrency='CNY' AND pk.Currency=dex1.BaseCurrency(+))"
			+" AND dex.BaseCurrency = pk.Currency "
			+" AND dex.ExchCurrency = 'CNY' "
			+" GROUP BY cmo.comcode,cmo.riskcode)) "
			+ " GROUP BY ComCode,RiskCode";
		}
		ResultSet rs = dbpool.query(sqlStatement);
		AccDmiddleSchema ts = null;
		while (rs.next()) {
			ts = new AccDmiddleSchema();
			ts.setYearMonth(yearMonth);
			ts.setComCode(rs.getString("comcode"));
			// Every row is filed under class "D1" whatever its source class (05 or 06), with use
			// nature "1". The real risk code is kept so the three risk codes stay apart.
			ts.setClassCode("D1");
			ts.setRiskCode(rs.getString("riskcode"));
			ts.setUsenaturecode("1");
			ts.setPolicyCount(0);
			ts.setSumPremium(Double.parseDouble(rs.getString("sumpremium")));
			ts.setClaimCount(0);
			ts.setEndCasePaid(0.0);
			// Level 2 matches the other D1 collectors, BDJS_JQX, YJPK_JQX and LAJS_JQX.
			ts.setLevels(2);
			ts.setFciPremium(0.0);
			ts.setFcoPremium(0.0);

			String branchCode = new BLPrpDcompany().getAccountUnit(ts.getComCode());
			String centerCode = new BLPrpDcompany().getCenterCode(ts.getComCode());		
			ts.setBranchCode(branchCode);
			ts.setCenterCode(centerCode);
			ts.setItemCode("QDBF_JQX");
			ts.setCarkindcode("");
			setArr(ts);
		}
		rs.close();
	}

	//按机构、使用性质、车辆种类汇总 05 类（险种非 0507）保费，写入 QDBF_CAR
	public void getQDBFByCar(DbPool dbpool, String iStartDate,String iEndDate,String yearMonth) throws Exception{
		// Deletes nothing before collecting, so QDBF_CAR rows already stored for the month remain
		// and new rows are added beside them. The query exists only in the decode and (+) form,
		// with no DBTYPE branch.
		iStartDate = escapeLiteral(iStartDate);
		iEndDate = escapeLiteral(iEndDate);
		// Class 05 policies and endorsements whose risk code is not 0507, all item kinds included.
		// Premium is converted to CNY and summed per company, use nature and car kind, and
		// negative totals are kept as they are.
		String sqlStatement = " SELECT ComCode,'CNY',Usenaturecode,Carkindcode,SUM(SumPremium) sumpremium FROM " +
			"(" +
			"(" +
			"SELECT cmo.comcode AS ComCode,'CNY',cc.Usenaturecode,cc.Carkindcode," +
			"SUM(cko.Premium * decode(cko.Currency,'CNY',1,decode(dex.ExchRate,null,1,dex.ExchRate)) ) as SumPremium"+
			" FROM  PrpCmainOrigin cmo,PrpCitemCar cc,PrpCitemKindOrigin cko,PrpDExch dex,statcomcodemapping scm ,PrpCcoins cco " 
			+" WHERE cmo.PolicyNo=cc.PolicyNo  " +
			" AND cc.PolicyNo =cko.PolicyNo  " +
			" AND cmo.comcode=scm.cciccomcode"+
			" AND cmo.policyno=cco.policyno(+)"+
			" AND ((cmo.UnderWriteEndDate BETWEEN to_date('"+ iStartDate +"','yyyy-mm-dd') AND to_date('"+ iEndDate +"','yyyy-mm-dd') " +
					" AND cmo.UnderWriteEndDate >= cmo.StartDate) " +
			" OR (cmo.StartDate BETWEEN to_date('"+iStartDate+"','yyyy-mm-dd') AND to_date('"+iEndDate+"','yyyy-mm-dd') " +
					" AND cmo.StartDate >cmo.UnderWriteEndDate)) " +
			" AND SubStr(cmo.OthFlag,8,1) != 'N' "+
			" AND cmo.classcode ='05' " +
			" AND cmo.RiskCode!='0507' " +
			" AND cmo.UnderwriteFlag IN ('1','3') " +
			" AND cmo.UnderWriteEndDate IS NOT NULL "+
			" AND dex.ExchDate = " +
			" (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 " +
			" WHERE ((dex1.ExchDate<cmo.UnderWriteEndDate AND cmo.UnderWriteEndDate>=cmo.StartDate) OR " +
			" (dex1.ExchDate<cmo.StartDate AND cmo.StartDate>cmo.UnderWriteEndDate)) " +
			"  AND dex1.ExchCurrency='CNY' AND cko.Currency=dex1.BaseCurrency(+)) " +
			" AND dex.BaseCurrency =cko.Currency "+
			" AND dex.ExchCurrency = 'CNY' "+
			" AND cmo.ComCode = scm.cciccomcode "
			+ " GROUP BY cmo.comcode,cc.Usenaturecode,cc.Carkindcode "
			+ " ) "
			+ " UNION ALL "
			+"("
			+"Select cmo.comcode AS ComCode,'CNY',cc.Usenaturecode,cc.Carkindcode,SUM(pk.chgPremium * decode(pk.Currency,'CNY',1,decode(dex.ExchRate,null,1,dex.ExchRate)) ) as SumPremium"+
			" FROM  PrpPmain cm,PrpCitemCar cc,PrpPitemKind pk,PrpDExch dex,statcomcodemapping scm ,PrpPhead ph,PrpCmainOrigin cmo,prpccoins cco" +
			" WHERE ph.EndorseNo=cm.EndorseNo "
			+" AND ph.PolicyNo=cc.PolicyNo "
			+" AND cmo.PolicyNo=cc.PolicyNo "
			+" AND cm.policyNo=cmo.PolicyNo " 
			+" AND ph.EndorseNo=pk.EndorseNo "
			+" AND ph.ComCode = scm.cciccomcode"
			+" AND cmo.policyno=cco.policyno(+)"
			+" AND ((ph.UnderWriteEndDate BETWEEN to_date('"+iStartDate+"','yyyy-mm-dd') AND to_date('"+iEndDate+"','yyyy-mm-dd') AND ph.UnderWriteEndDate >= ph.ValidDate)" +
			" OR (ph.ValidDate BETWEEN to_date('"+iStartDate+"','yyyy-mm-dd') AND to_date('"+iEndDate+"','yyyy-mm-dd') AND ph.ValidDate > ph.UnderWriteEndDate))" +
			" AND cmo.classcode ='05' " +
			" AND cm.RiskCode!='0507' " +
			" AND ph.UnderwriteFlag IN ('1','3') " +
			" AND ph.UnderWriteEndDate IS NOT NULL"
			+" AND dex.ExchDate = " +
			" (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 " +
			" WHERE ((dex1.ExchDate<ph.UnderWriteEndDate AND ph.UnderWriteEndDate>=ph.ValidDate) OR (dex1.ExchDate<ph.ValidDate AND ph.ValidDate>ph.UnderWriteEndDate))"+
			" AND dex1.ExchCurrency='CNY' AND pk.Currency=dex1.BaseCurrency(+))"
			+" AND dex.BaseCurrency = pk.Currency "
			+" AND dex.ExchCurrency = 'CNY' "
			+" GROUP BY cmo.comcode,cc.Usenaturecode,cc.Carkindcode)) "
			+ " GROUP BY ComCode,Usenaturecode,Carkindcode";
		ResultSet rs = dbpool.query(sqlStatement);
		AccDmiddleSchema ts = null;
		while (rs.next()) {
			ts = new AccDmiddleSchema();
			ts.setYearMonth(yearMonth);
			ts.setComCode(rs.getString("comcode"));
			// Stored at class "05" with no risk code set, so the risk code column keeps the schema
			// default.
			ts.setClassCode("05");
			ts.setUsenaturecode(rs.getString("Usenaturecode"));
			ts.setPolicyCount(0);
			ts.setSumPremium(Double.parseDouble(rs.getString("sumpremium")));
			ts.setClaimCount(0);
			ts.setEndCasePaid(0.0);

			ts.setFciPremium(0.0);
			ts.setFcoPremium(0.0);
			ts.setLevels(2);

			String branchCode = new BLPrpDcompany().getAccountUnit(ts.getComCode());
			String centerCode = new BLPrpDcompany().getCenterCode(ts.getComCode());		
			ts.setBranchCode(branchCode);
			ts.setCenterCode(centerCode);
			ts.setItemCode("QDBF_CAR");
			ts.setCarkindcode(rs.getString("Carkindcode"));
			setArr(ts);
		}
		rs.close();
		}

	/**
	 * 从BDJS中取数，按险类统计保单件数
	 * @param dbpool
	 * @param iStartDate
	 * @param iEndDate
	 * @throws Exception
	 */
	public void getBDSLByClass(DbPool dbpool,String iStartDate,String iEndDate,String yearMonth) throws Exception
	{
	    // Counts policies per company, class, risk and businessflag, and adds the number of
	    // endorsements of types 19 and 21 per group. The result is stored as PolicyCount under
	    // BDJS_XL at level 1.
	    String strStatement = "";
	          strStatement =
	            "Delete from accDmiddle where ItemCode='BDJS_XL' and YearMonth='" + yearMonth + "'";
	        dbpool.delete(strStatement);

		//承保确认日期与生效日期中较晚者落在统计期内
	    strStatement="select comcode ,classcode,riskcode, businessflag,sum(count) bdsl from((SELECT a.comcode AS ComCode,a.classcode,a.riskcode,decode(a.businesstype1,'00',1,'01',2,'02',3) as businessflag,Count(*) as count FROM  prpcmainorigin a,statcomcodemapping b  "
	        + "WHERE ((a.UnderWriteEndDate BETWEEN '"+iStartDate+"' AND '"+iEndDate+"' AND a.UnderWriteEndDate >= a.StartDate) OR "
		  + " (a.StartDate BETWEEN '"+iStartDate+"' AND '"+iEndDate+"' AND a.StartDate > a.UnderWriteEndDate)) "
	    + "and a.RiskCode  not in  ('0507','0577','0587') "
	  
		+ " AND  a.UnderWriteFlag in ('1','3') AND SubStr(a.OthFlag,7,1) != 'N' "
		+ " AND a.ComCode = b.cciccomcode"
		+ " GROUP BY a.comcode,a.classcode,a.riskcode,decode(a.businesstype1,'00',1,'01',2,'02',3)  ) UNION ALL "

		+ "(SELECT a.comcode AS ComCode,a.classcode,a.riskcode,decode(p.businesstype1,'00',1,'01',2,'02',3) as businessflag,Count(*) as count"
		+ " FROM  prpPhead a,prppmain p,statcomcodemapping b "
		+ " WHERE  ("
		+ "(a.UnderWriteEndDate BETWEEN '"+iStartDate+"' AND '"+iEndDate+"' AND a.UnderWriteEndDate >= a.ValidDate) "
		+ " OR (a.ValidDate BETWEEN '"+iStartDate+"' AND '"+iEndDate+"' AND a.ValidDate > a.UnderWriteEndDate)) "

 		+ " AND  a.UnderWriteFlag in ('1','3') "
 		+ " and a.RiskCode  not in  ('0507','0577','0587')  "
 		
 		
 		+ " AND a.endorseno = p.endorseno "
 		+ " AND a.ENDORTYPE in('19','21') "
 		+ " AND a.EndorType != 'DW1' "
 		+ " AND a.EndorType != 'DW2' "
		+ " AND a.ComCode = b.cciccomcode"
 		+ " GROUP BY a.comcode,a.classcode,a.riskcode,decode(p.businesstype1,'00',1,'01',2,'02',3)))  A"

		+ " Group by comcode,classcode,riskcode,businessflag";

		// The policy half counts only rows whose OthFlag position 7 is not 'N'. The endorsement
		// half has no OthFlag test. Both exclude risk codes 0507, 0577 and 0587.
		ResultSet rs = dbpool.query(strStatement);

		AccDmiddleSchema iAccDmiddleSchema=null;
		while (rs.next())
		{
			iAccDmiddleSchema = new AccDmiddleSchema();
			iAccDmiddleSchema.setYearMonth(yearMonth);
			iAccDmiddleSchema.setComCode(rs.getString("comcode"));
			iAccDmiddleSchema.setClassCode(rs.getString("classcode"));
			iAccDmiddleSchema.setRiskCode(rs.getString("riskcode"));
			iAccDmiddleSchema.setUsenaturecode(rs.getString("businessflag"));
			// The summed count arrives as text and is parsed. Endorsement counts are added, not
			// subtracted: 10 policies and 2 qualifying endorsements give 12.
			iAccDmiddleSchema.setPolicyCount(Integer.parseInt(rs.getString("bdsl")));
			iAccDmiddleSchema.setSumPremium(0.00);
			iAccDmiddleSchema.setClaimCount(0);
			iAccDmiddleSchema.setEndCasePaid(0.00);
			iAccDmiddleSchema.setFciPremium(0.00);
			iAccDmiddleSchema.setFcoPremium(0.00);
			String str=new BLPrpDcompany().getAccountUnit(iAccDmiddleSchema.getComCode());
			String strCenterCode=new BLPrpDcompany().getCenterCode(iAccDmiddleSchema.getComCode());
			iAccDmiddleSchema.setBranchCode(str);
			iAccDmiddleSchema.setLevels(1);
			iAccDmiddleSchema.setCenterCode(strCenterCode);
			iAccDmiddleSchema.setItemCode("BDJS_XL");
			iAccDmiddleSchema.setCarkindcode("");
			this.setArr(iAccDmiddleSchema);
		}
		//资源清除
		rs.close();
	}

	

	/**
	 * 从BDJS中取数，按险类统计保单件数
	 * @param dbpool
	 * @param iStartDate
	 * @param iEndDate
	 * @param strClassCondition
	 * @throws Exception
	 */
	public void getBDSLByClass(DbPool dbpool,String iStartDate,String iEndDate,String yearMonth,String strClassCondition,int comLevel,String flag) throws Exception
	{
		// Deletes only rows of this month, level, share flag and share class condition. These
		// values match those written into each row below, so other combinations of the month are
		// left alone.
		String strStatement =
	            "Delete from accDmiddle where ItemCode='BDJS_XL' and YearMonth='" + yearMonth + "'" +                
	            " and YearMonth='" + yearMonth + "'" +
	            " and comlevel='" + comLevel + "'"+
	            " and shareflag='" + flag + "'"+
	            " and shareclasscode='" + strClassCondition +"'";
	        dbpool.delete(strStatement);

		//承保确认日期与生效日期中较晚者落在统计期内
		strStatement="select comcode ,classcode,riskcode, businessflag, shareComCode,carkindCode,usenaturecode,sum(count) bdsl from((SELECT a.comcode AS ComCode,a.classcode,a.riskcode,decode(a.businesstype1,'00',1,'01',2,'02',3) as businessflag, y.shareCentercode as shareComCode,r.carkindCode,r.usenaturecode,Count(*) as count FROM  prpcmainorigin a,accdsharecompany y,prpcitemcar r "
		+ " WHERE  a.ComCode = y.comcode AND a.policyNo = r.PolicyNo(+) and a.riskcode not in ('YAB0','YAB1') "
		+ " and y.yearmonth = '"+yearMonth+"'"
		+ " and y.comlevel = '"+comLevel+"'"
		+ " and y.shareflag = '"+flag+"'"
		+ " AND  a.UnderWriteFlag in ('1','3')  "
		+ " AND ((a.UnderWriteEndDate BETWEEN '"+iStartDate+"' AND '"+iEndDate+"' AND a.UnderWriteEndDate >= a.StartDate) OR "
		+ " (a.StartDate BETWEEN '"+iStartDate+"' AND '"+iEndDate+"' AND a.StartDate > a.UnderWriteEndDate)) " ;
        
        // A specific class code restricts the policy half to that class.
        if(!"00".equals(strClassCondition)){
        	strStatement +=" AND a.ClassCode = '" + strClassCondition + "' "; 
        }
        // With "00" the policy half leaves out class 28, while the endorsement half below has no
        // class filter at all. Class 28 endorsements therefore still add to the totals.
        if("00".equals(strClassCondition)){
        	strStatement +=" AND a.ClassCode <> '28' ";
        }
		// The GROUP BY adds share center, car kind and use nature, so one company and class can
		// yield several rows, one per car kind and use nature. The outer query sums the two halves
		// per full key.
		strStatement +=" GROUP BY a.comcode,a.classcode,a.riskcode,decode(a.businesstype1,'00',1,'01',2,'02',3),y.shareCentercode ,r.carkindCode,r.usenaturecode) UNION ALL "

		+ "(SELECT a.comcode AS ComCode,a.classcode,a.riskcode,decode(p.businesstype1,'00',1,'01',2,'02',3) as businessflag, y.shareCentercode as shareComCode,r.carkindCode,r.usenaturecode,Count(*) as count"
		+ " FROM  prpPhead a,prppmain p,accdsharecompany y,prpcitemcar r "
		+ " WHERE  a.endorseno = p.endorseno AND a.comcode = y.comcode and a.riskcode not in ('YAB0','YAB1') AND a.policyNo = r.policyNo(+) AND a.EndorType != 'DW1' " 
 		+ " AND a.EndorType != 'DW2' " 
 		+ " and y.yearmonth = '"+yearMonth+"'"
 		+ " and y.comlevel = '"+comLevel+"'"
 		+ " and y.shareflag = '"+flag+"'"
 		+ " and ((a.UnderWriteEndDate BETWEEN '"+iStartDate+"' AND '"+iEndDate+"' AND a.UnderWriteEndDate >= a.ValidDate) "
 		+ " OR (a.ValidDate BETWEEN '"+iStartDate+"' AND '"+iEndDate+"' AND a.ValidDate > a.UnderWriteEndDate)) "
        + " AND  a.UnderWriteFlag in ('1','3') ";
        // The endorsement half applies the specific class filter the same way. For "00" nothing is
        // added.
        if(!"00".equals(strClassCondition)){
        	strStatement +=" AND a.ClassCode = '" + strClassCondition + "' "; 
        }
        if("00".equals(strClassCondition)){
        }
        
 		strStatement +="    GROUP BY a.comcode,a.classcode,a.riskcode,decode(p.businesstype1,'00',1,'01',2,'02',3),y.shareCentercode,r.carkindCode,r.usenaturecode))  A Group by comcode,classcode,riskcode,businessflag,shareComcode,carkindCode,usenaturecode";
		ResultSet rs = dbpool.query(strStatement);

		AccDmiddleSchema iAccDmiddleSchema=null;
		while (rs.next())
		{
			iAccDmiddleSchema = new AccDmiddleSchema();
			iAccDmiddleSchema.setYearMonth(yearMonth);
			iAccDmiddleSchema.setComCode(rs.getString("comcode"));
			iAccDmiddleSchema.setClassCode(rs.getString("classcode"));
			iAccDmiddleSchema.setRiskCode(rs.getString("riskcode"));
			iAccDmiddleSchema.setUsenaturecode(rs.getString("usenaturecode"));
			iAccDmiddleSchema.setBusinessflag(rs.getString("businessflag"));
			iAccDmiddleSchema.setPolicyCount(Integer.parseInt(rs.getString("bdsl")));
			iAccDmiddleSchema.setSumPremium(0.00);
			iAccDmiddleSchema.setClaimCount(0);
			iAccDmiddleSchema.setEndCasePaid(0.00);
			iAccDmiddleSchema.setFciPremium(0.00);
			iAccDmiddleSchema.setFcoPremium(0.00);
			String str=new BLPrpDcompany().getAccountUnit(iAccDmiddleSchema.getComCode());
			String strCenterCode=new BLPrpDcompany().getCenterCode(iAccDmiddleSchema.getComCode());
			iAccDmiddleSchema.setBranchCode(str);
			iAccDmiddleSchema.setLevels(1);
			iAccDmiddleSchema.setCenterCode(strCenterCode);
			iAccDmiddleSchema.setItemCode("BDJS_XL");
			iAccDmiddleSchema.setCarkindcode(rs.getString("carkindcode"));
			iAccDmiddleSchema.setComLevel(comLevel+"");
			iAccDmiddleSchema.setShareComCode(rs.getString("shareComcode"));
			// The condition, "00" included, is stored as the share class code so that the delete
			// at the top of a later identical call finds these rows.
			iAccDmiddleSchema.setShearClassCode(strClassCondition);
			iAccDmiddleSchema.setShareFlag(flag);
			this.setArr(iAccDmiddleSchema);
		}
		//资源清除
		rs.close();
	}



	/**
	 * 从BDJS中取数，按指定险类统计保单件数
	 * @param dbpool
	 * @param iStartDate
	 * @param iEndDate
	 * @param strClassCondition
	 * @throws Exception
	 */
	public void getBDSLByClassCode(DbPool dbpool,String iStartDate,String iEndDate,String yearMonth,String strClassCondition) throws Exception
	{
	    // Class-list variant at class level: the risk code is fixed to "0000" and businessflag
	    // goes into Usenaturecode.
	    String strStatement = "";
        strStatement =
            "Delete from accDmiddle where ItemCode='BDJS_XL' and YearMonth='" + yearMonth + "'";
        // Deletes every BDJS_XL row of the month, including rows written by the shared-level
        // variants with their comlevel and shareflag.
        dbpool.delete(strStatement);

		//承保确认日期与生效日期中较晚者落在统计期内
		strStatement="select comcode ,classcode, businessflag,sum(count) bdsl from((SELECT a.comcode AS ComCode,a.classcode,decode(a.businesstype1,'00',1,'01',2,'02',3) as businessflag,Count(*) as count FROM  prpcmainorigin a,statcomcodemapping b  "
		+ "WHERE ((a.UnderWriteEndDate BETWEEN '"+iStartDate+"' AND '"+iEndDate+"' AND a.UnderWriteEndDate >= a.StartDate) OR "
		+ " (a.StartDate BETWEEN '"+iStartDate+"' AND '"+iEndDate+"' AND a.StartDate > a.UnderWriteEndDate)) "
		+ "and a.ClassCode  in  (" + strClassCondition + ") "
		
		+ " AND  a.UnderWriteFlag in ('1','3') AND SubStr(a.OthFlag,7,1) != 'N' "
		
		+ " AND a.ComCode = b.cciccomcode"
		+ " GROUP BY a.comcode,a.classcode,decode(a.businesstype1,'00',1,'01',2,'02',3)  ) UNION ALL "
		+ "(SELECT a.comcode AS ComCode,a.classcode,decode(p.businesstype1,'00',1,'01',2,'02',3) as businessflag,Count(*) as count"
		+ " FROM  prpPhead a,prppmain p,statcomcodemapping b "
		+ " WHERE  ("
		+ "(a.UnderWriteEndDate BETWEEN '"+iStartDate+"' AND '"+iEndDate+"' AND a.UnderWriteEndDate >= a.ValidDate) "

		+ " OR (a.ValidDate BETWEEN '"+iStartDate+"' AND '"+iEndDate+"' AND a.ValidDate > a.UnderWriteEndDate)) "
 		+ " AND  a.UnderWriteFlag in ('1','3') "
 		+ " and a.ClassCode  in  (" + strClassCondition + ") "
		+ " AND a.endorseno = p.endorseno "
 		+ " AND a.ENDORTYPE in('19','21') "
 		+ " AND a.EndorType != 'DW1' "
 		+ " AND a.EndorType != 'DW2' "
		+ " AND a.ComCode = b.cciccomcode"
 		+ " GROUP BY a.comcode,a.classcode,decode(p.businesstype1,'00',1,'01',2,'02',3)))  A"

		+ " Group by comcode,classcode,businessflag";
		System.err.println("**********保单件数各险类************" + strStatement);
		ResultSet rs = dbpool.query(strStatement);

		AccDmiddleSchema iAccDmiddleSchema=null;
		while (rs.next())
		{
			iAccDmiddleSchema = new AccDmiddleSchema();
			iAccDmiddleSchema.setYearMonth(yearMonth);
			iAccDmiddleSchema.setComCode(rs.getString("comcode"));
			iAccDmiddleSchema.setClassCode(rs.getString("classcode"));
			// The grouping has no risk code, so "0000" stands in for all risks of the class.
			iAccDmiddleSchema.setRiskCode("0000");
			iAccDmiddleSchema.setUsenaturecode(rs.getString("businessflag"));
			iAccDmiddleSchema.setPolicyCount(Integer.parseInt(rs.getString("bdsl")));
			iAccDmiddleSchema.setSumPremium(0.00);
			iAccDmiddleSchema.setClaimCount(0);
			iAccDmiddleSchema.setEndCasePaid(0.00);
			iAccDmiddleSchema.setFciPremium(0.00);
			iAccDmiddleSchema.setFcoPremium(0.00);
			String str=new BLPrpDcompany().getAccountUnit(iAccDmiddleSchema.getComCode());
			String strCenterCode=new BLPrpDcompany().getCenterCode(iAccDmiddleSchema.getComCode());
			iAccDmiddleSchema.setBranchCode(str);
			iAccDmiddleSchema.setLevels(1);
			iAccDmiddleSchema.setCenterCode(strCenterCode);
			iAccDmiddleSchema.setItemCode("BDJS_XL");
			iAccDmiddleSchema.setCarkindcode("");
			this.setArr(iAccDmiddleSchema);
		}
		//资源清除
		rs.close();
	}

	/**
	 * 从BDJS中取数，统计险种0507、0577、0587的保单件数
	 * @param dbpool
	 * @param iStartDate
	 * @param iEndDate
	 * @throws Exception
	 */
	public void getBDSLByJQXSum(DbPool dbpool,String iStartDate,String iEndDate,String yearMonth) throws Exception
	{
        // Counts policies of risk codes 0507, 0577 and 0587, plus endorsements of types 19 and 21
        // on those risks, per company, class and risk. Rows are stored as BDJS_JQX under class
        // "D1" at level 2.
        String strDel = "Delete from accDmiddle where ItemCode='BDJS_JQX' and YearMonth='" + yearMonth + "'";
        dbpool.delete(strDel);

		//承保确认日期与生效日期中较晚者落在统计期内
		String strStatement="select comcode ,classcode, riskcode,sum(count) bdsl from((SELECT a.comcode AS ComCode,a.classcode,a.riskcode,Count(*) as count FROM  prpcmainorigin a,statcomcodemapping b  "
		+ "WHERE ((a.UnderWriteEndDate BETWEEN '"+iStartDate+"' AND '"+iEndDate+"' AND a.UnderWriteEndDate >= a.StartDate) OR "
		+ " (a.StartDate BETWEEN '"+iStartDate+"' AND '"+iEndDate+"' AND a.StartDate > a.UnderWriteEndDate)) "
 		+ " AND  a.UnderWriteFlag in ('1','3')"

		+ " AND SubStr(a.OthFlag,7,1) != 'N' "
		+ "  and a.riskcode in  ('0507','0577','0587') "
		+ " AND a.ComCode = b.cciccomcode"
		+ " GROUP BY a.comcode,a.classcode,a.riskcode  ) UNION ALL "
		+ "(SELECT a.comcode AS ComCode,a.classcode,a.riskcode,Count(*) as count"
		+ " FROM  prpPhead a,statcomcodemapping b "
		+ " WHERE  ("
		+ "(a.UnderWriteEndDate BETWEEN '"+iStartDate+"' AND '"+iEndDate+"' AND a.UnderWriteEndDate >= a.ValidDate) "

		+ " OR (a.ValidDate BETWEEN '"+iStartDate+"' AND '"+iEndDate+"' AND a.ValidDate > a.UnderWriteEndDate)) "
 		+ " AND  a.UnderWriteFlag in ('1','3') "
		+ " AND a.ENDORTYPE in('19','21') "
 		+ " AND a.EndorType != 'DW1' "
 		+ "  and a.riskcode in  ('0507','0577','0587') "
 		+ " AND a.EndorType != 'DW2' "
		+ " AND a.ComCode = b.cciccomcode"
 		+ " GROUP BY a.comcode,a.classcode,a.riskcode)) A  "

		+ " Group by comcode,classcode,riskcode";
        ResultSet rs = dbpool.query(strStatement);
		AccDmiddleSchema iAccDmiddleSchema=null;
		while (rs.next())
		{
			    iAccDmiddleSchema = new AccDmiddleSchema();
				iAccDmiddleSchema.setYearMonth(yearMonth);
				iAccDmiddleSchema.setComCode(rs.getString("comcode"));
				iAccDmiddleSchema.setClassCode("D1");
				iAccDmiddleSchema.setRiskCode(rs.getString("riskcode"));
				iAccDmiddleSchema.setUsenaturecode("1");
			// Both halves are counts added together, so the sum is never negative; the else branch
			// only covers a total of 0.
			if(Integer.parseInt(rs.getString("bdsl"))>0){
				iAccDmiddleSchema.setPolicyCount(Integer.parseInt(rs.getString("bdsl")));
			}else {
				iAccDmiddleSchema.setPolicyCount(0);
			}
				iAccDmiddleSchema.setSumPremium(0.00);
				iAccDmiddleSchema.setClaimCount(0);
				iAccDmiddleSchema.setEndCasePaid(0.00);
				iAccDmiddleSchema.setFciPremium(0.00);
				iAccDmiddleSchema.setFcoPremium(0.00);
				iAccDmiddleSchema.setLevels(2);
				String str=new BLPrpDcompany().getAccountUnit(iAccDmiddleSchema.getComCode());
				String strCenterCode=new BLPrpDcompany().getCenterCode(iAccDmiddleSchema.getComCode());
				iAccDmiddleSchema.setBranchCode(str);
				iAccDmiddleSchema.setCenterCode(strCenterCode);
				iAccDmiddleSchema.setItemCode("BDJS_JQX");
				iAccDmiddleSchema.setCarkindcode("");
				this.setArr(iAccDmiddleSchema);
			}
		//资源清除
		rs.close();
	}


    /**
     * Net policy count of risk 0507 per company, use nature and car kind: policies in the window
     * minus endorsements of types 19 and 21. Rows are stored as BDSL_JQX_CX at level 3. The method
     * uses the third quote-doubling helper, escapeQuotes.
     */
    public void getBDSLByJQX(DbPool dbpool, String iStartDate, String iEndDate,
            String yearMonth) throws Exception {

        String startDate = escapeQuotes(iStartDate);
        String endDate = escapeQuotes(iEndDate);

        String sqlStatement = "Delete from accDmiddle where itemcode='BDSL_JQX_CX' and yearmonth='"
                + escapeQuotes(yearMonth) + "'";
        dbpool.delete(sqlStatement);

        // The endorsement half multiplies its count by -1, so the outer sum is policies minus
        // those endorsements. Example: 10 policies and 3 endorsements give 7.
        sqlStatement = " select comcode ,Usenaturecode,CarKindCode, sum(count) bdsl from "
                + "((SELECT a.comcode AS ComCode, b.Usenaturecode , b.CarKindCode ,Count(*) as count "
                + "FROM  prpcmainorigin a,prpCitemCar b,statcomcodemapping c "
                + "WHERE a.PolicyNo=b.PolicyNo "
                + "AND ((a.UnderWriteEndDate BETWEEN '"
                + startDate
                + "' AND '"
                + endDate
                + "' AND a.UnderWriteEndDate >= a.StartDate) OR "
                + " (a.StartDate BETWEEN '"
                + startDate
                + "' AND '"
                + endDate
                + "' AND a.StartDate > a.UnderWriteEndDate)) "
                + "  AND a.UnderWriteFlag in ('1','3')  "
                + " AND a.riskcode ='0507' "
                + " AND a.ComCode = c.cciccomcode"
                + " GROUP BY a.comcode,b.Usenaturecode,b.CarKindCode  )" + " UNION ALL "
                + "(SELECT a.comcode AS ComCode,b.Usenaturecode ,b.Carkindcode,Count(*)*(-1) as count"
                + " FROM  prpPhead a,prpCitemCar b,statcomcodemapping c "
                + " WHERE  ((a.UnderWriteEndDate BETWEEN '" + startDate + "' AND '" + endDate
                + "' AND a.UnderWriteEndDate >= a.ValidDate) " + " OR (a.ValidDate BETWEEN '" + startDate + "' AND '"
                + endDate + "' AND a.ValidDate > a.UnderWriteEndDate)) " + " AND a.PolicyNo=b.PolicyNo "
                + " AND  a.UnderWriteFlag in ('1','3') " + " AND a.ENDORTYPE in ('19','21') "
                + " AND a.EndorType != 'DW1' " + " AND a.EndorType != 'DW2' " + " AND a.riskcode= '0507' "
                + " AND a.ComCode = c.cciccomcode"
                + " GROUP BY a.comcode,b.Usenaturecode,b.Carkindcode )) A " + " Group by comcode,Usenaturecode,Carkindcode";

        ResultSet resultSet = dbpool.query(sqlStatement);
        AccDmiddleSchema accDmiddleSchema = null;

        while (resultSet.next()) { // 每行数据

            accDmiddleSchema = new AccDmiddleSchema();

            accDmiddleSchema.setYearMonth(yearMonth); //设置YearMonth字段
            accDmiddleSchema.setComCode(resultSet.getString("comcode")); //设置ComCode字段
            accDmiddleSchema.setClassCode("05");
            accDmiddleSchema.setRiskCode("0507");

            accDmiddleSchema.setUsenaturecode(resultSet.getString("Usenaturecode"));

            // A net below 1 is stored as 0. Example: 2 policies and 5 endorsements give -3, which
            // is stored as 0.
            if (Integer.parseInt(resultSet.getString("bdsl")) > 0) {
                accDmiddleSchema.setPolicyCount(Integer.parseInt(resultSet
                        .getString("bdsl"))); //设置PolicyCount字段
            } else {
                accDmiddleSchema.setPolicyCount(0);
            }

            accDmiddleSchema.setSumPremium(0); // 设置sumpremium字段
            accDmiddleSchema.setClaimCount(0);
            accDmiddleSchema.setEndCasePaid(0);
            accDmiddleSchema.setFciPremium(0);
            accDmiddleSchema.setFcoPremium(0);
            accDmiddleSchema.setLevels(3);
            String branchCode = new BLPrpDcompany().getAccountUnit(accDmiddleSchema
                    .getComCode());
            String centerCode = new BLPrpDcompany().getCenterCode(accDmiddleSchema
                    .getComCode());
            accDmiddleSchema.setBranchCode(branchCode);
            accDmiddleSchema.setCenterCode(centerCode);
            //设置费用类型
            accDmiddleSchema.setItemCode("BDSL_JQX_CX");
            accDmiddleSchema.setCarkindcode(resultSet.getString("Carkindcode"));
            setArr(accDmiddleSchema);
        }
        resultSet.close();

    }

    /**
     * Same netting as getBDSLByJQX, but for class 05 policies whose risk code is not 0507, stored
     * as BDSL_CAR at level 2. No delete runs first, so earlier BDSL_CAR rows of the month remain.
     */
    public void getBDSLByCAR(DbPool dbpool, String iStartDate, String iEndDate,
            String yearMonth) throws Exception {

        String startDate = escapeQuotes(iStartDate);
        String endDate = escapeQuotes(iEndDate);

        // The endorsement count again enters with factor -1. The outer query has no alias, which
        // this decode and (+) style of SQL accepts for a derived table.
        String sqlStatement = " select comcode ,Usenaturecode,CarKindCode, sum(count) bdsl from "
                + "((SELECT a.comcode AS ComCode, b.Usenaturecode , b.CarKindCode ,Count(*) as count "
                + "FROM  prpcmainorigin a,prpCitemCar b,statcomcodemapping c "
                + "WHERE a.PolicyNo=b.PolicyNo "
                + "AND ((a.UnderWriteEndDate BETWEEN '"
                + startDate
                + "' AND '"
                + endDate
                + "' AND a.UnderWriteEndDate >= a.StartDate) OR "
                + " (a.StartDate BETWEEN '"
                + startDate
                + "' AND '"
                + endDate
                + "' AND a.StartDate > a.UnderWriteEndDate)) "
                + "  AND a.UnderWriteFlag in ('1','3')  "
                + "  AND a.classcode='05' "
                + " AND a.riskcode !='0507' "
                + " AND a.ComCode = c.cciccomcode"
                + " GROUP BY a.comcode,b.Usenaturecode,b.CarKindCode  )"
                + " UNION ALL "
                + "(SELECT a.comcode AS ComCode,b.Usenaturecode ,b.Carkindcode,Count(*)*(-1) as count"
                + " FROM  prpPhead a,prpCitemCar b,statcomcodemapping c "
                + " WHERE  ((a.UnderWriteEndDate BETWEEN '"
                + startDate
                + "' AND '"
                + endDate
                + "' AND a.UnderWriteEndDate >= a.ValidDate) "
                + " OR (a.ValidDate BETWEEN '"
                + startDate
                + "' AND '"
                + endDate
                + "' AND a.ValidDate > a.UnderWriteEndDate)) "
                + " AND a.PolicyNo=b.PolicyNo "
                + " AND  a.UnderWriteFlag in ('1','3') "
                + " AND a.ENDORTYPE in ('19','21') "
                + " AND a.EndorType != 'DW1' "
                + " AND a.EndorType != 'DW2' "
                + " AND a.classcode='05' "
                + " AND a.riskcode!= '0507' "
                + " AND a.ComCode = c.cciccomcode"
                + " GROUP BY a.comcode,b.Usenaturecode,b.Carkindcode )) "
                + " Group by comcode,Usenaturecode,Carkindcode";

        ResultSet resultSet = dbpool.query(sqlStatement);
        AccDmiddleSchema accDmiddleSchema = null;
        while (resultSet.next()) { // 每行数据

            accDmiddleSchema = new AccDmiddleSchema();

            accDmiddleSchema.setYearMonth(yearMonth); //设置YearMonth字段
            accDmiddleSchema.setComCode(resultSet.getString("comcode")); //设置ComCode字段
            accDmiddleSchema.setClassCode("05");

            accDmiddleSchema.setUsenaturecode(resultSet.getString("Usenaturecode"));

            // The net is stored as parsed, with no clamping. A group with more endorsements than
            // policies is kept as a negative count: 1 policy and 4 endorsements give -3.
            accDmiddleSchema.setPolicyCount(Integer.parseInt(resultSet
                    .getString("bdsl"))); //设置PolicyCount字段
            accDmiddleSchema.setSumPremium(0); // 设置sumpremium字段
            accDmiddleSchema.setClaimCount(0);
            accDmiddleSchema.setEndCasePaid(0);
            accDmiddleSchema.setFciPremium(0);
            accDmiddleSchema.setFcoPremium(0);
            accDmiddleSchema.setLevels(2);
            String branchCode = new BLPrpDcompany().getAccountUnit(accDmiddleSchema
                    .getComCode());
            String centerCode = new BLPrpDcompany().getCenterCode(accDmiddleSchema
                    .getComCode());
            accDmiddleSchema.setBranchCode(branchCode);
            accDmiddleSchema.setCenterCode(centerCode);
            accDmiddleSchema.setItemCode("BDSL_CAR");
            accDmiddleSchema.setCarkindcode(resultSet.getString("Carkindcode"));
            setArr(accDmiddleSchema);
        }
        resultSet.close();

    }

    /**
     * Sums paid compensation per company, class, risk and businessflag for compensations whose
     * UnderWriteEndDate is in the window and whose claim was not cancelled by the end date. Risks
     * 0507, 0577 and 0587 are excluded. The result is stored in EndCasePaid under YJPK_XL.
     */
    public void getYJPKByClass(DbPool dbpool, String iStartDate,
            String iEndDate, String yearMonth) throws Exception {

        String startDate = escapeQuotes(iStartDate);
        String endDate = escapeQuotes(iEndDate);

        String sqlStatement = "Delete from accDmiddle where itemcode='YJPK_XL' and yearmonth='"
                + escapeQuotes(yearMonth) + "'";
        dbpool.delete(sqlStatement);

        String DBType = SysConfig.getProperty("DBTYPE");

        if (DBType.equals("DB2")) {
            // Each sumpaid is converted to CNY with the latest PrpDExch rate strictly before the
            // compensation's underwriting date. It is multiplied by CoinsRate/100 when the
            // policy's CoinsFlag is '1' and then rounded to two decimals. A claim cancelled after
            // the end date still counts.
            sqlStatement = "SELECT a.comcode AS ComCode,a.classcode,'CNY',"
                    + "ROUND(SUM(float(a.sumpaid * case a.Currency when 'CNY' then 1 else "
                    + "case when b.ExchRate is null then 1 else b.ExchRate end end) * "
                    + "case e.CoinsFlag when '1' then case when p.CoinsRate is null then 100 "
                    + "else p.CoinsRate end/100 else 1 end), 2) yjpk  "
                    + "FROM  prpLcompensate a left outer join PrpCcoins p on a.PolicyNo = p.PolicyNo,PrpDExch b,statcomcodemapping c,Prplclaim d,prpcmain e "
                    + "WHERE  a.UnderWriteEndDate IS NOT NULL  "
                    + " AND a.UnderWriteEndDate BETWEEN '"
                    + startDate
                    + "' "
                    + " AND '"
                    + endDate
                    + "' "
                    + " AND (d.canceldate is null OR d.canceldate > '"
                    + endDate
                    + "')"
                    + " AND a.UnderWriteFlag IN ('1','3')"
                    + " AND a.riskcode not in  ('0507','0577','0587')  "
                    + " and e.policyno = a.policyno"
                    + " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "
                    + " AND b.ExchDate = "
                    + "    (SELECT max(ExchDate) FROM PrpDExch g "
                    + "     WHERE g.ExchDate<a.UnderWriteEndDate  "
                    + "     AND   g.ExchCurrency='CNY' AND a.Currency=g.BaseCurrency) "
                    + " AND  a.Currency = b.BASECURRENCY"
                    + " AND b.EXCHCURRENCY = 'CNY' "
                    + " AND a.ComCode = c.cciccomcode"
                    + " AND a.claimno=d.claimno"
                    + " GROUP BY a.comcode,a.classcode ";
        } else {
            // Same amounts in decode and (+) form, without rounding, grouped also by risk and
            // businessflag. Example: 500 in CNY on a policy with CoinsFlag 1 and CoinsRate 60 adds
            // 300.
            sqlStatement = "SELECT a.comcode AS ComCode,a.classcode,a.riskcode,'CNY',"
                    +

                    "decode(e.businesstype1,'00',1,'01',2,'02',3) as businessflag,"
                    +

                    "SUM(a.sumpaid * decode(a.Currency,'CNY',1,decode(b.ExchRate,null,1,b.ExchRate)) * decode(e.CoinsFlag,1,decode(p.CoinsRate,null,100,p.CoinsRate)/100,1)) yjpk  "
                    + "FROM  prpLcompensate a,PrpDExch b,statcomcodemapping c,PrpCcoins p,Prplclaim d,prpcmain e "
                    + "WHERE  a.UnderWriteEndDate IS NOT NULL  "
                    + " AND a.UnderWriteEndDate BETWEEN '"
                    + startDate
                    + "' "
                    + " AND '"
                    + endDate
                    + "' "
                    + " AND (d.canceldate is null OR d.canceldate > '"
                    + endDate
                    + "')"
                    + " AND a.UnderWriteFlag IN ('1','3')"
                    + " AND a.PolicyNo = p.PolicyNo(+) "
                    + " AND a.riskcode not in  ('0507','0577','0587')  "
                    + " and e.policyno = a.policyno"
                    + " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "
                    + " AND b.ExchDate = "
                    + "    (SELECT max(ExchDate) FROM PrpDExch g "
                    + "     WHERE g.ExchDate<a.UnderWriteEndDate  "
                    + "     AND   g.ExchCurrency='CNY' AND a.Currency=g.BaseCurrency(+)) "
                    + " AND  a.Currency = b.BASECURRENCY(+)"
                    + " AND b.EXCHCURRENCY = 'CNY' "
                    + " AND a.ComCode = c.cciccomcode"
                    + " AND a.claimno=d.claimno"
                    +

                    " GROUP BY a.comcode,a.classcode,a.riskcode,decode(e.businesstype1,'00',1,'01',2,'02',3) ";
        }

        ResultSet resultSet = dbpool.query(sqlStatement);
        AccDmiddleSchema accDmiddleSchema = null;
        while (resultSet.next()) { // 每行数据

            accDmiddleSchema = new AccDmiddleSchema();

            accDmiddleSchema.setYearMonth(yearMonth); //设置YearMonth字段
            accDmiddleSchema.setComCode(resultSet.getString("Comcode")); //设置ComCode字段
            accDmiddleSchema.setClassCode(resultSet.getString("classcode")); //设置classcode字段
            accDmiddleSchema.setRiskCode(resultSet.getString("riskcode")); //设置riskcode字段
            // businessflag (1, 2 or 3 from businesstype1) is stored in Usenaturecode, as the other
            // four-argument collectors do.
            accDmiddleSchema.setUsenaturecode(resultSet.getString("businessflag")); //设置businessflag字段
            accDmiddleSchema.setPolicyCount(0);
            accDmiddleSchema.setSumPremium(0); // 设置sumpremium字段
            accDmiddleSchema.setClaimCount(0);
            // 设置已决赔款
            accDmiddleSchema.setEndCasePaid(Double.parseDouble(resultSet
                    .getString("yjpk")));
            accDmiddleSchema.setFciPremium(0);
            accDmiddleSchema.setFcoPremium(0);
            accDmiddleSchema.setLevels(1);
            String branchCode = new BLPrpDcompany().getAccountUnit(accDmiddleSchema
                    .getComCode());
            String centerCode = new BLPrpDcompany().getCenterCode(accDmiddleSchema
                    .getComCode());
            accDmiddleSchema.setBranchCode(branchCode);
            accDmiddleSchema.setCenterCode(centerCode);
            accDmiddleSchema.setItemCode("YJPK_XL");
            accDmiddleSchema.setCarkindcode("");
            setArr(accDmiddleSchema);
        }
        resultSet.close();
    }

    /**
     * Shared-level paid claims. Rows are limited to companies that accdsharecompany lists for the
     * month, level and flag, and each is tagged with that share center, car kind and use nature.
     * Every argument spliced into text is quote-doubled first.
     */
    public void getYJPKByClass(DbPool dbpool, String iStartDate,
            String iEndDate, String yearMonth, String strClassCondition,
            int comLevel, String flag) throws Exception {
        String startDate = escapeQuotes(iStartDate);
        String endDate = escapeQuotes(iEndDate);
        String yearMonthText = escapeQuotes(yearMonth);
        String flagText = escapeQuotes(flag);
        String classConditionText = escapeQuotes(strClassCondition);

        // The delete matches exactly the level, flag and class condition that the rows below
        // carry, so a rerun for one combination replaces only its own rows.
        String sqlStatement = "Delete from accDmiddle where itemcode='YJPK_XL' and yearmonth='"
                + yearMonthText
                + "'"
                + " and YearMonth='"
                + yearMonthText
                + "'"
                + " and comlevel='"
                + comLevel
                + "'"
                + " and shareflag='"
                + flagText
                + "'"
                + " and shareclasscode='"
                + classConditionText
                + "'";
        dbpool.delete(sqlStatement);

        String DBType = SysConfig.getProperty("DBTYPE");

        if (DBType.equals("DB2")) {
            sqlStatement = "SELECT a.comcode AS ComCode,a.classcode,'CNY',"
                    + "ROUND(SUM(float(a.sumpaid * case a.Currency when 'CNY' then 1 else "
                    + "case when b.ExchRate is null then 1 else b.ExchRate end end) * "
                    + "case e.CoinsFlag when '1' then case when p.CoinsRate is null then 100 "
                    + "else p.CoinsRate end/100 else 1 end), 2) yjpk  "
                    + "FROM  prpLcompensate a left outer join PrpCcoins p on a.PolicyNo = p.PolicyNo,PrpDExch b,statcomcodemapping c,Prplclaim d,prpcmain e "
                    + "WHERE  a.UnderWriteEndDate IS NOT NULL  "
                    + " AND a.UnderWriteEndDate BETWEEN '"
                    + startDate
                    + "' "
                    + " AND '"
                    + endDate
                    + "' "
                    + " AND (d.canceldate is null OR d.canceldate > '"
                    + endDate
                    + "')"
                    + " AND a.UnderWriteFlag IN ('1','3')"
                    + " AND a.riskcode not in  ('0507','0577','0587')  "
                    + " and e.policyno = a.policyno"
                    + " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "
                    + " AND b.ExchDate = "
                    + "    (SELECT max(ExchDate) FROM PrpDExch g "
                    + "     WHERE g.ExchDate<a.UnderWriteEndDate  "
                    + "     AND   g.ExchCurrency='CNY' AND a.Currency=g.BaseCurrency) "
                    + " AND  a.Currency = b.BASECURRENCY"
                    + " AND b.EXCHCURRENCY = 'CNY' "
                    + " AND a.ComCode = c.cciccomcode"
                    + " AND a.claimno=d.claimno"
                    + " GROUP BY a.comcode,a.classcode ";
        } else {
            // This form sums sumpaid times the coinsurance factor only; it does no currency
            // conversion and applies no claim-cancellation test. It leaves out risk codes YAB0 and
            // YAB1 instead of the three compulsory-cover risk codes.
            sqlStatement = "SELECT a.comcode AS ComCode,a.classcode,a.riskcode,'CNY',"
                    + "decode(e.businesstype1,'00',1,'01',2,'02',3) as businessflag,y.shareCentercode as shareComCode,r.carkindcode,r.usenaturecode,"
                    + "SUM(a.sumpaid *  decode(e.CoinsFlag,1,decode(p.CoinsRate,null,100,p.CoinsRate)/100,1)) yjpk " +

                    "  FROM  prpLcompensate a,PrpCcoins p,prpcmain e,accdsharecompany y,prpcitemcar r " +

                    "  WHERE a.comcode=y.comcode and a.riskcode not in ('YAB0','YAB1') " +
                    "  and e.policyno = a.policyno" +
                    " AND a.policyNo = r.policyNo(+) AND a.PolicyNo = p.PolicyNo(+) " +
                    " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) " +

                    " and y.yearmonth = '" + yearMonthText + "'" + " AND y.comlevel = '" + comLevel + "'" + " AND y.shareflag = '" + flagText + "'" +

                    " AND a.UnderWriteEndDate IS NOT NULL " + " AND a.UnderWriteEndDate BETWEEN" +
                    " to_date('" + startDate + " 00:00:00', 'yyyy-mm-dd hh24:mi:ss')" + " AND " +
                    " to_date('" + endDate + " 23:59:59', 'yyyy-mm-dd hh24:mi:ss')" + " AND a.UnderWriteFlag IN ('1','3')";

            // "00" adds no class filter. Any other value keeps only compensations of that exact
            // class.
            if (!"00".equals(strClassCondition))
                sqlStatement += " AND a.ClassCode = '" + classConditionText + "' ";
            if ("00".equals(strClassCondition)) {
            }

            sqlStatement +=" GROUP BY " + "a.comcode,a.classcode,a.riskcode,decode(e.businesstype1,'00',1,'01',2,'02',3),  " +
                    "y.shareCentercode,r.carkindcode,r.usenaturecode";

        }
        System.err.println("**********各险类的已决赔款************" + sqlStatement);
        ResultSet resultSet = dbpool.query(sqlStatement);
        AccDmiddleSchema accDmiddleSchema = null;
        while (resultSet.next()) { // 每行数据

            accDmiddleSchema = new AccDmiddleSchema();

            accDmiddleSchema.setYearMonth(yearMonth); // 设置YearMonth字段
            accDmiddleSchema.setComCode(resultSet.getString("Comcode")); // 设置ComCode字段
            accDmiddleSchema.setClassCode(resultSet.getString("classcode")); // 设置classcode字段
            accDmiddleSchema.setRiskCode(resultSet.getString("riskcode")); // 设置riskcode字段
            accDmiddleSchema
                    .setUsenaturecode(resultSet.getString("usenaturecode"));
            accDmiddleSchema
                    .setBusinessflag(resultSet.getString("businessflag"));
            accDmiddleSchema.setPolicyCount(0);
            accDmiddleSchema.setSumPremium(0); // 设置sumpremium字段
            accDmiddleSchema.setClaimCount(0);
            accDmiddleSchema.setFciPremium(0);
            accDmiddleSchema.setFcoPremium(0);
            accDmiddleSchema.setLevels(1);

            String branchCode = new BLPrpDcompany().getAccountUnit(accDmiddleSchema
                    .getComCode());
            String centerCode = new BLPrpDcompany().getCenterCode(accDmiddleSchema
                    .getComCode());
            accDmiddleSchema.setBranchCode(branchCode);
            accDmiddleSchema.setCenterCode(centerCode);

            // 设置已决赔款，险类28按中心汇率折算
            if ("28".equals(accDmiddleSchema.getClassCode())) {
                // For class 28 the paid amount is multiplied by the getRateYL value of the row's
                // center and month. Example: 2000 with a value of 0.5 is stored as 1000. Other
                // classes keep the summed amount.
                double rateYL = getRateYL(centerCode, yearMonth);
                accDmiddleSchema.setEndCasePaid(Double.parseDouble(resultSet
                        .getString("yjpk"))
                        * rateYL);
            } else {
                accDmiddleSchema.setEndCasePaid(Double.parseDouble(resultSet
                        .getString("yjpk")));
            }

            accDmiddleSchema.setItemCode("YJPK_XL");
            accDmiddleSchema.setCarkindcode(resultSet.getString("carkindcode")); // 车辆类型
            accDmiddleSchema.setComLevel(comLevel + "");
            accDmiddleSchema
                    .setShareComCode(resultSet.getString("shareComcode"));
            accDmiddleSchema.setShearClassCode(strClassCondition);
            accDmiddleSchema.setShareFlag(flag);

            setArr(accDmiddleSchema);
        }
        resultSet.close();
    }

    /**
     * Doubles single quotes for use inside quoted literals; null stays null. It behaves the same
     * as escapeLiteral and toSqlLiteral.
     */
    private static String escapeQuotes(String value) {
        return value == null ? null : value.replace("'", "''");
    }


	/**
	 * 得到险类已决赔款逻辑
	 * 
	 * @throws Exception
	 */
	public void getYJPKByClassCode(DbPool dbpool, String iStartDate,
			String iEndDate, String yearMonth, String strClassCondition)
			throws Exception {
		// Class-list variant: strClassCondition is spliced into "ClassCode in (...)" in the
		// non-DB2 form, so it must be a ready list such as '05','06'. Dates and month go in
		// without quote doubling.
		String sqlStatement = "";

		String sqlDel = "Delete from accDmiddle where itemcode='YJPK_XL' and " + "yearmonth='"
				+ yearMonth + "'";
		dbpool.delete(sqlDel);
		String DBType = SysConfig.getProperty("DBTYPE");

		if (DBType.equals("DB2")) {
			sqlStatement = "SELECT a.comcode AS ComCode,a.classcode,'CNY',"
					+ "ROUND(SUM(float(a.sumpaid * case a.Currency when 'CNY' then 1 else case when b.ExchRate is null then 1 else b.ExchRate end end) * case e.CoinsFlag when '1' then case when p.CoinsRate is null then 100 else p.CoinsRate end/100 else 1 end), 2) yjpk "
					+ " FROM  prpLcompensate a left outer join PrpCcoins p on a.PolicyNo = p.PolicyNo,PrpDExch b,statcomcodemapping c,Prplclaim d,prpcmain e "
					+ "WHERE  a.UnderWriteEndDate IS NOT NULL "
					+ " AND a.UnderWriteEndDate BETWEEN '"
					+ iStartDate
					+ "' "
					+ " AND '"
					+ iEndDate
					+ "' "
					+ " AND (d.canceldate is null OR d.canceldate > '"
					+ iEndDate
					+ "')"

					+ " AND a.UnderWriteFlag IN ('1','3')"
					+ " AND a.riskcode not in  ('0507','0577','0587')  "
					+ " and e.policyno = a.policyno"
					+ " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "
					+ " AND b.ExchDate = "
					+ "    (SELECT max(ExchDate) FROM PrpDExch g "
					+ "     WHERE g.ExchDate<a.UnderWriteEndDate  "
					+ "     AND   g.ExchCurrency='CNY' AND a.Currency=g.BaseCurrency) "
					+ " AND  a.Currency = b.BASECURRENCY"
					+ " AND b.EXCHCURRENCY = 'CNY' "
					+ " AND a.ComCode = c.cciccomcode"
					+ " AND a.claimno=d.claimno"
					+ " GROUP BY a.comcode,a.classcode ";

		} else {
			// Converts to CNY and applies the coinsurance factor like the four-argument form, but
			// groups by company, class and businessflag only, and has no risk code filter apart
			// from the class list.
			sqlStatement = "SELECT a.comcode AS ComCode,a.classcode,'CNY',"
					+ "decode(e.businesstype1,'00',1,'01',2,'02',3) as businessflag,"
					+ "SUM(a.sumpaid * decode(a.Currency,'CNY',1,decode(b.ExchRate,null,1,b.ExchRate)) * decode(e.CoinsFlag,1,decode(p.CoinsRate,null,100,p.CoinsRate)/100,1)) yjpk "
					+ " FROM  prpLcompensate a,PrpDExch b,statcomcodemapping c,PrpCcoins p,Prplclaim d,prpcmain e "
					+ "WHERE  a.UnderWriteEndDate IS NOT NULL "
					+ " AND a.UnderWriteEndDate BETWEEN '"
					+ iStartDate
					+ "' "
					+ " AND '"
					+ iEndDate
					+ "' "
					+ " AND (d.canceldate is null OR d.canceldate > '"
					+ iEndDate
					+ "')"
					+ " AND a.UnderWriteFlag IN ('1','3')"
					+ " AND a.PolicyNo = p.PolicyNo(+) "
					+ " AND a.ClassCode  in  ("
					+ strClassCondition
					+ ")  "
					+ " and e.policyno = a.policyno"
					+ " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "
					+ " AND b.ExchDate = "
					+ "    (SELECT max(ExchDate) FROM PrpDExch g "
					+ "     WHERE g.ExchDate<a.UnderWriteEndDate  "
					+ "     AND   g.ExchCurrency='CNY' AND a.Currency=g.BaseCurrency(+)) "
					+ " AND  a.Currency = b.BASECURRENCY(+)"
					+ " AND b.EXCHCURRENCY = 'CNY' "
					+ " AND a.ComCode = c.cciccomcode"
					+ " AND a.claimno=d.claimno"
					+ " GROUP BY a.comcode,a.classcode,decode(e.businesstype1,'00',1,'01',2,'02',3) ";
		}
		System.err.println("**********各险类的已决赔款************" + sqlStatement);
		ResultSet resultSet = dbpool.query(sqlStatement);
		AccDmiddleSchema accDmiddleSchema = null;
		while (resultSet.next()) {
			accDmiddleSchema = new AccDmiddleSchema();
			accDmiddleSchema.setYearMonth(yearMonth);
			accDmiddleSchema.setComCode(resultSet.getString("Comcode"));
			accDmiddleSchema.setClassCode(resultSet.getString("classcode"));
			// The risk code is fixed to "0000" because the grouping merges all risks of a class.
			accDmiddleSchema.setRiskCode("0000");
			accDmiddleSchema
					.setUsenaturecode(resultSet.getString("businessflag"));
			accDmiddleSchema.setPolicyCount(0);
			accDmiddleSchema.setSumPremium(0.0);
			accDmiddleSchema.setClaimCount(0);
			accDmiddleSchema.setEndCasePaid(Double.parseDouble(resultSet
					.getString("yjpk")));
			accDmiddleSchema.setFciPremium(0.0);
			accDmiddleSchema.setFcoPremium(0.0);
			accDmiddleSchema.setLevels(1);

			String branchCode = new BLPrpDcompany()
					.getAccountUnit(accDmiddleSchema.getComCode());
			String centerCode = new BLPrpDcompany()
					.getCenterCode(accDmiddleSchema.getComCode());
			accDmiddleSchema.setBranchCode(branchCode);
			accDmiddleSchema.setCenterCode(centerCode);
			accDmiddleSchema.setItemCode("YJPK_XL");
			accDmiddleSchema.setCarkindcode("");

			setArr(accDmiddleSchema);

		}
		resultSet.close();
	}

	/**
	 * 取交强险已决赔款
	 * 
	 * @throws Exception
	 */
	public void getYJPKByJQXSum(DbPool dbpool, String iStartDate,
			String iEndDate, String yearMonth) throws Exception {
		// Paid claims of risks 0507, 0577 and 0587 per company and risk, stored as YJPK_JQX under
		// class "D1" at level 2. The delete clears the month's YJPK_JQX rows first.
		String sqlDel = "Delete from accDmiddle where ItemCode='YJPK_JQX' and YearMonth='"
				+ yearMonth + "'";
		dbpool.delete(sqlDel);

		String DBType = SysConfig.getProperty("DBTYPE");
		String sqlStatement = "";
		if (DBType.equals("DB2")) {
			sqlStatement = "SELECT a.comcode AS ComCode,a.riskcode as RiskCode, 'CNY',"
					+ "ROUND(SUM(float(a.sumpaid * case a.Currency when 'CNY' then 1 else case when b.ExchRate is null then 1 else b.ExchRate end end) * case e.CoinsFlag when '1' then case when p.CoinsRate is null then 100 else p.CoinsRate end/100 else 1 end), 2) yjpk"
					+ " FROM  prpLcompensate a left outer join PrpCcoins p on a.PolicyNo = p.PolicyNo,PrpDExch b,statcomcodemapping c,Prplclaim d,prpcmain e "
					+ "WHERE  a.UnderWriteEndDate IS NOT NULL "
					+ " AND a.UnderWriteEndDate BETWEEN '"
					+ iStartDate
					+ "' "
					+ " AND '"
					+ iEndDate
					+ "' "
					+ " AND (d.canceldate is null OR d.canceldate > '"
					+ iEndDate
					+ "')"

					+ " AND a.UnderWriteFlag IN ('1','3')"
					+ " and e.policyno = a.policyno"
					+ " and a.riskcode in  ('0507','0577','0587')  "
					+ " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "
					+ " AND b.ExchDate = "
					+ "    (SELECT max(ExchDate) FROM PrpDExch g "
					+ "     WHERE g.ExchDate<a.UnderWriteEndDate  "
					+ "     AND   g.ExchCurrency='CNY' AND a.Currency=g.BaseCurrency) "
					+ " AND  a.Currency = b.BASECURRENCY"
					+ " AND b.EXCHCURRENCY = 'CNY' "
					+ " AND a.ComCode = c.cciccomcode"
					+ " AND a.claimno=d.claimno"
					+ " GROUP BY a.comcode,a.riskcode ";
		} else {
			// Same conversion and coinsurance factor as the DB2 form, without rounding. A null
			// ExchRate counts as 1.
			sqlStatement = "SELECT a.comcode AS ComCode,a.riskcode as RiskCode,'CNY',"
					+ "SUM(a.sumpaid * decode(a.Currency,'CNY',1,decode(b.ExchRate,null,1,b.ExchRate)) * decode(e.CoinsFlag,1,decode(p.CoinsRate,null,100,p.CoinsRate)/100,1)) yjpk"
					+ " FROM  prpLcompensate a,PrpDExch b,statcomcodemapping c,PrpCcoins p,Prplclaim d,prpcmain e "
					+ "WHERE  a.UnderWriteEndDate IS NOT NULL "
					+ " AND a.UnderWriteEndDate BETWEEN '"
					+ iStartDate
					+ "' "
					+ " AND '"
					+ iEndDate
					+ "' "
					+ " AND (d.canceldate is null OR d.canceldate > '"
					+ iEndDate
					+ "')"
					+ " AND a.UnderWriteFlag IN ('1','3')"
					+ " AND a.PolicyNo = p.PolicyNo(+) "
					+ " and e.policyno = a.policyno"
					+ " and a.riskcode in  ('0507','0577','0587')  "
					+ " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "
					+ " AND b.ExchDate = "
					+ "    (SELECT max(ExchDate) FROM PrpDExch g "
					+ "     WHERE g.ExchDate<a.UnderWriteEndDate  "
					+ "     AND   g.ExchCurrency='CNY' AND a.Currency=g.BaseCurrency(+)) "
					+ " AND  a.Currency = b.BASECURRENCY(+)"
					+ " AND b.EXCHCURRENCY = 'CNY' "
					+ " AND a.ComCode = c.cciccomcode"
					+ " AND a.claimno=d.claimno"
					+ " GROUP BY a.comcode,a.riskcode ";
		}

		ResultSet resultSet = dbpool.query(sqlStatement);
		AccDmiddleSchema accDmiddleSchema = null;
		while (resultSet.next()) {
			accDmiddleSchema = new AccDmiddleSchema();

			accDmiddleSchema.setYearMonth(yearMonth);
			accDmiddleSchema.setComCode(resultSet.getString("comcode"));
			// All three risks are filed under class "D1", with the real risk code kept to tell
			// them apart.
			accDmiddleSchema.setClassCode("D1");
			accDmiddleSchema.setRiskCode(resultSet.getString("riskcode"));
			accDmiddleSchema.setUsenaturecode("1");
			accDmiddleSchema.setPolicyCount(0);
			accDmiddleSchema.setSumPremium(0.0);
			accDmiddleSchema.setClaimCount(0);
			accDmiddleSchema.setEndCasePaid(Double.parseDouble(resultSet
					.getString("yjpk")));
			accDmiddleSchema.setFciPremium(0.0);
			accDmiddleSchema.setFcoPremium(0.0);

			String branchCode = new BLPrpDcompany()
					.getAccountUnit(accDmiddleSchema.getComCode());
			String centerCode = new BLPrpDcompany()
					.getCenterCode(accDmiddleSchema.getComCode());
			accDmiddleSchema.setBranchCode(branchCode);
			accDmiddleSchema.setCenterCode(centerCode);

			accDmiddleSchema.setLevels(2);

			accDmiddleSchema.setItemCode("YJPK_JQX");
			accDmiddleSchema.setCarkindcode("");

			setArr(accDmiddleSchema);

		}
		resultSet.close();
	}


	/*
	* Collect the settled compensation of compulsory car insurance (risk 0507) in the date range,
	* grouped by company, use nature and car kind
	*/
	public void getYJPKByJQX(DbPool dbPool,String iStartDate,String iEndDate,String YearMonth) throws Exception {
		// Both bounds are quote-doubled once and reused in the three unioned subqueries, each of
		// which compares them twice.
		iStartDate = toSqlLiteral(iStartDate);
		iEndDate = toSqlLiteral(iEndDate);

		//Clear data previously stored for this month
		String sql = "Delete from accDmiddle where itemcode='YJPK_JQX_CX' and yearmonth='"+toSqlLiteral(YearMonth)+"'";
		dbPool.delete(sql);

		//Get data
		String dbType=SysConfig.getProperty("DBTYPE");    
		if (dbType.equals("DB2"))
		{
			// Unions three paid-amount sources for the same compensations: charges (chargeAmount),
			// losses and person losses (SumRealpay), each scaled for coinsurance. The outer query
			// sums them per company, use nature and car kind, and only companies present in
			// statcomcodemapping are kept. Example: charges 100, losses 400 and person losses 500
			// give 1000.
			sql =  "SELECT a.comcode AS ComCode, 'CNY',Usenaturecode,CarKindCode,"
				+"SUM(a.SumPaid ) yjpk "
				+"FROM  "
				+"( "
				+"SELECT B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature, A.Currency,"
				+"C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears, A.KindCode,"
				+"ROUND(SUM(float(A.chargeAmount * case b.CoinsFlag when '1' then case when p.CoinsRate is null then 100 else p.CoinsRate end/100 else 1 end)), 2) AS SumPaid "
				+"FROM PrpLcharge A left outer join PrpCcoins p on a.PolicyNo = p.PolicyNo,PrpCmain B,PrpCinsured C,PrpCitemCar D,PrpLclaim E,PrpLcompensate F "
				+"WHERE A.CompensateNo=F.CompensateNo And B.PolicyNo=C.PolicyNo And B.PolicyNo=F.PolicyNo And B.PolicyNo=D.PolicyNo And E.ClaimNo=F.ClaimNo "
				+"AND F.UnderWriteEndDate BETWEEN '"+iStartDate+"' AND '"+iEndDate+"'"
				+" AND (E.canceldate is null OR E.canceldate > '"+iEndDate+"')"
				+" AND F.UnderWriteFlag IN ('1','3')"
				+" AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "
				+" And C.InsuredFlag='1'"
				+" And B.riskcode='0507' AND SUBSTR(B.OthFlag,8,1) != 'N'"
				+" GROUP BY B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature,"
				+" A.Currency,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,A.KindCode"
				+" UNION ALL "
				+" SELECT B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature,"
				+" A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,"
				+" A.KindCode,SUM(float(A.SumRealpay * case b.CoinsFlag when '1' then case when p.CoinsRate is null then 100 else p.CoinsRate end/100 else 1 end)) AS SumPaid"
				+" FROM PrpLloss A left outer join PrpCcoins p on a.PolicyNo = p.PolicyNo,PrpCmain B,PrpCinsured C,PrpCitemCar D,PrpLclaim E,PrpLcompensate F"
				+" WHERE A.CompensateNo=F.CompensateNo And B.PolicyNo=C.PolicyNo"
				+" And B.PolicyNo=F.PolicyNo And B.PolicyNo=D.PolicyNo And E.ClaimNo=F.ClaimNo"
				+" AND F.UnderWriteEndDate BETWEEN '"+iStartDate+"' AND '"+iEndDate+"'"
				+" AND (E.canceldate is null OR E.canceldate > '"+iEndDate+"')"
				+" AND F.UnderWriteFlag IN ('1','3')"
				+" AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "
				+" And C.InsuredFlag='1'"
				+" And B.riskcode='0507' AND SUBSTR(B.OthFlag,8,1) != 'N'"
				+" GROUP BY B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature,"
				+" A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,A.KindCode  "
				+" UNION ALL "
				+" SELECT B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature,"
				+" A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,"
				+" A.KindCode,SUM(float(A.SumRealpay * case b.CoinsFlag when '1' then case when p.CoinsRate is null then 100 else p.CoinsRate end/100 else 1 end)) AS SumPaid"
				+" FROM PrpLpersonLoss A left outer join PrpCcoins p on a.PolicyNo = p.PolicyNo,PrpCmain B,PrpCinsured C,PrpCitemCar D,PrpLclaim E,PrpLcompensate F"
				+" WHERE A.CompensateNo=F.CompensateNo And B.PolicyNo=C.PolicyNo"
				+" And B.PolicyNo=F.PolicyNo And B.PolicyNo=D.PolicyNo And E.ClaimNo=F.ClaimNo"
				+" AND F.UnderWriteEndDate BETWEEN '"+iStartDate+"' AND '"+iEndDate+"'"
				+" AND (E.canceldate is null OR E.canceldate > '"+iEndDate+"')"
				+" AND F.UnderWriteFlag IN ('1','3')"
				+" AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "
				+" And C.InsuredFlag='1'"
				+" And B.riskcode='0507' AND SUBSTR(B.OthFlag,8,1) != 'N'"
				+" GROUP BY B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature,"
				+" A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,A.KindCode"
				+" ) a,statcomcodemapping b"
				+" WHERE a.ComCode = b.cciccomcode"
				+" Group By a.comcode,a.Usenaturecode,a.CarKindCode ";
		}
		else
		{
			// Same three sources in decode and (+) form. Each policy must have a PrpCinsured row
			// with InsuredFlag '1' and a car item, because those are inner joins.
			sql =  "SELECT a.comcode AS ComCode, 'CNY',Usenaturecode,CarKindCode,"
				+"SUM(a.SumPaid ) yjpk "
				+"FROM  "
				+"( "
				+"SELECT B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature, A.Currency,"
				+"C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears, A.KindCode,"
				+"SUM(A.chargeAmount* decode(b.CoinsFlag,1,decode(p.CoinsRate,null,100,p.CoinsRate)/100,1)) AS SumPaid "
				+"FROM PrpLcharge A,PrpCmain B,PrpCinsured C,PrpCitemCar D,PrpLclaim E,PrpLcompensate F,PrpCcoins p "
				+"WHERE A.CompensateNo=F.CompensateNo And B.PolicyNo=C.PolicyNo And B.PolicyNo=F.PolicyNo And B.PolicyNo=D.PolicyNo And E.ClaimNo=F.ClaimNo "
				+"AND F.UnderWriteEndDate BETWEEN '"+iStartDate+"' AND '"+iEndDate+"'"
				+" AND (E.canceldate is null OR E.canceldate > '"+iEndDate+"')"
				+" AND F.UnderWriteFlag IN ('1','3')"
				+" AND a.PolicyNo = p.PolicyNo(+) "
				+" AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "
				+" And C.InsuredFlag='1'"
				+" And B.riskcode='0507' AND SUBSTR(B.OthFlag,8,1) != 'N'"
				+" GROUP BY B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature,"
				+" A.Currency,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,A.KindCode"
				+" UNION ALL "
				+" SELECT B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature,"
				+" A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,"
				+" A.KindCode,SUM(A.SumRealpay* decode(b.CoinsFlag,1,decode(p.CoinsRate,null,100,p.CoinsRate)/100,1)) AS SumPaid"
				+" FROM PrpLloss A,PrpCmain B,PrpCinsured C,PrpCitemCar D,PrpLclaim E,PrpLcompensate F,PrpCcoins p"
				+" WHERE A.CompensateNo=F.CompensateNo And B.PolicyNo=C.PolicyNo"
				+" And B.PolicyNo=F.PolicyNo And B.PolicyNo=D.PolicyNo And E.ClaimNo=F.ClaimNo"
				+" AND F.UnderWriteEndDate BETWEEN '"+iStartDate+"' AND '"+iEndDate+"'"
				+" AND (E.canceldate is null OR E.canceldate > '"+iEndDate+"')"
				+" AND F.UnderWriteFlag IN ('1','3')"
				+" AND a.PolicyNo = p.PolicyNo(+) "
				+" AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "
				+" And C.InsuredFlag='1'"
				+" And B.riskcode='0507' AND SUBSTR(B.OthFlag,8,1) != 'N'"
				+" GROUP BY B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature,"
				+" A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,A.KindCode  "
				+" UNION ALL "
				+" SELECT B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature,"
				+" A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,"
				+" A.KindCode,SUM(A.SumRealpay* decode(b.CoinsFlag,1,decode(p.CoinsRate,null,100,p.CoinsRate)/100,1)) AS SumPaid"
				+" FROM PrpLpersonLoss A,PrpCmain B,PrpCinsured C,PrpCitemCar D,PrpLclaim E,PrpLcompensate F,PrpCcoins p"
				+" WHERE A.CompensateNo=F.CompensateNo And B.PolicyNo=C.PolicyNo"
				+" And B.PolicyNo=F.PolicyNo And B.PolicyNo=D.PolicyNo And E.ClaimNo=F.ClaimNo"
				+" AND F.UnderWriteEndDate BETWEEN '"+iStartDate+"' AND '"+iEndDate+"'"
				+" AND (E.canceldate is null OR E.canceldate > '"+iEndDate+"')"
				+" AND F.UnderWriteFlag IN ('1','3')"
				+" AND a.PolicyNo = p.PolicyNo(+) "
				+" AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "
				+" And C.InsuredFlag='1'"
				+" And B.riskcode='0507' AND SUBSTR(B.OthFlag,8,1) != 'N'"
				+" GROUP BY B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature,"
				+" A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,A.KindCode"
				+" ) a,statcomcodemapping b"
				+" WHERE a.ComCode = b.cciccomcode"
				+" Group By a.comcode,a.Usenaturecode,a.CarKindCode ";
		}

		ResultSet rSet = dbPool.query(sql);
		AccDmiddleSchema schema = null;
		int count = 0;
		//Build one middle record per result row
		while(rSet.next()){
			count++;
			schema = new AccDmiddleSchema();
			schema.setYearMonth(YearMonth);
			schema.setComCode(rSet.getString("comcode"));
			schema.setClassCode("05");
			schema.setRiskCode("0507");
			schema.setUsenaturecode(rSet.getString("Usenaturecode"));
			schema.setPolicyCount(0);
			schema.setSumPremium(0.0);
			schema.setClaimCount(0);
			// Stored as parsed. No clamping is applied, so a negative total is kept.
			schema.setEndCasePaid(Double.parseDouble(rSet.getString("yjpk")));
			schema.setFciPremium(0.0);
			schema.setFcoPremium(0.0);

			String accountUnitCode = new BLPrpDcompany().getAccountUnit(schema.getComCode());
			String centerCode  = new BLPrpDcompany().getCenterCode(schema.getComCode());
			schema.setBranchCode(accountUnitCode);
			schema.setCenterCode(centerCode);
			// Level 3 with a car kind marks the finest breakdown, like QDBF_JQX_CX and
			// BDSL_JQX_CX.
			schema.setLevels(3);
			schema.setItemCode("YJPK_JQX_CX");
		    schema.setCarkindcode(rSet.getString("CarKindCode"));
			setArr(schema);
		}
		rSet.close();
	}

	/*
	* Collect the settled compensation of car insurance (class 05, risk 0507) in the date range,
	* grouped by company, use nature and car kind
	*/
	public void getYJPKByCAR(DbPool dbPool,String iStartDate,String iEndDate,String YearMonth) throws Exception {
		// No delete runs before this query, so YJPK_CAR rows already stored for the month stay
		// beside the new ones.
		iStartDate = toSqlLiteral(iStartDate);
		iEndDate = toSqlLiteral(iEndDate);
		//Get data
		String sql = 	 "SELECT a.comcode AS ComCode, 'CNY',Usenaturecode,CarKindCode,"
						+"SUM(a.SumPaid ) yjpk "
						+"FROM  "
						+"( "
						+"SELECT B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature, A.Currency,"
						+"C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears, A.KindCode,"
						+"SUM(A.chargeAmount* decode(b.CoinsFlag,1,decode(p.CoinsRate,null,100,p.CoinsRate)/100,1)) AS SumPaid "
						+"FROM PrpLcharge A,PrpCmain B,PrpCinsured C,PrpCitemCar D,PrpLclaim E,PrpLcompensate F,PrpCcoins p "
						+"WHERE A.CompensateNo=F.CompensateNo And B.PolicyNo=C.PolicyNo And B.PolicyNo=F.PolicyNo And B.PolicyNo=D.PolicyNo And E.ClaimNo=F.ClaimNo "
						+"AND F.UnderWriteEndDate BETWEEN '"+iStartDate+"' AND '"+iEndDate+"'"
						+" AND (E.canceldate is null OR E.canceldate > '"+iEndDate+"')"
						+" AND F.UnderWriteFlag IN ('1','3')"
						+" AND a.PolicyNo = p.PolicyNo(+) "
						+" AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "
						+" And C.InsuredFlag='1'"
						+" And B.classcode='05'"
						+" And B.riskcode='0507' AND SUBSTR(B.OthFlag,8,1) != 'N'"
						+" GROUP BY B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature,"
						+" A.Currency,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,A.KindCode"
						+" UNION ALL "
						+" SELECT B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature,"
						+" A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,"
						+" A.KindCode,SUM(A.SumRealpay* decode(b.CoinsFlag,1,decode(p.CoinsRate,null,100,p.CoinsRate)/100,1)) AS SumPaid"
						+" FROM PrpLloss A,PrpCmain B,PrpCinsured C,PrpCitemCar D,PrpLclaim E,PrpLcompensate F,PrpCcoins p"
						+" WHERE A.CompensateNo=F.CompensateNo And B.PolicyNo=C.PolicyNo"
						+" And B.PolicyNo=F.PolicyNo And B.PolicyNo=D.PolicyNo And E.ClaimNo=F.ClaimNo"
						+" AND F.UnderWriteEndDate BETWEEN '"+iStartDate+"' AND '"+iEndDate+"'"
						+" AND (E.canceldate is null OR E.canceldate > '"+iEndDate+"')"
						+" AND F.UnderWriteFlag IN ('1','3')"
						+" AND a.PolicyNo = p.PolicyNo(+) "
						+" AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "
						+" And C.InsuredFlag='1'"
						+" And B.classcode='05'"
						+" And B.riskcode='0507' AND SUBSTR(B.OthFlag,8,1) != 'N'"
						+" GROUP BY B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature,"
						+" A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,A.KindCode  "
						+" UNION ALL "
						+" SELECT B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature,"
						+" A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,"
						+" A.KindCode,SUM(A.SumRealpay* decode(b.CoinsFlag,1,decode(p.CoinsRate,null,100,p.CoinsRate)/100,1)) AS SumPaid"
						+" FROM PrpLpersonLoss A,PrpCmain B,PrpCinsured C,PrpCitemCar D,PrpLclaim E,PrpLcompensate F,PrpCcoins p"
						+" WHERE A.CompensateNo=F.CompensateNo And B.PolicyNo=C.PolicyNo"
						+" And B.PolicyNo=F.PolicyNo And B.PolicyNo=D.PolicyNo And E.ClaimNo=F.ClaimNo"
						+" AND F.UnderWriteEndDate BETWEEN '"+iStartDate+"' AND '"+iEndDate+"'"
						+" AND (E.canceldate is null OR E.canceldate > '"+iEndDate+"')"
						+" AND F.UnderWriteFlag IN ('1','3')"
						+" AND a.PolicyNo = p.PolicyNo(+) "
						+" AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "
						+" And C.InsuredFlag='1'"
						+" And B.classcode='05'"
						+" And B.riskcode='0507' AND SUBSTR(B.OthFlag,8,1) != 'N'"
						+" GROUP BY B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature,"
						+" A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,A.KindCode"
						+" ) a,statcomcodemapping b"
						+" WHERE a.ComCode = b.cciccomcode"
						+" Group By a.comcode,a.Usenaturecode,a.CarKindCode ";								

			// The query is the decode and (+) form only, with no DBTYPE branch, and it adds the
			// class 05 condition to each of the three sources.
			ResultSet rSet = dbPool.query(sql);
			AccDmiddleSchema schema = null;

			//Build one middle record per result row
			while(rSet.next()){
				schema = new AccDmiddleSchema();
				schema.setYearMonth(YearMonth);
				schema.setComCode(rSet.getString("comcode"));
				schema.setClassCode("05");
				schema.setUsenaturecode(rSet.getString("Usenaturecode"));
				schema.setPolicyCount(0);
				schema.setSumPremium(0.0);
				schema.setClaimCount(0);
				schema.setEndCasePaid(Double.parseDouble(rSet.getString("yjpk")));
				schema.setFciPremium(0.0);
				schema.setFcoPremium(0.0);

				String accountUnitCode = new BLPrpDcompany().getAccountUnit(schema.getComCode());
				String centerCode  = new BLPrpDcompany().getCenterCode(schema.getComCode());
				schema.setBranchCode(accountUnitCode);
				schema.setCenterCode(centerCode);
				schema.setLevels(2);
				schema.setItemCode("YJPK_CAR");
			    schema.setCarkindcode(rSet.getString("CarKindCode"));
				setArr(schema);
			}
			rSet.close();
	}

	/*
	* Double single quotes so the value stays inside a quoted SQL string literal
	*/
	private static String toSqlLiteral(String value) {
		// Doubles each single quote; null is returned unchanged.
		return value == null ? null : value.replace("'", "''");
	}


	/**
	 * Counts claims whose EndCaseDate is in the window and that were not cancelled by the end
	 * date. Risks 0507, 0577 and 0587 are excluded, and the count goes to ClaimCount under LAJS_XL
	 * at level 1. The arguments go into the SQL as given.
	 */
	public void getLAJSByClass(DbPool dbpool, String iStartDate,String iEndDate,String yearMonth) throws Exception {
		dbpool.delete("Delete from accDmiddle where itemcode='LAJS_XL' and yearmonth='"+yearMonth+"'");

		String sqlStatement = "";
		String DBType = SysConfig.getProperty("DBTYPE");		
		if(DBType.equals("DB2")){
			// The car item and company mapping are both outer joins, so claims without a car item
			// or without a mapping entry are still counted.
			sqlStatement = 
				"SELECT Lcm.comcode AS ComCode, classcode,Count(*) lajs"
				+ " FROM  prpLclaim lcm left outer join prpCitemCar cc on lcm.PolicyNo=cc.PolicyNo"
				+ " left outer join statcomcodemapping scm on lcm.comcode = scm.cciccomcode"
				+ " WHERE   lcm.riskcode  not in  ('0507','0577','0587')  "
				+ " AND lcm.EndCaseDate BETWEEN '" + iStartDate + "' "
				+ " AND '" + iEndDate + "' "
				+ " AND (lcm.canceldate is null OR lcm.canceldate > '"+ iEndDate + "')"
				+ " GROUP BY Lcm.comcode,Lcm.classcode ";
		}else{
			// Adds risk code and businessflag to the grouping, with the same outer joins written
			// as (+).
			sqlStatement = 
				"SELECT Lcm.comcode AS ComCode, classcode," +
				"Lcm.Riskcode,decode(lcm.businesstype1,'00',1,'01',2,'02',3) as businessflag,Count(*) lajs"
				+ " FROM  prpLclaim lcm,prpCitemCar cc,statcomcodemapping scm  WHERE lcm.PolicyNo=cc.PolicyNo(+) "
				+ " AND lcm.riskcode not in  ('0507','0577','0587')  "
				+ " AND lcm.comcode = scm.cciccomcode(+)"
				+ " AND lcm.EndCaseDate BETWEEN '" + iStartDate + "' "
				+ " AND '" + iEndDate + "' "
				+ " AND (lcm.canceldate is null OR lcm.canceldate > '"+ iEndDate + "')"
				+ " GROUP BY Lcm.comcode,Lcm.classcode,Lcm.riskcode,decode(lcm.businesstype1,'00',1,'01',2,'02',3) ";
		}		
		//查询本次报案损失次数
		ResultSet tQuerySet =dbpool.query(sqlStatement);
		AccDmiddleSchema tAccDmiddleSchema = null;

		while(tQuerySet.next()){
			tAccDmiddleSchema = new AccDmiddleSchema();
			tAccDmiddleSchema.setYearMonth(yearMonth);
			tAccDmiddleSchema.setComCode(tQuerySet.getString("comcode"));
			tAccDmiddleSchema.setClassCode(tQuerySet.getString("classcode"));
			tAccDmiddleSchema.setRiskCode(tQuerySet.getString("riskcode"));
			tAccDmiddleSchema.setUsenaturecode(tQuerySet.getString("businessflag"));
			
			tAccDmiddleSchema.setPolicyCount(0);
			tAccDmiddleSchema.setSumPremium(0);
			// The count arrives as text and is parsed as an int.
			tAccDmiddleSchema.setClaimCount(Integer.parseInt(tQuerySet.getString("lajs")));
			tAccDmiddleSchema.setEndCasePaid(0);
			tAccDmiddleSchema.setFciPremium(0);
			tAccDmiddleSchema.setFcoPremium(0);
			tAccDmiddleSchema.setLevels(1);
			
			String BranchCode = new com.sylarix.utiall.blsvr.BLPrpDcompany().getAccountUnit(tAccDmiddleSchema.getComCode());
			String CenterCode =new com.sylarix.utiall.blsvr.BLPrpDcompany().getCenterCode(tAccDmiddleSchema.getComCode());
			tAccDmiddleSchema.setBranchCode(BranchCode);
			tAccDmiddleSchema.setCenterCode(CenterCode);
			tAccDmiddleSchema.setItemCode("LAJS_XL");
			tAccDmiddleSchema.setCarkindcode("");
			setArr(tAccDmiddleSchema);
		}
		tQuerySet.close();
	}

	public void getLAJSByClass(DbPool dbpool, String iStartDate,String iEndDate,String yearMonth,String strClassCondition, int comLevel,String flag) throws Exception {
		// Deletes only the month's LAJS_XL rows with this level, flag and class condition, which
		// are the values written to each row below.
		dbpool.delete("Delete from accDmiddle where itemcode='LAJS_XL' and yearmonth='"+yearMonth+"'" 
				+ " and YearMonth='" + yearMonth + "'"
				+ " and comlevel='" + comLevel +"'"
				+ " and shareflag='" + flag +"'"
				+ " and shareclasscode='" + strClassCondition+ "'" );

		String sqlStatement = "";
		String DBType = SysConfig.getProperty("DBTYPE");		
		if(DBType.equals("DB2")){
			sqlStatement = 
				"SELECT Lcm.comcode AS ComCode, classcode,Count(*) lajs"
				+ " FROM  prpLclaim lcm left outer join prpCitemCar cc on lcm.PolicyNo=cc.PolicyNo"
				+ " left outer join statcomcodemapping scm on lcm.comcode = scm.cciccomcode"
				+ " WHERE   lcm.riskcode  not in  ('0507','0577','0587')  "
				+ " AND lcm.EndCaseDate BETWEEN '" + iStartDate + "' "
				+ " AND '" + iEndDate + "' "
				+ " AND (lcm.canceldate is null OR lcm.canceldate > '"+ iEndDate + "')"
				+ " GROUP BY Lcm.comcode,Lcm.classcode ";
		}else{
			// Counts claims of companies listed in accdsharecompany for the month, level and flag,
			// excluding YAB0 and YAB1, grouped down to share center, car kind and use nature.
			// Unlike the four-argument form, there is no risk exclusion for 0507, 0577 and 0587.
			sqlStatement = 
				"SELECT Lcm.comcode AS ComCode, classcode,Lcm.Riskcode,decode(lcm.businesstype1,'00',1,'01',2,'02',3) as businessflag, y.shareCentercode as shareComCode,r.carkindCode,r.usenaturecode,Count(*) lajs"
					+ " FROM  prpLclaim lcm,prpCitemCar r,accdsharecompany y "
					+ " WHERE lcm.PolicyNo=r.PolicyNo(+) "
					+ " AND lcm.comcode = y.comcode"
					+ " and lcm.riskcode not in ('YAB0','YAB1') "
					+ " AND (lcm.canceldate is null OR lcm.canceldate > '"
					+ iEndDate + "')"
					+ " and y.yearmonth = '" + yearMonth + "'"
					+ " and y.comlevel = '" + comLevel +"'"
					+ " and y.shareflag = '" + flag +"'"
					+ " AND lcm.EndCaseDate BETWEEN '" + iStartDate + "' "
					+ " AND '" + iEndDate + "' ";
						// Only a non-"00" condition adds a class filter. Both branches below
						// append the same GROUP BY.
						if("00".equals(strClassCondition)){
			            }else{
			            	sqlStatement += " AND lcm.ClassCode = '" + strClassCondition + "' ";		            		
			            }
			            if("00".equals(strClassCondition)){
			            	sqlStatement +=" GROUP BY Lcm.comcode,Lcm.classcode,Lcm.riskcode,decode(lcm.businesstype1,'00',1,'01',2,'02',3), y.shareCentercode,r.carkindCode,r.usenaturecode"; 		            	
			            }else{
			            	sqlStatement +=" GROUP BY Lcm.comcode,Lcm.classcode,Lcm.riskcode,decode(lcm.businesstype1,'00',1,'01',2,'02',3), y.shareCentercode,r.carkindCode,r.usenaturecode";
			            }
		}		
		//查询本次报案损失次数
		ResultSet tQuerySet =dbpool.query(sqlStatement);
		AccDmiddleSchema tAccDmiddleSchema = null;
		while(tQuerySet.next()){
			tAccDmiddleSchema = new AccDmiddleSchema();
			tAccDmiddleSchema.setYearMonth(yearMonth);
			tAccDmiddleSchema.setComCode(tQuerySet.getString("comcode"));
			tAccDmiddleSchema.setClassCode(tQuerySet.getString("classcode"));
			tAccDmiddleSchema.setRiskCode(tQuerySet.getString("riskcode"));
			tAccDmiddleSchema.setUsenaturecode(tQuerySet.getString("usenaturecode"));
			tAccDmiddleSchema.setBusinessflag(tQuerySet.getString("businessflag"));
			
			tAccDmiddleSchema.setPolicyCount(0);
			tAccDmiddleSchema.setSumPremium(0);
			tAccDmiddleSchema.setClaimCount(Integer.parseInt(tQuerySet.getString("lajs")));
			tAccDmiddleSchema.setEndCasePaid(0);
			tAccDmiddleSchema.setFciPremium(0);
			tAccDmiddleSchema.setFcoPremium(0);
			tAccDmiddleSchema.setLevels(1);
			
			String BranchCode = new com.sylarix.utiall.blsvr.BLPrpDcompany().getAccountUnit(tAccDmiddleSchema.getComCode());
			String CenterCode =new com.sylarix.utiall.blsvr.BLPrpDcompany().getCenterCode(tAccDmiddleSchema.getComCode());
			tAccDmiddleSchema.setBranchCode(BranchCode);
			tAccDmiddleSchema.setCenterCode(CenterCode);
			tAccDmiddleSchema.setItemCode("LAJS_XL");
			tAccDmiddleSchema.setCarkindcode(tQuerySet.getString("carkindcode"));
			tAccDmiddleSchema.setComLevel(comLevel+"");
			tAccDmiddleSchema.setShareComCode(tQuerySet.getString("shareComcode"));
			tAccDmiddleSchema.setShearClassCode(strClassCondition);
			tAccDmiddleSchema.setShareFlag(flag);
			setArr(tAccDmiddleSchema);
		}
		tQuerySet.close();
	}

	public void getLAJSByClassCode(DbPool dbpool, String iStartDate,String iEndDate,String yearMonth,String strClassCondition)
	throws Exception {
		// Removes all LAJS_XL rows of the month before recounting at class level with risk code
		// "0000".
		dbpool.delete("Delete from accDmiddle where itemcode='LAJS_XL' and yearmonth='"+yearMonth+"'");

		String sqlStatement = "";
		String DBType = SysConfig.getProperty("DBTYPE");		
		if(DBType.equals("DB2")){
			sqlStatement = 
				"SELECT Lcm.comcode AS ComCode, classcode,Count(*) lajs"
				+ " FROM  prpLclaim lcm left outer join prpCitemCar cc on lcm.PolicyNo=cc.PolicyNo"
				+ " left outer join statcomcodemapping scm on lcm.comcode = scm.cciccomcode"
				+ " WHERE   lcm.riskcode  not in  ('0507','0577','0587')  "
				+ " AND lcm.EndCaseDate BETWEEN '" + iStartDate + "' "
				+ " AND '" + iEndDate + "' "
				+ " AND (lcm.canceldate is null OR lcm.canceldate > '"+ iEndDate + "')"
				+ " GROUP BY Lcm.comcode,Lcm.classcode ";
		}else{
			// strClassCondition becomes the "classcode in (...)" list and must be ready SQL, for
			// example '05','06'. The DB2 form above does not use it.
			sqlStatement = 
				"SELECT Lcm.comcode AS ComCode, classcode," +
				"decode(lcm.businesstype1,'00',1,'01',2,'02',3) as businessflag,Count(*) lajs"
				+ " FROM  prpLclaim lcm,prpCitemCar cc,statcomcodemapping scm  WHERE lcm.PolicyNo=cc.PolicyNo(+) "
				+ " AND lcm.classcode "
				+ " in  ("
				+ strClassCondition
				+ ")  "
				+ " AND lcm.comcode = scm.cciccomcode(+)"
				+ " AND lcm.EndCaseDate BETWEEN '" + iStartDate + "' "
				+ " AND '" + iEndDate + "' "
				+ " AND (lcm.canceldate is null OR lcm.canceldate > '"+ iEndDate + "')"
				+ " GROUP BY Lcm.comcode,Lcm.classcode,decode(lcm.businesstype1,'00',1,'01',2,'02',3) ";
		}
		System.err.println("**********各险类的立案件数************"+sqlStatement);		
		//查询本次报案损失次数
		ResultSet tQuerySet =dbpool.query(sqlStatement);
		AccDmiddleSchema tAccDmiddleSchema = null;
		while(tQuerySet.next()){
			tAccDmiddleSchema = new AccDmiddleSchema();
			tAccDmiddleSchema.setYearMonth(yearMonth);
			tAccDmiddleSchema.setComCode(tQuerySet.getString("comcode"));
			tAccDmiddleSchema.setClassCode(tQuerySet.getString("classcode"));
			// "0000" stands in for all risks, because the grouping has no risk code.
			tAccDmiddleSchema.setRiskCode("0000");
			tAccDmiddleSchema.setUsenaturecode(tQuerySet.getString("businessflag"));
			
			tAccDmiddleSchema.setPolicyCount(0);
			tAccDmiddleSchema.setSumPremium(0);
			tAccDmiddleSchema.setClaimCount(Integer.parseInt(tQuerySet.getString("lajs")));
			tAccDmiddleSchema.setEndCasePaid(0);
			tAccDmiddleSchema.setFciPremium(0);
			tAccDmiddleSchema.setFcoPremium(0);
			tAccDmiddleSchema.setLevels(1);
			
			String BranchCode = new com.sylarix.utiall.blsvr.BLPrpDcompany().getAccountUnit(tAccDmiddleSchema.getComCode());
			String CenterCode =new com.sylarix.utiall.blsvr.BLPrpDcompany().getCenterCode(tAccDmiddleSchema.getComCode());
			tAccDmiddleSchema.setBranchCode(BranchCode);
			tAccDmiddleSchema.setCenterCode(CenterCode);
			tAccDmiddleSchema.setItemCode("LAJS_XL");
			tAccDmiddleSchema.setCarkindcode("");
			setArr(tAccDmiddleSchema);
		}
		tQuerySet.close();
	}

	public void getLAJSByJQXSUM(DbPool dbpool, String iStartDate,String iEndDate,String yearMonth)
	throws Exception {
		// Claim counts of risks 0507, 0577 and 0587 per company, class and risk, stored as
		// LAJS_JQX under class "D1" at level 2.
		String sqlDel = "Delete from accDmiddle where ItemCode='LAJS_JQX' and YearMonth='" + yearMonth + "'";
		dbpool.delete(sqlDel);


		String sqlStatement = "";
		String DBType = SysConfig.getProperty("DBTYPE");		
		if(DBType.equals("DB2")){
			sqlStatement = 
				"SELECT Lcm.comcode AS ComCode, Lcm.classcode,Lcm.riskcode as RiskCode,Count(*) lajs"
				+ " FROM  prpLclaim lcm left outer join prpCitemCar cc on lcm.PolicyNo=cc.PolicyNo"
				+ " left outer join statcomcodemapping scm on lcm.comcode = scm.cciccomcode"
				+ " WHERE  lcm.riskcode  in  ('0507','0577','0587')  "
				+ " AND lcm.EndCaseDate BETWEEN '" + iStartDate + "' "
				+ " AND '" + iEndDate + "' "
				+ " AND (lcm.canceldate is null OR lcm.canceldate > '"+ iEndDate + "')"
				+ " GROUP BY Lcm.comcode,Lcm.classcode,Lcm.riskcode ";
		}else{
			sqlStatement = 
				"SELECT Lcm.comcode AS ComCode, Lcm.classcode,Lcm.riskcode ,Count(*) lajs"
				+ " FROM  prpLclaim lcm,prpCitemCar cc,statcomcodemapping scm  WHERE lcm.PolicyNo=cc.PolicyNo(+) "
				+ " AND lcm.comcode = scm.cciccomcode(+) AND lcm.riskcode  in  ('0507','0577','0587')  "
				+ " AND lcm.EndCaseDate BETWEEN '" + iStartDate + "' "
				+ " AND '" + iEndDate + "' "
				+ " AND (lcm.canceldate is null OR lcm.canceldate > '"+ iEndDate + "')"
				+ " GROUP BY Lcm.comcode,Lcm.classcode,Lcm.riskcode ";
		}

		//查询本次报案损失次数
		ResultSet tQuerySet =dbpool.query(sqlStatement);
		AccDmiddleSchema tAccDmiddleSchema = null;

		while(tQuerySet.next()){
			tAccDmiddleSchema = new AccDmiddleSchema();
			tAccDmiddleSchema.setYearMonth(yearMonth);
			tAccDmiddleSchema.setComCode(tQuerySet.getString("comcode"));
			// The queried class is read but not stored; every row is filed as "D1", while the risk
			// code keeps the three risks apart.
			tAccDmiddleSchema.setClassCode("D1");
			tAccDmiddleSchema.setRiskCode(tQuerySet.getString("riskcode"));	
			tAccDmiddleSchema.setUsenaturecode("1");

			tAccDmiddleSchema.setPolicyCount(0);
			tAccDmiddleSchema.setSumPremium(0);
			tAccDmiddleSchema.setClaimCount(Integer.parseInt(tQuerySet.getString("lajs")));
			tAccDmiddleSchema.setEndCasePaid(0);
			tAccDmiddleSchema.setFciPremium(0);
			tAccDmiddleSchema.setFcoPremium(0);
			String BranchCode = new com.sylarix.utiall.blsvr.BLPrpDcompany().getAccountUnit(tAccDmiddleSchema.getComCode());
			String CenterCode =new com.sylarix.utiall.blsvr.BLPrpDcompany().getCenterCode(tAccDmiddleSchema.getComCode());
			tAccDmiddleSchema.setBranchCode(BranchCode);
			tAccDmiddleSchema.setCenterCode(CenterCode);
			tAccDmiddleSchema.setItemCode("LAJS_JQX");
			tAccDmiddleSchema.setLevels(2);
			tAccDmiddleSchema.setCarkindcode("");
			setArr(tAccDmiddleSchema);
		}
		tQuerySet.close();
	}

	/**
	 * 按使用性质和车辆种类统计险种0507的立案件数
	 * @param dbpool
	 * @param iStartDate
	 * @param iEndDate
	 * @param yearMonth
	 * @throws Exception
	 */
	public void getLAJSByJQX(DbPool dbpool, String iStartDate,String iEndDate,String yearMonth)
	throws Exception {
		
		// Claim counts of risk 0507 per company, class, use nature and car kind, stored as
		// LAJS_JQX_CX at level 3 after the month's earlier rows are deleted.
		String sqlStatement = "Delete from accDmiddle where itemcode='LAJS_JQX_CX' and yearmonth='"+yearMonth+"'";
		dbpool.delete(sqlStatement);

		String DBType = SysConfig.getProperty("DBTYPE");		
		if(DBType.equals("DB2")){
			sqlStatement = 
				"SELECT Lcm.comcode AS ComCode, classcode,Usenaturecode,CarKindcode,Count(*) lajs"
				+ " FROM  prpLclaim lcm left outer join prpCitemCar cc on lcm.PolicyNo=cc.PolicyNo"
				+ " left outer join statcomcodemapping scm on lcm.comcode = scm.cciccomcode"
				+ " WHERE  lcm.riskcode='0507' "
				+ " AND lcm.EndCaseDate BETWEEN '" + iStartDate + "' "
				+ " AND '" + iEndDate + "' "
				+ " AND (lcm.canceldate is null OR lcm.canceldate > '"+ iEndDate + "')"
				+ " GROUP BY Lcm.comcode,Lcm.classcode,cc.Usenaturecode,cc.CarKindcode ";
		}else{
			// Outer joins keep claims without a car item; those group under null use nature and
			// car kind.
			sqlStatement = 
				"SELECT Lcm.comcode AS ComCode, classcode,Lcm.riskcode,Usenaturecode,CarKindcode,Count(*) lajs"
				+ " FROM  prpLclaim lcm,prpCitemCar cc,statcomcodemapping scm  WHERE lcm.PolicyNo=cc.PolicyNo(+) "
				+ " AND lcm.comcode = scm.cciccomcode(+) AND lcm.riskcode='0507' "
				+ " AND lcm.EndCaseDate BETWEEN '" + iStartDate + "' "
				+ " AND '" + iEndDate + "' "
				+ " AND (lcm.canceldate is null OR lcm.canceldate > '"+ iEndDate + "')"
				+ " GROUP BY Lcm.comcode,Lcm.classcode,Lcm.riskcode,cc.Usenaturecode,cc.CarKindcode ";
		}		
		//查询本次报案损失次数
		ResultSet tQuerySet =dbpool.query(sqlStatement);
		AccDmiddleSchema tAccDmiddleSchema = null;
		while(tQuerySet.next()){
			tAccDmiddleSchema = new AccDmiddleSchema();
			tAccDmiddleSchema.setYearMonth(yearMonth);
			tAccDmiddleSchema.setComCode(tQuerySet.getString("comcode"));
			tAccDmiddleSchema.setClassCode(tQuerySet.getString("classcode"));
			tAccDmiddleSchema.setRiskCode(tQuerySet.getString("riskcode"));
			tAccDmiddleSchema.setUsenaturecode(tQuerySet.getString("Usenaturecode"));
			tAccDmiddleSchema.setPolicyCount(0);
			tAccDmiddleSchema.setSumPremium(0);
			tAccDmiddleSchema.setClaimCount(Integer.parseInt(tQuerySet.getString("lajs")));
			tAccDmiddleSchema.setEndCasePaid(0);
			tAccDmiddleSchema.setFciPremium(0);
			tAccDmiddleSchema.setFcoPremium(0);
			
			String BranchCode = new com.sylarix.utiall.blsvr.BLPrpDcompany().getAccountUnit(tAccDmiddleSchema.getComCode());
			String CenterCode =new com.sylarix.utiall.blsvr.BLPrpDcompany().getCenterCode(tAccDmiddleSchema.getComCode());
			tAccDmiddleSchema.setBranchCode(BranchCode);
			tAccDmiddleSchema.setCenterCode(CenterCode);
			tAccDmiddleSchema.setLevels(3);
			tAccDmiddleSchema.setItemCode("LAJS_JQX_CX");
			tAccDmiddleSchema.setCarkindcode(tQuerySet.getString("CarKindcode"));
			setArr(tAccDmiddleSchema);
		}
		tQuerySet.close();
	}


    /**
     * Claim counts of class 05 excluding risk 0507, per company, use nature and car kind, stored
     * as LAJS_CAR at level 2. No delete runs first, and the SQL has no DBTYPE branch.
     */
    public void getLAJSByCAR(DbPool dbpool, String iStartDate,
                             String iEndDate, String yearMonth)
            throws Exception {
        // Cancelled claims count only when the cancellation came after the window's end date, and
        // the date values go in as given.
        String sql =
                "SELECT Lcm.comcode AS ComCode, classcode,Usenaturecode,CarKindcode,Count(*) lajs" +
                " FROM  prpLclaim lcm,prpCitemCar cc,statcomcodemapping scm " +
                " WHERE lcm.PolicyNo=cc.PolicyNo(+) " +
                " AND lcm.comcode = scm.cciccomcode(+)" +
                " AND lcm.riskcode!='0507' " +
                " AND lcm.classcode='05' " +

                " AND lcm.EndCaseDate BETWEEN '" + iStartDate + "' " +
                " AND '" + iEndDate + "' " +
                " AND (lcm.canceldate is null OR lcm.canceldate > '" +
                iEndDate + "')" +

                " GROUP BY Lcm.comcode,Lcm.classcode,cc.Usenaturecode,cc.CarKindcode ";
        ResultSet rs = null;
        rs = dbpool.query(sql);
        AccDmiddleSchema tAccDmiddleSchema = null;
        while (rs.next()) {
            tAccDmiddleSchema = new AccDmiddleSchema();
            tAccDmiddleSchema.setYearMonth(yearMonth);
            tAccDmiddleSchema.setComCode(rs.getString("comcode"));
            tAccDmiddleSchema.setClassCode(rs.getString("classcode"));
            tAccDmiddleSchema.setUsenaturecode(rs.getString("Usenaturecode"));
            tAccDmiddleSchema.setPolicyCount(0);
            tAccDmiddleSchema.setSumPremium(0.0);
            tAccDmiddleSchema.setClaimCount(Integer.parseInt(rs.getString("lajs")));
            tAccDmiddleSchema.setEndCasePaid(0.0);
            tAccDmiddleSchema.setFciPremium(0.0);
            tAccDmiddleSchema.setFcoPremium(0.0);
            String tBranchCode = new BLPrpDcompany().
                                 getAccountUnit(tAccDmiddleSchema.getComCode());
            String tCenterCode = new BLPrpDcompany().
                                 getCenterCode(tAccDmiddleSchema.getComCode());
            tAccDmiddleSchema.setBranchCode(tBranchCode);
            tAccDmiddleSchema.setCenterCode(tCenterCode);
            tAccDmiddleSchema.setLevels(2);
            tAccDmiddleSchema.setItemCode("LAJS_CAR");
            tAccDmiddleSchema.setCarkindcode(rs.getString("CarKindcode"));
            setArr(tAccDmiddleSchema);
        }
        rs.close();

    }


    public void getFCBFByClass(DbPool dbpool,
                               String iStartDate,
                               String iEndDate,
                               String yearMonth) throws Exception {
        // Clears the month's FCBF_XL rows before rebuilding ceded premium from reinsurance
        // payables.
        String sql = "Delete from accDmiddle where itemcode='FCBF_XL' and yearmonth='" +
                     yearMonth + "'";
        dbpool.delete(sql);

        // Sums payvalue of fsobranchd rows paid in the window: paytype 'P' rows through
        // fcorepolicy to the original policy, and 'E' rows through fporeendor to the endorsement.
        // Reinsurance modes 181 and 182 and the three compulsory-cover risks are left out, and abs
        // is taken of each group's net.
        sql = " Select classcode,comcode,riskcode,businessflag,abs(Sum(payvalue)) FcoPremium From ( " +
              " Select a.classcode,a.comcode,a.riskcode,decode(c.businesstype1,'00',1,'01',2,'02',3) as businessflag,Sum(payvalue) payvalue From fcorepolicy a,(" +
              "  Select * From fsobranchd Where paytype='P' And accpaydate Between " +
              " '" + iStartDate + "' and '" + iEndDate + "'" +
              "  And reinsmode Not In('181'," + "'182') " +
              " And riskcode  not in  ('0507','0577','0587')  ) b,prpcmainorigin c  " +
              " Where a.repolicyno=b.recertifyno  and a.policyno = c.policyno " +
              " Group By a.classcode ,a.comcode,a.riskcode,decode(c.businesstype1,'00',1,'01',2,'02',3)" +
              " union all" + //生成再保应付
              " Select a.classcode,a.comcode,a.riskcode,decode(p.businesstype1,'00',1,'01',2,'02',3) as businessflag,Sum(payvalue) payvalue From fporeendor a," +
              " (Select * From fsobranchd  Where paytype='E' And accpaydate Between "
              + "'"+iStartDate + "' and '" + iEndDate + "'" +
              "  And riskcode  not in  ('0507','0577','0587')  " +
              "  And reinsmode Not In('181'," + "'182'))b,prppmain p " +
              "  Where a.reendorno =b.recertifyno  and a.endorno=p.endorseno " +
              " Group By a.classcode,a.comcode,a.riskcode,decode(p.businesstype1,'00',1,'01',2,'02',3)) A " +
              " Group By classcode,comcode ,riskcode,businessflag";

        ResultSet rs = null;
        rs = dbpool.query(sql);
        AccDmiddleSchema tAccDmiddleSchema = null;
        while (rs.next()) {
            tAccDmiddleSchema = new AccDmiddleSchema();
            tAccDmiddleSchema.setYearMonth(yearMonth);
            tAccDmiddleSchema.setComCode(rs.getString("comcode"));
            tAccDmiddleSchema.setClassCode(rs.getString("classcode"));
            tAccDmiddleSchema.setRiskCode(rs.getString("riskcode"));
            tAccDmiddleSchema.setUsenaturecode(rs.getString("businessflag")); //使用性质字段存放业务标志:businesstype1 '00'=1,'01'=2,'02'=3
            tAccDmiddleSchema.setPolicyCount(0);
            tAccDmiddleSchema.setSumPremium(0.0);
            tAccDmiddleSchema.setClaimCount(0);
            tAccDmiddleSchema.setEndCasePaid(0.0);
            tAccDmiddleSchema.setFciPremium(0.0);
            // The ceded amount is stored in FcoPremium. SumPremium and EndCasePaid stay 0.0 on
            // these rows.
            tAccDmiddleSchema.setFcoPremium(Double.parseDouble(rs.getString("FcoPremium")));
            String tBranchCode = new BLPrpDcompany().
                                 getAccountUnit(tAccDmiddleSchema.getComCode());
            String tCenterCode = new BLPrpDcompany().
                                 getCenterCode(tAccDmiddleSchema.getComCode());
            tAccDmiddleSchema.setBranchCode(tBranchCode);
            tAccDmiddleSchema.setCenterCode(tCenterCode);
            tAccDmiddleSchema.setLevels(1);
            tAccDmiddleSchema.setItemCode("FCBF_XL");
            tAccDmiddleSchema.setCarkindcode("");
            setArr(tAccDmiddleSchema);
        }
        rs.close();

    }


    /**
     * 按中支机构及分险别出合同层数据
     * @param dbpool DbPool
     * @param iStartDate String
     * @param iEndDate String
     * @param yearMonth String
     * @param strClassCondition String
     * @param comLevel int
     * @param flag String
     * @throws Exception
     */
    public void getFCBFByClass(DbPool dbpool,
                               String iStartDate,
                               String iEndDate,
                               String yearMonth,
                               String strClassCondition,
                               int comLevel,
                               String flag) throws Exception {
        // Deletes exactly the month, level, flag and class-condition combination that the rows
        // below are tagged with.
        String sql = "Delete from accDmiddle where itemcode='FCBF_XL' and yearmonth='" +
                     yearMonth + "'"
                     +" and YearMonth='"+yearMonth+"'"
                     +" and comlevel='"+comLevel+"'"
                     +" and shareflag='"+flag+"'"
                     +" and shareclasscode='"+strClassCondition+"'";
        dbpool.delete(sql);

        // The policy half matches accdsharecompany through the payable's own comcode, while the
        // endorsement half below uses the endorsement's comcode. Both exclude YAB0 and YAB1.
        sql = " Select classcode,comcode,riskcode,businessflag,shareComCode,carkindCode,usenaturecode,abs(Sum(payvalue)) FcoPremium From ( " +
              " Select a.classcode,a.comcode,a.riskcode,decode(c.businesstype1,'00',1,'01',2,'02',3) as businessflag, y.shareCentercode as shareComCode,r.carkindCode,r.usenaturecode,Sum(payvalue) payvalue"+
              " From fcorepolicy a,( "+
              " Select * From fsobranchd Where paytype='P' And accpaydate Between " +
              " '" + iStartDate + "' and '" + iEndDate + "'" +
              "  And reinsmode Not In('181'," + "'182') " +
              ") b,prpcmainorigin c ,prpCitemCar r,accdsharecompany y "+
              " Where a.repolicyno=b.recertifyno  and a.policyno = c.policyno " +
              " and c.policyNo=r.policyNo(+)"+
              " and b.comcode=y.comcode"+
              " and c.riskcode not in ('YAB0','YAB1') "+
              " and y.yearmonth = '"+yearMonth+"'"+
              " and y.comlevel = '"+comLevel+"'"+
              " and y.shareflag = '"+flag+"'"  ;
              // A specific class restricts the policy half to that class.
              if (!"00".equals(strClassCondition)) {
                  sql = sql + " AND a.ClassCode = '"+ strClassCondition + "' ";
              }
              // With "00" the policy half excludes class 28, while the endorsement half keeps
              // every class.
              if ("00".equals(strClassCondition)) {
                  sql = sql  + " AND a.ClassCode <> '28' ";
              }
              sql = sql   + " Group By a.classcode ,a.comcode,a.riskcode,decode(c.businesstype1,'00',1,'01',2,'02',3), y.shareCentercode,r.carkindCode,r.usenaturecode"
              +" union all"
              +" Select a.classcode,a.comcode,a.riskcode,decode(p.businesstype1,'00',1,'01',2,'02',3) as businessflag, y.shareCentercode as shareComCode,r.carkindCode,r.usenaturecode,Sum(payvalue) payvalue From fporeendor a, "
              +"(Select * From fsobranchd  Where paytype='E' And accpaydate Between '" + iStartDate + "' and '" + iEndDate + "'"
              +" And reinsmode Not In('181','182'))b,prppmain p,prpCitemCar r,accdsharecompany y  "
              +"  Where a.reendorno =b.recertifyno  and a.endorno=p.endorseno "
              + " and a.comcode=y.comcode"
              +" and p.policyNo=r.policyNo(+)"
              +" and p.riskcode not in ('YAB0','YAB1') "+
              " and y.yearmonth = '"+yearMonth+"'"+
              " and y.comlevel = '"+comLevel+"'"+
              " and y.shareflag = '"+flag+"'";

              // The endorsement half gets only the specific-class filter; "00" adds nothing there.
              if (!"00".equals(strClassCondition)) {
                  sql = sql + " AND a.ClassCode = '"+ strClassCondition + "' ";
              }
              if ("00".equals(strClassCondition)) {
              }
              sql = sql + " Group By a.classcode,a.comcode,a.riskcode,decode(p.businesstype1,'00',1,'01',2,'02',3), y.shareCentercode,r.carkindCode,r.usenaturecode) A "
              + " Group By classcode,comcode ,riskcode,businessflag,shareComCode,carkindCode,usenaturecode";

        System.err.println("*********分出保费分险类*************"+sql);
        ResultSet rs = null;
        rs = dbpool.query(sql);
        AccDmiddleSchema tAccDmiddleSchema = null;
        while (rs.next()) {
            tAccDmiddleSchema = new AccDmiddleSchema();
            tAccDmiddleSchema.setYearMonth(yearMonth);
            tAccDmiddleSchema.setComCode(rs.getString("comcode"));
            tAccDmiddleSchema.setClassCode(rs.getString("classcode"));
            tAccDmiddleSchema.setRiskCode(rs.getString("riskcode"));
            tAccDmiddleSchema.setUsenaturecode(rs.getString("usenaturecode"));
            tAccDmiddleSchema.setBusinessflag(rs.getString("businessflag")); //业务标志:businesstype1 '00'=1,'01'=2,'02'=3
            tAccDmiddleSchema.setPolicyCount(0);
            tAccDmiddleSchema.setSumPremium(0.0);
            tAccDmiddleSchema.setClaimCount(0);
            tAccDmiddleSchema.setEndCasePaid(0.0);
            tAccDmiddleSchema.setFciPremium(0.0);
            tAccDmiddleSchema.setFcoPremium(Double.parseDouble(rs.getString("FcoPremium")));
            String tBranchCode = new BLPrpDcompany().
                                 getAccountUnit(tAccDmiddleSchema.getComCode());
            String tCenterCode = new BLPrpDcompany().
                                 getCenterCode(tAccDmiddleSchema.getComCode());
            tAccDmiddleSchema.setBranchCode(tBranchCode);
            tAccDmiddleSchema.setCenterCode(tCenterCode);
            tAccDmiddleSchema.setLevels(1);
            tAccDmiddleSchema.setItemCode("FCBF_XL");
            tAccDmiddleSchema.setCarkindcode(rs.getString("carkindcode"));
            tAccDmiddleSchema.setComLevel(comLevel + "");
            tAccDmiddleSchema.setShareComCode(rs.getString("shareComcode"));
            tAccDmiddleSchema.setShearClassCode(strClassCondition);
            tAccDmiddleSchema.setShareFlag(flag);
            setArr(tAccDmiddleSchema);
        }
        rs.close();

    }


    /**
     * 按指定险类取分出保费
     * @param dbpool DbPool
     * @param iStartDate String
     * @param iEndDate String
     * @param yearMonth String
     * @param strClassCondition String 险类列表,直接拼入 in (...)
     * @throws Exception
     */
    public void getFCBFByClassCode(DbPool dbpool,
                               String iStartDate,
                               String iEndDate,
                               String yearMonth, String strClassCondition) throws Exception {
        // Clears every FCBF_XL row of the month, including rows from the shared-level variants.
        String sql = "Delete from accDmiddle where itemcode='FCBF_XL' and yearmonth='" +
                     yearMonth + "'";
        dbpool.delete(sql);

        // strClassCondition is spliced into "ClassCOde in (...)" inside both payable subqueries
        // and must be a ready list such as '05','06'. The outer grouping has no risk code, so the
        // rows are stored with "0000".
        sql = " Select classcode,comcode,businessflag,abs(Sum(payvalue)) FcoPremium From ( " +
              " Select a.classcode,a.comcode,decode(c.businesstype1,'00',1,'01',2,'02',3) as businessflag,Sum(payvalue) payvalue From fcorepolicy a,(" +
              "  Select * From fsobranchd Where paytype='P' And accpaydate Between " +
              " '" + iStartDate + "' and '" + iEndDate + "'" +
              "  And reinsmode Not In('181'," + "'182') " +
              " And ClassCOde   in  (" +  strClassCondition + ")  ) b,prpcmainorigin c  " +
              " Where a.repolicyno=b.recertifyno  and a.policyno = c.policyno " +
              " Group By a.classcode ,a.comcode,decode(c.businesstype1,'00',1,'01',2,'02',3)" +
              " union all" + //生成再保应付
              " Select a.classcode,a.comcode,decode(p.businesstype1,'00',1,'01',2,'02',3) as businessflag,Sum(payvalue) payvalue From fporeendor a," +
              " (Select * From fsobranchd  Where paytype='E' And accpaydate Between "
              + "'"+iStartDate + "' and '" + iEndDate + "'" +
               "  And  ClassCOde   in  (" +  strClassCondition + ")  " +
              "  And reinsmode Not In('181'," + "'182'))b,prppmain p " +
              "  Where a.reendorno =b.recertifyno  and a.endorno=p.endorseno " +
              " Group By a.classcode,a.comcode,a.riskcode,decode(p.businesstype1,'00',1,'01',2,'02',3)) A " +
              " Group By classcode,comcode,businessflag";

        System.err.println("*********分出保费分险类*************"+sql);
        ResultSet rs = null;
        rs = dbpool.query(sql);
        AccDmiddleSchema tAccDmiddleSchema = null;
        while (rs.next()) {
            tAccDmiddleSchema = new AccDmiddleSchema();
            tAccDmiddleSchema.setYearMonth(yearMonth);
            tAccDmiddleSchema.setComCode(rs.getString("comcode"));
            tAccDmiddleSchema.setClassCode(rs.getString("classcode"));
            tAccDmiddleSchema.setRiskCode("0000");
            tAccDmiddleSchema.setUsenaturecode(rs.getString("businessflag")); //使用性质字段存放业务标志:businesstype1 '00'=1,'01'=2,'02'=3
            tAccDmiddleSchema.setPolicyCount(0);
            tAccDmiddleSchema.setSumPremium(0.0);
            tAccDmiddleSchema.setClaimCount(0);
            tAccDmiddleSchema.setEndCasePaid(0.0);
            tAccDmiddleSchema.setFciPremium(0.0);
            tAccDmiddleSchema.setFcoPremium(Double.parseDouble(rs.getString("FcoPremium")));
            String tBranchCode = new BLPrpDcompany().
                                 getAccountUnit(tAccDmiddleSchema.getComCode());
            String tCenterCode = new BLPrpDcompany().
                                 getCenterCode(tAccDmiddleSchema.getComCode());
            tAccDmiddleSchema.setBranchCode(tBranchCode);
            tAccDmiddleSchema.setCenterCode(tCenterCode);
            tAccDmiddleSchema.setLevels(1);
            tAccDmiddleSchema.setItemCode("FCBF_XL");
            tAccDmiddleSchema.setCarkindcode("");
            setArr(tAccDmiddleSchema);
        }
        rs.close();

    }

    public void generateData(DbPool dbpool,
                             String iStartDate, String iEndDate,
                             String yearMonth) throws Exception {
    }



  /**
   * 将直隶分公司下的机构归到上级机构内
   * @param dbpool DbPool
   * @param strYearMonth String
   * @throws Exception
   */
  public void insertSpecial(DbPool dbpool, String strYearMonth) throws Exception {

      // 特殊机构为310000和330000
      String sql = "insert into accdmiddle "+
      "( "+
          "select a.classcode, a.leveles, (case b.circcomcode when '310000' then '31024000' when '330000' then '33024000' else b.circcomcode end), a.yearmonth, sum(a.policycount), sum(a.sumpremium), sum(a.claimcount), sum(a.endcasepaid), sum(a.fcipremium), sum(a.fcopremium), (case b.circcomcode when '310000' then '31024000' when '330000' then '33024000' else b.circcomcode end), (case b.circcomcode when '310000' then '31024000' when '330000' then '33024000' else b.circcomcode end), a.usenaturecode, a.itemcode, a.carkindcode" +
            " from (select classcode, leveles, comcode, yearmonth, sum(policycount) policycount, sum(sumpremium) sumpremium, sum(claimcount) claimcount, sum(endcasepaid) endcasepaid, sum(fcipremium) fcipremium, sum(fcopremium) fcopremium, usenaturecode, itemcode, carkindcode " +
            "from accdmiddle where yearmonth = '"+strYearMonth+"' " +

            "group by classcode, leveles, comcode, yearmonth, usenaturecode, itemcode, carkindcode) a, statcomcodemapping b " +
            "where a.comcode = b.cciccomcode " +

            "group by a.classcode, a.leveles, b.circcomcode, a.yearmonth, a.usenaturecode, a.itemcode, a.carkindcode)";

      // Inserts aggregated copies of the month's accdmiddle rows, mapped to circcomcode through
      // statcomcodemapping. Circcomcode '310000' is stored as '31024000' and '330000' as
      // '33024000', in the three company-code positions. No column list is given, so the select
      // order must follow the table's column order. Nothing is deleted first, so the aggregates
      // sit beside the existing rows.
      dbpool.insert(sql);
  }

  /**
   * 取出数据准备转储
   * @param dbpool DbPool
   * @param strYearMonth String
   * @param comLevel int
   * @param flag String
   * @param strStartDate String
   * @param strEndDate String
   * @param strClassCode String
   * @throws Exception
   */
    public void drawMiddleData(DbPool dbpool, String strYearMonth,
                               int comLevel, String flag, String strStartDate, String strEndDate,String strClassCode) throws
            Exception {

        // Works on a new BLAccDmiddle instance, so this object's own vector is neither read nor
        // changed. Each collector runs in its own transaction on the caller's dbpool; if one step
        // throws, the earlier steps stay committed and the open transaction is left to the caller.
        BLAccDmiddle tBLAccDmiddle = new BLAccDmiddle();
        BLAccPrpStatistics tBLAccPrpStatistics = new BLAccPrpStatistics();
        // The order is premium, policy count, paid claims, claim count, then ceded premium. Every
        // step runs initArr, the collector, save and commit, so rows never carry over from one
        // step into the next save.
        dbpool.beginTransaction();
        tBLAccDmiddle.initArr();
        // The argument order differs from drawMiddleData's own: dates come before the month, and
        // the class condition before level and flag.
        tBLAccDmiddle.getQDBFByClass(dbpool, strStartDate, strEndDate, strYearMonth ,strClassCode,comLevel,flag);
        tBLAccDmiddle.save(dbpool);
        dbpool.commitTransaction();
        dbpool.beginTransaction();
        tBLAccDmiddle.initArr();
        tBLAccDmiddle.getBDSLByClass(dbpool, strStartDate, strEndDate, strYearMonth,strClassCode,comLevel,flag);
        tBLAccDmiddle.save(dbpool);
        dbpool.commitTransaction();
        dbpool.beginTransaction();
        tBLAccDmiddle.initArr();
        tBLAccDmiddle.getYJPKByClass(dbpool, strStartDate, strEndDate, strYearMonth,strClassCode,comLevel,flag);
        tBLAccDmiddle.save(dbpool);
        dbpool.commitTransaction();
        //取立案件数
        dbpool.beginTransaction();
        tBLAccDmiddle.initArr();
        tBLAccDmiddle.getLAJSByClass(dbpool, strStartDate, strEndDate, strYearMonth,strClassCode,comLevel,flag);
        tBLAccDmiddle.save(dbpool);
        dbpool.commitTransaction();
        //取分出保费
        dbpool.beginTransaction();
        tBLAccDmiddle.initArr();
        tBLAccDmiddle.getFCBFByClass(dbpool, strStartDate, strEndDate, strYearMonth,strClassCode,comLevel,flag);
        tBLAccDmiddle.save(dbpool);
        dbpool.commitTransaction();

        dbpool.beginTransaction();
        tBLAccDmiddle.initArr();
        // Runs after all five item codes are committed, with the same month, class condition,
        // level and flag, so the statistics step can read the rows just written.
        tBLAccPrpStatistics.generatePrpData(dbpool, strYearMonth,strClassCode,comLevel,flag);
        dbpool.commitTransaction();
    }


	/**
	 * 统计 险类，险种 已决赔款（已决赔款使用核赔结束日期作为判断条件）
	 */
	public void getYJPKByClassXS(DbPool dbpool, String iStartDate,
			String iEndDate, String yearMonth, String strClassCondition,
			int comLevel, String flag) throws Exception {
		// Extends the shared-level paid-claim collector. This form converts to CNY, excludes risks
		// 2801, 3149, YAB0 and YAB1, and applies no claim-cancellation test. Class 28 amounts are
		// scaled by getRateYL.
		String sqlStatement = null;

		// 已决赔款
		sqlStatement = "Delete from accDmiddle where itemcode='YJPK_XL'"
				+ " and yearmonth='" + escapeLiteral(yearMonth) + "'"
				+ " and YearMonth='" + escapeLiteral(yearMonth) + "'"
				+ " and comlevel='" + comLevel + "'"
				+ " and shareflag='" + escapeLiteral(flag) + "'"
				+" and shareclasscode='"+escapeLiteral(strClassCondition) + "'";
		// The delete's level, flag and class condition equal what setComLevel, setShareFlag and
		// setShearClassCode write below.
		dbpool.delete(sqlStatement);
		String DBType = SysConfig.getProperty("DBTYPE");
		if (DBType.equals("DB2")) {
			// The DB2 form has neither the share-company join nor the class condition, so level
			// and flag affect only the delete and the tags written on the rows.
			sqlStatement = "SELECT a.comcode AS ComCode,a.classcode,'CNY',"
					+ "ROUND(SUM(float(a.sumpaid * case a.Currency when 'CNY'"
					+ " then 1 else case when b.ExchRate is null then 1 else"
					+ " b.ExchRate end end) * case e.CoinsFlag when '1' then case"
					+ " when p.CoinsRate is null then 100 else p.CoinsRate end/100"
					+ " else 1 end), 2) yjpk " + " FROM  prpLcompensate a left outer join PrpCcoins p on a.PolicyNo = p.PolicyNo,"
					+ "PrpDExch b,statcomcodemapping c,Prplclaim d,prpcmain e WHERE  a.UnderWriteEndDate IS NOT NULL "
					+ " AND a.UnderWriteEndDate BETWEEN '"
					+ escapeLiteral(iStartDate)
					+ "' "
					+ " AND '"
					+ escapeLiteral(iEndDate)
					+ "' "
					+ " AND (d.canceldate is null OR d.canceldate > '"
					+ escapeLiteral(iEndDate)
					+ "')"
					+ " AND a.UnderWriteFlag IN ('1','3')"
					+ " AND a.riskcode not in  ('0507','0577','0587')  "
					+ " and e.policyno = a.policyno"
					+ " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "
					+ " AND b.ExchDate = "
					+ "    (SELECT max(ExchDate) FROM PrpDExch g "
					+ "     WHERE g.ExchDate<a.UnderWriteEndDate  "
					+ "     AND   g.ExchCurrency='CNY' AND a.Currency=g.BaseCurrency) "
					+ " AND  a.Currency = b.BASECURRENCY"
					+ " AND b.EXCHCURRENCY = 'CNY' "
					+ " AND a.ComCode = c.cciccomcode"
					+ " AND a.claimno=d.claimno"
					+ " GROUP BY a.comcode,a.classcode ";
		} else {
			// 按业务类型、归属中心、车种、用途细分
			sqlStatement = "SELECT a.comcode AS ComCode,a.classcode,a.riskcode,'CNY',"
					+ "decode(e.businesstype1,'00',1,'01',2,'02',3) as businessflag, "
					+ "y.shareCentercode as shareComCode,r.carkindcode,r.usenaturecode,"
					+ "SUM(a.sumpaid * decode(a.Currency,'CNY',1,decode(b.ExchRate,null,1,"
					+ "b.ExchRate)) * decode(e.CoinsFlag,1,decode(p.CoinsRate,null,100,p.CoinsRate)/100,1)) yjpk "
					+ " FROM  prpLcompensate a,PrpDExch b,PrpCcoins p,prpcmain e,accdsharecompany y,prpcitemcar r "
					+" WHERE a.comcode=y.comcode and a.riskcode not in ('2801','3149','YAB0','YAB1') "
					+ " and e.policyno = a.policyno AND a.policyNo = r.policyNo(+) "
					+ "AND a.PolicyNo = p.PolicyNo(+) "
					+ " AND  a.Currency = b.BASECURRENCY(+) "
					+ "AND b.ExchDate = "
					+ "    (SELECT max(ExchDate) FROM PrpDExch g "
					+ "     WHERE g.ExchDate<a.UnderWriteEndDate "
					+ "      AND   g.ExchCurrency='CNY' AND a.Currency=g.BaseCurrency(+)) "
					+ " AND b.EXCHCURRENCY = 'CNY' "
					+ " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "
					+ " and y.yearmonth = '"
					+ escapeLiteral(yearMonth)
					+ "'"
					+ " AND y.comlevel = '"
					+ comLevel
					+ "'"
					+ " AND y.shareflag = '"
					+ escapeLiteral(flag)
					+ "'"
					+ " AND a.UnderWriteEndDate IS NOT NULL "
					+ " AND a.UnderWriteEndDate BETWEEN '"
					+ escapeLiteral(iStartDate)
					+ "' "
					+ " AND '"
					+ escapeLiteral(iEndDate)
					+ "' "
					+ " AND a.UnderWriteFlag IN ('1','3')";

			// "00" adds no class filter; any other value keeps exactly that class.
			if (!"00".equals(strClassCondition)) {
				sqlStatement += " AND a.ClassCode = '" + escapeLiteral(strClassCondition)
						+ "' ";
			}
			sqlStatement += " GROUP BY a.comcode,a.classcode,a.riskcode,"
					+ "decode(e.businesstype1,'00',1,'01',2,'02',3),  y.shareCentercode,r.carkindcode,r.usenaturecode";
		}
		System.err.println("**********各险类的已决赔款************" + sqlStatement);
		ResultSet resultSet = dbpool.query(sqlStatement);
		AccDmiddleSchema accDmiddleSchema = null;

		while (resultSet.next()) {
			accDmiddleSchema = new AccDmiddleSchema();
			accDmiddleSchema.setYearMonth(yearMonth);
			accDmiddleSchema.setComCode(resultSet.getString("Comcode"));
			accDmiddleSchema.setClassCode(resultSet.getString("classcode"));
			accDmiddleSchema.setRiskCode(resultSet.getString("riskcode"));
			accDmiddleSchema.setUsenaturecode(resultSet
					.getString("usenaturecode"));
			accDmiddleSchema
					.setBusinessflag(resultSet.getString("businessflag"));

			accDmiddleSchema.setPolicyCount(0);
			accDmiddleSchema.setSumPremium(0.0);
			accDmiddleSchema.setClaimCount(0);
			accDmiddleSchema.setFciPremium(0.0);
			accDmiddleSchema.setFcoPremium(0.0);
			accDmiddleSchema.setLevels(1);

			String branchCode = new BLPrpDcompany().getAccountUnit(
					accDmiddleSchema.getComCode());
			String centerCode = new BLPrpDcompany().getCenterCode(accDmiddleSchema
					.getComCode());
			accDmiddleSchema.setBranchCode(branchCode);
			accDmiddleSchema.setCenterCode(centerCode);
			// Class 28 paid amounts are multiplied by the getRateYL value for the center and
			// month. Example: 800 with 0.75 is stored as 600. Other classes keep the summed
			// amount.
			if ("28".equals(accDmiddleSchema.getClassCode())) {
				double rate = this.getRateYL(centerCode, yearMonth);
				accDmiddleSchema.setEndCasePaid(Double.parseDouble(resultSet
						.getString("yjpk")) * rate);
			} else
				accDmiddleSchema.setEndCasePaid(Double.parseDouble(resultSet
						.getString("yjpk")));
			accDmiddleSchema.setItemCode("YJPK_XL");
			accDmiddleSchema.setCarkindcode(resultSet.getString("carkindcode"));
			accDmiddleSchema.setComLevel(comLevel + "");
			accDmiddleSchema.setShareComCode(resultSet
					.getString("shareComcode"));
			accDmiddleSchema.setShearClassCode(strClassCondition);
			accDmiddleSchema.setShareFlag(flag);
			setArr(accDmiddleSchema);
		}
		resultSet.close();
	}

	/**
	 * 统计 险类，险种 签单保费（使用核保结束日期或起保日期作为判断条件）
	 * 
	 * @throws Exception
	 */
	public void getQDBFByClassXS(DbPool dbpool, String startDate,
			String endDate, String yearMonth, String strClassCodeCondition,
			int comLevel, String flag) throws Exception {
		// Shared-level premium collector that also converts to CNY in its non-DB2 form and
		// excludes risks 2801, 3149, YAB0 and YAB1. It rates premiums through the ACCFTBFRATE map
		// and then replaces class 28 premiums with the getRateYL result.
		String sqlStatement = null;
		// 签单保费
		sqlStatement = "Delete from accDmiddle where ItemCode='QDBF_XL' "
				+ " and YearMonth='" + escapeLiteral(yearMonth) + "'" + " and comlevel='"
				+ comLevel + "'" + " and shareflag='" + escapeLiteral(flag) + "'"
				+ " and shareclasscode='" + escapeLiteral(strClassCodeCondition) + "'";
		dbpool.delete(sqlStatement);

		String DBType = SysConfig.getProperty("DBTYPE");
		if (DBType.equals("DB2")) {
			// The DB2 form groups only by company and class and filters neither by share company
			// nor by class condition.
			sqlStatement = " SELECT ComCode,'CNY',classcode,abs(SUM(SumPremium)) SumPremium FROM "
					+ " ((SELECT a.comcode AS ComCode,'CNY', a.classcode, "
					+ " ROUND(SUM(float(f.Premium1 * case f.Currency1 when 'CNY' then 1 else case when b.ExchRate is null then"
					+ " 1 else b.ExchRate end end) * case a.CoinsFlag when '1' then case when c.CoinsRate is null then 100"
					+ " else c.CoinsRate end /100 else 1 end ), 2) AS  SumPremium "
					+ " FROM  PrpCmainOrigin a left outer join PrpCcoins c on a.PolicyNo = c.PolicyNo,"
					+ " prpcfeeorigin f left outer join PrpDExch b on f.Currency1=b.BaseCurrency,PrpCmain d,statcomcodemapping e  WHERE a.PolicyNo=d.PolicyNo "
					+ " and f.PolicyNo=a.PolicyNo "
					+ " AND SubStr(a.OthFlag,8,1) != 'N' "
					+ " AND SubStr(a.OthFlag,7,1) != 'N' "
					+ " AND (c.CoinsType = '1' OR c.CoinsType IS NULL) "
					+ " AND a.RiskCode != '0507' " + " AND a.UnderWriteFlag IN ('1','3') "
					+ " AND a.UnderWriteEndDate IS NOT NULL "
					+ " AND ((a.UnderWriteEndDate BETWEEN '" + escapeLiteral(startDate)
					+ "' AND '" + escapeLiteral(endDate) + "'  "
					+ " AND a.UnderWriteEndDate >= a.StartDate) "
					+ " OR (a.StartDate BETWEEN '" + escapeLiteral(startDate) + "' AND '"
					+ escapeLiteral(endDate) + "' AND a.StartDate > a.UnderWriteEndDate)) "
					+ " AND b.ExchDate = "
					+ "    (SELECT max(ExchDate) FROM PrpDExch g "
					+ "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR "
					+ "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate)) "
					+ "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency) "
					+ " AND b.ExchCurrency = 'CNY' " + " AND a.ComCode = e.cciccomcode"
					+ " GROUP BY a.comcode,a.classcode ) UNION ALL "

					+ " (SELECT a.comcode AS ComCode,'CNY',a.classcode," + "SUM(float(f.ChgPremium1 * case f.Currency1 "
					+ "when 'CNY' then 1 else case when b.ExchRate is null then 1 else b.ExchRate end end) * case c.CoinsFlag"
					+ " when '1' then case when d.CoinsRate is null then 100 else d.CoinsRate end/100 else 1 end) AS SumPremium "
					+ " FROM  PrpPhead a left outer join PrpCcoins d on a.PolicyNo = d.PolicyNo,"
					+ " PrpPmain c,prpPfee f left outer join PrpDExch b on f.Currency1= b.BaseCurrency,statcomcodemapping e "
					+ " WHERE a.EndorseNo = c.EndorseNo "
					+ " AND f.EndorseNo = a.EndorseNo "
					+ " AND b.ExchDate = "
					+ "    (SELECT max(ExchDate) FROM PrpDExch g "
					+ "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.ValidDate) OR "
					+ "            (g.ExchDate<a.ValidDate AND a.ValidDate>a.UnderWriteEndDate)) "
					+ "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency) "
					+ " AND SubStr(c.OthFlag,8,1) != 'N'"
					+ " AND SubStr(c.OthFlag,7,1) != 'N' "
					+ " AND (d.CoinsType = '1' OR d.CoinsType IS NULL) "
					+ " AND a.RiskCode not in  ('0507','0577','0587') "
					+ " AND a.EndorType != 'DW1' "
					+ " AND a.EndorType != 'DW2' " + " AND ((a.UnderWriteEndDate BETWEEN '"
					+ escapeLiteral(startDate) + "' AND '" + escapeLiteral(endDate) + "' "
					+ "AND a.UnderWriteEndDate >= a.ValidDate) "
					+ " OR (a.ValidDate BETWEEN '" + escapeLiteral(startDate) + "' AND '"
					+ escapeLiteral(endDate) + "' AND a.ValidDate > a.UnderWriteEndDate)) "
					+ " AND b.ExchCurrency = 'CNY' "
					+ " AND a.UnderWriteFlag IN ('1','3') "
					+ " AND a.ComCode = e.cciccomcode"
					+ " GROUP BY a.comcode,a.classcode) " + ") A"
					+ " GROUP BY ComCode,classcode ";
		} else {
			// The policy half joins the share company for the month, level and flag and
			// outer-joins car items. Each fee amount is converted to CNY with the latest rate
			// before the deciding date, with no coinsurance factor.
			sqlStatement = " SELECT ComCode,'CNY',classcode,riskcode,businessflag,shareComcode,carkindcode,usenaturecode,abs(SUM(SumPremium)) SumPremium FROM "
					+ " ((SELECT a.comcode AS ComCode,'CNY', a.classcode, a.riskcode, "
					+ "decode(a.businesstype1,'00',1,'01',2,'02',3) as businessflag, y.shareCenterCode as shareComCode,r.carkindcode,r.usenaturecode,"
					+ " SUM(f.Premium1 * decode(f.Currency1,'CNY',1,decode(b.ExchRate,null,1,"
					+ "b.ExchRate))) AS  SumPremium "
					+ " FROM  PrpCmainOrigin a, PrpDExch b,PrpCcoins c,prpcfeeorigin f,accdsharecompany y,prpcitemcar r WHERE a.PolicyNo = c.PolicyNo(+) "
					+ " and a.policyNo = r.policyNo(+)" + " and f.PolicyNo=a.PolicyNo "
					+ " and a.comcode=y.comcode"
					+ " and a.riskcode not in ('2801','3149','YAB0','YAB1') "
					+ " AND f.Currency1=b.BaseCurrency(+) "
					+ " AND b.ExchDate = "
					+ "    (SELECT max(ExchDate) FROM PrpDExch g "
					+ "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR "
					+ "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate)) "
					+ "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency(+)) "
					+ " AND b.ExchCurrency = 'CNY' "
					+ " AND (c.CoinsType = '1' OR c.CoinsType IS NULL) "
					+ " and y.yearmonth = '"
					+ escapeLiteral(yearMonth)
					+ "'"
					+ " and y.comlevel = '"
					+ comLevel
					+ "'"
					+ " and y.shareflag = '"
					+ escapeLiteral(flag)
					+ "'";
			// The class filter, when not "00", is placed before the underwriting conditions of the
			// policy half.
			if (!"00".equals(strClassCodeCondition)) {
				sqlStatement += " AND a.ClassCode = '" + escapeLiteral(strClassCodeCondition)
						+ "' ";
			}
			sqlStatement += " AND a.UnderWriteFlag IN ('1','3') "
					+ " AND a.UnderWriteEndDate IS NOT NULL "
					+ " AND ((a.UnderWriteEndDate BETWEEN '" + escapeLiteral(startDate)
					+ "' AND '" + escapeLiteral(endDate) + "'  "
					+ " AND a.UnderWriteEndDate >= a.StartDate) "
					+ " OR (a.StartDate BETWEEN '" + escapeLiteral(startDate) + "' AND '"
					+ escapeLiteral(endDate) + "' AND a.StartDate > a.UnderWriteEndDate)) "
					+ " GROUP BY a.comcode,a.classcode,a.riskcode,"
					+ "decode(a.businesstype1,'00',1,'01',2,'02',3),"
					+ "y.shareCenterCode,r.carkindcode,r.usenaturecode)"
					+ "UNION ALL " + " (SELECT a.comcode AS ComCode,'CNY',a.classcode,a.riskcode,"
					+ "decode(c.businesstype1,'00',1,'01',2,'02',3)as businessflag,"
					+ " y.shareCenterCode as shareComCode,r.carkindcode,r.usenaturecode,"
					+ " SUM(f.ChgPremium1 * decode(f.Currency1,'CNY',1,decode(b.ExchRate,null,1,"
					+ "b.ExchRate))) AS SumPremium "
					+ " FROM  PrpPhead a, PrpPmain c,PrpDExch b,PrpCcoins d,prpPfee f,accdsharecompany y,prpcitemcar r"
					+ " WHERE a.EndorseNo = c.EndorseNo "
					+ " AND a.PolicyNo = d.PolicyNo(+) "
					+ " AND a.policyNo = r.policyNo(+)"
					+ " AND f.EndorseNo = a.EndorseNo "
					+ " and a.comcode=y.comcode"
					+ " and a.riskcode not in ('2801','3149','YAB0','YAB1') "
					+ " AND b.ExchDate = "
					+ "    (SELECT max(ExchDate) FROM PrpDExch g "
					+ "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.ValidDate) OR "
					+ "            (g.ExchDate<a.ValidDate AND a.ValidDate>a.UnderWriteEndDate)) "
					+ "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency(+)) "
					+ " AND f.Currency1= b.BaseCurrency(+) "
					+ " AND (d.CoinsType = '1' OR d.CoinsType IS NULL) "
					+ " and y.yearmonth = '"
					+ escapeLiteral(yearMonth)
					+ "'"
					+ " and y.comlevel = '"
					+ comLevel
					+ "'"
					+ " and y.shareflag = '"
					+ escapeLiteral(flag)
					+ "'";
			if (!"00".equals(strClassCodeCondition)) {
				sqlStatement += " AND a.ClassCode = '" + escapeLiteral(strClassCodeCondition)
						+ "' ";
			}
			sqlStatement += " AND a.EndorType != 'DW1' "
					+ " AND a.EndorType != 'DW2' "
					+ " AND ((a.UnderWriteEndDate BETWEEN '" + escapeLiteral(startDate)
					+ "' AND '" + escapeLiteral(endDate) + "' "
					+ "AND a.UnderWriteEndDate >= a.ValidDate) "
					+ " OR (a.ValidDate BETWEEN '" + escapeLiteral(startDate) + "' AND '"
					+ escapeLiteral(endDate) + "' AND a.ValidDate > a.UnderWriteEndDate)) "
					+ " AND b.ExchCurrency = 'CNY' "
					+ " AND a.UnderWriteFlag IN ('1','3') "
					+ " GROUP BY a.comcode,a.classcode,a.riskcode,"
					+ "decode(c.businesstype1,'00',1,'01',2,'02',3),"
					+ "y.shareCenterCode,r.carkindcode,r.usenaturecode"
					+ ")) "
					+ " GROUP BY ComCode,classcode,riskcode,businessflag,shareComcode,carkindcode,usenaturecode";
		}
		// Loaded after the delete so the rates reflect ACCFTBFRATE at run time. An empty map
		// leaves every premium unscaled.
		Hashtable map = getFTBFRateMap(dbpool);
		ResultSet resultSet = dbpool.query(sqlStatement);
		AccDmiddleSchema accDmiddleSchema = null;
		while (resultSet.next()) {
			accDmiddleSchema = new AccDmiddleSchema();
			accDmiddleSchema.setComCode(resultSet.getString("ComCode"));
			String branchCode = new BLPrpDcompany().getAccountUnit(accDmiddleSchema
					.getComCode());
			String centerCode = new BLPrpDcompany().getCenterCode(accDmiddleSchema
					.getComCode());
			accDmiddleSchema.setYearMonth(yearMonth);
			accDmiddleSchema.setClassCode(resultSet.getString("classcode"));
			accDmiddleSchema.setRiskCode(resultSet.getString("riskcode"));
			accDmiddleSchema.setPolicyCount(0);
			accDmiddleSchema.setLevels(1);
			accDmiddleSchema.setUsenaturecode(resultSet
					.getString("usenaturecode"));
			accDmiddleSchema
					.setBusinessflag(resultSet.getString("businessflag"));

			String strClassCode = accDmiddleSchema.getClassCode();

			// 无费率配置时按原保费计
			if (map.isEmpty()) {
				accDmiddleSchema.setSumPremium(Double.parseDouble(resultSet
						.getString("sumpremium")));
			} else {
				// The row's own class code is used for the rate key, with no folding to "33", and
				// the use nature is passed as the business part of the key.
				double rate = getRate(map, centerCode, strClassCode,
						accDmiddleSchema.getRiskCode(),
						accDmiddleSchema.getUsenaturecode());
				accDmiddleSchema.setSumPremium(Double.parseDouble(resultSet
						.getString("sumpremium")) * rate);
			}
			// For class 28 the rated premium just stored is overwritten by the raw sum times
			// getRateYL, so the map rate has no effect on class 28 rows.
			if ("28".equals(strClassCode)) {
				double rate = this.getRateYL(centerCode, yearMonth);
				accDmiddleSchema.setSumPremium(Double.parseDouble(resultSet
						.getString("sumpremium")) * rate);
			}
			accDmiddleSchema.setClaimCount(0);
			accDmiddleSchema.setEndCasePaid(0.0);
			accDmiddleSchema.setFciPremium(0.0);
			accDmiddleSchema.setFcoPremium(0.0);
			accDmiddleSchema.setBranchCode(branchCode);
			accDmiddleSchema.setCenterCode(centerCode);
			accDmiddleSchema.setCarkindcode(resultSet.getString("carkindcode"));
			accDmiddleSchema.setItemCode("QDBF_XL");
			accDmiddleSchema.setComLevel(comLevel + "");
			accDmiddleSchema.setShareComCode(resultSet
					.getString("shareComcode"));
			accDmiddleSchema.setShearClassCode(strClassCodeCondition);
			accDmiddleSchema.setShareFlag(flag);
			setArr(accDmiddleSchema);

		}
		resultSet.close();
	}


	/**
	 * Policy counts at shared level, like the seven-argument getBDSLByClass, but excluding risks
	 * 2801, 3149, YAB0 and YAB1. Here "00" adds no class 28 exclusion. The SQL is built with
	 * StringBuilder and every spliced value is quote-doubled.
	 */
	public void getBDSLByClassXS(DbPool dbpool, String iStartDate,
			String iEndDate, String yearMonth, String strClassCondition,
			int comLevel, String flag) throws Exception {
		// Deletes this month's BDJS_XL rows for the same level, flag and class condition that the
		// rows below are tagged with.
		String SQL = new StringBuilder()
				.append("Delete from accDmiddle where ItemCode='BDJS_XL' and YearMonth='")
				.append(escapeLiteral(yearMonth)).append("'").append(" and YearMonth='").append(escapeLiteral(yearMonth)).append("'")
				.append(" and comlevel='").append(comLevel).append("'")
				.append(" and shareflag='").append(escapeLiteral(flag)).append("'")
				.append(" and shareclasscode='").append(escapeLiteral(strClassCondition))
				.append("'").toString();

		dbpool.delete(SQL);

		// Policy counts from the original policies, combined with endorsements of type 19/21
		SQL = new StringBuilder()
				.append("select comcode ,classcode,riskcode, businessflag, shareComCode,carkindCode,usenaturecode,sum(count) bdsl from((SELECT a.comcode AS ComCode,a.classcode,a.riskcode,decode(a.businesstype1,'00',1,'01',2,'02',3) as businessflag, y.shareCentercode as shareComCode,r.carkindCode,r.usenaturecode,Count(*) as count FROM  prpcmainorigin a,accdsharecompany y,prpcitemcar r  WHERE  a.ComCode = y.comcode AND a.policyNo = r.PolicyNo(+) and a.riskcode not in ('2801','3149','YAB0','YAB1')  and y.yearmonth = '")
				.append(escapeLiteral(yearMonth)).append("'")
				.append(" and y.comlevel = '").append(comLevel).append("'")
				.append(" and y.shareflag = '").append(escapeLiteral(flag)).append("'")
				.append(" AND  a.UnderWriteFlag in ('1','3')  ")
				.append(" AND ((a.UnderWriteEndDate BETWEEN '").append(escapeLiteral(iStartDate))
				.append("' AND '").append(escapeLiteral(iEndDate))
				.append("' AND a.UnderWriteEndDate >= a.StartDate) OR ")
				.append(" (a.StartDate BETWEEN '").append(escapeLiteral(iStartDate))
				.append("' AND '").append(escapeLiteral(iEndDate))
				.append("' AND a.StartDate > a.UnderWriteEndDate)) ").toString();

		// With a specific class only that class's policies are counted; with "00" all classes are
		// counted.
		if (!"00".equals(strClassCondition)) {
			SQL = SQL + " AND a.ClassCode = '" + escapeLiteral(strClassCondition) + "' ";
		}

		// The endorsement half counts types 19 and 21 and adds them to the policy counts, grouped
		// by the same seven columns.
		SQL = new StringBuilder()
				.append(SQL)
				.append(" GROUP BY a.comcode,a.classcode,a.riskcode,decode(a.businesstype1,'00',1,'01',2,'02',3),y.shareCentercode ,r.carkindCode,r.usenaturecode) UNION ALL (SELECT a.comcode AS ComCode,a.classcode,a.riskcode,decode(p.businesstype1,'00',1,'01',2,'02',3) as businessflag, y.shareCentercode as shareComCode,r.carkindCode,r.usenaturecode,Count(*) as count FROM  prpPhead a,prppmain p,accdsharecompany y,prpcitemcar r  WHERE  a.endorseno = p.endorseno AND a.comcode = y.comcode and a.riskcode not in ('2801','3149','YAB0','YAB1') AND a.policyNo = r.policyNo(+) AND a.ENDORTYPE in('19','21')  AND a.EndorType != 'DW1'  AND a.EndorType != 'DW2'  and y.yearmonth = '")
				.append(escapeLiteral(yearMonth)).append("'")
				.append(" and y.comlevel = '").append(comLevel).append("'")
				.append(" and y.shareflag = '").append(escapeLiteral(flag)).append("'")
				.append(" and ((a.UnderWriteEndDate BETWEEN '").append(escapeLiteral(iStartDate))
				.append("' AND '").append(escapeLiteral(iEndDate))
				.append("' AND a.UnderWriteEndDate >= a.ValidDate) ")
				.append(" OR (a.ValidDate BETWEEN '").append(escapeLiteral(iStartDate))
				.append("' AND '").append(escapeLiteral(iEndDate))
				.append("' AND a.ValidDate > a.UnderWriteEndDate)) ")
				.append(" AND  a.UnderWriteFlag in ('1','3') ").toString();

		if (!"00".equals(strClassCondition)) {
			SQL = SQL + " AND a.ClassCode = '" + escapeLiteral(strClassCondition) + "' ";
		}

		SQL = SQL
				+ "    GROUP BY a.comcode,a.classcode,a.riskcode,decode(p.businesstype1,'00',1,'01',2,'02',3),y.shareCentercode,r.carkindCode,r.usenaturecode))  A Group by comcode,classcode,riskcode,businessflag,shareComcode,carkindCode,usenaturecode";
		ResultSet tempGrid = dbpool.query(SQL);
		AccDmiddleSchema tempAccDmiddleSchema = null;
		while (tempGrid.next()) {
			tempAccDmiddleSchema = new AccDmiddleSchema();
			tempAccDmiddleSchema.setYearMonth(yearMonth);
			tempAccDmiddleSchema.setComCode(tempGrid.getString("comcode"));
			tempAccDmiddleSchema.setClassCode(tempGrid.getString("classcode"));
			tempAccDmiddleSchema.setRiskCode(tempGrid.getString("riskcode"));
			tempAccDmiddleSchema.setUsenaturecode(tempGrid.getString("usenaturecode"));
			tempAccDmiddleSchema.setBusinessflag(tempGrid.getString("businessflag"));
			// Example: 6 policies and 1 endorsement in the same group give a PolicyCount of 7.
			tempAccDmiddleSchema.setPolicyCount(Integer
					.parseInt(tempGrid.getString("bdsl")));
			tempAccDmiddleSchema.setSumPremium(0.0);
			tempAccDmiddleSchema.setClaimCount(0);
			tempAccDmiddleSchema.setEndCasePaid(0.0);
			tempAccDmiddleSchema.setFciPremium(0.0);
			tempAccDmiddleSchema.setFcoPremium(0.0);

			String comCode = tempAccDmiddleSchema.getComCode();
			String accComCode = "";
			String cenComCode = "";
			accComCode = new BLPrpDcompany().getAccountUnit(comCode);
			cenComCode = new BLPrpDcompany().getCenterCode(comCode);

			tempAccDmiddleSchema.setBranchCode(accComCode);
			tempAccDmiddleSchema.setLevels(1);
			tempAccDmiddleSchema.setCenterCode(cenComCode);
			tempAccDmiddleSchema.setItemCode("BDJS_XL");
			tempAccDmiddleSchema.setCarkindcode(tempGrid.getString("carkindcode"));
			tempAccDmiddleSchema.setComLevel(comLevel + "");
			tempAccDmiddleSchema.setShareComCode(tempGrid.getString("shareComcode"));
			tempAccDmiddleSchema.setShearClassCode(strClassCondition);
			tempAccDmiddleSchema.setShareFlag(flag);
			setArr(tempAccDmiddleSchema);
		}
		tempGrid.close();
	}

	/**
	 * Claim counts at shared level for claims closed in the window and not cancelled by its end.
	 * The non-DB2 form excludes risks 2801, 3149, YAB0 and YAB1.
	 */
	public void getLAJSByClassXS(DbPool dbpool, String iStartDate,
			String iEndDate, String yearMonth, String strClassCondition,
			int comLevel, String flag) throws Exception {
		// The delete uses the same month, level, flag and class condition that every inserted row
		// carries.
		String SQL = new StringBuilder()
				.append("Delete from accDmiddle where itemcode='LAJS_XL' and yearmonth='")
				.append(escapeLiteral(yearMonth)).append("'").append(" and YearMonth='").append(escapeLiteral(yearMonth)).append("'")
				.append(" and comlevel='").append(comLevel).append("'")
				.append(" and shareflag='").append(escapeLiteral(flag)).append("'")
				.append(" and shareclasscode='").append(escapeLiteral(strClassCondition))
				.append("'").toString();

		dbpool.delete(SQL);

		String DBType = SysConfig.getProperty("DBTYPE");
		// The DB2 form counts per company and class only, without the share join, and excludes the
		// three compulsory-cover risks instead.
		if (DBType.equals("DB2"))
			SQL = new StringBuilder()
					.append("SELECT Lcm.comcode AS ComCode, classcode,Count(*) lajs FROM  prpLclaim lcm left outer join prpCitemCar cc on lcm.PolicyNo=cc.PolicyNo left outer join statcomcodemapping scm on lcm.comcode = scm.cciccomcode WHERE   lcm.riskcode  not in  ('0507','0577','0587')   AND lcm.EndCaseDate BETWEEN '")
					.append(escapeLiteral(iStartDate)).append("' ").append(" AND '")
					.append(escapeLiteral(iEndDate)).append("' ")
					.append(" AND (lcm.canceldate is null OR lcm.canceldate > '")
					.append(escapeLiteral(iEndDate)).append("')").append(" GROUP BY Lcm.comcode,Lcm.classcode ").toString();
		else {
			// Groups by company, class, risk, businessflag, share center, car kind and use nature.
			// Claims without a car item stay in the count through the (+) join.
			SQL = new StringBuilder()
					.append("SELECT Lcm.comcode AS ComCode, classcode,Lcm.Riskcode,decode(lcm.businesstype1,'00',1,'01',2,'02',3) as businessflag, y.shareCentercode as shareComCode,r.carkindCode,r.usenaturecode,Count(*) lajs FROM  prpLclaim lcm,prpCitemCar r,accdsharecompany y  WHERE lcm.PolicyNo=r.PolicyNo(+)  AND lcm.comcode = y.comcode and lcm.riskcode not in ('2801','3149','YAB0','YAB1')  AND (lcm.canceldate is null OR lcm.canceldate > '")
					.append(escapeLiteral(iEndDate)).append("')")
					.append(" and y.yearmonth = '").append(escapeLiteral(yearMonth))
					.append("'").append(" and y.comlevel = '")
					.append(comLevel).append("'")
					.append(" and y.shareflag = '").append(escapeLiteral(flag)).append("'")
					.append(" AND lcm.EndCaseDate BETWEEN '")
					.append(escapeLiteral(iStartDate)).append("' ").append(" AND '")
					.append(escapeLiteral(iEndDate)).append("' ").toString();
			// A specific class condition limits the count to that class. "00" counts all classes.
			if (!"00".equals(strClassCondition)) {
				SQL = SQL + " AND lcm.ClassCode = '" + escapeLiteral(strClassCondition)
						+ "' ";
			}
			SQL = SQL + " GROUP BY Lcm.comcode,Lcm.classcode,Lcm.riskcode,decode(lcm.businesstype1,'00',1,'01',2,'02',3), y.shareCentercode,r.carkindCode,r.usenaturecode";
		}
		ResultSet tempGrid = dbpool.query(SQL);
		AccDmiddleSchema tempAccDmiddleSchema = null;
		while (tempGrid.next()) {
			tempAccDmiddleSchema = new AccDmiddleSchema();
			tempAccDmiddleSchema.setYearMonth(yearMonth);
			tempAccDmiddleSchema.setComCode(tempGrid
					.getString("comcode"));
			tempAccDmiddleSchema.setClassCode(tempGrid
					.getString("classcode"));
			//LAJS_XL 分车型 //年月区间单公司案件数（注销案件不考虑）
			tempAccDmiddleSchema.setRiskCode(tempGrid.getString("riskcode"));
			tempAccDmiddleSchema.setUsenaturecode(tempGrid.getString("usenaturecode"));
			tempAccDmiddleSchema.setBusinessflag(tempGrid.getString("businessflag"));
			tempAccDmiddleSchema.setPolicyCount(0);
			tempAccDmiddleSchema.setSumPremium(0.0);
			tempAccDmiddleSchema.setClaimCount(Integer
					.parseInt(tempGrid.getString("lajs")));
			tempAccDmiddleSchema.setEndCasePaid(0.0);
			tempAccDmiddleSchema.setFciPremium(0.0);
			tempAccDmiddleSchema.setFcoPremium(0.0);
			
			String comCode = tempAccDmiddleSchema.getComCode();
			String accComCode = "";
			String cenComCode = "";
			accComCode = new BLPrpDcompany().getAccountUnit(comCode);
			cenComCode = new BLPrpDcompany().getCenterCode(comCode);

			tempAccDmiddleSchema.setBranchCode(accComCode);
			tempAccDmiddleSchema.setLevels(1);
			tempAccDmiddleSchema.setCenterCode(cenComCode);
			tempAccDmiddleSchema.setItemCode("LAJS_XL");
			tempAccDmiddleSchema.setCarkindcode(tempGrid.getString("carkindcode"));
			tempAccDmiddleSchema.setComLevel(comLevel + "");
			tempAccDmiddleSchema.setShareComCode(tempGrid
					.getString("shareComcode"));
			tempAccDmiddleSchema.setShearClassCode(strClassCondition);
			tempAccDmiddleSchema.setShareFlag(flag);
			setArr(tempAccDmiddleSchema);
		}
		tempGrid.close();
	}

	/**
	 * Ceded premium at shared level, like the seven-argument getFCBFByClass, but excluding risks
	 * 2801, 3149, YAB0 and YAB1, and with no class 28 exclusion for "00".
	 */
	public void getFCBFByClassXS(DbPool dbpool, String iStartDate,
			String iEndDate, String yearMonth, String strClassCondition,
			int comLevel, String flag) throws Exception {
		// Deletes exactly the month, level, flag and class-condition rows that this call writes.
		String SQL = new StringBuilder()
				.append("Delete from accDmiddle where itemcode='FCBF_XL' and yearmonth='")
				.append(escapeLiteral(yearMonth)).append("'").append(" and YearMonth='").append(escapeLiteral(yearMonth)).append("'")
				.append(" and comlevel='").append(comLevel).append("'")
				.append(" and shareflag='").append(escapeLiteral(flag)).append("'")
				.append(" and shareclasscode='").append(escapeLiteral(strClassCondition)).append("'").toString();

		dbpool.delete(SQL);

		// The policy half sums 'P' payables paid in the window, outside reinsurance modes 181 and
		// 182, and matches the share company through the payable's comcode.
		SQL = new StringBuilder()
				.append(" Select classcode,comcode,riskcode,businessflag,shareComCode,carkindCode,usenaturecode,abs(Sum(payvalue)) FcoPremium From (  Select a.classcode,a.comcode,a.riskcode,decode(c.businesstype1,'00',1,'01',2,'02',3) as businessflag, y.shareCentercode as shareComCode,r.carkindCode,r.usenaturecode,Sum(payvalue) payvalue From fcorepolicy a,(  Select * From fsobranchd Where paytype='P' And accpaydate Between  '")
				.append(escapeLiteral(iStartDate)).append("' and '").append(escapeLiteral(iEndDate))
				.append("'")
				.append("  And reinsmode Not In('181','182') ")
				.append(") b,prpcmainorigin c ,prpCitemCar r,accdsharecompany y ")
				.append(" Where a.repolicyno=b.recertifyno  and a.policyno = c.policyno ")
				.append(" and c.policyNo=r.policyNo(+)")
				.append(" and b.comcode=y.comcode")
				.append(" and c.riskcode not in ('2801','3149','YAB0','YAB1') ")
				.append(" and y.yearmonth = '").append(escapeLiteral(yearMonth)).append("'")
				.append(" and y.comlevel = '").append(comLevel).append("'")
				.append(" and y.shareflag = '").append(escapeLiteral(flag)).append("'").toString();

		// The policy half gets the class filter only for a specific class.
		if (!"00".equals(strClassCondition)) {
			SQL = SQL + " AND a.ClassCode = '" + escapeLiteral(strClassCondition) + "' ";
		}

		SQL = new StringBuilder()
				.append(SQL)
				.append(" Group By a.classcode ,a.comcode,a.riskcode,decode(c.businesstype1,'00',1,'01',2,'02',3), y.shareCentercode,r.carkindCode,r.usenaturecode ")
				.append("union all Select a.classcode,a.comcode,a.riskcode,decode(p.businesstype1,'00',1,'01',2,'02',3) as businessflag, y.shareCentercode as shareComCode,r.carkindCode,r.usenaturecode,Sum(payvalue) payvalue From fporeendor a, (Select * From fsobranchd  Where paytype='E' And accpaydate Between '").append(escapeLiteral(iStartDate))
				.append("' and '").append(escapeLiteral(iEndDate)).append("'")
				.append(" And reinsmode Not In('181','182'))b,prppmain p,prpCitemCar r,accdsharecompany y  ")
				.append("  Where a.reendorno =b.recertifyno  and a.endorno=p.endorseno ")
				.append(" and a.comcode=y.comcode and p.policyNo=r.policyNo(+)")
				.append(" and p.riskcode not in ('2801','3149','YAB0','YAB1') ")
				.append(" and y.yearmonth = '").append(escapeLiteral(yearMonth)).append("'")
				.append(" and y.comlevel = '").append(comLevel).append("'")
				.append(" and y.shareflag = '").append(escapeLiteral(flag)).append("'").toString();
		
		// The endorsement half gets the same class filter, and the outer query takes abs of each
		// group's net.
		if (!"00".equals(strClassCondition)) {
			SQL = SQL + " AND a.ClassCode = '" + escapeLiteral(strClassCondition) + "' ";
		}

		SQL = SQL
				+ " Group By a.classcode,a.comcode,a.riskcode,decode(p.businesstype1,'00',1,'01',2,'02',3), y.shareCentercode,r.carkindCode,r.usenaturecode) A  Group By classcode,comcode ,riskcode,businessflag,shareComCode,carkindCode,usenaturecode";
		System.err.println("*********分出保费分险类*************" + SQL);
		ResultSet tempGrid = dbpool.query(SQL);
		AccDmiddleSchema tempAccDmiddleSchema = null;
		while (tempGrid.next()) {
			tempAccDmiddleSchema = new AccDmiddleSchema();
			tempAccDmiddleSchema.setYearMonth(yearMonth);
			tempAccDmiddleSchema.setComCode(tempGrid.getString("comcode"));
			
			tempAccDmiddleSchema.setClassCode(tempGrid.getString("classcode"));
			tempAccDmiddleSchema.setRiskCode(tempGrid.getString("riskcode"));
			tempAccDmiddleSchema.setUsenaturecode(tempGrid.getString("usenaturecode"));
			tempAccDmiddleSchema.setBusinessflag(tempGrid.getString("businessflag"));
			tempAccDmiddleSchema.setPolicyCount(0);
			tempAccDmiddleSchema.setSumPremium(0.0);
			tempAccDmiddleSchema.setClaimCount(0);
			tempAccDmiddleSchema.setEndCasePaid(0.0);
			tempAccDmiddleSchema.setFciPremium(0.0);
			// Stored as FcoPremium. A group whose net payable was -450 is stored as 450.
			tempAccDmiddleSchema.setFcoPremium(Double.parseDouble(tempGrid
					.getString("FcoPremium")));

			String comCode = tempAccDmiddleSchema.getComCode();
			String accComCode = "";
			String cenComCode = "";
			accComCode = new BLPrpDcompany().getAccountUnit(comCode);
			cenComCode = new BLPrpDcompany().getCenterCode(comCode);

			tempAccDmiddleSchema.setBranchCode(accComCode);
			tempAccDmiddleSchema.setCenterCode(cenComCode);
			tempAccDmiddleSchema.setLevels(1);
			tempAccDmiddleSchema.setItemCode("FCBF_XL");
			tempAccDmiddleSchema.setCarkindcode(tempGrid.getString("carkindcode"));
			tempAccDmiddleSchema.setComLevel(comLevel + "");
			tempAccDmiddleSchema.setShareComCode(tempGrid.getString("shareComcode"));
			tempAccDmiddleSchema.setShearClassCode(strClassCondition);
			tempAccDmiddleSchema.setShareFlag(flag);
			setArr(tempAccDmiddleSchema);
		}
		tempGrid.close();
	}

	/**
	 * Runs the XS collectors in the same order and transaction pattern as drawMiddleData, on a new
	 * BLAccDmiddle instance, then calls generatePrpData with the same month, class condition,
	 * level and flag.
	 */
	public void drawMiddleDataXS(DbPool dbpool, String strYearMonth,
			int comLevel, String flag, String strStartDate, String strEndDate,
			String strClassCode) throws Exception {

		// The new instance keeps the chained collections separate from the rows held by this
		// object.
		BLAccDmiddle blAccDmiddle = new BLAccDmiddle();
		BLAccPrpStatistics blAccPrpStatistics = new BLAccPrpStatistics();

		// Each step is committed before the next begins. If a later collector fails, the rows of
		// the earlier item codes are already stored.
		dbpool.beginTransaction();
		blAccDmiddle.initArr();
		blAccDmiddle.getQDBFByClassXS(dbpool, strStartDate, strEndDate,
				strYearMonth, strClassCode, comLevel, flag);
		blAccDmiddle.save(dbpool);
		dbpool.commitTransaction();


		dbpool.beginTransaction();
		blAccDmiddle.initArr();
		blAccDmiddle.getBDSLByClassXS(dbpool, strStartDate, strEndDate,
				strYearMonth, strClassCode, comLevel, flag);
		blAccDmiddle.save(dbpool);
		dbpool.commitTransaction();

		dbpool.beginTransaction();
		blAccDmiddle.initArr();
		blAccDmiddle.getYJPKByClassXS(dbpool, strStartDate, strEndDate,
				strYearMonth, strClassCode, comLevel, flag);
		blAccDmiddle.save(dbpool);
		dbpool.commitTransaction();

		dbpool.beginTransaction();
		blAccDmiddle.initArr();
		blAccDmiddle.getLAJSByClassXS(dbpool, strStartDate, strEndDate,
				strYearMonth, strClassCode, comLevel, flag);
		blAccDmiddle.save(dbpool);
		dbpool.commitTransaction();

		dbpool.beginTransaction();
		blAccDmiddle.initArr();
		blAccDmiddle.getFCBFByClassXS(dbpool, strStartDate, strEndDate,
				strYearMonth, strClassCode, comLevel, flag);
		blAccDmiddle.save(dbpool);
		dbpool.commitTransaction();

		// initArr runs before the statistics step, but nothing is saved from this instance
		// afterwards; the step only writes through BLAccPrpStatistics.
		dbpool.beginTransaction();
		blAccDmiddle.initArr();
		blAccPrpStatistics.generatePrpData(dbpool, strYearMonth,
				strClassCode, comLevel, flag);
		dbpool.commitTransaction();

	}
}
