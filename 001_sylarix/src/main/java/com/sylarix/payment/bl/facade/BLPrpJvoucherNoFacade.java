/*
 * Adds a voucher-number record by handing the caller's DBManager and PrpJvoucherNoDto to a new
 * BLPrpJvoucherNoAction. insert neither opens nor closes the DBManager, so the caller must manage
 * that connection around the call.
 */
package com.sylarix.payment.bl.facade;

import com.sylarix.payment.bl.action.domain.BLPrpJvoucherNoAction;
import com.sylarix.payment.dto.domain.PrpJvoucherNoDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

public class BLPrpJvoucherNoFacade extends BLPrpJvoucherNoFacadeBase {
	private static Logger logger = Logger.getLogger(BLPrpJvoucherNoFacade.class);

    
    /**
     * 新增
     * 
     * */
    public void insert(DBManager dbManager,PrpJvoucherNoDto dto) throws Exception {
    	// 实例化 BLPrpJvoucherNoAction
    	BLPrpJvoucherNoAction blAction = new BLPrpJvoucherNoAction();
    	blAction.insert(dbManager, dto);
    }


   

}
