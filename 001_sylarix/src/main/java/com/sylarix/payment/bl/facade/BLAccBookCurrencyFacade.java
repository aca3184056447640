/*
 * Keeps all behavior in the inherited facade base class and declares only a private logger for
 * this class.
 */
package com.sylarix.payment.bl.facade;

import com.sylarix.sysframework.log.Logger;

/*<p>Title: Payment Facade</p>
* <p>Description: ª·º∆≤º∑÷Facade</p>
*/

public class BLAccBookCurrencyFacade extends BLAccBookCurrencyFacadeBase{
private static Logger logger = Logger.getLogger(BLAccBookCurrencyFacade.class);
}
