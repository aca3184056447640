/*
 * Subclass of DBPrpJvoucherNoBase that declares no methods of its own and passes its manager to
 * the base.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

public class DBPrpJvoucherNo extends DBPrpJvoucherNoBase {
  //日志记录器
    private static Logger logger = Logger.getLogger(DBPrpJvoucherNo.class);
    public DBPrpJvoucherNo(DBManager dbManager)
    {
        super(dbManager);
    }
}
