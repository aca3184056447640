/*
 * Action class for payment-detail records. It inherits its operations from
 * BLPrpJpayRefDetailActionBase and, like the daily-close action, sets up a class logger in a
 * static block. Its convertDto method has an empty body, so calling it changes nothing.
 */
package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.PrpJpayRefDetailDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

public class BLPrpJpayRefDetailAction extends BLPrpJpayRefDetailActionBase {
  private static Logger logger;
  static Class cachedClass;

  static {
    Class baseClass = cachedClass;

    if (baseClass == null) {
      try {
        baseClass = Class.forName(
          "com.sylarix.payment.bl.action.domain.BLPrpJpayRefDetailAction");
      }
      catch (ClassNotFoundException ex) {
        // A missing class becomes an Error, so class initialization fails instead of leaving
        // logger unset.
        throw new NoClassDefFoundError(ex.getMessage());
      }
      cachedClass = baseClass;
    }
    logger = Logger.getLogger(baseClass);
  }

  public void convertDto(DBManager dbManager,PrpJpayRefDetailDto prpJPayRefDetailDto, String actionType) throws Exception {
  }
}
