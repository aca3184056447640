package com.sylarix.payment.bl.facade;

import com.sylarix.payment.bl.action.domain.BLPrtDartiItemAction;
import com.sylarix.payment.dto.domain.PrtDartiItemDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

/*<p>Title: Payment Facade</p>
* <p>Description: PrtDartiItem Facade Base: each call opens its own connection on visaDataSource and
* runs the BLPrtDartiItemAction in it (in a transaction when it writes).</p>
*/

public class BLPrtDartiItemFacadeBase {
    private static Logger logger = Logger.getLogger(BLPrtDartiItemFacadeBase.class);

    /**
     * 新增一条数据
     * @param prtDartiItemDto PrtDartiItemDto
     * @throws Exception
     */
    public void insert(PrtDartiItemDto prtDartiItemDto) throws Exception {
        // Own DBManager per call, so the insert is committed or rolled back alone, not with the
        // caller's work.
        DBManager dbManager = new DBManager();
        BLPrtDartiItemAction blPrtDartiItemAction = new BLPrtDartiItemAction();
        try {
            // The connection has to be open before the transaction begins.
            dbManager.open("visaDataSource");
            dbManager.beginTransaction();
            blPrtDartiItemAction.insert(dbManager, prtDartiItemDto);
            dbManager.commitTransaction();
        } catch (Exception ex) {
            // Discard the partial write, then rethrow the same exception.
            dbManager.rollbackTransaction();
            throw ex;
        } finally {
            // In finally so the connection is closed on success and on failure.
            dbManager.close();
        }
    }

    /**
     * 按照主键更新一条记录
     * @param prtDartiItemDto PrtDartiItemDto
     * @throws Exception
     */
    public void update(PrtDartiItemDto prtDartiItemDto) throws Exception {
        // Same pattern as insert; the update is committed only if the action returns normally.
        DBManager dbManager = new DBManager();
        BLPrtDartiItemAction blPrtDartiItemAction = new BLPrtDartiItemAction();
        try {
            dbManager.open("visaDataSource");
            dbManager.beginTransaction();
            blPrtDartiItemAction.update(dbManager, prtDartiItemDto);
            dbManager.commitTransaction();
        } catch (Exception ex) {
            dbManager.rollbackTransaction();
            throw ex;
        } finally {
            dbManager.close();
        }
    }
}
