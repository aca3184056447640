/*
 * Turns one stored bond deal into a balanced accounting voucher, and also loads and saves lists of
 * AccBondDeal rows through the shared schemas vector. The query methods either replace that vector
 * with full rows or append partial rows read through a pool they open themselves, and save inserts
 * every held schema. shortBondToVoucher and longBondToVoucher each load a deal by number and
 * reject it if its voucher flag is already "1". They then build main, article and sub-voucher rows
 * in a BLAccVoucher, save it, and stamp the deal with the new voucher number. All of this runs in
 * one transaction per call.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccBondDeal;
import com.sylarix.account.dbsvr.DBAccCenterArticle;
import com.sylarix.account.schema.AccBondDealSchema;
import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.account.schema.AccVoucherArticleSchema;
import com.sylarix.prpall.pubfun.PubTools;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgData;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Its only state is the schemas vector. The two voucher methods build their own BLAccVoucher and
 * pool on every call and never touch that vector, so they give the same result whatever the
 * instance has loaded.
 */
public class BLAccBondDeal {
	/**
	 * Used only in the catch blocks of the two voucher methods. There it logs the failure under
	 * the method's signature text before the transaction is rolled back.
	 */
	private static final Log logger = LogFactory.getLog(BLAccBondDeal.class);

	/**
	 * Raw vector meant to hold AccBondDealSchema objects. setArr, queryBondCode and queryBondInfo
	 * append to it; the two full-row query overloads replace it with the vector findByConditions
	 * returns. getArr and save cast each element back, so any other element type fails there with
	 * a ClassCastException.
	 */
	private Vector schemas = new Vector();

	/**
	 * initialize arrays
	 * 
	 * @throws Exception
	 */
	public void initArr() throws Exception {
		// Swaps in a new empty vector instead of clearing the old one. Index numbering for getArr
		// starts again from zero.
		schemas = new Vector();
	}

	/**
	 * 
	 * @param iAccBondDealSchema
	 *            AccBondDealSchema
	 * @throws Exception
	 */
	public void setArr(AccBondDealSchema iAccBondDealSchema) throws Exception {
		try {
			// Appends at the end, so the new schema's index equals the getSize value before the
			// call. The catch only rethrows, so callers see the original exception unchanged.
			schemas.add(iAccBondDealSchema);
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * get schema according to index
	 * 
	 * @param index
	 *            int
	 * @throws Exception
	 * @return AccBondDealSchema
	 */
	public AccBondDealSchema getArr(int index) throws Exception {
		AccBondDealSchema accBondDealSchema = null;
		try {
			// Vector.get throws ArrayIndexOutOfBoundsException for an index below zero or at or
			// past getSize. The catch rethrows it, so a bad index never yields a null result.
			accBondDealSchema = (AccBondDealSchema) schemas.get(index);
		} catch (Exception e) {
			throw e;
		}
		return accBondDealSchema;
	}

	/**
	 * 
	 * @param index
	 *            int
	 * @throws Exception
	 */
	public void remove(int index) throws Exception {
		try {
			// Later elements shift down by one. Example: removing index 1 from [a, b, c] leaves
			// [a, c] with c now at index 1. When deleting several entries, work from the highest
			// index down so no element is skipped.
			schemas.remove(index);
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 
	 * @throws Exception
	 * @return int
	 */
	public int getSize() throws Exception {
		// After a full-row query this is the number of rows findByConditions returned; after
		// queryBondCode or queryBondInfo it also counts whatever was already held.
		return schemas.size();
	}

	/**
	 * get schema according to WherePart
	 * 
	 * @param iWherePart
	 *            String
	 * @throws UserException
	 *             , Exception
	 */
	public void query(String iWherePart) throws UserException, Exception {
		// Reads QUERY_LIMIT_COUNT on every call, then trims and parses it. Non-numeric text throws
		// NumberFormatException before any database work. A value of zero or less switches the
		// row-count check off in the overload below.
		query(iWherePart, Integer.parseInt(SysConst.getProperty(
				"QUERY_LIMIT_COUNT").trim()));
	}

	/**
	 * 
	 * @param iWherePart
	 *            String
	 * @param iLimitCount
	 *            int
	 * @throws UserException
	 *             , Exception
	 */
	public void query(String iWherePart, int iLimitCount) throws UserException,
			Exception {
		String strSqlStatement = "";

		// One DBAccBondDeal serves both the count and the fetch, so both use the same where clause
		// text.
		DBAccBondDeal dbAccBondDeal = new DBAccBondDeal();

		// The count check runs only for a positive limit, and before initArr. When too many rows
		// match, the UserException leaves the previous contents of schemas in place. Example: with
		// limit 500, 501 matching rows throws, while exactly 500 passes, because the test is
		// strictly greater than.
		if (iLimitCount > 0) {
			if (dbAccBondDeal.getCount(iWherePart) > iLimitCount) {
				throw new UserException(-98, -1003,
						"BLAccBondDeal.query");
			}
		}
		initArr();
		// iWherePart is placed verbatim after WHERE. It must therefore be a complete SQL
		// condition, with any quoting supplied by the caller.
		strSqlStatement = " SELECT * FROM AccBondDeal WHERE " + iWherePart;

		// The returned vector becomes the held list, replacing the empty one initArr just created.
		schemas = dbAccBondDeal.findByConditions(strSqlStatement);
	}

	/**
	 * 
	 * @param dbpool
	 *            DbPool
	 * @param iWherePart
	 *            String
	 * @throws UserException
	 *             , Exception
	 */
	public void query(DbPool dbpool, String iWherePart) throws UserException,
			Exception {
		// Same property lookup as the pool-less overload. The caller's pool is passed through
		// untouched, so the caller stays responsible for opening, committing and closing it.
		query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty(
				"QUERY_LIMIT_COUNT").trim()));
	}

	/**
	 * 
	 * @param dbpool
	 *            DbPool
	 * @param iWherePart
	 *            String
	 * @param iLimitCount
	 *            int
	 * @throws UserException
	 *             , Exception
	 */
	public void query(DbPool dbpool, String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";

		// The count below is taken through getCount without the pool, while the fetch uses dbpool.
		// The two steps can therefore run on different connections.
		DBAccBondDeal dbAccBondDeal = new DBAccBondDeal();

		if (iLimitCount > 0) {
			if (dbAccBondDeal.getCount(iWherePart) > iLimitCount) {
				throw new UserException(-98, -1003,
						"BLAccBondDeal.query");
			}
		}
		// As in the other overload, a limit failure throws before this point and leaves schemas
		// unchanged.
		initArr();
		strSqlStatement = " SELECT * FROM AccBondDeal WHERE " + iWherePart;

		// Only the fetch goes through dbpool; this method neither commits nor closes it.
		schemas = dbAccBondDeal.findByConditions(dbpool, strSqlStatement);
	}

	/**
	 * 
	 * @param iWherePart
	 *            String
	 * @param iLimitCount
	 *            int
	 * @throws UserException
	 *             , Exception
	 */
	public void queryBondCode(String iWherePart, int iLimitCount)
			throws UserException, Exception {
		// DISTINCT over code and name gives one row per bond that was dealt many times. A bond
		// whose name differs between deals gives one row per name.
		String strSqlStatement = " SELECT distinct BondCode,BondName FROM AccBondDeal WHERE "
				+ iWherePart;

		// ResultSet结果集
		ResultSet resultSet;
		// Opens its own pool on the DDCCDATASOURCE data source rather than taking the caller's.
		// The read therefore runs outside any transaction the caller holds.
		DbPool dbpool = new DbPool();
		try {
			dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
			AccBondDealSchema accBondDealSchema = null;

			resultSet = dbpool.query(strSqlStatement);

			// Rows are appended without clearing schemas first. Calling this twice, or after a
			// query, leaves both result sets in the vector, so call initArr first for a fresh
			// list. Only BondCode and BondName are set on each new schema.
			while (resultSet.next()) {
				accBondDealSchema = new AccBondDealSchema();
				accBondDealSchema.setBondCode(resultSet.getString("BondCode"));
				accBondDealSchema.setBondName(resultSet.getString("BondName"));
				setArr(accBondDealSchema);
			}
			resultSet.close();
			dbpool.close();
		} catch (SQLException sqlException) {
			// Each catch closes the pool and rethrows the same exception object, so callers see
			// SQLException, NamingException or any other failure unwrapped. The finally block also
			// runs on every path.
			dbpool.close();
			throw sqlException;

		} catch (NamingException namingException) {
			dbpool.close();
			throw namingException;
		} catch (Exception e) {
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}

	}

	/**
	 * 
	 * @param iWherePart
	 *            String
	 * @param iLimitCount
	 *            int
	 * @throws UserException
	 *             , Exception
	 */
	public void queryBondInfo(String iWherePart, int iLimitCount)
			throws UserException, Exception {
		// DISTINCT spans six columns. One bond with two different rates or date ranges therefore
		// yields two rows.
		String strSqlStatement = " SELECT distinct BondCode,BondName,BondTerm,BondRate, StartDate,EndDate FROM AccBondDeal WHERE "
				+ iWherePart;

		// ResultSet结果集
		ResultSet resultSet;
		DbPool dbpool = new DbPool();
		try {
			dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
			AccBondDealSchema accBondDealSchema = null;

			resultSet = dbpool.query(strSqlStatement);

			while (resultSet.next()) {
				accBondDealSchema = new AccBondDealSchema();
				accBondDealSchema.setBondCode(resultSet.getString("BondCode"));
				accBondDealSchema.setBondName(resultSet.getString("BondName"));
				// getInt returns 0 for an SQL NULL, so a missing term is stored as the text "0".
				// getDouble does the same for the rate, which gives "0.0".
				accBondDealSchema.setBondTerm("" + resultSet.getInt("BondTerm"));
				accBondDealSchema.setBondRate(""
						+ resultSet.getDouble("BondRate"));
				// Concatenating a java.sql.Date gives its yyyy-mm-dd form. A NULL column gives a
				// null Date, which concatenates to the text "null".
				accBondDealSchema.setStartDate(""
						+ resultSet.getDate("StartDate"));
				accBondDealSchema.setEndDate("" + resultSet.getDate("EndDate"));

				// Appended in the same way as queryBondCode, so any earlier contents of schemas
				// stay in front.
				setArr(accBondDealSchema);
			}
			resultSet.close();
			dbpool.close();
		} catch (SQLException sqlException) {
			dbpool.close();
			throw sqlException;

		} catch (NamingException namingException) {
			dbpool.close();
			throw namingException;
		} catch (Exception e) {
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}

	}

	/**
	 * 
	 * @param dbpool
	 *            DbPool
	 * @throws Exception
	 */
	public void save(DbPool dbpool) throws Exception {
		// One DBAccBondDeal is reused for every element: setSchema loads it and insert writes it
		// with the caller's pool. An empty vector inserts nothing. Transaction control is left to
		// the caller, as save() below shows.
		DBAccBondDeal dbAccBondDeal = new DBAccBondDeal();

		int i = 0;
		for (i = 0; i < schemas.size(); i++) {
			// Rows are inserted in vector index order.
			dbAccBondDeal.setSchema((AccBondDealSchema) schemas.get(i));
			dbAccBondDeal.insert(dbpool);

		}
	}

	/**
	 * 
	 * @throws Exception
	 */
	public void save() throws Exception {
		DbPool dbpool = new DbPool();
		// open sits before the try. If opening fails, the exception reaches the caller directly:
		// no rollback is attempted and the finally block does not run.
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try {

			// All inserts share one transaction. The first failing insert rolls back every row
			// written before it, and the exception is rethrown after the rollback.
			dbpool.beginTransaction();
			save(dbpool);
			dbpool.commitTransaction();

		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 短期债券交易生成凭证
	 * 
	 * @param iaccMainVoucherSchema
	 *            AccMainVoucherSchema
	 * @param iDealNo
	 *            String
	 * @throws UserException
	 *             ,Exception
	 * @return String
	 */
	public String shortBondToVoucher(AccMainVoucherSchema iaccMainVoucherSchema,
			String iDealNo) throws UserException, Exception {
		// Stays empty until the voucher is saved. It is returned only after a successful commit,
		// because every failure path rethrows.
		String strVoucherNo = "";

		DbPool dbpool = new DbPool();
		// Opened before the try, so an open failure skips rollback and close. Once inside the try,
		// every exit closes the pool in finally.
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try {
			// The center article insert, the voucher rows and the deal update below all belong to
			// this one transaction.
			dbpool.beginTransaction();

			DBAccBondDeal dbAccBondDeal = new DBAccBondDeal();
			// Loads the deal keyed by iDealNo into dbAccBondDeal. Every amount and code used
			// afterwards comes from it, and the same object is updated at the end.
			dbAccBondDeal.getInfo(iDealNo);

			// 判断该信息的凭证状态
			if (dbAccBondDeal.getVoucherFlag().trim().equals("1")) {
				// A deal flagged "1" is rejected before anything is written, so a second run for
				// the same deal throws instead of creating a duplicate voucher. This method itself
				// sets the flag just before committing.
				throw new UserException(-96, -1167,
						"BLAccBondDeal.shortBondToVoucher()",
						"该信息已经生成凭证！");
			}

			String strItemCode = "";
			String strDirectionIdx = "";
			String strArticleCode = "";

			// DealTime and BondCode are trimmed because they are embedded in remark texts and in
			// the TZ article code. DealCount and Currency are used as read.
			String strDealTime = dbAccBondDeal.getDealTime().trim();
			String strBondCode = dbAccBondDeal.getBondCode().trim();
			String strDealCount = dbAccBondDeal.getDealCount();
			String strCurrency = dbAccBondDeal.getCurrency();
			// One rate, from the deal currency to CNY on the main voucher's VoucherDate, is
			// applied to every amount below. Each Dest field is Source times this rate. Example:
			// rate 7.0 and DealMoney 100 give Source "100.0" and Dest "700.0".
			double dblRate = PubTools.getExchangeRate(strCurrency, "CNY",
					iaccMainVoucherSchema.getVoucherDate());
			// Each amount passes through ChgData.chgStrZero before parsing. Double.parseDouble
			// throws NumberFormatException for text that is not a number, and the catch below then
			// rolls the whole transaction back.
			double dblDealMoney = Double.parseDouble(ChgData
					.chgStrZero(dbAccBondDeal.getDealMoney()));
			double dblInterest = Double.parseDouble(ChgData
					.chgStrZero(dbAccBondDeal.getInterest()));
			double dblPrice = Double.parseDouble(ChgData
					.chgStrZero(dbAccBondDeal.getPrice()));
			double dblInterestIncome = Double.parseDouble(ChgData
					.chgStrZero(dbAccBondDeal.getInterestIncome()));
			double dblDiffPrice = Double.parseDouble(ChgData
					.chgStrZero(dbAccBondDeal.getDiffPrice()));
			String strComCode = dbAccBondDeal.getComCode();
			// Takes the characters at positions 2 through 7 of the company code, so ComCode needs
			// at least 8 characters or substring throws and everything rolls back. Example:
			// ComCode "3201000000" gives strBM "BM010000".
			String strBM = "BM" + strComCode.substring(2, 8);
			String strDealWay = dbAccBondDeal.getDealWay();
			String strBondKind = dbAccBondDeal.getBondKind();
			String strAccountCode = dbAccBondDeal.getAccountCode();
			String strDealMarket = dbAccBondDeal.getDealMarket();
			String strDW = ""; // 交易对手

			// 检查核算中心债券编码是否存在，不存在则新增
			DBAccCenterArticle dbAccCenterArticle = new DBAccCenterArticle();
			// The lookup key is the main voucher's center code plus "TZ" and the trimmed bond
			// code. The bond article rows below use the same article code.
			int intReturn = dbAccCenterArticle.getInfo(iaccMainVoucherSchema
					.getCenterCode(), "TZ" + strBondCode);

			// Only a return value of 100 leads to an insert; any other value leaves the center
			// article table as it is. The insert uses the transaction's pool, so it is undone if
			// voucher generation fails later.
			if (intReturn == 100) {
				DBAccCenterArticle dbAccCenterArticle01 = new DBAccCenterArticle();
				dbAccCenterArticle01.setCenterCode(iaccMainVoucherSchema
						.getCenterCode());
				dbAccCenterArticle01.setArticleCode("TZ" + strBondCode);
				// The new article takes its name from the deal row. The flag values below are
				// fixed for every article added this way.
				dbAccCenterArticle01.setArticleName(dbAccBondDeal.getBondName());
				dbAccCenterArticle01.setEndFlag("2");
				dbAccCenterArticle01.setFlowDirection("0");
				dbAccCenterArticle01.setValidStatus("1");
				dbAccCenterArticle01.setAdjustFlag("1");
				dbAccCenterArticle01.setFlag("");

				dbAccCenterArticle01.insert(dbpool);
			}

			// 加入凭证主表
			BLAccVoucher blAccVoucher = new BLAccVoucher();
			// The caller's schema is the only main voucher row. Every article and sub-voucher row
			// below copies its center code, book type, book code and year month.
			blAccVoucher.getBLAccMainVoucher().setArr(iaccMainVoucherSchema);

			// 银行账户
			BLAccBankAccount blAccBankAccount = new BLAccBankAccount();

			// 按交易市场确定交易对手
			if(strDealMarket.equals("01")){
				// Only DealMarket "01" selects DW0299; any other value selects DW0298. strDW
				// becomes the second article row of each bond group and the middle part of
				// DirectionOther.
				strDW = "DW0299";
			}else{
				strDW = "DW0298";
			}
			// An empty AccountCode puts the cash side on item 1221 with direction "1221/99/" and
			// no article code, so the cash article rows are skipped later. A non-empty code uses
			// item 1002 with the direction index that getAccountIdx returns for that account and
			// center.
			if (strAccountCode.equals("")) {//不使用账户
				strItemCode = "1221";
				strDirectionIdx = "1221/"
						+ "99/";
				strArticleCode = "";
			} else {//使用账户
				strItemCode = "1002";
				strDirectionIdx = "1002/"
						+ blAccBankAccount.getAccountIdx(dbpool,
								strAccountCode, iaccMainVoucherSchema
										.getCenterCode());
				// The cash article code depends on DealMode. "0" gives XJ0402, "1" gives XJ0301,
				// and every other mode, which is the receipt branch below, gives XJ0302.
				if (dbAccBondDeal.getDealMode().equals("0")) {
					strArticleCode = "XJ0402";
				} else if (dbAccBondDeal.getDealMode().equals("1")) {
					strArticleCode = "XJ0301";
				} else {
					strArticleCode = "XJ0302";
				}
			}
			// intIndex is the first slash, so the later substring from intIndex + 1 drops the item
			// code prefix. Example: "1221/99/" has intIndex 4 and length 8, which leaves "99/" as
			// the sub-voucher direction.
			int intIndex = strDirectionIdx.indexOf("/");
			int intLength = strDirectionIdx.length();
			// j numbers the article rows. Each group takes ++j on its first row and reuses j on
			// its following rows, so all rows of a group share one suffix. Example: a buy with
			// non-zero interest and price and a bank account gives suffix 1 for the interest rows,
			// 2 for the price rows and 3 for the cash row.
			int j = 0;

			AccVoucherArticleSchema accVoucherArticleSchema = null;
			AccSubVoucherSchema accSubVoucherSchema = null;

			//录入模式为0－买入
			if (dbAccBondDeal.getDealMode().equals("0")) {

				// Buy mode. Interest and price are debited, each only when non-zero, and the full
				// DealMoney is credited on the cash side. An interest group writes three article
				// rows on 1101 under one suffix, using the TZ bond article, strDW and strBM in
				// turn, plus one sub-voucher row that carries the amount.
				if (dblInterest != 0) {
					accVoucherArticleSchema = new AccVoucherArticleSchema();
					// 生成凭证明细表－－１１０１
					accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accVoucherArticleSchema
							.setAccBookType(iaccMainVoucherSchema
									.getAccBookType());
					accVoucherArticleSchema
							.setAccBookCode(iaccMainVoucherSchema
									.getAccBookCode());
					accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					// The direction on this first row ends in /02 with no trailing slash, unlike
					// the strDW and strBM rows that follow.
					accVoucherArticleSchema.setSuffixNo(++j + "");
					accVoucherArticleSchema.setItemCode("1101");
					accVoucherArticleSchema.setDirectionIdx("1101/01/"
							+ strBondKind + "/02");
					accVoucherArticleSchema.setArticleCode("TZ" + strBondCode);
					blAccVoucher.getBLAccVoucherArticle().setArr(
							accVoucherArticleSchema);

					accVoucherArticleSchema = new AccVoucherArticleSchema();
					// 生成凭证明细表－－１１０１－－借方账户
					accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accVoucherArticleSchema
							.setAccBookType(iaccMainVoucherSchema
									.getAccBookType());
					accVoucherArticleSchema
							.setAccBookCode(iaccMainVoucherSchema
									.getAccBookCode());
					accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					// Reuses j without incrementing, so this row shares the suffix of the TZ row
					// above it.
					accVoucherArticleSchema.setSuffixNo(j + "");
					accVoucherArticleSchema.setItemCode("1101");
					accVoucherArticleSchema.setDirectionIdx("1101/01/"
							+ strBondKind + "/02/");
					accVoucherArticleSchema.setArticleCode(strDW);
					blAccVoucher.getBLAccVoucherArticle().setArr(
							accVoucherArticleSchema);

					accVoucherArticleSchema = new AccVoucherArticleSchema();
					accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accVoucherArticleSchema
							.setAccBookType(iaccMainVoucherSchema
									.getAccBookType());
					accVoucherArticleSchema
							.setAccBookCode(iaccMainVoucherSchema
									.getAccBookCode());
					accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accVoucherArticleSchema.setSuffixNo(j + "");
					accVoucherArticleSchema.setItemCode("1101");
					accVoucherArticleSchema.setDirectionIdx("1101/01/"
							+ strBondKind + "/02/");
					accVoucherArticleSchema.setArticleCode(strBM);
					blAccVoucher.getBLAccVoucherArticle().setArr(
							accVoucherArticleSchema);

					accSubVoucherSchema = new AccSubVoucherSchema();
					// 生成凭证辅助表－－１１０１―借方科目－－
					accSubVoucherSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accSubVoucherSchema.setAccBookType(iaccMainVoucherSchema
							.getAccBookType());
					accSubVoucherSchema.setAccBookCode(iaccMainVoucherSchema
							.getAccBookCode());
					accSubVoucherSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accSubVoucherSchema.setItemCode("1101");
					// F26 takes the main voucher's branch code on every sub-voucher row in this
					// method.
					accSubVoucherSchema.setF26(iaccMainVoucherSchema
							.getBranchCode());
					// Sub-voucher directions omit the item prefix that the article rows carry, and
					// DirectionOther joins the three article codes with slashes. Example: kind
					// "03", bond "A1", market "01" and strBM "BM010000" give direction "01/03/02/"
					// and other "TZA1/DW0299/BM010000".
					accSubVoucherSchema.setDirectionIdx("01/" + strBondKind
							+ "/02/");
					accSubVoucherSchema.setDirectionOther("TZ" + strBondCode
							+ "/" + strDW + "/" + strBM);
					// The remark is built from the deal time, the buy marker, the bond code, " --
					// ", the deal count and the lot marker. The sell branch uses the same pattern
					// with its own marker.
					accSubVoucherSchema
							.setRemark(strDealTime + "买入" + strBondCode
									+ " -- " + strDealCount + "手");
					accSubVoucherSchema.setCurrency(strCurrency);
					accSubVoucherSchema.setExchangeRate(dblRate + "");
					// DebitDest is the interest times dblRate, written as Java's default double
					// text such as "12.5".
					accSubVoucherSchema.setDebitSource(dblInterest + "");
					accSubVoucherSchema.setDebitDest(dblInterest * dblRate + "");
					blAccVoucher.getBLAccSubVoucher().setArr(
							accSubVoucherSchema);
				}

				// Mirrors the interest group but uses direction segment /01 and debits dblPrice. A
				// zero price writes no rows and does not advance j.
				if (dblPrice != 0) {
					accVoucherArticleSchema = new AccVoucherArticleSchema();
					// 生成凭证明细表－－１１０１
					accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accVoucherArticleSchema
							.setAccBookType(iaccMainVoucherSchema
									.getAccBookType());
					accVoucherArticleSchema
							.setAccBookCode(iaccMainVoucherSchema
									.getAccBookCode());
					accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accVoucherArticleSchema.setSuffixNo(++j + "");
					accVoucherArticleSchema.setItemCode("1101");
					accVoucherArticleSchema.setDirectionIdx("1101/01/"
							+ strBondKind + "/01");
					accVoucherArticleSchema.setArticleCode("TZ" + strBondCode);
					blAccVoucher.getBLAccVoucherArticle().setArr(
							accVoucherArticleSchema);

					accVoucherArticleSchema = new AccVoucherArticleSchema();
					// 生成凭证明细表－－１１０１－－借方账户
					accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accVoucherArticleSchema
							.setAccBookType(iaccMainVoucherSchema
									.getAccBookType());
					accVoucherArticleSchema
							.setAccBookCode(iaccMainVoucherSchema
									.getAccBookCode());
					accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accVoucherArticleSchema.setSuffixNo(j + "");
					accVoucherArticleSchema.setItemCode("1101");
					accVoucherArticleSchema.setDirectionIdx("1101/01/"
							+ strBondKind + "/01/");
					accVoucherArticleSchema.setArticleCode(strDW);
					blAccVoucher.getBLAccVoucherArticle().setArr(
							accVoucherArticleSchema);

					accVoucherArticleSchema = new AccVoucherArticleSchema();
					accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accVoucherArticleSchema
							.setAccBookType(iaccMainVoucherSchema
									.getAccBookType());
					accVoucherArticleSchema
							.setAccBookCode(iaccMainVoucherSchema
									.getAccBookCode());
					accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accVoucherArticleSchema.setSuffixNo(j + "");
					accVoucherArticleSchema.setItemCode("1101");
					accVoucherArticleSchema.setDirectionIdx("1101/01/"
							+ strBondKind + "/01/");
					accVoucherArticleSchema.setArticleCode(strBM);
					blAccVoucher.getBLAccVoucherArticle().setArr(
							accVoucherArticleSchema);

					accSubVoucherSchema = new AccSubVoucherSchema();
					// 生成凭证辅助表－－１１０１―借方科目－－
					accSubVoucherSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accSubVoucherSchema.setAccBookType(iaccMainVoucherSchema
							.getAccBookType());
					accSubVoucherSchema.setAccBookCode(iaccMainVoucherSchema
							.getAccBookCode());
					accSubVoucherSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accSubVoucherSchema.setItemCode("1101");
					accSubVoucherSchema.setF26(iaccMainVoucherSchema
							.getBranchCode());
					accSubVoucherSchema.setDirectionIdx("01/" + strBondKind
							+ "/01/");
					accSubVoucherSchema.setDirectionOther("TZ" + strBondCode
							+ "/" + strDW + "/" + strBM);
					accSubVoucherSchema
							.setRemark(strDealTime + "买入" + strBondCode
									+ " -- " + strDealCount + "手");
					accSubVoucherSchema.setCurrency(strCurrency);
					accSubVoucherSchema.setExchangeRate(dblRate + "");
					accSubVoucherSchema.setDebitSource(dblPrice + "");
					accSubVoucherSchema
							.setDebitDest(dblPrice * dblRate + "");
					blAccVoucher.getBLAccSubVoucher().setArr(
							accSubVoucherSchema);
				}

				// This cash article row is written only when an account gave a non-empty
				// strArticleCode. With no account, the sub-voucher row below is still written,
				// with an empty DirectionOther.
				if (!strArticleCode.equals("")) {
					accVoucherArticleSchema = new AccVoucherArticleSchema();

					accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accVoucherArticleSchema
							.setAccBookType(iaccMainVoucherSchema
									.getAccBookType());
					accVoucherArticleSchema
							.setAccBookCode(iaccMainVoucherSchema
									.getAccBookCode());
					accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accVoucherArticleSchema.setSuffixNo(++j + "");
					accVoucherArticleSchema.setItemCode(strItemCode);
					accVoucherArticleSchema.setDirectionIdx(strDirectionIdx);
					accVoucherArticleSchema.setArticleCode(strArticleCode);
					blAccVoucher.getBLAccVoucherArticle().setArr(
							accVoucherArticleSchema);
				}

				// Written unconditionally. This guarantees that the sub-voucher list is never
				// empty when its first entry is read after save.
				accSubVoucherSchema = new AccSubVoucherSchema();
				// 生成凭证辅助表－－贷方科目－－
				accSubVoucherSchema.setCenterCode(iaccMainVoucherSchema
						.getCenterCode());
				accSubVoucherSchema.setAccBookType(iaccMainVoucherSchema
						.getAccBookType());
				accSubVoucherSchema.setAccBookCode(iaccMainVoucherSchema
						.getAccBookCode());
				accSubVoucherSchema.setYearMonth(iaccMainVoucherSchema
						.getYearMonth());
				accSubVoucherSchema.setItemCode(strItemCode);
				accSubVoucherSchema.setF26(iaccMainVoucherSchema
						.getBranchCode());
				// The direction is the part of strDirectionIdx after its first slash.
				accSubVoucherSchema.setDirectionIdx(strDirectionIdx.substring(
						intIndex + 1, intLength));
				accSubVoucherSchema.setDirectionOther(strArticleCode);
				accSubVoucherSchema.setRemark(strDealTime + "买入" + strBondCode
						+ " -- " + strDealCount + "手");
				accSubVoucherSchema.setCurrency(strCurrency);
				accSubVoucherSchema.setExchangeRate(dblRate + "");

				// The credit is the whole DealMoney, taken directly from the deal. The voucher
				// balances when that amount equals interest plus price. Example: interest 20 and
				// price 980 against DealMoney 1000.
				accSubVoucherSchema.setCreditSource(dblDealMoney + "");
				accSubVoucherSchema.setCreditDest(dblDealMoney * dblRate
						+ "");
				blAccVoucher.getBLAccSubVoucher().setArr(accSubVoucherSchema);

			}else if (dbAccBondDeal.getDealMode().equals("1")) {//录入模式为1－卖出
				// Sell mode reverses the sides. Interest and price are credited on 1101, non-zero
				// interest income and price difference are credited on 4302, and DealMoney is
				// debited on the cash side.
				if (dblInterest != 0) {
					accVoucherArticleSchema = new AccVoucherArticleSchema();
					// 生成凭证明细表－－１１０１
					accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accVoucherArticleSchema
							.setAccBookType(iaccMainVoucherSchema
									.getAccBookType());
					accVoucherArticleSchema
							.setAccBookCode(iaccMainVoucherSchema
									.getAccBookCode());
					accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accVoucherArticleSchema.setSuffixNo(++j + "");
					accVoucherArticleSchema.setItemCode("1101");
					accVoucherArticleSchema.setDirectionIdx("1101/01/"
							+ strBondKind + "/02");
					accVoucherArticleSchema.setArticleCode("TZ" + strBondCode);
					blAccVoucher.getBLAccVoucherArticle().setArr(
							accVoucherArticleSchema);

					accVoucherArticleSchema = new AccVoucherArticleSchema();
					// 生成凭证明细表－－１１０１－－贷方账户
					accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accVoucherArticleSchema
							.setAccBookType(iaccMainVoucherSchema
									.getAccBookType());
					accVoucherArticleSchema
							.setAccBookCode(iaccMainVoucherSchema
									.getAccBookCode());
					accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accVoucherArticleSchema.setSuffixNo(j + "");
					accVoucherArticleSchema.setItemCode("1101");
					accVoucherArticleSchema.setDirectionIdx("1101/01/"
							+ strBondKind + "/02/");
					accVoucherArticleSchema.setArticleCode(strDW);
					blAccVoucher.getBLAccVoucherArticle().setArr(
							accVoucherArticleSchema);

					accVoucherArticleSchema = new AccVoucherArticleSchema();
					accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accVoucherArticleSchema
							.setAccBookType(iaccMainVoucherSchema
									.getAccBookType());
					accVoucherArticleSchema
							.setAccBookCode(iaccMainVoucherSchema
									.getAccBookCode());
					accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accVoucherArticleSchema.setSuffixNo(j + "");
					accVoucherArticleSchema.setItemCode("1101");
					accVoucherArticleSchema.setDirectionIdx("1101/01/"
							+ strBondKind + "/02/");
					accVoucherArticleSchema.setArticleCode(strBM);
					blAccVoucher.getBLAccVoucherArticle().setArr(
							accVoucherArticleSchema);

					accSubVoucherSchema = new AccSubVoucherSchema();
					// 生成凭证辅助表－－１１０１―贷方科目－－
					accSubVoucherSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accSubVoucherSchema.setAccBookType(iaccMainVoucherSchema
							.getAccBookType());
					accSubVoucherSchema.setAccBookCode(iaccMainVoucherSchema
							.getAccBookCode());
					accSubVoucherSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accSubVoucherSchema.setItemCode("1101");
					accSubVoucherSchema.setF26(iaccMainVoucherSchema
							.getBranchCode());
					accSubVoucherSchema.setDirectionIdx("01/" + strBondKind
							+ "/02/");
					accSubVoucherSchema.setDirectionOther("TZ" + strBondCode
							+ "/" + strDW + "/" + strBM);
					accSubVoucherSchema
							.setRemark(strDealTime + "卖出" + strBondCode
									+ " -- " + strDealCount + "手");
					accSubVoucherSchema.setCurrency(strCurrency);
					accSubVoucherSchema.setExchangeRate(dblRate + "");
					accSubVoucherSchema.setCreditSource(dblInterest + "");
					accSubVoucherSchema.setCreditDest(dblInterest * dblRate
							+ "");
					blAccVoucher.getBLAccSubVoucher().setArr(
							accSubVoucherSchema);
				}

				if (dblPrice != 0) {
					accVoucherArticleSchema = new AccVoucherArticleSchema();
					// 生成凭证明细表－－１１０１
					accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accVoucherArticleSchema
							.setAccBookType(iaccMainVoucherSchema
									.getAccBookType());
					accVoucherArticleSchema
							.setAccBookCode(iaccMainVoucherSchema
									.getAccBookCode());
					accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accVoucherArticleSchema.setSuffixNo(++j + "");
					accVoucherArticleSchema.setItemCode("1101");
					accVoucherArticleSchema.setDirectionIdx("1101/01/"
							+ strBondKind + "/01");
					accVoucherArticleSchema.setArticleCode("TZ" + strBondCode);
					blAccVoucher.getBLAccVoucherArticle().setArr(
							accVoucherArticleSchema);

					accVoucherArticleSchema = new AccVoucherArticleSchema();
					// 生成凭证明细表－－１１０１－－贷方账户
					accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accVoucherArticleSchema
							.setAccBookType(iaccMainVoucherSchema
									.getAccBookType());
					accVoucherArticleSchema
							.setAccBookCode(iaccMainVoucherSchema
									.getAccBookCode());
					accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accVoucherArticleSchema.setSuffixNo(j + "");
					accVoucherArticleSchema.setItemCode("1101");
					accVoucherArticleSchema.setDirectionIdx("1101/01/"
							+ strBondKind + "/01/");
					accVoucherArticleSchema.setArticleCode(strDW);
					blAccVoucher.getBLAccVoucherArticle().setArr(
							accVoucherArticleSchema);

					accVoucherArticleSchema = new AccVoucherArticleSchema();
					accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accVoucherArticleSchema
							.setAccBookType(iaccMainVoucherSchema
									.getAccBookType());
					accVoucherArticleSchema
							.setAccBookCode(iaccMainVoucherSchema
									.getAccBookCode());
					accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accVoucherArticleSchema.setSuffixNo(j + "");
					accVoucherArticleSchema.setItemCode("1101");
					accVoucherArticleSchema.setDirectionIdx("1101/01/"
							+ strBondKind + "/01/");
					accVoucherArticleSchema.setArticleCode(strBM);
					blAccVoucher.getBLAccVoucherArticle().setArr(
							accVoucherArticleSchema);

					accSubVoucherSchema = new AccSubVoucherSchema();
					// 生成凭证辅助表－－１１０１―贷方科目－－
					accSubVoucherSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accSubVoucherSchema.setAccBookType(iaccMainVoucherSchema
							.getAccBookType());
					accSubVoucherSchema.setAccBookCode(iaccMainVoucherSchema
							.getAccBookCode());
					accSubVoucherSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accSubVoucherSchema.setItemCode("1101");
					accSubVoucherSchema.setF26(iaccMainVoucherSchema
							.getBranchCode());
					accSubVoucherSchema.setDirectionIdx("01/" + strBondKind
							+ "/01/");
					accSubVoucherSchema.setDirectionOther("TZ" + strBondCode
							+ "/" + strDW + "/" + strBM);
					accSubVoucherSchema
							.setRemark(strDealTime + "卖出" + strBondCode
									+ " -- " + strDealCount + "手");
					accSubVoucherSchema.setCurrency(strCurrency);
					accSubVoucherSchema.setExchangeRate(dblRate + "");
					accSubVoucherSchema.setCreditSource(dblPrice + "");
					accSubVoucherSchema
							.setCreditDest(dblPrice * dblRate + "");
					blAccVoucher.getBLAccSubVoucher().setArr(
							accSubVoucherSchema);
				}

				// Each 4302 group writes a single article row with the TZ bond article and no
				// strDW or strBM rows. Its sub-voucher DirectionOther holds only the TZ code.
				if (dblInterestIncome != 0) {
					accVoucherArticleSchema = new AccVoucherArticleSchema();
					// 生成凭证明细表－－４３０２
					accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accVoucherArticleSchema
							.setAccBookType(iaccMainVoucherSchema
									.getAccBookType());
					accVoucherArticleSchema
							.setAccBookCode(iaccMainVoucherSchema
									.getAccBookCode());
					accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accVoucherArticleSchema.setSuffixNo(++j + "");
					accVoucherArticleSchema.setItemCode("4302");
					// Interest income uses direction segment /02, and the price difference below
					// uses /01, matching the interest and price split on 1101.
					accVoucherArticleSchema.setDirectionIdx("4302/01/"
							+ strBondKind + "/02");
					accVoucherArticleSchema.setArticleCode("TZ" + strBondCode);
					blAccVoucher.getBLAccVoucherArticle().setArr(
							accVoucherArticleSchema);

					accSubVoucherSchema = new AccSubVoucherSchema();
					// 生成凭证辅助表－－４３０２―贷方科目－－
					accSubVoucherSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accSubVoucherSchema.setAccBookType(iaccMainVoucherSchema
							.getAccBookType());
					accSubVoucherSchema.setAccBookCode(iaccMainVoucherSchema
							.getAccBookCode());
					accSubVoucherSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accSubVoucherSchema.setItemCode("4302");
					accSubVoucherSchema.setF26(iaccMainVoucherSchema
							.getBranchCode());
					accSubVoucherSchema.setDirectionIdx("01/" + strBondKind
							+ "/02/");
					accSubVoucherSchema.setDirectionOther("TZ" + strBondCode);
					accSubVoucherSchema
							.setRemark(strDealTime + "卖出" + strBondCode
									+ " -- " + strDealCount + "手");
					accSubVoucherSchema.setCurrency(strCurrency);
					accSubVoucherSchema.setExchangeRate(dblRate + "");
					accSubVoucherSchema.setCreditSource(dblInterestIncome
							+ "");
					accSubVoucherSchema.setCreditDest(dblInterestIncome
							* dblRate + "");
					blAccVoucher.getBLAccSubVoucher().setArr(
							accSubVoucherSchema);
				}

				// Only an exact zero skips this group. A negative difference is written as a
				// credit with a negative CreditSource.
				if (dblDiffPrice != 0) {
					accVoucherArticleSchema = new AccVoucherArticleSchema();
					// 生成凭证明细表－－４３０２
					accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accVoucherArticleSchema
							.setAccBookType(iaccMainVoucherSchema
									.getAccBookType());
					accVoucherArticleSchema
							.setAccBookCode(iaccMainVoucherSchema
									.getAccBookCode());
					accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accVoucherArticleSchema.setSuffixNo(++j + "");
					accVoucherArticleSchema.setItemCode("4302");
					accVoucherArticleSchema.setDirectionIdx("4302/01/"
							+ strBondKind + "/01");
					accVoucherArticleSchema.setArticleCode("TZ" + strBondCode);
					blAccVoucher.getBLAccVoucherArticle().setArr(
							accVoucherArticleSchema);

					accSubVoucherSchema = new AccSubVoucherSchema();
					// 生成凭证辅助表－－４３０２―贷方科目－－
					accSubVoucherSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accSubVoucherSchema.setAccBookType(iaccMainVoucherSchema
							.getAccBookType());
					accSubVoucherSchema.setAccBookCode(iaccMainVoucherSchema
							.getAccBookCode());
					accSubVoucherSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accSubVoucherSchema.setItemCode("4302");
					accSubVoucherSchema.setF26(iaccMainVoucherSchema
							.getBranchCode());
					accSubVoucherSchema.setDirectionIdx("01/" + strBondKind
							+ "/01/");
					accSubVoucherSchema.setDirectionOther("TZ" + strBondCode);
					accSubVoucherSchema
							.setRemark(strDealTime + "卖出" + strBondCode
									+ " -- " + strDealCount + "手");
					accSubVoucherSchema.setCurrency(strCurrency);
					accSubVoucherSchema.setExchangeRate(dblRate + "");
					accSubVoucherSchema.setCreditSource(dblDiffPrice + "");
					accSubVoucherSchema.setCreditDest(dblDiffPrice * dblRate
							+ "");
					blAccVoucher.getBLAccSubVoucher().setArr(
							accSubVoucherSchema);
				}
				if (!strArticleCode.equals("")) {
					accVoucherArticleSchema = new AccVoucherArticleSchema();
					accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accVoucherArticleSchema
							.setAccBookType(iaccMainVoucherSchema
									.getAccBookType());
					accVoucherArticleSchema
							.setAccBookCode(iaccMainVoucherSchema
									.getAccBookCode());
					accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accVoucherArticleSchema.setSuffixNo(++j + "");
					accVoucherArticleSchema.setItemCode(strItemCode);
					accVoucherArticleSchema.setDirectionIdx(strDirectionIdx);
					accVoucherArticleSchema.setArticleCode(strArticleCode);
					blAccVoucher.getBLAccVoucherArticle().setArr(
							accVoucherArticleSchema);
				}

				// Debit side of the sale: the full DealMoney on strItemCode, written even when
				// every optional group above was skipped.
				accSubVoucherSchema = new AccSubVoucherSchema();
				// 生成凭证辅助表－－借方科目－－
				accSubVoucherSchema.setCenterCode(iaccMainVoucherSchema
						.getCenterCode());
				accSubVoucherSchema.setAccBookType(iaccMainVoucherSchema
						.getAccBookType());
				accSubVoucherSchema.setAccBookCode(iaccMainVoucherSchema
						.getAccBookCode());
				accSubVoucherSchema.setYearMonth(iaccMainVoucherSchema
						.getYearMonth());
				accSubVoucherSchema.setItemCode(strItemCode);
				accSubVoucherSchema.setF26(iaccMainVoucherSchema
						.getBranchCode());
				accSubVoucherSchema.setDirectionIdx(strDirectionIdx.substring(
						intIndex + 1, intLength));
				accSubVoucherSchema.setDirectionOther(strArticleCode);
				accSubVoucherSchema.setRemark(strDealTime + "卖出" + strBondCode
						+ " -- " + strDealCount + "手");
				accSubVoucherSchema.setCurrency(strCurrency);
				accSubVoucherSchema.setExchangeRate(dblRate + "");

				// The voucher balances when DealMoney equals the sum of the credits. Example:
				// interest 20, price 1000, interest income 5 and difference 0 match a DealMoney of
				// 1025.
				accSubVoucherSchema.setDebitSource(dblDealMoney + "");
				accSubVoucherSchema.setDebitDest(dblDealMoney * dblRate + "");
				blAccVoucher.getBLAccSubVoucher().setArr(accSubVoucherSchema);

			} else {//其他录入模式－收息

				// Every DealMode other than "0" and "1" lands here. DealWay "01" credits DealMoney
				// on 1101 rows with segment /02; any other DealWay uses /01. The same amount is
				// debited on the cash side below, so this voucher always balances.
				if (strDealWay.equals("01")) {
					accVoucherArticleSchema = new AccVoucherArticleSchema();
					// 生成凭证明细表－－１１０１
					accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accVoucherArticleSchema
							.setAccBookType(iaccMainVoucherSchema
									.getAccBookType());
					accVoucherArticleSchema
							.setAccBookCode(iaccMainVoucherSchema
									.getAccBookCode());
					accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accVoucherArticleSchema.setSuffixNo(++j + "");
					accVoucherArticleSchema.setItemCode("1101");
					accVoucherArticleSchema.setDirectionIdx("1101/01/"
							+ strBondKind + "/02");
					accVoucherArticleSchema.setArticleCode("TZ" + strBondCode);
					blAccVoucher.getBLAccVoucherArticle().setArr(
							accVoucherArticleSchema);

					accVoucherArticleSchema = new AccVoucherArticleSchema();
					// 生成凭证明细表－－１１０１－－贷方账户
					accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accVoucherArticleSchema
							.setAccBookType(iaccMainVoucherSchema
									.getAccBookType());
					accVoucherArticleSchema
							.setAccBookCode(iaccMainVoucherSchema
									.getAccBookCode());
					accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accVoucherArticleSchema.setSuffixNo(j + "");
					accVoucherArticleSchema.setItemCode("1101");
					// In this branch the strDW row keeps the same direction as the TZ row, with no
					// trailing slash. Only the strBM row adds the slash.
					accVoucherArticleSchema.setDirectionIdx("1101/01/"
							+ strBondKind + "/02");
					accVoucherArticleSchema.setArticleCode(strDW);
					blAccVoucher.getBLAccVoucherArticle().setArr(
							accVoucherArticleSchema);

					accVoucherArticleSchema = new AccVoucherArticleSchema();
					// 生成凭证明细表－－１１０１－－贷方账户
					accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accVoucherArticleSchema
							.setAccBookType(iaccMainVoucherSchema
									.getAccBookType());
					accVoucherArticleSchema
							.setAccBookCode(iaccMainVoucherSchema
									.getAccBookCode());
					accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accVoucherArticleSchema.setSuffixNo(j + "");
					accVoucherArticleSchema.setItemCode("1101");
					accVoucherArticleSchema.setDirectionIdx("1101/01/"
							+ strBondKind + "/02/");
					accVoucherArticleSchema.setArticleCode(strBM);
					blAccVoucher.getBLAccVoucherArticle().setArr(
							accVoucherArticleSchema);

					accSubVoucherSchema = new AccSubVoucherSchema();
					// 生成凭证辅助表－－１１０１―贷方科目－－
					accSubVoucherSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accSubVoucherSchema.setAccBookType(iaccMainVoucherSchema
							.getAccBookType());
					accSubVoucherSchema.setAccBookCode(iaccMainVoucherSchema
							.getAccBookCode());
					accSubVoucherSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accSubVoucherSchema.setItemCode("1101");
					accSubVoucherSchema.setF26(iaccMainVoucherSchema
							.getBranchCode());
					accSubVoucherSchema.setDirectionIdx("01/" + strBondKind
							+ "/02/");
					accSubVoucherSchema.setDirectionOther("TZ" + strBondCode
							+ "/" + strDW + "/" + strBM);
					// Receipt remarks hold the deal time, the receipt marker and the bond code,
					// without the lot count.
					accSubVoucherSchema.setRemark(strDealTime + "收息"
							+ strBondCode);
					accSubVoucherSchema.setCurrency(strCurrency);
					accSubVoucherSchema.setExchangeRate(dblRate + "");
					accSubVoucherSchema.setCreditSource(dblDealMoney + "");
					accSubVoucherSchema.setCreditDest(dblDealMoney * dblRate
							+ "");

					blAccVoucher.getBLAccSubVoucher().setArr(
							accSubVoucherSchema);
				} else {
					accVoucherArticleSchema = new AccVoucherArticleSchema();
					// 生成凭证明细表－－１１０１
					accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accVoucherArticleSchema
							.setAccBookType(iaccMainVoucherSchema
									.getAccBookType());
					accVoucherArticleSchema
							.setAccBookCode(iaccMainVoucherSchema
									.getAccBookCode());
					accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accVoucherArticleSchema.setSuffixNo(++j + "");
					accVoucherArticleSchema.setItemCode("1101");
					accVoucherArticleSchema.setDirectionIdx("1101/01/"
							+ strBondKind + "/01");
					accVoucherArticleSchema.setArticleCode("TZ" + strBondCode);
					blAccVoucher.getBLAccVoucherArticle().setArr(
							accVoucherArticleSchema);

					accVoucherArticleSchema = new AccVoucherArticleSchema();
					// 生成凭证明细表－－１１０１－－贷方账户
					accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accVoucherArticleSchema
							.setAccBookType(iaccMainVoucherSchema
									.getAccBookType());
					accVoucherArticleSchema
							.setAccBookCode(iaccMainVoucherSchema
									.getAccBookCode());
					accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accVoucherArticleSchema.setSuffixNo(j + "");
					accVoucherArticleSchema.setItemCode("1101");
					accVoucherArticleSchema.setDirectionIdx("1101/01/"
							+ strBondKind + "/01/");
					accVoucherArticleSchema.setArticleCode(strDW);
					blAccVoucher.getBLAccVoucherArticle().setArr(
							accVoucherArticleSchema);

					accVoucherArticleSchema = new AccVoucherArticleSchema();
					accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accVoucherArticleSchema
							.setAccBookType(iaccMainVoucherSchema
									.getAccBookType());
					accVoucherArticleSchema
							.setAccBookCode(iaccMainVoucherSchema
									.getAccBookCode());
					accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accVoucherArticleSchema.setSuffixNo(j + "");
					accVoucherArticleSchema.setItemCode("1101");
					accVoucherArticleSchema.setDirectionIdx("1101/01/"
							+ strBondKind + "/01/");
					accVoucherArticleSchema.setArticleCode(strBM);
					blAccVoucher.getBLAccVoucherArticle().setArr(
							accVoucherArticleSchema);

					accSubVoucherSchema = new AccSubVoucherSchema();
					// 生成凭证辅助表－－１１０１―贷方科目－－
					accSubVoucherSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accSubVoucherSchema.setAccBookType(iaccMainVoucherSchema
							.getAccBookType());
					accSubVoucherSchema.setAccBookCode(iaccMainVoucherSchema
							.getAccBookCode());
					accSubVoucherSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accSubVoucherSchema.setItemCode("1101");
					accSubVoucherSchema.setF26(iaccMainVoucherSchema
							.getBranchCode());
					accSubVoucherSchema.setDirectionIdx("01/" + strBondKind
							+ "/01/");
					accSubVoucherSchema.setDirectionOther("TZ" + strBondCode
							+ "/" + strDW + "/" + strBM);
					accSubVoucherSchema.setRemark(strDealTime + "收息"
							+ strBondCode);
					accSubVoucherSchema.setCurrency(strCurrency);
					accSubVoucherSchema.setExchangeRate(dblRate + "");
					accSubVoucherSchema.setCreditSource(dblDealMoney + "");
					accSubVoucherSchema.setCreditDest(dblDealMoney * dblRate
							+ "");

					blAccVoucher.getBLAccSubVoucher().setArr(
							accSubVoucherSchema);

				}

				// Exactly one group runs above, so j is 1 here, and this cash row, when written,
				// always gets suffix 2.
				if (!strArticleCode.equals("")) {
					accVoucherArticleSchema = new AccVoucherArticleSchema();

					accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accVoucherArticleSchema
							.setAccBookType(iaccMainVoucherSchema
									.getAccBookType());
					accVoucherArticleSchema
							.setAccBookCode(iaccMainVoucherSchema
									.getAccBookCode());
					accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accVoucherArticleSchema.setSuffixNo(++j + "");
					accVoucherArticleSchema.setItemCode(strItemCode);
					accVoucherArticleSchema.setDirectionIdx(strDirectionIdx);
					accVoucherArticleSchema.setArticleCode(strArticleCode);
					blAccVoucher.getBLAccVoucherArticle().setArr(
							accVoucherArticleSchema);
				}

				accSubVoucherSchema = new AccSubVoucherSchema();
				// 生成凭证辅助表－－借方科目－－
				accSubVoucherSchema.setCenterCode(iaccMainVoucherSchema
						.getCenterCode());
				accSubVoucherSchema.setAccBookType(iaccMainVoucherSchema
						.getAccBookType());
				accSubVoucherSchema.setAccBookCode(iaccMainVoucherSchema
						.getAccBookCode());
				accSubVoucherSchema.setYearMonth(iaccMainVoucherSchema
						.getYearMonth());
				accSubVoucherSchema.setItemCode(strItemCode);
				accSubVoucherSchema.setF26(iaccMainVoucherSchema
						.getBranchCode());
				accSubVoucherSchema.setDirectionIdx(strDirectionIdx.substring(
						intIndex + 1, intLength));
				accSubVoucherSchema.setDirectionOther(strArticleCode);
				accSubVoucherSchema.setRemark(strDealTime + "收息" + strBondCode);
				accSubVoucherSchema.setCurrency(strCurrency);
				accSubVoucherSchema.setExchangeRate(dblRate + "");

				accSubVoucherSchema.setDebitSource(dblDealMoney + "");
				accSubVoucherSchema.setDebitDest(dblDealMoney * dblRate + "");
				blAccVoucher.getBLAccSubVoucher().setArr(accSubVoucherSchema);

			}

			// Writes the main, article and sub-voucher rows through the transaction's pool.
			// Nothing is committed yet.
			blAccVoucher.save(dbpool);

			// Read only after save, from the first sub-voucher row. Every branch above adds at
			// least one sub-voucher row, so index 0 exists.
			strVoucherNo = blAccVoucher.getBLAccSubVoucher().getArr(0)
					.getVoucherNo();

			// 更新凭证标志
			dbAccBondDeal.setVoucherFlag("1");
			// The flag, the voucher number and the voucher's year month are what the check at the
			// start tests. They must stay in the same transaction as the voucher rows so that
			// neither exists without the other.
			dbAccBondDeal.setVoucherNum(strVoucherNo);
			dbAccBondDeal.setYearMonth(iaccMainVoucherSchema.getYearMonth());
			dbAccBondDeal.update(dbpool);

			// Commits only after the deal update. A failure anywhere above therefore leaves
			// neither the voucher nor the flag behind.
			dbpool.commitTransaction();

		} catch (UserException ue) {
			// UserException is caught separately only to keep its type on rethrow. Both paths log,
			// roll back and rethrow the same object, and finally closes the pool.
			logger.error(
					"shortBondToVoucher(AccMainVoucherSchema, String)", ue);
			dbpool.rollbackTransaction();
			throw ue;
		} catch (Exception e) {
			logger.error(
					"shortBondToVoucher(AccMainVoucherSchema, String)", e);
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}

		return strVoucherNo;
	}

	/**
	 * 长期债券交易生成凭证
	 * 
	 * @param iaccMainVoucherSchema
	 *            AccMainVoucherSchema
	 * @param iDealNo
	 *            String
	 * @throws UserException
	 *             , Exception
	 * @return String
	 */
	public String longBondToVoucher(AccMainVoucherSchema iaccMainVoucherSchema,
			String iDealNo) throws UserException, Exception {
		// Follows shortBondToVoucher step for step. The bond parts go on item 1402 with segment
		// /01 for par value, /02 for interest and /03 for price, and buys add a charge line on
		// 4302.
		String strVoucherNo = "";

		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try {
			dbpool.beginTransaction();

			DBAccBondDeal dbAccBondDeal = new DBAccBondDeal();
			dbAccBondDeal.getInfo(iDealNo);

			// 判断该信息的凭证状态
			if (dbAccBondDeal.getVoucherFlag().trim().equals("1")) {
				// Same guard as in the short version, except that the error names this method.
				throw new UserException(-96, -1167,
						"BLAccBondDeal.longBondToVoucher()",
						"该信息已经生成凭证！");
			}

			String strItemCode = "";
			String strDirectionIdx = "";
			String strArticleCode = "";

			String strDealTime = dbAccBondDeal.getDealTime().trim();
			String strBondCode = dbAccBondDeal.getBondCode().trim();
			String strDealCount = dbAccBondDeal.getDealCount();
			String strCurrency = dbAccBondDeal.getCurrency();
			double dblRate = PubTools.getExchangeRate(strCurrency, "CNY",
					iaccMainVoucherSchema.getVoucherDate());
			double dblDealMoney = Double.parseDouble(ChgData
					.chgStrZero(dbAccBondDeal.getDealMoney()));
			double dblInterest = Double.parseDouble(ChgData
					.chgStrZero(dbAccBondDeal.getInterest()));
			double dblPrice = Double.parseDouble(ChgData
					.chgStrZero(dbAccBondDeal.getPrice()));
			// Par value and charge take the place of the interest income that the short version
			// reads.
			double dblParValue = Double.parseDouble(ChgData
					.chgStrZero(dbAccBondDeal.getParValue()));
			double dblCharge = Double.parseDouble(ChgData
					.chgStrZero(dbAccBondDeal.getCharge()));
			double dblDiffPrice = Double.parseDouble(ChgData
					.chgStrZero(dbAccBondDeal.getDiffPrice()));
			String strComCode = dbAccBondDeal.getComCode();
			// Same rule as in the short version: ComCode must have at least eight characters.
			String strBM = "BM" + strComCode.substring(2, 8);
			String strBondKind = dbAccBondDeal.getBondKind();
			String strAccountCode = dbAccBondDeal.getAccountCode();
			String strDealMarket = dbAccBondDeal.getDealMarket();
			String strDW = "";

			// 检查核算中心债券编码是否存在，不存在则新增
			DBAccCenterArticle dbAccCenterArticle = new DBAccCenterArticle();
			int intReturn = dbAccCenterArticle.getInfo(iaccMainVoucherSchema
					.getCenterCode(), "TZ" + strBondCode);

			// The missing center article is inserted through the transaction's pool, exactly as in
			// the short version.
			if (intReturn == 100) {
				DBAccCenterArticle dbAccCenterArticle01 = new DBAccCenterArticle();
				dbAccCenterArticle01.setCenterCode(iaccMainVoucherSchema
						.getCenterCode());
				dbAccCenterArticle01.setArticleCode("TZ" + strBondCode);
				dbAccCenterArticle01.setArticleName(dbAccBondDeal.getBondName());
				dbAccCenterArticle01.setEndFlag("2");
				dbAccCenterArticle01.setFlowDirection("0");
				dbAccCenterArticle01.setValidStatus("1");
				dbAccCenterArticle01.setAdjustFlag("1");
				dbAccCenterArticle01.setFlag("");

				dbAccCenterArticle01.insert(dbpool);
			}

			// 加入凭证主表
			BLAccVoucher blAccVoucher = new BLAccVoucher();
			blAccVoucher.getBLAccMainVoucher().setArr(iaccMainVoucherSchema);

			// 银行账户
			BLAccBankAccount blAccBankAccount = new BLAccBankAccount();

			// 按交易市场确定交易对手
			if(strDealMarket.equals("01")){
				// Counterparty choice is identical to the short version: "01" selects DW0299,
				// anything else DW0298.
				strDW = "DW0299";
			}else{
				strDW = "DW0298";
			}
			if (strAccountCode.equals("")) {//不使用账户
				strItemCode = "1221";
				strDirectionIdx = "1221/"
						+ "99/";
				strArticleCode = "";
			}
			else {//使用账户
				strItemCode = "1002";
				strDirectionIdx = "1002/"
						+ blAccBankAccount.getAccountIdx(dbpool,
								strAccountCode, iaccMainVoucherSchema
										.getCenterCode());
				// Here only DealMode "0" gives XJ0402. Every other mode, sell and receipt alike,
				// gives XJ0301, unlike the three-way choice in the short version.
				if (dbAccBondDeal.getDealMode().equals("0")) {
					strArticleCode = "XJ0402";
				} else {
					strArticleCode = "XJ0301";
				}
			}
			// Same prefix-stripping rule: the sub-voucher cash direction is the text after the
			// first slash.
			int intIndex = strDirectionIdx.indexOf("/");
			int intLength = strDirectionIdx.length();
			int j = 0;

			AccVoucherArticleSchema accVoucherArticleSchema = null;
			AccSubVoucherSchema accSubVoucherSchema = null;

			if (dbAccBondDeal.getDealMode().equals("0")) { //录入模式为0－买入

				// Buy mode. Par value, interest and price are each debited on 1402 when non-zero,
				// the charge is debited on 4302, and the cash side is credited with DealMoney plus
				// the charge.
				if (dblParValue != 0) {
					accVoucherArticleSchema = new AccVoucherArticleSchema();
					// 生成凭证明细表－－１４０２
					accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accVoucherArticleSchema
							.setAccBookType(iaccMainVoucherSchema
									.getAccBookType());
					accVoucherArticleSchema
							.setAccBookCode(iaccMainVoucherSchema
									.getAccBookCode());
					accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accVoucherArticleSchema.setSuffixNo(++j + "");
					accVoucherArticleSchema.setItemCode("1402");
					// Long bond directions have no 01 segment before the kind. The par value row
					// reads 1402/<kind>/01, and its sub-voucher direction is <kind>/01/.
					accVoucherArticleSchema.setDirectionIdx("1402/"
							+ strBondKind + "/01");
					accVoucherArticleSchema.setArticleCode("TZ" + strBondCode);
					blAccVoucher.getBLAccVoucherArticle().setArr(
							accVoucherArticleSchema);

					accVoucherArticleSchema = new AccVoucherArticleSchema();
					// 生成凭证明细表－－１４０２－－借方账户
					accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accVoucherArticleSchema
							.setAccBookType(iaccMainVoucherSchema
									.getAccBookType());
					accVoucherArticleSchema
							.setAccBookCode(iaccMainVoucherSchema
									.getAccBookCode());
					accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accVoucherArticleSchema.setSuffixNo(j + "");
					accVoucherArticleSchema.setItemCode("1402");
					accVoucherArticleSchema.setDirectionIdx("1402/"
							+ strBondKind + "/01/");
					accVoucherArticleSchema.setArticleCode(strDW);
					blAccVoucher.getBLAccVoucherArticle().setArr(
							accVoucherArticleSchema);

					accVoucherArticleSchema = new AccVoucherArticleSchema();
					accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accVoucherArticleSchema
							.setAccBookType(iaccMainVoucherSchema
									.getAccBookType());
					accVoucherArticleSchema
							.setAccBookCode(iaccMainVoucherSchema
									.getAccBookCode());
					accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accVoucherArticleSchema.setSuffixNo(j + "");
					accVoucherArticleSchema.setItemCode("1402");
					accVoucherArticleSchema.setDirectionIdx("1402/"
							+ strBondKind + "/01/");
					accVoucherArticleSchema.setArticleCode(strBM);
					blAccVoucher.getBLAccVoucherArticle().setArr(
							accVoucherArticleSchema);

					accSubVoucherSchema = new AccSubVoucherSchema();
					// 生成凭证辅助表－－１４０２―借方科目－－
					accSubVoucherSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accSubVoucherSchema.setAccBookType(iaccMainVoucherSchema
							.getAccBookType());
					accSubVoucherSchema.setAccBookCode(iaccMainVoucherSchema
							.getAccBookCode());
					accSubVoucherSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accSubVoucherSchema.setItemCode("1402");
					accSubVoucherSchema.setF26(iaccMainVoucherSchema
							.getBranchCode());
					accSubVoucherSchema.setDirectionIdx(strBondKind + "/01/");
					accSubVoucherSchema.setDirectionOther("TZ" + strBondCode
							+ "/" + strDW + "/" + strBM);
					accSubVoucherSchema
							.setRemark(strDealTime + "买入" + strBondCode
									+ " -- " + strDealCount + "手");
					accSubVoucherSchema.setCurrency(strCurrency);
					accSubVoucherSchema.setExchangeRate(dblRate + "");
					accSubVoucherSchema.setDebitSource(dblParValue + "");
					accSubVoucherSchema
							.setDebitDest(dblParValue * dblRate + "");
					blAccVoucher.getBLAccSubVoucher().setArr(
							accSubVoucherSchema);
				}

				if (dblInterest != 0) {
					accVoucherArticleSchema = new AccVoucherArticleSchema();
					// 生成凭证明细表－－１４０２
					accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accVoucherArticleSchema
							.setAccBookType(iaccMainVoucherSchema
									.getAccBookType());
					accVoucherArticleSchema
							.setAccBookCode(iaccMainVoucherSchema
									.getAccBookCode());
					accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accVoucherArticleSchema.setSuffixNo(++j + "");
					accVoucherArticleSchema.setItemCode("1402");
					// Unlike the par value row above, the interest group's TZ row already ends
					// with a slash.
					accVoucherArticleSchema.setDirectionIdx("1402/"
							+ strBondKind + "/02/");
					accVoucherArticleSchema.setArticleCode("TZ" + strBondCode);
					blAccVoucher.getBLAccVoucherArticle().setArr(
							accVoucherArticleSchema);

					accVoucherArticleSchema = new AccVoucherArticleSchema();
					// 生成凭证明细表－－１４０２－－借方账户
					accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accVoucherArticleSchema
							.setAccBookType(iaccMainVoucherSchema
									.getAccBookType());
					accVoucherArticleSchema
							.setAccBookCode(iaccMainVoucherSchema
									.getAccBookCode());
					accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accVoucherArticleSchema.setSuffixNo(j + "");
					accVoucherArticleSchema.setItemCode("1402");
					accVoucherArticleSchema.setDirectionIdx("1402/"
							+ strBondKind + "/02/");
					accVoucherArticleSchema.setArticleCode(strDW);
					blAccVoucher.getBLAccVoucherArticle().setArr(
							accVoucherArticleSchema);

					accVoucherArticleSchema = new AccVoucherArticleSchema();
					// 生成凭证明细表－－１４０２－－借方账户
					accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accVoucherArticleSchema
							.setAccBookType(iaccMainVoucherSchema
									.getAccBookType());
					accVoucherArticleSchema
							.setAccBookCode(iaccMainVoucherSchema
									.getAccBookCode());
					accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accVoucherArticleSchema.setSuffixNo(j + "");
					accVoucherArticleSchema.setItemCode("1402");
					accVoucherArticleSchema.setDirectionIdx("1402/"
							+ strBondKind + "/02/");
					accVoucherArticleSchema.setArticleCode(strBM);
					blAccVoucher.getBLAccVoucherArticle().setArr(
							accVoucherArticleSchema);

					accSubVoucherSchema = new AccSubVoucherSchema();
					// 生成凭证辅助表－－１４０２―借方科目－－
					accSubVoucherSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accSubVoucherSchema.setAccBookType(iaccMainVoucherSchema
							.getAccBookType());
					accSubVoucherSchema.setAccBookCode(iaccMainVoucherSchema
							.getAccBookCode());
					accSubVoucherSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accSubVoucherSchema.setItemCode("1402");
					accSubVoucherSchema.setF26(iaccMainVoucherSchema
							.getBranchCode());
					accSubVoucherSchema.setDirectionIdx(strBondKind + "/02/");
					accSubVoucherSchema.setDirectionOther("TZ" + strBondCode
							+ "/" + strDW + "/" + strBM);
					accSubVoucherSchema
							.setRemark(strDealTime + "买入" + strBondCode
									+ " -- " + strDealCount + "手");
					accSubVoucherSchema.setCurrency(strCurrency);
					accSubVoucherSchema.setExchangeRate(dblRate + "");
					accSubVoucherSchema.setDebitSource(dblInterest + "");
					accSubVoucherSchema.setDebitDest(dblInterest * dblRate
							+ "");
					blAccVoucher.getBLAccSubVoucher().setArr(
							accSubVoucherSchema);
				}

				if (dblPrice != 0) {
					accVoucherArticleSchema = new AccVoucherArticleSchema();
					// 生成凭证明细表－－１４０２
					accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accVoucherArticleSchema
							.setAccBookType(iaccMainVoucherSchema
									.getAccBookType());
					accVoucherArticleSchema
							.setAccBookCode(iaccMainVoucherSchema
									.getAccBookCode());
					accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accVoucherArticleSchema.setSuffixNo(++j + "");
					accVoucherArticleSchema.setItemCode("1402");
					accVoucherArticleSchema.setDirectionIdx("1402/"
							+ strBondKind + "/03/");
					accVoucherArticleSchema.setArticleCode("TZ" + strBondCode);
					blAccVoucher.getBLAccVoucherArticle().setArr(
							accVoucherArticleSchema);

					accVoucherArticleSchema = new AccVoucherArticleSchema();
					// 生成凭证明细表－－１４０２－－借方账户
					accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accVoucherArticleSchema
							.setAccBookType(iaccMainVoucherSchema
									.getAccBookType());
					accVoucherArticleSchema
							.setAccBookCode(iaccMainVoucherSchema
									.getAccBookCode());
					accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accVoucherArticleSchema.setSuffixNo(j + "");
					accVoucherArticleSchema.setItemCode("1402");
					accVoucherArticleSchema.setDirectionIdx("1402/"
							+ strBondKind + "/03/");
					accVoucherArticleSchema.setArticleCode(strDW);
					blAccVoucher.getBLAccVoucherArticle().setArr(
							accVoucherArticleSchema);

					accVoucherArticleSchema = new AccVoucherArticleSchema();
					// 生成凭证明细表－－１４０２－－借方账户
					accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accVoucherArticleSchema
							.setAccBookType(iaccMainVoucherSchema
									.getAccBookType());
					accVoucherArticleSchema
							.setAccBookCode(iaccMainVoucherSchema
									.getAccBookCode());
					accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accVoucherArticleSchema.setSuffixNo(j + "");
					accVoucherArticleSchema.setItemCode("1402");
					accVoucherArticleSchema.setDirectionIdx("1402/"
							+ strBondKind + "/03/");
					accVoucherArticleSchema.setArticleCode(strBM);
					blAccVoucher.getBLAccVoucherArticle().setArr(
							accVoucherArticleSchema);

					accSubVoucherSchema = new AccSubVoucherSchema();
					// 生成凭证辅助表－－１４０２―借方科目－－
					accSubVoucherSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accSubVoucherSchema.setAccBookType(iaccMainVoucherSchema
							.getAccBookType());
					accSubVoucherSchema.setAccBookCode(iaccMainVoucherSchema
							.getAccBookCode());
					accSubVoucherSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accSubVoucherSchema.setItemCode("1402");
					accSubVoucherSchema.setF26(iaccMainVoucherSchema
							.getBranchCode());
					accSubVoucherSchema.setDirectionIdx(strBondKind + "/03/");
					accSubVoucherSchema.setDirectionOther("TZ" + strBondCode
							+ "/" + strDW + "/" + strBM);
					accSubVoucherSchema
							.setRemark(strDealTime + "买入" + strBondCode
									+ " -- " + strDealCount + "手");
					accSubVoucherSchema.setCurrency(strCurrency);
					accSubVoucherSchema.setExchangeRate(dblRate + "");
					accSubVoucherSchema.setDebitSource(dblPrice + "");
					accSubVoucherSchema
							.setDebitDest(dblPrice * dblRate + "");
					blAccVoucher.getBLAccSubVoucher().setArr(
							accSubVoucherSchema);
				}

				// The charge writes a single TZ article row on 4302 with direction
				// 4302/02/<kind>/01 and no strDW or strBM rows.
				if (dblCharge != 0) {
					accVoucherArticleSchema = new AccVoucherArticleSchema();
					// 生成凭证明细表－－４３０２
					accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accVoucherArticleSchema
							.setAccBookType(iaccMainVoucherSchema
									.getAccBookType());
					accVoucherArticleSchema
							.setAccBookCode(iaccMainVoucherSchema
									.getAccBookCode());
					accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accVoucherArticleSchema.setSuffixNo(++j + "");
					accVoucherArticleSchema.setItemCode("4302");
					accVoucherArticleSchema.setDirectionIdx("4302/02/"
							+ strBondKind + "/01");
					accVoucherArticleSchema.setArticleCode("TZ" + strBondCode);
					blAccVoucher.getBLAccVoucherArticle().setArr(
							accVoucherArticleSchema);

					accSubVoucherSchema = new AccSubVoucherSchema();
					// 生成凭证辅助表－－４３０２―借方科目－－
					accSubVoucherSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accSubVoucherSchema.setAccBookType(iaccMainVoucherSchema
							.getAccBookType());
					accSubVoucherSchema.setAccBookCode(iaccMainVoucherSchema
							.getAccBookCode());
					accSubVoucherSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accSubVoucherSchema.setItemCode("4302");
					accSubVoucherSchema.setF26(iaccMainVoucherSchema
							.getBranchCode());
					accSubVoucherSchema.setDirectionIdx("02/" + strBondKind
							+ "/01/");
					accSubVoucherSchema.setDirectionOther("TZ" + strBondCode);
					accSubVoucherSchema
							.setRemark(strDealTime + "买入" + strBondCode
									+ " -- " + strDealCount + "手");
					accSubVoucherSchema.setCurrency(strCurrency);
					accSubVoucherSchema.setExchangeRate(dblRate + "");
					accSubVoucherSchema.setDebitSource(dblCharge + "");
					accSubVoucherSchema.setDebitDest(dblCharge * dblRate
							+ "");
					blAccVoucher.getBLAccSubVoucher().setArr(
							accSubVoucherSchema);
				}

				if (!strArticleCode.equals("")) {
					accVoucherArticleSchema = new AccVoucherArticleSchema();

					accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accVoucherArticleSchema
							.setAccBookType(iaccMainVoucherSchema
									.getAccBookType());
					accVoucherArticleSchema
							.setAccBookCode(iaccMainVoucherSchema
									.getAccBookCode());
					accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accVoucherArticleSchema.setSuffixNo(++j + "");
					accVoucherArticleSchema.setItemCode(strItemCode);
					accVoucherArticleSchema.setDirectionIdx(strDirectionIdx);
					accVoucherArticleSchema.setArticleCode(strArticleCode);
					blAccVoucher.getBLAccVoucherArticle().setArr(
							accVoucherArticleSchema);
				}

				accSubVoucherSchema = new AccSubVoucherSchema();
				// 生成凭证辅助表－－贷方科目（含手续费）－－
				accSubVoucherSchema.setCenterCode(iaccMainVoucherSchema
						.getCenterCode());
				accSubVoucherSchema.setAccBookType(iaccMainVoucherSchema
						.getAccBookType());
				accSubVoucherSchema.setAccBookCode(iaccMainVoucherSchema
						.getAccBookCode());
				accSubVoucherSchema.setYearMonth(iaccMainVoucherSchema
						.getYearMonth());
				accSubVoucherSchema.setItemCode(strItemCode);
				accSubVoucherSchema.setF26(iaccMainVoucherSchema
						.getBranchCode());
				accSubVoucherSchema.setDirectionIdx(strDirectionIdx.substring(
						intIndex + 1, intLength));
				accSubVoucherSchema.setDirectionOther(strArticleCode);
				accSubVoucherSchema.setRemark(strDealTime + "买入" + strBondCode
						+ " -- " + strDealCount + "手");
				accSubVoucherSchema.setCurrency(strCurrency);
				accSubVoucherSchema.setExchangeRate(dblRate + "");

				// Adding the charge makes the credit cover all four debits. Example: DealMoney
				// 1000 and charge 3 give CreditSource "1003.0"; with rate 1.0, CreditDest is also
				// "1003.0".
				dblDealMoney = dblDealMoney + dblCharge;
				accSubVoucherSchema.setCreditSource(dblDealMoney + "");
				accSubVoucherSchema.setCreditDest(dblDealMoney * dblRate
						+ "");
				blAccVoucher.getBLAccSubVoucher().setArr(accSubVoucherSchema);

			} else if (dbAccBondDeal.getDealMode().equals("1")) { //录入模式为1－卖出

				// Sell mode. Par value, interest and price are credited on 1402, a non-zero price
				// difference is credited on 4302 under 02, and DealMoney is debited without any
				// charge adjustment.
				if (dblParValue != 0) {
					accVoucherArticleSchema = new AccVoucherArticleSchema();
					// 生成凭证明细表－－１４０２
					accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accVoucherArticleSchema
							.setAccBookType(iaccMainVoucherSchema
									.getAccBookType());
					accVoucherArticleSchema
							.setAccBookCode(iaccMainVoucherSchema
									.getAccBookCode());
					accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accVoucherArticleSchema.setSuffixNo(++j + "");
					accVoucherArticleSchema.setItemCode("1402");
					// In the sell branch the par value TZ row ends with a slash, unlike the TZ row
					// in the buy branch.
					accVoucherArticleSchema.setDirectionIdx("1402/"
							+ strBondKind + "/01/");
					accVoucherArticleSchema.setArticleCode("TZ" + strBondCode);
					blAccVoucher.getBLAccVoucherArticle().setArr(
							accVoucherArticleSchema);

					accVoucherArticleSchema = new AccVoucherArticleSchema();
					// 生成凭证明细表－－１４０２－－贷方账户
					accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accVoucherArticleSchema
							.setAccBookType(iaccMainVoucherSchema
									.getAccBookType());
					accVoucherArticleSchema
							.setAccBookCode(iaccMainVoucherSchema
									.getAccBookCode());
					accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accVoucherArticleSchema.setSuffixNo(j + "");
					accVoucherArticleSchema.setItemCode("1402");
					accVoucherArticleSchema.setDirectionIdx("1402/"
							+ strBondKind + "/01/");
					accVoucherArticleSchema.setArticleCode(strDW);
					blAccVoucher.getBLAccVoucherArticle().setArr(
							accVoucherArticleSchema);

					accVoucherArticleSchema = new AccVoucherArticleSchema();
					accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accVoucherArticleSchema
							.setAccBookType(iaccMainVoucherSchema
									.getAccBookType());
					accVoucherArticleSchema
							.setAccBookCode(iaccMainVoucherSchema
									.getAccBookCode());
					accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accVoucherArticleSchema.setSuffixNo(j + "");
					accVoucherArticleSchema.setItemCode("1402");
					accVoucherArticleSchema.setDirectionIdx("1402/"
							+ strBondKind + "/01/");
					accVoucherArticleSchema.setArticleCode(strBM);
					blAccVoucher.getBLAccVoucherArticle().setArr(
							accVoucherArticleSchema);

					accSubVoucherSchema = new AccSubVoucherSchema();
					// 生成凭证辅助表－－１４０２―贷方科目－－
					accSubVoucherSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accSubVoucherSchema.setAccBookType(iaccMainVoucherSchema
							.getAccBookType());
					accSubVoucherSchema.setAccBookCode(iaccMainVoucherSchema
							.getAccBookCode());
					accSubVoucherSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accSubVoucherSchema.setItemCode("1402");
					accSubVoucherSchema.setF26(iaccMainVoucherSchema
							.getBranchCode());
					accSubVoucherSchema.setDirectionIdx(strBondKind + "/01/");
					accSubVoucherSchema.setDirectionOther("TZ" + strBondCode
							+ "/" + strDW + "/" + strBM);
					accSubVoucherSchema
							.setRemark(strDealTime + "卖出" + strBondCode
									+ " -- " + strDealCount + "手");
					accSubVoucherSchema.setCurrency(strCurrency);
					accSubVoucherSchema.setExchangeRate(dblRate + "");
					accSubVoucherSchema.setCreditSource(dblParValue + "");
					accSubVoucherSchema
							.setCreditDest(dblParValue * dblRate + "");
					blAccVoucher.getBLAccSubVoucher().setArr(
							accSubVoucherSchema);
				}

				if (dblInterest != 0) {
					accVoucherArticleSchema = new AccVoucherArticleSchema();
					// 生成凭证明细表－－１４０２
					accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accVoucherArticleSchema
							.setAccBookType(iaccMainVoucherSchema
									.getAccBookType());
					accVoucherArticleSchema
							.setAccBookCode(iaccMainVoucherSchema
									.getAccBookCode());
					accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accVoucherArticleSchema.setSuffixNo(++j + "");
					accVoucherArticleSchema.setItemCode("1402");
					accVoucherArticleSchema.setDirectionIdx("1402/"
							+ strBondKind + "/02/");
					accVoucherArticleSchema.setArticleCode("TZ" + strBondCode);
					blAccVoucher.getBLAccVoucherArticle().setArr(
							accVoucherArticleSchema);

					accVoucherArticleSchema = new AccVoucherArticleSchema();
					// 生成凭证明细表－－１４０２－－贷方账户
					accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accVoucherArticleSchema
							.setAccBookType(iaccMainVoucherSchema
									.getAccBookType());
					accVoucherArticleSchema
							.setAccBookCode(iaccMainVoucherSchema
									.getAccBookCode());
					accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accVoucherArticleSchema.setSuffixNo(j + "");
					accVoucherArticleSchema.setItemCode("1402");
					accVoucherArticleSchema.setDirectionIdx("1402/"
							+ strBondKind + "/02/");
					accVoucherArticleSchema.setArticleCode(strDW);
					blAccVoucher.getBLAccVoucherArticle().setArr(
							accVoucherArticleSchema);

					accVoucherArticleSchema = new AccVoucherArticleSchema();
					accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accVoucherArticleSchema
							.setAccBookType(iaccMainVoucherSchema
									.getAccBookType());
					accVoucherArticleSchema
							.setAccBookCode(iaccMainVoucherSchema
									.getAccBookCode());
					accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accVoucherArticleSchema.setSuffixNo(j + "");
					accVoucherArticleSchema.setItemCode("1402");
					accVoucherArticleSchema.setDirectionIdx("1402/"
							+ strBondKind + "/02/");
					accVoucherArticleSchema.setArticleCode(strBM);
					blAccVoucher.getBLAccVoucherArticle().setArr(
							accVoucherArticleSchema);

					accSubVoucherSchema = new AccSubVoucherSchema();
					// 生成凭证辅助表－－１４０２―贷方科目－－
					accSubVoucherSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accSubVoucherSchema.setAccBookType(iaccMainVoucherSchema
							.getAccBookType());
					accSubVoucherSchema.setAccBookCode(iaccMainVoucherSchema
							.getAccBookCode());
					accSubVoucherSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accSubVoucherSchema.setItemCode("1402");
					accSubVoucherSchema.setF26(iaccMainVoucherSchema
							.getBranchCode());
					accSubVoucherSchema.setDirectionIdx(strBondKind + "/02/");
					accSubVoucherSchema.setDirectionOther("TZ" + strBondCode
							+ "/" + strDW + "/" + strBM);
					accSubVoucherSchema
							.setRemark(strDealTime + "卖出" + strBondCode
									+ " -- " + strDealCount + "手");
					accSubVoucherSchema.setCurrency(strCurrency);
					accSubVoucherSchema.setExchangeRate(dblRate + "");
					accSubVoucherSchema.setCreditSource(dblInterest + "");
					accSubVoucherSchema.setCreditDest(dblInterest * dblRate
							+ "");
					blAccVoucher.getBLAccSubVoucher().setArr(
							accSubVoucherSchema);
				}

				if (dblPrice != 0) {
					accVoucherArticleSchema = new AccVoucherArticleSchema();
					// 生成凭证明细表－－１４０２
					accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accVoucherArticleSchema
							.setAccBookType(iaccMainVoucherSchema
									.getAccBookType());
					accVoucherArticleSchema
							.setAccBookCode(iaccMainVoucherSchema
									.getAccBookCode());
					accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accVoucherArticleSchema.setSuffixNo(++j + "");
					accVoucherArticleSchema.setItemCode("1402");
					accVoucherArticleSchema.setDirectionIdx("1402/"
							+ strBondKind + "/03/");
					accVoucherArticleSchema.setArticleCode("TZ" + strBondCode);
					blAccVoucher.getBLAccVoucherArticle().setArr(
							accVoucherArticleSchema);

					accVoucherArticleSchema = new AccVoucherArticleSchema();
					// 生成凭证明细表－－１４０２－－贷方账户
					accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accVoucherArticleSchema
							.setAccBookType(iaccMainVoucherSchema
									.getAccBookType());
					accVoucherArticleSchema
							.setAccBookCode(iaccMainVoucherSchema
									.getAccBookCode());
					accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accVoucherArticleSchema.setSuffixNo(j + "");
					accVoucherArticleSchema.setItemCode("1402");
					accVoucherArticleSchema.setDirectionIdx("1402/"
							+ strBondKind + "/03/");
					accVoucherArticleSchema.setArticleCode(strDW);
					blAccVoucher.getBLAccVoucherArticle().setArr(
							accVoucherArticleSchema);

					accVoucherArticleSchema = new AccVoucherArticleSchema();
					// 生成凭证明细表－－１４０２－－贷方账户
					accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accVoucherArticleSchema
							.setAccBookType(iaccMainVoucherSchema
									.getAccBookType());
					accVoucherArticleSchema
							.setAccBookCode(iaccMainVoucherSchema
									.getAccBookCode());
					accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accVoucherArticleSchema.setSuffixNo(j + "");
					accVoucherArticleSchema.setItemCode("1402");
					accVoucherArticleSchema.setDirectionIdx("1402/"
							+ strBondKind + "/03/");
					accVoucherArticleSchema.setArticleCode(strBM);
					blAccVoucher.getBLAccVoucherArticle().setArr(
							accVoucherArticleSchema);

					accSubVoucherSchema = new AccSubVoucherSchema();
					// 生成凭证辅助表－－１４０２―贷方科目－－
					accSubVoucherSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accSubVoucherSchema.setAccBookType(iaccMainVoucherSchema
							.getAccBookType());
					accSubVoucherSchema.setAccBookCode(iaccMainVoucherSchema
							.getAccBookCode());
					accSubVoucherSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accSubVoucherSchema.setItemCode("1402");
					accSubVoucherSchema.setF26(iaccMainVoucherSchema
							.getBranchCode());
					accSubVoucherSchema.setDirectionIdx(strBondKind + "/03/");
					accSubVoucherSchema.setDirectionOther("TZ" + strBondCode
							+ "/" + strDW + "/" + strBM);
					accSubVoucherSchema
							.setRemark(strDealTime + "卖出" + strBondCode
									+ " -- " + strDealCount + "手");
					accSubVoucherSchema.setCurrency(strCurrency);
					accSubVoucherSchema.setExchangeRate(dblRate + "");
					accSubVoucherSchema.setCreditSource(dblPrice + "");
					accSubVoucherSchema
							.setCreditDest(dblPrice * dblRate + "");
					blAccVoucher.getBLAccSubVoucher().setArr(
							accSubVoucherSchema);
				}

				// Only an exact zero skips this group. A negative difference becomes a negative
				// credit.
				if (dblDiffPrice != 0) {
					accVoucherArticleSchema = new AccVoucherArticleSchema();
					// 生成凭证明细表－－４３０２
					accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accVoucherArticleSchema
							.setAccBookType(iaccMainVoucherSchema
									.getAccBookType());
					accVoucherArticleSchema
							.setAccBookCode(iaccMainVoucherSchema
									.getAccBookCode());
					accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accVoucherArticleSchema.setSuffixNo(++j + "");
					accVoucherArticleSchema.setItemCode("4302");
					accVoucherArticleSchema.setDirectionIdx("4302/02/"
							+ strBondKind + "/01");
					accVoucherArticleSchema.setArticleCode("TZ" + strBondCode);
					blAccVoucher.getBLAccVoucherArticle().setArr(
							accVoucherArticleSchema);

					accSubVoucherSchema = new AccSubVoucherSchema();
					// 生成凭证辅助表－－４３０２―贷方科目－－
					accSubVoucherSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accSubVoucherSchema.setAccBookType(iaccMainVoucherSchema
							.getAccBookType());
					accSubVoucherSchema.setAccBookCode(iaccMainVoucherSchema
							.getAccBookCode());
					accSubVoucherSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accSubVoucherSchema.setItemCode("4302");
					accSubVoucherSchema.setF26(iaccMainVoucherSchema
							.getBranchCode());
					accSubVoucherSchema.setDirectionIdx("02/" + strBondKind
							+ "/01/");
					accSubVoucherSchema.setDirectionOther("TZ" + strBondCode);
					accSubVoucherSchema
							.setRemark(strDealTime + "卖出" + strBondCode
									+ " -- " + strDealCount + "手");
					accSubVoucherSchema.setCurrency(strCurrency);
					accSubVoucherSchema.setExchangeRate(dblRate + "");
					accSubVoucherSchema.setCreditSource(dblDiffPrice + "");
					accSubVoucherSchema.setCreditDest(dblDiffPrice * dblRate
							+ "");
					blAccVoucher.getBLAccSubVoucher().setArr(
							accSubVoucherSchema);
				}
				if (!strArticleCode.equals("")) {
					accVoucherArticleSchema = new AccVoucherArticleSchema();
					accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accVoucherArticleSchema
							.setAccBookType(iaccMainVoucherSchema
									.getAccBookType());
					accVoucherArticleSchema
							.setAccBookCode(iaccMainVoucherSchema
									.getAccBookCode());
					accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accVoucherArticleSchema.setSuffixNo(++j + "");
					accVoucherArticleSchema.setItemCode(strItemCode);
					accVoucherArticleSchema.setDirectionIdx(strDirectionIdx);
					accVoucherArticleSchema.setArticleCode(strArticleCode);
					blAccVoucher.getBLAccVoucherArticle().setArr(
							accVoucherArticleSchema);
				}

				accSubVoucherSchema = new AccSubVoucherSchema();
				// 生成凭证辅助表－－借方科目－－
				accSubVoucherSchema.setCenterCode(iaccMainVoucherSchema
						.getCenterCode());
				accSubVoucherSchema.setAccBookType(iaccMainVoucherSchema
						.getAccBookType());
				accSubVoucherSchema.setAccBookCode(iaccMainVoucherSchema
						.getAccBookCode());
				accSubVoucherSchema.setYearMonth(iaccMainVoucherSchema
						.getYearMonth());
				accSubVoucherSchema.setItemCode(strItemCode);
				accSubVoucherSchema.setF26(iaccMainVoucherSchema
						.getBranchCode());
				accSubVoucherSchema.setDirectionIdx(strDirectionIdx.substring(
						intIndex + 1, intLength));
				accSubVoucherSchema.setDirectionOther(strArticleCode);
				accSubVoucherSchema.setRemark(strDealTime + "卖出" + strBondCode
						+ " -- " + strDealCount + "手");
				accSubVoucherSchema.setCurrency(strCurrency);
				accSubVoucherSchema.setExchangeRate(dblRate + "");

				// DealMoney here is the value read from the deal, because the charge is added only
				// in the buy branch.
				accSubVoucherSchema.setDebitSource(dblDealMoney + "");
				accSubVoucherSchema.setDebitDest(dblDealMoney * dblRate + "");
				blAccVoucher.getBLAccSubVoucher().setArr(accSubVoucherSchema);
			} else { //其他录入模式－收息

				// Receipt mode debits par value, interest and price on 1402 as a buy does, but
				// with receipt remarks. It credits DealMoney on the cash side, with no charge line
				// and no DealWay split.
				if (dblParValue != 0) {
					accVoucherArticleSchema = new AccVoucherArticleSchema();
					// 生成凭证明细表－－１４０２
					accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accVoucherArticleSchema
							.setAccBookType(iaccMainVoucherSchema
									.getAccBookType());
					accVoucherArticleSchema
							.setAccBookCode(iaccMainVoucherSchema
									.getAccBookCode());
					accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accVoucherArticleSchema.setSuffixNo(++j + "");
					accVoucherArticleSchema.setItemCode("1402");
					accVoucherArticleSchema.setDirectionIdx("1402/"
							+ strBondKind + "/01/");
					accVoucherArticleSchema.setArticleCode("TZ" + strBondCode);
					blAccVoucher.getBLAccVoucherArticle().setArr(
							accVoucherArticleSchema);

					accVoucherArticleSchema = new AccVoucherArticleSchema();
					// 生成凭证明细表－－１４０２－－借方账户
					accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accVoucherArticleSchema
							.setAccBookType(iaccMainVoucherSchema
									.getAccBookType());
					accVoucherArticleSchema
							.setAccBookCode(iaccMainVoucherSchema
									.getAccBookCode());
					accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accVoucherArticleSchema.setSuffixNo(j + "");
					accVoucherArticleSchema.setItemCode("1402");
					accVoucherArticleSchema.setDirectionIdx("1402/"
							+ strBondKind + "/01/");
					accVoucherArticleSchema.setArticleCode(strDW);
					blAccVoucher.getBLAccVoucherArticle().setArr(
							accVoucherArticleSchema);

					accVoucherArticleSchema = new AccVoucherArticleSchema();
					accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accVoucherArticleSchema
							.setAccBookType(iaccMainVoucherSchema
									.getAccBookType());
					accVoucherArticleSchema
							.setAccBookCode(iaccMainVoucherSchema
									.getAccBookCode());
					accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accVoucherArticleSchema.setSuffixNo(j + "");
					accVoucherArticleSchema.setItemCode("1402");
					accVoucherArticleSchema.setDirectionIdx("1402/"
							+ strBondKind + "/01/");
					accVoucherArticleSchema.setArticleCode(strBM);
					blAccVoucher.getBLAccVoucherArticle().setArr(
							accVoucherArticleSchema);

					accSubVoucherSchema = new AccSubVoucherSchema();
					// 生成凭证辅助表－－１４０２―借方科目－－
					accSubVoucherSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accSubVoucherSchema.setAccBookType(iaccMainVoucherSchema
							.getAccBookType());
					accSubVoucherSchema.setAccBookCode(iaccMainVoucherSchema
							.getAccBookCode());
					accSubVoucherSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accSubVoucherSchema.setItemCode("1402");
					accSubVoucherSchema.setF26(iaccMainVoucherSchema
							.getBranchCode());
					accSubVoucherSchema.setDirectionIdx(strBondKind + "/01/");
					accSubVoucherSchema.setDirectionOther("TZ" + strBondCode
							+ "/" + strDW + "/" + strBM);
					accSubVoucherSchema.setRemark(strDealTime + "收息"
							+ strBondCode);
					accSubVoucherSchema.setCurrency(strCurrency);
					accSubVoucherSchema.setExchangeRate(dblRate + "");
					accSubVoucherSchema.setDebitSource(dblParValue + "");
					accSubVoucherSchema
							.setDebitDest(dblParValue * dblRate + "");
					blAccVoucher.getBLAccSubVoucher().setArr(
							accSubVoucherSchema);
				}

				// Interest is debited on 1402 under segment /02 with the receipt remark.
				if (dblInterest != 0) {
					accVoucherArticleSchema = new AccVoucherArticleSchema();
					// 生成凭证明细表－－１４０２
					accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accVoucherArticleSchema
							.setAccBookType(iaccMainVoucherSchema
									.getAccBookType());
					accVoucherArticleSchema
							.setAccBookCode(iaccMainVoucherSchema
									.getAccBookCode());
					accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accVoucherArticleSchema.setSuffixNo(++j + "");
					accVoucherArticleSchema.setItemCode("1402");
					accVoucherArticleSchema.setDirectionIdx("1402/"
							+ strBondKind + "/02/");
					accVoucherArticleSchema.setArticleCode("TZ" + strBondCode);
					blAccVoucher.getBLAccVoucherArticle().setArr(
							accVoucherArticleSchema);

					accVoucherArticleSchema = new AccVoucherArticleSchema();
					// 生成凭证明细表－－１４０２－－借方账户
					accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accVoucherArticleSchema
							.setAccBookType(iaccMainVoucherSchema
									.getAccBookType());
					accVoucherArticleSchema
							.setAccBookCode(iaccMainVoucherSchema
									.getAccBookCode());
					accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accVoucherArticleSchema.setSuffixNo(j + "");
					accVoucherArticleSchema.setItemCode("1402");
					accVoucherArticleSchema.setDirectionIdx("1402/"
							+ strBondKind + "/02/");
					accVoucherArticleSchema.setArticleCode(strDW);
					blAccVoucher.getBLAccVoucherArticle().setArr(
							accVoucherArticleSchema);

					accVoucherArticleSchema = new AccVoucherArticleSchema();
					accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accVoucherArticleSchema
							.setAccBookType(iaccMainVoucherSchema
									.getAccBookType());
					accVoucherArticleSchema
							.setAccBookCode(iaccMainVoucherSchema
									.getAccBookCode());
					accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accVoucherArticleSchema.setSuffixNo(j + "");
					accVoucherArticleSchema.setItemCode("1402");
					accVoucherArticleSchema.setDirectionIdx("1402/"
							+ strBondKind + "/02/");
					accVoucherArticleSchema.setArticleCode(strBM);
					blAccVoucher.getBLAccVoucherArticle().setArr(
							accVoucherArticleSchema);

					accSubVoucherSchema = new AccSubVoucherSchema();
					// 生成凭证辅助表－－１４０２―借方科目－－
					accSubVoucherSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accSubVoucherSchema.setAccBookType(iaccMainVoucherSchema
							.getAccBookType());
					accSubVoucherSchema.setAccBookCode(iaccMainVoucherSchema
							.getAccBookCode());
					accSubVoucherSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accSubVoucherSchema.setItemCode("1402");
					accSubVoucherSchema.setF26(iaccMainVoucherSchema
							.getBranchCode());
					accSubVoucherSchema.setDirectionIdx(strBondKind + "/02/");
					accSubVoucherSchema.setDirectionOther("TZ" + strBondCode
							+ "/" + strDW + "/" + strBM);
					accSubVoucherSchema.setRemark(strDealTime + "收息"
							+ strBondCode);
					accSubVoucherSchema.setCurrency(strCurrency);
					accSubVoucherSchema.setExchangeRate(dblRate + "");
					accSubVoucherSchema.setDebitSource(dblInterest + "");
					accSubVoucherSchema.setDebitDest(dblInterest * dblRate
							+ "");
					blAccVoucher.getBLAccSubVoucher().setArr(
							accSubVoucherSchema);
				}

				if (dblPrice != 0) {
					accVoucherArticleSchema = new AccVoucherArticleSchema();
					// 生成凭证明细表－－１４０２
					accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accVoucherArticleSchema
							.setAccBookType(iaccMainVoucherSchema
									.getAccBookType());
					accVoucherArticleSchema
							.setAccBookCode(iaccMainVoucherSchema
									.getAccBookCode());
					accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accVoucherArticleSchema.setSuffixNo(++j + "");
					accVoucherArticleSchema.setItemCode("1402");
					accVoucherArticleSchema.setDirectionIdx("1402/"
							+ strBondKind + "/03/");
					accVoucherArticleSchema.setArticleCode("TZ" + strBondCode);
					blAccVoucher.getBLAccVoucherArticle().setArr(
							accVoucherArticleSchema);

					accVoucherArticleSchema = new AccVoucherArticleSchema();
					// 生成凭证明细表－－１４０２－－借方账户
					accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accVoucherArticleSchema
							.setAccBookType(iaccMainVoucherSchema
									.getAccBookType());
					accVoucherArticleSchema
							.setAccBookCode(iaccMainVoucherSchema
									.getAccBookCode());
					accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accVoucherArticleSchema.setSuffixNo(j + "");
					accVoucherArticleSchema.setItemCode("1402");
					accVoucherArticleSchema.setDirectionIdx("1402/"
							+ strBondKind + "/03/");
					accVoucherArticleSchema.setArticleCode(strDW);
					blAccVoucher.getBLAccVoucherArticle().setArr(
							accVoucherArticleSchema);

					accVoucherArticleSchema = new AccVoucherArticleSchema();
					accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accVoucherArticleSchema
							.setAccBookType(iaccMainVoucherSchema
									.getAccBookType());
					accVoucherArticleSchema
							.setAccBookCode(iaccMainVoucherSchema
									.getAccBookCode());
					accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accVoucherArticleSchema.setSuffixNo(j + "");
					accVoucherArticleSchema.setItemCode("1402");
					accVoucherArticleSchema.setDirectionIdx("1402/"
							+ strBondKind + "/03/");
					accVoucherArticleSchema.setArticleCode(strBM);
					blAccVoucher.getBLAccVoucherArticle().setArr(
							accVoucherArticleSchema);

					accSubVoucherSchema = new AccSubVoucherSchema();
					// 生成凭证辅助表－－１４０２―借方科目－－
					accSubVoucherSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accSubVoucherSchema.setAccBookType(iaccMainVoucherSchema
							.getAccBookType());
					accSubVoucherSchema.setAccBookCode(iaccMainVoucherSchema
							.getAccBookCode());
					accSubVoucherSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accSubVoucherSchema.setItemCode("1402");
					accSubVoucherSchema.setF26(iaccMainVoucherSchema
							.getBranchCode());
					accSubVoucherSchema.setDirectionIdx(strBondKind + "/03/");
					accSubVoucherSchema.setDirectionOther("TZ" + strBondCode
							+ "/" + strDW + "/" + strBM);
					accSubVoucherSchema.setRemark(strDealTime + "收息"
							+ strBondCode);
					accSubVoucherSchema.setCurrency(strCurrency);
					accSubVoucherSchema.setExchangeRate(dblRate + "");
					accSubVoucherSchema.setDebitSource(dblPrice + "");
					accSubVoucherSchema
							.setDebitDest(dblPrice * dblRate + "");
					blAccVoucher.getBLAccSubVoucher().setArr(
							accSubVoucherSchema);
				}

				// Takes the next suffix after whichever non-zero groups ran above. With all three
				// groups present, it is 4.
				if (!strArticleCode.equals("")) {
					accVoucherArticleSchema = new AccVoucherArticleSchema();

					accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema
							.getCenterCode());
					accVoucherArticleSchema
							.setAccBookType(iaccMainVoucherSchema
									.getAccBookType());
					accVoucherArticleSchema
							.setAccBookCode(iaccMainVoucherSchema
									.getAccBookCode());
					accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema
							.getYearMonth());
					accVoucherArticleSchema.setSuffixNo(++j + "");
					accVoucherArticleSchema.setItemCode(strItemCode);
					accVoucherArticleSchema.setDirectionIdx(strDirectionIdx);
					accVoucherArticleSchema.setArticleCode(strArticleCode);
					blAccVoucher.getBLAccVoucherArticle().setArr(
							accVoucherArticleSchema);
				}

				accSubVoucherSchema = new AccSubVoucherSchema();
				// 生成凭证辅助表－－贷方科目－－
				accSubVoucherSchema.setCenterCode(iaccMainVoucherSchema
						.getCenterCode());
				accSubVoucherSchema.setAccBookType(iaccMainVoucherSchema
						.getAccBookType());
				accSubVoucherSchema.setAccBookCode(iaccMainVoucherSchema
						.getAccBookCode());
				accSubVoucherSchema.setYearMonth(iaccMainVoucherSchema
						.getYearMonth());
				accSubVoucherSchema.setItemCode(strItemCode);
				accSubVoucherSchema.setF26(iaccMainVoucherSchema
						.getBranchCode());
				accSubVoucherSchema.setDirectionIdx(strDirectionIdx.substring(
						intIndex + 1, intLength));
				accSubVoucherSchema.setDirectionOther(strArticleCode);
				accSubVoucherSchema.setRemark(strDealTime + "收息" + strBondCode);
				accSubVoucherSchema.setCurrency(strCurrency);
				accSubVoucherSchema.setExchangeRate(dblRate + "");

				// The credit is DealMoney alone. The voucher balances when it equals par value
				// plus interest plus price.
				accSubVoucherSchema.setCreditSource(dblDealMoney + "");
				accSubVoucherSchema.setCreditDest(dblDealMoney * dblRate
						+ "");
				blAccVoucher.getBLAccSubVoucher().setArr(accSubVoucherSchema);
			}
			// Saves all voucher rows inside the still-open transaction.
			blAccVoucher.save(dbpool);

			// Index 0 exists because the closing cash sub-voucher row above is written
			// unconditionally in every branch.
			strVoucherNo = blAccVoucher.getBLAccSubVoucher().getArr(0)
					.getVoucherNo();

			// 更新凭证标志
			dbAccBondDeal.setVoucherFlag("1");
			// Stamping the deal in the same transaction makes a later run for this deal fail the
			// flag check.
			dbAccBondDeal.setVoucherNum(strVoucherNo);
			dbAccBondDeal.setYearMonth(iaccMainVoucherSchema.getYearMonth());
			dbAccBondDeal.update(dbpool);

			// Commits only after the deal update, so the voucher and the flag are stored together
			// or not at all.
			dbpool.commitTransaction();

		} catch (UserException ue) {
			// Logs under this method's signature, rolls back, and rethrows the original exception
			// unchanged.
			logger.error(
					"longBondToVoucher(AccMainVoucherSchema, String)", ue);
			dbpool.rollbackTransaction();
			throw ue;
		} catch (Exception e) {
			logger.error(
					"longBondToVoucher(AccMainVoucherSchema, String)", e);
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}

		return strVoucherNo;
	}

	/**
	 * @param args
	 *            String[]
	 */
	public static void main(String[] args) {

	}
}
