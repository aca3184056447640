/*
 * Maps one row of the AccCorpusDeal table to the inherited AccCorpusDealSchema fields and back,
 * with insert, update, delete, single-row load, count and free-query methods. Most operations come
 * in two forms. One takes a DbPool the caller has already opened and leaves transaction control to
 * the caller. The other opens its own pool from the DDCCDATASOURCE property, wraps writes in a
 * transaction, and closes the pool before returning or rethrowing. Writes read the object's state
 * through the inherited getters, and getInfo loads a row back into the same object through the
 * setters.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccCorpusDealSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

public class DBAccCorpusDeal extends AccCorpusDealSchema{


	/**
	 * 插入数据
	 */
	public void insert(DbPool dbpool) throws Exception {
		// Works on the caller's pool and neither begins nor commits a transaction, so several
		// writes can share one transaction that the caller controls.
		String strSQL;
		// The DealNo value is the text returned by Str.getNextValString("AccCorpusDealID"),
		// concatenated into the SQL rather than bound, so getDealNo() is not used here and only 30
		// placeholders follow for the remaining 30 columns.
		strSQL = " Insert Into AccCorpusDeal"
				+ "( DealNo, DealType, CenterCode, AccBookType, AccBookCode, CorpusCode, CorpusName, CorpusType, MarketFlag, HoldAim, DealTime, DealCount, DealPrice, DealMoney, DealMarket, IncDividend, Cost, DiffPrice, SumCount, SumCost, WithDrawDividend, ReceivedIvidend, ComCode, Currency, PayWay, AccountCode, Remark, VoucherFlag, VoucherNum, YearMonth, Flag)"
				+ " values("
				+ Str.getNextValString("AccCorpusDealID")
				+ ","
				+ "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

		dbpool.prepareStatement(strSQL);
		// Placeholders are numbered from 1 and iIndex advances once per setter, so the setter
		// order must match the column list exactly; adding a column means adding a setter at the
		// same position. DealTime, the counts and the amounts use typed setters, while the rest
		// are bound as strings.
		int iIndex = 1;
		dbpool.setString(iIndex++, getDealType());
		dbpool.setString(iIndex++, getCenterCode());
		dbpool.setString(iIndex++, getAccBookType());
		dbpool.setString(iIndex++, getAccBookCode());
		dbpool.setString(iIndex++, getCorpusCode());
		dbpool.setString(iIndex++, getCorpusName());
		dbpool.setString(iIndex++, getCorpusType());
		dbpool.setString(iIndex++, getMarketFlag());
		dbpool.setString(iIndex++, getHoldAim());
		dbpool.setDateTime(iIndex++, getDealTime());
		dbpool.setInt(iIndex++, getDealCount());
		dbpool.setDouble(iIndex++, getDealPrice());
		dbpool.setDouble(iIndex++, getDealMoney());
		dbpool.setString(iIndex++, getDealMarket());
		dbpool.setDouble(iIndex++, getIncDividend());
		dbpool.setDouble(iIndex++, getCost());
		dbpool.setDouble(iIndex++, getDiffPrice());
		dbpool.setInt(iIndex++, getSumCount());
		dbpool.setDouble(iIndex++, getSumCost());
		dbpool.setDouble(iIndex++, getWithDrawDividend());
		dbpool.setDouble(iIndex++, getReceivedIvidend());
		dbpool.setString(iIndex++, getComCode());
		dbpool.setString(iIndex++, getCurrency());
		dbpool.setString(iIndex++, getPayWay());
		dbpool.setString(iIndex++, getAccountCode());
		dbpool.setString(iIndex++, getRemark());
		dbpool.setString(iIndex++, getVoucherFlag());
		dbpool.setString(iIndex++, getVoucherNum());
		dbpool.setString(iIndex++, getYearMonth());
		dbpool.setString(iIndex++, getFlag());
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	public void insert() throws Exception {
		// Opens its own pool on the data source named by the DDCCDATASOURCE property and runs
		// insert(DbPool) as a single transaction. Once the pool is open, it is committed and
		// closed on success, or rolled back, closed and the same exception rethrown on failure.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			insert(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		} catch (Exception e) {
			// The rollback runs before close, so the work of the failed statement is undone on the
			// connection that did it.
			dbpool.rollbackTransaction();
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}

	}


	/**
	 * 删除数据
	 */
	public void delete(DbPool dbpool, String tDealNo) throws Exception {
		String strSQL;
		// Deletes by key only; the affected-row count is not read here, so this method does not
		// report whether a row with that DealNo existed.
		strSQL = " Delete From AccCorpusDeal Where DealNo = ? ";
		dbpool.prepareStatement(strSQL);
		int iIndex = 1;
		dbpool.setString(iIndex++, tDealNo);
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();

	}

	public void delete(String tDealNo) throws Exception {
		// Same pattern as insert(): its own pool, commit on success, and rollback followed by
		// rethrow on failure.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			delete(dbpool, tDealNo);
			dbpool.commitTransaction();
			dbpool.close();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}

	}


	/**
	 * 更新数据
	 */
	public void update(DbPool dbpool) throws Exception {
		String strSQL;
		// Every column, DealNo included, is rewritten. DealNo is bound twice from getDealNo(),
		// first in SET and last in WHERE, so 32 placeholders are bound and the key itself stays
		// the same. The object must therefore hold the DealNo of the row to change, for example
		// one loaded by getInfo.
		strSQL = " Update AccCorpusDeal"
				+ " Set DealNo = ?, DealType = ?, CenterCode = ?, AccBookType = ?, AccBookCode = ?, CorpusCode = ?, CorpusName = ?, CorpusType = ?, MarketFlag = ?, HoldAim = ?, DealTime = ?, DealCount = ?, DealPrice = ?, DealMoney = ?, DealMarket = ?, IncDividend = ?, Cost = ?, DiffPrice = ?, SumCount = ?, SumCost = ?, WithDrawDividend = ?, ReceivedIvidend = ?, ComCode = ?, Currency = ?, PayWay = ?, AccountCode = ?, Remark = ?, VoucherFlag = ?, VoucherNum = ?, YearMonth = ?, Flag = ?"
				+ " Where DealNo = ?";
		dbpool.prepareStatement(strSQL);
		int iIndex = 1;
		dbpool.setString(iIndex++, getDealNo());
		dbpool.setString(iIndex++, getDealType());
		dbpool.setString(iIndex++, getCenterCode());
		dbpool.setString(iIndex++, getAccBookType());
		dbpool.setString(iIndex++, getAccBookCode());
		dbpool.setString(iIndex++, getCorpusCode());
		dbpool.setString(iIndex++, getCorpusName());
		dbpool.setString(iIndex++, getCorpusType());
		dbpool.setString(iIndex++, getMarketFlag());
		dbpool.setString(iIndex++, getHoldAim());
		dbpool.setDateTime(iIndex++, getDealTime());
		dbpool.setInt(iIndex++, getDealCount());
		dbpool.setDouble(iIndex++, getDealPrice());
		dbpool.setDouble(iIndex++, getDealMoney());
		dbpool.setString(iIndex++, getDealMarket());
		dbpool.setDouble(iIndex++, getIncDividend());
		dbpool.setDouble(iIndex++, getCost());
		dbpool.setDouble(iIndex++, getDiffPrice());
		dbpool.setInt(iIndex++, getSumCount());
		dbpool.setDouble(iIndex++, getSumCost());
		dbpool.setDouble(iIndex++, getWithDrawDividend());
		dbpool.setDouble(iIndex++, getReceivedIvidend());
		dbpool.setString(iIndex++, getComCode());
		dbpool.setString(iIndex++, getCurrency());
		dbpool.setString(iIndex++, getPayWay());
		dbpool.setString(iIndex++, getAccountCode());
		dbpool.setString(iIndex++, getRemark());
		dbpool.setString(iIndex++, getVoucherFlag());
		dbpool.setString(iIndex++, getVoucherNum());
		dbpool.setString(iIndex++, getYearMonth());
		dbpool.setString(iIndex++, getFlag());
		dbpool.setString(iIndex++, getDealNo());
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	public void update() throws Exception {
		// Same transaction pattern as insert() and delete(String), wrapping update(DbPool).
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			update(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		} catch (Exception e) {

			dbpool.rollbackTransaction();
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}

	}

	public int getInfo(DbPool dbpool, String tDealNo) throws Exception {
		// Loads the row with the given DealNo into this object and returns 0 when it is found or
		// 100 when no row matches; with no match, the fields keep whatever values they had before.
		int intResult = 0;
		String strSQL = " Select * From AccCorpusDeal"
				+ " Where DealNo = ? ";
		dbpool.prepareStatement(strSQL);
		int iIndex = 1;
		dbpool.setString(iIndex++, tDealNo);
		ResultSet rs = dbpool.executePreparedQuery();
		if (rs.next()) {
			setDealNo(rs.getString("dealNo"));
			setDealType(rs.getString("dealType"));
			setCenterCode(rs.getString("centerCode"));
			setAccBookType(rs.getString("accBookType"));
			setAccBookCode(rs.getString("accBookCode"));
			setCorpusCode(rs.getString("corpusCode"));
			setCorpusName(rs.getString("corpusName"));
			setCorpusType(rs.getString("corpusType"));
			setMarketFlag(rs.getString("marketFlag"));
			setHoldAim(rs.getString("holdAim"));
			// Numeric columns are read as numbers and turned into text by concatenation with "",
			// so a stored 3 becomes "3", 12.5 becomes "12.5", and a SQL NULL becomes "0" or "0.0".
			// A NULL dealTime becomes the text "null". IncDividend, WithDrawDividend and
			// ReceivedIvidend are read directly as strings instead.
			setDealTime(rs.getDate("dealTime") + "");
			setDealCount(rs.getInt("dealCount") + "");
			setDealPrice(rs.getDouble("dealPrice") + "");
			setDealMoney(rs.getDouble("dealMoney") + "");
			setDealMarket(rs.getString("dealMarket"));
			setIncDividend(rs.getString("incDividend"));
			setCost(rs.getDouble("cost") + "");
			setDiffPrice(rs.getDouble("diffPrice") + "");
			setSumCount(rs.getInt("sumCount") + "");
			setSumCost(rs.getDouble("sumCost") + "");
			setWithDrawDividend(rs.getString("withDrawDividend"));
			setReceivedIvidend(rs.getString("receivedIvidend"));
			setComCode(rs.getString("comCode"));
			setCurrency(rs.getString("currency"));
			setPayWay(rs.getString("payWay"));
			setAccountCode(rs.getString("accountCode"));
			setRemark(rs.getString("remark"));
			setVoucherFlag(rs.getString("voucherFlag"));
			setVoucherNum(rs.getString("voucherNum"));
			setYearMonth(rs.getString("yearMonth"));
			setFlag(rs.getString("flag"));
			intResult = 0;
		} else {
			intResult = 100;
		}
		rs.close();
		dbpool.closePreparedStatement();
		return intResult;
	}

	public int getInfo(String tDealNo) throws Exception {
		// The load is read-only, so no transaction is opened. The pool is closed whether the load
		// succeeds or throws, and the 0 or 100 code from getInfo(DbPool, String) is passed back
		// unchanged.
		int intResult = 0;
		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);
		try {
			intResult = getInfo(dbpool, tDealNo);
			dbpool.close();
		} catch (Exception e) {
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}
		return intResult;
	}

	public void open(String sql) {
	}

	public void fetch(int num) {
	}


	public void close() {
	}


	//查询操作结果集条数
  public int getCount(DbPool dbpool, String strWhere) throws Exception {
		int intCount = 0;
		// strWhere is appended verbatim after WHERE, so it must be a complete, non-empty condition
		// such as "CenterCode = '01'", or "1=1" to count every row. COUNT(*) yields one row, so
		// intCount stays 0 only when no row comes back.
		String strSQL = " SELECT COUNT(*) FROM AccCorpusDeal WHERE " +  strWhere;
		ResultSet rs = dbpool.query(strSQL);
		if (rs.next()) {
			intCount = rs.getInt(1);
			rs.close();
		}
		return intCount;
	}

	public int getCount(String strWhere) throws Exception {
		// Opens its own pool without a transaction and closes it on success and on failure before
		// returning the count or rethrowing.
		int intCount = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			intCount = getCount(dbpool, strWhere);
			dbpool.close();
		} catch (Exception e) {
			dbpool.close();
			throw e;
		} finally {
			dbpool.close();
		}
		return intCount;
	}

	public Vector findByConditions(String str) throws Exception,SQLException, NamingException {
		    // Only SQLException and NamingException are caught explicitly; any other exception
		    // from the query still passes through the finally block, which closes the pool.
		    Vector vector = new Vector();
		  DbPool dbpool = new DbPool();
	        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		  try {
			  vector = findByConditions(dbpool,str);
			  dbpool.close();
		  } catch (SQLException ex){
              dbpool.close();
              throw ex;
		  } catch (NamingException nex) {
			  dbpool.close();
			  throw nex;
		  } finally {
			  dbpool.close();
		  }
		  return vector;
  	}

	public Vector findByConditions(DbPool dbpool,String str) throws SQLException, NamingException {
		  // str is a complete SELECT statement run exactly as given, and each row must expose
		  // every column read below by name. Each row becomes a new plain AccCorpusDealSchema, not
		  // a DBAccCorpusDeal, and is added in result order. An empty result gives an empty
		  // Vector.
		  Vector vector = new Vector();
		  AccCorpusDealSchema tAccCorpusDealSchema = null;
			  ResultSet rs = dbpool.query(str);
			  while (rs.next()){
				  tAccCorpusDealSchema = new AccCorpusDealSchema();
				  tAccCorpusDealSchema.setDealNo(rs.getString("dealNo"));
				  tAccCorpusDealSchema.setDealType(rs.getString("dealType"));
				  tAccCorpusDealSchema.setCenterCode(rs.getString("centerCode"));
				  tAccCorpusDealSchema.setAccBookType(rs.getString("accBookType"));
				  tAccCorpusDealSchema.setAccBookCode(rs.getString("accBookCode"));
				  tAccCorpusDealSchema.setCorpusCode(rs.getString("corpusCode"));
				  tAccCorpusDealSchema.setCorpusName(rs.getString("corpusName"));
				  tAccCorpusDealSchema.setCorpusType(rs.getString("corpusType"));
				  tAccCorpusDealSchema.setMarketFlag(rs.getString("marketFlag"));
				  tAccCorpusDealSchema.setHoldAim(rs.getString("holdAim"));
				  tAccCorpusDealSchema.setDealTime(rs.getDate("dealTime") + "");
				  // Unlike getInfo, the numeric columns here are read with getString, so their
				  // text form is whatever the JDBC driver produces, and a NULL stays null rather
				  // than becoming "0".
				  tAccCorpusDealSchema.setDealCount(rs.getString("dealCount"));
				  tAccCorpusDealSchema.setDealPrice(rs.getString("dealPrice"));
				  tAccCorpusDealSchema.setDealMoney(rs.getString("dealMoney"));
				  tAccCorpusDealSchema.setDealMarket(rs.getString("dealMarket"));
				  tAccCorpusDealSchema.setIncDividend(rs.getString("incDividend"));
				  tAccCorpusDealSchema.setCost(rs.getString("cost"));
				  tAccCorpusDealSchema.setDiffPrice(rs.getString("diffPrice"));
				  tAccCorpusDealSchema.setSumCount(rs.getString("sumCount"));
				  tAccCorpusDealSchema.setSumCost(rs.getString("sumCost"));
				  tAccCorpusDealSchema.setWithDrawDividend(rs.getString("withDrawDividend"));
				  tAccCorpusDealSchema.setReceivedIvidend(rs.getString("receivedIvidend"));
				  tAccCorpusDealSchema.setComCode(rs.getString("comCode"));
				  tAccCorpusDealSchema.setCurrency(rs.getString("currency"));
				  tAccCorpusDealSchema.setPayWay(rs.getString("payWay"));
				  tAccCorpusDealSchema.setAccountCode(rs.getString("accountCode"));
				  tAccCorpusDealSchema.setRemark(rs.getString("remark"));
				  tAccCorpusDealSchema.setVoucherFlag(rs.getString("voucherFlag"));
				  tAccCorpusDealSchema.setVoucherNum(rs.getString("voucherNum"));
				  tAccCorpusDealSchema.setYearMonth(rs.getString("yearMonth"));
				  tAccCorpusDealSchema.setFlag(rs.getString("flag"));
				  vector.add(tAccCorpusDealSchema);
			  }
			rs.close();
		  return vector;

	}

	public static void main(String[] args){
	}


}
