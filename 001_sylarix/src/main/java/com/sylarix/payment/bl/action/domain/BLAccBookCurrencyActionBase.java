package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.AccBookCurrencyDto;
import com.sylarix.payment.resource.dtofactory.domain.DBAccBookCurrency;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.util.ArrayList;
import java.util.Collection;

/**
 * <p>ClassName: BLAccBookCurrencyActionBase.java</p>
 * <p>Description:帐本表对应币种信息 Action Base Class</p>
 */

public class BLAccBookCurrencyActionBase
{
    private static Logger logger = Logger.getLogger(BLAccBookCurrencyActionBase.class);

    /**
     * 新增一条数据
     *
     * @param dbManager DBManager
     * @param dto DomainDto
     */
    public void insert(DBManager dbManager, AccBookCurrencyDto dto) throws Exception
    {
        // A new DBAccBookCurrency is built on every call, so all work runs on the caller's
        // DBManager and inside whatever transaction that caller holds.
        DBAccBookCurrency  dbAccBookCurrency = new DBAccBookCurrency(dbManager);
        dbAccBookCurrency.insert(dto);
    }

    /**
     * 按照主键删除一条记录
     *
     * @param dbManager DBManager
     * @param centerCode String
     * @param branchCode String
     * @param accBookType String
     * @param accBookCode String
     * @param currencyCode String

     */
    public void delete(DBManager dbManager, String centerCode, String branchCode,
                       String accBookType, String accBookCode, String currencyCode) throws Exception
    {
        DBAccBookCurrency  dbAccBookCurrency = new DBAccBookCurrency(dbManager);
        // The five key parts must come in this order: center, branch, book type, book code,
        // currency.
        dbAccBookCurrency.delete(centerCode, branchCode, accBookType, accBookCode, currencyCode);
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
        DBAccBookCurrency  dbAccBookCurrency = new DBAccBookCurrency(dbManager);
        // The conditions string is passed on unchanged, so an empty string is not replaced by
        // "1=1" here as it is in the query methods.
        dbAccBookCurrency.deleteByConditions(conditions);
    }

    /**
     * 按照主键更新一条记录
     *
     * @param dbManager DBManager
     * @param dto DomainDto
     */
    public void update(DBManager dbManager, AccBookCurrencyDto dto) throws Exception
    {
        DBAccBookCurrency  dbAccBookCurrency = new DBAccBookCurrency(dbManager);
        dbAccBookCurrency.update(dto);
    }

    /**
     * 按照主键查询出一条记录
     *
     * @param dbManager DBManager
     * @param centerCode String
     * @param branchCode String
     * @param accBookType String
     * @param accBookCode String
     * @param currencyCode String

     * @return DomainDto
     */
    public AccBookCurrencyDto findByPrimaryKey(DBManager dbManager, String centerCode, String branchCode,
                                               String accBookType, String accBookCode, String currencyCode) throws Exception
    {
        DBAccBookCurrency  dbAccBookCurrency = new DBAccBookCurrency(dbManager);
        AccBookCurrencyDto dto = null;
        // This returns whatever the DB class gives back for a key with no matching row; the method
        // does not check for that case.
        dto = dbAccBookCurrency.findByPrimaryKey(centerCode, branchCode, accBookType, accBookCode, currencyCode);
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
        DBAccBookCurrency  dbAccBookCurrency = new DBAccBookCurrency(dbManager);
        Collection collection = new ArrayList();

        // An empty or blank filter is turned into "1=1" so the query matches all rows. A null
        // filter throws NullPointerException here.
        if (conditions.trim().length() == 0)
            conditions = "1=1";

        // The count is taken with only the WHERE part that SqlUtils extracts from the conditions,
        // so the total does not depend on the page asked for.
        int size= dbAccBookCurrency.getCount(SqlUtils.getWherePartForGetCount(conditions));
        collection = dbAccBookCurrency.findByConditions(conditions, pageNo, rowsPerPage);
        // The total size, page number and page rows are packed together; the third argument is
        // always 1.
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
        DBAccBookCurrency  dbAccBookCurrency = new DBAccBookCurrency(dbManager);
        Collection collection = new ArrayList();

        // A blank filter becomes "1=1", so every row is returned in one collection with no paging.
        if (conditions.trim().length() == 0)
            conditions = "1=1";

        collection = dbAccBookCurrency.findByConditions(conditions);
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
        DBAccBookCurrency  dbAccBookCurrency = new DBAccBookCurrency(dbManager);

        if (conditions.trim().length() == 0)
            conditions = "1=1";

        // The conditions go to getCount as given, unlike the paged query, which passes them
        // through SqlUtils.getWherePartForGetCount first.
        int size= dbAccBookCurrency.getCount(conditions);
        return size;
    }
}
