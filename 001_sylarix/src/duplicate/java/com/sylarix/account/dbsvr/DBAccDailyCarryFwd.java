/*
 * Persists and reads rows of the AccDailyCarryFwd table for a record whose fields come from
 * AccDailyCarryFwdSchema. Insert, update and getInfo move data between this object's getters and
 * setters and the table. Delete takes its keys as arguments, getCount and getMaxCloseDate take a
 * condition, and findByConditions takes a full query. Each operation has two forms: one runs on a
 * DbPool the caller supplies, so several statements can share one transaction. The other opens a
 * pool on the DDCCDATASOURCE data source, runs the pooled form and closes the pool. Every string
 * value is placed inside a single-quoted SQL literal after escapeSql doubles any quote it
 * contains.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccDailyCarryFwdSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Extends the schema bean, so the getters and setters used to build and fill rows belong to this
 * object; findByConditions returns plain schema objects, not instances of this class.
 */
public class DBAccDailyCarryFwd extends AccDailyCarryFwdSchema {
	/**
	 * <p>Description: 增加数据</p>
	 * @param dbpool
	 * @throws Exception
	 */
	public void insert(DbPool dbpool) throws Exception{
		// AccountCode must be non-null because equals is called on it. An empty code is written as
		// the placeholder ZZZ, and update makes the same substitution in its WHERE clause so it
		// finds rows stored this way.
		String strAccountCode = getAccountCode();
		if(strAccountCode.equals("")) strAccountCode = "ZZZ";
        // Columns and values are listed in the same order, so a column added to one list must go
        // at the same position in the other. DetailIdx is trimmed before quoting, so it must be
        // non-null; for example " 3 " is stored as '3'. A null value from any other getter passes
        // through escapeSql as null and is appended as the text null, giving the literal 'null'.
        String strSQL = (new StringBuffer().append(" Insert Into AccDailyCarryFwd(")
                        .append(" ItemType,"        )
                        .append(" BranchCode,"        )
                        .append(" CenterCode,"        )
                        .append(" YearMonth,"        )
                        .append(" AccBookType,"        )
                        .append(" AccBookCode,"        )
                        .append(" AccountCode,"        )
                        .append(" CloseDate,"        )
                        .append(" OperateDate,"        )
                        .append(" BalanceKind,"        )
                        .append(" Currency,"        )
                        .append(" DebitSource,"        )
                        .append(" CreditSource,"        )
                        .append(" DebitDest,"        )
                        .append(" CreditDest,"        )
                        .append(" BalanceSource,"        )
                        .append(" BalanceDest,"        )
                        .append(" OperateCode,"        )
                        .append(" OperateBranch,"        )
                        .append(" DetailIdx,"        )
                        .append(" Flag)"        )
                        .append(" values(")
                        .append("'").append(escapeSql(getItemType())).append("'")
                        .append(",").append("'").append(escapeSql(getBranchCode())).append("'")
                        .append(",").append("'").append(escapeSql(getCenterCode())).append("'")
                        .append(",").append("'").append(escapeSql(getYearMonth())).append("'")
                        .append(",").append("'").append(escapeSql(getAccBookType())).append("'")
                        .append(",").append("'").append(escapeSql(getAccBookCode())).append("'")
                        .append(",").append("'").append(escapeSql(strAccountCode)).append("'")
                        .append(",").append("'").append(escapeSql(getCloseDate())).append("'")
                        .append(",").append("'").append(escapeSql(getOperateDate())).append("'")
                        .append(",").append("'").append(escapeSql(getBalanceKind())).append("'")
                        .append(",").append("'").append(escapeSql(getCurrency())).append("'")
                        .append(",").append("'").append(escapeSql(getDebitSource())).append("'")
                        .append(",").append("'").append(escapeSql(getCreditSource())).append("'")
                        .append(",").append("'").append(escapeSql(getDebitDest())).append("'")
                        .append(",").append("'").append(escapeSql(getCreditDest())).append("'")
                        .append(",").append("'").append(escapeSql(getBalanceSource())).append("'")
                        .append(",").append("'").append(escapeSql(getBalanceDest())).append("'")
                        .append(",").append("'").append(escapeSql(getOperateCode())).append("'")
                        .append(",").append("'").append(escapeSql(getOperateBranch())).append("'")
                        .append(",").append("'").append(escapeSql(getDetailIdx().trim())).append("'")
                        .append(",").append("'").append(escapeSql(getFlag())).append("'")
                        .append(")")
                        ).toString();
		// Only the statement runs here; beginning and committing the transaction is left to
		// whoever owns the pool.
		dbpool.insert(strSQL);
	}
	/**
	 * Opens its own pool and wraps the single insert in a transaction. It commits on success; on
	 * any exception it rolls back and rethrows, and the pool is closed on both paths.
	 */
	public void insert() throws Exception{ 
		DbPool dbpool = new DbPool(); 
		// Every method without a pool argument reads the data source name from this same
		// DDCCDATASOURCE property.
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE")); 
		try{ 
			dbpool.beginTransaction(); 
			insert(dbpool);           				
			dbpool.commitTransaction(); 
			dbpool.close(); 
	     }
		 catch (Exception e) { 
			 dbpool.rollbackTransaction(); 
			 dbpool.close(); 
			 throw e; 
	     }
		 finally{
			 dbpool.close(); 
		 }
	}

	/**
	 * <p>Description: 删除数据</p>
	 * @throws Exception
	 */
	public void delete(DbPool dbpool,
			String itemType,String BranchCode,String CenterCode,
			String AccBookType,String AccBookCode,
			String AccountCode,String CloseDate,
			String Currency,String DetailIdx) throws Exception{ 
		// Matches on eight columns. DetailIdx is accepted but takes no part in the condition, so
		// one statement removes every row that shares the eight values. A null argument becomes
		// the literal 'null' and only matches that text.
		String strSQL = (new StringBuffer().append(" Delete From AccDailyCarryFwd Where")
                       .append(" ItemType = ")                            .append("'").append(escapeSql(itemType)).append("'")			
                       .append(" AND BranchCode = ")                      .append("'").append(escapeSql(BranchCode)).append("'")	
                       .append(" AND CenterCode = ")                      .append("'").append(escapeSql(CenterCode)).append("'")	
                       .append(" AND AccBookType = ")                     .append("'").append(escapeSql(AccBookType)).append("'")	
                       .append(" AND AccBookCode = ")                     .append("'").append(escapeSql(AccBookCode)).append("'")	
                       .append(" AND AccountCode = ")                     .append("'").append(escapeSql(AccountCode)).append("'")	
                       .append(" AND CloseDate = ")                      .append("'").append(escapeSql(CloseDate)).append("'")	
                       .append(" AND Currency = ")         .append("'").append(escapeSql(Currency)).append("'")
                       ).toString();
		dbpool.delete(strSQL);
	}
	/**
	 * Follows the same pattern as insert(): it uses its own pool, commits on success, and rolls
	 * back and rethrows on failure.
	 */
	public void delete(
			String itemType,String BranchCode,String CenterCode,
			String AccBookType,String AccBookCode,
			String AccountCode,String CloseDate,
			String Currency,String DetailIdx) throws Exception{
		DbPool dbpool = new DbPool(); 
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE")); 
		try{ 
			dbpool.beginTransaction(); 
			delete(dbpool,itemType,BranchCode,CenterCode,AccBookType,AccBookCode,
					AccountCode,CloseDate,Currency,DetailIdx);           				
			dbpool.commitTransaction(); 
			dbpool.close(); 
	     }
		 catch (Exception e) { 
			 dbpool.rollbackTransaction(); 
			 dbpool.close(); 
			 throw e; 
	     }
		 finally{
			 dbpool.close(); 
		 }

	}

	/**
	 * <p>Description: 更新数据</p>
	 * @throws Exception
	 */
	public void update(DbPool dbpool) throws Exception{
		String strAccountCode = getAccountCode();
		if(strAccountCode.equals("")) strAccountCode = "ZZZ";
        // The SET list covers only non-key columns. The eight columns in the WHERE clause pick the
        // row and are never changed here, and DetailIdx is neither set nor matched. Changing a key
        // field on this object therefore makes the statement target a different row, or none.
        String strSQL = (new StringBuffer().append(" Update AccDailyCarryFwd Set")
                       .append(" YearMonth = ")                           .append("'").append(escapeSql(getYearMonth())).append("'")			.append(",")            
                       .append(" OperateDate = ")                         .append("'").append(escapeSql(getOperateDate())).append("'")		.append(",")           
                       .append(" BalanceKind = ")                         .append("'").append(escapeSql(getBalanceKind())).append("'")		.append(",")           
                       .append(" DebitSource = ")                         .append("'").append(escapeSql(getDebitSource())).append("'")		.append(",")           
                       .append(" CreditSource = ")                        .append("'").append(escapeSql(getCreditSource())).append("'")		.append(",")           
                       .append(" DebitDest = ")                           .append("'").append(escapeSql(getDebitDest())).append("'")		.append(",")           
                       .append(" CreditDest = ")                          .append("'").append(escapeSql(getCreditDest())).append("'")		.append(",")           
                       .append(" BalanceSource = ")                       .append("'").append(escapeSql(getBalanceSource())).append("'")	.append(",")           
                       .append(" BalanceDest = ")                         .append("'").append(escapeSql(getBalanceDest())).append("'")		.append(",")           
                       .append(" OperateCode = ")                         .append("'").append(escapeSql(getOperateCode())).append("'")		.append(",")           
                       .append(" OperateBranch = ")                       .append("'").append(escapeSql(getOperateBranch())).append("'")	.append(",")           
                       .append(" Flag = ")                                .append("'").append(escapeSql(getFlag())).append("'")			
                       .append(" Where")
                       .append(" ItemType = ")                            .append("'").append(escapeSql(getItemType())).append("'")			
                       .append(" AND BranchCode = ")                       .append("'").append(escapeSql(getBranchCode())).append("'")	
                       .append(" AND CenterCode = ")                       .append("'").append(escapeSql(getCenterCode())).append("'")	
                       .append(" AND AccBookType = ")                       .append("'").append(escapeSql(getAccBookType())).append("'")	
                       .append(" AND AccBookCode = ")                       .append("'").append(escapeSql(getAccBookCode())).append("'")	
                       .append(" AND AccountCode = ")                       .append("'").append(escapeSql(strAccountCode)).append("'")	
                       .append(" AND CloseDate = ")                       .append("'").append(escapeSql(getCloseDate())).append("'")	
                       .append(" AND Currency = ")            .append("'").append(escapeSql(getCurrency())).append("'")             
                       ).toString();	try{
			// The catch rethrows the exception unchanged, so the caller that owns the transaction
			// decides whether to roll back.
			dbpool.update(strSQL);
		}
		catch(Exception e){
			throw e;
		}
	}
	/**
	 * Transaction wrapper for update(DbPool), built the same way as the insert and delete
	 * wrappers.
	 */
	public void update() throws Exception{
		DbPool dbpool = new DbPool(); 
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE")); 
		try{ 
			dbpool.beginTransaction(); 
			update(dbpool);           				
			dbpool.commitTransaction(); 
			dbpool.close(); 
	     }
		 catch (Exception e) { 
			 dbpool.rollbackTransaction(); 
			 dbpool.close(); 
			 throw e; 
	     }
		 finally{
			 dbpool.close(); 
		 }
	}

	/**
	 * <p>Description: 取得信息</p>
	 * @param dbpool
	 * @return
	 * @throws Exception
	 */
	public int getInfo(DbPool dbpool,String itemType) throws Exception{
		// Returns 0 when a row was loaded into this object and 100 when no row has the given
		// ItemType. Only the first row is read, in whatever order the query returns rows.
		int intResult = 0;
        String strSQL = new StringBuffer().append(" Select * From AccDailyCarryFwd Where ItemType = ").append("'").append(escapeSql(itemType)).append("'")
                       .toString();
		ResultSet rs = dbpool.query(strSQL);
		if(rs.next()){
			this.setItemType(rs.getString("itemType"));
			this.setBranchCode(rs.getString("branchCode"));
			this.setCenterCode(rs.getString("centerCode"));
			this.setYearMonth(rs.getString("yearMonth"));
			this.setAccBookType(rs.getString("accBookType"));
			this.setAccBookCode(rs.getString("accBookCode"));
			this.setAccountCode(rs.getString("accountCode"));
			// java.sql.Date prints in year-month-day form; a SQL NULL date is appended as the text
			// "null".
			this.setCloseDate((new StringBuffer()).append(rs.getDate("closeDate")).toString());
			this.setOperateDate((new StringBuffer()).append(rs.getDate("operateDate")).toString());
			this.setBalanceKind(rs.getString("balanceKind"));
			this.setCurrency(rs.getString("currency"));
			// Amounts are read as double and stored as their Double.toString text. For example,
			// 1500 becomes "1500.0" and a SQL NULL reads as "0.0". Values of 10^7 or more switch
			// to exponent form, so 12345678.9 becomes "1.23456789E7".
			this.setDebitSource((new StringBuffer()).append(rs.getDouble("debitSource")).toString());
			this.setCreditSource((new StringBuffer()).append(rs.getDouble("creditSource")).toString());
			this.setDebitDest((new StringBuffer()).append(rs.getDouble("debitDest")).toString());
			this.setCreditDest((new StringBuffer()).append(rs.getDouble("creditDest")).toString());
			this.setBalanceSource((new StringBuffer()).append(rs.getDouble("balanceSource")).toString());
			this.setBalanceDest((new StringBuffer()).append(rs.getDouble("balanceDest")).toString());
			this.setOperateCode(rs.getString("operateCode"));
			this.setOperateBranch(rs.getString("operateBranch"));
			this.setDetailIdx(rs.getString("detailIdx"));
			this.setFlag(rs.getString("flag"));
			intResult = 0;
		}else{
			intResult = 100;
		}
		rs.close();
		return intResult;
	}
	/**
	 * Opens a pool without a transaction because it only reads. It returns getInfo's 0 or 100 code
	 * and closes the pool whether or not the query throws.
	 */
	public int getInfo(String itemType) throws Exception{
		int intResult = 0;
		DbPool dbpool = new DbPool(); 
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource); 
		try{ 
			intResult = getInfo(dbpool,itemType); 
			dbpool.close(); 
	     }
		 catch (Exception e) { 
			 dbpool.close(); 
			 throw e; 
	     }
		 finally{
			 dbpool.close(); 
		 }
		return intResult;
	}
	
	/**
	 * These bodies are empty, so calling open, fetch or close has no effect; all data access goes
	 * through the DbPool methods.
	 */
	public void open(String strSQL){}
	public void fetch(int index){}
	public void close(){}
	
	/**
	 * <p>Description: 返回条数</p>
	 * @return
	 * @throws Exception
	 */
	public int getCount(DbPool dbpool,String strWhere) throws Exception{
		int intCount = 0;
		// strWhere is appended after WHERE without escaping. The caller must pass a complete
		// condition with its own quoting, for example ItemType = 'A'.
		String strSQL = (new StringBuffer().append(" SELECT COUNT(*) FROM AccDailyCarryFwd WHERE ").append(strWhere)).toString();
		ResultSet rs = dbpool.query(strSQL);
		// COUNT(*) yields one row, so the 0 default is returned only if the query produces no row
		// at all.
		if(rs.next()){
			intCount = rs.getInt(1);
			rs.close();
		}
		return intCount;
	}
	public int getCount(String strWhere) throws Exception{
		int intCount = 0;
		DbPool dbpool = new DbPool(); 
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE")); 
		try{ 
			intCount = getCount(dbpool,strWhere); 
			dbpool.close(); 
	     }
		 catch (Exception e) { 
			 dbpool.close(); 
			 throw e; 
	     }
		 finally{
			 dbpool.close(); 
		 }
		 return intCount;
	}
	/**
	 * MAX over no matching rows still yields one row holding NULL, so in that case the method
	 * returns null. The current-time default survives only if the query returns no row. Like
	 * getCount, strWhere is appended unescaped as a complete condition.
	 */
	public Date getMaxCloseDate(DbPool dbpool,String strWhere) throws Exception{
		Date MaxCloseDate = new Date();		
		String strSQL =  (new StringBuffer().append(" Select Max(CloseDate) from AccDailyCarryFwd Where ").append(strWhere)).toString();
		ResultSet rs = dbpool.query(strSQL);
		if(rs.next()){
			MaxCloseDate = rs.getDate(1);
			rs.close();
		}
		return MaxCloseDate;
	}
	/**
	 * Reads without a transaction and closes the pool on both success and failure before returning
	 * the date, which may be null.
	 */
	public Date getMaxCloseDate(String strWhere) throws Exception{
		Date MaxCloseDate = new Date();
		DbPool dbpool = new DbPool(); 
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE")); 
		try{ 
			MaxCloseDate = getMaxCloseDate(dbpool,strWhere); 
			dbpool.close(); 
	     }
		 catch (Exception e) { 
			 dbpool.close(); 
			 throw e; 
	     }
		 finally{
			 dbpool.close(); 
		 }
		 return MaxCloseDate;
	} 
	/**
	 * <p>Description: 根据条件查询返回数据</p>
	 * @param strSQL
	 * @return
	 * @throws Exception
	 * @throws java.sql.SQLException
	 * @throws javax.naming.NamingException
	 */
	public Vector findByConditions(String strSQL) throws Exception,SQLException, NamingException{
		// Closes the pool and rethrows on SQLException or NamingException. Any other exception
		// still propagates, and the finally block closes the pool.
		Vector vector = new Vector();
		DbPool dbpool = new DbPool(); 
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE")); 
		try{ 
			vector = findByConditions(dbpool,strSQL);
			dbpool.close(); 
	     }
		 catch (SQLException se) { 
			 dbpool.close(); 
			 throw se; 
	     }
		 catch (NamingException ne) { 
			 dbpool.close(); 
			 throw ne; 
	     }
		 finally{
			 dbpool.close(); 
		 }
		 return vector;
	}
	/**
	 * strSQL is run verbatim as a complete query, so it must return every column read below;
	 * reading a column it lacks makes getString throw. Each row becomes a new schema object
	 * appended in result order, and a query with no rows returns an empty Vector.
	 */
	public Vector findByConditions(DbPool dbpool,String strSQL) throws SQLException, NamingException{
		Vector vector = new Vector();
		AccDailyCarryFwdSchema schema = null;
		ResultSet rs = dbpool.query(strSQL);
		while(rs.next()){
			schema = new AccDailyCarryFwdSchema();
			schema.setItemType(rs.getString("itemType"));
			schema.setBranchCode(rs.getString("branchCode"));
			schema.setCenterCode(rs.getString("centerCode"));
			schema .setYearMonth(rs.getString("yearMonth"));
			schema .setAccBookType(rs.getString("accBookType"));
			schema .setAccBookCode(rs.getString("accBookCode"));
			schema .setAccountCode(rs.getString("accountCode"));
			schema .setCloseDate((new StringBuffer()).append(rs.getDate("closeDate")).toString());
			schema .setOperateDate((new StringBuffer()).append(rs.getDate("operateDate")).toString());
			schema .setBalanceKind(rs.getString("balanceKind"));
			schema .setCurrency(rs.getString("currency"));
			schema .setDebitSource((new StringBuffer()).append(rs.getDouble("debitSource")).toString());
			schema .setCreditSource((new StringBuffer()).append(rs.getDouble("creditSource")).toString());
			schema .setDebitDest((new StringBuffer()).append(rs.getDouble("debitDest")).toString());
			schema .setCreditDest((new StringBuffer()).append(rs.getDouble("creditDest")).toString());
			schema .setBalanceSource((new StringBuffer()).append(rs.getDouble("balanceSource")).toString());
			schema .setBalanceDest((new StringBuffer()).append(rs.getDouble("balanceDest")).toString());
			schema .setOperateCode(rs.getString("operateCode"));
			schema .setOperateBranch(rs.getString("operateBranch"));
			schema .setDetailIdx(rs.getString("detailIdx"));
			schema .setFlag(rs.getString("flag"));
			vector.add(schema);
		}
		rs.close();
		return vector;
	}
	/**
	 * Doubles each single quote so the value stays inside its quoted literal; for example, it's
	 * becomes it''s. Null is returned as null, and the string builders then append it as the text
	 * null.
	 */
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}
	/**
	 * Empty entry point; running the class does nothing.
	 */
	public static void main(String[] args) {
	}
}
