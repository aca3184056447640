package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBPrpLlossfy;
import com.sylarix.account.schema.PrpLlossfyDto;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Every method wraps the caller's DBManager in a new DBPrpLlossfy. The caller owns the connection
 * and any transaction.
 */
public class BLPrpLlossfyActionBase{

    private static Log logger = LogFactory.getLog(BLPrpLlossfyActionBase.class);

    /**
     * 增加一条新的记录
     *
     * @param db DBManager
     * @param dto PrpLlossfyDto : PrpLlossfy的DTO，这个新增纪录的内容
     * @throws java.lang.Exception
     */
    public void insert(DBManager db, PrpLlossfyDto dto) throws Exception {
        DBPrpLlossfy dbPrpLlossfy = new DBPrpLlossfy(db);
        dbPrpLlossfy.insert(dto);
    }

    /**
     * 删除一条记录
     *
     * @param db DBManager
     * @param compensateNo String : 这个删除纪录的主键
     * @param compensateSerialNo String : 这个删除纪录的主键
     * @param serialNo int : 这个删除纪录的主键：序号
     * @throws java.lang.Exception
     */
    public void delete(DBManager db, String compensateNo, String compensateSerialNo, int serialNo) throws Exception {
        DBPrpLlossfy dbPrpLlossfy = new DBPrpLlossfy(db);
        dbPrpLlossfy.delete(compensateNo,compensateSerialNo,serialNo);
    }

    /**
     * 按照特定条件删除纪录
     * @param db DBManager
     * @param conditions String : SQL条件
     * @throws java.lang.Exception
     */
    public void deleteByConditions(DBManager db, String conditions) throws Exception {
        // conditions is passed on as given, without the blank-to-"1=1" substitution applied by the
        // query methods.
        DBPrpLlossfy dbPrpLlossfy = new DBPrpLlossfy(db);
        dbPrpLlossfy.deleteByConditions(conditions);
    }

    /**
     * 修改一条纪录
     * @param db DBManager
     * @param dto PrpLlossfyDto :PrpLlossfy的DTO，也包含了需要修改纪录的主键
     * @throws java.lang.Exception
     */
    public void update(DBManager db, PrpLlossfyDto dto) throws Exception {
        DBPrpLlossfy dbPrpLlossfy = new DBPrpLlossfy(db);
        dbPrpLlossfy.update(dto);
    }

    /**
     * 查找PrpLlossfy主键或唯一键相等的一条记录
     * @param db DBManager
     * @param compensateNo String : PrpLlossfy主键或唯一键
     * @param compensateSerialNo String : PrpLlossfy主键或唯一键
     * @param serialNo int : PrpLlossfy主键或唯一键 序号
     * @return PrpLlossfyDto
     * @throws java.lang.Exception
     */
    public PrpLlossfyDto findByPrimaryKey(DBManager db, String compensateNo, String compensateSerialNo, int serialNo) throws Exception {
        DBPrpLlossfy dbPrpLlossfy = new DBPrpLlossfy(db);
        PrpLlossfyDto dto = null;
        dto = dbPrpLlossfy.findByPrimaryKey(compensateNo,compensateSerialNo,serialNo);
        return dto;
    }

    /**
     * 分页并按照条件的取PrpLlossfy表的记录
     * @param db DBManager
     * @param conditions String     SQL条件
     * @param pageNo int            取第n页的记录
     * @param rowsPerPage int       每页有 rowsPerPage条记录
     * @return PageRecord组件
     * @throws java.lang.Exception
     */
    public PageRecord findByConditions(DBManager db, String conditions, int pageNo, int rowsPerPage) throws Exception {
        DBPrpLlossfy dbPrpLlossfy = new DBPrpLlossfy(db);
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
        totalCount = dbPrpLlossfy.getCount(SqlUtils.getWherePartForGetCount(conditions));
        pageData = dbPrpLlossfy.findByConditions(conditions, pageNo, rowsPerPage);
        // totalCount counts rows over all pages; the third argument is always 1.
        pageRecord = new PageRecord(totalCount, pageNo, 1, rowsPerPage, pageData);
        return pageRecord;
    }

    /**
     * 按照条件的取PrpLlossfy表的记录
     * @param db DBManager
     * @param conditions String     SQL条件
     * @return Collection
     * @throws java.lang.Exception
     */
    public Collection findByConditions(DBManager db, String conditions) throws Exception {
        DBPrpLlossfy dbPrpLlossfy = new DBPrpLlossfy(db);
        Collection pageData = new ArrayList();
        if(conditions.trim().length()==0){
            conditions = "1=1";
        }
        pageData = dbPrpLlossfy.findByConditions(conditions);
        return pageData;
    }

    /**
     * 取PrpLlossfy表的记录数
     * @param db DBManager
     * @param conditions String SQL条件
     * @return int 满足添条件的记录数
     * @throws java.lang.Exception
     */
    public int getCount(DBManager db, String conditions) throws Exception {
        DBPrpLlossfy dbPrpLlossfy = new DBPrpLlossfy(db);
        int totalCount = 0;
        if(conditions.trim().length()==0){
            conditions = "1=1";
        }
        totalCount = dbPrpLlossfy.getCount(conditions);
        return totalCount;
    }
}
