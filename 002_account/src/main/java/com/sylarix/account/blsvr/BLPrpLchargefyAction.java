/*
 * Subclass of BLPrpLchargefyActionBase that inherits all of its record operations and adds only
 * convertDto, whose body is empty.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.schema.PrpLchargefyDto;
import com.sylarix.sysframework.reference.DBManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLPrpLchargefyAction extends BLPrpLchargefyActionBase {

    private static Log log = LogFactory.getLog(BLPrpLchargefyAction.class.getName());

	public BLPrpLchargefyAction(){
		super();
	}
	
	public void convertDto(DBManager db, PrpLchargefyDto dto, String flag) throws Exception{
	}
}
