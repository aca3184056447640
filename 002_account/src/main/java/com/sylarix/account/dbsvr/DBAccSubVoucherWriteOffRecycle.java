/*
 * Stores, removes, reads and counts rows of the AccSubVoucherWriteOffRecycle table, using the
 * voucher and write-off values held in the inherited schema fields. Most operations come in pairs:
 * one takes a caller's DbPool and leaves the connection and transaction to that caller, and the
 * other opens its own pool on the data source named by the DDCCDATASOURCE property, delegates, and
 * closes it. Inserts use this object's current field values, getInfo copies a matched row back
 * into those same fields, and the finder methods build a fresh schema object per result row. Key
 * lookups use bound parameters, while the count and finder methods run SQL text supplied by the
 * caller.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccSubVoucherWriteOffRecycleSchema;
import com.sylarix.account.schema.AccSubVoucherWriteOffSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Acts as both the record (through the inherited getters and setters) and its data access, so the
 * fields must be filled before insert and are overwritten by getInfo.
 */
public class DBAccSubVoucherWriteOffRecycle extends AccSubVoucherWriteOffSchema
{

	public DBAccSubVoucherWriteOffRecycle() {
		super();
	}

	/**
	 * Starts at -1 and is not assigned by any method here.
	 */
	public int pageNum = -1; // 返回页数

	/**
	 * Writes one row from the current field values through the caller's pool, without committing,
	 * so the caller decides whether it stays. Because it rebinds the pool's prepared statement, no
	 * other prepared statement on the same pool should be pending while this runs.
	 */
	public void insert(DbPool dbpool) throws Exception {
		// 依据借贷方向取对应的借贷方信息
		String strDirectionIdx = getDirectionIdx();

		// An empty direction is stored as "00" rather than as an empty string, so readers of the
		// recycle table always see a direction code.
		if (strDirectionIdx.equals("")) { // 如果没有借贷方向信息,缺省为借
			strDirectionIdx = "00";
		}

		String strDirectionOther = getDirectionOther();

		if (strDirectionOther.equals("")) { // 如果没有附加方向信息,置为空
			strDirectionOther = "";
		}

		// The column list and the placeholders are both 54 long and grouped the same way (6, 14,
		// 17, 8, 4 and 5). Adding a column means adding a placeholder and a bind call at the
		// matching position.
		String strSQL = " Insert Into AccSubVoucherWriteOffRecycle( "
				+ " CenterCode, AccBookType, AccBookCode, YearMonth, VoucherNo, SuffixNo, "
				+ "	ItemCode, F01, F02, F03, F04, F05, F06, F07, F08, F09, F10, F11, F12, F13, "
				+ " F14, F15, F16, F17, F18, F19, F20, F21, F22, F23, F24, F25, F26, F27, F28, F29, F30, "
				+ " DirectionIdx, DirectionOther, Remark, CheckNo, Currency, ExchangeRate, DebitSource, CreditSource, "
				+ " DebitDest, CreditDest, Flag, VoucherDate, "
				+ " WriteOffNo, WriteOffSource, WriteOffDest, WriteOffOperatorCode, WriteOffDate)"
				+ " values("
				+ "?,?,?,?,?,?, "
				+ "?,?,?,?,?,?,?,?,?,?,?,?,?,?, "
				+ "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?, "
				+ "?,?,?,?,?,?,?,?, "
				+ "?,?,?,?, "
				+ "?,?,?,?,?)";
		try {
			dbpool.prepareStatement(strSQL);

			// Parameters are bound strictly by position, so this sequence must follow the column
			// order above. SuffixNo is the only long, the rates and amounts are doubles, and the
			// two dates go through setDateTime.
			int index = 1;
			dbpool.setString(index++, getCenterCode());
			dbpool.setString(index++, getAccBookType());
			dbpool.setString(index++, getAccBookCode());
			dbpool.setString(index++, getYearMonth());
			dbpool.setString(index++, getVoucherNo());

			dbpool.setLong(index++, getSuffixNo());

			dbpool.setString(index++, getItemCode());
			dbpool.setString(index++, getF01());
			dbpool.setString(index++, getF02());
			dbpool.setString(index++, getF03());
			dbpool.setString(index++, getF04());
			dbpool.setString(index++, getF05());
			dbpool.setString(index++, getF06());
			dbpool.setString(index++, getF07());
			dbpool.setString(index++, getF08());
			dbpool.setString(index++, getF09());
			dbpool.setString(index++, getF10());
			dbpool.setString(index++, getF11());
			dbpool.setString(index++, getF12());
			dbpool.setString(index++, getF13());
			dbpool.setString(index++, getF14());
			dbpool.setString(index++, getF15());
			dbpool.setString(index++, getF16());
			dbpool.setString(index++, getF17());
			dbpool.setString(index++, getF18());
			dbpool.setString(index++, getF19());
			dbpool.setString(index++, getF20());

			dbpool.setString(index++, getF21());
			dbpool.setString(index++, getF22());
			dbpool.setString(index++, getF23());
			dbpool.setString(index++, getF24());
			dbpool.setString(index++, getF25());
			dbpool.setString(index++, getF26());
			dbpool.setString(index++, getF27());
			dbpool.setString(index++, getF28());
			dbpool.setString(index++, getF29());
			dbpool.setString(index++, getF30());

			dbpool.setString(index++, strDirectionIdx);
			dbpool.setString(index++, strDirectionOther);
			dbpool.setString(index++, getRemark());
			dbpool.setString(index++, getCheckNo());
			dbpool.setString(index++, getCurrency());
			dbpool.setDouble(index++, getExchangeRate());
			dbpool.setDouble(index++, getDebitSource());
			dbpool.setDouble(index++, getCreditSource());
			dbpool.setDouble(index++, getDebitDest());
			dbpool.setDouble(index++, getCreditDest());
			dbpool.setString(index++, getFlag());
			dbpool.setDateTime(index++, getVoucherDate());

			dbpool.setString(index++, getWriteOffNo());
			dbpool.setDouble(index++, getWriteOffSource());
			dbpool.setDouble(index++, getWriteOffDest());

			dbpool.setString(index++, getWriteOffOperatorCode());
			dbpool.setDateTime(index++, getWriteOffDate());

			// The statement is closed only after a successful update. On failure, control moves
			// straight to the catch.
			dbpool.executePreparedUpdate();
			dbpool.closePreparedStatement();
		} catch (Exception eSql) {
			// Prints the SQL template to standard output for diagnosis, then rethrows so the
			// caller can roll back its transaction.
			System.out.println(strSQL);
			throw eSql;
		}
	}

	/**
	 * Wraps the pooled insert in its own transaction on a newly opened pool: commit on success, or
	 * roll back and rethrow the original exception on failure. The finally block closes the pool
	 * again on both paths.
	 */
	public void insert() throws Exception {
		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);

		try {
			dbpool.beginTransaction();
			insert(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			dbpool.close();

			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * Deletes the rows matching all seven key values through the caller's pool and transaction. A
	 * key combination with no match deletes nothing and raises no error.
	 */
	public void delete(DbPool dbpool, String strCenterCode,
			String strAccBookType, String strAccBookCode, String strYearMonth,
			String iVoucherNo, String iSuffixNo, String strWriteOffNo)
			throws Exception {
		String strSQL = " Delete From AccSubVoucherWriteOffRecycle Where CenterCode = ? And AccBookType = ? And AccBookCode = ? "
				+ " And YearMonth = ? And VoucherNo = ? And SuffixNo = ? And WriteOffNo= ? ";

		dbpool.prepareStatement(strSQL);

		int index = 1;
		dbpool.setString(index++, strCenterCode);
		dbpool.setString(index++, strAccBookType);
		dbpool.setString(index++, strAccBookCode);
		dbpool.setString(index++, strYearMonth);
		dbpool.setString(index++, iVoucherNo);
		// Every key is bound as a string here, including SuffixNo, which insert binds as a long.
		dbpool.setString(index++, iSuffixNo);
		dbpool.setString(index++, strWriteOffNo);

		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	/**
	 * Runs the pooled delete as a standalone transaction, rolling back and rethrowing if the
	 * delete or the commit fails.
	 */
	public void delete(String strCenterCode, String strAccBookType,
			String strAccBookCode, String strYearMonth, String iVoucherNo,
			String iSuffixNo, String strWriteOffNo) throws Exception {
		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);

		try {
			dbpool.beginTransaction();

			delete(dbpool, strCenterCode, strAccBookType, strAccBookCode,
					strYearMonth, iVoucherNo, iSuffixNo, strWriteOffNo);

			dbpool.commitTransaction();
			dbpool.close();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * Looks up one row by the full seven-part key and copies it into this object's fields. Returns
	 * 0 when a row was found and 100 when none matched. If several rows match, only the first one
	 * read is used.
	 */
	public int getInfo(DbPool dbpool, String strCenterCode,
			String strAccBookType, String strAccBookCode, String strYearMonth,
			String strVoucherNo, String strSuffixNo, String strWriteOffNo)
			throws Exception {
		int intResult = 0;

		String strSQL = " Select * From AccSubVoucherWriteOffRecycle Where CenterCode = ? And AccBookType = ? And AccBookCode = ? " +
				"And YearMonth = ? And VoucherNo = ? And SuffixNo = ? And WriteOffNo= ?";

		dbpool.prepareStatement(strSQL);

		int index = 1;
		dbpool.setString(index++, strCenterCode);
		dbpool.setString(index++, strAccBookType);
		dbpool.setString(index++, strAccBookCode);
		dbpool.setString(index++, strYearMonth);
		dbpool.setString(index++, strVoucherNo);
		dbpool.setString(index++, strSuffixNo);
		dbpool.setString(index++, strWriteOffNo);

		ResultSet rs = dbpool.executePreparedQuery();

		if (rs.next()) {
			setCenterCode(rs.getString("centerCode")); // 核算机构代码
			setAccBookType(rs.getString("accBookType")); // 核算周期类型
			setAccBookCode(rs.getString("accBookCode")); // 核算周期代码
			setYearMonth(rs.getString("yearMonth")); // 会计年月(年、季、月)
			// Concatenating with "" turns a SQL NULL into the text "null" rather than a null
			// reference. The numeric columns below go through getInt or getDouble, which give 0
			// for NULL before being turned into strings.
			setVoucherNo("" + rs.getString("voucherNo")); // 凭证号
			setSuffixNo("" + rs.getInt("suffixNo")); // 附单?
			setItemCode(rs.getString("itemCode")); // 科目代码
			setF01(rs.getString("f01")); // 管理代码字段01
			setF02(rs.getString("f02")); // 管理代码字段02
			setF03(rs.getString("f03")); // 管理代码字段03
			setF04(rs.getString("f04")); // 管理代码字段04
			setF05(rs.getString("f05")); // 管理代码字段05
			setF06(rs.getString("f06")); // 管理代码字段06
			setF07(rs.getString("f07")); // 管理代码字段07
			setF08(rs.getString("f08")); // 管理代码字段08
			setF09(rs.getString("f09")); // 管理代码字段09
			setF10(rs.getString("f10")); // 管理代码字段10
			setF11(rs.getString("f11")); // 管理代码字段11
			setF12(rs.getString("f12")); // 管理代码字段12
			setF13(rs.getString("f13")); // 管理代码字段13
			setF14(rs.getString("f14")); // 管理代码字段14
			setF15(rs.getString("f15")); // 管理代码字段15
			setF16(rs.getString("f16")); // 管理代码字段16
			setF17(rs.getString("f17")); // 管理代码字段17
			setF18(rs.getString("f18")); // 管理代码字段18
			setF19(rs.getString("f19")); // 管理代码字段19
			setF20(rs.getString("f20")); // 管理代码字段20

			setF21(rs.getString("f21")); // 管理代码字段21
			setF22(rs.getString("f22")); // 管理代码字段22
			setF23(rs.getString("f23")); // 管理代码字段23
			setF24(rs.getString("f24")); // 管理代码字段24
			setF25(rs.getString("f25")); // 管理代码字段25
			setF26(rs.getString("f26")); // 管理代码字段26
			setF27(rs.getString("f27")); // 管理代码字段27
			setF28(rs.getString("f28")); // 管理代码字段28
			setF29(rs.getString("f29")); // 管理代码字段29
			setF30(rs.getString("f30")); // 管理代码字段30

			setDirectionIdx(rs.getString("directionIdx")); // 借贷方向
			setDirectionOther(rs.getString("directionOther")); // 附加方向

			setRemark(rs.getString("remark")); // 摘要
			setCheckNo(rs.getString("checkNo")); // 票据号
			setCurrency(rs.getString("currency")); // 币种
			setExchangeRate("" + rs.getDouble("exchangeRate")); // 汇率
			setDebitSource("" + rs.getDouble("debitSource")); // 原币借方金额
			setCreditSource("" + rs.getDouble("creditSource")); // 原币贷方金额
			setDebitDest("" + rs.getDouble("debitDest")); // 本币借方金额
			setCreditDest("" + rs.getDouble("creditDest")); // 本币贷方金额
			setFlag(rs.getString("flag")); // 标志

			// rs.getDate drops any time of day, so a date written with setDateTime comes back as a
			// date-only string, or as "null" when the column is empty.
			setVoucherDate("" + rs.getDate("voucherDate")); // 凭证日期
			setWriteOffNo(rs.getString("WriteOffNo")); // 应收应付唯一流水号
			setWriteOffSource("" + rs.getDouble("WriteOffSource")); // 核销金额
			setWriteOffDest("" + rs.getDouble("WriteOffDest")); // 核销本币金额
			setWriteOffOperatorCode("" + rs.getString("WriteOffOperatorCode")); // 核销机构
			setWriteOffDate("" + rs.getDate("WriteOffDate")); // 核销操作日期

			// These codes follow the 0 / 100 found / not-found convention that callers test for.
			intResult = 0; // 读取数据成功
		} else {
			intResult = 100; // 没有符合条件的数据
		}

		rs.close();
		dbpool.closePreparedStatement();

		return intResult;
	}

	/**
	 * Opens a pool, performs the lookup, and closes the pool. No transaction is begun because the
	 * lookup only reads.
	 */
	public int getInfo(String strCenterCode, String strAccBookType,
			String strAccBookCode, String strYearMonth, String strVoucherNo,
			String strSuffixNo, String strWriteOffNo) throws Exception {
		int intResult = 0;

		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);

		try {
			intResult = getInfo(dbpool, strCenterCode, strAccBookType,
					strAccBookCode, strYearMonth, strVoucherNo, strSuffixNo,
					strWriteOffNo);
			dbpool.close();
		} catch (Exception e) {
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}

		return intResult;
	}

	/**
	 * 留待本方法重載
	 */
	public void open(String strSQL) {

	}

	/**
	 * 留待本方法重載
	 */
	public void fetch(int i) {

	}

	/**
	 * Does nothing. Every method in this class that opens a pool also closes it.
	 */
	public void close() {

	}

	/**
	 * The argument is appended after WHERE unchanged, so it must be a complete SQL condition, for
	 * example CenterCode = '01' And YearMonth = '202401'. Returns 0 if the query yields no row.
	 * The result set is closed only when a row was read.
	 */
	public int getCount(DbPool dbpool, String strWhere) throws Exception {
		int intCount = 0;

		String strSQL = " SELECT COUNT(*) FROM AccSubVoucherWriteOffRecycle "
				+ " WHERE " + strWhere;

		ResultSet rs = dbpool.query(strSQL);

		if (rs.next()) {
			intCount = rs.getInt(1);
			rs.close();
		}

		return intCount;
	}

	/**
	 * Counts through a pool it opens and closes itself, passing the condition text through
	 * unchanged.
	 */
	public int getCount(String strWhere) throws Exception {
		int intCount = 0;

		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);

		try {
			intCount = getCount(dbpool, strWhere);
			dbpool.close();
		} catch (Exception e) {
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}

		return intCount;
	}

	/**
	 * Counts the rows of any query by wrapping it as a derived table. For example, select * from T
	 * becomes select count(*) from (select * from T) t, so the supplied statement must be valid as
	 * a subquery.
	 */
	public int getCountSQL(String sql) throws Exception {
		int intCount = 0;
		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);

		try {
			// The alias t is needed because derived tables usually require a name. The caller's
			// SQL therefore must not end with a clause that is invalid inside a subquery.
			sql = "select count(*) from (" + sql + ") t";
			ResultSet rs = dbpool.query(sql);
			if (rs.next()) {
				intCount = rs.getInt(1);
				rs.close();
			}

		} catch (Exception e) {
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}

		return intCount;
	}

	/**
	 * 根据SQL语句串进行查询
	 */
	public Vector findByConditions(String strSQL) throws Exception,
			SQLException, NamingException {
		// Delegates to the pooled finder. SQLException and NamingException are rethrown after
		// closing, and any other exception still passes through the finally block, which closes
		// the pool.
		Vector vector = new Vector();

		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);

		try {
			vector = findByConditions(dbpool, strSQL);
			dbpool.close();
		} catch (SQLException e) {
			dbpool.close();
			throw e;
		} catch (NamingException e) {

			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}

		return vector;
	}

	/**
	 * find 根据SQL语句串进行查询，ver2 为可以使用dbpool的事务处理增加的
	 */
	public Vector findByConditions(DbPool dbpool, String strSQL)
			throws SQLException, NamingException {
		// Runs the caller's full SELECT and maps each row to a new
		// AccSubVoucherWriteOffRecycleSchema, in the order the query returns them. The query must
		// return every column read below, or getString and getDouble will fail. No rows gives an
		// empty Vector.
		Vector vector = new Vector();

		AccSubVoucherWriteOffRecycleSchema accSubVoucherSchema = null;

		ResultSet rs = dbpool.query(strSQL);

		while (rs.next()) {
			// A new object is created per row, so the Vector holds independent records and none of
			// them is this instance.
			accSubVoucherSchema = new AccSubVoucherWriteOffRecycleSchema();

			accSubVoucherSchema.setCenterCode(rs.getString("centerCode")); // 核算机构代码
			accSubVoucherSchema.setAccBookType(rs.getString("accBookType")); // 核算周期类型
			accSubVoucherSchema.setAccBookCode(rs.getString("accBookCode")); // 核算周期代码
			accSubVoucherSchema.setYearMonth(rs.getString("yearMonth")); // 会计年月(年、季、月)
			accSubVoucherSchema.setVoucherNo("" + rs.getString("voucherNo")); // 凭证号
			accSubVoucherSchema.setSuffixNo("" + rs.getInt("suffixNo")); // 附单?
			accSubVoucherSchema.setItemCode(rs.getString("itemCode")); // 科目代码
			accSubVoucherSchema.setF01(rs.getString("f01")); // 管理代码字段01
			accSubVoucherSchema.setF02(rs.getString("f02")); // 管理代码字段02
			accSubVoucherSchema.setF03(rs.getString("f03")); // 管理代码字段03
			accSubVoucherSchema.setF04(rs.getString("f04")); // 管理代码字段04
			accSubVoucherSchema.setF05(rs.getString("f05")); // 管理代码字段05
			accSubVoucherSchema.setF06(rs.getString("f06")); // 管理代码字段06
			accSubVoucherSchema.setF07(rs.getString("f07")); // 管理代码字段07
			accSubVoucherSchema.setF08(rs.getString("f08")); // 管理代码字段08
			accSubVoucherSchema.setF09(rs.getString("f09")); // 管理代码字段09
			accSubVoucherSchema.setF10(rs.getString("f10")); // 管理代码字段10
			accSubVoucherSchema.setF11(rs.getString("f11")); // 管理代码字段11
			accSubVoucherSchema.setF12(rs.getString("f12")); // 管理代码字段12
			accSubVoucherSchema.setF13(rs.getString("f13")); // 管理代码字段13
			accSubVoucherSchema.setF14(rs.getString("f14")); // 管理代码字段14
			accSubVoucherSchema.setF15(rs.getString("f15")); // 管理代码字段15
			accSubVoucherSchema.setF16(rs.getString("f16")); // 管理代码字段16
			accSubVoucherSchema.setF17(rs.getString("f17")); // 管理代码字段17
			accSubVoucherSchema.setF18(rs.getString("f18")); // 管理代码字段18
			accSubVoucherSchema.setF19(rs.getString("f19")); // 管理代码字段19
			accSubVoucherSchema.setF20(rs.getString("f20")); // 管理代码字段20

			accSubVoucherSchema.setF21(rs.getString("f21")); // 管理代码字段21
			accSubVoucherSchema.setF22(rs.getString("f22")); // 管理代码字段22
			accSubVoucherSchema.setF23(rs.getString("f23")); // 管理代码字段23
			accSubVoucherSchema.setF24(rs.getString("f24")); // 管理代码字段24
			accSubVoucherSchema.setF25(rs.getString("f25")); // 管理代码字段25
			accSubVoucherSchema.setF26(rs.getString("f26")); // 管理代码字段26
			accSubVoucherSchema.setF27(rs.getString("f27")); // 管理代码字段27
			accSubVoucherSchema.setF28(rs.getString("f28")); // 管理代码字段28
			accSubVoucherSchema.setF29(rs.getString("f29")); // 管理代码字段29
			accSubVoucherSchema.setF30(rs.getString("f30")); // 管理代码字段30

			accSubVoucherSchema.setDirectionIdx(rs.getString("directionIdx")); // 借贷方向
			accSubVoucherSchema
					.setDirectionOther(rs.getString("directionOther")); // 附加方向

			accSubVoucherSchema.setRemark(rs.getString("remark")); // 摘要
			accSubVoucherSchema.setCheckNo(rs.getString("checkNo")); // 票据号
			accSubVoucherSchema.setCurrency(rs.getString("currency")); // 币种
			accSubVoucherSchema.setExchangeRate("" + rs.getDouble("exchangeRate")); // 汇率
			accSubVoucherSchema
					.setDebitSource("" + rs.getDouble("debitSource")); // 原币借方金额
			accSubVoucherSchema.setCreditSource("" + rs.getDouble("creditSource")); // 原币贷方金额
			accSubVoucherSchema.setDebitDest("" + rs.getDouble("debitDest")); // 本币借方金额
			accSubVoucherSchema.setCreditDest("" + rs.getDouble("creditDest")); // 本币贷方金额
			accSubVoucherSchema.setFlag(rs.getString("flag")); // 标志

			accSubVoucherSchema.setVoucherDate("" + rs.getDate("voucherDate")); // 凭证日期
			accSubVoucherSchema.setWriteOffNo(rs.getString("WriteOffNo")); // 应收应付唯一流水号
			accSubVoucherSchema
					.setWriteOffSource("" + rs.getDouble("WriteOffSource")); // 核销原币金额
			accSubVoucherSchema.setWriteOffDest("" + rs.getDouble("WriteOffDest")); // 核销本币金额
			accSubVoucherSchema.setWriteOffOperatorCode(rs
					.getString("WriteOffOperatorCode")); // 核销机构
			accSubVoucherSchema.setWriteOffDate("" + rs.getDate("WriteOffDate")); // 核销操作日期

			vector.add(accSubVoucherSchema);
		}

		rs.close();
		return vector;
	}

	/**
	 * 根据SQL语句串查询核销汇总信息
	 * @param strSQL
	 * @return Vector
	 * @throws Exception
	 * @throws SQLException
	 * @throws NamingException
	 */
	public Vector findByConditionsAdd(String strSQL) throws Exception,
			SQLException, NamingException {
		// Opens its own pool for the summary query and closes it however the query ends.
		Vector vector = new Vector();

		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);

		try {
			vector = findByConditionsAdd(dbpool, strSQL);
			dbpool.close();
		} catch (SQLException e) {
			dbpool.close();
			throw e;
		} catch (NamingException e) {

			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}

		return vector;
	}

	/**
	 * 根据SQL语句串查询核销汇总信息
	 * @param dbpool
	 * @param strSQL
	 * @return Vector
	 * @throws SQLException
	 * @throws NamingException
	 */
	public Vector findByConditionsAdd(DbPool dbpool, String strSQL)
			throws SQLException, NamingException {
		// Maps summary rows into the WriteOff* summary setters only, leaving the per-voucher
		// fields of each object unset. The caller's SQL must expose WriteOffNo,
		// WriteOffDebitCenterCode, WriteOffCreditCenterCode, WriteOffItemCode, WriteOffDest,
		// WriteOffOperatorCode, WriteOffOperatorName and WriteOffDate.
		Vector vector = new Vector();

		AccSubVoucherWriteOffRecycleSchema accSubVoucherAddSchema = null;

		ResultSet rs = dbpool.query(strSQL);

		while (rs.next()) {
			accSubVoucherAddSchema = new AccSubVoucherWriteOffRecycleSchema();

			accSubVoucherAddSchema.setWriteOffNo(rs.getString("WriteOffNo")); // 应收应付唯一流水号
			accSubVoucherAddSchema.setWriteOffDebitCenterCode(rs
					.getString("WriteOffDebitCenterCode")); // 借方核算机构
			accSubVoucherAddSchema.setWriteOffCreditCenterCode(rs
					.getString("WriteOffCreditCenterCode")); // 贷方核算机构
			accSubVoucherAddSchema.setWriteOffItemCode(rs
					.getString("WriteOffItemCode")); // 核销科目
			// The query column WriteOffDest, which is typically a summed alias, is stored as
			// WriteOffSumDest rather than WriteOffDest.
			accSubVoucherAddSchema.setWriteOffSumDest(""
					+ rs.getDouble("WriteOffDest")); // 核销本币金额
			accSubVoucherAddSchema.setWriteOffOperatorCode(rs
					.getString("WriteOffOperatorCode")); // 核销机构
			accSubVoucherAddSchema.setWriteOffOperatorName(rs
					.getString("WriteOffOperatorName")); // 核销机构名称
			accSubVoucherAddSchema.setWriteOffDate("" + rs.getDate("WriteOffDate")); // 核销操作日期

			vector.add(accSubVoucherAddSchema);
		}

		rs.close();

		return vector;
	}

	// 根据录入日期取出核销表中核销号的最大值
	public String getMaxWriteOffNo(String strpYearMonthDate)
			throws UserException, Exception {

		// Stays "" only if the MAX query returns no row at all. An aggregate without GROUP BY
		// normally returns one row, so the usual empty-table result is "0" below.
		String strResult = "";
		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);

		try {
			// Takes the 9 characters starting at position 10 (SQL positions start at 1) of each
			// WriteOffNo written on the given date, and returns the largest. MAX on text compares
			// lexically, so with fixed-width digits "000000012" beats "000000007". With varying
			// widths, "9" would beat "10".
			String strSQL = " Select Max(SUBSTR(WriteOffNo,10,9)) a From AccSubVoucherWriteOffRecycle  Where writeoffdate=? ";// 使用?代替传入值的位置

			dbpool.prepareStatement(strSQL);

			int index = 1;

			// The date is bound as a string, so its format must match how writeoffdate compares in
			// the database.
			dbpool.setString(index++, strpYearMonthDate);
			ResultSet rs = dbpool.executePreparedQuery();

			if (rs.next()) {
				strResult = rs.getString(1);

				// No matching rows makes MAX return NULL, which is reported as "0" so a caller can
				// add one and start numbering at 1.
				if (strResult == null) {
					strResult = "0";
				}
			}

			rs.close();
			dbpool.closePreparedStatement();
		} catch (Exception e) {
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}

		return strResult;
	}

	public static void main(String arg[]) {

	}

	/**
	 * Returns one more than the largest value of iColumn in iTable, as an int, using the caller's
	 * pool. For example, a maximum of "41" yields 42, and an empty table yields 1.
	 */
	public int getNextValString(DbPool dbPool, String iTable, String iColumn)
			throws Exception {
		int iReturn = 0;
		ResultSet resultset = null;
		try {
			// The table and column names are concatenated into the SQL because identifiers cannot
			// be bound as parameters, so both must be valid names.
			String sql = "select Max(" + iColumn + ") from " + iTable;
			resultset = dbPool.executeQuery(sql);
			if (resultset.next()) {
				String strMax = resultset.getString(1);
				if (strMax == null) {
					strMax = "0";
				}
				// The maximum must parse as a decimal integer. A non-numeric value such as "A7"
				// raises NumberFormatException, which is printed and rethrown. Values beyond the
				// int range also fail to parse.
				iReturn = Integer.parseInt(strMax);
				iReturn++;
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
			throw e;
		} catch (SQLException e) {
			e.printStackTrace();
			throw e;
		} finally {
			// The result set is closed on every path, but the statement and pool stay open for the
			// caller to manage.
			if (resultset != null) {
				resultset.close();
			}
		}
		return iReturn;
	}

}
