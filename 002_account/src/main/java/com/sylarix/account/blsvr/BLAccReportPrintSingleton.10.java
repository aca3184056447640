package com.sylarix.account.blsvr;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.naming.NamingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 报表取数：按中心、帐套、科目及辅助核算条件从帐务表中汇总数据
 */
public class BLAccReportPrintSingleton {

	// 初始化日志器
	private final static Log logger = LogFactory.getLog(BLAccReportPrintSingleton.class); 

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
	 * Doubles single quotes so that a value cannot end its SQL string literal. null stays null.
	 */
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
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
}
