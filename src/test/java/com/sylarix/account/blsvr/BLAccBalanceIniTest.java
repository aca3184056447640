/*
 * Checks that opening balances saved through BLAccBalanceIni for centre 31000000 on book 02/11 are
 * confirmed by affirmEnd, which closes the month, builds sums for each item level and carries the
 * balances into the next period. setUp gives each test one book whose final month is 12, an open
 * month 202405 with status 1, and cash item 1001. Each test saves its detail rows with
 * saveBalance, then calls affirmEnd or queryRemain on a new instance. The tests also check that
 * uneven balances are refused without writing anything, and the period sequence of a book whose
 * final month is June.
 */
package com.sylarix.account.blsvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sylarix.TestDatabase;
import com.sylarix.account.schema.AccDetailBalanceSchema;
import com.sylarix.utility.error.UserException;

import org.junit.Before;
import org.junit.Test;

/** Opening balances entered in May, confirmed, gathered into sums and carried to June. */
public class BLAccBalanceIniTest {
    @Before
    public void setUp() throws Exception {
        TestDatabase.fresh();
        // The 202405 trace row with status 1 is the month that affirmEnd confirms. FinalMonth 12
        // is the value the third test changes to 6.
        TestDatabase.execute(
            "INSERT INTO AccBook (AccBookType, AccBookCode, Currency, CurrencyCode, FinalMonth) VALUES ('02', '11', 'CNY', 'CNY', 12)",
            "INSERT INTO AccMonthTrace (CenterCode, AccBookType, AccBookCode, YearMonth, AccMonthStat) VALUES ('31000000', '02', '11', '202405', '1')",
            "INSERT INTO AccSynConst (CashItem, NumOrder) VALUES ('1001', '0')");
    }

    /** A detail balance of 31000000 in 202405: the amounts of the month, the quarter and the year, then the balance. */
    private static AccDetailBalanceSchema balance(String itemCode, String directionIdx, double debitQuarter, double creditQuarter,
            double debitYear, double creditYear, double balance) {
        AccDetailBalanceSchema schema = new AccDetailBalanceSchema();
        schema.setCenterCode("31000000");
        schema.setAccBookType("02");
        schema.setAccBookCode("11");
        schema.setYearMonth("202405");
        schema.setItemCode(itemCode);
        schema.setDirectionIdx(directionIdx);
        schema.setDirecitonOther("");
        schema.setCurrency("CNY");
        schema.setF26("31000000");
        // Index 0 and 1 are the month's debit and credit and are always "0". Index 2 and 3 hold
        // the quarter's amounts, and 4 and 5 the year's. The same strings fill the source and dest
        // columns. "" + 300.0 gives "300.0".
        String[] amounts = {"0", "0", "" + debitQuarter, "" + creditQuarter, "" + debitYear, "" + creditYear};
        schema.setDebitSource(amounts[0]);
        schema.setCreditSource(amounts[1]);
        schema.setDebitSourceQuarter(amounts[2]);
        schema.setCreditSourceQuarte(amounts[3]);
        schema.setDebitSourceYear(amounts[4]);
        schema.setCreditSourceYear(amounts[5]);
        schema.setDebitDest(amounts[0]);
        schema.setCreditDest(amounts[1]);
        schema.setDebitDestQuarter(amounts[2]);
        schema.setCreditDestQuarter(amounts[3]);
        schema.setDebitDestYear(amounts[4]);
        schema.setCreditDestYear(amounts[5]);
        schema.setBalanceSource("" + balance);
        schema.setBalanceDest("" + balance);
        return schema;
    }

    @Test
    public void confirmedOpeningBalancesAreSummedPerLevelAndCarriedToTheNextMonth() throws Exception {
        BLAccBalanceIni blAccBalanceIni = new BLAccBalanceIni();
        // The 1000 on cash item 1001 equals the -600 and -400 on 4001 taken together, so the book
        // is even and affirmEnd can confirm it.
        blAccBalanceIni.setArr(balance("1001", "00", 300, 100, 1500, 500, 1000));
        blAccBalanceIni.setArr(balance("4001", "01/02/", 0, 120, 0, 600, -600));
        blAccBalanceIni.setArr(balance("4001", "01/03/", 0, 80, 0, 400, -400));
        blAccBalanceIni.saveBalance();

        // A fresh instance holds no rows of its own, so confirmation has to work from what
        // saveBalance wrote to the tables.
        new BLAccBalanceIni().affirmEnd("31000000", "02", "11");

        // The confirmed month moves from status 1 to 2, and 202406 is opened with status 3.
        assertEquals("202405 2|202406 3", TableRows.rows("SELECT YearMonth, AccMonthStat FROM AccMonthTrace ORDER BY YearMonth"));
        // the month's amounts start again; the quarter's and the year's go on
        assertEquals("1001 00 0 0 300 100 1500 500 1000"
                + "|4001 00 0 0 0 200 0 1000 -1000"
                + "|4001 01/ 0 0 0 200 0 1000 -1000"
                + "|4001 01/02/ 0 0 0 120 0 600 -600"
                + "|4001 01/03/ 0 0 0 80 0 400 -400",
            TableRows.rows("SELECT ItemCode, DirectionIdx, DebitDest, CreditDest, DebitDestQuarter, CreditDestQuarter,"
                + " DebitDestYear, CreditDestYear, BalanceDest FROM AccSumBalance"
                + " WHERE YearMonth = '202406' AND BalanceKind = '3' ORDER BY ItemCode, DirectionIdx"));
        // The three detail rows are copied into 202406.
        assertEquals("202406 3", TableRows.rows("SELECT MAX(YearMonth), COUNT(*) FROM AccDetailBalance"));
        // Each month has five trace rows, one per sum row asserted above: kind 1 for 202405 and
        // kind 2 for 202406.
        assertEquals("202405 1 5|202406 2 5",
            TableRows.rows("SELECT YearMonth, BalanceKind, COUNT(*) FROM AccSumBalTrace GROUP BY YearMonth, BalanceKind ORDER BY YearMonth"));
        assertEquals("202405 3", TableRows.rows("SELECT YearMonth, COUNT(*) FROM AccDetailBalTrace GROUP BY YearMonth"));
    }

    @Test
    public void unevenOpeningBalancesAreNotConfirmed() throws Exception {
        BLAccBalanceIni blAccBalanceIni = new BLAccBalanceIni();
        blAccBalanceIni.setArr(balance("1001", "00", 0, 0, 0, 0, 1000));
        // 1000 and -900 leave 100 unbalanced, so affirmEnd has to throw UserException.
        blAccBalanceIni.setArr(balance("4001", "01/02/", 0, 0, 0, 0, -900));
        blAccBalanceIni.saveBalance();
        try {
            new BLAccBalanceIni().affirmEnd("31000000", "02", "11");
            fail("an uneven opening balance was confirmed");
        } catch (UserException e) {
            // After the refusal the month keeps status 1 and no sum rows exist, so nothing was
            // written before the check.
            assertEquals("202405 1", TableRows.rows("SELECT YearMonth, AccMonthStat FROM AccMonthTrace"));
            assertEquals("0", TableRows.rows("SELECT COUNT(*) FROM AccSumBalance"));
        }
    }

    @Test
    public void aBookClosingInJuneCountsItsPeriodsAcrossTheCalendarYear() throws Exception {
        BLAccBalanceIni blAccBalanceIni = new BLAccBalanceIni();
        blAccBalanceIni.setArr(balance("1001", "00", 0, 0, 0, 0, 1000));
        blAccBalanceIni.setArr(balance("4001", "01/02/", 0, 0, 0, 0, -1000));
        blAccBalanceIni.saveBalance();
        // The month is moved only after saveBalance. The book, the trace row and the details now
        // all sit in 202401 under a book whose final month is 6.
        TestDatabase.execute("UPDATE AccBook SET FinalMonth = 6", "UPDATE AccMonthTrace SET YearMonth = '202401'",
            "UPDATE AccDetailBalance SET YearMonth = '202401'");

        new BLAccBalanceIni().affirmEnd("31000000", "02", "11");

        assertEquals("202401 2|202402 3", TableRows.rows("SELECT YearMonth, AccMonthStat FROM AccMonthTrace ORDER BY YearMonth"));
        BLAccBalanceIni periods = new BLAccBalanceIni();
        // With final month 6, 202406 is followed by the period 2024JS, and 2024JS by 202407. Other
        // months step by one, and 202412 rolls over to 202501.
        assertEquals("2024JS", periods.getNextYearMonth("202406", "02", "11", 1));
        assertEquals("202407", periods.getNextYearMonth("2024JS", "02", "11", 1));
        assertEquals("202409", periods.getNextYearMonth("202408", "02", "11", 1));
        assertEquals("202501", periods.getNextYearMonth("202412", "02", "11", 1));
    }

    @Test
    public void listingTheOpeningBalancesLeavesNoSumsOfAnyCurrencyBehind() throws Exception {
        // A USD row for item 1002 sits beside the CNY row, so the listing spans two currencies.
        AccDetailBalanceSchema dollars = balance("1002", "00", 0, 0, 0, 0, 500);
        dollars.setCurrency("USD");
        BLAccBalanceIni blAccBalanceIni = new BLAccBalanceIni();
        blAccBalanceIni.setArr(balance("1001", "00", 0, 0, 0, 0, 1000));
        blAccBalanceIni.setArr(dollars);
        blAccBalanceIni.saveBalance();

        BLAccBalanceIni remain = new BLAccBalanceIni();
        remain.queryRemain("31000000", "02", "11");

        // queryRemain returns both saved rows and writes no sum row for either currency.
        assertEquals(2, remain.getSize());
        assertEquals("0", TableRows.rows("SELECT COUNT(*) FROM AccSumBalance"));
    }
}
