/*
 * Subclass of BLPrpLcompensatefyActionBase that inherits all of its record operations and adds
 * only convertDto, whose body is empty.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.schema.PrpLcompensatefyDto;
import com.sylarix.sysframework.reference.DBManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLPrpLcompensatefyAction extends BLPrpLcompensatefyActionBase {

    private static Log log = LogFactory.getLog(BLPrpLcompensatefyAction.class.getName());

	public BLPrpLcompensatefyAction(){
		super();
	}
	
	public void convertDto(DBManager db, PrpLcompensatefyDto dto, String flag) throws Exception{
	}
}
