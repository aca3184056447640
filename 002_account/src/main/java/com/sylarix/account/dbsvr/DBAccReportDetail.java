/*
 * Persists and loads rows of the AccReportDetail table using the report-detail fields inherited
 * from AccReportDetailSchema. Most operations come in two forms. One runs on a caller-supplied
 * DbPool, so several calls can share one connection and transaction. The other opens its own pool
 * on the data source named by the DDCCDATASOURCE property, delegates to the pooled form and closes
 * the pool. Insert, update, delete and getInfo identify a row by nine columns: CenterCode,
 * AccBookType, AccBookCode, YearMonth, ItemCode, f26, DirectionIdx, DirecitonOther and Currency.
 * Those four methods store and match an empty DirectionIdx as "00", so they agree on the same key.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccReportDetailSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Works on its own inherited field values: insert and update write them, and getInfo overwrites
 * them from the matching row. findByConditions builds separate schema objects and leaves this
 * instance untouched.
 */
public class DBAccReportDetail extends AccReportDetailSchema  //Schema的子类
{
    public DBAccReportDetail()
    {
    }

    /**
     * Writes the current field values as one new row. The caller owns the pool and decides whether
     * to commit or roll back; this method only prepares, binds, executes and closes the statement.
     */
    public void insert(DbPool dbpool) throws Exception
    {
        String strSQL = "";

        String strDirectionIdx = this.getDirectionIdx();
        // Rows with no direction index are stored as "00", the same value that delete, update and
        // getInfo substitute, so later key lookups find this row; a null from the getter would
        // throw NullPointerException at equals.
        if (strDirectionIdx.equals(""))
        {
            strDirectionIdx = "00";
        }

        String strDirecitonOther = this.getDirecitonOther();
        if (strDirecitonOther.equals(""))
        {
            strDirecitonOther = "";
        }

        // The column list has 53 names and the binds below follow it one-for-one. Adding or moving
        // a column means changing the list, the placeholders and the bind order together, or
        // values land in the wrong columns.
        strSQL = " Insert Into AccReportDetail( "
               + " CenterCode, AccBookType, AccBookCode, YearMonth, "
               + " ItemCode, f01, f02, f03, f04, "
               + " f05, f06, f07, f08, f09, "
               + " f10, f11, f12, f13, f14, "
               + " f15, f16, f17, f18, f19, "
               + " f20, f21, f22, f23, f24, "
               + " f25, f26, f27, f28, f29, "
               + " f30, DirectionIdx, DirecitonOther, Currency, DebitSource, "
               + " CreditSource, DebitSourceQuarter, CreditSourceQuarte, DebitSourceYear, CreditSourceYear, "
               + " DebitDest, CreditDest, DebitDestQuarter, CreditDestQuarter, DebitDestYear, "
               + " CreditDestYear, BalanceSource, BalanceDest, Flag) "
               + " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

        dbpool.prepareStatement(strSQL);

        // JDBC parameter indexes start at 1, and the post-increment moves each bind one position
        // past the previous one, ending at 53 with Flag.
        int i = 1;
        dbpool.setString(i++, this.getCenterCode());
        dbpool.setString(i++, this.getAccBookType());
        dbpool.setString(i++, this.getAccBookCode());
        dbpool.setString(i++, this.getYearMonth());
        dbpool.setString(i++, this.getItemCode());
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
        dbpool.setString(i++, strDirectionIdx);
        dbpool.setString(i++, strDirecitonOther);
        dbpool.setString(i++, this.getCurrency());
        // From here the amount columns are bound as doubles, while the codes and the f01 to f30
        // columns above go in as strings.
        dbpool.setDouble(i++, this.getDebitSource());
        dbpool.setDouble(i++, this.getCreditSource());
        dbpool.setDouble(i++, this.getDebitSourceQuarter());
        dbpool.setDouble(i++, this.getCreditSourceQuarte());
        dbpool.setDouble(i++, this.getDebitSourceYear());
        dbpool.setDouble(i++, this.getCreditSourceYear());
        dbpool.setDouble(i++, this.getDebitDest());
        dbpool.setDouble(i++, this.getCreditDest());
        dbpool.setDouble(i++, this.getDebitDestQuarter());
        dbpool.setDouble(i++, this.getCreditDestQuarter());
        dbpool.setDouble(i++, this.getDebitDestYear());
        dbpool.setDouble(i++, this.getCreditDestYear());
        dbpool.setDouble(i++, this.getBalanceSource());
        dbpool.setDouble(i++, this.getBalanceDest());
        dbpool.setString(i++, this.getFlag());

        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Self-contained insert that runs one transaction on a fresh pool. The transaction is
     * committed only if insert(dbpool) returns normally; otherwise it is rolled back and the
     * exception is rethrown. The finally block closes the pool on every path.
     */
    public void insert()throws Exception
    {
        DbPool dbpool = new DbPool();
        // The data source name comes from configuration, so every no-pool method in this class
        // uses the same database.
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);

        try
        {
            // The transaction starts before the insert, so the commit below covers exactly this
            // one row.
            dbpool.beginTransaction();
            this.insert(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        }
        catch (Exception e)
        {
            // Rollback comes before close so that the partial work is discarded on the still-open
            // connection.
            dbpool.rollbackTransaction();
            dbpool.close();
            throw e;
        }
        finally
        {
            dbpool.close();
        }
    }

    /**
     * Deletes rows matching all nine key values passed in, not the object's own fields. Every key
     * is compared with =, so a row holding SQL NULL in any key column never matches and is not
     * deleted.
     */
    public void delete(DbPool dbpool,
                       String strCenterCode,
                       String strAccBookType,
                       String strAccBookCode,
                       String strYearMonth,
                       String strItemCode,
                       String strF26,
                       String strDirectionIdx,
                       String strDirecitonOther,
                       String strCurrency) throws Exception
    {
        String strSQL = "";

        // Mirrors insert's default, so a caller passing "" removes the row that was stored with
        // "00"; a null argument throws NullPointerException here.
        if (strDirectionIdx.equals(""))
        {
            strDirectionIdx = "00";
        }

        strSQL = " Delete From AccReportDetail "
               + " Where CenterCode = ? "
                   + " And AccBookType = ? And AccBookCode = ? And YearMonth = ? And ItemCode = ? "
                   + " And f26 = ? And DirectionIdx = ? And DirecitonOther = ? And Currency = ?";

        dbpool.prepareStatement(strSQL);
        int i = 1;
        dbpool.setString(i++, strCenterCode);
        dbpool.setString(i++, strAccBookType);
        dbpool.setString(i++, strAccBookCode);
        dbpool.setString(i++, strYearMonth);
        dbpool.setString(i++, strItemCode);
        dbpool.setString(i++, strF26);
        dbpool.setString(i++, strDirectionIdx);
        dbpool.setString(i++, strDirecitonOther);
        dbpool.setString(i++, strCurrency);

        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();

    }

    /**
     * Runs the pooled delete in its own transaction on a fresh pool, with the same commit,
     * rollback and close pattern as insert().
     */
    public void delete(String strCenterCode,
                       String strAccBookType,
                       String strAccBookCode,
                       String strYearMonth,
                       String strItemCode,
                       String strF26,
                       String strDirectionIdx,
                       String strDirecitonOther,
                       String strCurrency) throws Exception
    {
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);

        try
        {
            dbpool.beginTransaction();
            this.delete(dbpool, strCenterCode, strAccBookType, strAccBookCode, strYearMonth,
                   strItemCode, strF26, strDirectionIdx, strDirecitonOther, strCurrency);
            dbpool.commitTransaction();
            dbpool.close();
        }
        catch (Exception e)
        {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw e;
        }
        finally
        {
            dbpool.close();
        }
    }

    /**
     * Rewrites every column of the row whose nine key columns equal this object's current key
     * values. The key columns are also set to those same values, so changing a key field before
     * calling this targets the new key, not the old row.
     */
    public void update(DbPool dbpool) throws Exception
    {
        String strSQL = "";

        String strDirectionIdx = this.getDirectionIdx();
        if (strDirectionIdx.equals(""))
        {
            strDirectionIdx = "00";
        }

        String strDirecitonOther = this.getDirecitonOther();
        if (strDirecitonOther.equals(""))
        {
            strDirecitonOther = "";
        }

        // The SET list binds 53 values in the same order as insert's column list, and the WHERE
        // clause binds 9 more, for 62 parameters in total.
        strSQL = " Update AccReportDetail Set "
               + " CenterCode = ?, AccBookType =?, AccBookCode =?, YearMonth =?, "
               + " ItemCode = ?, f01 = ?, f02 = ?, f03 = ?, f04 = ?, "
               + " f05 = ?, f06 = ?, f07 = ?, f08 = ?, f09 = ?, "
               + " f10 = ?, f11 = ?, f12 = ?, f13 = ?, f14 = ?, "
               + " f15 = ?, f16 = ?, f17 = ?, f18 = ?, f19 = ?, "
               + " f20 = ?, f21 = ?, f22 = ?, f23 = ?, f24 = ?, "
               + " f25 = ?, f26 = ?, f27 = ?, f28 = ?, f29 = ?, "
               + " f30 = ?, DirectionIdx =?, DirecitonOther =?, Currency =?, DebitSource = ?, "
               + " CreditSource =?, DebitSourceQuarter =?, CreditSourceQuarte =?, DebitSourceYear = ?, CreditSourceYear =?, "
               + " DebitDest = ?, CreditDest =?, DebitDestQuarter =?, CreditDestQuarter = ?, DebitDestYear = ?, "
               + " CreditDestYear =?, BalanceSource = ?, BalanceDest = ?, Flag =? "
               + " Where CenterCode =? And AccBookType =? And AccBookCode =? And YearMonth =? And ItemCode = ? "
                   + " And f26 =? And DirectionIdx = ? "
                   + " And DirecitonOther = ? And Currency = ?";

        dbpool.prepareStatement(strSQL);
        int i = 1;
        dbpool.setString(i++, this.getCenterCode());
        dbpool.setString(i++, this.getAccBookType());
        dbpool.setString(i++, this.getAccBookCode());
        dbpool.setString(i++, this.getYearMonth());
        dbpool.setString(i++, this.getItemCode());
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
        dbpool.setString(i++, strDirectionIdx);
        dbpool.setString(i++, strDirecitonOther);
        dbpool.setString(i++, this.getCurrency());
        dbpool.setDouble(i++, this.getDebitSource());
        dbpool.setDouble(i++, this.getCreditSource());
        dbpool.setDouble(i++, this.getDebitSourceQuarter());
        dbpool.setDouble(i++, this.getCreditSourceQuarte());
        dbpool.setDouble(i++, this.getDebitSourceYear());
        dbpool.setDouble(i++, this.getCreditSourceYear());
        dbpool.setDouble(i++, this.getDebitDest());
        dbpool.setDouble(i++, this.getCreditDest());
        dbpool.setDouble(i++, this.getDebitDestQuarter());
        dbpool.setDouble(i++, this.getCreditDestQuarter());
        dbpool.setDouble(i++, this.getDebitDestYear());
        dbpool.setDouble(i++, this.getCreditDestYear());
        dbpool.setDouble(i++, this.getBalanceSource());
        dbpool.setDouble(i++, this.getBalanceDest());
        dbpool.setString(i++, this.getFlag());
        // WHERE binds start at index 54 and reuse the key getters. DirectionIdx and DirecitonOther
        // take the same normalised values as in the SET part.
        dbpool.setString(i++, this.getCenterCode());
        dbpool.setString(i++, this.getAccBookType());
        dbpool.setString(i++, this.getAccBookCode());
        dbpool.setString(i++, this.getYearMonth());
        dbpool.setString(i++, this.getItemCode());
        dbpool.setString(i++, this.getF26());
        dbpool.setString(i++, strDirectionIdx);
        dbpool.setString(i++, strDirecitonOther);
        dbpool.setString(i++, this.getCurrency());

        // The update count from executePreparedUpdate is not examined here, so this method itself
        // does not report whether any row matched.
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * The same single-transaction wrapper as insert(), here around update(dbpool).
     */
    public void update()throws Exception
    {
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);

        try
        {
            dbpool.beginTransaction();
            this.update(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        }
        catch (Exception e)
        {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw e;
        }
        finally
        {
            dbpool.close();
        }
    }

    /**
     * Loads the first row matching the nine key values into this object and returns 0. When
     * nothing matches it returns 100 and leaves the fields as they were, so callers test the code
     * rather than catch an exception.
     */
    public int getInfo(DbPool dbpool,
                       String strCenterCode,
                       String strAccBookType,
                       String strAccBookCode,
                       String strYearMonth,
                       String strItemCode,
                       String strF26,
                       String strDirectionIdx,
                       String strDirecitonOther,
                       String strCurrency)throws Exception
    {
        int intResult = 0;
        String strSQL = "";

        // Applies the same "00" default as insert, so a lookup with "" finds rows stored without a
        // direction index.
        if (strDirectionIdx.equals(""))
        {
            strDirectionIdx = "00";
        }

        strSQL = " Select * From AccReportDetail "
               + " Where CenterCode = ? And AccBookType = ? And AccBookCode = ? And YearMonth = ? And ItemCode = ? "
                   + " And f26 = ? And DirectionIdx = ? And DirecitonOther = ? And Currency = ?";
        dbpool.prepareStatement(strSQL);
        int i = 1;
        dbpool.setString(i++, strCenterCode);
        dbpool.setString(i++, strAccBookType);
        dbpool.setString(i++, strAccBookCode);
        dbpool.setString(i++, strYearMonth);
        dbpool.setString(i++, strItemCode);
        dbpool.setString(i++, strF26);
        dbpool.setString(i++, strDirectionIdx);
        dbpool.setString(i++, strDirecitonOther);
        dbpool.setString(i++, strCurrency);

        ResultSet rs = dbpool.executePreparedQuery();
        // rs.next() is called once, so if several rows share the key only the first one is loaded,
        // in whatever order the database returns them without ORDER BY.
        if (rs.next())
        {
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
            // The stored DirectionIdx is copied as is, so a row inserted with an empty index reads
            // back as "00".
            this.setDirectionIdx(rs.getString("directionIdx"));
            this.setDirecitonOther(rs.getString("direcitonOther"));
            this.setCurrency(rs.getString("currency"));
            // Each amount becomes text by concatenating the double onto "", so 1500 reads back as
            // "1500.0". ResultSet.getDouble returns 0 for SQL NULL, so a NULL amount becomes
            // "0.0".
            this.setDebitSource("" + rs.getDouble("debitSource"));
            this.setCreditSource("" + rs.getDouble("creditSource"));
            this.setDebitSourceQuarter("" + rs.getDouble("debitSourceQuarter"));
            this.setCreditSourceQuarte("" + rs.getDouble("creditSourceQuarte"));
            this.setDebitSourceYear("" + rs.getDouble("debitSourceYear"));
            this.setCreditSourceYear("" + rs.getDouble("creditSourceYear"));
            this.setDebitDest("" + rs.getDouble("debitDest"));
            this.setCreditDest("" + rs.getDouble("creditDest"));
            this.setDebitDestQuarter("" + rs.getDouble("debitDestQuarter"));
            this.setCreditDestQuarter("" + rs.getDouble("creditDestQuarter"));
            this.setDebitDestYear("" + rs.getDouble("debitDestYear"));
            this.setCreditDestYear("" + rs.getDouble("creditDestYear"));
            this.setBalanceSource("" + rs.getDouble("balanceSource"));
            this.setBalanceDest("" + rs.getDouble("balanceDest"));
            this.setFlag(rs.getString("flag"));
            intResult = 0;
        }
        else
        {
            intResult = 100;
        }

        // The result set and statement are closed only after the fields are copied; the pool
        // itself stays open for the caller.
        rs.close();

        dbpool.closePreparedStatement();

        return  intResult;
    }

     /**
      * Looks up a row on its own pool without a transaction, since it only reads. The 0 or 100
      * code passes straight through, and exceptions are rethrown after the pool is closed.
      */
     public int getInfo(String strCenterCode,
                       String strAccBookType,
                       String strAccBookCode,
                       String strYearMonth,
                       String strItemCode,
                       String strF26,
                       String strDirectionIdx,
                       String strDirecitonOther,
                       String strCurrency)throws Exception
    {
        int intResult = 0;
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);

        try
        {
            intResult = this.getInfo(dbpool, strCenterCode, strAccBookType, strAccBookCode, strYearMonth,
                                     strItemCode, strF26, strDirectionIdx, strDirecitonOther, strCurrency);
            dbpool.close();
        }
        catch (Exception e)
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

    public void open(String strSQL)
    {
    }

    public void fetch(int intFetchCount)
    {
    }

    public void close()
    {
    }

    /**
     * Counts rows using caller-written SQL without bind parameters. strWhere is appended as is
     * after WHERE, so it must be a complete condition: for example, "ItemCode = 'A1'" yields "
     * SELECT COUNT(*) FROM AccReportDetail WHERE ItemCode = 'A1'".
     */
    public int getCount(DbPool dbpool, String strWhere) throws Exception
    {
        int intCount = 0;
        String strSQL = " SELECT COUNT(*) FROM AccReportDetail WHERE "
                      + strWhere;
        ResultSet rs = dbpool.query(strSQL);
        if (rs.next())
        {
            // COUNT(*) returns one unnamed column, so it is read by position 1; a count of no
            // matches comes back as 0.
            intCount = rs.getInt(1);
            rs.close();
        }
        return intCount;
    }
    /**
     * Runs the pooled count on a fresh pool with no transaction and closes the pool afterwards.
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
        catch (Exception e)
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
     * Runs a complete SELECT written by the caller on a fresh pool. Only SQLException and
     * NamingException have explicit handlers, but the finally block still closes the pool when any
     * other exception escapes.
     */
    public Vector findByConditions(String strSQL)throws Exception, SQLException, NamingException
    {
        Vector vTemp = new Vector();

        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);

        try
        {
            vTemp = this.findByConditions(dbpool, strSQL);
            dbpool.close();
        }
        catch(SQLException sqle)
        {
            dbpool.close();
            throw sqle;
        }
        catch(NamingException ne)
        {
            dbpool.close();
            throw ne;
        }
        finally
        {
            dbpool.close();
        }

        return vTemp;
    }

    /**
     * Maps each row of the caller's query to a new AccReportDetailSchema and returns the objects
     * in result order. The query must select every column read below (select * does), or the
     * ResultSet getters throw SQLException. A query with no rows gives an empty Vector.
     */
    public Vector findByConditions(DbPool dbpool, String strSQL)throws SQLException, NamingException
    {
        Vector vTemp = new Vector();

        AccReportDetailSchema tempAccReportDetailSchema = null;
        ResultSet rs = dbpool.query(strSQL);
        while (rs.next())
        {
            // Each row gets a new plain schema object, independent of the others and of this
            // instance, with no database methods of its own.
            tempAccReportDetailSchema = new AccReportDetailSchema();
            tempAccReportDetailSchema.setCenterCode(rs.getString("centerCode"));
            tempAccReportDetailSchema.setAccBookType(rs.getString("accBookType"));
            tempAccReportDetailSchema.setAccBookCode(rs.getString("accBookCode"));
            tempAccReportDetailSchema.setYearMonth(rs.getString("yearMonth"));
            tempAccReportDetailSchema.setItemCode(rs.getString("itemCode"));
            tempAccReportDetailSchema.setF01(rs.getString("f01"));
            tempAccReportDetailSchema.setF02(rs.getString("f02"));
            tempAccReportDetailSchema.setF03(rs.getString("f03"));
            tempAccReportDetailSchema.setF04(rs.getString("f04"));
            tempAccReportDetailSchema.setF05(rs.getString("f05"));
            tempAccReportDetailSchema.setF06(rs.getString("f06"));
            tempAccReportDetailSchema.setF07(rs.getString("f07"));
            tempAccReportDetailSchema.setF08(rs.getString("f08"));
            tempAccReportDetailSchema.setF09(rs.getString("f09"));
            tempAccReportDetailSchema.setF10(rs.getString("f10"));
            tempAccReportDetailSchema.setF11(rs.getString("f11"));
            tempAccReportDetailSchema.setF12(rs.getString("f12"));
            tempAccReportDetailSchema.setF13(rs.getString("f13"));
            tempAccReportDetailSchema.setF14(rs.getString("f14"));
            tempAccReportDetailSchema.setF15(rs.getString("f15"));
            tempAccReportDetailSchema.setF16(rs.getString("f16"));
            tempAccReportDetailSchema.setF17(rs.getString("f17"));
            tempAccReportDetailSchema.setF18(rs.getString("f18"));
            tempAccReportDetailSchema.setF19(rs.getString("f19"));
            tempAccReportDetailSchema.setF20(rs.getString("f20"));
            tempAccReportDetailSchema.setF21(rs.getString("f21"));
            tempAccReportDetailSchema.setF22(rs.getString("f22"));
            tempAccReportDetailSchema.setF23(rs.getString("f23"));
            tempAccReportDetailSchema.setF24(rs.getString("f24"));
            tempAccReportDetailSchema.setF25(rs.getString("f25"));
            tempAccReportDetailSchema.setF26(rs.getString("f26"));
            tempAccReportDetailSchema.setF27(rs.getString("f27"));
            tempAccReportDetailSchema.setF28(rs.getString("f28"));
            tempAccReportDetailSchema.setF29(rs.getString("f29"));
            tempAccReportDetailSchema.setF30(rs.getString("f30"));
            tempAccReportDetailSchema.setDirectionIdx(rs.getString("directionIdx"));
            tempAccReportDetailSchema.setDirecitonOther(rs.getString("direcitonOther"));
            tempAccReportDetailSchema.setCurrency(rs.getString("currency"));
            tempAccReportDetailSchema.setDebitSource("" + rs.getDouble("debitSource"));
            tempAccReportDetailSchema.setCreditSource("" + rs.getDouble("creditSource"));
            tempAccReportDetailSchema.setDebitSourceQuarter("" + rs.getDouble("debitSourceQuarter"));
            tempAccReportDetailSchema.setCreditSourceQuarte("" + rs.getDouble("creditSourceQuarte"));
            tempAccReportDetailSchema.setDebitSourceYear("" + rs.getDouble("debitSourceYear"));
            tempAccReportDetailSchema.setCreditSourceYear("" + rs.getDouble("creditSourceYear"));
            tempAccReportDetailSchema.setDebitDest("" + rs.getDouble("debitDest"));
            tempAccReportDetailSchema.setCreditDest("" + rs.getDouble("creditDest"));
            tempAccReportDetailSchema.setDebitDestQuarter("" + rs.getDouble("debitDestQuarter"));
            tempAccReportDetailSchema.setCreditDestQuarter("" + rs.getDouble("creditDestQuarter"));
            tempAccReportDetailSchema.setDebitDestYear("" + rs.getDouble("debitDestYear"));
            tempAccReportDetailSchema.setCreditDestYear("" + rs.getDouble("creditDestYear"));
            tempAccReportDetailSchema.setBalanceSource("" + rs.getDouble("balanceSource"));
            tempAccReportDetailSchema.setBalanceDest("" + rs.getDouble("balanceDest"));
            tempAccReportDetailSchema.setFlag(rs.getString("flag"));
            vTemp.add(tempAccReportDetailSchema);
        }
        // The result set is closed only after the loop finishes. The pool stays open and is closed
        // by the caller or by the no-pool overload.
        rs.close();

        return vTemp;
    }

    public static void main(String[] args)
    {
    }
}
