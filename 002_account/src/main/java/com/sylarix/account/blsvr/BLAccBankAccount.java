/*
 * Loads, writes and lists bank-account rows of the AccBankAccount table, holding them in one
 * shared in-memory list. The query overloads replace that list from a WHERE fragment. The
 * getBankAccount family appends joined rows to it. setArr/getArr/remove edit the list. save,
 * saveWithCancel and saveAccount write it back. Overloads taking a DbPool run inside the caller's
 * transaction. The ones without a DbPool open their own connection from the DDCCDATASOURCE
 * setting. saveAccount rebuilds the related AccItemValidate and AccItemArticle rows for a center
 * before inserting the held accounts, so the list must be filled before it is called.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccBankAccount;
import com.sylarix.account.dbsvr.DBAccBook;
import com.sylarix.account.dbsvr.DBAccItemArticle;
import com.sylarix.account.dbsvr.DBAccItemValidate;
import com.sylarix.account.schema.AccBankAccountSchema;
import com.sylarix.account.schema.AccBookCenterSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.util.Vector;

public class BLAccBankAccount {

	// 数组标志符
	private Vector schemas = new Vector();

	// 数组初始化
	public void initArr() throws Exception {
		// The query overloads call this before loading, but the getBankAccount family never does.
		// Those methods therefore append to whatever the list already holds, and repeated calls
		// accumulate rows.
		schemas = new Vector();
	}

	// 设置数组
	public void setArr(AccBankAccountSchema iAccBankAccountSchema)
			throws Exception {
		try {
			// Appends at the end with no duplicate check. save and saveAccount walk the list in
			// this order.
			schemas.add(iAccBankAccountSchema);
		} catch (Exception e) {
			throw e;
		}
	}

	// 获得数组
	public AccBankAccountSchema getArr(int index) throws Exception {
		AccBankAccountSchema accBankAccountSchema = null;
		try {
			// Vector.get throws ArrayIndexOutOfBoundsException for an index outside 0..size-1, and
			// the exception is rethrown unchanged.
			accBankAccountSchema = (AccBankAccountSchema) schemas.get(index);
		} catch (Exception e) {
			throw e;
		}
		return accBankAccountSchema;
	}

	// 删除当前要素
	public void remove(int index) throws Exception {
		try {
			// Later elements shift down by one, so an index taken before the removal points one
			// element further afterwards.
			schemas.remove(index);
		} catch (Exception e) {
			throw e;
		}
	}

	// 获取数组Size
	public int getSize() throws Exception {
		return schemas.size();
	}

	// 查询满足条件的数据
	public void query(String iWherePart) throws UserException, Exception {
		// The QUERY_LIMIT_COUNT property is trimmed and parsed. A non-numeric value raises
		// NumberFormatException before any query runs.
		query(iWherePart, Integer.parseInt(SysConst.getProperty(
				"QUERY_LIMIT_COUNT").trim()));
	}

	// 查询满足条件且条数满足最大条数的数据
	public void query(String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		String func = "BLAccBankAccount.query";
		DBAccBankAccount dbAccBankAccount = new DBAccBankAccount();
		// The count runs before the list is reset. With a limit of 500 and 501 matching rows,
		// UserException(-98, -1003) is thrown and the previously held rows stay. A limit of zero
		// or less skips the check.
		if (iLimitCount > 0
				&& dbAccBankAccount.getCount(iWherePart) > iLimitCount) {
			throw new UserException(-98, -1003, func);
		}
		initArr();
		// The fragment is appended verbatim, so callers must quote values themselves, as the
		// methods here do through sqlText.
		strSqlStatement = " SELECT * FROM AccBankAccount WHERE " + iWherePart;
		schemas = dbAccBankAccount.findByConditions(strSqlStatement);
	}

	// 查询满足条件的数据(事务操作)
	public void query(DbPool dbpool, String iWherePart) throws UserException,
			Exception {
		query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty(
				"QUERY_LIMIT_COUNT").trim()));
	}

	// 查询满足条件且条数满足最大条数的数据(事务操作)
	public void query(DbPool dbpool, String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		String func = "BLAccBankAccount.query";
		DBAccBankAccount dbAccBankAccount = new DBAccBankAccount();
		// Same flow as the overload above, but the load runs on the given pool so it takes part in
		// that pool's open transaction.
		if (iLimitCount > 0
				&& dbAccBankAccount.getCount(iWherePart) > iLimitCount) {
			throw new UserException(-98, -1003, func);
		}
		initArr();
		strSqlStatement = " SELECT * FROM AccBankAccount WHERE " + iWherePart;
		schemas = dbAccBankAccount.findByConditions(dbpool, strSqlStatement);
	}

	// 保存操作(事务操作)
	public void save(DbPool dbpool) throws Exception {
		DBAccBankAccount dbAccBankAccount = new DBAccBankAccount();
		int i = 0;
		// One DB object is reused, with setSchema loading each schema before its insert. The loop
		// stops at the first failing insert, and rows already inserted are undone only if the
		// caller rolls back the pool.
		for (i = 0; i < schemas.size(); i++) {
			dbAccBankAccount.setSchema((AccBankAccountSchema) schemas.get(i));
			dbAccBankAccount.insert(dbpool);
		}
	}

	// 保存操作
	public void save() throws Exception {
		DbPool dbpool = new DbPool();
		// Opens a private connection, wraps the inserts in one transaction, rolls back and
		// rethrows on any failure, and always closes the pool.
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			this.save(dbpool);
			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	// 更新操作(事务操作)
	public void saveWithCancel(DbPool dbpool) throws Exception {
		DBAccBankAccount dbAccBankAccount = new DBAccBankAccount();
		int i = 0;
		// Same walk as save, but each held schema is written with update instead of insert.
		for (i = 0; i < schemas.size(); i++) {
			dbAccBankAccount.setSchema((AccBankAccountSchema) schemas.get(i));
			dbAccBankAccount.update(dbpool);
		}
	}

	// 保存银行帐号信息及会计信息 iCenterCode：归属的核算单位
	public void saveAccount(String iAccBookType, String iCenterCode)
			throws UserException, Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			// Runs the whole rebuild of deletes and inserts in one transaction, so a failure at
			// any step rolls back all of it.
			this.saveAccount(dbpool, iAccBookType, iCenterCode);
			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	// 保存银行帐号信息及会计信息(事务处理)
	public void saveAccount(DbPool dbpool, String iAccBookType,
			String iCenterCode) throws UserException, Exception {
		String strSQL = "";
		String strAccBookCode = "";
		String strCenterCode = "";
		DBAccBook dbAccBook = null;
		DBAccItemValidate dbAccItemValidate = null;
		DBAccItemArticle dbAccItemArticle = null;
		try {
			// 取帐簿代码
			dbAccBook = new DBAccBook();
			// Book type "01" takes the book code found for currency CNY. Any other type looks up
			// the book for this center and type in AccBookCenter.
			if (iAccBookType.equals("01")) {
				strAccBookCode = dbAccBook.queryAccBookCode(dbpool, "CNY");
			} else {
				BLAccBookCenter blAccBookCenter = new BLAccBookCenter();
				strSQL = " CenterCode='" + sqlText(iCenterCode)
						+ "' AND AccBookType='" + sqlText(iAccBookType) + "'";
				blAccBookCenter.query(dbpool, strSQL);
				// With no matching book-center row, the method aborts before any delete runs,
				// naming the center in the message.
				if (blAccBookCenter.getSize() == 0) {
					throw new Exception("BLAccBandAccount.java 核算单位："
							+ iCenterCode + "没有初始化！");
				}
				strAccBookCode = blAccBookCenter.getArr(0).getAccBookCode();
			}

			// 科目清空操作
			if ("0000000000".equals(iCenterCode)) {
				// Item rows are deleted before bank rows because their subqueries read item codes
				// from AccBankAccount. Deleting the bank rows first would leave the subqueries
				// empty and the item rows in place. SQL substr(ItemCode,6) is 1-based, so it
				// equals Java substring(5) used when the rows are written.
				strSQL = "Delete From AccItemValidate Where ItemCode = '"
						+ "1002" + "' AND EndFlag = '"
						+ "1" + "' AND DirectionIDX in (Select "
						+ "substr(ItemCode,6) From AccBankAccount"
						+ " Where CenterCode In ('"
						+ "99999999" + "','" + sqlText(iCenterCode)
						+ "') " + ") And CenterCode in ('"
						+ "99999999" + "','" + sqlText(iCenterCode)
						+ "') ";
				dbpool.delete(strSQL);
				// Here DirectionIDX is matched against the whole bank ItemCode, matching how the
				// article rows are written further down.
				strSQL = "Delete From AccItemArticle Where ItemCode = '"
						+ "1002"
						+ "' AND DirectionIDX In (Select ItemCode From "
						+ "AccBankAccount Where CenterCode In ('"
						+ "99999999" + "','" + sqlText(iCenterCode)
						+ "') " + ") And CenterCode in ('"
						+ "99999999" + "','" + sqlText(iCenterCode)
						+ "') ";
				dbpool.delete(strSQL);
				// 删除银行帐号表SQL
				strSQL = "Delete From AccBankAccount Where CenterCode in ('"
						+ "99999999" + "','" + sqlText(iCenterCode)
						+ "') ";
				dbpool.delete(strSQL);
			} else {
				// 删除科目代码表SQL
				strSQL = "Delete From AccItemValidate Where ItemCode = '"
						+ "1002" + "' AND EndFlag = '"
						+ "1" + "' AND DirectionIDX In (Select "
						+ "substr(ItemCode,6) From AccBankAccount"
						+ " Where CenterCode = '" + sqlText(iCenterCode) + "' "
						+ ") AND CenterCode = '" + sqlText(iCenterCode) + "' ";
				dbpool.delete(strSQL);

				// 删除科目专项定义表SQL
				strSQL = "Delete From AccItemArticle Where ItemCode = '"
						+ "1002"
						+ "' AND DirectionIDX In (Select ItemCode From "
						+ "AccBankAccount Where CenterCode = '" + sqlText(iCenterCode)
						+ "' " + ") And CenterCode = '" + sqlText(iCenterCode) + "' ";
				dbpool.delete(strSQL);

				// 删除银行帐号表SQL
				strSQL = "Delete From AccBankAccount Where CenterCode = '"
						+ sqlText(iCenterCode) + "' ";
				// Bank rows go last; the held list re-inserts them at the end through save.
				dbpool.delete(strSQL);
			}
			// For each held account and each book-center row found for it, one AccItemValidate row
			// and two AccItemArticle rows are inserted.
			for (int i = 0; i < this.getSize(); i++) {
				strCenterCode = this.getArr(i).getCenterCode();
				BLAccBookCenter blAccBookCenter1 = new BLAccBookCenter();
				// For center 99999999, all book centers are loaded through the overload without
				// the pool. A copy of the first one, with CenterCode set to 99999999, is then
				// appended, so that center also gets item rows.
				if ("99999999".equals(strCenterCode)) {
					blAccBookCenter1.query("1=1");
					AccBookCenterSchema iAccBookCenterSchema = new AccBookCenterSchema();
					iAccBookCenterSchema.setAccBookCode(blAccBookCenter1
							.getArr(0).getAccBookCode());
					iAccBookCenterSchema.setAccBookType(blAccBookCenter1
							.getArr(0).getAccBookType());
					iAccBookCenterSchema
							.setCenterCode("99999999");
					iAccBookCenterSchema.setFlag(blAccBookCenter1.getArr(0)
							.getFlag());
					iAccBookCenterSchema.setValidStatus(blAccBookCenter1
							.getArr(0).getValidStatus());
					blAccBookCenter1.setArr(iAccBookCenterSchema);
				} else {
					// Uses the method argument iCenterCode rather than the account's own
					// strCenterCode read above.
					blAccBookCenter1.query("CenterCode='" + sqlText(iCenterCode) + "' ");
				}

				for (int j = 0; j < blAccBookCenter1.getSize(); j++) {
					dbAccItemValidate = null;
					dbAccItemValidate = new DBAccItemValidate();
					dbAccItemValidate.setAccBookType(iAccBookType);
					dbAccItemValidate.setAccBookCode(strAccBookCode);
					dbAccItemValidate.setItemCode("1002");
					dbAccItemValidate
							.setCenterCode(blAccBookCenter1.getArr(j)
									.getCenterCode());
					// For item code "1002ABCDEFGHIJKL", DirectionIdx becomes "BCDEFGHIJKL" (the
					// first five characters dropped) and UpperItemCode becomes "1002ABCDEFGHIJ".
					dbAccItemValidate.setDirectionIdx(getArr(i).getItemCode()
							.substring(5));
					dbAccItemValidate.setPrintName(this.getArr(i)
							.getAccountName());
					dbAccItemValidate.setStartDate(this.getArr(i)
							.getStartDate());
					// substring(0, 14) throws StringIndexOutOfBoundsException for an item code
					// shorter than 14 characters, which aborts the whole transaction.
					dbAccItemValidate.setUpperItemCode(getArr(i).getItemCode()
							.substring(0, 14));
					dbAccItemValidate.setCodeLevel("5");
					dbAccItemValidate.setEndFlag("1");
					dbAccItemValidate.setValidStatus(this.getArr(i)
							.getValidStatus());
					dbAccItemValidate.insert(dbpool);

					// 银行帐无条件新增科目专项定义表(XJ、CC两条)
					for (int k = 0; k < 2; k++) {
						dbAccItemArticle = new DBAccItemArticle();
						dbAccItemArticle.setAccBookType(iAccBookType);
						dbAccItemArticle.setAccBookCode(strAccBookCode);
						dbAccItemArticle
								.setCenterCode(blAccBookCenter1.getArr(j)
										.getCenterCode());
						dbAccItemArticle.setItemCode(dbAccItemValidate
								.getItemCode());
						dbAccItemArticle.setDirectionIdx(getArr(i)
								.getItemCode());
						// 专项代码
						if (k == 0) {
							dbAccItemArticle.setArticleCode("XJ");
						} else {
							dbAccItemArticle.setArticleCode("CC");
						}
						// 是否有效
						dbAccItemArticle.setValidStatus("1");
						dbAccItemArticle.setFlag("帐号专项");
						dbAccItemArticle.insert(dbpool);
					}
				}
			}
			// 保存数组中的所有数据到数据表
			this.save(dbpool);
		} catch (Exception e) {
			throw e;
		}
	}

	// 更新操作
	public void saveWithCancel() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			// Transaction wrapper for the update path, with the same rollback-and-rethrow handling
			// as save().
			this.saveWithCancel(dbpool);
			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	// 银行帐户科目代码iCenterCode核算单位
	public String getAccountIdx(String iAccountCode, String iCenterCode)
			throws Exception {
		String strDirectionIdx = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			// Any exception, including the not-found UserException, is rolled back and swallowed
			// here, and the initial empty string is returned in its place.
			dbpool.beginTransaction();
			strDirectionIdx = this.getAccountIdx(dbpool, iAccountCode,
					iCenterCode);
			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
		} finally {
			dbpool.close();
		}
		return strDirectionIdx;
	}

	// 银行帐户科目代码iCenterCode核算单位(事务处理)
	public String getAccountIdx(DbPool dbpool, String iAccountCode,
			String iCenterCode) throws Exception {
		String strDirectionIdx = "";
		String strWhere = " AccountCode='" + sqlText(iAccountCode)
				+ "' AND (CenterCode='" + sqlText(iCenterCode)
				+ "' or CenterCode='99999999')";
		// Replaces the held list with the matching accounts as a side effect, and applies the
		// QUERY_LIMIT_COUNT check.
		this.query(dbpool, strWhere);
		if (this.getSize() == 0) {
			throw new UserException(-97, -1198,
					"BLAccBankAccount.getAccountIdx", "没有此帐号！");
		}
		// When both the given center and 99999999 match, the SQL has no ORDER BY, so the database
		// decides which row is first.
		strDirectionIdx = getArr(0).getItemCode().substring(5);
		return strDirectionIdx;
	}

	// 查询返回银行帐户代码、银行帐号、帐户名称、币种
	public void getBankAccount(String iCenterCode) throws Exception {
		String strSQL = "";
		// Joins the bank-code table so AccountName carries the bank name and account name joined
		// by "--". Only valid accounts are listed, ordered by account code.
		strSQL = "select accbankaccount.bankcode,accbankaccount.accountcode,accbankcode.bankname||'--'||accbankaccount.accountname as accountname,accbankaccount.currency,accbankaccount.centercode from accbankaccount,accbankcode "
				+ " where accbankaccount.bankcode=accbankcode.bankcode "
				+ " and ( centercode='"
				+ sqlText(iCenterCode)
				+ "' or centercode='99999999' ) and validstatus='1'"
				+ " order by accountcode ";
		AccBankAccountSchema accBankAccountSchema = null;
		DbPool dbpool = new DbPool();
		try {
			dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
			ResultSet resultSet = dbpool.query(strSQL);
			// Each row is appended to the held list without clearing it first.
			while (resultSet.next()) {
				accBankAccountSchema = new AccBankAccountSchema();
				accBankAccountSchema.setBankCode(resultSet
						.getString("BankCode"));
				accBankAccountSchema.setAccountCode(resultSet
						.getString("AccountCode"));
				accBankAccountSchema.setAccountName(resultSet
						.getString("AccountName"));
				accBankAccountSchema
						.setCurrency(resultSet.getString("Currency"));
				accBankAccountSchema.setCenterCode(resultSet
						.getString("CenterCode"));
				this.setArr(accBankAccountSchema);
			}
			resultSet.close();
			dbpool.close();
		} catch (Exception e) {
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	// 查询返回银行帐户代码、银行帐号、帐户名称、币种
	public void getBankAccount(String iCenterCode, int iIntPayRef)
			throws Exception {
		String strSaveType = "";
		// 1 maps to "01", -1 to "02", and 7, 10, 11 and 12 to their two-digit text. Anything else
		// gets a "0" prefix, so 3 becomes "03".
		if (iIntPayRef == 1)
			strSaveType = "01";
		else if (iIntPayRef == -1)
			strSaveType = "02";
		else if (iIntPayRef == 7)
			strSaveType = "07";
		else if (iIntPayRef == 10)
			strSaveType = "10";
		else if (iIntPayRef == 11)
			strSaveType = "11";
		else if (iIntPayRef == 12)
			strSaveType = "12";
		else
			strSaveType = "0" + iIntPayRef;
		// The LIKE test matches the code anywhere in AccountNature, so "01" also matches a value
		// such as "01,07". Only the given center is searched here.
		String strSQL = "select accbankaccount.bankcode,accbankaccount.accountcode,accbankcode.bankname||'-'||accbankaccount.accountname||'-'||accbankaccount.accountnature as accountname,accbankaccount.currency,accbankaccount.centercode from accbankaccount,accbankcode "
				+ " where accbankaccount.bankcode=accbankcode.bankcode "
				+ " and ( centercode='"
				+ sqlText(iCenterCode)
				+ "' ) and validstatus='1'"
				+ " and AccountNature like '%"
				+ strSaveType
				+ "%'"
				+ " order by accountcode ";
		AccBankAccountSchema accBankAccountSchema = null;
		DbPool dbpool = new DbPool();
		try {
			dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
			ResultSet resultSet = dbpool.query(strSQL);
			while (resultSet.next()) {
				accBankAccountSchema = new AccBankAccountSchema();
				accBankAccountSchema.setBankCode(resultSet
						.getString("BankCode"));
				accBankAccountSchema.setAccountCode(resultSet
						.getString("AccountCode"));
				accBankAccountSchema.setAccountName(resultSet
						.getString("AccountName"));
				accBankAccountSchema
						.setCurrency(resultSet.getString("Currency"));
				accBankAccountSchema.setCenterCode(resultSet
						.getString("CenterCode"));
				// AccountNature is set to the requested code, not the stored column; the stored
				// value appears only inside the composed name.
				accBankAccountSchema.setAccountNature(strSaveType);
				this.setArr(accBankAccountSchema);
			}
			resultSet.close();
			dbpool.close();
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
	}

	// 查询返回银行帐户代码、银行帐号、帐户名称、币种(按帐户标志过滤)
	public void getBankAccountDefault(String iCenterCode, int iIntPayRef,
			String flag) throws Exception {
		String strSaveType = "";
		if (iIntPayRef == 1)
			strSaveType = "01";
		else if (iIntPayRef == -1)
			strSaveType = "02";
		else
			strSaveType = "0" + iIntPayRef;
		String strSQL = "select accbankaccount.bankcode,accbankaccount.accountcode,accbankcode.bankname||'-'||accbankaccount.accountname||'-'||accbankaccount.accountnature as accountname,accbankaccount.currency,accbankaccount.centercode from accbankaccount,accbankcode "
				+ " where accbankaccount.bankcode=accbankcode.bankcode "
				+ " and ( centercode='"
				+ sqlText(iCenterCode)
				+ "' or centercode='99999999') and validstatus='1'"
				+ " and AccountNature like '%"
				+ strSaveType
				+ "%'"
				+ " and accbankaccount.flag ='" + sqlText(flag) + "'"
				+ " order by accountcode ";
		// On DB2, "with ur" is appended to read with uncommitted-read isolation. An unset DBTYPE
		// makes equals throw NullPointerException.
		String dbType = SysConfig.getProperty("DBTYPE");
		if (dbType.equals("DB2") == true) {
			strSQL += " with ur";
		}
		AccBankAccountSchema accBankAccountSchema = null;
		DbPool dbpool = new DbPool();
		try {
			dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
			ResultSet resultSet = dbpool.query(strSQL);
			while (resultSet.next()) {
				accBankAccountSchema = new AccBankAccountSchema();
				accBankAccountSchema.setBankCode(resultSet
						.getString("BankCode"));
				accBankAccountSchema.setAccountCode(resultSet
						.getString("AccountCode"));
				accBankAccountSchema.setAccountName(resultSet
						.getString("AccountName"));
				accBankAccountSchema
						.setCurrency(resultSet.getString("Currency"));
				accBankAccountSchema.setCenterCode(resultSet
						.getString("CenterCode"));
				accBankAccountSchema.setAccountNature(strSaveType);
				this.setArr(accBankAccountSchema);
			}
			resultSet.close();
			dbpool.close();
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
	}

	// 查询返回银行帐户代码、银行帐号、红字冲销帐户名称、币种
	public void getRedClashBankAccount(String iCenterCode, int iIntPayRef)
			throws Exception {
		String strSaveType = "";
		if (iIntPayRef == 1)
			strSaveType = "01";
		else if (iIntPayRef == -1)
			strSaveType = "02";
		// 红字冲销另含帐户性质 07、08、09、11
		String strSQL = "select accbankaccount.bankcode,accbankaccount.accountcode,accbankcode.bankname||'-'||accbankaccount.accountname||'-'||accbankaccount.accountnature as accountname,accbankaccount.currency,accbankaccount.centercode from accbankaccount,accbankcode "
				+ " where accbankaccount.bankcode=accbankcode.bankcode "
				+ " and ( centercode='"
				+ sqlText(iCenterCode)
				+ "' or centercode='99999999') and validstatus='1'"
				+ " and AccountNature in ('"
				+ strSaveType
				+ "','07','08','09','11')"
				+ " order by accountcode ";
		AccBankAccountSchema accBankAccountSchema = null;
		DbPool dbpool = new DbPool();
		try {
			dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
			// Accounts whose nature is the mapped code or one of 07, 08, 09 and 11 are returned,
			// for the given center and center 99999999.
			ResultSet resultSet = dbpool.query(strSQL);
			while (resultSet.next()) {
				accBankAccountSchema = new AccBankAccountSchema();
				accBankAccountSchema.setBankCode(resultSet
						.getString("BankCode"));
				accBankAccountSchema.setAccountCode(resultSet
						.getString("AccountCode"));
				accBankAccountSchema.setAccountName(resultSet
						.getString("AccountName"));
				accBankAccountSchema
						.setCurrency(resultSet.getString("Currency"));
				accBankAccountSchema.setCenterCode(resultSet
						.getString("CenterCode"));
				accBankAccountSchema.setAccountNature(strSaveType);
				this.setArr(accBankAccountSchema);
			}
			resultSet.close();
			dbpool.close();
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
	}

	// 查询返回银行帐户代码、银行帐号、帐户名称、币种、科目代码
	public void getThirdBankAccount(String iCenterCode, int iIntPayRef)
			throws Exception {
		String strSaveType = "";
		// Unlike getBankAccount, 0 maps to "07" here, and 7 and 11 have no mapping.
		if (iIntPayRef == 1)
			strSaveType = "01";
		else if (iIntPayRef == -1)
			strSaveType = "02";
		else if (iIntPayRef == 0)
			strSaveType = "07";
		else if (iIntPayRef == 10)
			strSaveType = "10";
		else if (iIntPayRef == 12)
			strSaveType = "12";
		String strSQL = "select accbankaccount.bankcode,accbankaccount.accountcode,accbankaccount.itemCode,accbankcode.bankname||'-'||accbankaccount.accountname||'-'||accbankaccount.accountnature as accountname,accbankaccount.currency,accbankaccount.centercode from accbankaccount,accbankcode "
				+ " where accbankaccount.bankcode=accbankcode.bankcode "
				+ " and ( centercode='"
				+ sqlText(iCenterCode)
				+ "' ) and validstatus='1'"
				+ " and AccountNature like '%"
				+ strSaveType
				+ "%'"
				+ " order by accountcode ";
		AccBankAccountSchema accBankAccountSchema = null;
		DbPool dbpool = new DbPool();
		try {
			dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
			ResultSet resultSet = dbpool.query(strSQL);
			while (resultSet.next()) {
				accBankAccountSchema = new AccBankAccountSchema();
				accBankAccountSchema.setBankCode(resultSet
						.getString("BankCode"));
				accBankAccountSchema.setAccountCode(resultSet
						.getString("AccountCode"));
				accBankAccountSchema.setAccountName(resultSet
						.getString("AccountName"));
				accBankAccountSchema
						.setCurrency(resultSet.getString("Currency"));
				accBankAccountSchema.setCenterCode(resultSet
						.getString("CenterCode"));
				accBankAccountSchema.setAccountNature(strSaveType);
				// The only listing that also copies the account's ItemCode, which
				// getAccountIdx-style callers need for the derived index.
				accBankAccountSchema.setItemCode(resultSet.getString("itemCode"));
				this.setArr(accBankAccountSchema);
			}
			resultSet.close();
			dbpool.close();
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
	}

	// 将字符串值转为SQL字符串常量内容(单引号成对)
	private static String sqlText(String value) {
		if (value == null) {
			return value;
		}
		// Doubles each single quote so the value stays inside its SQL literal, for example O'Neil
		// becomes O''Neil. A null passes through and concatenates as the text null.
		return value.replace("'", "''");
	}

	public static void main(String[] args) {
	}

}
