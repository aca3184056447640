/*
 * Voucher-number records are handled here, with each call passed to a DBPrpJvoucherNo created
 * around the caller's DBManager. The connection lifecycle is left to the caller because nothing
 * here opens or closes the manager. The finders and getCount use "1=1" for a blank condition, and
 * the paged finder counts all matches before fetching one page for the PageRecord.
 */
package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.PrpJvoucherNoDto;
import com.sylarix.payment.resource.dtofactory.domain.DBPrpJvoucherNo;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.util.ArrayList;
import java.util.Collection;

public class BLPrpJvoucherNoActionBase
{
    //产生日志输出器
    private static Logger logger = Logger.getLogger(BLPrpJvoucherNoActionBase.class);

    public BLPrpJvoucherNoActionBase() {
    }

    public void insert(DBManager dbManager,PrpJvoucherNoDto prpJvoucherNoDto) throws Exception
    {
        DBPrpJvoucherNo dbPrpJvoucherNo = new DBPrpJvoucherNo(dbManager);
        dbPrpJvoucherNo.insert(prpJvoucherNoDto);
    }

    /**
     * Two values, payRefNo and serialNo, together identify the row, matching the key of
     * findByPrimaryKey.
     */
    public void delete(DBManager dbManager,String payRefNo ,int serialNo) throws Exception
    {
    	DBPrpJvoucherNo dbPrpJvoucherNo = new DBPrpJvoucherNo(dbManager);
        dbPrpJvoucherNo.delete(payRefNo ,serialNo) ;
    }

    /**
     * The condition string goes through unchanged, without the blank-to-"1=1" substitution the
     * finders make.
     */
    public void deleteByConditions(DBManager dbManager,String strConditions) throws Exception
    {
    	DBPrpJvoucherNo dbPrpJvoucherNo = new DBPrpJvoucherNo(dbManager);
        dbPrpJvoucherNo.deleteByConditions(strConditions);
    }

    public void update(DBManager dbManager,PrpJvoucherNoDto prpJvoucherNoDto) throws Exception
    {
    	DBPrpJvoucherNo dbPrpJvoucherNo = new DBPrpJvoucherNo(dbManager);
        dbPrpJvoucherNo.update(prpJvoucherNoDto);
    }

    public PrpJvoucherNoDto findByPrimaryKey(DBManager dbManager,String payRefNo ,int serialNo) throws Exception
    {
    	DBPrpJvoucherNo dbPrpJvoucherNo = new DBPrpJvoucherNo(dbManager);
        PrpJvoucherNoDto prpJvoucherNoDto = null;
        prpJvoucherNoDto = dbPrpJvoucherNo.findByPrimaryKey(payRefNo ,serialNo );
        return prpJvoucherNoDto;
    }

    public PageRecord findByConditions(DBManager dbManager,String strConditions, int pageNo, int rowsPerPage) throws Exception
    {
    	DBPrpJvoucherNo dbPrpJvoucherNo = new DBPrpJvoucherNo(dbManager);
        Collection collResult = new ArrayList();

        // For a whitespace-only condition the filter becomes "1=1" and matches every row; a null
        // one throws on trim().
        if (strConditions.trim().length() == 0) {
            strConditions = "1=1";
        }

        // The count covers all matching rows, not just the requested page, and it is run on the
        // condition as reshaped by SqlUtils.getWherePartForGetCount.
        int totalRecords = dbPrpJvoucherNo.getCount(SqlUtils.getWherePartForGetCount(strConditions));
        collResult = dbPrpJvoucherNo.findByConditions(strConditions, pageNo, rowsPerPage);

        PageRecord pr = new PageRecord(totalRecords, pageNo, 1, rowsPerPage, collResult);
        return pr;
    }

    public Collection findByConditions(DBManager dbManager,String strConditions) throws Exception
    {
    	DBPrpJvoucherNo dbPrpJvoucherNo = new DBPrpJvoucherNo(dbManager);
        Collection collResult = new ArrayList();

        if (strConditions.trim().length() == 0) {
            strConditions = "1=1";
        }

        collResult = dbPrpJvoucherNo.findByConditions(strConditions);
        return collResult;
    }

    public int getCount(DBManager dbManager,String strConditions) throws Exception
    {
    	DBPrpJvoucherNo dbPrpJvoucherNo = new DBPrpJvoucherNo(dbManager);

        if (strConditions.trim().length() == 0) {
            strConditions = "1=1";
        }

        // The raw condition is counted here, not the SqlUtils-reshaped form the paged finder uses.
        int totalRecords = dbPrpJvoucherNo.getCount(strConditions);

        return totalRecords;
    }
}
