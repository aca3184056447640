/*
 * Maps one row of the AccCurrObject table onto the inherited schema fields and builds literal SQL
 * for insert, delete, update, single-row load, count and list queries. Each operation comes in two
 * forms. One takes a DbPool the caller has already opened and leaves transactions and closing to
 * the caller. The other opens its own pool on the DDCCDATASOURCE data source, calls the first form
 * and closes the pool. Write overloads wrap that call in a transaction that is committed on
 * success and rolled back on an exception. Rows are keyed by CenterCode, CurrCodeType and
 * CurrentCode, and every field and key value passes through quote before it is placed between
 * single quotes.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccCurrObjectSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * 往来单位信息表
 * DB层
 */
public class DBAccCurrObject extends com.sylarix.account.schema.AccCurrObjectSchema {
    
    public DBAccCurrObject(){}
    /**
     * 向数据库插入数据
     */
    public void insert(DbPool dbpool) throws Exception {
    	// The column list and the value list must stay in the same order. Each value is quoted and
    	// wrapped in single quotes, so a field such as O'Neil becomes 'O''Neil'. A null field
    	// makes quote return null, which StringBuffer appends as the text null, so the column
    	// receives that string rather than SQL NULL.
    	String strSQL = new StringBuffer(" Insert Into ")
    		.append("AccCurrObject(")
				.append(" CenterCode,")
				.append(" CurrCodeType,")
				.append(" CurrentCode,")
				.append(" CurrentName,")
				.append(" IdType,")
				.append(" IdNo,")
				.append(" UnitBranch,")
				.append(" UnitCode,")
				.append(" Duty,")
				.append(" Linkman,")
				.append(" Bank,")
				.append(" AccountCode,")
				.append(" Tel,")
				.append(" Address,")
				.append(" RelaFlag,")
				.append(" Remark,")
				.append(" Flag)")
			.append(" values('")
				.append(quote(getCenterCode())).append("'")
				.append(",").append("'").append(quote(getCurrCodeType())).append("'")
				.append(",").append("'").append(quote(getCurrentCode())).append("'")
				.append(",").append("'").append(quote(getCurrentName())).append("'")
				.append(",").append("'").append(quote(getIdType())).append("'")
				.append(",").append("'").append(quote(getIdNo())).append("'")
				.append(",").append("'").append(quote(getUnitBranch())).append("'")
				.append(",").append("'").append(quote(getUnitCode())).append("'")
				.append(",").append("'").append(quote(getDuty())).append("'")
				.append(",").append("'").append(quote(getLinkman())).append("'")
				.append(",").append("'").append(quote(getBank())).append("'")
				.append(",").append("'").append(quote(getAccountCode())).append("'")
				.append(",").append("'").append(quote(getTel())).append("'")
				.append(",").append("'").append(quote(getAddress())).append("'")
				.append(",").append("'").append(quote(getRelaFlag())).append("'")
				.append(",").append("'").append(quote(getRemark())).append("'")
				.append(",").append("'").append(quote(getFlag())).append("'")
			.append(")").toString();
		// Runs on the caller's pool, so it joins whatever transaction the caller has begun;
		// nothing is committed here.
		dbpool.insert(strSQL);
	}

	/**
	 * Opens its own pool, so this insert cannot be grouped with other writes in one transaction;
	 * use insert(DbPool) for that.
	 */
	public void insert() throws Exception{
		DbPool dbpool = new DbPool();
		// The data source name is read from system configuration on every call.
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try{
			dbpool.beginTransaction();
			insert(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		}catch(Exception e){
			// Rollback comes before rethrowing so a failed insert leaves no partial change; the
			// original exception is then passed on unchanged.
			dbpool.rollbackTransaction();
			dbpool.close();
			throw e;
		}finally{
			dbpool.close();
		}
	}

   /**
    * 从数据库删除数据
    */
	public void delete(DbPool dbpool,String sCenterCode,String sCurrCodeType,String sCurrentCode)
		throws Exception {
		// Matches on all three key columns together, so only rows carrying this exact key are
		// removed.
		String strSQL = new StringBuffer(" Delete From ")
			.append("AccCurrObject Where")
				.append(" CenterCode = '").append(quote(sCenterCode)).append("'")
				.append(" And CurrCodeType = ").append("'").append(quote(sCurrCodeType)).append("'")
				.append(" And CurrentCode = ").append("'").append(quote(sCurrentCode)).append("'")
			.toString();
		dbpool.delete(strSQL);
	}

	/**
	 * Same open, transaction and commit-or-rollback pattern as insert(), applied to the keyed
	 * delete.
	 */
	public void delete(String sCenterCode,String sCurrCodeType,String sCurrentCode) throws Exception{
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try{
			dbpool.beginTransaction();
			delete(dbpool,sCenterCode,sCurrCodeType,sCurrentCode);
			dbpool.commitTransaction();
			dbpool.close();
		}catch(Exception e){
			dbpool.rollbackTransaction();
			dbpool.close();
			throw e;
		}finally{
			dbpool.close();
		}
	}

   /**
    * 修改数据库表中的数据
    */
	public void update(DbPool dbpool) throws Exception {
		// The WHERE clause uses the same current key getters as the SET clause, so the key columns
		// are rewritten with their existing values. To move a record to another key, delete the
		// old row and insert a new one. All other columns are overwritten, and a null field is
		// written as the text null.
		String strSQL = new StringBuffer(" Update ")
			.append("AccCurrObject Set")
				.append(" CenterCode = '").append(quote(getCenterCode())).append("'") .append(",")
				.append(" CurrCodeType = ").append("'").append(quote(getCurrCodeType())).append("'") .append(",")
				.append(" CurrentCode = ").append("'").append(quote(getCurrentCode())).append("'") .append(",")
				.append(" CurrentName = ").append("'").append(quote(getCurrentName())).append("'") .append(",")
				.append(" IdType = ").append("'").append(quote(getIdType())).append("'") .append(",")
				.append(" IdNo = ").append("'").append(quote(getIdNo())).append("'") .append(",")
				.append(" UnitBranch = ").append("'").append(quote(getUnitBranch())).append("'") .append(",")
				.append(" UnitCode = ").append("'").append(quote(getUnitCode())).append("'") .append(",")
				.append(" Duty = ").append("'").append(quote(getDuty())).append("'") .append(",")
				.append(" Linkman = ").append("'").append(quote(getLinkman())).append("'") .append(",")
				.append(" Bank = ").append("'").append(quote(getBank())).append("'") .append(",")
				.append(" AccountCode = ").append("'").append(quote(getAccountCode())).append("'") .append(",")
				.append(" Tel = ").append("'").append(quote(getTel())).append("'") .append(",")
				.append(" Address = ").append("'").append(quote(getAddress())).append("'") .append(",")
				.append(" RelaFlag = ").append("'").append(quote(getRelaFlag())).append("'") .append(",")
				.append(" Remark = ").append("'").append(quote(getRemark())).append("'") .append(",")
				.append(" Flag = ").append("'").append(quote(getFlag())).append("'") .append("")
			.append(" Where")
				.append(" CenterCode = ").append("'").append(quote(getCenterCode())).append("'")
				.append(" And CurrCodeType = ").append("'").append(quote(getCurrCodeType())).append("'")
				.append(" And CurrentCode = ").append("'").append(quote(getCurrentCode())).append("'")
			.toString();
		// As with insert, committing is left to the caller.
		dbpool.update(strSQL);
	}

	/**
	 * Wraps update(DbPool) in its own transaction on a freshly opened pool.
	 */
	public void update() throws Exception {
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

    /**
     * Loads the row with the given key into this object's own fields and returns 0. If there is no
     * such row it returns 100 and leaves the fields untouched, so callers should test the result
     * before reading them.
     */
    public int getInfo(DbPool dbpool, String sCenterCode, String sCurrCodeType, String sCurrentCode) throws Exception {
	int intResult = 0;
	String strSQL = new StringBuffer(" Select * From ")
		.append("AccCurrObject Where")
			.append(" CenterCode = '").append(quote(sCenterCode)).append("'")
			.append(" And CurrCodeType = ").append("'").append(quote(sCurrCodeType)).append("'")
			.append(" And CurrentCode = ").append("'").append(quote(sCurrentCode)).append("'")
		.toString();
	ResultSet rs = dbpool.query(strSQL);
	// Only the first row is read, and each column is looked up by name.
	if (rs.next()) {
	    setCenterCode(rs.getString("centerCode"));
	    setCurrCodeType(rs.getString("currCodeType"));
	    setCurrentCode(rs.getString("currentCode"));
	    setCurrentName(rs.getString("currentName"));
	    setIdType(rs.getString("idType"));
	    setIdNo(rs.getString("idNo"));
	    setUnitBranch(rs.getString("unitBranch"));
	    setUnitCode(rs.getString("unitCode"));
	    setDuty(rs.getString("duty"));
	    setLinkman(rs.getString("linkman"));
	    setBank(rs.getString("bank"));
	    setAccountCode(rs.getString("accountCode"));
	    setTel(rs.getString("tel"));
	    setAddress(rs.getString("address"));
	    setRelaFlag(rs.getString("relaFlag"));
	    setRemark(rs.getString("remark"));
	    setFlag(rs.getString("flag"));
	    intResult = 0;
	} else { //无此项记录
	    intResult = 100;
	}
	rs.close();
	return intResult;
    }

    /**
     * Opens a pool just for the read; no transaction is started because nothing is written.
     */
    public int getInfo(String sCenterCode, String sCurrCodeType, String sCurrentCode)
	    throws Exception {
	DbPool dbpool = null;
	int intResult = 0;
        dbpool = new DbPool();
	String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
	dbpool.open(strDataSource);
	try {
	    intResult = getInfo(dbpool, sCenterCode, sCurrCodeType, sCurrentCode);
	    dbpool.close();
	} catch (Exception e) {
	    dbpool.close();
	    throw e;
	} finally {
	    dbpool.close();
	}
	return intResult;
    }

  public void open(String sSql) {
  }

  public void fetch(int iCount) {
  }

  public void close() {
  }

	/**
	 * strWhere is placed after WHERE exactly as given, so it must be a complete SQL condition, for
	 * example CenterCode = 'A1'. The count stays 0 if the query yields no row.
	 */
	public int getCount(DbPool dbpool,String strWhere) throws Exception {
		int intCount = 0;
		String strSQL = new StringBuffer()
			.append(" SELECT COUNT(*) FROM ")
			.append("AccCurrObject")
			.append(" WHERE ").append(strWhere).toString();
		ResultSet rs = dbpool.query(strSQL);
		if(rs.next()){
			intCount = rs.getInt(1);
			rs.close();
		}
		return intCount;
	}
	/**
	 * Opens a pool for a single count query and closes it whatever the outcome.
	 */
	public int getCount(String strWhere) throws Exception{
		int intCount = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try{
			intCount = getCount(dbpool,strWhere);
			dbpool.close();
		}catch(Exception e){
			dbpool.close();
			throw e;
		}finally{
			dbpool.close();
		}
		return intCount;
	}

	/**
	 * sSQL is executed as given and must select every column that the overload below reads by
	 * name. Only SQLException and NamingException are caught explicitly, but the finally block
	 * still closes the pool for any other failure.
	 */
	public Vector findByConditions(String sSQL) throws Exception,SQLException,NamingException{
		Vector vResult = new Vector();
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try{
    	vResult = findByConditions(dbpool,sSQL);
    	dbpool.close();
    }
    catch(SQLException e){
      dbpool.close();
      throw e;
    }catch(NamingException e){
      dbpool.close();
      throw e;
    }finally{
      dbpool.close();
    }
    return vResult;
	}
	
	/**
	 * Builds a new AccCurrObjectSchema for each row instead of filling this object. The returned
	 * Vector therefore holds separate records in the order the query returns them, and an empty
	 * result gives an empty Vector.
	 */
	public Vector findByConditions(DbPool dbpool,String sSQL)
		throws SQLException,NamingException {
		Vector vResult = new Vector();
		ResultSet rs = null;
		AccCurrObjectSchema objSchema = null;
		rs = dbpool.query(sSQL);
		while(rs.next()) {
			objSchema = new AccCurrObjectSchema();
			objSchema.setCenterCode(rs.getString("centerCode"));
			objSchema.setCurrCodeType(rs.getString("currCodeType"));
			objSchema.setCurrentCode(rs.getString("currentCode"));
			objSchema.setCurrentName(rs.getString("currentName"));
			objSchema.setIdType(rs.getString("idType"));
			objSchema.setIdNo(rs.getString("idNo"));
			objSchema.setUnitBranch(rs.getString("unitBranch"));
			objSchema.setUnitCode(rs.getString("unitCode"));
			objSchema.setDuty(rs.getString("duty"));
			objSchema.setLinkman(rs.getString("linkman"));
			objSchema.setBank(rs.getString("bank"));
			objSchema.setAccountCode(rs.getString("accountCode"));
			objSchema.setTel(rs.getString("tel"));
			objSchema.setAddress(rs.getString("address"));
			objSchema.setRelaFlag(rs.getString("relaFlag"));
			objSchema.setRemark(rs.getString("remark"));
			objSchema.setFlag(rs.getString("flag"));
			vResult.add(objSchema);
		}
		rs.close();
		return vResult;
	}

	
	/**
	 * Doubles each single quote so the value stays inside its SQL literal, so it's becomes it''s.
	 * A null value is returned as null.
	 */
	private static String quote(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("'", "''");
	}

    public static void main(String args[]) {
    }
    
}
