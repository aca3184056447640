/*
 * Drives the daily close and monitoring actions through ActionServletDriver against a day opened
 * for clerk U01 on 2024-06-03, with one 500 cash receipt and its voucher. One test closes the day
 * and checks the stored totals and the monitoring list, one checks the monitoring view of a day
 * asked for in CNY while a USD record exists, and one checks that the conditions produced by the
 * gather list select the right clerk. rows reads back U01's close records for the assertions.
 */
package com.sylarix.payment.ui.control.facade;

import static org.junit.Assert.assertEquals;

import com.sylarix.TestDatabase;
import com.sylarix.payment.dto.domain.PrpJdailyCloseDto;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/** The daily close process closes a clerk's day, and the monitoring lists it. */
public class UIPrpJdailyCloseProcessFacadeTest {
    private ActionServletDriver web;

    @Before
    public void setUp() throws Exception {
        TestDatabase.fresh();
        TestDatabase.execute(
            "INSERT INTO PrpDuser (UserCode, UserName, UserEName, ComCode) VALUES ('U01', 'Clerk One', 'Clerk One', 'C01')",
            "INSERT INTO PrpDcompany (ComCode, ComCName, ComEName) VALUES ('C01', 'Head office', 'Head office')",
            "INSERT INTO PrpDcode (CodeType, CodeCode, CodeCName) VALUES ('PayWay', '211', 'Cash')",
            // the day open for closing, and one payment of that day with its voucher
            "INSERT INTO PrpJdailyClose (unitType, unitCode, comCode, centerCode, closeDate, currency, closeStatus)"
                + " VALUES ('1', 'U01', 'C01', 'C01', DATE '2024-06-03', 'CNY', '0')",
            "INSERT INTO PrpJPayRefDetail (PayRefNo, SerialNo, PayWay, CheckNo, AccountNo, AccountName, Currency2, PayRefFee, PayRefDate)"
                + " VALUES ('P001', 1, '211', '', '', '', 'CNY', 500, DATE '2024-06-03')",
            "INSERT INTO PrpJvoucherNo (PayRefNo, SerialNo, PayRefNoType, PayRefCode, PayRefUnit, PayRefDate, Currency2, VoucherNo, VoucherType, ReverseFlag)"
                + " VALUES ('P001', 1, '1', 'U01', 'C01', DATE '2024-06-03', 'CNY', 'V0001', '1', '0')");
        // The session holds both the UserCode/userCode and ComCode/comCode spellings, so whichever
        // spelling an action reads finds the clerk and company.
        web = new ActionServletDriver();
        web.session.put("UserCode", "U01");
        web.session.put("userCode", "U01");
        web.session.put("comCode", "C01");
        web.session.put("ComCode", "C01");
        web.session.put("visitDate", "2024-06-03");
    }

    @Test
    public void closesTheDayAndTheMonitoringListsIt() throws Exception {
        // The proposed close date comes back as 2024-06-03, the date of the open record and also
        // the visit date.
        web.post("/payment/UIPrpJdailyCloseProcess.do", "UIAction", "prepareQuery", "unitType", "1");
        assertEquals("2024-06-03", web.attributes.get("CloseDate"));

        // Closing gives the 2024-06-03 record status 1 with the day's 500 as debit and opens
        // 2024-06-04 with status 0 and no sum, which rows reads as 0.0.
        web.post("/payment/UIPrpJdailyCloseProcess.do", "UIAction", "insert", "unitType", "1", "CloseDate", "2024-06-03", "currency", "CNY");
        assertEquals("/payment/dailyclose/DailyCloseSuccess.jsp", web.forward);
        assertEquals("2024-06-03 1 500.0|2024-06-04 0 0.0|", rows());

        // The monitoring lists the newer open day first and the closed day second, with status
        // codes shown as text and unit and company names taken from PrpDuser and PrpDcompany.
        web.post("/payment/UIDailyCloseMontoringDeal.do", "EditType", "view", "unitCode", "U01");
        assertEquals("/payment/dailyclose/DailyCloseMonitoringList.jsp", web.forward);
        List list = new ArrayList((java.util.Collection) web.attributes.get("JdailyCloseList"));
        assertEquals(2, list.size());
        PrpJdailyCloseDto closed = (PrpJdailyCloseDto) list.get(1);
        assertEquals("2024-06-03", closed.getCloseDate().toString());
        assertEquals("已转结", closed.getCloseStatus());
        assertEquals("Clerk One", closed.getUnitName());
        assertEquals("Head office", closed.getComName());
        assertEquals("待转结", ((PrpJdailyCloseDto) list.get(0)).getCloseStatus());
    }

    @Test
    public void theMonitoringShowsTheDayOfTheCurrencyAskedWithItsCreditSubtotal() throws Exception {
        // Adds a closed USD record for the same day and a 200 CNY receipt P002 whose voucher has
        // PayRefNoType 4.
        TestDatabase.execute(
            "INSERT INTO PrpJdailyClose (unitType, unitCode, comCode, centerCode, closeDate, currency, closeStatus)"
                + " VALUES ('1', 'U01', 'C01', 'C01', DATE '2024-06-03', 'USD', '1')",
            "INSERT INTO PrpJPayRefDetail (PayRefNo, SerialNo, PayWay, CheckNo, AccountNo, AccountName, Currency2, PayRefFee, PayRefDate)"
                + " VALUES ('P002', 1, '211', '', '', '', 'CNY', 200, DATE '2024-06-03')",
            "INSERT INTO PrpJvoucherNo (PayRefNo, SerialNo, PayRefNoType, PayRefCode, PayRefUnit, PayRefDate, Currency2, VoucherNo, VoucherType, ReverseFlag)"
                + " VALUES ('P002', 1, '4', 'U01', 'C01', DATE '2024-06-03', 'CNY', 'V0002', '1', '0')");
        web.post("/payment/UIDailyCloseMontoringDeal.do", "EditType", "show", "CloseDate", "2024-06-03", "currency", "CNY",
            "unitType", "1", "unitCode", "U01", "payrefDate", "2024-06-03");
        assertEquals("yes", web.attributes.get("isDailyClose"));
        List lines = new ArrayList((java.util.Collection) web.attributes.get("prpJdailyCloseConfluenceOverview"));
        // The last line is the subtotal: debit 500 from the type 1 receipt P001 and credit 200
        // from the type 4 receipt P002.
        PrpJdailyCloseDto subtotal = (PrpJdailyCloseDto) lines.get(lines.size() - 1);
        assertEquals(500.0, subtotal.getDebitSum(), 0.001);
        assertEquals(200.0, subtotal.getCreditSum(), 0.001);
    }

    @Test
    public void listsTheRecordsOfTheConditionsThatTheGatherListSends() throws Exception {
        // A second open record, for clerk U02 on the same date, which the unitCode condition must
        // leave out.
        TestDatabase.execute("INSERT INTO PrpJdailyClose (unitType, unitCode, comCode, centerCode, closeDate, currency, closeStatus)"
            + " VALUES ('1', 'U02', 'C01', 'C01', DATE '2024-06-03', 'CNY', '0')");
        web.post("/payment/UIPrpJdailyCloseProcess.do", "UIAction", "dailyCloseGatherList", "closeDateSign", "=", "closeDate", "2024-06-03",
            "unitCode", "U01", "unitCodeSign", "=");
        // The gather list hands back its query conditions as one string, which the next post sends
        // unchanged.
        String conditions = (String) web.attributes.get("conditions");

        web.post("/payment/UIPrpJdailyCloseProcess.do", "UIAction", "viewUserList", "conditions", conditions);
        assertEquals("/payment/dailyclose/DailyCloseUserList.jsp", web.forward);
        List list = new ArrayList((java.util.Collection) web.attributes.get("prpJdailyCloseOverview"));
        // Only U01's record is listed, so the unit code condition was carried through the string.
        assertEquals(1, list.size());
        assertEquals("U01", ((PrpJdailyCloseDto) list.get(0)).getUnitCode());
    }

    /**
     * Reads U01's close records oldest first as date, status and debit, each ended by |; NVL turns
     * a missing debit into 0, so an open day reads 0.0.
     */
    private static String rows() throws Exception {
        DBManager dbManager = new DBManager();
        String rows = "";
        try {
            dbManager.open("visaDataSource");
            ResultSet rs = dbManager.executeQuery("SELECT TO_CHAR(closeDate, 'YYYY-MM-DD'), closeStatus, NVL(debitSum, 0)"
                + " FROM PrpJdailyClose WHERE unitCode = 'U01' ORDER BY closeDate");
            while (rs.next()) {
                rows += rs.getString(1) + " " + rs.getString(2) + " " + rs.getDouble(3) + "|";
            }
        } finally {
            dbManager.close();
        }
        return rows;
    }
}
