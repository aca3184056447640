package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.IntfMainVoucherDto;
import com.sylarix.payment.resource.dtofactory.domain.DBIntfMainVoucher;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.util.ArrayList;
import java.util.Collection;

/**
 * <p>ClassName: BLIntfMainVoucherActionBase.java</p>
 * <p>Description:凭证(主表) Action Base Class</p>
 */

public class BLIntfMainVoucherActionBase
{
    private static Logger logger = Logger.getLogger(BLIntfMainVoucherActionBase.class);

    /**
     * 新增一条数据
     *
     * @param dbManager DBManager
     * @param dto DomainDto
     */
    public void insert(DBManager dbManager, IntfMainVoucherDto dto) throws Exception
    {
        // Each call opens a new DBIntfMainVoucher on the given DBManager; commit and rollback stay
        // with the caller.
        DBIntfMainVoucher  dbIntfMainVoucher = new DBIntfMainVoucher(dbManager);
        dbIntfMainVoucher.insert(dto);
    }

    /**
     * 按照主键删除一条记录
     *
     * @param dbManager DBManager
     * @param centerCode String
     * @param branchCode String
     * @param yearMonth String
     * @param voucherNo String
     * @param accBookType String
     * @param accBookCode String

     */
    public void delete(DBManager dbManager, String centerCode, String branchCode,
                       String yearMonth, String voucherNo, String accBookType, String accBookCode) throws Exception
    {
        DBIntfMainVoucher  dbIntfMainVoucher = new DBIntfMainVoucher(dbManager);
        // The key order is center, branch, yearMonth, voucherNo, then book type and book code; a
        // swap in this order would address the wrong voucher.
        dbIntfMainVoucher.delete(centerCode, branchCode, yearMonth, voucherNo, accBookType, accBookCode);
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
        DBIntfMainVoucher  dbIntfMainVoucher = new DBIntfMainVoucher(dbManager);
        // The conditions are not checked, so an empty string is passed straight through to the DB
        // layer.
        dbIntfMainVoucher.deleteByConditions(conditions);
    }

    /**
     * 按照主键更新一条记录
     *
     * @param dbManager DBManager
     * @param dto DomainDto
     */
    public void update(DBManager dbManager, IntfMainVoucherDto dto) throws Exception
    {
        DBIntfMainVoucher  dbIntfMainVoucher = new DBIntfMainVoucher(dbManager);
        dbIntfMainVoucher.update(dto);
    }

    /**
     * 按照主键查询出一条记录
     *
     * @param dbManager DBManager
     * @param centerCode String
     * @param branchCode String
     * @param yearMonth String
     * @param voucherNo String
     * @param accBookType String
     * @param accBookCode String

     * @return DomainDto
     */
    public IntfMainVoucherDto findByPrimaryKey(DBManager dbManager, String centerCode, String branchCode,
                                               String yearMonth, String voucherNo, String accBookType, String accBookCode) throws Exception
    {
        DBIntfMainVoucher  dbIntfMainVoucher = new DBIntfMainVoucher(dbManager);
        IntfMainVoucherDto dto = null;
        // If no voucher matches the six-part key, the result is whatever the DB class returns.
        dto = dbIntfMainVoucher.findByPrimaryKey(centerCode, branchCode, yearMonth, voucherNo, accBookType, accBookCode);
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
        DBIntfMainVoucher  dbIntfMainVoucher = new DBIntfMainVoucher(dbManager);
        Collection collection = new ArrayList();

        // A blank filter becomes "1=1" so the count and page still build valid SQL; a null filter
        // throws before any query runs.
        if (conditions.trim().length() == 0)
            conditions = "1=1";

        // The total count uses only the WHERE part taken from the conditions, and the page query
        // uses the full conditions.
        int size= dbIntfMainVoucher.getCount(SqlUtils.getWherePartForGetCount(conditions));
        collection = dbIntfMainVoucher.findByConditions(conditions, pageNo, rowsPerPage);
        // The third PageRecord argument is always 1 in every call shown.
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
        DBIntfMainVoucher  dbIntfMainVoucher = new DBIntfMainVoucher(dbManager);
        Collection collection = new ArrayList();

        // With a blank filter this loads every main voucher row in one call.
        if (conditions.trim().length() == 0)
            conditions = "1=1";

        collection = dbIntfMainVoucher.findByConditions(conditions);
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
        DBIntfMainVoucher  dbIntfMainVoucher = new DBIntfMainVoucher(dbManager);

        if (conditions.trim().length() == 0)
            conditions = "1=1";

        // The conditions string is counted as given, with no getWherePartForGetCount step as in
        // the paged query.
        int size= dbIntfMainVoucher.getCount(conditions);
        return size;
    }
}
