/*
 * Stores, changes, loads and counts rows of the AccRawVoucherHis table, using the inherited schema
 * bean's getters and setters as the row buffer. Each operation comes in two forms. One takes a
 * caller's DbPool and runs inside whatever connection and transaction the caller manages. The
 * other opens its own DbPool on the DDCCDATASOURCE data source, delegates to the first form and
 * closes the pool; for insert, update and delete it also wraps the call in a transaction that is
 * committed on success or rolled back on failure. Reads turn numeric and date columns into strings
 * by concatenating them with an empty string before passing them to the String setters.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccRawVoucherHisSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * The row's field values live in the inherited schema state, so a caller fills this object through
 * the setters before insert or update, and reads it back through the getters after getInfo.
 */
public class DBAccRawVoucherHis extends AccRawVoucherHisSchema
{    
    public DBAccRawVoucherHis()
    {
    }
    
    /**
     * Writes the current field values as one new row inside the caller's transaction; nothing is
     * committed here. Every listed column except SerialNo gets a positional parameter, so the
     * column list, the sixty question marks and the sixty setter calls below must stay in the same
     * order and count. Adding a column means touching all three.
     */
    public void insert(DbPool dbpool) throws Exception {
        // SerialNo comes from the sequence; the remaining 60 columns are bound below
        String strSQL = " Insert Into AccRawVoucherHis( SerialNo, AccBookType, VoucherSource" +
                	", CenterCode, ReceiptType, ReceiptNo" +
                	", PolicyType1, PolicyType, PolicyNo1, PolicyNo, PolicyDate" +
                	", PayWay, CheckNo, AccountCode, Currency"
                	+ ", ExchangeRate, SumMoney, ItemDesc, RelateReason" +  ", F01, F02, F03, F04, F05, F06, F07"
                	 + ", F08, F09, F10, F11, F12, F13, F14, F15, F16, F17, F18, F19, F20"
                	 + ", F21, F22, F23, F24, F25, F26, F27, F28, F29, F30"
                	 + ", RawUnit, RawOper, AccBookCode, ItemCode, VoucherYearMonth, VoucherNo"
                	 + ", SuffixNo1, SuffixNo2, VoucherFlag, GeneUnit, GeneOper, Flag)"
                	 + " values("+ Str.getNextValString("AccRawVoucherID") + ","
                	 + "?,?,?,?,?,?,?,?,?,?,"
                	 + "?,?,?,?,?,?,?,?,?,?,"
                	 + "?,?,?,?,?,?,?,?,?,?,"
                	 + "?,?,?,?,?,?,?,?,?,?,"
                	 + "?,?,?,?,?,?,?,?,?,?,"
                	 + "?,?,?,?,?,?,?,?,?,?)";
        // Prepares the statement on the pool, so the following set calls and executePreparedUpdate
        // all act on this one statement.
        dbpool.prepareStatement(strSQL);
        // JDBC parameter positions start at 1, and the post-increment moves the position forward
        // by one per bind. For example, AccBookType takes slot 1 and Flag takes slot 60.
        int index = 1;
        dbpool.setString(index++, getAccBookType());
        dbpool.setString(index++, getVoucherSource());
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getReceiptType());
        dbpool.setString(index++, getReceiptNo());
        dbpool.setString(index++, getPolicyType1());
        dbpool.setString(index++, getPolicyType());
        dbpool.setString(index++, getPolicyNo1());
        dbpool.setString(index++, getPolicyNo());
        // PolicyDate is bound as a date-time rather than a string, unlike most of the neighbouring
        // text fields.
        dbpool.setDateTime(index++,getPolicyDate());
        dbpool.setString(index++, getPayWay());
        dbpool.setString(index++,getCheckNo());
        dbpool.setString(index++, getAccountCode());
        dbpool.setString(index++, getCurrency());
        // ExchangeRate and SumMoney are bound as doubles, so their values must parse as numbers.
        dbpool.setDouble(index++, getExchangeRate());
        dbpool.setDouble(index++, getSumMoney());
        dbpool.setString(index++,getItemDesc());
        dbpool.setString(index++, getRelateReason());
        dbpool.setString(index++, getF01());
        dbpool.setString(index++,getF02());
        dbpool.setString(index++, getF03());
        dbpool.setString(index++, getF04());
        dbpool.setString(index++,getF05());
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
        dbpool.setString(index++, getRawUnit());
        dbpool.setString(index++, getRawOper());
        dbpool.setString(index++, getAccBookCode());
        dbpool.setString(index++, getItemCode());
        dbpool.setString(index++, getVoucherYearMonth());
        dbpool.setString(index++, getVoucherNo());
        // The two suffix numbers are bound as longs, unlike the surrounding text columns.
        dbpool.setLong(index++, getSuffixNo1());
        dbpool.setLong(index++, getSuffixNo2());
        dbpool.setString(index++, getVoucherFlag());
        dbpool.setString(index++, getGeneUnit());
        dbpool.setString(index++, getGeneOper());
        dbpool.setString(index++, getFlag());
        // The update runs before the prepared statement is released; closePreparedStatement must
        // come after execution because it discards the bound values.
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }
    
    /**
     * Inserts the row in a transaction of its own, on a connection this method opens and closes
     * itself. Use insert(DbPool) instead when the row must commit or fail together with other
     * writes.
     */
    public void insert() throws Exception
    {
        DbPool dbpool =new DbPool();
        // The data source name is read from the system property DDCCDATASOURCE on every call.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
        	// Opening the transaction before insert(dbpool) makes the commit below the only point
        	// at which the row becomes permanent.
        	dbpool.beginTransaction();
	        insert(dbpool);
	        dbpool.commitTransaction();
	        dbpool.close();
		} catch (Exception ex) {
			// Any failure in begin, insert or commit lands here. Rolling back undoes the partial
			// work, and rethrowing passes the original exception on to the caller unchanged.
			dbpool.rollbackTransaction();	        
			dbpool.close();
			throw ex;
		}    	finally{
            dbpool.close();
         }
    }    
    
    /**
     * Removes the row whose SerialNo matches the given text, within the caller's transaction. The
     * key is placed in a quoted SQL literal rather than bound as a parameter. A null serialNo
     * becomes the text null through concatenation, so the condition then compares against the
     * literal 'null'.
     */
    public void delete(DbPool dbpool, String serialNo)
        throws Exception
    {
        // escape the key before it goes into the SQL literal
        String safeSerialNo = serialNo == null ? null : serialNo.replace("\\", "\\\\").replace("'", "''");
        // After escaping, an input such as 12'3 ends up in the statement as '12''3', so the quote
        // stays inside the literal.
        String strSQL = " Delete From AccRawVoucherHis Where SerialNo = '" +  safeSerialNo + "'";  
        dbpool.delete(strSQL);
    }
    
    /**
     * Deletes one row by key in its own transaction and connection. It follows the same
     * commit-or-rollback-and-rethrow pattern as insert().
     */
    public void delete(String serialNo)
        throws Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
        	dbpool.beginTransaction();
            delete(dbpool,serialNo);
            dbpool.commitTransaction();
            dbpool.close();
        }catch (Exception ex) {
			dbpool.rollbackTransaction();	        
			dbpool.close();
			throw ex;
        }
        finally{
            dbpool.close();
        }
    }

    /**
     * Rewrites every column of the row whose SerialNo equals getSerialNo(), using the current
     * field values and the caller's transaction. The statement has 62 placeholders: SerialNo, the
     * 60 data columns, then the WHERE key. The binds below must follow exactly that order.
     */
    public void update(DbPool dbpool)
        throws Exception
    {
        // SerialNo appears both in the SET list and in the WHERE clause. Setting it to the same
        // value it is matched on leaves the key unchanged.
        String strSQL = " Update AccRawVoucherHis Set " +" SerialNo=?, AccBookType=?, VoucherSource=?"+
                        ", CenterCode=?, ReceiptType=?, ReceiptNo=?"+
                        ", PolicyType1=?, PolicyType=?, PolicyNo1=?, PolicyNo=?, PolicyDate=?"+
                        ", PayWay=?, CheckNo=?, AccountCode=?, Currency=?"+
                        ", ExchangeRate=?, SumMoney=?, ItemDesc=?, RelateReason=?"+
                        ", F01=?, F02=?, F03=?, F04=?, F05=?, F06=?, F07=?, F08=?"+
                        ", F09=?, F10=?, F11=?, F12=?, F13=?, F14=?, F15=?"+
                        ", F16=?, F17=?, F18=?, F19=?, F20=?, F21=?, F22=?, F23=?"+
                        ", F24=?, F25=?, F26=?, F27=?, F28=?, F29=?, F30=?"+
                        ", RawUnit=?, RawOper=?, AccBookCode=?, ItemCode=?, VoucherYearMonth=?"+
                        ", VoucherNo=?, SuffixNo1=?, SuffixNo2=?, VoucherFlag=?, GeneUnit=?"+
                        ", GeneOper=?, Flag =? where SerialNo = ?";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        // SerialNo is bound as a long in both its positions, the first placeholder and the last,
        // so getSerialNo() must hold a number.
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
        dbpool.setDateTime(index++,getPolicyDate());
        dbpool.setString(index++, getPayWay());
        dbpool.setString(index++,getCheckNo());
        dbpool.setString(index++, getAccountCode());
        dbpool.setString(index++, getCurrency());
        dbpool.setDouble(index++, getExchangeRate());
        dbpool.setDouble(index++, getSumMoney());
        dbpool.setString(index++,getItemDesc());
        dbpool.setString(index++, getRelateReason());
        dbpool.setString(index++, getF01());
        dbpool.setString(index++,getF02());
        dbpool.setString(index++, getF03());
        dbpool.setString(index++, getF04());
        dbpool.setString(index++,getF05());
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
        // This final bind fills the WHERE SerialNo placeholder. Without it the statement has an
        // unbound parameter and fails.
        dbpool.setLong(index++, getSerialNo());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Runs update(DbPool) in a transaction of its own, committing on success and rolling back
     * before rethrowing on failure.
     */
    public void update()
        throws Exception
    {        
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
        	dbpool.beginTransaction();
	        update(dbpool);
	        dbpool.commitTransaction();
	        dbpool.close();
		}catch (Exception ex) {
			dbpool.rollbackTransaction();	        
			dbpool.close();
			throw ex;
        }  finally
        {
            dbpool.close();
        }

    }

    /**
     * Loads the row with the given SerialNo into this object's fields. It returns 0 when a row was
     * found and 100 when none was found. When nothing matches, the fields keep whatever values
     * they held before the call.
     */
    public int getInfo(DbPool dbpool, String serialNo)
        throws Exception
    {
        int intResult = 0;
        // escape the key before it goes into the SQL literal
        String safeSerialNo = serialNo == null ? null : serialNo.replace("\\", "\\\\").replace("'", "''");
        // The key goes into a quoted literal with quotes and backslashes escaped, the same way
        // delete(DbPool, String) builds its condition.
        String strSQL = " Select * From AccRawVoucherHis Where SerialNo = '" + safeSerialNo + "'";
        ResultSet resultSet = dbpool.query(strSQL);
        // Only the first row of the result is read. SerialNo is meant to be unique, so at most one
        // row is expected.
        if (resultSet.next())
        {
            // Numeric columns pass through getInt or getDouble before concatenation. A SQL NULL
            // therefore arrives as "0" or "0.0", not as null.
            setSerialNo(""+resultSet.getInt("serialNo"));
            setAccBookType(resultSet.getString("accBookType"));
            setVoucherSource(resultSet.getString("voucherSource"));
            setCenterCode(resultSet.getString("centerCode"));
            setReceiptType(resultSet.getString("receiptType"));
            setReceiptNo(resultSet.getString("receiptNo"));
            setPolicyType1(resultSet.getString("policyType1"));
            setPolicyType(resultSet.getString("policyType"));
            setPolicyNo1(resultSet.getString("policyNo1"));
            setPolicyNo(resultSet.getString("policyNo"));
            // getDate returns a java.sql.Date, whose string form is yyyy-mm-dd, so any time of day
            // in PolicyDate is dropped here. A NULL date becomes the text "null".
            setPolicyDate(""+resultSet.getDate("policyDate"));
            setPayWay(resultSet.getString("payWay"));
            setCheckNo(resultSet.getString("checkNo"));
            setAccountCode(resultSet.getString("accountCode"));
            setCurrency(resultSet.getString("currency"));
            // Concatenating a double gives Java's default text form. For example, a rate of 1 is
            // stored in the field as "1.0".
            setExchangeRate(""+resultSet.getDouble("exchangeRate"));
            setSumMoney(""+resultSet.getDouble("sumMoney"));
            setItemDesc(resultSet.getString("itemDesc"));
            setRelateReason(resultSet.getString("relateReason"));
            setF01(resultSet.getString("f01"));
            setF02(resultSet.getString("f02"));
            setF03(resultSet.getString("f03"));
            setF04(resultSet.getString("f04"));
            setF05(resultSet.getString("f05"));
            setF06(resultSet.getString("f06"));
            setF07(resultSet.getString("f07"));
            setF08(resultSet.getString("f08"));
            setF09(resultSet.getString("f09"));
            setF10(resultSet.getString("f10"));
            setF11(resultSet.getString("f11"));
            setF12(resultSet.getString("f12"));
            setF13(resultSet.getString("f13"));
            setF14(resultSet.getString("f14"));
            setF15(resultSet.getString("f15"));
            setF16(resultSet.getString("f16"));
            setF17(resultSet.getString("f17"));
            setF18(resultSet.getString("f18"));
            setF19(resultSet.getString("f19"));
            setF20(resultSet.getString("f20"));
            setF21(resultSet.getString("f21"));
            setF22(resultSet.getString("f22"));
            setF23(resultSet.getString("f23"));
            setF24(resultSet.getString("f24"));
            setF25(resultSet.getString("f25"));
            setF26(resultSet.getString("f26"));
            setF27(resultSet.getString("f27"));
            setF28(resultSet.getString("f28"));
            setF29(resultSet.getString("f29"));
            setF30(resultSet.getString("f30"));
            setRawUnit(resultSet.getString("rawUnit"));
            setRawOper(resultSet.getString("rawOper"));
            setAccBookCode(resultSet.getString("accBookCode"));
            setItemCode(resultSet.getString("itemCode"));
            setVoucherYearMonth(resultSet.getString("voucherYearMonth"));
            // Unlike the other string columns, voucherNo is concatenated with an empty string, so
            // a NULL here becomes the text "null" rather than a null reference.
            setVoucherNo(""+resultSet.getString("voucherNo"));
            setSuffixNo1(""+resultSet.getInt("suffixNo1"));
            setSuffixNo2(""+resultSet.getInt("suffixNo2"));
            setVoucherFlag(resultSet.getString("voucherFlag"));
            setGeneUnit(resultSet.getString("geneUnit"));
            setGeneOper(resultSet.getString("geneOper"));
            setFlag(resultSet.getString("flag"));             
            // 0 marks a found row. The else branch sets 100 when the result set is empty.
            intResult = 0;
            }
        else intResult = 100;
        // The result set is closed in both the found and not-found cases before the status code is
        // returned.
        resultSet.close();
        return intResult;
    }

    /**
     * Looks up one row by key on a connection this method opens and always closes. Being
     * read-only, it uses no transaction. It returns the same 0 or 100 status as getInfo(DbPool,
     * String).
     */
    public int getInfo(String serialNo)
        throws Exception
    {
      int intResult = 0;      
      DbPool dbpool = new DbPool();
      String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
      dbpool.open(strDataSource);
      try{
              intResult = getInfo(dbpool, serialNo);
              dbpool.close();
      } catch (Exception ex) {
    	  dbpool.close();
          throw ex;
      } finally {
   	      dbpool.close();    	                
      }
      return intResult;
    }

    public void open(String strSQL)
    {

    }

    public void fetch(int index)
    {

    }

    public void close()
    {

    }

    
    /**
     * Counts the table rows that satisfy a caller-written condition and returns 0 when the query
     * yields no row. strWhere is appended verbatim after WHERE, so it must be a complete SQL
     * boolean expression. For example, "Flag = '1'" produces SELECT COUNT(*) FROM AccRawVoucherHis
     * WHERE Flag = '1'. An empty string leaves a bare WHERE, which the database rejects.
     */
    public int getCount(DbPool dbpool,String strWhere)
        throws Exception
    {
        int intCount = 0;
        // No escaping is applied to strWhere, so any quoting inside the condition is the caller's
        // responsibility.
        String strSQL = " SELECT COUNT(*) FROM AccRawVoucherHis WHERE "+ strWhere;
        ResultSet resultSet = dbpool.query(strSQL);
        // COUNT(*) returns one row, so getInt(1) reads that single value. In this branch the
        // result set is closed right after the value is read.
        if(resultSet.next()) {
            intCount = resultSet.getInt(1);
            resultSet.close();
        }
        return intCount;
    }
    
    /**
     * Counts matching rows on a connection that is opened here and closed on every path.
     */
    public int getCount(String strWhere)
    throws Exception {
        int intCount = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
        intCount = getCount(dbpool,strWhere);
        dbpool.close();
        } catch (Exception ex){
        	dbpool.close();
        	throw ex;
		} finally {
		  dbpool.close();
		}
 	    return intCount;
   }
    

    /**
     * Runs a complete caller-supplied SELECT on a freshly opened connection and returns the mapped
     * rows. SQLException and NamingException are closed and rethrown explicitly; any other
     * exception still reaches the finally block that closes the pool.
     */
    public Vector findByConditions(String strSQL)
        throws Exception,SQLException, NamingException{
    	Vector vector= new Vector();
    	DbPool dbpool = new DbPool();    	
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			// The initial empty Vector is replaced by the result of the pool-taking overload
			// whenever that call succeeds.
			vector = this.findByConditions(dbpool, strSQL);
	        dbpool.close();
		}catch (SQLException ex) {
			dbpool.close();
			throw ex;
		}catch (NamingException ex) {
			dbpool.close();
			throw ex;
		} finally {
			dbpool.close();
		}
		return vector;    	
    }        

    /**
     * Maps each row of an arbitrary query into a new AccRawVoucherHisSchema and returns them in
     * result order. The result is an empty Vector when the query matches nothing. strSQL must
     * return every column named below, for example by selecting * from AccRawVoucherHis, or the
     * first missing column raises an SQLException.
     */
    public Vector findByConditions(DbPool dbpool, String strSQL)
        throws SQLException, NamingException
    {
        Vector vector = new Vector();
        AccRawVoucherHisSchema schema = null;
        // The query text is run exactly as given, so filtering, ordering and escaping all belong
        // to the caller.
        ResultSet resultSet = dbpool.query(strSQL);

        while (resultSet.next())
        {
            // Each row gets a fresh plain schema object rather than a DBAccRawVoucherHis, so the
            // returned elements carry data only, without these persistence methods.
            schema = new AccRawVoucherHisSchema();
            schema.setSerialNo(""+resultSet.getInt("serialNo"));
            schema.setAccBookType(resultSet.getString("accBookType"));
            schema.setVoucherSource(resultSet.getString("voucherSource"));
            schema.setCenterCode(resultSet.getString("centerCode"));
            schema.setReceiptType(resultSet.getString("receiptType"));
            schema.setReceiptNo(resultSet.getString("receiptNo"));
            schema.setPolicyType1(resultSet.getString("policyType1"));
            schema.setPolicyType(resultSet.getString("policyType"));
            schema.setPolicyNo1(resultSet.getString("policyNo1"));
            schema.setPolicyNo(resultSet.getString("policyNo"));
            schema.setPolicyDate(""+resultSet.getDate("policyDate"));
            schema.setPayWay(resultSet.getString("payWay"));
            schema.setCheckNo(resultSet.getString("checkNo"));
            schema.setAccountCode(resultSet.getString("accountCode"));
            schema.setCurrency(resultSet.getString("currency"));            
            schema.setExchangeRate(""+resultSet.getDouble("exchangeRate"));        
            schema.setSumMoney(""+resultSet.getDouble("sumMoney"));
            schema.setItemDesc(resultSet.getString("itemDesc"));
            schema.setRelateReason(resultSet.getString("relateReason"));
            schema.setF01(resultSet.getString("f01"));
            schema.setF02(resultSet.getString("f02"));
            schema.setF03(resultSet.getString("f03"));
            schema.setF04(resultSet.getString("f04"));
            schema.setF05(resultSet.getString("f05"));
            schema.setF06(resultSet.getString("f06"));
            schema.setF07(resultSet.getString("f07"));
            schema.setF08(resultSet.getString("f08"));
            schema.setF09(resultSet.getString("f09"));
            schema.setF10(resultSet.getString("f10"));
            schema.setF11(resultSet.getString("f11"));
            schema.setF12(resultSet.getString("f12"));
            schema.setF13(resultSet.getString("f13"));
            schema.setF14(resultSet.getString("f14"));
            schema.setF15(resultSet.getString("f15"));
            schema.setF16(resultSet.getString("f16"));
            schema.setF17(resultSet.getString("f17"));
            schema.setF18(resultSet.getString("f18"));
            schema.setF19(resultSet.getString("f19"));
            schema.setF20(resultSet.getString("f20"));
            schema.setF21(resultSet.getString("f21"));
            schema.setF22(resultSet.getString("f22"));
            schema.setF23(resultSet.getString("f23"));
            schema.setF24(resultSet.getString("f24"));
            schema.setF25(resultSet.getString("f25"));
            schema.setF26(resultSet.getString("f26"));
            schema.setF27(resultSet.getString("f27"));
            schema.setF28(resultSet.getString("f28"));
            schema.setF29(resultSet.getString("f29"));
            schema.setF30(resultSet.getString("f30"));
            schema.setRawUnit(resultSet.getString("rawUnit"));
            schema.setRawOper(resultSet.getString("rawOper"));
            schema.setAccBookCode(resultSet.getString("accBookCode"));
            schema.setItemCode(resultSet.getString("itemCode"));
            schema.setVoucherYearMonth(resultSet.getString("voucherYearMonth"));
            schema.setVoucherNo(""+resultSet.getString("voucherNo"));
            schema.setSuffixNo1(""+resultSet.getInt("suffixNo1"));
            schema.setSuffixNo2(""+resultSet.getInt("suffixNo2"));
            schema.setVoucherFlag(resultSet.getString("voucherFlag"));
            schema.setGeneUnit(resultSet.getString("geneUnit"));
            schema.setGeneOper(resultSet.getString("geneOper"));
            schema.setFlag(resultSet.getString("flag"));
            // Rows are appended in the order the database returns them, so any ORDER BY in strSQL
            // carries through to the Vector.
            vector.add(schema);
        }
        resultSet.close();
        // The result set is closed once all rows are read, but the pool itself stays open for the
        // caller to reuse or close.
        return vector;
    }

	public static void main(String[] args) 
	{

	}    
}
