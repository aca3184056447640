/*
 * Keeps an in-memory list of bank code records and moves it to and from the AccBankCode table
 * through DBAccBankCode. A query fills the list from a caller-written WHERE fragment, setArr
 * appends records, and save or deleteBank then writes the whole list. Each write comes in a form
 * that takes a pool and joins the caller's transaction, and a shorter form that opens the
 * DDCCDATASOURCE pool, wraps the first form in one transaction and closes the pool. addBank and
 * translateCodeToName run a query too, so they overwrite the held list as a side effect.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccBankCode;
import com.sylarix.account.schema.AccBankCodeSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccBankCode {
    /**
     * Written to only by editBank, and only at debug level.
     */
    private static final Log logger = LogFactory.getLog(BLAccBankCode.class);

    /**
     * Holds AccBankCodeSchema objects in the order they were added or returned; each query
     * replaces the whole Vector instead of appending to it.
     */
    private Vector schemas = new Vector();

    public BLAccBankCode() {
    }

    public void initArr() throws Exception {
        // Discards the current records by swapping in a new empty Vector, so references taken
        // earlier from the old one keep their contents.
        schemas = new Vector();

    }

    public void setArr(AccBankCodeSchema iAccBankCodeSchema) throws Exception {
        try {
            schemas.add(iAccBankCodeSchema);
        } catch (Exception ex) {
            throw ex;
        }

    }

    public AccBankCodeSchema getArr(int index) throws Exception {
        AccBankCodeSchema accBankCodeSchema = null;
        try {
            // Vector.get throws ArrayIndexOutOfBoundsException for an index outside 0..size-1, and
            // the cast assumes only AccBankCodeSchema entries, which is what setArr and query put
            // in.
            accBankCodeSchema = (AccBankCodeSchema)schemas.get(index);

        } catch (Exception ex) {
            throw ex;
        }
        return accBankCodeSchema;

    }

    public void remove(int index) throws Exception {
        try {
            schemas.remove(index);

        } catch (Exception ex) {
            throw ex;
        }
    }

    public int getSize() throws Exception {
        return schemas.size();

    }

    public void query(String iWherePart) throws UserException, Exception {
        // The default cap is the QUERY_LIMIT_COUNT setting, trimmed and parsed as an int, so a
        // missing or non-numeric value fails here before any database call.
        query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));

    }

    /**
    * 按用户指定的查询条件把满足条件的记录放入内存
    * 如果iLimitCount>0且满足条件的记录数超过iLimitCount，则抛出异常
    */
    public void query(String iWherePart, int iLimitCount) throws
           UserException, Exception {
       String strSqlStatement = "";
       DBAccBankCode dbAccBankCode = new DBAccBankCode();
       // A cap of zero or less skips the count, which addBank relies on by passing 0. Example:
       // with a cap of 500, a count of 501 throws code -1003 while a count of 500 loads every row.
       if (iLimitCount > 0) {
           if (dbAccBankCode.getCount(iWherePart) > iLimitCount) {
               throw new UserException(-98, -1003,
                                   "BLAccBankCode.query");
           }
       }
       // The list is cleared only after the count check passes, so a rejected query leaves the
       // earlier records in place.
       initArr();
       // iWherePart goes into the statement exactly as given, so the caller must pass a complete
       // condition with its own quoting.
       strSqlStatement = " SELECT * FROM AccBankCode WHERE " + iWherePart;
       schemas = dbAccBankCode.findByConditions(strSqlStatement);
    }

    public void query(DbPool dbpool, String iWherePart) throws
           UserException, Exception {
       // Same default cap as the pool-less form, with the rows fetched through the caller's pool.
       query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));

    }

    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws
           UserException, Exception {
       String strSqlStatement = "";
       DBAccBankCode dbAccBankCode = new DBAccBankCode();
       if (iLimitCount > 0) {
           if (dbAccBankCode.getCount(iWherePart) > iLimitCount) {
               throw new UserException(-98, -1003,
                                   "BLAccBankCode.query");
           }
       }
       initArr();
       strSqlStatement = " SELECT * FROM AccBankCode WHERE " + iWherePart;
       schemas = dbAccBankCode.findByConditions(dbpool, strSqlStatement);
    }

    public void save(DbPool dbpool) throws Exception {
       DBAccBankCode dbAccBankCode = new DBAccBankCode();
       int i = 0;

       // Inserts every held record in list order through one reused DBAccBankCode; the pool and
       // its transaction belong to the caller, so nothing is committed here.
       for (i = 0; i < schemas.size(); i++) {
           dbAccBankCode.setSchema( (AccBankCodeSchema) schemas.get(i));
           dbAccBankCode.insert(dbpool);

       }
    }

    public void save() throws Exception {
       DbPool dbpool = new DbPool();
       dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

       try {
           // The begin and commit pair makes the batch all-or-nothing: any failed insert rolls
           // back the rows already inserted in this call, and the finally block closes the pool
           // either way.
           dbpool.beginTransaction();
           save(dbpool);
           dbpool.commitTransaction();

       } catch (Exception ex) {
           dbpool.rollbackTransaction();
           throw ex;

       } finally {
           dbpool.close();

       }
    }
    //修改银行信息接口(银行代码/银行名称/银行性质/银行上级分类)
    public void editBank(DbPool dbpool, String strBankCode,
                        String strBankName, String strBankNature,
                        String strFlag) throws UserException, Exception {
     String strWherePart = "";
     DBAccBankCode dbAccBankCode = new DBAccBankCode();
     try {
        // These four values fill the record that update writes; which stored row it matches is
        // decided inside DBAccBankCode.update.
        dbAccBankCode.setBankCode(strBankCode);
        dbAccBankCode.setBankName(strBankName);
        dbAccBankCode.setBankNature(strBankNature);
        dbAccBankCode.setFlag(strFlag);

        dbAccBankCode.update(dbpool);


    } catch (Exception ex) {
        // The failure is logged only when debug logging is on and then rethrown unchanged, so the
        // caller's rollback still runs.
        if (logger.isDebugEnabled())
            logger.debug("editBank(DbPool, String, String, String, String) - " + ex.getMessage()); //$NON-NLS-1$

        throw ex;
    }
 }

 //修改银行信息接口(银行代码/银行名称/银行性质/银行上级分类)，自行开启事务
 public void editBank(String strBankCode, String strBankName, String strBankNature, String strFlag) throws Exception {
     DbPool dbpool = new DbPool();
     dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
     try {
         // Runs the pool form inside its own transaction: commit on success, rollback and rethrow
         // on any exception, pool closed in finally.
         dbpool.beginTransaction();
         editBank(dbpool, strBankCode, strBankName, strBankNature, strFlag);
         dbpool.commitTransaction();
     } catch (Exception ex) {
         dbpool.rollbackTransaction();
         throw ex;
     } finally {
         dbpool.close();
     }
 }

//新增银行信息（先检查该银行代码是否存在，不存在执行插入）
 public void addBank(DbPool dbpool, String strBankCode, String strBankName, String strBankNature, String strFlag) throws
        UserException, Exception {
    String strWherePart = "";

    int i = 0;
    int iCount = 0;

    BLAccBankAccount blAccBankAccount = new BLAccBankAccount();
    try {
        // The code is trimmed and each single quote doubled, so a code AB'C becomes 'AB''C' and
        // stays inside the SQL string literal; a null code throws NullPointerException at trim.
        strWherePart = " BankCode='" + strBankCode.trim().replace("'", "''") + "'";
        // A cap of 0 turns off the count check, and this query replaces the held list, so
        // afterwards it holds the existing row or nothing.
        query(dbpool, strWherePart, 0);
        // Any match stops the call before the insert with code -1131; the message names the code
        // of the first record found, index 0.
        if (getSize() > 0) {
            throw new UserException(-98, -1131,
                                      "BLAccBankCode.deleteBank()", "银行代码" + getArr(i).getBankCode() + "已经存在!");
       }
       DBAccBankCode dbAccBankCode = new DBAccBankCode();
       dbAccBankCode.setBankCode(strBankCode);
       dbAccBankCode.setBankName(strBankName);
       dbAccBankCode.setBankNature(strBankNature);
       dbAccBankCode.setFlag(strFlag);
       dbAccBankCode.insert(dbpool);

    } catch (UserException ex) {
        throw ex;

    } catch (Exception ex) {
        throw ex;

    }
 }
    //增加银行信息接口(银行代码/银行名称/银行性质/银行上级分类)
    public void addBank(String strBankCode, String strBankName, String strBankNature, String strFlag) throws Exception {
       DbPool dbpool = new DbPool();
       dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

       // A UserException from the duplicate check goes out through its own branch without calling
       // rollbackTransaction, while any other exception rolls back; the finally block closes the
       // pool in both cases.
       try {
           dbpool.beginTransaction();
           addBank(dbpool, strBankCode, strBankName, strBankNature, strFlag);
           dbpool.commitTransaction();
           dbpool.close();
       } catch (UserException ex) {
           throw ex;
       } catch (Exception ex) {
           dbpool.rollbackTransaction();
           throw ex;
       } finally {
           dbpool.close();
       }
    }

    //删除内存中的银行信息（任一银行下还存在账号时不能删除）
    public void deleteBank(DbPool dbpool) throws UserException, Exception {

             String strWherePart = "";
             int i = 0;
             int iCount = 0;

             BLAccBankAccount blAccBankAccount = new BLAccBankAccount();
             try {

                 // Works on the records already held, usually loaded by a query; with an empty
                 // list nothing is checked or deleted.
                 iCount = getSize();
                 if (iCount > 0) {
                     // The first pass checks every held bank before any delete, so one bank that
                     // still has accounts stops the whole call with no row removed.
                     for (i = 0; i < iCount; i++) {
                         blAccBankAccount = new BLAccBankAccount();
                         String strCode = getArr(i).getBankCode();
                         // Quotes are doubled as in addBank; a null code is joined as the text
                         // null, giving BankCode='null'.
                         strWherePart = " BankCode='" + (strCode == null ? null : strCode.replace("'", "''")) + "'";
                         // Each bank gets a fresh BLAccBankAccount and a cap of 0, so the account
                         // lookup has no row limit.
                         blAccBankAccount.query(dbpool, strWherePart, 0);
                         if (blAccBankAccount.getSize() > 0) {
                             throw new UserException(-98, -1131,
                                                       "BLAccBankCode.deleteBank()"
                                                       , getArr(i).getBankName() +
                                                       "等银行中还存在账号，该银行信息不能删除!");
                         }
                     }

                     // This pass is reached only if every bank passed the account check; each
                     // delete is given its bank code explicitly.
                     for (i = 0; i < iCount; i++) {
                         DBAccBankCode dbAccBankCode = new DBAccBankCode();
                         dbAccBankCode.setBankCode(getArr(i).getBankCode());
                         dbAccBankCode.setBankName(getArr(i).getBankName());
                         dbAccBankCode.setBankNature(getArr(i).getBankNature());
                         dbAccBankCode.setFlag(getArr(i).getFlag());
                         dbAccBankCode.delete(dbpool, getArr(i).getBankCode());
                     }
                 }

             } catch (UserException ex) {
                 throw ex;

             } catch (Exception ex) {
                 throw ex;

             }
    }

    public void deleteBank() throws Exception {

             DbPool dbpool = new DbPool();
             dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

             try {
                 // Both exception kinds roll back, so deletes made before a failure are undone,
                 // and the pool is closed in finally.
                 dbpool.beginTransaction();
                 deleteBank(dbpool);
                 dbpool.commitTransaction();

             } catch (UserException ex) {
                 dbpool.rollbackTransaction();
                 throw ex;

             } catch (Exception ex) {
                 dbpool.rollbackTransaction();
                 throw ex;

             } finally {
                 dbpool.close();

             }
    }

    //将银行类别代码转换为银行类别名称
    public String translateCodeToName(String strBankCode) throws Exception {
        String strReturn = "";

        // Uses the one-argument query, so the QUERY_LIMIT_COUNT cap applies and the held list is
        // replaced by the result.
        query(" BankCode = '" + (strBankCode == null ? null : strBankCode.replace("'", "''")) + "' ");
        // Gives the name from the first matching record, or the empty string when no row matches.
        if (getSize() > 0) {
            strReturn = getArr(0).getBankName();
        }
        return strReturn;
    }

    public static void main(String[] args) {
    }
}
