/*
 * Reads and writes rows of the AccRawVoucher table using the voucher fields this class inherits
 * from AccRawVoucherSchema. Most operations come in pairs. The method that takes a DbPool runs its
 * SQL on a connection the caller already opened and leaves commit and close to the caller. Its
 * partner without a pool opens one on the DDCCDATASOURCE property, delegates, and closes it; the
 * writers and getSumMoney also wrap the call in a transaction. Inserts and full updates bind the
 * getters to placeholders in a fixed column order. Lookups copy the first matching row into this
 * object and return 0 when found or 100 when not, while the findByConditions methods return a
 * Vector of new schema objects.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccRawVoucherSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

//父类：AccRawVoucherSchema

public class DBAccRawVoucher extends AccRawVoucherSchema {

	/**
	 * Inserts this object as one new row on the caller's pool and does not begin, commit or close
	 * anything, so the caller owns the transaction. SerialNo is not taken from the object. Its
	 * value is the SQL text that Str.getNextValString returns for AccRawVoucherID, spliced
	 * straight into the values list. The 60 placeholders therefore start at AccBookType, matching
	 * the other 60 of the 61 listed columns.
	 */
	public void insert(DbPool dbpool) throws Exception {
        // 把F11和itemDesc中的单引号替换为全角单引号
		String strF11 = Str.replace(getF11(),"'","‘");
		// Only F11 and ItemDesc go through this replacement; every other text field is bound
		// exactly as the getter returns it. The values are bound as parameters, so the replacement
		// changes what is stored: an ItemDesc of it's is saved with ‘ in place of the apostrophe.
		String strItemDesc = Str.replace(getItemDesc(),"'","‘");

		// Prepare SQL
    	String strSQL = " Insert Into AccRawVoucher"
    			+ "( SerialNo, AccBookType, VoucherSource, CenterCode, ReceiptType, "
    			+ "ReceiptNo, PolicyType1, PolicyType, PolicyNo1, PolicyNo, PolicyDate, PayWay, CheckNo, "
    			+ "AccountCode, Currency, ExchangeRate, SumMoney, ItemDesc, RelateReason, F01, F02, "
    			+ "F03, F04, F05, F06, F07, F08, F09, F10, F11, F12, "
    			+ "F13, F14, F15, F16, F17, F18, F19, F20, F21, F22, "
    			+ "F23, F24, F25, F26, F27, F28, F29, F30, RawUnit, RawOper, "
    			+ "AccBookCode, ItemCode, VoucherYearMonth, VoucherNo, SuffixNo1, SuffixNo2, VoucherFlag, "
    			+ "GeneUnit, GeneOper, Flag)"
    			+ " values("
    			+ Str.getNextValString("AccRawVoucherID")
    			+ ","
    			+ "?,?,?,?,?,?,?,?,?,?,"//10
    			+ "?,?,?,?,?,?,?,?,?,?,"//10
    			+ "?,?,?,?,?,?,?,?,?,?,"//10
    			+ "?,?,?,?,?,?,?,?,?,?,"//10
    			+ "?,?,?,?,?,?,?,?,?,?,"//10
    			+ "?,?,?,?,?,?,?,?,?,?)";

    	// Execute SQL
		dbpool.prepareStatement(strSQL);
    	// Positions are 1-based and advance once per set call, so the call order below must match
    	// the column list exactly. AccBookType is 1, F11 is 29 and Flag is 60. Adding a column
    	// means adding its name, a ? and a set call at the same position in all three places.
    	int index = 1;

    	// 设置参数	
		dbpool.setString(index++, getAccBookType());
		dbpool.setString(index++, getVoucherSource());
		dbpool.setString(index++, getCenterCode());
		dbpool.setString(index++, getReceiptType());
		dbpool.setString(index++, getReceiptNo());
        dbpool.setString(index++, getPolicyType1());
		dbpool.setString(index++, getPolicyType());
		dbpool.setString(index++, getPolicyNo1());
		dbpool.setString(index++, getPolicyNo());
		// The typed setters follow the column kinds: PolicyDate as a date-time, ExchangeRate and
		// SumMoney as doubles, and SuffixNo1 and SuffixNo2 as longs. Every other column is bound
		// as a string.
		dbpool.setDateTime(index++, getPolicyDate());
		dbpool.setString(index++, getPayWay());
		dbpool.setString(index++, getCheckNo());
		dbpool.setString(index++, getAccountCode());
		dbpool.setString(index++, getCurrency());
		dbpool.setDouble(index++, getExchangeRate());
		dbpool.setDouble(index++, getSumMoney());
		dbpool.setString(index++, strItemDesc);
		dbpool.setString(index++, getRelateReason());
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
		dbpool.setString(index++, strF11); 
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
		dbpool.setString(index++, getRawUnit());
		
		dbpool.setString(index++, getRawOper());
		dbpool.setString(index++, getAccBookCode());
		dbpool.setString(index++, getItemCode());
		dbpool.setString(index++, getVoucherYearMonth());
		dbpool.setString(index++, getVoucherNo());
		dbpool.setLong(index++, getSuffixNo1());
		dbpool.setLong(index++, getSuffixNo2());
		dbpool.setString(index++, getVoucherFlag());		
		dbpool.setString(index++, getGeneUnit());
		dbpool.setString(index++, getGeneOper());
		dbpool.setString(index++, getFlag());
	  
		dbpool.executePreparedUpdate();                                                   
		dbpool.closePreparedStatement();
	}

	/**
	 * 自动分配Key（序列）形式添加数据
	 */
	public void insert() throws Exception {
		// Self-contained insert. It opens a pool on the data source named by the DDCCDATASOURCE
		// system property and runs insert(DbPool) inside a transaction. On any exception it rolls
		// back and rethrows the same exception. open runs before the try, so a failure to open
		// propagates without any rollback or close being attempted.
		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");    
		dbpool.open(strDataSource);                                                  
		try{
			dbpool.beginTransaction();
			insert(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		}catch (Exception ex) {
			// Any failure inside the try, including one thrown by commit, rolls back the work done
			// on this pool before the exception is passed on unchanged.
			dbpool.rollbackTransaction();
			dbpool.close();
			throw ex;
		}finally{
			// finally closes the pool once more after the explicit close in the try or catch, so
			// every exit calls close at least twice.
			dbpool.close();
		}
	}

	/**
	 * Deletes the rows whose SerialNo equals the given text, on the caller's pool and transaction.
	 * The key is embedded as a quoted literal with each ' doubled, so 12'3 becomes '12''3'. A null
	 * key becomes the literal 'null' through String.valueOf.
	 */
	public void delete(DbPool dbpool,String strSerialNo) throws Exception {
		String strSQL = " Delete From AccRawVoucher Where SerialNo = '"
				+ String.valueOf(strSerialNo).replace("'", "''") + "'";
		// The delete runs as plain SQL text through DbPool.delete rather than as a prepared
		// statement.
		dbpool.delete(strSQL);
	}

	/**
	 * 根据指定SerialNo 删除数据
	 */
	public void delete(String strSerialNo) throws Exception {
		// Opens its own pool and transaction around delete(DbPool, String). It commits on success,
		// and on failure it rolls back and rethrows.
		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");  
		dbpool.open(strDataSource);                                     
		try{
			dbpool.beginTransaction();
			//执行一下
			delete(dbpool,strSerialNo);
			dbpool.commitTransaction();
			dbpool.close();
		}catch (Exception ex) {
			dbpool.rollbackTransaction();
			dbpool.close();
			throw ex;
		}finally{
			dbpool.close();
		}
	}
		
	/**
	 * Transactional wrapper for the read below. The sum runs between begin and commit on a fresh
	 * pool, and any failure is rolled back and rethrown after closing.
	 */
	public double getSumMoney(String strwherepart) throws Exception{
		double sumMoney = 0;
		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");  
		dbpool.open(strDataSource);                                     
		try{
			dbpool.beginTransaction();
			//执行一下
			sumMoney = getSumMoney(dbpool,strwherepart);
			dbpool.commitTransaction();
			dbpool.close();
		}catch (Exception ex) {
			dbpool.rollbackTransaction();
			dbpool.close();
			throw ex;
		}finally{
			dbpool.close();
		}
		// sumMoney keeps its initial 0 if the query produced no row at all.
		return sumMoney;
	}    
	
	/**   根据Where子句返回合计SumMoney   */
	public double getSumMoney(DbPool dbpool,String strWherePart) throws Exception {
		double sumMoney = 0;
		// strWherePart is appended verbatim after Where. It must be a complete condition without
		// that keyword, with its values already quoted and escaped by the caller; for example,
		// CenterCode='01' yields ... From AccRawVoucher Where CenterCode='01'.
		String strSQL = "SELECT sum(SumMoney) From AccRawVoucher Where " + strWherePart;
		ResultSet res = dbpool.query(strSQL);
		if (res.next()){
			// SUM over zero matching rows is SQL NULL, which getDouble reports as 0. An empty
			// match therefore returns 0.0, the same as rows whose amounts add up to zero.
			sumMoney = res.getDouble(1);
			res.close();
		}
		return sumMoney;
	}

	/**
	 * 根据Key 更新数据  
	 **/
	public void update(DbPool dbpool) throws Exception {
        // 把F11和itemDesc中的单引号替换为全角单引号
		String strF11 = Str.replace(getF11(),"'","‘");
		// Same replacement as in insert, so rows written by insert and by update store F11 and
		// ItemDesc the same way.
		String strItemDesc = Str.replace(getItemDesc(),"'","‘");

		// Rewrites every column of the row whose SerialNo equals this object's SerialNo, including
		// setting SerialNo to itself. There are 62 placeholders: 61 in the set list plus the key
		// in the where clause.
		String strSQL = " Update AccRawVoucher Set " +" SerialNo=?, AccBookType=?, VoucherSource=?, CenterCode=?, "
    			+ "ReceiptType=?, ReceiptNo=?, PolicyType1=?, PolicyType=?, PolicyNo1=?, PolicyNo=?, PolicyDate=?, PayWay=?, CheckNo=?, "
    			+ "AccountCode=?, Currency=?, ExchangeRate=?, SumMoney=?, ItemDesc=?, RelateReason=?, F01=?, F02=?, "
    			+ "F03=?, F04=?, F05=?, F06=?, F07=?, F08=?, F09=?, F10=?, F11=?, F12=?, "
    			+ "F13=?, F14=?, F15=?, F16=?, F17=?, F18=?, F19=?, F20=?, F21=?, F22=?, "
    			+ "F23=?, F24=?, F25=?, F26=?, F27=?, F28=?, F29=?, F30=?, RawUnit=?, RawOper=?, "
    			+ "AccBookCode=?, ItemCode=?, VoucherYearMonth=?, VoucherNo=?, SuffixNo1=?, SuffixNo2=?, VoucherFlag=?, "
    			+ "GeneUnit=?, GeneOper=?, Flag =?"
    			+ " where SerialNo = ?";

		dbpool.prepareStatement(strSQL);
		int index = 1;
		// SerialNo is bound twice, once here as the new value at position 1 and once at the end as
		// the key at position 62. Both take the same value, so this method never changes a row's
		// key.
		dbpool.setLong(index++, getSerialNo());
		dbpool.setString(index++, getAccBookType());
		dbpool.setString(index++, getVoucherSource());
		dbpool.setString(index++, getCenterCode());
		dbpool.setString(index++, getReceiptType());
		
		dbpool.setString(index++, getReceiptNo());
        dbpool.setString(index++, getPolicyType1());
		dbpool.setString(index++, getPolicyType());
		dbpool.setString(index++, getPolicyNo1());
		dbpool.setString(index++, getPolicyNo());
		dbpool.setDateTime(index++, getPolicyDate());
		
		dbpool.setString(index++, getPayWay());
		dbpool.setString(index++, getCheckNo());
		dbpool.setString(index++, getAccountCode());
		dbpool.setString(index++, getCurrency());
		dbpool.setDouble(index++, getExchangeRate());
		
		dbpool.setDouble(index++, getSumMoney());
		// ItemDesc here and F11 at position 30 take the replaced copies made above, not the raw
		// getters.
		dbpool.setString(index++, strItemDesc);
		dbpool.setString(index++, getRelateReason());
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
		dbpool.setString(index++, strF11);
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
		dbpool.setString(index++, getRawUnit());
		dbpool.setString(index++, getRawOper());
		
		dbpool.setString(index++, getAccBookCode());
		dbpool.setString(index++, getItemCode());
		dbpool.setString(index++, getVoucherYearMonth());		
		dbpool.setString(index++, getVoucherNo());
		dbpool.setLong(index++, getSuffixNo1());
		dbpool.setLong(index++, getSuffixNo2());
		dbpool.setString(index++, getVoucherFlag());
		dbpool.setString(index++, getGeneUnit());
		dbpool.setString(index++, getGeneOper());
		dbpool.setString(index++, getFlag());
		// Position 62 is the key of the where clause, so only the row with this SerialNo is
		// targeted.
		dbpool.setLong(index++, getSerialNo());

		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();

	}
	/**
	 * 同update，但F01~F30去除首尾空格，且不替换单引号
	 * **/
	public void updateNew(DbPool dbpool) throws Exception {
		// Uses the same statement and the same 62 positions as update, so the two binding lists
		// must stay in step if columns are added or reordered.
		String strSQL = " Update AccRawVoucher Set " +" SerialNo=?, AccBookType=?, VoucherSource=?, CenterCode=?, "
    			+ "ReceiptType=?, ReceiptNo=?, PolicyType1=?, PolicyType=?, PolicyNo1=?, PolicyNo=?, PolicyDate=?, PayWay=?, CheckNo=?, "
    			+ "AccountCode=?, Currency=?, ExchangeRate=?, SumMoney=?, ItemDesc=?, RelateReason=?, F01=?, F02=?, "
    			+ "F03=?, F04=?, F05=?, F06=?, F07=?, F08=?, F09=?, F10=?, F11=?, F12=?, "
    			+ "F13=?, F14=?, F15=?, F16=?, F17=?, F18=?, F19=?, F20=?, F21=?, F22=?, "
    			+ "F23=?, F24=?, F25=?, F26=?, F27=?, F28=?, F29=?, F30=?, RawUnit=?, RawOper=?, "
    			+ "AccBookCode=?, ItemCode=?, VoucherYearMonth=?, VoucherNo=?, SuffixNo1=?, SuffixNo2=?, VoucherFlag=?, "
    			+ "GeneUnit=?, GeneOper=?, Flag =?"
    			+ " where SerialNo = ?";

		dbpool.prepareStatement(strSQL);
		int index = 1;
		dbpool.setLong(index++, getSerialNo());
		dbpool.setString(index++, getAccBookType());
		dbpool.setString(index++, getVoucherSource());
		dbpool.setString(index++, getCenterCode());
		dbpool.setString(index++, getReceiptType());
		
		dbpool.setString(index++, getReceiptNo());
        dbpool.setString(index++, getPolicyType1());
		dbpool.setString(index++, getPolicyType());
		dbpool.setString(index++, getPolicyNo1());
		dbpool.setString(index++, getPolicyNo());
		dbpool.setDateTime(index++, getPolicyDate());
		
		dbpool.setString(index++, getPayWay());
		dbpool.setString(index++, getCheckNo());
		dbpool.setString(index++, getAccountCode());
		dbpool.setString(index++, getCurrency());
		dbpool.setDouble(index++, getExchangeRate());
		
		dbpool.setDouble(index++, getSumMoney());
		// ItemDesc goes in raw here, so any ' it holds is stored as typed, unlike in insert and
		// update.
		dbpool.setString(index++, getItemDesc());
		dbpool.setString(index++, getRelateReason());
		// trim is called directly on each of the getters for F01 to F30, so all thirty must be
		// non-null before this method is called.
		dbpool.setString(index++, getF01().trim());
		dbpool.setString(index++, getF02().trim());
		
		dbpool.setString(index++, getF03().trim());
		dbpool.setString(index++, getF04().trim());
		dbpool.setString(index++, getF05().trim());
		dbpool.setString(index++, getF06().trim());
		dbpool.setString(index++, getF07().trim());
		
		dbpool.setString(index++, getF08().trim());
		dbpool.setString(index++, getF09().trim());
		dbpool.setString(index++, getF10().trim());
		// The same input can be stored differently by the two update methods. For the text O'K
		// padded with spaces, update keeps the spaces and stores ‘, while this method drops the
		// spaces and keeps the '.
		dbpool.setString(index++, getF11().trim());
		dbpool.setString(index++, getF12().trim());
		
		dbpool.setString(index++, getF13().trim());
		dbpool.setString(index++, getF14().trim());
		dbpool.setString(index++, getF15().trim());
		dbpool.setString(index++, getF16().trim());
		dbpool.setString(index++, getF17().trim());
		
		dbpool.setString(index++, getF18().trim());
		dbpool.setString(index++, getF19().trim());
		dbpool.setString(index++, getF20().trim());
		dbpool.setString(index++, getF21().trim());
		dbpool.setString(index++, getF22().trim());
		
		dbpool.setString(index++, getF23().trim());
		dbpool.setString(index++, getF24().trim());
		dbpool.setString(index++, getF25().trim());
		dbpool.setString(index++, getF26().trim());
		dbpool.setString(index++, getF27().trim());
		
		dbpool.setString(index++, getF28().trim());
		dbpool.setString(index++, getF29().trim());
		dbpool.setString(index++, getF30().trim());
		dbpool.setString(index++, getRawUnit());
		dbpool.setString(index++, getRawOper());
		
		dbpool.setString(index++, getAccBookCode());
		dbpool.setString(index++, getItemCode());
		dbpool.setString(index++, getVoucherYearMonth());		
		dbpool.setString(index++, getVoucherNo());
		dbpool.setLong(index++, getSuffixNo1());
		dbpool.setLong(index++, getSuffixNo2());
		dbpool.setString(index++, getVoucherFlag());
		dbpool.setString(index++, getGeneUnit());
		dbpool.setString(index++, getGeneOper());
		dbpool.setString(index++, getFlag());
		dbpool.setLong(index++, getSerialNo());

		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	/**
	 * 目的:按SerialNo更新Flag
	 */

	public void update1(DbPool dbpool) throws Exception {
		try{
			// Writes only Flag, for the row matching this object's SerialNo. Both values are
			// embedded as quoted literals with ' doubled, so SerialNo is compared as text: Flag 1
			// and SerialNo 42 give Set Flag = '1' Where SerialNo = '42'.
			String strSQL = " Update AccRawVoucher Set " +  " Flag = '"+ String.valueOf(getFlag()).replace("'", "''") +"'" + 
			    " Where SerialNo = " + "'" + String.valueOf(getSerialNo()).replace("'", "''") + "'";
			// Runs on the caller's pool and transaction; nothing is committed or closed here.
			dbpool.update(strSQL);	
		} catch(Exception ex) {
			throw ex;
		}
	}

	/**
	 * 根据Key 更新数据
	 */
	public void update() throws Exception {
		// Transactional wrapper around update(DbPool) on its own pool, with rollback and rethrow
		// on any failure.
		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");  
		dbpool.open(strDataSource);
		try{
			dbpool.beginTransaction();
			update(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		}catch (Exception ex) {
			dbpool.rollbackTransaction();
			dbpool.close();
			throw ex;
		}finally{
			dbpool.close();
		}
	}
	
	/**   
	* 根据主键查询一条数据并填充本对象
	*   查到数据返回0
	*   查不到返回100
	*/
	public int getInfo(DbPool dbpool, String strSerialNo) throws Exception{
		// Looks up the row by its SerialNo text and, if found, overwrites every field of this
		// object from it. On a miss the fields keep whatever they held before, so callers must
		// check for 100 before relying on them.
		int intResult = 0;
		String strSQL = " Select * From AccRawVoucher Where "
				+ " SerialNo = '" + String.valueOf(strSerialNo).replace("'", "''") + "'";
		
		ResultSet res = dbpool.query(strSQL);
		if (res.next()) {

		    // Numeric columns are read with getInt or getDouble and turned into text, so SQL NULL
		    // arrives as "0" or "0.0". The same holds for SuffixNo1, SuffixNo2, ExchangeRate and
		    // SumMoney below.
		    setSerialNo("" + res.getInt("serialNo"));
			setAccBookType(res.getString("accBookType"));
			setVoucherSource(res.getString("voucherSource"));
			setCenterCode(res.getString("centerCode"));
			setReceiptType(res.getString("receiptType"));			
			setReceiptNo(res.getString("receiptNo"));	
			setPolicyType1(res.getString("policyType1"));
			setPolicyType(res.getString("policyType"));
			setPolicyNo1(res.getString("policyNo1"));
			setPolicyNo(res.getString("policyNo"));
			// getDate yields a java.sql.Date, whose text form is yyyy-mm-dd; a NULL PolicyDate
			// becomes the four-letter text null through string concatenation.
			setPolicyDate("" + res.getDate("policyDate"));
			setPayWay(res.getString("payWay"));
			setCheckNo(res.getString("checkNo"));
			setAccountCode(res.getString("accountCode"));
			setCurrency(res.getString("currency"));
			setExchangeRate("" + res.getDouble("exchangeRate"));
			setSumMoney("" + res.getDouble("sumMoney"));
			setItemDesc(res.getString("itemDesc"));
			setRelateReason(res.getString("relateReason"));			
			setF01(res.getString("f01"));
			setF02(res.getString("f02"));
			setF03(res.getString("f03"));
			setF04(res.getString("f04"));
			setF05(res.getString("f05"));
			setF06(res.getString("f06"));
			setF07(res.getString("f07"));
			setF08(res.getString("f08"));
			setF09(res.getString("f09"));
			setF10(res.getString("f10"));
			setF11(res.getString("f11"));			
			setF12(res.getString("f12"));
			setF13(res.getString("f13"));
			setF14(res.getString("f14"));
			setF15(res.getString("f15"));
			setF16(res.getString("f16"));
			setF17(res.getString("f17"));
			setF18(res.getString("f18"));
			setF19(res.getString("f19"));
			setF20(res.getString("f20"));
			setF21(res.getString("f21"));
			setF22(res.getString("f22"));			
			setF23(res.getString("f23"));
			setF24(res.getString("f24"));
			setF25(res.getString("f25"));
			setF26(res.getString("f26"));
			setF27(res.getString("f27"));
			setF28(res.getString("f28"));
			setF29(res.getString("f29"));
			setF30(res.getString("f30"));
			setRawUnit(res.getString("rawUnit"));
			setRawOper(res.getString("rawOper"));			
			setAccBookCode(res.getString("accBookCode"));
			setItemCode(res.getString("itemCode"));
			setVoucherYearMonth(res.getString("voucherYearMonth"));
			setVoucherNo(res.getString("voucherNo"));
			setSuffixNo1("" + res.getInt("suffixNo1"));
			setSuffixNo2("" + res.getInt("suffixNo2"));
			setVoucherFlag(res.getString("voucherFlag"));
			setGeneUnit(res.getString("geneUnit"));
			setGeneOper(res.getString("geneOper"));
			setFlag(res.getString("flag"));

			intResult = 0;
		}else{
			intResult = 100;//no result found
		}
		// The result set is closed on both the found and the not-found paths before the code is
		// returned.
		res.close();		
		return intResult;
	}
	
	/**
	 * 返回一个主键指定的数据对象的结果集记录条数(一条) 
	 * 存在则intResult = 0
	 * 不存在,返回intResult = 100
	 * DBS可能出错抛出异常
	 */
	public int getInfo(String strSerialNo) throws Exception {
		// Read-only wrapper: it opens a pool without beginning a transaction, delegates to
		// getInfo(DbPool, String), and closes the pool; exceptions are rethrown after closing.
		int intResult = 0;
		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");  
		dbpool.open(strDataSource);                                     
		try{
			intResult = getInfo(dbpool,strSerialNo);
			dbpool.close();
		}catch (Exception ex){
			dbpool.close();
			throw ex;
		}finally{
			dbpool.close();
		}
		return intResult;	
	}

    /**
     * open, fetch and close all have empty bodies, so calling them has no effect on any pool or
     * result set.
     */
    public void open(String strSQL){
    	
    }

	public void fetch(int index) {
	}                                                    

	public void close() {
	}

	/**    
	@param: dbpool, strWhere
	*   根据一个WHERE子句(不带"WHERE"字符串的WHERE子句)返回该子句满足条件的记录条数.
	*  除数据库服务出错抛出异常之外,函数返回一个记录条数.
	*/
	public int getCount(DbPool dbpool,String strWhere) throws Exception {
		// COUNT(*) always yields exactly one row, so the result is the number of matches, 0 when
		// none match. As with getSumMoney, strWhere is concatenated as-is after WHERE:
		// CenterCode='01' counts the rows of that center.
		int intCount = 0;
		String strSQL = " SELECT COUNT(*) FROM AccRawVoucher"
		+ " WHERE " + strWhere;
		ResultSet res = dbpool.query(strSQL);
		if (res.next()){
			intCount = res.getInt(1);
			res.close();
		}
		return intCount;
	}
	
	/**   
	@param: String strWhere
	*   根据一个WHERE子句(不带"WHERE"字符串的WHERE子句)返回该子句满足条件的记录条数.
	*  除数据库服务出错抛出异常之外,函数返回一个记录条数.
	*/
	public int getCount(String strWhere) throws Exception{
		int intCount = 0;
		DbPool db = new DbPool();
		// The data source property is read and opened before the try, so a failure here propagates
		// without any close call.
		db.open(SysConst.getProperty("DDCCDATASOURCE"));
		try{
			intCount = getCount(db,strWhere) ;
			db.close();
		}catch(Exception ex){
			db.close();
			throw ex;
		}finally{
			db.close();	
		}
    	return intCount;
	}

	/**
	  *	@param: string strSQL 查询字符串
	  * strSQL本身必须包含"SELECT * FROM tableName"
	  * 根据传递过来的strSQL生成VECTOR,AccRawVoucherSchema 对象.
	  *   returns: VECTOR. 
	  */
	public Vector findByConditions(String strSQL) throws  Exception, SQLException, NamingException{
		// Only SQLException and NamingException are caught by name. Any other exception still
		// passes through finally, which closes the pool, before reaching the caller.
		Vector vData = new Vector();
		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");  
		dbpool.open(strDataSource);                                     
		try{
			vData = findByConditions(dbpool,strSQL);
			dbpool.close();
		}catch (SQLException ex){											                    
			dbpool.close();                                              
			throw ex;                                                    
		}catch (NamingException ex){										            
			dbpool.close();                                              
			throw ex;                                                    
		}finally{
			dbpool.close();
		}
		return vData;
	}     
	
	/**
	 * Returns one new AccRawVoucherSchema per row, in the order the query returns them; an empty
	 * result gives an empty Vector. This object's own fields are not touched. strSQL must select
	 * columns with every name read below, because getString or getInt with an unknown column label
	 * throws SQLException.
	 */
	public Vector findByConditions(DbPool dbpool,String strSQL) throws SQLException, NamingException {
		Vector vData = new Vector();
		AccRawVoucherSchema temp = null;
		ResultSet res = dbpool.query(strSQL);
		while (res.next()){
			// A fresh object is needed for each row because the Vector stores references; reusing
			// one would leave every element showing the last row.
			temp = new AccRawVoucherSchema();
		    temp.setSerialNo("" + res.getInt("serialNo"));
			temp.setAccBookType(res.getString("accBookType"));
			temp.setVoucherSource(res.getString("voucherSource"));
			temp.setCenterCode(res.getString("centerCode"));
			temp.setReceiptType(res.getString("receiptType"));			
			temp.setReceiptNo(res.getString("receiptNo"));	
			temp.setPolicyType1(res.getString("policyType1"));
			temp.setPolicyType(res.getString("policyType"));
			temp.setPolicyNo1(res.getString("policyNo1"));
			temp.setPolicyNo(res.getString("policyNo"));
			temp.setPolicyDate("" + res.getDate("policyDate"));
			temp.setPayWay(res.getString("payWay"));
			temp.setCheckNo(res.getString("checkNo"));
			temp.setAccountCode(res.getString("accountCode"));
			temp.setCurrency(res.getString("currency"));
			temp.setExchangeRate("" + res.getDouble("exchangeRate"));
			temp.setSumMoney("" + res.getDouble("sumMoney"));
			temp.setItemDesc(res.getString("itemDesc"));
			temp.setRelateReason(res.getString("relateReason"));			
			temp.setF01(res.getString("f01"));
			temp.setF02(res.getString("f02"));
			temp.setF03(res.getString("f03"));
			temp.setF04(res.getString("f04"));
			temp.setF05(res.getString("f05"));
			temp.setF06(res.getString("f06"));
			temp.setF07(res.getString("f07"));
			temp.setF08(res.getString("f08"));
			temp.setF09(res.getString("f09"));
			temp.setF10(res.getString("f10"));
			temp.setF11(res.getString("f11"));			
			temp.setF12(res.getString("f12"));
			temp.setF13(res.getString("f13"));
			temp.setF14(res.getString("f14"));
			temp.setF15(res.getString("f15"));
			temp.setF16(res.getString("f16"));
			temp.setF17(res.getString("f17"));
			temp.setF18(res.getString("f18"));
			temp.setF19(res.getString("f19"));
			temp.setF20(res.getString("f20"));
			temp.setF21(res.getString("f21"));
			temp.setF22(res.getString("f22"));			
			temp.setF23(res.getString("f23"));
			temp.setF24(res.getString("f24"));
			temp.setF25(res.getString("f25"));
			temp.setF26(res.getString("f26"));
			temp.setF27(res.getString("f27"));
			temp.setF28(res.getString("f28"));
			temp.setF29(res.getString("f29"));
			temp.setF30(res.getString("f30"));
			temp.setRawUnit(res.getString("rawUnit"));			
			temp.setRawOper(res.getString("rawOper"));			
			temp.setAccBookCode(res.getString("accBookCode"));
			temp.setItemCode(res.getString("itemCode"));
			temp.setVoucherYearMonth(res.getString("voucherYearMonth"));
			temp.setVoucherNo(res.getString("voucherNo"));
			temp.setSuffixNo1("" + res.getInt("suffixNo1"));
			temp.setSuffixNo2("" + res.getInt("suffixNo2"));
			temp.setVoucherFlag(res.getString("voucherFlag"));
			temp.setGeneUnit(res.getString("geneUnit"));
			temp.setGeneOper(res.getString("geneOper"));
			temp.setFlag(res.getString("flag"));

			vData.add(temp);
		}
		res.close();
    	return vData;
    }

		/**
	  *	@param: string strSQL 查询字符串
	  * strSQL须依次返回ReceiptType, PolicyNo, PayWay, ReceiptNo, SumMoney五列
	  * 根据传递过来的strSQL生成VECTOR,AccRawVoucherSchema 对象.
	  *   returns: VECTOR. 
	  */
	public Vector findByConditions1(String strSQL) throws  Exception, SQLException, NamingException{
		// Same open, delegate and close pattern as findByConditions(String), with the same two
		// exception types caught by name.
		Vector vData = new Vector();
		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");  
		dbpool.open(strDataSource);                                     
		try{
			vData = findByConditions1(dbpool,strSQL);
			dbpool.close();
		}catch (SQLException ex){											                    
			dbpool.close();                                              
			throw ex;                                                    
		}catch (NamingException ex){										            
			dbpool.close();                                              
			throw ex;                                                    
		}finally{
			dbpool.close();
		}
		return vData;
	}     
	
	/**
	 * Reads the columns by position, not by name, so only the order of the five selected columns
	 * matters. Fields other than these five are not set on the new objects.
	 */
	public Vector findByConditions1(DbPool dbpool,String strSQL) throws SQLException, NamingException {
		Vector vData = new Vector();
		AccRawVoucherSchema temp = null;
		ResultSet res = dbpool.query(strSQL);
		while (res.next()){
			temp = new AccRawVoucherSchema();
		    temp.setReceiptType(res.getString(1));	
		    temp.setPolicyNo(res.getString(2));	
		    temp.setPayWay(res.getString(3));		
			// ReceiptNo is read with getInt, so the fourth column must convert to an int. Leading
			// zeros are lost, so 00123 is stored as "123", and NULL gives "0".
			temp.setReceiptNo("" + res.getInt(4));
			temp.setSumMoney("" + res.getDouble(5));
			vData.add(temp);
		}
		res.close();
    	return vData;
    }
	

	/**
	 * 根据传入的受理件号返回相应的原始凭证
	 * 返回intResult = 0
	 * 受理件号不存在返回intResult = 100
	 * DBS可能出错抛出异常
	 */
    public int getByReceiptNo(DbPool dbpool, String iReceiptNo)
			throws Exception {
		// Fills this object from the first row with the given ReceiptNo, escaped as a quoted
		// literal. If several rows share that ReceiptNo, no ORDER BY decides which one the
		// database returns first. Returns 100 and leaves the fields unchanged when nothing
		// matches.
		int intResult = 0;
		String strSQL=" Select * From AccRawVoucher Where ReceiptNo='"+String.valueOf(iReceiptNo).replace("'", "''")+"'";
		ResultSet res = dbpool.query(strSQL);
		if (res.next()) {
			setSerialNo(""+res.getInt("serialNo"));
			setAccBookType(res.getString("accBookType"));
			setVoucherSource(res.getString("voucherSource"));
			setCenterCode(res.getString("centerCode"));
			setReceiptType(res.getString("receiptType"));
			setReceiptNo(res.getString("receiptNo"));
			setPolicyType1(res.getString("policyType1"));
			setPolicyType(res.getString("policyType"));
			setPolicyNo1(res.getString("policyNo1"));
			setPolicyNo(res.getString("policyNo"));
			setPolicyDate("" + res.getDate("policyDate"));
			setPayWay(res.getString("payWay"));
			setCheckNo(res.getString("checkNo"));
			setAccountCode(res.getString("accountCode"));
			setCurrency(res.getString("currency"));
			setExchangeRate("" + res.getDouble("exchangeRate"));
			setSumMoney("" + res.getDouble("sumMoney"));
			setItemDesc(res.getString("itemDesc"));
			setRelateReason(res.getString("relateReason"));
			setF01(res.getString("f01"));
			setF02(res.getString("f02"));
			setF03(res.getString("f03"));
			setF04(res.getString("f04"));
			setF05(res.getString("f05"));
			setF06(res.getString("f06"));
			setF07(res.getString("f07"));
			setF08(res.getString("f08"));
			setF09(res.getString("f09"));
			setF10(res.getString("f10"));
			setF11(res.getString("f11"));
			setF12(res.getString("f12"));
			setF13(res.getString("f13"));
			setF14(res.getString("f14"));
			setF15(res.getString("f15"));
			setF16(res.getString("f16"));
			setF17(res.getString("f17"));
			setF18(res.getString("f18"));
			setF19(res.getString("f19"));
			setF20(res.getString("f20"));
			setF21(res.getString("f21"));
			setF22(res.getString("f22"));
			setF23(res.getString("f23"));
			setF24(res.getString("f24"));
			setF25(res.getString("f25"));
			setF26(res.getString("f26"));
			setF27(res.getString("f27"));
			setF28(res.getString("f28"));
			setF29(res.getString("f29"));
			setF30(res.getString("f30"));
			setRawUnit(res.getString("rawUnit"));
			setRawOper(res.getString("rawOper"));
			setAccBookCode(res.getString("accBookCode"));
			setItemCode(res.getString("itemCode"));
			setVoucherYearMonth(res.getString("voucherYearMonth"));
			setVoucherNo(res.getString("voucherNo"));
			setSuffixNo1("" + res.getInt("suffixNo1"));
			setSuffixNo2("" + res.getInt("suffixNo2"));
			setVoucherFlag(res.getString("voucherFlag"));
			setGeneUnit(res.getString("geneUnit"));
			setGeneOper(res.getString("geneOper"));
			setFlag(res.getString("flag"));
			intResult = 0;
		} else {
			intResult = 100;//no result found
		}
		res.close();
		return intResult;
	}


	/**
	 * 根据传入的主险保单号和缴费方式返回相应的原始凭证
	 * 返回intResult = 0
	 * 不存在返回intResult = 100
	 * DBS可能出错抛出异常
	 */
    public int getByPolicyNo1(DbPool dbpool, String iPolicyNo1,String iPayWay)
			throws Exception {
		// Matches on PolicyNo1 and PayWay together, both embedded as quoted literals with '
		// doubled. As in getByReceiptNo, only the first row returned is copied into this object,
		// and a miss returns 100.
		int intResult = 0;
		String strSQL=" Select * From AccRawVoucher Where PolicyNo1='"+String.valueOf(iPolicyNo1).replace("'", "''")+"' AND PayWay='"+String.valueOf(iPayWay).replace("'", "''")+"'";
		ResultSet res = dbpool.query(strSQL);
		if (res.next()) {
			setSerialNo(""+res.getInt("serialNo"));
			setAccBookType(res.getString("accBookType"));
			setVoucherSource(res.getString("voucherSource"));
			setCenterCode(res.getString("centerCode"));
			setReceiptType(res.getString("receiptType"));
			setReceiptNo(res.getString("receiptNo"));
			setPolicyType1(res.getString("policyType1"));
			setPolicyType(res.getString("policyType"));
			setPolicyNo1(res.getString("policyNo1"));
			setPolicyNo(res.getString("policyNo"));
			setPolicyDate("" + res.getDate("policyDate"));
			setPayWay(res.getString("payWay"));
			setCheckNo(res.getString("checkNo"));
			setAccountCode(res.getString("accountCode"));
			setCurrency(res.getString("currency"));
			setExchangeRate("" + res.getDouble("exchangeRate"));
			setSumMoney("" + res.getDouble("sumMoney"));
			setItemDesc(res.getString("itemDesc"));
			setRelateReason(res.getString("relateReason"));
			setF01(res.getString("f01"));
			setF02(res.getString("f02"));
			setF03(res.getString("f03"));
			setF04(res.getString("f04"));
			setF05(res.getString("f05"));
			setF06(res.getString("f06"));
			setF07(res.getString("f07"));
			setF08(res.getString("f08"));
			setF09(res.getString("f09"));
			setF10(res.getString("f10"));
			setF11(res.getString("f11"));
			setF12(res.getString("f12"));
			setF13(res.getString("f13"));
			setF14(res.getString("f14"));
			setF15(res.getString("f15"));
			setF16(res.getString("f16"));
			setF17(res.getString("f17"));
			setF18(res.getString("f18"));
			setF19(res.getString("f19"));
			setF20(res.getString("f20"));
			setF21(res.getString("f21"));
			setF22(res.getString("f22"));
			setF23(res.getString("f23"));
			setF24(res.getString("f24"));
			setF25(res.getString("f25"));
			setF26(res.getString("f26"));
			setF27(res.getString("f27"));
			setF28(res.getString("f28"));
			setF29(res.getString("f29"));
			setF30(res.getString("f30"));
			setRawUnit(res.getString("rawUnit"));
			setRawOper(res.getString("rawOper"));
			setAccBookCode(res.getString("accBookCode"));
			setItemCode(res.getString("itemCode"));
			setVoucherYearMonth(res.getString("voucherYearMonth"));
			setVoucherNo(res.getString("voucherNo"));
			setSuffixNo1("" + res.getInt("suffixNo1"));
			setSuffixNo2("" + res.getInt("suffixNo2"));
			setVoucherFlag(res.getString("voucherFlag"));
			setGeneUnit(res.getString("geneUnit"));
			setGeneOper(res.getString("geneOper"));
			setFlag(res.getString("flag"));			intResult = 0;
		} else {
			intResult = 100;//no result found
		}
		res.close();
		return intResult;
	}    
		/**
	 * 根据受理件号和主险保单号查询一条数据并填充本对象
	 * 主险保单号为空时匹配PolicyNo1为空或NULL的记录
	 * 存在则intResult = 0
	 * 不存在,返回intResult = 100
	 * DBS可能出错抛出异常
	 */
	public int getInfo(DbPool dbpool, String iReceiptNo,String iPolicyNo1)
			throws Exception {
		int intResult = 0;
		String strSQL = " Select * From AccRawVoucher Where "
				+ " ReceiptNo='" + String.valueOf(iReceiptNo).replace("'", "''") + "'"
				+ " AND PolicyNo1='" + String.valueOf(iPolicyNo1).replace("'", "''") + "'";
		// A comparison with NULL is never true, so PolicyNo1='' alone would never match rows whose
		// PolicyNo1 is NULL. An empty policy number therefore switches to a condition that accepts
		// either, and ReceiptNo R1 with "" finds a row stored with a NULL PolicyNo1. iPolicyNo1
		// must not be null, because equals is called on it directly.
		if(iPolicyNo1.equals("")){
			strSQL = " Select * From AccRawVoucher Where "
				+ " ReceiptNo='" + String.valueOf(iReceiptNo).replace("'", "''") + "'"
				+ " AND (PolicyNo1='' OR PolicyNo1 IS NULL)";
		}
		// Both branches share the read-and-fill code below; only the WHERE condition differs.
		ResultSet res = dbpool.query(strSQL);
		if (res.next()) {
			setSerialNo(""+res.getInt("serialNo"));
			setAccBookType(res.getString("accBookType"));
			setVoucherSource(res.getString("voucherSource"));
			setCenterCode(res.getString("centerCode"));
			setReceiptType(res.getString("receiptType"));
			setReceiptNo(res.getString("receiptNo"));
			setPolicyType1(res.getString("policyType1"));
			setPolicyType(res.getString("policyType"));
			setPolicyNo1(res.getString("policyNo1"));
			setPolicyNo(res.getString("policyNo"));
			setPolicyDate("" + res.getDate("policyDate"));
			setPayWay(res.getString("payWay"));
			setCheckNo(res.getString("checkNo"));
			setAccountCode(res.getString("accountCode"));
			setCurrency(res.getString("currency"));
			setExchangeRate("" + res.getDouble("exchangeRate"));
			setSumMoney("" + res.getDouble("sumMoney"));
			setItemDesc(res.getString("itemDesc"));
			setRelateReason(res.getString("relateReason"));
			setF01(res.getString("f01"));
			setF02(res.getString("f02"));
			setF03(res.getString("f03"));
			setF04(res.getString("f04"));
			setF05(res.getString("f05"));
			setF06(res.getString("f06"));
			setF07(res.getString("f07"));
			setF08(res.getString("f08"));
			setF09(res.getString("f09"));
			setF10(res.getString("f10"));
			setF11(res.getString("f11"));
			setF12(res.getString("f12"));
			setF13(res.getString("f13"));
			setF14(res.getString("f14"));
			setF15(res.getString("f15"));
			setF16(res.getString("f16"));
			setF17(res.getString("f17"));
			setF18(res.getString("f18"));
			setF19(res.getString("f19"));
			setF20(res.getString("f20"));
			setF21(res.getString("f21"));
			setF22(res.getString("f22"));
			setF23(res.getString("f23"));
			setF24(res.getString("f24"));
			setF25(res.getString("f25"));
			setF26(res.getString("f26"));
			setF27(res.getString("f27"));
			setF28(res.getString("f28"));
			setF29(res.getString("f29"));
			setF30(res.getString("f30"));
			setRawUnit(res.getString("rawUnit"));
			setRawOper(res.getString("rawOper"));
			setAccBookCode(res.getString("accBookCode"));
			setItemCode(res.getString("itemCode"));
			setVoucherYearMonth(res.getString("voucherYearMonth"));
			setVoucherNo(res.getString("voucherNo"));
			setSuffixNo1("" + res.getInt("suffixNo1"));
			setSuffixNo2("" + res.getInt("suffixNo2"));
			setVoucherFlag(res.getString("voucherFlag"));
			setGeneUnit(res.getString("geneUnit"));
			setGeneOper(res.getString("geneOper"));
			setFlag(res.getString("flag"));
			intResult = 0;
		} else {
			intResult = 100;//no result found
		}
		res.close();
		return intResult;
	}
	
	/**
	 * 根据传入的受理件号和主险保单号返回相应的原始凭证
	 * 返回intResult = 0
	 * 不存在返回intResult = 100
	 * DBS可能出错抛出异常
	 */
    public int getInfo(String iReceiptNo,String iPolicyNo1)
			throws Exception {
		// Read-only wrapper for getInfo(DbPool, String, String): a fresh pool with no transaction,
		// closed on every path, with exceptions rethrown after closing.
		int intResult = 0;
		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);
		try {
			intResult = getInfo(dbpool, iReceiptNo,iPolicyNo1);
			dbpool.close();
		} catch (Exception ex) {
			dbpool.close();
			throw ex;
		} finally {
			dbpool.close();
		}
		return intResult;
			
	}
	
	/**
	 * Empty entry point, so running the class directly does nothing.
	 */
	public static void main (String[] args) {
	}
}
