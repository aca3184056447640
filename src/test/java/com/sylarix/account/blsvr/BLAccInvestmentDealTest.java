/*
 * Tests turning an investment deal into a ledger voucher through BLAccCorpusDeal (shares, from
 * AccCorpusDeal) and BLAccBondDeal (bonds, from AccBondDeal). Every voucher is built on the same
 * header from mainVoucher(), for center 31000000, book type 02, book 11, period 202406. Each test
 * inserts one deal, converts it by its deal number and then reads the resulting AccSubVoucher
 * lines and the updated deal back through rows(). rows() renders query results as comparable text.
 */
package com.sylarix.account.blsvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sylarix.TestDatabase;
import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;

import org.junit.Before;
import org.junit.Test;

/** An investment deal (shares, bonds) becomes a ledger voucher, once. */
public class BLAccInvestmentDealTest {
    @Before
    public void setUp() throws Exception {
        TestDatabase.fresh();
        // Each ItemCode/DirectionIdx pair in the expected voucher lines has its own
        // AccItemValidate row here. The segment definitions map the TZ, DW and BM articles to
        // columns F05, F06 and F01, which is where the first test finds them.
        TestDatabase.execute(
            "INSERT INTO AccMonthTrace (CenterCode, AccBookType, AccBookCode, YearMonth, AccMonthStat, NumOrder)"
                + " VALUES ('31000000', '02', '11', '202406', '3', '0')",
            itemValidate("1101", "02/01"),
            itemValidate("1221", "99/"),
            itemValidate("4302", "01/04/01/"),
            itemValidate("1101", "01/02/01/"),
            itemValidate("1101", "01/02/02/"),
            itemValidate("4302", "01/02/01/"),
            itemValidate("4302", "01/02/02/"),
            "INSERT INTO AccCenterArticle (CenterCode, ArticleCode, EndFlag, ValidStatus) VALUES ('31000000', 'DW0299', '2', '1')",
            "INSERT INTO AccSegmentDefine (AccBookType, SegmentCol, SegmentFlag) VALUES ('02', 'TZ', 'f05')",
            "INSERT INTO AccSegmentDefine (AccBookType, SegmentCol, SegmentFlag) VALUES ('02', 'DW', 'f06')",
            "INSERT INTO AccSegmentDefine (AccBookType, SegmentCol, SegmentFlag) VALUES ('02', 'BM', 'f01')");
    }

    /**
     * Builds the item rows for the test center and book with EndFlag and ValidStatus both '1'.
     * Only the item and direction vary.
     */
    private static String itemValidate(String itemCode, String directionIdx) {
        return "INSERT INTO AccItemValidate (AccBookType, AccBookCode, CenterCode, ItemCode, DirectionIdx, EndFlag,"
            + " ValidStatus) VALUES ('02', '11', '31000000', '" + itemCode + "', '" + directionIdx + "', '1', '1')";
    }

    /**
     * Returns a new header on every call, so the second conversion in the first test does not
     * reuse an object the first call may have filled.
     */
    private static AccMainVoucherSchema mainVoucher() {
        AccMainVoucherSchema schema = new AccMainVoucherSchema();
        schema.setCenterCode("31000000");
        schema.setBranchCode("31000000");
        schema.setAccBookType("02");
        schema.setAccBookCode("11");
        schema.setYearMonth("202406");
        schema.setVoucherDate("2024-06-28");
        schema.setVoucherType("1");
        schema.setGenerateWay("1");
        schema.setOperatorCode("U1");
        schema.setOperatorBranch("31000000");
        schema.setVoucherFlag("1");
        schema.setAuxNumber("0");
        return schema;
    }

    @Test
    public void aPurchaseIsDebitedToTheInvestmentAndCreditedToTheOpenAccount() throws Exception {
        TestDatabase.execute("INSERT INTO AccCorpusDeal (DealNo, DealType, CorpusCode, CorpusName, CorpusType, DealTime,"
            + " DealCount, DealMoney, DealMarket, ComCode, Currency, AccountCode, VoucherFlag) VALUES (1, '0', '600001',"
            + " 'Steel', '01', DATE '2024-06-20', 10, 1234.5, '01', '3101020000', 'CNY', '', '0')");
        // The deal number "1" matches DealNo 1 above. The expected lines are a debit of 1234.5 to
        // 1101 02/01 carrying articles TZ600001, DW0299 and BM010200, and an equal credit to 1221
        // 99/ with no articles (null).
        String voucherNo = new BLAccCorpusDeal().corpusToVoucher(mainVoucher(), "1");
        assertEquals("1101,02/01,1234.5,0,TZ600001,DW0299,BM010200;1221,99/,0,1234.5,null,null,null;",
            rows("SELECT ItemCode, DirectionIdx, DebitDest, CreditDest, F05, F06, F01 FROM AccSubVoucher"
                + " WHERE VoucherNo = '" + voucherNo + "' ORDER BY SuffixNo"));
        // The deal is written back as converted: VoucherFlag 1, the new voucher number and the
        // period.
        assertEquals("1," + voucherNo + ",202406;", rows("SELECT VoucherFlag, VoucherNum, YearMonth FROM AccCorpusDeal"));
        // Exactly one TZ600001 article is expected, with EndFlag 2; DW0299 was set up, but
        // TZ600001 was not.
        assertEquals("2;", rows("SELECT EndFlag FROM AccCenterArticle WHERE ArticleCode = 'TZ600001'"));
        // Converting a deal that already has a voucher must throw UserException. The count below
        // checks that no second main voucher was created.
        try {
            new BLAccCorpusDeal().corpusToVoucher(mainVoucher(), "1");
            fail("a deal that has its voucher must be refused");
        } catch (UserException expected) {
        }
        assertEquals("1;", rows("SELECT COUNT(*) FROM AccMainVoucher"));
    }

    @Test
    public void aBondSaleCreditsInterestPriceIncomeAndGainAgainstTheMoneyReceived() throws Exception {
        TestDatabase.execute("INSERT INTO AccBondDeal (DealNo, BondKind, BondCode, BondName, DealMarket, DealWay, DealMode,"
            + " DealTime, DealCount, Interest, Price, InterestIncome, DiffPrice, DealMoney, ComCode, Currency,"
            + " AccountCode, VoucherFlag) VALUES (7, '02', '010107', 'Treasury', '01', '01', '1', DATE '2024-06-21', 5,"
            + " 30, 1000, 5, 15, 1050, '3101020000', 'CNY', '', '0')");
        // The sale's parts become credits: interest 30 and price 1000 to item 1101, interest
        // income 5 and price difference 15 to item 4302. The money received, 1050, is the debit to
        // 1221. The voucher balances because 30 + 1000 + 5 + 15 = 1050.
        String voucherNo = new BLAccBondDeal().shortBondToVoucher(mainVoucher(), "7");
        assertEquals("1101,01/02/02/,0,30;1101,01/02/01/,0,1000;4302,01/02/02/,0,5;4302,01/02/01/,0,15;1221,99/,1050,0;", rows("SELECT ItemCode, DirectionIdx, DebitDest, CreditDest FROM AccSubVoucher"
            + " WHERE VoucherNo = '" + voucherNo + "' ORDER BY SuffixNo"));
    }

    /**
     * Joins columns with commas and ends each row with ';'. Numbers pass through
     * BigDecimal.stripTrailingZeros and toPlainString, so a stored 1234.50 reads as 1234.5 and
     * 1000 stays 1000 rather than 1E+3. SQL NULL appears as the text null. The connection is
     * closed in the finally block even when the query throws.
     */
    private static String rows(String sql) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            ResultSet rs = dbpool.query(sql);
            StringBuilder text = new StringBuilder();
            while (rs.next()) {
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                    Object value = rs.getObject(i);
                    text.append(i > 1 ? "," : "").append(value instanceof Number
                        ? new java.math.BigDecimal(value.toString()).stripTrailingZeros().toPlainString()
                        : String.valueOf(value));
                }
                text.append(';');
            }
            rs.close();
            return text.toString();
        } finally {
            dbpool.close();
        }
    }
}
