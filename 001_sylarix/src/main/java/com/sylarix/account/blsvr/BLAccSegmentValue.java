/*
 * Keeps a list of AccSegmentValue records and exchanges them with the database through
 * DBAccSegmentValue, along with a name lookup, a copy between book types and centres, and a bank
 * account query. query checks the matching row count against a limit before replacing the list.
 * save inserts each record, and saveWithCancel deletes each record's stored row by five of its
 * fields and then inserts it again. segValueCopy chains these steps in one transaction: it deletes
 * the target set, queries the source set into the list, rewrites each record's book type and
 * centre, and saves. Values placed inside quoted SQL literals pass through escapeLiteral first.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccSegmentValue;
import com.sylarix.account.schema.AccSegmentValueSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

/**
 * <p>Description: BL层：表AccSegmentValue-科目维信息值表</p>
 */
public class BLAccSegmentValue {
    //表格对应的结构的集合
    private Vector schemas = new Vector();

    /**
     * 初始化 Vector
     * @throws Exception
     */
    public void initArr() throws Exception {
        // Discards the held records, so the next save or saveWithCancel writes only what is added
        // afterwards.
        schemas = new Vector();
    }

    /**
     * 在 Vector 末尾添加元素
     * @param iAccSegmentValueSchema
     * @throws Exception
     */
    public void setArr(AccSegmentValueSchema iAccSegmentValueSchema) throws
            Exception {
        try {
            // Appends at the end; save writes records in this order.
            schemas.add(iAccSegmentValueSchema);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 修改指定元素
     * @param iAccSegmentValueSchema
     * @param index
     */
    public void setArr(AccSegmentValueSchema iAccSegmentValueSchema, int index) throws
            Exception {
        try {
            // Overwrites the record at index without changing the list size; an index at or past
            // getSize() makes setElementAt throw ArrayIndexOutOfBoundsException.
            schemas.setElementAt(iAccSegmentValueSchema, index);
           } catch (Exception e) {
            throw e;
        }
    }



    /**
     * 从 Vector 中获取指定下标的元素
     * @param index
     * @return AccSegmentValueSchema
     * @throws Exception
     */
    public AccSegmentValueSchema getArr(int index) throws Exception {
        AccSegmentValueSchema accSegmentValueSchema = null;
        try {
            // Returns the stored object itself, so changing it changes what a later save writes;
            // segValueCopy relies on this.
            accSegmentValueSchema = (AccSegmentValueSchema) schemas.get(index);
        } catch (Exception e) {
            throw e;
        }
        return accSegmentValueSchema;
    }

    /**
     * 从 Vector 中删除指定元素
     * @param index
     * @throws Exception
     */
    public void remove(int index) throws Exception {
        try {
            // Later records shift down one place, which changes their indexes.
            schemas.remove(index);
        } catch (Exception e) {
            throw e;
        }
    }

    public String getValueName(String strWherePart) throws UserException,Exception{
       try{
           DBAccSegmentValue dbAccSegmentValue=new DBAccSegmentValue();
           // strWherePart is passed on unchanged, and the held list is not touched.
           String valueName=dbAccSegmentValue.getValueName(strWherePart);
           return valueName;
       }catch(Exception e){
          throw e;
       }
    }

    public int getSize() throws Exception {
        return schemas.size();
    }

    /**
     * 根据查询条件，放回查询数组
     * @param iWherePart
     * @throws UserException
     * @throws Exception
     */
    public void query(String iWherePart) throws UserException, Exception {
        // QUERY_LIMIT_COUNT is trimmed and parsed, so a non-numeric value throws
        // NumberFormatException before any query.
        query(iWherePart, Integer.parseInt(SysConst.getProperty(
                "QUERY_LIMIT_COUNT").trim()));
    }

    public void query(String iWherePart, int iLimitCount) throws
            UserException, Exception {
        String strSqlStatement = "";
        //做条件统计
        DBAccSegmentValue dbAccSegmentValue = new DBAccSegmentValue();
        // A limit of zero or less skips the count. With a limit of 1000, 1001 matching rows raise
        // UserException and the list is left as it was, because the throw comes before initArr.
        if (iLimitCount > 0) {
            if (dbAccSegmentValue.getCount(iWherePart) > iLimitCount) {
                //-98    －1003   查询记录超出范围，请输入查询条件进行查询
                throw new UserException( -98, -1003, "BLAccSegmentValue.query");
            }
        }
        // Clearing before the fetch leaves an empty list if findByConditions fails.
        initArr();
        //进行条件查询
        strSqlStatement = new StringBuffer(" SELECT * FROM AccSegmentValue WHERE ").
                          append(iWherePart).toString();
        schemas = dbAccSegmentValue.findByConditions(strSqlStatement);
    }

    public void query(DbPool dbpool, String iWherePart) throws UserException,
            Exception {
        query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty(
                "QUERY_LIMIT_COUNT").trim()));
    }

    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws
            UserException, Exception {
        String strSqlStatement = "";
        //做条件统计
        DBAccSegmentValue dbAccSegmentValue = new DBAccSegmentValue();
        if (iLimitCount > 0) {
            if (dbAccSegmentValue.getCount(iWherePart) > iLimitCount) {
                //-98    －1003   查询记录超出范围，请输入查询条件进行查询
                throw new UserException( -98, -1003, "BLAccSegmentValue.query");
            }
        }
        initArr();
        //进行条件查询
        strSqlStatement = new StringBuffer(" SELECT * FROM AccSegmentValue WHERE ").
                          append(iWherePart).toString();
        // The fetch runs on the caller's pool, which lets segValueCopy run it inside its own
        // transaction.
        schemas = dbAccSegmentValue.findByConditions(dbpool,
                strSqlStatement);
    }

    public void save(DbPool dbpool) throws Exception {
        DBAccSegmentValue dbAccSegmentValue = new DBAccSegmentValue();
        int i = 0;
        // Reuses one DB object, loading each record with setSchema before the insert; the commit
        // is left to the owner of the pool.
        for (i = 0; i < schemas.size(); i++) {
            dbAccSegmentValue.setSchema( ( (AccSegmentValueSchema) schemas.get(i)));
            dbAccSegmentValue.insert(dbpool);
        }
    }

    public void save() throws Exception {
        DbPool dbpool = new com.sylarix.utility.database.DbPool();
        // The pool is opened before the try, so a failed open runs neither rollback nor close.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        } catch (Exception e) {
            // Rolls back every insert of this call before passing the exception on.
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }
        public void saveWithCancel(DbPool dbpool) throws Exception {
            DBAccSegmentValue dbAccSegmentValue = new DBAccSegmentValue();
               AccSegmentValueSchema accSegmentValueSchema = new AccSegmentValueSchema();
               String strAccBookType = "";
               String strCenterCode = "";
               String strSegmentCol = "";
               String strValueCode="";
               int i = 0;

               // For each record, the delete uses its AccBookType, CenterCode, ItemCode,
               // SegmentCol and ValueCode, all taken from the same listed object that setSchema
               // has just loaded.
               for (i = 0; i < schemas.size(); i++) {
                   accSegmentValueSchema = new AccSegmentValueSchema();
                   dbAccSegmentValue.setSchema( ( (AccSegmentValueSchema)schemas.get(i)));
                   accSegmentValueSchema = ( AccSegmentValueSchema)schemas.get(i);
                   strAccBookType = accSegmentValueSchema.getAccBookType();
                   strCenterCode = accSegmentValueSchema.getCenterCode();
                   strSegmentCol = accSegmentValueSchema.getSegmentCol();
                   strValueCode = accSegmentValueSchema.getValueCode();
                   //先删除原记录，再插入新记录
                   dbAccSegmentValue.delete(dbpool,
                                        strAccBookType,
                                        strCenterCode,
                                        accSegmentValueSchema.getItemCode(),
                                        strSegmentCol,
                                        strValueCode);

                   // Deleting first and inserting second replaces the stored row with the listed
                   // record rather than adding a second row beside it.
                   dbAccSegmentValue.insert(dbpool);

               }
           }
            public void saveWithCancel( ) throws Exception {
                    DbPool dbpool = new com.sylarix.utility.database.DbPool();
                    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
                    try {
                        dbpool.beginTransaction();
                       // All delete and insert pairs commit together, or all roll back on the
                       // first failure.
                       saveWithCancel(dbpool);
                        dbpool.commitTransaction();
                    } catch (Exception e) {
                        dbpool.rollbackTransaction();
                        throw e;
                    } finally {
                        dbpool.close();
                    }
                }
                public void segValueCopy(String iAccBookTypeFrom,
                                 String iCenterCodeFrom,
                                 String iAccBookTypeTo,
                                 String iCenterCodeTo) throws
            Exception {
            AccSegmentValueSchema accSegmentValueSchema = null;
            DbPool dbpool = new com.sylarix.utility.database.DbPool();
            String strWherePart = "";
            // The pool is opened before the try, so a failed open leaves nothing to roll back or
            // close.
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

            try {
                dbpool.beginTransaction();
                String strSQL = new StringBuffer(
                                "DELETE FROM AccSegmentValue WHERE AccBookType='")
                                .append(escapeLiteral(iAccBookTypeTo)).append(
                                        "' AND CenterCode='").append(
                                        escapeLiteral(iCenterCodeTo)).append("'")
                                .toString();

                // Every existing row for the target book type and centre is removed first, so the
                // copy replaces the target set instead of merging with it. For example, copying
                // from book type A, centre C1 to book type B, centre C2 first deletes all B/C2
                // rows.
                dbpool.delete(strSQL);
                // The source filter is escaped the same way as the delete before it is quoted.
                strWherePart = new StringBuffer(" AccBookType='").append(
                                       escapeLiteral(iAccBookTypeFrom)).append(
                                               "' AND CenterCode='").append(
                                               escapeLiteral(iCenterCodeFrom)).append("'")
                                       .toString();

                // This query applies the QUERY_LIMIT_COUNT limit. A source set larger than the
                // limit raises UserException, and the rollback then brings back the deleted target
                // rows.
                query(dbpool, strWherePart);
                for (int i = 0; i < getSize(); i++) {
                    accSegmentValueSchema = new AccSegmentValueSchema();
                    // getArr hands back the listed object, so the setters below change the record
                    // in the list directly, and setArr then stores it back at the same index.
                    accSegmentValueSchema = getArr(i);

                    // Only the book type and centre change; every other field, such as SegmentCol
                    // and ValueCode, is copied as it was read. In the example, each A/C1 record
                    // becomes a B/C2 record.
                    accSegmentValueSchema.setAccBookType(iAccBookTypeTo);
                    accSegmentValueSchema.setCenterCode(iCenterCodeTo);

                    setArr(accSegmentValueSchema, i);
                }

                // Inserts the rewritten records on the same pool, then one commit makes the delete
                // and the inserts take effect together.
                save(dbpool);
                dbpool.commitTransaction();
            } catch (Exception e) {
                dbpool.rollbackTransaction();
                throw e;
            } finally {
                dbpool.close();
            }
        }
    public void getBankAccount(String AccBookType,String AccBookCode,String CenterCode) throws Exception {
       DbPool dbpool = new com.sylarix.utility.database.DbPool();
       try {
            // Here open sits inside the try, so the finally block runs even if open throws. Only
            // UserException is caught to print its stack trace; other exceptions go straight to
            // the caller.
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
            getBankAccount(dbpool,AccBookType,AccBookCode,CenterCode);
      } catch(UserException ue) {
            ue.printStackTrace();
            throw ue;
        } finally {
            dbpool.close();
        }
    }
    public void getBankAccount(DbPool dbpool,String AccBookType,
                               String AccBookCode,
                               String CenterCode) throws Exception {
        String strSQL = "";
        DBAccSegmentValue dbAccSegmentValue = new DBAccSegmentValue();

        // Selects AccSegmentValue rows whose CenterCode matches an AccItemValidate row for the
        // given book code, book type and centre, whose SegmentCol is 'f29', and whose ValueCode
        // equals that row's f29 column; the book type filters both tables. Each caller value is
        // escaped before it is quoted.
        strSQL = new StringBuffer("SELECT A.* FROM AccSegmentValue A,AccItemValidate B WHERE A.CenterCode=B.CenterCode ").
                 append(" AND B.AccBookCode='").append(escapeLiteral(AccBookCode)).append("'").
                 append(" AND B.AccBookType='").append(escapeLiteral(AccBookType)).append("'").
                 append(" AND A.AccBookType='").append(escapeLiteral(AccBookType)).append("'").
                 append(" AND B.CenterCode='").append(escapeLiteral(CenterCode)).append("'").
                 append(" AND A.ValueCode=B.f29").
                 append(" AND A.SegmentCol='f29'").toString();
         try {
            // Unlike query, no row count limit is applied here; the list is cleared first so a
            // failed fetch leaves it empty.
            initArr();
            schemas = dbAccSegmentValue.findByConditions(dbpool,strSQL);
        } catch (Exception e) {
            throw e;
        }
    }

    private static String escapeLiteral(String value) {
        // null passes through as null, and StringBuffer.append then writes the four letters null
        // between the quotes.
        if (value == null) {
            return value;
        }
        // Doubling each single quote keeps the value inside its SQL string literal: O'K becomes
        // O''K.
        return value.replace("'", "''");
    }

    public static void main(String[] args) {

    }
}
