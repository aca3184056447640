/*
 * Forwards payment record updates to the domain action on a DBManager the caller has opened, and
 * leaves transaction control to the caller.
 */
package com.sylarix.payment.bl.facade;

import com.sylarix.payment.bl.action.domain.BLPrpJreinsPaymentAction;
import com.sylarix.payment.dto.domain.PrpJreinsPaymentDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

/*<p>Title: Payment Facade</p>
* <p>Description: ÕË¸ñ¸¶¿î½¨Á¢FACADE</p>
*/

public class BLPrpJreinsPaymentFacade extends BLPrpJreinsPaymentFacadeBase{
private static Logger logger = Logger.getLogger(BLPrpJreinsPaymentFacade.class);



	/***************************************************************************

	 * »ù±¾ÉÌ³öÕËÉêÇë·ÖÅä½á¹û¸üĞÂº¯Êı

	 * @param dbManager

	 * @param prpJReinsPaymentDto

	 * @throws Exception

	***************************************************************************/



	public void update(DBManager dbManager,

					   PrpJreinsPaymentDto prpJReinsPaymentDto) throws Exception {



		// A new action is built on every call, and any exception from the update passes straight
		// to the caller.
		BLPrpJreinsPaymentAction blPrpJReinsPaymentAction = new

				BLPrpJreinsPaymentAction();



		blPrpJReinsPaymentAction.update(dbManager, prpJReinsPaymentDto);



	}





}
