/*
 * Forwards single pay-reference detail inserts to the domain action and leaves the connection and
 * the transaction to the caller.
 */
package com.sylarix.payment.bl.facade;

import com.sylarix.payment.bl.action.domain.BLPrpJpayRefDetailAction;
import com.sylarix.payment.dto.domain.PrpJpayRefDetailDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

/*

<p>Title: Payment Facade</p>

* <p>Description: ×¢ÏúÖ§·¶¸¶¿îºÅfacade</p>

 */



public class BLPrpJpayRefDetailFacade extends BLPrpJpayRefDetailFacadeBase {

	private static Logger logger = Logger.getLogger(BLPrpJpayRefDetailFacade.class);



	public void insert(DBManager dbManager, PrpJpayRefDetailDto prpJPayRefDetailDto)

			throws Exception {

		// Each call creates its own action, and any exception from the insert passes straight to
		// the caller.
		BLPrpJpayRefDetailAction blPrpJPayRefDetailAction = new BLPrpJpayRefDetailAction();

		blPrpJPayRefDetailAction.insert(dbManager, prpJPayRefDetailDto);

	}





}
