package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.AccBookCurrencyDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

/**
 * <p>ClassName: BLAccBookCurrencyAction.java</p>
 * <p>Description:帐本表对应币种信息 Domain Class</p>
 */

public class BLAccBookCurrencyAction extends BLAccBookCurrencyActionBase
{
    /**
     * The logger is declared but not yet used; convertDto below has an empty body, so calls to it
     * leave the dto unchanged.
     */
    private static Logger logger = Logger.getLogger(BLAccBookCurrencyAction.class);

    /**
     * convertDto
     *
     * @param dbManager DBManager
     * @param domain DomainDto
     * @param mode String
     */
    public void convertDto(DBManager dbManager, AccBookCurrencyDto domain,
                           String mode) throws Exception
    {
    }

}
