package com.sylarix.sysframework.reference;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the framework's data-source registry: the descriptors registered by name. */
public class DBFactory {
    private static final Map dataSources = new HashMap();

    public static synchronized void registDB(DBDataSource dataSource) {
        dataSources.put(dataSource.getName(), dataSource);
    }
}
