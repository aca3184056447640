/*
 * Reads and writes rows of the AccDetailBalTemp table for the record this object holds, building
 * each SQL statement as text from the inherited schema getters, with every value wrapped in single
 * quotes and passed through escapeQuotes. Most operations come in two forms: one takes a caller's
 * DbPool and only runs the statement, so several calls can share the caller's transaction; the
 * other opens its own DbPool on the DDCCDATASOURCE data source, wraps writes in a transaction, and
 * closes the pool. Writes find a row by a composite key of session, center, book type, book code,
 * year-month, item, direction index, currency and F26, with per-method variations. getInfo loads
 * one matching row into this object, while findByConditions and findBalByConditions turn the rows
 * of a caller's query into new schema objects. A blank DirectionIdx is stored and matched as "00"
 * by insert, the ten-key delete and the three update methods.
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
 * <p>Description: 数据源明细表临时存放类 </p>
 * <p>Description: 数据操作类 </p>
 *
 * 操作表：AccDetailBalTemp
 *
  */
public class DBAccDetailBalTemp extends AccDetailBalTempSchema {

    /**
     * 插入表记录
     * @param dbpool DbPool
     * @throws Exception
     */
    public void insert(DbPool dbpool) throws Exception {
        // Reads DirectionIdx before the statement is built and writes a blank value as "00". The
        // ten-key delete, update, updateMonth and updateDetail apply the same default to their
        // key, so the row can later be found with a blank argument. DirectionIdx must not be null,
        // because equals is called on it directly and a null would raise NullPointerException
        // before anything reaches the database.
        String strDirectionIdx = this.getDirectionIdx();
        if (strDirectionIdx.equals("")) {
            strDirectionIdx = "00";
        }

        // DirectionOther must also be non-null here, for the same reason as DirectionIdx; its
        // value goes into the row as it stands.
        String strDirectionOther = this.getDirectionOther();
        if (strDirectionOther.equals("")) {
            strDirectionOther = "";
        }

        // Builds one INSERT that names 54 columns in a fixed order and then gives 54 quoted values
        // in the same order. Adding, removing or reordering a column means editing both halves
        // together, or values land in the wrong column or the counts no longer match. Every value,
        // including the debit, credit and balance amounts, is sent as a quoted string literal, so
        // any conversion to the column type is left to the database. The column and its getter are
        // both spelled CreditSourceQuarte, and that spelling is used in every statement and
        // result-set read in this class.
        String strSQL = new StringBuffer(" Insert Into AccDetailBalTemp( ")
                        .append("SessionId, ")
                        .append("CenterCode, ")
                        .append("AccBookType, ")
                        .append("AccBookCode, ")
                        .append("YearMonth, ")
                        .append("ItemCode, ")
                        .append("F01, ")
                        .append("F02, ")
                        .append("F03, ")
                        .append("F04, ")
                        .append("F05, ")
                        .append("F06, ")
                        .append("F07, ")
                        .append("F08, ")
                        .append("F09, ")
                        .append("F10, ")
                        .append("F11, ")
                        .append("F12, ")
                        .append("F13, ")
                        .append("F14, ")
                        .append("F15, ")
                        .append("F16, ")
                        .append("F17, ")
                        .append("F18, ")
                        .append("F19, ")
                        .append("F20, ")
                        .append("F21, ")
                        .append("F22, ")
                        .append("F23, ")
                        .append("F24, ")
                        .append("F25, ")
                        .append("F26, ")
                        .append("F27, ")
                        .append("F28, ")
                        .append("F29, ")
                        .append("F30, ")
                        .append("DirectionIdx, ")
                        .append("DirectionOther, ")
                        .append("Currency, ")
                        .append("DebitSource, ")
                        .append("CreditSource, ")
                        .append("DebitSourceQuarter, ")
                        .append("CreditSourceQuarte, ")
                        .append("DebitSourceYear, ")
                        .append("CreditSourceYear, ")
                        .append("DebitDest, ")
                        .append("CreditDest, ")
                        .append("DebitDestQuarter, ")
                        .append("CreditDestQuarter, ")
                        .append("DebitDestYear, ")
                        .append("CreditDestYear, ")
                        .append("BalanceSource, ")
                        .append("BalanceDest, ")
                        .append("Flag ")
                        .append(") values(")
                        .append("'").append(escapeQuotes(getSessionId())).append("'")
                        .append(",")
                        .append("'").append(escapeQuotes(getCenterCode())).append("'")
                        .append(",")
                        .append("'").append(escapeQuotes(getAccBookType())).append("'")
                        .append(",")
                        .append("'").append(escapeQuotes(getAccBookCode())).append("'")
                        .append(",")
                        .append("'").append(escapeQuotes(getYearMonth())).append("'")
                        .append(",")
                        .append("'").append(escapeQuotes(getItemCode())).append("'")
                        .append(",")
                        .append("'").append(escapeQuotes(getF01())).append("'")
                        .append(",")
                        .append("'").append(escapeQuotes(getF02())).append("'")
                        .append(",")
                        .append("'").append(escapeQuotes(getF03())).append("'")
                        .append(",")
                        .append("'").append(escapeQuotes(getF04())).append("'")
                        .append(",")
                        .append("'").append(escapeQuotes(getF05())).append("'")
                        .append(",")
                        .append("'").append(escapeQuotes(getF06())).append("'")
                        .append(",")
                        .append("'").append(escapeQuotes(getF07())).append("'")
                        .append(",")
                        .append("'").append(escapeQuotes(getF08())).append("'")
                        .append(",")
                        .append("'").append(escapeQuotes(getF09())).append("'")
                        .append(",")
                        .append("'").append(escapeQuotes(getF10())).append("'")
                        .append(",")
                        .append("'").append(escapeQuotes(getF11())).append("'")
                        .append(",")
                        .append("'").append(escapeQuotes(getF12())).append("'")
                        .append(",")
                        .append("'").append(escapeQuotes(getF13())).append("'")
                        .append(",")
                        .append("'").append(escapeQuotes(getF14())).append("'")
                        .append(",")
                        .append("'").append(escapeQuotes(getF15())).append("'")
                        .append(",")
                        .append("'").append(escapeQuotes(getF16())).append("'")
                        .append(",")
                        .append("'").append(escapeQuotes(getF17())).append("'")
                        .append(",")
                        .append("'").append(escapeQuotes(getF18())).append("'")
                        .append(",")
                        .append("'").append(escapeQuotes(getF19())).append("'")
                        .append(",")
                        .append("'").append(escapeQuotes(getF20())).append("'")
                        .append(",")
                        .append("'").append(escapeQuotes(getF21())).append("'")
                        .append(",")
                        .append("'").append(escapeQuotes(getF22())).append("'")
                        .append(",")
                        .append("'").append(escapeQuotes(getF23())).append("'")
                        .append(",")
                        .append("'").append(escapeQuotes(getF24())).append("'")
                        .append(",")
                        .append("'").append(escapeQuotes(getF25())).append("'")
                        .append(",")
                        .append("'").append(escapeQuotes(getF26())).append("'")
                        .append(",")
                        .append("'").append(escapeQuotes(getF27())).append("'")
                        .append(",")
                        .append("'").append(escapeQuotes(getF28())).append("'")
                        .append(",")
                        .append("'").append(escapeQuotes(getF29())).append("'")
                        .append(",")
                        .append("'").append(escapeQuotes(getF30())).append("'")
                        .append(",")
                        .append("'").append(escapeQuotes(strDirectionIdx)).append("'")
                        .append(",")
                        .append("'").append(escapeQuotes(strDirectionOther)).append("'")
                        .append(",")
                        .append("'").append(escapeQuotes(getCurrency())).append("'")
                        .append(",")
                        .append("'").append(escapeQuotes(getDebitSource())).append("'")
                        .append(",")
                        .append("'").append(escapeQuotes(getCreditSource())).append("'")
                        .append(",")
                        .append("'").append(escapeQuotes(getDebitSourceQuarter())).append("'")
                        .append(",")
                        .append("'").append(escapeQuotes(getCreditSourceQuarte())).append("'")
                        .append(",")
                        .append("'").append(escapeQuotes(getDebitSourceYear())).append("'")
                        .append(",")
                        .append("'").append(escapeQuotes(getCreditSourceYear())).append("'")
                        .append(",")
                        .append("'").append(escapeQuotes(getDebitDest())).append("'")
                        .append(",")
                        .append("'").append(escapeQuotes(getCreditDest())).append("'")
                        .append(",")
                        .append("'").append(escapeQuotes(getDebitDestQuarter())).append("'")
                        .append(",")
                        .append("'").append(escapeQuotes(getCreditDestQuarter())).append("'")
                        .append(",")
                        .append("'").append(escapeQuotes(getDebitDestYear())).append("'")
                        .append(",")
                        .append("'").append(escapeQuotes(getCreditDestYear())).append("'")
                        .append(",")
                        .append("'").append(escapeQuotes(getBalanceSource())).append("'")
                        .append(",")
                        .append("'").append(escapeQuotes(getBalanceDest())).append("'")
                        .append(",")
                        .append("'").append(escapeQuotes(getFlag())).append("'")
                        .append(")").toString();
        // Runs the statement on the caller's pool without beginning or committing a transaction,
        // so the caller decides when the insert becomes permanent and can group it with other
        // writes. The no-argument insert is the form that manages its own transaction.
        dbpool.insert(strSQL);
    }

    /**
     * 插入单条记录
     * @throws Exception
     */
    public void insert() throws Exception {
        // Self-contained insert: creates a private DbPool rather than borrowing one, so this write
        // is isolated from any transaction the caller may have open on another pool.
        DbPool dbpool = new DbPool();
        // The data source name comes from the DDCCDATASOURCE system property. Every self-contained
        // method in this class repeats the same lookup, so all of them read and write the same
        // database.
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        // open runs before the try block, so if opening fails, no rollback or close is attempted
        // here and the exception goes straight to the caller.
        dbpool.open(strDataSource);
        try {
            // Begins a transaction so the insert below is committed on its own and rolled back if
            // it throws.
            dbpool.beginTransaction();
            // Delegates to the pooled insert, so the SQL text and the DirectionIdx default live in
            // one place.
            this.insert(dbpool);
            // Commits only after the pooled insert returned normally; the row becomes visible to
            // other connections from this point.
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception ex) {
            // On any exception the insert is rolled back before the pool is closed, and the same
            // exception object is rethrown, so callers see the original failure, not a wrapper.
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        } finally {
            // The finally block closes the pool on every exit path, including when commit or
            // rollback itself throws.
            dbpool.close();
        }
    }

    /**
     * 删除表记录
     * @param dbpool DbPool
     * @param sSessionId String
     * @param sCenterCode String
     * @param sAccBookType String
     * @param sAccBookCode String
     * @param sYearMonth String
     * @param sItemCode String
     * @param sDirectionIdx String
     * @param sDirectionOther String
     * @param sCurrency String
     * @param sF26 String
     * @throws Exception
     */
    public void delete(DbPool dbpool, String sSessionId, String sCenterCode,
                       String sAccBookType, String sAccBookCode,
                       String sYearMonth, String sItemCode, String sDirectionIdx,
                       String sDirectionOther, String sCurrency, String sF26)
            throws Exception {
        // Applies the same blank-to-"00" default that insert uses, so a caller passing a blank
        // direction index reaches the row that insert stored. A null sDirectionIdx would throw
        // NullPointerException here, before any SQL is built.
        if (sDirectionIdx.equals("")) {
            sDirectionIdx = "00";
        }

        // Deletes rows that match all ten key values. DirectionOther is compared through COALESCE
        // on both sides, which turns a NULL column value into a single space before comparing. The
        // argument side is always a quoted literal, so with an ordinary value such as x the
        // condition reduces to COALESCE(DirectionOther, ' ') = 'x'. All other key columns use
        // plain equality, and under SQL rules a NULL stored in any of them never equals the quoted
        // argument, so such rows are not deleted.
        String strSQL = new StringBuffer(" Delete From AccDetailBalTemp Where SessionId = '")
                        .append(escapeQuotes(sSessionId)).append("'")
                        .append(" And CenterCode = ")
                        .append("'").append(escapeQuotes(sCenterCode)).append("'")
                        .append(" And AccBookType = ")
                        .append("'").append(escapeQuotes(sAccBookType)).append("'")
                        .append(" And AccBookCode = ")
                        .append("'").append(escapeQuotes(sAccBookCode)).append("'")
                        .append(" And YearMonth = ")
                        .append("'").append(escapeQuotes(sYearMonth)).append("'")
                        .append(" And ItemCode = ")
                        .append("'").append(escapeQuotes(sItemCode)).append("'")
                        .append(" And DirectionIdx = ")
                        .append("'").append(escapeQuotes(sDirectionIdx)).append("'")
                        .append(" And COALESCE(DirectionOther, ' ') = COALESCE(")
                        .append("'").append(escapeQuotes(sDirectionOther)).append("', ' ')")
                        .append(" And Currency = ")
                        .append("'").append(escapeQuotes(sCurrency)).append("'")
                        .append(" And F26 = ")
                        .append("'").append(escapeQuotes(sF26)).append("'")
                        .toString();
        // Executes on the caller's pool and leaves transaction control to the caller, so several
        // deletes and inserts can be committed or rolled back together.
        dbpool.delete(strSQL);
    }

    /**
     * 删除满足条件的单条记录
     * @param sSessionId String
     * @param sCenterCode String
     * @param sAccBookType String
     * @param sAccBookCode String
     * @param sYearMonth String
     * @param sItemCode String
     * @param sDirectionIdx String
     * @param sDirectionOther String
     * @param sCurrency String
     * @param sF26 String
     * @throws Exception
     */
    public void delete(String sSessionId, String sCenterCode,
                       String sAccBookType, String sAccBookCode,
                       String sYearMonth, String sItemCode, String sDirectionIdx,
                       String sDirectionOther, String sCurrency, String sF26)
            throws Exception {
        // Self-contained form of the ten-key delete. It opens its own pool, runs the delete inside
        // a transaction, commits, and on failure rolls back and rethrows. The arguments pass
        // through unchanged, and the "00" default is applied by the pooled form.
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);
        try {
            dbpool.beginTransaction();
            // All ten key arguments are forwarded in the same order the pooled delete declares
            // them. Swapping two of them still compiles, because all are String, but it would
            // silently match the wrong columns.
            this.delete(dbpool, sSessionId, sCenterCode,
                        sAccBookType, sAccBookCode,
                        sYearMonth, sItemCode, sDirectionIdx,
                        sDirectionOther, sCurrency, sF26);
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception ex) {
            // Rolls back the delete before closing, so a failed delete removes no rows, then
            // rethrows the original exception.
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        } finally {
            // Closing in finally releases the pool whether the delete committed or failed.
            dbpool.close();
        }
    }

    /**
     * 更新表记录
     * @param dbpool DbPool
     * @throws Exception
     */
    public void update(DbPool dbpool) throws Exception {

        // Same DirectionIdx default as insert, so the WHERE clause below matches rows that insert
        // stored with a blank index.
        String strDirectionIdx = this.getDirectionIdx();
        if (strDirectionIdx.equals("")) {
            strDirectionIdx = "00";
        }

        // DirectionOther is written to the SET list as it stands; like DirectionIdx it must be
        // non-null, because equals is called on it.
        String strDirectionOther = this.getDirectionOther();
        if (strDirectionOther.equals("")) {
            strDirectionOther = "";
        }

        // Rewrites every column of the matched row from this object's current field values,
        // including the key columns, which are set to the same values the WHERE clause matches on.
        // The WHERE clause uses nine key columns and leaves out DirectionOther. DirectionOther is
        // therefore overwritten on every row that agrees on the other nine, and if several such
        // rows exist, they all receive this object's values. Amounts are written exactly as the
        // getters hold them, whereas updateDetail adds increments first.
        String strSQL = new StringBuffer(" Update AccDetailBalTemp ")
                        .append(" Set ")
                        .append("SessionId = ").append("'").append(escapeQuotes(getSessionId())).append("'")
                        .append(",")
                        .append(" CenterCode = ").append("'").append(escapeQuotes(getCenterCode())).append("'")
                        .append(",")
                        .append(" AccBookType = ").append("'").append(escapeQuotes(getAccBookType())).append("'")
                        .append(",")
                        .append(" AccBookCode = ").append("'").append(escapeQuotes(getAccBookCode())).append("'")
                        .append(",")
                        .append(" YearMonth = ").append("'").append(escapeQuotes(getYearMonth())).append("'")
                        .append(",")
                        .append(" ItemCode = ").append("'").append(escapeQuotes(getItemCode())).append("'")
                        .append(",")
                        .append(" F01 = ").append("'").append(escapeQuotes(getF01())).append("'")
                        .append(",")
                        .append(" F02 = ").append("'").append(escapeQuotes(getF02())).append("'")
                        .append(",")
                        .append(" F03 = ").append("'").append(escapeQuotes(getF03())).append("'")
                        .append(",")
                        .append(" F04 = ").append("'").append(escapeQuotes(getF04())).append("'")
                        .append(",")
                        .append(" F05 = ").append("'").append(escapeQuotes(getF05())).append("'")
                        .append(",")
                        .append(" F06 = ").append("'").append(escapeQuotes(getF06())).append("'")
                        .append(",")
                        .append(" F07 = ").append("'").append(escapeQuotes(getF07())).append("'")
                        .append(",")
                        .append(" F08 = ").append("'").append(escapeQuotes(getF08())).append("'")
                        .append(",")
                        .append(" F09 = ").append("'").append(escapeQuotes(getF09())).append("'")
                        .append(",")
                        .append(" F10 = ").append("'").append(escapeQuotes(getF10())).append("'")
                        .append(",")
                        .append(" F11 = ").append("'").append(escapeQuotes(getF11())).append("'")
                        .append(",")
                        .append(" F12 = ").append("'").append(escapeQuotes(getF12())).append("'")
                        .append(",")
                        .append(" F13 = ").append("'").append(escapeQuotes(getF13())).append("'")
                        .append(",")
                        .append(" F14 = ").append("'").append(escapeQuotes(getF14())).append("'")
                        .append(",")
                        .append(" F15 = ").append("'").append(escapeQuotes(getF15())).append("'")
                        .append(",")
                        .append(" F16 = ").append("'").append(escapeQuotes(getF16())).append("'")
                        .append(",")
                        .append(" F17 = ").append("'").append(escapeQuotes(getF17())).append("'")
                        .append(",")
                        .append(" F18 = ").append("'").append(escapeQuotes(getF18())).append("'")
                        .append(",")
                        .append(" F19 = ").append("'").append(escapeQuotes(getF19())).append("'")
                        .append(",")
                        .append(" F20 = ").append("'").append(escapeQuotes(getF20())).append("'")
                        .append(",")
                        .append(" F21 = ").append("'").append(escapeQuotes(getF21())).append("'")
                        .append(",")
                        .append(" F22 = ").append("'").append(escapeQuotes(getF22())).append("'")
                        .append(",")
                        .append(" F23 = ").append("'").append(escapeQuotes(getF23())).append("'")
                        .append(",")
                        .append(" F24 = ").append("'").append(escapeQuotes(getF24())).append("'")
                        .append(",")
                        .append(" F25 = ").append("'").append(escapeQuotes(getF25())).append("'")
                        .append(",")
                        .append(" F26 = ").append("'").append(escapeQuotes(getF26())).append("'")
                        .append(",")
                        .append(" F27 = ").append("'").append(escapeQuotes(getF27())).append("'")
                        .append(",")
                        .append(" F28 = ").append("'").append(escapeQuotes(getF28())).append("'")
                        .append(",")
                        .append(" F29 = ").append("'").append(escapeQuotes(getF29())).append("'")
                        .append(",")
                        .append(" F30 = ").append("'").append(escapeQuotes(getF30())).append("'")
                        .append(",")
                        .append(" DirectionIdx = ").append("'").append(escapeQuotes(strDirectionIdx)).append("'")
                        .append(",")
                        .append(" DirectionOther = ").append("'").append(escapeQuotes(strDirectionOther)).append("'")
                        .append(",")
                        .append(" Currency = ").append("'").append(escapeQuotes(getCurrency())).append("'")
                        .append(",")
                        .append(" DebitSource = ").append("'").append(escapeQuotes(getDebitSource())).append("'")
                        .append(",")
                        .append(" CreditSource = ").append("'").append(escapeQuotes(getCreditSource())).append("'")
                        .append(",")
                        .append(" DebitSourceQuarter = ").append("'").append(escapeQuotes(getDebitSourceQuarter())).append("'")
                        .append(",")
                        .append(" CreditSourceQuarte = ").append("'").append(escapeQuotes(getCreditSourceQuarte())).append("'")
                        .append(",")
                        .append(" DebitSourceYear = ").append("'").append(escapeQuotes(getDebitSourceYear())).append("'")
                        .append(",")
                        .append(" CreditSourceYear = ").append("'").append(escapeQuotes(getCreditSourceYear())).append("'")
                        .append(",")
                        .append(" DebitDest = ").append("'").append(escapeQuotes(getDebitDest())).append("'")
                        .append(",")
                        .append(" CreditDest = ").append("'").append(escapeQuotes(getCreditDest())).append("'")
                        .append(",")
                        .append(" DebitDestQuarter = ").append("'").append(escapeQuotes(getDebitDestQuarter())).append("'")
                        .append(",")
                        .append(" CreditDestQuarter = ").append("'").append(escapeQuotes(getCreditDestQuarter())).append("'")
                        .append(",")
                        .append(" DebitDestYear = ").append("'").append(escapeQuotes(getDebitDestYear())).append("'")
                        .append(",")
                        .append(" CreditDestYear = ").append("'").append(escapeQuotes(getCreditDestYear())).append("'")
                        .append(",")
                        .append(" BalanceSource = ").append("'").append(escapeQuotes(getBalanceSource())).append("'")
                        .append(",")
                        .append(" BalanceDest = ").append("'").append(escapeQuotes(getBalanceDest())).append("'")
                        .append(",")
                        .append(" Flag = ").append("'").append(escapeQuotes(getFlag())).append("'")
                        .append(" Where SessionId = ")
                        .append("'").append(escapeQuotes(getSessionId())).append("'")
                        .append(" And CenterCode = ")
                        .append("'").append(escapeQuotes(getCenterCode())).append("'")
                        .append(" And AccBookType = ")
                        .append("'").append(escapeQuotes(getAccBookType())).append("'")
                        .append(" And AccBookCode = ")
                        .append("'").append(escapeQuotes(getAccBookCode())).append("'")
                        .append(" And YearMonth = ")
                        .append("'").append(escapeQuotes(getYearMonth())).append("'")
                        .append(" And ItemCode = ")
                        .append("'").append(escapeQuotes(getItemCode())).append("'")
                        .append(" And DirectionIdx = ")
                        .append("'").append(escapeQuotes(strDirectionIdx)).append("'")
                        .append(" And Currency = ")
                        .append("'").append(escapeQuotes(getCurrency())).append("'").append(" And F26 = ")
                        .append("'").append(escapeQuotes(getF26())).append("'").toString();
        // Executes on the caller's pool; the transaction scope, and so when the new values become
        // visible, belongs to the caller.
        dbpool.update(strSQL);
    }

    /**
     * 更新表特殊字段记录
     * @param dbpool DbPool
     * @param iDebitSRC double
     * @param iDebitDEST double
     * @param iCreditSRC double
     * @param iCreditDEST double
     * @throws Exception
     */
    public void updateDetail(DbPool dbpool,double iDebitSRC,double iDebitDEST,
        double iCreditSRC, double iCreditDEST) throws Exception {

        // updateDetail adds the debit and credit increments to the amounts this object currently
        // holds, not to the values in the database. The object must therefore hold the current row
        // first, and getInfo is the method here that fills these fields from the stored row. Each
        // amount is parsed with Double.parseDouble, so a null amount throws NullPointerException
        // and a non-numeric one NumberFormatException, before any SQL runs. For example,
        // DebitSource "100.0" with iDebitSRC 20.5 becomes "120.5".
        String DebitSource = new StringBuffer()
                             .append(Double.parseDouble(this.getDebitSource())+iDebitSRC)
                             .toString();
        // Credit source totals use iCreditSRC and debit totals use iDebitSRC, so the two sides
        // move independently. StringBuffer.append(double) produces Double.toString text, so whole
        // numbers keep a trailing ".0", and large values such as 12345678.0 are written as
        // "1.2345678E7".
        String CreditSource = new StringBuffer()
                              .append(Double.parseDouble(this.getCreditSource())+iCreditSRC)
                              .toString();
        // The same debit source increment is added to the plain, quarter and year debit totals, so
        // one call raises all three. For instance DebitSource 100.0, DebitSourceQuarter 300.0 and
        // DebitSourceYear 900.0 with iDebitSRC 20.5 become 120.5, 320.5 and 920.5.
        String DebitSourceQuarter = new StringBuffer()
                                    .append(Double.parseDouble(this.getDebitSourceQuarter())+iDebitSRC)
                                    .toString();
        // Reads from getCreditSourceQuarte, matching the column name used throughout the class,
        // and feeds the CreditSourceQuarte column in the SET list below.
        String CreditSourceQuarter = new StringBuffer()
                                     .append(Double.parseDouble(this.getCreditSourceQuarte())+iCreditSRC)
                                     .toString();
        String DebitSourceYear = new StringBuffer()
                                 .append(Double.parseDouble(this.getDebitSourceYear())+iDebitSRC)
                                 .toString();
        String CreditSourceYear = new StringBuffer()
                                  .append(Double.parseDouble(this.getCreditSourceYear())+iCreditSRC)
                                  .toString();
        // Destination totals take only the DEST increments, so a call can move the source and
        // destination sets by different amounts, or one of them by zero.
        String DebitDest = new StringBuffer()
                           .append(Double.parseDouble(this.getDebitDest())+iDebitDEST)
                           .toString();
        String CreditDest = new StringBuffer()
                            .append(Double.parseDouble(this.getCreditDest())+iCreditDEST)
                            .toString();
        // Quarter and year destination totals get the same increment as the plain destination
        // total, just as the source side does.
        String DebitDestQuarter = new StringBuffer()
                                  .append(Double.parseDouble(this.getDebitDestQuarter())+iDebitDEST)
                                  .toString();
        String CreditDestQuarter = new StringBuffer()
                                   .append(Double.parseDouble(this.getCreditDestQuarter())+iCreditDEST)
                                   .toString();
        String DebitDestYear = new StringBuffer()
                               .append(Double.parseDouble(this.getDebitDestYear())+iDebitDEST)
                               .toString();
        String CreditDestYear = new StringBuffer()
                                .append(Double.parseDouble(this.getCreditDestYear())+iCreditDEST)
                                .toString();
        // The balance moves by debit minus credit on the same side. BalanceSource 50.0 with
        // iDebitSRC 20.5 and iCreditSRC 10.0 becomes 50.0 + 20.5 - 10.0 = 60.5, and a credit
        // larger than the debit lowers the balance, possibly below zero. The arithmetic is in
        // double, so fractional amounts can carry binary rounding into the stored text: 0.1 + 0.2
        // is written as 0.30000000000000004.
        String BalanceSource = new StringBuffer()
                               .append(Double.parseDouble(this.getBalanceSource())+iDebitSRC-iCreditSRC)
                               .toString();
        // The destination balance follows the same rule with the DEST increments: BalanceDest 0.0
        // with iDebitDEST 5.0 and iCreditDEST 8.0 becomes -3.0.
        String BalanceDest = new StringBuffer()
                             .append(Double.parseDouble(this.getBalanceDest())+iDebitDEST-iCreditDEST)
                             .toString();

        // Same blank-to-"00" default as insert, applied to both the SET value and the WHERE match.
        String strDirectionIdx = this.getDirectionIdx();
       if (strDirectionIdx.equals("")) {
           strDirectionIdx = "00";
       }

       String strDirectionOther = this.getDirectionOther();
       if (strDirectionOther.equals("")) {
           strDirectionOther = "";
       }

       // Writes all columns as update does, but the twelve debit and credit totals and the two
       // balances come from the sums computed above. Those sums are appended without escapeQuotes,
       // since Double.toString output contains no quote character. The WHERE clause adds a
       // DirectionOther condition through COALESCE, using the raw getter value, so unlike update
       // it matches on the same ten key columns as the ten-key delete.
       String strSQL = new StringBuffer(" Update AccDetailBalTemp ")
                       .append(" Set ")
                       .append("SessionId = ").append("'").append(escapeQuotes(getSessionId())).append("'")
                       .append(",")
                       .append(" CenterCode = ").append("'").append(escapeQuotes(getCenterCode())).append("'")
                       .append(",")
                       .append(" AccBookType = ").append("'").append(escapeQuotes(getAccBookType())).append("'")
                       .append(",")
                       .append(" AccBookCode = ").append("'").append(escapeQuotes(getAccBookCode())).append("'")
                       .append(",")
                       .append(" YearMonth = ").append("'").append(escapeQuotes(getYearMonth())).append("'")
                       .append(",")
                       .append(" ItemCode = ").append("'").append(escapeQuotes(getItemCode())).append("'")
                       .append(",")
                       .append(" F01 = ").append("'").append(escapeQuotes(getF01())).append("'")
                       .append(",")
                       .append(" F02 = ").append("'").append(escapeQuotes(getF02())).append("'")
                       .append(",")
                       .append(" F03 = ").append("'").append(escapeQuotes(getF03())).append("'")
                       .append(",")
                       .append(" F04 = ").append("'").append(escapeQuotes(getF04())).append("'")
                       .append(",")
                       .append(" F05 = ").append("'").append(escapeQuotes(getF05())).append("'")
                       .append(",")
                       .append(" F06 = ").append("'").append(escapeQuotes(getF06())).append("'")
                       .append(",")
                       .append(" F07 = ").append("'").append(escapeQuotes(getF07())).append("'")
                       .append(",")
                       .append(" F08 = ").append("'").append(escapeQuotes(getF08())).append("'")
                       .append(",")
                       .append(" F09 = ").append("'").append(escapeQuotes(getF09())).append("'")
                       .append(",")
                       .append(" F10 = ").append("'").append(escapeQuotes(getF10())).append("'")
                       .append(",")
                       .append(" F11 = ").append("'").append(escapeQuotes(getF11())).append("'")
                       .append(",")
                       .append(" F12 = ").append("'").append(escapeQuotes(getF12())).append("'")
                       .append(",")
                       .append(" F13 = ").append("'").append(escapeQuotes(getF13())).append("'")
                       .append(",")
                       .append(" F14 = ").append("'").append(escapeQuotes(getF14())).append("'")
                       .append(",")
                       .append(" F15 = ").append("'").append(escapeQuotes(getF15())).append("'")
                       .append(",")
                       .append(" F16 = ").append("'").append(escapeQuotes(getF16())).append("'")
                       .append(",")
                       .append(" F17 = ").append("'").append(escapeQuotes(getF17())).append("'")
                       .append(",")
                       .append(" F18 = ").append("'").append(escapeQuotes(getF18())).append("'")
                       .append(",")
                       .append(" F19 = ").append("'").append(escapeQuotes(getF19())).append("'")
                       .append(",")
                       .append(" F20 = ").append("'").append(escapeQuotes(getF20())).append("'")
                       .append(",")
                       .append(" F21 = ").append("'").append(escapeQuotes(getF21())).append("'")
                       .append(",")
                       .append(" F22 = ").append("'").append(escapeQuotes(getF22())).append("'")
                       .append(",")
                       .append(" F23 = ").append("'").append(escapeQuotes(getF23())).append("'")
                       .append(",")
                       .append(" F24 = ").append("'").append(escapeQuotes(getF24())).append("'")
                       .append(",")
                       .append(" F25 = ").append("'").append(escapeQuotes(getF25())).append("'")
                       .append(",")
                       .append(" F26 = ").append("'").append(escapeQuotes(getF26())).append("'")
                       .append(",")
                       .append(" F27 = ").append("'").append(escapeQuotes(getF27())).append("'")
                       .append(",")
                       .append(" F28 = ").append("'").append(escapeQuotes(getF28())).append("'")
                       .append(",")
                       .append(" F29 = ").append("'").append(escapeQuotes(getF29())).append("'")
                       .append(",")
                       .append(" F30 = ").append("'").append(escapeQuotes(getF30())).append("'")
                       .append(",")
                       .append(" DirectionIdx = ").append("'").append(escapeQuotes(strDirectionIdx)).append("'")
                       .append(",")
                       .append(" DirectionOther = ").append("'").append(escapeQuotes(strDirectionOther)).append("'")
                       .append(",")
                       .append(" Currency = ").append("'").append(escapeQuotes(getCurrency())).append("'")
                       .append(",")
                       .append(" DebitSource = ").append("'").append(DebitSource).append("'")
                       .append(",")
                       .append(" CreditSource = ").append("'").append(CreditSource).append("'")
                       .append(",")
                       .append(" DebitSourceQuarter = ").append("'").append(DebitSourceQuarter).append("'")
                       .append(",")
                       .append(" CreditSourceQuarte = ").append("'").append(CreditSourceQuarter).append("'")
                       .append(",")
                       .append(" DebitSourceYear = ").append("'").append(DebitSourceYear).append("'")
                       .append(",")
                       .append(" CreditSourceYear = ").append("'").append(CreditSourceYear).append("'")
                       .append(",")
                       .append(" DebitDest = ").append("'").append(DebitDest).append("'")
                       .append(",")
                       .append(" CreditDest = ").append("'").append(CreditDest).append("'")
                       .append(",")
                       .append(" DebitDestQuarter = ").append("'").append(DebitDestQuarter).append("'")
                       .append(",")
                       .append(" CreditDestQuarter = ").append("'").append(CreditDestQuarter).append("'")
                       .append(",")
                       .append(" DebitDestYear = ").append("'").append(DebitDestYear).append("'")
                       .append(",")
                       .append(" CreditDestYear = ").append("'").append(CreditDestYear).append("'")
                       .append(",")
                       .append(" BalanceSource = ").append("'").append(BalanceSource).append("'")
                       .append(",")
                       .append(" BalanceDest = ").append("'").append(BalanceDest).append("'")
                       .append(",")
                       .append(" Flag = ").append("'").append(escapeQuotes(getFlag())).append("'")
                       .append(" Where SessionId = ")
                       .append("'").append(escapeQuotes(getSessionId())).append("'")
                       .append(" And CenterCode = ")
                       .append("'").append(escapeQuotes(getCenterCode())).append("'")
                       .append(" And AccBookType = ")
                       .append("'").append(escapeQuotes(getAccBookType())).append("'")
                       .append(" And AccBookCode = ")
                       .append("'").append(escapeQuotes(getAccBookCode())).append("'")
                       .append(" And YearMonth = ")
                       .append("'").append(escapeQuotes(getYearMonth())).append("'")
                       .append(" And ItemCode = ")
                       .append("'").append(escapeQuotes(getItemCode())).append("'")
                       .append(" And DirectionIdx = ")
                       .append("'").append(escapeQuotes(strDirectionIdx)).append("'")
                       .append(" And COALESCE(DirectionOther, ' ') = COALESCE(")
                       .append("'").append(escapeQuotes(getDirectionOther())).append("', ' ')")
                       .append(" And Currency = ")
                       .append("'").append(escapeQuotes(getCurrency())).append("'").append(" And F26 = ")
                       .append("'").append(escapeQuotes(getF26())).append("'").toString();
       // This class offers updateDetail only in this pooled form, so the caller supplies the pool
       // and decides when to commit the new totals.
       dbpool.update(strSQL);

    }

    /**
     * 更新满足条件的单条记录
     * @throws Exception
     */
    public void update() throws Exception {
        // Self-contained update: its own pool, the pooled update inside a transaction, commit on
        // success, rollback and rethrow on failure.
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);
        try {
            dbpool.beginTransaction();
            // Delegates to the pooled update, so the nine-column match without DirectionOther
            // applies here too.
            this.update(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception ex) {
            // A failed update is rolled back before the pool closes, so no partial change to the
            // matched rows is left behind.
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }
    }
    /**
     * 更新月统计的临时表（条件中不含年月）
     * @param dbpool DbPool
     * @throws Exception
     */
    public void updateMonth(DbPool dbpool) throws Exception {

        // Same DirectionIdx default as the other writes, so updateMonth finds rows stored by
        // insert with a blank index.
        String strDirectionIdx = this.getDirectionIdx();
        if (strDirectionIdx.equals("")) {
            strDirectionIdx = "00";
        }

        String strDirectionOther = this.getDirectionOther();
        if (strDirectionOther.equals("")) {
            strDirectionOther = "";
        }

        // Sets every column as update does, but the WHERE clause omits both YearMonth and
        // DirectionOther. It therefore matches every row of the session with the same center, book
        // type, book code, item, direction index, currency and F26 across all year-months, and
        // sets YearMonth on all of them to this object's value. For example, two rows that differ
        // only in YearMonth both end up with this object's YearMonth and amounts.
        String strSQL = new StringBuffer(" Update AccDetailBalTemp ")
                        .append(" Set ")
                        .append("SessionId = ").append("'").append(escapeQuotes(getSessionId())).append("'")
                        .append(",")
                        .append(" CenterCode = ").append("'").append(escapeQuotes(getCenterCode())).append("'")
                        .append(",")
                        .append(" AccBookType = ").append("'").append(escapeQuotes(getAccBookType())).append("'")
                        .append(",")
                        .append(" AccBookCode = ").append("'").append(escapeQuotes(getAccBookCode())).append("'")
                        .append(",")
                        .append(" YearMonth = ").append("'").append(escapeQuotes(getYearMonth())).append("'")
                        .append(",")
                        .append(" ItemCode = ").append("'").append(escapeQuotes(getItemCode())).append("'")
                        .append(",")
                        .append(" F01 = ").append("'").append(escapeQuotes(getF01())).append("'")
                        .append(",")
                        .append(" F02 = ").append("'").append(escapeQuotes(getF02())).append("'")
                        .append(",")
                        .append(" F03 = ").append("'").append(escapeQuotes(getF03())).append("'")
                        .append(",")
                        .append(" F04 = ").append("'").append(escapeQuotes(getF04())).append("'")
                        .append(",")
                        .append(" F05 = ").append("'").append(escapeQuotes(getF05())).append("'")
                        .append(",")
                        .append(" F06 = ").append("'").append(escapeQuotes(getF06())).append("'")
                        .append(",")
                        .append(" F07 = ").append("'").append(escapeQuotes(getF07())).append("'")
                        .append(",")
                        .append(" F08 = ").append("'").append(escapeQuotes(getF08())).append("'")
                        .append(",")
                        .append(" F09 = ").append("'").append(escapeQuotes(getF09())).append("'")
                        .append(",")
                        .append(" F10 = ").append("'").append(escapeQuotes(getF10())).append("'")
                        .append(",")
                        .append(" F11 = ").append("'").append(escapeQuotes(getF11())).append("'")
                        .append(",")
                        .append(" F12 = ").append("'").append(escapeQuotes(getF12())).append("'")
                        .append(",")
                        .append(" F13 = ").append("'").append(escapeQuotes(getF13())).append("'")
                        .append(",")
                        .append(" F14 = ").append("'").append(escapeQuotes(getF14())).append("'")
                        .append(",")
                        .append(" F15 = ").append("'").append(escapeQuotes(getF15())).append("'")
                        .append(",")
                        .append(" F16 = ").append("'").append(escapeQuotes(getF16())).append("'")
                        .append(",")
                        .append(" F17 = ").append("'").append(escapeQuotes(getF17())).append("'")
                        .append(",")
                        .append(" F18 = ").append("'").append(escapeQuotes(getF18())).append("'")
                        .append(",")
                        .append(" F19 = ").append("'").append(escapeQuotes(getF19())).append("'")
                        .append(",")
                        .append(" F20 = ").append("'").append(escapeQuotes(getF20())).append("'")
                        .append(",")
                        .append(" F21 = ").append("'").append(escapeQuotes(getF21())).append("'")
                        .append(",")
                        .append(" F22 = ").append("'").append(escapeQuotes(getF22())).append("'")
                        .append(",")
                        .append(" F23 = ").append("'").append(escapeQuotes(getF23())).append("'")
                        .append(",")
                        .append(" F24 = ").append("'").append(escapeQuotes(getF24())).append("'")
                        .append(",")
                        .append(" F25 = ").append("'").append(escapeQuotes(getF25())).append("'")
                        .append(",")
                        .append(" F26 = ").append("'").append(escapeQuotes(getF26())).append("'")
                        .append(",")
                        .append(" F27 = ").append("'").append(escapeQuotes(getF27())).append("'")
                        .append(",")
                        .append(" F28 = ").append("'").append(escapeQuotes(getF28())).append("'")
                        .append(",")
                        .append(" F29 = ").append("'").append(escapeQuotes(getF29())).append("'")
                        .append(",")
                        .append(" F30 = ").append("'").append(escapeQuotes(getF30())).append("'")
                        .append(",")
                        .append(" DirectionIdx = ").append("'").append(escapeQuotes(strDirectionIdx)).append("'")
                        .append(",")
                        .append(" DirectionOther = ").append("'").append(escapeQuotes(strDirectionOther)).append("'")
                        .append(",")
                        .append(" Currency = ").append("'").append(escapeQuotes(getCurrency())).append("'")
                        .append(",")
                        .append(" DebitSource = ").append("'").append(escapeQuotes(getDebitSource())).append("'")
                        .append(",")
                        .append(" CreditSource = ").append("'").append(escapeQuotes(getCreditSource())).append("'")
                        .append(",")
                        .append(" DebitSourceQuarter = ").append("'").append(escapeQuotes(getDebitSourceQuarter())).append("'")
                        .append(",")
                        .append(" CreditSourceQuarte = ").append("'").append(escapeQuotes(getCreditSourceQuarte())).append("'")
                        .append(",")
                        .append(" DebitSourceYear = ").append("'").append(escapeQuotes(getDebitSourceYear())).append("'")
                        .append(",")
                        .append(" CreditSourceYear = ").append("'").append(escapeQuotes(getCreditSourceYear())).append("'")
                        .append(",")
                        .append(" DebitDest = ").append("'").append(escapeQuotes(getDebitDest())).append("'")
                        .append(",")
                        .append(" CreditDest = ").append("'").append(escapeQuotes(getCreditDest())).append("'")
                        .append(",")
                        .append(" DebitDestQuarter = ").append("'").append(escapeQuotes(getDebitDestQuarter())).append("'")
                        .append(",")
                        .append(" CreditDestQuarter = ").append("'").append(escapeQuotes(getCreditDestQuarter())).append("'")
                        .append(",")
                        .append(" DebitDestYear = ").append("'").append(escapeQuotes(getDebitDestYear())).append("'")
                        .append(",")
                        .append(" CreditDestYear = ").append("'").append(escapeQuotes(getCreditDestYear())).append("'")
                        .append(",")
                        .append(" BalanceSource = ").append("'").append(escapeQuotes(getBalanceSource())).append("'")
                        .append(",")
                        .append(" BalanceDest = ").append("'").append(escapeQuotes(getBalanceDest())).append("'")
                        .append(",")
                        .append(" Flag = ").append("'").append(escapeQuotes(getFlag())).append("'")
                        .append(" Where SessionId = ")
                        .append("'").append(escapeQuotes(getSessionId())).append("'")
                        .append(" And CenterCode = ")
                        .append("'").append(escapeQuotes(getCenterCode())).append("'")
                        .append(" And AccBookType = ")
                        .append("'").append(escapeQuotes(getAccBookType())).append("'")
                        .append(" And AccBookCode = ")
                        .append("'").append(escapeQuotes(getAccBookCode())).append("'")
                        .append(" And ItemCode = ")
                        .append("'").append(escapeQuotes(getItemCode())).append("'")
                        .append(" And DirectionIdx = ")
                        .append("'").append(escapeQuotes(strDirectionIdx)).append("'")
                        .append(" And Currency = ")
                        .append("'").append(escapeQuotes(getCurrency())).append("'").append(" And F26 = ")
                        .append("'").append(escapeQuotes(getF26())).append("'").toString();
        // Runs on the caller's pool, so several month updates can share one transaction.
        dbpool.update(strSQL);
    }

    /**
     * 更新月统计的临时表（条件中不含年月）
     * @throws Exception
     */
    public void updateMonth() throws Exception {
        // Self-contained updateMonth: opens its own pool and runs the pooled form in a transaction
        // that commits only if the whole statement succeeds.
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);
        try {
            dbpool.beginTransaction();
            this.updateMonth(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception ex) {
            // Rollback undoes the update on every matched row together, because they were all
            // changed by one statement.
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }
    }


    /**
     * 查询表中的记录
     * @param dbpool DbPool
     * @param sSessionId String
     * @param sCenterCode String
     * @param sAccBookType String
     * @param sAccBookCode String
     * @param sYearMonth String
     * @param sItemCode String
     * @param sDirectionIdx String
     * @param sCurrency String
     * @param sF26 String
     * @return int
     * @throws Exception
     */
    public int getInfo(DbPool dbpool, String sSessionId, String sCenterCode,
                       String sAccBookType, String sAccBookCode,
                       String sYearMonth, String sItemCode, String sDirectionIdx,
                       String sCurrency, String sF26)
            throws Exception {

        // Return code: 0 when a matching row was loaded into this object, 100 when none matched.
        // These are the only two values this method returns.
        int intResult = 0;
        // Selects by nine key columns. DirectionOther is not part of the match, and DirectionIdx
        // gets no blank default here, so a caller looking for a row that insert wrote with a blank
        // index must pass "00". If several rows match, only the first one the database returns is
        // loaded.
        String strSQL = new StringBuffer(" Select * From AccDetailBalTemp Where ")
                        .append("SessionId").append(" = '").append(escapeQuotes(sSessionId)).append("'")
                        .append(" And CenterCode = ")
                        .append("'").append(escapeQuotes(sCenterCode)).append("'")
                        .append(" And AccBookType = ")
                        .append("'").append(escapeQuotes(sAccBookType)).append("'")
                        .append(" And AccBookCode = ")
                        .append("'").append(escapeQuotes(sAccBookCode)).append("'")
                        .append(" And YearMonth = ")
                        .append("'").append(escapeQuotes(sYearMonth)).append("'")
                        .append(" And ItemCode = ")
                        .append("'").append(escapeQuotes(sItemCode)).append("'")
                        .append(" And DirectionIdx = ")
                        .append("'").append(escapeQuotes(sDirectionIdx)).append("'")
                        .append(" And Currency = ")
                        .append("'").append(escapeQuotes(sCurrency)).append("'")
                        .append(" And F26 = ")
                        .append("'").append(escapeQuotes(sF26)).append("'")
                        .toString();
        // Runs the select on the caller's pool; no transaction is begun, because this method only
        // reads.
        ResultSet rs = dbpool.query(strSQL);
        // Copies the first matching row into this object's fields, overwriting whatever the object
        // held, so a following update or updateDetail works from the stored values.
        if (rs.next()) {
            // Text columns are read with getString, so a SQL NULL becomes a null field. A later
            // insert or update would pass that null to escapeQuotes, and updateDetail's equals
            // checks on DirectionIdx and DirectionOther would throw on it.
            this.setSessionId(rs.getString("sessionId"));
            this.setCenterCode(rs.getString("centerCode"));
            this.setAccBookType(rs.getString("accBookType"));
            this.setAccBookCode(rs.getString("accBookCode"));
            this.setYearMonth(rs.getString("yearMonth"));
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
            this.setCurrency(rs.getString("currency"));
            // Amount columns are read with getDouble and turned back into text, because the schema
            // setters take strings. Under JDBC a SQL NULL amount reads as 0.0, and the text
            // follows Double.toString, so a stored 150 reads back as "150.0". This keeps every
            // amount parseable by updateDetail.
            this.setDebitSource(new StringBuffer().append(rs.getDouble("debitSource")).toString());
            this.setCreditSource(new StringBuffer().append(rs.getDouble("creditSource")).toString());
            this.setDebitSourceQuarter(new StringBuffer().append(rs.getDouble("debitSourceQuarter")).toString());
            this.setCreditSourceQuarte(new StringBuffer().append(rs.getDouble("creditSourceQuarte")).toString());
            this.setDebitSourceYear(new StringBuffer().append(rs.getDouble("debitSourceYear")).toString());
            this.setCreditSourceYear(new StringBuffer().append(rs.getDouble("creditSourceYear")).toString());
            this.setDebitDest(new StringBuffer().append(rs.getDouble("debitDest")).toString());
            this.setCreditDest(new StringBuffer().append(rs.getDouble("creditDest")).toString());
            this.setDebitDestQuarter(new StringBuffer().append(rs.getDouble("debitDestQuarter")).toString());
            this.setCreditDestQuarter(new StringBuffer().append(rs.getDouble("creditDestQuarter")).toString());
            this.setDebitDestYear(new StringBuffer().append(rs.getDouble("debitDestYear")).toString());
            this.setCreditDestYear(new StringBuffer().append(rs.getDouble("creditDestYear")).toString());
            this.setBalanceSource(new StringBuffer().append(rs.getDouble("balanceSource")).toString());
            this.setBalanceDest(new StringBuffer().append(rs.getDouble("balanceDest")).toString());
            this.setFlag(rs.getString("flag"));
            intResult = 0;
        } else {
            // 100 signals that no row matched. The object's fields are left as they were, so
            // callers must check the return code before trusting them.
            intResult = 100;
        }
        // Closes the result set before returning the code; the pool itself stays open for the
        // caller.
        rs.close();
        return intResult;
    }

    /**
     * 查询满足条件的单条记录
     * @param sSessionId String
     * @param sCenterCode String
     * @param sAccBookType String
     * @param sAccBookCode String
     * @param sYearMonth String
     * @param sItemCode String
     * @param sDirectionIdx String
     * @param sCurrency String
     * @param sF26 String
     * @return int
     * @throws Exception
     */
    public int getInfo(String sSessionId, String sCenterCode,
                       String sAccBookType, String sAccBookCode,
                       String sYearMonth, String sItemCode, String sDirectionIdx,
                       String sCurrency, String sF26)
            throws Exception {

        // Self-contained lookup: opens its own pool, runs the pooled getInfo without a transaction
        // because it only reads, closes the pool and returns the 0 or 100 it produced.
        int intResult = 0;
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);
        try {
            intResult = this.getInfo(dbpool, sSessionId, sCenterCode,
                                     sAccBookType, sAccBookCode,
                                     sYearMonth, sItemCode, sDirectionIdx,
                                     sCurrency, sF26);
            dbpool.close();
        } catch (Exception ex) {
            // On failure the pool is closed and the original exception rethrown; a read leaves
            // nothing to roll back.
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }
        // intResult keeps its initial 0 only if the pooled call returned 0; any exception leaves
        // this method before this line.
        return intResult;
    }

    /**
     * 空操作
     * @param strSQL String
     */
    public void open(String strSQL) {
        // Does nothing and ignores strSQL. Rows are read through getInfo, findByConditions or
        // findBalByConditions instead.
        return;
    }

    /**
     * 空操作
     * @param intRowNo int
     */
    public void fetch(int intRowNo) {
        // Does nothing and ignores intRowNo. Results are returned whole by the find methods rather
        // than fetched row by row.
        return;
    }

    /**
     * 空操作
     */
    public void close() {
        // Does nothing. Pools opened by this class are closed inside each self-contained method.
        return;
    }

    /**
     * 得到满足查询条件的记录总数
     * @param dbpool DbPool
     * @param strWhere String
     * @return int
     * @throws Exception
     */
    public int getCount(DbPool dbpool, String strWhere) throws Exception {
        // Returns 0 unless the query yields a row. strWhere is appended after WHERE exactly as
        // given, without quoting or escaping, so it must be a complete SQL condition, for example
        // SessionId = 'abc', with any quotes inside its literals already doubled by the caller.
        int intCount = 0;

        String strSQL = new StringBuffer(" SELECT COUNT(*) FROM AccDetailBalTemp WHERE ")
                        .append(strWhere).toString();
        // Runs the count on the caller's pool without a transaction.
        ResultSet rs = dbpool.query(strSQL);
        if (rs.next()) {
            // COUNT(*) yields a single row, so column 1 of that row holds the number of matching
            // records, and 0 when none match.
            intCount = rs.getInt(1);
            rs.close();
        }
        return intCount;
    }

    /**
     * 得到满足查询条件的记录总数
     * @param strWhere String
     * @return int
     * @throws Exception
     */
    public int getCount(String strWhere) throws Exception {
        // Self-contained count: opens its own pool, delegates to the pooled count, closes the pool
        // and returns the number.
        int intCount = 0;
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);
        try {
            // A malformed strWhere surfaces as an exception from the pooled call and is rethrown
            // below after the pool is closed.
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
     * 返回满足条件的结果记录VECTOR
     * @param strSQL String
     * @throws Exception
     * @throws SQLException
     * @throws NamingException
     * @return Vector
     */
    public Vector findByConditions(String strSQL)
            throws Exception, SQLException, NamingException {
        // Opens its own pool for a read-only query and returns the list built by the pooled form.
        // Only SQLException and NamingException are caught and rethrown explicitly; any other
        // exception still passes through the finally block that closes the pool.
        Vector v = new Vector();
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);
        try {
            // The empty Vector created above is replaced by the one the pooled form builds, so an
            // empty result still returns a non-null, empty Vector.
            v = this.findByConditions(dbpool, strSQL);
            dbpool.close();
        } catch (SQLException ex) {
            dbpool.close();
            throw ex;
        } catch (NamingException ex) {
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }
        return v;
    }

    /**
     * 返回满足条件的结果记录VECTOR
     * @param dbpool DbPool
     * @param strSQL String
     * @throws SQLException
     * @throws NamingException
     * @return Vector
     */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws
            SQLException, NamingException {
        // strSQL must be a complete query, not just a condition. Its result must include every
        // column read below under those names, for example Select * From AccDetailBalTemp with a
        // WHERE clause; under JDBC a missing column makes getString or getDouble throw
        // SQLException. Each row becomes a new plain AccDetailBalTempSchema, not a
        // DBAccDetailBalTemp, so the returned objects carry data but none of these database
        // methods.
        Vector v = new Vector();
        AccDetailBalTempSchema oAccDetailBalTempSchema = null;
        // Runs the caller's query on the caller's pool with no transaction; an empty result gives
        // an empty Vector.
        ResultSet rs = dbpool.query(strSQL);
        while (rs.next()) {
            // A fresh object per row is needed because the Vector holds references; reusing one
            // object would leave every entry pointing at the last row read.
            oAccDetailBalTempSchema = new AccDetailBalTempSchema();
            // Text columns are copied with getString, so SQL NULLs arrive as null fields, exactly
            // as in getInfo.
            oAccDetailBalTempSchema.setSessionId(rs.getString("sessionId"));
            oAccDetailBalTempSchema.setCenterCode(rs.getString("centerCode"));
            oAccDetailBalTempSchema.setAccBookType(rs.getString("accBookType"));
            oAccDetailBalTempSchema.setAccBookCode(rs.getString("accBookCode"));
            oAccDetailBalTempSchema.setYearMonth(rs.getString("yearMonth"));
            oAccDetailBalTempSchema.setItemCode(rs.getString("itemCode"));
            oAccDetailBalTempSchema.setF01(rs.getString("f01"));
            oAccDetailBalTempSchema.setF02(rs.getString("f02"));
            oAccDetailBalTempSchema.setF03(rs.getString("f03"));
            oAccDetailBalTempSchema.setF04(rs.getString("f04"));
            oAccDetailBalTempSchema.setF05(rs.getString("f05"));
            oAccDetailBalTempSchema.setF06(rs.getString("f06"));
            oAccDetailBalTempSchema.setF07(rs.getString("f07"));
            oAccDetailBalTempSchema.setF08(rs.getString("f08"));
            oAccDetailBalTempSchema.setF09(rs.getString("f09"));
            oAccDetailBalTempSchema.setF10(rs.getString("f10"));
            oAccDetailBalTempSchema.setF11(rs.getString("f11"));
            oAccDetailBalTempSchema.setF12(rs.getString("f12"));
            oAccDetailBalTempSchema.setF13(rs.getString("f13"));
            oAccDetailBalTempSchema.setF14(rs.getString("f14"));
            oAccDetailBalTempSchema.setF15(rs.getString("f15"));
            oAccDetailBalTempSchema.setF16(rs.getString("f16"));
            oAccDetailBalTempSchema.setF17(rs.getString("f17"));
            oAccDetailBalTempSchema.setF18(rs.getString("f18"));
            oAccDetailBalTempSchema.setF19(rs.getString("f19"));
            oAccDetailBalTempSchema.setF20(rs.getString("f20"));
            oAccDetailBalTempSchema.setF21(rs.getString("f21"));
            oAccDetailBalTempSchema.setF22(rs.getString("f22"));
            oAccDetailBalTempSchema.setF23(rs.getString("f23"));
            oAccDetailBalTempSchema.setF24(rs.getString("f24"));
            oAccDetailBalTempSchema.setF25(rs.getString("f25"));
            oAccDetailBalTempSchema.setF26(rs.getString("f26"));
            oAccDetailBalTempSchema.setF27(rs.getString("f27"));
            oAccDetailBalTempSchema.setF28(rs.getString("f28"));
            oAccDetailBalTempSchema.setF29(rs.getString("f29"));
            oAccDetailBalTempSchema.setF30(rs.getString("f30"));
            oAccDetailBalTempSchema.setDirectionIdx(rs.getString("directionIdx"));
            oAccDetailBalTempSchema.setDirectionOther(rs.getString("directionOther"));
            oAccDetailBalTempSchema.setCurrency(rs.getString("currency"));
            // Amounts are read as double and stored as Double.toString text, the same conversion
            // getInfo uses, so a NULL amount becomes "0.0".
            oAccDetailBalTempSchema.setDebitSource(new StringBuffer().append(rs.getDouble("debitSource")).toString());
            oAccDetailBalTempSchema.setCreditSource(new StringBuffer().append(rs.getDouble("creditSource")).toString());
            oAccDetailBalTempSchema.setDebitSourceQuarter(new StringBuffer().append(rs.getDouble("debitSourceQuarter")).toString());
            oAccDetailBalTempSchema.setCreditSourceQuarte(new StringBuffer().append(rs.getDouble("creditSourceQuarte")).toString());
            oAccDetailBalTempSchema.setDebitSourceYear(new StringBuffer().append(rs.getDouble("debitSourceYear")).toString());
            oAccDetailBalTempSchema.setCreditSourceYear(new StringBuffer().append(rs.getDouble("creditSourceYear")).toString());
            oAccDetailBalTempSchema.setDebitDest(new StringBuffer().append(rs.getDouble("debitDest")).toString());
            oAccDetailBalTempSchema.setCreditDest(new StringBuffer().append(rs.getDouble("creditDest")).toString());
            oAccDetailBalTempSchema.setDebitDestQuarter(new StringBuffer().append(rs.getDouble("debitDestQuarter")).toString());
            oAccDetailBalTempSchema.setCreditDestQuarter(new StringBuffer().append(rs.getDouble("creditDestQuarter")).toString());
            oAccDetailBalTempSchema.setDebitDestYear(new StringBuffer().append(rs.getDouble("debitDestYear")).toString());
            oAccDetailBalTempSchema.setCreditDestYear(new StringBuffer().append(rs.getDouble("creditDestYear")).toString());
            oAccDetailBalTempSchema.setBalanceSource(new StringBuffer().append(rs.getDouble("balanceSource")).toString());
            oAccDetailBalTempSchema.setBalanceDest(new StringBuffer().append(rs.getDouble("balanceDest")).toString());
            oAccDetailBalTempSchema.setFlag(rs.getString("flag"));
            // Rows are appended in the order the query returns them, so any ordering must come
            // from an ORDER BY in strSQL.
            v.add(oAccDetailBalTempSchema);
        }
        rs.close();
        return v;
    }


    /**
     * 删除指定SessionId的记录
     * @param dbpool DbPool
     * @param sSessionId String
     * @throws Exception
     */
    public void delete(DbPool dbpool, String sSessionId) throws Exception {
        // Removes every row of the session, whatever the other key columns hold, so one call
        // clears everything that session wrote to the table.
        String strSQL = new StringBuffer(" Delete From AccDetailBalTemp Where SessionId = '")
                        .append(escapeQuotes(sSessionId)).append("'").toString();
        // Runs on the caller's pool and leaves commit or rollback to the caller.
        dbpool.delete(strSQL);
    }

    /**
     * 删除指定SessionId的记录
     * @param sSessionId String
     * @throws Exception
     */
    public void delete(String sSessionId) throws Exception {
        // Self-contained session delete: its own pool, the pooled delete inside a transaction,
        // commit on success, rollback and rethrow on failure.
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);
        try {
            dbpool.beginTransaction();
            this.delete(dbpool, sSessionId);
            // Commits the removal of all of the session's rows at once.
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception ex) {
            // Rolling back restores every row of the session, because they were removed by a
            // single statement.
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 返回满足条件的余额结果记录VECTOR
     * @param strSQL String
     * @throws Exception
     * @throws SQLException
     * @throws NamingException
     * @return Vector
     */
    public Vector findBalByConditions(String strSQL)
            throws Exception, SQLException, NamingException {
        // Opens its own pool for the balance query and returns the pooled form's list. Only
        // SQLException and NamingException are caught explicitly; other exceptions still pass
        // through the closing finally block.
        Vector v = new Vector();
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);
        try {
            // An empty result gives an empty, non-null Vector.
            v = this.findBalByConditions(dbpool, strSQL);
            dbpool.close();
        } catch (SQLException ex) {
            dbpool.close();
            throw ex;
        } catch (NamingException ex) {
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }
        return v;
    }

    /**
     * 返回满足条件的余额结果记录VECTOR
     * @param dbpool DbPool
     * @param strSQL String
     * @throws SQLException
     * @throws NamingException
     * @return Vector
     */
    public Vector findBalByConditions(DbPool dbpool, String strSQL) throws
            SQLException, NamingException {
        // Reads a reduced set of columns: CenterCode, F26, AccBookCode, itemCode, directionIdx,
        // the six destination debit and credit totals and balanceDest. strSQL needs to return only
        // these labels, so it can be an aggregate query whose sums are aliased to these names.
        // Fields not read here, such as SessionId, the source amounts and BalanceSource, are not
        // set on the returned objects.
        Vector v = new Vector();
        AccDetailBalTempSchema oAccDetailBalTempSchema = null;
        ResultSet rs = dbpool.query(strSQL);
        while (rs.next()) {
            oAccDetailBalTempSchema = new AccDetailBalTempSchema();
            oAccDetailBalTempSchema.setCenterCode(rs.getString("CenterCode"));
            oAccDetailBalTempSchema.setF26(rs.getString("F26"));
            oAccDetailBalTempSchema.setAccBookCode(rs.getString("AccBookCode"));
            oAccDetailBalTempSchema.setItemCode(rs.getString("itemCode"));
            oAccDetailBalTempSchema.setDirectionIdx(rs.getString("directionIdx"));
            // Destination amounts go through getDouble and Double.toString, so they come back as
            // text such as "120.5", and a NULL becomes "0.0".
            oAccDetailBalTempSchema.setDebitDest(new StringBuffer().append(rs.getDouble("debitDest")).toString());
            oAccDetailBalTempSchema.setCreditDest(new StringBuffer().append(rs.getDouble("creditDest")).toString());
            oAccDetailBalTempSchema.setDebitDestQuarter(new StringBuffer().append(rs.getDouble("debitDestQuarter")).toString());
            oAccDetailBalTempSchema.setCreditDestQuarter(new StringBuffer().append(rs.getDouble("creditDestQuarter")).toString());
            oAccDetailBalTempSchema.setDebitDestYear(new StringBuffer().append(rs.getDouble("debitDestYear")).toString());
            oAccDetailBalTempSchema.setCreditDestYear(new StringBuffer().append(rs.getDouble("creditDestYear")).toString());
            oAccDetailBalTempSchema.setBalanceDest(new StringBuffer().append(rs.getDouble("balanceDest")).toString());
            // One new schema object is added per result row, in the order the query returns them.
            v.add(oAccDetailBalTempSchema);
        }
        rs.close();
        return v;
    }

    /**
     * 将字符串中的单引号转义为SQL字符串常量格式
     * @param value String
     * @return String
     */
    private static String escapeQuotes(String value) {
        // Doubles each single quote so a value can sit inside the quote marks the statements add:
        // a'b becomes a''b, which the database reads back as a'b. A null input returns null, and
        // StringBuffer.append then writes the four letters null inside the quotes, so the column
        // receives the text null rather than SQL NULL.
        if (value == null) {
            return null;
        }
        // replaceAll treats its first argument as a regular expression, but a single quote has no
        // special meaning there, so every quote is replaced as a literal character.
        return value.replaceAll("'", "''");
    }

    public static void main(String[] args) {
    }

}
