/*
 * Subclass of BLPrpLchargefyFacadeBase that adds only a logger and a no-argument constructor, so
 * its behavior comes from the base class.
 */
package com.sylarix.account.blsvr;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * @table PrpLchargefy
 */
public class BLPrpLchargefyFacade extends BLPrpLchargefyFacadeBase{

    private static Log logger = LogFactory.getLog(BLPrpLchargefyFacade.class);
 
    public BLPrpLchargefyFacade(){
        super();
    }

}
