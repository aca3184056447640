/*
 * Adds no behaviour of its own: it passes the given DBManager straight to the inherited base
 * constructor and declares only a private logger.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

public class DBPrpJpayRefDetail extends DBPrpJpayRefDetailBase {
	private static Logger logger = Logger
			.getLogger(com.sylarix.payment.resource.dtofactory.domain.DBPrpJpayRefDetail.class);

	public DBPrpJpayRefDetail(DBManager dbManager) {
		super(dbManager);
	}

}
