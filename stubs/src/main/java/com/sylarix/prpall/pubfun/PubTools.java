package com.sylarix.prpall.pubfun;

import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Date;

import java.sql.ResultSet;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Stand-in for the policy and claims system's (prpall) common tools: exchange rates read from its
 * table PrpDexch (BaseCurrency, ExchCurrency, ExchDate: one unit of BaseCurrency is ExchRate units
 * of ExchCurrency from ExchDate on), and date arithmetic computed from the dates given.
 */
public class PubTools {

    /**
     * The rate from iBaseCurrency to iExchCurrency in force on iExchDate (yyyy-MM-dd): the one of
     * the latest ExchDate not after it. The same currency gives 1; no such rate gives 0.
     */
    public static double getExchangeRate(DbPool dbpool, String iBaseCurrency, String iExchCurrency, String iExchDate)
            throws Exception {
        if (iBaseCurrency.trim().equals(iExchCurrency.trim())) {
            return 1;
        }
        double dblExchRate = 0;
        dbpool.prepareStatement("SELECT ExchRate FROM PrpDexch WHERE BaseCurrency = ? AND ExchCurrency = ?"
                + " AND ExchDate <= TO_DATE(?, 'YYYY-MM-DD') ORDER BY ExchDate DESC");
        try {
            dbpool.setString(1, iBaseCurrency.trim());
            dbpool.setString(2, iExchCurrency.trim());
            dbpool.setString(3, ChgDate.toFormat(iExchDate));
            ResultSet rs = dbpool.executePreparedQuery();
            if (rs.next()) {
                dblExchRate = rs.getDouble("ExchRate");
            }
            rs.close();
        } finally {
            dbpool.closePreparedStatement();
        }
        return dblExchRate;
    }

    /** As getExchangeRate(dbpool, ...), on a connection of its own. */
    public static double getExchangeRate(String iBaseCurrency, String iExchCurrency, String iExchDate)
            throws Exception {
        if (iBaseCurrency.trim().equals(iExchCurrency.trim())) {
            return 1;
        }
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
            return getExchangeRate(dbpool, iBaseCurrency, iExchCurrency, iExchDate);
        } finally {
            dbpool.close();
        }
    }

    /**
     * Whole days from hour iStartHour of iStartDate to hour iEndHour of iEndDate (rounded down),
     * e.g. 2024-01-01 hour 0 to 2024-12-31 hour 24 gives 366.
     */
    public static int getDayMinus(Date iStartDate, int iStartHour, Date iEndDate, int iEndHour) {
        long lngHours = (days(iEndDate) - days(iStartDate)) * 24 + iEndHour - iStartHour;
        return (int) Math.floor(lngHours / 24.0);
    }

    /**
     * Whole months from hour iStartHour of iStartDate to hour iEndHour of iEndDate: a month counts
     * once its day and hour are reached, e.g. 2024-01-01 to 2024-03-01 gives 2, to 2024-02-29 gives 1.
     */
    public static int getMonthMinus(Date iStartDate, int iStartHour, Date iEndDate, int iEndHour) {
        int intMonths = (iEndDate.get(Date.YEAR) - iStartDate.get(Date.YEAR)) * 12
                + iEndDate.get(Date.MONTH) - iStartDate.get(Date.MONTH);
        int intStart = iStartDate.get(Date.DATE) * 24 + iStartHour;
        int intEnd = iEndDate.get(Date.DATE) * 24 + iEndHour;
        if (intMonths > 0 && intEnd < intStart) {
            intMonths--;
        } else if (intMonths < 0 && intEnd > intStart) {
            intMonths++;
        }
        return intMonths;
    }

    /** Compares two dates (yyyy-MM-dd, or forms that ChgDate.toFormat reads): 1 later, 0 same, -1 earlier. */
    public static int compareDate(String iDate1, String iDate2) {
        int intResult = ChgDate.toFormat(iDate1).compareTo(ChgDate.toFormat(iDate2));
        return intResult > 0 ? 1 : (intResult < 0 ? -1 : 0);
    }

    /**
     * The day iDay of the month iMonths months before the month of iDate, as yyyy-MM-dd, e.g.
     * ("2024-12-15", "1", 11) gives 2024-01-01 (the start of the twelve months that end with it).
     */
    public String getMonthStart(String iDate, String iDay, int iMonths) {
        Date date = new Date(iDate);
        Calendar calendar = new GregorianCalendar(date.get(Date.YEAR), date.get(Date.MONTH) - 1, 1);
        calendar.add(Calendar.MONTH, -iMonths);
        int intDay = Math.min(Integer.parseInt(iDay.trim()), calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.DAY_OF_MONTH, intDay);
        return new Date(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-"
                + calendar.get(Calendar.DAY_OF_MONTH)).toString();
    }

    /** Days since 1970-01-01 of a date. */
    private static long days(Date iDate) {
        Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        calendar.set(iDate.get(Date.YEAR), iDate.get(Date.MONTH) - 1, iDate.get(Date.DATE));
        return calendar.getTimeInMillis() / (24L * 60 * 60 * 1000);
    }
}
