package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.payment.dto.domain.PrpJdailyCloseDto;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Data access for the PrpJdailyClose table. A row is identified by unitType, unitCode, closeDate
 * and currency, and the key-based delete, update and find all match on these four columns. Every
 * statement goes through the DBManager given to the constructor, so each set call binds to the
 * statement most recently prepared on it.
 */
public class DBPrpJdailyCloseBase {
	protected DBManager dbManager = null;
	private static Logger logger = Logger
			.getLogger(com.sylarix.payment.resource.dtofactory.domain.DBPrpJdailyCloseBase.class);

	public DBPrpJdailyCloseBase(DBManager dbManager) {
		this.dbManager = dbManager;
	}

	/**
	 * Insert the persistent data into database.
	 * 
	 * @param prpJdailyCloseDto
	 *            the dto to be inserted.
	 */
	public void insert(PrpJdailyCloseDto prpJdailyCloseDto) throws Exception {
		StringBuffer sql = new StringBuffer(200);
		sql.append("INSERT INTO PrpJdailyClose (");
		sql.append("unitType,");
		sql.append("unitCode,");
		sql.append("comCode,");
		sql.append("centerCode,");
		sql.append("closeDate,");
		sql.append("currency,");
		sql.append("operateDate,");
		sql.append("closeStatus,");
		sql.append("debitSum,");
		sql.append("creditSum,");
		sql.append("balance,");
		sql.append("remark ");
		sql.append(") ");

		// log the statement with the values written inline
		if (logger.isDebugEnabled()) {
			StringBuffer debugLogSql = new StringBuffer(sql.length() * 4);
			debugLogSql.append(sql.toString());
			debugLogSql.append("VALUES(");
			debugLogSql.append("'").append(prpJdailyCloseDto.getUnitType()).append("',");
			debugLogSql.append("'").append(prpJdailyCloseDto.getUnitCode()).append("',");
			debugLogSql.append("'").append(prpJdailyCloseDto.getComCode()).append("',");
			debugLogSql.append("'").append(prpJdailyCloseDto.getCenterCode()).append("',");
			debugLogSql.append("'").append(prpJdailyCloseDto.getCloseDate()).append("',");
			debugLogSql.append("'").append(prpJdailyCloseDto.getCurrency()).append("',");
			debugLogSql.append("'").append(prpJdailyCloseDto.getOperateDate()).append("',");
			debugLogSql.append("'").append(prpJdailyCloseDto.getCloseStatus()).append("',");
			debugLogSql.append("").append(prpJdailyCloseDto.getDebitSum()).append(",");
			debugLogSql.append("").append(prpJdailyCloseDto.getCreditSum()).append(",");
			debugLogSql.append("").append(prpJdailyCloseDto.getBalance()).append(",");
			debugLogSql.append("'").append(prpJdailyCloseDto.getRemark()).append("')");

			logger.debug(debugLogSql.toString());
		}
		
		// using prepared statement parameters
		sql.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?)");

		dbManager.prepareStatement(sql.toString());
		dbManager.setString(1, prpJdailyCloseDto.getUnitType());
		dbManager.setString(2, prpJdailyCloseDto.getUnitCode());
		dbManager.setString(3, prpJdailyCloseDto.getComCode());
		dbManager.setString(4, prpJdailyCloseDto.getCenterCode());
		dbManager.setDateTime(5, prpJdailyCloseDto.getCloseDate());
		dbManager.setString(6, prpJdailyCloseDto.getCurrency());
		dbManager.setDateTime(7, prpJdailyCloseDto.getOperateDate());
		dbManager.setString(8, prpJdailyCloseDto.getCloseStatus());
		dbManager.setDouble(9, prpJdailyCloseDto.getDebitSum());
		dbManager.setDouble(10, prpJdailyCloseDto.getCreditSum());
		dbManager.setDouble(11, prpJdailyCloseDto.getBalance());
		dbManager.setString(12, prpJdailyCloseDto.getRemark());
		dbManager.executePreparedUpdate();
	}

	/**
	 * Insert a collection of new records into database as one batch.
	 * 
	 * @param dtoList
	 *            a collection of dto instances to be inserted.
	 */
	public void insertAll(Collection dtoList) throws Exception {
		StringBuffer sql = new StringBuffer(200);
		sql.append("INSERT INTO PrpJdailyClose (");
		sql.append("unitType,");
		sql.append("unitCode,");
		sql.append("comCode,");
		sql.append("centerCode,");
		sql.append("closeDate,");
		sql.append("currency,");
		sql.append("operateDate,");
		sql.append("closeStatus,");
		sql.append("debitSum,");
		sql.append("creditSum,");
		sql.append("balance,");
		sql.append("remark ");
		sql.append(") ");
		sql.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?)");

		if (logger.isDebugEnabled()) {			
			logger.debug(sql.toString());
		}

		dbManager.prepareStatement(sql.toString());
		// One prepared statement is reused for every element. Each element's values are bound and
		// queued, and the whole batch runs once after the loop. Any element that is not a
		// PrpJdailyCloseDto throws ClassCastException.
		Iterator it = dtoList.iterator();
		while (it.hasNext()) {
			PrpJdailyCloseDto prpJdailyCloseDto = (PrpJdailyCloseDto) it.next();
			dbManager.setString(1, prpJdailyCloseDto.getUnitType());
			dbManager.setString(2, prpJdailyCloseDto.getUnitCode());
			dbManager.setString(3, prpJdailyCloseDto.getComCode());
			dbManager.setString(4, prpJdailyCloseDto.getCenterCode());
			dbManager.setDateTime(5, prpJdailyCloseDto.getCloseDate());
			dbManager.setString(6, prpJdailyCloseDto.getCurrency());
			dbManager.setDateTime(7, prpJdailyCloseDto.getOperateDate());
			dbManager.setString(8, prpJdailyCloseDto.getCloseStatus());
			dbManager.setDouble(9, prpJdailyCloseDto.getDebitSum());
			dbManager.setDouble(10, prpJdailyCloseDto.getCreditSum());
			dbManager.setDouble(11, prpJdailyCloseDto.getBalance());
			dbManager.setString(12, prpJdailyCloseDto.getRemark());
			dbManager.addBatch();
		}
		dbManager.executePreparedUpdateBatch();
	}

	/**
	 * Delete a persistent dto from database by its primary key.
	 * 
	 * @param unitType
	 *            the primary key
	 * @param unitCode
	 *            the primary key
	 * @param closeDate
	 *            the primary key
	 * @param currency
	 *            the primary key
	 */
	public void delete(String unitType, String unitCode, DateTime closeDate, String currency)
			throws Exception {
		StringBuffer sql = new StringBuffer(100);
		sql.append("DELETE FROM PrpJdailyClose ");

		// log the statement with the values written inline
		if (logger.isDebugEnabled()) {
			StringBuffer debugLogSql = new StringBuffer(sql.length() * 4);
			debugLogSql.append(sql.toString());
			debugLogSql.append("WHERE ");
			debugLogSql.append("unitType=").append("'").append(unitType).append("' AND ");
			debugLogSql.append("unitCode=").append("'").append(unitCode).append("' AND ");
			debugLogSql.append("closeDate=").append("'").append(closeDate).append("' AND ");
			debugLogSql.append("currency=").append("'").append(currency).append("'");

			logger.debug(debugLogSql.toString());
		}		
		
		// using prepared statement parameters
		sql.append("WHERE ");
		// The key match is on the same four columns that identify a row in update and
		// findByPrimaryKey.
		sql.append("unitType = ? And ");
		sql.append("unitCode = ? And ");
		sql.append("closeDate = ? And ");
		sql.append("currency = ?");
		dbManager.prepareStatement(sql.toString());
		dbManager.setString(1, unitType);
		dbManager.setString(2, unitCode);
		dbManager.setDateTime(3, closeDate);
		dbManager.setString(4, currency);
		dbManager.executePreparedUpdate();
	}

	/**
	 * Update the persistent dto into database using its primary key.
	 * 
	 * @param prpJdailyCloseDto
	 *            the dto to be updated.
	 */
	public void update(PrpJdailyCloseDto prpJdailyCloseDto) throws Exception {
		StringBuffer sql = new StringBuffer(200);
		// The four key columns are not in the SET list, so a row's key cannot be changed here.
		// Changing it takes a delete and an insert.
		sql.append("UPDATE PrpJdailyClose SET ");
		sql.append("comCode = ?, ");
		sql.append("centerCode = ?, ");
		sql.append("operateDate = ?, ");
		sql.append("closeStatus = ?, ");
		sql.append("debitSum = ?, ");
		sql.append("creditSum = ?, ");
		sql.append("balance = ?, ");
		sql.append("remark = ? ");
		
		// log the statement with the values written inline
		if (logger.isDebugEnabled()) {
			// Unlike insert, this log text repeats the SET prefix itself rather than copying sql,
			// because sql holds placeholders. Keep both lists in step when columns change.
			StringBuffer debugLogSql = new StringBuffer(sql.length() * 4);
			debugLogSql.append("UPDATE PrpJdailyClose SET ");
			debugLogSql.append(new StringBuffer("comCode = '").append(prpJdailyCloseDto.getComCode()).append(
					"', ").toString());
			debugLogSql.append(new StringBuffer("centerCode = '").append(prpJdailyCloseDto
					.getCenterCode()).append("', ").toString());
			debugLogSql.append(new StringBuffer("operateDate = '").append(prpJdailyCloseDto.getOperateDate())
					.append("', ").toString());
			debugLogSql.append(new StringBuffer("closeStatus = '").append(prpJdailyCloseDto.getCloseStatus())
					.append("', ").toString());
			debugLogSql.append(new StringBuffer("debitSum = ").append(prpJdailyCloseDto.getDebitSum())
					.append(", ").toString());
			debugLogSql.append(new StringBuffer("creditSum = ").append(prpJdailyCloseDto.getCreditSum())
					.append(", ").toString());
			debugLogSql.append(new StringBuffer("balance = ").append(prpJdailyCloseDto.getBalance()).append(
					", ").toString());
			debugLogSql.append(new StringBuffer("remark = '").append(prpJdailyCloseDto
					.getRemark()).append("' ").toString());
			debugLogSql.append("WHERE ");
			debugLogSql.append("unitType=").append("'").append(prpJdailyCloseDto.getUnitType()).append("' AND ");
			debugLogSql.append("unitCode=").append("'").append(prpJdailyCloseDto.getUnitCode()).append("' AND ");
			debugLogSql.append("closeDate=").append("'").append(prpJdailyCloseDto.getCloseDate()).append("' AND ");
			debugLogSql.append("currency=").append("'").append(prpJdailyCloseDto.getCurrency()).append("'");

			logger.debug(debugLogSql.toString());
		}
		
		// using prepared statement parameters
		sql.append("WHERE ");
		sql.append("unitType = ? And ");
		sql.append("unitCode = ? And ");
		sql.append("closeDate = ? And ");
		sql.append("currency = ?");
		dbManager.prepareStatement(sql.toString());
		// Indexes 1-8 fill the SET list in the order it was built, and 9-12 fill the WHERE key.
		// Adding a SET column shifts every key index after it.
		dbManager.setString(1, prpJdailyCloseDto.getComCode());
		dbManager.setString(2, prpJdailyCloseDto.getCenterCode());
		dbManager.setDateTime(3, prpJdailyCloseDto.getOperateDate());
		dbManager.setString(4, prpJdailyCloseDto.getCloseStatus());
		dbManager.setDouble(5, prpJdailyCloseDto.getDebitSum());
		dbManager.setDouble(6, prpJdailyCloseDto.getCreditSum());
		dbManager.setDouble(7, prpJdailyCloseDto.getBalance());
		dbManager.setString(8, prpJdailyCloseDto.getRemark());
		dbManager.setString(9, prpJdailyCloseDto.getUnitType());
		dbManager.setString(10, prpJdailyCloseDto.getUnitCode());
		dbManager.setDateTime(11, prpJdailyCloseDto.getCloseDate());
		dbManager.setString(12, prpJdailyCloseDto.getCurrency());
		dbManager.executePreparedUpdate();
	}

	/**
	 * Find a persistent dto by its primary key.
	 * 
	 * @param unitType
	 *            the primary key
	 * @param unitCode
	 *            the primary key
	 * @param closeDate
	 *            the primary key
	 * @param currency
	 *            the primary key
	 * @return the retrieved dto instance. <code>null</code> will be returned
	 *         if there's no matching records in the database.
	 */
	public PrpJdailyCloseDto findByPrimaryKey(String unitType, String unitCode,
			DateTime closeDate, String currency) throws Exception {
		StringBuffer sql = new StringBuffer(200);
		sql.append("SELECT ");
		sql.append("unitType,");
		sql.append("unitCode,");
		sql.append("comCode,");
		sql.append("centerCode,");
		sql.append("closeDate,");
		sql.append("currency,");
		sql.append("operateDate,");
		sql.append("closeStatus,");
		sql.append("debitSum,");
		sql.append("creditSum,");
		sql.append("balance,");
		sql.append("remark ");
		sql.append("FROM PrpJdailyClose ");
		
		// log the statement with the values written inline
		if (logger.isDebugEnabled()) {
			StringBuffer debugLogSql = new StringBuffer(sql.length() * 4);
			debugLogSql.append(sql.toString());
			debugLogSql.append("WHERE ");
			debugLogSql.append("unitType=").append("'").append(unitType).append("' AND ");
			debugLogSql.append("unitCode=").append("'").append(unitCode).append("' AND ");
			debugLogSql.append("closeDate=").append("'").append(closeDate).append("' AND ");
			debugLogSql.append("currency=").append("'").append(currency).append("'");

			logger.debug(debugLogSql.toString());
		}
		
		// using prepared statement parameters
		sql.append("WHERE ");
		sql.append("unitType = ? And ");
		sql.append("unitCode = ? And ");
		sql.append("closeDate = ? And ");
		sql.append("currency = ?");
		dbManager.prepareStatement(sql.toString());
		dbManager.setString(1, unitType);
		dbManager.setString(2, unitCode);
		dbManager.setDateTime(3, closeDate);
		dbManager.setString(4, currency);
		ResultSet rs = dbManager.executePreparedQuery();
		PrpJdailyCloseDto prpJdailyCloseDto = null;
		// Only the first matching row is read, and the method returns null when there is none.
		if (rs.next()) { 
			prpJdailyCloseDto = new PrpJdailyCloseDto();
			// Result columns are read by position, so this order must follow the SELECT list
			// above. The same holds for the read in findByConditions.
			prpJdailyCloseDto.setUnitType(dbManager.getString(rs, 1));
			prpJdailyCloseDto.setUnitCode(dbManager.getString(rs, 2));
			prpJdailyCloseDto.setComCode(dbManager.getString(rs, 3));
			prpJdailyCloseDto.setCenterCode(dbManager.getString(rs, 4));
			prpJdailyCloseDto.setCloseDate(dbManager.getDateTime(rs, 13, 5));
			prpJdailyCloseDto.setCurrency(dbManager.getString(rs, 6));
			prpJdailyCloseDto.setOperateDate(dbManager.getDateTime(rs, 13, 7));
			prpJdailyCloseDto.setCloseStatus(dbManager.getString(rs, 8));
			prpJdailyCloseDto.setDebitSum(dbManager.getDouble(rs, 9));
			prpJdailyCloseDto.setCreditSum(dbManager.getDouble(rs, 10));
			prpJdailyCloseDto.setBalance(dbManager.getDouble(rs, 11));
			prpJdailyCloseDto.setRemark(dbManager.getString(rs, 12));
		}
		rs.close();
		return prpJdailyCloseDto;
	}

	/**
	 * Find persistent dtos from database by some conditions such as non-primary key and order by
	 * expression etc.
	 * 
	 * @param conditions
	 *            the condition appended after WHERE, using the column names
	 *            of the table.
	 * @param pageNo
	 *            the page number; 0 returns all matching records.
	 * @param rowsPerPage
	 *            the number of records per page.
	 * @return the retrieved dto instances. An empty collection will be returned
	 *         if there's no matching records in the database.
	 */
	public Collection findByConditions(String conditions, int pageNo, int rowsPerPage)
			throws Exception {
		StringBuffer sql = new StringBuffer(200);
		sql.append("SELECT ");
		sql.append("unitType,");
		sql.append("unitCode,");
		sql.append("comCode,");
		sql.append("centerCode,");
		sql.append("closeDate,");
		sql.append("currency,");
		sql.append("operateDate,");
		sql.append("closeStatus,");
		sql.append("debitSum,");
		sql.append("creditSum,");
		sql.append("balance,");
		sql.append("remark ");
		sql.append("FROM PrpJdailyClose WHERE ");
		// The caller's text is placed after WHERE exactly as given. It must be a complete
		// predicate and may carry an ORDER BY. An empty string leaves a bare WHERE.
		sql.append(conditions);

		if (logger.isDebugEnabled()) {						
			logger.debug(sql.toString());
		}
		ResultSet rs = dbManager.executeQuery(sql.toString());
		int i = 0;
		// Paging skips the earlier pages before reading. For example, pageNo 3 with rowsPerPage 20
		// skips 40 rows and returns rows 41-60. pageNo 1 skips nothing.
		if (pageNo > 1) {
			dbManager.locate(rs, rowsPerPage * (pageNo - 1));
		}
		// rowsPerPage is only the initial capacity here, and a negative value throws
		// IllegalArgumentException.
		Collection prpJdailyCloses = new ArrayList(rowsPerPage);
		PrpJdailyCloseDto prpJdailyCloseDto = null;
		while (rs.next()) {
			i++;
			// The limit applies only when pageNo is above 0. With pageNo 0 every matching row is
			// returned and rowsPerPage is ignored.
			if (pageNo > 0 && i > rowsPerPage) {
				break;
			}
			prpJdailyCloseDto = new PrpJdailyCloseDto();
			prpJdailyCloseDto.setUnitType(dbManager.getString(rs, 1));
			prpJdailyCloseDto.setUnitCode(dbManager.getString(rs, 2));
			prpJdailyCloseDto.setComCode(dbManager.getString(rs, 3));
			prpJdailyCloseDto.setCenterCode(dbManager.getString(rs, 4));
			prpJdailyCloseDto.setCloseDate(dbManager.getDateTime(rs, 13, 5));
			prpJdailyCloseDto.setCurrency(dbManager.getString(rs, 6));
			prpJdailyCloseDto.setOperateDate(dbManager.getDateTime(rs, 13, 7));
			prpJdailyCloseDto.setCloseStatus(dbManager.getString(rs, 8));
			prpJdailyCloseDto.setDebitSum(dbManager.getDouble(rs, 9));
			prpJdailyCloseDto.setCreditSum(dbManager.getDouble(rs, 10));
			prpJdailyCloseDto.setBalance(dbManager.getDouble(rs, 11));
			prpJdailyCloseDto.setRemark(dbManager.getString(rs, 12));
			prpJdailyCloses.add(prpJdailyCloseDto);
		}
		rs.close();
		return prpJdailyCloses;
	}

	/**
	 * Find all persistent dtos from database matching some conditions such as
	 * non-primary key and order by expression etc.
	 * 
	 * @param conditions
	 *            the condition appended after WHERE, using the column names
	 *            of the table.
	 * @return the retrieved dto instances. An empty collection will be returned
	 *         if there's no matching records in the database.
	 */
	public Collection findByConditions(String conditions) throws Exception {
		// pageNo 0 turns paging off, so this returns every matching row.
		return findByConditions(conditions, 0, 0);
	}
	
	/**
	 * Delete some persistent dtos from database by some conditions such as non-primary key. 
	 * 
	 * @param conditions non-primary key to query
	 * @return the count of the records deleted.
	 */
	public int deleteByConditions(String conditions) throws Exception {
		StringBuffer sql = new StringBuffer(100);
		// conditions goes in verbatim. The returned value is the number of rows removed, which can
		// be zero.
		sql.append("DELETE FROM PrpJdailyClose WHERE ");
		sql.append(conditions);
		if (logger.isDebugEnabled()) {
			logger.debug(sql.toString());
		}
		int count = dbManager.executeUpdate(sql.toString());
		return count;
	}

	/**
	 * Count records in table.
	 * 
	 * @param conditions
	 *            the condition appended after WHERE, using the column names
	 *            of the table.
	 * @return the count of the records in database.
	 */
	public int getCount(String conditions) throws Exception {
		int count = -1;

		StringBuffer sql = new StringBuffer(100);
		sql.append("SELECT count(*) FROM PrpJdailyClose WHERE ");
		sql.append(conditions);
		if (logger.isDebugEnabled()) {
			logger.debug(sql.toString());
		}
		ResultSet rs = dbManager.executeQuery(sql.toString());
		// count(*) without GROUP BY always yields exactly one row, so the result of next() is not
		// checked. The initial -1 is always overwritten.
		rs.next();
		count = dbManager.getInt(rs, 1);
		rs.close();
		return count;
	}
}
