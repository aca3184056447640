/*
 * Tests the visa interface: looking up visa types, using an invoice number on a receipt, refusing
 * invoices that cannot be used, and building the option list for a company. setUp seeds one
 * company, user U01 of that company, visa code FP01 and receipt S2024001. It then adds three
 * invoices of FP01 that differ in holder and status, and the tests read results back with row.
 */
package com.sylarix.sff.interf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sylarix.TestDatabase;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.sysframework.exceptionlog.UserException;

import java.sql.ResultSet;

import org.junit.Before;
import org.junit.Test;

/** The visa (certificate) interface registers the use of a visa number. */
public class VisaTest {
    @Before
    public void setUp() throws Exception {
        TestDatabase.fresh();
        // 0000012345 is ready (status 03) and held under U01's company code. 0000000007 is ready
        // but held by someone else, and 0000000008 already has status 04.
        TestDatabase.execute(
            "INSERT INTO PrpDcompany (ComCode, ComCName) VALUES ('31000000', 'Shanghai')",
            "INSERT INTO PrpDuser (UserCode, UserName, ComCode) VALUES ('U01', 'Li', '31000000')",
            "INSERT INTO VsCode (VisaCode, VisaName) VALUES ('FP01', 'Invoice')",
            "INSERT INTO VsCodeSet (VisaCode, CertiType) VALUES ('FP01', 'FP')",
            "INSERT INTO PrpJpayRec (ReceiptNo, PayFee) VALUES ('S2024001', 100)",
            "INSERT INTO VsMark (VisaCode, VisaSerialNo, VisaStatus, UserCode, VerifiedCancelFlag)"
                + " VALUES ('FP01', '0000012345', '03', '31000000', '0')",
            "INSERT INTO VsMark (VisaCode, VisaSerialNo, VisaStatus, UserCode, VerifiedCancelFlag)"
                + " VALUES ('FP01', '0000000007', '03', 'OTHER', '0')",
            "INSERT INTO VsMark (VisaCode, VisaSerialNo, VisaStatus, UserCode, VerifiedCancelFlag)"
                + " VALUES ('FP01', '0000000008', '04', 'U01', '0')");
    }

    /**
     * Returns only the first row, with its columns joined by commas, or an empty string when
     * nothing matches. getString returns null for SQL NULL, which prints as null.
     */
    private static String row(String sql) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("PAYMENTDATASOURCE"));
        try {
            ResultSet rs = dbpool.query(sql);
            StringBuilder text = new StringBuilder();
            if (rs.next()) {
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                    text.append(i > 1 ? "," : "").append(rs.getString(i));
                }
            }
            rs.close();
            return text.toString();
        } finally {
            dbpool.close();
        }
    }

    @Test
    public void usingAnInvoiceNumberWritesItOnTheReceiptAndMarksTheVisaUsed() throws Exception {
        Visa visa = new Visa();
        // XX has no VsCode row, so only FP01 is expected back.
        assertEquals(1, visa.queryLocType("FP01;XX").length);
        assertEquals("Invoice", visa.queryLocType("FP01;XX")[0].getLocTypeName());
        // The number is passed as 12345 and is expected on the receipt padded to ten digits,
        // 0000012345.
        visa.useTrans("U01", "FP01", "12345", "S2024001");
        assertEquals("0000012345", row("SELECT InvoiceNo FROM PrpJpayRec WHERE ReceiptNo = 'S2024001'"));
        // The visa moves from 03 to 04, with 03 kept as BeforeStatus. OperatorName is expected to
        // be the company name, not the user's name.
        assertEquals("04,03,S2024001,U01,Shanghai", row("SELECT VisaStatus, BeforeStatus, BusinessNo, OperatorCode,"
            + " OperatorName FROM VsMark WHERE VisaSerialNo = '0000012345'"));
    }

    @Test
    public void anInvoiceIsUsedOnlyByItsHolderAndOnlyWhenReady() throws Exception {
        Visa visa = new Visa();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("PAYMENTDATASOURCE"));
        try {
            // One invoice held by another user, one already used, and one not registered at all;
            // each must end in a UserException.
            String[] refused = {"0000000007", "0000000008", "0000000009"};
            for (int i = 0; i < refused.length; i++) {
                try {
                    visa.useR(dbpool, "U01", "FP01", refused[i], "S2024001", "04", "");
                    // fail throws AssertionError, which the UserException catch does not take, so
                    // an invoice that is accepted fails the test.
                    fail("invoice " + refused[i] + " must be refused");
                } catch (UserException expected) {
                }
            }
            visa.useR(dbpool, "U01", "FP01", "0000012345", "S2024001", "04", "printed");
        } finally {
            dbpool.close();
        }
        assertEquals("04,S2024001,printed", row("SELECT VisaStatus, BusinessNo, Remark FROM VsMark"
            + " WHERE VisaSerialNo = '0000012345'"));
        // A refusal must leave the refused invoice as it was.
        assertEquals("03", row("SELECT VisaStatus FROM VsMark WHERE VisaSerialNo = '0000000007'"));
    }

    @Test
    public void theOptionListOfEveryCompanyLevelIsSeparatedEntryByEntry() throws Exception {
        // branch 31010100 sets up two codes, its parent 31010000 none, head office 31000001 one
        TestDatabase.execute(
            "INSERT INTO PrpDcompany (ComCode, UpperComCode) VALUES ('31010100', '31010000')",
            "INSERT INTO PrpDcompany (ComCode, UpperComCode) VALUES ('31010000', '31000001')",
            "INSERT INTO PrpDcompany (ComCode, UpperComCode) VALUES ('31000001', '31000001')",
            "INSERT INTO VsCode (VisaCode, VisaName) VALUES ('PA01', 'PolicyA')",
            "INSERT INTO VsCode (VisaCode, VisaName) VALUES ('PA02', 'PolicyB')",
            "INSERT INTO VsCode (VisaCode, VisaName) VALUES ('PA03', 'PolicyC')",
            "INSERT INTO VsCodeSet (VisaCode, CertiType, RiskCode, ComCode) VALUES ('PA01', 'P', '0101', '31010100')",
            "INSERT INTO VsCodeSet (VisaCode, CertiType, RiskCode, ComCode) VALUES ('PA02', 'P', '0101', '31010100')",
            "INSERT INTO VsCodeSet (VisaCode, CertiType, RiskCode, ComCode) VALUES ('PA03', 'P', '0101', '31000001')");
        // Codes are joined as code|name with ^ between entries; the branch's two codes come before
        // the head office's one.
        assertEquals("PA01|PolicyA^PA02|PolicyB^PA03|PolicyC", new Visa().getOptionCode("31010100", "0101", "P"));
    }
}
