package com.sylarix.account.blsvr;

import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Report figures read from AccItemFeeSumBalance. The getJFFeeDataN methods build the same filter
 * and differ only in which BalanceDest columns they sum.
 */
public class BLAccReportPrintAH
{
	/**
	 * Returns the year-to-date sum of BalanceDest1 + BalanceDest2, passed through Str.chgStrZero.
	 * "00" in strItemKind, strClassCode or strCarSort means no filter on that column.
	 * strCenterFlag "1" filters by CenterCode and "2" by BranchCode.
	 */
	public String getJFFeeData3(DbPool dbpool, String[] strCenterCode, String strCenterFlag,
                      String strItemCode, String strItemKind, String strClassCode,
                      String strCarSort, String strYearMonth) throws SQLException,
			   									    		 UserException,
													            Exception
	{
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		String strTemp = "";
		ResultSet rs = null;
		try
		{
			// Builds the quoted IN list, for example {"3101","3102"} gives ('3101','3102') .
			// strCenterCode must hold at least one code, and each code is escaped before quoting.
			for (int i=0;i<strCenterCode.length;i++)
			{
				if (i==0)
				{
					strTemp = "('" + escapeSqlLiteral(strCenterCode[i]) + "'";
				}
				else
				{
					strTemp += ",'" + escapeSqlLiteral(strCenterCode[i]) + "'";
				}
			}
			strTemp += ") ";
			// Year-to-date window: the LIKE keeps the same year and the <= stops at the given
			// month. For example, 200806 matches 200801 through 200806. strYearMonth needs at
			// least 4 characters, or substring throws before any query runs.
			strWherePart = " Where YearMonth like '" + escapeSqlLiteral(strYearMonth.substring(0,4)) + "%' and YearMonth <= '" + escapeSqlLiteral(strYearMonth) + "' AND ItemCode='" + escapeSqlLiteral(strItemCode) + "'";
			// ItemKind is skipped only for the wildcard "00". Item codes 6502 and 4501 are always
			// filtered by ItemKind, so for them "00" is matched literally as a kind.
			if (!("00".equals(strItemKind) ) || strItemCode.equals("6502") ||
			    strItemCode.equals("4501"))
			{
				strWherePart += " AND ItemKind = '" + escapeSqlLiteral(strItemKind) + "'";
			}
			if (!("00".equals(strClassCode) ))
			{
				strWherePart += " AND ClassCode = '" + escapeSqlLiteral(strClassCode) + "'";
			}
			if (!("00".equals(strCarSort) ))
			{
				strWherePart += " AND CarSort = '" + escapeSqlLiteral(strCarSort) + "'";
			}

			// 判断页面传过来的是总公司还是分公司的描述
			if((strCenterCode.length == 1) && (strCenterCode[0].length() == 2))
			{
				// 如果页面传过来的机构代码为2位，表示该用户的查询范围为所有机构
				// 通过管理机构查询
				if(strCenterFlag.equals("1"))
				{
		           strWherePart = strWherePart + " and centercode like '" + escapeSqlLiteral(strCenterCode[0]) + "%'";
				}
				// 通过出单机构查询
				else if(strCenterFlag.equals("2"))
				{
				   strWherePart = strWherePart + " and BranchCode like '" + escapeSqlLiteral(strCenterCode[0]) + "%'";
				}
				// SUM yields one row even when nothing matches, so rs.next() is true and the value
				// may be SQL NULL.
				strWherePartTmp = "Select Sum(BalanceDest1 + BalanceDest2) As BalanceDest From AccItemFeeSumBalance ";

				rs = dbpool.query( strWherePartTmp + strWherePart );
				if (rs.next())
				{
					// If no row is read, strData stays "" and is passed to Str.chgStrZero as is.
					strData = rs.getString("BalanceDest");
				}

				rs.close();
			}

			else
			{
				// 通过管理机构查询
				if (strCenterFlag.equals("1"))
				{
					// strTemp already has its own parentheses and a trailing space.
					strWherePart = strWherePart + " AND CenterCode In " + strTemp;
					strWherePartTmp = "Select Sum(BalanceDest1 + BalanceDest2) As BalanceDest From AccItemFeeSumBalance ";

					rs = dbpool.query( strWherePartTmp + strWherePart );
					if (rs.next())
					{
						strData = rs.getString("BalanceDest");
					}

					rs.close();
				}
				// 通过出单机构查询
				else if(strCenterFlag.equals("2"))
				{
					strWherePart = strWherePart + " AND BranchCode In " + strTemp;
					strWherePartTmp = "Select Sum(BalanceDest1 + BalanceDest2) As BalanceDest From AccItemFeeSumBalance ";

					rs = dbpool.query( strWherePartTmp + strWherePart );
					if (rs.next())
					{
						strData = rs.getString("BalanceDest");
					}

					rs.close();
				}
				else
				{
					// Only the IN branch rejects an unknown strCenterFlag.
					throw new UserException(-98,
											-1167,
											"",
											"无效的centerflag");
				}
			}


		}
		catch (SQLException se)
		{
			System.out.println(se.getMessage());
			throw se;
		}
		catch (UserException ue)
		{
			System.out.println(ue.getErrorMessage());
			throw ue;
		}
		catch (Exception e)
		{
			System.out.println(e.getMessage() );
			throw e;
		}
		finally
		{
			// rs is closed here as well as after each query, so a failure during next() or
			// getString() still releases it.
			if (rs != null)
			{
				rs.close();
			}
		}
		return Str.chgStrZero(strData);
	}

	/**
	 * Same filter as getJFFeeData3, but the sum is only BalanceDest3.
	 */
	public String getJFFeeData4(DbPool dbpool, String[] strCenterCode, String strCenterFlag,
                      String strItemCode, String strItemKind, String strClassCode,
                      String strCarSort, String strYearMonth) throws SQLException,
			   									    		 UserException,
													             Exception
	{
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		String strTemp = "";
		ResultSet rs = null;
		try
		{
			for (int i=0;i<strCenterCode.length;i++)
			{
				if (i==0)
				{
					strTemp = "('" + escapeSqlLiteral(strCenterCode[i]) + "'";
				}
				else
				{
					strTemp += ",'" + escapeSqlLiteral(strCenterCode[i]) + "'";
				}
			}
			strTemp += ") ";
			strWherePart = " Where YearMonth like '" + escapeSqlLiteral(strYearMonth.substring(0,4)) + "%' and YearMonth <= '" + escapeSqlLiteral(strYearMonth) + "' AND ItemCode='" + escapeSqlLiteral(strItemCode) + "'";
			if (!("00".equals(strItemKind) ) || strItemCode.equals("6502") ||
			    strItemCode.equals("4501"))
			{
				strWherePart += " AND ItemKind = '" + escapeSqlLiteral(strItemKind) + "'";
			}
			if (!("00".equals(strClassCode) ))
			{
				strWherePart += " AND ClassCode = '" + escapeSqlLiteral(strClassCode) + "'";
			}
			if (!("00".equals(strCarSort) ))
			{
				strWherePart += " AND CarSort = '" + escapeSqlLiteral(strCarSort) + "'";
			}
			// 判断页面传过来的是总公司还是分公司的描述
			if((strCenterCode.length == 1) && (strCenterCode[0].length() == 2))
			{
				// 如果页面传过来的机构代码为2位，表示该用户的查询范围为所有机构
				// 通过管理机构查询
				if(strCenterFlag.equals("1"))
				{
		           strWherePart = strWherePart + " and centercode like '" + escapeSqlLiteral(strCenterCode[0]) + "%'";
				}
				// 通过出单机构查询
				else if(strCenterFlag.equals("2"))
				{
				   strWherePart = strWherePart + " and BranchCode like '" + escapeSqlLiteral(strCenterCode[0]) + "%'";
				}
				// The column set differs from getJFFeeData3; keep the two branches below in step
				// with this one.
				strWherePartTmp = "Select Sum(BalanceDest3) As BalanceDest From AccItemFeeSumBalance ";

				rs = dbpool.query( strWherePartTmp + strWherePart );
				if (rs.next())
				{
					strData = rs.getString("BalanceDest");
				}

				rs.close();
			}

			else
			{
				// 通过管理机构查询
				if (strCenterFlag.equals("1"))
				{
					strWherePart = strWherePart + " AND CenterCode In " + strTemp;
					strWherePartTmp = "Select Sum(BalanceDest3) As BalanceDest From AccItemFeeSumBalance ";

					rs = dbpool.query( strWherePartTmp + strWherePart );
					if (rs.next())
					{
						strData = rs.getString("BalanceDest");
					}

					rs.close();
				}
				// 通过出单机构查询
				else if(strCenterFlag.equals("2"))
				{
					strWherePart = strWherePart + " AND BranchCode In " + strTemp;
					strWherePartTmp = "Select Sum(BalanceDest3) As BalanceDest From AccItemFeeSumBalance ";

					rs = dbpool.query( strWherePartTmp + strWherePart );
					if (rs.next())
					{
						strData = rs.getString("BalanceDest");
					}

					rs.close();
				}
				else
				{
					throw new UserException(-98,
											-1167,
											"",
											"无效的centerflag");
				}
			}


		}
		catch (SQLException se)
		{
			System.out.println(se.getMessage());
			throw se;
		}
		catch (UserException ue)
		{
			System.out.println(ue.getErrorMessage());
			throw ue;
		}
		catch (Exception e)
		{
			System.out.println(e.getMessage() );
			throw e;
		}
		finally
		{
			if (rs != null)
			{
				rs.close();
			}
		}
		return Str.chgStrZero(strData);
	}

	/**
	 * Same filter as getJFFeeData3, summing BalanceDest1 + BalanceDest2 + BalanceDest4 +
	 * BalanceDest5.
	 */
	public String getJFFeeData5(DbPool dbpool, String[] strCenterCode, String strCenterFlag,
                      String strItemCode, String strItemKind, String strClassCode,
                      String strCarSort, String strYearMonth) throws SQLException,
			   									    		 UserException,
													             Exception
	{
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		String strTemp = "";
		ResultSet rs = null;
		try
		{
			for (int i=0;i<strCenterCode.length;i++)
			{
				if (i==0)
				{
					strTemp = "('" + escapeSqlLiteral(strCenterCode[i]) + "'";
				}
				else
				{
					strTemp += ",'" + escapeSqlLiteral(strCenterCode[i]) + "'";
				}
			}
			strTemp += ") ";
			strWherePart = " Where YearMonth like '" + escapeSqlLiteral(strYearMonth.substring(0,4)) + "%' and YearMonth <= '" + escapeSqlLiteral(strYearMonth) + "' AND ItemCode='" + escapeSqlLiteral(strItemCode) + "'";
		 	if (!("00".equals(strItemKind) ) || strItemCode.equals("6502") ||
			    strItemCode.equals("4501"))
			{
				strWherePart += " AND ItemKind = '" + escapeSqlLiteral(strItemKind) + "'";
			}
			if (!("00".equals(strClassCode) ))
			{
				strWherePart += " AND ClassCode = '" + escapeSqlLiteral(strClassCode) + "'";
			}
			if (!("00".equals(strCarSort) ))
			{
				strWherePart += " AND CarSort = '" + escapeSqlLiteral(strCarSort) + "'";
			}

			// 判断页面传过来的是总公司还是分公司的描述
			if((strCenterCode.length == 1) && (strCenterCode[0].length() == 2))
			{
				// 如果页面传过来的机构代码为2位，表示该用户的查询范围为所有机构
				// 通过管理机构查询
				if(strCenterFlag.equals("1"))
				{
		           strWherePart = strWherePart + " and centercode like '" + escapeSqlLiteral(strCenterCode[0]) + "%'";
				}
				// 通过出单机构查询
				else if(strCenterFlag.equals("2"))
				{
				   strWherePart = strWherePart + " and BranchCode like '" + escapeSqlLiteral(strCenterCode[0]) + "%'";
				}
				// All three queries in this method must use the same column list so the prefix and
				// list paths agree.
				strWherePartTmp = "Select Sum(BalanceDest1 + BalanceDest2 + BalanceDest4 + BalanceDest5) As BalanceDest From AccItemFeeSumBalance ";

				rs = dbpool.query( strWherePartTmp + strWherePart );
				if (rs.next())
				{
					strData = rs.getString("BalanceDest");
				}

				rs.close();
			}

			else
			{
		        // 通过管理机构查询
			    if (strCenterFlag.equals("1"))
			    {
				  strWherePart = strWherePart + " AND CenterCode In " + strTemp;
				  strWherePartTmp = "Select Sum(BalanceDest1 + BalanceDest2 + BalanceDest4 + BalanceDest5) As BalanceDest From AccItemFeeSumBalance ";

				  rs = dbpool.query( strWherePartTmp + strWherePart );
				  if (rs.next())
				  {
					 strData = rs.getString("BalanceDest");
				  }

				  rs.close();
			    }
			    // 通过出单机构查询
			    else if(strCenterFlag.equals("2"))
			    {
				  strWherePart = strWherePart + " AND BranchCode In " + strTemp;
				  strWherePartTmp = "Select Sum(BalanceDest1 + BalanceDest2 + BalanceDest4 + BalanceDest5) As BalanceDest From AccItemFeeSumBalance ";

				  rs = dbpool.query( strWherePartTmp + strWherePart );
				  if (rs.next())
				  {
					 strData = rs.getString("BalanceDest");
				  }

				  rs.close();
			    }
			    else
			    {
				  throw new UserException(-98,
										  -1167,
										  "",
										  "无效的centerflag");
			    }
			}


		}
		catch (SQLException se)
		{
			System.out.println(se.getMessage());
			throw se;
		}
		catch (UserException ue)
		{
			System.out.println(ue.getErrorMessage());
			throw ue;
		}
		catch (Exception e)
		{
			System.out.println(e.getMessage() );
			throw e;
		}
		finally
		{
			if (rs != null)
			{
				rs.close();
			}
		}
		return Str.chgStrZero(strData);
	}

	/**
	 * Same filter as getJFFeeData3, summing BalanceDest3 + BalanceDest6. The call below runs
	 * first, outside the try, so its exceptions skip this method's logging.
	 */
	public String getJFFeeData6(DbPool dbpool, String[] strCenterCode, String strCenterFlag,
                      String strItemCode, String strItemKind, String strClassCode,
                      String strCarSort, String strYearMonth) throws SQLException,
			   									    		 UserException,
													             Exception
	{
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		String strTemp = "";
		ResultSet rs = null;
		String[] centerLevel = {"1"};
		// 结果未被使用，调用仍会执行查询并可能抛出异常
		Str.round(Double.parseDouble( getJFFeeData1(new String[] {"11"},strCenterFlag,"4101","00","D1","01",strYearMonth)),2);
		// strYearMonth is parsed as an integer here too, so a non-numeric year throws
		// NumberFormatException.
		try
		{
			for (int i=0;i<strCenterCode.length;i++)
			{
				if (i==0)
				{
					strTemp = "('" + escapeSqlLiteral(strCenterCode[i]) + "'";
				}
				else
				{
					strTemp += ",'" + escapeSqlLiteral(strCenterCode[i]) + "'";
				}
			}
			strTemp += ") ";
			int lastYear = Integer.parseInt(strYearMonth.substring(0,4)) - 1;

			strWherePart = " Where YearMonth like '" + escapeSqlLiteral(strYearMonth.substring(0,4)) + "%' and YearMonth <= '" + escapeSqlLiteral(strYearMonth) + "' AND ItemCode='" + escapeSqlLiteral(strItemCode) + "'";
			if (!("00".equals(strItemKind) ) || strItemCode.equals("6502") ||
			    strItemCode.equals("4501"))
			{
				strWherePart += " AND ItemKind = '" + escapeSqlLiteral(strItemKind) + "'";
			}
			if (!("00".equals(strClassCode) ))
			{
				strWherePart += " AND ClassCode = '" + escapeSqlLiteral(strClassCode) + "'";
			}
			if (!("00".equals(strCarSort) ))
			{
				strWherePart += " AND CarSort = '" + escapeSqlLiteral(strCarSort) + "'";
			}
			// 判断页面传过来的是总公司还是分公司的描述
			if((strCenterCode.length == 1) && (strCenterCode[0].length() == 2))
			{
				// 如果页面传过来的机构代码为2位，表示该用户的查询范围为所有机构
				// 通过管理机构查询
				if(strCenterFlag.equals("1"))
				{
		           strWherePart = strWherePart + " and centercode like '" + escapeSqlLiteral(strCenterCode[0]) + "%'";
				}
				// 通过出单机构查询
				else if(strCenterFlag.equals("2"))
				{
				   strWherePart = strWherePart + " and BranchCode like '" + escapeSqlLiteral(strCenterCode[0]) + "%'";
				}
				// Keep this column list identical to the two in the IN branch.
				strWherePartTmp = "Select Sum(BalanceDest3 + BalanceDest6) As BalanceDest From AccItemFeeSumBalance ";

				rs = dbpool.query( strWherePartTmp + strWherePart );
				if (rs.next())
				{
					strData = rs.getString("BalanceDest");
				}

				rs.close();
			}

			else
			{
				// 通过管理机构查询
				if (strCenterFlag.equals("1"))
				{
					strWherePart = strWherePart + " AND CenterCode In " + strTemp;
					strWherePartTmp = "Select Sum(BalanceDest3 + BalanceDest6) As BalanceDest From AccItemFeeSumBalance ";

					rs = dbpool.query( strWherePartTmp + strWherePart );
					if (rs.next())
					{
						strData = rs.getString("BalanceDest");
					}

					rs.close();
				}
				// 通过出单机构查询
				else if(strCenterFlag.equals("2"))
				{
					strWherePart = strWherePart + " AND BranchCode In " + strTemp;
					strWherePartTmp = "Select Sum(BalanceDest3 + BalanceDest6) As BalanceDest From AccItemFeeSumBalance ";

					rs = dbpool.query( strWherePartTmp + strWherePart );
					if (rs.next())
					{
						strData = rs.getString("BalanceDest");
					}

					rs.close();
				}
				else
				{
					throw new UserException(-98,
											-1167,
											"",
											"无效的centerflag");
				}
			}


		}
		catch (SQLException se)
		{
			System.out.println(se.getMessage());
			throw se;
		}
		catch (UserException ue)
		{
			System.out.println(ue.getErrorMessage());
			throw ue;
		}
		catch (Exception e)
		{
			System.out.println(e.getMessage() );
			throw e;
		}
		finally
		{
			if (rs != null)
			{
				rs.close();
			}
		}
		return Str.chgStrZero(strData);
	}

	/**
	 * Doubles single quotes so a value stays inside its '...' literal, for example O'Neil becomes
	 * O''Neil. A null value returns null, which Java string concatenation turns into the text null
	 * in the SQL.
	 */
	private static String escapeSqlLiteral(String value)
	{
		return value == null ? null : value.replace("'", "''");
	}

	public static void main(String[] args)
	{
	}

}
