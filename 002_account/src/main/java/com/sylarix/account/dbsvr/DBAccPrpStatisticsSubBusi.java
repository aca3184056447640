/*
 * Reads and writes rows of the AccPrpStatisticsSubBusi table, using the inherited schema fields as
 * the row being stored or loaded. Each operation comes in two forms. One runs on a DbPool the
 * caller has already opened and leaves any transaction to the caller. The other opens its own
 * connection from the DDCCDATASOURCE property, wraps writes in a transaction and closes the
 * connection afterwards. Rows are matched on six key columns: YearMonth, CenterCode, BranchCode,
 * ComCode, ClassCode and CarSort. Insert writes all nineteen columns, while update, getInfo and
 * findByConditions handle only the first thirteen, so in this class RiskCode, Businesstype1 and
 * the four share columns are written only by insert.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccPrpStatisticsSubBusiSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * <p>Description:AccPrpStatisticsSubBusi表数据库操作 </p>
 */
public class DBAccPrpStatisticsSubBusi extends AccPrpStatisticsSubBusiSchema
{

	/**
	 * 数据插入操作
	 * @param dbpool 数据库连接池对象
	 * @throws Exception
	 */
	public void insert(DbPool dbpool) throws Exception
	{
		// Nineteen column names and nineteen placeholders; binding is by position, so the setter
		// calls below must follow this column order exactly, and a new column needs a name here, a
		// ? and a setter at the matching place.
		String strSQL = " Insert Into AccPrpStatisticsSubBusi("
				+ " YearMonth, CenterCode, BranchCode, ComCode, ClassCode, CarSort, PolicyCount, SumPremium, ClaimCount, SumPaid, FciPremium, FcoPremium, Flag, RiskCode, Businesstype1, sharecomcode      , shareclasscode    , shareflag         ,sharebusinessflag  ) values("
				+ "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?"
				+ ")";
		// The full SQL text is printed to standard output on every insert.
		System.out.println("strSQL = " + strSQL);
		dbpool.prepareStatement(strSQL);

		// JDBC parameter indexes start at 1, and each bind post-increments, so the YearMonth value
		// goes to index 1 and the ShareBusinessFlag value to index 19.
		int iIndex = 1;
		dbpool.setString(iIndex++, getYearMonth());
		dbpool.setString(iIndex++, getCenterCode());
		dbpool.setString(iIndex++, getBranchCode());
		dbpool.setString(iIndex++, getComCode());
		dbpool.setString(iIndex++, getClassCode());
		dbpool.setString(iIndex++, getCarSort());
		// Counts are bound with setInt and amounts with setDouble, matching the numeric column
		// types; all other columns are bound as strings.
		dbpool.setInt(iIndex++, getPolicyCount());
		dbpool.setDouble(iIndex++, getSumPremium());
		dbpool.setInt(iIndex++, getClaimCount());
		dbpool.setDouble(iIndex++, getSumPaid());
		dbpool.setDouble(iIndex++, getFciPremium());
		dbpool.setDouble(iIndex++, getFcoPremium());
		dbpool.setString(iIndex++, getFlag());
		dbpool.setString(iIndex++, getRiskCode());
		dbpool.setString(iIndex++, getBusinesstype1());
		dbpool.setString(iIndex++, getShareComCode());
		dbpool.setString(iIndex++, getShareClassCode());
		dbpool.setString(iIndex++, getShareFlag());
		dbpool.setString(iIndex++, getShareBusinessFlag());

		dbpool.executePreparedUpdate();

		dbpool.closePreparedStatement();

	}

	/**
	 * 数据插入操作
	 * @throws Exception 
	 */
	public void insert() throws Exception
	{
 
		// The connection comes from the data source named by the DDCCDATASOURCE property and
		// belongs to this call alone.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
   
		try
		{
			// The transaction starts before the insert so that a failure while binding or
			// executing can be undone by the rollback in the catch block.
			dbpool.beginTransaction();
			insert(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		}
		catch (Exception ex)
		{
			// Roll back first, then rethrow the same exception so the caller still sees the
			// failure.
			dbpool.rollbackTransaction();
			dbpool.close();
			throw ex;
		}
		finally
		{
			dbpool.close();
		}
	}

	/**
	 * 数据删除操作
	 * @param dbpool 初始化后的数据库连接池对象
	 * @throws Exception 
	 */
	public void delete(DbPool dbpool, String sYearMonth,
			String sCenterCode, String sBranchCode, String sComCode,
			String sClassCode, String sCarSort) throws Exception
	{

		// All six key columns must match; the six parameters are bound in the same order as this
		// WHERE clause. The method does not check how many rows were removed, so a key that
		// matches nothing passes silently.
		String strSQL = " Delete From AccPrpStatisticsSubBusi"
				+ " Where YearMonth = ?"
				+ " And CenterCode = ?"
				+ " And BranchCode = ?"
				+ " And ComCode = ?"
				+ " And ClassCode = ?"
				+ " And CarSort = ?";

		dbpool.prepareStatement(strSQL);

		int iIndex = 1;
		dbpool.setString(iIndex++, sYearMonth);
		dbpool.setString(iIndex++, sCenterCode);
		dbpool.setString(iIndex++, sBranchCode);
		dbpool.setString(iIndex++, sComCode);
		dbpool.setString(iIndex++, sClassCode);
		dbpool.setString(iIndex++, sCarSort);

		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();

		return;
	}

	/**
	 * 数据删除操作
	 * @throws Exception 
	 */
	public void delete(String sYearMonth, String sCenterCode,
			String sBranchCode, String sComCode, String sClassCode,
			String sCarSort) throws Exception
	{
 
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
   
		try
		{
			// Same transaction pattern as insert(): begin, delegate to the pool form, commit, or
			// roll back and rethrow.
			dbpool.beginTransaction();
			delete(dbpool, sYearMonth, sCenterCode, sBranchCode,
					sComCode, sClassCode, sCarSort);
			dbpool.commitTransaction();
			dbpool.close();
		}
		catch (Exception ex)
		{
			dbpool.rollbackTransaction();
			dbpool.close();
			throw ex;
		}
		finally
		{
			dbpool.close();
		}
	}

	/**
	 * 数据更新操作
	 * @param dbpool 数据库连接池对象
	 * @throws Exception 
	 */
	public void update(DbPool dbpool) throws Exception
	{

		// Thirteen SET placeholders followed by six WHERE placeholders give nineteen binds in
		// total.
		String strSQL = " Update AccPrpStatisticsSubBusi"
				+ " Set YearMonth = ?,"
				+ " CenterCode = ?,"
				+ " BranchCode = ?,"
				+ " ComCode = ?,"
				+ " ClassCode = ?,"
				+ " CarSort = ?,"
				+ " PolicyCount = ?,"
				+ " SumPremium = ?,"
				+ " ClaimCount = ?,"
				+ " SumPaid = ?,"
				+ " FciPremium = ?,"
				+ " FcoPremium = ?,"
				+ " Flag = ?"
				+ " Where YearMonth = ?"
				+ " And CenterCode = ?"
				+ " And BranchCode = ?"
				+ " And ComCode = ?"
				+ " And ClassCode = ?"
				+ " And CarSort = ?";
		dbpool.prepareStatement(strSQL);

		int iIndex = 1;
		// The first six binds set the key columns, and the same six getters are bound again as the
		// WHERE key. Because both come from the object's current values, this update cannot move a
		// row to a new key; in effect it rewrites only the seven count, amount and flag columns.
		dbpool.setString(iIndex++, getYearMonth());
		dbpool.setString(iIndex++, getCenterCode());
		dbpool.setString(iIndex++, getBranchCode());
		dbpool.setString(iIndex++, getComCode());
		dbpool.setString(iIndex++, getClassCode());
		dbpool.setString(iIndex++, getCarSort());
		dbpool.setInt(iIndex++, getPolicyCount());
		dbpool.setDouble(iIndex++, getSumPremium());
		dbpool.setInt(iIndex++, getClaimCount());
		dbpool.setDouble(iIndex++, getSumPaid());
		dbpool.setDouble(iIndex++, getFciPremium());
		dbpool.setDouble(iIndex++, getFcoPremium());
		dbpool.setString(iIndex++, getFlag());
		dbpool.setString(iIndex++, getYearMonth());
		dbpool.setString(iIndex++, getCenterCode());
		dbpool.setString(iIndex++, getBranchCode());
		dbpool.setString(iIndex++, getComCode());
		dbpool.setString(iIndex++, getClassCode());
		dbpool.setString(iIndex++, getCarSort());

		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();

		return;
	}

	/**
	 * 数据更新操作
	 * @throws Exception 
	 */
	public void update() throws Exception
	{

		// Same transaction pattern as insert(), wrapped around update(dbpool).
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    
		try
		{
			dbpool.beginTransaction();
			update(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		}
		catch (Exception ex)
		{
			dbpool.rollbackTransaction();
			dbpool.close();
			throw ex;
		}
		finally
		{
			dbpool.close();
		}
	}

	/**
	 * 根据主键中信从数据库查询获得数据
	 * @param dbpool 初始化后的数据库连接池对象
	 * @return 如果查找到数据则返回0，如果未找到符合条件数据则返回100
	 * @throws Exception 
	 */
	public int getInfo(DbPool dbpool, String sYearMonth,
			String sCenterCode, String sBranchCode, String sComCode,
			String sClassCode, String sCarSort) throws Exception
	{
		int intResult = 0;

		// The key values are spliced into the SQL text through quote(), each inside single quotes;
		// for example a ComCode of A'1 becomes 'A''1' in the statement.
		String strSQL = " Select * From AccPrpStatisticsSubBusi"
				+ " Where YearMonth = " + "'" + quote(sYearMonth) + "'"
				+ " And CenterCode = " + "'" + quote(sCenterCode) + "'"
				+ " And BranchCode = " + "'" + quote(sBranchCode) + "'"
				+ " And ComCode = " + "'" + quote(sComCode) + "'"
				+ " And ClassCode = " + "'" + quote(sClassCode) + "'"
				+ " And CarSort = " + "'" + quote(sCarSort) + "'";
		ResultSet rs = dbpool.query(strSQL);
		// Only the first matching row is read, and it overwrites thirteen fields of this object.
		// RiskCode, Businesstype1 and the share fields keep whatever values they held before.
		// Numeric columns are read as strings and passed to the string setters.
		if (rs.next())
		{
			setYearMonth(rs.getString("yearMonth"));
			setCenterCode(rs.getString("centerCode"));
			setBranchCode(rs.getString("branchCode"));
			setComCode(rs.getString("comCode"));
			setClassCode(rs.getString("classCode"));
			setCarSort(rs.getString("carSort"));
			setPolicyCount(rs.getString("policyCount"));
			setSumPremium(rs.getString("sumPremium"));
			setClaimCount(rs.getString("claimCount"));
			setSumPaid(rs.getString("sumPaid"));
			setFciPremium(rs.getString("fciPremium"));
			setFcoPremium(rs.getString("fcoPremium"));
			setFlag(rs.getString("flag"));

			intResult = 0;
		}
		else
		{
			// 100 tells the caller no row matched; in that case none of this object's fields are
			// changed.
			intResult = 100;
		}

		rs.close();

		return intResult;
	}

	/**
	 * 根据主键中信从数据库查询获得数据
	 * @return 如果查找到数据则返回0，如果未找到符合条件数据则返回100
	 * @throws Exception 
	 */
	public int getInfo(String sYearMonth, String sCenterCode,
			String sBranchCode, String sComCode, String sClassCode,
			String sCarSort) throws Exception
	{
		int intResult = 0;
		// Reads need no transaction, so this form only opens the connection, delegates and closes.
		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);
    
		try
		{
			intResult = getInfo(dbpool, sYearMonth, sCenterCode,
					sBranchCode, sComCode, sClassCode, sCarSort);
			dbpool.close();
		}
		catch (Exception ex)
		{
			dbpool.close();
			throw ex;
		}
		finally
		{
			dbpool.close();
		}

		return intResult;
	}

	/**
	 * 数据库查询操作
	 * @param strSQL 用于数据库操作的SQL语句
	 */
	public void open(String strSQL)
	{

	}

	/**
	 * 数据库查询操作
	 * @param iMaxSize 单次从数据库获取的最大记录数
	 */
	public void fetch(int iMaxSize)
	{

	}

	/**
	 *  数据库查询操作
	 */
	public void close()
	{
	}

	/**
	 * 检查指定查询条件下的数据库记录数
	 * @param strWhere 查询条件SQL语句，如name='张三'
	 * @return 指定条件下的数据库记录数
	 * @throws Exception 
	 */
	public int getCount(DbPool dbpool, String strWhere) throws Exception
	{

		int intCount = 0;


		// strWhere is appended verbatim after WHERE, so it must be a complete condition. For
		// example, ClassCode='A' yields SELECT COUNT(*) FROM AccPrpStatisticsSubBusi WHERE
		// ClassCode='A'.
		String strSQL = " SELECT COUNT(*) FROM AccPrpStatisticsSubBusi" + " WHERE "+strWhere;
		ResultSet rs = dbpool.query(strSQL);
		// COUNT(*) without GROUP BY returns one row, so intCount takes that value; it stays 0 only
		// if no row comes back.
		if (rs.next())
		{
			intCount = rs.getInt(1);
			rs.close();
		}

		return intCount;
	}

	/**
	 * 检查指定查询条件下的数据库记录数
	 * @param strWhere 查询条件SQL语句，如name='张三'
	 * 
	 * @return 指定条件下的数据库记录数
	 * @throws Exception 
	 */
	public int getCount(String strWhere) throws Exception
	{
		int intCount = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
   
		try
		{
			intCount = getCount(dbpool, strWhere);
			dbpool.close();
		}
		catch (Exception ex)
		{
			dbpool.close();
			throw ex;
		}
		finally
		{
			dbpool.close();
		}

		return intCount;
	}

	/**
	 * 检查指定查询条件下的数据库记录
	 * @param strSQL 查询SQL语句
	 * @return AccPrpStatisticsSubBusi对象集合Vector
	 * @throws Exception
	 * @throws SQLException
	 */
	public Vector findByConditions(String strSQL) throws Exception,
			SQLException, NamingException
	{

		// Only SQLException and NamingException are caught for rethrow here; any other failure
		// propagates straight through, and the finally block still closes the connection. No
		// transaction is opened.
		Vector vData = new Vector();
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
   
		try
		{
			vData = findByConditions(dbpool, strSQL);
			dbpool.close();
		}
		catch (SQLException ex)
		{
			dbpool.close();
			throw ex;
		}
		catch (NamingException ex)
		{
			dbpool.close();
			throw ex;
		}
		finally
		{
			dbpool.close();
		}


		return vData;
	}

	/**
	 * 检查指定查询条件下的数据库记录
	 * @param dbpool 数据库连接池对象
	 * @param strSQL 查询SQL语句
	 * @return AccPrpStatisticsSubBusi对象集合Vector
	 * @throws SQLException
	 * @throws NamingException
	 */
	public Vector findByConditions(DbPool dbpool, String strSQL)
			throws SQLException, NamingException
	{

		Vector vData = new Vector();

		AccPrpStatisticsSubBusiSchema tAccPrpStatisticsSubBusiSchema = null;
		// strSQL runs exactly as given and must return the columns read below. Each row becomes a
		// new schema object, and this object's own fields are left untouched.
		ResultSet rs = dbpool.query(strSQL);
		while (rs.next())
		{
			tAccPrpStatisticsSubBusiSchema = new AccPrpStatisticsSubBusiSchema();
			tAccPrpStatisticsSubBusiSchema.setYearMonth(rs.getString("yearMonth"));
			tAccPrpStatisticsSubBusiSchema.setCenterCode(rs.getString("centerCode"));
			tAccPrpStatisticsSubBusiSchema.setBranchCode(rs.getString("branchCode"));
			tAccPrpStatisticsSubBusiSchema.setComCode(rs.getString("comCode"));
			tAccPrpStatisticsSubBusiSchema.setClassCode(rs.getString("classCode"));
			tAccPrpStatisticsSubBusiSchema.setCarSort(rs.getString("carSort"));
			tAccPrpStatisticsSubBusiSchema.setPolicyCount(rs.getString("policyCount"));
			tAccPrpStatisticsSubBusiSchema.setSumPremium(rs.getString("sumPremium"));
			tAccPrpStatisticsSubBusiSchema.setClaimCount(rs.getString("claimCount"));
			tAccPrpStatisticsSubBusiSchema.setSumPaid(rs.getString("sumPaid"));
			tAccPrpStatisticsSubBusiSchema.setFciPremium(rs.getString("fciPremium"));
			tAccPrpStatisticsSubBusiSchema.setFcoPremium(rs.getString("fcoPremium"));
			tAccPrpStatisticsSubBusiSchema.setFlag(rs.getString("flag"));
			
			vData.add(tAccPrpStatisticsSubBusiSchema);
		}

		rs.close();

		return vData;
	}

	private static String quote(String s)
	{
		// Doubles every single quote so a value can sit inside a quoted SQL literal, for example
		// O'K becomes O''K. A null passes through, and concatenation then turns it into the text
		// null.
		return s == null ? null : s.replace("'", "''");
	}

	public static void main(String[] args)
	{

	}

}
