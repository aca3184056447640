/*
 * Manages a list of AccRemarkManageSchema rows backed by the AccRemarkManage table through
 * DBAccRemarkManage. Queries refill the list after a row-count limit check, and save inserts each
 * row. saveAll replaces stored remarks instead of adding to them. It rejects a list in which two
 * entries share both center code and remark code, deletes by the first entry's center code, then
 * inserts the whole list, all in one transaction that is rolled back on any failure.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccRemarkManage;
import com.sylarix.account.schema.AccRemarkManageSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLAccRemarkManage{
	/**
	 * Holds the entries that save and saveAll insert and that saveAll checks for duplicates.
	 */
	private Vector schemas = new Vector();
	public BLAccRemarkManage() {
	}
	public void initArr() throws Exception {
		schemas = new Vector();
	}

	public void setArr(AccRemarkManageSchema iAccRemarkManageSchema) throws Exception {
		try {
			schemas.add(iAccRemarkManageSchema);
		}
		catch (Exception e) {
			throw e;
		}
	}

	public AccRemarkManageSchema getArr(int index) throws Exception {
		AccRemarkManageSchema accRemarkManageSchema = null;
		try {
			accRemarkManageSchema = (AccRemarkManageSchema) schemas.get(index);
			return accRemarkManageSchema;
		}
		catch (Exception e) {
			throw e;
		}
	}

    public void remove(int index) throws Exception {
        try {
            schemas.remove(index);
        }
        catch (Exception e) {
            throw e;
        }
    }
	public int getSize() throws Exception {
		return schemas.size();
	}

	public void query(String iWherePart) throws UserException, Exception {
		// Uses the QUERY_LIMIT_COUNT property as the limit; a non-numeric value throws from
		// parseInt.
		query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	public void query(String iWherePart, int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBAccRemarkManage dbAccRemarkManage = new DBAccRemarkManage();
		// Skipped when the limit is zero or negative. On rejection the existing list survives,
		// since initArr has not yet run.
		if (iLimitCount > 0) {
			if (dbAccRemarkManage.getCount(iWherePart) > iLimitCount) {
				throw new UserException(-98, -1003, "BLAccRemarkManage.query");
			}
		}
		initArr();
		// iWherePart is appended to the SELECT as is and must form a complete condition.
		strSqlStatement = new StringBuffer(" SELECT * FROM AccRemarkManage WHERE ").append(iWherePart).toString();
		schemas = dbAccRemarkManage.findByConditions(strSqlStatement);
	}

	public void query(DbPool dbpool, String iWherePart) throws UserException, Exception {
		query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
		String strSqlStatement = "";
		DBAccRemarkManage dbAccRemarkManage = new DBAccRemarkManage();
		if (iLimitCount > 0) {
			if (dbAccRemarkManage.getCount(iWherePart) > iLimitCount) {
				throw new UserException(-98, -1003, "BLAccRemarkManage.query");
			}
		}
		initArr();
		strSqlStatement = new StringBuffer(" SELECT * FROM AccRemarkManage WHERE ").append(iWherePart).toString();
		schemas = dbAccRemarkManage.findByConditions(dbpool, strSqlStatement);
	}

	public void save(DbPool dbpool) throws Exception {
		DBAccRemarkManage dbAccRemarkManage = new DBAccRemarkManage();
		int i = 0;
		// Each row is inserted in order on the caller's pool; the first failure aborts the
		// remaining rows.
		for (i = 0; i < schemas.size(); i++) {
			dbAccRemarkManage.setSchema((AccRemarkManageSchema) schemas.get(i));
			dbAccRemarkManage.insert(dbpool);
		}
	}

	public void save() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			save(dbpool);
			dbpool.commitTransaction();
		}
		catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}
	public void saveAll() throws Exception {
			DbPool dbpool = new DbPool();
			dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
			try {
				DBAccRemarkManage dbAccRemarkManage = new DBAccRemarkManage();
				dbpool.beginTransaction();
				// Every ordered pair with i≠j is compared, so each duplicate is met twice and the
				// first hit throws before anything is written. For example, entries
				// (C1,R1),(C1,R2),(C1,R1) throw at i=0, j=2.
				for(int i=0;i<this.getSize();i++){
					AccRemarkManageSchema accRemarkManageSchema = null;
					for(int j=0;j<this.getSize();j++){
						if(i!=j){
							accRemarkManageSchema = this.getArr(j);
							if(accRemarkManageSchema.getCenterCode().equals(this.getArr(i).getCenterCode()) && accRemarkManageSchema.getRemarkCode().equals(this.getArr(i).getRemarkCode())){
							throw new UserException(-96,-1167,"","摘要代码重复！");
						}
					}
				}
				}
				// An empty list makes getArr(0) throw here, which triggers the rollback. deleteAll
				// receives only the first entry's center code.
				dbAccRemarkManage.deleteAll(dbpool,this.getArr(0).getCenterCode());
				// The inserts share the delete's transaction, so a failed insert also undoes the
				// delete.
				this.save(dbpool);
				dbpool.commitTransaction();
			}catch (Exception e) {
				dbpool.rollbackTransaction();
				throw e;
			} finally {
				dbpool.close();
			}
		}
	public static void main(String[] args) {

	}
}
