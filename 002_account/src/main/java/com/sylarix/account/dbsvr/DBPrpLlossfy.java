/*
 * Subclass that only passes its DBManager to DBPrpLlossfyBase and adds no queries of its own.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.sysframework.reference.DBManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBPrpLlossfy extends DBPrpLlossfyBase{

	private static Log log = LogFactory.getLog(DBPrpLlossfy.class.getName());
	
	public DBPrpLlossfy(DBManager dbManagerA){
		super(dbManagerA);
	}
}
