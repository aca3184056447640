/*
 * Invokes update on BLAccBookCurrencyFacade by reflection, passing the single AccBookCurrencyDto
 * held in params. The class is resolved through the inherited myClassLoader and instantiated anew
 * on each run.
 */
package com.sylarix.payment.ui.model;

import com.sylarix.payment.dto.domain.AccBookCurrencyDto;
import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

/**
 * <p>Title: AccBookCurrencyUpdateCommand.java</p>
 *
 * <p>Description: 修改多币种账本Command类</p>
 *
 */

public class AccBookCurrencyUpdateCommand extends BaseCommand {

    public AccBookCurrencyUpdateCommand(
            AccBookCurrencyDto accBookCurrencyDto) throws Exception {
        
        params = new Object[] {
            accBookCurrencyDto    		    
    	};
    	
    	// This type array makes getMethod find update(AccBookCurrencyDto) exactly. Adding an
    	// argument means extending both arrays in the same order.
    	paramTypes = new Class[] {
            AccBookCurrencyDto.class
        };  
    }

    public Object executeCommand() throws Exception {
       // The context loader is set before the load and not restored. Errors raised by update come
       // back wrapped in InvocationTargetException.
       Thread.currentThread().setContextClassLoader(myClassLoader); //用户自定义类载入器
       Class blClass = myClassLoader.loadClass("com.sylarix.payment.bl.facade.BLAccBookCurrencyFacade");
       Object blObj = blClass.newInstance();
       Method method = blClass.getMethod("update",paramTypes);
       return method.invoke(blObj,params);
    }

    private Class[] paramTypes;
    private Object[] params;
}
