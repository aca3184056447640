/*
 * Carries one PrpJreinsFeeDto and, on executeCommand, loads the fee facade by name, builds it with
 * its no-argument constructor, and calls its update method reflectively with that DTO.
 */
package com.sylarix.payment.ui.model;

import com.sylarix.payment.dto.domain.PrpJreinsFeeDto;
import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class PrpJreinsFeeUpdateCommand extends BaseCommand {

	private Class[] paramTypes;
	private Object[] params;
	static Class dtoClass;

	public PrpJreinsFeeUpdateCommand(
			PrpJreinsFeeDto prpJreinsFeeDto0)
			throws Exception {
		params = new Object[1];
		params[0] = prpJreinsFeeDto0;
		paramTypes = new Class[1];
		Class tempClass;
		if ((tempClass = dtoClass) == null)
			try {
				dtoClass = tempClass = Class
						.forName("com.sylarix.payment.dto.domain.PrpJreinsFeeDto");
			} catch (ClassNotFoundException classnotfoundexception) {
				throw new NoClassDefFoundError(classnotfoundexception
						.getMessage());
			}
		paramTypes[0] = tempClass;
	}

	public Object executeCommand() throws Exception {
		Thread.currentThread().setContextClassLoader(myClassLoader);
		Class cs = myClassLoader
				.loadClass("com.sylarix.payment.bl.facade.BLPrpJreinsFeeFacade");
		// Class.newInstance needs an accessible no-argument constructor. Anything that update
		// throws reaches the caller wrapped in an InvocationTargetException from Method.invoke.
		Object object = cs.newInstance();
		Method method = cs.getMethod("update", paramTypes);
		return method.invoke(object, params);
	}

}
