/*
 * Manages an in-memory list of AccRemarkManageSchema records for the AccRemarkManage table. query
 * loads rows matching a WHERE fragment under a row limit, setArr and remove edit the list, and
 * save inserts it. saveAll runs in one transaction: it rejects the list if two records share both
 * center code and remark code, then calls deleteAll for a center code and reinserts the whole list
 * through save(DbPool). All methods share the single schemas Vector, so the list must be fully
 * built before save or saveAll runs.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccRemarkManage;
import com.sylarix.account.schema.AccRemarkManageSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLAccRemarkManage {

    /**
     * 辅助Vector
     */
    private Vector schemas = new Vector();

    public BLAccRemarkManage() {
    }

    /**
     * 初始化辅助Vector
     * @throws Exception
     */
    public void initArr() throws Exception {
        this.schemas = new Vector();
    }

    /**
     * 添加一个AccRemarkManageSchema到Vector
     * @param iAccRemarkManageSchema AccRemarkManageSchema
     * @throws Exception
     */
    public void setArr(AccRemarkManageSchema iAccRemarkManageSchema) throws
            Exception {
        try {
            this.schemas.add(iAccRemarkManageSchema);
        }
        catch (Exception e) {
            throw e;
        }
    }

    /**
     * 通过下标(index)访问Vector，得到该下标(index)上的AccRemarkManageSchema
     * @param index int
     * @return AccRemarkManageSchema
     * @throws Exception
     */
    public AccRemarkManageSchema getArr(int index) throws Exception {
        AccRemarkManageSchema accRemarkManageSchema = null;
        try {
            // A bad index throws ArrayIndexOutOfBoundsException from Vector.get, which is passed
            // on unchanged.
            accRemarkManageSchema = (AccRemarkManageSchema) schemas.get
                                    (index);
        }
        catch (Exception e) {
            throw e;
        }
        return accRemarkManageSchema;
    }

    /**
     * 通过下标(index)访问Vector，删除该下标(index)上的AccRemarkManageSchema
     * @param index int
     * @throws Exception
     */
    public void remove(int index) throws Exception {
        try {
            schemas.remove(index);
        }
        catch (Exception e) {
            throw e;
        }
    }

    /**
     * 返回Vector的长度
     * @return int
     * @throws Exception
     */
    public int getSize() throws Exception {
        return schemas.size();
    }

    /**
     * 按照查询条件获得一组记录数，并将这组记录赋给schemas
     * @param iWherePart String
     * @throws UserException
     * @throws Exception
     */
    public void query(String iWherePart) throws UserException,
            Exception {
        // QUERY_LIMIT_COUNT is trimmed and parsed as an int; a missing or non-numeric value throws
        // here.
        query(iWherePart, Integer.parseInt(SysConst.getProperty(
                "QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * 按照查询条件和记录数限制得到一组记录数，并将这组记录赋给schemas
     * @param iWherePart String
     * @param iLimitCount int
     * @throws UserException
     * @throws Exception
     */
    public void query(String iWherePart, int iLimitCount) throws
            UserException, Exception {
        String strSqlStatement = "";
        DBAccRemarkManage dbAccRemarkManage = new DBAccRemarkManage();
        // Zero or a negative limit skips the count. With a limit of 100, a count of 101 throws
        // before initArr, so the old list survives.
        if (iLimitCount > 0) {
            if (dbAccRemarkManage.getCount(iWherePart) > iLimitCount) {
                throw new UserException(-98, -1003,
                                        "BLAccRemarkManage.query");
            }
        }
        // Cleared first, so if findByConditions throws, the list is empty rather than stale.
        initArr();
        strSqlStatement = " SELECT * FROM AccRemarkManage WHERE " +
                          iWherePart;
        schemas = dbAccRemarkManage.findByConditions(strSqlStatement);
    }

    /**
     * 在指定的DbPool上按照查询条件获得一组记录数，并将这组记录赋给schemas
     * @param dbpool DbPool
     * @param iWherePart String
     * @throws UserException
     * @throws Exception
     */
    public void query(DbPool dbpool, String iWherePart) throws UserException,
            Exception {
        query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty(
                "QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * 在指定的DbPool上按照查询条件和记录数限制得到一组记录数，并将这组记录赋给schemas
     * @param dbpool DbPool
     * @param iWherePart String
     * @param iLimitCount int
     * @throws UserException
     * @throws Exception
     */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws
            UserException, Exception {
        String strSqlStatement = "";
        DBAccRemarkManage dbAccRemarkManage = new DBAccRemarkManage();
        if (iLimitCount > 0) {
            // The count uses the getCount overload without dbpool, while the rows are read through
            // dbpool.
            if (dbAccRemarkManage.getCount(iWherePart) > iLimitCount) {
                throw new UserException(-98, -1003,
                                        "BLAccRemarkManage.query");
            }
        }
        initArr();
        strSqlStatement = " SELECT * FROM AccRemarkManage WHERE " +
                          iWherePart;
        schemas = dbAccRemarkManage.findByConditions(dbpool, strSqlStatement);
    }

    /**
     * 在指定的DbPool上保存Vector的内容
     * @param dbpool DbPool
     * @throws Exception
     */
    public void save(DbPool dbpool) throws Exception {
        DBAccRemarkManage dbAccRemarkManage = new DBAccRemarkManage();
        // One DB object is reused, with setSchema then insert for each record in list order; the
        // transaction belongs to the caller.
        for (int i = 0; i < schemas.size(); i++) {
            dbAccRemarkManage.setSchema( (AccRemarkManageSchema) schemas.get(i));
            dbAccRemarkManage.insert(dbpool);
        }
    }

    /**
     * 保存Vector的内容
     * @throws Exception
     */
    public void save() throws Exception {
        DbPool dbpool = new DbPool();
        // The open happens before the try, so a failed open is not rolled back or closed.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            this.save(dbpool);
            dbpool.commitTransaction();
        }
        catch (Exception ex) {
            dbpool.rollbackTransaction();
            throw ex;
        }
        finally {
            dbpool.close();
        }
    }

    /**
     * 保存全部修改
     */
    public void saveAll() throws Exception {
        // Unlike save, this puts the duplicate check, the delete and the inserts inside one
        // transaction, so a failure at any step also rolls back the delete.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            DBAccRemarkManage dbAccRemarkManage = new DBAccRemarkManage();
            dbpool.beginTransaction();
            // Every ordered pair i, j with i different from j is compared, so each pair is checked
            // twice. For example, with (C1,R1), (C1,R2), (C1,R1), the check at i=0, j=2 throws
            // before anything is deleted. A null center or remark code on the j record makes
            // equals throw NullPointerException, which also rolls back.
            for (int i = 0; i < this.getSize(); i++) {
                //校验页面数据是否重复
                AccRemarkManageSchema accRemarkManageSchema = null;
                for (int j = 0; j < this.getSize(); j++) {
                    if (i == j) {
                        continue;
                    }
                    accRemarkManageSchema = this.getArr(j);
                    if (accRemarkManageSchema.getCenterCode().equals(this.getArr(i).getCenterCode()) &&
                        accRemarkManageSchema.getRemarkCode().equals(this.getArr(i).getRemarkCode())) {
                        throw new UserException(-96, -1167, "", "摘要代码重复！");
                    }
                }

            }
            // deleteAll receives only the first record's center code. With an empty list,
            // getArr(0) throws ArrayIndexOutOfBoundsException, so nothing is deleted and the
            // transaction rolls back. The inserts from save(dbpool) follow the delete within the
            // same transaction.
            dbAccRemarkManage.deleteAll(dbpool, this.getArr(0).getCenterCode());
            this.save(dbpool);
            dbpool.commitTransaction();
        }
        catch (Exception ex) {
            dbpool.rollbackTransaction();
            throw ex;
        }
        finally {
            dbpool.close();
        }
    }

    public static void main(String[] args) {
    }

}
