package com.sylarix.payment.bl.facade;

import com.sylarix.payment.bl.action.domain.BLPrpJreinsFeeAction;
import com.sylarix.payment.dto.domain.PrpJreinsFeeDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

/*<p>Title: Payment Facade</p>
* <p>Description: PrpJreinsFee Facade Base: each call opens its own connection on visaDataSource and
* runs the BLPrpJreinsFeeAction in it (in a transaction when it writes).</p>
*/

public class BLPrpJreinsFeeFacadeBase {
    private static Logger logger = Logger.getLogger(BLPrpJreinsFeeFacadeBase.class);

    /**
     * 新增一条数据
     * @param prpJreinsFeeDto PrpJreinsFeeDto
     * @throws Exception
     */
    public void insert(PrpJreinsFeeDto prpJreinsFeeDto) throws Exception {
        // Own DBManager per call, so the insert is committed or rolled back by itself, not with
        // the caller's work.
        DBManager dbManager = new DBManager();
        BLPrpJreinsFeeAction blPrpJreinsFeeAction = new BLPrpJreinsFeeAction();
        try {
            // beginTransaction requires the connection opened here first.
            dbManager.open("visaDataSource");
            dbManager.beginTransaction();
            blPrpJreinsFeeAction.insert(dbManager, prpJreinsFeeDto);
            dbManager.commitTransaction();
        } catch (Exception ex) {
            // Roll back the partial write, then rethrow the same exception.
            dbManager.rollbackTransaction();
            throw ex;
        } finally {
            // Closing in finally frees the connection on every path.
            dbManager.close();
        }
    }

    /**
     * 按照主键更新一条记录
     * @param prpJreinsFeeDto PrpJreinsFeeDto
     * @throws Exception
     */
    public void update(PrpJreinsFeeDto prpJreinsFeeDto) throws Exception {
        // Same pattern as insert; nothing is committed unless the action's update returns
        // normally.
        DBManager dbManager = new DBManager();
        BLPrpJreinsFeeAction blPrpJreinsFeeAction = new BLPrpJreinsFeeAction();
        try {
            dbManager.open("visaDataSource");
            dbManager.beginTransaction();
            blPrpJreinsFeeAction.update(dbManager, prpJreinsFeeDto);
            dbManager.commitTransaction();
        } catch (Exception ex) {
            dbManager.rollbackTransaction();
            throw ex;
        } finally {
            dbManager.close();
        }
    }
}
