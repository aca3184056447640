/*
 * Subclass of BLPrpLlossfyFacadeBase that adds only a logger and a no-argument constructor, so its
 * behavior comes from the base class.
 */
package com.sylarix.account.blsvr;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * @table PrpLlossfy
 */
public class BLPrpLlossfyFacade extends BLPrpLlossfyFacadeBase{

    private static Log logger = LogFactory.getLog(BLPrpLlossfyFacade.class);
 
    public BLPrpLlossfyFacade(){
        super();
    }

}
