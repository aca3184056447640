/*
 * Saves a reinsurance payment record with the insert command, then sets its receipt number,
 * payment date and flag and saves it again with the update command. The read-back checks that the
 * update changed the same row instead of adding one, and that every field survived both commands.
 */
package com.sylarix.payment.ui.model;

import static org.junit.Assert.assertEquals;

import com.sylarix.TestDatabase;
import com.sylarix.payment.dto.domain.PrpJreinsPaymentDto;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;

import org.junit.Test;

/** A record saved and changed by the page's commands, through facade, action and DB class. */
public class PrpJreinsPaymentCommandTest {
    @Test
    public void insertsARecordAndUpdatesItByItsKey() throws Exception {
        TestDatabase.fresh();
        PrpJreinsPaymentDto dto = new PrpJreinsPaymentDto();
        dto.setAccNo("A1");
        dto.setPayAccNo("PA1");
        dto.setPayNo(1);
        dto.setPayRefTimes(2);
        dto.setReinsCode("R01");
        dto.setComCode("C01");
        dto.setCurrency1("USD");
        dto.setPlanFee(100);
        dto.setSettleNo("S001");
        dto.setSettleDate(new DateTime("2024-06-01"));
        dto.setCurrency2("CNY");
        dto.setExchangeRate(7.1);
        dto.setPayRefFee(710);
        // The receipt number, payment date and flag are left unset here and filled in only before
        // the update.
        new PrpJreinsPaymentInsertCommand(dto).executeCommand();

        dto.setPayRefNo("P001");
        dto.setPayRefDate(new DateTime("2024-06-03"));
        dto.setFlag("1");
        new PrpJreinsPaymentUpdateCommand(dto).executeCommand();

        // COUNT(*) OVER () puts the table's row count, 1, before the first row's values, proving
        // the update added no second record.
        assertEquals("1 A1 PA1 1 2 R01 C01 USD 100 S001 2024-06-01 CNY 7.1 710 P001 2024-06-03 1", row(
            "SELECT COUNT(*) OVER (), AccNo, PayAccNo, PayNo, PayRefTimes, ReinsCode, ComCode, Currency1, PlanFee, SettleNo,"
            + " TO_CHAR(SettleDate, 'YYYY-MM-DD'), Currency2, ExchangeRate, PayRefFee, PayRefNo, TO_CHAR(PayRefDate, 'YYYY-MM-DD'), Flag"
            + " FROM PrpJreinsPayment"));
    }

    /**
     * First row only, columns joined by a blank; an empty result gives an empty string.
     */
    private static String row(String sql) throws Exception {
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
