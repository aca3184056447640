package com.sylarix.payment.bl.facade;

import com.sylarix.sysframework.log.Logger;

/*<p>Title: Payment Facade</p>
* <p>Description: PrpJpayRefDetail Facade Base: the calls of BLPrpJpayRefDetailFacade run on the caller's DBManager,
* so nothing is added here.</p>
*/

public class BLPrpJpayRefDetailFacadeBase {
    /**
     * This base adds no methods; only the logger is declared here.
     */
    private static Logger logger = Logger.getLogger(BLPrpJpayRefDetailFacadeBase.class);
}
