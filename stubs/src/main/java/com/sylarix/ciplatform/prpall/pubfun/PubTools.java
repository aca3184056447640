package com.sylarix.ciplatform.prpall.pubfun;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Stand-in for the insurance information platform (ciplatform): its date helper, the
 * same as com.sylarix.prpall.pubfun.PubTools.getMonthStart.
 */
public class PubTools {

    /**
     * Day iDay (at most the month's last day) of the month iMonths months before the month of
     * iDate, as yyyy-MM-dd: ("2026-12-12", "1", 11) gives "2026-01-01".
     */
    public String getMonthStart(String iDate, String iDay, int iMonths) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setLenient(false);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(format.parse(iDate));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, -iMonths);
        calendar.set(Calendar.DAY_OF_MONTH,
                Math.min(Integer.parseInt(iDay.trim()), calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return format.format(calendar.getTime());
    }
}
