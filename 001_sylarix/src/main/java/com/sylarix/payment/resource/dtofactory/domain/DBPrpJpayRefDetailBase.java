/*
 * Reads and writes rows of the PrpJPayRefDetail table as PrpJpayRefDetailDto objects, using one
 * DBManager given at construction for every statement. Each method builds its SQL text and logs a
 * readable form when debug logging is on. It then either prepares a statement and binds values by
 * position, or runs a text query with a WHERE fragment the caller supplies. The pair PayRefNo and
 * SerialNo is the key that delete, update and findByPrimaryKey match on. The read methods copy
 * columns 1 to 13 into a new DTO in the order of their SELECT list.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.payment.dto.domain.PrpJpayRefDetailDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * <p>Description: <C>PrpJPayRefDetail</C>表的数据库操作基类.</p>
 */
public class DBPrpJpayRefDetailBase
{
    /**
     * 数据库操作对象
     */
    protected DBManager dbManager = null;
    /**
     * 输出日志对象
     */
    private static Logger logger = Logger.getLogger(com.sylarix.payment.resource.dtofactory.domain.DBPrpJpayRefDetailBase.class);

    /**
     * 构造方法
     * @param dbManager DBManager DBManager
     */
    public DBPrpJpayRefDetailBase(DBManager dbManager)
    {
        // Kept for the object's lifetime and used by every method. The class holds no other state
        // between calls, so all statements issued by one instance go through this manager.
        this.dbManager = dbManager;
    }


    /**
     * 向<C>PrpJPayRefDetail</C>表持久化提交PrpJpayRefDetailDto, PrpJpayRefDetailDto中的属性名称和表字段对应.
     * @param prpJPayRefDetailDto PrpJpayRefDetailDto
     * @throws Exception AS的SQLException或其他的Exception，请根据AS的定义修改类名
     */
    public void insert(PrpJpayRefDetailDto prpJPayRefDetailDto) throws Exception
    {
        StringBuffer sql = new StringBuffer(200);

        // The column order here fixes the placeholder numbers bound below: PayRefNo is 1 and Flag
        // is 13. Adding or moving a column means renumbering every setter in this method and in
        // insertAll.
        sql.append("INSERT INTO PrpJPayRefDetail (");
        sql.append("PayRefNo,");
        sql.append("SerialNo,");
        sql.append("PayWay,");
        sql.append("CheckType,");
        sql.append("CheckNo,");
        sql.append("BankCode,");
        sql.append("BankName,");
        sql.append("AccountNo,");
        sql.append("AccountName,");
        sql.append("Currency2,");
        sql.append("PayRefFee,");
        sql.append("PayRefDate,");
        sql.append("Flag ");
        sql.append(") ");
        if (logger.isDebugEnabled())
        {
            StringBuffer sbDebug = new StringBuffer(sql.length() * 4);
            sbDebug.append(sql.toString());
            sbDebug.append("VALUES(");
            sbDebug.append("'").append(prpJPayRefDetailDto.getPayRefNo()).append("',");
            // SerialNo and PayRefFee are written without quotes to match their numeric setters. A
            // null string field appears in the log as the word null, because StringBuffer.append
            // prints null that way.
            sbDebug.append("").append(prpJPayRefDetailDto.getSerialNo()).append(",");
            sbDebug.append("'").append(prpJPayRefDetailDto.getPayWay()).append("',");
            sbDebug.append("'").append(prpJPayRefDetailDto.getCheckType()).append("',");
            sbDebug.append("'").append(prpJPayRefDetailDto.getCheckNo()).append("',");
            sbDebug.append("'").append(prpJPayRefDetailDto.getBankCode()).append("',");
            sbDebug.append("'").append(prpJPayRefDetailDto.getBankName()).append("',");
            sbDebug.append("'").append(prpJPayRefDetailDto.getAccountNo()).append("',");
            sbDebug.append("'").append(prpJPayRefDetailDto.getAccountName()).append("',");
            sbDebug.append("'").append(prpJPayRefDetailDto.getCurrency2()).append("',");
            sbDebug.append("").append(prpJPayRefDetailDto.getPayRefFee()).append(",");
            sbDebug.append("'").append(prpJPayRefDetailDto.getPayRefDate()).append("',");
            sbDebug.append("'").append(prpJPayRefDetailDto.getFlag()).append("')");
            logger.debug(sbDebug.toString());
        }
        sql.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)");

        // Parameters can only be bound after prepareStatement. Indexes 1 to 13 follow the column
        // list above, key first.
        dbManager.prepareStatement(sql.toString());
        dbManager.setString(1, prpJPayRefDetailDto.getPayRefNo());
        dbManager.setInt(2, prpJPayRefDetailDto.getSerialNo());
        dbManager.setString(3, prpJPayRefDetailDto.getPayWay());
        dbManager.setString(4, prpJPayRefDetailDto.getCheckType());
        dbManager.setString(5, prpJPayRefDetailDto.getCheckNo());
        dbManager.setString(6, prpJPayRefDetailDto.getBankCode());
        dbManager.setString(7, prpJPayRefDetailDto.getBankName());
        dbManager.setString(8, prpJPayRefDetailDto.getAccountNo());
        dbManager.setString(9, prpJPayRefDetailDto.getAccountName());
        dbManager.setString(10, prpJPayRefDetailDto.getCurrency2());
        dbManager.setDouble(11, prpJPayRefDetailDto.getPayRefFee());
        dbManager.setDateTime(12, prpJPayRefDetailDto.getPayRefDate());
        dbManager.setString(13, prpJPayRefDetailDto.getFlag());
        // Runs the single-row insert. Nothing is caught here, so any database error reaches the
        // caller as the declared Exception.
        dbManager.executePreparedUpdate();
    }


    /**
     * 向<C>PrpJPayRefDetail</C>表持久化提交多个PrpJpayRefDetailDto.
     * @param prpJPayRefDetailDtoCollection Collection
     * @throws Exception AS的SQLException或其他的Exception，请根据AS的定义修改类名
     */
    public void insertAll(Collection prpJPayRefDetailDtoCollection) throws Exception
    {
        StringBuffer sql = new StringBuffer(200);
        sql.append("INSERT INTO PrpJPayRefDetail (");
        sql.append("PayRefNo,");
        sql.append("SerialNo,");
        sql.append("PayWay,");
        sql.append("CheckType,");
        sql.append("CheckNo,");
        sql.append("BankCode,");
        sql.append("BankName,");
        sql.append("AccountNo,");
        sql.append("AccountName,");
        sql.append("Currency2,");
        sql.append("PayRefFee,");
        sql.append("PayRefDate,");
        sql.append("Flag ");
        sql.append(") ");
        // Unlike insert, the placeholders are appended before logging, so only the parameterised
        // statement is logged and no per-row values are.
        sql.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)");
        if (logger.isDebugEnabled())
        {
            logger.debug(sql.toString());
        }
        // Prepared once and reused. Each loop pass rebinds all 13 parameters and queues them with
        // addBatch.
        dbManager.prepareStatement(sql.toString());

        PrpJpayRefDetailDto prpJPayRefDetailDto;
        Iterator i = prpJPayRefDetailDtoCollection.iterator();
        while (i.hasNext())
        {
            prpJPayRefDetailDto = (PrpJpayRefDetailDto) i.next();
            dbManager.setString(1, prpJPayRefDetailDto.getPayRefNo());
            dbManager.setInt(2, prpJPayRefDetailDto.getSerialNo());
            dbManager.setString(3, prpJPayRefDetailDto.getPayWay());
            dbManager.setString(4, prpJPayRefDetailDto.getCheckType());
            dbManager.setString(5, prpJPayRefDetailDto.getCheckNo());
            dbManager.setString(6, prpJPayRefDetailDto.getBankCode());
            dbManager.setString(7, prpJPayRefDetailDto.getBankName());
            dbManager.setString(8, prpJPayRefDetailDto.getAccountNo());
            dbManager.setString(9, prpJPayRefDetailDto.getAccountName());
            dbManager.setString(10, prpJPayRefDetailDto.getCurrency2());
            dbManager.setDouble(11, prpJPayRefDetailDto.getPayRefFee());
            dbManager.setDateTime(12, prpJPayRefDetailDto.getPayRefDate());
            dbManager.setString(13, prpJPayRefDetailDto.getFlag());
            dbManager.addBatch();
        }

        // Sends every queued parameter set in one batch call; a collection of three DTOs gives
        // three sets under the one statement.
        dbManager.executePreparedUpdateBatch();
    }


    /**
     * 按照主键删除<C>PrpJPayRefDetail</C>表记录.
     * @param payRefNo String
     * @param serialNo int
     * @throws Exception AS的SQLException或其他的Exception，请根据AS的定义修改类名
     */
    public void delete(String payRefNo, int serialNo) throws Exception
    {
        //产生SQL语句
        StringBuffer sql = new StringBuffer(100);
        // The debug text shows the key as literals, while the executed statement binds payRefNo as
        // parameter 1 and serialNo as parameter 2. Only rows matching both parts of the key are
        // affected.
        sql.append("DELETE FROM PrpJPayRefDetail ");
        if (logger.isDebugEnabled())
        {
            StringBuffer sbDebug = new StringBuffer(sql.length() * 4);
            sbDebug.append(sql.toString());
            sbDebug.append("WHERE ");
            sbDebug.append("PayRefNo=").append("'").append(payRefNo).append("' AND ");
            sbDebug.append("SerialNo=").append("").append(serialNo).append("");
            logger.debug(sbDebug.toString());
        }
        sql.append("WHERE ");
        sql.append("PayRefNo = ? And ");
        sql.append("SerialNo = ?");

        dbManager.prepareStatement(sql.toString());
        dbManager.setString(1, payRefNo);
        dbManager.setInt(2, serialNo);
        dbManager.executePreparedUpdate();
    }


    /**
     * 向<C>PrpJPayRefDetail</C>表更新提交PrpJpayRefDetailDto.
     * @param prpJPayRefDetailDto PrpJpayRefDetailDto
     * @throws Exception AS的SQLException或其他的Exception，请根据AS的定义修改类名
     */
    public void update(PrpJpayRefDetailDto prpJPayRefDetailDto) throws Exception
    {
        StringBuffer sql = new StringBuffer(200);
        // Only the eleven non-key columns are SET. PayRefNo and SerialNo are left unchanged and
        // act only as the match condition. Nothing in this method checks how many rows changed.
        sql.append("UPDATE PrpJPayRefDetail SET ");
        sql.append("PayWay = ?, ");
        sql.append("CheckType = ?, ");
        sql.append("CheckNo = ?, ");
        sql.append("BankCode = ?, ");
        sql.append("BankName = ?, ");
        sql.append("AccountNo = ?, ");
        sql.append("AccountName = ?, ");
        sql.append("Currency2 = ?, ");
        sql.append("PayRefFee = ?, ");
        sql.append("PayRefDate = ?, ");
        sql.append("Flag = ? ");
        if (logger.isDebugEnabled())
        {
            StringBuffer sbDebug = new StringBuffer(sql.length() * 4);
            sbDebug.append("UPDATE PrpJPayRefDetail SET ");
            sbDebug.append(new StringBuffer("PayWay = '").append(prpJPayRefDetailDto.getPayWay()).append("', ").toString());
            sbDebug.append(new StringBuffer("CheckType = '").append(prpJPayRefDetailDto.getCheckType()).append("', ").toString());
            sbDebug.append(new StringBuffer("CheckNo = '").append(prpJPayRefDetailDto.getCheckNo()).append("', ").toString());
            sbDebug.append(new StringBuffer("BankCode = '").append(prpJPayRefDetailDto.getBankCode()).append("', ").toString());
            sbDebug.append(new StringBuffer("BankName = '").append(prpJPayRefDetailDto.getBankName()).append("', ").toString());
            sbDebug.append(new StringBuffer("AccountNo = '").append(prpJPayRefDetailDto.getAccountNo()).append("', ").toString());
            sbDebug.append(new StringBuffer("AccountName = '").append(prpJPayRefDetailDto.getAccountName()).append("', ").toString());
            sbDebug.append(new StringBuffer("Currency2 = '").append(prpJPayRefDetailDto.getCurrency2()).append("', ").toString());
            sbDebug.append(new StringBuffer("PayRefFee = ").append(prpJPayRefDetailDto.getPayRefFee()).append(", ").toString());
            sbDebug.append(new StringBuffer("PayRefDate = '").append(prpJPayRefDetailDto.getPayRefDate()).append("', ").toString());
            sbDebug.append(new StringBuffer("Flag = '").append(prpJPayRefDetailDto.getFlag()).append("' ").toString());

            sbDebug.append("WHERE ");
            sbDebug.append("PayRefNo=").append("'").append(prpJPayRefDetailDto.getPayRefNo()).append("' AND ");
            sbDebug.append("SerialNo=").append("").append(prpJPayRefDetailDto.getSerialNo()).append("");
            logger.debug(sbDebug.toString());
        }
        sql.append("WHERE ");
        sql.append("PayRefNo = ? And ");
        sql.append("SerialNo = ?");

        dbManager.prepareStatement(sql.toString());
        // The SET values take indexes 1 to 11 in the order of the SET list, and the key fills 12
        // and 13 for the WHERE clause. This is the reverse of insert, where the key comes first.
        dbManager.setString(1, prpJPayRefDetailDto.getPayWay());
        dbManager.setString(2, prpJPayRefDetailDto.getCheckType());
        dbManager.setString(3, prpJPayRefDetailDto.getCheckNo());
        dbManager.setString(4, prpJPayRefDetailDto.getBankCode());
        dbManager.setString(5, prpJPayRefDetailDto.getBankName());
        dbManager.setString(6, prpJPayRefDetailDto.getAccountNo());
        dbManager.setString(7, prpJPayRefDetailDto.getAccountName());
        dbManager.setString(8, prpJPayRefDetailDto.getCurrency2());
        dbManager.setDouble(9, prpJPayRefDetailDto.getPayRefFee());
        dbManager.setDateTime(10, prpJPayRefDetailDto.getPayRefDate());
        dbManager.setString(11, prpJPayRefDetailDto.getFlag());
        dbManager.setString(12, prpJPayRefDetailDto.getPayRefNo());
        dbManager.setInt(13, prpJPayRefDetailDto.getSerialNo());
        dbManager.executePreparedUpdate();
    }


    /**
     * <C>PrpJPayRefDetail</C>表按照主键条件返回PrpJpayRefDetailDto.
     * @param payRefNo String
     * @param serialNo int
     * @throws Exception AS的SQLException或其他的Exception，请根据AS的定义修改类名
     * @return PrpJpayRefDetailDto
     */
    public PrpJpayRefDetailDto findByPrimaryKey(String payRefNo, int serialNo) throws Exception
    {
        //产生SQL语句
        StringBuffer sql = new StringBuffer(200);
        // The order of the SELECT list fixes the column indexes used when reading the row below.
        sql.append("SELECT ");
        sql.append("PayRefNo,");
        sql.append("SerialNo,");
        sql.append("PayWay,");
        sql.append("CheckType,");
        sql.append("CheckNo,");
        sql.append("BankCode,");
        sql.append("BankName,");
        sql.append("AccountNo,");
        sql.append("AccountName,");
        sql.append("Currency2,");
        sql.append("PayRefFee,");
        sql.append("PayRefDate,");
        sql.append("Flag ");
        sql.append("FROM PrpJPayRefDetail ");
        if (logger.isDebugEnabled())
        {
            StringBuffer sbDebug = new StringBuffer(sql.length() * 4);
            sbDebug.append(sql.toString());
            sbDebug.append("WHERE ");
            sbDebug.append("PayRefNo=").append("'").append(payRefNo).append("' AND ");
            sbDebug.append("SerialNo=").append("").append(serialNo).append("");
            logger.debug(sbDebug.toString());
        }
        sql.append("WHERE ");
        sql.append("PayRefNo = ? And ");
        sql.append("SerialNo = ?");

        dbManager.prepareStatement(sql.toString());
        dbManager.setString(1, payRefNo);
        dbManager.setInt(2, serialNo);

        //执行查询
        ResultSet rs = dbManager.executePreparedQuery();

        //将查询结果转换成PrpJpayRefDetailDto
        PrpJpayRefDetailDto dto = null;

        // At most one row is read. If no row has this key, dto stays null and null is returned, so
        // callers must check for it.
        if (rs.next())
        {
            dto = new PrpJpayRefDetailDto();
            dto.setPayRefNo(dbManager.getString(rs, 1));
            dto.setSerialNo(dbManager.getInt(rs, 2));
            dto.setPayWay(dbManager.getString(rs, 3));
            dto.setCheckType(dbManager.getString(rs, 4));
            dto.setCheckNo(dbManager.getString(rs, 5));
            dto.setBankCode(dbManager.getString(rs, 6));
            dto.setBankName(dbManager.getString(rs, 7));
            dto.setAccountNo(dbManager.getString(rs, 8));
            dto.setAccountName(dbManager.getString(rs, 9));
            dto.setCurrency2(dbManager.getString(rs, 10));
            dto.setPayRefFee(dbManager.getDouble(rs, 11));
            dto.setPayRefDate(dbManager.getDateTime(rs, 13,12));
            dto.setFlag(dbManager.getString(rs, 13));
        }

        //关闭ResultSet
        rs.close();

        return dto;
    }


    /**
     * 根据查询条件，结果返回一组PrpJpayRefDetail,pageNo从1开始.
     * @param conditions String
     * @param pageNo int
     * @param rowsPerPage int
     * @throws Exception AS的SQLException或其他的Exception，请根据AS的定义修改类名
     * @return Collection
     */
    public Collection findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception
    {
        StringBuffer sql = new StringBuffer(200);
        sql.append("SELECT ");
        sql.append("PayRefNo,");
        sql.append("SerialNo,");
        sql.append("PayWay,");
        sql.append("CheckType,");
        sql.append("CheckNo,");
        sql.append("BankCode,");
        sql.append("BankName,");
        sql.append("AccountNo,");
        sql.append("AccountName,");
        sql.append("Currency2,");
        sql.append("PayRefFee,");
        sql.append("PayRefDate,");
        sql.append("Flag ");
        sql.append("FROM PrpJPayRefDetail WHERE ");
        // conditions is appended verbatim after WHERE, so it must be a complete SQL condition. A
        // caller wanting every row has to pass an expression that is true for all rows, such as
        // 1=1.
        sql.append(conditions);
        if (logger.isDebugEnabled())
        {
            logger.debug(sql.toString());
        }

        ResultSet rs = dbManager.executeQuery(sql.toString());

        //定位第一条记录
        int k = 0;
        // For example, with pageNo 3 and rowsPerPage 10, dbManager.locate is given 20, the number
        // of rows on the earlier pages, and the loop then collects up to 10 rows. pageNo 1 or less
        // skips locate. rowsPerPage also sizes the ArrayList below, so a negative value makes its
        // constructor throw IllegalArgumentException.
        if (pageNo > 1)
        {
            dbManager.locate(rs, rowsPerPage * (pageNo - 1));
        }

        //分页查询控制
        Collection prpJpayRefDetailDtos = new ArrayList(rowsPerPage);
        PrpJpayRefDetailDto dto = null;

        while (rs.next())
        {
            k++;
            // The limit applies only when pageNo is positive. With pageNo 0, as the one-argument
            // overload passes, or with a negative pageNo, every remaining row is collected. With
            // rowsPerPage 10 the loop breaks when k reaches 11. With rowsPerPage 0 and a positive
            // pageNo, it breaks at once and the result is empty.
            if (pageNo > 0)
            {
                if (k > rowsPerPage)
                {
                    break;
                }
            }
            dto = new PrpJpayRefDetailDto();

            // Same column-to-field mapping as findByPrimaryKey, so a change to the SELECT list
            // must be made in both methods.
            dto.setPayRefNo(dbManager.getString(rs, 1));
            dto.setSerialNo(dbManager.getInt(rs, 2));
            dto.setPayWay(dbManager.getString(rs, 3));
            dto.setCheckType(dbManager.getString(rs, 4));
            dto.setCheckNo(dbManager.getString(rs, 5));
            dto.setBankCode(dbManager.getString(rs, 6));
            dto.setBankName(dbManager.getString(rs, 7));
            dto.setAccountNo(dbManager.getString(rs, 8));
            dto.setAccountName(dbManager.getString(rs, 9));
            dto.setCurrency2(dbManager.getString(rs, 10));
            dto.setPayRefFee(dbManager.getDouble(rs, 11));
            dto.setPayRefDate(dbManager.getDateTime(rs, 13,12));
            dto.setFlag(dbManager.getString(rs, 13));

            prpJpayRefDetailDtos.add(dto);
        }

        //关闭ResultSet
        rs.close();

        return prpJpayRefDetailDtos;
    }


    /**
     * 根据查询条件，结果返回一组PrpJpayRefDetail.
     * @param conditions String
     * @throws Exception AS的SQLException或其他的Exception，请根据AS的定义修改类名
     * @return Collection
     */
    public Collection findByConditions(String conditions) throws Exception
    {
        // Passing 0 for both page arguments skips locate and the page limit, so all matching rows
        // are returned in one collection.
        return this.findByConditions(conditions, 0, 0);
    }


    /**
     * 根据查询条件结果删除.
     * @param conditions String
     * @throws Exception AS的SQLException或其他的Exception，请根据AS的定义修改类名
     * @return int
     */
    public int deleteByConditions(String conditions) throws Exception
    {
        StringBuffer sql = new StringBuffer(100);
        // conditions is appended verbatim, as in findByConditions. The method returns whatever row
        // count dbManager.executeUpdate reports for the delete.
        sql.append("DELETE FROM PrpJPayRefDetail WHERE ");
        sql.append(conditions);
        if (logger.isDebugEnabled())
        {
            logger.debug(sql.toString());
        }
        int deleteRowCount = dbManager.executeUpdate(sql.toString());
        return deleteRowCount;
    }


    /**
     * 根据查询条件返回记录条数.
     * @param conditions String
     * @throws Exception AS的SQLException或其他的Exception，请根据AS的定义修改类名
     * @return int
     */
    public int getCount(String conditions) throws Exception
    {
        //在数据库中查询记录条数的初始值为－1
        int recordCount = -1;
        //产生sql语句
        StringBuffer sql = new StringBuffer(100);
        // count(*) without GROUP BY gives exactly one row. The cursor is moved onto it before
        // column 1 is read, and that value replaces the initial -1.
        sql.append("SELECT count(*) FROM PrpJPayRefDetail WHERE ");
        sql.append(conditions);
        if (logger.isDebugEnabled())
        {
            logger.debug(sql.toString());
        }

        //执行查询
        ResultSet rs = dbManager.executeQuery(sql.toString());
        rs.next();
        recordCount = dbManager.getInt(rs, 1);

        //回收资源
        rs.close();
        return recordCount;
    }
}
