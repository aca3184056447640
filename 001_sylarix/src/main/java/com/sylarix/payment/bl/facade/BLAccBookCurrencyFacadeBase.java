package com.sylarix.payment.bl.facade;

import com.sylarix.payment.bl.action.domain.BLAccBookCurrencyAction;
import com.sylarix.payment.dto.domain.AccBookCurrencyDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

/*<p>Title: Payment Facade</p>
* <p>Description: AccBookCurrency Facade Base: each call opens its own connection on visaDataSource and
* runs the BLAccBookCurrencyAction in it (in a transaction when it writes).</p>
*/

public class BLAccBookCurrencyFacadeBase {
    private static Logger logger = Logger.getLogger(BLAccBookCurrencyFacadeBase.class);

    /**
     * 新增一条数据
     * @param accBookCurrencyDto AccBookCurrencyDto
     * @throws Exception
     */
    public void insert(AccBookCurrencyDto accBookCurrencyDto) throws Exception {
        // Each call gets its own DBManager, so this insert commits or rolls back alone and never
        // joins a transaction the caller already holds.
        DBManager dbManager = new DBManager();
        BLAccBookCurrencyAction blAccBookCurrencyAction = new BLAccBookCurrencyAction();
        try {
            // The connection on visaDataSource has to be open before a transaction can begin on
            // it.
            dbManager.open("visaDataSource");
            dbManager.beginTransaction();
            blAccBookCurrencyAction.insert(dbManager, accBookCurrencyDto);
            dbManager.commitTransaction();
        } catch (Exception ex) {
            // Undo whatever the action wrote, then rethrow the same exception so the caller still
            // sees the failure.
            dbManager.rollbackTransaction();
            throw ex;
        } finally {
            // Runs on both paths, so the connection is released whether the commit succeeded or
            // not.
            dbManager.close();
        }
    }

    /**
     * 按照主键更新一条记录
     * @param accBookCurrencyDto AccBookCurrencyDto
     * @throws Exception
     */
    public void update(AccBookCurrencyDto accBookCurrencyDto) throws Exception {
        // Same shape as insert: the update is committed only if the action returns normally.
        DBManager dbManager = new DBManager();
        BLAccBookCurrencyAction blAccBookCurrencyAction = new BLAccBookCurrencyAction();
        try {
            dbManager.open("visaDataSource");
            dbManager.beginTransaction();
            blAccBookCurrencyAction.update(dbManager, accBookCurrencyDto);
            dbManager.commitTransaction();
        } catch (Exception ex) {
            dbManager.rollbackTransaction();
            throw ex;
        } finally {
            dbManager.close();
        }
    }
}
