/*
 * Holds a list of AccBankCheckSchema rows in memory and moves them to and from the AccBankCheck
 * table through DBAccBankCheck. It also matches bank check rows against AccDailyRec rows and ticks
 * both as reconciled. Query methods replace the list with the rows a caller-supplied WHERE
 * condition finds, and save, edit and cancel(DbPool) then insert, update or delete each listed
 * row. Most operations come in two forms: one takes an open DbPool so the caller controls the
 * transaction, and one opens its own connection on the DDCCDATASOURCE source, commits, rolls back
 * on failure and closes it. The three filters set by the setters affect only autoCheck.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccBankCheck;
import com.sylarix.account.dbsvr.DBAccDailyRec;
import com.sylarix.account.schema.AccBankCheckSchema;
import com.sylarix.account.schema.AccDailyRecSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgDate;

import java.sql.SQLException;
import java.util.Vector;

public class BLAccBankCheck 
{
  
	/**
	 * Working list of AccBankCheckSchema rows; query methods replace it wholesale, and save, edit
	 * and cancel(DbPool) walk it in index order.
	 */
	private Vector schemas = new Vector();
	private String checkType = "";			//托收方式
	private String checkNo = "";			//托收编号
	private String receiveDate = "";	//领款日期

	/**
	 * Replaces the list with a new empty one, so rows fetched earlier through getArr are no longer
	 * part of this object.
	 */
	public void initArr() throws Exception {
		schemas = new Vector();
	}

	/**
	 * Appends without checking for duplicates, so a row added twice is inserted twice by save.
	 */
	public void setArr(AccBankCheckSchema iAccBankCheckSchema) throws Exception {
		try {
			schemas.add(iAccBankCheckSchema);
		} catch(Exception e) {
			throw e;
		}
	}

	/**
	 * A null argument keeps the previous value; an empty string turns the filter off, because
	 * autoCheck adds the CheckType comparison only when the value is non-empty.
	 */
	public void setCheckType(String iCheckType) throws Exception {
		try {
			if(iCheckType != null)
				checkType = iCheckType;
		} catch(Exception e) {
			throw e;
		}
	}

	/**
	 * Same null and empty rules as setCheckType; a non-empty value makes autoCheck also require
	 * equal CheckNo columns.
	 */
	public void setCheckNo(String iCheckNo) throws Exception {
		try {
			if(iCheckNo != null)
				checkNo = iCheckNo;
		} catch(Exception e) {
			throw e;
		}
	}

	/**
	 * A non-empty value makes autoCheck require the bank ReceiveDate to equal the daily record's
	 * ApproveDate.
	 */
	public void setReceiveDate(String iReceiveDate) throws Exception {
		try {
			if(iReceiveDate != null)
				receiveDate = iReceiveDate;
		} catch(Exception e) {
			throw e;
		}
	}

	/**
	 * Index must lie in 0..getSize()-1; otherwise the list's out-of-bounds exception is rethrown
	 * unchanged.
	 */
	public AccBankCheckSchema getArr(int index) throws Exception
	{
		AccBankCheckSchema accBankCheckSchema = null;

		try {
			accBankCheckSchema = (AccBankCheckSchema)schemas.get(index);
		} catch(Exception e) {
			throw e;
		}
		return accBankCheckSchema;
	}

	/**
	 * Later rows shift down by one index, so a loop that removes rows must account for the shift.
	 */
	public void remove(int index) throws Exception {
		try {
			schemas.remove(index);
		} catch(Exception e) {
			throw e;
		}
	}

	public int getSize() throws Exception {
		return schemas.size();
	}

	/**
	 * Takes the row limit from the QUERY_LIMIT_COUNT property; a non-numeric value makes parseInt
	 * throw before any query runs.
	 */
	public void query(String iWherePart)
		throws UserException, Exception {
		query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	/**
	 * iWherePart is appended after WHERE as it stands, so it must be a complete SQL condition.
	 * With a limit of 100 and 150 matching rows, the count check throws UserException and leaves
	 * the current list untouched; a limit of zero or less skips the count.
	 */
	public void query(String iWherePart, int iLimitCount)
		throws UserException, Exception

	  {
		//参考AccVoucher类参数说明
		String strSqlStatement = "";
		DBAccBankCheck dbAccBankCheck = new DBAccBankCheck();

		if (iLimitCount > 0) {
			if (dbAccBankCheck.getCount(iWherePart) > iLimitCount)
				throw new UserException(-98, -1003, "BLAccBankCheck.query");
		}

		// The list is cleared only after the count check passes, then replaced by the finder's
		// result.
		initArr();
		strSqlStatement = " SELECT * FROM AccBankCheck WHERE " + iWherePart;
		schemas = dbAccBankCheck.findByConditions(strSqlStatement);
	}

	public void query(DbPool dbpool, String iWherePart)
		throws UserException, Exception {
		query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	/**
	 * Same steps as the two-argument form, but the select runs on the caller's connection.
	 */
	public void query(DbPool dbpool, String iWherePart, int iLimitCount)
		throws UserException, Exception
	{
		//参考AccVoucher类参数说明

		String strSqlStatement = "";
		DBAccBankCheck dbAccBankCheck = new DBAccBankCheck();

		if (iLimitCount > 0) {
			if (dbAccBankCheck.getCount(iWherePart) > iLimitCount)
				throw new UserException(-98, -1003, "BLAccBankCheck.query");
		}

		initArr();
		strSqlStatement = " SELECT * FROM AccBankCheck WHERE " + iWherePart;
		schemas = dbAccBankCheck.findByConditions(dbpool, strSqlStatement);
	}

	/**
	 * Inserts one row per list entry through a single DBAccBankCheck, setting its schema before
	 * each insert; an empty list inserts nothing, and the first failing insert ends the loop.
	 */
	public void save(DbPool dbpool) throws Exception {
		DBAccBankCheck dbAccBankCheck = new DBAccBankCheck();
		int i = 0;

		for (i = 0; i < schemas.size(); i++) {
			dbAccBankCheck.setSchema((AccBankCheckSchema)schemas.get(i));
			dbAccBankCheck.insert(dbpool);
		}
	}

	public void save() throws Exception {
		DbPool dbpool = new DbPool();

		// The connection is opened before the try, so a failing open throws without a rollback or
		// close.
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));


		try {
			dbpool.beginTransaction();
			// All inserts share one transaction, so one failed row also rolls back the rows
			// inserted before it.
			save(dbpool);
			dbpool.commitTransaction();
		} catch(Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * Deletes every row the condition matches, whatever is in the list; the caller's transaction
	 * decides whether the deletion is kept.
	 */
	public void cancel(DbPool dbpool, String iWherePart)
					throws Exception
	{
		String strSqlStatement = "";

		strSqlStatement = " DELETE FROM AccBankCheck WHERE " + iWherePart;
		dbpool.delete(strSqlStatement);
	}

	public void cancel(String iWherePart)
					throws Exception
	{
		DbPool dbpool = new DbPool();

		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));


		try {
			dbpool.beginTransaction();
			cancel(dbpool, iWherePart);
			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * Deletes the listed rows in its own transaction. A UserException commits the deletes made
	 * before it and is rethrown, and any other exception rolls back.
	 */
	public void cancel()
			throws UserException, Exception
	{
		/** create the database connection, and set the connection un-autocommit */
		DbPool dbpool = new DbPool();

		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));


		/** transaction cancel */
		try {
			/** begin the transaction */
			dbpool.beginTransaction();
			cancel(dbpool);
			/** commit the transaction */
			dbpool.commitTransaction();
			/** close the connection */
			dbpool.close();
		} catch (UserException ue) {
			dbpool.commitTransaction();
			throw ue;
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * Each row is deleted by CenterCode, BranchCode, AccountCode, SuffixNo and ReceFlag, so only
	 * these fields need to be set on the listed schemas.
	 */
	public void cancel(DbPool dbpool)
		throws UserException, Exception
	{
		/** primary key and other variables */
		int intCount = 0;

		AccBankCheckSchema accBankCheckSchema = new AccBankCheckSchema();
		DBAccBankCheck dbAccBankCheck = new DBAccBankCheck();


		intCount = schemas.size();

		try {
			/** loop the instances, and call the database cancel function */
			for (int i = 0; i < intCount; i++) {
				accBankCheckSchema = (AccBankCheckSchema)schemas.get(i);

				dbAccBankCheck.delete(dbpool,
									accBankCheckSchema.getCenterCode(),
									accBankCheckSchema.getBranchCode(),
									accBankCheckSchema.getAccountCode(),
									accBankCheckSchema.getSuffixNo(),
									accBankCheckSchema.getReceFlag());
			}
		} catch (SQLException se) {
			throw se;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Updates each listed row in order through one DBAccBankCheck; the caller's transaction
	 * decides whether the updates are kept.
	 */
	public void edit(DbPool dbpool) throws Exception {
		DBAccBankCheck dbAccBankCheck = new DBAccBankCheck();
		int i = 0;


		try {
			for (i = 0; i < schemas.size(); i++) {
				dbAccBankCheck.setSchema((AccBankCheckSchema)schemas.get(i));
				dbAccBankCheck.update(dbpool);
			}
		} catch(Exception e) {
			throw e;
		}
	}

	public void edit() throws Exception {
		DbPool dbpool = new DbPool();

		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));


		try {
			dbpool.beginTransaction();
			edit(dbpool);
			dbpool.commitTransaction();
		} catch(Exception e) {
			dbpool.rollbackTransaction(); throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * Ticks unticked (CheckFlag 0) bank rows of balance kind 3 for one center against daily
	 * records whose CreditDest equals the bank Debit and whose DebitDest equals the bank Credit,
	 * with null matching null. A null or empty account code becomes %, which matches every
	 * account. For each bank row it draws a new check number and writes it, with today's date and
	 * CheckFlag 1, to the bank row and to its matching daily records. All of this runs in one
	 * transaction.
	 */
	public void autoCheck(String strCenterCode, String strAccountCode)
		throws UserException, Exception {
		String strSQL = "";

		String strCenterCodeOld = "";
		String strBranchCodeOld = "";
		String strAccountCodeOld = "";
		String strSuffixNoOld = "";
		String strReceFlagOld = "";

		String strBranchCode = "";
		String strSuffixNo = "";
		String strReceFlag = "";

		String strCheckNum = "";
		String strOperateDate = "";

		String strCheckType = "";
		String strCheckNo = "";

		int intFlag = 0;
		int i = 0;
		int j = 0;
		int intCount = 0;

		BLAccBankCheck blAccBankCheck = new BLAccBankCheck();
		DBAccBankCheck dbAccBankCheck = new DBAccBankCheck();
		AccBankCheckSchema accBankCheckSchema = new AccBankCheckSchema();

		BLAccDailyRec blAccDailyRec = new BLAccDailyRec();
		DBAccDailyRec dbAccDailyRec = new DBAccDailyRec();
		AccDailyRecSchema accDailyRecSchema = new AccDailyRecSchema();

		ChgDate chgDate = new ChgDate();

		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			// The transaction starts before the first query, so the lookups, number creation and
			// updates either all commit or all roll back.
			dbpool.beginTransaction();
			if (strAccountCode == null || strAccountCode.equals(""))
				strAccountCode = "%";

			strSQL = " AccBankCheck.CenterCode ='" + quoteLiteral(strCenterCode) + "'" +
					 " and AccBankCheck.AccountCode LIKE '" + quoteLiteral(strAccountCode) + "'" +
					 " and AccBankCheck.CheckFlag ='0' " +
					 " and AccBankCheck.CenterCode = AccDailyRec.CenterCode " +
					 " and AccBankCheck.AccountCode = AccDailyRec.AccountCode " +
					 " and AccBankCheck.BalanceKind = '3' " +
					 " and ((AccBankCheck.Debit is not null and " +
					 " AccDailyRec.CreditDest is not null and " +
					 " AccBankCheck.Debit = AccDailyRec.CreditDest) or " +
					 " (AccBankCheck.Debit is null and AccDailyRec.CreditDest is null)) " +
					 " and ((AccBankCheck.Credit is not null and " +
					 " AccDailyRec.DebitDest is not null and " +
					 " AccBankCheck.Credit = AccDailyRec.DebitDest) or " +
					 " (AccBankCheck.Credit is null and AccDailyRec.DebitDest is null)) ";
           
			//增加：托收方式、托收编号、领款日期
			if (!"".equals(checkType))
				strSQL += " and AccBankCheck.CheckType = AccDailyRec.CheckType";

			if (!"".equals(checkNo))
				strSQL += " and AccBankCheck.CheckNo = AccDailyRec.CheckNo";

			if (!"".equals(receiveDate))
				strSQL += " and AccBankCheck.ReceiveDate = AccDailyRec.ApproveDate";

			// A separate instance is used so this object's own list is not replaced by the join
			// result; a limit of 0 skips the row-count check.
			blAccBankCheck.initArr();
			blAccBankCheck.queryWithDailyRec(dbpool, strSQL, 0);

			for (i = 0; i < blAccBankCheck.getSize(); i++) {
				accBankCheckSchema = blAccBankCheck.getArr(i);

				strCenterCode = accBankCheckSchema.getCenterCode();
				strBranchCode = accBankCheckSchema.getBranchCode();
				strAccountCode = accBankCheckSchema.getAccountCode();
				strSuffixNo = accBankCheckSchema.getSuffixNo();
				strReceFlag = accBankCheckSchema.getReceFlag();
                
				strCheckType = accBankCheckSchema.getCheckType();
				strCheckNo = accBankCheckSchema.getCheckNo();

				// The join returns a bank row once for each daily record it matches, and only
				// consecutive rows with the same key count as repeats. For example, one bank row
				// matching two daily records comes back twice and is ticked once.
				if (strCenterCode.equals(strCenterCodeOld) &&
					strBranchCode.equals(strBranchCodeOld) &&
					strAccountCode.equals(strAccountCodeOld) &&
					strSuffixNo.equals(strSuffixNoOld) &&
					strReceFlag.equals(strReceFlagOld)) {
					intFlag++;
				} else {
					// A new statement line: repeats of the line before must not stop its tick.
					intFlag = 0;
					if (intFlag == 0) {
						// Takes a new number from the CheckNum counter for this center and branch,
						// with fixed further arguments, on the same connection as the rest of the
						// transaction.
						strCheckNum = new BLAccNumManage().createNum(dbpool,
							"CheckNum", strCenterCode, strBranchCode, "01",
							"61", "200501");
						strOperateDate = chgDate.getCurrentTime("yyyy-MM-dd");

						intCount++;

						accBankCheckSchema.setCheckNum(strCheckNum);
						accBankCheckSchema.setOperateDate(strOperateDate);
						accBankCheckSchema.setCheckFlag("1");

						
						// Rebuilds the same match condition, narrowed to the current row's center
						// and account code.
						strSQL = " AccBankCheck.CenterCode ='" + quoteLiteral(strCenterCode) +
							"'" +
							" and AccBankCheck.AccountCode LIKE '" +
							quoteLiteral(strAccountCode) + "'" +
							" and AccBankCheck.CheckFlag ='0' " +
							" and AccBankCheck.CenterCode = AccDailyRec.CenterCode " +
							" and AccBankCheck.AccountCode = AccDailyRec.AccountCode " +
							" and AccBankCheck.BalanceKind = '3' " +
							" and ((AccBankCheck.Debit is not null and " +
							" AccDailyRec.CreditDest is not null and " +
							" AccBankCheck.Debit = AccDailyRec.CreditDest) or " +
							" (AccBankCheck.Debit is null and AccDailyRec.CreditDest is null)) " +
							" and ((AccBankCheck.Credit is not null and " +
							" AccDailyRec.DebitDest is not null and " +
							" AccBankCheck.Credit = AccDailyRec.DebitDest) or " +
							" (AccBankCheck.Credit is null and AccDailyRec.DebitDest is null)) ";

						//增加：托收方式、托收编号、领款日期
						if (!"".equals(checkType))
							strSQL += " and AccBankCheck.CheckType = AccDailyRec.CheckType";

						if (!"".equals(checkNo))
							strSQL += " and AccBankCheck.CheckNo = AccDailyRec.CheckNo";

						if (!"".equals(receiveDate))
							strSQL += " and AccBankCheck.ReceiveDate = AccDailyRec.ApproveDate";

						blAccDailyRec.initArr();
						blAccDailyRec.queryWithBankCheck(dbpool, strSQL, 0);

						for (j = 0; j < blAccDailyRec.getSize(); j++) {
							accDailyRecSchema = (AccDailyRecSchema)
								blAccDailyRec.getArr(j);

							// A fresh schema carries just the check number, date, trimmed serial
							// number and flag 1, so other fields of the fetched record are not
							// passed to updateForTick.
							AccDailyRecSchema accDailyRecSchemaTmp = new
								AccDailyRecSchema();
							accDailyRecSchemaTmp.setCheckNum(strCheckNum);
							accDailyRecSchemaTmp.setOperateDate(strOperateDate);
							accDailyRecSchemaTmp.setSerialNo(accDailyRecSchema.
								getSerialNo().trim());
							accDailyRecSchemaTmp.setCheckFlag("1");

							blAccDailyRec.updateForTick(dbpool,
								accDailyRecSchemaTmp);
						}

						// Writes the flag and check number set above; CheckYM is taken from the
						// schema as the query returned it.
						blAccBankCheck.updateForTick(dbpool,
							accBankCheckSchema);
						intFlag = 0;
					}

					// The key of the last ticked row, compared with the next row to detect repeats
					// from the join.
					strCenterCodeOld = strCenterCode;
					strBranchCodeOld = strBranchCode;
					strAccountCodeOld = strAccountCode;
					strSuffixNoOld = strSuffixNo;
					strReceFlagOld = strReceFlag;
				}
			}
			dbpool.commitTransaction();
		} catch (Exception ioe) {
			dbpool.rollbackTransaction();
			throw ioe;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * Selects only AccBankCheck columns from a join with AccDailyRec, so iWherePart must supply
	 * the join condition, and a bank row matching several daily records appears several times.
	 */
	public void queryWithDailyRec(DbPool dbpool, String iWherePart, int iLimitCount)
					throws UserException, Exception
	{
		String strSqlStatement = "";
		DBAccBankCheck dbAccBankCheck = new DBAccBankCheck();

		if (iLimitCount > 0) {
			if (dbAccBankCheck.getCount(iWherePart) > iLimitCount)
				throw new UserException(-98, -1003, "BLAccBankCheck.queryWithDailyRec");
		}

		initArr();
		strSqlStatement = " SELECT AccBankCheck.* FROM AccBankCheck,AccDailyRec WHERE " + iWherePart;
		schemas = dbAccBankCheck.findByConditions(dbpool, strSqlStatement);

	}

	/**
	 * Sets CheckFlag, CheckYM and CheckNum on the one row named by the five key fields, doubling
	 * the quotes in each value first.
	 */
	public void updateForTick(DbPool dbpool, AccBankCheckSchema iAccBankCheckSchema)
					throws UserException, Exception
	{
		String strSQL = " Update AccBankCheck" +
						" Set CheckFlag = '" + quoteLiteral(iAccBankCheckSchema.getCheckFlag()) + "'" + "," +
						" CheckYM = " + "'" + quoteLiteral(iAccBankCheckSchema.getCheckYM()) + "'" + "," +
						" CheckNum = " + "'" + quoteLiteral(iAccBankCheckSchema.getCheckNum()) + "'" +

						" Where CenterCode = " + "'" + quoteLiteral(iAccBankCheckSchema.getCenterCode()) + "'" +
						" And BranchCode = " + "'" + quoteLiteral(iAccBankCheckSchema.getBranchCode()) + "'" +
						" And AccountCode = " + "'" + quoteLiteral(iAccBankCheckSchema.getAccountCode()) + "'" +
						" And SuffixNo = " + "'" + quoteLiteral(iAccBankCheckSchema.getSuffixNo()) + "'" +
						" And ReceFlag = " + "'" + quoteLiteral(iAccBankCheckSchema.getReceFlag()) + "'";

		dbpool.update(strSQL);
	}

	/**
	 * Doubles each single quote so the value stays inside its SQL string literal, e.g. it's
	 * becomes it''s; null is returned as null.
	 */
	private static String quoteLiteral(String value) {
		return value == null ? null : value.replaceAll("'", "''");
	}

	public static void main(String[] args) {

	}
}
