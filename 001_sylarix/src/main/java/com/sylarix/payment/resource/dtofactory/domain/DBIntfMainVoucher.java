/*
 * Subclass that only passes its DBManager to DBIntfMainVoucherBase and, at class initialization,
 * creates a logger keyed by its own class.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

public class DBIntfMainVoucher extends DBIntfMainVoucherBase
{
   private static Logger logger = null;

   public DBIntfMainVoucher(DBManager dbManager)
   {
      super(dbManager);
   }

   static Class loggerClass;
   static {
      // loggerClass is still null here, so the lookup by name always runs; a failure is rethrown
      // as NoClassDefFoundError.
      Class c = loggerClass;
      if (c == null) {
          try {
              c = loggerClass = Class.forName("com.sylarix.payment.resource.dtofactory.domain.DBIntfMainVoucher");
          } catch (ClassNotFoundException classNotFoundException) {
              throw new NoClassDefFoundError(classNotFoundException.getMessage());
          }
      }
      logger = Logger.getLogger(c);
  }
}
