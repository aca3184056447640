package com.sylarix.claimciplatform.bl.facade;

import com.sylarix.claimciplatform.dto.custom.AdvancePay;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.util.List;

/**
 * Stand-in for the claims side of the insurance information platform (claimciplatform): instead of sending advance
 * payments to the platform, it records each one that it is handed in the table
 * CIAdvancePayUpload (step type, company, advance number, report number, amount, time sent).
 */
public class BLAdvanceFacade {

    /**
     * Sends the advance payments (AdvancePay objects) of one step (uploadType, e.g. D2, D3, D4)
     * for the company comCode: one CIAdvancePayUpload row each, in one transaction.
     */
    public void sendAdvancePBCToPlatform(String uploadType, List paramList, String comCode) throws Exception {
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
            dbpool.beginTransaction();
            DateTime now = DateTime.current();
            for (int i = 0; i < paramList.size(); i++) {
                AdvancePay advancePay = (AdvancePay) paramList.get(i);
                dbpool.prepareStatement("INSERT INTO CIAdvancePayUpload (UploadType, ComCode, AdvanceNo, FullReportNo,"
                        + " AdvanceAmount, UploadTime) VALUES (?, ?, ?, ?, ?, ?)");
                dbpool.setString(1, uploadType);
                dbpool.setString(2, comCode);
                dbpool.setString(3, advancePay.getAdvanceNo());
                dbpool.setString(4, advancePay.getFullReportNo());
                dbpool.setDouble(5, advancePay.getAdvanceAmount() == null ? 0 : advancePay.getAdvanceAmount().doubleValue());
                dbpool.setDateTime(6, now);
                dbpool.executePreparedUpdate();
                dbpool.closePreparedStatement();
            }
            dbpool.commitTransaction();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }
}
