/*
 * Invokes insert on BLPrpJdailyCloseFacade by reflection, with one PrpJdailyCloseDto as its only
 * argument. The facade class is loaded through the inherited myClassLoader and created with its
 * no-argument constructor on every run.
 */
package com.sylarix.payment.ui.model;

import com.sylarix.payment.dto.domain.PrpJdailyCloseDto;
import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

/**
 * <p>Title: PrpJdailyCloseInsertCommand.java</p>
 *
 * <p>Description: 新增日结Command类</p>
 *
 */

public class PrpJdailyCloseInsertCommand extends BaseCommand {

    public PrpJdailyCloseInsertCommand(
            PrpJdailyCloseDto prpJdailyCloseDto) throws Exception {
        
        // params holds the daily-close DTO by reference, so the DTO's state when executeCommand
        // runs is what gets inserted.
        params = new Object[] {
            prpJdailyCloseDto    		    
    	};
    	
    	paramTypes = new Class[] {
            PrpJdailyCloseDto.class
        };  
    }

    public Object executeCommand() throws Exception {
       // The context loader stays switched after the call. Failures inside insert, such as a
       // duplicate key, reach the caller wrapped in InvocationTargetException.
       Thread.currentThread().setContextClassLoader(myClassLoader); //用户自定义类载入器
       Class blClass = myClassLoader.loadClass("com.sylarix.payment.bl.facade.BLPrpJdailyCloseFacade");
       Object blObj = blClass.newInstance();
       Method method = blClass.getMethod("insert",paramTypes);
       return method.invoke(blObj,params);
    }

    private Class[] paramTypes;
    private Object[] params;
}
