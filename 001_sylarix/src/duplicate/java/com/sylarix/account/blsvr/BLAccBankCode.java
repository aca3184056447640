/*
 * Holds a working list of bank code records and moves them between callers and the AccBankCode
 * table through DBAccBankCode. The query methods refill the list from a WHERE clause. The save
 * methods insert every listed record. addBank and editBank work on one bank given by its
 * arguments, and deleteBank removes every bank in the list. Most database methods come in two
 * forms: one runs on a caller's DbPool, and the other opens its own pool on the DDCCDATASOURCE
 * source, runs the first form in one transaction, rolls back on any exception and closes the pool.
 * deleteBank acts only on what the list already holds, so a query or setArr must fill it first.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccBankCode;
import com.sylarix.account.schema.AccBankCodeSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

///////////////////////////////////////////////////
//Function : 账户服务－商业帐户银行编码
///////////////////////////////////////////////////
public class BLAccBankCode
{
   /**
    * Working list shared by the accessors, query, save and deleteBank; query replaces it
    * wholesale, while setArr appends to it.
    */
   private Vector schemas = new Vector();
   /**
   * 初始化Schemas
   * @param：无
   * @return：无
   **/
   public void initArr() throws Exception
   {
      // Discards every record held so far by swapping in a new empty Vector; query calls this only
      // after its count check passes.
      schemas = new Vector();
   }

   /**
   * 设置Schemas
   * @param：AccBankCodeSchema iAccBankCodeSchema
   * @return：无
   **/
   public void setArr(AccBankCodeSchema iAccBankCodeSchema) throws Exception
   {
      try {
         // Appends without checking for an existing bank code, so the same code can be listed
         // twice and save would try to insert it twice.
         schemas.add(iAccBankCodeSchema);
      }
      catch (Exception e) {
        throw e;
      }
   }

   /**
   * 获得Schemas
   * @param：int index
   * @return：AccBankCodeSchema
   **/
   public AccBankCodeSchema getArr(int index) throws Exception
   {
      AccBankCodeSchema accBankCodeSchema = null;
      try {
         // Vector.get throws ArrayIndexOutOfBoundsException for an index below zero or not below
         // getSize(); the catch only rethrows it unchanged.
         accBankCodeSchema = (AccBankCodeSchema) schemas.get(index);
      }
      catch (Exception e) {
        throw e;
      }
      return accBankCodeSchema;
   }

   /**
   * 删除Schemas
   * @param：int index
   * @return：无
   **/
   public void remove(int index) throws Exception
   {
      try {
         // Removing shifts every later record down by one, so a caller removing inside an index
         // loop must not advance past the next record.
         schemas.remove(index);
      }
      catch (Exception e) {
        throw e;
      }
   }

   /**
   * 获得Schemas的大小
   * @param：无
   * @return：int
   **/
   public int getSize() throws Exception
   {
      return schemas.size();
   }

   /**
   * 查询操作
   *    该查询结果数量由系统配置指定
   * @param：String iWherePart 查询条件
   * @return：无
   **/
   public void query(String iWherePart) throws UserException,
       Exception
   {
      // Takes the row limit from the QUERY_LIMIT_COUNT property, trimmed; a non-numeric value
      // makes Integer.parseInt throw NumberFormatException before any database access.
      query(iWherePart,
            Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").
                             trim()));
   }

   /**
   * 查询操作
   *
   * @param：String iWherePart 查询条件
   *         int iLimitCount 查询结果数量
   * @return：无
   **/
   public void query(String iWherePart, int iLimitCount) throws UserException,
       Exception
   {
      String strSqlStatement = "";
      DBAccBankCode dbAccBankCode = new DBAccBankCode();
      // A limit of zero or less skips the count check, which addBank uses for an unbounded lookup.
      // With a limit of 100 and 150 matching rows, the UserException is thrown before initArr, so
      // the list held so far is left untouched.
      if (iLimitCount > 0) {
         if (dbAccBankCode.getCount(iWherePart) > iLimitCount) {
            throw new UserException( -98, -1003, "BLAccBankCode.query");
         }
      }
      this.initArr();

      //按照传入的条件组成Sql语句
      strSqlStatement =
              new StringBuffer(" SELECT * FROM AccBankCode WHERE ").
              append(iWherePart).toString();
      // The WHERE text is appended as given, so it must be a complete condition with its literals
      // already quoted; the fetched rows then replace the list.
      schemas = dbAccBankCode.findByConditions(strSqlStatement);
   }

   /**
   * 查询操作
   *    该查询结果数量由系统配置指定
   * @param：DbPool dbpool 连接池
   *         String iWherePart 查询条件
   * @return：无
   **/
   public void query(DbPool dbpool, String iWherePart) throws UserException,
       Exception
   {
      // Same property-based limit as the pool-less query; only the row fetch below uses the
      // caller's pool.
      query(dbpool,
            iWherePart,
            Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
   }

   /**
   * 查询操作
   *
   * @param：DbPool dbpool 连接池
   *         String iWherePart 查询条件
   *         int iLimitCount 查询结果数量
   * @return：无
   **/
   public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws
       UserException, Exception
   {
      String strSqlStatement = "";
      DBAccBankCode dbAccBankCode = new DBAccBankCode();
      // The count is taken by getCount(iWherePart), which is not given the pool; only
      // findByConditions below runs on dbpool.
      if (iLimitCount > 0) {
         if (dbAccBankCode.getCount(iWherePart) > iLimitCount) {
            throw new UserException( -98, -1003, "BLAccBankCode.query");
         }
      }
      this.initArr();

      //按照传入的条件组成Sql语句
      strSqlStatement =
              new StringBuffer(" SELECT * FROM AccBankCode WHERE ").
              append(iWherePart).toString();
      // Fetches on the caller's pool, the form addBank and deleteBank use inside their
      // transactions.
      schemas = dbAccBankCode.findByConditions(dbpool, strSqlStatement);
   }

   /**
   * 保存操作
   *
   * @param：DbPool dbpool 连接池
   * @return：无
   **/
   public void save(DbPool dbpool) throws Exception
   {
      DBAccBankCode dbAccBankCode = new DBAccBankCode();
      int i = 0;

      // Reuses one DBAccBankCode, overwriting it with each record before inserting. An empty list
      // inserts nothing. A failed insert throws and leaves later records unsaved in this call.
      for (i = 0; i < schemas.size(); i++) {
         dbAccBankCode.setSchema( (AccBankCodeSchema) (schemas.get(i)));
         dbAccBankCode.insert(dbpool);
      }
   }

   /**
    * 保存操作
    *
    * @param：无
    * @return：无
    **/
  public void save() throws Exception
  {
     // Opens a pool on DDCCDATASOURCE so all inserts commit together or roll back together; the
     // finally block closes the pool on both paths.
     DbPool dbpool = new DbPool();
     dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
     try{dbpool.beginTransaction();
         this.save(dbpool);
         dbpool.commitTransaction();
     }catch ( Exception e ){dbpool.rollbackTransaction(); throw e;}
     finally  {dbpool.close();}
  }

   /**
   * 修改银行信息操作
   *
   * @param：DbPool dbpool 连接池
   *            String strBankCode  ：银行代码
   *                   String strBankName  ：银行名称
   *                   String strBankNature  ：银行性质
   *                   String strFlag  ：有效状态
   * @return：无
   **/
  public void editBank(DbPool dbpool, String strBankCode, String strBankName,
                          String strBankNature, String strFlag) throws UserException,Exception
   {
      String strWherePart = "";
      DBAccBankCode dbAccBankCode = new DBAccBankCode();
      try
      {
         // The row is built from the arguments alone, so editBank neither reads nor changes the
         // working list.
         dbAccBankCode.setBankCode(strBankCode);
         dbAccBankCode.setBankName(strBankName);
         dbAccBankCode.setBankNature(strBankNature);
         dbAccBankCode.setFlag(strFlag);


         dbAccBankCode.update(dbpool);
      }
      catch (Exception e)
      {
         // Prints the message and rethrows it unchanged, leaving rollback to whoever owns the
         // transaction.
         System.out.println(e.getMessage());
         throw e;
      }
   }

   /**
   * 编辑银行信息操作
   *
   * @param：String strBankCode  ：银行代码
   *                   String strBankName  ：银行名称
   *                   String strBankNature  ：银行性质
   *                   String strFlag  ：有效状态
   * @return：无
   **/
  public void editBank(String strBankCode, String strBankName,
                          String strBankNature, String strFlag) throws Exception 	{
   // Opens its own pool and transaction. On success it commits and closes; on any exception it
   // rolls back, closes and rethrows.
   DbPool dbpool = new DbPool();
	dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try	{
		   dbpool.beginTransaction();
			editBank(dbpool,strBankCode, strBankName, strBankNature, strFlag);
      	   dbpool.commitTransaction();
      	   dbpool.close();

		}   catch (Exception e) 	{
      	dbpool.rollbackTransaction();
      	dbpool.close();
		 	throw e;
		}

	}
	
	
    /**
    * 添加银行信息操作
    *
    * @param：DbPool dbpool 连接池
    *            String strBankCode  ：银行代码
    *                   String strBankName  ：银行名称
    *                   String strBankNature  ：银行性质
    *                   String strFlag  ：有效状态
    * @return：无
    **/
   public void addBank(DbPool dbpool, String strBankCode, String strBankName,
                           String strBankNature, String strFlag) throws UserException,Exception
    {
       String strWherePart = "";
       int i = 0, iCount = 0;
       BLAccBankAccount blAccBankAccount = new BLAccBankAccount();
       try
       {

          // Trims the code and doubles each single quote through quoteLiteral, so ab'c becomes
          // BankCode='ab''c'. A null strBankCode throws NullPointerException at trim.
          strWherePart = new StringBuffer(" BankCode='").append(quoteLiteral(strBankCode.
          trim())).append("'").toString();
          // Limit 0 skips the count check. Querying replaces the working list with the matches, so
          // any records held before addBank are lost.
          query(dbpool, strWherePart, 0);
          // Any existing row with this code stops the insert with a UserException. Its message
          // names the code of the first match, which is index 0.
          if (getSize() > 0)
          {
                  
              throw new UserException( -98, -1131, "BLAccBankCode.deleteBank()",
                                           new StringBuffer("银行代码").
                                           append(getArr(i).getBankCode()).append(
                                "已经存在!").toString());

          }
         // Builds the new row from the arguments and inserts it on the caller's pool, inside its
         // transaction.
         DBAccBankCode dbAccBankCode = new DBAccBankCode();
         dbAccBankCode.setBankCode(strBankCode);
         dbAccBankCode.setBankName(strBankName);
         dbAccBankCode.setBankNature(strBankNature);
         dbAccBankCode.setFlag(strFlag);


         dbAccBankCode.insert(dbpool);
       }
       catch (UserException ue)
       {
          // A UserException is printed with getErrorMessage and rethrown as is, so callers still
          // see its codes.
          System.out.println(ue.getErrorMessage());
          throw ue;
       }
       catch (Exception e)
       {
          System.out.println(e.getMessage());
          throw e;
       }
    }

    /**
    * 添加银行信息操作
    *
    * @param：String strBankCode  ：银行代码
    *                   String strBankName  ：银行名称
    *                   String strBankNature  ：银行性质
    *                   String strFlag  ：有效状态
    * @return：无
    **/
   public void addBank(String strBankCode, String strBankName,
                           String strBankNature, String strFlag) throws Exception 	{
	  // Both catches roll back and close before rethrowing, so a duplicate bank code or a failed
	  // insert leaves nothing written.
	  DbPool dbpool = new DbPool();
	  dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

			try	{
			   dbpool.beginTransaction();
				addBank(dbpool,strBankCode, strBankName, strBankNature, strFlag);
          	   dbpool.commitTransaction();
          	   dbpool.close();
     		}  catch (UserException ue)	{
			        System.out.println(ue.getErrorMessage());
			        dbpool.rollbackTransaction();
			        dbpool.close();
	    		    throw ue;
			}
			catch (Exception e) 	{
	      		dbpool.rollbackTransaction();
	      		dbpool.close();
			 	throw e;
			}

	}


    /**
    * 删除银行信息操作
    *
    * @param：DbPool dbpool 连接池
    * @return：无
    **/
   public void deleteBank(DbPool dbpool) throws UserException,Exception
    {
       String strWherePart = "";
       int i = 0, iCount = 0;
       BLAccBankAccount blAccBankAccount = new BLAccBankAccount();
       try
       {
          // Works on the records already in the list; with an empty list nothing is checked or
          // deleted.
          iCount = this.getSize();
          if (iCount > 0)
          {
             // The first pass checks every listed bank before any delete, so one bank that still
             // has accounts blocks the whole batch. Each check queries BLAccBankAccount with limit
             // 0 for rows with that bank code.
             for (i = 0; i < iCount; i++)
             {
                blAccBankAccount = new BLAccBankAccount();

                strWherePart = new StringBuffer(" BankCode='").append(
                        quoteLiteral(this.getArr(i).getBankCode())).append("'").toString();
                blAccBankAccount.query(dbpool, strWherePart, 0);
                if (blAccBankAccount.getSize() > 0)
                {
                   // The message carries the name of the first listed bank found to have accounts.
                   throw new UserException( -98, -1131,
                                           "BLAccBankCode.deleteBank()",
                                           new StringBuffer(String.valueOf(getArr(i).
                        getBankName())).
                                           append("等银行中还存在账号，该银行信息不能删除!").toString());
                }
             }
             // The second pass runs only when no listed bank had accounts, deleting each by its
             // bank code on the caller's pool.
             for (i = 0; i < iCount; i++)
             {
         	   DBAccBankCode dbAccBankCode = new DBAccBankCode();
         
         	   dbAccBankCode.setBankCode(this.getArr(i).getBankCode());
         	   dbAccBankCode.setBankName(this.getArr(i).getBankName());
         	   dbAccBankCode.setBankNature(this.getArr(i).getBankNature());
         	   dbAccBankCode.setFlag(this.getArr(i).getFlag());
         
         
         	   dbAccBankCode.delete(dbpool, this.getArr(i).getBankCode());
             }
          }
       }
       catch (UserException ue)
       {
          System.out.println(ue.getErrorMessage());
          throw ue;
       }
       catch (Exception e)
       {
          System.out.println(e.getMessage());
          throw e;
       }
    }

    /**
    * 删除银行信息操作
    *
    * @param：无
    * @return：无
    **/
   public void deleteBank() throws Exception	{
	  // Commits only if every listed bank was checked and deleted; any exception rolls back, so no
	  // deletions survive.
	  DbPool dbpool = new DbPool();
	  dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

			try	{
			   dbpool.beginTransaction();
				deleteBank(dbpool);
          	   dbpool.commitTransaction();
          	   dbpool.close();
     		}  catch (UserException ue)	{
			        System.out.println(ue.getErrorMessage());
			        dbpool.rollbackTransaction();
			        dbpool.close();
	    		    throw ue;
			}
			catch (Exception e) 	{
	      		dbpool.rollbackTransaction();
	      		dbpool.close();
			 	throw e;
			}

	}

   /**
    * Doubles each single quote so the value can sit inside a quoted SQL literal; for example, it's
    * becomes it''s. A null value is returned as null.
    */
   private static String quoteLiteral(String value)
   {
      if (value == null) {
         return null;
      }
      return value.replace("'", "''");
   }

   /**
    * Has no body, so running the class does nothing.
    */
   public static void main(String[] args)
   {
   }
}
