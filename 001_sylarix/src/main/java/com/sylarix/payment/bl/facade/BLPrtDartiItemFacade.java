/*
 * Reads the reinsurance fee conditions through BLPrtDartiItemAction, on a connection that this
 * method opens and closes itself, and returns the collection the action builds.
 */
package com.sylarix.payment.bl.facade;

import com.sylarix.payment.bl.action.domain.BLPrtDartiItemAction;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.util.ArrayList;
import java.util.Collection;

public class BLPrtDartiItemFacade extends BLPrtDartiItemFacadeBase {
	private static Logger logger = Logger.getLogger(BLPrtDartiItemFacade.class);

    
    /**
     * 查询再保费用条件
     * 
     * */
    public Collection getReinsFeeConditions() throws Exception {
    	Collection objColl = new ArrayList();
    	DBManager dbManager = new DBManager();
    	BLPrtDartiItemAction prtDartiI = new BLPrtDartiItemAction();
		try {
			// The finally block closes the DBManager whether the query returns or throws. The
			// catch rethrows the same exception, so the caller sees the failure unchanged. The
			// action is always called with fixed arguments 0 and 0.
			dbManager.open("visaDataSource");
			objColl = prtDartiI.getReinsFeeConditions(dbManager,0,0);

			
		} catch (Exception ex) {
			throw ex;
		} finally {
			dbManager.close();
		}
		return objColl;
	}
	


}
