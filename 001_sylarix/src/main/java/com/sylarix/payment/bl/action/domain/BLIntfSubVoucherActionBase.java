package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.IntfSubVoucherDto;
import com.sylarix.payment.resource.dtofactory.domain.DBIntfSubVoucher;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.util.ArrayList;
import java.util.Collection;

/**
 * <p>ClassName: BLIntfSubVoucherActionBase.java</p>
 * <p>Description:凭证明细(子表) Action Base Class</p>
 */

public class BLIntfSubVoucherActionBase
{
    private static Logger logger = Logger.getLogger(BLIntfSubVoucherActionBase.class);

    /**
     * 新增一条数据
     *
     * @param dbManager DBManager
     * @param dto DomainDto
     */
    public void insert(DBManager dbManager, IntfSubVoucherDto dto) throws Exception
    {
        // A new DBIntfSubVoucher is built per call, sharing the caller's DBManager and its
        // transaction.
        DBIntfSubVoucher  dbIntfSubVoucher = new DBIntfSubVoucher(dbManager);
        dbIntfSubVoucher.insert(dto);
    }

    /**
     * 按照主键删除一条记录
     *
     * @param dbManager DBManager
     * @param suffixNo int
     * @param voucherNo String
     * @param branchCode String
     * @param centerCode String
     * @param yearMonth String
     * @param accBookType String
     * @param accBookCode String

     */
    public void delete(DBManager dbManager, int suffixNo, String voucherNo, String branchCode,
                       String centerCode, String yearMonth, String accBookType, String accBookCode) throws Exception
    {
        DBIntfSubVoucher  dbIntfSubVoucher = new DBIntfSubVoucher(dbManager);
        // Unlike the main voucher, the key here begins with the int suffixNo and then voucherNo,
        // branch before center, then yearMonth and the two book fields. Keep this order when
        // calling.
        dbIntfSubVoucher.delete(suffixNo, voucherNo, branchCode, centerCode, yearMonth, accBookType, accBookCode);
    }

    /**
     * 按照指定条件删除记录
     *
     * @param dbManager 数据库连接
     * @param conditions 筛选条件
     * @throws Exception
     */
    public void deleteByConditions(DBManager dbManager, String conditions) throws Exception
    {
        DBIntfSubVoucher  dbIntfSubVoucher = new DBIntfSubVoucher(dbManager);
        // Conditions are not defaulted here, so a blank string goes to the DB layer as is.
        dbIntfSubVoucher.deleteByConditions(conditions);
    }

    /**
     * 按照主键更新一条记录
     *
     * @param dbManager DBManager
     * @param dto DomainDto
     */
    public void update(DBManager dbManager, IntfSubVoucherDto dto) throws Exception
    {
        DBIntfSubVoucher  dbIntfSubVoucher = new DBIntfSubVoucher(dbManager);
        dbIntfSubVoucher.update(dto);
    }

    /**
     * 按照主键查询出一条记录
     *
     * @param dbManager DBManager
     * @param suffixNo int
     * @param voucherNo String
     * @param branchCode String
     * @param centerCode String
     * @param yearMonth String
     * @param accBookType String
     * @param accBookCode String

     * @return DomainDto
     */
    public IntfSubVoucherDto findByPrimaryKey(DBManager dbManager, int suffixNo, String voucherNo, String branchCode,
                                              String centerCode, String yearMonth, String accBookType, String accBookCode) throws Exception
    {
        DBIntfSubVoucher  dbIntfSubVoucher = new DBIntfSubVoucher(dbManager);
        IntfSubVoucherDto dto = null;
        // The argument order must match delete: suffixNo, voucherNo, branch, center, yearMonth,
        // book type, book code.
        dto = dbIntfSubVoucher.findByPrimaryKey(suffixNo, voucherNo, branchCode, centerCode, yearMonth, accBookType, accBookCode);
        return dto;
    }

    /**
     * 带分页组件根据查询条件查询数据
     *
     * @param dbManager 数据库连接
     * @param conditions 条件
     * @param pageNo 页码
     * @param rowsPerPage 每页行数
     * @return PageRecord
     * @throws Exception
     */
    public PageRecord findByConditions(DBManager dbManager, String conditions, int pageNo, int rowsPerPage) throws Exception
    {
        DBIntfSubVoucher  dbIntfSubVoucher = new DBIntfSubVoucher(dbManager);
        Collection collection = new ArrayList();

        // A blank filter is replaced by "1=1"; a null filter throws a NullPointerException when
        // trim() is called.
        if (conditions.trim().length() == 0)
            conditions = "1=1";

        // The count ignores paging and uses the WHERE part that SqlUtils takes from the
        // conditions, so it gives the full number of matching rows.
        int size= dbIntfSubVoucher.getCount(SqlUtils.getWherePartForGetCount(conditions));
        collection = dbIntfSubVoucher.findByConditions(conditions, pageNo, rowsPerPage);
        // The third PageRecord argument is fixed at 1 in every call shown.
        PageRecord pageRecord = new PageRecord(size, pageNo, 1, rowsPerPage, collection);
        return pageRecord;
    }

    /**
     * 用传入的筛选条件查询数据
     *
     * @param dbManager 数据库连接
     * @param conditions 筛选条件
     * @return Collection< Dto >
     * @throws Exception
     */
    public Collection findByConditions(DBManager dbManager, String conditions) throws Exception
    {
        DBIntfSubVoucher  dbIntfSubVoucher = new DBIntfSubVoucher(dbManager);
        Collection collection = new ArrayList();

        // A blank filter returns every detail line in a single collection.
        if (conditions.trim().length() == 0)
            conditions = "1=1";

        collection = dbIntfSubVoucher.findByConditions(conditions);
        return collection;
    }

    /**
     * 用传入的筛选条件取得记录数
     *
     * @param dbManager 数据库连接
     * @param conditions 筛选条件
     * @return int 记录的条数
     * @throws Exception
     */
    public int getCount(DBManager dbManager, String conditions) throws Exception
    {
        DBIntfSubVoucher  dbIntfSubVoucher = new DBIntfSubVoucher(dbManager);

        if (conditions.trim().length() == 0)
            conditions = "1=1";

        // The conditions are counted as passed; only the "1=1" default has been applied.
        int size= dbIntfSubVoucher.getCount(conditions);
        return size;
    }
}
