package com.sylarix.utility;

/** Stand-in for the framework's configuration: the same settings as SysConst. */
public class SysConfig {
    public static String getProperty(String name) throws com.sylarix.utility.error.UserException {
        return SysConst.getProperty(name);
    }
}
