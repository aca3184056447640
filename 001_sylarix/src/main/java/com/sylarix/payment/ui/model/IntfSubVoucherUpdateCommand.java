/*
 * Invokes update on BLIntfSubVoucherFacade by reflection, passing the one IntfSubVoucherDto kept
 * in params. The class name is resolved at run time by the inherited myClassLoader and a new
 * facade instance is made for each execution.
 */
package com.sylarix.payment.ui.model;

import com.sylarix.payment.dto.domain.IntfSubVoucherDto;
import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

/**
 * <p>Title: IntfSubVoucherUpdateCommand.java</p>
 *
 * <p>Description: 修改子表（接口中间表）Command类</p>
 *
 */

public class IntfSubVoucherUpdateCommand extends BaseCommand {

    public IntfSubVoucherUpdateCommand(
            IntfSubVoucherDto intfSubVoucherDto) throws Exception {
        
        params = new Object[] {
            intfSubVoucherDto    		    
    	};
    	
    	// The single type entry must stay aligned with the single value in params, or getMethod or
    	// invoke will fail.
    	paramTypes = new Class[] {
            IntfSubVoucherDto.class
        };  
    }

    public Object executeCommand() throws Exception {
       // The context loader is switched before loading and left as set. Exceptions from update are
       // wrapped in InvocationTargetException.
       Thread.currentThread().setContextClassLoader(myClassLoader); //用户自定义类载入器
       Class blClass = myClassLoader.loadClass("com.sylarix.payment.bl.facade.BLIntfSubVoucherFacade");
       Object blObj = blClass.newInstance();
       Method method = blClass.getMethod("update",paramTypes);
       return method.invoke(blObj,params);
    }

    private Class[] paramTypes;
    private Object[] params;
}
