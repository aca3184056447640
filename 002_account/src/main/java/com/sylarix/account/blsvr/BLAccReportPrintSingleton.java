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
import com.sylarix.account.dbsvr.DBAccMonthTrace;
import com.sylarix.account.dbsvr.DBAccReportSummary;
import com.sylarix.utility.string.Str;
import com.sylarix.account.dbsvr.DBAccBook;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import javax.naming.NamingException;
import java.util.Enumeration;
import com.sylarix.sysframework.common.datatype.DateTime;
import java.util.ArrayList;
import com.sylarix.account.schema.AccReportDataSchema;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import jxl.Workbook;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.write.Label;
import jxl.write.NumberFormat;
import jxl.write.VerticalAlignment;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Builds the report working tables for one centre. It copies balance rows into AccReportDetail and
 * rolls them up by direction-item level into AccReportSummary. The steps are one method, and their
 * order matters.
 */
/**
 * Builds report figures for account balances, either by summing rows with SQL through a DbPool or
 * by reading the static balance caches.
 */
/**
 * Reads balance figures for report cells from AccSumBalance, AccSumBalTrace and AccReportSummary.
 * Each result is a number string, and every SQL value is quoted with quoteLiteral before it is put
 * into the statement text.
 */
/**
 * 报表打印service层
 */
/**
 * Builds SQL aggregate queries over AccArticleBalance and returns the results as strings. Each
 * DbPool overload runs on the caller's open pool and leaves it open. Each overload without a pool
 * opens its own pool on the DDCCDATASOURCE data source and closes it again.
 */
/**
 * Report figures for account-book printing, each returned as a string. Every public overload
 * without a DbPool opens its own connection and closes it before returning.
 */
/**
 * 报表取数：按中心、帐套、科目及辅助核算条件从帐务表中汇总数据
 */
/**
 * Each public method builds one aggregate query on AccArticleBalance from the same filters and
 * returns debit minus credit, or a single summed column, as a string.
 */
/**
 * Balance lookups over AccArticleBalance for printed reports. Every method sums matching rows and
 * returns the result as a decimal string. The ...S methods filter on one currency and read the
 * Source columns. The ...D methods have no currency filter and read the Dest columns, so they add
 * rows of all currencies together.
 */
/**
 * Fills a copy of an Excel template with report cells and builds the SQL totals used for those
 * cells; strDBType picks the SQL dialect.
 */
/**
 * Builds the insured-amount (CBJE) total for a report period by summing policy amounts and
 * endorsement change amounts, converted to CNY, for the chosen company codes.
 */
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


    /**
     * 
     * @param dbpool
     * @param strCenterCode
     * @param strBranchCode
     * @param strAccType
     * @param strAccCode
     * @param strYearMonth
     * @throws Exception
     *             <p>********************************************************
     *             <p>* 功能：数据准备：<br>
     *             <p>* 返回：无 <p>********************************************************
     */
    public void prepareData(DbPool dbpool, String strCenterCode,
            String strBranchCode, String strAccType, String strAccCode,
            String strYearMonth) throws SQLException, Exception {
        // Derived from strYearMonth in the try block below. For "202405", strSNYearMonth is
        // "202305", strNCYearMonth is "202312" and strYearMonthJS is "2023JS".
        String strNCYearMonth = ""; // 年初的年期
        String strSNYearMonth = ""; // 上年的年期
        String strYearMonthJS = "", strYearMonthTmp = ""; // 年期变量
        String strWherePart = "";

        String strDirectionIdx1 = "";
        String strSQL = "";
        boolean bFlag = false;

        // These counters are shared by every loop below. i and j index the rows, m indexes the
        // account books, and iCount and iAddress are used during the direction-item roll-up.
        int i = 0, j = 0, m = 0, iCount = 0, iAccBookCount = 0, iAddress = 0;
        // 简单字符串类
        Str Str = new Str();

        // 帐套管理
        BLAccBook blAccBook = new BLAccBook();
        // 账套月度表,表结构
        DBAccMonthTrace dbAccMonthTrace = new DBAccMonthTrace();
        // 帐套月份轨迹管理类
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
        // 详细科目余额管理
        BLAccDetailBalance blAccDetailBalance = new BLAccDetailBalance();
        // 详细科目余额轨迹管理
        BLAccDetailBalTrace blAccDetailBalTrace = new BLAccDetailBalTrace();
        // 核算报表 管理
        BLAccReportSummary blAccReportSummary = new BLAccReportSummary();
        // 核算报表 表结构
        DBAccReportSummary dbAccReportSummary = new DBAccReportSummary();
        // strYearMonth must be at least six characters with a numeric first four. Otherwise
        // substring or parseInt throws before anything is deleted.
        try {
            // 计算年初、上年的年期
            strSNYearMonth = ""
                    + (Integer.parseInt(strYearMonth.substring(0, 4)) - 1)
                    + strYearMonth.substring(4, 6);
            // The year opening period is December of the previous year. For "202405" that is
            // "202312".
            strNCYearMonth = ""
                    + (Integer.parseInt(strYearMonth.substring(0, 4)) - 1)
                    + "12";
            // This period code is the previous year followed by "JS". For "202405" that is
            // "2023JS".
            strYearMonthJS = ""
                    + (Integer.parseInt(strYearMonth.substring(0, 4)) - 1)
                    + "JS";

            // 条件值中的单引号按SQL字符串规则转义
            strCenterCode = escapeSqlString(strCenterCode);
            // Quotes are doubled only in these inputs and in strSNYearMonth. strAccCode is
            // replaced later from the book list, and the period values built from the year come
            // from digits and fixed text.
            strBranchCode = escapeSqlString(strBranchCode);
            strAccType = escapeSqlString(strAccType);
            strYearMonth = escapeSqlString(strYearMonth);
            strSNYearMonth = escapeSqlString(strSNYearMonth);

            // 删除核算报表明细表中的数据
            if (!strBranchCode.trim().equals("")) {
                // The deletes must run before any insert or update. The summary step adds onto
                // rows it finds, so leftover rows from an earlier run would be added to again.
                strSQL = "Delete From AccReportDetail Where F26='"
                        + strBranchCode.trim() + "'" + "And CenterCode='"
                        + strCenterCode + "'";
            } else {
                // With no branch, every detail row for the centre is removed, across all branches.
                strSQL = "Delete From AccReportDetail Where CenterCode='"
                        + strCenterCode.trim() + "'";
            }
            dbpool.delete(strSQL);

            // 删除核算报表汇总表中的数据
            if (!strBranchCode.trim().equals("")) {
                // Summary rows store the detail row's F26 as their CenterCode. For that reason the
                // branch filter here tests CenterCode against the branch code.
                strSQL = "Delete From AccReportSummary Where "
                        + "CenterCode='" + strBranchCode.trim() + "'";
            } else {
                // With no branch, summary rows are cleared for every company flagged CenterFlag =
                // '1', not just strCenterCode.
                strSQL = "Delete From AccReportSummary Where "
                        + "CenterCode In (Select ComCode From PrpDcompany Where CenterFlag = '1')";
            }
            dbpool.delete(strSQL);

            // 提取账套
            strWherePart = " 1 = 1 ";
            // Every account book is processed. The strAccCode argument is overwritten by each
            // book's code, so the passed-in value is never used.
            blAccBook.query(dbpool, strWherePart, 0);
            iAccBookCount = blAccBook.getSize();
            if (iAccBookCount > 0) // 循环账套
            {
                for (m = 0; m < iAccBookCount; m++) {
                    // strAccCode comes from the book list and is put into the SQL text as read.
                    strAccCode = blAccBook.getArr(m).getAccBookCode();

                    // 确定出包括待查询账期的所有账期
                    strWherePart = " AccBookCode='"
                            + strAccCode
                            + "' And "
                            + "AccBookType='"
                            + strAccType
                            + "' And "
                            + "CenterCode='"
                            + strCenterCode
                            + "' And (AccMonthStat='3' Or AccMonthStat='4')"
                            + " Order By YearMonth ASC";
                    // initArr clears the results of the previous book before querying again, so
                    // getArr(0) always belongs to this book.
                    blAccMonthTrace.initArr();
                    blAccMonthTrace.query(dbpool, strWherePart, 0);
                    // A book with no closed periods (stat 3 or 4) is skipped entirely, and nothing
                    // is inserted for it.
                    if (blAccMonthTrace.getSize() > 0) {
                        // 将首月作为待查询的带初始结转账期
                        strYearMonthTmp = blAccMonthTrace.getArr(0)
                                .getYearMonth().trim();
                        // Rows come back sorted by YearMonth ascending, so index 0 is the earliest
                        // closed period. A period string is only ever lowered here, never raised.
                        if (strYearMonthTmp.compareTo(strYearMonth) < 0)
                            strYearMonth = strYearMonthTmp;
                        // These lowered values are not reset between books. A later book starts
                        // from whatever an earlier book left.
                        if (strYearMonthTmp.compareTo(strNCYearMonth) < 0)
                            strNCYearMonth = strYearMonthTmp;
                        if (strYearMonthTmp.compareTo(strSNYearMonth) < 0)
                            strSNYearMonth = strYearMonthTmp;

                        // 插入数据到AccReportDetail表
                        if (!strBranchCode.trim().equals("")) {
                            // The four period values select the current month, the year opening,
                            // the year-end code and the same month last year. AccReportDetail must
                            // have the same columns, in the same order, as AccDetailBalance,
                            // because of Select *.
                            strSQL = "Insert Into AccReportDetail"
                                    + " Select * From AccDetailBalance "
                                    + " Where " + "CenterCode='" + strCenterCode
                                    + "' AND " + "AccBookType='" + strAccType
                                    + "' And F26='" + strBranchCode
                                    + "' AND AccBookCode='" + strAccCode
                                    + "' AND (YearMonth='" + strYearMonth
                                    + "' Or YearMonth='" + strNCYearMonth
                                    + "' Or YearMonth='" + strYearMonthJS
                                    + "' Or YearMonth='" + strSNYearMonth
                                    + "')";
                        } else {
                            // Same copy as above without the F26 branch filter.
                            strSQL = "Insert Into AccReportDetail"
                                    + " Select * From AccDetailBalance "
                                    + " Where " + "CenterCode='" + strCenterCode
                                    + "' AND " + "AccBookType='" + strAccType
                                    + "' AND AccBookCode='" + strAccCode
                                    + "' AND (YearMonth='" + strYearMonth
                                    + "' Or YearMonth='" + strNCYearMonth
                                    + "' Or YearMonth='" + strYearMonthJS
                                    + "' Or YearMonth='" + strSNYearMonth
                                    + "')";
                        }
                        // Rows from AccDetailBalance and AccDetailBalTrace both land in
                        // AccReportDetail. If a key exists in both tables, it appears twice.
                        dbpool.insert(strSQL);

                        // 插入数据到AccReportDetail表
                        if (!strBranchCode.trim().equals("")) {
                            // The trace table is copied with the same filters, so the detail table
                            // holds balances and their trace rows together.
                            strSQL = "Insert Into AccReportDetail"
                                    + " Select * From AccDetailBalTrace "
                                    + " Where " + "CenterCode='" + strCenterCode
                                    + "' AND " + "AccBookType='" + strAccType
                                    + "' AND AccBookCode='" + strAccCode
                                    + "' And F26='" + strBranchCode
                                    + "' AND (YearMonth='" + strYearMonth
                                    + "' Or YearMonth='" + strNCYearMonth
                                    + "' Or YearMonth='" + strYearMonthJS
                                    + "' Or YearMonth='" + strSNYearMonth
                                    + "')";
                        } else {
                            strSQL = "Insert Into AccReportDetail"
                                    + " Select * From AccDetailBalTrace "
                                    + " Where " + "CenterCode='" + strCenterCode
                                    + "' AND " + "AccBookType='" + strAccType
                                    + "' AND AccBookCode='" + strAccCode
                                    + "' AND (YearMonth='" + strYearMonth
                                    + "' Or YearMonth='" + strNCYearMonth
                                    + "' Or YearMonth='" + strYearMonthJS
                                    + "' Or YearMonth='" + strSNYearMonth
                                    + "')";
                        }
                        // This is the second of the two inserts for the book. The summary build
                        // below reads the source tables again and does not read AccReportDetail.
                        dbpool.insert(strSQL);

                        // 循环经济核算明细账余额
                        if (!strBranchCode.trim().equals("")) { // 机构
                            // This filter repeats the detail insert filter, so the summary is
                            // built from the same rows that were copied.
                            strWherePart = " CenterCode='" + strCenterCode
                                    + "' AND " + "AccBookType='" + strAccType
                                    + "' AND " + "AccBookCode='" + strAccCode
                                    + "' AND " + "F26='" + strBranchCode
                                    + "' AND (YearMonth='" + strYearMonth
                                    + "' Or YearMonth='" + strNCYearMonth
                                    + "' Or YearMonth='" + strYearMonthJS
                                    + "' Or YearMonth='" + strSNYearMonth
                                    + "') Order By AccBookType,AccBookCode,ItemCode,DirectionIdx";
                        } else {
                            strWherePart = " CenterCode='" + strCenterCode
                                    + "' AND " + "AccBookType='" + strAccType
                                    + "' AND " + "AccBookCode='" + strAccCode
                                    + "' AND (YearMonth='" + strYearMonth
                                    + "' Or YearMonth='" + strNCYearMonth
                                    + "' Or YearMonth='" + strYearMonthJS
                                    + "' Or YearMonth='" + strSNYearMonth
                                    + "') Order By AccBookType,AccBookCode,ItemCode,DirectionIdx";
                        }

                        // The Order By only fixes the processing order. The totals do not depend
                        // on it, because rows with the same key are summed.
                        blAccDetailBalance.query(dbpool, strWherePart, 0);
                        if (blAccDetailBalance.getSize() > 0) {
                            // Each balance row is added into the summary at its own direction-item
                            // level, at every coarser level, and finally at the "00" total. One
                            // row therefore touches several summary rows.
                            for (i = 0; i < blAccDetailBalance.getSize(); i++) {
                                // 核算报表 管理
                                blAccReportSummary = new BLAccReportSummary();

                                // 方向项
                                String strDirectionIdxTmp = blAccDetailBalance
                                        .getArr(i).getDirectionIdx().trim();
                                // A row that is already at the total level "00" is treated as
                                // empty. It is posted once as "00" and the loop ends after one
                                // pass.
                                if (strDirectionIdxTmp.equals("00"))
                                    strDirectionIdxTmp = "";

                                bFlag = false;
                                // Each pass posts to one level and then shortens
                                // strDirectionIdxTmp. The loop ends after the pass in which it is
                                // empty, which is the "00" total.
                                while (!bFlag) {
                                    // An empty level is stored as "00", so the total row has a
                                    // non-empty DirectionIdx.
                                    if (strDirectionIdxTmp.equals("")) {
                                        strDirectionIdx1 = "00";
                                    } else {
                                        strDirectionIdx1 = strDirectionIdxTmp;
                                    }
                                    // 判断是否已经存在
                                    // 币别/分公司/账簿类型/账簿/年期/科目/方向项
                                    strWherePart = " CenterCode='"
                                            + blAccDetailBalance.getArr(i)
                                                    .getF26().trim()
                                            + "' AND "
                                            + "AccBookType='"
                                            + blAccDetailBalance.getArr(i)
                                                    .getAccBookType().trim()
                                            + "' AND "
                                            + "AccBookCode='"
                                            + blAccDetailBalance.getArr(i)
                                                    .getAccBookCode().trim()
                                            + "' AND " + "YearMonth='"
                                            + blAccDetailBalance.getArr(i)
                                                    .getYearMonth().trim()
                                            + "' AND " + "ItemCode='"
                                            + blAccDetailBalance.getArr(i)
                                                    .getItemCode().trim()
                                            + "' AND " + "DirectionIdx='"
                                            + strDirectionIdx1 + "'";
                                    // A fresh BLAccReportSummary is made for each source row. The
                                    // same object is reused for every level of that row, and each
                                    // query replaces its contents.
                                    blAccReportSummary.query(dbpool,
                                            strWherePart, 0);
                                    // 插入到核算报表临时汇总表
                                    if (blAccReportSummary.getSize() > 0) {
                                        // 表结构类
                                        dbAccReportSummary = new DBAccReportSummary();

                                        // 付值
                                        dbAccReportSummary
                                                .setCenterCode(blAccDetailBalance
                                                        .getArr(i).getF26()
                                                        .trim());
                                        // The key fields are written from the source row, so
                                        // update(dbpool) targets the row the lookup found.
                                        dbAccReportSummary
                                                .setAccBookType(blAccDetailBalance
                                                        .getArr(i)
                                                        .getAccBookType()
                                                        .trim());
                                        dbAccReportSummary
                                                .setAccBookCode(blAccDetailBalance
                                                        .getArr(i)
                                                        .getAccBookCode()
                                                        .trim());
                                        dbAccReportSummary
                                                .setYearMonth(blAccDetailBalance
                                                        .getArr(i)
                                                        .getYearMonth().trim());
                                        dbAccReportSummary
                                                .setItemCode(blAccDetailBalance
                                                        .getArr(i).getItemCode()
                                                        .trim());
                                        // The level written is the current roll-up level, not the
                                        // source row's own DirectionIdx.
                                        dbAccReportSummary
                                                .setDirectionIdx(strDirectionIdx1);
                                        // Rows built from the monthly balances are stored as
                                        // BalanceKind "3".
                                        dbAccReportSummary.setBalanceKind("3"); // 包含核销的余额
                                        dbAccReportSummary
                                                .setCurrency(blAccDetailBalance
                                                        .getArr(i).getCurrency()
                                                        .trim());

                                        // 借方
                                        dbAccReportSummary
                                                .setDebitSource(""
                                                        + (Double
                                                                .parseDouble(blAccDetailBalance
                                                                        .getArr(
                                                                                i)
                                                                        .getDebitSource()
                                                                        .trim()) + Double
                                                                .parseDouble(blAccReportSummary
                                                                        .getArr(
                                                                                0)
                                                                        .getDebitSource()
                                                                        .trim())));
                                        // 贷方
                                        dbAccReportSummary
                                                .setCreditSource(""
                                                        + (Double
                                                                .parseDouble(blAccDetailBalance
                                                                        .getArr(
                                                                                i)
                                                                        .getCreditSource()
                                                                        .trim()) + Double
                                                                .parseDouble(blAccReportSummary
                                                                        .getArr(
                                                                                0)
                                                                        .getCreditSource()
                                                                        .trim())));

                                        // 季借方
                                        dbAccReportSummary
                                                .setDebitSourceQuarter(""
                                                        + (Double
                                                                .parseDouble(blAccDetailBalance
                                                                        .getArr(
                                                                                i)
                                                                        .getDebitSourceQuarter()
                                                                        .trim()) + Double
                                                                .parseDouble(blAccReportSummary
                                                                        .getArr(
                                                                                0)
                                                                        .getDebitSourceQuarter()
                                                                        .trim())));
                                        // 季贷方
                                        dbAccReportSummary
                                                .setCreditSourceQuarte(""
                                                        + (Double
                                                                .parseDouble(blAccDetailBalance
                                                                        .getArr(
                                                                                i)
                                                                        .getCreditSourceQuarte()
                                                                        .trim()) + Double
                                                                .parseDouble(blAccReportSummary
                                                                        .getArr(
                                                                                0)
                                                                        .getCreditSourceQuarte()
                                                                        .trim())));
                                        // 年借方
                                        dbAccReportSummary
                                                .setDebitSourceYear(""
                                                        + (Double
                                                                .parseDouble(blAccDetailBalance
                                                                        .getArr(
                                                                                i)
                                                                        .getDebitSourceYear()
                                                                        .trim()) + Double
                                                                .parseDouble(blAccReportSummary
                                                                        .getArr(
                                                                                0)
                                                                        .getDebitSourceYear()
                                                                        .trim())));
                                        // 年贷方
                                        dbAccReportSummary
                                                .setCreditSourceYear(""
                                                        + (Double
                                                                .parseDouble(blAccDetailBalance
                                                                        .getArr(
                                                                                i)
                                                                        .getCreditSourceYear()
                                                                        .trim()) + Double
                                                                .parseDouble(blAccReportSummary
                                                                        .getArr(
                                                                                0)
                                                                        .getCreditSourceYear()
                                                                        .trim())));

                                        // 折本位币借方
                                        dbAccReportSummary
                                                .setDebitDest(""
                                                        + (Double
                                                                .parseDouble(blAccDetailBalance
                                                                        .getArr(
                                                                                i)
                                                                        .getDebitDest()
                                                                        .trim()) + Double
                                                                .parseDouble(blAccReportSummary
                                                                        .getArr(
                                                                                0)
                                                                        .getDebitDest()
                                                                        .trim())));
                                        // 折本位币贷方
                                        dbAccReportSummary
                                                .setCreditDest(""
                                                        + (Double
                                                                .parseDouble(blAccDetailBalance
                                                                        .getArr(
                                                                                i)
                                                                        .getCreditDest()
                                                                        .trim()) + Double
                                                                .parseDouble(blAccReportSummary
                                                                        .getArr(
                                                                                0)
                                                                        .getCreditDest()
                                                                        .trim())));

                                        // 季本位币借方
                                        dbAccReportSummary
                                                .setDebitDestQuarter(""
                                                        + (Double
                                                                .parseDouble(blAccDetailBalance
                                                                        .getArr(
                                                                                i)
                                                                        .getDebitDestQuarter()
                                                                        .trim()) + Double
                                                                .parseDouble(blAccReportSummary
                                                                        .getArr(
                                                                                0)
                                                                        .getDebitDestQuarter()
                                                                        .trim())));
                                        // 季本位币贷方
                                        dbAccReportSummary
                                                .setCreditDestQuarter(""
                                                        + (Double
                                                                .parseDouble(blAccDetailBalance
                                                                        .getArr(
                                                                                i)
                                                                        .getCreditDestQuarter()
                                                                        .trim()) + Double
                                                                .parseDouble(blAccReportSummary
                                                                        .getArr(
                                                                                0)
                                                                        .getCreditDestQuarter()
                                                                        .trim())));

                                        // 年本位币借方
                                        dbAccReportSummary
                                                .setDebitDestYear(""
                                                        + (Double
                                                                .parseDouble(blAccDetailBalance
                                                                        .getArr(
                                                                                i)
                                                                        .getDebitDestYear()
                                                                        .trim()) + Double
                                                                .parseDouble(blAccReportSummary
                                                                        .getArr(
                                                                                0)
                                                                        .getDebitDestYear()
                                                                        .trim())));
                                        // 年本位币贷方
                                        dbAccReportSummary
                                                .setCreditDestYear(""
                                                        + (Double
                                                                .parseDouble(blAccDetailBalance
                                                                        .getArr(
                                                                                i)
                                                                        .getCreditDestYear()
                                                                        .trim()) + Double
                                                                .parseDouble(blAccReportSummary
                                                                        .getArr(
                                                                                0)
                                                                        .getCreditDestYear()
                                                                        .trim())));

                                        // 期末源币余额,通过核算余额/借方余额/贷方余额计算
                                        dbAccReportSummary
                                                .setBalanceSource(""
                                                        + (Double
                                                                .parseDouble(blAccDetailBalance
                                                                        .getArr(
                                                                                i)
                                                                        .getBalanceSource()
                                                                        .trim()) + Double
                                                                .parseDouble(blAccReportSummary
                                                                        .getArr(
                                                                                0)
                                                                        .getBalanceSource()
                                                                        .trim())));
                                        // 期末本位币余额,通过核算余额/借方余额/贷方余额计算
                                        dbAccReportSummary
                                                .setBalanceDest(""
                                                        + (Double
                                                                .parseDouble(blAccDetailBalance
                                                                        .getArr(
                                                                                i)
                                                                        .getBalanceDest()
                                                                        .trim()) + Double
                                                                .parseDouble(blAccReportSummary
                                                                        .getArr(
                                                                                0)
                                                                        .getBalanceDest()
                                                                        .trim())));
                                        // 更新核算报表汇总表
                                        dbAccReportSummary.update(dbpool);

                                    } else {
                                        // 表结构类
                                        dbAccReportSummary = new DBAccReportSummary();

                                        // 付值
                                        dbAccReportSummary
                                                .setCenterCode(blAccDetailBalance
                                                        .getArr(i).getF26()
                                                        .trim());
                                        // First posting at this key: the amounts are copied from
                                        // the source row as strings, without parsing.
                                        dbAccReportSummary
                                                .setAccBookType(blAccDetailBalance
                                                        .getArr(i)
                                                        .getAccBookType()
                                                        .trim());
                                        dbAccReportSummary
                                                .setAccBookCode(blAccDetailBalance
                                                        .getArr(i)
                                                        .getAccBookCode()
                                                        .trim());
                                        dbAccReportSummary
                                                .setYearMonth(blAccDetailBalance
                                                        .getArr(i)
                                                        .getYearMonth().trim());
                                        dbAccReportSummary
                                                .setItemCode(blAccDetailBalance
                                                        .getArr(i).getItemCode()
                                                        .trim());
                                        dbAccReportSummary
                                                .setDirectionIdx(strDirectionIdx1);

                                        // The same "3" kind as the update branch, so a later row
                                        // with the same key is found by the lookup above.
                                        dbAccReportSummary.setBalanceKind("3"); // 包含核销的余额
                                        dbAccReportSummary
                                                .setCurrency(blAccDetailBalance
                                                        .getArr(i).getCurrency()
                                                        .trim());
                                        // 借方
                                        dbAccReportSummary
                                                .setDebitSource(blAccDetailBalance
                                                        .getArr(i)
                                                        .getDebitSource()
                                                        .trim());
                                        // 贷方
                                        dbAccReportSummary
                                                .setCreditSource(blAccDetailBalance
                                                        .getArr(i)
                                                        .getCreditSource()
                                                        .trim());
                                        // 季度借方
                                        dbAccReportSummary
                                                .setDebitSourceQuarter(blAccDetailBalance
                                                        .getArr(i)
                                                        .getDebitSourceQuarter()
                                                        .trim());
                                        // 季贷方
                                        dbAccReportSummary
                                                .setCreditSourceQuarte(blAccDetailBalance
                                                        .getArr(i)
                                                        .getCreditSourceQuarte()
                                                        .trim());
                                        // 年借方
                                        dbAccReportSummary
                                                .setDebitSourceYear(blAccDetailBalance
                                                        .getArr(i)
                                                        .getDebitSourceYear()
                                                        .trim());
                                        // 年贷方
                                        dbAccReportSummary
                                                .setCreditSourceYear(blAccDetailBalance
                                                        .getArr(i)
                                                        .getCreditSourceYear()
                                                        .trim());

                                        // 折本位币借方
                                        dbAccReportSummary
                                                .setDebitDest(blAccDetailBalance
                                                        .getArr(i).getDebitDest()
                                                        .trim());
                                        // 折本位币贷方
                                        dbAccReportSummary
                                                .setCreditDest(blAccDetailBalance
                                                        .getArr(i)
                                                        .getCreditDest().trim());

                                        // 季本位币借方
                                        dbAccReportSummary
                                                .setDebitDestQuarter(blAccDetailBalance
                                                        .getArr(i)
                                                        .getDebitDestQuarter()
                                                        .trim());
                                        // 季本位币贷方
                                        dbAccReportSummary
                                                .setCreditDestQuarter(blAccDetailBalance
                                                        .getArr(i)
                                                        .getCreditDestQuarter()
                                                        .trim());

                                        // 年本位币借方
                                        dbAccReportSummary
                                                .setDebitDestYear(blAccDetailBalance
                                                        .getArr(i)
                                                        .getDebitDestYear()
                                                        .trim());
                                        // 年本位币贷方
                                        dbAccReportSummary
                                                .setCreditDestYear(blAccDetailBalance
                                                        .getArr(i)
                                                        .getCreditDestYear()
                                                        .trim());

                                        // 期末源币余额,通过核算余额/借方余额/贷方余额计算
                                        dbAccReportSummary
                                                .setBalanceSource(blAccDetailBalance
                                                        .getArr(i)
                                                        .getBalanceSource()
                                                        .trim());
                                        // 期末本位币余额,通过核算余额/借方余额/贷方余额计算
                                        dbAccReportSummary
                                                .setBalanceDest(blAccDetailBalance
                                                        .getArr(i)
                                                        .getBalanceDest()
                                                        .trim());
                                        // 插入核算报表汇总表
                                        dbAccReportSummary.insert(dbpool);
                                    }
                                    // Roll-up step. For example, "01/02/03" has two slashes; the
                                    // count is reduced by one to 1, and the string is cut after
                                    // the slash that Str.getPos returns for 1. With one slash or
                                    // none, the count drops to 0 or below and the next pass posts
                                    // the "00" total.
                                    if (strDirectionIdxTmp.equals("")) {
                                        // 让出循环
                                        bFlag = true;
                                    } else {
                                        // 继续下钻
                                        iCount = 0;
                                        // This counts every '/' in the current level string.
                                        for (iAddress = 0; iAddress < strDirectionIdxTmp
                                                .length(); iAddress++) {
                                            if (strDirectionIdxTmp
                                                    .charAt(iAddress) == '/')
                                                iCount++;
                                        }
                                        // Without this decrement, the current level would be
                                        // posted again instead of its parent.
                                        iCount--; // 因最后一个没有"/",所以计数要减一
                                        if (iCount > 0) // 方向项至少要大于第一级，即至少有一个"/"
                                        {
                                            iAddress = Str.getPos(
                                                    strDirectionIdxTmp, "/",
                                                    iCount);
                                            // The kept prefix ends with the '/' at the position
                                            // Str.getPos returned, because of the +1.
                                            strDirectionIdxTmp = strDirectionIdxTmp
                                                    .substring(0,
                                                            iAddress + 1);
                                        } else // 方向项已经为第一级
                                        {
                                            // 切换到汇总余额
                                            strDirectionIdxTmp = "";
                                        }
                                    }
                                }
                            }
                        }

                        // 循环经济核算明细账轨迹余额
                        if (!strBranchCode.trim().equals("")) { // 机构
                            // The trace rows use the same filter as the balance rows, and they are
                            // rolled up into the same summary rows.
                            strWherePart = " CenterCode='" + strCenterCode
                                    + "' AND " + "AccBookType='" + strAccType
                                    + "' AND " + "AccBookCode='" + strAccCode
                                    + "' AND " + "F26='" + strBranchCode
                                    + "' AND (YearMonth='" + strYearMonth
                                    + "' Or YearMonth='" + strNCYearMonth
                                    + "' Or YearMonth='" + strYearMonthJS
                                    + "' Or YearMonth='" + strSNYearMonth
                                    + "') Order By AccBookType,AccBookCode,ItemCode,DirectionIdx";
                        } else {
                            strWherePart = " CenterCode='" + strCenterCode
                                    + "' AND " + "AccBookType='" + strAccType
                                    + "' AND " + "AccBookCode='" + strAccCode
                                    + "' AND (YearMonth='" + strYearMonth
                                    + "' Or YearMonth='" + strNCYearMonth
                                    + "' Or YearMonth='" + strYearMonthJS
                                    + "' Or YearMonth='" + strSNYearMonth
                                    + "') Order By AccBookType,AccBookCode,ItemCode,DirectionIdx";
                        }
                        // Running after the balance roll-up means trace amounts are added onto the
                        // summary rows the balances created, with the same "3" kind and key.
                        blAccDetailBalTrace.query(dbpool, strWherePart, 0);
                        if (blAccDetailBalTrace.getSize() > 0) {
                            for (i = 0; i < blAccDetailBalTrace.getSize(); i++) {
                                // 核算报表 管理
                                blAccReportSummary = new BLAccReportSummary();

                                // 方向项
                                String strDirectionIdxTmp = blAccDetailBalTrace
                                        .getArr(i).getDirectionIdx().trim();
                                // Same "00" handling as in the balance loop.
                                if (strDirectionIdxTmp.equals("00"))
                                    strDirectionIdxTmp = "";

                                bFlag = false;
                                // Same roll-up loop as for balances: one post per level, ending
                                // with "00".
                                while (!bFlag) {
                                    if (strDirectionIdxTmp.equals("")) {
                                        strDirectionIdx1 = "00";
                                    } else {
                                        strDirectionIdx1 = strDirectionIdxTmp;
                                    }

                                    // 判断是否已经存在 币别/分公司/账簿类型/账簿/年期/科目
                                    strWherePart = " CenterCode='"
                                            + blAccDetailBalTrace.getArr(i)
                                                    .getF26().trim()
                                            + "' And "
                                            + "AccBookType='"
                                            + blAccDetailBalTrace.getArr(i)
                                                    .getAccBookType().trim()
                                            + "' And "
                                            + "AccBookCode='"
                                            + blAccDetailBalTrace.getArr(i)
                                                    .getAccBookCode().trim()
                                            + "' And " + "YearMonth='"
                                            + blAccDetailBalTrace.getArr(i)
                                                    .getYearMonth().trim()
                                            + "' And " + "ItemCode='"
                                            + blAccDetailBalTrace.getArr(i)
                                                    .getItemCode().trim()
                                            + "' AND " + "DirectionIdx='"
                                            + strDirectionIdx1 + "'";
                                    // The query result replaces the previous level's result, so
                                    // getArr(0) is always the row for this level.
                                    blAccReportSummary.query(dbpool,
                                            strWherePart, 0);
                                    // 插入到核算报表临时汇总表
                                    if (blAccReportSummary.getSize() > 0) {
                                        // 表结构类
                                        dbAccReportSummary = new DBAccReportSummary();

                                        // 付值
                                        dbAccReportSummary
                                                .setCenterCode(blAccDetailBalTrace
                                                        .getArr(i).getF26()
                                                        .trim());
                                        dbAccReportSummary
                                                .setAccBookType(blAccDetailBalTrace
                                                        .getArr(i)
                                                        .getAccBookType()
                                                        .trim());
                                        dbAccReportSummary
                                                .setAccBookCode(blAccDetailBalTrace
                                                        .getArr(i)
                                                        .getAccBookCode()
                                                        .trim());
                                        dbAccReportSummary
                                                .setYearMonth(blAccDetailBalTrace
                                                        .getArr(i)
                                                        .getYearMonth().trim());
                                        dbAccReportSummary
                                                .setItemCode(blAccDetailBalTrace
                                                        .getArr(i).getItemCode()
                                                        .trim());
                                        dbAccReportSummary
                                                .setDirectionIdx(strDirectionIdx1);
                                        // Kind "3" matches the balance loop, which keeps the two
                                        // sources merged.
                                        dbAccReportSummary.setBalanceKind("3"); // 包含核销的余额
                                        dbAccReportSummary
                                                .setCurrency(blAccDetailBalTrace
                                                        .getArr(i).getCurrency()
                                                        .trim());

                                        // 借方
                                        dbAccReportSummary
                                                .setDebitSource(""
                                                        + (Double
                                                                .parseDouble(blAccDetailBalTrace
                                                                        .getArr(
                                                                                i)
                                                                        .getDebitSource()
                                                                        .trim()) + Double
                                                                .parseDouble(blAccReportSummary
                                                                        .getArr(
                                                                                0)
                                                                        .getDebitSource()
                                                                        .trim())));
                                        // 贷方
                                        dbAccReportSummary
                                                .setCreditSource(""
                                                        + (Double
                                                                .parseDouble(blAccDetailBalTrace
                                                                        .getArr(
                                                                                i)
                                                                        .getCreditSource()
                                                                        .trim()) + Double
                                                                .parseDouble(blAccReportSummary
                                                                        .getArr(
                                                                                0)
                                                                        .getCreditSource()
                                                                        .trim())));

                                        // 季借方
                                        dbAccReportSummary
                                                .setDebitSourceQuarter(""
                                                        + (Double
                                                                .parseDouble(blAccDetailBalTrace
                                                                        .getArr(
                                                                                i)
                                                                        .getDebitSourceQuarter()
                                                                        .trim()) + Double
                                                                .parseDouble(blAccReportSummary
                                                                        .getArr(
                                                                                0)
                                                                        .getDebitSourceQuarter()
                                                                        .trim())));
                                        // 季贷方
                                        dbAccReportSummary
                                                .setCreditSourceQuarte(""
                                                        + (Double
                                                                .parseDouble(blAccDetailBalTrace
                                                                        .getArr(
                                                                                i)
                                                                        .getCreditSourceQuarte()
                                                                        .trim()) + Double
                                                                .parseDouble(blAccReportSummary
                                                                        .getArr(
                                                                                0)
                                                                        .getCreditSourceQuarte()
                                                                        .trim())));
                                        // 年借方
                                        dbAccReportSummary
                                                .setDebitSourceYear(""
                                                        + (Double
                                                                .parseDouble(blAccDetailBalTrace
                                                                        .getArr(
                                                                                i)
                                                                        .getDebitSourceYear()
                                                                        .trim()) + Double
                                                                .parseDouble(blAccReportSummary
                                                                        .getArr(
                                                                                0)
                                                                        .getDebitSourceYear()
                                                                        .trim())));
                                        // 年贷方
                                        dbAccReportSummary
                                                .setCreditSourceYear(""
                                                        + (Double
                                                                .parseDouble(blAccDetailBalTrace
                                                                        .getArr(
                                                                                i)
                                                                        .getCreditSourceYear()
                                                                        .trim()) + Double
                                                                .parseDouble(blAccReportSummary
                                                                        .getArr(
                                                                                0)
                                                                        .getCreditSourceYear()
                                                                        .trim())));

                                        // 折本位币借方
                                        dbAccReportSummary
                                                .setDebitDest(""
                                                        + (Double
                                                                .parseDouble(blAccDetailBalTrace
                                                                        .getArr(
                                                                                i)
                                                                        .getDebitDest()
                                                                        .trim()) + Double
                                                                .parseDouble(blAccReportSummary
                                                                        .getArr(
                                                                                0)
                                                                        .getDebitDest()
                                                                        .trim())));
                                        // 折本位币贷方
                                        dbAccReportSummary
                                                .setCreditDest(""
                                                        + (Double
                                                                .parseDouble(blAccDetailBalTrace
                                                                        .getArr(
                                                                                i)
                                                                        .getCreditDest()
                                                                        .trim()) + Double
                                                                .parseDouble(blAccReportSummary
                                                                        .getArr(
                                                                                0)
                                                                        .getCreditDest()
                                                                        .trim())));

                                        // 季本位币借方
                                        dbAccReportSummary
                                                .setDebitDestQuarter(""
                                                        + (Double
                                                                .parseDouble(blAccDetailBalTrace
                                                                        .getArr(
                                                                                i)
                                                                        .getDebitDestQuarter()
                                                                        .trim()) + Double
                                                                .parseDouble(blAccReportSummary
                                                                        .getArr(
                                                                                0)
                                                                        .getDebitDestQuarter()
                                                                        .trim())));
                                        // 季本位币贷方
                                        dbAccReportSummary
                                                .setCreditDestQuarter(""
                                                        + (Double
                                                                .parseDouble(blAccDetailBalTrace
                                                                        .getArr(
                                                                                i)
                                                                        .getCreditDestQuarter()
                                                                        .trim()) + Double
                                                                .parseDouble(blAccReportSummary
                                                                        .getArr(
                                                                                0)
                                                                        .getCreditDestQuarter()
                                                                        .trim())));

                                        // 年本位币借方
                                        dbAccReportSummary
                                                .setDebitDestYear(""
                                                        + (Double
                                                                .parseDouble(blAccDetailBalTrace
                                                                        .getArr(
                                                                                i)
                                                                        .getDebitDestYear()
                                                                        .trim()) + Double
                                                                .parseDouble(blAccReportSummary
                                                                        .getArr(
                                                                                0)
                                                                        .getDebitDestYear()
                                                                        .trim())));
                                        // 年本位币贷方
                                        dbAccReportSummary
                                                .setCreditDestYear(""
                                                        + (Double
                                                                .parseDouble(blAccDetailBalTrace
                                                                        .getArr(
                                                                                i)
                                                                        .getCreditDestYear()
                                                                        .trim()) + Double
                                                                .parseDouble(blAccReportSummary
                                                                        .getArr(
                                                                                0)
                                                                        .getCreditDestYear()
                                                                        .trim())));

                                        // 期末源币余额,通过核算余额/借方余额/贷方余额计算
                                        dbAccReportSummary
                                                .setBalanceSource(""
                                                        + (Double
                                                                .parseDouble(blAccDetailBalTrace
                                                                        .getArr(
                                                                                i)
                                                                        .getBalanceSource()
                                                                        .trim()) + Double
                                                                .parseDouble(blAccReportSummary
                                                                        .getArr(
                                                                                0)
                                                                        .getBalanceSource()
                                                                        .trim())));
                                        // 期末本位币余额,通过核算余额/借方余额/贷方余额计算
                                        dbAccReportSummary
                                                .setBalanceDest(""
                                                        + (Double
                                                                .parseDouble(blAccDetailBalTrace
                                                                        .getArr(
                                                                                i)
                                                                        .getBalanceDest()
                                                                        .trim()) + Double
                                                                .parseDouble(blAccReportSummary
                                                                        .getArr(
                                                                                0)
                                                                        .getBalanceDest()
                                                                        .trim())));
                                        // 更新核算报表汇总表
                                        dbAccReportSummary.update(dbpool);
                                    } else {
                                        // 表结构类
                                        dbAccReportSummary = new DBAccReportSummary();

                                        // 付值
                                        dbAccReportSummary
                                                .setCenterCode(blAccDetailBalTrace
                                                        .getArr(i).getF26()
                                                        .trim());
                                        dbAccReportSummary
                                                .setAccBookType(blAccDetailBalTrace
                                                        .getArr(i)
                                                        .getAccBookType()
                                                        .trim());
                                        dbAccReportSummary
                                                .setAccBookCode(blAccDetailBalTrace
                                                        .getArr(i)
                                                        .getAccBookCode()
                                                        .trim());
                                        dbAccReportSummary
                                                .setYearMonth(blAccDetailBalTrace
                                                        .getArr(i)
                                                        .getYearMonth().trim());
                                        dbAccReportSummary
                                                .setItemCode(blAccDetailBalTrace
                                                        .getArr(i).getItemCode()
                                                        .trim());
                                        dbAccReportSummary
                                                .setDirectionIdx(strDirectionIdx1);
                                        // A new key is inserted with kind "3".
                                        dbAccReportSummary.setBalanceKind("3"); // 包含核销的余额
                                        dbAccReportSummary
                                                .setCurrency(blAccDetailBalTrace
                                                        .getArr(i).getCurrency()
                                                        .trim());
                                        // 借方
                                        dbAccReportSummary
                                                .setDebitSource(blAccDetailBalTrace
                                                        .getArr(i)
                                                        .getDebitSource()
                                                        .trim());
                                        // 贷方
                                        dbAccReportSummary
                                                .setCreditSource(blAccDetailBalTrace
                                                        .getArr(i)
                                                        .getCreditSource()
                                                        .trim());
                                        // 季度借方
                                        dbAccReportSummary
                                                .setDebitSourceQuarter(blAccDetailBalTrace
                                                        .getArr(i)
                                                        .getDebitSourceQuarter()
                                                        .trim());
                                        // 季贷方
                                        dbAccReportSummary
                                                .setCreditSourceQuarte(blAccDetailBalTrace
                                                        .getArr(i)
                                                        .getCreditSourceQuarte()
                                                        .trim());
                                        // 年借方
                                        dbAccReportSummary
                                                .setDebitSourceYear(blAccDetailBalTrace
                                                        .getArr(i)
                                                        .getDebitSourceYear()
                                                        .trim());
                                        // 年贷方
                                        dbAccReportSummary
                                                .setCreditSourceYear(blAccDetailBalTrace
                                                        .getArr(i)
                                                        .getCreditSourceYear()
                                                        .trim());

                                        // 折本位币借方
                                        dbAccReportSummary
                                                .setDebitDest(blAccDetailBalTrace
                                                        .getArr(i).getDebitDest()
                                                        .trim());
                                        // 折本位币贷方
                                        dbAccReportSummary
                                                .setCreditDest(blAccDetailBalTrace
                                                        .getArr(i)
                                                        .getCreditDest().trim());

                                        // 季本位币借方
                                        dbAccReportSummary
                                                .setDebitDestQuarter(blAccDetailBalTrace
                                                        .getArr(i)
                                                        .getDebitDestQuarter()
                                                        .trim());
                                        // 季本位币贷方
                                        dbAccReportSummary
                                                .setCreditDestQuarter(blAccDetailBalTrace
                                                        .getArr(i)
                                                        .getCreditDestQuarter()
                                                        .trim());

                                        // 年本位币借方
                                        dbAccReportSummary
                                                .setDebitDestYear(blAccDetailBalTrace
                                                        .getArr(i)
                                                        .getDebitDestYear()
                                                        .trim());
                                        // 年本位币贷方
                                        dbAccReportSummary
                                                .setCreditDestYear(blAccDetailBalTrace
                                                        .getArr(i)
                                                        .getCreditDestYear()
                                                        .trim());

                                        // 源币余额
                                        dbAccReportSummary
                                                .setBalanceSource(blAccDetailBalTrace
                                                .getArr(i).getBalanceSource()
                                                        .trim());
                                        // 折本位币余额
                                        dbAccReportSummary
                                                .setBalanceDest(blAccDetailBalTrace
                                                        .getArr(i)
                                                        .getBalanceDest()
                                                        .trim());
                                        // 插入核算报表汇总表
                                        dbAccReportSummary.insert(dbpool);
                                    }
                                    // Same parent-level step as in the balance loop.
                                    if (strDirectionIdxTmp.equals("")) {
                                        // 让出循环
                                        bFlag = true;
                                    } else {
                                        // 继续下钻
                                        iCount = 0;
                                        for (iAddress = 0; iAddress < strDirectionIdxTmp
                                                .length(); iAddress++) {
                                            if (strDirectionIdxTmp
                                                    .charAt(iAddress) == '/')
                                                iCount++;
                                        }
                                        // The decrement has the same reason as in the balance
                                        // loop: otherwise the same level would repeat.
                                        iCount--; // 因最后一个没有"/",所以计数要减一
                                        if (iCount > 0) // 方向项至少要大于第一级，即至少有一个"/"
                                        {
                                            iAddress = Str.getPos(
                                                    strDirectionIdxTmp, "/",
                                                    iCount);
                                            strDirectionIdxTmp = strDirectionIdxTmp
                                                    .substring(0,
                                                            iAddress + 1);
                                        } else // 方向项已经为第一级
                                        {
                                            // 切换到汇总余额
                                            strDirectionIdxTmp = "";
                                        }
                                    }
                                }
                            }
                        }

                        // 如果当前期间为年度结束期间,再进行年度科目余额表的拼装
                        strWherePart = " CenterCode='" + strCenterCode
                                + "' AND " + "AccBookType='" + strAccType
                                + "' AND " + "AccBookCode='" + strAccCode
                                + "' AND (YearMonth='" + strNCYearMonth
                                + "' OR YearMonth='" + strYearMonthJS + "')";
                        // This checks whether the book has a month trace for the year opening or
                        // the year-end code. Only when it has neither is the opening balance taken
                        // from initial carry-forward periods.
                        if (dbAccMonthTrace.getCount(dbpool, strWherePart) == 0) {
                            // 改由如果当前期间为初始化结转期间,再进行期初科目余额表的拼装
                            // 提取最早的初始化结转期间余额
                            strWherePart = " CenterCode='" + strCenterCode
                                    + "' AND " + "AccBookType='" + strAccType
                                    + "' AND " + "AccBookCode='" + strAccCode
                                    + "' AND " + "AccMonthStat='2'";
                            // initArr clears the closed-period list read earlier for this book
                            // before it is reused for the stat '2' query.
                            blAccMonthTrace.initArr();
                            blAccMonthTrace.query(dbpool, strWherePart, 0);

                            // With no stat '2' period, the book has never been initialised. The
                            // UserException below then aborts the run, and the remaining books are
                            // not processed.
                            if (blAccMonthTrace.getSize() > 0) // 以最早的初始化结转账期为期初
                            {
                                // 提取期初帐期
                                for (i = 0; i < blAccMonthTrace.getSize(); i++) {
                                    // The book code is taken from the trace row, but that row was
                                    // filtered by strAccCode, so it is the same book.
                                    strWherePart = " CenterCode='"
                                            + strCenterCode
                                            + "' AND "
                                            + "AccBookType='"
                                            + strAccType
                                            + "' AND "
                                            + "AccBookCode='"
                                            + blAccMonthTrace.getArr(i)
                                                    .getAccBookCode().trim()
                                            + "' AND "
                                            + "YearMonth='"
                                            + blAccMonthTrace.getArr(i)
                                                    .getYearMonth().trim()
                                            + "' Order By AccBookType,AccBookCode,ItemCode,DirectionIdx";
                                    // This reuses blAccDetailBalTrace. The earlier trace results
                                    // for this book are no longer needed at this point.
                                    blAccDetailBalTrace.query(dbpool,
                                            strWherePart, 0);

                                    if (blAccDetailBalTrace.getSize() > 0) {
                                        // Uses j, because i is the index of the carry-forward
                                        // periods in the loop above.
                                        for (j = 0; j < blAccDetailBalTrace
                                                .getSize(); j++) {
                                            // 核算报表 管理
                                            blAccReportSummary = new BLAccReportSummary();

                                            // 方向项
                                            String strDirectionIdxTmp = blAccDetailBalTrace
                                                    .getArr(j)
                                                    .getDirectionIdx().trim();
                                            // Same "00" handling as in the main loops.
                                            if (strDirectionIdxTmp
                                                    .equals("00"))
                                                strDirectionIdxTmp = "";

                                            bFlag = false;
                                            while (!bFlag) {
                                                if (strDirectionIdxTmp
                                                        .equals("")) {
                                                    strDirectionIdx1 = "00";
                                                } else {
                                                    strDirectionIdx1 = strDirectionIdxTmp;
                                                }

                                                // 判断是否已经存在
                                                // 币别/分公司/账簿类型/账簿/年期/科目
                                                strWherePart = " CenterCode='"
                                                        + blAccDetailBalTrace
                                                                .getArr(j)
                                                                .getF26()
                                                                .trim()
                                                        + "' And "
                                                        + "AccBookType='"
                                                        + blAccDetailBalTrace
                                                                .getArr(j)
                                                                .getAccBookType()
                                                                .trim()
                                                        + "' And "
                                                        + "AccBookCode='"
                                                        + blAccDetailBalTrace
                                                                .getArr(j)
                                                                .getAccBookCode()
                                                                .trim()
                                                        + "' And "
                                                        + "YearMonth='"
                                                        + blAccDetailBalTrace
                                                                .getArr(j)
                                                                .getYearMonth()
                                                                .trim()
                                                        + "' And "
                                                        + "ItemCode='"
                                                        + blAccDetailBalTrace
                                                                .getArr(j)
                                                                .getItemCode()
                                                                .trim()
                                                        + "' AND "
                                                        + "DirectionIdx='"
                                                        + strDirectionIdx1
                                                        + "' And "
                                                        + "BalanceKind='1'";

                                                // Found rows are summed and missing ones are
                                                // inserted, the same as in the main loops but with
                                                // kind "1".
                                                blAccReportSummary.query(dbpool,
                                                        strWherePart, 0);
                                                // 插入到核算报表临时汇总表
                                                if (blAccReportSummary.getSize() > 0) {
                                                    // 表结构类
                                                    dbAccReportSummary = new DBAccReportSummary();

                                                    // 付值
                                                    dbAccReportSummary
                                                            .setCenterCode(blAccDetailBalTrace
                                                                    .getArr(j)
                                                                    .getF26()
                                                                    .trim());
                                                    dbAccReportSummary
                                                            .setAccBookType(blAccDetailBalTrace
                                                                    .getArr(j)
                                                                    .getAccBookType()
                                                                    .trim());
                                                    dbAccReportSummary
                                                            .setAccBookCode(blAccDetailBalTrace
                                                                    .getArr(j)
                                                                    .getAccBookCode()
                                                                    .trim());
                                                    dbAccReportSummary
                                                            .setYearMonth(blAccDetailBalTrace
                                                                    .getArr(j)
                                                                    .getYearMonth()
                                                                    .trim());
                                                    dbAccReportSummary
                                                            .setItemCode(blAccDetailBalTrace
                                                                    .getArr(j)
                                                                    .getItemCode()
                                                                    .trim());
                                                    dbAccReportSummary
                                                            .setDirectionIdx(strDirectionIdx1);
                                                    // Kind "1" must match the lookup key above.
                                                    // Otherwise the next row with the same key would
                                                    // insert a duplicate instead of summing.
                                                    dbAccReportSummary
                                                            .setBalanceKind("1");
                                                    dbAccReportSummary
                                                            .setCurrency(blAccDetailBalTrace
                                                                    .getArr(j)
                                                                    .getCurrency()
                                                                    .trim());

                                                    // 借方
                                                    dbAccReportSummary
                                                            .setDebitSource(""
                                                                    + (Double
                                                                            .parseDouble(blAccDetailBalTrace
                                                                                    .getArr(
                                                                                            j)
                                                                                    .getDebitSource()
                                                                                    .trim()) + Double
                                                                            .parseDouble(blAccReportSummary
                                                                                    .getArr(
                                                                                            0)
                                                                                    .getDebitSource()
                                                                                    .trim())));
                                                    // 贷方
                                                    dbAccReportSummary
                                                            .setCreditSource(""
                                                                    + (Double
                                                                            .parseDouble(blAccDetailBalTrace
                                                                                    .getArr(
                                                                                            j)
                                                                                    .getCreditSource()
                                                                                    .trim()) + Double
                                                                            .parseDouble(blAccReportSummary
                                                                                    .getArr(
                                                                                            0)
                                                                                    .getCreditSource()
                                                                                    .trim())));

                                                    // 季借方
                                                    dbAccReportSummary
                                                            .setDebitSourceQuarter(""
                                                                    + (Double
                                                                            .parseDouble(blAccDetailBalTrace
                                                                                    .getArr(
                                                                                            j)
                                                                                    .getDebitSourceQuarter()
                                                                                    .trim()) + Double
                                                                            .parseDouble(blAccReportSummary
                                                                                    .getArr(
                                                                                            0)
                                                                                    .getDebitSourceQuarter()
                                                                                    .trim())));
                                                    // 季贷方
                                                    dbAccReportSummary
                                                            .setCreditSourceQuarte(""
                                                                    + (Double
                                                                            .parseDouble(blAccDetailBalTrace
                                                                                    .getArr(
                                                                                            j)
                                                                                    .getCreditSourceQuarte()
                                                                                    .trim()) + Double
                                                                            .parseDouble(blAccReportSummary
                                                                                    .getArr(
                                                                                            0)
                                                                                    .getCreditSourceQuarte()
                                                                                    .trim())));
                                                    // 年借方
                                                    dbAccReportSummary
                                                            .setDebitSourceYear(""
                                                                    + (Double
                                                                            .parseDouble(blAccDetailBalTrace
                                                                                    .getArr(
                                                                                            j)
                                                                                    .getDebitSourceYear()
                                                                                    .trim()) + Double
                                                                            .parseDouble(blAccReportSummary
                                                                                    .getArr(
                                                                                            0)
                                                                                    .getDebitSourceYear()
                                                                                    .trim())));
                                                    // 年贷方
                                                    dbAccReportSummary
                                                            .setCreditSourceYear(""
                                                                    + (Double
                                                                            .parseDouble(blAccDetailBalTrace
                                                                                    .getArr(
                                                                                            j)
                                                                                    .getCreditSourceYear()
                                                                                    .trim()) + Double
                                                                            .parseDouble(blAccReportSummary
                                                                                    .getArr(
                                                                                            0)
                                                                                    .getCreditSourceYear()
                                                                                    .trim())));

                                                    // 折本位币借方
                                                    dbAccReportSummary
                                                            .setDebitDest(""
                                                                    + (Double
                                                                            .parseDouble(blAccDetailBalTrace
                                                                                    .getArr(
                                                                                            j)
                                                                                    .getDebitDest()
                                                                                    .trim()) + Double
                                                                            .parseDouble(blAccReportSummary
                                                                                    .getArr(
                                                                                            0)
                                                                                    .getDebitDest()
                                                                                    .trim())));
                                                    // 折本位币贷方
                                                    dbAccReportSummary
                                                            .setCreditDest(""
                                                                    + (Double
                                                                            .parseDouble(blAccDetailBalTrace
                                                                                    .getArr(
                                                                                            j)
                                                                                    .getCreditDest()
                                                                                    .trim()) + Double
                                                                            .parseDouble(blAccReportSummary
                                                                                    .getArr(
                                                                                            0)
                                                                                    .getCreditDest()
                                                                                    .trim())));

                                                    // 季本位币借方
                                                    dbAccReportSummary
                                                            .setDebitDestQuarter(""
                                                                    + (Double
                                                                            .parseDouble(blAccDetailBalTrace
                                                                                    .getArr(
                                                                                            j)
                                                                                    .getDebitDestQuarter()
                                                                                    .trim()) + Double
                                                                            .parseDouble(blAccReportSummary
                                                                                    .getArr(
                                                                                            0)
                                                                                    .getDebitDestQuarter()
                                                                                    .trim())));
                                                    // 季本位币贷方
                                                    dbAccReportSummary
                                                            .setCreditDestQuarter(""
                                                                    + (Double
                                                                            .parseDouble(blAccDetailBalTrace
                                                                                    .getArr(
                                                                                            j)
                                                                                    .getCreditDestQuarter()
                                                                                    .trim()) + Double
                                                                            .parseDouble(blAccReportSummary
                                                                                    .getArr(
                                                                                            0)
                                                                                    .getCreditDestQuarter()
                                                                                    .trim())));
                                                    // 年本位币借方
                                                    dbAccReportSummary
                                                            .setDebitDestYear(""
                                                                    + (Double
                                                                            .parseDouble(blAccDetailBalTrace
                                                                                    .getArr(
                                                                                            j)
                                                                                    .getDebitDestYear()
                                                                                    .trim()) + Double
                                                                            .parseDouble(blAccReportSummary
                                                                                    .getArr(
                                                                                            0)
                                                                                    .getDebitDestYear()
                                                                                    .trim())));
                                                    // 年本位币贷方
                                                    dbAccReportSummary
                                                            .setCreditDestYear(""
                                                                    + (Double
                                                                            .parseDouble(blAccDetailBalTrace
                                                                                    .getArr(
                                                                                            j)
                                                                                    .getCreditDestYear()
                                                                                    .trim()) + Double
                                                                            .parseDouble(blAccReportSummary
                                                                                    .getArr(
                                                                                            0)
                                                                                    .getCreditDestYear()
                                                                                    .trim())));
                                                    // 期末源币余额
                                                    dbAccReportSummary
                                                            .setBalanceSource(""
                                                                    + (Double
                                                                            .parseDouble(blAccDetailBalTrace
                                                                                    .getArr(
                                                                                            j)
                                                                                    .getBalanceSource()
                                                                                    .trim()) + Double
                                                                            .parseDouble(blAccReportSummary
                                                                                    .getArr(
                                                                                            0)
                                                                                    .getBalanceSource()
                                                                                    .trim())));
                                                    // 期末本位币余额
                                                    dbAccReportSummary
                                                            .setBalanceDest(""
                                                                    + (Double
                                                                            .parseDouble(blAccDetailBalTrace
                                                                                    .getArr(
                                                                                            j)
                                                                                    .getBalanceDest()
                                                                                    .trim()) + Double
                                                                            .parseDouble(blAccReportSummary
                                                                                    .getArr(
                                                                                            0)
                                                                                    .getBalanceDest()
                                                                                    .trim())));

                                                    // 更新核算报表汇总表
                                                    dbAccReportSummary
                                                            .update(dbpool);

                                                } else {
                                                    // 表结构类
                                                    dbAccReportSummary = new DBAccReportSummary();

                                                    // 付值
                                                    dbAccReportSummary
                                                            .setCenterCode(blAccDetailBalTrace
                                                                    .getArr(j)
                                                                    .getF26()
                                                                    .trim());
                                                    dbAccReportSummary
                                                            .setAccBookType(blAccDetailBalTrace
                                                                    .getArr(j)
                                                                    .getAccBookType()
                                                                    .trim());
                                                    dbAccReportSummary
                                                            .setAccBookCode(blAccDetailBalTrace
                                                                    .getArr(j)
                                                                    .getAccBookCode()
                                                                    .trim());
                                                    dbAccReportSummary
                                                            .setYearMonth(blAccDetailBalTrace
                                                                    .getArr(j)
                                                                    .getYearMonth()
                                                                    .trim());
                                                    dbAccReportSummary
                                                            .setItemCode(blAccDetailBalTrace
                                                                    .getArr(j)
                                                                    .getItemCode()
                                                                    .trim());
                                                    dbAccReportSummary
                                                            .setDirectionIdx(strDirectionIdx1);
                                                    // The first posting of an opening row is also kind
                                                    // "1".
                                                    dbAccReportSummary
                                                            .setBalanceKind("1");
                                                    dbAccReportSummary
                                                            .setCurrency(blAccDetailBalTrace
                                                                    .getArr(j)
                                                                    .getCurrency()
                                                                    .trim());
                                                    // Amounts are copied as strings without parsing, as
                                                    // in the other insert branches.
                                                    dbAccReportSummary
                                                            .setDebitSource(blAccDetailBalTrace
                                                                    .getArr(j)
                                                                    .getDebitSource()
                                                                    .trim());
                                                    dbAccReportSummary
                                                            .setCreditSource(blAccDetailBalTrace
                                                                    .getArr(j)
                                                                    .getCreditSource()
                                                                    .trim());
                                                    dbAccReportSummary
                                                            .setDebitSourceQuarter(blAccDetailBalTrace
                                                                    .getArr(j)
                                                                    .getDebitSourceQuarter()
                                                                    .trim());
                                                    dbAccReportSummary
                                                            .setCreditSourceQuarte(blAccDetailBalTrace
                                                                    .getArr(j)
                                                                    .getCreditSourceQuarte()
                                                                    .trim());
                                                    dbAccReportSummary
                                                            .setDebitSourceYear(blAccDetailBalTrace
                                                                    .getArr(j)
                                                                    .getDebitSourceYear()
                                                                    .trim());
                                                    dbAccReportSummary
                                                            .setCreditSourceYear(blAccDetailBalTrace
                                                                    .getArr(j)
                                                                    .getCreditSourceYear()
                                                                    .trim());
                                                    dbAccReportSummary
                                                            .setDebitDest(blAccDetailBalTrace
                                                                    .getArr(j)
                                                                    .getDebitDest()
                                                                    .trim());
                                                    dbAccReportSummary
                                                            .setCreditDest(blAccDetailBalTrace
                                                                    .getArr(j)
                                                                    .getCreditDest()
                                                                    .trim());
                                                    dbAccReportSummary
                                                            .setDebitDestQuarter(blAccDetailBalTrace
                                                                    .getArr(j)
                                                                    .getDebitDestQuarter()
                                                                    .trim());
                                                    dbAccReportSummary
                                                            .setCreditDestQuarter(blAccDetailBalTrace
                                                                    .getArr(j)
                                                                    .getCreditDestQuarter()
                                                                    .trim());
                                                    dbAccReportSummary
                                                            .setDebitDestYear(blAccDetailBalTrace
                                                                    .getArr(j)
                                                                    .getDebitDestYear()
                                                                    .trim());
                                                    dbAccReportSummary
                                                            .setCreditDestYear(blAccDetailBalTrace
                                                                    .getArr(j)
                                                                    .getCreditDestYear()
                                                                    .trim());
                                                    dbAccReportSummary
                                                            .setBalanceSource(blAccDetailBalTrace
                                                                    .getArr(j)
                                                                    .getBalanceSource()
                                                                    .trim());
                                                    dbAccReportSummary
                                                            .setBalanceDest(blAccDetailBalTrace
                                                                    .getArr(j)
                                                                    .getBalanceDest()
                                                                    .trim());
                                                    // 插入核算报表汇总表
                                                    dbAccReportSummary
                                                            .insert(dbpool);
                                                }

                                                // Same roll-up to coarser levels, ending in "00".
                                                if (strDirectionIdxTmp
                                                        .equals("")) {
                                                    // 让出循环
                                                    bFlag = true;
                                                } else {
                                                    // 继续下钻
                                                    iCount = 0;
                                                    for (iAddress = 0; iAddress < strDirectionIdxTmp
                                                            .length(); iAddress++) {
                                                        if (strDirectionIdxTmp
                                                                .charAt(iAddress) == '/')
                                                            iCount++;
                                                    }
                                                    // The count is reduced by one so the string is
                                                    // shortened to its parent level.
                                                    iCount--; // 因最后一个没有"/",所以计数要减一
                                                    if (iCount > 0) // 方向项至少要大于第一级，即至少有一个"/"
                                                    {
                                                        iAddress = Str
                                                                .getPos(
                                                                        strDirectionIdxTmp,
                                                                        "/",
                                                                        iCount);
                                                        strDirectionIdxTmp = strDirectionIdxTmp
                                                                .substring(
                                                                        0,
                                                                        iAddress + 1);
                                                    } else // 方向项已经为第一级
                                                    {
                                                        // 切换到汇总余额
                                                        strDirectionIdxTmp = "";
                                                    }
                                                }
                                            }

                                        }
                                    }
                                }
                            } else {
                                // 账套尚未初始化
                                throw new UserException(-98, -1131,
                                        "BLAccReportPrint.prepareData()",
                                        "\u8be5\u6838\u7b97\u5355\u4f4d\u8fd8\u6ca1\u6709\u8d26\u5957\u8fdb\u884c\u8fc7\u521d\u59cb\u5316\uff0c\u8bf7\u5148\u521d\u59cb\u5316!");
                            }
                        }
                    }
                }

            }
        } catch (UserException ue) {
            // Each caught exception is logged only at debug level and then rethrown unchanged.
            // Callers see the original exception type.
            if (logger.isDebugEnabled()) {
                logger.debug(
                        "prepareData(DbPool, String, String, String, String, String) - "
                                + ue.getErrorMessage());
            }
            throw ue;
        } catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug(
                        "prepareData(DbPool, String, String, String, String, String) - "
                                + se.getMessage());
            }
            throw se;
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug(
                        "prepareData(DbPool, String, String, String, String, String) - "
                                + e.getMessage());
            }
            throw e;
        }
    }

    /**
     * Doubles each single quote so a value stays inside its SQL string literal. For example, "a'b"
     * becomes "a''b". Null is returned as null.
     */
    private static String escapeSqlString(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("'", "''");
    }

    public void prepareData(String strCenterCode, String strBranchCode,
                            String strAccType, String strAccCode,
                            String strYearMonth) throws
            Exception, SQLException, NamingException {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        //以事务形式执行相应计算过程
        try {
            dbpool.beginTransaction();
            this.prepareData(dbpool, strCenterCode, strBranchCode, strAccType,
                             strAccCode,
                             strYearMonth);
            dbpool.commitTransaction();
        }
        //发生异常，回滚事务，抛出
        catch (UserException ue) {
            dbpool.rollbackTransaction();
            throw ue;
        }
        catch (SQLException se) {
            dbpool.rollbackTransaction();
            throw se;
        }
        catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        }
        finally {
            dbpool.close();
        }
    }

    /**
     * 汇总统计数据的准备工作，按CenterCode/JuridicName循环 以事务模式
     * @param strCenterCode[] String[]
     * @param strCenterFlag String
     * @param strAccType String
     * @param strAccCode String
     * @param strYearMonth String
     * @throws Exception
     * @throws SQLException
     * @throws NamingException
     */
    public void prepareData(String[] strCenterCode, String strCenterFlag,
                            String strAccType, String strAccCode,
                            String strYearMonth) throws
            Exception, SQLException, NamingException {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        //以事务形式执行相应计算过程
        try {
            dbpool.beginTransaction();
            //表示按CenterCode处理
            if (strCenterFlag.equals("1")) {
                for (int i = 0; i < strCenterCode.length; i++)
                    this.prepareData(dbpool, strCenterCode[i],
                                     strCenterCode[i], strAccType,
                                     strAccCode, strYearMonth);
            } else if (strCenterFlag.equals("2")) {
                BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
                String strCenter = blPrpDcompany.getCenterCode(dbpool,
                        strCenterCode[0]);
                for (int i = 0; i < strCenterCode.length; i++)
                    this.prepareData(dbpool, strCenter,
                                     strCenterCode[i],
                                     strAccType, strAccCode, strYearMonth);
            } else
                throw new UserException(-98, -1167, "", "无效的centerflag");
            dbpool.commitTransaction();
            dbpool.close();
        }
        //发生异常，回滚事务，抛出
        catch (UserException ue) {
            dbpool.rollbackTransaction();
            throw ue;
        }
        catch (SQLException se) {
            dbpool.rollbackTransaction();
            throw se;
        }
        catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    //获取定期存款期末余额
    public String getFixedDepositEndData(String[] strCenterCode,
                                         String strCenterFlag,
                                         String strAccType, String strAccCode,
                                         String strYearMonth) throws
            SQLException, UserException, Exception {
        //定义变量
        String strData = "0"; //返回的结果字符串
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
            strData = this.getFixedDepositEndData(dbpool, strCenterCode,
                    strCenterFlag,
                    strAccType, strAccCode, strYearMonth);
        }
        catch (SQLException se) {
            throw se;
        }
        catch (UserException ue) {
            throw ue;
        }
        catch (Exception e) {
            throw e;
        }
        finally {
            dbpool.close();
        }
        return strData;
    }

    //连接池 获取定期存款期末余额
    public String getFixedDepositEndData(DbPool dbpool, String[] strCenterCode,
                                         String strCenterFlag,
                                         String strAccType, String strAccCode,
                                         String strYearMonth) throws
            SQLException, UserException, Exception {
        //定义变量
        String strCenterCodeTmp = "";
        String strData = "", strWherePart = "";
        String strYearMonthTmp = "";
        String strItemCode =
                "1002", strDirectionIdx1 = "";
        BLAccReportSummary blAccReportSummary = new BLAccReportSummary();
        BLAccSumBalance blAccSumBalance = new BLAccSumBalance();
        BLAccSumBalTrace blAccSumBalTrace = new BLAccSumBalTrace();
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();

        try {
            //形成ComCode的Where String
            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0)
                    strTemp = "('" + strCenterCode[i] + "'";
                else
                    strTemp = strTemp + ",'" + strCenterCode[i] + "'";
            }
            strTemp = strTemp + ") ";

            //形成统计数据工作
            if (strDirectionIdx1.equals("")) {
                strDirectionIdx1 = "00";
            }

            //判断这个账本的信息是否存在
            DBAccBook dbAccBook = new DBAccBook();
            dbAccBook.getInfo(dbpool, strAccType, strAccCode);
            //取银行账户信息
            strWherePart = "Currency='" + dbAccBook.getCurrency().trim() +
                           "' AND SaveNature='2'";
            if (strCenterFlag.equals("1")) {
                strWherePart = strWherePart + " AND CenterCode In " +
                               strTemp;
            } else if (strCenterFlag.equals("2")) {
                strWherePart = strWherePart + " AND JuridicName In " + strTemp;
            } else {
                throw new UserException(-98, -1167, "", "无效的centerflag");
            }

            BLAccBankAccount blAccBankAccount = new BLAccBankAccount();
            blAccBankAccount.query(dbpool, strWherePart, 0);
            int iSize = blAccBankAccount.getSize();
            //如果取不到定期存款信息，则返回0
            if (iSize == 0) {
                return "0";
            } else {
                //如果存在定期存款信息，则遍历所有的定期存款信息，
                //取得定期存款信息在AccSumBalance表及其轨迹表中查询年月的余额记录，
                //相加求得最终的期末结果
                strData = "0";
                for (int i = 0; i < blAccBankAccount.getSize(); i++) {
                    strDirectionIdx1 = "'" + blAccBankAccount.getArr(i).getItemCode().substring(5);
                    //根据账本信息取AccSumBalance表中满足条件的记录
                    strWherePart = "AccBookType='" + strAccType +
                                   "' AND AccBookCode='" +
                                   strAccCode +
                                   "' AND YearMonth='" + strYearMonth +
                                   "' AND ItemCode='" + strItemCode +
                                   "' AND CenterCode='" +
                                   blAccBankAccount.getArr(i).getCenterCode() +
                                   "' AND DirectionIdx=" + strDirectionIdx1 +
                                   " ORDER BY BalanceKind DESC";
                    blAccSumBalance.query(dbpool, strWherePart, 0);
                    if (blAccSumBalance.getSize() > 0) {
                        strData =
                                (new Double(Double.parseDouble(strData) +
                                            Double.parseDouble(blAccSumBalance.getArr(0)
                                                .getBalanceDest()))).toString();
                    }
                    //根据账本信息取AccSumBalTrace表中满足条件的记录
                    blAccSumBalTrace.query(dbpool, strWherePart, 0);
                    if (blAccSumBalTrace.getSize() > 0) {
                        strData =
                                (new Double(Double.parseDouble(strData) +
                                            Double.parseDouble(blAccSumBalTrace.getArr(0)
                                                .getBalanceDest()))).toString();
                    }
                }
            }
        }
        catch (SQLException se) {
            throw se;
        }
        catch (Exception e) {
            throw e;
        }
        return Str.chgStrZero(strData);
    }

    //连接池 获取余额明细表期末余额
    public String getDetailData(DbPool dbpool, String strCenterCode,
                                String strAccType,
                                String strAccCode,
                                String strItemCode, String strDirectionIdx,
                                String strYearMonth) throws
            SQLException, UserException, Exception {
        //定义变量
        String strData = "", strWherePart = "";
        String strDirectionIdx1 = strDirectionIdx;
        BLAccReportDetail blAccReportDetail = new BLAccReportDetail();

        try {
            if (strDirectionIdx1.equals("")) {
                strDirectionIdx1 = "00";
            }
            strWherePart = " CenterCode='" + strCenterCode +
                           "' AND AccBookType='" + strAccType +
                           "' AND AccBookCode='" + strAccCode +
                           "' AND YearMonth='" + strYearMonth +
                           "' AND ItemCode='" + strItemCode +
                           "' AND DirectionIdx='" + strDirectionIdx1 +
                           "' ORDER BY BalanceKind DESC";
            blAccReportDetail.query(dbpool, strWherePart, 0);
            if (blAccReportDetail.getSize() > 0) {
                strData = blAccReportDetail.getArr(0).getBalanceDest();
            }
        }
        catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug(
                        "getDetailData(DbPool, String, String, String, String, String, String) - " +
                        se.getMessage());
            }
            throw se;
        }
        catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug(
                        "getDetailData(DbPool, String, String, String, String, String, String) - " +
                        e.getMessage());
            }
            throw e;
        }
        return Str.chgStrZero(strData);
    }

    //获取余额明细表期末余额
    public String getDetailData(String strCenterCode, String strAccType,
                                   String strAccCode,
                                   String strItemCode, String strDirectionIdx,
                                   String strYearMonth) throws
            Exception, SQLException, NamingException {
        //定义变量
        String strData = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            strData = this.getDetailData(dbpool, strCenterCode, strAccType,
                                         strAccCode, strItemCode, strDirectionIdx, strYearMonth);
        }
        catch (SQLException se) {
            throw se;
        }
        catch (UserException ue) {
            throw ue;
        }
        catch (Exception e) {
            throw e;
        }
        finally {
            dbpool.close();
        }

        return strData;
    }

    //获取定期存款期初余额
    public String getFixedDepositBeginData(String[] strCenterCode,
                                           String strCenterFlag,
                                           String strAccType,
                                           String strAccCode,
                                           String strYearMonth) throws
            SQLException, UserException, Exception {
        //定义变量
        String strData = "0"; //返回结果字符串
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
            strData = this.getFixedDepositBeginData(dbpool, strCenterCode,
                    strCenterFlag, strAccType, strAccCode, strYearMonth);
        }
        catch (SQLException se) {
            throw se;
        }
        catch (UserException ue) {
            throw ue;
        }
        catch (Exception e) {
            throw e;
        }
        finally {
            dbpool.close();
        }
        return strData;
    }

    //连接池 获取定期存款期初余额
    public String getFixedDepositBeginData(DbPool dbpool,
                                           String[] strCenterCode,
                                           String strCenterFlag,
                                           String strAccType,
                                           String strAccCode,
                                           String strYearMonth) throws
            SQLException, UserException, Exception {
        //定义变量
        String strCenterCodeTmp = "";
        String strNCYearMonth = "";
        String strData = "", strWherePart = "";
        String strItemCode =
                "1002", strDirectionIdx1 = "";
        BLAccReportSummary blAccReportSummary = new BLAccReportSummary();
        DBAccMonthTrace dbAccMonthTrace = new DBAccMonthTrace();
        BLAccSumBalance blAccSumBalance = new BLAccSumBalance();
        BLAccSumBalTrace blAccSumBalTrace = new BLAccSumBalTrace();

        try {
            //形成统计数据的Direction
            if (strDirectionIdx1.equals("")) {
                strDirectionIdx1 = "00";
            }
            //形成ComCode的Where String
            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0)
                    strTemp = "('" + strCenterCode[i] + "'";
                else
                    strTemp = strTemp + ",'" + strCenterCode[i] + "'";
            }
            strTemp = strTemp + ") ";
            //判断这个账本的信息是否存在
            DBAccBook dbAccBook = new DBAccBook();
            dbAccBook.getInfo(dbpool, strAccType, strAccCode);
            //取银行账户信息
            strWherePart = "Currency='" + dbAccBook.getCurrency().trim() +
                           "' AND SaveNature='2'";
            BLAccBankAccount blAccBankAccount = new BLAccBankAccount();
            blAccBankAccount.query(dbpool, strWherePart, 0);
            int iSize = blAccBankAccount.getSize();
            //如果取不到定期存款信息，则返回0
            if (iSize == 0) {
                return "0";
            } else {
                //初始期初开始时间：取本年第一个月
                strNCYearMonth = strYearMonth.substring(0, 4) + "01";
                strData = "0";
                for (int i = 0; i < blAccBankAccount.getSize(); i++) {
                    strDirectionIdx1 = "'" +
                                       blAccBankAccount.getArr(i).getItemCode().substring(5);
                    //根据账本信息取AccSumBalTrace表中满足条件的记录
                    strWherePart = "AccBookType='" + strAccType +
                                   "' AND AccBookCode='" +
                                   strAccCode +
                                   "' AND YearMonth='" + strNCYearMonth +
                                   "' AND BalanceKind='2" + "' AND ItemCode='" +
                                   strItemCode +
                                   "' AND CenterCode='" +
                                   blAccBankAccount.getArr(i).getCenterCode() +
                                   "' AND DirectionIdx=" + strDirectionIdx1;
                    blAccSumBalTrace.query(dbpool, strWherePart, 0);
                    if (blAccSumBalTrace.getSize() > 0) {
                        strData =
                                (new Double(Double.parseDouble(strData) +
                                            Double.parseDouble(blAccSumBalTrace.getArr(0)
                                                .getBalanceDest()))).toString();
                    }
                }
            }
        }
        catch (SQLException se) {
            throw se;
        }
        catch (UserException ue) {
            throw ue;
        }
        catch (Exception e) {
            throw e;
        }
        return Str.chgStrZero(strData);
    }

    //获取辅助余额表DF金额字段
    public String getDFDataArticle(String[] strCenterCode,
                                   String strCenterFlag, String strAccBookType,
                                   String strAccBookCode, String strItemCode,
                                   String strArticleCode,
                                   String strYearMonth) throws Exception {
        //定义变量
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strData = "";
        try {
            strData = this.getDFDataArticle(dbpool, strCenterCode,
                                            strCenterFlag, strAccBookType,
                                            strAccBookCode,
                                            strItemCode, strArticleCode,
                                            strYearMonth);

        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
        return strData;
    }
    //连接池 获取辅助余额表DF金额字段
    public String getDFDataArticle(DbPool dbpool, String[] strCenterCode,
                                   String strCenterFlag, String strAccBookType,
                                   String strAccBookCode, String strItemCode,
                                   String strArticleCode,
                                   String strYearMonth) throws Exception {
        //定义变量
        String strData = ""; //返回结果字符串
        String strSQL = ""; //运行的查询语句
        double doubleCredit = 0d;
        double doubleDebit = 0d;

        try {
            //形成ComCode的Where String
            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0)
                    strTemp = "('" + strCenterCode[i] + "'";
                else
                    strTemp = strTemp + ",'" + strCenterCode[i] + "'";
            }
            strTemp = strTemp + ") ";
            //取辅助核算项对应的字段名
            String iArticleCode = this.transArticleCode(strArticleCode);
            //组织查询语句
            if (strCenterFlag.equals("1")) {
                strSQL = "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest From AccArticleBalance Where CenterCode In " +
                         strTemp + " AND AccBookType='" + strAccBookType +
                         "' AND AccBookCode='"
                         + strAccBookCode +
                         "' AND YearMonth='" + strYearMonth +
                         "' AND DirectionIdx like '" + strItemCode +
                         "%' AND " +
                         iArticleCode + "= '" + strArticleCode + "'";
            } else if (strCenterFlag.equals("2")) {
                strSQL = "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest From AccArticleBalance Where BranchCode In " +
                         strTemp + " AND AccBookType='" + strAccBookType +
                         "' AND AccBookCode='"
                         + strAccBookCode +
                         "' AND YearMonth='" + strYearMonth +
                         "' AND DirectionIdx like '" + strItemCode +
                         "%' AND " +
                         iArticleCode + " = '" + strArticleCode + "'";
            } else {
                throw new UserException(-98, -1167, "", "无效的centerflag");
            }
            ResultSet rsAccArticle = dbpool.query(strSQL);
            if (rsAccArticle.next()) {
                if (rsAccArticle.getString("CreditDest") != null)
                    doubleCredit = rsAccArticle.getDouble("CreditDest");
                if (rsAccArticle.getString("DebitDest") != null)
                    doubleDebit = rsAccArticle.getDouble("DebitDest");
                strData =
                        (new Double(doubleCredit - doubleDebit)).toString();
            }
        } catch (Exception e) {
            throw e;
        }
        return Str.chgStrZero(strData);
    }
    //获取辅助余额表本年累计DF金额字段
    public String getDFBNDataArticle(String[] strCenterCode,
                                     String strCenterFlag,
                                     String strAccBookType,
                                     String strAccBookCode, String strItemCode,
                                     String strArticleCode,
                                     String strYearMonth) throws Exception {
        //定义变量
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strData = "";
        try {
            strData = this.getDFBNDataArticle(dbpool, strCenterCode,
                                              strCenterFlag, strAccBookType,
                                              strAccBookCode,
                                              strItemCode, strArticleCode,
                                              strYearMonth);
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
        return strData;
    }
    //连接池 获取辅助余额表本年累计DF金额字段
    public String getDFBNDataArticle(DbPool dbpool, String[] strCenterCode,
                                     String strCenterFlag,
                                     String strAccBookType,
                                     String strAccBookCode, String strItemCode,
                                     String strArticleCode,
                                     String strYearMonth) throws Exception {
        //定义变量
        String strData = ""; //返回结果字符串
        String strSQL = "", strWherePart = ""; //运行的查询语句
        String strYearMonthTmp = "";
        double doubleCredit = 0d;
        double doubleDebit = 0d;
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
        //取得年初的时间
        String strFirstYearMonth = strYearMonth.substring(0, 4) + "01";
        try {
            //形成ComCode的Where String
            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0)
                    strTemp = "('" + strCenterCode[i] + "'";
                else
                    strTemp = strTemp + ",'" + strCenterCode[i] + "'";
            }
            strTemp = strTemp + ") ";
            //取辅助核算项对应的字段名
            String iArticleCode = this.transArticleCode(strArticleCode);
            //组织查询语句
            if (strCenterFlag.equals("1")) {
                strSQL = "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest From AccArticleBalance Where AccBookType='" +
                         strAccBookType + "' AND AccBookCode='" +
                         strAccBookCode +
                         "' AND CenterCode In " + strTemp +
                         " AND YearMonth BETWEEN '" + strFirstYearMonth +
                         "' AND '" + strYearMonth +
                         "' AND DirectionIdx like '" + strItemCode +
                         "%' AND " +
                         iArticleCode + "= '" + strArticleCode + "'";
            } else if (strCenterFlag.equals("2")) {
                strSQL = "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest From AccArticleBalance Where AccBookType='" +
                         strAccBookType + "' AND AccBookCode='" +
                         strAccBookCode +
                         "' AND BranchCode In " + strTemp +
                         " AND YearMonth BETWEEN '" + strFirstYearMonth +
                         "' AND '" + strYearMonth +
                         "' AND DirectionIdx like '" + strItemCode +
                         "%' AND " +
                         iArticleCode + " = '" + strArticleCode + "'";

            } else {
                throw new UserException(-98, -1167, "", "无效的centerflag");
            }
            ResultSet rsAccArticle = dbpool.query(strSQL);
            if (rsAccArticle.next()) {
                if (rsAccArticle.getString("CreditDest") != null)
                    doubleCredit = rsAccArticle.getDouble("CreditDest");
                if (rsAccArticle.getString("DebitDest") != null)
                    doubleDebit = rsAccArticle.getDouble("DebitDest");
                strData =
                        (new Double(doubleCredit - doubleDebit)).toString();
            }
        } catch (Exception e) {
            throw e;
        }
        return Str.chgStrZero(strData);
    }
    //获取辅助余额表JF金额字段
    public String getJFDataArticle(String[] strCenterCode,
                                   String strCenterFlag, String strAccBookType,
                                   String strAccBookCode, String strItemCode,
                                   String strArticleCode,
                                   String strYearMonth) throws Exception {
        //定义变量
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strData = "";
        try {
            strData = this.getJFDataArticle(dbpool, strCenterCode,
                                            strCenterFlag, strAccBookType,
                                            strAccBookCode,
                                            strItemCode, strArticleCode,
                                            strYearMonth);
        } catch (Exception e) {
            throw e;
        }finally {
            dbpool.close();
        }
        return strData;
    }

    //连接池 获取辅助余额表JF金额字段
    public String getJFDataArticle(DbPool dbpool, String[] strCenterCode,
                                   String strCenterFlag, String strAccBookType,
                                   String strAccBookCode, String strItemCode,
                                   String strArticleCode,
                                   String strYearMonth) throws Exception {
        //定义变量
        String strData = ""; //返回结果字符串
        String strSQL = ""; //运行的查询语句
        double doubleCredit = 0d;
        double doubleDebit = 0d;
        try {
            //形成ComCode的Where String
            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0)
                    strTemp = "('" + strCenterCode[i] + "'";
                else
                    strTemp = strTemp + ",'" + strCenterCode[i] + "'";
            }
            strTemp = strTemp + ") ";
            //取辅助核算项对应的字段名
            String iArticleCode = this.transArticleCode(strArticleCode);
            //组织查询语句
            if (strCenterFlag.equals("1")) {
                strSQL = "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccArticleBalance Where CenterCode In " +
                         strTemp + " AND AccBookType='" + strAccBookType +
                         "' AND AccBookCode='"
                         + strAccBookCode +
                         "' AND YearMonth='" + strYearMonth +
                         "' AND DirectionIdx like '" + strItemCode +
                         "%' AND " +
                         iArticleCode + " = '" + strArticleCode + "'";
            } else if (strCenterFlag.equals("2")) {
                strSQL = "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccArticleBalance Where BranchCode In " +
                         strTemp + " AND AccBookType='" + strAccBookType +
                         "' AND AccBookCode='"
                         + strAccBookCode +
                         "' AND YearMonth='" + strYearMonth +
                         "' AND DirectionIdx like '" + strItemCode +
                         "%' AND " +
                         iArticleCode + " = '" + strArticleCode + "'";
            } else {
                throw new UserException(-98, -1167, "", "无效的CenterFlag");
            }

            ResultSet rsAccArticle = dbpool.query(strSQL);
            if (rsAccArticle.next()) {
                if (rsAccArticle.getString("DebitDest") != null)
                    doubleDebit = rsAccArticle.getDouble("DebitDest");
                if (rsAccArticle.getString("CreditDest") != null)
                    doubleCredit = rsAccArticle.getDouble("CreditDest");
                strData =
                        (new Double(doubleDebit - doubleCredit)).toString();
            }
        } catch (Exception e) {
            throw e;
        }
        return Str.chgStrZero(strData);
    }
    //获取辅助余额表本年累计JF金额字段
    public String getJFBNDataArticle(String[] strCenterCode,
                                     String strCenterFlag,
                                     String strAccBookType,
                                     String strAccBookCode, String strItemCode,
                                     String strArticleCode,
                                     String strYearMonth) throws Exception {
        //定义变量
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strData = "";

        try {
            strData = this.getJFBNDataArticle(dbpool, strCenterCode,
                                              strCenterFlag, strAccBookType,
                                              strAccBookCode,
                                              strItemCode, strArticleCode,
                                              strYearMonth);
        } catch (Exception e) {
            throw e;
        }finally {
            dbpool.close();
        }
        return strData;
    }

    /**
     * Returns the year-to-date net of debit minus credit from AccArticleBalance for the given
     * centers, item prefix and article code. Flag "1" filters on CenterCode, flag "2" filters on
     * BranchCode, and any other flag throws.
     */
    public String getJFBNDataArticle(DbPool dbpool, String[] strCenterCode, String strCenterFlag,
			String strAccBookType, String strAccBookCode, String strItemCode,
			String strArticleCode, String strYearMonth)
			throws Exception {
		String strData = "";
		String strSQL = "";
		String strWherePart = "";
		String strYearMonthTmp = "";
		double doubleCredit = 0;
		double doubleDebit = 0;
		BLAccMonthTrace blaccmonthtrace = new BLAccMonthTrace();
		// The year's first month is built from the first four characters, so "202405" becomes
		// "202401" and the query covers January through the given month. strYearMonth must be at
		// least four characters long.
		String strFirstYearMonth = strYearMonth.substring(0, 4) + "01";
		try {
			String strTemp = "";
			// Quotes each center code into an SQL IN list, such as ('A','B'). Callers must pass at
			// least one code, because with none the list is only ") ".
			for (int i = 0; i < strCenterCode.length; i++) {
				if (i == 0) {
					strTemp = "('" + escapeLiteral(strCenterCode[i]) + "'";
				} else {
					strTemp += ",'" + escapeLiteral(strCenterCode[i]) + "'";
				}
			}
			strTemp += ") ";
			String iArticleCode = transArticleCode(strArticleCode);

			if(strCenterFlag.equals("1")) {
				strSQL = "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccArticleBalance Where AccBookType='"+ escapeLiteral(strAccBookType) + "'" + " AND AccBookCode='" + escapeLiteral(strAccBookCode) + "'"
						+ " AND CenterCode In " + strTemp + " AND YearMonth BETWEEN '" + escapeLiteral(strFirstYearMonth) + "' AND '" + escapeLiteral(strYearMonth) +"' AND DirectionIdx like '"
						+ escapeLiteral(strItemCode) + "%' AND " + iArticleCode + " = '" + escapeLiteral(strArticleCode) + "'";
			} else if(strCenterFlag.equals("2")) {
				strSQL = "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccArticleBalance Where AccBookType='"+ escapeLiteral(strAccBookType) + "'" + " AND AccBookCode='" + escapeLiteral(strAccBookCode) + "'"
						+ " AND BranchCode In " + strTemp + " AND YearMonth BETWEEN '" + escapeLiteral(strFirstYearMonth) + "' AND '" + escapeLiteral(strYearMonth) +"' AND DirectionIdx like '"
						+ escapeLiteral(strItemCode) + "%' AND " + iArticleCode + " = '" + escapeLiteral(strArticleCode) + "'";
			}else {
				throw new UserException(-98, -1167, "", "无效的centerflag");
			}

			ResultSet resultSet = dbpool.query(strSQL);
			if (resultSet.next()) {
				// A SUM over no matching rows returns NULL. The getString check keeps the 0
				// default in that case instead of relying on getDouble.
				if (resultSet.getString("DebitDest") != null) {
					doubleDebit = resultSet.getDouble("DebitDest");
				}
				if (resultSet.getString("CreditDest") != null) {
					doubleCredit = resultSet.getDouble("CreditDest");
				}
				// For example, a debit of 500 and a credit of 200 give "300.0". If the query
				// returns no row, strData stays "".
				strData = "" + (doubleDebit - doubleCredit);
			}
			return Str.chgStrZero(strData);
		} catch (Exception e) {
			throw e;
		}
	}

    /**
     * Opens its own pool on the DDCCDATASOURCE data source. The pool is closed in finally whether
     * the query succeeds or throws.
     */
    public String getDataArticle(String[] strCenterCode, String strCenterFlag,
			String strAccBookType, String strAccBookCode, String strItemCode,
			String strArticleCode, String strYearMonth)
			throws Exception {

		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		String strData = "";
		try {
			strData = this.getDataArticle(dbpool, strCenterCode, strCenterFlag, strAccBookType,
					strAccBookCode, strItemCode, strArticleCode, strYearMonth);
			return strData;
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
	}

    /**
     * Unlike getJFBNDataArticle, this reads BalanceDest for the single month strYearMonth, not a
     * range from January.
     */
    public String getDataArticle(DbPool dbpool, String[] strCenterCode, String strCenterFlag,
			String strAccBookType, String strAccBookCode, String strItemCode,
			String strArticleCode, String strYearMonth)
			throws Exception {
		String strData = "";
		String strSQL = "";
        String strWherePart = "";
        String strYearMonthTmp = "";
        BLAccMonthTrace blaccmonthtrace = new BLAccMonthTrace();
		try {
			String strTemp = "";
			for (int i = 0; i < strCenterCode.length; i++) {
				if (i == 0) {
					strTemp = "('" + escapeLiteral(strCenterCode[i]) + "'";
				} else {
					strTemp += ",'" + escapeLiteral(strCenterCode[i]) + "'";
				}
			}
			strTemp += ") ";
			String iArticleCode = transArticleCode(strArticleCode);

			if(strCenterFlag.equals("1")) {
				strSQL = "Select Sum(BalanceDest) As BalanceDest From AccArticleBalance Where AccBookType='"+ escapeLiteral(strAccBookType) + "'" + " AND AccBookCode='" + escapeLiteral(strAccBookCode) + "'"
						+ " AND CenterCode In " + strTemp + " AND YearMonth='" + escapeLiteral(strYearMonth) +"' AND DirectionIdx like '"
						+ escapeLiteral(strItemCode) + "%' AND" + iArticleCode + " = '" + escapeLiteral(strArticleCode) + "'";
			} else if(strCenterFlag.equals("2")) {
				strSQL = "Select Sum(BalanceDest) As BalanceDest From AccArticleBalance Where AccBookType='"+ escapeLiteral(strAccBookType) + "'" + " AND AccBookCode='" + escapeLiteral(strAccBookCode) + "'"
						+ " AND BranchCode In " + strTemp + " AND YearMonth='" + escapeLiteral(strYearMonth) +"' AND DirectionIdx like '"
						+ escapeLiteral(strItemCode) + "%' AND" + iArticleCode + " = '" + escapeLiteral(strArticleCode) + "'";
			} else {
				throw new UserException(-98, -1167, "", "无效的centerflag");
			}

			ResultSet resultSet =dbpool.query(strSQL);
			if (resultSet.next()) {
				if (resultSet.getString("BalanceDest") != null) {
					strData = resultSet.getString("BalanceDest");
				}
			}
			return Str.chgStrZero(strData);
		} catch (Exception e) {
			throw e;
		}
	}

	// 查询明细科目金额：centerflag为1时从AccSumBalance和AccSumBalTrace累计，为2时从AccReportSummary查询
	public String getData(DbPool dbpool, String[] strCenterCode,String strCenterFlag,
								  String strAccType,String strAccCode,
								  String strItemCode, String strDirectionIdx, String strYearMonth)throws SQLException,UserException,Exception{
		String strData ="";
        String strWherePart = "";
        String strWherePartTmp = "";
		String strDirectionIdx1 = strDirectionIdx;
		ResultSet rs = null;

		try {

            // An empty direction index is treated as "00", the same default the cache lookups use.
            if (strDirectionIdx1.equals("")) {
                strDirectionIdx1 = "00";
            }

			String strTemp = "";
			for (int i = 0; i < strCenterCode.length; i++) {
				if(i == 0){
					strTemp = "('"+escapeLiteral(strCenterCode[i])+"'";
				}
				else{
					strTemp += ",'"+escapeLiteral(strCenterCode[i])+"'";
				}
			}
			strTemp += ") ";

			// The trimmed year-month must be at least six characters. A value such as "2024JS"
			// selects BalanceKind 6, and every other value selects BalanceKind 3.
			if(strYearMonth.trim().substring(4,6).equals("JS")){
				strWherePart = " Where AccBookType='"+escapeLiteral(strAccType)+"' AND AccBookCode='"+escapeLiteral(strAccCode)+"'"+
								" AND YearMonth='"+escapeLiteral(strYearMonth)+"' AND ItemCode='"+escapeLiteral(strItemCode)+"'"+
								" AND CenterCode In "+strTemp+
								" AND BalanceKind='6' And DirectionIdx='"+escapeLiteral(strDirectionIdx1)+"' ORDER BY BalanceKind DESC";
			}
			else{
				strWherePart = " Where AccBookType='"+escapeLiteral(strAccType)+"' AND AccBookCode='"+escapeLiteral(strAccCode)+"'"+
								" AND YearMonth='"+escapeLiteral(strYearMonth)+"' AND ItemCode='"+escapeLiteral(strItemCode)+"'"+
								" AND CenterCode In "+strTemp+
								" AND BalanceKind='3' And DirectionIdx='"+escapeLiteral(strDirectionIdx1)+"' ORDER BY BalanceKind DESC";
			}

			if(strCenterFlag.equals("1")){
				//从AccSumBalance计算余额后还需从AccSumBalTrace进行累计运算
				strWherePartTmp = "Select Sum(BalanceDest) As BalanceDest From AccSumBalance ";
				rs = dbpool.query(strWherePartTmp + strWherePart);

				if(rs.next()){
					strData = rs.getString("BalanceDest");
				}
				// Defaults to "0.0" so that Double.parseDouble below always gets a number, even
				// when AccSumBalance has no matching rows.
				if(strData == null||strData.trim().equals("")){
					strData = "0.0";
				}

				strWherePartTmp = "Select Sum(BalanceDest) As BalanceDest From AccSumBalTrace ";
				rs = dbpool.query(strWherePartTmp + strWherePart);

				if(rs.next()){
					// The AccSumBalTrace sum is added to the AccSumBalance sum. For example, 100.5
					// plus 20 gives "120.5". A NULL sum is read by getDouble as 0.
					strData = rs.getDouble("BalanceDest") + Double.parseDouble(strData)+ "";
				}
			}
			else if(strCenterFlag.equals("2")){
				//从AccReportSummary中计算余额
				strWherePartTmp = "Select Sum(BalanceDest) As BalanceDest From AccReportSummary ";
				rs = dbpool.query(strWherePartTmp + strWherePart);

				// Under flag "2" a NULL sum leaves strData null, and that null is what reaches
				// Str.chgStrZero.
				if(rs.next()){
					strData = rs.getString("BalanceDest");
				}
			}
			else {
				throw new UserException(-98, -1167, "", "无效的centerflag");
			}
		}
		 catch(SQLException se){
            logger.debug("getData(DbPool, String[], String, String, String, String, String, String) - "+se.getMessage());
            throw se;
        }
		catch(Exception e){
        	logger.debug("getData(DbPool, String[], String, String, String, String, String, String) - "+e.getMessage());
			throw e;
		}
		finally
		{
			if (rs != null) {
				rs.close();
			}
		}
		return Str.chgStrZero(strData);
	}

	// 从缓存的科目余额中取数
	public String getData(String[] strCenterCode, String strCenterFlag, String strAccType,
			String strAccCode, String strItemCode, String strDirectionIdx, String strYearMonth) throws Exception,
			SQLException, NamingException {
		// Reads from the in-memory itembalance cache only, with no database access.
		return getItemBalaceData(strCenterCode, strCenterFlag, strAccType,
				strAccCode, strItemCode, strDirectionIdx, strYearMonth);
	}

	public String getItemBalaceData(String[] strCenterCode,
			String strCenterFlag, String strAccType, String strAccCode,
			String strItemCode, String strDirectionIdx, String strYearMonth)
			throws Exception, SQLException, NamingException {
		if(strDirectionIdx.equals("")){
			strDirectionIdx = "00";
		}
		double sumbalancedest = 0;

		// A missing level anywhere in the nesting returns "0.00" at once.
		Hashtable htYearmonth = (Hashtable) itembalance.get(strYearMonth);
		if (htYearmonth == null) {
			return "0.00";
		}
		Hashtable htAccType = (Hashtable) htYearmonth.get(strAccType);
		if (htAccType == null) {
			return "0.00";
		}
		Hashtable htAccCode = (Hashtable) htAccType.get(strAccCode);
		if (htAccCode == null) {
			return "0.00";
		}
		Hashtable htItemcode = (Hashtable) htAccCode.get(strItemCode);
		if (htItemcode == null) {
			return "0.00";
		}

		// Only a key exactly equal to strDirectionIdx is used, so at most one direction map
		// contributes.
		Enumeration e = htItemcode.keys();
		while (e.hasMoreElements()) {
			String strDirectionIdxKey = (String) e.nextElement();
			if (strDirectionIdxKey.equals(strDirectionIdx)) {
				Hashtable htCentercode = (Hashtable) htItemcode
						.get(strDirectionIdxKey);
				for (int i = 0; i < strCenterCode.length; i++) {
					Hashtable htBalancedest = (Hashtable) htCentercode
							.get(strCenterCode[i]);
					if (htBalancedest != null) {
						String balancedest = (String) htBalancedest
								.get("balancedest");
						if (balancedest == null
								|| balancedest.trim().equals("")) {
							balancedest = "0.00";
						}

						// Each value is rounded to two places, and so is the running total. For
						// example, 10.123 and 5.456 give 10.12 + 5.46 = 15.58.
						sumbalancedest = Str.round(sumbalancedest
								+ Str.round(Double.parseDouble(balancedest), 2),
								2);
					}
				}
			}
		}

		// When no center matched, the result is "0.0", not the "0.00" returned by the early exits.
		return sumbalancedest + "";
	}

	/**
	 * Same lookup as getItemBalaceData, but it sums the "balancedestyear" field.
	 */
	public String getItemBalaceYearData(String[] strCenterCode,
			String strCenterFlag, String strAccType, String strAccCode,
			String strItemCode, String strDirectionIdx, String strYearMonth)
			throws Exception, SQLException, NamingException {
		if(strDirectionIdx.equals("")){
			strDirectionIdx = "00";
		}
		double sumbalancedest = 0;

		Hashtable htYearmonth = (Hashtable) itembalance.get(strYearMonth);
		if (htYearmonth == null) {
			return "0.00";
		}
		Hashtable htAccType = (Hashtable) htYearmonth.get(strAccType);
		if (htAccType == null) {
			return "0.00";
		}
		Hashtable htAccCode = (Hashtable) htAccType.get(strAccCode);
		if (htAccCode == null) {
			return "0.00";
		}
		Hashtable htItemcode = (Hashtable) htAccCode.get(strItemCode);
		if (htItemcode == null) {
			return "0.00";
		}

		Enumeration e = htItemcode.keys();
		while (e.hasMoreElements()) {
			String strDirectionIdxKey = (String) e.nextElement();
			if (strDirectionIdxKey.equals(strDirectionIdx)) {
				Hashtable htCentercode = (Hashtable) htItemcode
						.get(strDirectionIdxKey);
				for (int i = 0; i < strCenterCode.length; i++) {
					Hashtable htBalancedest = (Hashtable) htCentercode
							.get(strCenterCode[i]);
					if (htBalancedest != null) {
						String balancedestyear = (String) htBalancedest
								.get("balancedestyear");
						if (balancedestyear == null
								|| balancedestyear.trim().equals("")) {
							balancedestyear = "0.00";
						}

						sumbalancedest = Str.round(sumbalancedest
								+ Str.round(Double
										.parseDouble(balancedestyear), 2), 2);
					}
				}
			}
		}

		return sumbalancedest + "";
	}

	public String getArticleBalaceData(String[] strCenterCode,
			String strCenterFlag, String strAccType, String strAccCode,
			String strItemCode, String strArticleCode, String strDirectionIdx,
			String strYearMonth) throws Exception, SQLException, NamingException {
		// Prefixes the item code when the direction does not already contain it. For example, item
		// "1001" with direction "01" becomes "1001/01".
		if(strDirectionIdx.indexOf(strItemCode) <0){
			strDirectionIdx = strItemCode+"/"+strDirectionIdx;
		}
		double sumbalancedest = 0;

		// Article codes are split on commas and grouped by their first two characters. Empty codes
		// and codes shorter than two characters are skipped.
		String[] arrArticleCode = Str.split(strArticleCode, ",");
		Hashtable hsArticleCode = new Hashtable();
		for (int i = 0; i < arrArticleCode.length; i++){
			if (arrArticleCode[i].equals("")||arrArticleCode[i].length()<2) {
				continue;
			}

			if (hsArticleCode.containsKey(arrArticleCode[i].substring(0, 2))) {
				Vector vector = (Vector) hsArticleCode
						.get(arrArticleCode[i].substring(0, 2));
				vector.add(arrArticleCode[i]);
			}
			else{
				Vector vector = new Vector();
				vector.add(arrArticleCode[i]);
				hsArticleCode.put(arrArticleCode[i].substring(0, 2), vector);
			}
		}

		Hashtable htYearmonth = (Hashtable) itemarticlebalance.get(strYearMonth);
		if (htYearmonth == null) {
			return "0.00";
		}
		Hashtable htAccType = (Hashtable) htYearmonth.get(strAccType);
		if (htAccType == null) {
			return "0.00";
		}
		Hashtable htAccCode = (Hashtable) htAccType.get(strAccCode);
		if (htAccCode == null) {
			return "0.00";
		}
		Hashtable htItemcode = (Hashtable) htAccCode.get(strItemCode);
		if (htItemcode == null) {
			return "0.00";
		}

		Enumeration e = htItemcode.keys();
		while (e.hasMoreElements()) {
			String strDirectionIdxKey = (String) e.nextElement();
			// Every direction key that starts with strDirectionIdx contributes, not only an exact
			// match.
			if (strDirectionIdxKey.indexOf(strDirectionIdx) == 0) {
	            Hashtable htDirectionOther = (Hashtable) htItemcode.get(strDirectionIdxKey);
	            Enumeration f = htDirectionOther.keys();
	            while (f.hasMoreElements()){
	            	String strDirectionOtherKey = (String) f.nextElement();
	            	boolean isMatch = false;
	            	// A key matches only if it contains at least one code from every two-character
	            	// group. Codes within a group are alternatives, and the groups must all be
	            	// satisfied. If no valid codes were given, isMatch stays false and the sum is
	            	// 0.
	            	Enumeration eiArticleCode = hsArticleCode.keys();
	            	while(eiArticleCode.hasMoreElements()){
	            		String prefixArticleCode = (String) eiArticleCode.nextElement();//前辍
	            		Vector vecArticleCode = (Vector)hsArticleCode.get(prefixArticleCode);
	            		int i = 0;
	            		for(i=0;i<vecArticleCode.size();i++){
	            			if(strDirectionOtherKey.indexOf((String)vecArticleCode.get(i))>=0){
	            				break;
	            			}
	            		}

	            		// No code of this group occurs in the key, so the key is rejected without
	            		// checking the remaining groups.
	            		if(i>=vecArticleCode.size()){
	            			isMatch = false;
	            			break;
	            		}
	            		else {
	            			isMatch = true;
	            		}
	            	}

	            	if(isMatch){
		        		Hashtable htCentercode = (Hashtable) htDirectionOther
						.get(strDirectionOtherKey);
		        		// Balances are summed over the requested centers, with the same
		        		// two-decimal rounding as getItemBalaceData.
		        		for (int i = 0; i < strCenterCode.length; i++) {
		        			Hashtable htBalancedest = (Hashtable) htCentercode
							.get(strCenterCode[i]);
		        			if (htBalancedest != null) {
		        				String balancedest = (String) htBalancedest
								.get("balancedest");
		        				if (balancedest == null
		        						|| balancedest.trim().equals("")) {
		        					balancedest = "0.00";
		        				}

		        				sumbalancedest = Str.round(sumbalancedest
		        						+ Str.round(Double.parseDouble(balancedest), 2),
		        						2);
		        			}
		        		}
	            	}
	            }
			}
		}

		return sumbalancedest + "";
	}

	/**
	 * Same matching as getArticleBalaceData, but it sums the "balancedestyear" field.
	 */
	public String getArticleBalaceYearData(String[] strCenterCode,
			String strCenterFlag, String strAccType, String strAccCode,
			String strItemCode, String strArticleCode, String strDirectionIdx,
			String strYearMonth) throws Exception, SQLException, NamingException {
		if(strDirectionIdx.indexOf(strItemCode) <0){
			strDirectionIdx = strItemCode+"/"+strDirectionIdx;
		}
		double sumbalancedest = 0;

		String[] arrArticleCode = Str.split(strArticleCode, ",");
		Hashtable hsArticleCode = new Hashtable();
		for (int i = 0; i < arrArticleCode.length; i++){
			if (arrArticleCode[i].equals("")||arrArticleCode[i].length()<2) {
				continue;
			}

			if (hsArticleCode.containsKey(arrArticleCode[i].substring(0, 2))) {
				Vector vector = (Vector) hsArticleCode
						.get(arrArticleCode[i].substring(0, 2));
				vector.add(arrArticleCode[i]);
			}
			else{
				Vector vector = new Vector();
				vector.add(arrArticleCode[i]);
				hsArticleCode.put(arrArticleCode[i].substring(0, 2), vector);
			}
		}

		Hashtable htYearmonth = (Hashtable) itemarticlebalance.get(strYearMonth);
		if (htYearmonth == null) {
			return "0.00";
		}
		Hashtable htAccType = (Hashtable) htYearmonth.get(strAccType);
		if (htAccType == null) {
			return "0.00";
		}
		Hashtable htAccCode = (Hashtable) htAccType.get(strAccCode);
		if (htAccCode == null) {
			return "0.00";
		}
		Hashtable htItemcode = (Hashtable) htAccCode.get(strItemCode);
		if (htItemcode == null) {
			return "0.00";
		}

		Enumeration e = htItemcode.keys();
		while (e.hasMoreElements()) {
			String strDirectionIdxKey = (String) e.nextElement();
			if (strDirectionIdxKey.indexOf(strDirectionIdx) == 0) {
	            Hashtable htDirectionOther = (Hashtable) htItemcode.get(strDirectionIdxKey);
	            Enumeration f = htDirectionOther.keys();
	            while (f.hasMoreElements()){
	            	String strDirectionOtherKey = (String) f.nextElement();
	            	boolean isMatch = false;
	            	Enumeration eiArticleCode = hsArticleCode.keys();
	            	while(eiArticleCode.hasMoreElements()){
	            		String prefixArticleCode = (String) eiArticleCode.nextElement();//前辍
	            		Vector vecArticleCode = (Vector)hsArticleCode.get(prefixArticleCode);
	            		int i = 0;
	            		for(i=0;i<vecArticleCode.size();i++){
	            			if(strDirectionOtherKey.indexOf((String)vecArticleCode.get(i))>=0){
	            				break;
	            			}
	            		}

	            		if(i>=vecArticleCode.size()){
	            			isMatch = false;
	            			break;
	            		}
	            		else {
	            			isMatch = true;
	            		}
	            	}

	            	if(isMatch){
		        		Hashtable htCentercode = (Hashtable) htDirectionOther
						.get(strDirectionOtherKey);
		        		for (int i = 0; i < strCenterCode.length; i++) {
		        			Hashtable htBalancedest = (Hashtable) htCentercode
							.get(strCenterCode[i]);
		        			if (htBalancedest != null) {
		        				String balancedestyear = (String) htBalancedest
								.get("balancedestyear");
		        				if (balancedestyear == null
		        						|| balancedestyear.trim().equals("")) {
		        					balancedestyear = "0.00";
		        				}

		        				sumbalancedest = Str.round(sumbalancedest
		        						+ Str.round(Double.parseDouble(balancedestyear), 2), 2);
		        			}
		        		}
	            	}
	            }
			}
		}

		return sumbalancedest + "";
	}

	/**
	 * Doubles single quotes so a value cannot end the SQL string literal it is placed in. A null
	 * input is returned as null, and string concatenation then writes it as the text null.
	 */
	private static String escapeLiteral(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("'", "''");
	}


    /**
     * 得到NC数据
     * @param dbpool DbPool 数据库连接池
   * @param strCenterCode String[] 核算中心（数组）
   * @param strCenterFlag String 核算中心标志（1：中心别；2：全部）
     *@param strYearMonth String 日期YYYYMM或者YYYYJS(计算年末)
   * @param strAccType String 科目类型
     * @param strAccCode String 科目编码
     * @param strItemCode String 条目编码
     * @param strDirectionIdx String 方向编码
     * @throws SQLException e
   * @throws UserException b
   * @throws Exception c
     */
   public String getNCData(DbPool dbpool,
      		              String[] strCenterCode,
   	                      String strCenterFlag,
   	                      String strAccType,
   	                      String strAccCode,
   	                      String strItemCode,
   	                      String strDirectionIdx,
   	                      String strYearMonth
   	                      ) throws SQLException,UserException,Exception
   {
   	    String strNCYearMonth="";
   	    String strData="";
   	    String strWherePart="";
   	    String strWherePartTmp="";
   	    String strTemp="";
   	    ResultSet rs=null;

   	    // The values are quoted before they are used in SQL. strYearMonth is not quoted here,
   	    // because only its year digits reach the statement, and only through parseInt.
   	    strCenterCode = quoteLiterals(strCenterCode);
   	    strAccType = quoteLiteral(strAccType);
   	    strAccCode = quoteLiteral(strAccCode);
   	    strItemCode = quoteLiteral(strItemCode);
   	    strDirectionIdx = quoteLiteral(strDirectionIdx);

   	    try
   	    {
            // Builds the IN list. For example, {"01","02"} becomes ('01','02'). An empty array
            // leaves strTemp as ") ", which makes the SQL invalid. A null array throws
            // NullPointerException.
            for ( int i = 0; i < strCenterCode.length; i++ )
            {
                if ( i == 0 )
                {
                    strTemp =
                        "('" + strCenterCode[i] + "'";
                }
                else
                {
                    strTemp =
                        strTemp + ",'" +
                        strCenterCode[i] + "'";
                }
            }
            strTemp = strTemp +") ";

            // An empty direction means the caller wants all directions, stored as "00". A null
            // direction throws here instead.
            if (strDirectionIdx.equals(""))
   	        {
   	        	// 00 表示不区分方向
   	        	strDirectionIdx="00";
   	        }

   	       	// The NC figure always comes from the prior year-end row. For example, "202405"
   	       	// becomes "2023JS". The year must be the first four characters, or parseInt throws. A
   	       	// shorter string throws StringIndexOutOfBoundsException, and a null string throws
   	       	// NullPointerException.
   	       	strNCYearMonth=""+ (Integer.parseInt(strYearMonth.substring(0,4))-1)+"JS";

   	        // BalanceKind '6' selects the year-end rows in AccSumBalTrace. The ORDER BY does not
   	        // change a single SUM row.
   	        strWherePart=" Where AccBookType='"+strAccType+"'"+
   	    		               " AND AccBookCode='"+strAccCode+"'"+
   	                           " AND YearMonth='"+strNCYearMonth+"'"+
   	    		               " AND ItemCode='"+strItemCode+"'"+
   	                           " AND CenterCode In "+strTemp+
   	                           " AND BalanceKind='6'"+ //流量数据
   	                           " AND DirectionIdx='"+strDirectionIdx+"'"+
   	                           " Order By BalanceKind DESC";

   	        // Flag "1" sums the per-center trace table. Flag "2" rebuilds the WHERE with
   	        // BalanceKind '3' against AccReportSummary. Any other value raises UserException
   	        // -1167.
   	        if(strCenterFlag.equals("1"))
   	        {
   	        	strWherePartTmp="Select Sum(BalanceDest) As BalanceDest From AccSumBalTrace ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                // SUM over no rows still returns one row with NULL, so getString gives null.
                // chgStrZero then turns that into a zero string.
                if(rs.next())
                  strData=rs.getString("BalanceDest");

   	        }
   	        else
   	        {
   	          if(strCenterFlag.equals("2"))
   	          {
   	          	strWherePart=" Where AccBookType='"+strAccType+"'"+
   	    		               " AND AccBookCode='"+strAccCode+"'"+
   	                           " AND YearMonth='"+strNCYearMonth+"'"+
   	    		               " AND ItemCode='"+strItemCode+"'"+
   	                           " AND CenterCode In "+strTemp+
   	                           " AND BalanceKind='3'"+ //存量数据
   	                           " AND DirectionIdx='"+strDirectionIdx+"'"+
   	                           " Order By BalanceKind DESC";


   	          	strWherePartTmp="Select Sum(BalanceDest) As BalanceDest From AccReportSummary ";
   	          	rs = dbpool.query(strWherePartTmp + strWherePart);
   	            if(rs.next())
   	              strData=rs.getString("BalanceDest");
   	          }
   	          else
   	          {
   	        	  throw new UserException(-98,-1167, "","无效的centerflag");
   	          }
   	        }
   	    }
   	    catch (SQLException se)
   	    {
   	    	// The exception is only logged at debug level and then rethrown unchanged, so callers
   	    	// see the original type.
   	    	if (logger.isDebugEnabled()) {
   	    			logger.debug(
   	    				"getNCData(DbPool, String[], String, String, String, String, String, String)" //$NON-NLS-1$
   	    				+ " - " //$NON-NLS-1$
   	    				+ se.getMessage());
   	    		}

   	        throw se;
   	    }
   	    catch (UserException ue)
   	    {
   	    	if (logger.isDebugEnabled()) {
   	    			logger.debug(
   	    				"getNCData(DbPool, String[], String, String, String, String, String, String)" //$NON-NLS-1$
   	    				+ " - " //$NON-NLS-1$
   	    				+ ue.getErrorMessage());
   	    		}

   	        throw ue;
   	    }
   	    catch (Exception e)
   	    {
   	    	if (logger.isDebugEnabled()) {
   	    			logger.debug(
   	    				"getNCData(DbPool, String[], String, String, String, String, String, String)" //$NON-NLS-1$
   	    				+ " - " //$NON-NLS-1$
   	    				+ e.getMessage());
   	    		}

   	        throw e;
   	    }
   	    finally{
	    	// The ResultSet is closed here, but the connection is not. The DbPool belongs to the
	    	// caller.
	    	if (rs != null)
	    		rs.close();
	    }

   	    // chgStrZero turns an empty or null total into a zero string, so callers can always parse
   	    // the result.
   	    return Str.chgStrZero(strData);

   }
   /**
   * 得到NC数据(由上一年年末余额数据得到)
   * @param strCenterCode String[] 核算中心（数组）
   * @param strCenterFlag String 核算中心标志（1：中心别；2：全部）
   * @param strYearMonth String 日期YYYYMM或者YYYYJS(计算年末)
   * @param strAccType String 科目类型
   * @param strAccCode String 科目编码
   * @param strItemCode String 条目编码
   * @param strDirectionIdx String 方向编码
   * @throws SQLException e
   * @throws NamingException a
   * @throws Exception b
   */
  public String getNCData(  String[] strCenterCode,
		              String strCenterFlag,
	                      String strAccType,
	                      String strAccCode,
	                      String strItemCode,
	                      String strDirectionIdx,
	                      String strYearMonth
	                      ) throws Exception,SQLException,NamingException
  {
  	    String strData="";

  	    // This overload owns its own pool. It opens the DDCCDATASOURCE source and always closes it
  	    // in finally, even when the query throws.
  	    DbPool dbpool= new DbPool();
  	    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

  	    try
  	    {
		    // Delegates to the pool-taking overload. All validation and quoting happen there.
		    strData = getNCData( dbpool,
		                         strCenterCode,
		                         strCenterFlag,
		                         strAccType,
		                         strAccCode,
		                         strItemCode,
		                         strDirectionIdx,
		                         strYearMonth
		                         );
  	    }
  	    catch (SQLException se)
  	    {
  	        throw se;
  	    }
  	    catch (UserException ue)
  	    {
  	        throw ue;
  	    }
  	    catch (Exception e)
  	    {
  	        throw e;
  	    }
  	    finally{
	    	dbpool.close();
	    }
  	   return strData;
  }

  /**
   *
   * @param dbpool DbPool
   * @param strCenterCode String[]
   * @param strAccType String
   * @param strAccCode String
   * @param strItemCode String
   * @param strDirectionIdx String
   * @param strCenterFlag String
   * @param strYearMonth String
   * @return String
   * @throws SQLException
   * @throws UserException
   * @throws Exception
   */
  public String getJFData(DbPool dbpool,
   	                      String[] strCenterCode,
   	                      String strCenterFlag,
   	                      String strAccType,
   	                      String strAccCode,
   	                      String strItemCode,
   	                      String strDirectionIdx,
   	                      String strYearMonth
   	                      ) throws SQLException,UserException,Exception
   {
   	    String strCenterCodeTmp="";
   	    String strData="";
   	    String strWherePart="";
   	    String strWherePartTmp="";
   	    String strYearMonthTmp = "";
   	    // A copy is kept so the empty-direction default does not change the parameter. The BL*
   	    // objects created below are never used in this method.
   	    String strDirectionIdx1 = strDirectionIdx;

   	    BLAccReportSummary blAccReportSummary;
   	    BLAccSumBalance  blAccSumBalance ;
   	    BLAccSumBalTrace blAccSumBalTrace;
   	    BLAccMonthTrace  blAccMonthTrace ;

   	    ResultSet rs=null;
   	    strCenterCode = quoteLiterals(strCenterCode);
   	    strAccType = quoteLiteral(strAccType);
   	    strAccCode = quoteLiteral(strAccCode);
   	    strItemCode = quoteLiteral(strItemCode);
   	    strYearMonth = quoteLiteral(strYearMonth);
   	    strDirectionIdx1 = quoteLiteral(strDirectionIdx1);
   	    blAccReportSummary=new BLAccReportSummary();
         blAccSumBalance =new BLAccSumBalance();
         blAccSumBalTrace =new BLAccSumBalTrace();
         blAccMonthTrace =new BLAccMonthTrace();

   	    try
   	    {
            String strTemp="";
            for ( int i = 0; i < strCenterCode.length; i++ )
            {
                if ( i == 0 )
                {
                    strTemp =
                        "('" + strCenterCode[i] + "'";
                }
                else
                {
                    strTemp =
                        strTemp + ",'" +
                        strCenterCode[i] + "'";
                }
            }
            strTemp = strTemp +") ";
            strCenterCodeTmp = strTemp ;

            if (strDirectionIdx1.equals(""))
   	        {
   	        	// 00 表示不区分方向
   	        	strDirectionIdx1="00";
   	        }

   	        // Characters 4-5 pick the row kind. For example, "2023JS" selects year-end rows
   	        // (BalanceKind '6'), and "202405" selects monthly rows ('3'). strYearMonth must hold
   	        // at least six characters after trim, or substring throws.
   	        if ( strYearMonth.trim().substring(4,6).equals("JS") )
   	        {
                strWherePart=" Where AccBookType='"+strAccType+"'"+
   	    		                 " AND AccBookCode='"+strAccCode+"'"+
   	                             " AND YearMonth='"+strYearMonth+"'"+
   	    		                 " AND ItemCode='"+strItemCode+"'"+
   	                             " AND CenterCode In "+strCenterCodeTmp+
   	                             " AND BalanceKind='6'"+ //流量数据
   	                             " AND DirectionIdx='"+strDirectionIdx1+"'"+
   	                             " ORDER BY BalanceKind DESC";

   	        }
   	        else
   	        {
   	        	strWherePart=" Where AccBookType='"+strAccType+"'"+
	    		                 " AND AccBookCode='"+strAccCode+"'"+
	                             " AND YearMonth='"+strYearMonth+"'"+
	    		                 " AND ItemCode='"+strItemCode+"'"+
	                             " AND CenterCode In "+strCenterCodeTmp+
	                             " AND BalanceKind='3'"+ //存量数据
	                             " AND DirectionIdx='"+strDirectionIdx1+"'"+
	                             " ORDER BY BalanceKind DESC";
	         }

   	        // Flag "1" takes debit minus credit from AccSumBalance and adds the same difference
   	        // from AccSumBalTrace. For example, with 100-40 and 10-5 the result is "65.0". Flag
   	        // "2" uses AccReportSummary alone.
   	        if(strCenterFlag.equals("1"))
   	        {
   	          strWherePartTmp="Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccSumBalance ";
              rs = dbpool.query(strWherePartTmp + strWherePart);
              if(rs.next())
              {
                 // getDouble returns 0 for a NULL sum, so an empty match yields "0.0", not null.
                 double  dbDebit   = rs.getDouble("DebitDest");
                 double  dbCredit =  rs.getDouble("CreditDest");
                 strData=""+(dbDebit -dbCredit);
              }

              // Makes sure strData holds a parseable number before the trace total is added to it.
              if(strData== null || strData.trim().equals("") )
            	    strData="0.0";
              strWherePartTmp="Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccSumBalTrace ";
              // rs is reassigned without closing the first ResultSet. Only the last one is closed
              // in finally.
              rs = dbpool.query(strWherePartTmp + strWherePart);
              if(rs.next())
              {
                 double  dbDebit   = rs.getDouble("DebitDest");
                 double  dbCredit =  rs.getDouble("CreditDest");
                strData=""+(Double.parseDouble(strData)+(dbDebit -dbCredit));
              }

   	        }
   	        else
   	        {
   	        	if(strCenterFlag.equals("2"))
   	            {
   	        		strWherePartTmp="Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccReportSummary ";
                    rs = dbpool.query(strWherePartTmp + strWherePart);
                    if(rs.next())
                    {
                       double  dbDebit   = rs.getDouble("DebitDest");
                       double  dbCredit =  rs.getDouble("CreditDest");
                       strData=""+(dbDebit-dbCredit);
                    }

   	            }
   	        	else
   	        		throw new UserException(-98,-1167, "","无效的centerflag");
   	        }

   	    }
   	    catch (SQLException se)
   	    {
   	  	      	if (logger.isDebugEnabled()) {
   	  	      			logger.debug(
   	  	      				"getJFData(DbPool, String[], String, String, String, String, String, String)" //$NON-NLS-1$
   	  	      				+ " - " //$NON-NLS-1$
   	  	      				+ se.getMessage());
   	  	      		}
   	       	 throw se;
   	    }
   	     catch (Exception e)
 	    {

   	    	if (logger.isDebugEnabled()) {
	   	    			logger.debug(
	   	    				"getJFData(DbPool, String[], String, String, String, String, String, String)" //$NON-NLS-1$
	   	    				+ " - " //$NON-NLS-1$
	   	    				+ e.getMessage());
	   	    		}
   	       	 throw e;
 	    }
 	    finally{
	    	if (rs != null)
	    		rs.close();
	    }

   	 return Str.chgStrZero(strData);
  }

  /**
   *
   * @param strCenterCode String[]
   * @param strCenterFlag String
   * @param strAccType String
   * @param strAccCode String
   * @param strItemCode String
   * @param strDirectionIdx String
   * @param strYearMonth String
   * @return String
   * @throws Exception
   * @throws SQLException
   * @throws NamingException
   */
  public String getJFData(   String[] strCenterCode,
	                         String strCenterFlag,
	                         String strAccType,
	                         String strAccCode,
	                         String strItemCode,
	                         String strDirectionIdx,
	                         String strYearMonth
	                       ) throws Exception,SQLException,NamingException
  {
  	    String strData="";

  	    // This overload opens and closes its own DDCCDATASOURCE pool around the pool-taking
  	    // getJFData.
  	    DbPool dbpool= new DbPool();
  	    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

  	    try
  	    {
		    strData= getJFData( dbpool,
		                        strCenterCode,
		                        strCenterFlag,
		                        strAccType,
		                        strAccCode,
		                        strItemCode,
		                        strDirectionIdx,
		                        strYearMonth);
  	    }
  	    catch (SQLException se)
  	    {
  	        throw se;
  	    }
  	    catch (UserException ue)
  	    {
  	        throw ue;
  	    }
  	    catch (Exception e)
  	    {
  	        throw e;
  	    }
  	    finally{
	    	dbpool.close();
	    }
  	   return strData;
  }

  /**
   *
   * @param strCenterCode String[]
   * @param strCenterFlag String
   * @param strAccType String
   * @param strAccCode String
   * @param strItemCode String
   * @param strDirectionIdx String
   * @param strYearMonth String
   * @return String
   * @throws Exception
   * @throws SQLException
   * @throws NamingException
   */
  public String getDFData(   String[] strCenterCode,
		                     String strCenterFlag,
		                     String strAccType,
		                     String strAccCode,
		                     String strItemCode,
		                     String strDirectionIdx,
		                     String strYearMonth
	                       ) throws Exception,SQLException,NamingException
  {
  	    String strData="";

  	    // This overload opens and closes its own DDCCDATASOURCE pool around the pool-taking
  	    // getDFData.
  	    DbPool dbpool= new DbPool();
  	    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

  	    try
  	    {
		    strData= getDFData(dbpool,
		                       strCenterCode,
		                       strCenterFlag,
		                       strAccType,
		                       strAccCode,
		                       strItemCode,
		                       strDirectionIdx,
		                       strYearMonth
		                       );
  	    }
  	    catch (SQLException se)
  	    {
  	        throw se;
  	    }
  	    catch (UserException ue)
  	    {
  	        throw ue;
  	    }
  	    catch (Exception e)
  	    {
  	        throw e;
  	    }
  	    finally{
	    	dbpool.close();
	    }
  	   return strData;
  }

  /**
   *
   * @param dbpool DbPool
   * @param strCenterCode String[]
   * @param strCenterFlag String
   * @param strAccType String
   * @param strAccCode String
   * @param strItemCode String
   * @param strDirectionIdx String
   * @param strYearMonth String
   * @return String
   * @throws SQLException
   * @throws UserException
   * @throws Exception
   */
  public String getDFData(   DbPool dbpool,
	                         String[] strCenterCode,
	                         String strCenterFlag,
	                         String strAccType,
	                         String strAccCode,
	                         String strItemCode,
	                         String strDirectionIdx,
	                         String strYearMonth
	                        ) throws SQLException,UserException,Exception
  {
	    String strCenterCodeTmp="";
	    String strData="";
	    String strWherePart="";
	    String strWherePartTmp="";
	    String strYearMonthTmp = "";
	    // This method mirrors getJFData, but with the sign reversed. Credit minus debit is the
	    // result. For example, credit 40 and debit 100 gives "-60.0".
	    String strDirectionIdx1 = strDirectionIdx;

	    BLAccReportSummary blAccReportSummary;
	    BLAccSumBalance  blAccSumBalance ;
	    BLAccSumBalTrace blAccSumBalTrace;
	    BLAccMonthTrace  blAccMonthTrace ;
    	 ResultSet rs=null;
	    strCenterCode = quoteLiterals(strCenterCode);
	    strAccType = quoteLiteral(strAccType);
	    strAccCode = quoteLiteral(strAccCode);
	    strItemCode = quoteLiteral(strItemCode);
	    strYearMonth = quoteLiteral(strYearMonth);
	    strDirectionIdx1 = quoteLiteral(strDirectionIdx1);

	    blAccReportSummary=new BLAccReportSummary();
	    blAccSumBalance =new BLAccSumBalance();
	    blAccSumBalTrace =new BLAccSumBalTrace();
	    blAccMonthTrace =new BLAccMonthTrace();

	    try
	    {

	        if (strDirectionIdx1.equals(""))
	        {
	        	// 00 表示不区分方向
	        	strDirectionIdx1="00";
	        }

            String strTemp="";
            for ( int i = 0; i < strCenterCode.length; i++ )
            {
                if ( i == 0 )
                {
                    strTemp =
                        "('" + strCenterCode[i] + "'";
                }
                else
                {
                    strTemp =
                        strTemp + ",'" +
                        strCenterCode[i] + "'";
                }
            }
            strTemp = strTemp +") ";
            strCenterCodeTmp = strTemp ;


	        // "JS" in characters 4-5 selects year-end rows ('6'). Any other value selects monthly
	        // rows ('3'). Inputs shorter than six characters throw.
	        if ( strYearMonth.trim().substring(4,6).equals("JS") )
	        {
                strWherePart=" Where AccBookType='"+strAccType+"'"+
	    		                 " AND AccBookCode='"+strAccCode+"'"+
	                             " AND YearMonth='"+strYearMonth+"'"+
	    		                 " AND ItemCode='"+strItemCode+"'"+
	                             " AND CenterCode In "+strCenterCodeTmp+
	                             " AND BalanceKind='6'"+
	                             " And DirectionIdx='"+strDirectionIdx1+"'"+
	                             " ORDER BY BalanceKind DESC";

	        }
	        else
	        {
	        	strWherePart=" Where AccBookType='"+strAccType+"'"+
    		                 " AND AccBookCode='"+strAccCode+"'"+
                             " AND YearMonth='"+strYearMonth+"'"+
    		                 " AND ItemCode='"+strItemCode+"'"+
                             " AND CenterCode In "+strCenterCodeTmp+
                             " AND BalanceKind='3'"+
                             " And DirectionIdx='"+strDirectionIdx1+"'"+
                             " ORDER BY BalanceKind DESC";
	        }

	        // Flag "1" adds the AccSumBalance and AccSumBalTrace credit-minus-debit totals. Flag
	        // "2" reads only AccReportSummary. Other flags throw UserException -1167.
	        if(strCenterFlag.equals("1"))
	        {

	          strWherePartTmp="Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccSumBalance ";
              rs = dbpool.query(strWherePartTmp + strWherePart);
              if(rs.next())
              {
                 double  dbDebit   = rs.getDouble("DebitDest");
                 double  dbCredit =  rs.getDouble("CreditDest");
                 strData=""+(dbCredit -dbDebit);
              }

              // Keeps strData parseable before the trace table's amount is added to it.
              if(strData == null || strData.trim().equals("") )
            	    strData="0.0";
              strWherePartTmp="Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccSumBalTrace ";
              rs = dbpool.query(strWherePartTmp + strWherePart);
              if(rs.next())
              {
                 double  dbDebit   = rs.getDouble("DebitDest");
                 double  dbCredit =  rs.getDouble("CreditDest");
                strData=""+(Double.parseDouble(strData)+(dbCredit -dbDebit));
              }

	        }
	        else
	        {
	        	if(strCenterFlag.equals("2"))
	            {
	        		strWherePartTmp="Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccReportSummary ";
                    rs = dbpool.query(strWherePartTmp + strWherePart);
                    if(rs.next())
                    {
                       double  dbDebit   = rs.getDouble("DebitDest");
                       double  dbCredit =  rs.getDouble("CreditDest");
                       strData=""+(dbCredit-dbDebit);
                    }
	            }
	        	else
	        		throw new UserException(-98,-1167, "","无效的centerflag");

	        }

	    }
	    catch (SQLException se)
	    {
	       	 throw se;
	    }
	     catch (Exception e)
	    {
	       	 throw e;
	    }
	    finally{
	    	if (rs != null)
	    		rs.close();
	    }

	 return Str.chgStrZero(strData);
 }
   /**
    *
    * @param dbpool DbPool
    * @param strCenterCode String[]
    * @param strCenterFlag String
    * @param strAccType String
    * @param strAccCode String
    * @param strItemCode String
    * @param strDirectionIdx String
    * @param strYearMonth String
    * @return String
    */
  public String getDFBNData(   DbPool dbpool,
	                       String[] strCenterCode,
                               String strCenterFlag,
	                       String strAccType,
	                       String strAccCode,
	                       String strItemCode,
	                       String strDirectionIdx,
	                       String strYearMonth
                               ) throws SQLException,UserException,Exception
  {
	    String strCenterCodeTmp="";
	    String strData="";
	    String strWherePart="";
	    String strWherePartTmp="";
	    String strYearMonthTmp = "";
	    // This method matches getDFData, but reads the year-to-date columns DebitDestYear and
	    // CreditDestYear. It returns credit minus debit.
	    String strDirectionIdx1 = strDirectionIdx;

	    BLAccReportSummary blAccReportSummary;
	    BLAccSumBalance  blAccSumBalance ;
	    BLAccSumBalTrace blAccSumBalTrace;
	    BLAccMonthTrace  blAccMonthTrace ;
	    ResultSet rs=null;
	    strCenterCode = quoteLiterals(strCenterCode);
	    strAccType = quoteLiteral(strAccType);
	    strAccCode = quoteLiteral(strAccCode);
	    strItemCode = quoteLiteral(strItemCode);
	    strYearMonth = quoteLiteral(strYearMonth);
	    strDirectionIdx1 = quoteLiteral(strDirectionIdx1);
	    blAccReportSummary=new BLAccReportSummary();
	    blAccSumBalance =new BLAccSumBalance();
	    blAccSumBalTrace =new BLAccSumBalTrace();
	    blAccMonthTrace =new BLAccMonthTrace();

	    try
	    {

	        if (strDirectionIdx1.equals(""))
	        {
	        	// 00 表示不区分方向
	        	strDirectionIdx1="00";
	        }

            String strTemp="";
            for ( int i = 0; i < strCenterCode.length; i++ )
            {
                if ( i == 0 )
                {
                    strTemp =
                        "('" + strCenterCode[i] + "'";
                }
                else
                {
                    strTemp =
                        strTemp + ",'" +
                        strCenterCode[i] + "'";
                }
            }
            strTemp = strTemp +") ";
            strCenterCodeTmp = strTemp ;

	        // Uses the same row-kind switch as the other methods: "JS" in characters 4-5 selects
	        // '6', and anything else selects '3'.
	        if ( strYearMonth.trim().substring(4,6).equals("JS") )
	        {
               strWherePart=" Where AccBookType='"+strAccType+"'"+
	    		                 " AND AccBookCode='"+strAccCode+"'"+
	                             " AND YearMonth='"+strYearMonth+"'"+
	    		                 " AND ItemCode='"+strItemCode+"'"+
	                             " AND CenterCode In "+strCenterCodeTmp+
	                             " AND BalanceKind='6'"+
	                             " And DirectionIdx='"+strDirectionIdx1+"'"+
	                             " ORDER BY BalanceKind DESC";

	        }
	        else
	        {
	        	strWherePart=" Where AccBookType='"+strAccType+"'"+
    		                 " AND AccBookCode='"+strAccCode+"'"+
                             " AND YearMonth='"+strYearMonth+"'"+
    		                 " AND ItemCode='"+strItemCode+"'"+
                             " AND CenterCode In "+strCenterCodeTmp+
                             " AND BalanceKind='3'"+
                             " And DirectionIdx='"+strDirectionIdx1+"'"+
                             " ORDER BY BalanceKind DESC";
	        }

	        // Flag "1" adds the AccSumBalance and AccSumBalTrace year-to-date totals. Flag "2"
	        // reads AccReportSummary. Other flags throw.
	        if(strCenterFlag.equals("1"))
	        {
	          strWherePartTmp="Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccSumBalance ";
              rs = dbpool.query(strWherePartTmp + strWherePart);
              if(rs.next())
              {
                 double  dbDebit   = rs.getDouble("DebitDestYear");
                 double  dbCredit =  rs.getDouble("CreditDestYear");
                 strData=""+(dbCredit -dbDebit);
              }

              // Makes sure the first total can be parsed before the trace total is added to it.
              if(strData == null || strData.trim().equals("") )
            	    strData="0.0";
              strWherePartTmp="Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccSumBalTrace ";
              rs = dbpool.query(strWherePartTmp + strWherePart);
              if(rs.next())
              {
                 double  dbDebit   = rs.getDouble("DebitDestYear");
                 double  dbCredit =  rs.getDouble("CreditDestYear");
                 strData=""+(Double.parseDouble(strData)+(dbCredit -dbDebit));
              }

	        }
	        else
	        {
	        	if(strCenterFlag.equals("2"))
	            {
	        		strWherePartTmp="Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccReportSummary ";
                    rs = dbpool.query(strWherePartTmp + strWherePart);
                    if(rs.next())
                    {
                       double  dbDebit   = rs.getDouble("DebitDestYear");
                       double  dbCredit =  rs.getDouble("CreditDestYear");
                       strData=""+(dbCredit-dbDebit);
                    }

	            }
	        	else
	        		throw new UserException(-98,-1167, "","无效的centerflag");

	        }

	    }
	    catch (SQLException se)
	    {
	    	if (logger.isDebugEnabled()) {
	    			logger.debug(
	    				"getDFBNData(DbPool, String[], String, String, String, String, String, String)" //$NON-NLS-1$
	    				+ " - " //$NON-NLS-1$
	    				+ se.getMessage());
	    		}
	       	 throw se;
	    }
	    catch (UserException ue)
	    {
	    	if (logger.isDebugEnabled()) {
	    			logger.debug(
	    				"getDFBNData(DbPool, String[], String, String, String, String, String, String)" //$NON-NLS-1$
	    				+ " - " //$NON-NLS-1$
	    				+ ue.getErrorMessage());
	    		}
	       	 throw ue;
	    }
	     catch (Exception e)
	    {
	    	if (logger.isDebugEnabled()) {
	    			logger.debug(
	    				"getDFBNData(DbPool, String[], String, String, String, String, String, String)" //$NON-NLS-1$
	    				+ " - " //$NON-NLS-1$
	    				+ e.getMessage());
	    		}
	       	 throw e;
	    }
	    finally{
	    	if (rs != null)
	    		rs.close();
	    }

	 return Str.chgStrZero(strData);
 }
  /**
   *
   * @param strCenterCode String[]
   * @param strCenterFlag String
   * @param strAccType String
   * @param strAccCode String
   * @param strItemCode String
   * @param strDirectionIdx String
   * @param strYearMonth String
   * @return String
   * @throws Exception
   * @throws SQLException
   * @throws NamingException
   */
  public String getDFBNData(   String[] strCenterCode,
		                       String strCenterFlag,
		                       String strAccType,
		                       String strAccCode,
		                       String strItemCode,
		                       String strDirectionIdx,
		                       String strYearMonth
	                       ) throws Exception,SQLException,NamingException
  {
//  	由返回的负数变成正数，使用累计值取得
	  String strData = getItemBalaceYearData( strCenterCode,
    	                                      strCenterFlag,
    	                                      strAccType,
    	                                      strAccCode,
    	                                      strItemCode,
    	                                      strDirectionIdx,
    	                                      strYearMonth);

	  // Flips the sign of the year-to-date balance from getItemBalaceYearData. For example,
	  // "-250.0" becomes "250.0". parseDouble throws if that call returns null, an empty string or
	  // a non-number.
	  return ""+(-1.0*Double.parseDouble(strData));

  }

  /**
   * Quotes each element with quoteLiteral into a new array, so the caller's array is left as it
   * was. A null array gives null, and a null element stays null.
   */
  private static String[] quoteLiterals(String[] values)
  {
      if (values == null)
          return null;
      String[] result = new String[values.length];
      for (int i = 0; i < values.length; i++)
          result[i] = quoteLiteral(values[i]);
      return result;
  }

	/**
	 * 将字符串值中的单引号转义，用于拼接SQL字符串常量
	 */
	private static String sqlString(String value) {
		// Doubling each single quote keeps a value inside its SQL literal, so O'Neil becomes
		// 'O''Neil'. Null is returned as null and then concatenates as the text "null".
		return value == null ? null : value.replace("'", "''");
	}
	
	
	
	/**
	 * 作用：得到借方本年数（二期或三期）
	 */
    public String getJFBNData(DbPool dbpool, String[] strCenterCode, String strCenterFlag, String strAccType, String strAccCode, String strItemCode, String strDirectionIdx, String strYearMonth) throws SQLException, UserException, Exception {
        String strData = "";
        String strWherePart = "";
        String strWherePartTmp = "";
        String strDirectionIdx1 = strDirectionIdx;//创建传入参数的一个局部副本
        ResultSet rs = null;
        try {
            String strTemp = "";
            // An empty strCenterCode array leaves strTemp as "", so the clause becomes "CenterCode
            // In ) " and the query fails as a SQLException. Each code is quoted and joined, so
            // {"A","B"} gives "('A','B') ".
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" +sqlString(strCenterCode[i]) + "'";
                } else {
                    strTemp = strTemp + ",'" + sqlString(strCenterCode[i]) + "'";
                }
            }
            strTemp = strTemp + ") ";
            // Blank, normalised to "00", is the only default for strDirectionIdx; a null
            // strDirectionIdx throws NullPointerException here.
            if (strDirectionIdx1.equals("")) {
                strDirectionIdx1 = "00";
            }
            // 年月第5、6位为JS时取BalanceKind为6的余额，否则取3
            if (strYearMonth.trim().substring(4,6).equals("JS")) {
                strWherePart = " Where " + "AccBookType='" + sqlString(strAccType) + "' AND AccBookCode='" + sqlString(strAccCode) + "' AND YearMonth='" + sqlString(strYearMonth) + "' AND ItemCode='" + sqlString(strItemCode) + "' AND CenterCode In " + strTemp + " AND BalanceKind='6' And DirectionIdx='" + sqlString(strDirectionIdx1) + "' ORDER BY BalanceKind DESC";
            } else {
                strWherePart = " Where " + "AccBookType='" + sqlString(strAccType) + "' AND AccBookCode='" + sqlString(strAccCode) + "' AND YearMonth='" + sqlString(strYearMonth) + "' AND ItemCode='" + sqlString(strItemCode) + "' AND CenterCode In " + strTemp + " AND BalanceKind='3' And DirectionIdx='" + sqlString(strDirectionIdx1) + "' ORDER BY BalanceKind DESC";
            }
            // 由科目余额表（AccSumBalance）取值
            if (strCenterFlag.equals("1")) {
                strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccSumBalance ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDestYear");
                    double dbCredit = rs.getDouble("CreditDestYear");
                    // The result is debit minus credit. Against the Sum query the ResultSet always
                    // has one row, and getDouble reads a NULL sum as 0. For example, debit 500.0
                    // and credit 120.0 give "380.0".
                    strData = "" + (dbDebit - dbCredit);
                }
                // This makes strData parseable before the AccSumBalTrace amount is added to it.
                // Without it, an empty first result would make Double.parseDouble("") throw
                // NumberFormatException.
                if (strData == null || strData.trim().equals("")) {
                    strData = "0.0";
                }
                // Flag "1" totals AccSumBalance plus AccSumBalTrace under the same WHERE clause.
                // For example, 380.0 from the first table plus a trace net of -80.0 gives "300.0".
                strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccSumBalTrace ";
                // This reassigns rs, so the first ResultSet is never closed; only the last one is
                // closed in finally.
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDestYear");
                    double dbCredit = rs.getDouble("CreditDestYear");
                    strData = "" + (Double.parseDouble(strData)+(dbDebit - dbCredit));
                }
            }
            // 由科目其他余额表（摘要科目余额表）取值
            else if (strCenterFlag.equals("2")) {
                strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccReportSummary ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDestYear");
                    double dbCredit = rs.getDouble("CreditDestYear");
                    strData = "" + (dbDebit - dbCredit);
                }
            } else {
                // Any strCenterFlag other than "1" or "2" is rejected before a query runs. A null
                // flag throws NullPointerException instead.
                throw new UserException(-98, -1167, "", "无效的centerflag");
            }
        } catch (SQLException se) {
        	if(logger.isDebugEnabled()){
        		logger.debug("getJFBNData(DbPool, String[], String, String, String, String, String, String) - "+ se.getMessage());
        	}
            throw se;
        } catch (UserException ue) {
        	if(logger.isDebugEnabled()){
        		logger.debug("getJFBNData(DbPool, String[], String, String, String, String, String, String) - "+ue.getErrorMessage());
        	}
            throw ue;
        } catch (Exception e) {
        	if(logger.isDebugEnabled()){
        		logger.debug("getJFBNData(DbPool, String[], String, String, String, String, String, String) - "+e.getMessage());
        	}
            throw e;
        }finally{
        	if (rs != null) {
        		rs.close();
        	}
        }
        // Str.chgStrZero shapes the final text. Its exact output for "" is set by that utility.
        return Str.chgStrZero(strData);
    }
	
	/**
	 * 作用：得到借方本年数（二期或三期）
	 */
    public String getJFBNData(String[] strCenterCode, String strCenterFlag, String strAccType, String strAccCode, String strItemCode, String strDirectionIdx, String strYearMonth) throws Exception, SQLException, NamingException {
        return getItemBalaceYearData(strCenterCode, strCenterFlag, strAccType, strAccCode, strItemCode, strDirectionIdx, strYearMonth);
    }
    
    /**
	 * 作用：得到贷方本季数（二期或三期）
	 */
    public String getDFBJData(DbPool dbpool, String[] strCenterCode, String strCenterFlag, String strAccType, String strAccCode, String strItemCode, String strDirectionIdx, String strYearMonth) throws SQLException, UserException, Exception {
        String strCenterCodeTmp = "";
        String strData = "";
        String strWherePart = "";
        String strWherePartTmp = "";
        String strYearMonthTmp = "";
        String strDirectionIdx1 = strDirectionIdx;//创建传入参数的一个局部副本
        ResultSet rs = null;
        BLAccReportSummary blAccReportSummary = new BLAccReportSummary();
        BLAccSumBalance blAccSumBalance = new BLAccSumBalance();
        BLAccSumBalTrace blAccSumBalTrace = new BLAccSumBalTrace();
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
        try {
            if (strDirectionIdx1.equals("")) {
                strDirectionIdx1 = "00";
            }
            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + sqlString(strCenterCode[i]) + "'";
                } else {
                    strTemp = strTemp + ",'" + sqlString(strCenterCode[i]) + "'";
                }
            }
            strTemp = strTemp + ") ";
            // 年月第5、6位为JS时取BalanceKind为6的余额，否则取3
            if (strYearMonth.trim().substring(4,6).equals("JS")) {
                strWherePart = " Where " + "AccBookType='" + sqlString(strAccType) + "' AND AccBookCode='" + sqlString(strAccCode) + "' AND YearMonth='" + sqlString(strYearMonth) + "' AND ItemCode='" + sqlString(strItemCode) + "' AND CenterCode In " + strTemp + " AND BalanceKind='6' And DirectionIdx='" + sqlString(strDirectionIdx1) + "' ORDER BY BalanceKind DESC";
            } else {
                strWherePart = " Where " + "AccBookType='" + sqlString(strAccType) + "' AND AccBookCode='" + sqlString(strAccCode) + "' AND YearMonth='" + sqlString(strYearMonth) + "' AND ItemCode='" + sqlString(strItemCode) + "' AND CenterCode In " + strTemp + " AND BalanceKind='3' And DirectionIdx='" + sqlString(strDirectionIdx1) + "' ORDER BY BalanceKind DESC";
            }
            // 由科目余额表（AccSumBalance）取值
            if (strCenterFlag.equals("1")) {
                strWherePartTmp = "Select Sum(DebitDestQuarter) As DebitDestQuarter,Sum(CreditDestQuarter) As CreditDestQuarter From AccSumBalance ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDestQuarter");
                    double dbCredit = rs.getDouble("CreditDestQuarter");
                    // The sign is reversed from the debit methods: credit minus debit, so a credit
                    // balance of 300 against debit 100 returns "200.0".
                    strData = "" + (dbCredit - dbDebit);
                }
                if (strData == null || strData.trim().equals("")) {
                    strData = "0.0";
                }
                // Quarter columns replace the year columns here, but the trace addition works the
                // same way as in getJFBNData.
                strWherePartTmp = "Select Sum(DebitDestQuarter) As DebitDestQuarter,Sum(CreditDestQuarter) As CreditDestQuarter From AccSumBalTrace ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDestQuarter");
                    double dbCredit = rs.getDouble("CreditDestQuarter");
                    strData = "" + (Double.parseDouble(strData)+(dbCredit - dbDebit));
                }
            }
            // 由科目其他余额表（摘要科目余额表）取值
            else if (strCenterFlag.equals("2")) {
                strWherePartTmp = "Select Sum(DebitDestQuarter) As DebitDestQuarter,Sum(CreditDestQuarter) As CreditDestQuarter From AccReportSummary ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDestQuarter");
                    double dbCredit = rs.getDouble("CreditDestQuarter");
                    strData = "" + (dbCredit - dbDebit);
                }
            } else {
                throw new UserException(-98, -1167, "", "无效的centerflag");
            }
        } catch (SQLException se) {
        	if(logger.isDebugEnabled()){
        		logger.debug("getDFBJData(DbPool, String[], String, String, String, String, String, String) - "+ se.getMessage());
        	}
            throw se;
        } catch (UserException ue) {
        	if(logger.isDebugEnabled()){
        		logger.debug("getDFBJData(DbPool, String[], String, String, String, String, String, String) - "+ue.getErrorMessage());
        	}
            throw ue;
        } catch (Exception e) {
        	if(logger.isDebugEnabled()){
        		logger.debug("getDFBJData(DbPool, String[], String, String, String, String, String, String) - "+e.getMessage());
        	}
            throw e;
        }finally{
        	if (rs != null) {
        		rs.close();
        	}
        }
        return Str.chgStrZero(strData);
    }
    
    /**
	 * 作用：得到贷方本季数（二期或三期）
	 */
    public String getDFBJData(String[] strCenterCode, String strCenterFlag, String strAccType, String strAccCode, String strItemCode, String strDirectionIdx, String strYearMonth) throws Exception, SQLException, NamingException {
        String strData = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            strData = getDFBJData(dbpool, strCenterCode, strCenterFlag, strAccType, strAccCode, strItemCode, strDirectionIdx, strYearMonth);
            // The explicit close means that on success close() runs twice, once here and once in
            // finally. Any change to DbPool.close must tolerate a second call.
            dbpool.close();
        } catch (SQLException se) {
            throw se;
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }finally{
        	dbpool.close();
        }
        return strData;
    }
    
    /**
	 * 作用：得到借方本季数（二期或三期）
	 */
    public String getJFBJData(DbPool dbpool, String[] strCenterCode, String strCenterFlag, String strAccType, String strAccCode, String strItemCode, String strDirectionIdx, String strYearMonth) throws SQLException, UserException, Exception {
        String strCenterCodeTmp = "";
        String strData = "";
        String strWherePart = "";
        String strWherePartTmp = "";
        String strYearMonthTmp = "";
        String strDirectionIdx1 = strDirectionIdx;//创建传入参数的一个局部副本
        ResultSet rs = null;
        BLAccReportSummary blAccReportSummary = new BLAccReportSummary();
        BLAccSumBalance blAccSumBalance = new BLAccSumBalance();
        BLAccSumBalTrace blAccSumBalTrace = new BLAccSumBalTrace();
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
        try {
            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + sqlString(strCenterCode[i]) + "'";
                } else {
                    strTemp = strTemp + ",'" + sqlString(strCenterCode[i]) + "'";
                }
            }
            strTemp = strTemp + ") ";
            if (strDirectionIdx1.equals("")) {
                strDirectionIdx1 = "00";
            }
            // 年月第5、6位为JS时取BalanceKind为6的余额，否则取3
            if (strYearMonth.trim().substring(4,6).equals("JS")) {
                strWherePart = " Where " + "AccBookType='" + sqlString(strAccType) + "' AND AccBookCode='" + sqlString(strAccCode) + "' AND YearMonth='" + sqlString(strYearMonth) + "' AND ItemCode='" + sqlString(strItemCode) + "' AND CenterCode In " + strTemp + " AND BalanceKind='6' And DirectionIdx='" + sqlString(strDirectionIdx1) + "' ORDER BY BalanceKind DESC";
            } else {
                strWherePart = " Where " + "AccBookType='" + sqlString(strAccType) + "' AND AccBookCode='" + sqlString(strAccCode) + "' AND YearMonth='" + sqlString(strYearMonth) + "' AND ItemCode='" + sqlString(strItemCode) + "' AND CenterCode In " + strTemp + " AND BalanceKind='3' And DirectionIdx='" + sqlString(strDirectionIdx1) + "' ORDER BY BalanceKind DESC";
            }
            // 由科目余额表（AccSumBalance）取值
            if (strCenterFlag.equals("1")) {
                // This repeats getDFBJData with the opposite sign: debit minus credit of the
                // quarter columns.
                strWherePartTmp = "Select Sum(DebitDestQuarter) As DebitDestQuarter,Sum(CreditDestQuarter) As CreditDestQuarter From AccSumBalance ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDestQuarter");
                    double dbCredit = rs.getDouble("CreditDestQuarter");
                    strData = "" + (dbDebit - dbCredit);
                }
                if (strData == null || strData.trim().equals("")) {
                    strData = "0.0";
                }
                strWherePartTmp = "Select Sum(DebitDestQuarter) As DebitDestQuarter,Sum(CreditDestQuarter) As CreditDestQuarter From AccSumBalTrace ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDestQuarter");
                    double dbCredit = rs.getDouble("CreditDestQuarter");
                    strData = "" + (Double.parseDouble(strData)+(dbDebit - dbCredit));
                }
            }
            // 由科目其他余额表（摘要科目余额表）取值
            else if (strCenterFlag.equals("2")) {
                strWherePartTmp = "Select Sum(DebitDestQuarter) As DebitDestQuarter,Sum(CreditDestQuarter) As CreditDestQuarter From AccReportSummary ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDestQuarter");
                    double dbCredit = rs.getDouble("CreditDestQuarter");
                    strData = "" + (dbDebit - dbCredit);
                }
            } else {
                throw new UserException(-98, -1167, "", "无效的centerflag");
            }
        } catch (SQLException se) {
        	if(logger.isDebugEnabled()){
        		logger.debug("getJFBJData(DbPool, String[], String, String, String, String, String, String) - "+ se.getMessage());
        	}
            throw se;
        } catch (UserException ue) {
        	if(logger.isDebugEnabled()){
        		logger.debug("getJFBJData(DbPool, String[], String, String, String, String, String, String) - "+ue.getErrorMessage());
        	}
            throw ue;
        } catch (Exception e) {
        	if(logger.isDebugEnabled()){
        		logger.debug("getJFBJData(DbPool, String[], String, String, String, String, String, String) - "+e.getMessage());
        	}
            throw e;
        }finally{
        	if (rs != null) {
        		rs.close();
        	}
        }
        return Str.chgStrZero(strData);
    }
	
	 /**
	 * 作用：得到借方本季数（二期或三期）
	 */
     public String getJFBJData(String[] strCenterCode, String strCenterFlag, String strAccType, String strAccCode, String strItemCode, String strDirectionIdx, String strYearMonth) throws Exception, SQLException, NamingException {
         String strData = "";
         DbPool dbpool = new DbPool();
         dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
         try {
             strData = getJFBJData(dbpool, strCenterCode, strCenterFlag, strAccType, strAccCode, strItemCode, strDirectionIdx, strYearMonth);
         } catch (SQLException se) {
             throw se;
         } catch (UserException ue) {
             throw ue;
         } catch (Exception e) {
             throw e;
         }finally{
        	 dbpool.close();
         }
         return strData;
     }
     
     /**
 	 * 作用：得到借方本年累计数（二期或三期）
 	 */
         public String getItemArticleJFData(DbPool dbpool, String[] strCenterCode, String strCenterFlag, String strAccType, String strAccCode, String strItemCode, String strDirectionIdx, String strArticleCode, String strYearMonth) throws SQLException, UserException, Exception {
             String strCenterCodeTmp = "";
             String strData = "";
             double dbData = 0.00;
             String strWherePart = "";
             String strWherePartTmp = "";
             String strYearMonthTmp = "";
             ResultSet rs = null;
             BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();
             BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
             try {
                 String strTemp = "";
                 for (int i = 0; i < strCenterCode.length; i++) {
                     if (i == 0) {
                         strTemp = "('" + sqlString(strCenterCode[i]) + "'";
                     } else {
                         strTemp = strTemp + ",'" + sqlString(strCenterCode[i]) + "'";
                     }
                 }
                 strTemp = strTemp + ") ";
                 // The returned text is spliced into the SQL as a column expression, and it is
                 // joined directly to "like" or "=". It must therefore end in a space or otherwise
                 // separate itself from the operator.
                 String iArticleCode = transArticleCode(strArticleCode);
                 // XZ0507按前缀模糊匹配，其余按专项代码精确匹配
                 if(strArticleCode.equals("XZ0507")){
	                	// DirectionIdx is matched as a prefix, and a blank value matches every
	                	// direction, unlike the "00" default in the balance methods.
	                	strWherePart = " Where " + "AccBookType='" + sqlString(strAccType) + "' AND AccBookCode='" + sqlString(strAccCode) + "' AND ItemCode='" + sqlString(strItemCode) + "' AND DirectionIdx like'" + sqlString(strDirectionIdx) + "%' AND YearMonth='" + sqlString(strYearMonth) + "' AND "+iArticleCode+"like '" + sqlString(strArticleCode) + "%'";
	                }else{
	                	strWherePart = " Where " + "AccBookType='" + sqlString(strAccType) + "' AND AccBookCode='" + sqlString(strAccCode) + "' AND ItemCode='" + sqlString(strItemCode) + "' AND DirectionIdx like '" + sqlString(strDirectionIdx) + "%' AND YearMonth='" + sqlString(strYearMonth) + "' AND "+iArticleCode+"= '" + sqlString(strArticleCode) + "'";
	                }
                 // 判断strCenterFlag
                 if (strCenterFlag.equals("1")) {
                     // The flag here chooses the column that the code list filters: CenterCode for
                     // "1" and BranchCode for "2".
                     strWherePart = strWherePart + " AND CenterCode In " + strTemp;
                 } else if (strCenterFlag.equals("2")) {
                     strWherePart = strWherePart + " AND BranchCode In " + strTemp;
                 } else {
                     // UserException is not caught separately in this method, so it is logged by
                     // the generic catch and rethrown unchanged.
                     throw new UserException(-98, -1167, "", "未知的centerflag");
                 }
                 strWherePartTmp = "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest From AccArticleBalance ";
                 rs = dbpool.query(strWherePartTmp + strWherePart);
                 if (rs.next()) {
                     // An empty table still yields one row of NULL sums, which read as 0 and give
                     // "0.0".
                     strData = "" + (rs.getDouble("DebitDest") - rs.getDouble("CreditDest"));
                 }
             } catch (SQLException se) {
            	 if(logger.isDebugEnabled()){
            		 logger.debug("getItemArticleJFData(DbPool, String[], String, String, String, String, String, String, String) - "+ se.getMessage());
            	 }
                 throw se;
             } catch (Exception e) {
            	 if(logger.isDebugEnabled()){
            		 logger.debug("getItemArticleJFData(DbPool, String[], String, String, String, String, String, String, String) - "+e.getMessage());
            	 }
                 throw e;
             }finally{
            	 if (rs != null) {
            		 rs.close();
            	 }
             }
             return Str.chgStrZero(strData);
         }             
         
         /**
     	 * 作用：得到借方本年累计数（二期或三期）
     	 */
             public String getItemArticleJFData(String[] strCenterCode, String strCenterFlag, String strAccType, String strAccCode, String strItemCode, String strDirectionIdx, String strArticleCode, String strYearMonth) throws Exception, SQLException, NamingException {
                 String strData = "";
                 DbPool dbpool = new DbPool();
                 dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
                 try {
                     strData = getItemArticleJFData(dbpool, strCenterCode, strCenterFlag, strAccType, strAccCode, strItemCode, strDirectionIdx, strArticleCode, strYearMonth);
                 } catch (SQLException se) {
                     throw se;
                 } catch (UserException ue) {
                     throw ue;
                 } catch (Exception e) {
                     throw e;
                 }finally{
                	 dbpool.close();
                 }
                 return strData;
             }	
             
             /**
            	 * 作用：得到借方本年累计数（二期或三期）
            	 */
                    public String getItemArticleBNData(String[] strCenterCode, String strCenterFlag, String strAccType, String strAccCode, String strItemCode,String strArticleCode, String strYearMonth) throws Exception, SQLException, NamingException {
                        String strData = "";
                        DbPool dbpool = new DbPool();
                        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
                        try {
                            strData = getItemArticleBNData(dbpool, strCenterCode, strCenterFlag, strAccType, strAccCode, strItemCode,strArticleCode , strYearMonth);
                        } catch (SQLException se) {
                            throw se;
                        } catch (UserException ue) {
                            throw ue;
                        } catch (Exception e) {
                            throw e;
                        }finally{
                        	dbpool.close();
                        }
                        return strData;
                    }

    /**
     * 转义字符串常量中的单引号
     */
    private static String sqlQuote(String value) {
        // Doubling each single quote keeps a value inside its SQL string literal. For example,
        // O'Brien becomes O''Brien. A null value passes through as null, and the concatenation
        // that follows then writes the text null between the quotes.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * 获得台帐本年借方减贷方的余额(按科目方向与台帐代码模糊匹配)
     */
    public String getItemArticleBNData(DbPool dbpool, String[] strCenterCode,
            String strCenterFlag, String strAccType, String strAccCode,
            String strItemCode, String strArticleCode, String strYearMonth)
            throws SQLException, UserException, Exception {
        String strData = "";
        String strWherePart = "";
        String strWherePartTmp = "";
        ResultSet rs = null;
        try {
            String strTemp = "";
            // Builds the IN list from every code, each one quoted and escaped. For example,
            // {"A","B"} gives " ('A','B') ".
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = " ('" + sqlQuote(strCenterCode[i]) + "'";
                } else {
                    strTemp = strTemp + ",'" + sqlQuote(strCenterCode[i]) + "'";
                }
            }
            strTemp = strTemp + ") ";

            // The column that the article code is matched against depends on the code itself, so
            // the column name is placed into the SQL unquoted.
            String iArticleCode = transArticleCode(strArticleCode);

            // Both branches add the same predicates and differ only in their order. The item code
            // and the article code are both prefix matches here, so one code can cover every row
            // whose code starts with it.
            if (strArticleCode.equals("XZ0507")) {
                strWherePart = " Where AccBookType='" + sqlQuote(strAccType)
                        + "' AND AccBookCode='" + sqlQuote(strAccCode)
                        + "' AND DirectionIdx like '" + sqlQuote(strItemCode)
                        + "%' AND YearMonth='" + sqlQuote(strYearMonth) + "' AND "
                        + iArticleCode + " like '" + sqlQuote(strArticleCode) + "%'";
            } else {
                strWherePart = " Where AccBookType='" + sqlQuote(strAccType)
                        + "' AND AccBookCode='" + sqlQuote(strAccCode)
                        + "' AND YearMonth='" + sqlQuote(strYearMonth) + "' AND "
                        + iArticleCode + " LIKE '" + sqlQuote(strArticleCode) + "%'"
                        + "  AND DirectionIdx LIKE '" + sqlQuote(strItemCode) + "%'";
            }
            // Only flag "1" (filter on CenterCode) and flag "2" (filter on BranchCode) are
            // accepted. Any other flag throws before the query runs. A null flag throws
            // NullPointerException.
            if (strCenterFlag.equals("1")) {
                strWherePart = strWherePart + " AND CenterCode In " + strTemp;
            } else if (strCenterFlag.equals("2")) {
                strWherePart = strWherePart + " AND BranchCode In " + strTemp;
            } else {
                throw new UserException(-98, -1167, "", "未知的centerflag");
                
            }
            // 本年借方减贷方
            strWherePartTmp = "Select Sum(DebitDestYear)-SUM(CreditDestYear)"
                    + " As BalanceDest From AccArticleBalance ";

            rs = dbpool.query(strWherePartTmp + strWherePart);
            // SUM over no matching rows gives a single row with NULL. getDouble reads NULL as 0,
            // so the result is "0.0" rather than empty.
            if (rs.next()) {
                // The result is the year-to-date debit minus credit. For example, debits of 500
                // and credits of 200 give "300.0".
                strData = "" + rs.getDouble("BalanceDest");
            }
        } catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug("getItemArticleBNData(DbPool, String[], String, String, String, String, String, String) - " //$NON-NLS-1$
                        + se.getMessage());
            }
            // SQLException is rethrown unchanged so that callers can tell database errors apart
            // from the UserException for a bad flag.
            throw se;
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("getItemArticleBNData(DbPool, String[], String, String, String, String, String, String) - " //$NON-NLS-1$
                        + e.getMessage());
            }
            throw e;
        } finally {
            // The result set is closed on every path, but the pool stays open because the caller
            // owns it.
            if (rs != null) {
                rs.close();
            }
        }
        // strData stays "" when the query returns no row, and that value is passed to chgStrZero
        // as it is.
        return Str.chgStrZero(strData);
    }

    /**
     * 获得台帐余额
     */
    public String getArticleData(DbPool dbpool, String[] strCenterCode,
            String strCenterFlag, String strAccType, String strAccCode,
            String strArticleCode, String strYearMonth) throws SQLException, UserException,
            Exception {
        String strCenterCodeTmp = "";
        String strData = "";
        double dbData = 0.0;
        String strWherePart = "";
        String strWherePartTmp = "";
        String strYearMonthTmp = "";
        ResultSet rs = null;

        BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();

        try {

            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + sqlQuote(strCenterCode[i]) + "'";
                } else {
                    strTemp = strTemp + ",'" + sqlQuote(strCenterCode[i]) + "'";
                }
            }
            strTemp = strTemp + ") ";

            String iArticleCode = transArticleCode(strArticleCode);
            // This uses an exact match on the article code and no item-code filter, unlike
            // getItemArticleBNData, which matches by prefix.
            strWherePart = " Where AccBookType='" + sqlQuote(strAccType)
                    + "' AND AccBookCode='" + sqlQuote(strAccCode) + "' AND YearMonth='"
                    + sqlQuote(strYearMonth) + "' AND " + iArticleCode + " ='"
                    + sqlQuote(strArticleCode) + "'";
            if (strCenterFlag.equals("1")) {
                strWherePart = strWherePart + " AND CenterCode In " + strTemp;
            } else if (strCenterFlag.equals("2")) {
                strWherePart = strWherePart + " AND BranchCode In " + strTemp;
            } else {
                throw new UserException(-98, -1167, "", "未知的centerflag");
                
            }
            strWherePartTmp = "Select Sum(BalanceDest) As BalanceDest From AccArticleBalance ";
            rs = dbpool.query(strWherePartTmp + strWherePart);

            if (rs.next()) {
                // getString keeps the database's own formatting of the sum. It gives null when no
                // rows match, and that null then goes to chgStrZero.
                strData = rs.getString("BalanceDest");
            }

        } catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug("getArticleData(DbPool, String[], String, String, String, String, String) - " + se.getMessage()); //$NON-NLS-1$
            }
            throw se;
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("getArticleData(DbPool, String[], String, String, String, String, String) - " + e.getMessage()); //$NON-NLS-1$
            }
            throw e;
        } finally {
            if (rs != null) {
                rs.close();
            }
        }
        return Str.chgStrZero(strData);
    }

    /**
     * Convenience overload that owns its pool. The pool is closed in finally even when the query
     * throws.
     */
    public String getArticleData(String[] strCenterCode, String strCenterFlag,
            String strAccType, String strAccCode, String strArticleCode,
            String strYearMonth) throws Exception, SQLException,
            NamingException {
        String strData = "";

        DbPool dbpool = new DbPool();
        // If open fails, the exception escapes before the try block, so there is no pool to close.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            strData = getArticleData(dbpool, strCenterCode, strCenterFlag,
                    strAccType, strAccCode, strArticleCode, strYearMonth);
        } catch (SQLException se) {
            throw se;
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
        return strData;
    }

    /**
     * 获得台帐期末借方减贷方的金额
     */
    public String getArticleJFData(DbPool dbpool, String[] strCenterCode,String strCenterFlag,
            String strAccType, String strAccCode,String strArticleCode, String strYearMonth) throws SQLException, UserException, Exception {
        String strCenterCodeTmp = "";
        String strData = "";
        double dbData = 0.0;
        String strWherePart = "";
        String strWherePartTmp = "";
        String strYearMonthTmp = "";
        ResultSet rs = null;
        BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();

        try {

            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + sqlQuote(strCenterCode[i]) + "'";
                } else {
                    strTemp = strTemp + ",'" + sqlQuote(strCenterCode[i]) + "'";
                }
            }
            strTemp = strTemp + ") ";
            String iArticleCode = transArticleCode(strArticleCode);
            strWherePart = " Where AccBookType='" + sqlQuote(strAccType)
                    + "' AND AccBookCode='" + sqlQuote(strAccCode) + "' AND YearMonth='"
                    + sqlQuote(strYearMonth) + "' AND " + iArticleCode + "='"
                    + sqlQuote(strArticleCode) + "'";
            if (strCenterFlag.equals("1")) {
                strWherePart = strWherePart + " AND CenterCode In " + strTemp;
            } else if (strCenterFlag.equals("2")) {
                strWherePart = strWherePart + " AND BranchCode In " + strTemp;
            } else {
                throw new UserException(-98, -1167, "", "未知的centerflag");
                
            }
            // 期末借方减贷方
            strWherePartTmp = "Select Sum(CreditDest) As CreditDest,"
                    + "Sum(DebitDest) As DebitDest From AccArticleBalance ";

            rs = dbpool.query(strWherePartTmp + strWherePart);
            if (rs.next()) {
                // The result is the period-end debit minus credit. For example, debit 800 and
                // credit 300 give "500.0". NULL sums count as 0.
                strData = (rs.getDouble("DebitDest") - rs
                        .getDouble("CreditDest"))
                        + "";
            }

        } catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug("getArticleJFData(DbPool, String[], String, String, String, String, String) - " + se.getMessage()); //$NON-NLS-1$
            }
            throw se;
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("getArticleJFData(DbPool, String[], String, String, String, String, String) - " + e.getMessage()); //$NON-NLS-1$
            }
            throw e;
        } finally {
            if (rs != null) {
                rs.close();
            }
        }
        return Str.chgStrZero(strData);
    }

    /**
     * Same pool ownership as the getArticleData overload without a pool: the pool is opened here
     * and closed in finally.
     */
    public String getArticleJFData(String[] strCenterCode,
            String strCenterFlag, String strAccType, String strAccCode,
            String strArticleCode, String strYearMonth) throws Exception,
            SQLException, NamingException {
        String strData = "";

        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            strData = getArticleJFData(dbpool, strCenterCode, strCenterFlag,
                    strAccType, strAccCode, strArticleCode, strYearMonth);
        } catch (SQLException se) {
            throw se;
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
        return strData;
    }

    /**
     * 获得台帐期末贷方减借方的金额
     */
    public String getArticleDFData(DbPool dbpool, String[] strCenterCode,
            String strCenterFlag, String strAccType, String strAccCode,
            String strArticleCode, String strYearMonth) throws SQLException, UserException,
            Exception {
        String strCenterCodeTmp = "";
        String strData = "";
        double dbData = 0.0;
        String strWherePart = "";
        String strWherePartTmp = "";
        String strYearMonthTmp = "";
        ResultSet rs = null;

        BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();

        try {

            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + sqlQuote(strCenterCode[i]) + "'";
                } else {
                    strTemp = strTemp + ",'" + sqlQuote(strCenterCode[i]) + "'";
                }
            }
            strTemp = strTemp + ") ";
            String iArticleCode = transArticleCode(strArticleCode);
            strWherePart = " Where AccBookType='" + sqlQuote(strAccType)
                    + "' AND AccBookCode='" + sqlQuote(strAccCode) + "' AND YearMonth='"
                    + sqlQuote(strYearMonth) + "' AND " + iArticleCode + "='"
                    + sqlQuote(strArticleCode) + "'";
            if (strCenterFlag.equals("1")) {
                strWherePart = strWherePart + " AND CenterCode In " + strTemp;
            } else if (strCenterFlag.equals("2")) {
                strWherePart = strWherePart + " AND BranchCode In " + strTemp;
            } else {
                throw new UserException(-98, -1167, "", "未知的centerflag");
                
            }
            // 期末贷方减借方
            strWherePartTmp = "Select Sum(CreditDest) As CreditDest,"
                    + "Sum(DebitDest) As DebitDest From AccArticleBalance ";

            rs = dbpool.query(strWherePartTmp + strWherePart);
            if (rs.next()) {
                // The result is the period-end credit minus debit, which is the negation of
                // getArticleJFData for the same arguments. For example, credit 300 and debit 800
                // give "-500.0".
                strData = (rs.getDouble("CreditDest") - rs
                        .getDouble("DebitDest"))
                        + "";
            }
        } catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug("getArticleDFData(DbPool, String[], String, String, String, String, String) - " + se.getMessage()); //$NON-NLS-1$
            }
            throw se;
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("getArticleDFData(DbPool, String[], String, String, String, String, String) - " + e.getMessage()); //$NON-NLS-1$
            }
            throw e;
        } finally {
            if (rs != null) {
                rs.close();
            }
        }
        return Str.chgStrZero(strData);
    }

    /**
     * Opens and closes its own pool around getArticleDFData.
     */
    public String getArticleDFData(String[] strCenterCode,
            String strCenterFlag, String strAccType, String strAccCode,
            String strArticleCode, String strYearMonth) throws Exception,
            SQLException, NamingException {
        String strData = "";

        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            strData = getArticleDFData(dbpool, strCenterCode, strCenterFlag,
                    strAccType, strAccCode, strArticleCode, strYearMonth);
        } catch (SQLException se) {
            throw se;
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
        return strData;
    }

    /**
     * 获得台帐本年贷方减借方的金额
     */
    public String getArticleDFBNData(DbPool dbpool, String[] strCenterCode,
            String strCenterFlag, String strAccType, String strAccCode,
            String strArticleCode, String strYearMonth) throws SQLException, UserException,
            Exception {
        String strCenterCodeTmp = "";
        String strData = "";
        double dbData = 0.0;
        String strWherePart = "";
        String strWherePartTmp = "";
        String strYearMonthTmp = "";

        ResultSet rs = null;

        BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();

        try {

            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + sqlQuote(strCenterCode[i]) + "'";
                } else {
                    strTemp = strTemp + ",'" + sqlQuote(strCenterCode[i]) + "'";
                }
            }
            strTemp = strTemp + ") ";
            String iArticleCode = transArticleCode(strArticleCode);
            strWherePart = " Where AccBookType='" + sqlQuote(strAccType)
                    + "' AND AccBookCode='" + sqlQuote(strAccCode) + "' AND YearMonth='"
                    + sqlQuote(strYearMonth) + "' AND " + iArticleCode + "='"
                    + sqlQuote(strArticleCode) + "'";
            if (strCenterFlag.equals("1")) {
                strWherePart = strWherePart + " AND CenterCode In " + strTemp;
            } else if (strCenterFlag.equals("2")) {
                strWherePart = strWherePart + " AND BranchCode In " + strTemp;
            } else {
                throw new UserException(-98, -1167, "", "未知的centerflag");
                
            }
            // 获得本年贷方金额与借方金额
            strWherePartTmp = "Select Sum(CreditDestYear) As CreditDestYear,"
                    + "Sum(DebitDestYear) As DebitDestYear From AccArticleBalance ";
            rs = dbpool.query(strWherePartTmp + strWherePart);
            if (rs.next()) {
                // The result is the year-to-date credit minus debit. For example, credit 200 and
                // debit 500 give "-300.0".
                strData = (rs.getDouble("CreditDestYear") - rs
                        .getDouble("DebitDestYear"))
                        + "";
            }

        } catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug("getArticleDFBNData(DbPool, String[], String, String, String, String, String) - " + se.getMessage()); //$NON-NLS-1$
            }
            throw se;
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("getArticleDFBNData(DbPool, String[], String, String, String, String, String) - " + e.getMessage()); //$NON-NLS-1$
            }
            throw e;
        } finally {
            if (rs != null) {
                rs.close();
            }
        }
        return Str.chgStrZero(strData);
    }

    /**
     * Opens and closes its own pool around the seven-argument getArticleDFBNData.
     */
    public String getArticleDFBNData(String[] strCenterCode,
            String strCenterFlag, String strAccType, String strAccCode,
            String strArticleCode, String strYearMonth) throws Exception,
            SQLException, NamingException {
        String strData = "";

        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            strData = getArticleDFBNData(dbpool, strCenterCode, strCenterFlag,
                    strAccType, strAccCode, strArticleCode, strYearMonth);
        } catch (SQLException se) {
            throw se;
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
        return strData;
    }

    public String getArticleJFBNData(DbPool dbpool, String[] strCenterCode,
            String strCenterFlag, String strAccType, String strAccCode,
            String strArticleCode, String strYearMonth)
            throws SQLException, UserException, Exception {
        String strData = "";
        String strWherePart = "";
        String strWherePartTmp = "";
        ResultSet rs = null;
        try {
            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = " ('" + sqlQuote(strCenterCode[i]) + "'";
                } else {
                    strTemp = strTemp + ",'" + sqlQuote(strCenterCode[i]) + "'";
                }
            }
            strTemp = strTemp + ") ";
            String iArticleCode = transArticleCode(strArticleCode);
            strWherePart = " Where AccBookType='" + sqlQuote(strAccType)
                    + "' AND AccBookCode='" + sqlQuote(strAccCode) + "' AND YearMonth='"
                    + sqlQuote(strYearMonth) + "' AND " + iArticleCode + "='"
                    + sqlQuote(strArticleCode) + "'";
            if (strCenterFlag.equals("1")) {
                strWherePart = strWherePart + " AND CenterCode In " + strTemp;
            } else if (strCenterFlag.equals("2")) {
                strWherePart = strWherePart + " AND BranchCode In " + strTemp;
            } else {
            	throw new UserException(-98, -1167, "", "未知的centerflag");
            }
            // 本年借方减贷方
            strWherePartTmp = "Select Sum(CreditDestYear) As CreditDestYear,"
                    + "Sum(DebitDestYear) As DebitDestYear From AccArticleBalance ";
            // This selects both year sums and subtracts them in Java, so the result matches
            // getItemArticleBNData when the filters are the same, apart from the exact article
            // match.
            rs = dbpool.query(strWherePartTmp + strWherePart);
            if (rs.next()) {
                // The result is the year-to-date debit minus credit. For example, debit 500 and
                // credit 200 give "300.0".
                strData = (rs.getDouble("DebitDestYear") - rs.getDouble("CreditDestYear")) + "";
            }
        } catch (SQLException se) {
            // Unlike the sibling methods, this one logs failures at error level with the stack
            // trace before rethrowing them.
            logger.error("getArticleJFBNData(DbPool, String[], String, String, String, String, String)", se);
            throw se;
        } catch (Exception e) {
            logger.error("getArticleJFBNData(DbPool, String[], String, String, String, String, String)", e);
            throw e;
        } finally {
            if (rs != null) {
                rs.close();
            }
        }
        return Str.chgStrZero(strData);
    }

    /**
     * Opens and closes its own pool around the seven-argument getArticleJFBNData.
     */
    public String getArticleJFBNData(String[] strCenterCode,String strCenterFlag, String strAccType, String strAccCode,
            String strArticleCode, String strYearMonth) throws Exception, SQLException, NamingException {
        String strData = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            strData = getArticleJFBNData(dbpool, strCenterCode, strCenterFlag, strAccType, strAccCode, strArticleCode, strYearMonth);
        } catch (SQLException se) {
            throw se;
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
        return strData;
    }

    /**
     * 获得台帐借方余额
     */
    public String getArticleJFBNData(String[] strCenterCode,
            String strCenterFlag, String strAccType, String strAccCode,
            String strItemCode, String strArticleCode, String strDirectionIdx,
            String strYearMonth) throws Exception, SQLException,
            NamingException {

        // ARTICLECODE 不含 XJ 时按余额获取
        if (strArticleCode.indexOf("XJ") < 0) {
            return getArticleBalaceData(strCenterCode, strCenterFlag, strAccType,
                    strAccCode, strItemCode, strArticleCode, strDirectionIdx,
                    strYearMonth);
        }
        // 否则根据年汇总数据进行获取
        return getArticleBalaceYearData(strCenterCode, strCenterFlag, strAccType,
                strAccCode, strItemCode, strArticleCode, strDirectionIdx,
                strYearMonth);
    }

    /**
     * 获得台帐贷方余额(借方余额取反)
     */
    public String getArticleDFBNData(String[] strCenterCode,String strCenterFlag, String strAccType,
            String strAccCode,String strItemCode, String strArticleCode, String strDirectionIdx,
            String strYearMonth) throws Exception, SQLException,NamingException {

        // 根据ARTICLECODE是否含XJ进行判断
        if (strArticleCode.indexOf("XJ") < 0) {
            //得到借方余额
            String strJFData = this.getArticleBalaceData(strCenterCode,strCenterFlag, strAccType, strAccCode, strItemCode,
                    strArticleCode, strDirectionIdx, strYearMonth);
            // The credit-side figure is the debit figure with its sign flipped. For example,
            // "300.0" becomes "-300.0". parseDouble throws if the helper returns a non-numeric
            // string.
            return -1.0 * Double.parseDouble(strJFData) + "";
        }
        //得到按年汇总的借方余额
        String strJFData = this.getArticleBalaceYearData(strCenterCode,strCenterFlag, strAccType, strAccCode,strItemCode, strArticleCode, strDirectionIdx, strYearMonth);
        // The same sign flip applies to the yearly aggregate for "XJ" codes.
        return -1.0 * Double.parseDouble(strJFData) + "";
    }

    /**
     * 获得台帐本季度贷方减借方的余额
     */
    public String getArticleDFBJData(DbPool dbpool, String[] strCenterCode,
            String strCenterFlag, String strAccType, String strAccCode,
            String strArticleCode, String strYearMonth)
            throws SQLException, UserException, Exception {
        String strCenterCodeTmp = "";
        String strData = "";
        double dbData = 0.0;
        String strWherePart = "";
        String strWherePartTmp = "";
        String strYearMonthTmp = "";

        ResultSet rs = null;

        BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();

        try {

            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + sqlQuote(strCenterCode[i]) + "'";
                } else {
                    strTemp = strTemp + ",'" + sqlQuote(strCenterCode[i]) + "'";
                }
            }
            strTemp = strTemp + ") ";
            String iArticleCode = transArticleCode(strArticleCode);
            strWherePart = " Where AccBookType='" + sqlQuote(strAccType)
                    + "' AND AccBookCode='" + sqlQuote(strAccCode) + "' AND YearMonth='"
                    + sqlQuote(strYearMonth) + "' AND " + iArticleCode + "='"
                    + sqlQuote(strArticleCode) + "'";
            if (strCenterFlag.equals("1")) {
                strWherePart = strWherePart + " AND CenterCode In " + strTemp;
            } else if (strCenterFlag.equals("2")) {
                strWherePart = strWherePart + " AND BranchCode In " + strTemp;
            } else {
                throw new UserException(-98, -1167, "", "未知的centerflag");
                
            }
            // 本季度贷方减借方
            strWherePartTmp = "Select Sum(CreditDestQuarter) As CreditDestQuarter,"
                    + "Sum(DebitDestQuarter) As DebitDestQuarter From AccArticleBalance ";
            rs = dbpool.query(strWherePartTmp + strWherePart);
            if (rs.next()) {
                // The result is the quarter-to-date credit minus debit. For example, credit 900
                // and debit 400 give "500.0". NULL sums count as 0.
                strData = (rs.getDouble("CreditDestQuarter") - rs
                        .getDouble("DebitDestQuarter"))
                        + "";
            }
        } catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug("getArticleDFBJData(DbPool, String[], String, String, String, String, String) - " + se.getMessage()); //$NON-NLS-1$
            }
            throw se;
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("getArticleDFBJData(DbPool, String[], String, String, String, String, String) - " + e.getMessage()); //$NON-NLS-1$
            }
            throw e;
        } finally {
            if (rs != null) {
                rs.close();
            }
        }
        // As in the other DbPool overloads, the pool passed in is left open for the caller.
        return Str.chgStrZero(strData);
    }

    /**
     * Opens a pool on the DDCCDATASOURCE data source and delegates to the DbPool overload. The
     * finally block closes the pool on success and on every exception path.
     */
    public String getArticleDFBJData(String[] strCenterCode, String strCenterFlag,
                                     String strAccType, String strAccCode,
                                     String strArticleCode,String strYearMonth) throws
            Exception, SQLException, NamingException {
        String strData = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            strData = getArticleDFBJData(dbpool, strCenterCode, strCenterFlag, strAccType,
                                         strAccCode, strArticleCode,  strYearMonth);
        } catch (SQLException se) {
            throw se;
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        } finally {
            // The pool is released here whether the query succeeded or threw, so callers never
            // close it themselves.
            dbpool.close();
        }
        return strData;
    }

    /**
     * Same connection handling as getArticleDFBJData: open, delegate, and always close in finally.
     */
    public String getArticleJFBJData(String[] strCenterCode, String strCenterFlag,
                                     String strAccType, String strAccCode,
                                     String strArticleCode,String strYearMonth) throws
            Exception, SQLException, NamingException {
        String strData = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            strData = getArticleJFBJData(dbpool, strCenterCode, strCenterFlag, strAccType,
                                         strAccCode, strArticleCode, strYearMonth);
        } catch (SQLException se) {
            throw se;
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
        return strData;
    }

    /**
     * Returns debit minus credit of the destination-quarter sums in AccArticleBalance, filtered by
     * book, period, article code and a list of center or branch codes. The caller owns the pool,
     * and this method does not close it.
     */
    public String getArticleJFBJData(DbPool dbpool, String[] strCenterCode,
                                     String strCenterFlag, String strAccType,
                                     String strAccCode, String strArticleCode,
                                     String strYearMonth) throws
            SQLException, UserException, Exception {
        String strData = "";
        double dbData = 0.0d;
        String strCenterCodeTmp = "";
        String strWherePart = "";
        String strWherePartTmp = "";
        String strYearMonthTmp = "";
        ResultSet rs = null;
        BLAccArticleBalance tBLAccArticleBalance = new
                BLAccArticleBalance();
        BLAccMonthTrace tBLAccMonthTrace = new BLAccMonthTrace();
        try {
            String strTemp = "";
            // Builds a SQL IN list such as ('A','B') from the codes, with each code's quotes
            // doubled. The array needs at least one element for the list to open with "(".
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + quoteLiteral(strCenterCode[i]) + "'";
                } else {
                    strTemp += ",'" + quoteLiteral(strCenterCode[i]) + "'";
                }
            }
            strTemp += ") ";

            String iArticleCode = transArticleCode(strArticleCode);
            strWherePart = " Where AccBookType='" + quoteLiteral(strAccType) +
                           "' AND AccBookCode='" + quoteLiteral(strAccCode) +
                           "' AND YearMonth='" + quoteLiteral(strYearMonth) + "' AND " +
                           iArticleCode + "='" + quoteLiteral(strArticleCode) + "'";
            // Flag "1" filters on CenterCode and "2" on BranchCode. Any other value is rejected
            // before a query is sent.
            if (strCenterFlag.equals("1")) {
                strWherePart = strWherePart + " AND CenterCode In " + strTemp;
            } else if (strCenterFlag.equals("2")) {
                strWherePart = strWherePart + " AND BranchCode In " + strTemp;
            } else {
                throw new UserException( -98, -1167, "", "未知的centerflag");
            }
            strWherePartTmp =
                    "Select Sum(CreditDestQuarter) As CreditDestQuarter,Sum(DebitDestQuarter) As DebitDestQuarter From AccArticleBalance ";
            rs =  dbpool.query(strWherePartTmp + strWherePart);
            // An aggregate with no matching rows still returns one row, and getDouble reads its
            // SQL NULL sums as 0. For example, a debit sum of 500 and a credit sum of 120 give
            // "380.0".
            if(rs.next()){
            	strData = (rs.getDouble("DebitDestQuarter") -
                            rs.getDouble("CreditDestQuarter")) +"";
            }
        } catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug(
                        "getArticleJFBJData(DbPool, String[], String, String, String, String, String) - " +
                        se.getMessage());
            }
            throw se;
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug(
                        "getArticleJFBJData(DbPool, String[], String, String, String, String, String) - " +
                        e.getMessage());
            }
            throw e;
        }finally{
        	// Only the ResultSet is closed here. The pool belongs to the caller.
        	if (rs != null) {
        		rs.close();
        	}
        }

        return Str.chgStrZero(strData);
    }
    
    /**
     * Opens its own pool, delegates to the DbPool overload and always closes the pool.
     */
    public String getPremiumData(String[] strCenterCode, String strCenterFlag,
            String strAccType, String strAccCode,
            String strRiskCode, String strLimit,
            String strYearMonth) throws
Exception, SQLException, NamingException {
        String strData = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
				strData = getPremiumData(dbpool,strCenterCode,strCenterFlag,strAccType,
				strAccCode,strRiskCode,strLimit,strYearMonth);
        } catch (SQLException se) {
        	throw se;
        } catch (UserException ue) {
        	throw ue;
        } catch (Exception e) {
        	throw e;
        } finally {
        	dbpool.close();
        }
        return strData;
    }
    
    /**
     * Sums SumMoney of R00 vouchers for one risk code, across both current and history voucher
     * tables, over a yyyyMM window derived from strYearMonth and strLimit. strYearMonth must start
     * with six digits in yyyyMM form, or parsing throws.
     */
    public String getPremiumData(DbPool dbpool, String[] strCenterCode,
                                     String strCenterFlag, String strAccType,
                                     String strAccCode, String strRiskCode,
                                     String strLimit,
                                     String strYearMonth) throws
            SQLException, UserException, Exception {
        String strData = "";
        String strSQL = "";
        String strSQL1 = "";
        String strStartYearMonth = "";
        String strEndYearMonth = "";
        ResultSet rs = null;
        double dbData = 0.00 ;
        int intYear = 0 ;
        int intMonth = 0 ;
        int intYearTmp = 0 ;
        int intMonthTmp = 0 ;
        try {
        		// substring(0,4) is the year and substring(4,6) the month, for example 202403
        		// gives 2024 and 3.
        		intYear = Integer.parseInt(strYearMonth.trim().substring(0,4));
        		intMonth = Integer.parseInt(strYearMonth.trim().substring(4,6));
        		intYearTmp = intYear ;
        		intMonthTmp = intMonth ;
        		// Work out the voucher month range (yyyyMM) for the requested period
        		if(strLimit.trim().equals("HALF")){
	        			// HALF starts the window five months back and ends it at the requested
	        			// month. For example, month 3 gives (3+7)%12 = 10 and year intYear-1+0, so
	        			// 202403 spans 202310 to 202403. Month 8 gives 3 in the same year.
	        			intMonthTmp = (intMonth + 12 - 5)%12;
	        			if(intMonthTmp==0) intMonthTmp=12;
	        			
						if(intMonth == 12){
							intYearTmp = intYear ;
						}else{
							intYearTmp = intYear-1+intMonth/6 ;
						}
						// Months below 10 are zero-padded so the value stays six characters and
						// compares correctly as a string.
						if(intMonthTmp < 10) {
		        			strStartYearMonth = intYearTmp+"0"+intMonthTmp ;
	        			}else{
	        				strStartYearMonth = intYearTmp+""+intMonthTmp ;
	        			}
						strEndYearMonth = strYearMonth;
        			}else{
        				// HALF1 is just the requested month itself.
        				if(strLimit.trim().equals("HALF1")){
		    					strStartYearMonth = strYearMonth ;
		    					strEndYearMonth = strYearMonth ;
        				}else{
        					if(strLimit.trim().equals("HALF2")){
        						// HALF2 to HALF6 each pick a single month 1 to 5 months back, with
        						// the start equal to the end. For HALF2, 202401 gives month 12 of
        						// the previous year, 202312.
        						intMonthTmp = (intMonth + 12 - 1)%12;
	        					if(intMonthTmp == 0) {
	        						intMonthTmp=12;
	        					}
	        					if(intMonth>=2) {
	        						intYearTmp=intYear;
	        					}else {
	        						intYearTmp=intYear - 1;
	        					}
			    				if(intMonthTmp < 10){
			    					strStartYearMonth = intYearTmp+"0"+intMonthTmp ;
			    					strEndYearMonth = intYearTmp+"0"+intMonthTmp ;
			    				}else{
			    					strStartYearMonth = intYearTmp+""+intMonthTmp ;
			    					strEndYearMonth = intYearTmp+""+intMonthTmp ;
			    				}
        					}else{
        						// HALF3 goes two months back: 202402 gives 202312 and 202405 gives
        						// 202403.
        						if(strLimit.trim().equals("HALF3")){
        							intMonthTmp = (intMonth + 12 - 2)%12;
		        					if(intMonthTmp == 0) {
		        						intMonthTmp=12;
		        					}
		        					if(intMonth>=3) {
		        						intYearTmp=intYear;
		        					}else {
		        						intYearTmp=intYear - 1;
		        					}
				    				if(intMonthTmp < 10){
				    					strStartYearMonth = intYearTmp+"0"+intMonthTmp ;
				    					strEndYearMonth = intYearTmp+"0"+intMonthTmp ;
				    				}else{
				    					strStartYearMonth = intYearTmp+""+intMonthTmp ;
				    					strEndYearMonth = intYearTmp+""+intMonthTmp ;
				    				}
        						}else{
        							// HALF4 goes three months back, so 202403 gives 202312.
        							if(strLimit.trim().equals("HALF4")){
        								intMonthTmp = (intMonth + 12 - 3)%12;
			        					if(intMonthTmp == 0) {
			        						intMonthTmp=12;
			        					}
			        					if(intMonth>=4) {
			        						intYearTmp=intYear;
			        					}else {
			        						intYearTmp=intYear - 1;
			        					}
					    				if(intMonthTmp < 10){
					    					strStartYearMonth = intYearTmp+"0"+intMonthTmp ;
					    					strEndYearMonth = intYearTmp+"0"+intMonthTmp ;
					    				}else{
					    					strStartYearMonth = intYearTmp+""+intMonthTmp ;
					    					strEndYearMonth = intYearTmp+""+intMonthTmp ;
					    				}
        							}else{
        								// HALF5 goes four months back, so 202404 gives 202312.
        								if(strLimit.trim().equals("HALF5")){
        									intMonthTmp = (intMonth + 12 - 4)%12;
		        							if(intMonthTmp == 0){
		        								intMonthTmp=12;
		        							}
				        					if(intMonth>=5) {
				        						intYearTmp=intYear;
				        					}else {
				        						intYearTmp=intYear - 1;
				        					}
						    				if(intMonthTmp < 10){
						    					strStartYearMonth = intYearTmp+"0"+intMonthTmp ;
						    					strEndYearMonth = intYearTmp+"0"+intMonthTmp ;
						    				}else{
						    					strStartYearMonth = intYearTmp+""+intMonthTmp ;
						    					strEndYearMonth = intYearTmp+""+intMonthTmp ;
						    				}
        								}else{
        									// HALF6 goes five months back: 202405 gives 202312 and
        									// 202406 gives 202401.
        									if(strLimit.trim().equals("HALF6")){
        										intMonthTmp = (intMonth + 12 - 5)%12;
     		        							if(intMonthTmp == 0) {
     		        								intMonthTmp=12;
     		        							}
     				        					if(intMonth>=6) {
     				        						intYearTmp=intYear;
     				        					}else {
     				        						intYearTmp=intYear - 1;
     				        					}
     						    				if(intMonthTmp < 10){
     						    					strStartYearMonth = intYearTmp+"0"+intMonthTmp ;
     						    					strEndYearMonth = intYearTmp+"0"+intMonthTmp ;
     						    				}else{
     						    					strStartYearMonth = intYearTmp+""+intMonthTmp ;
     						    					strEndYearMonth = intYearTmp+""+intMonthTmp ;
     						    				}
     								}else{
     									if(strLimit.trim().equals("ONE")){
     										// ONE starts 11 months back, at the month after the
     										// same month a year earlier. For example, 202403
     										// starts at 202304, and 202412 starts at 202401
     										// because 12/12 adds one year back.
     										intMonthTmp = (intMonth + 12 - 11)%12;
		     		        				if(intMonthTmp == 0) {
		     		        					intMonthTmp=12;
		     		        				}
		     								intYearTmp=intYear-1+intMonth/12;
		     								if(intMonthTmp < 10){
		     				    				strStartYearMonth = intYearTmp+""+"0"+intMonthTmp ;
		     				    			}else{
		     				    				strStartYearMonth = intYearTmp+""+intMonthTmp ;
		     				    			}
		     								
     										// ONE ends six months back. For 202403 the end is
     										// month 9 of year 2024-1+3/7, so 202309. For 202407
     										// the end is 202401.
     										intMonthTmp = (intMonth + 12 - 6)%12;
		     		        				if(intMonthTmp == 0) {
		     		        					intMonthTmp=12;
		     		        				}
		     								intYearTmp=intYear-1+intMonth/7;
		     								if(intMonthTmp < 10){
		     				    				strEndYearMonth = intYearTmp+""+"0"+intMonthTmp ;
		     				    			}else{
		     				    				strEndYearMonth = intYearTmp+""+intMonthTmp ;
		     				    			}
     				    			}else{
     				    				if(strLimit.trim().equals("TWO")){
     				    					// TWO starts at the month after the same month two
     				    					// years earlier and ends at the same month one year
     				    					// earlier. For example, 202403 spans 202204 to 202303.
     				    					intMonthTmp = (intMonth + 12 - 11)%12;
		     		        				if(intMonthTmp == 0){
		     		        					intMonthTmp=12;
		     		        				}
		     								intYearTmp=intYear-2+intMonth/12;
		     								if(intMonthTmp < 10){
		     				    				strStartYearMonth = intYearTmp+""+"0"+intMonthTmp ;
		     				    			}else{
		     				    				strStartYearMonth = intYearTmp+""+intMonthTmp ;
		     				    			}
		     								
     										intMonthTmp = intMonth;
		     								intYearTmp=intYear-1;
		     								if(intMonthTmp < 10){
		     				    				strEndYearMonth = intYearTmp+""+"0"+intMonthTmp ;
		     				    			}else{
		     				    				strEndYearMonth = intYearTmp+""+intMonthTmp ;
		     				    			}
     				    				}else{
     				    					// MORE leaves the start empty, which later selects the
     				    					// "<=" form with no lower bound. The end is the same
     				    					// month two years earlier, so 202403 gives 202203.
     				    					if(strLimit.trim().equals("MORE")){
     				    						strStartYearMonth = "" ;
	     				    					intMonthTmp = intMonth;
			     								intYearTmp=intYear-2;
			     								if(intMonthTmp < 10){
			     				    				strEndYearMonth = intYearTmp+""+"0"+intMonthTmp ;
			     				    			}else{
			     				    				strEndYearMonth = intYearTmp+""+intMonthTmp ;
			     				    			}
     				    					}
     				    				}
     				    			}
     								
     								}
        							}
        								}
        							}
        						}
        					}
        				}
        		
        		// An unrecognised strLimit leaves the end empty, and an empty string sorts before
        		// "200312". Both that case and any window ending before 200312 return "0" without
        		// running a query. The comparison is lexical, which is valid only because both
        		// sides are six-digit yyyyMM strings.
        		if(strEndYearMonth.compareTo("200312")<0){
        			return "0";
        		}
        		
                
                String strTemp = "";
                for (int i = 0; i < strCenterCode.length; i++) {
                    if (i == 0) {
                        strTemp = "('" + quoteLiteral(strCenterCode[i]) + "'";
                    } else {
                        strTemp += ",'" + quoteLiteral(strCenterCode[i]) + "'";
                    }
                }
                String strAccCodeLit = quoteLiteral(strAccCode);
                String strAccTypeLit = quoteLiteral(strAccType);
                String strRiskCodeLit = quoteLiteral(strRiskCode);
                strTemp += ") ";
        		
                
            // Flag "1" matches CenterCode, and flag "2" matches column F26 against the same IN
            // list. Both tables receive identical filters so that their sums can be added.
            if (strCenterFlag.equals("1")) {
            		strSQL = " Select Sum(SumMoney) As SumMoney From AccRawVoucher Where AccBookCode='"+strAccCodeLit+"'"+
            		" And AccBookType='"+strAccTypeLit+"'"+" And CenterCode In "+strTemp+" And F01='"+strRiskCodeLit+"'"+" And ReceiptType='R00'" ;
            		strSQL1 = " Select Sum(SumMoney) As SumMoney From AccRawVoucherHis Where AccBookCode='"+strAccCodeLit+"'"+
            		" And AccBookType='"+strAccTypeLit+"'"+" And CenterCode In "+strTemp+" And F01='"+strRiskCodeLit+"'"+" And ReceiptType='R00'" ;
            } else {
                if (strCenterFlag.equals("2")) {
		            		strSQL = " Select Sum(SumMoney) As SumMoney From AccRawVoucher Where AccBookCode='"+strAccCodeLit+"'"+
		            		" And AccBookType='"+strAccTypeLit+"'"+" And F26 In "+strTemp+" And F01='"+strRiskCodeLit+"'"+" And ReceiptType='R00'" ;
		            		strSQL1 = " Select Sum(SumMoney) As SumMoney From AccRawVoucherHis Where AccBookCode='"+strAccCodeLit+"'"+
		            		" And AccBookType='"+strAccTypeLit+"'"+" And F26 In "+strTemp+" And F01='"+strRiskCodeLit+"'"+" And ReceiptType='R00'" ;
            	}else{
                	throw new UserException( -98, -1167, "", "无效的centerflag");
                }
                
            }
            
            // A non-empty start uses an inclusive BETWEEN range. An empty start, which happens
            // only for MORE, uses an upper bound alone.
            if(!strStartYearMonth.trim().equals("")){
            	strSQL = strSQL + " And VoucherYearMonth Between '"+quoteLiteral(strStartYearMonth)+"'"+" And '"+quoteLiteral(strEndYearMonth)+"'";
            	strSQL1 = strSQL1 + " And VoucherYearMonth Between '"+quoteLiteral(strStartYearMonth)+"'"+" And '"+quoteLiteral(strEndYearMonth)+"'";
            }else{
            	strSQL = strSQL + " And VoucherYearMonth<='"+quoteLiteral(strEndYearMonth)+"'" ;
            	strSQL1 = strSQL1 + " And VoucherYearMonth<='"+quoteLiteral(strEndYearMonth)+"'" ;
            }
            // Current and history vouchers are summed together
            strSQL = strSQL + " Union All " + strSQL1  ;
            // UNION ALL keeps both aggregate rows even when they are equal, and UNION would drop
            // one of two identical sums. The loop adds the rows, with a NULL sum from an empty
            // table read as 0.
            rs =  dbpool.query(strSQL);
            while(rs.next()){
            	dbData = dbData + rs.getDouble("SumMoney");
            }
            // The total is rounded to two decimals before being turned into a string.
            strData = Str.round(dbData,2) +"" ;
            
            rs.close();
        } catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug(
                        "getPremiumData(DbPool, String[], String, String, String, String, String, String) - " +
                        se.getMessage());
            }
            // The ResultSet is closed on the error paths too. The pool is left to the caller.
            if (rs != null) {
                rs.close();
            }
            throw se;
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug(
                        "getPremiumData(DbPool, String[], String, String, String, String, String, String) - " +
                        e.getMessage());
            }
            if (rs != null) {
                rs.close();
            }
            throw e;
        }

        return Str.chgStrZero(strData);
    }

    /**
     * Doubles single quotes so a value stays inside its quoted SQL literal. Null passes through
     * unchanged.
     */
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Sums SumMoney (ItemCode 1122) from the current and history voucher tables up to
     * strYearMonth. Only policies with an R00 receipt inside the window chosen by strLimit are
     * counted. Returns "0" when that window ends before 200312.
     */
    public String getRealPayData(DbPool dbpool,
                               String[] strCenterCode,
                               String   strCenterFlag,
                               String   strAccType,
                               String   strAccCode,
                               String   strRiskCode,
                               String   strLimit,
                               String   strYearMonth
                              ) throws SQLException, UserException,Exception
    {
        String strData = "";
        String strSQL = "";
        String strSQL1 = "";
        String strSQL2 = "";
        String strSQL3 = "";
        String strStartYearMonth = "";
        String strEndYearMonth = "";
        ResultSet rs = null;
        double dbData = 0;
        int intYear = 0;
        int intMonth = 0;
        int intYearTmp = 0;
        int intMonthTmp = 0;

        // strYearMonth must hold at least six characters in yyyymm form after trimming. Otherwise
        // substring or parseInt throws, and the exception is rethrown.
        try
        {
            //得到年
            intYear = Integer.parseInt(strYearMonth.trim().substring(0,4));
            //得到月
            intMonth = Integer.parseInt(strYearMonth.trim().substring(4,6));
    
            //默认的终止年、月为输入的年、月
            intYearTmp = intYear;
            intMonthTmp = intMonth;
            
            //统计半年内数据
            if(strLimit.trim().equals("HALF"))
            {
                // This is the month five months back, wrapped into 1..12. For 202403, (3+7)%12=10,
                // giving a window of 202310 to 202403.
                intMonthTmp=(intMonth+12-5)%12;
                // A remainder of 0 means December.
                if (intMonthTmp==0){intMonthTmp=12;}
                
                if(intMonth==12){
                    intYearTmp=intYear;
                }else{
                    // For months 1 to 5 the start falls in the previous year (m/6 is 0). For
                    // months 6 to 11 it stays in the same year. For 202405 the start is 202312,
                    // and for 202406 it is 202401.
                    intYearTmp=intYear-1+(intMonth/6);    
                }
                
                // Month is zero-padded so every value keeps the fixed yyyymm width. The string
                // comparisons and BETWEEN checks depend on that width.
                if (intMonthTmp<10){
            	  strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                }else{
            	  strStartYearMonth = "" + intYearTmp + intMonthTmp;
                }
                
                strEndYearMonth = strYearMonth;
            }
            //统计单个月数据
            else if(strLimit.trim().equals("HALF1")) //查询月
            {
                strStartYearMonth = strYearMonth;
                strEndYearMonth = strYearMonth;
            }
            else if(strLimit.trim().equals("HALF2")) //查询月前一个月
            {
                // HALF2 to HALF6 each pick a single month, 1 to 5 months before the query month.
                // For 202401, (1+11)%12=0, which becomes 12, and the year drops to give 202312.
                intMonthTmp=(intMonth+12-1)%12;
                if (intMonthTmp==0){intMonthTmp=12;}
                
                // The year rolls back exactly when the subtraction crosses January.
                if (intMonth>=2)
                	intYearTmp = intYear;	
                else
                	intYearTmp = intYear - 1;

                if (intMonthTmp<10){
              	  strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
              	  strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                }else{
              	  strStartYearMonth = "" + intYearTmp + intMonthTmp;
              	  strEndYearMonth = "" + intYearTmp + intMonthTmp;
                }
            }
            else if(strLimit.trim().equals("HALF3")) //查询月前二个月
            {
                intMonthTmp=(intMonth+12-2)%12;
                if (intMonthTmp==0){intMonthTmp=12;}
                
                if (intMonth>=3)
    	           intYearTmp = intYear;	
                else
    	           intYearTmp = intYear - 1;
                
                if (intMonthTmp<10){
              	  strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
              	  strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                }else{
              	  strStartYearMonth = "" + intYearTmp + intMonthTmp;
              	  strEndYearMonth = "" + intYearTmp + intMonthTmp;
                }
            }
            else if(strLimit.trim().equals("HALF4")) //查询月前三个月
            {
                intMonthTmp=(intMonth+12-3)%12;
                if (intMonthTmp==0){intMonthTmp=12;}
                
                if (intMonth>=4)
     	           intYearTmp = intYear;	
                 else
     	           intYearTmp = intYear - 1;
                 
                 if (intMonthTmp<10){
               	  strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
               	  strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                 }else{
               	  strStartYearMonth = "" + intYearTmp + intMonthTmp;
               	  strEndYearMonth = "" + intYearTmp + intMonthTmp;
                 }
            }
            else if(strLimit.trim().equals("HALF5")) //查询月前四个月
            {
                intMonthTmp=(intMonth+12-4)%12;
                if (intMonthTmp==0){intMonthTmp=12;}
            	
                if (intMonth>=5)
        	      intYearTmp = intYear;	
                else
        	      intYearTmp = intYear - 1;
              
                if (intMonthTmp<10){
            	  strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
            	  strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                }else{
            	  strStartYearMonth = "" + intYearTmp + intMonthTmp;
            	  strEndYearMonth = "" + intYearTmp + intMonthTmp;
                }
            }
            else if(strLimit.trim().equals("HALF6")) //查询月前五个月
            {
                intMonthTmp=(intMonth+12-5)%12;
                if (intMonthTmp==0){intMonthTmp=12;}
            
                if (intMonth>=6)
    	           intYearTmp = intYear;	
                else
    	           intYearTmp = intYear - 1;
                
                if (intMonthTmp<10){
              	  strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
              	  strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                }else{
              	  strStartYearMonth = "" + intYearTmp + intMonthTmp;
              	  strEndYearMonth = "" + intYearTmp + intMonthTmp;
                }
            }
            //统计半年到一年的数据
            else if(strLimit.trim().equals("ONE")) 
            {
                //开始年月：一年前查询月的下一个月
            	intMonthTmp=(intMonth+1)%12;
                if (intMonthTmp==0){intMonthTmp=12;}
                
                // The start is the month after the query month, one year earlier. m/12 is 1 only
                // for December, so 202412 starts at 202501-1=202401. For 202403 the start is
                // 202304.
                intYearTmp = intYear-1+(intMonth/12);
            	
                if (intMonthTmp<10){
              	  strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                }else{
              	  strStartYearMonth = "" + intYearTmp + intMonthTmp;
                }
                
                //结束年月：查询月前六个月
                intMonthTmp=(intMonth+12-6)%12;
                if (intMonthTmp==0) intMonthTmp=12;
                
                // The end is six months before the query month. m/7 keeps the same year from July
                // on. For 202403 the end is 202309, and for 202407 it is 202401.
                intYearTmp = intYear-1+(intMonth/7);
                
                if (intMonthTmp<10){
              	  strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                }else{
              	  strEndYearMonth = "" + intYearTmp + intMonthTmp;
                }
           }
            
            //统计一到二年的数据
            else if(strLimit.trim().equals("TWO"))
            {
                // The start is the month after the query month, two years back. For 202403 the
                // window is 202204 to 202303.
                intMonthTmp=(intMonth+1)%12; //报表计算月+1的月
                if (intMonthTmp==0) intMonthTmp=12;
                
                intYearTmp = intYear-2+(intMonth/12);
                if (intMonthTmp<10){
              	  strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                }else{
              	  strStartYearMonth = "" + intYearTmp + intMonthTmp;
                }
                
                intMonthTmp=intMonth;
                intYearTmp = intYear-1;
                
                if (intMonthTmp<10){
              	  strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                }else{
              	  strEndYearMonth = "" + intYearTmp + intMonthTmp;
                }
            }
            //统计二年以上的数据
            else if(strLimit.trim().equals("MORE"))
            {
                // MORE has no lower bound. The empty start selects the "<=" branch further down.
                strStartYearMonth = "";
                intMonthTmp = intMonth;
                // For 202403 the end is 202203.
                intYearTmp = intYear-2;
                
                if (intMonthTmp<10){
              	  strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                }else{
              	  strEndYearMonth = "" + intYearTmp + intMonthTmp;
                }
            }

            //结束年月早于200312时不统计实收
            if (strEndYearMonth.compareTo("200312") < 0)
            {
                return "0";
            }

            String strTemp = "";
            // Builds a quoted IN list such as ('a','b') from the centre codes.
            for(int i = 0; i < strCenterCode.length; i++)
            {
                if(i == 0)
                {
                    strTemp = "('" + escapeSql(strCenterCode[i]) + "'";
                }
                else
                {
                    strTemp += ",'" + escapeSql(strCenterCode[i]) + "'";
                }
            }
            strTemp += ") ";

            //机构部门标志:1-机构,2-部门
            if(strCenterFlag.equals("1"))
            {
                strSQL = " Select Sum(SumMoney) As SumMoney From AccRawVoucher Where AccBookCode='" + escapeSql(strAccCode)
                       + "'" + " And AccBookType='" + escapeSql(strAccType) + "'" + " And CenterCode In "
                       + strTemp + " And F01='" + escapeSql(strRiskCode) + "'" + " And ItemCode='1122'";
                strSQL1 = " Select Sum(SumMoney) As SumMoney From AccRawVoucherHis Where AccBookCode='" + escapeSql(strAccCode)
                        + "'" + " And AccBookType='" + escapeSql(strAccType) + "'" + " And CenterCode In "
                        + strTemp + " And F01='" + escapeSql(strRiskCode) + "'" + " And ItemCode='1122'";
                strSQL2 = " Select Distinct PolicyNo1 From AccRawVoucher Where AccBookType='" + escapeSql(strAccType) + "'"
                        + " And CenterCode In " + strTemp + " And F01='" + escapeSql(strRiskCode)
                        + "'" + " And ReceiptType='R00'";
                strSQL3 = " Select Distinct PolicyNo1 From AccRawVoucherHis Where AccBookType='" + escapeSql(strAccType) + "'"
                        + " And CenterCode In " + strTemp + " And F01='" + escapeSql(strRiskCode)
                        + "'"  + " And ReceiptType='R00'";
            }
            else if(strCenterFlag.equals("2"))
            {
                strSQL = " Select Sum(SumMoney) As SumMoney From AccRawVoucher Where AccBookCode='" + escapeSql(strAccCode)
                       + "'" + " And AccBookType='" + escapeSql(strAccType) + "'" + " And F26 In "
                       + strTemp + " And F01='" + escapeSql(strRiskCode) + "'" + " And ItemCode='1122'";
                strSQL1 = " Select Sum(SumMoney) As SumMoney From AccRawVoucherHis Where AccBookCode='" + escapeSql(strAccCode)
                        + "'" + " And AccBookType='" + escapeSql(strAccType) + "'" + " And F26 In "
                        + strTemp + " And F01='" + escapeSql(strRiskCode) + "'" + " And ItemCode='1122'";
                strSQL2 = " Select Distinct PolicyNo1 From AccRawVoucher Where AccBookType='" + escapeSql(strAccType) + "'"
                        + " And F26 In " + strTemp + " And F01='" + escapeSql(strRiskCode)
                        + "'" + " And ReceiptType='R00'";
                strSQL3 = " Select Distinct PolicyNo1 From AccRawVoucherHis Where AccBookType='" + escapeSql(strAccType) + "'"
                        + " And F26 In " + strTemp + " And F01='" + escapeSql(strRiskCode)
                        + "'" + " And ReceiptType='R00'";
            }

    		// Paid amounts are cumulative up to the query month. Only the policy subqueries are
    		// limited to the strLimit window.
    		strSQL += " And VoucherYearMonth<='" + escapeSql(strYearMonth.trim()) + "'";
    		strSQL1 += " And VoucherYearMonth<='" + escapeSql(strYearMonth.trim()) + "'";
            // An empty start means no lower bound, which only MORE produces.
            if (! strStartYearMonth.trim().equals(""))
            {
                strSQL2 += " And VoucherYearMonth Between '" + escapeSql(strStartYearMonth) + "'"
                    + " And '" + escapeSql(strEndYearMonth) + "'";
                
                strSQL3 += " And VoucherYearMonth Between '" + escapeSql(strStartYearMonth) + "'"
                + " And '" + escapeSql(strEndYearMonth) + "'";
            }
            else
            {
                strSQL2 += " And VoucherYearMonth<='" + escapeSql(strEndYearMonth) + "'";
                strSQL3 += " And VoucherYearMonth<='" + escapeSql(strEndYearMonth) + "'";
            }
            // The same policy list filters both the current and the history totals.
            strSQL += " And (PolicyNo1 In (" + strSQL2 + " UNION " + strSQL3 + "))";
            strSQL1 += " And (PolicyNo1 In (" + strSQL2 + " UNION " + strSQL3 + "))";

            strSQL += " Union All " + strSQL1;

            rs = dbpool.query(strSQL);

            // The query returns one SumMoney row per table. A null sum reads as 0.0 through
            // getDouble.
            while(rs.next())
            {
                dbData += rs.getDouble("SumMoney");
            }
            // The total is rounded to two decimals.
            strData = "" + Str.round(dbData, 2);
            rs.close();
        }
        catch (SQLException se)
        {
            if(logger.isDebugEnabled()) logger.debug("getRealPayData(DbPool, String[], String, String, String, String, String, String) - " + se.getMessage());
            // The result set is closed here on failure before the exception is rethrown.
            if (rs != null) rs.close();
            throw se;
        }
        catch(Exception e)
        {
            if(logger.isDebugEnabled()) logger.debug("getRealPayData(DbPool, String[], String, String, String, String, String, String) - " + e.getMessage());
            if (rs != null) rs.close();
            throw e;
        }
        // The formatted total is passed through Str.chgStrZero before it is returned.
        return Str.chgStrZero(strData);
    }

    /**
     * Opens its own pool on the DDCCDATASOURCE data source. The finally block closes the pool on
     * both success and failure.
     */
    public String getRealPayData(String[] strCenterCode,
                               String   strCenterFlag,
                               String   strAccType,
                               String   strAccCode,
                               String   strRiskCode,
                               String   strLimit,
                               String   strYearMonth ) throws Exception,SQLException, NamingException
    {
        String strData = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        
        try
        {
            strData = getRealPayData(dbpool, strCenterCode,
                                     strCenterFlag,
                                     strAccType,
                                     strAccCode,
                                     strRiskCode,
                                     strLimit,
                                     strYearMonth);
        }
        catch (SQLException se)
        {
            throw se; 
        }
        catch (UserException ue)
        {
            throw ue;
        }
        catch (Exception e)
        {
            throw e;
        }
        finally
        {
        	dbpool.close();
        }
        return strData;
    }    

    /**
     * Sums SumMoney of R00 receipts from the current and history tables for a window derived from
     * iMonthCount. A count of 6 or less, 12 or 24 gives fixed windows. Any other count sums
     * everything up to a single cutoff month.
     */
    public String getPremiumData(DbPool dbpool, 
                               String[] iArrCenterCode,
                               String   iCenterFlag,
                               String   iAccBookType,
                               String   iAccBookCode,
                               String   iRiskCode,
                               int      iMonthCount,
                               String   iYearMonth
                              ) throws SQLException, UserException, Exception
    {
        String strData = "";
        String strSQL = "";
        String strSQL1 = "";
        String strStartYearMonth = "";
        String strEndYearMonth = "";
        ResultSet rs = null;
        double dbData = 0;
        int intYear = 0;
        int intMonth = 0;
        int intYearTmp = 0;
        int intMonthTmp = 0;

        try
        {
            //得到年
            intYear = Integer.parseInt(iYearMonth.trim().substring(0,4));
            //得到月
            intMonth = Integer.parseInt(iYearMonth.trim().substring(4,6));
            
            //默认的终止年、月为输入的年、月
            intYearTmp = intYear;
            intMonthTmp = intMonth;
            
            // The start is iMonthCount-1 months before the query month, with the month part taken
            // modulo 12. For 202403 and a count of 6, (3+12-5)%12=10, giving 202310. For a count
            // of 12 or 24, n%12 is 0, so the month becomes m+1.
            intMonthTmp = (intMonth + 12 - (iMonthCount%12 - 1))%12;
            if (intMonthTmp == 0)
            {
                intMonthTmp = 12;
            }
            // Whole years come off first, and one more year is taken when the month part crosses
            // January. For a count of 6 at 202403 the year becomes 2023. For a count of 12 at
            // 202403 the year becomes 2023, giving a start of 202304. For a count of 24 the start
            // is 202204.
            if (intMonth >= iMonthCount%12)
            {
                intYearTmp = intYear - iMonthCount/12;
            }
            else
            {
                intYearTmp = intYear - (iMonthCount/12 + 1);
            }
            if (intMonth == 12 && iMonthCount%12 == 0)
            {
                intYearTmp = intYearTmp + 1;
            }

            //开始年月
            if (intMonthTmp < 10)
            {
                strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
            }
            else
            {
                strStartYearMonth = "" + intYearTmp + intMonthTmp;
            }

            //从开始年月得到结束年月
            //如果统计最近6个月或更短的时间，那么其开始年月等于结束年月
            if (iMonthCount <= 6)
            {
                strEndYearMonth = strStartYearMonth;
            }
            else if (iMonthCount == 12)
            {
                // For a count of 12 the end is five months after the start. A start of 202304
                // gives an end of 202309. A start of 202308 gives an end of 202401, because
                // (8+4)/12 carries the year.
                intYearTmp = intYearTmp + (intMonthTmp + 4)/12;
                intMonthTmp = (intMonthTmp + 5)%12;
                
                if (intMonthTmp == 0)
                {
                    intMonthTmp = 12;
                }
                
                if (intMonthTmp < 10)
                {
                    strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                }
                else
                {
                    strEndYearMonth = "" + intYearTmp + intMonthTmp;
                }
            }
            else if (iMonthCount == 24)
            {
                // For a count of 24 the end is one month before the start, one year later. A start
                // of 202204 gives 202303. A start of 202201 becomes 202212, and the year is not
                // advanced in that case.
                intMonthTmp = intMonthTmp - 1;
                if (intMonthTmp == 0)
                {
                    intMonthTmp = 12;
                }
                else
                {
                    intYearTmp = intYearTmp + 1;
                }
                if (intMonthTmp < 10)
                {
                    strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                }
                else
                {
                    strEndYearMonth = "" + intYearTmp + intMonthTmp;
                }
            }
            else
            {
                // Any other count turns the computed month into an upper bound with no lower
                // bound.
                strEndYearMonth = strStartYearMonth;
                strStartYearMonth = "";
            }

            //2003-12起开始统计保费收入
            if (strEndYearMonth.compareTo("200312") < 0)
            {
                return "0";
            }

            String strTemp = "";
            for(int i = 0; i < iArrCenterCode.length; i++)
            {
                if(i == 0)
                {
                    strTemp = "('" + escapeSql(iArrCenterCode[i]) + "'";
                }
                else
                {
                    strTemp += ",'" + escapeSql(iArrCenterCode[i]) + "'";
                }
            }
            strTemp += ") ";
            
            // Any flag other than 1 or 2 is rejected before SQL is built.
            if(iCenterFlag.equals("1"))
            {
                strTemp = " AND CenterCode IN " + strTemp;
            }
            else if(iCenterFlag.equals("2"))
            {
                strTemp = " AND F26 IN " + strTemp;
            }
            else
            {
                throw new UserException(-98, -1167, "BLAccReportPrint.getPremiumData", "无效的centerflag:" + iCenterFlag);
            }

            strSQL = " Select Sum(SumMoney) As SumMoney From AccRawVoucher Where AccBookCode='" + escapeSql(iAccBookCode)
                   + "'" + " And AccBookType='" + escapeSql(iAccBookType) + "'" + strTemp
                   + " And F01='" + escapeSql(iRiskCode) + "'" + " And ReceiptType='R00'";
            strSQL1 = " Select Sum(SumMoney) As SumMoney From AccRawVoucherHis Where AccBookCode='" + escapeSql(iAccBookCode)
                    + "'" + " And AccBookType='" + escapeSql(iAccBookType) + "'" + strTemp 
                    + " And F01='" + escapeSql(iRiskCode) + "'" + " And ReceiptType='R00'";

            if (! strStartYearMonth.trim().equals(""))
            {
                strSQL += " And VoucherYearMonth Between '" + escapeSql(strStartYearMonth) + "'"
                    + " And '" + escapeSql(strEndYearMonth) + "'";
      	  	  
                strSQL1 += " And VoucherYearMonth Between '" + escapeSql(strStartYearMonth) + "'"
                + " And '" + escapeSql(strEndYearMonth) + "'";
            }
            else
            {
                strSQL += " And VoucherYearMonth<='" + escapeSql(strEndYearMonth) + "'";
      	  	  
                strSQL1 += " And VoucherYearMonth<='" + escapeSql(strEndYearMonth) + "'";
            }
            
            // UNION ALL keeps both table rows even when the two sums are equal.
            strSQL += " UNION ALL " + strSQL1;
            rs = dbpool.query(strSQL);
            while(rs.next())
            {
                dbData += rs.getDouble("SumMoney");
            }

            strData = "" + Str.round(dbData, 2);
            rs.close();
        }
        catch (SQLException se)
        {
            if(logger.isDebugEnabled()) logger.debug("getPremiumData(DbPool, String[], String, String, String, String, int, String) - " + se.getMessage());
            if (rs != null) rs.close();
            throw se;
        }
        catch(Exception e)
        {
            if(logger.isDebugEnabled()) logger.debug("getPremiumData(DbPool, String[], String, String, String, String, int, String) - " + e.getMessage());
            if (rs != null) rs.close();
            throw e;
        }
        return Str.chgStrZero(strData);
    }


    /**
     * Convenience overload that opens and always closes its own DDCCDATASOURCE pool. Here strLimit
     * is the month count.
     */
    public String getPremiumData( String[] strCenterCode, 
                             String   strCenterFlag,
                             String   strAccType,
                             String   strAccCode,
                             String   strRiskCode,
                             int      strLimit,
                             String   strYearMonth ) throws Exception,SQLException, NamingException
    {
        String strData = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            strData = getPremiumData(dbpool, strCenterCode, strCenterFlag, strAccType, strAccCode, strRiskCode, strLimit, strYearMonth);
        }
 		catch (SQLException se)
        {
            throw se; 
        }
        catch (UserException ue)
        {
            throw ue;
        }
        catch (Exception e)
        {
            throw e;
        }
        finally
        {
        	dbpool.close();
        }
        return strData;
    } 

	/**
	 * 取险种在统计区间内有收据(R00)的保单截至本月在科目1122上的金额合计
	 * @param dbpool DbPool
	 * @param iArrCenterCode 需要统计的中心代码
	 * @param iCenterFlag 中心区分标志 1:CenterCode 2:F26
	 * @param iAccBookType 帐套类型
	 * @param iAccBookCode 帐套代码
	 * @param iRiskCode 险种代码
	 * @param iMonthCount 统计月数
	 * @param iYearMonth 统计年月 格式(YYYYMM)
	 */
	public String getRealPayData(DbPool dbpool, String[] iArrCenterCode, String iCenterFlag,String iAccBookType,
			String iAccBookCode, String iRiskCode, int iMonthCount, String iYearMonth) throws SQLException, UserException, Exception {
		// Builds a statistics window from iYearMonth and iMonthCount, then sums item 1122 up to
		// iYearMonth for every policy that had an R00 receipt in that window.
		String strData    = "";
		String strSQL     = "";
		String strSQL1    = "";
		String strSQL2    = "";
		String strSQL3    = "";
		String strStartYearMonth = "";
		String strEndYearMonth   = "";
		ResultSet rs      = null;
		double    dbData     = 0.00; // 合计金额
		int    intYear    = 0;
		int    intMonth   = 0;
		int    intYearTmp = 0;
		int    intMonthTmp= 0;


		try {
			// 一、统计区间计算
			//   统计的起始月份	
			intYear  = Integer.parseInt(iYearMonth.trim().substring(0,4));
			// iYearMonth must be at least six characters with digits in YYYYMM form, or
			// parseInt/substring throws.
			intMonth = Integer.parseInt(iYearMonth.trim().substring(4,6));

			intYearTmp =intYear;
			intMonthTmp=intMonth;

			//   判断起始月份
			intMonthTmp = (intMonth + 12 - (iMonthCount % 12 - 1)) % 12;
			// A remainder of 0 means December.
			intMonthTmp = intMonthTmp == 0 ? 12 : intMonthTmp;

			// The year moves back by whole years, plus one more when the month offset crosses
			// January. For 200503 with 5 months: 3 < 5, so the year is 2005-1 = 2004 and the start
			// is 200411.
			if (intMonth >= iMonthCount % 12) 
				intYearTmp = intYear - iMonthCount / 12;
			else 
				intYearTmp = intYear - (iMonthCount / 12 + 1);
			if (intMonth == 12 && iMonthCount % 12 == 0)
				intYearTmp = intYearTmp + 1;

			// Pads the month to two digits, so the YYYYMM strings compare correctly as text in
			// both SQL and compareTo.
			if (intMonthTmp < 10)
				strStartYearMonth = "" + intYearTmp + "0"+intMonthTmp;
			else
				strStartYearMonth = "" + intYearTmp + intMonthTmp;

			//   判断终止月份
			if (iMonthCount<=6) {
				// For 6 months or fewer the window is the single start month.
				strEndYearMonth = strStartYearMonth;
			}else if (iMonthCount == 12) {
				// A 12-month count covers the six months from the start month. For 200506 the
				// start is 200407 and the end is month (7+5)%12 = 0 → 12 of year 2004+(11/12) =
				// 2004, so the window is 200407 to 200412.
				intYearTmp += (intMonthTmp + 4) / 12;
				intMonthTmp = (intMonthTmp + 5) % 12;
				intMonthTmp = intMonthTmp == 0 ? 12 : intMonthTmp;
				if (intMonthTmp < 10)
					strEndYearMonth = "" + intYearTmp +"0"+intMonthTmp;
				else
					strEndYearMonth = "" + intYearTmp + intMonthTmp;
			} else if (iMonthCount == 24) {
				// A 24-month count covers the twelve months from the start. For 200506 the start
				// is 200307 and the end is 200406. A start in January ends in December of the same
				// year.
				intMonthTmp = intMonthTmp - 1;
				if (intMonthTmp == 0) 
					intMonthTmp = 12;
				else 
					intYearTmp += 1;

				if (intMonthTmp < 10) 
					strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
				else 
					strEndYearMonth = "" + intYearTmp + intMonthTmp;
			} else {
				// For any other count the start is cleared, and the query later takes every month
				// up to this end month.
				strEndYearMonth   = strStartYearMonth;
				strStartYearMonth = "";
			}
			//投产前的数据不计算，返回0
			if (strEndYearMonth.compareTo("200312")<0){
				return "0";			
			}else{

				// Quotes are doubled before any value is placed inside a SQL literal. Every value
				// below must pass through escapeSql first.
				iArrCenterCode = escapeSql(iArrCenterCode);
				iAccBookType = escapeSql(iAccBookType);
				iAccBookCode = escapeSql(iAccBookCode);
				iRiskCode = escapeSql(iRiskCode);
				iYearMonth = escapeSql(iYearMonth);

				String strTemp="";
				// Builds the IN list ('a','b',...) from the escaped center codes.
				for (int i=0;i<iArrCenterCode.length;i++){
					if (i==0){
						strTemp = "('"+ iArrCenterCode[i] + "'";
					}else{
						strTemp = strTemp + ",'"+ iArrCenterCode[i] + "'";
					}
				}
				strTemp = strTemp +") ";

				// Flag 1 filters on CenterCode and flag 2 filters on F26.
				if (iCenterFlag.equals("1")){
					strTemp = " AND CenterCode IN "+ strTemp;
				}
				if (iCenterFlag.equals("2")){
					strTemp = " AND F26 IN "+ strTemp;
				}

				// 二、一级科目 and 保单号明细 SQL
				strSQL2 = " Select DISTINCT PolicyNo1 From AccRawVoucher "
					+ "Where AccBookType='"+ iAccBookType + "'"
					+ strTemp
					+ " And F01='" + iRiskCode + "'"
					+ " And ReceiptType='R00'" ; //收据类型

				// The same policy filter is run on the history table, so that policies already
				// moved there are still found.
				strSQL3 = " Select DISTINCT PolicyNo1 From AccRawVoucherHis "
					+ "Where AccBookType='"+ iAccBookType + "'"
					+ strTemp				
					+ " And F01='" + iRiskCode + "'"
					+ " And ReceiptType='R00'" ; 

				// An empty start means the open-ended "up to end month" form is used.
				if (!strStartYearMonth.trim().equals("")) {
					strSQL2 = strSQL2 + " And VoucherYearMonth Between '"				 
					+ strStartYearMonth + "'" 
					+ " And '" + strEndYearMonth + "'" ; 
					strSQL3 = strSQL3 + " And VoucherYearMonth Between '"
					+ strStartYearMonth + "'" 
					+ " And '" + strEndYearMonth + "'" ; 
				}else {
					strSQL2 = strSQL2 + " And VoucherYearMonth<='" + strEndYearMonth + "'" ; 
					strSQL3 = strSQL3 + " And VoucherYearMonth<='" + strEndYearMonth + "'" ; 
				}
				// UNION removes duplicates, so a policy found in both tables joins only once and
				// its amounts are not doubled.
				strSQL2 = strSQL2 + " UNION " + strSQL3;

				// The amounts are cumulative up to iYearMonth itself, not limited to the
				// statistics window.
				strSQL = "SELECT SUM(A.SumMoney) AS SumMoney FROM AccRawVoucher A,(" + strSQL2 + ") B" 
				+ " WHERE A.PolicyNo1=B.PolicyNo1"
				+ " AND AccBookCode='" + iAccBookCode + "'"
				+ " And AccBookType='" + iAccBookType + "'"
				+ strTemp
				+ " And F01='" + iRiskCode + "'"
				+ " And ItemCode='1122'"
				+ " And VoucherYearMonth<='" + iYearMonth.trim() + "'";


				strSQL1 = "SELECT SUM(A.SumMoney) AS SumMoney FROM AccRawVoucherHis A,(" + strSQL2 + ") B" 
				+ " WHERE A.PolicyNo1=B.PolicyNo1"
				+ " AND AccBookCode='" + iAccBookCode + "'"
				+ " And AccBookType='" + iAccBookType + "'"
				+ strTemp
				+ " And F01='" + iRiskCode + "'"
				+ " And ItemCode='1122'"
				+ " And VoucherYearMonth<='" + iYearMonth.trim() + "'";

				// UNION ALL keeps both sums even when they are equal. A plain UNION would merge
				// them into one row and lose half the total.
				strSQL = strSQL + " UNION ALL " + strSQL1;
				rs = dbpool.query(strSQL);
				while (rs.next()) {
					// A SUM over no rows is SQL NULL, and getDouble returns 0 for it, so an empty
					// table adds nothing.
					dbData += rs.getDouble("SumMoney");
				}
				rs.close();
				// The total is rounded to two decimals.
				strData = "" + Str.round(dbData, 2);
			}
		} catch (SQLException se) {
			if (logger.isDebugEnabled())
				logger.debug("getRealPayData(DbPool, String[], String, String, String, String, int, String) - "+se.getMessage());
			throw se;
		} catch (Exception e) {
			if (logger.isDebugEnabled())
				logger.debug("getRealPayData(DbPool, String[], String, String, String, String, int, String) - "+e.getMessage());
			throw e;
		}

		// Returns "0" directly for windows ending before 200312, without querying.
		return Str.chgStrZero(strData);
	}

	/**
	 * Opens a pool on the DDCCDATASOURCE data source for a single call. The finally block closes
	 * the pool even when the query throws.
	 */
	public String getRealPayData(String[] strCenterCode, String strCenterFlag, String strAccType, String strAccCode, 
			String strRiskCode, int strLimit,String strYearMonth ) throws Exception, SQLException, NamingException{
		String strData="";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try{
			strData = this.getRealPayData(dbpool,strCenterCode,strCenterFlag,strAccType,strAccCode,strRiskCode,strLimit,strYearMonth);
		}catch (SQLException se) {
			throw se;
		} catch (UserException ue) {
			throw ue;
		}catch (Exception e) {
			throw e;
		}finally{
			dbpool.close();
		}
		return strData;
	}


	/**
	 * 取一个借方专项数据"20_专项   子项代码"
	 * @param strCenterCode 中心代码
	 * @param strAccType 帐头信息
	 * @param strAccCode 帐套信息
	 * @param strItemCode  查询的子项代码
	 * @param strDirectionIdx 方向控制变量 
	 * @param strYearMonth 信息 格式(YYYYMM)
	 * @throws SQLException
	 * @throws UserException
	 * @throws Exception
	 * @return 取出的数据信息
	 */
	public String getJFOnlyData(String[] strCenterCode, String strCenterFlag, String strAccType, String strAccCode,
			String strItemCode, String strDirectionIdx, String strYearMonth) throws SQLException, UserException, Exception {
		// The pool is owned by this call and is closed in the finally block.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		String strData="";
		try{
			strData = this.getJFOnlyData(dbpool, strCenterCode,strCenterFlag,strAccType,strAccCode,strItemCode,strDirectionIdx,strYearMonth);
		}catch (UserException ue) {
			throw ue;
		}catch (Exception e) {
			throw e;
		}finally{
			dbpool.close();
		}
		return strData;
	}

	/**
	 * Debit-side special amount from January of the year up to strYearMonth: positive debits plus
	 * the magnitude of negative credits.
	 */
	public String getJFOnlyData(DbPool dbpool,String[] strCenterCode, String strCenterFlag,String strAccType, String strAccCode, 
			String strItemCode, String strDirectionIdx, String strYearMonth ) throws SQLException, UserException, Exception{

		String strDFOnlyData = "";
		String strWherePart = "";
	
		String strAccYearMonth ="";
		String strSQL = "";
		double dbData = 0.0;
		// 从当年一月开始统计
		String strBeginMonth = escapeSql(strYearMonth.substring(0,4)+"01");
		strYearMonth = escapeSql(strYearMonth);
		strCenterCode = escapeSql(strCenterCode);
		strAccType = escapeSql(strAccType);
		strAccCode = escapeSql(strAccCode);
		strItemCode = escapeSql(strItemCode);
		// DirectionIdx is matched as a prefix, so a code also selects its sub-items.
		strDirectionIdx = escapeSql(strDirectionIdx);
	

		try {
			String strTemp="";
			for (int i=0;i<strCenterCode.length;i++){
				if (i==0){
					strTemp = "('"+ strCenterCode[i] + "'";
				}else{
					strTemp = strTemp + ",'"+ strCenterCode[i] + "'";
				}
			}
			strTemp = strTemp +") ";

			strSQL = "Select Sum(DebitDest) As DebitDest From AccSubVoucherHis"+
			" Where AccBookCode='"+ strAccCode +"'"+
			" AND AccBookType='"+ strAccType +"'"+
			" AND ItemCode='"+ strItemCode +"'"+
			" AND DirectionIdx like '"+ strDirectionIdx +"%'"+
			" AND DebitDest>0 "+
			" AND YearMonth<='" + strYearMonth + "'" +
			" AND YearMonth>='" + strBeginMonth + "'";

			//按中心标志区分资金中心
			if (strCenterFlag.equals("1")){
				strSQL = strSQL + " AND CenterCode In " + strTemp;
			}else if (strCenterFlag.equals("2")) {
				strSQL = strSQL + " AND F26 In " + strTemp;
			}else{
				throw new UserException(-98,-1167, "", "无效的centerflag");
			}
			ResultSet resultSet = dbpool.query(strSQL);
			if (resultSet.next()) {
				// A NULL sum (no matching rows) is skipped, leaving the total unchanged.
				if (resultSet.getString("DebitDest") != null && !resultSet.getString("DebitDest").equals("")){
					dbData += resultSet.getDouble("DebitDest");
				}
			}
			resultSet.close();
			strSQL = "Select Sum(CreditDest) As CreditDest From AccSubVoucherHis"+
			" Where AccBookCode='"+ strAccCode +"'"+
			" AND AccBookType='"+ strAccType +"'"+
			" AND ItemCode='"+ strItemCode +"'"+
			" AND DirectionIdx like '"+ strDirectionIdx +"%'"+
			" AND CreditDest<0 "+
			" AND YearMonth<='" + strYearMonth + "'" +
			" AND YearMonth>='" + strBeginMonth + "'";
			if (strCenterFlag.equals("1")){
				strSQL = strSQL + " AND CenterCode In " + strTemp;
			}else if (strCenterFlag.equals("2")) {
				strSQL = strSQL + " AND F26 In " + strTemp;
			}else{
				throw new UserException(-98,-1167, "", "无效的centerflag");
			}

			resultSet = dbpool.query(strSQL);
			if (resultSet.next()) {
				if (resultSet.getString("CreditDest") != null  && !resultSet.getString("CreditDest").equals("")){
					// CreditDest here is negative, so subtracting it adds its absolute value to
					// the debit total. For example, 100 in debits and -30 in credits gives 130.
					dbData -= resultSet.getDouble("CreditDest");
				}
			}
			resultSet.close();

		} catch (Exception e) {
			throw e;
		}
		// The result is the plain double text, without rounding.
		return ""+dbData;
	}


	/**
	 * 取一个贷方专项数据"20_专项   子项代码"
	 * @param strCenterCode 中心代码
	 * @param strAccType 帐头信息
	 * @param strAccCode 帐套信息
	 * @param strItemCode  查询的子项代码
	 * @param strDirectionIdx 方向控制变量 
	 * @param strYearMonth 信息
	 * @throws SQLException
	 * @throws UserException
	 * @throws Exception
	 * @return 取出的数据信息
	 */
	public String getDFOnlyData(String[] strCenterCode, String strCenterFlag, String strAccType, String strAccCode,
			String strItemCode, String strDirectionIdx, String strYearMonth) throws SQLException, UserException, Exception {
		// The pool is owned by this call and is closed in the finally block.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		String strData="";
		try{
			strData = this.getDFOnlyData(dbpool, strCenterCode,strCenterFlag,strAccType,strAccCode,strItemCode,strDirectionIdx,strYearMonth);
		}catch (UserException ue) {
			throw ue;
		}catch (Exception e) {
			throw e;
		}finally{
			dbpool.close();
		}
		return strData;
	}

	/**
	 * Credit-side counterpart of getJFOnlyData: positive credits plus the magnitude of negative
	 * debits, from January to strYearMonth.
	 */
	public String getDFOnlyData(DbPool dbpool,String[] strCenterCode, String strCenterFlag,String strAccType, String strAccCode, 
			String strItemCode, String strDirectionIdx, String strYearMonth ) throws SQLException, UserException, Exception{

		String strDFOnlyData = "";
		String strWherePart = "";
		String strAccYearMonth ="";
		String strSQL = "";
		double dbData =0;
		strCenterCode = escapeSql(strCenterCode);
		strAccType = escapeSql(strAccType);
		strAccCode = escapeSql(strAccCode);
		strItemCode = escapeSql(strItemCode);
		strDirectionIdx = escapeSql(strDirectionIdx);
		
		
		// 从当年一月开始统计
		String strBeginMonth = strYearMonth.substring(0,4)+"01";
		

		try {
			String strTemp="";
			for (int i=0;i<strCenterCode.length;i++){
				if (i==0){
					strTemp = "('"+ strCenterCode[i] + "'";
				}else{
					strTemp = strTemp + ",'"+ strCenterCode[i] + "'";
				}
			}
			strTemp = strTemp +") ";

			strSQL = "Select Sum(DebitDest) As DebitDest From AccSubVoucherHis"+
			" Where AccBookCode='"+ strAccCode +"'"+
			" AND AccBookType='"+ strAccType +"'"+
			" AND ItemCode='"+ strItemCode +"'"+
			" AND DirectionIdx like '"+ strDirectionIdx +"%'"+
			" AND DebitDest<0 " +
			"AND YearMonth<='" + escapeSql(strYearMonth) + "'" +
			" AND YearMonth>='" + escapeSql(strBeginMonth) + "'";

			//按中心标志区分资金中心
			if (strCenterFlag.equals("1")){
				strSQL = strSQL + " AND CenterCode In " + strTemp;
			}else if (strCenterFlag.equals("2")) {
				strSQL = strSQL + " AND F26 In " + strTemp;
			}else{
				throw new UserException(-98,-1167, "", "无效的centerflag");
			}

			ResultSet resultSet = dbpool.query(strSQL);
			if (resultSet.next()) {
				if (resultSet.getString("DebitDest") != null && !resultSet.getString("DebitDest").equals("")){
					// DebitDest here is negative, so subtracting it adds its magnitude. For
					// example, -20 in debits and 50 in credits gives 70.
					dbData -= resultSet.getDouble("DebitDest");
				}
			}
			resultSet.close();

			strSQL = "Select Sum(CreditDest) As CreditDest From AccSubVoucherHis"+
			" Where AccBookCode='"+ strAccCode +"'"+
			" AND AccBookType='"+ strAccType +"'"+
			" AND ItemCode='"+ strItemCode +"'"+
			" AND DirectionIdx like '"+ strDirectionIdx +"%'"+
			" AND CreditDest>0 " +
			"AND YearMonth<='" + escapeSql(strYearMonth) + "'" +
			" AND YearMonth>='" + escapeSql(strBeginMonth) + "'";
			
			if (strCenterFlag.equals("1")){
				strSQL = strSQL + " AND CenterCode In " + strTemp;
			}else if (strCenterFlag.equals("2")) {
				strSQL = strSQL + " AND F26 In " + strTemp;
			}else{
				throw new UserException(-98,-1167, "", "无效的centerflag");
			}
			resultSet = dbpool.query(strSQL);
			if (resultSet.next()) {
				if (resultSet.getString("CreditDest") != null  && !resultSet.getString("CreditDest").equals("")){
					dbData += resultSet.getDouble("CreditDest");
				}
			}
			resultSet.close();

		} catch (Exception e) {
			throw e;
		}
		return ""+dbData;
	}

	/**
	 * 取一个辅助核算项目对应的科目余额"20_科目_辅助核算项目"
	 * @param strCenterCode 中心代码
	 * @param strAccType 帐头信息
	 * @param strAccCode 帐套信息
	 * @param strItemCode  查询的子项代码
	 * @param strArticleCode 辅助核算编号
	 * @param strYearMonth 信息
	 * @throws SQLException
	 * @throws UserException
	 * @throws Exception
	 * @return 取出的数据信息
	 */
	public String getArticleData(DbPool dbpool,String[] strCenterCode, String strCenterFlag,String strAccType, String strAccCode,
			String strItemCode, String strArticleCode, String strYearMonth ) throws SQLException, UserException, Exception{
		strCenterCode = escapeSql(strCenterCode);
		strAccType = escapeSql(strAccType);
		strAccCode = escapeSql(strAccCode);
		strItemCode = escapeSql(strItemCode);
		strArticleCode = escapeSql(strArticleCode);
		strYearMonth = escapeSql(strYearMonth);

		String strCenterCodeTmp = "";
		String strData = "";
		double dbData = 0.00;
		String strWherePart = "";
		String strWherePartTmp = "";
		String strYearMonthTmp = "";
		ResultSet rs = null;
		BLAccArticleBalance iBLAccArticleBalance = new BLAccArticleBalance();
		BLAccMonthTrace iBLAccMonthTrace = new BLAccMonthTrace();

		try {
			String strTemp="";
			for (int i=0;i<strCenterCode.length;i++){
				if (i==0){
					strTemp = "('"+ strCenterCode[i] + "'";
				}else{
					strTemp = strTemp + ",'"+ strCenterCode[i] + "'";
				}
			}
			strTemp = strTemp +") ";

			// 一、辅助核算符合查询
			String iArticleCode = transArticleCode(strArticleCode);
			strWherePart = " Where AccBookType='"+ strAccType +"'"
			+ " AND AccBookCode='" + strAccCode + "'"
			+ " AND YearMonth='"+ strYearMonth +"'"
			+ " AND "+ iArticleCode +" LIKE '"+ strArticleCode +"%'"
			+ "  AND DirectionIdx LIKE '"+strItemCode+"%'";

			// Unlike the voucher queries, flag 2 here filters on BranchCode rather than F26.
			if (strCenterFlag.equals("1")){
				strWherePart = strWherePart + " AND CenterCode In " + strTemp;
			}else if (strCenterFlag.equals("2")) {
				strWherePart = strWherePart + " AND BranchCode In " + strTemp;
			}else{
				throw new UserException(-98,-1167, "", "未知的centerflag");
			}
			strWherePartTmp = "Select Sum(BalanceDest) As BalanceDest From AccArticleBalance ";


			rs = dbpool.query(strWherePartTmp + strWherePart);

			// An aggregate always returns one row, and a NULL sum reads as 0.0.
			if (rs.next()) {
				strData = "" + rs.getDouble("BalanceDest");
			}

		} catch (SQLException se) {
			if (logger.isDebugEnabled())
				logger.debug("getArticleData(DbPool, String[], String, String, String, String, String, String) - "+se.getMessage());
			throw se;
		} catch (Exception e) {
			if (logger.isDebugEnabled())
				logger.debug("getArticleData(DbPool, String[], String, String, String, String, String, String) - "+e.getMessage());
			throw e;
		}finally{
			// The result set is closed on every path, including failures.
			if (rs != null) {
				rs.close();
			}
		}
		return Str.chgStrZero(strData);
	}

	/**
	 * Opens and closes its own pool around the pooled overload.
	 */
	public String getArticleData(String[] strCenterCode, String strCenterFlag, String strAccType,
			String strAccCode, String strItemCode, String strArticleCode,String strYearMonth) throws Exception, SQLException, NamingException{
		String strData="";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try{
			strData = this.getArticleData(dbpool,strCenterCode,strCenterFlag,strAccType,strAccCode,
					strItemCode, strArticleCode,strYearMonth);
		}catch (SQLException se) {
			throw se;
		}catch (UserException ue) {
			throw ue;
		}catch (Exception e) {
			throw e;
		}finally{
			dbpool.close();
		}
		return strData;
	}

	//#############################################################################
	//辅助核算项目对应科目年余额的取数
	//
	/**
	 * 取一个辅助核算项目对应的科目年余额"20_科目_辅助核算项目"
	 * @param strCenterCode 中心代码
	 * @param strAccType 帐头信息
	 * @param strAccCode 帐套信息
	 * @param strItemCode  查询的子项代码
	 * @param strArticleCode 辅助核算编号
	 * @param strYearMonth 信息
	 * @throws SQLException
	 * @throws UserException
	 * @throws Exception
	 * @return 取出的数据信息
	 */
	public String getArticleBNData(DbPool dbpool,String[] strCenterCode, String strCenterFlag,String strAccType, String strAccCode,
			String strItemCode, String strArticleCode, String strYearMonth ) throws SQLException, UserException, Exception{
		strCenterCode = escapeSql(strCenterCode);
		strAccType = escapeSql(strAccType);
		strAccCode = escapeSql(strAccCode);
		strItemCode = escapeSql(strItemCode);
		strArticleCode = escapeSql(strArticleCode);
		strYearMonth = escapeSql(strYearMonth);

		String strCenterCodeTmp = "";
		String strData = "";
		double dbData = 0.00;
		String strWherePart = "";
		String strWherePartTmp = "";
		String strYearMonthTmp = "";
		ResultSet rs = null;
		BLAccArticleBalance iBLAccArticleBalance = new BLAccArticleBalance();
		BLAccMonthTrace iBLAccMonthTrace = new BLAccMonthTrace();

		try {
			String strTemp="";
			for (int i=0;i<strCenterCode.length;i++){
				if (i==0){
					strTemp = "('"+ strCenterCode[i] + "'";
				}else{
					strTemp = strTemp + ",'"+ strCenterCode[i] + "'";
				}
			}
			strTemp = strTemp +") ";

			// 一、辅助核算符合查询
			String iArticleCode = transArticleCode(strArticleCode);
			strWherePart = " Where AccBookType='"+ strAccType +"'"
			+ " AND AccBookCode='" + strAccCode + "'"
			+ " AND YearMonth='"+ strYearMonth +"'"
			+ " AND "+ iArticleCode +" LIKE '"+ strArticleCode +"%'"
			+ "  AND DirectionIdx LIKE '"+strItemCode+"%'";

			if (strCenterFlag.equals("1")){
				strWherePart = strWherePart + " AND CenterCode In " + strTemp;
			}else if (strCenterFlag.equals("2")) {
				strWherePart = strWherePart + " AND BranchCode In " + strTemp;
			}else{
				throw new UserException(-98,-1167, "", "未知的centerflag");
			}
			// Each SUM over no rows is NULL, which makes the difference NULL; that reads back as
			// 0.0.
			strWherePartTmp = "Select Sum(DebitDestYear)-SUM(CreditDestYear) As BalanceDest From AccArticleBalance ";

			rs = dbpool.query(strWherePartTmp + strWherePart);

			if (rs.next()) {
				strData = "" + rs.getDouble("BalanceDest");
			}

		} catch (SQLException se) {
			if (logger.isDebugEnabled())
				logger.debug("getArticleBNData(DbPool, String[], String, String, String, String, String, String) - "+se.getMessage());
			throw se;
		} catch (Exception e) {
			if (logger.isDebugEnabled())
				logger.debug("getArticleBNData(DbPool, String[], String, String, String, String, String, String) - "+e.getMessage());
			throw e;
		}finally{
			if (rs != null) {
				rs.close();
			}
		}
		return Str.chgStrZero(strData);
	}

	/**
	 * Opens and closes its own pool around the pooled overload.
	 */
	public String getArticleBNData(String[] strCenterCode, String strCenterFlag, String strAccType,
			String strAccCode, String strItemCode, String strArticleCode,String strYearMonth) throws Exception, SQLException, NamingException{
		String strData="";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try{
			strData = this.getArticleBNData(dbpool,strCenterCode,strCenterFlag,strAccType,strAccCode,
					strItemCode, strArticleCode,strYearMonth);
		}catch (SQLException se) {
			throw se;
		}catch (UserException ue) {
			throw ue;
		}catch (Exception e) {
			throw e;
		}finally{
			dbpool.close();
		}
		return strData;
	}

	/**
	 * Returns a new array and leaves the caller's array unchanged. A null array stays null.
	 */
	private static String[] escapeSql(String[] values) {
		if (values == null) {
			return null;
		}
		String[] result = new String[values.length];
		for (int i = 0; i < values.length; i++) {
			result[i] = escapeSql(values[i]);
		}
		return result;
	}

    /**
     * 获取凭证某一年本期的合计数值
     * @param dbpool DbPool
     * @param strCenterCode String[] 保单中心代码
     * @param strCenterFlag String "1","2"
     * @param strAccType String 账簿类型
     * @param strAccCode String 账簿代码
     * @param strItemCode String 会计科目代码
     * @param strArticleCode String 辅助类别
     * @param strYearMonth String 会计年月
     * @return String 本期余额
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     */
    public String getArticleBQData(DbPool dbpool, String[] strCenterCode,
                                   String strCenterFlag, String strAccType,
                                   String strAccCode, String strItemCode,
                                   String strArticleCode, String strYearMonth)
            throws SQLException, UserException, Exception {
        String strCenterCodeTmp = "";
        String strData = "";
        double dbData = 0;
        String strWherePart = "";
        String strWherePartTmp = "";
        String strYearMonthTmp = "";
        ResultSet rs = null;
        BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();

        try {
            // 生成SQL语句的保单中心列表部分
            String strTemp = "";
            // The opening parenthesis is written only when i == 0, so the array must hold at least
            // one code for the IN list to be well formed. Example: {"A","B"} gives ('A','B') .
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + escapeSql(strCenterCode[i]) + "'";
                } else {
                    strTemp += ",'" + escapeSql(strCenterCode[i]) + "'";
                }
            }

            strTemp += ") ";


            // The column name returned here is pasted into the SQL without quoting or escaping, so
            // it must only ever come from the fixed codes in transArticleCode. Its argument needs
            // at least two characters, or the substring call there throws.
            String iArticleCode = transArticleCode(strArticleCode);
            strWherePart = " Where AccBookType='" + escapeSql(strAccType) +
                           "' AND AccBookCode='" + escapeSql(strAccCode) +
                           "' AND YearMonth='" + escapeSql(strYearMonth) + "' AND " +
                           iArticleCode + " LIKE '" + escapeSql(strArticleCode) +
                           "%'" + "  AND DirectionIdx LIKE '" + escapeSql(strItemCode) +
                           "%'";

            // The same code list filters on CenterCode for flag "1" and on BranchCode for flag
            // "2". Any other flag aborts before a query is sent.
            if (strCenterFlag.equals("1")) {
                // 核算中心凭证
                strWherePart += " AND CenterCode In " + strTemp;
            } else if (strCenterFlag.equals("2")) {
                // 分公司凭证
                strWherePart += " AND BranchCode In " + strTemp;
            } else {
                throw new UserException( -98, -1167, "", "未知的centerflag");
            }

            // 从AccArticleBalance中取出当前期间的本期借方发生额及本期贷方发生额
            strWherePartTmp = "Select Sum(DebitDest-CreditDest) As BalanceDest " +
                              "From AccArticleBalance ";
            // An aggregate without GROUP BY always yields one row. SUM over no rows is SQL NULL,
            // and getDouble then returns 0.0, so strData becomes "0.0" rather than staying empty.
            rs = dbpool.query(strWherePartTmp + strWherePart);
            if (rs.next()) {
                strData += "" + rs.getDouble("BalanceDest");
            }


        }
        catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug(
                        "getArticleBQData(DbPool, String[], String, String, String, String, String, String) - " +
                        se.getMessage());
            }

            throw se;
        }
        catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug(
                        "getArticleBQData(DbPool, String[], String, String, String, String, String, String) - " +
                        e.getMessage());
            }

            throw e;
        } finally {
            // Closing in finally releases the result set on both the success and the rethrow
            // paths.
            if (rs != null) {
                rs.close();
            }
        }

        return Str.chgStrZero(strData);
    }

    /**
     * 获取凭证某一年本期的合计数值
     * @param strCenterCode String[] 保单中心代码
     * @param strCenterFlag String "1","2"
     * @param strAccType String 账簿类型
     * @param strAccCode String 账簿代码
     * @param strItemCode String 会计科目代码
     * @param strArticleCode String 辅助类别
     * @param strYearMonth String 会计年月
     * @return String 本期余额
     * @throws Exception
     * @throws SQLException
     * @throws NamingException
     */
    public String getArticleBQData(String[] strCenterCode, String strCenterFlag,
                                   String strAccType, String strAccCode,
                                   String strItemCode, String strArticleCode,
                                   String strYearMonth) throws
            Exception, SQLException, NamingException {
        String strData = "";

        DbPool dbpool = new DbPool();
        // The pool is opened here and closed in the finally below, so the connection is released
        // even when the query throws.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            strData = getArticleBQData(dbpool, strCenterCode, strCenterFlag,
                                       strAccType,
                                       strAccCode, strItemCode, strArticleCode,
                                       strYearMonth);
        }
        catch (SQLException se) {

            throw se;
        }
        catch (UserException ue) {
            throw ue;
        }
        catch (Exception e) {

            throw e;
        }
        finally {
            dbpool.close();
        }

        return strData;
    }

    /**
     * 翻译辅助类别KEY
     * @param iArticleCode String 辅助类别代码
     * @return String 辅助类别KEY
     */
    public String transArticleCode(String iArticleCode) {
        String ArticleCodeTmp = "";


        // Maps an article-code prefix to the balance column that holds it. Two-letter prefixes are
        // compared against the first two characters. "R" and "C" compare only the first character.
        // "DW", "R" and "C" all map to F22. An unmatched prefix returns an empty string.
        if ( (iArticleCode.substring(0, 2)).equals("XZ")) {
            ArticleCodeTmp = "F05";
        }
        else if ( (iArticleCode.substring(0, 2)).equals("TZ")) {
            ArticleCodeTmp = "F08";
        } else if ( (iArticleCode.substring(0, 2)).equals("XJ")) {
            ArticleCodeTmp = "F15";
        } else if ( (iArticleCode.substring(0, 2)).equals("DW")) {
            ArticleCodeTmp = "F22";
        } else if ( (iArticleCode.substring(0, 1)).equals("R")) {
            ArticleCodeTmp = "F22";
        } else if ( (iArticleCode.substring(0, 1)).equals("C")) {
            ArticleCodeTmp = "F22";
        } else if ( (iArticleCode.substring(0, 2)).equals("YW")) {
            ArticleCodeTmp = "F27";
        } else if ( (iArticleCode.substring(0, 2)).equals("BM")) {
            ArticleCodeTmp = "F28";
        }

        return ArticleCodeTmp;
    }

    /**
     * 取得科目当期余额
     * @param strCenterCode String[] 保单中心代码
     * @param strCenterFlag String "1","2"
     * @param strAccType String 账簿类型
     * @param strAccCode String 账簿代码
     * @param strItemCode String 会计科目代码
     * @param strDirectionIdx String 方向代码
     * @param strYearMonth String 会计年月
     * @return String 当期余额
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     */
    public String getItemBalanceYearD(String[] strCenterCode,
                                      String strCenterFlag, String strAccType,
                                      String strAccCode, String strItemCode,
                                      String strDirectionIdx,
                                      String strYearMonth) throws
            SQLException, UserException, Exception {
        return getItemBalaceData(strCenterCode,strCenterFlag,strAccType,strAccCode,strItemCode,strDirectionIdx,strYearMonth);
    }

    /**
     * 取得科目当期余额
     * @param dbpool DbPool
     * @param strCenterCode String[] 保单中心代码
     * @param strCenterFlag String "1","2"
     * @param strAccType String 账簿类型
     * @param strAccCode String 账簿代码
     * @param strItemCode String 会计科目代码
     * @param strDirectionIdx String 方向代码
     * @param strYearMonth String 会计年月
     * @return String 当期余额
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     */
    public String getItemBalanceYearD(DbPool dbpool, String[] strCenterCode,
                                      String strCenterFlag, String strAccType,
                                      String strAccCode, String strItemCode,
                                      String strDirectionIdx,
                                      String strYearMonth) throws
            SQLException, UserException, Exception {
        String strData = ""; // 当期金额
        String strWherePart = "";
        String strWherePartTmp = "";
        String strCenterCodeSQL = "";
        ResultSet rs = null;

        try {
            // An empty direction is stored as "00" because the balance tables are matched with an
            // exact DirectionIdx comparison.
            if (strDirectionIdx.equals("")) {
                strDirectionIdx = "00";
            }

            String strBalanceKind = "3"; // 默认取本年合计, 如果是结算日期则取期初数
            // The year-month must be at least six characters long. A value such as "2023JS"
            // selects BalanceKind 2 and is rewritten to "202301", the first month of that year.
            if ( (strYearMonth.trim()).substring(4, 6).equals("JS")) {
                strBalanceKind = "2";
                strYearMonth = (strYearMonth.trim()).substring(0, 4) + "01";
            }

            // 生成SQL语句的保单中心列表部分
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strCenterCodeSQL = "('" + escapeSql(strCenterCode[i]) + "'";
                } else {
                    strCenterCodeSQL += ",'" + escapeSql(strCenterCode[i]) + "'";
                }
            }

            strCenterCodeSQL += ") ";

            // Only one BalanceKind is filtered, so GROUP BY BalanceKind yields at most one row.
            // When nothing matches there is no row, and strData keeps its previous value.
            strWherePart = " Where AccBookType='" + escapeSql(strAccType) +
                           "' AND AccBookCode='" + escapeSql(strAccCode) +
                           "' AND YearMonth='" + escapeSql(strYearMonth) + "' AND " +
                           "ItemCode='" + escapeSql(strItemCode) + "' AND CenterCode In " +
                           strCenterCodeSQL + "  AND BalanceKind='" +
                           strBalanceKind + "' And " + "DirectionIdx='" +
                           escapeSql(strDirectionIdx) + "'" + "GROUP BY BalanceKind  " +
                           "ORDER BY BalanceKind DESC";

            if (strCenterFlag.equals("1")) {

                // Item codes starting with "4" skip both queries and get 0.0 when this condition
                // holds.
                if ( (strYearMonth.trim()).substring(4, 6).equals("JS") &&
                    (strItemCode.substring(0, 1)).equals("4")) {
                    // 核算中心凭证
                    // 结算日期的损益类科目期初余额为年初的当期余额
                    strData = "0.0";
                } else {
                    // 从AccSumBalance中取出当前期间的期初余额
                    strWherePartTmp =
                            "Select Sum(BalanceDest) As BalanceDest " +
                            "From AccSumBalance ";
                    rs = dbpool.query(strWherePartTmp + strWherePart);
                    if (rs.next()) {
                        // getString returns null for a NULL sum, which the check below turns into
                        // "0.0" so that parseDouble can read it.
                        strData = rs.getString("BalanceDest");
                    }

                    if (strData == null || strData.trim().equals("")) {
                        strData = "0.0";
                    }

                    // 从AccSumBalTrace中取出当前期间的余额并累加
                    strWherePartTmp =
                            "Select Sum(BalanceDest) As BalanceDest " +
                            "From AccSumBalTrace ";
                    rs = dbpool.query(strWherePartTmp + strWherePart);
                    if (rs.next()) {
                        // The trace amount is added on top of the base amount. Example: base
                        // "100.0" plus a trace sum of 25.5 gives "125.5".
                        strData = "" +
                                  (rs.getDouble("BalanceDest") +
                                   (Double.parseDouble(strData)));
                    }

                    rs.close();
                }
            } else if (strCenterFlag.equals("2")) {
                // 分公司凭证
                strWherePartTmp = "Select Sum(BalanceDest) As BalanceDest " +
                                  "From AccReportSummary ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    // For flag "2" no default is applied, so strData may be null when it reaches
                    // Str.chgStrZero.
                    strData = rs.getString("BalanceDest");
                }

                rs.close();

            } else {
                throw new UserException( -98, -1167, "", "无效的centerflag");
            }



        } catch (SQLException se) {
            logger.error(
                    "getItemBalanceYearD(DbPool, String[], String, String, String, String, String, String)",
                    se);

            throw se;
        } catch (Exception e) {
            logger.error(
                    "getItemBalanceYearD(DbPool, String[], String, String, String, String, String, String)",
                    e);

            throw e;
        }

        return Str.chgStrZero(strData);

    }

    /**
     * 取得科目结算的当期余额
     * @param dbpool DbPool
     * @param strCenterCode String[] 保单中心代码
     * @param strCenterFlag String "1","2"
     * @param strAccType String 账簿类型
     * @param strAccCode String 账簿代码
     * @param strItemCode String 会计科目代码
     * @param strDirectionIdx String 方向代码
     * @param strYearMonth String 会计年月
     * @param sessionID String
     * @return String 当期余额
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     */
    public String getItemBalanceYearJSD(DbPool dbpool, String[] strCenterCode,
                                        String strCenterFlag, String strAccType,
                                        String strAccCode,
                                        String strItemCode,
                                        String strDirectionIdx,
                                        String strYearMonth, String sessionID) throws
            SQLException, UserException, Exception {
        String strData = ""; // 当期金额
        String strWherePart = "";
        String strWherePartTmp = "";
        String strCenterCodeSQL = "";
        // The caller's year-month is kept so the session amount below is read for that month. The
        // balance queries use December of the same year instead.
        String strYearMonthTemp=strYearMonth;
        // Example: "202305" becomes "202312". The input needs at least four characters.
        strYearMonth=(strYearMonth.substring(0,4))+"12";
        ResultSet rs = null;

        try {
            if (strDirectionIdx.equals("")) {
                strDirectionIdx = "00";
            }

            String strBalanceKind = "3"; // 默认取本年合计, 如果是结算日期则取期初数
            if ( (strYearMonth.trim()).substring(4, 6).equals("JS")) {
                strBalanceKind = "2";
                strYearMonth = DateTime.current().getYear() + "01";
            }

            // 生成SQL语句的保单中心列表部分
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strCenterCodeSQL = "('" + escapeSql(strCenterCode[i]) + "'";
                } else {
                    strCenterCodeSQL += ",'" + escapeSql(strCenterCode[i]) + "'";
                }
            }

            strCenterCodeSQL += ") ";

            strWherePart = " Where AccBookType='" + escapeSql(strAccType) +
                           "' AND AccBookCode='" + escapeSql(strAccCode) +
                           "' AND YearMonth='" + escapeSql(strYearMonth) + "' AND " +
                           "ItemCode='" + escapeSql(strItemCode) + "' AND CenterCode In " +
                           strCenterCodeSQL + "  AND BalanceKind='" +
                           strBalanceKind + "' And " + "DirectionIdx='" +
                           escapeSql(strDirectionIdx) + "'" + "GROUP BY BalanceKind  " +
                           "ORDER BY BalanceKind DESC";

            if (strCenterFlag.equals("1")) {

                if ( (strYearMonth.trim()).substring(4, 6).equals("JS") &&
                    (strItemCode.substring(0, 1)).equals("4")) {
                    // 核算中心凭证
                    // 结算日期的损益类科目期初余额为年初的当期余额
                    strData = "0.0";
                } else {
                    // 从AccSumBalance中取出当前期间的期初余额
                    strWherePartTmp =
                            "Select Sum(BalanceDest) As BalanceDest " +
                            "From AccSumBalance ";
                    rs = dbpool.query(strWherePartTmp + strWherePart);
                    if (rs.next()) {
                        strData = rs.getString("BalanceDest");
                    }

                    if (strData == null || strData.trim().equals("")) {
                        strData = "0.0";
                    }

                    // 从AccSumBalTrace中取出当前期间的余额并累加
                    strWherePartTmp =
                            "Select Sum(BalanceDest) As BalanceDest " +
                            "From AccSumBalTrace ";
                    rs = dbpool.query(strWherePartTmp + strWherePart);
                    if (rs.next()) {
                        strData = "" +
                                  (rs.getDouble("BalanceDest") +
                                   (Double.parseDouble(strData)));
                    }

                    rs.close();
                }
            } else if (strCenterFlag.equals("2")) {
                // 分公司凭证
                strWherePartTmp = "Select Sum(BalanceDest) As BalanceDest " +
                                  "From AccReportSummary ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    strData = rs.getString("BalanceDest");
                }

                rs.close();

            } else {
                throw new UserException( -98, -1167, "", "无效的centerflag");
            }


            // 加上结算期间的本期发生额
            if (strDirectionIdx.equals("00")) {
                strDirectionIdx = "";
            }
            // Adds the session's temporary amounts for the original month to the year-end balance.
            // parseDouble throws if the returned text is not numeric.
            double dataBQ = Double.parseDouble(getItemBalanceJSBQD(dbpool,
                    strCenterCode, strCenterFlag, strAccType, strAccCode,
                    strItemCode, strDirectionIdx, strYearMonthTemp, sessionID));
            
            // Example: a balance of 500.0 plus a session amount of -20.0 gives "480.0".
            strData = "" + (Double.parseDouble(strData) + dataBQ);

        } catch (SQLException se) {
            logger.error(
                "getItemBalanceYearJSD(DbPool, String[], String, String, String, String, String, String)",
                    se);

            throw se;
        } catch (Exception e) {

            logger.error(
                "getItemBalanceYearJSD(DbPool, String[], String, String, String, String, String, String)",
                    e);

            throw e;
        }

        return Str.chgStrZero(strData);

    }

    /**
     * 取得科目本期余额
     * @param dbpool DbPool
     * @param strCenterCode String[] 保单中心代码
     * @param strCenterFlag String "1","2"
     * @param strAccType String 账簿类型
     * @param strAccCode String 账簿代码
     * @param strItemCode String 会计科目代码
     * @param strDirectionIdx String 方向代码
     * @param strYearMonth String 会计年月
     * @return String 本期余额
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     */
    public String getItemBalanceBQD(DbPool dbpool, String[] strCenterCode,
                                    String strCenterFlag, String strAccType,
                                    String strAccCode, String strItemCode,
                                    String strDirectionIdx,
                                    String strYearMonth) throws SQLException,
            UserException, Exception {
        String strData = ""; // 当期金额
        String strWherePart = "";
        String strWherePartTmp = "";
        String strCenterCodeSQL = "";
        ResultSet rs = null;

        try {
            // 生成SQL语句的保单中心列表部分
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strCenterCodeSQL = "('" + escapeSql(strCenterCode[i]) + "'";
                } else {
                    strCenterCodeSQL += ",'" + escapeSql(strCenterCode[i]) + "'";
                }
            }

            strCenterCodeSQL += ") ";

            if (strDirectionIdx.equals("")) {
                strDirectionIdx = "00";
            }

            // BalanceKind 6 is used for a "JS" period. Otherwise BalanceKind 3 is used, and the
            // year-month text is kept as given.
            String strBalanceKind = "3"; // 默认取本年合计, 结算日期则取BalanceKind为6的数据
            if ( (strYearMonth.trim()).substring(4, 6).equals("JS")) {
                strBalanceKind = "6";
            }

            strWherePart = " Where AccBookType='" + escapeSql(strAccType) +
                           "' AND AccBookCode='" + escapeSql(strAccCode) +
                           "' AND YearMonth='" + escapeSql(strYearMonth) + "' AND " +
                           "ItemCode='" + escapeSql(strItemCode) + "' AND CenterCode In " +
                           strCenterCodeSQL + "  AND BalanceKind='" +
                           strBalanceKind + "' AND " + "DirectionIdx='" +
                           escapeSql(strDirectionIdx) + "' GROUP BY BalanceKind  " +
                           "ORDER BY BalanceKind DESC";

            if (strCenterFlag.equals("1")) {
                // 核算中心凭证
                // 从dbpool中取出当前期间的本期借方发生额及本期贷方发生额
                strWherePartTmp =
                        "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest " +
                        "From AccSumBalance ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDest");
                    double dbCredit = rs.getDouble("CreditDest");

                    // The period amount is debit minus credit. Example: a debit of 300 and a
                    // credit of 120 gives "180.0".
                    strData = "" + (dbDebit - dbCredit);
                }

                if (strData == null || strData.trim().equals("")) {
                    strData = "0.0";
                }

                // 从AccSumBalTrace中取出当前期间的本期借方发生额及本期贷方发生额
                strWherePartTmp =
                        "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest " +
                        "From AccSumBalTrace ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                // The trace table's net amount is added to the AccSumBalance result, so both
                // tables contribute to the period figure.
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDest");
                    double dbCredit = rs.getDouble("CreditDest");

                    strData = "" +
                              (Double.parseDouble(strData) +
                               (dbDebit - dbCredit));
                }
            } else if (strCenterFlag.equals("2")) {
                // 分公司凭证
                // 从AccReportSummary中取出当前期间的本期借方发生额及本期贷方发生额
                strWherePartTmp =
                        "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest " +
                        "From AccReportSummary ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDest");
                    double dbCredit = rs.getDouble("CreditDest");

                    strData = "" + (dbDebit - dbCredit);
                }
            } else {
                throw new UserException( -98, -1167, "", "无效的centerflag");
            }

        } catch (SQLException se) {
            logger.error(
                    "getItemBalanceBQD(DbPool, String[], String, String, String, String, String, String)",
                    se);
            throw se;
        } catch (Exception e) {
            logger.error(
                    "getItemBalanceBQD(DbPool, String[], String, String, String, String, String, String)",
                    e);
            throw e;
        }
        
        finally {
        	// Only the last result set assigned to rs is closed here.
        	if (rs != null) {
        		rs.close();
        	}
        }

        return Str.chgStrZero(strData);

    }

    /**
     * 取得科目结算的本期余额
     * @param dbpool DbPool
     * @param strCenterCode String[] 保单中心代码
     * @param strCenterFlag String "1","2"
     * @param strAccType String 账簿类型
     * @param strAccCode String 账簿代码
     * @param strItemCode String 会计科目代码
     * @param strDirectionIdx String 方向代码
     * @param strYearMonth String 会计年月
     * @param sessionID String
     * @return String 本期余额
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     */
    public String getItemBalanceJSBQD(DbPool dbpool, String[] strCenterCode,
                                      String strCenterFlag, String strAccType,
                                      String strAccCode, String strItemCode,
                                      String strDirectionIdx,
                                      String strYearMonth, String sessionID) throws
            SQLException, UserException, Exception {
        String strData = ""; // 当期金额
        String strWherePart = "";
        String strWherePartTmp = "";
        ResultSet rs = null;
        
        if(strItemCode.equals("6601")){
        	String test = "";
        }

        try {
            String strCenterCodeSQL = "";

            // 生成SQL语句的保单中心列表部分
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strCenterCodeSQL = "('" + escapeSql(strCenterCode[i]) + "'";
                } else {
                    strCenterCodeSQL += ",'" + escapeSql(strCenterCode[i]) + "'";
                }
            }

            strCenterCodeSQL += ") ";

            // sessionID limits the rows to those the caller's session put into AccDetailBalTemp.
            // DirectionIdx is matched as a prefix, unlike the exact match used in the balance
            // methods.
            strWherePart =
                    " Where sessionID='" + escapeSql(sessionID) + "' and AccBookType='" +
                    escapeSql(strAccType) + "' AND AccBookCode='" + escapeSql(strAccCode) +
                    "' AND ItemCode='"
                    + escapeSql(strItemCode) + "' AND DirectionIdx like'" + escapeSql(strDirectionIdx) + "%'" +
                    " AND YearMonth='" + escapeSql(strYearMonth) + "'";

            if (strCenterFlag.equals("1")) {
                // 核算中心凭证
                strWherePart += " AND CenterCode In " + strCenterCodeSQL;
            } else if (strCenterFlag.equals("2")) {
                // 分公司凭证
                strWherePart += " AND BranchCode In " + strCenterCodeSQL;

            } else {
                throw new UserException( -98, -1167, "", "未知的centerflag");
            }

            // 从AccDetailBalTemp中取出当前期间的本期借方发生额及本期贷方发生额
            strWherePartTmp =
                    "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest " +
                    "From AccDetailBalTemp ";
            // The sums have no GROUP BY, so exactly one row comes back. NULL sums read as 0.0,
            // giving "0.0" when the session has no rows.
            rs = dbpool.query(strWherePartTmp + strWherePart);
            if (rs.next()) {

                strData = "" +
                          (rs.getDouble("DebitDest") -
                           rs.getDouble("CreditDest"));

            }

        } catch (SQLException se) {
            logger.error(
                    "getItemBalanceJSBQD(DbPool, String[], String, String, String, String, String, String)",
                    se);
            throw se;
        } catch (Exception e) {
            logger.error(
                    "getItemBalanceJSBQD(DbPool, String[], String, String, String, String, String, String)",
                    e);
            throw e;
        }

        finally {
            if (rs != null) {
                rs.close();
            }
        }

        return Str.chgStrZero(strData);

    }


    /**
     * 取得科目结算的本年余额
     * @param dbpool DbPool
     * @param strCenterCode String[] 保单中心代码
     * @param strCenterFlag String "1","2"
     * @param strAccType String 账簿类型
     * @param strAccCode String 账簿代码
     * @param strItemCode String 会计科目代码
     * @param strDirectionIdx String 方向代码
     * @param strYearMonth String 会计年月
     * @param sessionID String
     * @return String 本年余额
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     */

    public String getItemBalanceJSBND(DbPool dbpool, String[] strCenterCode,
                                      String strCenterFlag, String strAccType,
                                      String strAccCode, String strItemCode,
                                      String strDirectionIdx,
                                      String strYearMonth, String sessionID) throws
            SQLException, UserException, Exception {
        String strData = ""; // 当期金额
        String strWherePart = "";
        String strWherePartTmp = "";
        String strCenterCodeSQL = "";
        ResultSet rs = null;
        // The original month is kept for the session lookup. The year figures are read from
        // December of the same year, e.g. "202307" becomes "202312".
        String yearMonghTemp=strYearMonth;
        strYearMonth=(strYearMonth.substring(0,4))+"12";
        try {

            // 生成SQL语句的保单中心列表部分
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strCenterCodeSQL = "('" + escapeSql(strCenterCode[i]) + "'";
                } else {
                    strCenterCodeSQL += ",'" + escapeSql(strCenterCode[i]) + "'";
                }
            }

            strCenterCodeSQL += ") ";


            if (strDirectionIdx.equals("")) {
                strDirectionIdx = "00";
            }

            String strBalanceKind = "3"; // 默认取本年合计, 结算日期则取BalanceKind为6的数据
            if ( (strYearMonth.trim()).substring(4, 6).equals("JS")) {
                strBalanceKind = "6";
            }



            strWherePart = " Where AccBookType='" + escapeSql(strAccType) +
                           "' AND AccBookCode='" + escapeSql(strAccCode) +
                           "' AND YearMonth='" + escapeSql(strYearMonth) + "' AND " +
                           "ItemCode='" + escapeSql(strItemCode) + "' AND CenterCode In " +
                           strCenterCodeSQL + "  AND BalanceKind='" +
                           strBalanceKind + "' And " + "DirectionIdx='" +
                           escapeSql(strDirectionIdx) + "'" + "GROUP BY BalanceKind  " +
                           "ORDER BY BalanceKind DESC";


            if (strCenterFlag.equals("1")) {
                // 核算中心凭证
                // 从AccSumBalance中取出当前期间的本年借方发生额及本年贷方发生额
                strWherePartTmp =
                        "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear " +
                        "From AccSumBalance ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDestYear");
                    double dbCredit = rs.getDouble("CreditDestYear");

                    strData = "" + (dbDebit - dbCredit);
                }

                if (strData == null || strData.trim().equals("")) {
                    strData = "0.0";
                }
    
                // 从AccSumBalTrace中取出当前期间的本年借方发生额及本年贷方发生额
                strWherePartTmp =
                        "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear " +
                        "From AccSumBalTrace ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDestYear");
                    double dbCredit = rs.getDouble("CreditDestYear");

                    // The AccSumBalTrace year net is added to the AccSumBalance year net.
                    strData = "" +
                              (Double.parseDouble(strData) +
                               (dbDebit - dbCredit));
                }
            } else if (strCenterFlag.equals("2")) {
                // 分公司凭证
                // 从AccReportSummary中取出当前期间的本年借方发生额及本年贷方发生额
                strWherePartTmp =
                        "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear " +
                        "From AccReportSummary ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDestYear");
                    double dbCredit = rs.getDouble("CreditDestYear");

                    strData = "" + (dbDebit - dbCredit);
                }
            } else {
                throw new UserException( -98, -1167, "", "无效的centerflag");
            }

            //加结算日当日发生额
            if (strDirectionIdx.equals("00")) {
            	strDirectionIdx = "";
            }
            double dataBQ = Double.parseDouble(getItemBalanceJSBQD(dbpool,
                    strCenterCode, strCenterFlag, strAccType, strAccCode,
                    strItemCode, strDirectionIdx, yearMonghTemp, sessionID));
            // The year figure plus the session's amount for the original month. Example: 1000.0 +
            // 50.0 gives "1050.0".
            strData = "" + (Double.parseDouble(strData) + dataBQ);
        } catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug(
                        "getItemBalanceBND(DbPool, String[], String, String, String, String, String, String) - " +
                        se.getMessage());
            }

            throw se;
        } catch (UserException ue) {
            if (logger.isDebugEnabled()) {
                logger.debug(
                        "getItemBalanceBND(DbPool, String[], String, String, String, String, String, String) - " +
                        ue.getErrorMessage());
            }

            throw ue;
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug(
                        "getItemBalanceBND(DbPool, String[], String, String, String, String, String, String) - " +
                        e.getMessage());
            }

            throw e;
        } finally {
        	if (rs != null) {
        		rs.close();
        	}
        }

        return Str.chgStrZero(strData);
    }

    /**
     * 取出科目余额合计（itemkind为91或A91时balancedest1至balancedest6之和）
     * @param dbpool  DbPool对象
     * @param strCenterCode  String[]  机构代码
     * @param strCenterFlag  String  统计标记（本方法未使用）
     * @param strItemCode String    科目代码
     * @param strYearMonth String   统计年月
     * @return String 余额合计
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     */
    public String getItemBalanceFTBND(DbPool dbpool,String[] strCenterCode,String strCenterFlag,
                                      String strItemCode,String strYearMonth) throws
        SQLException, UserException, Exception {
        String strData = "";
        String strWherePart = "";
        String strWherePartTmp = "";
        String strCenterCodeSQL = "";
        ResultSet rs=null;
        try {
            // 根据参数转换数组中的机构编码
            for (int i=0;i<strCenterCode.length;i++){
                // strCenterCode must hold at least one code. For example, {"A","B"} becomes
                // ('A','B') and is used as the CenterCode IN list.
                if (i==0)
                    strCenterCodeSQL="('"+escapeLiteral(strCenterCode[i])+"'";
                else
                    strCenterCodeSQL=strCenterCodeSQL+",'"+escapeLiteral(strCenterCode[i])+"'";
            }
            strCenterCodeSQL=strCenterCodeSQL+") ";

            //构造WHERE子句
            strWherePart = " Where itemkind In ('91','A91') And YearMonth='" + escapeLiteral(strYearMonth) +
                           "' AND ItemCode='" + escapeLiteral(strItemCode) + "' AND CenterCode In " + strCenterCodeSQL + "   ";
            // SUM without GROUP BY always returns one row. When nothing matches, that row holds
            // NULL, and getDouble reads NULL as 0, so strData becomes "0.0".
            strWherePartTmp =
                "Select Sum(balancedest1+balancedest2+balancedest3+balancedest4+balancedest5+balancedest6) as balancedest From  accitemarticlebalance";
            rs = dbpool.query(strWherePartTmp + strWherePart);
            if (rs.next()) {
                double dbDebit = rs.getDouble("balancedest");
                strData = dbDebit + "";
            }
            // This only applies if the query returns no row at all, which leaves strData as "".
            if (strData == null || strData.trim().equals("")) {
                strData = "0.0";
            }
        }
        catch (SQLException se) {
            logger.error("getItemBalanceFTBND(DbPool, String[], String,  String, String)", se);
            throw se;
        }
        catch (Exception e) {
            logger.error("getItemBalanceFTBND(DbPool, String[], String,  String, String)", e);
            throw e;
        }finally{
            if (rs != null) {
                rs.close();
            }
        }
        // The result passes through Str.chgStrZero on every successful path, so callers get its
        // form of the number.
        return Str.chgStrZero(strData);
    } //getItemBalanceFTBND()

    /**
     * 取出科目本期发生额（本期余额合计减上期余额合计）
     * @param dbpool  DbPool对象
     * @param strCenterCode  String[] 机构代码
     * @param strCenterFlag  String  统计标记
     * @param strItemCode String    科目代码
     * @param strYearMonth String   统计年月
     * @return String 本期发生额
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     */
    public String getItemBalanceFTBQD(DbPool dbpool,String[] strCenterCode,String strCenterFlag,
                                      String strItemCode,String strYearMonth) throws
            SQLException, UserException, Exception {
        String strData = "";
        String strLastMonthData = "";
        String strLastMonth = "";
        // 取出上期年月
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
        // The previous period comes from BLAccMonthTrace, so this method follows its rule for what
        // counts as the month before.
        strLastMonth = blAccMonthTrace.getPreYearMonth(strYearMonth);

        // Both calls use the same centres, item and flag and differ only in the month. The
        // difference therefore covers just the movement between the two periods.
        strData=getItemBalanceFTBND(dbpool, strCenterCode, strCenterFlag, strItemCode, strYearMonth);
        strLastMonthData=getItemBalanceFTBND(dbpool, strCenterCode, strCenterFlag, strItemCode, strLastMonth);
        // Both values must parse as doubles. For example, "500.0" minus "320.0" gives "180.0".
        strData=(Double.parseDouble(strData)-Double.parseDouble(strLastMonthData))+"";

        return Str.chgStrZero(strData);
    } //getItemBalanceFTBQD()

    /**
     * 取出科目年度累计借贷差额
     * @param dbpool  DbPool对象
     * @param strCenterCode  String[]  机构代码
     * @param strCenterFlag  String  统计标记 1-取AccSumBalance及AccSumBalTrace 2-取AccReportSummary
     * @param strAccType String   账簿类型
     * @param strAccCode String   账簿代码
     * @param strItemCode String    科目代码
     * @param strDirectionIdx String      借贷方向,为空时取00
     * @param strYearMonth String   统计年月
     * @return String 年度累计借方减贷方
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     */
    public String getItemBalanceBND(DbPool dbpool,String[] strCenterCode, String strCenterFlag,
                                    String strAccType,String strAccCode,
                                    String strItemCode,String strDirectionIdx,String strYearMonth) throws
        SQLException, UserException, Exception {
        String strData = "";
        String strWherePart = "";
        String strWherePartTmp = "";
        String strCenterCodeSQL = "";
        ResultSet rs=null;
        try {
            // 根据参数转换数组中的机构编码
            for (int i=0;i<strCenterCode.length;i++){
                if (i==0)
                    strCenterCodeSQL="('"+escapeLiteral(strCenterCode[i])+"'";
                else
                    strCenterCodeSQL=strCenterCodeSQL+",'"+escapeLiteral(strCenterCode[i])+"'";
            }
            strCenterCodeSQL=strCenterCodeSQL+") ";
            // An empty direction index means direction "00". A null direction index throws a
            // NullPointerException here.
            if (strDirectionIdx.equals(""))
                strDirectionIdx="00";
            String strBalanceKind="3";
            // strYearMonth must have at least six characters after trimming, or substring throws.
            // When characters five and six are "JS", balance kind 6 is read instead of 3.
            if (strYearMonth.trim().substring(4, 6).equals("JS"))
                strBalanceKind="6";
            //构造WHERE子句
            strWherePart = " Where AccBookType='" + escapeLiteral(strAccType) + "' AND AccBookCode='" + escapeLiteral(strAccCode) +
                           "' AND YearMonth='" + escapeLiteral(strYearMonth) + "' AND ItemCode='" + escapeLiteral(strItemCode) +
                           "' AND CenterCode In " +strCenterCodeSQL+" " +
                           " AND BalanceKind='" + strBalanceKind + "' And DirectionIdx='" + escapeLiteral(strDirectionIdx) +
                           "'GROUP BY BalanceKind  ORDER BY BalanceKind DESC";

            // Flag 1 adds the current table to the settled-period trace table. Flag 2 reads only
            // the report summary. Any other value throws UserException.
            if (strCenterFlag.equals("1")) {
                strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccSumBalance ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDestYear");
                    double dbCredit = rs.getDouble("CreditDestYear");
                    strData = (dbDebit - dbCredit) + "";
                }
                //读取库存数据为空时,赋值为0.0
                if (strData == null || strData.trim().equals("")) {
                    strData = "0.0";
                }
                // 读取已结算期间数据
                strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccSumBalTrace ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDestYear");
                    double dbCredit = rs.getDouble("CreditDestYear");
                    // The settled-period difference is added to the current-table difference. For
                    // example, 100.0 plus (40.0 minus 10.0) gives "130.0".
                    strData = (Double.parseDouble(strData) + (dbDebit - dbCredit)) + "";
                }
            } else if (strCenterFlag.equals("2")) {
                strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccReportSummary ";
                rs=dbpool.query(strWherePartTmp+strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDestYear");
                    double dbCredit = rs.getDouble("CreditDestYear");
                    // Under flag 2, no matching row leaves strData as "", and that value is what
                    // reaches Str.chgStrZero.
                    strData = (dbDebit - dbCredit) + "";
                }
            } else
                throw new UserException(-98, -1167, "", "无效的centerflag");
        }
        catch (SQLException se) {
            // These handlers log only at debug level and then rethrow the same exception
            // unchanged.
            if (logger.isDebugEnabled()) {
                logger.debug("getItemBalanceBND(DbPool, String[], String, String, String, String, String, String) - " +
                             se.getMessage());
            }
            throw se;
        }
        catch(UserException ue){
            if (logger.isDebugEnabled()) {
                logger.debug("getItemBalanceBND(DbPool, String[], String, String, String, String, String, String) - " +
                             ue.getErrorMessage());
            }
            throw ue;
        }
        catch(Exception e){
            if (logger.isDebugEnabled()) {
                logger.debug("getItemBalanceBND(DbPool, String[], String, String, String, String, String, String) - " +
                             e.getMessage());
            }
            throw e;
        }finally{
            // The finally block closes only the ResultSet currently held in rs.
            if (rs != null) {
                rs.close();
            }
        }
        return Str.chgStrZero(strData);
    } //getItemBalanceBND()
    
    /**
     * 取出科目原币余额
     * @param dbpool  DbPool对象
     * @param iArrCenterCode  String[]  机构编码
     * @param iCenterFlag   String   统计标记 1或2
     * @param iAccBookType  String   账簿类型
     * @param iAccBookCode  String   账簿代码
     * @param iItemCode     String   科目代码
     * @param iDirectionIdx String   借贷方向前缀,为空时取00
     * @param iYearMonth    String   统计年月
     * @param iCurrency     String   币别
     * @return String                原币余额
     * @throws SQLException
     * @throws NamingException
     * @throws Exception
     */
    public String getItemBalanceYearS(DbPool dbpool, String[] iArrCenterCode, String iCenterFlag,
                                      String iAccBookType,String iAccBookCode,
                                      String iItemCode, String iDirectionIdx,
                                      String iYearMonth, String iCurrency
                                           ) throws Exception,
            SQLException, NamingException {
        String strData = "";
        String strWherePart = "";
        String strWherePartTmp="";
        String strCenterCodeSQL="";
        ResultSet rs=null;
        
        
        try {

        // A null direction index throws here. The direction is matched as a LIKE prefix, so "00"
        // also matches any longer index that starts with 00.
        if(iDirectionIdx.equals("")){
        	iDirectionIdx="00";
        }

        for (int i = 0; i < iArrCenterCode.length; i++) {
            if (i == 0)
                strCenterCodeSQL = "('" + escapeLiteral(iArrCenterCode[i]) + "'";
            else
                strCenterCodeSQL = strCenterCodeSQL + ",'" + escapeLiteral(iArrCenterCode[i]) + "'";
        }
        strCenterCodeSQL = strCenterCodeSQL + ") ";
        String strBalanceKind="3";
        // This needs a year-month of at least six characters. The JS marker selects balance kind
        // 6.
        if (iYearMonth.trim().substring(4, 6).equals("JS"))
            strBalanceKind="6";

            strWherePart = " Where AccBookType='" + escapeLiteral(iAccBookType) + "' AND AccBookCode='" + escapeLiteral(iAccBookCode) +
                                   "' AND YearMonth='" + escapeLiteral(iYearMonth) + "' AND ItemCode='" + escapeLiteral(iItemCode) +
                                   "' AND Currency='"+escapeLiteral(iCurrency)+"' AND CenterCode In " + strCenterCodeSQL +
                                   " " +
                                   " AND BalanceKind='" + strBalanceKind + "' And DirectionIdx like '" +
                                   escapeLiteral(iDirectionIdx) + "%'GROUP BY  BalanceKind  ORDER BY BalanceKind DESC";

            // Under either flag, a JS period combined with an item code starting with "4" yields
            // "0.0" without querying. The item code must be non-empty, or substring throws.
            if (iCenterFlag.equals("1")) {
        // 年月为JS且科目以4开头时取0
        if(iYearMonth.trim().substring(4,6).equals("JS")
           &&
            iItemCode.substring(0, 1).equals("4")){
        	strData="0.0";
        }
        else{
            // 读取库存数据
            strWherePartTmp="Select Sum(BalanceSource) As BalanceSource From AccSumBalance ";
            rs=dbpool.query(strWherePartTmp+strWherePart);
            if (rs.next()){
                // getString returns null for a NULL sum, and the check below turns that into
                // "0.0".
                strData = rs.getString("BalanceSource");
            }
            //读取库存数据为空时,赋值为0.0
            if (strData == null || strData.trim().equals("")){
                strData="0.0";
            }
            // 读取已结算期间数据
            strWherePartTmp = "Select Sum(BalanceSource) As BalanceSource From AccSumBalTrace ";
            rs=dbpool.query(strWherePartTmp+strWherePart);
            if (rs.next()) {
                // The trace-table sum is added to the current-table sum. A NULL trace sum counts
                // as 0 through getDouble.
                strData = (rs.getDouble("BalanceSource") + Double.parseDouble(strData)) + "";
            }
            rs.close();
        }
            }else if(iCenterFlag.equals("2")){
        // 年月为JS且科目以4开头时取0
        if(iYearMonth.trim().substring(4,6).equals("JS")
           &&
            iItemCode.substring(0, 1).equals("4")){
        	strData="0.0";
        }
            }else
                throw new UserException(-98, -1167, "", "无效的centerflag");
        }
        catch (SQLException se) {
            logger.error("getItemBalanceYearS(DbPool, String[], String, String, String, String, String, String, String)", se);
            throw se;
        }
        catch (Exception e) {
            logger.error("getItemBalanceYearS(DbPool, String[], String, String, String, String, String, String, String)", e);
            throw e;
        }
        return Str.chgStrZero(strData);
    }  //getItemBalanceYearS()
    
    /**
     * 取出科目原币借贷差额（DebitSource减CreditSource）
     * @param dbpool  DbPool对象
     * @param iArrCenterCode  String[]  机构代码
     * @param iCenterFlag   String   统计标记 1或2
     * @param iAccBookType  String   账簿类型
     * @param iAccBookCode  String   账簿代码
     * @param iItemCode     String   科目代码
     * @param iDirectionIdx String   借贷方向前缀,为空时取00
     * @param iYearMonth    String   统计年月
     * @param iCurrency     String   币别
     * @return String                借方减贷方之差
     * @throws SQLException
     * @throws NamingException
     * @throws Exception
     */
    public String getItemBalanceBQS(DbPool dbpool,String[] iArrCenterCode, String iCenterFlag,
                                    String iAccBookType,String iAccBookCode,
                                    String iItemCode, String iDirectionIdx, 
                                    String iYearMonth, String iCurrency
                                    ) throws Exception,
            SQLException, NamingException {
        String strData = "";
        String strWherePart = "";
        String strWherePartTmp="";
        String strCenterCodeSQL="";
        ResultSet rs=null;
        try {
            // This follows the same direction-prefix and JS period rules as getItemBalanceYearS,
            // but has no zeroing for items starting with "4".
            if(iDirectionIdx.equals("")){
            	iDirectionIdx="00";
            }

            for (int i = 0; i < iArrCenterCode.length; i++) {
                if (i == 0)
                    strCenterCodeSQL = "('" + escapeLiteral(iArrCenterCode[i]) + "'";
                else
                    strCenterCodeSQL = strCenterCodeSQL + ",'" + escapeLiteral(iArrCenterCode[i]) + "'";
            }
            strCenterCodeSQL = strCenterCodeSQL + ") ";
            String strBalanceKind="3";
            if (iYearMonth.trim().substring(4, 6).equals("JS"))
                strBalanceKind="6";

            strWherePart = " Where AccBookType='" + escapeLiteral(iAccBookType) + "' AND AccBookCode='" + escapeLiteral(iAccBookCode) +
                                   "' AND YearMonth='" + escapeLiteral(iYearMonth) + "' AND ItemCode='" + escapeLiteral(iItemCode) +
                                   "' AND Currency='"+escapeLiteral(iCurrency)+"' AND CenterCode In " + strCenterCodeSQL +
                                   " " +
                                   " AND BalanceKind='" + strBalanceKind + "' And DirectionIdx like '" +
                                   escapeLiteral(iDirectionIdx) + "%'GROUP BY  BalanceKind  ORDER BY BalanceKind DESC";
            // Only flag 1 queries. Flag 2 returns the initial "" through Str.chgStrZero, and any
            // other flag throws.
            if (iCenterFlag.equals("1")) {
            	// 读取库存数据
                strWherePartTmp ="SELECT SUM(DebitSource)-SUM(CreditSource) AS BalanceSource FROM AccSumBalance ";
                rs=dbpool.query(strWherePartTmp+strWherePart);
                if (rs.next()){
                    strData = rs.getString("BalanceSource");
                }
                //读取库存数据为空时,赋值为0.0
                if (strData == null || strData.trim().equals("")){
                    strData="0.0";
                }
                // 读取已结算期间数据
                strWherePartTmp ="SELECT SUM(DebitSource)-SUM(CreditSource) AS BalanceSource FROM AccSumBalTrace ";
                rs=dbpool.query(strWherePartTmp+strWherePart);
                if (rs.next()) {
                    // The result is the current-period difference plus the settled-period
                    // difference.
                    strData = (rs.getDouble("BalanceSource") + Double.parseDouble(strData)) + "";
                }
                rs.close();

            }else if(!iCenterFlag.equals("2")){
                throw new UserException(-98, -1167, "", "无效的centerflag");
            }
            }
            catch (SQLException se) {
                logger.error("getItemBalanceBQS(DbPool, String[], String, String, String, String, String, String, String)", se);
                throw se;
            }
            catch (Exception e) {
                logger.error("getItemBalanceBQS(DbPool, String[], String, String, String, String, String, String, String)", e);
                throw e;
            }
            return Str.chgStrZero(strData);
        }//getItemBalanceBQS()
        
        /**
         * 取出科目原币年度借贷差额（DebitSourceYear减CreditSourceYear）
         * @param dbpool  DbPool对象
         * @param iArrCenterCode  String[]  机构代码
         * @param iCenterFlag   String   统计标记 1或2
         * @param iAccBookType  String   账簿类型
         * @param iAccBookCode  String   账簿代码
         * @param iItemCode     String   科目代码
         * @param iDirectionIdx String   借贷方向前缀,为空时取00
         * @param iYearMonth    String   统计年月
         * @param iCurrency     String   币别
         * @return String                年度借方减贷方之差
         * @throws SQLException
         * @throws NamingException
         * @throws Exception
         */
        public String getItemBalanceBNS(DbPool dbpool,String[] iArrCenterCode, String iCenterFlag,
                                        String iAccBookType,String iAccBookCode,
                                        String iItemCode, String iDirectionIdx, 
                                        String iYearMonth, String iCurrency
                                        ) throws Exception,
                SQLException, NamingException {
            String strData = "";
            String strWherePart = "";
            String strWherePartTmp="";
            String strCenterCodeSQL="";
            ResultSet rs=null;
            try {
                
                if(iDirectionIdx.equals("")){
                	iDirectionIdx="00";
                }

                for (int i = 0; i < iArrCenterCode.length; i++) {
                    if (i == 0)
                        strCenterCodeSQL = "('" + escapeLiteral(iArrCenterCode[i]) + "'";
                    else
                        strCenterCodeSQL = strCenterCodeSQL + ",'" + escapeLiteral(iArrCenterCode[i]) + "'";
                }
                strCenterCodeSQL = strCenterCodeSQL + ") ";
                String strBalanceKind="3";
                if (iYearMonth.trim().substring(4, 6).equals("JS"))
                    strBalanceKind="6";

                strWherePart = " Where AccBookType='" + escapeLiteral(iAccBookType) + "' AND AccBookCode='" + escapeLiteral(iAccBookCode) +
                                       "' AND YearMonth='" + escapeLiteral(iYearMonth) + "' AND ItemCode='" + escapeLiteral(iItemCode) +
                                       "' AND Currency='"+escapeLiteral(iCurrency)+"' AND CenterCode In " + strCenterCodeSQL +
                                       " " +
                                       " AND BalanceKind='" + strBalanceKind + "' And DirectionIdx like '" +
                                       escapeLiteral(iDirectionIdx) + "%'GROUP BY  BalanceKind  ORDER BY BalanceKind DESC";

                // This uses the yearly source columns. Otherwise it has the same flag handling as
                // getItemBalanceBQS: flag 2 returns "", and other flags throw.
                if (iCenterFlag.equals("1")) {
                	// 读取库存数据
                    strWherePartTmp ="SELECT SUM(DebitSourceYear)-SUM(CreditSourceYear) AS BalanceSource FROM AccSumBalance ";
                    rs=dbpool.query(strWherePartTmp+strWherePart);
                    if (rs.next()){
                        strData = rs.getString("BalanceSource");
                    }
                    // 读取库存数据为空时,赋值为0.0
                    if (strData == null || strData.trim().equals("")){
                        strData="0.0";
                    }
                    // 读取已结算期间数据
                    strWherePartTmp = "SELECT SUM(DebitSourceYear)-SUM(CreditSourceYear) AS BalanceSource FROM AccSumBalTrace ";
                    rs=dbpool.query(strWherePartTmp+strWherePart);
                    if (rs.next()) {
                        // For example, a current yearly difference of 200.0 plus a settled
                        // difference of -50.0 gives "150.0".
                        strData = (rs.getDouble("BalanceSource") + Double.parseDouble(strData)) + "";
                    }
                    rs.close();

                }else if(!iCenterFlag.equals("2")){
                    throw new UserException(-98, -1167, "", "无效的centerflag");
                }
            }
            catch (SQLException se) {
                logger.error("getItemBalanceBNS(DbPool, String[], String, String, String, String, String, String, String)", se);
                throw se;
            }
            catch (Exception e) {
                logger.error("getItemBalanceBNS(DbPool, String[], String, String, String, String, String, String, String)", e);
                throw e;
            }
            return Str.chgStrZero(strData);
        }//getItemBalanceBNS()
        
        /**
         * 取出辅助核算借贷方发生额之差（AccArticleBalance）
         * @param dbpool  DbPool对象
         * @param strCenterCode  String[]  机构代码
         * @param strCenterFlag  String  统计标记 1-按CenterCode 2-按BranchCode
         * @param strAccType String   账簿类型
         * @param strAccCode String   账簿代码
         * @param arrArticleCode String[]    辅助核算代码
         * @param strYearMonth String   统计年月
         * @return String 借方减贷方之差
         * @throws SQLException
         * @throws UserException
         * @throws Exception
         */
        public String getArticleBalanceBQD(DbPool dbpool,String[] strCenterCode,String strCenterFlag,
                                           String strAccType,String strAccCode, String[] arrArticleCode,
                                           String strYearMonth) throws
                SQLException, UserException, Exception {
            String strArticleSQL = "";
            String strArticlePos = "";
            String strData = "";
            String strWherePart = "";
            String strWherePartTmp = "";
            ResultSet rs=null;
            try {
                // 根据参数转换数组中的机构编码
                String strCenterCodeSQL="";
                // strCenterCode must be non-empty. Unlike the item queries, this list is matched
                // against CenterCode or BranchCode, depending on the flag.
                for (int i=0;i<strCenterCode.length;i++){
                    if (i==0)
                        strCenterCodeSQL=" ('"+escapeLiteral(strCenterCode[i])+"'";
                    else
                        strCenterCodeSQL=strCenterCodeSQL+",'"+escapeLiteral(strCenterCode[i])+"'";
                }
                strCenterCodeSQL=strCenterCodeSQL+") ";
                // The article codes build one bracketed OR group. The first code matches exactly
                // unless it is XZ0507. Every later code matches by LIKE prefix, so later codes
                // also pick up longer codes that share the prefix.
                for (int i=0;i<arrArticleCode.length;i++){
                    // The string returned by transArticleCode is written into the SQL as the
                    // column to compare against the code.
                    strArticlePos=transArticleCode(arrArticleCode[i]);
                    if (i==0){
                        // XZ0507 always matches by prefix, so its sub-codes are included.
                        if (arrArticleCode[i].equals("XZ0507")){
                    		strArticleSQL = strArticleSQL + " ("+strArticlePos+" like '" +
                            escapeLiteral(arrArticleCode[i])+ "%' ";
                        }
                        else{
                        	strArticleSQL = strArticleSQL + " ("+strArticlePos+" = '" +
                            escapeLiteral(arrArticleCode[i]) + "' ";
                        }
                    }
                    else{
                    	if (arrArticleCode[i].equals("XZ0507")){
                    		strArticleSQL = strArticleSQL + " or " + strArticlePos+ " like '" + escapeLiteral(arrArticleCode[i]) + "%' ";
	                    }
	                    else{
	                    	strArticleSQL = strArticleSQL + " or " +strArticlePos+ " like '" + escapeLiteral(arrArticleCode[i]) + "%' ";
	                    }
                    }
                }
                // This closes the group opened by the first code, so arrArticleCode must hold at
                // least one code. For example, {"X1","X2"} gives (col = 'X1' or col like 'X2%').
                strArticleSQL=strArticleSQL+") ";
                //构造WHERE子句
                strWherePart = " Where AccBookType='" + escapeLiteral(strAccType) + "' AND AccBookCode='" + escapeLiteral(strAccCode) +
                               "' AND YearMonth='" + escapeLiteral(strYearMonth) +
                               "' AND " + strArticleSQL;
                // 根据统计标记决定机构的选取
                if (strCenterFlag.equals("1"))
                    strWherePart = strWherePart + " AND CenterCode In " + strCenterCodeSQL;
                else if (strCenterFlag.equals("2"))
                    strWherePart = strWherePart + " AND BranchCode In " + strCenterCodeSQL;
                else
                    throw new UserException(-98, -1167, "", "未知的centerflag");

                // Without a GROUP BY, one row always comes back, and NULL sums read as 0. An
                // unmatched filter therefore yields "0.0".
                strWherePartTmp =
                        "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest From AccArticleBalance ";
                rs=dbpool.query(strWherePartTmp+strWherePart);
                if (rs.next()) {
                    // The result is debit minus credit. For example, a debit of 120.0 and a credit
                    // of 20.0 give "100.0".
                    strData = (rs.getDouble("DebitDest") - rs.getDouble("CreditDest")) + "";
                }
                rs.close();
            }
            catch (SQLException se) {
                logger.error("getArticleBalanceBQD(DbPool, String[], String, String, String, String[], String)", se);
                throw se;
            }
            catch (Exception e) {
                logger.error("getArticleBalanceBQD(DbPool, String[], String, String, String, String[], String)", e);
                throw e;
            }
            return Str.chgStrZero(strData);
        } // getArticleBalanceBQD()

        /**
         * 取出辅助核算借贷方发生额之差（临时表AccArticleBalTemp,按sessionID取数）
         * @param dbpool  DbPool对象
         * @param strCenterCode  String[]  机构代码
         * @param strCenterFlag  String  统计标记 1-按CenterCode 2-按BranchCode
         * @param strAccType String   账簿类型
         * @param strAccCode String   账簿代码
         * @param arrArticleCode String[]    辅助核算代码
         * @param strYearMonth String   统计年月
         * @param sessionID String   临时表会话标识
         * @return String 借方减贷方之差
         * @throws SQLException
         * @throws UserException
         * @throws Exception
         */
        public String getArticleBalanceJSBQD(DbPool dbpool,String[] strCenterCode,String strCenterFlag,
                                           String strAccType,String strAccCode, String[] arrArticleCode,
                                           String strYearMonth,String sessionID) throws
                SQLException, UserException, Exception {
            String strArticleSQL = "";
            String strArticlePos = "";
            String strData = "";
            String strWherePart = "";
            String strWherePartTmp = "";
            ResultSet rs=null;
            try {
                // 根据参数转换数组中的机构编码
                String strCenterCodeSQL="";
                for (int i=0;i<strCenterCode.length;i++){
                    if (i==0)
                        strCenterCodeSQL=" ('"+escapeLiteral(strCenterCode[i])+"'";
                    else
                        strCenterCodeSQL=strCenterCodeSQL+",'"+escapeLiteral(strCenterCode[i])+"'";
                }
                strCenterCodeSQL=strCenterCodeSQL+") ";
                // This uses the same article-code rules as getArticleBalanceBQD: the first code
                // matches exactly unless it is XZ0507, and all later codes match by prefix.
                for (int i=0;i<arrArticleCode.length;i++){
                    strArticlePos=transArticleCode(arrArticleCode[i]);
                    if (i==0){
                        if (arrArticleCode[i].equals("XZ0507")){
                            strArticleSQL = strArticleSQL + " ("+strArticlePos+" like '" +escapeLiteral(arrArticleCode[i])+ "%' ";
                        }
                        else{
                            strArticleSQL = strArticleSQL + " ("+strArticlePos+" = '" +escapeLiteral(arrArticleCode[i]) + "' ";
                        }
                    }
                    else{
                        if (arrArticleCode[i].equals("XZ0507")){
                            strArticleSQL = strArticleSQL + " or " + strArticlePos+ " like '" + escapeLiteral(arrArticleCode[i]) + "%' ";
                        }
                        else{
                            strArticleSQL = strArticleSQL + " or " +strArticlePos+ " like '" + escapeLiteral(arrArticleCode[i]) + "%' ";
                        }
                    }
                }
                strArticleSQL=strArticleSQL+") ";
                //构造WHERE子句
                strWherePart = " Where sessionID='"+escapeLiteral(sessionID)+"' and AccBookType='" + escapeLiteral(strAccType) + "' AND AccBookCode='" + escapeLiteral(strAccCode) +
                               "' AND YearMonth='" + escapeLiteral(strYearMonth) +
                               "' AND " + strArticleSQL;
                // 根据统计标记决定机构的选取
                if (strCenterFlag.equals("1"))
                    strWherePart = strWherePart + " AND CenterCode In " + strCenterCodeSQL;
                else if (strCenterFlag.equals("2"))
                    strWherePart = strWherePart + " AND BranchCode In " + strCenterCodeSQL;
                else
                    throw new UserException(-98, -1167, "", "未知的centerflag");

                // The temporary table is summed the same way as AccArticleBalance, so it must
                // carry the same debit and credit columns.
                strWherePartTmp =
                        "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest From AccArticleBalTemp ";
                rs=dbpool.query(strWherePartTmp+strWherePart);
                if (rs.next()) {
                    strData = (rs.getDouble("DebitDest") - rs.getDouble("CreditDest")) + "";
                }
                rs.close();
            }
            catch (SQLException se) {
                logger.error("getArticleBalanceJSBQD(DbPool, String[], String, String, String, String[], String)", se);
                throw se;
            }
            catch (Exception e) {
                logger.error("getArticleBalanceJSBQD(DbPool, String[], String, String, String, String[], String)", e);
                throw e;
            }
            return Str.chgStrZero(strData);
        } // getArticleBalanceJSBQD()
    /** end */

    /**
     * start atom=查询科目期初余额本年度累计
     * @param dbpool
     * @param strCenterCode：科目全辖机构汇总代码或者科目本级机构代码
     * @param strCenterFlag： 全辖机构标记，1：科目全辖机构汇总代码 2：科目本级机构代码
     * @param strAccType：科目类型
     * @param strAccCode：科目代码
     * @param arrArticleCode：科目的所有要素代码
     * @param strYearMonth：本期期间，格式YYYYMM
     * @return String，本年度累计借方金额减本年度累计贷方金额
     */
    public String getArticleBalanceBND(DbPool dbpool, String[] strCenterCode,
                                              String strCenterFlag, String strAccType, String strAccCode,
                                              String[] arrArticleCode, String strYearMonth)
                            throws SQLException, UserException, Exception
    {
        String strArticleSQL = "";
        String strArticlePos = "";
        String strData = "";
        String strWherePart = ""; //where 字句
        String strWherePartTmp = ""; //where 字句
        ResultSet rs = null;
        try
        {
            String strCenterCodeSQL = "";
            // This builds a quoted, comma-separated IN list, e.g. {"A","B"} gives " ('A','B') ".
            // The array must hold at least one code, or the list is just ") " with no opening
            // parenthesis.
            for (int i = 0; i < strCenterCode.length; i++)
            {
                if (i == 0)
                    strCenterCodeSQL = " ('" + escapeQuotes(strCenterCode[i]) + "'";
                else
                    strCenterCodeSQL = strCenterCodeSQL + ",'" +
                                              escapeQuotes(strCenterCode[i]) + "'";
            }
            strCenterCodeSQL = strCenterCodeSQL + ") ";

            // The article codes are joined with OR inside one pair of parentheses so the group
            // binds as a whole before the AND filters. Each code is a prefix match on the column
            // expression from transArticleCode. An empty array leaves only ") ", so at least one
            // code is required.
            for (int i = 0; i < arrArticleCode.length; i++)
            {
                strArticlePos = transArticleCode(arrArticleCode[i]);
                if (i == 0)
                {
                    if (arrArticleCode[i].equals("XZ0507"))
                        strArticleSQL = strArticleSQL + " (" + strArticlePos +
                                        " like '" + escapeQuotes(arrArticleCode[i]) + "%' ";
                    else
                        strArticleSQL = strArticleSQL + " (" + strArticlePos +
                                        " like '" + escapeQuotes(arrArticleCode[i]) + "%' ";
                }
                else
                {
                    if (arrArticleCode[i].equals("XZ0507"))
                        strArticleSQL = strArticleSQL + " or " +
                                        strArticlePos + " like '" +
                                        escapeQuotes(arrArticleCode[i]) + "%' ";
                    else
                        strArticleSQL = strArticleSQL + " or " +
                                        strArticlePos + " like '" +
                                        escapeQuotes(arrArticleCode[i]) + "%' ";
                }
            }
            strArticleSQL = strArticleSQL + ") ";

            // Every value is quoted through escapeQuotes. A null value concatenates as the text
            // null inside the quotes rather than failing.
            strWherePart = " Where AccBookType='" + escapeQuotes(strAccType) +
                           "' AND AccBookCode='" + escapeQuotes(strAccCode) +
                           "' AND YearMonth='" + escapeQuotes(strYearMonth) +
                           "' AND " + strArticleSQL;

            // A null strCenterFlag throws NullPointerException here. Any value other than "1" or
            // "2" is rejected before a query is run.
            if (strCenterFlag.equals("1"))
                strWherePart = strWherePart + " AND CenterCode In " +
                               strCenterCodeSQL;
            else if (strCenterFlag.equals("2"))
                strWherePart = strWherePart + " AND BranchCode In " +
                               strCenterCodeSQL;
            else
                throw new UserException( -98, -1167, "", "未知的centerflag");

            strWherePartTmp =
                            "Select Sum(CreditDestYear) As CreditDestYear,Sum(DebitDestYear) As DebitDestYear From AccArticleBalance ";
            rs = dbpool.query(strWherePartTmp + strWherePart);
            // An aggregate without GROUP BY returns one row. SUM over no matching rows is SQL
            // NULL, which getDouble reads as 0, so the result is then "0.0". Example: debit 500
            // and credit 200 give "300.0".
            if (rs.next())
            {
                strData = "" +
                    (rs.getDouble("DebitDestYear") -
                     rs.getDouble("CreditDestYear"));
            }

            // The result set is closed only on this path; an exception above leaves closing to the
            // pool.
            rs.close();
        }        
        catch (SQLException se)
        {
            logger.error("getArticleBalanceBND(DbPool, String[], String, String, String, String[], String)", se);
            throw se;
        }
        catch (Exception e)
        {
            logger.error("getArticleBalanceBND(DbPool, String[], String, String, String, String[], String)", e);
            throw e;
        }
        // strData stays "" if no row came back, and Str.chgStrZero receives it as is.
        return Str.chgStrZero(strData);
    }

    /**
     * end atom=查询科目期初余额本年度累计
     */

    /**
     * start atom=查询本期累计到期初余额（包括12月份)
     * @param dbpool
     * @param strCenterCode：科目全辖机构汇总代码或者科目本级机构代码
     * @param strCenterFlag： 全辖机构标记，1：科目全辖机构汇总代码 2：科目本级机构代码
     * @param strAccType：科目类型
     * @param strAccCode：科目代码
     * @param arrArticleCode：科目的所有要素代码
     * @param strYearMonth：本期期间，格式YYYYMM
     * @return String，借方减贷方的累计金额
     */
    public String getArticleBalanceJSBND(DbPool dbpool, String[] strCenterCode,
                                                String strCenterFlag, String strAccType, String strAccCode,
                                                String[] arrArticleCode, String strYearMonth, String sessionID)
                            throws SQLException, UserException, Exception
    {
        String strArticleSQL = "";
        String strArticlePos = "";
        double d_data_a = 0,d_data_b=0;
        String strWherePart = ""; //where 字句
        String strWherePartTmp = ""; //where 字句
        // strYearMonth must have at least four characters. Its first four are kept and "12" is
        // appended, so the December row of the same year is read.
        String strYearMonth_12 = strYearMonth.substring(0, 4) + "12";
        ResultSet rs = null;
        try
        {

            String strCenterCodeSQL = "";
            for (int i = 0; i < strCenterCode.length; i++)
            {
                if (i == 0)
                    strCenterCodeSQL = " ('" + escapeQuotes(strCenterCode[i]) + "'";
                else
                    strCenterCodeSQL = strCenterCodeSQL + ",'" +
                                              escapeQuotes(strCenterCode[i]) + "'";
            }
            strCenterCodeSQL = strCenterCodeSQL + ") ";

            for (int i = 0; i < arrArticleCode.length; i++)
            {
                strArticlePos = transArticleCode(arrArticleCode[i]);
                if (i == 0)
                {
                    if (arrArticleCode[i].equals("XZ0507"))
                        strArticleSQL = strArticleSQL + " (" + strArticlePos +
                                        " like '" + escapeQuotes(arrArticleCode[i]) + "%' ";
                    else
                        strArticleSQL = strArticleSQL + " (" + strArticlePos +
                                        " like '" + escapeQuotes(arrArticleCode[i]) + "%' ";
                }
                else
                {
                    if (arrArticleCode[i].equals("XZ0507"))
                        strArticleSQL = strArticleSQL + " or " +
                                        strArticlePos + " like '" +
                                        escapeQuotes(arrArticleCode[i]) + "%' ";
                    else
                        strArticleSQL = strArticleSQL + " or " +
                                        strArticlePos + " like '" +
                                        escapeQuotes(arrArticleCode[i]) + "%' ";
                }
            }
            strArticleSQL = strArticleSQL + ") ";

            strWherePart = " Where AccBookType='" + escapeQuotes(strAccType) +
                           "' AND AccBookCode='" + escapeQuotes(strAccCode) +
                           "' AND YearMonth='" + escapeQuotes(strYearMonth_12) +
                           "' AND " + strArticleSQL;

            if (strCenterFlag.equals("1"))
                strWherePart = strWherePart + " AND CenterCode In " +
                               strCenterCodeSQL;
            else if (strCenterFlag.equals("2"))
                strWherePart = strWherePart + " AND BranchCode In " +
                               strCenterCodeSQL;
            else
                throw new UserException( -98, -1167, "", "未知的centerflag");

            strWherePartTmp =
                            "Select Sum(CreditDestYear) As CreditDestYear,Sum(DebitDestYear) As DebitDestYear From AccArticleBalance ";
            // This reads the year-to-date columns of the December row, so d_data_a is that row's
            // cumulative debit minus credit.
            rs = dbpool.query(strWherePartTmp + strWherePart);
            if (rs.next())
            {
                d_data_a = rs.getDouble("DebitDestYear") -
                    rs.getDouble("CreditDestYear");
            }
            rs.close();

            // The period figure from getArticleBalanceJSBQD is added after the December figure.
            // sessionID is only passed through to that call.
            String strData = getArticleBalanceJSBQD(dbpool, strCenterCode, strCenterFlag,
                          strAccType, strAccCode, arrArticleCode, strYearMonth, sessionID);

            // A non-numeric, empty or null result from getArticleBalanceJSBQD throws here, and the
            // exception is logged and rethrown below.
            d_data_b = Double.parseDouble(strData);
            d_data_a = d_data_a + d_data_b;

        }        
        catch (SQLException se)
        {
            logger.error("getArticleBalanceJSBND(DbPool, String[], String, String, String, String[], String)", se);
            throw se;

        }
        catch (Exception e)
        {
            logger.error("getArticleBalanceJSBND(DbPool, String[], String, String, String, String[], String)", e);
            throw e;
        }
        // The double is turned into text by concatenation, so a whole amount such as 300 comes out
        // as "300.0".
        return Str.chgStrZero(d_data_a + "");
    }

    /**
     * end atom=查询本期累计到期初余额（包括12月份)
     */

    /**
     * start atom=查询截止本期原币累计公式：借-贷
     * @param dbpool
     * @param strCenterCode：科目全辖机构汇总代码或者科目本级机构代码
     * @param strCenterFlag： 全辖机构标记，1：科目全辖机构汇总代码 2：科目本级机构代码
     * @param strAccType：科目类型
     * @param strAccCode：科目代码
     * @param arrArticleCode：科目的所有要素代码
     * @param strYearMonth：本期期间，格式YYYYMM
     * @param iCurrency：币种
     * @return String
     */
    public String getArticleBalanceBQS(DbPool dbpool, String[] strCenterCode,
                                               String strCenterFlag, String strAccType, String strAccCode,
                                               String[] arrArticleCode, String strYearMonth, String iCurrency)
                            throws SQLException, UserException, Exception
    {
        String strArticleSQL = "";
        String strArticlePos = "";
        String strData = "";
        String strWherePart = ""; //where 字句
        String strWherePartTmp = ""; //where 字句
        ResultSet rs = null;
        try
        {
            String strCenterCodeSQL = "";
            for (int i = 0; i < strCenterCode.length; i++)
            {
                if (i == 0)
                    strCenterCodeSQL = " ('" + escapeQuotes(strCenterCode[i]) + "'";
                else
                    strCenterCodeSQL = strCenterCodeSQL + ",'" +
                                              escapeQuotes(strCenterCode[i]) + "'";
            }
            strCenterCodeSQL = strCenterCodeSQL + ") ";

            for (int i = 0; i < arrArticleCode.length; i++)
            {
                strArticlePos = transArticleCode(arrArticleCode[i]);
                if (i == 0)
                {
                    if (arrArticleCode[i].equals("XZ0507"))
                        strArticleSQL = strArticleSQL + " (" + strArticlePos +
                                        " like '" + escapeQuotes(arrArticleCode[i]) + "%' ";
                    else
                        strArticleSQL = strArticleSQL + " (" + strArticlePos +
                                        " like '" + escapeQuotes(arrArticleCode[i]) + "%' ";
                }
                else
                {
                    if (arrArticleCode[i].equals("XZ0507"))
                        strArticleSQL = strArticleSQL + " or " +
                                        strArticlePos + " like '" +
                                        escapeQuotes(arrArticleCode[i]) + "%' ";
                    else
                        strArticleSQL = strArticleSQL + " or " +
                                        strArticlePos + " like '" +
                                        escapeQuotes(arrArticleCode[i]) + "%' ";
                }
            }
            strArticleSQL = strArticleSQL + ") ";

            // Unlike the year-to-date queries, this one also filters on Currency and sums the
            // original-currency period columns.
            strWherePart = " Where AccBookType='" + escapeQuotes(strAccType) +
                           "' AND AccBookCode='" + escapeQuotes(strAccCode) +
                           "' AND YearMonth='" + escapeQuotes(strYearMonth) +
                           "' AND Currency='" + escapeQuotes(iCurrency) +
                           "' AND " + strArticleSQL;

            if (strCenterFlag.equals("1"))
                strWherePart = strWherePart + " AND CenterCode In " +
                               strCenterCodeSQL;
            else if (strCenterFlag.equals("2"))
                strWherePart = strWherePart + " AND BranchCode In " +
                               strCenterCodeSQL;
            else
                throw new UserException( -98, -1167, "", "未知的centerflag");

            strWherePartTmp =
                            "Select Sum(CreditSource) As CreditSource,Sum(DebitSource) As DebitSource From AccArticleBalance ";
            rs = dbpool.query(strWherePartTmp + strWherePart);
            if (rs.next())
            {
                strData = "" +
                    (rs.getDouble("DebitSource") -
                     rs.getDouble("CreditSource"));
            }

        }        
        catch (SQLException se)
        {
            logger.error("getArticleBalanceBQS(DbPool, String[], String, String, String, String[], String, String)", se);
            throw se;
        }
        catch (Exception e)
        {
            logger.error("getArticleBalanceBQS(DbPool, String[], String, String, String, String[], String, String)", e);
            throw e;
        }
        finally
        {
            // The finally block closes the result set on both the normal and the exception path.
            if (rs != null)
                rs.close();
        }
        return Str.chgStrZero(strData);
    }

    /**
     * end atom=查询截止本期原币累计公式：借-贷
     */

    /**
     * start atom=查询原币本年度累计
     * @param dbpool
     * @param strCenterCode：科目全辖机构汇总代码或者科目本级机构代码
     * @param strCenterFlag： 全辖机构标记，1：科目全辖机构汇总代码 2：科目本级机构代码
     * @param strAccType：科目类型
     * @param strAccCode：科目代码
     * @param arrArticleCode：科目的所有要素代码
     * @param strYearMonth：本期期间，格式YYYYMM
     * @param iCurrency：币种
     * @return String
     */
    public String getArticleBalanceBNS(DbPool dbpool, String[] strCenterCode,
                                               String strCenterFlag, String strAccType, String strAccCode,
                                               String[] arrArticleCode, String strYearMonth, String iCurrency)
                            throws SQLException, UserException, Exception
    {
        String strArticleSQL = "";
        String strArticlePos = "";
        String strData = "";
        String strWherePart = ""; //where 字句
        String strWherePartTmp = ""; //where 字句
        ResultSet rs = null;
        try
        {

            String strCenterCodeSQL = "";
            for (int i = 0; i < strCenterCode.length; i++)
            {
                if (i == 0)
                    strCenterCodeSQL = " ('" + escapeQuotes(strCenterCode[i]) + "'";
                else
                    strCenterCodeSQL = strCenterCodeSQL + ",'" +
                                              escapeQuotes(strCenterCode[i]) + "'";
            }
            strCenterCodeSQL = strCenterCodeSQL + ") ";

            for (int i = 0; i < arrArticleCode.length; i++)
            {
                strArticlePos = transArticleCode(arrArticleCode[i]);
                if (i == 0)
                {
                    if (arrArticleCode[i].equals("XZ0507"))
                        strArticleSQL = strArticleSQL + " (" + strArticlePos +
                                        " like '" + escapeQuotes(arrArticleCode[i]) + "%' ";
                    else
                        strArticleSQL = strArticleSQL + " (" + strArticlePos +
                                        " like '" + escapeQuotes(arrArticleCode[i]) + "%' ";
                }
                else
                {
                    if (arrArticleCode[i].equals("XZ0507"))
                        strArticleSQL = strArticleSQL + " or " +
                                        strArticlePos + " like '" +
                                        escapeQuotes(arrArticleCode[i]) + "%' ";
                    else
                        strArticleSQL = strArticleSQL + " or " +
                                        strArticlePos + " like '" +
                                        escapeQuotes(arrArticleCode[i]) + "%' ";
                }
            }
            strArticleSQL = strArticleSQL + ") ";

            strWherePart = " Where AccBookType='" + escapeQuotes(strAccType) +
                           "' AND AccBookCode='" + escapeQuotes(strAccCode) +
                           "' AND YearMonth='" + escapeQuotes(strYearMonth) +
                           "' AND Currency='" + escapeQuotes(iCurrency) +
                           "' AND " + strArticleSQL;

            if (strCenterFlag.equals("1"))
                strWherePart = strWherePart + " AND CenterCode In " +
                               strCenterCodeSQL;
            else if (strCenterFlag.equals("2"))
                strWherePart = strWherePart + " AND BranchCode In " +
                               strCenterCodeSQL;
            else
                throw new UserException( -98, -1167, "", "未知的centerflag");

            strWherePartTmp =
                            "Select Sum(CreditSourceYear) As CreditSourceYear,Sum(DebitSourceYear) As DebitSourceYear From AccArticleBalance ";
            // The original-currency year-to-date columns are summed for the single period
            // strYearMonth in the given currency.
            rs = dbpool.query(strWherePartTmp + strWherePart);
            if (rs.next())
            {
                strData = "" +
                    (rs.getDouble("DebitSourceYear") -
                     rs.getDouble("CreditSourceYear"));
            }

        }        
        catch (SQLException se)
        {
            logger.error("getArticleBalanceBNS(DbPool, String[], String, String, String, String[], String, String)", se);
            throw se;
        }
        catch (Exception e)
        {
            logger.error("getArticleBalanceBNS(DbPool, String[], String, String, String, String[], String, String)", e);
            throw e;
        }
        finally
        {
            if (rs != null)
                rs.close();
        }
        return Str.chgStrZero(strData);
    }

    /**
     * end atom=查询原币本年度累计
     */

    /**
     * start atom=查询专项设计本年度累计借方金额
     * @param dbpool DbPool
     * @param strCenterCode
     * @param strCenterFlag
     * @param strAccType
     * @param strAccCode
     * @param strYearMonth
     * @return String
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     */
    public String getItemArticleBalanceYearD(DbPool dbpool, String[] strCenterCode,
                                                      String strCenterFlag, String strAccType, String strAccCode,
                                                      String strItemCode, String strDirectionIdx, ArrayList articleList,
                                                      String strYearMonth) throws SQLException, UserException, Exception
    {
        String strData = "";
        String strArticleSQL = "";
        String strArticlePos = "";
        String strWherePart = ""; //where 字句
        String strWherePartTmp = ""; //where 字句
        ResultSet rs = null;
        try
        {
            String strCenterCodeSQL = "";
            for (int i = 0; i < strCenterCode.length; i++)
            {
                if ( i == 0)
                {
                    strCenterCodeSQL = " ('"+escapeQuotes(strCenterCode[i])+"'";
                }
                else
                {
                    strCenterCodeSQL = strCenterCodeSQL + ",'" + escapeQuotes(strCenterCode[i]) + "'";
                }
            }
            strCenterCodeSQL = strCenterCodeSQL + ") ";

            // Each element of articleList must be a String[], or the cast throws
            // ClassCastException. Codes inside one array are joined with OR, and the arrays are
            // joined with AND. Example: [{a,b},{c}] gives (a OR b) AND (c). An empty list leaves
            // strArticleSQL empty, so the WHERE clause ends in a dangling AND.
            for (int i = 0; i < articleList.size(); i++)
            {
                String[] arrArticleCode = (String[]) articleList.
                                          get(i);
                if (i == 0)
                {
                    for (int j = 0; j < arrArticleCode.length; j++)
                    {
                        strArticlePos = transArticleCode(arrArticleCode[j]);
                        if (j == 0)
                        {
                            if (arrArticleCode[j].equals("XZ0507"))
                                strArticleSQL = strArticleSQL + " (" +
                                    strArticlePos + " like '" + escapeQuotes(arrArticleCode[j]) +
                                    "%' ";
                            else
                                strArticleSQL = strArticleSQL + " (" +
                                    strArticlePos + " like '" + escapeQuotes(arrArticleCode[j]) +
                                    "%' ";
                        }
                        else
                        {
                            if (arrArticleCode[j].equals("XZ0507"))
                                strArticleSQL = strArticleSQL + " or " +
                                    strArticlePos + " like '" + escapeQuotes(arrArticleCode[j]) +
                                    "%' ";
                            else
                                strArticleSQL = strArticleSQL + " or " +
                                    strArticlePos + " like '" + escapeQuotes(arrArticleCode[j]) +
                                    "%' ";
                        }
                    }
                    strArticleSQL = strArticleSQL + ") ";
                }
                else
                {
                    // AND is added before every group after the first, so the groups follow on
                    // without a leading connector.
                    strArticleSQL = strArticleSQL + " AND ";
                    for (int j = 0; j < arrArticleCode.length; j++)
                    {
                        strArticlePos = transArticleCode(arrArticleCode[j]);
                        if (j == 0)
                        {
                            if (arrArticleCode[j].equals("XZ0507"))
                                strArticleSQL = strArticleSQL + " (" +
                                    strArticlePos + " like '" + escapeQuotes(arrArticleCode[j]) +
                                    "%' ";
                            else
                                strArticleSQL = strArticleSQL + " (" +
                                    strArticlePos + " like '" + escapeQuotes(arrArticleCode[j]) +
                                    "%' ";
                        }
                        else
                        {
                            if (arrArticleCode[j].equals("XZ0507"))
                                strArticleSQL = strArticleSQL + " or " +
                                    strArticlePos + " like '" + escapeQuotes(arrArticleCode[j]) +
                                    "%' ";
                            else
                                strArticleSQL = strArticleSQL + " or " +
                                    strArticlePos + " like '" + escapeQuotes(arrArticleCode[j]) +
                                    "%' ";
                        }
                    }
                    strArticleSQL = strArticleSQL + ") ";
                }
            }

            strWherePart = " Where AccBookType='" + escapeQuotes(strAccType) +
                "' AND AccBookCode='" + escapeQuotes(strAccCode) +
                "' AND ItemCode='" + escapeQuotes(strItemCode) +
                "' AND DirectionIdx like '" + escapeQuotes(strDirectionIdx) + "%" +
                "' AND YearMonth='" + escapeQuotes(strYearMonth) +
                "' AND " + strArticleSQL;

             if (strCenterFlag.equals("1"))
             strWherePart = strWherePart + " AND CenterCode In " + strCenterCodeSQL;
             else if (strCenterFlag.equals("2"))
             strWherePart = strWherePart + " AND BranchCode In " + strCenterCodeSQL;
             else
                 throw new UserException(-98,-1167,"","未知的centerflag");

             strWherePartTmp = "Select Sum(BalanceDest) As BalanceDest From AccArticleBalance ";
             rs = dbpool.query(strWherePartTmp+strWherePart);
             if (rs.next())
             {
                 // getString returns null when the sum is SQL NULL, and that null, not "", is what
                 // reaches Str.chgStrZero.
                 strData = rs.getString("BalanceDest");
             }
        }        
        catch (SQLException se)
        {
            // Errors are logged with the method signature and rethrown unchanged, so callers still
            // see the original exception type.
            logger.error("getItemArticleBalanceYearD(DbPool, String[], String, String, String, String, String, ArrayList, String)", se);
            throw se;
        }
        catch (Exception e)
        {
            logger.error("getItemArticleBalanceYearD(DbPool, String[], String, String, String, String, String, ArrayList, String)", e);
            throw e;
        }
        finally
        {
            if (rs != null)
                rs.close();
        }
        return Str.chgStrZero(strData);

    }

    /**
     * 将字符串中的单引号转为SQL字符串常量中的写法
     * @param value 原始值
     * @return String
     */
    private static String escapeQuotes(String value)
    {
        // A null value returns null so callers can concatenate it unchanged. Otherwise each single
        // quote is doubled so the value stays inside its SQL string literal, e.g. O'B becomes
        // O''B.
        if (value == null)
            return null;
        return value.replaceAll("'", "''");
    }

	/**
	 * 方法名称：getItemArticleBalanceYearJSD
	 * 方法描述：取本年至借贷方金额合计
	 * 参数说明：
	 * 
	 * @param dbpool
	 * @param strCenterCode
	 * @param strCenterFlag
	 * @param strAccType
	 * @param strAccCode
	 * @param strItemCode
	 * @param strDirectionIdx
	 * @param articleList
	 * @param strYearMonth
	 * @param sessionID
	 * @return
	 * @throws SQLException
	 * @throws UserException
	 * @throws Exception
	 */
	public String getItemArticleBalanceYearJSD(DbPool dbpool,
			String[] strCenterCode, String strCenterFlag, String strAccType,
			String strAccCode, String strItemCode, String strDirectionIdx,
			ArrayList articleList, String strYearMonth, String sessionID)
			throws SQLException, UserException, Exception {
		String strData = "";
		String strArticleSQL = ""; // 辅助核算条件
		String strArticlePos = ""; // 数据库字段
		String strWherePart = ""; // sql语句where部分
		String strWherePartTmp = ""; // sql语句
		String strDataJS = ""; // 借贷方临时余额
        String strYearMonthTemp = strYearMonth;
		strYearMonth = strYearMonth.substring(0, 4) + "12"; // 年份加12月份(取本年余额)

		ResultSet rs = null;
		try {

			String strCenterCodeSQL = "";
			for (int i = 0; i < strCenterCode.length; i++) {
				if (i == 0) {
					strCenterCodeSQL = " ('" + strCenterCode[i] + "'";
				} else {
					strCenterCodeSQL = strCenterCodeSQL + ",'"
							+ strCenterCode[i] + "'";
				}
			}// 循环结束

			strCenterCodeSQL = strCenterCodeSQL + ") ";

			for (int i = 0; i < articleList.size(); i++) {
				String arrArticleCode[] = (String[]) articleList.get(i);
				if (i == 0) {
					for (int j = 0; j < arrArticleCode.length; j++) {
						strArticlePos = transArticleCode(arrArticleCode[j]);
						if (j == 0) {
							if (arrArticleCode[j].equals("XZ0507")) {
								strArticleSQL += " (" + strArticlePos + ""
										+ " like '" + arrArticleCode[j] + "%' ";
							} else {
								strArticleSQL += " (" + strArticlePos + ""
										+ " like '" + arrArticleCode[j] + "%' ";
							}
						} else {
							if (arrArticleCode[j].equals("XZ0507")) {
								strArticleSQL += " or " + strArticlePos + ""
										+ " like '" + arrArticleCode[j] + "%' ";
							} else {
								strArticleSQL += " or " + strArticlePos + ""
										+ " like '" + arrArticleCode[j] + "%' ";
							}
						}
					}
					strArticleSQL += ") ";

				} else {
					// sql连接符
					strArticleSQL += " AND ";
					for (int j = 0; j < arrArticleCode.length; j++) {
						strArticlePos = transArticleCode(arrArticleCode[j]);
						if (j == 0) {
							if (arrArticleCode[j].equals("XZ0507")) {
								strArticleSQL += " (" + strArticlePos + ""
										+ " like '" + arrArticleCode[j] + "%' ";
							} else {
								strArticleSQL += " (" + strArticlePos + ""
										+ " like '" + arrArticleCode[j] + "%' ";
							}
						} else {
							if (arrArticleCode[j].equals("XZ0507")) {
								strArticleSQL += " or " + strArticlePos + ""
										+ " like '" + arrArticleCode[j] + "%' ";
							} else {
								strArticleSQL += " or " + strArticlePos + ""
										+ " like '" + arrArticleCode[j] + "%' ";
							}
						}
					}
					strArticleSQL += ") ";
				}

			}

			strWherePart = " Where AccBookType='" + strAccType + "'"
					+ " AND AccBookCode='" + strAccCode + "'" + " AND ItemCode='"
					+ strItemCode + "'" + " AND DirectionIdx like '"
					+ strDirectionIdx + "%'" + " AND YearMonth='" + strYearMonth + "'"
					+ " AND " + strArticleSQL;

			// 中心(机构)条件
			if (strCenterFlag.equals("1")) {// 按中心(机构)统计
				strWherePart += " AND CenterCode In " + strCenterCodeSQL;
			} else if (strCenterFlag.equals("2")) {// 按分支(机构)统计
				strWherePart += " AND BranchCode In " + strCenterCodeSQL;
			} else {
				throw new UserException(-98, -1167, "", "未知的centerflag");
			}

			strWherePartTmp = "Select Sum(BalanceDest) As BalanceDest From AccArticleBalance ";

			rs = dbpool.query(strWherePartTmp + strWherePart);
			if (rs.next()) {
				strData = rs.getString("BalanceDest");

			}
			strDataJS = this.getItemArticleBalanceJSBQD(dbpool, strCenterCode,
					strCenterFlag, strAccType, strAccCode, strItemCode,
					strDirectionIdx, articleList, strYearMonth, sessionID);
			strData = (Double.parseDouble(strData) + Double
					.parseDouble(strDataJS))
					+ "";

		} catch (SQLException se) {
			logger.error(
					"getItemArticleBalanceYearJSD(DbPool, String[], String, String, String, String, String, ArrayList, String)",
					se);
			throw se;
		} catch (Exception e) {
			logger.error(
					"getItemArticleBalanceYearJSD(DbPool, String[], String, String, String, String, String, ArrayList, String)",
					e);
			throw e;
		} finally {
			if (rs != null) {
				rs.close();
			}
		}
		return Str.chgStrZero(strData);
	}

	/**
     * 方法名称：getItemArticleBalanceBQD
     * 方法描述：取本期借方-贷方
     * 参数说明：
     * @param dbpool
     * @param strCenterCode
     * @param strCenterFlag
     * @param strAccType
     * @param strAccCode
     * @param strItemCode
     * @param strDirectionIdx
     * @param articleList
     * @param strYearMonth
     * @return
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     */
    public String getItemArticleBalanceBQD(DbPool dbpool, String[] strCenterCode,
        String strCenterFlag, String strAccType, String strAccCode,
        String strItemCode, String strDirectionIdx, ArrayList articleList,
        String strYearMonth)
        throws
        SQLException, UserException, Exception {
        String strData = "";
        String strArticleSQL = ""; //辅助核算条件
        String strArticlePos = ""; //数据库字段
        String strWherePart = ""; //sql语句where部分
        String strWherePartTmp = ""; //sql语句
        ResultSet rs = null;
        try {
            String strCenterCodeSQL = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strCenterCodeSQL = "('" + strCenterCode[i] + "'";
                }
                else {
                    strCenterCodeSQL += "," + "'" + strCenterCode[i] + "'";
                }
            } //循环结束
            strCenterCodeSQL += ") ";
            for (int i = 0; i < articleList.size(); i++) {
                String arrArticleCode[] = (String[]) articleList.get(i);
                if (i == 0) {
                    for (int j = 0; j < arrArticleCode.length; j++) {
                        strArticlePos = transArticleCode(arrArticleCode[j]);
                        if (j == 0) {
                            if (arrArticleCode[j].equals("XZ0507")) {
                                strArticleSQL += " (" + strArticlePos + "" +
                                    " like '" + arrArticleCode[j] + "%' ";
                            }
                            else {
                                strArticleSQL += " (" + strArticlePos + "" +
                                    " like '" + arrArticleCode[j] + "%' ";
                            }
                        }
                        else {
                            // sql连接符
                            if (arrArticleCode[j].equals("XZ0507")) {
                                strArticleSQL += " or " + strArticlePos +
                                    "" + " like '" + arrArticleCode[j] +
                                    "%' ";
                            }
                            else {
                                strArticleSQL += " or " + strArticlePos +
                                    "" + " like '" + arrArticleCode[j] +
                                    "%' ";
                            }
                        }
                    }
                    strArticleSQL += ") ";
                }
                else {
                    // sql连接符
                    strArticleSQL += " AND ";
                    for (int j = 0; j < arrArticleCode.length; j++) {
                        strArticlePos = transArticleCode(arrArticleCode[j]);
                        if (j == 0) {
                            if (arrArticleCode[j].equals("XZ0507")) {
                                strArticleSQL += " (" + strArticlePos + "" +
                                    " like '" + arrArticleCode[j] + "%' ";
                            }
                            else {
                                strArticleSQL += " (" + strArticlePos + "" +
                                    " like '" + arrArticleCode[j] + "%' ";
                            }
                        }
                        else {
                            // sql连接符
                            if (arrArticleCode[j].equals("XZ0507")) {
                                strArticleSQL += " or " + strArticlePos +
                                    "" + " like '" + arrArticleCode[j] +
                                    "%' ";
                            }
                            else {
                                strArticleSQL += " or " + strArticlePos +
                                    "" + " like '" + arrArticleCode[j] +
                                    "%' ";
                            }
                        }
                    }
                    strArticleSQL += ") ";
                }
            }
            strWherePart = " Where AccBookType='" + strAccType +
                "'" + " AND AccBookCode='" + strAccCode + "'" +
                " AND ItemCode='" + strItemCode + "'" +
                " AND DirectionIdx like'" + strDirectionIdx + "%'" +
                " AND YearMonth='" + strYearMonth + "'" + " AND " +
                strArticleSQL;
            //中心(机构)条件
            if (strCenterFlag.equals("1")) { //按中心(机构)统计
                strWherePart += " AND CenterCode In " + strCenterCodeSQL;
            }
            else if (strCenterFlag.equals("2")) { //按分支(机构)统计
                strWherePart += " AND BranchCode In " + strCenterCodeSQL;
            }
            else {
                throw new UserException(-98, -1167, "", "未知的centerflag");
            }
            strWherePartTmp =
                "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest From AccArticleBalance ";
            rs = dbpool.query(strWherePartTmp + strWherePart);
            if (rs.next()) {
                strData = (rs.getDouble("DebitDest") - rs.getDouble("CreditDest")) +
                    "";
            }
        }

        catch (SQLException se) {
            logger.error(
                "getItemArticleBalanceBQD(DbPool, String[], String, String, String, String, String, ArrayList, String)",
                se);
            throw se;
        }
        catch (Exception e) {
            logger.error(
                "getItemArticleBalanceBQD(DbPool, String[], String, String, String, String, String, ArrayList, String)",
                e);
            throw e;
        }
        finally {
            if (rs != null) {
                rs.close();
            }
        }

        return Str.chgStrZero(strData);
    }

    /**
     * 方法名称：getItemArticleBalanceJSBQD
     * 方法描述：取本期借方-贷方(会话临时数据)
     * 参数说明：
     * @param dbpool
     * @param strCenterCode
     * @param strCenterFlag
     * @param strAccType
     * @param strAccCode
     * @param strItemCode
     * @param strDirectionIdx
     * @param articleList
     * @param strYearMonth
     * @param sessionID
     * @return
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     */
    public String getItemArticleBalanceJSBQD(DbPool dbpool,
        String[] strCenterCode,
        String strCenterFlag,
        String strAccType, String strAccCode,
        String strItemCode,
        String strDirectionIdx,
        ArrayList articleList,
        String strYearMonth,
        String sessionID) throws
        SQLException, UserException, Exception {
        String strData = "";
        String strArticleSQL = ""; //辅助核算条件
        String strArticlePos = ""; //数据库字段
        String strWherePart = ""; //sql语句where部分
        String strWherePartTmp = ""; //sql语句
        ResultSet rs = null;
        try {
            String strCenterCodeSQL = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strCenterCodeSQL = "('" + strCenterCode[i] + "'";
                }
                else {
                    strCenterCodeSQL += "," + "'" + strCenterCode[i] + "'";
                }
            } //循环结束
            strCenterCodeSQL += ") ";
            for (int i = 0; i < articleList.size(); i++) {
                String arrArticleCode[] = (String[]) articleList.get(i);
                if (i == 0) {
                    for (int j = 0; j < arrArticleCode.length; j++) {
                        strArticlePos = transArticleCode(arrArticleCode[j]);
                        if (j == 0) {
                            if (arrArticleCode[j].equals("XZ0507")) {
                                strArticleSQL += " (" + strArticlePos + "" +
                                    " like '" + arrArticleCode[j] + "%' ";
                            }
                            else {
                                strArticleSQL += " (" + strArticlePos + "" +
                                    " like '" + arrArticleCode[j] + "%' ";
                            }
                        }
                        else {
                            // sql连接符
                            if (arrArticleCode[j].equals("XZ0507")) {
                                strArticleSQL += " or " + strArticlePos +
                                    "" + " like '" + arrArticleCode[j] +
                                    "%' ";
                            }
                            else {
                                strArticleSQL += " or " + strArticlePos +
                                    "" + " like '" + arrArticleCode[j] +
                                    "%' ";
                            }
                        }
                    }
                    strArticleSQL += ") ";
                }
                else {
                    // sql连接符
                    strArticleSQL += " AND ";
                    for (int j = 0; j < arrArticleCode.length; j++) {
                        strArticlePos = transArticleCode(arrArticleCode[j]);
                        if (j == 0) {
                            if (arrArticleCode[j].equals("XZ0507")) {
                                strArticleSQL += " (" + strArticlePos + "" +
                                    " like '" + arrArticleCode[j] + "%' ";
                            }
                            else {
                                strArticleSQL += " (" + strArticlePos + "" +
                                    " like '" + arrArticleCode[j] + "%' ";
                            }
                        }
                        else {
                            // sql连接符
                            if (arrArticleCode[j].equals("XZ0507")) {
                                strArticleSQL += " or " + strArticlePos +
                                    "" + " like '" + arrArticleCode[j] +
                                    "%' ";
                            }
                            else {
                                strArticleSQL += " or " + strArticlePos +
                                    "" + " like '" + arrArticleCode[j] +
                                    "%' ";
                            }
                        }
                    }
                    strArticleSQL += ") ";
                }
            }
            strWherePart = " Where sessionID='" + sessionID +
                "' and AccBookType='" + strAccType
                + "'" + " AND AccBookCode='" + strAccCode + "'" +
                " AND ItemCode='" + strItemCode + "'" +
                " AND DirectionIdx like'" + strDirectionIdx + "%'" +
                " AND YearMonth='" + strYearMonth + "'" + " AND " +
                strArticleSQL;
            //中心(机构)条件
            if (strCenterFlag.equals("1")) { //按中心(机构)统计
                strWherePart += " AND CenterCode In " + strCenterCodeSQL;

            }
            else if (strCenterFlag.equals("2")) { //按分支(机构)统计
                strWherePart += " AND BranchCode In " + strCenterCodeSQL;
            }
            else {
                throw new UserException(-98, -1167, "", "未知的centerflag");
            }
            strWherePartTmp =
                "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest From AccArticleBalTemp ";
            rs = dbpool.query(strWherePartTmp + strWherePart);
            if (rs.next()) {
                strData = (rs.getDouble("DebitDest") - rs.getDouble("CreditDest")) +
                    "";
            }
        }

        catch (SQLException se) {
            logger.error(
                "getItemArticleBalanceJSBQD(DbPool, String[], String, String, String, String, String, ArrayList, String)",
                se);
            throw se;
        }
        catch (Exception e) {
            logger.error(
                "getItemArticleBalanceJSBQD(DbPool, String[], String, String, String, String, String, ArrayList, String)",
                e);
            throw e;
        }
        finally {
            if (rs != null) {
                rs.close();
            }
        }

        return Str.chgStrZero(strData);
    }

	/**
	 * 方法名称：getItemArticleBalanceBND
	 * 方法描述：取本年借方-贷方
	 * 参数说明：
	 * @param dbpool
	 * @param strCenterCode
	 * @param strCenterFlag
	 * @param strAccType
	 * @param strAccCode
	 * @param strItemCode
	 * @param strDirectionIdx
	 * @param articleList
	 * @param strYearMonth
	 * @return
	 * @throws SQLException
	 * @throws UserException
	 * @throws Exception
	 */
	public String getItemArticleBalanceBND(DbPool dbpool,
			String[] strCenterCode, String strCenterFlag, String strAccType,
			String strAccCode, String strItemCode, String strDirectionIdx,
			ArrayList articleList, String strYearMonth) throws SQLException,
			UserException, Exception {

		String strData = "";
		String strArticleSQL = ""; // 辅助核算条件
		String strArticlePos = ""; // 数据库字段
		String strWherePart = ""; // sql语句where部分
		String strWherePartTmp = ""; // sql语句
		ResultSet rs = null;
		try {
			String strCenterCodeSQL = "";
			for (int i = 0; i < strCenterCode.length; i++) {
				if (i == 0) {
					strCenterCodeSQL = "('" + strCenterCode[i] + "'";
				} else {
					strCenterCodeSQL += "," + "'" + strCenterCode[i] + "'";
				}
			}// 循环结束
			strCenterCodeSQL += ") ";
			for (int i = 0; i < articleList.size(); i++) {
				String arrArticleCode[] = (String[]) articleList.get(i);
				if (i == 0) {
					for (int j = 0; j < arrArticleCode.length; j++) {
						strArticlePos = transArticleCode(arrArticleCode[j]);
						if (j == 0) {
							if (arrArticleCode[j].equals("XZ0507")) {
								strArticleSQL += " (" + strArticlePos + ""
										+ " like '" + arrArticleCode[j] + "%' ";
							} else {
								strArticleSQL += " (" + strArticlePos + ""
										+ " like '" + arrArticleCode[j] + "%' ";
							}
						} else {
							// sql连接符
							if (arrArticleCode[j].equals("XZ0507")) {
								strArticleSQL += " or " + strArticlePos + ""
										+ " like '" + arrArticleCode[j] + "%' ";
							} else {
								strArticleSQL += " or " + strArticlePos + ""
										+ " like '" + arrArticleCode[j] + "%' ";
							}
						}
					}
					strArticleSQL += ") ";

				} else {
					// sql连接符
					strArticleSQL += " AND ";
					for (int j = 0; j < arrArticleCode.length; j++) {
						strArticlePos = transArticleCode(arrArticleCode[j]);
						if (j == 0) {
							if (arrArticleCode[j].equals("XZ0507")) {
								strArticleSQL += " (" + strArticlePos + ""
										+ " like '" + arrArticleCode[j] + "%' ";
							} else {
								strArticleSQL += " (" + strArticlePos + ""
										+ " like '" + arrArticleCode[j] + "%' ";
							}
						} else {
							// sql连接符
							if (arrArticleCode[j].equals("XZ0507")) {
								strArticleSQL += " or " + strArticlePos + ""
										+ " like '" + arrArticleCode[j] + "%' ";
							} else {
								strArticleSQL += " or " + strArticlePos + ""
										+ " like '" + arrArticleCode[j] + "%' ";
							}
						}
					}
					strArticleSQL += ") ";
				}

			}

			strWherePart = " Where AccBookType='" + strAccType + "'"
					+ " AND AccBookCode='" + strAccCode + "'" + " AND ItemCode='"
					+ strItemCode + "'" + " AND DirectionIdx like'"
					+ strDirectionIdx + "%'" + " AND YearMonth='" + strYearMonth + "'"
					+ " AND " + strArticleSQL;
			// 中心(机构)条件
			if (strCenterFlag.equals("1")) {
				// 按中心(机构)统计
				strWherePart += " AND CenterCode In " + strCenterCodeSQL;
			} else if (strCenterFlag.equals("2")) {
				// 按分支(机构)统计
				strWherePart += " AND BranchCode In " + strCenterCodeSQL;
			} else {
				throw new UserException(-98, -1167, "", "未知的centerflag");
			}
			strWherePartTmp =
				"Select Sum(CreditDestYear) As CreditDestYear,Sum(DebitDestYear) As DebitDestYear From AccArticleBalance ";

			rs = dbpool.query(strWherePartTmp + strWherePart);
			if (rs.next()) {
				strData = (rs.getDouble("DebitDestYear") - rs
						.getDouble("CreditDestYear"))
						+ "";
			}
		} catch (SQLException se) {
			logger.error(
							"getItemArticleBalanceBND(DbPool, String[], String, String, String, String, String, ArrayList, String)",
							se);
			throw se;
		} catch (Exception e) {
			logger.error(
					"getItemArticleBalanceBND(DbPool, String[], String, String, String, String, String, ArrayList, String)",
					e);
			throw e;
		} finally {
			if (rs != null) {
				rs.close();
			}
		}

		return Str.chgStrZero(strData);

	}

	/**
     * 方法名称：getItemArticleBalanceFTBQD
     * 方法描述：取本期借方-贷方
     * 参数说明：
     * @param dbpool
     * @param strCenterCode
     * @param strCenterFlag
     * @param strItemCode
     * @param articleList
     * @param strYearMonth
     * @return
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     */
    public String getItemArticleBalanceFTBQD(DbPool dbpool,
        String[] strCenterCode,
        String strCenterFlag,
        String strItemCode,
        ArrayList articleList,
        String strYearMonth) throws SQLException, UserException,
        Exception {
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
        String strData = "";
        String strLastMonthData = "";
        String strLastMonth = "";
        //「借--贷」本月 = FTBND本月-上月
        strLastMonth = blAccMonthTrace.getPreYearMonth(strYearMonth);
        try {
            strData = this.getItemArticleBalanceFTBND(dbpool,
                strCenterCode, strCenterFlag,
                strItemCode, articleList,
                strYearMonth);
            strLastMonthData = this.getItemArticleBalanceFTBND(dbpool,
                strCenterCode, strCenterFlag,
                strItemCode, articleList,
                strLastMonth);
            strData =
                (Double.parseDouble(strData) - Double.parseDouble(strLastMonthData)) +
                "";
        }
        catch (Exception e) {
            logger.error(
                "getItemArticleBalanceFTBQD(DbPool, String[], String,  String, ArrayList, String)",
                e);
            throw e;
        }
        return Str.chgStrZero(strData);
    }

	/**
	 * Doubles single quotes so a value cannot close the SQL literal it is placed in; null stays
	 * null and would be concatenated as the text "null".
	 */
	private static String quoteSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Returns a new array of escaped values and leaves the caller's array unchanged; a null array
	 * gives null, which the loops then dereference.
	 */
	private static String[] quoteSql(String[] values) {
		if (values == null) {
			return null;
		}
		String[] quoted = new String[values.length];
		for (int i = 0; i < values.length; i++) {
			quoted[i] = quoteSql(values[i]);
		}
		return quoted;
	}

	public String getItemArticleBalanceFTBND(DbPool dbpool,String[] strCenterCode,String strCenterFlag,String strItemCode,ArrayList articleList,String strYearMonth)
	throws SQLException,UserException,Exception
	{
		String strData = "";
		String strArticleSQL = "";
		String strArticlePos = "";
		String strWherePart  = "";
		String strWherePartTmp = "";
		ResultSet rs = null;
		try {
			String strCenterCodeSQL = "";
			// strCenterCode must hold at least one code; an empty array leaves the list as ") "
			// and the query is malformed.
			for(int i=0;i<strCenterCode.length;i++){
				if(i == 0){
					strCenterCodeSQL = "('"+quoteSql(strCenterCode[i])+"'";
				}else{
					strCenterCodeSQL = strCenterCodeSQL + ",'"+quoteSql(strCenterCode[i])+"'";
				}
			}
	
			strCenterCodeSQL = strCenterCodeSQL + ") ";
			// only risk (XZ) articles are allowed; their risk codes form an IN list
			for(int i=0;i<articleList.size();i++){
				String[] arrArticleCode = (String[]) articleList.get(i);
				for(int j=0;j<arrArticleCode.length;j++){
					// Every code must start with "XZ" and be at least six characters long; a
					// shorter code throws StringIndexOutOfBoundsException from substring before
					// the UserException branch is reached.
					if(arrArticleCode[j].substring(0,2).equals("XZ")){
						// The list opens only at i==0 and j==0; if the first group is empty, later
						// codes are appended after an unopened list and the SQL is malformed.
						if(i==0 && j==0){
							// Characters 2 to 5 are the risk code, so "XZ0507" contributes '0507'
							// to the IN list.
							strArticleSQL = "('"+quoteSql(arrArticleCode[j].substring(2,6))+"'";
						}else{
							strArticleSQL = strArticleSQL + ",'"+quoteSql(arrArticleCode[j].substring(2,6))+"'";
						}
					}else{
						throw new UserException(-98,-1167,"","获取费用分摊后共同费用时，险种专项配置错误");
					}
				}
			}
			strArticleSQL = strArticleSQL + ") ";
			
			// The risk list is closed with ") " even when articleList is empty or holds no codes,
			// which leaves "riskcode in ) " and a query that fails; callers must pass at least one
			// XZ code.
			strWherePart = " Where itemkind In ('99','A99') And ItemCode='"+quoteSql(strItemCode)+"' AND YearMonth='"+quoteSql(strYearMonth)+"' AND riskcode in "+strArticleSQL
			+ "AND CenterCode In " + strCenterCodeSQL;
			// The six balancedest columns are added per row before summing; a NULL in any one of
			// them drops that whole row from the sum.
			strWherePartTmp = "Select Sum(balancedest1+balancedest2+balancedest3+balancedest4+balancedest5+balancedest6) as balancedest From  accitemarticlebalance";
			rs     = dbpool.query(strWherePartTmp+strWherePart);
			if (rs.next()) {
				// SUM over no matching rows is SQL NULL, which getDouble turns into 0, giving
				// "0.0".
				strData = ""+rs.getDouble("balancedest");
			}
		}catch(SQLException se) {
			logger.error("getItemArticleBalanceFTBND(DbPool, String[], String, String, String, String, String, ArrayList, String)", se);
			throw se;
		}catch(Exception e) {
			logger.error("getItemArticleBalanceFTBND(DbPool, String[], String, String, String, String, String, ArrayList, String)", e);
			throw e;
		}finally{
			if(rs != null){
				rs.close();
			}
		}
		// The result string goes through Str.chgStrZero before it is returned, including the ""
		// left when no row is read.
		return Str.chgStrZero(strData);
	}

	public String getItemArticleBalanceJSBND(DbPool dbpool,String[] strCenterCode,String strCenterFlag,String strAccType,String strAccCode,String strItemCode,String strDirectionIdx,ArrayList articleList,String strYearMonth,String sessionID)
	throws SQLException,UserException,Exception
	{
		String strData = "";
		String strDataJSBQ = "";
		String strArticleSQL = "";
		String strArticlePos = "";
		String strWherePart  = "";
		String strWherePartTmp = "";
		// The year-end period is always month 12 of the given year, e.g. "202306" becomes
		// "202312"; strYearMonth must have at least four characters.
		String strYearMonth_12 = strYearMonth.substring(0,4)+"12";
		ResultSet rs = null;
		try {
			String strCenterCodeSQL = "";
			for(int i=0;i<strCenterCode.length;i++){
				if(i == 0){
					strCenterCodeSQL = "('"+quoteSql(strCenterCode[i])+"'";
				}else{
					strCenterCodeSQL = strCenterCodeSQL + ",'"+quoteSql(strCenterCode[i])+"'";
				}
			}
	
			strCenterCodeSQL = strCenterCodeSQL + ") ";

			// codes inside one article group are OR-ed, the groups are AND-ed
			for(int i=0;i<articleList.size();i++){
		        // The codes are escaped before transArticleCode sees them, so that lookup runs on
		        // the quoted value.
		        String[] arrArticleCode = quoteSql((String[]) articleList.get(i));
		        if(i==0){
		          for(int j=0;j<arrArticleCode.length;j++){
		            strArticlePos = transArticleCode(arrArticleCode[j]);
		            if(j==0){
		            	// Both branches build the same text, so "XZ0507" is matched like any other
		            	// code.
		            	if(arrArticleCode[j].equals("XZ0507"))
		            		strArticleSQL = strArticleSQL+" ("+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            	else
		            		strArticleSQL = strArticleSQL+" ("+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            }else{
		            	if(arrArticleCode[j].equals("XZ0507"))
		            		strArticleSQL = strArticleSQL+" or "+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            	else
		            		strArticleSQL = strArticleSQL+" or "+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            }
		          }
		          strArticleSQL = strArticleSQL+") ";
		        }else{
		          strArticleSQL = strArticleSQL+" AND ";
		          for(int j=0;j<arrArticleCode.length;j++){
		            strArticlePos = transArticleCode(arrArticleCode[j]);
		            if(j==0){
		            	if(arrArticleCode[j].equals("XZ0507"))
		            		strArticleSQL = strArticleSQL+" ("+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            	else
		            		strArticleSQL = strArticleSQL+" ("+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            }else{
		            	if(arrArticleCode[j].equals("XZ0507"))
		            		strArticleSQL = strArticleSQL+" or "+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            	else
		            		strArticleSQL = strArticleSQL+" or "+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            }
		          }
		          strArticleSQL = strArticleSQL+") ";
		        }
		    }
			
			// DirectionIdx and the article columns are matched by prefix with LIKE, so a '%' or
			// '_' in the input still acts as a wildcard after quoting.
			strWherePart = " Where AccBookType='"+quoteSql(strAccType)+"' AND AccBookCode='"+quoteSql(strAccCode)+"' AND ItemCode='"
			+ quoteSql(strItemCode) + "' AND DirectionIdx like'"+quoteSql(strDirectionIdx)+"%' AND YearMonth='"+quoteSql(strYearMonth_12)+"' AND "
			+ strArticleSQL;
			// Flag "1" filters by CenterCode and "2" by BranchCode; any other value, including a
			// non-null unknown, is rejected with a UserException. A null flag throws
			// NullPointerException instead.
			if (strCenterFlag.equals("1")){
				strWherePart = strWherePart + " AND CenterCode In " + strCenterCodeSQL;
			}else if (strCenterFlag.equals("2")){
				strWherePart = strWherePart + " AND BranchCode In " + strCenterCodeSQL;
			}else{
				throw new UserException(-98,-1167,"","未知的centerflag");
			}
			strWherePartTmp = "Select Sum(CreditDestYear) As CreditDestYear,Sum(DebitDestYear) As DebitDestYear From AccArticleBalTemp ";
			rs = dbpool.query(strWherePartTmp+strWherePart);
			if (rs.next()) {
				// Balance is taken as debit minus credit, e.g. debit 500.0 and credit 200.0 give
				// "300.0"; SUM over no rows yields SQL NULL, which getDouble reads as 0.
				strData = ""+(rs.getDouble("DebitDestYear")-rs.getDouble("CreditDestYear"));
			}
			// The current-period amount from getItemArticleBalanceJSBQD is added to the year-end
			// balance, and it receives the original strYearMonth, not the month-12 value.
			strDataJSBQ = getItemArticleBalanceJSBQD(dbpool,strCenterCode,strCenterFlag,strAccType,strAccCode,strItemCode,strDirectionIdx,articleList,strYearMonth,sessionID);
			// Both parts are parsed as doubles, so if the year-end query returns no row strData
			// stays "" and parseDouble throws NumberFormatException; the JSBQD result must also be
			// numeric.
			strData =""+(Double.parseDouble(strData)+Double.parseDouble(strDataJSBQ));
		}catch(SQLException se) {
			logger.error("getItemArticleBalanceJSBND(DbPool, String[], String, String, String, String, String, ArrayList, String)", se);
			throw se;
		}catch(Exception e) {
			logger.error("getItemArticleBalanceJSBND(DbPool, String[], String, String, String, String, String, ArrayList, String)", e);
			throw e;
		}finally{
			if(rs != null){
				rs.close();
			}
		}
		return Str.chgStrZero(strData);
	}

	public String getItemArticleBalanceYearS(DbPool dbpool,String[] strCenterCode,String strCenterFlag,String strAccType,String strAccCode,String strItemCode,String strDirectionIdx,ArrayList articleList,String strYearMonth, String iCurrency)
	throws SQLException,UserException,Exception
	{
		String strData = "";
		String strArticleSQL = "";
		String strArticlePos = "";
		String strWherePart  = "";
		String strWherePartTmp = "";
		ResultSet rs = null;
		try {
			String strCenterCodeSQL = "";
			for(int i=0;i<strCenterCode.length;i++){
				if(i == 0){
					strCenterCodeSQL = " ('"+quoteSql(strCenterCode[i])+"'";
				}else{
					strCenterCodeSQL = strCenterCodeSQL + ",'"+quoteSql(strCenterCode[i])+"'";
				}
			}
	
			strCenterCodeSQL = strCenterCodeSQL + ") ";

			// codes inside one article group are OR-ed, the groups are AND-ed
			for(int i=0;i<articleList.size();i++){
		        String[] arrArticleCode = quoteSql((String[]) articleList.get(i));
		        if(i==0){
		          for(int j=0;j<arrArticleCode.length;j++){
		            strArticlePos = transArticleCode(arrArticleCode[j]);
		            if(j==0){
		            	if(arrArticleCode[j].equals("XZ0507"))
		            		strArticleSQL = strArticleSQL+" ("+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            	else
		            		strArticleSQL = strArticleSQL+" ("+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            }else{
		            	if(arrArticleCode[j].equals("XZ0507"))
		            		strArticleSQL = strArticleSQL+" or "+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            	else
		            		strArticleSQL = strArticleSQL+" or "+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            }
		          }
		          strArticleSQL = strArticleSQL+") ";
		        }else{
		          strArticleSQL = strArticleSQL+" AND ";
		          for(int j=0;j<arrArticleCode.length;j++){
		            strArticlePos = transArticleCode(arrArticleCode[j]);
		            if(j==0){
		            	if(arrArticleCode[j].equals("XZ0507"))
		            		strArticleSQL = strArticleSQL+" ("+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            	else
		            		strArticleSQL = strArticleSQL+" ("+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            }else{
		            	if(arrArticleCode[j].equals("XZ0507"))
		            		strArticleSQL = strArticleSQL+" or "+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            	else
		            		strArticleSQL = strArticleSQL+" or "+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            }
		          }
		          strArticleSQL = strArticleSQL+") ";
		        }
		    }
			
			
			// This sums source-currency balances for one exact month and currency; the other
			// filters match getItemArticleBalanceBQS and getItemArticleBalanceBNS.
			strWherePart = " Where AccBookType='"+quoteSql(strAccType)+"' AND AccBookCode='"+quoteSql(strAccCode)+"' AND ItemCode='"+quoteSql(strItemCode)+"' AND DirectionIdx like '"+quoteSql(strDirectionIdx)+"%' AND YearMonth='"+quoteSql(strYearMonth)+"' AND Currency='"+quoteSql(iCurrency)+"' AND "+strArticleSQL ;
			if (strCenterFlag.equals("1"))
				strWherePart = strWherePart + " AND CenterCode In " + strCenterCodeSQL;
			else if (strCenterFlag.equals("2"))
				strWherePart = strWherePart + " AND BranchCode In " + strCenterCodeSQL;
			else
				throw new UserException(-98, -1167, "", "未知的centerflag");
			strWherePartTmp = "Select Sum(BalanceSource) As BalanceSource From AccArticleBalance ";
			rs = dbpool.query(strWherePartTmp+strWherePart);
			if (rs.next()) {
				// getString keeps the database text, so a sum over no matching rows yields null,
				// which is passed to Str.chgStrZero.
				strData = rs.getString("BalanceSource");
			}
		}catch(SQLException se) {
			logger.error("getItemArticleBalanceYearS(DbPool, String[], String, String, String, String, String, ArrayList, String, String)", se);
			throw se;
		}catch(Exception e) {
			logger.error("getItemArticleBalanceYearS(DbPool, String[], String, String, String, String, String, ArrayList, String, String)", e);
			throw e;
		}finally{
			if(rs != null){
				rs.close();
			}
		}
		return Str.chgStrZero(strData);
	}
	
	public String getItemArticleBalanceBQS(DbPool dbpool,String[] strCenterCode,String strCenterFlag,String strAccType,String strAccCode,String strItemCode,String strDirectionIdx,ArrayList articleList,String strYearMonth, String iCurrency)
	throws SQLException,UserException,Exception
	{
		String strData = "";
		String strArticleSQL = "";
		String strArticlePos = "";
		String strWherePart  = "";
		String strWherePartTmp = "";
		ResultSet rs = null;
		try {
			String strCenterCodeSQL = "";
			for(int i=0;i<strCenterCode.length;i++){
				if(i == 0){
					strCenterCodeSQL = "('"+quoteSql(strCenterCode[i])+"'";
				}else{
					strCenterCodeSQL = strCenterCodeSQL + ",'"+quoteSql(strCenterCode[i])+"'";
				}
			}
	
			strCenterCodeSQL = strCenterCodeSQL + ") ";

			// codes inside one article group are OR-ed, the groups are AND-ed
			for(int i=0;i<articleList.size();i++){
		        String[] arrArticleCode = quoteSql((String[]) articleList.get(i));
		        if(i==0){
		          for(int j=0;j<arrArticleCode.length;j++){
		            strArticlePos = transArticleCode(arrArticleCode[j]);
		            if(j==0){
		            	if(arrArticleCode[j].equals("XZ0507"))
		            		strArticleSQL = strArticleSQL+" ("+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            	else
		            		strArticleSQL = strArticleSQL+" ("+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            }else{
		            	if(arrArticleCode[j].equals("XZ0507"))
		            		strArticleSQL = strArticleSQL+" or "+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            	else
		            		strArticleSQL = strArticleSQL+" or "+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            }
		          }
		          strArticleSQL = strArticleSQL+") ";
		        }else{
		          strArticleSQL = strArticleSQL+" AND ";
		          for(int j=0;j<arrArticleCode.length;j++){
		            strArticlePos = transArticleCode(arrArticleCode[j]);
		            if(j==0){
		            	if(arrArticleCode[j].equals("XZ0507"))
		            		strArticleSQL = strArticleSQL+" ("+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            	else
		            		strArticleSQL = strArticleSQL+" ("+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            }else{
		            	if(arrArticleCode[j].equals("XZ0507"))
		            		strArticleSQL = strArticleSQL+" or "+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            	else
		            		strArticleSQL = strArticleSQL+" or "+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            }
		          }
		          strArticleSQL = strArticleSQL+") ";
		        }
		    }
			
			
			
			strWherePart = " Where AccBookType='"+quoteSql(strAccType)+"' AND AccBookCode='"+quoteSql(strAccCode)+"' AND ItemCode='"+quoteSql(strItemCode)+"' AND DirectionIdx like'"+quoteSql(strDirectionIdx)+"%' AND YearMonth='"+quoteSql(strYearMonth)+"' AND Currency='"+quoteSql(iCurrency)+"' AND "+strArticleSQL ;
			if (strCenterFlag.equals("1"))
				strWherePart = strWherePart + " AND CenterCode In " + strCenterCodeSQL;
			else if (strCenterFlag.equals("2"))
				strWherePart = strWherePart + " AND BranchCode In " + strCenterCodeSQL;
			else
				throw new UserException(-98, -1167, "", "未知的centerflag");
			// Period amount for the month, debit minus credit, in source currency.
			strWherePartTmp = "Select Sum(CreditSource) As CreditSource,Sum(DebitSource) As DebitSource From AccArticleBalance ";
			rs = dbpool.query(strWherePartTmp+strWherePart);
			if (rs.next()) {
				strData = ""+(rs.getDouble("DebitSource")-rs.getDouble("CreditSource"));
			}
		}catch(SQLException se) {
			logger.error("getItemArticleBalanceBQS(DbPool, String[], String, String, String, String, String, ArrayList, String, String)", se);
			throw se;
		}catch(Exception e) {
			logger.error("getItemArticleBalanceBQS(DbPool, String[], String, String, String, String, String, ArrayList, String, String)", e);
			throw e;
		}finally{
			if(rs != null){
				rs.close();
			}
		}
		return Str.chgStrZero(strData);
	}

	public String getItemArticleBalanceBNS(DbPool dbpool,String[] strCenterCode,String strCenterFlag,String strAccType,String strAccCode,String strItemCode,String strDirectionIdx,ArrayList articleList,String strYearMonth, String iCurrency)
	throws SQLException,UserException,Exception
	{
		String strData = "";
		String strArticleSQL = "";
		String strArticlePos = "";
		String strWherePart  = "";
		String strWherePartTmp = "";
		ResultSet rs = null;
		try {
			String strCenterCodeSQL = "";
			for(int i=0;i<strCenterCode.length;i++){
				if(i == 0){
					strCenterCodeSQL = "('"+quoteSql(strCenterCode[i])+"'";
				}else{
					strCenterCodeSQL = strCenterCodeSQL + ",'"+quoteSql(strCenterCode[i])+"'";
				}
			}
	
			strCenterCodeSQL = strCenterCodeSQL + ") ";
	
			// codes inside one article group are OR-ed, the groups are AND-ed
			for(int i=0;i<articleList.size();i++){
		        String[] arrArticleCode = quoteSql((String[]) articleList.get(i));
		        if(i==0){
		          for(int j=0;j<arrArticleCode.length;j++){
		            strArticlePos = transArticleCode(arrArticleCode[j]);
		            if(j==0){
		            	if(arrArticleCode[j].equals("XZ0507"))
		            		strArticleSQL = strArticleSQL+" ("+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            	else
		            		strArticleSQL = strArticleSQL+" ("+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            }else{
		            	if(arrArticleCode[j].equals("XZ0507"))
		            		strArticleSQL = strArticleSQL+" or "+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            	else
		            		strArticleSQL = strArticleSQL+" or "+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            }
		          }
		          strArticleSQL = strArticleSQL+") ";
		        }else{
		          strArticleSQL = strArticleSQL+" AND ";
		          for(int j=0;j<arrArticleCode.length;j++){
		            strArticlePos = transArticleCode(arrArticleCode[j]);
		            if(j==0){
		            	if(arrArticleCode[j].equals("XZ0507"))
		            		strArticleSQL = strArticleSQL+" ("+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            	else
		            		strArticleSQL = strArticleSQL+" ("+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            }else{
		            	if(arrArticleCode[j].equals("XZ0507"))
		            		strArticleSQL = strArticleSQL+" or "+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            	else
		            		strArticleSQL = strArticleSQL+" or "+strArticlePos+" like '"+arrArticleCode[j]+"%' ";
		            }
		          }
		          strArticleSQL = strArticleSQL+") ";
		        }
		    }

			
			
			strWherePart = " Where AccBookType='"+quoteSql(strAccType)+"' AND AccBookCode='"+quoteSql(strAccCode)+"' AND ItemCode='"+quoteSql(strItemCode)+"' AND DirectionIdx like'"+quoteSql(strDirectionIdx)+"%' AND YearMonth='"+quoteSql(strYearMonth)+"' AND Currency='"+quoteSql(iCurrency)+"' AND "+strArticleSQL ;
			if (strCenterFlag.equals("1"))
				strWherePart = strWherePart + " AND CenterCode In " + strCenterCodeSQL;
			else if (strCenterFlag.equals("2"))
				strWherePart = strWherePart + " AND BranchCode In " + strCenterCodeSQL;
			else
				throw new UserException(-98, -1167, "", "未知的centerflag");
			// Year-to-date amount up to the month, debit minus credit, in source currency.
			strWherePartTmp = "Select Sum(CreditSourceYear) As CreditSourceYear,Sum(DebitSourceYear) As DebitSourceYear From AccArticleBalance ";
			rs = dbpool.query(strWherePartTmp+strWherePart);
			if (rs.next()) {
				strData = ""+(rs.getDouble("DebitSourceYear")-rs.getDouble("CreditSourceYear"));
			}
		}catch(SQLException se) {
			logger.error("getItemArticleBalanceBNS(DbPool, String[], String, String, String, String, String, ArrayList, String, String)", se);
			throw se;
		}catch(Exception e) {
			logger.error("getItemArticleBalanceBNS(DbPool, String[], String, String, String, String, String, ArrayList, String, String)", e);
			throw e;
		}finally{
			if(rs != null){
				rs.close();
			}
		}
		return Str.chgStrZero(strData);
	}

    /**
     * 取得部门科目余额（单位：外币金额）
     *
     * @param dbpool     数据库连接
     * @param iCenterCode  核算主体
     * @param iAccBookType  科目方案代码
     * @param iAccBookCode  账簿代码
     * @param iItemCode     科目代码
     * @param iDirectionIdx 借贷方向代码
     * @param iArticleDept     部门辅助代码
     * @param iYearMonth    统计年月
     * @param iCurrency     币种
     * @return 部门科目余额
     */
    public String getDeptItemBalanceYearS(DbPool dbpool, String iCenterCode, String iAccBookType, String iAccBookCode,
                                           String iItemCode, String iDirectionIdx, String iArticleDept, String iYearMonth,
                                           String iCurrency) throws
        SQLException, UserException, Exception {
        // Stays empty only if the query returns no row. An aggregate without GROUP BY always
        // yields one row, so in practice this is overwritten.
        String strData = "";
        StringBuffer sqlBuffer = new StringBuffer();
        String strSQL = "";
        try {
            // Names the column that iArticleDept is compared against in the last condition. It is
            // built into the SQL text as is, not passed through quoteLiteral.
            String strArticlePos = this.transArticleCode(iArticleDept);

            sqlBuffer.append(" Select Sum(BalanceSource) As BalanceSource                               ");
            sqlBuffer.append(" From AccArticleBalance                                                   ");
            // Each value goes through quoteLiteral before it is put inside quotes, so an embedded
            // quote is doubled. For example, A'B becomes A''B. A null value is concatenated as the
            // text null and matches the literal string 'null'.
            sqlBuffer.append(" Where AccBookType='" + quoteLiteral(iAccBookType) + "'                                 ");
            sqlBuffer.append(" AND AccBookCode='" + quoteLiteral(iAccBookCode) + "'                                 ");
            sqlBuffer.append(" AND ItemCode='" + quoteLiteral(iItemCode) + "'                               ");
            // Prefix match: a direction of "1" also matches "10" and "12". An empty direction
            // gives LIKE '%', which matches every non-null DirectionIdx. A % or _ inside the value
            // is not escaped and acts as a wildcard.
            sqlBuffer.append(" AND DirectionIdx like '" + quoteLiteral(iDirectionIdx) + "%'                            ");
            sqlBuffer.append(" AND YearMonth='" + quoteLiteral(iYearMonth) + "'                                        ");
            sqlBuffer.append(" AND Currency='" + quoteLiteral(iCurrency) + "'                                             ");
            // Exact match on the department code, in whatever column strArticlePos names.
            sqlBuffer.append(" AND " + strArticlePos + "= '" + quoteLiteral(iArticleDept) + "'                          ");
            strSQL = sqlBuffer.toString();
            ResultSet rs = dbpool.query(strSQL);
            if (rs.next()) {
                // When no row matches, SUM is SQL NULL and getDouble returns 0, so this yields
                // "0.0". Double-to-string uses scientific notation from 10^7 upward, so 12345678.9
                // becomes "1.23456789E7".
                strData = rs.getDouble("BalanceSource") + "";
            }
            rs.close();
        } catch (SQLException se) {
        	// The SQLException handler must stay ahead of the Exception handler, or the code does
        	// not compile. Both log and rethrow the same exception, so callers see the original
        	// cause.
        	logger.error("getDeptItemBalanceYearS(DbPool, String, String, String, String, String, String, String, String)",se);
            throw se;
        } catch (Exception e) {
        	logger.error("getDeptItemBalanceYearS(DbPool, String, String, String, String, String, String, String, String)",e);
            throw e;
        }
        // Applied to the "" or formatted double built above.
        return Str.chgStrZero(strData);
    }
    
    /**
     * 取得部门科目余额（单位：外币金额）
     *
     * @param dbpool     数据库连接
     * @param iCenterCode  核算主体
     * @param iAccBookType  科目方案代码
     * @param iAccBookCode  账簿代码
     * @param iItemCode     科目代码
     * @param iDirectionIdx 借贷方向代码
     * @param iArticleDept     部门辅助代码
     * @param iYearMonth    统计年月
     * @param iCurrency     币种
     * @return 部门科目余额
     */
    public String getDeptItemBalanceBQS(DbPool dbpool, String iCenterCode, String iAccBookType, String iAccBookCode,
                                           String iItemCode, String iDirectionIdx, String iArticleDept, String iYearMonth,
                                           String iCurrency) throws
        SQLException, UserException, Exception {
        String strData = "";
        StringBuffer sqlBuffer = new StringBuffer();
        String strSQL = "";
        try {
            String strArticlePos = this.transArticleCode(iArticleDept);

            // Current-period movement: debit total minus credit total for the month. For example,
            // 1500.0 debit and 200.0 credit give "1300.0".
            sqlBuffer.append(" Select Sum(DebitSource) As DebitSource,Sum(CreditSource) As CreditSource ");
            sqlBuffer.append(" From AccArticleBalance                                                   ");
            sqlBuffer.append(" Where AccBookType='" + quoteLiteral(iAccBookType) + "'                                 ");
            sqlBuffer.append(" AND AccBookCode='" + quoteLiteral(iAccBookCode) + "'                                 ");
            sqlBuffer.append(" AND ItemCode='" + quoteLiteral(iItemCode) + "'                               ");
            sqlBuffer.append(" AND DirectionIdx like '" + quoteLiteral(iDirectionIdx) + "%'                            ");
            sqlBuffer.append(" AND YearMonth='" + quoteLiteral(iYearMonth) + "'                                        ");
            sqlBuffer.append(" AND Currency='" + quoteLiteral(iCurrency) + "'                                             ");
            sqlBuffer.append(" AND " + strArticlePos + "= '" + quoteLiteral(iArticleDept) + "'                          ");
            strSQL = sqlBuffer.toString();
            ResultSet rs = dbpool.query(strSQL);
            if (rs.next()) {
                // A sum that is NULL reads as 0 here, so a side with no rows counts as zero. The
                // result can be negative when credits exceed debits.
                strData = (rs.getDouble("DebitSource") - rs.getDouble(
                    "CreditSource")) + "";
            }
            rs.close();
        } catch (SQLException se) {
        	logger.error("getDeptItemBalanceBQS(DbPool, String, String, String, String, String, String, String, String)",se);
            throw se;
        } catch (Exception e) {
        	logger.error("getDeptItemBalanceBQS(DbPool, String, String, String, String, String, String, String, String)",e);
            throw e;
        }
        return Str.chgStrZero(strData);
    }

    /**
     * 取得部门科目余额（单位：外币金额）
     *
     * @param dbpool     数据库连接
     * @param iCenterCode  核算主体
     * @param iAccBookType  科目方案代码
     * @param iAccBookCode  账簿代码
     * @param iItemCode     科目代码
     * @param iDirectionIdx 借贷方向代码
     * @param iArticleDept     部门辅助代码
     * @param iYearMonth    统计年月
     * @param iCurrency     币种
     * @return 部门科目余额
     */
    public String getDeptItemBalanceBNS(DbPool dbpool, String iCenterCode, String iAccBookType, String iAccBookCode,
                                           String iItemCode, String iDirectionIdx, String iArticleDept, String iYearMonth,
                                           String iCurrency) throws
        SQLException, UserException, Exception {
        String strData = "";
        StringBuffer sqlBuffer = new StringBuffer();
        String strSQL = "";
        try {
            String strArticlePos = this.transArticleCode(iArticleDept);

            // Year-to-date movement, taken from the ...Year columns of the row for iYearMonth
            // instead of summing over months.
            sqlBuffer.append(" Select Sum(DebitSourceYear) As DebitSourceYear,Sum(CreditSourceYear) As CreditSourceYear ");
            sqlBuffer.append(" From AccArticleBalance                                                   ");
            sqlBuffer.append(" Where AccBookType='" + quoteLiteral(iAccBookType) + "'                                 ");
            sqlBuffer.append(" AND AccBookCode='" + quoteLiteral(iAccBookCode) + "'                                 ");
            sqlBuffer.append(" AND ItemCode='" + quoteLiteral(iItemCode) + "'                               ");
            sqlBuffer.append(" AND DirectionIdx like '" + quoteLiteral(iDirectionIdx) + "%'                            ");
            sqlBuffer.append(" AND YearMonth='" + quoteLiteral(iYearMonth) + "'                                        ");
            sqlBuffer.append(" AND Currency='" + quoteLiteral(iCurrency) + "'                                             ");
            sqlBuffer.append(" AND " + strArticlePos + "= '" + quoteLiteral(iArticleDept) + "'                          ");
            strSQL = sqlBuffer.toString();
            ResultSet rs = dbpool.query(strSQL);
            if (rs.next()) {
                // Same debit-minus-credit rule as the period version, using the year totals.
                strData = (rs.getDouble("DebitSourceYear") - rs.getDouble(
                    "CreditSourceYear")) + "";
            }
            rs.close();
        } catch (SQLException se) {
        	logger.error("getDeptItemBalanceBNS(DbPool, String, String, String, String, String, String, String, String)",se);
            throw se;
        } catch (Exception e) {
        	logger.error("getDeptItemBalanceBNS(DbPool, String, String, String, String, String, String, String, String)",e);
            throw e;
        }
        return Str.chgStrZero(strData);
    }
    
    /**
     * 取得部门辅助余额（单位：外币金额）
     *
     * @param dbpool     数据库连接
     * @param iCenterCode  核算主体
     * @param iAccBookType  科目方案代码
     * @param iAccBookCode  账簿代码
     * @param iArticleDept     部门辅助代码
     * @param iArticleCode     辅助代码
     * @param iYearMonth    统计年月
     * @param iCurrency     币种
     * @return 辅助科目余额
     */
    public String getDeptArticleBalanceBQS(DbPool dbpool, String iCenterCode, String iAccBookType, String iAccBookCode,
                                            String iArticleDept, String iArticleCode, String iYearMonth,
                                            String iCurrency) throws SQLException, UserException, Exception {
        String strData = "";
        StringBuffer sqlBuffer = new StringBuffer();
        String strSQL = "";
        try {
            // Two column lookups: one for the department code and one for the second article code.
            // Both codes are applied together to the same rows.
            String strArticleDeptPos = this.transArticleCode(iArticleDept);
            String strArticlePos = this.transArticleCode(iArticleCode);

            sqlBuffer.append(" Select Sum(DebitSource) As DebitSource,Sum(CreditSource) As CreditSource ");
            sqlBuffer.append(" From AccArticleBalance                                                   ");
            sqlBuffer.append(" Where AccBookType='" + quoteLiteral(iAccBookType) + "'                                 ");
            sqlBuffer.append(" AND AccBookCode='" + quoteLiteral(iAccBookCode) + "'                                 ");
            sqlBuffer.append(" AND YearMonth='" + quoteLiteral(iYearMonth) + "'                                        ");
            sqlBuffer.append(" AND Currency='" + quoteLiteral(iCurrency) + "'                                             ");
            // The department must match exactly, while iArticleCode below is a prefix match. A
            // parent article code therefore includes all of its sub-codes.
            sqlBuffer.append(" AND " + strArticleDeptPos + "= '" + quoteLiteral(iArticleDept) + "'                      ");
            // No ItemCode or DirectionIdx filter here, so the sum spans every item that carries
            // this department and article.
            sqlBuffer.append(" AND " + strArticlePos + " like '" + quoteLiteral(iArticleCode) + "%'                     ");
            strSQL = sqlBuffer.toString();
            ResultSet rs = dbpool.query(strSQL);
            if (rs.next()) {
                strData = (rs.getDouble("DebitSource") - rs.getDouble(
                    "CreditSource")) + "";
            }
            rs.close();
        } catch (SQLException se) {
        	logger.error("getDeptArticleBalanceBQS(DbPool, String, String, String, String, String, String, String)",se);
            throw se;
        } catch (Exception e) {
        	logger.error("getDeptArticleBalanceBQS(DbPool, String, String, String, String, String, String, String)",e);
            throw e;
        }
        return Str.chgStrZero(strData);
    }

    /**
     * 取得部门辅助余额（单位：外币金额）
     *
     * @param dbpool     数据库连接
     * @param iCenterCode  核算主体
     * @param iAccBookType  科目方案代码
     * @param iAccBookCode  账簿代码
     * @param iArticleDept     部门辅助代码
     * @param iArticleCode     辅助代码
     * @param iYearMonth    统计年月
     * @param iCurrency     币种
     * @return 辅助科目余额
     */
    public String getDeptArticleBalanceBNS(DbPool dbpool, String iCenterCode, String iAccBookType, String iAccBookCode,
                                            String iArticleDept, String iArticleCode, String iYearMonth,
                                            String iCurrency) throws SQLException, UserException, Exception {
        String strData = "";
        StringBuffer sqlBuffer = new StringBuffer();
        String strSQL = "";
        try {
            String strArticleDeptPos = this.transArticleCode(iArticleDept);
            String strArticlePos = this.transArticleCode(iArticleCode);

            // Year-to-date variant of getDeptArticleBalanceBQS, with the same filters and the
            // ...Year columns.
            sqlBuffer.append(" Select Sum(DebitSourceYear) As DebitSourceYear,Sum(CreditSourceYear) As CreditSourceYear ");
            sqlBuffer.append(" From AccArticleBalance                                                   ");
            sqlBuffer.append(" Where AccBookType='" + quoteLiteral(iAccBookType) + "'                                 ");
            sqlBuffer.append(" AND AccBookCode='" + quoteLiteral(iAccBookCode) + "'                                 ");
            sqlBuffer.append(" AND YearMonth='" + quoteLiteral(iYearMonth) + "'                                        ");
            sqlBuffer.append(" AND Currency='" + quoteLiteral(iCurrency) + "'                                             ");
            sqlBuffer.append(" AND " + strArticleDeptPos + "= '" + quoteLiteral(iArticleDept) + "'                      ");
            sqlBuffer.append(" AND " + strArticlePos + " like '" + quoteLiteral(iArticleCode) + "%'                     ");
            strSQL = sqlBuffer.toString();
            ResultSet rs = dbpool.query(strSQL);
            if (rs.next()) {
                strData = (rs.getDouble("DebitSourceYear") - rs.getDouble(
                    "CreditSourceYear")) + "";
            }
            rs.close();
        } catch (SQLException se) {
        	logger.error("getDeptArticleBalanceBNS(DbPool, String, String, String, String, String, String, String)",se);
            throw se;
        } catch (Exception e) {
        	logger.error("getDeptArticleBalanceBNS(DbPool, String, String, String, String, String, String, String)",e);
            throw e;
        }
        return Str.chgStrZero(strData);
    }

    /**
     * 取得部门科目余额
     *
     * @param dbpool     数据库连接
     * @param iCenterCode  核算主体
     * @param iAccBookType  科目方案代码
     * @param iAccBookCode  账簿代码
     * @param iItemCode     科目代码
     * @param iDirectionIdx 借贷方向代码
     * @param iArticleDept     部门辅助代码
     * @param iYearMonth    统计年月
     * @return 部门科目余额
     */
    public String getDeptItemBalanceYearD(DbPool dbpool, String iCenterCode, String iAccBookType, String iAccBookCode,
                                           String iItemCode, String iDirectionIdx, String iArticleDept, String iYearMonth) throws
        SQLException, UserException, Exception {
        String strData = "";
        StringBuffer sqlBuffer = new StringBuffer();
        String strSQL = "";
        try {
            String strArticlePos = this.transArticleCode(iArticleDept);
            // No Currency condition: BalanceDest is summed across every currency row for the
            // department, item and month.
            sqlBuffer.append(" Select Sum(BalanceDest) As BalanceDest                                   ");
            sqlBuffer.append(" From AccArticleBalance                                                   ");
            sqlBuffer.append(" Where AccBookType='" + quoteLiteral(iAccBookType) + "'                                 ");
            sqlBuffer.append(" AND AccBookCode='" + quoteLiteral(iAccBookCode) + "'                                 ");
            sqlBuffer.append(" AND ItemCode='" + quoteLiteral(iItemCode) + "'                               ");
            sqlBuffer.append(" AND DirectionIdx like '" + quoteLiteral(iDirectionIdx) + "%'                            ");
            sqlBuffer.append(" AND YearMonth='" + quoteLiteral(iYearMonth) + "'                                        ");
            sqlBuffer.append(" AND " + strArticlePos + "= '" + quoteLiteral(iArticleDept) + "'                          ");
            strSQL = sqlBuffer.toString();
            ResultSet rs = dbpool.query(strSQL);
            if (rs.next()) {
                // Zero when nothing matches, as in the other methods.
                strData = rs.getDouble("BalanceDest") + "";
            }
            rs.close();
        } catch (SQLException se) {
        	logger.error("getDeptItemBalanceYearD(DbPool, String, String, String, String, String, String, String)",se);
            throw se;
        } catch (Exception e) {
        	logger.error("getDeptItemBalanceYearD(DbPool, String, String, String, String, String, String, String)",e);
            throw e;
        }
        return Str.chgStrZero(strData);
    }

    /**
     * 取得部门科目余额（本期）
     *
     * @param dbpool     数据库连接
     * @param iCenterCode  核算主体
     * @param iAccBookType  科目方案代码
     * @param iAccBookCode  账簿代码
     * @param iItemCode     科目代码
     * @param iDirectionIdx 借贷方向代码
     * @param iArticleDept     部门辅助代码
     * @param iYearMonth    统计年月
     * @return 部门科目余额
     */
    public String getDeptItemBalanceBQD(DbPool dbpool, String iCenterCode, String iAccBookType, String iAccBookCode,
                                         String iItemCode, String iDirectionIdx, String iArticleDept, String iYearMonth) throws
        SQLException, UserException, Exception {
        String strData = "";
        StringBuffer sqlBuffer = new StringBuffer();
        String strSQL = "";
        try {
            String strArticlePos = this.transArticleCode(iArticleDept);
            // Period movement in Dest amounts, debit minus credit, across all currencies.
            sqlBuffer.append(" Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest         ");
            sqlBuffer.append(" From AccArticleBalance                                                   ");
            sqlBuffer.append(" Where AccBookType='" + quoteLiteral(iAccBookType) + "'                                 ");
            sqlBuffer.append(" AND AccBookCode='" + quoteLiteral(iAccBookCode) + "'                                 ");
            sqlBuffer.append(" AND ItemCode='" + quoteLiteral(iItemCode) + "'                               ");
            sqlBuffer.append(" AND DirectionIdx like '" + quoteLiteral(iDirectionIdx) + "%'                            ");
            sqlBuffer.append(" AND YearMonth='" + quoteLiteral(iYearMonth) + "'                                        ");
            sqlBuffer.append(" AND " + strArticlePos + "= '" + quoteLiteral(iArticleDept) + "'                          ");
            strSQL = sqlBuffer.toString();
            ResultSet rs = dbpool.query(strSQL);
            if (rs.next()) {
                // For example, DebitDest 800.0 and CreditDest 1000.0 give "-200.0".
                strData = (rs.getDouble("DebitDest") - rs.getDouble("CreditDest")) + "";
            }
            rs.close();
        } catch (SQLException se) {
        	logger.error("getDeptItemBalanceBQD(DbPool, String, String, String, String, String, String, String)",se);
            throw se;
        } catch (Exception e) {
        	logger.error("getDeptItemBalanceBQD(DbPool, String, String, String, String, String, String, String)",e);
            throw e;
        }
        return Str.chgStrZero(strData);
    }

    /**
     * 取得部门科目余额（本年）
     *
     * @param dbpool     数据库连接
     * @param iCenterCode  核算主体
     * @param iAccBookType  科目方案代码
     * @param iAccBookCode  账簿代码
     * @param iItemCode     科目代码
     * @param iDirectionIdx 借贷方向代码
     * @param iArticleDept     部门辅助代码
     * @param iYearMonth    统计年月
     * @return 部门科目余额
     */
    public String getDeptItemBalanceBND(DbPool dbpool, String iCenterCode, String iAccBookType, String iAccBookCode,
                                         String iItemCode, String iDirectionIdx, String iArticleDept, String iYearMonth) throws
        SQLException, UserException, Exception {
        String strData = "";
        StringBuffer sqlBuffer = new StringBuffer();
        String strSQL = "";
        try {
            String strArticlePos = this.transArticleCode(iArticleDept);
            // Year-to-date Dest totals, read from the row of the given month.
            sqlBuffer.append(" Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear ");
            sqlBuffer.append(" From AccArticleBalance                                                   ");
            sqlBuffer.append(" Where AccBookType='" + quoteLiteral(iAccBookType) + "'                                 ");
            sqlBuffer.append(" AND AccBookCode='" + quoteLiteral(iAccBookCode) + "'                                 ");
            sqlBuffer.append(" AND ItemCode='" + quoteLiteral(iItemCode) + "'                               ");
            sqlBuffer.append(" AND DirectionIdx like '" + quoteLiteral(iDirectionIdx) + "%'                            ");
            sqlBuffer.append(" AND YearMonth='" + quoteLiteral(iYearMonth) + "'                                        ");
            sqlBuffer.append(" AND " + strArticlePos + "= '" + quoteLiteral(iArticleDept) + "'                          ");
            strSQL = sqlBuffer.toString();
            ResultSet rs = dbpool.query(strSQL);
            if (rs.next()) {
                strData = (rs.getDouble("DebitDestYear") - rs.getDouble("CreditDestYear")) + "";
            }
            rs.close();
        } catch (SQLException se) {
        	logger.error("getDeptItemBalanceBND(DbPool, String, String, String, String, String, String, String)",se);
            throw se;
        } catch (Exception e) {
        	logger.error("getDeptItemBalanceBND(DbPool, String, String, String, String, String, String, String)",e);
            throw e;
        }
        return Str.chgStrZero(strData);
    }

    /**
     * 取得部门辅助余额（本期）
     *
     * @param dbpool     数据库连接
     * @param iCenterCode  核算主体
     * @param iAccBookType  科目方案代码
     * @param iAccBookCode  账簿代码
     * @param iArticleDept     部门辅助代码
     * @param iArticleCode     辅助代码
     * @param iYearMonth    统计年月
     * @return 辅助科目余额
     */
    public String getDeptArticleBalanceBQD(DbPool dbpool, String iCenterCode, String iAccBookType, String iAccBookCode,
                                            String iArticleDept, String iArticleCode, String iYearMonth) throws SQLException, UserException, Exception {
        String strData = "";
        StringBuffer sqlBuffer = new StringBuffer();
        String strSQL = "";
        try {
            String strArticleDeptPos = this.transArticleCode(iArticleDept);
            String strArticlePos = this.transArticleCode(iArticleCode);
            // Department-and-article period movement in Dest amounts. There is no item, direction
            // or currency filter.
            sqlBuffer.append(" Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest         ");
            sqlBuffer.append(" From AccArticleBalance                                                   ");
            sqlBuffer.append(" Where AccBookType='" + quoteLiteral(iAccBookType) + "'                                 ");
            sqlBuffer.append(" AND AccBookCode='" + quoteLiteral(iAccBookCode) + "'                                 ");
            sqlBuffer.append(" AND YearMonth='" + quoteLiteral(iYearMonth) + "'                                        ");
            // The department is an exact match and the article is a prefix match, as in the Source
            // variants.
            sqlBuffer.append(" AND " + strArticleDeptPos + "= '" + quoteLiteral(iArticleDept) + "'                      ");
            sqlBuffer.append(" AND " + strArticlePos + " like '" + quoteLiteral(iArticleCode) + "%'                     ");
            strSQL = sqlBuffer.toString();
            ResultSet rs = dbpool.query(strSQL);
            if (rs.next()) {
                strData = (rs.getDouble("DebitDest") - rs.getDouble("CreditDest")) + "";
            }
            rs.close();
        } catch (SQLException se) {
        	logger.error("getDeptArticleBalanceBQD(DbPool, String, String, String, String, String, String)",se);
            throw se;
        } catch (Exception e) {
        	logger.error("getDeptArticleBalanceBQD(DbPool, String, String, String, String, String, String)",e);
            throw e;
        }
        return Str.chgStrZero(strData);
    }
    
    /**
     * 取得部门辅助余额（本年）
     *
     * @param dbpool     数据库连接
     * @param iCenterCode  核算主体
     * @param iAccBookType  科目方案代码
     * @param iAccBookCode  账簿代码
     * @param iArticleDept     部门辅助代码
     * @param iArticleCode     辅助代码
     * @param iYearMonth    统计年月
     * @return 辅助科目余额
     */
    public String getDeptArticleBalanceBND(DbPool dbpool, String iCenterCode, String iAccBookType, String iAccBookCode,
                                            String iArticleDept, String iArticleCode, String iYearMonth) throws SQLException, UserException, Exception {
        String strData = "";
        StringBuffer sqlBuffer = new StringBuffer();
        String strSQL = "";
        try {
            String strArticleDeptPos = this.transArticleCode(iArticleDept);
            String strArticlePos = this.transArticleCode(iArticleCode);
            // Year-to-date form of getDeptArticleBalanceBQD.
            sqlBuffer.append(" Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear ");
            sqlBuffer.append(" From AccArticleBalance                                                   ");
            sqlBuffer.append(" Where AccBookType='" + quoteLiteral(iAccBookType) + "'                                 ");
            sqlBuffer.append(" AND AccBookCode='" + quoteLiteral(iAccBookCode) + "'                                 ");
            sqlBuffer.append(" AND YearMonth='" + quoteLiteral(iYearMonth) + "'                                        ");
            sqlBuffer.append(" AND " + strArticleDeptPos + "= '" + quoteLiteral(iArticleDept) + "'                      ");
            sqlBuffer.append(" AND " + strArticlePos + " like '" + quoteLiteral(iArticleCode) + "%'                     ");
            strSQL = sqlBuffer.toString();
            ResultSet rs = dbpool.query(strSQL);
            if (rs.next()) {
                strData = (rs.getDouble("DebitDestYear") - rs.getDouble("CreditDestYear")) + "";
            }
            rs.close();
        } catch (SQLException se) {
        	logger.error("getDeptArticleBalanceBND(DbPool, String, String, String, String, String, String)",se);
            throw se;
        } catch (Exception e) {
        	logger.error("getDeptArticleBalanceBND(DbPool, String, String, String, String, String, String)",e);
            throw e;
        }
        return Str.chgStrZero(strData);
    }
    
    /**
     * 取得辅助科目余额-【本期发生】
     *
     * @param dbpool     数据库连接
     * @param iCenterCode  核算主体
     * @param iAccBookType  科目方案代码
     * @param iAccBookCode  账簿代码
     * @param iItemCode     科目代码
     * @param iDirectionIdx 借贷方向代码
     * @param iArticleCode     辅助代码
     * @param iArticleDept     部门辅助代码
     * @param iYearMonth    统计年月
     * @return 辅助科目余额
     */
    public String getDeptItemArticleBalanceBQD(DbPool dbpool, String iCenterCode, String iAccBookType, String iAccBookCode,String iItemCode,
    								String iDirectionIdx, String iArticleCode, String iArticleDept, String iYearMonth) throws SQLException, UserException, Exception {
        String strData = "";
        StringBuffer sqlBuffer = new StringBuffer();
        String strSQL = "";
        try {
            String strArticleDeptPos = this.transArticleCode(iArticleDept);
            String strArticlePos = this.transArticleCode(iArticleCode);
            // Like getDeptArticleBalanceBQD, but also restricted to one item and a direction
            // prefix. The argument order places iArticleCode before iArticleDept, unlike the other
            // article methods.
            sqlBuffer.append(" Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest         ");
            sqlBuffer.append(" From AccArticleBalance                                                   ");
            sqlBuffer.append(" Where AccBookType='" + quoteLiteral(iAccBookType) + "'                                 ");
            sqlBuffer.append(" AND AccBookCode='" + quoteLiteral(iAccBookCode) + "'                                 ");
            sqlBuffer.append(" AND ItemCode='" + quoteLiteral(iItemCode) + "'                               ");
            // Direction is a prefix match, as elsewhere in this class.
            sqlBuffer.append(" AND DirectionIdx like '" + quoteLiteral(iDirectionIdx) + "%'                            ");            
            sqlBuffer.append(" AND YearMonth='" + quoteLiteral(iYearMonth) + "'                                        ");
            sqlBuffer.append(" AND " + strArticleDeptPos + "= '" + quoteLiteral(iArticleDept) + "'                      ");
            // Prefix match on the article, so sub-codes are included in the total.
            sqlBuffer.append(" AND " + strArticlePos + " like '" + quoteLiteral(iArticleCode) + "%'                     ");
            strSQL = sqlBuffer.toString();
            ResultSet rs = dbpool.query(strSQL);
            if (rs.next()) {
                strData = (rs.getDouble("DebitDest") - rs.getDouble("CreditDest")) + "";
            }
            rs.close();
        } catch (SQLException se) {
        	logger.error("getDeptItemArticleBalanceBQD(DbPool, String, String, String, String, String, String, String, String)",se);
            throw se;
        } catch (Exception e) {
        	logger.error("getDeptItemArticleBalanceBQD(DbPool, String, String, String, String, String, String, String, String)",e);
            throw e;
        }
        return Str.chgStrZero(strData);
    }
   
	/**
	 * 获取非项目科目项基础余额
	 * 
	 * @param dbpool 数据库连接
	 * @param iCenterCode 中心代码
	 * @param iAccBookType 账簿类别
	 * @param iAccBookCode 账簿代码
	 * @param iItemCode 科目代码
	 * @param iDirectionIdx 方向指数
	 * @param iArticleCode 项目代码
	 * @param iArticleDept 项目部门
	 * @param iYearMonth 年月
	 * @return 期初余额
	 * @throws SQLException
	 * @throws UserException
	 * @throws Exception
	 */
	public String getDeptItemArticleBalanceBND(DbPool dbpool, String iCenterCode,
			String iAccBookType, String iAccBookCode, String iItemCode,
			String iDirectionIdx, String iArticleCode, String iArticleDept,
			String iYearMonth) throws SQLException, UserException, Exception {
		String strData = ""; // 待返回的字符串：金额
		StringBuffer sqlBuffer = new StringBuffer(); // SQL语句
		String strSQL = ""; // SQL语句
		try {
			String strArticleDeptPos = transArticleCode(iArticleDept); // 项目部门对应为ArticleCode1/2/3/4/5
			String strArticlePos = transArticleCode(iArticleCode); // 项目对应为ArticleCode1/2/3/4/5

			sqlBuffer
					.append(" Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear ");

			sqlBuffer.append(" From AccArticleBalance                                                   ");
			sqlBuffer.append(" Where AccBookType='" + escapeSql(iAccBookType)
					+ "'                                 ");
			sqlBuffer.append(" AND AccBookCode='" + escapeSql(iAccBookCode)
					+ "'                                 ");
			sqlBuffer.append(" AND ItemCode='" + escapeSql(iItemCode)
					+ "'                               ");
			// DirectionIdx and the article code match as prefixes. A blank value matches every
			// row.
			sqlBuffer.append(" AND DirectionIdx like '" + escapeSql(iDirectionIdx)
					+ "%'                            ");
			sqlBuffer.append(" AND YearMonth='" + escapeSql(iYearMonth)
					+ "'                                        ");
			// The column name comes from transArticleCode and is joined in unquoted. Only the
			// values are escaped.
			sqlBuffer.append(" AND " + strArticleDeptPos + "= '" + escapeSql(iArticleDept)
					+ "'                      ");
			sqlBuffer.append(" AND " + strArticlePos + " like '" + escapeSql(iArticleCode)
					+ "%'                     ");
			strSQL = sqlBuffer.toString();
			ResultSet rs = dbpool.query(strSQL); // 返回的结果集
			// The SUM query returns one row even when nothing matches. The balance is debit minus
			// credit for the destination year, e.g. 500.0 - 120.0 gives "380.0".
			if (rs.next()) {
				strData = ""
						+ (rs.getDouble("DebitDestYear") - rs
								.getDouble("CreditDestYear"));
			}
			rs.close(); // 释放数据库资源
		} catch (SQLException se) {
			logger.error(
					"getDeptItemArticleBalanceBND(DbPool, String, String, String, String, String, String, String, String)",
					se);
			throw se;
		} catch (Exception e) {
			logger.error(
					"getDeptItemArticleBalanceBND(DbPool, String, String, String, String, String, String, String, String)",
					e);
			throw e;
		}
		// chgStrZero normalises the result when no row was read and strData stays empty.
		return Str.chgStrZero(strData);
	}
	
	public void printReport(String[] iArrCenterCode, String iCenterFlag,
			String iReportCenterCode, String iReportCode, String iReportType,
			String iReportVersion, String iYearMonth, String iSessionId)
			throws UserException, Exception {
		// This overload owns the connection. All the work runs in one transaction, which is rolled
		// back on any exception, and the pool is closed in every case.
		DbPool dbpool = new DbPool(); // 数据库连接池
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction(); // 开启事务
			printReport(dbpool, iArrCenterCode, iCenterFlag, iReportCenterCode,
					iReportCode, iReportType, iReportVersion, iYearMonth,
					iSessionId);
			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 按照报表号、报表版本号把生成的报表数据放到Excel报表中，供打印或者下载！
	 * 
	 * @param dbpool 数据库连接
	 * @param iArrCenterCode 机构号数组
	 * @param iCenterFlag 是否需要分机构标识：0不需要，1需要
	 * @param iReportCenterCode 机构号
	 * @param iReportCode 报表号
	 * @param iReportType 报表类型
	 * @param iReportVersion 报表版本号
	 * @param iYearMonth 年月
	 * @param iSessionId 编程的随机数（供下载保存文件之用）
	 * @throws UserException 抛出自定义异常
	 * @throws Exception 抛出异常
	 */
	public void printReport(DbPool dbpool, String[] iArrCenterCode,
			String iCenterFlag, String iReportCenterCode, String iReportCode,
			String iReportType, String iReportVersion, String iYearMonth,
			String iSessionId) throws UserException, Exception {
		try {

			BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace(); // “月结数据处理”业务逻辑对象
			BLAccReportData blAccReportData = new BLAccReportData();
			AccReportDataSchema accReportDataSchema = null; // [单条]报表数据
			// iYearMonth must be at least six characters in YYYYMM form, e.g. "202403" gives
			// "2024-03-01". Shorter input throws StringIndexOutOfBoundsException.
			String strStartDate = iYearMonth.substring(0, 4) + "-"
					+ iYearMonth.substring(4, 6) + "-01"; // 开始时间（格式为：YYYY-mm-dd）
			String strEndDate = blAccMonthTrace.getMonthEndDay(iYearMonth); // 结束时间（格式为：YYYY-mm-dd）
			
			// 获取报表基本信息（模板文件路径）
			BLAccReportMain blAccReportMain = new BLAccReportMain(); // “报表数据生成”业务逻辑对象
			
			String strSQL = " BranchCode='" + escapeSql(iReportCenterCode)
					+ "' And ReportCode='" + escapeSql(iReportCode) + "'" + " And ReportType= '"
					+ escapeSql(iReportType) + "' And ReportVersion='" + escapeSql(iReportVersion)
					+ "'";
			blAccReportMain.query(dbpool, strSQL, 0);
			// Only the first matching report-main row is used. No match makes getArr(0) fail.
			String strReportFlag = blAccReportMain.getArr(0).getFlag();//获取是否汇总报表标志
			String strFilePath = blAccReportMain.getArr(0).getFilePath(); // 文件路径
			String strFileName = blAccReportMain.getArr(0).getFileName(); // 文件名
			String strHigh = blAccReportMain.getArr(0).getHighs();
			String strWidth = blAccReportMain.getArr(0).getWidths();
			
			// 获取模板文件formula规则
			BLAccReportDefine blAccReportDefine = new BLAccReportDefine();
			String strDefineSQL = " BranchCode='" + escapeSql(iReportCenterCode)
					+ "' And ReportCode='" + escapeSql(iReportCode) + "'"
					+ " And ReportVersion='" + escapeSql(iReportVersion) + "'"
					+ " Order by RowNumber,ColNumber"; // 结果排序
			
			blAccReportDefine.query(dbpool, strDefineSQL, 0);
			
			// 读取模板文件流
			File templetFile = new File(strFilePath + strFileName);
			// The template must already exist, and the check runs before any output file is
			// created.
			if (!templetFile.exists()) {
				throw new UserException(-98, -1167,
						"BLAccReportPrint.printReport()", "报表模板文件"
								+ strFilePath + strFileName + "不存在！");
			}
			FileInputStream fis = new FileInputStream(templetFile);
			BufferedInputStream bis = new BufferedInputStream(fis);
			
			
			// 编程的随机数（供下载保存文件之用）
			String strReportFileName = iSessionId + ".xls"; // 生成的附表（以编程的随机数做名称，去除原始文件名！）
			setReportFileName(strReportFileName);

			// 目标报表要保存的路径地址
			String strReportTempDir = strFilePath + "tempReportFile\\";
			File tempFileDir = new File(strReportTempDir);
			if (!tempFileDir.exists()) {
				tempFileDir.mkdir(); // 创建目录
			}
			setReportFilePath(strReportTempDir);
			File reportFile = new File(strReportTempDir + strReportFileName);
			// A file with the same session name is replaced, so repeated prints in one session
			// overwrite each other.
			if (reportFile.exists()) {
				reportFile.delete();
			}
			reportFile.createNewFile();

			// 写入时的流
			FileOutputStream fos = new FileOutputStream(reportFile);
			BufferedOutputStream bos = new BufferedOutputStream(fos);

			// 把模板文件的内容拷贝到报表文件
			byte buff[] = new byte[2048];
			int bytesRead;
			// Copies the template byte for byte. The report cells are written into the copy
			// afterwards.
			while (-1 != (bytesRead = bis.read(buff, 0, buff.length))) {
				bos.write(buff, 0, bytesRead); // 将指定 byte 数组中从偏移量 off 开始的 len
												// 个字节写入此缓冲的输出流
			}
			if (bis != null)
				bis.close();
			if (bos != null)
				bos.close();

			// 下面把生成报表的数据输入到模板文件中
			// 1.获取该报表生成的所有数据
			boolean reDealDataFlag=false;
			// Percentage formulas are recomputed only for summary reports ("1") printed across
			// more than one centre.
			if(strReportFlag.equals("1")&&iArrCenterCode.length>1){
				reDealDataFlag=true;
			}
            if(iReportType.equals("03")||iReportType.equals("04")){
            	String strCenterSQL = " (";
    			// Builds an IN list like ('A','B'). An empty iArrCenterCode gives "()", which is
    			// not valid SQL.
    			for (int i = 0; i < iArrCenterCode.length; i++) {
    				if (i == 0) {
    					strCenterSQL = strCenterSQL + "'" + escapeSql(iArrCenterCode[i]) + "'";
    				} else {
    					strCenterSQL = strCenterSQL + ",'" + escapeSql(iArrCenterCode[i]) + "'";
    				}
    			}
    			strCenterSQL = strCenterSQL + ") ";
    			   
                String reportDataSQL = "";
    			reportDataSQL = reportDataSQL + " BranchCode in " + strCenterSQL;
    			// Types 03/04 match the report code as a prefix so that related sub-report codes
    			// are summed together by risk.
    			reportDataSQL = reportDataSQL + " AND ReportCode like '"+escapeSql(iReportCode)+"%' ";
    			reportDataSQL = reportDataSQL + " AND ReportVersion='" + escapeSql(iReportVersion)
    					+ "' ";
    			reportDataSQL = reportDataSQL + " AND YearMonth='" + escapeSql(iYearMonth) + "' ";
    			
    			blAccReportData.getReportSumDataByRisk(reportDataSQL,iReportCode,0);//按险种分类进行汇总
    			
    			if (blAccReportData.getSize() == 0) {
    				throw new UserException(-98, -1167,
    						"BLAccReportPrint.printReport()", "报表" + iReportCode + "无"
    								+ iYearMonth + "报表数据，请先进行该报表生成");
    			}
    			
    			BLAccReportData blAccReportDataConv = null;
    			blAccReportDataConv = convReportData(blAccReportMain,blAccReportDefine,blAccReportData,reDealDataFlag);
    			
    			// 最后要以数据流的形式插入到Excel文件中
    			writeExcelFile(blAccReportDataConv, reportFile); 
            }else if(iReportType.equals("06")){
    			String strCenterSQL = " (";
    			for (int i = 0; i < iArrCenterCode.length; i++) {
    				if (i == 0) {
    					strCenterSQL = strCenterSQL + "'" + escapeSql(iArrCenterCode[i]) + "'";
    				} else {
    					strCenterSQL = strCenterSQL + ",'" + escapeSql(iArrCenterCode[i]) + "'";
    				}
    			}
    			strCenterSQL = strCenterSQL + ") ";

    			String reportDataSQL = "";
    			reportDataSQL = reportDataSQL + " BranchCode in " + strCenterSQL;
    			reportDataSQL = reportDataSQL + " AND ReportCode='" + escapeSql(iReportCode)
    					+ "' ";
    			reportDataSQL = reportDataSQL + " AND ReportVersion='" + escapeSql(iReportVersion)
    					+ "' ";
    			reportDataSQL = reportDataSQL + " AND YearMonth='" + escapeSql(iYearMonth) + "' ";

    			blAccReportData.getReportSumDataByArea(reportDataSQL,strEndDate,0);//按地区层次分类
    			
    			if (blAccReportData.getSize() == 0) {
    				throw new UserException(-98, -1167,
    						"BLAccReportPrint.printReport()", "报表" + iReportCode + "无"
    								+ iYearMonth + "报表数据，请先进行该报表生成");
    			}
    			
    			BLAccReportData blAccReportDataConv = null;
    			blAccReportDataConv = convReportData(blAccReportMain,blAccReportDefine,blAccReportData,reDealDataFlag);
    			
    			// 最后要以数据流的形式插入到Excel文件中
                writeExcelFile(blAccReportDataConv, reportFile); 
            }else{
            	String strCenterSQL = " (";
    			for (int i = 0; i < iArrCenterCode.length; i++) {
    				if (i == 0) {
    					strCenterSQL = strCenterSQL + "'" + escapeSql(iArrCenterCode[i]) + "'";
    				} else {
    					strCenterSQL = strCenterSQL + ",'" + escapeSql(iArrCenterCode[i]) + "'";
    				}
    			}
    			strCenterSQL = strCenterSQL + ") ";

    			String reportDataSQL = "";
    			reportDataSQL = reportDataSQL + " BranchCode in " + strCenterSQL;
    			reportDataSQL = reportDataSQL + " AND ReportCode='" + escapeSql(iReportCode)
    					+ "' ";
    			reportDataSQL = reportDataSQL + " AND ReportVersion='" + escapeSql(iReportVersion)
    					+ "' ";
    			reportDataSQL = reportDataSQL + " AND YearMonth='" + escapeSql(iYearMonth) + "' ";

    			blAccReportData.getReportSumData(reportDataSQL, 0);
                
    			//处理flag为1（标题）的数据：标题中不含“年”字时，替换为机构名称
    			int dataSize=blAccReportData.getSize();
    			for(int i=0;i<dataSize;i++){
    				AccReportDataSchema accReportDataSchemaTemp=blAccReportData.getArr(i);
    				if("1".equals(accReportDataSchemaTemp.getFlag())){
    					String strReportData=accReportDataSchemaTemp.getReportData();
    					// Title rows without "年" are renamed to the first centre's name. A single
    					// centre also gets "（本级）" appended.
    					if(strReportData.indexOf("年")<0&&iArrCenterCode.length==1){
    					    BLPrpDcompany blPrpDcompany=new BLPrpDcompany();
    					    String centerName=blPrpDcompany.translateCode(iArrCenterCode[0], true);
    					    accReportDataSchemaTemp.setReportData(centerName+"（本级）");
    					}else if(strReportData.indexOf("年")<0){
    					    BLPrpDcompany blPrpDcompany=new BLPrpDcompany();
    					    String centerName=blPrpDcompany.translateCode(iArrCenterCode[0], true);
    					    accReportDataSchemaTemp.setReportData(centerName);
    					}
    				}
    			}
    			

    			// This check comes after the title loop, which does nothing on empty data, so the
    			// order is harmless.
    			if (blAccReportData.getSize() == 0) {
    				throw new UserException(-98, -1167,
    						"BLAccReportPrint.printReport()", "报表" + iReportCode + "无"
    								+ iYearMonth + "报表数据，请先进行该报表生成");
    			}
    			
    			if(reDealDataFlag){
    				// reDealReportDate pairs defines and data by index, so the counts must match.
    				if(blAccReportDefine.getSize()!=blAccReportData.getSize()){
    					throw new UserException(-98, -1167,
    		    						"BLAccReportPrint.printReport()", "汇总报表处理百分比函数出现错误：报表定义规则数量与报表数据数量不等");
    				}
    				//报表处理百分比函数的真实数据
    				reDealReportDate(blAccReportMain,blAccReportDefine,blAccReportData);
    			}
    			
    			// 最后要以数据流的形式插入到Excel文件中
                writeExcelFile(blAccReportData, reportFile);  
            }
			

		} catch (Exception e) {
			logger.error("printReport(DbPool, String[], String, String, String, String, String, String, String)", e);
			throw e;
		}
	}
	
	/* 报表转换函数 */
	public BLAccReportData convReportData(BLAccReportMain blAccReportMain, BLAccReportDefine blAccReportDefine,BLAccReportData blAccReportData, boolean iReDealFlag) throws UserException, Exception{
		
		/* 报表导入的方向,1表示会纵向导入,2表示横向导入 */
		String strAddDirection="";
		/* 报表增加的单位长度,根据不同类型,有不同的长度 */
		int iAddRate=0;
		/* 是否增加特殊人数行标志， true表示增加，false不增加 */
		boolean addPeopleFlag=false;
		
		/* 判断报表的类型和横纵向 */
		String strReportType=blAccReportMain.getArr(0).getReportType();
		// Types 03/04 grow across, two columns per element. Type 06 grows down, one row per
		// element, and gets an extra people row. Any other type leaves iAddRate at 0, so groups
		// overlap in place.
		if(strReportType.equals("03")||strReportType.equals("04")){
			strAddDirection="2";
			iAddRate=2;
		}else if(strReportType.equals("06")){
			strAddDirection="1";
			iAddRate=1;
			addPeopleFlag=true;
		}
		
		BLAccReportData blAccReportDataConv=new BLAccReportData();
		BLAccReportData blAccReportDataTemp=null;
		BLAccReportData blAccReportDataTotal=new BLAccReportData();
		
		AccReportDataSchema accReportDataSchemaTotal=null;
		
		AccReportDataSchema accReportDataSchema=null;
		AccReportDataSchema accReportDataSchemaConv = null;
		AccReportDataSchema accReportDataSchemaTemp = null;
		
		int iElemSerialNumber=0;/* 要素序列号 */
		int iBeginRowNum=0;/* 要素标题所在的行号 */
		int iTotalColNumber=0;
		String strTotalData="";
		
		/* 下面的循环，对数据进行预处理 */
		for (int i = 0; i < blAccReportData.getSize(); i++) {
			accReportDataSchema = blAccReportData.getArr(i);
			
			/*
			 * flag=1的数据直接放入转换结果，
			 * 并从报表定义中去掉相应的对象
			 * */
			if (accReportDataSchema.getFlag().equals("1")) {
				accReportDataSchemaConv = new AccReportDataSchema();
				accReportDataSchemaConv.setSchema(accReportDataSchema);
				blAccReportDataConv.setArr(accReportDataSchemaConv);
				// Removes the define at the data index i, so later indexes in blAccReportDefine
				// shift by one while i keeps counting data rows. Later data and define entries no
				// longer line up by position.
				blAccReportDefine.remove(i);
			} else if (accReportDataSchema.getFlag().equals("4")&&accReportDataSchema.getReportData().toUpperCase().indexOf("PLACEHOLDER")>=0) {
				
				accReportDataSchemaTemp = new AccReportDataSchema();
				accReportDataSchemaTemp.setSchema(accReportDataSchema);
				// Each "4" row whose data contains PLACEHOLDER starts a new element group. The
				// previous group is flushed only when the next one starts, and the last group is
				// flushed after the loop.
				iElemSerialNumber=iElemSerialNumber+1;
				if (iElemSerialNumber==1) {
					blAccReportDataTemp = new BLAccReportData();
					iBeginRowNum=Integer.parseInt(accReportDataSchema.getRowNumber());
					
					accReportDataSchemaTotal = new AccReportDataSchema();
					accReportDataSchemaTotal.setSchema(accReportDataSchema);
					accReportDataSchemaTotal.setReportData("合计：");
					blAccReportDataTotal.setArr(accReportDataSchemaTotal);
				} else {
					if(iReDealFlag){
						// 报表数据特殊处理
						reDealReportDate(blAccReportMain,blAccReportDefine,blAccReportDataTemp);
					}
					
					// 在这里为数据修改坐标
					conChangedReportDate(blAccReportDataConv,blAccReportDataTemp,iElemSerialNumber-1,iAddRate,strAddDirection);
					blAccReportDataTemp = new BLAccReportData();
				}

				iTotalColNumber=0;
				// The cell text becomes the schema's ReportVersion value, not the placeholder
				// text.
				accReportDataSchemaTemp.setReportData(accReportDataSchemaTemp.getReportVersion());
				blAccReportDataTemp.setArr(accReportDataSchemaTemp);
				
			} else {
				// Assumes a PLACEHOLDER row came before. Otherwise blAccReportDataTemp is still
				// null and setArr fails.
				accReportDataSchemaTemp = new AccReportDataSchema();
				accReportDataSchemaTemp.setSchema(accReportDataSchema);
				blAccReportDataTemp.setArr(accReportDataSchemaTemp);
				
				// The first group's cells become the starting values of the total row. Later
				// groups add into that row by position.
				if(iElemSerialNumber==1){
					accReportDataSchemaTotal = new AccReportDataSchema();
					accReportDataSchemaTotal.setSchema(accReportDataSchema);
					blAccReportDataTotal.setArr(accReportDataSchemaTotal);
				}else{
					
					// Position 0 of blAccReportDataTotal is the "合计：" title, so data cells start
					// at 1. This relies on every group having the same cell count and order as the
					// first group.
					iTotalColNumber=iTotalColNumber+1;
					// Non-"4" cells are summed as doubles. Text that isn't numeric throws
					// NumberFormatException.
					if(!accReportDataSchema.getFlag().equals("4")){
						strTotalData = ""
							+ (Double.parseDouble(blAccReportDataTotal.getArr(iTotalColNumber).getReportData()) + Double
								.parseDouble(accReportDataSchema.getReportData()));
		                blAccReportDataTotal.getArr(iTotalColNumber).setReportData(strTotalData);
		            }
				}
			}
		}
		//添加最后一个要素的数据数据
		if(blAccReportDataTemp!=null){
			if(iReDealFlag){
				// 报表数据特殊处理
				reDealReportDate(blAccReportMain,blAccReportDefine,blAccReportDataTemp);
			}
			conChangedReportDate(blAccReportDataConv,blAccReportDataTemp,iElemSerialNumber,iAddRate,strAddDirection);
		}
		
		//添加合计数据
		iElemSerialNumber=iElemSerialNumber+1;
		
		
		if(iReDealFlag){
			// 报表数据特殊处理
			reDealReportDate(blAccReportMain,blAccReportDefine,blAccReportDataTotal);
		}
		conChangedReportDate(blAccReportDataConv,blAccReportDataTotal,iElemSerialNumber,iAddRate,strAddDirection);
		
		if(addPeopleFlag){
			iElemSerialNumber=iElemSerialNumber+1;
			BLAccReportData blAccReportDataPeople=genPeopleDataRow(iBeginRowNum);
			conChangedReportDate(blAccReportDataConv,blAccReportDataPeople,iElemSerialNumber,iAddRate,strAddDirection);
		}
		
		return blAccReportDataConv;
		
	}
	
	//如果是汇总报表，就需要处理f(20,32)这种格式的函数，根据里面的数值，算出百分比，写到公式中
	public void reDealReportDate(BLAccReportMain blAccReportMain, BLAccReportDefine blAccReportDefine,BLAccReportData blAccReportData) throws UserException, Exception{
		
		AccReportDataSchema accReportDataSchema = null;
		
		// 生成所有的函数处理结果并存入属性数组
		BLAccReportCreate blAccReportCreate = new BLAccReportCreate();
		// 得到报表的行数和列数
		String strRowNum = blAccReportMain.getArr(0).getHighs();
		String strColNum = blAccReportMain.getArr(0).getWidths();
		// 下面的二维数组用来存储和传输报表数据
		String[][] arrReportData = new String[Integer.parseInt(strRowNum)][Integer
				.parseInt(strColNum)];
		// 初始化二维数组
		for (int iRow = 0; iRow < Integer.parseInt(strRowNum); iRow++) {
			for (int iCol = 0; iCol < Integer.parseInt(strColNum); iCol++) {
				// Unset cells default to "0.00", so formulas see zero for missing data.
				arrReportData[iRow][iCol] = "0.00";
			}
		}
		int iRowNum = 0;// 当前数据的行号
		int iColNum = 0;// 当前数据的列号
		// 把所有数据存入二维数组中方面调用
		for (int i = 0; i < blAccReportData.getSize(); i++) {
			accReportDataSchema = blAccReportData.getArr(i);
			iRowNum = Integer.parseInt(accReportDataSchema.getRowNumber());
			iColNum = Integer.parseInt(accReportDataSchema.getColumnNumber());
			arrReportData[iRowNum][iColNum] = accReportDataSchema.getReportData();
		}
		
		// 校验标志为3的函数，按其中含有的DIV、DVSM、SMDV，把对应单元格标记为该字符串
		for (int j = 0; j < blAccReportDefine.getSize(); j++) {
			// The define at j also indexes blAccReportData at j. This assumes both lists are in
			// the same order and of equal size, which printReport checks only for the non-03/04/06
			// path.
			if (blAccReportDefine.getArr(j).getCheckFlag().equals("3")) {
				String strCheckText = blAccReportDefine.getArr(j).getCheckText(); // 函数
				iRowNum = Integer.parseInt(blAccReportDefine.getArr(j).getRowNumber());// 函数行号
				iColNum = Integer.parseInt(blAccReportDefine.getArr(j).getColNumber()); // 函数列号
				// DIV is tested first, so a formula containing both DIV and DVSM is marked DIV.
				if (strCheckText.indexOf("DIV") >= 0) {
					arrReportData[iRowNum][iColNum] = "DIV";
					blAccReportData.getArr(j).setReportData("DIV");
				} else if (strCheckText.indexOf("DVSM") >= 0) {
					arrReportData[iRowNum][iColNum] = "DVSM";
					blAccReportData.getArr(j).setReportData("DVSM");
				} else if (strCheckText.indexOf("SMDV") >= 0) {
					arrReportData[iRowNum][iColNum] = "SMDV";
					blAccReportData.getArr(j).setReportData("SMDV");
				}
			}
		}
		// 计算所有函数返回的结果存入报表中
		// 调用blAccReportCreate中的genAllFuncResult（）方法
		blAccReportCreate.genAllFuncResult(blAccReportDefine, blAccReportData, arrReportData);

	}
	
	public void conChangedReportDate(BLAccReportData blAccReportDataConv,BLAccReportData blAccReportDataTemp,int iPosSerial,int iIncrementLen,String strAddDirection) throws UserException, Exception{
		// Shifts each cell by (iPosSerial-1)*iIncrementLen along one axis, e.g. serial 3 with rate
		// 2 moves column 5 to column 9. The schemas are mutated in place and the same objects are
		// added to blAccReportDataConv. A direction other than "1" or "2" adds nothing.
		int addLength=(iPosSerial-1)*iIncrementLen;
		int realNumber=0;
		
		for (int i = 0; i < blAccReportDataTemp.getSize(); i++) { 
		   if (strAddDirection.equals("1")) {
				realNumber =Integer.parseInt(blAccReportDataTemp.getArr(i).getRowNumber()) + addLength;
                blAccReportDataTemp.getArr(i).setRowNumber(""+realNumber);
                blAccReportDataConv.setArr(blAccReportDataTemp.getArr(i));
            } else if (strAddDirection.equals("2")){
            	realNumber =Integer.parseInt(blAccReportDataTemp.getArr(i).getColumnNumber()) + addLength;
                blAccReportDataTemp.getArr(i).setColumnNumber(""+realNumber);
                blAccReportDataConv.setArr(blAccReportDataTemp.getArr(i));
            }
		}
	}

	/**
	 * 将报表数据写入报表文件
	 * @param blAccReportData BLAccReportData 报表查询后的数据集合
	 * @param iReportFile File 报表模版
	 * @throws UserException UserException 异常
	 * @throws Exception Exception 异常
	 */
    
    public void writeExcelFile(BLAccReportData blAccReportData, File iReportFile) 
    					throws UserException, Exception {
    	AccReportDataSchema accReportDataSchema = new AccReportDataSchema();
    	DecimalFormat df0 = new DecimalFormat("0.00");
    	DecimalFormat df1 = new DecimalFormat("0.000000");
        int iRowNum=0;
        int iColNum=0;
        String strReportData="";
        try{ 
    		/*加载要修改的excel文件*/
        	Workbook rw = Workbook.getWorkbook(iReportFile);
            // Writes a writable copy of the template back over the same file. Nothing is saved
            // until write(), and close() must follow write().
            WritableWorkbook wwb = Workbook.createWorkbook(iReportFile,rw); 
    		WritableSheet ws= wwb.getSheet(0);
    		
    		//设置字体
    		WritableFont newFont1 = new WritableFont(WritableFont.createFont("宋体"), 10,WritableFont.NO_BOLD, false);

    		NumberFormat nf = new NumberFormat("#,##0.00");
    		WritableCellFormat wcfN = new WritableCellFormat(nf);
    		wcfN.setBorder(Border.ALL, BorderLineStyle.THIN);
    		wcfN.setFont(newFont1);
    		
    		NumberFormat nfZero = new NumberFormat("#,###");
    		WritableCellFormat wcfNZero = new WritableCellFormat(nfZero);
    		wcfNZero.setBorder(Border.ALL, BorderLineStyle.THIN);
    		wcfNZero.setFont(newFont1);
    		
    		WritableCellFormat wcfNText = new WritableCellFormat(newFont1);
    		wcfNText.setBorder(Border.NONE, BorderLineStyle.NONE);
    		wcfNText.setVerticalAlignment(VerticalAlignment.CENTRE);
    		wcfNText.setFont(newFont1);
    		
            for(int i=0; i<blAccReportData.getSize(); i++){
            	accReportDataSchema = blAccReportData.getArr(i);
            	// Row and column numbers are 0-based sheet positions stored as text. Note that jxl
            	// takes the column first.
            	iRowNum = Integer.parseInt(accReportDataSchema.getRowNumber());
            	iColNum = Integer.parseInt(accReportDataSchema.getColumnNumber());
            	strReportData = accReportDataSchema.getReportData();
                //按标志写入数值、百分比或文字
            	if(accReportDataSchema.getFlag().equals("2")){
            		//为0的数据单独处理
            		jxl.write.Number labe3 = null;
            		// A value this close to zero gets the "#,###" format, which Excel shows as a
            		// blank cell instead of 0.00.
            		if (Math.abs(Double.parseDouble(strReportData)) < 1E-10){
            			labe3 = new jxl.write.Number(iColNum,iRowNum,Str.round(Double.parseDouble(strReportData),2),wcfNZero);
            		} else {
            			labe3 = new jxl.write.Number(iColNum,iRowNum,Str.round(Double.parseDouble(strReportData),2),wcfN);
            		}
            		ws.addCell(labe3);
            	} else if(accReportDataSchema.getFlag().equals("3")){ //百分比
            		// The data is a fraction. 0.1234 becomes the text "12.340000%", written as a
            		// label rather than a number, so Excel does not treat it as numeric.
            		strReportData = df1.format(Str.round(Double.parseDouble(strReportData)*100,6)) + "%";
            		Label labe2 = new Label(iColNum,iRowNum,strReportData,wcfN);
            		ws.addCell(labe2);
            	} else {
            		// Any flag other than 2 or 3 is written as plain text with no border. A null
            		// flag throws here.
            		Label labe2 = new Label(iColNum,iRowNum,strReportData,wcfNText);
            		ws.addCell(labe2);
            	}
            	
            }
            wwb.write();
            wwb.close();
            rw.close();   
            
        }catch(Exception e){
            // Logged and rethrown. If the error happens before close(), the workbooks are left
            // open.
            logger.error("writeExcelFile(BLAccReportData, File)", e);
            throw e;
        }
    }
    
	/**
	 * 删除临时的报表文件
	 * @throws Exception Exception 异常
	 */
    public void deleteTempReportFile() throws Exception{
    	try{
    		String strFile = this.getReportFilePath().trim() + 
    						 				 this.getReportFileName().trim();
    		File delFile = new File(strFile);
    		// A missing file is not an error. The result of delete() is ignored.
    		if(delFile.exists()) delFile.delete();
        }catch(Exception e){
            logger.error("deleteTempReportFile()", e);
            throw e;
        }
    }
    
	/**
	 * 生成报表中人员的数据列
	 * @param iBeginRowNum 开始行号
	 * @return BLAccReportData 
	 * @throws UserException UserException 异常
	 * @throws Exception Exception 异常
	 */
    public BLAccReportData genPeopleDataRow(int iBeginRowNum) 
    			throws UserException, Exception{
    	BLAccReportData blAccReportData = new BLAccReportData();
    	AccReportDataSchema accReportDataSchema = null;
    	// Builds four signature captions on one row at columns 0, 2, 4 and 6, leaving a blank
    	// column after each for the name.
    	String[] arrPeopleName = new String[]{"单位负责人：","财务负责人：","复核：","制表："};
    	String[] arrColNumber = new String[]{"0","2","4","6"};
    	for(int i=0; i<arrPeopleName.length; i++){
        	accReportDataSchema = new AccReportDataSchema();
        	accReportDataSchema.setRowNumber("" + iBeginRowNum);
        	accReportDataSchema.setColumnNumber(arrColNumber[i]);
        	accReportDataSchema.setReportData(arrPeopleName[i]);
        	blAccReportData.setArr(accReportDataSchema);    		
    	}
    	
    	return blAccReportData;
    }
    
    /**
     * 按机构、险别和期间类型查询车险保费合计（含批改）
     */
	public String getQDBFInfoByChe(DbPool dbpool, String[] strCenterCode, String strCenterFlag, String strAccType, String strAccCode, String strYearMonth , String strKindCode, String strType) throws SQLException, UserException,Exception  {
		String strStartDate="";
		String strEndDate="";
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");		
		if(strType.equals("BN")){  // 本年
			// The range covers January 1 through the end of the given month. If strType matches no
			// branch, both dates stay empty and the query compares against ''.
			Date startTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4))-1900,0,1);
			// The month from strYearMonth is 1-based, but Date takes a 0-based month, so this is
			// the first day of the next month. For "202403" it gives 2024-04-01, and the line
			// below subtracts one day to get 2024-03-31. Month 12 rolls over to January of the
			// next year, so the end date is still December 31.
			Date endTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4))-1900,Integer.parseInt(strYearMonth.substring(4,6)),1);//需要加1
			strStartDate = sdf.format(startTemp);
			strEndDate = sdf.format(new Date(endTemp.getTime() - 24 * 60 * 60 * 1000));
		}else if(strType.equals("BQ")){//本期
			Date startTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4))-1900,Integer.parseInt(strYearMonth.substring(4,6))-1,1);
			Date endTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4))-1900,Integer.parseInt(strYearMonth.substring(4,6)),1);//需要加1
			strStartDate = sdf.format(startTemp);
			strEndDate = sdf.format(new Date(endTemp.getTime() - 24 * 60 * 60 * 1000));
		}else if(strType.equals("NM")){ //年满期
			Date startTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4))-1900,0,1);
			Date endTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4))-1900,Integer.parseInt(strYearMonth.substring(4,6)),1);//需要加1
			strStartDate = sdf.format(startTemp);
			strEndDate = sdf.format(new Date(endTemp.getTime() - 24 * 60 * 60 * 1000));
		}else if(strType.equals("SN")){//上年同期

			// Subtracting 1901 instead of 1900 moves the same month back one year. For "202403"
			// the range is 2023-03-01 to 2023-03-31.
			Date startTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4))-1901,Integer.parseInt(strYearMonth.substring(4,6))-1,1);
			Date endTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4))-1901,Integer.parseInt(strYearMonth.substring(4,6)),1);//需要加1
			strStartDate = sdf.format(startTemp);
			strEndDate = sdf.format(new Date(endTemp.getTime() - 24 * 60 * 60 * 1000));
		}else if(strType.equals("SMN")){//上年满期
			Date startTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4))-1901,0,1);
			Date endTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4))-1901,Integer.parseInt(strYearMonth.substring(4,6)),1);//需要加1
			strStartDate = sdf.format(startTemp);
			strEndDate = sdf.format(new Date(endTemp.getTime() - 24 * 60 * 60 * 1000));
		}
		
		String strKindCodeWhere = "";
		//险别汇总代码对应的险别条件
		if ( strKindCode.equals("QDBFA") )//A+A1
		{
			strKindCodeWhere = " AND c.KindCode  in('A','A1') ";
		}
		else if ( strKindCode.equals("QDBFB") )//B+B0+B1
		{
			strKindCodeWhere = " AND c.KindCode in('B','B0','B1') ";
		}
		else if ( strKindCode.equals("QDBFC") )//C+C6+C7+D1+D2+D3+D4+H+K4+W+X4
		{
			strKindCodeWhere = " AND c.KindCode in('C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') ";
		}
		else if ( strKindCode.equals("QDBFD") )//其它险种
		{
			// This is the complement of the three groups above, with BZ also left out. An unknown
			// strKindCode adds no kind filter at all.
			strKindCodeWhere = " AND c.KindCode not in('A','A1','B','B0','B1','BZ','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') ";
		}
		
		String strResult="";
		String strCenterCodeSQL = "";
		for(int i=0;i<strCenterCode.length; i++){
			// Every code is quoted through quoteLiteral. Code 31011300 always brings 31011391
			// along with it. The array needs at least one code, because the opening "(" is only
			// written when i is 0.
			if(i == 0)
				if(strCenterCode[i].equals("31011300"))
					strCenterCodeSQL = "('" + quoteLiteral(strCenterCode[i]) + "','31011391'";
				else
					strCenterCodeSQL = "('" + quoteLiteral(strCenterCode[i]) + "'";
			else
				if(strCenterCode[i].equals("31011300"))
					strCenterCodeSQL = strCenterCodeSQL + ",'" + quoteLiteral(strCenterCode[i]) + "','31011391'";
				else
					strCenterCodeSQL = strCenterCodeSQL + ",'" + quoteLiteral(strCenterCode[i]) + "'";
		}
		strCenterCodeSQL = strCenterCodeSQL + ") ";
		String sqlStatement="";
		
		//外币保费按兑人民币汇率折算
		if ( strDBType.equals("DB2") ){
			sqlStatement=" SELECT 'CNY',SUM(SumPremium) as sumpremium FROM "					
							+" (( SELECT 'CNY',SUM(c.Premium * decimal(case c.Currency when 'CNY' then '1' else char(COALESCE(d.ExchRate,1)) end,8,4) * decimal(case a.CoinsFlag when '1' then char(COALESCE(h.CoinsRate ,100)/100) else '1' end,8,4) ) as SumPremium"
							+" FROM  PrpCmainOrigin a left outer join PrpCcoins h on a.PolicyNo = h.PolicyNo,PrpCitemCar b,PrpCitemKindOrigin c,PrpDExch d "
							+" WHERE a.PolicyNo=b.PolicyNo "
							+" AND (h.CoinsType = '1' OR h.CoinsType IS NULL) "
							+" AND a.PolicyNo=c.PolicyNo "
							+" AND ((a.UnderWriteEndDate BETWEEN '"+strStartDate+"' AND '"+strEndDate+"' AND a.UnderWriteEndDate >= a.StartDate) "
							+" OR (a.StartDate BETWEEN '"+strStartDate+"' AND '"+strEndDate+"' AND a.StartDate > a.UnderWriteEndDate)) "
							+" AND a.ClassCode IN ('05','06') "							
							+" AND a.UnderwriteFlag IN ('1','3') "
							+ strKindCodeWhere
							+" AND d.ExchDate =  "
							+"    (SELECT max(ExchDate) FROM PrpDExch g  "
							+"     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR  "
							+"            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate))  "
							+"     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency)  "
							+" AND d.BaseCurrency = c.Currency "
							+" AND d.ExchCurrency = 'CNY' "
							+" AND a.ComCode in" + strCenterCodeSQL
							+" ) UNION ALL ("
						 //批改
							+" SELECT 'CNY',SUM(c.chgPremium * decimal(case c.Currency when 'CNY' then '1' else char(COALESCE(d.ExchRate,1)) end,8,4 ) * decimal(case a.CoinsFlag when '1' then char(COALESCE(h.CoinsRate,100)/100) else '1' end,8,4 ) ) as SumPremium" 
							+" FROM  PrpPmain a left outer join PrpCcoins h on a.PolicyNo = h.PolicyNo,PrpCitemCar b,PrpPitemKind c,PrpDExch d,PrpPhead f" 
							+" WHERE f.EndorseNo=a.EndorseNo "
							
							+" AND (h.CoinsType = '1' OR h.CoinsType IS NULL) "
							+" AND f.PolicyNo=b.PolicyNo "
							+" AND f.EndorseNo=c.EndorseNo "
							+" AND ((f.UnderWriteEndDate BETWEEN '"+strStartDate+"' AND '"+strEndDate+"' AND f.UnderWriteEndDate >= f.ValidDate) "
							+" OR (f.ValidDate BETWEEN '"+strStartDate+"' AND '"+strEndDate+"' AND f.ValidDate > f.UnderWriteEndDate)) "
							+" AND a.ClassCode IN ('05','06') "
							+" AND f.UnderwriteFlag IN ('1','3') "
							+ strKindCodeWhere
							+" AND d.ExchDate =  "
							+"    (SELECT max(ExchDate) FROM PrpDExch g  "
							+"     WHERE ((g.ExchDate<f.UnderWriteEndDate AND f.UnderWriteEndDate>=f.ValidDate) OR  "
							+"            (g.ExchDate<f.ValidDate AND f.ValidDate>f.UnderWriteEndDate))  "
							+"     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency)  "
							+" AND d.BaseCurrency = c.Currency "
							
							+" AND d.ExchCurrency = 'CNY' "
							+" AND f.ComCode in" + strCenterCodeSQL
							+" )"
							+") TTT";
		}else{ 
			sqlStatement=" SELECT 'CNY',SUM(SumPremium) as sumpremium FROM "					
							+" (( SELECT 'CNY',SUM(c.Premium * decode(c.Currency,'CNY',1,decode(d.ExchRate,null,1,d.ExchRate)) * decode(a.CoinsFlag,1,decode(h.CoinsRate,null,100,h.CoinsRate)/100,1) ) as SumPremium"
							+" FROM  PrpCmainOrigin a,PrpCitemCar b,PrpCitemKindOrigin c,PrpDExch d,PrpCcoins h "
							+" WHERE a.PolicyNo=b.PolicyNo "
							+" AND a.PolicyNo = h.PolicyNo(+) "
							+" AND (h.CoinsType = '1' OR h.CoinsType IS NULL) "
							+" AND a.PolicyNo=c.PolicyNo "
							+" AND ((a.UnderWriteEndDate BETWEEN '"+strStartDate+"' AND '"+strEndDate+"' AND a.UnderWriteEndDate >= a.StartDate) "
							+" OR (a.StartDate BETWEEN '"+strStartDate+"' AND '"+strEndDate+"' AND a.StartDate > a.UnderWriteEndDate)) "
							+" AND a.ClassCode IN ('05','06') "							
							+" AND a.UnderwriteFlag IN ('1','3') "
							+ strKindCodeWhere
							+" AND d.ExchDate =  "
							+"    (SELECT max(ExchDate) FROM PrpDExch g  "
							+"     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR  "
							+"            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate))  "
							+"     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency(+))  "
							+" AND d.BaseCurrency = c.Currency "
							+" AND d.ExchCurrency = 'CNY' "
							+" AND a.ComCode in" + strCenterCodeSQL
							+" ) UNION ALL ("
						 //批改
							+" SELECT 'CNY',SUM(c.chgPremium * decode(c.Currency,'CNY',1,decode(d.ExchRate,null,1,d.ExchRate)) * decode(a.CoinsFlag,1,decode(h.CoinsRate,null,100,h.CoinsRate)/100,1) ) as SumPremium" 
							+" FROM  PrpPmain a,PrpCitemCar b,PrpPitemKind c,PrpDExch d,PrpPhead f,PrpCcoins h" 
							+" WHERE f.EndorseNo=a.EndorseNo "
							+" AND a.PolicyNo = h.PolicyNo(+) "
							+" AND (h.CoinsType = '1' OR h.CoinsType IS NULL) "
							
							+" AND f.PolicyNo=b.PolicyNo "
							+" AND f.EndorseNo=c.EndorseNo "
							+" AND ((f.UnderWriteEndDate BETWEEN '"+strStartDate+"' AND '"+strEndDate+"' AND f.UnderWriteEndDate >= f.ValidDate) "
							+" OR (f.ValidDate BETWEEN '"+strStartDate+"' AND '"+strEndDate+"' AND f.ValidDate > f.UnderWriteEndDate)) "
							+" AND a.ClassCode IN ('05','06') "
							+" AND f.UnderwriteFlag IN ('1','3') "
							+ strKindCodeWhere
							+" AND d.ExchDate =  "
							+"    (SELECT max(ExchDate) FROM PrpDExch g  "
							+"     WHERE ((g.ExchDate<f.UnderWriteEndDate AND f.UnderWriteEndDate>=f.ValidDate) OR  "
							+"            (g.ExchDate<f.ValidDate AND f.ValidDate>f.UnderWriteEndDate))  "
							+"     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency(+))  "
							+" AND d.BaseCurrency = c.Currency "
							+" AND d.ExchCurrency = 'CNY' "
							+" AND f.ComCode in" + strCenterCodeSQL
							+" )"
							+") ";	
		}
		
		try{
			ResultSet resultSet = dbpool.query(sqlStatement);
			// Only one row comes back. If nothing matches, SUM is null, and getDouble returns 0.
			while (resultSet.next()){
				strResult = "" + resultSet.getDouble("sumpremium");
			} //end while

		}catch (SQLException se){  
			throw se;
		} catch(Exception e){
			throw e;
		} 
		return Str.chgStrZero(strResult);
		
	}

  /**
   * 按险别取得车险保费合计
   */
  public String getQDBFInfo(DbPool dbpool,String[] strCenterCode,
                                 String strCenterFlag,String strAccType,String strAccCode,
                                 String strYearMonth,String strKindCode,String strType) throws SQLException,
            UserException, Exception
  {
    String strStartDate="";
    String strEndDate="";
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    // strYearMonth must start with six digits in yyyyMM form, or substring or parseInt throws. If
    // strType matches none of the branches, both dates stay empty and the BETWEEN bounds in the
    // query become empty strings.
    if(strType.equals("BN")){
      Date startTemp=new Date(Integer.parseInt(strYearMonth.substring(0,4))-1900,0,1);
      Date endTemp=new Date(Integer.parseInt(strYearMonth.substring(0,4))-1900,Integer.parseInt(strYearMonth.substring(4,6)),1);
      strStartDate=sdf.format(startTemp);
      // Date(year, month, 1) takes a year offset from 1900 and a 0-based month, so passing the
      // 1-based month of strYearMonth lands on the first day of the following month; stepping back
      // 86400000 ms gives the last day of that month. For "202403" the range is 2024-01-01 to
      // 2024-03-31.
      strEndDate=sdf.format(new Date(endTemp.getTime()-86400000L));

    }else if(strType.equals("BQ")){
      // The range covers only the month itself: for "202403" it runs from 2024-03-01 to
      // 2024-03-31.
      Date startTemp=new Date(Integer.parseInt(strYearMonth.substring(0,4))-1900,Integer.parseInt(strYearMonth.substring(4,6))-1,1);
      Date endTemp=new Date(Integer.parseInt(strYearMonth.substring(0,4))-1900,Integer.parseInt(strYearMonth.substring(4,6)),1);
      strStartDate=sdf.format(startTemp);
      strEndDate=sdf.format(new Date(endTemp.getTime()-86400000L));

    }else if(strType.equals("SN")){
      // Subtracting 1901 moves the range back one year, giving the same month of the previous
      // year: for "202403" it runs from 2023-03-01 to 2023-03-31.
      Date startTemp=new Date(Integer.parseInt(strYearMonth.substring(0,4))-1901,Integer.parseInt(strYearMonth.substring(4,6))-1,1);
      Date endTemp=new Date(Integer.parseInt(strYearMonth.substring(0,4))-1901,Integer.parseInt(strYearMonth.substring(4,6)),1);
      strStartDate=sdf.format(startTemp);
      strEndDate=sdf.format(new Date(endTemp.getTime()-86400000L));
    } else if(strType.equals("SMN")){

      // This covers the previous year from January up to the same month: for "202403" the range is
      // 2023-01-01 to 2023-03-31.
      Date startTemp=new Date(Integer.parseInt(strYearMonth.substring(0,4))-1901,0,1);
      Date endTemp=new Date(Integer.parseInt(strYearMonth.substring(0,4))-1901,Integer.parseInt(strYearMonth.substring(4,6)),1);
      strStartDate=sdf.format(startTemp);
      strEndDate=sdf.format(new Date(endTemp.getTime()-86400000L));
    }

    String strKindCodeWhere="";
    // The fourth kind group is the complement of the first three plus 'BZ', so the four groups
    // never overlap. An unknown strKindCode adds no kind filter, and the sum then covers every
    // kind.
    if(strKindCode.equals("QDBFA")){
      strKindCodeWhere=" AND c.KindCode " +
                       " in('A','A1') ";
    }else if(strKindCode.equals("QDBFB")){
      strKindCodeWhere=" AND c.KindCode in('B','B0','B1') ";
    }else if(strKindCode.equals("QDBFC")){
      strKindCodeWhere=" AND c.KindCode in('C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') ";
    }else if(strKindCode.equals("QDBFD")){
      strKindCodeWhere=" AND c.KindCode not in('A','A1','B','B0','B1','BZ','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') ";
    }
    String strResult="";
    String strCenterCodeSQL="";
    // This builds a parenthesised IN list from every center code and doubles single quotes so each
    // code stays one SQL literal. Code 31011300 always brings 31011391 with it, so both are summed
    // together. With an empty array the list reduces to ") " alone, which does not form a valid IN
    // clause.
    for(int i=0;i<strCenterCode.length;i++){
      if(i==0){
        if(strCenterCode[i].equals("31011300")){
          strCenterCodeSQL = "('"+strCenterCode[i].replace("'","''")+"'"+",'31011391'";
        }else{
          strCenterCodeSQL = "('"+strCenterCode[i].replace("'","''")+"'";
        }
      }else{
        if(strCenterCode[i].equals("31011300")){
          strCenterCodeSQL += ",'"+strCenterCode[i].replace("'","''")+"','31011391'";
        }else{
          strCenterCodeSQL += ",'"+strCenterCode[i].replace("'","''")+"'";
        }
      }
    }

    strCenterCodeSQL += ") ";

    String sqlStatement="";
    // The total adds original policy premiums to endorsement premium changes (chgPremium) through
    // UNION ALL, so both parts count even when their values match. A record falls in the period by
    // its underwrite end date when that is on or after the start or valid date, and otherwise by
    // the start or valid date. Foreign currency is converted at the latest rate dated before that
    // deciding date, with a rate of 1 when none is found. Coinsured policies (CoinsFlag '1') count
    // only their CoinsRate percent share.
    sqlStatement =
                    " SELECT 'CNY',SUM(SumPremium) as sumpremium FROM  " +
                    "(( SELECT 'CNY',SUM(c.Premium * " +
                    "(case c.Currency  when 'CNY' then 1 else COALESCE(d.ExchRate,1) end ) * " +
                    "( case a.CoinsFlag when '1' then COALESCE(h.CoinsRate,100)/100 else 1 end)" +
                    " ) as SumPremium " +
                    "FROM  PrpCmainOrigin a left outer join PrpCcoins h on a.PolicyNo = h.PolicyNo,PrpCitemCar b,PrpCitemKindOrigin c,PrpDExch d,PrpCcoins h " +
                  " WHERE a.PolicyNo=b.PolicyNo  AND (h.CoinsType = '1' OR h.CoinsType IS NULL) "+
                    " AND a.PolicyNo=c.PolicyNo " +
                    " AND ((a.UnderWriteEndDate BETWEEN '"+strStartDate+"' AND '"+strEndDate+"' "+
                            "AND a.UnderWriteEndDate >= a.StartDate) " +
                    " OR (a.StartDate BETWEEN '"+strStartDate+"' AND '"+strEndDate+"' "+
                          "AND a.StartDate > a.UnderWriteEndDate)) "+
                    " AND a.ClassCode IN ('05','06') " +
                    " AND a.UnderwriteFlag IN ('1','3') " + strKindCodeWhere +
                    " AND d.ExchDate =  " +
                    "    (SELECT max(ExchDate) FROM PrpDExch g " +
                    "right outer join c on c.Currency=g.BaseCurrency " +
                    "     WHERE ((g.ExchDate<a.UnderWriteEndDate " +
                    "AND a.UnderWriteEndDate>=a.StartDate) OR  " +
                    "            (g.ExchDate<a.StartDate " +
                    "AND a.StartDate>a.UnderWriteEndDate))  " +
                    "     AND g.ExchCurrency='CNY' ) " +
                    " AND d.BaseCurrency = c.Currency " +
                    " AND d.ExchCurrency = 'CNY' " +
                    " AND a.ComCode in"+strCenterCodeSQL+" ) M" +
                    " UNION ALL (" +
                    " SELECT 'CNY',SUM(c.chgPremium * "+
                    "( case c.Currency when 'CNY' then 1 else "+
                    "COALESCE(d.ExchRate,1) end"+
                    ") * "+
                    "( case a.CoinsFlag when '1' then "+
                    "COALESCE(h.CoinsRate,100)/100 else 1 end)"+
                    " ) as SumPremium"+
                    " FROM  PrpPmain a left outer join PrpCcoins h on a.PolicyNo = h.PolicyNo,PrpCitemCar b,PrpPitemKind c,PrpDExch d,PrpPhead f " +
                  " WHERE f.EndorseNo=a.EndorseNo "+
                  " AND (h.CoinsType = '1' OR h.CoinsType IS NULL) "+
                  " AND f.PolicyNo=b.PolicyNo "+
                    " AND f.EndorseNo=c.EndorseNo " +
                    " AND ((f.UnderWriteEndDate BETWEEN '"+strStartDate+"' AND '"+strEndDate+"' "+
                          "AND f.UnderWriteEndDate >= f.ValidDate) " +
                    " OR (f.ValidDate BETWEEN '"+strStartDate+"' AND '"+strEndDate+"' "+
                          "AND f.ValidDate > f.UnderWriteEndDate)) "+
                    " AND a.ClassCode IN ('05','06') " +
                    " AND f.UnderwriteFlag IN ('1','3') " + strKindCodeWhere +
                    " AND d.ExchDate =  " +
                    "    (SELECT max(ExchDate) FROM PrpDExch g " +
                    "right outer join c on c.Currency=g.BaseCurrency  " +
                    "     WHERE ((g.ExchDate<f.UnderWriteEndDate " +
                    "AND f.UnderWriteEndDate>=f.ValidDate) OR  " +
                    "            (g.ExchDate<f.ValidDate " +
                    "AND f.ValidDate>f.UnderWriteEndDate))  " +
                    "     AND g.ExchCurrency='CNY'  " +
                    " AND d.BaseCurrency = c.Currency " +
                    " AND d.ExchCurrency = 'CNY' " +
                    " AND f.ComCode in"+strCenterCodeSQL+" )" +
                    ") ";

    try{
      ResultSet resultSet = dbpool.query(sqlStatement);
      // Only the last row read is kept. For a single SUM row this is the whole total. When there
      // are no rows, strResult stays empty before it is handed to Str.chgStrZero.
      while(resultSet.next()){
        strResult=""+resultSet.getDouble("sumpremium");
      }
    }catch(SQLException se){
      // Both exceptions are rethrown unchanged, and the result set is not closed here.
      throw se;
    }catch(Exception e){
      throw e;
    }

    return Str.chgStrZero(strResult);
  }

  /**
   * 按险别取得车险已决赔款合计
   */
  public String getYJPKInfoByChe(DbPool dbpool,String[] strCenterCode,
                         String strCenterFlag,String strAccType,String strAccCode,
                         String strYearMonth,String strKindCode,String strType) throws SQLException,
            UserException, Exception {
    String strStartDate="";
    String strEndDate="";
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    // The date periods match getQDBFInfo, with one addition: "NM" gives the same January-to-month
    // range as "BN".
    if(strType.equals("BN")){
      Date startTemp=new Date(Integer.parseInt(strYearMonth.substring(0,4))-1900,0,1);
      Date endTemp=new Date(Integer.parseInt(strYearMonth.substring(0,4))-1900,Integer.parseInt(strYearMonth.substring(4,6)),1);
      strStartDate=sdf.format(startTemp);
      strEndDate=sdf.format(new Date(endTemp.getTime()-86400000L));

    }else if(strType.equals("BQ")){
      Date startTemp=new Date(Integer.parseInt(strYearMonth.substring(0,4))-1900,Integer.parseInt(strYearMonth.substring(4,6))-1,1);
      Date endTemp=new Date(Integer.parseInt(strYearMonth.substring(0,4))-1900,Integer.parseInt(strYearMonth.substring(4,6)),1);
      strStartDate=sdf.format(startTemp);
      strEndDate=sdf.format(new Date(endTemp.getTime()-86400000L));

    }else if(strType.equals("NM")){
      Date startTemp=new Date(Integer.parseInt(strYearMonth.substring(0,4))-1900,0,1);
      Date endTemp=new Date(Integer.parseInt(strYearMonth.substring(0,4))-1900,Integer.parseInt(strYearMonth.substring(4,6)),1);
      strStartDate=sdf.format(startTemp);
      strEndDate=sdf.format(new Date(endTemp.getTime()-86400000L));

    }else if(strType.equals("SN")){
      Date startTemp=new Date(Integer.parseInt(strYearMonth.substring(0,4))-1901,Integer.parseInt(strYearMonth.substring(4,6))-1,1);
      Date endTemp=new Date(Integer.parseInt(strYearMonth.substring(0,4))-1901,Integer.parseInt(strYearMonth.substring(4,6)),1);
      strStartDate=sdf.format(startTemp);
      strEndDate=sdf.format(new Date(endTemp.getTime()-86400000L));
    } else if(strType.equals("SMN")){

      Date startTemp=new Date(Integer.parseInt(strYearMonth.substring(0,4))-1901,0,1);
      Date endTemp=new Date(Integer.parseInt(strYearMonth.substring(0,4))-1901,Integer.parseInt(strYearMonth.substring(4,6)),1);
      strStartDate=sdf.format(startTemp);
      strEndDate=sdf.format(new Date(endTemp.getTime()-86400000L));
    }

    String strKindCodeWhere="";
    // Here the kind filter applies to the outer query's alias a, which is the union of the three
    // paid-amount subqueries. It runs after grouping, so it filters by the grouped KindCode.
    if(strKindCode.equals("YJPKA")){
      strKindCodeWhere=" AND a.KindCode " +
                       " in('A','A1') ";
    }else if(strKindCode.equals("YJPKB")){
      strKindCodeWhere=" AND a.KindCode in('B','B0','B1') ";
    }else if(strKindCode.equals("YJPKC")){
      strKindCodeWhere=" AND a.KindCode in('C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') ";
    }else if(strKindCode.equals("YJPKD")){
      strKindCodeWhere=" AND a.KindCode not in('A','A1','B','B0','B1','BZ','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') ";
    }
    String strResult="";
    String strCenterCodeSQL="";
    for(int i=0;i<strCenterCode.length;i++){
      if(i==0){
        if(strCenterCode[i].equals("31011300")){
          strCenterCodeSQL = "('"+strCenterCode[i].replace("'","''")+"'"+",'31011391'";
        }else{
          strCenterCodeSQL = "('"+strCenterCode[i].replace("'","''")+"'";
        }
      }else{
        if(strCenterCode[i].equals("31011300")){
          strCenterCodeSQL += ",'"+strCenterCode[i].replace("'","''")+"','31011391'";
        }else{
          strCenterCodeSQL += ",'"+strCenterCode[i].replace("'","''")+"'";
        }
      }
    }

    strCenterCodeSQL += ") ";

    String sqlStatement="";
    // Paid claims add up charges (PrpLcharge), property losses (PrpLloss) and personal losses
    // (PrpLpersonLoss), each scaled by the coinsurance share. A compensation is counted when it
    // was underwritten in the period and its claim was not cancelled by the period end. Policies
    // whose OthFlag has 'N' in position 8 are left out. Currency is carried through the grouping
    // but never converted, so the total mixes original currencies.
    sqlStatement =
        "SELECT 'CNY',SUM(a.SumPaid) as sumpaid FROM  "+
        "( SELECT B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature, "+
        "A.Currency,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears, "+
        "A.KindCode,SUM(A.chargeAmount* (case b.CoinsFlag when '1' then COALESCE(p.CoinsRate,100)/100 else 1 end)) AS SumPaid "+
        "FROM PrpLcharge A left outer join PrpCcoins p on a.PolicyNo = p.PolicyNo,PrpCmain B,PrpCinsured C,PrpCitemCar D,PrpLclaim E,PrpLcompensate F  "+
        "WHERE A.CompensateNo=F.CompensateNo "+
        "And B.PolicyNo=C.PolicyNo "+
        "And B.PolicyNo=F.PolicyNo "+
        "And B.PolicyNo=D.PolicyNo "+
        "And E.ClaimNo=F.ClaimNo "+
        "AND F.UnderWriteEndDate BETWEEN '"+strStartDate+"' AND '"+strEndDate+"'"+
        " AND (E.canceldate is null OR E.canceldate > '"+strEndDate+"')"+
        " AND F.UnderWriteFlag IN ('1','3')"+
        " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "+
        " And C.InsuredFlag='1'"+
        " And B.ClassCode IN ('05','06') AND SUBSTR(B.OthFlag,8,1) != 'N'"+
        " GROUP BY B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature,"+
        " A.Currency,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,A.KindCode"+
        " UNION ALL "+
        " SELECT B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature,"+
        " A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,"+
        " A.KindCode,SUM(A.SumRealpay* "+
        "(case b.CoinsFlag when '1' then "+
        "COALESCE(p.CoinsRate,100)/100 else 1 end )) AS SumPaid"+
        " FROM PrpLloss A left outer join PrpCcoins p on a.PolicyNo = p.PolicyNo,PrpCmain B,PrpCinsured C,"+
        "PrpCitemCar D,PrpLclaim E,PrpLcompensate F "+
        " WHERE A.CompensateNo=F.CompensateNo"+
        " And B.PolicyNo=C.PolicyNo"+
        " And B.PolicyNo=F.PolicyNo"+
        " And B.PolicyNo=D.PolicyNo"+
        " And E.ClaimNo=F.ClaimNo"+
        " AND F.UnderWriteEndDate BETWEEN '"+strStartDate+"' AND '"+strEndDate+"'"+
        " AND (E.canceldate is null OR E.canceldate > '"+strEndDate+"')"+
        " AND F.UnderWriteFlag IN ('1','3')"+
        " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "+
        " And C.InsuredFlag='1'"+
        " And B.ClassCode IN ('05','06') AND SUBSTR(B.OthFlag,8,1) != 'N'"+
        " GROUP BY B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature,"+
        " A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,A.KindCode  "+
        " UNION ALL "+
        " SELECT B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature,"+
        " A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,"+
        " A.KindCode,SUM(A.SumRealpay* "+
        "(case b.CoinsFlag when '1' then "+
        "COALESCE(p.CoinsRate,100)/100 else 1 end )) AS SumPaid"+
        " FROM PrpLpersonLoss A left outer join  PrpCcoins p on a.PolicyNo = p.PolicyNo,PrpCmain B,PrpCinsured C,"+
        "PrpCitemCar D,PrpLclaim E,PrpLcompensate F "+
        " WHERE A.CompensateNo=F.CompensateNo"+
        " And B.PolicyNo=C.PolicyNo"+
        " And B.PolicyNo=F.PolicyNo"+
        " And B.PolicyNo=D.PolicyNo"+
        " And E.ClaimNo=F.ClaimNo"+
        " AND F.UnderWriteEndDate BETWEEN '"+strStartDate+"' AND '"+strEndDate+"'"+
        " AND (E.canceldate is null OR E.canceldate > '"+strEndDate+"')"+
        " AND F.UnderWriteFlag IN ('1','3')"+
        " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "+
        " And C.InsuredFlag='1'"+
        " And B.ClassCode IN ('05','06') AND SUBSTR(B.OthFlag,8,1) != 'N'"+
        " GROUP BY B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature,"+
        " A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,A.KindCode"+
        " ) a "+
        " WHERE a.ComCode in "+strCenterCodeSQL + strKindCodeWhere;

    try{
      ResultSet resultSet = dbpool.query(sqlStatement);
      // As in getQDBFInfo, the last row's sum is kept, and an empty result is handed to
      // Str.chgStrZero as an empty string.
      while(resultSet.next()){
        strResult=""+resultSet.getDouble("sumpaid");
      }
    }catch(SQLException se){
      throw se;
    }catch(Exception e){
      throw e;
    }

    return Str.chgStrZero(strResult);
  }

    /**
     * strYearMonth must start with six digits in yyyyMM form, or parsing it throws. strType
     * selects the period, strKindCode selects which query runs, and strCenterCode lists the
     * company codes to filter on. Only the sumpremium value from the last row read is returned.
     */
    public String getCBJEInfo(DbPool dbpool, String[] strCenterCode, String strCenterFlag, String strAccType,
                              String strAccCode, String strYearMonth, String strKindCode, String strType)
            throws SQLException, UserException, Exception {

        //strType=BN, 表示本年累计, 时间范围为strYearMonth代表的年初到当月末
        //strType=BQ, 表示本期, 时间范围为strYearMonth代表的本月初到本月末
        String strStartDate = "";
        String strEndDate = "";
        // Dates are written as yyyy-MM-dd strings and placed straight into the SQL BETWEEN
        // clauses, so this format has to match what the database compares against.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // If strType is neither BN nor BQ, both dates stay empty strings and go into the SQL
        // unchanged.
        if (strType.equals("BN")) {
            //按年累计的, 起始时间为年初
            Date startTemp = new Date(Integer.parseInt(strYearMonth.substring(0, 4)) - 1900, 0, 1);
            // Date months are zero-based, so the parsed month MM used directly points to the first
            // day of the following month. For 202403 this is 2024-04-01. For 202412, month 12
            // rolls over to 2025-01-01.
            Date endTemp = new Date(Integer.parseInt(strYearMonth.substring(0, 4)) - 1900, Integer.parseInt(strYearMonth.substring(4, 6)), 1);
            strStartDate = sdf.format(startTemp);
            // Taking one day off the first of the next month gives the last day of the target
            // month. For 202403 the range is 2024-01-01 to 2024-03-31, and this works the same
            // whatever the month length.
            strEndDate = sdf.format(new Date(endTemp.getTime() - 86400000L)); //减去一天时间（86400000毫秒），得到前一天时间
        } else if (strType.equals("BQ")) {
            //按月统计的, 起始时间为本月初
            Date startTemp = new Date(Integer.parseInt(strYearMonth.substring(0, 4)) - 1900, Integer.parseInt(strYearMonth.substring(4, 6)) - 1, 1);
            // BQ uses the same end date as BN but starts on the first of the target month. For
            // 202402 the range is 2024-02-01 to 2024-02-29.
            Date endTemp = new Date(Integer.parseInt(strYearMonth.substring(0, 4)) - 1900, Integer.parseInt(strYearMonth.substring(4, 6)), 1);
            strStartDate = sdf.format(startTemp);
            strEndDate = sdf.format(new Date(endTemp.getTime() - 86400000L)); //减去一天时间
        }

        String strResult = "";

        String strCenterCodeSQL = "";
        // This builds a quoted IN list such as ('A','B') from the codes. When 31011300 appears,
        // 31011391 is always added right after it, so both codes are filtered together. An empty
        // array leaves only ") ", so no opening parenthesis is written.
        for (int i = 0; i < strCenterCode.length; i++) {
            if (i == 0) {
                if (strCenterCode[i].equals("31011300"))
                    strCenterCodeSQL = "('" + escapeSqlLiteral(strCenterCode[i]) + "','31011391'";
                else
                    strCenterCodeSQL = "('" + escapeSqlLiteral(strCenterCode[i]) + "'";
            } else {
                if (strCenterCode[i].equals("31011300"))
                    strCenterCodeSQL = strCenterCodeSQL + ",'" + escapeSqlLiteral(strCenterCode[i]) + "','31011391'";
                else
                    strCenterCodeSQL = strCenterCodeSQL + ",'" + escapeSqlLiteral(strCenterCode[i]) + "'";
            }
        }
        // The closing parenthesis is added once, after the loop, so each element only prepends a
        // comma.
        strCenterCodeSQL = strCenterCodeSQL + ") ";

        String sqlStatement = "";
        String sqlriskcode = "";

        // Any value other than DB2 takes the decode and (+) outer-join syntax branch. The DB2
        // branch expresses the same logic with CASE, COALESCE, decimal(...,8,4) casts and ANSI
        // outer joins, so a change to one branch needs the matching change in the other.
        if (strDBType.equals("DB2")) {
            // For a generic kind code, characters 4-5 are the ClassCode. An 8-character code also
            // filters RiskCode on characters 4-7. CBJE_SZ (7 characters) and CBJE_JQX (8
            // characters) also pass this check, but the later if blocks replace the statement, so
            // those blocks must stay after this one. A code shorter than 6 characters that is
            // neither of those leaves sqlStatement empty.
            if (strKindCode.length() >= 6) {
                if (strKindCode.length() == 8) {
                    sqlriskcode = " AND a.RiskCode  in ('" + escapeSqlLiteral(strKindCode.substring(4)) + "')";
                }
                // Both halves of the UNION ALL are grouped by mapped circcomcode, and the outer
                // query adds them together per ComCode. Policies contribute SumAmount and
                // endorsements contribute ChgAmount. Each amount is multiplied by the exchange
                // rate, or 1 for CNY or a missing rate, and by CoinsRate/100 when CoinsFlag is 1,
                // where a missing rate counts as 100 (full amount). A record falls in the period
                // by whichever of UnderWriteEndDate and StartDate is later, so it is counted once.
                // The rate used is the latest ExchDate strictly before that same date.
                sqlStatement = " SELECT ComCode,'CNY',SUM(SumAmount) as sumpremium FROM  ("
                        //保单保额
                        + "(SELECT e.circcomcode AS ComCode,'CNY',  Sum(a.Sumamount * decimal( Case f.Currency1 When 'CNY' Then '1' Else  char(coalesce( b.Exchrate,1) ) End,8,4) * decimal( Case a.Coinsflag When '1' Then char((coalesce( c.Coinsrate,100) ) / 100) Else '1' End,8,4)) As Sumamount "
                        + " FROM  PrpCmainOrigin a left outer join PrpCcoins c on a.PolicyNo = c.PolicyNo ,PrpCmain d,statcomcodemapping e ,prpcfeeorigin f left outer join  PrpDExch b on f.Currency1=b.BaseCurrency "
                        + " WHERE    a.PolicyNo=d.PolicyNo  AND a.PolicyNo=f.PolicyNo  AND a.ClassCode ='" + escapeSqlLiteral(strKindCode.substring(4, 6)) + "'" + sqlriskcode
                        + " AND (c.CoinsType = '1' or c.CoinsType IS NULL) "
                        + " and a.UnderWriteFlag IN ('1','3') "
                        + " and a.UnderWriteEndDate IS NOT NULL AND SubStr(a.OthFlag,7,1) != 'N' "
                        + " AND ((a.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.UnderWriteEndDate >= a.StartDate) "
                        + " OR (a.StartDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.StartDate > a.UnderWriteEndDate)) "
                        + " AND b.ExchDate = "
                        + "    (SELECT max(ExchDate) FROM PrpDExch g "
                        + "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR "
                        + "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate)) "
                        + "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency) "
                        + " AND b.ExchCurrency = 'CNY' "
                        + " AND a.comcode = e.cciccomcode"
                        + " AND a.comcode in " + strCenterCodeSQL
                        + " GROUP BY e.circcomcode ) "
                        + "UNION ALL "
                        //批改保额
                        + " (Select e.Circcomcode As Comcode,'CNY',Sum(c.Chgamount *  decimal(Case f.Currency1 When 'CNY' Then  '1' Else( char(coalesce( b.Exchrate,1))  ) End,8,4) * decimal( Case c.Coinsflag  When '1' Then  char((coalesce( d.Coinsrate,100) ) / 100) Else '1' End,8,4)) As Sumamount "
                        + " FROM  PrpPhead a left outer join PrpCcoins d on a.PolicyNo=d.Policyno, PrpPmain c,statcomcodemapping e ,PrpDExch b right outer join prppfee f on f.Currency1= b.BaseCurrency"
                        + " WHERE a.EndorseNo = c.EndorseNo "
                        + " and a.EndorseNo = f.EndorseNo "
                        + " AND c.ClassCode ='" + escapeSqlLiteral(strKindCode.substring(4, 6)) + "'" + sqlriskcode
                        + " AND b.ExchDate = "
                        + "    (SELECT max(ExchDate) FROM PrpDExch g "
                        + "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.ValidDate) OR "
                        + "            (g.ExchDate<a.ValidDate AND a.ValidDate>a.UnderWriteEndDate)) "
                        + "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency) "
                        + " and (d.CoinsType = '1' or d.CoinsType is null) "
                        + " and ((a.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.UnderWriteEndDate >= a.ValidDate) "
                        + " OR (a.ValidDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.ValidDate > a.UnderWriteEndDate)) "
                        + " AND b.ExchCurrency = 'CNY' "
                        + " AND a.EndorType != 'DW2' "
                        + " and a.UnderWriteFlag in ('1','3') AND SubStr(c.OthFlag,7,1) != 'N'"
                        + " AND a.comcode = e.cciccomcode"
                        + " AND a.comcode in " + strCenterCodeSQL
                        + " GROUP BY e.circcomcode)) TTT"
                        + " GROUP BY ComCode";
            }
            // This covers class 05/06 amounts restricted to the listed KindCodes where the first
            // CalculateFlag character is Y. There is no coinsurance factor here, unlike the other
            // queries.
            if (strKindCode.equals("CBJE_SZ")) {
                //保单与批单保额按险别汇总
                sqlStatement = " SELECT ComCode,'CNY',SUM(SumAmount) as sumpremium FROM  ("
                        + "( SELECT e.circcomcode AS ComCode,'CNY',SUM(c.Amount *  decimal(case c.Currency when 'CNY' then '1' else  char(COALESCE(d.ExchRate,1)) end ,8,4)) as SumAmount"
                        + " FROM  PrpCmainOrigin a,PrpCitemCar b,PrpCitemKindOrigin c,PrpDExch d,statcomcodemapping e "
                        + " WHERE a.PolicyNo=b.PolicyNo  AND a.PolicyNo=c.PolicyNo "
                        + " AND ((a.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.UnderWriteEndDate >= a.StartDate) "
                        + " OR (a.StartDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.StartDate > a.UnderWriteEndDate)) "
                        + " AND a.ClassCode IN ('05','06') "
                        + " AND a.UnderwriteFlag IN ('1','3') "
                        + " AND c.KindCode in ('B','B0','B1','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4')"
                        + " AND SubStr(c.CalculateFlag,1,1) ='Y' "
                        + " AND d.ExchDate =  "
                        + "    (SELECT max(ExchDate) FROM PrpDExch g  "
                        + "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR  "
                        + "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate))  "
                        + "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency)  "
                        + " AND d.BaseCurrency = c.Currency "
                        + " AND d.ExchCurrency = 'CNY' "
                        + " AND a.ComCode = e.cciccomcode"
                        + " AND a.ComCode in " + strCenterCodeSQL
                        + " GROUP BY e.circcomcode"
                        + " ) UNION ALL ("
                        + " SELECT e.circcomcode AS ComCode,'CNY',SUM(c.chgAmount * "
                        + "decimal(case c.Currency when 'CNY' then '1' else " + "char(COALESCE(d.ExchRate,1)) end ,8,4) ) as SumAmount"
                        + " FROM  PrpPmain a,PrpCitemCar b,PrpPitemKind c,PrpDExch d,statcomcodemapping e ,PrpPhead f"
                        + " WHERE f.EndorseNo=a.EndorseNo "
                        + " AND f.PolicyNo=b.PolicyNo "
                        + " AND f.EndorseNo=c.EndorseNo "
                        + " AND ((f.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND f.UnderWriteEndDate >= f.ValidDate) "
                        + " OR (f.ValidDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND f.ValidDate > f.UnderWriteEndDate)) "
                        + " AND a.ClassCode IN ('05','06') "
                        + " AND f.UnderwriteFlag IN ('1','3') "
                        + " AND c.KindCode in ('B','B0','B1','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') "
                        + " AND SubStr(c.CalculateFlag,1,1) ='Y' "
                        + " AND d.ExchDate =  "
                        + "    (SELECT max(ExchDate) FROM PrpDExch g  "
                        + "     WHERE ((g.ExchDate<f.UnderWriteEndDate AND f.UnderWriteEndDate>=f.ValidDate) OR  "
                        + "            (g.ExchDate<f.ValidDate AND f.ValidDate>f.UnderWriteEndDate))  "
                        + "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency)  "
                        + " AND d.BaseCurrency = c.Currency "
                        + " AND d.ExchCurrency = 'CNY' "
                        + " AND f.ComCode = e.cciccomcode"
                        + " AND f.ComCode in " + strCenterCodeSQL
                        + " GROUP BY e.circcomcode)) TTT"
                        + " GROUP BY ComCode ";
            }
            // This covers RiskCode 0507 within classes 05/06, using the policy and endorsement
            // currency directly rather than the fee tables.
            if (strKindCode.equals("CBJE_JQX")) {
                //机动车交强险
                sqlStatement = " SELECT ComCode,'CNY',SUM(SumAmount) as sumpremium FROM  ("
                        + "(SELECT scm.circcomcode AS ComCode,'CNY',"
                        + " SUM(cmo.SumAmount * decimal(case cmo.Currency when 'CNY' then '1' else char(COALESCE(dex.ExchRate,1)) end,8,4 ) "
                        + " * decimal(case cmo.CoinsFlag when '1' then char(COALESCE(cco.CoinsRate,100)/100) else '1' end,8,4) ) AS SumAmount "
                        + " FROM PrpCmainOrigin cmo left outer join PrpCcoins cco on cmo.PolicyNo = cco.PolicyNo,PrpCitemCar cc,PrpDExch dex,statcomcodemapping scm  "
                        + " WHERE cmo.PolicyNo=cc.PolicyNo  "
                        + " AND((cmo.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND cmo.UnderWriteEndDate >= cmo.StartDate) OR "
                        + "    (cmo.StartDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND cmo.StartDate > cmo.UnderWriteEndDate)) "
                        + " AND cmo.ClassCode IN ('05','06') "
                        + " AND cmo.RiskCode = '0507' "
                        + " AND (cco.CoinsType = '1' OR cco.CoinsType IS NULL)"
                        + " AND cmo.UnderwriteFlag IN ('1','3') "
                        + " AND dex.ExchDate = (SELECT max(ExchDate) FROM PrpDExch g "
                        + " WHERE ((g.ExchDate<cmo.UnderWriteEndDate AND cmo.UnderWriteEndDate>=cmo.StartDate) OR "
                        + " (g.ExchDate<cmo.StartDate AND cmo.StartDate>cmo.UnderWriteEndDate)) "
                        + " AND g.ExchCurrency='CNY' AND cmo.Currency=g.BaseCurrency) "
                        + " AND dex.BaseCurrency = cmo.Currency AND dex.ExchCurrency = 'CNY' "
                        + " AND cmo.ComCode = scm.cciccomcode "
                        + " and cmo.comcode in" + strCenterCodeSQL
                        + " GROUP BY scm.circcomcode) "
                        + " UNION ALL "
                        + " (SELECT scm.circcomcode AS ComCode,'CNY',"
                        + " SUM(pm.ChgAmount * "
                        + "decimal(case pm.Currency when 'CNY' then '1' else "
                        + "char(COALESCE(dex.ExchRate,1))" + " end ,8,4) * "
                        + " decimal(case pm.CoinsFlag when '1' then "
                        + "char(COALESCE(cco.CoinsRate,100)/100) else '1' end,8,4) ) AS SumAmount "
                        + " FROM PrpPmain pm,PrpCitemCar cc,PrpDExch dex,statcomcodemapping scm ,PrpPhead ph left outer join PrpCcoins cco on ph.PolicyNo = cco.PolicyNo "
                        + " WHERE ph.PolicyNo=cc.PolicyNo AND ph.EndorseNo = pm.EndorseNo "
                        + " AND ((ph.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND ph.UnderWriteEndDate >= ph.ValidDate) OR "
                        + "     (ph.ValidDate BETWEEN '" + strStartDate + "'AND '" + strEndDate + "' AND ph.ValidDate > ph.UnderWriteEndDate)) "
                        + " AND pm.ClassCode IN ('05','06') "
                        + " AND pm.RiskCode = '0507' "
                        + " AND (cco.CoinsType = '1' OR cco.CoinsType IS NULL) "
                        + " AND ph.UnderwriteFlag IN ('1','3') "
                        + " AND dex.ExchDate = (SELECT max(ExchDate) FROM PrpDExch g "
                        + " WHERE ((g.ExchDate<ph.UnderWriteEndDate AND ph.UnderWriteEndDate>=ph.ValidDate) "
                        + " OR (g.ExchDate<ph.ValidDate AND ph.ValidDate>ph.UnderWriteEndDate)) "
                        + " AND g.ExchCurrency='CNY' AND pm.Currency=g.BaseCurrency) "
                        + " AND dex.BaseCurrency = pm.Currency AND dex.ExchCurrency = 'CNY' "
                        + " AND ph.ComCode = scm.cciccomcode "
                        + " and ph.comcode in " + strCenterCodeSQL
                        + " GROUP BY scm.circcomcode)) TTT GROUP BY ComCode ";
            }
        } else {
            // This mirrors the DB2 block above, using decode for the conversions and (+) for the
            // outer joins. The same ordering rule applies, because the kind-code branches later
            // overwrite this statement.
            if (strKindCode.length() >= 6) {
                if (strKindCode.length() == 8) {
                    sqlriskcode = " AND a.RiskCode  in ('" + escapeSqlLiteral(strKindCode.substring(4)) + "')";
                }
                sqlStatement = " SELECT ComCode,'CNY',SUM(SumAmount) as sumpremium FROM  ("
                        //保单保额
                        + "(SELECT e.circcomcode AS ComCode,'CNY',  SUM(a.sumAmount * decode(f.Currency1,'CNY',1,decode(b.ExchRate,null,1,b.ExchRate)) * decode(a.CoinsFlag,1,decode(c.CoinsRate,null,100,c.CoinsRate)/100,1)) AS  SumAmount "
                        + " FROM  PrpCmainOrigin a, PrpDExch b,PrpCcoins c,PrpCmain d,statcomcodemapping e ,prpcfeeorigin f"
                        + " WHERE a.PolicyNo = c.PolicyNo(+)  AND a.PolicyNo=d.PolicyNo  AND a.PolicyNo=f.PolicyNo  AND a.ClassCode ='" + escapeSqlLiteral(strKindCode.substring(4, 6)) + "'" + sqlriskcode
                        + " AND f.Currency1=b.BaseCurrency(+) "
                        + " AND (c.CoinsType = '1' or c.CoinsType IS NULL) "
                        + " and a.UnderWriteFlag IN ('1','3') "
                        + " and a.UnderWriteEndDate IS NOT NULL AND SubStr(a.OthFlag,7,1) != 'N' "
                        + " AND ((a.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.UnderWriteEndDate >= a.StartDate) "
                        + " OR (a.StartDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.StartDate > a.UnderWriteEndDate)) "
                        + " AND b.ExchDate = "
                        + "    (SELECT max(ExchDate) FROM PrpDExch g "
                        + "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR "
                        + "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate)) "
                        + "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency(+)) "
                        + " AND b.ExchCurrency = 'CNY' "
                        + " AND a.comcode = e.cciccomcode"
                        + " AND a.comcode in " + strCenterCodeSQL
                        + " GROUP BY e.circcomcode ) "
                        + "UNION ALL "
                        //批改保额
                        + " (SELECT e.circcomcode AS ComCode,'CNY',SUM(c.ChgAmount * decode(f.Currency1,'CNY',1,decode(b.ExchRate,null,1,b.ExchRate)) * decode(c.CoinsFlag,1,decode(d.CoinsRate,null,100,d.CoinsRate)/100,1)) AS SumAmount "
                        + " FROM  PrpPhead a, PrpPmain c,PrpDExch b,PrpCcoins d,statcomcodemapping e ,prppfee f"
                        + " WHERE a.EndorseNo = c.EndorseNo "
                        + " and a.PolicyNo = d.PolicyNo(+) "
                        + " and a.EndorseNo = f.EndorseNo "
                        + " AND c.ClassCode ='" + escapeSqlLiteral(strKindCode.substring(4, 6)) + "'" + sqlriskcode
                        + " AND b.ExchDate = "
                        + "    (SELECT max(ExchDate) FROM PrpDExch g "
                        + "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.ValidDate) OR "
                        + "            (g.ExchDate<a.ValidDate AND a.ValidDate>a.UnderWriteEndDate)) "
                        + "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency(+)) "
                        + " AND f.Currency1= b.BaseCurrency(+) "
                        + " and (d.CoinsType = '1' or d.CoinsType is null) "
                        + " and ((a.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.UnderWriteEndDate >= a.ValidDate) "
                        + " OR (a.ValidDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.ValidDate > a.UnderWriteEndDate)) "
                        + " AND b.ExchCurrency = 'CNY' "
                        + " AND a.EndorType != 'DW2' "
                        + " and a.UnderWriteFlag in ('1','3') AND SubStr(c.OthFlag,7,1) != 'N'"
                        + " AND a.comcode = e.cciccomcode"
                        + " AND a.comcode in " + strCenterCodeSQL
                        + " GROUP BY e.circcomcode)) "
                        + " GROUP BY ComCode";
            }
            // SubStr here starts at position 0, while the DB2 branch starts at 1. Both test the
            // first CalculateFlag character.
            if (strKindCode.equals("CBJE_SZ")) {
                //保单与批单保额按险别汇总
                sqlStatement = " SELECT ComCode,'CNY',SUM(SumAmount) as sumpremium FROM  ("
                        + "( SELECT e.circcomcode AS ComCode,'CNY',SUM(c.Amount * decode(c.Currency,'CNY',1,decode(d.ExchRate,null,1,d.ExchRate)) ) as SumAmount"
                        + " FROM  PrpCmainOrigin a,PrpCitemCar b,PrpCitemKindOrigin c,PrpDExch d,statcomcodemapping e "
                        + " WHERE a.PolicyNo=b.PolicyNo  AND a.PolicyNo=c.PolicyNo "
                        + " AND ((a.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.UnderWriteEndDate >= a.StartDate) "
                        + " OR (a.StartDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.StartDate > a.UnderWriteEndDate)) "
                        + " AND a.ClassCode IN ('05','06') "
                        + " AND a.UnderwriteFlag IN ('1','3') "
                        + " AND c.KindCode in ('B','B0','B1','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4')"
                        + " AND SubStr(c.CalculateFlag,0,1) ='Y' "
                        + " AND d.ExchDate =  "
                        + "    (SELECT max(ExchDate) FROM PrpDExch g  "
                        + "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR  "
                        + "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate))  "
                        + "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency(+))  "
                        + " AND d.BaseCurrency = c.Currency "
                        + " AND d.ExchCurrency = 'CNY' "
                        + " AND a.ComCode = e.cciccomcode"
                        + " AND a.ComCode in " + strCenterCodeSQL
                        + " GROUP BY e.circcomcode"
                        + " ) UNION ALL ("
                        + " SELECT e.circcomcode AS ComCode,'CNY',SUM(c.chgAmount * decode(c.Currency,'CNY',1,decode(d.ExchRate,null,1,d.ExchRate)) ) as SumAmount"
                        + " FROM  PrpPmain a,PrpCitemCar b,PrpPitemKind c,PrpDExch d,statcomcodemapping e ,PrpPhead f"
                        + " WHERE f.EndorseNo=a.EndorseNo "
                        + " AND f.PolicyNo=b.PolicyNo "
                        + " AND f.EndorseNo=c.EndorseNo "
                        + " AND ((f.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND f.UnderWriteEndDate >= f.ValidDate) "
                        + " OR (f.ValidDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND f.ValidDate > f.UnderWriteEndDate)) "
                        + " AND a.ClassCode IN ('05','06') "
                        + " AND f.UnderwriteFlag IN ('1','3') "
                        + " AND c.KindCode in ('B','B0','B1','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') "
                        + " AND SubStr(c.CalculateFlag,0,1) ='Y' "
                        + " AND d.ExchDate =  "
                        + "    (SELECT max(ExchDate) FROM PrpDExch g  "
                        + "     WHERE ((g.ExchDate<f.UnderWriteEndDate AND f.UnderWriteEndDate>=f.ValidDate) OR  "
                        + "            (g.ExchDate<f.ValidDate AND f.ValidDate>f.UnderWriteEndDate))  "
                        + "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency(+))  "
                        + " AND d.BaseCurrency = c.Currency "
                        + " AND d.ExchCurrency = 'CNY' "
                        + " AND f.ComCode = e.cciccomcode"
                        + " AND f.ComCode in " + strCenterCodeSQL
                        + " GROUP BY e.circcomcode)) "
                        + " GROUP BY ComCode ";
            }
            // This matches the DB2 CBJE_JQX query, with PrpCcoins outer-joined through (+).
            if (strKindCode.equals("CBJE_JQX")) {
                //机动车交强险
                sqlStatement = " SELECT ComCode,'CNY',SUM(SumAmount) as sumpremium FROM ("
                        + "(SELECT scm.circcomcode AS ComCode,'CNY',"
                        + "SUM(cmo.SumAmount * decode(cmo.Currency,'CNY',1,decode(dex.ExchRate,null,1,dex.ExchRate)) * decode(cmo.CoinsFlag,1,decode(cco.CoinsRate,null,100,cco.CoinsRate)/100,1) ) AS SumAmount "
                        + " FROM PrpCmainOrigin cmo,PrpCitemCar cc,PrpDExch dex,statcomcodemapping scm ,PrpCcoins cco "
                        + " WHERE cmo.PolicyNo=cc.PolicyNo AND cmo.PolicyNo = cco.PolicyNo(+) "
                        + " AND((cmo.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND cmo.UnderWriteEndDate >= cmo.StartDate) OR "
                        + "    (cmo.StartDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND cmo.StartDate > cmo.UnderWriteEndDate)) "
                        + " AND cmo.ClassCode IN ('05','06') "
                        + " AND cmo.RiskCode = '0507' "
                        + " AND (cco.CoinsType = '1' OR cco.CoinsType IS NULL)"
                        + " AND cmo.UnderwriteFlag IN ('1','3') "
                        + " AND dex.ExchDate = (SELECT max(ExchDate) FROM PrpDExch g "
                        + " WHERE ((g.ExchDate<cmo.UnderWriteEndDate AND cmo.UnderWriteEndDate>=cmo.StartDate) OR "
                        + " (g.ExchDate<cmo.StartDate AND cmo.StartDate>cmo.UnderWriteEndDate)) "
                        + " AND g.ExchCurrency='CNY' AND cmo.Currency=g.BaseCurrency(+)) "
                        + " AND dex.BaseCurrency = cmo.Currency AND dex.ExchCurrency = 'CNY' "
                        + " AND cmo.ComCode = scm.cciccomcode "
                        + " and cmo.comcode in" + strCenterCodeSQL
                        + " GROUP BY scm.circcomcode) "
                        + " UNION ALL "
                        + " (SELECT scm.circcomcode AS ComCode,'CNY',"
                        + " SUM(pm.ChgAmount * decode(pm.Currency,'CNY',1,decode(dex.ExchRate,null,1,dex.ExchRate)) * "
                        + " decode(pm.CoinsFlag,1,decode(cco.CoinsRate,null,100,cco.CoinsRate)/100,1) ) AS SumAmount "
                        + " FROM PrpPmain pm,PrpCitemCar cc,PrpDExch dex,statcomcodemapping scm ,PrpCcoins cco,PrpPhead ph "
                        + " WHERE ph.PolicyNo=cc.PolicyNo AND ph.EndorseNo = pm.EndorseNo  AND ph.PolicyNo = cco.PolicyNo(+) "
                        + " AND ((ph.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND ph.UnderWriteEndDate >= ph.ValidDate) OR "
                        + "     (ph.ValidDate BETWEEN '" + strStartDate + "'AND '" + strEndDate + "' AND ph.ValidDate > ph.UnderWriteEndDate)) "
                        + " AND pm.ClassCode IN ('05','06') "
                        + " AND pm.RiskCode = '0507' "
                        + " AND (cco.CoinsType = '1' OR cco.CoinsType IS NULL) "
                        + " AND ph.UnderwriteFlag IN ('1','3') "
                        + " AND dex.ExchDate = (SELECT max(ExchDate) FROM PrpDExch g "
                        + " WHERE ((g.ExchDate<ph.UnderWriteEndDate AND ph.UnderWriteEndDate>=ph.ValidDate) "
                        + " OR (g.ExchDate<ph.ValidDate AND ph.ValidDate>ph.UnderWriteEndDate)) "
                        + " AND g.ExchCurrency='CNY' AND pm.Currency=g.BaseCurrency(+)) "
                        + " AND dex.BaseCurrency = pm.Currency AND dex.ExchCurrency = 'CNY' "
                        + " AND ph.ComCode = scm.cciccomcode "
                        + " and ph.comcode in " + strCenterCodeSQL
                        + " GROUP BY scm.circcomcode))  GROUP BY ComCode ";
            }
        }

        ResultSet resultSet;
        try {
            resultSet = dbpool.query(sqlStatement);
            // Each row overwrites strResult, so if several ComCode groups come back, only the last
            // row's total is kept. If no rows come back, strResult stays empty when it is handed
            // to Str.chgStrZero.
            while (resultSet.next()) {
                strResult = "" + resultSet.getDouble("sumpremium");
            }
        }
        catch (SQLException se) {
            // Database errors are rethrown unchanged to the caller.
            throw se;
        }
        catch (Exception e) {
            throw e;
        }

        return Str.chgStrZero(strResult);
    }

    /**
     * Doubles single quotes so a value can sit inside a '...' SQL literal, for example O'B becomes
     * O''B. A null input returns null.
     */
    private static String escapeSqlLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }
	 
	//总监办分析报表，数量保费业务统计
	public String getZJBFInfo(DbPool dbpool, String[] strCenterCode, String strCenterFlag,String strAccType,String strAccCode,String strYearMonth,String strKindCode,String strType)
	throws SQLException, UserException, Exception {
	 // Any strType other than "BN" or "BQ" leaves both dates empty, and the BETWEEN conditions
	 // below then compare against empty strings.
	 String strStartDate = "";
	 String strEndDate = "";

	 // Formats only the date part; every query below compares against these yyyy-MM-dd strings.
	 SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd"); //设置存入数据库中的时间格式
	 
	 // strType must be non-null, otherwise equals throws before any query is built.
	 if (strType.equals("BN")) {
	 	 // strYearMonth must hold at least six characters as yyyyMM; Date's deprecated constructor
	 	 // takes year minus 1900 and a zero-based month, so this is January 1 of that year.
	 	 java.util.Date strStartTemp = new java.util.Date(Integer.parseInt(strYearMonth.substring(0, 4))-1900,0,1);
		 // Passing the one-based month as the zero-based month index gives the first day of the
		 // following month; for 200312 the month index 12 rolls over to 2004-01-01.
		 java.util.Date strEndTemp = new java.util.Date(Integer.parseInt(strYearMonth.substring(0, 4))-1900,Integer.parseInt(strYearMonth.substring(4, 6)),1);
		 strStartDate = sdf.format(strStartTemp);
		 // Stepping back one day from the first of the next month yields the last day of the
		 // requested month, e.g. 2004-01-01 minus 24 hours formats as 2003-12-31, so "BN" covers
		 // January 1 through that day.
		 strEndDate = sdf.format(new java.util.Date(strEndTemp.getTime()-1000*60*60*24));
	 } else if (strType.equals("BQ")) {
	 	 // "BQ" starts on the first of the requested month itself; for 200302 this is 2003-02-01
	 	 // and the end works out to 2003-02-28.
	 	 java.util.Date strStartTemp = new java.util.Date(Integer.parseInt(strYearMonth.substring(0, 4))-1900,Integer.parseInt(strYearMonth.substring(4, 6))-1,1);
		 java.util.Date strEndTemp = new java.util.Date(Integer.parseInt(strYearMonth.substring(0, 4))-1900,Integer.parseInt(strYearMonth.substring(4, 6)),1);
		 strStartDate = sdf.format(strStartTemp);
		 // The 24-hour subtraction is in milliseconds and is done on local time, so the day
		 // boundary follows the JVM's default time zone.
		 strEndDate = sdf.format(new java.util.Date(strEndTemp.getTime()-1000*60*60*24));
	 }
	 
	 String strResult = "";
	 String strCenterCodeSQL = "";
	 
	 //中心起保单位SQL
  	 for (int i=0; i<strCenterCode.length; i++) {
   	    if (i==0) {
	   	    // Code 31011300 always pulls in 31011391 as well, so selecting the first also reports
	   	    // the second.
	   	    if (strCenterCode[i].equals("31011300")) {
	   	       strCenterCodeSQL = "('" + escapeQuote(strCenterCode[i]) + "','31011391'";
	   	    }else {
	   	       strCenterCodeSQL = "('" + escapeQuote(strCenterCode[i]) + "'";
	   	    }
   	    } else {
	   	    if (strCenterCode[i].equals("31011300")) {
			    strCenterCodeSQL = strCenterCodeSQL + "," + "'" + escapeQuote(strCenterCode[i]) + "','31011391'";
			} else { 
		        strCenterCodeSQL = strCenterCodeSQL + "," + "'" + escapeQuote(strCenterCode[i]) + "'";
   	    	}
	    }
  	 }
   	 // Closes the list opened by the first element; the trailing space keeps the following SQL
   	 // keyword separated.
   	 strCenterCodeSQL = strCenterCodeSQL + ") ";
     	 	
	 String sqlStatement = "";
	 // Business nature codes excluded from every query variant below.
	 String businessFlag = "'0','6','7','8'";
	 String sqlriskcode = "";

	 // strDBType is never assigned in this class, so it must be set before this call or equals
	 // throws on null; DB2 takes the ANSI outer-join and decimal/case branch, and every other
	 // value takes the decode and (+) branch.
	 if (strDBType.equals("DB2")) {
	 // A kind code of six or more characters is read as a four-character prefix, then a
	 // two-character class code at positions 4 to 6, and optionally a full risk code from position
	 // 4 when the length is exactly 8.
	 if(strKindCode.length() >= 6){
		// For an 8-character code such as "ZJBF0501" this adds RiskCode = "0501" and ClassCode =
		// "05"; for 6 characters only the class filter applies.
		if(strKindCode.length() == 8){
			sqlriskcode = " AND a.RiskCode  in ('"+escapeQuote(strKindCode.substring(4)) +"')";	
		}
		// Sums original policy premium and endorsement premium change with UNION ALL so that both
		// are kept, converts each to CNY at the latest rate dated before the effective date,
		// scales co-insured business by CoinsRate/100, and then regroups by reporting company
		// code.
		sqlStatement = " SELECT ComCode,'CNY',SUM(SumPremium) as sumpremium FROM  ("
		             + "(SELECT e.circcomcode AS ComCode,'CNY',  SUM(f.Premium1 * decimal(case f.Currency1 when 'CNY' then '1' else char(COALESCE(b.ExchRate,1)) end,8,4 ) * decimal(case a.CoinsFlag when '1' then char(COALESCE(c.CoinsRate,100)/100) else '1' end,8,4)) AS  SumPremium"
		             + "  FROM  PrpCmainOrigin a left outer join PrpCcoins c on a.PolicyNo = c.PolicyNo, PrpCmain d,statcomcodemapping e ,prpcfeeorigin f left outer join PrpDExch b on f.Currency1=b.BaseCurrency "
					 + " WHERE "
		    	     + "  a.PolicyNo=d.PolicyNo "
					 + " and a.PolicyNo=f.PolicyNo "
					 + " and a.ClassCode ='" + escapeQuote(strKindCode.substring(4,6)) + "'" + sqlriskcode 
					 + " and a.BusinessNature NOT IN (" + businessFlag + ") "
					 + " AND SubStr(a.OthFlag,8,1) != 'N' AND SubStr(a.OthFlag,7,1) != 'N'"
					 + " AND (c.CoinsType = '1' OR c.CoinsType IS NULL) "
				     + " AND a.RiskCode != 'YAB0' "
					 + " AND a.UnderWriteFlag IN ('1','3') "
					 + " AND a.UnderWriteEndDate IS NOT NULL "
					 + " AND ((a.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "'  "
					 + " AND a.UnderWriteEndDate >= a.StartDate) "
					 + " OR (a.StartDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.StartDate > a.UnderWriteEndDate)) "
					 + " AND b.ExchDate = "
					 + "    (SELECT max(ExchDate) FROM PrpDExch g "
		             + "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR "
					 + "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate)) "
		             + "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency) "
					 + " AND b.ExchCurrency = 'CNY' "
					 + " AND a.ComCode = e.cciccomcode"
					 + " AND a.ComCode in " + strCenterCodeSQL 
					 + " GROUP BY e.circcomcode ) "
					 + " UNION ALL "
					 + " (SELECT e.circcomcode AS ComCode,'CNY',SUM(f.ChgPremium1 * " 
					 + "decimal(case f.Currency1 when 'CNY' then '1' else " 
					 + "char(COALESCE(b.ExchRate,1)) end,8,4) * "
					 + "decimal( case c.CoinsFlag when '1' then "
					 + "char(COALESCE(d.CoinsRate,100)/100) else '1' end,8,4)) AS SumPremium "
					 + " FROM  PrpPhead a left outer join PrpCcoins d on a.PolicyNo = d.PolicyNo, PrpPmain c,"
					 + "statcomcodemapping e ,prppfee f left outer join PrpDExch b on f.Currency1= b.BaseCurrency "
					 + " WHERE a.EndorseNo = c.EndorseNo "
					 + " AND a.EndorseNo = f.EndorseNo "
					 + " and c.ClassCode ='" + escapeQuote(strKindCode.substring(4,6)) + "'" + sqlriskcode 
					 + " and c.BusinessNature NOT IN (" + businessFlag + ") "
					 + " AND b.ExchDate = "
					 + "    (SELECT max(ExchDate) FROM PrpDExch g "
		             + "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.ValidDate) OR "
					 + "            (g.ExchDate<a.ValidDate AND a.ValidDate>a.UnderWriteEndDate)) "
		             + "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency) "					 
					 + " AND SubStr(c.OthFlag,8,1) != 'N' AND SubStr(c.OthFlag,7,1) != 'N' "
					 + " AND (d.CoinsType = '1' OR d.CoinsType IS NULL) "
				     + " AND a.RiskCode != 'YAB0' "
					 + " AND a.EndorType != 'DW2' "
					 + " AND ((a.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.UnderWriteEndDate >= a.ValidDate) "
					 + " OR (a.ValidDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.ValidDate > a.UnderWriteEndDate)) "
					 + " AND b.ExchCurrency = 'CNY' "
					 + " AND a.UnderWriteFlag IN ('1','3') "
					 + " AND a.ComCode = e.cciccomcode"
					 + " AND a.ComCode in " + strCenterCodeSQL 
					 + " GROUP BY e.circcomcode)"
					 + ") TTT"		//对共保保费按比例进行统计分析
					 + " GROUP BY ComCode "; 	//UNION的数据集要进行分组		
	 } 

	 // This check runs after the length check above and replaces that statement, because "ZJBF_SZ"
	 // is seven characters long and also took the branch above.
	 if(strKindCode.equals("ZJBF_SZ")){
		// Counts only vehicle-related policies (ClassCode 05 or 06) with the listed kind codes; no
		// co-insurance scaling is applied here.
		sqlStatement = " SELECT ComCode,'CNY',SUM(SumPremium) as sumpremium FROM  ("
		               + "( SELECT e.circcomcode AS ComCode,'CNY',SUM(c.Premium * decimal(case c.Currency when 'CNY' then '1' else char(COALESCE(d.ExchRate,1)) end,8,4) ) as SumPremium" 
					   + " FROM  "
		               + "PrpCmainOrigin a,PrpCitemCar b,PrpCitemKindOrigin c,PrpDExch d,statcomcodemapping e " 
		               + " WHERE "
					   + "a.PolicyNo=b.PolicyNo "
					   + " AND a.PolicyNo=c.PolicyNo " 
					   + " AND ((a.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.UnderWriteEndDate >= a.StartDate) "
					   + " OR (a.StartDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.StartDate > a.UnderWriteEndDate)) "
					   + " AND a.ClassCode IN ('05','06') "
					   + " AND a.UnderwriteFlag IN ('1','3') "
					   + " AND c.KindCode In('B','B0','B1','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') " 
					   + " and a.BusinessNature NOT IN (" + businessFlag + ") "
					   + " AND d.ExchDate =  "
					   + "    (SELECT max(ExchDate) FROM PrpDExch g  "
					   + "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR  "
					   + "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate))  "
					   + "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency)  "
					   + " AND d.BaseCurrency = c.Currency "
					   + " AND d.ExchCurrency = 'CNY' "    					   
					   + " AND a.ComCode = e.cciccomcode"
					   + " AND a.ComCode in " +  strCenterCodeSQL 					   
					   + " GROUP BY e.circcomcode" 
					   + " ) UNION ALL ("
					   + " SELECT e.circcomcode AS ComCode,'CNY',SUM(c.chgPremium * " 
					   + "decimal(case c.Currency when 'CNY' then '1' else "
					   + "char(COALESCE(d.ExchRate,1)) end,8,4) ) as SumPremium"
                       + " FROM  PrpPmain a,PrpCitemCar b,PrpPitemKind c,PrpDExch d,statcomcodemapping e ,PrpPhead f"
                       + " WHERE f.EndorseNo=a.EndorseNo "
					   + " AND f.PolicyNo=b.PolicyNo "
					   + " AND f.EndorseNo=c.EndorseNo "
					   + " AND ((f.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND f.UnderWriteEndDate >= f.ValidDate) "
					   + " OR (f.ValidDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND f.ValidDate > f.UnderWriteEndDate)) "
					   + " AND a.ClassCode IN ('05','06') "
					   + " AND f.UnderwriteFlag IN ('1','3') "
					   + " AND c.KindCode In('B','B0','B1','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') " 
					   + " and a.BusinessNature NOT IN (" + businessFlag + ") "
					   + " AND d.ExchDate =  "
					   + "    (SELECT max(ExchDate) FROM PrpDExch g  "
					   + "     WHERE ((g.ExchDate<f.UnderWriteEndDate AND f.UnderWriteEndDate>=f.ValidDate) OR  "
					   + "            (g.ExchDate<f.ValidDate AND f.ValidDate>f.UnderWriteEndDate))  "
					   + "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency)  "
					   + " AND d.BaseCurrency = c.Currency "
					   + " AND d.ExchCurrency = 'CNY' "
					   + " AND f.ComCode = e.cciccomcode"
					   + " AND f.ComCode in " +  strCenterCodeSQL 					   
					   + " GROUP BY e.circcomcode)) TTT"
					   + " GROUP BY ComCode "
					   ;
	 }
	 // Like ZJBF_SZ, this overrides the length-based statement; it limits to RiskCode 0507 with
	 // kind code BZ.
	 if(strKindCode.equals("ZJBF_JQX")){
		// The dates are wrapped in SYLARIX_to_date, a database-side function that has to exist in
		// the DB2 schema.
		sqlStatement = " SELECT ComCode,'CNY',SUM(SumPremium) as sumpremium FROM ("
					   + "(SELECT scm.circcomcode AS ComCode,'CNY',SUM(cko.Premium * decimal(case cko.Currency when 'CNY' then '1' else char(COALESCE(dex.ExchRate,1)) end,8,4) ) as SumPremium" 
					   + " FROM  "
					   + "PrpCmainOrigin cmo left outer join PrpCcoins cco on cmo.policyno=cco.policyno,PrpCitemCar cc,PrpCitemKindOrigin cko,PrpDExch dex,statcomcodemapping scm " //left join
					   + " WHERE cmo.PolicyNo=cc.PolicyNo "  
					   + " AND cc.PolicyNo =cko.PolicyNo " 
					   + " AND cmo.comcode=scm.cciccomcode"
					   + " AND ((cmo.UnderWriteEndDate BETWEEN SYLARIX_to_date('" + strStartDate + "','yyyy-mm-dd') AND SYLARIX_to_date('" + strEndDate + "','yyyy-mm-dd') AND cmo.UnderWriteEndDate >= cmo.StartDate) "
					   + " OR (cmo.StartDate BETWEEN SYLARIX_to_date('" + strStartDate + "','yyyy-mm-dd') AND SYLARIX_to_date('" + strEndDate + "','yyyy-mm-dd') AND cmo.StartDate >cmo.UnderWriteEndDate)) "
					   + " AND SubStr(cmo.OthFlag,8,1) != 'N' "
					   + " AND cmo.ClassCode IN ('05','06') "
					   + " AND cmo.RiskCode='0507' "
					   + " and cmo.BusinessNature NOT IN (" + businessFlag + ") "
					   + " AND cmo.UnderwriteFlag IN ('1','3') "
					   + " AND cmo.UnderWriteEndDate IS NOT NULL "
					   + " AND cko.KindCode ='BZ' " 
					   + " AND dex.ExchDate = "
					   + " (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 "
					   + " WHERE ((dex1.ExchDate<cmo.UnderWriteEndDate AND cmo.UnderWriteEndDate>=cmo.StartDate) OR "
					   + " (dex1.ExchDate<cmo.StartDate AND cmo.StartDate>cmo.UnderWriteEndDate)) "
					   + "  AND dex1.ExchCurrency='CNY' AND cko.Currency=dex1.BaseCurrency) "
					   + " AND dex.BaseCurrency =cko.Currency "
					   + " AND dex.ExchCurrency = 'CNY' "
					   + " AND cmo.ComCode = scm.cciccomcode "
					   + " AND cmo.ComCode in " + strCenterCodeSQL
					   + " GROUP BY scm.circcomcode "
					   + " ) "
					   + " UNION ALL " 
			   		   + "(Select scm.circcomcode AS ComCode,'CNY',SUM(pk.chgPremium * " 
			   		   + "decimal(case pk.Currency when 'CNY' then '1' else "
					   + "char(COALESCE(dex.ExchRate,1)) end,8,4) ) as SumPremium"
			   		   + " FROM  "
	 		           + "PrpPmain cm,PrpCitemCar cc,PrpPitemKind pk,PrpDExch dex,statcomcodemapping scm ,"
	 		           + "PrpPhead ph,prpccoins cco right outer join PrpCmainOrigin cmo on cmo.policyno=cco.policyno"
	 		           + " WHERE "
			           + "ph.EndorseNo=cm.EndorseNo "
			           + " AND ph.PolicyNo=cc.PolicyNo "
		               + " AND cmo.PolicyNo=cc.PolicyNo "
		               + " AND cm.policyNo=cmo.PolicyNo "
			           + " AND ph.EndorseNo=pk.EndorseNo "
			           + " AND ph.ComCode = scm.cciccomcode"
			           + " AND ((ph.UnderWriteEndDate BETWEEN SYLARIX_to_date('" + strStartDate + "','yyyy-mm-dd') AND SYLARIX_to_date('" + strEndDate + "','yyyy-mm-dd') AND ph.UnderWriteEndDate >= ph.ValidDate)"
					   + " OR (ph.ValidDate BETWEEN SYLARIX_to_date('" + strStartDate + "','yyyy-mm-dd') AND SYLARIX_to_date('" + strEndDate + "','yyyy-mm-dd') AND ph.ValidDate > ph.UnderWriteEndDate))"
					   + " AND cm.ClassCode IN ('05','06') "
					   + " AND cm.RiskCode='0507' "
					   + " and cmo.BusinessNature NOT IN (" + businessFlag + ") "
					   + " AND ph.UnderwriteFlag IN ('1','3') "
					   + " AND ph.UnderWriteEndDate IS NOT NULL"
					   + " AND pk.KindCode ='BZ'"
					   + " AND dex.ExchDate = "
					   + " (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 "
					   + " WHERE ((dex1.ExchDate<ph.UnderWriteEndDate AND ph.UnderWriteEndDate>=ph.ValidDate) OR "
					   + "  (dex1.ExchDate<ph.ValidDate AND ph.ValidDate>ph.UnderWriteEndDate))"
					   + " AND dex1.ExchCurrency='CNY' AND pk.Currency=dex1.BaseCurrency)"
					   + " AND dex.BaseCurrency = pk.Currency "
					   + " AND dex.ExchCurrency = 'CNY' "
					   + " AND cmo.ComCode in " + strCenterCodeSQL
					   + " GROUP BY scm.circcomcode)) TTT"
					   + " GROUP BY ComCode"
					   ;

	 }
	 } else {
	 // 非DB2数据库使用 decode 与 (+) 外连接写法
	 if(strKindCode.length() >= 6){
		// Same kind-code rules as the DB2 branch: positions 4 to 6 give the class code, and a code
		// of exactly 8 characters adds a risk code filter.
		if(strKindCode.length() == 8){
			sqlriskcode = " AND a.RiskCode  in ('"+escapeQuote(strKindCode.substring(4)) +"')";	
		}
		// Same logic as the DB2 statement; here decode supplies the defaults, rate 1 and
		// coinsurance 100, that COALESCE supplies in DB2.
		sqlStatement = " SELECT ComCode,'CNY',SUM(SumPremium) as sumpremium FROM  ("
		             + "(SELECT e.circcomcode AS ComCode,'CNY',  SUM(f.Premium1 * decode(f.Currency1,'CNY',1,decode(b.ExchRate,null,1,b.ExchRate)) * decode(a.CoinsFlag,1,decode(c.CoinsRate,null,100,c.CoinsRate)/100,1)) AS  SumPremium"
		             + "  FROM  PrpCmainOrigin a, PrpDExch b,PrpCcoins c,PrpCmain d,statcomcodemapping e ,prpcfeeorigin f"
					 + " WHERE a.PolicyNo = c.PolicyNo(+) "
					 + " and a.PolicyNo=d.PolicyNo "
					 + " and a.PolicyNo=f.PolicyNo "
					 + " and a.ClassCode ='" + escapeQuote(strKindCode.substring(4,6)) + "'" + sqlriskcode 
					 + " and a.BusinessNature NOT IN (" + businessFlag + ") "
					 + " AND f.Currency1=b.BaseCurrency(+) "
					 + " AND SubStr(a.OthFlag,8,1) != 'N' AND SubStr(a.OthFlag,7,1) != 'N'"
					 + " AND (c.CoinsType = '1' OR c.CoinsType IS NULL) "
				     + " AND a.RiskCode != 'YAB0' "
					 + " AND a.UnderWriteFlag IN ('1','3') "
					 + " AND a.UnderWriteEndDate IS NOT NULL "
					 + " AND ((a.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "'  "
					 + " AND a.UnderWriteEndDate >= a.StartDate) "
					 + " OR (a.StartDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.StartDate > a.UnderWriteEndDate)) "
					 + " AND b.ExchDate = "
					 + "    (SELECT max(ExchDate) FROM PrpDExch g "
		             + "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR "
					 + "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate)) "
		             + "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency(+)) "
					 + " AND b.ExchCurrency = 'CNY' "
					 + " AND a.ComCode = e.cciccomcode"
					 + " AND a.ComCode in " + strCenterCodeSQL 
					 + " GROUP BY e.circcomcode ) "
					 + " UNION ALL "
					 + " (SELECT e.circcomcode AS ComCode,'CNY',SUM(f.ChgPremium1 * decode(f.Currency1,'CNY',1,decode(b.ExchRate,null,1,b.ExchRate)) * decode(c.CoinsFlag,1,decode(d.CoinsRate,null,100,d.CoinsRate)/100,1)) AS SumPremium "
					 + " FROM  PrpPhead a, PrpPmain c,PrpDExch b,PrpCcoins d,statcomcodemapping e ,prppfee f"
					 + " WHERE a.EndorseNo = c.EndorseNo "
					 + " AND a.PolicyNo = d.PolicyNo(+) "
					 + " AND a.EndorseNo = f.EndorseNo "
					 + " and c.ClassCode ='" + escapeQuote(strKindCode.substring(4,6)) + "'" + sqlriskcode 
					 + " and c.BusinessNature NOT IN (" + businessFlag + ") "
					 + " AND b.ExchDate = "
					 + "    (SELECT max(ExchDate) FROM PrpDExch g "
		             + "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.ValidDate) OR "
					 + "            (g.ExchDate<a.ValidDate AND a.ValidDate>a.UnderWriteEndDate)) "
		             + "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency(+)) "
					 + " AND SubStr(c.OthFlag,8,1) != 'N' AND SubStr(c.OthFlag,7,1) != 'N' "
					 + " AND f.Currency1= b.BaseCurrency(+) "
					 + " AND (d.CoinsType = '1' OR d.CoinsType IS NULL) "
				     + " AND a.RiskCode != 'YAB0' "
					 + " AND a.EndorType != 'DW2' "
					 + " AND ((a.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.UnderWriteEndDate >= a.ValidDate) "
					 + " OR (a.ValidDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.ValidDate > a.UnderWriteEndDate)) "
					 + " AND b.ExchCurrency = 'CNY' "
					 + " AND a.UnderWriteFlag IN ('1','3') "
					 + " AND a.ComCode = e.cciccomcode"
					 + " AND a.ComCode in " + strCenterCodeSQL 
					 + " GROUP BY e.circcomcode)"
					 + ") "
					 + " GROUP BY ComCode ";
	 } 

	 // Replaces the length-based statement for the seven-character "ZJBF_SZ", as in the DB2
	 // branch.
	 if(strKindCode.equals("ZJBF_SZ")){
		sqlStatement = " SELECT ComCode,'CNY',SUM(SumPremium) as sumpremium FROM  ("
		               + "( SELECT e.circcomcode AS ComCode,'CNY',SUM(c.Premium * decode(c.Currency,'CNY',1,decode(d.ExchRate,null,1,d.ExchRate)) ) as SumPremium" 
					   + " FROM  "
		               + "PrpCmainOrigin a,PrpCitemCar b,PrpCitemKindOrigin c,PrpDExch d,statcomcodemapping e " 
		               + " WHERE "
					   + "a.PolicyNo=b.PolicyNo "
					   + " AND a.PolicyNo=c.PolicyNo " 
					   + " AND ((a.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.UnderWriteEndDate >= a.StartDate) "
					   + " OR (a.StartDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND a.StartDate > a.UnderWriteEndDate)) "
					   + " AND a.ClassCode IN ('05','06') "
					   + " AND a.UnderwriteFlag IN ('1','3') "
					   + " AND c.KindCode In('B','B0','B1','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') " 
					   + " and a.BusinessNature NOT IN (" + businessFlag + ") "
					   + " AND d.ExchDate =  "
					   + "    (SELECT max(ExchDate) FROM PrpDExch g  "
					   + "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR  "
					   + "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate))  "
					   + "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency(+))  "
					   + " AND d.BaseCurrency = c.Currency "
					   + " AND d.ExchCurrency = 'CNY' "
					   + " AND a.ComCode = e.cciccomcode"
					   + " AND a.ComCode in " +  strCenterCodeSQL 					   
					   + " GROUP BY e.circcomcode" 
					   + " ) UNION ALL ("
					   + " SELECT e.circcomcode AS ComCode,'CNY',SUM(c.chgPremium * decode(c.Currency,'CNY',1,decode(d.ExchRate,null,1,d.ExchRate)) ) as SumPremium"
                       + " FROM  PrpPmain a,PrpCitemCar b,PrpPitemKind c,PrpDExch d,statcomcodemapping e ,PrpPhead f"
                       + " WHERE f.EndorseNo=a.EndorseNo "
					   + " AND f.PolicyNo=b.PolicyNo "
					   + " AND f.EndorseNo=c.EndorseNo "
					   + " AND ((f.UnderWriteEndDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND f.UnderWriteEndDate >= f.ValidDate) "
					   + " OR (f.ValidDate BETWEEN '" + strStartDate + "' AND '" + strEndDate + "' AND f.ValidDate > f.UnderWriteEndDate)) "
					   + " AND a.ClassCode IN ('05','06') "
					   + " AND f.UnderwriteFlag IN ('1','3') "
					   + " AND c.KindCode In('B','B0','B1','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') " 
					   + " and a.BusinessNature NOT IN (" + businessFlag + ") "
					   + " AND d.ExchDate =  "
					   + "    (SELECT max(ExchDate) FROM PrpDExch g  "
					   + "     WHERE ((g.ExchDate<f.UnderWriteEndDate AND f.UnderWriteEndDate>=f.ValidDate) OR  "
					   + "            (g.ExchDate<f.ValidDate AND f.ValidDate>f.UnderWriteEndDate))  "
					   + "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency(+))  "
					   + " AND d.BaseCurrency = c.Currency "
					   + " AND d.ExchCurrency = 'CNY' "
					   + " AND f.ComCode = e.cciccomcode"
					   + " AND f.ComCode in " +  strCenterCodeSQL 					   
					   + " GROUP BY e.circcomcode)) "
					   + " GROUP BY ComCode "
					   ;
	 }
	 // Replaces the length-based statement for "ZJBF_JQX"; the dates use the standard to_date
	 // function here.
	 if(strKindCode.equals("ZJBF_JQX")){
		sqlStatement = " SELECT ComCode,'CNY',SUM(SumPremium) as sumpremium FROM ("
					   + "(SELECT scm.circcomcode AS ComCode,'CNY',SUM(cko.Premium * decode(cko.Currency,'CNY',1,decode(dex.ExchRate,null,1,dex.ExchRate)) ) as SumPremium" 
					   + " FROM  "
					   + "PrpCmainOrigin cmo,PrpCitemCar cc,PrpCitemKindOrigin cko,PrpDExch dex,statcomcodemapping scm ,PrpCcoins cco"
					   + " WHERE cmo.PolicyNo=cc.PolicyNo "  
					   + " AND cc.PolicyNo =cko.PolicyNo " 
					   + " AND cmo.comcode=scm.cciccomcode"
					   + " AND cmo.policyno=cco.policyno(+)"
					   + " AND ((cmo.UnderWriteEndDate BETWEEN to_date('" + strStartDate + "','yyyy-mm-dd') AND to_date('" + strEndDate + "','yyyy-mm-dd') AND cmo.UnderWriteEndDate >= cmo.StartDate) "
					   + " OR (cmo.StartDate BETWEEN to_date('" + strStartDate + "','yyyy-mm-dd') AND to_date('" + strEndDate + "','yyyy-mm-dd') AND cmo.StartDate >cmo.UnderWriteEndDate)) "
					   + " AND SubStr(cmo.OthFlag,8,1) != 'N' "
					   + " AND cmo.ClassCode IN ('05','06') "
					   + " AND cmo.RiskCode='0507' "
					   + " and cmo.BusinessNature NOT IN (" + businessFlag + ") "
					   + " AND cmo.UnderwriteFlag IN ('1','3') "
					   + " AND cmo.UnderWriteEndDate IS NOT NULL "
					   + " AND cko.KindCode ='BZ' " 
					   + " AND dex.ExchDate = "
					   + " (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 "
					   + " WHERE ((dex1.ExchDate<cmo.UnderWriteEndDate AND cmo.UnderWriteEndDate>=cmo.StartDate) OR "
					   + " (dex1.ExchDate<cmo.StartDate AND cmo.StartDate>cmo.UnderWriteEndDate)) "
					   + "  AND dex1.ExchCurrency='CNY' AND cko.Currency=dex1.BaseCurrency(+)) "
					   + " AND dex.BaseCurrency =cko.Currency "
					   + " AND dex.ExchCurrency = 'CNY' "
					   + " AND cmo.ComCode = scm.cciccomcode "
					   + " AND cmo.ComCode in " + strCenterCodeSQL
					   + " GROUP BY scm.circcomcode "
					   + " ) "
					   + " UNION ALL " 
			   		   + "(Select scm.circcomcode AS ComCode,'CNY',SUM(pk.chgPremium * decode(pk.Currency,'CNY',1,decode(dex.ExchRate,null,1,dex.ExchRate)) ) as SumPremium"
			   		   + " FROM  PrpPmain cm,PrpCitemCar cc,PrpPitemKind pk,PrpDExch dex,statcomcodemapping scm ,PrpPhead ph,PrpCmainOrigin cmo,prpccoins cco"
	 		           + " WHERE "
			           + "ph.EndorseNo=cm.EndorseNo "
			           + " AND ph.PolicyNo=cc.PolicyNo "
		               + " AND cmo.PolicyNo=cc.PolicyNo "
		               + " AND cm.policyNo=cmo.PolicyNo "
			           + " AND ph.EndorseNo=pk.EndorseNo "
			           + " AND ph.ComCode = scm.cciccomcode"
			           + " AND cmo.policyno=cco.policyno(+)"
			           + " AND ((ph.UnderWriteEndDate BETWEEN to_date('" + strStartDate + "','yyyy-mm-dd') AND to_date('" + strEndDate + "','yyyy-mm-dd') AND ph.UnderWriteEndDate >= ph.ValidDate)"
					   + " OR (ph.ValidDate BETWEEN to_date('" + strStartDate + "','yyyy-mm-dd') AND to_date('" + strEndDate + "','yyyy-mm-dd') AND ph.ValidDate > ph.UnderWriteEndDate))"
					   + " AND cm.ClassCode IN ('05','06') "
					   + " AND cm.RiskCode='0507' "
					   + " and cmo.BusinessNature NOT IN (" + businessFlag + ") "
					   + " AND ph.UnderwriteFlag IN ('1','3') "
					   + " AND ph.UnderWriteEndDate IS NOT NULL"
					   + " AND pk.KindCode ='BZ'"
					   + " AND dex.ExchDate = "
					   + " (SELECT max(dex1.ExchDate) FROM PrpDExch dex1 "
					   + " WHERE ((dex1.ExchDate<ph.UnderWriteEndDate AND ph.UnderWriteEndDate>=ph.ValidDate) OR "
					   + "  (dex1.ExchDate<ph.ValidDate AND ph.ValidDate>ph.UnderWriteEndDate))"
					   + " AND dex1.ExchCurrency='CNY' AND pk.Currency=dex1.BaseCurrency(+))"
					   + " AND dex.BaseCurrency = pk.Currency "
					   + " AND dex.ExchCurrency = 'CNY' "
					   + " AND cmo.ComCode in " + strCenterCodeSQL
					   + " GROUP BY scm.circcomcode)) "
					   + " GROUP BY ComCode"
					   ;

	 }
	 }
     // Only the last row's total is kept, so the result is meaningful only when the center codes
     // map to a single ComCode; if there are no rows, strResult stays empty.
     try {
    	ResultSet resutSet = dbpool.query(sqlStatement);
	    while (resutSet.next()) {
	        // A NULL sum reads as 0.0 through getDouble.
	        strResult = "" + resutSet.getDouble("sumpremium"); 
	    }
	 } catch (SQLException se) {
        // Rethrows unchanged; no cleanup is done here, and the result set is not closed in this
        // method.
        throw se;
	 } catch (Exception e) {
	    throw e;
	 } 
	 
	 // The raw text is passed through Str.chgStrZero, which decides what an empty result turns
	 // into.
	 return Str.chgStrZero(strResult);
	}
	

	/**
	 * Doubles each single quote so that the value cannot end the SQL string literal it is placed
	 * in; for example "a'b" becomes "a''b". A null value throws.
	 */
	private static String escapeQuote(String value) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '\'') {
				buffer.append("''");
			} else {
				buffer.append(c);
			}
		}
		return buffer.toString();
	}

	/**
	 * Standalone demo that builds regex-like patterns from article codes and prints them; it does
	 * not touch the database.
	 */
	public static void main(String[] args) throws Exception {
		String strArticleCode = "XZ01,XZ02,ZC01";
		String[] arrArticleCode = Str.split(strArticleCode, ",");
		// Groups codes by their first two characters, e.g. XZ maps to [XZ01, XZ02] and ZC maps to
		// [ZC01].
		Hashtable hsArticleCode = new Hashtable();		// 保存到HsArticleCode里面，key为前两位科目代码，Value为所有的科目明细
		// 对Key和Value分别赋值
		for (int i=0; i<arrArticleCode.length; i++) {
			// Codes of two or fewer characters are skipped, so substring(0,2) never fails and no
			// key ever equals a whole code.
			if(arrArticleCode[i].equals("") || arrArticleCode[i].length()<=2) {
				continue;
			}
			if (hsArticleCode.containsKey(arrArticleCode[i].substring(0,2))) {
				Vector vector = (Vector)hsArticleCode.get(arrArticleCode[i].substring(0,2));
				vector.add(arrArticleCode[i]);
			} else {
				Vector vector = new Vector();
				vector.add(arrArticleCode[i]);
				hsArticleCode.put(arrArticleCode[i].substring(0,2), vector); 
			}
		}

		// 构造对key进行正则表达式
		Vector vArticleCode = new Vector();
		// Hashtable key order is unspecified, so the order of the printed patterns may vary.
		Enumeration eiArticleCode = hsArticleCode.keys();
		while (eiArticleCode.hasMoreElements()) {
			String eiArticleCodeKey = (String)eiArticleCode.nextElement();
			Vector vi = (Vector)hsArticleCode.get(eiArticleCodeKey);
			for (int i=0; i<vi.size(); i++) {
				// Each pattern starts from one code and then adds one code from every other group.
				String regArticleCode = ".*" + (String)vi.get(i) + ".*";
				Enumeration ejArticleCode = hsArticleCode.keys();
				while (ejArticleCode.hasMoreElements()) {
					String ejArticleCodeKey = (String)ejArticleCode.nextElement();
					if(!ejArticleCodeKey.equals(eiArticleCodeKey) ) {
						Vector vj = (Vector)hsArticleCode.get(ejArticleCodeKey);
						for (int j=0; j<vj.size(); j++) {
							// A code is appended only if its two-character prefix is not yet in
							// the pattern; this check is a plain substring search, not a regex
							// match, so "XZ01" blocks every other XZ code, and in practice only
							// the first code of each other group is added, e.g. ".*XZ01.*ZC01.*".
							if (regArticleCode.indexOf(((String)vj.get(j)).substring(0,2)) <0) {
								regArticleCode = regArticleCode + (String)vj.get(j) + ".*";								
							}
						}
					}
				}
				vArticleCode.add(regArticleCode);
			}
		}
		System.out.println(vArticleCode);
	}
}
