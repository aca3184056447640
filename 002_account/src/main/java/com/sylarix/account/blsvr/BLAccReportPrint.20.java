package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccReportDataSchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.io.File;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccReportPrint
{
	private static final Log logger = LogFactory.getLog(BLAccReportPrint.class);
	
	private String strDBType ;//存放当前数据库

	/**
	 * Quotes are doubled so that a code containing an apostrophe stays inside its SQL string
	 * literal.
	 */
	private static String escapeLiteral(String value)
	{
		return value.replace("'", "''");
	}
	/**
	* 删除报表临时文件
	*/
	public void deleteTempReportFile()throws Exception
	{
		try
		{
			// Path and name are joined with no separator, so the report path must end with one.
			String strFile = this.getReportFilePath().trim() + this.getReportFileName() .trim();
			
			File delFile = new File( strFile );
			// A file that does not exist is not an error. The result of delete() is not checked,
			// so a failed delete passes silently.
			if( delFile.exists() ) delFile.delete();
		}
		catch(Exception e)
		{
			// The error is logged here and then rethrown to the caller.
			logger.error("deleteTempReportFile()",e);
			throw e;
		}
	}
	/**
	 * 生成人员信息行，如:单位负责人:	财务负责人:	复核:	制表:
	 */
	public BLAccReportData genPeopleDataRow(int iBeginRowNum)throws UserException,Exception
	{
		BLAccReportData blAccReportData = new BLAccReportData();
		AccReportDataSchema accReportDataSchema = null;

		String[] arrPeopleName = {"单位负责人：","财务负责人：","复核：","制表："}; //人员名称初始化
		// The four labels go on the same row at columns 0, 2, 4 and 6, which leaves one column
		// free between each pair. The two arrays must stay the same length.
		String[] arrColNumber={"0","2","4","6"};
		for( int i = 0; i<arrPeopleName.length; i++)//遍历人员信息并标注
		{
			accReportDataSchema = new AccReportDataSchema();
			// Every label shares the row number passed in by the caller.
			accReportDataSchema.setRowNumber(iBeginRowNum + "");
			accReportDataSchema.setColumnNumber(arrColNumber[i]);
			accReportDataSchema.setReportData(arrPeopleName[i]);

			blAccReportData.setArr(accReportDataSchema);
		}
		return blAccReportData;
	}
	
	/**
	取得财务会计报表所需的车险保费信息
	*/
	public String getQDBFInfoByChe(DbPool dbpool,String[] strCenterCode,
								   String strCenterFlag, String strAccType,
								   String strAccCode,String strYearMonth,
								   String strKindCode,String strType)
					throws SQLException, UserException, Exception
	{
		// If strType matches none of the branches, both dates stay empty strings and go into the
		// SQL as they are.
		String strStartDate = "",strEndDate = "";
		java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd");
		if(strType.equals("BN"))  //月报本年累计
		{
			// Date months are zero-based, so the month taken from the yyyyMM string points at the
			// first day of the following month; one day (86400000 ms) is then subtracted. For
			// 202403 this gives 2024-01-01 to 2024-03-31.
			java.util.Date startTemp = new java.util.Date(Integer.parseInt(strYearMonth.substring(0,4))-1900, 0,1);
			java.util.Date endTemp = new java.util.Date(Integer.parseInt(strYearMonth.substring(0,4))-1900, Integer.parseInt(strYearMonth.substring(4,6)),1);
			strStartDate = sdf.format(startTemp);
			strEndDate = sdf.format(new java.util.Date(endTemp.getTime()-86400000));
		}
		else if(strType.equals("BQ"))  //月报本月数
		{
			// Here the start is the first day of the given month, so 202403 gives 2024-03-01 to
			// 2024-03-31.
			java.util.Date startTemp = new java.util.Date(Integer.parseInt(strYearMonth.substring(0,4))-1900, Integer.parseInt(strYearMonth.substring(4,6))-1,1);
			java.util.Date endTemp = new java.util.Date(Integer.parseInt(strYearMonth.substring(0,4))-1900, Integer.parseInt(strYearMonth.substring(4,6)),1);
			strStartDate = sdf.format(startTemp);
			strEndDate = sdf.format(new java.util.Date(endTemp.getTime()-86400000));
		}
		else if(strType.equals("NM"))  //年报本年累计
		{
			java.util.Date startTemp = new java.util.Date(Integer.parseInt(strYearMonth.substring(0,4))-1900, 0,1);
			java.util.Date endTemp = new java.util.Date(Integer.parseInt(strYearMonth.substring(0,4))-1900, Integer.parseInt(strYearMonth.substring(4,6)),1);
			strStartDate = sdf.format(startTemp);
			strEndDate = sdf.format(new java.util.Date(endTemp.getTime()-86400000));
		}
		else if(strType.equals("SN"))  //季报本季数
		{
			java.util.Date startTemp = new java.util.Date(Integer.parseInt(strYearMonth.substring(0,4))-1901, Integer.parseInt(strYearMonth.substring(4,6))-1,1);
			java.util.Date endTemp = new java.util.Date(Integer.parseInt(strYearMonth.substring(0,4))-1901, Integer.parseInt(strYearMonth.substring(4,6)),1);
			strStartDate = sdf.format(startTemp);
			strEndDate = sdf.format(new java.util.Date(endTemp.getTime()-86400000));
		}
		else if(strType.equals("SMN"))  //季报本年累计
		{
			java.util.Date startTemp = new java.util.Date(Integer.parseInt(strYearMonth.substring(0,4))-1901, 0,1);
			java.util.Date endTemp = new java.util.Date(Integer.parseInt(strYearMonth.substring(0,4))-1901, Integer.parseInt(strYearMonth.substring(4,6)),1);
			strStartDate = sdf.format(startTemp);
			strEndDate = sdf.format(new java.util.Date(endTemp.getTime()-86400000));
		}
		// Any other kind code adds no kind filter, so every kind is summed. QDBFD excludes BZ as
		// well as the A, B and C groups, so BZ falls in none of the four groups.
		String strKindCodeWhere = "";
		if(strKindCode.equals("QDBFA"))    //车损险
			strKindCodeWhere = " AND c.KindCode  in('A','A1') ";
		else if(strKindCode.equals("QDBFB"))    //三者险
			strKindCodeWhere = " AND c.KindCode in('B','B0','B1') ";
		else if(strKindCode.equals("QDBFC"))    //保证险
			strKindCodeWhere = " AND c.KindCode in('C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') ";
		else if(strKindCode.equals("QDBFD"))    //其他
			strKindCodeWhere = " AND c.KindCode not in('A','A1','B','B0','B1','BZ','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') ";
			
		String strResult = "";
		String strCenterCodeSQL = "";
		//将映射后的出单中心映射回去
		for(int i = 0; i < strCenterCode.length; i++)
		{
			// The first code opens the IN list and later codes add a comma in front. The closing
			// bracket is added after the loop.
			if(i == 0)
			{
				// Center code 31011300 also brings in 31011391, so both are counted under the
				// mapped center.
				if(strCenterCode[i].equals("31011300"))
					strCenterCodeSQL = "('" + escapeLiteral(strCenterCode[i]) + "','31011391'";
				else
					strCenterCodeSQL = "('" + escapeLiteral(strCenterCode[i]) + "'";
			}
			else
			{
				if(strCenterCode[i].equals("31011300"))
					strCenterCodeSQL = strCenterCodeSQL + ",'" + escapeLiteral(strCenterCode[i]) + "','31011391'";
				else
					strCenterCodeSQL = strCenterCodeSQL + ",'" + escapeLiteral(strCenterCode[i]) + "'";
			}
		}
		strCenterCodeSQL = strCenterCodeSQL + ") ";
		String sqlStatement = "";
		// Policy premiums and endorsement premium changes are added together. UNION ALL keeps both
		// partial sums even when they are equal, where UNION would merge them into one.
		if(strDBType.equals("DB2"))
			sqlStatement =" SELECT 'CNY',SUM(SumPremium) as sumpremium FROM  "
						+ "(( SELECT 'CNY',SUM(c.Premium * decimal(case c.Currency when 'CNY' then '1' else char(COALESCE(d.ExchRate,1)) end,8,4) * decimal(case a.CoinsFlag when '1' then char(COALESCE(h.CoinsRate ,100)/100) else '1' end,8,4) ) as SumPremium"
						+ " FROM  PrpCmainOrigin a left outer join PrpCcoins h on a.PolicyNo = h.PolicyNo,PrpCitemCar b,PrpCitemKindOrigin c,PrpDExch d "
						+ " WHERE a.PolicyNo=b.PolicyNo " + " AND (" + "h.CoinsType = '1' OR h.CoinsType IS NULL"
						+ ") "
						+ " AND a.PolicyNo=c.PolicyNo " + " AND ((a.UnderWriteEndDate BETWEEN '"+strStartDate+"' AND '"+strEndDate+"' AND a.UnderWriteEndDate >= a.StartDate) "
						+ " OR (a.StartDate BETWEEN '"+strStartDate+"' AND '"+strEndDate+"' AND a.StartDate > a.UnderWriteEndDate)) "
						+ " AND a.ClassCode IN ('05','06') "
						+ " AND a.UnderwriteFlag IN ('1','3') "
						+ strKindCodeWhere
						+ " AND d.ExchDate =  " + "    (SELECT max(ExchDate) FROM PrpDExch g  "
						+"     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR  "
						+ "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate))  "
						+ "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency)  "
						+ " AND d.BaseCurrency = c.Currency "
						+ " AND d.ExchCurrency = 'CNY' "
						+ " AND a.ComCode in" + strCenterCodeSQL +" ) UNION ALL ("
						+ " SELECT 'CNY',SUM(c.chgPremium * decimal(case c.Currency when 'CNY' then '1' else char(COALESCE(d.ExchRate,1)) end,8,4 ) * decimal(case a.CoinsFlag when '1' then char(COALESCE(h.CoinsRate,100)/100) else '1' end,8,4 ) ) as SumPremium"
						+ " FROM  PrpPmain a left outer join PrpCcoins h on a.PolicyNo = h.PolicyNo,PrpCitemCar b,PrpPitemKind c,PrpDExch d,PrpPhead f"
						+ " WHERE f.EndorseNo=a.EndorseNo "
						+ " AND (" + "h.CoinsType = '1' OR h.CoinsType IS NULL) "
						+ " AND f.PolicyNo=b.PolicyNo "
						+ " AND f.EndorseNo=c.EndorseNo "
						+ " AND ((f.UnderWriteEndDate BETWEEN '"+strStartDate+"' AND '"+strEndDate+"' AND f.UnderWriteEndDate >= f.ValidDate) "
						+ " OR (f.ValidDate BETWEEN '"+strStartDate+"' AND '"+strEndDate+"' AND f.ValidDate > f.UnderWriteEndDate)) "
						+ " AND a.ClassCode IN ('05','06') "
						+ " AND f.UnderwriteFlag IN ('1','3') "
						+ strKindCodeWhere
						+ " AND d.ExchDate =  " + "    (SELECT max(ExchDate) FROM PrpDExch g  "
						+ "     WHERE ((g.ExchDate<f.UnderWriteEndDate AND f.UnderWriteEndDate>=f.ValidDate) OR  "
						+ "            (g.ExchDate<f.ValidDate AND f.ValidDate>f.UnderWriteEndDate))  "
						+ "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency)  "
						+ " AND d.BaseCurrency = c.Currency "
						+ " AND d.ExchCurrency = 'CNY' "
						+ " AND f.ComCode in"+strCenterCodeSQL +" )"
						+ ") TTT";
		else
			sqlStatement = " SELECT 'CNY',SUM(SumPremium) as sumpremium FROM  "
						+ "(( SELECT 'CNY',SUM(c.Premium * decode(c.Currency,'CNY',1,decode(d.ExchRate,null,1,d.ExchRate)) * decode(a.CoinsFlag,1,decode(h.CoinsRate,null,100,h.CoinsRate)/100,1) ) as SumPremium"
						+ " FROM  PrpCmainOrigin a,PrpCitemCar b,PrpCitemKindOrigin c,PrpDExch d,PrpCcoins h "
						+ " WHERE a.PolicyNo=b.PolicyNo " + " AND a.PolicyNo = h.PolicyNo(+) " + " AND (" + "h.CoinsType = '1' OR h.CoinsType IS NULL"
						+ ") "
						+ " AND a.PolicyNo=c.PolicyNo " + " AND ((a.UnderWriteEndDate BETWEEN '"+strStartDate+"' AND '"+strEndDate+"' AND a.UnderWriteEndDate >= a.StartDate) "
						+ " OR (a.StartDate BETWEEN '"+strStartDate+"' AND '"+strEndDate+"' AND a.StartDate > a.UnderWriteEndDate)) "
						+ " AND a.ClassCode IN ('05','06') "
						+ " AND a.UnderwriteFlag IN ('1','3') "
						+ strKindCodeWhere
						+ " AND d.ExchDate =  " + "    (SELECT max(ExchDate) FROM PrpDExch g  "
						+"     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR  "
						+ "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate))  "
						+ "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency(+))  "
						+ " AND d.BaseCurrency = c.Currency "
						+ " AND d.ExchCurrency = 'CNY' "
						+ " AND a.ComCode in" + strCenterCodeSQL +" ) UNION ALL ("
						+ " SELECT 'CNY',SUM(c.chgPremium * decode(c.Currency,'CNY',1,decode(d.ExchRate,null,1,d.ExchRate)) * decode(a.CoinsFlag,1,decode(h.CoinsRate,null,100,h.CoinsRate)/100,1) ) as SumPremium"
						+ " FROM  PrpPmain a,PrpCitemCar b,PrpPitemKind c,PrpDExch d,PrpPhead f,PrpCcoins h"
						+ " WHERE f.EndorseNo=a.EndorseNo "
						+ " AND a.PolicyNo = h.PolicyNo(+) "
						+ " AND (" + "h.CoinsType = '1' OR h.CoinsType IS NULL) "
						+ " AND f.PolicyNo=b.PolicyNo "
						+ " AND f.EndorseNo=c.EndorseNo "
						+ " AND ((f.UnderWriteEndDate BETWEEN '"+strStartDate+"' AND '"+strEndDate+"' AND f.UnderWriteEndDate >= f.ValidDate) "
						+ " OR (f.ValidDate BETWEEN '"+strStartDate+"' AND '"+strEndDate+"' AND f.ValidDate > f.UnderWriteEndDate)) "
						+ " AND a.ClassCode IN ('05','06') "
						+ " AND f.UnderwriteFlag IN ('1','3') "
						+ strKindCodeWhere
						+ " AND d.ExchDate =  " + "    (SELECT max(ExchDate) FROM PrpDExch g  "
						+ "     WHERE ((g.ExchDate<f.UnderWriteEndDate AND f.UnderWriteEndDate>=f.ValidDate) OR  "
						+ "            (g.ExchDate<f.ValidDate AND f.ValidDate>f.UnderWriteEndDate))  "
						+ "     AND g.ExchCurrency='CNY' AND c.Currency=g.BaseCurrency(+))  "
						+ " AND d.BaseCurrency = c.Currency "
						+ " AND d.ExchCurrency = 'CNY' "
						+ " AND f.ComCode in"+strCenterCodeSQL +" )"
						+ ") ";
		// Exceptions are rethrown unchanged. The result set is closed only when the loop finishes
		// without an error.
		try
		{
			ResultSet resultSet = dbpool.query(sqlStatement);
			// The outer query is a single SUM, so at most one row comes back. Only the last row's
			// value is kept.
			while(resultSet.next())
				strResult = "" + resultSet.getDouble("sumpremium");
				
			resultSet.close();
		}
		catch(SQLException se)
		{
			throw se;
		}
		catch(Exception e)
		{
			throw e;
		}
		return Str.chgStrZero(strResult);
	}
}
