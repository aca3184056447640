package com.sylarix.sysframework.log;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** Stand-in for the framework's logger: hands on to commons-logging. */
public class Logger {
    private final Log log;

    private Logger(Log log) {
        this.log = log;
    }

    public static Logger getLogger(Class type) {
        return new Logger(LogFactory.getLog(type));
    }

    public boolean isDebugEnabled() {
        return log.isDebugEnabled();
    }

    public void debug(Object message) {
        log.debug(message);
    }
}
