/*
 * Tests BLAccTaxVoucherCreate through SQL seeding of a fresh database. The seed holds a book, an
 * open month, a voucher counter, risk-kept items, risk articles, two companies, the month's
 * premium lines and tax rates. The main test runs the monthly accrual and checks the voucher
 * lines, header and AccTaxMonthTrace rows. It then shows that a second run adds nothing. The other
 * two tests expect a UserException with a configuration message when no rate or tax-pay code is
 * set up.
 */
package com.sylarix.account.blsvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sylarix.TestDatabase;
import com.sylarix.utility.error.UserException;

import org.junit.Test;

/** The month's tax voucher, drawn at the configured rates on the premium income of a centre. */
public class BLAccTaxVoucherCreateTest {
    /**
     * This where clause picks centre 31000000, book 02/11 and month 202406 in every table it is
     * used on.
     */
    private static final String KEY = "CenterCode='31000000' AND AccBookType='02' AND AccBookCode='11' AND YearMonth='202406'";

    /**
     * Writes one line of voucher 240600001 with the risk article in F05 and as DirectionOther with
     * a trailing "/". The signature takes credit before debit, but the VALUES list puts debit
     * first. So income(1, "6031", "XZ0501", "1000", "0") is a credit of 1000. Dest amounts equal
     * source amounts at exchange rate 1.
     */
    private static String income(int suffixNo, String itemCode, String f05, String credit, String debit) {
        return "INSERT INTO AccSubVoucher (CenterCode, AccBookType, AccBookCode, YearMonth, VoucherNo, SuffixNo, ItemCode, DirectionIdx,"
                + " DirectionOther, F05, F12, F26, F28, Currency, ExchangeRate, DebitSource, CreditSource, DebitDest, CreditDest)"
                + " VALUES ('31000000', '02', '11', '202406', '240600001', " + suffixNo + ", '" + itemCode + "', '00', '" + f05 + "/', '"
                + f05 + "', 'ZC01', '31000000', 'BM31010000', 'CNY', 1, " + debit + ", " + credit + ", " + debit + ", " + credit + ")";
    }

    /**
     * Makes the item and direction a valid leaf (EndFlag 1) for the centre.
     */
    private static String item(String itemCode, String directionIdx) {
        return "INSERT INTO AccItemValidate (AccBookType, AccBookCode, CenterCode, ItemCode, DirectionIdx, EndFlag, ValidStatus)"
                + " VALUES ('02', '11', '31000000', '" + itemCode + "', '" + directionIdx + "', '1', '1')";
    }

    /** The item is kept by risk (article XZ). */
    private static String byRisk(String itemCode, String directionIdx) {
        // DirectionIdx here holds the item and direction joined by "/", for example 6403/01.
        return "INSERT INTO AccItemArticle (AccBookType, AccBookCode, CenterCode, ItemCode, DirectionIdx, ArticleCode, ValidStatus, ArticleNo)"
                + " VALUES ('02', '11', '31000000', '" + itemCode + "', '" + itemCode + "/" + directionIdx + "', 'XZ', '1', 1)";
    }

    /**
     * Writes a rate valid from 202401 for one class and risk code, with the debit and credit items
     * of the accrual entry. Its name is the tax kind plus " tax".
     */
    private static String rate(String taxKind, String classCode, String riskCode, String taxRate, String debitItem, String creditItem) {
        return "INSERT INTO AccTaxRate (CenterCode, AccBookType, AccBookCode, TaxKind, BeginYearMonth, TaxRate, Debititem, Credititem,"
                + " TaxkName, ClassCode, RiskCode, KindCode, ArticleCode12, Flag) VALUES ('31000000', '02', '11', '" + taxKind + "', '202401', "
                + taxRate + ", '" + debitItem + "', '" + creditItem + "', '" + taxKind + " tax', '" + classCode + "', '" + riskCode
                + "', '000000', 'ZC01', '1')";
    }

    @Test
    public void drawsTheTaxOnTheNetIncomeOfEachRiskOnceAMonth() throws Exception {
        TestDatabase.fresh();
        // The counter at 2 makes the accrual voucher come out as 240600002.
        TestDatabase.execute(
            "INSERT INTO AccBook (AccBookType, AccBookCode, AccBookName, ItemLen) VALUES ('02', '11', 'Book', '4222')",
            "INSERT INTO AccMonthTrace (CenterCode, AccBookType, AccBookCode, YearMonth, AccMonthStat, NumOrder)"
                + " VALUES ('31000000', '02', '11', '202406', '3', '0')",
            // the income voucher below took number 1
            "INSERT INTO AccVoucherNo (CenterCode, AccBookType, AccBookCode, YearMonth, VoucherNo, MaxFlag, Flag)"
                + " VALUES ('31000000', '02', '11', '202406', 2, '1', '')",
            item("6403", "01"), byRisk("6403", "01"),
            item("2221", "02"), byRisk("2221", "02"),
            item("6405", "01"), byRisk("6405", "01"),
            item("2241", "01"), byRisk("2241", "01"),
            "INSERT INTO AccCenterArticle (CenterCode, ArticleCode, ArticleName, EndFlag, ValidStatus) VALUES ('31000000', 'XZ0501', 'Risk 0501', '2', '1')",
            "INSERT INTO AccCenterArticle (CenterCode, ArticleCode, ArticleName, EndFlag, ValidStatus) VALUES ('31000000', 'XZ0601', 'Risk 0601', '2', '1')",
            "INSERT INTO PrpDcompany (ComCode, ComCName, UpperComCode, ComLevel, CenterFlag, ValidStatus, Flag)"
                + " VALUES ('31000000', 'Branch', '00000000', '2', '1', '1', '2')",
            "INSERT INTO PrpDcompany (ComCode, ComCName, UpperComCode, ComLevel, CenterFlag, ValidStatus, Flag)"
                + " VALUES ('31010000', 'Office', '31000000', '3', '0', '1', '3')",
            // premium income (6031) of the month: 1000 on 0501 (200 of it deductible), 500 less 100 on 0601;
            // on 0501 also 300 of ceded premium (6541) and 100 of assumed premium (6032)
            income(1, "6031", "XZ0501", "1000", "0"),
            income(2, "6031", "XZ0601", "500", "100"),
            income(3, "6541", "XZ0501", "0", "300"),
            income(4, "6032", "XZ0501", "100", "0"),
            "INSERT INTO AccTaxRateKind (BType, CenterCode, YearMonth, ComCode, RiskCode, BusinessType1, Premium)"
                + " VALUES ('sale', '31000000', '202406', '31010000', '0501', '01', 200)",
            // sales tax (key 1: on the direct income less the deductible part): 5% on risk 0501, 3% on the other risks;
            // protection fund (key 2: on the direct, ceded and assumed premium together): 0.8%
            rate("sale", "05", "0501", "0.05", "6403/01", "2221/02"),
            rate("sale", "00", "0000", "0.03", "6403/01", "2221/02"),
            rate("risk", "00", "0000", "0.008", "6405/01", "2241/01"));

        BLAccTaxVoucherCreate create = new BLAccTaxVoucherCreate();
        // Each code joins a tax kind and its key with a dash; the seed comment explains keys 1 and
        // 2. The centre list is passed twice and the month is 202406.
        String message = create.autoCreateAllTaxVoucherManange("02", "11", new String[] {"31000000"}, new String[] {"31000000"},
                "202406", new String[] {"sale-1", "risk-2"}, "u1", "31000000");
        // The returned message names the voucher that was created.
        assertTrue(message, message.indexOf("240600002") >= 0);

        // debit the tax expense, credit the tax payable: sales tax 0.05 * (1000 - 200) = 40 and 0.03 * (500 - 100) = 12;
        // protection fund 0.008 * (1000 - 300 + 100) = 6.4 and 0.008 * 400 = 3.2
        assertEquals("6405 01 0501 6.4 0|6405 01 0601 3.2 0|6403 01 0501 40 0|6403 01 0601 12 0"
                + "|2241 01 0501 0 6.4|2241 01 0601 0 3.2|2221 02 0501 0 40|2221 02 0601 0 12",
            TableRows.rows("SELECT ItemCode, DirectionIdx, F05, DebitDest, CreditDest FROM AccSubVoucher WHERE " + KEY
                + " AND VoucherNo='240600002' ORDER BY ItemCode DESC, F05"));
        // One header for the new voucher, with voucher type 1 and generate way 11.
        assertEquals("31000000 1 11",
            TableRows.rows("SELECT CenterCode, VoucherType, GenerateWay FROM AccMainVoucher WHERE " + KEY + " AND VoucherNo='240600002'"));
        // One trace row per tax kind carries the month's total and the voucher number. Risk is 6.4
        // + 3.2 = 9.6 and sale is 40 + 12 = 52. This record is what the second run finds.
        assertEquals("risk 2 9.6 240600002|sale 1 52 240600002",
            TableRows.rows("SELECT TaxKindCode, TaxKey, Balance, VoucherNo FROM AccTaxMonthTrace WHERE " + KEY + " ORDER BY TaxKindCode"));

        // a second run of the month finds the tax drawn and makes no voucher
        message = new BLAccTaxVoucherCreate().autoCreateAllTaxVoucherManange("02", "11", new String[] {"31000000"},
                new String[] {"31000000"}, "202406", new String[] {"sale-1", "risk-2"}, "u1", "31000000");
        // The rerun returns a message containing 已计提 instead of a voucher number.
        assertTrue(message, message.indexOf("已计提") >= 0);
        // The seeded income voucher has lines only and no header. So one header means only the
        // first accrual voucher exists, and the trace still holds its two rows.
        assertEquals("1 2", TableRows.rows("SELECT (SELECT COUNT(*) FROM AccMainVoucher), (SELECT COUNT(*) FROM AccTaxMonthTrace) FROM DUAL"));
    }

    @Test
    public void aCentreWithNoRateUpToTheDefaultGetsTheConfigurationMessage() throws Exception {
        TestDatabase.fresh();
        // Only the company is seeded, with no AccTaxRate rows at all.
        TestDatabase.execute("INSERT INTO PrpDcompany (ComCode, UpperComCode, ComLevel) VALUES ('31000000', '00000000', '2')");
        try {
            new BLAccTaxVoucherCreate().autoCreateAllTaxVoucherManange("02", "11", new String[] {"31000000"},
                    new String[] {"31000000"}, "202406", new String[] {"sale-1"}, "u1", "31000000");
            // Reaching this line means the call returned instead of throwing.
            fail();
        } catch (UserException e) {
            // The message is compared exactly, character for character.
            assertEquals("清联系管理员，进行税率配置！", e.getErrorMessage());
        }
    }

    @Test
    public void aCentreWithNoTaxPayCodeUpToTheDefaultGetsTheConfigurationMessage() throws Exception {
        TestDatabase.fresh();
        TestDatabase.execute("INSERT INTO PrpDcompany (ComCode, UpperComCode, ComLevel) VALUES ('31000000', '00000000', '2')");
        try {
            // The same set-up without any tax-pay code configuration. This code pairs the sale
            // kind with payable item 2221/02, and 2024-07-10 is passed as the date.
            new BLAccTaxVoucherCreate().autoCreateAllTaxPayVoucher("02", "11", new String[] {"31000000"},
                    new String[] {"31000000"}, "202407", "202406", new String[] {"sale-2221/02"}, "2024-07-10", "u1", "31000000");
            fail();
        } catch (UserException e) {
            assertEquals("清联系管理员，进行缴纳税金类别ACCTAXPAYCODE配置！", e.getErrorMessage());
        }
    }
}
