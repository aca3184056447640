package com.sylarix.account.blsvr;

import static org.junit.Assert.assertEquals;

import com.sylarix.TestDatabase;
import com.sylarix.account.schema.AccBookBranchSchema;
import com.sylarix.account.schema.AccBookSchema;
import com.sylarix.account.util.CenterCodeUtils;

import org.junit.Before;
import org.junit.Test;

/** Job 1: books and organisation. */
public class BLAccBookTest {
    @Before
    public void setUp() throws Exception {
        TestDatabase.fresh();
        TestDatabase.execute(
                "INSERT INTO PrpDcompany (ComCode, ComCName, UpperComCode, ComLevel, CenterFlag, ValidStatus) VALUES ('00000000', 'Head', '00000000', '1', '', '1')",
                "INSERT INTO PrpDcompany (ComCode, ComCName, UpperComCode, ComLevel, CenterFlag, ValidStatus) VALUES ('31000000', 'Province', '00000000', '2', '1', '1')",
                "INSERT INTO PrpDcompany (ComCode, ComCName, UpperComCode, ComLevel, CenterFlag, ValidStatus) VALUES ('31010000', 'City', '31000000', '3', '2', '1')",
                "INSERT INTO PrpDcompany (ComCode, ComCName, UpperComCode, ComLevel, CenterFlag, ValidStatus) VALUES ('31010100', 'Sales', '31010000', '4', '', '1')");
    }

    @Test
    public void savesABookQueriesItCancelsItAndFindsItsCurrencyForACompany() throws Exception {
        AccBookSchema book = new AccBookSchema();
        book.setAccBookType("01");
        book.setAccBookCode("02");
        book.setAccBookName("USD book");
        book.setCurrency("USD");
        book.setFinalMonth("12");
        book.setExchangeType("1");
        book.setItemLen("4");
        book.setFlag("1");
        BLAccBook blAccBook = new BLAccBook();
        blAccBook.setArr(book);
        blAccBook.save();

        AccBookBranchSchema branch = new AccBookBranchSchema();
        branch.setCenterCode("31000000");
        branch.setAccBookType("01");
        branch.setAccBookCode("02");
        branch.setBranchCode("31010000");
        branch.setValidStatus("1");
        branch.setFlag("1");
        BLAccBookBranch blAccBookBranch = new BLAccBookBranch();
        blAccBookBranch.setArr(branch);
        blAccBookBranch.save();

        blAccBook = new BLAccBook();
        blAccBook.query("AccBookType='01' AND AccBookCode='02'");
        assertEquals(1, blAccBook.getSize());
        assertEquals("USD book", blAccBook.getArr(0).getAccBookName());
        assertEquals("USD", blAccBook.getArr(0).getCurrency());
        assertEquals("12", blAccBook.getArr(0).getFinalMonth());

        // the sales unit 31010100 keeps its accounts in branch 31010000 of center 31000000
        BLAccBookCurrency blAccBookCurrency = new BLAccBookCurrency();
        blAccBookCurrency.getAccCurrency("31010100");
        assertEquals(1, blAccBookCurrency.getSize());
        assertEquals("USD", blAccBookCurrency.getArr(0).getCurrencyCode());
        assertEquals("USD book", blAccBookCurrency.getArr(0).getCurrencyName());

        AccBookSchema cancelled = blAccBook.getArr(0);
        cancelled.setFlag("0");
        blAccBook.saveWithCancel();
        blAccBook.query("AccBookType='01' AND AccBookCode='02'");
        assertEquals(1, blAccBook.getSize());
        assertEquals("0", blAccBook.getArr(0).getFlag());
        assertEquals("USD", blAccBook.getArr(0).getCurrency());

        blAccBookBranch.getArr(0).setValidStatus("0");
        blAccBookBranch.saveWithCancel();
        blAccBookBranch.query("CenterCode='31000000' AND BranchCode='31010000'");
        assertEquals("0", blAccBookBranch.getArr(0).getValidStatus());
    }

    @Test
    public void findsTheProvinceAboveACompanyAndTheDefaultForAnEmptyCode() throws Exception {
        CenterCodeUtils centerCodeUtils = new CenterCodeUtils();
        assertEquals("31000000", centerCodeUtils.getCenterCode("31010100"));
        assertEquals("31000000", centerCodeUtils.getCenterCode("31000000"));
        assertEquals("99999999", centerCodeUtils.getCenterCode("00000000"));
        assertEquals("99999999", centerCodeUtils.getCenterCode(""));
    }
}
