package com.sylarix.account.blsvr;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccReportPrintSingleton {
	
	private static final Log logger = LogFactory.getLog(BLAccReportPrintSingleton.class);
	
	//External input
	private Vector schemas = new Vector();
	private String reportFilePath = "";//本地模板文件路径
	private String reportFileName = "";//要生成的报表文件名称（含路径和全扩展名）
	
	private String strDBType;
	
	public static synchronized void initBalance(String yearmonth) throws SQLException,UserException,Exception{
		// Each cache is loaded once, on the first call, for whatever yearmonth is passed then.
		// Later calls with another yearmonth reuse the first month's data, because the check is on
		// null only.
		if (itembalance == null){
			itembalance=new Hashtable();
			getAllItemBalance(itembalance,yearmonth);
		}
		if (itemarticlebalance == null){
			itemarticlebalance=new Hashtable();
			getAllItemArticleBalance(itemarticlebalance,yearmonth);
		}
	}
	// Fills the static itembalance cache; the table argument is not read.
	public static synchronized void getAllItemBalance(Hashtable table,String yearmonth)
	throws Exception,SQLException,UserException{
		DbPool dbpool = new DbPool();
		ResultSet rs = null;
		try{
			dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
			//查询该年月结转和本月的数据
			String lastyearmonth=Integer.parseInt(yearmonth.substring(0,4))-1+"JS";
			String itemsql=" "
			+" select yearmonth,accbooktype,accbookcode,itemcode,directionidx,centercode,sum(debitdestyear-creditdestyear) as balancedestyear,sum(balancedest) as balancedest "
			+" from accsumbalance "
			+" where balancekind in ('3','6') and  yearmonth in ('"+quoteLiteral(yearmonth)+"','"+quoteLiteral(lastyearmonth)+"') "
			+" group by yearmonth,accbooktype,accbookcode,itemcode,directionidx,centercode having sum(debitdestyear-creditdestyear)<>0 or sum(balancedest)<>0 "
			+" union  "
			+" select yearmonth,accbooktype,accbookcode,itemcode,directionidx,centercode,sum(debitdestyear-creditdestyear) as balancedestyear,sum(balancedest) as balancedest"
			+" from accsumbaltrace  "
			+" where balancekind in ('3','6') and  yearmonth in ('"+quoteLiteral(yearmonth)+"','"+quoteLiteral(lastyearmonth)+"') "
			+" group by yearmonth,accbooktype,accbookcode,itemcode,directionidx,centercode having sum(debitdestyear-creditdestyear)<>0 or sum(balancedest)<>0";
			rs = dbpool.query(itemsql);
			while(rs.next())
			{
				String strYearmonth = rs.getString("yearmonth");
				// Builds a nested table keyed yearmonth, accbooktype, accbookcode, itemcode,
				// directionidx, centercode. The leaf holds balancedestyear and balancedest as
				// strings. A null column value makes Hashtable.put throw NullPointerException.
				if (!itembalance.containsKey(strYearmonth)) itembalance.put(strYearmonth, new Hashtable());
				Hashtable htYearmonth = (Hashtable)itembalance.get(strYearmonth);
				
				String strAccbooktype = rs.getString("accbooktype");
				if (!htYearmonth.containsKey(strAccbooktype)) htYearmonth.put(strAccbooktype, new Hashtable());
				Hashtable htAccbooktype = (Hashtable)htYearmonth.get(strAccbooktype);
				
				String strAccbookcode = rs.getString("accbookcode");
				if (!htAccbooktype.containsKey(strAccbookcode)) htAccbooktype.put(strAccbookcode, new Hashtable());
				Hashtable htAccbookcode = (Hashtable)htAccbooktype.get(strAccbookcode);
				
				String strItemcode = rs.getString("itemcode");
				if (!htAccbookcode.containsKey(strItemcode)) htAccbookcode.put(strItemcode, new Hashtable());
				Hashtable htItemcode = (Hashtable)htAccbookcode.get(strItemcode);
				
				String strDirectionidx = rs.getString("directionidx");
				if (!htItemcode.containsKey(strDirectionidx)) htItemcode.put(strDirectionidx, new Hashtable());
				Hashtable htDirectionidx = (Hashtable)htItemcode.get(strDirectionidx);
				
				String  strCentercode = rs.getString("centercode");
				if (!htDirectionidx.containsKey(strCentercode)) htDirectionidx.put(strCentercode, new Hashtable());
				Hashtable htCentercode = (Hashtable)htDirectionidx.get(strCentercode);
				// Only the first row for a key path is kept. The union can return the same six
				// keys from both accsumbalance and accsumbaltrace, and then the accsumbalance
				// values are not replaced by the trace values.
				if (!htCentercode.containsKey("balancedest"))
				{
					htCentercode.put("balancedestyear", rs.getString("balancedestyear"));
					htCentercode.put("balancedest", rs.getString("balancedest"));
				}
			}
		}
		catch (SQLException se) {
			throw se;
		}
		catch(UserException ue)	{
			throw ue;
		}
		catch (Exception e) {
			throw e;
		}
		finally	{
			if (rs!=null) rs.close();
			dbpool.close();
		}
    	
	}
	// Fills the static itemarticlebalance cache; the table argument is not read.
	public static synchronized void getAllItemArticleBalance(Hashtable table,String yearmonth)
	throws Exception,SQLException,UserException{
		DbPool dbpool = new DbPool();
		ResultSet rs = null;
		try{
			dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
			//查询该年月结转和本月的数据
			String lastyearmonth=Integer.parseInt(yearmonth.substring(0,4))-1+"JS";
			String itemsql=" "
			+" select yearmonth,accbooktype,accbookcode,itemcode,directionidx,directionother,centercode,sum(debitdestyear-creditdestyear) as balancedestyear,sum(balancedest) as balancedest "
			+" from accarticlebalance "
			+" where yearmonth in ('"+quoteLiteral(yearmonth)+"','"+quoteLiteral(lastyearmonth)+"') "
			+" group by  yearmonth,accbooktype,accbookcode,itemcode,directionidx,directionother,centercode  having sum(debitdestyear-creditdestyear)<>0 or sum(balancedest)<>0";
			rs = dbpool.query(itemsql);
			while(rs.next())
			{
				String strYearmonth = rs.getString("yearmonth");
				// Same nesting as itembalance, with directionother added as a level between
				// directionidx and centercode.
				if (!itemarticlebalance.containsKey(strYearmonth)) itemarticlebalance.put(strYearmonth, new Hashtable());
				Hashtable htYearmonth = (Hashtable)itemarticlebalance.get(strYearmonth);
			
				String strAccbooktype = rs.getString("accbooktype");
				if (!htYearmonth.containsKey(strAccbooktype)) htYearmonth.put(strAccbooktype, new Hashtable());
				Hashtable htAccbooktype = (Hashtable)htYearmonth.get(strAccbooktype);
				
				String strAccbookcode = rs.getString("accbookcode");
				if (!htAccbooktype.containsKey(strAccbookcode)) htAccbooktype.put(strAccbookcode, new Hashtable());
				Hashtable htAccbookcode = (Hashtable)htAccbooktype.get(strAccbookcode);
				
				String strItemcode = rs.getString("itemcode");
				if (!htAccbookcode.containsKey(strItemcode)) htAccbookcode.put(strItemcode, new Hashtable());
				Hashtable htItemcode = (Hashtable)htAccbookcode.get(strItemcode);

				String strDirectionidx = rs.getString("directionidx");
				if (!htItemcode.containsKey(strDirectionidx)) htItemcode.put(strDirectionidx, new Hashtable());
				Hashtable htDirectionidx = (Hashtable)htItemcode.get(strDirectionidx);
				
				String strDirectionother = rs.getString("directionother");
				if (!htDirectionidx.containsKey(strDirectionother)) htDirectionidx.put(strDirectionother, new Hashtable());
				Hashtable htDirectionother = (Hashtable)htDirectionidx.get(strDirectionother);
				
				String  strCentercode = rs.getString("centercode");
				if (!htDirectionother.containsKey(strCentercode)) htDirectionother.put(strCentercode, new Hashtable());
				Hashtable htCentercode = (Hashtable)htDirectionother.get(strCentercode);
				// Same first-row-wins rule as the item cache. The grouping already makes each key
				// path unique within this single query.
				if (!htCentercode.containsKey("balancedest"))
				{
					htCentercode.put("balancedestyear", rs.getString("balancedestyear"));
					htCentercode.put("balancedest", rs.getString("balancedest"));
				}
			}
		}
		catch (SQLException se) {
			throw se;
		}
		catch(UserException ue)	{
			throw ue;
		}
		catch (Exception e) {
			throw e;
		}
		finally	{
			if (rs!=null) rs.close();
			dbpool.close();
		}
    	
	}
	
	private static Hashtable itembalance = null;
	private static Hashtable itemarticlebalance = null;
	
	// Doubles single quotes so the value stays inside its SQL string literal.
	private static String quoteLiteral(String value)
	{
		// Null passes through unchanged, so the SQL would contain the text 'null'.
		return value == null ? null : value.replace("'", "''");
	}
		
	public BLAccReportPrintSingleton()
	{
		try 
		{
			this.strDBType = SysConst.getProperty("DBTYPE");
		} 
		catch (UserException e) {
			logger.error("BLAccReportPrint()", e);
			// The checked exception is wrapped, so the constructor fails unchecked when DBTYPE
			// cannot be read.
			throw new RuntimeException(e);
		}
	}
	
	//set方法
	
	public void setReportFilePath(String strReportFilePath)
	{
		reportFilePath = strReportFilePath;
	}
	
	public String getReportFilePath()
	{
		return reportFilePath;
	}
	
	public void setReportFileName(String strReportFileName)
	{
		reportFileName = strReportFileName;
	}
	
	public String getReportFileName()
	{
		return reportFileName;
	}
	
}
