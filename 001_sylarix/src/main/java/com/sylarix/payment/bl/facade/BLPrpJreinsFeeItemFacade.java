/*
 * Returns reinsurance fee item records. It opens its own connection on the visa data source, lets
 * the action run the query and closes the connection in finally.
 */
package com.sylarix.payment.bl.facade;

import com.sylarix.payment.bl.action.domain.BLPrpJreinsFeeItemAction;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.util.ArrayList;
import java.util.Collection;

/*<p>Title: Payment Facade</p>
* <p>Description: ´æ´¢×ÜÁ÷Ë®±íµÄFacade</p>
*/

public class BLPrpJreinsFeeItemFacade extends BLPrpJreinsFeeItemFacadeBase {
    private static Logger logger = Logger.getLogger(BLPrpJreinsFeeItemFacade.
            class);

    /******************************************************
     * ²éÑ¯³öÕË¹ıÊ¢×é°ü·ç±íÖĞ¶àÌõ²¿Ì¯¼ÇÂ¼
     * @return
     * @throws Exception
     ******************************************************/

    public Collection queryReinsFeeCollections() throws Exception {
        // Replaced by whatever the action returns, including null. The catch only rethrows, so a
        // failure reaches the caller while finally still closes the connection.
        Collection prpJreinsFeeDtos = new ArrayList();

        DBManager dbManager = new DBManager();
        BLPrpJreinsFeeItemAction blPrpJreinsFeeAction = new
                BLPrpJreinsFeeItemAction();
        try {
            dbManager.open("visaDataSource");
            prpJreinsFeeDtos = blPrpJreinsFeeAction.
                               queryReinsFeeCollections(dbManager);
        } catch (Exception ex) {
            throw ex;
        } finally {
            dbManager.close();
        }
        return prpJreinsFeeDtos;
    }
}
