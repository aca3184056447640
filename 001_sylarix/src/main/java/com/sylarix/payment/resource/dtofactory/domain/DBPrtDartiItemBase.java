/*
 * Maps PrtDartiItemDto objects to rows of the PrtDartiItem table through a shared DBManager. It
 * offers single and batched inserts, an update and a delete keyed on seven columns, a lookup by
 * those same columns, and paged, counted or bulk-deleted queries driven by a caller-supplied WHERE
 * text. Each method builds its SQL in a StringBuffer and logs it when debug is on. It then either
 * prepares a statement and binds parameters by position, or runs the text directly. Every SELECT
 * lists the columns in one fixed order, so each reader maps result indexes 1 to 13 onto the DTO
 * the same way, and subclasses reuse the protected dbManager field for their own queries.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.payment.dto.domain.PrtDartiItemDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * PrtDartiItem表的数据访问基类
 */
public class DBPrtDartiItemBase {
	/**
	 * 数据库管理器
	 */
	protected DBManager dbManager;
	{
		// Instance initializers run before the constructor body, so it is the constructor's
		// assignment that leaves dbManager set.
		dbManager = null;
	}

	private static Logger logger;
	static Class cachedClass;
	static {
		// Resolves this class by name once at load time to give it a logger; a missing class is
		// rethrown as NoClassDefFoundError.
		Class tmpClass = cachedClass;
		if (tmpClass == null) { // No need to do it again if it worked before.
			try { tmpClass = Class.forName("com.sylarix.payment.resource.dtofactory.domain.DBPrtDartiItemBase"); }
			catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
			cachedClass = tmpClass;
		}
		logger = Logger.getLogger(tmpClass);
	}

	/**
	 * 构造器
	 * @param dbManager 数据库管理器
	 */
	public DBPrtDartiItemBase(DBManager dbManager){
		this.dbManager = dbManager;
	}	
	
	/**
	 * Description : 插入PrtDartiItemDto
	 */
	public void insert(PrtDartiItemDto obj) throws Exception {
		
		// This column list is shared by the logged text and the prepared statement; its order must
		// match the parameter indexes bound below.
		StringBuffer sql =  new StringBuffer(200);
		sql.append("INSERT INTO PrtDartiItem (");
		sql.append("AccYear,");
		sql.append("OptType,");
		sql.append("AccType,");
		sql.append("TreatyType,");
		sql.append("AccItemCode,");
		sql.append("AccItemName,");
		sql.append("ItemCode,");
		sql.append("ItemName,");
		sql.append("ItemFlag,");
		sql.append("VoucherType,");
		sql.append("OperatorCode,");
		sql.append("OperateDate,");
		sql.append("ArticleFlag ");
		sql.append(") ");
		
		// The debug text is built before the placeholders are appended, so it holds the column
		// list plus the DTO values inlined in quotes, with null fields printed as null; it is only
		// logged and never executed.
		if (logger.isDebugEnabled()) {
			StringBuffer debugSql = new StringBuffer(sql.length() * 4);
			debugSql.append(sql.toString());
			debugSql.append("VALUES(");
			debugSql.append("'").append(obj.getAccYear()).append("',");
			debugSql.append("'").append(obj.getOptType()).append("',");
			debugSql.append("'").append(obj.getAccType()).append("',");
			debugSql.append("'").append(obj.getTreatyType()).append("',");
			debugSql.append("'").append(obj.getAccItemCode()).append("',");
			debugSql.append("'").append(obj.getAccItemName()).append("',");
			debugSql.append("'").append(obj.getItemCode()).append("',");
			debugSql.append("'").append(obj.getItemName()).append("',");
			debugSql.append("'").append(obj.getItemFlag()).append("',");
			debugSql.append("'").append(obj.getVoucherType()).append("',");
			debugSql.append("'").append(obj.getOperatorCode()).append("',");
			debugSql.append("'").append(obj.getOperateDate()).append("',");
			debugSql.append("'").append(obj.getArticleFlag()).append("')");
			logger.debug(debugSql.toString());
		}
		// Thirteen placeholders, one per listed column.
		sql.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)");
			
		// prepareStatement runs before the set and execute calls, which take no statement argument
		// and so act on the statement it prepared.
		dbManager.prepareStatement(sql.toString());
		dbManager.setString(1, obj.getAccYear());
		dbManager.setString(2, obj.getOptType());
		dbManager.setString(3, obj.getAccType());
		dbManager.setString(4, obj.getTreatyType());
		dbManager.setString(5, obj.getAccItemCode());
		dbManager.setString(6, obj.getAccItemName());
		dbManager.setString(7, obj.getItemCode());
		dbManager.setString(8, obj.getItemName());
		dbManager.setString(9, obj.getItemFlag());
		dbManager.setString(10, obj.getVoucherType());
		dbManager.setString(11, obj.getOperatorCode());
		// Index 12 is OperateDate, the one column bound through setDateTime instead of setString.
		dbManager.setDateTime(12, obj.getOperateDate());
		dbManager.setString(13, obj.getArticleFlag());

	
		dbManager.executePreparedUpdate();
		
	}
	
	/**
	 * Description : 批量插入PrtDartiItemDto
	 */
	public void insertAll(Collection valueObjects) throws Exception {
		// Same column list and placeholders as insert, but the statement is prepared once and
		// reused for every DTO in the collection.
		StringBuffer sql =  new StringBuffer(200);
		sql.append("INSERT INTO PrtDartiItem (");
		sql.append("AccYear,");
		sql.append("OptType,");
		sql.append("AccType,");
		sql.append("TreatyType,");
		sql.append("AccItemCode,");
		sql.append("AccItemName,");
		sql.append("ItemCode,");
		sql.append("ItemName,");
		sql.append("ItemFlag,");
		sql.append("VoucherType,");
		sql.append("OperatorCode,");
		sql.append("OperateDate,");
		sql.append("ArticleFlag ");
		sql.append(") ");
		sql.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)");
		
		if (logger.isDebugEnabled()) {
			logger.debug(sql.toString());
		}
					
		dbManager.prepareStatement(sql.toString());
		Iterator iter = valueObjects.iterator();
		
		while(iter.hasNext()){
			// Each element must be a PrtDartiItemDto, or the cast throws ClassCastException;
			// binding the same 13 indexes on each pass overwrites the previous row's values before
			// addBatch queues them.
			PrtDartiItemDto obj = (PrtDartiItemDto)iter.next();
			dbManager.setString(1, obj.getAccYear());
			dbManager.setString(2, obj.getOptType());
			dbManager.setString(3, obj.getAccType());
			dbManager.setString(4, obj.getTreatyType());
			dbManager.setString(5, obj.getAccItemCode());
			dbManager.setString(6, obj.getAccItemName());
			dbManager.setString(7, obj.getItemCode());
			dbManager.setString(8, obj.getItemName());
			dbManager.setString(9, obj.getItemFlag());
			dbManager.setString(10, obj.getVoucherType());
			dbManager.setString(11, obj.getOperatorCode());
			dbManager.setDateTime(12, obj.getOperateDate());
			dbManager.setString(13, obj.getArticleFlag());

			dbManager.addBatch();
		}
		
		// All queued rows are sent in one call after the loop; for an empty collection nothing has
		// been queued.
		dbManager.executePreparedUpdateBatch();
	}
	
	/**
	 * Description : 根据PrtDartiItemDto的主键，删除对象
	 */
	public void delete(String AccYear, String OptType, String AccType, String TreatyType, String AccItemCode, String VoucherType, String ArticleFlag) throws Exception {
		StringBuffer sql =  new StringBuffer(100);
		sql.append("DELETE FROM PrtDartiItem ");
		if (logger.isDebugEnabled()) {
			StringBuffer debugSql = new StringBuffer(sql.length() * 4);
			debugSql.append(sql.toString());
			debugSql.append("WHERE ");
			debugSql.append("AccYear=").append("'").append(AccYear).append("' AND ");
			debugSql.append("OptType=").append("'").append(OptType).append("' AND ");
			debugSql.append("AccType=").append("'").append(AccType).append("' AND ");
			debugSql.append("TreatyType=").append("'").append(TreatyType).append("' AND ");
			debugSql.append("AccItemCode=").append("'").append(AccItemCode).append("' AND ");
			debugSql.append("VoucherType=").append("'").append(VoucherType).append("' AND ");
			debugSql.append("ArticleFlag=").append("'").append(ArticleFlag).append("'");
			logger.debug(debugSql.toString());
		}
		// Rows that match all seven values are removed; the parameters are bound in the same order
		// as the method arguments, 1 to 7.
		sql.append("WHERE ");
		sql.append("AccYear = ? And ");
		sql.append("OptType = ? And ");
		sql.append("AccType = ? And ");
		sql.append("TreatyType = ? And ");
		sql.append("AccItemCode = ? And ");
		sql.append("VoucherType = ? And ");
		sql.append("ArticleFlag = ?");
			
		dbManager.prepareStatement(sql.toString());
		dbManager.setString(1, AccYear);
		dbManager.setString(2, OptType);
		dbManager.setString(3, AccType);
		dbManager.setString(4, TreatyType);
		dbManager.setString(5, AccItemCode);
		dbManager.setString(6, VoucherType);
		dbManager.setString(7, ArticleFlag);

		dbManager.executePreparedUpdate();
	}
	
	/**
	 * Description : 根据PrtDartiItemDto更新对象
	 */
	public void update(PrtDartiItemDto obj) throws Exception {
		// Only the six non-key columns are in SET, so the seven columns used in WHERE cannot be
		// changed through this method.
		StringBuffer sql =  new StringBuffer(200);
		sql.append("UPDATE PrtDartiItem SET ");
		sql.append("AccItemName = ?, ");
		sql.append("ItemCode = ?, ");
		sql.append("ItemName = ?, ");
		sql.append("ItemFlag = ?, ");
		sql.append("OperatorCode = ?, ");
		sql.append("OperateDate = ? ");
		// Logs the full statement with the values inlined; the prepared SQL gets its WHERE clause
		// only after this block.
		if (logger.isDebugEnabled()) {
			StringBuffer debugSql = new StringBuffer(sql.length() * 4);
			debugSql.append("UPDATE PrtDartiItem SET ");
			debugSql.append(new StringBuffer("AccItemName = '").append(obj.getAccItemName()).append("', ").toString());
			debugSql.append(new StringBuffer("ItemCode = '").append(obj.getItemCode()).append("', ").toString());
			debugSql.append(new StringBuffer("ItemName = '").append(obj.getItemName()).append("', ").toString());
			debugSql.append(new StringBuffer("ItemFlag = '").append(obj.getItemFlag()).append("', ").toString());
			debugSql.append(new StringBuffer("OperatorCode = '").append(obj.getOperatorCode()).append("', ").toString());
			debugSql.append(new StringBuffer("OperateDate = '").append(obj.getOperateDate()).append("' ").toString());
			debugSql.append("WHERE ");
			debugSql.append("AccYear=").append("'").append(obj.getAccYear()).append("' AND ");
			debugSql.append("OptType=").append("'").append(obj.getOptType()).append("' AND ");
			debugSql.append("AccType=").append("'").append(obj.getAccType()).append("' AND ");
			debugSql.append("TreatyType=").append("'").append(obj.getTreatyType()).append("' AND ");
			debugSql.append("AccItemCode=").append("'").append(obj.getAccItemCode()).append("' AND ");
			debugSql.append("VoucherType=").append("'").append(obj.getVoucherType()).append("' AND ");
			debugSql.append("ArticleFlag=").append("'").append(obj.getArticleFlag()).append("'");
			logger.debug(debugSql.toString());
		}
		sql.append("WHERE ");
		sql.append("AccYear = ? And ");
		sql.append("OptType = ? And ");
		sql.append("AccType = ? And ");
		sql.append("TreatyType = ? And ");
		sql.append("AccItemCode = ? And ");
		sql.append("VoucherType = ? And ");
		sql.append("ArticleFlag = ?");
			
		// Parameters 1 to 6 fill SET in order and 7 to 13 fill the WHERE columns, so adding a SET
		// column shifts every key index.
		dbManager.prepareStatement(sql.toString());
		dbManager.setString(1, obj.getAccItemName());
		dbManager.setString(2, obj.getItemCode());
		dbManager.setString(3, obj.getItemName());
		dbManager.setString(4, obj.getItemFlag());
		dbManager.setString(5, obj.getOperatorCode());
		dbManager.setDateTime(6, obj.getOperateDate());
		dbManager.setString(7, obj.getAccYear());
		dbManager.setString(8, obj.getOptType());
		dbManager.setString(9, obj.getAccType());
		dbManager.setString(10, obj.getTreatyType());
		dbManager.setString(11, obj.getAccItemCode());
		dbManager.setString(12, obj.getVoucherType());
		dbManager.setString(13, obj.getArticleFlag());

		dbManager.executePreparedUpdate();
	}
	
	/**
	 * Description : 根据PrtDartiItemDto的主键，返回PrtDartiItemDto
	 */
	public PrtDartiItemDto findByPrimaryKey(String AccYear, String OptType, String AccType, String TreatyType, String AccItemCode, String VoucherType, String ArticleFlag) throws Exception {
		StringBuffer sql =  new StringBuffer(200);
		sql.append("SELECT ");
		sql.append("AccYear,");
		sql.append("OptType,");
		sql.append("AccType,");
		sql.append("TreatyType,");
		sql.append("AccItemCode,");
		sql.append("AccItemName,");
		sql.append("ItemCode,");
		sql.append("ItemName,");
		sql.append("ItemFlag,");
		sql.append("VoucherType,");
		sql.append("OperatorCode,");
		sql.append("OperateDate,");
		sql.append("ArticleFlag ");
		sql.append("FROM PrtDartiItem ");
		
		if (logger.isDebugEnabled()) {
			StringBuffer debugSql = new StringBuffer(sql.length() * 4);
			debugSql.append(sql.toString());
			debugSql.append("WHERE ");
			debugSql.append("AccYear=").append("'").append(AccYear).append("' AND ");
			debugSql.append("OptType=").append("'").append(OptType).append("' AND ");
			debugSql.append("AccType=").append("'").append(AccType).append("' AND ");
			debugSql.append("TreatyType=").append("'").append(TreatyType).append("' AND ");
			debugSql.append("AccItemCode=").append("'").append(AccItemCode).append("' AND ");
			debugSql.append("VoucherType=").append("'").append(VoucherType).append("' AND ");
			debugSql.append("ArticleFlag=").append("'").append(ArticleFlag).append("'");
			logger.debug(debugSql.toString());
		}
		sql.append("WHERE ");
		sql.append("AccYear = ? And ");
		sql.append("OptType = ? And ");
		sql.append("AccType = ? And ");
		sql.append("TreatyType = ? And ");
		sql.append("AccItemCode = ? And ");
		sql.append("VoucherType = ? And ");
		sql.append("ArticleFlag = ?");
			
		dbManager.prepareStatement(sql.toString());
		dbManager.setString(1, AccYear);
		dbManager.setString(2, OptType);
		dbManager.setString(3, AccType);
		dbManager.setString(4, TreatyType);
		dbManager.setString(5, AccItemCode);
		dbManager.setString(6, VoucherType);
		dbManager.setString(7, ArticleFlag);

		// Runs the statement prepared and bound just above.
		ResultSet rs = dbManager.executePreparedQuery();
		
		PrtDartiItemDto obj = null;
		// Only the first matching row is read; with no match obj stays null, so callers must
		// handle a null return.
		if (rs.next()) {
			obj = new PrtDartiItemDto();
			obj.setAccYear(dbManager.getString(rs, 1));
			obj.setOptType(dbManager.getString(rs, 2));
			obj.setAccType(dbManager.getString(rs, 3));
			obj.setTreatyType(dbManager.getString(rs, 4));
			obj.setAccItemCode(dbManager.getString(rs, 5));
			obj.setAccItemName(dbManager.getString(rs, 6));
			obj.setItemCode(dbManager.getString(rs, 7));
			obj.setItemName(dbManager.getString(rs, 8));
			obj.setItemFlag(dbManager.getString(rs, 9));
			obj.setVoucherType(dbManager.getString(rs, 10));
			obj.setOperatorCode(dbManager.getString(rs, 11));
			obj.setOperateDate(dbManager.getDateTime(rs, 13,12));
			obj.setArticleFlag(dbManager.getString(rs, 13));
		}
		rs.close();
		return obj;
	}

	/**
	 * Description : 按条件分页查询PrtDartiItemDto
	 */
	public Collection findByConditions(String tempStr, int pageIndex, int rowsOfPage) throws Exception {
	
		StringBuffer sql =  new StringBuffer(200);		
		sql.append("SELECT ");
		sql.append("AccYear,");
		sql.append("OptType,");
		sql.append("AccType,");
		sql.append("TreatyType,");
		sql.append("AccItemCode,");
		sql.append("AccItemName,");
		sql.append("ItemCode,");
		sql.append("ItemName,");
		sql.append("ItemFlag,");
		sql.append("VoucherType,");
		sql.append("OperatorCode,");
		sql.append("OperateDate,");
		sql.append("ArticleFlag ");
		sql.append("FROM PrtDartiItem WHERE ");
		// tempStr is appended directly after WHERE, so it must be a complete SQL condition.
		sql.append(tempStr);
		
		
		if (logger.isDebugEnabled()) {
			logger.debug(sql.toString());
		}
		
		ResultSet rs = dbManager.executeQuery(sql.toString());
		
               // 跳过前面各页的记录
               int offset = 0;
              // pageIndex 0 or 1 starts at the first row; for pageIndex 3 and rowsOfPage 10 the
              // offset is 10*(3-1)=20, and locate is handed the result set and that offset.
              if(pageIndex > 1){
	              offset = rowsOfPage*(pageIndex-1) ;
                   dbManager.locate(rs, offset);          
              }
		// rowsOfPage is only the initial capacity here; a negative value makes the ArrayList
		// constructor throw IllegalArgumentException.
		Collection valueObjects = new ArrayList(rowsOfPage);
		PrtDartiItemDto obj = null;
		
		int i = 0;
		while (rs.next()) {
			i++;
	       	// The counter is raised before the check, so the row after a full page is fetched but
	       	// never mapped: with rowsOfPage 10 the 11th next() makes i 11 and ends the loop. When
	       	// pageIndex is 0 or less there is no limit, and every remaining row is returned.
	       	if(pageIndex > 0 && i > rowsOfPage){
	       		break;
	       	}
			obj = new PrtDartiItemDto();
			obj.setAccYear(dbManager.getString(rs, 1));
			obj.setOptType(dbManager.getString(rs, 2));
			obj.setAccType(dbManager.getString(rs, 3));
			obj.setTreatyType(dbManager.getString(rs, 4));
			obj.setAccItemCode(dbManager.getString(rs, 5));
			obj.setAccItemName(dbManager.getString(rs, 6));
			obj.setItemCode(dbManager.getString(rs, 7));
			obj.setItemName(dbManager.getString(rs, 8));
			obj.setItemFlag(dbManager.getString(rs, 9));
			obj.setVoucherType(dbManager.getString(rs, 10));
			obj.setOperatorCode(dbManager.getString(rs, 11));
			obj.setOperateDate(dbManager.getDateTime(rs, 13,12));
			obj.setArticleFlag(dbManager.getString(rs, 13));
			valueObjects.add(obj);
		}
		rs.close();
		return valueObjects;
	}
	
	/**
	 * Description : 按条件查询全部PrtDartiItemDto
	 */
	public Collection findByConditions(String tempStr) throws Exception {		
		// pageIndex 0 turns off both the offset and the page limit, so every matching row comes
		// back.
		return findByConditions(tempStr,0,0);	
	}
	
	/**
	 * Description : 按条件批量删除PrtDartiItemDto
	 */
	public int deleteByConditions(String tempStr) throws Exception {
		StringBuffer sql =  new StringBuffer(100);
		sql.append("DELETE FROM PrtDartiItem WHERE ");
		sql.append(tempStr);
		
		if (logger.isDebugEnabled()) {
			logger.debug(sql.toString());
		}
		
		// Returns the count reported by executeUpdate for the rows removed by the caller's
		// condition.
		int row = dbManager.executeUpdate(sql.toString());
		return row;
	}
	
	
	/**
	 * Description : 查询满足条件的记录数
	 */
	public int getCount(String tempStr) throws Exception {		
		// A count(*) over a plain condition yields exactly one row, which rs.next() moves onto
		// before getInt reads column 1, so the -1 start value is overwritten.
		int nCount = -1;
		StringBuffer sql =  new StringBuffer(100);
		sql.append("SELECT count(*) FROM PrtDartiItem WHERE ");
		sql.append(tempStr);
		
		if (logger.isDebugEnabled()) {
			logger.debug(sql.toString());
		}
	
		ResultSet rs = dbManager.executeQuery(sql.toString());
		rs.next();
		nCount = dbManager.getInt(rs, 1);
		rs.close();
		return nCount;
	}
	
	
}
