/*
 * Manages links between account items and articles in the AccItemArticle table. It keeps an
 * in-memory list that can be queried and inserted like a plain record list, and adds three
 * operations: bulk deletion of the listed links, copying one book's links to another book, and
 * creating links for one item across its valid directions. Values placed into hand-built SQL
 * strings pass through escapeSql first. Delete and copy each have a DbPool overload that runs
 * inside the caller's transaction, plus a wrapper that opens the DDCCDATASOURCE pool, commits on
 * success and rolls back on failure. addItemArticle exists only in the self-managed form.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccItemArticle;
import com.sylarix.account.schema.AccItemArticleSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.SQLException;
import java.util.Vector;

/**
 * <p>Description: 科目专项关联表的处理类</p>
 */
public class BLAccItemArticle {

    /**
     * Holds AccItemArticleSchema records. deleteItemArticle reads its keys from here, so the list
     * must be filled by setArr or query first.
     */
    private Vector schemas = new Vector();

    public BLAccItemArticle() {
    }

    public void initArr() throws Exception {
        schemas = new Vector();
    }

    public void setArr(AccItemArticleSchema iAccItemArticleSchema) throws
            Exception {
        try {
            schemas.add(iAccItemArticleSchema);
        } catch (Exception e) {
            throw e;
        }
    }

    public AccItemArticleSchema getArr(int index) throws Exception {
        AccItemArticleSchema accItemArticleSchema = null;
        try {
            accItemArticleSchema = (AccItemArticleSchema) schemas.get(index);
            return accItemArticleSchema;
        } catch (Exception e) {
            throw e;
        }
    }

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
        query(iWherePart,
              Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query(String iWherePart, int iLimitCount) throws UserException,
            Exception {
        String strSqlStatement = "";
        DBAccItemArticle dbAccItemArticle = new DBAccItemArticle();
        // A non-positive cap skips the count. Otherwise, more matching rows than the cap throws
        // before the list is cleared, so the old contents survive.
        if (iLimitCount > 0) {
            if (dbAccItemArticle.getCount(iWherePart) > iLimitCount) {
                throw new UserException(-98, -1003,
                                        "BLAccItemArticle.query");
            }
        }
        initArr();
        strSqlStatement = new StringBuffer(" SELECT * FROM AccItemArticle WHERE ")
                .append(iWherePart).toString();
        schemas = dbAccItemArticle.findByConditions(strSqlStatement);
    }

    public void query(DbPool dbpool, String iWherePart) throws UserException,
            Exception {
        query(dbpool, iWherePart,
              Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws
            UserException,
            Exception {
        String strSqlStatement = "";
        DBAccItemArticle dbAccItemArticle = new DBAccItemArticle();
        if (iLimitCount > 0) {
            if (dbAccItemArticle.getCount(iWherePart) > iLimitCount) {
                throw new UserException(-98, -1003,
                                        "BLAccItemArticle.query");

            }
        }
        initArr();
        strSqlStatement = new StringBuffer(" SELECT * FROM AccItemArticle WHERE ")
                .append(iWherePart).toString();
        schemas = dbAccItemArticle.findByConditions(dbpool, strSqlStatement);
    }

    /**
     * Inserts the held records one by one on the caller's pool without committing, so the caller
     * decides whether they persist.
     */
    public void save(DbPool dbpool) throws Exception {
        int i = 0;
        DBAccItemArticle dbAccItemArticle = new DBAccItemArticle();
        for (i = 0; i < schemas.size(); i++) {
            dbAccItemArticle.setSchema( (AccItemArticleSchema) schemas.get(i));
            dbAccItemArticle.insert(dbpool);
        }
    }

    public void save() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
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

    /**
     * 转义单引号，用于拼接SQL字符串常量
     * @param value
     * @return String
     */
    private static String escapeSql(String value) {
        // Doubles each single quote so the value stays one SQL string literal; for example a'b
        // becomes a''b. A null value is returned as null.
        if (value == null) {
            return null;
        }
        return value.replace("'", "''");
    }

    /**
     * 删除科目专项关联
     * @param dbpool
     * @throws UserException
     * @throws Exception
     */
    public void deleteItemArticle(DbPool dbpool) throws UserException,
            Exception {
        String strSQL = "";
        int i = 0;
        int iCount = 0;
        try {
            iCount = this.getSize();
            //如果集合中含有Schema
            if (iCount > 0) {
                //循环逐个删除
                for (i = 0; i < iCount; i++) {
                    // Key values are trimmed and escaped. AccBookType, AccBookCode and CenterCode
                    // must match exactly, while ItemCode, DirectionIdx and ArticleCode are
                    // compared after Trim on the column, so padded stored values still match. Each
                    // held record issues its own DELETE, and with an empty list none runs.
                    strSQL = new StringBuffer(
                            "Delete From AccItemArticle Where  AccBookType='")
                            .append(escapeSql(this.getArr(i).getAccBookType().trim())).append(
                            "' And AccBookCode='")
                            .append(escapeSql(this.getArr(i).getAccBookCode().trim())).append(
                            "' And CenterCode='")
                            .append(escapeSql(this.getArr(i).getCenterCode().trim()))
                            .append("' And Trim(ItemCode)='")
                            .append(escapeSql(this.getArr(i).getItemCode().trim()))
                            .append("' And Trim(DirectionIdx)='")
                            .append(escapeSql(this.getArr(i).getDirectionIdx().trim()))
                            .append("' And Trim(ArticleCode)='")
                            .append(escapeSql(this.getArr(i).getArticleCode().trim()))
                            .append("'").toString();
                    dbpool.delete(strSQL);
                }
            }
        } catch (Exception e) {
            // Prints the message and rethrows, leaving rollback to whoever owns the pool.
            System.out.println(e.getMessage());
            throw e;
        }
    }

    public void deleteItemArticle() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            // All deletes for the list share this one transaction. On failure every delete is
            // rolled back, the pool is closed and the exception is rethrown.
            dbpool.beginTransaction();
            deleteItemArticle(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw e;
        }
    }

    /**
     * 复制科目专项关联
     * @param dbpool
     * @param strAccBookTypeSource
     * @param strAccBookCodeSource
     * @param strCenterCodeSource
     * @param strAccBookType
     * @param strAccBookCode
     * @param strCenterCode
     * @throws SQLException
     * @throws Exception
     */
    public void copyItemArticle(DbPool dbpool,
                                String strAccBookTypeSource,
                                String strAccBookCodeSource,
                                String strCenterCodeSource,
                                String strAccBookType,
                                String strAccBookCode,
                                String strCenterCode) throws SQLException,
            Exception {
        String strSQL = "";
        try {

            // Clears the target book's links first, so the insert below replaces them instead of
            // adding duplicates. If the source and target keys are the same, this delete also
            // removes the rows the select would read, leaving the book with no links.
            strSQL =
                    new StringBuffer("Delete From AccItemArticle Where AccBookType='")
                    .append(escapeSql(strAccBookType.trim())).
                    append("' And AccBookCode='").append(escapeSql(strAccBookCode.trim()))
                    .
                    append("' And CenterCode='").append(escapeSql(strCenterCode.trim()))
                    .append("'").toString();
            dbpool.delete(strSQL);

            //从源账套复制科目专项关联（不含1002科目）
            strSQL =
                    new StringBuffer("Insert Into AccItemArticle (Select '").append(
                    escapeSql(strAccBookType.trim())).append("','").
                    append(escapeSql(strAccBookCode.trim())).append("','").append(
                    escapeSql(strCenterCode.trim())).append(
                    "',ItemCode,DirectionIdx,ArticleCode,Validstatus,Flag ")
                    .
                    append("From AccItemArticle Where ").append(
                    "AccBookType='").append(escapeSql(strAccBookTypeSource.trim())).
                    append("' And AccBookCode='").
                    append(escapeSql(strAccBookCodeSource.trim())).append(
                    "' And CenterCode='").append(escapeSql(strCenterCodeSource.trim())).
                    append("' AND ItemCode!='1002')").toString();

            dbpool.insert(strSQL);
        } catch (SQLException se) {
            throw se;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 复制科目专项关联主控函数
     * @param strAccBookTypeSource
     * @param strAccBookCodeSource
     * @param strCenterCodeSource
     * @param strAccBookType
     * @param strAccBookCode
     * @param strCenterCode
     * @throws SQLException
     * @throws Exception
     */
    public void copyItemArticle(String strAccBookTypeSource,
                                String strAccBookCodeSource,
                                String strCenterCodeSource,
                                String strAccBookType,
                                String strAccBookCode,
                                String strCenterCode) throws SQLException,
            Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            // The delete and the copy commit as one unit. If either fails, both are rolled back,
            // the pool is closed and the exception is rethrown.
            dbpool.beginTransaction();
            copyItemArticle(dbpool, strAccBookTypeSource, strAccBookCodeSource,
                            strCenterCodeSource, strAccBookType, strAccBookCode,
                            strCenterCode);
            dbpool.commitTransaction();
            dbpool.close();
        } catch (SQLException se) {
            dbpool.rollbackTransaction();
            dbpool.close();
            se.toString();
            throw se;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            dbpool.close();
            e.toString();
            throw e;
        }
    }

    /**
     * 设置科目专项关联信息
     * arrArticleCode String[] 专项
     * arrValidStatus String[] 状态
     * @throws Exception
     */
    public int addItemArticle(String iAccBookType,
                              String iAccBookCode, String iCenterCode,
                              String iItemCode, String[] arrArticleCode,
                              String[] arrValidStatus) throws UserException,
            Exception {
        // Creates links from one item to each article in arrArticleCode and returns how many rows
        // were inserted. Everything runs in one transaction on a pool opened here, so a duplicate
        // error or any other failure undoes the whole batch.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        BLAccItemValidate blAccItemValidate = new BLAccItemValidate();
        DBAccItemArticle dbAccItemArticle = null;
        int count = 0;
        try {
            dbpool.beginTransaction();

            // Starts at index 1, so arrArticleCode[0] and arrValidStatus[0] are never used.
            // arrValidStatus must be at least as long as arrArticleCode.
            for (int i = 1; i < arrArticleCode.length; i++) {
                String strWherePart = " 1=1 ";
                String strWherePartA = "";
                String strItemCode = "";
                String strDirectionIdx = "";
                // Splits the item code. A 4-character code is taken whole with an empty direction.
                // A code longer than 5 characters gives its first four characters as the item and
                // the text after the fifth character as the direction, so "1001/01" yields item
                // 1001 and direction 01. Codes of any other length leave the item empty.
                if (iItemCode.length() == 4) {
                    strItemCode = iItemCode.trim();
                }
                if (iItemCode.length() > 5) {
                    strItemCode = iItemCode.trim().substring(0, 4);
                    strDirectionIdx = iItemCode.trim().substring(5,
                            iItemCode.length());
                }

                strWherePart =
                        new StringBuffer(" AccBookType='").append(escapeSql(iAccBookType))
                        .
                        append("' AND AccBookCode='").append(escapeSql(iAccBookCode)).
                        append("' AND CenterCode='").append(escapeSql(iCenterCode)).
                        append("' AND ItemCode='").append(escapeSql(strItemCode)).
                        append("'")
                        .toString();
                strWherePartA = new StringBuffer(" AND DirectionIdx LIKE '")
                                .append(escapeSql(strDirectionIdx)).append("%'").toString();
                // Fetches the item's valid directions that begin with the parsed direction,
                // passing a limit argument of 0. With an empty direction the pattern becomes '%',
                // matching any direction of the item.
                blAccItemValidate.query(strWherePart + strWherePartA, 0);

                // From here strWherePart also pins the article, so the existence checks below look
                // for this item and article pair.
                strWherePart =
                        new StringBuffer(strWherePart).append(
                        " AND Trim(ArticleCode)='").
                        append(escapeSql(arrArticleCode[i])).append("'").toString();
                // With no valid directions, one link is stored whose DirectionIdx equals the item
                // code itself, for example 1001. An existing link for this item and article,
                // whatever its direction, is a user error here rather than a skip.
                if (blAccItemValidate.getSize() == 0) {
                    strDirectionIdx = strItemCode;
                    strWherePartA = new StringBuffer(" AND DirectionIdx='")
                                    .append(escapeSql(strDirectionIdx)).append("'")
                                    .toString();
                    dbAccItemArticle = new DBAccItemArticle();
                    if (dbAccItemArticle.getCount(strWherePart) > 0) {
                        throw new UserException(-98, -1167, "",
                                                new StringBuffer("科目")
                                                .append(iItemCode).append("专项")
                                                .append(arrArticleCode[i]).append(
                                "关联已经存在，请重新录入！").toString());
                    }
                    // count is raised before the insert, but a failed insert rolls back and
                    // throws, so the returned number only reflects a committed batch.
                    count++;
                    dbAccItemArticle.setAccBookType(iAccBookType);
                    dbAccItemArticle.setAccBookCode(iAccBookCode);
                    dbAccItemArticle.setCenterCode(iCenterCode);
                    dbAccItemArticle.setItemCode(strItemCode);
                    dbAccItemArticle.setDirectionIdx(strDirectionIdx);
                    dbAccItemArticle.setArticleCode(arrArticleCode[i]);
                    dbAccItemArticle.setValidStatus(arrValidStatus[i]);
                    dbAccItemArticle.insert(dbpool);
                }

                // Stores one link per valid direction, with DirectionIdx built as item/direction;
                // for example 1001 and 01 give 1001/01. A link that already exists for that exact
                // direction is skipped silently instead of raising an error.
                for (int j = 0; j < blAccItemValidate.getSize(); j++) {
                    dbAccItemArticle = new DBAccItemArticle();
                    strDirectionIdx = new StringBuffer(strItemCode).append("/").
                                      append(blAccItemValidate.getArr(j).
                            getDirectionIdx()).toString();
                    strWherePartA = new StringBuffer(" AND DirectionIdx='")
                                    .append(escapeSql(strDirectionIdx)).append("'")
                                    .toString();
                    if (dbAccItemArticle.getCount(strWherePart + strWherePartA) >
                        0) {
                        continue;
                    }
                    count++;

                    dbAccItemArticle.setAccBookType(iAccBookType);
                    dbAccItemArticle.setAccBookCode(iAccBookCode);
                    dbAccItemArticle.setCenterCode(iCenterCode);
                    dbAccItemArticle.setItemCode(strItemCode);
                    dbAccItemArticle.setDirectionIdx(strDirectionIdx);
                    dbAccItemArticle.setArticleCode(arrArticleCode[i]);
                    dbAccItemArticle.setValidStatus(arrValidStatus[i]);
                    dbAccItemArticle.insert(dbpool);
                }

            }
            dbpool.commitTransaction();
        } catch (UserException ue) {
            ue.printStackTrace();
            dbpool.rollbackTransaction();
            throw ue;
        } catch (Exception e) {
            e.printStackTrace();
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
        // Reached only after commit. A result of 0 means every direction link already existed, or
        // arrArticleCode had at most one element.
        return count;
    }

    public static void main(String[] args) {

    }
}
