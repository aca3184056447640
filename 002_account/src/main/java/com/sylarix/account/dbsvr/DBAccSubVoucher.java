/*
 * Reads and writes voucher detail lines, using the field values held in the inherited
 * AccSubVoucherSchema state. The same fields go into the live AccSubVoucher table and into
 * history, trace, temp, zero-amount summary and daily reconciliation tables. Each method that
 * takes a DbPool prepares one statement, binds its parameters in column order with a running
 * index, runs it and closes the statement, leaving transaction control to the caller. The
 * overloads without a DbPool open their own pool on the data source named by the DDCCDATASOURCE
 * property; for insert, update and delete they also wrap the call in a transaction. The read
 * methods copy result columns into schema objects, turning numbers into strings. queryVoucher
 * walks a result set to build a ledger listing with a running balance, opening-balance rows and
 * monthly and cumulative total rows.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Vector;

import javax.naming.NamingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 每一笔凭证中记录的会计要素值明细数据表,对应到核算信息类目表
 *
 */
public class DBAccSubVoucher extends AccSubVoucherSchema {

    private static final long           serialVersionUID = 1L;

    /** Log */
    private static final Log            logger           = LogFactory
                                                                 .getLog(DBAccSubVoucher.class);

    public int                          pageNum          = -1;                           // 数据库游标中的位置

    public DBAccSubVoucher() {
    }

    /**
     * Inserts the current field values as one AccSubVoucher row. There are 49 placeholders, and
     * the bind calls below must follow the column list exactly: 7 key and item columns, F01–F30, 4
     * direction, remark and check columns, 6 currency and amount columns, then Flag and
     * VoucherDate.
     */
    public void insert(DbPool dbpool) throws Exception {
        // getDirectionIdx() must not return null here, because equals is called on it. An empty
        // index is stored as "00", so a line with no direction index still gets a value.
        String strDirectionIdx = getDirectionIdx();
        if (strDirectionIdx.equals("")) {
            strDirectionIdx = "00";
        }
        String strDirectionOther = getDirectionOther();
        if (strDirectionOther.equals("")) {
            strDirectionOther = "";
        }
        String strSQL = " Insert Into AccSubVoucher( CenterCode, AccBookType, AccBookCode, YearMonth, VoucherNo, " +
                        "                    SuffixNo, ItemCode, F01, F02, F03, F04, F05, F06, F07, F08, F09, F10, " +
                        "                    F11, F12, F13, F14, F15, F16, F17, F18, F19, F20, F21, F22, F23, F24, " +
                        "                    F25, F26, F27, F28, F29, F30, DirectionIdx, DirectionOther, Remark, CheckNo, " +
                        "                    Currency, ExchangeRate, DebitSource, CreditSource, DebitDest, " +
                        "                    CreditDest, Flag, VoucherDate " +
                        ") values(?,?,?,?,?,?,?,?,?,?," +
                        "?,?,?,?,?,?,?,?,?,?," +
                        "?,?,?,?,?,?,?,?,?,?," +
                        "?,?,?,?,?,?,?,?,?,?," +
                        "?,?,?,?,?,?,?,?,?)";
        try {
            dbpool.prepareStatement(strSQL);
            // The counter i ties each value to its placeholder and runs from 1 to 49. Adding a
            // column means adding a bind at the matching position, or every later value shifts by
            // one column.
            int i = 1;
            dbpool.setString(i++, getCenterCode());
            dbpool.setString(i++, getAccBookType());
            dbpool.setString(i++, getAccBookCode());
            dbpool.setString(i++, getYearMonth());
            dbpool.setString(i++, getVoucherNo());
            // SuffixNo is bound as a number here, while delete and getInfo take it as a string
            // parameter.
            dbpool.setLong(i++, getSuffixNo());

            dbpool.setString(i++, getItemCode());
            dbpool.setString(i++, getF01());
            dbpool.setString(i++, getF02());
            dbpool.setString(i++, getF03());
            dbpool.setString(i++, getF04());
            dbpool.setString(i++, getF05());
            dbpool.setString(i++, getF06());
            dbpool.setString(i++, getF07());
            dbpool.setString(i++, getF08());
            dbpool.setString(i++, getF09());
            dbpool.setString(i++, getF10());
            dbpool.setString(i++, getF11());
            dbpool.setString(i++, getF12());
            dbpool.setString(i++, getF13());
            dbpool.setString(i++, getF14());
            dbpool.setString(i++, getF15());
            dbpool.setString(i++, getF16());
            dbpool.setString(i++, getF17());
            dbpool.setString(i++, getF18());
            dbpool.setString(i++, getF19());
            dbpool.setString(i++, getF20());
            dbpool.setString(i++, getF21());
            dbpool.setString(i++, getF22());
            dbpool.setString(i++, getF23());
            dbpool.setString(i++, getF24());
            dbpool.setString(i++, getF25());
            dbpool.setString(i++, getF26());
            dbpool.setString(i++, getF27());
            dbpool.setString(i++, getF28());
            dbpool.setString(i++, getF29());
            dbpool.setString(i++, getF30());
            dbpool.setString(i++, strDirectionIdx);
            dbpool.setString(i++, strDirectionOther);
            dbpool.setString(i++, getRemark());
            dbpool.setString(i++, getCheckNo());

            dbpool.setString(i++, getCurrency());
            // The exchange rate and the four amounts are bound as doubles from the schema's
            // getters.
            dbpool.setDouble(i++, getExchangeRate());
            dbpool.setDouble(i++, getDebitSource());
            dbpool.setDouble(i++, getCreditSource());
            dbpool.setDouble(i++, getDebitDest());
            dbpool.setDouble(i++, getCreditDest());
            dbpool.setString(i++, getFlag());
            // VoucherDate is the last column in this table, so its bind comes after Flag.
            dbpool.setDateTime(i++, getVoucherDate());

            dbpool.executePreparedUpdate();
            dbpool.closePreparedStatement();
        } catch (Exception ex) {
            // On any failure the SQL text is logged only when debug logging is on, and the same
            // exception is rethrown so that a wrapping caller such as insert() can roll back.
            if (logger.isDebugEnabled())
                logger.debug("insert(DbPool) - " + strSQL);
            throw ex;
        }
    }

    /**
     * Brief: 插入凭证明细信息到AccSubVoucherHis表中
     *
     * @param dbpool
     * @param iVoucherDate
     * @param SequenceNo
     * @throws Exception
     */
    public void insertHis(DbPool dbpool, String iVoucherDate, int SequenceNo)
                                                                             throws Exception {

        // Copies this line into AccSubVoucherHis with a voucher date and sequence number supplied
        // by the caller. The four balance columns start at 0 and CheckFlag starts at "0".
        // CenterCode, ItemCode, F01–F30, Remark, CheckNo and Flag are trimmed, so each of those
        // getters must return non-null. There is no try/catch, so a failure reaches the caller
        // without logging.
        String strDirectionIdx = getDirectionIdx();
        if (strDirectionIdx.equals("")) {
            strDirectionIdx = "00";
        }
        String strDirectionOther = getDirectionOther();
        if (strDirectionOther.equals("")) {
            strDirectionOther = "";
        }

        String strSQL = " Insert Into AccSubVoucherHis( CenterCode, AccBookType, AccBookCode, "
                        + "                    YearMonth, VoucherNo, VoucherDate, SuffixNo, SequenceNo,"
                        + "                    ItemCode, F01, F02, F03, F04, F05, F06, F07, F08, F09, F10,"
                        + "                    F11, F12, F13, F14, F15, F16, F17, F18, F19, F20, F21, F22, F23, F24,"
                        + "                    F25, F26, F27, F28, F29, F30, DirectionIdx, DirecitonOther, Remark, CheckNo,"
                        + "                    Currency, ExchangeRate, DebitSource, CreditSource, "
                        + "                    LastBalanceSource, BalanceSource, DebitDest, CreditDest, "
                        + "                    LastBalanceDest, BalanceDest, CheckFlag,Flag "
                        + ") values(?,?,?,?,?,?,?,?,?,?,"
                        + "?,?,?,?,?,?,?,?,?,?,"
                        + "?,?,?,?,?,?,?,?,?,?,"
                        + "?,?,?,?,?,?,?,?,?,?,"
                        + "?,?,?,?,?,?,?,?,?,?,"
                        + "?,?,?,?,?)";

        // 55 placeholders. VoucherDate sits sixth and SequenceNo eighth here, unlike the live
        // table, where VoucherDate comes last.
        dbpool.prepareStatement(strSQL);
        int i = 1;
        dbpool.setString(i++, getCenterCode().trim());
        dbpool.setString(i++, getAccBookType());
        dbpool.setString(i++, getAccBookCode());
        dbpool.setString(i++, getYearMonth());
        dbpool.setString(i++, getVoucherNo());
        // The date comes from the iVoucherDate argument, not from getVoucherDate().
        dbpool.setDateTime(i++, iVoucherDate);
        dbpool.setLong(i++, getSuffixNo());
        // The int sequence number is widened to long for the bind.
        dbpool.setLong(i++, SequenceNo);

        dbpool.setString(i++, getItemCode().trim());
        dbpool.setString(i++, getF01().trim());
        dbpool.setString(i++, getF02().trim());
        dbpool.setString(i++, getF03().trim());
        dbpool.setString(i++, getF04().trim());
        dbpool.setString(i++, getF05().trim());
        dbpool.setString(i++, getF06().trim());
        dbpool.setString(i++, getF07().trim());
        dbpool.setString(i++, getF08().trim());
        dbpool.setString(i++, getF09().trim());
        dbpool.setString(i++, getF10().trim());
        dbpool.setString(i++, getF11().trim());
        dbpool.setString(i++, getF12().trim());
        dbpool.setString(i++, getF13().trim());
        dbpool.setString(i++, getF14().trim());
        dbpool.setString(i++, getF15().trim());
        dbpool.setString(i++, getF16().trim());
        dbpool.setString(i++, getF17().trim());
        dbpool.setString(i++, getF18().trim());
        dbpool.setString(i++, getF19().trim());
        dbpool.setString(i++, getF20().trim());
        dbpool.setString(i++, getF21().trim());
        dbpool.setString(i++, getF22().trim());
        dbpool.setString(i++, getF23().trim());
        dbpool.setString(i++, getF24().trim());
        dbpool.setString(i++, getF25().trim());
        dbpool.setString(i++, getF26().trim());
        dbpool.setString(i++, getF27().trim());
        dbpool.setString(i++, getF28().trim());
        dbpool.setString(i++, getF29().trim());
        dbpool.setString(i++, getF30().trim());

        // The direction index (defaulted to "00") and DirectionOther go into the history table's
        // DirecitonOther column in positions 40–41.
        dbpool.setString(i++, strDirectionIdx);
        dbpool.setString(i++, strDirectionOther);
        dbpool.setString(i++, getRemark().trim());
        dbpool.setString(i++, getCheckNo().trim());

        dbpool.setString(i++, getCurrency());
        dbpool.setDouble(i++, getExchangeRate());
        dbpool.setDouble(i++, getDebitSource());
        dbpool.setDouble(i++, getCreditSource());
        // These two zeros fill LastBalanceSource and BalanceSource, which sit between CreditSource
        // and DebitDest in the column list.
        dbpool.setDouble(i++, 0);
        dbpool.setDouble(i++, 0);
        dbpool.setDouble(i++, getDebitDest());
        dbpool.setDouble(i++, getCreditDest());
        // Zeros for LastBalanceDest and BalanceDest. The "0" that follows is CheckFlag, and the
        // trimmed Flag comes last.
        dbpool.setDouble(i++, 0);
        dbpool.setDouble(i++, 0);
        dbpool.setString(i++, "0");
        dbpool.setString(i++, getFlag().trim());

        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    public void insertTrace(DbPool dbpool, String changeVoucherNo)
                                                                  throws Exception {
        // Writes the same field set as insert(DbPool) into AccSubVoucherTrace, with the caller's
        // changeVoucherNo bound right after VoucherNo. That gives 50 placeholders. Error handling
        // works as in insert: debug log of the SQL, then rethrow.
        String strDirectionIdx = getDirectionIdx();
        if (strDirectionIdx.equals("")) {
            strDirectionIdx = "00";
        }
        String strDirectionOther = getDirectionOther();
        if (strDirectionOther.equals("")) {
            strDirectionOther = "";
        }

        String strSQL = " Insert Into AccSubVoucherTrace( CenterCode, AccBookType, AccBookCode, YearMonth, VoucherNo, " +
                        "                         ChangeVoucherNo, SuffixNo, ItemCode, F01, F02, F03, F04, F05, F06, F07, F08, " +
                        "                         F09, F10, F11, F12, F13, F14, F15, F16, F17, F18, F19, F20, F21, F22, F23, F24, " +
                        "                         F25, F26, F27, F28, F29, F30, DirectionIdx, DirectionOther, Remark, CheckNo, " +
                        "                         Currency, ExchangeRate, DebitSource, CreditSource, DebitDest, " +
                        "                         CreditDest, Flag, VoucherDate " +
                        ") values(?,?,?,?,?,?,?,?,?,?," +
                        "?,?,?,?,?,?,?,?,?,?," +
                        "?,?,?,?,?,?,?,?,?,?," +
                        "?,?,?,?,?,?,?,?,?,?," +
                        "?,?,?,?,?,?,?,?,?,?)";
        try {
            dbpool.prepareStatement(strSQL);
            int i = 1;
            dbpool.setString(i++, getCenterCode());
            dbpool.setString(i++, getAccBookType());
            dbpool.setString(i++, getAccBookCode());
            dbpool.setString(i++, getYearMonth());
            dbpool.setString(i++, getVoucherNo());
            // changeVoucherNo is position 6. Every later value sits one place further than in the
            // live-table insert.
            dbpool.setString(i++, changeVoucherNo);
            dbpool.setLong(i++, getSuffixNo());

            dbpool.setString(i++, getItemCode());
            dbpool.setString(i++, getF01());
            dbpool.setString(i++, getF02());
            dbpool.setString(i++, getF03());
            dbpool.setString(i++, getF04());
            dbpool.setString(i++, getF05());
            dbpool.setString(i++, getF06());
            dbpool.setString(i++, getF07());
            dbpool.setString(i++, getF08());
            dbpool.setString(i++, getF09());
            dbpool.setString(i++, getF10());
            dbpool.setString(i++, getF11());
            dbpool.setString(i++, getF12());
            dbpool.setString(i++, getF13());
            dbpool.setString(i++, getF14());
            dbpool.setString(i++, getF15());
            dbpool.setString(i++, getF16());
            dbpool.setString(i++, getF17());
            dbpool.setString(i++, getF18());
            dbpool.setString(i++, getF19());
            dbpool.setString(i++, getF20());
            dbpool.setString(i++, getF21());
            dbpool.setString(i++, getF22());
            dbpool.setString(i++, getF23());
            dbpool.setString(i++, getF24());
            dbpool.setString(i++, getF25());
            dbpool.setString(i++, getF26());
            dbpool.setString(i++, getF27());
            dbpool.setString(i++, getF28());
            dbpool.setString(i++, getF29());
            dbpool.setString(i++, getF30());
            dbpool.setString(i++, strDirectionIdx);
            dbpool.setString(i++, strDirectionOther);
            dbpool.setString(i++, getRemark());
            dbpool.setString(i++, getCheckNo());

            dbpool.setString(i++, getCurrency());
            dbpool.setDouble(i++, getExchangeRate());
            dbpool.setDouble(i++, getDebitSource());
            dbpool.setDouble(i++, getCreditSource());
            dbpool.setDouble(i++, getDebitDest());
            dbpool.setDouble(i++, getCreditDest());
            dbpool.setString(i++, getFlag());
            dbpool.setDateTime(i++, getVoucherDate());

            dbpool.executePreparedUpdate();
            dbpool.closePreparedStatement();
        } catch (Exception ex) {
            if (logger.isDebugEnabled())
                logger.debug("insert(DbPool) - " + strSQL);
            throw ex;
        }
    }

    /**
     * Brief:插入核算汇总表
     *
     * @param dbpool
     * @param iCurrency
     * @throws Exception
     */
    public void insertDetailBalance(DbPool dbpool, String iCurrency)
                                                                    throws Exception {
        // Creates an AccDetailBalance row keyed by book, month, item code and F01–F30, with no
        // voucher number or suffix. The currency comes from the iCurrency argument rather than
        // from this object, all 14 amount columns start at zero, and Flag is empty. Trimmed
        // getters must be non-null.
        String strDirectionIdx = getDirectionIdx();
        if (strDirectionIdx.equals("")) {
            strDirectionIdx = "00";
        }
        String strDirecitonOther = getDirectionOther();
        if (strDirecitonOther.equals("")) {
            strDirecitonOther = "";
        }

        // 插入核算汇总表
        String strSQL = " Insert Into AccDetailBalance( CenterCode, AccBookType, AccBookCode, YearMonth, "
                        + "                   ItemCode, F01, F02, F03, F04, F05, F06, F07, F08, F09, F10,"
                        + "                   F11, F12, F13, F14, F15, F16, F17, F18, F19, F20, F21, F22, F23, F24,"
                        + "                   F25, F26, F27, F28, F29, F30, DirectionIdx, DirecitonOther,"
                        + "                   Currency, DebitSource, CreditSource,"
                        + "                   DebitSourceQuarter, CreditSourceQuarte, "
                        + "                   DebitSourceYear, CreditSourceYear, DebitDest, CreditDest, "
                        + "                   DebitDestQuarter, CreditDestQuarter, DebitDestYear, CreditDestYear, "
                        + "                   BalanceSource, BalanceDest, Flag "
                        + ") values(?,?,?,?,?,?,?,?,?,?,"
                        + "?,?,?,?,?,?,?,?,?,?,"
                        + "?,?,?,?,?,?,?,?,?,?,"
                        + "?,?,?,?,?,?,?,?,?,?,"
                        + "?,?,?,?,?,?,?,?,?,?,"
                        + "?,?,?)";
        // 53 placeholders: 4 book columns, ItemCode, 30 F columns, 2 direction columns, Currency,
        // 14 amounts and Flag.
        dbpool.prepareStatement(strSQL);
        int i = 1;

        dbpool.setString(i++, getCenterCode().trim());
        dbpool.setString(i++, getAccBookType());
        dbpool.setString(i++, getAccBookCode());
        dbpool.setString(i++, getYearMonth());

        dbpool.setString(i++, getItemCode().trim());
        dbpool.setString(i++, getF01().trim());
        dbpool.setString(i++, getF02().trim());
        dbpool.setString(i++, getF03().trim());
        dbpool.setString(i++, getF04().trim());
        dbpool.setString(i++, getF05().trim());
        dbpool.setString(i++, getF06().trim());
        dbpool.setString(i++, getF07().trim());
        dbpool.setString(i++, getF08().trim());
        dbpool.setString(i++, getF09().trim());
        dbpool.setString(i++, getF10().trim());
        dbpool.setString(i++, getF11().trim());
        dbpool.setString(i++, getF12().trim());
        dbpool.setString(i++, getF13().trim());
        dbpool.setString(i++, getF14().trim());
        dbpool.setString(i++, getF15().trim());
        dbpool.setString(i++, getF16().trim());
        dbpool.setString(i++, getF17().trim());
        dbpool.setString(i++, getF18().trim());
        dbpool.setString(i++, getF19().trim());
        dbpool.setString(i++, getF20().trim());
        dbpool.setString(i++, getF21().trim());
        dbpool.setString(i++, getF22().trim());
        dbpool.setString(i++, getF23().trim());
        dbpool.setString(i++, getF24().trim());
        dbpool.setString(i++, getF25().trim());
        dbpool.setString(i++, getF26().trim());
        dbpool.setString(i++, getF27().trim());
        dbpool.setString(i++, getF28().trim());
        dbpool.setString(i++, getF29().trim());
        dbpool.setString(i++, getF30().trim());

        dbpool.setString(i++, strDirectionIdx);
        dbpool.setString(i++, strDirecitonOther);
        // Currency is position 38. The 14 zeros below fill, in order, the source debit and credit
        // for month, quarter and year, the dest debit and credit for month, quarter and year, then
        // BalanceSource and BalanceDest.
        dbpool.setString(i++, iCurrency);
        dbpool.setDouble(i++, 0);
        dbpool.setDouble(i++, 0);
        dbpool.setDouble(i++, 0);
        dbpool.setDouble(i++, 0);
        dbpool.setDouble(i++, 0);
        dbpool.setDouble(i++, 0);
        dbpool.setDouble(i++, 0);
        dbpool.setDouble(i++, 0);
        dbpool.setDouble(i++, 0);
        dbpool.setDouble(i++, 0);
        dbpool.setDouble(i++, 0);
        dbpool.setDouble(i++, 0);
        dbpool.setDouble(i++, 0);
        dbpool.setDouble(i++, 0);
        // The empty string is the Flag column, the 53rd placeholder.
        dbpool.setString(i++, "");

        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    public void insertTemp(DbPool dbpool) throws Exception {
        // Writes this line into AccSubVoucherTemp. It has the same columns as the live table
        // except VoucherDate, which gives 48 placeholders. Trimmed fields must be non-null, and
        // failures propagate unlogged.
        String strDirectionIdx = getDirectionIdx();
        if (strDirectionIdx.equals("")) {
            strDirectionIdx = "00";
        }
        String strDirectionOther = getDirectionOther();
        if (strDirectionOther.equals("")) {
            strDirectionOther = "";
        }

        String strSQL = " Insert Into AccSubVoucherTemp( CenterCode, AccBookType, AccBookCode, "
                        + "                    YearMonth, VoucherNo, SuffixNo, "
                        + "                    ItemCode, F01, F02, F03, F04, F05, F06, F07, F08, F09, F10, "
                        + "                    F11, F12, F13, F14, F15, F16, F17, F18, F19, F20, F21, F22, F23, F24, "
                        + "                    F25, F26, F27, F28, F29, F30, "
                        + "                    DirectionIdx, DirecitonOther, Remark, CheckNo, "
                        + "                    Currency, ExchangeRate, DebitSource, CreditSource, "
                        + "                    DebitDest, CreditDest,Flag "
                        + ") values(?,?,?,?,?,?,?,?,?,?,"
                        + "?,?,?,?,?,?,?,?,?,?,"
                        + "?,?,?,?,?,?,?,?,?,?,"
                        + "?,?,?,?,?,?,?,?,?,?,"
                        + "?,?,?,?,?,?,?,?)";

        // The order is 6 key columns, ItemCode, F01–F30, 4 direction, remark and check columns, 6
        // currency and amount columns, then Flag.
        dbpool.prepareStatement(strSQL);
        int i = 1;
        dbpool.setString(i++, getCenterCode().trim());
        dbpool.setString(i++, getAccBookType());
        dbpool.setString(i++, getAccBookCode());
        dbpool.setString(i++, getYearMonth());
        dbpool.setString(i++, getVoucherNo());
        dbpool.setLong(i++, getSuffixNo());

        dbpool.setString(i++, getItemCode().trim());
        dbpool.setString(i++, getF01().trim());
        dbpool.setString(i++, getF02().trim());
        dbpool.setString(i++, getF03().trim());
        dbpool.setString(i++, getF04().trim());
        dbpool.setString(i++, getF05().trim());
        dbpool.setString(i++, getF06().trim());
        dbpool.setString(i++, getF07().trim());
        dbpool.setString(i++, getF08().trim());
        dbpool.setString(i++, getF09().trim());
        dbpool.setString(i++, getF10().trim());
        dbpool.setString(i++, getF11().trim());
        dbpool.setString(i++, getF12().trim());
        dbpool.setString(i++, getF13().trim());
        dbpool.setString(i++, getF14().trim());
        dbpool.setString(i++, getF15().trim());
        dbpool.setString(i++, getF16().trim());
        dbpool.setString(i++, getF17().trim());
        dbpool.setString(i++, getF18().trim());
        dbpool.setString(i++, getF19().trim());
        dbpool.setString(i++, getF20().trim());
        dbpool.setString(i++, getF21().trim());
        dbpool.setString(i++, getF22().trim());
        dbpool.setString(i++, getF23().trim());
        dbpool.setString(i++, getF24().trim());
        dbpool.setString(i++, getF25().trim());
        dbpool.setString(i++, getF26().trim());
        dbpool.setString(i++, getF27().trim());
        dbpool.setString(i++, getF28().trim());
        dbpool.setString(i++, getF29().trim());
        dbpool.setString(i++, getF30().trim());

        dbpool.setString(i++, strDirectionIdx);
        dbpool.setString(i++, strDirectionOther);
        dbpool.setString(i++, getRemark().trim());
        dbpool.setString(i++, getCheckNo().trim());

        dbpool.setString(i++, getCurrency());
        dbpool.setDouble(i++, getExchangeRate());
        dbpool.setDouble(i++, getDebitSource());
        dbpool.setDouble(i++, getCreditSource());
        dbpool.setDouble(i++, getDebitDest());
        dbpool.setDouble(i++, getCreditDest());
        dbpool.setString(i++, getFlag().trim());

        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Runs insert(DbPool) in its own transaction on a freshly opened pool: commit on success,
     * rollback and rethrow on any exception.
     */
    public void insert() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            this.insert(dbpool);
            dbpool.commitTransaction();
            // close is called here, in the catch block and again in finally, so the pool is
            // released on every path.
            dbpool.close();
        } catch (Exception ex) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }
    }

    /**
     * Deletes rows whose six key columns equal the arguments. SuffixNo arrives as a string and is
     * bound with setString. The caller's transaction decides when the delete becomes permanent.
     */
    public void delete(DbPool dbpool, String CenterCode, String AccBookType,
                       String AccBookCode, String YearMonth, String VoucherNo,
                       String SuffixNo) throws Exception {
        String strSQL;
        strSQL = " Delete From AccSubVoucher Where "
                 + "CenterCode = ? And AccBookType = ? And AccBookCode = ? "
                 + "And YearMonth = ? And VoucherNo = ? And SuffixNo = ?";

        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, CenterCode);
        dbpool.setString(index++, AccBookType);
        dbpool.setString(index++, AccBookCode);
        dbpool.setString(index++, YearMonth);
        dbpool.setString(index++, VoucherNo);
        dbpool.setString(index++, SuffixNo);
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    public void delete(String CenterCode, String AccBookType, String AccBookCode,
                       String YearMonth, String VoucherNo, String SuffixNo)
                                                                           throws Exception {
        // Transactional wrapper around delete(DbPool, ...), using the same open, commit, rollback
        // and close pattern as insert().
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            delete(dbpool, CenterCode, AccBookType, AccBookCode, YearMonth,
                   VoucherNo, SuffixNo);
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception ex) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }
    }

    /**
     * Rewrites an AccSubVoucher row from the current field values. The SET list and the WHERE
     * clause both take the six key columns from the same getters, so a row is updated in place and
     * its key cannot be changed through this method. There are 49 SET binds and 6 WHERE binds, 55
     * in all.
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

        String strSQL = " Update AccSubVoucher Set "
                        + "CenterCode= ?,AccBookType= ?,AccBookCode= ?,YearMonth= ?,VoucherNo= ?,SuffixNo= ?,ItemCode= ?,F01= ?,F02= ?,F03= ?,F04= ?,F05= ?,F06= ?,F07= ?,F08= ?,F09= ?,F10= ?,"
                        + "F11= ?,F12= ?,F13= ?,F14= ?,F15= ?,F16= ?,F17= ?,F18= ?,F19= ?,F20= ?,F21= ?,F22= ?,F23= ?,F24= ?,F25= ?,F26= ?,F27= ?,F28= ?,F29= ?,F30= ?,"
                        + "DirectionIdx= ?,DirectionOther= ?,Remark= ?,CheckNo= ?,Currency= ?,ExchangeRate= ?,DebitSource= ?,CreditSource= ?,DebitDest= ?,CreditDest= ?,Flag= ?,VoucherDate= ? Where "
                        + "CenterCode= ? And AccBookType= ? And AccBookCode= ? And YearMonth=  ? And VoucherNo=  ? And SuffixNo=   ?";

        dbpool.prepareStatement(strSQL);
        int i = 1;
        // Binds 1–49 follow the SET list, ending with VoucherDate.
        dbpool.setString(i++, getCenterCode());
        dbpool.setString(i++, getAccBookType());
        dbpool.setString(i++, getAccBookCode());
        dbpool.setString(i++, getYearMonth());
        dbpool.setString(i++, getVoucherNo());
        dbpool.setLong(i++, getSuffixNo());

        dbpool.setString(i++, getItemCode());
        dbpool.setString(i++, getF01());
        dbpool.setString(i++, getF02());
        dbpool.setString(i++, getF03());
        dbpool.setString(i++, getF04());
        dbpool.setString(i++, getF05());
        dbpool.setString(i++, getF06());
        dbpool.setString(i++, getF07());
        dbpool.setString(i++, getF08());
        dbpool.setString(i++, getF09());
        dbpool.setString(i++, getF10());
        dbpool.setString(i++, getF11());
        dbpool.setString(i++, getF12());
        dbpool.setString(i++, getF13());
        dbpool.setString(i++, getF14());
        dbpool.setString(i++, getF15());
        dbpool.setString(i++, getF16());
        dbpool.setString(i++, getF17());
        dbpool.setString(i++, getF18());
        dbpool.setString(i++, getF19());
        dbpool.setString(i++, getF20());
        dbpool.setString(i++, getF21());
        dbpool.setString(i++, getF22());
        dbpool.setString(i++, getF23());
        dbpool.setString(i++, getF24());
        dbpool.setString(i++, getF25());
        dbpool.setString(i++, getF26());
        dbpool.setString(i++, getF27());
        dbpool.setString(i++, getF28());
        dbpool.setString(i++, getF29());
        dbpool.setString(i++, getF30());

        dbpool.setString(i++, strDirectionIdx);
        dbpool.setString(i++, strDirectionOther);
        dbpool.setString(i++, getRemark());
        dbpool.setString(i++, getCheckNo());
        dbpool.setString(i++, getCurrency());
        dbpool.setDouble(i++, getExchangeRate());
        dbpool.setDouble(i++, getDebitSource());
        dbpool.setDouble(i++, getCreditSource());
        dbpool.setDouble(i++, getDebitDest());
        dbpool.setDouble(i++, getCreditDest());
        dbpool.setString(i++, getFlag());
        dbpool.setDateTime(i++, getVoucherDate());

        // 主键条件
        dbpool.setString(i++, getCenterCode());
        // Binds 50–55 repeat the key values for the WHERE clause. SuffixNo is again bound as a
        // number.
        dbpool.setString(i++, getAccBookType());
        dbpool.setString(i++, getAccBookCode());
        dbpool.setString(i++, getYearMonth());
        dbpool.setString(i++, getVoucherNo());
        dbpool.setLong(i++, getSuffixNo());

        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Transactional wrapper around update(DbPool), with the same commit, rollback and close
     * handling as insert().
     */
    public void update() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            this.update(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception ex) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 读入一条信息
     */
    public int getInfo(DbPool dbpool, String CenterCode, String AccBookType,
                       String AccBookCode, String YearMonth, String VoucherNo,
                       String SuffixNo) throws Exception {
        // The return code is 0 when a row was found and copied into this object, and 100 when none
        // matched, leaving the fields unchanged. If several rows match, only the first is read.
        int intResult = 0;

        String strSQL = " Select * From AccSubVoucher Where CenterCode = ? And AccBookType = ? And AccBookCode = ? And YearMonth = ? And VoucherNo = ? And SuffixNo = ?";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, CenterCode);
        dbpool.setString(index++, AccBookType);
        dbpool.setString(index++, AccBookCode);
        dbpool.setString(index++, YearMonth);
        dbpool.setString(index++, VoucherNo);
        dbpool.setString(index++, SuffixNo);
        ResultSet rs = dbpool.executePreparedQuery();
        // Numeric columns are stored through "" + value. getDouble gives 0 for SQL NULL, so a null
        // amount becomes "0.0", and an exchange rate of 1 becomes "1.0".
        if (rs.next()) {

            this.setCenterCode(rs.getString("centerCode"));
            this.setAccBookType(rs.getString("accBookType"));
            this.setAccBookCode(rs.getString("accBookCode"));
            this.setYearMonth(rs.getString("yearMonth"));
            this.setVoucherNo("" + rs.getString("voucherNo"));
            // suffixNo is read as an int, so a stored 3 becomes "3".
            this.setSuffixNo("" + rs.getInt("suffixNo"));
            this.setItemCode(rs.getString("itemCode"));
            this.setF01(rs.getString("f01"));
            this.setF02(rs.getString("f02"));
            this.setF03(rs.getString("f03"));
            this.setF04(rs.getString("f04"));
            this.setF05(rs.getString("f05"));
            this.setF06(rs.getString("f06"));
            this.setF07(rs.getString("f07"));
            this.setF08(rs.getString("f08"));
            this.setF09(rs.getString("f09"));
            this.setF10(rs.getString("f10"));
            this.setF11(rs.getString("f11"));
            this.setF12(rs.getString("f12"));
            this.setF13(rs.getString("f13"));
            this.setF14(rs.getString("f14"));
            this.setF15(rs.getString("f15"));
            this.setF16(rs.getString("f16"));
            this.setF17(rs.getString("f17"));
            this.setF18(rs.getString("f18"));
            this.setF19(rs.getString("f19"));
            this.setF20(rs.getString("f20"));
            this.setF21(rs.getString("f21"));
            this.setF22(rs.getString("f22"));
            this.setF23(rs.getString("f23"));
            this.setF24(rs.getString("f24"));
            this.setF25(rs.getString("f25"));
            this.setF26(rs.getString("f26"));
            this.setF27(rs.getString("f27"));
            this.setF28(rs.getString("f28"));
            this.setF29(rs.getString("f29"));
            this.setF30(rs.getString("f30"));
            this.setDirectionIdx(rs.getString("directionIdx"));
            this.setDirectionOther(rs.getString("directionOther"));
            this.setRemark(rs.getString("remark"));
            this.setCheckNo(rs.getString("checkNo"));
            this.setCurrency(rs.getString("currency"));
            this.setExchangeRate("" + rs.getDouble("exchangeRate"));
            this.setDebitSource("" + rs.getDouble("debitSource"));
            this.setCreditSource("" + rs.getDouble("creditSource"));
            this.setDebitDest("" + rs.getDouble("debitDest"));
            this.setCreditDest("" + rs.getDouble("creditDest"));
            this.setFlag(rs.getString("flag"));
            // getDate keeps only the date part, and java.sql.Date.toString formats it as
            // yyyy-mm-dd. A null date becomes the text "null".
            this.setVoucherDate("" + rs.getDate("voucherDate"));

            intResult = 0;
        } else {
            intResult = 100;
        }
        rs.close();
        dbpool.closePreparedStatement();

        return intResult;
    }

    /**
     * @see #getInfo(DbPool, String, String, String, String, String, String)
     */
    public int getInfo(String CenterCode, String AccBookType, String AccBookCode,
                       String YearMonth, String VoucherNo, String SuffixNo)
                                                                           throws Exception {
        // Read-only wrapper. It opens its own pool without a transaction and returns getInfo's
        // 0/100 code.
        int intResult = 0;
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");

        dbpool.open(strDataSource);
        try {
            intResult = this.getInfo(dbpool, CenterCode, AccBookType,
                                     AccBookCode, YearMonth, VoucherNo,
                                     SuffixNo);
            dbpool.close();
        } catch (Exception ex) {
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }
        return intResult;
    }

    public void open(String strSQL) {
    }

    public void fetch(int iRowNum) {
    }

    public void close() {
    }

    /**
     * 获取个数汇总
     *
     */
    public int getRiskCount(DbPool dbpool, String strWhere) throws Exception {
        // Counts distinct values of the 4-character slice of DirectionOther starting at character
        // 12 (SQL SUBSTR is 1-based, so characters 12–15). It counts over rows matching strWhere,
        // which is appended after WHERE as given and must therefore be a complete condition.
        int intCount = 0;
        String strSQL = " SELECT COUNT(DISTINCT SUBSTR(directionother,12,4)) "
                        + " FROM AccSubVoucher WHERE " + strWhere;

        ResultSet rs = dbpool.query(strSQL);
        // A COUNT query without GROUP BY returns one row, so intCount is normally the count
        // itself. It stays 0 only if no row comes back.
        if (rs.next()) {
            intCount = rs.getInt(1);
            rs.close();
        }
        return intCount;
    }

    /**
     * @see #getRiskCount(DbPool, String)
     */
    public int getRiskCount(String strWhere) throws Exception {
        // Wrapper that opens and closes its own pool around getRiskCount(DbPool, String).
        int intCount = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            intCount = this.getRiskCount(dbpool, strWhere);
            dbpool.close();
        } catch (Exception ex) {
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }
        return intCount;
    }

    /**
     *
     * 获取个数汇总
     */
    public int getCount(DbPool dbpool, String strWhere) throws Exception {
        // Counts AccSubVoucher rows matching the caller-supplied condition text. It returns 0 if
        // the query yields no row.
        int intCount = 0;
        String strSQL = " SELECT COUNT(*) FROM AccSubVoucher WHERE "
                        + strWhere;

        ResultSet rs = dbpool.query(strSQL);
        if (rs.next()) {
            intCount = rs.getInt(1);
            rs.close();
        }
        return intCount;
    }

    /**
     * 获得会计凭证分录个数
     */
    public int getCount(String strWhere) throws Exception {
        // Same open and close pattern as the other read wrappers. The pool is released whether
        // getCount succeeds or throws.
        int intCount = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            intCount = this.getCount(dbpool, strWhere);
            dbpool.close();
        } catch (Exception ex) {
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }
        return intCount;

    }

    /**
     * Only SQLException and NamingException are caught by name. Any other exception still passes
     * through finally, so the pool is closed in every case.
     */
    public Vector findByConditions(String strSQL) throws Exception,
                                                SQLException, NamingException {
        Vector vector = new Vector();

        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            vector = this.findByConditions(dbpool, strSQL);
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
     * Runs the caller's full SQL and maps each row, in query order, into a new AccSubVoucherSchema
     * (not a DBAccSubVoucher). Every column read below must be present in the select list, or the
     * getter throws. An empty result gives an empty vector.
     */
    public Vector findByConditions(DbPool dbpool, String strSQL)
                                                               throws SQLException,
                                                               NamingException {
        Vector vector = new Vector();
        AccSubVoucherSchema oneSubVoucherSchema = null;
        ResultSet rs = dbpool.query(strSQL);
        while (rs.next()) {
            oneSubVoucherSchema = new AccSubVoucherSchema();

            oneSubVoucherSchema.setCenterCode(rs.getString("centerCode"));
            oneSubVoucherSchema.setAccBookType(rs.getString("accBookType"));
            oneSubVoucherSchema.setAccBookCode(rs.getString("accBookCode"));
            oneSubVoucherSchema.setYearMonth(rs.getString("yearMonth"));
            oneSubVoucherSchema.setVoucherNo("" + rs.getString("voucherNo"));
            oneSubVoucherSchema.setSuffixNo("" + rs.getInt("suffixNo"));
            oneSubVoucherSchema.setItemCode(rs.getString("itemCode"));
            oneSubVoucherSchema.setF01(rs.getString("f01"));
            oneSubVoucherSchema.setF02(rs.getString("f02"));
            oneSubVoucherSchema.setF03(rs.getString("f03"));
            oneSubVoucherSchema.setF04(rs.getString("f04"));
            oneSubVoucherSchema.setF05(rs.getString("f05"));
            oneSubVoucherSchema.setF06(rs.getString("f06"));
            oneSubVoucherSchema.setF07(rs.getString("f07"));
            oneSubVoucherSchema.setF08(rs.getString("f08"));
            oneSubVoucherSchema.setF09(rs.getString("f09"));
            oneSubVoucherSchema.setF10(rs.getString("f10"));
            oneSubVoucherSchema.setF11(rs.getString("f11"));
            oneSubVoucherSchema.setF12(rs.getString("f12"));
            oneSubVoucherSchema.setF13(rs.getString("f13"));
            oneSubVoucherSchema.setF14(rs.getString("f14"));
            oneSubVoucherSchema.setF15(rs.getString("f15"));
            oneSubVoucherSchema.setF16(rs.getString("f16"));
            oneSubVoucherSchema.setF17(rs.getString("f17"));
            oneSubVoucherSchema.setF18(rs.getString("f18"));
            oneSubVoucherSchema.setF19(rs.getString("f19"));
            oneSubVoucherSchema.setF20(rs.getString("f20"));
            oneSubVoucherSchema.setF21(rs.getString("f21"));
            oneSubVoucherSchema.setF22(rs.getString("f22"));
            oneSubVoucherSchema.setF23(rs.getString("f23"));
            oneSubVoucherSchema.setF24(rs.getString("f24"));
            oneSubVoucherSchema.setF25(rs.getString("f25"));
            oneSubVoucherSchema.setF26(rs.getString("f26"));
            oneSubVoucherSchema.setF27(rs.getString("f27"));
            oneSubVoucherSchema.setF28(rs.getString("f28"));
            oneSubVoucherSchema.setF29(rs.getString("f29"));
            oneSubVoucherSchema.setF30(rs.getString("f30"));
            oneSubVoucherSchema.setDirectionIdx(rs.getString("directionIdx"));
            oneSubVoucherSchema.setDirectionOther(rs
                    .getString("directionOther"));
            oneSubVoucherSchema.setRemark(rs.getString("remark"));
            oneSubVoucherSchema.setCheckNo(rs.getString("checkNo"));
            oneSubVoucherSchema.setCurrency(rs.getString("currency"));
            oneSubVoucherSchema.setExchangeRate(""
                    + rs.getDouble("exchangeRate"));
            oneSubVoucherSchema.setDebitSource("" + rs.getDouble("debitSource"));
            oneSubVoucherSchema.setCreditSource(""
                    + rs.getDouble("creditSource"));
            oneSubVoucherSchema.setDebitDest("" + rs.getDouble("debitDest"));
            oneSubVoucherSchema.setCreditDest("" + rs.getDouble("creditDest"));
            oneSubVoucherSchema.setFlag(rs.getString("flag"));
            oneSubVoucherSchema.setVoucherDate(""
                    + rs.getDate("voucherDate"));

            vector.add(oneSubVoucherSchema);
        }
        rs.close();
        return vector;
    }

    /**
     * Brief:查询某一个核算项的总分录
     *
     * @param strSQL
     * @param Balance
     * @param Currency
     * @return
     * @throws Exception
     * @throws NamingException
     * @throws SQLException
     */
    public Vector querySubVoucher(String strSQL, double Balance, String Currency)
                                                                                 throws Exception,
                                                                                 SQLException,
                                                                                 NamingException {
        // Opens a pool, delegates to queryVoucher with the caller's opening Balance and Currency,
        // and closes the pool on every path.
        Vector vector = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            vector = this.queryVoucher(dbpool, strSQL, Balance, Currency);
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
     * 查询分录明细，按科目代码，核算项代码，币种格式化汇总，重点是需要按月份汇总，以求出期初余额
     *
     * @param dbpool
     * @param strSQL
     * @param Balance
     * @param Currency
     * @return
     * @throws SQLException
     * @throws NamingException
     * @throws Exception
     */
    public Vector queryVoucher(DbPool dbpool, String strSQL, double Balance,
                               String Currency) throws SQLException,
                                               NamingException, Exception {
        // Builds a ledger listing from rows that must arrive sorted by YearMonth, because a month
        // group ends whenever YearMonth differs from the previous row. For months A, A, B the
        // output is: opening row for A, line, line, month total for A, cumulative total for A,
        // opening row for B, line, month total for B, cumulative total for B. F14 carries the
        // balance side label and F15 the absolute running balance.
        Vector vector = new Vector();
        int count = 0;
        String Balancefx = "借";
        String strYearMonth = "", yearMonth = "";
        String strArticleCode = ""; // 分保合同号
        double monthDebitSource = 0, monthCreditSource = 0, monthDebitDest = 0, monthCreditDest = 0;
        double yearDebitSource = 0, yearCreditSource = 0, yearDebitDest = 0, yearCreditDest = 0;
        AccSubVoucherSchema curAccSubVoucherSchema;
        AccSubVoucherSchema sumSubVoucherSchema;
        // A null or empty SQL returns the empty vector without touching the database.
        if (strSQL != null && !strSQL.equals("")) {
            // 获取分保合同号
            int sArtIndex = strSQL
                    .indexOf("and DirecitonOther like '%");
            if (sArtIndex != -1) {
                int eArtIndex = strSQL.indexOf("%", sArtIndex + 26);
                strArticleCode = strSQL.substring(sArtIndex + 26, eArtIndex)
                        .trim();
            } else {
                // The second form with the "sh." alias is 29 characters, hence the offset of 29.
                sArtIndex = strSQL.indexOf("and sh.DirecitonOther like '%");
                if (sArtIndex != -1) {
                    int eArtIndex = strSQL.indexOf("%", sArtIndex + 29);
                    strArticleCode = strSQL.substring(sArtIndex + 29,
                                                      eArtIndex).trim();
                }
            }

            // 含斜杠时去掉最后一个字符
            if (!strArticleCode.equals("")
                && strArticleCode.indexOf("/") != -1) {
                // When the extracted code contains a slash, only the final character is dropped.
                // "ABC123/" becomes "ABC123", and "A/B" becomes "A/".
                strArticleCode = strArticleCode.substring(0, strArticleCode
                        .length() - 1);
            }

            // No rows means count stays 0, so the returned vector is empty and no total rows are
            // added.
            ResultSet rs = dbpool.query(strSQL);
            while (rs.next()) {
                strYearMonth = rs.getString("yearMonth");
                // The label rule used throughout: a positive balance gives 借, exactly zero gives
                // 平, and a negative balance gives 贷.
                if (Balance > 0)
                    Balancefx = "借";
                else if (Balance == 0)
                    Balancefx = "平";
                else
                    Balancefx = "贷";

                curAccSubVoucherSchema = new AccSubVoucherSchema();
                curAccSubVoucherSchema.setCenterCode(rs.getString("centerCode"));
                curAccSubVoucherSchema.setAccBookType(rs.getString("accBookType"));
                curAccSubVoucherSchema.setAccBookCode(rs.getString("accBookCode"));
                curAccSubVoucherSchema.setYearMonth(strYearMonth);
                curAccSubVoucherSchema.setVoucherNo("" + rs.getString("voucherNo"));
                curAccSubVoucherSchema.setSuffixNo("" + rs.getInt("suffixNo"));

                // 科目代码
                curAccSubVoucherSchema.setItemCode(rs.getString("itemCode"));

                // 核算项代码
                curAccSubVoucherSchema.setF01(rs.getString("f01"));
                curAccSubVoucherSchema.setF02(rs.getString("f02"));
                curAccSubVoucherSchema.setF03(rs.getString("f03"));
                curAccSubVoucherSchema.setF04(rs.getString("f04"));
                curAccSubVoucherSchema.setF05(rs.getString("f05"));
                curAccSubVoucherSchema.setF06(rs.getString("f06"));
                curAccSubVoucherSchema.setF07(rs.getString("f07"));
                curAccSubVoucherSchema.setF08(rs.getString("f08"));
                curAccSubVoucherSchema.setF09(rs.getString("f09"));
                curAccSubVoucherSchema.setF10(rs.getString("f10"));
                curAccSubVoucherSchema.setF11(rs.getString("f11"));
                curAccSubVoucherSchema.setF12(rs.getString("F12"));
                curAccSubVoucherSchema.setF13(rs.getString("f13"));
                // F16 on every line is replaced by the article code taken from the SQL text, not
                // the stored F16. F14 and F15 are not copied because they are overwritten below
                // with the balance label and amount.
                curAccSubVoucherSchema.setF16(strArticleCode); // 分保合同号
                curAccSubVoucherSchema.setF17(rs.getString("f17"));
                curAccSubVoucherSchema.setF18(rs.getString("f18"));
                curAccSubVoucherSchema.setF19(rs.getString("f19"));
                curAccSubVoucherSchema.setF20(rs.getString("f20"));
                curAccSubVoucherSchema.setF21(rs.getString("f21"));
                curAccSubVoucherSchema.setF22(rs.getString("f22"));
                curAccSubVoucherSchema.setF23(rs.getString("f23"));
                curAccSubVoucherSchema.setF24(rs.getString("f24"));
                curAccSubVoucherSchema.setF25(rs.getString("f25"));
                curAccSubVoucherSchema.setF26(rs.getString("f26"));
                curAccSubVoucherSchema.setF27(rs.getString("f27"));
                curAccSubVoucherSchema.setF28(rs.getString("f28"));
                curAccSubVoucherSchema.setF29(rs.getString("f29"));
                curAccSubVoucherSchema.setF30(rs.getString("f30"));

                curAccSubVoucherSchema
                        .setDirectionIdx(rs.getString("directionIdx"));
                curAccSubVoucherSchema.setDirectionOther(rs
                        .getString("directionOther"));
                curAccSubVoucherSchema.setRemark(rs.getString("remark"));
                curAccSubVoucherSchema.setCheckNo(rs.getString("checkNo"));
                curAccSubVoucherSchema.setCurrency(rs.getString("currency"));
                // VoucherDate is read with getString here, unlike getInfo's getDate, so its text
                // follows the driver's string form of the column.
                curAccSubVoucherSchema.setVoucherDate(rs.getString("VoucherDate"));
                
                curAccSubVoucherSchema.setExchangeRate(""
                        + rs.getDouble("exchangeRate"));
                curAccSubVoucherSchema
                        .setDebitSource("" + rs.getDouble("debitSource"));
                curAccSubVoucherSchema.setCreditSource(""
                        + rs.getDouble("creditSource"));
                curAccSubVoucherSchema
                        .setDebitDest("" + rs.getDouble("debitDest"));
                curAccSubVoucherSchema
                        .setCreditDest("" + rs.getDouble("creditDest"));
                curAccSubVoucherSchema.setFlag(rs.getString("flag"));

                // 第一次调用时，过程变量的值赋为当前记录的某些值
                if (yearMonth.equals("")) {
                    yearMonth = strYearMonth;
                }

                // 当记录的会计月份发生切换时
                if (count != 0 && !strYearMonth.equals(yearMonth)) {
                    if (Balance > 0)
                        Balancefx = "借";
                    else if (Balance == 0)
                        Balancefx = "平";
                    else
                        Balancefx = "贷";

                    // The finished month's sums are added into the cumulative sums before the
                    // cumulative row is built.
                    yearDebitSource += monthDebitSource;
                    yearCreditSource += monthCreditSource;
                    yearDebitDest += monthDebitDest;
                    yearCreditDest += monthCreditDest;

                    // 新生成一条本月合计记录
                    sumSubVoucherSchema = new AccSubVoucherSchema();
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

                    // The second row (remark 合计) carries the cumulative sums that have built up
                    // since the last year change, not just this month's.
                    sumSubVoucherSchema = new AccSubVoucherSchema();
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

                    // Month sums always restart at a month change.
                    monthDebitSource = 0;
                    monthCreditSource = 0;
                    monthDebitDest = 0;
                    monthCreditDest = 0;
                    // Cumulative sums restart only when the first four characters of YearMonth
                    // differ, so they run across the months of one year. YearMonth must therefore
                    // be at least four characters long.
                    if (!yearMonth.substring(0, 4).equals(
                                                          strYearMonth
                                                                  .substring(0,
                                                                             4))) {
                        yearDebitSource = 0;
                        yearCreditSource = 0;
                        yearDebitDest = 0;
                        yearCreditDest = 0;
                    }
                }

                // 某一个会计月份下的第一笔记录生成月初余额记录
                if (count == 0 || !strYearMonth.equals(yearMonth)) {
                    if (Balance > 0)
                        Balancefx = "借";
                    else if (Balance == 0)
                        Balancefx = "平";
                    else
                        Balancefx = "贷";

                    AccSubVoucherSchema begAccSubVoucherSchema = new AccSubVoucherSchema();
                    begAccSubVoucherSchema.setCenterCode("");
                    begAccSubVoucherSchema.setAccBookType("");
                    begAccSubVoucherSchema.setAccBookCode("");
                    begAccSubVoucherSchema.setYearMonth(strYearMonth);
                    begAccSubVoucherSchema.setVoucherNo("");
                    begAccSubVoucherSchema.setSuffixNo("");
                    begAccSubVoucherSchema.setItemCode("");
                    begAccSubVoucherSchema.setF12(strYearMonth);
                    begAccSubVoucherSchema.setF13("");
                    begAccSubVoucherSchema.setF14(Balancefx);
                    begAccSubVoucherSchema.setF15("" + Math.abs(Balance));
                    begAccSubVoucherSchema.setDirectionIdx("");
                    begAccSubVoucherSchema.setDirectionOther("");
                    begAccSubVoucherSchema.setRemark("期初余额");
                    begAccSubVoucherSchema.setCheckNo("");
                    begAccSubVoucherSchema.setCurrency(Currency);
                    begAccSubVoucherSchema.setExchangeRate("");
                    begAccSubVoucherSchema.setDebitSource("0");
                    begAccSubVoucherSchema.setCreditSource("0");
                    begAccSubVoucherSchema.setDebitDest("0");
                    begAccSubVoucherSchema.setCreditDest("0");
                    vector.add(begAccSubVoucherSchema);
                }

                // 输出本身记录
                Balance += rs.getDouble("DebitDest") - rs.getDouble("CreditDest");
                if (Balance > 0) {
                    Balancefx = "借";
                } else if (Balance == 0) {
                    Balancefx = "平";
                } else {
                    Balancefx = "贷";
                }

                monthDebitSource += rs.getDouble("debitSource");
                monthCreditSource += rs.getDouble("creditSource");
                monthDebitDest += rs.getDouble("debitDest");
                monthCreditDest += rs.getDouble("creditDest");

                curAccSubVoucherSchema.setF14(Balancefx);
                curAccSubVoucherSchema.setF15("" + Math.abs(Balance));
                vector.add(curAccSubVoucherSchema);

                // 变量赋值
                yearMonth = strYearMonth;
                count++;
            }
            rs.close();

            // After the loop, the last month's totals are added the same way a month change would
            // add them. Balancefx and Balance already reflect the final line.
            if (count != 0) {
                yearDebitSource += monthDebitSource;
                yearCreditSource += monthCreditSource;
                yearDebitDest += monthDebitDest;
                yearCreditDest += monthCreditDest;

                // 新生成一条本月合计记录
                AccSubVoucherSchema accSubVoucherSchema = new AccSubVoucherSchema();
                accSubVoucherSchema.setCenterCode("");
                accSubVoucherSchema.setAccBookType("");
                accSubVoucherSchema.setAccBookCode("");
                accSubVoucherSchema.setYearMonth(yearMonth);
                accSubVoucherSchema.setVoucherNo("");
                accSubVoucherSchema.setSuffixNo("");
                accSubVoucherSchema.setItemCode("");
                accSubVoucherSchema.setF12(yearMonth);
                accSubVoucherSchema.setF13("");
                accSubVoucherSchema.setF14(Balancefx);
                accSubVoucherSchema.setF15("" + Math.abs(Balance));
                accSubVoucherSchema.setDirectionIdx("");
                accSubVoucherSchema.setDirectionOther("");
                accSubVoucherSchema.setRemark("本月合计");
                accSubVoucherSchema.setCheckNo("");
                accSubVoucherSchema.setCurrency(Currency);
                accSubVoucherSchema.setExchangeRate("");
                accSubVoucherSchema.setDebitSource("" + monthDebitSource);
                accSubVoucherSchema.setCreditSource("" + monthCreditSource);
                accSubVoucherSchema.setDebitDest("" + monthDebitDest);
                accSubVoucherSchema.setCreditDest("" + monthCreditDest);
                vector.add(accSubVoucherSchema);

                accSubVoucherSchema = new AccSubVoucherSchema();
                accSubVoucherSchema.setCenterCode("");
                accSubVoucherSchema.setAccBookType("");
                accSubVoucherSchema.setAccBookCode("");
                accSubVoucherSchema.setYearMonth(yearMonth);
                accSubVoucherSchema.setVoucherNo("");
                accSubVoucherSchema.setSuffixNo("");
                accSubVoucherSchema.setItemCode("");
                accSubVoucherSchema.setF12(yearMonth);
                accSubVoucherSchema.setF13("");
                accSubVoucherSchema.setF14(Balancefx);
                accSubVoucherSchema.setF15("" + Math.abs(Balance));
                accSubVoucherSchema.setDirectionIdx("");
                accSubVoucherSchema.setDirectionOther("");
                accSubVoucherSchema.setRemark("合计");
                accSubVoucherSchema.setCheckNo("");
                accSubVoucherSchema.setCurrency(Currency);
                accSubVoucherSchema.setExchangeRate("");
                accSubVoucherSchema.setDebitSource("" + yearDebitSource);
                accSubVoucherSchema.setCreditSource("" + yearCreditSource);
                accSubVoucherSchema.setDebitDest("" + yearDebitDest);
                accSubVoucherSchema.setCreditDest("" + yearCreditDest);
                vector.add(accSubVoucherSchema);
            }
            return vector;
        } else {
            return vector;
        }
    }

    /**
     * 提取智能条件
     *
     * @param strSql
     * @return Map
     * @throws Exception
     */
    public HashMap getAllSmartWhere(String strSql) throws Exception {
        // Returns a map from ItemCode to a vector of the distinct slash-separated parts of
        // DirectionOther, in first-seen order. The query must select ItemCode and DirectionOther.
        // For example, rows (1001, "A/B") and (1001, "B/C") give {1001: [A, B, C]}.
        HashMap smartWhere = new HashMap();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            ResultSet rs = dbpool.query(strSql);
            while (rs.next()) {
                if (!smartWhere.containsKey(rs.getString("ItemCode")))// 集合中不包含此主键的值则创建
                {
                    Vector ver = new Vector();
                    smartWhere.put(rs.getString("ItemCode"), ver);
                }
                // Every item code seen gets a vector, even when all of its DirectionOther values
                // are null or empty.
                Vector vecValues = (Vector) smartWhere.get(rs.getString("ItemCode"));
                String directionOther = rs.getString("DirectionOther");
                if (directionOther != null && !directionOther.equals("")) {
                    // String.split drops trailing empty parts, so "A/B/" yields [A, B], while a
                    // leading slash in "/A" yields an empty first part.
                    String[] arrArticleCode = directionOther.split("/");
                    for (int i = 0; i < arrArticleCode.length; i++) {
                        if (!vecValues.contains(arrArticleCode[i])) {
                            vecValues.add(arrArticleCode[i]);
                        }
                    }
                }
            }
            rs.close();
        } catch (Exception ex) {
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }
        return smartWhere;
    }

    /**
     *
     * 获取个数汇总
     */
    public int getSumCount(DbPool dbpool, String strWhere) throws Exception {
        // Wrapping the condition in a derived table means that, when strWhere ends with a GROUP BY
        // clause, the result is the number of groups rather than the number of rows.
        int intCount = 0;
        String strSQL = " SELECT COUNT(*) FROM ( SELECT ItemCode FROM AccSubVoucher WHERE "
                        + strWhere + " ) t";

        ResultSet rs = dbpool.query(strSQL);
        if (rs.next()) {
            intCount = rs.getInt(1);
            rs.close();
        }
        return intCount;
    }

    /**
     * 获得会计凭证分录个数
     */
    public int getSumCount(String strWhere) throws Exception {
        // Wrapper that owns the pool for getSumCount(DbPool, String) and closes it on every path.
        int intCount = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            intCount = this.getSumCount(dbpool, strWhere);
            dbpool.close();
        } catch (Exception ex) {
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }
        return intCount;

    }

    /**
     * Same pool handling as findByConditions(String), delegating to the summary mapper below.
     */
    public Vector findSumByConditions(String strSQL) throws Exception,
                                                    SQLException,
                                                    NamingException {
        Vector vector = new Vector();

        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            vector = this.findSumByConditions(dbpool, strSQL);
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
     * Maps only itemCode, debitDest and creditDest from each row. The caller's SQL must expose
     * those column names, for example as aliases of sums. Other fields keep the schema's defaults.
     */
    public Vector findSumByConditions(DbPool dbpool, String strSQL)
                                                                   throws SQLException,
                                                                   NamingException {
        Vector vector = new Vector();
        AccSubVoucherSchema oneSubVoucherSchema = null;
        ResultSet rs = dbpool.query(strSQL);
        while (rs.next()) {
            oneSubVoucherSchema = new AccSubVoucherSchema();

            oneSubVoucherSchema.setItemCode(rs.getString("itemCode"));
            oneSubVoucherSchema.setDebitDest("" + rs.getDouble("debitDest"));
            oneSubVoucherSchema.setCreditDest("" + rs.getDouble("creditDest"));
            vector.add(oneSubVoucherSchema);
        }
        rs.close();
        return vector;
    }


    /**
     * Opens and closes its own pool around findSumArticle(DbPool, String).
     */
    public Vector findSumArticle(String strSQL) throws Exception,
            SQLException, NamingException {
        Vector vector = new Vector();

        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            vector = this.findSumArticle(dbpool, strSQL);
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
     * Like findSumByConditions, but also keeps directionIdx and directionOther, so the select list
     * must name those five columns.
     */
    public Vector findSumArticle(DbPool dbpool, String strSQL) throws SQLException,
            NamingException {
        Vector vector = new Vector();
        AccSubVoucherSchema oneSubVoucherSchema = null;
        ResultSet rs = dbpool.query(strSQL);
        while (rs.next()) {
            oneSubVoucherSchema = new AccSubVoucherSchema();

            oneSubVoucherSchema.setItemCode(rs.getString("itemCode"));
            oneSubVoucherSchema.setDirectionIdx(rs.getString("directionIdx"));
            oneSubVoucherSchema.setDirectionOther(rs.getString("directionOther"));
            oneSubVoucherSchema.setDebitDest("" + rs.getDouble("debitDest"));
            oneSubVoucherSchema.setCreditDest("" + rs.getDouble("creditDest"));
            vector.add(oneSubVoucherSchema);
        }
        rs.close();
        return vector;
    }

    /**
     * For Test
     *
     * @param args
     */
    public static void main(String[] args) {
    }

    /**
     * Brief: 插入日交易对帐记录
     *
     * @param dbpool
     * @param iItemType
     * @param iAccBookType
     * @param iAccBookCode
     * @param iBranchCode
     * @param iCenterCode
     * @param iOperateCode
     * @param iOperateBranch
     * @param iOperateDate
     * @throws Exception
     */
    public void insertDailyRec(DbPool dbpool,String iItemType, String iAccBookType,
            String iAccBookCode, String iBranchCode, String iCenterCode,
            String iOperateCode, String iOperateBranch, String iOperateDate)
            throws Exception {

        // Writes one AccDailyRec row built from this line and the caller's branch, operator and
        // book values. ItemCode and DirectionIdx must be non-null, because both are trimmed.
        String voucherDate = "";

        // The lookup key joins the item code and direction index with a slash; for example, item
        // "1002" with index "01" gives "1002/01".
        String itemCode = getItemCode().trim() + "/" + getDirectionIdx().trim(); // 科目代码

        DBAccBankAccount dbAccBankAccount = new DBAccBankAccount();
        dbAccBankAccount.getInfo1(dbpool, itemCode, getCenterCode().trim());
        String strAccountCode = dbAccBankAccount.getAccountCode();
        String strSQL = "";

        // An empty account code from the bank-account lookup is stored as "ZZZ".
        if (strAccountCode.equals("")) {
            strAccountCode = "ZZZ";
        }

        try {
            DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();
            DBAccMainVoucherHis dbAccMainVoucherHis = new DBAccMainVoucherHis();
            int intResult = 0;
            // The main voucher is looked up with the caller's center and book codes but with this
            // line's YearMonth and VoucherNo. A result of 100 switches the date source to the
            // history table.
            intResult = dbAccMainVoucher.getInfo(dbpool, iCenterCode,
                iAccBookType, iAccBookCode, getYearMonth(), getVoucherNo());
            if (intResult == 100) {
                dbAccMainVoucherHis.getInfo(dbpool, iCenterCode, iAccBookType,
                    iAccBookCode, getYearMonth(), getVoucherNo());
                voucherDate = dbAccMainVoucherHis.getVoucherDate();
            } else {
                voucherDate = dbAccMainVoucher.getVoucherDate();
            }

            // CheckNo is split at its first slash into check type and number; "T/123" gives type
            // "T" and number "123". With no slash the type is empty and the whole value is the
            // number.
            int intindex = getCheckNo().indexOf("/");
            int intend = getCheckNo().trim().length();
            String strCheckType = "";
            String strCheckNo = "";
            if (intindex < 0) {
                strCheckType = "";
                strCheckNo = getCheckNo();
            } else {
                strCheckType = getCheckNo().substring(0, intindex);
                strCheckNo = getCheckNo().substring(intindex + 1, intend);
            }

            // SerialNo is not a placeholder: the text returned by
            // Str.getNextValString("AccDailyRecID") is placed directly in the VALUES list. That
            // leaves 25 placeholders for the other 25 columns.
            strSQL = " Insert Into AccDailyRec( "
                            +
                            "CloseDate, SerialNo, ItemType, BranchCode, CenterCode, "
                            +
                            "YearMonth, AccBookType, AccBookCode, AccountCode, CheckNo, "
                            +
                            "ReceFlag, DetailIdx, CheckType, Currency, Remark, "
                            +
                            "DebitSource, DebitDest, CreditSource, CreditDest, OperateCode, "
                            +
                            "OperateBranch, OperateDate, CheckFlag, DailyType, VoucherNo, ApproveDate "
                            + ")values(?," +
                            Str.getNextValString("AccDailyRecID") +
                            ",?,?,?,?,?,?,?,?,?,?" +
                            ",?,?,?,?,?,?,?,?,?,?" +
                            ",?,?,?,?)";
            dbpool.prepareStatement(strSQL);
            int index = 1;

            // CloseDate is the voucher date found above.
            dbpool.setDateTime(index++, voucherDate);

            dbpool.setString(index++, iItemType);
            dbpool.setString(index++, iBranchCode);
            dbpool.setString(index++, iCenterCode);
            dbpool.setString(index++, getYearMonth());
            dbpool.setString(index++, iAccBookType);

            dbpool.setString(index++, iAccBookCode);
            dbpool.setString(index++, strAccountCode);
            dbpool.setString(index++, strCheckNo);
            // The fixed values here are ReceFlag "1" and an empty DetailIdx.
            dbpool.setString(index++, "1");
            dbpool.setString(index++, "");

            dbpool.setString(index++, strCheckType);
            dbpool.setString(index++, getCurrency());
            dbpool.setString(index++, getRemark().trim());
            dbpool.setDouble(index++, getDebitSource());
            dbpool.setDouble(index++, getDebitDest());

            dbpool.setDouble(index++, getCreditSource());
            dbpool.setDouble(index++, getCreditDest());
            dbpool.setString(index++, iOperateCode);
            dbpool.setString(index++, iOperateBranch);
            dbpool.setDateTime(index++, iOperateDate);

            // CheckFlag is always "0" and DailyType "3" for rows written here.
            dbpool.setString(index++, "0");
            dbpool.setString(index++, "3");

            dbpool.setString(index++, getVoucherNo());
            // ApproveDate is taken from the F03 field, converted by setDateTime.
            dbpool.setDateTime(index++, getF03());

            dbpool.executePreparedUpdate();
            dbpool.closePreparedStatement();
        } catch (Exception ex) {
            // Unlike the other inserts, failures here are logged at error level with the stack
            // trace before being rethrown.
            logger.error("insertDailyRec(DbPool, String, String, String, String, String, String, String, String)", ex);
            throw ex;
        }

    }

}
