/*
 * Checks BLAccSumBalance against a fresh test database filled with plain SQL inserts. The helper
 * row writes balance rows and text flattens a query result into one comparable string. Each test
 * seeds its rows, calls queryBalance, getFixedDepositS or getFixedDepositNCS, and compares the
 * figures. The last test also runs the BLAccSumBalance_All variant on a pool the test opens and
 * closes itself.
 */
package com.sylarix.account.blsvr;

import static org.junit.Assert.assertEquals;

import com.sylarix.TestDatabase;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import org.junit.Test;

/**
 * The balance query of the sum balances (queryBalance): the open month from AccSumBalance,
 * closed months from AccSumBalTrace, summed over the centers; in the book currency ("BWB") all
 * currencies together, else only the one asked for.
 */
public class BLAccSumBalanceTest {

    /**
     * Builds one insert for AccSumBalance or AccSumBalTrace on book 02/11, item 1001, direction
     * 00, balance kind 3. Source and dest amounts are equal, and the balance is debit minus
     * credit, so debit 100 and credit 40 give 60. Tests change the item, direction or kind by
     * replacing these quoted literals, so each must appear only once in the string.
     */
    private static String row(String table, String centerCode, String yearMonth, String currency, int debit, int credit) {
        return "INSERT INTO " + table + " (CenterCode, AccBookType, AccBookCode, YearMonth, ItemCode, DirectionIdx, BalanceKind, Currency,"
            + " DebitSource, CreditSource, BalanceSource, DebitDest, CreditDest, BalanceDest) VALUES ('" + centerCode + "', '02', '11', '"
            + yearMonth + "', '1001', '00', '3', '" + currency + "', " + debit + ", " + credit + ", " + (debit - credit) + ", "
            + debit + ", " + credit + ", " + (debit - credit) + ")";
    }

    /**
     * Joins the rows as "yearMonth currency debitDest balanceDest" with "|". Parsing to double
     * makes a stored 157 read as "157.0" whatever its decimal scale.
     */
    private static String text(BLAccSumBalance balances) throws Exception {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < balances.getSize(); i++) {
            out.append(i > 0 ? "|" : "").append(balances.getArr(i).getYearMonth()).append(" ").append(balances.getArr(i).getCurrency())
                .append(" ").append(Double.parseDouble(balances.getArr(i).getDebitDest())).append(" ")
                .append(Double.parseDouble(balances.getArr(i).getBalanceDest()));
        }
        return out.toString();
    }

    @Test
    public void theOpenMonthAndTheClosedOnesAreSummedOverTheCenters() throws Exception {
        TestDatabase.fresh();
        TestDatabase.execute(
            row("AccSumBalance", "31000000", "202406", "CNY", 100, 40),
            row("AccSumBalance", "32000000", "202406", "CNY", 50, 0),
            row("AccSumBalance", "31000000", "202406", "USD", 7, 0),
            row("AccSumBalTrace", "31000000", "202405", "CNY", 300, 100),
            row("AccSumBalance", "31000000", "202406", "CNY", 999, 0).replace("'1001'", "'1002'"));

        // The item filter leaves out the 1002 row, whose 999 would otherwise show in the sums.
        String where = "AccBookType = '02' AND AccBookCode = '11' AND ItemCode = '1001' AND YearMonth IN ('202405', '202406')";
        BLAccSumBalance balances = new BLAccSumBalance();
        balances.queryBalance(where, "BWB");
        // In BWB, 202406 adds both centres and both currencies: debit 100 + 50 + 7 = 157 and
        // balance 60 + 50 + 7 = 117. 202405 comes only from the trace row: 300 and 200.
        assertEquals("202406 BWB 157.0 117.0|202405 BWB 300.0 200.0", text(balances));

        balances.queryBalance(where, "USD");
        // In USD only the USD row counts, so both figures are 7.
        assertEquals("202406 USD 7.0 7.0", text(balances));
    }

    @Test
    public void theFixedDepositsOfTheOpenMonthAreTakenByCenter() throws Exception {
        TestDatabase.fresh();
        TestDatabase.execute(
            "INSERT INTO AccBankAccount (AccountCode, CenterCode, Currency, SaveNature, JuridicName, ItemCode)"
                + " VALUES ('A1', '31000000', 'CNY', '2', '31000000', '1002/01')",
            row("AccSumBalance", "31000000", "202406", "CNY", 500, 0).replace("'1001', '00'", "'1002', '01'"),
            row("AccSumBalTrace", "31000000", "202406", "CNY", 20, 0).replace("'1001', '00'", "'1002', '01'"));

        // Both rows are on item 1002, direction 01, for 202406, which is the item of the centre's
        // bank account with SaveNature 2. The expected 520 is 500 from AccSumBalance plus 20 from
        // AccSumBalTrace.
        String balance = new BLAccSumBalance().getFixedDepositS(new String[] {"31000000"}, "1", "02", "11", "202406", "CNY");
        assertEquals(520, Double.parseDouble(balance), 1e-9);
    }

    @Test
    public void theFixedDepositsOpenWithTheLastYearsClosingPeriod() throws Exception {
        TestDatabase.fresh();
        TestDatabase.execute(
            "INSERT INTO AccBankAccount (AccountCode, CenterCode, Currency, SaveNature, JuridicName, ItemCode)"
                + " VALUES ('A1', '31000000', 'CNY', '2', '31000000', '1002/01')",
            // the closing period 2023JS is carried forward with balance kind 6
            row("AccSumBalTrace", "31000000", "2023JS", "CNY", 300, 0).replace("'1001', '00', '3'", "'1002', '01', '6'"));

        // Asked for 202406, the result still comes from the 2023JS kind-6 row, so 300.
        String balance = new BLAccSumBalance().getFixedDepositNCS(new String[] {"31000000"}, "1", "02", "11", "202406", "CNY");
        assertEquals(300, Double.parseDouble(balance), 1e-9);
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        // The pool is closed in finally, so it is released even when the call throws.
        try {
            balance = new BLAccSumBalance_All().getFixedDepositNCS(dbpool, "1", "02", "11", "202406", "CNY");
        } finally {
            dbpool.close();
        }
        assertEquals(300, Double.parseDouble(balance), 1e-9);
    }
}
