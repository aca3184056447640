/*
 * Inherits all behavior from its facade base class and adds only a private logger for this class.
 */
package com.sylarix.payment.bl.facade;

import com.sylarix.sysframework.log.Logger;

/*
* <p>Title: Payment Facade</p>
* <p>Description: ÀÍÆÚ½áÕË×ÜÁ÷Ë®±íFacade</p>
*/

public class BLPrpJdailyCloseFacade extends BLPrpJdailyCloseFacadeBase{
private static Logger logger = Logger.getLogger(BLPrpJdailyCloseFacade.class);
}
