/*
 * Stores one PrtDartiItemDto and later passes it to the insert method of a facade class resolved
 * by name through myClassLoader. The facade's result is returned as a plain Object.
 */
package com.sylarix.payment.ui.model;

import com.sylarix.payment.dto.domain.PrtDartiItemDto;
import com.sylarix.sysframework.web.model.BaseCommand;

import java.lang.reflect.Method;

public class PrtDartiItemInsertCommand extends BaseCommand {

	private Class[] paramTypes;
	private Object[] params;
	static Class dtoClass;

	public PrtDartiItemInsertCommand(
			PrtDartiItemDto prtDartiItemDto0)
			throws Exception {
		params = new Object[1];
		params[0] = prtDartiItemDto0;
		paramTypes = new Class[1];
		Class tempClass;
		if ((tempClass = dtoClass) == null)
			try {
				dtoClass = tempClass = Class
						.forName("com.sylarix.payment.dto.domain.PrtDartiItemDto");
			} catch (ClassNotFoundException classnotfoundexception) {
				throw new NoClassDefFoundError(classnotfoundexception
						.getMessage());
			}
		paramTypes[0] = tempClass;
	}

	public Object executeCommand() throws Exception {
		Thread.currentThread().setContextClassLoader(myClassLoader);
		Class cs = myClassLoader
				.loadClass("com.sylarix.payment.bl.facade.BLPrtDartiItemFacade");
		Object object = cs.newInstance();
		// The method is looked up by its name and by paramTypes, so a facade with only an insert
		// that takes a different type fails here with NoSuchMethodException.
		Method method = cs.getMethod("insert", paramTypes);
		return method.invoke(object, params);
	}

}
