/*
 * Seeds two agent rows and sends the advance of each report through BLPrpLagent on a
 * payment-datasource connection. It then reads back the upload table to check the upload type,
 * company code, report number and amount recorded for each advance. A blank report number must
 * raise UserException.
 */
package com.sylarix.claim.blsvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sylarix.TestDatabase;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;

import org.junit.Test;

/** A claim agent's advance payment is sent to the platform under the step of its claim type. */
public class BLPrpLagentTest {
    @Test
    public void sendsTheAdvanceOfTheReportUnderTheStepOfItsClaimType() throws Exception {
        TestDatabase.fresh();
        String columns = "advanceNo, fullReportNo, nullReportNo, claimType, settleMentAmount";
        // ADV1 is found for R001 through fullReportNo and ADV2 for R002 through nullReportNo, so
        // both lookup columns are exercised; claim types 1 and 2 lead to different upload types.
        TestDatabase.execute(
            "INSERT INTO PrpLagent (" + columns + ") VALUES ('ADV1', 'R001', 'X', '1', 1234.5)",
            "INSERT INTO PrpLagent (" + columns + ") VALUES ('ADV2', 'Y', 'R002', '2', 300)");
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("PAYMENTDATASOURCE"));
        try {
            new BLPrpLagent().sendAdvancePBCToPlatform(dbpool, "R001", "31000000", "P6A");
            new BLPrpLagent().sendAdvancePBCToPlatform(dbpool, "R002", "32000000", "P6A");
            try {
                // A report number of a single blank counts as empty: it must raise UserException
                // and add no upload row, as the two-row check below shows.
                new BLPrpLagent().sendAdvancePBCToPlatform(dbpool, " ", "31000000", "P6A");
                fail("an empty report number must be refused");
            } catch (UserException expected) {
            }
            ResultSet rs = dbpool.query("SELECT UploadType, ComCode, AdvanceNo, FullReportNo, AdvanceAmount"
                + " FROM CIAdvancePayUpload ORDER BY AdvanceNo");
            StringBuilder rows = new StringBuilder();
            while (rs.next()) {
                rows.append(rs.getString(1)).append(',').append(rs.getString(2)).append(',').append(rs.getString(3))
                    .append(',').append(rs.getString(4)).append(',').append(rs.getDouble(5)).append(';');
            }
            rs.close();
            // Claim type 1 is uploaded as D4 and type 2 as D3; ADV2's fullReportNo Y is stored as
            // it is, and getDouble turns 300 into 300.0.
            assertEquals("D4,31000000,ADV1,R001,1234.5;D3,32000000,ADV2,Y,300.0;", rows.toString());
        } finally {
            dbpool.close();
        }
    }
}
