/*
 * Wraps BLPrpJreinsPaymentAction so that every public call owns one DBManager on visaDataSource,
 * opened at the start and closed in finally. Insert and update commit on success, and on any
 * exception they roll back and rethrow it. findByConditions reads without a transaction and
 * returns the action's Collection as it is.
 */
package com.sylarix.payment.bl.facade;

import com.sylarix.payment.bl.action.domain.BLPrpJreinsPaymentAction;
import com.sylarix.payment.dto.domain.PrpJreinsPaymentDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.util.Collection;

/*<p>Title: Payment Facade</p>
* <p>Description: PrpJreinsPayment Facade Base: each call opens its own connection on visaDataSource and
* runs the BLPrpJreinsPaymentAction in it (in a transaction when it writes).</p>
*/

public class BLPrpJreinsPaymentFacadeBase {
    private static Logger logger = Logger.getLogger(BLPrpJreinsPaymentFacadeBase.class);

    /**
     * 新增一条数据
     * @param prpJreinsPaymentDto PrpJreinsPaymentDto
     * @throws Exception
     */
    public void insert(PrpJreinsPaymentDto prpJreinsPaymentDto) throws Exception {
        DBManager dbManager = new DBManager();
        BLPrpJreinsPaymentAction blPrpJreinsPaymentAction = new BLPrpJreinsPaymentAction();
        try {
            dbManager.open("visaDataSource");
            // The transaction opens before the action runs, so the insert only takes effect when
            // commitTransaction is reached.
            dbManager.beginTransaction();
            blPrpJreinsPaymentAction.insert(dbManager, prpJreinsPaymentDto);
            dbManager.commitTransaction();
        } catch (Exception ex) {
            // Rollback precedes the rethrow so a failed insert leaves no partial change, and the
            // caller gets the original exception.
            dbManager.rollbackTransaction();
            throw ex;
        } finally {
            dbManager.close();
        }
    }

    /**
     * 按照主键更新一条记录
     * @param prpJreinsPaymentDto PrpJreinsPaymentDto
     * @throws Exception
     */
    public void update(PrpJreinsPaymentDto prpJreinsPaymentDto) throws Exception {
        DBManager dbManager = new DBManager();
        BLPrpJreinsPaymentAction blPrpJreinsPaymentAction = new BLPrpJreinsPaymentAction();
        try {
            dbManager.open("visaDataSource");
            dbManager.beginTransaction();
            // If the action throws here, commit is skipped and control lands in the rollback
            // below.
            blPrpJreinsPaymentAction.update(dbManager, prpJreinsPaymentDto);
            dbManager.commitTransaction();
        } catch (Exception ex) {
            dbManager.rollbackTransaction();
            throw ex;
        } finally {
            dbManager.close();
        }
    }

    /**
     * 用传入的筛选条件查询数据
     * @throws Exception
     */
    public Collection findByConditions(String conditions) throws Exception {
        Collection result = null;
        DBManager dbManager = new DBManager();
        BLPrpJreinsPaymentAction blPrpJreinsPaymentAction = new BLPrpJreinsPaymentAction();
        try {
            dbManager.open("visaDataSource");
            // The conditions string goes to the action untouched, with no transaction around the
            // read.
            result = blPrpJreinsPaymentAction.findByConditions(dbManager, conditions);
        } catch (Exception ex) {
            throw ex;
        } finally {
            // Close runs before the return below, so the connection is already closed when the
            // caller gets the Collection.
            dbManager.close();
        }
        return result;
    }
}
