/*
 * Reads and writes rows of the AccSubVoucherDix table through DbPool, using the inherited schema
 * getters and setters as the row buffer. Most operations come in two forms: one takes a caller's
 * DbPool and leaves it open, and a convenience form opens a pool on the data source named by the
 * DDCCDATASOURCE property, delegates, and closes the pool in finally. Only insert, update and
 * delete wrap the delegate call in begin/commit/rollback. The count and find methods splice
 * caller-supplied SQL text in unchanged. queryVoucher turns a detail query into a ledger listing
 * with a running balance, an opening-balance row per month, and monthly and cumulative totals.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccSubVoucherDixSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Vector;

import javax.naming.NamingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 辅助账细项档(AccSubVoucherDix)数据库操作
 *
 */
public class DBAccSubVoucherDix extends AccSubVoucherDixSchema {

    private static final long serialVersionUID = 1L;
    /**
     * Used only by insert(DbPool), which logs the failing SQL at debug level before rethrowing.
     */
    private static final Log logger = LogFactory.getLog(DBAccSubVoucherDix.class);

    public DBAccSubVoucherDix() {
    }

    // 分页查询数
    public int pageNum = -1;

    /**
     * Writes this object's current field values as one new AccSubVoucherDix row on the caller's
     * pool. It does not begin or commit a transaction, so the caller controls when the row becomes
     * permanent. On any exception, the SQL text is logged and the original exception is rethrown
     * unchanged.
     */
    public void insert(DbPool dbpool) throws Exception {

        // getDirectionIdx() must not return null, because equals is called on it. An empty value
        // is stored as "00" rather than as an empty string.
        String strDirectionIdx = getDirectionIdx();

        if (strDirectionIdx.equals("")) {
            strDirectionIdx = "00";
        }

        // getDirectionOther() must also be non-null here. An empty value is passed through as an
        // empty string.
        String strDirectionOther = getDirectionOther();

        if (strDirectionOther.equals("")) {
            strDirectionOther = "";
        }

        // The column list fixes the order of the setter calls below. Adding, removing or moving a
        // column here means moving its setter to the same position, or every later value lands in
        // the wrong column.
        String strSQL = " Insert Into AccSubVoucherDix( CenterCode, AccBookType, AccBookCode, YearMonth, VoucherNo, SuffixNo, ItemCode, F01, F02, F03, F04, F05, F06, F07, F08, F09, F10, F11, F12, F13, F14, F15, F16, F17, F18, F19, F20, F21, F22, F23, F24, F25, F26, F27, F28, F29, F30, DirectionIdx, DirectionOther, Remark, CheckNo, Currency, ExchangeRate, DebitSource, CreditSource, DebitDest, CreditDest, Flag, VoucherDate, FF01, FF02, FF03, FF04, FF05, FF06, FF07, FF08, FF09, FF10, FF11, FF12, FF13, FF14, FF15, FF16, FF17, FF18, FF19, FF20) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";


        try {

            // The statement is prepared on the pool itself. The index-based setters below apply to
            // this statement until closePreparedStatement releases it.
            dbpool.prepareStatement(strSQL);
            int index = 1;
            dbpool.setString(index++, this.getCenterCode());
            dbpool.setString(index++, this.getAccBookType());
            dbpool.setString(index++, this.getAccBookCode());
            dbpool.setString(index++, this.getYearMonth());
            dbpool.setString(index++, this.getVoucherNo());
            // SuffixNo is bound as a long here, while the delete and getInfo methods bind it as
            // text taken from their String parameter.
            dbpool.setLong(index++, this.getSuffixNo());
            dbpool.setString(index++, this.getItemCode());
            dbpool.setString(index++, this.getF01());
            dbpool.setString(index++, this.getF02());
            dbpool.setString(index++, this.getF03());
            dbpool.setString(index++, this.getF04());
            dbpool.setString(index++, this.getF05());
            dbpool.setString(index++, this.getF06());
            dbpool.setString(index++, this.getF07());
            dbpool.setString(index++, this.getF08());
            dbpool.setString(index++, this.getF09());
            dbpool.setString(index++, this.getF10());
            dbpool.setString(index++, this.getF11());
            dbpool.setString(index++, this.getF12());
            dbpool.setString(index++, this.getF13());
            dbpool.setString(index++, this.getF14());
            dbpool.setString(index++, this.getF15());
            dbpool.setString(index++, this.getF16());
            dbpool.setString(index++, this.getF17());
            dbpool.setString(index++, this.getF18());
            dbpool.setString(index++, this.getF19());
            dbpool.setString(index++, this.getF20());
            dbpool.setString(index++, this.getF21());
            dbpool.setString(index++, this.getF22());
            dbpool.setString(index++, this.getF23());
            dbpool.setString(index++, this.getF24());
            dbpool.setString(index++, this.getF25());
            dbpool.setString(index++, this.getF26());
            dbpool.setString(index++, this.getF27());
            dbpool.setString(index++, this.getF28());
            dbpool.setString(index++, this.getF29());
            dbpool.setString(index++, this.getF30());
            dbpool.setString(index++, strDirectionIdx); // directionIdx
            dbpool.setString(index++, strDirectionOther); // directionOther
            dbpool.setString(index++, this.getRemark());
            dbpool.setString(index++, this.getCheckNo());
            dbpool.setString(index++, this.getCurrency());
            // The exchange rate and the four amount columns go in as doubles, in the order
            // DebitSource, CreditSource, DebitDest, CreditDest, matching the column list.
            dbpool.setDouble(index++, this.getExchangeRate());
            dbpool.setDouble(index++, this.getDebitSource());
            dbpool.setDouble(index++, this.getCreditSource());
            dbpool.setDouble(index++, this.getDebitDest());
            dbpool.setDouble(index++, this.getCreditDest());
            dbpool.setString(index++, this.getFlag());
            // VoucherDate is handed to DbPool.setDateTime as the schema's string value, so DbPool
            // must be able to parse that text.
            dbpool.setDateTime(index++, this.getVoucherDate());
            dbpool.setString(index++, this.getFf01());
            dbpool.setString(index++, this.getFf02());
            dbpool.setString(index++, this.getFf03());
            dbpool.setString(index++, this.getFf04());
            dbpool.setString(index++, this.getFf05());
            dbpool.setString(index++, this.getFf06());
            dbpool.setString(index++, this.getFf07());
            dbpool.setString(index++, this.getFf08());
            dbpool.setString(index++, this.getFf09());
            dbpool.setString(index++, this.getFf10());
            dbpool.setString(index++, this.getFf11());
            dbpool.setString(index++, this.getFf12());
            dbpool.setString(index++, this.getFf13());
            dbpool.setString(index++, this.getFf14());
            dbpool.setString(index++, this.getFf15());
            dbpool.setString(index++, this.getFf16());
            dbpool.setString(index++, this.getFf17());
            dbpool.setString(index++, this.getFf18());
            dbpool.setString(index++, this.getFf19());
            dbpool.setString(index++, this.getFf20());
            // The statement is closed only after a successful update. On failure, control jumps to
            // the catch block without reaching this close.
            dbpool.executePreparedUpdate();
            dbpool.closePreparedStatement();
        } catch (Exception e) {
            // The debug check keeps the string concatenation from running when debug logging is
            // off.
            if(logger.isDebugEnabled()){
                logger.debug("insert(DbPool) - " + strSQL); }
            throw e;
        }
    }

    /**
     * Copies this object into the AccSubVoucherDixHis table on the caller's pool, without
     * transaction handling. iVoucherDate replaces the schema's own voucher date, and i becomes
     * SequenceNo. Most string getters are trimmed, so each trimmed getter must return non-null, or
     * String.trim throws a NullPointerException before anything is executed.
     */
    public void insertHis(DbPool dbpool, String iVoucherDate, int i) throws Exception {

        // The same "00" default for an empty DirectionIdx is applied as in insert, so history rows
        // and live rows store the same value.
        String strDirectionIdx = getDirectionIdx();

        if (strDirectionIdx.equals("")) {
            strDirectionIdx = "00";
        }

        String strDirectionOther = getDirectionOther();

        if (strDirectionOther.equals("")) {
            strDirectionOther = "";
        }
        // The history column list differs from the live table. VoucherDate sits right after
        // VoucherNo, SequenceNo follows SuffixNo, and four balance columns plus CheckFlag are
        // added. The setter order below follows this list, not the one in insert.
        String strSQL = " Insert Into AccSubVoucherDixHis( CenterCode, AccBookType, AccBookCode, YearMonth, VoucherNo, VoucherDate, SuffixNo, SequenceNo, ItemCode, F01, F02, F03, F04, F05, F06, F07, F08, F09, F10, F11, F12, F13, F14, F15, F16, F17, F18, F19, F20, F21, F22, F23, F24, F25, F26, F27, F28, F29, F30, DirectionIdx, DirecitonOther, Remark, CheckNo, Currency, ExchangeRate, DebitSource, CreditSource, LastBalanceSource, BalanceSource, DebitDest, CreditDest, LastBalanceDest, BalanceDest, CheckFlag, Flag, FF01, FF02, FF03, FF04, FF05, FF06, FF07, FF08, FF09, FF10, FF11, FF12, FF13, FF14, FF15, FF16, FF17, FF18, FF19, FF20 ) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        dbpool.prepareStatement(strSQL);

        int index = 1;
        // CenterCode is trimmed, while AccBookType, AccBookCode, YearMonth and VoucherNo are bound
        // untrimmed.
        dbpool.setString(index++, this.getCenterCode().trim());
        dbpool.setString(index++, this.getAccBookType());
        dbpool.setString(index++, this.getAccBookCode());
        dbpool.setString(index++, this.getYearMonth());
        dbpool.setString(index++, this.getVoucherNo());
        // The date comes from the parameter, not getVoucherDate(), so the caller decides the
        // history row's voucher date.
        dbpool.setDateTime(index++, iVoucherDate);
        dbpool.setLong(index++, this.getSuffixNo());
        // The int parameter widens to long for SequenceNo. Several history rows can share a key
        // and differ only by this number.
        dbpool.setLong(index++, i); // SequenceNo
        dbpool.setString(index++, this.getItemCode().trim());
        dbpool.setString(index++, this.getF01().trim());
        dbpool.setString(index++, this.getF02().trim());
        dbpool.setString(index++, this.getF03().trim());
        dbpool.setString(index++, this.getF04().trim());
        dbpool.setString(index++, this.getF05().trim());
        dbpool.setString(index++, this.getF06().trim());
        dbpool.setString(index++, this.getF07().trim());
        dbpool.setString(index++, this.getF08().trim());
        dbpool.setString(index++, this.getF09().trim());
        dbpool.setString(index++, this.getF10().trim());
        dbpool.setString(index++, this.getF11().trim());
        dbpool.setString(index++, this.getF12().trim());
        dbpool.setString(index++, this.getF13().trim());
        dbpool.setString(index++, this.getF14().trim());
        dbpool.setString(index++, this.getF15().trim());
        dbpool.setString(index++, this.getF16().trim());
        dbpool.setString(index++, this.getF17().trim());
        dbpool.setString(index++, this.getF18().trim());
        dbpool.setString(index++, this.getF19().trim());
        dbpool.setString(index++, this.getF20().trim());
        dbpool.setString(index++, this.getF21().trim()); // F21
        dbpool.setString(index++, this.getF22().trim());
        dbpool.setString(index++, this.getF23().trim());
        dbpool.setString(index++, this.getF24().trim());
        dbpool.setString(index++, this.getF25().trim());
        dbpool.setString(index++, this.getF26().trim());
        dbpool.setString(index++, this.getF27().trim());
        dbpool.setString(index++, this.getF28().trim());
        dbpool.setString(index++, this.getF29().trim());
        dbpool.setString(index++, this.getF30().trim());
        dbpool.setString(index++, strDirectionIdx); // directionIdx
        dbpool.setString(index++, strDirectionOther); // DirectionOther
        dbpool.setString(index++, this.getRemark().trim());
        dbpool.setString(index++, this.getCheckNo().trim());
        // Currency and ExchangeRate are not trimmed, unlike the neighbouring string fields.
        dbpool.setString(index++, this.getCurrency()); // Currency
        dbpool.setDouble(index++, this.getExchangeRate()); // ExchangeRate
        dbpool.setDouble(index++, this.getDebitSource());
        dbpool.setDouble(index++, this.getCreditSource());
        // LastBalanceSource and BalanceSource are written as 0 rather than taken from this object,
        // and the same holds for the Dest pair below.
        dbpool.setDouble(index++, 0);
        dbpool.setDouble(index++, 0);
        dbpool.setDouble(index++, this.getDebitDest());
        dbpool.setDouble(index++, this.getCreditDest());
        dbpool.setDouble(index++, 0);
        dbpool.setDouble(index++, 0);
        // Each history row starts with CheckFlag "0".
        dbpool.setString(index++, "0");/* CheckFlag */
        dbpool.setString(index++, this.getFlag().trim());
        dbpool.setString(index++, this.getFf01().trim());
        dbpool.setString(index++, this.getFf02().trim());
        dbpool.setString(index++, this.getFf03().trim());
        dbpool.setString(index++, this.getFf04().trim());
        dbpool.setString(index++, this.getFf05().trim());
        dbpool.setString(index++, this.getFf06().trim());
        dbpool.setString(index++, this.getFf07().trim());
        dbpool.setString(index++, this.getFf08().trim());
        dbpool.setString(index++, this.getFf09().trim());
        dbpool.setString(index++, this.getFf10().trim());
        dbpool.setString(index++, this.getFf11().trim());
        dbpool.setString(index++, this.getFf12().trim());
        dbpool.setString(index++, this.getFf13().trim());
        dbpool.setString(index++, this.getFf14().trim());
        dbpool.setString(index++, this.getFf15().trim());
        dbpool.setString(index++, this.getFf16().trim());
        dbpool.setString(index++, this.getFf17().trim());
        dbpool.setString(index++, this.getFf18().trim());
        dbpool.setString(index++, this.getFf19().trim());
        dbpool.setString(index++, this.getFf20().trim());

        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();

    }

    /**
     * Runs insert(DbPool) as a single transaction on a freshly opened pool. Commit happens only if
     * the insert returns normally. Otherwise the transaction is rolled back and the exception is
     * rethrown to the caller.
     */
    public void insert() throws Exception {

        DbPool dbpool = new DbPool();
        // DDCCDATASOURCE is read through SysConst on every call, so each call opens its own pool
        // on that data source.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            // The order matters: the transaction begins before the insert so that the rollback in
            // the catch block can undo it. The commit comes before close so the row is not lost.
            dbpool.beginTransaction();
            insert(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception e) {
            // Rolls back before closing, so a failed insert leaves no partial row behind.
            dbpool.rollbackTransaction();
            dbpool.close();
            throw e;
        } finally {
            // The finally block closes the pool whether the insert succeeded or threw, on top of
            // the explicit closes above.
            dbpool.close();
        }

    }

    /**
     * Removes the row or rows matching all six key values on the caller's pool, without
     * transaction handling. suffixNo arrives as text and is bound as a string, so the database has
     * to compare it against the SuffixNo column.
     */
    public void delete(DbPool dbpool, String centerCode, String accBookType, String accBookCode, String yearMonth, String voucherNo, String suffixNo) throws Exception {
        String strSQL = " Delete From AccSubVoucherDix Where CenterCode = ? And AccBookType = ? And AccBookCode = ? And YearMonth = ? And VoucherNo = ? And SuffixNo = ?";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, centerCode); // CenterCode
        dbpool.setString(index++, accBookType); // AccBookType
        dbpool.setString(index++, accBookCode); // AccBookCode
        dbpool.setString(index++, yearMonth); // YearMonth
        dbpool.setString(index++, voucherNo); // VoucherNo
        dbpool.setString(index++, suffixNo); // SuffixNo
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Runs delete(DbPool, ...) as one transaction on its own pool. It commits on success, and
     * rolls back and rethrows on any exception.
     */
    public void delete(String centerCode, String accBookType, String accBookCode, String yearMonth, String voucherNo, String suffixNo) throws Exception {

        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            dbpool.beginTransaction();
            delete(dbpool, centerCode, accBookType, accBookCode, yearMonth, voucherNo, suffixNo);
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
     * Overwrites the stored row identified by this object's six key fields with every other field
     * of this object. The same DirectionIdx default of "00" applies. There is no transaction
     * handling, so the caller commits.
     */
    public void update(DbPool dbpool) throws Exception {

        String strDirectionIdx = getDirectionIdx();

        if (strDirectionIdx.equals("")) {
            strDirectionIdx = "00";
        }

        String strDirectionOther = getDirectionOther();

        if (strDirectionOther.equals("")) {
            strDirectionOther = "";
        }

        // The SET list also assigns the six key columns. Because the WHERE clause binds the same
        // six getters, keys are rewritten with the values they already have. This method therefore
        // cannot move a row to a new key.
        String strSQL = " Update AccSubVoucherDix " +
            "Set " +
            "CenterCode= ?," +
            "AccBookType= ?," +
            "AccBookCode= ?," +
            "YearMonth= ?," +
            "VoucherNo= ?," +
            "SuffixNo= ?," +
            "ItemCode= ?," +
            "F01= ?," +
            "F02= ?," +
            "F03= ?," +
            "F04= ?," +
            "F05= ?," +
            "F06= ?," +
            "F07= ?," +
            "F08= ?," +
            "F09= ?," +
            "F10= ?," +
            "F11= ?," +
            "F12= ?," +
            "F13= ?," +
            "F14= ?," +
            "F15= ?," +
            "F16= ?," +
            "F17= ?," +
            "F18= ?," +
            "F19= ?," +
            "F20= ?," +
            "F21= ?," +
            "F22= ?," +
            "F23= ?," +
            "F24= ?," +
            "F25= ?," +
            "F26= ?," +
            "F27= ?," +
            "F28= ?," +
            "F29= ?," +
            "F30= ?," +
            "DirectionIdx= ?," +
            "DirectionOther= ?," +
            "Remark= ?," +
            "CheckNo= ?," +
            "Currency= ?," +
            "ExchangeRate= ?," +
            "DebitSource= ?," +
            "CreditSource= ?," +
            "DebitDest= ?," +
            "CreditDest= ?," +
            "Flag= ?," +
            "VoucherDate= ?, " +
            "FF01= ?," +
            "FF02= ?," +
            "FF03= ?," +
            "FF04= ?," +
            "FF05= ?," +
            "FF06= ?," +
            "FF07= ?," +
            "FF08= ?," +
            "FF09= ?," +
            "FF10= ?," +
            "FF11= ?," +
            "FF12= ?," +
            "FF13= ?," +
            "FF14= ?," +
            "FF15= ?," +
            "FF16= ?," +
            "FF17= ?," +
            "FF18= ?," +
            "FF19= ?," +
            "FF20= ?" +
            " " +
            "Where CenterCode= ? And AccBookType= ? And AccBookCode= ? And YearMonth=   ? And VoucherNo=   ? And SuffixNo=    ?";

        dbpool.prepareStatement(strSQL);

        int index = 1;
        // The first 69 bindings follow the SET list in order. The last six, starting at the
        // CenterCode binding further down, fill the WHERE placeholders.
        dbpool.setString(index++, this.getCenterCode());
        dbpool.setString(index++, this.getAccBookType());
        dbpool.setString(index++, this.getAccBookCode());
        dbpool.setString(index++, this.getYearMonth());
        dbpool.setString(index++, this.getVoucherNo());
        dbpool.setLong(index++, this.getSuffixNo());
        dbpool.setString(index++, this.getItemCode());
        dbpool.setString(index++, this.getF01());
        dbpool.setString(index++, this.getF02());
        dbpool.setString(index++, this.getF03());
        dbpool.setString(index++, this.getF04());
        dbpool.setString(index++, this.getF05());
        dbpool.setString(index++, this.getF06());
        dbpool.setString(index++, this.getF07());
        dbpool.setString(index++, this.getF08());
        dbpool.setString(index++, this.getF09());
        dbpool.setString(index++, this.getF10());
        dbpool.setString(index++, this.getF11());
        dbpool.setString(index++, this.getF12());
        dbpool.setString(index++, this.getF13());
        dbpool.setString(index++, this.getF14());
        dbpool.setString(index++, this.getF15());
        dbpool.setString(index++, this.getF16());
        dbpool.setString(index++, this.getF17());
        dbpool.setString(index++, this.getF18());
        dbpool.setString(index++, this.getF19());
        dbpool.setString(index++, this.getF20());
        dbpool.setString(index++, this.getF21());
        dbpool.setString(index++, this.getF22());
        dbpool.setString(index++, this.getF23());
        dbpool.setString(index++, this.getF24());
        dbpool.setString(index++, this.getF25());
        dbpool.setString(index++, this.getF26());
        dbpool.setString(index++, this.getF27());
        dbpool.setString(index++, this.getF28());
        dbpool.setString(index++, this.getF29());
        dbpool.setString(index++, this.getF30());
        dbpool.setString(index++, strDirectionIdx); // directionIdx
        dbpool.setString(index++, strDirectionOther); // directionOther
        dbpool.setString(index++, this.getRemark());
        dbpool.setString(index++, this.getCheckNo());
        dbpool.setString(index++, this.getCurrency());
        dbpool.setDouble(index++, this.getExchangeRate());
        dbpool.setDouble(index++, this.getDebitSource());
        dbpool.setDouble(index++, this.getCreditSource());
        dbpool.setDouble(index++, this.getDebitDest());
        dbpool.setDouble(index++, this.getCreditDest());
        dbpool.setString(index++, this.getFlag());
        dbpool.setDateTime(index++, this.getVoucherDate());
        dbpool.setString(index++, this.getFf01());
        dbpool.setString(index++, this.getFf02());
        dbpool.setString(index++, this.getFf03());
        dbpool.setString(index++, this.getFf04());
        dbpool.setString(index++, this.getFf05());
        dbpool.setString(index++, this.getFf06());
        dbpool.setString(index++, this.getFf07());
        dbpool.setString(index++, this.getFf08());
        dbpool.setString(index++, this.getFf09());
        dbpool.setString(index++, this.getFf10());
        dbpool.setString(index++, this.getFf11());
        dbpool.setString(index++, this.getFf12());
        dbpool.setString(index++, this.getFf13());
        dbpool.setString(index++, this.getFf14());
        dbpool.setString(index++, this.getFf15());
        dbpool.setString(index++, this.getFf16());
        dbpool.setString(index++, this.getFf17());
        dbpool.setString(index++, this.getFf18());
        dbpool.setString(index++, this.getFf19());
        dbpool.setString(index++, this.getFf20());
        // These WHERE bindings reuse the current key getters, so the row is found by the values
        // this object holds now.
        dbpool.setString(index++, this.getCenterCode());
        dbpool.setString(index++, this.getAccBookType());
        dbpool.setString(index++, this.getAccBookCode());
        dbpool.setString(index++, this.getYearMonth());
        dbpool.setString(index++, this.getVoucherNo());
        dbpool.setLong(index++, this.getSuffixNo());

        // The affected-row count from the update is not inspected here, so a key that matches no
        // row passes through silently.
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();

    }

    /**
     * Transactional wrapper around update(DbPool) on a new pool. It commits on success, and rolls
     * back and rethrows on failure.
     */
    public void update() throws Exception {

        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            dbpool.beginTransaction();
            update(dbpool);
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
     * Loads the row with the given six-part key into this object and returns a status: 0 when a
     * row was found and copied, 100 when none matched. Nothing is copied on a miss, so the fields
     * keep whatever they held before.
     */
    public int getInfo(DbPool dbpool, String centerCode, String accBookType, String accBookCode, String yearMonth, String voucherNo, String suffixNo)
        throws Exception {

        int intResult = 0;
        String strSQL = " Select * From AccSubVoucherDix Where CenterCode = ? And AccBookType = ? And AccBookCode = ? And YearMonth = ? And VoucherNo = ? And SuffixNo = ?";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, centerCode);
        dbpool.setString(index++, accBookType);
        dbpool.setString(index++, accBookCode);
        dbpool.setString(index++, yearMonth);
        dbpool.setString(index++, voucherNo);
        dbpool.setString(index++, suffixNo);

        // Only the first row is read. If the key matched more than one row, the others are
        // ignored.
        ResultSet result = dbpool.executePreparedQuery();

        if (result.next()) {

            this.setCenterCode(result.getString("centerCode"));
            this.setAccBookType(result.getString("accBookType"));
            this.setAccBookCode(result.getString("accBookCode"));
            this.setYearMonth(result.getString("yearMonth"));
            // Concatenating with "" turns a SQL NULL voucherNo into the text "null", not a Java
            // null.
            this.setVoucherNo("" + result.getString("voucherNo"));
            // ResultSet.getInt returns 0 for a NULL suffixNo, so a NULL is stored as "0". A value
            // of 3 becomes "3".
            this.setSuffixNo("" + result.getInt("suffixNo"));
            this.setItemCode(result.getString("itemCode"));
            this.setF01(result.getString("f01"));
            this.setF02(result.getString("f02"));
            this.setF03(result.getString("f03"));
            this.setF04(result.getString("f04"));
            this.setF05(result.getString("f05"));
            this.setF06(result.getString("f06"));
            this.setF07(result.getString("f07"));
            this.setF08(result.getString("f08"));
            this.setF09(result.getString("f09"));
            this.setF10(result.getString("f10"));
            this.setF11(result.getString("f11"));
            this.setF12(result.getString("f12"));
            this.setF13(result.getString("f13"));
            this.setF14(result.getString("f14"));
            this.setF15(result.getString("f15"));
            this.setF16(result.getString("f16"));
            this.setF17(result.getString("f17"));
            this.setF18(result.getString("f18"));
            this.setF19(result.getString("f19"));
            this.setF20(result.getString("f20"));
            this.setF21(result.getString("f21"));
            this.setF22(result.getString("f22"));
            this.setF23(result.getString("f23"));
            this.setF24(result.getString("f24"));
            this.setF25(result.getString("f25"));
            this.setF26(result.getString("f26"));
            this.setF27(result.getString("f27"));
            this.setF28(result.getString("f28"));
            this.setF29(result.getString("f29"));
            this.setF30(result.getString("f30"));
            this.setDirectionIdx(result.getString("directionIdx"));
            this.setDirectionOther(result.getString("directionOther"));
            this.setRemark(result.getString("remark"));
            this.setCheckNo(result.getString("checkNo"));
            this.setCurrency(result.getString("currency"));
            // getDouble returns 0.0 for NULL, so empty amounts become "0.0". An amount of 12.5
            // becomes "12.5".
            this.setExchangeRate("" + result.getDouble("exchangeRate"));
            this.setDebitSource("" + result.getDouble("debitSource"));
            this.setCreditSource("" + result.getDouble("creditSource"));
            this.setDebitDest("" + result.getDouble("debitDest"));
            this.setCreditDest("" + result.getDouble("creditDest"));
            this.setFlag(result.getString("flag"));
            // The date is read with getDate, which drops any time part, and then rendered with its
            // toString. A NULL date becomes the text "null".
            this.setVoucherDate("" + result.getDate("voucherDate"));
            this.setFf01(result.getString("ff01"));
            this.setFf02(result.getString("ff02"));
            this.setFf03(result.getString("ff03"));
            this.setFf04(result.getString("ff04"));
            this.setFf05(result.getString("ff05"));
            this.setFf06(result.getString("ff06"));
            this.setFf07(result.getString("ff07"));
            this.setFf08(result.getString("ff08"));
            this.setFf09(result.getString("ff09"));
            this.setFf10(result.getString("ff10"));
            this.setFf11(result.getString("ff11"));
            this.setFf12(result.getString("ff12"));
            this.setFf13(result.getString("ff13"));
            this.setFf14(result.getString("ff14"));
            this.setFf15(result.getString("ff15"));
            this.setFf16(result.getString("ff16"));
            this.setFf17(result.getString("ff17"));
            this.setFf18(result.getString("ff18"));
            this.setFf19(result.getString("ff19"));
            this.setFf20(result.getString("ff20"));
            intResult = 0;

        } else {
            // 100 is the not-found status, distinct from the 0 returned on a hit.
            intResult = 100;
        }

        // The result set and the prepared statement are closed on both the hit and the miss path,
        // but not if an exception is thrown above.
        result.close();
        dbpool.closePreparedStatement();
        return intResult;

    }

    /**
     * Opens its own pool, delegates to getInfo(DbPool, ...), and returns its 0/100 status. No
     * transaction is started because it only reads.
     */
    public int getInfo(String centerCode, String accBookType, String accBookCode, String yearMonth, String voucherNo, String suffixNo) throws Exception {

        int intResult = 0;
        DbPool dbpool = new DbPool();
        String strDataSource = "";
        strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);

        try {
            intResult = getInfo(dbpool, centerCode, accBookType, accBookCode, yearMonth, voucherNo, suffixNo);
            dbpool.close();
        } catch (Exception e) {
            dbpool.close();
            throw e;
        } finally {
            dbpool.close();
        }

        return intResult;

    }

    public void open(String strSQL) {
        // Empty Method;
    }

    public void fetch(int index /* 要从第几条开始取 */
    ) {

        // Empty Method;
    }

    public void close() {

        // Empty Method;
    }

    /**
     * Counts distinct four-character slices of DirectionOther, starting at character 12 (SQL
     * SUBSTR is 1-based), among rows matching strWhere. Returns 0 when the query yields no row.
     */
    public int getRiskCount(DbPool dbpool, String strWhere) throws Exception {
        int intCount = 0;

        // strWhere is appended after WHERE as raw SQL text. It must be a complete, non-empty
        // condition, or the statement ends in a bare WHERE.
        String strSQL = " SELECT COUNT(DISTINCT SUBSTR(directionother,12,4))  FROM AccSubVoucherDix WHERE " + strWhere;

        ResultSet result = dbpool.query(strSQL);

        // The result set is closed only inside this branch, that is, when a row came back.
        if (result.next()) {
            intCount = result.getInt(1);
            result.close();
        }

        return intCount;
    }

    /**
     * Runs getRiskCount(DbPool, ...) on its own pool and closes the pool on every path through
     * finally.
     */
    public int getRiskCount(String strWhere) throws Exception {
        int intCount = 0;

        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            intCount = getRiskCount(dbpool, strWhere);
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
     * Returns the row count of AccSubVoucherDix under the raw condition strWhere, or 0 when the
     * query returns no row. The condition is spliced in unescaped, so it must be valid SQL on its
     * own.
     */
    public int getCount(DbPool dbpool, String strWhere) throws Exception {
        int intCount = 0;

        String strSQL = " SELECT COUNT(*) FROM AccSubVoucherDix WHERE " + strWhere;

        ResultSet result = dbpool.query(strSQL);

        if (result.next()) {
            intCount = result.getInt(1);
            result.close();
        }

        return intCount;
    }

    /**
     * Opens a pool, counts via getCount(DbPool, ...), and closes the pool in finally.
     */
    public int getCount(String strWhere) throws Exception {
        int intCount = 0;

        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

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
     * Runs a caller-built query on its own pool and returns one schema object per result row, in
     * query order. Only SQLException and NamingException have explicit catch blocks. Other
     * exceptions still pass through the finally block that closes the pool.
     */
    public Vector findByConditions(String strSQL) throws Exception, SQLException, NamingException {
        Vector vector = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            vector = findByConditions(dbpool, strSQL);
            dbpool.close();
        } catch (SQLException se) {
            dbpool.close();
            throw se;
        } catch (NamingException ne) {
            dbpool.close();
            throw ne;
        } finally {
            dbpool.close();
        }

        return vector;
    }

    /**
     * strSQL must be a full SELECT that returns every column read below under these names, or
     * getString/getDouble throws. It returns an empty Vector when no row matches. The caller's
     * pool stays open, and only the result set is closed.
     */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException, NamingException {
        Vector vector = new Vector();
        AccSubVoucherDixSchema AccSubVoucherDixSchema = null;
        ResultSet result = dbpool.query(strSQL);

        while (result.next()) {
            // A fresh plain AccSubVoucherDixSchema per row keeps every element of the Vector
            // independent of the others and of this DAO's own fields.
            AccSubVoucherDixSchema = new AccSubVoucherDixSchema();
            AccSubVoucherDixSchema.setCenterCode(result.getString("centerCode"));
            AccSubVoucherDixSchema.setAccBookType(result.getString("accBookType"));
            AccSubVoucherDixSchema.setAccBookCode(result.getString("accBookCode"));
            AccSubVoucherDixSchema.setYearMonth(result.getString("yearMonth"));
            AccSubVoucherDixSchema.setVoucherNo("" + result.getString("voucherNo"));
            AccSubVoucherDixSchema.setSuffixNo("" + result.getInt("suffixNo"));
            AccSubVoucherDixSchema.setItemCode(result.getString("itemCode"));
            AccSubVoucherDixSchema.setF01(result.getString("f01"));
            AccSubVoucherDixSchema.setF02(result.getString("f02"));
            AccSubVoucherDixSchema.setF03(result.getString("f03"));
            AccSubVoucherDixSchema.setF04(result.getString("f04"));
            AccSubVoucherDixSchema.setF05(result.getString("f05"));
            AccSubVoucherDixSchema.setF06(result.getString("f06"));
            AccSubVoucherDixSchema.setF07(result.getString("f07"));
            AccSubVoucherDixSchema.setF08(result.getString("f08"));
            AccSubVoucherDixSchema.setF09(result.getString("f09"));
            AccSubVoucherDixSchema.setF10(result.getString("f10"));
            AccSubVoucherDixSchema.setF11(result.getString("f11"));
            AccSubVoucherDixSchema.setF12(result.getString("f12"));
            AccSubVoucherDixSchema.setF13(result.getString("f13"));
            AccSubVoucherDixSchema.setF14(result.getString("f14"));
            AccSubVoucherDixSchema.setF15(result.getString("f15"));
            AccSubVoucherDixSchema.setF16(result.getString("f16"));
            AccSubVoucherDixSchema.setF17(result.getString("f17"));
            AccSubVoucherDixSchema.setF18(result.getString("f18"));
            AccSubVoucherDixSchema.setF19(result.getString("f19"));
            AccSubVoucherDixSchema.setF20(result.getString("f20"));
            AccSubVoucherDixSchema.setF21(result.getString("f21"));
            AccSubVoucherDixSchema.setF22(result.getString("f22"));
            AccSubVoucherDixSchema.setF23(result.getString("f23"));
            AccSubVoucherDixSchema.setF24(result.getString("f24"));
            AccSubVoucherDixSchema.setF25(result.getString("f25"));
            AccSubVoucherDixSchema.setF26(result.getString("f26"));
            AccSubVoucherDixSchema.setF27(result.getString("f27"));
            AccSubVoucherDixSchema.setF28(result.getString("f28"));
            AccSubVoucherDixSchema.setF29(result.getString("f29"));
            AccSubVoucherDixSchema.setF30(result.getString("f30"));
            AccSubVoucherDixSchema.setDirectionIdx(result.getString("directionIdx"));
            AccSubVoucherDixSchema.setDirectionOther(result.getString("directionOther"));
            AccSubVoucherDixSchema.setRemark(result.getString("remark"));
            AccSubVoucherDixSchema.setCheckNo(result.getString("checkNo"));
            AccSubVoucherDixSchema.setCurrency(result.getString("currency"));
            AccSubVoucherDixSchema.setExchangeRate("" + result.getDouble("exchangeRate"));
            AccSubVoucherDixSchema.setDebitSource("" + result.getDouble("debitSource"));
            AccSubVoucherDixSchema.setCreditSource("" + result.getDouble("creditSource"));
            AccSubVoucherDixSchema.setDebitDest("" + result.getDouble("debitDest"));
            AccSubVoucherDixSchema.setCreditDest("" + result.getDouble("creditDest"));
            AccSubVoucherDixSchema.setFlag(result.getString("flag"));
            AccSubVoucherDixSchema.setVoucherDate("" + result.getDate("voucherDate"));
            AccSubVoucherDixSchema.setFf01(result.getString("ff01"));
            AccSubVoucherDixSchema.setFf02(result.getString("ff02"));
            AccSubVoucherDixSchema.setFf03(result.getString("ff03"));
            AccSubVoucherDixSchema.setFf04(result.getString("ff04"));
            AccSubVoucherDixSchema.setFf05(result.getString("ff05"));
            AccSubVoucherDixSchema.setFf06(result.getString("ff06"));
            AccSubVoucherDixSchema.setFf07(result.getString("ff07"));
            AccSubVoucherDixSchema.setFf08(result.getString("ff08"));
            AccSubVoucherDixSchema.setFf09(result.getString("ff09"));
            AccSubVoucherDixSchema.setFf10(result.getString("ff10"));
            AccSubVoucherDixSchema.setFf11(result.getString("ff11"));
            AccSubVoucherDixSchema.setFf12(result.getString("ff12"));
            AccSubVoucherDixSchema.setFf13(result.getString("ff13"));
            AccSubVoucherDixSchema.setFf14(result.getString("ff14"));
            AccSubVoucherDixSchema.setFf15(result.getString("ff15"));
            AccSubVoucherDixSchema.setFf16(result.getString("ff16"));
            AccSubVoucherDixSchema.setFf17(result.getString("ff17"));
            AccSubVoucherDixSchema.setFf18(result.getString("ff18"));
            AccSubVoucherDixSchema.setFf19(result.getString("ff19"));
            AccSubVoucherDixSchema.setFf20(result.getString("ff20"));
            vector.add(AccSubVoucherDixSchema);
        }

        result.close();

        return vector;
    }

    /**
     * Opens its own pool, builds the ledger listing with queryVoucher using the given opening
     * balance and currency, and closes the pool in finally.
     */
    public Vector querySubVoucher(String strSQL, double Balance, String Currency) throws Exception, SQLException, NamingException {
        Vector vector = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            vector = queryVoucher(dbpool, strSQL, Balance, Currency);
            dbpool.close();
        } catch (SQLException se) {
            dbpool.close();
            throw se;
        } catch (NamingException ne) {
            dbpool.close();
            throw ne;
        } finally {
            dbpool.close();
        }

        return vector;
    }

    /**
     * Builds a ledger listing from the detail rows returned by strSQL. Balance starts as the
     * opening balance. Before each month's first detail row, it adds a 期初余额 row. After each month,
     * it adds a 本月合计 row and a 合计 row carrying the cumulative totals. Every output row carries the
     * balance direction in F14 and the absolute balance in F15. Rows must come back ordered by
     * yearMonth for the month grouping to work.
     */
    public Vector queryVoucher(DbPool dbpool, String strSQL, double Balance, String Currency) throws SQLException, NamingException, Exception {

        Vector vector = new Vector();
        int count = 0; // 记录条数

        // The balance direction is 借 when the balance is above zero, 平 when it equals zero, and 贷
        // when it is below zero.
        String Balancefx = "借";
        String strYearMonth = ""; // 本条记录的yearMonth
        String yearMonth = ""; // 上条一条记录的yearmonth
        String strArticleCode = ""; // 科目下款项号码
        int sArtIndex, eArtIndex;

        // Totals for the month currently being read. They are cleared each time a month's 本月合计 row
        // is emitted.
        double monthDebitSource = 0;
        double monthCreditSource = 0;
        double monthDebitDest = 0;
        double monthCreditDest = 0;

        // Totals across the months already closed. They are added to only when a month ends, and
        // cleared when the first four characters of yearMonth change.
        double yearDebitSource = 0;
        double yearCreditSource = 0;
        double yearDebitDest = 0;
        double yearCreditDest = 0;

        // A null or empty query returns an empty list without touching the database.
        if (strSQL == null || strSQL.equals("")) {
            return vector;
        }
        // 抽取SQL查询语句中的strArticleCode(款项号码)
        sArtIndex = strSQL.indexOf("and DirecitonOther like '%");
        // 26 is the length of "and DirecitonOther like '%", so the substring starts just after the
        // opening wildcard and runs to the next "%". For "... and DirecitonOther like '%0012%'"
        // the code becomes "0012".
        if (sArtIndex != -1) {
            eArtIndex = strSQL.indexOf("%", sArtIndex + 26);
            strArticleCode = strSQL.substring(sArtIndex + 26, eArtIndex).trim();
        } else {
            // The fallback pattern carries the "sh." table prefix, which makes it three characters
            // longer, so the offset becomes 29.
            sArtIndex = strSQL.indexOf("and sh.DirecitonOther like '%");

            if (sArtIndex != -1) {
                eArtIndex = strSQL.indexOf("%", sArtIndex + 29);
                strArticleCode = strSQL.substring(sArtIndex + 29, eArtIndex).trim();
            }
        }

        // 款号模糊查询
        if (!strArticleCode.equals("")) {
            // Codes containing "/" lose their final character. For example, "0012/" becomes
            // "0012", while codes without "/" stay as they are.
            if (strArticleCode.indexOf("/") == -1) {
                // 不处理
            } else {
                strArticleCode = strArticleCode.substring(0, strArticleCode.length() - 1);
            }
        }

        // The query runs on the caller's pool. Each result row yields one detail entry, plus any
        // total and opening rows inserted before it.
        ResultSet result = dbpool.query(strSQL);
        while (result.next()) {
            strYearMonth = result.getString("yearMonth");

            // The balance direction is computed here, but each branch below recomputes it before
            // it is stored, so the value set here is not what ends up in F14.
            if (Balance > 0) {
                Balancefx = "借";
            } else if (Balance == 0) {
                Balancefx = "平";
            } else {
                Balancefx = "贷";
            }

            AccSubVoucherDixSchema curAccSubVoucherDixSchema = new AccSubVoucherDixSchema();

            curAccSubVoucherDixSchema.setCenterCode(result.getString("centerCode"));
            curAccSubVoucherDixSchema.setAccBookType(result.getString("accBookType"));
            curAccSubVoucherDixSchema.setAccBookCode(result.getString("accBookCode"));
            curAccSubVoucherDixSchema.setYearMonth(strYearMonth);
            curAccSubVoucherDixSchema.setVoucherNo("" + result.getString("voucherNo"));
            curAccSubVoucherDixSchema.setSuffixNo("" + result.getInt("suffixNo"));
            curAccSubVoucherDixSchema.setItemCode(result.getString("itemCode"));
            curAccSubVoucherDixSchema.setF01(result.getString("f01"));
            curAccSubVoucherDixSchema.setF02(result.getString("f02"));
            curAccSubVoucherDixSchema.setF03(result.getString("f03"));
            curAccSubVoucherDixSchema.setF04(result.getString("f04"));
            curAccSubVoucherDixSchema.setF05(result.getString("f05"));
            curAccSubVoucherDixSchema.setF06(result.getString("f06"));
            curAccSubVoucherDixSchema.setF07(result.getString("f07"));
            curAccSubVoucherDixSchema.setF08(result.getString("f08"));
            curAccSubVoucherDixSchema.setF09(result.getString("f09"));
            curAccSubVoucherDixSchema.setF10(result.getString("f10"));
            curAccSubVoucherDixSchema.setF11(result.getString("f11"));
            curAccSubVoucherDixSchema.setF12(result.getString("F12"));
            curAccSubVoucherDixSchema.setF13(result.getString("f13"));
            // F16 is filled with the article code extracted from the SQL text, not from the row.
            // Every detail row gets the same value, or "" when neither pattern was found.
            curAccSubVoucherDixSchema.setF16(strArticleCode);
            curAccSubVoucherDixSchema.setF17(result.getString("f17"));
            curAccSubVoucherDixSchema.setF18(result.getString("f18"));
            curAccSubVoucherDixSchema.setF19(result.getString("f19"));
            curAccSubVoucherDixSchema.setF20(result.getString("f20"));
            curAccSubVoucherDixSchema.setF21(result.getString("f21"));
            curAccSubVoucherDixSchema.setF22(result.getString("f22"));
            curAccSubVoucherDixSchema.setF23(result.getString("f23"));
            curAccSubVoucherDixSchema.setF24(result.getString("f24"));
            curAccSubVoucherDixSchema.setF25(result.getString("f25"));
            curAccSubVoucherDixSchema.setF26(result.getString("f26"));
            curAccSubVoucherDixSchema.setF27(result.getString("f27"));
            curAccSubVoucherDixSchema.setF28(result.getString("f28"));
            curAccSubVoucherDixSchema.setF29(result.getString("f29"));
            curAccSubVoucherDixSchema.setF30(result.getString("f30"));
            curAccSubVoucherDixSchema.setDirectionIdx(result.getString("directionIdx"));
            curAccSubVoucherDixSchema.setDirectionOther(result.getString("directionOther"));
            curAccSubVoucherDixSchema.setRemark(result.getString("remark"));
            curAccSubVoucherDixSchema.setCheckNo(result.getString("checkNo"));
            curAccSubVoucherDixSchema.setCurrency(result.getString("currency"));
            // VoucherDate is read with getString here, unlike getInfo, which formats it through
            // getDate.
            curAccSubVoucherDixSchema.setVoucherDate(result.getString("VoucherDate"));
            curAccSubVoucherDixSchema.setExchangeRate("" + result.getDouble("exchangeRate"));
            curAccSubVoucherDixSchema.setDebitSource("" + result.getDouble("debitSource"));
            curAccSubVoucherDixSchema.setCreditSource("" + result.getDouble("creditSource"));
            curAccSubVoucherDixSchema.setDebitDest("" + result.getDouble("debitDest"));
            curAccSubVoucherDixSchema.setCreditDest("" + result.getDouble("creditDest"));
            curAccSubVoucherDixSchema.setFlag(result.getString("flag"));

            // On the first row, the previous month is set to the current one, so the month-change
            // test below cannot fire before any detail row has been seen.
            if (yearMonth.equals("")) {
                yearMonth = strYearMonth;
            }

            // 月份变化时先输出上月的本月合计与累计合计
            if (count != 0 && !strYearMonth.equals(yearMonth)) {
                // At this point, Balance is the balance after the last row of the previous month.
                // Both total rows therefore show that month's closing balance and direction.
                if (Balance > 0) {
                    Balancefx = "借";
                } else if (Balance == 0) {
                    Balancefx = "平";
                } else {
                    Balancefx = "贷";
                }

                // The finished month is folded into the cumulative totals before they are written
                // out, so the 合计 row includes the month just closed.
                yearDebitSource += monthDebitSource;
                yearCreditSource += monthCreditSource;
                yearDebitDest += monthDebitDest;
                yearCreditDest += monthCreditDest;

                // The 本月合计 row for the finished month. Its key fields are blank, its YearMonth and
                // F12 hold the previous month, and its amounts are that month's sums.
                AccSubVoucherDixSchema sumSubVoucherSchema = new AccSubVoucherDixSchema();
                sumSubVoucherSchema.setCenterCode("");
                sumSubVoucherSchema.setAccBookType("");
                sumSubVoucherSchema.setAccBookCode("");
                sumSubVoucherSchema.setYearMonth(yearMonth);
                sumSubVoucherSchema.setVoucherNo("");
                sumSubVoucherSchema.setSuffixNo("");
                sumSubVoucherSchema.setItemCode("");
                sumSubVoucherSchema.setF12(yearMonth);
                sumSubVoucherSchema.setF13("");
                sumSubVoucherSchema.setF14(Balancefx);
                sumSubVoucherSchema.setF15("" + Math.abs(Balance));
                sumSubVoucherSchema.setDirectionIdx("");
                sumSubVoucherSchema.setDirectionOther("");
                sumSubVoucherSchema.setRemark("本月合计");
                sumSubVoucherSchema.setCheckNo("");
                sumSubVoucherSchema.setCurrency(Currency);
                sumSubVoucherSchema.setExchangeRate("");
                sumSubVoucherSchema.setDebitSource("" + monthDebitSource);
                sumSubVoucherSchema.setCreditSource("" + monthCreditSource);
                sumSubVoucherSchema.setDebitDest("" + monthDebitDest);
                sumSubVoucherSchema.setCreditDest("" + monthCreditDest);
                vector.add(sumSubVoucherSchema);

                // The 合计 row uses the same layout, but its amounts are the cumulative totals.
                sumSubVoucherSchema = new AccSubVoucherDixSchema();
                sumSubVoucherSchema.setCenterCode("");
                sumSubVoucherSchema.setAccBookType("");
                sumSubVoucherSchema.setAccBookCode("");
                sumSubVoucherSchema.setYearMonth(yearMonth);
                sumSubVoucherSchema.setVoucherNo("");
                sumSubVoucherSchema.setSuffixNo("");
                sumSubVoucherSchema.setItemCode("");
                sumSubVoucherSchema.setF12(yearMonth);
                sumSubVoucherSchema.setF13("");
                sumSubVoucherSchema.setF14(Balancefx);
                sumSubVoucherSchema.setF15("" + Math.abs(Balance));
                sumSubVoucherSchema.setDirectionIdx("");
                sumSubVoucherSchema.setDirectionOther("");
                sumSubVoucherSchema.setRemark("合计");
                sumSubVoucherSchema.setCheckNo("");
                sumSubVoucherSchema.setCurrency(Currency);
                sumSubVoucherSchema.setExchangeRate("");
                sumSubVoucherSchema.setDebitSource("" + yearDebitSource);
                sumSubVoucherSchema.setCreditSource("" + yearCreditSource);
                sumSubVoucherSchema.setDebitDest("" + yearDebitDest);
                sumSubVoucherSchema.setCreditDest("" + yearCreditDest);
                vector.add(sumSubVoucherSchema);

                // The month totals are cleared only after both summary rows are built, because
                // both rows read them.
                monthDebitSource = 0;
                monthCreditSource = 0;
                monthDebitDest = 0;
                monthCreditDest = 0;

                // 跨年时累计合计清零
                if (!yearMonth.substring(0, 4).equals(strYearMonth.substring(0, 4))) {
                    // When the year part changes, for example from "2003" to "2004" in the first
                    // four characters, the cumulative totals start again from zero for the new
                    // year. This requires yearMonth to have at least four characters.
                    yearDebitSource = 0;
                    yearCreditSource = 0;
                    yearDebitDest = 0;
                    yearCreditDest = 0;
                }
            }

            // 增加期初余额，期初借贷标志
            if (count == 0 || !strYearMonth.equals(yearMonth)) {
                // The opening row is added before the first detail row, and again after the two
                // summary rows at each month change. It shows the balance carried into the new
                // month.
                if (Balance > 0) {
                    Balancefx = "借";
                } else if (Balance == 0) {
                    Balancefx = "平";
                } else {
                    Balancefx = "贷";
                }
                // The opening row has a blank key. Its YearMonth and F12 hold the new month, and
                // Remark is 期初余额.
                AccSubVoucherDixSchema begAccSubVoucherDixSchema = new AccSubVoucherDixSchema();
                begAccSubVoucherDixSchema.setCenterCode("");
                begAccSubVoucherDixSchema.setAccBookType("");
                begAccSubVoucherDixSchema.setAccBookCode("");
                begAccSubVoucherDixSchema.setYearMonth(strYearMonth);
                begAccSubVoucherDixSchema.setVoucherNo("");
                begAccSubVoucherDixSchema.setSuffixNo("");
                begAccSubVoucherDixSchema.setItemCode("");
                begAccSubVoucherDixSchema.setF12(strYearMonth);
                begAccSubVoucherDixSchema.setF13("");
                begAccSubVoucherDixSchema.setF14(Balancefx);
                begAccSubVoucherDixSchema.setF15("" + Math.abs(Balance));
                begAccSubVoucherDixSchema.setDirectionIdx("");
                begAccSubVoucherDixSchema.setDirectionOther("");
                begAccSubVoucherDixSchema.setRemark("期初余额");
                begAccSubVoucherDixSchema.setCheckNo("");
                begAccSubVoucherDixSchema.setCurrency(Currency);
                begAccSubVoucherDixSchema.setExchangeRate("");
                // 期初明细上借贷发生额为零
                begAccSubVoucherDixSchema.setDebitSource("0");
                // The opening row carries zero amounts, so it adds nothing if a caller sums the
                // listing's amount columns.
                begAccSubVoucherDixSchema.setCreditSource("0");
                begAccSubVoucherDixSchema.setDebitDest("0");
                begAccSubVoucherDixSchema.setCreditDest("0");

                vector.add(begAccSubVoucherDixSchema);
            }

            // The running balance moves by DebitDest minus CreditDest. For example, starting from
            // 100, a row with DebitDest 30 and CreditDest 50 gives 80 (借, F15 "80.0"). A next row
            // with CreditDest 120 gives -40 (贷, F15 "40.0").
            Balance = Balance + result.getDouble("DebitDest") - result.getDouble("CreditDest");
            if (Balance > 0) {
                Balancefx = "借";
            } else if (Balance == 0) {
                Balancefx = "平";
            } else {
                Balancefx = "贷";
            }

            // The month totals collect all four amount columns, but only the Dest pair affects the
            // running balance.
            monthDebitSource += result.getDouble("debitSource");
            monthCreditSource += result.getDouble("creditSource");
            monthDebitDest += result.getDouble("debitDest");
            monthCreditDest += result.getDouble("creditDest");

            // F14 and F15 on each detail row are overwritten with the balance after that row, not
            // with the F14/F15 values read from the database.
            curAccSubVoucherDixSchema.setF14(Balancefx);
            curAccSubVoucherDixSchema.setF15("" + Math.abs(Balance));
            vector.add(curAccSubVoucherDixSchema);
            // The month of this row becomes the comparison point for the next row's month-change
            // test.
            yearMonth = strYearMonth;
            count++;
        }
        result.close();

        // The last month's 本月合计 and 合计 rows are written only when at least one detail row was
        // read. An empty result therefore returns an empty list with no opening or total rows.
        if (count != 0) {

            yearDebitSource += monthDebitSource;
            yearCreditSource += monthCreditSource;
            yearDebitDest += monthDebitDest;
            yearCreditDest += monthCreditDest;

            // Same layout as the in-loop month total. The balance and direction are those left
            // after the final detail row.
            AccSubVoucherDixSchema AccSubVoucherDixSchema = new AccSubVoucherDixSchema();
            AccSubVoucherDixSchema.setCenterCode("");
            AccSubVoucherDixSchema.setAccBookType("");
            AccSubVoucherDixSchema.setAccBookCode("");
            AccSubVoucherDixSchema.setYearMonth(yearMonth);
            AccSubVoucherDixSchema.setVoucherNo("");
            AccSubVoucherDixSchema.setSuffixNo("");
            AccSubVoucherDixSchema.setItemCode("");
            AccSubVoucherDixSchema.setF12(yearMonth);
            AccSubVoucherDixSchema.setF13("");
            AccSubVoucherDixSchema.setF14(Balancefx);
            AccSubVoucherDixSchema.setF15("" + Math.abs(Balance));
            AccSubVoucherDixSchema.setDirectionIdx("");
            AccSubVoucherDixSchema.setDirectionOther("");
            AccSubVoucherDixSchema.setRemark("本月合计");
            AccSubVoucherDixSchema.setCheckNo("");
            AccSubVoucherDixSchema.setCurrency(Currency);
            AccSubVoucherDixSchema.setExchangeRate("");
            AccSubVoucherDixSchema.setDebitSource("" + monthDebitSource);
            AccSubVoucherDixSchema.setCreditSource("" + monthCreditSource);
            AccSubVoucherDixSchema.setDebitDest("" + monthDebitDest);
            AccSubVoucherDixSchema.setCreditDest("" + monthCreditDest);
            vector.add(AccSubVoucherDixSchema);

            // The final cumulative row includes the last month, which was added to the year totals
            // just above.
            AccSubVoucherDixSchema = new AccSubVoucherDixSchema();
            AccSubVoucherDixSchema.setCenterCode("");
            AccSubVoucherDixSchema.setAccBookType("");
            AccSubVoucherDixSchema.setAccBookCode("");
            AccSubVoucherDixSchema.setYearMonth(yearMonth);
            AccSubVoucherDixSchema.setVoucherNo("");
            AccSubVoucherDixSchema.setSuffixNo("");
            AccSubVoucherDixSchema.setItemCode("");
            AccSubVoucherDixSchema.setF12(yearMonth);
            AccSubVoucherDixSchema.setF13("");
            AccSubVoucherDixSchema.setF14(Balancefx);
            AccSubVoucherDixSchema.setF15("" + Math.abs(Balance));
            AccSubVoucherDixSchema.setDirectionIdx("");
            AccSubVoucherDixSchema.setDirectionOther("");
            AccSubVoucherDixSchema.setRemark("合计");
            AccSubVoucherDixSchema.setCheckNo("");
            AccSubVoucherDixSchema.setCurrency(Currency);
            AccSubVoucherDixSchema.setExchangeRate("");
            AccSubVoucherDixSchema.setDebitSource("" + yearDebitSource);
            AccSubVoucherDixSchema.setCreditSource("" + yearCreditSource);
            AccSubVoucherDixSchema.setDebitDest("" + yearDebitDest);
            AccSubVoucherDixSchema.setCreditDest("" + yearCreditDest);
            vector.add(AccSubVoucherDixSchema);
        }

        // For a single month with two detail rows, the list holds five entries in order: the
        // opening row, the two detail rows, 本月合计 and 合计.
        return vector;
    }

    /**
     * 得到满足条件的记录
     *
     * @param strSql
     *            SQL 语句
     * @return 以ItemCode为键、款项列表为值的HashMap
     */
    public HashMap getAllSmartWhere(String strSql) throws Exception {
        // Maps each ItemCode to a Vector of the distinct codes found in DirectionOther across that
        // item's rows, in first-seen order. strSql must return the columns ItemCode and
        // DirectionOther.
        HashMap smartWhere = new HashMap();
        String directionOther; // 存放款项
        String arrArticleCode[]; // 存放拆分后的款项
        DbPool dbpool = new DbPool();
        // 打开数据源
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            // The query runs on a pool this method opened itself. The pool is closed in finally,
            // and again in catch before the exception is rethrown.
            ResultSet result = dbpool.query(strSql);
            while (result.next()) {
                // Every ItemCode gets an entry, even when all of its DirectionOther values are
                // null or empty, in which case its Vector stays empty.
                if (!smartWhere.containsKey(result.getString("ItemCode"))) {
                    Vector ver = new Vector();
                    smartWhere.put(result.getString("ItemCode"), ver);
                }

                Vector vecValues = (Vector) smartWhere.get(result.getString("ItemCode"));
                directionOther = result.getString("DirectionOther");
                if (directionOther != null && !directionOther.equals("")) {
                    // split("/") drops trailing empty pieces. "A/B/" gives ["A", "B"], while "/A"
                    // gives ["", "A"], so an empty string can enter the list.
                    arrArticleCode = directionOther.split("/");
                    // 遍历所有的款号,并排除重复款号
                    for (int i = 0; i < arrArticleCode.length; i++) {
                        // Vector.contains compares with equals and scans the list, so a code that
                        // repeats across rows of the same ItemCode is stored once.
                        if (!vecValues.contains(arrArticleCode[i])) {
                            vecValues.add(arrArticleCode[i]);
                        }
                    }
                }
            }
            result.close();
        } catch (Exception ex) {
            dbpool.close();
            throw ex;
        } finally {
            // 关闭连接
            dbpool.close();
        }
        return smartWhere;
    }

    /* 获取汇总记录数 */
    public int getSumCount(DbPool dbpool, String strWhere) throws Exception {
        // Counts the rows produced by selecting ItemCode under the raw clause strWhere. Returns 0
        // if no row comes back.
        int intCount = 0;

        // The derived table lets strWhere carry clauses such as GROUP BY ItemCode. In that case,
        // the outer COUNT(*) counts groups rather than detail rows.
        String strSQL = " SELECT COUNT(*) FROM ( SELECT ItemCode FROM AccSubVoucherDix WHERE " + strWhere + " ) t";

        ResultSet result = dbpool.query(strSQL);

        if (result.next()) {
            intCount = result.getInt(1);
            result.close();
        }
        return intCount;
    }

    /**
     * Opens a pool, delegates to getSumCount(DbPool, ...), and closes the pool in finally.
     */
    public int getSumCount(String strWhere) throws Exception {
        int intCount = 0;

        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            intCount = getSumCount(dbpool, strWhere);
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
     * 按汇总款项查询
     */
    public Vector findSumByConditions(String strSQL) throws Exception, SQLException, NamingException {
        // Runs an item-level summary query on its own pool through findSumByConditions(DbPool,
        // ...), and closes the pool in finally.
        Vector vector = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            vector = findSumByConditions(dbpool, strSQL);
            dbpool.close();
        } catch (SQLException se) {
            dbpool.close();
            throw se;
        } catch (NamingException ne) {
            dbpool.close();
            throw ne;
        } finally {
            dbpool.close();
        }

        return vector;
    }

    /**
     * The query has to expose columns named itemCode, debitDest and creditDest, typically as
     * aliases of aggregates. Each row becomes a schema object with only those three fields set.
     */
    public Vector findSumByConditions(DbPool dbpool, String strSQL) throws SQLException, NamingException {
        Vector vector = new Vector();
        AccSubVoucherDixSchema AccSubVoucherDixSchema = null;
        ResultSet result = dbpool.query(strSQL);

        while (result.next()) {
            AccSubVoucherDixSchema = new AccSubVoucherDixSchema();
            AccSubVoucherDixSchema.setItemCode(result.getString("itemCode"));
            // The summed amounts are stored as text through getDouble, so a NULL sum becomes
            // "0.0".
            AccSubVoucherDixSchema.setDebitDest("" + result.getDouble("debitDest"));
            AccSubVoucherDixSchema.setCreditDest("" + result.getDouble("creditDest"));
            vector.add(AccSubVoucherDixSchema);
        }

        result.close();

        return vector;
    }

    /**
     * 按款项查询(按横向款项汇总)
     */
    public Vector findSumArticle(String strSQL) throws Exception, SQLException, NamingException {
        // Runs an item-and-article summary query on its own pool and closes the pool in finally.
        Vector vector = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            vector = findSumArticle(dbpool, strSQL);
            dbpool.close();
        } catch (SQLException se) {
            dbpool.close();
            throw se;
        } catch (NamingException ne) {
            dbpool.close();
            throw ne;
        } finally {
            dbpool.close();
        }

        return vector;
    }

    /**
     * Like findSumByConditions, but the query must also return directionIdx and directionOther,
     * which are copied so that totals can be grouped by article as well as by item.
     */
    public Vector findSumArticle(DbPool dbpool, String strSQL) throws SQLException, NamingException {
        Vector vector = new Vector();
        AccSubVoucherDixSchema AccSubVoucherDixSchema = null;
        ResultSet result = dbpool.query(strSQL);

        while (result.next()) {
            AccSubVoucherDixSchema = new AccSubVoucherDixSchema();
            AccSubVoucherDixSchema.setItemCode(result.getString("itemCode"));
            AccSubVoucherDixSchema.setDirectionIdx(result.getString("directionIdx"));
            AccSubVoucherDixSchema.setDirectionOther(result.getString("directionOther"));
            AccSubVoucherDixSchema.setDebitDest("" + result.getDouble("debitDest"));
            AccSubVoucherDixSchema.setCreditDest("" + result.getDouble("creditDest"));
            vector.add(AccSubVoucherDixSchema);
        }

        result.close();

        return vector;
    }

    public static void main(String[] args) {

    }

}
