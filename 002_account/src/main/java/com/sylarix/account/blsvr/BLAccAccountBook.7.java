package com.sylarix.account.blsvr;
import com.sylarix.utility.string.ChgDate;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccAccountBook {
    private static final Log logger = LogFactory.getLog(BLAccAccountBook.class);
    /**
     * 日志处理
     * @param iLog String
     * @throws Exception
     */
    public void logPrintln(String iLog) throws Exception {
        ChgDate chgDate = new ChgDate();
        // Writes only at debug level; with debug off the message is dropped, though the ChgDate
        // above is still created.
        if (BLAccAccountBook.logger.isDebugEnabled())
            BLAccAccountBook.logger.debug("logPrintln(String) - " + chgDate.getCurrentTime("yyyy-MM-dd hh:mm:ss") + ">" + iLog);
    }

    public static void main(String[] args) {
    	
    }
}
