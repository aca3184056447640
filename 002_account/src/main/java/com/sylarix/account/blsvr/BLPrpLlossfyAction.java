/*
 * Subclass of BLPrpLlossfyActionBase that inherits all of its record operations and adds only
 * convertDto, whose body is empty.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.schema.PrpLlossfyDto;
import com.sylarix.sysframework.reference.DBManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLPrpLlossfyAction extends BLPrpLlossfyActionBase {

    private static Log log = LogFactory.getLog(BLPrpLlossfyAction.class.getName());

	public BLPrpLlossfyAction(){
		super();
	}
	
	public void convertDto(DBManager db, PrpLlossfyDto dto, String flag) throws Exception{
	}
}
