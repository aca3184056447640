package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccArticleBalance;
import com.sylarix.account.dbsvr.DBAccDetailBalance;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Voucher reversal logic, along with several lookup helpers for voucher,
 * company and configuration data.
 */
public class BLAccVoucher {
	private static final Log logger = LogFactory.getLog(BLAccVoucher.class);

	private BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();

	private BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();

	/**
	 * 转义SQL字符串常量中的单引号
	 */
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * 反记帐
	 *
	 * @param dbpool
	 *            DbPool
	 * @param iAccBookType
	 *            String
	 * @param iAccBookCode
	 *            String
	 * @param iCenterCode
	 *            String
	 * @param iYearMonth
	 *            String
	 * @param iBeginCode
	 *            String
	 * @param iEndCode
	 *            String
	 * @param iGeneCode
	 *            String
	 * @param iGeneBranch
	 *            String
	 * @param iGeneDate
	 *            String
	 * @param iOperatorCenterCode
	 *            String
	 * @param iGenerateWay
	 *            String
	 * @return void
	 * @exception UserException
	 *                传入数据错误
	 * @exception Exception
	 *                其他不能预知的错误
	 */
	public void DeCount(DbPool dbpool, String iAccBookType,
			String iAccBookCode, String iYearMonth, String iCenterCode,
			String iBeginCode, String iEndCode, String iGenerateWay,
			String iGeneCode, String iGeneBranch, String iGeneDate,
			String iOperatorCenterCode, String iSessionId) throws UserException,
			Exception {

		try {
			String strWhere = "AccBookType='" + escapeSql(iAccBookType)
					+ "' AND AccBookCode='" + escapeSql(iAccBookCode)
					+ "' AND CenterCode='" + escapeSql(iCenterCode) + "' "
					+ " AND (AccMonthStat='3' or AccMonthStat='4') order by YearMonth ";
			BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();

			blAccMonthTrace.query(dbpool, strWhere, 0);

			if (blAccMonthTrace.getSize() == 0) {
				throw new UserException(-98, -1167, "", "输入会计期间有误！");
			}

			String strYearMonth = blAccMonthTrace.getArr(0).getYearMonth();
			if (!iYearMonth.equals(strYearMonth)) {
				throw new UserException(-98, -1167, "", "会计期间输入有误，当前只能对"
						+ strYearMonth + "月度的凭证进行反记帐");
			}

			// 找出所有合乎条件的传票
			String strWherePart = "CenterCode='" + escapeSql(iCenterCode)
					+ "' AND AccBookType='" + escapeSql(iAccBookType)
					+ "' AND AccBookCode='" + escapeSql(iAccBookCode) + "' AND YearMonth='"
					+ escapeSql(iYearMonth) + "'";
			if (iBeginCode != null && !iBeginCode.trim().equals("")) {
				strWherePart += " AND VoucherNo>='" + escapeSql(iBeginCode) + "'";
			}
			if (iEndCode != null && !iEndCode.trim().equals("")) {
				strWherePart += " AND VoucherNo<='" + escapeSql(iEndCode) + "'";
			}
			strWherePart += " AND VoucherFlag='4'"; // 过帐
			strWherePart += " AND GeneCode='" + escapeSql(iGeneCode) + "'";
			if (!iGenerateWay.equals("")) {
				strWherePart += " AND GenerateWay='" + escapeSql(iGenerateWay) + "' ";
			}
			blAccMainVoucher.queryForUpdate(dbpool, strWherePart, 0);
			int count = blAccMainVoucher.getSize();
			if (count == 0) {
				throw new UserException(-98, -1167, "", "没有符合条件的反记帐凭证！");
			}
			String strWherePartTemp = "";
			for (int i = 0; i < count; i++) {
				if (!blAccMainVoucher.getArr(i).getVoucherFlag().equals("4")) {
					throw new UserException(-98, -1167, "", blAccMainVoucher
							.getArr(i).getVoucherNo()
							+ "已经反记帐，不能重复反记帐！");
				}
				if (i == 0) {
					strWherePartTemp += "(" + "'"
							+ escapeSql(blAccMainVoucher.getArr(i).getVoucherNo()) + "'";
				} else {
					strWherePartTemp += ", '"
							+ escapeSql(blAccMainVoucher.getArr(i).getVoucherNo()) + "'";
				}
			}
			strWherePartTemp += ")";
			// 找出所有的传票的Detail
			strWherePart = "CenterCode='" + escapeSql(iCenterCode) + "' AND AccBookType='"
					+ escapeSql(iAccBookType) + "' AND AccBookCode='" + escapeSql(iAccBookCode)
					+ "' AND YearMonth='" + escapeSql(iYearMonth)
					+ "' AND VoucherNo In " + strWherePartTemp;
			blAccSubVoucher.query(dbpool, strWherePart, 0);
			int count1 = blAccSubVoucher.getSize();
			for (int i = 0; i < count1; i++) {
				String strDirectionOther = blAccSubVoucher.getArr(i)
						.getDirectionOther();
				String strCurrency = blAccSubVoucher.getArr(i).getCurrency();
				if (!strDirectionOther.equals("")
						&& !strDirectionOther.equals("00")) {
					String strDirectionIdx = "";

					String strDirectionIdxTemp = blAccSubVoucher.getArr(i)
							.getDirectionIdx().trim();
					if (strDirectionIdxTemp.equals("00")) {
						strDirectionIdxTemp = "";
					}
					strDirectionIdx = blAccSubVoucher.getArr(i).getItemCode()
							.trim()
							+ "/" + strDirectionIdxTemp;

					// 用科目、专项和专项性质来定位专项明细帐中的账户
					DBAccArticleBalance dbAccArticleBalance = new DBAccArticleBalance();
					int intreturn = dbAccArticleBalance.getInfo(dbpool,
							strCurrency, strDirectionOther, strDirectionIdx,
							blAccSubVoucher.getArr(i).getItemCode(),
							iYearMonth, blAccSubVoucher.getArr(i).getF26()
									.trim(), iAccBookCode, iAccBookType,
							iCenterCode);
					// 如果没有此专项明细账户提示用户，no data exist
					if (intreturn == 100) {
						throw new UserException(-98, -1167, "单一专项",
								"获取专项明细帐数据失败！");
					}

					double dbdebitsource = Double
							.parseDouble(dbAccArticleBalance.getDebitSource())
							- Double.parseDouble(blAccSubVoucher.getArr(i)
									.getDebitSource());
					dbAccArticleBalance.setDebitSource(String
							.valueOf(dbdebitsource));

					double dbcreditsource = Double
							.parseDouble(dbAccArticleBalance.getCreditSource())
							- Double.parseDouble(blAccSubVoucher.getArr(i)
									.getCreditSource());
					dbAccArticleBalance.setCreditSource(String
							.valueOf(dbcreditsource));
					double dbdebitsourcequarter = Double
							.parseDouble(dbAccArticleBalance
									.getDebitSourceQuarter())
							- Double.parseDouble(blAccSubVoucher.getArr(i)
									.getDebitSource());
					dbAccArticleBalance.setDebitSourceQuarter(String
							.valueOf(dbdebitsourcequarter));

					double dbcreditsourcequarter = Double
							.parseDouble(dbAccArticleBalance
									.getCreditSourceQuarte())
							- Double.parseDouble(blAccSubVoucher.getArr(i)
									.getCreditSource());
					dbAccArticleBalance.setCreditSourceQuarte(String
							.valueOf(dbcreditsourcequarter));

					double dbdebitsourceyear = Double
							.parseDouble(dbAccArticleBalance
									.getDebitSourceYear())
							- Double.parseDouble(blAccSubVoucher.getArr(i)
									.getDebitSource());
					dbAccArticleBalance.setDebitSourceYear(String
							.valueOf(dbdebitsourceyear));

					double dbcreditsourceyear = Double
							.parseDouble(dbAccArticleBalance
									.getCreditSourceYear())
							- Double.parseDouble(blAccSubVoucher.getArr(i)
									.getCreditSource());
					dbAccArticleBalance.setCreditSourceYear(String
							.valueOf(dbcreditsourceyear));
					double dbdebitdest = Double
							.parseDouble(dbAccArticleBalance.getDebitDest())
							- Double.parseDouble(blAccSubVoucher.getArr(i)
									.getDebitDest());
					dbAccArticleBalance.setDebitDest(String
							.valueOf(dbdebitdest));
					double dbcreditdest = Double
							.parseDouble(dbAccArticleBalance.getCreditDest())
							- Double.parseDouble(blAccSubVoucher.getArr(i)
									.getCreditDest());
					dbAccArticleBalance.setCreditDest(String
							.valueOf(dbcreditdest));

					double dbdebitdestquarter = Double
							.parseDouble(dbAccArticleBalance
									.getDebitDestQuarter())
							- Double.parseDouble(blAccSubVoucher.getArr(i)
									.getDebitDest());
					dbAccArticleBalance.setDebitDestQuarter(String
							.valueOf(dbdebitdestquarter));

					double dbcreditdestquarter = Double
							.parseDouble(dbAccArticleBalance
									.getCreditDestQuarter())
							- Double.parseDouble(blAccSubVoucher.getArr(i)
									.getCreditDest());
					dbAccArticleBalance.setCreditDestQuarter(String
							.valueOf(dbcreditdestquarter));

					double dbdebitdestyear = Double
							.parseDouble(dbAccArticleBalance
									.getDebitDestYear())
							- Double.parseDouble(blAccSubVoucher.getArr(i)
									.getDebitDest());
					dbAccArticleBalance.setDebitDestYear(String
							.valueOf(dbdebitdestyear));

					double dbcreditdestyear = Double
							.parseDouble(dbAccArticleBalance
									.getCreditDestYear())
							- Double.parseDouble(blAccSubVoucher.getArr(i)
									.getCreditDest());
					dbAccArticleBalance.setCreditDestYear(String
							.valueOf(dbcreditdestyear));

					// 冲回余额：原余额减去借方发生额，加上贷方发生额
					double dbbalancesource = Double
							.parseDouble(dbAccArticleBalance.getBalanceSource())
							- Double.parseDouble(blAccSubVoucher.getArr(i)
									.getDebitSource())
							+ Double.parseDouble(blAccSubVoucher.getArr(i)
									.getCreditSource());
					dbAccArticleBalance.setBalanceSource(String
							.valueOf(dbbalancesource));

					double dbbalancedest = Double
							.parseDouble(dbAccArticleBalance.getBalanceDest())
							- Double.parseDouble(blAccSubVoucher.getArr(i)
									.getDebitDest())
							+ Double.parseDouble(blAccSubVoucher.getArr(i)
									.getCreditDest());
					dbAccArticleBalance
							.setBalanceDest(String.valueOf(dbbalancedest));
					// Update Database
					dbAccArticleBalance.update(dbpool);
				}

				DBAccDetailBalance dbAccDetailBalance = new DBAccDetailBalance();
				int intreturn = dbAccDetailBalance.getInfo(dbpool,
						iCenterCode, iAccBookType, iAccBookCode, iYearMonth,
						blAccSubVoucher.getArr(i).getItemCode(),
						blAccSubVoucher.getArr(i).getDirectionIdx(),
						strCurrency, blAccSubVoucher.getArr(i).getF26());
				// 如果没有数据则报错
				if (intreturn == 100) {
					throw new UserException(-98, -1167, "",
							"从当月明细余额表中获取数据失败！");
				}

				double dbdebitsource = Double.parseDouble(dbAccDetailBalance
						.getDebitSource())
						- Double.parseDouble(blAccSubVoucher.getArr(i)
								.getDebitSource());
				dbAccDetailBalance.setDebitSource(String.valueOf(dbdebitsource));

				double dbcreditsource = Double.parseDouble(dbAccDetailBalance
						.getCreditSource())
						- Double.parseDouble(blAccSubVoucher.getArr(i)
								.getCreditSource());
				dbAccDetailBalance.setCreditSource(String
						.valueOf(dbcreditsource));

				double dbdebitsourcequarter = Double
						.parseDouble(dbAccDetailBalance.getDebitSourceQuarter())
						- Double.parseDouble(blAccSubVoucher.getArr(i)
								.getDebitSource());
				dbAccDetailBalance.setDebitSourceQuarter(String
						.valueOf(dbdebitsourcequarter));

				double dbcreditsourcequarter = Double
						.parseDouble(dbAccDetailBalance.getCreditSourceQuarte())
						- Double.parseDouble(blAccSubVoucher.getArr(i)
								.getCreditSource());
				dbAccDetailBalance.setCreditSourceQuarte(String
						.valueOf(dbcreditsourcequarter));

				double dbdebitsourceyear = Double
						.parseDouble(dbAccDetailBalance.getDebitSourceYear())
						- Double.parseDouble(blAccSubVoucher.getArr(i)
								.getDebitSource());
				dbAccDetailBalance.setDebitSourceYear(String
						.valueOf(dbdebitsourceyear));

				double dbcreditsourceyear = Double
						.parseDouble(dbAccDetailBalance.getCreditSourceYear())
						- Double.parseDouble(blAccSubVoucher.getArr(i)
								.getCreditSource());
				dbAccDetailBalance.setCreditSourceYear(String
						.valueOf(dbcreditsourceyear));

				double dbdebitdest = Double.parseDouble(dbAccDetailBalance
						.getDebitDest())
						- Double.parseDouble(blAccSubVoucher.getArr(i)
								.getDebitDest());
				dbAccDetailBalance.setDebitDest(String.valueOf(dbdebitdest));

				double dbcreditdest = Double.parseDouble(dbAccDetailBalance
						.getCreditDest())
						- Double.parseDouble(blAccSubVoucher.getArr(i)
								.getCreditDest());
				dbAccDetailBalance.setCreditDest(String.valueOf(dbcreditdest));

				double dbdebitdestquarter = Double
						.parseDouble(dbAccDetailBalance.getDebitDestQuarter())
						- Double.parseDouble(blAccSubVoucher.getArr(i)
								.getDebitDest());
				dbAccDetailBalance.setDebitDestQuarter(String
						.valueOf(dbdebitdestquarter));

				double dbcreditdestquarter = Double
						.parseDouble(dbAccDetailBalance.getCreditDestQuarter())
						- Double.parseDouble(blAccSubVoucher.getArr(i)
								.getCreditDest());
				dbAccDetailBalance.setCreditDestQuarter(String
						.valueOf(dbcreditdestquarter));

				double dbdebitdestyear = Double
						.parseDouble(dbAccDetailBalance.getDebitDestYear())
						- Double.parseDouble(blAccSubVoucher.getArr(i)
								.getDebitDest());
				dbAccDetailBalance.setDebitDestYear(String
						.valueOf(dbdebitdestyear));

				double dbcreditdestyear = Double
						.parseDouble(dbAccDetailBalance.getCreditDestYear())
						- Double.parseDouble(blAccSubVoucher.getArr(i)
								.getCreditDest());
				dbAccDetailBalance.setCreditDestYear(String
						.valueOf(dbcreditdestyear));

				// 冲回余额：原余额减去借方发生额，加上贷方发生额
				double dbbalancesource = Double.parseDouble(dbAccDetailBalance
						.getBalanceSource())
						- Double.parseDouble(blAccSubVoucher.getArr(i)
								.getDebitSource())
						+ Double.parseDouble(blAccSubVoucher.getArr(i)
								.getCreditSource());
				dbAccDetailBalance.setBalanceSource(String
						.valueOf(dbbalancesource));

				double dbbalancedest = Double.parseDouble(dbAccDetailBalance
						.getBalanceDest())
						- Double.parseDouble(blAccSubVoucher.getArr(i)
								.getDebitDest())
						+ Double.parseDouble(blAccSubVoucher.getArr(i)
								.getCreditDest());
				dbAccDetailBalance.setBalanceDest(String.valueOf(dbbalancedest));

				// 告诉Db开始更新
				dbAccDetailBalance.update(dbpool);
			}// for循环结束

			String strSQL = "Delete From AccSubVoucherHis Where " + strWherePart;
			dbpool.delete(strSQL);

			strSQL = "Delete From AccMainVoucherHis Where " + strWherePart;
			dbpool.delete(strSQL);

			// 此处需要更改生成日期
			String genedate = "";
			genedate = Str.convertDate("GeneDate", "", "=", "DB2",
					"AND");
			strSQL = "Update AccMainVoucher Set VoucherFlag='3',GeneBranch='',GeneCode='' "
					+ genedate + " Where " + strWherePart;
			dbpool.update(strSQL);

			// 反生成余额档
			genSumBalance(dbpool, iAccBookType, iAccBookCode, iCenterCode,
					iYearMonth);
		} catch (UserException ue) {

			throw ue;
		} catch (Exception e) {

			throw e;
		}
	}
	/**
	 * 判断传票中是否存在F05为YAB的分录
	 *
	 * @param String
	 *            strAccBookType 帐簿类别
	 * @param String
	 *            strAccBookCode 帐簿编号
	 * @param String
	 *            strCenterCode 中心机构
	 * @param String
	 *            strYearMonth 会计期间
	 * @param String
	 *            strVoucherNo 传票号码
	 * @return true or false
	 * @exception UserException
	 *                传入数据错误
	 * @exception SQLException
	 *                数据库操作错误
	 * @exception Exception
	 *                其他不能预知的错误
	 */
	public boolean checkYAB(String strAccBookType, String strAccBookCode,
			String strCenterCode, String strYearMonth, String strVoucherNo,
			String strHisFlag) throws UserException, SQLException, Exception {

		boolean blFlag = false;
		// 数据库连接
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			blFlag = checkYAB(dbpool, strAccBookType, strAccBookCode,
					strCenterCode, strYearMonth, strVoucherNo, strHisFlag);
		} catch (SQLException se) {
			logger.error("checkYAB(String, String, String, String, String, String)",se);
			throw se;
		} catch (Exception e) {
			logger.error("checkYAB(String, String, String, String, String, String)",e);
			throw e;
		} finally {
			dbpool.close();
		}
		return blFlag;
	}
	/**
	 * 判断传票中是否存在F05为YAB的分录
	 *
	 * @param DbPool
	 *            dbpool 数据库连接
	 * @param String
	 *            strAccBookType 帐簿类别
	 * @param String
	 *            strAccBookCode 帐簿编号
	 * @param String
	 *            strCenterCode 中心机构
	 * @param String
	 *            strYearMonth 会计期间
	 * @param String
	 *            strVoucherNo 传票号码
	 * @return true or false
	 * @exception UserException
	 *                传入数据错误
	 * @exception SQLException
	 *                数据库操作错误
	 * @exception Exception
	 *                其他不能预知的错误
	 */
	public boolean checkYAB(DbPool dbpool, String strAccBookType,
			String strAccBookCode, String strCenterCode, String strYearMonth,
			String strVoucherNo, String strHisFlag) throws UserException,
			SQLException, Exception {

		boolean blFlag = false;
		ResultSet rs = null;
		String strSQL = "";
		try {

			strSQL = "Select * From AccSubVoucher Where F05='YAB' ";
			strSQL += " And AccBookType='" + escapeSql(strAccBookType) + "'";
			strSQL += " And AccBookCode='" + escapeSql(strAccBookCode) + "'";
			strSQL += " And CenterCode='" + escapeSql(strCenterCode) + "'";
			strSQL += " And YearMonth='" + escapeSql(strYearMonth) + "'";
			strSQL += " And VoucherNo='" + escapeSql(strVoucherNo) + "'";

			rs = dbpool.query(strSQL);
			if (rs.next()) {
				blFlag = true;
			}
		} catch (SQLException se) {
			logger.error("checkYAB(DbPool, String, String, String, String, String, String)",se);
			throw se;
		} catch (Exception e) {
			logger.error("checkYAB(DbPool, String, String, String, String, String, String)",e);
			throw e;
		} finally {
			if(null!=rs)
				rs.close();
		}
		return blFlag;
	}
	public String getComCodeByCondition(DbPool dbpool, String condition)
			throws UserException, SQLException, Exception {
		String strComCode = "";
		ResultSet rs = null;
		String strSQL = "";
		try {
			strSQL = "select comCode from prpdcompany where " + condition;
			rs = dbpool.query(strSQL);
			int i = 0;
			if (rs.next()) {
				strComCode = rs.getString("comCode");
				i++;
			}
			if (i > 1) {
				throw new UserException(-98, -1167,
						"BLAccVoucher.getComCodeByCondition", "该机构的农险账套不止一个！");
			}
		} catch (SQLException se) {
			logger.error("getComCodeByCondition(DbPool dbpool, String condition)",se);
			throw se;
		} catch (Exception e) {
			logger.error("getComCodeByCondition(DbPool dbpool, String condition)",e);
			throw e;
		}finally {
			if(null!=rs)
				rs.close();
		}
		return strComCode;
	}

	public String getComCodeByCondition(String condition)
			throws UserException, SQLException, Exception {
		String strComCode = "";
		ResultSet rs = null;
		String strSQL = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			strSQL = "select comCode from prpdcompany where " + condition;
			rs = dbpool.query(strSQL);
			int i = 0;
			if (rs.next()) {
				strComCode = rs.getString("comCode");
				i++;
			}
			if (i > 1) {
				throw new UserException(-98, -1167,
						"BLAccVoucher.getComCodeByCondition", "该机构的农险账套不止一个！");
			}
			dbpool.commitTransaction();
		} catch (SQLException se) {
			dbpool.rollbackTransaction();
			logger.error("getComCodeByCondition(DbPool dbpool, String condition)",se);
			throw se;
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			logger.error("getComCodeByCondition(DbPool dbpool, String condition)",e);
			throw e;
		}finally{
			if(null!=rs)
				rs.close();
			if(null!=dbpool)
				dbpool.close();
		}
		return strComCode;
	}

	/**
	 * 判断机构是否为有效的中心机构
	 *
	 * @param iCenterCode
	 *            机构代码
	 * @return boolean true--是 false--不是
	 * @exception UserException
	 *                传入数据错误
	 * @exception SQLException
	 *                数据库操作错误
	 * @exception Exception
	 *                其他不能预知的错误
	 */
	public boolean isSYCenterCode(DbPool dbpool, String iCenterCode)
			throws UserException, SQLException, Exception {
		ResultSet rs = null;
		// 默认值为false
		boolean isSYCenterCode = false;
		String strSQL = "";
		try {
			strSQL += " select comCode                ";
			strSQL += "   from prpdcompany            ";
			strSQL += "  where comcode = '" + escapeSql(iCenterCode) + "' ";
			strSQL += "    and comcode <> '0000000000'       ";
			strSQL += "    and centerflag = '1'       ";
			strSQL += "    and flag = '1'             ";
			strSQL += "    and validstatus = '1'      ";
			rs = dbpool.query(strSQL);
			int i = 0;
			if (rs.next()) {
				isSYCenterCode = true;
			}
		} catch (SQLException se) {
			logger.error("isSYCenterCode(DbPool dbpool, String iCenterCode)",se);
			throw se;
		} catch (Exception e) {
			logger.error("isSYCenterCode(DbPool dbpool, String iCenterCode)",e);
			throw e;
		}finally{
			if(null!=rs)
				rs.close();
		}
		return isSYCenterCode;
	}

	/**
	 * 根据子系统编码和业务编码取平台配置规则
	 *
	 * @param systemCode
	 *            子系统编码
	 * @param paramCode
	 *            业务编码
	 * @return rule 配置规则
	 */
	public String getWLItem(DbPool dbpool, String systemCode, String paramCode)
			throws UserException, SQLException, Exception {
		String rule = "";
		ResultSet rs = null;
		String strSQL = "";
		try {
			strSQL += " select Max(t.rule) as rule           ";
			strSQL += "   from utiplatconfigrule t      ";
			strSQL += "  where t.systemcode = '" + escapeSql(systemCode) + "' ";
			strSQL += "    and t.paramcode = '" + escapeSql(paramCode) + "'   ";
			rs = dbpool.query(strSQL);
			if (rs.next()) {
				rule = rs.getString("rule");
			}
		} catch (SQLException se) {
			logger.error("getWLItem(DbPool dbpool, String systemCode, String paramCode)",se);
			throw se;
		} catch (Exception e) {
			logger.error("getWLItem(DbPool dbpool, String systemCode, String paramCode)",e);
			throw e;
		}finally{
			if(null!=rs)
				rs.close();
		}
		return rule;
	}

}
