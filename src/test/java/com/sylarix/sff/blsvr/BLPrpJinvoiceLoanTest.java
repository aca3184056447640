/*
 * Exercises the invoice-loan, agent-loan and invoice-lock business classes against a database that
 * is reset before every test. Each test seeds rows with plain SQL through TestDatabase.execute and
 * calls one business method. It then checks either the objects that method returns or the table
 * contents read back through column, which opens its own DbPool on the PAYMENTDATASOURCE property
 * and closes it in a finally block.
 */
package com.sylarix.sff.blsvr;

import static org.junit.Assert.assertEquals;

import com.sylarix.TestDatabase;
import com.sylarix.sff.schema.PrpJinvoiceLoanSchema;
import com.sylarix.sff.schema.PrpJinvoiceLockedSchema;
import com.sylarix.sff.schema.PrpJpayRefRecSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;

/** Invoices printed before payment (loans), agents' overdue rates and invoice locks. */
public class BLPrpJinvoiceLoanTest {
    /**
     * Resets the database so that rows seeded by one test never show up in the counts, sums or
     * lists of another.
     */
    @Before
    public void setUp() throws Exception {
        TestDatabase.fresh();
    }

    /**
     * PayRefFee and PayRefDate are spliced in unquoted, so callers pass SQL literals such as NULL
     * or a DATE literal. The policy number is the serial with a P in front, so serial 001 gives
     * policy P001.
     */
    private static String loan(String visaSerialNo, String settleType, String handler, String payRefFee,
                               String payRefDate) {
        return "INSERT INTO PrpJinvoiceLoan (PolicyNo, VisaSerialNo, SettleType, HandlerCode, PayRefFee, PayRefDate)"
            + " VALUES ('P" + visaSerialNo + "', '" + visaSerialNo + "', '" + settleType + "', '" + handler + "', "
            + payRefFee + ", " + payRefDate + ")";
    }

    @Test
    public void countsAndSumsTheHandlersInvoicesNotYetPaid() throws Exception {
        // The expected count 2 and sum 300.5 are rows 001 and 002 (100.50 + 200). They hold only
        // if 003 is left out for its PayRefDate, 004 for its SettleType '1' and 005 for belonging
        // to handler H2.
        TestDatabase.execute(
            loan("001", "0", "H1", "100.50", "NULL"),
            loan("002", "0", "H1", "200", "NULL"),
            loan("003", "0", "H1", "400", "DATE '2024-05-20'"),
            loan("004", "1", "H1", "800", "NULL"),
            loan("005", "0", "H2", "1600", "NULL"));
        BLPrpJinvoiceLoan blPrpJinvoiceLoan = new BLPrpJinvoiceLoan();
        assertEquals(2, blPrpJinvoiceLoan.queryInvoiceCount("HandlerCode", "H1"));
        assertEquals(300.5, blPrpJinvoiceLoan.queryInvoiceSum("HandlerCode", "H1"), 1e-9);
        // On this data the second count method must agree with the first.
        assertEquals(2, blPrpJinvoiceLoan.queryInvoiceCountNew("HandlerCode", "H1"));
    }

    @Test
    public void theAgentsLoansNotYetPaidAreListed() throws Exception {
        // Row 003 carries a PayRefDate and is the one expected to drop out. Row 002 is expected
        // first although 001 was inserted before it, so the list is not in insertion order.
        TestDatabase.execute(
            "INSERT INTO PrpJinvoiceLoan (VisaSerialNo, SettleType, AgentCode) VALUES ('001', '1', 'A2')",
            "INSERT INTO PrpJinvoiceLoan (VisaSerialNo, SettleType, AgentCode) VALUES ('002', '1', 'A1')",
            "INSERT INTO PrpJinvoiceLoan (VisaSerialNo, SettleType, AgentCode, PayRefDate) VALUES ('003', '1', 'A0', DATE '2024-05-20')");
        BLPrpJinvoiceLoan blPrpJinvoiceLoan = new BLPrpJinvoiceLoan();
        blPrpJinvoiceLoan.selectFunction(" AND SettleType='1'", "2");
        assertEquals(2, blPrpJinvoiceLoan.getSize());
        assertEquals("002", blPrpJinvoiceLoan.getArr(0).getVisaSerialNo());
    }

    @Test
    public void anAgentLoanIsSettledOneCycleAfterTheAgreementsNextSettleDay() throws Exception {
        // Policy P1 points to agreement AG1, which belongs to agent A1 and is valid, with settle
        // cycle and settle day both 1.
        TestDatabase.execute(
            "INSERT INTO PrpCmain (PolicyNo, AgreementNo) VALUES ('P1', 'AG1')",
            "INSERT INTO PrpDagreement (AgreementNo, AgentCode, SettleCycle, SettleDay, ValidStatus) VALUES ('AG1', 'A1', 1, 1, '1')");
        PrpJpayRefRecSchema prpJpayRefRecSchema = new PrpJpayRefRecSchema();
        prpJpayRefRecSchema.setPolicyNo("P1");
        prpJpayRefRecSchema.setAgentCode("A1");
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("PAYMENTDATASOURCE"));
        try {
            PrpJinvoiceLoanSchema schema = new BLPrpJinvoiceLoan().genSchema(prpJpayRefRecSchema, "2", dbpool);
            assertEquals("AG1", schema.getAgreementNo());
            // The expected date is built from LocalDate.now, so this check follows the clock of
            // the machine running the test rather than a fixed day.
            assertEquals(LocalDate.now().plusDays(1).toString(), schema.getSettleDate());
        } finally {
            dbpool.close();
        }
    }

    @Test
    public void anAgentsOverdueRateIsTheShareOfLoanedInvoicesNotSettledBeforeTheDay() throws Exception {
        // Trace for A1/AG1: only the April and May periods settle before the day passed in,
        // loaning 20 and settling 15, so (20 - 15) / 20 = 0.25. The June period, whose settle date
        // falls after that day, is left out, and AG2 keeps 0 because only A1/AG1 is recalculated.
        TestDatabase.execute(
            "INSERT INTO PrpDagreement (AgreementNo, AgentCode, OverDueRate) VALUES ('AG1', 'A1', 0)",
            "INSERT INTO PrpDagreement (AgreementNo, AgentCode, OverDueRate) VALUES ('AG2', 'A2', 0)",
            "INSERT INTO PrpJinvoiceAgentLoan (AgentCode, AgreementNo, StartDate, EndDate, SettleDate, LoanCount,"
                + " SettleCount) VALUES ('A1', 'AG1', DATE '2024-04-01', DATE '2024-04-30', DATE '2024-04-30', 10, 8)",
            "INSERT INTO PrpJinvoiceAgentLoan (AgentCode, AgreementNo, StartDate, EndDate, SettleDate, LoanCount,"
                + " SettleCount) VALUES ('A1', 'AG1', DATE '2024-05-01', DATE '2024-05-31', DATE '2024-05-31', 10, 7)",
            "INSERT INTO PrpJinvoiceAgentLoan (AgentCode, AgreementNo, StartDate, EndDate, SettleDate, LoanCount,"
                + " SettleCount) VALUES ('A1', 'AG1', DATE '2024-06-01', DATE '2024-06-30', DATE '2024-06-30', 10, 0)",
            "INSERT INTO PrpJinvoiceAgentLoan (AgentCode, AgreementNo, StartDate, EndDate, SettleDate, LoanCount,"
                + " SettleCount) VALUES ('A2', 'AG2', DATE '2024-04-01', DATE '2024-04-30', DATE '2024-04-30', 4, 0)");
        new BLPrpJinvoiceAgentLoan().calOverDueRate("2024-06-15", "A1", "AG1");
        // Ordering by AgreementNo puts AG1 before AG2, and getDouble prints the two rates as 0.25
        // and 0.0.
        assertEquals("0.25;0.0;", column("SELECT OverDueRate FROM PrpDagreement ORDER BY AgreementNo"));
    }

    @Test
    public void aLockIsSavedAndFoundAgain() throws Exception {
        PrpJinvoiceLockedSchema schema = new PrpJinvoiceLockedSchema();
        schema.setSerialNo("L1");
        schema.setSettleType("1");
        schema.setAgentCode("A1");
        schema.setAgreementNo("AG1");
        schema.setSettleDate("2024-05-31");
        schema.setTimeLimit(15);
        schema.setLockedStatus("1");
        schema.setLockedType("1");
        schema.setLockedDate("2024-06-15");
        schema.setLimitDate("2024-06-30");
        // The lock is saved through one instance and read back through a fresh one, so the asserts
        // see what was stored rather than the object still held in memory.
        BLPrpJinvoiceLocked blPrpJinvoiceLocked = new BLPrpJinvoiceLocked();
        blPrpJinvoiceLocked.setArr(schema);
        blPrpJinvoiceLocked.save();
        blPrpJinvoiceLocked = new BLPrpJinvoiceLocked();
        blPrpJinvoiceLocked.query("AgentCode = 'A1' AND LockedStatus = '1'");
        assertEquals(1, blPrpJinvoiceLocked.getSize());
        assertEquals("L1", blPrpJinvoiceLocked.getArr(0).getSerialNo());
        assertEquals("2024-06-15", blPrpJinvoiceLocked.getArr(0).getLockedDate());
        assertEquals(15, blPrpJinvoiceLocked.getArr(0).getTimeLimit());
    }

    /**
     * Reads the first column of every row as a double and ends each value with a semicolon. JDBC
     * getDouble gives 0 for SQL NULL, so a NULL prints as 0.0.
     */
    private static String column(String sql) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("PAYMENTDATASOURCE"));
        try {
            ResultSet rs = dbpool.query(sql);
            StringBuilder text = new StringBuilder();
            while (rs.next()) {
                text.append(rs.getDouble(1)).append(';');
            }
            rs.close();
            return text.toString();
        } finally {
            dbpool.close();
        }
    }
}
