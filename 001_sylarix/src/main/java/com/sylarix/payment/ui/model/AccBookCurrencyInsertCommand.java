/*
 * Invokes insert on BLAccBookCurrencyFacade by reflection, with one AccBookCurrencyDto as its only
 * argument. The class is loaded through the inherited myClassLoader and created with its
 * no-argument constructor.
 */
package com.sylarix.payment.ui.model;

import com.sylarix.payment.dto.domain.AccBookCurrencyDto;
import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

/**
 * <p>Title: AccBookCurrencyInsertCommand.java</p>
 *
 * <p>Description: 新增多币种账本Command类</p>
 *
 */

public class AccBookCurrencyInsertCommand extends BaseCommand {

    public AccBookCurrencyInsertCommand(
            AccBookCurrencyDto accBookCurrencyDto) throws Exception {
        
        // params and paramTypes are parallel arrays: paramTypes picks the method signature and
        // params supplies the values in the same order.
        params = new Object[] {
            accBookCurrencyDto    		    
    	};
    	
    	paramTypes = new Class[] {
            AccBookCurrencyDto.class
        };  
    }

    public Object executeCommand() throws Exception {
       // The thread's context class loader is switched first and left switched afterwards. An
       // exception thrown inside insert reaches the caller wrapped in InvocationTargetException.
       Thread.currentThread().setContextClassLoader(myClassLoader); //用户自定义类载入器
       Class blClass = myClassLoader.loadClass("com.sylarix.payment.bl.facade.BLAccBookCurrencyFacade");
       Object blObj = blClass.newInstance();
       Method method = blClass.getMethod("insert",paramTypes);
       return method.invoke(blObj,params);
    }

    private Class[] paramTypes;
    private Object[] params;
}
