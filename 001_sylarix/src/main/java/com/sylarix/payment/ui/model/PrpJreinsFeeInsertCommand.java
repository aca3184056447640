/*
 * Invokes insert on BLPrpJreinsFeeFacade by reflection, with one PrpJreinsFeeDto as its only
 * argument. The class is loaded through the inherited myClassLoader and instantiated with its
 * no-argument constructor.
 */
package com.sylarix.payment.ui.model;

import com.sylarix.payment.dto.domain.PrpJreinsFeeDto;
import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

/**
 * <p>Title: PrpJreinsFeeInsertCommand.java</p>
 *
 * <p>Description: 新增再保费用表Command类</p>
 *
 */

public class PrpJreinsFeeInsertCommand extends BaseCommand {

    public PrpJreinsFeeInsertCommand(
            PrpJreinsFeeDto prpJreinsFeeDto) throws Exception {
        
        params = new Object[] {
            prpJreinsFeeDto    		    
    	};
    	
    	// paramTypes selects the insert(PrpJreinsFeeDto) signature, and params supplies the
    	// matching value at the same index.
    	paramTypes = new Class[] {
            PrpJreinsFeeDto.class
        };  
    }

    public Object executeCommand() throws Exception {
       // The context loader stays switched afterwards. Errors inside insert come back wrapped in
       // InvocationTargetException.
       Thread.currentThread().setContextClassLoader(myClassLoader); //用户自定义类载入器
       Class blClass = myClassLoader.loadClass("com.sylarix.payment.bl.facade.BLPrpJreinsFeeFacade");
       Object blObj = blClass.newInstance();
       Method method = blClass.getMethod("insert",paramTypes);
       return method.invoke(blObj,params);
    }

    private Class[] paramTypes;
    private Object[] params;
}
