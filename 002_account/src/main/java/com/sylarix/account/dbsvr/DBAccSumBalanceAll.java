/*
 * Reads and writes rows of the AccSumBalanceAll table. The schema fields inherited by this class
 * hold the row's values, and eight columns form the row key: CenterCode, AccBookType, AccBookCode,
 * YearMonth, ItemCode, DirectionIdx, BalanceKind and Currency. Most operations come in pairs. One
 * overload takes a caller's DbPool and only prepares, binds, runs and closes its statement,
 * leaving the transaction and the connection to the caller. The other opens its own DbPool on the
 * data source named by the DDCCDATASOURCE property, calls the first and closes the pool. The
 * insert, delete and update wrappers also begin a transaction, commit on success and roll back
 * before rethrowing on failure, while the read wrappers use no transaction.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccSumBalanceAllSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Extends the schema, so its getters supply the bind values for writes and its setters receive
 * what getInfo loads.
 */
public class DBAccSumBalanceAll extends AccSumBalanceAllSchema{
	
	/**
	 * Used only by insert(DbPool), to log the SQL text at debug level when the insert fails.
	 */
	private static final Log logger = LogFactory.getLog(DBAccSumBalanceAll.class);
	
	/**
	 * 1.将Schema中的值插入到表中
	 * @param dbpool:数据库链接
	 * @throws SQLException
	 * @throws NamingException
	 * @throws Exception
	 */
	 
	public void insert(DbPool dbpool) throws Exception {
		// Twenty-three placeholders, bound in column order below: eight key strings, then fourteen
		// doubles for the source, dest and balance amounts, then Flag.
		String strSQL =
			" Insert Into AccSumBalanceAll( CenterCode, AccBookType, AccBookCode, YearMonth, ItemCode, DirectionIdx, BalanceKind,"
		+ " Currency, DebitSource, CreditSource, DebitSourceQuarter, CreditSourceQuarter,"
 		+ " DebitSourceYear, CreditSourceYear, DebitDest, CreditDest, DebitDestQuarter,"
		+ " CreditDestQuarter, DebitDestYear, CreditDestYear, BalanceSource, BalanceDest, Flag)"
		+ " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		
		try {
			
			dbpool.prepareStatement(strSQL);
			
			// Placeholders are 1-based, and each setter call uses the current index and then
			// advances it. The bind order must therefore match the column list exactly, and adding
			// or moving a column means moving its setter to the same spot.
			int index = 1;
			dbpool.setString(index++,this.getCenterCode());
			dbpool.setString(index++,this.getAccBookType());
			dbpool.setString(index++,this.getAccBookCode());
			dbpool.setString(index++,this.getYearMonth());
			dbpool.setString(index++,this.getItemCode());
			dbpool.setString(index++,this.getDirectionIdx());
			dbpool.setString(index++,this.getBalanceKind());
			dbpool.setString(index++,this.getCurrency());
			// Amounts are bound as doubles from the schema getters, at positions 9 through 22.
			dbpool.setDouble(index++,this.getDebitSource());
			dbpool.setDouble(index++,this.getCreditSource());
			dbpool.setDouble(index++,this.getDebitSourceQuarter());
			dbpool.setDouble(index++,this.getCreditSourceQuarter());
			dbpool.setDouble(index++,this.getDebitSourceYear());
			dbpool.setDouble(index++,this.getCreditSourceYear());
			dbpool.setDouble(index++,this.getDebitDest());
			dbpool.setDouble(index++,this.getCreditDest());
			dbpool.setDouble(index++,this.getDebitDestQuarter());
			dbpool.setDouble(index++,this.getCreditDestQuarter());
			dbpool.setDouble(index++,this.getDebitDestYear());
			dbpool.setDouble(index++,this.getCreditDestYear());
			dbpool.setDouble(index++,this.getBalanceSource());
			dbpool.setDouble(index++,this.getBalanceDest());
			// Flag is the 23rd and last value, so index ends at 24 after this call.
			dbpool.setString(index++,this.getFlag());
			
			
			dbpool.executePreparedUpdate();
			// The statement is closed here only on success, because a failure jumps straight to
			// the catch block.
			dbpool.closePreparedStatement();
		} catch (Exception ex) {
			// Only the SQL text is logged, not the bound values. The same exception is then
			// rethrown so the caller can roll back.
			if (logger.isDebugEnabled()) {
				logger.debug("insert(DbPool)" + " - " + strSQL);
			}
			throw ex;
		}
	}

	/**
	 * 2.根据Schema中的值在表中插入一条记录
	 * @throws SQLException
	 * @throws NamingException
	 * @throws Exception
	 */
	public void insert() throws Exception {
		// Owns its connection: open, begin, insert, commit, close. Any failure rolls back before
		// the exception is rethrown, so a failed insert is not committed.
		DbPool dbpool = new DbPool();

		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);

		try {
			dbpool.beginTransaction();
			insert(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		} catch (Exception ex) {
			dbpool.rollbackTransaction();
			dbpool.close();
			throw ex;
		} finally {
			dbpool.close();
		}
	}
	
	/**
	 * 3.根据主键从表中删除一条记录
	 * @param dbpool:数据库链接
	 * @param centerCode
	 * @param accBookType
	 * @param accBookCode
	 * @param yearMonth
	 * @param itemCode
	 * @param directionIdx
	 * @param balanceKind
	 * @param currency
	 * @throws SQLException
	 * @throws NamingException
	 * @throws Exception
	 */
	public void delete(
			DbPool dbpool, String centerCode, String accBookType
			, String accBookCode, String yearMonth, String itemCode, String directionIdx
			, String balanceKind, String currency
			) throws Exception {
		// All eight key columns must match, so only rows with exactly this key are removed.
		String strSQL =
			" Delete From AccSumBalanceAll Where " +
			" CenterCode = ? " + 
			" And AccBookType = ? " + 
			" And AccBookCode = ? " + 
			" And YearMonth = ? " + 
			" And ItemCode = ? " +
			" And DirectionIdx = ? " + 
			" And BalanceKind = ? " +
			" And Currency = ?";
		
		// Binds only the arguments and never this object's fields, so it can delete a row other
		// than the one this schema holds.
		dbpool.prepareStatement(strSQL);
		int index = 1;
		dbpool.setString(index++,centerCode);
		dbpool.setString(index++,accBookType);
		dbpool.setString(index++,accBookCode);
		dbpool.setString(index++,yearMonth);
		dbpool.setString(index++,itemCode);
		dbpool.setString(index++,directionIdx);
		dbpool.setString(index++,balanceKind);
		dbpool.setString(index++,currency);
			
		// The update count is not used, so a key with no matching row is not reported by this
		// method.
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}
	
	/**
	 * 4.根据主键从表中删除一条记录
	 * @param centerCode
	 * @param accBookType
	 * @param accBookCode
	 * @param yearMonth
	 * @param itemCode
	 * @param directionIdx
	 * @param balanceKind
	 * @param currency
	 * @throws SQLException
	 * @throws NamingException
	 * @throws Exception
	 */
	public void delete(
			String centerCode, String accBookType
			, String accBookCode, String yearMonth, String itemCode, String directionIdx
			, String balanceKind, String currency
			) throws Exception {
		
			DbPool dbpool = new DbPool(); 
			// 获取连接池实例
			String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
			// 获取连接池名称
			dbpool.open(strDataSource);
			// 打开连接池
	      	
	      	try {
	      		// The transaction covers just this one delete. Several changes that must commit
	      		// together need the DbPool overload and a caller-managed transaction.
	      		dbpool.beginTransaction();
	      		delete(dbpool,centerCode,accBookType,accBookCode,yearMonth,itemCode,directionIdx,balanceKind,currency);
	      		dbpool.commitTransaction();
	      		dbpool.close();
			} catch (Exception ex) {
				dbpool.rollbackTransaction();
				dbpool.close();
				throw ex;
			}finally{
				dbpool.close();
			}
	      	
	}
	
	public void update(DbPool dbpool) throws Exception{
		// Thirty-one placeholders: the 23 SET values in the same order as insert, then the eight
		// key columns again for the WHERE clause.
		String strSQL=
			" Update AccSumBalanceAll Set CenterCode = ?, AccBookType =?, AccBookCode =?, " +
			" YearMonth =?, ItemCode = ?, DirectionIdx = ?, BalanceKind =?, " +
			" Currency = ?, DebitSource =?, CreditSource = ?, DebitSourceQuarter = ?," +
			" CreditSourceQuarter =?, DebitSourceYear =?, CreditSourceYear = ?," +
			" DebitDest =?, CreditDest = ?, DebitDestQuarter = ?," +
			" CreditDestQuarter =?, DebitDestYear =?, CreditDestYear = ?," +
			" BalanceSource =?, BalanceDest =?, Flag = ?" +
			" Where " +
			" CenterCode = ? " + 
			" And AccBookType = ? " + 
			" And AccBookCode = ? " + 
			" And YearMonth = ? " + 
			" And ItemCode = ? " +
			" And DirectionIdx = ? " + 
			" And BalanceKind = ? " +
			" And Currency = ?";
		
		dbpool.prepareStatement(strSQL);
			
		int index = 1;
		
		// The key columns are set from the same getters used in the WHERE clause, so this method
		// rewrites them with their current values and cannot move a row to a new key.
		dbpool.setString(index++,this.getCenterCode());
		dbpool.setString(index++,this.getAccBookType());
		dbpool.setString(index++,this.getAccBookCode());
		dbpool.setString(index++,this.getYearMonth());
		dbpool.setString(index++,this.getItemCode());
		dbpool.setString(index++,this.getDirectionIdx());
		dbpool.setString(index++,this.getBalanceKind());
		dbpool.setString(index++,this.getCurrency());
		dbpool.setDouble(index++,this.getDebitSource());
		dbpool.setDouble(index++,this.getCreditSource());
		dbpool.setDouble(index++,this.getDebitSourceQuarter());
		dbpool.setDouble(index++,this.getCreditSourceQuarter());
		dbpool.setDouble(index++,this.getDebitSourceYear());
		dbpool.setDouble(index++,this.getCreditSourceYear());
		
		dbpool.setDouble(index++,this.getDebitDest());
		dbpool.setDouble(index++,this.getCreditDest());
		dbpool.setDouble(index++,this.getDebitDestQuarter());
		dbpool.setDouble(index++,this.getCreditDestQuarter());
		dbpool.setDouble(index++,this.getDebitDestYear());
		dbpool.setDouble(index++,this.getCreditDestYear());
		
		dbpool.setDouble(index++,this.getBalanceSource());
		dbpool.setDouble(index++,this.getBalanceDest());
		dbpool.setString(index++,this.getFlag());
		//where
		dbpool.setString(index++,this.getCenterCode());
		dbpool.setString(index++,this.getAccBookType());
		dbpool.setString(index++,this.getAccBookCode());
		dbpool.setString(index++,this.getYearMonth());
		dbpool.setString(index++,this.getItemCode());
		dbpool.setString(index++,this.getDirectionIdx());
		dbpool.setString(index++,this.getBalanceKind());
		dbpool.setString(index++,this.getCurrency());
		
		// The result of the update is not used, so a key with no stored row changes nothing and is
		// not reported here.
		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}
	
	public void update() throws Exception {
		// 创建连接池实例
		DbPool dbpool = new DbPool();
		
		// 获取连接池名称
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		
		// 打开连接池
		dbpool.open(strDataSource);
		try {
			// Commits only after update(dbpool) returns. A failure rolls back and rethrows.
			dbpool.beginTransaction();
			update(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		} catch (Exception ex) {
			dbpool.rollbackTransaction();
			dbpool.close();
			throw ex;
		} finally {
			dbpool.close();
		}
	}
	
	/**
	 * 6.根据主键查询表中的值并赋给Schema中对应的属性
	 * @param dbpool:数据库链接
	 * @param centerCode
	 * @param accBookType
	 * @param accBookCode
	 * @param yearMonth
	 * @param itemCode
	 * @param directionIdx
	 * @param balanceKind
	 * @param currency
	 * @return
	 * @throws SQLException
	 * @throws NamingException
	 * @throws Exception
	 */
	public int getInfo(
			DbPool dbpool, String centerCode, String accBookType, String accBookCode
			, String yearMonth, String itemCode, String directionIdx, String balanceKind
			, String currency) throws Exception {
		
		
		// Looks up the row by the full eight-column key, and only the first row of the result is
		// read.
		String strSQL =
			" Select * From AccSumBalanceAll Where " +
			" CenterCode = ? " + 
			" And AccBookType = ? " + 
			" And AccBookCode = ? " + 
			" And YearMonth = ? " + 
			" And ItemCode = ? " +
			" And DirectionIdx = ? " + 
			" And BalanceKind = ? " +
			" And Currency = ?";

		dbpool.prepareStatement(strSQL);

		int intResult = 0;
		int index = 1;
		
		dbpool.setString(index++,centerCode);
		dbpool.setString(index++,accBookType);
		dbpool.setString(index++,accBookCode);
		dbpool.setString(index++,yearMonth);
		dbpool.setString(index++,itemCode);
		dbpool.setString(index++,directionIdx);
		dbpool.setString(index++,balanceKind);
		dbpool.setString(index++,currency);
		
		ResultSet resultSet = dbpool.executePreparedQuery();
			
		// On a hit, every field of this object is overwritten from the row, including the key, so
		// the object then mirrors the stored record. On a miss, the fields keep whatever they held
		// before.
		if (resultSet.next()) {
			
			this.setCenterCode(resultSet.getString("centerCode"));
			this.setAccBookType(resultSet.getString("accBookType"));
			this.setAccBookCode(resultSet.getString("accBookCode"));
			this.setYearMonth(resultSet.getString("yearMonth"));
			this.setItemCode(resultSet.getString("itemCode"));
			this.setDirectionIdx(resultSet.getString("directionIdx"));
			this.setBalanceKind(resultSet.getString("balanceKind"));
			this.setCurrency(resultSet.getString("currency"));
			
			// Amount columns are read with getString and passed to the schema's setters. JDBC
			// matches column labels without regard to case, so these camel-case names find the
			// table's columns.
			this.setDebitSource(resultSet.getString("debitSource"));
			this.setCreditSource(resultSet.getString("creditSource"));
			this.setDebitSourceQuarter(resultSet.getString("debitSourceQuarter"));
			this.setCreditSourceQuarter(resultSet.getString("creditSourceQuarter"));
			this.setDebitSourceYear(resultSet.getString("debitSourceYear"));
			this.setCreditSourceYear(resultSet.getString("creditSourceYear"));
			
			this.setDebitDest(resultSet.getString("debitDest"));
			this.setCreditDest(resultSet.getString("creditDest"));
			this.setDebitDestQuarter(resultSet.getString("debitDestQuarter"));
			this.setCreditDestQuarter(resultSet.getString("creditDestQuarter"));
			this.setDebitDestYear(resultSet.getString("debitDestYear"));
			this.setCreditDestYear(resultSet.getString("creditDestYear"));
			
			this.setBalanceSource(resultSet.getString("balanceSource"));
			this.setBalanceDest(resultSet.getString("balanceDest"));
			this.setFlag(resultSet.getString("flag"));
			
			// Return codes: 0 means a row was found and loaded, and 100 means no row matched. For
			// example, a key with no stored balance gives 100 and leaves this object unchanged.
			intResult = 0;
		} else {
			intResult = 100;
		}

		// The result set and the statement are closed on both the hit path and the miss path
		// before returning.
		resultSet.close();
		dbpool.closePreparedStatement();		
		return intResult;
	}
    
  	/**
  	 * 6.根据主键查询表中的值并赋给Schema中对应的属性
  	 * @param centerCode
  	 * @param accBookType
  	 * @param accBookCode
  	 * @param yearMonth
  	 * @param itemCode
  	 * @param directionIdx
  	 * @param balanceKind
  	 * @param currency
  	 * @return
  	 * @throws SQLException
  	 * @throws NamingException
  	 * @throws Exception
  	 */
  	
	public int getInfo(
			String centerCode, String accBookType, String accBookCode
			, String yearMonth, String itemCode, String directionIdx, String balanceKind
			, String currency ) throws Exception {
        
		// Opens its own pool without a transaction, since this only reads, and passes the 0 or 100
		// code from the DbPool overload straight back.
		int intResult = 0;
        DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);
		
		try {
			intResult = getInfo(dbpool,centerCode,accBookType,accBookCode,yearMonth,itemCode,directionIdx,balanceKind,currency);
			dbpool.close();
		} catch (Exception ex){
			dbpool.close();
			throw ex;
		} finally {
			dbpool.close();
		}
		return intResult;
	}

    public void open(String strSQL) {
    }

    public void fetch(int intValue) {
    }

    public void close() {
    }
    
    public int getCount(DbPool dbpool, String strWhere) throws Exception {
            int intCount = 0;
            // strWhere is appended as-is after WHERE, so it must be a complete SQL condition. If
            // it is empty, the statement ends in a bare WHERE.
            String strSQL = " SELECT COUNT(*) FROM AccSumBalanceAll WHERE " + strWhere;
            ResultSet resultSet = dbpool.query(strSQL);
            // COUNT(*) returns one row, so intCount takes its value from the first column. The
            // initial 0 stands only if no row comes back.
            if (resultSet.next()) {
                intCount = resultSet.getInt(1);
                resultSet.close();
            }
            return intCount;
        }

    public int getCount(String strWhere) throws Exception {
        int intCount = 0;
        // Opens its own pool with no transaction and returns the count from the DbPool overload.
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);
        try {
            intCount = getCount(dbpool, strWhere);
            dbpool.close();
        } catch (Exception ex) {
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }
        return intCount;
    }
    /**
    * 根据条件查询汇总余额记录
    *
    * @param strSQL :String类型，查询条件语句
    *
    * @return Vector 查询结果
    *
    * @throws SQLException
    * @throws NamingException
    * @throws  Exception
    */

   public Vector findByConditions(String strSQL) throws Exception,SQLException,
         NamingException  {
      
      Vector vector = new Vector();
      DbPool dbpool = new DbPool();

      // 获取连接池名称
      String strDataSource = SysConst.getProperty("DDCCDATASOURCE");

      // 打开连接池
      dbpool.open(strDataSource);
      
      // Only SQLException and NamingException are caught explicitly. Any other exception still
      // passes through finally, which closes the pool, before propagating.
      try {
        vector = findByConditions(dbpool,strSQL);
        dbpool.close();
      } 
      catch (SQLException ex2) {
    	  dbpool.close();
          throw ex2;
      }
	  catch (NamingException ex3) {
		  dbpool.close();
          throw ex3;
	  } 
      finally {
    	  dbpool.close();
      }

      return vector;
   }
   
   /**
    * strSQL is passed unchanged to dbpool.query, so it must be a full SELECT that returns every
    * column read below, not just a condition. A missing column makes getString throw SQLException.
    */
   public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException,NamingException
   {
       Vector vector = new Vector();
       AccSumBalanceAllSchema accSumBalanceAllSchema = null;
       ResultSet resultSet = dbpool.query(strSQL);

       while (resultSet.next()) {
    	   // A new schema object is built for each row, so vector elements share no state. They
    	   // are plain AccSumBalanceAllSchema objects, not DBAccSumBalanceAll, so they carry no
    	   // database methods.
    	   accSumBalanceAllSchema = new AccSumBalanceAllSchema();
           
           accSumBalanceAllSchema.setCenterCode(resultSet.getString("centerCode"));
           accSumBalanceAllSchema.setAccBookType(resultSet.getString("accBookType"));
           accSumBalanceAllSchema.setAccBookCode(resultSet.getString("accBookCode"));
           accSumBalanceAllSchema.setYearMonth(resultSet.getString("yearMonth"));
           accSumBalanceAllSchema.setItemCode(resultSet.getString("itemCode"));
           accSumBalanceAllSchema.setDirectionIdx(resultSet.getString("directionIdx"));
           accSumBalanceAllSchema.setBalanceKind(resultSet.getString("balanceKind"));
           accSumBalanceAllSchema.setCurrency(resultSet.getString("currency"));
           
           accSumBalanceAllSchema.setDebitSource(resultSet.getString("debitSource"));
           accSumBalanceAllSchema.setCreditSource(resultSet.getString("creditSource"));
           accSumBalanceAllSchema.setDebitSourceQuarter(resultSet.getString("debitSourceQuarter"));
           accSumBalanceAllSchema.setCreditSourceQuarter(resultSet.getString("creditSourceQuarter"));
           accSumBalanceAllSchema.setDebitSourceYear(resultSet.getString("debitSourceYear"));
           accSumBalanceAllSchema.setCreditSourceYear(resultSet.getString("creditSourceYear"));
           
           accSumBalanceAllSchema.setDebitDest(resultSet.getString("debitDest"));
           accSumBalanceAllSchema.setCreditDest(resultSet.getString("creditDest"));
           accSumBalanceAllSchema.setDebitDestQuarter(resultSet.getString("debitDestQuarter"));
           accSumBalanceAllSchema.setCreditDestQuarter(resultSet.getString("creditDestQuarter"));
           accSumBalanceAllSchema.setDebitDestYear(resultSet.getString("debitDestYear"));
           accSumBalanceAllSchema.setCreditDestYear(resultSet.getString("creditDestYear"));
           
           accSumBalanceAllSchema.setBalanceSource(resultSet.getString("balanceSource"));
           accSumBalanceAllSchema.setBalanceDest(resultSet.getString("balanceDest"));
           accSumBalanceAllSchema.setFlag(resultSet.getString("flag"));
           
 
           // Rows keep the order in which the query returns them. A query with no rows gives an
           // empty vector, not null.
           vector.add(accSumBalanceAllSchema);
       }
       resultSet.close();

       return vector;
   }
   public static void main(String[] args)
   {
	   
   }
}
