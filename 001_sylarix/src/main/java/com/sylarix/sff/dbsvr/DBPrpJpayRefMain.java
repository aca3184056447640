/*
 * Reads and writes rows of the PrpJpayRefMain table by building SQL text from the inherited schema
 * fields and passing it to a DbPool. Most operations come in two forms. One takes an open DbPool,
 * so a caller can group several statements in its own transaction. The other opens a pool on the
 * DDCCDATASOURCE data source, runs the first form and closes the pool. Single-row reads copy
 * columns into this object's own fields, while findByConditions builds a fresh schema object for
 * each row. Field values and key arguments go through escape before being quoted, while
 * where-clauses and full queries passed in as strings are inserted as given.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJpayRefMainSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Extends the schema bean so that one object carries a row's values and the SQL that stores or
 * loads them. A caller sets fields and then calls insert or update, or calls getInfo and then
 * reads the getters.
 */
public class DBPrpJpayRefMain extends PrpJpayRefMainSchema {
	public DBPrpJpayRefMain() {
	}

	/**
	 * Writes every field as a quoted string literal, in the same order as the column list, so the
	 * twenty-eight values line up with the twenty-eight columns. Numeric and date columns such as
	 * PayRefFee and PrintDate are also sent as quoted text. The statement runs on the caller's
	 * pool, and committing is left to the caller.
	 */
	public void insert(DbPool dbpool) throws Exception {
		// A null field makes escape return null, which StringBuffer appends as the four letters
		// null, so that column receives the quoted text 'null' rather than SQL NULL.
		String strSQL = (new StringBuffer(
				" Insert Into PrpJpayRefMain( PayRefNo, SerialNo, PayRefNoType, VisaCode, VisaSerialNo, PrintDate, PrinterCode, VisaHandler, PayRefName, IdentifyType, IdentifyNumber, Remark, PackageCode, PackageUnit, PackageDate, PayRefCode, PayRefUnit, PayRefDate, Currency2, PayRefFee, CenterCode, BranchCode, AccBookType, AccBookCode, YearMonth, VoucherNo, operatedate, Flag) values('"))
				.append(escape(getPayRefNo())).append("'").append(",")
				.append("'").append(escape(getSerialNo())).append("'").append(",")
				.append("'").append(escape(getPayRefNoType())).append("'").append(",")
				.append("'").append(escape(getVisaCode())).append("'").append(",")
				.append("'").append(escape(getVisaSerialNo())).append("'").append(",")
				.append("'").append(escape(getPrintDate())).append("'").append(",")
				.append("'").append(escape(getPrinterCode())).append("'").append(",")
				.append("'").append(escape(getVisaHandler())).append("'").append(",")
				.append("'").append(escape(getPayRefName())).append("'").append(",")
				.append("'").append(escape(getIdentifyType())).append("'").append(",")
				.append("'").append(escape(getIdentifyNumber())).append("'").append(",")
				.append("'").append(escape(getRemark())).append("'").append(",")
				.append("'").append(escape(getPackageCode())).append("'").append(",")
				.append("'").append(escape(getPackageUnit())).append("'").append(",")
				.append("'").append(escape(getPackageDate())).append("'").append(",")
				.append("'").append(escape(getPayRefCode())).append("'").append(",")
				.append("'").append(escape(getPayRefUnit())).append("'").append(",")
				.append("'").append(escape(getPayRefDate())).append("'").append(",")
				.append("'").append(escape(getCurrency2())).append("'").append(",")
				.append("'").append(escape(getPayRefFee())).append("'").append(",")
				.append("'").append(escape(getCenterCode())).append("'").append(",")
				.append("'").append(escape(getBranchCode())).append("'").append(",")
				.append("'").append(escape(getAccBookType())).append("'").append(",")
				.append("'").append(escape(getAccBookCode())).append("'").append(",")
				.append("'").append(escape(getYearMonth())).append("'").append(",")
				.append("'").append(escape(getVoucherNo())).append("'").append(",")
				.append("'").append(escape(getOperatedate())).append("'").append(",")
				.append("'").append(escape(getFlag())).append("'").append(")")
				.toString();
		dbpool.insert(strSQL);
	}

	/**
	 * Makes a value fit inside a single-quoted SQL literal by doubling every single quote it
	 * contains; all other characters are copied unchanged.
	 */
	private static String escape(String value) {
		if (value == null) {
			// Null passes straight through, so callers that append the result get the text null.
			return null;
		}
		// The initial capacity is the input length; the buffer grows on its own when quotes are
		// doubled.
		StringBuffer buffer = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			// Each quote is written twice, e.g. it's becomes it''s, so the literal does not end
			// early at the embedded quote.
			if (c == '\'') {
				buffer.append('\'');
			}
			buffer.append(c);
		}
		return buffer.toString();
	}

	/**
	 * Self-contained insert: it opens its own pool, runs insert(dbpool) in a transaction and
	 * commits. On any exception it rolls back and rethrows, and the finally block closes the pool
	 * on every path.
	 */
	public void insert() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			// The transaction makes the single statement commit or roll back as a unit; without
			// beginTransaction the rollback below would have nothing to undo.
			dbpool.beginTransaction();
			insert(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		} catch (Exception exception) {
			dbpool.rollbackTransaction();
			dbpool.close();
			throw exception;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * Removes the row identified by both key parts, so rows sharing the PayRefNo but with other
	 * serial numbers stay. Runs inside the caller's transaction.
	 */
	public void delete(DbPool dbpool, String payRefNo, String serialNo)
			throws Exception {
		String strSQL = (new StringBuffer(
				" Delete From PrpJpayRefMain Where PayRefNo = '"))
				.append(escape(payRefNo)).append("'").append(" And SerialNo = ")
				.append("'").append(escape(serialNo)).append("'").toString();
		dbpool.delete(strSQL);
	}

	/**
	 * Removes every row under the given PayRefNo, whatever its SerialNo. This form has no
	 * self-opening variant, so the caller must supply an open pool.
	 */
	public void deleteByPayRefNo(DbPool dbpool, String payRefNo)
			throws Exception {
		String strSQL = (new StringBuffer(
				" Delete From PrpJpayRefMain Where PayRefNo = '"))
				.append(escape(payRefNo)).append("'").toString();
		dbpool.delete(strSQL);
	}

	/**
	 * Self-contained variant of the two-key delete, with the same transaction, rollback and close
	 * handling as insert().
	 */
	public void delete(String payRefNo, String serialNo) throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			delete(dbpool, payRefNo, serialNo);
			dbpool.commitTransaction();
			dbpool.close();
		} catch (Exception exception) {
			dbpool.rollbackTransaction();
			dbpool.close();
			throw exception;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * Rewrites every column from the current fields, locating the row by the bean's own PayRefNo
	 * and SerialNo. Because the same values appear in SET and WHERE, the key columns keep their
	 * values, and the bean must already hold the key of an existing row. Null fields are written
	 * as the text 'null', as in insert.
	 */
	public void update(DbPool dbpool) throws Exception {
		String strSQL = (new StringBuffer(
				" Update PrpJpayRefMain Set PayRefNo = '")).append(escape(getPayRefNo()))
				.append("'").append(",").append(" SerialNo = ").append("'")
				.append(escape(getSerialNo())).append("'").append(",")
				.append(" PayRefNoType = ").append("'")
				.append(escape(getPayRefNoType())).append("'").append(",")
				.append(" VisaCode = ").append("'").append(escape(getVisaCode()))
				.append("'").append(",").append(" VisaSerialNo = ")
				.append("'").append(escape(getVisaSerialNo())).append("'").append(",")
				.append(" PrintDate = ").append("'").append(escape(getPrintDate()))
				.append("'").append(",").append(" PrinterCode = ").append("'")
				.append(escape(getPrinterCode())).append("'").append(",")
				.append(" VisaHandler = ").append("'")
				.append(escape(getVisaHandler())).append("'").append(",")
				.append(" PayRefName = ").append("'").append(escape(getPayRefName()))
				.append("'").append(",").append(" IdentifyType = ").append("'")
				.append(escape(getIdentifyType())).append("'").append(",")
				.append(" IdentifyNumber = ").append("'")
				.append(escape(getIdentifyNumber())).append("'").append(",")
				.append(" Remark = ").append("'").append(escape(getRemark())).append("'")
				.append(",").append(" PackageCode = ").append("'")
				.append(escape(getPackageCode())).append("'").append(",")
				.append(" PackageUnit = ").append("'").append(escape(getPackageUnit()))
				.append("'").append(",").append(" PackageDate = ").append("'")
				.append(escape(getPackageDate())).append("'").append(",")
				.append(" PayRefCode = ").append("'").append(escape(getPayRefCode()))
				.append("'").append(",").append(" PayRefUnit = ").append("'")
				.append(escape(getPayRefUnit())).append("'").append(",")
				.append(" PayRefDate = ").append("'").append(escape(getPayRefDate()))
				.append("'").append(",").append(" Currency2 = ").append("'")
				.append(escape(getCurrency2())).append("'").append(",")
				.append(" PayRefFee = ").append("'").append(escape(getPayRefFee()))
				.append("'").append(",").append(" CenterCode = ").append("'")
				.append(escape(getCenterCode())).append("'").append(",")
				.append(" BranchCode = ").append("'").append(escape(getBranchCode()))
				.append("'").append(",").append(" AccBookType = ").append("'")
				.append(escape(getAccBookType())).append("'").append(",")
				.append(" AccBookCode = ").append("'")
				.append(escape(getAccBookCode())).append("'").append(",")
				.append(" YearMonth = ").append("'").append(escape(getYearMonth()))
				.append("'").append(",").append(" operatedate = ").append("'")
				.append(escape(getOperatedate())).append("'").append(",")
				.append(" VoucherNo = ").append("'").append(escape(getVoucherNo()))
				.append("'").append(",").append(" Flag = ").append("'")
				.append(escape(getFlag())).append("'").append(" Where PayRefNo = ")
				.append("'").append(escape(getPayRefNo())).append("'")
				.append(" And SerialNo = ").append("'").append(escape(getSerialNo()))
				.append("'").toString();
		dbpool.update(strSQL);
	}

	/**
	 * Self-contained update in its own transaction, rolled back and rethrown on failure.
	 */
	public void update() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			update(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		} catch (Exception exception) {
			dbpool.rollbackTransaction();
			dbpool.close();
			throw exception;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * Loads the row matching both keys into this object's own fields, overwriting whatever they
	 * held, and returns 0. Only the first row of the result is read. On no match the fields are
	 * left untouched.
	 */
	public int getInfo(DbPool dbpool, String payRefNo, String serialNo)
			throws Exception {
		int intResult = 0;
		String strSQL = (new StringBuffer(
				" Select * From PrpJpayRefMain Where PayRefNo = '"))
				.append(escape(payRefNo)).append("'").append(" And SerialNo = ")
				.append("'").append(escape(serialNo)).append("'").toString();
		ResultSet resultSet = dbpool.query(strSQL);
		if (resultSet.next()) {
			setPayRefNo(resultSet.getString("payRefNo"));
			setSerialNo(resultSet.getString("serialNo"));
			setPayRefNoType(resultSet.getString("payRefNoType"));
			setVisaCode(resultSet.getString("visaCode"));
			setVisaSerialNo(resultSet.getString("visaSerialNo"));
			// The three date columns are read with getDate and turned into text through
			// StringBuffer, giving the java.sql.Date form yyyy-mm-dd. A NULL date becomes the text
			// null.
			setPrintDate((new StringBuffer()).append(
					resultSet.getDate("printDate")).toString());
			setPrinterCode(resultSet.getString("printerCode"));
			setVisaHandler(resultSet.getString("visaHandler"));
			setPayRefName(resultSet.getString("payRefName"));
			setIdentifyType(resultSet.getString("identifyType"));
			setIdentifyNumber(resultSet.getString("identifyNumber"));
			setRemark(resultSet.getString("remark"));
			setPackageCode(resultSet.getString("packageCode"));
			setPackageUnit(resultSet.getString("packageUnit"));
			setPackageDate((new StringBuffer()).append(
					resultSet.getDate("packageDate")).toString());
			setPayRefCode(resultSet.getString("payRefCode"));
			setPayRefUnit(resultSet.getString("payRefUnit"));
			setPayRefDate((new StringBuffer()).append(
					resultSet.getDate("payRefDate")).toString());
			setCurrency2(resultSet.getString("currency2"));
			setPayRefFee(resultSet.getString("payRefFee"));
			setCenterCode(resultSet.getString("centerCode"));
			setBranchCode(resultSet.getString("branchCode"));
			setAccBookType(resultSet.getString("accBookType"));
			setAccBookCode(resultSet.getString("accBookCode"));
			setYearMonth(resultSet.getString("yearMonth"));
			// Unlike the three date columns above, operatedate is read with getString, so its text
			// is whatever form the driver returns.
			setOperatedate(resultSet.getString("operatedate"));
			setVoucherNo(resultSet.getString("voucherNo"));
			setFlag(resultSet.getString("flag"));
			intResult = 0;
		} else {
			// 100 signals that no matching record was found
			intResult = 100;
		}
		// The result set is closed on both the found and not-found paths before the status is
		// returned.
		resultSet.close();
		return intResult;
	}

	/**
	 * Read-only wrapper: it opens a pool and calls the two-key getInfo without starting a
	 * transaction, returning that method's 0 or 100.
	 */
	public int getInfo(String payRefNo, String serialNo) throws Exception {
		int intResult = 0;
		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);
		try {
			intResult = getInfo(dbpool, payRefNo, serialNo);
			dbpool.close();
		} catch (Exception exception) {
			dbpool.close();
			throw exception;
		} finally {
			dbpool.close();
		}
		return intResult;
	}

	/**
	 * These three methods have empty bodies, so calling them has no effect on the object or on any
	 * connection.
	 */
	public void open(String strSQL) {
	}

	public void fetch(int index) {
	}

	public void close() {
	}

	/**
	 * Counts rows matching strWhere, which is inserted verbatim after WHERE and so must be a
	 * complete condition. For example, CenterCode = '01' yields SELECT COUNT(*) FROM
	 * PrpJpayRefMain WHERE CenterCode = '01'. An empty strWhere leaves a bare WHERE.
	 */
	public int getCount(DbPool dbpool, String strWhere) throws Exception {
		int intCount = 0;
		String strSQL = (new StringBuffer(
				" SELECT COUNT(*) FROM PrpJpayRefMain WHERE ")).append(
				strWhere).toString();
		ResultSet resultSet = dbpool.query(strSQL);
		// COUNT(*) returns one row, so this branch is the normal path. The result set is closed
		// only inside it.
		if (resultSet.next()) {
			intCount = resultSet.getInt(1);
			resultSet.close();
		}
		return intCount;
	}

	public int getCount(String strWhere) throws Exception {
		int intCount = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			intCount = getCount(dbpool, strWhere);
			dbpool.close();
		} catch (Exception exception) {
			dbpool.close();
			throw exception;
		} finally {
			dbpool.close();
		}
		return intCount;
	}

	/**
	 * Counts distinct PayRefNo values among main rows that have at least one matching
	 * PrpJpayRefRec row. A main row with three Rec rows counts once, and one with none is not
	 * counted. strWhere is appended after the join condition with AND.
	 */
	public int getVisaCount(DbPool dbpool, String strWhere) throws Exception {
		int intCount = 0;
		String strSQL = (new StringBuffer(
				" SELECT COUNT(distinct PrpJpayRefMain.PayRefNo) FROM PrpJpayRefMain,PrpJpayRefRec WHERE PrpJpayRefMain.PayRefNo=PrpJpayRefRec.PayRefNo AND "))
				.append(strWhere).toString();
		ResultSet resultSet = dbpool.query(strSQL);
		if (resultSet.next()) {
			intCount = resultSet.getInt(1);
			resultSet.close();
		}
		return intCount;
	}

	/**
	 * Opens its own pool, delegates to the pool-taking getVisaCount and closes the pool on every
	 * path.
	 */
	public int getVisaCount(String strWhere) throws Exception {
		int intCount = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			intCount = getVisaCount(dbpool, strWhere);
			dbpool.close();
		} catch (Exception exception) {
			dbpool.close();
			throw exception;
		} finally {
			dbpool.close();
		}
		return intCount;
	}

	/**
	 * Returns the number of summary lines a payment report would have, where a line is one
	 * combination of centre, date, payer code, currency, pay way, bank and account. Only main rows
	 * with SerialNo '1' joined to their PrpJpayRefDetail rows take part. strWhere is appended to
	 * both halves, so it must be valid in each.
	 */
	public int getRefPayCount(DbPool dbpool, String strWhere) throws Exception {
		int intCount = 0;
		// pay ref types 1 and 2 are summed positively, types 3 and 4 negatively
		String strSQL1 = (new StringBuffer(
				"SELECT PrpJpayRefMain.CenterCode,PrpJpayRefDetail.PayRefDate,PrpJpayRefMain.PayRefCode,PrpJpayRefDetail.Currency2,PrpJpayRefDetail.PayWay,PrpJpayRefDetail.BankCode,PrpJpayRefDetail.AccountNo,SUM(PrpJpayRefDetail.PayRefFee) AS PayRefFee FROM PrpJpayRefMain,PrpJpayRefDetail WHERE PrpJpayRefMain.PayRefNo=PrpJpayRefDetail.PayRefNo AND PrpJpayRefMain.SerialNo='1' AND  PayRefNoType IN ('1','2') AND "))
				.append(strWhere)
				.append(
						" GROUP BY PrpJpayRefMain.CenterCode,PrpJpayRefDetail.PayRefDate,PrpJpayRefMain.PayRefCode,PrpJpayRefDetail.Currency2,PrpJpayRefDetail.PayWay,PrpJpayRefDetail.BankCode,PrpJpayRefDetail.AccountNo ")
				.toString();
		// Same grouping as strSQL1, but the sum is negated so these types reduce the total when
		// the two halves are merged.
		String strSQL2 = (new StringBuffer(
				"SELECT PrpJpayRefMain.CenterCode,PrpJpayRefDetail.PayRefDate,PrpJpayRefMain.PayRefCode,PrpJpayRefDetail.Currency2,PrpJpayRefDetail.PayWay,PrpJpayRefDetail.BankCode,PrpJpayRefDetail.AccountNo,-SUM(PrpJpayRefDetail.PayRefFee) AS PayRefFee FROM PrpJpayRefMain,PrpJpayRefDetail WHERE PrpJpayRefMain.PayRefNo=PrpJpayRefDetail.PayRefNo AND PrpJpayRefMain.SerialNo='1' AND  PayRefNoType IN ('3','4') AND "))
				.append(strWhere)
				.append(
						" GROUP BY PrpJpayRefMain.CenterCode,PrpJpayRefDetail.PayRefDate,PrpJpayRefMain.PayRefCode,PrpJpayRefDetail.Currency2,PrpJpayRefDetail.PayWay,PrpJpayRefDetail.BankCode,PrpJpayRefDetail.AccountNo ")
				.toString();
		// Merges both halves with UNION and sums again per key. For example, a key with 500 from
		// types 1 and 2 and 200 from types 3 and 4 arrives as rows 500 and -200 and ends as one
		// group with 300.
		String strSQL3 = (new StringBuffer(
				"SELECT CenterCode,PayRefDate,PayRefCode,Currency2,PayWay,BankCode,AccountNo,SUM(PayRefFee) AS PayRefFee  FROM (SELECT * FROM (")).append(
				strSQL1).append(" ) UNION ( ").append(strSQL2).append(
				" ) )").append(
				" GROUP BY CenterCode,PayRefDate,PayRefCode,Currency2,PayWay,BankCode,AccountNo ").append(
				" ORDER BY PayRefDate,PayRefCode,Currency2,PayWay,BankCode,AccountNo ")
				.toString();
		// Wraps the merged query in COUNT(*), so the result is the number of groups left after
		// merging, not the number of detail rows.
		String strSQL = (new StringBuffer(" SELECT COUNT(*) FROM (")).append(
				strSQL3).append(" )").toString();
		ResultSet resultSet = dbpool.query(strSQL);
		if (resultSet.next()) {
			intCount = resultSet.getInt(1);
			resultSet.close();
		}
		return intCount;
	}

	/**
	 * Opens its own pool, delegates to the pool-taking getRefPayCount and closes the pool on every
	 * path.
	 */
	public int getRefPayCount(String strWhere) throws Exception {
		int intCount = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			intCount = getRefPayCount(dbpool, strWhere);
			dbpool.close();
		} catch (Exception exception) {
			dbpool.close();
			throw exception;
		} finally {
			dbpool.close();
		}
		return intCount;
	}

   /**
    * Opens a pool, delegates to the pool-taking findByConditions and returns its Vector.
    * SQLException and NamingException are rethrown after closing; any other exception still passes
    * through the finally block, which closes the pool.
    */
   public java.util.Vector findByConditions(String strSQL)
        throws Exception, SQLException, NamingException {
        java.util.Vector vector = new Vector();

        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            vector = findByConditions(dbpool, strSQL);
            dbpool.close();
        } catch (SQLException sqlException) {
            dbpool.close();
            throw sqlException;
        } catch (NamingException namingException) {
            dbpool.close();
            throw namingException;
        } finally {
            dbpool.close();
        }

        return vector;
    }

    /**
     * Runs strSQL exactly as given. The query must return every column read below by name. Each
     * row becomes one PrpJpayRefMainSchema added in result order, and an empty result gives an
     * empty Vector. This object's own fields are not changed.
     */
    public java.util.Vector findByConditions(DbPool dbpool, String strSQL)
        throws SQLException, NamingException {
        java.util.Vector vector = new Vector();
        PrpJpayRefMainSchema prpJpayRefMainSchema = null;
        ResultSet resultSet = dbpool.query(strSQL);

        while (resultSet.next()) {
            // A new object is made for each row so that entries in the Vector do not share state.
            prpJpayRefMainSchema = new PrpJpayRefMainSchema();
            prpJpayRefMainSchema.setPayRefNo(resultSet.getString("payRefNo"));
            prpJpayRefMainSchema.setSerialNo(resultSet.getString("serialNo"));
            prpJpayRefMainSchema.setPayRefNoType(resultSet.getString(
                    "payRefNoType"));
            prpJpayRefMainSchema.setVisaCode(resultSet.getString("visaCode"));
            prpJpayRefMainSchema.setVisaSerialNo(resultSet.getString(
                    "visaSerialNo"));
            // Dates are turned into yyyy-mm-dd text as in getInfo, with NULL becoming the text
            // null.
            prpJpayRefMainSchema.setPrintDate((new StringBuffer()).append(
                    resultSet.getDate("printDate")).toString());
            prpJpayRefMainSchema.setPrinterCode(resultSet.getString(
                    "printerCode"));
            prpJpayRefMainSchema.setVisaHandler(resultSet.getString(
                    "visaHandler"));
            prpJpayRefMainSchema.setPayRefName(resultSet.getString("payRefName"));
            prpJpayRefMainSchema.setIdentifyType(resultSet.getString(
                    "identifyType"));
            prpJpayRefMainSchema.setIdentifyNumber(resultSet.getString(
                    "identifyNumber"));
            prpJpayRefMainSchema.setRemark(resultSet.getString("remark"));
            prpJpayRefMainSchema.setPackageCode(resultSet.getString(
                    "packageCode"));
            prpJpayRefMainSchema.setPackageUnit(resultSet.getString(
                    "packageUnit"));
            prpJpayRefMainSchema.setPackageDate((new StringBuffer()).append(
                    resultSet.getDate("packageDate")).toString());
            prpJpayRefMainSchema.setPayRefCode(resultSet.getString("payRefCode"));
            prpJpayRefMainSchema.setPayRefUnit(resultSet.getString("payRefUnit"));
            prpJpayRefMainSchema.setPayRefDate((new StringBuffer()).append(
                    resultSet.getDate("payRefDate")).toString());
            prpJpayRefMainSchema.setCurrency2(resultSet.getString("currency2"));
            prpJpayRefMainSchema.setPayRefFee(resultSet.getString("payRefFee"));
            prpJpayRefMainSchema.setCenterCode(resultSet.getString("centerCode"));
            prpJpayRefMainSchema.setBranchCode(resultSet.getString("branchCode"));
            prpJpayRefMainSchema.setAccBookType(resultSet.getString(
                    "accBookType"));
            prpJpayRefMainSchema.setAccBookCode(resultSet.getString(
                    "accBookCode"));
            prpJpayRefMainSchema.setYearMonth(resultSet.getString("yearMonth"));
            prpJpayRefMainSchema.setVoucherNo(resultSet.getString("voucherNo"));
            prpJpayRefMainSchema.setOperatedate(resultSet.getString("operatedate"));
            prpJpayRefMainSchema.setFlag(resultSet.getString("flag"));
            vector.add(prpJpayRefMainSchema);
        }

        // The result set is closed only after the loop completes. An exception inside the loop
        // leaves this method without reaching this line.
        resultSet.close();

        return vector;
    }

    public static void main(String[] args) {
	}
}
