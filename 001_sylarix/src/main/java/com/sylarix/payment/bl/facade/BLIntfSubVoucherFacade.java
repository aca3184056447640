/*
 * Passes single sub-voucher DTO inserts to the domain action, using a DBManager whose connection
 * and transaction the caller has opened and controls.
 */
package com.sylarix.payment.bl.facade;

import com.sylarix.payment.bl.action.domain.BLIntfSubVoucherAction;
import com.sylarix.payment.dto.domain.IntfSubVoucherDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

/*

<p>Title: Payment Facade</p>

<p>Description: Õ®÷¢Ω”ø⁄Facade</p>

 */



public class BLIntfSubVoucherFacade extends BLIntfSubVoucherFacadeBase{

	private static Logger logger = Logger.getLogger(BLIntfSubVoucherFacade.class);



	/******************************************************

	 * Ω”ø⁄ ˝æ›◊÷¥Ê

	 * @param dbManager DBManager

	 * @param iIntfSubVoucherDto IntfSubVoucherDto

	 * @throws Exception

	******************************************************/

	public void insert(DBManager dbManager,

					   IntfSubVoucherDto iIntfSubVoucherDto) throws Exception {

		// A new action is built on every call, and any exception from its insert reaches the
		// caller unchanged.
		BLIntfSubVoucherAction blIntfSubVoucherAction = new

				BLIntfSubVoucherAction();



		blIntfSubVoucherAction.insert(dbManager, iIntfSubVoucherDto);

	}



}
