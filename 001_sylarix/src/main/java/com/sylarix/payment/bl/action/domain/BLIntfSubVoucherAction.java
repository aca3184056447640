package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.IntfSubVoucherDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

/**
 * <p>ClassName: BLIntfSubVoucherAction.java</p>
 * <p>Description:凭证明细(子表) Domain Class</p>
 */

public class BLIntfSubVoucherAction extends BLIntfSubVoucherActionBase
{
    /**
     * The logger is declared but not yet used; convertDto below has an empty body and leaves the
     * dto unchanged.
     */
    private static Logger logger = Logger.getLogger(BLIntfSubVoucherAction.class);

    /**
     * convertDto
     *
     * @param dbManager DBManager
     * @param domain DomainDto
     * @param mode String
     */
    public void convertDto(DBManager dbManager, IntfSubVoucherDto domain,
                           String mode) throws Exception
    {
    }

}
