/*
 * Subclass that only passes its DBManager to DBIntfSubVoucherBase and, at class initialization,
 * creates a logger keyed by its own class.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

public class DBIntfSubVoucher extends DBIntfSubVoucherBase
{
   private static Logger logger = null;

   public DBIntfSubVoucher(DBManager dbManager)
   {
      super(dbManager);
   }

   static Class loggerClass;

   /**
    * loggerClass is null when this runs, so the class is always looked up by name; a failure
    * becomes NoClassDefFoundError.
    */
   static
   {
      Class c = loggerClass;
      if(c == null)
         try
         {
            c = loggerClass = Class.forName("com.sylarix.payment.resource.dtofactory.domain.DBIntfSubVoucher");
         }
         catch(ClassNotFoundException classNotFoundException)
         {
            throw new NoClassDefFoundError(classNotFoundException.getMessage());
         }
      logger = Logger.getLogger(c);
   }
}
