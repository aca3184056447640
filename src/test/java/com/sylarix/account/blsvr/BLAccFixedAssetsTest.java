/*
 * Exercises fixed-asset code on one seeded asset card. asset() resets the database and writes the
 * following: a book with FinalMonth 12, a month trace for 202406, a center article, and card A001,
 * which has a cost of 12000, a residual value of 600 over 60 months, and is depreciated up to
 * 2024-05-31. Tests run the monthly depreciation (depreTrans) and its rollback (depreBak), clear
 * and delete cards through BLAccAssetCard, build an item name from segment values, and save a
 * voucher. Results are read back through the BL query classes or TableRows.rows.
 */
package com.sylarix.account.blsvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sylarix.TestDatabase;
import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utility.error.UserException;

import org.junit.Test;

/** A month's straight-line depreciation of a fixed asset (BLAccFixedAssets.depreTrans) and its rollback (depreBak). */
public class BLAccFixedAssetsTest {
    /**
     * Starts every caller from an empty database. DepToDate 2024-05-31 makes 202406 the next month
     * due, and RemainsValue 600 equals RemainsRate 0.05 times the cost of 12000.
     */
    private static void asset() throws Exception {
        TestDatabase.fresh();
        TestDatabase.execute(
            "INSERT INTO AccBook (AccBookType, AccBookCode, FinalMonth) VALUES ('02', '11', 12)",
            "INSERT INTO AccMonthTrace (CenterCode, AccBookType, AccBookCode, YearMonth, AccMonthStat) VALUES ('31000000', '02', '11', '202406', '3')",
            "INSERT INTO AccCenterArticle (ArticleCode, CenterCode, ValidStatus, StartDate) VALUES ('BM3101', '31000000', '1', DATE '2020-01-01')",
            // cost 12000, residual 600, 60 months: (12000 - 600) / 60 = 190 a month
            "INSERT INTO AccAssetInfo (CodeType, AssetType, AssetCode, CenterCode, BranchCode, UnitCode, AccBookType, AccBookCode,"
                + " ProduceDate, VerifyDate, HandleDate, ClearDate, DepreFromDate, UseStartDate, DepToDate, DepreFlag, UseFlag, FormulaCode, DepreciateUnit, AssetOriginValue, AssetNetValue,"
                + " RemainsRate, RemainsValue, UseAmount, InitDepreAmount, InitDepreMoney, EndDepreAmount, EndDepreMoney)"
                + " VALUES ('21', '11001', 'A001', '31000000', '31000000', '3101', '02', '11', DATE '2024-01-15',"
                + " DATE '2024-01-15', DATE '2024-01-15', DATE '2024-01-15', DATE '2024-01-15', DATE '2024-01-15', DATE '2024-05-31',"
                + " 'Y', '1', '1', '1', 12000, 12000, 0.05, 600, 60, 0, 0, 0, 0)");
    }

    @Test
    public void depreciatesAnAssetForAMonthOnceOnly() throws Exception {
        asset();
        // depreTrans returns the month it depreciated.
        assertEquals("202406", new BLAccFixedAssets().depreTrans("02", "11", "21", "31000000", "0001", "202406"));

        BLAccDepre blAccDepre = new BLAccDepre();
        blAccDepre.query("AssetCode='A001' AND YearMonth='202406'");
        assertEquals(1, blAccDepre.getSize());
        // (12000 - 600) / 60 = 190 for the month. The total is also 190 because InitDepreMoney
        // starts at 0, and the net value is 12000 - 190 = 11810.
        assertEquals(190.0, Double.parseDouble(blAccDepre.getArr(0).getMonthDepreMoney()), 1e-9);
        assertEquals(190.0, Double.parseDouble(blAccDepre.getArr(0).getAllDepreMoney()), 1e-9);
        assertEquals(11810.0, Double.parseDouble(blAccDepre.getArr(0).getCurrentNetValue()), 1e-9);

        BLAccAssetInfo blAccAssetInfo = new BLAccAssetInfo();
        blAccAssetInfo.query("AssetCode='A001'");
        // The card itself is moved on: net value 11810, accumulated depreciation 190 over 1 month,
        // and depreciated up to the end of June.
        assertEquals(11810.0, Double.parseDouble(blAccAssetInfo.getArr(0).getAssetNetValue()), 1e-9);
        assertEquals(190.0, Double.parseDouble(blAccAssetInfo.getArr(0).getEndDepreMoney()), 1e-9);
        assertEquals(1.0, Double.parseDouble(blAccAssetInfo.getArr(0).getEndDepreAmount()), 1e-9);
        assertEquals("2024-06-30", blAccAssetInfo.getArr(0).getDepToDate().substring(0, 10));

        BLAccDepreTrace blAccDepreTrace = new BLAccDepreTrace();
        // The trace row for 202406 is flagged 1, and a row for 202407 is now present with flag 2.
        blAccDepreTrace.query("CenterCode='31000000' AND YearMonth='202406'");
        assertEquals("1", blAccDepreTrace.getArr(0).getDepreFlag());
        blAccDepreTrace.query("CenterCode='31000000' AND YearMonth='202407'");
        assertEquals("2", blAccDepreTrace.getArr(0).getDepreFlag());

        try {
            // Running the same month a second time must throw UserException, and the data from the
            // first run stays as it is.
            new BLAccFixedAssets().depreTrans("02", "11", "21", "31000000", "0001", "202406");
            fail("a month depreciated twice");
        } catch (UserException expected) {
        }
    }

    @Test
    public void depreciatesAnAssetWhoseCodeHoldsAnApostrophe() throws Exception {
        asset();
        // In SQL, O''A01 stores the code O'A01, so depreciation has to quote the apostrophe
        // whenever it writes or reads this code.
        TestDatabase.execute("UPDATE AccAssetInfo SET AssetCode = 'O''A01'");
        assertEquals("202406", new BLAccFixedAssets().depreTrans("02", "11", "21", "31000000", "0001", "202406"));

        assertEquals("O'A01 190", TableRows.rows("SELECT AssetCode, MonthDepreMoney FROM AccDepre"));
    }

    @Test
    public void rollsBackTheLastMonthOnly() throws Exception {
        asset();
        // A trace for 202407 lets the card be depreciated a second month.
        TestDatabase.execute("INSERT INTO AccMonthTrace (CenterCode, AccBookType, AccBookCode, YearMonth, AccMonthStat) VALUES ('31000000', '02', '11', '202407', '3')");
        BLAccFixedAssets blAccFixedAssets = new BLAccFixedAssets();
        blAccFixedAssets.depreTrans("02", "11", "21", "31000000", "0001", "202406");
        blAccFixedAssets.depreTrans("02", "11", "21", "31000000", "0001", "202407");

        // depreBak takes no month. It removes the latest depreciated month and returns it, which
        // here is 202407.
        assertEquals("202407", blAccFixedAssets.depreBak("02", "11", "21"));
        BLAccDepre blAccDepre = new BLAccDepre();
        blAccDepre.query("AssetCode='A001'");
        // Only the 202406 row is left, and the card goes back to its end-of-June state: 11810
        // rather than 11810 - 190 = 11620.
        assertEquals(1, blAccDepre.getSize());
        assertEquals("202406", blAccDepre.getArr(0).getYearMonth());
        BLAccAssetInfo blAccAssetInfo = new BLAccAssetInfo();
        blAccAssetInfo.query("AssetCode='A001'");
        assertEquals("2024-06-30", blAccAssetInfo.getArr(0).getDepToDate().substring(0, 10));
        assertEquals(11810.0, Double.parseDouble(blAccAssetInfo.getArr(0).getAssetNetValue()), 1e-9);

        // After the rollback, 202407 can be depreciated again and gives the same 190.
        blAccFixedAssets.depreTrans("02", "11", "21", "31000000", "0001", "202407");
        blAccDepre.query("AssetCode='A001' AND YearMonth='202407'");
        assertEquals(190.0, Double.parseDouble(blAccDepre.getArr(0).getMonthDepreMoney()), 1e-9);
    }

    @Test
    public void clearingACardKeepsTheNumberOfItsVoucher() throws Exception {
        asset();
        // Links the card to a raw voucher number with VoucherFlag 0 before it is cleared.
        TestDatabase.execute("UPDATE AccAssetInfo SET RawVoucherNo = '240100007', VoucherFlag = '0'");
        BLAccAssetInfo blAccAssetInfo = new BLAccAssetInfo();
        blAccAssetInfo.query("CodeType='21' AND AssetCode='A001'");
        BLAccAssetCard blAccAssetCard = new BLAccAssetCard();
        // The card object acts on the info rows queried just above.
        blAccAssetCard.setBLAccAssetInfo(blAccAssetInfo);

        blAccAssetCard.AssetCardDel("A001", "21", "202406", "01", "0", "sold", "2024-06-20", "31000000", "0001", "0",
            "31000000", "0001", "", "", "", "", "0", "0", "", "", "", "0");

        // After the call the card's UseFlag is 0, and its RawVoucherNo is still the one set above.
        assertEquals("0 240100007", TableRows.rows("SELECT UseFlag, RawVoucherNo FROM AccAssetInfo"));
    }

    @Test
    public void deletingACardLeavesTheSameCodeOfAnotherCodeType() throws Exception {
        asset();
        // A second card with the same code A001 under CodeType 22, plus one depreciation row for
        // each code type (190 and 50).
        TestDatabase.execute(
            "INSERT INTO AccAssetInfo (CodeType, AssetType, AssetCode, CenterCode, AccBookType, AccBookCode, HandleDate)"
                + " VALUES ('22', '11001', 'A001', '31000000', '02', '11', DATE '2024-01-15')",
            "INSERT INTO AccDepre (CodeType, AssetCode, YearMonth, MonthDepreMoney) VALUES ('21', 'A001', '202405', 190)",
            "INSERT INTO AccDepre (CodeType, AssetCode, YearMonth, MonthDepreMoney) VALUES ('22', 'A001', '202405', 50)");

        // No code type is passed, yet only the CodeType 21 card and its depreciation row go. The
        // 22 card and its 50 row stay.
        new BLAccAssetCard().AssetCardDelete(new String[] {"Y"}, new String[] {"A001"});

        assertEquals("22", TableRows.rows("SELECT CodeType FROM AccAssetInfo"));
        assertEquals("22", TableRows.rows("SELECT CodeType FROM AccDepre"));
    }

    /**
     * The timeout ends the test after 20 seconds if getItemName does not return.
     */
    @Test(timeout = 20000)
    public void namesAnItemWhoseDetailLeavesASegmentEmpty() throws Exception {
        asset();
        // The item has three segments, F05, F12 and F26, and values are defined only for F05 and
        // F26.
        TestDatabase.execute(
            "INSERT INTO AccItemDefine (AccBookType, AccBookCode, CenterCode, ItemCode, ItemName) VALUES ('02', '11', '31000000', '1002', 'Bank')",
            "INSERT INTO AccSubDirection (AccBookType, AccBookCode, CenterCode, DirectionCode, ItemCode, DirectionIdx) VALUES ('02', '11', '31000000', '1', '1002', 'F05/F12/F26/')",
            "INSERT INTO AccSegmentValue (AccBookType, CenterCode, ItemCode, SegmentCol, ValueCode, ValueName) VALUES ('02', '31000000', '1002', 'F05', '01', 'ICBC')",
            "INSERT INTO AccSegmentValue (AccBookType, CenterCode, ItemCode, SegmentCol, ValueCode, ValueName) VALUES ('02', '31000000', '1002', 'F26', '02', 'Branch 2')");

        // In 1002/01//02/ the segments are 01 for F05, empty for F12 and 02 for F26. The empty
        // segment adds no part, which gives Bank/ICBC/Branch 2.
        assertEquals("Bank/ICBC/Branch 2", new BLAccFixedAssets().getItemName("02", "11", "31000000", "1002/01//02/"));
    }

    @Test
    public void savingANumberedVoucherKeepsAndReturnsItsNumber() throws Exception {
        asset();
        TestDatabase.execute("UPDATE AccMonthTrace SET NumOrder = '0'");
        BLAccFixedAssets blAccFixedAssets = new BLAccFixedAssets();
        AccMainVoucherSchema main = new AccMainVoucherSchema();
        main.setCenterCode("31000000");
        main.setBranchCode("31000000");
        main.setAccBookType("02");
        main.setAccBookCode("11");
        main.setYearMonth("202406");
        main.setVoucherNo("240600007");
        main.setGenerateWay("1");
        main.setVoucherDate("2024-06-30");
        // The main voucher already carries number 240600007 before saving.
        blAccFixedAssets.getBLAccMainVoucher().setArr(main);
        // A balanced pair of lines: a debit of 190 on 1601 and a credit of 190 on 1602.
        blAccFixedAssets.getBLAccSubVoucher().setArr(line("240600007", "1601", "190", ""));
        blAccFixedAssets.getBLAccSubVoucher().setArr(line("240600007", "1602", "", "190"));

        // save keeps the preset number and returns it, instead of drawing a new one.
        assertEquals("240600007", blAccFixedAssets.save());
        assertEquals("240600007", TableRows.rows("SELECT VoucherNo FROM AccMainVoucher"));
    }

    /**
     * Builds a voucher line with index 00, currency CNY and rate 1. An empty string leaves the
     * unused debit or credit side blank.
     */
    private static AccSubVoucherSchema line(String voucherNo, String itemCode, String debit, String credit) {
        AccSubVoucherSchema schema = new AccSubVoucherSchema();
        schema.setVoucherNo(voucherNo);
        schema.setItemCode(itemCode);
        schema.setDirectionIdx("00");
        schema.setCurrency("CNY");
        schema.setExchangeRate("1");
        schema.setDebitSource(debit);
        schema.setCreditSource(credit);
        return schema;
    }
}
