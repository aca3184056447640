package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.IntfMainVoucherDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

/**
 * <p>ClassName: BLIntfMainVoucherAction.java</p>
 * <p>Description:凭证(主表) Domain Class</p>
 */

public class BLIntfMainVoucherAction extends BLIntfMainVoucherActionBase
{
    /**
     * The logger is declared but not yet used; convertDto below has an empty body, so calls to it
     * do nothing.
     */
    private static Logger logger = Logger.getLogger(BLIntfMainVoucherAction.class);

    /**
     * convertDto
     *
     * @param dbManager DBManager
     * @param domain DomainDto
     * @param mode String
     */
    public void convertDto(DBManager dbManager, IntfMainVoucherDto domain,
                           String mode) throws Exception
    {
    }

}
