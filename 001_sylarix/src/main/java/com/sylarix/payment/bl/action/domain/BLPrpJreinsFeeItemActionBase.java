/*
 * Fee-item records are handled here through a DBPrpJreinsFeeItem delegate. Every public method
 * wraps the caller's DBManager in a new delegate and makes one call on it. Opening, committing and
 * closing the connection stay with the caller. The finders and getCount replace a blank condition
 * with "1=1" so the delegate always gets a non-empty filter, and the paged finder pairs a count
 * with a page fetch to build a PageRecord.
 */
package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.PrpJreinsFeeItemDto;
import com.sylarix.payment.resource.dtofactory.domain.DBPrpJreinsFeeItem;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.util.ArrayList;
import java.util.Collection;

public class BLPrpJreinsFeeItemActionBase
{
    //产生日志输出器
    private static Logger logger = Logger.getLogger(BLPrpJreinsFeeItemActionBase.class);

    public BLPrpJreinsFeeItemActionBase() {
    }

    public void insert(DBManager dbManager,PrpJreinsFeeItemDto prpJreinsFeeItemDto) throws Exception
    {
        DBPrpJreinsFeeItem dbPrpJreinsFeeItem = new DBPrpJreinsFeeItem(dbManager);
        dbPrpJreinsFeeItem.insert(prpJreinsFeeItemDto);
    }

    /**
     * A row is picked out by accNo, payAccNo, payNo and itemNo together, the same four values
     * findByPrimaryKey takes.
     */
    public void delete(DBManager dbManager,String accNo ,String payAccNo ,int payNo ,int itemNo) throws Exception
    {
    	DBPrpJreinsFeeItem dbPrpJreinsFeeItem = new DBPrpJreinsFeeItem(dbManager);
        dbPrpJreinsFeeItem.delete(accNo ,payAccNo , payNo , itemNo) ;
    }

    /**
     * The condition reaches the delegate exactly as given; unlike the finders, a blank string is
     * not turned into "1=1".
     */
    public void deleteByConditions(DBManager dbManager,String strConditions) throws Exception
    {
    	DBPrpJreinsFeeItem dbPrpJreinsFeeItem = new DBPrpJreinsFeeItem(dbManager);
        dbPrpJreinsFeeItem.deleteByConditions(strConditions);
    }

    public void update(DBManager dbManager,PrpJreinsFeeItemDto prpJreinsFeeItemDto) throws Exception
    {
    	DBPrpJreinsFeeItem dbPrpJreinsFeeItem = new DBPrpJreinsFeeItem(dbManager);
        dbPrpJreinsFeeItem.update(prpJreinsFeeItemDto);
    }

    public PrpJreinsFeeItemDto findByPrimaryKey(DBManager dbManager,String accNo ,String payAccNo ,int payNo ,int itemNo) throws Exception
    {
    	DBPrpJreinsFeeItem dbPrpJreinsFeeItem = new DBPrpJreinsFeeItem(dbManager);
        PrpJreinsFeeItemDto prpJreinsFeeItemDto = null;
        prpJreinsFeeItemDto = dbPrpJreinsFeeItem.findByPrimaryKey(accNo ,payAccNo , payNo , itemNo );
        return prpJreinsFeeItemDto;
    }

    public PageRecord findByConditions(DBManager dbManager,String strConditions, int pageNo, int rowsPerPage) throws Exception
    {
    	DBPrpJreinsFeeItem dbPrpJreinsFeeItem = new DBPrpJreinsFeeItem(dbManager);
        Collection collResult = new ArrayList();

        // Whitespace-only input such as "  " becomes "1=1", which matches every row; a null
        // condition throws here when trim() is called.
        if (strConditions.trim().length() == 0) {
            strConditions = "1=1";
        }

        // The count covers the whole filter, not one page, so the PageRecord can report the full
        // total next to the rows for pageNo. The count uses the condition only after it passes
        // through SqlUtils.getWherePartForGetCount.
        int totalRecords = dbPrpJreinsFeeItem.getCount(SqlUtils.getWherePartForGetCount(strConditions));
        collResult = dbPrpJreinsFeeItem.findByConditions(strConditions, pageNo, rowsPerPage);

        PageRecord pr = new PageRecord(totalRecords, pageNo, 1, rowsPerPage, collResult);
        return pr;
    }

    public Collection findByConditions(DBManager dbManager,String strConditions) throws Exception
    {
    	DBPrpJreinsFeeItem dbPrpJreinsFeeItem = new DBPrpJreinsFeeItem(dbManager);
        Collection collResult = new ArrayList();

        if (strConditions.trim().length() == 0) {
            strConditions = "1=1";
        }

        collResult = dbPrpJreinsFeeItem.findByConditions(strConditions);
        return collResult;
    }

    public int getCount(DBManager dbManager,String strConditions) throws Exception
    {
    	DBPrpJreinsFeeItem dbPrpJreinsFeeItem = new DBPrpJreinsFeeItem(dbManager);

        if (strConditions.trim().length() == 0) {
            strConditions = "1=1";
        }

        // Here the raw condition is counted directly, without SqlUtils.getWherePartForGetCount.
        int totalRecords = dbPrpJreinsFeeItem.getCount(strConditions);

        return totalRecords;
    }
}
