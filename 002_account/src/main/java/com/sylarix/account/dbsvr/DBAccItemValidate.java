/*
 * Reads and writes rows of the AccItemValidate table, using the field values inherited from
 * AccItemValidateSchema. Most operations come in pairs. One form takes the caller's DbPool and
 * neither begins nor commits a transaction. The other opens its own pool from the DDCCDATASOURCE
 * data source, runs the first form inside a transaction where it writes, then closes the pool.
 * Insert and update read the object's fields, while getInfo and getInfo02 overwrite them with the
 * row they find. An empty DirectionIdx is turned into "00" before every keyed statement, so rows
 * written and looked up with an empty index meet on the same value.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccItemValidateSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Tag: AccItemValidate Description: 科目对照表/分录模板
 */
public class DBAccItemValidate extends AccItemValidateSchema
{
    private static final long serialVersionUID = 1L;

    /**
     * 连接传入，不自动提交事务形式的新增操作
     *
     * @param dbpool
     * @throws Exception
     */
    public void insert(DbPool dbpool) throws Exception
    {
        String strSQL = "";
        // An empty DirectionIdx is stored as "00", the same default that delete, update and
        // getInfo apply, so a row inserted with an empty index can be found again by passing an
        // empty index. A null DirectionIdx throws a NullPointerException at the equals call.
        String strDirectionIdx = getDirectionIdx();
        if (strDirectionIdx.equals(""))
        {
            strDirectionIdx = "00";
        }
        // DirectionOther is only compared with the empty string, and an empty value goes through
        // unchanged. How empty or null values match later is left to the COALESCE comparisons in
        // the delete, update and select statements.
        String strDirectionOther = getDirectionOther();
        if (strDirectionOther.equals(""))
        {
            strDirectionOther = "";
        }
        // There are 44 placeholders in column order: the four code columns, F01 to F30, then ten
        // more columns ending in ValidStatus. Binding is purely positional, so the setter calls
        // below must follow this column list exactly.
        strSQL = " Insert Into "
                + "AccItemValidate( AccBookType, AccBookCode, CenterCode, ItemCode, F01, F02, F03, F04, F05, F06, F07, F08, F09, F10, F11, F12, F13, F14, F15, F16, F17, F18, F19, F20, F21, F22, F23, F24, F25, F26, F27, F28, F29, F30, DirectionIdx, DirectionOther, PrintName, Flag, UpperItemCode, CodeLevel, EndFlag, StartDate, EndDate, ValidStatus ) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

        // The statement is prepared on the caller's pool and no transaction is begun or committed
        // here, so several inserts can share one transaction that the caller commits or rolls
        // back.
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, getAccBookType());
        dbpool.setString(index++, getAccBookCode());
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getItemCode());
        dbpool.setString(index++, getF01());
        dbpool.setString(index++, getF02());
        dbpool.setString(index++, getF03());
        dbpool.setString(index++, getF04());
        dbpool.setString(index++, getF05());
        dbpool.setString(index++, getF06());
        dbpool.setString(index++, getF07());
        dbpool.setString(index++, getF08());
        dbpool.setString(index++, getF09());
        dbpool.setString(index++, getF10());
        dbpool.setString(index++, getF11());
        dbpool.setString(index++, getF12());
        dbpool.setString(index++, getF13());
        dbpool.setString(index++, getF14());
        dbpool.setString(index++, getF15());
        dbpool.setString(index++, getF16());
        dbpool.setString(index++, getF17());
        dbpool.setString(index++, getF18());
        dbpool.setString(index++, getF19());
        dbpool.setString(index++, getF20());
        dbpool.setString(index++, getF21());
        dbpool.setString(index++, getF22());
        dbpool.setString(index++, getF23());
        dbpool.setString(index++, getF24());
        dbpool.setString(index++, getF25());
        dbpool.setString(index++, getF26());
        dbpool.setString(index++, getF27());
        dbpool.setString(index++, getF28());
        dbpool.setString(index++, getF29());
        dbpool.setString(index++, getF30());
        dbpool.setString(index++, strDirectionIdx);
        dbpool.setString(index++, strDirectionOther);
        dbpool.setString(index++, getPrintName());
        dbpool.setString(index++, getFlag());
        dbpool.setString(index++, getUpperItemCode());
        dbpool.setString(index++, getCodeLevel());
        dbpool.setString(index++, getEndFlag());
        // StartDate and EndDate are bound with setDateTime rather than setString, so DbPool
        // converts the schema's string values into date parameters.
        dbpool.setDateTime(index++, getStartDate() );
        dbpool.setDateTime(index++, getEndDate());
        // ValidStatus is written as the literal "1" on every insert, whatever the object's own
        // ValidStatus field holds.
        dbpool.setString(index++, "1");
        dbpool.executePreparedUpdate();
        // Closing the prepared statement lets the same pool prepare the next statement when the
        // caller chains several operations in one transaction.
        dbpool.closePreparedStatement();
    }

    /**
     * 自动提交事务形式的新增操作
     *
     * @throws Exception
     */
    public void insert() throws Exception
    {
        // Opens a dedicated connection from the data source named by the DDCCDATASOURCE property
        // and runs the pooled insert as a single committed transaction.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            dbpool.beginTransaction();
            insert(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        }
	catch (Exception e)
        {
            // A failure in the insert or the commit rolls back, closes the pool and rethrows the
            // original exception. The finally block calls close again on both the normal and the
            // failing path.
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
     * 主键全称匹配传入形式删除数据 1.连接传入 2.不自动提交事务
     *
     * @param dbpool
     * @param accBookType
     * @param accBookCode
     * @param centerCode
     * @param itemCode
     * @param directionIdx
     * @param directionOther
     * @throws Exception
     */
    public void delete(DbPool dbpool, String accBookType, String accBookCode, String centerCode, String itemCode,
					   String directionIdx, String directionOther) throws Exception
    {
        // This applies the same "00" default as insert, so the key matches the stored value. A
        // null directionIdx throws at the equals call before any SQL runs.
        if (directionIdx.equals(""))
        {
            directionIdx = "00";
        }
        // Both sides of the DirectionOther test are wrapped in COALESCE with a single space. A
        // stored null and a null argument therefore both become ' ' and match, whereas a plain '='
        // would match no row when either side is null. For example, a directionOther of null
        // deletes a row whose DirectionOther is null and also one holding ' '.
        String strSQL = " Delete From " + " AccItemValidate "
                + " Where AccBookType = ? " + " And AccBookCode = ? "
                + " And CenterCode = ? " + " And ItemCode = ? "
                + " And DirectionIdx = ? " + " And COALESCE(DirectionOther, ' ') = COALESCE(?, ' ') ";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, accBookType);
        dbpool.setString(index++, accBookCode);
        dbpool.setString(index++, centerCode);
        dbpool.setString(index++, itemCode);
        dbpool.setString(index++, directionIdx);
        dbpool.setString(index++, directionOther);
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * 主键部分匹配传入形式删除数据 1.连接传入 2.不自动提交事务
     *
     * @param dbpool
     * @param accBookType
     * @param accBookCode
     * @param centerCode
     * @param itemCode
     * @param directionIdx
     * @throws Exception
     */
    public void delete(DbPool dbpool, String accBookType, String accBookCode, String centerCode, String itemCode,
					   String directionIdx) throws Exception
    {
        // This overload has no DirectionOther condition, so it removes every row with the four
        // codes and the DirectionIdx. For example, rows whose DirectionOther is 'A', 'B' or null
        // are all deleted together.
        if (directionIdx.equals(""))
        {
            directionIdx = "00";
        }
        String strSQL = " Delete From " + " AccItemValidate "
                + " Where AccBookType = ? " + " And AccBookCode = ? "
                + " And CenterCode = ? " + " And ItemCode = ? "
                + " And DirectionIdx = ? ";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, accBookType);
        dbpool.setString(index++, accBookCode);
        dbpool.setString(index++, centerCode);
        dbpool.setString(index++, itemCode);
        dbpool.setString(index++, directionIdx);
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * 主键全匹配连接不传入,自动提交事务
     *
     * @throws Exception
     */
    public void delete(String accBookType, String accBookCode, String centerCode, String itemCode, String directionIdx,
					   String directionOther) throws Exception
    {
        // Self-managed transaction wrapper for the six-value delete only. The five-value delete is
        // reachable only with a caller-supplied pool.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            dbpool.beginTransaction();
            delete(dbpool, accBookType, accBookCode, centerCode, itemCode, directionIdx, directionOther);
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
     * 连接传入，不自动提交事务形式的修改操作
     *
     * @throws Exception
     */
    public void update(DbPool dbpool) throws Exception
    {
        String strSQL = "";

        // This uses the same "00" default as insert, and the value is bound both in SET and in
        // WHERE, so the row is found and rewritten under the same index.
        String strDirectionIdx = getDirectionIdx();
        if (strDirectionIdx.equals(""))
        {
            strDirectionIdx = "00";
        }
        String strDirectionOther = getDirectionOther();
        if (strDirectionOther.equals(""))
        {
            strDirectionOther = "";
        }
        // There are 50 placeholders: 44 in SET and 6 in WHERE. The code columns and
        // DirectionIdx/DirectionOther appear in both lists with the same getter values, so this
        // statement cannot change them. It rewrites the other columns, including StartDate, of the
        // row that the object's codes identify.
        strSQL = " Update "
                + " AccItemValidate "
                + " Set "
                + " AccBookType = ?, "
                + " AccBookCode =?,  "
                + " CenterCode = ?,  "
                + " ItemCode =   ?,  "
                + " F01 = ?, F02 = ?, F03 = ?, F04 = ?, F05 = ?, F06 = ?, F07 = ?, F08 = ?, F09 = ?, F10 = ?, F11 = ?, F12 = ?, F13 = ?, F14 = ?, F15 = ?, F16 = ?, F17 = ?, F18 = ?, F19 = ?, F20 = ?, F21 = ?, F22 = ?, F23 = ?, F24 = ?, F25 = ?, F26 = ?, F27 = ?, F28 = ?, F29 = ?, F30 = ?, DirectionIdx = ?, DirectionOther = ?, PrintName = ?, StartDate =  ?, EndDate =?, UpperItemCode =  ?, CodeLevel = ?, EndFlag =?, Flag =?, ValidStatus = ? "
                + " Where " + " AccBookType = ? "
                + " And AccBookCode = ? "
                + " And CenterCode =?  "
                + " And ItemCode = ?  "
                + " And DirectionIdx = ?  "
                + " And COALESCE(DirectionOther, ' ') = COALESCE(?, ' ') ";

        // The SET order differs from the insert order: StartDate and EndDate follow PrintName, and
        // Flag comes after EndFlag. The bindings below follow this statement, not the insert
        // column list.
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, getAccBookType());
        dbpool.setString(index++, getAccBookCode());
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getItemCode());
        dbpool.setString(index++, getF01());
        dbpool.setString(index++, getF02());
        dbpool.setString(index++, getF03());
        dbpool.setString(index++, getF04());
        dbpool.setString(index++, getF05());
        dbpool.setString(index++, getF06());
        dbpool.setString(index++, getF07());
        dbpool.setString(index++, getF08());
        dbpool.setString(index++, getF09());
        dbpool.setString(index++, getF10());
        dbpool.setString(index++, getF11());
        dbpool.setString(index++, getF12());
        dbpool.setString(index++, getF13());
        dbpool.setString(index++, getF14());
        dbpool.setString(index++, getF15());
        dbpool.setString(index++, getF16());
        dbpool.setString(index++, getF17());
        dbpool.setString(index++, getF18());
        dbpool.setString(index++, getF19());
        dbpool.setString(index++, getF20());
        dbpool.setString(index++, getF21());
        dbpool.setString(index++, getF22());
        dbpool.setString(index++, getF23());
        dbpool.setString(index++, getF24());
        dbpool.setString(index++, getF25());
        dbpool.setString(index++, getF26());
        dbpool.setString(index++, getF27());
        dbpool.setString(index++, getF28());
        dbpool.setString(index++, getF29());
        dbpool.setString(index++, getF30());
        dbpool.setString(index++, strDirectionIdx);
        dbpool.setString(index++, strDirectionOther);
        dbpool.setString(index++, getPrintName());
        dbpool.setDateTime(index++, getStartDate());
        dbpool.setDateTime(index++, getEndDate());
        dbpool.setString(index++, getUpperItemCode());
        dbpool.setString(index++, getCodeLevel());
        dbpool.setString(index++, getEndFlag());
        dbpool.setString(index++, getFlag());
        // Unlike insert, ValidStatus is taken from the object, so update can mark a row with any
        // status the caller has set.
        dbpool.setString(index++, getValidStatus());
        // The WHERE bindings repeat the code getters and the defaulted DirectionIdx, in the same
        // order as the WHERE conditions.
        dbpool.setString(index++, getAccBookType());
        dbpool.setString(index++, getAccBookCode());
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getItemCode());
        dbpool.setString(index++, strDirectionIdx);
        dbpool.setString(index++, strDirectionOther);
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * 自动提交事务形式的修改操作
     *
     * @throws Exception
     */
    public void update() throws Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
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
     * 连接传入，不自动提交事务形式的修改操作 该修改操作将有效性状态置为有效
     *
     * @throws Exception
     */
    public void update02(DbPool dbpool) throws Exception
    {
        String strSQL = "";

        String strDirectionIdx = getDirectionIdx();
        if (strDirectionIdx.equals(""))
        {
            strDirectionIdx = "00";
        }
        String strDirectionOther = getDirectionOther();
        if (strDirectionOther.equals(""))
        {
            strDirectionOther = "";
        }
        // ValidStatus is set to the literal '1' inside the SQL and has no placeholder. That leaves
        // 49 placeholders, 43 in SET and 6 in WHERE, and the object's ValidStatus field is
        // ignored.
        strSQL = " Update "
                + " AccItemValidate "
                + " Set "
                + " AccBookType = ?, "
                + " AccBookCode = ?, "
                + " CenterCode = ?, "
                + " ItemCode = ?, "
                + " F01 = ?, F02 = ?, F03 = ?, F04 = ?, F05 = ?, F06 = ?, F07 = ?, F08 = ?, F09 = ?, F10 = ?, F11 = ?, F12 = ?, F13 = ?, F14 = ?, F15 = ?, F16 = ?, F17 = ?, F18 = ?, F19 = ?, F20 = ?, F21 = ?, F22 = ?, F23 = ?, F24 = ?, F25 = ?, F26 = ?, F27 = ?, F28 = ?, F29 = ?, F30 = ?, DirectionIdx = ?, DirectionOther = ?, PrintName = ?, StartDate = ?, EndDate = ?, UpperItemCode = ?, CodeLevel = ?, EndFlag = ?, Flag = ?, ValidStatus = '1' "
                + " Where " + " AccBookType = ? "
                + " And AccBookCode = ? "
                + " And CenterCode = ? "
                + " And ItemCode = ? "
                + " And DirectionIdx = ? "
                + " And COALESCE(DirectionOther, ' ') = COALESCE(?, ' ') ";

        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, getAccBookType());
        dbpool.setString(index++, getAccBookCode());
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getItemCode());
        dbpool.setString(index++, getF01());
        dbpool.setString(index++, getF02());
        dbpool.setString(index++, getF03());
        dbpool.setString(index++, getF04());
        dbpool.setString(index++, getF05());
        dbpool.setString(index++, getF06());
        dbpool.setString(index++, getF07());
        dbpool.setString(index++, getF08());
        dbpool.setString(index++, getF09());
        dbpool.setString(index++, getF10());
        dbpool.setString(index++, getF11());
        dbpool.setString(index++, getF12());
        dbpool.setString(index++, getF13());
        dbpool.setString(index++, getF14());
        dbpool.setString(index++, getF15());
        dbpool.setString(index++, getF16());
        dbpool.setString(index++, getF17());
        dbpool.setString(index++, getF18());
        dbpool.setString(index++, getF19());
        dbpool.setString(index++, getF20());
        dbpool.setString(index++, getF21());
        dbpool.setString(index++, getF22());
        dbpool.setString(index++, getF23());
        dbpool.setString(index++, getF24());
        dbpool.setString(index++, getF25());
        dbpool.setString(index++, getF26());
        dbpool.setString(index++, getF27());
        dbpool.setString(index++, getF28());
        dbpool.setString(index++, getF29());
        dbpool.setString(index++, getF30());
        dbpool.setString(index++, strDirectionIdx);
        // The SET value for DirectionOther comes straight from the getter. It equals
        // strDirectionOther, because the empty check above only replaces "" with "".
        dbpool.setString(index++, getDirectionOther());
        dbpool.setString(index++, getPrintName());
        dbpool.setDateTime(index++, getStartDate());
        dbpool.setDateTime(index++, getEndDate());
        dbpool.setString(index++, getUpperItemCode());
        dbpool.setString(index++, getCodeLevel());
        dbpool.setString(index++, getEndFlag());
        // Flag is the last SET binding because ValidStatus has no placeholder in this statement.
        // Giving ValidStatus a placeholder would need another setString here, before the WHERE
        // bindings.
        dbpool.setString(index++, getFlag());
        dbpool.setString(index++, getAccBookType());
        dbpool.setString(index++, getAccBookCode());
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getItemCode());
        dbpool.setString(index++, strDirectionIdx);
        dbpool.setString(index++, strDirectionOther);
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * 自动提交事务形式的修改操作 该操作为有效性状态修改
     *
     * @throws Exception
     */
    public void update02() throws Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            dbpool.beginTransaction();
            update02(dbpool);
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
     * 连接传入，不自动提交事务形式的修改操作 按原起始日期匹配记录进行修改
     *
     * @throws Exception
     * @param OldStartDate String
     */
    public void update03(DbPool dbpool,String OldStartDate) throws Exception
    {
        String strSQL = "";

        String strDirectionIdx = getDirectionIdx();
        if (strDirectionIdx.equals(""))
        {
            strDirectionIdx = "00";
        }
        String strDirectionOther = getDirectionOther();
        if (strDirectionOther.equals(""))
        {
            strDirectionOther = "";
        }
        // The WHERE clause adds StartDate = ?, bound with OldStartDate, which gives 51
        // placeholders (44 in SET, 7 in WHERE). This lets the start date move: set OldStartDate to
        // the row's current start date and the object's StartDate to the new one. When
        // OldStartDate matches no row, no row changes.
        strSQL = " Update "
                + " AccItemValidate "
                + " Set "
                + " AccBookType = ?, "
                + " AccBookCode = ?, "
                + " CenterCode = ?, "
                + " ItemCode = ?, "
                + " F01 = ?, F02 = ?, F03 = ?, F04 = ?, F05 = ?, F06 = ?, F07 = ?, F08 = ?, F09 = ?, F10 = ?, F11 = ?, F12 = ?, F13 = ?, F14 = ?, F15 = ?, F16 = ?, F17 = ?, F18 = ?, F19 = ?, F20 = ?, F21 = ?, F22 = ?, F23 = ?, F24 = ?, F25 = ?, F26 = ?, F27 = ?, F28 = ?, F29 = ?, F30 = ?, DirectionIdx = ?, DirectionOther = ?, PrintName = ?, StartDate = ?, EndDate = ?, UpperItemCode = ?, CodeLevel = ?, EndFlag = ?, Flag = ?, ValidStatus = ? "
                + " Where " + " AccBookType = ? "
                + " And AccBookCode = ? "
                + " And CenterCode = ? "
                + " And ItemCode = ? "
                + " And StartDate = ? "
                + " And DirectionIdx = ? "
                + " And COALESCE(DirectionOther, ' ') = COALESCE(?, ' ') ";

        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, getAccBookType());
        dbpool.setString(index++, getAccBookCode());
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getItemCode());
        dbpool.setString(index++, getF01());
        dbpool.setString(index++, getF02());
        dbpool.setString(index++, getF03());
        dbpool.setString(index++, getF04());
        dbpool.setString(index++, getF05());
        dbpool.setString(index++, getF06());
        dbpool.setString(index++, getF07());
        dbpool.setString(index++, getF08());
        dbpool.setString(index++, getF09());
        dbpool.setString(index++, getF10());
        dbpool.setString(index++, getF11());
        dbpool.setString(index++, getF12());
        dbpool.setString(index++, getF13());
        dbpool.setString(index++, getF14());
        dbpool.setString(index++, getF15());
        dbpool.setString(index++, getF16());
        dbpool.setString(index++, getF17());
        dbpool.setString(index++, getF18());
        dbpool.setString(index++, getF19());
        dbpool.setString(index++, getF20());
        dbpool.setString(index++, getF21());
        dbpool.setString(index++, getF22());
        dbpool.setString(index++, getF23());
        dbpool.setString(index++, getF24());
        dbpool.setString(index++, getF25());
        dbpool.setString(index++, getF26());
        dbpool.setString(index++, getF27());
        dbpool.setString(index++, getF28());
        dbpool.setString(index++, getF29());
        dbpool.setString(index++, getF30());
        dbpool.setString(index++, strDirectionIdx);
        dbpool.setString(index++, getDirectionOther());
        dbpool.setString(index++, getPrintName());
        // The new StartDate is written from the object with setDateTime, while the old one used to
        // find the row is bound separately further down.
        dbpool.setDateTime(index++, getStartDate());
        dbpool.setDateTime(index++, getEndDate());
        dbpool.setString(index++, getUpperItemCode());
        dbpool.setString(index++, getCodeLevel());
        dbpool.setString(index++, getEndFlag());
        dbpool.setString(index++, getFlag());
        dbpool.setString(index++, getValidStatus());
        dbpool.setString(index++, getAccBookType());
        dbpool.setString(index++, getAccBookCode());
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getItemCode());
        // OldStartDate is bound with setString, unlike the new StartDate, so the database must
        // convert it to the StartDate column type for the comparison. Its text therefore has to be
        // in a form the database accepts for that column.
        dbpool.setString(index++, OldStartDate);
        dbpool.setString(index++, strDirectionIdx);
        dbpool.setString(index++, strDirectionOther);
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * 自动提交事务形式的修改操作 按原起始日期匹配记录进行修改
     *
     * @throws Exception
     * @param OldStartDate String
     */
    public void update03(String OldStartDate) throws Exception
    {
        // Transaction wrapper for update03. It commits only if the pooled update03 completes, and
        // otherwise rolls back and rethrows.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            dbpool.beginTransaction();
            update03(dbpool,OldStartDate);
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
     * 连接传入，不自动提交事务形式的根据主键全部匹配数据查询
     *
     * @param dbpool
     * @param accBookType
     * @param accBookCode
     * @param centerCode
     * @param itemCode
     * @param directionIdx
     * @param directionOther
     * @throws Exception
     * @return int
     */
    public int getInfo(DbPool dbpool, String accBookType, String accBookCode, String centerCode, String itemCode,
					   String directionIdx, String directionOther)
            throws Exception
    {
        // The return code is 0 when a row is found and 100 when none matches. Callers test the
        // result against these two values.
        int intResult = 0;
        String strSQL = "";
        // An empty directionIdx is looked up as "00", which matches rows inserted with an empty
        // index. A null directionIdx throws here.
        if (directionIdx.equals(""))
        {
            directionIdx = "00";
        }
        // The DirectionOther test uses COALESCE in the same way as delete, so passing null finds a
        // row whose DirectionOther is null. The columns are then read by name from the Select *
        // result.
        strSQL = " Select * From "
                + " AccItemValidate "
                + " Where AccBookType = ? "
                + " And AccBookCode = ? "
                + " And CenterCode = ? "
                + " And ItemCode = ? "
                + " And DirectionIdx = ? "
                + " And COALESCE(DirectionOther, ' ') = COALESCE(?, ' ')";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, accBookType);
        dbpool.setString(index++, accBookCode);
        dbpool.setString(index++, centerCode);
        dbpool.setString(index++, itemCode);
        dbpool.setString(index++, directionIdx);
        dbpool.setString(index++, directionOther);
        ResultSet rset = dbpool.executePreparedQuery();
        // Only the first returned row is loaded. If several rows satisfy the condition, the rest
        // are ignored.
        if (rset.next())
        {
            // Loading overwrites this object's own fields. A later update, update02 or six-value
            // delete issued from the same object therefore targets the row just read.
            setAccBookType(rset.getString("accBookType"));
            setAccBookCode(rset.getString("accBookCode"));
            setCenterCode(rset.getString("centerCode"));
            setItemCode(rset.getString("itemCode"));
            setF01(rset.getString("f01"));
            setF02(rset.getString("f02"));
            setF03(rset.getString("f03"));
            setF04(rset.getString("f04"));
            setF05(rset.getString("f05"));
            setF06(rset.getString("f06"));
            setF07(rset.getString("f07"));
            setF08(rset.getString("f08"));
            setF09(rset.getString("f09"));
            setF10(rset.getString("f10"));
            setF11(rset.getString("f11"));
            setF12(rset.getString("f12"));
            setF13(rset.getString("f13"));
            setF14(rset.getString("f14"));
            setF15(rset.getString("f15"));
            setF16(rset.getString("f16"));
            setF17(rset.getString("f17"));
            setF18(rset.getString("f18"));
            setF19(rset.getString("f19"));
            setF20(rset.getString("f20"));
            setF21(rset.getString("f21"));
            setF22(rset.getString("f22"));
            setF23(rset.getString("f23"));
            setF24(rset.getString("f24"));
            setF25(rset.getString("f25"));
            setF26(rset.getString("f26"));
            setF27(rset.getString("f27"));
            setF28(rset.getString("f28"));
            setF29(rset.getString("f29"));
            setF30(rset.getString("f30"));
            setDirectionIdx(rset.getString("directionIdx"));
            setDirectionOther(rset.getString("directionOther"));
            setPrintName(rset.getString("printName"));
            setFlag(rset.getString("flag"));
            // StartDate and EndDate are read with getString, so their text is whatever the driver
            // produces for the column. getInfo02 and findByConditions format dates through getDate
            // instead.
            setStartDate(rset.getString("StartDate"));
            setEndDate(rset.getString("EndDate"));
            setUpperItemCode(rset.getString("UpperItemCode"));
            setCodeLevel(rset.getString("CodeLevel"));
            setEndFlag(rset.getString("EndFlag"));
            setValidStatus(rset.getString("ValidStatus"));
            intResult = 0;
        }
		else
        {
            // When no row matches, none of the setters run, so the object keeps the field values
            // it had before the call.
            intResult = 100;
        }
        rset.close();
        dbpool.closePreparedStatement();
        return intResult;
    }

    /**
     * 连接不传入形式的根据主键全部匹配数据查询
     *
     * @throws Exception
     * @return int
     */
    public int getInfo(String accBookType, String accBookCode, String centerCode, String itemCode, String directionIdx,
					   String directionOther)
            throws Exception
    {
        int intResult = 0;
        // This read-only wrapper opens its own pool without a transaction and closes it on both
        // the normal and the failing path.
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);
        try
        {
            intResult = getInfo(dbpool, accBookType, accBookCode, centerCode, itemCode, directionIdx, directionOther);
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

    /**
     * 连接传入形式的根据主键部分匹配数据查询
     *
     * @throws Exception
     * @return int
     * @param dbpool DbPool
     * @param accBookType String
     * @param accBookCode String
     * @param centerCode String
     * @param itemCode String
     * @param directionIdx String
     */
    public int getInfo02(DbPool dbpool, String accBookType, String accBookCode, String centerCode, String itemCode,
						 String directionIdx)
            throws Exception
    {
        int intResult = 0;
        String strSQL = "";
        if (directionIdx.equals(""))
        {
            directionIdx = "00";
        }
        // There is no DirectionOther condition here, so any DirectionOther matches. When several
        // rows share the other five values, only the first returned is loaded.
        strSQL = " Select * From "
                + " AccItemValidate "
                + " Where AccBookType = ? "
                + " And AccBookCode = ? "
                + " And CenterCode = ? "
                + " And ItemCode = ? "
                + " And DirectionIdx = ?";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, accBookType);
        dbpool.setString(index++, accBookCode);
        dbpool.setString(index++, centerCode);
        dbpool.setString(index++, itemCode);
        dbpool.setString(index++, directionIdx);
        ResultSet rset = dbpool.executePreparedQuery();
        if (rset.next())
        {
            setAccBookType(rset.getString("accBookType"));
            setAccBookCode(rset.getString("accBookCode"));
            setCenterCode(rset.getString("centerCode"));
            setItemCode(rset.getString("itemCode"));
            setF01(rset.getString("f01"));
            setF02(rset.getString("f02"));
            setF03(rset.getString("f03"));
            setF04(rset.getString("f04"));
            setF05(rset.getString("f05"));
            setF06(rset.getString("f06"));
            setF07(rset.getString("f07"));
            setF08(rset.getString("f08"));
            setF09(rset.getString("f09"));
            setF10(rset.getString("f10"));
            setF11(rset.getString("f11"));
            setF12(rset.getString("f12"));
            setF13(rset.getString("f13"));
            setF14(rset.getString("f14"));
            setF15(rset.getString("f15"));
            setF16(rset.getString("f16"));
            setF17(rset.getString("f17"));
            setF18(rset.getString("f18"));
            setF19(rset.getString("f19"));
            setF20(rset.getString("f20"));
            setF21(rset.getString("f21"));
            setF22(rset.getString("f22"));
            setF23(rset.getString("f23"));
            setF24(rset.getString("f24"));
            setF25(rset.getString("f25"));
            setF26(rset.getString("f26"));
            setF27(rset.getString("f27"));
            setF28(rset.getString("f28"));
            setF29(rset.getString("f29"));
            setF30(rset.getString("f30"));
            setDirectionIdx(rset.getString("directionIdx"));
            setDirectionOther(rset.getString("directionOther"));
            setPrintName(rset.getString("printName"));
            setFlag(rset.getString("flag"));
            // The date goes through getDate and string concatenation. A non-null value becomes
            // java.sql.Date text in yyyy-mm-dd form with no time part, and a null date becomes the
            // four-letter string "null".
            setStartDate("" + rset.getDate("StartDate"));
            setEndDate("" + rset.getDate("EndDate"));
            setUpperItemCode(rset.getString("UpperItemCode"));
            setCodeLevel(rset.getString("CodeLevel"));
            setEndFlag(rset.getString("EndFlag"));
            setValidStatus(rset.getString("ValidStatus"));
            intResult = 0;
        }
		else
        {
            // As in getInfo, 100 signals that no row matched and the object's fields are
            // unchanged.
            intResult = 100;
        }
        rset.close();
        dbpool.closePreparedStatement();
        return intResult;
    }

    /**
     * 连接不传入形式的根据主键部分匹配数据查询
     *
     * @throws Exception
     * @return int
     */
    public int getInfo02(String accBookType, String accBookCode, String centerCode, String itemCode, String directionIdx)
            throws Exception
    {
        // Wrapper that runs the partial-key lookup on a pool of its own and passes back the 0 or
        // 100 result code.
        int intResult = 0;
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);
        try
        {
            intResult = getInfo02(dbpool, accBookType, accBookCode, centerCode, itemCode, directionIdx);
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

    public void open(String strWhere)
    {
    }

    public void fetch(int nSchemaNum)
    {
    }

    public void close()
    {
    }

    public int getCount(DbPool dbpool, String strWhere) throws Exception
    {
        int nCount = 0;
        // strWhere is appended verbatim after WHERE, so the caller supplies a complete condition
        // such as "AccBookCode = 'X'". An empty strWhere leaves nothing after WHERE and the
        // statement fails.
        String strSql = " SELECT COUNT(*) FROM AccItemValidate WHERE "
                + strWhere;
        // This runs through dbpool.query as plain SQL text, with no prepared statement or bound
        // parameters.
        ResultSet rset = dbpool.query(strSql);
        // COUNT(*) returns a single row, so nCount is the number of matching rows, and 0 when none
        // match.
        if (rset.next())
        {
            nCount = rset.getInt(1);
            rset.close();
        }
        return nCount;
    }

    public int getCount(String strWhere) throws Exception
    {
        // Opens a pool from DDCCDATASOURCE for the count and closes it before returning or
        // rethrowing.
        int nCount = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            nCount = getCount(dbpool, strWhere);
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
        return nCount;
    }

    /**
     * Only SQLException and NamingException are caught to close the pool and rethrow, but the
     * finally block closes it for any other exception too.
     */
    public Vector findByConditions(String strSQL) throws Exception,
            SQLException, NamingException
    {
        Vector v = new Vector();
        DbPool dbpool = new DbPool();

        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            v = findByConditions(dbpool, strSQL);
            dbpool.close();
        }
        catch (SQLException ex)
        {
            dbpool.close();
            throw ex;
        }
        catch (NamingException ne)
        {
            dbpool.close();
            throw ne;
        }
        finally
        {
            dbpool.close();
        }
        return v;
    }

    public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException, NamingException
    {
        // The returned Vector is raw-typed and holds AccItemValidateSchema elements.
        Vector v = new Vector();
        AccItemValidateSchema mAccItemValidateSchema = null;
        // strSQL is executed as given, so it must select every column read by name below. For
        // example "Select * From AccItemValidate Where ValidStatus = '1'" works, while a query
        // missing F30 makes getString throw.
        ResultSet rset = dbpool.query(strSQL);
        while (rset.next())
        {
            // Each row gets a fresh AccItemValidateSchema rather than a DBAccItemValidate, so the
            // results carry data only and this object's own fields are never changed.
            mAccItemValidateSchema = new AccItemValidateSchema();
            mAccItemValidateSchema.setAccBookType(rset.getString("accBookType"));
            mAccItemValidateSchema.setAccBookCode(rset.getString("accBookCode"));
            mAccItemValidateSchema.setCenterCode(rset.getString("centerCode"));
            mAccItemValidateSchema.setItemCode(rset.getString("itemCode"));
            mAccItemValidateSchema.setF01(rset.getString("f01"));
            mAccItemValidateSchema.setF02(rset.getString("f02"));
            mAccItemValidateSchema.setF03(rset.getString("f03"));
            mAccItemValidateSchema.setF04(rset.getString("f04"));
            mAccItemValidateSchema.setF05(rset.getString("f05"));
            mAccItemValidateSchema.setF06(rset.getString("f06"));
            mAccItemValidateSchema.setF07(rset.getString("f07"));
            mAccItemValidateSchema.setF08(rset.getString("f08"));
            mAccItemValidateSchema.setF09(rset.getString("f09"));
            mAccItemValidateSchema.setF10(rset.getString("f10"));
            mAccItemValidateSchema.setF11(rset.getString("f11"));
            mAccItemValidateSchema.setF12(rset.getString("f12"));
            mAccItemValidateSchema.setF13(rset.getString("f13"));
            mAccItemValidateSchema.setF14(rset.getString("f14"));
            mAccItemValidateSchema.setF15(rset.getString("f15"));
            mAccItemValidateSchema.setF16(rset.getString("f16"));
            mAccItemValidateSchema.setF17(rset.getString("f17"));
            mAccItemValidateSchema.setF18(rset.getString("f18"));
            mAccItemValidateSchema.setF19(rset.getString("f19"));
            mAccItemValidateSchema.setF20(rset.getString("f20"));
            mAccItemValidateSchema.setF21(rset.getString("f21"));
            mAccItemValidateSchema.setF22(rset.getString("f22"));
            mAccItemValidateSchema.setF23(rset.getString("f23"));
            mAccItemValidateSchema.setF24(rset.getString("f24"));
            mAccItemValidateSchema.setF25(rset.getString("f25"));
            mAccItemValidateSchema.setF26(rset.getString("f26"));
            mAccItemValidateSchema.setF27(rset.getString("f27"));
            mAccItemValidateSchema.setF28(rset.getString("f28"));
            mAccItemValidateSchema.setF29(rset.getString("f29"));
            mAccItemValidateSchema.setF30(rset.getString("f30"));
            mAccItemValidateSchema.setDirectionIdx(rset.getString("directionIdx"));
            mAccItemValidateSchema.setDirectionOther(rset.getString("directionOther"));
            mAccItemValidateSchema.setPrintName(rset.getString("printName"));
            mAccItemValidateSchema.setFlag(rset.getString("flag"));
            // Dates use the same getDate conversion as getInfo02, so a null StartDate or EndDate
            // arrives as the string "null".
            mAccItemValidateSchema.setStartDate("" + rset.getDate("StartDate"));
            mAccItemValidateSchema.setEndDate("" + rset.getDate("EndDate"));
            mAccItemValidateSchema.setUpperItemCode(rset.getString("UpperItemCode"));
            mAccItemValidateSchema.setCodeLevel(rset.getString("CodeLevel"));
            mAccItemValidateSchema.setEndFlag(rset.getString("EndFlag"));
            mAccItemValidateSchema.setValidStatus(rset.getString("ValidStatus"));
            // Rows are added in the order the query returns them. When nothing matches, the loop
            // never runs and an empty Vector is returned.
            v.add(mAccItemValidateSchema);
        }
        rset.close();
        return v;
    }

    public static void main(String[] args)
    {
    }
}
