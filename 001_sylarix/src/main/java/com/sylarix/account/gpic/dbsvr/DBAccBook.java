/*
 * Reads and writes rows of the AccBook table, where a row is identified by AccBookType plus
 * AccBookCode, using the inherited schema fields as the row's values. Statements are built as
 * text, with single quotes doubled by escape, and run on a DbPool. Each operation has a form that
 * uses the caller's pool and transaction. It also has a form that opens its own pool on the
 * DDCCDATASOURCE data source, commits writes or rolls them back and rethrows, and then closes the
 * pool. getInfo fills this object from one row, while findByConditions returns a new schema object
 * for each row a full query returns.
 */
package com.sylarix.account.gpic.dbsvr;

import com.sylarix.account.gpic.schema.AccBookSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * The class extends the schema so it can build statements from its own fields and fill them from
 * query results.
 */
public class DBAccBook extends AccBookSchema {
	
    /**
     * 增加一条记录 参数（DbPool dbpool）
     */
    public void insert(DbPool dbpool) throws Exception
    {
        // All eight values, FinalMonth and ItemLen included, are written as quoted, escaped string
        // literals in column-list order. A null field is written as the text 'null'.
        String strSQL = new StringBuffer(" Insert Into AccBook( ")
                            .append(" AccBookType,")
                            .append(" AccBookCode,")
                            .append(" AccBookName,")
                            .append(" CurrencyCode,")
                            .append(" FinalMonth,")
                            .append(" ExchangeType,")
                            .append(" ItemLen,")
                            .append(" Flag)")
                            .append(" values(")
                            .append("'").append(escape(this.getAccBookType())).append("'")
                .append(",").append("'").append(escape(this.getAccBookCode())).append("'")
                            .append(",").append("'").append(escape(this.getAccBookName())).append("'")
                            .append(",").append("'").append(escape(this.getCurrencyCode())).append("'")
                            .append(",").append("'").append(escape(this.getFinalMonth())).append("'")
                            .append(",").append("'").append(escape(this.getExchangeType())).append("'")
                            .append(",").append("'").append(escape(this.getItemLen())).append("'")
                            .append(",").append("'").append(escape(this.getFlag())).append("'")
                            .append(")")
                            .toString();

        // Runs on the caller's pool with no commit, so it joins whatever transaction the caller
        // has begun.
        dbpool.insert(strSQL);
    }

    /**
     * 增加一条记录
     */
    public void insert() throws Exception
    {
        // Opens its own pool and transaction. The insert is committed on success, or rolled back
        // and rethrown on failure.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            dbpool.beginTransaction();

            this.insert(dbpool);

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
     * 删除一条记录 参数（DbPool dbpool）
     */
    public void delete(DbPool dbpool, String mAccBookType, String mAccBookCode) throws Exception
    {
        // Deletes by the two-part key; a pair that matches no row deletes nothing.
        String strSQL = new StringBuffer(" Delete From AccBook Where ")
                            .append(" AccBookType = ").append("'").append(escape(mAccBookType)).append("'")
            .append(" And AccBookCode = ").append("'").append(escape(mAccBookCode)).append("'")
            .toString();

        dbpool.delete(strSQL);
    }

    /**
     * 删除一条记录
     */
    public void delete(String mAccBookType, String mAccBookCode) throws Exception
    {
        // Uses the same transaction and rollback handling as insert(), around the pooled delete.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            dbpool.beginTransaction();

            this.delete(dbpool, mAccBookType, mAccBookCode) ;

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
        // Sets every column from the current fields and matches the row on the current key. The
        // key columns are also rewritten with those same values, so this method cannot change the
        // key of an existing row.
        String strSQL = new StringBuffer(" Update AccBook Set ")
                            .append(" AccBookType = ").append("'").append(escape(this.getAccBookType())).append("'")
            .append(",").append(" AccBookCode = ").append("'").append(escape(this.getAccBookCode())).append("'")
                            .append(",").append(" AccBookName = ").append("'").append(escape(this.getAccBookName())).append("'")
                            .append(",").append(" CurrencyCode = ").append("'").append(escape(this.getCurrencyCode())).append("'")
                            .append(",").append(" FinalMonth = ").append("'").append(escape(this.getFinalMonth())).append("'")
                            .append(",").append(" ExchangeType = ").append("'").append(escape(this.getExchangeType())).append("'")
                            .append(",").append(" ItemLen = ").append("'").append(escape(this.getItemLen())).append("'")
                            .append(",").append(" Flag = ").append("'").append(escape(this.getFlag())).append("'")
                            .append(" Where AccBookType = ").append("'").append(escape(this.getAccBookType())).append("'")
            .append(" And AccBookCode = ").append("'").append(escape(this.getAccBookCode())).append("'")
                            .toString();

        dbpool.update(strSQL);
    }

    /**
     * 更新数据库的一条记录
     */
    public void update() throws Exception
    {
        // Commits the pooled update in its own transaction, or rolls it back and rethrows on
        // failure.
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
    public int getInfo(DbPool dbpool, String mAccBookType, String mAccBookCode) throws Exception
    {
        // Returns 0 after copying the first matching row into this object, and 100 when no row
        // matches.
        int mResult = 0;
        String strSQL = new StringBuffer(" Select * From AccBook Where ")
                            .append(" AccBookType = ").append("'").append(escape(mAccBookType)).append("'")
            .append(" And AccBookCode = ").append("'").append(escape(mAccBookCode)).append("'")
            .toString();
        
        ResultSet rs = dbpool.query(strSQL);

        if( rs.next() )
        {
            this.setAccBookType(rs.getString("accBookType"));
            this.setAccBookCode(rs.getString("accBookCode"));
            this.setAccBookName(rs.getString("accBookName"));
            this.setCurrencyCode(rs.getString("currencyCode"));
            // FinalMonth is read as an int and stored as its decimal text; for example, 12 becomes
            // "12". A NULL column reads as 0 and so becomes "0".
            this.setFinalMonth(new StringBuffer().append(rs.getInt("finalMonth")).toString());
            this.setExchangeType(rs.getString("exchangeType"));
            this.setItemLen(rs.getString("itemLen"));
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
    public int getInfo(String mAccBookType, String mAccBookCode) throws Exception
    {
        int mResult = 0 ;

        DbPool dbpool = new DbPool();

        // This lookup opens no transaction; the pool is only opened and closed around it.
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);

        try
        {
            mResult = this.getInfo(dbpool,mAccBookType, mAccBookCode);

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
        // strWhere is appended verbatim, so it must be a full condition; pass 1=1 to count every
        // row.
        String strSQL = new StringBuffer(" SELECT COUNT(*) FROM AccBook WHERE ")
                            .append(strWhere)
                            .toString();

        ResultSet rs = dbpool.query(strSQL);

        // COUNT(*) yields one row, and its value becomes the count.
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
            // strWhere is run as the entire query, so it must be a complete SELECT on AccBook that
            // returns the columns read below.
            vData = this.findByConditions(dbpool ,strWhere);

            dbpool.close();
        }
        catch(SQLException ex)
        {
            // Closes the pool and rethrows. Exceptions of other types reach the caller after the
            // finally block closes the pool.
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
        // When nothing matches, the method returns an empty Vector.
        Vector vData = new Vector();

        AccBookSchema schema = null;
        ResultSet rs = dbpool.query(strSQL);

        while( rs.next() )
        {
            // Each row gets its own new AccBookSchema, separate from this instance.
            schema = new AccBookSchema();

            schema.setAccBookType(rs.getString("accBookType"));
            schema.setAccBookCode(rs.getString("accBookCode"));
            schema.setAccBookName(rs.getString("accBookName"));
            schema.setCurrencyCode(rs.getString("currencyCode"));
            // Uses the same int-to-text conversion as getInfo, where NULL gives "0".
            schema.setFinalMonth(new StringBuffer().append(rs.getInt("finalMonth")).toString());
            schema.setExchangeType(rs.getString("exchangeType"));
            schema.setItemLen(rs.getString("itemLen"));
            schema.setFlag(rs.getString("flag"));

            vData.add(schema);
        }

        rs.close();

        return vData;
    }

    private static String escape(Object value)
    {
        // Doubles single quotes so the value cannot close its SQL literal early, and turns null
        // into the text null.
        return String.valueOf(value).replace("'", "''");
    }

    public static void main(String[] args)
    {
    }
}
