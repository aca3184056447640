/*
 * Keeps company group-membership records in AccCompanyGroup, each valid from a start date until an
 * end date and marked with a validity status. A list of AccCompanyGroupSchema rows is filled by a
 * query that is limited by row count and written out by save. editCompanyGroup changes a record's
 * comGroup or areaGroup: when the change takes effect today it edits the record in place, and
 * otherwise it closes the old record as of today and inserts a copy that starts today.
 * stopCompanyGroup closes several records. Each operation that takes no DbPool opens its own
 * connection on DDCCDATASOURCE and runs the matching DbPool overload in one transaction.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccCompanyGroup;
import com.sylarix.account.schema.AccCompanyGroupSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgDate;

import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 机构组与机构组成员关系维护
 */
public class BLAccCompanyGroup {
    /**
     * Used only by the DbPool overloads of editCompanyGroup and stopCompanyGroup, which log the
     * failure before rethrowing it.
     */
    private static final Log logger = LogFactory.getLog(BLAccCompanyGroup.class);

    /**
     * Rows held between calls; each query replaces this reference with its result list.
     */
    private Vector schemas = new Vector();


    public BLAccCompanyGroup() {

    }

    /**
     * Drops every held row by swapping in an empty Vector.
     */
    public void initArr() throws Exception {
        schemas = new Vector();
    }

    /**
     * Appends without a duplicate check, so the same schema added twice is inserted twice by save.
     */
    public void setArr(AccCompanyGroupSchema iAccCompanyGroupSchema)
            throws Exception {
        try {
            schemas.add(iAccCompanyGroupSchema);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * An out-of-range index raises ArrayIndexOutOfBoundsException from Vector.get, rethrown
     * unchanged.
     */
    public AccCompanyGroupSchema getArr(int index) throws Exception {
        AccCompanyGroupSchema accCompanyGroupSchema = null;
        try {
            accCompanyGroupSchema = (AccCompanyGroupSchema) schemas.get(index);
        } catch (Exception e) {
            throw e;
        }
        return accCompanyGroupSchema;
    }

    /**
     * Later rows shift down one index.
     */
    public void remove(int index) throws Exception {
        try {
            schemas.remove(index);
        } catch (Exception e) {
            throw e;
        }
    }

    public int getSize() throws Exception {
        return schemas.size();
    }

    public void query(String iWherePart) throws UserException, Exception {
        // The limit is trimmed before parsing because parseInt rejects surrounding whitespace.
        query(iWherePart, Integer.parseInt(SysConst.getProperty(
                                         "QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * iWherePart must be a full SQL condition appended after WHERE; a limit of zero or less skips
     * the count, and a count above the limit throws before any rows are loaded.
     */
    public void query(String iWherePart, int iLimitCount)
                      throws UserException, Exception {
        String strSqlStatement = "";

        DBAccCompanyGroup dbAccCompanyGroup = new DBAccCompanyGroup();

        if ((iLimitCount > 0) &&
            (dbAccCompanyGroup.getCount(iWherePart) > iLimitCount)) {
               throw new UserException(-98,
                                    -1003,
                                    "BLAccCompanyGroup.query");
        }

        // Clearing first leaves the list empty, not stale, if findByConditions throws.
        initArr();
        strSqlStatement = " SELECT * FROM AccCompanyGroup WHERE " + iWherePart;

        schemas = dbAccCompanyGroup.findByConditions(strSqlStatement);

    }

    public void query(DbPool dbpool, String iWherePart)
                      throws UserException, Exception {
        query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty(
                "QUERY_LIMIT_COUNT").trim()));
    }

    public void query(DbPool dbpool, String iWherePart, int iLimitCount)
                      throws UserException, Exception {
        String strSqlStatement = "";

        DBAccCompanyGroup dbAccCompanyGroup = new DBAccCompanyGroup();

        // The count is taken without dbpool; only the select below runs on the caller's
        // connection.
        if ((iLimitCount > 0) &&
            (dbAccCompanyGroup.getCount(iWherePart) > iLimitCount)) {
            throw new UserException(-98,
                                    -1003,
                                    "BLAccCompanyGroup.query");
        }

        initArr();
        strSqlStatement = " SELECT * FROM AccCompanyGroup WHERE " + iWherePart;
        schemas = dbAccCompanyGroup.findByConditions(dbpool, strSqlStatement);
    }

    /**
     * Reuses one DB object, and setSchema loads each held row before its insert; the caller
     * commits.
     */
    public void save(DbPool dbpool) throws Exception {
        DBAccCompanyGroup dbAccCompanyGroup = new DBAccCompanyGroup();
        int i = 0;

        for (i = 0; i < schemas.size(); i++) {
            dbAccCompanyGroup.setSchema( (AccCompanyGroupSchema) schemas.get(i));
            dbAccCompanyGroup.insert(dbpool);
        }
    }

    public void save() throws Exception {
        // A failing insert rolls back the rows inserted before it, because the commit comes only
        // after the loop.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        } catch (Exception e) {
            // If an exception occurs, rollback; the db is closed in finally.
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }

    }

    /**
     * 更新机构组与成员关系数据, 该在需要对机构组与成员关系进行更正时调用.
     * 如果中心支公司的机构组与成员发生了变更, 在centerFlag除了得有传入外, 还必需传入新的areaGroup.
     *
     * @param iComCode String    当前更正的机构ComCode
     * @param iStartDate String  当前更正的机构ComCode, 传入更正中的开始日期
     * @param iComGroup String   机构组信息, 组成(machinegroupid1,machinegroupid2,...,machinegroupidn)
     * @param iAreaGroup String  机构所对应的二级机构ComCode, 如果iCenterFlag = '1'
     *                            指定的二级机构组(BranchCodeGroup), 组成(code1,code2,...,coden)
     *                            其他(空)
     * @param iCenterFlag String '1'中心支公司, 'N'其他三级机构, 空则为其他不更更正areaGroup数据
     */
    public void editCompanyGroup(String iComCode, String iStartDate,
                                 String iCenterFlag, String iComGroup, String iAreaGroup)
        throws UserException, Exception
    {
        // Runs the edit in one transaction, so closing the old record and inserting its
        // replacement commit or roll back together.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            editCompanyGroup(dbpool, iComCode, iStartDate, iCenterFlag, iComGroup, iAreaGroup);
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception e) {
            // If an exception occurs, rollback; the db is closed in finally.
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }

    }

    /**
     * 更新机构组与成员关系数据, 该在需要对机构组与成员关系进行更正时调用.
     * 如果中心支公司的机构组与成员发生了变更, 在centerFlag除了得有传入外, 还必需传入新的areaGroup.
     *
     * @param dbpool DbPool JDBC连接
     * @param iComCode String    当前更正的机构ComCode
     * @param iStartDate String  当前更正的机构ComCode, 传入更正中的开始日期
     * @param iComGroup String   机构组信息, 组成(machinegroupid1,machinegroupid2,...,machinegroupidn)
     * @param iAreaGroup String  机构所对应的二级机构ComCode, 如果iCenterFlag = '1'
     *                            指定的二级机构组(BranchCodeGroup), 组成(code1,code2,...,coden)
     *                            其他(空)
     * @param iCenterFlag String '1'中心支公司, 'N'其他三级机构, 空则为其他不更更正areaGroup数据
     */
     public void editCompanyGroup(DbPool dbpool, String iComCode, String iStartDate,
                                 String iCenterFlag, String iComGroup, String iAreaGroup)
         throws UserException, Exception
     {
         // The record is looked up by iComCode and iStartDate, and every change below goes through
         // dbpool, so it belongs to the caller's transaction.
         try {
             ChgDate chgDate = new ChgDate();
             // Today's date is formatted as yyyy-MM-dd; the in-place branch is taken only when
             // iStartDate is the same string, so a start date in another format always leads to
             // the close-and-insert path.
             String currentDate = chgDate.getCurrentTime("yyyy-MM-dd");
             DBAccCompanyGroup dbAccCompanyGroupOld = new DBAccCompanyGroup();
             dbAccCompanyGroupOld.getInfo(dbpool, iComCode, iStartDate);

             // 如果生效日期与当前系统更正时的日期相同, 则只修改相应的数据
             if (currentDate.equals(iStartDate)) {
                 // The flag "1" changes only areaGroup; any other value, including "N" and null,
                 // changes only comGroup, so one call never changes both.
                 if (iCenterFlag != null && iCenterFlag.equals("1")) {
                     dbAccCompanyGroupOld.setAreaGroup(iAreaGroup);
                 } else {
                     dbAccCompanyGroupOld.setComGroup(iComGroup);
                 }
                 // Same-day corrections overwrite the record, leaving no history row.
                 dbAccCompanyGroupOld.update(dbpool);
             } else { // 发生更正后, 记录旧记录为失效, 新增一条则为有效的数据记录
                 DBAccCompanyGroup dbAccCompanyGroupNew = new DBAccCompanyGroup();
                 // The new record is filled from the loaded one before the old one is given an end
                 // date and status "0"; its dates and status are set explicitly below.
                 dbAccCompanyGroupNew.setSchema(dbAccCompanyGroupOld);
                 // The old record stays in the table, ended today and marked invalid with status
                 // "0".
                 dbAccCompanyGroupOld.setEndDate(currentDate);
                 dbAccCompanyGroupOld.setValidStatus("0");
                 dbAccCompanyGroupOld.update(dbpool);

                 if (iCenterFlag != null && iCenterFlag.equals("1")) {
                     dbAccCompanyGroupNew.setAreaGroup(iAreaGroup);
                 } else {
                     dbAccCompanyGroupNew.setComGroup(iComGroup);
                 }

                 // This branch runs only when iStartDate differs from today, so the new row's
                 // start date never matches the old row's; an empty end date and status "1" make
                 // it the open, valid record.
                 dbAccCompanyGroupNew.setStartDate(currentDate);
                 dbAccCompanyGroupNew.setEndDate("");
                 dbAccCompanyGroupNew.setValidStatus("1");
                 dbAccCompanyGroupNew.insert(dbpool);
             }
         } catch (Exception e) {
             // Rethrowing after logging lets the calling overload roll back the transaction.
             logger.error("editCompanyGroup(DbPool, String, String, String, String, String)", e);
             throw e;
         }
     }

     /**
      * 对多条机构组成员关系进行停止操作, 该在需要对机构组与成员关系进行停止调用.
     *
     * @param iArrComCode String[] 要停用的数组ComCode
     * @param iArrStartDate String[]  要停用的数组开始日期
     */
     public void stopCompanyGroup(String[] iArrComCode, String[] iArrStartDate)
         throws UserException, Exception
     {
         DbPool dbpool = new DbPool();
         // All records are stopped in one transaction, so a failure on any one leaves every record
         // unchanged.
         dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
         try {
             dbpool.beginTransaction();
             stopCompanyGroup(dbpool, iArrComCode, iArrStartDate);
             dbpool.commitTransaction();
             dbpool.close();
         } catch (Exception e) {
             // If an exception occurs, rollback; the db is closed in finally.
             dbpool.rollbackTransaction();
             throw e;
         } finally {
             dbpool.close();
         }
     }

     /**
      * 对多条机构组成员关系进行停止操作, 该在需要对机构组与成员关系进行停止调用.
     *
     * @param dbpool DbPool JDBC连接
     * @param iArrComCode String[] 要停用的数组ComCode
     * @param iArrStartDate String[]  要停用的数组开始日期
     */
     public void stopCompanyGroup(DbPool dbpool, String[] iArrComCode, String[] iArrStartDate)
         throws UserException, Exception
      {
          // iArrStartDate is read by the same index as iArrComCode, so it must be at least as
          // long; if it is shorter, an ArrayIndexOutOfBoundsException is thrown after the earlier
          // records were already updated on dbpool. A null array fails at the length check.
          try {
              ChgDate chgDate = new ChgDate();
              String currentDate = chgDate.getCurrentTime("yyyy-MM-dd");
              // One DB object is reused, and each getInfo reloads it before the record is changed.
              DBAccCompanyGroup dbAccCompanyGroup = new DBAccCompanyGroup();

              for (int i = 0; i < iArrComCode.length; i++) {
                  dbAccCompanyGroup.getInfo(dbpool, iArrComCode[i], iArrStartDate[i]);
                  // Stopping keeps the row: it is ended today and marked invalid with status "0",
                  // not deleted.
                  dbAccCompanyGroup.setEndDate(currentDate);
                  dbAccCompanyGroup.setValidStatus("0");
                  dbAccCompanyGroup.update(dbpool);
              }
          } catch (Exception e) {
              logger.error("stopCompanyGroup(DbPool, String[], String[])", e);
              throw e;
          }
      }

    public static void main(String[] args) {
    }
}
