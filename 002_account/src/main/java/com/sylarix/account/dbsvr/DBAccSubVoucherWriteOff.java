/*
 * Reads and writes rows of the AccSubVoucherWriteOff table, using the schema fields inherited from
 * AccSubVoucherWriteOffSchema as the row buffer. Most operations come in two forms. One takes a
 * caller's DbPool and only prepares, runs and closes a statement, so it can join the caller's
 * transaction. The other opens its own DbPool on the data source named by the DDCCDATASOURCE
 * property, delegates to the first, and closes it; writes are wrapped in begin, commit or
 * rollback. insert, update and getInfo work on this object's own fields, while the
 * findByConditions family builds a fresh schema object for each row of caller-supplied SQL.
 * executeWriteOff loads each element of a vector into this object and inserts it, all inside one
 * transaction.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccSubVoucherWriteOffSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * The inherited getters and setters hold the single row that insert and update write and that
 * getInfo fills, so an instance carries state between calls; getInfo and executeWriteOff both
 * overwrite it.
 */
public class DBAccSubVoucherWriteOff extends AccSubVoucherWriteOffSchema {
    public int pageNum = -1;

    /**
     * 插入
     * @param dbpool
     * @throws SQLException
     * @throws NamingException
     */
    public void insert(DbPool dbpool) throws Exception {
        // An empty DirectionIdx is stored as "00". getDirectionIdx must return a non-null string,
        // because equals is called on it directly and a null would throw NullPointerException
        // before any SQL runs.
        String strDirectionIdx = getDirectionIdx();
        if (strDirectionIdx.equals("")) {
            strDirectionIdx = "00";
        }
        // As with DirectionIdx, the value must be non-null for the equals call; an empty value is
        // written to the column as an empty string.
        String strDirectionOther = getDirectionOther();
        if (strDirectionOther.equals("")) {
            strDirectionOther = "";
        }
        // The statement names 54 columns with one placeholder each; their order must match the
        // bind sequence below exactly, because binding is purely positional.
        String strSQL =
                " Insert Into AccSubVoucherWriteOff( CenterCode, AccBookType, AccBookCode, YearMonth, VoucherNo, SuffixNo, ItemCode, F01, F02, F03, F04, F05, F06, F07, F08, F09, F10, F11, F12, F13, F14, F15, F16, F17, F18, F19, F20, F21, F22, F23, F24, F25, F26, F27, F28, F29, F30, DirectionIdx, DirectionOther, Remark, CheckNo, Currency, ExchangeRate, DebitSource, CreditSource, DebitDest, CreditDest, Flag, VoucherDate, WriteOffNo, WriteOffSource, WriteOffDest, WriteOffOperatorCode, WriteOffDate) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        try {
            dbpool.prepareStatement(strSQL);
            
            // index starts at 1 because JDBC parameters are 1-based, and it is post-incremented
            // after each bind. After the last bind it has reached 55, one past the 54th column.
            // Adding a column means adding it to the column list and adding a bind at the same
            // position.
            int index = 1;
            dbpool.setString(index++,this.getCenterCode());
            dbpool.setString(index++,this.getAccBookType());
            dbpool.setString(index++,this.getAccBookCode());
            dbpool.setString(index++,this.getYearMonth());
            dbpool.setString(index++,this.getVoucherNo());
            // SuffixNo is the only key column bound as a long in insert and update, whereas delete
            // and getInfo bind their suffixNo argument as a string.
            dbpool.setLong(index++,this.getSuffixNo());
            dbpool.setString(index++,this.getItemCode());
            dbpool.setString(index++,this.getF01());
            dbpool.setString(index++,this.getF02());
            dbpool.setString(index++,this.getF03());
            dbpool.setString(index++,this.getF04());
            dbpool.setString(index++,this.getF05());
            dbpool.setString(index++,this.getF06());
            dbpool.setString(index++,this.getF07());
            dbpool.setString(index++,this.getF08());
            dbpool.setString(index++,this.getF09());
            dbpool.setString(index++,this.getF10());
            dbpool.setString(index++,this.getF11());
            dbpool.setString(index++,this.getF12());
            dbpool.setString(index++,this.getF13());
            dbpool.setString(index++,this.getF14());
            dbpool.setString(index++,this.getF15());
            dbpool.setString(index++,this.getF16());
            dbpool.setString(index++,this.getF17());
            dbpool.setString(index++,this.getF18());
            dbpool.setString(index++,this.getF19());
            dbpool.setString(index++,this.getF20());
            dbpool.setString(index++,this.getF21());
            dbpool.setString(index++,this.getF22());
            dbpool.setString(index++,this.getF23());
            dbpool.setString(index++,this.getF24());
            dbpool.setString(index++,this.getF25());
            dbpool.setString(index++,this.getF26());
            dbpool.setString(index++,this.getF27());
            dbpool.setString(index++,this.getF28());
            dbpool.setString(index++,this.getF29());
            dbpool.setString(index++,this.getF30());
            dbpool.setString(index++,strDirectionIdx);
            dbpool.setString(index++,strDirectionOther);
            dbpool.setString(index++,this.getRemark());
            dbpool.setString(index++,this.getCheckNo());
            dbpool.setString(index++,this.getCurrency());
            // The exchange rate and the four amount columns that follow are bound as doubles, in
            // the column order ExchangeRate, DebitSource, CreditSource, DebitDest, CreditDest.
            dbpool.setDouble(index++,this.getExchangeRate());
            dbpool.setDouble(index++,this.getDebitSource());
            dbpool.setDouble(index++,this.getCreditSource());
            dbpool.setDouble(index++,this.getDebitDest());
            dbpool.setDouble(index++,this.getCreditDest());
            dbpool.setString(index++,this.getFlag());
            // VoucherDate goes through setDateTime, so its string form must be one DbPool can
            // convert; WriteOffDate is bound the same way at the end.
            dbpool.setDateTime(index++,this.getVoucherDate());
            // WriteOffNo is part of the row key used by delete, update and getInfo, so it must be
            // set before insert or those lookups cannot find the row.
            dbpool.setString(index++,this.getWriteOffNo());
            dbpool.setDouble(index++,this.getWriteOffSource());
            dbpool.setDouble(index++,this.getWriteOffDest());
            dbpool.setString(index++,this.getWriteOffOperatorCode());
            dbpool.setDateTime(index++,this.getWriteOffDate());
            // The statement is closed only after a successful update; on failure control jumps to
            // the catch below.
            dbpool.executePreparedUpdate();
            dbpool.closePreparedStatement();
        } catch (Exception exception) {
            // Only the SQL template with its question marks is printed, not the bound values. The
            // original exception is then rethrown unchanged, so a caller such as the no-argument
            // insert can roll back.
            System.out.println(strSQL);
            throw exception;
        }
    }

    /**
     * 插入,需要事务支持的PCT层
     * @throws Exception
     */
    public void insert() throws Exception {
        // A fresh pool per call; the property lookup turns the key DDCCDATASOURCE into the data
        // source name that open receives.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            // Even a single insert runs inside an explicit transaction, so it is either committed
            // as a whole or rolled back in the catch block.
            dbpool.beginTransaction();
            insert(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception exception) {
            // Rollback comes before close so the failed insert is undone on the same connection,
            // and the exception is then passed on to the caller.
            dbpool.rollbackTransaction();
            dbpool.close();
            throw exception;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 删除
     * @param dbpool
     * @param centerCode
     * @param accBookType
     * @param accBookCode
     * @param yearMonth
     * @param voucherNo
     * @param suffixNo
     * @param writeoffNo
     * @throws SQLException
     * @throws NamingException
     */
    public void delete(DbPool dbpool, String centerCode, String accBookType,
                       String accBookCode, String yearMonth, String voucherNo,
                       String suffixNo, String writeoffNo) throws Exception {
        // All seven key columns must match, and every value, including suffixNo, is bound as a
        // string. The update count is not examined, so the method returns normally however many
        // rows were removed.
        String strSQL =
                " Delete From AccSubVoucherWriteOff Where CenterCode = ? And AccBookType = ? And AccBookCode = ? And YearMonth = ? And VoucherNo = ? And SuffixNo = ? And WriteOffNo= ? ";
        
        int index = 1;
        dbpool.prepareStatement(strSQL);
        dbpool.setString(index++,centerCode);
        dbpool.setString(index++,accBookType);
        dbpool.setString(index++,accBookCode);
        dbpool.setString(index++,yearMonth);
        dbpool.setString(index++,voucherNo);
        dbpool.setString(index++,suffixNo);
        dbpool.setString(index++,writeoffNo);
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * 删除
     * @param centerCode
     * @param accBookType
     * @param accBookCode
     * @param yearMonth
     * @param voucherNo
     * @param suffixNo
     * @param writeoffNo
     * @throws SQLException
     * @throws NamingException
     */
    public void delete(String centerCode, String accBookType,
                       String accBookCode, String yearMonth, String voucherNo,
                       String suffixNo, String writeoffNo) throws Exception {
        // Same open, begin, delegate, commit or rollback, close sequence as the no-argument
        // insert.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            delete(dbpool, centerCode, accBookType, accBookCode, yearMonth,
            voucherNo, suffixNo, writeoffNo);
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception exception) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw exception;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 修改
     * @param dbpool
     * @throws SQLException
     * @throws NamingException
     */
    public void update(DbPool dbpool) throws Exception {
        // Same defaulting as insert: an empty DirectionIdx becomes "00", and a null one throws
        // before the statement is prepared.
        String strDirectionIdx = getDirectionIdx();
        if (strDirectionIdx.equals("")) {
            strDirectionIdx = "00";
        }
        String strDirectionOther = getDirectionOther();
        if (strDirectionOther.equals("")) {
            strDirectionOther = "";
        }
        // The SET clause lists 53 columns: every inserted column except WriteOffNo. The WHERE
        // clause then matches the seven key columns using this object's current values. Because
        // the key columns in SET receive the same values the WHERE clause matched on, the key of a
        // row does not change here. Moving a row to another key needs delete plus insert.
        String strSQL =
                " Update AccSubVoucherWriteOff Set CenterCode= ?,AccBookType= ?,AccBookCode= ?,YearMonth= ?,VoucherNo= ?,SuffixNo= ?,ItemCode= ?,F01= ?,F02= ?,F03= ?,F04= ?,F05= ?,F06= ?,F07= ?,F08= ?,F09= ?,F10= ?,F11= ?,F12= ?,F13= ?,F14= ?,F15= ?,F16= ?,F17= ?,F18= ?,F19= ?,F20= ?,F21= ?,F22= ?,F23= ?,F24= ?,F25= ?,F26= ?,F27= ?,F28= ?,F29= ?,F30= ?,DirectionIdx= ?,DirectionOther= ?,Remark= ?,CheckNo= ?,Currency= ?,ExchangeRate= ?,DebitSource= ?,CreditSource= ?,DebitDest= ?,CreditDest= ?,Flag= ?,VoucherDate= ?,WriteOffSource= ?,WriteOffDest= ?,WriteOffOperatorCode= ?,WriteOffDate= ? Where CenterCode= ?And AccBookType= ?And AccBookCode= ?And YearMonth=   ?And VoucherNo=   ?And SuffixNo=    ?And WriteOffNo=  ?";
        
        // 60 parameters in total: 53 for the SET list, then 7 for the WHERE clause.
        int index = 1;
        dbpool.prepareStatement(strSQL);
        dbpool.setString(index ++, getCenterCode());
        dbpool.setString(index ++, getAccBookType());
        dbpool.setString(index ++, getAccBookCode());
        dbpool.setString(index ++, getYearMonth());
        dbpool.setString(index ++, getVoucherNo());
        dbpool.setLong(index ++, getSuffixNo());
        dbpool.setString(index ++, getItemCode());
        dbpool.setString(index ++, getF01());
        dbpool.setString(index ++, getF02());
        dbpool.setString(index ++, getF03());
        dbpool.setString(index ++, getF04());
        dbpool.setString(index ++, getF05());
        dbpool.setString(index ++, getF06());
        dbpool.setString(index ++, getF07());
        dbpool.setString(index ++, getF08());
        dbpool.setString(index ++, getF09());
        dbpool.setString(index ++, getF10());
        dbpool.setString(index ++, getF11());
        dbpool.setString(index ++, getF12());
        dbpool.setString(index ++, getF13());
        dbpool.setString(index ++, getF14());
        dbpool.setString(index ++, getF15());
        dbpool.setString(index ++, getF16());
        dbpool.setString(index ++, getF17());
        dbpool.setString(index ++, getF18());
        dbpool.setString(index ++, getF19());
        dbpool.setString(index ++, getF20());
        dbpool.setString(index ++, getF21());
        dbpool.setString(index ++, getF22());
        dbpool.setString(index ++, getF23());
        dbpool.setString(index ++, getF24());
        dbpool.setString(index ++, getF25());
        dbpool.setString(index ++, getF26());
        dbpool.setString(index ++, getF27());
        dbpool.setString(index ++, getF28());
        dbpool.setString(index ++, getF29());
        dbpool.setString(index ++, getF30());
        dbpool.setString(index ++, strDirectionIdx);
        dbpool.setString(index ++, strDirectionOther);
        dbpool.setString(index ++, getRemark());
        dbpool.setString(index ++, getCheckNo());
        dbpool.setString(index ++, getCurrency());
        dbpool.setDouble(index ++, getExchangeRate());
        dbpool.setDouble(index ++, getDebitSource());
        dbpool.setDouble(index ++, getCreditSource());
        dbpool.setDouble(index ++, getDebitDest());
        dbpool.setDouble(index ++, getCreditDest());
        dbpool.setString(index ++, getFlag());
        dbpool.setDateTime(index ++, getVoucherDate());
        // WriteOffNo is absent from the SET list, so the binds jump from VoucherDate straight to
        // WriteOffSource, unlike insert. Copying binds between the two methods must account for
        // this gap.
        dbpool.setDouble(index ++, getWriteOffSource());
        dbpool.setDouble(index ++, getWriteOffDest());
        dbpool.setString(index ++, getWriteOffOperatorCode());
        dbpool.setDateTime(index ++, getWriteOffDate());
        // The WHERE binds start at index 54, in the order CenterCode, AccBookType, AccBookCode,
        // YearMonth, VoucherNo, SuffixNo, WriteOffNo.
        dbpool.setString(index ++, getCenterCode());
        dbpool.setString(index ++, getAccBookType());
        dbpool.setString(index ++, getAccBookCode());
        dbpool.setString(index ++, getYearMonth());
        dbpool.setString(index ++, getVoucherNo());
        // SuffixNo is bound as a long in the WHERE clause as well, matching the SET bind above.
        dbpool.setLong(index ++,getSuffixNo());
        dbpool.setString(index ++, getWriteOffNo());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * 修改
     * @throws Exception
     */
    public void update() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            update(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception exception) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw exception;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 查询SQL
     * @param dbpool
     * @param centerCode
     * @param accBookType
     * @param accBookCode
     * @param yearMonth
     * @param voucherNo
     * @param suffixNo
     * @param writeoffNo
     * @return 0 找到记录, 100 未找到
     * @throws SQLException
     * @throws NamingException
     */
    public int getInfo(DbPool dbpool, String centerCode, String accBookType,
                       String accBookCode, String yearMonth, String voucherNo,
                       String suffixNo, String writeoffNo) throws Exception {
        // Returns 0 when a row was found and loaded into this object, and 100 when no row matched.
        int intResult = 0;
        String strSQL =
                " Select * From AccSubVoucherWriteOff Where CenterCode = ? And AccBookType = ? And AccBookCode = ? And YearMonth = ? And VoucherNo = ? And SuffixNo = ? And WriteOffNo= ?";
        
        int index = 1;
        dbpool.prepareStatement(strSQL);
        dbpool.setString(index++, centerCode);
        dbpool.setString(index++, accBookType);
        dbpool.setString(index++, accBookCode);
        dbpool.setString(index++, yearMonth);
        dbpool.setString(index++, voucherNo);
        // Here suffixNo arrives and is bound as a string, unlike insert and update, which bind
        // getSuffixNo as a long.
        dbpool.setString(index++, suffixNo);
        dbpool.setString(index++, writeoffNo);
        
        ResultSet resultSet = dbpool.executePreparedQuery();
        
        // Only the first row is read; the seven-column key is meant to identify a single row, and
        // any further matches are ignored.
        if (resultSet.next()) {
            this.setCenterCode(resultSet.getString("centerCode"));
            this.setAccBookType(resultSet.getString("accBookType"));
            this.setAccBookCode(resultSet.getString("accBookCode"));
            this.setYearMonth(resultSet.getString("yearMonth"));
            // String concatenation passes the column value to the setter as a String.
            this.setVoucherNo("" + resultSet.getString("voucherNo"));
            // getInt returns 0 for SQL NULL under JDBC, so a NULL SuffixNo is loaded as "0". A
            // value of 7 is loaded as "7".
            this.setSuffixNo("" + resultSet.getInt("suffixNo"));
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
            this.setRemark(resultSet.getString("remark"));
            this.setCheckNo(resultSet.getString("checkNo"));
            this.setCurrency(resultSet.getString("currency"));
            // Doubles are turned into text by concatenation. For example, 1.5 becomes "1.5" and
            // 100 becomes "100.0", and a SQL NULL becomes "0.0" because getDouble returns 0 for
            // NULL.
            this.setExchangeRate("" + resultSet.getDouble("exchangeRate"));
            this.setDebitSource("" + resultSet.getDouble("debitSource"));
            this.setCreditSource("" + resultSet.getDouble("creditSource"));
            this.setDebitDest("" + resultSet.getDouble("debitDest"));
            this.setCreditDest("" + resultSet.getDouble("creditDest"));
            this.setFlag(resultSet.getString("flag"));
            // getDate keeps only the date part, and java.sql.Date prints as yyyy-mm-dd, so any
            // time of day stored in the column is lost.
            this.setVoucherDate("" + resultSet.getDate("voucherDate"));
            // The write-off columns are read with capitalised labels; JDBC column-label lookup is
            // case-insensitive, so they match the same columns as the lowercase labels above.
            this.setWriteOffNo(resultSet.getString("WriteOffNo"));
            this.setWriteOffSource("" + resultSet.getDouble("WriteOffSource"));
            this.setWriteOffDest("" + resultSet.getDouble("WriteOffDest"));
            this.setWriteOffOperatorCode("" +
                                         resultSet.getString("WriteOffOperatorCode"));
            this.setWriteOffDate("" + resultSet.getDate("WriteOffDate"));
            intResult = 0;
        } else {
            // When no row matches, the fields are not touched, so any values set earlier on this
            // object remain in place.
            intResult = 100;
        }
        // The result set and statement are closed here, but the pool is not; the caller who
        // supplied it decides when to close it.
        resultSet.close();
        dbpool.closePreparedStatement();
        return intResult;
    }

    /**
     * 查询SQL
     * @param centerCode
     * @param accBookType
     * @param accBookCode
     * @param yearMonth
     * @param voucherNo
     * @param suffixNo
     * @param writeoffNo
     * @return 0 找到记录, 100 未找到
     * @throws SQLException
     * @throws NamingException
     */
    public int getInfo(String centerCode, String accBookType,
                       String accBookCode, String yearMonth, String voucherNo,
                       String suffixNo, String writeoffNo) throws Exception {
        // This is a read-only lookup, so no transaction is started; the pool is only opened, used
        // and closed.
        int intResult = 0;
        DbPool dbpool = new DbPool();
        String strDataSource = "DDCCDATASOURCE";
        strDataSource = SysConst.getProperty(strDataSource);
        dbpool.open(strDataSource);
        try {
            intResult = getInfo(dbpool, centerCode, accBookType, accBookCode,
            yearMonth, voucherNo, suffixNo, writeoffNo);
            dbpool.close();
        } catch (Exception exception) {
            dbpool.close();
            throw exception;
        } finally {
            dbpool.close();
        }
        return intResult;
    }

    /**
     * SQL开始执行
     * @param strSQL
     */
    public void open(String strSQL) {
        
    }

    /**
     *执行查询
     * @param lSQL
     */
    public void fetch(int lSQL) {
        
    }

    /**
     *关闭查询
     */
    public void close() {
        
    }

    /**
     *取查询结果集的纪录个数
     * @param strWhere
     * @return
     * @throws java.sql.SQLException
     * @throws java.lang.Exception
     */
    public int getCount(DbPool dbpool, String strWhere) throws Exception {
        // strWhere is appended verbatim after WHERE, so it must be a complete, non-empty condition
        // such as "YearMonth = '202401'". With an empty string the statement ends in a bare WHERE.
        int intCount = 0;
        String strSQL =
                " SELECT COUNT(*) FROM AccSubVoucherWriteOff WHERE " + strWhere;
        
        // A plain query with no parameters is run on the caller's pool, and that pool is left
        // open.
        ResultSet resultSet = dbpool.query(strSQL);
        if (resultSet.next()) {
            // COUNT(*) yields one row with the count in column 1. For example, three matching rows
            // give 3, and no matching rows give 0.
            intCount = resultSet.getInt(1);
            resultSet.close();
        }
        return intCount;
    }

    /**
     *取查询结果集的纪录个数
     * @param strWhere
     * @return
     * @throws java.sql.SQLException
     * @throws java.lang.Exception
     */
    public int getCount(String strWhere) throws Exception {
        // Opens its own pool for the count and closes it; no transaction is used.
        int intCount = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            intCount = getCount(dbpool, strWhere);
            dbpool.close();
        } catch (Exception exception) {
            dbpool.close();
            throw exception;
        } finally {
            dbpool.close();
        }
        return intCount;
    }
    /**
     * Counts the rows that any complete SELECT statement returns, without needing to know which
     * table it reads.
     */
    public int getCountSQL(String strSQL) throws Exception {
        int count =0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            // The caller's query becomes a derived table aliased t. For example, "select * from X
            // where a=1" becomes "select count(*) from (select * from X where a=1) t". The inner
            // query therefore must not end with a semicolon.
            strSQL= "select count(*) from (" + strSQL + ") t";
            ResultSet resultSet = dbpool.query(strSQL);
            if (resultSet.next()) {
                count = resultSet.getInt(1);
                resultSet.close();
            }
        } catch (Exception exception) {
            dbpool.close();
            throw exception;
        } finally {
            dbpool.close();
        }
        return count;
    }
    /**
     *查询数据并形成数据结果集
     * @param strSQL
     * @return
     * @throws java.lang.Exception
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    public Vector findByConditions(String strSQL) throws Exception,
            SQLException, NamingException {
        // Only SQLException and NamingException are caught by name; any other exception still
        // propagates, and the finally block closes the pool in every case.
        Vector vector = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE")); //此处可以提供逻辑数据库名
        try {
            vector = findByConditions(dbpool, strSQL);
            dbpool.close();
        } catch (SQLException sqlException) {
            dbpool.close();
            throw sqlException;
        } catch (NamingException namingException) {
            dbpool.close();
            throw namingException;
        } finally {
            dbpool.close();
        }
        return vector;
    }

    /**
     *查询数据并形成数据结果集
     * @param dbpool
     * @param strSQL
     * @return
     * @throws java.sql.SQLException
     * @throws javax.naming.NamingException
     */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws
            SQLException, NamingException {
        // strSQL must return every column read below by label, for example "select * from
        // AccSubVoucherWriteOff where ...". A missing label makes the getter throw SQLException.
        Vector vector = new Vector();
        AccSubVoucherWriteOffSchema accSubVoucherWriteOffSchema = null;
        
        ResultSet resultSet = dbpool.query(strSQL);
        while (resultSet.next()) {
            // A new schema object is built for each row, so the vector's elements are independent
            // of each other and of this object. Rows keep the order of the result set, and an
            // empty result yields an empty vector.
            accSubVoucherWriteOffSchema = new AccSubVoucherWriteOffSchema();
            accSubVoucherWriteOffSchema.setCenterCode(resultSet.getString(
                    "centerCode"));
            accSubVoucherWriteOffSchema.setAccBookType(resultSet.getString(
                    "accBookType"));
            accSubVoucherWriteOffSchema.setAccBookCode(resultSet.getString(
                    "accBookCode"));
            accSubVoucherWriteOffSchema.setYearMonth(resultSet.getString(
                    "yearMonth"));
            accSubVoucherWriteOffSchema.setVoucherNo("" +
                    resultSet.getString("voucherNo"));
            accSubVoucherWriteOffSchema.setSuffixNo("" +
                    resultSet.getInt("suffixNo"));
            accSubVoucherWriteOffSchema.setItemCode(resultSet.getString(
                    "itemCode"));
            // The thirty F columns are copied one-to-one as strings, in the same numbering as in
            // insert.
            accSubVoucherWriteOffSchema.setF01(resultSet.getString("f01"));
            accSubVoucherWriteOffSchema.setF02(resultSet.getString("f02"));
            accSubVoucherWriteOffSchema.setF03(resultSet.getString("f03"));
            accSubVoucherWriteOffSchema.setF04(resultSet.getString("f04"));
            accSubVoucherWriteOffSchema.setF05(resultSet.getString("f05"));
            accSubVoucherWriteOffSchema.setF06(resultSet.getString("f06"));
            accSubVoucherWriteOffSchema.setF07(resultSet.getString("f07"));
            accSubVoucherWriteOffSchema.setF08(resultSet.getString("f08"));
            accSubVoucherWriteOffSchema.setF09(resultSet.getString("f09"));
            accSubVoucherWriteOffSchema.setF10(resultSet.getString("f10"));
            accSubVoucherWriteOffSchema.setF11(resultSet.getString("f11"));
            accSubVoucherWriteOffSchema.setF12(resultSet.getString("f12"));
            accSubVoucherWriteOffSchema.setF13(resultSet.getString("f13"));
            accSubVoucherWriteOffSchema.setF14(resultSet.getString("f14"));
            accSubVoucherWriteOffSchema.setF15(resultSet.getString("f15"));
            accSubVoucherWriteOffSchema.setF16(resultSet.getString("f16"));
            accSubVoucherWriteOffSchema.setF17(resultSet.getString("f17"));
            accSubVoucherWriteOffSchema.setF18(resultSet.getString("f18"));
            accSubVoucherWriteOffSchema.setF19(resultSet.getString("f19"));
            accSubVoucherWriteOffSchema.setF20(resultSet.getString("f20"));
            accSubVoucherWriteOffSchema.setF21(resultSet.getString("f21"));
            accSubVoucherWriteOffSchema.setF22(resultSet.getString("f22"));
            accSubVoucherWriteOffSchema.setF23(resultSet.getString("f23"));
            accSubVoucherWriteOffSchema.setF24(resultSet.getString("f24"));
            accSubVoucherWriteOffSchema.setF25(resultSet.getString("f25"));
            accSubVoucherWriteOffSchema.setF26(resultSet.getString("f26"));
            accSubVoucherWriteOffSchema.setF27(resultSet.getString("f27"));
            accSubVoucherWriteOffSchema.setF28(resultSet.getString("f28"));
            accSubVoucherWriteOffSchema.setF29(resultSet.getString("f29"));
            accSubVoucherWriteOffSchema.setF30(resultSet.getString("f30"));
            accSubVoucherWriteOffSchema.setDirectionIdx(resultSet.getString(
                    "directionIdx"));
            accSubVoucherWriteOffSchema.setDirectionOther(resultSet.getString(
                    "directionOther"));
            accSubVoucherWriteOffSchema.setRemark(resultSet.getString("remark"));
            accSubVoucherWriteOffSchema.setCheckNo(resultSet.getString(
                    "checkNo"));
            accSubVoucherWriteOffSchema.setCurrency(resultSet.getString(
                    "currency"));
            // Numeric and date columns are turned into text with the same conversions as getInfo:
            // doubles print like "100.0", and dates print as yyyy-mm-dd.
            accSubVoucherWriteOffSchema.setExchangeRate("" +
                    resultSet.getDouble("exchangeRate"));
            accSubVoucherWriteOffSchema.setDebitSource("" +
                    resultSet.getDouble("debitSource"));
            accSubVoucherWriteOffSchema.setCreditSource("" +
                    resultSet.getDouble("creditSource"));
            accSubVoucherWriteOffSchema.setDebitDest("" +
                    resultSet.getDouble("debitDest"));
            accSubVoucherWriteOffSchema.setCreditDest("" +
                    resultSet.getDouble("creditDest"));
            accSubVoucherWriteOffSchema.setFlag(resultSet.getString("flag"));
            accSubVoucherWriteOffSchema.setVoucherDate("" +
                    resultSet.getDate("voucherDate"));
            accSubVoucherWriteOffSchema.setWriteOffNo(resultSet.getString(
                    "WriteOffNo"));
            accSubVoucherWriteOffSchema.setWriteOffSource("" +
                    resultSet.getDouble("WriteOffSource"));
            accSubVoucherWriteOffSchema.setWriteOffDest("" +
                    resultSet.getDouble("WriteOffDest"));
            // WriteOffOperatorCode is handed to the setter as returned by getString, without the
            // empty-string concatenation that getInfo applies.
            accSubVoucherWriteOffSchema.setWriteOffOperatorCode(resultSet.getString(
                    "WriteOffOperatorCode"));
            accSubVoucherWriteOffSchema.setWriteOffDate("" +
                    resultSet.getDate("WriteOffDate"));
            // The element is added only after all its fields are set; a failing getter aborts the
            // whole method, and no partial vector is returned.
            vector.add(accSubVoucherWriteOffSchema);
        }
        resultSet.close();
        return vector;
    }
    public Vector findByConditionsAdd(String strSQL) throws Exception,
    SQLException, NamingException {
    // Same own-pool wrapper as findByConditions, delegating to the column mapping below.
    Vector vector = new Vector();
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE")); //此处可以提供逻辑数据库名
    try {
        vector = findByConditionsAdd(dbpool, strSQL);
        dbpool.close();
    } catch (SQLException sqlException) {
        dbpool.close();
        throw sqlException;
    } catch (NamingException namingException) {
        dbpool.close();
        throw namingException;
    } finally {
        dbpool.close();
    }
    return vector;
}

    /**
     * Expects a result set labelled WriteOffNo, WriteOffCenterCode, WriteOffItemCode,
     * WriteOffDirectionIdx, WriteOffDest, WriteOffOperatorCode, WriteOffOperatorName and
     * WriteOffDate; the caller's SQL must supply these labels, for example through column aliases.
     */
    public Vector findByConditionsAdd(DbPool dbpool, String strSQL) throws
    SQLException, NamingException {
Vector vector = new Vector();
AccSubVoucherWriteOffSchema accSubVoucherWriteOffSchema = null;

ResultSet resultSet = dbpool.query(strSQL);
while (resultSet.next()) {
    accSubVoucherWriteOffSchema = new AccSubVoucherWriteOffSchema();
    accSubVoucherWriteOffSchema.setWriteOffNo(resultSet.getString(
    "WriteOffNo"));
    // The label WriteOffCenterCode is stored in CenterCode, and WriteOffDirectionIdx in
    // DirectionIdx, so those general fields carry write-off values in these results.
    accSubVoucherWriteOffSchema.setCenterCode(resultSet.getString(
    "WriteOffCenterCode"));
    accSubVoucherWriteOffSchema.setWriteOffItemCode(resultSet.getString(
    "WriteOffItemCode"));
    accSubVoucherWriteOffSchema.setDirectionIdx(resultSet.getString(
    "WriteOffDirectionIdx"));
    // The WriteOffDest column goes into WriteOffSumDest, not into WriteOffDest. Every field not
    // set here keeps the schema's initial value.
    accSubVoucherWriteOffSchema.setWriteOffSumDest("" +
            resultSet.getDouble("WriteOffDest"));
    accSubVoucherWriteOffSchema.setWriteOffOperatorCode(resultSet.getString(
    "WriteOffOperatorCode"));
    accSubVoucherWriteOffSchema.setWriteOffOperatorName(resultSet.getString(
    "WriteOffOperatorName"));

    // As elsewhere, the date is stored as java.sql.Date text in yyyy-mm-dd form.
    accSubVoucherWriteOffSchema.setWriteOffDate("" +
    resultSet.getDate("WriteOffDate"));

    vector.add(accSubVoucherWriteOffSchema);
}
resultSet.close();
return vector;
}

    public Vector findByConditionsWithVoucherNo(String strSQL) throws Exception,
            SQLException, NamingException {
        // Same own-pool wrapper as findByConditions, delegating to the mapping without the
        // write-off identity columns.
        Vector vector = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE")); //此处可以提供逻辑数据库名
        try {
            vector = findByConditionsWithVoucherNo(dbpool, strSQL);
            dbpool.close();
        } catch (SQLException sqlException) {
            dbpool.close();
            throw sqlException;
        } catch (NamingException namingException) {
            dbpool.close();
            throw namingException;
        } finally {
            dbpool.close();
        }
        return vector;
    }
    /**
     * Maps the same columns as findByConditions except WriteOffNo, WriteOffOperatorCode and
     * WriteOffDate. The query therefore need not select those three, and those fields stay at the
     * schema's initial values.
     */
    public Vector findByConditionsWithVoucherNo(DbPool dbpool, String strSQL) throws
    SQLException, NamingException {
Vector vector = new Vector();
AccSubVoucherWriteOffSchema accSubVoucherWriteOffSchema = null;

ResultSet resultSet = dbpool.query(strSQL);
while (resultSet.next()) {
    accSubVoucherWriteOffSchema = new AccSubVoucherWriteOffSchema();
    accSubVoucherWriteOffSchema.setCenterCode(resultSet.getString(
            "centerCode"));
    accSubVoucherWriteOffSchema.setAccBookType(resultSet.getString(
            "accBookType"));
    accSubVoucherWriteOffSchema.setAccBookCode(resultSet.getString(
            "accBookCode"));
    accSubVoucherWriteOffSchema.setYearMonth(resultSet.getString(
            "yearMonth"));
    accSubVoucherWriteOffSchema.setVoucherNo("" +
            resultSet.getString("voucherNo"));
    accSubVoucherWriteOffSchema.setSuffixNo("" +
            resultSet.getInt("suffixNo"));
    accSubVoucherWriteOffSchema.setItemCode(resultSet.getString(
            "itemCode"));
    accSubVoucherWriteOffSchema.setF01(resultSet.getString("f01"));
    accSubVoucherWriteOffSchema.setF02(resultSet.getString("f02"));
    accSubVoucherWriteOffSchema.setF03(resultSet.getString("f03"));
    accSubVoucherWriteOffSchema.setF04(resultSet.getString("f04"));
    accSubVoucherWriteOffSchema.setF05(resultSet.getString("f05"));
    accSubVoucherWriteOffSchema.setF06(resultSet.getString("f06"));
    accSubVoucherWriteOffSchema.setF07(resultSet.getString("f07"));
    accSubVoucherWriteOffSchema.setF08(resultSet.getString("f08"));
    accSubVoucherWriteOffSchema.setF09(resultSet.getString("f09"));
    accSubVoucherWriteOffSchema.setF10(resultSet.getString("f10"));
    accSubVoucherWriteOffSchema.setF11(resultSet.getString("f11"));
    accSubVoucherWriteOffSchema.setF12(resultSet.getString("f12"));
    accSubVoucherWriteOffSchema.setF13(resultSet.getString("f13"));
    accSubVoucherWriteOffSchema.setF14(resultSet.getString("f14"));
    accSubVoucherWriteOffSchema.setF15(resultSet.getString("f15"));
    accSubVoucherWriteOffSchema.setF16(resultSet.getString("f16"));
    accSubVoucherWriteOffSchema.setF17(resultSet.getString("f17"));
    accSubVoucherWriteOffSchema.setF18(resultSet.getString("f18"));
    accSubVoucherWriteOffSchema.setF19(resultSet.getString("f19"));
    accSubVoucherWriteOffSchema.setF20(resultSet.getString("f20"));
    accSubVoucherWriteOffSchema.setF21(resultSet.getString("f21"));
    accSubVoucherWriteOffSchema.setF22(resultSet.getString("f22"));
    accSubVoucherWriteOffSchema.setF23(resultSet.getString("f23"));
    accSubVoucherWriteOffSchema.setF24(resultSet.getString("f24"));
    accSubVoucherWriteOffSchema.setF25(resultSet.getString("f25"));
    accSubVoucherWriteOffSchema.setF26(resultSet.getString("f26"));
    accSubVoucherWriteOffSchema.setF27(resultSet.getString("f27"));
    accSubVoucherWriteOffSchema.setF28(resultSet.getString("f28"));
    accSubVoucherWriteOffSchema.setF29(resultSet.getString("f29"));
    accSubVoucherWriteOffSchema.setF30(resultSet.getString("f30"));
    accSubVoucherWriteOffSchema.setDirectionIdx(resultSet.getString(
            "directionIdx"));
    accSubVoucherWriteOffSchema.setDirectionOther(resultSet.getString(
            "directionOther"));
    accSubVoucherWriteOffSchema.setRemark(resultSet.getString("remark"));
    accSubVoucherWriteOffSchema.setCheckNo(resultSet.getString(
            "checkNo"));
    accSubVoucherWriteOffSchema.setCurrency(resultSet.getString(
            "currency"));
    accSubVoucherWriteOffSchema.setExchangeRate("" +
            resultSet.getDouble("exchangeRate"));
    accSubVoucherWriteOffSchema.setDebitSource("" +
            resultSet.getDouble("debitSource"));
    accSubVoucherWriteOffSchema.setCreditSource("" +
            resultSet.getDouble("creditSource"));
    accSubVoucherWriteOffSchema.setDebitDest("" +
            resultSet.getDouble("debitDest"));
    accSubVoucherWriteOffSchema.setCreditDest("" +
            resultSet.getDouble("creditDest"));
    accSubVoucherWriteOffSchema.setFlag(resultSet.getString("flag"));
    accSubVoucherWriteOffSchema.setVoucherDate("" +
            resultSet.getDate("voucherDate"));
    // Of the write-off columns, only the two amounts are read in this mapping.
    accSubVoucherWriteOffSchema.setWriteOffSource("" +
            resultSet.getDouble("WriteOffSource"));
    accSubVoucherWriteOffSchema.setWriteOffDest("" +
            resultSet.getDouble("WriteOffDest"));
    vector.add(accSubVoucherWriteOffSchema);
}
resultSet.close();
return vector;
}
    public static void main(String[] args) {
    }
    /**
     * Returns the largest 9-character piece of WriteOffNo, starting at its 10th character (SQL
     * SUBSTR is 1-based), among rows whose writeoffdate equals the argument.
     */
    public String getMaxWriteOffNo(String strpYearMonthDate) throws
            UserException, Exception {
        String strResult = "";
        int index;
        DbPool dbpool = new DbPool();
        String strDataSource = "DDCCDATASOURCE";
        strDataSource = SysConst.getProperty(strDataSource);
        dbpool.open(strDataSource);
        try {
            // MAX compares the substrings as text, so they order numerically only when they have
            // equal width; for example, "000000009" sorts below "000000012".
            String strSQL =" Select Max(SUBSTR(WriteOffNo,10,9)) a From AccSubVoucherWriteOff  Where writeoffdate=? ";
            dbpool.prepareStatement(strSQL);
            index=1;
            dbpool.setString(index++, strpYearMonthDate);
            ResultSet resultSet = dbpool.executePreparedQuery();
            if (resultSet.next()) {
                strResult = resultSet.getString(1);
                // MAX returns NULL when no row has the given date, and that case is reported as
                // "0".
                if (strResult == null) {
                    strResult = "0";
                }
            }
            // The result set and statement are closed before the finally block closes the pool.
            resultSet.close();
            dbpool.closePreparedStatement();
        } catch (Exception exception) {
            dbpool.close();
            throw exception;
        } finally {
            dbpool.close();
        }
        return strResult;
    }
    /**
     * Computes one more than the current maximum of a column, using the caller's pool and leaving
     * that pool open.
     */
    public int getNextValString(DbPool dbPool, String iTable,
                                String iColumn) throws Exception {
        int iReturn = 0;
        ResultSet resultSet = null;
        try {
            // The table and column names are concatenated into the statement text, because
            // identifiers cannot be bound as parameters.
            String sql = "select Max(" + iColumn + ") from " + iTable;
            resultSet = dbPool.executeQuery(sql);
            if (resultSet.next()) {
                String strMax = resultSet.getString(1);
                // A NULL maximum (an empty table or all NULL values) leaves iReturn at 0, so the
                // result is 1. A maximum of "41" gives 42.
                if (strMax != null) {
                    // The maximum must parse as an int; text such as "A1" raises
                    // NumberFormatException, which is printed and rethrown.
                    iReturn = Integer.parseInt(strMax);
                }
                iReturn++;
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
            throw e;
        } catch (SQLException e) {
            e.printStackTrace();
            throw e;
        } finally {
            // The result set is closed on both success and failure; the pool itself belongs to the
            // caller.
            if (resultSet != null) {
                resultSet.close();
            }
        }
        return iReturn;
    }
    /**
     * Inserts every schema in the vector inside one transaction. Each element is loaded into this
     * object's fields and written by insert(dbpool), so a failure on any element rolls back all
     * rows inserted earlier in the loop. Afterwards this object holds the last element's values.
     * An empty vector commits an empty transaction.
     */
    public void executeWriteOff(Vector accSubVoucherWriteOffSchemas,String strpWriteOffNo) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            // Each element must be an AccSubVoucherWriteOffSchema; any other type throws
            // ClassCastException, which triggers the rollback below.
            for (int i = 0; i < accSubVoucherWriteOffSchemas.size(); i++) {
                // Every field insert binds is copied first, so no value from the previous element
                // can leak into this row.
                setCenterCode(((AccSubVoucherWriteOffSchema)accSubVoucherWriteOffSchemas.get(i)).getCenterCode());
                setAccBookType(((AccSubVoucherWriteOffSchema)accSubVoucherWriteOffSchemas.get(i)).getAccBookType());
                setAccBookCode(((AccSubVoucherWriteOffSchema)accSubVoucherWriteOffSchemas.get(i)).getAccBookCode());
                setYearMonth(((AccSubVoucherWriteOffSchema)accSubVoucherWriteOffSchemas.get(i)).getYearMonth());
                setVoucherNo(((AccSubVoucherWriteOffSchema)accSubVoucherWriteOffSchemas.get(i)).getVoucherNo());
                setSuffixNo(((AccSubVoucherWriteOffSchema)accSubVoucherWriteOffSchemas.get(i)).getSuffixNo());
                setItemCode(((AccSubVoucherWriteOffSchema)accSubVoucherWriteOffSchemas.get(i)).getItemCode());
                setF01(((AccSubVoucherWriteOffSchema)accSubVoucherWriteOffSchemas.get(i)).getF01());
                setF02(((AccSubVoucherWriteOffSchema)accSubVoucherWriteOffSchemas.get(i)).getF02());
                setF03(((AccSubVoucherWriteOffSchema)accSubVoucherWriteOffSchemas.get(i)).getF03());
                setF04(((AccSubVoucherWriteOffSchema)accSubVoucherWriteOffSchemas.get(i)).getF04());
                setF05(((AccSubVoucherWriteOffSchema)accSubVoucherWriteOffSchemas.get(i)).getF05());
                setF06(((AccSubVoucherWriteOffSchema)accSubVoucherWriteOffSchemas.get(i)).getF06());
                setF07(((AccSubVoucherWriteOffSchema)accSubVoucherWriteOffSchemas.get(i)).getF07());
                setF08(((AccSubVoucherWriteOffSchema)accSubVoucherWriteOffSchemas.get(i)).getF08());
                setF09(((AccSubVoucherWriteOffSchema)accSubVoucherWriteOffSchemas.get(i)).getF09());
                setF10(((AccSubVoucherWriteOffSchema)accSubVoucherWriteOffSchemas.get(i)).getF10());
                setF11(((AccSubVoucherWriteOffSchema)accSubVoucherWriteOffSchemas.get(i)).getF11());
                setF12(((AccSubVoucherWriteOffSchema)accSubVoucherWriteOffSchemas.get(i)).getF12());
                setF13(((AccSubVoucherWriteOffSchema)accSubVoucherWriteOffSchemas.get(i)).getF13());
                setF14(((AccSubVoucherWriteOffSchema)accSubVoucherWriteOffSchemas.get(i)).getF14());
                setF15(((AccSubVoucherWriteOffSchema)accSubVoucherWriteOffSchemas.get(i)).getF15());
                setF16(((AccSubVoucherWriteOffSchema)accSubVoucherWriteOffSchemas.get(i)).getF16());
                setF17(((AccSubVoucherWriteOffSchema)accSubVoucherWriteOffSchemas.get(i)).getF17());
                setF18(((AccSubVoucherWriteOffSchema)accSubVoucherWriteOffSchemas.get(i)).getF18());
                setF19(((AccSubVoucherWriteOffSchema)accSubVoucherWriteOffSchemas.get(i)).getF19());
                setF20(((AccSubVoucherWriteOffSchema)accSubVoucherWriteOffSchemas.get(i)).getF20());
                setF21(((AccSubVoucherWriteOffSchema)accSubVoucherWriteOffSchemas.get(i)).getF21());
                setF22(((AccSubVoucherWriteOffSchema)accSubVoucherWriteOffSchemas.get(i)).getF22());
                setF23(((AccSubVoucherWriteOffSchema)accSubVoucherWriteOffSchemas.get(i)).getF23());
                setF24(((AccSubVoucherWriteOffSchema)accSubVoucherWriteOffSchemas.get(i)).getF24());
                setF25(((AccSubVoucherWriteOffSchema)accSubVoucherWriteOffSchemas.get(i)).getF25());
                setF26(((AccSubVoucherWriteOffSchema)accSubVoucherWriteOffSchemas.get(i)).getF26());
                setF27(((AccSubVoucherWriteOffSchema)accSubVoucherWriteOffSchemas.get(i)).getF27());
                setF28(((AccSubVoucherWriteOffSchema)accSubVoucherWriteOffSchemas.get(i)).getF28());
                setF29(((AccSubVoucherWriteOffSchema)accSubVoucherWriteOffSchemas.get(i)).getF29());
                setF30(((AccSubVoucherWriteOffSchema)accSubVoucherWriteOffSchemas.get(i)).getF30());
                // DirectionIdx is copied unchanged, and insert then applies its "00" default for
                // empty values.
                setDirectionIdx(((AccSubVoucherWriteOffSchema)accSubVoucherWriteOffSchemas.get(i)).getDirectionIdx());
                setDirectionOther(((AccSubVoucherWriteOffSchema)accSubVoucherWriteOffSchemas.get(i)).getDirectionOther());
                setRemark(((AccSubVoucherWriteOffSchema)accSubVoucherWriteOffSchemas.get(i)).getRemark());
                setCheckNo(((AccSubVoucherWriteOffSchema)accSubVoucherWriteOffSchemas.get(i)).getCheckNo());
                setCurrency(((AccSubVoucherWriteOffSchema)accSubVoucherWriteOffSchemas.get(i)).getCurrency());
                setExchangeRate(((AccSubVoucherWriteOffSchema)accSubVoucherWriteOffSchemas.get(i)).getExchangeRate());
                setDebitSource(((AccSubVoucherWriteOffSchema)accSubVoucherWriteOffSchemas.get(i)).getDebitSource());
                setCreditSource(((AccSubVoucherWriteOffSchema)accSubVoucherWriteOffSchemas.get(i)).getCreditSource());
                setDebitDest(((AccSubVoucherWriteOffSchema)accSubVoucherWriteOffSchemas.get(i)).getDebitDest());
                setCreditDest(((AccSubVoucherWriteOffSchema)accSubVoucherWriteOffSchemas.get(i)).getCreditDest());
                setFlag(((AccSubVoucherWriteOffSchema)accSubVoucherWriteOffSchemas.get(i)).getFlag());
                setVoucherDate(((AccSubVoucherWriteOffSchema)accSubVoucherWriteOffSchemas.get(i)).getVoucherDate());
                // Each element brings its own WriteOffNo, which becomes part of the inserted row's
                // key.
                setWriteOffNo(((AccSubVoucherWriteOffSchema)accSubVoucherWriteOffSchemas.get(i)).getWriteOffNo());
                setWriteOffSource(((AccSubVoucherWriteOffSchema)accSubVoucherWriteOffSchemas.get(i)).getWriteOffSource());
                setWriteOffDest(((AccSubVoucherWriteOffSchema)accSubVoucherWriteOffSchemas.get(i)).getWriteOffDest());
                setWriteOffOperatorCode(((AccSubVoucherWriteOffSchema)accSubVoucherWriteOffSchemas.get(i)).getWriteOffOperatorCode());
                setWriteOffDate(((AccSubVoucherWriteOffSchema)accSubVoucherWriteOffSchemas.get(i)).getWriteOffDate());
                // Passing the shared pool makes every insert join the same open transaction rather
                // than committing separately.
                insert(dbpool);
            }
            // Commit happens only after all elements have been inserted.
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception exception) {
            // Rolls back every row inserted in this call and then rethrows the exception that
            // stopped the loop.
            dbpool.rollbackTransaction();
            dbpool.close();
            throw exception;
        } finally {
            dbpool.close();
        }
    }
}
