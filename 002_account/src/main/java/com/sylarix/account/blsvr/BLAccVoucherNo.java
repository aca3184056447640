/*
 * Keeps an in-memory list of AccVoucherNo rows that can be filled by a where-clause query, edited
 * by index and written back as inserts, and hands out voucher numbers per centre, book type, book
 * code and year-month. Every query overload replaces the list wholesale, so createVoucherNo uses
 * that list as scratch space and discards whatever a caller had loaded. Number handout first
 * reuses a freed number (MaxFlag '0'), then advances the running maximum (MaxFlag '1'), and starts
 * a new sequence at 1 when neither exists. Callers that pass their own DbPool own its transaction,
 * while the pool-less save and createVoucherNo open and close their own connection on the
 * DDCCDATASOURCE source.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccVoucherNo;
import com.sylarix.account.schema.AccVoucherNoSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLAccVoucherNo {
    /**
     * Rows held by this object; every query call replaces this list rather than appending to it.
     */
    private Vector schemas = new Vector();

    // 数组初始化
    public void initArr() throws Exception {
        this.schemas = new Vector();
    }

    // 直接添加数组
    public void setArr(AccVoucherNoSchema iAccVoucherNoSchema) throws Exception {
        try {
            this.schemas.add(iAccVoucherNoSchema);
        } catch (Exception e) {
            throw e;
        }
    }

    // 返回任意一个数组成员
    public AccVoucherNoSchema getArr(int index) throws Exception {
        AccVoucherNoSchema accVoucherNoSchema = null;
        try {
            accVoucherNoSchema = (AccVoucherNoSchema) this.schemas.get(index);
        } catch (Exception e) {
            throw e;
        }
        return accVoucherNoSchema;
    }

    // 移除任意一个数组成员
    public void remove(int index) throws Exception {
        try {
            this.schemas.remove(index);
            return;
        } catch (Exception e) {
            throw e;
        }
    }

    // 返回数组的大小
    public int getSize() throws Exception {
        return schemas.size();
    }

    public void query(String iWherePart) throws UserException, Exception{
        // The limit comes from the QUERY_LIMIT_COUNT setting, so a missing or non-numeric setting
        // fails here before any database work.
        query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
    
    // 根据条件iWherePart,查找并向数组中添加符合条件的DBAccVoucherNo
    public void query(String iWherePart, int iLimitCount) throws UserException, Exception {
        String strSqlStatement = "";
        DBAccVoucherNo dbAccVoucherNo = new DBAccVoucherNo();
        // A limit of zero or less skips the count check, which is how createVoucherNo loads rows
        // without a cap; otherwise, more matching rows than the limit raises UserException and
        // leaves the current list untouched.
        if (iLimitCount > 0) {
            if (dbAccVoucherNo.getCount(iWherePart) > iLimitCount) {
                throw new UserException(-98, -1003, "BLAccVoucherNo.query");
            }
        }
        this.initArr();
        // iWherePart is appended verbatim, so callers must quote and escape its values themselves.
        strSqlStatement = " SELECT * FROM AccVoucherNo WHERE " + iWherePart;
        schemas = dbAccVoucherNo.findByConditions(strSqlStatement);
    }

    public void query(DbPool dbpool, String iWherePart) throws UserException, Exception{
        query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
    
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
        String strSqlStatement = "";
        DBAccVoucherNo dbAccVoucherNo = new DBAccVoucherNo();
        if (iLimitCount > 0) {
            if (dbAccVoucherNo.getCount(iWherePart) > iLimitCount) {
                throw new UserException(-98, -1003, "BLAccVoucherNo.query");
            }
        }
        this.initArr();
        strSqlStatement = " SELECT * FROM AccVoucherNo WHERE " + iWherePart;
        // Same flow as the pool-less overload, but the rows are read through the caller's pool.
        schemas = dbAccVoucherNo.findByConditions(dbpool, strSqlStatement);
    }

    // 把数组中的所有数据保存到数据库中
    public void save(DbPool dbpool) throws Exception {
        DBAccVoucherNo dbAccVoucherNo = new DBAccVoucherNo();
        // Inserts one row per list entry, in list order; a single DBAccVoucherNo is reused and
        // reloaded from each schema before its insert.
        for (int i = 0; i < schemas.size(); i++) {
            dbAccVoucherNo.setSchema((AccVoucherNoSchema) schemas.get(i));
            dbAccVoucherNo.insert(dbpool);
        }
    }

    // 把schemas的数据保存到数据库中
    public void save() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            // All inserts share one transaction: any failure rolls back the rows already inserted
            // and rethrows, and the pool is closed either way.
            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    public int createVoucherNo(String iCenterCode, String iAccBookType, String iAccBookCode,
                               String iYearMonth) throws Exception {
        DbPool dbpool = new DbPool();
        int voucherNum = 0; 
        // Runs the numbering on a fresh connection without beginning a transaction, and closes the
        // pool even when numbering throws.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            voucherNum = createVoucherNo(dbpool, iCenterCode, iAccBookType, iAccBookCode,
                                                     iYearMonth);
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
        return voucherNum;
    }  

    // 传入限定条件不定的参数
    public int createVoucherNo(DbPool dbpool, String iCenterCode, String iAccBookType,
                               String iAccBookCode, String iYearMonth) throws Exception {
        // 根据传入参数生成相应的号码
        DBAccVoucherNo dbAccVoucherNo = new DBAccVoucherNo();
        String flag = "";
        String strWherePartTemp = "1=1";
        String strWherePart = "";
        int voucherNo = 0;
        // Each non-blank key narrows the where clause, with single quotes doubled for SQL; blank
        // keys are left out and so match any value. Each key must be non-null because trim is
        // called on it.
        if (!iCenterCode.trim().equals("")) {
            strWherePartTemp = strWherePartTemp +
                                  " AND CenterCode='" + iCenterCode.replace("'", "''") + "'";
        }
        if (!iAccBookType.trim().equals("")) {
            strWherePartTemp = strWherePartTemp +
                                  " AND AccBookType='" + iAccBookType.replace("'", "''") + "'";
        }
        if (!iAccBookCode.trim().equals("")) {
            strWherePartTemp = strWherePartTemp +
                                  " AND AccBookCode='" + iAccBookCode.replace("'", "''") + "'";
        }
        if (!iYearMonth.trim().equals("")) {
            strWherePartTemp = strWherePartTemp +
                                  " AND YearMonth='" + iYearMonth.replace("'", "''") + "'";
        }
        // strWherePartTemp is kept unchanged so the same key filter can be reused with MaxFlag '1'
        // below.
        strWherePart = strWherePartTemp + " AND MaxFlag='0'";
        // 判断是否有空号段
        query(dbpool,strWherePart, 0);
        // No freed number exists, so the running maximum row is consulted instead.
        if (this.getSize() == 0) {
            // 查询当前最大号记录
            strWherePart = strWherePartTemp + " AND MaxFlag='1'";
            query(dbpool,strWherePart, 0);
            if (this.getSize() == 0) {
                // 如果该查询结果为空,执行插入动作并将号置1 	
                voucherNo = 1;
                dbAccVoucherNo.setCenterCode(iCenterCode);
                dbAccVoucherNo.setAccBookCode(iAccBookCode);
                dbAccVoucherNo.setAccBookType(iAccBookType);
                dbAccVoucherNo.setYearMonth(iYearMonth);
                dbAccVoucherNo.setMaxFlag("1");
                dbAccVoucherNo.setFlag("");
                dbAccVoucherNo.setVoucherNo("" + voucherNo);
                dbAccVoucherNo.insert(dbpool);
            } else {
                // 获取最大记录值并更新相应的数据
                voucherNo = Integer.parseInt(this.getArr(0).getVoucherNo()) + 1;
                dbAccVoucherNo.setCenterCode(iCenterCode);
                dbAccVoucherNo.setAccBookCode(iAccBookCode);
                dbAccVoucherNo.setAccBookType(iAccBookType);
                dbAccVoucherNo.setYearMonth(iYearMonth);
                dbAccVoucherNo.setMaxFlag("1");
                dbAccVoucherNo.setFlag("");
                dbAccVoucherNo.setVoucherNo("" + voucherNo);
                dbAccVoucherNo.updateVouchNo(dbpool);
            }
        } else {
            // 将空号段的号码取出并删除该记录
            voucherNo = Integer.parseInt(this.getArr(0).getVoucherNo());
            dbAccVoucherNo.delete(dbpool,iCenterCode, iAccBookType,
                                     iAccBookCode, iYearMonth,"" + voucherNo,"0");
        }
        return voucherNo;
    }

    // 通过BLAccVoucher生成凭证号并按年月格式化
    public String createVoucherNo(DbPool dbpool, String iCenterCode, String iBranchCode,String iAccBookType,String iAccBookCode,
            String iYearMonth) throws Exception {
    	BLAccVoucher blAccVoucher = new BLAccVoucher();
    	String strVoucherNo = "";
    	int intVoucherNo = 0;
    	// Delegates numbering to BLAccVoucher.createVoucherNum2 with the fixed argument "2" and
    	// returns the result formatted with the year-month; this overload neither reads nor
    	// changes this object's list.
    	intVoucherNo = blAccVoucher.createVoucherNum2(dbpool,iCenterCode, iBranchCode, iAccBookType, iAccBookCode, iYearMonth, "2");
    	strVoucherNo = blAccVoucher.formatVoucherNo(iYearMonth, intVoucherNo);
    	return strVoucherNo;
    }

    public static void main(String[] args) {
    }
}
