/*
 * Reads and writes rows of the AccVoucherArticle table, using the inherited schema fields as the
 * row held in memory. Insert and the update methods take their values from this object's getters,
 * while delete and getInfo take the key values as arguments. Each operation comes in two forms.
 * One takes a DbPool and only prepares, binds and executes a statement on the caller's pool. The
 * other opens a pool from the DDCCDATASOURCE property, runs writes inside a transaction, and
 * closes the pool. getInfo loads a matching row into this object, and findByConditions returns new
 * schema objects instead.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccVoucherArticleSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * <p>ClassName: DBAccVoucherArticle</p>
 * <p>Description: DB层数据保存类文件 </p>
 */
public class DBAccVoucherArticle extends AccVoucherArticleSchema
{
    public DBAccVoucherArticle()
    {
    }

    /**
     * Binds the ten placeholders in the same order as the column list, because index goes up by
     * one after each bind; reordering a set call without reordering the columns shifts every later
     * value. It neither begins nor commits a transaction, so the row becomes part of whatever
     * transaction the caller has open on dbpool.
     */
    public void insert(DbPool dbpool) throws Exception
    {
        String strSQL = " Insert Into AccVoucherArticle( "
                + " CenterCode, AccBookType, AccBookCode, YearMonth, VoucherNo, "
                + " SuffixNo, ItemCode, DirectionIdx, ArticleCode, Flag"
                + ") values("
                + "?,?,?,?,?,?,?,?,?,?)";
        dbpool.prepareStatement(strSQL);

        int index = 1;
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getAccBookType());
        dbpool.setString(index++, getAccBookCode());
        dbpool.setString(index++, getYearMonth());
        dbpool.setString(index++, getVoucherNo());
        dbpool.setLong(index++, getSuffixNo());
        dbpool.setString(index++, getItemCode());
        dbpool.setString(index++, getDirectionIdx());
        dbpool.setString(index++, getArticleCode());
        dbpool.setString(index++, getFlag());

        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Opens its own pool and wraps the shared-pool insert in a transaction. It commits on success;
     * on any exception it rolls back and rethrows the same exception, so no part of the row stays
     * written after a failure.
     */
    public void insert() throws Exception
    {
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        DbPool dbpool = new DbPool();
        dbpool.open(strDataSource);
        try
        {
            dbpool.beginTransaction();
            insert(dbpool);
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
     * Matches all seven key columns: CenterCode, AccBookType, AccBookCode, YearMonth, VoucherNo,
     * SuffixNo and ArticleCode. ItemCode, DirectionIdx and Flag play no part in which rows go. The
     * update count is not checked, so a key that matches nothing returns normally.
     */
    public void delete(DbPool dbpool, String centerCode, String accBookType,
                       String accBookCode, String yearMonth, String voucherNo,
                       String suffixNo, String articleCode) throws Exception
    {
        String strSQL = " Delete From AccVoucherArticle "
                + " Where CenterCode = ? And AccBookType = ? And AccBookCode = ? And YearMonth = ? And VoucherNo = ? "
                + " And SuffixNo = ? And ArticleCode = ?";
        dbpool.prepareStatement(strSQL);

        int index = 1;
        dbpool.setString(index++, centerCode);
        dbpool.setString(index++, accBookType);
        dbpool.setString(index++, accBookCode);
        dbpool.setString(index++, yearMonth);
        dbpool.setString(index++, voucherNo);
        dbpool.setLong(index++, suffixNo);
        dbpool.setString(index++, articleCode);

        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Opens a pool for this one delete and commits it in its own transaction. A failure rolls back
     * and is rethrown to the caller.
     */
    public void delete(String centerCode, String accBookType, String accBookCode,
                       String yearMonth, String voucherNo, String suffixNo,
                       String articleCode) throws Exception
    {
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        DbPool dbpool = new DbPool();
        dbpool.open(strDataSource);
        try
        {
            dbpool.beginTransaction();
            delete(dbpool, centerCode, accBookType, accBookCode, yearMonth,
                   voucherNo, suffixNo, articleCode);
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

    public void update(DbPool dbpool) throws Exception
    {
        // The first ten placeholders are the new values and the last seven are the WHERE key, and
        // both come from the same getters. The key columns are therefore set to the values they
        // already have, and in effect only ItemCode, DirectionIdx and Flag change. For example,
        // with this object's key matching an existing row and Flag set to "1", only that row's
        // Flag becomes "1". To move a row to a different key, delete it and insert it again.
        String strSQL = " Update AccVoucherArticle Set CenterCode = ?,  AccBookType = ?, AccBookCode = ?, YearMonth = ?," +
                        " VoucherNo = ?, SuffixNo = ?, ItemCode = ?, DirectionIdx = ?, ArticleCode = ?, Flag = ? " +
                        " Where CenterCode = ? And AccBookType = ? And AccBookCode = ? And YearMonth = ? And " +
                        " VoucherNo = ? And SuffixNo = ? And  ArticleCode = ? ";
        dbpool.prepareStatement(strSQL);

        int index = 1;
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getAccBookType());
        dbpool.setString(index++, getAccBookCode());
        dbpool.setString(index++, getYearMonth());
        dbpool.setString(index++, getVoucherNo());
        dbpool.setString(index++, getSuffixNo());
        dbpool.setString(index++, getItemCode());
        dbpool.setString(index++, getDirectionIdx());
        dbpool.setString(index++, getArticleCode());
        dbpool.setString(index++, getFlag());
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getAccBookType());
        dbpool.setString(index++, getAccBookCode());
        dbpool.setString(index++, getYearMonth());
        dbpool.setString(index++, getVoucherNo());
        dbpool.setString(index++, getSuffixNo());
        dbpool.setString(index++, getArticleCode());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * 按凭证主键更新记录，条件中不含ArticleCode
     * @param dbpool DbPool
     * @throws Exception
     */
    public void updateItemForZY(DbPool dbpool) throws Exception
    {
        // Because ArticleCode is left out of the WHERE clause, every row sharing this voucher's
        // CenterCode, AccBookType, AccBookCode, YearMonth, VoucherNo and SuffixNo is rewritten.
        // That includes its ArticleCode. For example, three rows holding articles A1, A2 and A3
        // all take this object's ArticleCode, ItemCode, DirectionIdx and Flag after one call.
        // Sixteen placeholders are bound: ten SET values followed by six key values.
        String strSQL = " Update AccVoucherArticle Set CenterCode = ?,  AccBookType = ?, AccBookCode = ?, YearMonth = ?," +
                        " VoucherNo = ?, SuffixNo = ?, ItemCode = ?, DirectionIdx = ?, ArticleCode = ?, Flag = ? " +
                        " Where CenterCode = ? And AccBookType = ? And AccBookCode = ? And YearMonth = ? And " +
                        " VoucherNo = ? And SuffixNo = ? ";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getAccBookType());
        dbpool.setString(index++, getAccBookCode());
        dbpool.setString(index++, getYearMonth());
        dbpool.setString(index++, getVoucherNo());
        dbpool.setString(index++, getSuffixNo());
        dbpool.setString(index++, getItemCode());
        dbpool.setString(index++, getDirectionIdx());
        dbpool.setString(index++, getArticleCode());
        dbpool.setString(index++, getFlag());
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getAccBookType());
        dbpool.setString(index++, getAccBookCode());
        dbpool.setString(index++, getYearMonth());
        dbpool.setString(index++, getVoucherNo());
        dbpool.setString(index++, getSuffixNo());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Runs the key-matched update in its own committed transaction, rolling back and rethrowing on
     * failure.
     */
    public void update() throws Exception
    {
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        DbPool dbpool = new DbPool();
        dbpool.open(strDataSource);
        try
        {
            dbpool.beginTransaction();
            update(dbpool);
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
     * Returns 0 and copies the first matching row into this object's fields when a row exists. It
     * returns 100 when none exists, and the fields then keep their previous values. voucherNo is
     * concatenated onto "", so a NULL column becomes the text "null". suffixNo is read with
     * getInt, so a NULL column becomes "0".
     */
    public int getInfo(DbPool dbpool, String centerCode, String accBookType,
                       String accBookCode, String yearMonth, String voucherNo,
                       String suffixNo, String articleCode) throws Exception
    {
        int intResult = 0;
        String strSQL = " Select * From AccVoucherArticle " +
                        " Where CenterCode = ?" +
                        " And AccBookType = ?" +
                        " And AccBookCode = ?" +
                        " And YearMonth = ?" +
                        " And VoucherNo = ?" +
                        " And SuffixNo = ?" +
                        " And ArticleCode = ?";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, centerCode);
        dbpool.setString(index++, accBookType);
        dbpool.setString(index++, accBookCode);
        dbpool.setString(index++, yearMonth);
        dbpool.setString(index++, voucherNo);
        dbpool.setString(index++, suffixNo);
        dbpool.setString(index++, articleCode);
        ResultSet rs = dbpool.executePreparedQuery();
        if (rs.next())
        {
            this.setCenterCode(rs.getString("centerCode"));
            this.setAccBookType(rs.getString("accBookType"));
            this.setAccBookCode(rs.getString("accBookCode"));
            this.setYearMonth(rs.getString("yearMonth"));
            this.setVoucherNo("" + rs.getString("voucherNo"));
            this.setSuffixNo("" + rs.getInt("suffixNo"));
            this.setItemCode(rs.getString("itemCode"));
            this.setDirectionIdx(rs.getString("directionIdx"));
            this.setArticleCode(rs.getString("articleCode"));
            this.setFlag(rs.getString("flag"));
            intResult = 0;
        }
        else
        {
            intResult = 100;
        }
        rs.close();
        dbpool.closePreparedStatement();
        return intResult;
    }

    /**
     * Read-only, so it opens a pool without a transaction and closes it after the lookup. It
     * returns the same 0 or 100 code as the shared-pool form.
     */
    public int getInfo(String centerCode, String accBookType, String accBookCode,
                       String yearMonth, String voucherNo, String suffixNo,
                       String articleCode) throws Exception
    {
        int intResult = 0;
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);
        try
        {
            intResult = getInfo(dbpool, centerCode, accBookType, accBookCode,
                                yearMonth, voucherNo, suffixNo, articleCode);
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
     * strWhere is appended after WHERE exactly as given, so it must be a complete SQL condition.
     * For example, "CenterCode = '01'" gives SELECT COUNT(*) FROM AccVoucherArticle WHERE
     * CenterCode = '01'. An empty string leaves the statement ending at WHERE, which is not valid
     * SQL. The method returns 0 if the query yields no row.
     */
    public int getCount(DbPool dbpool, String strWhere) throws Exception
    {
        int intCount = 0;
        String strSQL = " SELECT COUNT(*) FROM AccVoucherArticle WHERE " + strWhere;
        ResultSet rs = dbpool.query(strSQL);
        if (rs.next())
        {
            intCount = rs.getInt(1);
            rs.close();
        }
        return intCount;
    }

    /**
     * Opens a pool only for the count and closes it afterwards. Any exception passes through to
     * the caller.
     */
    public int getCount(String strWhere) throws Exception
    {
        int intCount = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            intCount = getCount(dbpool, strWhere);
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
     * strSQL is a complete SELECT, not just a condition. Its result must include the ten columns
     * read by the shared-pool form. SQLException and NamingException are rethrown after closing
     * the pool, and the finally block closes it for any other exception as well.
     */
    public Vector findByConditions(String strSQL) throws Exception,
            SQLException, NamingException
    {
        Vector vector = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            vector = findByConditions(dbpool, strSQL);
            dbpool.close();
        }
        catch (SQLException e)
        {
            dbpool.close();
            throw e;
        }
        catch (NamingException e)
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
     * Builds a fresh AccVoucherArticleSchema for each row, so this object's own fields are left
     * untouched. Rows are added in the order the query returns them. A query with no matches gives
     * an empty Vector, not null. NULL voucherNo and suffixNo columns become "null" and "0", as in
     * getInfo.
     */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException,
            NamingException
    {
        Vector vector = new Vector();
        AccVoucherArticleSchema aSchema = null;
        ResultSet rs = dbpool.query(strSQL);
        while (rs.next())
        {
            aSchema = new AccVoucherArticleSchema();
            aSchema.setCenterCode(rs.getString("centerCode"));
            aSchema.setAccBookType(rs.getString("accBookType"));
            aSchema.setAccBookCode(rs.getString("accBookCode"));
            aSchema.setYearMonth(rs.getString("yearMonth"));
            aSchema.setVoucherNo("" + rs.getString("voucherNo"));
            aSchema.setSuffixNo("" + rs.getInt("suffixNo"));
            aSchema.setItemCode(rs.getString("itemCode"));
            aSchema.setDirectionIdx(rs.getString("directionIdx"));
            aSchema.setArticleCode(rs.getString("articleCode"));
            aSchema.setFlag(rs.getString("flag"));
            vector.add(aSchema);
        }
        rs.close();
        return vector;
    }

    public static void main(String[] args)
    {
    }
}
