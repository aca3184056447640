/*
 * Keeps a list of AccItemArticleSchema records in memory and moves them to and from the
 * AccItemArticle table, which links an item code and direction index to article codes for each
 * book type, book code and center code. query fills the list from a WHERE condition after a
 * row-count check; save inserts every held record, and deleteItemArticle deletes the row matching
 * each held record. copyItemArticle replaces one book/center's rows with copies of another's, and
 * addItemArticle builds new links from BLAccItemValidate rows. Methods taking a DbPool run inside
 * the caller's transaction, while the overloads without one open the DDCCDATASOURCE pool, begin,
 * commit or roll back, and close it themselves.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccItemArticle;
import com.sylarix.account.schema.AccItemArticleSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.SQLException;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccItemArticle
{
    private static final Log logger = LogFactory.getLog(BLAccItemArticle.class);

    /**
     * Shared by all methods: query replaces it, setArr appends, and save and deleteItemArticle
     * read it in index order. Elements are cast to AccItemArticleSchema on read, so any other type
     * added here fails with ClassCastException in getArr or save.
     */
    private Vector schemas = new Vector();

    public void initArr() throws Exception
    {
        // Starts a new empty list instead of clearing the old one; query calls this before
        // loading.
        schemas = new Vector();
    }

    public void setArr( AccItemArticleSchema iAccItemArticleSchema) throws Exception
    {
        try
        {
            // Vector accepts null, but a null element later makes deleteItemArticle throw
            // NullPointerException when it reads its fields.
            schemas.add(iAccItemArticleSchema);
        }
        catch(Exception e)
        {
            throw e;
        }
    }

    //根据index来获取BLAccItemArticle中的对象AccItemArticleSchema
    public AccItemArticleSchema getArr(int index) throws Exception
    {
        AccItemArticleSchema oAccItemArticleSchema = null;

        try
        {
            // An index outside 0..size-1 throws ArrayIndexOutOfBoundsException, which is rethrown
            // unchanged.
            oAccItemArticleSchema = (AccItemArticleSchema)schemas.get(index);
        }
        catch(Exception e)
        {
            throw e;
        }
        return oAccItemArticleSchema;
    }

    //移除BLAccItemArticle中的对象AccItemArticleSchema
    public void remove(int index) throws Exception
    {
        try
        {
            // Later elements shift down by one, so indexes the caller kept for them become off by
            // one.
            schemas.remove(index);
        }
        catch(Exception e)
        {
            throw e;
        }

    }

    //获取schemas的Size
    public int getSize() throws Exception
    {
        return schemas.size();
    }

    public void query(String iWherePart) throws UserException,Exception
    {
        // The QUERY_LIMIT_COUNT property is trimmed and parsed as an int; a non-numeric value
        // throws NumberFormatException before any query runs.
        query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query(String iWherePart, int iLimitCount) throws UserException,Exception
    {
        String strSqlStatement = "";
        DBAccItemArticle dbAccItemArticle = new DBAccItemArticle();

        // A limit of zero or less skips the count. Otherwise, with limit 500, a count of 501
        // throws error -1003 and leaves the current list unchanged because initArr has not run
        // yet, while a count of 500 proceeds.
        if(iLimitCount > 0 && dbAccItemArticle.getCount(iWherePart) > iLimitCount)
            throw new UserException(-98, -1003, "BLAccItemArticle.query", "查询结果条数超过系统限制");

        this.initArr();
        // iWherePart is inserted verbatim after WHERE, so it must be a complete SQL condition; an
        // empty string produces a statement ending in WHERE.
        strSqlStatement = " SELECT * FROM AccItemArticle WHERE " + iWherePart;

        schemas = dbAccItemArticle.findByConditions(strSqlStatement);

    }

    public void query(DbPool dbpool, String iWherePart) throws UserException,Exception
    {
        query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException,Exception
    {
        String strSqlStatement = "";
        DBAccItemArticle dbAccItemArticle = new DBAccItemArticle();

        // Same limit rule as the overload above, but the UserException here carries no message
        // text.
        if(iLimitCount > 0 && dbAccItemArticle.getCount(iWherePart) > iLimitCount)
            throw new UserException(-98, -1003, "BLAccItemArticle.query");

        this.initArr();
        strSqlStatement = " SELECT * FROM AccItemArticle WHERE " + iWherePart;

        // The select runs on the caller's pool rather than one opened here.
        schemas = dbAccItemArticle.findByConditions(dbpool, strSqlStatement);

    }

    /**保存当前BLAccItemArticle中所有schema，调用此方法前先执行起事务。*/
    public void save(DbPool dbpool) throws Exception
    {
        DBAccItemArticle dbAccItemArticle = new DBAccItemArticle();
        int i=0;

        // One insert per held schema, in list order, reusing a single DB object whose schema is
        // reset each pass; if one insert fails, the earlier ones remain in the caller's
        // transaction for it to roll back.
        for(i=0;i<schemas.size();i++)
        {
            dbAccItemArticle.setSchema((AccItemArticleSchema) schemas.get(i));
            dbAccItemArticle.insert(dbpool);
        }

    }

    /**保存当前BLAccItemArticle中所有schema，本方法已开启/提交/回滚事务。*/
    public void save() throws Exception
    {

        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        // Any exception, including one from beginTransaction, triggers rollback and is rethrown;
        // the finally block closes the pool on both paths. If open itself throws, none of this
        // runs.
        try
        {
            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        }
        catch (Exception e)
        {
            dbpool.rollbackTransaction();
            throw e;
        }
        finally
        {
            dbpool.close();
        }
    }



    //删除相应的 科目/辅助核算项 指向关系

    /**删除科目指向时一同删除科目辅助标记
     * @category
     * 1.业务逻辑说明：删除科目指向时使用.
     * 2.注意事项说明：使用者需要在此方法外开启事务。<br>
     * 3.本方法未开启/提交/回滚事务。
     * @throws UserException
     */
    public void deleteItemArticle(DbPool dbpool) throws UserException, Exception {
        String strSQL = "";
        int i = 0;
        int iCount = 0;
        try
        {
            // The count is read once, so the loop covers the list as it stands when the method
            // starts.
            iCount = this.getSize();

            // An empty list issues no SQL at all.
            if ( iCount > 0)
            {
                //删除科目指向/专项指向明细
                for (i = 0; i < iCount; i++)
                {
                    // Each held schema becomes one DELETE keyed on all six fields, with values
                    // trimmed and single quotes doubled. ItemCode, DirectionIdx and ArticleCode
                    // are also trimmed on the column side, so a stored ItemCode of " 1001 "
                    // matches "1001", while AccBookType, AccBookCode and CenterCode must match
                    // exactly. A null field throws NullPointerException at trim.
                    strSQL = "Delete From AccItemArticle Where " +
                             " AccBookType='" +
                             quoteValue(this.getArr(i).getAccBookType().trim()) + "'" +
                             " And AccBookCode='" + quoteValue(this.getArr(i).getAccBookCode().trim()) +
                             "'" + " And CenterCode='" +
                             quoteValue(this.getArr(i).getCenterCode().trim()) +
                             "'" + " And Rtrim(LTrim(ItemCode))='" +
                             quoteValue(this.getArr(i).getItemCode().trim()) +
                             "'" + " And Rtrim(LTrim(DirectionIdx))='" +
                             quoteValue(this.getArr(i).getDirectionIdx().trim()) +
                             "'" + " And Rtrim(LTrim(ArticleCode))='" +
                             quoteValue(this.getArr(i).getArticleCode().trim()) +
                             "'";

                    dbpool.delete( strSQL );
                }
            }
        }
        catch (Exception e)
        {
            // The message is logged only at debug level; the same exception then propagates so the
            // caller can roll back.
            if(logger.isDebugEnabled())
            {
                logger.debug("deleteItemArticle(DbPool) - " + e.getMessage());
            }
            throw e;
        }
    }

    /**删除科目指向时一同删除科目辅助标记
     * @category
     * 1.业务逻辑说明：删除科目指向时使用.
     * 2.本方法已开启/提交/回滚事务。<br>
     * @return void
     * @throws Exception
     */
    public void deleteItemArticle() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            deleteItemArticle(dbpool);
            dbpool.commitTransaction();
            // Returning from inside try still runs the finally block, so the pool is closed.
            return;
        }
        catch (Exception e)
        {
            dbpool.rollbackTransaction();
            throw e;
        }
        finally
        {
            dbpool.close();
        }
    }

    /**复制科目对应的全部指向关系
     * @category
     * 本方法没有开启/提交/回滚事务。
     * @return void
     * @throws SQLException e
     * @throws Exception e
     */
    public void copyItemArticle( DbPool dbpool,String strAccBookTypeSource,
                                     String strAccBookCodeSource,
                                     String strCenterCodeSource ,
                                     String strAccBookType,
                                     String strAccBookCode,
                                     String strCenterCode
                                     ) throws SQLException, Exception {
        String strSQL="";

        try {
            //清空目标科目层次及其下级科目指向
            strSQL = "Delete From AccItemArticle Where " +
                     "AccBookType='" + quoteValue(strAccBookType.trim()) + "' And " +
                     "AccBookCode='" + quoteValue(strAccBookCode.trim()) + "' And " +
                     "CenterCode='" + quoteValue(strCenterCode.trim()) + "'";
            // All target rows for the three target keys go first. When the source and target keys
            // are equal, this delete removes the very rows the following insert would copy, so the
            // set ends empty.
            dbpool.delete(strSQL);

            //插入科目层次及其下级科目指向 传进来的是开启的事务，提交在其他地方
            strSQL =
                    "Insert Into AccItemArticle (" +
                    "Select '" + quoteValue(strAccBookType.trim()) + "','" +
                    quoteValue(strAccBookCode.trim()) + "','" + quoteValue(strCenterCode.trim()) + "'," +
                    "ItemCode,DirectionIdx,ArticleCode,Validstatus,Flag,ArticleNo,YearMonth " +
                    "From AccItemArticle Where " +
                    "AccBookType='" + quoteValue(strAccBookTypeSource.trim()) + "' And " +
                             "AccBookCode='" +quoteValue(strAccBookCodeSource.trim())  + "' And " +
                             "CenterCode='" + quoteValue(strCenterCodeSource.trim()) +
                    "') ";

            // INSERT ... SELECT copies every source row, writing the three target keys as literals
            // and keeping ItemCode, DirectionIdx, ArticleCode, Validstatus, Flag, ArticleNo and
            // YearMonth. With no column list, the table's column order must match this select
            // list.
            dbpool.insert(strSQL);
        } catch (SQLException se) {
            // Both catches rethrow unchanged without rollback, because the transaction belongs to
            // the caller.
            throw se;
        } catch (Exception e) {
            throw e;
        }
    }

    /**复制科目对应的全部指向关系
     * @category
     * 本方法已经开启/提交/回滚事务。
     * @return void
     * @throws SQLException e
     * @throws Exception e
     */
    public void copyItemArticle(String strAccBookTypeSource,
                                     String strAccBookCodeSource,
                                     String strCenterCodeSource ,
                                     String strAccBookType,
                                     String strAccBookCode,
                                     String strCenterCode
                                     ) throws SQLException, Exception {

         DbPool dbpool=new DbPool();
         dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            // The delete and the insert commit together, or both roll back on either exception
            // type.
            dbpool.beginTransaction();
            copyItemArticle(dbpool,strAccBookTypeSource,strAccBookCodeSource,strCenterCodeSource,strAccBookType,strAccBookCode,strCenterCode);
            dbpool.commitTransaction();
        } catch (SQLException se) {
            dbpool.rollbackTransaction();
            se.toString();
            throw se;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            e.toString();
            throw e;
        }
        finally
        {
            dbpool.close();
        }
    }



    /**有辅助核算组，添加指向关系
     * @return int 新增的指向关系条数
     * @throws UserException
     */
    public int addItemArticle(String iAccBookType, String iAccBookCode,
                              String iCenterCode, String iItemCode,
                              String[] arrArticleCode, String[] arrValidStatus) throws
    UserException, Exception
    {
        //创建连接
        DbPool dbpool = new DbPool();
        // Opens a private pool, so every insert made for all article codes commits or rolls back
        // as one unit.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        BLAccItemValidate blAccItemValidate = new BLAccItemValidate();
        DBAccItemArticle dbAccItemArticle = null;
        //计数器
        int count = 0;

        try{
            //开始事务
            dbpool.beginTransaction();

            // The loop starts at 1, so element 0 of arrArticleCode and arrValidStatus is never
            // read; arrValidStatus must be at least as long as arrArticleCode. Given
            // {"x","A01","A02"}, only A01 and A02 are processed.
            for (int i = 1; i < arrArticleCode.length; i++)
            {
                //sql语句
                String strWherePart = " 1=1 ";
                String strWherePartA = "";
                String strItemCode = "";
                String strDirectionIdx = "";

                // A 4-character code is the item code with no direction. A code longer than 5 is
                // split: "1001/03" gives item "1001" and direction "03", skipping the fifth
                // character. Other lengths (below 4, or exactly 5) leave strItemCode empty.
                if (iItemCode.length() == 4)
                {
                    strItemCode = iItemCode.trim();
                }

                if (iItemCode.length() > 5)
                {
                    strItemCode = iItemCode.trim().substring(0, 4);
                    strDirectionIdx = iItemCode.trim().substring(5,
                        iItemCode.trim().length());
                }

                strWherePart = " AccBookType='" + quoteValue(iAccBookType) +
                               "' " +
                               "AND AccBookCode='" +
                               quoteValue(iAccBookCode) + "' " +
                               "AND CenterCode='" +
                               quoteValue(iCenterCode) + "' " +
                               "AND ItemCode='" + quoteValue(strItemCode) + "'";
                // The LIKE makes the direction a prefix match: "03" also matches "0301", and an
                // empty direction matches every DirectionIdx for the item. A limit of 0 on the
                // next line skips the row-count check.
                strWherePartA = " AND DirectionIdx LIKE '" + quoteValue(strDirectionIdx) + "%'";
                blAccItemValidate.query(strWherePart + strWherePartA, 0);

                // The ArticleCode condition compares against the trimmed column and is used only
                // for the duplicate checks below.
                strWherePart = strWherePart +
                               " AND Rtrim(LTrim(ArticleCode))='" +
                               quoteValue(arrArticleCode[i]) +
                               "'";
                // With no validate rows the link is made on the item code alone. The duplicate
                // check uses strWherePart without strWherePartA, so an existing row for this item
                // and article under any DirectionIdx raises -1167 and rolls back everything.
                if (blAccItemValidate.getSize() == 0)
                {
                    //没有辅助核算组时直接按科目建立指向
                    strDirectionIdx = strItemCode;
                    strWherePartA = " AND DirectionIdx='" +
                                    quoteValue(strDirectionIdx) +
                                    "'";
                    dbAccItemArticle = new DBAccItemArticle();
                    if (dbAccItemArticle.getCount(strWherePart) > 0)
                    {
                        throw new UserException(-98,
                            -1167, "",
                            "科目" + iItemCode + "专项" + arrArticleCode[i] +
                            "关联已经存在，请重新录入！");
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

                // Runs once per validate row and not at all when there are none. The direction
                // becomes item + "/" + the row's DirectionIdx, for example "1001/03". An existing
                // exact link is skipped without error and not counted.
                for (int j = 0; j < blAccItemValidate.getSize();j++)
                {
                    dbAccItemArticle = new DBAccItemArticle();
                    strDirectionIdx = strItemCode + "/" +
                                      blAccItemValidate.
                                      getArr(j).
                                      getDirectionIdx();
                    strWherePartA = " AND DirectionIdx='" +
                                    quoteValue(strDirectionIdx) +
                                    "'";
                    //判断 该科目成员是否已经被指向该专项辅助
                    if (dbAccItemArticle.getCount(strWherePart +
                                                  strWherePartA) > 0)
                        continue;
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
        }
        catch(UserException ue)
        {
            // Logged at error level; the rollback also undoes inserts made for earlier article
            // codes in this call.
            logger.error("addItemArticle(String, String, String, String, String[], String[])", ue);
            dbpool.rollbackTransaction();
            throw ue;
        }
        catch(Exception e)
        {
            logger.error("addItemArticle(String, String, String, String, String[], String[])", e);
            dbpool.rollbackTransaction();
            throw e;
        }
        finally
        {
            dbpool.close();
        }

        // The count covers only rows actually inserted; skipped existing links are excluded.
        return count;
    }

    /**
     * Doubles each single quote so the value stays inside a '...' literal, for example a'b becomes
     * a''b. Null is returned as null, and string concatenation then writes the text null into the
     * SQL.
     */
    private static String quoteValue(String value)
    {
        return value == null ? null : value.replace("'", "''");
    }

    public static void main(String[] args)
    {
    }

}
