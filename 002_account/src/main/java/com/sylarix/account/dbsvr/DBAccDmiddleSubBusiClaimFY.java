/*
 * Inserts one AccDmiddleSubBusiClaimFY row from the inherited schema fields through a prepared
 * statement on a pool the caller owns.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccDmiddleSubBusiClaimFYSchema;
import com.sylarix.utility.database.DbPool;

public class DBAccDmiddleSubBusiClaimFY extends AccDmiddleSubBusiClaimFYSchema {
    public void insert(DbPool dbpool) throws Exception {
        String strSQL = " Insert Into AccDmiddleSubBusiClaimFY( " +
                        "ClassCode, Leveles, ComCode, Usenaturecode, " +
                        "YearMonth, Carkindcode, EndCasePaid, BranchCode, " +
                        "CenterCode, ItemCode, RiskCode, ComLevel, " +
                        "ShareComCode, ShareFlag, ShareClassCode, Businessflag, " +
                        "ShareBusinessflag" +
                        ") values(" +
                        "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?" +
                        ")";
        dbpool.prepareStatement(strSQL);

        // Seventeen placeholders are bound in column-list order. Unlike AccDmiddleSubBusi, this
        // table has no policy count, claim count or premium columns; EndCasePaid is its only
        // amount.
        int index = 1;
        dbpool.setString(index++, getClassCode());
        // Leveles is bound as int, from getLevles.
        dbpool.setInt(index++, getLevles());
        dbpool.setString(index++, getComCode());
        dbpool.setString(index++, getUsenaturecode());
        dbpool.setString(index++, getYearMonth());
        dbpool.setString(index++, getCarkindcode());
        // EndCasePaid is bound as double at position seven, between Carkindcode and BranchCode.
        dbpool.setDouble(index++, getEndCasePaid());
        dbpool.setString(index++, getBranchCode());
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getItemCode());
        dbpool.setString(index++, getRiskCode());
        dbpool.setString(index++, getComLevel());
        dbpool.setString(index++, getShareComCode());
        dbpool.setString(index++, getShareFlag());
        dbpool.setString(index++, getShareClassCode());
        dbpool.setString(index++, getBusinessflag());
        dbpool.setString(index++, getShareBusinessflag());
        dbpool.executePreparedUpdate();
        // The statement is closed after the update, while the pool itself stays open for the
        // caller to close.
        dbpool.closePreparedStatement();
    }
}
