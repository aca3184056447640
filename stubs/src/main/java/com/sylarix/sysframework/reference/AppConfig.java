package com.sylarix.sysframework.reference;

import com.sylarix.utility.SysConst;

/** Stand-in for the web framework's configuration: the program's settings file. */
public class AppConfig {
    public static String get(String name) throws com.sylarix.utility.error.UserException {
        return SysConst.getProperty(name);
    }
}
