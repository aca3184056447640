/*
 * Writes each string given to printData as one info-level entry in the commons-logging log named
 * after AccountLogger.
 */
package com.sylarix.account.util;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 账务处理过程中的数据日志：每次调用记一行
 */
public class AccountLogger {
    private static final Log logger = LogFactory.getLog(AccountLogger.class);

    public static void printData(String strData) {
        logger.info(strData);
    }
}
