/*
 * Reads and writes rows of the AccBankAccount table, where a row is identified by AccountCode plus
 * BankCode. It builds SQL text from the inherited schema fields and runs it through a DbPool. Each
 * operation comes in two forms. One form takes a caller's open DbPool, so several statements can
 * share that caller's transaction. The other form opens its own pool on the data source named by
 * the DDCCDATASOURCE property, calls the first form and then closes the pool; writes made this way
 * are committed, or rolled back and rethrown on failure. Reads copy columns into this object
 * (getInfo) or into new schema objects (findByConditions).
 */
package com.sylarix.account.gpic.dbsvr;

import com.sylarix.account.gpic.schema.AccBankAccountSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * The class extends the schema, so the getters and setters used to build and fill statements are
 * its own. An instance holds one row's values between calls, so set the fields before insert or
 * update, and read them after getInfo.
 */
public class DBAccBankAccount extends AccBankAccountSchema {
	
    /**
     * 增加一条记录 参数（DbPool dbpool）
     */
    public void insert(DbPool dbpool) throws Exception
    {
        // Every column, OpenTime included, is written as a quoted string literal in the same order
        // as the column list. Each value goes through escape first, so a field holding O'Neil is
        // written as 'O''Neil' and a null field is written as the text 'null'.
        String strSQL = new StringBuffer(" Insert Into AccBankAccount( ")
                            .append(" CenterCode,")
                            .append(" BankCode,")
                            .append(" AccountCode,")
                            .append(" AccountName,")
                            .append(" Currency,")
                            .append(" SaveNature,")
                            .append(" SaveType,")
                            .append(" JuridicName,")
                            .append(" ValidStatus,")
                            .append(" ItemCode,")
                            .append(" DirectionIdx,")
                            .append(" ArticleCode,")
                            .append(" YearMonth,")
                            .append(" AccountDescrib,")
                            .append(" OpenBankCode,")
                            .append(" OpenBankName,")
                            .append(" CreditLevel,")
                            .append(" ApplyExamNo,")
                            .append(" OpenTime,")
                            .append(" OpenBankAddress,")
                            .append(" ContactWay,")
                            .append(" Flag)")
                            .append(" values(")
                            .append("'").append(escape(this.getCenterCode())).append("'")
                .append(",").append("'").append(escape(this.getBankCode())).append("'")
                            .append(",").append("'").append(escape(this.getAccountCode())).append("'")
                            .append(",").append("'").append(escape(this.getAccountName())).append("'")
                            .append(",").append("'").append(escape(this.getCurrency())).append("'")
                            .append(",").append("'").append(escape(this.getSaveNature())).append("'")
                            .append(",").append("'").append(escape(this.getSaveType())).append("'")
                            .append(",").append("'").append(escape(this.getJuridicName())).append("'")
                            .append(",").append("'").append(escape(this.getValidStatus())).append("'")
                            .append(",").append("'").append(escape(this.getItemCode())).append("'")
                            .append(",").append("'").append(escape(this.getDirectionIdx())).append("'")
                            .append(",").append("'").append(escape(this.getArticleCode())).append("'")
                            .append(",").append("'").append(escape(this.getYearMonth())).append("'")
                            .append(",").append("'").append(escape(this.getAccountDescrib())).append("'")
                            .append(",").append("'").append(escape(this.getOpenBankCode())).append("'")
                            .append(",").append("'").append(escape(this.getOpenBankName())).append("'")
                            .append(",").append("'").append(escape(this.getCreditLevel())).append("'")
                            .append(",").append("'").append(escape(this.getApplyExamNo())).append("'")
                            .append(",").append("'").append(escape(this.getOpenTime())).append("'")
                            .append(",").append("'").append(escape(this.getOpenBankAddress())).append("'")
                            .append(",").append("'").append(escape(this.getContactWay())).append("'")
                            .append(",").append("'").append(escape(this.getFlag())).append("'")
                            .append(")")
                            .toString();

        // Runs the statement on the given pool without committing. Committing or rolling back is
        // left to whoever owns the pool's transaction, which lets a caller batch this with other
        // statements.
        dbpool.insert(strSQL);
    }

    /**
     * 增加一条记录
     */
    public void insert() throws Exception
    {
        // A new pool is opened on each call, on the data source whose name is read from the
        // DDCCDATASOURCE property.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            // The insert runs in its own transaction, so the row is committed only after the
            // statement succeeds.
            dbpool.beginTransaction();

            this.insert(dbpool);

            dbpool.commitTransaction();

            dbpool.close();
        }
        catch(Exception ex)
        {
            // On any exception the transaction is rolled back before the same exception is
            // rethrown to the caller.
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        }
        finally
        {
            // Runs on every exit path, including when an Error rather than an Exception escapes
            // the try block.
            dbpool.close();
        }
    }

    /**
     * 删除一条记录 参数（DbPool dbpool）
     */
    public void delete(DbPool dbpool, String mAccountCode, String mBankCode) throws Exception
    {
        // Deletes by the two-part key. A key pair that matches no row deletes nothing, and both
        // arguments are escaped in the same way as the insert values.
        String strSQL = new StringBuffer(" Delete From AccBankAccount Where ")
                            .append(" AccountCode = ").append("'").append(escape(mAccountCode)).append("'")
            .append(" And BankCode = ").append("'").append(escape(mBankCode)).append("'")
            .toString();

        dbpool.delete(strSQL);
    }

    /**
     * 删除一条记录
     */
    public void delete(String mAccountCode, String mBankCode) throws Exception
    {
        // Uses the same open, transaction, commit and rollback sequence as insert(), around the
        // pooled delete.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            dbpool.beginTransaction();

            this.delete(dbpool, mAccountCode, mBankCode) ;

            dbpool.commitTransaction();

            dbpool.close();
        }
        catch(Exception ex)
        {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        }
        finally
        {
            dbpool.close();
        }
    }

    /**
     * 更新数据库中的一条记录 参数（DbPool dbpool）
     * 更新数据库的一条记录
     */
    public void update(DbPool dbpool) throws Exception
    {
        // Writes every column from the current fields and matches the row on the current
        // AccountCode and BankCode. Because the key columns are set to the same values used in the
        // Where clause, this method cannot move a row to a new key. A key that matches no row
        // leaves the table unchanged.
        String strSQL = new StringBuffer(" Update AccBankAccount Set ")
                            .append(" CenterCode = ").append("'").append(escape(this.getCenterCode())).append("'")
            .append(",").append(" BankCode = ").append("'").append(escape(this.getBankCode())).append("'")
                            .append(",").append(" AccountCode = ").append("'").append(escape(this.getAccountCode())).append("'")
                            .append(",").append(" AccountName = ").append("'").append(escape(this.getAccountName())).append("'")
                            .append(",").append(" Currency = ").append("'").append(escape(this.getCurrency())).append("'")
                            .append(",").append(" SaveNature = ").append("'").append(escape(this.getSaveNature())).append("'")
                            .append(",").append(" SaveType = ").append("'").append(escape(this.getSaveType())).append("'")
                            .append(",").append(" JuridicName = ").append("'").append(escape(this.getJuridicName())).append("'")
                            .append(",").append(" ValidStatus = ").append("'").append(escape(this.getValidStatus())).append("'")
                            .append(",").append(" ItemCode = ").append("'").append(escape(this.getItemCode())).append("'")
                            .append(",").append(" DirectionIdx = ").append("'").append(escape(this.getDirectionIdx())).append("'")
                            .append(",").append(" ArticleCode = ").append("'").append(escape(this.getArticleCode())).append("'")
                            .append(",").append(" YearMonth = ").append("'").append(escape(this.getYearMonth())).append("'")
                            .append(",").append(" AccountDescrib = ").append("'").append(escape(this.getAccountDescrib())).append("'")
                            .append(",").append(" OpenBankCode = ").append("'").append(escape(this.getOpenBankCode())).append("'")
                            .append(",").append(" OpenBankName = ").append("'").append(escape(this.getOpenBankName())).append("'")
                            .append(",").append(" CreditLevel = ").append("'").append(escape(this.getCreditLevel())).append("'")
                            .append(",").append(" ApplyExamNo = ").append("'").append(escape(this.getApplyExamNo())).append("'")
                            .append(",").append(" OpenTime = ").append("'").append(escape(this.getOpenTime())).append("'")
                            .append(",").append(" OpenBankAddress = ").append("'").append(escape(this.getOpenBankAddress())).append("'")
                            .append(",").append(" ContactWay = ").append("'").append(escape(this.getContactWay())).append("'")
                            .append(",").append(" Flag = ").append("'").append(escape(this.getFlag())).append("'")
                            .append(" Where AccountCode = ").append("'").append(escape(this.getAccountCode())).append("'")
            .append(" And BankCode = ").append("'").append(escape(this.getBankCode())).append("'")
                            .toString();

        dbpool.update(strSQL);
    }

    /**
     * 更新数据库的一条记录
     */
    public void update() throws Exception
    {
        // Runs the pooled update in its own transaction, committing on success and rolling back
        // and rethrowing on failure.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            dbpool.beginTransaction();

            this.update(dbpool);

            dbpool.commitTransaction();

            dbpool.close();
        }
        catch(Exception ex)
        {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        }
        finally
        {
            dbpool.close();
        }
    }

    /**
     * 从数据库中获取一条记录 参数（DbPool dbpool）
     * 从数据库中获得一条记录
     */
    public int getInfo(DbPool dbpool, String mAccountCode, String mBankCode) throws Exception
    {
        // Return code: 0 when a row was found and copied into this object, and 100 when no row
        // matched.
        int mResult = 0;
        String strSQL = new StringBuffer(" Select * From AccBankAccount Where ")
                            .append(" AccountCode = ").append("'").append(escape(mAccountCode)).append("'")
            .append(" And BankCode = ").append("'").append(escape(mBankCode)).append("'")
            .toString();
        
        // Only the first returned row is copied into this object; any further rows are not read.
        ResultSet rs = dbpool.query(strSQL);

        if( rs.next() )
        {
            // JDBC matches column labels without regard to case, so these lower-camel names find
            // the columns written by insert.
            this.setCenterCode(rs.getString("centerCode"));
            this.setBankCode(rs.getString("bankCode"));
            this.setAccountCode(rs.getString("accountCode"));
            this.setAccountName(rs.getString("accountName"));
            this.setCurrency(rs.getString("currency"));
            this.setSaveNature(rs.getString("saveNature"));
            this.setSaveType(rs.getString("saveType"));
            this.setJuridicName(rs.getString("juridicName"));
            this.setValidStatus(rs.getString("validStatus"));
            this.setItemCode(rs.getString("itemCode"));
            this.setDirectionIdx(rs.getString("directionIdx"));
            this.setArticleCode(rs.getString("articleCode"));
            this.setYearMonth(rs.getString("yearMonth"));
            this.setAccountDescrib(rs.getString("accountDescrib"));
            this.setOpenBankCode(rs.getString("openBankCode"));
            this.setOpenBankName(rs.getString("openBankName"));
            this.setCreditLevel(rs.getString("creditLevel"));
            this.setApplyExamNo(rs.getString("applyExamNo"));
            // OpenTime is read as a SQL date and turned into text by appending it, which gives the
            // year-month-day form of java.sql.Date. A NULL column is appended as the text null.
            this.setOpenTime(new StringBuffer().append(rs.getDate("openTime")).toString());
            this.setOpenBankAddress(rs.getString("openBankAddress"));
            this.setContactWay(rs.getString("contactWay"));
            this.setFlag(rs.getString("flag"));

            mResult = 0;
        }
        else
        {
            mResult = 100; //如果没有记录，返回100
        }
        rs.close();
        return mResult ;
    }

    /**
     * 从数据库中获得一条记录
     */
    public int getInfo(String mAccountCode, String mBankCode) throws Exception
    {
        // This read opens no transaction; the pool is only opened before the lookup and closed
        // after it.
        int mResult = 0 ;

        DbPool dbpool = new DbPool();

        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);

        try
        {
            mResult = this.getInfo(dbpool,mAccountCode, mBankCode);

            dbpool.close();
        }
        catch(Exception ex)
        {
            dbpool.close();
            throw ex;
        }
        finally
        {
            dbpool.close();
        }
        return mResult ;
    }

    public void open(String strSQL)
    {
    }

    public void fetch(int maxCount)
    {
    }

    public void close()
    {
    }

    /**
     * 获得数据库的记录条数 参数(DbPool dbpool, String strWhere)
     */
    public int getCount(DbPool dbpool, String strWhere) throws Exception
    {
        int mCount = 0;
        // strWhere is appended verbatim after WHERE, so it must be a complete SQL condition with
        // its own quoting. To count all rows, pass a condition that is always true, such as 1=1.
        String strSQL = new StringBuffer(" SELECT COUNT(*) FROM AccBankAccount WHERE ")
                            .append(strWhere)
                            .toString();

        ResultSet rs = dbpool.query(strSQL);

        // COUNT(*) returns one row, so mCount becomes that row's value. The initial 0 remains only
        // if no row comes back.
        if (rs.next())
        {
            mCount = rs.getInt(1);
            rs.close();
        }

        return mCount;
    }

    /**
     * 获得数据库的记录条数
     */
    public int getCount(String strWhere) throws Exception
    {
        int mCount = 0;

        DbPool dbpool = new DbPool();
        // Opens its own pool for a single count and does not start a transaction.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try
        {
            mCount = this.getCount(dbpool,strWhere);

            dbpool.close();
        }
        catch(Exception ex)
        {
            dbpool.close();
            throw ex;
        }
        finally
        {
            dbpool.close();
        }
        return mCount;
    }

    /**
     * 根据条件查询
     */
    public Vector findByConditions(String strWhere) throws Exception, SQLException,NamingException
    {
        Vector vData = new Vector();

        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try
        {
            // The argument is passed on as the whole query text, not added to a Where clause.
            // Despite its name, it must be a full SELECT on AccBankAccount that returns every
            // column read below.
            vData = this.findByConditions(dbpool ,strWhere);

            dbpool.close();
        }
        catch(SQLException ex)
        {
            // SQLException and NamingException are rethrown after the pool is closed. Any other
            // exception still passes through the finally block, which closes the pool.
            dbpool.close();
            throw ex;
        }
        catch(NamingException ex)
        {
            dbpool.close();
            throw ex;
        }
        finally
        {
            dbpool.close();
        }
        return vData;
    }

    /**
     * 根据条件查询
     */
    public Vector findByConditions(DbPool dbpool ,String strSQL) throws SQLException,NamingException
    {
        // When the query matches nothing, the method returns this empty Vector, not null.
        Vector vData = new Vector();

        AccBankAccountSchema schema = null;
        ResultSet rs = dbpool.query(strSQL);

        while( rs.next() )
        {
            // A new plain AccBankAccountSchema is made for each row, so every element is separate
            // from this instance and from the other elements. The elements are schema objects, not
            // DBAccBankAccount, so they carry no database methods.
            schema = new AccBankAccountSchema();

            schema.setCenterCode(rs.getString("centerCode"));
            schema.setBankCode(rs.getString("bankCode"));
            schema.setAccountCode(rs.getString("accountCode"));
            schema.setAccountName(rs.getString("accountName"));
            schema.setCurrency(rs.getString("currency"));
            schema.setSaveNature(rs.getString("saveNature"));
            schema.setSaveType(rs.getString("saveType"));
            schema.setJuridicName(rs.getString("juridicName"));
            schema.setValidStatus(rs.getString("validStatus"));
            schema.setItemCode(rs.getString("itemCode"));
            schema.setDirectionIdx(rs.getString("directionIdx"));
            schema.setArticleCode(rs.getString("articleCode"));
            schema.setYearMonth(rs.getString("yearMonth"));
            schema.setAccountDescrib(rs.getString("accountDescrib"));
            schema.setOpenBankCode(rs.getString("openBankCode"));
            schema.setOpenBankName(rs.getString("openBankName"));
            schema.setCreditLevel(rs.getString("creditLevel"));
            schema.setApplyExamNo(rs.getString("applyExamNo"));
            // Uses the same date-to-text conversion as getInfo, so a NULL OpenTime becomes the
            // text null.
            schema.setOpenTime(new StringBuffer().append(rs.getDate("openTime")).toString());
            schema.setOpenBankAddress(rs.getString("openBankAddress"));
            schema.setContactWay(rs.getString("contactWay"));
            schema.setFlag(rs.getString("flag"));

            vData.add(schema);
        }

        rs.close();

        return vData;
    }

    private static String escape(Object value)
    {
        // Doubles each single quote so the value stays inside its quoted SQL literal; for example,
        // ab'c becomes ab''c. String.valueOf turns a null into the four characters null, which are
        // then stored as the string 'null'.
        return String.valueOf(value).replace("'", "''");
    }

    public static void main(String[] args)
    {
    }
}
