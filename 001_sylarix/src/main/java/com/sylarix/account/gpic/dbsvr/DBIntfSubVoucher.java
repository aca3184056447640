/*
 * Maps rows of the IntfSubVoucher table to and from the voucher fields inherited from
 * IntfSubVoucherSchema, with insert, update, delete, single-row lookup, count and free-query
 * methods. Most operations come in two forms. One form runs its statement on a DbPool the caller
 * has already opened, so several calls can share one connection and transaction. The other form
 * opens its own pool on the data source named by the DDCCDATASOURCE property, calls the first form
 * and closes the pool, and the write wrappers also begin and commit a transaction, rolling back on
 * failure. Single rows are addressed by a seven-column key of SuffixNo, CenterCode, BranchCode,
 * AccBookType, AccBookCode, YearMonth and VoucherNo, and every column is bound as text through
 * setString.
 */
package com.sylarix.account.gpic.dbsvr;

import com.sylarix.account.gpic.schema.IntfSubVoucherSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * The object itself is the record: insert and update read its getters, and getInfo fills its
 * setters from the matching row, so populate or load it before writing.
 */
public class DBIntfSubVoucher extends IntfSubVoucherSchema {
    /**
     * Writes the current field values as one new row using only the caller's pool, so committing
     * or rolling back is left to the caller. Any exception from the execute step is rethrown after
     * the SQL text is printed to standard output.
     */
    public void insert(DbPool dbpool) throws Exception {
        // The column list and the placeholder list must stay the same length and in the same order
        // as the setString calls below: 74 column names against seven groups of ten plus one group
        // of four question marks, 7 × 10 + 4 = 74. Adding a column means adding a name here, a
        // question mark in the values list and a bind call at the matching position.
        String strSQL = new StringBuffer(" Insert Into IntfSubVoucher( ").append("SuffixNo").append(", ") //1
                .append("VoucherNo").append(", ") //2
                .append("BranchCode").append(", ") //3
                .append("CenterCode").append(", ") //4
                .append("YearMonth").append(", ") //5
                .append("AccBookType").append(", ") //6
                .append("AccBookCode").append(", ") //7
                .append("VoucherDate").append(", ") //8
                .append("ItemCode").append(", ") //9
                .append("DirectionCode").append(", ") //10
                .append("DirectionIdx").append(", ") //11
                .append("DirectionIdxName").append(", ") //12
                .append("DirectionOther").append(", ") //13
                .append("Direction").append(", ") //14
                .append("F00").append(", ") //15
                .append("F01").append(", ") //16
                .append("F02").append(", ") //17
                .append("F03").append(", ") //18
                .append("F04").append(", ") //19
                .append("F05").append(", ") //20
                .append("F06").append(", ") //21
                .append("F07").append(", ") //22
                .append("F08").append(", ") //23
                .append("F09").append(", ") //24
                .append("F10").append(", ") //25
                .append("F11").append(", ") //26
                .append("F12").append(", ") //27
                .append("F13").append(", ") //28
                .append("F14").append(", ") //29
                .append("F15").append(", ") //30
                .append("F16").append(", ") //31
                .append("F17").append(", ") //32
                .append("F18").append(", ") //33
                .append("F19").append(", ") //34
                .append("F20").append(", ") //35
                .append("F21").append(", ") //36
                .append("F22").append(", ") //37
                .append("F23").append(", ") //38
                .append("F24").append(", ") //39
                .append("F25").append(", ") //40
                .append("F26").append(", ") //41
                .append("F27").append(", ") //42
                .append("F28").append(", ") //43
                .append("F29").append(", ") //44
                .append("F30").append(", ") //45
                .append("F31").append(", ") //46
                .append("F32").append(", ") //47
                .append("F33").append(", ") //48
                .append("F34").append(", ") //49
                .append("F35").append(", ") //50
                .append("F36").append(", ") //51
                .append("F37").append(", ") //52
                .append("F38").append(", ") //53
                .append("F39").append(", ") //54
                .append("F40").append(", ") //55
                .append("S01").append(", ") //56
                .append("S02").append(", ") //57
                .append("S03").append(", ") //58
                .append("S04").append(", ") //59
                .append("S05").append(", ") //60
                .append("S06").append(", ") //61
                .append("S07").append(", ") //62
                .append("S08").append(", ") //63
                .append("S09").append(", ") //64
                .append("S10").append(", ") //65
                .append("Remark").append(", ") //66
                .append("CheckNo").append(", ") //67
                .append("Currency").append(", ") //68
                .append("ExchangeRate").append(", ") //69
                .append("DebitSource").append(", ") //70
                .append("CreditSource").append(", ") //71
                .append("DebitDest").append(", ") //72
                .append("CreditDest").append(", ") //73
                .append("Flag")//74
                .append(") ")
                .append("values(")
                .append("?,?,?,?,?,?,?,?,?,?,")
                .append("?,?,?,?,?,?,?,?,?,?,")
                .append("?,?,?,?,?,?,?,?,?,?,")
                .append("?,?,?,?,?,?,?,?,?,?,")
                .append("?,?,?,?,?,?,?,?,?,?,")
                .append("?,?,?,?,?,?,?,?,?,?,")
                .append("?,?,?,?,?,?,?,?,?,?,")
                .append("?,?,?,?)")
                .toString();
        // JDBC parameter indexes are one-based, so the counter starts at 1 and each bind advances
        // it; after the last bind it holds 75.
        int i = 1;
        // The binds that follow refer to this prepared statement, so it has to be prepared before
        // any setString call.
        dbpool.prepareStatement(strSQL);
        // Every value is bound as a string whatever the column type, so conversions are left to
        // the driver and database; the read methods fetch SuffixNo with getInt and VoucherDate
        // with getDate.
        dbpool.setString(i++, this.getSuffixNo());
        dbpool.setString(i++, this.getVoucherNo());
        dbpool.setString(i++, this.getBranchCode());
        dbpool.setString(i++, this.getCenterCode());
        dbpool.setString(i++, this.getYearMonth());
        dbpool.setString(i++, this.getAccBookType());
        dbpool.setString(i++, this.getAccBookCode());
        dbpool.setString(i++, this.getVoucherDate());
        dbpool.setString(i++, this.getItemCode());
        dbpool.setString(i++, this.getDirectionCode());
        dbpool.setString(i++, this.getDirectionIdx());
        dbpool.setString(i++, this.getDirectionIdxName());
        dbpool.setString(i++, this.getDirectionOther());
        dbpool.setString(i++, this.getDirection());
        // F00 through F40 are 41 values at parameters 15 to 55, and S01 through S10 follow at 56
        // to 65, matching the numbered column list above.
        dbpool.setString(i++, this.getF00());
        dbpool.setString(i++, this.getF01());
        dbpool.setString(i++, this.getF02());
        dbpool.setString(i++, this.getF03());
        dbpool.setString(i++, this.getF04());
        dbpool.setString(i++, this.getF05());
        dbpool.setString(i++, this.getF06());
        dbpool.setString(i++, this.getF07());
        dbpool.setString(i++, this.getF08());
        dbpool.setString(i++, this.getF09());
        dbpool.setString(i++, this.getF10());
        dbpool.setString(i++, this.getF11());
        dbpool.setString(i++, this.getF12());
        dbpool.setString(i++, this.getF13());
        dbpool.setString(i++, this.getF14());
        dbpool.setString(i++, this.getF15());
        dbpool.setString(i++, this.getF16());
        dbpool.setString(i++, this.getF17());
        dbpool.setString(i++, this.getF18());
        dbpool.setString(i++, this.getF19());
        dbpool.setString(i++, this.getF20());
        dbpool.setString(i++, this.getF21());
        dbpool.setString(i++, this.getF22());
        dbpool.setString(i++, this.getF23());
        dbpool.setString(i++, this.getF24());
        dbpool.setString(i++, this.getF25());
        dbpool.setString(i++, this.getF26());
        dbpool.setString(i++, this.getF27());
        dbpool.setString(i++, this.getF28());
        dbpool.setString(i++, this.getF29());
        dbpool.setString(i++, this.getF30());
        dbpool.setString(i++, this.getF31());
        dbpool.setString(i++, this.getF32());
        dbpool.setString(i++, this.getF33());
        dbpool.setString(i++, this.getF34());
        dbpool.setString(i++, this.getF35());
        dbpool.setString(i++, this.getF36());
        dbpool.setString(i++, this.getF37());
        dbpool.setString(i++, this.getF38());
        dbpool.setString(i++, this.getF39());
        dbpool.setString(i++, this.getF40());
        // S01 begins at parameter 56, directly after F40, so inserting a column anywhere in the F
        // range shifts every later index.
        dbpool.setString(i++, this.getS01());
        dbpool.setString(i++, this.getS02());
        dbpool.setString(i++, this.getS03());
        dbpool.setString(i++, this.getS04());
        dbpool.setString(i++, this.getS05());
        dbpool.setString(i++, this.getS06());
        dbpool.setString(i++, this.getS07());
        dbpool.setString(i++, this.getS08());
        dbpool.setString(i++, this.getS09());
        dbpool.setString(i++, this.getS10());
        // Remark through Flag fill the last nine parameters, 66 to 74.
        dbpool.setString(i++, this.getRemark());
        dbpool.setString(i++, this.getCheckNo());
        dbpool.setString(i++, this.getCurrency());
        dbpool.setString(i++, this.getExchangeRate());
        dbpool.setString(i++, this.getDebitSource());
        dbpool.setString(i++, this.getCreditSource());
        dbpool.setString(i++, this.getDebitDest());
        dbpool.setString(i++, this.getCreditDest());
        // Flag is bound last, at parameter 74, matching the final column name and the final
        // question mark.
        dbpool.setString(i++, this.getFlag());
        // Printing the statement text before rethrowing leaves the failing SQL in the console
        // output, while the original exception still reaches the caller unchanged.
        try { dbpool.executePreparedUpdate(); }
        catch (Exception ex) { System.out.println(strSQL); throw ex; }
        // Releases the prepared statement once the row has been written.
        dbpool.closePreparedStatement();
    }

    /**
     * Self-contained insert: it opens a pool, runs insert(dbpool) inside one transaction and
     * commits, so the row is either stored or rolled back as a whole.
     */
    public void insert() throws Exception {
        // A new pool is created per call, so two wrapper calls never share a connection or a
        // transaction.
        DbPool dbpool = new DbPool();
        // The data source name is read from the DDCCDATASOURCE configuration property; every
        // wrapper in this class uses the same key, so all of them reach the same database.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            // The transaction starts before the insert so that the commit below covers exactly
            // this one row.
            dbpool.beginTransaction();
            insert(dbpool);
            dbpool.commitTransaction();
            // Close is called here, again in the catch path and again in finally, so the pool is
            // closed on success and on failure.
            dbpool.close();
        }
        catch (Exception ex) { dbpool.rollbackTransaction(); dbpool.close(); throw ex; }
        finally { dbpool.close(); }
    }

    /**
     * Removes the rows whose seven key columns equal the given values, on the caller's pool and
     * without committing. Arguments must follow this parameter order, which differs from the
     * column order used by insert; if no row matches, the statement simply affects zero rows.
     */
    public void delete(DbPool dbpool, String SuffixNo, String CenterCode, String BranchCode, String AccBookType, String AccBookCode, String YearMonth, String VoucherNo) throws Exception {
        // All seven key columns are joined by And, so only a row matching every value is removed.
        String strSQL = new StringBuffer(" Delete From ").append("IntfSubVoucher").append(" Where ").append("SuffixNo").append(" = ?")
                .append(" And ").append("CenterCode").append(" = ?")
                .append(" And ").append("BranchCode").append(" = ?")
                .append(" And ").append("AccBookType").append(" = ?")
                .append(" And ").append("AccBookCode").append(" = ?")
                .append(" And ").append("YearMonth").append(" = ?")
                .append(" And ").append("VoucherNo").append(" = ?")
                .toString();
        // The seven binds must follow the Where clause order above: SuffixNo, CenterCode,
        // BranchCode, AccBookType, AccBookCode, YearMonth, VoucherNo.
        int i = 1;
        dbpool.prepareStatement(strSQL);
        dbpool.setString(i++, SuffixNo);
        dbpool.setString(i++, CenterCode);
        dbpool.setString(i++, BranchCode);
        dbpool.setString(i++, AccBookType);
        dbpool.setString(i++, AccBookCode);
        dbpool.setString(i++, YearMonth);
        dbpool.setString(i++, VoucherNo);
        // The affected-row count is not returned, so callers cannot tell from this method whether
        // a row was removed.
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Opens its own pool, deletes within a transaction and commits; on any exception the delete is
     * rolled back and the exception rethrown.
     */
    public void delete(String SuffixNo, String CenterCode, String BranchCode, String AccBookType, String AccBookCode, String YearMonth, String VoucherNo) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            // Arguments are passed on in the same order as this method's parameters.
            delete(dbpool, SuffixNo, CenterCode, BranchCode, AccBookType, AccBookCode, YearMonth, VoucherNo);
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception ex) { dbpool.rollbackTransaction(); dbpool.close(); throw ex; }
        finally { dbpool.close(); }
    }

    /**
     * Overwrites every column of the row whose key matches the object's current key fields, on the
     * caller's pool. Because the key columns are both set and matched from the same getters, this
     * method cannot move a row to a new key; changing a key field first makes the Where clause
     * look for a row under the new key instead.
     */
    public void update(DbPool dbpool) throws Exception {
        // The statement has 74 Set placeholders followed by seven Where placeholders, 81 in total,
        // and the bind list below must mirror that exact sequence.
        StringBuffer strSQL = new StringBuffer(" Update ").append("IntfSubVoucher").append(" Set ")
                .append("SuffixNo").append(" = ?").append(",")
                .append(" VoucherNo").append(" = ?").append(",")
                .append(" BranchCode").append(" = ?").append(",")
                .append(" CenterCode").append(" = ?").append(",")
                .append(" YearMonth").append(" = ?").append(",")
                .append(" AccBookType").append(" = ?").append(",")
                .append(" AccBookCode").append(" = ?").append(",")
                .append(" VoucherDate").append(" = ?").append(",")
                .append(" ItemCode").append(" = ?").append(",")
                .append(" DirectionCode").append(" = ?").append(",")
                .append(" DirectionIdx").append(" = ?").append(",")
                .append(" DirectionIdxName").append(" = ?").append(",")
                .append(" DirectionOther").append(" = ?").append(",")
                .append(" Direction").append(" = ?").append(",")
                .append(" F00").append(" = ?").append(",")
                .append(" F01").append(" = ?").append(",")
                .append(" F02").append(" = ?").append(",")
                .append(" F03").append(" = ?").append(",")
                .append(" F04").append(" = ?").append(",")
                .append(" F05").append(" = ?").append(",")
                .append(" F06").append(" = ?").append(",")
                .append(" F07").append(" = ?").append(",")
                .append(" F08").append(" = ?").append(",")
                .append(" F09").append(" = ?").append(",")
                .append(" F10").append(" = ?").append(",")
                .append(" F11").append(" = ?").append(",")
                .append(" F12").append(" = ?").append(",")
                .append(" F13").append(" = ?").append(",")
                .append(" F14").append(" = ?").append(",")
                .append(" F15").append(" = ?").append(",")
                .append(" F16").append(" = ?").append(",")
                .append(" F17").append(" = ?").append(",")
                .append(" F18").append(" = ?").append(",")
                .append(" F19").append(" = ?").append(",")
                .append(" F20").append(" = ?").append(",")
                .append(" F21").append(" = ?").append(",")
                .append(" F22").append(" = ?").append(",")
                .append(" F23").append(" = ?").append(",")
                .append(" F24").append(" = ?").append(",")
                .append(" F25").append(" = ?").append(",")
                .append(" F26").append(" = ?").append(",")
                .append(" F27").append(" = ?").append(",")
                .append(" F28").append(" = ?").append(",")
                .append(" F29").append(" = ?").append(",")
                .append(" F30").append(" = ?").append(",")
                .append(" F31").append(" = ?").append(",")
                .append(" F32").append(" = ?").append(",")
                .append(" F33").append(" = ?").append(",")
                .append(" F34").append(" = ?").append(",")
                .append(" F35").append(" = ?").append(",")
                .append(" F36").append(" = ?").append(",")
                .append(" F37").append(" = ?").append(",")
                .append(" F38").append(" = ?").append(",")
                .append(" F39").append(" = ?").append(",")
                .append(" F40").append(" = ?").append(",")
                .append(" S01").append(" = ?").append(",")
                .append(" S02").append(" = ?").append(",")
                .append(" S03").append(" = ?").append(",")
                .append(" S04").append(" = ?").append(",")
                .append(" S05").append(" = ?").append(",")
                .append(" S06").append(" = ?").append(",")
                .append(" S07").append(" = ?").append(",")
                .append(" S08").append(" = ?").append(",")
                .append(" S09").append(" = ?").append(",")
                .append(" S10").append(" = ?").append(",")
                .append(" Remark").append(" = ?").append(",")
                .append(" CheckNo").append(" = ?").append(",")
                .append(" Currency").append(" = ?").append(",")
                .append(" ExchangeRate").append(" = ?").append(",")
                .append(" DebitSource").append(" = ?").append(",")
                .append(" CreditSource").append(" = ?").append(",")
                .append(" DebitDest").append(" = ?").append(",")
                .append(" CreditDest").append(" = ?").append(",")
                .append(" Flag").append(" = ?")
                .append(" Where ").append("SuffixNo").append(" = ?")
                .append(" And ").append("CenterCode").append(" = ?")
                .append(" And ").append("BranchCode").append(" = ?")
                .append(" And ").append("AccBookType").append(" = ?")
                .append(" And ").append("AccBookCode").append(" = ?")
                .append(" And ").append("YearMonth").append(" = ?")
                .append(" And ").append("VoucherNo").append(" = ?");
        // Runs from 1 to 81 across the Set and Where binds, ending at 82.
        int i = 1;
        dbpool.prepareStatement(strSQL.toString());
        // The first 74 binds follow the Set clause order, which is the same as the insert column
        // order.
        dbpool.setString(i++, this.getSuffixNo());
        dbpool.setString(i++, this.getVoucherNo());
        dbpool.setString(i++, this.getBranchCode());
        dbpool.setString(i++, this.getCenterCode());
        dbpool.setString(i++, this.getYearMonth());
        dbpool.setString(i++, this.getAccBookType());
        dbpool.setString(i++, this.getAccBookCode());
        dbpool.setString(i++, this.getVoucherDate());
        dbpool.setString(i++, this.getItemCode());
        dbpool.setString(i++, this.getDirectionCode());
        dbpool.setString(i++, this.getDirectionIdx());
        dbpool.setString(i++, this.getDirectionIdxName());
        dbpool.setString(i++, this.getDirectionOther());
        dbpool.setString(i++, this.getDirection());
        dbpool.setString(i++, this.getF00());
        dbpool.setString(i++, this.getF01());
        dbpool.setString(i++, this.getF02());
        dbpool.setString(i++, this.getF03());
        dbpool.setString(i++, this.getF04());
        dbpool.setString(i++, this.getF05());
        dbpool.setString(i++, this.getF06());
        dbpool.setString(i++, this.getF07());
        dbpool.setString(i++, this.getF08());
        dbpool.setString(i++, this.getF09());
        dbpool.setString(i++, this.getF10());
        dbpool.setString(i++, this.getF11());
        dbpool.setString(i++, this.getF12());
        dbpool.setString(i++, this.getF13());
        dbpool.setString(i++, this.getF14());
        dbpool.setString(i++, this.getF15());
        dbpool.setString(i++, this.getF16());
        dbpool.setString(i++, this.getF17());
        dbpool.setString(i++, this.getF18());
        dbpool.setString(i++, this.getF19());
        dbpool.setString(i++, this.getF20());
        dbpool.setString(i++, this.getF21());
        dbpool.setString(i++, this.getF22());
        dbpool.setString(i++, this.getF23());
        dbpool.setString(i++, this.getF24());
        dbpool.setString(i++, this.getF25());
        dbpool.setString(i++, this.getF26());
        dbpool.setString(i++, this.getF27());
        dbpool.setString(i++, this.getF28());
        dbpool.setString(i++, this.getF29());
        dbpool.setString(i++, this.getF30());
        dbpool.setString(i++, this.getF31());
        dbpool.setString(i++, this.getF32());
        dbpool.setString(i++, this.getF33());
        dbpool.setString(i++, this.getF34());
        dbpool.setString(i++, this.getF35());
        dbpool.setString(i++, this.getF36());
        dbpool.setString(i++, this.getF37());
        dbpool.setString(i++, this.getF38());
        dbpool.setString(i++, this.getF39());
        dbpool.setString(i++, this.getF40());
        dbpool.setString(i++, this.getS01());
        dbpool.setString(i++, this.getS02());
        dbpool.setString(i++, this.getS03());
        dbpool.setString(i++, this.getS04());
        dbpool.setString(i++, this.getS05());
        dbpool.setString(i++, this.getS06());
        dbpool.setString(i++, this.getS07());
        dbpool.setString(i++, this.getS08());
        dbpool.setString(i++, this.getS09());
        dbpool.setString(i++, this.getS10());
        dbpool.setString(i++, this.getRemark());
        dbpool.setString(i++, this.getCheckNo());
        dbpool.setString(i++, this.getCurrency());
        dbpool.setString(i++, this.getExchangeRate());
        dbpool.setString(i++, this.getDebitSource());
        dbpool.setString(i++, this.getCreditSource());
        dbpool.setString(i++, this.getDebitDest());
        dbpool.setString(i++, this.getCreditDest());
        dbpool.setString(i++, this.getFlag());
        // These seven binds fill the Where clause at parameters 75 to 81, in its order SuffixNo,
        // CenterCode, BranchCode, AccBookType, AccBookCode, YearMonth, VoucherNo, which differs
        // from the Set order above.
        dbpool.setString(i++, this.getSuffixNo());
        dbpool.setString(i++, this.getCenterCode());
        dbpool.setString(i++, this.getBranchCode());
        dbpool.setString(i++, this.getAccBookType());
        dbpool.setString(i++, this.getAccBookCode());
        dbpool.setString(i++, this.getYearMonth());
        dbpool.setString(i++, this.getVoucherNo());
        // As with delete, a key that matches no row makes the update affect zero rows, and no
        // count is returned.
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Opens its own pool and runs update(dbpool) in one committed transaction, rolling back and
     * rethrowing on failure.
     */
    public void update() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            update(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception ex) { dbpool.rollbackTransaction(); dbpool.close(); throw ex; }
        finally { dbpool.close(); }
    }

    /**
     * Loads one row by its seven key values into this object's fields and returns a status code: 0
     * when a row was found and copied, 100 when none matched. Only the first row of the result is
     * read, and when nothing matches the object's fields are left as they were.
     */
    public int getInfo(DbPool dbpool, String SuffixNo, String CenterCode, String BranchCode, String AccBookType, String AccBookCode, String YearMonth, String VoucherNo) throws Exception {
        // Starts at 0 and becomes 100 only when the query finds no row.
        int succFlag = 0;
        // Uses the same seven-column Where clause as delete and update, so all three address a row
        // the same way.
        String strSQL = new StringBuffer(" Select * From ").append("IntfSubVoucher").append(" Where ").append("SuffixNo").append(" = ?")
                .append(" And ").append("CenterCode").append(" = ?")
                .append(" And ").append("BranchCode").append(" = ?")
                .append(" And ").append("AccBookType").append(" = ?")
                .append(" And ").append("AccBookCode").append(" = ?")
                .append(" And ").append("YearMonth").append(" = ?")
                .append(" And ").append("VoucherNo").append(" = ?")
                .toString();
        int i = 1;
        dbpool.prepareStatement(strSQL);
        dbpool.setString(i++, SuffixNo);
        dbpool.setString(i++, CenterCode);
        dbpool.setString(i++, BranchCode);
        dbpool.setString(i++, AccBookType);
        dbpool.setString(i++, AccBookCode);
        dbpool.setString(i++, YearMonth);
        dbpool.setString(i++, VoucherNo);
        // Runs the keyed Select * query; the reads below look columns up by name, so they depend
        // on the table's column names, not on their position.
        ResultSet resultSet = dbpool.executePreparedQuery();
        if (resultSet.next()) {
            // SuffixNo is read as an int and turned into its decimal text, so a stored 7 becomes
            // "7"; JDBC getInt returns 0 for SQL NULL, which gives "0".
            this.setSuffixNo(new StringBuffer().append(resultSet.getInt("suffixNo")).toString());
            this.setVoucherNo(resultSet.getString("voucherNo"));
            this.setBranchCode(resultSet.getString("branchCode"));
            this.setCenterCode(resultSet.getString("centerCode"));
            this.setYearMonth(resultSet.getString("yearMonth"));
            this.setAccBookType(resultSet.getString("accBookType"));
            this.setAccBookCode(resultSet.getString("accBookCode"));
            // VoucherDate is read as a java.sql.Date, whose text form is yyyy-mm-dd; a NULL date
            // becomes the text "null", because StringBuffer.append writes that for a null
            // reference.
            this.setVoucherDate(new StringBuffer().append(resultSet.getDate("voucherDate")).toString());
            this.setItemCode(resultSet.getString("itemCode"));
            this.setDirectionCode(resultSet.getString("directionCode"));
            this.setDirectionIdx(resultSet.getString("directionIdx"));
            this.setDirectionIdxName(resultSet.getString("directionIdxName"));
            this.setDirectionOther(resultSet.getString("directionOther"));
            this.setDirection(resultSet.getString("direction"));
            // F00 to F40 and S01 to S10 are copied as plain strings, and JDBC getString returns
            // null for a NULL column, so such a field is set to null.
            this.setF00(resultSet.getString("f00"));
            this.setF01(resultSet.getString("f01"));
            this.setF02(resultSet.getString("f02"));
            this.setF03(resultSet.getString("f03"));
            this.setF04(resultSet.getString("f04"));
            this.setF05(resultSet.getString("f05"));
            this.setF06(resultSet.getString("f06"));
            this.setF07(resultSet.getString("f07"));
            this.setF08(resultSet.getString("f08"));
            this.setF09(resultSet.getString("f09"));
            this.setF10(resultSet.getString("f10"));
            this.setF11(resultSet.getString("f11"));
            this.setF12(resultSet.getString("f12"));
            this.setF13(resultSet.getString("f13"));
            this.setF14(resultSet.getString("f14"));
            this.setF15(resultSet.getString("f15"));
            this.setF16(resultSet.getString("f16"));
            this.setF17(resultSet.getString("f17"));
            this.setF18(resultSet.getString("f18"));
            this.setF19(resultSet.getString("f19"));
            this.setF20(resultSet.getString("f20"));
            this.setF21(resultSet.getString("f21"));
            this.setF22(resultSet.getString("f22"));
            this.setF23(resultSet.getString("f23"));
            this.setF24(resultSet.getString("f24"));
            this.setF25(resultSet.getString("f25"));
            this.setF26(resultSet.getString("f26"));
            this.setF27(resultSet.getString("f27"));
            this.setF28(resultSet.getString("f28"));
            this.setF29(resultSet.getString("f29"));
            this.setF30(resultSet.getString("f30"));
            this.setF31(resultSet.getString("f31"));
            this.setF32(resultSet.getString("f32"));
            this.setF33(resultSet.getString("f33"));
            this.setF34(resultSet.getString("f34"));
            this.setF35(resultSet.getString("f35"));
            this.setF36(resultSet.getString("f36"));
            this.setF37(resultSet.getString("f37"));
            this.setF38(resultSet.getString("f38"));
            this.setF39(resultSet.getString("f39"));
            this.setF40(resultSet.getString("f40"));
            this.setS01(resultSet.getString("s01"));
            this.setS02(resultSet.getString("s02"));
            this.setS03(resultSet.getString("s03"));
            this.setS04(resultSet.getString("s04"));
            this.setS05(resultSet.getString("s05"));
            this.setS06(resultSet.getString("s06"));
            this.setS07(resultSet.getString("s07"));
            this.setS08(resultSet.getString("s08"));
            this.setS09(resultSet.getString("s09"));
            this.setS10(resultSet.getString("s10"));
            this.setRemark(resultSet.getString("remark"));
            this.setCheckNo(resultSet.getString("checkNo"));
            this.setCurrency(resultSet.getString("currency"));
            this.setExchangeRate(resultSet.getString("exchangeRate"));
            this.setDebitSource(resultSet.getString("debitSource"));
            this.setCreditSource(resultSet.getString("creditSource"));
            this.setDebitDest(resultSet.getString("debitDest"));
            this.setCreditDest(resultSet.getString("creditDest"));
            this.setFlag(resultSet.getString("flag"));
            succFlag = 0;
        }
        else { succFlag = 100; }
        // The result set and statement are closed on both the found and the not-found path before
        // the status is returned.
        resultSet.close();
        dbpool.closePreparedStatement();
        return succFlag;
    }

    /**
     * Does the same lookup on a pool opened and closed here, without a transaction since it only
     * reads, and returns the 0 or 100 status from getInfo(dbpool, ...).
     */
    public int getInfo(String SuffixNo, String CenterCode, String BranchCode, String AccBookType, String AccBookCode, String YearMonth, String VoucherNo) throws Exception {
        int succFlag = 0;
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);
        try {
            // Exceptions from the lookup reach the caller after the pool has been closed by the
            // catch and finally blocks.
            succFlag = getInfo(dbpool, SuffixNo, CenterCode, BranchCode, AccBookType, AccBookCode, YearMonth, VoucherNo);
            dbpool.close();
        } catch (Exception ex) { dbpool.close(); throw ex; }
        finally { dbpool.close(); }
        return succFlag;
    }

    public void open(String strSQL) {}

    public void fetch(int numRows) {}

    public void close() {}

    /**
     * Counts the rows matching a caller-written condition. strWhere is appended as-is after WHERE,
     * so it must be a complete SQL boolean expression: BranchCode = 'B1' yields SELECT COUNT(*)
     * FROM IntfSubVoucher WHERE BranchCode = 'B1'. An empty string leaves a bare WHERE and the
     * query fails.
     */
    public int getCount(DbPool dbpool, String strWhere) throws Exception {
        int intCount = 0;
        String strSQL = new StringBuffer(" SELECT COUNT(*) FROM ").append("IntfSubVoucher").append(" WHERE ").append(strWhere).toString();
        ResultSet resultSet = dbpool.query(strSQL);
        // COUNT(*) returns a single row, so its first column is the count; intCount stays 0 only
        // if no row comes back.
        if (resultSet.next()) { intCount = resultSet.getInt(1); resultSet.close(); }
        return intCount;
    }

    /**
     * Pool-owning form of getCount: it opens the configured data source, counts, and closes the
     * pool whether or not the query succeeds.
     */
    public int getCount(String strWhere) throws Exception {
        int intCount = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try { intCount = getCount(dbpool, strWhere); dbpool.close(); }
        catch (Exception ex) { dbpool.close(); throw ex; }
        finally { dbpool.close(); }
        return intCount;
    }

    /**
     * 根据查询条件，返回IntfSubVoucherSchema的集合
     * @param strSQL String
     * @return Vector
     */
    public Vector findByConditions(String strSQL) throws Exception, SQLException,
            NamingException {
        Vector v = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        // Unlike getCount, strSQL here is a whole query, not just a condition. SQLException and
        // NamingException are caught so the pool can be closed before they are rethrown, and any
        // other exception still passes through the finally block, which also closes the pool.
        try { v = findByConditions(dbpool, strSQL); dbpool.close(); }
        catch (SQLException ex) { dbpool.close(); throw ex; }
        catch (NamingException ex) { dbpool.close(); throw ex; }
        finally { dbpool.close(); }
        return v;
    }

    /**
     * 根据查询条件，返回IntfSubVoucherSchema的集合
     * @param dbpool DbPool
     * @param strSQL String
     * @return Vector
     */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException, NamingException {
        // Holds one IntfSubVoucherSchema per result row, in result order; it stays empty when the
        // query returns no rows.
        Vector v = new Vector();
        IntfSubVoucherSchema sSchema = null;
        // strSQL is run exactly as given, so it must return every column name read below, as
        // Select * From IntfSubVoucher with a Where clause does; a missing column makes the
        // matching get call throw SQLException.
        ResultSet resultSet = dbpool.query(strSQL);
        while (resultSet.next()) {
            // A fresh object per row keeps each Vector element independent; the elements are plain
            // IntfSubVoucherSchema objects, not DBIntfSubVoucher, so they carry no database
            // methods.
            sSchema = new IntfSubVoucherSchema();
            // Applies the same conversion as getInfo: SuffixNo goes through getInt to decimal
            // text, with NULL becoming "0".
            sSchema.setSuffixNo(new StringBuffer().append(resultSet.getInt("suffixNo")).toString());
            sSchema.setVoucherNo(resultSet.getString("voucherNo"));
            sSchema.setBranchCode(resultSet.getString("branchCode"));
            sSchema.setCenterCode(resultSet.getString("centerCode"));
            sSchema.setYearMonth(resultSet.getString("yearMonth"));
            sSchema.setAccBookType(resultSet.getString("accBookType"));
            sSchema.setAccBookCode(resultSet.getString("accBookCode"));
            // A NULL VoucherDate yields the text "null", just as in getInfo.
            sSchema.setVoucherDate(new StringBuffer().append(resultSet.getDate("voucherDate")).toString());
            sSchema.setItemCode(resultSet.getString("itemCode"));
            sSchema.setDirectionCode(resultSet.getString("directionCode"));
            sSchema.setDirectionIdx(resultSet.getString("directionIdx"));
            sSchema.setDirectionIdxName(resultSet.getString("directionIdxName"));
            sSchema.setDirectionOther(resultSet.getString("directionOther"));
            sSchema.setDirection(resultSet.getString("direction"));
            sSchema.setF00(resultSet.getString("f00"));
            sSchema.setF01(resultSet.getString("f01"));
            sSchema.setF02(resultSet.getString("f02"));
            sSchema.setF03(resultSet.getString("f03"));
            sSchema.setF04(resultSet.getString("f04"));
            sSchema.setF05(resultSet.getString("f05"));
            sSchema.setF06(resultSet.getString("f06"));
            sSchema.setF07(resultSet.getString("f07"));
            sSchema.setF08(resultSet.getString("f08"));
            sSchema.setF09(resultSet.getString("f09"));
            sSchema.setF10(resultSet.getString("f10"));
            sSchema.setF11(resultSet.getString("f11"));
            sSchema.setF12(resultSet.getString("f12"));
            sSchema.setF13(resultSet.getString("f13"));
            sSchema.setF14(resultSet.getString("f14"));
            sSchema.setF15(resultSet.getString("f15"));
            sSchema.setF16(resultSet.getString("f16"));
            sSchema.setF17(resultSet.getString("f17"));
            sSchema.setF18(resultSet.getString("f18"));
            sSchema.setF19(resultSet.getString("f19"));
            sSchema.setF20(resultSet.getString("f20"));
            sSchema.setF21(resultSet.getString("f21"));
            sSchema.setF22(resultSet.getString("f22"));
            sSchema.setF23(resultSet.getString("f23"));
            sSchema.setF24(resultSet.getString("f24"));
            sSchema.setF25(resultSet.getString("f25"));
            sSchema.setF26(resultSet.getString("f26"));
            sSchema.setF27(resultSet.getString("f27"));
            sSchema.setF28(resultSet.getString("f28"));
            sSchema.setF29(resultSet.getString("f29"));
            sSchema.setF30(resultSet.getString("f30"));
            sSchema.setF31(resultSet.getString("f31"));
            sSchema.setF32(resultSet.getString("f32"));
            sSchema.setF33(resultSet.getString("f33"));
            sSchema.setF34(resultSet.getString("f34"));
            sSchema.setF35(resultSet.getString("f35"));
            sSchema.setF36(resultSet.getString("f36"));
            sSchema.setF37(resultSet.getString("f37"));
            sSchema.setF38(resultSet.getString("f38"));
            sSchema.setF39(resultSet.getString("f39"));
            sSchema.setF40(resultSet.getString("f40"));
            sSchema.setS01(resultSet.getString("s01"));
            sSchema.setS02(resultSet.getString("s02"));
            sSchema.setS03(resultSet.getString("s03"));
            sSchema.setS04(resultSet.getString("s04"));
            sSchema.setS05(resultSet.getString("s05"));
            sSchema.setS06(resultSet.getString("s06"));
            sSchema.setS07(resultSet.getString("s07"));
            sSchema.setS08(resultSet.getString("s08"));
            sSchema.setS09(resultSet.getString("s09"));
            sSchema.setS10(resultSet.getString("s10"));
            sSchema.setRemark(resultSet.getString("remark"));
            sSchema.setCheckNo(resultSet.getString("checkNo"));
            sSchema.setCurrency(resultSet.getString("currency"));
            sSchema.setExchangeRate(resultSet.getString("exchangeRate"));
            sSchema.setDebitSource(resultSet.getString("debitSource"));
            sSchema.setCreditSource(resultSet.getString("creditSource"));
            sSchema.setDebitDest(resultSet.getString("debitDest"));
            sSchema.setCreditDest(resultSet.getString("creditDest"));
            sSchema.setFlag(resultSet.getString("flag"));

            // Rows are added in the order they arrive; unless strSQL has an Order By, that order
            // is whatever the database returns.
            v.add(sSchema);
        }
        // Only the result set is closed here; the pool stays open because the caller owns it.
        resultSet.close();
        return v;
    }

    public static void main(String[] args) {
    }
}
