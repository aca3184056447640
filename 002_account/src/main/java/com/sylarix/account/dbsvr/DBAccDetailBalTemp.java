/*
 * Reads and writes rows of the AccDetailBalTemp table through the schema object this class
 * extends. Each row carries six key strings, thirty F columns, a direction pair, a currency,
 * fourteen amounts and a flag. Most operations come in pairs. One form takes a DbPool the caller
 * already opened and runs a single statement on it. The other opens its own pool on the data
 * source named by the DDCCDATASOURCE property, uses a transaction when it writes, and closes the
 * pool. Write methods bind this object's getters in the exact column order of their SQL text, so
 * placeholder lists and setter lists must be changed together.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccDetailBalTempSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Adds database access to AccDetailBalTempSchema. The inherited getters and setters hold the row
 * values that insert, update, updateDetail and updateMonth send, and that getInfo fills in from a
 * matching row.
 */
public class DBAccDetailBalTemp extends AccDetailBalTempSchema
{
    /**
     * Inserts one row built from this object's current values on the caller's pool. It neither
     * begins nor commits a transaction, so the caller decides when the row becomes permanent and
     * whether it is rolled back together with other statements.
     */
    public void insert(DbPool dbpool) throws Exception
    {
        // An empty direction index is stored as "00", so a blank value and "00" produce the same
        // key. The value must not be null, because equals is called on it before any SQL is built.
        String strDirectionIdx = this.getDirectionIdx();
        if (strDirectionIdx.equals(""))
        {
            strDirectionIdx = "00";
        }

        // An empty DirectionOther is kept as an empty string. As with the index, a null value
        // would throw on equals here.
        String strDirectionOther = this.getDirectionOther();
        if (strDirectionOther.equals(""))
        {
            strDirectionOther = "";
        }
        // The column list has 54 columns: six keys, F01 to F30, DirectionIdx, DirectionOther and
        // Currency, fourteen amounts, and Flag. The values clause has exactly 54 placeholders,
        // grouped 6, 10, 10, 10, 3, 14 and 1, in the same order.
        String strSQL = " Insert Into AccDetailBalTemp("
            + "	SessionId,"
            + "	CenterCode,"
            + "	AccBookType,"
            + "	AccBookCode,"
            + "	YearMonth,"
            + "	ItemCode,"
            + "	F01, F02, F03, F04, F05, F06, F07, F08, F09, F10,"
            + "	F11, F12, F13, F14, F15, F16, F17, F18, F19, F20,"
            + "	F21, F22, F23, F24, F25, F26, F27, F28, F29, F30,"
            + "	DirectionIdx,"
            + "	DirectionOther,"
            + "	Currency,"
            + "	DebitSource,"
            + "	CreditSource,"
            + "	DebitSourceQuarter,"
            + "	CreditSourceQuarte,"
            + "	DebitSourceYear,"
            + "	CreditSourceYear,"
            + "	DebitDest,"
            + "	CreditDest,"
            + "	DebitDestQuarter,"
            + "	CreditDestQuarter,"
            + "	DebitDestYear,"
            + "	CreditDestYear,"
            + "	BalanceSource,"
            + "	BalanceDest,"
            + "	Flag"
            + ") values("
            + "?,?,?,?,?,?,"
            + "?,?,?,?,?,?,?,?,?,?,"
            + "?,?,?,?,?,?,?,?,?,?,"
            + "?,?,?,?,?,?,?,?,?,?,"
            + "?,?,?,"
            + "?,?,?,?,?,?,?,?,?,?,?,?,?,?,"
            + "?"
            + ")";

        dbpool.prepareStatement(strSQL);
        // JDBC placeholders are numbered from 1. index is post-incremented on every bind, so after
        // the 54th bind it holds 55. Adding a column means adding it to both lists at the same
        // position.
        int index = 1;
        dbpool.setString(index++, this.getSessionId());
        dbpool.setString(index++, this.getCenterCode());
        dbpool.setString(index++, this.getAccBookType());
        dbpool.setString(index++, this.getAccBookCode());
        dbpool.setString(index++, this.getYearMonth());
        dbpool.setString(index++, this.getItemCode());
        // F01 through F30 are bound as strings in numeric order and take placeholders 7 to 36. For
        // example, F26 lands on placeholder 32.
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
        // The normalized direction values, not the raw getters, fill placeholders 37 and 38.
        // Currency follows at 39.
        dbpool.setString(index++, strDirectionIdx);
        dbpool.setString(index++, strDirectionOther);
        dbpool.setString(index++, this.getCurrency());
        // The fourteen amounts take placeholders 40 to 53 through setDouble. updateDetail parses
        // these same getters with Double.parseDouble, so the schema holds them as numeric text.
        dbpool.setDouble(index++, this.getDebitSource());
        dbpool.setDouble(index++, this.getCreditSource());
        dbpool.setDouble(index++, this.getDebitSourceQuarter());
        dbpool.setDouble(index++, this.getCreditSourceQuarte());
        dbpool.setDouble(index++, this.getDebitSourceYear());
        dbpool.setDouble(index++, this.getCreditSourceYear());
        dbpool.setDouble(index++, this.getDebitDest());
        dbpool.setDouble(index++, this.getCreditDest());
        dbpool.setDouble(index++, this.getDebitDestQuarter());
        dbpool.setDouble(index++, this.getCreditDestQuarter());
        dbpool.setDouble(index++, this.getDebitDestYear());
        dbpool.setDouble(index++, this.getCreditDestYear());
        dbpool.setDouble(index++, this.getBalanceSource());
        dbpool.setDouble(index++, this.getBalanceDest());
        // Flag is the 54th and last placeholder, matching the final column of the list.
        dbpool.setString(index++, this.getFlag());
        // The value returned by executePreparedUpdate is not inspected. This method reports
        // trouble only by throwing.
        dbpool.executePreparedUpdate();
        // Reached only after a successful execute. It releases the statement while leaving the
        // caller's pool open for its next statement.
        dbpool.closePreparedStatement();
    }

    /**
     * Self-contained insert. It opens its own pool, runs insert(dbpool) inside one transaction and
     * commits, so the row is durable once this method returns normally.
     */
    public void insert() throws Exception
    {
        DbPool dbpool = new DbPool();
        // open runs before the try block. If the data source cannot be opened, the exception goes
        // straight to the caller with no rollback attempted.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try
        {
            dbpool.beginTransaction();
            this.insert(dbpool);
            dbpool.commitTransaction(); //提交
            dbpool.close(); //关闭
        }
        catch(Exception e)
        {
            // On any exception the transaction is rolled back, so the insert does not persist. The
            // original exception is then rethrown unchanged.
            dbpool.rollbackTransaction(); //回退
            dbpool.close(); //关闭
            throw e;
        }
        finally
        {
            // Whatever happens above, the finally block closes the pool on every exit path.
            dbpool.close(); //关闭
        }
    }

    /**
     * Deletes rows matching all ten given values on the caller's pool, without committing. f26 is
     * part of the key alongside the six leading keys, the direction pair and the currency. The
     * count of rows removed is not reported back.
     */
    public void delete(DbPool dbpool, String sessionId, String centerCode,
                       String accBookType, String accBookCode,
                       String yearMonth, String itemCode,
                       String directionIdx, String directionOther, String currency, String f26) throws Exception
    {

        // Uses the same normalization as insert, so a row inserted with a blank index (stored as
        // "00") is found by a blank argument. directionIdx must not be null.
        if (directionIdx.equals(""))
        {
            directionIdx = "00";
        }

        // COALESCE turns NULL on both sides into a single space, because NULL = NULL is not true
        // in SQL. For example, a row whose DirectionOther is NULL is deleted when directionOther
        // is passed as null. A stored single space also matches a null argument.
        String strSQL = " Delete From AccDetailBalTemp Where "
                        + " SessionId = ?"
                        + " And CenterCode = ?"
                        + " And AccBookType = ?"
                        + " And AccBookCode = ?"
                        + " And YearMonth = ?"
                        + " And ItemCode = ?"
                        + " And DirectionIdx = ?"
                        + " And COALESCE(DirectionOther, ' ') = COALESCE(?, ' ')"
                        + " And Currency = ?"
                        + " And F26 = ?"
                        + "";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        // The ten binds follow the WHERE clause order: the six keys at 1 to 6, then directionIdx
        // at 7, directionOther at 8, currency at 9 and f26 at 10.
        dbpool.setString(index++, sessionId);
        dbpool.setString(index++, centerCode);
        dbpool.setString(index++, accBookType);
        dbpool.setString(index++, accBookCode);
        dbpool.setString(index++, yearMonth);
        dbpool.setString(index++, itemCode);
        dbpool.setString(index++, directionIdx);
        // directionOther is passed as given, unlike directionIdx, so an empty string is compared
        // as an empty string inside the COALESCE.
        dbpool.setString(index++, directionOther);
        dbpool.setString(index++, currency);
        dbpool.setString(index++, f26);
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();

    }

    /**
     * Transactional form of the ten-key delete on its own DDCCDATASOURCE pool. It commits on
     * success, and on failure rolls back and rethrows.
     */
    public void delete(String sessionId, String centerCode,
                       String accBookType, String accBookCode,
                       String yearMonth, String itemCode,
                       String directionIdx, String directionOther, String currency, String f26) throws Exception
    {

        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try
        {
            dbpool.beginTransaction();
            this.delete(dbpool, sessionId, centerCode, accBookType,
                        accBookCode,
                        yearMonth, itemCode, directionIdx, directionOther, currency,
                        f26);
            dbpool.commitTransaction(); //提交
            dbpool.close(); //关闭
        }
        catch(Exception e)
        {
            dbpool.rollbackTransaction(); //回退
            dbpool.close(); //关闭
            throw e;
        }
        finally
        {
            dbpool.close(); //关闭
        }
    }

    /**
     * Overwrites every column of the rows located by nine keys with this object's values. The
     * WHERE values come from the same getters as the SET values, so key columns are rewritten with
     * the values they were matched on, and a row cannot be moved to a new key this way.
     * DirectionOther is set but not matched. Every row sharing the nine keys therefore receives
     * the same values, whatever its DirectionOther.
     */
    public void update(DbPool dbpool) throws Exception
    {
        // The normalized index is used twice, in SET and in WHERE. A row stored with "00" is
        // therefore found when this object holds a blank index.
        String strDirectionIdx = this.getDirectionIdx();
        if (strDirectionIdx.equals(""))
        {
            strDirectionIdx = "00";
        }

        String strDirectionOther = this.getDirectionOther();
        if (strDirectionOther.equals(""))
        {
            strDirectionOther = "";
        }

        // SET lists the 54 columns in insert order. WHERE adds nine keys: SessionId, CenterCode,
        // AccBookType, AccBookCode, YearMonth, ItemCode, DirectionIdx, Currency and F26. That
        // makes 63 placeholders in all.
        String strSQL = " Update AccDetailBalTemp "
                        + " Set "
                        + "	SessionId = ? ,"
                        + "	CenterCode =? , "
                        + "	AccBookType = ? , "
                        + "	AccBookCode = ? , "
                        + "	YearMonth = ? , "
                        + "	ItemCode =? , "
                        + "	F01 = ? , "
                        + "	F02 = ? , "
                        + "	F03 = ? , "
                        + "	F04 = ? , "
                        + "	F05 = ? , "
                        + "	F06 = ? , "
                        + "	F07 = ? , "
                        + "	F08 = ? , "
                        + "	F09 = ? , "
                        + "	F10 = ? , "
                        + "	F11 = ? , "
                        + "	F12 = ? , "
                        + "	F13 = ? , "
                        + "	F14 = ? , "
                        + "	F15 = ? , "
                        + "	F16 = ? , "
                        + "	F17 = ? , "
                        + "	F18 = ? , "
                        + "	F19 = ? , "
                        + "	F20 = ? , "
                        + "	F21 = ? , "
                        + "	F22 = ? , "
                        + "	F23 = ? , "
                        + "	F24 = ? , "
                        + "	F25 = ? , "
                        + "	F26 = ? , "
                        + "	F27 = ? , "
                        + "	F28 = ? , "
                        + "	F29 = ? , "
                        + "	F30 = ? , "
                        + "	DirectionIdx =? , "
                        + "DirectionOther =? , "
                        + "	Currency =? , "
                        + "	DebitSource = ? , "
                        + "	CreditSource =? , "
                        + "	DebitSourceQuarter =? , "
                        + "	CreditSourceQuarte =? , "
                        + "	DebitSourceYear = ? , "
                        + "	CreditSourceYear =? , "
                        + "	DebitDest = ? , "
                        + "	CreditDest =? , "
                        + "	DebitDestQuarter =? , "
                        + "	CreditDestQuarter = ? , "
                        + "	DebitDestYear = ? , "
                        + "	CreditDestYear =? , "
                        + "	BalanceSource = ? , "
                        + "	BalanceDest = ? , "
                        + "	Flag = ?   "
                        + " Where SessionId = ? "
                        + " And CenterCode = ? "
                        + " And AccBookType = ? "
                        + " And AccBookCode = ? "
                        + " And YearMonth = ? "
                        + " And ItemCode =? "
                        + " And DirectionIdx =? "
                        + " And Currency =? "
                        + " And F26 = ? "
                        + "";
        dbpool.prepareStatement(strSQL);
        // The SET binds repeat insert's order exactly: keys 1 to 6, F columns 7 to 36, direction
        // pair and currency 37 to 39, amounts 40 to 53, and Flag at 54.
        int index = 1;
        dbpool.setString(index++, this.getSessionId());
        dbpool.setString(index++, this.getCenterCode());
        dbpool.setString(index++, this.getAccBookType());
        dbpool.setString(index++, this.getAccBookCode());
        dbpool.setString(index++, this.getYearMonth());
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
        // strDirectionIdx is bound here at 37 and again in the WHERE part at 61.
        dbpool.setString(index++, strDirectionIdx);
        dbpool.setString(index++, strDirectionOther);
        dbpool.setString(index++, this.getCurrency());
        // Amounts are bound with setDouble, as in insert, from the schema's stored text.
        dbpool.setDouble(index++, this.getDebitSource());
        dbpool.setDouble(index++, this.getCreditSource());
        dbpool.setDouble(index++, this.getDebitSourceQuarter());
        dbpool.setDouble(index++, this.getCreditSourceQuarte());
        dbpool.setDouble(index++, this.getDebitSourceYear());
        dbpool.setDouble(index++, this.getCreditSourceYear());
        dbpool.setDouble(index++, this.getDebitDest());
        dbpool.setDouble(index++, this.getCreditDest());
        dbpool.setDouble(index++, this.getDebitDestQuarter());
        dbpool.setDouble(index++, this.getCreditDestQuarter());
        dbpool.setDouble(index++, this.getDebitDestYear());
        dbpool.setDouble(index++, this.getCreditDestYear());
        dbpool.setDouble(index++, this.getBalanceSource());
        dbpool.setDouble(index++, this.getBalanceDest());
        // Flag closes the SET list at placeholder 54. The key binds after it fill 55 to 63 in the
        // WHERE clause order.
        dbpool.setString(index++, this.getFlag());
        // Where clause keys
        dbpool.setString(index++, this.getSessionId());
        dbpool.setString(index++, this.getCenterCode());
        dbpool.setString(index++, this.getAccBookType());
        dbpool.setString(index++, this.getAccBookCode());
        dbpool.setString(index++, this.getYearMonth());
        dbpool.setString(index++, this.getItemCode());
        // Placeholder 61 uses the normalized index, so the match agrees with what insert stored.
        dbpool.setString(index++, strDirectionIdx);
        dbpool.setString(index++, this.getCurrency());
        // F26 is both written (placeholder 32) and matched (placeholder 63) from the same getter.
        // This method cannot change F26 on an existing row.
        dbpool.setString(index++, this.getF26());

        // As with insert, the number of rows changed is not checked. Zero matching rows leaves the
        // table untouched without signalling it.
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Adds the given debit/credit amounts to the current period, quarter and year totals
     * and to the balances, then writes the row back.
     */
    public void updateDetail(DbPool dbpool, double iDebitSource, double
                             iDebitDest, double iCreditSource, double iCreditDest) throws Exception
    {

        // Each new total is the stored total from this object plus the delta, turned back into
        // text with "" + double. For example, DebitSource "100.0" plus iDebitSource 20 gives
        // "120.0", and the same 20 is also added to DebitSourceQuarter and DebitSourceYear. Every
        // current amount must parse: an empty string makes parseDouble throw
        // NumberFormatException, and null throws NullPointerException, both before any SQL runs.
        String DebitSource = "" + (Double.parseDouble(getDebitSource()) +
                                   iDebitSource);
        String CreditSource = "" + (Double.parseDouble(getCreditSource()) +
                                    iCreditSource);
        String DebitSourceQuarter = "" + (Double.parseDouble(
                getDebitSourceQuarter()) + iDebitSource);
        // The quarter credit total is read from getCreditSourceQuarte, the spelling this schema
        // and the table column use throughout the class.
        String CreditSourceQuarter = "" + (Double.parseDouble(
                getCreditSourceQuarte())
                                           + iCreditSource);
        String DebitSourceYear = "" + (Double.parseDouble(getDebitSourceYear()) +
                                       iDebitSource);
        String CreditSourceYear = "" + (Double.parseDouble(getCreditSourceYear()) +
                                        iCreditSource);

        // The destination side mirrors the source side with iDebitDest and iCreditDest, adding
        // each delta to the period, quarter and year columns alike.
        String DebitDest = "" + (Double.parseDouble(getDebitDest()) +
                                 iDebitDest);
        String CreditDest = "" + (Double.parseDouble(getCreditDest()) +
                                  iCreditDest);
        String DebitDestQuarter = "" + (Double.parseDouble(getDebitDestQuarter()) +
                                        iDebitDest);
        String CreditDestQuarter = "" + (Double.parseDouble(getCreditDestQuarter()) +
                                         iCreditDest);
        String DebitDestYear = "" + (Double.parseDouble(getDebitDestYear()) +
                                     iDebitDest);
        String CreditDestYear = "" + (Double.parseDouble(getCreditDestYear()) +
                                      iCreditDest);

        // Balances move by debit minus credit. BalanceSource 50.0 with iDebitSource 20 and
        // iCreditSource 5 becomes 50.0 + 20 - 5 = 65.0. BalanceDest uses the destination deltas in
        // the same way.
        String BalanceSource = "" + (Double.parseDouble(getBalanceSource()) +
                                     iDebitSource - iCreditSource);
        String BalanceDest = "" + (Double.parseDouble(getBalanceDest()) +
                                   iDebitDest - iCreditDest);

        // The new totals live only in local variables, and this object's own amount fields keep
        // their old values. A second call with the same deltas therefore writes the same totals
        // again rather than adding twice.
        String strDirectionIdx = this.getDirectionIdx();
        if (strDirectionIdx.equals(""))
        {
            strDirectionIdx = "00";
        }

        String strDirectionOther = this.getDirectionOther();
        if (strDirectionOther.equals(""))
        {
            strDirectionOther = "";
        }

        // The SET part is the same 54 columns as update. WHERE has ten keys, adding DirectionOther
        // through COALESCE so that a NULL column matches a null value. Only rows whose
        // DirectionOther also matches are changed, and there are 64 placeholders in all.
        String strSQL = " Update AccDetailBalTemp "
                        + " Set "
                        + "	SessionId = ? ,"
                        + "	CenterCode =? , "
                        + "	AccBookType = ? , "
                        + "	AccBookCode = ? , "
                        + "	YearMonth = ? , "
                        + "	ItemCode =? , "
                        + "	F01 = ? , "
                        + "	F02 = ? , "
                        + "	F03 = ? , "
                        + "	F04 = ? , "
                        + "	F05 = ? , "
                        + "	F06 = ? , "
                        + "	F07 = ? , "
                        + "	F08 = ? , "
                        + "	F09 = ? , "
                        + "	F10 = ? , "
                        + "	F11 = ? , "
                        + "	F12 = ? , "
                        + "	F13 = ? , "
                        + "	F14 = ? , "
                        + "	F15 = ? , "
                        + "	F16 = ? , "
                        + "	F17 = ? , "
                        + "	F18 = ? , "
                        + "	F19 = ? , "
                        + "	F20 = ? , "
                        + "	F21 = ? , "
                        + "	F22 = ? , "
                        + "	F23 = ? , "
                        + "	F24 = ? , "
                        + "	F25 = ? , "
                        + "	F26 = ? , "
                        + "	F27 = ? , "
                        + "	F28 = ? , "
                        + "	F29 = ? , "
                        + "	F30 = ? , "

                        + "	DirectionIdx = ?, "
                        + "	DirectionOther = ?, "
                        + "	Currency = ?, "
                        + "	DebitSource = ?, "
                        + "	CreditSource = ?, "

                        + "	DebitSourceQuarter = ?, "
                        + "	CreditSourceQuarte =?, "
                        + "	DebitSourceYear = ?, "
                        + "	CreditSourceYear = ?, "

                        + "	DebitDest = ?, "
                        + "	CreditDest = ?, "
                        + "	DebitDestQuarter = ?, "
                        + "	CreditDestQuarter = ?, "
                        + "	DebitDestYear = ?, "
                        + "	CreditDestYear = ?, "

                        + "	BalanceSource = ?, "
                        + "	BalanceDest = ?, "
                        + "	Flag = ? "

                        + " Where SessionId = ? "
                        + "	And CenterCode = ? "
                        + "	And AccBookType = ? "
                        + "	And AccBookCode = ? "
                        + "	And YearMonth = ? "
                        + "	And ItemCode = ? "
                        + "	And DirectionIdx = ? "
                        + "	And COALESCE(DirectionOther, ' ') = COALESCE(?, ' ') "
                        + "	And Currency = ? "
                        + "	And F26 = ? "
                        + "";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        // Non-amount columns are rewritten from this object unchanged. Only the fourteen amount
        // placeholders carry the recomputed values.
        dbpool.setString(index++, this.getSessionId());
        dbpool.setString(index++, this.getCenterCode());
        dbpool.setString(index++, this.getAccBookType());
        dbpool.setString(index++, this.getAccBookCode());
        dbpool.setString(index++, this.getYearMonth());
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
        dbpool.setString(index++, strDirectionIdx);
        dbpool.setString(index++, strDirectionOther);
        dbpool.setString(index++, this.getCurrency());

        // Placeholders 40 to 53 receive the recomputed strings in SET order. CreditSourceQuarter
        // goes to the CreditSourceQuarte column at 43.
        dbpool.setDouble(index++, DebitSource);
        dbpool.setDouble(index++, CreditSource);
        dbpool.setDouble(index++, DebitSourceQuarter);
        dbpool.setDouble(index++, CreditSourceQuarter);
        dbpool.setDouble(index++, DebitSourceYear);
        dbpool.setDouble(index++, CreditSourceYear);
        dbpool.setDouble(index++, DebitDest);
        dbpool.setDouble(index++, CreditDest);
        dbpool.setDouble(index++, DebitDestQuarter);
        dbpool.setDouble(index++, CreditDestQuarter);
        dbpool.setDouble(index++, DebitDestYear);
        dbpool.setDouble(index++, CreditDestYear);
        dbpool.setDouble(index++, BalanceSource);
        dbpool.setDouble(index++, BalanceDest);

        dbpool.setString(index++, this.getFlag());

        // Where clause keys
        dbpool.setString(index++, this.getSessionId());
        dbpool.setString(index++, this.getCenterCode());
        dbpool.setString(index++, this.getAccBookType());
        dbpool.setString(index++, this.getAccBookCode());
        dbpool.setString(index++, this.getYearMonth());
        dbpool.setString(index++, this.getItemCode());
        dbpool.setString(index++, strDirectionIdx);
        // Placeholder 62 uses the raw getter, while SET used strDirectionOther. Both hold the same
        // string, because the earlier check leaves an empty value empty.
        dbpool.setString(index++, this.getDirectionOther());
        dbpool.setString(index++, this.getCurrency());
        // F26 is the 64th and final placeholder. Any change to the WHERE clause must keep this
        // count in step.
        dbpool.setString(index++, this.getF26());

        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();

    }

    /**
     * Transactional form of update on its own pool. It commits on success, and rolls back and
     * rethrows on failure.
     */
    public void update() throws Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try
        {
            dbpool.beginTransaction();
            this.update(dbpool);
            dbpool.commitTransaction(); //提交
            dbpool.close(); //关闭
        }
        catch(Exception e)
        {
            dbpool.rollbackTransaction(); //回退
            dbpool.close(); //关闭
            throw e;
        }
        finally
        {
            dbpool.close(); //关闭
        }
    }

    /**
     * Looks up a row by the same nine keys update matches on. On a hit it copies the row's columns
     * into this object, overwriting all its fields, and returns 0. With no hit it returns 100 and
     * leaves this object unchanged. If several rows share the keys, only the first one the
     * database returns is used, and the query fixes no order.
     */
    public int getInfo(DbPool dbpool, String sessionId, String centerCode,
                       String accBookType, String accBookCode,
                       String yearMonth, String itemCode, String directionIdx, String
                       currency, String f26) throws Exception
    {
        int intResult = 0;
        // directionIdx is not normalized here, unlike insert and delete. A caller looking for a
        // row stored with a blank index must pass "00" explicitly.
        String strSQL = " Select * From AccDetailBalTemp Where "
                        + " SessionId = ? "
                        + " And CenterCode = ? "
                        + " And AccBookType = ? "
                        + " And AccBookCode = ? "
                        + " And YearMonth = ? "
                        + " And ItemCode = ? "
                        + " And DirectionIdx = ? "
                        + " And Currency = ? "
                        + " And F26 = ? "
                        + "";

        dbpool.prepareStatement(strSQL);
        int index = 1;
        // The nine binds follow the WHERE order, ending with f26 at placeholder 9. DirectionOther
        // plays no part in the lookup.
        dbpool.setString(index++, sessionId);
        dbpool.setString(index++, centerCode);
        dbpool.setString(index++, accBookType);
        dbpool.setString(index++, accBookCode);
        dbpool.setString(index++, yearMonth);
        dbpool.setString(index++, itemCode);
        dbpool.setString(index++, directionIdx);
        dbpool.setString(index++, currency);
        dbpool.setString(index++, f26);

        ResultSet resultSet = dbpool.executePreparedQuery();
        if (resultSet.next())
        {
            // Columns are read by lower-camel labels. JDBC matches column labels without regard to
            // case, so these find the table's mixed-case columns.
            this.setSessionId(resultSet.getString("sessionId"));
            this.setCenterCode(resultSet.getString("centerCode"));
            this.setAccBookType(resultSet.getString("accBookType"));
            this.setAccBookCode(resultSet.getString("accBookCode"));
            this.setYearMonth(resultSet.getString("yearMonth"));
            this.setItemCode(resultSet.getString("itemCode"));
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
            this.setDirectionIdx(resultSet.getString("directionIdx"));
            this.setDirectionOther(resultSet.getString("directionOther"));
            this.setCurrency(resultSet.getString("currency"));
            // Amounts come back as doubles and are stored as text. A SQL NULL arrives from
            // getDouble as 0 and becomes "0.0", and a stored 120 becomes "120.0".
            this.setDebitSource("" + resultSet.getDouble("debitSource"));
            this.setCreditSource("" + resultSet.getDouble("creditSource"));
            this.setDebitSourceQuarter("" + resultSet.getDouble(
                    "debitSourceQuarter"));
            this.setCreditSourceQuarte("" + resultSet.getDouble(
                    "creditSourceQuarte"));
            this.setDebitSourceYear("" + resultSet.getDouble("debitSourceYear"));
            this.setCreditSourceYear("" + resultSet.getDouble("creditSourceYear"));
            this.setDebitDest("" + resultSet.getDouble("debitDest"));
            this.setCreditDest("" + resultSet.getDouble("creditDest"));
            this.setDebitDestQuarter("" + resultSet.getDouble("debitDestQuarter"));
            this.setCreditDestQuarter("" + resultSet.getDouble("creditDestQuarter"));
            this.setDebitDestYear("" + resultSet.getDouble("debitDestYear"));
            this.setCreditDestYear("" + resultSet.getDouble("creditDestYear"));
            this.setBalanceSource("" + resultSet.getDouble("balanceSource"));
            this.setBalanceDest("" + resultSet.getDouble("balanceDest"));
            this.setFlag(resultSet.getString("flag"));
            intResult = 0;
        }
        else
        {
            // 100 is the not-found code returned to both getInfo callers. Only the first row
            // matters, so resultSet.next is called once.
            intResult = 100;
        }
        // Both the found and not-found paths close the result set and the statement before
        // returning the code.
        resultSet.close();
        dbpool.closePreparedStatement();
        return intResult;
    }

    /**
     * Read-only lookup on its own pool. No transaction is begun, and the pool is closed whether or
     * not the lookup throws. It returns the same 0 or 100 code as the pool form.
     */
    public int getInfo(String sessionId, String centerCode,
                       String accBookType, String accBookCode,
                       String yearMonth, String itemCode, String directionIdx, String
                       currency, String f26) throws Exception
    {
        int intResult = 0;
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);

        try
        {
            intResult = this.getInfo(dbpool, sessionId, centerCode,
                                     accBookType, accBookCode,
                                     yearMonth, itemCode,
                                     directionIdx, currency,
                                     f26);
            dbpool.close();
        }
        catch(Exception e)
        {
            dbpool.close();
            throw e;
        }
        finally
        {
            dbpool.close();

        }
        return intResult;
    }

    /**
     * Takes an SQL string, but the body is empty, so calling it has no effect.
     */
    public void open(String strSQL)
    {
    }

    /**
     * The body is empty, so it does nothing with the index it receives.
     */
    public void fetch(int index)
    {

    }

    /**
     * The body is empty, so it does not close any DbPool; pools are closed inside the methods that
     * open them.
     */
    public void close()
    {

    }

    /**
     * Counts rows matching a condition written by the caller. strWhere is appended verbatim after
     * WHERE, so it must be a complete SQL condition. For example, "SessionId = 'S1'" gives SELECT
     * COUNT(*) FROM AccDetailBalTemp WHERE SessionId = 'S1'. An empty string leaves a bare WHERE
     * that the database rejects.
     */
    public int getCount(DbPool dbpool, String strWhere) throws Exception
    {
        int intCount = 0;
        String strSQL = " SELECT COUNT(*) FROM AccDetailBalTemp WHERE " +
                        strWhere;
        ResultSet resultSet = dbpool.query(strSQL);
        // COUNT(*) returns a single row, holding 0 when nothing matches, so this branch is taken
        // in normal use and reads that value.
        if (resultSet.next())
        {
            intCount = resultSet.getInt(1);
            resultSet.close();
        }
        return intCount;
    }

    /**
     * Runs the count on its own pool without a transaction. The finally block closes the pool on
     * every exit path.
     */
    public int getCount(String strWhere) throws Exception
    {
        int intCount = 0;
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);
        try
        {
            intCount = this.getCount(dbpool, strWhere);
            dbpool.close();
        }
        catch(Exception e)
        {
            dbpool.close();
            throw e;
        }
        finally
        {
            dbpool.close();
        }
        return intCount;
    }

    /**
     * Runs the given query and maps every row to a schema.
     * 
     * @param strSQL String
     * @throws Exception
     * @throws SQLException
     * @throws NamingException
     * @return Vector
     */
    public Vector findByConditions(String strSQL) throws Exception,
            SQLException, NamingException
    {
        // Only SQLException and NamingException are caught to close and rethrow. Any other
        // exception still reaches the caller, and the finally block closes the pool.
        Vector vector = new Vector();
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);

        try
        {
            // The Vector built by the pool form replaces the empty one created above, so on
            // success the caller gets that list.
            vector = this.findByConditions(dbpool, strSQL);
            dbpool.close();
        }
        catch(SQLException e)
        {
            dbpool.close();

            throw e;
        }
        catch(NamingException e)
        {
            dbpool.close();

            throw e;
        }
        finally
        {
            dbpool.close();
        }
        return vector;
    }

    /**
     * strSQL is run exactly as given. It must select every column read below by name, sessionId
     * through flag. A missing column makes getString or getDouble throw SQLException, while Select
     * * on this table supplies all of them. Each row becomes a new schema in result order, and no
     * rows gives an empty Vector.
     */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws
            SQLException, NamingException
    {
        Vector vector = new Vector();
        AccDetailBalTempSchema accDetailBalTempSchema = null;
        ResultSet resultSet = dbpool.query(strSQL);
        while (resultSet.next())
        {
            // A new schema is created for every row, so each element of the Vector is a distinct
            // object and not a reused one.
            accDetailBalTempSchema = new AccDetailBalTempSchema();
            accDetailBalTempSchema.setSessionId(resultSet.getString("sessionId"));
            accDetailBalTempSchema.setCenterCode(resultSet.getString("centerCode"));
            accDetailBalTempSchema.setAccBookType(resultSet.getString("accBookType"));
            accDetailBalTempSchema.setAccBookCode(resultSet.getString("accBookCode"));
            accDetailBalTempSchema.setYearMonth(resultSet.getString("yearMonth"));
            accDetailBalTempSchema.setItemCode(resultSet.getString("itemCode"));
            accDetailBalTempSchema.setF01(resultSet.getString("f01"));
            accDetailBalTempSchema.setF02(resultSet.getString("f02"));
            accDetailBalTempSchema.setF03(resultSet.getString("f03"));
            accDetailBalTempSchema.setF04(resultSet.getString("f04"));
            accDetailBalTempSchema.setF05(resultSet.getString("f05"));
            accDetailBalTempSchema.setF06(resultSet.getString("f06"));
            accDetailBalTempSchema.setF07(resultSet.getString("f07"));
            accDetailBalTempSchema.setF08(resultSet.getString("f08"));
            accDetailBalTempSchema.setF09(resultSet.getString("f09"));
            accDetailBalTempSchema.setF10(resultSet.getString("f10"));
            accDetailBalTempSchema.setF11(resultSet.getString("f11"));
            accDetailBalTempSchema.setF12(resultSet.getString("f12"));
            accDetailBalTempSchema.setF13(resultSet.getString("f13"));
            accDetailBalTempSchema.setF14(resultSet.getString("f14"));
            accDetailBalTempSchema.setF15(resultSet.getString("f15"));
            accDetailBalTempSchema.setF16(resultSet.getString("f16"));
            accDetailBalTempSchema.setF17(resultSet.getString("f17"));
            accDetailBalTempSchema.setF18(resultSet.getString("f18"));
            accDetailBalTempSchema.setF19(resultSet.getString("f19"));
            accDetailBalTempSchema.setF20(resultSet.getString("f20"));
            accDetailBalTempSchema.setF21(resultSet.getString("f21"));
            accDetailBalTempSchema.setF22(resultSet.getString("f22"));
            accDetailBalTempSchema.setF23(resultSet.getString("f23"));
            accDetailBalTempSchema.setF24(resultSet.getString("f24"));
            accDetailBalTempSchema.setF25(resultSet.getString("f25"));
            accDetailBalTempSchema.setF26(resultSet.getString("f26"));
            accDetailBalTempSchema.setF27(resultSet.getString("f27"));
            accDetailBalTempSchema.setF28(resultSet.getString("f28"));
            accDetailBalTempSchema.setF29(resultSet.getString("f29"));
            accDetailBalTempSchema.setF30(resultSet.getString("f30"));
            accDetailBalTempSchema.setDirectionIdx(resultSet.getString("directionIdx"));
            accDetailBalTempSchema.setDirectionOther(resultSet.getString("directionOther"));
            accDetailBalTempSchema.setCurrency(resultSet.getString("currency"));
            // Amounts are converted from doubles to text, so a NULL column is stored as "0.0", the
            // same as in getInfo.
            accDetailBalTempSchema.setDebitSource("" + resultSet.getDouble(
                    "debitSource"));
            accDetailBalTempSchema.setCreditSource("" + resultSet.getDouble(
                    "creditSource"));
            accDetailBalTempSchema.setDebitSourceQuarter("" +
                                                         resultSet.getDouble(
                                                                 "debitSourceQuarter"));
            accDetailBalTempSchema.setCreditSourceQuarte("" +
                                                         resultSet.getDouble(
                                                                 "creditSourceQuarte"));
            accDetailBalTempSchema.setDebitSourceYear("" + resultSet.getDouble(
                    "debitSourceYear"));
            accDetailBalTempSchema.setCreditSourceYear("" + resultSet.getDouble(
                    "creditSourceYear"));
            accDetailBalTempSchema.setDebitDest("" + resultSet.getDouble(
                    "debitDest"));
            accDetailBalTempSchema.setCreditDest("" + resultSet.getDouble(
                    "creditDest"));
            accDetailBalTempSchema.setDebitDestQuarter("" + resultSet.getDouble(
                    "debitDestQuarter"));
            accDetailBalTempSchema.setCreditDestQuarter("" + resultSet.getDouble(
                    "creditDestQuarter"));
            accDetailBalTempSchema.setDebitDestYear("" + resultSet.getDouble(
                    "debitDestYear"));
            accDetailBalTempSchema.setCreditDestYear("" + resultSet.getDouble(
                    "creditDestYear"));
            accDetailBalTempSchema.setBalanceSource("" + resultSet.getDouble(
                    "balanceSource"));
            accDetailBalTempSchema.setBalanceDest("" + resultSet.getDouble(
                    "balanceDest"));
            accDetailBalTempSchema.setFlag(resultSet.getString("flag"));
            // Rows are appended in the order the query returned them; no sorting is applied here.
            vector.add(accDetailBalTempSchema);
        }
        // Only the result set is closed here. The pool stays open for the caller.
        resultSet.close();
        return vector;
    }

    /**
     * 按sessionId删除数据
     * @param sessionId String
     * @throws Exception
     */
    public void delete(DbPool dbpool, String sessionId) throws Exception
    {

        // Matches on SessionId alone, so every row of that session is removed whatever its other
        // keys. An unknown sessionId removes nothing, and nothing is committed on the caller's
        // pool here.
        String strSQL = " Delete From AccDetailBalTemp Where "
                        + " SessionId = ?"
                        + "";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, sessionId);
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * 按sessionId删除数据
     * @param sessionId String
     * @throws Exception
     */
    public void delete(String sessionId) throws Exception
    {
        // Opens its own pool and runs the session-wide delete in one transaction. It rolls back
        // and rethrows on failure, and closes the pool on every path.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try
        {
            dbpool.beginTransaction();
            delete(dbpool, sessionId);
            dbpool.commitTransaction(); //提交
            dbpool.close(); //关闭
        }
        catch(Exception e)
        {
            dbpool.rollbackTransaction(); //回退
            dbpool.close(); //关闭
            throw e;
        }
        finally
        {
            dbpool.close(); //关闭
        }
    }

    /**
     * Transactional form of updateMonth on its own pool. It commits on success, and rolls back and
     * rethrows on failure.
     */
    public void updateMonth() throws Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try
        {
            dbpool.beginTransaction();
            this.updateMonth(dbpool);
            dbpool.commitTransaction(); //提交
            dbpool.close(); //关闭
        }
        catch(Exception e)
        {
            dbpool.rollbackTransaction(); //回退
            dbpool.close(); //关闭
            throw e;
        }
        finally
        {
            dbpool.close(); //关闭
        }
    }

    /**
     * Updates the row matched without YearMonth in the key.
     */
    public void updateMonth(DbPool dbpool) throws Exception
    {

        // YearMonth is written in SET but left out of WHERE. Every row sharing the other eight
        // keys, across all months and regardless of DirectionOther, gets this object's values,
        // YearMonth included.
        String strDirectionIdx = this.getDirectionIdx();
        if (strDirectionIdx.equals(""))
        {
            strDirectionIdx = "00";
        }

        String strDirectionOther = this.getDirectionOther();
        if (strDirectionOther.equals(""))
        {
            strDirectionOther = "";
        }

        // 54 SET placeholders plus eight WHERE keys make 62. The keys take 55 to 62: SessionId,
        // CenterCode, AccBookType, AccBookCode, ItemCode, DirectionIdx, Currency and F26.
        String strSQL = " Update AccDetailBalTemp " + " Set "
                        + "	SessionId = ?,"
                        + "	CenterCode = ?,"
                        + "	AccBookType = ?,"
                        + "	AccBookCode = ?,"
                        + "	YearMonth = ?,"
                        + "	ItemCode = ?,"
                        + "	F01 = ?,"
                        + "	F02 = ?,"
                        + "	F03 = ?,"
                        + "	F04 = ?,"
                        + "	F05 = ?,"
                        + "	F06 = ?,"
                        + "	F07 = ?,"
                        + "	F08 = ?,"
                        + "	F09 = ?,"
                        + "	F10 = ?,"
                        + "	F11 = ?,"
                        + "	F12 = ?,"
                        + "	F13 = ?,"
                        + "	F14 = ?,"
                        + "	F15 = ?,"
                        + "	F16 = ?,"
                        + "	F17 = ?,"
                        + "	F18 = ?,"
                        + "	F19 = ?,"
                        + "	F20 = ?,"
                        + "	F21 = ?,"
                        + "	F22 = ?,"
                        + "	F23 = ?,"
                        + "	F24 = ?,"
                        + "	F25 = ?,"
                        + "	F26 = ?,"
                        + "	F27 = ?,"
                        + "	F28 = ?,"
                        + "	F29 = ?,"
                        + "	F30 = ?,"

                        + "	DirectionIdx = ?,"
                        + "	DirectionOther = ?,"
                        + "	Currency = ?,"
                        + "	DebitSource = ?,"
                        + "	CreditSource = ?,"

                        + "	DebitSourceQuarter = ?,"
                        + "	CreditSourceQuarte = ?,"
                        + "	DebitSourceYear = ?,"
                        + "	CreditSourceYear = ?,"

                        + "	DebitDest = ?,"
                        + "	CreditDest = ?,"
                        + "	DebitDestQuarter = ?,"
                        + "	CreditDestQuarter = ?,"
                        + "	DebitDestYear = ?,"
                        + "	CreditDestYear = ?,"

                        + "	BalanceSource = ?,"
                        + "	BalanceDest = ?,"
                        + "	Flag = ?"

                        + " Where SessionId = ?"
                        + " And CenterCode = ?"
                        + " And AccBookType = ?"
                        + " And AccBookCode = ?"
                        + " And ItemCode = ?"
                        + " And DirectionIdx = ?"
                        + " And Currency = ?"
                        + " And F26 = ?";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, this.getSessionId());
        dbpool.setString(index++, this.getCenterCode());
        dbpool.setString(index++, this.getAccBookType());
        dbpool.setString(index++, this.getAccBookCode());
        dbpool.setString(index++, this.getYearMonth());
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
        dbpool.setString(index++, strDirectionIdx);
        dbpool.setString(index++, strDirectionOther);
        dbpool.setString(index++, this.getCurrency());
        // The fourteen amounts are bound with setString here, not setDouble as in update, so the
        // schema's text is passed on as is.
        dbpool.setString(index++, this.getDebitSource());
        dbpool.setString(index++, this.getCreditSource());
        dbpool.setString(index++, this.getDebitSourceQuarter());
        dbpool.setString(index++, this.getCreditSourceQuarte());
        dbpool.setString(index++, this.getDebitSourceYear());
        dbpool.setString(index++, this.getCreditSourceYear());
        dbpool.setString(index++, this.getDebitDest());
        dbpool.setString(index++, this.getCreditDest());
        dbpool.setString(index++, this.getDebitDestQuarter());
        dbpool.setString(index++, this.getCreditDestQuarter());
        dbpool.setString(index++, this.getDebitDestYear());
        dbpool.setString(index++, this.getCreditDestYear());
        dbpool.setString(index++, this.getBalanceSource());
        dbpool.setString(index++, this.getBalanceDest());
        dbpool.setString(index++, this.getFlag());
        // WHERE binds start at 55. YearMonth is skipped, in step with the clause, so ItemCode
        // takes 59.
        dbpool.setString(index++, this.getSessionId());
        dbpool.setString(index++, this.getCenterCode());
        dbpool.setString(index++, this.getAccBookType());
        dbpool.setString(index++, this.getAccBookCode());
        dbpool.setString(index++, this.getItemCode());
        // The normalized index is matched at placeholder 60, so rows stored with "00" are found
        // from a blank value.
        dbpool.setString(index++, strDirectionIdx);
        dbpool.setString(index++, this.getCurrency());
        dbpool.setString(index++, this.getF26());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();

    }

    /**
     * Runs the partial-row query on its own pool. It closes and rethrows on SQLException or
     * NamingException, and always closes the pool in finally.
     */
    public Vector findBalByConditions(String strSQL) throws Exception,
            SQLException, NamingException
    {
        Vector vector = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try
        {
            vector = this.findBalByConditions(dbpool, strSQL);
            dbpool.close();
        }
        catch(SQLException e)
        {
            dbpool.close();

            throw e;
        }
        catch(NamingException e)
        {
            dbpool.close();

            throw e;
        }
        finally
        {
            dbpool.close();
        }
        return vector;
    }

    /**
     * Builds partial schemas. Only CenterCode, F26, AccBookCode, itemCode, directionIdx, the six
     * destination debit and credit totals and balanceDest are read, so the query needs just those
     * columns. Other fields of each schema are not set here.
     */
    public Vector findBalByConditions(DbPool dbpool, String strSQL) throws
            SQLException, NamingException
    {
        Vector vector = new Vector();
        AccDetailBalTempSchema accDetailBalTempSchema = null;
        ResultSet resultSet = dbpool.query(strSQL);
        while (resultSet.next())
        {
            accDetailBalTempSchema = new AccDetailBalTempSchema();
            accDetailBalTempSchema.setCenterCode(resultSet.getString(
                    "CenterCode"));
            accDetailBalTempSchema.setF26(resultSet.getString("F26"));
            accDetailBalTempSchema.setAccBookCode(resultSet.getString(
                    "AccBookCode"));
            accDetailBalTempSchema.setItemCode(resultSet.getString("itemCode"));
            accDetailBalTempSchema.setDirectionIdx(resultSet.getString(
                    "directionIdx"));
            // Destination amounts are turned into text as elsewhere. A NULL sum arrives as 0 and
            // is stored as "0.0".
            accDetailBalTempSchema.setDebitDest("" + resultSet.getDouble(
                    "debitDest"));
            accDetailBalTempSchema.setCreditDest("" + resultSet.getDouble(
                    "creditDest"));
            accDetailBalTempSchema.setDebitDestQuarter("" + resultSet.getDouble(
                    "debitDestQuarter"));
            accDetailBalTempSchema.setCreditDestQuarter("" + resultSet.getDouble(
                    "creditDestQuarter"));
            accDetailBalTempSchema.setDebitDestYear("" + resultSet.getDouble(
                    "debitDestYear"));
            accDetailBalTempSchema.setCreditDestYear("" + resultSet.getDouble(
                    "creditDestYear"));
            accDetailBalTempSchema.setBalanceDest("" + resultSet.getDouble(
                    "balanceDest"));

            vector.add(accDetailBalTempSchema);
        }
        // Only the result set is closed. The caller's pool is left open, and an empty result
        // yields an empty Vector.
        resultSet.close();
        return vector;
    }

    /**
     * Empty entry point; running the class directly does nothing.
     */
    public static void main(String[] args)
    {

    }

}
