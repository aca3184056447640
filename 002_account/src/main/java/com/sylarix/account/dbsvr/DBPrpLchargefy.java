/*
 * Data access for PrpLchargefy rows, adding only a constructor that passes the DBManager on to
 * DBPrpLchargefyBase.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.sysframework.reference.DBManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBPrpLchargefy extends DBPrpLchargefyBase{

    private static Log log = LogFactory.getLog( DBPrpLchargefy.class.getName() );

    public DBPrpLchargefy( DBManager dbm ){
        super( dbm );
    }

}
