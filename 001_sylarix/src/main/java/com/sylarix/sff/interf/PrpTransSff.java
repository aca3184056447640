package com.sylarix.sff.interf;

import com.sylarix.utility.database.DbPool;

/**
 * Transfer of a certificate from the policy system into the settlement of fees: the
 * policy system keeps the payment plan of each certificate (policy, endorsement, claim) in its
 * table PrpCplan, with the columns of PrpJplanFee; transData copies the plan rows of one
 * certificate into PrpJplanFee, inside the caller's transaction.
 */
public class PrpTransSff {
    /**
     * One list serves as both INSERT targets and SELECT sources, so columns pair up by position. A
     * column added here must exist in both PrpJplanFee and PrpCplan.
     */
    private static final String COLUMNS = "CertiType, CertiNo, PolicyNo, SerialNo, PayRefReason, ClaimNo, ClassCode, RiskCode, "
            + "ContractNo, AppliCode, AppliName, InsuredCode, InsuredName, StartDate, EndDate, "
            + "ValidDate, PayNo, Currency1, PlanFee, PlanDate, ComCode, MakeCom, AgentCode, "
            + "Handler1Code, HandlerCode, UnderWriteDate, CoinsFlag, CoinsCode, CoinsName, CoinsType, "
            + "CenterCode, BranchCode, AccBookType, AccBookCode, YearMonth, VoucherNo, ExchangeRate, "
            + "PlanFeeCNY, PayRefFee, RealPayRefFee, Flag, BusinessNature, OthFlag, LocationFlag, "
            + "RegistNo";

    public void transData(DbPool dbpool, String iCertiType, String iCertiNo) throws Exception {
        // Certificate type and number are bound as parameters, so quotes in them need no escaping.
        dbpool.prepareStatement("INSERT INTO PrpJplanFee (" + COLUMNS + ") SELECT " + COLUMNS
                + " FROM PrpCplan WHERE CertiType = ? AND CertiNo = ?");
        try {
            dbpool.setString(1, iCertiType);
            dbpool.setString(2, iCertiNo);
            // Nothing here looks for rows already copied, so a second call for the same
            // certificate inserts its plan rows again. Commit or rollback is left to the caller's
            // transaction.
            dbpool.executePreparedUpdate();
        } finally {
            // Closed in finally, so the statement is released even when the insert throws.
            dbpool.closePreparedStatement();
        }
    }
}
