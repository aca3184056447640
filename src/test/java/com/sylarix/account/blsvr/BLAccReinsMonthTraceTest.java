/*
 * Tests that a reinsurance book's current period is found by its status. Three periods of book
 * 02/11 in center 31000000 are saved through BLAccReinsMonthTrace, then read back either by
 * getCurrYearMonth on a new BLAccReinsMonthTrace or by DBAccReinsMonthTrace.getCurrMonth. Each
 * test begins with TestDatabase.fresh(), so the rows of one test never reach the other.
 */
package com.sylarix.account.blsvr;

import static org.junit.Assert.assertEquals;

import com.sylarix.TestDatabase;
import com.sylarix.account.dbsvr.DBAccReinsMonthTrace;
import com.sylarix.account.schema.AccReinsMonthTraceSchema;

import org.junit.Test;

/** The periods of a reinsurance book; the current one (status 3) is the one the book posts to. */
public class BLAccReinsMonthTraceTest {

    /**
     * Every row built here belongs to the same book keyed 31000000/02/11; only the year-month and
     * the status differ between calls.
     */
    private static AccReinsMonthTraceSchema month(String yearMonth, String status) {
        AccReinsMonthTraceSchema schema = new AccReinsMonthTraceSchema();
        schema.setCenterCode("31000000");
        schema.setAccBookType("02");
        schema.setAccBookCode("11");
        schema.setYearMonth(yearMonth);
        schema.setAccMonthStat(status);
        schema.setNumOrder("0");
        return schema;
    }

    @Test
    public void theCurrentPeriodIsTheOneWithStatus3() throws Exception {
        TestDatabase.fresh();
        BLAccReinsMonthTrace blAccReinsMonthTrace = new BLAccReinsMonthTrace();
        // The status 3 row is added first here and last in the next test, so the order of adding
        // does not decide which period is current.
        blAccReinsMonthTrace.setArr(month("202406", "3"));
        blAccReinsMonthTrace.setArr(month("202404", "5"));
        blAccReinsMonthTrace.setArr(month("202405", "4"));
        blAccReinsMonthTrace.save();

        BLAccReinsMonthTrace current = new BLAccReinsMonthTrace();
        current.getCurrYearMonth("31000000", "02", "11");
        // Only one of the three rows carries status 3, so exactly one row must come back.
        assertEquals(1, current.getSize());
        assertEquals("202406", current.getArr(0).getYearMonth());
    }

    @Test
    public void theCurrentMonthOfABookIsItsPeriodWithStatus3() throws Exception {
        TestDatabase.fresh();
        BLAccReinsMonthTrace blAccReinsMonthTrace = new BLAccReinsMonthTrace();
        blAccReinsMonthTrace.setArr(month("202404", "5"));
        blAccReinsMonthTrace.setArr(month("202405", "5"));
        blAccReinsMonthTrace.setArr(month("202406", "3"));
        blAccReinsMonthTrace.save();

        assertEquals("202406", new DBAccReinsMonthTrace().getCurrMonth("31000000", "02", "11"));
    }
}
