/*
 * Extends the voucher-number CRUD base with a convertDto whose body is empty, so calling it
 * changes neither the DTO nor the database.
 */
package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.PrpJvoucherNoDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

public class BLPrpJvoucherNoAction extends BLPrpJvoucherNoActionBase
{
    //产生日志输出器
    private static Logger logger = Logger.getLogger(BLPrpJvoucherNoAction.class);

	public BLPrpJvoucherNoAction() {
	}

	public void convertDto(DBManager dbManager, PrpJvoucherNoDto dto, String saveOrUpdate)
	        throws Exception
	{
		
	}

}
