/*
 * Reads and writes rows of the AccBookCurrency table, mapping its eight columns to and from
 * AccBookCurrencyDto through the DBManager given to the constructor. Single-row insert, update,
 * delete and lookup bind values to positional placeholders and treat CenterCode, BranchCode,
 * AccBookType, AccBookCode and CurrencyCode together as the row key. The condition-based methods
 * instead splice a caller-built SQL predicate after WHERE and run it as plain text. Each prepared
 * statement follows the same order on the shared DBManager: prepare the text, bind each value by
 * position, then execute. With debug logging on, most methods first log a readable form of their
 * SQL.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.payment.dto.domain.AccBookCurrencyDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Holds no state besides the DBManager, so every call's effect depends on it.
 */
public class DBAccBookCurrencyBase
{

   /**
    * Stores the reference it is given; subclasses see it through the protected field.
    */
   public DBAccBookCurrencyBase(DBManager dbManager)
   {
      this.dbManager = null;
      this.dbManager = dbManager;
   }

   /**
    * Adds one row. The column list and placeholder positions 1 to 8 must stay in the same order,
    * because each value is bound by position only.
    */
   public void insert(AccBookCurrencyDto accbookcurrencydto)
      throws Exception
   {
      StringBuffer stringbuffer = new StringBuffer(200);
      stringbuffer.append("INSERT INTO AccBookCurrency (");
      stringbuffer.append("CenterCode,");
      stringbuffer.append("BranchCode,");
      stringbuffer.append("AccBookType,");
      stringbuffer.append("AccBookCode,");
      stringbuffer.append("CurrencyCode,");
      stringbuffer.append("CurrencyName,");
      stringbuffer.append("VilidStatus,");
      stringbuffer.append("Flag ");
      stringbuffer.append(") ");
      // The debug text copies the column-list prefix before the placeholder VALUES clause is
      // appended, so it shows the values quoted inline while the executed statement never contains
      // them.
      if(logger.isDebugEnabled())
      {
         StringBuffer debugBuffer = new StringBuffer(stringbuffer.length() * 4);
         debugBuffer.append(stringbuffer.toString());
         debugBuffer.append("VALUES(");
         debugBuffer.append("'").append(accbookcurrencydto.getCenterCode()).append("',");
         debugBuffer.append("'").append(accbookcurrencydto.getBranchCode()).append("',");
         debugBuffer.append("'").append(accbookcurrencydto.getAccBookType()).append("',");
         debugBuffer.append("'").append(accbookcurrencydto.getAccBookCode()).append("',");
         debugBuffer.append("'").append(accbookcurrencydto.getCurrencyCode()).append("',");
         debugBuffer.append("'").append(accbookcurrencydto.getCurrencyName()).append("',");
         debugBuffer.append("'").append(accbookcurrencydto.getVilidStatus()).append("',");
         debugBuffer.append("'").append(accbookcurrencydto.getFlag()).append("')");
         logger.debug(debugBuffer.toString());
      }
      stringbuffer.append("VALUES(?,?,?,?,?,?,?,?)");
      dbManager.prepareStatement(stringbuffer.toString());
      dbManager.setString(1, accbookcurrencydto.getCenterCode());
      dbManager.setString(2, accbookcurrencydto.getBranchCode());
      dbManager.setString(3, accbookcurrencydto.getAccBookType());
      dbManager.setString(4, accbookcurrencydto.getAccBookCode());
      dbManager.setString(5, accbookcurrencydto.getCurrencyCode());
      dbManager.setString(6, accbookcurrencydto.getCurrencyName());
      dbManager.setString(7, accbookcurrencydto.getVilidStatus());
      dbManager.setString(8, accbookcurrencydto.getFlag());
      dbManager.executePreparedUpdate();
   }

   /**
    * Inserts every element through one prepared statement sent as a single batch. Each element
    * must be an AccBookCurrencyDto or the cast throws ClassCastException, and a null collection
    * throws NullPointerException at iterator().
    */
   public void insertAll(Collection collection)
      throws Exception
   {
      StringBuffer stringbuffer = new StringBuffer(200);
      stringbuffer.append("INSERT INTO AccBookCurrency (");
      stringbuffer.append("CenterCode,");
      stringbuffer.append("BranchCode,");
      stringbuffer.append("AccBookType,");
      stringbuffer.append("AccBookCode,");
      stringbuffer.append("CurrencyCode,");
      stringbuffer.append("CurrencyName,");
      stringbuffer.append("VilidStatus,");
      stringbuffer.append("Flag ");
      stringbuffer.append(") ");
      stringbuffer.append("VALUES(?,?,?,?,?,?,?,?)");
      // Only the placeholder SQL is logged, since one statement text serves every row.
      if(logger.isDebugEnabled())
         logger.debug(stringbuffer.toString());
      dbManager.prepareStatement(stringbuffer.toString());
      Iterator iterator = collection.iterator();
      // Each pass rebinds all eight positions and queues the row with addBatch; nothing is sent
      // until executePreparedUpdateBatch after the loop ends on an exhausted iterator.
      do
      {
         if(!iterator.hasNext())
            break;
         AccBookCurrencyDto accbookcurrencydto = (AccBookCurrencyDto)iterator.next();
         dbManager.setString(1, accbookcurrencydto.getCenterCode());
         dbManager.setString(2, accbookcurrencydto.getBranchCode());
         dbManager.setString(3, accbookcurrencydto.getAccBookType());
         dbManager.setString(4, accbookcurrencydto.getAccBookCode());
         dbManager.setString(5, accbookcurrencydto.getCurrencyCode());
         dbManager.setString(6, accbookcurrencydto.getCurrencyName());
         dbManager.setString(7, accbookcurrencydto.getVilidStatus());
         dbManager.setString(8, accbookcurrencydto.getFlag());
         dbManager.addBatch();
      } while(true);
      dbManager.executePreparedUpdateBatch();
   }

   /**
    * Removes the row whose five key columns equal the arguments, bound in the same order as the
    * WHERE clause below.
    */
   public void delete(String centerCode, String branchCode, String accBookType, String accBookCode, String currencyCode)
      throws Exception
   {
      StringBuffer stringbuffer = new StringBuffer(100);
      stringbuffer.append("DELETE FROM AccBookCurrency ");
      if(logger.isDebugEnabled())
      {
         StringBuffer debugBuffer = new StringBuffer(stringbuffer.length() * 4);
         debugBuffer.append(stringbuffer.toString());
         debugBuffer.append("WHERE ");
         debugBuffer.append("CenterCode=").append("'").append(centerCode).append("' AND ");
         debugBuffer.append("BranchCode=").append("'").append(branchCode).append("' AND ");
         debugBuffer.append("AccBookType=").append("'").append(accBookType).append("' AND ");
         debugBuffer.append("AccBookCode=").append("'").append(accBookCode).append("' AND ");
         debugBuffer.append("CurrencyCode=").append("'").append(currencyCode).append("'");
         logger.debug(debugBuffer.toString());
      }
      // The placeholder WHERE clause is appended only after the debug branch, which builds its own
      // copy of the prefix.
      stringbuffer.append("WHERE ");
      stringbuffer.append("CenterCode = ? And ");
      stringbuffer.append("BranchCode = ? And ");
      stringbuffer.append("AccBookType = ? And ");
      stringbuffer.append("AccBookCode = ? And ");
      stringbuffer.append("CurrencyCode = ?");
      dbManager.prepareStatement(stringbuffer.toString());
      dbManager.setString(1, centerCode);
      dbManager.setString(2, branchCode);
      dbManager.setString(3, accBookType);
      dbManager.setString(4, accBookCode);
      dbManager.setString(5, currencyCode);
      dbManager.executePreparedUpdate();
   }

   /**
    * Rewrites CurrencyName, VilidStatus and Flag of the row whose five key columns match the DTO;
    * the key columns themselves are never changed here.
    */
   public void update(AccBookCurrencyDto accbookcurrencydto)
      throws Exception
   {
      StringBuffer stringbuffer = new StringBuffer(200);
      stringbuffer.append("UPDATE AccBookCurrency SET ");
      stringbuffer.append("CurrencyName = ?, ");
      stringbuffer.append("VilidStatus = ?, ");
      stringbuffer.append("Flag = ? ");
      // The debug text is built from scratch rather than from stringbuffer, because the SET clause
      // must show values instead of placeholders.
      if(logger.isDebugEnabled())
      {
         StringBuffer debugBuffer = new StringBuffer(stringbuffer.length() * 4);
         debugBuffer.append("UPDATE AccBookCurrency SET ");
         debugBuffer.append((new StringBuffer("CurrencyName = '")).append(accbookcurrencydto.getCurrencyName()).append("', ").toString());
         debugBuffer.append((new StringBuffer("VilidStatus = '")).append(accbookcurrencydto.getVilidStatus()).append("', ").toString());
         debugBuffer.append((new StringBuffer("Flag = '")).append(accbookcurrencydto.getFlag()).append("' ").toString());
         debugBuffer.append("WHERE ");
         debugBuffer.append("CenterCode=").append("'").append(accbookcurrencydto.getCenterCode()).append("' AND ");
         debugBuffer.append("BranchCode=").append("'").append(accbookcurrencydto.getBranchCode()).append("' AND ");
         debugBuffer.append("AccBookType=").append("'").append(accbookcurrencydto.getAccBookType()).append("' AND ");
         debugBuffer.append("AccBookCode=").append("'").append(accbookcurrencydto.getAccBookCode()).append("' AND ");
         debugBuffer.append("CurrencyCode=").append("'").append(accbookcurrencydto.getCurrencyCode()).append("'");
         logger.debug(debugBuffer.toString());
      }
      stringbuffer.append("WHERE ");
      stringbuffer.append("CenterCode = ? And ");
      stringbuffer.append("BranchCode = ? And ");
      stringbuffer.append("AccBookType = ? And ");
      stringbuffer.append("AccBookCode = ? And ");
      stringbuffer.append("CurrencyCode = ?");
      // Positions 1 to 3 bind the SET values and 4 to 8 the key, matching their order in the
      // statement text; swapping the two groups would target a different row or none.
      dbManager.prepareStatement(stringbuffer.toString());
      dbManager.setString(1, accbookcurrencydto.getCurrencyName());
      dbManager.setString(2, accbookcurrencydto.getVilidStatus());
      dbManager.setString(3, accbookcurrencydto.getFlag());
      dbManager.setString(4, accbookcurrencydto.getCenterCode());
      dbManager.setString(5, accbookcurrencydto.getBranchCode());
      dbManager.setString(6, accbookcurrencydto.getAccBookType());
      dbManager.setString(7, accbookcurrencydto.getAccBookCode());
      dbManager.setString(8, accbookcurrencydto.getCurrencyCode());
      dbManager.executePreparedUpdate();
   }

   /**
    * Returns the row matching the five key values as a new DTO, or null when no row matches.
    */
   public AccBookCurrencyDto findByPrimaryKey(String centerCode, String branchCode, String accBookType, String accBookCode, String currencyCode)
      throws Exception
   {
      StringBuffer stringbuffer = new StringBuffer(200);
      stringbuffer.append("SELECT ");
      stringbuffer.append("CenterCode,");
      stringbuffer.append("BranchCode,");
      stringbuffer.append("AccBookType,");
      stringbuffer.append("AccBookCode,");
      stringbuffer.append("CurrencyCode,");
      stringbuffer.append("CurrencyName,");
      stringbuffer.append("VilidStatus,");
      stringbuffer.append("Flag ");
      stringbuffer.append("FROM AccBookCurrency ");
      if(logger.isDebugEnabled())
      {
         StringBuffer debugBuffer = new StringBuffer(stringbuffer.length() * 4);
         debugBuffer.append(stringbuffer.toString());
         debugBuffer.append("WHERE ");
         debugBuffer.append("CenterCode=").append("'").append(centerCode).append("' AND ");
         debugBuffer.append("BranchCode=").append("'").append(branchCode).append("' AND ");
         debugBuffer.append("AccBookType=").append("'").append(accBookType).append("' AND ");
         debugBuffer.append("AccBookCode=").append("'").append(accBookCode).append("' AND ");
         debugBuffer.append("CurrencyCode=").append("'").append(currencyCode).append("'");
         logger.debug(debugBuffer.toString());
      }
      stringbuffer.append("WHERE ");
      stringbuffer.append("CenterCode = ? And ");
      stringbuffer.append("BranchCode = ? And ");
      stringbuffer.append("AccBookType = ? And ");
      stringbuffer.append("AccBookCode = ? And ");
      stringbuffer.append("CurrencyCode = ?");
      dbManager.prepareStatement(stringbuffer.toString());
      dbManager.setString(1, centerCode);
      dbManager.setString(2, branchCode);
      dbManager.setString(3, accBookType);
      dbManager.setString(4, accBookCode);
      dbManager.setString(5, currencyCode);
      ResultSet resultset = dbManager.executePreparedQuery();
      AccBookCurrencyDto accbookcurrencydto = null;
      // Only the first row is read; a second matching row would be ignored.
      if(resultset.next())
      {
         accbookcurrencydto = new AccBookCurrencyDto();
         accbookcurrencydto.setCenterCode(dbManager.getString(resultset, 1));
         accbookcurrencydto.setBranchCode(dbManager.getString(resultset, 2));
         accbookcurrencydto.setAccBookType(dbManager.getString(resultset, 3));
         accbookcurrencydto.setAccBookCode(dbManager.getString(resultset, 4));
         accbookcurrencydto.setCurrencyCode(dbManager.getString(resultset, 5));
         accbookcurrencydto.setCurrencyName(dbManager.getString(resultset, 6));
         accbookcurrencydto.setVilidStatus(dbManager.getString(resultset, 7));
         accbookcurrencydto.setFlag(dbManager.getString(resultset, 8));
      }
      resultset.close();
      return accbookcurrencydto;
   }

   /**
    * Returns one page of rows matching a raw SQL predicate. conditions is appended verbatim after
    * WHERE, so it must be a complete predicate, for example "1=1" to match every row.
    */
   public Collection findByConditions(String conditions, int pageNo, int rowsPerPage)
      throws Exception
   {
      StringBuffer stringbuffer = new StringBuffer(200);
      stringbuffer.append("SELECT ");
      stringbuffer.append("CenterCode,");
      stringbuffer.append("BranchCode,");
      stringbuffer.append("AccBookType,");
      stringbuffer.append("AccBookCode,");
      stringbuffer.append("CurrencyCode,");
      stringbuffer.append("CurrencyName,");
      stringbuffer.append("VilidStatus,");
      stringbuffer.append("Flag ");
      stringbuffer.append("FROM AccBookCurrency WHERE ");
      stringbuffer.append(conditions);
      if(logger.isDebugEnabled())
         logger.debug(stringbuffer.toString());
      // Run as plain text rather than prepared, since the predicate arrives already built.
      ResultSet resultset = dbManager.executeQuery(stringbuffer.toString());
      int count = 0;
      // Skip the rows of the preceding pages
      if(pageNo > 1)
         dbManager.locate(resultset, rowsPerPage * (pageNo - 1));
      // rowsPerPage only sizes the list here; a negative value makes the ArrayList constructor
      // throw IllegalArgumentException.
      ArrayList arraylist = new ArrayList(rowsPerPage);
      AccBookCurrencyDto accbookcurrencydto = null;
      // Example: pageNo 3 and rowsPerPage 10 make locate skip 20 rows, then rows 21 to 30 reach
      // count 1 to 10 and are kept; the next row makes count 11 and ends the loop unmapped.
      // Reaching the end of the result first yields a short or empty page.
      do
      {
         if(!resultset.next())
            break;
         count++;
         // A page number of 0 or less reads all remaining rows
         if(pageNo > 0 && count > rowsPerPage)
            break;
         accbookcurrencydto = new AccBookCurrencyDto();
         accbookcurrencydto.setCenterCode(dbManager.getString(resultset, 1));
         accbookcurrencydto.setBranchCode(dbManager.getString(resultset, 2));
         accbookcurrencydto.setAccBookType(dbManager.getString(resultset, 3));
         accbookcurrencydto.setAccBookCode(dbManager.getString(resultset, 4));
         accbookcurrencydto.setCurrencyCode(dbManager.getString(resultset, 5));
         accbookcurrencydto.setCurrencyName(dbManager.getString(resultset, 6));
         accbookcurrencydto.setVilidStatus(dbManager.getString(resultset, 7));
         accbookcurrencydto.setFlag(dbManager.getString(resultset, 8));
         arraylist.add(accbookcurrencydto);
      } while(true);
      resultset.close();
      return arraylist;
   }

   public Collection findByConditions(String conditions)
      throws Exception
   {
      // Page 0 turns off both the skip and the page limit, so every matching row is returned;
      // rowsPerPage 0 only gives the list an initial capacity of zero.
      return findByConditions(conditions, 0, 0);
   }

   /**
    * Deletes every row matching the raw predicate and returns the row count that executeUpdate
    * reports.
    */
   public int deleteByConditions(String conditions)
      throws Exception
   {
      StringBuffer stringbuffer = new StringBuffer(100);
      stringbuffer.append("DELETE FROM AccBookCurrency WHERE ");
      stringbuffer.append(conditions);
      if(logger.isDebugEnabled())
         logger.debug(stringbuffer.toString());
      int count = dbManager.executeUpdate(stringbuffer.toString());
      return count;
   }

   /**
    * Counts rows matching the raw predicate, which is appended after WHERE as in findByConditions.
    */
   public int getCount(String conditions)
      throws Exception
   {
      int count = -1;
      StringBuffer stringbuffer = new StringBuffer(100);
      stringbuffer.append("SELECT count(*) FROM AccBookCurrency WHERE ");
      stringbuffer.append(conditions);
      if(logger.isDebugEnabled())
         logger.debug(stringbuffer.toString());
      ResultSet resultset = dbManager.executeQuery(stringbuffer.toString());
      // count(*) always yields exactly one row, so next() is called without a check and the
      // initial -1 is always replaced unless an exception comes first.
      resultset.next();
      count = dbManager.getInt(resultset, 1);
      resultset.close();
      return count;
   }

   /**
    * Protected so subclasses reach the same DBManager; every statement of this class runs through
    * it.
    */
   protected DBManager dbManager;
   /**
    * Private to this class, so messages from these methods are logged under DBAccBookCurrencyBase
    * even when called on a subclass instance.
    */
   private static Logger logger = null;

   static Class loggerClass;

   /**
    * loggerClass is still null when this block runs at class initialization, so Class.forName
    * always executes; its checked exception is rethrown as NoClassDefFoundError because a static
    * initializer cannot throw checked exceptions.
    */
   static
   {
      Class c = loggerClass;
      if(c == null)
         try
         {
            c = loggerClass = Class.forName("com.sylarix.payment.resource.dtofactory.domain.DBAccBookCurrencyBase");
         }
         catch(ClassNotFoundException classNotFoundException)
         {
            throw new NoClassDefFoundError(classNotFoundException.getMessage());
         }
      logger = Logger.getLogger(c);
   }
}
