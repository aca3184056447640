package com.sylarix.visa.bl.action.custom;

import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;

/**
 * Stand-in for the visa (certificate) system's interface to other systems: checks, uses and
 * voids visa numbers in its table VsMark (VisaCode, VisaSerialNo), on the caller's connection and
 * in the caller's transaction. A number handed out to a holder (UserCode: a user or the user's
 * company) has VisaStatus '03'; using it sets '04', voiding it '06'. BeforeStatus keeps the status
 * before the change, OperatorCode and OperatorName who made it, UseDate the day.
 */
public class BLInterfaceVsMarkAction {

    /**
     * Whether the user may use the number: it exists, has status '03' and is held by the user or
     * by the user's company (PrpDuser.ComCode).
     */
    public boolean checkVisaCodeValid(DBManager dbManager, String iVisaCode, String iVisaSerialNo,
                                      String iUserCode) throws Exception {
        String strVisaStatus = null;
        String strHolder = null;
        dbManager.prepareStatement("SELECT VisaStatus, UserCode FROM VsMark WHERE VisaCode = ? AND VisaSerialNo = ?");
        try {
            dbManager.setString(1, iVisaCode);
            dbManager.setString(2, iVisaSerialNo);
            ResultSet rs = dbManager.executePreparedQuery();
            if (rs.next()) {
                strVisaStatus = dbManager.getString(rs, "VisaStatus");
                strHolder = dbManager.getString(rs, "UserCode");
            }
            rs.close();
        } finally {
            dbManager.closePreparedStatement();
        }
        if (strVisaStatus == null || !strVisaStatus.equals("03")) {
            return false;
        }
        if (strHolder.equals(iUserCode)) {
            return true;
        }
        boolean blnCompany = false;
        dbManager.prepareStatement("SELECT ComCode FROM PrpDuser WHERE UserCode = ?");
        try {
            dbManager.setString(1, iUserCode);
            ResultSet rs = dbManager.executePreparedQuery();
            if (rs.next()) {
                blnCompany = strHolder.equals(dbManager.getString(rs, "ComCode"));
            }
            rs.close();
        } finally {
            dbManager.closePreparedStatement();
        }
        return blnCompany;
    }

    /** Marks a number of status '03' used ('04') for the business number; any other is an error. */
    public void doUsed(DBManager dbManager, String iVisaCode, String iVisaSerialNo, String iBusinessNo,
                       String iUserCode, String iUserName) throws Exception {
        int intCount = 0;
        dbManager.prepareStatement("UPDATE VsMark SET BeforeStatus = VisaStatus, VisaStatus = '04', BusinessNo = ?,"
                + " UseDate = CURRENT_DATE, OperatorCode = ?, OperatorName = ?"
                + " WHERE VisaCode = ? AND VisaSerialNo = ? AND VisaStatus = '03'");
        try {
            dbManager.setString(1, iBusinessNo);
            dbManager.setString(2, iUserCode);
            dbManager.setString(3, iUserName);
            dbManager.setString(4, iVisaCode);
            dbManager.setString(5, iVisaSerialNo);
            intCount = dbManager.executePreparedUpdate();
        } finally {
            dbManager.closePreparedStatement();
        }
        if (intCount == 0) {
            throw new UserException(-98, -1200, "BLInterfaceVsMarkAction.doUsed",
                    "visa " + iVisaCode + " " + iVisaSerialNo + " does not exist or is not ready for use");
        }
    }

    /** Voids ('06') a number that is ready for use ('03') or used ('04'); any other is an error. */
    public void doAnnul(DBManager dbManager, String iVisaCode, String iVisaSerialNo, String iUserCode,
                        String iUserName) throws Exception {
        int intCount = 0;
        dbManager.prepareStatement("UPDATE VsMark SET BeforeStatus = VisaStatus, VisaStatus = '06',"
                + " UseDate = CURRENT_DATE, OperatorCode = ?, OperatorName = ?"
                + " WHERE VisaCode = ? AND VisaSerialNo = ? AND VisaStatus IN ('03', '04')");
        try {
            dbManager.setString(1, iUserCode);
            dbManager.setString(2, iUserName);
            dbManager.setString(3, iVisaCode);
            dbManager.setString(4, iVisaSerialNo);
            intCount = dbManager.executePreparedUpdate();
        } finally {
            dbManager.closePreparedStatement();
        }
        if (intCount == 0) {
            throw new UserException(-98, -1200, "BLInterfaceVsMarkAction.doAnnul",
                    "visa " + iVisaCode + " " + iVisaSerialNo + " does not exist or cannot be voided");
        }
    }
}
