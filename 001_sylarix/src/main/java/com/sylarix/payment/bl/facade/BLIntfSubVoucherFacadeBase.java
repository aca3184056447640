package com.sylarix.payment.bl.facade;

import com.sylarix.payment.bl.action.domain.BLIntfSubVoucherAction;
import com.sylarix.payment.dto.domain.IntfSubVoucherDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

/*<p>Title: Payment Facade</p>
* <p>Description: IntfSubVoucher Facade Base: each call opens its own connection on visaDataSource and
* runs the BLIntfSubVoucherAction in it (in a transaction when it writes).</p>
*/

public class BLIntfSubVoucherFacadeBase {
    private static Logger logger = Logger.getLogger(BLIntfSubVoucherFacadeBase.class);

    /**
     * 新增一条数据
     * @param intfSubVoucherDto IntfSubVoucherDto
     * @throws Exception
     */
    public void insert(IntfSubVoucherDto intfSubVoucherDto) throws Exception {
        // Own DBManager per call, so the insert is committed or rolled back on its own, never with
        // the caller's work.
        DBManager dbManager = new DBManager();
        BLIntfSubVoucherAction blIntfSubVoucherAction = new BLIntfSubVoucherAction();
        try {
            // The connection must be open before the transaction can begin.
            dbManager.open("visaDataSource");
            dbManager.beginTransaction();
            blIntfSubVoucherAction.insert(dbManager, intfSubVoucherDto);
            dbManager.commitTransaction();
        } catch (Exception ex) {
            // Discard the partial write, then rethrow the original exception unchanged.
            dbManager.rollbackTransaction();
            throw ex;
        } finally {
            // Closing in finally releases the connection whichever way the try ends.
            dbManager.close();
        }
    }

    /**
     * 按照主键更新一条记录
     * @param intfSubVoucherDto IntfSubVoucherDto
     * @throws Exception
     */
    public void update(IntfSubVoucherDto intfSubVoucherDto) throws Exception {
        // Same open, begin, commit or rollback, close sequence as insert.
        DBManager dbManager = new DBManager();
        BLIntfSubVoucherAction blIntfSubVoucherAction = new BLIntfSubVoucherAction();
        try {
            dbManager.open("visaDataSource");
            dbManager.beginTransaction();
            blIntfSubVoucherAction.update(dbManager, intfSubVoucherDto);
            dbManager.commitTransaction();
        } catch (Exception ex) {
            dbManager.rollbackTransaction();
            throw ex;
        } finally {
            dbManager.close();
        }
    }
}
