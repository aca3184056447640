/*
 * Subclass of BLPrpLcompensatefyFacadeBase that adds only a logger and a no-argument constructor,
 * so its behavior comes from the base class.
 */
package com.sylarix.account.blsvr;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * @table PrpLcompensatefy
 */
public class BLPrpLcompensatefyFacade extends BLPrpLcompensatefyFacadeBase{

    private static Log logger = LogFactory.getLog(BLPrpLcompensatefyFacade.class);
 
    public BLPrpLcompensatefyFacade(){
        super();
    }

}
