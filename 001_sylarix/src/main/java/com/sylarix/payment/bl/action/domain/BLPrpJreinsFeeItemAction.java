/*
 * Adds one query to the fee item actions. queryReinsFeeCollections hands the caller's DBManager to
 * a new DBPrpJreinsFeeItem and returns the collection that the method of the same name on that
 * object yields.
 */
package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.PrpJreinsFeeItemDto;
import com.sylarix.payment.resource.dtofactory.domain.DBPrpJreinsFeeItem;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.util.ArrayList;
import java.util.Collection;

public class BLPrpJreinsFeeItemAction extends BLPrpJreinsFeeItemActionBase {
    private static Logger logger;

    static Class ownClass = null;
    static {
      if (ownClass == null) {
        try {
          ownClass = Class.forName("com.sylarix.payment.bl.action.domain.BLPrpJreinsFeeItemAction");
        }
        catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
      }
      logger = Logger.getLogger(ownClass);
    }

    public void convertDto(DBManager dbManager, PrpJreinsFeeItemDto prpJreinsFeeItemDto, String SessionId) throws Exception{
    }

    public Collection queryReinsFeeCollections(DBManager dbManager) throws Exception {
    	DBPrpJreinsFeeItem dbPrpJreinsFeeItem = new DBPrpJreinsFeeItem(dbManager);
    	Collection result = new ArrayList();
    	// Both arguments are passed as 0. The ArrayList created above is discarded here, so the
    	// caller gets whatever this call returns.
    	result = dbPrpJreinsFeeItem.queryReinsFeeCollections(0,0);
    	return result;
    }
}
