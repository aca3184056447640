package com.sylarix.account.blsvr;

import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccReportPrint
{
    private static final Log logger = LogFactory.getLog(BLAccReportPrint.class);

    /**
     * 本期数：本月累计减上月累计（1月不减）
     */
    public String getItemArticleBalanceFTBQD(DbPool dbpool,
                                             String[] strCenterCode,
                                             String strCenterFlag,
                                             String strItemCode, String strDirectionIdx,
                                             ArrayList articleList,
                                             String strYearMonth)
            throws SQLException, UserException, Exception {
        String strData = "";
        String strLastMonthData = "0";
        String strLastMonth = "";

        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
        strLastMonth = blAccMonthTrace.getPreYearMonth(strYearMonth);

        try {

            strData = this.getItemArticleBalanceFTBND(dbpool,
                    strCenterCode, strCenterFlag, strItemCode, strDirectionIdx,
                    articleList, strYearMonth, "FTH");
            // Only the first of two subtractions is skipped in January, where the figure is
            // already year-to-date and strLastMonthData stays "0". strYearMonth must be yyyyMM, at
            // least six characters, or substring throws. Example: 202403 cumulative 500.0 minus
            // 202402 cumulative 320.0 gives "180.0".
            if (!strYearMonth.substring(4, 6).equals("01")) {
                strLastMonthData = getItemArticleBalanceFTBND(dbpool, strCenterCode, strCenterFlag, strItemCode, strDirectionIdx, articleList, strLastMonth, "FTH");
            }
            
            // Concatenating the double with "" gives Java's text form, so whole amounts still
            // carry ".0" and large ones may come out in exponent form.
            strData = ((Double.parseDouble(strData) - Double
                    .parseDouble(strLastMonthData))) + "";

        } catch (Exception e) {
            logger
                    .error("getItemArticleBalanceFTBQD(DbPool, String[], String,  String, ArrayList, String)", e);
            throw e;
        }

        return Str.chgStrZero(strData);
    }

    /**
     * 本期数：本月累计减上月累计（1月不减）
     */
    public String getItemArticleBalanceFTTZBQD(DbPool dbpool,
                                               String[] strCenterCode,
                                               String strCenterFlag,
                                               String strItemCode,
                                               ArrayList articleList,
                                               String strYearMonth)
            throws SQLException, UserException, Exception {
        String strData = "";
        String strLastMonthData = "0";
        String strLastMonth = "";

        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
        strLastMonth = blAccMonthTrace.getPreYearMonth(strYearMonth);

        try {

            strData = this.getItemArticleBalanceFTTZBND(dbpool,
                    strCenterCode,
                    strCenterFlag,
                    strItemCode,
                    articleList,
                    strYearMonth);
            
            // Same January rule as getItemArticleBalanceFTBQD: a month ending in "01" keeps
            // strLastMonthData at "0", so the current cumulative figure is returned unchanged.
            if (!strYearMonth.substring(4, 6).equals("01")) {
                strLastMonthData = this.getItemArticleBalanceFTTZBND(dbpool, strCenterCode, strCenterFlag, strItemCode, articleList, strLastMonth);
            }
            strData = ((Double.parseDouble(strData) - Double.parseDouble(strLastMonthData))) + "";

        } catch (Exception e) {
            logger.error("getItemArticleBalanceFTTZBQD(DbPool, String[], String,  String, ArrayList, String)", e);
            throw e;
        }

        return Str.chgStrZero(strData);//为null返回0 

    }

    // 汇总 balancedest3（flag 非 81）
    public String getItemArticleBalanceFTBND(DbPool dbpool, String[] strCenterCode, String strCenterFlag,
                                             String strItemCode, String strDirectionIdx, ArrayList articleList,
                                             String strYearMonth, String strResultType)
            throws SQLException, UserException, Exception {
        String strData = "";
        String strArticleSQL = "";
        String strXLSQL = "";
        String strZCSQL = "";
        String strWherePart = "";
        String strWherePartTmp = "";
        ResultSet rs = null;
        try {
            String strCenterCodeSQL = "";
            // strCenterCode must hold at least one code. An empty array leaves only ") ", which
            // gives "CenterCode In ) " with no opening parenthesis.
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strCenterCodeSQL = "('" + sqlText(strCenterCode[i]) + "'";
                } else {
                    strCenterCodeSQL = strCenterCodeSQL + ",'" + sqlText(strCenterCode[i]) + "'";
                }
            }
            strCenterCodeSQL = strCenterCodeSQL + ") ";
            // Codes from every array in articleList go into the same three IN lists. Each list is
            // left open and closed with ")" when it is appended below.
            for (int i = 0; i < articleList.size(); i++) {
                String[] arrArticleCode = (String[]) (String[]) articleList.get(i);
                for (int j = 0; j < arrArticleCode.length; j++) {
                    // Each code needs at least two characters, or substring(0, 2) throws. A null
                    // element throws too. "XZ" plus four characters filters riskcode by the last
                    // four, for example XZ0301 gives '0301'.
                    if (arrArticleCode[j].substring(0, 2).equals("XZ") && arrArticleCode[j].length() == 6) {
                        if (strArticleSQL.equals("")) {
                            strArticleSQL = "('" + sqlText(arrArticleCode[j].substring(2, 6)) + "'";
                        } else {
                            strArticleSQL = strArticleSQL + ",'" + sqlText(arrArticleCode[j].substring(2, 6)) + "'";
                        }
                    } else if (arrArticleCode[j].substring(0, 2).equals("XL")
                            || (arrArticleCode[j].substring(0, 2).equals("XZ") && arrArticleCode[j].length() == 4)) {
                        if (strXLSQL.equals("")) {
                            strXLSQL = "('" + sqlText(arrArticleCode[j].substring(2, 4)) + "'";
                        } else {
                            strXLSQL = strXLSQL + ",'" + sqlText(arrArticleCode[j].substring(2, 4)) + "'";
                        }
                    } else if (arrArticleCode[j].substring(0, 2).equals("ZC")) {
                        if (strZCSQL.equals("")) {
                            strZCSQL = "('" + sqlText(arrArticleCode[j]) + "'";
                        } else {
                            strZCSQL = strZCSQL + ",'" + sqlText(arrArticleCode[j]) + "'";
                        }
                    }
                }
            }
            strWherePart = "  ce.flag <> '81' and ce.itemkind In ('99','A99') And ce.ItemCode='" + sqlText(strItemCode) + "'" +
                    " AND ce.YearMonth='" + sqlText(strYearMonth) + "'" +
                    " AND ce.CenterCode In " + strCenterCodeSQL;

            // Each list adds its filter only when non-empty, so an empty articleList sums every
            // risk for the item, month and centers.
            if (!strArticleSQL.equals("")) {
                strWherePart = strWherePart + " AND ce.riskcode in " + strArticleSQL + ")";
            }
            if (!strXLSQL.equals("")) {
                strWherePart = strWherePart + " AND ce.classcode in " + strXLSQL + ")";
            }
            if (!strZCSQL.equals("")) {
                strWherePart = strWherePart + " AND articlecode12 in " + strZCSQL + ")";
            }

            // DirectionIdx is a prefix match: "1" also selects "10", "12" and so on. A null or
            // empty value adds no direction filter.
            if (strDirectionIdx != null && !strDirectionIdx.equals("")) {
                strWherePart += " AND ce.DirectionIdx like '" + sqlText(strDirectionIdx) + "%'";
            }
            
            // LRBJ keeps rows whose ShareComcode is outside the selected centers, and BJ keeps
            // those inside. Any other type adds no ShareComcode filter. Both reuse the same quoted
            // center list.
            if("LRBJ".equals(strResultType)){
            	strWherePart = strWherePart + " AND ce.ShareComcode not in "+strCenterCodeSQL;
            }else if("BJ".equals(strResultType)){
            	strWherePart = strWherePart + " AND ce.ShareComcode  in "+strCenterCodeSQL;
            }
            
            // ALL reads the balance table alone. Every other type joins prpdrisk, so only rows
            // whose riskcode exists there are summed. The where part starts with spaces, so it
            // joins directly after "WHere" or "And".
            if("ALL".equals(strResultType)){
            	strWherePartTmp =
                    "Select Sum(ce.balancedest3) as balancedest From " +
                    " accitemarticlebalance ce WHere";
            }else{
            	strWherePartTmp =
                    "Select Sum(ce.balancedest3) as balancedest From " +
                    " accitemarticlebalance ce,prpdrisk k where ce.riskcode=k.riskcode  And";
            }

            
            rs = dbpool.query(strWherePartTmp + strWherePart);

            // An aggregate query returns one row even when nothing matches. SUM is then SQL NULL,
            // and getDouble reads it as 0, so the result text is "0.0".
            if (rs.next()) {
                strData = rs.getDouble("balancedest") + "";
            }
        } catch (SQLException se) {
            logger.error("getItemArticleBalanceFTBND" +
                    "(DbPool, String[], String, String, String, String, " +
                    "String, ArrayList, String)", se);
            throw se;
        } catch (Exception e) {
            logger.error("getItemArticleBalanceFTBND" +
                    "(DbPool, String[], String, String, String, String, " +
                    "String, ArrayList, String)", e);
            e.printStackTrace();
            throw e;
        } finally {
            // The result set is closed even when the query or read throws. Exceptions are logged
            // and rethrown unchanged.
            if (rs != null)rs.close();
        }

        return Str.chgStrZero(strData);
    }
    
    // 汇总 balancedest3（flag 非 81，ALL 时排除共保方 0000000000）
    public String getItemArticleBalanceFTBNZD(DbPool dbpool, String[] strCenterCode, String strCenterFlag,
                                             String strItemCode, String strDirectionIdx, ArrayList articleList,
                                             String strYearMonth, String strResultType)
    throws SQLException, UserException, Exception {
		String strData = "";
		String strArticleSQL = "";
		String strXLSQL = "";
		String strZCSQL = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		ResultSet rs = null;
		try {
			String strCenterCodeSQL = "";
			for (int i = 0; i < strCenterCode.length; i++) {
				if (i == 0) {
					strCenterCodeSQL = "('" + sqlText(strCenterCode[i]) + "'";
				} else {
					strCenterCodeSQL = strCenterCodeSQL + ",'" + sqlText(strCenterCode[i])
							+ "'";
				}
			}
			strCenterCodeSQL = strCenterCodeSQL + ") ";
			for (int i = 0; i < articleList.size(); i++) {
				String[] arrArticleCode = (String[]) (String[]) articleList
						.get(i);
				for (int j = 0; j < arrArticleCode.length; j++) {
					if (arrArticleCode[j].substring(0, 2).equals("XZ")
							&& arrArticleCode[j].length() == 6) {
						if (strArticleSQL.equals("")) {
							strArticleSQL = "('"
									+ sqlText(arrArticleCode[j].substring(2, 6)) + "'";
						} else {
							strArticleSQL = strArticleSQL + ",'"
									+ sqlText(arrArticleCode[j].substring(2, 6)) + "'";
						}
					} else if (arrArticleCode[j].substring(0, 2).equals("XL")
							|| (arrArticleCode[j].substring(0, 2).equals("XZ") && arrArticleCode[j]
									.length() == 4)) {
						if (strXLSQL.equals("")) {
							strXLSQL = "('"
									+ sqlText(arrArticleCode[j].substring(2, 4)) + "'";
						} else {
							strXLSQL = strXLSQL + ",'"
									+ sqlText(arrArticleCode[j].substring(2, 4)) + "'";
						}
					} else if (arrArticleCode[j].substring(0, 2).equals("ZC")) {
						if (strZCSQL.equals("")) {
							strZCSQL = "('" + sqlText(arrArticleCode[j]) + "'";
						} else {
							strZCSQL = strZCSQL + ",'" + sqlText(arrArticleCode[j]) + "'";
						}
					}
				}
			}
			strWherePart = "  ce.flag <> '81' and ce.itemkind In ('99','A99') And ce.ItemCode='"
					+ sqlText(strItemCode)
					+ "'"
					+ " AND ce.YearMonth='"
					+ sqlText(strYearMonth)
					+ "'"
					+ " AND ce.CenterCode In " + strCenterCodeSQL;

			if (!strArticleSQL.equals("")) {
				strWherePart = strWherePart + " AND ce.riskcode in "
						+ strArticleSQL + ")";
			}
			if (!strXLSQL.equals("")) {
				strWherePart = strWherePart + " AND ce.classcode in " + strXLSQL
						+ ")";
			}
			if (!strZCSQL.equals("")) {
				strWherePart = strWherePart + " AND articlecode12 in "
						+ strZCSQL + ")";
			}

			if (strDirectionIdx != null && !strDirectionIdx.equals("")) {
				strWherePart += " AND ce.DirectionIdx like '" + sqlText(strDirectionIdx)
						+ "%'";
			}

			if ("LRBJ".equals(strResultType)) {
				strWherePart = strWherePart + " AND ce.ShareComcode not in "
						+ strCenterCodeSQL;
			} else if ("BJ".equals(strResultType)) {
				strWherePart = strWherePart + " AND ce.ShareComcode  in "
						+ strCenterCodeSQL;
			}

			// The ALL prefix ends in "and " because it already holds its own condition. The where
			// part must follow without a leading AND.
			if ("ALL".equals(strResultType)) {
				strWherePartTmp = "Select Sum(ce.balancedest3) as balancedest From "
						+ " accitemarticlebalance ce WHere ce.sharecomcode <> '0000000000' and ";
			} else {
				strWherePartTmp = "Select Sum(ce.balancedest3) as balancedest From "
						+ " accitemarticlebalance ce,prpdrisk k where ce.riskcode=k.riskcode  And";
			}

			rs = dbpool.query(strWherePartTmp + strWherePart);

			if (rs.next()) {
				strData = rs.getDouble("balancedest") + "";
			}
		} catch (SQLException se) {
			logger.error("getItemArticleBalanceFTBND"
					+ "(DbPool, String[], String, String, String, String, "
					+ "String, ArrayList, String)", se);
			throw se;
		} catch (Exception e) {
			logger.error("getItemArticleBalanceFTBND"
					+ "(DbPool, String[], String, String, String, String, "
					+ "String, ArrayList, String)", e);
			e.printStackTrace();
			throw e;
		} finally {
			if (rs != null)
				rs.close();
		}

		return Str.chgStrZero(strData);
	}

    // 汇总 balancedest3（flag 为 81，不按科目和方向过滤）
    public String getItemArticleBalanceFTTZSYBND(DbPool dbpool, String[] strCenterCode, String strCenterFlag,
                                                 String strItemCode, String strDirectionIdx, ArrayList articleList,
                                                 String strYearMonth, String strResultType)
            throws SQLException, UserException, Exception {
        String strData = "";
        String strArticleSQL = "";
        String strXLSQL = "";
        String strZCSQL = "";
        String strWherePart = "";
        String strWherePartTmp = "";
        ResultSet rs = null;
        try {
            String strCenterCodeSQL = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strCenterCodeSQL = "('" + sqlText(strCenterCode[i]) + "'";
                } else {
                    strCenterCodeSQL = strCenterCodeSQL + ",'" + sqlText(strCenterCode[i]) + "'";
                }
            }
            strCenterCodeSQL = strCenterCodeSQL + ") ";
            for (int i = 0; i < articleList.size(); i++) {
                String[] arrArticleCode = (String[]) (String[]) articleList.get(i);
                for (int j = 0; j < arrArticleCode.length; j++) {
                    if (arrArticleCode[j].substring(0, 2).equals("XZ") && arrArticleCode[j].length() == 6) {
                        if (strArticleSQL.equals("")) {
                            strArticleSQL = "('" + sqlText(arrArticleCode[j].substring(2, 6)) + "'";
                        } else {
                            strArticleSQL = strArticleSQL + ",'" + sqlText(arrArticleCode[j].substring(2, 6)) + "'";
                        }
                    } else if (arrArticleCode[j].substring(0, 2).equals("XL")
                            || (arrArticleCode[j].substring(0, 2).equals("XZ") && arrArticleCode[j].length() == 4)) {
                        if (strXLSQL.equals("")) {
                            strXLSQL = "('" + sqlText(arrArticleCode[j].substring(2, 4)) + "'";
                        } else {
                            strXLSQL = strXLSQL + ",'" + sqlText(arrArticleCode[j].substring(2, 4)) + "'";
                        }
                    } else if (arrArticleCode[j].substring(0, 2).equals("ZC")) {
                        if (strZCSQL.equals("")) {
                            strZCSQL = "('" + sqlText(arrArticleCode[j]) + "'";
                        } else {
                            strZCSQL = strZCSQL + ",'" + sqlText(arrArticleCode[j]) + "'";
                        }
                    }
                }
            }
            // flag must equal '81' here, the opposite of the other sums. strItemCode and
            // strDirectionIdx do not enter this query.
            strWherePart = "  ce.flag = '81' and ce.itemkind In ('99','A99') " +
                    " AND ce.YearMonth='" + sqlText(strYearMonth) + "'" +
                    " AND ce.CenterCode In " + strCenterCodeSQL;

            if (!strArticleSQL.equals("")) {
                strWherePart = strWherePart + " AND ce.riskcode in " + strArticleSQL + ")";
            }
            if (!strXLSQL.equals("")) {
                strWherePart = strWherePart + " AND ce.classcode in " + strXLSQL + ")";
            }
            if (!strZCSQL.equals("")) {
                strWherePart = strWherePart + " AND articlecode12 in " + strZCSQL + ")";
            }

            if (strDirectionIdx != null && !strDirectionIdx.equals("")) {
            }
            
            if("LRBJ".equals(strResultType)){
            	strWherePart = strWherePart + " AND ce.ShareComcode not in "+strCenterCodeSQL;
            }else if("BJ".equals(strResultType)){
            	strWherePart = strWherePart + " AND ce.ShareComcode  in "+strCenterCodeSQL;
            }
            
            // The ALL prefix ends right after "WHere ", so the where part supplies the first
            // condition.
            if("ALL".equals(strResultType)){
            	strWherePartTmp =
                    "Select Sum(ce.balancedest3) as balancedest From " +
                    " accitemarticlebalance ce WHere ";
            }else{
            	strWherePartTmp =
                    "Select Sum(ce.balancedest3) as balancedest From " +
                    " accitemarticlebalance ce,prpdrisk k where ce.riskcode=k.riskcode  And";
            }

            
            rs = dbpool.query(strWherePartTmp + strWherePart);

            if (rs.next()) {
                strData = rs.getDouble("balancedest") + "";
            }
        } catch (SQLException se) {
            logger.error("getItemArticleBalanceFTBND" +
                    "(DbPool, String[], String, String, String, String, " +
                    "String, ArrayList, String)", se);
            throw se;
        } catch (Exception e) {
            logger.error("getItemArticleBalanceFTBND" +
                    "(DbPool, String[], String, String, String, String, " +
                    "String, ArrayList, String)", e);
            e.printStackTrace();
            throw e;
        } finally {
            if (rs != null)rs.close();
        }

        return Str.chgStrZero(strData);
    }
    
	// 汇总 balancedest3（flag 非 81，ALL 时排除共保方 0000000000）
    public String getItemArticleBalanceFTBNNZD(DbPool dbpool, String[] strCenterCode, String strCenterFlag,
            String strItemCode, String strDirectionIdx, ArrayList articleList,
            String strYearMonth, String strResultType)
			throws SQLException, UserException, Exception {
			String strData = "";
			String strArticleSQL = "";
			String strXLSQL = "";
			String strZCSQL = "";
			String strWherePart = "";
			String strWherePartTmp = "";
			ResultSet rs = null;
			
			try {
			String strCenterCodeSQL = "";
			for (int i = 0; i < strCenterCode.length; i++) {
				if (i == 0) {
					strCenterCodeSQL = "('" + sqlText(strCenterCode[i]) + "'";
				} else {
					strCenterCodeSQL = strCenterCodeSQL + ",'" + sqlText(strCenterCode[i])+ "'";
				}
			}
			strCenterCodeSQL = strCenterCodeSQL + ") ";
			
			//险类细分
		
			for (int i = 0; i < articleList.size(); i++) {
				String[] arrArticleCode = (String[]) (String[]) articleList.get(i);
				for (int j = 0; j < arrArticleCode.length; j++) {
					if (arrArticleCode[j].substring(0, 2).equals("XZ")
							&& arrArticleCode[j].length() == 6) {//险种
						if (strArticleSQL.equals("")) {
							strArticleSQL = "('"+ sqlText(arrArticleCode[j].substring(2, 6)) + "'";
						} else {
							strArticleSQL = strArticleSQL + ",'"+ sqlText(arrArticleCode[j].substring(2, 6)) + "'";
						}
					} else if (arrArticleCode[j].substring(0, 2).equals("XL")|| (arrArticleCode[j].substring(0, 2).equals("XZ") && arrArticleCode[j].length() == 4)) {//险类
						if (strXLSQL.equals("")) {
							strXLSQL = "('"+ sqlText(arrArticleCode[j].substring(2, 4)) + "'";
						} else {
							strXLSQL = strXLSQL + ",'"+ sqlText(arrArticleCode[j].substring(2, 4)) + "'";
						}
					}else if (arrArticleCode[j].substring(0, 2).equals("ZC")) {//责任
						if (strZCSQL.equals("")) {
							strZCSQL = "('" + sqlText(arrArticleCode[j]) + "'";
						} else {
							strZCSQL = strZCSQL + ",'" + sqlText(arrArticleCode[j]) + "'";
						}
					}
				}
			}
			strWherePart = "  ce.flag <> '81' and ce.itemkind In ('99','A99') And ce.ItemCode='" + sqlText(strItemCode)
			+ "'"+ " AND ce.YearMonth='" + sqlText(strYearMonth) + "'"+ " AND ce.CenterCode In " + strCenterCodeSQL;
			
			if (!strArticleSQL.equals("")) {
				strWherePart = strWherePart + " AND ce.riskcode in "+ strArticleSQL + ")";
			}
			if (!strXLSQL.equals("")) {
				strWherePart = strWherePart + " AND ce.classcode in " + strXLSQL + ")";
			}
			if (!strZCSQL.equals("")) {
				strWherePart = strWherePart + " AND articlecode12 in " + strZCSQL+ ")";
			}
			
			if (strDirectionIdx != null && !strDirectionIdx.equals("")) {
				strWherePart += " AND ce.DirectionIdx like '" + sqlText(strDirectionIdx)+ "%'";
			}
			
			if ("LRBJ".equals(strResultType)) {
				strWherePart = strWherePart + " AND ce.ShareComcode not in "
						+ strCenterCodeSQL;
			} else if ("BJ".equals(strResultType)) {
				strWherePart = strWherePart + " AND ce.ShareComcode  in "
						+ strCenterCodeSQL;
			}
			
			// ALL skips the prpdrisk join. Rows whose riskcode has no prpdrisk entry are therefore
			// counted only under ALL.
			if ("ALL".equals(strResultType)) {//总计
				strWherePartTmp = "Select Sum(ce.balancedest3) as balancedest From "
						+ " accitemarticlebalance ce WHere ce.sharecomcode <> '0000000000' and ";
			} else {
				strWherePartTmp = "Select Sum(ce.balancedest3) as balancedest From "
						+ " accitemarticlebalance ce,prpdrisk k where ce.riskcode=k.riskcode  And";
			}
			
			rs = dbpool.query(strWherePartTmp + strWherePart);
			if (rs.next()) {
				strData = rs.getDouble("balancedest") + "";
			}
			} catch (SQLException se) {
			logger.error("getItemArticleBalanceFTBND"
			+ "(DbPool, String[], String, String, String, String, "
			+ "String, ArrayList, String)", se);
			throw se;
			} catch (Exception e) {
			logger.error("getItemArticleBalanceFTBND"
			+ "(DbPool, String[], String, String, String, String, "
			+ "String, ArrayList, String)", e);
			e.printStackTrace();
			throw e;
			} finally {
			if (rs != null)
				rs.close();
			}
			return Str.chgStrZero(strData);
	}

    /**
     * Doubles each single quote so a value stays inside its '...' literal. For example, A'B
     * becomes A''B. A null input returns null, which string concatenation then writes as the text
     * null.
     */
    private static String sqlText(String value) {
        return value == null ? null : value.replaceAll("'", "''");
    }

}
