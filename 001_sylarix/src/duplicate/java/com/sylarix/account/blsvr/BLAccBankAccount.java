/*
 * Keeps an in-memory list of bank account records and moves it to and from the AccBankAccount
 * table through DBAccBankAccount. The query methods fill the list after an optional row-count
 * check, save inserts each record, and saveWithCancel updates each record. saveAccount first
 * deletes and then rebuilds, for one center and book type, the item-1002 rows in AccSegmentValue,
 * AccItemValidate and AccItemArticle that come from the list, and then inserts the list itself.
 * The write methods that take no DbPool open their own pool from DDCCDATASOURCE inside a
 * transaction that is rolled back on error; the DbPool overloads leave commit and rollback to the
 * caller.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccBankAccount;
import com.sylarix.account.dbsvr.DBAccBankCode;
import com.sylarix.account.dbsvr.DBAccBook;
import com.sylarix.account.dbsvr.DBAccItemArticle;
import com.sylarix.account.dbsvr.DBAccItemValidate;
import com.sylarix.account.dbsvr.DBAccSegmentValue;
import com.sylarix.account.schema.AccBankAccountSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.util.Vector;

public class BLAccBankAccount {
	public BLAccBankAccount() {
	}

	/**
	 * Discards any records held so far by putting an empty Vector in their place.
	 */
	public void initArr() throws Exception {
		arr = new Vector();
	}

	/**
	 * Appends to the end of the list; the catch only rethrows the same exception.
	 */
	public void setArr(AccBankAccountSchema iAccBankAccountSchema) throws Exception {
		try {
			arr.add(iAccBankAccountSchema);
		} catch (Exception e) {
			throw e;
		}

	}

	/**
	 * An index outside 0..size-1 makes Vector.get throw, and an element that is not an
	 * AccBankAccountSchema fails the cast.
	 */
	public AccBankAccountSchema getArr(int index) throws Exception {
		AccBankAccountSchema accBankAccountSchema = null;
		try {
			accBankAccountSchema = (AccBankAccountSchema) arr.get(index);
			return accBankAccountSchema;
		} catch (Exception e) {
			throw e;
		}

	}

	/**
	 * Later elements shift down by one, so a caller that removes while looping forward must not
	 * advance the index after a removal.
	 */
	public void remove(int index) throws Exception {
		try {
			arr.remove(index);
		} catch (Exception e) {
			throw e;
		}

	}

	public int getSize() throws Exception {
		return arr.size();
	}

	/**
	 * The limit comes from the QUERY_LIMIT_COUNT property and is parsed after trimming, so a
	 * non-numeric value throws NumberFormatException before any database access.
	 */
	public void query(String iWherePart) throws UserException, Exception {
		int iLimitCount = Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim());
		query(iWherePart, iLimitCount);
	}

	/**
	 * The limit check runs before initArr, so a rejected query leaves the current list as it was.
	 * For example, with limit 500 and getCount returning 501, UserException(-98, -1003) is thrown,
	 * and a limit of 0 or less skips the count. iWherePart is appended as is, so callers must
	 * escape the literals in it, as getAccountIdx does.
	 */
	public void query(String iWherePart, int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBAccBankAccount dbAccBankAccount = new DBAccBankAccount();
		if (iLimitCount > 0 && dbAccBankAccount.getCount(iWherePart) > iLimitCount) {
			throw new UserException(-98, -1003, "BLAccBankAccount.query");
		}
		initArr();
		strSqlStatement = (new StringBuffer(" SELECT * FROM AccBankAccount WHERE "))
				.append(iWherePart).toString();
		arr = dbAccBankAccount.findByConditions(strSqlStatement);
	}

	public void query(DbPool dbpool, String iWherePart) throws UserException, Exception {
		int iLimitCount = Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim());
		query(dbpool, iWherePart, iLimitCount);
	}

	public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBAccBankAccount dbAccBankAccount = new DBAccBankAccount();
		// The row count goes through getCount without the given pool, while the select below runs
		// on dbpool.
		if (iLimitCount > 0 && dbAccBankAccount.getCount(iWherePart) > iLimitCount) {
			throw new UserException(-98, -1003, "BLAccBankAccount.query");
		}
		initArr();
		strSqlStatement = (new StringBuffer(" SELECT * FROM AccBankAccount WHERE "))
				.append(iWherePart).toString();
		arr = dbAccBankAccount.findByConditions(dbpool, strSqlStatement);
	}

	/**
	 * One DBAccBankAccount is reused and reloaded with setSchema for each record. The method only
	 * inserts; any commit belongs to the caller.
	 */
	public void save(DbPool dbpool) throws Exception {
		DBAccBankAccount dbAccBankAccount = new DBAccBankAccount();
		for (int i = 0; i < arr.size(); i++) {
			dbAccBankAccount.setSchema((AccBankAccountSchema) arr.get(i));
			dbAccBankAccount.insert(dbpool);
		}

	}

	public void save() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			// The rollback in the catch and the close in finally mean a failed insert leaves none
			// of this call's rows in the table.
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
	 * Each listed record is written with update instead of insert, inside the caller's
	 * transaction.
	 */
	public void saveWithCancel(DbPool dbpool) throws Exception {
		DBAccBankAccount dBAccBankAccount = new DBAccBankAccount();
		AccBankAccountSchema accBankAccountSchema = new AccBankAccountSchema();
		for (int i = 0; i < arr.size(); i++) {
			accBankAccountSchema = (AccBankAccountSchema) arr.get(i);
			dBAccBankAccount.setSchema((AccBankAccountSchema) arr.get(i));
			dBAccBankAccount.update(dbpool);
		}
	}

	public void saveAccount(String iAccBookType, String iCenterCode) throws UserException, Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			saveAccount(dbpool, iAccBookType, iCenterCode);
			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * The deletes all run before any insert, so calling this again for the same center and book
	 * type rebuilds the rows. Deletes filter on iCenterCode, but inserts take each record's own
	 * CenterCode.
	 */
	public void saveAccount(DbPool dbpool, String iAccBookType, String iCenterCode)	throws UserException, Exception {
		String strSQL = "";
		try {
			// Delete From AccBankAccount
			strSQL = (new StringBuffer("Delete From AccBankAccount Where CenterCode='")).append(
					escapeLiteral(iCenterCode)).append("'").toString();
			// Deletes every bank account of the center whatever the book type; save at the end
			// puts the listed records back.
			dbpool.delete(strSQL);
			// Delete From AccSegmentValue
			strSQL = (new StringBuffer("Delete From AccSegmentValue Where CenterCode='")).append(
					escapeLiteral(iCenterCode)).append("' AND SegmentCol='f29' AND AccBookType='").append(
					escapeLiteral(iAccBookType)).append("'").toString();
			// Clears the account-number segment values (f29); f25 below holds the bank codes.
			dbpool.delete(strSQL);
			// Delete From AccSegmentValue
			strSQL = (new StringBuffer("Delete From AccSegmentValue Where CenterCode='")).append(
					escapeLiteral(iCenterCode)).append("' AND SegmentCol='f25' AND AccBookType='").append(
					escapeLiteral(iAccBookType)).append("'").toString();
			dbpool.delete(strSQL);
			// Delete From AccItemValidate
			strSQL = (new StringBuffer("Delete From AccItemValidate Where CenterCode='")).append(
					escapeLiteral(iCenterCode)).append("' AND ItemCode='1002' AND AccBookType='").append(
					escapeLiteral(iAccBookType)).append("'").append(" AND Flag='1'").toString();
			// Flag '1' marks the account-level validate rows that the loop writes after the
			// bank-level ones.
			dbpool.delete(strSQL);
			// Delete From AccItemValidate
			strSQL = (new StringBuffer("Delete From AccItemValidate Where CenterCode='")).append(
					escapeLiteral(iCenterCode)).append("' AND ItemCode='1002' AND AccBookType='").append(
					escapeLiteral(iAccBookType)).append("'").append(
					" AND (Flag='0' OR Flag IS NULL) AND LENGTH(DirectionIdx)>3 ").toString();
			// The length filter keeps short bank-nature rows and removes bank-level ones. For
			// example, with save nature "1", "01/" has length 3 and is kept, while "01/B01/" has
			// length 7 and is deleted.
			dbpool.delete(strSQL);
			// Delete From AccItemArticle
			strSQL = (new StringBuffer("Delete From AccItemArticle Where CenterCode='")).append(
					escapeLiteral(iCenterCode)).append("' AND ItemCode='1002' AND AccBookType='").append(
					escapeLiteral(iAccBookType)).append("'").append(" AND LENGTH(DirectionIdx)>8").toString();
			// Article indexes start with "1002/", so "1002/01/" is exactly 8 characters and stays,
			// while "1002/01/B01/A9/" is removed.
			dbpool.delete(strSQL);

			String strSaNaBaCo = "";
			for (int i = 0; i < getSize(); i++) {
				// 把银行账号作为科目值写入AccSegmentValue表
				DBAccSegmentValue dbAccSegmentValue = new DBAccSegmentValue();
				dbAccSegmentValue.setAccBookType(iAccBookType);
				dbAccSegmentValue.setCenterCode(getArr(i).getCenterCode());
				dbAccSegmentValue.setItemCode("1002");
				dbAccSegmentValue.setSegmentCol("f29");
				dbAccSegmentValue.setValueCode(getArr(i).getAccountCode());
				dbAccSegmentValue.setValueName(getArr(i).getAccountName());
				dbAccSegmentValue.setFlag("");
				dbAccSegmentValue.insert(dbpool);
				// 把银行账号作为科目值写入AccSegmentValue表

				// 把银行作为银行账号的科目值写入AccSegmentValue表
				DBAccSegmentValue dbAccSegmentValue1 = new DBAccSegmentValue();
				// A new f25 row is written only when getInfo returns 100, so a bank shared by
				// several accounts gets a single segment value. If this lookup is skipped, the
				// later delete-then-insert runs can duplicate it.
				int intreturn = dbAccSegmentValue1.getInfo(dbpool, iAccBookType, getArr(i).getCenterCode(), "1002", "f25",
						getArr(i).getBankCode());
				if (intreturn == 100) {
					dbAccSegmentValue1.setAccBookType(iAccBookType);
					dbAccSegmentValue1.setCenterCode(getArr(i).getCenterCode());
					dbAccSegmentValue1.setItemCode("1002");
					dbAccSegmentValue1.setSegmentCol("f25");
					dbAccSegmentValue1.setValueCode(getArr(i).getBankCode());
					DBAccBankCode dbAccBankCode = new DBAccBankCode();
					dbAccBankCode.getInfo(dbpool, getArr(i).getBankCode());
					dbAccSegmentValue1.setValueName(dbAccBankCode.getBankName().trim());
					dbAccSegmentValue1.setFlag("");
					dbAccSegmentValue1.insert(dbpool);
				}
				// 把银行作为银行账号的科目值写入AccSegmentValue表

				// 取得账本号
				DBAccBook dbAccBook = new DBAccBook();
				String strAccBookCode = "";
				// Book type "01" finds its book code by the account's currency. Other types take
				// the first AccBookCenter row for the center and type.
				if (iAccBookType.equals("01")) {
					strAccBookCode = dbAccBook.queryAccBookCode(dbpool, getArr(i).getCurrency());
				} else {
					BLAccBookCenter blAccBookCenter = new BLAccBookCenter();
					strSQL = (new StringBuffer(" CenterCode='")).append(
							escapeLiteral(getArr(i).getCenterCode())).append("' AND AccBookType='").append(
							escapeLiteral(iAccBookType)).append("'").toString();
					blAccBookCenter.query(dbpool, strSQL);
					if (blAccBookCenter.getSize() == 0) {
						// An account with no book center row gets no validate or article rows, but
						// save below still inserts the account itself.
						continue;
					}
					strAccBookCode = blAccBookCenter.getArr(0).getAccBookCode();
				}
				// 取得账本号

				// 在AccItemValidate表中增加1002/银行性质/分公司/
				String DirectionIdx = (new StringBuffer("0")).append(getArr(i).getSaveNature()).append("/").toString();
				DBAccItemValidate dbAccItemValidate = null;
				// The account code is appended only inside this block, so without a bank code the
				// account-level row below keeps the index "01/".
				if (getArr(i).getBankCode() != null && !getArr(i).getBankCode().equals("")) {
					DirectionIdx = (new StringBuffer(String.valueOf(DirectionIdx))).append(getArr(i).getBankCode()).append("/").toString();
					dbAccItemValidate = new DBAccItemValidate();
					// The bank-level row is inserted only when no matching row with DirectionOther
					// "1" is found, for the same reason as the f25 check above.
					int intResult = dbAccItemValidate.getInfo(dbpool, iAccBookType, strAccBookCode, getArr(i).getCenterCode(), "1002", DirectionIdx, "1");
					if (intResult == 100) {
						dbAccItemValidate = new DBAccItemValidate();
						dbAccItemValidate.setAccBookType(iAccBookType);
						dbAccItemValidate.setAccBookCode(strAccBookCode);
						dbAccItemValidate.setItemCode("1002");
						dbAccItemValidate.setCenterCode(getArr(i).getCenterCode());
						dbAccItemValidate.setF09((new StringBuffer("0")).append(getArr(i).getSaveNature()).toString());
						dbAccItemValidate.setF25(getArr(i).getBankCode());
						dbAccItemValidate.setDirectionIdx(DirectionIdx);
						dbAccItemValidate.setDirectionOther("1");
						dbAccItemValidate.setFlag("0");
						dbAccItemValidate.insert(dbpool);
						strSaNaBaCo = DirectionIdx;
					}
					if (getArr(i).getAccountCode() != null && !getArr(i).getAccountCode().equals("")) { 
						DirectionIdx = (new StringBuffer(String.valueOf(DirectionIdx))).append(getArr(i).getAccountCode()).append("/").toString();
					}
				}

				// 在AccItemValidate表中增加1002/银行性质/分公司/银行/银行账号/
				dbAccItemValidate = new DBAccItemValidate();
				dbAccItemValidate.setAccBookType(iAccBookType);
				dbAccItemValidate.setAccBookCode(strAccBookCode);
				dbAccItemValidate.setItemCode("1002");
				dbAccItemValidate.setCenterCode(getArr(i).getCenterCode());
				dbAccItemValidate.setF09((new StringBuffer("0")).append(getArr(i).getSaveNature()).toString());
				dbAccItemValidate.setF25(getArr(i).getBankCode());
				dbAccItemValidate.setF29(getArr(i).getAccountCode());
				dbAccItemValidate.setDirectionIdx(DirectionIdx);
				dbAccItemValidate.setDirectionOther("1");
				dbAccItemValidate.setFlag("1");
				dbAccItemValidate.insert(dbpool);
				// 在AccItemValidate表中增加1002/银行性质/分公司/银行/银行账号/

				//在AccItemArticle表中增加 1002/银行性质/分公司/银行/银行账号/XJ 关系
				DBAccItemArticle dbAccItemArticle = new DBAccItemArticle();
				dbAccItemArticle.setAccBookType(iAccBookType);
				dbAccItemArticle.setAccBookCode(strAccBookCode);
				dbAccItemArticle.setCenterCode(getArr(i).getCenterCode());
				dbAccItemArticle.setItemCode(dbAccItemValidate.getItemCode());
				// The article index is the item code joined to the validate index, for example
				// "1002/01/B01/A9/".
				dbAccItemArticle.setDirectionIdx((new StringBuffer(String.valueOf(dbAccItemValidate
						.getItemCode()))).append("/").append(
						dbAccItemValidate.getDirectionIdx()).toString());
				dbAccItemArticle.setArticleCode("XJ");
				dbAccItemArticle.setValidStatus("1");
				dbAccItemArticle.insert(dbpool);
				// 在AccItemArticle表中增加 1002/银行性质/分公司/银行/银行账号/XJ 关系
			}

			// The account rows are inserted last, after all derived rows, on the same pool and
			// transaction.
			save(dbpool);
		} catch (Exception e) {
			throw e;
		}
	}

	public void saveWithCancel() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			saveWithCancel(dbpool);
			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * This read opens and always closes its own pool, without a transaction.
	 */
	public String getAccountIdx(String iAccountCode, String iCenterCode) throws Exception {
		String strDirectionIdx = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			strDirectionIdx = getAccountIdx(dbpool, iAccountCode, iCenterCode);
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
		return strDirectionIdx;
	}

	/**
	 * query replaces this object's list with the matching rows, so earlier records are lost. The
	 * index is built only from the first match. For example, nature "2", bank "B01" and account
	 * "A9" give "02/B01/A9/". No match throws UserException(-97, -1198).
	 */
	public String getAccountIdx(DbPool dbpool, String iAccountCode, String iCenterCode) throws Exception {
		String strDirectionIdx = "";
		String strWhere = (new StringBuffer(" AccountCode='")).append(escapeLiteral(iAccountCode)).append(
				"' AND CenterCode='").append(escapeLiteral(iCenterCode)).append("'").toString();
		this.query(dbpool, strWhere);
		if (this.getSize() == 0) {
			throw new UserException(-97, -1198, "BLAccBankAccount.getAccountIdx", "没有此帐号！");
		}
		strDirectionIdx = (new StringBuffer("0")).append(getArr(0).getSaveNature()).append("/")
				.append(getArr(0).getBankCode()).append("/").append(getArr(0).getAccountCode()).append("/")
				.toString();
		return strDirectionIdx;
	}

	// Loads the valid bank accounts of a center, with the bank name prefixed to the account name
	public void getBankAccount(String iCenterCode) throws Exception {
		String strSQL = "";
		// The bank name and account name are joined with "--" in SQL, so AccountName holds a
		// combined value. Only five columns are mapped, and the rows are ordered by account code.
		strSQL = (new StringBuffer(
				"select accbankaccount.bankcode,accbankaccount.accountcode,accbankcode.bankname||'--'||accbankaccount.accountname as accountname,accbankaccount.currency,accbankaccount.centercode from accbankaccount,accbankcode "))
				.append(" where accbankaccount.bankcode=accbankcode.bankcode ").append(" and centercode='")
				.append(escapeLiteral(iCenterCode)).append("' and validstatus='1'")
				.append(" order by accountcode ").toString();
		AccBankAccountSchema accBankAccountSchema = null;
		DbPool dbpool = new DbPool();
		try {
			dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
			ResultSet resultSet = dbpool.query(strSQL);
			while (resultSet.next()) {
				accBankAccountSchema = new AccBankAccountSchema();
				accBankAccountSchema.setBankCode(resultSet.getString("BankCode"));
				accBankAccountSchema.setAccountCode(resultSet.getString("AccountCode"));
				accBankAccountSchema.setAccountName(resultSet.getString("AccountName"));
				accBankAccountSchema.setCurrency(resultSet.getString("Currency"));
				accBankAccountSchema.setCenterCode(resultSet.getString("CenterCode"));
				// Rows are appended to whatever the list already holds; initArr is not called
				// first.
				setArr(accBankAccountSchema);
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

	public static void main(String args[]) {
	}

	/**
	 * Doubles each single quote so a value stays one SQL string literal, for example A'B becomes
	 * A''B. Null passes through, and StringBuffer.append then writes the text "null" into the SQL.
	 */
	private static String escapeLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * A shared raw Vector: query and getAccountIdx replace it, setArr and getBankAccount append to
	 * it, and the save and saveAccount methods iterate over it.
	 */
	private Vector arr = new Vector();
}
