/*
 * Wraps BLPrpJdailyCloseAction so that each call gets a fresh DBManager opened on visaDataSource
 * and closed in finally, whatever the outcome. Insert and update run the action between
 * beginTransaction and commitTransaction. On any failure they roll back and rethrow the same
 * exception, so a caller sees either a committed change or the original error. Reads open the
 * connection without a transaction and return whatever the action gives back.
 */
package com.sylarix.payment.bl.facade;

import com.sylarix.payment.bl.action.domain.BLPrpJdailyCloseAction;
import com.sylarix.payment.dto.domain.PrpJdailyCloseDto;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

/*<p>Title: Payment Facade</p>
* <p>Description: PrpJdailyClose Facade Base: each call opens its own connection on visaDataSource and
* runs the BLPrpJdailyCloseAction in it (in a transaction when it writes).</p>
*/

public class BLPrpJdailyCloseFacadeBase {
    private static Logger logger = Logger.getLogger(BLPrpJdailyCloseFacadeBase.class);

    /**
     * 新增一条数据
     * @param prpJdailyCloseDto PrpJdailyCloseDto
     * @throws Exception
     */
    public void insert(PrpJdailyCloseDto prpJdailyCloseDto) throws Exception {
        DBManager dbManager = new DBManager();
        BLPrpJdailyCloseAction blPrpJdailyCloseAction = new BLPrpJdailyCloseAction();
        try {
            dbManager.open("visaDataSource");
            // The transaction begins after open and before the action, so the write and the commit
            // form one unit. An exception anywhere in the try, including from open itself, goes to
            // the rollback below.
            dbManager.beginTransaction();
            blPrpJdailyCloseAction.insert(dbManager, prpJdailyCloseDto);
            dbManager.commitTransaction();
        } catch (Exception ex) {
            // Rollback runs before the rethrow so the failed write is undone, and the caller
            // receives the original exception unwrapped.
            dbManager.rollbackTransaction();
            throw ex;
        } finally {
            // Close runs after either commit or rollback on every path, releasing the connection
            // that this call alone owns.
            dbManager.close();
        }
    }

    /**
     * 按照主键更新一条记录
     * @param prpJdailyCloseDto PrpJdailyCloseDto
     * @throws Exception
     */
    public void update(PrpJdailyCloseDto prpJdailyCloseDto) throws Exception {
        DBManager dbManager = new DBManager();
        BLPrpJdailyCloseAction blPrpJdailyCloseAction = new BLPrpJdailyCloseAction();
        try {
            dbManager.open("visaDataSource");
            dbManager.beginTransaction();
            blPrpJdailyCloseAction.update(dbManager, prpJdailyCloseDto);
            dbManager.commitTransaction();
        } catch (Exception ex) {
            dbManager.rollbackTransaction();
            throw ex;
        } finally {
            dbManager.close();
        }
    }

    /**
     * 带分页组件根据查询条件查询数据
     * @throws Exception
     */
    public PageRecord findByConditions(String conditions, int pageNo, int rowsPerPage) throws Exception {
        PageRecord result = null;
        DBManager dbManager = new DBManager();
        BLPrpJdailyCloseAction blPrpJdailyCloseAction = new BLPrpJdailyCloseAction();
        try {
            // This read path starts no transaction. pageNo and rowsPerPage pass to the action
            // unchanged, and null comes back only when the action itself returns null.
            dbManager.open("visaDataSource");
            result = blPrpJdailyCloseAction.findByConditions(dbManager, conditions, pageNo, rowsPerPage);
        } catch (Exception ex) {
            throw ex;
        } finally {
            dbManager.close();
        }
        return result;
    }

    /**
     * 用传入的筛选条件取得记录数(条件中的order by不计入)
     * @throws Exception
     */
    public int getCount(String conditions) throws Exception {
        int result = 0;
        DBManager dbManager = new DBManager();
        BLPrpJdailyCloseAction blPrpJdailyCloseAction = new BLPrpJdailyCloseAction();
        try {
            dbManager.open("visaDataSource");
            // SqlUtils rewrites the conditions before they reach the action, so the count query
            // gets a different clause than findByConditions would.
            result = blPrpJdailyCloseAction.getCount(dbManager, SqlUtils.getWherePartForGetCount(conditions));
        } catch (Exception ex) {
            throw ex;
        } finally {
            dbManager.close();
        }
        return result;
    }
}
