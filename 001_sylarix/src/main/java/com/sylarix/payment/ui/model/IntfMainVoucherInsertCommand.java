/*
 * Invokes insert on BLIntfMainVoucherFacade by reflection, with one IntfMainVoucherDto as its only
 * argument. The facade is loaded by name through the inherited myClassLoader and built with its
 * no-argument constructor.
 */
package com.sylarix.payment.ui.model;

import com.sylarix.payment.dto.domain.IntfMainVoucherDto;
import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

/**
 * <p>Title: IntfMainVoucherInsertCommand.java</p>
 *
 * <p>Description: 新增主表（接口中间表）Command类</p>
 *
 */

public class IntfMainVoucherInsertCommand extends BaseCommand {

    public IntfMainVoucherInsertCommand(
            IntfMainVoucherDto intfMainVoucherDto) throws Exception {
        
        // The values in params line up by position with the classes in paramTypes, and both are
        // fixed at construction.
        params = new Object[] {
            intfMainVoucherDto    		    
    	};
    	
    	paramTypes = new Class[] {
            IntfMainVoucherDto.class
        };  
    }

    public Object executeCommand() throws Exception {
       // The context loader stays switched after the call. Failures inside insert arrive wrapped
       // in InvocationTargetException, while a missing method gives NoSuchMethodException.
       Thread.currentThread().setContextClassLoader(myClassLoader); //用户自定义类载入器
       Class blClass = myClassLoader.loadClass("com.sylarix.payment.bl.facade.BLIntfMainVoucherFacade");
       Object blObj = blClass.newInstance();
       Method method = blClass.getMethod("insert",paramTypes);
       return method.invoke(blObj,params);
    }

    private Class[] paramTypes;
    private Object[] params;
}
