/*
 * Loads voucher history records into one shared Vector and writes them back to the database.
 * Callers run one of the query methods, which rebuild or extend that list, then read it through
 * getSize and getArr, change it through setArr and remove, or insert every element with save. Each
 * query builds SQL by appending the caller's where text, and some also append order text. The
 * where text can run against AccRawVoucherHis alone or against AccRawVoucherHis together with
 * AccRawVoucher. Rows that come from AccRawVoucher are converted by BLAccRawVoucher.evaluate, get
 * F12 set to "MONTH", and are appended after the history rows. The no-pool queries either open and
 * close their own DbPool on the DDCCDATASOURCE property or leave the pool to the DB class, while
 * the pool overloads use the caller's open pool.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccRawVoucher;
import com.sylarix.account.dbsvr.DBAccRawVoucherHis;
import com.sylarix.account.schema.AccRawVoucherHisSchema;
import com.sylarix.account.schema.AccRawVoucherSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * <p>Title: 单证直通车</p>
 *
 * <p>Description: 客户端与服务器端保持接口一致就可以了</p>
 *
 */
public class BLAccRawVoucherHis
{
    //定义向量（集合）以便存放查询出来的数据;这里默认值为空，表示什么数据也没有
    private Vector schemas = new Vector();
 
    //加入初始化操作，为数组SCHEMAS赋空值
    public void initArr() throws Exception
    {
        // Assigns a new empty Vector instead of clearing the old one, so the next add or query
        // starts from zero elements.
        schemas = new Vector();
    }
    
    //向向量schemas中添加schema
    public void setArr(AccRawVoucherHisSchema iAccRawVoucherHisSchema) throws Exception
    {
        // The new element goes at the end, so after the call it is at index getSize()-1.
        try
        {
            //将传继过来的值保存于向量集schemas当中
            schemas.add(iAccRawVoucherHisSchema);
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    //修改向量schemas中保存的schema
    public void setArr(AccRawVoucherHisSchema iAccRawVoucherHisSchema, int index) throws Exception
    {
        // Replaces the element in place without shifting others; the index must be 0..getSize()-1,
        // otherwise the ArrayIndexOutOfBoundsException is rethrown.
        try
        {
            //将传继过来的值保存于向量集schemas当中,根据所传入的情况将向量中schemas向量中指标为index的schema修改为iAccRawVoucherHisSchema
            schemas.setElementAt(iAccRawVoucherHisSchema, index);
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    //向向量schemas中添加SchemaDB
    public void setArrDB(DBAccRawVoucherHis iDBAccRawVoucherHis) throws Exception
    {
        // DB objects share the Vector with schema objects, so a slot must be read with the getter
        // that matches what was stored; save casts every element to AccRawVoucherHisSchema.
        try
        {
            //将传继过来的值保存于向量集schemas当中
            schemas.add(iDBAccRawVoucherHis);
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    //从向量schemas中取出一条保存的schema记录
    public AccRawVoucherHisSchema getArr(int index) throws Exception
    {
        AccRawVoucherHisSchema accRawVoucherHisSchema = null;
        try
        {
            // A slot filled by setArrDB makes this cast throw ClassCastException, and an index
            // outside 0..getSize()-1 throws ArrayIndexOutOfBoundsException.
            accRawVoucherHisSchema = (AccRawVoucherHisSchema) schemas.get(index);
            return accRawVoucherHisSchema;
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    //从向量schemas中取出一条保存的schemaDB记录
    public DBAccRawVoucherHis getArrDB(int index) throws Exception
    {
        DBAccRawVoucherHis dbAccRawVoucherHis = null;
        try
        {
            // A slot filled by setArr holds a schema, so this cast throws ClassCastException for
            // it.
            dbAccRawVoucherHis = (DBAccRawVoucherHis) schemas.get(index);
            return dbAccRawVoucherHis;
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    //删除向量schemas中第index个schema
    public void remove(int index) throws Exception
    {
        try
        {
            // Later elements shift down by one, so indexes taken before the call no longer point
            // at the same records.
            schemas.remove(index);
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    //返回向量schemas中所容纳的schema个数
    public int getSize() throws Exception
    {
        return schemas.size();
    }


    /**
     * <p>方法说明: 按给定的条件从数据库中检索数据. </p>
     * @param iWherePart 查询条件
     * @return 无返回值
     * @throws com.sylarix.utility.error.UserException 用户自定义异常
     * @throws java.lang.Exception
     * @see java.lang.Exception
     */
    public void query(String iWherePart) throws UserException, Exception
    {
        // The limit comes from the QUERY_LIMIT_COUNT property, trimmed and parsed; a non-numeric
        // value throws NumberFormatException before any database access.
        query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * <p>方法说明: 按给定的条件从数据库中检索数据. </p>
     * @param iWherePart 查询条件
     * @param iLimitCount 查询结果数量上限（不大于0表示全查）
     * @return 无返回值
     * @throws com.sylarix.utility.error.UserException 用户自定义异常
     * @throws java.lang.Exception
     * @see java.lang.Exception
     */
    public void query(String iWherePart, int iLimitCount) throws UserException, Exception
    {
        String strSqlStatement = "";
        DBAccRawVoucherHis dbAccRawVoucherHis = new DBAccRawVoucherHis();
		
        // The count check runs only for a positive limit; 0 or a negative value loads every
        // matching row. With a limit of 500 and getCount returning 501, UserException is thrown
        // and the list keeps its previous content.
        if (iLimitCount > 0)
        {
            if (dbAccRawVoucherHis.getCount(iWherePart) > iLimitCount)
            {
                //用户自定义异常
                throw new UserException(-98, -1003, "BLAccRawVoucherHis.query");
            }
        }

        //加入初始化操作，为数组SCHEMAS赋空值
        initArr();
        // The where text follows WHERE verbatim, so it must be a complete condition without the
        // keyword; the same text was given to getCount above.
        strSqlStatement = " SELECT * FROM AccRawVoucherHis WHERE " + iWherePart;
        // The Vector returned by findByConditions becomes the list; if that call throws, the list
        // stays empty because initArr already ran.
        schemas = dbAccRawVoucherHis.findByConditions(strSqlStatement);
    }

    /**
     * <p>方法说明: 按给定的条件从数据库中检索数据. </p>
     * @param dbpool 数据库连接池
     * @param iWherePart 查询条件
     * @return 无返回值
     * @throws com.sylarix.utility.error.UserException 用户自定义异常
     * @throws java.lang.Exception
     * @see java.lang.Exception
     */
    public void query(DbPool dbpool, String iWherePart) throws UserException, Exception
    {
        query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * <p>方法说明: 按给定的条件从数据库中检索数据. </p>
     * @param dbpool 数据库连接池
     * @param iWherePart 查询条件
     * @param iLimitCount 查询结果数量上限（不大于0表示全查）
     * @return 无返回值
     * @throws com.sylarix.utility.error.UserException 用户自定义异常
     * @throws java.lang.Exception
     * @see java.lang.Exception
     */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception
    {
        String strSqlStatement = "";
        DBAccRawVoucherHis dbAccRawVoucherHis = new DBAccRawVoucherHis();
        // Same limit rule as the no-pool overload: a limit of 0 or less skips the count.
        if (iLimitCount > 0)
        {
            if (dbAccRawVoucherHis.getCount(iWherePart) > iLimitCount)
            {
                //用户自定义异常
                throw new UserException(-98, -1003, "BLAccRawVoucherHis.query");
            }
        }
        //加入初始化操作，为数组SCHEMAS赋空值
        initArr();
        strSqlStatement = " SELECT * FROM AccRawVoucherHis WHERE " + iWherePart;
        // Loads through the caller's pool, so the caller owns opening, transactions and closing.
        schemas = dbAccRawVoucherHis.findByConditions(dbpool, strSqlStatement);
    }

    /**
     * <p>方法说明: 将相应记录保存到数据库中. </p>
     * @param dbpool 数据库连接池
     * @return 无返回值
     * @throws java.lang.Exception
     * @see java.lang.Exception
     */
    public void save(DbPool dbpool) throws Exception
    {
        // One DB object is reused for every row; setSchema loads each element before its insert,
        // and every element must be an AccRawVoucherHisSchema.
        DBAccRawVoucherHis dbAccRawVoucherHis = new DBAccRawVoucherHis();
        int i = 0;

        for (i = 0; i < schemas.size(); i++)
        {
            dbAccRawVoucherHis.setSchema((AccRawVoucherHisSchema)schemas.get(i));
            dbAccRawVoucherHis.insert(dbpool);
        }
    }

    /**
     * <p>方法说明: 将相应记录保存到数据库中. </p>
     * @return 无返回值
     * @throws java.lang.Exception
     * @see java.lang.Exception
     */
    public void save() throws Exception
    {
        DbPool dbpool = new DbPool();
        // The pool is opened before the try, so a failure here throws without reaching rollback or
        // close.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            // All inserts run in one transaction: if any insert fails, the rollback also undoes
            // the earlier inserts from this call, and the original exception is rethrown; finally
            // always closes the pool.
            dbpool.beginTransaction();
            this.save(dbpool);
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

    /**
     * <p>方法说明: 查询参数对应的列表. </p>
     * @param iWherePart 查询条件
     * @param iOrderPart 排序条件，若无则用""表示
     * @return 无返回值
     * @throws java.lang.Exception
     * @see java.lang.Exception
     */
    public void queryAll(String iWherePart,String iOrderPart) throws Exception
    {
        String strOrderPart = "";
        BLAccRawVoucher blAccRawVoucher = new BLAccRawVoucher();
        AccRawVoucherHisSchema schema = null;
        
        try
        {
            // The order text is appended directly to the where text, so it needs a leading space,
            // e.g. "X=1" plus " ORDER BY CenterCode"; the combined string is sent to both tables.
            iWherePart = iWherePart + iOrderPart;
            // A limit of 0 skips the count check; the history rows replace the list.
            query(iWherePart,0);
            // The same where and order text runs against AccRawVoucher and fills that object's own
            // list.
            blAccRawVoucher.query(iWherePart,0);
            for(int i = 0;i<blAccRawVoucher.getSize();i++)
            {
                schema = new AccRawVoucherHisSchema();
                // Each current row is converted to a history schema; only these appended rows get
                // F12 "MONTH", and the history rows keep whatever F12 they loaded. The result is
                // all history rows in their order, then all current rows in theirs.
                schema = blAccRawVoucher.evaluate(blAccRawVoucher.getArr(i));
                schema.setF12("MONTH");
                setArr(schema);
            }
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    /**
     * <p>方法说明: 查询参数对应的列表. </p>
     * @param iWherePart 查询条件
     * @param iOrderPart 排序条件，若无则用""表示
     * @return 无返回值
     * @throws java.lang.Exception
     * @see java.lang.Exception
     */
    public void queryAllSum(String iWherePart,String iOrderPart) throws UserException, Exception
    {
        String strOrderPart = "";
        BLAccRawVoucher blAccRawVoucher = new BLAccRawVoucher();
        AccRawVoucherHisSchema schema = null;
        String strSQL = "";
        DbPool dbpool = new DbPool();

        // The pool is opened for reads only, with no transaction, and is closed in finally.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        // These columns appear in both inner selects, the outer select and both GROUP BY clauses,
        // so any column listed must exist in AccRawVoucher and in AccRawVoucherHis.
        String strGroupBy = "CenterCode,F26,F01,PayWay,ReceiptType,ItemCode,F27,F28";


        try
        {
            // Each table gives a row count and money sum per group, and the outer query adds the
            // two. Example: a group with 3 rows totalling 100 in AccRawVoucher and 2 rows
            // totalling 50 in history yields Count 5 and SumMoney 150. UNION ALL keeps both inner
            // rows even when they are identical. The where text is inserted twice, and ordering is
            // fixed here rather than taken from the caller.
            strSQL = "SELECT SUM(Count) AS Count,SUM(SumMoney) AS SumMoney,"
                     + strGroupBy
                     + " FROM "
                     //原始数据
                     + "(SELECT COUNT(*) AS Count,SUM(SumMoney) AS SumMoney,"
                     + strGroupBy
                     + " FROM AccRawVoucher WHERE "
                     + iWherePart
                     + " GROUP BY "
                     + strGroupBy
                     + " UNION ALL "
                     //原始数据His
                     + " SELECT COUNT(*) AS Count,SUM(SumMoney) AS SumMoney,"
                     + strGroupBy
                     + " FROM AccRawVoucherHis WHERE "
                     + iWherePart
                     + " GROUP BY "
                     + strGroupBy
                     + ")"
                     + " GROUP BY "
                     + strGroupBy
                     + " ORDER BY F01,Count DESC,ReceiptType,ItemCode";
            // The list is emptied first, so the grouped rows replace earlier content.
            initArr();
            ResultSet rs = dbpool.query(strSQL);
            while(rs.next())
            {
                schema = new AccRawVoucherHisSchema();
                schema.setCenterCode(rs.getString("CenterCode"));
                schema.setF26(rs.getString("F26"));
                // The sum becomes text by concatenation, e.g. 150.0 gives "150.0"; a SQL NULL sum
                // reads as 0 from getDouble and gives "0.0".
                schema.setSumMoney(""+rs.getDouble("SumMoney"));
                schema.setF01(rs.getString("F01"));
                schema.setPayWay(rs.getString("PayWay"));
                schema.setReceiptType(rs.getString("ReceiptType"));
                schema.setItemCode(rs.getString("ItemCode"));
                // The group's row count is stored in the VoucherNo field as text, e.g. "5".
                schema.setVoucherNo(""+rs.getInt("Count"));
                schema.setF27(rs.getString("F27"));
                schema.setF28(rs.getString("F28"));
                setArr(schema);
            }
            rs.close();
        }
        catch (Exception e)
        {
          throw e;
        }
        finally
        {
          dbpool.close();
        }
    }

    /**
     * <p>方法说明: 查询参数对应的列表. </p>
     * @param iWherePart 查询条件
     * @param iYearMonth 年月
     * @return 无返回值
     * @throws java.lang.Exception
     * @see java.lang.Exception
     */

    public void queryPreAll(String iWherePart,String iYearMonth) throws Exception
    {
    String strOrderPart = "";
    BLAccRawVoucher blAccRawVoucher = new BLAccRawVoucher();
    AccRawVoucherHisSchema schema = null;
    DBAccRawVoucherHis dbAccRawVoucherHis = new DBAccRawVoucherHis();
    DBAccRawVoucher dbAccRawVoucher = new DBAccRawVoucher();
    BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
    String strStartDate = "";
    String strSQL = "";
    Vector rawSchemas = new Vector();

    try
    {
        // The string from getMonthEndDay is quoted into the SQL and compared with <= against
        // StartDate and ValidDate.
        strStartDate = blAccMonthTrace.getMonthEndDay(iYearMonth);

        // Rows of type 'P' join PrpCmain on PolicyNo and need StartDate on or before the cutoff.
        // Rows of type 'E' join PrpPhead on EndorseNo and need ValidDate on or before it. UNION
        // drops duplicate rows across the two branches, and the where text is ANDed into both.
        strSQL = "SELECT A.* FROM AccRawVoucherHis A,PrpCmain B WHERE A.PolicyNo1=B.PolicyNo AND "
                 + " A.PolicyType1='P' AND "
                 + "B.StartDate<='"+strStartDate+"' AND "
                 + iWherePart
                 + " UNION "
                 + " SELECT A.* FROM AccRawVoucherHis A,PrpPhead B WHERE A.PolicyNo1=B.EndorseNo AND "
                 + " A.PolicyType1='E' AND "
                 + "B.ValidDate<='"+strStartDate+"' AND "
                 + iWherePart;

          // History results replace the list directly, with no initArr and no count limit.
          schemas = dbAccRawVoucherHis.findByConditions(strSQL);

          strSQL = "SELECT A.* FROM AccRawVoucher A,PrpCmain B WHERE A.PolicyNo1=B.PolicyNo AND "
                   + " A.PolicyType1='P' AND "
                   + "B.StartDate<='"+strStartDate+"' AND "
                   + iWherePart
                   + " UNION "
                   + " SELECT A.* FROM AccRawVoucher A,PrpPhead B WHERE A.PolicyNo1=B.EndorseNo AND "
                   + " A.PolicyType1='E' AND "
                   + "B.ValidDate<='"+strStartDate+"' AND "
                   + iWherePart;
          // The same two-branch query runs on AccRawVoucher; each row is then converted, tagged
          // "MONTH" in F12 and appended after the history rows.
          rawSchemas = dbAccRawVoucher.findByConditions(strSQL);
          for(int i = 0;i < rawSchemas.size();i++)
          {
              schema = new AccRawVoucherHisSchema();
              schema = blAccRawVoucher.evaluate((AccRawVoucherSchema)rawSchemas.get(i));
              schema.setF12("MONTH");
              setArr(schema);
          }
    }

    catch (Exception e)
    {
      throw e;
    }
    }

    /**
     * <p>方法说明: 查询参数对应的列表.</p>
     * @param iWherePart 查询条件
     * @param iOrderPart 排序条件，若无则用""表示
     * @return 无返回值
     * @throws java.lang.Exception
     * @see java.lang.Exception
     */

    public void queryR00(String iWherePart,String iOrderPart) throws Exception
    {
        DbPool dbpool = new DbPool();

        // Opens a pool only for this call and always closes it in finally, whatever the inner
        // query does.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            queryR00(dbpool,iWherePart,iOrderPart);
        }
        catch (Exception e)
        {
          throw e;
        }
        finally
        {
          dbpool.close();
        }
    }

  /**
   * <p>方法说明: 查询参数对应的列表.</p>
   * @param dbpool 数据库连接池
   * @param iWherePart 查询条件
   * @param iOrderPart 排序条件，若无则用""表示
   * @return 无返回值
   * @throws java.lang.Exception
   * @see java.lang.Exception
   */
    public void queryR00(DbPool dbpool,String iWherePart,String iOrderPart) throws Exception
    {
        String strOrderPart = "";
        BLAccRawVoucher blAccRawVoucher = new BLAccRawVoucher();
        AccRawVoucherHisSchema schema = null;
        ResultSet resultSet = null;

        try
        {
            // The list is emptied, and one schema is appended per grouped row.
            initArr();
            // Each table is summed per policy key, the two parts are combined with UNION ALL, and
            // the result is joined to PrpCmain and regrouped. Because the outer group uses
            // B.StartDate, inner rows of one policy with different PolicyDate values merge into
            // one total. Policies with no PrpCmain row drop out. The order text follows the final
            // GROUP BY, e.g. "ORDER BY A.PolicyNo", or "" for none.
            String  strSQL = "SELECT A.PolicyNo,A.CenterCode,A.F11,A.F26,A.F27,A.F28,B.StartDate AS PolicyDate,SUM(SumMoney) AS SumMoney FROM "
                             + "(Select PolicyNo,CenterCode,F11,F26,F27,F28,PolicyDate,Sum(SumMoney) As SumMoney From AccRawVoucherHis Where "
                             + iWherePart
                             + " Group By PolicyNo,CenterCode,F11,F26,F27,F28,PolicyDate "
                             + "UNION ALL "
                             + " Select PolicyNo,CenterCode,F11,F26,F27,F28,PolicyDate,Sum(SumMoney) As SumMoney"
                             + " From AccRawVoucher Where "
                             + iWherePart
                             + " Group By PolicyNo,CenterCode,F11,F26,F27,F28,PolicyDate)"
                             + " A,PrpCmain B "
                             + " WHERE A.PolicyNo=B.PolicyNo "
                             + "Group By A.PolicyNo,A.CenterCode,A.F11,A.F26,A.F27,A.F28,B.StartDate "
                             + iOrderPart;
            resultSet = dbpool.query(strSQL);
            while(resultSet.next())
            {
                schema = new AccRawVoucherHisSchema();
                schema.setCenterCode(resultSet.getString("CenterCode"));
                schema.setPolicyNo(resultSet.getString("PolicyNo"));
                schema.setSumMoney(""+resultSet.getDouble("SumMoney"));
                schema.setF11(resultSet.getString("F11"));
                schema.setF26(resultSet.getString("F26"));
                schema.setF27(resultSet.getString("F27"));
                schema.setF28(resultSet.getString("F28"));
                // The date becomes text through java.sql.Date.toString in yyyy-mm-dd form; a NULL
                // date gives "null".
                schema.setPolicyDate(""+resultSet.getDate("PolicyDate"));
                setArr(schema);
            }
            resultSet.close();
        }
        catch (Exception e)
        {
            throw e;
        }
    }

/**
 * <p>方法说明: 查询有退保的业务模块.</p>
 * @param iWherePart 查询条件
 * @param iOrderPart 排序条件，若无则用""表示
 * @return 无返回值
 * @throws java.lang.Exception
 * @see java.lang.Exception
 */


  public void queryR00Cancel(String iWherePart,String iOrderPart) throws Exception
  {
      DbPool dbpool = new DbPool();
      dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
      try
      {
        // Runs on this method's own pool, which finally closes even when the query throws.
        queryR00Cancel(dbpool,iWherePart,iOrderPart);
      }
      catch (Exception e)
      {
        throw e;
      }
      finally
      {
          dbpool.close();
      }
  }


/**
 * <p>方法说明: 查询有退保的业务模块.</p>
 * @param dbpool 数据库连接池
 * @param iWherePart 查询条件
 * @param iOrderPart 排序条件，若无则用""表示
 * @return 无返回值
 * @throws java.lang.Exception
 * @see java.lang.Exception
 */
public void queryR00Cancel(DbPool dbpool,String iWherePart,String iOrderPart) throws Exception
{
    String strOrderPart = "";
    BLAccRawVoucher blAccRawVoucher = new BLAccRawVoucher();
    AccRawVoucherHisSchema schema = null;

    try
    {
        // Fills the list with the per-policy totals from queryR00, which the loop below then adds
        // fields to.
        queryR00(dbpool,iWherePart,iOrderPart);
        Vector tempSchemas = new Vector();
        // Sums SumMoney for ItemCode '1122' rows of every policy that matches the where text in
        // either table, taking those '1122' rows from both tables. There is no PrpCmain join, so
        // one policy can return several rows if its PolicyDate values differ.
        String strSQL = "SELECT PolicyNo,CenterCode,F11,F26,F27,F28,PolicyDate,SUM(SumMoney) AS SumMoney FROM "
                         + "(Select PolicyNo,CenterCode,F11,F26,F27,F28,PolicyDate,Sum(SumMoney) As SumMoney From AccRawVoucherHis Where "
                         + "ItemCode=\'1122\' AND PolicyNo IN "
                         + " (SELECT DISTINCT PolicyNo FROM AccRawVoucher WHERE "
                         + iWherePart
                         + "  UNION "
                         + "  SELECT DISTINCT PolicyNo FROM AccRawVoucherHis WHERE "
                         + iWherePart + ")"
                         + " Group By PolicyNo,CenterCode,F11,F26,F27,F28,PolicyDate "
                         + "UNION ALL "
                         + " Select PolicyNo,CenterCode,F11,F26,F27,F28,PolicyDate,Sum(SumMoney) As SumMoney"
                         + " From AccRawVoucher Where ItemCode=\'1122\' AND PolicyNo IN "
                         + " (SELECT DISTINCT PolicyNo FROM AccRawVoucher WHERE "
                         + iWherePart
                         + "  UNION "
                         + "  SELECT DISTINCT PolicyNo FROM AccRawVoucherHis WHERE "
                         + iWherePart + ")"
                         + " Group By PolicyNo,CenterCode,F11,F26,F27,F28,PolicyDate) "
                         + "Group By PolicyNo,CenterCode,F11,F26,F27,F28,PolicyDate "
                         + iOrderPart;
        // These rows go into the local tempSchemas, not the shared list, so they exist only for
        // the matching below.
        ResultSet resultSet = dbpool.query(strSQL);
        while(resultSet.next())
        {
            schema = new AccRawVoucherHisSchema();
            schema.setCenterCode(resultSet.getString("CenterCode"));
            schema.setPolicyNo(resultSet.getString("PolicyNo"));
            schema.setSumMoney(""+resultSet.getDouble("SumMoney"));
            schema.setF11(resultSet.getString("F11"));
            schema.setF26(resultSet.getString("F26"));
            schema.setF27(resultSet.getString("F27"));
            schema.setF28(resultSet.getString("F28"));
            schema.setPolicyDate(""+resultSet.getDate("PolicyDate"));
            tempSchemas.add(schema);
        }
        resultSet.close();
        double dblSumMoney = 0;
        double dblSumMoney0 = 0;
        // For each queryR00 row, F21 starts at "0" and adds every matching temp row's sum; for
        // example, temp sums -30.0 and -20.0 give "-50.0". F20 takes the PolicyDate of the last
        // match.
        for(int i = 0;i<getSize();i++)
        {
            schema = new AccRawVoucherHisSchema();
            schema = getArr(i);

            schema.setF21("0");
            for(int j = 0;j<tempSchemas.size();j++)
            {
                AccRawVoucherHisSchema schematmp = (AccRawVoucherHisSchema)tempSchemas.get(j);
                if(schematmp.getPolicyNo().equals(schema.getPolicyNo()))
                {
                    schema.setF21(""+(Double.parseDouble(schema.getF21())
                                  +Double.parseDouble(schematmp.getSumMoney())));
                    schema.setF20(schematmp.getPolicyDate());
                    // A matched row is removed so it counts only once; if a policy appears twice
                    // in the list, its later entry keeps F21 "0".
                    tempSchemas.remove(j);
                    // Removal shifts the next row into index j, so stepping back makes the loop
                    // check that row too.
                    j--;
                }
            }

            // Stores the annotated schema back at the same index, keeping the list's order.
            setArr(schema,i);
        }
    }
    catch (Exception e)
    {
      throw e;
    }
}


/**
 * <p>方法说明: 查询参数对应的列表.</p>
 * @param iWherePart 查询条件
 * @param iOrderPart 排序条件，若无则用""表示
 * @return 无返回值
 * @throws java.lang.Exception
 * @see java.lang.Exception
 */
public void queryR00Cancel2(String iWherePart,String iOrderPart) throws Exception
{
    String strOrderPart = "";
    BLAccRawVoucher blAccRawVoucher = new BLAccRawVoucher();
    AccRawVoucherHisSchema schema = null;

    try
    {
        // Fills the list with history rows followed by current rows tagged "MONTH".
        queryAll(iWherePart,iOrderPart);
        double dblSumMoney = 0;
        double dblSumMoney0 = 0;
        for(int i = 0;i<getSize();i++)
        {
            schema = new AccRawVoucherHisSchema();
            schema = getArr(i);
            // Each row makes its own getRawMoney lookup for the policy and item "1122", so the
            // database work grows with the list size.
            dblSumMoney = blAccRawVoucher.getRawMoney(schema.getPolicyNo(),"1122","");

            // The money becomes text by concatenation, e.g. 120.5 gives "120.5".
            schema.setF21(""+dblSumMoney);
            setArr(schema,i);
        }
    }
    catch (Exception e)
    {
      throw e;
    }
}

    /**
     * <p>方法说明: 可直接运行. </p>
     *
     * @param args 命令行参数
     *
     * @return 无返回值
     */
    public static void main(String[] args)
    {
 
    }
}
