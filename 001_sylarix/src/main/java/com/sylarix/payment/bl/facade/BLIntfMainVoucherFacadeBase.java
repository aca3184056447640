package com.sylarix.payment.bl.facade;

import com.sylarix.payment.bl.action.domain.BLIntfMainVoucherAction;
import com.sylarix.payment.dto.domain.IntfMainVoucherDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

/*<p>Title: Payment Facade</p>
* <p>Description: IntfMainVoucher Facade Base: each call opens its own connection on visaDataSource and
* runs the BLIntfMainVoucherAction in it (in a transaction when it writes).</p>
*/

public class BLIntfMainVoucherFacadeBase {
    private static Logger logger = Logger.getLogger(BLIntfMainVoucherFacadeBase.class);

    /**
     * 新增一条数据
     * @param intfMainVoucherDto IntfMainVoucherDto
     * @throws Exception
     */
    public void insert(IntfMainVoucherDto intfMainVoucherDto) throws Exception {
        // A fresh DBManager per call keeps this insert in its own transaction, apart from any work
        // the caller has open.
        DBManager dbManager = new DBManager();
        BLIntfMainVoucherAction blIntfMainVoucherAction = new BLIntfMainVoucherAction();
        try {
            // Open comes first because beginTransaction needs a live connection.
            dbManager.open("visaDataSource");
            dbManager.beginTransaction();
            blIntfMainVoucherAction.insert(dbManager, intfMainVoucherDto);
            dbManager.commitTransaction();
        } catch (Exception ex) {
            // Roll back before rethrowing so nothing from a failed insert is left behind.
            dbManager.rollbackTransaction();
            throw ex;
        } finally {
            // In finally so the connection is closed on success and on failure alike.
            dbManager.close();
        }
    }

    /**
     * 按照主键更新一条记录
     * @param intfMainVoucherDto IntfMainVoucherDto
     * @throws Exception
     */
    public void update(IntfMainVoucherDto intfMainVoucherDto) throws Exception {
        // Same pattern as insert; nothing is committed unless the action's update returns
        // normally.
        DBManager dbManager = new DBManager();
        BLIntfMainVoucherAction blIntfMainVoucherAction = new BLIntfMainVoucherAction();
        try {
            dbManager.open("visaDataSource");
            dbManager.beginTransaction();
            blIntfMainVoucherAction.update(dbManager, intfMainVoucherDto);
            dbManager.commitTransaction();
        } catch (Exception ex) {
            dbManager.rollbackTransaction();
            throw ex;
        } finally {
            dbManager.close();
        }
    }
}
