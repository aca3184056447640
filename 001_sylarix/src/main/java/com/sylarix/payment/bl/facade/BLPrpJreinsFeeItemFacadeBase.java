package com.sylarix.payment.bl.facade;

import com.sylarix.payment.bl.action.domain.BLPrpJreinsFeeItemAction;
import com.sylarix.payment.dto.domain.PrpJreinsFeeItemDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

/*<p>Title: Payment Facade</p>
* <p>Description: PrpJreinsFeeItem Facade Base: each call opens its own connection on visaDataSource and
* runs the BLPrpJreinsFeeItemAction in it (in a transaction when it writes).</p>
*/

public class BLPrpJreinsFeeItemFacadeBase {
    private static Logger logger = Logger.getLogger(BLPrpJreinsFeeItemFacadeBase.class);

    /**
     * 新增一条数据
     * @param prpJreinsFeeItemDto PrpJreinsFeeItemDto
     * @throws Exception
     */
    public void insert(PrpJreinsFeeItemDto prpJreinsFeeItemDto) throws Exception {
        // Each call opens its own DBManager, so this insert never shares a transaction with work
        // the caller already has open.
        DBManager dbManager = new DBManager();
        BLPrpJreinsFeeItemAction blPrpJreinsFeeItemAction = new BLPrpJreinsFeeItemAction();
        try {
            // The connection must be open before the transaction can begin on it.
            dbManager.open("visaDataSource");
            dbManager.beginTransaction();
            blPrpJreinsFeeItemAction.insert(dbManager, prpJreinsFeeItemDto);
            dbManager.commitTransaction();
        } catch (Exception ex) {
            // Undo anything the action wrote, then rethrow the original exception to the caller.
            dbManager.rollbackTransaction();
            throw ex;
        } finally {
            // In finally so the connection is released whether the try ends normally or by an
            // exception.
            dbManager.close();
        }
    }

    /**
     * 按照主键更新一条记录
     * @param prpJreinsFeeItemDto PrpJreinsFeeItemDto
     * @throws Exception
     */
    public void update(PrpJreinsFeeItemDto prpJreinsFeeItemDto) throws Exception {
        // Same sequence as insert: open, begin, update, commit, with rollback on any exception.
        DBManager dbManager = new DBManager();
        BLPrpJreinsFeeItemAction blPrpJreinsFeeItemAction = new BLPrpJreinsFeeItemAction();
        try {
            dbManager.open("visaDataSource");
            dbManager.beginTransaction();
            blPrpJreinsFeeItemAction.update(dbManager, prpJreinsFeeItemDto);
            dbManager.commitTransaction();
        } catch (Exception ex) {
            dbManager.rollbackTransaction();
            throw ex;
        } finally {
            dbManager.close();
        }
    }
}
