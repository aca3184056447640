/*
 * Reads and writes rows of the AccVoucherNo table, which records voucher numbers for each
 * CenterCode, AccBookType, AccBookCode and YearMonth, split by MaxFlag. Insert and update bind
 * this object's inherited fields, and delete and getInfo take the key values as arguments. Each
 * write has a form that works on the caller's DbPool and a form that opens a pool from
 * DDCCDATASOURCE and runs the call in its own transaction. The two updateVouchNo methods change
 * only VoucherNo: one for every row of a period with a given MaxFlag, the other for the single row
 * holding this object's current number. getMinNo reads the smallest number stored under MaxFlag
 * '0' for a period.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccVoucherNoSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * <p>ClassName: DBAccVoucherNo</p>
 * <p>Description: DB层数据保存类文件 </p>
 */
public class DBAccVoucherNo extends AccVoucherNoSchema
{
    public DBAccVoucherNo()
    {
    }

    /**
     * Binds the seven placeholders in column order. It leaves transaction control to whoever
     * opened dbpool, so the row is committed or rolled back together with the caller's other work.
     */
    public void insert(DbPool dbpool) throws Exception
    {
        String strSQL = " Insert Into AccVoucherNo( "
                + " CenterCode, AccBookType, AccBookCode, YearMonth, VoucherNo, "
                + " MaxFlag, Flag"
                + ") values("
                + "?,?,?,?,?,?,?)";
        dbpool.prepareStatement(strSQL);

        int index = 1;
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getAccBookType());
        dbpool.setString(index++, getAccBookCode());
        dbpool.setString(index++, getYearMonth());
        dbpool.setLong(index++, getVoucherNo());
        dbpool.setString(index++, getMaxFlag());
        dbpool.setString(index++, getFlag());

        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Opens a pool and commits the single insert in its own transaction. On failure it rolls back
     * and rethrows the same exception.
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
     * MaxFlag is part of the match. Rows with the same CenterCode, AccBookType, AccBookCode,
     * YearMonth and VoucherNo but another MaxFlag stay in place. A key that matches nothing
     * deletes nothing and returns normally.
     */
    public void delete(DbPool dbpool, String centerCode, String accBookType,
                       String accBookCode, String yearMonth, String voucherNo,
                       String maxFlag) throws Exception
    {
        String strSQL = " Delete From AccVoucherNo "
                + " Where CenterCode = ? And AccBookType = ? And AccBookCode = ? And YearMonth = ? And VoucherNo = ? "
                + " And MaxFlag = ?";
        dbpool.prepareStatement(strSQL);

        int index = 1;
        dbpool.setString(index++, centerCode);
        dbpool.setString(index++, accBookType);
        dbpool.setString(index++, accBookCode);
        dbpool.setString(index++, yearMonth);
        dbpool.setString(index++, voucherNo);
        dbpool.setString(index++, maxFlag);

        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Opens a pool just for this delete and commits it. Any exception causes a rollback and is
     * rethrown.
     */
    public void delete(String centerCode, String accBookType, String accBookCode,
                       String yearMonth, String voucherNo, String maxFlag) throws Exception
    {
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        DbPool dbpool = new DbPool();
        dbpool.open(strDataSource);
        try
        {
            dbpool.beginTransaction();
            delete(dbpool, centerCode, accBookType, accBookCode, yearMonth, voucherNo, maxFlag);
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
        // SET and WHERE both bind the same getters, so the six key columns keep their values and
        // only Flag can change in effect. For example, an object whose key matches a stored row
        // and whose Flag is "0" rewrites just that row's Flag to "0".
        String strSQL = " Update AccVoucherNo Set CenterCode  = ?, AccBookType = ?, AccBookCode = ?, " +
                        "YearMonth   = ?, VoucherNo   = ?, MaxFlag     = ?, Flag        = ? " +
                        " Where CenterCode = ? And AccBookType  = ? And AccBookCode  = ? And " +
                        "YearMonth    = ? And VoucherNo    = ? And MaxFlag      = ?";
        dbpool.prepareStatement(strSQL);

        int index = 1;
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getAccBookType());
        dbpool.setString(index++, getAccBookCode());
        dbpool.setString(index++, getYearMonth());
        dbpool.setLong(index++, getVoucherNo());
        dbpool.setString(index++, getMaxFlag());
        dbpool.setString(index++, getFlag());
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getAccBookType());
        dbpool.setString(index++, getAccBookCode());
        dbpool.setString(index++, getYearMonth());
        dbpool.setLong(index++, getVoucherNo());
        dbpool.setString(index++, getMaxFlag());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    //按机构、账套、账期和MaxFlag更新凭证号
    public void updateVouchNo(DbPool dbpool) throws Exception
    {
        // VoucherNo is not in the WHERE clause, so every row of this CenterCode, AccBookType,
        // AccBookCode, YearMonth and MaxFlag takes this object's VoucherNo. For example, if the
        // period holds one row for that MaxFlag with number 15 and this object holds 16, that row
        // becomes 16. Several matching rows would all end up with the same number.
        String strSQL = " Update AccVoucherNo " +
                        "Set VoucherNo = ? " +
                        " Where CenterCode = ? And " +
                        "AccBookType = ? And " +
                        "AccBookCode = ? And " +
                        "YearMonth = ? And " +
                        "MaxFlag = ?";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, getVoucherNo());
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getAccBookType());
        dbpool.setString(index++, getAccBookCode());
        dbpool.setString(index++, getYearMonth());
        dbpool.setString(index++, getMaxFlag());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    //将当前记录的凭证号改为传入的凭证号
    public void updateVouchNo(DbPool dbpool, String VoucherNo) throws Exception
    {
        // The argument is the new number, while this object's getVoucherNo supplies the old number
        // to match. Call it before changing this object's VoucherNo. For example, with the object
        // holding 7 and the argument "8", the row numbered 7 under this MaxFlag becomes 8. The
        // object itself still holds 7 afterwards, because no field is updated here.
        String strSQL = " Update AccVoucherNo " +
                        "Set VoucherNo = ? " +
                        " Where CenterCode = ? And " +
                        "AccBookType = ? And " +
                        "AccBookCode = ? And " +
                        "YearMonth = ? And " +
                        "VoucherNo = ? And " +
                        "MaxFlag = ?";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setLong(index++, VoucherNo);
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getAccBookType());
        dbpool.setString(index++, getAccBookCode());
        dbpool.setString(index++, getYearMonth());
        dbpool.setString(index++, getVoucherNo());
        dbpool.setString(index++, getMaxFlag());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Runs the key-matched update in its own transaction. It commits on success, and on failure it
     * rolls back and rethrows.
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
     * Returns 0 and loads the first matching row into this object. It returns 100 when no row
     * matches, leaving the fields as they were. A NULL voucherNo column is stored as the text
     * "null" because it is concatenated onto "".
     */
    public int getInfo(DbPool dbpool, String centerCode, String accBookType,
                       String accBookCode, String yearMonth, String voucherNo,
                       String maxFlag) throws Exception
    {
        int intResult = 0;
        String strSQL = " Select * From AccVoucherNo " +
                        " Where CenterCode = ? And AccBookType = ? And AccBookCode = ? And " +
                        "YearMonth = ? And VoucherNo = ? And MaxFlag = ?";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, centerCode);
        dbpool.setString(index++, accBookType);
        dbpool.setString(index++, accBookCode);
        dbpool.setString(index++, yearMonth);
        dbpool.setString(index++, voucherNo);
        dbpool.setString(index++, maxFlag);
        ResultSet rs = dbpool.executePreparedQuery();
        if (rs.next())
        {
            this.setCenterCode(rs.getString("centerCode"));
            this.setAccBookType(rs.getString("accBookType"));
            this.setAccBookCode(rs.getString("accBookCode"));
            this.setYearMonth(rs.getString("yearMonth"));
            this.setVoucherNo("" + rs.getString("voucherNo"));
            this.setMaxFlag(rs.getString("maxFlag"));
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
     * A read-only lookup, so there is no transaction. The pool is opened for this call and closed
     * before the 0 or 100 code is returned.
     */
    public int getInfo(String centerCode, String accBookType, String accBookCode,
                       String yearMonth, String voucherNo, String maxFlag) throws Exception
    {
        int intResult = 0;
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);
        try
        {
            intResult = getInfo(dbpool, centerCode, accBookType, accBookCode,
                                yearMonth, voucherNo, maxFlag);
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
     * strWhere is inserted verbatim after WHERE and must be a full condition. For example,
     * "YearMonth = '202401'" counts that period's rows. An empty string leaves an incomplete
     * statement. The method returns 0 if no result row comes back.
     */
    public int getCount(DbPool dbpool, String strWhere) throws Exception
    {
        int intCount = 0;
        String strSQL = " SELECT COUNT(*) FROM AccVoucherNo WHERE " + strWhere;
        ResultSet rs = dbpool.query(strSQL);
        if (rs.next())
        {
            intCount = rs.getInt(1);
            rs.close();
        }
        return intCount;
    }

    /**
     * Wraps the shared-pool count with its own pool, which is closed on every path. Exceptions
     * reach the caller unchanged.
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
     * strSQL must be a whole query whose result includes the seven columns read per row. The pool
     * is closed whether the query succeeds or throws.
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
     * Creates a separate AccVoucherNoSchema for each result row, in query order, without touching
     * this object. An empty result gives an empty Vector.
     */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException,
            NamingException
    {
        Vector vector = new Vector();
        AccVoucherNoSchema aSchema = null;
        ResultSet rs = dbpool.query(strSQL);
        while (rs.next())
        {
            aSchema = new AccVoucherNoSchema();
            aSchema.setCenterCode(rs.getString("centerCode"));
            aSchema.setAccBookType(rs.getString("accBookType"));
            aSchema.setAccBookCode(rs.getString("accBookCode"));
            aSchema.setYearMonth(rs.getString("yearMonth"));
            aSchema.setVoucherNo("" + rs.getString("voucherNo"));
            aSchema.setMaxFlag(rs.getString("maxFlag"));
            aSchema.setFlag(rs.getString("flag"));
            vector.add(aSchema);
        }
        rs.close();
        return vector;
    }

    /**
     * 返回该月此财务主体已经保存的最小的凭证号码
     * @param iCenterCode String 中心机构代码
     * @param iAccBookType String 账套类型
     * @param iAccBookCode String 账套
     * @param iYearMonth String 账期
     * @return int 凭证开始号
     * @throws Exception
     */
    public int getMinNo(DbPool dbpool, String iCenterCode, String iAccBookType,
                        String iAccBookCode, String iYearMonth) throws Exception
    {
        // Only rows with MaxFlag '0' are considered. MIN always yields one row, and with no
        // matching rows its value is NULL, which getInt turns into 0. For example, stored numbers
        // 3, 5 and 9 under MaxFlag '0', plus 1 under MaxFlag '1', return 3, while a period with no
        // MaxFlag '0' rows returns 0. The catch block rethrows the exception unchanged.
        String strSQL = "SELECT MIN(VoucherNo) FROM AccVoucherNo "
                        + " WHERE CenterCode = ? AND AccBookType = ? AND AccBookCode = ? AND YearMonth = ? AND MaxFlag = '0'";
        int voucherNo = 0;
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, iCenterCode);
        dbpool.setString(index++, iAccBookType);
        dbpool.setString(index++, iAccBookCode);
        dbpool.setString(index++, iYearMonth);

        try
        {
            ResultSet rs = dbpool.executePreparedQuery();
            if (rs.next())
            {
                voucherNo = rs.getInt(1);
                rs.close();
                dbpool.closePreparedStatement();
            }
            return voucherNo;
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    public static void main(String[] args)
    {
    }
}
