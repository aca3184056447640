package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBPrpLcompensatefy;
import com.sylarix.account.schema.PrpLcompensatefyDto;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Every method wraps the caller's DBManager in a new DBPrpLcompensatefy. Opening, committing and
 * closing the connection stay with the caller.
 */
public class BLPrpLcompensatefyActionBase{

    private static Log logger = LogFactory.getLog(BLPrpLcompensatefyActionBase.class);

    /**
     * 增加一条新的记录
     *
     * @param db DBManager
     * @param dto PrpLcompensatefyDto : PrpLcompensatefy的DTO，这个新增纪录的内容
     * @throws java.lang.Exception
     */
    public void insert(DBManager db, PrpLcompensatefyDto dto) throws Exception {
        DBPrpLcompensatefy dbPrpLcompensatefy = new DBPrpLcompensatefy(db);
        dbPrpLcompensatefy.insert(dto);
    }

    /**
     * 删除一条记录
     *
     * @param db DBManager
     * @param compensateNo String : 这个删除纪录的主键
     * @throws java.lang.Exception
     */
    public void delete(DBManager db, String compensateNo) throws Exception {
        // Deletion is keyed on compensateNo alone, while findByPrimaryKey takes compensateNo and
        // compensateSerialNo.
        DBPrpLcompensatefy dbPrpLcompensatefy = new DBPrpLcompensatefy(db);
        dbPrpLcompensatefy.delete(compensateNo);
    }

    /**
     * 按照特定条件删除纪录
     * @param db DBManager
     * @param conditions String : SQL条件
     * @throws java.lang.Exception
     */
    public void deleteByConditions(DBManager db, String conditions) throws Exception {
        // conditions goes through as given, without the blank-to-"1=1" substitution used by the
        // query methods.
        DBPrpLcompensatefy dbPrpLcompensatefy = new DBPrpLcompensatefy(db);
        dbPrpLcompensatefy.deleteByConditions(conditions);
    }

    /**
     * 修改一条纪录
     * @param db DBManager
     * @param dto PrpLcompensatefyDto :PrpLcompensatefy的DTO，也包含了需要修改纪录的主键
     * @throws java.lang.Exception
     */
    public void update(DBManager db, PrpLcompensatefyDto dto) throws Exception {
        DBPrpLcompensatefy dbPrpLcompensatefy = new DBPrpLcompensatefy(db);
        dbPrpLcompensatefy.update(dto);
    }

    /**
     * 查找PrpLcompensatefy主键或唯一键相等的一条记录
     * @param db DBManager
     * @param compensateNo String : PrpLcompensatefy主键或唯一键
     * @param compensateSerialNo String : PrpLcompensatefy主键或唯一键
     * @return PrpLcompensatefyDto
     * @throws java.lang.Exception
     */
    public PrpLcompensatefyDto findByPrimaryKey(DBManager db, String compensateNo, String compensateSerialNo) throws Exception {
        DBPrpLcompensatefy dbPrpLcompensatefy = new DBPrpLcompensatefy(db);
        PrpLcompensatefyDto dto = null;
        dto = dbPrpLcompensatefy.findByPrimaryKey(compensateNo,compensateSerialNo);
        return dto;
    }

    /**
     * 分页并按照条件的取PrpLcompensatefy表的记录
     * @param db DBManager
     * @param conditions String     SQL条件
     * @param pageNo int            取第n页的记录
     * @param rowsPerPage int       每页有 rowsPerPage条记录
     * @return PageRecord组件
     * @throws java.lang.Exception
     */
    public PageRecord findByConditions(DBManager db, String conditions, int pageNo, int rowsPerPage) throws Exception {
        DBPrpLcompensatefy dbPrpLcompensatefy = new DBPrpLcompensatefy(db);
        Collection pageData = new ArrayList();
        PageRecord pageRecord = null;
        int totalCount = 0;
        // A blank condition becomes "1=1" so the WHERE clause stays valid and matches every row. A
        // null conditions throws NullPointerException at trim().
        if(conditions.trim().length()==0){
            conditions = "1=1";
        }
        // The count uses a where part derived by SqlUtils from conditions; the page query gets
        // conditions unchanged.
        totalCount = dbPrpLcompensatefy.getCount(SqlUtils.getWherePartForGetCount(conditions));
        pageData = dbPrpLcompensatefy.findByConditions(conditions, pageNo, rowsPerPage);
        // totalCount is the number of rows over all pages; the third argument is always 1.
        pageRecord = new PageRecord(totalCount, pageNo, 1, rowsPerPage, pageData);
        return pageRecord;
    }

    /**
     * 按照条件的取PrpLcompensatefy表的记录
     * @param db DBManager
     * @param conditions String     SQL条件
     * @return Collection
     * @throws java.lang.Exception
     */
    public Collection findByConditions(DBManager db, String conditions) throws Exception {
        DBPrpLcompensatefy dbPrpLcompensatefy = new DBPrpLcompensatefy(db);
        Collection pageData = new ArrayList();
        if(conditions.trim().length()==0){
            conditions = "1=1";
        }
        pageData = dbPrpLcompensatefy.findByConditions(conditions);
        return pageData;
    }

    /**
     * 取PrpLcompensatefy表的记录数
     * @param db DBManager
     * @param conditions String SQL条件
     * @return int 满足添条件的记录数
     * @throws java.lang.Exception
     */
    public int getCount(DBManager db, String conditions) throws Exception {
        DBPrpLcompensatefy dbPrpLcompensatefy = new DBPrpLcompensatefy(db);
        int totalCount = 0;
        if(conditions.trim().length()==0){
            conditions = "1=1";
        }
        totalCount = dbPrpLcompensatefy.getCount(conditions);
        return totalCount;
    }
}
