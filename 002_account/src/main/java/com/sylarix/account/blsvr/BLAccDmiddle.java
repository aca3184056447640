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

public class BLAccDmiddle 
{

	private Vector schemas 		    		= new Vector();		//存放所有执行过程相关操作的记录字段
    private static Log logger = LogFactory.getLog(BLAccDmiddle. class );

    

    public void initArr() throws Exception
    {
        schemas = new Vector();
    }
	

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
		return schemas.size();
	}

	//根据传入的条件查询,使用默认的查询限制条数
	public void query(String iWherePart) throws UserException ,Exception
	{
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

			throw new UserException(-98,-1003,"BLAccBranchTrace.query");
		}

		initArr();

		strSqlStatement = " SELECT * FROM AccBranchTrace WHERE " + iWherePart;
		schemas = dbAccBranchTrace.findByConditions (strSqlStatement);
	}

	//根据传入的条件查询,使用默认的查询限制条数
	public void query(DbPool dbpool, String iWherePart) throws UserException ,Exception
	{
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
		schemas = dbAccBranchTrace.findByConditions (dbpool, strSqlStatement);
	}

	//保存(新增)处理
	public void save(DbPool dbpool) throws Exception 
	{
		DBAccDmiddle dbAccDmiddle = new DBAccDmiddle();
		
		int i = 0;
		for( i=0; i<schemas.size(); i++ ) {	
			dbAccDmiddle.setSchema ( (AccDmiddleSchema)schemas.get(i) );
			dbAccDmiddle.insert(dbpool);
		}
	
	}

	//保存(新增)处理
	public void save() throws Exception 
	{
        //取得连接
        DbPool dbpool = new DbPool();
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
			return;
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
	
		String sqlStatement = "Delete from accDmiddle where ItemCode='QDBF_XL' and YearMonth='"+ escapeSqlString(yearMonth) + "'";
		dbpool.delete(sqlStatement);
		startDate = escapeSqlString(startDate);
		endDate = escapeSqlString(endDate);
		String DBType = SysConfig.getProperty("DBTYPE");		
		if(DBType.equals("DB2")){
			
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
			    
		Hashtable map = getFTBFRateMap(dbpool);
				    
		ResultSet resultSet = dbpool.query(sqlStatement);
		AccDmiddleSchema accDmiddleSchema = null;
		while (resultSet.next())
		{		
			accDmiddleSchema = new AccDmiddleSchema();
			accDmiddleSchema.setComCode(resultSet.getString("ComCode"));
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
			if (!"31".equals(strClassCode)&&!"32".equals(strClassCode)) {
				strClassCode = "33";
			}
			
			//没有比率配置时保费不折算
			if(map.isEmpty()){
				accDmiddleSchema.setSumPremium(Double.parseDouble(resultSet.getString("sumpremium")));
			}else {
				double rate = getRate(map,centerCode,strClassCode,accDmiddleSchema.getRiskCode(), accDmiddleSchema.getUsenaturecode());
				accDmiddleSchema.setSumPremium(Double.parseDouble(resultSet.getString("sumpremium"))*rate);
			}		
			accDmiddleSchema.setClaimCount(0);
			accDmiddleSchema.setEndCasePaid(0.0);
			accDmiddleSchema.setFciPremium(0.0);
			accDmiddleSchema.setFcoPremium(0.0);
			accDmiddleSchema.setBranchCode(branchCode);
			accDmiddleSchema.setCenterCode(centerCode);
			accDmiddleSchema.setCarkindcode("");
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
		return value == null ? null : value.replace("'", "''");
	}


}
