/*
 * Reads and writes rows of the AccMainVoucherHis table, with the inherited schema fields standing
 * for one row. Each operation comes in two forms. One takes the caller's DbPool and only runs SQL
 * on it. The other opens its own pool on the DDCCDATASOURCE data source, wraps writes in a
 * transaction and closes the pool when done. Insert, update, delete and getInfo address a single
 * row by the key CenterCode, AccBookType, AccBookCode, YearMonth and VoucherNo; the find and count
 * methods run caller-built SQL or WHERE text and copy the result into schema objects in a Vector
 * or into an int.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccMainVoucherHisSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Extends the schema so that this object's own getters and setters hold the row that insert and
 * update write and that getInfo fills in.
 */
public class DBAccMainVoucherHis extends AccMainVoucherHisSchema{

	/**
	 * Builds one INSERT naming all twenty columns in a fixed order, with each value taken from
	 * this object's getter, passed through sqlText and wrapped in single quotes. Dates and
	 * AuxNumber are sent as quoted text too, and a null field is written as the quoted word null.
	 * It runs on the caller's pool and neither begins nor commits a transaction, so several writes
	 * can share one commit.
	 */
	public void insert(DbPool dbpool)throws Exception
     {
    	 String strSQL =
     		new StringBuffer(" Insert Into AccMainVoucherHis("
					+ " VoucherType, GenerateWay, CenterCode, BranchCode, AccBookType, AccBookCode, YearMonth, VoucherNo, VoucherDate, "
					+ " AuxNumber, OperatorBranch, OperatorCode, ApproverBranch, ApproverCode, GeneBranch, GeneCode, ApproveDate, "
					+ " GeneDate, VoucherFlag, Flag"
					+ ") values("
					+"'").append(sqlText(getVoucherType())).append("'").append(","
					+"'").append(sqlText(getGenerateWay())).append("'").append(","
					+"'").append(sqlText(getCenterCode())).append("'").append(","
					+"'").append(sqlText(getBranchCode())).append("'").append(","
					+"'").append(sqlText(getAccBookType())).append("'").append(","
					+"'").append(sqlText(getAccBookCode())).append("'").append(","
					+"'").append(sqlText(getYearMonth())).append("'").append(","
					+"'").append(sqlText(getVoucherNo())).append("'").append(","
					+"'").append(sqlText(getVoucherDate())).append("'").append(","
					+"'").append(sqlText(getAuxNumber())).append("'").append(","
					+"'").append(sqlText(getOperatorBranch())).append("'").append(","
					+"'").append(sqlText(getOperatorCode())).append("'").append(","
					+"'").append(sqlText(getApproverBranch())).append("'").append(","
					+"'").append(sqlText(getApproverCode())).append("'").append(","
					+"'").append(sqlText(getGeneBranch())).append("'").append(","
					+"'").append(sqlText(getGeneCode())).append("'").append(","
					+"'").append(sqlText(getApproveDate())).append("'").append(","
					+"'").append(sqlText(getGeneDate())).append("'").append(","
					+"'").append(sqlText(getVoucherFlag())).append("'").append(","
					+"'").append(sqlText(getFlag())).append("'").append(")").toString();
         dbpool.insert(strSQL);
  	}
   /**
    * Opens a new pool, runs the pool insert in its own transaction and commits it, so the row is
    * stored on its own. Any exception triggers a rollback and is rethrown unchanged to the caller.
    */
   public void insert()throws Exception
     {
     	 DbPool dbpool = new DbPool();
     	 // The pool is opened before the try block, so if opening fails there is no transaction to
     	 // roll back and the exception leaves the method directly.
     	 dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
         try
         {
			 // The transaction must begin before the statement runs, so that the statement belongs
			 // to the work that commitTransaction ends.
			 dbpool.beginTransaction();
             insert(dbpool);
             dbpool.commitTransaction();
         	 dbpool.close();
         }
         catch(Exception e)
         {
         	// Rolling back before the rethrow leaves no partial change on this connection when the
         	// statement or the commit fails.
         	dbpool.rollbackTransaction();
         	dbpool.close();
         	throw e;
         }
       	 finally
         {
         	dbpool.close();
         }
   	 }

/**
 * Deletes the rows whose five key columns all equal the escaped, quoted arguments. A null argument
 * becomes the text 'null' and so matches only a column that holds that text. No transaction
 * handling happens here; the caller's pool decides when the delete is committed.
 */
public void delete(DbPool dbpool,String strCenterCode,String strAccBookType,String strAccBookCode,String strYearMonth,String strVoucherNo)throws Exception
     {

     	String strSQL =
     		new StringBuffer(" Delete From AccMainVoucherHis"
					+ " Where CenterCode = "
					+"'").append(sqlText(strCenterCode)).append("'").append(" And AccBookType = "
					+"'").append(sqlText(strAccBookType)).append("'").append(" And AccBookCode = "
					+"'").append(sqlText(strAccBookCode)).append("'").append(" And YearMonth = "
					+"'").append(sqlText(strYearMonth)).append("'").append(" And VoucherNo = "
					+"'").append(sqlText(strVoucherNo)).append("'").toString();
         dbpool.delete(strSQL);
  	}
   public void delete(String strCenterCode,String strAccBookType,String strAccBookCode,String strYearMonth,String strVoucherNo)throws Exception
     {
     	 // Same open, begin, run, commit and rollback pattern as the standalone insert, here
     	 // wrapped around the pool delete.
     	 DbPool dbpool = new DbPool();
     	 dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
         try
         {
             dbpool.beginTransaction();
             delete(dbpool, strCenterCode, strAccBookType, strAccBookCode, strYearMonth, strVoucherNo);
             dbpool.commitTransaction();
         	 dbpool.close();
         }
         catch(Exception e)
         {
         	dbpool.rollbackTransaction();
         	dbpool.close();
         	throw e;
         }
       	 finally
         {
         	dbpool.close();
         }
   	 }
/**
 * Rewrites every column, key columns included, from this object's fields, and finds the target row
 * by the key read from the same getters. The key fields must therefore still hold the stored row's
 * key: setting VoucherNo to a new number before calling update makes the WHERE clause look for a
 * row with that new number.
 */
public void update(DbPool dbpool)throws Exception
     {

     	String strSQL =
     		new StringBuffer(" Update AccMainVoucherHis"
					+ " Set VoucherType = "
					+"'").append(sqlText(getVoucherType())).append("'").append("," + " GenerateWay = "
					+"'").append(sqlText(getGenerateWay())).append("'").append("," + " CenterCode = "
					+"'").append(sqlText(getCenterCode())).append("'").append("," + " BranchCode = "
					+"'").append(sqlText(getBranchCode())).append("'").append("," + " AccBookType = "
					+"'").append(sqlText(getAccBookType())).append("'").append("," + " AccBookCode = "
					+"'").append(sqlText(getAccBookCode())).append("'").append("," + " YearMonth = "
					+"'").append(sqlText(getYearMonth())).append("'").append("," + " VoucherNo = "
					+"'").append(sqlText(getVoucherNo())).append("'").append("," + " VoucherDate = "
					+"'").append(sqlText(getVoucherDate())).append("'").append("," + " AuxNumber = "
					+"'").append(sqlText(getAuxNumber())).append("'").append("," + " OperatorBranch = "
					+"'").append(sqlText(getOperatorBranch())).append("'").append("," + " OperatorCode = "
					+"'").append(sqlText(getOperatorCode())).append("'").append("," + " ApproverBranch = "
					+"'").append(sqlText(getApproverBranch())).append("'").append("," + " ApproverCode = "
					+"'").append(sqlText(getApproverCode())).append("'").append("," + " GeneBranch = "
					+"'").append(sqlText(getGeneBranch())).append("'").append("," + " GeneCode = "
					+"'").append(sqlText(getGeneCode())).append("'").append("," + " ApproveDate = "
					+"'").append(sqlText(getApproveDate())).append("'").append("," + " GeneDate = "
					+"'").append(sqlText(getGeneDate())).append("'").append("," + " VoucherFlag = "
					+"'").append(sqlText(getVoucherFlag())).append("'").append("," + " Flag = "
					+"'").append(sqlText(getFlag())).append("'").append(" Where CenterCode = "
					+"'").append(sqlText(getCenterCode())).append("'").append(" And AccBookType = "
					+"'").append(sqlText(getAccBookType())).append("'").append(" And AccBookCode = "
					+"'").append(sqlText(getAccBookCode())).append("'").append(" And YearMonth = "
					+"'").append(sqlText(getYearMonth())).append("'").append(" And VoucherNo = "
					+"'").append(sqlText(getVoucherNo())).append("'").toString();
         dbpool.update(strSQL);
  	}
   public void update()throws Exception
     {
     	 // Runs the pool update in its own transaction, with the same commit, rollback and rethrow
     	 // behaviour as the standalone insert.
     	 DbPool dbpool = new DbPool();
     	 dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
         try
         {
             dbpool.beginTransaction();
             update(dbpool);
             dbpool.commitTransaction();
         	 dbpool.close();
         }
         catch(Exception e)
         {
         	dbpool.rollbackTransaction();
         	dbpool.close();
         	throw e;
         }
       	 finally
         {
         	dbpool.close();
         }
   	 }
/**
 * Loads one row by its five-part key into this object's fields. It returns 0 when a row was found
 * and 100 when none matched; on 100 the fields keep their previous values. If several rows match,
 * only the first one the query returns is read.
 */
public int getInfo(DbPool dbpool,String strCenterCode,String strAccBookType,String strAccBookCode,String strYearMonth,String strVoucherNo)throws Exception
     {
     	 int nResult = 0;
         String strSQL =
     		new StringBuffer(" Select * From AccMainVoucherHis"
					+ " Where CenterCode = "
					+"'").append(sqlText(strCenterCode)).append("'").append(" And AccBookType = "
					+"'").append(sqlText(strAccBookType)).append("'").append(" And AccBookCode = "
					+"'").append(sqlText(strAccBookCode)).append("'").append(" And YearMonth = "
					+"'").append(sqlText(strYearMonth)).append("'").append(" And VoucherNo = "
					+"'").append(sqlText(strVoucherNo)).append("'").toString();
         // The SELECT * result is read by column label below, so the table must still have each
         // named column; a missing label makes the getter throw SQLException.
         ResultSet rs =  dbpool.query(strSQL);
         if (rs.next())
         {
             this.setVoucherType(rs.getString("voucherType"));
             this.setGenerateWay(rs.getString("generateWay"));
             this.setCenterCode(rs.getString("centerCode"));
             this.setBranchCode(rs.getString("branchCode"));
             this.setAccBookType(rs.getString("accBookType"));
             this.setAccBookCode(rs.getString("accBookCode"));
             this.setYearMonth(rs.getString("yearMonth"));
             // Passing VoucherNo through StringBuffer.append turns a NULL column into the text
             // "null", whereas the plain getString calls keep null.
             this.setVoucherNo(new StringBuffer().append(rs.getString("voucherNo")).toString());
             // rs.getDate returns a java.sql.Date, whose toString gives the yyyy-mm-dd form, so
             // VoucherDate is stored as that text.
             this.setVoucherDate(new StringBuffer().append(rs.getDate("voucherDate")).toString());
             // getInt returns 0 for SQL NULL, so a missing AuxNumber is read as "0", and a stored
             // 7 becomes "7".
             this.setAuxNumber(new StringBuffer().append(rs.getInt("auxNumber")).toString());
             this.setOperatorBranch(rs.getString("operatorBranch"));
             this.setOperatorCode(rs.getString("operatorCode"));
             this.setApproverBranch(rs.getString("approverBranch"));
             this.setApproverCode(rs.getString("approverCode"));
             this.setGeneBranch(rs.getString("geneBranch"));
             this.setGeneCode(rs.getString("geneCode"));
             // dateText maps a NULL date to an empty string, so ApproveDate and GeneDate read as
             // "" when unset, not as "null".
             this.setApproveDate(dateText(rs.getDate("approveDate")));
             this.setGeneDate(dateText(rs.getDate("geneDate")));
             this.setVoucherFlag(rs.getString("voucherFlag"));
             this.setFlag(rs.getString("flag"));
             nResult = 0;
   		 }
        else
         {
             // A return code of 100 signals that no row matched, so callers test the result
             // instead of catching an exception.
             nResult = 100;
         }
         rs.close();
    	 return nResult;
      }
   /**
    * Read-only form: it starts no transaction, just opens a pool on DDCCDATASOURCE, delegates to
    * the pool getInfo and closes the pool on both the normal and the exception path.
    */
   public int getInfo(String strCenterCode,String strAccBookType,String strAccBookCode,String strYearMonth,String strVoucherNo)throws Exception
     {
     	 int nResult = 0;
     	 DbPool dbpool = new DbPool();
         String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
         dbpool.open(strDataSource);
         try
         {
			 nResult = getInfo(dbpool, strCenterCode, strAccBookType, strAccBookCode, strYearMonth, strVoucherNo);
             dbpool.close();
         }
         catch(Exception e)
         {
         	dbpool.close();
       	    throw e;
         }
       	 finally
         {
         	dbpool.close();
         }
         return nResult;
   	 }
public void open(String strSql)
		{
		}
public void fetch(int nRowsNumber)
		{
		}
public void close()
		{
		}
/**
 * Counts rows with SELECT COUNT(*), appending strWhere exactly as given. strWhere must be a
 * complete condition without the WHERE keyword and with its own quoting; for example "CenterCode =
 * '01'" counts the rows of that center. If the query returns no row the result stays 0.
 */
public int getCount(DbPool dbpool ,String strWhere) throws Exception
		{
		 	int nCount = 0;
		 	String strSQL = new StringBuffer(" SELECT COUNT(*) FROM AccMainVoucherHis WHERE ").append(strWhere).toString();
    	 	ResultSet rs =  dbpool.query(strSQL);
			if (rs.next())
			{
				nCount = rs.getInt(1);
				rs.close();
			}
			return nCount;
		}
/**
 * Opens its own pool, delegates to the pool getCount and closes the pool whether or not the count
 * succeeded; no transaction is used.
 */
public int getCount(String strWhere) throws Exception
		{
			int nCount = 0;
			DbPool dbpool = new DbPool();
			dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
			try
			{
				nCount = getCount(dbpool, strWhere);
				dbpool.close();
			}
			catch(Exception e)
			{
				dbpool.close();
				throw e;
			}
			finally
			{
				dbpool.close();
			}
			return nCount;
		}
/**
 * Runs a complete caller-supplied statement and returns the first column of its first row as an
 * int. The statement must put the count in column 1. A NULL value reads as 0 through getInt, and
 * so does an empty result.
 */
public int findCountByConditions(DbPool dbpool ,String strSql) throws Exception
		{
		 	int nCount = 0;
    	 	ResultSet rs =  dbpool.query(strSql);
			if (rs.next())
			{
				nCount = rs.getInt(1);
				rs.close();
			}
			return nCount;
		}
/**
 * Read-only wrapper that opens a pool on DDCCDATASOURCE, delegates to the pool form and closes the
 * pool on every path.
 */
public int findCountByConditions(String strSql) throws Exception
		{
			int nCount = 0;
			DbPool dbpool = new DbPool();
			dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
			try
			{
				nCount = findCountByConditions(dbpool, strSql);
				dbpool.close();
			}
			catch(Exception e)
			{
				dbpool.close();
				throw e;
			}
			finally
			{
				dbpool.close();
			}
			return nCount;
		}
/**
 * Only SQLException and NamingException are caught explicitly. Any other exception still passes
 * through finally, which closes the pool before it propagates.
 */
public java.util.Vector findByConditions(String strSql) throws Exception, SQLException,NamingException
    	{
    		java.util.Vector vector = new Vector();
    		DbPool dbpool = new DbPool();
    		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    		try
    		{
    			vector = findByConditions(dbpool, strSql);
    			dbpool.close();
    		}
    		catch(SQLException ex)
    		{
    			dbpool.close();
    			throw ex;
    		}
    		catch(NamingException e)
    		{
    			dbpool.close();
    			throw e;
    		}
    		finally
    		{
    			dbpool.close();
    		}
    		return vector;
    	}
/**
 * Runs strSql and turns each row into a new schema object with all twenty fields set, in the order
 * the query returns the rows. The query must select every column label read below, or getString
 * throws SQLException. An empty result gives an empty Vector.
 */
public java.util.Vector findByConditions(DbPool dbpool,String strSql) throws SQLException,NamingException
    	{
    		java.util.Vector vector = new Vector();
    		AccMainVoucherHisSchema schema = null;
    	 	ResultSet rs =  dbpool.query(strSql);
			while (rs.next())
			{
				schema = new AccMainVoucherHisSchema();
	             schema.setVoucherType(rs.getString("voucherType"));
 	             schema.setGenerateWay(rs.getString("generateWay"));
	             schema.setCenterCode(rs.getString("centerCode"));
 	             schema.setBranchCode(rs.getString("branchCode"));
 	             schema.setAccBookType(rs.getString("accBookType"));
	             schema.setAccBookCode(rs.getString("accBookCode"));
 	             schema.setYearMonth(rs.getString("yearMonth"));
	             schema.setVoucherNo(new StringBuffer().append(rs.getString("voucherNo")).toString());
	             schema.setVoucherDate(new StringBuffer().append(rs.getDate("voucherDate")).toString());
 	             schema.setAuxNumber(new StringBuffer().append(rs.getInt("auxNumber")).toString());
	             schema.setOperatorBranch(rs.getString("operatorBranch"));
	             schema.setOperatorCode(rs.getString("operatorCode"));
 	             schema.setApproverBranch(rs.getString("approverBranch"));
	             schema.setApproverCode(rs.getString("approverCode"));
	             schema.setGeneBranch(rs.getString("geneBranch"));
	             schema.setGeneCode(rs.getString("geneCode"));
	             // Unlike getInfo, these dates go through StringBuffer.append, so a NULL
	             // ApproveDate or GeneDate becomes the text "null" rather than "".
	             schema.setApproveDate(new StringBuffer().append(rs.getDate("approveDate")).toString());
	             schema.setGeneDate(new StringBuffer().append(rs.getDate("geneDate")).toString());
 	             schema.setVoucherFlag(rs.getString("voucherFlag"));
 	             schema.setFlag(rs.getString("flag"));
				vector.add(schema);
			}
			rs.close();
			return vector;
    	}
/**
 * Same wrapper pattern as findByConditions: it opens its own pool, delegates to the pool form and
 * closes the pool in finally.
 */
public java.util.Vector findCenterSizeByConditions(String strSql) throws Exception, SQLException,NamingException
		{
			java.util.Vector vector = new Vector();
			DbPool dbpool = new DbPool();
			dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
			try
			{
				vector = findCenterSizeByConditions(dbpool, strSql);
				dbpool.close();
			}
			catch(SQLException ex)
			{
				dbpool.close();
				throw ex;
			}
			catch(NamingException e)
			{
				dbpool.close();
				throw e;
			}
			finally
			{
				dbpool.close();
			}
			return vector;
		}
/**
 * A lighter mapping that reads only the five key columns, so strSql needs to select just those
 * labels. Every other field of each schema keeps the value set by AccMainVoucherHisSchema's
 * constructor.
 */
public java.util.Vector findCenterSizeByConditions(DbPool dbpool,String strSql) throws SQLException,NamingException
		{
			java.util.Vector vector = new Vector();
			AccMainVoucherHisSchema schema = null;
		 	ResultSet rs =  dbpool.query(strSql);
			while (rs.next())
			{
				schema = new AccMainVoucherHisSchema();
			     schema.setCenterCode(rs.getString("centerCode"));
			     schema.setAccBookType(rs.getString("accBookType"));
			     schema.setAccBookCode(rs.getString("accBookCode"));
			     schema.setYearMonth(rs.getString("yearMonth"));
			     schema.setVoucherNo(new StringBuffer().append(rs.getString("voucherNo")).toString());
				vector.add(schema);
			}
			rs.close();
			return vector;
		}
/**
 * Wrapper for the pool form below, with the same pool handling as the other find methods.
 */
public java.util.Vector findBranchSizeByConditions(String strSql) throws Exception, SQLException,NamingException
		{
			java.util.Vector vector = new Vector();
			DbPool dbpool = new DbPool();
			dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
			try
			{
				vector = findBranchSizeByConditions(dbpool, strSql);
				dbpool.close();
			}
			catch(SQLException ex)
			{
				dbpool.close();
				throw ex;
			}
			catch(NamingException e)
			{
				dbpool.close();
				throw e;
			}
			finally
			{
				dbpool.close();
			}
			return vector;
		}
/**
 * Like findCenterSizeByConditions, but it also reads branchCode, so strSql must select that column
 * as well.
 */
public java.util.Vector findBranchSizeByConditions(DbPool dbpool,String strSql) throws SQLException,NamingException
		{
			java.util.Vector vector = new Vector();
			AccMainVoucherHisSchema schema = null;
		 	ResultSet rs =  dbpool.query(strSql);
			while (rs.next())
			{
				schema = new AccMainVoucherHisSchema();
			     schema.setCenterCode(rs.getString("centerCode"));
			     schema.setBranchCode(rs.getString("branchCode"));
			     schema.setAccBookType(rs.getString("accBookType"));
			     schema.setAccBookCode(rs.getString("accBookCode"));
			     schema.setYearMonth(rs.getString("yearMonth"));
			     schema.setVoucherNo(new StringBuffer().append(rs.getString("voucherNo")).toString());
				vector.add(schema);
			}
			rs.close();
			return vector;
		}
/**
 * Wrapper for the pool form below; it opens and closes its own pool the same way as the other find
 * wrappers.
 */
public java.util.Vector findCAuxNumberByConditions(String strSql) throws Exception, SQLException,NamingException
		{
			java.util.Vector vector = new Vector();
			DbPool dbpool = new DbPool();
			dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
			try
			{
				vector = findCAuxNumberByConditions(dbpool, strSql);
				dbpool.close();
			}
			catch(SQLException ex)
			{
				dbpool.close();
				throw ex;
			}
			catch(NamingException e)
			{
				dbpool.close();
				throw e;
			}
			finally
			{
				dbpool.close();
			}
			return vector;
		}
/**
 * Reads the key columns except VoucherNo, together with AuxNumber, which is stored as text; a NULL
 * AuxNumber reads as "0".
 */
public java.util.Vector findCAuxNumberByConditions(DbPool dbpool,String strSql) throws SQLException,NamingException
		{
			java.util.Vector vector = new Vector();
			AccMainVoucherHisSchema schema = null;
		 	ResultSet rs =  dbpool.query(strSql);
			while (rs.next())
			{
				schema = new AccMainVoucherHisSchema();
			     schema.setCenterCode(rs.getString("centerCode"));
			     schema.setAccBookType(rs.getString("accBookType"));
			     schema.setAccBookCode(rs.getString("accBookCode"));
			     schema.setYearMonth(rs.getString("yearMonth"));
			     schema.setAuxNumber(new StringBuffer().append(rs.getInt("auxNumber")).toString());
				vector.add(schema);
			}
			rs.close();
			return vector;
		}
/**
 * Wrapper for the pool form below, following the same pattern as the other find wrappers.
 */
public java.util.Vector findBAuxNumberByConditions(String strSql) throws Exception, SQLException,NamingException
		{
			java.util.Vector vector = new Vector();
			DbPool dbpool = new DbPool();
			dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
			try
			{
				vector = findBAuxNumberByConditions(dbpool, strSql);
				dbpool.close();
			}
			catch(SQLException ex)
			{
				dbpool.close();
				throw ex;
			}
			catch(NamingException e)
			{
				dbpool.close();
				throw e;
			}
			finally
			{
				dbpool.close();
			}
			return vector;
		}
/**
 * Same columns as findCAuxNumberByConditions plus branchCode, which strSql must therefore also
 * select.
 */
public java.util.Vector findBAuxNumberByConditions(DbPool dbpool,String strSql) throws SQLException,NamingException
		{
			java.util.Vector vector = new Vector();
			AccMainVoucherHisSchema schema = null;
		 	ResultSet rs =  dbpool.query(strSql);
			while (rs.next())
			{
				schema = new AccMainVoucherHisSchema();
			     schema.setCenterCode(rs.getString("centerCode"));
			     schema.setBranchCode(rs.getString("branchCode"));
			     schema.setAccBookType(rs.getString("accBookType"));
			     schema.setAccBookCode(rs.getString("accBookCode"));
			     schema.setYearMonth(rs.getString("yearMonth"));
			     schema.setAuxNumber(new StringBuffer().append(rs.getInt("auxNumber")).toString());
				vector.add(schema);
			}
			rs.close();
			return vector;
		}
/**
 * Sums AuxNumber over the rows matching strWhere, which is appended unescaped as in getCount. When
 * no row matches, SUM yields SQL NULL and getInt returns 0, so a result of 0 can mean either no
 * rows or rows whose AuxNumber values add up to zero.
 */
public int getAuxCount(DbPool dbpool ,String strWhere) throws Exception
		{
		 	int nCount = 0;
		 	String strSQL = new StringBuffer(" SELECT SUM(AuxNumber) FROM AccMainVoucherHis WHERE ").append(strWhere).toString();
    	 	ResultSet rs =  dbpool.query(strSQL);
			if (rs.next())
			{
				nCount = rs.getInt(1);
				rs.close();
			}
			return nCount;
		}
/**
 * Opens its own pool, delegates to the pool getAuxCount and closes the pool on both the normal and
 * the exception path.
 */
public int getAuxCount(String strWhere) throws Exception
		{
			int nCount = 0;
			DbPool dbpool = new DbPool();
			dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
			try
			{
				nCount = getAuxCount(dbpool, strWhere);
				dbpool.close();
			}
			catch(Exception e)
			{
				dbpool.close();
				throw e;
			}
			finally
			{
				dbpool.close();
			}
			return nCount;
		}
	/**
	 * Turns a value into text for a single-quoted SQL literal by doubling each single quote, so
	 * it's becomes it''s. String.valueOf turns a null value into the four letters null.
	 */
	private static String sqlText(Object value)
	{
		return String.valueOf(value).replace("'", "''");
	}
	/**
	 * Formats a date as yyyy-mm-dd text, or returns "" for null; getInfo is the only caller and
	 * uses it for ApproveDate and GeneDate.
	 */
	private static String dateText(java.sql.Date date)
	{
		return date == null ? "" : date.toString();
	}
	public static void main(String[] args)
	{
	}
}
