/*
 * Maps rows of the PrpJvoucherNo table to and from PrpJvoucherNoDto objects through a DBManager
 * given at construction. Single-row insert, update, delete and lookup bind their values as
 * parameters of prepared statements and use PayRefNo and SerialNo as the record key. insertAll
 * reuses one prepared insert and sends all rows as a batch. The condition-based methods append
 * caller-supplied WHERE text to fixed SQL and run it directly, and findByConditions can slice the
 * result into pages. Each method builds its SQL, logs a readable version when debug logging is on,
 * binds parameters in column order and executes once.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.payment.dto.domain.PrpJvoucherNoDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Every statement runs through the shared dbManager, and values are bound and read by position, so
 * the order of the column lists is what ties the SQL text to the DTO getters and setters.
 */
public class DBPrpJvoucherNoBase{

    /**
     * Set by the constructor and used by every method; this class never closes or replaces it, so
     * the caller owns its lifetime and transaction handling.
     */
    protected DBManager dbManager = null;

		//Logger
		private static Logger logger = Logger.getLogger(DBPrpJvoucherNoBase.class);

    /**
     * Stores the given manager as it is; a null manager is accepted here and only fails with a
     * NullPointerException on the first database call.
     */
    public DBPrpJvoucherNoBase(DBManager dbManager){
        this.dbManager = dbManager;
    }

    /**
     * 插入数据库一条记录
     *
     * @param prpJvoucherNoDto
     * @throws Exception
     */
    public void insert(PrpJvoucherNoDto prpJvoucherNoDto) throws Exception {
        // The debug branch copies this column list, so the logged text and the executed statement
        // name the same twenty columns in the same order.
        StringBuffer sql = new StringBuffer(200);
        sql.append("INSERT INTO PrpJvoucherNo (");
        sql.append("PayRefNo,");
        sql.append("SerialNo,");
        sql.append("PayRefNoType,");
        sql.append("PayRefCode,");
        sql.append("PayRefUnit,");
        sql.append("PayRefDate,");
        sql.append("Currency2,");
        sql.append("CenterCode,");
        sql.append("BranchCode,");
        sql.append("AccBookType,");
        sql.append("AccBookCode,");
        sql.append("YearMonth,");
        sql.append("VoucherNo,");
        sql.append("VoucherType,");
        sql.append("DiffVoucherNo,");
        sql.append("ReverseFlag,");
        sql.append("ReVoucherNo,");
        sql.append("RePayRefDate,");
        sql.append("Remark,");
        sql.append("OperateDate ");
        sql.append(") ");
        
        // The debug text puts values inline in quotes only so the log is easy to read and is never
        // executed; a null value appears as the word null inside quotes, and SerialNo, bound as an
        // int below, is the only value left unquoted.
        if(logger.isDebugEnabled()){
            // The factor of four only sets the starting capacity; StringBuffer grows as needed.
            StringBuffer debugSql = new StringBuffer(4*(sql.length()));
            debugSql.append(sql.toString());
            debugSql.append("VALUES(");
            debugSql.append("'").append(prpJvoucherNoDto.getPayRefNo()).append("',");
            debugSql.append("").append(prpJvoucherNoDto.getSerialNo()).append(",");
            debugSql.append("'").append(prpJvoucherNoDto.getPayRefNoType()).append("',");
            debugSql.append("'").append(prpJvoucherNoDto.getPayRefCode()).append("',");
            debugSql.append("'").append(prpJvoucherNoDto.getPayRefUnit()).append("',");
            debugSql.append("'").append(prpJvoucherNoDto.getPayRefDate()).append("',");
            debugSql.append("'").append(prpJvoucherNoDto.getCurrency2()).append("',");
            debugSql.append("'").append(prpJvoucherNoDto.getCenterCode()).append("',");
            debugSql.append("'").append(prpJvoucherNoDto.getBranchCode()).append("',");
            debugSql.append("'").append(prpJvoucherNoDto.getAccBookType()).append("',");
            debugSql.append("'").append(prpJvoucherNoDto.getAccBookCode()).append("',");
            debugSql.append("'").append(prpJvoucherNoDto.getYearMonth()).append("',");
            debugSql.append("'").append(prpJvoucherNoDto.getVoucherNo()).append("',");
            debugSql.append("'").append(prpJvoucherNoDto.getVoucherType()).append("',");
            debugSql.append("'").append(prpJvoucherNoDto.getDiffVoucherNo()).append("',");
            debugSql.append("'").append(prpJvoucherNoDto.getReverseFlag()).append("',");
            debugSql.append("'").append(prpJvoucherNoDto.getReVoucherNo()).append("',");
            debugSql.append("'").append(prpJvoucherNoDto.getRePayRefDate()).append("',");
            debugSql.append("'").append(prpJvoucherNoDto.getRemark()).append("',");
            debugSql.append("'").append(prpJvoucherNoDto.getOperateDate()).append("')");
            logger.debug(debugSql.toString());
        }
        // Placeholders are added only after the debug copy was taken: twenty question marks, one
        // for each listed column.
        sql.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
        dbManager.prepareStatement(sql.toString());
        // Indexes follow the column list: 1 is PayRefNo, 2 is SerialNo, on through 20 for
        // OperateDate. Adding or moving a column means changing the list, the placeholder count
        // and these indexes together. PayRefDate, RePayRefDate and OperateDate are bound with
        // setDateTime.
        dbManager.setString(1, prpJvoucherNoDto.getPayRefNo());
        dbManager.setInt(2, prpJvoucherNoDto.getSerialNo());
        dbManager.setString(3, prpJvoucherNoDto.getPayRefNoType());
        dbManager.setString(4, prpJvoucherNoDto.getPayRefCode());
        dbManager.setString(5, prpJvoucherNoDto.getPayRefUnit());
        dbManager.setDateTime(6, prpJvoucherNoDto.getPayRefDate());
        dbManager.setString(7, prpJvoucherNoDto.getCurrency2());
        dbManager.setString(8, prpJvoucherNoDto.getCenterCode());
        dbManager.setString(9, prpJvoucherNoDto.getBranchCode());
        dbManager.setString(10, prpJvoucherNoDto.getAccBookType());
        dbManager.setString(11, prpJvoucherNoDto.getAccBookCode());
        dbManager.setString(12, prpJvoucherNoDto.getYearMonth());
        dbManager.setString(13, prpJvoucherNoDto.getVoucherNo());
        dbManager.setString(14, prpJvoucherNoDto.getVoucherType());
        dbManager.setString(15, prpJvoucherNoDto.getDiffVoucherNo());
        dbManager.setString(16, prpJvoucherNoDto.getReverseFlag());
        dbManager.setString(17, prpJvoucherNoDto.getReVoucherNo());
        dbManager.setDateTime(18, prpJvoucherNoDto.getRePayRefDate());
        dbManager.setString(19, prpJvoucherNoDto.getRemark());
        dbManager.setDateTime(20, prpJvoucherNoDto.getOperateDate());
        // Runs the single insert; nothing here catches exceptions, so any failure from the manager
        // goes straight to the caller.
        dbManager.executePreparedUpdate();
    }

    /**
     * 向数据库插入一组数据记录
     *
     * @param prpJvoucherNoDtoDto
     * @throws Exception
     */
    public void insertAll(Collection prpJvoucherNoDtoDto) throws Exception {
        // Same twenty-column insert as insert, but prepared once and reused for every element of
        // the collection.
        StringBuffer sql = new StringBuffer(200);
        sql.append("INSERT INTO PrpJvoucherNo (");
        sql.append("PayRefNo,");
        sql.append("SerialNo,");
        sql.append("PayRefNoType,");
        sql.append("PayRefCode,");
        sql.append("PayRefUnit,");
        sql.append("PayRefDate,");
        sql.append("Currency2,");
        sql.append("CenterCode,");
        sql.append("BranchCode,");
        sql.append("AccBookType,");
        sql.append("AccBookCode,");
        sql.append("YearMonth,");
        sql.append("VoucherNo,");
        sql.append("VoucherType,");
        sql.append("DiffVoucherNo,");
        sql.append("ReverseFlag,");
        sql.append("ReVoucherNo,");
        sql.append("RePayRefDate,");
        sql.append("Remark,");
        sql.append("OperateDate ");
        sql.append(") ");
        sql.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
        // Only the placeholder template is logged here, not the values of each row.
        if (logger.isDebugEnabled()) {
            logger.debug(sql.toString());
        }
        dbManager.prepareStatement(sql.toString());
        PrpJvoucherNoDto prpJvoucherNoDto;
        // Each element must be a PrpJvoucherNoDto, or the cast throws ClassCastException partway
        // through, after the earlier elements have already been queued.
        for (Iterator i = prpJvoucherNoDtoDto.iterator(); i.hasNext();) {
            prpJvoucherNoDto = (PrpJvoucherNoDto)i.next();
            dbManager.setString(1, prpJvoucherNoDto.getPayRefNo());
            dbManager.setInt(2, prpJvoucherNoDto.getSerialNo());
            dbManager.setString(3, prpJvoucherNoDto.getPayRefNoType());
            dbManager.setString(4, prpJvoucherNoDto.getPayRefCode());
            dbManager.setString(5, prpJvoucherNoDto.getPayRefUnit());
            dbManager.setDateTime(6, prpJvoucherNoDto.getPayRefDate());
            dbManager.setString(7, prpJvoucherNoDto.getCurrency2());
            dbManager.setString(8, prpJvoucherNoDto.getCenterCode());
            dbManager.setString(9, prpJvoucherNoDto.getBranchCode());
            dbManager.setString(10, prpJvoucherNoDto.getAccBookType());
            dbManager.setString(11, prpJvoucherNoDto.getAccBookCode());
            dbManager.setString(12, prpJvoucherNoDto.getYearMonth());
            dbManager.setString(13, prpJvoucherNoDto.getVoucherNo());
            dbManager.setString(14, prpJvoucherNoDto.getVoucherType());
            dbManager.setString(15, prpJvoucherNoDto.getDiffVoucherNo());
            dbManager.setString(16, prpJvoucherNoDto.getReverseFlag());
            dbManager.setString(17, prpJvoucherNoDto.getReVoucherNo());
            dbManager.setDateTime(18, prpJvoucherNoDto.getRePayRefDate());
            dbManager.setString(19, prpJvoucherNoDto.getRemark());
            dbManager.setDateTime(20, prpJvoucherNoDto.getOperateDate());
            // Queues the current bindings; all twenty parameters are set again for each element,
            // so no value carries over from the previous one.
            dbManager.addBatch();
        }
        // The whole batch goes out in one call after the loop, so three DTOs give three queued
        // rows that are submitted together.
        dbManager.executePreparedUpdateBatch();
    }
    
    /**
     * 从数据库删除一条数据记录
     *
     * @param strPayRefNo
     * @param intSerialNo
     * @throws Exception
     */
    public void delete(String strPayRefNo,int intSerialNo) throws Exception {
        // Deletes the rows whose PayRefNo and SerialNo both match; the key values reach the
        // database only as bound parameters.
        StringBuffer sql = new StringBuffer(100);
        sql.append("DELETE FROM PrpJvoucherNo ");
        if (logger.isDebugEnabled()) {
            StringBuffer debugSql = new StringBuffer(4*(sql.length()));
            debugSql.append(sql.toString());
            debugSql.append("WHERE ");
            // The log writes AND while the real statement uses And; SQL keywords ignore case, so
            // both mean the same.
            debugSql.append("PayRefNo=").append("'").append(strPayRefNo).append("' AND ");
            debugSql.append("SerialNo=").append("").append(intSerialNo).append("");
            logger.debug(debugSql.toString());
        }
        sql.append("WHERE ");
        sql.append("PayRefNo = ? And ");
        sql.append("SerialNo = ?");
        dbManager.prepareStatement(sql.toString());
        dbManager.setString(1, strPayRefNo);
        	dbManager.setInt(2, intSerialNo);
        dbManager.executePreparedUpdate();
    }


    /**
     * 修改数据库中的一条数据记录
     *
     * @param prpJvoucherNoDto
     * @throws Exception
     */
    public void update(PrpJvoucherNoDto prpJvoucherNoDto) throws Exception {
        // Only the eighteen non-key columns are in SET; PayRefNo and SerialNo appear only in the
        // WHERE clause, so this method cannot change a record's key, and it changes nothing when
        // no row has that key.
        StringBuffer sql = new StringBuffer(200);
        sql.append("UPDATE PrpJvoucherNo SET ");
        sql.append("PayRefNoType = ?, ");
        sql.append("PayRefCode = ?, ");
        sql.append("PayRefUnit = ?, ");
        sql.append("PayRefDate = ?, ");
        sql.append("Currency2 = ?, ");
        sql.append("CenterCode = ?, ");
        sql.append("BranchCode = ?, ");
        sql.append("AccBookType = ?, ");
        sql.append("AccBookCode = ?, ");
        sql.append("YearMonth = ?, ");
        sql.append("VoucherNo = ?, ");
        sql.append("VoucherType = ?, ");
        sql.append("DiffVoucherNo = ?, ");
        sql.append("ReverseFlag = ?, ");
        sql.append("ReVoucherNo = ?, ");
        sql.append("RePayRefDate = ?, ");
        sql.append("Remark = ?, ");
        sql.append("OperateDate = ? ");
        // The debug text is built from scratch rather than copied from sql, because sql holds
        // placeholders; it lists the SET values and then the key condition.
        if (logger.isDebugEnabled()) {
            StringBuffer debugSql = new StringBuffer(4*(sql.length()));
            debugSql.append("UPDATE PrpJvoucherNo SET ");
            debugSql.append(new StringBuffer("PayRefNoType = '").append(prpJvoucherNoDto.getPayRefNoType()).append("', ").toString());
            debugSql.append(new StringBuffer("PayRefCode = '").append(prpJvoucherNoDto.getPayRefCode()).append("', ").toString());
            debugSql.append(new StringBuffer("PayRefUnit = '").append(prpJvoucherNoDto.getPayRefUnit()).append("', ").toString());
            debugSql.append(new StringBuffer("PayRefDate = '").append(prpJvoucherNoDto.getPayRefDate()).append("', ").toString());
            debugSql.append(new StringBuffer("Currency2 = '").append(prpJvoucherNoDto.getCurrency2()).append("', ").toString());
            debugSql.append(new StringBuffer("CenterCode = '").append(prpJvoucherNoDto.getCenterCode()).append("', ").toString());
            debugSql.append(new StringBuffer("BranchCode = '").append(prpJvoucherNoDto.getBranchCode()).append("', ").toString());
            debugSql.append(new StringBuffer("AccBookType = '").append(prpJvoucherNoDto.getAccBookType()).append("', ").toString());
            debugSql.append(new StringBuffer("AccBookCode = '").append(prpJvoucherNoDto.getAccBookCode()).append("', ").toString());
            debugSql.append(new StringBuffer("YearMonth = '").append(prpJvoucherNoDto.getYearMonth()).append("', ").toString());
            debugSql.append(new StringBuffer("VoucherNo = '").append(prpJvoucherNoDto.getVoucherNo()).append("', ").toString());
            debugSql.append(new StringBuffer("VoucherType = '").append(prpJvoucherNoDto.getVoucherType()).append("', ").toString());
            debugSql.append(new StringBuffer("DiffVoucherNo = '").append(prpJvoucherNoDto.getDiffVoucherNo()).append("', ").toString());
            debugSql.append(new StringBuffer("ReverseFlag = '").append(prpJvoucherNoDto.getReverseFlag()).append("', ").toString());
            debugSql.append(new StringBuffer("ReVoucherNo = '").append(prpJvoucherNoDto.getReVoucherNo()).append("', ").toString());
            debugSql.append(new StringBuffer("RePayRefDate = '").append(prpJvoucherNoDto.getRePayRefDate()).append("', ").toString());
            debugSql.append(new StringBuffer("Remark = '").append(prpJvoucherNoDto.getRemark()).append("', ").toString());
            debugSql.append(new StringBuffer("OperateDate = '").append(prpJvoucherNoDto.getOperateDate()).append("' ").toString());
            debugSql.append("WHERE ");
            debugSql.append("PayRefNo=").append("'").append(prpJvoucherNoDto.getPayRefNo()).append("' AND ");
            debugSql.append("SerialNo=").append("").append(prpJvoucherNoDto.getSerialNo()).append("");
            logger.debug(debugSql.toString());
        }
        sql.append("WHERE ");
        sql.append("PayRefNo = ? And ");
        sql.append("SerialNo = ?");
        dbManager.prepareStatement(sql.toString());
        // Indexes 1 to 18 follow the SET order, which starts at PayRefNoType, so they sit two
        // below the insert indexes; for example, PayRefDate is 6 in insert but 4 here.
        dbManager.setString(1, prpJvoucherNoDto.getPayRefNoType());
        dbManager.setString(2, prpJvoucherNoDto.getPayRefCode());
        dbManager.setString(3, prpJvoucherNoDto.getPayRefUnit());
        dbManager.setDateTime(4, prpJvoucherNoDto.getPayRefDate());
        dbManager.setString(5, prpJvoucherNoDto.getCurrency2());
        dbManager.setString(6, prpJvoucherNoDto.getCenterCode());
        dbManager.setString(7, prpJvoucherNoDto.getBranchCode());
        dbManager.setString(8, prpJvoucherNoDto.getAccBookType());
        dbManager.setString(9, prpJvoucherNoDto.getAccBookCode());
        dbManager.setString(10, prpJvoucherNoDto.getYearMonth());
        dbManager.setString(11, prpJvoucherNoDto.getVoucherNo());
        dbManager.setString(12, prpJvoucherNoDto.getVoucherType());
        dbManager.setString(13, prpJvoucherNoDto.getDiffVoucherNo());
        dbManager.setString(14, prpJvoucherNoDto.getReverseFlag());
        dbManager.setString(15, prpJvoucherNoDto.getReVoucherNo());
        dbManager.setDateTime(16, prpJvoucherNoDto.getRePayRefDate());
        dbManager.setString(17, prpJvoucherNoDto.getRemark());
        dbManager.setDateTime(18, prpJvoucherNoDto.getOperateDate());

        // The key values take the last two indexes, 19 and 20, matching the two placeholders in
        // the WHERE clause that comes after the SET list.
        dbManager.setString(19, prpJvoucherNoDto.getPayRefNo());
        dbManager.setInt(20, prpJvoucherNoDto.getSerialNo());
        
        dbManager.executePreparedUpdate();
    }

    
    /**
     * 从数据库查出一条数据记录
     *
     * @param strPayRefNo
     * @param intSerialNo
     * @return
     * @throws Exception
     */
    public PrpJvoucherNoDto findByPrimaryKey(String strPayRefNo,int intSerialNo) throws Exception {
        // Stays null unless a row is found, so callers get null back for a key with no record.
        PrpJvoucherNoDto prpJvoucherNoDto = null;
        StringBuffer sql = new StringBuffer(200);
        sql.append("SELECT ");
        sql.append("PayRefNo,");
        sql.append("SerialNo,");
        sql.append("PayRefNoType,");
        sql.append("PayRefCode,");
        sql.append("PayRefUnit,");
        sql.append("PayRefDate,");
        sql.append("Currency2,");
        sql.append("CenterCode,");
        sql.append("BranchCode,");
        sql.append("AccBookType,");
        sql.append("AccBookCode,");
        sql.append("YearMonth,");
        sql.append("VoucherNo,");
        sql.append("VoucherType,");
        sql.append("DiffVoucherNo,");
        sql.append("ReverseFlag,");
        sql.append("ReVoucherNo,");
        sql.append("RePayRefDate,");
        sql.append("Remark,");
        sql.append("OperateDate ");
        // The order of this select list fixes the result-set indexes read below: column 1 is
        // PayRefNo and column 20 is OperateDate, the same order as the insert.
        sql.append("FROM PrpJvoucherNo ");
        if (logger.isDebugEnabled()) {
            StringBuffer debugSql = new StringBuffer(4*(sql.length()));
            debugSql.append(sql.toString());
            debugSql.append("WHERE ");
            debugSql.append("PayRefNo=").append("'").append(strPayRefNo).append("' AND ");
            debugSql.append("SerialNo=").append("").append(intSerialNo).append("");
            logger.debug(debugSql.toString());
        }
        sql.append("WHERE ");
        sql.append("PayRefNo = ? And ");
        sql.append("SerialNo = ?");
        dbManager.prepareStatement(sql.toString());
        dbManager.setString(1, strPayRefNo);
	    	dbManager.setInt(2, intSerialNo);
        ResultSet rs = dbManager.executePreparedQuery();
        // Only the first row is read, even if more than one row matched the key.
        if (rs.next()) {
            prpJvoucherNoDto = new PrpJvoucherNoDto();
            prpJvoucherNoDto.setPayRefNo(dbManager.getString(rs, 1));
            prpJvoucherNoDto.setSerialNo(dbManager.getInt(rs, 2));
            prpJvoucherNoDto.setPayRefNoType(dbManager.getString(rs, 3));
            prpJvoucherNoDto.setPayRefCode(dbManager.getString(rs, 4));
            prpJvoucherNoDto.setPayRefUnit(dbManager.getString(rs, 5));
            // Date columns are read with getDateTime, which gets 13 as well as the column index;
            // the other fields use getString or getInt by position.
            prpJvoucherNoDto.setPayRefDate(dbManager.getDateTime(rs,13, 6));
            prpJvoucherNoDto.setCurrency2(dbManager.getString(rs, 7));
            prpJvoucherNoDto.setCenterCode(dbManager.getString(rs, 8));
            prpJvoucherNoDto.setBranchCode(dbManager.getString(rs, 9));
            prpJvoucherNoDto.setAccBookType(dbManager.getString(rs, 10));
            prpJvoucherNoDto.setAccBookCode(dbManager.getString(rs, 11));
            prpJvoucherNoDto.setYearMonth(dbManager.getString(rs, 12));
            prpJvoucherNoDto.setVoucherNo(dbManager.getString(rs, 13));
            prpJvoucherNoDto.setVoucherType(dbManager.getString(rs, 14));
            prpJvoucherNoDto.setDiffVoucherNo(dbManager.getString(rs, 15));
            prpJvoucherNoDto.setReverseFlag(dbManager.getString(rs, 16));
            prpJvoucherNoDto.setReVoucherNo(dbManager.getString(rs, 17));
            prpJvoucherNoDto.setRePayRefDate(dbManager.getDateTime(rs,13, 18));
            prpJvoucherNoDto.setRemark(dbManager.getString(rs, 19));
            prpJvoucherNoDto.setOperateDate(dbManager.getDateTime(rs,13, 20));
        } // ~if
        rs.close();
        return prpJvoucherNoDto;
    }

    /**
     * 根据条件从数据库查出多条数据记录
     *
     * @param strConditions
     * @param iStartPage
     * @param iPageSize
     * @return
     * @throws Exception
     */
    public Collection findByConditions(String strConditions,int iStartPage,int iPageSize) throws Exception {
        // iPageSize is also the starting capacity of the list, so a negative value makes the
        // ArrayList constructor throw IllegalArgumentException before any query runs; the
        // one-argument overload passes 0.
        Collection prpJvoucherNoDtoDto = new ArrayList(iPageSize);
        PrpJvoucherNoDto prpJvoucherNoDto = null;
        StringBuffer sql = new StringBuffer(200);
        sql.append("SELECT ");
        sql.append("PayRefNo,");
        sql.append("SerialNo,");
        sql.append("PayRefNoType,");
        sql.append("PayRefCode,");
        sql.append("PayRefUnit,");
        sql.append("PayRefDate,");
        sql.append("Currency2,");
        sql.append("CenterCode,");
        sql.append("BranchCode,");
        sql.append("AccBookType,");
        sql.append("AccBookCode,");
        sql.append("YearMonth,");
        sql.append("VoucherNo,");
        sql.append("VoucherType,");
        sql.append("DiffVoucherNo,");
        sql.append("ReverseFlag,");
        sql.append("ReVoucherNo,");
        sql.append("RePayRefDate,");
        sql.append("Remark,");
        sql.append("OperateDate ");
        sql.append("FROM PrpJvoucherNo WHERE ");
        // strConditions is appended as it is after WHERE, so it must be a complete boolean
        // expression such as PayRefNo='X'; any ORDER BY it carries decides which rows fall on
        // which page.
        sql.append(strConditions);
        if (logger.isDebugEnabled()) {
            logger.debug(sql.toString());
        }
        // Runs as a plain statement, not a prepared one, because the condition text is already
        // part of the SQL.
        ResultSet rs = dbManager.executeQuery(sql.toString());
        int i = 0;
        // For pages after the first, the number of rows to skip, iPageSize*(iStartPage-1), goes to
        // locate; page 3 with size 10 passes 20.
        if(iStartPage > 1){
            dbManager.locate(rs, iPageSize*(iStartPage-1));
        }
        while (rs.next()) {
            i++;
            // The counter limits rows only when iStartPage is positive. From page 1 on, reading
            // stops once iPageSize rows are taken; a start page of 0 or below reads every
            // remaining row. With iStartPage 2 and iPageSize 0, the first row sets i to 1, which
            // is above 0, so the result is empty.
            if (iStartPage > 0) {
                if (i > iPageSize) {
                    break;
                } // ~if
            } // ~if
            prpJvoucherNoDto = new PrpJvoucherNoDto();
            prpJvoucherNoDto.setPayRefNo(dbManager.getString(rs, 1));
            prpJvoucherNoDto.setSerialNo(dbManager.getInt(rs, 2));
            prpJvoucherNoDto.setPayRefNoType(dbManager.getString(rs, 3));
            prpJvoucherNoDto.setPayRefCode(dbManager.getString(rs, 4));
            prpJvoucherNoDto.setPayRefUnit(dbManager.getString(rs, 5));
            prpJvoucherNoDto.setPayRefDate(dbManager.getDateTime(rs,13, 6));
            prpJvoucherNoDto.setCurrency2(dbManager.getString(rs, 7));
            prpJvoucherNoDto.setCenterCode(dbManager.getString(rs, 8));
            prpJvoucherNoDto.setBranchCode(dbManager.getString(rs, 9));
            prpJvoucherNoDto.setAccBookType(dbManager.getString(rs, 10));
            prpJvoucherNoDto.setAccBookCode(dbManager.getString(rs, 11));
            prpJvoucherNoDto.setYearMonth(dbManager.getString(rs, 12));
            prpJvoucherNoDto.setVoucherNo(dbManager.getString(rs, 13));
            prpJvoucherNoDto.setVoucherType(dbManager.getString(rs, 14));
            prpJvoucherNoDto.setDiffVoucherNo(dbManager.getString(rs, 15));
            prpJvoucherNoDto.setReverseFlag(dbManager.getString(rs, 16));
            prpJvoucherNoDto.setReVoucherNo(dbManager.getString(rs, 17));
            prpJvoucherNoDto.setRePayRefDate(dbManager.getDateTime(rs,13, 18));
            prpJvoucherNoDto.setRemark(dbManager.getString(rs, 19));
            prpJvoucherNoDto.setOperateDate(dbManager.getDateTime(rs,13, 20));
            prpJvoucherNoDtoDto.add(prpJvoucherNoDto);
        } // ~while
        rs.close();
        return prpJvoucherNoDtoDto;
    }

    /**
     * 根据条件从数据库查出多条数据记录
     *
     * @param strConditions
     * @return
     * @throws Exception
     */
    public Collection findByConditions(String strConditions) throws Exception {
        // Passing 0 for both start page and page size skips locate and the page limit, so every
        // matching row is returned.
        return findByConditions(strConditions, 0, 0);
    }

    /**
     * 根据条件从数据库删除数据记录
     *
     * @param strConditions
     * @return
     * @throws Exception
     */
    public int deleteByConditions(String strConditions) throws Exception{
        StringBuffer sql = new StringBuffer(100);
        // The WHERE keyword is always there, so the caller's condition alone decides which rows
        // go; the method returns the count that executeUpdate reports.
        sql.append("DELETE FROM PrpJvoucherNo WHERE ");
        sql.append(strConditions);
        if (logger.isDebugEnabled()) {
            logger.debug(sql.toString());
        }
        int iDeletes = dbManager.executeUpdate(sql.toString());
        return iDeletes;
    }

    /**
     * Takes the same kind of condition text as findByConditions; for example, 25 matching rows
     * read with page size 10 fill pages 1 to 3 with 10, 10 and 5 rows.
     */
    public int getCount(String strConditions) throws Exception {
        // -1 is only a starting value; the read below always overwrites it, or the method throws
        // first.
        int iCount = -1;
        StringBuffer sql = new StringBuffer(100);
        sql.append("SELECT count(*) FROM PrpJvoucherNo WHERE ");
        sql.append(strConditions);
        if (logger.isDebugEnabled()) {
            logger.debug(sql.toString());
        }
        ResultSet rs = dbManager.executeQuery(sql.toString());
        // The result of next is not checked because count(*) without GROUP BY always returns
        // exactly one row, which holds 0 when nothing matches.
        rs.next();
        iCount = dbManager.getInt(rs, 1);
        rs.close();
        return iCount;
    }

}
