/*
 * Accounting-item records are handled here by passing each call to a DBPrtDartiItem built around
 * the caller's DBManager. The caller keeps ownership of the connection. The finders and getCount
 * replace a blank filter with "1=1", and the paged finder gets a total count plus one page of rows
 * to fill a PageRecord.
 */
package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.PrtDartiItemDto;
import com.sylarix.payment.resource.dtofactory.domain.DBPrtDartiItem;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.util.ArrayList;
import java.util.Collection;

public class BLPrtDartiItemActionBase
{
    //产生日志输出器
    private static Logger logger = Logger.getLogger(BLPrtDartiItemActionBase.class);

    public BLPrtDartiItemActionBase() {
    }

    public void insert(DBManager dbManager,PrtDartiItemDto prtDartiItemDto) throws Exception
    {
        DBPrtDartiItem dbPrtDartiItem = new DBPrtDartiItem(dbManager);
        dbPrtDartiItem.insert(prtDartiItemDto);
    }

    /**
     * The key has seven parts: accYear, optType, accType, treatyType, accItemCode, voucherType and
     * articleFlag. They are passed in that order, the same order findByPrimaryKey uses.
     */
    public void delete(DBManager dbManager,String accYear ,String optType ,String accType ,String treatyType ,String accItemCode ,String voucherType ,String articleFlag) throws Exception
    {
    	DBPrtDartiItem dbPrtDartiItem = new DBPrtDartiItem(dbManager);
        dbPrtDartiItem.delete(accYear ,optType , accType , treatyType , accItemCode , voucherType , articleFlag) ;
    }

    /**
     * A blank condition is passed on as it is, not replaced with "1=1".
     */
    public void deleteByConditions(DBManager dbManager,String strConditions) throws Exception
    {
    	DBPrtDartiItem dbPrtDartiItem = new DBPrtDartiItem(dbManager);
        dbPrtDartiItem.deleteByConditions(strConditions);
    }

    public void update(DBManager dbManager,PrtDartiItemDto prtDartiItemDto) throws Exception
    {
    	DBPrtDartiItem dbPrtDartiItem = new DBPrtDartiItem(dbManager);
        dbPrtDartiItem.update(prtDartiItemDto);
    }

    public PrtDartiItemDto findByPrimaryKey(DBManager dbManager,String accYear ,String optType ,String accType ,String treatyType ,String accItemCode ,String voucherType ,String articleFlag) throws Exception
    {
    	DBPrtDartiItem dbPrtDartiItem = new DBPrtDartiItem(dbManager);
        PrtDartiItemDto prtDartiItemDto = null;
        prtDartiItemDto = dbPrtDartiItem.findByPrimaryKey(accYear ,optType , accType , treatyType , accItemCode , voucherType , articleFlag );
        return prtDartiItemDto;
    }

    public PageRecord findByConditions(DBManager dbManager,String strConditions, int pageNo, int rowsPerPage) throws Exception
    {
    	DBPrtDartiItem dbPrtDartiItem = new DBPrtDartiItem(dbManager);
        Collection collResult = new ArrayList();

        // A whitespace-only filter becomes "1=1" so that every row matches; a null one throws when
        // trimmed.
        if (strConditions.trim().length() == 0) {
            strConditions = "1=1";
        }

        // The total counts every match of the filter after SqlUtils.getWherePartForGetCount has
        // been applied, and the page fetch that follows uses the original condition.
        int totalRecords = dbPrtDartiItem.getCount(SqlUtils.getWherePartForGetCount(strConditions));
        collResult = dbPrtDartiItem.findByConditions(strConditions, pageNo, rowsPerPage);

        PageRecord pr = new PageRecord(totalRecords, pageNo, 1, rowsPerPage, collResult);
        return pr;
    }

    public Collection findByConditions(DBManager dbManager,String strConditions) throws Exception
    {
    	DBPrtDartiItem dbPrtDartiItem = new DBPrtDartiItem(dbManager);
        Collection collResult = new ArrayList();

        if (strConditions.trim().length() == 0) {
            strConditions = "1=1";
        }

        collResult = dbPrtDartiItem.findByConditions(strConditions);
        return collResult;
    }

    public int getCount(DBManager dbManager,String strConditions) throws Exception
    {
    	DBPrtDartiItem dbPrtDartiItem = new DBPrtDartiItem(dbManager);

        if (strConditions.trim().length() == 0) {
            strConditions = "1=1";
        }

        // The condition is counted as given, without the SqlUtils step from the paged finder.
        int totalRecords = dbPrtDartiItem.getCount(strConditions);

        return totalRecords;
    }
}
