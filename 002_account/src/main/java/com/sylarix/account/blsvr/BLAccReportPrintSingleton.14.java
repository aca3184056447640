package com.sylarix.account.blsvr;

import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccReportPrintSingleton {
	private static final Log logger = LogFactory
			.getLog(BLAccReportPrintSingleton.class);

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
}
