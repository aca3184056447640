package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccItemDefine;
import com.sylarix.account.schema.AccItemDefineSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.SQLException;
import java.util.Vector;

/**
 * <p>科目定义关联条装载类</p>
 */
public class BLAccItemDefine {
    /**
     * Holds the rows loaded by query or added by setArr. save inserts them, and itemCopy reuses
     * this list.
     */
    private Vector schemas = new Vector();

    public BLAccItemDefine() {
    }
    /**
     * < br>方法名称: initArr

          * < br>功能描述:
          * 初始化数组< br>输入参数: 无< br>输出参数: 无< br>返回值: void < br>
          */
         public void initArr() throws Exception {
             schemas = new Vector();
         }
    /**
     * < br>方法名称: setArr< br>功能描述:
     * 将一个位置元素添加到数组的末尾< br>输入参数: AccItemDefineSchema
     * iAccItemDefineSchema   对象< br>输出参数: 无< br>返回值: void< br>
     */
    public void setArr(AccItemDefineSchema iAccItemDefineSchema) throws
            Exception {
        try {
            schemas.add(iAccItemDefineSchema);
        } catch (Exception e) {
            throw e;
        }

    }
    /**
     * < br>方法名称: setArr< br>功能描述:
     * 替换数组中索引为index的一个位置元素< br>输入参数: AccItemDefineSchema
     * iAccItemDefineSchema   对象, index< br>输出参数: 无< br>返回值: void< br>
     */
    public void setArr(AccItemDefineSchema iAccItemDefineSchema,int index) throws
            Exception {
        try {
            // Replaces in place. An index outside 0..size-1 throws ArrayIndexOutOfBoundsException,
            // so this cannot append.
            schemas.setElementAt(iAccItemDefineSchema,index);
        } catch (Exception e) {
            throw e;
        }

    }

    /**
     * < br>方法名称: getArr < br>功能描述:
     * 取出数组中索引为index的一个位置元素< br>输入参数: index< br>输出参数: 无< br>返回值:
     * AccItemDefineSchema < br>
     */
    public AccItemDefineSchema getArr(int index) throws Exception {
        AccItemDefineSchema accItemDefineSchema = null;

        try {

            accItemDefineSchema = (AccItemDefineSchema)schemas.get(index);
        } catch (Exception e) {
            throw e;
        }

        return accItemDefineSchema;
    }


    /**
     * < br>方法名称: remove < br>功能描述:
     * 删除数组中索引值为index的一个位置元素< br>输入参数: index< br>输出参数:无< br>
     * 返回值: void< br>
     */
    public void remove(int index) throws Exception {
        try {
            schemas.remove(index);
        } catch (Exception e) {
            throw e;
        }


    }

    /**
     * < br>方法名称: getSize < br>功能描述: 取数组的大小< br>输入参数: 无< br>输出参数: 无<
     * br>返回值: int< br>
     */
    public int getSize() throws Exception {
        return schemas.size();
    }

    /**
     * <br>方法名称: query
     * <br>功能描述: 查询信息
     * <br>输入参数: String iWherePart
     * <br>输出参数: 无
     * <br>返回值: void
     */
    public void query(String iWherePart) throws UserException, Exception{
        query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * <br>方法名称: query
     * <br>功能描述: 查询信息
     * <br>输入参数: String iWherePart
     * <br>输出参数: 无
     * <br>返回值: void
     */
    public void query(String iWherePart, int iLimitCount) throws UserException, Exception {
        String strSqlStatement = "";
        DBAccItemDefine dbAccItemDefine = new DBAccItemDefine();

        //得到查询记录总数，判断是否超过最大上限
        if (iLimitCount > 0)
        {
            if (dbAccItemDefine.getCount(iWherePart) > iLimitCount)
            {
                throw new UserException(-98, -1003, "BLAccItemDefine.query");
            }
        }

        initArr();

        strSqlStatement = " SELECT * FROM AccItemDefine WHERE " + iWherePart;
        schemas = dbAccItemDefine.findByConditions(strSqlStatement);
    }

     /**
         * <br>方法名称: query
         * <br>功能描述: 查询信息
         * <br>输入参数: String iWherePart, String iOrderPart
         * <br>输出参数: 无
         * <br>返回值: void
         */
        public void query(String iWherePart, String iOrderPart) throws UserException, Exception{
            query(iWherePart,iOrderPart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
        }

    /**
     * <br>方法名称: query
     * <br>功能描述: 查询信息
     * <br>输入参数: String iWherePart, String iOrderPart
     * <br>输出参数: 无
     * <br>返回值: void
     */
    public void query(String iWherePart, String iOrderPart,int iLimitCount) throws UserException, Exception {
        String strSqlStatement = "";
        DBAccItemDefine dbAccItemDefine = new DBAccItemDefine();

        //得到查询记录总数，判断是否超过最大上限
        if (iLimitCount > 0)
        {
            // The limit counts rows by iWherePart alone. The order text only affects the order of
            // the loaded rows.
            if (dbAccItemDefine.getCount(iWherePart) > iLimitCount)
            {
                throw new UserException(-98, -1003, "BLAccItemDefine.query");
            }
        }

        initArr();

        // iOrderPart is joined with no separator, so it must begin with a space, e.g. " ORDER BY
        // ItemCode". An empty string just leaves the rows unordered.
        strSqlStatement = " SELECT * FROM AccItemDefine WHERE " + iWherePart +iOrderPart;
        schemas = dbAccItemDefine.findByConditions(strSqlStatement);
    }

    /**
     * <br>方法名称: query
     * <br>功能描述: 查询信息
     * <br>输入参数: DbPool dbpool, String iWherePart
     * <br>输出参数: 无
     * <br>返回值: void
     */
    public void query(DbPool dbpool, String iWherePart) throws UserException,
            Exception {
        query(dbpool, iWherePart,
              Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * <br>方法名称: query
     * <br>功能描述: 查询信息
     * <br>输入参数: DbPool dbpool, String iWherePart
     * <br>输出参数: 无
     * <br>返回值: void
     */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws
            UserException, Exception {
        String strSqlStatement = "";
        DBAccItemDefine dbAccItemDefine = new DBAccItemDefine();

        //得到查询记录总数，判断是否超过最大上限
        if (iLimitCount > 0)
        {
            if (dbAccItemDefine.getCount(iWherePart) > iLimitCount)
            {
                throw new UserException(-98, -1003, "BLAccItemDefine.query");
            }
        }
        initArr();

        strSqlStatement = " SELECT * FROM AccItemDefine WHERE " + iWherePart;
        schemas = dbAccItemDefine.findByConditions(dbpool, strSqlStatement);
    }

    /**
     * <br>方法名称: save
     * <br>功能描述: 数据更新
     * <br>输入参数: DbPool dbpool
     * <br>输出参数: 无
     * <br>返回值: void
     */
    public void save(DbPool dbpool) throws Exception
    {
        DBAccItemDefine dbAccItemDefine = new DBAccItemDefine();
        int i = 0;
        try
        {
            // Inserts every held row on the caller's pool. An empty list inserts nothing, and
            // commit stays with the caller.
            for (i = 0; i < schemas.size(); i++)
            {
                dbAccItemDefine.setSchema((AccItemDefineSchema) schemas.get(i));
                dbAccItemDefine.insert(dbpool);
            }
        }
        catch (SQLException se)
        {
            throw se;
        }
    }

    /**
     * <br>方法名称: save
     * <br>功能描述: 数据更新，出错时回滚
     * <br>输入参数: 无
     * <br>输出参数: 无
     * <br>返回值: void
     */
    public void save() throws Exception{

        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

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

    /** 复制科目相关的信息
     * < br>方法名称: itemCopy< br>功能描述: 复制科目相关的信息< br>输入参数: String
     *  iAccBookTypeFrom,String iAccBookCodeFrom,strCenterCodeFrom
     *<br>输入参数: iAccBookTypeTo String iAccBookCodeTo,String iCenterCodeTo <br>
     * 返回值: void< br>
     */
    public void itemCopy(String iAccBookTypeFrom,String iAccBookCodeFrom,String iCenterCodeFrom,
    					String iAccBookTypeTo,String iAccBookCodeTo,String iCenterCodeTo)
					throws Exception
	{
    	
      DbPool dbpool = new DbPool();
      dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
      // Delete and copy share one transaction, so a failure leaves the target rows as they were.
      dbpool.beginTransaction();

      try{
    	  itemCopy(dbpool,iAccBookTypeFrom,iAccBookCodeFrom,iCenterCodeFrom,iAccBookTypeTo,iAccBookCodeTo,iCenterCodeTo);
    	  dbpool.commitTransaction();
      }
      catch(Exception e)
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
     * 
     * <br>方法名称: itemCopy
     * <br>功能描述: 复制所有科目
     * <br>输入参数: iAccBookTypeFrom,String iAccBookCodeFrom,strCenterCodeFrom
     * <br>输入参数: iAccBookTypeTo String iAccBookCodeTo,String iCenterCodeTo
     * <br>输出参数: 无
     * <br>返回值: void
     */

	public void itemCopy(DbPool dbpool,String iAccBookTypeFrom,String iAccBookCodeFrom
			,String iCenterCodeFrom,String iAccBookTypeTo,String iAccBookCodeTo
			,String iCenterCodeTo)	throws Exception
	{
	    AccItemDefineSchema accItemDefineSchema = null;
	    String strWherePart = "";
		try{
			// Target rows are deleted first so the copy replaces them. With equal source and
			// target keys this delete also removes the source rows, and nothing is copied.
			String strSQL = "DELETE FROM AccItemDefine WHERE "
				+"AccBookType='"+ escapeQuotes(iAccBookTypeTo)+ "' AND AccBookCode='"+
				escapeQuotes(iAccBookCodeTo)+"' AND CenterCode='"+escapeQuotes(iCenterCodeTo)+"'";
			dbpool.delete(strSQL);

			strWherePart = " AccBookType='"+ escapeQuotes(iAccBookTypeFrom)+ "' AND AccBookCode='"+
								escapeQuotes(iAccBookCodeFrom)+"' AND CenterCode='"+escapeQuotes(iCenterCodeFrom)+"'";

			            // Loads the source into this object's list and drops any rows it held. It
			            // uses the default QUERY_LIMIT_COUNT, so a larger source throws
			            // UserException, and the caller must roll back to restore the deleted
			            // target rows.
			            query(dbpool,strWherePart);
			            for (int i = 0; i < this.getSize(); i++) {
			                accItemDefineSchema = new AccItemDefineSchema();
			                // getArr returns the held schema, so the key changes below edit the
			                // list entry itself. Afterwards the list holds the target-keyed
			                // copies.
			                accItemDefineSchema = getArr(i);
			                accItemDefineSchema.setAccBookType(iAccBookTypeTo);
			                accItemDefineSchema.setAccBookCode(iAccBookCodeTo);
			                accItemDefineSchema.setCenterCode(iCenterCodeTo);
			                setArr(accItemDefineSchema, i);
			            }
			            save(dbpool);//插入复制后的全部记录
		}
		catch(Exception e){
			throw e;
		}

	}

    private static String escapeQuotes(String value) {
        // Doubles single quotes so the value stays inside its SQL literal. Callers here pass
        // values untrimmed. Null is returned as null and ends up in the SQL as the text null.
        return value == null ? null : value.replaceAll("'", "''");
    }

    public static void main(String[] args) {
    }
}
