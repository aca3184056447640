/*
 * Settlement payment records are handled here by handing each operation to a DBPrpJreinsPayment
 * built around the caller's DBManager. No method opens, commits or closes the manager, so
 * transaction scope belongs to the caller. The condition finders and getCount send "1=1" in place
 * of a blank filter, and the paged finder combines a total count with one page of rows in a
 * PageRecord.
 */
package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.PrpJreinsPaymentDto;
import com.sylarix.payment.resource.dtofactory.domain.DBPrpJreinsPayment;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.util.ArrayList;
import java.util.Collection;

public class BLPrpJreinsPaymentActionBase
{
    //产生日志输出器
    private static Logger logger = Logger.getLogger(BLPrpJreinsPaymentActionBase.class);

    public BLPrpJreinsPaymentActionBase() {
    }

    public void insert(DBManager dbManager,PrpJreinsPaymentDto prpJreinsPaymentDto) throws Exception
    {
        DBPrpJreinsPayment dbPrpJreinsPayment = new DBPrpJreinsPayment(dbManager);
        dbPrpJreinsPayment.insert(prpJreinsPaymentDto);
    }

    /**
     * The key is the four-value combination accNo, payAccNo, payNo and payRefTimes, the same one
     * findByPrimaryKey uses.
     */
    public void delete(DBManager dbManager,String accNo ,String payAccNo ,int payNo ,int payRefTimes) throws Exception
    {
    	DBPrpJreinsPayment dbPrpJreinsPayment = new DBPrpJreinsPayment(dbManager);
        dbPrpJreinsPayment.delete(accNo ,payAccNo , payNo , payRefTimes) ;
    }

    /**
     * No blank check is made here, so the condition text reaches the delegate unchanged.
     */
    public void deleteByConditions(DBManager dbManager,String strConditions) throws Exception
    {
    	DBPrpJreinsPayment dbPrpJreinsPayment = new DBPrpJreinsPayment(dbManager);
        dbPrpJreinsPayment.deleteByConditions(strConditions);
    }

    public void update(DBManager dbManager,PrpJreinsPaymentDto prpJreinsPaymentDto) throws Exception
    {
    	DBPrpJreinsPayment dbPrpJreinsPayment = new DBPrpJreinsPayment(dbManager);
        dbPrpJreinsPayment.update(prpJreinsPaymentDto);
    }

    public PrpJreinsPaymentDto findByPrimaryKey(DBManager dbManager,String accNo ,String payAccNo ,int payNo ,int payRefTimes) throws Exception
    {
    	DBPrpJreinsPayment dbPrpJreinsPayment = new DBPrpJreinsPayment(dbManager);
        PrpJreinsPaymentDto prpJreinsPaymentDto = null;
        prpJreinsPaymentDto = dbPrpJreinsPayment.findByPrimaryKey(accNo ,payAccNo , payNo , payRefTimes );
        return prpJreinsPaymentDto;
    }

    public PageRecord findByConditions(DBManager dbManager,String strConditions, int pageNo, int rowsPerPage) throws Exception
    {
    	DBPrpJreinsPayment dbPrpJreinsPayment = new DBPrpJreinsPayment(dbManager);
        Collection collResult = new ArrayList();

        // A condition of only whitespace is swapped for "1=1" so that it matches all rows; a null
        // condition throws on trim().
        if (strConditions.trim().length() == 0) {
            strConditions = "1=1";
        }

        // The total is taken over the full filter after SqlUtils.getWherePartForGetCount has
        // reshaped it, while the fetch below uses the original condition with pageNo and
        // rowsPerPage.
        int totalRecords = dbPrpJreinsPayment.getCount(SqlUtils.getWherePartForGetCount(strConditions));
        collResult = dbPrpJreinsPayment.findByConditions(strConditions, pageNo, rowsPerPage);

        PageRecord pr = new PageRecord(totalRecords, pageNo, 1, rowsPerPage, collResult);
        return pr;
    }

    public Collection findByConditions(DBManager dbManager,String strConditions) throws Exception
    {
    	DBPrpJreinsPayment dbPrpJreinsPayment = new DBPrpJreinsPayment(dbManager);
        Collection collResult = new ArrayList();

        if (strConditions.trim().length() == 0) {
            strConditions = "1=1";
        }

        collResult = dbPrpJreinsPayment.findByConditions(strConditions);
        return collResult;
    }

    public int getCount(DBManager dbManager,String strConditions) throws Exception
    {
    	DBPrpJreinsPayment dbPrpJreinsPayment = new DBPrpJreinsPayment(dbManager);

        if (strConditions.trim().length() == 0) {
            strConditions = "1=1";
        }

        // This count takes the condition as given, with no SqlUtils reshaping.
        int totalRecords = dbPrpJreinsPayment.getCount(strConditions);

        return totalRecords;
    }
}
