/*
 * Stores and reads rows of the AccBondDeal table, using the fields inherited from the schema class
 * as the buffer for one row. Each of insert, delete, update, getInfo, getCount and
 * findByConditions comes in two forms. One form takes the caller's DbPool and only prepares,
 * binds, runs and closes a statement, so a caller can group several calls in one transaction. The
 * other form opens a pool from the data source named by the DDCCDATASOURCE property, delegates to
 * the first form and closes the pool; its write methods also begin, commit, or roll back. Insert
 * takes its key from a sequence, while update and getInfo find the row by DealNo. getInfo fills
 * this object, and findByConditions builds a new AccBondDealSchema for each row.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccBondDealSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Inherits the schema class, so every getter and setter below works on this object's own fields: a
 * caller sets fields and calls insert or update, or calls getInfo to fill them from a stored row.
 */
public class DBAccBondDeal extends AccBondDealSchema {
    /**
     * Adds one row from this object's fields on the caller's pool and leaves the transaction to
     * the caller. The DealNo held by this object is not written; the text returned by
     * Str.getNextValString("AccBondDealID") is placed into the values list as SQL and gives the
     * key.
     */
    public void insert(DbPool dbpool) throws Exception {
        // DealNo comes from the sequence, the other 44 columns are bound below
        String strSQL = " Insert Into AccBondDeal( " + "DealNo," +
        		"DealType," +
        		"CenterCode" +
        		",AccBookType," +
        		"AccBookCode," +
        		"BondKind," +
        		"BondCode," +
        		"BondName," +
        		"BondType," +
        		"InterestPayWay," +
        		"BondTerm," +
        		"BondRate," +
        		"StartDate," +
        		"EndDate," +
        		"MarketFlag," +
        		"HoldAim," +
        		"DealMarket," +
        		"DealWay," +
        		"DealMode," +
        		"LastDate," +
        		"DealTime," +
        		"DealCount," +
        		"ParValue," +
        		"Interest," +
        		"Price," +
        		"DealMoney," +
        		"DealInterest," +
        		"DealPrice," +
        		"InterestIncome," +
        		"DiffPrice," +
        		"Charge," +
        		"SumCount," +
        		"SumParvalue," +
        		"SumInterest," +
        		"SumPrice," +
        		"SumCost," +
        		"ComCode," +
        		"Currency," +
        		"PayWay," +
        		"AccountCode," +
        		"Remark," +
        		"VoucherFlag," +
        		"VoucherNum," +
        		"YearMonth," +
        		"Flag) " + " values(" 
        	+ Str.getNextValString("AccBondDealID") + ","
                + " ?," +
                " ?," +
                " ?," +
                " ?," +
                " ?," +
                " ?," +
                " ?," +
                " ?," +
                " ?," +
                " ?," +
                " ?," +
                " ?," +
                " ?," +
                " ?," +
                " ?," +
                " ?," +
                " ?," +
                " ?," +
                " ?," +
                " ?," +
                " ?," +
                " ?," +
                " ?," +
                " ?," +
                " ?," +
                " ?," +
                " ?," +
                " ?," +
                " ?," +
                " ?," +
                " ?," +
                " ?," +
                " ?," +
                " ?," +
                " ?," +
                " ?," +
                " ?," +
                " ?," +
                " ?," +
                " ?," +
                " ?," +
                " ?," +
                " ?," +
                " ?)";
        // The statement is prepared first; the set calls that follow fill its placeholders by
        // position.
        dbpool.prepareStatement(strSQL);
        
         // Positions start at 1, as in JDBC, and every bind increments index. The calls below must
         // therefore follow the column list exactly, because moving one call shifts every later
         // value into the wrong column. After the 44th bind, index is 45.
         int index = 1;

    
    	// Position 1 is DealType, because DealNo took the first column slot without a placeholder.
    	dbpool.setString(index++,getDealType()) ;
    	dbpool.setString(index++,getCenterCode()) ;
    	dbpool.setString(index++,getAccBookType()) ;
    	dbpool.setString(index++,getAccBookCode()) ;
    	dbpool.setString(index++,getBondKind()) ;
    	dbpool.setString(index++,getBondCode()) ;
    	dbpool.setString(index++,getBondName()) ;
    	dbpool.setString(index++,getBondType()) ;
    	dbpool.setString(index++,getInterestPayWay()) ;
    	// BondTerm, DealCount and SumCount are bound as int, rates and amounts as double, and the
    	// four dates through setDateTime.
    	dbpool.setInt(index++,getBondTerm()) ;
    	dbpool.setDouble(index++,getBondRate()) ;
    	dbpool.setDateTime(index++,getStartDate()) ;
    	dbpool.setDateTime(index++,getEndDate()) ;
    	dbpool.setString(index++,getMarketFlag()) ;
    	dbpool.setString(index++,getHoldAim()) ;
    	dbpool.setString(index++,getDealMarket()) ;
    	dbpool.setString(index++,getDealWay()) ;
    	dbpool.setString(index++,getDealMode()) ;
    	dbpool.setDateTime(index++,getLastDate()) ;
    	dbpool.setDateTime(index++,getDealTime()) ;
    	dbpool.setInt(index++,getDealCount()) ;
    	dbpool.setDouble(index++,getParValue()) ;
    	dbpool.setDouble(index++,getInterest()) ;
    	dbpool.setDouble(index++,getPrice()) ;
    	dbpool.setDouble(index++,getDealMoney()) ;
    	dbpool.setDouble(index++,getDealInterest()) ;
    	dbpool.setDouble(index++,getDealPrice()) ;
    	dbpool.setDouble(index++,getInterestIncome()) ;
    	dbpool.setDouble(index++,getDiffPrice()) ;
    	dbpool.setDouble(index++,getCharge()) ;
    	dbpool.setInt(index++,getSumCount()) ;
    	dbpool.setDouble(index++,getSumParvalue()) ;
    	dbpool.setDouble(index++,getSumInterest()) ;
    	dbpool.setDouble(index++,getSumPrice()) ;
    	dbpool.setDouble(index++,getSumCost()) ;
    	dbpool.setString(index++,getComCode()) ;
    	dbpool.setString(index++,getCurrency()) ;
    	dbpool.setString(index++,getPayWay()) ;
    	dbpool.setString(index++,getAccountCode()) ;
    	dbpool.setString(index++,getRemark()) ;
    	dbpool.setString(index++,getVoucherFlag()) ;
    	dbpool.setString(index++,getVoucherNum()) ;
    	dbpool.setString(index++,getYearMonth()) ;
    	dbpool.setString(index++,getFlag()) ;

    

    // The prepared statement is closed as soon as the update has run, so the method leaves no open
    // statement on the shared pool.
    dbpool.executePreparedUpdate();
    dbpool.closePreparedStatement();
    }

    /**
     * 功能：插入一条新记录
     * 参数：无
     * 返回值：无
     */
    public void insert() throws Exception {
        // A new pool is opened for this single insert, from the data source named by the
        // DDCCDATASOURCE property.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            // Begin, insert and commit run in that order. If insert or commit throws, the catch
            // rolls back and rethrows the same exception, so the row is not kept and the caller
            // sees the failure.
            dbpool.beginTransaction();
            insert(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw e;
        }
        finally {
            // The finally block also closes the pool when a thrown Error bypasses the catch, which
            // handles only Exception.
            dbpool.close();

        }

    }

    /**
     * 删除一条记录
     * @param dbpool DbPool
     * @param dealNo 交易编号
     * @throws Exception
     */
    public void delete(DbPool dbpool, String dealNo) throws Exception {
        // The row is matched on DealNo only. The affected-row count is not read, so this method
        // does not distinguish deleting one row from deleting none.
        String strSQL = " Delete From AccBondDeal Where DealNo =? ";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, dealNo);
        dbpool.executePreparedUpdate();
        
         dbpool.closePreparedStatement();
    }

    /**
     * 删除一条记录
     * @param dealNo 交易编号
     * @throws Exception
     */
    public void delete(String dealNo) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            // The delete runs in its own transaction, with rollback and rethrow on failure, in the
            // same order as insert().
            dbpool.beginTransaction();
            delete(dbpool, dealNo);
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw e;
        }
        finally {
            dbpool.close();

        }
    }

    /**
     * 修改一条记录
     * @param dbpool DbPool
     * @throws Exception
     */
    public void update(DbPool dbpool) throws Exception {
        // Sets all 45 columns, DealNo included, and finds the row through the 46th placeholder.
        // Both DealNo slots receive this object's DealNo, so the key keeps its value. The object
        // must already hold the DealNo of an existing row, for example after getInfo.
        String strSQL = " Update AccBondDeal Set DealNo = ?, DealType = ?, CenterCode =?, AccBookType =?, AccBookCode = ?, BondKind = ?, BondCode = ?, BondName =?, BondType = ?, InterestPayWay = ?, BondTerm = ?, BondRate = ?, StartDate = ?, EndDate = ?, MarketFlag =?, HoldAim = ?, DealMarket =?, DealWay = ?, DealMode = ?, LastDate = ?, DealTime = ?, DealCount = ?, ParValue = ?, Interest = ?, Price = ?, DealMoney = ?, DealInterest = ?, DealPrice = ?, InterestIncome = ?, DiffPrice = ?, Charge = ?, SumCount = ?, SumParvalue =?, SumInterest = ?, SumPrice = ?, SumCost =?, ComCode = ?, Currency = ?, PayWay = ?, AccountCode = ?, Remark = ?, VoucherFlag = ?, VoucherNum = ?, YearMonth = ?, Flag = ? Where DealNo = ?";
        dbpool.prepareStatement(strSQL);
        int index = 1;

                // The key is bound with setLong here and with setString in the WHERE slot at the
                // end; both read getDealNo().
                dbpool.setLong(index++, getDealNo());
        	dbpool.setString(index++, getDealType());
        	dbpool.setString(index++, getCenterCode());
        	dbpool.setString(index++, getAccBookType());
        	dbpool.setString(index++, getAccBookCode());
        	dbpool.setString(index++, getBondKind());
        	dbpool.setString(index++, getBondCode());
        	dbpool.setString(index++, getBondName());
        	dbpool.setString(index++, getBondType());
        	dbpool.setString(index++, getInterestPayWay());
        	dbpool.setInt(index++, getBondTerm());
        	dbpool.setDouble(index++, getBondRate());
        	dbpool.setDateTime(index++, getStartDate());
        	dbpool.setDateTime(index++, getEndDate());
        	dbpool.setString(index++, getMarketFlag());
        	dbpool.setString(index++, getHoldAim());
        	dbpool.setString(index++, getDealMarket());
        	dbpool.setString(index++, getDealWay());
        	dbpool.setString(index++, getDealMode());
        	dbpool.setDateTime(index++, getLastDate());
        	dbpool.setDateTime(index++, getDealTime());
        	dbpool.setInt(index++, getDealCount());
        	dbpool.setDouble(index++, getParValue());
        	dbpool.setDouble(index++, getInterest());
        	dbpool.setDouble(index++, getPrice());
        	dbpool.setDouble(index++, getDealMoney());
        	dbpool.setDouble(index++, getDealInterest());
        	dbpool.setDouble(index++, getDealPrice());
        	dbpool.setDouble(index++, getInterestIncome());
        	dbpool.setDouble(index++, getDiffPrice());
        	dbpool.setDouble(index++, getCharge());
        	dbpool.setInt(index++, getSumCount());
        	dbpool.setDouble(index++, getSumParvalue());
        	dbpool.setDouble(index++, getSumInterest());
        	dbpool.setDouble(index++, getSumPrice());
        	dbpool.setDouble(index++, getSumCost());
        	dbpool.setString(index++, getComCode());
        	dbpool.setString(index++, getCurrency());
        	dbpool.setString(index++, getPayWay());
        	dbpool.setString(index++, getAccountCode());
        	dbpool.setString(index++, getRemark());
        	dbpool.setString(index++, getVoucherFlag());
        	dbpool.setString(index++, getVoucherNum());
        	dbpool.setString(index++, getYearMonth());
        	dbpool.setString(index++, getFlag());
        	// Position 46 is the WHERE DealNo. If no row has this key, no row changes, and the
        	// count is not read.
        	dbpool.setString(index++, getDealNo());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * 修改一条记录
     * @throws Exception
     */
    public void update() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            // Follows the same sequence as insert(): begin, update, commit, or roll back and
            // rethrow.
            update(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw e;
        }
        finally {
            dbpool.close();
        }
    }

    /**
     * 取单条信息
     * @param dbpool DbPool
     * @param dealNo 交易编号
     * @return int 0 找到记录，100 未找到
     * @throws Exception
     */
    public int getInfo(DbPool dbpool, String dealNo) throws Exception {
        int intResult = 0;

        // Only the first matching row is read; any further rows with the same DealNo are ignored.
        String strSQL = " Select * From AccBondDeal Where DealNo = ?";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        
        dbpool.setString(index++, dealNo);

        ResultSet rsInfo = dbpool.executePreparedQuery();
        // Fields are copied only when a row exists. On a miss, this object keeps whatever values
        // it held before.
        if (rsInfo.next()) {
        	setDealNo(rsInfo.getString("dealNo"));
            setDealType(rsInfo.getString("dealType"));
            setCenterCode(rsInfo.getString("centerCode"));
            setAccBookType(rsInfo.getString("accBookType"));
            setAccBookCode(rsInfo.getString("accBookCode"));
            setBondKind(rsInfo.getString("bondKind"));
            setBondCode(rsInfo.getString("bondCode"));
            setBondName(rsInfo.getString("bondName"));
            setBondType(rsInfo.getString("bondType"));
            setInterestPayWay(rsInfo.getString("interestPayWay"));
            // Numeric columns are read here through getString, so a SQL NULL reaches the setter as
            // null. findByConditions reads the same columns with getInt or getDouble, which turn
            // NULL into 0.
            setBondTerm(rsInfo.getString("bondTerm"));
            setBondRate(rsInfo.getString("bondRate"));
            // Dates go through getDate and string concatenation. A stored date therefore becomes
            // text in yyyy-mm-dd form, a NULL becomes the text "null", and DealTime keeps only its
            // date part.
            setStartDate(""+rsInfo.getDate("startDate"));
            setEndDate(""+rsInfo.getDate("endDate"));
            setMarketFlag(rsInfo.getString("marketFlag"));
            setHoldAim(rsInfo.getString("holdAim"));
            setDealMarket(rsInfo.getString("dealMarket"));
            setDealWay(rsInfo.getString("dealWay"));
            setDealMode(rsInfo.getString("dealMode"));
            setLastDate(""+rsInfo.getDate("lastDate"));
            setDealTime(""+rsInfo.getDate("dealTime"));
            setDealCount(rsInfo.getString("dealCount"));
            setParValue(rsInfo.getString("parValue"));
            setInterest(rsInfo.getString("interest"));
            setPrice(rsInfo.getString("price"));
            setDealMoney(rsInfo.getString("dealMoney"));
            setDealInterest(rsInfo.getString("dealInterest"));
            setDealPrice(rsInfo.getString("dealPrice"));
            setInterestIncome(rsInfo.getString("interestIncome"));
            setDiffPrice(rsInfo.getString("diffPrice"));
            setCharge(rsInfo.getString("charge"));
            setSumCount(rsInfo.getString("sumCount"));
            setSumParvalue(rsInfo.getString("sumParvalue"));
            setSumInterest(rsInfo.getString("sumInterest"));
            setSumPrice(rsInfo.getString("sumPrice"));
            setSumCost(rsInfo.getString("sumCost"));
            setComCode(rsInfo.getString("comCode"));
            setCurrency(rsInfo.getString("currency"));
            setPayWay(rsInfo.getString("payWay"));
            setAccountCode(rsInfo.getString("accountCode"));
            setRemark(rsInfo.getString("remark"));
            setVoucherFlag(rsInfo.getString("voucherFlag"));
            setVoucherNum(rsInfo.getString("voucherNum"));
            setYearMonth(rsInfo.getString("yearMonth"));
            setFlag(rsInfo.getString("flag"));

            intResult = 0;
        } else {
            intResult = 100;
        }
        // The result set is closed before the prepared statement it came from.
        rsInfo.close();
        
         dbpool.closePreparedStatement();
        return intResult;
    }

    /**
     * 取单条信息
     * @param dealNo 交易编号
     * @return int 0 找到记录，100 未找到
     * @throws Exception
     */
    public int getInfo(String dealNo) throws Exception {
        int intResult = 0;
        // A read needs no transaction, so this form only opens the pool, delegates and closes it.
        // Any exception is rethrown unchanged after the pool is closed.
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);
        try {
            intResult = getInfo(dbpool, dealNo);
            dbpool.close();
        } catch (Exception e) {
            dbpool.close();
            throw e;
        }
        finally {
            dbpool.close();
        }
        return intResult;
    }

    /**
     * 以后供查询使用
     * @param strSQL String
     */
    public void open(String strSQL) {
    }

    /**
     * @param index int
     */
    public void fetch(int index) {
    }

    public void close() {
    }

    /**
     * 取得指定条件的记录的个数
     * @param strWhere 指定的条件
     * @return int 纪录个数
     * @throws Exception
     */
    public int getCount(DbPool dbpool, String strWhere) throws Exception {
        int intCount = 0;
        // strWhere is appended after WHERE as raw SQL. For example, "Flag = '1'" gives SELECT
        // COUNT(*) FROM AccBondDeal WHERE Flag = '1'. It must be a complete, non-empty condition,
        // because an empty one leaves a bare WHERE that the database rejects.
        String strSQL = " SELECT COUNT(*) FROM AccBondDeal WHERE " + strWhere;
        ResultSet rs = dbpool.query(strSQL);
        // COUNT(*) always returns one row, so this branch runs and intCount takes the count; it
        // stays 0 only if no row comes back.
        if (rs.next()) {
            intCount = rs.getInt(1);
            rs.close();
        }
        return intCount;
    }

    /**
     * 取得指定条件的记录的个数
     * @param strWhere 指定的条件
     * @return int 纪录个数
     * @throws Exception
     */
    public int getCount(String strWhere) throws Exception {
        int intCount = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            // Same open, delegate, close pattern as getInfo(String), with no transaction.
            intCount = getCount(dbpool, strWhere);
            dbpool.close();
        } catch (Exception e) {
            dbpool.close();
            throw e;
        }
        finally {
            dbpool.close();
        }
        return intCount;
    }

    /**
     * 执行SQL语句，以记录对象的集合返回各个字段的内容
     * @param strSQL String
     * @throws SQLException
     * @throws NamingException
     * @return Vector
     */
    public Vector findByConditions(String strSQL) throws Exception, SQLException,
            NamingException {
        Vector vector = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            vector = findByConditions(dbpool, strSQL);
            dbpool.close();
        } catch (SQLException sqle) {
            dbpool.close();
            throw sqle;
        } catch (NamingException ne) {
            dbpool.close();
            throw ne;
        }
        finally {
            dbpool.close();
        }
        return vector;
    }

    /**
     * 执行SQL语句，以记录对象的集合返回各个字段的内容
     * @param dbpool DbPool
     * @param strSQL String
     * @throws SQLException
     * @throws NamingException
     * @return Vector
     */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws
            SQLException, NamingException {
        // strSQL runs exactly as given, so it must return columns with the labels read below, as
        // Select * From AccBondDeal does; a missing label makes the JDBC getter throw
        // SQLException. Each row becomes a new AccBondDealSchema rather than a DBAccBondDeal, and
        // an empty result gives an empty Vector.
        Vector vector = new Vector();
        AccBondDealSchema ds = null;
        ResultSet rsVector = dbpool.query(strSQL);
        while (rsVector.next()) {
            ds = new AccBondDealSchema();
		    ds.setDealNo(rsVector.getString("dealNo"));
            ds.setDealType(rsVector.getString("dealType"));
            ds.setCenterCode(rsVector.getString("centerCode"));
            ds.setAccBookType(rsVector.getString("accBookType"));
            ds.setAccBookCode(rsVector.getString("accBookCode"));
            ds.setBondKind(rsVector.getString("bondKind"));
            ds.setBondCode(rsVector.getString("bondCode"));
            ds.setBondName(rsVector.getString("bondName"));
            ds.setBondType(rsVector.getString("bondType"));
            ds.setInterestPayWay(rsVector.getString("interestPayWay"));
            // Numbers are read as int or double and turned into text. A SQL NULL becomes "0" or
            // "0.0", and a rate of 5.25 becomes "5.25".
            ds.setBondTerm(""+rsVector.getInt("bondTerm"));
            ds.setBondRate(""+rsVector.getDouble("bondRate"));
            // Dates follow the same getDate and concatenation path as getInfo, giving yyyy-mm-dd
            // text, or "null" for a NULL column.
            ds.setStartDate(""+rsVector.getDate("startDate"));
            ds.setEndDate(""+rsVector.getDate("endDate"));
            ds.setMarketFlag(rsVector.getString("marketFlag"));
            ds.setHoldAim(rsVector.getString("holdAim"));
            ds.setDealMarket(rsVector.getString("dealMarket"));
            ds.setDealWay(rsVector.getString("dealWay"));
            ds.setDealMode(rsVector.getString("dealMode"));
            ds.setLastDate(""+rsVector.getDate("lastDate"));
            ds.setDealTime(""+rsVector.getDate("dealTime"));
            ds.setDealCount(""+rsVector.getInt("dealCount"));
            ds.setParValue(""+rsVector.getDouble("parValue"));
            ds.setInterest(""+rsVector.getDouble("interest"));
            ds.setPrice(""+rsVector.getDouble("price"));
            ds.setDealMoney(""+rsVector.getDouble("dealMoney"));
            ds.setDealInterest(""+rsVector.getDouble("dealInterest"));
            ds.setDealPrice(""+rsVector.getDouble("dealPrice"));
            ds.setInterestIncome(""+rsVector.getDouble("interestIncome"));
            ds.setDiffPrice(""+rsVector.getDouble("diffPrice"));
            ds.setCharge(""+rsVector.getDouble("charge"));
            ds.setSumCount(""+rsVector.getInt("sumCount"));
            ds.setSumParvalue(""+rsVector.getDouble("sumParvalue"));
            ds.setSumInterest(""+rsVector.getDouble("sumInterest"));
            ds.setSumPrice(""+rsVector.getDouble("sumPrice"));
            ds.setSumCost(""+rsVector.getDouble("sumCost"));
            ds.setComCode(rsVector.getString("comCode"));
            ds.setCurrency(rsVector.getString("currency"));
            ds.setPayWay(rsVector.getString("payWay"));
            ds.setAccountCode(rsVector.getString("accountCode"));
            ds.setRemark(rsVector.getString("remark"));
            ds.setVoucherFlag(rsVector.getString("voucherFlag"));
            ds.setVoucherNum(rsVector.getString("voucherNum"));
            ds.setYearMonth(rsVector.getString("yearMonth"));
            ds.setFlag(rsVector.getString("flag"));

            // Rows are added in the order the query returns them, so any ordering must come from
            // the SQL itself.
            vector.add(ds);
        }

        // Only the result set is closed here, since nothing was prepared through prepareStatement
        // in this method.
        rsVector.close();

        return vector;

    }



    public static void main(String[] args) {}
}
