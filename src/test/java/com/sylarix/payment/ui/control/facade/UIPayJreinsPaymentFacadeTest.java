/*
 * Runs the reinsurance payment action twice through ActionServletDriver: a confirmList post
 * filters unpaid settlements by reinsurer, and a submit post pays the chosen settlement and
 * records the receipt. The setup seeds two rows of settlement S001 for R01, one row of another
 * reinsurer and one already paid, plus the receipt number counter, account book and pay-way item
 * the payment needs. Assertions then read the receipt, detail, voucher and settlement tables
 * through row.
 */
package com.sylarix.payment.ui.control.facade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sylarix.TestDatabase;
import com.sylarix.payment.dto.domain.PrpJreinsPaymentDto;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.Collection;

import org.junit.Before;
import org.junit.Test;

/** The reinsurance payment lists the unpaid settlements that match, and pays the chosen ones. */
public class UIPayJreinsPaymentFacadeTest {
    private ActionServletDriver web;

    @Before
    public void setUp() throws Exception {
        TestDatabase.fresh();
        TestDatabase.execute(
            "INSERT INTO PrpDuser (UserCode, UserName, UserEName, ComCode) VALUES ('S01', 'Settler One', 'Settler One', 'C01')",
            "INSERT INTO PrpDcompany (ComCode, ComCName, ComEName, CenterFlag) VALUES ('C01', 'Head office', 'Head office', '1')",
            // settlement S001 of reinsurer R01 in two rows, S002 of another reinsurer, S003 paid already
            settlement("S001", 1, "R01", 600, null),
            settlement("S001", 2, "R01", 400, null),
            settlement("S002", 3, "R02", 300, null),
            settlement("S003", 4, "R01", 200, "DATE '2024-05-02'"),
            // receipt numbers of C01 for 2024, the CNY book, and the item of pay way 120 (cash paid out)
            "INSERT INTO PrpMaxNo (TableName, RiskCode, ComCode, BillYear, MaxNo, Flag) VALUES ('prpjpayrec', '0501', 'C01', 2024, '0501C012400001', '0')",
            "INSERT INTO AccBook (AccBookType, AccBookCode, AccBookName, CurrencyCode) VALUES ('01', '01', 'CNY book', 'CNY')",
            "INSERT INTO AccItemDesc (AccBookType, AccBookCode, CenterCode, ItemCode, ColCode, ColValue, ValidStatus) VALUES ('01', '01', 'C01', '1001', 'PayWay', '120', '1')");
        // The actions read these session keys as operator, company and business date; visitDate
        // 2024-06-03 becomes the payment date checked below.
        web = new ActionServletDriver();
        web.session.put("UserCode", "U01");
        web.session.put("ComCode", "C01");
        web.session.put("visitDate", "2024-06-03");
    }

    /**
     * Builds one settlement insert; the fee goes into both PlanFee and PayRefFee, and payRefDate
     * is pasted in as SQL text, so null leaves the row unpaid while a DATE literal marks it paid.
     */
    private static String settlement(String settleNo, int payNo, String reinsCode, double fee, String payRefDate) {
        return "INSERT INTO PrpJreinsPayment (AccNo, PayAccNo, PayNo, PayRefTimes, ReinsCode, ReinsName, ComCode, ClassCode, RiskCode,"
            + " Currency1, PlanFee, SettleNo, SettleDate, SettlerCode, SettleUnit, Currency2, ExchangeRate, PayRefFee, PayRefDate)"
            + " VALUES ('A1', 'PA1', " + payNo + ", 1, '" + reinsCode + "', 'Reinsurer " + reinsCode + "', 'C01', '01', '0101',"
            + " 'CNY', " + fee + ", '" + settleNo + "', DATE '2024-06-01', 'S01', 'C01', 'CNY', 1, " + fee + ", " + payRefDate + ")";
    }

    @Test
    public void listsTheMatchingSettlementsAndPaysThem() throws Exception {
        // PayCode R01 with sign = and every other condition empty selects R01's unpaid
        // settlements: S002 belongs to R02 and S003 is paid, so both drop out.
        web.post("/payment/UIPayJreinsPayment.do", "UIAction", "confirmList", "PayCode", "R01", "PayCodeSign", "=",
            "Currency", "", "CurrencySign", "=", "OperateDate", "", "OperateDateSign", "=",
            "SettleNo1", "", "SettleNo2", "", "SettleNoList", "");
        assertEquals("/payment/reinspayment/PayJreinsPaymentList.jsp", web.forward);
        // The two S001 rows come back as one line with count 1 and their fees summed, 600 + 400 =
        // 1000; the settler name is found in PrpDuser through SettlerCode S01.
        assertEquals("1", web.attributes.get("count"));
        PrpJreinsPaymentDto found = (PrpJreinsPaymentDto) ((Collection) web.attributes.get("blPrpJreinsPaymentList")).iterator().next();
        assertEquals("S001", found.getSettleNo());
        assertEquals(1000.0, found.getPayRefFee(), 0.001);
        assertEquals("Settler One", found.getSettlerName());

        // the pay page posts one payment line per currency after an empty first line
        web.post("/payment/UIPayJreinsPayment.do", "UIAction", "submit", "settleNo", "", "settleNo", "S001",
            "PayRefNoType", "6", "SumPayRefFee", "1000", "Currency2", "CNY",
            "PayWay", "", "Currency", "", "AccountNo", "", "PayRefFee", "0", "CheckNo", "",
            "PayWay", "120", "Currency", "CNY", "AccountNo", "", "PayRefFee", "1000", "CheckNo", "");
        // The forward ends with the generated voucher number, which is cut off here and matched
        // against PrpJvoucherNo below.
        String page = "/sff/payref/UIPayRefMessage.jsp?Message=再保收费完成，生成临时凭证";
        assertTrue(web.forward, web.forward.startsWith(page));
        String voucherNo = web.forward.substring(page.length());
        // The receipt number is the one seeded in PrpMaxNo for C01 and 2024; filtering on the 1000
        // fee picks out the rows of this payment.
        assertEquals("0501C012400001 CNY 1", row("SELECT MAX(PayRefNo), MAX(Currency2), COUNT(*) FROM PrpJPayRefMain WHERE PayRefFee = 1000"));
        assertEquals("0501C012400001 120 1", row("SELECT MAX(PayRefNo), MAX(PayWay), COUNT(*) FROM PrpJPayRefDetail WHERE PayRefFee = 1000"));
        assertEquals("0501C012400001 " + voucherNo + " 2024-06-03", row("SELECT PayRefNo, VoucherNo, TO_CHAR(PayRefDate, 'YYYY-MM-DD') FROM PrpJvoucherNo"));
        // Both S001 rows carry the receipt number and the visit date, and the next check shows
        // only S002 is left unpaid, since S003 was paid already.
        assertEquals("2 0501C012400001 2024-06-03", row("SELECT COUNT(*), MAX(PayRefNo), TO_CHAR(MAX(PayRefDate), 'YYYY-MM-DD')"
            + " FROM PrpJreinsPayment WHERE SettleNo = 'S001'"));
        assertEquals("1", row("SELECT COUNT(*) FROM PrpJreinsPayment WHERE PayRefDate IS NULL"));
    }

    /** The values of the first row of the query, separated by blanks. */
    private static String row(String sql) throws Exception {
        // Opens its own connection per call and closes it in finally; an empty result gives an
        // empty string.
        DBManager dbManager = new DBManager();
        try {
            dbManager.open("visaDataSource");
            ResultSet rs = dbManager.executeQuery(sql);
            String row = "";
            if (rs.next()) {
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                    row += (i > 1 ? " " : "") + rs.getString(i);
                }
            }
            return row;
        } finally {
            dbManager.close();
        }
    }
}
